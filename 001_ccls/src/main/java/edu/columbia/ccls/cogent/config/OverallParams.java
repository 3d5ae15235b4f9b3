/*
 * Holds the four string attributes of the overall_params element: a tool name, a model directory
 * and a model group name, which the schema requires, plus an optional tool configuration file
 * name. JAXB fills the private fields directly. Only the directory and group name have setters, so
 * inside this class the other two change after unmarshalling only through copyTo or mergeFrom. The
 * configuration file getter reports "default" for an unset value, and equality, hashing, text
 * rendering and merging all read through that getter, so an absent attribute and one written as
 * "default" behave the same there. Copying tests the raw field instead, so an unset value stays
 * unset in the copy.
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

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="ML_tool" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="model_directory" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="model_group_name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="ML_tool_config_file" type="{http://www.w3.org/2001/XMLSchema}string" default="default" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "overall_params")
public final class OverallParams implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    /**
     * Maps the required ML_tool attribute. It has a getter but no setter, so after unmarshalling
     * only copyTo and mergeFrom assign it here.
     */
    @XmlAttribute(name = "ML_tool", required = true)
    private String mlTool;
    /**
     * Maps the required model_directory attribute. setModelDirectory stores any value without
     * checks, including null, and copyTo then leaves a copy's directory null too.
     */
    @XmlAttribute(name = "model_directory", required = true)
    private String modelDirectory;
    /**
     * Maps the required model_group_name attribute. Like the directory it is settable with no
     * checks on the value.
     */
    @XmlAttribute(name = "model_group_name", required = true)
    private String modelGroupName;
    /**
     * Maps the optional ML_tool_config_file attribute and is null when the attribute is absent.
     * That null is never shown to callers through getMlToolConfigFile, but copyTo reads the field
     * itself.
     */
    @XmlAttribute(name = "ML_tool_config_file")
    private String mlToolConfigFile;

    /**
     * Gets the value of the mlTool property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getMlTool()
    {
        // Returns the raw field, so it is null when the attribute was never set.
        return mlTool;
    }

    /**
     * Gets the value of the modelDirectory property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getModelDirectory()
    {
        return modelDirectory;
    }

    /**
     * Sets the value of the modelDirectory property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public final void setModelDirectory(String value)
    {
        // A plain assignment. copyTo and mergeFrom also go through it, so any check added here
        // would apply to copies and merges as well.
        this.modelDirectory = value;
    }

    /**
     * Gets the value of the modelGroupName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getModelGroupName()
    {
        return modelGroupName;
    }

    /**
     * Sets the value of the modelGroupName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public final void setModelGroupName(String value)
    {
        // A plain assignment used by copyTo and mergeFrom too, so it has the same reach as
        // setModelDirectory.
        this.modelGroupName = value;
    }

    /**
     * Gets the value of the mlToolConfigFile property, or "default" if it has not been set.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public final String getMlToolConfigFile()
    {
        // Mirrors the schema default. An absent attribute reads as "default" and this getter never
        // returns null, while the field keeps null so copyTo can carry the unset state into a
        // copy.
        if (mlToolConfigFile == null) {
            return "default";
        } else {
            return mlToolConfigFile;
        }
    }

    /**
     * A null or foreign-typed argument fails the instanceof test and yields false before the
     * identity shortcut is tried. The four attributes are compared in declaration order, and the
     * method returns false at the first mismatch.
     */
    public final boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy)
    {
        if (!(object instanceof OverallParams)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final OverallParams that = ((OverallParams) object);
        {
            String theMlTool;
            theMlTool = this.getMlTool();
            String thatMlTool;
            thatMlTool = that.getMlTool();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "mlTool", theMlTool), LocatorUtils.property(thatLocator, "mlTool", thatMlTool), theMlTool, thatMlTool)) {
                return false;
            }
        }
        {
            String theModelDirectory;
            theModelDirectory = this.getModelDirectory();
            String thatModelDirectory;
            thatModelDirectory = that.getModelDirectory();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "modelDirectory", theModelDirectory), LocatorUtils.property(thatLocator, "modelDirectory", thatModelDirectory), theModelDirectory, thatModelDirectory)) {
                return false;
            }
        }
        {
            String theModelGroupName;
            theModelGroupName = this.getModelGroupName();
            String thatModelGroupName;
            thatModelGroupName = that.getModelGroupName();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "modelGroupName", theModelGroupName), LocatorUtils.property(thatLocator, "modelGroupName", thatModelGroupName), theModelGroupName, thatModelGroupName)) {
                return false;
            }
        }
        {
            // Compares through the defaulting getter. An object with the attribute absent and
            // another with it set to "default" are therefore equal: both sides reach the strategy
            // as "default".
            String theMlToolConfigFile;
            theMlToolConfigFile = this.getMlToolConfigFile();
            String thatMlToolConfigFile;
            thatMlToolConfigFile = that.getMlToolConfigFile();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "mlToolConfigFile", theMlToolConfigFile), LocatorUtils.property(thatLocator, "mlToolConfigFile", thatMlToolConfigFile), theMlToolConfigFile, thatMlToolConfigFile)) {
                return false;
            }
        }
        return true;
    }

    public final boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Folds the four attributes in the same order and through the same getters as equals, starting
     * from 1. The "default" substitution therefore gives equal objects equal hashes. Changing how
     * one method reads a field without the other would break that pairing.
     */
    public final int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        int currentHashCode = 1;
        {
            String theMlTool;
            theMlTool = this.getMlTool();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "mlTool", theMlTool), currentHashCode, theMlTool);
        }
        {
            String theModelDirectory;
            theModelDirectory = this.getModelDirectory();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "modelDirectory", theModelDirectory), currentHashCode, theModelDirectory);
        }
        {
            String theModelGroupName;
            theModelGroupName = this.getModelGroupName();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "modelGroupName", theModelGroupName), currentHashCode, theModelGroupName);
        }
        {
            // Uses the getter rather than the field, matching equals, so an unset config file
            // hashes exactly like one set to "default".
            String theMlToolConfigFile;
            theMlToolConfigFile = this.getMlToolConfigFile();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "mlToolConfigFile", theMlToolConfigFile), currentHashCode, theMlToolConfigFile);
        }
        return currentHashCode;
    }

    public final int hashCode() {
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    /**
     * Renders through append with a null locator, so this object is the root of the text.
     */
    public final String toString() {
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    /**
     * Brackets the attribute output with the strategy's start and end markers and returns the same
     * buffer, so a parent can nest this object's text inside its own.
     */
    public final StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    /**
     * Null attributes are still passed to the strategy, which decides how they appear. Only the
     * config file can never be null here, because it is read through its getter.
     */
    public final StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            String theMlTool;
            theMlTool = this.getMlTool();
            strategy.appendField(locator, this, "mlTool", buffer, theMlTool);
        }
        {
            String theModelDirectory;
            theModelDirectory = this.getModelDirectory();
            strategy.appendField(locator, this, "modelDirectory", buffer, theModelDirectory);
        }
        {
            String theModelGroupName;
            theModelGroupName = this.getModelGroupName();
            strategy.appendField(locator, this, "modelGroupName", buffer, theModelGroupName);
        }
        {
            String theMlToolConfigFile;
            theMlToolConfigFile = this.getMlToolConfigFile();
            // An unset config file is rendered as "default", so the text does not show whether the
            // attribute was present in the XML.
            strategy.appendField(locator, this, "mlToolConfigFile", buffer, theMlToolConfigFile);
        }
        return buffer;
    }

    /**
     * Does not call super.clone. A fresh instance is filled by copyTo using the JAXB copy
     * strategy.
     */
    public final Object clone() {
        return copyTo(createNewInstance());
    }

    public final Object copyTo(Object target) {
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    /**
     * With a null target a new instance is created, and a target of another type is returned
     * unchanged. Unlike equals, each branch tests the raw field. Every field of a matching target
     * is assigned in one branch or the other, which overwrites anything it held, and an unset
     * config file copies as null rather than as "default".
     */
    public final Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        final Object draftCopy = ((target == null)?createNewInstance():target);
        if (draftCopy instanceof OverallParams) {
            final OverallParams copy = ((OverallParams) draftCopy);
            if (this.mlTool!= null) {
                String sourceMlTool;
                sourceMlTool = this.getMlTool();
                // mlTool has no setter, so the copied value is written straight to the target's
                // field. The cast expects the strategy to return a String.
                String copyMlTool = ((String) strategy.copy(LocatorUtils.property(locator, "mlTool", sourceMlTool), sourceMlTool));
                copy.mlTool = copyMlTool;
            } else {
                copy.mlTool = null;
            }
            if (this.modelDirectory!= null) {
                String sourceModelDirectory;
                sourceModelDirectory = this.getModelDirectory();
                String copyModelDirectory = ((String) strategy.copy(LocatorUtils.property(locator, "modelDirectory", sourceModelDirectory), sourceModelDirectory));
                // The two attributes with setters are copied through them and the rest by direct
                // assignment. The setters only assign, so the effect is the same either way.
                copy.setModelDirectory(copyModelDirectory);
            } else {
                copy.modelDirectory = null;
            }
            if (this.modelGroupName!= null) {
                String sourceModelGroupName;
                sourceModelGroupName = this.getModelGroupName();
                String copyModelGroupName = ((String) strategy.copy(LocatorUtils.property(locator, "modelGroupName", sourceModelGroupName), sourceModelGroupName));
                copy.setModelGroupName(copyModelGroupName);
            } else {
                copy.modelGroupName = null;
            }
            if (this.mlToolConfigFile!= null) {
                String sourceMlToolConfigFile;
                // The field is known to be non-null here, so the getter returns it unchanged and
                // no "default" reaches the copy.
                sourceMlToolConfigFile = this.getMlToolConfigFile();
                String copyMlToolConfigFile = ((String) strategy.copy(LocatorUtils.property(locator, "mlToolConfigFile", sourceMlToolConfigFile), sourceMlToolConfigFile));
                copy.mlToolConfigFile = copyMlToolConfigFile;
            } else {
                // Keeps the copy's attribute unset. The copy's getter still reports "default", and
                // the copy compares equal to the source.
                copy.mlToolConfigFile = null;
            }
        }
        return draftCopy;
    }

    /**
     * Used by clone and by copyTo with a null target, so those copies are always OverallParams
     * instances.
     */
    public final Object createNewInstance() {
        return new OverallParams();
    }

    /**
     * Fills this object from left and right with the JAXB merge strategy and null locators. This
     * object may be a third instance or one of the two.
     */
    public final void mergeFrom(Object left, Object right) {
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Does nothing unless right is an OverallParams. Left is cast without a check, so a left of
     * another type throws ClassCastException, and a null left throws NullPointerException at its
     * first getter call.
     */
    public final void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof OverallParams) {
            final OverallParams target = this;
            final OverallParams leftObject = ((OverallParams) left);
            final OverallParams rightObject = ((OverallParams) right);
            {
                String lhsMlTool;
                lhsMlTool = leftObject.getMlTool();
                String rhsMlTool;
                rhsMlTool = rightObject.getMlTool();
                Object mlTool;
                mlTool = strategy.merge(LocatorUtils.property(leftLocator, "mlTool", lhsMlTool), LocatorUtils.property(rightLocator, "mlTool", rhsMlTool), lhsMlTool, rhsMlTool);
                // Direct field write, because mlTool has no setter. The strategy's result, null
                // included, replaces the current value.
                target.mlTool = ((String) mlTool);
            }
            {
                String lhsModelDirectory;
                lhsModelDirectory = leftObject.getModelDirectory();
                String rhsModelDirectory;
                rhsModelDirectory = rightObject.getModelDirectory();
                Object modelDirectory;
                modelDirectory = strategy.merge(LocatorUtils.property(leftLocator, "modelDirectory", lhsModelDirectory), LocatorUtils.property(rightLocator, "modelDirectory", rhsModelDirectory), lhsModelDirectory, rhsModelDirectory);
                // Goes through the setter, so a strategy result of null leaves the directory null,
                // just as a direct assignment would.
                target.setModelDirectory(((String) modelDirectory));
            }
            {
                String lhsModelGroupName;
                lhsModelGroupName = leftObject.getModelGroupName();
                String rhsModelGroupName;
                rhsModelGroupName = rightObject.getModelGroupName();
                Object modelGroupName;
                modelGroupName = strategy.merge(LocatorUtils.property(leftLocator, "modelGroupName", lhsModelGroupName), LocatorUtils.property(rightLocator, "modelGroupName", rhsModelGroupName), lhsModelGroupName, rhsModelGroupName);
                target.setModelGroupName(((String) modelGroupName));
            }
            {
                String lhsMlToolConfigFile;
                // Both sides are read through the defaulting getter, so the strategy never
                // receives null for this attribute. For example, a left that is unset and a right
                // set to "cfg.xml" reach the strategy as "default" and "cfg.xml".
                lhsMlToolConfigFile = leftObject.getMlToolConfigFile();
                String rhsMlToolConfigFile;
                rhsMlToolConfigFile = rightObject.getMlToolConfigFile();
                Object mlToolConfigFile;
                mlToolConfigFile = strategy.merge(LocatorUtils.property(leftLocator, "mlToolConfigFile", lhsMlToolConfigFile), LocatorUtils.property(rightLocator, "mlToolConfigFile", rhsMlToolConfigFile), lhsMlToolConfigFile, rhsMlToolConfigFile);
                // Stores the strategy's result directly. Whether the target's field is still null
                // afterwards depends only on what the strategy returned.
                target.mlToolConfigFile = ((String) mlToolConfigFile);
            }
        }
    }

}
