package edu.columbia.ccls.cogent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * Runs Cogent.main on the example of the README (main reports errors and never exits).
 */
class CogentTest {

	@TempDir
	Path dir;

	@ParameterizedTest
	@ValueSource(strings = { "examples/cogent/config.xml", "examples/cogent/config-libsvm.xml" })
	void trainThenPredictEval(String config) throws Exception {
		String group = dir.resolve("pos.modelgroup").toString();
		// With C 10 both tools separate the example; with the flat kernel of a gamma of 0, LIBSVM
		// gives every word it decides the most frequent tag, NOUN for the verb ktb too.
		Cogent.main(new String[] { "-c", config, "-train", "-modelgroup", group, "-cp", "10" });
		assertTrue(new File(group).isFile());

		Cogent.main(new String[] { "-c", config, "-predicteval", "-modelgroup", group,
				"-d", dir.toString(), "-o", "run" });
		List<String> lines = Files.readAllLines(dir.resolve("run.POS.out"));
		// The test words after the header and its blank line, plus the blank line after the last.
		List<String> test = new ArrayList<String>(Files.readAllLines(Path.of("examples/cogent/test.txt")));
		test = test.subList(2, test.size());
		test.add("");
		// One line per test word, a blank line after each sentence:
		// word, known/ambiguous class, tag set, MATCH or ERROR, gold tag, predicted tag.
		assertEquals(test.size(), lines.size());
		for (int i = 0; i < lines.size(); i++) {
			String[] gold = test.get(i).split(" ");
			if (gold.length < 2) {
				assertEquals("", lines.get(i));
				continue;
			}
			String[] out = lines.get(i).split("\t");
			assertEquals(gold[0], out[0]);
			assertEquals(gold[1], out[4]);
			assertEquals("MATCH", out[3], lines.get(i));
			assertEquals(gold[1], out[5]);
		}
	}

	@Test
	void featureSpecThatDoesNotParseIsReported() throws Exception {
		Path config = dir.resolve("bad.xml");
		Files.writeString(config, Files.readString(Path.of("examples/cogent/config.xml"))
				.replace("model_directory=\"target/cogent\"", "model_directory=\"" + dir + "\"")
				.replace("word(-1)", "word(-1"));
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setErr(new PrintStream(captured, true, StandardCharsets.UTF_8));
		try {
			Cogent.main(new String[] { "-c", config.toString(), "-train" });
		} finally {
			System.setErr(err);
		}
		String message = captured.toString(StandardCharsets.UTF_8);
		assertTrue(message.contains("Could not parse FeatureSet Variable"), message);
		assertTrue(message.contains("Was expecting one of:"), message);
		assertFalse(Files.exists(dir.resolve("pos.modelgroup")));
	}
}
