/*
 * Holds a list of words with one overall score. addFirst prepends, so words built from the back
 * end up in reading order. getWords and the iterator expose the live list rather than a copy.
 */
package edu.columbia.ccls.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ScoredWordList implements Iterable<String> {
    
	private List<String> words;
    private List<java.lang.Double> scores;
    private double score;
    
    public ScoredWordList(int capacity){
    	words = new ArrayList<String>(capacity);
    	scores = new ArrayList<java.lang.Double>(capacity);
    }
    
    
    /**
     * Inserting at index 0 shifts every existing word, so each call costs time linear in size.
     */
    public final void addFirst(String word){
		words.add(0, word);
	
    }
    
    public final void setScore(double score){
    	this.score = score;
    }
    
    public final double getScore(){
    	return score;
    }
	/**
	 * Callers that change this list change this object.
	 */
	public final List<String> getWords(){
		
		return words;
	}
	
	public final int size(){
		return words.size();
	}
	
	@Override
	public final Iterator<String> iterator() {
		return words.iterator();
	}
	

}
