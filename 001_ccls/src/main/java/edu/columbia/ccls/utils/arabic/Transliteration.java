package edu.columbia.ccls.utils.arabic;

/**
 * Denotes types of encoding for Arabic text.
 */
public enum Transliteration {
    /** Buckwalter transliteration. */
    BW,
    /** Safe variant of Buckwalter transliteration. */
    SafeBW,
    /** Unicode encoding. */
    Unicode
}
