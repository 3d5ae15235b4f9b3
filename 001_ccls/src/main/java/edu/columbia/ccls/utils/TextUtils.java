/*
 * Static helper that collapses each run of whitespace into one space and trims both ends.
 */
package edu.columbia.ccls.utils;

import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public abstract class TextUtils {

    static {
        Logger.getLogger(TextUtils.class.getSimpleName());
    }

    private static final Pattern WHITESPACE = Pattern.compile("\\s+");

    public static String normalize(String s) {

        // Example: "  a\t\n b " becomes "a b".
        return WHITESPACE.matcher(s).replaceAll(" ").trim();
    }
	
	
}
