/*
 * Holds a scheme entry: a required alias attribute and an optional nested SchemeOverride element,
 * both filled by JAXB straight into the fields. The getters return the fields unchanged, so either
 * may be null. Equality, hashing, printing and merging pass those raw values to the strategy,
 * schemeOverride first and alias second. Copying tests each field for null and hands the nested
 * SchemeOverride to the copy strategy, so how deep that copy goes rests with the strategy. The
 * short forms supply the stock JAXB strategies and null locators.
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
 * Binds scheme: a token scheme named by its alias, optionally reshaped by a scheme_override.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "schemeOverride" })
@XmlRootElement(name = "scheme")
public class Scheme implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Left null when the element is absent; the getter then returns null, with no default.
	@XmlElement(name = "scheme_override")
	private SchemeOverride schemeOverride;
	// No CollapsedStringAdapter here, unlike ReqVariable's name, so whitespace around the alias
	// survives unmarshal and counts in equals and hashCode.
	@XmlAttribute(name = "alias", required = true)
	private String alias;

	public SchemeOverride getSchemeOverride() {
		return schemeOverride;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails the instanceof test, so equals(null) returns false before any
		// field is read.
		if (!(object instanceof Scheme)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Scheme that = ((Scheme) object);
		{
			SchemeOverride lhsSchemeOverride;
			// Both fields go to the strategy raw, so a missing override on either side is compared
			// as null.
			lhsSchemeOverride = this.getSchemeOverride();
			SchemeOverride rhsSchemeOverride;
			rhsSchemeOverride = that.getSchemeOverride();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "schemeOverride", lhsSchemeOverride), LocatorUtils.property(thatLocator, "schemeOverride", rhsSchemeOverride), lhsSchemeOverride, rhsSchemeOverride)) {
				return false;
			}
		}
		{
			String lhsAlias;
			lhsAlias = this.getAlias();
			String rhsAlias;
			rhsAlias = that.getAlias();
			// Equal overrides are not enough; the aliases must also match.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "alias", lhsAlias), LocatorUtils.property(thatLocator, "alias", rhsAlias), lhsAlias, rhsAlias)) {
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
		// Starts at 1 and folds in schemeOverride, then alias; swapping the two blocks changes the
		// hash of every instance while equals stays the same.
		int currentHashCode = 1;
		{
			SchemeOverride theSchemeOverride;
			theSchemeOverride = this.getSchemeOverride();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "schemeOverride", theSchemeOverride), currentHashCode, theSchemeOverride);
		}
		{
			String theAlias;
			theAlias = this.getAlias();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "alias", theAlias), currentHashCode, theAlias);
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
		// appendStart and appendEnd bracket the fields, so appendFields alone gives just the inner
		// part.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			SchemeOverride theSchemeOverride;
			theSchemeOverride = this.getSchemeOverride();
			strategy.appendField(locator, this, "schemeOverride", buffer, theSchemeOverride);
		}
		{
			String theAlias;
			theAlias = this.getAlias();
			strategy.appendField(locator, this, "alias", buffer, theAlias);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Cloning goes through copyTo on a fresh instance, so it follows the same null handling
		// and nested-object copying as copyTo.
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
		if (draftCopy instanceof Scheme) {
			final Scheme copy = ((Scheme) draftCopy);
			// The override is handed to the copy strategy rather than assigned, so whether copy
			// and source share one SchemeOverride rests with that strategy.
			if (this.schemeOverride != null) {
				SchemeOverride sourceSchemeOverride;
				sourceSchemeOverride = this.getSchemeOverride();
				SchemeOverride copySchemeOverride = ((SchemeOverride) strategy.copy(LocatorUtils.property(locator, "schemeOverride", sourceSchemeOverride), sourceSchemeOverride));
				copy.schemeOverride = copySchemeOverride;
			} else {
				// Clearing matters when target is an existing Scheme; its earlier override would
				// otherwise survive.
				copy.schemeOverride = null;
			}
			if (this.alias != null) {
				String sourceAlias;
				sourceAlias = this.getAlias();
				String copyAlias = ((String) strategy.copy(LocatorUtils.property(locator, "alias", sourceAlias), sourceAlias));
				copy.alias = copyAlias;
			} else {
				// A missing alias is carried over as null rather than rejected, even though the
				// attribute is marked required.
				copy.alias = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new Scheme();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Scheme; left is cast without a check and must be one too.
		if (right instanceof Scheme) {
			// Results go into this object, which need be neither left nor right.
			final Scheme target = this;
			final Scheme leftObject = ((Scheme) left);
			final Scheme rightObject = ((Scheme) right);
			{
				SchemeOverride lhsSchemeOverride;
				lhsSchemeOverride = leftObject.getSchemeOverride();
				SchemeOverride rhsSchemeOverride;
				rhsSchemeOverride = rightObject.getSchemeOverride();
				// The cast means a strategy result that is not a SchemeOverride throws
				// ClassCastException here instead of being stored.
				SchemeOverride mergedSchemeOverride = ((SchemeOverride) strategy.merge(LocatorUtils.property(leftLocator, "schemeOverride", lhsSchemeOverride), LocatorUtils.property(rightLocator, "schemeOverride", rhsSchemeOverride), lhsSchemeOverride, rhsSchemeOverride));
				target.schemeOverride = mergedSchemeOverride;
			}
			{
				String lhsAlias;
				lhsAlias = leftObject.getAlias();
				String rhsAlias;
				rhsAlias = rightObject.getAlias();
				// alias is merged with no default, so the strategy may get null from either side.
				String mergedAlias = ((String) strategy.merge(LocatorUtils.property(leftLocator, "alias", lhsAlias), LocatorUtils.property(rightLocator, "alias", rhsAlias), lhsAlias, rhsAlias));
				target.alias = mergedAlias;
			}
		}
	}
}
