/*
 * Three word kinds, ARABIC, NON_ARABIC and NO_ANALYSIS, as a plain enum.
 */
package edu.columbia.ccls.madamira;

public enum MADAWordType {
    ARABIC, NON_ARABIC, NO_ANALYSIS;
}
