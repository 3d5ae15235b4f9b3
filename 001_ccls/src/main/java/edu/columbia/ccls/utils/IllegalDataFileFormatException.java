/*
 * An IOException subtype whose message describes a data file in the wrong format.
 */
package edu.columbia.ccls.utils;

import java.io.IOException;

public class IllegalDataFileFormatException extends IOException {

	public IllegalDataFileFormatException(String text){
		super(text);
	}

}
