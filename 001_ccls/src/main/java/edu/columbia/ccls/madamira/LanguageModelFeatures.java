/*
 * Produces per-word predictions for a sentence by decoding a lattice of its diacritized forms once
 * for each language-model type of the sentence's dialect, except FEATSET. For every word a feature
 * array is built: the normalized word, then the distinct lexemes or diacritized forms of its
 * analyses. These arrays are cached in a static FeatureCache keyed by model type, dialect, backoff
 * mode and word, and fed into a MappingTable. That table and the type's classifier drive the
 * ViterbiDecoder. The decoded words are stored on the sentence under the type's modeled type,
 * using the dialect and backoff already set on it.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.AnalyzerBackoffMode;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.utils.Lattice;
import edu.columbia.ccls.utils.MappingTable;
import edu.columbia.ccls.utils.ScoredWordList;
import edu.columbia.ccls.utils.Settings;
import edu.columbia.ccls.utils.Switches;
import edu.columbia.ccls.utils.ViterbiDecoder;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LanguageModelFeatures {
	private static Switches sharedHelper = new Switches();
	
	/** For reducing the number of calls to the language models*/
	private static FeatureCache featureCache = new FeatureCache();
	
	public static void computeFeatures(SentenceData sd) {
		// An empty sentence returns before any lattice is built, so no predictions are set on it.
		if(sd.getWordCount() == 0) {
			return;
		}
		for(LMModeledType type: MadamiraResources.getLmTypes(sd.getDialect())) {
			if(type != LMModeledType.FEATSET) {
				MappingTable mapping = new MappingTable();
				for(int i = 0; i < sd.getWordCount(); i++) {
					LanguageOrDialect dialect = sd.getDialect();
					String word = sd.getWordAt(i).getNormalizedWord();
					AnalyzerBackoffMode backoff = sd.getBackoff();
					String[] features;
					// A hit returns the very array stored earlier, shared by all sentences
					// containing the word; contains is checked first, so lookup's empty-array
					// fallback is not reached here.
					if(featureCache.contains(type, dialect, backoff, word)) {
						features = featureCache.lookup(type, dialect, backoff, word);
					} else {
						Map<String, Boolean> characteristics = null;
						// Only LEXEME and DIAC collect anything; any other type leaves
						// characteristics null.
						switch (type) {
							case LEXEME: characteristics = collectLexemes(sd, i); break;
							case DIAC: characteristics = collectDiacritics(sd, i); break;
						}
						if(characteristics != null) {
							// The word always sits at index 0, followed by the distinct keys in
							// HashMap order; for example, three analyses sharing two lexemes give
							// an array of length 3.
							features = new String[characteristics.keySet().size() + 1];
							features[0] = word;
							int j = 1;
							for(String key: characteristics.keySet()) {
								features[j] = key;
								j += 1;
							}
						} else {
							// For other types the array holds only the word, and because store and
							// contains ignore those types it is rebuilt on every call.
							features = new String[1];
							features[0] = word;
						}
						featureCache.store(type, dialect, backoff, word, features);
					}
					mapping.addMapping(
							features, 
							MadamiraResources.getLmClassifier(dialect, type)
					);
				}
				
				// The lattice and decoder use the same mapping and the same classifier that the
				// word arrays were added with.
				List<String> diacForms = sd.getDiacritizedForms();
				Lattice lattice = new Lattice(diacForms, mapping);
				ViterbiDecoder viterbi = new ViterbiDecoder(
						lattice,
						MadamiraResources.getLmClassifier(
								sd.getDialect(), 
								type),
						mapping
				);
				ScoredWordList predictions = viterbi.getResult();
				sd.setPredictions(type.toModeledType(), predictions.getWords());
			}
		}
	}
	
	/**
	 * Collects the distinct lexemes of the word's analyses, or the word itself if it is not Arabic.
	 * 
	 * @param sd       The sentence
	 * @param position The index of the word in the sentence
	 * @return         The set of lexemes as map keys
	 */
	private static Map<String, Boolean> collectLexemes(SentenceData sd, int position) {
		// Only the keys matter, so duplicate lexemes collapse to one; a non-ARABIC word, including
		// one marked NO_ANALYSIS, contributes its normalized word instead.
		Map<String, Boolean> count = new HashMap<String, Boolean>();
		MadaWordData word = sd.getWordAt(position);
		if(word.getType() != MADAWordType.ARABIC) {
			count.put(word.getNormalizedWord(), true);
		} else {
			for(int j = 0; j < word.getAnalysisCount(); j++) {
				// Suffix markers are stripped and digits normalized before the lexeme becomes a
				// key, so lexemes that are equal after this count once.
				String lex = ArabicNormalizer.stripSuffixMarkers(word.getAnalysis(j).getFeature("lex"));
				count.put(ArabicNormalizer.normalizeDigits(lex), true);
			}
		}
		return count;
	}
	
	/**
	 * Collects the distinct diacritized forms of the word's analyses, or the word itself if it is not Arabic.
	 * 
	 * @param sd       The sentence
	 * @param position The index of the word in the sentence
	 * @return         The set of diacritized forms as map keys
	 */
	private static Map<String, Boolean> collectDiacritics(SentenceData sd, int position) {
		Map<String, Boolean> count = new HashMap<String, Boolean>();
		MadaWordData word = sd.getWordAt(position);
		if(word.getType() != MADAWordType.ARABIC) {
			count.put(word.getNormalizedWord(), true);
		} else {
			int size = word.getAnalysisCount();
			for(int j = 0; j < size; j++) {
				String diac = word.getAnalysis(j).getFeature("diac");
				// Normalized before use as a key, so forms that become equal after normalization
				// count once.
				diac = ArabicNormalizer.normalizeDigits(diac);
				count.put(diac, true);
			}
		}
		return count;
	}

	/**
	 * Holds one table per type: dialect, then backoff mode, then a size-bounded CacheMap from
	 * normalized word to feature array.
	 */
	static final class FeatureCache {
		private Map<LanguageOrDialect, Map<AnalyzerBackoffMode, CacheMap<String, String[]>>> lexemeCache;
		private Map<LanguageOrDialect, Map<AnalyzerBackoffMode, CacheMap<String, String[]>>> diacCache;
		
		/**
		 * Instance field initializers run before the constructor body, so cacheSize is already set
		 * when the constructor calls initCache.
		 */
		private int cacheSize = Integer.valueOf(Settings.getInstance().getProperty("madamira.properties", "model.lm.cachesize"));
		
		public FeatureCache() {
			int dialectCount = LanguageOrDialect.values().length;
			int backoffCount = AnalyzerBackoffMode.values().length;
			this.lexemeCache = new HashMap<LanguageOrDialect, Map<AnalyzerBackoffMode, CacheMap<String, String[]>>>(dialectCount);
			this.diacCache = new HashMap<LanguageOrDialect, Map<AnalyzerBackoffMode, CacheMap<String, String[]>>>(dialectCount);
			for(LanguageOrDialect dialect: LanguageOrDialect.values()) {
				this.lexemeCache.put(
						dialect, 
						new HashMap<AnalyzerBackoffMode, CacheMap<String, String[]>>(backoffCount)
				);
				this.diacCache.put(
						dialect, 
						new HashMap<AnalyzerBackoffMode, CacheMap<String, String[]>>(backoffCount)
				);
				// Only the NONE backoff caches are created here; caches for other backoff modes
				// are made on their first store.
				initCache(LMModeledType.LEXEME, dialect, AnalyzerBackoffMode.NONE);
				initCache(LMModeledType.DIAC, dialect, AnalyzerBackoffMode.NONE);
			}
		}
		
		/**
		 * Creates an empty cache for the given model type, dialect and backoff mode.
		 */
		private void initCache(LMModeledType type, LanguageOrDialect dialect, AnalyzerBackoffMode backoff) {
			switch(type) {
				case LEXEME:
					this.lexemeCache
						.get(dialect)
						.put(
								backoff, 
								new CacheMap<String, String[]>(this.cacheSize)
						);
					break;
				case DIAC:
					this.diacCache
						.get(dialect)
						.put(
								backoff, 
								new CacheMap<String, String[]>(this.cacheSize)
						);
			}
		}

		/**
		 * Types other than LEXEME and DIAC match no case and are silently not stored.
		 */
		public final void store(LMModeledType type, LanguageOrDialect dialect, AnalyzerBackoffMode backoff, String key, String[] features) {
			switch(type) {
				case LEXEME:
					if(this.lexemeCache.get(dialect).get(backoff) == null) {
						initCache(type, dialect, backoff);
					}
					this.lexemeCache
						.get(dialect)
						.get(backoff)
						.put(key, features);
					break;
				case DIAC:
					if(this.diacCache.get(dialect).get(backoff) == null) {
						initCache(type, dialect, backoff);
					}
					this.diacCache
						.get(dialect)
						.get(backoff)
						.put(key, features);
					break;
			}
		}
		
		/**
		 * Returns an empty array if the backoff cache has not been created yet; a key missing from
		 * an existing cache yields null instead, so callers check contains first.
		 */
		public final String[] lookup(LMModeledType type, LanguageOrDialect dialect, AnalyzerBackoffMode backoff, String key) {
			try {
				switch(type) {
					case LEXEME:
						return lexemeCache
								.get(dialect)
								.get(backoff)
								.get(key);
					case DIAC:
						return diacCache
								.get(dialect)
								.get(backoff)
								.get(key);
				}
			} catch(NullPointerException e) {
				return new String[0];
			}
			return new String[0];
		}
		
		/**
		 * Also false when the backoff cache does not exist yet, which is how modes that are
		 * created lazily report a miss; any other type is always false.
		 */
		public final boolean contains(LMModeledType type, LanguageOrDialect dialect, AnalyzerBackoffMode backoff, String key) {
			boolean counts = true;
			switch(type) {
				case LEXEME:
					counts = 
						counts && 
						this.lexemeCache.get(dialect).get(backoff) != null &&
						this.lexemeCache.get(dialect).get(backoff).containsKey(key);
					break;
				case DIAC:
					counts = 
						counts && 
						this.diacCache.get(dialect).get(backoff) != null &&
						this.diacCache.get(dialect).get(backoff).containsKey(key);
					break;
				default:
					counts = false;
			}
			return counts;
		}
	}
}
