/*
 * Maps candidate strings to log scores in a Hashtable. A lookup of a missing candidate returns a
 * large negative constant instead of failing. Default Java serialization stores the table.
 */
package edu.columbia.ccls.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Hashtable;

public class Possibilities implements Serializable{

	 private static final long serialVersionUID = 5408689601205089189L;

	 private Hashtable<String, Double> scores;
	 /**
	  * Stands in for negative infinity in log space for keys that are not present.
	  */
	 private final double minusInf = -9.999999999E06;
	 
	 public Possibilities(){
		 scores = new Hashtable<String, Double>();
		 return;
	 }
	 
	 /**
	  * Putting an existing key replaces its score; Hashtable throws NullPointerException on a null
	  * key or value.
	  */
	 public final void put(String key, Double score){
		 
		 scores.put(key, score);
		 
		 return;
	 }
	 
	 public final double getScore(String key){
		 
		 if(scores.containsKey(key) ){
			 
			 double q = scores.get(key).doubleValue();
			 
			 return q;
			 
		 }
		 
		 return minusInf;
	 }
	 
	 public final String[] getKeys(){
		 // Keys come out in hash table iteration order, not in insertion or score order.
		 return Arrays.copyOf(scores.keySet().toArray(), scores.size(), String[].class);
		 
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
