/*
 * Holds the preprocessing settings read from an XML configuration: a sentence-id switch, a
 * punctuation switch and an input encoding. JAXB writes the three attributes straight into the
 * fields. Equality, hashing, printing and merging read them back only through the defaulting
 * getters, while copyTo tests the raw fields. So an absent attribute compares, hashes and prints
 * the same as its default, a copy keeps it absent, and a merge leaves both flags set explicitly.
 * The one- and no-argument forms pick the stock JAXB strategy and pass null locators to the full
 * forms.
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
 * Binds preprocessing, which has only optional attributes. An absent attribute is held as a null
 * field, and the getters turn it into its default, so a configuration without this section (or
 * without one of its attributes) still gives the preprocessor an encoding and two flags.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "preprocessing")
public class Preprocessing implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Kept boxed so that a missing attribute (null) stays distinct from an explicit value. The
	// is-getters report null as the schema default.
	@XmlAttribute(name = "sentence_ids")
	private Boolean sentenceIds;
	/**
	 * Absent reads as true through isSeparatePunct, so only an explicit false turns this flag off.
	 */
	@XmlAttribute(name = "separate_punct")
	private Boolean separatePunct;
	// CollapsedStringAdapter trims the value on unmarshal, so " UTF8 " reads as "UTF8".
	@XmlAttribute(name = "input_encoding")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	private String inputEncoding;

	/**
	 * Returns false when the attribute was absent.
	 */
	public boolean isSentenceIds() {
		// The null test comes first because returning the Boolean directly would auto-unbox it and
		// throw NullPointerException whenever the attribute was absent.
		if (sentenceIds == null) {
			return false;
		} else {
			return sentenceIds;
		}
	}

	/**
	 * Returns true when the attribute was absent.
	 */
	public boolean isSeparatePunct() {
		// Same unboxing guard as isSentenceIds, but the default is true instead of false.
		if (separatePunct == null) {
			return true;
		} else {
			return separatePunct;
		}
	}

	/**
	 * Returns "UTF8" when the attribute was absent.
	 */
	public String getInputEncoding() {
		// Any non-null text is returned as is; nothing here checks that it names a known encoding.
		if (inputEncoding == null) {
			return "UTF8";
		} else {
			return inputEncoding;
		}
	}

	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// A null argument fails the instanceof test, so equals(null) is false. The identity check
		// after it only spares the field walk.
		if (!(object instanceof Preprocessing)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Preprocessing that = ((Preprocessing) object);
		{
			// Comparing through the getters makes absent equal to default: an instance with
			// separatePunct null equals one with it set to true, and one with sentenceIds null
			// equals one with false.
			boolean lhsSentenceIds;
			lhsSentenceIds = this.isSentenceIds();
			boolean rhsSentenceIds;
			rhsSentenceIds = that.isSentenceIds();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "sentenceIds", lhsSentenceIds), LocatorUtils.property(thatLocator, "sentenceIds", rhsSentenceIds), lhsSentenceIds, rhsSentenceIds)) {
				return false;
			}
		}
		{
			boolean lhsSeparatePunct;
			lhsSeparatePunct = this.isSeparatePunct();
			boolean rhsSeparatePunct;
			rhsSeparatePunct = that.isSeparatePunct();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "separatePunct", lhsSeparatePunct), LocatorUtils.property(thatLocator, "separatePunct", rhsSeparatePunct), lhsSeparatePunct, rhsSeparatePunct)) {
				return false;
			}
		}
		{
			String lhsInputEncoding;
			// getInputEncoding never returns null, so the strategy always sees two strings here.
			lhsInputEncoding = this.getInputEncoding();
			String rhsInputEncoding;
			rhsInputEncoding = that.getInputEncoding();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inputEncoding", lhsInputEncoding), LocatorUtils.property(thatLocator, "inputEncoding", rhsInputEncoding), lhsInputEncoding, rhsInputEncoding)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		// Null locators mean the strategy gets no property path for this plain call.
		return equals(null, null, object, strategy);
	}

	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		// The running value starts at 1 and is fed through each field in turn, so the result
		// depends on field order and moving a block changes every hash. Reading through the
		// getters keeps hashCode in step with equals for absent versus default attributes.
		int currentHashCode = 1;
		{
			boolean theSentenceIds;
			theSentenceIds = this.isSentenceIds();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "sentenceIds", theSentenceIds), currentHashCode, theSentenceIds);
		}
		{
			boolean theSeparatePunct;
			theSeparatePunct = this.isSeparatePunct();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "separatePunct", theSeparatePunct), currentHashCode, theSeparatePunct);
		}
		{
			String theInputEncoding;
			theInputEncoding = this.getInputEncoding();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputEncoding", theInputEncoding), currentHashCode, theInputEncoding);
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
		// appendStart and appendEnd bracket the field list; appendFields alone writes the fields
		// without them.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			boolean theSentenceIds;
			theSentenceIds = this.isSentenceIds();
			// The defaulted value is printed, so the text never shows whether an attribute was
			// absent.
			strategy.appendField(locator, this, "sentenceIds", buffer, theSentenceIds);
		}
		{
			boolean theSeparatePunct;
			theSeparatePunct = this.isSeparatePunct();
			strategy.appendField(locator, this, "separatePunct", buffer, theSeparatePunct);
		}
		{
			String theInputEncoding;
			theInputEncoding = this.getInputEncoding();
			strategy.appendField(locator, this, "inputEncoding", buffer, theInputEncoding);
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
		if (draftCopy instanceof Preprocessing) {
			final Preprocessing copy = ((Preprocessing) draftCopy);
			// The raw field, not the getter, decides here, so an absent attribute stays null in
			// the copy instead of gaining its default.
			if (this.sentenceIds != null) {
				boolean sourceSentenceIds;
				// On this branch the field is non-null, so the getter returns the stored value
				// rather than a default.
				sourceSentenceIds = this.isSentenceIds();
				boolean copySentenceIds = strategy.copy(LocatorUtils.property(locator, "sentenceIds", sourceSentenceIds), sourceSentenceIds);
				copy.sentenceIds = copySentenceIds;
			} else {
				// Clearing is needed when target is an existing instance; without it, its earlier
				// value would survive the copy.
				copy.sentenceIds = null;
			}
			if (this.separatePunct != null) {
				boolean sourceSeparatePunct;
				sourceSeparatePunct = this.isSeparatePunct();
				boolean copySeparatePunct = strategy.copy(LocatorUtils.property(locator, "separatePunct", sourceSeparatePunct), sourceSeparatePunct);
				copy.separatePunct = copySeparatePunct;
			} else {
				copy.separatePunct = null;
			}
			if (this.inputEncoding != null) {
				String sourceInputEncoding;
				sourceInputEncoding = this.getInputEncoding();
				String copyInputEncoding = ((String) strategy.copy(LocatorUtils.property(locator, "inputEncoding", sourceInputEncoding), sourceInputEncoding));
				copy.inputEncoding = copyInputEncoding;
			} else {
				copy.inputEncoding = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new Preprocessing();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Preprocessing; left is cast without a check and must be one too.
		if (right instanceof Preprocessing) {
			// Results are written into this object, which need be neither left nor right.
			final Preprocessing target = this;
			final Preprocessing leftObject = ((Preprocessing) left);
			final Preprocessing rightObject = ((Preprocessing) right);
			{
				boolean lhsSentenceIds;
				// Merging reads defaulted values and boxes the boolean result back, so afterwards
				// sentenceIds and separatePunct are never null, even when both sides lacked the
				// attribute.
				lhsSentenceIds = leftObject.isSentenceIds();
				boolean rhsSentenceIds;
				rhsSentenceIds = rightObject.isSentenceIds();
				boolean mergedSentenceIds = strategy.merge(LocatorUtils.property(leftLocator, "sentenceIds", lhsSentenceIds), LocatorUtils.property(rightLocator, "sentenceIds", rhsSentenceIds), lhsSentenceIds, rhsSentenceIds);
				target.sentenceIds = mergedSentenceIds;
			}
			{
				boolean lhsSeparatePunct;
				lhsSeparatePunct = leftObject.isSeparatePunct();
				boolean rhsSeparatePunct;
				rhsSeparatePunct = rightObject.isSeparatePunct();
				boolean mergedSeparatePunct = strategy.merge(LocatorUtils.property(leftLocator, "separatePunct", lhsSeparatePunct), LocatorUtils.property(rightLocator, "separatePunct", rhsSeparatePunct), lhsSeparatePunct, rhsSeparatePunct);
				target.separatePunct = mergedSeparatePunct;
			}
			{
				String lhsInputEncoding;
				// Both sides read through getInputEncoding, so an absent encoding enters the merge
				// as "UTF8".
				lhsInputEncoding = leftObject.getInputEncoding();
				String rhsInputEncoding;
				rhsInputEncoding = rightObject.getInputEncoding();
				String mergedInputEncoding = ((String) strategy.merge(LocatorUtils.property(leftLocator, "inputEncoding", lhsInputEncoding), LocatorUtils.property(rightLocator, "inputEncoding", rhsInputEncoding), lhsInputEncoding, rhsInputEncoding));
				target.inputEncoding = mergedInputEncoding;
			}
		}
	}
}
