/*
 * Maps the overall_vars XML element, whose content is made up entirely of five optional
 * attributes, and adds value equality, hashing, text rendering, copying and merging through the
 * jaxb2-basics strategy interfaces. An absent attribute is held as a null field, and each getter
 * substitutes a fixed default for null (TOP, Buckwalter, MSA, NONE, false). equals, hashCode,
 * toString and mergeFrom work on these defaulted getter values, while copyTo tests the raw fields,
 * so that an unset attribute stays unset in the copy. Each public no-strategy method fills in the
 * default JAXB strategy and null locators, then calls its strategy-taking overload.
 */
package edu.columbia.ccls.madamira.configuration;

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
 * The element has no child elements, so the empty XmlType lists no propOrder, and field access
 * binds the private fields directly, bypassing the getters and their defaults.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "overall_vars")
public class OverallVars
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * CollapsedStringAdapter trims leading and trailing whitespace and turns each inner whitespace
     * run into a single space on unmarshalling, so an attribute value of "  TOP  " is stored as
     * "TOP".
     */
    @XmlAttribute(name = "output_analyses")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String outputAnalyses;
    @XmlAttribute(name = "output_encoding")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String outputEncoding;
    @XmlAttribute(name = "dialect")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String dialect;
    @XmlAttribute(name = "morph_backoff")
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String morphBackoff;
    /**
     * A Boolean rather than a boolean, so that an absent attribute can be held as null and told
     * apart from an explicit false.
     */
    @XmlAttribute(name = "analyze_only")
    private Boolean analyzeOnly;

    /**
     * Falls back to "TOP" only while the field is null; an empty string read from XML is not null
     * and is returned as it is.
     */
    public String getOutputAnalyses() {
        if (outputAnalyses == null) {
            return "TOP";
        } else {
            return outputAnalyses;
        }
    }

    /**
     * Passing null restores the "TOP" default seen through the getter.
     */
    public void setOutputAnalyses(String value) {
        this.outputAnalyses = value;
    }

    /**
     * Falls back to "Buckwalter" while no output_encoding attribute has been set.
     */
    public String getOutputEncoding() {
        if (outputEncoding == null) {
            return "Buckwalter";
        } else {
            return outputEncoding;
        }
    }

    public void setOutputEncoding(String value) {
        this.outputEncoding = value;
    }

    /**
     * Falls back to "MSA" while no dialect attribute has been set.
     */
    public String getDialect() {
        if (dialect == null) {
            return "MSA";
        } else {
            return dialect;
        }
    }

    public void setDialect(String value) {
        this.dialect = value;
    }

    /**
     * Falls back to "NONE" while no morph_backoff attribute has been set.
     */
    public String getMorphBackoff() {
        if (morphBackoff == null) {
            return "NONE";
        } else {
            return morphBackoff;
        }
    }

    public void setMorphBackoff(String value) {
        this.morphBackoff = value;
    }

    /**
     * Unboxes the stored Boolean, treating an absent attribute as false.
     */
    public boolean isAnalyzeOnly() {
        if (analyzeOnly == null) {
            return false;
        } else {
            return analyzeOnly;
        }
    }

    public void setAnalyzeOnly(Boolean value) {
        this.analyzeOnly = value;
    }

    /**
     * Compares the getter values rather than the fields, so an unset attribute equals one set
     * explicitly to its default. For example, an instance with dialect null and one with dialect
     * "MSA" pass this comparison, and one with analyzeOnly null equals one with analyzeOnly false.
     * Returns at the first difference.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof OverallVars)) {
            return false;
        }
        // A null object fails the instanceof test above, so equals(null) returns false before this
        // identity check.
        if (this == object) {
            return true;
        }
        final OverallVars that = ((OverallVars) object);
        {
            String lhsOutputAnalyses;
            lhsOutputAnalyses = this.getOutputAnalyses();
            String rhsOutputAnalyses;
            rhsOutputAnalyses = that.getOutputAnalyses();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "outputAnalyses", lhsOutputAnalyses), LocatorUtils.property(thatLocator, "outputAnalyses", rhsOutputAnalyses), lhsOutputAnalyses, rhsOutputAnalyses)) {
                return false;
            }
        }
        {
            String lhsOutputEncoding;
            lhsOutputEncoding = this.getOutputEncoding();
            String rhsOutputEncoding;
            rhsOutputEncoding = that.getOutputEncoding();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "outputEncoding", lhsOutputEncoding), LocatorUtils.property(thatLocator, "outputEncoding", rhsOutputEncoding), lhsOutputEncoding, rhsOutputEncoding)) {
                return false;
            }
        }
        {
            String lhsDialect;
            lhsDialect = this.getDialect();
            String rhsDialect;
            rhsDialect = that.getDialect();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "dialect", lhsDialect), LocatorUtils.property(thatLocator, "dialect", rhsDialect), lhsDialect, rhsDialect)) {
                return false;
            }
        }
        {
            String lhsMorphBackoff;
            lhsMorphBackoff = this.getMorphBackoff();
            String rhsMorphBackoff;
            rhsMorphBackoff = that.getMorphBackoff();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "morphBackoff", lhsMorphBackoff), LocatorUtils.property(thatLocator, "morphBackoff", rhsMorphBackoff), lhsMorphBackoff, rhsMorphBackoff)) {
                return false;
            }
        }
        {
            boolean lhsAnalyzeOnly;
            // Gives the same result as isAnalyzeOnly alone (null becomes false), so the flag is
            // compared as a primitive boolean.
            lhsAnalyzeOnly = ((this.analyzeOnly!= null)?this.isAnalyzeOnly():false);
            boolean rhsAnalyzeOnly;
            rhsAnalyzeOnly = ((that.analyzeOnly!= null)?that.isAnalyzeOnly():false);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "analyzeOnly", lhsAnalyzeOnly), LocatorUtils.property(thatLocator, "analyzeOnly", rhsAnalyzeOnly), lhsAnalyzeOnly, rhsAnalyzeOnly)) {
                return false;
            }
        }
        return true;
    }

    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Hashes the same defaulted getter values as equals, starting from 1 and folding in the five
     * properties in the same order. This keeps hashing consistent with equals, so that null and
     * "MSA" dialects, for example, hash alike.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String theOutputAnalyses;
            theOutputAnalyses = this.getOutputAnalyses();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outputAnalyses", theOutputAnalyses), currentHashCode, theOutputAnalyses);
        }
        {
            String theOutputEncoding;
            theOutputEncoding = this.getOutputEncoding();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outputEncoding", theOutputEncoding), currentHashCode, theOutputEncoding);
        }
        {
            String theDialect;
            theDialect = this.getDialect();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "dialect", theDialect), currentHashCode, theDialect);
        }
        {
            String theMorphBackoff;
            theMorphBackoff = this.getMorphBackoff();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "morphBackoff", theMorphBackoff), currentHashCode, theMorphBackoff);
        }
        {
            boolean theAnalyzeOnly;
            theAnalyzeOnly = ((this.analyzeOnly!= null)?this.isAnalyzeOnly():false);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "analyzeOnly", theAnalyzeOnly), currentHashCode, theAnalyzeOnly);
        }
        return currentHashCode;
    }

    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    /**
     * The text shows the defaulted values, so it cannot show whether an attribute was absent or
     * set to its default.
     */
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
     * Each of the five properties is always listed, using the getter value, so an unset dialect
     * appears as MSA.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theOutputAnalyses;
            theOutputAnalyses = this.getOutputAnalyses();
            strategy.appendField(locator, this, "outputAnalyses", buffer, theOutputAnalyses);
        }
        {
            String theOutputEncoding;
            theOutputEncoding = this.getOutputEncoding();
            strategy.appendField(locator, this, "outputEncoding", buffer, theOutputEncoding);
        }
        {
            String theDialect;
            theDialect = this.getDialect();
            strategy.appendField(locator, this, "dialect", buffer, theDialect);
        }
        {
            String theMorphBackoff;
            theMorphBackoff = this.getMorphBackoff();
            strategy.appendField(locator, this, "morphBackoff", buffer, theMorphBackoff);
        }
        {
            boolean theAnalyzeOnly;
            theAnalyzeOnly = ((this.analyzeOnly!= null)?this.isAnalyzeOnly():false);
            strategy.appendField(locator, this, "analyzeOnly", buffer, theAnalyzeOnly);
        }
        return buffer;
    }

    /**
     * Builds the clone through createNewInstance and copyTo, so an unset attribute stays null in
     * the clone instead of being fixed at its default.
     */
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    /**
     * With a null target a fresh OverallVars is filled; a target of any other type is returned
     * unchanged. Each branch tests the raw field, not the getter, so a null field is copied as
     * null rather than as the default. That keeps an attribute that was absent in the source
     * absent in the copy.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy;
        if (target == null) {
            draftCopy = createNewInstance();
        } else {
            draftCopy = target;
        }
        if (draftCopy instanceof OverallVars) {
            final OverallVars copy = ((OverallVars) draftCopy);
            if (this.outputAnalyses != null) {
                String sourceOutputAnalyses;
                sourceOutputAnalyses = this.getOutputAnalyses();
                // The getter returns the field itself here, because the field is known to be
                // non-null, and the strategy produces the copied value.
                String copyOutputAnalyses = ((String) strategy.copy(LocatorUtils.property(locator, "outputAnalyses", sourceOutputAnalyses), sourceOutputAnalyses));
                copy.setOutputAnalyses(copyOutputAnalyses);
            } else {
                // Direct field assignment clears any value left on a reused target.
                copy.outputAnalyses = null;
            }
            if (this.outputEncoding != null) {
                String sourceOutputEncoding;
                sourceOutputEncoding = this.getOutputEncoding();
                String copyOutputEncoding = ((String) strategy.copy(LocatorUtils.property(locator, "outputEncoding", sourceOutputEncoding), sourceOutputEncoding));
                copy.setOutputEncoding(copyOutputEncoding);
            } else {
                copy.outputEncoding = null;
            }
            if (this.dialect != null) {
                String sourceDialect;
                sourceDialect = this.getDialect();
                String copyDialect = ((String) strategy.copy(LocatorUtils.property(locator, "dialect", sourceDialect), sourceDialect));
                copy.setDialect(copyDialect);
            } else {
                copy.dialect = null;
            }
            if (this.morphBackoff != null) {
                String sourceMorphBackoff;
                sourceMorphBackoff = this.getMorphBackoff();
                String copyMorphBackoff = ((String) strategy.copy(LocatorUtils.property(locator, "morphBackoff", sourceMorphBackoff), sourceMorphBackoff));
                copy.setMorphBackoff(copyMorphBackoff);
            } else {
                copy.morphBackoff = null;
            }
            if (this.analyzeOnly != null) {
                boolean sourceAnalyzeOnly;
                sourceAnalyzeOnly = ((this.analyzeOnly!= null)?this.isAnalyzeOnly():false);
                // The Boolean is unboxed and the strategy's boolean overload is used; the setter
                // boxes the result again, so the copy holds a non-null Boolean.
                boolean copyAnalyzeOnly = strategy.copy(LocatorUtils.property(locator, "analyzeOnly", sourceAnalyzeOnly), sourceAnalyzeOnly);
                copy.setAnalyzeOnly(copyAnalyzeOnly);
            } else {
                // Keeps the flag unset in the copy, so its getter still reports the default false
                // rather than an explicit value.
                copy.analyzeOnly = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new OverallVars();
    }

    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Stores the merged values on this object. Only right is type-checked: left is cast without a
     * check, so it must be a non-null OverallVars. Both sides are read through the getters, so the
     * strategy sees defaults in place of unset attributes; with dialect unset on both sides it
     * receives "MSA" twice.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof OverallVars) {
            final OverallVars target = this;
            final OverallVars leftObject = ((OverallVars) left);
            final OverallVars rightObject = ((OverallVars) right);
            {
                String lhsOutputAnalyses;
                lhsOutputAnalyses = leftObject.getOutputAnalyses();
                String rhsOutputAnalyses;
                rhsOutputAnalyses = rightObject.getOutputAnalyses();
                String mergedOutputAnalyses = ((String) strategy.merge(LocatorUtils.property(leftLocator, "outputAnalyses", lhsOutputAnalyses), LocatorUtils.property(rightLocator, "outputAnalyses", rhsOutputAnalyses), lhsOutputAnalyses, rhsOutputAnalyses));
                // The merged value is set explicitly, so a field that was unset on both inputs can
                // end up non-null here and would then be written as an attribute when marshalled,
                // unlike the result of copyTo.
                target.setOutputAnalyses(mergedOutputAnalyses);
            }
            {
                String lhsOutputEncoding;
                lhsOutputEncoding = leftObject.getOutputEncoding();
                String rhsOutputEncoding;
                rhsOutputEncoding = rightObject.getOutputEncoding();
                String mergedOutputEncoding = ((String) strategy.merge(LocatorUtils.property(leftLocator, "outputEncoding", lhsOutputEncoding), LocatorUtils.property(rightLocator, "outputEncoding", rhsOutputEncoding), lhsOutputEncoding, rhsOutputEncoding));
                target.setOutputEncoding(mergedOutputEncoding);
            }
            {
                String lhsDialect;
                lhsDialect = leftObject.getDialect();
                String rhsDialect;
                rhsDialect = rightObject.getDialect();
                String mergedDialect = ((String) strategy.merge(LocatorUtils.property(leftLocator, "dialect", lhsDialect), LocatorUtils.property(rightLocator, "dialect", rhsDialect), lhsDialect, rhsDialect));
                target.setDialect(mergedDialect);
            }
            {
                String lhsMorphBackoff;
                lhsMorphBackoff = leftObject.getMorphBackoff();
                String rhsMorphBackoff;
                rhsMorphBackoff = rightObject.getMorphBackoff();
                String mergedMorphBackoff = ((String) strategy.merge(LocatorUtils.property(leftLocator, "morphBackoff", lhsMorphBackoff), LocatorUtils.property(rightLocator, "morphBackoff", rhsMorphBackoff), lhsMorphBackoff, rhsMorphBackoff));
                target.setMorphBackoff(mergedMorphBackoff);
            }
            {
                boolean lhsAnalyzeOnly;
                // Same null-to-false rule as isAnalyzeOnly, so the strategy's boolean overload is
                // used.
                lhsAnalyzeOnly = ((leftObject.analyzeOnly!= null)?leftObject.isAnalyzeOnly():false);
                boolean rhsAnalyzeOnly;
                rhsAnalyzeOnly = ((rightObject.analyzeOnly!= null)?rightObject.isAnalyzeOnly():false);
                boolean mergedAnalyzeOnly = strategy.merge(LocatorUtils.property(leftLocator, "analyzeOnly", lhsAnalyzeOnly), LocatorUtils.property(rightLocator, "analyzeOnly", rhsAnalyzeOnly), lhsAnalyzeOnly, rhsAnalyzeOnly);
                // Boxing the merged boolean always leaves the target's flag non-null, even when
                // neither input had it set.
                target.setAnalyzeOnly(mergedAnalyzeOnly);
            }
        }
    }

}
