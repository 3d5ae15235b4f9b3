/*
 * Holds one private flag, false by default, with no accessors.
 */
package edu.columbia.ccls.utils;

public class Switches {

	private boolean enabled = false; 
	
	
	public Switches(){
		
		return;
	}
	
}
