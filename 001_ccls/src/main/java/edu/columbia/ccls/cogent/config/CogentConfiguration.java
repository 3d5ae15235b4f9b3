/*
 * Binds the cogent_configuration XML root element to an object holding three sections that the
 * schema requires: overall, training and prediction parameters. The class has no setters, so JAXB
 * fills the private fields directly, and within this class only copyTo and mergeFrom assign them
 * afterwards. Equality, hashing, text rendering, copying and merging all walk the three fields in
 * the same fixed order. Each field goes to a jaxb2-commons strategy together with a locator built
 * from the property name. The overloads without locators pick the library's JAXB strategy
 * singletons, pass null locators and delegate to the full overloads.
 */
package edu.columbia.ccls.cogent.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.CopyStrategy;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.EqualsStrategy;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.HashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBCopyStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBEqualsStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBHashCodeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBMergeStrategy;
import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.MergeFrom;
import org.jvnet.jaxb2_commons.lang.MergeStrategy;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;
import org.jvnet.jaxb2_commons.locator.util.LocatorUtils;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}overall_params"/>
 *         &lt;element ref="{}training_params"/>
 *         &lt;element ref="{}prediction_params"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "overallParams",
    "trainingParams",
    "predictionParams"
})
@XmlRootElement(name = "cogent_configuration")
public final class CogentConfiguration implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    // Marshalled first because of propOrder. It is filled only through field access, so it stays
    // null on an instance built with the default constructor and never unmarshalled or copied
    // into.
    @XmlElement(name = "overall_params", required = true)
    private OverallParams overallParams;
    // Second element in document order. Like the other two sections it has a getter but no setter.
    @XmlElement(name = "training_params", required = true)
    private TrainingParams trainingParams;
    // Third and last element in document order.
    @XmlElement(name = "prediction_params", required = true)
    private PredictionParams predictionParams;

    /**
     * Gets the value of the overallParams property.
     * 
     * @return
     *     possible object is
     *     {@link OverallParams }
     *     
     */
    public final OverallParams getOverallParams()
    {
        return overallParams;
    }

    /**
     * Gets the value of the trainingParams property.
     * 
     * @return
     *     possible object is
     *     {@link TrainingParams }
     *     
     */
    public final TrainingParams getTrainingParams()
    {
        return trainingParams;
    }

    /**
     * Gets the value of the predictionParams property.
     * 
     * @return
     *     possible object is
     *     {@link PredictionParams }
     *     
     */
    public final PredictionParams getPredictionParams()
    {
        return predictionParams;
    }

    // The type test runs before the identity test, so a null argument fails instanceof and yields
    // false. The class is final, so instanceof here means exactly this type. The three sections
    // are then compared in order, and the method returns false at the first one the strategy
    // reports unequal, without looking at the rest.
    public final boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy)
    {
        if (!(object instanceof CogentConfiguration)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final CogentConfiguration that = ((CogentConfiguration) object);
        {
            OverallParams theOverallParams;
            theOverallParams = this.getOverallParams();
            OverallParams thatOverallParams;
            thatOverallParams = that.getOverallParams();
            // The locator pairs the parent locator with the property name and value, so the
            // strategy can tell which section it is comparing. With the null locators passed by
            // equals(Object), this is the top of the path.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "overallParams", theOverallParams), LocatorUtils.property(thatLocator, "overallParams", thatOverallParams), theOverallParams, thatOverallParams)) {
                return false;
            }
        }
        {
            TrainingParams theTrainingParams;
            theTrainingParams = this.getTrainingParams();
            TrainingParams thatTrainingParams;
            thatTrainingParams = that.getTrainingParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "trainingParams", theTrainingParams), LocatorUtils.property(thatLocator, "trainingParams", thatTrainingParams), theTrainingParams, thatTrainingParams)) {
                return false;
            }
        }
        {
            PredictionParams thePredictionParams;
            thePredictionParams = this.getPredictionParams();
            PredictionParams thatPredictionParams;
            thatPredictionParams = that.getPredictionParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictionParams", thePredictionParams), LocatorUtils.property(thatLocator, "predictionParams", thatPredictionParams), thePredictionParams, thatPredictionParams)) {
                return false;
            }
        }
        return true;
    }

    // Overrides Object.equals using the library's JAXB equals strategy and no locators. It must
    // stay consistent with hashCode(), which folds the same three fields with the matching hash
    // strategy.
    public final boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Starts from 1. The running value is handed to each strategy call and replaced by its
        // result, so the three sections are folded in a fixed order. Reordering these blocks would
        // change the hash values this produces.
        int currentHashCode = 1;
        {
            OverallParams theOverallParams;
            theOverallParams = this.getOverallParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "overallParams", theOverallParams), currentHashCode, theOverallParams);
        }
        {
            TrainingParams theTrainingParams;
            theTrainingParams = this.getTrainingParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "trainingParams", theTrainingParams), currentHashCode, theTrainingParams);
        }
        {
            PredictionParams thePredictionParams;
            thePredictionParams = this.getPredictionParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictionParams", thePredictionParams), currentHashCode, thePredictionParams);
        }
        return currentHashCode;
    }

    public final int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Creates a fresh buffer and renders through append with a null locator, so this object is
    // treated as the root of the rendered text.
    public final String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The order is fixed: the strategy's start marker, then the fields, then its end marker. The
    // same buffer is returned, so a parent object can call this to render this object nested
    // inside its own text.
    public final StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Null sections are still passed to the strategy rather than skipped, so the strategy alone
    // decides how an absent section is shown.
    public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            OverallParams theOverallParams;
            theOverallParams = this.getOverallParams();
            strategy.appendField(locator, this, "overallParams", buffer, theOverallParams);
        }
        {
            TrainingParams theTrainingParams;
            theTrainingParams = this.getTrainingParams();
            strategy.appendField(locator, this, "trainingParams", buffer, theTrainingParams);
        }
        {
            PredictionParams thePredictionParams;
            thePredictionParams = this.getPredictionParams();
            strategy.appendField(locator, this, "predictionParams", buffer, thePredictionParams);
        }
        return buffer;
    }

    // Does not call super.clone. It creates a fresh instance and fills it through copyTo with the
    // JAXB copy strategy, so each section of the clone is whatever that strategy returns for it.
    public final Object clone() {
        return copyTo(createNewInstance());
    }

    public final Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // With a null target a new instance is created. A target of another type is returned
    // untouched, because the instanceof test skips all field copying. Every section of a matching
    // target is assigned in one branch or the other, so values the target held before are always
    // overwritten, with null wherever this object has none.
    public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof CogentConfiguration) {
            final CogentConfiguration copy = ((CogentConfiguration) draftCopy);
            if (this.overallParams!= null) {
                OverallParams sourceOverallParams;
                sourceOverallParams = this.getOverallParams();
                // The cast assumes the strategy returns the same type it was given; any other type
                // would throw ClassCastException here.
                OverallParams copyOverallParams = ((OverallParams) strategy.copy(LocatorUtils.property(locator, "overallParams", sourceOverallParams), sourceOverallParams));
                copy.overallParams = copyOverallParams;
            } else {
                copy.overallParams = null;
            }
            if (this.trainingParams!= null) {
                TrainingParams sourceTrainingParams;
                sourceTrainingParams = this.getTrainingParams();
                TrainingParams copyTrainingParams = ((TrainingParams) strategy.copy(LocatorUtils.property(locator, "trainingParams", sourceTrainingParams), sourceTrainingParams));
                copy.trainingParams = copyTrainingParams;
            } else {
                copy.trainingParams = null;
            }
            if (this.predictionParams!= null) {
                PredictionParams sourcePredictionParams;
                sourcePredictionParams = this.getPredictionParams();
                PredictionParams copyPredictionParams = ((PredictionParams) strategy.copy(LocatorUtils.property(locator, "predictionParams", sourcePredictionParams), sourcePredictionParams));
                copy.predictionParams = copyPredictionParams;
            } else {
                copy.predictionParams = null;
            }
        }
        return draftCopy;
    }

    // Used by clone and by copyTo when the target is null, so those copies are always
    // CogentConfiguration instances.
    public final Object createNewInstance() {
        return new CogentConfiguration();
    }

    // Fills this object from left and right using the JAXB merge strategy. This object can be a
    // third instance distinct from both.
    public final void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    // Does nothing unless right is a CogentConfiguration. Left is cast without a check, so a left
    // of another type throws ClassCastException, and a null left throws NullPointerException at
    // its first getter call. Left and right are only read; only this object's fields change.
    public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof CogentConfiguration) {
            final CogentConfiguration target = this;
            final CogentConfiguration leftObject = ((CogentConfiguration) left);
            final CogentConfiguration rightObject = ((CogentConfiguration) right);
            {
                OverallParams lhsOverallParams;
                lhsOverallParams = leftObject.getOverallParams();
                OverallParams rhsOverallParams;
                rhsOverallParams = rightObject.getOverallParams();
                Object overallParams;
                // The strategy picks or builds the result from the two sides. Whatever it returns,
                // including null, replaces this object's section.
                overallParams = strategy.merge(LocatorUtils.property(leftLocator, "overallParams", lhsOverallParams), LocatorUtils.property(rightLocator, "overallParams", rhsOverallParams), lhsOverallParams, rhsOverallParams);
                target.overallParams = ((OverallParams) overallParams);
            }
            {
                TrainingParams lhsTrainingParams;
                lhsTrainingParams = leftObject.getTrainingParams();
                TrainingParams rhsTrainingParams;
                rhsTrainingParams = rightObject.getTrainingParams();
                Object trainingParams;
                trainingParams = strategy.merge(LocatorUtils.property(leftLocator, "trainingParams", lhsTrainingParams), LocatorUtils.property(rightLocator, "trainingParams", rhsTrainingParams), lhsTrainingParams, rhsTrainingParams);
                target.trainingParams = ((TrainingParams) trainingParams);
            }
            {
                PredictionParams lhsPredictionParams;
                lhsPredictionParams = leftObject.getPredictionParams();
                PredictionParams rhsPredictionParams;
                rhsPredictionParams = rightObject.getPredictionParams();
                Object predictionParams;
                predictionParams = strategy.merge(LocatorUtils.property(leftLocator, "predictionParams", lhsPredictionParams), LocatorUtils.property(rightLocator, "predictionParams", rhsPredictionParams), lhsPredictionParams, rhsPredictionParams);
                target.predictionParams = ((PredictionParams) predictionParams);
            }
        }
    }

}
