package edu.columbia.ccls.cogent;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A simple class for wrapping a set of Feature configurations
 * with a name.  It holds the word-level, sentence-level and
 * dynamic feature generators parsed from a Cogent-style
 * configuration string.
 */
public class CogentFeatureSet implements Serializable
{
    private static final long serialVersionUID = 4830006503154908009L;

    private String name;
    private Set<NgramDef> wordFeats;
    private Set<BuiltInFeatureType> sentFeats;
    private Set<NgramDef> dynamicFeats;
    
    /**
     * Constructor method that generates a default
     * CogentFeatureSet with a default name and
     * containing no Features.
     */
    public CogentFeatureSet() {
        name = "defaultFeatSet";
        wordFeats = new LinkedHashSet<NgramDef>();
        sentFeats = new LinkedHashSet<BuiltInFeatureType>();
        dynamicFeats = new LinkedHashSet<NgramDef>();
    }

    
    /**
     * A CogentFeatureSet constructor that takes a
     * string 'name' with which to name this FeatureSet
     * as well as a formatted string of Feature 
     * configurations for Features to label with the
     * provided 'name'.  This String constructor uses
     * the conventional Cogent-style configuration
     * string formats.
     * 
     * @param name String name to assign to the CogentFeatureSet
     * @param configString configured Features to "name"
     * @throws ParseException if problem with configs
     */
    public CogentFeatureSet(String name, String configString)
            throws ParseException 
    {
        // A null name falls back to the same default as the no-argument constructor.
        if (name == null) {
            this.name = "defaultFeatSet";
        }
        else {
            this.name = name;
        }
        
        // getBytes() uses the platform default charset, so non-ASCII config text depends on the
        // JVM encoding. A null configString throws NullPointerException here.
        ByteArrayInputStream bais = 
            new ByteArrayInputStream(configString.getBytes());
        FeatureSpecParser parser = 
            new FeatureSpecParser(bais);
        
        try {
            parser.parseFeatureSpec();
        } 
        catch (TokenMgrError tme) {
            throw new ParseException(tme.getMessage());
        }
        
        // The parser's sets are stored as returned, without copying. The getters hand out these
        // same sets, so changes made through them alter this object's equals and hashCode.
        wordFeats = parser.getNgramDefs();
        sentFeats = parser.getBuiltInFeatures();
        dynamicFeats = parser.getTagNgrams();
    }

    
    /**
     * Returns the word-level feature generator
     * configurations defined for this CogentFeatureSet
     * 
     * @return a set of configured word-level feature generators
     */
    public final Set<NgramDef> getWordFeats() {
        return wordFeats;
    }


    /**
     * Returns a set consisting of the configured
     * sentence-level feature generators defined for
     * this CogentFeatureSet
     * 
     * @return a set of configured sentence-level feature generators
     */
    public final Set<BuiltInFeatureType> getSentFeats()
    {
        return sentFeats;
    }


    /**
     * Returns the full set of defined Dynamic feature 
     * generators defined for the calling FeatureSet
     * 
     * @return the full set of defined Dynamic generators
     */
    public final Set<NgramDef> getDynamicFeats() {
        return dynamicFeats;
    }
    
    
    /**
     * Indicates whether some other object is "equal to" this one.
     * 
     * @return true if the feature sets have the same name and features
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        
        // Uses instanceof rather than getClass, so an instance of a subclass can compare equal to
        // a CogentFeatureSet.
        if (!(o instanceof CogentFeatureSet)) {
            return false;
        }
        
        final CogentFeatureSet other = (CogentFeatureSet)o;
                
        if (dynamicFeats != null ? !dynamicFeats.equals(other.dynamicFeats) 
                : other.dynamicFeats != null) {
            return false;
        }
        if (name != null ? !name.equals(other.name) : other.name != null) {
            return false;
        }
        if (sentFeats != null ? !sentFeats.equals(other.sentFeats)
                : other.sentFeats != null) {
            return false;
        }
        if (wordFeats != null ? !wordFeats.equals(other.wordFeats)
                : other.wordFeats != null) {
            return false;
        }

        return true;
    }


    /**
     * Returns a hash code value for the current object.
     * This is a combined hash code from the  name,
     * wordFeats, sentFeats, and dynamicFeats of this
     * object which are concatenated with prime integer
     * factors.
     * 
     * @return a hash code for the current object
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = (name != null ? name.hashCode() : 0);
        result = (31 * result) + (wordFeats != null ? wordFeats.hashCode() : 0);
        result = (31 * result) + (sentFeats != null ? sentFeats.hashCode() : 0);
        result = (31 * result)
                + (dynamicFeats != null ? dynamicFeats.hashCode() : 0);
        return result;
    }

    
    /**
     * Returns a formatted string representing a listing of all
     * the configured features defined for the calling
     * CogentFeatureSet, sorted within the word-based and
     * sentence-based groups.
     * 
     * @return a formatted String of the current CogentFeatureSet
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        List<String> wordFeatStrs = new ArrayList<String>();
        for (NgramDef ngd : wordFeats) {
            // A dynamic feature is flagged only when it is also a word feature; a dynamic-only
            // entry is not listed here.
            if (dynamicFeats.contains(ngd)) {
                wordFeatStrs.add(ngd.toString() + "   DYNAMIC");
            } else {
                wordFeatStrs.add(ngd.toString());
            }
        }
        List<String> sentFeatStrs = new ArrayList<String>();
        for (BuiltInFeatureType bift : sentFeats) {
            sentFeatStrs.add(bift.toString());
        }
        // Sorting happens after the DYNAMIC suffix is appended, so the order follows the full
        // display string.
        Collections.sort(wordFeatStrs);
        Collections.sort(sentFeatStrs);
        
        result.append("Feature Set Name: ");
        result.append(name);
        // Lines end with CRLF on every platform.
        result.append("\r\n");
        result.append("  Has Dynamic Features?  ");
        result.append(this.dynamicFeats.size() > 0);
        result.append("\r\n");
        result.append("  Word-based Features:\r\n");
        for (String wfstr : wordFeatStrs) {
            result.append("   ");
            result.append(wfstr);
            result.append("\r\n");
        }

        result.append("  Sentence-based Features:\r\n");
        for (String sfstr : sentFeatStrs) {
            result.append("   ");
            result.append(sfstr);
            result.append("\r\n");
        }
        result.append("\r\n");
        
        return result.toString();
    }
}
