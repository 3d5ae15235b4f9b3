/*
 * Arabic word type whose constructors only delegate to Word2.
 */
package edu.columbia.ccls.utils.arabic;

import edu.columbia.ccls.utils.Word2;

public final class ArabicWord extends Word2 {
    public ArabicWord() {
    }

    public ArabicWord(String stringRep) {
        super(stringRep);
    }
}
