/*
 * Binds the prediction_model_group_params element to one repeated list of prediction model
 * parameter entries. The getter creates an empty ArrayList on first use and returns that live
 * list, which is the only way callers add entries. Equality, hashing, text rendering, copying and
 * merging read the field directly and map an empty list to null before calling the jaxb2-commons
 * strategy. To them, an untouched object and one holding an empty list are the same. Copy and
 * merge results are added into a fresh list on the target rather than stored as the strategy
 * returned them.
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

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}prediction_model_params" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "predictionModelParams"
})
@XmlRootElement(name = "prediction_model_group_params")
public final class PredictionModelGroupParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    // Null until JAXB fills it or getPredictionModelParams is first called. Methods that must not
    // allocate a list test this field directly rather than calling the getter.
    @XmlElement(name = "prediction_model_params", required = true)
    private List<PredictionModelParams> predictionModelParams;

    /**
     * Gets the value of the predictionModelParams property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the predictionModelParams property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPredictionModelParams().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PredictionModelParams }
     * 
     * 
     */
    public final List<PredictionModelParams> getPredictionModelParams() {
        // Lazy creation. Once created, the field is only reset to null when this object is the
        // target of copyTo or mergeFrom, and anything added to the returned list changes this
        // object.
        if (predictionModelParams == null) {
            predictionModelParams = new ArrayList<PredictionModelParams>();
        }
        return predictionModelParams;
    }

    public final boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy)
    {
        if (!(object instanceof PredictionModelGroupParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final PredictionModelGroupParams that = ((PredictionModelGroupParams) object);
        {
            List<PredictionModelParams> thePredictionModelParams;
            // Tests the field directly so that comparing does not create a list on either object.
            // The getter is reached only when the list is non-empty, where it just returns the
            // field. Null and empty both reach the strategy as null.
            thePredictionModelParams = (((this.predictionModelParams!= null)&&(!this.predictionModelParams.isEmpty()))?this.getPredictionModelParams():null);
            List<PredictionModelParams> thatPredictionModelParams;
            thatPredictionModelParams = (((that.predictionModelParams!= null)&&(!that.predictionModelParams.isEmpty()))?that.getPredictionModelParams():null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "predictionModelParams", thePredictionModelParams), LocatorUtils.property(thatLocator, "predictionModelParams", thatPredictionModelParams), thePredictionModelParams, thatPredictionModelParams)) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            List<PredictionModelParams> thePredictionModelParams;
            // Uses the same null-for-empty mapping as equals, so two objects that are equal hash
            // equally whether their list is null or empty.
            thePredictionModelParams = (((this.predictionModelParams!= null)&&(!this.predictionModelParams.isEmpty()))?this.getPredictionModelParams():null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "predictionModelParams", thePredictionModelParams), currentHashCode, thePredictionModelParams);
        }
        return currentHashCode;
    }

    public final int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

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
            List<PredictionModelParams> thePredictionModelParams;
            // An empty list is rendered as if absent, because it is passed to the strategy as
            // null.
            thePredictionModelParams = (((this.predictionModelParams!= null)&&(!this.predictionModelParams.isEmpty()))?this.getPredictionModelParams():null);
            strategy.appendField(locator, this, "predictionModelParams", buffer, thePredictionModelParams);
        }
        return buffer;
    }

    public final Object clone() {
        // Does not call super.clone. A fresh instance is filled by copyTo using the JAXB copy
        // strategy.
        return copyTo(createNewInstance());
    }

    public final Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    // With a null target a new instance is created, and a target of another type is returned
    // unchanged. For a source with entries, the target's field is reset, its getter creates an
    // empty ArrayList, and the strategy's copied entries are added to it. For example, two source
    // entries end up as two entries in a list the target owns. An empty or null source leaves the
    // target's list null.
    public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof PredictionModelGroupParams) {
            final PredictionModelGroupParams copy = ((PredictionModelGroupParams) draftCopy);
            if ((this.predictionModelParams!= null)&&(!this.predictionModelParams.isEmpty())) {
                List<PredictionModelParams> sourcePredictionModelParams;
                // The repeated test is always true inside this branch, so this is simply the
                // source list.
                sourcePredictionModelParams = (((this.predictionModelParams!= null)&&(!this.predictionModelParams.isEmpty()))?this.getPredictionModelParams():null);
                @SuppressWarnings("unchecked")
                List<PredictionModelParams> copyPredictionModelParams = ((List<PredictionModelParams> ) strategy.copy(LocatorUtils.property(locator, "predictionModelParams", sourcePredictionModelParams), sourcePredictionModelParams));
                // Resetting first makes the getter below allocate a new list. Entries the target
                // already held are dropped rather than appended to.
                copy.predictionModelParams = null;
                // A null copy from the strategy leaves the target's list null. Otherwise the
                // target never keeps the list object the strategy returned, only its entries.
                if (copyPredictionModelParams!= null) {
                    List<PredictionModelParams> uniquepredictionModelParamsl = copy.getPredictionModelParams();
                    uniquepredictionModelParamsl.addAll(copyPredictionModelParams);
                }
            } else {
                copy.predictionModelParams = null;
            }
        }
        return draftCopy;
    }

    public final Object createNewInstance() {
        // Used by clone and by copyTo with a null target, so those copies are always of this type.
        return new PredictionModelGroupParams();
    }

    public final void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        // Fills this object from left and right with the JAXB merge strategy and null locators.
        mergeFrom(null, null, left, right, strategy);
    }

    // Does nothing unless right is a PredictionModelGroupParams. Left is cast without a check, so
    // a left of another type throws ClassCastException, and a null left throws
    // NullPointerException when its field is read. Empty lists on either side reach the strategy
    // as null.
    public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof PredictionModelGroupParams) {
            final PredictionModelGroupParams target = this;
            final PredictionModelGroupParams leftObject = ((PredictionModelGroupParams) left);
            final PredictionModelGroupParams rightObject = ((PredictionModelGroupParams) right);
            {
                List<PredictionModelParams> lhsPredictionModelParams;
                lhsPredictionModelParams = (((leftObject.predictionModelParams!= null)&&(!leftObject.predictionModelParams.isEmpty()))?leftObject.getPredictionModelParams():null);
                List<PredictionModelParams> rhsPredictionModelParams;
                rhsPredictionModelParams = (((rightObject.predictionModelParams!= null)&&(!rightObject.predictionModelParams.isEmpty()))?rightObject.getPredictionModelParams():null);
                @SuppressWarnings("unchecked")
                List<PredictionModelParams> predictionModelParams = ((List<PredictionModelParams> ) strategy.merge(LocatorUtils.property(leftLocator, "predictionModelParams", lhsPredictionModelParams), LocatorUtils.property(rightLocator, "predictionModelParams", rhsPredictionModelParams), lhsPredictionModelParams, rhsPredictionModelParams));
                // This replaces, rather than extends, this object's entries. The old list object
                // is not emptied, so when this object is itself left or right, a result drawn from
                // that list still holds its entries when added back below.
                target.predictionModelParams = null;
                // A null merge result leaves this object's list null. A non-null result is copied
                // into a new list that this object owns.
                if (predictionModelParams!= null) {
                    List<PredictionModelParams> uniquepredictionModelParamsl = target.getPredictionModelParams();
                    uniquepredictionModelParamsl.addAll(predictionModelParams);
                }
            }
        }
    }

}
