/*
 * Drives MADAMIRA.process end to end on in-memory UTF-8 streams, with one MSA instance shared by
 * both tests. The first test sends a request carrying its own configuration and then a bare
 * request. It checks that the request's sections took effect and that the default configuration
 * was back for the second request. The second test sends a request that breaks the schema, then
 * checks the error report at the end of the output and the position that was logged.
 */
package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import edu.columbia.ccls.common.almor.LanguageOrDialect;

/**
 * Requests go through MADAMIRA.process as the XML job reads them: validated against MADAMIRA.xsd,
 * their own configuration merged over the default madamira.xml.
 */
class ConfigurationXmlTest {

	/**
	 * Shared by both tests and built once in setUp, so any state one request leaves in it is seen
	 * by the next request.
	 */
	private static MADAMIRA madamira;

	@BeforeAll
	static void setUp() {
		madamira = new MADAMIRA(Set.of(LanguageOrDialect.MSA));
	}

	/**
	 * The request is encoded as UTF-8 and the output decoded as UTF-8, so the Arabic text in the
	 * assertions compares as characters.
	 */
	private static String process(String xml) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		madamira.process(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), out);
		return out.toString(StandardCharsets.UTF_8);
	}

	@Test
	void requestConfigurationReplacesWholeSectionsOfTheDefault() {
		String out = process("<madamira_input><madamira_configuration>"
				+ "<preprocessing input_encoding='Buckwalter'/>"
				+ "<requested_output><req_variable name='LEMMA' value='true'/></requested_output>"
				+ "<tokenization><scheme alias='ENC'><scheme_override alias='ENC'><split_term_spec term='rest'/>"
				+ "<split_term_spec term='enc0'/><token_form_spec enclitic_mark='+'/></scheme_override></scheme>"
				+ "</tokenization></madamira_configuration>"
				+ "<in_doc id='d'><in_seg id='s'>wktAbh</in_seg></in_doc></madamira_input>");
		// Buckwalter in, the default UTF8 out; only LEMMA requested; the custom scheme splits the
		// possessive only.
		assertTrue(out.contains("<svm_prediction>\n                        <morph_feature_set lemma=\"كِتاب\"/>"), out);
		// The request's requested_output replaced the whole default section and asks for LEMMA
		// only, so no chunk output appears.
		assertFalse(out.contains("<bpc>"));
		// The ENC override splits only enc0, so the conjunction stays on the stem: token 0 is the
		// conjunction with the noun, and token 1 is the marked enclitic.
		assertTrue(out.contains("<tokenized scheme=\"ENC\">\n                        <tok id=\"0\" form0=\"وَكِتاب\"/>\n"
				+ "                        <tok id=\"1\" form0=\"+هُ\"/>"), out);
		// The default itself is left as it was for the next request.
		assertTrue(process("<madamira_input><in_doc id='d'><in_seg id='s'>كتاب</in_seg></in_doc></madamira_input>")
				.contains("<tokenized scheme=\"D3\">"));
	}

	@Test
	void inputBreakingTheSchemaGetsAnErrorReport() {
		StringWriter log = new StringWriter();
		WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
		// Routes MADAMIRA's logger into a string. The appender is removed in finally, so later
		// tests do not log into this writer.
		MADAMIRA.logger.addAppender(appender);
		try {
			// Request names are upper case only.
			assertTrue(process("<madamira_input><madamira_configuration>\n<requested_output>\n"
					+ "<req_variable name='offset' value='true'/></requested_output></madamira_configuration>"
					+ "<in_doc id='d'><in_seg id='s'>x</in_seg></in_doc></madamira_input>")
					.endsWith("<error_report error_type=\"Unknown\">An unknown error occured. Check logs for details</error_report>\n"));
		} finally {
			MADAMIRA.logger.removeAppender(appender);
		}
		assertEquals("ERROR - Line:Col[3:", log.toString().substring(0, 19));
	}
}
