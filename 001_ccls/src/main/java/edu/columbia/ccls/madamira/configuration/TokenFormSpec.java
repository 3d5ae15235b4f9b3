/*
 * Holds the settings bound from a token_form_spec XML element: a list of normalization child
 * elements and four string attributes for proclitic and enclitic marks, a token form base and a
 * transliteration. Beyond plain accessors, it provides value equality, hashing, string rendering,
 * copying and merging through the jaxb2-basics strategy interfaces. Each public no-argument form
 * hands off to a locator-taking form that uses the library's default JAXB strategy. Every one of
 * these methods visits the five fields in the same fixed order. Each also treats an empty
 * normalization list as absent, so a list created only by the getter never changes a comparison,
 * hash, copy or merge.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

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
 * 
 *       <p>
 *       Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "normalization" })
@XmlRootElement(name = "token_form_spec")
public class TokenFormSpec implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// With field access and no annotation, this list binds to the repeated normalization child
	// elements named in propOrder. It stays null until getNormalization first runs, and the other
	// methods test the field directly so they never create the list as a side effect.
	private List<Normalization> normalization;
	// Bound to the proclitic_mark attribute and stored as read, with no whitespace adapter, unlike
	// the last two attributes.
	@XmlAttribute(name="proclitic_mark")
	private String procliticMark;
	// Bound to the enclitic_mark attribute, also without a whitespace adapter.
	@XmlAttribute(name="enclitic_mark")
	private String encliticMark;
	// CollapsedStringAdapter trims the attribute value and turns each inner run of whitespace into
	// one space when unmarshalling, so "  a   b " is stored as "a b".
	@XmlAttribute(name="token_form_base")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	private String tokenFormBase;
	// Collapsed in the same way as token_form_base.
	@XmlAttribute(name="transliteration")
	@XmlJavaTypeAdapter(CollapsedStringAdapter.class)
	private String transliteration;
	
	/**
	 * Gets the value of the normalization property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the normalization property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getNormalization().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Normalization }
	 * 
	 * 
	 */
	public List<Normalization> getNormalization()
	{
		// Never returns null: the first call stores a new empty ArrayList, and later calls return
		// that same list.
		if (normalization == null) {
			normalization = new ArrayList<Normalization>();
		}
		return this.normalization;
	}

	/**
	 * Gets the value of the procliticMark property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getProcliticMark()
	{
		return procliticMark;
	}

	/**
	 * Sets the value of the procliticMark property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setProcliticMark(String value)
	{
		this.procliticMark = value;
	}

	/**
	 * Gets the value of the encliticMark property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getEncliticMark()
	{
		return encliticMark;
	}

	/**
	 * Sets the value of the encliticMark property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setEncliticMark(String value)
	{
		this.encliticMark = value;
	}

	/**
	 * Gets the value of the tokenFormBase property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTokenFormBase()
	{
		return tokenFormBase;
	}

	/**
	 * Sets the value of the tokenFormBase property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTokenFormBase(String value)
	{
		this.tokenFormBase = value;
	}

	/**
	 * Gets the value of the transliteration property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getTransliteration()
	{
		return transliteration;
	}

	/**
	 * Sets the value of the transliteration property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setTransliteration(String value)
	{
		this.transliteration = value;
	}

	/* (non-Javadoc)
	 * @see org.jvnet.jaxb2_commons.lang.Equals#equals(org.jvnet.jaxb2_commons.locator.ObjectLocator, org.jvnet.jaxb2_commons.locator.ObjectLocator, java.lang.Object, org.jvnet.jaxb2_commons.lang.EqualsStrategy)
	 */
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy)
	{
		// The type test runs before the identity shortcut and also rejects null, so equals(null)
		// is false.
		if (!(object instanceof TokenFormSpec)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final TokenFormSpec that = ((TokenFormSpec) object);
		{
			List<Normalization> leftNormalization;
			// An empty list is mapped to null on both sides, so an instance whose list was created
			// by getNormalization but left empty equals one whose list was never created.
			leftNormalization = (((this.normalization!= null)&&(!this.normalization.isEmpty()))?this.getNormalization():null);
			List<Normalization> rightNormalization;
			rightNormalization = (((that.normalization!= null)&&(!that.normalization.isEmpty()))?that.getNormalization():null);
			// Each field goes through the strategy with a property locator that names it, and the
			// first mismatch returns false without checking the later fields.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "normalization", leftNormalization), LocatorUtils.property(thatLocator, "normalization", rightNormalization), leftNormalization, rightNormalization)) {
				return false;
			}
		}
		{
			String leftProcliticMark;
			leftProcliticMark = this.getProcliticMark();
			String rightProcliticMark;
			rightProcliticMark = that.getProcliticMark();
			// The string attributes are passed as stored, so null on both sides is left to the
			// strategy to judge.
			if (!strategy.equals(LocatorUtils.property(thisLocator, "procliticMark", leftProcliticMark), LocatorUtils.property(thatLocator, "procliticMark", rightProcliticMark), leftProcliticMark, rightProcliticMark)) {
				return false;
			}
		}
		{
			String leftEncliticMark;
			leftEncliticMark = this.getEncliticMark();
			String rightEncliticMark;
			rightEncliticMark = that.getEncliticMark();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "encliticMark", leftEncliticMark), LocatorUtils.property(thatLocator, "encliticMark", rightEncliticMark), leftEncliticMark, rightEncliticMark)) {
				return false;
			}
		}
		{
			String leftTokenFormBase;
			leftTokenFormBase = this.getTokenFormBase();
			String rightTokenFormBase;
			rightTokenFormBase = that.getTokenFormBase();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenFormBase", leftTokenFormBase), LocatorUtils.property(thatLocator, "tokenFormBase", rightTokenFormBase), leftTokenFormBase, rightTokenFormBase)) {
				return false;
			}
		}
		{
			String leftTransliteration;
			leftTransliteration = this.getTransliteration();
			String rightTransliteration;
			rightTransliteration = that.getTransliteration();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "transliteration", leftTransliteration), LocatorUtils.property(thatLocator, "transliteration", rightTransliteration), leftTransliteration, rightTransliteration)) {
				return false;
			}
		}
		// Reached only when all five fields matched.
		return true;
	}

	public boolean equals(Object object)
	{
		// Null locators mean no property path is built while comparing.
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy)
	{
		// The hash starts at 1, and each field folds into the running value in the same order
		// equals compares them; reordering these blocks would change every hash.
		int currentHashCode = 1;
		{
			List<Normalization> theNormalization;
			// Empty and absent lists hash alike, which keeps equal objects, as judged by equals,
			// on the same hash.
			theNormalization = (((this.normalization!= null)&&(!this.normalization.isEmpty()))?this.getNormalization():null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "normalization", theNormalization), currentHashCode, theNormalization);
		}
		{
			String theProcliticMark;
			theProcliticMark = this.getProcliticMark();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procliticMark", theProcliticMark), currentHashCode, theProcliticMark);
		}
		{
			String theEncliticMark;
			theEncliticMark = this.getEncliticMark();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "encliticMark", theEncliticMark), currentHashCode, theEncliticMark);
		}
		{
			String theTokenFormBase;
			theTokenFormBase = this.getTokenFormBase();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenFormBase", theTokenFormBase), currentHashCode, theTokenFormBase);
		}
		{
			String theTransliteration;
			theTransliteration = this.getTransliteration();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "transliteration", theTransliteration), currentHashCode, theTransliteration);
		}
		return currentHashCode;
	}

	public int hashCode()
	{
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		// Null locator, default JAXB hash strategy.
		return this.hashCode(null, strategy);
	}

	public String toString()
	{
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		// The buffer is filled by append, and its contents become the result.
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy)
	{
		// The start and end markers come from the strategy, so the strategy sets the output format
		// and this class supplies only the field names and values.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy)
	{
		{
			List<Normalization> theNormalization;
			// An empty list is rendered as if it were absent.
			theNormalization = (((this.normalization!= null)&&(!this.normalization.isEmpty()))?this.getNormalization():null);
			strategy.appendField(locator, this, "normalization", buffer, theNormalization);
		}
		{
			String theProcliticMark;
			theProcliticMark = this.getProcliticMark();
			strategy.appendField(locator, this, "procliticMark", buffer, theProcliticMark);
		}
		{
			String theEncliticMark;
			theEncliticMark = this.getEncliticMark();
			strategy.appendField(locator, this, "encliticMark", buffer, theEncliticMark);
		}
		{
			String theTokenFormBase;
			theTokenFormBase = this.getTokenFormBase();
			strategy.appendField(locator, this, "tokenFormBase", buffer, theTokenFormBase);
		}
		{
			String theTransliteration;
			theTransliteration = this.getTransliteration();
			strategy.appendField(locator, this, "transliteration", buffer, theTransliteration);
		}
		return buffer;
	}

	public Object clone()
	{
		// Builds a fresh TokenFormSpec and copies every field into it with the default copy
		// strategy; Object.clone is never called.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target)
	{
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy)
	{
		// A null target gets a new instance, while a target of another type skips the block below
		// and is returned untouched.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof TokenFormSpec) {
			final TokenFormSpec copy = ((TokenFormSpec) draftCopy);
			// For each field, a null or empty source clears the target's field, so copying into an
			// existing object overwrites all five fields rather than keeping old values.
			if ((this.normalization!= null)&&(!this.normalization.isEmpty())) {
				List<Normalization> sourceNormalization;
				sourceNormalization = (((this.normalization!= null)&&(!this.normalization.isEmpty()))?this.getNormalization():null);
				@SuppressWarnings("unchecked")
				List<Normalization> copyNormalization = ((List<Normalization> ) strategy.copy(LocatorUtils.property(locator, "normalization", sourceNormalization), sourceNormalization));
				// Clearing the field and then calling getNormalization gives the copy its own new
				// ArrayList holding the strategy's copied items, in place of the list the strategy
				// returned or any list the target held.
				copy.normalization = null;
				if (copyNormalization!= null) {
					List<Normalization> uniqueNormalizationl = copy.getNormalization();
					uniqueNormalizationl.addAll(copyNormalization);
				}
			} else { copy.normalization = null; }
			if (procliticMark != null) {
				String sourceProcliticMark;
				sourceProcliticMark = this.getProcliticMark();
				// The strategy decides how the string is copied, and the setter stores its result.
				String copyProcliticMark = ((String) strategy.copy(LocatorUtils.property(locator, "procliticMark", sourceProcliticMark), sourceProcliticMark));
				copy.setProcliticMark(copyProcliticMark);
			} else { copy.procliticMark = null; }
			if (encliticMark != null) {
				String sourceEncliticMark;
				sourceEncliticMark = this.getEncliticMark();
				String copyEncliticMark = ((String) strategy.copy(LocatorUtils.property(locator, "encliticMark", sourceEncliticMark), sourceEncliticMark));
				copy.setEncliticMark(copyEncliticMark);
			} else { copy.encliticMark = null; }
			if (tokenFormBase != null) {
				String sourceTokenFormBase;
				sourceTokenFormBase = this.getTokenFormBase();
				String copyTokenFormBase = ((String) strategy.copy(LocatorUtils.property(locator, "tokenFormBase", sourceTokenFormBase), sourceTokenFormBase));
				copy.setTokenFormBase(copyTokenFormBase);
			} else { copy.tokenFormBase = null; }
			if (transliteration != null) {
				String sourceTransliteration;
				sourceTransliteration = this.getTransliteration();
				String copyTransliteration = ((String) strategy.copy(LocatorUtils.property(locator, "transliteration", sourceTransliteration), sourceTransliteration));
				copy.setTransliteration(copyTransliteration);
			} else { copy.transliteration = null; }
		}
		// Returns the target, or the new instance when the target was null.
		return draftCopy;
	}

	public Object createNewInstance()
	{
		return new TokenFormSpec();
	}

	public void mergeFrom(Object left, Object right)
	{
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		// Null locators mean no property path is passed to the merge strategy.
		mergeFrom(null, null, left, right, strategy);
	}

	public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy)
	{
		// Only right is type-checked: left is cast and read with no check, so it must be a
		// non-null TokenFormSpec. When right is any other type, nothing changes.
		if (right instanceof TokenFormSpec) {
			// The merged values are written into this object, which need not be left or right.
			TokenFormSpec mergeTo = this;
			TokenFormSpec leftObject = ((TokenFormSpec) left);
			TokenFormSpec rightObject = ((TokenFormSpec) right);
			{
				List<Normalization> lhsNormalization;
				// Empty lists on either side reach the strategy as null.
				lhsNormalization = (((leftObject.normalization!= null)&&(!leftObject.normalization.isEmpty()))?leftObject.getNormalization():null);
				List<Normalization> rhsNormalization;
				rhsNormalization = (((rightObject.normalization!= null)&&(!rightObject.normalization.isEmpty()))?rightObject.getNormalization():null);
				@SuppressWarnings("unchecked")
				List<Normalization> mergedNormalization = ((List<Normalization> ) strategy.merge(LocatorUtils.property(leftLocator, "normalization", lhsNormalization), LocatorUtils.property(rightLocator, "normalization", rhsNormalization), lhsNormalization, rhsNormalization));
				// The merged list is copied into a new ArrayList owned by this object, and a null
				// merge result leaves normalization null.
				mergeTo.normalization = null;
				if (mergedNormalization!= null) {
					List<Normalization> uniqueNormalizationl = mergeTo.getNormalization();
					uniqueNormalizationl.addAll(mergedNormalization);
				}
			}
			{
				String lhsProcliticMark;
				lhsProcliticMark = leftObject.getProcliticMark();
				String rhsProcliticMark;
				rhsProcliticMark = rightObject.getProcliticMark();
				// The strategy picks the merged value from the two sides, and the result replaces
				// this object's value even when it is null.
				String mergedProcliticMark = ((String) strategy.merge(LocatorUtils.property(leftLocator, "procliticMark", lhsProcliticMark), LocatorUtils.property(rightLocator, "procliticMark", rhsProcliticMark), lhsProcliticMark, rhsProcliticMark));
				mergeTo.setProcliticMark(mergedProcliticMark);
			}
			{
				String lhsEncliticMark;
				lhsEncliticMark = leftObject.getEncliticMark();
				String rhsEncliticMark;
				rhsEncliticMark = rightObject.getEncliticMark();
				String mergedEncliticMark = ((String) strategy.merge(LocatorUtils.property(leftLocator, "encliticMark", lhsEncliticMark), LocatorUtils.property(rightLocator, "encliticMark", rhsEncliticMark), lhsEncliticMark, rhsEncliticMark));
				mergeTo.setEncliticMark(mergedEncliticMark);
			}
			{
				String lhsTokenFormBase;
				lhsTokenFormBase = leftObject.getTokenFormBase();
				String rhsTokenFormBase;
				rhsTokenFormBase = rightObject.getTokenFormBase();
				String mergedTokenFormBase = ((String) strategy.merge(LocatorUtils.property(leftLocator, "tokenFormBase", lhsTokenFormBase), LocatorUtils.property(rightLocator, "tokenFormBase", rhsTokenFormBase), lhsTokenFormBase, rhsTokenFormBase));
				mergeTo.setTokenFormBase(mergedTokenFormBase);
			}
			{
				String lhsTransliteration;
				lhsTransliteration = leftObject.getTransliteration();
				String rhsTransliteration;
				rhsTransliteration = rightObject.getTransliteration();
				String mergedTransliteration = ((String) strategy.merge(LocatorUtils.property(leftLocator, "transliteration", lhsTransliteration), LocatorUtils.property(rightLocator, "transliteration", rhsTransliteration), lhsTransliteration, rhsTransliteration));
				mergeTo.setTransliteration(mergedTransliteration);
			}
		}
	}

}
