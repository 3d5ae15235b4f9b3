/*
 * Holds the four optional configuration sections of a madamira_configuration XML element and lets
 * JAXB bind them by field, in the order preprocessing, overall_vars, requested_output,
 * tokenization. Equality, hashing, text output, copying and merging all walk these same four
 * fields in that same order. Each of them hands the per-field work to a jaxb2-commons strategy and
 * tags every value with a property locator named after the Java field. The no-argument overloads
 * pick the JAXB singleton strategy and a null root locator, then call the full overload. Merging
 * writes its result into the instance it is called on.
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
 * Field access means JAXB reads and writes the private fields directly, so the setters below are
 * not on the binding path. propOrder must name every bound field, and reordering it changes the
 * element order in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "preprocessing", "overallVars", "requestedOutput", "tokenization" })
@XmlRootElement(name = "madamira_configuration")
public class MadamiraConfiguration implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// There is no @XmlElement here, so this binds to an element named after the field; the same
	// holds for tokenization below. Any of the four fields may be null when its element is absent.
	private Preprocessing preprocessing;
	// Only the XML name uses underscores; the locator strings in the methods below use the Java
	// field name overallVars.
	@XmlElement(name = "overall_vars")
	private OverallVars overallVars;
	@XmlElement(name = "requested_output")
	private RequestedOutput requestedOutput;
	private Tokenization tokenization;
	
	public Preprocessing getPreprocessing() {
		return preprocessing;
	}
	public void setPreprocessing(Preprocessing value)
	{
		this.preprocessing = value;
	}
	
	public OverallVars getOverallVars() {
		return overallVars;
	}

	public void setOverallVars(OverallVars value) {
		this.overallVars = value;
	}

	public RequestedOutput getRequestedOutput() {
		return requestedOutput;
	}

	public void setRequestedOutput(RequestedOutput value) {
		this.requestedOutput = value;
	}

	public Tokenization getTokenization() {
		return tokenization;
	}

	public void setTokenization(Tokenization value) {
		this.tokenization = value;
	}

	// The type check comes before the identity shortcut, so a null or foreign argument returns
	// false at once. The fields are then compared in propOrder, and the first mismatch returns
	// false without looking at later fields. Child locators are built from the given parent
	// locators, which may be null.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof MadamiraConfiguration)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final MadamiraConfiguration that = ((MadamiraConfiguration) object);
		{
			Preprocessing lhsPreprocessing;
			lhsPreprocessing = this.getPreprocessing();
			Preprocessing rhsPreprocessing;
			rhsPreprocessing = that.getPreprocessing();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "preprocessing", lhsPreprocessing), LocatorUtils.property(thatLocator, "preprocessing", rhsPreprocessing), lhsPreprocessing, rhsPreprocessing)) {
				return false;
			}
		}
		{
			OverallVars lhsOverallVars;
			lhsOverallVars = this.getOverallVars();
			OverallVars rhsOverallVar;
			rhsOverallVar = that.getOverallVars();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "overallVars", lhsOverallVars), LocatorUtils.property(thatLocator, "overallVars", rhsOverallVar), lhsOverallVars, rhsOverallVar)) {
				return false;
			}
		}
		{
			RequestedOutput lhsRequestedOutput;
			lhsRequestedOutput = this.getRequestedOutput();
			RequestedOutput rhsRequestedOutput;
			rhsRequestedOutput = that.getRequestedOutput();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "requestedOutput", lhsRequestedOutput), LocatorUtils.property(thatLocator, "requestedOutput", rhsRequestedOutput), lhsRequestedOutput, rhsRequestedOutput)) {
				return false;
			}
		}
		{
			Tokenization lhsTokenization;
			lhsTokenization = this.getTokenization();
			Tokenization rhsTokenization;
			rhsTokenization = that.getTokenization();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenization", lhsTokenization), LocatorUtils.property(thatLocator, "tokenization", rhsTokenization), lhsTokenization, rhsTokenization)) {
				return false;
			}
		}
		return true;
	}

	// Uses the JAXB equals strategy with no root locator. hashCode walks the same four fields
	// through the matching strategy, which keeps equal objects hashing alike.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts from 1 and has the strategy fold each field into the running value, in the order
	// preprocessing, overall vars, requested output, tokenization. Each step takes the previous
	// result as input, so swapping two blocks changes the hash even for the same values.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			Preprocessing thePreprocessing;
			thePreprocessing = this.getPreprocessing();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "preprocessing", thePreprocessing), currentHashCode, thePreprocessing);
			
		}
		{
			OverallVars theOverallVars;
			theOverallVars = this.getOverallVars();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "overallVars", theOverallVars), currentHashCode, theOverallVars);
			
		}
		{
			RequestedOutput theRequestedOutput;
			theRequestedOutput = this.getRequestedOutput();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "requestedOutput", theRequestedOutput), currentHashCode, theRequestedOutput);
			
		}
		{
			Tokenization theTokenization;
			theTokenization = this.getTokenization();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenization", theTokenization), currentHashCode, theTokenization);
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Builds the text with the JAXB to-string strategy: append writes the opening, then every
	// field through appendFields, then the closing, all into one StringBuilder.
	@Override
	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Returns the same buffer it was given, so a caller describing this object inside a larger one
	// can keep appending to it.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Writes each field under its Java name, null values included, in the same order as propOrder.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			Preprocessing thePreprocessing;
			thePreprocessing = this.getPreprocessing();
			strategy.appendField(locator, this, "preprocessing", buffer, thePreprocessing);
			
		}
		{
			OverallVars theOverallVars;
			theOverallVars = this.getOverallVars();
			strategy.appendField(locator, this, "overallVars", buffer, theOverallVars);
			
		}
		{
			RequestedOutput theRequestedOutput;
			theRequestedOutput = this.getRequestedOutput();
			strategy.appendField(locator, this, "requestedOutput", buffer, theRequestedOutput);
			
		}
		{
			Tokenization theTokenization;
			theTokenization = this.getTokenization();
			strategy.appendField(locator, this, "tokenization", buffer, theTokenization);
		}
		return buffer;
	}

	// A fresh empty instance is filled by copyTo with the JAXB copy strategy, so the clone does
	// not go through Object.clone.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	// A null target means a new instance is made; a target of another type is returned untouched.
	// For each field, a non-null value is copied through the strategy and set on the target. A
	// null value is written straight into the target, so reusing an already filled target never
	// leaves a stale section behind.
	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof MadamiraConfiguration) {
			final MadamiraConfiguration copy = ((MadamiraConfiguration) draftCopy);
			
			if (this.preprocessing != null) {
				Preprocessing sourcePreprocessing;
				sourcePreprocessing = this.getPreprocessing();
				// The strategy returns Object, so this cast relies on it giving back the same type
				// it was handed.
				Preprocessing copyPreprocessing = ((Preprocessing) strategy.copy(LocatorUtils.property(locator, "preprocessing", sourcePreprocessing), sourcePreprocessing));
				copy.setPreprocessing(copyPreprocessing);
			} else {
				copy.preprocessing = null;
			}
			
			if (this.overallVars != null) {
				OverallVars sourceOverallVars;
				sourceOverallVars = this.getOverallVars();
				OverallVars copyOverallVars = ((OverallVars) strategy.copy(LocatorUtils.property(locator, "overallVars", sourceOverallVars), sourceOverallVars));
				copy.setOverallVars(copyOverallVars);
			} else {
				copy.overallVars = null;
			}
			
			if (this.requestedOutput != null) {
				RequestedOutput sourceRequestedOutput;
				sourceRequestedOutput = this.getRequestedOutput();
				RequestedOutput copyRequestedOutput = ((RequestedOutput) strategy.copy(LocatorUtils.property(locator, "requestedOutput", sourceRequestedOutput), sourceRequestedOutput));
				copy.setRequestedOutput(copyRequestedOutput);
			} else {
				copy.requestedOutput = null;
			}
			
			if (this.tokenization != null) {
				Tokenization sourceTokenization;
				sourceTokenization = this.getTokenization();
				Tokenization copyTokenization = ((Tokenization) strategy.copy(LocatorUtils.property(locator, "tokenization", sourceTokenization), sourceTokenization));
				copy.setTokenization(copyTokenization);
			} else {
				copy.tokenization = null;
			}
		}
		return draftCopy;
	}

	// Called by clone, and by copyTo when no target is supplied.
	@Override
	public Object createNewInstance() {
		return new MadamiraConfiguration();
	}
	
	// Merges with the JAXB merge strategy and no locators. The result lands in this instance, not
	// in left or right.
	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	// Does nothing unless right is a MadamiraConfiguration. Left is then cast without a check, so
	// it must be a non-null MadamiraConfiguration, or the cast or the getter call throws. Each
	// field is merged from the left and right values by the strategy, and the result replaces this
	// object's field. This object may therefore be left, right, or a third instance.
	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		if (right instanceof MadamiraConfiguration) {
			final MadamiraConfiguration target = this;
			final MadamiraConfiguration leftObject = ((MadamiraConfiguration) left);
			final MadamiraConfiguration rightObject = ((MadamiraConfiguration) right);
			{
				Preprocessing lhsPreprocessing;
				lhsPreprocessing = leftObject.getPreprocessing();
				Preprocessing rhsPreprocessing;
				rhsPreprocessing = rightObject.getPreprocessing();
				Preprocessing mergedPreprocessing = ((Preprocessing) strategy.merge(LocatorUtils.property(leftLocator, "preprocessing", lhsPreprocessing), LocatorUtils.property(rightLocator, "preprocessing", rhsPreprocessing), lhsPreprocessing, rhsPreprocessing));
				target.setPreprocessing(mergedPreprocessing);
			}
			{
				OverallVars lhsOverallVars;
				lhsOverallVars = leftObject.getOverallVars();
				OverallVars rhsOverallVar;
				rhsOverallVar = rightObject.getOverallVars();
				OverallVars mergedOverallVar = ((OverallVars) strategy.merge(LocatorUtils.property(leftLocator, "overallVars", lhsOverallVars), LocatorUtils.property(rightLocator, "overallVars", rhsOverallVar), lhsOverallVars, rhsOverallVar));
				target.setOverallVars(mergedOverallVar);
			}
			{
				RequestedOutput lhsRequestedOutput;
				lhsRequestedOutput = leftObject.getRequestedOutput();
				RequestedOutput rhsRequestedOutput;
				rhsRequestedOutput = rightObject.getRequestedOutput();
				RequestedOutput mergedRequestedOutput = ((RequestedOutput) strategy.merge(LocatorUtils.property(leftLocator, "requestedOutput", lhsRequestedOutput), LocatorUtils.property(rightLocator, "requestedOutput", rhsRequestedOutput), lhsRequestedOutput, rhsRequestedOutput));
				target.setRequestedOutput(mergedRequestedOutput);
			}
			{
				Tokenization lhsTokenization;
				lhsTokenization = leftObject.getTokenization();
				Tokenization rhsTokenization;
				rhsTokenization = rightObject.getTokenization();
				Tokenization mergedTokenization = ((Tokenization) strategy.merge(LocatorUtils.property(leftLocator, "tokenization", lhsTokenization), LocatorUtils.property(rightLocator, "tokenization", rhsTokenization), lhsTokenization, rhsTokenization));
				target.setTokenization(mergedTokenization);
			}
		}
	}
}
