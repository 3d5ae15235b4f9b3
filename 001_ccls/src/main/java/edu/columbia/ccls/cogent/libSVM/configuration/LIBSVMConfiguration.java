/*
 * Binds the LIBSVM_configuration XML root to an object with three nested parameter groups
 * (overall, training and prediction), which JAXB fills from or writes to the three child elements.
 * Equality, hashing, text output, copying and merging go field by field in that same fixed order.
 * Each of these hands the field value and a locator path to a strategy object, so the strategy
 * decides how nested values are compared, hashed, printed, copied or combined. The no-argument
 * forms plug in the JAXB default strategies with null root locators.
 */
package edu.columbia.ccls.cogent.libSVM.configuration;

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
 * JAXB reads and writes the private fields directly rather than going through the getters, and
 * propOrder fixes the order in which the three child elements are written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "overallParams",
    "trainingParams",
    "predictionParams"
})
@XmlRootElement(name = "LIBSVM_configuration")
public class LIBSVMConfiguration implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

    // Each field maps to one required child element, but it can still be null in memory; every
    // method below passes null on to its strategy or copies it as null.
    @XmlElement(name = "overall_params", required = true)
    private OverallParams overallParams;
    @XmlElement(name = "training_params", required = true)
    private TrainingParams trainingParams;
    @XmlElement(name = "prediction_params", required = true)
    private PredictionParams predictionParams;

    public OverallParams getOverallParams() { return overallParams; }

    public void setOverallParams(OverallParams value) { this.overallParams = value; }

    public TrainingParams getTrainingParams() { return trainingParams; }

    public void setTrainingParams(TrainingParams value) { this.trainingParams = value; }

    public PredictionParams getPredictionParams() { return predictionParams; }

    public void setPredictionParams(PredictionParams value) { this.predictionParams = value; }

    // Comparison stops at the first group whose strategy comparison fails, so later groups are not
    // looked at once a mismatch is found.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The instanceof test fails for null, so comparing against null returns false before the
        // identity shortcut is reached.
        if (!(object instanceof LIBSVMConfiguration)) return false;
        if (this == object) return true;
        final LIBSVMConfiguration that = ((LIBSVMConfiguration) object);
        { OverallParams lhsOverallParams;

            lhsOverallParams = getOverallParams();
            OverallParams rhsOverallParams;
            rhsOverallParams = that.getOverallParams();
            // Both locators are extended with the property name, so a strategy that reports or
            // traces differences can say which group differed.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "overallParams", lhsOverallParams), LocatorUtils.property(thatLocator, "overallParams", rhsOverallParams), lhsOverallParams, rhsOverallParams)) {
                return false;
            } }
        { TrainingParams lhsTrainingParams;

            lhsTrainingParams = getTrainingParams();
            TrainingParams rhsTrainingParams;
            rhsTrainingParams = that.getTrainingParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "trainingParams", lhsTrainingParams), LocatorUtils.property(thatLocator, "trainingParams", rhsTrainingParams), lhsTrainingParams, rhsTrainingParams)) {
                return false;
            } }
        { PredictionParams lhsPredictionParams;

            lhsPredictionParams = getPredictionParams();
            PredictionParams rhsPredictionParams;
            rhsPredictionParams = that.getPredictionParams();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictionParams", lhsPredictionParams), LocatorUtils.property(thatLocator, "predictionParams", rhsPredictionParams), lhsPredictionParams, rhsPredictionParams)) {
                return false;
            } }
        return true;
    }

    // Starts the comparison at the root with null locators and the shared JAXB equality strategy.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // The running value starts at 1, and each group is folded into it in the same order and by the
    // same getters that equals uses. Objects that compare equal therefore get the same hash under
    // matching strategies.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        { OverallParams theOverallParams;

            theOverallParams = getOverallParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "overallParams", theOverallParams), currentHashCode, theOverallParams);
        }
        { TrainingParams theTrainingParams;

            theTrainingParams = getTrainingParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "trainingParams", theTrainingParams), currentHashCode, theTrainingParams);
        }
        { PredictionParams thePredictionParams;

            thePredictionParams = getPredictionParams();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictionParams", thePredictionParams), currentHashCode, thePredictionParams);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text in a fresh buffer through append, using the JAXB text strategy with no root
    // locator.
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // The strategy writes the opening and closing around the three fields, and the same buffer is
    // returned so calls can be chained by an enclosing object.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        { OverallParams theOverallParams;

            theOverallParams = getOverallParams();
            strategy.appendField(locator, this, "overallParams", buffer, theOverallParams);
        }
        { TrainingParams theTrainingParams;

            theTrainingParams = getTrainingParams();
            strategy.appendField(locator, this, "trainingParams", buffer, theTrainingParams);
        }
        { PredictionParams thePredictionParams;

            thePredictionParams = getPredictionParams();
            strategy.appendField(locator, this, "predictionParams", buffer, thePredictionParams);
        }
        return buffer;
    }

    // Makes the clone by copying into a new instance instead of calling Object.clone, so no
    // CloneNotSupportedException can arise.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // A null target gets a new instance. A target of another type is returned as it is, with
    // nothing copied. Otherwise all three fields of the target are overwritten.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof LIBSVMConfiguration) {
            final LIBSVMConfiguration copy = ((LIBSVMConfiguration) draftCopy);
            if (this.overallParams!= null) {
                OverallParams sourceOverallParams;

                sourceOverallParams = getOverallParams();
                // The copy strategy produces the value stored in the copy, and the cast expects it
                // to return the same parameter type it was given.
                OverallParams copyOverallParams = ((OverallParams) strategy.copy(LocatorUtils.property(locator, "overallParams", sourceOverallParams), sourceOverallParams));
                copy.setOverallParams(copyOverallParams);
            } else {
                // Null is written straight to the field so that copying into an existing target
                // clears any value it held before.
                copy.overallParams = null;
            }
            if (this.trainingParams!= null) {
                TrainingParams sourceTrainingParams;

                sourceTrainingParams = getTrainingParams();
                TrainingParams copyTrainingParams = ((TrainingParams) strategy.copy(LocatorUtils.property(locator, "trainingParams", sourceTrainingParams), sourceTrainingParams));
                copy.setTrainingParams(copyTrainingParams);
            } else {
                copy.trainingParams = null;
            }
            if (this.predictionParams!= null) {
                PredictionParams sourcePredictionParams;

                sourcePredictionParams = getPredictionParams();
                PredictionParams copyPredictionParams = ((PredictionParams) strategy.copy(LocatorUtils.property(locator, "predictionParams", sourcePredictionParams), sourcePredictionParams));
                copy.setPredictionParams(copyPredictionParams);
            } else {
                copy.predictionParams = null;
            }
        }
        return draftCopy;
    }

    // Gives clone and copyTo a blank object of this exact type to fill.
    public Object createNewInstance() {
        return new LIBSVMConfiguration();
    }

    // Runs the merge with the JAXB merge strategy and null root locators.
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    // Does nothing unless right is a LIBSVMConfiguration. Left is cast and read without a check,
    // so it must be a non-null LIBSVMConfiguration as well. Results are written into this object,
    // which may be left, right or a third instance, and each of the three fields is replaced with
    // whatever the strategy returns.
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof LIBSVMConfiguration) {
            final LIBSVMConfiguration target = this;
            final LIBSVMConfiguration leftObject = ((LIBSVMConfiguration) left);
            final LIBSVMConfiguration rightObject = ((LIBSVMConfiguration) right);
            { OverallParams lhsOverallParams;

                lhsOverallParams = leftObject.getOverallParams();
                OverallParams rhsOverallParams;
                rhsOverallParams = rightObject.getOverallParams();
                // Each group's pair of values goes to the strategy together with locator paths
                // that name the property.
                target.setOverallParams(((OverallParams) strategy.merge(LocatorUtils.property(leftLocator, "overallParams", lhsOverallParams), LocatorUtils.property(rightLocator, "overallParams", rhsOverallParams), lhsOverallParams, rhsOverallParams)));
            }
            { TrainingParams lhsTrainingParams;

                lhsTrainingParams = leftObject.getTrainingParams();
                TrainingParams rhsTrainingParams;
                rhsTrainingParams = rightObject.getTrainingParams();
                target.setTrainingParams(((TrainingParams) strategy.merge(LocatorUtils.property(leftLocator, "trainingParams", lhsTrainingParams), LocatorUtils.property(rightLocator, "trainingParams", rhsTrainingParams), lhsTrainingParams, rhsTrainingParams)));
            }
            { PredictionParams lhsPredictionParams;

                lhsPredictionParams = leftObject.getPredictionParams();
                PredictionParams rhsPredictionParams;
                rhsPredictionParams = rightObject.getPredictionParams();
                target.setPredictionParams(((PredictionParams) strategy.merge(LocatorUtils.property(leftLocator, "predictionParams", lhsPredictionParams), LocatorUtils.property(rightLocator, "predictionParams", rhsPredictionParams), lhsPredictionParams, rhsPredictionParams)));
            }
        }
    }

}
