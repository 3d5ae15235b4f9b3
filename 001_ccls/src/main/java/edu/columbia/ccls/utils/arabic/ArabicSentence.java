/*
 * Splits raw text on whitespace into ArabicWord tokens and appends each one, in order, to the
 * inherited Sentence.
 */
package edu.columbia.ccls.utils.arabic;

import edu.columbia.ccls.utils.Sentence;
import java.util.List;
import java.util.StringTokenizer;

public final class ArabicSentence extends Sentence{
    public ArabicSentence() {
    }

    public ArabicSentence(List<String> stringList) {
        super(stringList);
    }

    @Override
    public final void parse(String rawData){
        ArabicWord word;
        // addWord runs as the loop's update step, after the body builds the word; empty or
        // all-whitespace input adds nothing.
        for(StringTokenizer st = new StringTokenizer(rawData); st.hasMoreTokens(); addWord(word)) {
            word = new ArabicWord(st.nextToken());
            if (word == null) {
                throw new NullPointerException("Cannot append null ArabicWord to ArabicSentence");
            }
        }
    }
}
