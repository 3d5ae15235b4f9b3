/*
 * Produces morphological analyses of one word against an AlmorDatabase lexicon. analyze first
 * catches words with digits, punctuation-only words and foreign-looking words, and gives each a
 * single fixed analysis. Any other word has its diacritics and underscores removed and is
 * normalized. segment then lists every prefix/stem/suffix split whose prefix and suffix are known
 * forms. Each stem entry for a split is combined with each prefix and suffix entry that passes
 * three pairwise compatibility checks, and buildAnalysis merges the three into a ScoredAnalysis.
 * Depending on the backoff mode, backoffAnalyze also pairs the same splits with the lexicon's
 * placeholder stems.
 */
package edu.columbia.ccls.common.almor;

import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.NormTypes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

public class Analyzer {
    private static Logger log = Logger.getLogger(Analyzer.class.getSimpleName());

    /**
     * One candidate split of the normalized word. segment cuts it from consecutive substrings, so
     * prefix + stem + suffix always equals the input it was cut from.
     */
    final class Segment {
        private String prefix;
        private String stem;
        private String suffix;

        public Segment(final String prefix, final String stem, 
                       final String suffix) {
            this.prefix = prefix;
            this.stem = stem;
            this.suffix = suffix;
        }
        
        public final String getPrefix() {
            return this.prefix;
        }

        public final String getStem() {
            return this.stem;
        }

        public final String getSuffix() {
            return this.suffix;
        }

        @Override
        public final String toString() {
            // For example, prefix "w", stem "ktb" and an empty suffix print as "w/ktb/".
            return this.prefix + "/" + this.stem + "/" + this.suffix;
        }
    }

    private AlmorDatabase lexicon;

    /**
     * The normalization kinds applied to the diacritic-free word before segmentation, built once
     * for all instances.
     */
    private static final EnumSet<NormTypes> NORM_TYPES;
    static {
        final EnumSet<NormTypes> normTypes = 
            EnumSet.noneOf(NormTypes.class);
        normTypes.add(NormTypes.YAA);
        normTypes.add(NormTypes.ALEF);
        normTypes.add(NormTypes.TEHMARBUTA);
        NORM_TYPES = normTypes;
    }

    /**
     * Value IDs are resolved once, at class load. Each name must exist in the FeatureValues table,
     * because a null ID cannot be unboxed into these byte fields.
     */
    private static final byte 
        POS_NOUN = FeatureValues.getValueId(ClosedFeat.POS, "noun"),
        POS_DIGIT = FeatureValues.getValueId(ClosedFeat.POS, "digit"), 
        POS_PUNC = FeatureValues.getValueId(ClosedFeat.POS, "punc");
    private static final byte 
        SOURCE_PUNC = FeatureValues.getValueId(ClosedFeat.SOURCE, "punc"), 
        SOURCE_FOREIGN = FeatureValues.getValueId(ClosedFeat.SOURCE, "foreign"), 
        SOURCE_DIGIT = FeatureValues.getValueId(ClosedFeat.SOURCE, "digit"), 
        SOURCE_SPVAR = FeatureValues.getValueId(ClosedFeat.SOURCE, "spvar");
    
    /**
     * The lexicon is kept by reference; every lookup, compatibility test and placeholder stem
     * comes from it.
     */
    public Analyzer(final AlmorDatabase lexicon) {
        this.lexicon = lexicon;
    }

    /**
     * Returns analyses in the order they were found, with duplicates (by ScoredAnalysis equality)
     * kept once. word must be non-null. backoffMode decides whether placeholder-stem analyses are
     * added.
     */
    public final List<ScoredAnalysis> analyze(final String word, 
                                              final AnalyzerBackoffMode backoffMode) {
		final Set<ScoredAnalysis> analyses = 
            new LinkedHashSet<ScoredAnalysis>();

        // A blank word is rejected here, before any pattern test; a null word fails earlier, on
        // trim.
        if(word.trim().equals("")) {
            final String msg = "Input is empty or is only whitespace";
            log.error(msg);
            throw new IllegalArgumentException(msg);
        }

        ScoredAnalysis newAnalysis = null;

        // A single digit anywhere decides the case, so "12abc" gets lex "12abc_0" and bw
        // "12abc/NOUN_NUM". This test runs first, so a word containing a digit never reaches the
        // punctuation or foreign tests.
        if(word.matches(".*\\d.*")) {
            newAnalysis = 
                new ScoredAnalysis(this.lexicon.getFeatureSet(Analyzer.POS_DIGIT), 0.0);
            newAnalysis.putFeature("diac", word);
            newAnalysis.putFeature("lex", word + "_0");
            newAnalysis.putFeature("bw", word + "/NOUN_NUM");
            newAnalysis.putFeature("gloss", word);
            newAnalysis.putFeature(ClosedFeat.SOURCE, Analyzer.SOURCE_DIGIT);
        } else if(ArabicNormalizer.isPunctuation(word)) {
            newAnalysis = 
                new ScoredAnalysis(this.lexicon.getFeatureSet(Analyzer.POS_PUNC), 0.0);
            newAnalysis.putFeature("diac", word);
            newAnalysis.putFeature("lex", word + "_0");
            newAnalysis.putFeature("bw", word + "/PUNC");
            newAnalysis.putFeature("gloss", word);
            newAnalysis.putFeature(ClosedFeat.SOURCE, Analyzer.SOURCE_PUNC);
        } else if(word.matches(".*[BCceGIJLMOPQRUVWX].*") ||
                  word.matches("^(\\s|[aiuo\\~\\`FKN\\_])*$")) {
            newAnalysis = 
                new ScoredAnalysis(this.lexicon.getFeatureSet(Analyzer.POS_NOUN), 0.0);
            newAnalysis.putFeature("diac", word);
            newAnalysis.putFeature("lex", word + "_0");
            newAnalysis.putFeature("bw", word + "/FOREIGN");
            newAnalysis.putFeature("gloss", word);
            newAnalysis.putFeature(ClosedFeat.SOURCE, Analyzer.SOURCE_FOREIGN);
        }

        // Special-case words return at once, with no segmentation, lexicon lookup or backoff.
        if(newAnalysis != null) {
            analyses.add(newAnalysis);
            return new ArrayList<ScoredAnalysis>(analyses);
        }

		// stripped keeps its unnormalized spelling and is later compared with each analysis's
		// diacritic-free form to detect spelling variants.
		final String stripped = 
            ArabicNormalizer.removeDiacritics(word).replaceAll("_", "");
        String normalized = 
            ArabicNormalizer.applyNormTypes(stripped, Analyzer.NORM_TYPES);
        // If normalization leaves nothing, the raw word, diacritics included, is segmented
        // instead.
        if(normalized.equals("")) {
            normalized = word;
        }
        final List<Segment> segments = this.segment(normalized);

		for (final Segment segment : segments) {
            final String stem = segment.getStem();
            // The loops nest stem, then prefix, then suffix. Suffix entries are fetched only after
            // the stem-prefix check passes, and are fetched again for each compatible prefix
            // entry.
            final List<LexEntry> stemEntries = 
                this.lexicon.getEntriesByForm(stem, EntryType.STEM);

            for (final LexEntry stemEntry : stemEntries) {
                final Integer stemIndex = stemEntry.getIndex();
                final String prefix = segment.getPrefix();
                final List<LexEntry> prefixEntries = 
                    this.lexicon.getEntriesByForm(prefix, EntryType.PREFIX);

				for (final LexEntry prefixEntry : prefixEntries) {
                    final Integer prefixIndex = prefixEntry.getIndex(); 
                    if (this.lexicon.isCompatible(EntryType.STEM, stemIndex,
                                                  EntryType.PREFIX, 
                                                  prefixIndex)) {
                        final String suffix = segment.getSuffix();
                        final List<LexEntry> suffixEntries = 
                            this.lexicon.getEntriesByForm(suffix, EntryType.SUFFIX);

                        for (final LexEntry suffixEntry : suffixEntries) {
                            final Integer suffixIndex = suffixEntry.getIndex();
                            // A triple is kept only if all three pairs are compatible: stem-prefix
                            // (checked above), stem-suffix and prefix-suffix.
                            if (this.lexicon.isCompatible(EntryType.STEM, 
                                                          stemIndex,
                                                          EntryType.SUFFIX,
                                                          suffixIndex) && 
								this.lexicon.isCompatible(EntryType.PREFIX,
                                                          prefixIndex, 
                                                          EntryType.SUFFIX,
                                                          suffixIndex)) {
                                // The whole stripped word is passed as the stem argument, because
                                // buildAnalysis compares it with the full diacritic-free surface
                                // form.
                                analyses.add(buildAnalysis(prefixEntry, 
                                                           stemEntry, 
                                                           suffixEntry, 
                                                           stripped, false));
                            }
                        }
                    }
                }
            }
        }

        // The NOAN modes add backoff only when the lexicon produced nothing. The ADD modes below
        // always append it. Any other mode adds no backoff.
        if(backoffMode == AnalyzerBackoffMode.NOAN_ALL ||
           backoffMode == AnalyzerBackoffMode.NOAN_PROP) {
            if(analyses.size() == 0) {
                analyses.addAll(this.backoffAnalyze(segments, backoffMode));
            }
        }

        if(backoffMode == AnalyzerBackoffMode.ADD_ALL ||
           backoffMode == AnalyzerBackoffMode.ADD_PROP) {
			analyses.addAll(this.backoffAnalyze(segments, backoffMode));
        }

        return new ArrayList<ScoredAnalysis>(analyses);
    }

    /**
     * Builds analyses from the lexicon's placeholder stems for each split, so unknown stems can
     * still get prefix and suffix features. Checks run from cheapest to most nested: prefix-suffix
     * for each pair, then stem-prefix and stem-suffix for each placeholder stem. The split's own
     * stem text is passed so buildAnalysis can substitute it for the placeholder.
     */
    private List<ScoredAnalysis> backoffAnalyze(final List<Segment> segments, 
                                                 final AnalyzerBackoffMode mode) {
        final List<ScoredAnalysis> results = new ArrayList<ScoredAnalysis>();
        if(mode == AnalyzerBackoffMode.NONE) {
            return results;
        }

        final List<LexEntry> stems;
        // The two PROP modes use the "PROP" placeholder list; NOAN_ALL and ADD_ALL use "ALL".
        if(mode == AnalyzerBackoffMode.NOAN_PROP ||
           mode == AnalyzerBackoffMode.ADD_PROP) {
            stems = this.lexicon.getNoAnalysisStemsFor("PROP");
        } else {
            stems = this.lexicon.getNoAnalysisStemsFor("ALL");
        }

        for(final Segment segment : segments) {
            final String prefix = segment.getPrefix();
            final List<LexEntry> prefixEntries = 
                this.lexicon.getEntriesByForm(prefix, EntryType.PREFIX);
            for(final LexEntry prefixEntry : prefixEntries) {
                final Integer prefixIndex = prefixEntry.getIndex();

                final String suffix = segment.getSuffix();
                final List<LexEntry> suffixEntries = 
                    this.lexicon.getEntriesByForm(suffix, EntryType.SUFFIX);
                for(final LexEntry suffixEntry : suffixEntries) {
                    final Integer suffixIndex = suffixEntry.getIndex();
                    if(!lexicon.isCompatible(EntryType.PREFIX, prefixIndex,
                                             EntryType.SUFFIX, suffixIndex)) 
                    {
                        continue;
                    }

                    for(final LexEntry stemEntry : stems) {
                        final Integer stemIndex = stemEntry.getIndex();
                        if(!lexicon.isCompatible(EntryType.STEM,
                                                 stemIndex, 
                                                 EntryType.PREFIX, 
                                                 prefixIndex)) {
                            continue;
                        }
                        if(!lexicon.isCompatible(EntryType.STEM, 
                                                 stemIndex, 
                                                 EntryType.SUFFIX, 
                                                 suffixIndex)) {
                            continue;
                        }

                        results.add(buildAnalysis(prefixEntry, stemEntry, 
                                                  suffixEntry, segment.getStem(), 
                                                  true));
                    }
                }
            }
        }

        return results;
    }

    /**
     * The prefix length i runs from 0 up to the lexicon's longest prefix, and stays below the
     * input length, so the stem is never empty. The suffix start j runs down from the end while
     * the suffix length stays within the longest suffix and j > i. For example, "abcd" with both
     * limits at 1 gives, if empty and one-letter affixes are known, splits ""/"abcd"/"",
     * ""/"abc"/"d", "a"/"bcd"/"" and "a"/"bc"/"d". A bare stem therefore needs the empty prefix
     * and empty suffix to be in the lexicon.
     */
    private List<Segment> segment(final String input) {
        final List<Segment> segments = new ArrayList<Segment>();	
        final int length = input.length();
		for (int i = 0; i <= this.lexicon.getLongestPrefixLength() && 
                 i < length; i++) {
            final String prefix = input.substring(0, i);

			if (this.lexicon.containsWordForm(EntryType.PREFIX, prefix)) {
				for (int j = input.length();
					 j > i && (length - j) <= this.lexicon.getLongestSuffixLength();
					 j--) {
                    final String suffix = input.substring(j, input.length());
					if (this.lexicon.containsWordForm(EntryType.SUFFIX, suffix)) {
                        final String stem = input.substring(i, j);
                        segments.add(new Segment(prefix, stem, suffix));
                    }
                }
            }
        }

        return segments;
    }

    /**
     * Starts from the stem entry. For each closed feature of the new analysis, the prefix's value
     * wins, then the suffix's; if neither has one, the stem's value stays.
     */
    private ScoredAnalysis buildAnalysis(final LexEntry prefixEntry, 
                                         final LexEntry stemEntry, 
                                         final LexEntry suffixEntry, 
                                         final String stem, 
                                         final boolean isNoAn) {
        final ScoredAnalysis analysis = new ScoredAnalysis(stemEntry);
        final Set<ClosedFeat> closedFeatures = analysis.getClosedFeatures();
        for(ClosedFeat feature : closedFeatures) {
            final Byte prefixValue = prefixEntry.getFeatureValue(feature);
            if(prefixValue != null) {
                analysis.putFeature(feature, prefixValue);
            } else {
                final Byte suffixValue = suffixEntry.getFeatureValue(feature);
                if(suffixValue != null) {
                    analysis.putFeature(feature, suffixValue);
                }
            }
        }

        // Surface forms are joined with "+". The diacritic-free copy feeds the spelling-variant
        // check below.
        String diac = 
            LexEntry.joinFeatures("diac", prefixEntry, stemEntry, suffixEntry);
        diac = ArabicNormalizer.normalizeClitics(diac);
        String diacNoDiacritics = ArabicNormalizer.removeDiacritics(diac);

        String bw = 
            LexEntry.joinFeatures("bw", prefixEntry, stemEntry, suffixEntry);
        if(!isNoAn) {
            // If the lexical form, without diacritics, differs from the input's stripped spelling,
            // the match came through normalization or clitic rewriting, and the analysis is marked
            // as a spelling variant.
            if(!diacNoDiacritics.equals(stem)) {
                analysis.putFeature(ClosedFeat.SOURCE, Analyzer.SOURCE_SPVAR);
            }
            analysis.putFeature("stem", stemEntry.getFeature("diac"));
        } else {
            analysis.putFeature("stem", stem);
            final String quotedStem = Matcher.quoteReplacement(stem);
            diac = diac.replaceFirst("NOAN", quotedStem);
            bw = bw.replaceFirst("NOAN", quotedStem);
            analysis.putFeature("lex", 
                                         analysis.getFeature("lex").replaceFirst("NOAN", 
                                                                                 quotedStem));
        }

        analysis.putFeature("stemcat", lexicon.getEntryString(stemEntry));
        analysis.putFeature("gloss", stemEntry.getFeature("gloss"));
        // Affix glosses are added only when the entry has one, so those keys are absent rather
        // than null.
        if(prefixEntry.getFeature("gloss") != null) {
            analysis.putFeature("pregloss", 
                                         prefixEntry.getFeature("gloss"));
        }
        if(suffixEntry.getFeature("gloss") != null) {
            analysis.putFeature("sufgloss", 
                                         suffixEntry.getFeature("gloss"));
        }
        analysis.putFeature("diac", diac);
        analysis.putFeature("bw", bw);

        return analysis;
    }
}
