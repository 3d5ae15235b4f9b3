/*
 * Streams FASTA records from a readable file as int arrays, one per record, mapping A, C, G and T
 * in either case to 1 to 4 and dropping every other character; header text is discarded. Each call
 * to iterateAsInts opens a fresh reader over the same file. The iterator keeps one line of
 * lookahead in last, so hasNext can answer without reading and next can stop at the following
 * header.
 */
package edu.columbia.ccls.medusa.io;

import cern.colt.list.IntArrayList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Reads a FASTA file; sequences are returned as arrays of type int, one per
 * record, with A, C, G, T coded as 1, 2, 3, 4 and other characters dropped.
 */
public class FastaReader {

    protected File fastaFile;

    /**
     * Opens the given FASTA file.
     * 
     * @param fileName
     * @throws IOException
     *             if the file can't be read
     */
    public FastaReader(String fileName) throws IOException {
        
        fastaFile = new File(fileName);
        
        // Checked here so that a bad path fails when the reader is built, before any iterator is
        // made.
        if ( !fastaFile.canRead() ) {
            throw new FileNotFoundException(fileName + "isn't a valid file");
        }
    }

    public AsIntIterator iterateAsInts() {

        try {
            return new AsIntIterator();
        } catch ( FileNotFoundException e ) {
            // The file can have become unreadable since construction; the checked exception is
            // rethrown unchecked because this method declares none.
            throw new RuntimeException(e);
        }
    }
    
    class AsIntIterator implements Iterator<int[]> {

        protected BufferedReader reader;

        // the next line not yet used, null at the end of the file
        String last;

        public AsIntIterator() throws FileNotFoundException {
            reader = new BufferedReader(new FileReader(fastaFile));
            // Primes the lookahead; an empty file leaves last null, so hasNext is false at once.
            last = readLine();
        }

        @Override
        public boolean hasNext() {
            return last != null;
        }

        @Override
        public int[] next() {
            if (last == null) {
                throw new NoSuchElementException();
            }
            IntArrayList sequence = new IntArrayList();
            // A header line is skipped; a non-header line, such as sequence text before the first
            // header, is kept and counted in the first record.
            String line = last.startsWith(">") ? readLine() : last;
            // Example: for ">x", "ACNG", ">y", "TT" the first call yields {1, 2, 3} and leaves
            // last at ">y", and the second yields {4, 4} and leaves last null. A header followed
            // directly by another header, or ending the file, yields an empty array.
            while (line != null && !line.startsWith(">")) {
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    if (c == 'a' || c == 'A') {
                        sequence.add(1);
                    } else if (c == 'c' || c == 'C') {
                        sequence.add(2);
                    } else if (c == 'g' || c == 'G') {
                        sequence.add(3);
                    } else if (c == 't' || c == 'T') {
                        sequence.add(4);
                    }
                }
                line = readLine();
            }
            // Keeping the stopping line holds the next header, or null at end of file, for the
            // following call.
            last = line;
            // Colt's elements() hands back the list's backing array, which can be longer than the
            // count added; trimming first makes the array length equal the number of bases.
            sequence.trimToSize();
            return sequence.elements();
        }

        private String readLine() {
            try {
                String line = reader.readLine();
                if (line == null) {
                    // Closing at end of file releases the handle without help from the caller;
                    // next checks last before reading, so no read follows this close.
                    reader.close();
                }
                return line;
            } catch (IOException e) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
                throw new RuntimeException(e);
            }
        }

        @Override
        public void remove() {
        }
    }

}
