/*
 * Holds the attributes of one training_model_params XML element, which JAXB binds directly onto
 * private fields, and returns them through getters that fill in defaults for absent optional
 * attributes. Equality, hashing, string output, copying and merging all walk the same six
 * properties in the same order. Each property is handed to a jaxb2-commons strategy along with a
 * locator naming it. The no-argument forms pick the JAXB strategy singletons and pass null
 * locators. Because most comparisons read values through the getters, an unset count and its
 * default value usually look the same to these operations.
 */
package edu.columbia.ccls.cogent.config;

import java.math.BigInteger;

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

/**
 * FIELD access makes JAXB read and write the private fields directly, bypassing the getters.
 * Absent attributes therefore stay null after unmarshalling, and the defaults exist only in the
 * getters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "training_model_params")
public final class TrainingModelParams
  implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

  /**
   * No default is supplied for this attribute, so getName returns null when it is unset.
   */
  @XmlAttribute(name = "name", required = true)
  private String name;
  /**
   * Optional; null marks the attribute as absent, which getMaxFeatNum reports as 100000.
   */
  @XmlAttribute(name = "max_feat_num")
  private BigInteger maxFeatNum;
  /**
   * Optional; null marks the attribute as absent, which getMinFeatOccur reports as 2.
   */
  @XmlAttribute(name = "min_feat_occur")
  private BigInteger minFeatOccur;
  @XmlAttribute(name = "input_train_data_file", required = true)
  private String inputTrainDataFile;
  @XmlAttribute(name = "feature_set", required = true)
  private String featureSet;
  /**
   * Kept as a boxed Double so that null can mark the attribute as absent.
   */
  @XmlAttribute(name = "dict_repair_threshold")
  private Double dictRepairThreshold;

  public final String getName() {
    return name;
  }

  /**
   * When the attribute is absent, each call returns a new BigInteger of 100000, so callers should
   * not rely on object identity. The field itself stays null.
   */
  public final BigInteger getMaxFeatNum() {
    if (maxFeatNum == null) {
      return new BigInteger("100000");
    } else {
      return maxFeatNum;
    }
  }

  /**
   * Uses the same pattern with a default of 2. An absent min_feat_occur and an explicit 2 look
   * identical through this getter and to equals and hashCode.
   */
  public final BigInteger getMinFeatOccur() {
    if (minFeatOccur == null) {
      return new BigInteger("2");
    } else {
      return minFeatOccur;
    }
  }

  public final String getInputTrainDataFile() {
    return inputTrainDataFile;
  }

  /**
   * Writes the field with no check; passing null makes copyTo treat the value as absent.
   */
  public final void setInputTrainDataFile(String value) {
    inputTrainDataFile = value;
  }

  public final String getFeatureSet() {
    return featureSet;
  }

  /**
   * Unboxes to a primitive, so callers never see null: an absent attribute gives 0.001, otherwise
   * the stored value is returned.
   */
  public final double getDictRepairThreshold() {
    if (dictRepairThreshold == null) {
      return 0.001D;
    } else {
      return dictRepairThreshold;
    }
  }

  /**
   * Accepts null, which makes getDictRepairThreshold fall back to 0.001 again.
   */
  public final void setDictRepairThreshold(Double value) {
    dictRepairThreshold = value;
  }

  /**
   * Compares property by property in declaration order and returns false at the first mismatch, so
   * later properties are not read. The type test runs before the identity test, so a null argument
   * yields false. The counts are read through their getters, so an unset maxFeatNum equals an
   * explicit 100000.
   */
  public final boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator,
      Object object, EqualsStrategy strategy) {
    if (!(object instanceof TrainingModelParams)) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final TrainingModelParams that = ((TrainingModelParams) object);
    {
      String lhsName;
      lhsName = getName();
      String rhsName;
      rhsName = that.getName();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "name", lhsName),
          LocatorUtils.property(thatLocator, "name", rhsName),
          lhsName, rhsName)) {
        return false;
      }
    }
    {
      BigInteger lhsMaxFeatNum;
      lhsMaxFeatNum = getMaxFeatNum();
      BigInteger rhsMaxFeatNum;
      rhsMaxFeatNum = that.getMaxFeatNum();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "maxFeatNum", lhsMaxFeatNum),
          LocatorUtils.property(thatLocator, "maxFeatNum", rhsMaxFeatNum),
          lhsMaxFeatNum, rhsMaxFeatNum)) {
        return false;
      }
    }
    {
      BigInteger lhsMinFeatOccur;
      lhsMinFeatOccur = getMinFeatOccur();
      BigInteger rhsMinFeatOccur;
      rhsMinFeatOccur = that.getMinFeatOccur();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "minFeatOccur", lhsMinFeatOccur),
          LocatorUtils.property(thatLocator, "minFeatOccur", rhsMinFeatOccur),
          lhsMinFeatOccur, rhsMinFeatOccur)) {
        return false;
      }
    }
    {
      String lhsInputTrainDataFile;
      lhsInputTrainDataFile = getInputTrainDataFile();
      String rhsInputTrainDataFile;
      rhsInputTrainDataFile = that.getInputTrainDataFile();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "inputTrainDataFile", lhsInputTrainDataFile),
          LocatorUtils.property(thatLocator, "inputTrainDataFile", rhsInputTrainDataFile),
          lhsInputTrainDataFile, rhsInputTrainDataFile)) {
        return false;
      }
    }
    {
      String lhsFeatureSet;
      lhsFeatureSet = getFeatureSet();
      String rhsFeatureSet;
      rhsFeatureSet = that.getFeatureSet();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "featureSet", lhsFeatureSet),
          LocatorUtils.property(thatLocator, "featureSet", rhsFeatureSet),
          lhsFeatureSet, rhsFeatureSet)) {
        return false;
      }
    }
    {
      double lhsDictRepairThreshold;
      // Here an absent threshold is read as 0.0, not the getter's 0.001. An unset threshold
      // therefore equals an explicit 0.0 but not an explicit 0.001. hashCode, appendFields and
      // mergeFrom read it the same way.
      lhsDictRepairThreshold = ((dictRepairThreshold!= null)?getDictRepairThreshold(): 0.0D);
      double rhsDictRepairThreshold;
      rhsDictRepairThreshold = ((that.dictRepairThreshold!= null)?that.getDictRepairThreshold(): 0.0D);
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "dictRepairThreshold", lhsDictRepairThreshold),
          LocatorUtils.property(thatLocator, "dictRepairThreshold", rhsDictRepairThreshold),
          lhsDictRepairThreshold, rhsDictRepairThreshold)) {
        return false;
      }
    }
    return true;
  }

public
  final boolean equals(Object object) {
    // Uses the JAXB strategy singleton with null root locators. Equal objects also hash equally,
    // because hashCode reads the same six values in the same way.
    final EqualsStrategy strategy = (JAXBEqualsStrategy.INSTANCE);
    return equals(null, null, object, strategy);
  }

  /**
   * Folds each property into a running value that starts at 1, using the same order and defaults
   * as equals. Changing how a value is read in only one of the two methods would let equal objects
   * hash differently.
   */
  public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
    int currentHashCode = 1;
    {
      String theName;
      theName = getName();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "name", theName),
          currentHashCode, theName);
    }
    {
      BigInteger theMaxFeatNum;
      theMaxFeatNum = getMaxFeatNum();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "maxFeatNum", theMaxFeatNum),
          currentHashCode, theMaxFeatNum);
    }
    {
      BigInteger theMinFeatOccur;
      theMinFeatOccur = getMinFeatOccur();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "minFeatOccur", theMinFeatOccur),
          currentHashCode, theMinFeatOccur);
    }
    {
      String theInputTrainDataFile;
      theInputTrainDataFile = getInputTrainDataFile();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "inputTrainDataFile", theInputTrainDataFile),
          currentHashCode, theInputTrainDataFile);
    }
    {
      String theFeatureSet;
      theFeatureSet = getFeatureSet();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "featureSet", theFeatureSet),
          currentHashCode, theFeatureSet);
    }
    {
      double theDictRepairThreshold;
      theDictRepairThreshold = ((dictRepairThreshold!= null)?getDictRepairThreshold(): 0.0D);
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "dictRepairThreshold", theDictRepairThreshold),
          currentHashCode, theDictRepairThreshold);
    }
    return currentHashCode;
  }

public
  final int hashCode() {
    final HashCodeStrategy strategy = (JAXBHashCodeStrategy.INSTANCE);
    return this.hashCode(null, strategy);
  }

public
  final String toString() {
    // Builds the text in a new StringBuilder through append, which wraps appendFields between the
    // strategy's start and end markers.
    final ToStringStrategy strategy = (JAXBToStringStrategy.INSTANCE);
    final StringBuilder buffer = new StringBuilder();
    append(null, buffer, strategy);
    return buffer.toString();
  }

  public final StringBuilder append(ObjectLocator locator, StringBuilder buffer,
      ToStringStrategy strategy) {
    strategy.appendStart(locator, this, buffer);
    appendFields(locator, buffer, strategy);
    strategy.appendEnd(locator, this, buffer);
    return buffer;
  }

  /**
   * Writes the six properties in declaration order. An absent count shows its default, while an
   * absent threshold shows 0.0.
   */
  public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer,
      ToStringStrategy strategy) {
    {
      String theName;
      theName = getName();
      strategy.appendField(locator, this, "name", buffer, theName);
    }
    {
      BigInteger theMaxFeatNum;
      theMaxFeatNum = getMaxFeatNum();
      strategy.appendField(locator, this, "maxFeatNum", buffer, theMaxFeatNum);
    }
    {
      BigInteger theMinFeatOccur;
      theMinFeatOccur = getMinFeatOccur();
      strategy.appendField(locator, this, "minFeatOccur", buffer, theMinFeatOccur);
    }
    {
      String theInputTrainDataFile;
      theInputTrainDataFile = getInputTrainDataFile();
      strategy.appendField(locator, this, "inputTrainDataFile", buffer, theInputTrainDataFile);
    }
    {
      String theFeatureSet;
      theFeatureSet = getFeatureSet();
      strategy.appendField(locator, this, "featureSet", buffer, theFeatureSet);
    }
    {
      double theDictRepairThreshold;
      theDictRepairThreshold = ((dictRepairThreshold!= null)?getDictRepairThreshold(): 0.0D);
      strategy.appendField(locator, this, "dictRepairThreshold", buffer, theDictRepairThreshold);
    }
    return buffer;
  }

public
  final Object clone() {
    // Fills a new instance through copyTo with the JAXB copy strategy, so Object.clone is never
    // called.
    return copyTo(createNewInstance());
  }

public
  final Object copyTo(Object target) {
    final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
    return copyTo(null, target, strategy);
  }

  /**
   * A null target gets a new instance, and a target of another type is returned unchanged. Each
   * field is copied only when it is set here; otherwise the copy's field is set to null. This
   * keeps absence intact, so the copy does not take on getter defaults. Every field of a supplied
   * target is overwritten.
   */
  public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
    final Object draftCopy = ((target == null)?createNewInstance(): target);
    if (draftCopy instanceof TrainingModelParams) {
      final TrainingModelParams copy = ((TrainingModelParams) draftCopy);
      if ((name!= null)) {
        String sourceName;
        sourceName = getName();
        String copyName = ((String) strategy.copy(LocatorUtils.property(locator, "name", sourceName), sourceName));
        copy.name = copyName;
      } else {
        copy.name = null;
      }
      if ((maxFeatNum!= null)) {
        BigInteger sourceMaxFeatNum;
        sourceMaxFeatNum = getMaxFeatNum();
        BigInteger copyMaxFeatNum = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "maxFeatNum", sourceMaxFeatNum), sourceMaxFeatNum));
        copy.maxFeatNum = copyMaxFeatNum;
      } else {
        copy.maxFeatNum = null;
      }
      if ((minFeatOccur!= null)) {
        BigInteger sourceMinFeatOccur;
        sourceMinFeatOccur = getMinFeatOccur();
        BigInteger copyMinFeatOccur = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "minFeatOccur", sourceMinFeatOccur), sourceMinFeatOccur));
        copy.minFeatOccur = copyMinFeatOccur;
      } else {
        copy.minFeatOccur = null;
      }
      if ((inputTrainDataFile!= null)) {
        String sourceInputTrainDataFile;
        sourceInputTrainDataFile = getInputTrainDataFile();
        String copyInputTrainDataFile = ((String) strategy.copy(LocatorUtils.property(locator, "inputTrainDataFile", sourceInputTrainDataFile), sourceInputTrainDataFile));
        copy.inputTrainDataFile = copyInputTrainDataFile;
      } else {
        copy.inputTrainDataFile = null;
      }
      if ((featureSet!= null)) {
        String sourceFeatureSet;
        sourceFeatureSet = getFeatureSet();
        String copyFeatureSet = ((String) strategy.copy(LocatorUtils.property(locator, "featureSet", sourceFeatureSet), sourceFeatureSet));
        copy.featureSet = copyFeatureSet;
      } else {
        copy.featureSet = null;
      }
      if ((dictRepairThreshold!= null)) {
        double sourceDictRepairThreshold;
        // Inside this non-null branch the condition is always true, so the stored value is what
        // reaches the strategy.
        sourceDictRepairThreshold = ((dictRepairThreshold!= null)?getDictRepairThreshold(): 0.0D);
        // The primitive is boxed for the locator and the strategy, and the strategy's result is
        // cast back to Double.
        Double copyDictRepairThreshold = ((Double) strategy.copy(LocatorUtils.property(locator, "dictRepairThreshold", sourceDictRepairThreshold), sourceDictRepairThreshold));
        copy.dictRepairThreshold = copyDictRepairThreshold;
      } else {
        copy.dictRepairThreshold = null;
      }
    }
    return draftCopy;
  }

public
  final Object createNewInstance() {
    return new TrainingModelParams();
  }

public
  final void mergeFrom(Object left, Object right) {
    // Uses the JAXB merge strategy with null locators. The result is written into this object
    // rather than into either argument.
    final MergeStrategy strategy = (JAXBMergeStrategy.INSTANCE);
    mergeFrom(null, null, left, right, strategy);
  }

  /**
   * Runs only when right is a TrainingModelParams. left is cast without a check, so a left of
   * another type throws ClassCastException, and a null left throws NullPointerException at its
   * first getter. this may be left or right itself. The counts come from the getters, so when both
   * inputs leave maxFeatNum absent, the strategy is given 100000 for both and the target can end
   * up storing an explicit value.
   */
  public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left,
      Object right, MergeStrategy strategy) {
    if (right instanceof TrainingModelParams) {
      final TrainingModelParams target = this;
      final TrainingModelParams leftObject = ((TrainingModelParams) left);
      final TrainingModelParams rightObject = ((TrainingModelParams) right);
      {
        String lhsName;
        lhsName = leftObject.getName();
        String rhsName;
        rhsName = rightObject.getName();
        String mergedName = ((String) strategy.merge(LocatorUtils.property(leftLocator, "name", lhsName), LocatorUtils.property(rightLocator, "name", rhsName), lhsName, rhsName));
        target.name = mergedName;
      }
      {
        BigInteger lhsMaxFeatNum;
        lhsMaxFeatNum = leftObject.getMaxFeatNum();
        BigInteger rhsMaxFeatNum;
        rhsMaxFeatNum = rightObject.getMaxFeatNum();
        BigInteger mergedMaxFeatNum = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "maxFeatNum", lhsMaxFeatNum), LocatorUtils.property(rightLocator, "maxFeatNum", rhsMaxFeatNum), lhsMaxFeatNum, rhsMaxFeatNum));
        target.maxFeatNum = mergedMaxFeatNum;
      }
      {
        BigInteger lhsMinFeatOccur;
        lhsMinFeatOccur = leftObject.getMinFeatOccur();
        BigInteger rhsMinFeatOccur;
        rhsMinFeatOccur = rightObject.getMinFeatOccur();
        BigInteger mergedMinFeatOccur = ((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "minFeatOccur", lhsMinFeatOccur), LocatorUtils.property(rightLocator, "minFeatOccur", rhsMinFeatOccur), lhsMinFeatOccur, rhsMinFeatOccur));
        target.minFeatOccur = mergedMinFeatOccur;
      }
      {
        String lhsInputTrainDataFile;
        lhsInputTrainDataFile = leftObject.getInputTrainDataFile();
        String rhsInputTrainDataFile;
        rhsInputTrainDataFile = rightObject.getInputTrainDataFile();
        String mergedInputTrainDataFile = ((String) strategy.merge(LocatorUtils.property(leftLocator, "inputTrainDataFile", lhsInputTrainDataFile), LocatorUtils.property(rightLocator, "inputTrainDataFile", rhsInputTrainDataFile), lhsInputTrainDataFile, rhsInputTrainDataFile));
        target.inputTrainDataFile = mergedInputTrainDataFile;
      }
      {
        String lhsFeatureSet;
        lhsFeatureSet = leftObject.getFeatureSet();
        String rhsFeatureSet;
        rhsFeatureSet = rightObject.getFeatureSet();
        String mergedFeatureSet = ((String) strategy.merge(LocatorUtils.property(leftLocator, "featureSet", lhsFeatureSet), LocatorUtils.property(rightLocator, "featureSet", rhsFeatureSet), lhsFeatureSet, rhsFeatureSet));
        target.featureSet = mergedFeatureSet;
      }
      {
        double lhsDictRepairThreshold;
        // An absent threshold enters the merge as 0.0, not 0.001. Whatever the strategy returns is
        // stored as the field, so the merged object's getter reports that value instead of falling
        // back to 0.001 unless the result is null.
        lhsDictRepairThreshold = ((leftObject.dictRepairThreshold!= null)?leftObject.getDictRepairThreshold(): 0.0D);
        double rhsDictRepairThreshold;
        rhsDictRepairThreshold = ((rightObject.dictRepairThreshold!= null)?rightObject.getDictRepairThreshold(): 0.0D);
        Double mergedDictRepairThreshold = ((Double) strategy.merge(LocatorUtils.property(leftLocator, "dictRepairThreshold", lhsDictRepairThreshold), LocatorUtils.property(rightLocator, "dictRepairThreshold", rhsDictRepairThreshold), lhsDictRepairThreshold, rhsDictRepairThreshold));
        target.dictRepairThreshold = mergedDictRepairThreshold;
      }
    }
  }

}
