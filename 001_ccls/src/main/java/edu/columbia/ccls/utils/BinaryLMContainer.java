/*
 * Holds a vocabulary array filled slot by slot through register, then sorted by sortScores, which
 * reorders two parallel score arrays to match. After that, indexOf and contains find words by
 * binary search. The order of calls matters: fill every slot, then sort, then look words up. The
 * three flags record whether the "<unk>", "</s>" and "<s>" tokens were registered. Default Java
 * serialization writes and reads all of this.
 */
package edu.columbia.ccls.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class BinaryLMContainer implements Serializable {

	private static final long serialVersionUID = 5382795280983017359L;

	/**
	 * Slot i holds the word whose scores sit at index i of the arrays later passed to sortScores;
	 * binary search needs it sorted first.
	 */
	private String[] vocabulary;
	/**
	 * Set by register when the matching special token is stored; nothing here clears them.
	 */
	boolean UNKFlag = false, SOPFlag = false, EOPFlag = false;
	
	public BinaryLMContainer(int mapcapacity){
	vocabulary = new String[mapcapacity];
	}
	
	/**
	 * Returns null when the gram is absent, or when it is only whitespace, since split then leaves
	 * zero parts; otherwise returns its sorted position, e.g. "b" in {"a","b","c"} gives 1.
	 */
	public final Integer indexOf(String gram){
		
		
		String[] ngramParts = gram.split("\\s");
		
		if(ngramParts.length <= 0) return null;
		
		int foundIndex = Arrays.binarySearch(vocabulary, gram);
		
		if(foundIndex < 0) return null;
		
		return new Integer(foundIndex);
		
		}
	
	   public final boolean hasUnk(){
		   return UNKFlag;
	   }
	   
	   public final boolean hasEop(){
		   return EOPFlag;
	   }
	   
	   public final boolean hasSop(){
		   return SOPFlag;
	   }
	
	
	public final boolean contains(String gram){
		
		if( indexOf(gram) == null) return false;
		
		return true;
		}
	
	
	public final void register(String word, Integer insertIndex){
		
		vocabulary[insertIndex.intValue()] = word;
		
		 if(word.equals("<unk>")){
			  UNKFlag = true;
			  return;
		  }
		 
		 if(word.equals("</s>")){
			  EOPFlag = true;;
			  return;
		  }
		 
		 if(word.equals("<s>")){
			  SOPFlag = true;
			  return;
		  }
		
		
		return;
		
	}
	
	// Sorts the vocabulary and reorders both score arrays to follow the new word order
	public final void sortScores(double[] scores1, double[] scores2){
		
		// The copy keeps the pre-sort order, so each old index can be mapped to its new one.
		String[] vocabCopy = Arrays.copyOf(this.vocabulary, this.vocabulary.length);
		
		Arrays.sort(this.vocabulary);
		
		double[] newProbs = new double[scores1.length];
		double[] newProbs2 = new double[scores2.length];
		
		for(int i=0;i<vocabCopy.length;i++){
			
			String key = vocabCopy[i];
			int origIndex = i;
			
			// Example: {"c","a"} sorts to {"a","c"}, so "c" moves from old index 0 to new index 1
			// and scores1[0] goes to newProbs[1].
			int newIndex = Arrays.binarySearch(this.vocabulary, key);
			newProbs[newIndex] = scores1[origIndex];
			newProbs2[newIndex] = scores2[origIndex];
			
			
		}
		
		// Copying back changes the caller's arrays in place rather than returning new ones.
		for(int i=0;i< scores1.length;i++){
			
			scores1[i] = newProbs[i];
			
			scores2[i] = newProbs2[i];
			
		}
	
		return;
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
