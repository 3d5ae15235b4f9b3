/*
 * Holds one tok element bound by JAXB: a required integer id attribute and ten optional string
 * attributes, form0 through form9, which JAXB reads and writes straight through the fields because
 * of field access. Besides the getters and setters, the class implements the jaxb2-commons
 * strategy interfaces, so equality, hashing, string rendering, copying and merging all walk the
 * same eleven properties in the same order, id first and then form0 to form9. Each short entry
 * point picks the matching JAXB singleton strategy, passes no locator and delegates to the
 * overload that takes a locator and a strategy. Code nesting a tok inside a larger object can call
 * those overloads directly with its own strategy and locator. Adding a property means extending
 * every one of these walks, or equals and hashCode stop agreeing.
 */
package edu.columbia.ccls.madamira.configuration;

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
 * <p>
 * Java class for null complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="form0" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form1" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form2" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form3" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form4" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form5" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form6" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form7" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form8" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form9" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "tok")
public class Tok implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString {

    /**
     * Marked required for JAXB, but setId, copyTo and mergeFrom all accept a null value.
     * BigInteger keeps the xs:integer value unbounded, so an id beyond the long range survives a
     * round trip.
     */
    @XmlAttribute(name = "id", required = true)
    private BigInteger id;
    /**
     * Ten independent optional string attributes; an absent attribute leaves its field null, and
     * none of the methods below skips a null field.
     */
    @XmlAttribute(name = "form0")
    private String form0;
    @XmlAttribute(name = "form1")
    private String form1;
    @XmlAttribute(name = "form2")
    private String form2;
    @XmlAttribute(name = "form3")
    private String form3;
    @XmlAttribute(name = "form4")
    private String form4;
    @XmlAttribute(name = "form5")
    private String form5;
    @XmlAttribute(name = "form6")
    private String form6;
    @XmlAttribute(name = "form7")
    private String form7;
    @XmlAttribute(name = "form8")
    private String form8;
    @XmlAttribute(name = "form9")
    private String form9;

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public BigInteger getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setId(BigInteger value) {
        // Plain assignment with no check. With field access, JAXB fills the field directly while
        // unmarshalling, so this setter runs only when application code, copyTo (for a non-null
        // source id) or mergeFrom calls it.
        this.id = value;
    }

    /**
     * Gets the value of the form0 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm0() {
        return form0;
    }

    /**
     * Sets the value of the form0 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm0(String value) {
        // Like the other form setters, passing null clears the attribute, and JAXB leaves a null
        // attribute out when marshalling.
        this.form0 = value;
    }

    /**
     * Gets the value of the form1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm1() {
        return form1;
    }

    /**
     * Sets the value of the form1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm1(String value) {
        this.form1 = value;
    }

    /**
     * Gets the value of the form2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm2() {
        return form2;
    }

    /**
     * Sets the value of the form2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm2(String value) {
        this.form2 = value;
    }

    /**
     * Gets the value of the form3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm3() {
        return form3;
    }

    /**
     * Sets the value of the form3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm3(String value) {
        this.form3 = value;
    }

    /**
     * Gets the value of the form4 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm4() {
        return form4;
    }

    /**
     * Sets the value of the form4 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm4(String value) {
        this.form4 = value;
    }

    /**
     * Gets the value of the form5 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm5() {
        return form5;
    }

    /**
     * Sets the value of the form5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm5(String value) {
        this.form5 = value;
    }

    /**
     * Gets the value of the form6 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm6() {
        return form6;
    }

    /**
     * Sets the value of the form6 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm6(String value) {
        this.form6 = value;
    }

    /**
     * Gets the value of the form7 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm7() {
        return form7;
    }

    /**
     * Sets the value of the form7 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm7(String value) {
        this.form7 = value;
    }

    /**
     * Gets the value of the form8 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm8() {
        return form8;
    }

    /**
     * Sets the value of the form8 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm8(String value) {
        this.form8 = value;
    }

    /**
     * Gets the value of the form9 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getForm9() {
        return form9;
    }

    /**
     * Sets the value of the form9 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setForm9(String value) {
        this.form9 = value;
    }

    /**
     * Compares property by property with a caller-supplied strategy, building a locator for each
     * property under the given locators so the strategy knows which property it is judging. It
     * stops at the first property the strategy reports unequal. For example, two toks with equal
     * id and form0 to form8 but a different form9 pass ten checks and fail on the eleventh.
     */
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The type test comes before the identity test and also turns a null argument into false;
        // an instance of a subclass passes it.
        if (!(object instanceof Tok)) {
            return false;
        }
        // Same reference: the eleven property comparisons are skipped.
        if (this == object) {
            return true;
        }
        final Tok that = ((Tok) object);
        {
            BigInteger lhsId;
            lhsId = this.getId();
            BigInteger rhsId;
            rhsId = that.getId();
            // Null on either side is handed to the strategy unchanged, so whether two nulls, or a
            // null and a value, count as equal is decided there, not here.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "id", lhsId), LocatorUtils.property(thatLocator, "id", rhsId), lhsId, rhsId)) {
                return false;
            }
        }
        {
            String lhsForm0;
            lhsForm0 = this.getForm0();
            String rhsForm0;
            rhsForm0 = that.getForm0();
            // Every form comparison follows this pattern; the locator labels are literal strings
            // equal to the XML attribute names.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form0", lhsForm0), LocatorUtils.property(thatLocator, "form0", rhsForm0), lhsForm0, rhsForm0)) {
                return false;
            }
        }
        {
            String lhsForm1;
            lhsForm1 = this.getForm1();
            String rhsForm1;
            rhsForm1 = that.getForm1();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form1", lhsForm1), LocatorUtils.property(thatLocator, "form1", rhsForm1), lhsForm1, rhsForm1)) {
                return false;
            }
        }
        {
            String lhsForm2;
            lhsForm2 = this.getForm2();
            String rhsForm2;
            rhsForm2 = that.getForm2();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form2", lhsForm2), LocatorUtils.property(thatLocator, "form2", rhsForm2), lhsForm2, rhsForm2)) {
                return false;
            }
        }
        {
            String lhsForm3;
            lhsForm3 = this.getForm3();
            String rhsForm3;
            rhsForm3 = that.getForm3();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form3", lhsForm3), LocatorUtils.property(thatLocator, "form3", rhsForm3), lhsForm3, rhsForm3)) {
                return false;
            }
        }
        {
            String lhsForm4;
            lhsForm4 = this.getForm4();
            String rhsForm4;
            rhsForm4 = that.getForm4();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form4", lhsForm4), LocatorUtils.property(thatLocator, "form4", rhsForm4), lhsForm4, rhsForm4)) {
                return false;
            }
        }
        {
            String lhsForm5;
            lhsForm5 = this.getForm5();
            String rhsForm5;
            rhsForm5 = that.getForm5();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form5", lhsForm5), LocatorUtils.property(thatLocator, "form5", rhsForm5), lhsForm5, rhsForm5)) {
                return false;
            }
        }
        {
            String lhsForm6;
            lhsForm6 = this.getForm6();
            String rhsForm6;
            rhsForm6 = that.getForm6();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form6", lhsForm6), LocatorUtils.property(thatLocator, "form6", rhsForm6), lhsForm6, rhsForm6)) {
                return false;
            }
        }
        {
            String lhsForm7;
            lhsForm7 = this.getForm7();
            String rhsForm7;
            rhsForm7 = that.getForm7();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form7", lhsForm7), LocatorUtils.property(thatLocator, "form7", rhsForm7), lhsForm7, rhsForm7)) {
                return false;
            }
        }
        {
            String lhsForm8;
            lhsForm8 = this.getForm8();
            String rhsForm8;
            rhsForm8 = that.getForm8();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form8", lhsForm8), LocatorUtils.property(thatLocator, "form8", rhsForm8), lhsForm8, rhsForm8)) {
                return false;
            }
        }
        {
            String lhsForm9;
            lhsForm9 = this.getForm9();
            String rhsForm9;
            rhsForm9 = that.getForm9();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "form9", lhsForm9), LocatorUtils.property(thatLocator, "form9", rhsForm9), lhsForm9, rhsForm9)) {
                return false;
            }
        }
        // Reached only when all eleven properties compared equal.
        return true;
    }

    /**
     * Standard equals entry point: the shared JAXBEqualsStrategy with no locator on either side.
     */
    @Override
    public boolean equals(Object object) {
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        return equals(null, null, object, strategy);
    }

    /**
     * Folds the same eleven properties that equals compares, in the same order, into one running
     * value that starts at 1. Each step gives the strategy the value so far and the next property
     * and takes back the new value, so the result depends on the order, and reordering these
     * blocks changes every hash. Keeping this list identical to the one in equals is what lets
     * equal objects hash alike.
     */
    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // Seed of the fold; id is combined with it first.
        int currentHashCode = 1;
        {
            BigInteger theId;
            theId = this.getId();
            // A null id is passed through as well, so the strategy decides what a missing value
            // contributes.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "id", theId), currentHashCode, theId);
        }
        {
            String theForm0;
            theForm0 = this.getForm0();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form0", theForm0), currentHashCode, theForm0);
        }
        {
            String theForm1;
            theForm1 = this.getForm1();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form1", theForm1), currentHashCode, theForm1);
        }
        {
            String theForm2;
            theForm2 = this.getForm2();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form2", theForm2), currentHashCode, theForm2);
        }
        {
            String theForm3;
            theForm3 = this.getForm3();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form3", theForm3), currentHashCode, theForm3);
        }
        {
            String theForm4;
            theForm4 = this.getForm4();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form4", theForm4), currentHashCode, theForm4);
        }
        {
            String theForm5;
            theForm5 = this.getForm5();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form5", theForm5), currentHashCode, theForm5);
        }
        {
            String theForm6;
            theForm6 = this.getForm6();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form6", theForm6), currentHashCode, theForm6);
        }
        {
            String theForm7;
            theForm7 = this.getForm7();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form7", theForm7), currentHashCode, theForm7);
        }
        {
            String theForm8;
            theForm8 = this.getForm8();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form8", theForm8), currentHashCode, theForm8);
        }
        {
            String theForm9;
            theForm9 = this.getForm9();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "form9", theForm9), currentHashCode, theForm9);
        }
        // The value after form9, the last step of the fold.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // Pairs with equals(Object), which likewise uses a JAXB singleton strategy and no locator.
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString() {
        // The layout of the start marker, fields and end marker is entirely the strategy's; this
        // method only supplies a fresh buffer and no locator.
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    /**
     * Wraps the field list in the strategy's start and end markers; the three calls must stay in
     * this order so the markers enclose the fields. It returns the same buffer it was given, so
     * the rendering can be chained or embedded in an enclosing object's text.
     */
    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    /**
     * Appends all eleven properties, null ones included, in the same order as equals and hashCode.
     * It writes no start or end marker, so on its own it yields only the field list.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            BigInteger theId;
            theId = this.getId();
            // The label is a literal string, so renaming the Java field does not change the
            // rendered output.
            strategy.appendField(locator, this, "id", buffer, theId);
        }
        {
            String theForm0;
            theForm0 = this.getForm0();
            strategy.appendField(locator, this, "form0", buffer, theForm0);
        }
        {
            String theForm1;
            theForm1 = this.getForm1();
            strategy.appendField(locator, this, "form1", buffer, theForm1);
        }
        {
            String theForm2;
            theForm2 = this.getForm2();
            strategy.appendField(locator, this, "form2", buffer, theForm2);
        }
        {
            String theForm3;
            theForm3 = this.getForm3();
            strategy.appendField(locator, this, "form3", buffer, theForm3);
        }
        {
            String theForm4;
            theForm4 = this.getForm4();
            strategy.appendField(locator, this, "form4", buffer, theForm4);
        }
        {
            String theForm5;
            theForm5 = this.getForm5();
            strategy.appendField(locator, this, "form5", buffer, theForm5);
        }
        {
            String theForm6;
            theForm6 = this.getForm6();
            strategy.appendField(locator, this, "form6", buffer, theForm6);
        }
        {
            String theForm7;
            theForm7 = this.getForm7();
            strategy.appendField(locator, this, "form7", buffer, theForm7);
        }
        {
            String theForm8;
            theForm8 = this.getForm8();
            strategy.appendField(locator, this, "form8", buffer, theForm8);
        }
        {
            String theForm9;
            theForm9 = this.getForm9();
            strategy.appendField(locator, this, "form9", buffer, theForm9);
        }
        return buffer;
    }

    /**
     * Builds the clone by copying every property into whatever createNewInstance returns rather
     * than through Object.clone, so no CloneNotSupportedException can arise and each value is
     * copied by the JAXB copy strategy.
     */
    @Override
    public Object clone() {
        return copyTo(createNewInstance());
    }

    /**
     * 
     * @see org.jvnet.jaxb2_commons.lang.CopyTo#copyTo(java.lang.Object)
     */
    public Object copyTo(Object target) {
        // Copies into the given target with the shared JAXBCopyStrategy and no locator; as the
        // overload below shows, a null target yields a new Tok.
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    /**
     * Overwrites every property of the target with this object's values and returns the target, or
     * a fresh instance when target is null; a target that is not a Tok comes back untouched. For
     * example, copying a tok with id 7 and only form0 set into an existing tok whose form3 is set
     * leaves the target with id 7, the copied form0 and a null form3, because absent source values
     * are written as null too.
     */
    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target means the copy is created here, so callers need not allocate one.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // Not a Tok: all properties are skipped and the target is returned as it was, with no
        // exception.
        if (draftCopy instanceof Tok) {
            final Tok copy = ((Tok) draftCopy);
            // Only non-null values go through the strategy and the setter; the strategy's copy is
            // never called with null.
            if (this.id!= null) {
                BigInteger sourceId;
                sourceId = this.getId();
                BigInteger copyId = ((BigInteger) strategy.copy(LocatorUtils.property(locator, "id", sourceId), sourceId));
                copy.setId(copyId);
            } else {
                // Clears any value the target already had, so a copy is a full overwrite rather
                // than a filling of gaps; the form blocks below do the same.
                copy.id = null;
            }
            if (this.form0 != null) {
                String sourceForm0;
                sourceForm0 = this.getForm0();
                String copyForm0 = ((String) strategy.copy(LocatorUtils.property(locator, "form0", sourceForm0), sourceForm0));
                copy.setForm0(copyForm0);
            } else {
                copy.form0 = null;
            }
            if (this.form1 != null) {
                String sourceForm1;
                sourceForm1 = this.getForm1();
                String copyForm1 = ((String) strategy.copy(LocatorUtils.property(locator, "form1", sourceForm1), sourceForm1));
                copy.setForm1(copyForm1);
            } else {
                copy.form1 = null;
            }
            if (this.form2 != null) {
                String sourceForm2;
                sourceForm2 = this.getForm2();
                String copyForm2 = ((String) strategy.copy(LocatorUtils.property(locator, "form2", sourceForm2), sourceForm2));
                copy.setForm2(copyForm2);
            } else {
                copy.form2 = null;
            }
            if (this.form3 != null) {
                String sourceForm3;
                sourceForm3 = this.getForm3();
                String copyForm3 = ((String) strategy.copy(LocatorUtils.property(locator, "form3", sourceForm3), sourceForm3));
                copy.setForm3(copyForm3);
            } else {
                copy.form3 = null;
            }
            if (this.form4 != null) {
                String sourceForm4;
                sourceForm4 = this.getForm4();
                String copyForm4 = ((String) strategy.copy(LocatorUtils.property(locator, "form4", sourceForm4), sourceForm4));
                copy.setForm4(copyForm4);
            } else {
                copy.form4 = null;
            }
            if (this.form5 != null) {
                String sourceForm5;
                sourceForm5 = this.getForm5();
                String copyForm5 = ((String) strategy.copy(LocatorUtils.property(locator, "form5", sourceForm5), sourceForm5));
                copy.setForm5(copyForm5);
            } else {
                copy.form5 = null;
            }
            if (this.form6 != null) {
                String sourceForm6;
                sourceForm6 = this.getForm6();
                String copyForm6 = ((String) strategy.copy(LocatorUtils.property(locator, "form6", sourceForm6), sourceForm6));
                copy.setForm6(copyForm6);
            } else {
                copy.form6 = null;
            }
            if (this.form7 != null) {
                String sourceForm7;
                sourceForm7 = this.getForm7();
                String copyForm7 = ((String) strategy.copy(LocatorUtils.property(locator, "form7", sourceForm7), sourceForm7));
                copy.setForm7(copyForm7);
            } else {
                copy.form7 = null;
            }
            if (this.form8 != null) {
                String sourceForm8;
                sourceForm8 = this.getForm8();
                String copyForm8 = ((String) strategy.copy(LocatorUtils.property(locator, "form8", sourceForm8), sourceForm8));
                copy.setForm8(copyForm8);
            } else {
                copy.form8 = null;
            }
            if (this.form9 != null) {
                String sourceForm9;
                sourceForm9 = this.getForm9();
                String copyForm9 = ((String) strategy.copy(LocatorUtils.property(locator, "form9", sourceForm9), sourceForm9));
                copy.setForm9(copyForm9);
            } else {
                copy.form9 = null;
            }
        }
        // The same object that was filled, typed as Object, so callers cast it back.
        return draftCopy;
    }

    /**
     * Factory used by clone and by copyTo when no target is given; being public and overridable,
     * it lets a subclass make those return its own type.
     */
    public Object createNewInstance() {
        return new Tok();
    }

    /**
     * 
     * @see org.jvnet.jaxb2_commons.lang.MergeFrom#mergeFrom(java.lang.Object,
     *      java.lang.Object)
     */
    public void mergeFrom(Object left, Object right) {
        // Merges left and right into this object with the shared JAXBMergeStrategy and no
        // locators.
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    /**
     * Sets each of the eleven properties of this object to whatever the strategy returns for the
     * matching left and right values, so this object can be a third one distinct from both inputs.
     * Only right is type-tested: if right is not a Tok nothing changes, but when it is, left must
     * be a non-null Tok.
     */
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        if (right instanceof Tok) {
            final Tok target = this;
            // Cast without a test: a left of another type throws ClassCastException here, and a
            // null left fails at the first getter call below.
            final Tok leftObject = ((Tok) left);
            final Tok rightObject = ((Tok) right);
            {
                BigInteger lhsId;
                lhsId = leftObject.getId();
                BigInteger rhsId;
                rhsId = rightObject.getId();
                // Whatever the strategy returns, null included, replaces this object's id; this
                // code prefers neither side.
                target.setId(((BigInteger) strategy.merge(LocatorUtils.property(leftLocator, "id", lhsId), LocatorUtils.property(rightLocator, "id", rhsId), lhsId, rhsId)));
            }
            {
                String lhsForm0;
                lhsForm0 = leftObject.getForm0();
                String rhsForm0;
                rhsForm0 = rightObject.getForm0();
                // The form properties merge the same way in order form0 to form9, each overwriting
                // this object's current value.
                target.setForm0(((String) strategy.merge(LocatorUtils.property(leftLocator, "form0", lhsForm0), LocatorUtils.property(rightLocator, "form0", rhsForm0), lhsForm0, rhsForm0)));
            }
            {
                String lhsForm1;
                lhsForm1 = leftObject.getForm1();
                String rhsForm1;
                rhsForm1 = rightObject.getForm1();
                target.setForm1(((String) strategy.merge(LocatorUtils.property(leftLocator, "form1", lhsForm1), LocatorUtils.property(rightLocator, "form1", rhsForm1), lhsForm1, rhsForm1)));
            }
            {
                String lhsForm2;
                lhsForm2 = leftObject.getForm2();
                String rhsForm2;
                rhsForm2 = rightObject.getForm2();
                target.setForm2(((String) strategy.merge(LocatorUtils.property(leftLocator, "form2", lhsForm2), LocatorUtils.property(rightLocator, "form2", rhsForm2), lhsForm2, rhsForm2)));
            }
            {
                String lhsForm3;
                lhsForm3 = leftObject.getForm3();
                String rhsForm3;
                rhsForm3 = rightObject.getForm3();
                target.setForm3(((String) strategy.merge(LocatorUtils.property(leftLocator, "form3", lhsForm3), LocatorUtils.property(rightLocator, "form3", rhsForm3), lhsForm3, rhsForm3)));
            }
            {
                String lhsForm4;
                lhsForm4 = leftObject.getForm4();
                String rhsForm4;
                rhsForm4 = rightObject.getForm4();
                target.setForm4(((String) strategy.merge(LocatorUtils.property(leftLocator, "form4", lhsForm4), LocatorUtils.property(rightLocator, "form4", rhsForm4), lhsForm4, rhsForm4)));
            }
            {
                String lhsForm5;
                lhsForm5 = leftObject.getForm5();
                String rhsForm5;
                rhsForm5 = rightObject.getForm5();
                target.setForm5(((String) strategy.merge(LocatorUtils.property(leftLocator, "form5", lhsForm5), LocatorUtils.property(rightLocator, "form5", rhsForm5), lhsForm5, rhsForm5)));
            }
            {
                String lhsForm6;
                lhsForm6 = leftObject.getForm6();
                String rhsForm6;
                rhsForm6 = rightObject.getForm6();
                target.setForm6(((String) strategy.merge(LocatorUtils.property(leftLocator, "form6", lhsForm6), LocatorUtils.property(rightLocator, "form6", rhsForm6), lhsForm6, rhsForm6)));
            }
            {
                String lhsForm7;
                lhsForm7 = leftObject.getForm7();
                String rhsForm7;
                rhsForm7 = rightObject.getForm7();
                target.setForm7(((String) strategy.merge(LocatorUtils.property(leftLocator, "form7", lhsForm7), LocatorUtils.property(rightLocator, "form7", rhsForm7), lhsForm7, rhsForm7)));
            }
            {
                String lhsForm8;
                lhsForm8 = leftObject.getForm8();
                String rhsForm8;
                rhsForm8 = rightObject.getForm8();
                target.setForm8(((String) strategy.merge(LocatorUtils.property(leftLocator, "form8", lhsForm8), LocatorUtils.property(rightLocator, "form8", rhsForm8), lhsForm8, rhsForm8)));
            }
            {
                String lhsForm9;
                lhsForm9 = leftObject.getForm9();
                String rhsForm9;
                rhsForm9 = rightObject.getForm9();
                target.setForm9(((String) strategy.merge(LocatorUtils.property(leftLocator, "form9", lhsForm9), LocatorUtils.property(rightLocator, "form9", rhsForm9), lhsForm9, rhsForm9)));
            }
        }
    }

}
