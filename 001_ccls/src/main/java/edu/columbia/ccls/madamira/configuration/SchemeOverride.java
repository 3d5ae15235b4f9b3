/*
 * Holds one scheme_override configuration element bound by JAXB: two repeatable child lists
 * (split_term_spec and token_form_spec), a required alias, five optional delimiter strings and
 * three optional Boolean flags. Unmarshalling fills the fields directly, and callers read or
 * change them through the getters and setters. Equality, hashing, string rendering, copying and
 * merging each walk the same eleven properties in the same order and hand every value to a
 * jaxb2-basics strategy object, tagged with a locator path naming the property. Across these
 * operations a null list and an empty list are treated as the same value, while the scalar fields
 * are passed through as they stand.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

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
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}split_term_spec" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{}token_form_spec" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="alias" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="token_delimiter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="proclitic_delimiter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="stem_delimiter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="enclitic_delimiter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="form_delimiter" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="mark_no_analysis" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="include_non_arabic" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="tokenize_from_BW" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "splitTermSpec",
    "tokenFormSpec"
})
@XmlRootElement(name = "scheme_override")
public class SchemeOverride
    implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{

    // Bound to the repeated split_term_spec child elements in document order. The field stays null
    // until unmarshalling or getSplitTermSpec() creates the list, so code inside this class checks
    // for null before touching it rather than calling the getter and allocating.
    @XmlElement(name = "split_term_spec")
    private List<SplitTermSpec> splitTermSpec;
    // Bound to the repeated token_form_spec children, which the propOrder above places after every
    // split_term_spec element when marshalling. Like splitTermSpec, the list is created lazily and
    // may be null.
    @XmlElement(name = "token_form_spec")
    private List<TokenFormSpec> tokenFormSpec;
    // Marked required in the binding, but nothing in this class rejects a null value: setAlias
    // accepts null, and copyTo and mergeFrom can both leave it null.
    @XmlAttribute(name = "alias", required = true)
    private String alias;
    // The five delimiter attributes are plain optional strings. Null means the attribute was
    // absent, and this class applies no default in that case.
    @XmlAttribute(name = "token_delimiter")
    private String tokenDelimiter;
    @XmlAttribute(name = "proclitic_delimiter")
    private String procliticDelimiter;
    @XmlAttribute(name = "stem_delimiter")
    private String stemDelimiter;
    @XmlAttribute(name = "enclitic_delimiter")
    private String encliticDelimiter;
    @XmlAttribute(name = "form_delimiter")
    private String formDelimiter;
    // The three flag attributes use the boxed Boolean type, so an absent attribute stays null and
    // is distinct from an explicit false.
    @XmlAttribute(name = "mark_no_analysis")
    private Boolean markNoAnalysis;
    @XmlAttribute(name = "include_non_arabic")
    private Boolean includeNonArabic;
    @XmlAttribute(name = "tokenize_from_BW")
    private Boolean tokenizeFromBW;

    /**
     * Gets the value of the splitTermSpec property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the splitTermSpec property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSplitTermSpec().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SplitTermSpec }
     * 
     * 
     */
    public List<SplitTermSpec> getSplitTermSpec() {
        // Lazy creation means this getter never returns null. As a side effect, calling it on an
        // object with no list leaves an empty list in the field; the other methods still treat
        // that object the same as one whose field is null.
        if (splitTermSpec == null) {
            splitTermSpec = new ArrayList<SplitTermSpec>();
        }
        // Returns the field itself, so anything added to or removed from the result changes this
        // object and everything computed from it afterwards: equals, hashCode, toString and any
        // later copy.
        return this.splitTermSpec;
    }

    /**
     * Gets the value of the tokenFormSpec property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tokenFormSpec property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTokenFormSpec().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TokenFormSpec }
     * 
     * 
     */
    public List<TokenFormSpec> getTokenFormSpec() {
        // Same lazy rule as getSplitTermSpec: after this call the field holds a list, empty if
        // nothing was ever added.
        if (tokenFormSpec == null) {
            tokenFormSpec = new ArrayList<TokenFormSpec>();
        }
        return this.tokenFormSpec;
    }

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the tokenDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTokenDelimiter() {
        return tokenDelimiter;
    }

    /**
     * Sets the value of the tokenDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTokenDelimiter(String value) {
        this.tokenDelimiter = value;
    }

    /**
     * Gets the value of the procliticDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcliticDelimiter() {
        return procliticDelimiter;
    }

    /**
     * Sets the value of the procliticDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcliticDelimiter(String value) {
        this.procliticDelimiter = value;
    }

    /**
     * Gets the value of the stemDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getStemDelimiter() {
        return stemDelimiter;
    }

    /**
     * Sets the value of the stemDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setStemDelimiter(String value) {
        this.stemDelimiter = value;
    }

    /**
     * Gets the value of the encliticDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEncliticDelimiter() {
        return encliticDelimiter;
    }

    /**
     * Sets the value of the encliticDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEncliticDelimiter(String value) {
        this.encliticDelimiter = value;
    }

    /**
     * Gets the value of the formDelimiter property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormDelimiter() {
        return formDelimiter;
    }

    /**
     * Sets the value of the formDelimiter property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormDelimiter(String value) {
        this.formDelimiter = value;
    }

    /**
     * Gets the value of the markNoAnalysis property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isMarkNoAnalysis() {
        // The result may be null when the attribute was absent. Using it directly in a boolean
        // context unboxes it and throws NullPointerException in that case, so callers must check
        // for null or compare against Boolean.TRUE.
        return markNoAnalysis;
    }

    /**
     * Sets the value of the markNoAnalysis property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setMarkNoAnalysis(Boolean value) {
        this.markNoAnalysis = value;
    }

    /**
     * Gets the value of the includeNonArabic property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isIncludeNonArabic() {
        return includeNonArabic;
    }

    /**
     * Sets the value of the includeNonArabic property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setIncludeNonArabic(Boolean value) {
        this.includeNonArabic = value;
    }

    /**
     * Gets the value of the tokenizeFromBW property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTokenizeFromBW() {
        return tokenizeFromBW;
    }

    /**
     * Sets the value of the tokenizeFromBW property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTokenizeFromBW(Boolean value) {
        this.tokenizeFromBW = value;
    }

    // Compares property by property in declaration order and returns false at the first mismatch.
    // The locators carry the property path so the strategy can report where the two objects
    // differ; the plain equals(Object) passes null for both.
    public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy) {
        // The type test comes first, so a null argument or an object of another class returns
        // false before the identity shortcut. A subclass instance passes this test.
        if (!(object instanceof SchemeOverride)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // After the cast, the other object's private fields can be read directly, which lets the
        // list checks below avoid triggering its lazy list creation.
        final SchemeOverride that = ((SchemeOverride) object);
        {
            List<SplitTermSpec> lhsSplitTermSpec;
            // A null list and an empty list both become null here, so the strategy compares them
            // as equal. For example, an object whose getSplitTermSpec() was called once (leaving
            // an empty list) equals an untouched object whose field is still null. The getter runs
            // only when the list is non-empty, so no list is allocated.
            lhsSplitTermSpec = ((this.splitTermSpec!= null)&&(!this.splitTermSpec.isEmpty()) ? this.getSplitTermSpec() : null);
            List<SplitTermSpec> rhsSplitTermSpec;
            rhsSplitTermSpec = ((that.splitTermSpec!= null)&&(!that.splitTermSpec.isEmpty()) ? that.getSplitTermSpec() : null);
            // Any list with elements is handed to the strategy whole, which compares it element by
            // element in order. Two lists with the same specs in a different order therefore do
            // not match.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "splitTermSpec", lhsSplitTermSpec), LocatorUtils.property(thatLocator, "splitTermSpec", rhsSplitTermSpec), lhsSplitTermSpec, rhsSplitTermSpec)) {
                return false;
            }
        }
        {
            List<TokenFormSpec> lhsTokenFormSpec;
            lhsTokenFormSpec = ((this.tokenFormSpec!= null)&&(!this.tokenFormSpec.isEmpty()) ? this.getTokenFormSpec() : null);
            List<TokenFormSpec> rhsTokenFormSpec;
            rhsTokenFormSpec = ((that.tokenFormSpec!= null)&&(!that.tokenFormSpec.isEmpty()) ? that.getTokenFormSpec() : null);
            if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenFormSpec", lhsTokenFormSpec), LocatorUtils.property(thatLocator, "tokenFormSpec", rhsTokenFormSpec), lhsTokenFormSpec, rhsTokenFormSpec)) {
                return false;
            }
        }
        {
            String lhsAlias;
            // Scalar properties use the getters with no normalization: null versus an empty
            // string, or null versus Boolean.FALSE for the flags further down, are passed to the
            // strategy as different values.
            lhsAlias = this.getAlias();
            String rhsAlias;
            rhsAlias = that.getAlias();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "alias", lhsAlias), LocatorUtils.property(thatLocator, "alias", rhsAlias), lhsAlias, rhsAlias)) {
                return false;
            }
        }
        {
            String lhsTokenDelimiter;
            lhsTokenDelimiter = this.getTokenDelimiter();
            String rhsTokenDelimiter;
            rhsTokenDelimiter = that.getTokenDelimiter();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenDelimiter", lhsTokenDelimiter), LocatorUtils.property(thatLocator, "tokenDelimiter", rhsTokenDelimiter), lhsTokenDelimiter, rhsTokenDelimiter)) {
                return false;
            }
        }
        {
            String lhsProcliticDelimiter;
            lhsProcliticDelimiter = this.getProcliticDelimiter();
            String rhsProcliticDelimiter;
            rhsProcliticDelimiter = that.getProcliticDelimiter();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "procliticDelimiter", lhsProcliticDelimiter), LocatorUtils.property(thatLocator, "procliticDelimiter", rhsProcliticDelimiter), lhsProcliticDelimiter, rhsProcliticDelimiter)) {
                return false;
            }
        }
        {
            String lhsStemDelimiter;
            lhsStemDelimiter = this.getStemDelimiter();
            String rhsStemDelimiter;
            rhsStemDelimiter = that.getStemDelimiter();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "stemDelimiter", lhsStemDelimiter), LocatorUtils.property(thatLocator, "stemDelimiter", rhsStemDelimiter), lhsStemDelimiter, rhsStemDelimiter)) {
                return false;
            }
        }
        {
            String lhsEncliticDelimiter;
            lhsEncliticDelimiter = this.getEncliticDelimiter();
            String rhsEncliticDelimiter;
            rhsEncliticDelimiter = that.getEncliticDelimiter();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "encliticDelimiter", lhsEncliticDelimiter), LocatorUtils.property(thatLocator, "encliticDelimiter", rhsEncliticDelimiter), lhsEncliticDelimiter, rhsEncliticDelimiter)) {
                return false;
            }
        }
        {
            String lhsFormDelimiter;
            lhsFormDelimiter = this.getFormDelimiter();
            String rhsFormDelimiter;
            rhsFormDelimiter = that.getFormDelimiter();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "formDelimiter", lhsFormDelimiter), LocatorUtils.property(thatLocator, "formDelimiter", rhsFormDelimiter), lhsFormDelimiter, rhsFormDelimiter)) {
                return false;
            }
        }
        {
            Boolean lhsMarkNoAnalysis;
            lhsMarkNoAnalysis = this.isMarkNoAnalysis();
            Boolean rhsMarkNoAnalysis;
            rhsMarkNoAnalysis = that.isMarkNoAnalysis();
            // An absent mark_no_analysis attribute is passed as null, while an explicit false is
            // passed as Boolean.FALSE. Only the two list properties get the empty-as-null
            // treatment.
            if (!strategy.equals(LocatorUtils.property(thisLocator, "markNoAnalysis", lhsMarkNoAnalysis), LocatorUtils.property(thatLocator, "markNoAnalysis", rhsMarkNoAnalysis), lhsMarkNoAnalysis, rhsMarkNoAnalysis)) {
                return false;
            }
        }
        {
            Boolean lhsIncludeNonArabic;
            lhsIncludeNonArabic = this.isIncludeNonArabic();
            Boolean rhsIncludeNonArabic;
            rhsIncludeNonArabic = that.isIncludeNonArabic();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "includeNonArabic", lhsIncludeNonArabic), LocatorUtils.property(thatLocator, "includeNonArabic", rhsIncludeNonArabic), lhsIncludeNonArabic, rhsIncludeNonArabic)) {
                return false;
            }
        }
        {
            Boolean lhsTokenizeFromBW;
            lhsTokenizeFromBW = this.isTokenizeFromBW();
            Boolean rhsTokenizeFromBW;
            rhsTokenizeFromBW = that.isTokenizeFromBW();
            if (!strategy.equals(LocatorUtils.property(thisLocator, "tokenizeFromBW", lhsTokenizeFromBW), LocatorUtils.property(thatLocator, "tokenizeFromBW", rhsTokenizeFromBW), lhsTokenizeFromBW, rhsTokenizeFromBW)) {
                return false;
            }
        }
        // Reached only when all eleven properties matched under the strategy.
        return true;
    }

    @Override
    public boolean equals(Object object) {
        // Uses the shared JAXB equality strategy, with no locators, because the standard equals
        // contract has no place to report where a mismatch happened.
        final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
        // Delegating here keeps equals(Object) and hashCode() consistent: both normalize empty
        // lists to null and visit the same eleven properties.
        return equals(null, null, object, strategy);
    }

    public int hashCode(ObjectLocator locator, HashCodeStrategy strategy) {
        // The running hash starts at 1, and each property folds its own hash into the current
        // value in turn, so the result depends on the order of the blocks below.
        int currentHashCode = 1;
        {
            List<SplitTermSpec> theSplitTermSpec;
            // The same null-or-empty normalization as equals, which keeps equal objects hashing
            // equally. Without it, an empty list and a null list would compare equal but could
            // hash differently.
            theSplitTermSpec = ((this.splitTermSpec!= null)&&(!this.splitTermSpec.isEmpty()) ? this.getSplitTermSpec() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "splitTermSpec", theSplitTermSpec), currentHashCode, theSplitTermSpec);
        }
        {
            List<TokenFormSpec> theTokenFormSpec;
            theTokenFormSpec = ((this.tokenFormSpec!= null)&&(!this.tokenFormSpec.isEmpty()) ? this.getTokenFormSpec() : null);
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenFormSpec", theTokenFormSpec), currentHashCode, theTokenFormSpec);
        }
        {
            String theAlias;
            theAlias = this.getAlias();
            // Every scalar is folded in even when null; the strategy receives null and gives it
            // its own contribution.
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "alias", theAlias), currentHashCode, theAlias);
        }
        {
            String theTokenDelimiter;
            theTokenDelimiter = this.getTokenDelimiter();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenDelimiter", theTokenDelimiter), currentHashCode, theTokenDelimiter);
        }
        {
            String theProcliticDelimiter;
            theProcliticDelimiter = this.getProcliticDelimiter();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "procliticDelimiter", theProcliticDelimiter), currentHashCode, theProcliticDelimiter);
        }
        {
            String theStemDelimiter;
            theStemDelimiter = this.getStemDelimiter();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "stemDelimiter", theStemDelimiter), currentHashCode, theStemDelimiter);
        }
        {
            String theEncliticDelimiter;
            theEncliticDelimiter = this.getEncliticDelimiter();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "encliticDelimiter", theEncliticDelimiter), currentHashCode, theEncliticDelimiter);
        }
        {
            String theFormDelimiter;
            theFormDelimiter = this.getFormDelimiter();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "formDelimiter", theFormDelimiter), currentHashCode, theFormDelimiter);
        }
        {
            Boolean theMarkNoAnalysis;
            theMarkNoAnalysis = this.isMarkNoAnalysis();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "markNoAnalysis", theMarkNoAnalysis), currentHashCode, theMarkNoAnalysis);
        }
        {
            Boolean theIncludeNonArabic;
            theIncludeNonArabic = this.isIncludeNonArabic();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "includeNonArabic", theIncludeNonArabic), currentHashCode, theIncludeNonArabic);
        }
        {
            Boolean theTokenizeFromBW;
            theTokenizeFromBW = this.isTokenizeFromBW();
            currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "tokenizeFromBW", theTokenizeFromBW), currentHashCode, theTokenizeFromBW);
        }
        // Returns the value after the last property, tokenizeFromBW, has been folded in.
        return currentHashCode;
    }

    @Override
    public int hashCode() {
        // Uses the shared JAXB hash strategy with a null locator, mirroring equals(Object).
        final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
        return this.hashCode(null, strategy);
    }

    @Override
    public String toString() {
        // The output format is left entirely to the JAXB to-string strategy; this method only
        // supplies a fresh buffer.
        final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator starts the rendering at the root, with no enclosing property path.
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        // The start, the fields and the end must be written in this order, because the strategy
        // opens the object's text here and closes it after the fields.
        strategy.appendStart(locator, this, buffer);
        // Kept separate from append so the field list can be written on its own inside a
        // surrounding structure that supplies its own start and end.
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy) {
        {
            List<SplitTermSpec> theSplitTermSpec;
            // Empty lists are rendered as null, matching equals and hashCode, so two equal objects
            // produce the same text.
            theSplitTermSpec = ((this.splitTermSpec!= null)&&(!this.splitTermSpec.isEmpty()) ? this.getSplitTermSpec() : null);
            strategy.appendField(locator, this, "splitTermSpec", buffer, theSplitTermSpec);
        }
        {
            List<TokenFormSpec> theTokenFormSpec;
            theTokenFormSpec = ((this.tokenFormSpec!= null)&&(!this.tokenFormSpec.isEmpty()) ? this.getTokenFormSpec() : null);
            strategy.appendField(locator, this, "tokenFormSpec", buffer, theTokenFormSpec);
        }
        {
            String theAlias;
            theAlias = this.getAlias();
            // Scalars go to the strategy as they are, including null values for attributes that
            // were absent.
            strategy.appendField(locator, this, "alias", buffer, theAlias);
        }
        {
            String theTokenDelimiter;
            theTokenDelimiter = this.getTokenDelimiter();
            strategy.appendField(locator, this, "tokenDelimiter", buffer, theTokenDelimiter);
        }
        {
            String theProcliticDelimiter;
            theProcliticDelimiter = this.getProcliticDelimiter();
            strategy.appendField(locator, this, "procliticDelimiter", buffer, theProcliticDelimiter);
        }
        {
            String theStemDelimiter;
            theStemDelimiter = this.getStemDelimiter();
            strategy.appendField(locator, this, "stemDelimiter", buffer, theStemDelimiter);
        }
        {
            String theEncliticDelimiter;
            theEncliticDelimiter = this.getEncliticDelimiter();
            strategy.appendField(locator, this, "encliticDelimiter", buffer, theEncliticDelimiter);
        }
        {
            String theFormDelimiter;
            theFormDelimiter = this.getFormDelimiter();
            strategy.appendField(locator, this, "formDelimiter", buffer, theFormDelimiter);
        }
        {
            Boolean theMarkNoAnalysis;
            theMarkNoAnalysis = this.isMarkNoAnalysis();
            strategy.appendField(locator, this, "markNoAnalysis", buffer, theMarkNoAnalysis);
        }
        {
            Boolean theIncludeNonArabic;
            theIncludeNonArabic = this.isIncludeNonArabic();
            strategy.appendField(locator, this, "includeNonArabic", buffer, theIncludeNonArabic);
        }
        {
            Boolean theTokenizeFromBW;
            theTokenizeFromBW = this.isTokenizeFromBW();
            strategy.appendField(locator, this, "tokenizeFromBW", buffer, theTokenizeFromBW);
        }
        // Returns the same buffer it was given, so calls can be chained and callers can keep
        // appending to it.
        return buffer;
    }

    @Override
    public Object clone() {
        // Cloning builds a fresh instance and fills it through copyTo rather than calling
        // Object.clone, so all copying goes through the JAXB copy strategy.
        return copyTo(createNewInstance());
    }

    public Object copyTo(Object target) {
        // The one-argument form uses the shared JAXB copy strategy and a null locator.
        final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
        return copyTo(null, target, strategy);
    }

    public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy) {
        // A null target means a new instance is created; otherwise the caller's object is filled
        // in place and also returned.
        final Object draftCopy = ((target == null)?createNewInstance():target);
        // A target of another type is returned without any change, since none of the assignments
        // below apply to it.
        if (draftCopy instanceof SchemeOverride) {
            final SchemeOverride copy = ((SchemeOverride) draftCopy);
            // Only a list with elements is copied. A null or empty source list leaves the target's
            // field null, so an empty list on the source becomes null on the copy.
            if ((this.splitTermSpec!= null)&&(!this.splitTermSpec.isEmpty())) {
                List<SplitTermSpec> sourceSplitTermSpec;
                // This repeats the condition just checked, so it always takes the getter branch
                // here and never allocates.
                sourceSplitTermSpec = ((this.splitTermSpec!= null)&&(!this.splitTermSpec.isEmpty()) ? this.getSplitTermSpec() : null);
                // The strategy returns a plain Object, so its result is cast back to the list
                // type.
                @SuppressWarnings("unchecked")
                List<SplitTermSpec> copySplitTermSpec = ((List<SplitTermSpec> ) strategy.copy(LocatorUtils.property(locator, "splitTermSpec", sourceSplitTermSpec), sourceSplitTermSpec));
                // Clearing the field first makes the getter below create a new list. The copy
                // therefore gets its own list object even if the target already held one, and
                // anything in the target's previous list is dropped rather than kept.
                copy.splitTermSpec = null;
                // If the strategy returns null, the field stays null, which the rest of the class
                // reads the same as an empty list.
                if (copySplitTermSpec!= null) {
                    // The copied elements are added to a list owned by the copy, so later adds or
                    // removes on either object's list do not affect the other.
                    List<SplitTermSpec> uniqueSplitTermSpecl = copy.getSplitTermSpec();
                    uniqueSplitTermSpecl.addAll(copySplitTermSpec);
                }
            } else {
                // Overwrites whatever the target held: copying fully replaces each property
                // instead of keeping target values the source lacks.
                copy.splitTermSpec = null;
            }
            // Same copy pattern as splitTermSpec: copy only when non-empty, reset the field, then
            // refill a new list.
            if ((this.tokenFormSpec!= null)&&(!this.tokenFormSpec.isEmpty())) {
                List<TokenFormSpec> sourceTokenFormSpec;
                sourceTokenFormSpec = ((this.tokenFormSpec!= null)&&(!this.tokenFormSpec.isEmpty()) ? this.getTokenFormSpec() : null);
                @SuppressWarnings("unchecked")
                List<TokenFormSpec> copyTokenFormSpec = ((List<TokenFormSpec> ) strategy.copy(LocatorUtils.property(locator, "tokenFormSpec", sourceTokenFormSpec), sourceTokenFormSpec));
                copy.tokenFormSpec = null;
                if (copyTokenFormSpec!= null) {
                    List<TokenFormSpec> uniqueTokenFormSpecl = copy.getTokenFormSpec();
                    uniqueTokenFormSpecl.addAll(copyTokenFormSpec);
                }
            } else {
                copy.tokenFormSpec = null;
            }
            // A source alias of null sets the target's alias to null, so copying never keeps a
            // stale value from a reused target.
            if (this.alias!= null) {
                String sourceAlias;
                sourceAlias = this.getAlias();
                // Each scalar still goes through the strategy so that a custom copy strategy can
                // intercept it by its locator path.
                String copyAlias = ((String) strategy.copy(LocatorUtils.property(locator, "alias", sourceAlias), sourceAlias));
                copy.setAlias(copyAlias);
            } else {
                // The field is written directly rather than through the setter; the effect is the
                // same because the setter only assigns.
                copy.alias = null;
            }
            if (this.tokenDelimiter!= null) {
                String sourceTokenDelimiter;
                sourceTokenDelimiter = this.getTokenDelimiter();
                String copyTokenDelimiter = ((String) strategy.copy(LocatorUtils.property(locator, "tokenDelimiter", sourceTokenDelimiter), sourceTokenDelimiter));
                copy.setTokenDelimiter(copyTokenDelimiter);
            } else {
                copy.tokenDelimiter = null;
            }
            if (this.procliticDelimiter!= null) {
                String sourceProcliticDelimiter;
                sourceProcliticDelimiter = this.getProcliticDelimiter();
                String copyProcliticDelimiter = ((String) strategy.copy(LocatorUtils.property(locator, "procliticDelimiter", sourceProcliticDelimiter), sourceProcliticDelimiter));
                copy.setProcliticDelimiter(copyProcliticDelimiter);
            } else {
                copy.procliticDelimiter = null;
            }
            if (this.stemDelimiter!= null) {
                String sourceStemDelimiter;
                sourceStemDelimiter = this.getStemDelimiter();
                String copyStemDelimiter = ((String) strategy.copy(LocatorUtils.property(locator, "stemDelimiter", sourceStemDelimiter), sourceStemDelimiter));
                copy.setStemDelimiter(copyStemDelimiter);
            } else {
                copy.stemDelimiter = null;
            }
            if (this.encliticDelimiter!= null) {
                String sourceEncliticDelimiter;
                sourceEncliticDelimiter = this.getEncliticDelimiter();
                String copyEncliticDelimiter = ((String) strategy.copy(LocatorUtils.property(locator, "encliticDelimiter", sourceEncliticDelimiter), sourceEncliticDelimiter));
                copy.setEncliticDelimiter(copyEncliticDelimiter);
            } else {
                copy.encliticDelimiter = null;
            }
            if (this.formDelimiter!= null) {
                String sourceFormDelimiter;
                sourceFormDelimiter = this.getFormDelimiter();
                String copyFormDelimiter = ((String) strategy.copy(LocatorUtils.property(locator, "formDelimiter", sourceFormDelimiter), sourceFormDelimiter));
                copy.setFormDelimiter(copyFormDelimiter);
            } else {
                copy.formDelimiter = null;
            }
            // The Boolean flags follow the same null-or-copy rule, so an absent attribute stays
            // absent on the copy instead of becoming false.
            if (this.markNoAnalysis!= null) {
                Boolean sourceMarkNoAnalysis;
                sourceMarkNoAnalysis = this.isMarkNoAnalysis();
                Boolean copyMarkNoAnalysis = ((Boolean) strategy.copy(LocatorUtils.property(locator, "markNoAnalysis", sourceMarkNoAnalysis), sourceMarkNoAnalysis));
                copy.setMarkNoAnalysis(copyMarkNoAnalysis);
            } else {
                copy.markNoAnalysis = null;
            }
            if (this.includeNonArabic!= null) {
                Boolean sourceIncludeNonArabic;
                sourceIncludeNonArabic = this.isIncludeNonArabic();
                Boolean copyIncludeNonArabic = ((Boolean) strategy.copy(LocatorUtils.property(locator, "includeNonArabic", sourceIncludeNonArabic), sourceIncludeNonArabic));
                copy.setIncludeNonArabic(copyIncludeNonArabic);
            } else {
                copy.includeNonArabic = null;
            }
            if (this.tokenizeFromBW!= null) {
                Boolean sourceTokenizeFromBW;
                sourceTokenizeFromBW = this.isTokenizeFromBW();
                Boolean copyTokenizeFromBW = ((Boolean) strategy.copy(LocatorUtils.property(locator, "tokenizeFromBW", sourceTokenizeFromBW), sourceTokenizeFromBW));
                copy.setTokenizeFromBW(copyTokenizeFromBW);
            } else {
                copy.tokenizeFromBW = null;
            }
        }
        // Returns the object that was filled: the new instance when target was null, the caller's
        // target otherwise, or an untouched non-SchemeOverride target.
        return draftCopy;
    }

    public Object createNewInstance() {
        // Supplies the blank object that clone() and copyTo fill when no target is given.
        return new SchemeOverride();
    }

    public void mergeFrom(Object left, Object right) {
        // Uses the shared JAXB merge strategy with null locators for both sides.
        final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
        mergeFrom(null, null, left, right, strategy);
    }

    // Writes the merge of left and right into this object, property by property; this object need
    // not be either of the two inputs.
    public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy) {
        // Only the right argument is type-checked. If right is not a SchemeOverride, nothing is
        // changed. Otherwise left must be a non-null SchemeOverride, or the cast or the first
        // field read below throws.
        if (right instanceof SchemeOverride) {
            // This object always receives the result, even when it is also passed as left or
            // right.
            final SchemeOverride target = this;
            final SchemeOverride leftObject = ((SchemeOverride) left);
            final SchemeOverride rightObject = ((SchemeOverride) right);
            {
                List<SplitTermSpec> lhsSplitTermSpec;
                // Both sides go through the null-or-empty normalization before merging, so the
                // strategy sees null for any side that has no elements.
                lhsSplitTermSpec = ((leftObject.splitTermSpec!= null)&&(!leftObject.splitTermSpec.isEmpty()) ? leftObject.getSplitTermSpec() : null);
                List<SplitTermSpec> rhsSplitTermSpec;
                rhsSplitTermSpec = ((rightObject.splitTermSpec!= null)&&(!rightObject.splitTermSpec.isEmpty()) ? rightObject.getSplitTermSpec() : null);
                @SuppressWarnings("unchecked")
                List<SplitTermSpec> mergedSplitTermSpec = ((List<SplitTermSpec> ) strategy.merge(LocatorUtils.property(leftLocator, "splitTermSpec", lhsSplitTermSpec), LocatorUtils.property(rightLocator, "splitTermSpec", rhsSplitTermSpec), lhsSplitTermSpec, rhsSplitTermSpec));
                // The field is cleared only after both input lists were read. This means that when
                // this object is also left or right, its original list is still available to the
                // strategy and is copied into the new list below.
                target.splitTermSpec = null;
                // A null merge result leaves the field null rather than an empty list.
                if (mergedSplitTermSpec!= null) {
                    List<SplitTermSpec> uniqueSplitTermSpecl = target.getSplitTermSpec();
                    // Elements go into a new list owned by this object. The spec objects
                    // themselves are whatever the strategy returned and are not copied here.
                    uniqueSplitTermSpecl.addAll(mergedSplitTermSpec);
                }
            }
            {
                List<TokenFormSpec> lhsTokenFormSpec;
                lhsTokenFormSpec = ((leftObject.tokenFormSpec!= null)&&(!leftObject.tokenFormSpec.isEmpty()) ? leftObject.getTokenFormSpec() : null);
                List<TokenFormSpec> rhsTokenFormSpec;
                rhsTokenFormSpec = ((rightObject.tokenFormSpec!= null)&&(!rightObject.tokenFormSpec.isEmpty()) ? rightObject.getTokenFormSpec() : null);
                @SuppressWarnings("unchecked")
                List<TokenFormSpec> mergedTokenFormSpec = ((List<TokenFormSpec> ) strategy.merge(LocatorUtils.property(leftLocator, "tokenFormSpec", lhsTokenFormSpec), LocatorUtils.property(rightLocator, "tokenFormSpec", rhsTokenFormSpec), lhsTokenFormSpec, rhsTokenFormSpec));
                target.tokenFormSpec = null;
                if (mergedTokenFormSpec!= null) {
                    List<TokenFormSpec> uniqueTokenFormSpecl = target.getTokenFormSpec();
                    uniqueTokenFormSpecl.addAll(mergedTokenFormSpec);
                }
            }
            {
                String lhsAlias;
                lhsAlias = leftObject.getAlias();
                String rhsAlias;
                rhsAlias = rightObject.getAlias();
                String mergedAlias = ((String) strategy.merge(LocatorUtils.property(leftLocator, "alias", lhsAlias), LocatorUtils.property(rightLocator, "alias", rhsAlias), lhsAlias, rhsAlias));
                // Every scalar is overwritten with the strategy's result, including null, so any
                // value this object held before the merge is not kept unless the strategy returns
                // it.
                target.setAlias(mergedAlias);
            }
            {
                String lhsTokenDelimiter;
                lhsTokenDelimiter = leftObject.getTokenDelimiter();
                String rhsTokenDelimiter;
                rhsTokenDelimiter = rightObject.getTokenDelimiter();
                String mergedTokenDelimiter = ((String) strategy.merge(LocatorUtils.property(leftLocator, "tokenDelimiter", lhsTokenDelimiter), LocatorUtils.property(rightLocator, "tokenDelimiter", rhsTokenDelimiter), lhsTokenDelimiter, rhsTokenDelimiter));
                target.setTokenDelimiter(mergedTokenDelimiter);
            }
            {
                String lhsProcliticDelimiter;
                lhsProcliticDelimiter = leftObject.getProcliticDelimiter();
                String rhsProcliticDelimiter;
                rhsProcliticDelimiter = rightObject.getProcliticDelimiter();
                String mergedProcliticDelimiter = ((String) strategy.merge(LocatorUtils.property(leftLocator, "procliticDelimiter", lhsProcliticDelimiter), LocatorUtils.property(rightLocator, "procliticDelimiter", rhsProcliticDelimiter), lhsProcliticDelimiter, rhsProcliticDelimiter));
                target.setProcliticDelimiter(mergedProcliticDelimiter);
            }
            {
                String lhsStemDelimiter;
                lhsStemDelimiter = leftObject.getStemDelimiter();
                String rhsStemDelimiter;
                rhsStemDelimiter = rightObject.getStemDelimiter();
                String mergedStemDelimiter = ((String) strategy.merge(LocatorUtils.property(leftLocator, "stemDelimiter", lhsStemDelimiter), LocatorUtils.property(rightLocator, "stemDelimiter", rhsStemDelimiter), lhsStemDelimiter, rhsStemDelimiter));
                target.setStemDelimiter(mergedStemDelimiter);
            }
            {
                String lhsEncliticDelimiter;
                lhsEncliticDelimiter = leftObject.getEncliticDelimiter();
                String rhsEncliticDelimiter;
                rhsEncliticDelimiter = rightObject.getEncliticDelimiter();
                String mergedEncliticDelimiter = ((String) strategy.merge(LocatorUtils.property(leftLocator, "encliticDelimiter", lhsEncliticDelimiter), LocatorUtils.property(rightLocator, "encliticDelimiter", rhsEncliticDelimiter), lhsEncliticDelimiter, rhsEncliticDelimiter));
                target.setEncliticDelimiter(mergedEncliticDelimiter);
            }
            {
                String lhsFormDelimiter;
                lhsFormDelimiter = leftObject.getFormDelimiter();
                String rhsFormDelimiter;
                rhsFormDelimiter = rightObject.getFormDelimiter();
                String mergedFormDelimiter = ((String) strategy.merge(LocatorUtils.property(leftLocator, "formDelimiter", lhsFormDelimiter), LocatorUtils.property(rightLocator, "formDelimiter", rhsFormDelimiter), lhsFormDelimiter, rhsFormDelimiter));
                target.setFormDelimiter(mergedFormDelimiter);
            }
            {
                Boolean lhsMarkNoAnalysis;
                lhsMarkNoAnalysis = leftObject.isMarkNoAnalysis();
                Boolean rhsMarkNoAnalysis;
                rhsMarkNoAnalysis = rightObject.isMarkNoAnalysis();
                Boolean mergedMarkNoAnalysis = ((Boolean) strategy.merge(LocatorUtils.property(leftLocator, "markNoAnalysis", lhsMarkNoAnalysis), LocatorUtils.property(rightLocator, "markNoAnalysis", rhsMarkNoAnalysis), lhsMarkNoAnalysis, rhsMarkNoAnalysis));
                // The flags are merged as boxed values, so a null on either side reaches the
                // strategy as null, not as false.
                target.setMarkNoAnalysis(mergedMarkNoAnalysis);
            }
            {
                Boolean lhsIncludeNonArabic;
                lhsIncludeNonArabic = leftObject.isIncludeNonArabic();
                Boolean rhsIncludeNonArabic;
                rhsIncludeNonArabic = rightObject.isIncludeNonArabic();
                Boolean mergedIncludeNonArabic = ((Boolean) strategy.merge(LocatorUtils.property(leftLocator, "includeNonArabic", lhsIncludeNonArabic), LocatorUtils.property(rightLocator, "includeNonArabic", rhsIncludeNonArabic), lhsIncludeNonArabic, rhsIncludeNonArabic));
                target.setIncludeNonArabic(mergedIncludeNonArabic);
            }
            {
                Boolean lhsTokenizeFromBW;
                lhsTokenizeFromBW = leftObject.isTokenizeFromBW();
                Boolean rhsTokenizeFromBW;
                rhsTokenizeFromBW = rightObject.isTokenizeFromBW();
                Boolean mergedTokenizeFromBW = ((Boolean) strategy.merge(LocatorUtils.property(leftLocator, "tokenizeFromBW", lhsTokenizeFromBW), LocatorUtils.property(rightLocator, "tokenizeFromBW", rhsTokenizeFromBW), lhsTokenizeFromBW, rhsTokenizeFromBW));
                // This is the last property merged. All eleven are always assigned once the type
                // check passes.
                target.setTokenizeFromBW(mergedTokenizeFromBW);
            }
        }
    }

}
