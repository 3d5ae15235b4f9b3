/*
 * Names three data file formats: binary, text, or a mix of both.
 */
package edu.columbia.ccls.utils;

public enum FileType {

	BINARY,
	TEXT,
	MIX
	
}
