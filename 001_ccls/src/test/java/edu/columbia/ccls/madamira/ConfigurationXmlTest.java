package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import edu.columbia.ccls.madamira.configuration.*;

/**
 * Reads and writes the configuration package the way MADAMIRA.loadConfiguration sets it up: a
 * context on the package, MADAMIRA.xsd from the classpath root on the unmarshaller, and an event
 * handler that logs line:column and stops at the first violation.
 */
class ConfigurationXmlTest {

	private static JAXBContext context;
	private static Schema schema;
	private final List<String> log = new ArrayList<String>();

	@BeforeAll
	static void setUp() throws Exception {
		context = JAXBContext.newInstance("edu.columbia.ccls.madamira.configuration");
		schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(
				new StreamSource(ClassLoader.getSystemClassLoader().getResourceAsStream("MADAMIRA.xsd")));
	}

	private Unmarshaller unmarshaller() throws JAXBException {
		Unmarshaller unmarshaller = context.createUnmarshaller();
		unmarshaller.setSchema(schema);
		unmarshaller.setEventHandler(ve -> {
			log.add(ve.getLocator().getLineNumber() + ":" + ve.getLocator().getColumnNumber());
			return false;
		});
		return unmarshaller;
	}

	private Object read(String xml) throws JAXBException {
		return unmarshaller().unmarshal(new StreamSource(new StringReader(xml)));
	}

	@Test
	void overrideIsMergedOverDefaultConfiguration() throws Exception {
		MadamiraConfiguration dflt = (MadamiraConfiguration) unmarshaller().unmarshal(
				ClassLoader.getSystemClassLoader().getResourceAsStream("madamira.xml"));
		MadamiraConfiguration override = (MadamiraConfiguration) read("<madamira_configuration>"
				+ "<preprocessing input_encoding='Buckwalter'/>"
				+ "<requested_output><req_variable name='LEMMA' value='true'/></requested_output>"
				+ "</madamira_configuration>");

		MadamiraConfiguration merged = ConfigurationMerger.merge(dflt, override);
		// Whole sections are replaced; absent attributes of a replacing section read as defaults.
		assertEquals("Buckwalter", merged.getPreprocessing().getInputEncoding());
		assertTrue(merged.getPreprocessing().isSeparatePunct());
		assertFalse(merged.getPreprocessing().isSentenceIds());
		assertEquals("UTF8", merged.getOverallVars().getOutputEncoding());
		List<ReqVariable> requests = merged.getRequestedOutput().getReqVariable();
		assertEquals("LEMMA", requests.get(0).getName());
		assertTrue(requests.get(0).isValue());
		// Deep copy: changing the result leaves both inputs as they were.
		requests.add(requests.get(0));
		assertNotSame(override.getRequestedOutput().getReqVariable().get(0), requests.get(0));
		assertEquals(1, override.getRequestedOutput().getReqVariable().size());
		assertEquals("PREPROCESSED", dflt.getRequestedOutput().getReqVariable().get(0).getName());
		assertEquals("UTF8", dflt.getPreprocessing().getInputEncoding());

		// Sections missing on both sides are filled with empty ones whose getters still answer.
		MadamiraConfiguration bare = ConfigurationMerger.merge(
				(MadamiraConfiguration) read("<madamira_configuration/>"),
				(MadamiraConfiguration) read("<madamira_configuration><tokenization/></madamira_configuration>"));
		assertEquals("UTF8", bare.getPreprocessing().getInputEncoding());
		assertTrue(bare.getRequestedOutput().getReqVariable().isEmpty());
	}

	@Test
	void inputDocumentParses() throws Exception {
		MadamiraInput input = (MadamiraInput) read("<madamira_input><madamira_configuration><tokenization>"
				+ "<scheme alias='MINE'><scheme_override alias='MINE' token_delimiter='_'><token_form_spec>"
				+ "<normalization type=' ALEF '/></token_form_spec></scheme_override></scheme>"
				+ "</tokenization></madamira_configuration>"
				+ "<in_doc id='d1'><in_seg id='s1'>ktb Alwld</in_seg><in_seg id='7'>x</in_seg></in_doc></madamira_input>");
		assertEquals("d1", input.getInDoc().getId());
		InSeg seg = input.getInDoc().getInSeg().get(0);
		assertEquals("s1", seg.getId());
		assertEquals("ktb Alwld", seg.getValue());
		assertEquals("7", input.getInDoc().getInSeg().get(1).getId());
		Scheme scheme = input.getMadamiraConfiguration().getTokenization().getScheme().get(0);
		assertEquals("MINE", scheme.getAlias());
		assertEquals("ALEF", scheme.getSchemeOverride().getTokenFormSpec().get(0).getNormalization().get(0).getType());
		assertTrue(log.isEmpty());
	}

	@Test
	void documentBreakingSchemaIsRefusedWithPosition() {
		// Request names are upper case only, since the preprocessor compares them exactly.
		assertThrows(JAXBException.class, () -> read("<madamira_configuration>\n<requested_output>\n"
				+ "  <req_variable name='offset' value='true'/>\n</requested_output></madamira_configuration>"));
		assertTrue(log.get(0).startsWith("3:"), log.toString());
		log.clear();
		// in_doc is required in a request, and the wrong-case root is no element of the schema.
		assertThrows(JAXBException.class, () -> read("<madamira_input>\n</madamira_input>"));
		assertEquals("2:18", log.get(0));
		assertThrows(JAXBException.class, () -> read("<MADAMIRA_Configuration/>"));
	}

	@Test
	void outputAndErrorReportMarshalValid() throws Exception {
		MadamiraOutput results = new MadamiraOutput();
		results.setOutDoc(new OutDoc());
		results.getOutDoc().setId("d1");
		OutSeg seg = new OutSeg();
		seg.setId("s1");
		seg.setSegmentInfo(new SegmentInfo());
		seg.getSegmentInfo().setPreprocessed("ktb");
		seg.getSegmentInfo().setBpc(new Bpc());
		Chunk chunk = new Chunk();
		chunk.setId(BigInteger.ZERO);
		chunk.setType("NP");
		Tok tok = new Tok();
		tok.setId(BigInteger.ZERO);
		tok.setForm0("ktb");
		chunk.getTok().add(tok);
		seg.getSegmentInfo().getBpc().getChunk().add(chunk);
		seg.setWordInfo(new WordInfo());
		Word word = new Word();
		word.setId(BigInteger.ZERO);
		word.setWord("ktb");
		word.setOffset(BigInteger.ZERO);
		MorphFeatureSetRef prediction = new MorphFeatureSetRef();
		prediction.setMorphFeatureSet(new MorphFeatureSet());
		word.setSvmPrediction(prediction);
		Analysis analysis = new Analysis();
		analysis.setMorphFeatureSet(new MorphFeatureSet());
		analysis.setRank("0");
		analysis.setScore(0.5);
		word.getAnalysis().add(analysis);
		Tokenized tokenized = new Tokenized();
		tokenized.setScheme("ATB");
		tokenized.getTok().add(tok);
		word.getTokenized().add(tokenized);
		seg.getWordInfo().getWord().add(word);
		results.getOutDoc().getOutSeg().add(seg);

		ErrorReport report = new ErrorReport();
		report.setErrorType("Unknown");
		report.setValue("failed");

		Marshaller marshaller = context.createMarshaller();
		marshaller.setSchema(schema);
		StringWriter out = new StringWriter();
		marshaller.marshal(results, out);
		assertTrue(out.toString().contains("<svm_prediction><morph_feature_set/></svm_prediction>"
				+ "<analysis rank=\"0\" score=\"0.5\"><morph_feature_set/></analysis>"
				+ "<tokenized scheme=\"ATB\"><tok id=\"0\" form0=\"ktb\"/></tokenized></word>"), out.toString());
		out = new StringWriter();
		marshaller.marshal(report, out);
		assertTrue(out.toString().endsWith("<error_report error_type=\"Unknown\">failed</error_report>"), out.toString());
	}
}
