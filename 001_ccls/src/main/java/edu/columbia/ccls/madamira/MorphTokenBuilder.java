/*
 * Turns the chosen morphological analysis of each word in a sentence into token segments for every
 * requested token scheme, and stores them on the word under the scheme's alias. applyTokenSchemes
 * takes one of two paths per scheme. Schemes that tokenize from the Buckwalter string split the
 * first analysis's bw feature into morpheme groups, locate the stem with findStemIndex and render
 * each group. Other schemes peel clitics off the analysis feature by feature in
 * buildTokensForScheme and may regenerate the stem through the dialect's analyzer, with
 * selectBestStem and editDistance choosing among several generated forms. Words that are not
 * Arabic get one placeholder token from buildNonArabicTokens, and text values pass through
 * applyTokenNormalization for the form's normalization flags and transliteration.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.Analysis2;
import edu.columbia.ccls.common.almor.ClosedFeat;
import edu.columbia.ccls.common.almor.FeatureSet;
import edu.columbia.ccls.common.almor.FeatureValues;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.common.almor.MorphAnalyzer;
import edu.columbia.ccls.common.almor.ScoredAnalysis;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.NormTypes;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MorphTokenBuilder {

	/**
	 * Groups of Buckwalter letters that editDistance treats as near misses: swapping one letter
	 * for another costs 1 when both sit in some group here, else 2. Groups overlap, so 'A' is
	 * close to the alef variants, to 'p' and to 'Y'.
	 */
	private static final Set<Set<Character>> similarLetterSets = makeSLS();

	/**
	 * Matches a '(null)' marker with an optional leading '+', removed from token text so empty
	 * morphemes leave no trace.
	 */
	private static final Pattern nullMarkerPattern = Pattern.compile("\\+?\\(null\\)");
	/**
	 * Keeps a clitic value name up to its first underscore, e.g. 'Al_det' gives 'Al'.
	 */
	private static final Pattern lexPrefixPattern = Pattern.compile("^([^\\s_]+)_.*$");
	/**
	 * Strips whitespace and '+' from both ends so splitting on '+' yields no empty leading or
	 * trailing chunk.
	 */
	private static final Pattern trimPlusSpacePattern = Pattern.compile("^[\\s\\+]+|[\\s\\+]+$");
	/**
	 * Appends 'A' to subject suffixes: 'uw/PVSUFF_SUBJ' becomes 'uwA/PVSUFF_SUBJ'.
	 */
	private static final Pattern vsuffSubjPattern = Pattern.compile("(aw|uw)/([PIC])VSUFF_SUBJ");
	/**
	 * Hamza carriers '&' and '}' that hamza normalization folds to a bare apostrophe.
	 */
	private static final Pattern ampersandBracePattern = Pattern.compile("[&\\}]");
	private static final EnumSet<NormTypes> parenNormTypes = EnumSet.of(NormTypes.LEFTPAREN, NormTypes.RIGHTPAREN);
	/**
	 * Finds a trailing '+text/TAG' whose text is only diacritic or tanween letters or '(null)',
	 * such as '+u/CASE_DEF_NOM' at the end of 'kitAb/NOUN+u/CASE_DEF_NOM', so the stem rewrites
	 * can test what precedes it.
	 */
	private static final Pattern cliticSuffixPattern =
			Pattern.compile("(\\+([aiuoFNK~]+|\\(null\\))/[^\\+\\s]+\\+?)$");
	/**
	 * This and the next three patterns decide when a final 'A' or 'ay' on a verb, noun, adjective
	 * or preposition stem is rewritten to 'aY'; the alef-brace trio below does the same for a
	 * final 'A&' or 'A}' becoming an alef plus apostrophe. The SUFF variants block the rewrite
	 * when the tag is a suffix tag.
	 */
	private static final Pattern nounAdjPvPattern =
			Pattern.compile("(A|ay)/(PV|IV|CV|PREP)[^\\+\\s]*\\+?$");
	private static final Pattern suffixedPvPattern =
			Pattern.compile("(A|ay)/(PV|IV|CV)SUFF");
	private static final Pattern nounAdjEndPattern =
			Pattern.compile("A/(NOUN|ADJ)[^\\+\\s]*\\+?$");
	private static final Pattern nounAdjPrepPattern =
			Pattern.compile("(A|ay)/(NOUN|ADJ|PV|IV|CV|PREP)");
	private static final Pattern alefBracePattern =
			Pattern.compile("A(&|\\})/(NOUN|ADJ|PV|IV|CV)[^\\+\\s]*\\+?$");
	private static final Pattern alefBraceSuffPattern =
			Pattern.compile("A(&|\\})/(NOUN|ADJ|PV|IV|CV)SUFF");
	private static final Pattern alefBraceTagPattern =
			Pattern.compile("A(&|\\})/(NOUN|ADJ|PV|IV|CV)");

	/**
	 * Builds the letter groups once at class load; a letter may appear in several groups.
	 */
	private static Set<Set<Character>> makeSLS( ) {
		Set<Set<Character>> sls = new HashSet<Set<Character>>();
		Set<Character> group;

		group = new HashSet<Character>();
		group.add('<');
		group.add('>');
		group.add('|');
		group.add('A');
		group.add('{');
		group.add('O');
		group.add('I');
		group.add('M');
		group.add('L');
		sls.add(group);

		group = new HashSet<Character>();
		group.add('y');
		group.add('Y');
		sls.add(group);

		group = new HashSet<Character>();
		group.add('&');
		group.add('\'');
		group.add('>');
		group.add('<');
		group.add('}');
		group.add('Q');
		group.add('I');
		group.add('O');
		group.add('C');
		group.add('W');
		sls.add(group);

		group = new HashSet<Character>();
		group.add('p');
		group.add('t');
		sls.add(group);

		group = new HashSet<Character>();
		group.add('p');
		group.add('A');
		sls.add(group);

		group = new HashSet<Character>();
		group.add('Y');
		group.add('A');
		sls.add(group);

		return sls;
	}

	/**
	 * Only the first listed analysis of each word is used. Each scheme gets its own WordSegments
	 * per word, stored with putTokenization under the scheme alias; a sentence with no words
	 * returns before any analyzer is fetched.
	 */
	public static void applyTokenSchemes(final SentenceData sentence, Set<TokenScheme> schemes) {
		if (sentence.getWordCount() == 0) {
			return;
		}
		LanguageOrDialect dialect = sentence.getDialect();
		// The analyzer is chosen by the sentence dialect and is used only by the analysis-based
		// path to regenerate stems.
		MorphAnalyzer analyzer = MadamiraResources.getAlmorLexicon(dialect);
		for (int wordIndex = 0; wordIndex < sentence.getWordCount(); ++wordIndex) {
			String surface = sentence.getSurfaceForm(wordIndex);
			MadaWordData wordData = sentence.getWordAt(wordIndex);
			// Words without analyses get null here; both paths read it only for Arabic words.
			ScoredAnalysis firstAnalysis = (wordData.getAnalysisCount() == 0) ? null : wordData.getAnalysis(0);
			MADAWordType type = wordData.getType();
			for (TokenScheme scheme : schemes) {
				WordSegments segments;
				if (scheme.isTokenizeFromBW()) {
					if (type == MADAWordType.ARABIC) {
						WordSegments bwTokens = new WordSegments();
						// lex, stemcat and gloss come from the first analysis; the gloss goes to
						// the stem token only, while clitic tokens get the value 'clitic'.
						String lex = firstAnalysis.getFeature("lex");
						String strippedLex = ArabicNormalizer.stripSuffixMarkers(lex);
						String stemCat = firstAnalysis.getFeature("stemcat");
						String bwPerSpace = firstAnalysis.getFeature("bw");
						String gloss = firstAnalysis.getFeature("gloss");

						// useDet is set when the scheme splits PRC0 at Al_det or AlmA_detneg; then
						// 'Al/DET' becomes its own group below instead of staying joined to the
						// stem.
						boolean useDet = false;
						for (TokenScheme.SplitTerm st : scheme.getSplitTerms()) {
							if (ClosedFeat.PRC0.equals(st.getFeatOfInterest())) {
								if (st.containsByteId(FeatureValues.getValueId(ClosedFeat.PRC0, "Al_det")) ||
									st.containsByteId(FeatureValues.getValueId(ClosedFeat.PRC0, "AlmA_detneg"))) {
									useDet = true;
									break;
								}
							}
						}
						// A literal plus sign tagged PUNC is hidden as '-plus-' so the split on
						// '+' keeps it whole; the stem text path turns it back into '+'.
						String bw = bwPerSpace.replaceAll("\\+/PUNC", "-plus-/PUNC");
						List<String> morphs = new ArrayList<String>();
						bw = trimPlusSpacePattern.matcher(bw).replaceAll("");
						// Known clitic morphemes become their own groups, and runs of other
						// morphemes are rejoined with '+'. Example, if 'wa/CONJ' and
						// 'hu/POSS_PRON_3MS' are clitic keys:
						// 'wa/CONJ+kitAb/NOUN+u/CASE_DEF_NOM+hu/POSS_PRON_3MS' gives 'wa/CONJ',
						// 'kitAb/NOUN+u/CASE_DEF_NOM' and 'hu/POSS_PRON_3MS'.
						if (bw.contains("+")) {
							String[] chunks = bw.split("\\+");
							StringBuilder sb = new StringBuilder();
							for (String bm : chunks) {
								if (!BuckwalterPOSHandler.msaCliticTypes.containsKey(bm) &&
									!BuckwalterPOSHandler.egyCliticTypes.containsKey(bm) &&
									(!useDet || !"Al/DET".equals(bm))) {
									sb.append(bm);
									sb.append("+");
								}
								else {
									// Flush the pending run, dropping its trailing '+', before
									// adding the clitic so group order follows the word.
									if (sb.length() > 0) {
										sb.deleteCharAt(sb.length()-1);
										morphs.add(sb.toString());
									}
									morphs.add(bm);
									sb = new StringBuilder();
								}
							}
							// Flush a final run that no clitic closed.
							if (sb.length() > 0) {
								sb.deleteCharAt(sb.length()-1);
								morphs.add(sb.toString());
							}
						}
						else {
							morphs.add(bw);
						}

						// Spelling fixes per group: '~a/POSS_PRON_1S' becomes 'ya/POSS_PRON_1S', a
						// feminine suffix written 'at', 'it' or 'A' becomes 'ap', and 'aw' or 'uw'
						// subject suffixes gain a final 'A'.
						for (int i = 0; i < morphs.size(); ++i) {
							String bm = morphs.get(i);
							bm = bm.replaceAll("~a\\/POSS\\_PRON\\_1S", "ya/POSS_PRON_1S");
							bm = bm.replaceAll("(at|it|A)\\/NSUFF\\_FEM\\_SG", "ap/NSUFF_FEM_SG");
							bm = vsuffSubjPattern.matcher(bm).replaceAll("$1A/$2VSUFF_SUBJ");
							morphs.set(i, bm);
						}

						// With useDet, findStemIndex also skips 'Al/DET', so the article is never
						// picked as the stem.
						int stemIndex = findStemIndex(morphs, strippedLex, useDet);

						// The stem rewrites run only when groups were split off. The trailing
						// case-like suffix is detached first so the end-anchored patterns see the
						// stem's own final morpheme, then it is put back. Example: 'ramA/PV' with
						// a lexeme ending in 'Y' and no PVSUFF tag becomes 'ramaY/PV', and
						// 'samA&/NOUN' becomes samA' with apostrophe followed by '/NOUN'.
						if (morphs.size() > 1) {
							String morph = morphs.get(stemIndex);
							Matcher atm = cliticSuffixPattern.matcher(morph);
							String suffix = null;
							if (atm.find()) {
								suffix = atm.group(1);
							}
							// replaceAll resets the matcher and removes the same end-anchored
							// match found above.
							morph = atm.replaceAll("");
							if ((nounAdjPvPattern.matcher(morph).find() && strippedLex.endsWith("Y") &&
								 !suffixedPvPattern.matcher(morph).find()) ||
								(nounAdjEndPattern.matcher(morph).find() &&
								 ("Nhy".equals(stemCat) || "Nhy_L".equals(stemCat)))) {
								morph = nounAdjPrepPattern.matcher(morph).replaceFirst("aY/$2");
							}
							if (alefBracePattern.matcher(morph).find() &&
								!alefBraceSuffPattern.matcher(morph).find()) {
								morph = alefBraceTagPattern.matcher(morph).replaceFirst("A'/$2");
							}
							if (suffix != null) {
								morphs.set(stemIndex, morph + suffix);
							}
							else {
								morphs.set(stemIndex, morph);
							}
						}

						// Each group becomes one token; groups before the stem index are
						// proclitics and groups after it are enclitics. Each token gets one value
						// per form spec, in the scheme's form order.
						List<TokenScheme.TokenForm> formList = scheme.getFormSpecs();
						for (int i = 0; i < morphs.size(); ++i) {
							String morph = morphs.get(i);
							// Element 0 is used as the morpheme text and element 1 as its
							// Buckwalter tag.
							String[] formPOSpair = BuckwalterPOSHandler.splitBwMorphs(morph);
							TokenType type2 = TokenType.STEM;
							if (i < stemIndex) {
								type2 = TokenType.PROCLITIC;
							}
							else if (i == stemIndex) {
								type2 = TokenType.STEM;
							}
							else {
								type2 = TokenType.ENCLITIC;
							}
							Token token = new Token(type2);

							for (TokenScheme.TokenForm tokenForm : formList) {
								String base = formPOSpair[0];
								String form = formPOSpair[1];
								TokenType tType = type2;
								TokenScheme.TokenForm tokenForm2 = tokenForm;
								String gloss2 = gloss;
								String value = null;
								// The stem's LEXEME value is the whole analysis lexeme, not the
								// group text. Other text forms drop '(null)', turn alef wasla into
								// plain alef, normalize, and with diacritic normalization also
								// drop the '+' joints between the group's morphemes.
								if (tType == TokenType.STEM) {
									switch(tokenForm2.getBase()) {
									case BWTAG:
										value = form;
										break;
									case LEXEME:
										value = lex;
										if (tokenForm2.isNormLex()) {
											value = ArabicNormalizer.stripSuffixMarkers(value);
										}
										break;
									case STEM:
									case SURF:
									case WORD:
									case BWFORM:
										String base2 = base;
										base2 = nullMarkerPattern.matcher(base2).replaceAll("");
										base2 = base2.replaceAll("\\{", "A"); // Alef wasla as plain alef
										base2 = applyTokenNormalization(tokenForm2, base2);
										if (tokenForm2.isNormDiac()) {
											base2 = base2.replaceAll("\\+", "");
										}
										value = base2.replaceAll("-plus-", "+");
										break;
									case GLOSS:
										value = (gloss2 != null) ? gloss2 : "NO-GLOSS";
										break;
									case POS_ALMOR:
									case POS_MADA:
										value = "UNDEFINED";
										break;
									case POS_BW:
										value = form;
										break;
									case POS_PENN:
										value = BuckwalterPOSHandler.convertToTagSet(form, BuckwalterPOSHandler.POSTagSet.PENN);
										break;
									case POS_CATIB:
										value = BuckwalterPOSHandler.convertToTagSet(form, BuckwalterPOSHandler.POSTagSet.CATIB);
										break;
									}
								}
								else {
									// Clitic text forms are built from the group text, not from
									// the analysis lexeme.
									boolean isProc = (tType == TokenType.PROCLITIC);
									switch (tokenForm2.getBase()) {
									case BWTAG:
										value = form;
										break;
									case LEXEME:
										String base2 = base;
										base2 = nullMarkerPattern.matcher(base2).replaceAll("");
										// Enclitic lexemes get a citation spelling: a leading 'hi'
										// becomes 'hu', and a bare 'y' or 'ya' becomes 'iy'.
										if (!isProc) {
											base2 = base2.replaceAll("^hi", "hu");
											base2 = base2.replaceAll("^(y|ya)$", "iy");
										}
										base2 = base2.replaceAll("\\{", "A"); // Alef wasla as plain alef
										value = applyTokenNormalization(tokenForm2, base2);
										break;
									case STEM:
									case SURF:
									case WORD:
									case BWFORM:
										String normment = nullMarkerPattern.matcher(base).replaceAll("");
										normment = normment.replaceAll("\\{", "A"); // Alef wasla as plain alef
										value = applyTokenNormalization(tokenForm2, normment);
										break;
									case GLOSS:
										value = "clitic";
										break;
									case POS_ALMOR:
									case POS_MADA:
										value = "UNDEFINED";
										break;
									case POS_BW:
										value = form;
										break;
									case POS_PENN:
										value = BuckwalterPOSHandler.convertToTagSet(form, BuckwalterPOSHandler.POSTagSet.PENN);
										break;
									case POS_CATIB:
										value = BuckwalterPOSHandler.convertToTagSet(form, BuckwalterPOSHandler.POSTagSet.CATIB);
										break;
									}

									// Proclitic marks go after the value and enclitic marks before
									// it, so the mark sits on the side facing the stem.
									if (isProc && !tokenForm2.getProcliticMark().equals("")) {
										value += tokenForm2.getProcliticMark();
									}
									else if (!isProc && !tokenForm2.getEncliticMark().equals("")) {
										value = tokenForm2.getEncliticMark() + value;
									}
								}
								token.addValue(value);
							}

							bwTokens.add(token);
						}
						segments = bwTokens;
					}
					else {
						segments = buildNonArabicTokens(surface, type, scheme);
					}
				}
				else {
					segments = buildTokensForScheme(analyzer, surface, type, firstAnalysis, scheme);
				}
				// Non-Arabic words that the scheme excludes store null under the alias.
				wordData.putTokenization(scheme.getAlias(), segments);
			}
		}
	}

	/**
	 * Builds segments for analysis-based schemes. Clitic segments and the stem segment appear in
	 * the order of the scheme's split terms, not in word order, so proclitic terms listed before
	 * Rest yield tokens before the stem.
	 */
	private static WordSegments buildTokensForScheme(MorphAnalyzer analyzer, final String surface,
													 MADAWordType type, ScoredAnalysis mainAnalysis,
													 final TokenScheme scheme) {
		if (type != MADAWordType.ARABIC)
		{
			return buildNonArabicTokens(surface, type, scheme);
		}
		WordSegments tokens = new WordSegments();

		final List<TokenScheme.SplitTerm> splitTerms = scheme.getSplitTerms(); // Constant during this function.
		final List<FeatureSet> segments = new ArrayList<FeatureSet>(1);
		// Walk through splitTerms and cut a clitic segment off the stem analysis for each matching byte value.

		FeatureSet stemAnalysis = new FeatureSet(mainAnalysis.getFeatures());
		// Keeps track of the part of the main analysis bw string not yet assigned to a clitic.
		String remaining = stemAnalysis.getFeature("bw");
		// A missing bw or diac string is treated as empty so the regex cuts and checks below need
		// no null tests.
		if(remaining == null) {
			remaining = "";
		}
		String diac = stemAnalysis.getFeature("diac");
		if (diac == null) {
			diac = "";
		}
		int restIndex = -1;
		for (int i = 0; i < splitTerms.size(); ++i)
		{
			TokenScheme.SplitTerm st = splitTerms.get(i);
			// Rest adds the stem analysis object as it stands, but clitics cut by later terms are
			// still taken out of it, because the same object is changed afterwards.
			if (st.isRest()) // Reached the "Rest" term. The rest of the analysis forms one segment.
			{
				if (!stemAnalysis.isEmpty()) {
					segments.add(stemAnalysis);
					restIndex = i;
				}
			}
			else // We need to "cut off" the analysis at each set cut-point.
			{
				ClosedFeat feat = st.getFeatOfInterest();
				// A term matches when the stem analysis's current value id for its feature is
				// among the term's ids; a value already cut is tested as 0.
				Byte byteVal = stemAnalysis.getClosedValueId(feat);
				if (st.containsByteId(byteVal))
				{
					String cliticPos = FeatureValues.getValueName(feat, byteVal);
					if (ClosedFeat.isPrcOrEnc(feat))
					{
						// For ENC0 the value name is first mapped to a pronoun spelling;
						// lexPrefixPattern then keeps the part before the first underscore, so
						// 'Al_det' yields 'Al'.
						String name = getCliticLexForm(feat, cliticPos);
						Matcher nm = lexPrefixPattern.matcher(name);
						if (nm.matches())
						{
							name = nm.group(1);
						}
						// Cut the clitic parts.
						String bw = "";
						// Tries each Buckwalter tag listed for this clitic and removes the first
						// 'text/TAG' match from the remaining bw string. The segment's bw keeps
						// only the tag, and stays empty when no tag matches.
						List<String> bwPosList = BuckwalterPOSHandler.lookupCliticBwPos(feat, byteVal);
						for (String bwPOS : bwPosList) {
							Pattern p = Pattern.compile("([^/\\+]+)/" + bwPOS);
							Matcher m = p.matcher(remaining);
							if (m.find()) {
								bw = bwPOS;
								remaining = m.replaceFirst("");
								break;
							}
						}
						// Add the clitic segment as a new FeatureSet.
						FeatureSet segment = new FeatureSet();
						segment.putFeature("type", feat.toString());
						segment.putFeature("bw", bw);
						segment.putFeature("gloss", "clitic");
						segment.putFeature("lex", name);
						segment.putFeature("clitic-pos", cliticPos);
						segment.putFeature("diac", name);
						segments.add(segment);
						// Zeroing the feature takes the clitic out of the stem analysis, so stem
						// regeneration below asks the analyzer for a form without it.
						stemAnalysis.putClosedFeature(feat, (byte) 0);
					}
					else
					{
						// Only proclitic and enclitic features can be split; a matching term on
						// any other feature throws out of applyTokenSchemes.
						throw new IllegalArgumentException("Cannot convert this feature type to a clitic lex");
					}
				}
			}
		}

		// Insert the remaining bw string of the main analysis into the main analysis feature set.
		if(restIndex != -1) {
			// The stem gets type 'main' and the leftover bw only when some bw is left; otherwise
			// it keeps the type value it already had.
			if(!remaining.equals("")) {
				stemAnalysis.putFeature("type", "main");
				stemAnalysis.putFeature("bw", remaining);
			}
			if(!"".equals(diac)){
				stemAnalysis.putFeature("diac", diac);
			}
		}

		// restLength counts all segments, stem included; a count of 1 means nothing was cut off
		// and the stem keeps its diacritized form.
		int restLength = segments.size();
		List<TokenScheme.TokenForm> formList = scheme.getFormSpecs();
		for (Iterator<FeatureSet> iter = segments.iterator(); iter.hasNext(); )
		{
			FeatureSet segment = iter.next();
			String segType = segment.getFeature("type");
			// Segments are typed by their type feature: 'main' is the stem, names starting 'PRC'
			// or 'ENC' are clitics, anything else is NA.
			TokenType tType = "main".equals(segType) ? TokenType.STEM
					: (segType.startsWith("PRC") ? TokenType.PROCLITIC
					: (segType.startsWith("ENC") ? TokenType.ENCLITIC
					: TokenType.NA));
			Token token = new Token(tType);
			for (Iterator<TokenScheme.TokenForm> formIter = formList.iterator(); formIter.hasNext(); )
			{
				TokenScheme.TokenForm form = formIter.next();
				String formname = segment.getFeature("type");
				String value = null;
				if (formname.equals("main"))
				{
					String stemdiac = segment.getFeature("diac");
					// POS values are returned as they are, without edit marks or normalization.
					boolean posValue = false;
					switch (form.getBase())
					{
					case WORD:
						if (restLength == 1) { // A lone segment keeps the diacritized word.
							value = stemdiac;
						}
						else {
							// Regenerate the stem from the lexeme to keep morpheme boundaries and normalization.
							FeatureSet stem2 = new FeatureSet(segment);
							// A few lexemes whose stored stem carries a fused particle are
							// remapped before generation, e.g. 'layosa_2' with stem '>alayosa' and
							// PRC3 '0' is generated from stem 'layos'.
							String lexx = stem2.getFeature("lex");
							String stemx = stem2.getFeature("stem");
							String posx = stem2.getClosedFeature(ClosedFeat.POS);
							String prc3x = stem2.getClosedFeature(ClosedFeat.PRC3);
							String prc1x = stem2.getClosedFeature((ClosedFeat.PRC1));
							if ("layosa_2".equals(lexx) && posx.startsWith("verb") && "0".equals(prc3x) && ">alayosa".equals(stemx))
							{
								stem2.putFeature("lex", "layosa_1");
								stem2.putFeature("stem", "layos");
							}
							else if ("layosa_2".equals(lexx) && posx.startsWith("part_neg") && "0".equals(prc3x) && ">alayosa".equals(stemx)) {
								stem2.putFeature("stem", "layos");
							}
							else if ("TAlamA_1".equals(lexx) && "0".equals(prc1x) && "laTAlamA".equals(stemx)) {
								stem2.putFeature("lex", "TAlamA_2");
								stem2.putFeature("stem", "TAlamA");
							}
							stripAnalysisFields(stem2); // remove values that could interfere with generation
							// Removing the stem lets the analyzer generate from the lexeme and
							// features alone.
							stem2.removeFeature("stem");
							Set<Analysis2> results = analyzer.analyze(stem2);
							// One generated form is used directly; several go to selectBestStem,
							// which gets the unstripped segment and the diacritized form; none
							// leaves null, which becomes '@@diac@@' below.
							if (results.size() == 1) {
								Analysis2 anal2 = results.iterator().next();
								value = anal2.getForm();
							}
							else if (results.size() > 1) {
								// Several stems: take the one closest to the diacritized form.
								value = selectBestStem(analyzer, stemdiac, segment);
							}
							else if (results.size()==0) {
								value=null;
							}
						}
						break;
					case STEM:
						value = segment.getFeature("bw");
						// Drops each '/TAG', the '+' joints and '(null)':
						// 'kitAb/NOUN+u/CASE_DEF_NOM' gives 'kitAbu'.
						value = value.replaceAll("/[^\\+]+", "").replaceAll("\\+", "").replaceAll("\\(null\\)", "");
						break;
					case GLOSS:
						value = segment.getFeature("gloss");
						if (value == null) {
							value = "NO-GLOSS";
						}
						break;
					case LEXEME:
						value = segment.getFeature("lex");
						if (form.isNormLex()) {
							value = ArabicNormalizer.stripSuffixMarkers(value);
						}
						break;
					case POS_ALMOR:
						value = segment.getClosedFeature(ClosedFeat.POS);
						posValue = true;
						break;
					case POS_BW:
						value = segment.getFeature("bw");
						value = BuckwalterPOSHandler.stripSlashSegments(value);
						posValue = true;
						break;
					case POS_CATIB:
						value = BuckwalterPOSHandler.convertToTagSet(segment.getFeature("bw"), BuckwalterPOSHandler.POSTagSet.CATIB);
						posValue = true;
						break;
					case POS_MADA:
						// The MADA POS value joins the segment's values for the configured feature
						// names with '#'.
						final List<String> pos = MadamiraResources.getFeatureNames();
						String morphFeatures = segment.joinFeatures(pos, "#");
						value = morphFeatures;
						posValue = true;
						break;
					case POS_PENN:
						value = BuckwalterPOSHandler.convertToTagSet(segment.getFeature("bw"), BuckwalterPOSHandler.POSTagSet.PENN);
						posValue = true;
						break;
					case SURF:
						value = stemdiac;
						break;
					default:
						break;
					}
					if (!posValue) {
						if (value == null || value.equals("")) { // No value found.
							value = "@@" + stemdiac + "@@"; // Return edit marks.
						}
						// The '@@' edit marks go through normalization together with the text.
						value = applyTokenNormalization(form, value);
					}
				}
				else
				{
					boolean isProc = formname.startsWith("PRC");
					switch (form.getBase())
					{
					case WORD:
						// Clitic text forms all come from the clitic's diac feature, which holds
						// the name cut from its value name.
						value = applyTokenNormalization(form, segment.getFeature("diac"));
						break;
					case STEM:
					case SURF:
						value = applyTokenNormalization(form, segment.getFeature("diac"));
						break;
					case LEXEME:
						value = applyTokenNormalization(form, segment.getFeature("diac"));
						break;
					case GLOSS:
						value = "clitic";
						break;
					case POS_ALMOR:
						value = segment.getFeature("clitic-pos");
						// Keeps the part after the first underscore, so 'Al_det' gives 'det'; a
						// name without an underscore stays whole, and one ending in '_' is kept as
						// it is.
						int uscr = value.indexOf("_");
						if (uscr < value.length() - 1) {
							value = value.substring(uscr + 1);
						}
						break;
					case POS_BW:
						value = segment.getFeature("bw");
						break;
					case POS_CATIB:
						value = BuckwalterPOSHandler.convertToTagSet(segment.getFeature("bw"), BuckwalterPOSHandler.POSTagSet.CATIB);
						break;
					case POS_MADA:
						// The MADA clitic value names its slot: 'prcpos:' or 'encpos:' in front of
						// the value name.
						if (isProc) {
							value = "prcpos:" + segment.getFeature("clitic-pos");
						}
						else {
							value = "encpos:" + segment.getFeature("clitic-pos");
						}
						break;
					case POS_PENN:
						value = BuckwalterPOSHandler.convertToTagSet(segment.getFeature("bw"), BuckwalterPOSHandler.POSTagSet.PENN);
						break;
					default:
						break;
					}
					if (isProc && !form.getProcliticMark().equals(""))
					{
						value += form.getProcliticMark();
					}
					else if (!isProc && !form.getEncliticMark().equals(""))
					{
						value = form.getEncliticMark() + value;
					}
				}
				token.addValue(value);
			}

			tokens.add(token);
		}

		return tokens;
	}

	/**
	 * Applies the form's settings in a fixed order: configured norm types, hamza folding,
	 * diacritic removal, transliteration, and parenthesis normalization last. Hamza folding
	 * matches the Buckwalter letters '&' and '}', so it has to come before any conversion to
	 * Unicode.
	 */
	private static String applyTokenNormalization(TokenScheme.TokenForm form, String value) {
		value = ArabicNormalizer.applyNormTypes(value, form.getNormFlags());
		if (form.isNormHamza()) {
			value = ampersandBracePattern.matcher(value).replaceAll("'");
		}
		if (form.isNormDiac()) {
			String newValue = ArabicNormalizer.removeDiacritics(value);
			if (!"".equals(newValue)) { // Keep the original when nothing but diacritics was there.
				value = newValue;
			}
		}
		// Transliteration values other than these two leave the text unchanged.
		switch (form.getTransliteration()) {
		case SafeBW:
			value = ArabicNormalizer.toStandardBuckwalter(value);
			break;
		case Unicode:
			value = ArabicNormalizer.buckwalterToUnicode(value);
			break;
		}
		if (form.isNormParen()) {
			value = ArabicNormalizer.applyNormTypes(value, parenNormTypes);
		}
		return value;
	}

	/**
	 * Called when generation returns several stems. Rewrites lexeme, stem or number for special
	 * lexemes first, applying only the first matching rule, then generates again and picks the
	 * closest form to desiredForm.
	 */
	private static String selectBestStem(MorphAnalyzer analyzer, String desiredForm, FeatureSet template) {
		// Regenerates the stem from the template; when several forms come back,
		// returns the one with the shortest edit distance to the desired form.
		String result = null;

		// First adjust a set of special cases that generation would not reproduce.
		FeatureSet stem = new FeatureSet(template);
		String lex = stem.getFeature("lex");
		String form = stem.getFeature("stem");
		Byte prc1 = stem.getClosedValueId(ClosedFeat.PRC1);
		Byte prc0 = stem.getClosedValueId(ClosedFeat.PRC0);
		Byte prc3 = stem.getClosedValueId(ClosedFeat.PRC3);
		Byte enc0 = stem.getClosedValueId(ClosedFeat.ENC0);
		String num = stem.getClosedFeature(ClosedFeat.NUM);
		String stemcat = stem.getFeature("stemcat");

		// The 'li-_1' rule alone switches the lexeme and drops the stem, so generation is not
		// constrained by it.
		if ("li-_1".equals(lex) && enc0 == 0) {
			stem.putFeature("lex", "li_1");
			stem.removeFeature("stem");
		}
		else if ("EalaY_1".equals(lex) && enc0 == 0 && (form.startsWith("Ealay") || form.startsWith("EalAma"))) {
			stem.putFeature("stem", "EalaY");
		}
		else if ("<ilaY_1".equals(lex) && enc0 == 0 && form.startsWith("<ilay")) {
			stem.putFeature("stem", "<ilaY");
		}
		else if ("ladaY_1".equals(lex) && enc0 == 0 && form.startsWith("laday")) {
			stem.putFeature("stem", "ladaY");
		}
		else if ("mivol_1".equals(lex) && enc0 == 0 && form.startsWith("mivolamA")) {
			stem.putFeature("stem", "mivol");
		}
		else if ("Hiyn_1".equals(lex) && enc0 == 0 && form.startsWith("HiynamA")) {
			stem.putFeature("stem", "Hiyn");
		}
		else if ("qal~-i_1".equals(lex) && enc0 == 0 && form.startsWith("qal~amA")) {
			stem.putFeature("stem", "qal~");
		}
		else if (">an~a_1".equals(lex) && enc0 == 0 && prc1 == 0 && !"".equals(form)) {
			stem.putFeature("stem", ">an~a");
		}
		else if ("kilA_1".equals(lex) && enc0 == 0 && ("d".equals(num) || "p".equals(num)) && !"".equals(form)) {
			stem.putFeature("stem", "kilA");
			stem.putFeature("num", "s");
		}
		else if ("kAn-u_1".equals(lex) && prc3 == 0 && form.startsWith(">akAn")) {
			stem.putFeature("stem", "kAn");
		}
		else if ("zAl-a_1".equals(lex) && prc0 == 0 && form.startsWith("mAzAl")) {
			stem.putFeature("stem", "zAl");
		}
		else if ("zAl-a_1".equals(lex) && prc0 == 0 && form.startsWith("mAzil")) {
			stem.putFeature("stem", "zil");
		}
		else if ("Al~a*iy_1".equals(lex) && prc1 == 0 && (form.startsWith("biAl~a*iy") || form.startsWith("kaAl~a*iy") || form.startsWith("lil~a*iy"))) {
			stem.putFeature("stem", "Al~a*iy");
		}
		else if ("Al~a*iy_1".equals(lex) && prc1 == 0 && (form.startsWith("biAl~atiy") || form.startsWith("kaAl~atiy") || form.startsWith("lil~atiy"))) {
			stem.putFeature("stem", "Al~atiy");
		}
		else if ("Al~a*iy_1".equals(lex) && prc1 == 0 && (form.startsWith("biAl~a*iyna") || form.startsWith("kaAl~a*iyna") || form.startsWith("lil~a*iyna"))) {
			stem.putFeature("stem", "Al~a*ayoni");
		}
		else if ("All~`h_1".equals(lex) && prc1 == 0 && (form.startsWith("lil~`hi") || form.startsWith("biAll~`hi") || form.startsWith("waAll~`hi"))) {
			stem.putFeature("stem", "All~`h");
		}
		else if ("yAll~`h_1".equals(lex) && prc1 == 0 && form.startsWith("yAll~`h")) {
			stem.putFeature("stem", "All~`h");
			stem.putFeature("lex", "All~`h_1");
		}
		else if (Pattern.compile("A'_\\d+$").matcher(lex).find() && enc0==0 && Pattern.compile("^\\S+A\\}").matcher(form).find()) {
			form = form.substring(0, form.length()-1) + "'";
			stem.putFeature("stem", form);
		}
		else if (enc0==0 && stemcat.startsWith("Nuh") && form.endsWith("&")) {
			form = form.substring(0, form.length()-1) + "'";
			stem.putFeature("stem", form);
		}
		else if (enc0==0 && stemcat.startsWith("Nihy") && form.endsWith("}")) {
			form = form.substring(0, form.length()-1) + "'";
			stem.putFeature("stem", form);
		}
		else if (enc0==0 && stemcat.startsWith("Nhy") && form.endsWith("A")) {
			form = form.substring(0, form.length()-1) + "aY";
			stem.putFeature("stem", form);
		}
		else if (">ax_1".equals(lex) && enc0 == 0 && form.startsWith(">axiy")) {
			stem.putFeature("stem", ">ax");
		}
		else if (">ab_1".equals(lex) && enc0 == 0 && form.startsWith(">abiy")) {
			stem.putFeature("stem", ">ab");
		}

		// Unlike the caller's WORD path, this keeps the stem feature, so the analyzer is
		// constrained by the adjusted stem.
		stripAnalysisFields(stem);

		// If template is ENC0 0, preferred form will be without POSS suffix.
		boolean rejectPoss = (stem.getClosedValueId(ClosedFeat.ENC0) == 0);
		Set<Analysis2> stems = analyzer.analyze(stem);
		// With several forms, any whose bw holds a POSS_PRON tag is skipped when ENC0 is 0; the
		// smallest editDistance wins, and ties keep the form met first in the set's iteration
		// order. If all are skipped or none come back, the result is null and the caller writes
		// edit marks.
		if (stems.size()==1) {
			Analysis2 anal2 = stems.iterator().next();
			result = anal2.getForm();
		}
		else if (stems.size()>1) {
			int bestDist = Integer.MAX_VALUE;
			for (Analysis2 anal2 : stems) {
				String formStem = anal2.getForm();
				if (rejectPoss && anal2.getBuckwalter().contains("POSS_PRON")) {
					continue;
				}
				int dist = editDistance(desiredForm, formStem);
				if (dist < bestDist) {
					bestDist = dist;
					result = formStem;
				}
			}
		}

		return result;
	}

	/**
	 * Insert and delete cost 1, an exact match 0, a similar-letter pair 1 and any other pair 2, so
	 * a plain mismatch never beats a delete plus an insert. Example: 'madrasap' against 'madrasat'
	 * is 1 since 'p' and 't' share a group, while 'kutub' against 'kutib' is 2.
	 */
	private static int editDistance(String s, String t) {
		// Levenshtein-style distance: substituting similar letters costs 1, other letters 2.
		int m = s.length();
		int n = t.length();
		// Rows index t and columns index s; d[i][j] is the cost between the first i letters of t
		// and the first j letters of s.
		int[][] d = new int[n+1][m+1];
		d[0][0] = 0;
		for (int i=1; i<=n; i++) {
			d[i][0] = d[i-1][0] + 1;
		}
		for (int j=1; j<=m; j++) {
			d[0][j] = d[0][j-1] + 1;
		}
		for (int j=1; j<=m; j++) {
			for (int i=1; i<=n; i++) {
				int del = 1 + d[i-1][j];
				int ins = 1 + d[i][j-1];
				Character cs = s.charAt(j-1);
				Character ct = t.charAt(i-1);
				int delt = 1;
				if (cs != null && cs.equals(ct)) { // Char match: keep same cost of partial match.
					delt = 0;
				}
				else {
					delt = 2; // Default cost of a mismatch.
					// Similar characters cost less.
					for (Set<Character> sin : similarLetterSets) {
						if (sin.contains(cs) && sin.contains(ct)) {
							delt = 1;
							break;
						}
					}
				}
				int sub = delt + d[i-1][j-1];
				int intermediate = Math.min(sub, del);
				int f = Math.min(intermediate, ins);
				d[i][j] = f;
			}
		}
		int l = d[n][m];
		return l;
	}

	/**
	 * Leaves the stem feature to the callers: the WORD path removes it, selectBestStem keeps it.
	 */
	private static void stripAnalysisFields(FeatureSet stem) {
		// Remove values that could interfere with matching, but not those needed for return value.
		stem.removeFeature("diac");
		stem.removeFeature("gloss");
		stem.removeFeature("rat");
		stem.removeFeature("source");
		stem.removeFeature("bw");
		stem.removeFeature("stemcat");
	}

	/**
	 * Gives one token standing for the whole word, with fixed noun tag values; text forms copy the
	 * surface, normalized only for word types other than NON_ARABIC.
	 */
	private static WordSegments buildNonArabicTokens(final String surface, MADAWordType type, final TokenScheme scheme) {
		// Non-Arabic words are left out unless the scheme includes them.
		if (type == MADAWordType.NON_ARABIC && !scheme.isIncludeNonArabic()) {
			return null;
		}

		WordSegments segments1 = new WordSegments();
		// Create a single token that corresponds to the original word.
		TokenType tTypeX = TokenType.STEM;
		// NON_ARABIC words are typed NA; other word types that reach here count as a stem.
		if (type == MADAWordType.NON_ARABIC) {
			tTypeX = TokenType.NA;
		}
		Token token = new Token(tTypeX);
		for (int i = 0; i < scheme.getFormSpecCount(); ++i) {
			String val;
			TokenScheme.TokenForm form = scheme.getFormSpec(i);
			switch (form.getBase()) {
			case BWTAG:
				val = "NOUN";
				break;
			case GLOSS:
				val = "NO-GLOSS";
				break;
			case LEXEME:
			case SURF:
			case STEM:
			case WORD:
				if (type != MADAWordType.NON_ARABIC) {
					val = applyTokenNormalization(form, surface);
				} else {
					val = surface;
				}
				break;
			case POS_ALMOR:
			case POS_MADA:
				val = "noun";
				break;
			case POS_BW:
				val = "NOUN";
				break;
			case POS_CATIB:
				val = "NOM";
				break;
			case POS_PENN:
				val = "NN";
				break;
			default:
				if (type == MADAWordType.NON_ARABIC) {
					val = surface;
				} else {
					val = applyTokenNormalization(form, surface);
				} 
				break;
			}

			// Mark every value as no-analysis when the scheme asks for it.
			if (scheme.isMarkNoAnalysis()) {
				// Tag values are wrapped too, e.g. 'NOUN' becomes '@@NOUN@@'.
				val = "@@" + val + "@@";
			}
			token.addValue(val);
		}
		segments1.add(token);
		return segments1;
	}

	/**
	 * Only ENC0 names are mapped; other features and unmatched names come back unchanged. Checks
	 * run in order and mostly by prefix, so '3ms_poss' and '3ms_dobj' both give 'hu', while only
	 * the three listed '1s_' names are mapped.
	 */
	private static String getCliticLexForm(ClosedFeat feat, String name) {
		String cliticForm = name;
		if (feat == ClosedFeat.ENC0) {
			if ("1s_poss".equals(cliticForm)) {
				cliticForm = "iy";
			} else if ("1s_dobj".equals(cliticForm)) {
				cliticForm = "niy";
			} else if ("1s_pron".equals(cliticForm)) {
				cliticForm = "iy";
			} else if (cliticForm.startsWith("1p")) {
				cliticForm = "nA";
			} else if (cliticForm.startsWith("2ms")) {
				cliticForm = "ka";
			} else if (cliticForm.startsWith("2fs")) {
				cliticForm = "ki";
			} else if (cliticForm.startsWith("2md")) {
				cliticForm = "kumA";
			} else if (cliticForm.startsWith("2fd")) {
				cliticForm = "kumA";
			} else if (cliticForm.startsWith("2d")) {
				cliticForm = "kumA";
			} else if (cliticForm.startsWith("2mp")) {
				cliticForm = "kum";
			} else if (cliticForm.startsWith("2fp")) {
				cliticForm = "kun~a";
			} else if (cliticForm.startsWith("3ms")) {
				cliticForm = "hu";
			} else if (cliticForm.startsWith("3fs")) {
				cliticForm = "hA";
			} else if (cliticForm.startsWith("3md")) {
				cliticForm = "humA";
			} else if (cliticForm.startsWith("3fd")) {
				cliticForm = "humA";
			} else if (cliticForm.startsWith("3d")) {
				cliticForm = "humA";
			} else if (cliticForm.startsWith("3mp")) {
				cliticForm = "hum";
			} else if (cliticForm.startsWith("3fp")) {
				cliticForm = "hun~a";
			}
		}
		return cliticForm;
	}

	// Picks the index of the stem among the Buckwalter morpheme groups: the last part that is
	// not a known clitic, else a single part that may be a stem, else the first part that starts
	// with the undiacritized lexeme, else the last part.
	private static int findStemIndex(List<String> bwParts, String lex, boolean prc0Found) {
		if (bwParts.size() == 1) {
			return 0;
		}

		// candidate is overwritten by each non-clitic group, so the last one wins; clitic groups
		// whose type allows them to be a stem are kept as fallbacks.
		int candidate = -1;
		List<Integer> poortialCandidates = new ArrayList<Integer>();

		for (int i = 0; i < bwParts.size(); ++i) {
			String part = bwParts.get(i);
			if (prc0Found && "Al/DET".equals(part)) {
				continue;    // Ignore Al_det preclitic analysis in favor of stem.
			}
			if (!BuckwalterPOSHandler.msaCliticTypes.containsKey(part) && !BuckwalterPOSHandler.egyCliticTypes.containsKey(part)) {
				candidate = i;
			}
			else {
				if (BuckwalterPOSHandler.msaCliticTypes.containsKey(part)) {
					BuckwalterPOSHandler.PossibleCliticType ct = BuckwalterPOSHandler.msaCliticTypes.get(part);
					switch (ct) {
					case PROC_OR_STEM:
					case ENC_OR_STEM:
					case ANY:
						poortialCandidates.add(i);
						break;
					default:
						break;
					}
				}
				else if (BuckwalterPOSHandler.egyCliticTypes.containsKey(part)) {
					BuckwalterPOSHandler.PossibleCliticType ct = BuckwalterPOSHandler.egyCliticTypes.get(part);
					switch (ct) {
					case PROC_OR_STEM:
					case ENC_OR_STEM:
					case ANY:
						poortialCandidates.add(i);
						break;
					default:
						break;
					}
				}
			}
		}

		// With no plain candidate, a single fallback is taken; with several, the first whose
		// undiacritized text starts with the undiacritized lexeme; with none, the first of all
		// groups that does. A search that finds nothing, even among several fallbacks, ends at the
		// last group.
		if (candidate != -1) {
			return candidate;
		}
		else if (poortialCandidates.size() == 1) {
			return poortialCandidates.get(0);
		}
		else {
			// Diacritics are removed from whole group strings, tags included; startsWith still
			// compares only the leading morpheme text.
			String nlex = ArabicNormalizer.removeDiacritics(lex);
			if (poortialCandidates.size() > 1) {
				for (Integer i : poortialCandidates) {
					String part = ArabicNormalizer.removeDiacritics(bwParts.get(i));
					if (part.startsWith(nlex)) {
						return i;
					}
				}
			}
			else {
				for (int i = 0; i < bwParts.size(); ++i) {
					String part = ArabicNormalizer.removeDiacritics(bwParts.get(i));
					if (part.startsWith(nlex)) {
						return i;
					}
				}
			}
		}
		return bwParts.size() - 1;
	}

}
