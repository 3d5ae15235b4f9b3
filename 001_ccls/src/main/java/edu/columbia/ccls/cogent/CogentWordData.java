package edu.columbia.ccls.cogent;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class provides a container for all word-level, non-sentence-level
 * metadata for features extracted from a word.
 *
 */
public final class CogentWordData {
    
    /**
     * These are user-provided features for the word.  They have a string name
     * and string value.
     */
    private Map<String, String> userFeatures;

    /**
     * These are the feature values that have accompanying feature definitions
     * that are static (i.e. do not depend on the tagger's chosen tag).
     */
    private Map<NgramDef, FVPair> nonTagFeatures;

    /**
     * These are the feature values that have accompanying feature definitions
     * that are dynamic (i.e. depend directly on the tagger's chosen tag).
     */
    private Map<NgramDef, FVPair> tagFeatures;

    /**
     * This is the tag that the tagger has predicted for the current word;
     * "unk" until it is set.
     */
    private String predictedTag;
    
    /**
     * This set stores an externally provided list of tags that could be
     * appropriate for this word. It is null when no such list was given.
     */
    private Set<String> externalTagSet;
    
    /**
     * Create an empty word data container; this is specifically for this word.
     */
    public CogentWordData() {
        userFeatures = new LinkedHashMap<String, String>();
        nonTagFeatures = new LinkedHashMap<NgramDef, FVPair>();
        tagFeatures = new LinkedHashMap<NgramDef, FVPair>();
        // The placeholder tag "unk" is what TAG features read for this word until setPredictedTag
        // is called.
        predictedTag = "unk";
        externalTagSet = null;
    }
    
    /**
     * Create a CogentWordData using features read in from an input file.  This constructor
     * and its arguments assume that you have separated features into a label-value pair.
     * The first label-value pair is skipped, as it holds the word itself.
     *
     * @param labels List of user-defined features. These features can be used
     *               to define dynamic n-grams.
     * @param featureValues List of values for the features.
     * @throws IllegalArgumentException If the lists are empty or not of equal length.
     */
     public CogentWordData(List<String> labels, List<String> featureValues) {
        if (labels.size() == 0 || featureValues.size() == 0) {
            throw new IllegalArgumentException("Empty argument lists provided.");
        }

        if (labels.size() != featureValues.size()) {
            throw new IllegalArgumentException("Number of provided header labels not equal to number of values.");
        }
        
        this.nonTagFeatures = new LinkedHashMap<NgramDef, FVPair>();
        this.tagFeatures = new LinkedHashMap<NgramDef, FVPair>();
        
        externalTagSet = null;
        
        // The capacity is one less than the number of values, because index 0 is never stored.
        this.userFeatures = new LinkedHashMap<String, String>(featureValues.size() - 1);

        // Starts at 1 because index 0 holds the word itself.
        for (int i = 1; i < labels.size(); ++i) {
            // the tag set for the word is an externally provided, comma-separated list of tags.
            if ("EXT_TAG_SET".equals(labels.get(i))) {
                // The value is split on commas without trimming, so "a, b" gives " b". A value
                // made only of commas splits into zero parts and leaves externalTagSet null.
                String[] split = featureValues.get(i).split(",");
                if (split.length > 0) {
                    externalTagSet = new HashSet<String>();
                    Collections.addAll(externalTagSet, split);
                }
            } else {
                // If a label repeats, the later value replaces the earlier one. EXT_TAG_SET never
                // appears among the user features.
                userFeatures.put(labels.get(i), featureValues.get(i));
            }
         }
        
        predictedTag = "unk";
    }
    
    /**
     * get an extracted user-defined feature
     *
     * @param s the feature name
     *
     * @return the feature value
     */
    public final String getUserFeature(String s) {
        return userFeatures.get(s);
    }
    
    /**
     * Put a user-defined feature value into the word data map.
     *
     * @param s1
     *      feature name
     * @param s2 feature value
     * @return the previous value, or null if there was none
     */
    public final String putUserFeature(String s1, String s2) {
        return userFeatures.put(s1, s2);
    }
    
    /**
     * put a newly constructed Feature Definition and its feature values in the 
     * relevant map
     *
     * @param fv
     * The FVPair object
     * @return The previous value, if it existed.
     */
    public final FVPair putFeature(FVPair fv) {
        // TAG pairs are kept apart from all other types so they can be re-extracted after a tag
        // changes. Both maps are keyed by n-gram, so a pair with an equal definition replaces the
        // previous one.
        if (fv.getFeatureType().equals(BuiltInFeatureType.TAG)) {
            return tagFeatures.put(fv.getNgram(), fv);
        } else {
            return nonTagFeatures.put(fv.getNgram(), fv);
        }
    }
    
    /**
     * get the feature values associated with a particular Feature Definition
     *
     * @param d the feature definition
     *
     * @return the feature values
     */
     public final FVPair getFeature(NgramDef d) {
        // Lookup must route on the definition's type exactly as putFeature does, or the pair is
        // not found.
        if (d.getFeatureType().equals(BuiltInFeatureType.TAG)) {
            return tagFeatures.get(d);
        } else {
            return nonTagFeatures.get(d);
        }
    }
    
    /**
     * get all of the Feature Definitions for this word involving the current tag
     *
     * @return a set of the feature definitions
     */
    public final Set<NgramDef> getTagFeatureKeys() {
        // Returns the map's live key view, so later puts show up in it.
        return tagFeatures.keySet();
    }
    
    /**
     * get all of the static (i.e. non-changing) feature definitions
     *
     * @return a set of the feature definitions.
     */
    public final Set<NgramDef> getNonTagFeatureKeys() {
        return nonTagFeatures.keySet();
    }
    
    /**
     * get the currently predicted tag by the model for this word
     *
     * @return the predicted tag
     */
    public final String getPredictedTag() {
        return predictedTag;
    }
    
    /**
     * Set the predicted tag for the current word.  Usually this is done after
     * tagging.
     *
     * @param tag the predicted tag
     */
    public final void setPredictedTag(String tag) {
        predictedTag = tag;
    }
    
    /**
     * Set an external list of tags valid for this word. This is used for
     * derivation of the dictionary.
     *
     * @param tagSet the tags, or null
     */
    public final void setExternalTagSet(Set<String> tagSet) {
        // an empty set is treated the same as no set
        if (tagSet == null || tagSet.size() == 0) {
            externalTagSet = null;
        } else {
            // The caller's set is stored as given, not copied, so later changes to it show
            // through.
            externalTagSet = tagSet;
        }
    }
    
    /**
     * Get the external tag set for this word.
     *
     * @return the tag set for this word. null if no tag set was provided.
     */
    public final Set<String> getExternalTagSet() {
        return externalTagSet;
    }
    
    /**
     * check to see if an external tag set is being used.
     *
     * @return
     * true when the external tag set is not null.
     */
    public final boolean hasExternalTagSet() {
        // True only after a non-empty set has been given, either through the setter or by the
        // constructor's split.
        if (externalTagSet != null) {
            return true;
        } else {
            return false;
        }
    }
    
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        
        sb.append("UserFeats: ");
        sb.append(userFeatures.toString());
        // Each section ends in CRLF.
        sb.append("\r\n");
                
        sb.append("Predicted Tag : ");
        sb.append(predictedTag);
        sb.append("\r\n");
        
        sb.append("NonDynamicFVs: ");
        sb.append(nonTagFeatures.values().toString());
        sb.append("\r\n");
        
        sb.append("DynamicFVs: ");
        sb.append(tagFeatures.values().toString());
        sb.append("\r\n");
        
        if (externalTagSet != null) {
            sb.append("ExternalPossibleTagSet: ");
            sb.append(externalTagSet.toString());
            sb.append("\r\n");
        }
        
        return sb.toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CogentWordData that = (CogentWordData) o;

        // The predicted tag takes part in equals and hashCode, so setting a tag changes the hash
        // of an object already placed in a hashed collection.
        if (tagFeatures != null ? !tagFeatures.equals(that.tagFeatures) : that.tagFeatures != null) return false;
        if (externalTagSet != null ? !externalTagSet.equals(that.externalTagSet) : that.externalTagSet != null)
            return false;
        if (nonTagFeatures != null ? !nonTagFeatures.equals(that.nonTagFeatures) : that.nonTagFeatures != null)
            return false;
        if (predictedTag != null ? !predictedTag.equals(that.predictedTag) : that.predictedTag != null) return false;
        if (userFeatures != null ? !userFeatures.equals(that.userFeatures) : that.userFeatures != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int result = userFeatures != null ? userFeatures.hashCode() : 0;
        result = 31 * result + (nonTagFeatures != null ? nonTagFeatures.hashCode() : 0);
        result = 31 * result + (tagFeatures != null ? tagFeatures.hashCode() : 0);
        result = 31 * result + (predictedTag != null ? predictedTag.hashCode() : 0);
        result = 31 * result + (externalTagSet != null ? externalTagSet.hashCode() : 0);
        return result;
    }
}
