/*
 * Each constant pairs a compiled regex with a target string, read through two getters; for example
 * DIGIT matches any single digit and maps it to "8".
 */
package edu.columbia.ccls.utils.arabic;

import java.util.regex.Pattern;

public enum NormTypes {
    /**
     * The character class matches '<', '>', '|', '{', 'O', 'I', 'M' or 'L'.
     */
    ALEF(Pattern.compile("[<>\\|\\{OIML]"), "A"),
    YAA(Pattern.compile("Y"), "y"),
    DIGIT(Pattern.compile("\\d"), "8"),
    LEFTPAREN(Pattern.compile("\\("), "-LRB-"),
    RIGHTPAREN(Pattern.compile("\\)"), "-RRB-"),
    TEHMARBUTA(Pattern.compile("[p]"), "h");
    private final Pattern normThese;
    private final String ToThis;

    NormTypes(Pattern normThis, String toThis){
        this.normThese = normThis;
        this.ToThis = toThis;
    }

    public final String getToThis(){
        return ToThis;
    }

    public final Pattern getNormThese(){
        return normThese;
    }
}
