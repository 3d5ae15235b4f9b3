/*
 * Holds a document id and its ordered list of segments, and gives it equality by value, hashing,
 * text rendering, deep copying and merging through jaxb2-basics strategies. Every method that
 * reads the list treats a null list and an empty one alike, passing null to the strategy. So a
 * document that never had segments equals one whose list was created and left empty. The field is
 * checked before getInSeg is called, so equals, hashCode and toString never create a list as a
 * side effect. Copy and merge rebuild the target's list instead of reusing it.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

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
 * Binds in_doc: the input document, a list of in_seg segments under an optional id.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "inSeg" })
@XmlRootElement(name = "in_doc")
public class InDoc implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Null until JAXB reads an in_seg or getInSeg is called. Segments keep their document order.
	@XmlElement(name = "in_seg")
	private List<InSeg> inSeg;
	// Optional attribute, so it is null when the input gives no id.
	@XmlAttribute(name = "id")
	private String id;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<InSeg> getInSeg() {
		if (inSeg == null) {
			inSeg = new ArrayList<InSeg>();
		}
		return this.inSeg;
	}

	public String getId() {
		return id;
	}

	// Example: one document with inSeg null and another with an empty list both yield null on each
	// side, so they compare equal when their ids match. The list is compared before the id, and a
	// list mismatch returns false without reading the ids.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof InDoc)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final InDoc that = ((InDoc) object);
		{
			List<InSeg> lhsInSeg;
			lhsInSeg = (((this.inSeg != null) && (!this.inSeg.isEmpty())) ? this.getInSeg() : null);
			List<InSeg> rhsInSeg;
			rhsInSeg = (((that.inSeg != null) && (!that.inSeg.isEmpty())) ? that.getInSeg() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inSeg", lhsInSeg), LocatorUtils.property(thatLocator, "inSeg", rhsInSeg), lhsInSeg, rhsInSeg)) {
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

	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Uses the same null-for-empty rule as equals, so the two documents in that example also give
	// equal codes. Starting from 1, the list is folded in before the id.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			List<InSeg> theInSeg;
			theInSeg = (((this.inSeg != null) && (!this.inSeg.isEmpty())) ? this.getInSeg() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inSeg", theInSeg), currentHashCode, theInSeg);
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

	// Writes into the caller's buffer and returns it, wrapping the fields in the strategy's start
	// and end markers.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// An empty list is rendered as null, so the printed form follows the same rule as equality.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			List<InSeg> theInSeg;
			theInSeg = (((this.inSeg != null) && (!this.inSeg.isEmpty())) ? this.getInSeg() : null);
			strategy.appendField(locator, this, "inSeg", buffer, theInSeg);
		}
		{
			String theId;
			theId = this.getId();
			strategy.appendField(locator, this, "id", buffer, theId);
		}
		return buffer;
	}

	// Returns a new InDoc filled by copyTo with the default copy strategy. Object.clone is never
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
		if (draftCopy instanceof InDoc) {
			final InDoc copy = ((InDoc) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.inSeg != null) && (!this.inSeg.isEmpty())) {
				List<InSeg> sourceInSeg;
				sourceInSeg = (((this.inSeg != null) && (!this.inSeg.isEmpty())) ? this.getInSeg() : null);
				@SuppressWarnings("unchecked")
				List<InSeg> copyInSeg = ((List<InSeg>) strategy.copy(LocatorUtils.property(locator, "inSeg", sourceInSeg), sourceInSeg));
				// Clearing the target's list first makes getInSeg create a new one. So when the
				// target is an existing InDoc, its old segments are dropped rather than kept ahead
				// of the copies.
				copy.inSeg = null;
				if (copyInSeg != null) {
					List<InSeg> uniqueInSegl = copy.getInSeg();
					uniqueInSegl.addAll(copyInSeg);
				}
			} else {
				copy.inSeg = null;
			}
			// The id is assigned directly since there is no setter. A null source id clears the
			// target's id.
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

	@Override
	public Object createNewInstance() {
		return new InDoc();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a InDoc; left is cast without a check and must be one too.
		if (right instanceof InDoc) {
			// Both merged results are computed from left and right before the matching field of
			// this object is overwritten, so merging works even when this is left or right.
			final InDoc target = this;
			final InDoc leftObject = ((InDoc) left);
			final InDoc rightObject = ((InDoc) right);
			{
				List<InSeg> lhsInSeg;
				lhsInSeg = (((leftObject.inSeg != null) && (!leftObject.inSeg.isEmpty())) ? leftObject.getInSeg() : null);
				List<InSeg> rhsInSeg;
				rhsInSeg = (((rightObject.inSeg != null) && (!rightObject.inSeg.isEmpty())) ? rightObject.getInSeg() : null);
				@SuppressWarnings("unchecked")
				List<InSeg> mergedInSeg = ((List<InSeg>) strategy.merge(LocatorUtils.property(leftLocator, "inSeg", lhsInSeg), LocatorUtils.property(rightLocator, "inSeg", rhsInSeg), lhsInSeg, rhsInSeg));
				// Clearing the list and refilling it through getInSeg puts the merged segments
				// into a fresh list owned by this object. A null merge result leaves the list
				// absent, so a later getInSeg returns a new empty list.
				target.inSeg = null;
				if (mergedInSeg != null) {
					List<InSeg> uniqueInSegl = target.getInSeg();
					uniqueInSegl.addAll(mergedInSeg);
				}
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
