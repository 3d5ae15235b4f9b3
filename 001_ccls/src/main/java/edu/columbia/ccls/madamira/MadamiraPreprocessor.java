package edu.columbia.ccls.madamira;

import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.ReqVariable;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.ArabicSentence;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * Used for Preprocessing the input sentences based on the configuration files.
 * 
 */
public abstract class MadamiraPreprocessor {
	private static Logger logger = Logger.getLogger(MadamiraPreprocessor.class.getSimpleName());

	private static final Pattern LATIN_LETTER_PATTERN = Pattern.compile("[A-Za-z]");
	private static final Pattern SPECIAL_CHARS_PATTERN = Pattern.compile("^[\\{\\}\\>\\<\\|\\&\\$\\'\\`\\~\\*]$");

	/**
	 * OFFSET selects word-by-word processing, and PREPROCESSED adds script splitting and
	 * punctuation separation. With neither requested, separatePunct has no effect.
	 */
	public static SentenceData preprocess(MadamiraConfiguration configuration, String input) {
		if (hasRequestedOutput(configuration, "PREPROCESSED")) {
			if (hasRequestedOutput(configuration, "OFFSET")) {
				return preprocessWords(input, configuration.getPreprocessing().isSeparatePunct(),
						configuration.getPreprocessing().isSentenceIds(),
						configuration.getPreprocessing().getInputEncoding(), true);
			} else {
				return preprocessUtf8(input, configuration.getPreprocessing().isSeparatePunct(),
						configuration.getPreprocessing().isSentenceIds(),
						configuration.getPreprocessing().getInputEncoding());
			}
		} else if (hasRequestedOutput(configuration, "OFFSET")) {
			return preprocessWords(input, configuration.getPreprocessing().isSeparatePunct(),
					configuration.getPreprocessing().isSentenceIds(), configuration.getPreprocessing().getInputEncoding(),
					false);
		} else {
			configuration.getPreprocessing().isSeparatePunct();
			return preprocessArabic(input, configuration.getPreprocessing().isSentenceIds(), configuration.getPreprocessing()
					.getInputEncoding());
		}
	}

	/**
	 * Preprocesses each word of the sentence separately and records the offset
	 * of each word in the sentence. When preprocessed is set, each word goes
	 * through the full preprocessing (including punctuation separation),
	 * otherwise only through the Arabic word preprocessing.
	 */
	private static SentenceData preprocessWords(String sentence, boolean separatePunct, boolean sentenceIds,
			String inputEncoding, boolean preprocessed) {
		String sentId = "";
		StringTokenizer tokenizer = new StringTokenizer(sentence);
		List<SentenceData> arabicChunks = new ArrayList<SentenceData>();
		int sentIdLen = 0;
		int fromIndex = 0;
		int startOffset = 0;
		boolean firstTime = true;
		if (sentenceIds && tokenizer.hasMoreTokens()) {
			sentId = tokenizer.nextToken();
			sentIdLen = sentId.length();
			fromIndex = sentIdLen;
		}

		// before preprocessing each word, the word offset must be relative to
		// the current word and not
		// all preceding words including sentence id and space
		while (tokenizer.hasMoreTokens()) {
			String word = tokenizer.nextToken();
			// Offsets are relative to the first word, not to the start of the input. With sentence
			// IDs on and "s1 ab cd", fromIndex starts at 2. "ab" is found at 3 and becomes the
			// base (startOffset 3, offset 0). "cd" is then found at 6 and gets offset 6-3=3.
			int offset = sentence.indexOf(word, fromIndex) - startOffset;
			if (firstTime) {
				// on first word subtract out the sentence id length
				startOffset = offset;
				offset = 0;
				firstTime = false;
			}
			// A word that cannot be found is only logged, and its negative offset is still stored.
			if (offset < 0) {
				logger.error("Error: word " + word + " not found in input sentence " + sentence
						+ " during preprocessing. Parameters found are offset:" + offset + " fromIndex:" + fromIndex
						+ " sentIdLen:" + sentIdLen + " startOffset:" + startOffset);
			}
			SentenceData madaSent;
			if (preprocessed) {
				// The sentence id is already removed, so per-word calls run with sentenceIds
				// false.
				madaSent = preprocessUtf8(word, separatePunct, false, inputEncoding);
			} else {
				// separate puncts is not applied in word level processing
				madaSent = preprocessArabic(word, false, inputEncoding);
			}
			// Every token produced from one input word, for example after punctuation is split
			// off, gets that word's offset.
			applyOffset(madaSent, offset);
			arabicChunks.add(madaSent);
			// The next search starts at the base plus the relative offset plus the word
			// length, so after "cd" in the example above it is 3+3+2=8.
			fromIndex = startOffset + offset + word.length();
		}
		List sentenceToks = new ArrayList();
		for (SentenceData sent : arabicChunks) {
			sentenceToks.addAll(sent.getSentence().toStringList());
		}
		SentenceData combinedSentence = new SentenceData(new ArabicSentence(sentenceToks));

		// need to transfer over the sentence word objects to the combined
		// sentence
		List<MadaWordData> wordData = new ArrayList<MadaWordData>();
		for (SentenceData arabicChunk : arabicChunks) {
			List<MadaWordData> words = arabicChunk.getWordData();
			for (MadaWordData word : words) {
				wordData.add(word);
			}
		}

		combinedSentence.setSentenceId(sentId);

		// The combined SentenceData is built from tokens alone, so type, normalized form and
		// offset are copied across by position. This holds only while wordData lists words in the
		// same order as sentenceToks.
		for (int i = 0; i < wordData.size(); i++) {
			MadaWordData origData = wordData.get(i);
			combinedSentence.getWordData().get(i).setType(origData.getType());
			combinedSentence.getWordData().get(i).setNormalizedWord(origData.getNormalizedWord());
			combinedSentence.getWordData().get(i).setOffset(origData.getOffset());
		}

		return combinedSentence;
	}

	/**
	 * Takes a sentence in Madamira input format (a single word is fine) and
	 * returns a SentenceData in Madamira Arabic output format.
	 */
	private static SentenceData preprocessArabic(String sentence, boolean sentenceIds, String inputEncoding) {
		String sentId = null;
		boolean isUtf8 = false;
		Transliteration transLiteration = Transliteration.BW;
		// Only "UTF8", "SafeBW" and "Buckwalter" are accepted. Anything else, null included,
		// throws IllegalArgumentException.
		if ("UTF8".equals(inputEncoding)) {
			transLiteration = Transliteration.Unicode;
			isUtf8 = true;
		} else if ("SafeBW".equals(inputEncoding)) {
			transLiteration = Transliteration.SafeBW;
		} else if (!"Buckwalter".equals(inputEncoding)) {
			throw new IllegalArgumentException("Input encoding must be one of: UTF8, SafeBW or Buckwalter");
		}

		StringTokenizer tokenizer = new StringTokenizer(sentence);
		List<String> sentenceWords = new ArrayList<String>(tokenizer.countTokens());
		List<MADAWordType> wordTypes = new ArrayList<MADAWordType>(tokenizer.countTokens());
		// sentId stays null when sentence IDs are off, and becomes empty when they are on but
		// there are no tokens.
		if (sentenceIds && tokenizer.hasMoreTokens()) {
			sentId = tokenizer.nextToken();
		} else if (sentenceIds) {
			sentId = "";
		}
		while (tokenizer.hasMoreTokens()) {
			String word = tokenizer.nextToken();
			MADAWordType wordType;
			// Only UTF8 input is checked for Latin letters, since Buckwalter and SafeBW write
			// Arabic with them. One Latin letter anywhere makes the whole token NON_ARABIC and
			// untransliterated.
			if (isUtf8 && LATIN_LETTER_PATTERN.matcher(word).find()) {
				wordType = MADAWordType.NON_ARABIC;
			} else {
				wordType = MADAWordType.ARABIC;
			}
			if (wordType == MADAWordType.NON_ARABIC) {
				sentenceWords.add(word);
				wordTypes.add(wordType);
			} else {
				// skip over UTF8 chars so would not be transliterated to their
				// Bw
				if (isUtf8 && SPECIAL_CHARS_PATTERN.matcher(word).matches()) {
					sentenceWords.add(word);
					wordTypes.add(MADAWordType.NON_ARABIC);
				} else {
					switch (transLiteration) {
					case Unicode:
						sentenceWords.add(ArabicNormalizer.unicodeToBuckwalter(word));
						break;
					case SafeBW:
						sentenceWords.add(ArabicNormalizer.toVariantBuckwalter(word));
						break;
					case BW:
						sentenceWords.add(word);
						break;
					default:
						break;
					}
					wordTypes.add(MADAWordType.ARABIC);
				}
			}
		}
		
		ArabicSentence arabicSentence = new ArabicSentence(sentenceWords);
		SentenceData sentence1 = new SentenceData(arabicSentence);
		for(int i = 0; i<arabicSentence.wordCount(); i++){
			sentence1.getWordAt(i).setType(wordTypes.get(i));
			if(wordTypes.get(i)==MADAWordType.ARABIC) {
				sentence1.getWordAt(i).setNormalizedWord(ArabicNormalizer.normalizeCommon(arabicSentence.getWord(i).toString()));
			} else {
				sentence1.getWordAt(i).setNormalizedWord(arabicSentence.getWord(i).toString());
			}
		}
		if(sentenceIds){
			sentence1.setSentenceId(sentId);
		}
		return sentence1;
	}

	private static void applyOffset(SentenceData data, int offset) {
		List<MadaWordData> wordDatas = data.getWordData();
		for (MadaWordData wordData : wordDatas) {
			wordData.setOffset(offset);
		}
	}

	/**
	 * Takes an input sentence along with configuration info and preprocesses
	 * it for further morphological analysis.
	 * <p>
	 * If the input encoding is UTF8, words are first split at transitions
	 * between Arabic and non-Arabic characters. Punctuation and numbers are
	 * separated out when separatePunct is set.
	 * 
	 * @return the sentence after Tokenization and Separation
	 */
	private static SentenceData preprocessUtf8(String sentence, boolean separatePunct, boolean sentenceIds,
			String inputEncoding) {
		String tokenizedUtf8Sent = null;
		if (!"UTF8".equals(inputEncoding)) {
			tokenizedUtf8Sent = sentence;
		} else {
			// split words at transitions between Arabic and non-Arabic
			// characters
			StringTokenizer tokenizer = new StringTokenizer(sentence);
			StringBuilder romanFilteredInput = new StringBuilder();
			// Only the first token is taken as the sentence id, and it is copied unsplit.
			boolean isSentenceIdToken = sentenceIds;
			while (tokenizer.hasMoreTokens()) {
				String word = tokenizer.nextToken();
				if (isSentenceIdToken) {
					romanFilteredInput.append(word + " ");
					isSentenceIdToken = false;
				} else {
					// split on transition from Roman to Arabic
					boolean inArabic = false;
					// StringTokenizer never yields an empty token, so charAt(0) is in range.
					// Starting in the state of the first character means no empty piece is emitted
					// before it.
					if (ArabicNormalizer.isArabicChar(word.charAt(0))) {
						inArabic = true;
					}
					// deal with the English char word state
					StringBuilder wordChars = new StringBuilder();
					for (int i = 0; i < word.length(); i++) {
						if (!ArabicNormalizer.isArabicChar(word.charAt(i))) {
							// if it is English but last word was Arabic then
							// close that word and start English
							if (inArabic) {
								romanFilteredInput.append(wordChars.toString() + " ");
								inArabic = false;
								wordChars = new StringBuilder();
							}
							wordChars.append(word.charAt(i));
						} else {
							// for Arabic word whether starting or continuing
							if (!inArabic) {
								// close the previous Roman word
								romanFilteredInput.append(wordChars.toString() + " ");

								inArabic = true;
								wordChars = new StringBuilder();
							}
							// keep accumulating the Arabic chars
							wordChars.append(word.charAt(i));
						}
					}
					// added Eng or Arabic word to the final string (could also
					// be Empty string which is allowed)
					romanFilteredInput.append(wordChars + " ");
				}
			}
			// Extra and trailing spaces are harmless because the text is tokenized again below.
			tokenizedUtf8Sent = romanFilteredInput.toString();
		}
		String sentId = null;
		boolean isUtf8 = false;
		Transliteration transLiteration = Transliteration.BW;
		if ("UTF8".equals(inputEncoding)) {
			transLiteration = Transliteration.Unicode;
			isUtf8 = true;
		} else if ("SafeBW".equals(inputEncoding)) {
			transLiteration = Transliteration.SafeBW;
		} else if (!"Buckwalter".equals(inputEncoding)) {
			throw new IllegalArgumentException("Input encoding must be one of: UTF8, SafeBW or Buckwalter");
		}

		StringTokenizer tokenizer;
		if (isUtf8) {
			tokenizer = new StringTokenizer(ArabicNormalizer.applyCleaningMap(tokenizedUtf8Sent));
		} else {
			tokenizer = new StringTokenizer(tokenizedUtf8Sent);
		}

		List<String> sentenceWords = new ArrayList<String>(tokenizer.countTokens());
		List<MADAWordType> wordTypes = new ArrayList<MADAWordType>(tokenizer.countTokens());
		if (sentenceIds && tokenizer.hasMoreTokens()) {
			sentId = tokenizer.nextToken();
		} else if (sentenceIds) {
			sentId = "";
		}
		while (tokenizer.hasMoreTokens()) {
			String word = tokenizer.nextToken();
			MADAWordType wordType;
			if (isUtf8 && LATIN_LETTER_PATTERN.matcher(word).find()) {
				wordType = MADAWordType.NON_ARABIC;
			} else {
				wordType = MADAWordType.ARABIC;
			}
			// The type is decided before this call. For non-UTF8 input it is always ARABIC.
			if (!isUtf8) {
				word = ArabicNormalizer.removeUnderscores(word);
			}
			if (wordType == MADAWordType.NON_ARABIC) {
				sentenceWords.add(word);
				wordTypes.add(wordType);
			} else {
				if (separatePunct) {
					List<String> separatedWords;
					// split off punctuation and numbers
					if (transLiteration == Transliteration.BW) {
						// Only plain Buckwalter passes true. UTF8 words are separated in their
						// original script, before conversion.
						separatedWords = ArabicNormalizer.splitWords(word, true);
					} else {
						separatedWords = ArabicNormalizer.splitWords(word, false);
					}

					for (String wordToMap : separatedWords) {
						// skip over UTF8 chars so would not be transliterated
						// to their Bw
						if (isUtf8 && SPECIAL_CHARS_PATTERN.matcher(wordToMap).matches()) {
							sentenceWords.add(wordToMap);
							wordTypes.add(MADAWordType.NON_ARABIC);
						} else {
							switch (transLiteration) {
							case Unicode:
								wordToMap = ArabicNormalizer.unicodeToBuckwalter(wordToMap);
								break;
							case SafeBW:
								wordToMap = ArabicNormalizer.toVariantBuckwalter(wordToMap);
								break;
							case BW:
							default:
								break;
							}
							// An empty cleaned piece is dropped. A piece holding several
							// space-separated words becomes one ARABIC entry per word.
							String normalizedWordToMap = ArabicNormalizer.normalizeWords(wordToMap);
							if (normalizedWordToMap.length() != 0) {
								String[] sepWords = normalizedWordToMap.trim().split("\\s+");
								for (int j = 0; j < sepWords.length; j++) {
									sentenceWords.add(sepWords[j]);
									wordTypes.add(MADAWordType.ARABIC);
								}
							}
						}
					}
				} else {
					// skip over UTF8 chars so would not be transliterated to
					// their Bw
					if (isUtf8 && SPECIAL_CHARS_PATTERN.matcher(word).matches()) {
						sentenceWords.add(word);
						wordTypes.add(MADAWordType.NON_ARABIC);
					} else {
						switch (transLiteration) {
						case Unicode:
							word = ArabicNormalizer.unicodeToBuckwalter(word);
							break;
						case SafeBW:
							word = ArabicNormalizer.toVariantBuckwalter(word);
							break;
						case BW:
							break;
						default:
							break;
						}

						String normalizedWord = ArabicNormalizer.normalizeWords(word);
						// An empty cleaned word is dropped with no type added. A non-empty one
						// stays a single entry and is not split on whitespace.
						if (normalizedWord.length() != 0) {
							sentenceWords.add(normalizedWord);
							wordTypes.add(MADAWordType.ARABIC);
						}
					}
				}
			}
		}
		
		// sentenceWords and wordTypes are filled in pairs, so index i of one matches index i of
		// the other. Any branch that adds a word must add exactly one type.
		ArabicSentence arabicSentence = new ArabicSentence(sentenceWords);
		SentenceData sentence1 = new SentenceData(arabicSentence);
		for(int i = 0; i<arabicSentence.wordCount(); i++){
			sentence1.getWordAt(i).setType(wordTypes.get(i));
			if(wordTypes.get(i)==MADAWordType.ARABIC) {
				sentence1.getWordAt(i).setNormalizedWord(ArabicNormalizer.normalizeCommon(arabicSentence.getWord(i).toString()));
			} else {
				sentence1.getWordAt(i).setNormalizedWord(arabicSentence.getWord(i).toString());
			}
		}
		if(sentenceIds){
			sentence1.setSentenceId(sentId);
		}
		return sentence1;
	}

	/**
	 * True only when some ReqVariable has exactly this name and a true value. An empty list gives
	 * false.
	 */
	private static boolean hasRequestedOutput(MadamiraConfiguration configuration, String identifier) {
		List<ReqVariable> reqVariables = configuration.getRequestedOutput().getReqVariable();
		for (ReqVariable reqVariable : reqVariables) {
			if (identifier.equals(reqVariable.getName()) && reqVariable.isValue()) {
				return true;
			}
		}
		return false;
	}

}
