/*
 * Holds one requested output variable as a name and a boolean switch, both read from XML
 * attributes. JAXB sets the fields directly and the getters return them unchanged. Equality,
 * hashing, printing, copying and merging all walk the two fields in the same order, name then
 * value. Each short form supplies the stock JAXB strategy and null locators to its full form.
 * There are no setters, so apart from unmarshalling the fields change only through copyTo into an
 * instance or mergeFrom.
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
 * Binds req_variable: one named output request switched on or off. Both attributes are required,
 * so a validated document never leaves name null, and value is a primitive that reads false when
 * it was never set.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "req_variable")
public class ReqVariable implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	/**
	 * CollapsedStringAdapter trims and squeezes inner whitespace runs on unmarshal, so " a  b "
	 * reads as "a b", and equals and hashCode see that collapsed text.
	 */
	@XmlAttribute(name = "name", required = true)
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	private String name;
	/**
	 * A primitive, so an instance built in code without unmarshalling reports false, and there is
	 * no absent state to preserve when copying.
	 */
	@XmlAttribute(name = "value", required = true)
	private boolean value;

	public String getName() {
		return name;
	}

	public boolean isValue() {
		return value;
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails the instanceof test, so equals(null) returns false before any
		// field is read.
		if (!(object instanceof ReqVariable)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final ReqVariable that = ((ReqVariable) object);
		{
			String lhsName;
			// No default is substituted, so a name left null reaches the strategy as null.
			lhsName = this.getName();
			String rhsName;
			rhsName = that.getName();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "name", lhsName), LocatorUtils.property(thatLocator, "name", rhsName), lhsName, rhsName)) {
				return false;
			}
		}
		{
			// Equal names alone are not enough; the switch must match too, so the same variable
			// turned on in one object and off in the other gives unequal objects.
			boolean lhsValue;
			lhsValue = this.isValue();
			boolean rhsValue;
			rhsValue = that.isValue();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "value", lhsValue), LocatorUtils.property(thatLocator, "value", rhsValue), lhsValue, rhsValue)) {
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
		// Starts at 1 and folds in name, then value; swapping the two blocks changes the hash of
		// every instance while equals stays the same.
		int currentHashCode = 1;
		{
			String theName;
			theName = this.getName();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), currentHashCode, theName);
		}
		{
			boolean theValue;
			theValue = this.isValue();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "value", theValue), currentHashCode, theValue);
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
			String theName;
			theName = this.getName();
			strategy.appendField(locator, this, "name", buffer, theName);
		}
		{
			boolean theValue;
			theValue = this.isValue();
			strategy.appendField(locator, this, "value", buffer, theValue);
		}
		return buffer;
	}

	@Override
	public Object clone() {
		// Cloning goes through copyTo on a fresh instance, not Object.clone, so no super.clone
		// call takes place.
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
		if (draftCopy instanceof ReqVariable) {
			final ReqVariable copy = ((ReqVariable) draftCopy);
			// name is copied only when set; otherwise the target's name is cleared, so copying
			// into an existing instance never leaves its old name behind.
			if (this.name != null) {
				String sourceName;
				sourceName = this.getName();
				String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName));
				copy.name = copyName;
			} else {
				copy.name = null;
			}
			{
				// value has no null state, so it always overwrites the target's value.
				boolean sourceValue;
				sourceValue = this.isValue();
				boolean copyValue = strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue);
				copy.value = copyValue;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new ReqVariable();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a ReqVariable; left is cast without a check and must be one too.
		if (right instanceof ReqVariable) {
			// Results go into this object, which need be neither left nor right.
			final ReqVariable target = this;
			final ReqVariable leftObject = ((ReqVariable) left);
			final ReqVariable rightObject = ((ReqVariable) right);
			{
				String lhsName;
				lhsName = leftObject.getName();
				String rhsName;
				rhsName = rightObject.getName();
				// Unlike the Preprocessing merge, no default stands in for a missing name, so the
				// strategy may receive null from either side.
				String mergedName = ((String) strategy.merge(LocatorUtils.property(leftLocator, "name", lhsName), LocatorUtils.property(rightLocator, "name", rhsName), lhsName, rhsName));
				target.name = mergedName;
			}
			{
				boolean lhsValue;
				lhsValue = leftObject.isValue();
				boolean rhsValue;
				rhsValue = rightObject.isValue();
				boolean mergedValue = strategy.merge(LocatorUtils.property(leftLocator, "value", lhsValue), LocatorUtils.property(rightLocator, "value", rhsValue), lhsValue, rhsValue);
				target.value = mergedValue;
			}
		}
	}
}
