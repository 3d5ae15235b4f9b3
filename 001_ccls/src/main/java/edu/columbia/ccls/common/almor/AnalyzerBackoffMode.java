package edu.columbia.ccls.common.almor;

/**
 * 
 * @description Enumeration that describes the available backoff modes allowed
 *              by ALMOR.
 *
 */
public enum AnalyzerBackoffMode {
	/**
	 * The constant names are the only data; no values are attached to the modes.
	 */
	NONE,
	NOAN_ALL,
	NOAN_PROP,
	ADD_ALL,
	ADD_PROP,
}
