package edu.columbia.ccls.madamira;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class for storing an alternative tokenization of a word
 */
public final class WordSegments implements Iterable<Token> {
    /**
     * Index order is proclitics, then one stem slot, then enclitics. For two proclitics, a stem
     * and one enclitic, the proclitics are indices 0 and 1, the stem 2 and the enclitic 3.
     */
    private List<Token> proclitics = new ArrayList<Token>();
    private Token stem = null;
    private List<Token> enclitics = new ArrayList<Token>();
    private int segmentCount = 0;

    /**
     * Returns a String representation of this tokenization,
     * using " " as the delimiter between segments
     * and a middle dot "·" between the forms of a segment.
     */
    public final String toString() {
        return join(" ", " ", " ", "·");
    }

    /**
     * Joins the segments of this instance,
     * using the given delimiters for proclitics, stem, enclitics, and word segmentation
     */
    public final String join(final String procliticDelim,
                             final String stemDelim,
                             final String encliticDelim,
                             final String wordDelim) {
        final StringBuilder builder = new StringBuilder();
        for (int i = 0; i < segmentCount; i++) {
            final Token token = getSegment(i);
            for (int j = 0; j < token.getFormCount(); j++) {
                builder.append(token.getForm(j));
                if(j != token.getFormCount() - 1) {
                    builder.append(wordDelim);
                }
            }
            // Each segment is followed by a delimiter chosen by position: procliticDelim between
            // proclitics, stemDelim on both sides of the stem, encliticDelim between enclitics,
            // none after the last segment.
            if (i < proclitics.size() - 1) {
                builder.append(procliticDelim);
            } else if (i == proclitics.size() - 1 && i < segmentCount - 1) {
                builder.append(stemDelim);
            } else if( i == proclitics.size() && i < segmentCount - 1) {
                builder.append(stemDelim);
            } else if (i < segmentCount - 1) {
                builder.append(encliticDelim);
            }
        }
        return builder.toString();
    }

    /**
     * Returns the number of segments in the tokenization
     */
    public final int size() {
        return segmentCount;
    }

    /**
     * Adds a Token instance to the tokenization,
     * added based on the type of token, whether it is a stem, proclitic, or enclitic
     *
     * @param token instance of Token to add to this tokenization
     */
    public final void add(final Token token) {
        if ( token == null ) {
            return;
        }
        switch (token.getTokenType()) {
            case STEM:
            case NA:
                // STEM and NA share the single stem slot; a later one replaces the earlier one
                // without raising the count.
                if (stem == null) {
                    segmentCount++;
                }
                stem = token;
                break;
            case PROCLITIC:
                proclitics.add(token);
                segmentCount++;
                break;
            case ENCLITIC:
                enclitics.add(token);
                segmentCount++;
                break;
            // Tokens of any other type are dropped silently, as are null tokens above.
            default:
                break;
        }
    }

    /**
     * Returns the Token instance at the specified position of this tokenization
     *
     * @param index the index in the tokenization
     */
    public final Token getSegment(final int index) {
        // The stem, when present, sits right after the proclitics, so enclitic k is at
        // proclitics.size() + stemCount + k.
        final int stemCount = stem == null ? 0 : 1;
        if (index == proclitics.size() && stem != null) {
            return stem;
        } else if (index < proclitics.size()) {
            return proclitics.get(index);
        } else if (index < proclitics.size() + stemCount + enclitics.size()) {
            return enclitics.get(index - proclitics.size() - stemCount);
        } else {
            throw new IndexOutOfBoundsException("Specified index is out of" +
                    " bounds");
        }

    }

    /**
     * Returns an iterator for looping forward through the tokens of this instance
     */
    public final Iterator iterator() {
        return new SegmentIterator();
    }

    public final class SegmentIterator implements Iterator {
        private WordSegments segments;
        private int position;

        public SegmentIterator() {
            this.segments = WordSegments.this;
            this.position = 0;
        }

        public final boolean hasNext() {
            // Reads the live segment count on every call.
            if (this.position < segments.size()) {
                return true;
            }
            return false;
        }

        /**
         * Segments cannot be removed; they can only be added through add.
         */
        public final void remove() {
            throw new UnsupportedOperationException();
        }

        public final Object next() {
            final Token segment = segments.getSegment(this.position);
            this.position++;
            return segment;
        }
    }
}
