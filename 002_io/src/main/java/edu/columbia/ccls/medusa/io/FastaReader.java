package edu.columbia.ccls.medusa.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Iterator;

/**
 * Reads a FASTA file; sequences are meant to be returned as arrays of type
 * int.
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
        
        if ( !fastaFile.canRead() ) {
            throw new FileNotFoundException(fileName + "isn't a valid file");
        }
    }

    public AsIntIterator iterateAsInts() {

        try {
            return new AsIntIterator();
        } catch ( FileNotFoundException e ) {
            return null;
        }
    }
    
    // Not implemented: reports no elements.
    class AsIntIterator implements Iterator<int[]> {

        protected FileReader reader;

        String last;

        public AsIntIterator() throws FileNotFoundException {
            reader = new FileReader(fastaFile);
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public int[] next() {
            return null;
        }

        @Override
        public void remove() {
        }
    }

}
