/*
 * Holds the optional quiet_mode attribute of an overall_params element in a nullable Boolean, so
 * an absent attribute and an explicit false stay distinct in the field. The getter, equals,
 * hashCode, toString and mergeFrom all read null as false, so an unset object compares, hashes and
 * prints like one set to false. copyTo carries null through unchanged, while mergeFrom stores a
 * non-null result, leaving the flag explicitly set after a merge.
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
 *       &lt;attribute name="quiet_mode" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "overall_params")
public class OverallParams
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * Null when the attribute is absent. Field access means unmarshalling writes this field
     * directly, without calling setQuietMode.
     */
    @XmlAttribute(name = "quiet_mode")
    private Boolean quietMode;

    /**
     * Gets the value of the quietMode property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public boolean isQuietMode() {
        // Reports false for an unset value, so callers cannot tell an absent attribute from false
        // through this getter; only code inside the class can, by reading the field.
        if (quietMode == null) {
            return false;
        } else {
            return quietMode;
        }
    }

    /**
     * Sets the value of the quietMode property.
     *
     * @param value allowed object is {@link Boolean }
     *
     */
    public void setQuietMode(Boolean value) {
        // Accepts null, which returns the object to the unset state and drops the attribute from
        // marshalled output.
        this.quietMode = value;
    }

    @Override
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof OverallParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final OverallParams that = ((OverallParams) object);
        {
            boolean lhsQuietMode;
            // Null is read as false on both sides. Example: if this object is unset and that one
            // has quiet_mode false, both compare as false and the objects are equal.
            lhsQuietMode = (this.quietMode != null) ? this.isQuietMode() : false;
            boolean rhsQuietMode;
            rhsQuietMode = (that.quietMode != null) ? that.isQuietMode() : false;
            if (!strategy.equals(LocatorUtils.property(thisLocator, "quietMode", lhsQuietMode), LocatorUtils.property(thatLocator, "quietMode", rhsQuietMode), lhsQuietMode, rhsQuietMode)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    @Override
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seeds with 1 and folds in the one flag. Because null is folded as false, an unset object
        // and a false one get the same hash, in line with equals.
        int currentHashCode = 1;
        {
            boolean theQuietMode;
            theQuietMode = (this.quietMode != null) ? this.isQuietMode() : false;
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "quietMode", theQuietMode), currentHashCode, theQuietMode);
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

    @Override
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    @Override
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            boolean theQuietMode;
            theQuietMode = (this.quietMode != null) ? this.isQuietMode() : false;
            // Prints the value with null read as false, so toString shows false for an unset flag
            // and does not reveal that the attribute was absent.
            strategy.appendField(locator, this, "quietMode", buffer, theQuietMode);
        }
        return buffer;
    }

    @Override
    public Object clone() {
        // Goes through copyTo with a fresh instance, so the clone keeps an unset flag unset.
        return copyTo(createNewInstance());
    }

    @Override
    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    @Override
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target gets a new instance; a target of another type comes back unchanged.
        final Object draftCopy = ((target == null) ? createNewInstance() : target);
        if (draftCopy instanceof OverallParams) {
            final OverallParams copy = ((OverallParams) draftCopy);
            // Only a set flag goes through the strategy. An unset one is written as null directly,
            // which also clears any value a reused target already held.
            if (this.quietMode != null) {
                boolean sourceQuietMode;
                sourceQuietMode = (this.quietMode != null) ? this.isQuietMode() : false;
                // The strategy returns an Object, which this cast unboxes before the setter boxes
                // it again.
                boolean copyQuietMode = ((boolean) strategy.copy(LocatorUtils.property(locator, "quietMode", sourceQuietMode), sourceQuietMode));
                copy.setQuietMode(copyQuietMode);
            } else {
                copy.quietMode = null;
            }
        }
        return draftCopy;
    }

    @Override
    public Object createNewInstance() {
        return new OverallParams();
    }

    @Override
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    @Override
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        // Does nothing unless right is an OverallParams. Left is then cast and dereferenced
        // unchecked, so it must be a non-null OverallParams too.
        if (right instanceof OverallParams) {
            final OverallParams target = this;
            final OverallParams leftObject = ((OverallParams) left);
            final OverallParams rightObject = ((OverallParams) right);
            {
                boolean lhsQuietMode;
                // Both sides read null as false before merging, so the strategy never sees an
                // unset flag. Example: an unset left and a false right reach it as false and
                // false.
                lhsQuietMode = (leftObject.quietMode != null) ? leftObject.isQuietMode() : false;
                boolean rhsQuietMode;
                rhsQuietMode = (rightObject.quietMode != null) ? rightObject.isQuietMode() : false;
                // The merged value is stored back into this object as a non-null Boolean. After a
                // successful merge the flag is therefore set, and it is marshalled as an explicit
                // attribute.
                target.setQuietMode(((boolean) strategy.merge(LocatorUtils.property(leftLocator, "quietMode", lhsQuietMode), LocatorUtils.property(rightLocator, "quietMode", rhsQuietMode), lhsQuietMode, rhsQuietMode)));
            }
        }
    }

}
