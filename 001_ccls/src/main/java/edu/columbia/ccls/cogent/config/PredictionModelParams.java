/*
 * Holds one prediction model's settings taken from a prediction_model_params XML element: a
 * required name attribute and an optional input_pred_data_file attribute. JAXB fills both fields
 * directly because access is by field, and getInputPredDataFile turns an absent file attribute
 * into an empty string. Equality, hashing, text output, copying and merging all work through
 * jaxb2-commons strategy objects. The no-argument forms plug in the stock JAXB strategy with null
 * locators and delegate to the strategy forms. Each strategy form visits name first and then the
 * file path, so the two fields are handled in the same order everywhere.
 */
package edu.columbia.ccls.cogent.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
@XmlType(name = "")
@XmlRootElement(name = "prediction_model_params")
public final class PredictionModelParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

	/**
	 * Only a getter exists, so this is set by unmarshalling, by copyTo or by mergeFrom; it stays
	 * null when the attribute is absent and every method passes that null on as is.
	 */
	@XmlAttribute(name = "name", required = true)
	private String theName;
	/**
	 * Stays null when the attribute is absent. The getter and the comparison methods read it as an
	 * empty string, while copyTo tests the raw field, so a copy keeps null rather than gaining an
	 * empty string.
	 */
	@XmlAttribute(name = "input_pred_data_file")
	private String theInputPredDataFile;

	/**
	 * @return
	 * 		possible object is {@link String }
	 */
	public final String getName() {
		return theName;
	}

	/**
	 * @return
	 * 		possible object is {@link String }; empty when unset
	 */
	public final String getInputPredDataFile() {
			return theInputPredDataFile == null ? ""
					: theInputPredDataFile;
	}

	/**
	 * @param value
	 * 		allowed object is {@link String }
	 */
	public final void setInputPredDataFile(String value) {
		this.theInputPredDataFile = value;
	}

	/**
	 * Compares the name as stored and the file path through its getter, so an instance whose file
	 * is unset equals one whose file is set to the empty string. The type test comes before the
	 * identity test, and the first differing field returns false without looking at later ones.
	 */
	public final boolean equals(ObjectLocator thisLocator, 
			ObjectLocator thatLocator,
			Object object, 
			EqualsStrategy strategy) {
		if (!(object instanceof PredictionModelParams)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final PredictionModelParams that = ((PredictionModelParams) object);
		{
			String lhsName;
			lhsName = this.theName;
			String rhsName;
			rhsName = that.theName;
			if (!strategy.equals(LocatorUtils.property(thisLocator, 
							   "name", 
							   lhsName), 
					   LocatorUtils.property(thatLocator, 
							   "name", 
							   rhsName), 
					   lhsName, 
					   rhsName)) {
				return false;
			}
		}
		{
			String lhsInputPredDataFile;
			lhsInputPredDataFile = this.getInputPredDataFile();
			String rhsInputPredDataFile;
			rhsInputPredDataFile = that.getInputPredDataFile();
			if (!strategy.equals(LocatorUtils.property(thisLocator, "inputPredDataFile", lhsInputPredDataFile), 
							  LocatorUtils.property(thatLocator, "inputPredDataFile", rhsInputPredDataFile), 
							  lhsInputPredDataFile, 
							  rhsInputPredDataFile)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Uses the stock JAXB equality with no locators; hashCode below reads the same normalized
	 * values, which keeps the two consistent for hash-based collections.
	 */
	@Override
	public final boolean equals(Object object) {
		return equals(null, null, object, JAXBEqualsStrategy.INSTANCE);
	}

	/**
	 * Starts at 1 and folds each field into the running value in a fixed order, name then file
	 * path, so reordering the blocks changes every hash. Because the path is read through the
	 * getter, an unset path and an empty one hash alike, matching equals.
	 */
	public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			String theName;
			theName = this.theName;
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "name", theName), 
							  currentHashCode, 
							  theName);
		}
		{
			String theInputPredDataFile;
			theInputPredDataFile = this.getInputPredDataFile();
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "inputPredDataFile", theInputPredDataFile), 
							  currentHashCode, 
							  theInputPredDataFile);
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

	/**
	 * Wraps appendFields between the strategy's start and end markers and returns the same buffer
	 * so calls can chain.
	 */
	public final StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
		{
			String theName;
			theName = this.theName;
			strategy.appendField(locator, this, "name", buffer, theName);
		}
		{
			String theInputPredDataFile;
			theInputPredDataFile = this.getInputPredDataFile();
			strategy.appendField(locator, this, "inputPredDataFile", buffer, theInputPredDataFile);
		}
		return buffer;
	}

	/**
	 * Builds a fresh instance and fills it through copyTo, so cloning follows the same
	 * field-by-field strategy copy.
	 */
	@Override
	public final Object clone() {
		return copyTo(createNewInstance());
	}

	public final Object copyTo(Object target) {
		return copyTo(null, target, JAXBCopyStrategy.INSTANCE);
	}

	/**
	 * A null target gets a fresh instance, and a target of another type is returned untouched.
	 * Each null source field is written as null on the copy, so old values on a reused target are
	 * overwritten, never kept.
	 */
	public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof PredictionModelParams) {
			final PredictionModelParams copy = ((PredictionModelParams) draftCopy);
			if (this.theName!= null) {
				String sourceName;
				sourceName = this.theName;
				Object copyName;
				copyName = strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName);
				copy.theName = ((String) copyName);
			} else {
				copy.theName = null;
			}
			if (theInputPredDataFile!= null) {
				String sourceInputPredDataFile;
				sourceInputPredDataFile = this.getInputPredDataFile();
				Object copyInputPredDataFile;
				copyInputPredDataFile = strategy.copy(LocatorUtils.property(locator, "inputPredDataFile", sourceInputPredDataFile), sourceInputPredDataFile);
				copy.theInputPredDataFile = ((String) copyInputPredDataFile);
			} else {
				copy.theInputPredDataFile = null;
			}
		}
		return draftCopy;
	}

	public final Object createNewInstance() {
		return new PredictionModelParams();
	}

	public final void mergeFrom(Object left, Object right) {
		mergeFrom(null, null, left, right, JAXBMergeStrategy.INSTANCE);
	}

	/**
	 * Writes into this object the strategy's merge of each field of left and right, and this
	 * object may be neither of them. Nothing happens unless right is of this type; left is then
	 * cast without a check, so it must be a non-null instance too.
	 */
	public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
		if (right instanceof PredictionModelParams) {
			final PredictionModelParams target = this;
			final PredictionModelParams leftObject = ((PredictionModelParams) left);
			final PredictionModelParams rightObject = ((PredictionModelParams) right);
			{
				String lhsName;
				lhsName = leftObject.theName;
				String rhsName;
				rhsName = rightObject.theName;
				String mergedName;
				mergedName = ((String) strategy.merge(LocatorUtils.property(leftLocator, "name", lhsName), 
								LocatorUtils.property(rightLocator, "name", rhsName), 
								lhsName, 
								rhsName));
				target.theName = mergedName;
			}
			{
				String lhsInputPredDataFile;
				// Both sides pass through the getter, so the strategy sees empty strings rather
				// than null for unset paths, and whatever it returns is stored as is.
				lhsInputPredDataFile = leftObject.getInputPredDataFile();
				String rhsInputPredDataFile;
				rhsInputPredDataFile = rightObject.getInputPredDataFile();
				String mergedInputPredDataFile;
				mergedInputPredDataFile = ((String) strategy.merge(LocatorUtils.property(leftLocator, "inputPredDataFile", lhsInputPredDataFile),
						LocatorUtils.property(rightLocator, "inputPredDataFile", rhsInputPredDataFile), lhsInputPredDataFile, rhsInputPredDataFile));
				target.theInputPredDataFile = mergedInputPredDataFile;
			}
		}
	}
}
