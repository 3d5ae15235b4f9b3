package edu.columbia.ccls.cogent;

import edu.columbia.ccls.utils.Sentence;
import edu.columbia.ccls.utils.Word2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class carries out the actual feature extraction for the different kinds of feature
 * types that are available in the feature set for a model. A feature extractor represents a
 * state of a sentence for which features are intended to be extracted.
 * This is not meant to be a long-lasting data structure, rather a container for the
 * particular sentence data and its features during extraction.
 *
 */
public final class FeatureExtractor implements Iterable<CogentWordData> {
    /**
     * the sentence data at the current state.
     */
    private CogentSentData sentData;
    
    /**
     * the model on which features are to be extracted
     */
    private Model model;
    
    /**
     * a flag for whether features were extracted or not
     */
    private boolean extracted;
    
    /**
     * cache of the representative tags, per cache key
     */
    private static Map<String, Set<String>> possibleTagCache = new HashMap<String, Set<String>>();
    
    /**
     * a key into the possibleTagCache
     */
    private String cacheKey;

    /**
     * Creates an empty feature extractor with no model and no sentence.
     */
    public FeatureExtractor() {
        // With no model, any call that reaches the model throws NullPointerException, and
        // getPossibleTags returns null because the key is null.
        model = null;
        sentData = null;
        cacheKey = null;
        extracted = false;
    }

    /**
     * initializes the feature extractor to the state where there are no features
     * extracted, with the current model, and with the current sentence set as
     * the sentence for extraction
     *
     * @param model
     * the model being held
     * @param sentData
     * the sentence data for which features are to be extracted.
     */
    public FeatureExtractor(Model model, CogentSentData sentData) {
        this.model = model;

        // cacheKey looks like 'modelName.featureMapSize'
        cacheKey = model.getName() + "." + model.getFeatureMap().size();

        // the representative tags are computed once per cache key
        if (!possibleTagCache.containsKey(cacheKey)) {
            // Computed only the first time a key is seen. The map is static, so the result is
            // shared by every extractor whose model has the same name and feature map size.
            possibleTagCache.put(cacheKey,
                    model.getDictionary().getRepresentativeTags(0.985));
        }
        

        setSentData(sentData);
    }

    /**
     * change the sentence being extracted, and set the extraction-finished flag
     * to false.
     *
     * @param sentData the new sentence to extract
     */
    public final void setSentData(CogentSentData sentData) {
        this.sentData = sentData;
        // Resets the flag so isExtracted reports on the new sentence, not the previous one.
        extracted = false;
    }

    /**
     * Return the set of tags that represent the most frequent tags in use.
     * These are used for words that have no tags in the dictionary and
     * no external tag set.
     *
     * @return set of strings that represents the default tag set.
     */
    public final Set<String> getPossibleTags() {
        // Returns the shared cached set; changing it changes the default tags for every extractor
        // using the same key.
        return possibleTagCache.get(cacheKey);
    }
    
    /**
     * a method to return the number of words in a sentence
     *
     * @return number of words.
     */
    public final int getWordCount() {
        return sentData.size();
    }

    /**
     * for a given FeatureExtractor, have the features been extracted for the currently set
     * sentence?
     *
     * @return true if yes, false otherwise
     */
    public final boolean isExtracted() {
        return extracted;
    }

    /**
     * obtain the CogentWordData associated with the wordIndex-th word in the current
     * sentence (index starts at 0, for the first word).
     *
     * @param wordIndex the index to obtain the word data for.
     *
     * @return the CogentWordData object
     */
    public final CogentWordData getWordData(int wordIndex) {
        return sentData.getWordData(wordIndex);
    }

    /**
     * obtain the sentence for feature extraction
     *
     * @return the sentence
     */
    public final Sentence getSentence() {
        return sentData.getSentence();
    }

    /**
     * get the model of which this is a FE for
     *
     * @return the model
     */
    public final Model getModel() {
        return model;
    }

    /**
     * get all the sentence level features from the sent data.
     * 
     * @return the sentence-level feature values
     */
    public final Set<FVPair> getSentenceFeatures() {
        return sentData.getSentenceFeatures();
    }
    
    /**
     * get the feature map for the model of this extractor
     *
     * @return the feature map.
     */
    public final FeatureMap getFeatureMap() {
        return model.getFeatureMap();
    }

    /**
     * get the dictionary for the model of which this is a FE for
     *
     * @return the dictionary.
     */
    public final Dictionary getDictionary() {
        return model.getDictionary();
    }
    
    /**
     * get sent Data via the iterator
     */
    public final Iterator<CogentWordData> iterator() {
        return sentData.iterator();
    }

    /**
     * Extract values for Integer type features and store the values in the relevant
     * CogentWordData for this word.
     *
     * @param w : the index of this word in the sentence
     * @param featureDef : the feature for which we are extracting values
     */
    private void extractIntFeature(int w, NgramDef featureDef) {
        if (sentData == null) {
            throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
        }

        if (w < 0 || w >= sentData.size()) {
            throw new IndexOutOfBoundsException("Specified word index is out-of-bounds");
        }

        BuiltInFeatureType type = featureDef.getFeatureType();

        // Holds one value per index of the definition, in iteration order.
        List<Integer> val = new ArrayList<Integer>(featureDef.getIndexCount());

        Integer newVal = null;
        Word2 wd = null;

        for (int i : featureDef) {
            // The definition's indices are offsets from w. For example, w = 0 with offset -1 gives
            // -1, which the catch below turns into a null value.
            int curIdx = w + i;

            try {
                wd = (Word2) sentData.getSentence().getWord(curIdx);
                
                switch (type) {
                    case WLEN:
                        newVal = wd.length();
                        break;
                    default:
                        // Only IndexOutOfBoundsException is caught, so a wrong type always reaches
                        // the caller.
                        throw new IllegalArgumentException("Illegal type; expected Integer type NgramDef");
                }
            // positions outside the sentence get a null value
            } catch (IndexOutOfBoundsException ex) {
                newVal = null;
            }

            val.add(newVal);
            // Cleared so each position starts from null and never inherits the previous position's
            // value.
            newVal = null;
        }

        // Replaces any earlier value stored for an equal definition on this word.
        sentData.getWordData(w).putFeature(new FVPair(featureDef, val));
    }
    
    /**
     * Extract values for String type features and store the values in the relevant
     * CogentWordData for this word.
     * 
     * @param w : the index of this word in the sentence
     * @param featureDef : the feature for which we are extracting values
     */
    private void extractStringFeature(int w, NgramDef featureDef) {
        if (sentData == null) {
            throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
        }

        if (w < 0 || w >= sentData.size()) {
            throw new IndexOutOfBoundsException("Specified word index is out-of-bounds");
        }

        BuiltInFeatureType type = featureDef.getFeatureType();

        List<String> val = new ArrayList<String>(featureDef.getIndexCount());

        String newVal = null;
        Word2 wd = null;

        for (int i : featureDef) {
            int curIdx = w + i;

            try {
                wd = (Word2) sentData.getSentence().getWord(curIdx);

                switch (type) {
                    case WORD:
                        newVal = wd.toString();
                        break;
                    case USER:
                        UserDefinedNgramDef sfd = (UserDefinedNgramDef) featureDef;
                        // Reads the user feature of the word at the offset, not of word w; the
                        // value is null if that word lacks the feature.
                        newVal = sentData.getWordData(curIdx).getUserFeature(sfd.getUserFeatName());
                        break;
                    case PREF:
                        AffixNgramDef afd = (AffixNgramDef) featureDef;
                        newVal = wd.prefix(afd.getAffixSize());
                        break;
                    case SUFF:
                        afd = (AffixNgramDef) featureDef;
                        newVal = wd.suffix(afd.getAffixSize());
                        break;
                    case TAG:
                        // Reads the neighbour's current predicted tag, "unk" if it was never set.
                        // Values go stale when tags change until refreshWordFeatures runs.
                        newVal = sentData.getWordData(curIdx).getPredictedTag();
                        break;
                    case MFT:
                        // the most frequent tag of the word at curIdx, or the
                        // overall top tag if the dictionary does not know the word
                        if (model.getDictionary().containsWord(wd.toString())) {
                            // The same dictionary is used for MFT and PT lookups, so words added
                            // through external tag sets affect MFT values extracted afterwards.
                            newVal = model.getDictionary().getMostFrequentTag(wd.toString());
                        } else {
                            newVal = model.getDictionary().getOverallTopTag();
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Illegal type; expected String type NgramDef");
                }
            // positions outside the sentence get a null value
            } catch (IndexOutOfBoundsException ex) {
                newVal = null;
            }

            val.add(newVal);
            newVal = null;
        }
        
        sentData.getWordData(w).putFeature(new FVPair(featureDef, val));
    }
    
    /**
     * Extract values for String Set type features and store the values in the
     * relevant CogentWordData for this word.
     * 
     * @param w 
     *  the index of this word in the sentence
     * @param featureDef 
     *  the feature for which we are extracting values
     */
    private void extractStringSetFeature(int w, NgramDef featureDef) {
        if (sentData == null) {
            throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
        }

        if (w < 0 || w >= sentData.size()) {
            throw new IndexOutOfBoundsException("Specified word index is out-of-bounds");
        }

        BuiltInFeatureType type = featureDef.getFeatureType();
        Dictionary dic = model.getDictionary();

        List<Set<String>> val = new ArrayList<Set<String>>(featureDef.getIndexCount());

        Set<String> newVal = null;
        Word2 wd = null;

        for (Integer i : featureDef) {
            int curIdx = w + i;
            try {
                wd = (Word2) sentData.getSentence().getWord(curIdx);
                switch (type) {
                    case PT:
                        // returns a set of tags for the current word
                        newVal = dic.getTagsOf(wd.toString());

                        // if this tag set is not null, we are good to go
                        if (newVal == null) {
                            // otherwise, we need to construct a new set
                            newVal = new LinkedHashSet<String>();

                            // and either set it to the external tag set, or to
                            // the set of representatives in the dictionary
                            if (sentData.getWordData(curIdx).hasExternalTagSet()) {
                                newVal.addAll(sentData.getWordData(curIdx).getExternalTagSet());

                                // Modify the dictionary with this set.
                                addTagsToDictionary(dic, sentData.getSentence().getWord(curIdx).toString(), newVal);
                            } else {
                                // Copied into a new set so the shared cache entry is never handed
                                // out in a feature value.
                                newVal.addAll(possibleTagCache.get(cacheKey));
                            }
                        }
                        break;
                    default:
                        throw new IllegalArgumentException("Illegal type; expected Set<String> type NgramDef");
                }
            } catch (IndexOutOfBoundsException ex) {
                newVal = null;
            }

            val.add(newVal);
            newVal = null;
        }

        sentData.getWordData(w).putFeature(new FVPair(featureDef, val));
    }
    
    /**
     * This method takes a set of tags and adds them for a word into the dictionary.
     * 
     * @param dict the dictionary
     * @param word the word
     * @param tags the tags of the word
     */
    private static void addTagsToDictionary(Dictionary dict, String word, Set<String> tags) {
        // tags are only added while the dictionary holds fewer than
        // 250000 distinct words
        if (dict.getDistinctWordCount() < 250000) {
            for (String tag : tags) {
                dict.addOccurrence(word, tag, 1);
            }
        }
    }
    
    /**
     * a simple method that calls various extraction functions based on the
     * chosen feature definition's type, and stores the feature in the current
     * CogentWordData that resides in CogentSentData from the word position.
     *
     * This method depends upon the CogentSentData having a sentence set, and
     * also can fail if there is no current word.
     *
     * @param w the w^th word in a sentence to extract features for
     * @param featureDef the definition of the type of feature to extract.
     */
    private void extractFeature(int w, NgramDef featureDef) {
        // Dispatch is by value type; any value type not listed adds no feature.
        switch (featureDef.getFeatureType().getValueType()) {
            case INT:
                extractIntFeature(w, featureDef);
                break;
            case STR:
                extractStringFeature(w, featureDef);
                break;
            case BOOL:
                if (sentData == null) {
                    throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
                }

                if (w < 0 || w >= sentData.size()) {
                    throw new IndexOutOfBoundsException("Specified word index is out-of-bounds");
                }

                BuiltInFeatureType type = featureDef.getFeatureType();

                // maybe-tag features: one feature is added for each possible tag
                // of the word at the feature's first index
                if (type.equals(BuiltInFeatureType.MT)) {
                    Dictionary dic = model.getDictionary();
                    
                    // Only the first index of the definition decides which word's tags are used.
                    // The generated features keep all the indices.
                    int currentPosition = w + featureDef.iterator().next();

                    try {
                        Set<String> tags = dic.getTagsOf(sentData.getSentence().getWord(currentPosition).toString());

                        if (tags == null) {
                            tags = new LinkedHashSet<String>();

                            // set if external tag set
                            if (sentData.getWordData(currentPosition).hasExternalTagSet()) {
                                tags.addAll(sentData.getWordData(currentPosition).getExternalTagSet());

                                // Modify the dictionary with this set.
                                addTagsToDictionary(dic, sentData.getSentence().getWord(currentPosition).toString(), tags);
                            } else {
                                // or set if internal/generated set
                                tags.addAll(possibleTagCache.get(cacheKey));
                            }
                        }

                        List<Boolean> li = new ArrayList<Boolean>(featureDef.getIndexCount());

                        // One list holding TRUE is shared by every generated pair.
                        li.add(Boolean.TRUE);

                        for (String tag : tags) {
                            // One feature per candidate tag is stored on word w. An unknown word
                            // with no external tag set gets one for each cached representative
                            // tag.
                            MaybeTagNgramDef newndf = new MaybeTagNgramDef(tag, featureDef.getIndices());
                            sentData.getWordData(w).putFeature(new FVPair(newndf, li));
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        // a position outside the sentence adds no features
                    }
                }
                else { 
                    List<Boolean> val = new ArrayList<Boolean>(featureDef.getIndexCount());

                    Boolean newVal = null;
                    Word2 wd = null;

                    for (int i : featureDef) {
                        int curIdx = w + i;

                        try {
                            wd = (Word2) sentData.getSentence().getWord(curIdx);

                            switch (type) {
                                case CAP:
                                    newVal = wd.startsWithUpper();
                                    break;
                                case ALLUP:
                                    newVal = wd.isAllUpper();
                                    break;
                                case ALLLOW:
                                    newVal = wd.isAllLower();
                                    break;
                                case HASCAP:
                                    newVal = wd.hasUpper();
                                    break;
                                case HASNUM:
                                    newVal = wd.hasDigit();
                                    break;
                                case BNUM:
                                    newVal = wd.startsWithDigit();
                                    break;
                                case HASPUNC:
                                   newVal = wd.containsPunctuation();
                                   break;
                                case HASCHAR:
                                   char chr = ((HasCharNgramDef) featureDef).getHasChar();
                                   newVal   = wd.contains(chr);
                                   break;
                                default:
                                    throw new IllegalArgumentException("Illegal type; expected Boolean type NgramDef");
                            }
                        } catch (IndexOutOfBoundsException ex) {
                            newVal = null;
                        }

                        val.add(newVal);
                        newVal = null;
                    }

                    sentData.getWordData(w).putFeature(new FVPair(featureDef, val));
                }
                break;
            case STRSET:
                extractStringSetFeature(w, featureDef);
                break;
            default:
                break;
        }
    }
    
    
    /**
     * a method that extracts all applicable word-level and sentence level features
     * for an entire sentence. This must be called PER sentence before such features
     * can be used for training or testing.
     *
     * @param allFeatures
     * If true, will extract ALL features for the current CogentSentData object,
     * whether those words contain a word that is ambiguous or not
     *
     * @param registerFeatures
     * If true, will use the feature extractor as a feature register by adding
     * all extracted features to the model.
     * 
     * @param predictionFeatureName
     * The name of the user-defined feature in the word data to use as the tag
     * for prediction/training, or null.
     *
     * @throws NullPointerException if the current CogentSentData is null
     * @throws RuntimeException if a word lacks the prediction feature
     */
    public final void extractFeatures(boolean allFeatures, 
                                      boolean registerFeatures, 
                                      String predictionFeatureName) {
        if (sentData == null) {
            throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
        }
        
        boolean isAmbiguous = false;

        // Gold tags are copied into the predicted tags before extraction so TAG features read
        // them. A missing value throws after earlier words have already been updated.
        if (predictionFeatureName != null) {
            for (CogentWordData wd : sentData) {
                String pred;
                if ((pred = wd.getUserFeature(predictionFeatureName)) == null) {
                    throw new RuntimeException("Feature to treat as prediction value is unknown");
                }
                
                wd.setPredictedTag(pred);
            }
        }

        for (int wIndex = 0; wIndex < sentData.size(); ++wIndex) {

            // Unless allFeatures is set, words the dictionary does not report as ambiguous get no
            // word features. isAmbiguous records whether any word was extracted.
            if (allFeatures || model.getDictionary().isAmbiguous(sentData.getSentence().getWord(wIndex).toString())) {
                isAmbiguous = true;
            }
            else {
                continue;
            }
            
            for (NgramDef n : model.getFeatureSet().getWordFeats()) {
                extractFeature(wIndex, n);
            }
        }

        // sentence-level features are only extracted if features were
        // extracted for at least one word
        if (isAmbiguous) {
        // handle sentence-level feature extraction
            for (BuiltInFeatureType fType : model.getFeatureSet().getSentFeats()) {
                int idx = 0;
                NgramDef featureDef = null;
                List<Integer> intVals = null;
                List<Boolean> boolVals = null;
                
                // Only SPUNC and SLEN are handled, each with the single index 0; other sentence
                // types add nothing.
                switch (fType) {
                    case SPUNC:
                        boolVals = new ArrayList<Boolean>(1);
                        boolVals.add(sentData.getSentence().endsWithPunctuation());
                        featureDef = new NgramDef(fType, idx);
                        // The set drops a pair equal to one already held, so re-running extraction
                        // on an unchanged sentence adds no duplicate.
                        sentData.addSentenceFeature(new FVPair(featureDef, boolVals));
                        break;
                    case SLEN:
                        intVals = new ArrayList<Integer>(1);
                        intVals.add(sentData.size());
                        featureDef = new NgramDef(fType, idx);
                        sentData.addSentenceFeature(new FVPair(featureDef, intVals));
                        break;
                    default:
                        break;
                }
            }
        }

        // if the extractor is to be used as a register
        if (registerFeatures) {
            // register the sentence features
            for (FVPair sentFV : sentData.getSentenceFeatures()) {
                model.getFeatureMap().addFeature(sentFV);
            }
            
            for (CogentWordData wd : this) {
                for (NgramDef key : wd.getTagFeatureKeys()) {
                    model.getFeatureMap().addFeature(wd.getFeature(key));
                }

                for (NgramDef key : wd.getNonTagFeatureKeys()) {
                    model.getFeatureMap().addFeature(wd.getFeature(key));
                }
            }
        }
        
        // Set only after every step above has completed; an exception leaves the flag false.
        extracted = true;
    }

    /**
     * Re-extract the tag-dependent features of every word whose features
     * cover the given word.
     *
     * @param wIndex the index of the word whose tag changed
     * @throws IndexOutOfBoundsException if the index is out of bounds
     */
    public final void refreshWordFeatures(int wIndex) {
        if (sentData == null) {
            throw new NullPointerException("Cannot extract feature values from a null CogentSentData.");
        }

        if (wIndex < 0 || wIndex >= sentData.size()) {
            throw new IndexOutOfBoundsException("Specified word index is out-of-bounds");
        }

        int idx;
        // Only string values are re-extracted here, so tag n-gram definitions must have a string
        // feature type or extractStringFeature throws.
        for (NgramDef fd : model.getFeatureSet().getDynamicFeats()) {
            for (Integer i : fd.getIndices()) {
                // Word idx has a feature covering wIndex when idx + i = wIndex. For example,
                // wIndex 3 with offset -1 refreshes word 4.
                idx = wIndex - i;

                // Words whose offsets fall outside the sentence are skipped, not reported.
                if (idx < sentData.size() && idx >= 0) {
                    extractStringFeature(idx, fd);
                }
            }
        }
    }
    
    /**
     * get the String representation of the sentence
     */
    public final @Override String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("Sentence-level features: \r\n");
        for (FVPair fv : sentData.getSentenceFeatures()) {
            sb.append("\t");
            sb.append(fv.toString());
            sb.append("\r\n");
        }

        sb.append("\r\nWord-level features: \r\n");
        CogentWordData wd;
        int i = 0;
        // i counts words in iteration order, matching their index in the sentence.
        for (Iterator<CogentWordData> it = this.iterator(); it.hasNext(); ++i) {
            wd = it.next();
            sb.append("\tWord ");
            sb.append(i);
            sb.append("\r\n\t---------\r\n");

            sb.append("\t\tPredicted Tag: ");
            sb.append(wd.getPredictedTag());
            sb.append("\r\n");

            for (NgramDef key : wd.getNonTagFeatureKeys()) {
                sb.append("\t\t");
                sb.append(wd.getFeature(key).toString());
                sb.append("\r\n");
            }
            for (NgramDef key : wd.getTagFeatureKeys()) {
                sb.append("\t\t");
                sb.append(wd.getFeature(key).toString());
                sb.append("\r\n");
            }

            sb.append("\r\n");
        }
        return sb.toString();
    }

}
