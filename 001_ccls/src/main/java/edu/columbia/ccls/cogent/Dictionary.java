package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An object representing a dictionary of words and the tags
 * seen with them.  It records per-word occurrence counts,
 * per-word tag counts, and an integer ID for each tag seen.
 */
public class Dictionary implements Serializable
{
    private static final long serialVersionUID = 9010822375066257918L;

    private String name;
    private Map<String,Integer> wordCounts;
    private Map<String,Map<String,Integer>> tagCounts;
    /**
     * seenTags and seenTagIDs are inverse maps, tag to ID and ID to tag. IDs start at 1.
     */
    private Map<String,Integer> seenTags;
    private Map<Integer,String> seenTagIDs;
    /**
     * Sum of all recorded occurrences; repair subtracts removed tag counts from it.
     */
    private int totalWordCount;
    
    /**
     * Creates a default (empty) Dictionary object
     * and initializes fields to reasonable values.
     * Entries are added with addOccurrence.
     */
    public Dictionary() {
        name = "defaultDict";
        wordCounts = new LinkedHashMap<String,Integer>();
        tagCounts = new LinkedHashMap<String,Map<String,Integer>>();
        seenTags = new LinkedHashMap<String,Integer>();
        seenTagIDs = new LinkedHashMap<Integer,String>();
        totalWordCount = 0;
    }

    
    /**
     * Dictionary constructor method that generates an empty
     * Dictionary object and assigns a name to the object that
     * can be used generally for identification (and logging) 
     * purposes.
     * 
     * @param name String identifier for the current Dictionary
     */
    public Dictionary(String name)
    {
        this();
        this.name = name;
    }


    /**
     * Copy Constructor for Dictionary objects.  Makes a deep
     * copy of the given Dictionary object.
     * 
     * @param other the Dictionary to be copied
     */
    public Dictionary(Dictionary other) {
        this.name = other.name;
        // The inner count maps are copied per word below, because copying tagCounts alone would
        // share them with the original.
        this.wordCounts = new LinkedHashMap<String,Integer>(other.wordCounts);
        this.seenTags = new LinkedHashMap<String,Integer>(other.seenTags);
        this.seenTagIDs = new LinkedHashMap<Integer,String>(other.seenTagIDs);
        this.totalWordCount = other.totalWordCount;
        this.tagCounts = new LinkedHashMap<String,Map<String,Integer>>();
        for (String s : other.tagCounts.keySet()) {
            this.tagCounts.put(s, 
                new LinkedHashMap<String,Integer>(other.tagCounts.get(s)));
        }
    }
    
    
    /**
     * Adds one occurrence of the given word with the given
     * tag, updating word, tag and total counts and assigning
     * a new tag ID if the tag has not been seen before.
     * 
     * @param word a (potentially previously seen) word string to include in the Dictionary
     * @param tag one (potentially previously seen) tag associated with the given word
     * @param count not used; each call counts as a single occurrence
     */
    public final void addOccurrence(String word, String tag, int count)
    {
        // wordCounts and tagCounts always gain a word together, so a word found here already has a
        // tag map.
        if (wordCounts.containsKey(word)) {
            wordCounts.put(word, 
                    wordCounts.get(word) + 1);
            if (tagCounts.get(word).containsKey(tag)) {
                tagCounts.get(word).put(tag,
                    tagCounts.get(word).get(tag) + 1);
            }
            else {
                tagCounts.get(word).put(tag, 1);
            }
        }
        else {
            wordCounts.put(word, 1);
            Map<String,Integer> tagFreqs = new LinkedHashMap<String,Integer>();
            tagFreqs.put(tag, 1);
            tagCounts.put(word, tagFreqs);
        }
        
        // Counts every call, repeated word/tag pairs included.
        totalWordCount++;

        if (!seenTags.containsKey(tag)) {
            // IDs follow first-seen order: the first tag gets 1 and the third new tag gets 3. IDs
            // are size()+1 and no tag is ever removed from seenTags, so IDs stay dense from 1 to
            // n.
            Integer numTags = seenTags.size();
            Integer nextId = numTags + 1;
            seenTags.put(tag, nextId);
            seenTagIDs.put(nextId, tag);
        }
    }


    /**
     * Returns the total number of distinct words recorded in 
     * the calling Dictionary.
     * 
     * @return the total number of distinct words in the Dictionary
     */
    public final int getDistinctWordCount() {
        return wordCounts.size();
    }


    /**
     * Returns the set of tags that associate to a representative 
     * set of the singleton entries in the dictionary for the 
     * purpose of handling unseen words.  Tags are collected
     * most-frequent first until they cover a fixed 0.985 share
     * of the singleton words.
     * 
     * @param ratio not used
     * @return a Set of Strings containing representative tag values
     */
    public final Set<String> getRepresentativeTags(double ratio) {
        Set<String> result = new LinkedHashSet<String>();
        
        Map<String,Integer> repTags = new HashMap<String,Integer>();
        int numSingles = 0;
        // Only words seen exactly once are counted, and each adds its most frequent tag.
        for (String s : wordCounts.keySet()) {
            if (wordCounts.get(s) == 1) {
                String mft = getMostFrequentTag(s);
                numSingles++;
                if (repTags.containsKey(mft)) {
                    repTags.put(mft, repTags.get(mft) + 1);
                }
                else {
                    repTags.put(mft, 1);
                }
            }
        }
        
        // Example: 100 singletons give (int)98.5 + 1 = 99, so tags are taken until they cover at
        // least 99 of them. With no singletons the map is empty and an empty set is returned.
        int numToCollect = (int)(0.985 * numSingles) + 1;
        int cum = 0;
        // The size check ends the loop once every tag is taken, even if the target is not reached.
        while (cum < numToCollect && repTags.size() > 0) {
            int maxCount = 0;
            String maxTag = null;
            for (String t : repTags.keySet()) {
                // Strict > keeps the first tag met among equal counts. repTags is a HashMap, so
                // which tag that is does not follow insertion order.
                if (repTags.get(t) > maxCount) {
                    maxCount = repTags.get(t);
                    maxTag = t;
                }
            }
            if (maxTag != null) {
                cum += maxCount;
                result.add(maxTag);
                repTags.remove(maxTag);
            }
        }
        
        return result;
    }
    
    
    /**
     * Returns true if the current Dictionary object
     * contains the given word, false otherwise.
     * 
     * @return true if the current Dictionary object contains the given word
     */
    public final boolean containsWord(String word)
    {
        return wordCounts.containsKey(word);
    }
    
    
    /**
     * Returns the most frequent tag associated to the
     * given word in the specific calling Dictionary,
     * or null if the word is unknown.
     * 
     * @return the most frequent tag associated with this word in the corpus
     */
    public final String getMostFrequentTag(String word)
    {
        String result = null;
        
        // Unknown words give null.
        if (tagCounts.containsKey(word)) {         
            int max = -1;
            String maxTag = null;
            for (String s : tagCounts.get(word).keySet()) {
                int count = tagCounts.get(word).get(s);
                // Strict comparison keeps the earliest-inserted tag on ties, because the per-word
                // map keeps insertion order.
                if (max < count) {
                    max = count;
                    maxTag = s;
                }
            }
            result = maxTag;
        }
        
        return result;
    }


    /**
     * Returns the most frequent tag over all words in the
     * Dictionary.
     * 
     * @return the overall most frequent tag in the Dictionary
     */
    public final String getOverallTopTag()
    {
        // The capacity is only a sizing hint; this map is keyed by tag, not by word.
        Map<String,Integer> tagFreqs =
            new LinkedHashMap<String,Integer>(getDistinctWordCount());
        
        for (String w : tagCounts.keySet()) {
            for (String t : tagCounts.get(w).keySet()) {
                Integer tcount = tagCounts.get(w).get(t);
                if (tagFreqs.get(t) == null) {
                    tagFreqs.put(t, tcount);
                }
                else {
                    tagFreqs.put(t, tagFreqs.get(t).intValue() + tcount);
                }
            }
        }
        
        String result = null;
        int max = -1;
        for (String t : tagFreqs.keySet()) {
            // Ties go to the tag met first. An empty Dictionary returns null.
            if (tagFreqs.get(t) > max) {
                result = t;
                max = tagFreqs.get(t).intValue();
            }
        }
        
        return result;
    }
    
    
    /**
     * Returns copy of the set of tags that are keys in the calling
     * dictionary for the given word, or null if the given word isn't
     * encountered in the given dictionary.
     * 
     * @param word the word for which to retrieve a copy of the tag-set
     * @return a Set of Strings containing the tags for the word
     */
    public final Set<String> getTagsOf(String word) {
        Set<String> result = null;
        
        if (tagCounts.containsKey(word)) {
            Set<String> tagset = tagCounts.get(word).keySet();
            // A new set is returned, so callers cannot change the stored tag map through it.
            result = new LinkedHashSet<String>(tagset.size());
            result.addAll(tagset);
        }
        
        return result;
    }


    /**
     * Gets the Id associated with the given tag in the specific
     * Dictionary instance.
     * 
     * @param tag the tag for which to attempt to identify the associated tag Id for the calling Dictionary
     * @return an Integer Id associated with tag, or null if the tag is not known
     */
    public final Integer getTagId(String tag)
    {
        return seenTags.get(tag);
    }


    /**
     * Returns true when the current Dictionary possesses more
     * than one tag for a given word or does not know the word,
     * false otherwise.
     * 
     * @return true when the word is unknown or has more than one tag
     */
    public final boolean isAmbiguous(String word)
    {
        boolean result = false;
        // Unknown words count as ambiguous.
        if (!tagCounts.containsKey(word) || tagCounts.get(word).size() > 1) {
            result = true;
        }
        return result;
    }

    
    /**
     * Returns a String corresponding to the tag associated
     * with the given ID in the current Dictionary.
     * 
     * @param id the ID to find a String tag label for
     * @return a String tag corresponding to the provided id integer
     */
    public final String getTagName(Integer id) {
        return seenTagIDs.get(id);
    }
    
    
    /**
     * Repairs this dictionary, wiping out from wordCounts
     * and tagCounts all entries for words and associated
     * tags for words wherein the word : tag entry 
     * accounts for less than (threshold) of the total count 
     * for the given word.
     * 
     * @param threshold a double [0,1] value for scaling
     */
    public final void repair(double threshold) {
        if (threshold < 0.0 || threshold > 1.0) {
            throw new java.lang.IllegalArgumentException(
                "Provided repair threshold is out-of-bounds; " +
                "should be in [0,1] range.");
        }
        else {
            // Putting a new value for an existing key is not a structural change, so updating
            // wordCounts while iterating its keys does not throw ConcurrentModificationException.
            for (String word: wordCounts.keySet()) {
                int totalCount = wordCounts.get(word);
                // Example: a word seen 10 times with threshold 0.2 gives 2.0. A tag seen once is
                // removed, and a tag seen twice is kept because the test is strict.
                double scaledThreshold = totalCount * threshold;
                // Removals are collected and applied after the loop, because removing from the
                // per-word map while iterating its keys would throw
                // ConcurrentModificationException.
                Set<String> removedTags = new HashSet<String>();
                for (String tag : tagCounts.get(word).keySet()) {
                    int thisTagCount = tagCounts.get(word).get(tag);
                    if (thisTagCount < scaledThreshold) {
                        wordCounts.put(word, wordCounts.get(word) - thisTagCount);
                        // seenTags and seenTagIDs are left alone, so IDs of tags removed here
                        // still resolve.
                        totalWordCount -= thisTagCount;
                        removedTags.add(tag);
                    }
                }
                for (String removed : removedTags) {
                    tagCounts.get(word).remove(removed);
                }
            }
        }
    }


    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @return true if the Dictionaries have the same name and content
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        final Dictionary that = (Dictionary)o;
        
        // The name is part of equality, so two Dictionaries with the same counts but different
        // names are not equal.
        if (totalWordCount != that.totalWordCount) {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null) {
            return false;
        }
        if (seenTagIDs != null ? !seenTagIDs.equals(that.seenTagIDs) : that.seenTagIDs != null) {
            return false;
        }
        if (seenTags != null ? !seenTags.equals(that.seenTags) : that.seenTags != null) {
            return false;
        }
        if (tagCounts != null ? !tagCounts.equals(that.tagCounts) : that.tagCounts != null) {
            return false;
        }
        if (wordCounts != null ? !wordCounts.equals(that.wordCounts) : that.wordCounts != null) {
            return false;
        }

        return true;
    }


    /**
     * Returns a hash code value for the current object.
     * This is a combined hash code from the Dictionary's 
     * name, wordCounts and tagCounts maps, the seenTags and
     * seenTagIDs maps, and its totalWordCount integer.
     * 
     * @return a hash code for the current object
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = (name != null ? name.hashCode() : 0);
        result = (31 * result) + (wordCounts != null ? wordCounts.hashCode() : 0);
        result = (31 * result) + (tagCounts != null ? tagCounts.hashCode() : 0);
        result = (31 * result) + (seenTags != null ? seenTags.hashCode() : 0);
        result = (31 * result) + (seenTagIDs != null ? seenTagIDs.hashCode() : 0);
        result = (31 * result) + totalWordCount;
        return result;
    }


    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Dictionary Word Count, Entry Count: ");
        result.append(this.totalWordCount);
        result.append(", ");
        result.append(this.getDistinctWordCount());
        result.append("\r\n");

        // Tags are listed alphabetically, not by ID.
        List<String> sortedKeys = new ArrayList<String>(seenTags.keySet());
        Collections.sort(sortedKeys);
        List<String> sortedQGs = new ArrayList<String>(tagCounts.keySet());
        Collections.sort(sortedQGs);
        
        result.append("Tags encountered in Dictionary: \r\n");
        for (String tag : sortedKeys) {
            result.append("  ID ");
            result.append(seenTags.get(tag));
            result.append(" -- ");
            result.append(tag);
            result.append("\r\n");
        }
        result.append("\r\n");
        
        for (String q : sortedQGs) {            
            result.append(q);
            result.append(":  ");
            result.append(tagCounts.get(q).toString());
            result.append("\r\n");
        }
        
        return result.toString();
    }

}
