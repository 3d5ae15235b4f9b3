/*
 * Holds the top-level prediction settings from a prediction_params XML element: a required nested
 * prediction_model_group_params element and an optional parallel_core_prediction attribute. JAXB
 * writes both fields directly, and the flag is a boxed Boolean so that an absent attribute can
 * stay null. getParallelCorePrediction and every comparison, hashing, printing and merging step
 * read that null as false. The nested group goes to the supplied strategy as an object, so the
 * group's own equality, hashing, copy and merge support decides the deep result. The no-argument
 * forms plug in the stock JAXB strategies with null locators and delegate to the strategy forms.
 */
package edu.columbia.ccls.cogent.config;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
		"predictionModelGroupParams"
})
@XmlRootElement(name = "prediction_params")
public final class PredictionParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

	// Only a getter exists, so this is set by unmarshalling, copyTo or mergeFrom. It may be null
	// when the element is absent or the object was built with the constructor.
	@XmlElement(name = "prediction_model_group_params", required = true)
	private PredictionModelGroupParams predictionModelGroupParams;
	// Kept boxed so that an unset attribute can be stored apart from false. The methods below
	// still compare, hash and print both cases as false.
	@XmlAttribute(name = "parallel_core_prediction")
	private Boolean parallelCorePrediction;

	/**
	 * @return
	 * 		possible object is {@link PredictionModelGroupParams }
	 */
	public final PredictionModelGroupParams getPredictionModelGroupParams() {
		return predictionModelGroupParams;
	}

	/**
	 * @return
	 * 		the parallel core prediction flag; false when unset
	 */
	public final boolean getParallelCorePrediction() {
			// An unset flag reads as false.
			return parallelCorePrediction == null ? false
					: parallelCorePrediction;
	}

	// Compares the group through the strategy, which hands it on to the group's own comparison,
	// then compares the flag with null read as false, so a null flag equals an explicit false.
	// Returns false at the first difference.
	public final boolean equals(ObjectLocator thisLocator, 
			ObjectLocator thatLocator,
			Object object, 
			EqualsStrategy strategy) {
		if (!(object instanceof PredictionParams)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final PredictionParams that = ((PredictionParams) object);
		{
			PredictionModelGroupParams lhsPredictionModelGroupParams;
			lhsPredictionModelGroupParams = this.predictionModelGroupParams;
			PredictionModelGroupParams rhsPredictionModelGroupParams;
			rhsPredictionModelGroupParams = that.predictionModelGroupParams;
			if (!strategy.equals(LocatorUtils.property(thisLocator, 
							   "predictionModelGroupParams", 
							   lhsPredictionModelGroupParams), 
					   LocatorUtils.property(thatLocator, "predictionModelGroupParams", 
							   rhsPredictionModelGroupParams), 
					   lhsPredictionModelGroupParams, 
					   rhsPredictionModelGroupParams)) {
				return false;
			}
		}
		{
			boolean lhsParallelCorePrediction;
			// The null test repeats the getter's own default; either way an unset flag becomes
			// false before the strategy sees it.
			lhsParallelCorePrediction = ((this.parallelCorePrediction!= null)?this.getParallelCorePrediction():false);
			boolean rhsParallelCorePrediction;
			rhsParallelCorePrediction = ((that.parallelCorePrediction!= null)?that.getParallelCorePrediction():false);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "parallelCorePrediction", lhsParallelCorePrediction), 
							  LocatorUtils.property(thatLocator, "parallelCorePrediction", rhsParallelCorePrediction), 
							  lhsParallelCorePrediction, 
							  rhsParallelCorePrediction)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean equals(Object object) {
		return equals(null, null, object, JAXBEqualsStrategy.INSTANCE);
	}

	// Folds the group and then the flag into a running value seeded with 1. A null flag and false
	// contribute the same, which keeps hashCode in step with equals.
	public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			PredictionModelGroupParams thePredictionModelGroupParams;
			thePredictionModelGroupParams = this.predictionModelGroupParams;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictionModelGroupParams", 
							  thePredictionModelGroupParams), 
							  currentHashCode, 
							  thePredictionModelGroupParams);
		}
		{
			boolean theParallelCorePrediction;
			theParallelCorePrediction = ((this.parallelCorePrediction!= null)?this.getParallelCorePrediction():false);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, 
							  "parallelCorePrediction", 
							  theParallelCorePrediction), 
							  currentHashCode, 
							  theParallelCorePrediction);
		}
		return currentHashCode;
	}

	@Override
	public final int hashCode() {
		return hashCode(null, JAXBHashCodeStrategy.INSTANCE);
	}

	@Override
	public final String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public final StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Prints the flag after normalizing it, so the text shows false for an unset attribute and
	// does not reveal whether the attribute was present.
	public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			PredictionModelGroupParams thePredictionModelGroupParams;
			thePredictionModelGroupParams = this.predictionModelGroupParams;
			strategy.appendField(locator, this, "predictionModelGroupParams", buffer, 
					thePredictionModelGroupParams);
		}
		{
			boolean theParallelCorePrediction;
			theParallelCorePrediction = ((this.parallelCorePrediction!= null)?this.getParallelCorePrediction():false);
			strategy.appendField(locator, this, "parallelCorePrediction", buffer, theParallelCorePrediction);
		}
		return buffer;
	}

	@Override
	public final Object clone() {
		return copyTo(createNewInstance());
	}

	public final Object copyTo(Object target) {
		return copyTo(null, target, JAXBCopyStrategy.INSTANCE);
	}

	// A null target gets a fresh instance, and a target of another type is returned untouched.
	// Whether the group is copied deeply or shared depends on the strategy passed in.
	public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof PredictionParams) {
			final PredictionParams copy = ((PredictionParams) draftCopy);
			if (this.predictionModelGroupParams!= null) {
				PredictionModelGroupParams sourcePredictionModelGroupParams;
				sourcePredictionModelGroupParams = this.predictionModelGroupParams;
				Object copyPredictionModelGroupParams;
				copyPredictionModelGroupParams = strategy.copy(LocatorUtils.property(locator, "predictionModelGroupParams", sourcePredictionModelGroupParams), sourcePredictionModelGroupParams);
				copy.predictionModelGroupParams = ((PredictionModelGroupParams) copyPredictionModelGroupParams);
			} else {
				copy.predictionModelGroupParams = null;
			}
			// Unlike equals, this tests the raw field. For example, a source with the attribute
			// absent leaves the copy's flag null, while a source holding false gives the copy a
			// Boolean false; both still read as false.
			if (parallelCorePrediction!= null) {
				boolean sourceParallelCorePrediction;
				sourceParallelCorePrediction = ((this.parallelCorePrediction!= null)?this.getParallelCorePrediction():false);
				Object copyParallelCorePrediction;
				copyParallelCorePrediction = strategy.copy(LocatorUtils.property(locator, "parallelCorePrediction", sourceParallelCorePrediction), sourceParallelCorePrediction);
				copy.parallelCorePrediction = ((Boolean) copyParallelCorePrediction);
			} else {
				copy.parallelCorePrediction = null;
			}
		}
		return draftCopy;
	}

	public final Object createNewInstance() {
		return new PredictionParams();
	}

	public final void mergeFrom(Object left, Object right) {
		mergeFrom(null, null, left, right, JAXBMergeStrategy.INSTANCE);
	}

	// Stores into this object the strategy's merge of left and right, field by field. It runs only
	// when right is of this type; left is then cast without a check, so it must be a non-null
	// instance as well.
	public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
		if (right instanceof PredictionParams) {
			final PredictionParams target = this;
			final PredictionParams leftObject = ((PredictionParams) left);
			final PredictionParams rightObject = ((PredictionParams) right);
			{
				PredictionModelGroupParams lhsPredictionModelGroupParams;
				lhsPredictionModelGroupParams = leftObject.predictionModelGroupParams;
				PredictionModelGroupParams rhsPredictionModelGroupParams;
				rhsPredictionModelGroupParams = rightObject.predictionModelGroupParams;
				PredictionModelGroupParams mergedPredictionModelGroupParams;
				mergedPredictionModelGroupParams = ((PredictionModelGroupParams) strategy.merge(LocatorUtils.property(leftLocator, "predictionModelGroupParams",
						lhsPredictionModelGroupParams), LocatorUtils.property(rightLocator, 
								"predictionModelGroupParams", rhsPredictionModelGroupParams),
								lhsPredictionModelGroupParams, rhsPredictionModelGroupParams));
				target.predictionModelGroupParams = mergedPredictionModelGroupParams;
			}
			{
				boolean lhsParallelCorePrediction;
				// Both sides are normalized to primitives first, so an unset flag on either side
				// takes part in the merge as false, and the target's flag is replaced by whatever
				// Boolean the strategy returns.
				lhsParallelCorePrediction = ((leftObject.parallelCorePrediction!= null)?leftObject.getParallelCorePrediction():false);
				boolean rhsParallelCorePrediction;
				rhsParallelCorePrediction = ((rightObject.parallelCorePrediction!= null)?rightObject.getParallelCorePrediction():false);
				Boolean mergedParallelCorePrediction;
				mergedParallelCorePrediction = ((Boolean) strategy.merge(LocatorUtils.property(leftLocator, "parallelCorePrediction", lhsParallelCorePrediction), 
								LocatorUtils.property(rightLocator, "parallelCorePrediction", rhsParallelCorePrediction), 
								lhsParallelCorePrediction, 
								rhsParallelCorePrediction));
				target.parallelCorePrediction = mergedParallelCorePrediction;
			}
		}
	}
}
