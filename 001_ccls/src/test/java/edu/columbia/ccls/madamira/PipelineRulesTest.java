package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;

import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;

/**
 * Rules the pipeline stages rest on: word offsets from the preprocessor, and the ranking of
 * analyses by their agreement with the predictions.
 */
class PipelineRulesTest {

	private static MadamiraConfiguration config(String preprocessing, String request) {
		return JAXB.unmarshal(new StringReader("<madamira_configuration>" + preprocessing
				+ "<requested_output><req_variable name='" + request + "' value='true'/></requested_output>"
				+ "</madamira_configuration>"), MadamiraConfiguration.class);
	}

	@Test
	void offsetsCountFromTheFirstWordAfterTheSentenceId() {
		SentenceData sentence = MadamiraPreprocessor.preprocess(
				config("<preprocessing sentence_ids='true' input_encoding='Buckwalter'/>", "OFFSET"), "s1 ab b");
		assertEquals("s1", sentence.getSentenceId());
		assertEquals(3, sentence.getWordAt(1).getOffset());
	}

	@Test
	void analysesAreRankedByAgreementWithThePredictions() {
		new MADAMIRA(Set.of(LanguageOrDialect.MSA));
		MadamiraConfiguration config = config("<preprocessing input_encoding='Buckwalter'/>", "POS");
		SentenceData sentence = MadamiraPreprocessor.preprocess(config, "ktb");
		new ArabicMorphAnalyzer(config).annotate(sentence);
		MadaWordData word = sentence.getWordAt(0);
		for (String pos : new String[] { "verb", "noun" }) {
			sentence.setPredictions(ModeledType.POS, List.of(pos));
			sentence.setPredictions(ModeledType.NUM, List.of("s"));
			AbstractCogentModel.scoreAnalyses(sentence);
			// POS weighs 1.0 and NUM 0.5 of 5.0 in all: the verb katab (num s) agrees with both or
			// with NUM only, the noun kutub (num p) with neither or with POS only.
			assertEquals(pos, word.getAnalysis(0).getFeature("pos"));
			assertTrue(word.getAnalysis(0).getScore() > word.getAnalysis(1).getScore());
		}
	}
}
