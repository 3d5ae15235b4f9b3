/*
 * Binds a madamira_output XML element whose single required child is out_doc. Equality, hashing,
 * text output, copying and merging each reduce to the one outDoc field, handled through a
 * jaxb2-commons strategy. The no-argument overloads supply the JAXB singleton strategy and a null
 * locator before calling the full overload.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 * Field access lets JAXB fill outDoc directly without calling setOutDoc.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "outDoc" })
@XmlRootElement(name = "madamira_output")
public class MadamiraOutput implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Marked required for the XML mapping, but nothing in this class stops it from being null.
	@XmlElement(name = "out_doc", required = true)
	private OutDoc outDoc;

	public OutDoc getOutDoc() {
		return outDoc;
	}

	public void setOutDoc(OutDoc value) {
		this.outDoc = value;
	}
	
	// A null or non-MadamiraOutput argument yields false. Otherwise the result is the strategy's
	// verdict on the two outDoc values.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof MadamiraOutput)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final MadamiraOutput that = ((MadamiraOutput) object);
		{
			OutDoc lhsOutDoc;
			lhsOutDoc = this.getOutDoc();
			OutDoc rhsOutDoc;
			rhsOutDoc = that.getOutDoc();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "outDoc", lhsOutDoc), LocatorUtils.property(thatLocator, "outDoc", rhsOutDoc), lhsOutDoc, rhsOutDoc)) {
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

	// With one field, the hash is the strategy's fold of outDoc into the seed 1.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			OutDoc theOutDoc;
			theOutDoc = this.getOutDoc();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "outDoc", theOutDoc), currentHashCode, theOutDoc);
			
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Produces the opening, the outDoc field and the closing through append, using the JAXB
	// to-string strategy.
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
			OutDoc theOutDoc;
			theOutDoc = this.getOutDoc();
			strategy.appendField(locator, this, "outDoc", buffer, theOutDoc);
		}
		return buffer;
	}

	// Returns a new instance that holds a strategy copy of outDoc, or a null outDoc when this one
	// has none.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// A target of another type is returned unchanged, and a null target is replaced by a new
	// instance. A null outDoc is written through directly, so the target's old value is cleared.
	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof MadamiraOutput) {
			final MadamiraOutput copy = ((MadamiraOutput) draftCopy);
			
			if (this.outDoc != null) {
				OutDoc sourceOutDoc;
				sourceOutDoc = this.getOutDoc();
				OutDoc copyOutDoc = ((OutDoc) strategy.copy(LocatorUtils.property(locator, "outDoc", sourceOutDoc), sourceOutDoc));
				copy.setOutDoc(copyOutDoc);
			} else {
				copy.outDoc = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new MadamiraOutput();
	}
	
	// Writes the merge result into this instance, not into left or right.
	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	// Ignores the call unless right is a MadamiraOutput. Left must then be a non-null
	// MadamiraOutput, since it is cast and read without a check.
	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		if (right instanceof MadamiraOutput) {
			final MadamiraOutput target = this;
			final MadamiraOutput leftObject = ((MadamiraOutput) left);
			final MadamiraOutput rightObject = ((MadamiraOutput) right);
			{
				OutDoc lhsOutDoc;
				lhsOutDoc = leftObject.getOutDoc();
				OutDoc rhsOutDoc;
				rhsOutDoc = rightObject.getOutDoc();
				OutDoc mergedOutDoc = ((OutDoc) strategy.merge(LocatorUtils.property(leftLocator, "outDoc", lhsOutDoc), LocatorUtils.property(rightLocator, "outDoc", rhsOutDoc), lhsOutDoc, rhsOutDoc));
				target.setOutDoc(mergedOutDoc);
			}
		}
	}
}
