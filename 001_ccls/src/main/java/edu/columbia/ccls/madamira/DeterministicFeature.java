/*
 * Nine deterministic feature names as a plain enum without fields or methods.
 */
package edu.columbia.ccls.madamira;

public enum DeterministicFeature {
    DIAC_SPELL_MATCH, NON_BACKOFF_MORPH, PARTIAL_PRC0, PARTIAL_PRC1, PARTIAL_PRC2, PARTIAL_PRC3, PARTIAL_ENC0, CASELESS, MOODLESS;
}
