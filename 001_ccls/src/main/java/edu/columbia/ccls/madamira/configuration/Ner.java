/*
 * Maps a container element holding a list of named-entity objects and gives it the same
 * strategy-driven value operations as its items. Each plain method hands a shared default strategy
 * and null locators to its strategy-taking form. The single field is a lazily created list, and
 * every operation reads an empty list as absent. An empty container therefore equals, hashes and
 * prints like a fresh one, and it copies or merges to a null list.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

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
 * Binds ner: the named entities of one segment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ne" })
@XmlRootElement(name = "ner")
public class Ner implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Field access with no @XmlElement maps this to repeated ne child elements; it stays null
	// until getNe or unmarshalling fills it.
	private List<Ne> ne;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Ne> getNe() {
		// Because of this lazy creation, a read through the getter leaves a non-null list; the
		// other methods test the field first so that they never allocate one.
		if (ne == null) {
			ne = new ArrayList<Ne>();
		}
		return this.ne;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof Ner)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Ner that = ((Ner) object);
		{
			List<Ne> lhsNe;
			// Empty and unset lists both become null here. For example, a Ner after getNe() with
			// nothing added equals new Ner().
			lhsNe = (((this.ne != null) && (!this.ne.isEmpty())) ? this.getNe() : null);
			List<Ne> rhsNe;
			rhsNe = (((that.ne != null) && (!that.ne.isEmpty())) ? that.getNe() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "ne", lhsNe), LocatorUtils.property(thatLocator, "ne", rhsNe), lhsNe, rhsNe)) {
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
		// Starts from 1 and folds in the one field; the same null-for-empty rule as equals keeps
		// equal containers hashing alike.
		int currentHashCode = 1;
		{
			List<Ne> theNe;
			theNe = (((this.ne != null) && (!this.ne.isEmpty())) ? this.getNe() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "ne", theNe), currentHashCode, theNe);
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
			List<Ne> theNe;
			theNe = (((this.ne != null) && (!this.ne.isEmpty())) ? this.getNe() : null);
			strategy.appendField(locator, this, "ne", buffer, theNe);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Returns Object, so callers cast to Ner; the fresh instance is filled by copyTo with the
		// default copy strategy.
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
		if (draftCopy instanceof Ner) {
			final Ner copy = ((Ner) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.ne != null) && (!this.ne.isEmpty())) {
				List<Ne> sourceNe;
				sourceNe = (((this.ne != null) && (!this.ne.isEmpty())) ? this.getNe() : null);
				@SuppressWarnings("unchecked")
				List<Ne> copyNe = ((List<Ne>) strategy.copy(LocatorUtils.property(locator, "ne", sourceNe), sourceNe));
				// Resetting before getNe gives the target a fresh list, so a reused target's old
				// entities are discarded rather than appended to. A null result from the strategy
				// leaves the list null.
				copy.ne = null;
				if (copyNe != null) {
					List<Ne> uniqueNel = copy.getNe();
					uniqueNel.addAll(copyNe);
				}
			} else {
				copy.ne = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new Ner();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Ner; left is cast without a check and must be one too.
		if (right instanceof Ner) {
			final Ner target = this;
			// Both operands are only read; the result is written into this.
			final Ner leftObject = ((Ner) left);
			final Ner rightObject = ((Ner) right);
			{
				List<Ne> lhsNe;
				lhsNe = (((leftObject.ne != null) && (!leftObject.ne.isEmpty())) ? leftObject.getNe() : null);
				List<Ne> rhsNe;
				rhsNe = (((rightObject.ne != null) && (!rightObject.ne.isEmpty())) ? rightObject.getNe() : null);
				@SuppressWarnings("unchecked")
				List<Ne> mergedNe = ((List<Ne>) strategy.merge(LocatorUtils.property(leftLocator, "ne", lhsNe), LocatorUtils.property(rightLocator, "ne", rhsNe), lhsNe, rhsNe));
				// The merged list replaces the target's entities. It is computed from left and
				// right before this reset, so a target that is also an operand still contributes
				// its old list.
				target.ne = null;
				if (mergedNe != null) {
					List<Ne> uniqueNel = target.getNe();
					uniqueNel.addAll(mergedNe);
				}
			}
		}
	}
}
