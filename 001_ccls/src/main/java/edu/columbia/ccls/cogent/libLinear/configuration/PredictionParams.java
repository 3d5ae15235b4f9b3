/*
 * Holds the optional predict_probs attribute of a prediction_params element in a nullable Boolean,
 * where null means the attribute was absent. isPredictProbs, equals, hashCode, toString and
 * mergeFrom all read an absent value as false, so a missing attribute and predict_probs="false"
 * behave the same along those paths. copyTo carries null through unchanged, whereas mergeFrom
 * stores a non-null result and leaves the attribute explicitly set.
 */
package edu.columbia.ccls.cogent.libLinear.configuration;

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
 * Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="predict_probs" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "prediction_params")
public class PredictionParams
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * Null until set. JAXB binds this field directly, so unmarshalling an element without
     * predict_probs leaves it null.
     */
    @XmlAttribute(name = "predict_probs")
    private Boolean predictProbs;

    /**
     * Gets the value of the predictProbs property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public boolean isPredictProbs() {
        // Defaults to false when unset. Example: a prediction_params element with no attribute and
        // one with predict_probs="false" both return false here.
        if (predictProbs == null) {
            return false;
        } else {
            return predictProbs;
        }
    }

    /**
     * Sets the value of the predictProbs property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setPredictProbs(Boolean value) {
        // Stores the value as given; passing null clears the attribute, so JAXB leaves it out when
        // marshalling.
        this.predictProbs = value;
    }

    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The instanceof test comes first and also covers null, which yields false before the
        // identity shortcut is reached.
        if (!(object instanceof PredictionParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final PredictionParams that = ((PredictionParams) object);
        {
            boolean lhsPredictProbs;
            // Both sides are read with null taken as false, so the strategy compares two plain
            // flags, and an unset object equals one set to false.
            lhsPredictProbs = (this.predictProbs != null) ? this.isPredictProbs() : false;
            boolean rhsPredictProbs;
            rhsPredictProbs = (that.predictProbs != null) ? that.isPredictProbs() : false;
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictProbs", lhsPredictProbs), LocatorUtils.property(thatLocator, "predictProbs", rhsPredictProbs), lhsPredictProbs, rhsPredictProbs)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seeds with 1 and mixes in the single flag through the strategy. It uses the same
        // null-as-false reading as equals, so equal objects hash alike.
        int currentHashCode = 1;
        {
            boolean thePredictProbs;
            thePredictProbs = (this.predictProbs != null) ? this.isPredictProbs() : false;
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictProbs", thePredictProbs), currentHashCode, thePredictProbs);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            boolean thePredictProbs;
            thePredictProbs = (this.predictProbs != null) ? this.isPredictProbs() : false;
            // Prints the flag with null read as false, so the output cannot show whether the
            // attribute was present.
            strategy.appendField(locator, this, "predictProbs", buffer, thePredictProbs);
        }
        return buffer;
    }

    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target means a new instance; a target of another type is returned with nothing
        // copied into it.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof PredictionParams) {
            final PredictionParams copy = ((PredictionParams) draftCopy);
            // An unset flag is copied as null by direct assignment. Clone and copyTo therefore
            // keep absence distinct from false, and they clear any value a reused target already
            // held.
            if (this.predictProbs!= null) {
                boolean sourcePredictProbs;
                sourcePredictProbs = (this.predictProbs != null) ? this.isPredictProbs() : false;
                // The strategy result is an Object, unboxed here before the setter boxes it again.
                boolean copyPredictProbs = ((boolean) strategy.copy(LocatorUtils.property(locator, "predictProbs", sourcePredictProbs), sourcePredictProbs));
                copy.setPredictProbs(copyPredictProbs);
            } else {
                copy.predictProbs = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new PredictionParams();
    }

    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        // Runs only when right is a PredictionParams. Left is then cast and read without a check,
        // so it must be a non-null PredictionParams.
        if (right instanceof PredictionParams) {
            final PredictionParams target = this;
            final PredictionParams leftObject = ((PredictionParams) left);
            final PredictionParams rightObject = ((PredictionParams) right);
            {
                boolean lhsPredictProbs;
                lhsPredictProbs = (leftObject.predictProbs != null) ? leftObject.isPredictProbs() : false;
                boolean rhsPredictProbs;
                rhsPredictProbs = (rightObject.predictProbs != null) ? rightObject.isPredictProbs() : false;
                // Each side is reduced to a primitive before merging, and the result is stored
                // back as a non-null Boolean. Even merging two unset objects therefore leaves this
                // one holding a set value instead of null.
                target.setPredictProbs(((boolean) strategy.merge(LocatorUtils.property(leftLocator, "predictProbs", lhsPredictProbs), LocatorUtils.property(rightLocator, "predictProbs", rhsPredictProbs), lhsPredictProbs, rhsPredictProbs)));
            }
        }
    }

}
