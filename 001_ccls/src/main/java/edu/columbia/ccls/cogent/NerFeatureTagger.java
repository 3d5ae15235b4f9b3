/*
 * Reads whitespace-separated labeled data files and, separately, tags sentences for named
 * entities. A reader instance parses the header line when it is built, then hands out one
 * blank-line-separated record per readRecord call. For tagging, tagSentence builds one feature row
 * per D3_BWPOS segment: gazetteer flags, first-analysis morphology, capitalization, a looked-up
 * path with its prefixes and leading and trailing character n-grams. It sends the rows to
 * Cogent.predict for each model of the dialect's NER group, then toBioTags repairs the predicted
 * tags and applyTags turns them into entity spans on the sentence. The gazetteer helpers run an
 * Aho-Corasick trie over the space-joined normalized sentence and map match offsets back to word
 * indexes.
 */
package edu.columbia.ccls.cogent;

import edu.columbia.ccls.madamira.BuckwalterPOSHandler;
import edu.columbia.ccls.madamira.CogentModeledType;
import edu.columbia.ccls.madamira.GazetteerType;
import edu.columbia.ccls.madamira.MADAWordType;
import edu.columbia.ccls.madamira.MadaWordData;
import edu.columbia.ccls.madamira.MadamiraResources;
import edu.columbia.ccls.madamira.SentenceData;
import edu.columbia.ccls.madamira.Token;
import edu.columbia.ccls.madamira.TokenSpan;
import edu.columbia.ccls.madamira.TokenType;
import edu.columbia.ccls.madamira.WordSegments;
import edu.columbia.ccls.madamira.ner.ahoCorasick.trie.Match;
import edu.columbia.ccls.madamira.ner.ahoCorasick.trie.Trie;
import edu.columbia.ccls.utils.Word2;
import edu.columbia.ccls.utils.ResourceLoader;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

public class NerFeatureTagger {
  private String filePath;
  /**
   * Open on the data file; open() replaces it, and readRecord consumes it one record at a time.
   */
  private BufferedReader reader;
  /**
   * Labels from the header line, in order; their count is how many columns readRecord keeps from
   * each data line.
   */
  private List<String> headers;
  private String lastLabel;

  /**
   * Opens the file and parses the header at once, so a missing file or a bad header fails the
   * constructor with IOException.
   */
  public NerFeatureTagger(String arg) throws IOException {
    this.filePath = arg;
    this.lastLabel = "";
    open();
  }

  /**
   * Closes any earlier reader and reads again from the start of the file, parsing the header anew,
   * so calling it again rewinds the input. InputStreamReader is built without a charset, so the
   * platform default decodes the file.
   */
  public final void open() throws IOException {
    if (null != reader) {
      reader.close();
    }
    FileInputStream fstream = new FileInputStream(filePath);
    DataInputStream din = new DataInputStream(fstream);
    reader = new BufferedReader(new InputStreamReader(din));

    headers = readHeader();
  }

  /**
   * Lines starting with "#" are skipped; the first other line is the header, and the line after it
   * must be blank. End of input right after the header, a non-blank second line or no header at
   * all each raise IOException.
   */
  private List<String> readHeader() throws IOException {

    String input = null;
    String nextLine = null;
    while ((input = reader.readLine()) != null) {
      if (input.startsWith("#")) {
        continue;
      }
      try {
        nextLine = reader.readLine();
      } catch (IOException ioe) {
        throw new IOException("Unexpected end of file reached.", ioe);
      }

      if (nextLine == null) {
        throw new IOException("Unexpected end of file reached.");
      }

      if ((nextLine.trim()).length() != 0) {
        throw new IOException(
            "Possible Misalignment/Bad formatting: Expected blank line after header line.");
      }
      break;
    }
    if (input == null) {
      throw new IOException("Bad input format: No header line found.");
    }
    // Labels are split on spaces and tabs, so "word POS NER" gives three labels and sets lastLabel
    // to "NER".
    StringTokenizer stk = new StringTokenizer(input, " \t");
    List<String> tokens = new ArrayList<String>(stk.countTokens() + 1);
    while (stk.hasMoreTokens()) {
      tokens.add(stk.nextToken());
    }

    // lastLabel is set before the duplicate check, so it changes even when the header is rejected.
    lastLabel = tokens.get(tokens.size() - 1);
    Set<String> uniqueLabels = new HashSet<String>(tokens);
    if (tokens.size() != uniqueLabels.size()) {
      throw new IOException("Bad input format: One or more header labels are duplicated.");
    }
    return tokens;
  }

  public final String getLastLabel() {
    return lastLabel;
  }

  /**
   * Blank lines before a record are skipped; the first blank line after at least one data line
   * ends it. Each data line must have at least as many tokens as the header, and extra tokens are
   * dropped: with three labels, "a b c d" keeps "a b c". Returns null once input ends with no data
   * line read.
   */
  public final CogentSentData readRecord() throws IOException {
    CogentSentData record = new CogentSentData();

    int n = headers.size();

    String input = null;
    while ((input = reader.readLine()) != null) {
      input = input.trim();
      if ((input.length() == 0) && (record.size() != 0)) {
        break;
      } else if (input.length() != 0) {

        StringTokenizer stk = new StringTokenizer(input, " \t");
        if (stk.countTokens() < n) {
          throw new IOException("Found line with fewer than required number of tokens: " + input);
        }
        List<String> mem = new ArrayList<String>(n);

        int count = 0;

        while (stk.hasMoreTokens() && (count < n)) {
          mem.add(stk.nextToken());
          count++;
        }

        // The kept column values are stored under the header labels, one entry per data line.
        record.appendLabeled(headers, mem);
      }
    }
    if (record.size() == 0) {
      return null;
    }
    return record;
  }

  /**
   * Sentences with no words are left untouched, and nothing happens when the dialect has no NER
   * model group. Features are rebuilt, gazetteers included, for every model in the group.
   */
  public static void tagSentence(SentenceData sentenceData) {

    if (0 == sentenceData.getWordCount()) {
      return;
    }
    ModelGroup modelGrp =
        MadamiraResources.getModelGroup(sentenceData.getDialect(), CogentModeledType.NER);
    if (modelGrp != null) {

      MLToolType toolType = modelGrp.getToolType();

      for (String modelName : modelGrp.getModelNames()) {

        Model model = modelGrp.getModel(modelName);

        int offset = 0;

        // cogent data formatter

        CogentSentData cogentData = new CogentSentData();

        // The gazetteer arrays are indexed by word, not segment, so every segment of a word gets
        // the same three flags.
        boolean[] locGaz =
            matchGazetteer(MadamiraResources.getGazetteer(GazetteerType.LOC), sentenceData);
        boolean[] orgGaz =
            matchGazetteer(MadamiraResources.getGazetteer(GazetteerType.ORG), sentenceData);
        boolean[] perGaz =
            matchGazetteer(MadamiraResources.getGazetteer(GazetteerType.PER), sentenceData);

        // Normalized token forms map to a path string; it becomes BROWN and its prefixes become
        // BROWN4 to BROWN13.
        HashMap<String, String> forms = MadamiraResources.getFormPaths();

        while (offset < sentenceData.getWordCount()) {

          String brown = "";
          String brown4 = "";
          String brown7 = "";
          String brown10 = "";
          String brown13 = "";

          WordSegments segments;
          // If any word lacks the D3_BWPOS tokenization, the whole feature set is discarded and
          // the check at the end of the loop skips this model without prediction.
          if ((segments = sentenceData.getWordAt(offset).getTokenization("D3_BWPOS")) == null) {
            cogentData = null;
            break;
          }

          String per, asp, cas, gen, num, mod, stt, vox, prc0, prc1, prc2, prc3, enc0;
          boolean isCapitilization;

          // Only the first analysis is used. Missing per, asp, cas, gen and num become "UNK"; the
          // other features are kept as returned. CAPS comes from the first character of the gloss.
          if (sentenceData.getWordAt(offset).getAnalysisCount() > 0) {
            per = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("per");
            asp = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("asp");
            cas = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("cas");
            gen = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("gen");
            num = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("num");
            mod = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("mod");
            stt = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("stt");
            vox = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("vox");
            prc0 = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("prc0");
            prc1 = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("prc1");
            prc2 = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("prc2");
            prc3 = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("prc3");
            enc0 = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("enc0");
            per = (per == null) ? "UNK" : per;
            asp = (asp == null) ? "UNK" : asp;
            cas = (cas == null) ? "UNK" : cas;
            gen = (gen == null) ? "UNK" : gen;
            num = (num == null) ? "UNK" : num;
            String gloss = sentenceData.getWordAt(offset).getAnalysis(0).getFeature("gloss");
            char g1 = gloss.charAt(0);
            isCapitilization = Character.isUpperCase(g1);
          } else {

            per = "#NA#";
            asp = "#NA#";
            cas = "#NA#";
            gen = "#NA#";
            num = "#NA#";
            mod = "#NA#";
            stt = "#NA#";
            vox = "#NA#";
            prc0 = "#NA#";
            prc1 = "#NA#";
            prc2 = "#NA#";
            prc3 = "#NA#";
            enc0 = "#NA#";

            isCapitilization = false;
            // With no analysis, every morphological feature is "#NA#", and only non-Arabic words
            // can have CAPS true, judged on the surface form after a leading "@@LAT@@" marker is
            // removed.
            if (sentenceData.getWordAt(offset).getType() == MADAWordType.NON_ARABIC) {
              String word = sentenceData.getSurfaceForm(offset).replaceAll("^@@LAT@@", "");
              isCapitilization = (word.length() != 0) && Character.isUpperCase(word.charAt(0));
            }
          }

          for (Token tk : segments) {

            CogentWordData word = new CogentWordData();

            Word2 cn;
            String pos;
            // NA tokens get a key marked "@@LAT@@" and the fixed POS "@@NOUN@@". Other tokens use
            // the normalized form as key and take POS from form 1, with edge pluses trimmed,
            // mapped through ertsPerTagMap or kept as is when unmapped.
            if (tk.getTokenType() == edu.columbia.ccls.madamira.TokenType.NA) {
              String cu = "@@LAT@@" + tk.getForm(0);
              cn = new Word2(cu);
              pos = "@@NOUN@@";
            } else {
              cn = new Word2(ArabicNormalizer.normalizeCommon(tk.getForm(0)));

              String cn2 = BuckwalterPOSHandler.trimEdgePlus(tk.getForm(1));

              pos = BuckwalterPOSHandler.ertsPerTagMap.get(cn2);
              if (pos == null) {
                pos = cn2;
              }
            }

            String n;
            // Reset for every segment, so a shorter path never carries over prefixes from the
            // previous segment.
            brown4 = "";
            brown7 = "";
            brown10 = "";
            brown13 = "";

            // The lookup always uses the normalized form 0, for NA tokens too, not the "@@LAT@@"
            // key.
            if ((n = forms.get(ArabicNormalizer.normalizeCommon(tk.getForm(0)))) == null) {
              brown = "";
            } else {
              brown = n;
              // Example: a 10-character path sets brown4, brown7 and brown10 to its first 4, 7 and
              // 10 characters, and leaves brown13 empty.
              if (n.length() >= 4) {
                brown4 = n.substring(0, 4);
                if (n.length() >= 7) {
                  brown7 = n.substring(0, 7);
                  if (n.length() >= 10) {
                    brown10 = n.substring(0, 10);
                    if (n.length() >= 13) {
                      brown13 = n.substring(0, 13);
                    }
                  }
                }
              }
            }

            // leading (f) and trailing (l) characters of the token, '@' where the token is too short
            String testWord = ArabicNormalizer.normalizeCommon(tk.getForm(0));
            char[] token = testWord.toCharArray();
            int w = token.length;
            char bf0 = '@', bf1 = '@', bf2 = '@', bf3 = '@', bl1 = '@', bl2 = '@', bl3 = '@',
                bl4 = '@';
            if (token.length > 0) {
              bf0 = token[0];
              bl1 = token[w - 1];
              if (token.length > 1) {
                bf1 = token[1];
                bl2 = token[w - 2];
                if (token.length > 2) {
                  bf2 = token[2];
                  bl3 = token[w - 3];
                  if (token.length > 3) {
                    bf3 = token[3];
                    bl4 = token[w - 4];
                  }

                }
              }
            }

            // Example: for "abc", bf0..bf3 are a, b, c, @ and bl1..bl4 are c, b, a, @, which gives
            // "ab", "bc", "c@", "@a", "ab", "bc".
            String[] bigrams = new String[6];
            bigrams[0] = new String(bf0 + "" + bf1);
            bigrams[1] = new String(bf1 + "" + bf2);
            bigrams[2] = new String(bf2 + "" + bf3);
            bigrams[3] = new String(bl4 + "" + bl3);
            bigrams[4] = new String(bl3 + "" + bl2);
            bigrams[5] = new String(bl2 + "" + bl1);

            // The same normalized form is split again with a five-character window to build the
            // trigrams; for "abc" they are "abc", "bc@", "c@@", "@@a", "@ab", "abc".
            String testWord1 = ArabicNormalizer.normalizeCommon(tk.getForm(0));
            char[] token1 = testWord1.toCharArray();
            int w1 = token1.length;
            char tf0 = '@', tf1 = '@', tf2 = '@', tf3 = '@', tf4 = '@', tl1 = '@', tl2 = '@',
                tl3 = '@', tl4 = '@', tl5 = '@';
            if (token1.length > 0) {
              tf0 = token1[0];
              tl1 = token1[w1 - 1];
              if (token1.length > 1) {
                tf1 = token1[1];
                tl2 = token1[w1 - 2];
                if (token1.length > 2) {
                  tf2 = token1[2];
                  tl3 = token1[w1 - 3];
                  if (token1.length > 3) {
                    tf3 = token1[3];
                    tl4 = token1[w1 - 4];
                    if (token1.length > 4) {
                      tf4 = token1[4];
                      tl5 = token1[w1 - 5];
                    }
                  }
                }
              }
            }

            String[] trigrams = new String[6];
            trigrams[0] = new String(tf0 + "" + tf1 + "" + tf2);
            trigrams[1] = new String(tf1 + "" + tf2 + "" + tf3);
            trigrams[2] = new String(tf2 + "" + tf3 + "" + tf4);
            trigrams[3] = new String(tl5 + "" + tl4 + "" + tl3);
            trigrams[4] = new String(tl4 + "" + tl3 + "" + tl2);
            trigrams[5] = new String(tl3 + "" + tl2 + "" + tl1);

            // A six-character window feeds the quadgrams, padded with '@' the same way.
            String testWord2 = ArabicNormalizer.normalizeCommon(tk.getForm(0));
            char[] token2 = testWord2.toCharArray();
            int w2 = token2.length;
            char qf0 = '@', qf1 = '@', qf2 = '@', qf3 = '@', qf4 = '@', qf5 = '@', ql1 = '@',
                ql2 = '@', ql3 = '@', ql4 = '@', ql5 = '@', ql6 = '@';
            if (token2.length > 0) {
              qf0 = token2[0];
              ql1 = token2[w2 - 1];
              if (token2.length > 1) {
                qf1 = token2[1];
                ql2 = token2[w2 - 2];
                if (token2.length > 2) {
                  qf2 = token2[2];
                  ql3 = token2[w2 - 3];
                  if (token2.length > 3) {
                    qf3 = token2[3];
                    ql4 = token2[w2 - 4];
                    if (token2.length > 4) {
                      qf4 = token2[4];
                      ql5 = token2[w2 - 5];
                      if (token2.length > 5) {
                        qf5 = token2[5];
                        ql6 = token2[w2 - 6];

                      }
                    }
                  }
                }
              }
            }

            String[] quadgrams = new String[6];
            quadgrams[0] = new String(qf0 + "" + qf1 + "" + qf2 + "" + qf3);
            quadgrams[1] = new String(qf1 + "" + qf2 + "" + qf3 + "" + qf4);
            quadgrams[2] = new String(qf2 + "" + qf3 + "" + qf4 + "" + qf5);
            quadgrams[3] = new String(ql6 + "" + ql5 + "" + ql4 + "" + ql3);
            quadgrams[4] = new String(ql5 + "" + ql4 + "" + ql3 + "" + ql2);
            quadgrams[5] = new String(ql4 + "" + ql3 + "" + ql2 + "" + ql1);

            // Keys with minus signs hold the n-grams taken from the trailing end of the token; the
            // others hold those from the leading end.
            word.putUserFeature("L01", bigrams[0]);
            word.putUserFeature("L12", bigrams[1]);
            word.putUserFeature("L23", bigrams[2]);
            word.putUserFeature("L-3-2", bigrams[3]);
            word.putUserFeature("L-2-1", bigrams[4]);
            word.putUserFeature("L-10", bigrams[5]);
            word.putUserFeature("L012", trigrams[0]);
            word.putUserFeature("L123", trigrams[1]);
            word.putUserFeature("L234", trigrams[2]);
            word.putUserFeature("L-4-3-2", trigrams[3]);
            word.putUserFeature("L-3-2-1", trigrams[4]);
            word.putUserFeature("L-2-10", trigrams[5]);
            word.putUserFeature("L0123", quadgrams[0]);
            word.putUserFeature("L1234", quadgrams[1]);
            word.putUserFeature("L2345", quadgrams[2]);
            word.putUserFeature("L-5-4-3-2", quadgrams[3]);
            word.putUserFeature("L-4-3-2-1", quadgrams[4]);
            word.putUserFeature("L-3-2-10", quadgrams[5]);
            word.putUserFeature("POS", pos);

            // Clitic segments get "#NA#" for every morphological feature and for CAPS, so
            // word-level values go only to non-clitic segments.
            if (tk.getTokenType().isClitic()) {
              word.putUserFeature("PER", "#NA#");
              word.putUserFeature("ASP", "#NA#");
              word.putUserFeature("GEN", "#NA#");
              word.putUserFeature("NUM", "#NA#");
              word.putUserFeature("CASE", "#NA#");
              word.putUserFeature("CAPS", "#NA#");
              word.putUserFeature("MOOD", "#NA#");
              word.putUserFeature("STATE", "#NA#");
              word.putUserFeature("VOICE", "#NA#");
              word.putUserFeature("PROC0", "#NA#");
              word.putUserFeature("PROC1", "#NA#");
              word.putUserFeature("PROC2", "#NA#");
              word.putUserFeature("PROC3", "#NA#");
              word.putUserFeature("ENC0", "#NA#");
            } else {

              word.putUserFeature("PER", per);
              word.putUserFeature("ASP", asp);
              word.putUserFeature("GEN", gen);
              word.putUserFeature("NUM", num);
              word.putUserFeature("CASE", cas);
              if (isCapitilization) {
                word.putUserFeature("CAPS", "true");
              } else {
                word.putUserFeature("CAPS", "false");
              }
              word.putUserFeature("MOOD", mod);
              word.putUserFeature("STATE", stt);
              word.putUserFeature("VOICE", vox);
              word.putUserFeature("PROC0", prc0);
              word.putUserFeature("PROC1", prc1);
              word.putUserFeature("PROC2", prc2);
              word.putUserFeature("PROC3", prc3);
              word.putUserFeature("ENC0", enc0);
            }

            // String concatenation turns each boolean flag into "true" or "false".
            word.putUserFeature("GAZPER", "" + perGaz[offset]);
            word.putUserFeature("GAZLOC", "" + locGaz[offset]);
            word.putUserFeature("GAZORG", "" + orgGaz[offset]);

            word.putUserFeature("BROWN", brown);
            word.putUserFeature("BROWN4", brown4);
            word.putUserFeature("BROWN7", brown7);
            word.putUserFeature("BROWN10", brown10);
            word.putUserFeature("BROWN13", brown13);
            // Each segment adds one row, so rows follow word order and then segment order within
            // each word.
            cogentData.append(cn, word);
          }
          offset++;
        }

        if (cogentData == null) {
          continue;
        }
        // The result is read as one tag per row, in row order; toBioTags and applyTags depend on
        // that alignment.
        List<String> result =
            Cogent.predict(MadamiraResources.getToolResource(toolType), model, cogentData);
        applyTags(sentenceData, toBioTags(sentenceData, result));
      }
    }
  }

  /**
   * Flattens segments in the same word-then-segment order used for the features, pairs each with
   * its word's type and builds entity spans from the tags. tagSentence never gets here when a
   * tokenization is missing, because it skips that model first.
   */
  private static void applyTags(SentenceData data, List<String> tags_) {
    List<Token> words_ = new ArrayList<Token>(tags_.size());
    List<MADAWordType> types_ = new ArrayList<MADAWordType>(tags_.size());

    for (int i = 0; i < data.getWordCount(); i++) {

      WordSegments segments;
      if ((segments = data.getWordAt(i).getTokenization("D3_BWPOS")) == null) {

        throw new RuntimeException("Failed to find required tokenization for NER");
      }
      MADAWordType wordType = data.getWordAt(i).getType();

      int numSegsW = segments.size();

      for (int j = 0; j < numSegsW; j++) {
        words_.add(segments.getSegment(j));
        types_.add(wordType);
      }
    }

    List<TokenSpan> entities = TokenSpan.buildSpans(words_, types_, tags_);

    data.setNamedEntities(entities);
  }

  /**
   * The counter i walks the tags in step with the segments, so tag i belongs to the i-th segment
   * overall. POS is looked up on the raw form 1, without the edge-plus trim used when the features
   * are built.
   */
  private static List<String> toBioTags(SentenceData data, List<String> tags) {
    List<String> posTagz = new ArrayList<String>(tags.size());
    List<String> bioTags = new ArrayList<String>(tags.size());
    List<String> words = new ArrayList<String>(tags.size());
    List<TokenType> types = new ArrayList<TokenType>(tags.size());

    String current;
    String pos;
    int i = 0;
    for (int j = 0; j < data.getWordCount(); j++) {

      WordSegments segments;
      if ((segments = data.getWordAt(j).getTokenization("D3_BWPOS")) == null) {
        throw new IllegalArgumentException("D3_BWPOS tokenization is required for BPC tagging");
      }
      for (int k = 0; k < segments.size(); k++) {

        Token tk = segments.getSegment(k);

        current = tags.get(i);
        pos = BuckwalterPOSHandler.ertsPerTagMap.get(tk.getForm(1));

        if (pos == null) {
          pos = tk.getForm(1);
        }
        posTagz.add(pos);
        bioTags.add(current);

        words.add(tk.getForm(0));
        types.add(tk.getTokenType());
        i++;
      }
    }

    // handle prefix modification
    if (types.get(0).isClitic() && !bioTags.get(0).equals("O") && bioTags.get(1).equals("O")) {
      bioTags.set(0, "O");
    }

    // Tags are changed in place from left to right, so each step sees the predecessor's already
    // repaired tag.
    for (int n = 1; n < bioTags.size(); n++) {
      String prevTag2 = bioTags.get(n - 1);
      String curr2 = bioTags.get(n);
      // At the last position the successor counts as "O", so nextType, which is null there, is
      // never dereferenced.
      String nextTag2 = (n < (bioTags.size() - 1)) ? bioTags.get(n + 1) : "O";

      String curr2Word = words.get(n);
      TokenType currType = types.get(n);
      TokenType prevType = types.get(n - 1);
      TokenType nextType = (n < (bioTags.size() - 1)) ? types.get(n + 1) : null;

      String currPos = posTagz.get(n);
      String prevPos = posTagz.get(n - 1);

      // a tagged clitic keeps its tag only next to a tagged non-clitic; a proclitic also needs a
      // tagged successor
      if (!curr2.equals("O") && currType.isClitic()) {
        // The test reduces to: the predecessor is tagged and not a clitic, or the successor is
        // tagged and not a clitic.
        if (((!prevTag2.equals("O") && (prevTag2.equals("O") || !prevType.isClitic())))
            || ((!nextTag2.equals("O") && (nextTag2.equals("O") || !nextType.isClitic())))) {
          // A proclitic with an untagged successor is cleared even when its predecessor qualifies.
          if (currType.name().equals("PROCLITIC") && nextTag2.equals("O")) {
            bioTags.set(n, "O");
          }
        } else {
          bioTags.set(n, "O");
        }
      }
      // Read again so that a clitic just cleared to "O" is not turned into a B- tag below.
      curr2 = bioTags.get(n);
      // An I- tag whose predecessor starts with neither "B-" nor "I-" is restarted as B- with the
      // same type.
      if (curr2.startsWith("I-") && !prevTag2.startsWith("B-") && !prevTag2.startsWith("I-")) {
        // Example: "I-LOC" after "O" becomes "B-LOC"; after "B-LOC" or "I-LOC" it stays as it is.
        String _tag = curr2.substring(2);
        bioTags.set(n, "B-" + _tag);
      }

    }

    return bioTags;
  }

  /**
   * Maps each character offset to the index of its whitespace-separated token, counting exactly
   * one separator after each token. Example: "ab cd " maps 0 and 1 to 0, 3 and 4 to 1, and leaves
   * offsets 2 and 5 unmapped.
   */
  public static HashMap<Integer, Integer> mapCharToToken(String text) {
    HashMap<Integer, Integer> map = new HashMap<Integer, Integer>();
    String[] tokens = text.split("\\s+");

    int countSplittingSpaces = 0;
    for (int currentToken = 0; currentToken < tokens.length; ++currentToken) {
      char[] characters = tokens[currentToken].toCharArray();
      for (int i = 0; i < characters.length; ++i) {
        map.put(i + countSplittingSpaces, currentToken);
      }

      countSplittingSpaces += characters.length + 1;
    }

    return map;
  }

  /**
   * Each line is trimmed, normalized and added as a keyword to a case-insensitive trie. An
   * IOException is printed to standard error and the trie is returned with whatever was added
   * before the failure.
   */
  public static Trie loadDictionary(String fileName) {

    Trie trie = new Trie().ignoreCase().build();
    try {
      ResourceLoader resourceLoader = ResourceLoader.getInstance();
      InputStream is = resourceLoader.loadResource(fileName);

      BufferedReader br = new BufferedReader(new InputStreamReader(is, "UTF-8"));
      String nextLine = null;
      try {
        while ((nextLine = br.readLine()) != null) {
          if (!nextLine.equals("\\s+"))
            trie.addKeyword(ArabicNormalizer.normalizeCommon(nextLine.trim()));
        }
      } finally {
        // Closed in finally, so both streams are released even when reading fails partway.
        br.close();

        is.close();
      }
    } catch (IOException e) {
      System.err.println("Dict File Handling Exception " + e.getMessage());
    }
    return trie;
  }

  /**
   * Joins the normalized words, each followed by one space, so the offsets line up with
   * mapCharToToken and word i owns the characters of token i.
   */
  public static boolean[] matchGazetteer(Trie gazetteerTrie, SentenceData data) {
    List<MadaWordData> words = data.getWordData();
    String sentence = "";

    boolean[] gazMatches = new boolean[words.size()];

    for (MadaWordData o : words) {
      sentence += o.getNormalizedWord() + " ";
    }

    HashMap<Integer, Integer> charToTokenMap = mapCharToToken(sentence);

    Collection allMatches = gazetteerTrie.parseText(sentence);

    for (Iterator iter = allMatches.iterator(); iter.hasNext();) {
      Match ma = (Match) iter.next();
      // A match whose start offset falls on a separator space finds no token and is ignored; a
      // match starting inside a word marks that word.
      Integer gazToken = charToTokenMap.get(ma.getStartIndex());
      if (gazToken != null) {
        gazMatches[gazToken] = true;
        // Multi-word matches also mark the following words: "new york" starting at word 2 sets
        // words 2 and 3.
        int l = ma.getMatchedText().split("\\s+").length;
        if (l > 1) {
          for (int i = 1; i < l; ++i) {
            gazMatches[i + gazToken] = true;
          }
        }
      }
    }
    return gazMatches;
  }

}
