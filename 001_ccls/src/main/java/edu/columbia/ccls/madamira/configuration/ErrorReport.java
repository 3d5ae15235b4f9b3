/*
 * Holds an error report's message text and error type, and gives it equality by value, hashing,
 * text rendering, copying and merging through jaxb2-basics strategies. Each public method that
 * takes no strategy picks the default JAXB strategy for its job. It then hands off to the overload
 * that takes locators and a strategy, and that overload walks the two fields in a fixed order:
 * value, then errorType. The object is filled through its two setters, by JAXB when reading XML or
 * by code building a report to write. No getter is shown, so the overloads read the fields
 * directly.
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
 * Binds error_report, the root written in place of madamira_output when a request fails. The
 * element's text is the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "value" })
@XmlRootElement(name = "error_report")
public class ErrorReport implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Text content of the element. Because it uses XmlValue, JAXB lets this class carry attributes
	// beside it but no child elements.
	@XmlValue
	private String value;
	// Optional attribute. When it is null, JAXB leaves error_type out of the written element.
	@XmlAttribute(name = "error_type")
	private String errorType;

	public void setValue(String value) {
		this.value = value;
	}

	public void setErrorType(String value) {
		this.errorType = value;
	}

	// The type check comes first, so a null or foreign object is unequal before any field is read,
	// and identity then skips the field walk. Fields are compared in order and the first mismatch
	// returns false, so errorType is compared only when the two values match.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof ErrorReport)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final ErrorReport that = ((ErrorReport) object);
		{
			String lhsValue;
			lhsValue = this.value;
			String rhsValue;
			rhsValue = that.value;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "value", lhsValue), LocatorUtils.property(thatLocator, "value", rhsValue), lhsValue, rhsValue)) {
				return false;
			}
		}
		{
			String lhsErrorType;
			lhsErrorType = this.errorType;
			String rhsErrorType;
			rhsErrorType = that.errorType;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "errorType", lhsErrorType), LocatorUtils.property(thatLocator, "errorType", rhsErrorType), lhsErrorType, rhsErrorType)) {
				return false;
			}
		}
		return true;
	}

	// Passes null locators, so the strategy gets no path information. Equality is by field value,
	// not by identity.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds in value, then errorType, through the strategy. These are the same two
	// fields that equals compares, so equal reports give equal codes. Swapping the two blocks
	// would change the codes produced.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			String theValue;
			theValue = this.value;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "value", theValue), currentHashCode, theValue);
		}
		{
			String theErrorType;
			theErrorType = this.errorType;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "errorType", theErrorType), currentHashCode, theErrorType);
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

	// Writes into the caller's buffer and returns it, so several objects can be rendered into one
	// builder, each wrapped in the strategy's start and end markers.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			String theValue;
			theValue = this.value;
			strategy.appendField(locator, this, "value", buffer, theValue);
		}
		{
			String theErrorType;
			theErrorType = this.errorType;
			strategy.appendField(locator, this, "errorType", buffer, theErrorType);
		}
		return buffer;
	}

	// Returns a new ErrorReport filled by copyTo with the default copy strategy. Object.clone is
	// never called, so no CloneNotSupportedException can arise here.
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
		if (draftCopy instanceof ErrorReport) {
			final ErrorReport copy = ((ErrorReport) draftCopy);
			// A null source field is written as null straight into the target, which clears any
			// value an existing target held. The setter is used only for non-null copies.
			if (this.value != null) {
				String sourceValue;
				sourceValue = this.value;
				String copyValue = ((String) strategy.copy(LocatorUtils.property(locator, "value", sourceValue), sourceValue));
				copy.setValue(copyValue);
			} else {
				copy.value = null;
			}
			if (this.errorType != null) {
				String sourceErrorType;
				sourceErrorType = this.errorType;
				String copyErrorType = ((String) strategy.copy(LocatorUtils.property(locator, "errorType", sourceErrorType), sourceErrorType));
				copy.setErrorType(copyErrorType);
			} else {
				copy.errorType = null;
			}
		}
		return draftCopy;
	}

	// Used by clone, and by copyTo when no target is given. A subclass would have to override it
	// to get copies of its own type.
	@Override
	public Object createNewInstance() {
		return new ErrorReport();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a ErrorReport; left is cast without a check and must be one too.
		if (right instanceof ErrorReport) {
			// Each merged value comes from strategy.merge on the left and right values and is
			// written onto this object, which need not be left or right. Each pair is read before
			// its field is written, so this may itself be left or right.
			final ErrorReport target = this;
			final ErrorReport leftObject = ((ErrorReport) left);
			final ErrorReport rightObject = ((ErrorReport) right);
			{
				String lhsValue;
				lhsValue = leftObject.value;
				String rhsValue;
				rhsValue = rightObject.value;
				String mergedValue = ((String) strategy.merge(LocatorUtils.property(leftLocator, "value", lhsValue), LocatorUtils.property(rightLocator, "value", rhsValue), lhsValue, rhsValue));
				target.setValue(mergedValue);
			}
			{
				String lhsErrorType;
				lhsErrorType = leftObject.errorType;
				String rhsErrorType;
				rhsErrorType = rightObject.errorType;
				String mergedErrorType = ((String) strategy.merge(LocatorUtils.property(leftLocator, "errorType", lhsErrorType), LocatorUtils.property(rightLocator, "errorType", rhsErrorType), lhsErrorType, rhsErrorType));
				target.setErrorType(mergedErrorType);
			}
		}
	}
}
