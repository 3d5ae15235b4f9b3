/*
 * Holds one XML word element: an optional svm_prediction child, lists of analysis and tokenized
 * children, and the id, word, length, offset and type attributes. Equality, hashing, text output,
 * deep copy and merge each visit these eight fields in one fixed order, the three elements first
 * and the five attributes after. They delegate every value to a strategy from the jaxb2 commons
 * library, and the forms without a strategy use its shared singletons. An empty list is always
 * treated as null, so a word with no analyses equals one whose analysis list was never created. A
 * Word sits in the list held by WordInfo and in turn holds Tokenized items, and all three classes
 * follow this same pattern.
 */
package edu.columbia.ccls.madamira.configuration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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
 * Binds word: one output word with its position, form and kind, the predicted features, the
 * analyses and the tokenizations. Only id is required; the other attributes are written when the
 * matching request is on.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "svmPrediction", "analysis", "tokenized" })
@XmlRootElement(name = "word")
public class Word implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Bound to the svm_prediction child element; it is null when that element is absent and,
	// unlike the lists, is never created lazily.
	@XmlElement(name = "svm_prediction")
	private MorphFeatureSetRef svmPrediction;
	// Both lists stay null until their getter is called or JAXB fills them; no method here treats
	// a null list differently from an empty one.
	private List<Analysis> analysis;
	private List<Tokenized> tokenized;
	// id is the only attribute the binding marks as required, but this class does not enforce it,
	// so a Word built in code can carry a null id through every operation.
	@XmlAttribute(name = "id", required = true)
	private BigInteger id;
	@XmlAttribute(name = "word")
	private String word;
	// length and offset are unbounded BigInteger values with no default; null means the attribute
	// is left out.
	@XmlAttribute(name = "length")
	private BigInteger length;
	@XmlAttribute(name = "offset")
	private BigInteger offset;
	@XmlAttribute(name = "type")
	private String type;

	// Stores the reference as given, with no check or copy; passing null clears the element.
	public void setSvmPrediction(MorphFeatureSetRef value) {
		this.svmPrediction = value;
	}

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Analysis> getAnalysis() {
		if (analysis == null) {
			analysis = new ArrayList<Analysis>();
		}
		return this.analysis;
	}

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Tokenized> getTokenized() {
		if (tokenized == null) {
			tokenized = new ArrayList<Tokenized>();
		}
		return this.tokenized;
	}

	// No range check is made, so a zero or negative id is stored as it is.
	public void setId(BigInteger value) {
		this.id = value;
	}

	public void setWord(String value) {
		this.word = value;
	}

	public void setLength(BigInteger value) {
		this.length = value;
	}

	public void setOffset(BigInteger value) {
		this.offset = value;
	}

	public void setType(String value) {
		this.type = value;
	}

	// Returns false for null or for a non-Word object, then compares field by field and stops at
	// the first mismatch, so a difference in svmPrediction is found before the lists are examined.
	// Fields are read directly rather than through the getters, so comparing never creates an
	// empty list.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof Word)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Word that = ((Word) object);
		{
			MorphFeatureSetRef lhsSvmPrediction;
			lhsSvmPrediction = this.svmPrediction;
			MorphFeatureSetRef rhsSvmPrediction;
			rhsSvmPrediction = that.svmPrediction;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "svmPrediction", lhsSvmPrediction), LocatorUtils.property(thatLocator, "svmPrediction", rhsSvmPrediction), lhsSvmPrediction, rhsSvmPrediction)) {
				return false;
			}
		}
		{
			// An empty analysis list on one side and an absent list on the other both pass as null
			// and count as equal, whereas a list with one analysis never matches an empty list.
			List<Analysis> lhsAnalysis;
			lhsAnalysis = (((this.analysis != null) && (!this.analysis.isEmpty())) ? this.getAnalysis() : null);
			List<Analysis> rhsAnalysis;
			rhsAnalysis = (((that.analysis != null) && (!that.analysis.isEmpty())) ? that.getAnalysis() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "analysis", lhsAnalysis), LocatorUtils.property(thatLocator, "analysis", rhsAnalysis), lhsAnalysis, rhsAnalysis)) {
				return false;
			}
		}
		{
			List<Tokenized> lhsTokenized;
			lhsTokenized = (((this.tokenized != null) && (!this.tokenized.isEmpty())) ? this.getTokenized() : null);
			List<Tokenized> rhsTokenized;
			rhsTokenized = (((that.tokenized != null) && (!that.tokenized.isEmpty())) ? that.getTokenized() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenized", lhsTokenized), LocatorUtils.property(thatLocator, "tokenized", rhsTokenized), lhsTokenized, rhsTokenized)) {
				return false;
			}
		}
		{
			// The five attributes are compared as objects through the strategy, so a null id
			// equals only another null id.
			BigInteger lhsId;
			lhsId = this.id;
			BigInteger rhsId;
			rhsId = that.id;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId)) {
				return false;
			}
		}
		{
			String lhsWord;
			lhsWord = this.word;
			String rhsWord;
			rhsWord = that.word;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "word", lhsWord), LocatorUtils.property(thatLocator, "word", rhsWord), lhsWord, rhsWord)) {
				return false;
			}
		}
		{
			BigInteger lhsLength;
			lhsLength = this.length;
			BigInteger rhsLength;
			rhsLength = that.length;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "length", lhsLength), LocatorUtils.property(thatLocator, "length", rhsLength), lhsLength, rhsLength)) {
				return false;
			}
		}
		{
			BigInteger lhsOffset;
			lhsOffset = this.offset;
			BigInteger rhsOffset;
			rhsOffset = that.offset;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "offset", lhsOffset), LocatorUtils.property(thatLocator, "offset", rhsOffset), lhsOffset, rhsOffset)) {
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
		// Uses null locators and the shared strategy, giving the same answer as the four-argument
		// form.
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds all eight fields into the running value through the strategy, using
	// the same empty-as-null rule as equals. Any field added to equals must also be added here, or
	// two equal words could hash differently.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			MorphFeatureSetRef theSvmPrediction;
			theSvmPrediction = this.svmPrediction;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "svmPrediction", theSvmPrediction), currentHashCode, theSvmPrediction);
		}
		{
			List<Analysis> theAnalysis;
			theAnalysis = (((this.analysis != null) && (!this.analysis.isEmpty())) ? this.getAnalysis() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "analysis", theAnalysis), currentHashCode, theAnalysis);
		}
		{
			List<Tokenized> theTokenized;
			theTokenized = (((this.tokenized != null) && (!this.tokenized.isEmpty())) ? this.getTokenized() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenized", theTokenized), currentHashCode, theTokenized);
		}
		{
			BigInteger theId;
			theId = this.id;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId);
		}
		{
			String theWord;
			theWord = this.word;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "word", theWord), currentHashCode, theWord);
		}
		{
			BigInteger theLength;
			theLength = this.length;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "length", theLength), currentHashCode, theLength);
		}
		{
			BigInteger theOffset;
			theOffset = this.offset;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "offset", theOffset), currentHashCode, theOffset);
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

	// Builds the text with null locators and the shared strategy by way of append.
	@Override
	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	// Wraps appendFields in the strategy's start and end markers and returns the same buffer for
	// chaining.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Writes all eight fields, nulls included, without brackets; empty lists print as null, as
	// they do in equals.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			MorphFeatureSetRef theSvmPrediction;
			theSvmPrediction = this.svmPrediction;
			strategy.appendField(locator, this, "svmPrediction", buffer, theSvmPrediction);
		}
		{
			List<Analysis> theAnalysis;
			theAnalysis = (((this.analysis != null) && (!this.analysis.isEmpty())) ? this.getAnalysis() : null);
			strategy.appendField(locator, this, "analysis", buffer, theAnalysis);
		}
		{
			List<Tokenized> theTokenized;
			theTokenized = (((this.tokenized != null) && (!this.tokenized.isEmpty())) ? this.getTokenized() : null);
			strategy.appendField(locator, this, "tokenized", buffer, theTokenized);
		}
		{
			BigInteger theId;
			theId = this.id;
			strategy.appendField(locator, this, "id", buffer, theId);
		}
		{
			String theWord;
			theWord = this.word;
			strategy.appendField(locator, this, "word", buffer, theWord);
		}
		{
			BigInteger theLength;
			theLength = this.length;
			strategy.appendField(locator, this, "length", buffer, theLength);
		}
		{
			BigInteger theOffset;
			theOffset = this.offset;
			strategy.appendField(locator, this, "offset", buffer, theOffset);
		}
		{
			String theType;
			theType = this.type;
			strategy.appendField(locator, this, "type", buffer, theType);
		}
		return buffer;
	}

	// Makes a fresh Word and fills it through copyTo with the shared copy strategy; callers must
	// cast the Object result.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	// Passing null yields a new Word, while passing an existing Word overwrites all eight of its
	// fields.
	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		// A null target gets a new instance. A target of another type comes back unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof Word) {
			final Word copy = ((Word) draftCopy);
			// A present prediction is copied through the strategy, and an absent one is written as
			// null on the target, so a reused target does not keep an old prediction.
			if (this.svmPrediction != null) {
				MorphFeatureSetRef sourceSvmPrediction;
				sourceSvmPrediction = this.svmPrediction;
				MorphFeatureSetRef copySvmPrediction = ((MorphFeatureSetRef) strategy.copy(LocatorUtils.property(locator, "svmPrediction", sourceSvmPrediction), sourceSvmPrediction));
				copy.setSvmPrediction(copySvmPrediction);
			} else {
				copy.svmPrediction = null;
			}
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.analysis != null) && (!this.analysis.isEmpty())) {
				List<Analysis> sourceAnalysis;
				sourceAnalysis = (((this.analysis != null) && (!this.analysis.isEmpty())) ? this.getAnalysis() : null);
				@SuppressWarnings("unchecked")
				List<Analysis> copyAnalysis = ((List<Analysis>) strategy.copy(LocatorUtils.property(locator, "analysis", sourceAnalysis), sourceAnalysis));
				// The list is cleared before the copied items are added, so a source with 2
				// analyses copied onto a target that held 4 leaves the target with exactly 2.
				copy.analysis = null;
				if (copyAnalysis != null) {
					List<Analysis> uniqueAnalysisl = copy.getAnalysis();
					uniqueAnalysisl.addAll(copyAnalysis);
				}
			} else {
				copy.analysis = null;
			}
			// The tokenized list goes through the same steps; an empty source list clears the
			// target's list to null rather than leaving its old items.
			if ((this.tokenized != null) && (!this.tokenized.isEmpty())) {
				List<Tokenized> sourceTokenized;
				sourceTokenized = (((this.tokenized != null) && (!this.tokenized.isEmpty())) ? this.getTokenized() : null);
				@SuppressWarnings("unchecked")
				List<Tokenized> copyTokenized = ((List<Tokenized>) strategy.copy(LocatorUtils.property(locator, "tokenized", sourceTokenized), sourceTokenized));
				copy.tokenized = null;
				if (copyTokenized != null) {
					List<Tokenized> uniqueTokenizedl = copy.getTokenized();
					uniqueTokenizedl.addAll(copyTokenized);
				}
			} else {
				copy.tokenized = null;
			}
			// Each attribute is copied through the strategy when present and set to null when
			// absent, so after copyTo all five attributes match the source.
			if (this.id != null) {
				BigInteger sourceId;
				sourceId = this.id;
				BigInteger copyId = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
				copy.setId(copyId);
			} else {
				copy.id = null;
			}
			if (this.word != null) {
				String sourceWord;
				sourceWord = this.word;
				String copyWord = ((String) strategy.copy(LocatorUtils.property(locator, "word", sourceWord), sourceWord));
				copy.setWord(copyWord);
			} else {
				copy.word = null;
			}
			if (this.length != null) {
				BigInteger sourceLength;
				sourceLength = this.length;
				BigInteger copyLength = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "length", sourceLength), sourceLength));
				copy.setLength(copyLength);
			} else {
				copy.length = null;
			}
			if (this.offset != null) {
				BigInteger sourceOffset;
				sourceOffset = this.offset;
				BigInteger copyOffset = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "offset", sourceOffset), sourceOffset));
				copy.setOffset(copyOffset);
			} else {
				copy.offset = null;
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

	// Used by clone and by copyTo when the target is null; it always builds a plain Word.
	@Override
	public Object createNewInstance() {
		return new Word();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Word; left is cast without a check and must be one too.
		if (right instanceof Word) {
			// Every one of the eight fields is overwritten, so a value this object held before is
			// lost unless the strategy returns it.
			final Word target = this;
			final Word leftObject = ((Word) left);
			final Word rightObject = ((Word) right);
			{
				MorphFeatureSetRef lhsSvmPrediction;
				lhsSvmPrediction = leftObject.svmPrediction;
				MorphFeatureSetRef rhsSvmPrediction;
				rhsSvmPrediction = rightObject.svmPrediction;
				MorphFeatureSetRef mergedSvmPrediction = ((MorphFeatureSetRef) strategy.merge(LocatorUtils.property(leftLocator, "svmPrediction", lhsSvmPrediction), LocatorUtils.property(rightLocator, "svmPrediction", rhsSvmPrediction), lhsSvmPrediction, rhsSvmPrediction));
				target.setSvmPrediction(mergedSvmPrediction);
			}
			{
				List<Analysis> lhsAnalysis;
				lhsAnalysis = (((leftObject.analysis != null) && (!leftObject.analysis.isEmpty())) ? leftObject.getAnalysis() : null);
				List<Analysis> rhsAnalysis;
				rhsAnalysis = (((rightObject.analysis != null) && (!rightObject.analysis.isEmpty())) ? rightObject.getAnalysis() : null);
				@SuppressWarnings("unchecked")
				List<Analysis> mergedAnalysis = ((List<Analysis>) strategy.merge(LocatorUtils.property(leftLocator, "analysis", lhsAnalysis), LocatorUtils.property(rightLocator, "analysis", rhsAnalysis), lhsAnalysis, rhsAnalysis));
				// The list is set to null before the merged items are added, so the result holds
				// only those items; when the strategy returns null, for instance with both sides
				// empty, the list stays null.
				target.analysis = null;
				if (mergedAnalysis != null) {
					List<Analysis> uniqueAnalysisl = target.getAnalysis();
					uniqueAnalysisl.addAll(mergedAnalysis);
				}
			}
			{
				List<Tokenized> lhsTokenized;
				lhsTokenized = (((leftObject.tokenized != null) && (!leftObject.tokenized.isEmpty())) ? leftObject.getTokenized() : null);
				List<Tokenized> rhsTokenized;
				rhsTokenized = (((rightObject.tokenized != null) && (!rightObject.tokenized.isEmpty())) ? rightObject.getTokenized() : null);
				@SuppressWarnings("unchecked")
				List<Tokenized> mergedTokenized = ((List<Tokenized>) strategy.merge(LocatorUtils.property(leftLocator, "tokenized", lhsTokenized), LocatorUtils.property(rightLocator, "tokenized", rhsTokenized), lhsTokenized, rhsTokenized));
				target.tokenized = null;
				if (mergedTokenized != null) {
					List<Tokenized> uniqueTokenizedl = target.getTokenized();
					uniqueTokenizedl.addAll(mergedTokenized);
				}
			}
			{
				// The attributes are merged one by one and stored through the setters; which side
				// wins when both are present is left to the strategy.
				BigInteger lhsId;
				lhsId = leftObject.id;
				BigInteger rhsId;
				rhsId = rightObject.id;
				BigInteger mergedId = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId));
				target.setId(mergedId);
			}
			{
				String lhsWord;
				lhsWord = leftObject.word;
				String rhsWord;
				rhsWord = rightObject.word;
				String mergedWord = ((String) strategy.merge(LocatorUtils.property(leftLocator, "word", lhsWord), LocatorUtils.property(rightLocator, "word", rhsWord), lhsWord, rhsWord));
				target.setWord(mergedWord);
			}
			{
				BigInteger lhsLength;
				lhsLength = leftObject.length;
				BigInteger rhsLength;
				rhsLength = rightObject.length;
				BigInteger mergedLength = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "length", lhsLength), LocatorUtils.property(rightLocator, "length", rhsLength), lhsLength, rhsLength));
				target.setLength(mergedLength);
			}
			{
				BigInteger lhsOffset;
				lhsOffset = leftObject.offset;
				BigInteger rhsOffset;
				rhsOffset = rightObject.offset;
				BigInteger mergedOffset = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "offset", lhsOffset), LocatorUtils.property(rightLocator, "offset", rhsOffset), lhsOffset, rhsOffset));
				target.setOffset(mergedOffset);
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
