/*
 * Binds a madamira_input XML element that holds an optional madamira_configuration followed by a
 * required in_doc. Equality, hashing, text output, copying and merging follow the same
 * field-by-field strategy scheme as the configuration class. Each of these operations handles
 * madamiraConfiguration first and inDoc second. The nested configuration is compared, hashed,
 * copied and merged through the strategy rather than by direct calls. The short overloads supply
 * the JAXB singleton strategy and a null locator.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "madamiraConfiguration", "inDoc" })
@XmlRootElement(name = "madamira_input")
public class MadamiraInput implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Unlike inDoc, this element is not marked required, so the field may be null when the
	// configuration block is absent.
	@XmlElement(name = "madamira_configuration")
	private MadamiraConfiguration madamiraConfiguration;
	// required = true marks the element as mandatory in the XML mapping. The setter still accepts
	// null, and copyTo carries a null across.
	@XmlElement(name = "in_doc", required = true)
	private InDoc inDoc;
	
	public MadamiraConfiguration getMadamiraConfiguration() {
		return madamiraConfiguration;
	}

	public void setMadamiraConfiguration(MadamiraConfiguration value) {
		this.madamiraConfiguration = value;
	}
	
	public InDoc getInDoc() {
		return inDoc;
	}

	public void setInDoc(InDoc value) {
		this.inDoc = value;
	}

	// The type check comes before the identity shortcut, so null or foreign arguments give false.
	// The configuration is compared before the document, and the method stops at the first
	// difference.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof MadamiraInput)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final MadamiraInput that = ((MadamiraInput) object);
		{
			MadamiraConfiguration lhsMadamiraConfiguration;
			lhsMadamiraConfiguration = this.getMadamiraConfiguration();
			MadamiraConfiguration rhsMadamiraConfiguration;
			rhsMadamiraConfiguration = that.getMadamiraConfiguration();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "madamiraConfiguration", lhsMadamiraConfiguration), LocatorUtils.property(thatLocator, "madamiraConfiguration", rhsMadamiraConfiguration), lhsMadamiraConfiguration, rhsMadamiraConfiguration)) {
				return false;
			}
		}
		{
			InDoc lhsInDoc;
			lhsInDoc = this.getInDoc();
			InDoc rhsInDoc;
			rhsInDoc = that.getInDoc();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inDoc", lhsInDoc), LocatorUtils.property(thatLocator, "inDoc", rhsInDoc), lhsInDoc, rhsInDoc)) {
				return false;
			}
		}
		return true;
	}
	
	// Uses the JAXB equals strategy with null locators, the same field set that hashCode below
	// covers.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts from seed 1 and folds in the configuration first and the document second, matching
	// the field order used by equals. Swapping the two blocks would change every hash value.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			MadamiraConfiguration theMadamiraConfiguration;
			theMadamiraConfiguration = this.getMadamiraConfiguration();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "madamiraConfiguration", theMadamiraConfiguration), currentHashCode, theMadamiraConfiguration);
			
		}
		{
			InDoc theInDoc;
			theInDoc = this.getInDoc();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inDoc", theInDoc), currentHashCode, theInDoc);
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// The text is built by append, which brackets the two fields that appendFields writes.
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

	// Writes madamiraConfiguration and then inDoc by their Java names, nulls included.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			MadamiraConfiguration theMadamiraConfiguration;
			theMadamiraConfiguration = this.getMadamiraConfiguration();
			strategy.appendField(locator, this, "madamiraConfiguration", buffer, theMadamiraConfiguration);
			
		}
		{
			InDoc theInDoc;
			theInDoc = this.getInDoc();
			strategy.appendField(locator, this, "inDoc", buffer, theInDoc);
		}
		return buffer;
	}

	// Fills a fresh instance through copyTo, so both the nested configuration and the document go
	// through the copy strategy.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// A null target creates a new instance, and a target of another type is returned as is. A null
	// field is written directly to the target, so an earlier value held there is cleared.
	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof MadamiraInput) {
			final MadamiraInput copy = ((MadamiraInput) draftCopy);
			
			if (this.madamiraConfiguration != null) {
				MadamiraConfiguration sourceMadamiraConfiguration;
				sourceMadamiraConfiguration = this.getMadamiraConfiguration();
				MadamiraConfiguration copyInput = ((MadamiraConfiguration) strategy.copy(LocatorUtils.property(locator, "madamiraConfiguration", sourceMadamiraConfiguration), sourceMadamiraConfiguration));
				copy.setMadamiraConfiguration(copyInput);
			} else {
				copy.madamiraConfiguration = null;
			}
			
			if (this.inDoc != null) {
				InDoc sourceInDoc;
				sourceInDoc = this.getInDoc();
				InDoc copyInDoc = ((InDoc) strategy.copy(LocatorUtils.property(locator, "inDoc", sourceInDoc), sourceInDoc));
				copy.setInDoc(copyInDoc);
			} else {
				copy.inDoc = null;
			}
		}
		return draftCopy;
	}

	// Called by clone, and by copyTo when the target is null.
	@Override
	public Object createNewInstance() {
		return new MadamiraInput();
	}
	
	// Stores the result in this instance, using the JAXB merge strategy with null locators.
	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	// Acts only when right is a MadamiraInput. Left is then cast without a check and must be a
	// non-null MadamiraInput, or the cast or the getter throws. The configuration and the document
	// are each merged from left and right, and the merged values replace this object's fields.
	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		if (right instanceof MadamiraInput) {
			final MadamiraInput target = this;
			final MadamiraInput leftObject = ((MadamiraInput) left);
			final MadamiraInput rightObject = ((MadamiraInput) right);
			{
				MadamiraConfiguration lhsMadamiraConfiguration;
				lhsMadamiraConfiguration = leftObject.getMadamiraConfiguration();
				MadamiraConfiguration rhsMadamiraConfiguration;
				rhsMadamiraConfiguration = rightObject.getMadamiraConfiguration();
				MadamiraConfiguration mergedMadamiraConfiguration = ((MadamiraConfiguration) strategy.merge(LocatorUtils.property(leftLocator, "madamiraConfiguration", lhsMadamiraConfiguration), LocatorUtils.property(rightLocator, "madamiraConfiguration", rhsMadamiraConfiguration), lhsMadamiraConfiguration, rhsMadamiraConfiguration));
				target.setMadamiraConfiguration(mergedMadamiraConfiguration);
			}
			{
				InDoc lhsInDoc;
				lhsInDoc = leftObject.getInDoc();
				InDoc rhsInDoc;
				rhsInDoc = rightObject.getInDoc();
				InDoc mergedInDoc = ((InDoc) strategy.merge(LocatorUtils.property(leftLocator, "inDoc", lhsInDoc), LocatorUtils.property(rightLocator, "inDoc", rhsInDoc), lhsInDoc, rhsInDoc));
				target.setInDoc(mergedInDoc);
			}
		}
	}
}
