/*
 * Binds one analysis element: a morph_feature_set child element plus rank and score attributes,
 * all reached as fields by JAXB. Value equality, hashing and text form are handed field by field
 * to jaxb2-basics strategy objects. Each no-argument variant supplies the library's default JAXB
 * strategy with null locators. Copying and merging also work field by field, in the fixed order
 * morphFeatureSet, rank, score, and write straight to the target's fields or setters.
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
 * Binds analysis: one morphological analysis of a word, with its rank and score. Both attributes
 * are left out in analyze-only mode.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "morphFeatureSet" })
@XmlRootElement(name = "analysis")
public class Analysis implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Marked required for schema purposes only; the setter, copy and merge all accept null, so
	// code that reads it must still check.
	@XmlElement(name = "morph_feature_set", required = true)
	private MorphFeatureSet morphFeatureSet;
	// Kept as text, not a number, so ranks compare as strings: "1" and "01" are different ranks,
	// and sorting them as strings puts "10" before "2".
	@XmlAttribute(name = "rank")
	private String rank;
	// Boxed so that a missing attribute stays null rather than reading as 0.0.
	@XmlAttribute(name = "score")
	private Double score;

	public void setMorphFeatureSet(MorphFeatureSet value) {
		this.morphFeatureSet = value;
	}

	public void setRank(String value) {
		this.rank = value;
	}

	public void setScore(Double value) {
		this.score = value;
	}

	// Walks morphFeatureSet, rank and score in that order and returns false at the first pair the
	// strategy rejects; each locator names the property being compared, for the strategy's use.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		// The type test comes first, so a null argument returns false instead of failing.
		if (!(object instanceof Analysis)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Analysis that = ((Analysis) object);
		{
			MorphFeatureSet lhsMorphFeatureSet;
			lhsMorphFeatureSet = this.morphFeatureSet;
			MorphFeatureSet rhsMorphFeatureSet;
			rhsMorphFeatureSet = that.morphFeatureSet;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "morphFeatureSet", lhsMorphFeatureSet), LocatorUtils.property(thatLocator, "morphFeatureSet", rhsMorphFeatureSet), lhsMorphFeatureSet, rhsMorphFeatureSet)) {
				return false;
			}
		}
		{
			String lhsRank;
			lhsRank = this.rank;
			String rhsRank;
			rhsRank = that.rank;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "rank", lhsRank), LocatorUtils.property(thatLocator, "rank", rhsRank), lhsRank, rhsRank)) {
				return false;
			}
		}
		{
			Double lhsScore;
			lhsScore = this.score;
			Double rhsScore;
			rhsScore = that.score;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "score", lhsScore), LocatorUtils.property(thatLocator, "score", rhsScore), lhsScore, rhsScore)) {
				return false;
			}
		}
		return true;
	}

	// Uses null locators and the default JAXB strategy, so this is value equality over the three
	// fields.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts from 1 and feeds each field through the strategy, using the same fields in the same
	// order as equals, which keeps the hash consistent with equality.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			MorphFeatureSet theMorphFeatureSet;
			theMorphFeatureSet = this.morphFeatureSet;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "morphFeatureSet", theMorphFeatureSet), currentHashCode, theMorphFeatureSet);
		}
		{
			String theRank;
			theRank = this.rank;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "rank", theRank), currentHashCode, theRank);
		}
		{
			Double theScore;
			theScore = this.score;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "score", theScore), currentHashCode, theScore);
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	// Fills one buffer through append, which wraps appendFields in the strategy's opening and
	// closing text.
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

	// Hands every field to the strategy, null ones included, in the same order as equals; the
	// strategy decides how absent values appear.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			MorphFeatureSet theMorphFeatureSet;
			theMorphFeatureSet = this.morphFeatureSet;
			strategy.appendField(locator, this, "morphFeatureSet", buffer, theMorphFeatureSet);
		}
		{
			String theRank;
			theRank = this.rank;
			strategy.appendField(locator, this, "rank", buffer, theRank);
		}
		{
			Double theScore;
			theScore = this.score;
			strategy.appendField(locator, this, "score", buffer, theScore);
		}
		return buffer;
	}

	// Copies into a fresh Analysis through copyTo, so the result is always an Analysis holding
	// this object's values.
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
		if (draftCopy instanceof Analysis) {
			final Analysis copy = ((Analysis) draftCopy);
			// Each field is copied through the strategy when set and cleared on the target when
			// null, so a reused target ends up with exactly this object's values and none of its
			// own.
			if (this.morphFeatureSet != null) {
				MorphFeatureSet sourceMorphFeatureSet;
				sourceMorphFeatureSet = this.morphFeatureSet;
				// The strategy produces the child copy; the cast relies on it returning a
				// MorphFeatureSet for a MorphFeatureSet input.
				MorphFeatureSet copyMorphFeatureSet = ((MorphFeatureSet) strategy.copy(LocatorUtils.property(locator, "morphFeatureSet", sourceMorphFeatureSet), sourceMorphFeatureSet));
				copy.setMorphFeatureSet(copyMorphFeatureSet);
			} else {
				copy.morphFeatureSet = null;
			}
			if (this.rank != null) {
				String sourceRank;
				sourceRank = this.rank;
				String copyRank = ((String) strategy.copy(LocatorUtils.property(locator, "rank", sourceRank), sourceRank));
				copy.setRank(copyRank);
			} else {
				copy.rank = null;
			}
			if (this.score != null) {
				Double sourceScore;
				sourceScore = this.score;
				Double copyScore = ((Double) strategy.copy(LocatorUtils.property(locator, "score", sourceScore), sourceScore));
				copy.setScore(copyScore);
			} else {
				copy.score = null;
			}
		}
		return draftCopy;
	}

	// Used by clone, and by copyTo when no target is given.
	@Override
	public Object createNewInstance() {
		return new Analysis();
	}

	// Merges with null locators and the default JAXB merge strategy.
	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a Analysis; left is cast without a check and must be one too.
		if (right instanceof Analysis) {
			// This object receives the result: each field becomes the strategy's merge of left's
			// and right's values, so this object's earlier values matter only if it is also passed
			// as left or right.
			final Analysis target = this;
			final Analysis leftObject = ((Analysis) left);
			final Analysis rightObject = ((Analysis) right);
			{
				MorphFeatureSet lhsMorphFeatureSet;
				lhsMorphFeatureSet = leftObject.morphFeatureSet;
				MorphFeatureSet rhsMorphFeatureSet;
				rhsMorphFeatureSet = rightObject.morphFeatureSet;
				MorphFeatureSet mergedMorphFeatureSet = ((MorphFeatureSet) strategy.merge(LocatorUtils.property(leftLocator, "morphFeatureSet", lhsMorphFeatureSet), LocatorUtils.property(rightLocator, "morphFeatureSet", rhsMorphFeatureSet), lhsMorphFeatureSet, rhsMorphFeatureSet));
				// The merged value replaces the field even when it is null.
				target.setMorphFeatureSet(mergedMorphFeatureSet);
			}
			{
				String lhsRank;
				lhsRank = leftObject.rank;
				String rhsRank;
				rhsRank = rightObject.rank;
				String mergedRank = ((String) strategy.merge(LocatorUtils.property(leftLocator, "rank", lhsRank), LocatorUtils.property(rightLocator, "rank", rhsRank), lhsRank, rhsRank));
				target.setRank(mergedRank);
			}
			{
				Double lhsScore;
				lhsScore = leftObject.score;
				Double rhsScore;
				rhsScore = rightObject.score;
				Double mergedScore = ((Double) strategy.merge(LocatorUtils.property(leftLocator, "score", lhsScore), LocatorUtils.property(rightLocator, "score", rhsScore), lhsScore, rhsScore));
				target.setScore(mergedScore);
			}
		}
	}
}
