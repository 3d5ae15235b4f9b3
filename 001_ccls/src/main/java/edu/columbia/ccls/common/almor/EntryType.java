package edu.columbia.ccls.common.almor;

/**
 * 
 * @description Enumeration that describes the different types of lexical
 *              entries in the ALMOR affix dictionary.
 * 
 */
public enum EntryType {
	/**
	 * AlmorDatabase keeps no tables for CIRCUMFIX, so its lookups either throw or report no
	 * compatibility.
	 */
	PREFIX, STEM, SUFFIX, CIRCUMFIX;
}
