/*
 * Binds a tokenization XML element holding a list of scheme child elements. It provides equality,
 * hashing, string rendering, copying and merging through the jaxb2-basics strategy interfaces, and
 * each no-argument public form hands off to a locator-taking form using the library's default JAXB
 * strategy. The scheme list is created lazily, and every one of these methods treats an empty list
 * as absent, so merely calling getScheme never changes a comparison, hash, copy or merge.
 */
package edu.columbia.ccls.madamira.configuration;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 * 
 *       <p>
 *       Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scheme" })
@XmlRootElement(name = "tokenization")
public class Tokenization implements Cloneable, CopyTo, Equals, HashCode,  MergeFrom,  ToString
{
	// Null until getScheme first runs; the other methods test the field directly so they never
	// create the list.
	private List<Scheme> scheme;
	
	/**
	 * Gets the value of the scheme property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the scheme property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getScheme().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Scheme }
	 * 
	 * 
	 */
	public List<Scheme> getScheme()
	{
		// Never returns null: the first call stores a new empty ArrayList, and later calls return
		// the same list.
		if (scheme == null) {
			scheme = new ArrayList<Scheme>();
		}
		return this.scheme;
	}


	/* (non-Javadoc)
	 * @see org.jvnet.jaxb2_commons.lang.Equals#equals(org.jvnet.jaxb2_commons.locator.ObjectLocator, org.jvnet.jaxb2_commons.locator.ObjectLocator, java.lang.Object, org.jvnet.jaxb2_commons.lang.EqualsStrategy)
	 */
	public boolean equals(ObjectLocator thisLocator, ObjectLocator thatLocator, Object object, EqualsStrategy strategy)
	{
		// Rejects null and other types before the identity shortcut.
		if (!(object instanceof Tokenization)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final Tokenization that = ((Tokenization) object);
		{
			List<Scheme> leftScheme;
			// Empty is mapped to null on both sides, so an empty list and a missing one compare
			// equal.
			leftScheme = (((this.scheme!= null)&&(!this.scheme.isEmpty()))?this.getScheme():null);
			List<Scheme> rightScheme;
			rightScheme = (((that.scheme!= null)&&(!that.scheme.isEmpty()))?that.getScheme():null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "scheme", leftScheme), LocatorUtils.property(thatLocator, "scheme", rightScheme), leftScheme, rightScheme)) {
				return false;
			}
		}
		return true;
	}

	// Null locators and the default JAXB equality strategy.
	public boolean equals(Object object)
	{
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	public int hashCode(ObjectLocator locator, HashCodeStrategy strategy)
	{
		// Starts at 1 and folds in the scheme list, with an empty list counted as null to stay
		// consistent with equals.
		int currentHashCode = 1;
		{
			List<Scheme> theScheme;
			theScheme = (((this.scheme!= null)&&(!this.scheme.isEmpty()))?this.getScheme():null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "scheme", theScheme), currentHashCode, theScheme);
		}
		return currentHashCode;
	}

	public int hashCode()
	{
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		// Null locator and the default JAXB hash strategy.
		return this.hashCode(null, strategy);
	}

	public String toString()
	{
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy)
	{
		// The strategy writes the start and end markers around the fields written by appendFields.
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy strategy)
	{
		{
			List<Scheme> theScheme;
			// An empty list is rendered as if it were absent.
			theScheme = (((this.scheme!= null)&&(!this.scheme.isEmpty()))?this.getScheme():null);
			strategy.appendField(locator, this, "scheme", buffer, theScheme);
		}
		return buffer;
	}

	public Object clone()
	{
		// Copies into a fresh Tokenization with the default copy strategy rather than through
		// Object.clone.
		return copyTo(createNewInstance());
	}

	public Object copyTo(Object target)
	{
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	public Object copyTo(ObjectLocator locator, Object target, CopyStrategy strategy)
	{
		// A null target gets a new instance, while a target that is not a Tokenization is returned
		// unchanged.
		final Object draftCopy = ((target == null)?createNewInstance():target);
		if (draftCopy instanceof Tokenization) {
			final Tokenization copy = ((Tokenization) draftCopy);
			// A null or empty source list clears the target's list, so a copy never keeps schemes
			// the target held before.
			if ((this.scheme!= null)&&(!this.scheme.isEmpty())) {
				List<Scheme> sourceScheme;
				sourceScheme = (((this.scheme!= null)&&(!this.scheme.isEmpty()))?this.getScheme():null);
				@SuppressWarnings("unchecked")
				List<Scheme> copyScheme = ((List<Scheme> ) strategy.copy(LocatorUtils.property(locator, "scheme", sourceScheme), sourceScheme));
				// Resetting the field before calling getScheme gives the copy a new ArrayList of
				// its own holding the copied items.
				copy.scheme = null;
				if (copyScheme!= null) {
					List<Scheme> uniqueSchemel = copy.getScheme();
					uniqueSchemel.addAll(copyScheme);
				}
			} else { copy.scheme = null; }
		}
		return draftCopy;
	}

	public Object createNewInstance()
	{
		return new Tokenization();
	}

	public void mergeFrom(Object left, Object right)
	{
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		// Null locators mean no property path reaches the merge strategy.
		mergeFrom(null, null, left, right, strategy);
	}

	public void mergeFrom(ObjectLocator leftLocator, ObjectLocator rightLocator, Object left, Object right, MergeStrategy strategy)
	{
		// Only right is checked: left is cast and read directly, so it must be a non-null
		// Tokenization. Results are written into this object, which may differ from both sides.
		if (right instanceof Tokenization) {
			Tokenization mergeTo = this;
			Tokenization leftObject = ((Tokenization) left);
			Tokenization rightObject = ((Tokenization) right);
			{
				List<Scheme> lhsScheme;
				// Empty lists on either side reach the strategy as null.
				lhsScheme = (((leftObject.scheme!= null)&&(!leftObject.scheme.isEmpty()))?leftObject.getScheme():null);
				List<Scheme> rhsScheme;
				rhsScheme = (((rightObject.scheme!= null)&&(!rightObject.scheme.isEmpty()))?rightObject.getScheme():null);
				@SuppressWarnings("unchecked")
				List<Scheme> mergedScheme = ((List<Scheme> ) strategy.merge(LocatorUtils.property(leftLocator, "scheme", lhsScheme), LocatorUtils.property(rightLocator, "scheme", rhsScheme), lhsScheme, rhsScheme));
				// A null merge result leaves scheme null; otherwise this object gets a new
				// ArrayList holding the merged items.
				mergeTo.scheme = null;
				if (mergedScheme!= null) {
					List<Scheme> uniqueSchemel = mergeTo.getScheme();
					uniqueSchemel.addAll(mergedScheme);
				}
			}
		}
	}

}
