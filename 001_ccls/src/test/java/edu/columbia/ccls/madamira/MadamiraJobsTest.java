/*
 * Runs MADAMIRA jobs through main, as a user would from the command line, and reads back the files
 * each job writes into a fresh temporary directory. Raw-text jobs start from examples/sample.txt
 * through raw(), sometimes with a raw configuration or a dialect flag. The XML job reads
 * examples/sample.xml, the wrapper test passes JAXB objects to MADAMIRAWrapper directly, and the
 * last test captures standard output for -v and -h. Every relative path assumes the working
 * directory is 001_ccls.
 */
package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import javax.xml.bind.JAXB;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.madamira.configuration.MadamiraInput;
import edu.columbia.ccls.madamira.configuration.MadamiraOutput;

/**
 * The jobs of the README, run through MADAMIRA.main (from 001_ccls, as surefire runs it) and
 * MADAMIRAWrapper, on the shipped examples and the models the build trains.
 */
class MadamiraJobsTest {

	/**
	 * JUnit makes a new directory for each test, so the file listing in the raw-config test sees
	 * only that run's outputs.
	 */
	@TempDir
	Path dir;

	/**
	 * Expects main to have written the named file before it returns; otherwise readAllLines throws
	 * and the test fails.
	 */
	private List<String> run(String name, String... args) throws Exception {
		MADAMIRA.main(args);
		return Files.readAllLines(dir.resolve(name));
	}

	/**
	 * Puts the raw input file and the output directory ahead of any extra arguments. For example,
	 * raw("-msaonly") gives five arguments, with -msaonly last.
	 */
	private String[] raw(String... more) {
		String[] args = { "-rawinput", "examples/sample.txt", "-rawoutdir", dir.toString() };
		String[] all = new String[args.length + more.length];
		System.arraycopy(args, 0, all, 0, args.length);
		System.arraycopy(more, 0, all, args.length, more.length);
		return all;
	}

	@Test
	void rawRunWritesEveryRequestedFile() throws Exception {
		// With no raw config, the default requested outputs are written: bpc, ner, ner-bio,
		// bpc-bio, bw, the ATB and D3 tokens, and mada. The assertions below read each of them.
		List<String> bpc = run("sample.txt.bpc", raw());
		assertEquals("[VP ذهب ] [NP محمد ] و+ [NP فاطمة ] [PP الي ] [NP القاهرة ] .", bpc.get(0));
		assertEquals("[PER علي ] معلم مصري في [ORG جامعة القاهرة ] .",
				Files.readAllLines(dir.resolve("sample.txt.ner")).get(2));
		assertEquals(List.of("ذهب\tO", "محمد\tB-PER"),
				Files.readAllLines(dir.resolve("sample.txt.ner-bio")).subList(0, 2));
		assertEquals("كتبت\tB-VP", Files.readAllLines(dir.resolve("sample.txt.bpc-bio")).get(8));
		// The bw file holds each sentence transliterated to Buckwalter, with a space after the
		// last word.
		assertEquals("ktbt AlTAlbp Aldrs bAlqlm . ", Files.readAllLines(dir.resolve("sample.txt.bw")).get(1));
		// ATB splits the conjunction and the preposition, D3 the article too.
		assertEquals("كتبت الطالبة الدرس ب+ القلم .", Files.readAllLines(dir.resolve("sample.txt.ATB.tok")).get(1));
		assertEquals("كتبت ال+ طالبة ال+ درس ب+ ال+ قلم .", Files.readAllLines(dir.resolve("sample.txt.D3.tok")).get(1));
		List<String> mada = Files.readAllLines(dir.resolve("sample.txt.mada"));
		// In the mada file, the SVM_PREDICTIONS line for a word comes before its analyses. The top
		// analysis is marked * and carries its score.
		assertEquals(";;SVM_PREDICTIONS: ذهب diac:*ahaba lex:*ahab gen:m num:s pos:verb", mada.get(4));
		assertTrue(mada.get(5).startsWith("*1.000000 diac:ذَهَبَ lex:ذَهَب-َ_1 bw:*ahab/PV+a/PVSUFF_SUBJ:3MS gloss:go"), mada.get(5));
	}

	@Test
	void rawConfigOverridesSchemeEncodingAndAnalyses() throws Exception {
		List<String> mada = run("sample.txt.mada", raw("-rawconfig", "examples/rawconfig.xml"));
		// The raw config limits the outputs to exactly these three files. The names are sorted, so
		// the comparison does not depend on listing order.
		assertEquals(List.of("sample.txt.D2.tok", "sample.txt.bw", "sample.txt.mada"),
				Files.list(dir).map(p -> p.getFileName().toString()).sorted().toList());
		// Buckwalter output, every analysis (the top one marked *, the rest _), offsets requested.
		assertTrue(mada.contains(";;OFFSET 4"));
		// The analyses of "Ely" start four lines after its WORD line. The first two are checked:
		// the top one, and the next with a different diacritization.
		int ali = mada.indexOf(";;WORD Ely");
		assertTrue(mada.get(ali + 4).startsWith("*") && mada.get(ali + 4).contains(" diac:Ealiy~ "), mada.toString());
		assertTrue(mada.get(ali + 5).startsWith("_") && mada.get(ali + 5).contains(" diac:EalaY "), mada.toString());
		// As expected here, the D2 line starts with a space.
		assertEquals(" كتبت الطالبة الدرس ب+ القلم .", Files.readAllLines(dir.resolve("sample.txt.D2.tok")).get(1));
	}

	@Test
	void analyzeOnlyListsAnalysesWithoutScoresUnderMsaOnly() throws Exception {
		Path cfg = dir.resolve("cfg.xml");
		Files.writeString(cfg, "<madamira_configuration><overall_vars analyze_only='true' output_encoding='Buckwalter'/>"
				+ "<requested_output><req_variable name='POS' value='true'/></requested_output></madamira_configuration>");
		// analyze_only lists the analyses without the * or _ score markers, and -msaonly restricts
		// the run to MSA.
		List<String> mada = run("sample.txt.mada", raw("-rawconfig", cfg.toString(), "-msaonly"));
		assertTrue(mada.contains("diac:Ealiy~ lex:Ealiy~_1 bw:Ealiy~/NOUN_PROP gloss:Ali pos:noun_prop prc3:0 prc2:0 prc1:0 "
				+ "prc0:0 per:na asp:na vox:na mod:na gen:m num:s stt:i cas:u enc0:0 source:lex stem:Ealiy~ stemcat:Nprop"), mada.toString());
		assertFalse(mada.stream().anyMatch(l -> l.startsWith("*") || l.startsWith("_")));
	}

	@Test
	void egyOnlyRunsTheEgyptianDialect() throws Exception {
		// egy.xml asks for the D3_BWFORM scheme. On this sentence it splits the same way as D3
		// does in the default run.
		List<String> tok = run("sample.txt.D3_BWFORM.tok", raw("-rawconfig", "examples/egy.xml", "-egyonly"));
		assertEquals("كتبت ال+ طالبة ال+ درس ب+ ال+ قلم .", tok.get(1));
	}

	@Test
	void xmlRunWritesMadamiraOutput() throws Exception {
		String out = dir.resolve("out.xml").toString();
		MADAMIRA.main(new String[] { "-i", "examples/sample.xml", "-o", out });
		String xml = Files.readString(Path.of(out));
		assertTrue(xml.contains("<out_seg id=\"s2\">"));
		assertTrue(xml.contains("<chunk id=\"1\" type=\"NP\">\n                        <tok id=\"0\" form0=\"محمد\"/>"), xml);
		assertTrue(xml.contains("<ne id=\"5\" type=\"LOC\">\n                        <tok id=\"0\" form0=\"القاهرة\"/>"), xml);
		// The predicted lemma has no _N suffix and comes out in Unicode only.
		assertTrue(xml.contains("<morph_feature_set diac=\"ذَهَبَ\" lemma=\"ذَهَب\" pos=\"verb\" gen=\"m\" num=\"s\"/>"), xml);
		// Each analysis carries its rank and a score written as a decimal.
		assertTrue(xml.contains("<analysis rank=\"0\" score=\"1.0\">"));
		assertTrue(xml.contains("<tokenized scheme=\"D3\">\n                        <tok id=\"0\" form0=\"ب+\"/>\n"
				+ "                        <tok id=\"1\" form0=\"ال+\"/>"), xml);
	}

	@Test
	void wrapperProcessesInputsOfItsDialects() throws Exception {
		// The wrapper is built for MSA only. A request that sets dialect EGY is expected to get
		// null back instead of output.
		MADAMIRAWrapper wrapper = new MADAMIRAWrapper(Set.of(LanguageOrDialect.MSA));
		MadamiraOutput output = wrapper.processString(JAXB.unmarshal(new StringReader(
				"<madamira_input><in_doc id='d'><in_seg id='1'>كتب الولد</in_seg></in_doc></madamira_input>"),
				MadamiraInput.class));
		StringWriter xml = new StringWriter();
		JAXB.marshal(output, xml);
		assertTrue(xml.toString().contains("<word id=\"1\" word=\"الولد\">"), xml.toString());
		assertNull(wrapper.processString(JAXB.unmarshal(new StringReader("<madamira_input><madamira_configuration>"
				+ "<overall_vars dialect='EGY'/></madamira_configuration><in_doc id='d'><in_seg id='1'>x</in_seg>"
				+ "</in_doc></madamira_input>"), MadamiraInput.class)));
		wrapper.shutdown();
	}

	@Test
	void helpAndVersion() {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Standard output is restored in finally, so a main that throws does not leave later tests
		// printing into this buffer.
		System.setOut(new PrintStream(out, true));
		try {
			MADAMIRA.main(new String[] { "-v" });
			MADAMIRA.main(new String[] { "-h" });
		} finally {
			System.setOut(stdout);
		}
		// -v runs first, so the version line opens the buffer, and the -h usage text follows it.
		assertTrue(out.toString().startsWith("MADAMIRA Version 2.1"));
		assertTrue(out.toString().contains("-rawinput <arg>"));
	}
}
