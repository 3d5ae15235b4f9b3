/*
 * Maps a named-entity element to an object holding a token list and two attributes, and gives it
 * value operations built on jaxb2-basics strategies. Each plain method (equals, hashCode,
 * toString, clone, copyTo, mergeFrom) passes a shared default strategy and null locators to its
 * strategy-taking form. That form walks the fields in the fixed order tok, id, type. Every such
 * walk reads an empty token list as absent, so an empty list and an unset one compare, hash,
 * print, copy and merge alike.
 */
package edu.columbia.ccls.madamira.configuration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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
 * Binds ne: one named entity, its label and its tokens.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tok" })
@XmlRootElement(name = "ne")
public class Ne implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// With field access and no @XmlElement, this maps to repeated child elements named tok, the
	// one entry in propOrder; it stays null until getTok or unmarshalling fills it.
	private List<Tok> tok;
	// Required only in the schema sense: nothing in this class rejects a null id, and equals,
	// hashCode and copyTo all accept one.
	@XmlAttribute(name = "id", required = true)
	private BigInteger id;
	@XmlAttribute(name = "type")
	private String type;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Tok> getTok() {
		// Because of this lazy creation, even a read through the getter leaves a non-null list.
		// The other methods test the field first and call the getter only when the list is
		// non-empty, so comparing, hashing or printing never allocates.
		if (tok == null) {
			tok = new ArrayList<Tok>();
		}
		return this.tok;
	}

	public void setId(BigInteger value) {
		this.id = value;
	}

	public void setType(String value) {
		this.type = value;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails this test too, so equals(null) is false before the identity check
		// is reached.
		if (!(object instanceof Ne)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Ne that = ((Ne) object);
		{
			List<Tok> lhsTok;
			// The field is read first and the getter used only on the non-empty branch. For
			// example, a Ne whose list was created but left empty and one whose list was never
			// touched both give null here, and so they match.
			lhsTok = (((this.tok != null) && (!this.tok.isEmpty())) ? this.getTok() : null);
			List<Tok> rhsTok;
			rhsTok = (((that.tok != null) && (!that.tok.isEmpty())) ? that.getTok() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "tok", lhsTok), LocatorUtils.property(thatLocator, "tok", rhsTok), lhsTok, rhsTok)) {
				return false;
			}
		}
		{
			BigInteger lhsId;
			lhsId = this.id;
			BigInteger rhsId;
			rhsId = that.id;
			// id and type are passed as they are; under the default strategy a null matches only
			// another null.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId)) {
				return false;
			}
		}
		{
			String lhsType;
			lhsType = this.type;
			String rhsType;
			rhsType = that.type;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		// Uses the shared default strategy with no locators, the same pattern that hashCode,
		// toString and copyTo follow.
		return equals(null, null, object, strategy);
	}

	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		// Starts from 1 and folds each field into the running value in the order tok, id, type, so
		// reordering these blocks changes every hash. The same null-for-empty rule as equals keeps
		// equal objects hashing alike.
		int currentHashCode = 1;
		{
			List<Tok> theTok;
			theTok = (((this.tok != null) && (!this.tok.isEmpty())) ? this.getTok() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tok", theTok), currentHashCode, theTok);
		}
		{
			BigInteger theId;
			theId = this.id;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId);
		}
		{
			String theType;
			theType = this.type;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "type", theType), currentHashCode, theType);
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
		// append wraps the text from appendFields in the strategy's start and end markers; a
		// parent that calls append with its own locator and buffer nests this object's text inside
		// its own.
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
			List<Tok> theTok;
			theTok = (((this.tok != null) && (!this.tok.isEmpty())) ? this.getTok() : null);
			strategy.appendField(locator, this, "tok", buffer, theTok);
		}
		{
			BigInteger theId;
			theId = this.id;
			strategy.appendField(locator, this, "id", buffer, theId);
		}
		{
			String theType;
			theType = this.type;
			strategy.appendField(locator, this, "type", buffer, theType);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Returns Object, so callers cast to Ne; the new instance is filled by copyTo with the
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
		if (draftCopy instanceof Ne) {
			final Ne copy = ((Ne) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.tok != null) && (!this.tok.isEmpty())) {
				List<Tok> sourceTok;
				sourceTok = (((this.tok != null) && (!this.tok.isEmpty())) ? this.getTok() : null);
				@SuppressWarnings("unchecked")
				List<Tok> copyTok = ((List<Tok>) strategy.copy(LocatorUtils.property(locator, "tok", sourceTok), sourceTok));
				// Clearing the field before getTok makes the getter hand back a fresh list, so a
				// reused target drops its old tokens instead of collecting duplicates. If the
				// strategy returns null, the list stays null.
				copy.tok = null;
				if (copyTok != null) {
					List<Tok> uniqueTokl = copy.getTok();
					uniqueTokl.addAll(copyTok);
				}
			} else {
				copy.tok = null;
			}
			if (this.id != null) {
				BigInteger sourceId;
				sourceId = this.id;
				BigInteger copyId = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
				copy.setId(copyId);
			} else {
				// A null source field also clears the target, so a reused target mirrors the
				// source rather than keeping a stale id; type is handled the same way below.
				copy.id = null;
			}
			if (this.type != null) {
				String sourceType;
				sourceType = this.type;
				String copyType = ((String) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType));
				copy.setType(copyType);
			} else {
				copy.type = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new Ne();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Ne; left is cast without a check and must be one too.
		if (right instanceof Ne) {
			final Ne target = this;
			final Ne leftObject = ((Ne) left);
			final Ne rightObject = ((Ne) right);
			{
				List<Tok> lhsTok;
				lhsTok = (((leftObject.tok != null) && (!leftObject.tok.isEmpty())) ? leftObject.getTok() : null);
				List<Tok> rhsTok;
				rhsTok = (((rightObject.tok != null) && (!rightObject.tok.isEmpty())) ? rightObject.getTok() : null);
				@SuppressWarnings("unchecked")
				List<Tok> mergedTok = ((List<Tok>) strategy.merge(LocatorUtils.property(leftLocator, "tok", lhsTok), LocatorUtils.property(rightLocator, "tok", rhsTok), lhsTok, rhsTok));
				// The merged list replaces the target's tokens wholesale. It is computed from left
				// and right before this reset, so a target that is also left or right still
				// contributes its old list.
				target.tok = null;
				if (mergedTok != null) {
					List<Tok> uniqueTokl = target.getTok();
					uniqueTokl.addAll(mergedTok);
				}
			}
			{
				BigInteger lhsId;
				lhsId = leftObject.id;
				BigInteger rhsId;
				rhsId = rightObject.id;
				BigInteger mergedId = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId));
				// id and type are set from the strategy's result even when that result is null, so
				// the target keeps an earlier value only if the strategy returns it.
				target.setId(mergedId);
			}
			{
				String lhsType;
				lhsType = leftObject.type;
				String rhsType;
				rhsType = rightObject.type;
				String mergedType = ((String) strategy.merge(LocatorUtils.property(leftLocator, "type", lhsType), LocatorUtils.property(rightLocator, "type", rhsType), lhsType, rhsType));
				target.setType(mergedType);
			}
		}
	}
}
