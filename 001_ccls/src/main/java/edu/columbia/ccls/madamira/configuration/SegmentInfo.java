/*
 * Holds the extra data bound to a segment_info XML element: a preprocessed string plus Bpc and Ner
 * objects, which JAXB reads and writes straight from the fields in the order preprocessed, bpc,
 * ner. Equality, hashing, text output, copying and merging each walk the same three fields in that
 * order. Each wraps every value in a named property locator and hands the real work to a
 * jaxb2-commons strategy. The short overloads pick the library's default JAXB strategy with null
 * locators and forward to the full overloads, so a new field must be added to every walk to keep
 * them consistent.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 * Additional segment information
 *
 * <p>Java-klasse f&uuml;r anonymous complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "preprocessed",
    "bpc",
    "ner"
})
@XmlRootElement(name = "segment_info")
public class SegmentInfo implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

    // Any of the three may be null when the element is absent; every method below handles null by
    // passing it to the strategy or, in copyTo, by writing null directly.
    private String preprocessed;
    private Bpc bpc;
    private Ner ner;

    /**
     * Preprocessed segment
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPreprocessed() {
        return preprocessed;
    }

    /**
     * Legt den Wert der preprocessed-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPreprocessed(String value) {
        this.preprocessed = value;
    }

    /**
     * BPC information for segment
     *
     * @return
     *     possible object is
     *     {@link Bpc }
     *
     */
    public Bpc getBpc() {
        return bpc;
    }

    /**
     * Legt den Wert der bpc-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Bpc }
     *
     */
    public void setBpc(Bpc value) {
        this.bpc = value;
    }

    /**
     * NER information for segment
     *
     * @return
     *     possible object is
     *     {@link Ner }
     *
     */
    public Ner getNer() {
        return ner;
    }

    /**
     * Legt den Wert der ner-Eigenschaft fest.
     *
     * @param value
     *     allowed object is
     *     {@link Ner }
     *
     */
    public void setNer(Ner value) {
        this.ner = value;
    }

    // Compares field by field and stops at the first mismatch, so later fields are not visited
    // once one differs; the locators only label the path for the strategy.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // A null argument fails this instanceof test, so equals(null) returns false rather than
        // throwing; a subclass instance passes it.
        if (!(object instanceof SegmentInfo)) {
            return false;
        }
        // The identity shortcut sits after the type check, so comparing an object with itself
        // still costs one instanceof before returning true.
        if (this == object) {
            return true;
        }
        final edu.columbia.ccls.madamira.configuration.SegmentInfo that = ((edu.columbia.ccls.madamira.configuration.SegmentInfo) object);
        {
            String lhsPreprocessed;
            lhsPreprocessed = this.getPreprocessed();
            String rhsPreprocessed;
            rhsPreprocessed = that.getPreprocessed();
            // Null handling is left to the strategy, so two segments with null preprocessed values
            // are compared by its rules rather than by a null check here.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "preprocessed", lhsPreprocessed), LocatorUtils.property(thatLocator, "preprocessed", rhsPreprocessed), lhsPreprocessed, rhsPreprocessed)) {
                return false;
            }
        }
        {
            Bpc lhsBpc;
            lhsBpc = this.getBpc();
            Bpc rhsBpc;
            rhsBpc = that.getBpc();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "bpc", lhsBpc), LocatorUtils.property(thatLocator, "bpc", rhsBpc), lhsBpc, rhsBpc)) {
                return false;
            }
        }
        {
            Ner lhsNer;
            lhsNer = this.getNer();
            Ner rhsNer;
            rhsNer = that.getNer();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "ner", lhsNer), LocatorUtils.property(thatLocator, "ner", rhsNer), lhsNer, rhsNer)) {
                return false;
            }
        }
        return true;
    }

    // Uses the default JAXB equality strategy with no locators, matching hashCode() below, so
    // equal objects hash alike as long as both keep using the default strategies.
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts from 1 and folds each field into the running value in declaration order, so swapping
    // two field values changes the result even when the values themselves are equal.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String preprocessed;
            preprocessed = this.getPreprocessed();
            // The strategy receives the previous running hash and returns the combined one; each
            // later block builds on this result.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "preprocessed", preprocessed), currentHashCode, preprocessed);
        }
        {
            Bpc bpc;
            bpc = this.getBpc();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "bpc", bpc), currentHashCode, bpc);
        }
        {
            Ner ner;
            ner = this.getNer();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "ner", ner), currentHashCode, ner);
        }
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    // Builds the text through append with a fresh buffer, so the start and end markers of the
    // default strategy surround the three fields.
    @Override
    public String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    // Returns the same buffer it was given, letting an enclosing object's text output nest this
    // one inside its own.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Writes only the fields, without start or end markers, so a caller can reuse it inside its
    // own append.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String preprocessed;
            preprocessed = this.getPreprocessed();
            strategy.appendField(locator, this, "preprocessed", buffer, preprocessed);
        }
        {
            Bpc bpc;
            bpc = this.getBpc();
            strategy.appendField(locator, this, "bpc", buffer, bpc);
        }
        {
            Ner ner;
            ner = this.getNer();
            strategy.appendField(locator, this, "ner", buffer, ner);
        }
        return buffer;
    }

    // Builds the copy by hand through copyTo on a fresh instance rather than through Object.clone,
    // so the Cloneable interface is not what makes this work.
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // With a null target a new SegmentInfo is created and filled; a given target is filled in
    // place and returned.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of another type is returned untouched with no error, so callers should check
        // the result if they pass their own target.
        if (draftCopy instanceof edu.columbia.ccls.madamira.configuration.SegmentInfo) {
            final edu.columbia.ccls.madamira.configuration.SegmentInfo copy = ((edu.columbia.ccls.madamira.configuration.SegmentInfo) draftCopy);
            // Each non-null value is passed through the strategy's copy, so what the copy shares
            // with the source is decided by that strategy.
            if (this.preprocessed != null) {
                String sourcePreprocessed;
                sourcePreprocessed = this.getPreprocessed();
                String copyPreprocessed = ((String) strategy.copy(LocatorUtils.property(locator, "preprocessed", sourcePreprocessed), sourcePreprocessed));
                copy.setPreprocessed(copyPreprocessed);
            } else {
                // Writes the field directly instead of calling the setter, so a null source value
                // overwrites whatever the supplied target held.
                copy.preprocessed = null;
            }
            if (this.bpc != null) {
                Bpc sourceBpc;
                sourceBpc = this.getBpc();
                Bpc copyBpc = ((Bpc) strategy.copy(LocatorUtils.property(locator, "bpc", sourceBpc), sourceBpc));
                copy.setBpc(copyBpc);
            } else {
                copy.bpc = null;
            }
            if (this.ner != null) {
                Ner sourceNer;
                sourceNer = this.getNer();
                Ner copyNer = ((Ner) strategy.copy(LocatorUtils.property(locator, "ner", sourceNer), sourceNer));
                copy.setNer(copyNer);
            } else {
                copy.ner = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new edu.columbia.ccls.madamira.configuration.SegmentInfo();
    }

    // Merges two other objects into this one; this need not be either of them, and it receives the
    // merged values.
    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        // Nothing happens unless right is a SegmentInfo, but left is then cast without a check, so
        // left must also be a non-null SegmentInfo or the cast or getter call throws.
        if (right instanceof edu.columbia.ccls.madamira.configuration.SegmentInfo) {
            final edu.columbia.ccls.madamira.configuration.SegmentInfo target = this;
            final edu.columbia.ccls.madamira.configuration.SegmentInfo leftObject = ((edu.columbia.ccls.madamira.configuration.SegmentInfo) left);
            final edu.columbia.ccls.madamira.configuration.SegmentInfo rightObject = ((edu.columbia.ccls.madamira.configuration.SegmentInfo) right);
            {
                String lhsPreprocessed;
                lhsPreprocessed = leftObject.getPreprocessed();
                String rhsPreprocessed;
                rhsPreprocessed = rightObject.getPreprocessed();
                String mergedPreprocessed = ((String) strategy.merge(LocatorUtils.property(leftLocator, "preprocessed", lhsPreprocessed), LocatorUtils.property(rightLocator, "preprocessed", rhsPreprocessed), lhsPreprocessed, rhsPreprocessed));
                // The strategy chooses between or combines the left and right values; the result
                // replaces this object's field even when both inputs were null.
                target.setPreprocessed(mergedPreprocessed);
            }
            {
                Bpc lhsBpc;
                lhsBpc = leftObject.getBpc();
                Bpc rhsBpc;
                rhsBpc = rightObject.getBpc();
                Bpc mergedBpc = ((Bpc) strategy.merge(LocatorUtils.property(leftLocator, "bpc", lhsBpc), LocatorUtils.property(rightLocator, "bpc", rhsBpc), lhsBpc, rhsBpc));
                target.setBpc(mergedBpc);
            }
            {
                Ner lhsNer;
                lhsNer = leftObject.getNer();
                Ner rhsNer;
                rhsNer = rightObject.getNer();
                Ner mergedNer = ((Ner) strategy.merge(LocatorUtils.property(leftLocator, "ner", lhsNer), LocatorUtils.property(rightLocator, "ner", rhsNer), lhsNer, rhsNer));
                target.setNer(mergedNer);
            }
        }
    }

}
