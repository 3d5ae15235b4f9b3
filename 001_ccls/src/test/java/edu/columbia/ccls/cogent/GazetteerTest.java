package edu.columbia.ccls.cogent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

import edu.columbia.ccls.madamira.SentenceData;
import edu.columbia.ccls.madamira.ner.ahoCorasick.trie.Trie;
import edu.columbia.ccls.utils.arabic.ArabicSentence;

/**
 * A gazetteer loaded the way MadamiraResources loads loc.bw, org.bw and per.bw flags the words
 * its entries cover (the GAZLOC/GAZORG/GAZPER features of NER).
 */
class GazetteerTest {

	private static boolean[] flags(Trie gazetteer, String... normalizedWords) {
		SentenceData sentence = new SentenceData(new ArabicSentence(List.of(normalizedWords)));
		for (int i = 0; i < normalizedWords.length; i++) {
			sentence.getWordAt(i).setNormalizedWord(normalizedWords[i]);
		}
		return NerFeatureTagger.matchGazetteer(gazetteer, sentence);
	}

	@Test
	void entriesMatchIgnoringCaseAfterNormalization() {
		Trie gazetteer = NerFeatureTagger.loadDictionary("gazetteer-test.bw");
		assertArrayEquals(new boolean[] { true }, flags(gazetteer, "qDS"));
		// ">Hmd" is stored as "AHmd" by the normalization applied to entries.
		assertArrayEquals(new boolean[] { true }, flags(gazetteer, "AHmd"));
		assertArrayEquals(new boolean[] { false }, flags(gazetteer, "ktb"));
		// A hit flags the word it falls on.
		assertArrayEquals(new boolean[] { false, true }, flags(gazetteer, "ktb", "qDS"));
	}
}
