/*
 * Looks an n-gram up in a word array by binary search and returns its position, or null when it is
 * absent. contains is a boolean wrapper over indexOf. Default Java serialization stores the array.
 */
package edu.columbia.ccls.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class BinaryMapContainer implements Serializable {
	
	private static final long serialVersionUID = -7875127313847304566L;

	public BinaryMapContainer(){
		
		
		
	}
	
	/**
	 * Must be in natural String order, because Arrays.binarySearch assumes it.
	 */
	private String[] words;
	
	/**
	 * Returns null for an absent n-gram or for one made only of whitespace.
	 */
	public final Integer indexOf(String ngram){
		
		
		String[] ngramParts = ngram.split("\\s");
		
		if(ngramParts.length <= 0) return null;
		
		int foundIndex = Arrays.binarySearch(this.words, ngram);
		
		if(foundIndex < 0) return null;
		
		return new Integer(foundIndex);
		
		}
		
		
		public final boolean contains(String ngram){
		
		if( indexOf(ngram) == null) return false;
		
		return true;
		
		}
	
	 private void writeObject(
		      ObjectOutputStream aOutputStream
		    ) throws IOException {
		      //perform the default serialization for all non-transient, non-static fields
		      aOutputStream.defaultWriteObject();
		    }

		    private void readObject(
		      ObjectInputStream aInputStream
		    ) throws ClassNotFoundException, IOException  {
		      //Ensure that all non-transient, non-static fields will be read/written
		      aInputStream.defaultReadObject();

		    }
	
	

}
