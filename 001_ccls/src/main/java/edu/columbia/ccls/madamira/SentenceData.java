/*
 * Holds everything known about one analyzed sentence: the sentence itself, one MadaWordData per
 * word aligned by index, an ID, base-phrase chunk and named-entity spans, and the dialect and
 * backoff mode. Callers fill the per-word entries through setPredictions or through the live list
 * from getWordData, then call buildWords to turn each entry into a configuration Word. buildWords
 * reads the static request flags on TaskSet.REQUEST to pick which features to emit, and the
 * tokenization schemes in the configuration to pick which segmentations to copy. equals, hashCode
 * and toString all cover the same seven fields.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.AnalyzerBackoffMode;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.common.almor.ScoredAnalysis;
import edu.columbia.ccls.madamira.configuration.Analysis;
import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.MorphFeatureSet;
import edu.columbia.ccls.madamira.configuration.MorphFeatureSetRef;
import edu.columbia.ccls.madamira.configuration.Scheme;
import edu.columbia.ccls.madamira.configuration.Tok;
import edu.columbia.ccls.madamira.configuration.Tokenized;
import edu.columbia.ccls.madamira.configuration.Word;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.ArabicSentence;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Wraps all data for a sentence analyzed by MADAMIRA
 */
public final class SentenceData {
    /**
     * Source of the surface text for each word index; null when built with the no-argument
     * constructor, and getSurfaceForm dereferences it without a check.
     */
    private ArabicSentence sentence;
    /**
     * Entry i belongs to word i of the sentence, and buildWords depends on this when it pairs
     * getSurfaceForm(i) with wordData.get(i).
     */
    private List<MadaWordData> wordData;
    /**
     * Stays null until setSentenceId is called.
     */
    private String sentenceId;
    /**
     * Starts as an empty list, but the setter may replace it with any list or null, and equals and
     * hashCode handle the null case.
     */
    private List<TokenSpan> basePhraseChunks;
    private List<TokenSpan> namedEntities;
    private LanguageOrDialect dialect;
    /**
     * Not assigned by the constructor, so it starts as null until setBackoff is called.
     */
    private AnalyzerBackoffMode backoff;

    /**
     * Initializes a new set of sentence data without any associated text
     */
    public SentenceData() {
        // Passing null gives an object with an empty word list, so getWordCount is 0 and
        // buildWords returns an empty list.
        this(null);
    }

    /**
     * Initializes a new set of sentence data for the given sentence
     */
    public SentenceData(final ArabicSentence sentence) {
        this.sentence = sentence;
        if ( sentence != null ) {
            // Presized to the word count, because exactly that many entries are added next.
            wordData = new ArrayList<MadaWordData>(sentence.wordCount());
            // Adds one blank MadaWordData per word so that getWordAt(i) and setPredictions work
            // right away; for example, a five-word sentence gets five blank entries.
            for(int i = 0; i < sentence.wordCount(); i++) {
                wordData.add(new MadaWordData());
            }
        } else {
            // Without a sentence there are no words, so the list starts empty.
            wordData = new ArrayList<MadaWordData>();
        }
        // Both the ID and the dialect are set to null explicitly, while backoff keeps its default
        // null.
        sentenceId = null;
        basePhraseChunks = new ArrayList<TokenSpan>();
        namedEntities = new ArrayList<TokenSpan>();
        dialect = null;
    }

    /**
     * Returns the number of words in the sentence
     */
    public final int getWordCount() {
        // Counts the word-data entries rather than the sentence's words; the two counts match
        // after construction, but adding to or removing from the list returned by getWordData
        // changes this count.
        return wordData.size();
    }

    /**
     * Returns the raw form of the word at the specified index
     */
    public final String getSurfaceForm(final int index) {
        // Reads from the sentence, not the word data, so it throws NullPointerException when no
        // sentence was given.
        return sentence.getWord(index).toString();
    }

    /**
     * Returns the form stored in the word data of the word at the specified index
     */
    public final String getDiacritizedForm(final int index) {
        // Comes from the word data's getNormalizedWord, so it reflects whatever analysis stored
        // there rather than the raw sentence text.
        return wordData.get(index).getNormalizedWord();
    }

    /**
     * Returns a list of the forms stored in the word data of each word
     */
    public final List<String> getDiacritizedForms() {
        // Builds a new list in word order, so changing it has no effect on the word data.
        final List<String> diacritizedForms = new ArrayList<String>(this.getWordCount());
        for(int i = 0; i < this.getWordCount(); i++) {
            diacritizedForms.add(this.getDiacritizedForm(i));
        }
        return diacritizedForms;
    }


    /**
     * Returns the ID label for this sentence
     */
    public final String getSentenceId() {
        return sentenceId;
    }

    /**
     * Sets the ID label for this sentence
     */
    public final void setSentenceId(final String sentenceId) {
        this.sentenceId = sentenceId;
    }

    /**
     * Returns the list of MadaWordData instances, one for each word in the sentence
     */
    public final List<MadaWordData> getWordData() {
        // Returns the internal list itself, not a copy, so changes made through it change this
        // sentence and its equals and hashCode results.
        return wordData;
    }

    /**
     * Returns the WordData for the word at the given index
     */
    public final MadaWordData getWordAt(final int index) {
        return wordData.get(index);
    }

    /**
     * Returns the ArabicSentence instance associated with the input
     */
    public final ArabicSentence getSentence() {
        return sentence;
    }

    /**
     * Returns a list of all the named entities found in the sentence,
     * as a series of token spans
     */
    public final List<TokenSpan> getNamedEntities() {
        // Returns the stored list itself, so callers can add spans to it in place.
        return namedEntities;
    }

    /**
     * Sets the named entities for this sentence
     */
    public final void setNamedEntities(final List<TokenSpan> namedEntities) {
        // Stores the given reference as is, so later changes the caller makes to that list show up
        // here.
        this.namedEntities = namedEntities;
    }

    /**
     * Returns a list of basephrase chunks,
     * returned as a series of token spans
     */
    public final List<TokenSpan> getBasePhraseChunks() {
        return basePhraseChunks;
    }

    /**
     * Sets the list of basephrase chunks for this sentence
     */
    public final void setBasePhraseChunks(final List<TokenSpan> basePhraseChunks) {
        this.basePhraseChunks = basePhraseChunks;
    }

    /**
     * Returns the dialect of this sentence
     */
    public final LanguageOrDialect getDialect() {
        return dialect;
    }

    /**
     * Sets the dialect of this sentence
     */
    public final void setDialect(final LanguageOrDialect dialect) {
        this.dialect = dialect;
    }

    /**
     * Returns the MADAMIRA analyzer backoff mode applied to the sentence
     */
    public final AnalyzerBackoffMode getBackoff() {
        return backoff;
    }

    /**
     * Sets the MADAMIRA analyzer backoff mode for the sentence
     */
    public final void setBackoff(final AnalyzerBackoffMode backoff) {
        this.backoff = backoff;
    }

    /**
     * Sets the predicted values for all of the words and given feature type,
     * where input is given as an list of String values corresponding to
     * each word's predicted value
     *
     * @param featureType an instance of a ModeledType type (e.g. LMModeledType)
     * @param predictions the list of predictions, as strings,
     *                    indexed by the position of their associated word in the sentence
     */
    public final void setPredictions(final ModeledType featureType,
                                     final List<String> predictions) {
        // Fails before any word is touched, so a list of the wrong size leaves every word's
        // predictions unchanged; for example, a four-word sentence given three predictions throws.
        if( predictions.size() != wordData.size() ) {
            throw new IllegalArgumentException("Size of " +
                    "list of predictions to set must equal sentence length");
        }
        for(int i = 0; i < wordData.size(); i++) {
            // Prediction i goes to word i, for the single feature type passed in.
            wordData.get(i).setPrediction(featureType, predictions.get(i));
        }
    }

    /**
     * Ignores the given list of predictions
     */
    public final void ignorePredictions(final List<String> memmPredictions) {

    }

    /**
     * Matches a lemma made of a body with no underscore followed by an underscore and digits at
     * the end; for example, "abc_12" gives group 1 "abc" and group 2 "_12", while "ab_c_1" does
     * not match because the body may not contain an underscore.
     */
    private static final Pattern lemmaPattern =
            Pattern.compile("^([^_]+)(_\\d+)$");

    /**
     * Builds a new list of edu.columbia.ccls.madamira.configuration.Word
     * instances from this sentence data
     *
     * @param configuration   the configuration instance used to interpret
     *                        how much (if any) token and tokenization information will be returned
     * @param taskSet         the MADAMIRA task to be run (see TaskSet instance)
     * @param allAnalyses     if true then all ambiguous analyses for each word will be included,
     *                        otherwise only the first analysis is returned
     * @param transliteration specifies the transliteration format to use for writing
     *                        Arabic in the returned words
     */
    public final List<Word> buildWords(final MadamiraConfiguration configuration,
                                       final TaskSet taskSet,
                                       final boolean allAnalyses,
                                       final Transliteration transliteration) {
        // One Word per word-data entry, in the same order.
        final List<Word> words = new ArrayList<Word>(wordData.size());
        // Defaults to false when the configuration has no overall variables; when true, the
        // analyses below leave out rank and score.
        boolean analyzeOnly = false;
        if (configuration.getOverallVars() != null) {
            analyzeOnly = configuration.getOverallVars().isAnalyzeOnly();
        }
        for(int i = 0; i < wordData.size(); i++) {
            final MadaWordData wordInfo = wordData.get(i);
            final Word word = new Word();
            // The word ID is the zero-based position in the sentence.
            word.setId(BigInteger.valueOf(i));
            // Read before transliteration, so the length set below counts the characters of the
            // raw form, not the converted one.
            String writtenForm = getSurfaceForm(i);
            final MADAWordType wordType = wordInfo.getType();

            // These flags come from the static TaskSet.REQUEST values, not from the taskSet
            // argument, so they reflect whatever last set those statics.
            if( TaskSet.REQUEST.LENGTH.requested ) {
                word.setLength(BigInteger.valueOf(writtenForm.length()));
            }
            if( TaskSet.REQUEST.OFFSET.requested ) {
                word.setOffset(
                        BigInteger.valueOf(wordInfo.getOffset()));
            }
            if( TaskSet.REQUEST.TYPE.requested ) {
                word.setType(wordInfo.getType().toString());
            }

            // Words typed NON_ARABIC keep their raw form under every transliteration, and any
            // transliteration other than Unicode or SafeBW also keeps the raw form.
            if ( transliteration == Transliteration.Unicode &&
                    wordType != MADAWordType.NON_ARABIC ) {
                writtenForm = ArabicNormalizer.buckwalterToUnicode(writtenForm);
            } else if ( transliteration == Transliteration.SafeBW &&
                    wordType != MADAWordType.NON_ARABIC ) {
                writtenForm = ArabicNormalizer.toStandardBuckwalter(writtenForm);
            }

            word.setWord(writtenForm);

            // With no requests at all, the word gets no SVM prediction set and no analyses, only
            // its ID, form and optional tokenizations.
            if( TaskSet.hasRequests() ) {
                // Without allAnalyses at most the first analysis is written: seven analyses give
                // 1, and zero analyses give 0; with allAnalyses, seven analyses give 7.
                int analysesCount = Math.min(1, wordInfo.getAnalysisCount());
                if ( allAnalyses ) {
                    analysesCount = wordInfo.getAnalysisCount();
                }

                // Holds the word-level model predictions, kept apart from the per-analysis feature
                // sets built further down.
                final MorphFeatureSetRef svmContainer = new MorphFeatureSetRef();
                final MorphFeatureSet svmPredictions = new MorphFeatureSet();

                // Closed-class features are keyed by CogentModeledType, and open-class ones by
                // LMModeledType; only DIAC and LEMMA are read from the open-class map.
                final Map<CogentModeledType, String> closedClassPredictions =
                        wordInfo.getClosedClassPredictions();
                final Map<LMModeledType, String> openClassPredictions =
                        wordInfo.getOpenClassPredictions();
                // Walks every request value but acts only on requested ones; requests with no case
                // in this switch, such as BW or GLOSS, match nothing and add nothing to the
                // word-level set.
                for(final TaskSet.REQUEST request : TaskSet.REQUEST.values()) {
                    if( ! request.requested ) {
                        continue;
                    }
                    String value;
                    switch (request) {
                        case DIAC:
                            // A missing prediction leaves the field unset rather than setting it
                            // to an empty string.
                            if ((value = openClassPredictions.get(
                                    LMModeledType.DIAC
                            )) != null) {
                                // Unlike the written form, the diacritized prediction is
                                // transliterated whatever the word type is.
                                if ( transliteration == Transliteration.Unicode ) {
                                    value = ArabicNormalizer.buckwalterToUnicode(value);
                                } else if ( transliteration == Transliteration.SafeBW ) {
                                    value = ArabicNormalizer.toStandardBuckwalter(value);
                                }
                                svmPredictions.setDiac(value);
                            }
                            break;
                        case LEMMA:
                            if ((value = openClassPredictions.get(
                                    LMModeledType.LEXEME
                            )) != null) {
                                // For Unicode output the numeric suffix is split off so that only
                                // the body is converted: "abc_2" gives suffix "_2", the body "abc"
                                // is converted, and "_2" is added back; a value that does not
                                // match gets an empty suffix, replaceAll leaves it as is, and the
                                // whole value is converted.
                                if ( transliteration == Transliteration.Unicode ) {
                                    final Matcher lemma = lemmaPattern.matcher(value);
                                    final String suffix = lemma.matches() ? lemma.group(2) : "";
                                    value = lemmaPattern.matcher(value).replaceAll("$1");
                                    value = ArabicNormalizer.buckwalterToUnicode(value);
                                    value += suffix;
                                } else if ( transliteration == Transliteration.SafeBW ) {
                                    value = ArabicNormalizer.toStandardBuckwalter(value);
                                }
                                svmPredictions.setLemma(
                                        value);
                            }
                            break;
                        case POS:
                            // Closed-class values such as POS are copied as they are, with no
                            // transliteration.
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.POS
                            )) != null) {
                                svmPredictions.setPos(value);
                            }
                            break;
                        case PRC3:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.PRC3
                            )) != null) {
                                svmPredictions.setPrc3(value);
                            }
                            break;
                        case PRC2:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.PRC2
                            )) != null) {
                                svmPredictions.setPrc2(value);
                            }
                            break;
                        case PRC1:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.PRC1
                            )) != null) {
                                svmPredictions.setPrc1(value);
                            }
                            break;
                        case PRC0:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.PRC0
                            )) != null) {
                                svmPredictions.setPrc0(value);
                            }
                            break;
                        case PER:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.PER
                            )) != null) {
                                svmPredictions.setPer(value);
                            }
                            break;
                        case ASP:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.ASP
                            )) != null) {
                                svmPredictions.setAsp(value);
                            }
                            break;
                        case VOX:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.VOX
                            )) != null) {
                                svmPredictions.setVox(value);
                            }
                            break;
                        case MOD:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.MOD
                            )) != null) {
                                svmPredictions.setMod(value);
                            }
                            break;
                        case GEN:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.GEN
                            )) != null) {
                                svmPredictions.setGen(value);
                            }
                            break;
                        case NUM:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.NUM
                            )) != null) {
                                svmPredictions.setNum(value);
                            }
                            break;
                        case STT:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.STT
                            )) != null) {
                                svmPredictions.setStt(value);
                            }
                            break;
                        case CAS:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.CAS
                            )) != null) {
                                svmPredictions.setCas(value);
                            }
                            break;
                        case ENC0:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.ENC0
                            )) != null) {
                                svmPredictions.setEnc0(value);
                            }
                            break;
                        case ENC1:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.ENC1
                            )) != null) {
                                svmPredictions.setEnc1(value);
                            }
                            break;
                        case ENC2:
                            if ((value = closedClassPredictions.get(
                                    CogentModeledType.ENC2
                            )) != null) {
                                svmPredictions.setEnc2(value);
                            }
                            break;
                    }
                }

                // Attached even when no requested feature had a value, in which case the word
                // carries an empty feature set.
                svmContainer.setMorphFeatureSet(svmPredictions);
                word.setSvmPrediction(svmContainer);

                // Analyses are read in the order wordInfo holds them, and the rank written is that
                // position, so the first analysis gets rank "0".
                for (int j = 0; j < analysesCount; j++) {
                    final Analysis analysis = new Analysis();
                    final MorphFeatureSet analysisSet =
                            new MorphFeatureSet();
                    analysis.setMorphFeatureSet(analysisSet);
                    final ScoredAnalysis scoredAnalysis =
                            wordInfo.getAnalysis(j);
                    // When running analysis only, rank and score are left unset, while the
                    // requested features below are still filled in.
                    if (!analyzeOnly) {
                        analysis.setRank(Integer.toString(j));
                        analysis.setScore(scoredAnalysis.getScore());
                    }
                    for(final TaskSet.REQUEST request : TaskSet.REQUEST.values()) {
                        if( ! request.requested ) {
                            continue;
                        }
                        String value;
                        switch (request) {
                            case DIAC:
                                // Features are looked up by lowercase name on the scored analysis,
                                // and a missing feature leaves the field unset.
                                if ((value = scoredAnalysis.getFeature("diac")) != null) {
                                    if ( transliteration == Transliteration.Unicode ) {
                                        value = ArabicNormalizer.buckwalterToUnicode(value);
                                    } else if ( transliteration == Transliteration.SafeBW ) {
                                        value = ArabicNormalizer.toStandardBuckwalter(value);
                                    }
                                    analysisSet.setDiac(value);
                                }
                                break;
                            case LEMMA:
                                // The lemma comes from the "lex" feature and gets the same
                                // suffix-preserving Unicode handling as the word-level lemma.
                                if ((value = scoredAnalysis.getFeature("lex")) != null) {
                                    if ( transliteration == Transliteration.Unicode ) {
                                        final Matcher lemma = lemmaPattern.matcher(value);
                                        final String suffix = lemma.matches() ? lemma.group(2) : "";
                                        value = lemmaPattern.matcher(value).replaceAll("$1");
                                        value = ArabicNormalizer.buckwalterToUnicode(value);
                                        value += suffix;
                                    } else if ( transliteration == Transliteration.SafeBW ) {
                                        value = ArabicNormalizer.toStandardBuckwalter(value);
                                    }
                                    analysisSet.setLemma(value);
                                }
                                break;
                            case POS:
                                if ((value = scoredAnalysis.getFeature("pos")) != null) {
                                    analysisSet.setPos(value);
                                }
                                break;
                            case PRC3:
                                if ((value = scoredAnalysis.getFeature("prc3")) != null) {
                                    analysisSet.setPrc3(value);
                                }
                                break;
                            case PRC2:
                                if ((value = scoredAnalysis.getFeature("prc2")) != null) {
                                    analysisSet.setPrc2(value);
                                }
                                break;
                            case PRC1:
                                if ((value = scoredAnalysis.getFeature("prc1")) != null) {
                                    analysisSet.setPrc1(value);
                                }
                                break;
                            case PRC0:
                                if ((value = scoredAnalysis.getFeature("prc0")) != null) {
                                    analysisSet.setPrc0(value);
                                }
                                break;
                            case PER:
                                if ((value = scoredAnalysis.getFeature("per")) != null) {
                                    analysisSet.setPer(value);
                                }
                                break;
                            case ASP:
                                if ((value = scoredAnalysis.getFeature("asp")) != null) {
                                    analysisSet.setAsp(value);
                                }
                                break;
                            case VOX:
                                if ((value = scoredAnalysis.getFeature("vox")) != null) {
                                    analysisSet.setVox(value);
                                }
                                break;
                            case MOD:
                                if ((value = scoredAnalysis.getFeature("mod")) != null) {
                                    analysisSet.setMod(value);
                                }
                                break;
                            case GEN:
                                if ((value = scoredAnalysis.getFeature("gen")) != null) {
                                    analysisSet.setGen(value);
                                }
                                break;
                            case NUM:
                                if ((value = scoredAnalysis.getFeature("num")) != null) {
                                    analysisSet.setNum(value);
                                }
                                break;
                            case STT:
                                if ((value = scoredAnalysis.getFeature("stt")) != null) {
                                    analysisSet.setStt(value);
                                }
                                break;
                            case CAS:
                                if ((value = scoredAnalysis.getFeature("cas")) != null) {
                                    analysisSet.setCas(value);
                                }
                                break;
                            case ENC0:
                                if ((value = scoredAnalysis.getFeature("enc0")) != null) {
                                    analysisSet.setEnc0(value);
                                }
                                break;
                            case ENC1:
                                if ((value = scoredAnalysis.getFeature("enc1")) != null) {
                                    analysisSet.setEnc1(value);
                                }
                                break;
                            case ENC2:
                                if ((value = scoredAnalysis.getFeature("enc2")) != null) {
                                    analysisSet.setEnc2(value);
                                }
                                break;
                            // BW, the gloss features, source and stem are written only in
                            // per-analysis sets; the word-level loop above has no case for them.
                            case BW:
                                if ((value = scoredAnalysis.getFeature("bw")) != null) {
                                    analysisSet.setBw(value);
                                }
                                break;
                            case GLOSS:
                                if ((value = scoredAnalysis.getFeature("gloss")) != null) {
                                    analysisSet.setGloss(value);
                                }
                                break;
                            case PREGLOSS:
                                if ((value = scoredAnalysis.getFeature("pregloss")) != null) {
                                    analysisSet.setPregloss(value);
                                }
                                break;
                            case SUFGLOSS:
                                if ((value = scoredAnalysis.getFeature("sufgloss")) != null) {
                                    analysisSet.setSufgloss(value);
                                }
                                break;
                            case SOURCE:
                                if ((value = scoredAnalysis.getFeature("source")) != null) {
                                    analysisSet.setSource(value);
                                }
                                break;
                            case STEM:
                                if ((value = scoredAnalysis.getFeature("stem")) != null) {
                                    // The stem is transliterated the same way as the diacritized
                                    // form; the other per-analysis features stay as stored.
                                    if ( transliteration == Transliteration.Unicode ) {
                                        value = ArabicNormalizer.buckwalterToUnicode(value);
                                    } else if ( transliteration == Transliteration.SafeBW ) {
                                        value = ArabicNormalizer.toStandardBuckwalter(value);
                                    }
                                    analysisSet.setStem(value);
                                }
                                break;
                        }
                    }
                    // Appended to the word's own list, so the analyses keep their index order.
                    word.getAnalysis().add(analysis);
                }
            }
            // Checked on the taskSet argument, while the list of schemes comes from the
            // configuration's tokenization section, which must be non-null when this check passes.
            if ( taskSet.hasTokenSchemes() ) {
                for (final Scheme scheme : configuration.getTokenization().getScheme()) {
                    // An override's alias takes priority over the scheme's alias, and the chosen
                    // key is used both to look up the segmentation and as the scheme name written
                    // out.
                    String key = scheme.getAlias();
                    if (scheme.getSchemeOverride() != null) {
                        key = scheme.getSchemeOverride().getAlias();
                    }
                    final WordSegments segments = wordInfo.getTokenization(key);
                    // A word with no segmentation under this key gets no Tokenized entry at all,
                    // rather than an empty one.
                    if (segments != null) {
                        final Tokenized tokenized = new Tokenized();
                        tokenized.setScheme(key);
                        // Token IDs start again at 0 for each scheme, and tokens arrive in the
                        // order WordSegments iterates them: proclitics, then the stem, then
                        // enclitics.
                        int j = 0;
                        for (final Token token : segments) {
                            final Tok tok = new Tok();
                            tok.setId(BigInteger.valueOf(j));
                            for (int k = 0; k < token.getFormCount(); k++) {
                                // Only ten form slots exist, form0 to form9, so a token's eleventh
                                // and later forms are dropped.
                                if (k >= 10) {
                                    break;
                                }
                                final String form = token.getForm(k);
                                switch (k) {
                                    case 0:
                                        tok.setForm0(form);
                                        break;
                                    case 1:
                                        tok.setForm1(form);
                                        break;
                                    case 2:
                                        tok.setForm2(form);
                                        break;
                                    case 3:
                                        tok.setForm3(form);
                                        break;
                                    case 4:
                                        tok.setForm4(form);
                                        break;
                                    case 5:
                                        tok.setForm5(form);
                                        break;
                                    case 6:
                                        tok.setForm6(form);
                                        break;
                                    case 7:
                                        tok.setForm7(form);
                                        break;
                                    case 8:
                                        tok.setForm8(form);
                                        break;
                                    case 9:
                                        tok.setForm9(form);
                                        break;
                                }
                            }
                            tokenized.getTok().add(tok);
                            j++;
                        }
                        word.getTokenized().add(tokenized);
                    }
                }
            }
            // The word is added even when no features or tokenizations were attached to it.
            words.add(word);
        }
        return words;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equal objects must match on all seven fields, using the same set of fields that hashCode
        // combines.
        if (this == o) return true;
        if (!(o instanceof SentenceData)) return false;

        final SentenceData that = (SentenceData) o;

        // Backoff and dialect are compared by reference with !=, not with equals.
        if (backoff != that.backoff) return false;
        if (basePhraseChunks != null ? !basePhraseChunks.equals(that.basePhraseChunks) : that.basePhraseChunks != null)
            return false;
        if (dialect != that.dialect) return false;
        if (namedEntities != null ? !namedEntities.equals(that.namedEntities) : that.namedEntities != null)
            return false;
        if (sentence != null ? !sentence.equals(that.sentence) : that.sentence != null) return false;
        if (sentenceId != null ? !sentenceId.equals(that.sentenceId) : that.sentenceId != null) return false;
        // List equality compares the entries in order, so two sentences with the same words but
        // different per-word data are not equal.
        if (wordData != null ? !wordData.equals(that.wordData) : that.wordData != null) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same seven fields as equals with the usual multiplier of 31, treating null
        // as 0; because the word and span lists can be changed, the hash changes with them, so an
        // instance should not be changed while it is a key in a hash-based collection.
        int result = sentence != null ? sentence.hashCode() : 0;
        result = 31 * result + (wordData != null ? wordData.hashCode() : 0);
        result = 31 * result + (sentenceId != null ? sentenceId.hashCode() : 0);
        result = 31 * result + (basePhraseChunks != null ? basePhraseChunks.hashCode() : 0);
        result = 31 * result + (namedEntities != null ? namedEntities.hashCode() : 0);
        result = 31 * result + (dialect != null ? dialect.hashCode() : 0);
        result = 31 * result + (backoff != null ? backoff.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Includes the full word-data and span lists, so the output grows with the sentence
        // length.
        return "MADASentData{" +
                "sentenceID='" + sentenceId + '\'' +
                ", sentence=" + sentence +
                ", wordData=" + wordData +
                ", basePhraseChunks=" + basePhraseChunks +
                ", namedEntities=" + namedEntities +
                ", dialect=" + dialect +
                ", backoff=" + backoff +
                '}';
    }
}
