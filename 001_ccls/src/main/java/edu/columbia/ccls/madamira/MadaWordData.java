/*
 * Holds what is known about one word of a sentence: its word type, normalized form, offset, scored
 * morphological analyses, model predictions and tokenizations of the top analysis keyed by scheme
 * alias. Predictions go through getPrediction and setPrediction, which send each ModeledType to
 * the language-model map or the closed-class map according to isLmType. The analyses list is held
 * by reference, so getAnalyses, setAnalyses, sortAnalyses and getAnalysis all act on the same list
 * the output writers index into. Equality and hashing cover every field except offset.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.ClosedFeat;
import edu.columbia.ccls.common.almor.ScoredAnalysis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class MadaWordData {
    private static final Logger logger = Logger.getLogger(MadaWordData.class.getSimpleName());

    /**
     * Starts as ARABIC from the constructor; SegmentWriter reads it to decide whether a word is
     * marked and left untransliterated.
     */
    private MADAWordType type;

    /**
     * Stays null until set; equals, hashCode and toString all accept null here.
     */
    private String normalizedWord = null;

    /**
     * The word offset from the beginning of the sentence.
     */
    private int offset;


    /**
     * EnumMap, so iteration follows the enum's declaration order; SegmentWriter relies on this to
     * print closed-class predictions in a fixed order.
     */
    private Map<CogentModeledType, String> closedClassPredictions;

    private Map<LMModeledType, String> openClassPredictions;

    /**
     * Saved tokenizations of the top analysis.
     * <p>
     * The key equals {@link TokenScheme#getAlias()}.
     */
    private Map<String, WordSegments> topAnalysisTokenizations;

    /**
     * Order matters: index 0 is treated as the top analysis by the writers, so callers sort before
     * reading it.
     */
    private List<ScoredAnalysis> analyses;

    /**
     * All maps start empty, so getPrediction and getTokenization return null until something is
     * stored.
     */
    public MadaWordData() {
        type = MADAWordType.ARABIC;
        analyses = new ArrayList<>();
        closedClassPredictions = new EnumMap<>(CogentModeledType.class);
        openClassPredictions = new EnumMap<>(LMModeledType.class);
        topAnalysisTokenizations = new HashMap<>();
    }

    public final String getNormalizedWord() {
        return normalizedWord;
    }

    public final void setNormalizedWord(String normalizedWord) {
        this.normalizedWord = normalizedWord;
    }

    public final MADAWordType getType() {
        return type;
    }

    public final void setType(MADAWordType type) {
        this.type = type;
    }

    public final int getAnalysisCount() {
        return analyses.size();
    }

    public final List<ScoredAnalysis> getAnalyses() {
        return analyses;
    }

    public final void setAnalyses(List<ScoredAnalysis> analyses) {
        this.analyses = analyses;
    }

    /**
     * Indexes the live list directly, so an index outside 0..getAnalysisCount()-1 throws from the
     * list.
     */
    public final ScoredAnalysis getAnalysis(int index) {
        return analyses.get(index);
    }

    /**
     * Sorts analyses in reverse natural order.
     */
    public final void sortAnalyses() {
        // ScoredAnalysis must be Comparable; reversing puts the greatest analysis in its natural
        // order at index 0, which the MADAMIRA writer then marks with '*'.
        Collections.sort(analyses, Collections.reverseOrder());
    }

    /**
     * Collects all unique feature values for a given feature in no particular order.
     *
     * @param feat The feature for which values are collected.
     * @return A set of unique feature values.
     */
    public final Set<String> collectFeatures(ClosedFeat feat) {
        // An empty analyses list yields an empty set.
        Set<String> ret = new HashSet<>();
        for(ScoredAnalysis a : analyses) {
            String v;
            // Analyses that lack the feature return null and are skipped, so null is never in the
            // set.
            if((v = a.getFeature(feat)) != null)
                ret.add(v);
        }

        return ret;
    }

    public final Map<CogentModeledType, String> getClosedClassPredictions() {
        return closedClassPredictions;
    }

    public final Map<LMModeledType, String> getOpenClassPredictions() {
        return openClassPredictions;
    }

    /**
     * Returns null when nothing was predicted for the type, since both maps start empty.
     */
    public final String getPrediction(ModeledType type) {
        if(type.isLmType())
            return openClassPredictions.get(type.toLMModeledType());
        else
            return closedClassPredictions.get(type.toCogentModeledType());
    }

    /**
     * Returns the value previously stored for the type, or null, following Map.put.
     */
    public final String setPrediction(ModeledType type, String prediction) {
        if(type.isLmType())
            return openClassPredictions.put(type.toLMModeledType(), prediction);
        else
            return closedClassPredictions.put(type.toCogentModeledType(), prediction);
    }

    public final WordSegments getTokenization(String alias) {
        return topAnalysisTokenizations.get(alias);
    }

    public final void putTokenization(String alias, WordSegments segments) {
        topAnalysisTokenizations.put(alias, segments);
    }

    /**
     * @return The original offset of the word from the sentence.
     */
    public final int getOffset() {
        return offset;
    }

    /**
     * @param offset The offset of the word from the original sentence.
     */
    public final void setOffset(int offset) {
        // A negative offset is logged but still stored; no exception is thrown.
        if(offset < 0) {
            logger.error("Word offset must be greater than 0. "
                             + "Specified offset = " + offset);
        }
        this.offset = offset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MadaWordData other = (MadaWordData) o;

        // offset is not compared, so the same word data at two positions counts as equal.
        if (analyses != null ? !analyses.equals(other.analyses) : other.analyses != null) return false;
        if (closedClassPredictions != null ? !closedClassPredictions.equals(other.closedClassPredictions) : other.closedClassPredictions != null)
            return false;
        if (normalizedWord != null ? !normalizedWord.equals(other.normalizedWord) : other.normalizedWord != null)
            return false;
        if (openClassPredictions != null ? !openClassPredictions.equals(other.openClassPredictions) : other.openClassPredictions != null)
            return false;
        if (topAnalysisTokenizations != null ? !topAnalysisTokenizations.equals(other.topAnalysisTokenizations) : other.topAnalysisTokenizations != null)
            return false;
        if (type != other.type) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals compares, so equal objects hash alike.
        int result = analyses != null ? analyses.hashCode() : 0;
        result = 31 * result + (closedClassPredictions != null ? closedClassPredictions.hashCode() : 0);
        result = 31 * result + (openClassPredictions != null ? openClassPredictions.hashCode() : 0);
        result = 31 * result + (topAnalysisTokenizations != null ? topAnalysisTokenizations.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (normalizedWord != null ? normalizedWord.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MADAWordData{" +
            "type=" + type +
            ", normalizedWord='" + normalizedWord + '\'' +
            ", offset=" + offset +
            ", closedClassPredictions=" + closedClassPredictions +
            ", openClassPredictions=" + openClassPredictions +
            ", topAnalysisTokenizations=" + topAnalysisTokenizations +
            ", analyses=" + analyses +
            '}';
    }
}
