/*
 * Holds one optional yes/no setting, bound to the predict_probs attribute of a prediction_params
 * XML element, and gives it value-based equality, hashing, text output, copying and merging
 * through the jaxb2-commons strategy interfaces. Each no-locator overload passes the stock JAXB
 * strategy instance and null locators to the full overload, which does the work on the single
 * field. The field is null when the attribute is absent, and every reading method turns that null
 * into false. So an absent value and an explicit false compare, hash and print alike. Only copyTo
 * keeps the difference, by copying the null itself.
 */
package edu.columbia.ccls.cogent.libSVM.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 * FIELD access makes JAXB read and write the private field directly and never call the getter. An
 * absent attribute leaves the field null, and the getter's false is never written back to XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "prediction_params")
public class PredictionParams
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * Boxed so that null (attribute absent) stays distinct from an explicit false; the getter
     * hides that difference from callers.
     */
    @XmlAttribute(name = "predict_probs")
    private Boolean predictProbs;

    /**
     * Never returns null: no predict_probs attribute gives false, the same value an explicit false
     * gives.
     */
    public boolean isPredictProbs() {
        if (predictProbs == null) {
            return false;
        } else {
            return predictProbs;
        }
    }

    /**
     * Accepts null, which makes the value absent again, so JAXB leaves the attribute out when
     * marshalling and the getter falls back to false.
     */
    public void setPredictProbs(Boolean value) {
        this.predictProbs = value;
    }

    /**
     * Compares the single field through the given strategy, and the locators only name the
     * property path for the strategy. Null or any non-PredictionParams object is unequal, because
     * the instanceof test runs before the identity shortcut.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof PredictionParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final PredictionParams that = ((PredictionParams) object);
        {
            boolean lhsPredictProbs;
            // Null is read as false before comparing, so an object with no value equals one
            // holding an explicit false.
            lhsPredictProbs = ((this.predictProbs!= null)?this.isPredictProbs():false);
            boolean rhsPredictProbs;
            rhsPredictProbs = ((that.predictProbs!= null)?that.isPredictProbs():false);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictProbs", lhsPredictProbs), LocatorUtils.property(thatLocator, "predictProbs", rhsPredictProbs), lhsPredictProbs, rhsPredictProbs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the stock JAXB equality strategy with null locators. It stays consistent with
     * hashCode(), which reads null as false in the same way.
     */
    @Override
    public boolean equals(final Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Starts from 1 and lets the strategy fold the field's value into it, reading null as false
     * just as equals does. Objects that compare equal therefore hash equal.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            boolean theValue;
            theValue = ((this.predictProbs!= null)?this.isPredictProbs():false);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictProbs", theValue), currentHashCode, theValue);
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    /**
     * Wraps the field text in the strategy's start and end markers; calling appendFields alone
     * writes only the field part, without those markers.
     */
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            boolean theValue;
            theValue = ((this.predictProbs!= null)?this.isPredictProbs():false);
            // An absent value prints as false, the same text an explicit false produces.
            strategy.appendField(locator, this, "predictProbs", buffer, theValue);
        }
        return buffer;
    }

    /**
     * Builds the clone through copyTo on a fresh instance and never calls super.clone(), so an
     * absent value stays null in the clone.
     */
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    /**
     * A null target gets a fresh instance, and a target of any other type comes back untouched.
     * Unlike equals and hashCode, this keeps an absent value absent instead of turning it into
     * false.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof PredictionParams) {
            final PredictionParams copy = ((PredictionParams) draftCopy);
            if (this.predictProbs!= null) {
                boolean sourcePredictProbs;
                sourcePredictProbs = ((this.predictProbs!= null)?this.isPredictProbs():false);
                boolean copyPredictProbs = ((boolean) strategy.copy(LocatorUtils.property(locator, "predictProbs", sourcePredictProbs), sourcePredictProbs));
                copy.setPredictProbs(copyPredictProbs);
            } else {
                // Writes the null straight into the field, so a reused target that already held a
                // value loses it.
                copy.predictProbs = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new PredictionParams();
    }

    /**
     * Uses the stock JAXB merge strategy with null locators; the result goes into this object, not
     * into either argument.
     */
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Does nothing unless right is a PredictionParams. Left is cast and read without a check, so
     * it must be a non-null PredictionParams too. Both sides are read with null as false, and the
     * strategy picks the result. That result is stored as a concrete true or false, so after a
     * merge the field is never null, even when both sides were absent.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof PredictionParams) {
            final PredictionParams target = this;
            final PredictionParams leftObject = ((PredictionParams) left);
            final PredictionParams rightObject = ((PredictionParams) right);
            {
                boolean lhsPredictProbs;
                lhsPredictProbs = ((leftObject.predictProbs!= null)?leftObject.isPredictProbs():false);
                boolean rhsPredictProbs;
                rhsPredictProbs = ((rightObject.predictProbs!= null)?rightObject.isPredictProbs():false);
                target.setPredictProbs(((boolean) strategy.merge(LocatorUtils.property(leftLocator, "predictProbs", lhsPredictProbs), LocatorUtils.property(rightLocator, "predictProbs", rhsPredictProbs), lhsPredictProbs, rhsPredictProbs)));
            }
        }
    }

}
