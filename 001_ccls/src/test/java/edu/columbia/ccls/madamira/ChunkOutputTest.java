package edu.columbia.ccls.madamira;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import edu.columbia.ccls.utils.arabic.Transliteration;

/**
 * BIO tags from the BPC model become spans and then the .bpc and .bpc-bio lines that
 * SegmentWriter writes.
 */
class ChunkOutputTest {

	@Test
	void bioTagsBecomeChunksInBpcOutput() throws Exception {
		List<Token> tokens = new ArrayList<Token>();
		for (String form : new String[] { "w+", "ktb", "fy", "byt", "qrA", "hw" }) {
			Token token = new Token(TokenType.STEM);
			token.addValue(form);
			tokens.add(token);
		}
		List<MADAWordType> types = Collections.nCopies(6, MADAWordType.ARABIC);
		// I- continues its label, O leaves every span, I- after O and B- after B- open new ones.
		List<String> tags = List.of("B-NP", "I-NP", "O", "I-PP", "B-VP", "B-VP");

		SentenceData sentence = new SentenceData();
		sentence.setBasePhraseChunks(TokenSpan.buildSpans(tokens, types, tags));

		StringWriter bpc = new StringWriter();
		StringWriter bio = new StringWriter();
		Map<String, BufferedWriter> writers = new HashMap<String, BufferedWriter>();
		writers.put("bpc", new BufferedWriter(bpc));
		writers.put("bpc-bio", new BufferedWriter(bio));
		SegmentWriter.writeSentence(sentence, writers, Collections.<TokenScheme>emptySet(),
				Transliteration.BW, false, false);
		for (BufferedWriter writer : writers.values()) {
			writer.flush();
		}

		assertEquals("[NP w+ ktb ] fy [PP byt ] [VP qrA ] [VP hw ]\n", bpc.toString());
		assertEquals("w+\tB-NP\nktb\tI-NP\nfy\tO\nbyt\tB-PP\nqrA\tB-VP\nhw\tB-VP\n\n", bio.toString());
	}
}
