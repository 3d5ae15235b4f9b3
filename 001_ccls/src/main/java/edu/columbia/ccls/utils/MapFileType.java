/*
 * Names the two formats a mapping file can take: binary or text.
 */
package edu.columbia.ccls.utils;

public enum MapFileType {

	BINARY, 
	TEXT
	
}
