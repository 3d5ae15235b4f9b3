/*
 * Wraps a single morph feature set so it can appear as a nested element, and gives the wrapper
 * equality by value, hashing, text rendering, copying and merging through jaxb2-basics strategies.
 * Each of those operations has just one field to handle and passes the nested set to the strategy.
 * The strategy then decides how that set is compared, hashed, printed, copied or merged. The set
 * is put in through the setter, or by JAXB when reading. No getter is shown, so the overloads read
 * the field directly.
 */
package edu.columbia.ccls.madamira.configuration;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 * The type morph_feature_set_ref: a holder of one morph_feature_set. It is the type of
 * word/svm_prediction and has no element of its own, so it carries no XmlRootElement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "morph_feature_set_ref", propOrder = { "morphFeatureSet" })
public class MorphFeatureSetRef implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Marked required for the binding, but the setter accepts null. Every method here handles a
	// null set by passing it to the strategy or by writing null.
	@XmlElement(name = "morph_feature_set", required = true)
	private MorphFeatureSet morphFeatureSet;

	public void setMorphFeatureSet(MorphFeatureSet value) {
		this.morphFeatureSet = value;
	}

	// The type check comes before identity, so a null argument returns false. With only one field,
	// equality is whatever the strategy reports for the two nested sets.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof MorphFeatureSetRef)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final MorphFeatureSetRef that = ((MorphFeatureSetRef) object);
		{
			MorphFeatureSet lhsMorphFeatureSet;
			lhsMorphFeatureSet = this.morphFeatureSet;
			MorphFeatureSet rhsMorphFeatureSet;
			rhsMorphFeatureSet = that.morphFeatureSet;
			if (!strategy.equals(LocatorUtils.property(thisLocator, "morphFeatureSet", lhsMorphFeatureSet), LocatorUtils.property(thatLocator, "morphFeatureSet", rhsMorphFeatureSet), lhsMorphFeatureSet, rhsMorphFeatureSet)) {
				return false;
			}
		}
		return true;
	}

	// Uses the default equals strategy with null locators, so no path information reaches the
	// nested comparison.
	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds in the nested set through the strategy. For a wrapper with no set, the
	// strategy is given null.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			MorphFeatureSet theMorphFeatureSet;
			theMorphFeatureSet = this.morphFeatureSet;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "morphFeatureSet", theMorphFeatureSet), currentHashCode, theMorphFeatureSet);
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

	// Writes into the caller's buffer between the strategy's start and end markers and returns the
	// same builder.
	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			MorphFeatureSet theMorphFeatureSet;
			theMorphFeatureSet = this.morphFeatureSet;
			strategy.appendField(locator, this, "morphFeatureSet", buffer, theMorphFeatureSet);
		}
		return buffer;
	}

	// Returns a new wrapper filled by copyTo with the default copy strategy. Object.clone is never
	// called.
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
		if (draftCopy instanceof MorphFeatureSetRef) {
			final MorphFeatureSetRef copy = ((MorphFeatureSetRef) draftCopy);
			// The nested set goes through the strategy's copy before it is stored, so how deep the
			// copy goes is up to the strategy. A null set clears the target's field.
			if (this.morphFeatureSet != null) {
				MorphFeatureSet sourceMorphFeatureSet;
				sourceMorphFeatureSet = this.morphFeatureSet;
				MorphFeatureSet copyMorphFeatureSet = ((MorphFeatureSet) strategy.copy(LocatorUtils.property(locator, "morphFeatureSet", sourceMorphFeatureSet), sourceMorphFeatureSet));
				copy.setMorphFeatureSet(copyMorphFeatureSet);
			} else {
				copy.morphFeatureSet = null;
			}
		}
		return draftCopy;
	}

	// Used by clone, and by copyTo when no target is given.
	@Override
	public Object createNewInstance() {
		return new MorphFeatureSetRef();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a MorphFeatureSetRef; left is cast without a check and must be one too.
		if (right instanceof MorphFeatureSetRef) {
			// The set merged from left and right is stored on this object through the setter,
			// replacing whatever set it held. Both sets are read before the write, so this may
			// itself be left or right.
			final MorphFeatureSetRef target = this;
			final MorphFeatureSetRef leftObject = ((MorphFeatureSetRef) left);
			final MorphFeatureSetRef rightObject = ((MorphFeatureSetRef) right);
			{
				MorphFeatureSet lhsMorphFeatureSet;
				lhsMorphFeatureSet = leftObject.morphFeatureSet;
				MorphFeatureSet rhsMorphFeatureSet;
				rhsMorphFeatureSet = rightObject.morphFeatureSet;
				MorphFeatureSet mergedMorphFeatureSet = ((MorphFeatureSet) strategy.merge(LocatorUtils.property(leftLocator, "morphFeatureSet", lhsMorphFeatureSet), LocatorUtils.property(rightLocator, "morphFeatureSet", rhsMorphFeatureSet), lhsMorphFeatureSet, rhsMorphFeatureSet));
				target.setMorphFeatureSet(mergedMorphFeatureSet);
			}
		}
	}
}
