/*
 * Holds the training options read from a training_params XML element: solver type, C and p
 * parameters, eps, bias, class weights and a cross-validation fold count. JAXB binds each
 * attribute directly to a nullable field, so an absent attribute stays null, and each getter turns
 * null into the schema default. The equality, hash, string, copy and merge methods all walk the
 * same seven properties in the same order. Each passes one value at a time, with a property
 * locator, to a jaxb2-basics strategy object. String and BigInteger properties give those
 * strategies the getter's defaulted value, while double properties give 0.0D when unset.
 */
package edu.columbia.ccls.cogent.libLinear.configuration;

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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="solver_type" default="1">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="C_parameter" type="{http://www.w3.org/2001/XMLSchema}double" default="1.0" />
 *       &lt;attribute name="p_parameter" type="{http://www.w3.org/2001/XMLSchema}double" default="0.1" />
 *       &lt;attribute name="eps" type="{http://www.w3.org/2001/XMLSchema}double" default="0.01" />
 *       &lt;attribute name="bias" type="{http://www.w3.org/2001/XMLSchema}double" default="-1.0" />
 *       &lt;attribute name="class_weights" default="">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="n_fold_cross_validation" type="{http://www.w3.org/2001/XMLSchema}integer" default="0" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "training_params")
public class TrainingParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {
    /**
     * Null means the solver_type attribute was absent. On reading, the adapter collapses
     * whitespace in the attribute text, so " 1 " binds as "1".
     */
    @XmlAttribute(name = "solver_type")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String solverType;
    /**
     * Boxed so an absent C_parameter can be told apart from an explicit one; the getter supplies
     * 1.0 when null.
     */
    @XmlAttribute(name = "C_parameter")
    private Double cParameter;
    /**
     * Null when p_parameter is absent; the getter then yields 0.1.
     */
    @XmlAttribute(name = "p_parameter")
    private Double pParameter;
    /**
     * Null when eps is absent; the getter then yields 0.01.
     */
    @XmlAttribute(name = "eps")
    private Double eps;
    /**
     * Null when bias is absent; the getter then yields -1.0, so a negative value is what callers
     * see by default.
     */
    @XmlAttribute(name = "bias")
    private Double bias;
    /**
     * Kept as raw attribute text, with no parsing here; null when class_weights is absent, and the
     * getter returns the empty string instead.
     */
    @XmlAttribute(name = "class_weights")
    private String classWeights;
    /**
     * Arbitrary precision because the schema type is xsd:integer, not a bounded int; null when
     * n_fold_cross_validation is absent.
     */
    @XmlAttribute(name = "n_fold_cross_validation")
    private BigInteger nFoldCrossValidation;

    /**
     * Gets the value of the solverType property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getSolverType() {
        // An absent attribute falls back to the schema default "1", so this getter never returns
        // null.
        if (solverType == null) {
            return "1";
        } else {
            return solverType;
        }
    }

    /**
     * Sets the value of the solverType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSolverType(String value) {
        // Passing null clears the explicit value, so the getter reverts to "1" and JAXB leaves the
        // attribute out when writing.
        this.solverType = value;
    }

    /**
     * Gets the value of the cParameter property.
     * 
     */
    public double getCParameter() {
        // The result is unboxed to a primitive, so null cannot escape: an unset C yields 1.0.
        if (cParameter == null) {
            return  1.0D;
        } else {
            return cParameter;
        }
    }

    /**
     * Sets the value of the cParameter property.
     * 
     */
    public void setCParameter(Double value) {
        this.cParameter = value;
    }

    /**
     * Gets the value of the pParameter property.
     * 
     */
    public double getPParameter() {
        // Same pattern as C: an unset p yields the schema default 0.1.
        if (pParameter == null) {
            return  0.1D;
        } else {
            return pParameter;
        }
    }

    /**
     * Sets the value of the pParameter property.
     * 
     */
    public void setPParameter(Double value) {
        this.pParameter = value;
    }

    /**
     * Gets the value of the eps property.
     * 
     */
    public double getEps() {
        // An unset eps yields 0.01.
        if (eps == null) {
            return  0.01D;
        } else {
            return eps;
        }
    }

    /**
     * Sets the value of the eps property.
     * 
     */
    public void setEps(Double value) {
        this.eps = value;
    }

    /**
     * Gets the value of the bias property.
     * 
     */
    public double getBias() {
        // An unset bias yields -1.0.
        if (bias == null) {
            return  -1.0D;
        } else {
            return bias;
        }
    }

    /**
     * Sets the value of the bias property.
     * 
     */
    public void setBias(Double value) {
        this.bias = value;
    }

    /**
     * Gets the value of the classWeights property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     *         
     */
    public String getClassWeights() {
        // Returning "" keeps callers free of null checks; an explicit empty attribute and an
        // absent one look the same through this getter.
        if (classWeights == null) {
            return "";
        } else {
            return classWeights;
        }
    }

    /**
     * Sets the value of the classWeights property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassWeights(String value) {
        this.classWeights = value;
    }

    /**
     * Gets the value of the nFoldCrossValidation property.
     * 
     * @return
     *         possible object is
     *         {@link BigInteger }
     *         
     */
    public BigInteger getNFoldCrossValidation() {
        if (nFoldCrossValidation == null) {
            // Each call builds a new BigInteger while the field is unset, so repeated results are
            // equal by value but are distinct objects.
            return new BigInteger("0");
        } else {
            return nFoldCrossValidation;
        }
    }

    /**
     * Sets the value of the nFoldCrossValidation property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setNFoldCrossValidation(BigInteger value) {
        this.nFoldCrossValidation = value;
    }

    /**
     * Compares the seven properties in declaration order and stops at the first one the strategy
     * reports as unequal. Each locator names the property for the strategy.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // This type check runs before the identity check, so a null or foreign-typed argument
        // returns false without reading any field.
        if (!(object instanceof TrainingParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final TrainingParams that = ((TrainingParams) object);
        {
            // Compares getter results, so an unset solver type and an explicit "1" compare equal.
            String lhsSolverType;
            lhsSolverType = this.getSolverType();
            String rhsSolverType;
            rhsSolverType = that.getSolverType();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "solverType", lhsSolverType), LocatorUtils.property(thatLocator, "solverType", rhsSolverType), lhsSolverType, rhsSolverType)) {
                return false;
            }
        }
        {
            // Unset doubles become 0.0D here, not the getter default. For example, an unset C
            // equals an explicit 0.0, while an unset C and an explicit 1.0 differ even though both
            // getters return 1.0.
            double lhsCParameter;
            if (this.cParameter!= null) {
                lhsCParameter = this.getCParameter();
            } else {
                lhsCParameter = 0.0D;
            }
            double rhsCParameter;
            if (that.cParameter != null) {
                rhsCParameter = that.getCParameter();
            } else {
                rhsCParameter = 0.0D;
            }
            if (!strategy.equals(LocatorUtils.property(thisLocator, "cParameter", lhsCParameter), LocatorUtils.property(thatLocator, "cParameter", rhsCParameter), lhsCParameter, rhsCParameter)) {
                return false;
            }
        }
        {
            double lhsPParameter;
            if (this.pParameter!= null) {
                lhsPParameter = this.getPParameter();
            } else {
                lhsPParameter = 0.0D;
            }
            double rhsPParameter;
            if (that.pParameter!= null) {
                rhsPParameter = that.getPParameter();
            } else {
                rhsPParameter = 0.0D;
            }
            if (!strategy.equals(LocatorUtils.property(thisLocator, "pParameter", lhsPParameter), LocatorUtils.property(thatLocator, "pParameter", rhsPParameter), lhsPParameter, rhsPParameter)) {
                return false;
            }
        }
        {
            double lhsEps;
            if (this.eps!= null) {
                lhsEps = this.getEps();
            } else {
                lhsEps = 0.0D;
            }
            double rhsEps;
            if (that.eps!= null) {
                rhsEps = that.getEps();
            } else {
                rhsEps = 0.0D;
            }
            if (!strategy.equals(LocatorUtils.property(thisLocator, "eps", lhsEps), LocatorUtils.property(thatLocator, "eps", rhsEps), lhsEps, rhsEps)) {
                return false;
            }
        }
        {
            double lhsBias;
            if (this.bias!= null) {
                lhsBias = this.getBias();
            } else {
                lhsBias = 0.0D;
            }
            double rhsBias;
            if (that.bias!= null) {
                rhsBias = that.getBias();
            } else {
                rhsBias = 0.0D;
            }
            if (!strategy.equals(LocatorUtils.property(thisLocator, "bias", lhsBias), LocatorUtils.property(thatLocator, "bias", rhsBias), lhsBias, rhsBias)) {
                return false;
            }
        }
        {
            String lhsClassWeights;
            lhsClassWeights = this.getClassWeights();
            String rhsClassWeights;
            rhsClassWeights = that.getClassWeights();
            // Compared through getters, so an unset value and "" match.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "classWeights", lhsClassWeights), LocatorUtils.property(thatLocator, "classWeights", rhsClassWeights), lhsClassWeights, rhsClassWeights)) {
                return false;
            }
        }
        {
            // An unset count and an explicit 0 both become value 0 and compare equal.
            BigInteger lhsNFoldCrossValidation;
            lhsNFoldCrossValidation = this.getNFoldCrossValidation();
            BigInteger rhsNFoldCrossValidation;
            rhsNFoldCrossValidation = that.getNFoldCrossValidation();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nFoldCrossValidation", lhsNFoldCrossValidation), LocatorUtils.property(thatLocator, "nFoldCrossValidation", rhsNFoldCrossValidation), lhsNFoldCrossValidation, rhsNFoldCrossValidation)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        // Starts the comparison at the root, with no locators, using the shared JAXB equality
        // strategy.
        return equals(null, null, object, strategy);
    }

    /**
     * Folds each property into a running value that starts at 1. It uses the same order and the
     * same null-to-value mapping as equals, so a change to one method needs the matching change in
     * the other.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String theSolverType;
            theSolverType = this.getSolverType();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "solverType", theSolverType), currentHashCode, theSolverType);
        }
        {
            double theCParameter;
            // Unset maps to 0.0D exactly as in equals, which keeps the two methods in step.
            if (this.cParameter!= null) {
                theCParameter = this.getCParameter();
            } else {
                theCParameter = 0.0D;
            }
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "cParameter", theCParameter), currentHashCode, theCParameter);
        }
        {
            double thePParameter;
            if (this.pParameter!= null) {
                thePParameter = this.getPParameter();
            } else {
                thePParameter = 0.0D;
            }
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "pParameter", thePParameter), currentHashCode, thePParameter);
        }
        {
            double theEps;
            if (this.eps!= null) {
                theEps = this.getEps();
            } else {
                theEps = 0.0D;
            }
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "eps", theEps), currentHashCode, theEps);
        }
        {
            double theBias;
            if (this.bias!= null) {
                theBias = this.getBias();
            } else {
                theBias = 0.0D;
            }
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "bias", theBias), currentHashCode, theBias);
        }
        {
            String theClassWeights;
            theClassWeights = this.getClassWeights();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "classWeights", theClassWeights), currentHashCode, theClassWeights);
        }
        {
            BigInteger theNFoldCrossValidation;
            theNFoldCrossValidation = this.getNFoldCrossValidation();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nFoldCrossValidation", theNFoldCrossValidation), currentHashCode, theNFoldCrossValidation);
        }
        // The result depends on the order of the steps above, since each step feeds the previous
        // value into the next.
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        // Uses the shared JAXB hash strategy with no locator.
        return this.hashCode(null, strategy);
    }

    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        // A fresh buffer per call; append fills it and returns the same builder.
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        // The strategy writes the opening and closing around the property list, and appendFields
        // supplies the body between them.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    /**
     * Writes the properties in declaration order. Strings and the count show getter defaults,
     * while doubles show 0.0 when unset, so the text for an unset C reads 0.0, not 1.0.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theSolverType;
            theSolverType = this.getSolverType();
            strategy.appendField(locator, this, "solverType", buffer, theSolverType);
        }
        {
            double theCParameter;
            if (this.cParameter!= null) {
                theCParameter = this.getCParameter();
            } else {
                theCParameter = 0.0D;
            }
            strategy.appendField(locator, this, "cParameter", buffer, theCParameter);
        }
        {
            double thePParameter;
            if (this.pParameter!= null) {
                thePParameter = this.getPParameter();
            } else {
                thePParameter = 0.0D;
            }
            strategy.appendField(locator, this, "pParameter", buffer, thePParameter);
        }
        {
            double theEps;
            if (this.eps!= null) {
                theEps = this.getEps();
            } else {
                theEps = 0.0D;
            }
            strategy.appendField(locator, this, "eps", buffer, theEps);
        }
        {
            double theBias;
            if (this.bias!= null) {
                theBias = this.getBias();
            } else {
                theBias = 0.0D;
            }
            strategy.appendField(locator, this, "bias", buffer, theBias);
        }
        {
            String theClassWeights;
            theClassWeights = this.getClassWeights();
            strategy.appendField(locator, this, "classWeights", buffer, theClassWeights);
        }
        {
            BigInteger theNFoldCrossValidation;
            theNFoldCrossValidation = this.getNFoldCrossValidation();
            strategy.appendField(locator, this, "nFoldCrossValidation", buffer, theNFoldCrossValidation);
        }
        return buffer;
    }

    public Object clone() {
        // Builds the clone through copyTo on a blank instance instead of Object.clone, so
        // CloneNotSupportedException cannot arise.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    /**
     * A null target gets a new instance. A target of another type is returned unchanged, with
     * nothing copied.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // Each set source field goes through the strategy and onto the copy, and each unset one is
        // nulled. The copy therefore keeps the same set/unset pattern, and its getters give the
        // same defaults.
        if (draftCopy instanceof TrainingParams) {
            final TrainingParams copy = ((TrainingParams) draftCopy);
            if (this.solverType!= null) {
                String sourceSolverType;
                sourceSolverType = this.getSolverType();
                String copySolverType = ((String) strategy.copy(LocatorUtils.property(locator, "solverType", sourceSolverType), sourceSolverType));
                copy.setSolverType(copySolverType);
            } else {
                // Direct assignment overwrites any value that a reused target already held, so
                // stale values cannot survive the copy.
                copy.solverType = null;
            }
            if (this.cParameter!= null) {
                double sourceCParameter;
                if (this.cParameter!= null) {
                    sourceCParameter = this.getCParameter();
                } else {
                    sourceCParameter = 0.0D;
                }
                // The strategy receives a boxed Double and returns an Object. The cast unboxes it,
                // and the setter boxes it again.
                double copyCParameter = ((double) strategy.copy(LocatorUtils.property(locator, "cParameter", sourceCParameter), sourceCParameter));
                copy.setCParameter(copyCParameter);
            } else {
                copy.cParameter = null;
            }
            if (this.pParameter!= null) {
                double sourcePParameter;
                if (this.pParameter!= null) {
                    sourcePParameter = this.getPParameter();
                } else {
                    sourcePParameter = 0.0D;
                }
                double copyPParameter = ((double) strategy.copy(LocatorUtils.property(locator, "pParameter", sourcePParameter), sourcePParameter));
                copy.setPParameter(copyPParameter);
            } else {
                copy.pParameter = null;
            }
            if (this.eps!= null) {
                double sourceEps;
                if (this.eps!= null) {
                    sourceEps = this.getEps();
                } else {
                    sourceEps = 0.0D;
                }
                double copyEps = ((double) strategy.copy(LocatorUtils.property(locator, "eps", sourceEps), sourceEps));
                copy.setEps(copyEps);
            } else {
                copy.eps = null;
            }
            if (this.bias!= null) {
                double sourceBias;
                if (this.bias!= null) {
                    sourceBias = this.getBias();
                } else {
                    sourceBias = 0.0D;
                }
                double copyBias = ((double) strategy.copy(LocatorUtils.property(locator, "bias", sourceBias), sourceBias));
                copy.setBias(copyBias);
            } else {
                copy.bias = null;
            }
            if (this.classWeights!= null) {
                String sourceClassWeights;
                sourceClassWeights = this.getClassWeights();
                String copyClassWeights = ((String) strategy.copy(LocatorUtils.property(locator, "classWeights", sourceClassWeights), sourceClassWeights));
                copy.setClassWeights(copyClassWeights);
            } else {
                copy.classWeights = null;
            }
            if (this.nFoldCrossValidation!= null) {
                BigInteger sourceNFoldCrossValidation;
                sourceNFoldCrossValidation = this.getNFoldCrossValidation();
                BigInteger copyNFoldCrossValidation = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "nFoldCrossValidation", sourceNFoldCrossValidation), sourceNFoldCrossValidation));
                copy.setNFoldCrossValidation(copyNFoldCrossValidation);
            } else {
                // Clearing rather than copying the getter's default keeps the copy's count unset,
                // so it still writes no attribute.
                copy.nFoldCrossValidation = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        // All fields start null, so a blank instance reports every schema default through its
        // getters.
        return new TrainingParams();
    }

    /**
     * Merges the state of the two given instances into <code>this</code>.
     * 
     * @param left
     *     The left-hand, parent instance.
     * @param right
     *     The right-hand, child instance.
     */
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        // Uses the shared JAXB merge strategy with no locators.
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Merges the state of the two given instances into <code>this</code>.
     * 
     * @param leftLocator
     *     The locator of the left-hand instance.
     * @param rightLocator
     *     The locator of the right-hand instance.
     * @param left
     *     The left-hand, parent instance.
     * @param right
     *     The right-hand, child instance.
     * @param strategy
     *     The <code>MergeStrategy</code> used.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        // Runs only when right is a TrainingParams; otherwise this is left unchanged. Left is cast
        // without a check, so it must also be a TrainingParams, or the cast throws; a null left
        // passes the cast and then fails at the first getter.
        if (right instanceof TrainingParams) {
            // Results are stored in this, which can be an object distinct from both left and
            // right.
            final TrainingParams target = this;
            final TrainingParams leftObject = ((TrainingParams) left);
            final TrainingParams rightObject = ((TrainingParams) right);
            {
                String lhsSolverType;
                // Strings are read through getters, so an unset side contributes "1" rather than
                // null.
                lhsSolverType = leftObject.getSolverType();
                String rhsSolverType;
                rhsSolverType = rightObject.getSolverType();
                String mergedSolverType = ((String) strategy.merge(LocatorUtils.property(leftLocator, "solverType", lhsSolverType), LocatorUtils.property(rightLocator, "solverType", rhsSolverType), lhsSolverType, rhsSolverType));
                target.setSolverType(mergedSolverType);
            }
            {
                // Unset sides enter the merge as 0.0D, not the 1.0 default. The merged value is
                // always stored through the setter, so afterward this holds an explicit C even
                // when neither side had one.
                double lhsCParameter;
                if (leftObject.cParameter!= null) {
                    lhsCParameter = leftObject.getCParameter();
                } else {
                    lhsCParameter = 0.0D;
                }
                double rhsCParameter;
                if (rightObject.cParameter!= null) {
                    rhsCParameter = rightObject.getCParameter();
                } else {
                    rhsCParameter = 0.0D;
                }
                double mergedCParameter = ((double) strategy.merge(LocatorUtils.property(leftLocator, "cParameter", lhsCParameter), LocatorUtils.property(rightLocator, "cParameter", rhsCParameter), lhsCParameter, rhsCParameter));
                target.setCParameter(mergedCParameter);
            }
            {
                double lhsPParameter;
                if (leftObject.pParameter!= null) {
                    lhsPParameter = leftObject.getPParameter();
                } else {
                    lhsPParameter = 0.0D;
                }
                double rhsPParameter;
                if (rightObject.pParameter!= null) {
                    rhsPParameter = rightObject.getPParameter();
                } else {
                    rhsPParameter = 0.0D;
                }
                double mergedPParameter = ((double) strategy.merge(LocatorUtils.property(leftLocator, "pParameter", lhsPParameter), LocatorUtils.property(rightLocator, "pParameter", rhsPParameter), lhsPParameter, rhsPParameter));
                target.setPParameter(mergedPParameter);
            }
            {
                double lhsEps;
                if (leftObject.eps!= null) {
                    lhsEps = leftObject.getEps();
                } else {
                    lhsEps = 0.0D;
                }
                double rhsEps;
                if (rightObject.eps!= null) {
                    rhsEps = rightObject.getEps();
                } else {
                    rhsEps = 0.0D;
                }
                double mergedEps = ((double) strategy.merge(LocatorUtils.property(leftLocator, "eps", lhsEps), LocatorUtils.property(rightLocator, "eps", rhsEps), lhsEps, rhsEps));
                target.setEps(mergedEps);
            }
            {
                double lhsBias;
                if (leftObject.bias!= null) {
                    lhsBias = leftObject.getBias();
                } else {
                    lhsBias = 0.0D;
                }
                double rhsBias;
                if (rightObject.bias!= null) {
                    rhsBias = rightObject.getBias();
                } else {
                    rhsBias = 0.0D;
                }
                double mergedBias = ((double) strategy.merge(LocatorUtils.property(leftLocator, "bias", lhsBias), LocatorUtils.property(rightLocator, "bias", rhsBias), lhsBias, rhsBias));
                target.setBias(mergedBias);
            }
            {
                String lhsClassWeights;
                // An unset side contributes "" to the merge.
                lhsClassWeights = leftObject.getClassWeights();
                String rhsClassWeights;
                rhsClassWeights = rightObject.getClassWeights();
                String mergedClassWeights = ((String) strategy.merge(LocatorUtils.property(leftLocator, "classWeights", lhsClassWeights), LocatorUtils.property(rightLocator, "classWeights", rhsClassWeights), lhsClassWeights, rhsClassWeights));
                target.setClassWeights(mergedClassWeights);
            }
            {
                BigInteger lhsNFoldCrossValidation;
                // Both sides pass defaulted values, so an unset count takes part in the merge as
                // 0.
                lhsNFoldCrossValidation = leftObject.getNFoldCrossValidation();
                BigInteger rhsNFoldCrossValidation;
                rhsNFoldCrossValidation = rightObject.getNFoldCrossValidation();
                BigInteger mergedNFoldCrossValidation = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "nFoldCrossValidation", lhsNFoldCrossValidation), LocatorUtils.property(rightLocator, "nFoldCrossValidation", rhsNFoldCrossValidation), lhsNFoldCrossValidation, rhsNFoldCrossValidation));
                // After the merge, each of the seven properties has been assigned through its
                // setter.
                target.setNFoldCrossValidation(mergedNFoldCrossValidation);
            }
        }
    }

}
