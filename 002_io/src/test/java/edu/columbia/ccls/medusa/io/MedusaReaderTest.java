/*
 * Runs MedusaReader's readers on the example files and on small files written to a per-test
 * temporary directory. The tests cover the clean-file round trip into getCleanFasta, gene cutting
 * and filtering, parsing of labels, rules and matrices, reading a serialized run, and the errors
 * raised on malformed input.
 */
package edu.columbia.ccls.medusa.io;

import static org.junit.jupiter.api.Assertions.*;

import cern.colt.bitvector.QuickBitMatrix;
import cern.colt.list.IntArrayList;
import cern.colt.matrix.impl.Matrix2;

import edu.columbia.ccls.medusa.boosting.Rule;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MedusaReaderTest {

	@TempDir
	Path dir;

	/**
	 * Writes the text to a file in the temporary directory and returns its path, since the readers
	 * take file names.
	 */
	private String write(String name, String text) throws IOException {
		return Files.writeString(dir.resolve(name), text).toString();
	}

	@Test
	void cleanFileFeedsCleanFasta() throws IOException {
		// getCleanFasta takes the run directory, so the test builds state/data under it, holding
		// the clean file and the gene list under the names it reads.
		Path data = Files.createDirectories(dir.resolve("state/data"));
		String clean = data.resolve("fasta.0.clean.txt").toString();
		MedusaReader m = new MedusaReader();
		// A length of 0 and a null keep map leave every gene whole and listed; the clean file
		// holds a name line, then a digit line, for each gene.
		List<String> genes = m.createCleanFile("examples/genes.fa", clean, 0, null);
		assertEquals(List.of("g1", "g2"), genes);
		assertEquals("g1\n1234123\ng2\n44321\n", Files.readString(Path.of(clean)));
		Files.write(data.resolve("genes.0.txt"), genes);
		Map<String, int[]> seqs = m.getCleanFasta(dir.toString());
		assertArrayEquals(new int[] { 1, 2, 3, 4, 1, 2, 3 }, seqs.get("g1"));
		assertArrayEquals(new int[] { 4, 4, 3, 2, 1 }, seqs.get("g2"));
	}

	@Test
	void cleanFileCutsAndKeepsListedGenes() throws IOException {
		String clean = dir.resolve("c.txt").toString();
		HashMap<String, Integer> keep = new HashMap<String, Integer>();
		keep.put("g1", 0);
		// Worked case: with 5, g1's seven digits 1234123 are written as 1234, while g2's five
		// digits stay whole; only g1, the key in the map, is returned and reaches the .N file, as
		// bare digits without its name.
		assertEquals(List.of("g1"), new MedusaReader().createCleanFile("examples/genes.fa", clean, 5, keep));
		assertEquals("g1\n1234\ng2\n44321\n", Files.readString(Path.of(clean)));
		assertEquals("1234\n", Files.readString(Path.of(clean + ".N")));
	}

	@Test
	void readLabels() throws IOException {
		MedusaReader m = new MedusaReader();
		m.readLabels("examples/labels.txt");
		assertArrayEquals(new String[] { "g1", "g2" }, m.getTargetNames());
		assertArrayEquals(new String[] { "r1" }, m.getRegulatorNames());
		assertArrayEquals(new double[][] { { 1, 0, -1 }, { 0, 1, 0 } }, m.getTargets().toArray());
		assertArrayEquals(new double[][] { { 1, -1, 0 } }, m.getRegulators().toArray());
		// A space ends the name but keeps the labels after it.
		m.readLabels(write("n.txt", "T\tg1 kinase\t1\t0\nR\tr1\t0\t-1\n"));
		// The second read replaces the first one's targets instead of adding to them.
		assertArrayEquals(new String[] { "g1" }, m.getTargetNames());
		assertArrayEquals(new double[][] { { 1, 0 } }, m.getTargets().toArray());
	}

	@Test
	void readRules() {
		MedusaReader m = new MedusaReader();
		m.readRules("examples/rules.xml");
		Rule pssm = m.getRules().get(0);
		Rule word = m.getRules().get(1);
		assertTrue(pssm.getFeature().isPssm());
		assertArrayEquals(new double[][] { { .7, .1 }, { .1, .1 }, { .1, .7 }, { .1, .1 } },
				pssm.getFeature().getPssm());
		assertEquals(1.5, pssm.getThreshold());
		assertEquals(1, word.getRuleId());
		assertEquals(0, word.getParentRuleId());
		assertEquals(0.8, word.getTrainingLoss());
		assertEquals(0.9, word.getTestLossForIter());
		assertEquals(-1, word.getRegulatorValue());
		assertEquals(-0.25, word.getPredictionScore());
		assertEquals("ACGTG", word.getFeature().getName());
		assertEquals(5.0, word.getThreshold());
		assertArrayEquals(new double[][] { { .3, .2, .2, .3 } }, m.getPbg().toArray());
	}

	@Test
	void readSerializedRules() throws Exception {
		MedusaReader xml = new MedusaReader();
		xml.readRules("examples/rules.xml");
		Path f = dir.resolve("run.medusa");
		// The constructor reads the objects back in this order: rule list, background, scores,
		// then two more matrices, the second of which getHoTrAll returns.
		try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(f))) {
			out.writeObject(xml.getRules());
			out.writeObject(xml.getPbg());
			out.writeObject(new Matrix2(new double[][] { { 1, 2 } }));
			out.writeObject(new Matrix2(1, 1));
			out.writeObject(new Matrix2(3, 1));
		}
		MedusaReader m = new MedusaReader(f.toString());
		Rule word = m.getRules().get(1);
		// The word feature comes back with a 4 x 5 one-hot PSSM spelling ACGTG; the PSSM rule is
		// named from its consensus, where .7 tops column 0 at A and column 1 at G, giving AG.
		assertArrayEquals(new double[][] { { 1, 0, 0, 0, 0 }, { 0, 1, 0, 0, 0 }, { 0, 0, 1, 0, 1 }, { 0, 0, 0, 1, 0 } },
				word.getFeature().getPssm());
		assertEquals(5.0, word.getThreshold());
		assertEquals("AG", m.getRules().get(0).getFeature().getName());
		assertArrayEquals(new double[][] { { .3, .2, .2, .3 } }, m.getPbg().toArray());
		assertArrayEquals(new double[][] { { 1, 2 } }, m.getScores().toArray());
		assertEquals(3, m.getHoTrAll().rows());
	}

	@Test
	void readMatricesAndMotifs() throws IOException {
		MedusaReader m = new MedusaReader();
		assertArrayEquals(new double[][] { { 1.5, 0 }, { -2, 3 } }, m.readMatrix2D(write("m.txt", "1.5\t0\n-2\t3\n")).toArray());
		// Tabs and spaces both separate bits: row 0 sets column 1 and row 1 sets columns 0 and 2,
		// which getNonZeros lists row by row.
		QuickBitMatrix bits = m.readBitMatrix(write("b.txt", "0\t1 0\n1 0\t1\n"));
		IntArrayList rows = new IntArrayList();
		IntArrayList cols = new IntArrayList();
		bits.getNonZeros(rows, cols);
		assertEquals(new IntArrayList(new int[] { 0, 1, 1 }), rows);
		assertEquals(new IntArrayList(new int[] { 1, 0, 2 }), cols);
		// A line of -- ends one motif; each motif has four rows and one column per position, so
		// the second is 4 x 1.
		List<Matrix2> motifs = m.readMotifs(write("mo.txt", "1\t0\n0\t1\n0\t0\n0\t0\n--\n.5\n.5\n0\n0\n"));
		assertEquals(2, motifs.size());
		assertArrayEquals(new double[][] { { 1, 0 }, { 0, 1 }, { 0, 0 }, { 0, 0 } }, motifs.get(0).toArray());
		assertArrayEquals(new double[][] { { .5 }, { .5 }, { 0 }, { 0 } }, motifs.get(1).toArray());
	}

	@Test
	void readersRejectMalformedInput() throws IOException {
		MedusaReader m = new MedusaReader();
		// The unknown row tag Q is reported with its line number.
		String labels = write("l.txt", "T\tg1\t1\nQ\tg2\t0\n");
		assertTrue(assertThrows(IllegalArgumentException.class, () -> m.readLabels(labels)).getMessage().contains("line 2"));
		// A target name repeated on a second T line is refused.
		String twice = write("t.txt", "T\tg1\t1\nT\tg1\t0\nR\tr1\t1\n");
		assertTrue(assertThrows(IllegalArgumentException.class, () -> m.readLabels(twice)).getMessage().contains("Duplicate"));
		String rules = write("r.xml", "<medusa><pbg A=\"x\" C=\"0\" G=\"0\" T=\"0\"/></medusa>");
		assertThrows(IllegalArgumentException.class, () -> m.readRules(rules));
		String empty = write("e.txt", "");
		assertThrows(RuntimeException.class, () -> m.readMatrix2D(empty));
		String bits = write("b.txt", "0\t2\n");
		// A bit value of 2 is refused.
		assertThrows(IllegalArgumentException.class, () -> m.readBitMatrix(bits));
	}
}
