/*
 * Maps the output-document element, a list of segment objects plus an optional string id, and
 * gives it strategy-driven equality, hashing, printing, copying and merging. Each plain method
 * passes a shared default strategy and null locators to its strategy-taking form. That form walks
 * the fields in the order outSeg, id. Every walk reads an empty segment list as absent, so a
 * document whose list was created but left empty behaves like one whose list was never touched.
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
 * Binds out_doc: the output document, a list of out_seg segments under the id of the input
 * document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "outSeg" })
@XmlRootElement(name = "out_doc")
public class OutDoc implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// @XmlElement renames the Java field to the out_seg element; without it, the element name
	// would default to outSeg.
	@XmlElement(name = "out_seg")
	private List<OutSeg> outSeg;
	// Optional attribute held as a plain string; it may be null, and every operation below accepts
	// that.
	@XmlAttribute(name = "id")
	private String id;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<OutSeg> getOutSeg() {
		// Because of this lazy creation, a read through the getter leaves a non-null list; the
		// other methods test the field first so that they never allocate one.
		if (outSeg == null) {
			outSeg = new ArrayList<OutSeg>();
		}
		return this.outSeg;
	}

	public void setId(String value) {
		this.id = value;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails this test too, so equals(null) is false before the identity check.
		if (!(object instanceof OutDoc)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final OutDoc that = ((OutDoc) object);
		{
			List<OutSeg> lhsOutSeg;
			// Empty and unset lists both become null. For example, new OutDoc() equals an OutDoc
			// after getOutSeg() with nothing added, as long as the ids match.
			lhsOutSeg = (((this.outSeg != null) && (!this.outSeg.isEmpty())) ? this.getOutSeg() : null);
			List<OutSeg> rhsOutSeg;
			rhsOutSeg = (((that.outSeg != null) && (!that.outSeg.isEmpty())) ? that.getOutSeg() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "outSeg", lhsOutSeg), LocatorUtils.property(thatLocator, "outSeg", rhsOutSeg), lhsOutSeg, rhsOutSeg)) {
				return false;
			}
		}
		{
			String lhsId;
			lhsId = this.id;
			String rhsId;
			rhsId = that.id;
			// The id is compared as it is; under the default strategy a null id matches only
			// another null.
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

	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		// Starts from 1 and folds in outSeg, then id, so swapping the blocks changes every hash.
		// The null-for-empty rule matches equals so that equal documents hash alike.
		int currentHashCode = 1;
		{
			List<OutSeg> theOutSeg;
			theOutSeg = (((this.outSeg != null) && (!this.outSeg.isEmpty())) ? this.getOutSeg() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outSeg", theOutSeg), currentHashCode, theOutSeg);
		}
		{
			String theId;
			theId = this.id;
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
		// append wraps the field text from appendFields in the strategy's start and end markers.
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			List<OutSeg> theOutSeg;
			theOutSeg = (((this.outSeg != null) && (!this.outSeg.isEmpty())) ? this.getOutSeg() : null);
			strategy.appendField(locator, this, "outSeg", buffer, theOutSeg);
		}
		{
			String theId;
			theId = this.id;
			strategy.appendField(locator, this, "id", buffer, theId);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Returns Object, so callers cast to OutDoc; the fresh instance is filled by copyTo with
		// the default copy strategy.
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
		if (draftCopy instanceof OutDoc) {
			final OutDoc copy = ((OutDoc) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.outSeg != null) && (!this.outSeg.isEmpty())) {
				List<OutSeg> sourceOutSeg;
				sourceOutSeg = (((this.outSeg != null) && (!this.outSeg.isEmpty())) ? this.getOutSeg() : null);
				@SuppressWarnings("unchecked")
				List<OutSeg> copyOutSeg = ((List<OutSeg>) strategy.copy(LocatorUtils.property(locator, "outSeg", sourceOutSeg), sourceOutSeg));
				// Resetting before getOutSeg gives the target a fresh list, so a reused target's
				// old segments are dropped instead of being appended to. A null result from the
				// strategy leaves the list null.
				copy.outSeg = null;
				if (copyOutSeg != null) {
					List<OutSeg> uniqueOutSegl = copy.getOutSeg();
					uniqueOutSegl.addAll(copyOutSeg);
				}
			} else {
				copy.outSeg = null;
			}
			if (this.id != null) {
				String sourceId;
				sourceId = this.id;
				String copyId = ((String) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
				copy.setId(copyId);
			} else {
				// A null source id also clears the target, so a reused target does not keep a
				// stale id.
				copy.id = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new OutDoc();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a OutDoc; left is cast without a check and must be one too.
		if (right instanceof OutDoc) {
			final OutDoc target = this;
			// Only right is type-checked above; a left of another type makes this cast throw.
			final OutDoc leftObject = ((OutDoc) left);
			final OutDoc rightObject = ((OutDoc) right);
			{
				List<OutSeg> lhsOutSeg;
				lhsOutSeg = (((leftObject.outSeg != null) && (!leftObject.outSeg.isEmpty())) ? leftObject.getOutSeg() : null);
				List<OutSeg> rhsOutSeg;
				rhsOutSeg = (((rightObject.outSeg != null) && (!rightObject.outSeg.isEmpty())) ? rightObject.getOutSeg() : null);
				@SuppressWarnings("unchecked")
				List<OutSeg> mergedOutSeg = ((List<OutSeg>) strategy.merge(LocatorUtils.property(leftLocator, "outSeg", lhsOutSeg), LocatorUtils.property(rightLocator, "outSeg", rhsOutSeg), lhsOutSeg, rhsOutSeg));
				// The merged list replaces the target's segments wholesale. It is computed from
				// left and right before the reset, so a target that is also an operand still
				// contributes its old list.
				target.outSeg = null;
				if (mergedOutSeg != null) {
					List<OutSeg> uniqueOutSegl = target.getOutSeg();
					uniqueOutSegl.addAll(mergedOutSeg);
				}
			}
			{
				String lhsId;
				lhsId = leftObject.id;
				String rhsId;
				rhsId = rightObject.id;
				String mergedId = ((String) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId));
				// The id is set from the strategy's result even when that result is null, so an
				// earlier target id survives only if the strategy returns it.
				target.setId(mergedId);
			}
		}
	}
}
