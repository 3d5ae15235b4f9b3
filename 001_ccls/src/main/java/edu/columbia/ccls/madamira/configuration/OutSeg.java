/*
 * Maps one out_seg XML element, holding a segment_info child, a word_info child and an id
 * attribute, and gives it value equality, hashing, text rendering, copying and merging through the
 * jaxb2-basics strategy interfaces. Each public no-strategy method (equals, hashCode, toString,
 * clone, copyTo, mergeFrom) fills in the library's default JAXB strategy and null locators, then
 * calls its strategy-taking overload. Each of those overloads walks the three properties in the
 * same order (segmentInfo, wordInfo, id) and passes each value to the strategy together with a
 * locator naming the property. No state is shared beyond the three fields, and no method needs to
 * be called before another.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 * Field access makes JAXB read and write the private fields directly, bypassing the setters, and
 * propOrder fixes segment_info to be written before word_info.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "segmentInfo",
    "wordInfo"
})
@XmlRootElement(name = "out_seg")
public class OutSeg
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    // required only marks the element in the schema; unvalidated unmarshalling or a setter call
    // can still leave it null, and every method below accepts null for each of the three fields.
    @XmlElement(name = "segment_info", required = true)
    private SegmentInfo segmentInfo;
    @XmlElement(name = "word_info", required = true)
    private WordInfo wordInfo;
    // Carried as the id attribute of out_seg rather than as a child element.
    @XmlAttribute(name = "id", required = true)
    private String id;
    

    public SegmentInfo getSegmentInfo() {
        return segmentInfo;
    }

    public void setSegmentInfo(SegmentInfo value) {
        this.segmentInfo = value;
    }

    public WordInfo getWordInfo() {
        return wordInfo;
    }

    public void setWordInfo(WordInfo value) {
        this.wordInfo = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    // Returns false at the first property the strategy reports as different, so a later property
    // is not examined once an earlier one differs.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        if (!(object instanceof OutSeg)) {
            return false;
        }
        // A null object already failed the instanceof test above, so equals(null) is false, and
        // only non-null OutSeg objects reach this identity shortcut.
        if (this == object) {
            return true;
        }
        final OutSeg that = ((OutSeg) object);
        {
            SegmentInfo leftSegmentInfo;
            leftSegmentInfo = this.getSegmentInfo();
            SegmentInfo rightSegmentInfo;
            rightSegmentInfo = that.getSegmentInfo();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "segmentInfo", leftSegmentInfo), LocatorUtils.property(thatLocator, "segmentInfo", rightSegmentInfo), leftSegmentInfo, rightSegmentInfo)) {
                return false;
            }
        }
        {
            WordInfo leftWordInfo;
            leftWordInfo = this.getWordInfo();
            WordInfo rightWordInfo;
            rightWordInfo = that.getWordInfo();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "wordInfo", leftWordInfo), LocatorUtils.property(thatLocator, "wordInfo", rightWordInfo), leftWordInfo, rightWordInfo)) {
                return false;
            }
        }
        {
            String leftId;
            leftId = this.getId();
            String rightId;
            rightId = that.getId();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "id", leftId), LocatorUtils.property(thatLocator, "id", rightId), leftId, rightId)) {
                return false;
            }
        }
        return true;
    }

    // Null locators are passed because the comparison starts at this root object rather than
    // inside a parent graph.
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    // Starts at 1 and lets the strategy fold in each property in turn, in the same order and over
    // the same three properties as equals. Any property added to equals must be added here too, or
    // equal objects may hash differently.
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            SegmentInfo theSegmentInfo;
            theSegmentInfo = this.getSegmentInfo();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "segmentInfo", theSegmentInfo), currentHashCode, theSegmentInfo);
        }
        {
            WordInfo theWordInfo;
            theWordInfo = this.getWordInfo();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "wordInfo", theWordInfo), currentHashCode, theWordInfo);
        }
        {
            String theId;
            theId = this.getId();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId);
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

    // The strategy writes the opening and closing parts around the field list, and the same buffer
    // is returned so that calls can be chained.
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    // Each property is passed to the strategy by name, even when null, so the text shows an unset
    // field rather than leaving it out.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            SegmentInfo theSegmentInfo;
            theSegmentInfo = this.getSegmentInfo();
            strategy.appendField(locator, this, "segmentInfo", buffer, theSegmentInfo);
        }
        {
            WordInfo theWordInfo;
            theWordInfo = this.getWordInfo();
            strategy.appendField(locator, this, "wordInfo", buffer, theWordInfo);
        }
        {
            String theId;
            theId = this.getId();
            strategy.appendField(locator, this, "id", buffer, theId);
        }
        return buffer;
    }

    // Builds the clone through createNewInstance and copyTo rather than Object.clone, so it works
    // with whatever copying the default copy strategy performs on the nested objects.
    public Object clone() {
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // With a null target a fresh OutSeg is filled; otherwise the given target is filled in place
    // and returned.
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy;
        if (target == null) {
            draftCopy = createNewInstance();
        } else {
            draftCopy = target;
        }
        // A target that is not an OutSeg is returned untouched, with no fields copied and no
        // exception.
        if (draftCopy instanceof OutSeg) {
            final OutSeg copy = ((OutSeg) draftCopy);
            if (this.segmentInfo != null) {
                SegmentInfo sourceSegmentInfo;
                sourceSegmentInfo = this.getSegmentInfo();
                SegmentInfo copySegmentInfo = ((SegmentInfo) strategy.copy(LocatorUtils.property(locator, "segmentInfo", sourceSegmentInfo), sourceSegmentInfo));
                copy.setSegmentInfo(copySegmentInfo);
            } else {
                // Writing null straight into the field clears any value the reused target already
                // held, so the copy mirrors this object exactly.
                copy.segmentInfo = null;
            }
            if (this.wordInfo != null) {
                WordInfo sourceWordInfo;
                sourceWordInfo = this.getWordInfo();
                WordInfo copyWordInfo = ((WordInfo) strategy.copy(LocatorUtils.property(locator, "wordInfo", sourceWordInfo), sourceWordInfo));
                copy.setWordInfo(copyWordInfo);
            } else {
                copy.wordInfo = null;
            }
            if (this.id != null) {
                String sourceId;
                sourceId = this.getId();
                String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
                copy.setId(copyId);
            } else {
                copy.id = null;
            }
        }
        return draftCopy;
    }

    public Object createNewInstance() {
        return new OutSeg();
    }

    public void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    // The merged values are stored on this object, which does not have to be either left or right.
    // Only right is type-checked: left is cast without a check, so it must be a non-null OutSeg or
    // the cast or the getter calls below will throw.
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof OutSeg) {
            final OutSeg target = this;
            final OutSeg leftObject = ((OutSeg) left);
            final OutSeg rightObject = ((OutSeg) right);
            {
                SegmentInfo lhsSegmentInfo;
                lhsSegmentInfo = leftObject.getSegmentInfo();
                SegmentInfo rhsSegmentInfo;
                rhsSegmentInfo = rightObject.getSegmentInfo();
                // The strategy receives both sides, null or not, and chooses the merged value;
                // this code stores whatever it returns.
                SegmentInfo mergedSegmentInfo = ((SegmentInfo) strategy.merge(LocatorUtils.property(leftLocator, "segmentInfo", lhsSegmentInfo), LocatorUtils.property(rightLocator, "segmentInfo", rhsSegmentInfo), lhsSegmentInfo, rhsSegmentInfo));
                target.setSegmentInfo(mergedSegmentInfo);
            }
            {
                WordInfo lhsWordInfo;
                lhsWordInfo = leftObject.getWordInfo();
                WordInfo rhsWordInfo;
                rhsWordInfo = rightObject.getWordInfo();
                WordInfo mergedWordInfo = ((WordInfo) strategy.merge(LocatorUtils.property(leftLocator, "wordInfo", lhsWordInfo), LocatorUtils.property(rightLocator, "wordInfo", rhsWordInfo), lhsWordInfo, rhsWordInfo));
                target.setWordInfo(mergedWordInfo);
            }
            {
                String lhsId;
                lhsId = leftObject.getId();
                String rhsId;
                rhsId = rightObject.getId();
                String mergedId = ((String) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId));
                target.setId(mergedId);
            }
        }
    }

}
