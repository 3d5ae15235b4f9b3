/*
 * Binds a split_term_spec XML element whose single required term attribute names an existing term
 * to be split. JAXB reads and writes the field directly and collapses its whitespace on reading.
 * Equality, hashing, text output, copying and merging each pass that one value, labelled with a
 * property locator, to a jaxb2-commons strategy. Their short overloads use the library's default
 * JAXB strategy with null locators and forward to the full overloads.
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
 * Information about an existing term that should be (manually) split
 *
 * <p>Java-klasse f&uuml;r anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "split_term_spec")
public class SplitTermSpec implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

    /**
     * On unmarshal the adapter trims the attribute and squeezes inner whitespace runs to one
     * space, so " foo   bar " is stored as "foo bar". required only affects the schema mapping;
     * the field can still be null in memory if set that way or built with new.
     */
    @XmlAttribute(name = "term", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    private String term;

    /**
     * Ruft den Wert der term-Eigenschaft ab.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTerm() {
        return term;
    }

    /**
     * Legt den Wert der term-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTerm(String value) {
        this.term = value;
    }

    /**
     * Returns false for null or any non-SplitTermSpec, true for the same instance, and otherwise
     * leaves the term comparison, null cases included, to the strategy.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof SplitTermSpec)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final SplitTermSpec that = ((SplitTermSpec) object);
        {
            String lhsTerm;
            lhsTerm = this.getTerm();
            String rhsTerm;
            rhsTerm = that.getTerm();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "term", lhsTerm), LocatorUtils.property(thatLocator, "term", rhsTerm), lhsTerm, rhsTerm)) {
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

    /**
     * Starts from 1 and folds in the term through the strategy; with only one field the result
     * depends on that term alone.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String term;
            term = this.getTerm();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "term", term), currentHashCode, term);
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    /**
     * Wraps the single term field in the default strategy's start and end markers.
     */
    @Override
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
            String term;
            term = this.getTerm();
            strategy.appendField(locator, this, "term", buffer, term);
        }
        return buffer;
    }

    /**
     * Delegates to copyTo on a fresh instance instead of Object.clone.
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
     * A null target gets a new instance; a target of another type comes back unchanged; otherwise
     * the term is copied through the strategy, or written as null directly when the source term is
     * null.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof SplitTermSpec) {
            final SplitTermSpec copy = ((SplitTermSpec) draftCopy);
            if (this.term != null) {
                String sourceTerm;
                sourceTerm = this.getTerm();
                String copyTerm = ((String) strategy.copy(LocatorUtils.property(locator, "term", sourceTerm), sourceTerm));
                copy.setTerm(copyTerm);
            } else {
                copy.term = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new SplitTermSpec();
    }

    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Only acts when right is a SplitTermSpec; left is then cast unchecked and must be a non-null
     * SplitTermSpec. The merged term is stored on this object, which need not be left or right.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof SplitTermSpec) {
            final SplitTermSpec target = this;
            final SplitTermSpec leftObject = ((SplitTermSpec) left);
            final SplitTermSpec rightObject = ((SplitTermSpec) right);
            {
                String lhsTerm;
                lhsTerm = leftObject.getTerm();
                String rhsTerm;
                rhsTerm = rightObject.getTerm();
                String mergedTerm = ((String) strategy.merge(LocatorUtils.property(leftLocator, "term", lhsTerm), LocatorUtils.property(rightLocator, "term", rhsTerm), lhsTerm, rhsTerm));
                target.setTerm(mergedTerm);
            }
        }
    }

}
