package edu.columbia.ccls.cogent;

import edu.columbia.ccls.utils.Sentence;
import edu.columbia.ccls.utils.Word2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is a container for a sentence and its data.
 */
public final class CogentSentData implements Iterable<CogentWordData> {
    /**
     * The sentence whose data is held.
     */
    private Sentence sentence;
    /**
     * The data for each word of the sentence.
     */
    private List<CogentWordData> wordData;

    /**
     * This set stores all features that are not associated with a specific
     * word, but rather with an entire sentence, e.g. number of words and the 
     * special case of whether the sentence ends in punctuation.
     */
    private Set<FVPair> sentenceFeatures;
    
    /**
     * Creates an empty sentence
     */
    public CogentSentData() {
        // Delegates through the string constructor, so the word data list is sized from whatever
        // word count that Sentence reports.
        this("");
    }
    
    /**
     * creates sentence data based on a string
     * @param s the sentence text
     */
    private CogentSentData(String s) {
        this(new Sentence(s));
    }
    
    /**
     * Creates sentence data for an existing sentence.
     *
     * @param sentence the sentence
     */
    private CogentSentData(Sentence sentence) {
        // The sentence is stored before init() runs, because init() reads its word count.
        this.sentence = sentence;
        init();
    }
    
    /**
     * Initialize the sentence data object from an existing sentence.
     */
    private void init() {
        // Creates one empty CogentWordData per word already in the sentence, so index i in
        // wordData always refers to word i of the sentence.
        wordData = new ArrayList<CogentWordData>(sentence.wordCount());

        for (int i = 0; i < sentence.wordCount(); ++i) {
            wordData.add(new CogentWordData());
        }

        sentenceFeatures = new LinkedHashSet<FVPair>();
    }
    
    /**
     * Iterates over the word data of the sentence.
     */
    public final Iterator<CogentWordData> iterator() {
        return wordData.iterator();
    }

    /**
     * @return the number of words in the sentence
     */
    public final int size() {
        // The count comes from the sentence, not from wordData; the two agree only while words are
        // added through this class.
        return sentence.wordCount();
    }

    
    /**
     * Add a word with an accompanying CogentWordData object.
     *
     * @param w the word
     * @param wd the word's data
     * @throws NullPointerException if either argument is null
     */
    public final void append(Word2 w, CogentWordData wd) {
        // Both arguments are checked before anything changes, so a null leaves the sentence and
        // the word data untouched.
        if (w == null || wd == null) {
            throw new NullPointerException("Cannot append null BasicWord or CogentWordData");
        }
        
        // The word and its data are appended together to keep both lists the same length;
        // appending to only one would shift every later index.
        sentence.addWord(w);
        
        wordData.add(wd);
    }
    
    /**
     * Add a word with user features
     *
     * @param labels List of user-defined features. These features can be used
     *               to define dynamic n-grams.
     * @param featureValues List of values for the features.
     * @throws IllegalArgumentException If the lists are empty or not of equal length.
     */
    public final void appendLabeled(List<String> labels, List<String> featureValues) {
        // These checks repeat the CogentWordData constructor's checks but run before the sentence
        // is modified, so bad input leaves this object unchanged.
        if (labels.size() == 0 || featureValues.size() == 0) {
            throw new IllegalArgumentException("Empty argument lists provided.");
        }

        if (labels.size() != featureValues.size()) {
            throw new IllegalArgumentException("Number of provided header labels not equal to number of values.");
        }
        
        // Only the first value, the word itself, goes to the sentence; the rest become user
        // features, because the word data constructor skips index 0.
        sentence.parse(featureValues.get(0));

        wordData.add(new CogentWordData(labels, featureValues));
    }
    
    /**
     * add word with empty word data
     *
     * @param w the word
     */
    public final void append(Word2 w) {
        append(w, new CogentWordData());
    }
    
    /**
     * Get the sentence particular to this training sentence, as a basic sentence.
     *
     * @return The base sentence.
     */
    public final Sentence getSentence() {
        return sentence;
    }
    
    /**
     * get the data of a particular word from the sentence.
     *
     * @param i
     *     - the index of the word to retrieve.
     * @return the word data
     * @throws IndexOutOfBoundsException
     *      if the i is out of bounds
     */
    public final CogentWordData getWordData(int i) throws IndexOutOfBoundsException {
        return wordData.get(i);
    }
    
    /**
     * Get all sentence-level features for this sentence.
     *
     * @return A set of FVPairs
     */
    public final Set<FVPair> getSentenceFeatures() {
        // Returns the live set, so adding to it directly skips the sentence-level type check in
        // addSentenceFeature.
        return sentenceFeatures;
    }
    
    /**
     * Add a sentence-level feature to this sentence.
     *
     * This method can only be called on FVPair objects with a sentence-level
     * feature type.
     *
     * @param fvp the feature values
     */
    public final void addSentenceFeature(FVPair fvp) {
        // Word-level pairs are rejected here; a null fvp throws NullPointerException.
        if (!fvp.getFeatureType().isSentenceLevel()) {
            throw new IllegalArgumentException("Cannot add non-sentence FVPair to CogentSentData");
        } else {
            // A pair equal to one already held is not added again, and insertion order is kept.
            sentenceFeatures.add(fvp);
         }
    }
    
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CogentSentData that = (CogentSentData) o;

        // Two sentence data objects are equal only if the sentence features, the sentence and
        // every word's data all match.
        if (sentenceFeatures != null ? !sentenceFeatures.equals(that.sentenceFeatures) : that.sentenceFeatures != null)
            return false;
        if (sentence != null ? !sentence.equals(that.sentence) : that.sentence != null) return false;
        if (wordData != null ? !wordData.equals(that.wordData) : that.wordData != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = sentence != null ? sentence.hashCode() : 0;
        result = 31 * result + (wordData != null ? wordData.hashCode() : 0);
        result = 31 * result + (sentenceFeatures != null ? sentenceFeatures.hashCode() : 0);
        return result;
    }
}
