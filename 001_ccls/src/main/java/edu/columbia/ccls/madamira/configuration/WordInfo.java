/*
 * Holds one XML word_info element, a single list of word children, and gives it value equality,
 * hashing, text output, deep copy and merge. All of these go through jaxb2 commons strategies, and
 * the forms without a strategy use its shared singletons. Every operation reads the list field
 * directly and passes an empty list as null. So an empty word_info equals one whose list was never
 * created, and copying or merging either one leaves the target's list null.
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
 * Binds word_info: the list of words of one output segment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "word" })
@XmlRootElement(name = "word_info")
public class WordInfo implements Cloneable, CopyTo, Equals, HashCode, MergeFrom, ToString
{
	// Stays null until getWord is first called or JAXB fills it; nothing here sorts or
	// deduplicates the words, so two entries with the same id can sit side by side.
	private List<Word> word;

	/**
	 * Returns the live list, created on first use, so items are added through it; there is
	 * no setter.
	 */
	public List<Word> getWord() {
		if (word == null) {
			word = new ArrayList<Word>();
		}
		return this.word;
	}

	// Returns false for null or for a non-WordInfo object; a WordInfo with word = [] and one with
	// no list at all both hand null to the strategy and compare equal.
	@Override
	public boolean equals(final ObjectLocator thisLocator, final ObjectLocator thatLocator, final Object object, final EqualsStrategy strategy) {
		if (!(object instanceof WordInfo)) {
			return false;
		}
		if (this == object) {
			return true;
		}
		final WordInfo that = ((WordInfo) object);
		{
			List<Word> lhsWord;
			lhsWord = (((this.word != null) && (!this.word.isEmpty())) ? this.getWord() : null);
			List<Word> rhsWord;
			rhsWord = (((that.word != null) && (!that.word.isEmpty())) ? that.getWord() : null);
			if (!strategy.equals(LocatorUtils.property(thisLocator, "word", lhsWord), LocatorUtils.property(thatLocator, "word", rhsWord), lhsWord, rhsWord)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean equals(final Object object) {
		final EqualsStrategy strategy = JAXBEqualsStrategy.INSTANCE;
		return equals(null, null, object, strategy);
	}

	// Starts at 1 and folds in the one list field; an empty or absent list reaches the strategy as
	// null, matching equals.
	@Override
	public int hashCode(final ObjectLocator locator, final HashCodeStrategy strategy) {
		int currentHashCode = 1;
		{
			List<Word> theWord;
			theWord = (((this.word != null) && (!this.word.isEmpty())) ? this.getWord() : null);
			currentHashCode = strategy.hashCode(LocatorUtils.property(locator, "word", theWord), currentHashCode, theWord);
		}
		return currentHashCode;
	}

	@Override
	public int hashCode() {
		final HashCodeStrategy strategy = JAXBHashCodeStrategy.INSTANCE;
		return this.hashCode(null, strategy);
	}

	@Override
	public String toString() {
		final ToStringStrategy strategy = JAXBToStringStrategy.INSTANCE;
		final StringBuilder buffer = new StringBuilder();
		append(null, buffer, strategy);
		return buffer.toString();
	}

	public StringBuilder append(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		strategy.appendStart(locator, this, buffer);
		appendFields(locator, buffer, strategy);
		strategy.appendEnd(locator, this, buffer);
		return buffer;
	}

	// Writes only the list, as null when it is empty; append adds the strategy's start and end
	// markers around it.
	public StringBuilder appendFields(final ObjectLocator locator, final StringBuilder buffer, final ToStringStrategy strategy) {
		{
			List<Word> theWord;
			theWord = (((this.word != null) && (!this.word.isEmpty())) ? this.getWord() : null);
			strategy.appendField(locator, this, "word", buffer, theWord);
		}
		return buffer;
	}

	// Makes a fresh WordInfo and fills it through copyTo with the shared copy strategy; callers
	// must cast the result.
	@Override
	public Object clone() {
		return copyTo(createNewInstance());
	}

	@Override
	public Object copyTo(final Object target) {
		final CopyStrategy strategy = JAXBCopyStrategy.INSTANCE;
		return copyTo(null, target, strategy);
	}

	@Override
	public Object copyTo(final ObjectLocator locator, final Object target, final CopyStrategy strategy) {
		// A null target gets a new instance. A target of another type comes back unchanged.
		final Object draftCopy = ((target == null) ? createNewInstance() : target);
		if (draftCopy instanceof WordInfo) {
			final WordInfo copy = ((WordInfo) draftCopy);
			// Lists are copied item by item into a new list, so the copy shares no item with the
			// source. An empty source list leaves the copy's list absent.
			if ((this.word != null) && (!this.word.isEmpty())) {
				List<Word> sourceWord;
				sourceWord = (((this.word != null) && (!this.word.isEmpty())) ? this.getWord() : null);
				@SuppressWarnings("unchecked")
				List<Word> copyWord = ((List<Word>) strategy.copy(LocatorUtils.property(locator, "word", sourceWord), sourceWord));
				// The list is cleared before adding, so a reused target that held 5 words and is
				// copied from a source with 3 ends with exactly the 3 copies.
				copy.word = null;
				if (copyWord != null) {
					List<Word> uniqueWordl = copy.getWord();
					uniqueWordl.addAll(copyWord);
				}
			} else {
				copy.word = null;
			}
		}
		return draftCopy;
	}

	@Override
	public Object createNewInstance() {
		return new WordInfo();
	}

	@Override
	public void mergeFrom(final Object left, final Object right) {
		final MergeStrategy strategy = JAXBMergeStrategy.INSTANCE;
		mergeFrom(null, null, left, right, strategy);
	}

	@Override
	public void mergeFrom(final ObjectLocator leftLocator, final ObjectLocator rightLocator, final Object left, final Object right, final MergeStrategy strategy) {
		// Acts only when right is a WordInfo; left is cast without a check and must be one too.
		if (right instanceof WordInfo) {
			// Results are written into this object, which may differ from both left and right; any
			// words it held before are discarded.
			final WordInfo target = this;
			final WordInfo leftObject = ((WordInfo) left);
			final WordInfo rightObject = ((WordInfo) right);
			{
				List<Word> lhsWord;
				lhsWord = (((leftObject.word != null) && (!leftObject.word.isEmpty())) ? leftObject.getWord() : null);
				List<Word> rhsWord;
				rhsWord = (((rightObject.word != null) && (!rightObject.word.isEmpty())) ? rightObject.getWord() : null);
				@SuppressWarnings("unchecked")
				List<Word> mergedWord = ((List<Word>) strategy.merge(LocatorUtils.property(leftLocator, "word", lhsWord), LocatorUtils.property(rightLocator, "word", rhsWord), lhsWord, rhsWord));
				// When the strategy returns null, for example when both sides are empty, the list
				// is left null rather than empty.
				target.word = null;
				if (mergedWord != null) {
					List<Word> uniqueWordl = target.getWord();
					uniqueWordl.addAll(mergedWord);
				}
			}
		}
	}
}
