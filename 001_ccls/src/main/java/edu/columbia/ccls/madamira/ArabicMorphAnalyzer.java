package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.Analyzer;
import edu.columbia.ccls.common.almor.AnalyzerBackoffMode;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.common.almor.ScoredAnalysis;
import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.utils.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Analyzes the words of a sentence marked ARABIC, and caches analyses by surface form up to the
 * configured size. The cache holds private copies, and words never receive the cached objects
 * themselves.
 */
public final class ArabicMorphAnalyzer {
	private AnalyzerBackoffMode backoffMode;
	
	private LanguageOrDialect dialect;
	
	private Analyzer analyzer;
	
	private CacheMap<String, List<ScoredAnalysis>> cache;
	
	/**
	 * A new Arabic Morph analyzer using the specified language/dialect and backoff mode
	 * 
	 * @param dialect   The dialect of language to analyze
	 * @param mode      The backoff mode for the analyzer
	 */
	private ArabicMorphAnalyzer(LanguageOrDialect dialect, AnalyzerBackoffMode mode) {
		this.backoffMode = mode;
		this.dialect = dialect;
		this.analyzer = MadamiraResources.getAlmorIndex(dialect);
		Settings s = Settings.getInstance();
		// The size comes from analyzer.cachesize in madamira.properties. A missing or non-numeric
		// value throws NumberFormatException here.
		Integer cacheSize = Integer.valueOf(s.getProperty("madamira.properties", "analyzer.cachesize"));
		this.cache = new CacheMap<String, List<ScoredAnalysis>>(cacheSize);
	}
	
	/**
	 * Creates a new Arabic Morph Analyzer
	 * 
	 * @param conf The configuration which determines the dialect and analyzer backoff mode
	 */
	public ArabicMorphAnalyzer(MadamiraConfiguration conf) {
		this(parseDialect(conf), parseBackoffMode(conf));
	}
	
	/**
	 * Runs the analyzer on the given sentence.
	 * 
	 * @param sd The sentence to analyze
	 */
	public final void annotate(SentenceData sd) {
		// The dialect and backoff are recorded on the sentence before any word is analyzed,
		// because later language-model steps key their caches on them.
		sd.setDialect(this.dialect);
		sd.setBackoff(this.backoffMode);
		for(int i = 0; i < sd.getWordCount(); i++) {
			if(sd.getWordAt(i).getType() == MADAWordType.ARABIC) {
				String token = sd.getSurfaceForm(i);
				List<ScoredAnalysis> result = null;
				MadaWordData word = sd.getWordAt(i);
				// On a miss the fresh result goes to the word and a copy to the cache. On a hit
				// the word gets a copy. Either way, changing a word's analyses leaves the cache
				// untouched.
				if(!this.cache.containsKey(token)) {
					result = this.analyzer.analyze(token, this.backoffMode);
					this.cache.put(token, copyAnalyses(result));
				} else {
					result = copyAnalyses(this.cache.get(token));
				}
				word.setAnalyses(result);
				// A word with no analyses stops being ARABIC, so later steps treat it like any
				// non-Arabic token.
				if(result.size() <= 0) {
					word.setType(MADAWordType.NO_ANALYSIS);
				}
			}
		}
	}
	
	/**
	 * Copies each analysis, so that cached entries are not shared with the words.
	 * 
	 * @param analyses The analyses to copy
	 * @return         A new list holding copies of the analyses
	 */
	private static List<ScoredAnalysis> copyAnalyses(List<ScoredAnalysis> analyses) {
		List<ScoredAnalysis> output = new ArrayList<ScoredAnalysis>(analyses.size());
		for(ScoredAnalysis analysis: analyses) {
			output.add(new ScoredAnalysis(analysis));
		}
		return output;
	}

	/**
	 * Parses the morph_backoff configuration setting
	 * 
	 * @param conf The configuration
	 * @return     The parsed settings
	 */
	private static AnalyzerBackoffMode parseBackoffMode(MadamiraConfiguration conf) {
		String backoff = "";
		try {
			// A missing section or setting lands in the NullPointerException handler and falls
			// back to NONE. Matching ignores case.
			backoff = conf.getOverallVars().getMorphBackoff().toUpperCase();
		} catch(NullPointerException e) {
			backoff = "NONE";
		}
		if(backoff.equals("NONE")) {
			return AnalyzerBackoffMode.NONE;
		} else if(backoff.equals("NOAN_PROP")) {
			return AnalyzerBackoffMode.NOAN_PROP;
		} else if(backoff.equals("NOAN_ALL")) {
			return AnalyzerBackoffMode.NOAN_ALL;
		} else if(backoff.equals("ADD_PROP")) {
			return AnalyzerBackoffMode.ADD_PROP;
		} else if(backoff.equals("ADD_ALL")) {
			return AnalyzerBackoffMode.ADD_ALL;
		} else {
			// Any other value stops construction.
			throw new RuntimeException("Did not understand configuration specified morph backoff setting");
		}
	}
	
	/**
	 * Parses the morph dialect
	 * 
	 * @param conf The configuration
	 * @return     The parsed settings
	 */
	public static LanguageOrDialect parseDialect(MadamiraConfiguration conf) {
		String dialect = "";
		try {
			// A missing dialect defaults to MSA. Matching ignores case, and only EGY and MSA are
			// accepted.
			dialect = conf.getOverallVars().getDialect().toUpperCase();
		} catch (NullPointerException e) {
			dialect = "MSA";
		}
		if(dialect.equals("EGY")) {
			return LanguageOrDialect.EGY;
		} else if(dialect.equals("MSA")) {
			return LanguageOrDialect.MSA;
		} else {
			throw new RuntimeException("Did not understand configuration specified dialect");
		}
	}
}
