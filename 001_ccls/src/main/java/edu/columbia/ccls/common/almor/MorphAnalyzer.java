/*
 * Given a feature set for a word, finds the lexicon stems for its lemma ("lex") in an
 * AlmorDatabase, pairs each with prefixes and suffixes, and keeps only the analyses with the
 * highest feature-match score. A lemma absent from the table is first checked as a number, foreign
 * word or punctuation, each of which returns one tagged analysis. Otherwise the database's
 * no-analysis stems are used, and the stripped lemma then replaces the placeholder in their
 * results. Category-0 prefixes and suffixes are loaded once and offered to every stem.
 */
package edu.columbia.ccls.common.almor;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

/**
 * <p>Analyzes words based on the entries in an AlmorDatabase</p>
 *
 */
public class MorphAnalyzer
{
  private static Logger log = Logger.getLogger(MorphAnalyzer.class.getSimpleName());
  private final AlmorDatabase table;
  
  /**
   * Resolved once when the class loads; the Byte pos is unboxed when compared with these values.
   */
  private static byte nounCode = FeatureValues.getValueId(ClosedFeat.POS, "noun");
  private static byte nounNumCode = FeatureValues.getValueId(ClosedFeat.POS, "noun_num");
  private static byte digitCode = FeatureValues.getValueId(ClosedFeat.POS, "digit");
  private static byte punctCode = FeatureValues.getValueId(ClosedFeat.POS, "punc");
  
  private List<LexEntry> prefixes;
  private List<LexEntry> suffixes;
  
  public MorphAnalyzer(AlmorDatabase table)
  {
    this.table = table;
    // Category 0 holds the default affixes added to every stem's candidate set.
    prefixes = this.table.getEntriesByCategory(0, EntryType.PREFIX);
    suffixes = this.table.getEntriesByCategory(0, EntryType.SUFFIX);
  }
  
  /**
   * Get the highest scoring morphological analyses for a word described by the specified
   * set of POS features/POS tags.
   *
   * @param features the input features about word
   * @return the set of the highest scoring morphological analyses
   */
  public final Set<Analysis2> analyze(FeatureSet features)
  {
    final Set<Analysis2> results = new LinkedHashSet<Analysis2>();
    
    final String lemma;
    if ((lemma = features.getFeature("lex")) == null)
    {
      String message = "Input Features are missing lemma (lex) feature value"; 
      log.error(message);
      throw new IllegalArgumentException(message);
    }
    
    // The stripped lemma is used for the special-case checks and as the text substituted into
    // backoff analyses.
    final String strippedLemma = ArabicNormalizer.stripSuffixMarkers(lemma);
    
    Byte pos;
    // A missing POS is treated as noun.
    if ((pos = features.getClosedValueId(ClosedFeat.POS)) == null) pos = nounCode;
    
    boolean backedOff = false;
    List<LexEntry> entries;
    // back off to apply analysis for special cases:
    if ((entries = table.getStemsByLemma(lemma)) == null)
    {
      //check number, or foreign (English, etc) language word
      Analysis2 found = null;
      // A lemma counts as a number when its POS is digit or noun_num and it contains any digit. It
      // counts as foreign when its POS is noun and it contains one of the listed letters, and as
      // punctuation when its POS is punc and the normalizer accepts it.
      if (
          (pos == digitCode || pos == nounNumCode) &&
          strippedLemma.matches(".*\\d.*") //has a digit
      )
          found = new Analysis2(strippedLemma, "NOUN_NUM");

      else if (pos == nounCode && strippedLemma.matches(".*[BCceGIJLMOPQRUVWX].*"))
        found = new Analysis2(strippedLemma, "FOREIGN");

      else if (pos == punctCode && ArabicNormalizer.isPunctuation(strippedLemma))
          found = new Analysis2(strippedLemma, "PUNC");
        
        if (found != null)
        {
            results.add(found);
            return results;
        }
        else
        {
            entries = table.getNoAnalysisStems();
            backedOff = true;
        }
    }

    Set<Integer> stemPrefixes;
    Set<Integer> stemSuffixes;

    Set<LexEntry> prefixSet;
    Set<LexEntry> suffixSet;

    // Starting at 0 with a >= test means candidates scoring 0 are still kept.
    double maxScore = 0;


    Set<String> foundForms = new HashSet<String>();
    for (final LexEntry lexEntry : entries)
    {
      final String diac = lexEntry.getFeature("diac");
      final Byte entryPos = lexEntry.getFeatureValue(ClosedFeat.POS);
      // If a "stem" feature is given, only entries whose "diac" equals it are used; every entry
      // must also have the input POS.
      final String stem = features.getFeature("stem");
      if(!pos.equals(entryPos)) continue;
      if (stem == null || stem.equals(diac)) {
        final int index = lexEntry.getIndex();
        prefixSet = new LinkedHashSet<LexEntry>(32);
        suffixSet = new LinkedHashSet<LexEntry>(32);

        //these are "default" prefixes and suffixes added to all analyses
        prefixSet.addAll(this.prefixes);
        suffixSet.addAll(this.suffixes);

        stemPrefixes = table.getCategories(EntryType.STEM, index, EntryType.PREFIX);
        stemSuffixes = table.getCategories(EntryType.STEM, index, EntryType.SUFFIX);
        // Prefixes from the stem's categories must match every closed feature they carry, whereas
        // suffixes need only one matching feature.
        for (Integer stemPref : stemPrefixes)
        {
          for (LexEntry prefix : table.getEntriesByCategory(stemPref, EntryType.PREFIX))
          {
            if (matchesAllFeatures(prefix, features)) prefixSet.add(prefix);
          }
        }
        for (Integer stemSuff : stemSuffixes)
        {
          for (LexEntry suffix : table.getEntriesByCategory(stemSuff, EntryType.SUFFIX))
          {
            if (matchesAnyFeature(suffix, features)) suffixSet.add(suffix);
          }
        }

        for (LexEntry prefix : prefixSet)
        {
          for (LexEntry suffix : suffixSet)
          {
            // Only prefix and suffix pairs that the table marks compatible are scored.
            if (table.isCompatible(
                              EntryType.PREFIX, prefix.getIndex(),
                              EntryType.SUFFIX, suffix.getIndex())
                            ) {
              double score = score(prefix, lexEntry, suffix, features);
              // Keeps a running maximum: a higher score clears earlier results, while an equal
              // score adds to them. For example, scores 0.5, 0.75, 0.75 leave the two 0.75
              // analyses.
              if (score >= maxScore) {
                Analysis2 analysis = new Analysis2(prefix, lexEntry, suffix, score);
                if (score > maxScore) {
                  maxScore = score;
                  results.clear();
                  foundForms.clear();
                }
                //avoid duplicates
                if (!foundForms.contains(analysis.getForm())) {
                  foundForms.add(analysis.getForm());
                  results.add(analysis);
                }
              }
            }
          }
        }
      }
    }
    //translate stemBackoff back to lemma
    if (backedOff) {
        // A HashSet is used here, so result order is not kept, and analyses that become equal
        // after substitution merge.
        Set<Analysis2> backoffResults = new HashSet<Analysis2>();
        for (Analysis2 r : results) {
            Analysis2 nr = new Analysis2(r, strippedLemma);
            backoffResults.add(nr);
        }
        return backoffResults;
    }
    return results;
  }
  
  private static boolean matchesAllFeatures(LexEntry entry, FeatureSet features)
  {
    for (ClosedFeat key : entry.getFeatureKeys())
    {
      // The entry's value must equal the input's value id for every key; an entry with no closed
      // features matches any input.
      if (!entry.getFeatureValue(key).equals(features.getClosedValueId(key))) return false;
    }
    return true;
  }
  
  private static boolean matchesAnyFeature(LexEntry entry, FeatureSet features)
  {
    for (ClosedFeat key : entry.getFeatureKeys()) 
    {
      // An entry with no closed features never matches.
      if (entry.getFeatureValue(key).equals(features.getClosedValueId(key))) return true;
    }
    return false;
  }
  
  /**
   * For each input feature, the first of prefix, suffix and stem that defines it decides, adding 1
   * on a match; keys defined by none add nothing. The sum is divided by features.size(): with 4
   * features and 3 matches the score is 0.75. An empty set scores 0.
   */
  private static double score(LexEntry prefix, LexEntry stem, LexEntry suffix, FeatureSet features)
  {
    double score = 0;
    String pVal, cVal;
    int size;
    if ((size = features.size()) == 0) return 0;
    
    for (String key : features.getStringFeatureKeys())
    {
      pVal = prefix.getFeature(key);
      cVal = features.getFeature(key);
      if (pVal != null)
      {
        if (pVal.equals(cVal)) score++;
      }
      else if ((pVal = suffix.getFeature(key)) != null)
      {
        if (pVal.equals(cVal)) score++;
      }
      else if ((pVal = stem.getFeature(key)) != null)
      {
        if (pVal.equals(cVal)) score++;
      }
    }
    
    for (ClosedFeat key : features.getClosedFeatureKeys())
    {
      Byte prefixVal, sufVal, stemVal;
      Byte featureVal;
      prefixVal = prefix.getFeatureValue(key);
      featureVal = features.getClosedValueId(key);
      if (prefixVal != null)
      {
        if (prefixVal.equals(featureVal)) score++;
      }
      else if ((sufVal = suffix.getFeatureValue(key)) != null)
      {
        if (sufVal.equals(featureVal)) score++;
      }
      else if ((stemVal = stem.getFeatureValue(key)) != null)
      {
        if (stemVal.equals(featureVal)) score++;
      }
    }
    
    score /= size;
    return score;
  }
}
