/*
 * Wraps the single required training_model_group_params child element of a training_params XML
 * root. JAXB binds that element directly onto one private field, which is exposed read-only.
 * Equality, hashing, string output, copying and merging each hand that one property to a
 * jaxb2-commons strategy with a locator. The no-argument forms use the JAXB strategy singletons
 * with null locators. How deeply these operations reach into the nested TrainingModelGroupParams
 * is decided by the strategy, not here.
 */
package edu.columbia.ccls.cogent.config;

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
 * FIELD access lets JAXB fill the field without a setter, and the class has none. After
 * construction the value changes only through unmarshalling, copyTo with this object as the
 * target, or mergeFrom on this object.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "trainingModelGroupParams"
})
@XmlRootElement(name = "training_params")
public final class TrainingParams
  implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

  // Null when the element was never set; the methods below pass that null on to their strategies
  // instead of substituting a default.
  @XmlElement(name = "training_model_group_params", required = true)
  private TrainingModelGroupParams trainingModelGroupParams;

  public final TrainingModelGroupParams getTrainingModelGroupParams() {
    return trainingModelGroupParams;
  }

  // The type test comes before the identity test, so a null argument yields false. The one
  // property is then compared by the strategy, with locators naming it on both sides.
  public final boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator,
      Object object, EqualsStrategy strategy) {
    if (!(object instanceof TrainingParams)) {
      return false;
    }
    if (this == object) {
      return true;
    }
    final TrainingParams that = ((TrainingParams) object);
    {
      TrainingModelGroupParams lhsTrainingModelGroupParams;
      lhsTrainingModelGroupParams = getTrainingModelGroupParams();
      TrainingModelGroupParams rhsTrainingModelGroupParams;
      rhsTrainingModelGroupParams = that.getTrainingModelGroupParams();
      if (!strategy.equals(
          LocatorUtils.property(thisLocator, "trainingModelGroupParams", lhsTrainingModelGroupParams),
          LocatorUtils.property(thatLocator, "trainingModelGroupParams", rhsTrainingModelGroupParams),
          lhsTrainingModelGroupParams, rhsTrainingModelGroupParams)) {
        return false;
      }
    }
    return true;
  }

public
  final boolean equals(Object object) {
    // Pairs with hashCode(): both read the same single property with JAXB singletons, so equal
    // objects hash equally.
    final EqualsStrategy strategy = (JAXBEqualsStrategy.INSTANCE);
    return equals(null, null, object, strategy);
  }

  // Starts at 1 and folds in the single property, reading the same value that equals compares.
  public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
    int currentHashCode = 1;
    {
      TrainingModelGroupParams theTrainingModelGroupParams;
      theTrainingModelGroupParams = getTrainingModelGroupParams();
      currentHashCode = strategy.hashCode(
          LocatorUtils.property(locator, "trainingModelGroupParams", theTrainingModelGroupParams),
          currentHashCode, theTrainingModelGroupParams);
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
    // Builds the text in a new StringBuilder through append, which surrounds appendFields with the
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

  public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer,
      ToStringStrategy strategy) {
    {
      TrainingModelGroupParams theTrainingModelGroupParams;
      theTrainingModelGroupParams = getTrainingModelGroupParams();
      strategy.appendField(locator, this, "trainingModelGroupParams", buffer, theTrainingModelGroupParams);
    }
    return buffer;
  }

public
  final Object clone() {
    // Creates a new instance and fills it through copyTo with the JAXB copy strategy.
    return copyTo(createNewInstance());
  }

public
  final Object copyTo(Object target) {
    final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
    return copyTo(null, target, strategy);
  }

  // A null target gets a new instance, and a target of another type is returned untouched. A null
  // property is written to the copy as null rather than passed to the strategy.
  public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
    final Object draftCopy = ((target == null)?createNewInstance(): target);
    if (draftCopy instanceof TrainingParams) {
      final TrainingParams copy = ((TrainingParams) draftCopy);
      if ((trainingModelGroupParams!= null)) {
        TrainingModelGroupParams sourceTrainingModelGroupParams;
        sourceTrainingModelGroupParams = getTrainingModelGroupParams();
        TrainingModelGroupParams copyTrainingModelGroupParams = ((TrainingModelGroupParams) strategy.copy(LocatorUtils.property(locator, "trainingModelGroupParams", sourceTrainingModelGroupParams), sourceTrainingModelGroupParams));
        copy.trainingModelGroupParams = copyTrainingModelGroupParams;
      } else {
        copy.trainingModelGroupParams = null;
      }
    }
    return draftCopy;
  }

public
  final Object createNewInstance() {
    return new TrainingParams();
  }

public
  final void mergeFrom(Object left, Object right) {
    final MergeStrategy strategy = (JAXBMergeStrategy.INSTANCE);
    mergeFrom(null, null, left, right, strategy);
  }

  // Acts only when right is a TrainingParams. left is cast without a check, so a left of another
  // type throws ClassCastException, and a null left throws NullPointerException at its getter. The
  // merged value replaces this object's field even when the strategy returns null.
  public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left,
      Object right, MergeStrategy strategy) {
    if (right instanceof TrainingParams) {
      final TrainingParams target = this;
      final TrainingParams leftObject = ((TrainingParams) left);
      final TrainingParams rightObject = ((TrainingParams) right);
      {
        TrainingModelGroupParams lhsTrainingModelGroupParams;
        lhsTrainingModelGroupParams = leftObject.getTrainingModelGroupParams();
        TrainingModelGroupParams rhsTrainingModelGroupParams;
        rhsTrainingModelGroupParams = rightObject.getTrainingModelGroupParams();
        TrainingModelGroupParams mergedTrainingModelGroupParams = ((TrainingModelGroupParams) strategy.merge(LocatorUtils.property(leftLocator, "trainingModelGroupParams", lhsTrainingModelGroupParams), LocatorUtils.property(rightLocator, "trainingModelGroupParams", rhsTrainingModelGroupParams), lhsTrainingModelGroupParams, rhsTrainingModelGroupParams));
        target.trainingModelGroupParams = mergedTrainingModelGroupParams;
      }
    }
  }

}
