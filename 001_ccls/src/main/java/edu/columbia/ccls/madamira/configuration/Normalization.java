/*
 * Maps an element whose only content is one required, whitespace-collapsed attribute, and gives it
 * equality, hashing, printing, copying and merging through jaxb2-basics strategies. There is no
 * setter. The value enters through unmarshalling, or copyTo and mergeFrom write it straight into
 * the field. Each plain method passes a shared default strategy and null locators to its
 * strategy-taking form.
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
 * Binds normalization: one normalization, named by its required type, that a token form turns on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "normalization")
public class Normalization implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	/**
	 * CollapsedStringAdapter trims the value on unmarshal and shrinks each inner run of whitespace
	 * to one space; for example, "  ab   cd " becomes "ab cd". Equality and hashing then see the
	 * collapsed form.
	 */
	@XmlAttribute(name = "type", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	private String type;

	/**
	 * Returns null when the attribute was absent from the input or the object was created empty.
	 */
	public String getType() {
		return type;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails this test as well, so equals(null) is false.
		if (!(object instanceof Normalization)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Normalization that = ((Normalization) object);
		{
			String lhsType;
			lhsType = this.getType();
			String rhsType;
			rhsType = that.getType();
			// With a single field, two Normalizations are equal exactly when the strategy finds
			// their type strings equal, with a null matching only another null under the default
			// strategy.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "type", lhsType), LocatorUtils.property(thatLocator, "type", rhsType), lhsType, rhsType)) {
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
		// Starts from 1 and folds in the one field, so equal types give equal hashes.
		int currentHashCode = 1;
		{
			String theType;
			theType = this.getType();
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
		append(null, buffer, strategy);
		// The result is the strategy's start marker, the type field and its end marker, built in
		// one buffer by append.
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
			String theType;
			theType = this.getType();
			strategy.appendField(locator, this, "type", buffer, theType);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Returns Object, so callers cast to Normalization.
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
		if (draftCopy instanceof Normalization) {
			final Normalization copy = ((Normalization) draftCopy);
			// A null source type clears the target's field rather than leaving a stale value in a
			// reused target.
			if (this.type != null) {
				String sourceType;
				sourceType = this.getType();
				String copyType = ((String) strategy.copy(LocatorUtils.property(locator, "type", sourceType), sourceType));
				// Written to the field directly because the class has no setter.
				copy.type = copyType;
			} else {
				copy.type = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new Normalization();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Normalization; left is cast without a check and must be one too.
		if (right instanceof Normalization) {
			final Normalization target = this;
			// Only right is type-checked above; a left of another type makes this cast throw.
			final Normalization leftObject = ((Normalization) left);
			final Normalization rightObject = ((Normalization) right);
			{
				String lhsType;
				lhsType = leftObject.getType();
				String rhsType;
				rhsType = rightObject.getType();
				String mergedType = ((String) strategy.merge(LocatorUtils.property(leftLocator, "type", lhsType), LocatorUtils.property(rightLocator, "type", rhsType), lhsType, rhsType));
				// The strategy's result overwrites the target's type even when it is null.
				target.type = mergedType;
			}
		}
	}
}
