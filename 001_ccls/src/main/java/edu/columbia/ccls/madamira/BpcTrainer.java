package edu.columbia.ccls.madamira;

import edu.columbia.ccls.cogent.Cogent;
import edu.columbia.ccls.cogent.CogentSentData;
import edu.columbia.ccls.cogent.CogentWordData;
import edu.columbia.ccls.cogent.MLToolType;
import edu.columbia.ccls.cogent.Model;
import edu.columbia.ccls.cogent.ModelGroup;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.utils.Word2;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base phrase chunking of analyzed sentences.
 */
public final class BpcTrainer {
	
	static {
		Pattern.compile("(.*)([123FMSDP]+)$");
	}
	
	
	/**
	 * Creates the Base Phrase chunks for the word data and saves
	 * them to the SentenceData object.  Every word needs the
	 * D3_BWPOS tokenization; otherwise the model is skipped.
	 * @param sentenceData the sentence to chunk
	 */
	public static void train(SentenceData sentenceData)
	{		
		if (sentenceData.getWordCount() == 0)
			return;
		
		LanguageOrDialect dialect = sentenceData.getDialect();
		
		// retrieve the BPC model group for the dialect,
		// keyed by model name
		ModelGroup modelGroup = MadamiraResources.getModelGroup(dialect, CogentModeledType.BPC);
		
		if (modelGroup != null) {
			// grab the tool for this model group type
			MLToolType toolType = modelGroup.getToolType();
			
			// The label lets a word without D3_BWPOS skip the whole model rather than just that
			// word.
			models:
			for (String modelName : modelGroup.getModelNames()) {
				Model model = modelGroup.getModel(modelName);
				CogentSentData sentData = new CogentSentData();
				
				for (int i = 0; i < sentenceData.getWordCount(); i++) {
					WordSegments tokenization = sentenceData.getWordAt(i).getTokenization("D3_BWPOS");
					
					if (tokenization != null) {
						for (Token token : tokenization) {
							// Each D3_BWPOS token becomes one Cogent word: field 0 is the form and
							// field 1 is the POS tag.
							Word2 word = new Word2(ArabicNormalizer.normalizeCommon(token.getForm(0)));
							CogentWordData wordData =  new CogentWordData();
							String posTag = BuckwalterPOSHandler.trimEdgePlus(token.getForm(1));
							// The tag is mapped through ertsPerTagMap, and unmapped tags are used
							// unchanged.
							String POS = BuckwalterPOSHandler.ertsPerTagMap.get(posTag);
							
							if (POS == null)
							{
								POS = posTag;
							}
							
							wordData.putUserFeature("POS", POS);
							sentData.append(word, wordData);
						}
					} else {
						continue models;
					}
				}
				
				List<String> results = Cogent.predict(
						MadamiraResources.getToolResource(toolType),
						model,
						sentData);
				
				// These lists run parallel to results, with one entry per token, and each token
				// carries its word's type.
				List<Object> tokens = new ArrayList<Object>(results.size());
				List<MADAWordType> tokenTypes = new ArrayList<MADAWordType>(results.size());
				
				for (int i = 0; i < sentenceData.getWordCount(); i++) {
					WordSegments tokenization = sentenceData.getWordAt(i).getTokenization("D3_BWPOS");
					
					if (tokenization != null) {
						MADAWordType type = sentenceData.getWordAt(i).getType();
						for (int j = 0; j < tokenization.size(); j++) {
							tokens.add(tokenization.getSegment(j));
							tokenTypes.add(type);
						}
					} else {
						// The first pass already skipped this model when any word lacked D3_BWPOS.
						throw new RuntimeException("Failed to find required tokenization for BPC");
					}
				}
				
				// This runs once per model, so with several models each one sets the chunks again.
				sentenceData.setBasePhraseChunks(TokenSpan.buildSpans(tokens, tokenTypes, results));
				sentenceData.ignorePredictions(results);
			}
		}
	}
}
