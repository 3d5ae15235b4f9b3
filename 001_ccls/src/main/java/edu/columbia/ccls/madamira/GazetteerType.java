/*
 * Three gazetteer categories, PER, LOC and ORG, as a plain enum.
 */
package edu.columbia.ccls.madamira;

public enum GazetteerType {
    PER, LOC, ORG;
}
