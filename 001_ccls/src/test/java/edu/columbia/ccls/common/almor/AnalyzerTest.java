/*
 * Tests analysis and generation against one MSA database, fetched once from DatabaseRegistry and
 * shared by every test. The analysis tests check how many analyses a word gets, and which features
 * they carry, under each backoff mode. The generation test fills a FeatureSet, checks the single
 * surface form MorphAnalyzer builds from it, then changes two features on the same set and
 * generates again.
 */
package edu.columbia.ccls.common.almor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Analysis and generation over the MSA database named in almor.properties.
 */
class AnalyzerTest {
	/**
	 * Static, so the registry lookup runs once for the class and all three tests read the same
	 * database.
	 */
	private static final AlmorDatabase DB =
			DatabaseRegistry.getInstance().getDatabase(LanguageOrDialect.MSA);

	/**
	 * A new Analyzer is built on each call, so no analyzer state carries over from one word or
	 * mode to the next.
	 */
	private static List<ScoredAnalysis> analyze(String word, AnalyzerBackoffMode mode) {
		return new Analyzer(DB).analyze(word, mode);
	}

	@Test
	void splitsAWordIntoPrefixStemAndSuffix() {
		List<ScoredAnalysis> found = analyze("wAlktAb", AnalyzerBackoffMode.NONE);
		assertEquals(1, found.size());
		ScoredAnalysis a = found.get(0);
		assertEquals("waAlkitAb wa/CONJ+Al/DET+kitAb/NOUN kitAb_1 wa_conj Al_det",
				String.join(" ", a.getFeature("diac"), a.getFeature("bw"), a.getFeature("lex"),
						a.getFeature("prc2"), a.getFeature("prc0")));
		// "thA" is the longest suffix of the database.
		assertEquals("wamadrasatuhA",
				analyze("wmdrsthA", AnalyzerBackoffMode.NONE).get(0).getFeature("diac"));
		// With no backoff, "ktb" is expected to be ambiguous, with exactly two analyses.
		assertEquals(2, analyze("ktb", AnalyzerBackoffMode.NONE).size());
	}

	@Test
	void backsOffOnlyAsTheModeSays() {
		// NONE gives nothing for "wzyd". NOAN_ALL gives four analyses, each with source backoff,
		// one of them the proper noun zyd_0 behind the wa conjunction.
		assertTrue(analyze("wzyd", AnalyzerBackoffMode.NONE).isEmpty());
		List<ScoredAnalysis> all = analyze("wzyd", AnalyzerBackoffMode.NOAN_ALL);
		assertEquals(4, all.size());
		assertTrue(all.stream().allMatch(a -> "backoff".equals(a.getFeature("source"))));
		assertTrue(all.stream().anyMatch(a -> "zyd_0".equals(a.getFeature("lex"))
				&& "wa_conj".equals(a.getFeature("prc2"))));
		// ADD_PROP keeps the database analysis kitAb_1 first and adds the backoff proper noun
		// ktAb_0 after it.
		List<ScoredAnalysis> added = analyze("ktAb", AnalyzerBackoffMode.ADD_PROP);
		assertEquals("kitAb_1 ktAb_0", added.get(0).getFeature("lex") + " "
				+ added.get(1).getFeature("lex"));
		assertEquals("3/NOUN_NUM", analyze("3", AnalyzerBackoffMode.NOAN_ALL).get(0).getFeature("bw"));
	}

	@Test
	void generatesTheFormOfAFeatureSet() {
		FeatureSet features = new FeatureSet();
		features.putFeature("lex", "kabiyr_1");
		features.putFeature("pos", "adj");
		features.putFeature("prc2", "wa_conj");
		features.putFeature("gen", "f");
		features.putFeature("num", "s");
		Set<Analysis2> forms = new MorphAnalyzer(DB).analyze(features);
		assertEquals(1, forms.size());
		assertEquals("wakabiyrap", forms.iterator().next().getForm());
		// The same FeatureSet is reused, so prc2, gen and num carry over. Only lex and pos change,
		// and the wa prefix still appears in the form.
		features.putFeature("lex", "zyd_0");
		features.putFeature("pos", "noun_prop");
		assertEquals("wazyd", new MorphAnalyzer(DB).analyze(features).iterator().next().getForm());
	}
}
