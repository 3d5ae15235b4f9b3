/*
 * Holds one input segment's text and id, and gives it equality by value, hashing, text rendering,
 * copying and merging through jaxb2-basics strategies. The fields are filled by JAXB when reading
 * in_seg, or by copyTo and mergeFrom, which assign them directly. Only getters are public, so
 * callers can read a segment but cannot change it. Each method that takes no strategy hands off to
 * its overload with the default JAXB strategy and null locators, and each overload walks value,
 * then id.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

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
 * Binds in_seg: one input segment. The element's text is the sentence, and id is a string that is
 * written back unchanged as the id of the matching out_seg.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "in_seg")
public class InSeg implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Segment text taken from the element's content. With XmlValue, the id attribute may sit
	// alongside it, but no child elements may.
	@XmlValue
	private String value;
	// Marked required in the binding, but nothing in this class sets or checks it. An instance
	// built with new has a null id until something is copied or merged into it.
	@XmlAttribute(name = "id", required = true)
	private String id;

	public String getValue() {
		return value;
	}

	public String getId() {
		return id;
	}

	// A null or foreign object fails the type check before any field is read. Text is compared
	// before the id, so two segments with different text are unequal whatever their ids.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof InSeg)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final InSeg that = ((InSeg) object);
		{
			String lhsValue;
			lhsValue = this.getValue();
			String rhsValue;
			rhsValue = that.getValue();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "value", lhsValue), LocatorUtils.property(thatLocator, "value", rhsValue), lhsValue, rhsValue)) {
				return false;
			}
		}
		{
			String lhsId;
			lhsId = this.getId();
			String rhsId;
			rhsId = that.getId();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId)) {
				return false;
			}
		}
		return true;
	}

	// Passes null locators and the default strategy, so equality depends only on the two field
	// values.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds in value, then id, through the strategy. These are the same fields, in
	// the same order, as equals compares, so equal segments give equal codes.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			String theValue;
			theValue = this.getValue();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "value", theValue), currentHashCode, theValue);
		}
		{
			String theId;
			theId = this.getId();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId);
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

	// Appends to the caller's buffer and returns it, so several objects can be rendered into one
	// builder between the strategy's start and end markers.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			String theValue;
			theValue = this.getValue();
			strategy.appendField(locator, this, "value", buffer, theValue);
		}
		{
			String theId;
			theId = this.getId();
			strategy.appendField(locator, this, "id", buffer, theId);
		}
		return buffer;
	}

	// Returns a new InSeg filled by copyTo with the default copy strategy. Object.clone is never
	// called.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		// A null target gets a new instance. A target of another type comes back unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof InSeg) {
			final InSeg copy = ((InSeg) draftCopy);
			// A null source field sets the target's field to null, so copying onto an existing
			// InSeg never leaves its old text or id behind.
			if (this.value != null) {
				String sourceValue;
				sourceValue = this.getValue();
				String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue));
				copy.value = copyValue;
			} else {
				copy.value = null;
			}
			if (this.id != null) {
				String sourceId;
				sourceId = this.getId();
				String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
				copy.id = copyId;
			} else {
				copy.id = null;
			}
		}
		return draftCopy;
	}

	// Used by clone, and by copyTo when no target is given.
	@Override
	public Object createNewInstance() {
		return new InSeg();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a InSeg; left is cast without a check and must be one too.
		if (right instanceof InSeg) {
			// Both fields of this object are replaced by the strategy's merge of the left and
			// right values. Each pair is read before its field is written, so this may itself be
			// left or right.
			final InSeg target = this;
			final InSeg leftObject = ((InSeg) left);
			final InSeg rightObject = ((InSeg) right);
			{
				String lhsValue;
				lhsValue = leftObject.getValue();
				String rhsValue;
				rhsValue = rightObject.getValue();
				String mergedValue = ((String) strategy.merge(LocatorUtils.property(leftLocator, "value", lhsValue), LocatorUtils.property(rightLocator, "value", rhsValue), lhsValue, rhsValue));
				target.value = mergedValue;
			}
			{
				String lhsId;
				lhsId = leftObject.getId();
				String rhsId;
				rhsId = rightObject.getId();
				String mergedId = ((String) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId));
				target.id = mergedId;
			}
		}
	}
}
