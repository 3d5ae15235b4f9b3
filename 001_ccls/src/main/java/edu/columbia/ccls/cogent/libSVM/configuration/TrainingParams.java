/*
 * Holds seven optional training settings, five numbers and two yes/no flags, bound to attributes
 * of a training_params XML element. It gives them value-based equality, hashing, text output,
 * copying and merging through the jaxb2-commons strategy interfaces. A field stays null when its
 * attribute is absent, and its getter then returns a fixed default: 100.0, 0.001, 1.0, 0.5 and 0.1
 * for the numbers, true for shrinking and false for probability. Equals, hashCode, toString and
 * merge skip those defaults and read an absent number as 0.0 and an absent flag as false, while
 * copyTo keeps absent fields null. Each no-locator overload passes the stock JAXB strategy and
 * null locators to the full overload.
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
 * FIELD access binds the private boxed fields directly, so JAXB never calls the defaulting
 * getters. An absent attribute leaves its field null, and a null field is left out when
 * marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "training_params")
public class TrainingParams
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * Each field is boxed so that an absent attribute (null) stays distinct from an explicit value
     * such as 0.0 or false. The getters below hide that difference, and the other methods handle
     * it as noted on each.
     */
    @XmlAttribute(name = "cache_size")
    private Double cacheSize;
    @XmlAttribute(name = "eps")
    private Double eps;
    /**
     * Only the annotation decides the XML attribute name, here C_parameter with a capital C,
     * whatever the Java field is called.
     */
    @XmlAttribute(name = "C_parameter")
    private Double cParameter;
    @XmlAttribute(name = "nu_parameter")
    private Double nuParameter;
    @XmlAttribute(name = "p_parameter")
    private Double pParameter;
    @XmlAttribute(name = "shrinking")
    private Boolean shrinking;
    @XmlAttribute(name = "probability")
    private Boolean probability;

    /**
     * Returns 100.0 when the attribute was absent. That default exists only here: equals,
     * hashCode, toString and merge read the same absent field as 0.0.
     */
    public double getCacheSize() {
        if (cacheSize == null) {
            return  100.0;
        } else {
            return cacheSize;
        }
    }

    /**
     * Null makes the value absent again, so the getter falls back to 100.0.
     */
    public void setCacheSize(Double value) {
        this.cacheSize = value;
    }

    /**
     * An absent eps gives 0.001; the other methods still read it as 0.0.
     */
    public double getEps() {
        if (eps == null) {
            return  0.001;
        } else {
            return eps;
        }
    }

    public void setEps(Double value) {
        this.eps = value;
    }

    /**
     * An absent value gives 1.0; the other methods still read it as 0.0.
     */
    public double getCParameter() {
        if (cParameter == null) {
            return  1.0;
        } else {
            return cParameter;
        }
    }

    public void setCParameter(Double value) {
        this.cParameter = value;
    }

    /**
     * An absent value gives 0.5; the other methods still read it as 0.0.
     */
    public double getNuParameter() {
        if (nuParameter == null) {
            return  0.5;
        } else {
            return nuParameter;
        }
    }

    public void setNuParameter(Double value) {
        this.nuParameter = value;
    }

    /**
     * An absent value gives 0.1; the other methods still read it as 0.0.
     */
    public double getPParameter() {
        if (pParameter == null) {
            return  0.1;
        } else {
            return pParameter;
        }
    }

    public void setPParameter(Double value) {
        this.pParameter = value;
    }

    /**
     * An absent value gives true. This is the only flag whose getter default differs from the
     * false used for it elsewhere, so an unset object reports true here yet compares equal to one
     * with shrinking set to false.
     */
    public boolean isShrinking() {
        if (shrinking == null) {
            return true;
        } else {
            return shrinking;
        }
    }

    /**
     * Null restores the true default in isShrinking, while equals, hashCode and toString read it
     * as false.
     */
    public void setShrinking(Boolean value) {
        this.shrinking = value;
    }

    /**
     * An absent value gives false, the same value the other methods use for it, so an unset flag
     * and an explicit false behave alike everywhere except in copyTo.
     */
    public boolean isProbability() {
        if (probability == null) {
            return false;
        } else {
            return probability;
        }
    }

    public void setProbability(Boolean value) {
        this.probability = value;
    }

    /**
     * Compares the seven fields in declaration order through the strategy and returns at the first
     * mismatch; null or any other type is unequal. An absent number is compared as 0.0 and an
     * absent flag as false. For example, an object with no cache_size equals one with cacheSize
     * set to 0.0 but not one set to 100.0, even though getCacheSize() returns 100.0 for the first.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof TrainingParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final TrainingParams that = ((TrainingParams) object);
        {
            double lhsCacheSize;
            // The null test comes before the getter, so the getter's 100.0 default is bypassed and
            // 0.0 is compared instead.
            lhsCacheSize = ((this.cacheSize!= null)?this.getCacheSize():0.0D);
            double rhsCacheSize;
            rhsCacheSize = ((that.cacheSize!= null)?that.getCacheSize():0.0D);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "cacheSize", lhsCacheSize), LocatorUtils.property(thatLocator, "cacheSize", rhsCacheSize), lhsCacheSize, rhsCacheSize)) {
                return false;
            }
        }
        {
            double lhsEps;
            // Same pattern: an absent eps is compared as 0.0, not as the getter's 0.001.
            lhsEps = ((this.eps!= null)?this.getEps():0.0D);
            double rhsEps;
            rhsEps = ((that.eps!= null)?that.getEps():0.0D);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "eps", lhsEps), LocatorUtils.property(thatLocator, "eps", rhsEps), lhsEps, rhsEps)) {
                return false;
            }
        }
        {
            double lhsCParameter;
            lhsCParameter = ((this.cParameter!= null)?this.getCParameter():0.0D);
            double rhsCParameter;
            rhsCParameter = ((that.cParameter!= null)?that.getCParameter():0.0D);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "cParameter", lhsCParameter), LocatorUtils.property(thatLocator, "cParameter", rhsCParameter), lhsCParameter, rhsCParameter)) {
                return false;
            }
        }
        {
            double lhsNuParameter;
            lhsNuParameter = ((this.nuParameter!= null)?this.getNuParameter():0.0D);
            double rhsNuParameter;
            rhsNuParameter = ((that.nuParameter!= null)?that.getNuParameter():0.0D);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "nuParameter", lhsNuParameter), LocatorUtils.property(thatLocator, "nuParameter", rhsNuParameter), lhsNuParameter, rhsNuParameter)) {
                return false;
            }
        }
        {
            double lhsPParameter;
            lhsPParameter = ((this.pParameter!= null)?this.getPParameter():0.0D);
            double rhsPParameter;
            rhsPParameter = ((that.pParameter!= null)?that.getPParameter():0.0D);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "pParameter", lhsPParameter), LocatorUtils.property(thatLocator, "pParameter", rhsPParameter), lhsPParameter, rhsPParameter)) {
                return false;
            }
        }
        {
            boolean lhsShrinking;
            // An absent shrinking enters the comparison as false, although isShrinking() would
            // report true for it.
            lhsShrinking = ((this.shrinking!= null)?this.isShrinking():false);
            boolean rhsShrinking;
            rhsShrinking = ((that.shrinking!= null)?that.isShrinking():false);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "shrinking", lhsShrinking), LocatorUtils.property(thatLocator, "shrinking", rhsShrinking), lhsShrinking, rhsShrinking)) {
                return false;
            }
        }
        {
            boolean lhsProbability;
            lhsProbability = ((this.probability!= null)?this.isProbability():false);
            boolean rhsProbability;
            rhsProbability = ((that.probability!= null)?that.isProbability():false);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "probability", lhsProbability), LocatorUtils.property(thatLocator, "probability", rhsProbability), lhsProbability, rhsProbability)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the stock JAXB equality strategy with null locators.
     */
    @Override
    public boolean equals(final Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Starts from 1 and folds in each field in the same order as equals, reading absent values the
     * same way (0.0 or false), so objects that are equal under equals get equal hashes. Reordering
     * these blocks changes every resulting hash value.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            double theCacheSize;
            theCacheSize = ((this.cacheSize!= null)?this.getCacheSize():0.0D);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "cacheSize", theCacheSize), currentHashCode, theCacheSize);
        }
        {
            double theEps;
            theEps = ((this.eps!= null)?this.getEps():0.0D);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "eps", theEps), currentHashCode, theEps);
        }
        {
            double theCParameter;
            theCParameter = ((this.cParameter!= null)?this.getCParameter():0.0D);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "cParameter", theCParameter), currentHashCode, theCParameter);
        }
        {
            double theNuParameter;
            theNuParameter = ((this.nuParameter!= null)?this.getNuParameter():0.0D);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "nuParameter", theNuParameter), currentHashCode, theNuParameter);
        }
        {
            double thePParameter;
            thePParameter = ((this.pParameter!= null)?this.getPParameter():0.0D);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "pParameter", thePParameter), currentHashCode, thePParameter);
        }
        {
            boolean theShrinking;
            // An absent shrinking hashes as false, matching equals rather than isShrinking().
            theShrinking = ((this.shrinking!= null)?this.isShrinking():false);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "shrinking", theShrinking), currentHashCode, theShrinking);
        }
        {
            boolean theProbability;
            theProbability = ((this.probability!= null)?this.isProbability():false);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "probability", theProbability), currentHashCode, theProbability);
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    /**
     * Uses the stock text strategy; appendFields writes each field in declaration order between
     * the start and end markers.
     */
    @Override
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    /**
     * Wraps the field text in the strategy's start and end markers; calling appendFields alone
     * gives only the fields.
     */
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    /**
     * Prints absent values as 0.0 or false rather than the getter defaults, so an empty object
     * shows cacheSize as 0.0 although getCacheSize() would return 100.0.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            double theCacheSize;
            theCacheSize = ((this.cacheSize!= null)?this.getCacheSize():0.0D);
            strategy.appendField(locator, this, "cacheSize", buffer, theCacheSize);
        }
        {
            double theEps;
            theEps = ((this.eps!= null)?this.getEps():0.0D);
            strategy.appendField(locator, this, "eps", buffer, theEps);
        }
        {
            double theCParameter;
            theCParameter = ((this.cParameter!= null)?this.getCParameter():0.0D);
            strategy.appendField(locator, this, "cParameter", buffer, theCParameter);
        }
        {
            double theNuParameter;
            theNuParameter = ((this.nuParameter!= null)?this.getNuParameter():0.0D);
            strategy.appendField(locator, this, "nuParameter", buffer, theNuParameter);
        }
        {
            double thePParameter;
            thePParameter = ((this.pParameter!= null)?this.getPParameter():0.0D);
            strategy.appendField(locator, this, "pParameter", buffer, thePParameter);
        }
        {
            boolean theShrinking;
            theShrinking = ((this.shrinking!= null)?this.isShrinking():false);
            strategy.appendField(locator, this, "shrinking", buffer, theShrinking);
        }
        {
            boolean theProbability;
            theProbability = ((this.probability!= null)?this.isProbability():false);
            strategy.appendField(locator, this, "probability", buffer, theProbability);
        }
        return buffer;
    }

    /**
     * Goes through copyTo on a fresh instance instead of super.clone(), so absent fields stay null
     * in the clone.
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
     * A null target gets a new instance, and any non-TrainingParams target comes back unchanged.
     * Each field is handled on its own: a set value passes through the strategy's copy and is
     * stored boxed, and an absent one is written as null. The copy therefore keeps the same absent
     * and present pattern, and its getters return the same defaults.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof TrainingParams) {
            final TrainingParams copy = ((TrainingParams) draftCopy);
            if (this.cacheSize!= null) {
                double sourceCacheSize;
                // Inside this branch the field is non-null, so the getter returns the stored
                // value, never its 100.0 default.
                sourceCacheSize = ((this.cacheSize!= null)?this.getCacheSize():0.0D);
                double copyCacheSize = ((double) strategy.copy(LocatorUtils.property(locator, "cacheSize", sourceCacheSize), sourceCacheSize));
                copy.setCacheSize(copyCacheSize);
            } else {
                // Writes null directly, so a reused target loses any value it held for this field.
                copy.cacheSize = null;
            }
            if (this.eps!= null) {
                double sourceEps;
                sourceEps = ((this.eps!= null)?this.getEps():0.0D);
                double copyEps = ((double) strategy.copy(LocatorUtils.property(locator, "eps", sourceEps), sourceEps));
                copy.setEps(copyEps);
            } else {
                copy.eps = null;
            }
            if (this.cParameter!= null) {
                double sourceCParameter;
                sourceCParameter = ((this.cParameter!= null)?this.getCParameter():0.0D);
                double copyCParameter = ((double) strategy.copy(LocatorUtils.property(locator, "cParameter", sourceCParameter), sourceCParameter));
                copy.setCParameter(copyCParameter);
            } else {
                copy.cParameter = null;
            }
            if (this.nuParameter!= null) {
                double sourceNuParameter;
                sourceNuParameter = ((this.nuParameter!= null)?this.getNuParameter():0.0D);
                double copyNuParameter = ((double) strategy.copy(LocatorUtils.property(locator, "nuParameter", sourceNuParameter), sourceNuParameter));
                copy.setNuParameter(copyNuParameter);
            } else {
                copy.nuParameter = null;
            }
            if (this.pParameter!= null) {
                double sourcePParameter;
                sourcePParameter = ((this.pParameter!= null)?this.getPParameter():0.0D);
                double copyPParameter = ((double) strategy.copy(LocatorUtils.property(locator, "pParameter", sourcePParameter), sourcePParameter));
                copy.setPParameter(copyPParameter);
            } else {
                copy.pParameter = null;
            }
            if (this.shrinking!= null) {
                boolean sourceShrinking;
                // Inside this branch shrinking is set, so the copied value is the stored flag and
                // not the getter's true default.
                sourceShrinking = ((this.shrinking!= null)?this.isShrinking():false);
                boolean copyShrinking = ((boolean) strategy.copy(LocatorUtils.property(locator, "shrinking", sourceShrinking), sourceShrinking));
                copy.setShrinking(copyShrinking);
            } else {
                copy.shrinking = null;
            }
            if (this.probability!= null) {
                boolean sourceProbability;
                sourceProbability = ((this.probability!= null)?this.isProbability():false);
                boolean copyProbability = ((boolean) strategy.copy(LocatorUtils.property(locator, "probability", sourceProbability), sourceProbability));
                copy.setProbability(copyProbability);
            } else {
                // As with the other fields, an absent flag stays absent in the copy rather than
                // becoming false.
                copy.probability = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new TrainingParams();
    }

    /**
     * Uses the stock JAXB merge strategy with null locators and stores the result in this object.
     */
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Runs only when right is a TrainingParams. Left is cast and read without a check, so it must
     * be a non-null TrainingParams as well. For each field, both sides are read with absent as 0.0
     * or false, the strategy chooses the value, and the result is set as a concrete value, so no
     * field is null afterwards. For example, if the strategy keeps the 0.0 read for a cache_size
     * absent on both sides, getCacheSize() then returns 0.0, not 100.0.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof TrainingParams) {
            final TrainingParams target = this;
            final TrainingParams leftObject = ((TrainingParams) left);
            final TrainingParams rightObject = ((TrainingParams) right);
            {
                double lhsCacheSize;
                lhsCacheSize = ((leftObject.cacheSize!= null)?leftObject.getCacheSize():0.0D);
                double rhsCacheSize;
                rhsCacheSize = ((rightObject.cacheSize!= null)?rightObject.getCacheSize():0.0D);
                target.setCacheSize(((double) strategy.merge(LocatorUtils.property(leftLocator, "cacheSize", lhsCacheSize), LocatorUtils.property(rightLocator, "cacheSize", rhsCacheSize), lhsCacheSize, rhsCacheSize)));
            }
            {
                double lhsEps;
                lhsEps = ((leftObject.eps!= null)?leftObject.getEps():0.0D);
                double rhsEps;
                rhsEps = ((rightObject.eps!= null)?rightObject.getEps():0.0D);
                target.setEps(((double) strategy.merge(LocatorUtils.property(leftLocator, "eps", lhsEps), LocatorUtils.property(rightLocator, "eps", rhsEps), lhsEps, rhsEps)));
            }
            {
                double lhsCParameter;
                lhsCParameter = ((leftObject.cParameter!= null)?leftObject.getCParameter():0.0D);
                double rhsCParameter;
                rhsCParameter = ((rightObject.cParameter!= null)?rightObject.getCParameter():0.0D);
                target.setCParameter(((double) strategy.merge(LocatorUtils.property(leftLocator, "cParameter", lhsCParameter), LocatorUtils.property(rightLocator, "cParameter", rhsCParameter), lhsCParameter, rhsCParameter)));
            }
            {
                double lhsNuParameter;
                lhsNuParameter = ((leftObject.nuParameter!= null)?leftObject.getNuParameter():0.0D);
                double rhsNuParameter;
                rhsNuParameter = ((rightObject.nuParameter!= null)?rightObject.getNuParameter():0.0D);
                target.setNuParameter(((double) strategy.merge(LocatorUtils.property(leftLocator, "nuParameter", lhsNuParameter), LocatorUtils.property(rightLocator, "nuParameter", rhsNuParameter), lhsNuParameter, rhsNuParameter)));
            }
            {
                double lhsPParameter;
                lhsPParameter = ((leftObject.pParameter!= null)?leftObject.getPParameter():0.0D);
                double rhsPParameter;
                rhsPParameter = ((rightObject.pParameter!= null)?rightObject.getPParameter():0.0D);
                target.setPParameter(((double) strategy.merge(LocatorUtils.property(leftLocator, "pParameter", lhsPParameter), LocatorUtils.property(rightLocator, "pParameter", rhsPParameter), lhsPParameter, rhsPParameter)));
            }
            {
                boolean lhsShrinking;
                lhsShrinking = ((leftObject.shrinking!= null)?leftObject.isShrinking():false);
                boolean rhsShrinking;
                rhsShrinking = ((rightObject.shrinking!= null)?rightObject.isShrinking():false);
                // An absent shrinking on either side enters the merge as false, not the true that
                // isShrinking() would report.
                target.setShrinking(((boolean) strategy.merge(LocatorUtils.property(leftLocator, "shrinking", lhsShrinking), LocatorUtils.property(rightLocator, "shrinking", rhsShrinking), lhsShrinking, rhsShrinking)));
            }
            {
                boolean lhsProbability;
                lhsProbability = ((leftObject.probability!= null)?leftObject.isProbability():false);
                boolean rhsProbability;
                rhsProbability = ((rightObject.probability!= null)?rightObject.isProbability():false);
                target.setProbability(((boolean) strategy.merge(LocatorUtils.property(leftLocator, "probability", lhsProbability), LocatorUtils.property(rightLocator, "probability", rhsProbability), lhsProbability, rhsProbability)));
            }
        }
    }

}
