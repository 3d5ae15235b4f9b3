/*
 * Writes two rules with RuleParser into a temporary directory, one carrying gene and experiment
 * hits and one parsed from the example XML, then reads them back singly and all together.
 */
package edu.columbia.ccls.medusa.io;

import static org.junit.jupiter.api.Assertions.*;

import cern.colt.bitvector.QuickBitMatrix;

import edu.columbia.ccls.medusa.boosting.Rule;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RuleParserTest {

	@TempDir
	Path dir;

	@Test
	void writeReadAndReadAll() throws IOException {
		MedusaReader m = new MedusaReader();
		m.readRules("examples/rules.xml");
		QuickBitMatrix genes = new QuickBitMatrix(8, 1);
		QuickBitMatrix experiments = new QuickBitMatrix(1, 3);
		genes.put(2, 0, true);
		genes.put(5, 0, true);
		genes.put(7, 0, true);
		experiments.put(0, 0, true);
		experiments.put(0, 1, true);
		// Rule has no setters for its hit matrices, so an anonymous subclass returns filled ones:
		// genes 2, 5 and 7 and experiments 0 and 1.
		Rule root = new Rule() {
			public QuickBitMatrix getGenesHit() {
				return genes;
			}

			public QuickBitMatrix getExperimentsHit() {
				return experiments;
			}
		};
		// No parent is set, so the parent id stays -1 and hasParent is false after reading.
		root.setRuleId(2);
		root.setFeature(m.getRules().get(0).getFeature());
		RuleParser parser = new RuleParser(dir.toString());
		parser.write(root);
		parser.write(m.getRules().get(1));

		List<SerializedRule> rules = RuleParser.readAll(dir.toString());
		assertEquals(2, rules.size());
		// readAll returns id 1 before id 2, though id 2 was written first.
		SerializedRule word = rules.get(0);
		SerializedRule hits = rules.get(1);
		assertArrayEquals(new int[] { 2, 5, 7 }, hits.getGenes());
		assertArrayEquals(new int[] { 0, 1 }, hits.getExperiments());
		assertFalse(hits.hasParent());
		assertEquals(0.7, hits.getPssm()[2][1]);
		assertEquals(1, word.getId());
		assertTrue(word.hasParent());
		assertEquals(-0.25, word.getAlpha());
		assertEquals("r1", word.getRegulatorName());
		assertEquals(-1, word.getRegulatorExpression());
		assertEquals(5.0, word.getPssmThreshold());
		// The word rule keeps its empty default hit matrices, so no genes come back.
		assertEquals(0, word.getGenes().length);
		assertEquals(0.9, RuleParser.read(dir.resolve("rule_1.xml").toString()).getTestLoss());
	}

	@Test
	void readAllNeedsADirectory() {
		// A file path given in place of a directory makes readAll throw.
		assertThrows(IOException.class, () -> RuleParser.readAll("examples/rules.xml"));
	}
}
