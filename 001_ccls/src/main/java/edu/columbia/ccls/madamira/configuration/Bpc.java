/*
 * Binds the bpc element, an ordered list of chunk children held in a list that is created on first
 * access. Equality, hashing, text form, copying and merging each map an empty list to null before
 * handing it to the jaxb2-basics strategy. A list that was never created and one that was created
 * but left empty therefore behave the same. The no-argument variants supply the default JAXB
 * strategies with null locators.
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
 * Binds bpc: the base phrase chunks of one segment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "chunk" })
@XmlRootElement(name = "bpc")
public class Bpc implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Null until getChunk, a copy or a merge creates it; the other methods test the field itself
	// rather than calling the getter, because the getter would create it.
	private List<Chunk> chunk;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Chunk> getChunk() {
		// Reading the list this way makes the field non-null for good, even if nothing is ever
		// added.
		if (chunk == null) {
			chunk = new ArrayList<Chunk>();
		}
		return this.chunk;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof Bpc)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Bpc that = ((Bpc) object);
		{
			List<Chunk> lhsChunk;
			// An empty list becomes null, so a Bpc whose list was fetched but never filled equals
			// a fresh Bpc whose list was never created.
			lhsChunk = (((this.chunk != null) && (!this.chunk.isEmpty())) ? this.getChunk() : null);
			List<Chunk> rhsChunk;
			rhsChunk = (((that.chunk != null) && (!that.chunk.isEmpty())) ? that.getChunk() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "chunk", lhsChunk), LocatorUtils.property(thatLocator, "chunk", rhsChunk), lhsChunk, rhsChunk)) {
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
		int currentHashCode = 1;
		{
			List<Chunk> theChunk;
			// Uses the same empty-as-null mapping as equals, so those two Bpc objects also hash
			// alike.
			theChunk = (((this.chunk != null) && (!this.chunk.isEmpty())) ? this.getChunk() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "chunk", theChunk), currentHashCode, theChunk);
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

	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			List<Chunk> theChunk;
			// The strategy is given null for an empty list, so an empty list and a missing one
			// print the same.
			theChunk = (((this.chunk != null) && (!this.chunk.isEmpty())) ? this.getChunk() : null);
			strategy.appendField(locator, this, "chunk", buffer, theChunk);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Copies into a fresh Bpc, so the result always has its own list.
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
		if (draftCopy instanceof Bpc) {
			final Bpc copy = ((Bpc) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.chunk != null) && (!this.chunk.isEmpty())) {
				List<Chunk> sourceChunk;
				sourceChunk = (((this.chunk != null) && (!this.chunk.isEmpty())) ? this.getChunk() : null);
				@SuppressWarnings("unchecked")
				List<Chunk> copyChunk = ((List<Chunk>) strategy.copy(LocatorUtils.property(locator, "chunk", sourceChunk), sourceChunk));
				// Clearing first means a reused target loses its old chunks instead of having the
				// copies appended after them.
				copy.chunk = null;
				if (copyChunk != null) {
					List<Chunk> uniqueChunkl = copy.getChunk();
					uniqueChunkl.addAll(copyChunk);
				}
			} else {
				// When the source has no chunks, any list the target already had is dropped too.
				copy.chunk = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		// Used by clone, and by copyTo when no target is given.
		return new Bpc();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Bpc; left is cast without a check and must be one too.
		if (right instanceof Bpc) {
			// Results go into this object, whichever objects are passed as left and right.
			final Bpc target = this;
			final Bpc leftObject = ((Bpc) left);
			final Bpc rightObject = ((Bpc) right);
			{
				List<Chunk> lhsChunk;
				// Empty inputs reach the strategy as null, so an empty left list and a missing one
				// merge the same way.
				lhsChunk = (((leftObject.chunk != null) && (!leftObject.chunk.isEmpty())) ? leftObject.getChunk() : null);
				List<Chunk> rhsChunk;
				rhsChunk = (((rightObject.chunk != null) && (!rightObject.chunk.isEmpty())) ? rightObject.getChunk() : null);
				@SuppressWarnings("unchecked")
				List<Chunk> mergedChunk = ((List<Chunk>) strategy.merge(LocatorUtils.property(leftLocator, "chunk", lhsChunk), LocatorUtils.property(rightLocator, "chunk", rhsChunk), lhsChunk, rhsChunk));
				// The target's list is replaced, not extended: afterwards it holds only the merged
				// chunks, and it stays null when the strategy returns null.
				target.chunk = null;
				if (mergedChunk != null) {
					List<Chunk> uniqueChunkl = target.getChunk();
					uniqueChunkl.addAll(mergedChunk);
				}
			}
		}
	}
}
