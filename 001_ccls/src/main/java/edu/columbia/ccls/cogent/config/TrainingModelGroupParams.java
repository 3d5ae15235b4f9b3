/*
 * Holds the list of per-model training settings under a training_model_group_params XML element,
 * one entry per training_model_params child. The getter creates the list on first use and hands
 * out the live list for callers to fill. Every other method treats a null list and an empty list
 * as the same absent value. Equality, hashing and printing pass either the list or null to the
 * jaxb2-commons strategy, while copying and merging store the strategy's result in a new list
 * owned by the target. The no-argument forms supply the stock JAXB strategies with null locators.
 */
package edu.columbia.ccls.cogent.config;

import java.util.ArrayList;
import java.util.List;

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
@XmlType(name = "", propOrder = {
		"trainingModelParams"
})
@XmlRootElement(name = "training_model_group_params")
public final class TrainingModelGroupParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {


	// Null until the getter first runs or unmarshalling fills it. The methods other than the
	// getter test the field directly, so inspecting an object never creates a list as a side
	// effect.
	@XmlElement(name = "training_model_params", required = true)
	private List<TrainingModelParams> trainingModelParams;

	/**
	 * Gets the value of the trainingModelParams property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the trainingModelParams property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getTrainingModelParams().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link TrainingModelParams }
	 * 
	 * 
	 */
	public final List<TrainingModelParams> getTrainingModelParams() {
		// Creating the list on demand means callers never get null, but the call leaves the field
		// non-null afterwards. That is why the other methods check the field before they call
		// this.
		if (trainingModelParams == null) {
			trainingModelParams = new ArrayList<TrainingModelParams>();
		}
		return trainingModelParams;
	}

	public final boolean equals(ObjectLocator thisLocator, 
			ObjectLocator thatLocator,
			Object object, 
			EqualsStrategy strategy) {
		if (!(object instanceof TrainingModelGroupParams)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final TrainingModelGroupParams that = ((TrainingModelGroupParams) object);
		{
			List<TrainingModelParams> lhsTrainingModelParams;
			// An empty list becomes null before comparison, so an instance holding an empty list
			// equals one that never created its list.
			lhsTrainingModelParams = ((this.trainingModelParams!= null)&&(!this.trainingModelParams.isEmpty()))?this.getTrainingModelParams():null;
			List<TrainingModelParams> rhsTrainingModelParams;
			rhsTrainingModelParams = ((that.trainingModelParams!= null)&&(!that.trainingModelParams.isEmpty()))?that.getTrainingModelParams():null;
			if (!strategy.equals(LocatorUtils.property(thisLocator, 
							   "trainingModelParams", 
							   lhsTrainingModelParams), 
					   LocatorUtils.property(thatLocator, "trainingModelParams", 
							   rhsTrainingModelParams), 
					   lhsTrainingModelParams, 
					   rhsTrainingModelParams)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final boolean equals(Object object) {
		return equals(null, null, object, JAXBEqualsStrategy.INSTANCE);
	}

	// Seeds the running value with 1 and folds in the list, or null when it is empty. Because
	// empty maps to null here as it does in equals, equal objects hash equally.
	public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			List<TrainingModelParams> theTrainingModelParams;
			theTrainingModelParams = ((this.trainingModelParams!= null)&&(!this.trainingModelParams.isEmpty()))?this.getTrainingModelParams():null;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, 
												"trainingModelParams", 
												theTrainingModelParams), 
							  currentHashCode, 
							  theTrainingModelParams);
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

	public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			List<TrainingModelParams> theTrainingModelParams;
			// An empty list is passed as null, so it prints exactly like an unset one.
			theTrainingModelParams = ((this.trainingModelParams!= null)&&(!this.trainingModelParams.isEmpty()))?this.getTrainingModelParams():null;
			strategy.appendField(locator, this, "trainingModelParams", buffer, theTrainingModelParams);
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

	// A null target gets a fresh instance, and a target of another type is returned as is. A
	// non-empty source list goes through the strategy as a whole rather than item by item.
	public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof TrainingModelGroupParams) {
			final TrainingModelGroupParams copy = ((TrainingModelGroupParams) draftCopy);
			if ((trainingModelParams!= null)&&(!trainingModelParams.isEmpty())) {
				List<TrainingModelParams> sourceTrainingModelParams;
				sourceTrainingModelParams = ((this.trainingModelParams!= null)&&(!this.trainingModelParams.isEmpty()))?this.getTrainingModelParams():null;
				@SuppressWarnings("unchecked")
				List<TrainingModelParams> copyTrainingModelParams = ((List<TrainingModelParams> ) strategy.copy(LocatorUtils.property(locator, "trainingModelParams", sourceTrainingModelParams), sourceTrainingModelParams));
				// Clearing the field first makes the getter below create a new list. The copy
				// therefore never appends to a list the target already held, and it keeps its own
				// list object rather than the one the strategy returned.
				copy.trainingModelParams = null;
				if (copyTrainingModelParams!= null) {
					List<TrainingModelParams> uniqueTrainingModelParamsl = copy.getTrainingModelParams();
					uniqueTrainingModelParamsl.addAll(copyTrainingModelParams);
				}
			} else {
				// A null or empty source leaves the copy with no list at all; its getter creates
				// an empty one when asked.
				copy.trainingModelParams = null;
			}
		}
		return draftCopy;
	}

	public final Object createNewInstance() {
		return new TrainingModelGroupParams();
	}

	public final void mergeFrom(Object left, Object right) {
		mergeFrom(null, null, left, right, JAXBMergeStrategy.INSTANCE);
	}

	// Replaces this object's list with the strategy's merge of the left and right lists, each
	// passed as null when empty. It runs only when right is of this type; left is cast without a
	// check, so it must be a non-null instance too.
	public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
		if (right instanceof TrainingModelGroupParams) {
			final TrainingModelGroupParams target = this;
			final TrainingModelGroupParams leftObject = ((TrainingModelGroupParams) left);
			final TrainingModelGroupParams rightObject = ((TrainingModelGroupParams) right);
			{
				List<TrainingModelParams> lhsTrainingModelParams;
				lhsTrainingModelParams = ((leftObject.trainingModelParams!= null)&&(!leftObject.trainingModelParams.isEmpty()))?leftObject.getTrainingModelParams():null;
				List<TrainingModelParams> rhsTrainingModelParams;
				rhsTrainingModelParams = ((rightObject.trainingModelParams!= null)&&(!rightObject.trainingModelParams.isEmpty()))?rightObject.getTrainingModelParams():null;
				@SuppressWarnings("unchecked")
				List<TrainingModelParams> mergedTrainingModelParams = ((List<TrainingModelParams> ) strategy.merge(LocatorUtils.property(leftLocator, "trainingModelParams",
						lhsTrainingModelParams), LocatorUtils.property(rightLocator, "trainingModelParams",
								rhsTrainingModelParams), lhsTrainingModelParams, rhsTrainingModelParams));
				// Reset before refilling so the merged entries land in a fresh list owned by this
				// object. If the strategy returns null, the list is left unset rather than empty.
				target.trainingModelParams = null;
				if (mergedTrainingModelParams!= null) {
					List<TrainingModelParams> uniqueTrainingModelParamsl = target.getTrainingModelParams();
					uniqueTrainingModelParamsl.addAll(mergedTrainingModelParams);
				}
			}
		}
	}
}
