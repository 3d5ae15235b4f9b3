/*
 * Holds the overall model settings (SVM type, kernel type, degree, gamma and coeff0) that JAXB
 * reads from and writes as attributes of overall_params. A field stays null when its attribute is
 * absent, and each getter then supplies a default, so callers never see null. Equality, hashing
 * and text output work on these defaulted values, while copying works on the raw fields and so
 * keeps absent attributes absent. Merging reads the defaulted values, so defaults can turn into
 * explicit settings in the merged result.
 */
package edu.columbia.ccls.cogent.libSVM.configuration;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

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
 * All five properties are attributes bound straight to the fields, so this element has no child
 * elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "overall_params")
public class OverallParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

    /**
     * The collapsing adapter trims the value and shrinks inner whitespace runs to one space when
     * reading and writing XML, so " C_SVC " is stored as "C_SVC".
     */
    @XmlAttribute(name = "svm_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String svmType;
    @XmlAttribute(name = "kernel_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String kernelType;
    /**
     * Degree is held as an arbitrary-size integer with no whitespace adapter.
     */
    @XmlAttribute(name = "degree")
    private BigInteger degree;
    /**
     * Gamma and coeff0 are boxed so that null can mark an absent attribute, which is separate from
     * an explicit 0.0.
     */
    @XmlAttribute(name = "gamma")
    private Double gamma;
    @XmlAttribute(name = "coeff0")
    private Double coeff0;

    /**
     * Falls back to "C_SVC" when the attribute was absent or cleared with null, so the result is
     * never null.
     */
    public String getSvmType() {
        if (svmType == null) {
            return "C_SVC";
        } else {
            return svmType;
        }
    }

    /**
     * Passing null makes the getter fall back to its default again, and copyTo then treats the
     * field as unset.
     */
    public void setSvmType(String value) {
        this.svmType = value;
    }

    /**
     * Falls back to "RBF" when unset.
     */
    public String getKernelType() {
        if (kernelType == null) {
            return "RBF";
        } else {
            return kernelType;
        }
    }

    public void setKernelType(String value) {
        this.kernelType = value;
    }

    /**
     * When unset, each call builds a new BigInteger with value 3, so results are equal in value
     * but not the same object.
     */
    public BigInteger getDegree() {
        if (degree == null) {
            return new BigInteger("3");
        } else {
            return degree;
        }
    }

    public void setDegree(BigInteger value) {
        this.degree = value;
    }

    /**
     * Returns a primitive and gives 0.0 when unset, so callers cannot tell an unset gamma from an
     * explicit 0.0.
     */
    public double getGamma() {
        if (gamma == null) {
            return  0.0;
        } else {
            return gamma;
        }
    }

    public void setGamma(Double value) {
        this.gamma = value;
    }

    /**
     * Like gamma, an unset coeff0 reads as 0.0.
     */
    public double getCoeff0() {
        if (coeff0 == null) {
            return 0.0;
        } else {
            return coeff0;
        }
    }

    public void setCoeff0(Double value) {
        this.coeff0 = value;
    }

    /**
     * Every field is compared by its defaulted value. An unset svmType equals an explicit "C_SVC",
     * and an unset degree equals an explicit 3.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof OverallParams)) return false;
        if (this == object) return true;
        final OverallParams that = ((OverallParams) object);
        { String lhsSvmType;

            lhsSvmType = getSvmType();
            String rhsSvmType;
            rhsSvmType = that.getSvmType();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "svmType", lhsSvmType), LocatorUtils.property(thatLocator, "svmType", rhsSvmType), lhsSvmType, rhsSvmType)) {
                return false;
            } }
        { String lhsKernelType;

            lhsKernelType = getKernelType();
            String rhsKernelType;
            rhsKernelType = that.getKernelType();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "kernelType", lhsKernelType), LocatorUtils.property(thatLocator, "kernelType", rhsKernelType), lhsKernelType, rhsKernelType)) {
                return false;
            } }
        { BigInteger lhsDegree;

            lhsDegree = getDegree();
            BigInteger rhsDegree;
            rhsDegree = that.getDegree();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "degree", lhsDegree), LocatorUtils.property(thatLocator, "degree", rhsDegree), lhsDegree, rhsDegree)) {
                return false;
            } }
        { double lhsGamma;
                // Both branches give the same number as getGamma, so an unset gamma on one side
                // and an explicit 0.0 on the other compare equal.
                lhsGamma = ((gamma!= null)?getGamma():0.0);
                    double rhsGamma;
                    rhsGamma = ((that.gamma!= null)?that.getGamma():0.0);
                    if (!strategy.equals(LocatorUtils.property(thisLocator, "gamma", lhsGamma), LocatorUtils.property(thatLocator, "gamma", rhsGamma), lhsGamma, rhsGamma)) {
                        return false;
                    } }
        { double lhsCoeff0;
                lhsCoeff0 = ((coeff0!= null)?getCoeff0():0.0);
                    double rhsCoeff0;
                    rhsCoeff0 = ((that.coeff0!= null)?that.getCoeff0():0.0);
                    if (!strategy.equals(LocatorUtils.property(thisLocator, "coeff0", lhsCoeff0), LocatorUtils.property(thatLocator, "coeff0", rhsCoeff0), lhsCoeff0, rhsCoeff0)) {
                        return false;
                    } }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Hashes the same defaulted values that equals compares, so an unset field and its explicit
     * default produce the same hash, matching equality.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        { String theSvmType;

            theSvmType = getSvmType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "svmType", theSvmType), currentHashCode, theSvmType);
        }
        { String theKernelType;

            theKernelType = getKernelType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "kernelType", theKernelType), currentHashCode, theKernelType);
        }
        { BigInteger theDegree;

            theDegree = getDegree();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "degree", theDegree), currentHashCode, theDegree);
        }
        { double theGamma;

            // The unboxed double is passed to the strategy's double overload.
            theGamma = ((gamma!= null)?getGamma():0.0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "gamma", theGamma), currentHashCode, theGamma);
        }
        { double theCoeff0;

            theCoeff0 = ((coeff0!= null)?getCoeff0():0.0);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "coeff0", theCoeff0), currentHashCode, theCoeff0);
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

    /**
     * The text shows defaulted values, so it does not reveal whether an attribute was actually
     * present.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        { String theSvmType;

            theSvmType = getSvmType();
            strategy.appendField(locator, this, "svmType", buffer, theSvmType);
        }
        { String theKernelType;

            theKernelType = getKernelType();
            strategy.appendField(locator, this, "kernelType", buffer, theKernelType);
        }
        { BigInteger theDegree;

            theDegree = getDegree();
            strategy.appendField(locator, this, "degree", buffer, theDegree);
        }
        { double theGamma;

            theGamma = ((gamma!= null)?getGamma():0.0);
            strategy.appendField(locator, this, "gamma", buffer, theGamma);
        }
        { double theCoeff0;

            theCoeff0 = ((coeff0!= null)?getCoeff0():0.0);
            strategy.appendField(locator, this, "coeff0", buffer, theCoeff0);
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

    /**
     * Unlike equality, copying checks the raw fields. A null field stays null in the copy, so
     * attributes absent here are still absent when the copy is written back to XML.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof OverallParams) {
            final OverallParams copy = ((OverallParams) draftCopy);
            if (this.svmType!= null) {
                String sourceSvmType;

                sourceSvmType = getSvmType();
                String copySvmType = ((String) strategy.copy(LocatorUtils.property(locator, "svmType", sourceSvmType), sourceSvmType));
                copy.setSvmType(copySvmType);
            } else {
                // Null is written directly to the field, which clears a value an existing target
                // may already hold.
                copy.svmType = null;
            }
            if (this.kernelType!= null) {
                String sourceKernelType;

                sourceKernelType = getKernelType();
                String copyKernelType = ((String) strategy.copy(LocatorUtils.property(locator, "kernelType", sourceKernelType), sourceKernelType));
                copy.setKernelType(copyKernelType);
            } else {
                copy.kernelType = null;
            }
            if (this.degree!= null) {
                BigInteger sourceDegree;

                sourceDegree = getDegree();
                BigInteger copyDegree = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "degree", sourceDegree), sourceDegree));
                copy.setDegree(copyDegree);
            } else {
                copy.degree = null;
            }
            if (this.gamma!= null) {
                double sourceGamma;

                // This runs only when gamma is non-null, so the ternary always takes the getter
                // branch. The double returned by the copy strategy is boxed when passed to
                // setGamma.
                sourceGamma = ((gamma!= null)?getGamma():0.0);
                double copyGamma = strategy.copy(LocatorUtils.property(locator, "gamma", sourceGamma), sourceGamma);
                copy.setGamma(copyGamma);
            } else {
                copy.gamma = null;
            }
            if (this.coeff0!= null) {
                double sourceCoeff0;

                // Same handling as gamma: guarded by the null check above and boxed again by the
                // setter.
                sourceCoeff0 = ((coeff0!= null)?getCoeff0():0.0);
                double copyCoeff0 = strategy.copy(LocatorUtils.property(locator, "coeff0", sourceCoeff0), sourceCoeff0);
                copy.setCoeff0(copyCoeff0);
            } else {
                copy.coeff0 = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new OverallParams();
    }

    /**
     * Merges with the JAXB merge strategy and null root locators, and stores the result in this
     * object.
     */
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Acts only when right is an OverallParams, and left is cast and read unchecked, so it must be
     * a non-null OverallParams too. Every pair is read through the defaulting getters, so the
     * strategy never receives a null value. Each result is stored on this object through its
     * setter.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof OverallParams) {
            final OverallParams target = this;
            final OverallParams leftObject = ((OverallParams) left);
            final OverallParams rightObject = ((OverallParams) right);
            { String lhsSvmType;

                lhsSvmType = leftObject.getSvmType();
                String rhsSvmType;
                rhsSvmType = rightObject.getSvmType();
                target.setSvmType(((String) strategy.merge(LocatorUtils.property(leftLocator, "svmType", lhsSvmType), LocatorUtils.property(rightLocator, "svmType", rhsSvmType), lhsSvmType, rhsSvmType)));
            }
            { String lhsKernelType;

                lhsKernelType = leftObject.getKernelType();
                String rhsKernelType;
                rhsKernelType = rightObject.getKernelType();
                target.setKernelType(((String) strategy.merge(LocatorUtils.property(leftLocator, "kernelType", lhsKernelType), LocatorUtils.property(rightLocator, "kernelType", rhsKernelType), lhsKernelType, rhsKernelType)));
            }
            { BigInteger lhsDegree;

                lhsDegree = leftObject.getDegree();
                BigInteger rhsDegree;
                rhsDegree = rightObject.getDegree();
                target.setDegree(((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "degree", lhsDegree), LocatorUtils.property(rightLocator, "degree", rhsDegree), lhsDegree, rhsDegree)));
            }
            { double lhsGamma;

                // Both sides are taken as primitives with 0.0 for unset. The merged double is
                // boxed by setGamma, so after a merge gamma is always set explicitly, for example
                // to 0.0 when both sources left it unset.
                lhsGamma = ((leftObject.gamma!= null)?leftObject.getGamma():0.0);
                double rhsGamma;
                rhsGamma = ((rightObject.gamma!= null)?rightObject.getGamma():0.0);
                target.setGamma(strategy.merge(LocatorUtils.property(leftLocator, "gamma", lhsGamma), LocatorUtils.property(rightLocator, "gamma", rhsGamma), lhsGamma, rhsGamma));
            }
            { double lhsCoeff0;

                // Same as gamma: coeff0 always ends up as an explicit value after the merge, even
                // when neither source set it.
                lhsCoeff0 = ((leftObject.coeff0!= null)?leftObject.getCoeff0():0.0);
                double rhsCoeff0;
                rhsCoeff0 = ((rightObject.coeff0!= null)?rightObject.getCoeff0():0.0);
                target.setCoeff0(strategy.merge(LocatorUtils.property(leftLocator, "coeff0", lhsCoeff0), LocatorUtils.property(rightLocator, "coeff0", rhsCoeff0), lhsCoeff0, rhsCoeff0));
            }
        }
    }

}
