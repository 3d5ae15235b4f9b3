/*
 * Checked exception whose message describes a rejected configuration value.
 */
package edu.columbia.ccls.utils;

public class IllegalConfigValueException extends Exception{

	public IllegalConfigValueException(String text) {
		
		super(text);
		
	}

}
