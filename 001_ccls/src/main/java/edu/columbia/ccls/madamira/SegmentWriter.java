/*
 * Turns a processed SentenceData into MADAMIRA output, either by filling an OutSeg object tree
 * (fillSegment) or by writing plain-text files. For files, openOutputs opens one UTF-8 writer per
 * requested format, keyed by a short name or a token-scheme alias. writeSentence is then called
 * once per sentence and hands each writer to a format helper, and the caller closes the writers.
 * The static TaskSet.REQUEST flags and the TaskSet's token schemes decide which outputs are made.
 * Helpers skip any format whose writer is absent from the map. Arabic forms are stored in
 * Buckwalter and converted per token as the Transliteration argument asks, while NON_ARABIC words
 * pass through unchanged.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.madamira.configuration.Bpc;
import edu.columbia.ccls.madamira.configuration.Chunk;
import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.Ne;
import edu.columbia.ccls.madamira.configuration.Ner;
import edu.columbia.ccls.madamira.configuration.OutSeg;
import edu.columbia.ccls.madamira.configuration.SegmentInfo;
import edu.columbia.ccls.madamira.configuration.Tok;
import edu.columbia.ccls.madamira.configuration.Word;
import edu.columbia.ccls.madamira.configuration.WordInfo;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A class for formatting MADAMIRA ouput into files of various formats.
 * Formats are requested through the TaskSet request tuple.
 *
 * @see TaskSet.REQUEST
 * @see TaskSet
 */
public abstract class SegmentWriter {
    /**
     * These are names for each mada output feature in the order in which they should be printed.
     */
    private static final List<String> FEATURE_NAMES;
    static {
        // The order here is the order features appear on each analysis line, since the list is
        // handed to ScoredAnalysis.format by writeMadaAnalyses.
        FEATURE_NAMES = new ArrayList<>();
        FEATURE_NAMES.add("diac");
        FEATURE_NAMES.add("lex");
        FEATURE_NAMES.add("bw");
        FEATURE_NAMES.add("gloss");
        FEATURE_NAMES.add("pregloss");
        FEATURE_NAMES.add("sufgloss");
        FEATURE_NAMES.add("pos");
        FEATURE_NAMES.add("prc3");
        FEATURE_NAMES.add("prc2");
        FEATURE_NAMES.add("prc1");
        FEATURE_NAMES.add("prc0");
        FEATURE_NAMES.add("per");
        FEATURE_NAMES.add("asp");
        FEATURE_NAMES.add("vox");
        FEATURE_NAMES.add("mod");
        FEATURE_NAMES.add("gen");
        FEATURE_NAMES.add("num");
        FEATURE_NAMES.add("stt");
        FEATURE_NAMES.add("cas");
        FEATURE_NAMES.add("enc0");
        FEATURE_NAMES.add("enc1");
        FEATURE_NAMES.add("enc2");
        FEATURE_NAMES.add("rat");
        FEATURE_NAMES.add("source");
        FEATURE_NAMES.add("stem");
        FEATURE_NAMES.add("stemcat");
    }

    /**
     * Fills seg from the sentence according to the global TaskSet.REQUEST flags; chunks, entities
     * and words are appended to whatever seg already holds, so calling it twice on one segment
     * repeats them.
     */
    public static void fillSegment(SentenceData sentence,
                                   MadamiraConfiguration madamiraConfig, TaskSet tasks, OutSeg seg,
                                   boolean allAnalyses, Transliteration transliteration) {
        // create the info containers if they are missing
        if (seg.getSegmentInfo() == null) {
            seg.setSegmentInfo(new SegmentInfo());
        }
        if (seg.getWordInfo() == null) {
            seg.setWordInfo(new WordInfo());
        }

        // add the preprocessed sentence.
        if (TaskSet.REQUEST.PREPROCESSED.requested) {
            // The whole preprocessed sentence is converted at once, with no per-word NON_ARABIC
            // check as the chunk tokens below have.
            if (transliteration == Transliteration.Unicode)
                seg.getSegmentInfo().setPreprocessed(ArabicNormalizer.buckwalterToUnicode(sentence.getSentence().toString()));
            else if (transliteration == Transliteration.SafeBW)
                seg.getSegmentInfo().setPreprocessed(ArabicNormalizer.toStandardBuckwalter(sentence.getSentence().toString()));
            else
                seg.getSegmentInfo().setPreprocessed(sentence.getSentence().toString());
        }

        // add the base phrase chunks
        if (TaskSet.REQUEST.BPC.requested) {
            if (seg.getSegmentInfo().getBpc() == null)
                seg.getSegmentInfo().setBpc(new Bpc());

            // Chunk ids count from 0 in the order getBasePhraseChunks returns them, and restart
            // for every call.
            int i = 0;
            for (TokenSpan sp : sentence.getBasePhraseChunks()) {
                Chunk c = new Chunk();
                c.setId(BigInteger.valueOf(i++));
                if (sp.getLabel() == null)
                    c.setType("");
                else
                    c.setType(sp.getLabel());
                int j = 0;
                for (Token t : sp.getTokens()) {
                    Tok tok = new Tok();
                    tok.setId(BigInteger.valueOf(j++));
                    String tokString = t.getForm(0);
                    // j was already incremented when the id was set, so j - 1 is the current
                    // token's index; the first token gets id 0 and its word type is read at index
                    // 0.
                    if (transliteration == Transliteration.Unicode
                            && sp.getWordType(j - 1) != MADAWordType.NON_ARABIC)
                        tokString = ArabicNormalizer.buckwalterToUnicode(tokString);
                    else if (transliteration == Transliteration.SafeBW
                            && sp.getWordType(j - 1) != MADAWordType.NON_ARABIC)
                        tokString = ArabicNormalizer.toStandardBuckwalter(tokString);
                    tok.setForm0(tokString);
                    c.getTok().add(tok);
                }
                seg.getSegmentInfo().getBpc().getChunk().add(c);
            }
        }

        // add the named entities
        if (TaskSet.REQUEST.NER.requested) {
            if (seg.getSegmentInfo().getNer() == null)
                seg.getSegmentInfo().setNer(new Ner());

            // Same construction as the base phrase chunks above, applied to named-entity spans.
            int i = 0;
            for (TokenSpan sp : sentence.getNamedEntities()) {
                Ne ne = new Ne();
                ne.setId(BigInteger.valueOf(i++));
                if (sp.getLabel() == null)
                    ne.setType("");
                else
                    ne.setType(sp.getLabel());
                int j = 0;
                for (Token t : sp.getTokens()) {
                    Tok tok = new Tok();
                    tok.setId(BigInteger.valueOf(j++));
                    String tokString = t.getForm(0);
                    if (transliteration == Transliteration.Unicode
                            && sp.getWordType(j - 1) != MADAWordType.NON_ARABIC)
                        tokString = ArabicNormalizer.buckwalterToUnicode(tokString);
                    else if (transliteration == Transliteration.SafeBW
                            && sp.getWordType(j - 1) != MADAWordType.NON_ARABIC)
                        tokString = ArabicNormalizer.toStandardBuckwalter(tokString);
                    tok.setForm0(tokString);
                    ne.getTok().add(tok);
                }
                seg.getSegmentInfo().getNer().getNe().add(ne);
            }
        }

        // add morphological features and tokenizations
        if (TaskSet.hasRequests() || tasks.hasTokenSchemes()) {
            // Runs when any request flag is set or token schemes exist; buildWords does the
            // per-word feature and tokenization work, and the resulting Word objects are appended
            // in order.
            for(Word w : sentence.buildWords(madamiraConfig, tasks, allAnalyses, transliteration))
                seg.getWordInfo().getWord().add(w);
        }
    }

    /**
     * Creates output writers for formatting MADAMIRA output into file formats.
     * The method of selecting file writers is similar to
     * {@link #fillSegment(SentenceData, MadamiraConfiguration, TaskSet, OutSeg, boolean, Transliteration)}.
     * <p>
     * For a given request, a file will be opened:
     * <table>
     *     <tr><th>Request</th><th>File</th><th>Extension</th></tr>
     *     <tr><td>PREPROCESSED</td><td>preprocessed file</td><td>.bw</td></tr>
     *     <tr><td>any request</td><td>MADAMIRA plain-text file</td><td>.mada</td></tr>
     *     <tr><td>token schemes</td><td>tokenized file per scheme</td><td>.&lt;alias&gt;.tok</td></tr>
     *     <tr><td>BPC</td><td>One-line base phrase chunk file</td><td>.bpc</td></tr>
     *     <tr><td>BPC</td><td>BIO formatted BPC file</td><td>.bpc-bio</td></tr>
     *     <tr><td>NER</td><td>One-line named entity file</td><td>.ner</td></tr>
     *     <tr><td>NER</td><td>BIO formatted NER file</td><td>.ner-bio</td></tr>
     * </table>
     *
     * @param tasks            The set of decoding tasks.
     * @param outputDir        The directory in which all files will be opened.
     * @param basename         The common base filename for all files.
     * @return A map of opened files. The mapping of extension to identifiers is specified above.
     *     Remember to close all open files!
     * @throws IOException If there is an error opening the files.
     */
    public static Map<String, BufferedWriter> openOutputs(TaskSet tasks,
                                                          File outputDir, String basename) throws IOException {
        // Keys are "bw", "mada", "bpc", "bpc-bio", "ner", "ner-bio" and each token scheme's alias,
        // which writeSentence looks up by the same strings.
        Map<String, BufferedWriter> ret = new HashMap<>();
        try {

        if (TaskSet.REQUEST.PREPROCESSED.requested) {
            File outFile = new File(outputDir, basename + ".bw");
            ret.put("bw", new BufferedWriter(
                      new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));
        }

        if (TaskSet.hasRequests()) {
            File outFile = new File(outputDir, basename + ".mada");
            ret.put("mada", new BufferedWriter(
                      new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));
        }

        // Each scheme writer is keyed by its bare alias, not the file extension, because
        // writeSentence fetches it with getAlias().
        if (tasks.hasTokenSchemes()) {
            for(TokenScheme s : tasks.getTokenSchemes()) {
                File outFile = new File(outputDir, basename + "." + s.getAlias() + ".tok");
                BufferedWriter out = new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outFile), "utf8"));
                ret.put(s.getAlias(), out);
            }
        }

        if (TaskSet.REQUEST.BPC.requested) {
            File outFile = new File(outputDir, basename + ".bpc");
            ret.put("bpc", new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));

            outFile = new File(outputDir, basename + ".bpc-bio");
            ret.put("bpc-bio", new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));
        }

        if (TaskSet.REQUEST.NER.requested) {
            File outFile = new File(outputDir, basename + ".ner");
            ret.put("ner", new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));

            outFile = new File(outputDir, basename + ".ner-bio");
            ret.put("ner-bio", new BufferedWriter(
                    new OutputStreamWriter(new FileOutputStream(outFile), "utf8")));
        }

        } catch (IOException e) {
            // close whatever was already opened before passing the error on
            for (BufferedWriter w : ret.values()) {
                // If any file fails to open, every writer opened so far is closed before the
                // exception is rethrown, so the caller receives either the full map or nothing
                // left open; close failures ride along as suppressed exceptions.
                try {
                    w.close();
                } catch (IOException closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }

        return ret;
    }

    /**
     * Writes the given sentence based on requests specified by the {@link TaskSet}.
     * To save time, use {@link #openOutputs(TaskSet, File, String)} to initialize outWriters.
     *
     * @param sentence The target sentence.
     * @param outWriters        Map of all open file writers for writing output. Formats are specified
     *                         in {@link #openOutputs(TaskSet, File, String)}.
     * @param alltokens        A set of token schemes used to format tok files.
     * @param transliteration  The type of transliteration format to use on decoded output.
     * @param printAll         When true, all analyses will be printed, rather than only the top ranked.
     * @param printSvmPredicts When true, analyses are printed without the '*' / '_' rank markers.
     *                         Only applies to MADAMIRA output.
     * @throws IOException If there is an error writing to a file.
     */
    public static void writeSentence(SentenceData sentence, Map<String, BufferedWriter> outWriters,
                                     Set<TokenScheme> alltokens, Transliteration transliteration,
                                     boolean printAll, boolean printSvmPredicts)
        throws IOException {
        // write preprocessed sentence
        BufferedWriter out = outWriters.get("bw");
        // The preprocessed file is written only if openOutputs created it; forms go out in their
        // stored form with no transliteration.
        if (out != null) {
            String sentenceID = sentence.getSentenceId();
            if (sentenceID != null) {
                out.write(sentenceID);
                out.write(" ");
            }

            // Each word is followed by a space; a non-Arabic word "abc" is written as " @@LAT@@abc
            // ".
            for(int i = 0; i < sentence.getWordCount(); ++i) {
                if(sentence.getWordAt(i).getType() == MADAWordType.NON_ARABIC)
                    out.write(" @@LAT@@");
                out.write(sentence.getSurfaceForm(i) + " ");
            }
            out.write("\n");
        }

        // write MADAMIRA form
        out = outWriters.get("mada");
        // Each helper returns at once on a null writer, so formats that were not opened cost
        // nothing here.
        writeMadaAnalyses(out, sentence, transliteration, printAll, printSvmPredicts);

        // write all token schemes
        for(TokenScheme sch : alltokens) {
            out = outWriters.get(sch.getAlias());
            writeTokenized(out, sch, sentence);
        }

        // write BPC and NER
        out = outWriters.get("bpc");
        // The last argument chooses the span list: false reads base phrase chunks, true reads
        // named entities.
        writeChunks(out, sentence, transliteration, false);

        out = outWriters.get("bpc-bio");
        writeBio(out, sentence, transliteration, false);

        out = outWriters.get("ner");
        writeChunks(out, sentence, transliteration, true);

        out = outWriters.get("ner-bio");
        writeBio(out, sentence, transliteration, true);
    }

    private static void writeMadaAnalyses(BufferedWriter out, SentenceData sentence,
                                          Transliteration transliteration, boolean printAll,
                                          boolean printSvmPredicts)
        throws IOException {
        if(out == null)
            return;

        // Every sentence block starts with an optional SENTENCE_ID line and a SENTENCE line
        // listing all words.
        String sentenceID = sentence.getSentenceId();
        if (sentenceID != null) {
            out.write(";;; SENTENCE_ID ");
            out.write(sentenceID);
            out.write("\n");
        }
        out.write(";;; SENTENCE");
        for(int i = 0; i < sentence.getWordCount(); ++i) {
            // Non-Arabic words are marked and written raw; Arabic words get a space and are
            // transliterated as requested.
            if(sentence.getWordAt(i).getType() == MADAWordType.NON_ARABIC) {
                out.write(" @@LAT@@");
                out.write(sentence.getSurfaceForm(i));
            }
            else {
                out.write(" ");
                String form = sentence.getSurfaceForm(i);

                if(transliteration == Transliteration.Unicode)
                    form = ArabicNormalizer.buckwalterToUnicode(form);
                else if(transliteration == Transliteration.SafeBW)
                    form = ArabicNormalizer.toStandardBuckwalter(form);
                out.write(form);
            }
        }
        out.write("\n");

        // A sentence with no words gets a blank-line marker and the closing break lines instead of
        // word blocks.
        if(sentence.getWordCount() == 0) {
            out.write(";;; BLANK-LINE\n");
            out.write("--------------\n");
            out.write("SENTENCE BREAK\n");
            out.write("--------------\n");
            return;
        }

        for(int i = 0; i < sentence.getWordCount(); ++i) {
            MadaWordData wordData = sentence.getWordAt(i);
            String form = sentence.getSurfaceForm(i);
            String diac = sentence.getDiacritizedForm(i);

            // word header and model predictions
            if (out != null) {
                MADAWordType type = wordData.getType();
                boolean analysisEmpty = wordData.getAnalysisCount() == 0;

                // The length is taken before transliteration, so LENGTH reports the stored
                // Buckwalter form, not the Unicode output.
                int basewordLength = form.length();
                out.write(";;WORD ");

                // For non-Arabic words only the marker is added, and form and diac stay as stored.
                if(type == MADAWordType.NON_ARABIC)
                    out.write("@@LAT@@");
                else if(transliteration == Transliteration.Unicode) {
                    form = ArabicNormalizer.buckwalterToUnicode(form);
                    diac = ArabicNormalizer.buckwalterToUnicode(diac);
                }
                else if(transliteration == Transliteration.SafeBW) {
                    form = ArabicNormalizer.toStandardBuckwalter(form);
                    diac = ArabicNormalizer.toStandardBuckwalter(diac);
                }

                out.write(form);
                out.write("\n");
                out.write(";;LENGTH ");
                out.write(Integer.toString(basewordLength));
                out.write("\n");
                out.write(";;OFFSET ");
                out.write(Integer.toString(wordData.getOffset()));
                out.write("\n");

                // An empty analyses list is flagged here in the header and again by the
                // NO-ANALYSIS line after the header.
                if (analysisEmpty)
                    out.write(";;NO-ANALYSIS\n");

                out.write(";;SVM_PREDICTIONS: ");
                // The prediction line starts with the diacritized form, or for non-Arabic words
                // the marked surface form.
                if(type == MADAWordType.NON_ARABIC)
                    out.write(" @@LAT@@" + form);
                else
                    out.write(diac);
                out.write(" ");

                // Builds space-separated "name:value" pairs, diac first, then lex, then
                // closed-class features; a missing prediction simply adds no pair.
                StringBuilder predict = new StringBuilder();
                String prediction = wordData.getPrediction(ModeledType.DIAC);
                if(prediction != null) {
                    predict.append("diac:");
                    predict.append(prediction);
                    predict.append(" ");
                }
                prediction = wordData.getPrediction(ModeledType.LEXEME);
                if(prediction != null) {
                    predict.append("lex:");
                    predict.append(prediction);
                    predict.append(" ");
                }
                Map<CogentModeledType, String> preds = wordData.getClosedClassPredictions();
                // Closed-class keys come out in EnumMap (declaration) order as lowercase enum
                // names; BPC and NER are left off this line.
                for(CogentModeledType feature : preds.keySet()) {
                    if(feature != CogentModeledType.BPC
                            && feature != CogentModeledType.NER
                            && (prediction = preds.get(feature)) != null) {
                        predict.append(feature.toString().toLowerCase());
                        predict.append(":");
                        predict.append(prediction);
                        predict.append(" ");
                    }
                }

                // trim drops the trailing space after the last pair, and an empty builder gives an
                // empty line.
                out.write(predict.toString().trim());
                out.write("\n");

                if (type == MADAWordType.NON_ARABIC)
                    out.write(";;PASS @@LAT@@" + form + "\n");
            }

            // Without printAll at most one analysis is printed: with 3 analyses nan is 1, with
            // none it is 0 and the NO-ANALYSIS branch runs.
            int nan = printAll ? wordData.getAnalysisCount() : Math.min(1, wordData.getAnalysisCount());
            if (nan > 0) {
                for(int j = 0; j < nan; ++j) {
                    // Rank markers: the first analysis gets '*', later ones '_', and none are
                    // written when printSvmPredicts is set.
                    if(!printSvmPredicts) {
                        if(j == 0)
                            out.write("*");
                        else
                            out.write("_");
                    }
                    out.write(
                        wordData.getAnalysis(j)
                            .format(FEATURE_NAMES, !printSvmPredicts, transliteration));
                    out.write("\n");
                }
            }
            else {
                // This line uses the stored surface form, without transliteration.
                out.write("NO-ANALYSIS [" + sentence.getSurfaceForm(i) + "]\n");
            }
            // Each word block ends with a dashed separator, and the sentence ends with SENTENCE
            // BREAK framed by dashes.
            out.write("--------------\n");
        }
        out.write("SENTENCE BREAK\n");
        out.write("--------------\n");
    }

    private static void writeTokenized(BufferedWriter out, TokenScheme scheme,
                                       SentenceData sentence) throws IOException {
        if(out == null)
            return;

        String sentenceID = sentence.getSentenceId();
        if (sentenceID != null) {
            out.write(sentenceID);
            out.write(" ");
        }

        // The four delimiters come from the scheme and are passed to WordSegments.join in
        // proclitic, stem, enclitic, form order.
        String fdelim = scheme.getFormDelimiter(),
            pdelim = scheme.getProcliticDelimiter(),
            sdelim = scheme.getStemDelimiter(),
            edelim = scheme.getEncliticDelimiter();

        StringBuilder ret = new StringBuilder();
        for(int i = 0; i < sentence.getWordCount(); ++i) {
            // A word with no saved tokenization for this alias is left out of the line entirely.
            WordSegments segs = sentence.getWordAt(i).getTokenization(scheme.getAlias());
            if(segs != null) {
                ret.append(segs.join(pdelim, sdelim, edelim, fdelim));
                ret.append(" ");
            }
        }

        // The line ends with a newline even when no word had a tokenization, so lines stay aligned
        // with sentences.
        out.write(ret.toString().trim());
        out.write("\n");
    }

    private static void writeChunks(BufferedWriter out, SentenceData sentence,
                                    Transliteration transliteration, boolean isNE)
        throws IOException {
        if(out == null)
            return;

        String sentenceID = sentence.getSentenceId();
        if (sentenceID != null) {
            out.write(sentenceID);
            out.write(" ");
        }

        List<TokenSpan> chunks;
        if(isNE)
            chunks = sentence.getNamedEntities();
        else
            chunks = sentence.getBasePhraseChunks();

        StringBuilder ret = new StringBuilder();
        for(TokenSpan sp : chunks) {
            // Spans without a label are written as bare tokens, with no brackets.
            if(sp.getLabel() == null) {
                for(int j = 0; j < sp.getTokens().size(); ++j) {
                    Token t = sp.getToken(j);
                    String form;
                    // Tokens stay as stored for BW output or non-Arabic words, become Unicode for
                    // Unicode output, and go through toStandardBuckwalter for any other setting.
                    if(transliteration == Transliteration.BW
                            || sp.getWordType(j) == MADAWordType.NON_ARABIC)
                        form = t.getForm(0);
                    else if(transliteration == Transliteration.Unicode)
                        form = ArabicNormalizer.buckwalterToUnicode(t.getForm(0));
                    else
                        form = ArabicNormalizer.toStandardBuckwalter(t.getForm(0));
                    ret.append(form);
                    ret.append(" ");
                }
            }
            else {
                // A labeled span is bracketed with its label: label NP over tokens a and b gives
                // "[NP a b ] ".
                ret.append("[");
                ret.append(sp.getLabel());
                ret.append(" ");

                for(int j = 0; j < sp.getTokens().size(); ++j) {
                    Token t = sp.getToken(j);
                    String form;
                    if(transliteration == Transliteration.BW
                            || sp.getWordType(j) == MADAWordType.NON_ARABIC)
                        form = t.getForm(0);
                    else if(transliteration == Transliteration.Unicode)
                        form = ArabicNormalizer.buckwalterToUnicode(t.getForm(0));
                    else
                        form = ArabicNormalizer.toStandardBuckwalter(t.getForm(0));
                    ret.append(form);
                    ret.append(" ");
                }

                ret.append("] ");
            }
        }
        // trim removes the final space, leaving one line per sentence after the optional sentence
        // id.
        out.write(ret.toString().trim());
        out.write("\n");
    }

    private static void writeBio(BufferedWriter out, SentenceData sentence,
                                 Transliteration transliteration, boolean isNE)
        throws IOException {
        if(out == null)
            return;

        // The BIO file carries no sentence id; sentences are separated only by the blank line
        // written at the end.
        List<TokenSpan> chunks;
        if(isNE)
            chunks = sentence.getNamedEntities();
        else
            chunks = sentence.getBasePhraseChunks();

        for(TokenSpan sp : chunks) {
            String label = sp.getLabel();
            // Tokens of unlabeled spans are tagged O, one token per line, tab-separated from the
            // form.
            if(label == null) {
                for(int j = 0; j < sp.getTokens().size(); ++j) {
                    Token t = sp.getToken(j);
                    String form;
                    if(transliteration == Transliteration.BW
                            || sp.getWordType(j) == MADAWordType.NON_ARABIC)
                        form = t.getForm(0);
                    else if(transliteration == Transliteration.Unicode)
                        form = ArabicNormalizer.buckwalterToUnicode(t.getForm(0));
                    else
                        form = ArabicNormalizer.toStandardBuckwalter(t.getForm(0));
                    out.write(form);
                    out.write("\tO\n");
                }
            }
            else {
                for(int j = 0; j < sp.getTokens().size(); ++j) {
                    Token t = sp.getToken(j);
                    String form;
                    if(transliteration == Transliteration.BW
                            || sp.getWordType(j) == MADAWordType.NON_ARABIC)
                        form = t.getForm(0);
                    else if(transliteration == Transliteration.Unicode)
                        form = ArabicNormalizer.buckwalterToUnicode(t.getForm(0));
                    else
                        form = ArabicNormalizer.toStandardBuckwalter(t.getForm(0));
                    out.write(form);
                    // The first token of a labeled span is tagged B-label and the rest I-label;
                    // span NP over a, b gives "a\tB-NP" then "b\tI-NP".
                    if(j == 0)
                        out.write("\tB-");
                    else
                        out.write("\tI-");
                    out.write(label);
                    out.write("\n");
                }
            }
        }
        // The blank line ends the sentence, so an empty sentence still produces one empty line.
        out.write("\n");
    }
}
