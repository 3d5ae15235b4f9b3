/*
 * Holds one set of morphological feature values as 24 string attributes of the XML element
 * morph_feature_set, which JAXB binds directly through the fields. Each attribute is null when it
 * is absent. On top of plain getters and setters, the class implements the jaxb2-commons equality,
 * hashing, string, copy and merge contracts. Each of these methods walks the same 24 properties in
 * declaration order and hands each value or pair of values to a pluggable strategy, tagged with a
 * property locator named after the XML attribute. The no-argument forms supply the JAXB default
 * strategy singletons and null locators, then call the full forms.
 */
package edu.columbia.ccls.madamira.configuration;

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
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "morph_feature_set")
public class MorphFeatureSet implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	/*-****************************************************************************************
	 *
	 * Members.
	 *
	 */

	@XmlAttribute(name = "diac")
	private String		diac;

	/**
	 * Because the access type is FIELD, JAXB reads and writes these fields directly when
	 * marshalling and unmarshalling. It does not call the setters below, so logic added to a
	 * setter will not run for parsed XML.
	 */
	@XmlAttribute(name = "lemma")
	private String		lemma;

	@XmlAttribute(name = "bw")
	private String		bw;

	@XmlAttribute(name = "gloss")
	private String		gloss;

	@XmlAttribute(name = "pregloss")
	private String		pregloss;

	@XmlAttribute(name = "sufgloss")
	private String		sufgloss;

	@XmlAttribute(name = "pos")
	private String		pos;

	/**
	 * The prc fields are declared from 3 down to 0, and every method below keeps that order. The
	 * order matters for hashCode, whose result depends on the sequence in which values are folded
	 * in.
	 */
	@XmlAttribute(name = "prc3")
	private String		prc3;

	@XmlAttribute(name = "prc2")
	private String		prc2;

	@XmlAttribute(name = "prc1")
	private String		prc1;

	@XmlAttribute(name = "prc0")
	private String		prc0;

	@XmlAttribute(name = "per")
	private String		per;

	@XmlAttribute(name = "asp")
	private String		asp;

	@XmlAttribute(name = "vox")
	private String		vox;

	@XmlAttribute(name = "mod")
	private String		mod;

	@XmlAttribute(name = "gen")
	private String		gen;

	@XmlAttribute(name = "num")
	private String		num;

	@XmlAttribute(name = "stt")
	private String		stt;

	@XmlAttribute(name = "cas")
	private String		cas;

	/**
	 * The enc fields run upward from 0 to 2, the reverse of the prc fields. Keep that order if
	 * these blocks are edited, so hashCode values stay the same.
	 */
	@XmlAttribute(name = "enc0")
	private String		enc0;

	@XmlAttribute(name = "enc1")
	private String		enc1;

	@XmlAttribute(name = "enc2")
	private String		enc2;

	/**
	 * source and stem are the last two properties in every method below. A new attribute field
	 * needs matching blocks in equals, hashCode, appendFields, copyTo and mergeFrom, or those
	 * methods will ignore it.
	 */
	@XmlAttribute(name = "source")
	private String		source;

	@XmlAttribute(name = "stem")
	private String		stem;

	/*-****************************************************************************************
	 *
	 * Accessors.
	 *
	 */

	/**
	 * Gets the value of the diac property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getDiac()	{ return diac; }

	/** Sets the value of the diac property. */
	public void setDiac(String value) { this.diac = value; }

	/**
	 * Gets the value of the lemma property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getLemma() { return lemma; }

	/** Sets the value of the lemma property. */
	public void setLemma(String value) { this.lemma = value; }

	/**
	 * Gets the value of the bw property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getBw() { return bw; }

	/** Sets the value of the bw property. */
	public void setBw(String value) { this.bw = value; }

	/**
	 * Gets the value of the gloss property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getGloss() { return gloss; }

	/** Sets the value of the gloss property. */
	public void setGloss(String value) { this.gloss = value; }

	/**
	 * Gets the value of the pregloss property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPregloss() { return pregloss; }

	/** Sets the value of the pregloss property. */
	public void setPregloss(String value) { this.pregloss = value; }

	/**
	 * Gets the value of the sufgloss property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getSufgloss() { return sufgloss; }

	/** Sets the value of the sufgloss property. */
	public void setSufgloss(String value) { this.sufgloss = value; }

	/**
	 * Gets the value of the pos property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPos() { return pos; }

	/** Sets the value of the pos property. */
	public void setPos(String value) { this.pos = value; }

	/**
	 * Gets the value of the prc3 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPrc3() { return prc3; }

	/** Sets the value of the prc3 property. */
	public void setPrc3(String value) { this.prc3 = value; }

	/**
	 * Gets the value of the prc2 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPrc2() { return prc2; }

	/** Sets the value of the prc2 property. */
	public void setPrc2(String value) { this.prc2 = value; }

	/**
	 * Gets the value of the prc1 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPrc1() { return prc1; }

	/** Sets the value of the prc1 property. */
	public void setPrc1(String value) { this.prc1 = value; }

	/**
	 * Gets the value of the prc0 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPrc0() { return prc0; }

	/** Sets the value of the prc0 property. */
	public void setPrc0(String value) { this.prc0 = value; }

	/**
	 * Gets the value of the per property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getPer() { return per; }

	/** Sets the value of the per property. */
	public void setPer(String value) { this.per = value; }

	/**
	 * Gets the value of the asp property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getAsp() { return asp; }

	/** Sets the value of the asp property. */
	public void setAsp(String value) { this.asp = value; }

	/**
	 * Gets the value of the vox property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getVox() { return vox; }

	/** Sets the value of the vox property. */
	public void setVox(String value) { this.vox = value; }

	/**
	 * Gets the value of the mod property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getMod() { return mod; }

	/** Sets the value of the mod property. */
	public void setMod(String value) { this.mod = value; }

	/**
	 * Gets the value of the gen property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getGen() { return gen; }

	/** Sets the value of the gen property. */
	public void setGen(String value) { this.gen = value; }

	/**
	 * Gets the value of the num property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getNum() { return num; }

	/** Sets the value of the num property. */
	public void setNum(String value) { this.num = value; }

	/**
	 * Gets the value of the stt property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getStt() { return stt; }

	/** Sets the value of the stt property. */
	public void setStt(String value) { this.stt = value; }

	/**
	 * Gets the value of the cas property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getCas() { return cas; }

	/** Sets the value of the cas property. */
	public void setCas(String value) { this.cas = value; }

	/**
	 * Gets the value of the enc0 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getEnc0() { return enc0; }

	/** Sets the value of the enc0 property. */
	public void setEnc0(String value) { this.enc0 = value; }

	/**
	 * Gets the value of the enc1 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getEnc1() { return enc1; }

	/** Sets the value of the enc1 property. */
	public void setEnc1(String value) { this.enc1 = value; }

	/**
	 * Gets the value of the enc2 property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getEnc2() { return enc2; }

	/** Sets the value of the enc2 property. */
	public void setEnc2(String value) { this.enc2 = value; }

	/**
	 * Gets the value of the source property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getSource() { return source; }

	/** Sets the value of the source property. */
	public void setSource(String value) { this.source = value; }

	/**
	 * Gets the value of the stem property.
	 * 
	 * @return
	 *			  possible object is {@link String }
	 *			  
	 */
	public String getStem()	{ return stem; }

	/** Sets the value of the stem property. */
	public void setStem(String value) { this.stem = value; }

	/*-****************************************************************************************
	 *
	 * Methods.
	 *
	 */

	/** Overridden to implement {@link Equals}. */
	@Override
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, 
						  Object object, EqualsStrategy strategy)
	{
		// The type test comes first, so a null argument returns false without a
		// NullPointerException. An instance of any subclass passes this test and is compared field
		// by field.
		if(!(object instanceof MorphFeatureSet))
			return false;

		// Identity is checked only after the type test, so the common same-object case skips all
		// 24 strategy calls.
		if(this == object)
			return true;

		// The cast cannot fail because the instanceof test above has already passed.
		final MorphFeatureSet that = ((MorphFeatureSet)object);
		{
			// Values are read through the getters rather than the fields, so a subclass that
			// overrides a getter takes part in the comparison with its own value.
			String lhsDiac	= this.getDiac();
			String rhsDiac	= that.getDiac();

			// The strategy decides equality, including the case where one or both values are null.
			// When equals(Object) calls this, both locators are null and LocatorUtils.property
			// receives a null parent.
			if(!strategy.equals(LocatorUtils.property(thisLocator, "diac", lhsDiac),
								LocatorUtils.property(thatLocator, "diac", rhsDiac),
								lhsDiac, rhsDiac))
			{
				// The first mismatching property ends the comparison, and the remaining properties
				// are not examined.
				return false;
			}
		}

		{
			String lhsLemma	= this.getLemma();
			String rhsLemma = that.getLemma();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "lemma", lhsLemma),
								LocatorUtils.property(thatLocator, "lemma", rhsLemma),
								lhsLemma, rhsLemma))
			{
				return false;
			}
		}

		{
			String lhsBw = this.getBw();
			String rhsBw = that.getBw();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "bw", lhsBw),
								LocatorUtils.property(thatLocator, "bw", rhsBw),
								lhsBw, rhsBw))
			{
				return false;
			}
		}

		{
			String lhsGloss = this.getGloss();
			String rhsGloss = that.getGloss();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "gloss", lhsGloss),
								LocatorUtils.property(thatLocator, "gloss", rhsGloss),
								lhsGloss, rhsGloss))
			{
				return false;
			}
		}

		{
			String lhsPregloss = this.getPregloss();
			String rhsPregloss = that.getPregloss();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "pregloss", lhsPregloss),
								LocatorUtils.property(thatLocator, "pregloss", rhsPregloss),
								lhsPregloss, rhsPregloss))
			{
				return false;
			}
		}

		{
			String lhsSufgloss	= this.getSufgloss();
			String rhsSufgloss	= that.getSufgloss();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "sufgloss", lhsSufgloss),
								LocatorUtils.property(thatLocator, "sufgloss", rhsSufgloss),
								lhsSufgloss, rhsSufgloss))
			{
				return false;
			}
		}

		{
			// The order in which properties are compared only changes which mismatch stops the
			// loop first. The boolean result would be the same in any order.
			String lhsPos = this.getPos();
			String rhsPos = that.getPos();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "pos", lhsPos),
								LocatorUtils.property(thatLocator, "pos", rhsPos),
								lhsPos, rhsPos))
			{
				return false;
			}
		}

		{
			String lhsPrc3 = this.getPrc3();
			String rhsPrc3 = that.getPrc3();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "prc3", lhsPrc3),
								LocatorUtils.property(thatLocator, "prc3", rhsPrc3),
								lhsPrc3, rhsPrc3))
			{
				return false;
			}
		}

		{
			String lhsPrc2 = this.getPrc2();
			String rhsPrc2 = that.getPrc2();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "prc2", lhsPrc2),
								LocatorUtils.property(thatLocator, "prc2", rhsPrc2),
								lhsPrc2, rhsPrc2))
			{
				return false;
			}
		}

		{
			String lhsPrc1 = this.getPrc1();
			String rhsPrc1 = that.getPrc1();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "prc1", lhsPrc1),
								LocatorUtils.property(thatLocator, "prc1", rhsPrc1),
								lhsPrc1, rhsPrc1))
			{
				return false;
			}
		}

		{
			String lhsPrc0 = this.getPrc0();
			String rhsPrc0 = that.getPrc0();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "prc0", lhsPrc0),
								LocatorUtils.property(thatLocator, "prc0", rhsPrc0),
								lhsPrc0, rhsPrc0))
			{
				return false;
			}
		}

		{
			// per, asp, vox, mod, gen, num, stt and cas follow the same pattern. Each one is a
			// separate scoped block, so the lhs and rhs local names never clash.
			String lhsPer = this.getPer();
			String rhsPer = that.getPer();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "per", lhsPer),
								LocatorUtils.property(thatLocator, "per", rhsPer),
								lhsPer, rhsPer))
			{
				return false;
			}
		}

		{
			String lhsAsp = this.getAsp();
			String rhsAsp = that.getAsp();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "asp", lhsAsp),
								LocatorUtils.property(thatLocator, "asp", rhsAsp),
								lhsAsp, rhsAsp))
			{
				return false;
			}
		}

		{
			String lhsVox = this.getVox();
			String rhsVox = that.getVox();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "vox", lhsVox),
								LocatorUtils.property(thatLocator, "vox", rhsVox),
								lhsVox, rhsVox))
			{
				return false;
			}
		}

		{
			String lhsMod = this.getMod();
			String rhsMod = that.getMod();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "mod", lhsMod),
								LocatorUtils.property(thatLocator, "mod", rhsMod),
								lhsMod, rhsMod))
			{
				return false;
			}
		}

		{
			String lhsGen = this.getGen();
			String rhsGen = that.getGen();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "gen", lhsGen),
								LocatorUtils.property(thatLocator, "gen", rhsGen),
								lhsGen, rhsGen))
			{
				return false;
			}
		}

		{
			String lhsNum = this.getNum();
			String rhsNum = that.getNum();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "num", lhsNum),
								LocatorUtils.property(thatLocator, "num", rhsNum),
								lhsNum, rhsNum))
			{
				return false;
			}
		}

		{
			// This block has no blank line before the test, but it behaves exactly like the
			// others.
			String lhsStt = this.getStt();
			String rhsStt = that.getStt();
			if(!strategy.equals(LocatorUtils.property(thisLocator, "stt", lhsStt),
								LocatorUtils.property(thatLocator, "stt", rhsStt),
								lhsStt, rhsStt))
			{
				return false;
			}
		}

		{
			String lhsCas = this.getCas();
			String rhsCas = that.getCas();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "cas", lhsCas),
								LocatorUtils.property(thatLocator, "cas", rhsCas),
								lhsCas, rhsCas))
			{
				return false;
			}
		}

		{
			String lhsEnc0 = this.getEnc0();
			String rhsEnc0 = that.getEnc0();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "enc0", lhsEnc0),
								LocatorUtils.property(thatLocator, "enc0", rhsEnc0),
								lhsEnc0, rhsEnc0))
			{
				return false;
			}
		}

		{
			String lhsEnc1 = this.getEnc1();
			String rhsEnc1 = that.getEnc1();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "enc1", lhsEnc1),
								LocatorUtils.property(thatLocator, "enc1", rhsEnc1),
								lhsEnc1, rhsEnc1))
			{
				return false;
			}
		}

		{
			String lhsEnc2 = this.getEnc2();
			String rhsEnc2 = that.getEnc2();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "enc2", lhsEnc2),
								LocatorUtils.property(thatLocator, "enc2", rhsEnc2),
								lhsEnc2, rhsEnc2))
			{
				return false;
			}
		}

		{
			String lhsSource = this.getSource();
			String rhsSource = that.getSource();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "source", lhsSource),
								LocatorUtils.property(thatLocator, "source", rhsSource),
								lhsSource, rhsSource))
			{
				return false;
			}
		}

		{
			// stem is the last property checked. A field missing from here but present in hashCode
			// would let objects that differ only in that field compare as equal while hashing
			// differently.
			String lhsStem = this.getStem();
			String rhsStem = that.getStem();

			if(!strategy.equals(LocatorUtils.property(thisLocator, "stem", lhsStem),
								LocatorUtils.property(thatLocator, "stem", rhsStem),
								lhsStem, rhsStem))
			{
				return false;
			}
		}

		// Reaching this point means all 24 properties matched under the strategy.
		return true;
	}

	/** Overridden to implement {@link Equals}. */
	@Override
	public boolean equals(Object object)
	{
		// JAXBEqualsStrategy.INSTANCE is a shared singleton. Null locators mean no property path
		// is tracked for this comparison.
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		// This delegates to the locator form, so both equals overloads always agree.
		return equals(null, null, object, strategy);
	}

	/** Overridden to implement {@link HashCode}. */
	@Override
	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy)
	{
		// The running value starts at 1. Each block below replaces it with the strategy's fold of
		// the previous value and the next property, so every property influences the final value.
		int currentHashCode = 1;
		{
			// The fold takes the previous hash as an argument, so swapping two blocks would change
			// the result for most inputs. Keep the order aligned with equals for readability, and
			// stable so hashes stay reproducible.
			String theDiac						= this.getDiac();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "diac", theDiac),
																	currentHashCode, theDiac);
		}

		{	
			// A null property is passed to the strategy as is. The strategy's own null rule
			// decides its contribution, and no getter here throws on null.
			String theLemma						= this.getLemma();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "lemma", theLemma),
																	currentHashCode, theLemma);
		}

		{
			String theBw						= this.getBw();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "bw", theBw),
																	currentHashCode, theBw);
		}

		{
			String theGloss						= this.getGloss();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "gloss", theGloss),
																	currentHashCode, theGloss);
		}

		{
			String thePregloss					= this.getPregloss();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "pregloss", thePregloss),
																	currentHashCode, thePregloss);
		}

		{
			String theSufgloss					= this.getSufgloss();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "sufgloss", theSufgloss),
																	currentHashCode, theSufgloss);
		}

		{
			String thePos						= this.getPos();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "pos", thePos),
																	currentHashCode, thePos);
		}

		{
			// The prc3 to prc0 blocks fold in descending order, the same order as the field
			// declarations.
			String thePrc3						= this.getPrc3();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "prc3", thePrc3),
																	currentHashCode, thePrc3);
		}

		{
			String thePrc2						= this.getPrc2();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "prc2", thePrc2),
																	currentHashCode, thePrc2);
		}

		{
			String thePrc1						= this.getPrc1();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "prc1", thePrc1),
																	currentHashCode, thePrc1);
		}

		{
			String thePrc0						= this.getPrc0();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "prc0", thePrc0),
																	currentHashCode, thePrc0);
		}

		{
			String thePer						= this.getPer();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "per", thePer),
																	currentHashCode, thePer);
		}

		{
			String theAsp						= this.getAsp();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "asp", theAsp),
																	currentHashCode, theAsp);
		}

		{
			String theVox						= this.getVox();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "vox", theVox),
																	currentHashCode, theVox);
		}

		{
			String theMod						= this.getMod();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "mod", theMod),
																	currentHashCode, theMod);
		}

		{
			String theGen						= this.getGen();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "gen", theGen),
																	currentHashCode, theGen);
		}

		{
			String theNum						= this.getNum();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "num", theNum),
																	currentHashCode, theNum);
		}

		{
			String theStt						= this.getStt();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "stt", theStt),
																	currentHashCode, theStt);
		}

		{
			String theCas						= this.getCas();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "cas", theCas),
																	currentHashCode, theCas);
		}

		{
			// The enc0 to enc2 blocks fold in ascending order, the same order as the field
			// declarations.
			String theEnc0						= this.getEnc0();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "enc0", theEnc0),
																	currentHashCode, theEnc0);
		}

		{
			String theEnc1						= this.getEnc1();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "enc1", theEnc1),
																	currentHashCode, theEnc1);
		}

		{
			String theEnc2						= this.getEnc2();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "enc2", theEnc2),
																	currentHashCode, theEnc2);
		}

		{
			String theSource					= this.getSource();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "source", theSource),
																	currentHashCode, theSource);
		}

		{
			// stem is folded last. Equal objects under equals produce equal hashes because both
			// methods cover exactly the same 24 properties with the JAXB default strategies.
			String theStem						= this.getStem();
			currentHashCode						= strategy.hashCode(LocatorUtils.property(locator, "stem", theStem),
																	currentHashCode, theStem);
		}

		// int arithmetic inside the strategy may overflow and wrap. The method does not check for
		// this, and wrapping is acceptable for a hash value.
		return currentHashCode;
	}

	/** Overridden to implement {@link HashCode}. */
	@Override
	public int hashCode() { return hashCode(null, JAXBHashCodeStrategy.INSTANCE); }

	/** Overridden to implement {@link ToString}. */
	@Override
	public String toString()
	{
		// The shared JAXB string strategy controls the start marker, field separators, null
		// rendering and end marker.
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		// A new StringBuilder is created on each call, so repeated toString calls do not share
		// state.
		final StringBuilder buffer		= new StringBuilder();
		// A null locator means the output carries no parent path.
		append(null, buffer, strategy);

		// The buffer is fully built by append before it is turned into a String.
		return buffer.toString();
	}

	/** Overridden to implement {@link ToString}. */
	@Override
	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy)
	{
		// The strategy writes the opening part of the representation for this object before any
		// field is written.
		strategy.appendStart(locator, this, buffer);
		// The field list goes between the start and end markers. A subclass can add fields by
		// overriding appendFields, without touching append.
		appendFields(locator, buffer, strategy);
		// The strategy writes the closing part after the last field.
		strategy.appendEnd(locator, this, buffer);
		// The same buffer that was passed in is returned, so calls can be chained and callers can
		// keep appending.
		return buffer;
	}

	/** Overridden to implement {@link ToString}. */
	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer,
									  ToStringStrategy strategy)
	{
		// Each property is written under its XML attribute name. Null values are still passed, and
		// the strategy decides how to render them.
		strategy.appendField(locator, this, "diac",		buffer, this.getDiac());
		strategy.appendField(locator, this, "lemma",	buffer, this.getLemma());
		strategy.appendField(locator, this, "bw", 		buffer, this.getBw());
		strategy.appendField(locator, this, "gloss", 	buffer, this.getGloss());
		strategy.appendField(locator, this, "pregloss", buffer, this.getPregloss());
		strategy.appendField(locator, this, "sufgloss",	buffer, this.getSufgloss());
		strategy.appendField(locator, this, "pos", 		buffer, this.getPos());
		// Fields appear in the output in declaration order, matching equals and hashCode, so the
		// printed form lines up with the comparison order.
		strategy.appendField(locator, this, "prc3", 	buffer, this.getPrc3());
		strategy.appendField(locator, this, "prc2", 	buffer, this.getPrc2());
		strategy.appendField(locator, this, "prc1",		buffer, this.getPrc1());
		strategy.appendField(locator, this, "prc0", 	buffer, this.getPrc0());
		strategy.appendField(locator, this, "per", 		buffer, this.getPer());
		strategy.appendField(locator, this, "asp", 		buffer, this.getAsp());
		strategy.appendField(locator, this, "vox", 		buffer, this.getVox());
		strategy.appendField(locator, this, "mod",		buffer, this.getMod());
		strategy.appendField(locator, this, "gen",		buffer, this.getGen());
		strategy.appendField(locator, this, "num", 		buffer, this.getNum());
		strategy.appendField(locator, this, "stt", 		buffer, this.getStt());
		strategy.appendField(locator, this, "cas", 		buffer, this.getCas());
		strategy.appendField(locator, this, "enc0",		buffer, this.getEnc0());
		strategy.appendField(locator, this, "enc1",		buffer, this.getEnc1());
		strategy.appendField(locator, this, "enc2", 	buffer, this.getEnc2());
		strategy.appendField(locator, this, "source", 	buffer, this.getSource());
		// stem is the last field written. A new attribute needs its own appendField line here, or
		// it will be missing from toString output.
		strategy.appendField(locator, this, "stem", 	buffer, this.getStem());

		// The caller's buffer is returned after all 24 fields have been appended.
		return buffer;
	}

	/**
	 * clone does not call Object.clone. It builds a fresh object with createNewInstance and fills
	 * it with copyTo, so the copy's runtime class is whatever createNewInstance returns and no
	 * CloneNotSupportedException can arise.
	 */
	@Override
	public Object clone()
	{
		// The argument is non-null, so copyTo fills this new instance instead of creating another
		// one.
		return copyTo(createNewInstance());
	}

	/** Overridden to implement {@link CopyTo}. */
	@Override
	public Object copyTo(Object target)
	{
		// The JAXB copy strategy singleton decides how each String value is copied.
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		// A null locator means no property path is recorded during the copy.
		return copyTo(null, target, strategy);
	}

	/** Overridden to implement {@link CopyTo}. */
	@Override
	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy)
	{
		// A null target makes the method create its own instance. A non-null target is reused, so
		// a caller can copy into an existing object.
		final Object draftCopy = ((target == null)
								  ? createNewInstance()		: target);
 
		// If the target is not a MorphFeatureSet, no field is touched and the target is returned
		// unchanged.
		if(draftCopy instanceof MorphFeatureSet)
		{
			// The cast is safe because of the instanceof test just above.
			final MorphFeatureSet copy = ((MorphFeatureSet)draftCopy);
			{
				// The null test reads the field directly, while the copy reads through the getter.
				// A null source field writes null straight into the target field, so stale values
				// in a reused target are cleared.
				if(this.diac != null)
				{
					String sourceDiac			= this.getDiac();
					// The strategy's result is cast to String. A strategy returning any other type
					// for a String input would cause a ClassCastException here.
					String copyDiac				= ((String)strategy.copy(LocatorUtils.property(locator, "diac", sourceDiac), sourceDiac));
					// A non-null value is written through the setter, while a null value bypasses
					// it. A subclass overriding the setter sees only the non-null case.
					copy.setDiac(copyDiac);
				}
				else copy.diac = null;
			}

			{
				if(this.lemma != null)
				{
					String sourceLemma			= this.getLemma();
					String copyLemma			= ((String)strategy.copy(LocatorUtils.property(locator, "lemma", sourceLemma), sourceLemma));
					copy.setLemma(copyLemma);
				}
				else copy.lemma = null;
			}

			{
				if(this.bw != null)
				{
					String sourceBw				= this.getBw();
					String copyBw				= ((String)strategy.copy(LocatorUtils.property(locator, "bw", sourceBw), sourceBw));
					copy.setBw(copyBw);
				}
				else copy.bw = null;
			}

			{
				if(this.gloss != null)
				{
					String sourceGloss			= this.getGloss();
					String copyGloss			= ((String)strategy.copy(LocatorUtils.property(locator, "gloss", sourceGloss), sourceGloss));
					copy.setGloss(copyGloss);
				}
				else copy.gloss = null;
			}

			{
				if(this.pregloss != null)
				{
					String sourcePregloss		= this.getPregloss();
					String copyPregloss			= ((String)strategy.copy(LocatorUtils.property(locator, "pregloss", sourcePregloss), sourcePregloss));
					copy.setPregloss(copyPregloss);
				}
				else copy.pregloss = null;
			}

			{
				if(this.sufgloss != null)
				{
					String sourceSufgloss		= this.getSufgloss();
					String copySufgloss			= ((String)strategy.copy(LocatorUtils.property(locator, "sufgloss", sourceSufgloss), sourceSufgloss));
					copy.setSufgloss(copySufgloss);
				}
				else copy.sufgloss = null;
			}

			{
				if(this.pos != null)
				{
					String sourcePos			= this.getPos();
					String copyPos				= ((String)strategy.copy(LocatorUtils.property(locator, "pos", sourcePos), sourcePos));
					copy.setPos(copyPos);
				}
				else copy.pos = null;
			}

			{
				// The prc fields are copied in the same descending order as their declarations.
				// The order does not affect the result, because each property is copied
				// independently.
				if(this.prc3 != null)
				{
					String sourcePrc3			= this.getPrc3();
					String copyPrc3				= ((String) strategy.copy(LocatorUtils.property(locator, "prc3", sourcePrc3), sourcePrc3));
					copy.setPrc3(copyPrc3);
				}
				else copy.prc3 = null;
			}

			{
				if(this.prc2 != null)
				{
					String sourcePrc2			= this.getPrc2();
					String copyPrc2				= ((String)strategy.copy(LocatorUtils.property(locator, "prc2", sourcePrc2), sourcePrc2));
					copy.setPrc2(copyPrc2);
				}
				else copy.prc2 = null;
			}

			{
				if(this.prc1 != null)
				{
					String sourcePrc1			= this.getPrc1();
					String copyPrc1				= ((String)strategy.copy(LocatorUtils.property(locator, "prc1", sourcePrc1), sourcePrc1));
					copy.setPrc1(copyPrc1);
				}
				else copy.prc1 = null;
			}

			{
				if(this.prc0 != null)
				{
					String sourcePrc0			= this.getPrc0();
					String copyPrc0				= ((String)strategy.copy(LocatorUtils.property(locator, "prc0", sourcePrc0), sourcePrc0));
					copy.setPrc0(copyPrc0);
				}
				else copy.prc0 = null;
			}

			{
				if(this.per != null)
				{
					String sourcePer			= this.getPer();
					String copyPer				= ((String)strategy.copy(LocatorUtils.property(locator, "per", sourcePer), sourcePer));
					copy.setPer(copyPer);
				}
				else copy.per = null;
			}

			{
				if(this.asp != null)
				{
					String sourceAsp			= this.getAsp();
					String copyAsp				= ((String)strategy.copy(LocatorUtils.property(locator, "asp", sourceAsp), sourceAsp));
					copy.setAsp(copyAsp);
				}
				else copy.asp = null;
			}

			{
				if(this.vox != null)
				{
					String sourceVox			= this.getVox();
					String copyVox				= ((String)strategy.copy(LocatorUtils.property(locator, "vox", sourceVox), sourceVox));
					copy.setVox(copyVox);
				}
				else copy.vox = null;
			}

			{
				if(this.mod != null)
				{
					String sourceMod			= this.getMod();
					String copyMod				= ((String)strategy.copy(LocatorUtils.property(locator, "mod", sourceMod), sourceMod));
					copy.setMod(copyMod);
				}
				else copy.mod = null;
			}

			{
				if(this.gen != null)
				{
					String sourceGen			= this.getGen();
					String copyGen				= ((String)strategy.copy(LocatorUtils.property(locator, "gen", sourceGen), sourceGen));
					copy.setGen(copyGen);
				}
				else copy.gen = null;
			}

			{
				// Each property block is independent, so an exception from the strategy partway
				// through leaves the earlier properties already copied into the target.
				if(this.num != null)
				{
					String sourceNum			= this.getNum();
					String copyNum				= ((String)strategy.copy(LocatorUtils.property(locator, "num", sourceNum), sourceNum));
					copy.setNum(copyNum);
				}
				else copy.num = null;
			}

			{
				if(this.stt != null)
				{
					String sourceStt			= this.getStt();
					String copyStt				= ((String)strategy.copy(LocatorUtils.property(locator, "stt", sourceStt), sourceStt));
					copy.setStt(copyStt);
				}
				else copy.stt = null;
			}

			{
				if(this.cas != null)
				{
					String sourceCas			= this.getCas();
					String copyCas				= ((String)strategy.copy(LocatorUtils.property(locator, "cas", sourceCas), sourceCas));
					copy.setCas(copyCas);
				}
				else copy.cas = null;
			}

			{
				if(this.enc0 != null)
				{
					String sourceEnc0			= this.getEnc0();
					String copyEnc0				= ((String)strategy.copy(LocatorUtils.property(locator, "enc0", sourceEnc0), sourceEnc0));
					copy.setEnc0(copyEnc0);
				}
				else copy.enc0 = null;
			}

			{
				if(this.enc1 != null)
				{
					String sourceEnc1			= this.getEnc1();
					String copyEnc1				= ((String)strategy.copy(LocatorUtils.property(locator, "enc1", sourceEnc1), sourceEnc1));
					copy.setEnc1(copyEnc1);
				}
				else copy.enc1 = null;
			}

			{
				if(this.enc2 != null)
				{
					String sourceEnc2			= this.getEnc2();
					String copyEnc2				= ((String)strategy.copy(LocatorUtils.property(locator, "enc2", sourceEnc2), sourceEnc2));
					copy.setEnc2(copyEnc2);
				}
				else copy.enc2 = null;
			}

			{
				if(this.source != null)
				{
					String sourceSource			= this.getSource();
					String copySource			= ((String)strategy.copy(LocatorUtils.property(locator, "source", sourceSource), sourceSource));
					copy.setSource(copySource);
				}
				else copy.source = null;
			}

			{
				// stem is the last property copied. A new attribute needs a block here too, or
				// clones and copies will keep it at null on a fresh instance, or at its old value
				// on a reused target.
				if(this.stem != null)
				{
					String sourceStem			= this.getStem();
					String copyStem				= ((String)strategy.copy(LocatorUtils.property(locator, "stem", sourceStem), sourceStem));
					copy.setStem(copyStem);
				}
				else copy.stem = null;
			}
		}

		// This is the same object as target whenever a non-null target was supplied, otherwise the
		// instance created above.
		return draftCopy;
	}

	/** Overridden to implement {@link CopyTo}. */
	@Override
	public Object createNewInstance() { return (new MorphFeatureSet()); }

	/** Overridden to implement {@link MergeFrom}. */
	@Override
	public void mergeFrom(Object left, Object right)
	{
		// The JAXB merge strategy singleton decides, for each property, which of the left and
		// right values ends up in this object.
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		// Null locators mean the merge records no property paths.
		mergeFrom(null, null, left, right, strategy);
	}

	/** Overridden to implement {@link MergeFrom}. */
	@Override
	public void mergeFrom(org.jvnet.jaxb2_commons.locator.ObjectLocator leftLocator, 
						  org.jvnet.jaxb2_commons.locator.ObjectLocator rightLocator, 
						  Object left, Object right, MergeStrategy strategy)
	{
		// Only the right argument is type-checked. If right is anything else, this object is left
		// unchanged with no error.
		if(right instanceof MorphFeatureSet)
		{
			// The result is written into this object, not into left or right. This object may
			// itself be one of the two inputs, and each property is read from both sides before
			// its own setter runs.
			final MorphFeatureSet target = this;
			// left is cast without a test, so it must be a non-null MorphFeatureSet here.
			// Otherwise the cast throws, or the first getter call fails on null.
			final MorphFeatureSet leftObject = ((MorphFeatureSet)left);
			final MorphFeatureSet rightObject = ((MorphFeatureSet)right);
		
			{
				// Both values are read before the setter is called. This matters when this object
				// is left or right, because writing first would change the input being merged.
				String lhsDiac	= leftObject.getDiac();
				String rhsDiac	= rightObject.getDiac();

				// Every property is overwritten with the strategy's result, including null.
				// Merging therefore never keeps a previous value of this object unless that value
				// came from left or right.
				target.setDiac(((String)strategy.merge(LocatorUtils.property(leftLocator, "diac", lhsDiac),
													   LocatorUtils.property(rightLocator, "diac", rhsDiac),
													   lhsDiac, rhsDiac)));
			}

			{
				String lhsLemma	= leftObject.getLemma();
				String rhsLemma	= rightObject.getLemma();

				target.setLemma(((String)strategy.merge(LocatorUtils.property(leftLocator, "lemma", lhsLemma),
														LocatorUtils.property(rightLocator, "lemma", rhsLemma),
														lhsLemma, rhsLemma)));
			}

			{
				String lhsBw = leftObject.getBw();
				String rhsBw = rightObject.getBw();

				target.setBw(((String)strategy.merge(LocatorUtils.property(leftLocator, "bw", lhsBw),
													 LocatorUtils.property(rightLocator, "bw", rhsBw),
													 lhsBw, rhsBw)));
			}

			{
				String lhsGloss = leftObject.getGloss();
				String rhsGloss = rightObject.getGloss();

				target.setGloss(((String)strategy.merge(LocatorUtils.property(leftLocator, "gloss", lhsGloss),
														LocatorUtils.property(rightLocator, "gloss", rhsGloss),
														lhsGloss, rhsGloss)));
			}

			{
				String lhsPregloss	= leftObject.getPregloss();
				String rhsPregloss	= rightObject.getPregloss();

				target.setPregloss(((String)strategy.merge(LocatorUtils.property(leftLocator, "pregloss", lhsPregloss),
														   LocatorUtils.property(rightLocator, "pregloss", rhsPregloss),
														   lhsPregloss, rhsPregloss)));
			}

			{
				String lhsSufgloss = leftObject.getSufgloss();
				String rhsSufgloss = rightObject.getSufgloss();

				target.setSufgloss(((String)strategy.merge(LocatorUtils.property(leftLocator, "sufgloss", lhsSufgloss),
														   LocatorUtils.property(rightLocator, "sufgloss", rhsSufgloss),
														   lhsSufgloss, rhsSufgloss)));
			}

			{
				String lhsPos = leftObject.getPos();
				String rhsPos = rightObject.getPos();

				target.setPos(((String)strategy.merge(LocatorUtils.property(leftLocator, "pos", lhsPos),
													  LocatorUtils.property(rightLocator, "pos", rhsPos),
													  lhsPos, rhsPos)));
			}

			{
				// The prc fields are merged in the same descending order as their declarations.
				// Each merge depends only on that one property.
				String lhsPrc3 = leftObject.getPrc3();
				String rhsPrc3 = rightObject.getPrc3();

				target.setPrc3(((String)strategy.merge(LocatorUtils.property(leftLocator, "prc3", lhsPrc3),
													   LocatorUtils.property(rightLocator, "prc3", rhsPrc3),
													   lhsPrc3, rhsPrc3)));
			}

			{
				String lhsPrc2 = leftObject.getPrc2();
				String rhsPrc2 = rightObject.getPrc2();

				target.setPrc2(((String)strategy.merge(LocatorUtils.property(leftLocator, "prc2", lhsPrc2),
													   LocatorUtils.property(rightLocator, "prc2", rhsPrc2),
													   lhsPrc2, rhsPrc2)));
			}

			{
				String lhsPrc1 = leftObject.getPrc1();
				String rhsPrc1 = rightObject.getPrc1();

				target.setPrc1(((String)strategy.merge(LocatorUtils.property(leftLocator, "prc1", lhsPrc1),
													   LocatorUtils.property(rightLocator, "prc1", rhsPrc1),
													   lhsPrc1, rhsPrc1)));
			}

			{
				String lhsPrc0 = leftObject.getPrc0();
				String rhsPrc0 = rightObject.getPrc0();

				target.setPrc0(((String)strategy.merge(LocatorUtils.property(leftLocator, "prc0", lhsPrc0),
													   LocatorUtils.property(rightLocator, "prc0", rhsPrc0),
													   lhsPrc0, rhsPrc0)));
			}

			{
				String lhsPer = leftObject.getPer();
				String rhsPer = rightObject.getPer();

				target.setPer(((String)strategy.merge(LocatorUtils.property(leftLocator, "per", lhsPer),
													  LocatorUtils.property(rightLocator, "per", rhsPer),
													  lhsPer, rhsPer)));
			}

			{
				String lhsAsp = leftObject.getAsp();
				String rhsAsp = rightObject.getAsp();

				target.setAsp(((String)strategy.merge(LocatorUtils.property(leftLocator, "asp", lhsAsp),
													  LocatorUtils.property(rightLocator, "asp", rhsAsp),
													  lhsAsp, rhsAsp)));
			}

			{
				String lhsVox = leftObject.getVox();
				String rhsVox = rightObject.getVox();

				target.setVox(((String)strategy.merge(LocatorUtils.property(leftLocator, "vox", lhsVox),
													  LocatorUtils.property(rightLocator, "vox", rhsVox),
													  lhsVox, rhsVox)));
			}

			{
				String lhsMod = leftObject.getMod();
				String rhsMod = rightObject.getMod();

				target.setMod(((String)strategy.merge(LocatorUtils.property(leftLocator, "mod", lhsMod),
													  LocatorUtils.property(rightLocator, "mod", rhsMod),
													  lhsMod, rhsMod)));
			}

			{
				String lhsGen = leftObject.getGen();
				String rhsGen = rightObject.getGen();

				target.setGen(((String)strategy.merge(LocatorUtils.property(leftLocator, "gen", lhsGen),
													  LocatorUtils.property(rightLocator, "gen", rhsGen),
													  lhsGen, rhsGen)));
			}

			{
				String lhsNum = leftObject.getNum();
				String rhsNum = rightObject.getNum();

				target.setNum(((String)strategy.merge(LocatorUtils.property(leftLocator, "num", lhsNum),
													  LocatorUtils.property(rightLocator, "num", rhsNum),
													  lhsNum, rhsNum)));
			}

			{
				String lhsStt = leftObject.getStt();
				String rhsStt = rightObject.getStt();

				target.setStt(((String)strategy.merge(LocatorUtils.property(leftLocator, "stt", lhsStt),
													  LocatorUtils.property(rightLocator, "stt", rhsStt),
													  lhsStt, rhsStt)));
			}

			{
				String lhsCas = leftObject.getCas();
				String rhsCas = rightObject.getCas();

				target.setCas(((String)strategy.merge(LocatorUtils.property(leftLocator, "cas", lhsCas),
													  LocatorUtils.property(rightLocator, "cas", rhsCas),
													  lhsCas, rhsCas)));
			}

			{
				// The enc fields are merged in ascending order. As in copyTo, an exception from
				// the strategy leaves the earlier properties already overwritten.
				String lhsEnc0 = leftObject.getEnc0();
				String rhsEnc0 = rightObject.getEnc0();

				target.setEnc0(((String)strategy.merge(LocatorUtils.property(leftLocator, "enc0", lhsEnc0),
													   LocatorUtils.property(rightLocator, "enc0", rhsEnc0),
													   lhsEnc0, rhsEnc0)));
			}

			{
				String lhsEnc1 = leftObject.getEnc1();
				String rhsEnc1 = rightObject.getEnc1();

				target.setEnc1(((String)strategy.merge(LocatorUtils.property(leftLocator, "enc1", lhsEnc1),
													   LocatorUtils.property(rightLocator, "enc1", rhsEnc1),
													   lhsEnc1, rhsEnc1)));
			}

			{
				String lhsEnc2 = leftObject.getEnc2();
				String rhsEnc2 = rightObject.getEnc2();

				target.setEnc2(((String)strategy.merge(LocatorUtils.property(leftLocator, "enc2", lhsEnc2),
													   LocatorUtils.property(rightLocator, "enc2", rhsEnc2),
													   lhsEnc2, rhsEnc2)));
			}

			{
				String lhsSource = leftObject.getSource();
				String rhsSource = rightObject.getSource();

				target.setSource(((String)strategy.merge(LocatorUtils.property(leftLocator, "source", lhsSource),
														 LocatorUtils.property(rightLocator, "source", rhsSource),
														 lhsSource, rhsSource)));
			}

			{
				String lhsStem = leftObject.getStem();
				String rhsStem = rightObject.getStem();

				// stem is the last property merged. A new attribute needs a block here, or merges
				// will leave it as it was in this object.
				target.setStem(((String)strategy.merge(LocatorUtils.property(leftLocator, "stem", lhsStem),
													   LocatorUtils.property(rightLocator, "stem", rhsStem),
													   lhsStem, rhsStem)));
			}
		}
	}
}
