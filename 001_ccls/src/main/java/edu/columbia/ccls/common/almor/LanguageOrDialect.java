package edu.columbia.ccls.common.almor;

/**
 * 
 * 
 * @description Enumeration that describes the different languages or
 *              dialects for which an ALMOR database can be loaded.
 * 
 */
public enum LanguageOrDialect {
	/**
	 * The constant name is inserted into the property key ALMOR.text.<NAME>.database.name.
	 */
	MSA, EGY
}
