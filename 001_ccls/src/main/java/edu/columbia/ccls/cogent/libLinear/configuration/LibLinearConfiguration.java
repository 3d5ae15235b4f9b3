/*
 * Holds a three-part configuration that JAXB reads from and writes to a LibLinear_configuration
 * XML element, with one child object each for overall, training and prediction settings. Field
 * access means JAXB fills the three fields directly when unmarshalling, while program code reaches
 * them through the getters and setters. Equality, hashing, string output, copying and merging each
 * visit the three children in the same fixed order and hand each one to a jaxb2-commons strategy,
 * along with a locator naming the property. The no-argument forms supply the library's default
 * JAXB strategy and null locators.
 */
package edu.columbia.ccls.cogent.libLinear.configuration;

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
@XmlRootElement(name = "LibLinear_configuration")
public class LibLinearConfiguration
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    // Maps the overall_params child element, which propOrder places first. Although it is marked
    // required, a newly constructed instance holds null here until a setter or unmarshalling fills
    // it.
    @XmlElement(name = "overall_params", required = true)
    private OverallParams overallParams;
    // Maps the training_params child element, written second; it is null on a new instance, like
    // the other two children.
    @XmlElement(name = "training_params", required = true)
    private TrainingParams trainingParams;
    // Maps the prediction_params child element, written last in the sequence.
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
    public OverallParams getOverallParams() {
        return overallParams;
    }

    /**
     * Sets the value of the overallParams property.
     * 
     * @param value
     *     allowed object is
     *     {@link OverallParams }
     *     
     */
    public void setOverallParams(OverallParams value) {
        // Stores the reference as given, with no copy and no null check, so the caller and this
        // configuration share the same OverallParams object afterwards.
        this.overallParams = value;
    }

    /**
     * Gets the value of the trainingParams property.
     * 
     * @return
     *     possible object is
     *     {@link TrainingParams }
     *     
     */
    public TrainingParams getTrainingParams() {
        return trainingParams;
    }

    /**
     * Sets the value of the trainingParams property.
     * 
     * @param value
     *     allowed object is
     *     {@link TrainingParams }
     *     
     */
    public void setTrainingParams(TrainingParams value) {
        this.trainingParams = value;
    }

    /**
     * Gets the value of the predictionParams property.
     * 
     * @return
     *     possible object is
     *     {@link PredictionParams }
     *     
     */
    public PredictionParams getPredictionParams() {
        return predictionParams;
    }

    /**
     * Sets the value of the predictionParams property.
     * 
     * @param value
     *     allowed object is
     *     {@link PredictionParams }
     *     
     */
    public void setPredictionParams(PredictionParams value) {
        this.predictionParams = value;
    }

    // Checks the type before identity, so a null or foreign-type argument yields false. It then
    // compares the children in order through the strategy and returns false at the first mismatch,
    // without visiting the later children.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof LibLinearConfiguration)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // This cast cannot fail, because the instanceof test above has already rejected every
        // other type.
        final LibLinearConfiguration that = ((LibLinearConfiguration) object);
        {
            OverallParams lhsOverallParams;
            lhsOverallParams = this.getOverallParams();
            OverallParams rhsOverallParams;
            rhsOverallParams = that.getOverallParams();
            // The locators only describe where each value sits; the decision itself comes from
            // strategy.equals on the two child objects.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "overallParams", lhsOverallParams), LocatorUtils.property(thatLocator, "overallParams", rhsOverallParams), lhsOverallParams, rhsOverallParams)) {
                return false;
            }
        }
        {
            TrainingParams lhsTrainingParams;
            lhsTrainingParams = this.getTrainingParams();
            TrainingParams rhsTrainingParams;
            rhsTrainingParams = that.getTrainingParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "trainingParams", lhsTrainingParams), LocatorUtils.property(thatLocator, "trainingParams", rhsTrainingParams), lhsTrainingParams, rhsTrainingParams)) {
                return false;
            }
        }
        {
            PredictionParams lhsPredictionParams;
            lhsPredictionParams = this.getPredictionParams();
            PredictionParams rhsPredictionParams;
            rhsPredictionParams = that.getPredictionParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictionParams", lhsPredictionParams), LocatorUtils.property(thatLocator, "predictionParams", rhsPredictionParams), lhsPredictionParams, rhsPredictionParams)) {
                return false;
            }
        }
        return true;
    }

    // Standard entry point using the shared default equality strategy and no locators. Apart from
    // the identity shortcut, two configurations are equal only when the strategy finds all three
    // children equal.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and passes the running value through the strategy once per child: overall,
    // then training, then prediction. Each result seeds the next step, so reordering the blocks
    // changes every hash value. The fields visited must match those in equals, so that equal
    // objects hash alike.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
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

    // Uses the default JAXB hash strategy with no locator, the same pairing that equals(Object)
    // uses for equality.
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text in a fresh buffer through append, which wraps the field list in the
    // strategy's start and end markers.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Writes the opening marker, then the fields, then the closing marker into the caller's
    // buffer, and returns that same buffer, so the output can be nested inside a parent object's
    // text.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Emits only the three children, each under its Java property name rather than its XML element
    // name; append adds the surrounding markers.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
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

    // Copies into a fresh instance from createNewInstance, so the clone is a separate
    // configuration holding whatever the default copy strategy returns for each child.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    // Uses the default JAXB copy strategy; a null target makes the three-argument form create the
    // new instance itself.
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance, while a non-null target is filled in place; in both
        // cases that object is the return value.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of any other type is returned untouched, with nothing copied into it.
        if (draftCopy instanceof LibLinearConfiguration) {
            final LibLinearConfiguration copy = ((LibLinearConfiguration) draftCopy);
            // A present child goes through the strategy and is stored with the setter. An absent
            // child is written as null directly, which clears any value a reused target already
            // held, so the copy mirrors this object's nulls.
            if (this.overallParams!= null) {
                OverallParams sourceOverallParams;
                sourceOverallParams = this.getOverallParams();
                OverallParams copyOverallParams = ((OverallParams) strategy.copy(LocatorUtils.property(locator, "overallParams", sourceOverallParams), sourceOverallParams));
                copy.setOverallParams(copyOverallParams);
            } else {
                copy.overallParams = null;
            }
            if (this.trainingParams!= null) {
                TrainingParams sourceTrainingParams;
                sourceTrainingParams = this.getTrainingParams();
                TrainingParams copyTrainingParams = ((TrainingParams) strategy.copy(LocatorUtils.property(locator, "trainingParams", sourceTrainingParams), sourceTrainingParams));
                copy.setTrainingParams(copyTrainingParams);
            } else {
                copy.trainingParams = null;
            }
            if (this.predictionParams!= null) {
                PredictionParams sourcePredictionParams;
                sourcePredictionParams = this.getPredictionParams();
                PredictionParams copyPredictionParams = ((PredictionParams) strategy.copy(LocatorUtils.property(locator, "predictionParams", sourcePredictionParams), sourcePredictionParams));
                copy.setPredictionParams(copyPredictionParams);
            } else {
                copy.predictionParams = null;
            }
        }
        return draftCopy;
    }

    // Supplies the blank target used by clone, and by copyTo when no target is given.
    public Object createNewInstance() {
        return new LibLinearConfiguration();
    }

    // Uses the default JAXB merge strategy with no locators and writes the result into this
    // object.
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    // Merges left and right child by child and stores each strategy result in this object, which
    // may itself be left or right. Nothing happens unless right is a LibLinearConfiguration.
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof LibLinearConfiguration) {
            final LibLinearConfiguration target = this;
            // Left is cast without its own type check and is then dereferenced, so whenever right
            // qualifies, callers must pass a non-null LibLinearConfiguration as left.
            final LibLinearConfiguration leftObject = ((LibLinearConfiguration) left);
            final LibLinearConfiguration rightObject = ((LibLinearConfiguration) right);
            {
                OverallParams lhsOverallParams;
                lhsOverallParams = leftObject.getOverallParams();
                OverallParams rhsOverallParams;
                rhsOverallParams = rightObject.getOverallParams();
                // Each property's left and right values are read before that property is set. So
                // even when this object is left or right, the strategy still receives the original
                // values.
                target.setOverallParams(((OverallParams) strategy.merge(LocatorUtils.property(leftLocator, "overallParams", lhsOverallParams), LocatorUtils.property(rightLocator, "overallParams", rhsOverallParams), lhsOverallParams, rhsOverallParams)));
            }
            {
                TrainingParams lhsTrainingParams;
                lhsTrainingParams = leftObject.getTrainingParams();
                TrainingParams rhsTrainingParams;
                rhsTrainingParams = rightObject.getTrainingParams();
                target.setTrainingParams(((TrainingParams) strategy.merge(LocatorUtils.property(leftLocator, "trainingParams", lhsTrainingParams), LocatorUtils.property(rightLocator, "trainingParams", rhsTrainingParams), lhsTrainingParams, rhsTrainingParams)));
            }
            {
                PredictionParams lhsPredictionParams;
                lhsPredictionParams = leftObject.getPredictionParams();
                PredictionParams rhsPredictionParams;
                rhsPredictionParams = rightObject.getPredictionParams();
                target.setPredictionParams(((PredictionParams) strategy.merge(LocatorUtils.property(leftLocator, "predictionParams", lhsPredictionParams), LocatorUtils.property(rightLocator, "predictionParams", rhsPredictionParams), lhsPredictionParams, rhsPredictionParams)));
            }
        }
    }

}
