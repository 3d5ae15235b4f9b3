/*
 * Checks FastaReader on the example genes file: iteration yields one digit array per record, in
 * file order, then stops.
 */
package edu.columbia.ccls.medusa.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

import org.junit.jupiter.api.Test;

class FastaReaderTest {

	@Test
	void iterateAsInts() throws IOException {
		Iterator<int[]> it = new FastaReader("examples/genes.fa").iterateAsInts();
		assertArrayEquals(new int[] { 1, 2, 3, 4, 1, 2, 3 }, it.next());
		assertArrayEquals(new int[] { 4, 4, 3, 2, 1 }, it.next());
		assertFalse(it.hasNext());
	}

	@Test
	void unreadableFileIsRefused() {
		// A missing file fails in the constructor, before any iteration.
		assertThrows(FileNotFoundException.class, () -> new FastaReader("examples/none.fa"));
	}
}
