/*
 * Builds a table from source words to scored replacement candidates. addMapping takes items[0] as
 * the source word, followed by candidates each optionally followed by a score. It keeps the "***"
 * candidate and any candidate whose "@@SPACE@@"-separated pieces the language model all knows. If
 * none qualify, it keeps only the best-scored candidate. Each call appends one Possibilities
 * entry, and indexByName points the word at that entry's position. getScore and getPossibilities
 * read the table back.
 */
package edu.columbia.ccls.utils;

import java.util.ArrayList;
import java.util.Hashtable;

public final class MappingTable {
		
		private ArrayList<Possibilities> possibilitiesList;
		private Hashtable<String, Integer> indexByName;
		/**
		 * Counts addMapping calls; each call appends exactly one entry, so this is the position
		 * the next entry gets.
		 */
		private int count;
		private MapFileType fileType = MapFileType.TEXT;
		
		public MappingTable(){
		
			possibilitiesList = new ArrayList<Possibilities>();
			indexByName = new Hashtable<String, Integer>();
			this.count = 0;
			return;
	
		}
		
		public final void addMapping(String[] items, NgramModel lmscorer){
			
			// items needs the source word plus at least one candidate.
			if(items.length < 2) throw new IllegalArgumentException("Must have at least one possible mapping");

			// fall back to the single best-scored candidate when none is in the vocabulary
			if(addValidPossibilities(items, count, lmscorer) == 0) 
				addBestPossibility(items, count);
			
			

			
			
			count++;
			
			return;
			
		}
		
	// if the alternative candidates are still in the segmenter vocabulary, then add them directly to the list
	private int addValidPossibilities(String[] items, int c, NgramModel lmscorer) {
				
		int idx = 1;
	  	String mWord = "";
		double log_p = 0;
			
		Possibilities p = new Possibilities();
		
		int validPossibility = 0;
	  	
		while( idx < items.length - 1){
	  		
			
	  		mWord = items[idx++];
	  		
	  		try{
	  			// A positive score is taken as a probability and turned into log10, e.g. 0.01
	  			// becomes -2. If the token is not a number, the score is 0 and idx is not
	  			// advanced, so that token is read as the next candidate.
	  			log_p = Double.valueOf(items[idx]).doubleValue();
	  			
	  			if(log_p > 0)
	  				log_p = Math.log10(log_p);
	  			
	  			++idx;
	  		}catch(NumberFormatException e){
	  			
	  			log_p = 0;
	  		}

	  		// "***" is accepted without any language model check.
	  		if(mWord.equals("***")){
	  			p.put(mWord, log_p);
	  			validPossibility++;
	  			continue;
	  		}
	  		
	  		else {
	  			String[] innerItems = mWord.split("@@SPACE@@");
	  			boolean foundSegment = false;
	  			for(int ix=0;ix<innerItems.length;ix++){
	  				// One piece unknown to lmscorer rejects the whole candidate.
	  				if(lmscorer.containsWord(innerItems[ix]) == false ){
	  					foundSegment = true;
	  					break;
	  				}
	  			}
	  			if(foundSegment == false){
	  				p.put(mWord, log_p);
	  				validPossibility++;
	  			}
	  				
	  		}
	  			  		
	  	}
		
		
		
  		// A final candidate with no score token gets 0. Example: {"w","a","0.5","b"} scores a at
  		// about -0.301, the loop stops at idx 3, and b scores 0.
  		if(idx == items.length - 1){
  			
  			String word = items[idx];
  			log_p = 0;
  			boolean foundSegment = false;
  			if(word.equals("***")){
  	  			p.put(word, log_p);
  	  			validPossibility++;
  	  			
  	  		}
  			
  			else{
  				String[] innerItems = word.split("@@SPACE@@");
  	  			
  	  			for(int ix=0;ix<innerItems.length;ix++){
  	  				if(lmscorer.containsWord(innerItems[ix]) == false ){
  	  					foundSegment = true;
  	  					break;
  	  				}
  	  			}
  	  			if(foundSegment == false){
  	  				p.put(word, log_p);
  	  				validPossibility++;
  	  			}
  	  				
  	  		}
  			
  			
  		}
		
		// Nothing is stored here when no candidate passes, leaving addMapping's fallback to create
		// the entry.
		if(validPossibility == 0)
		 return validPossibility;
		
		possibilitiesList.add(p);
		
		Integer newC = new Integer(c);
		
		// A repeated source word is stored under word_position, so lookups by the plain word still
		// find its first entry.
		if(indexByName.containsKey(items[0]))
			indexByName.put(items[0] + "_" + newC.toString(), newC);
			else
				indexByName.put(items[0], newC);
			
		return validPossibility; 
			
	}
	
		
	private void addBestPossibility(String[] items, int c){

		int idx = 1;
	  	String mWord = items[idx];
		double log_p = 0;
		// Uses the same sentinel as Possibilities; a real score must exceed it to win.
		double best = -9.999999999E06;
		String bestm = mWord;
		
		Possibilities p = new Possibilities();
		
		while( idx < items.length - 1){
	  		
			
	  		mWord = items[idx++];
	  		
	  		try{
	  			log_p = Double.valueOf(items[idx]).doubleValue();
	  			
	  			if(log_p > 0)
	  				log_p = Math.log10(log_p);
	  			
	  			++idx;
	  		}catch(NumberFormatException e){
	  			
	  			log_p = 0;
	  		}
	  		
   			if(log_p > best){
	  				best = log_p;
	  				bestm = mWord;
	  			}

	  			  		
	  	}
				
  		if(idx == items.length - 1){
  			
  			String word = items[idx];
  			log_p = 0;
  			
  			// An unscored final candidate scores 0, so it beats earlier candidates only if they
  			// all scored below 0. Ties keep the earlier one because the test is strict.
  			if(log_p > best){
  				best = log_p;
  				bestm = word;
  			}
  			
  		}
		
		// Only the single winning candidate goes into the entry.
		p.put( bestm, best);
		possibilitiesList.add(p);
		
		Integer newC = new Integer(c);
		
		if(indexByName.containsKey(items[0]))
		indexByName.put(items[0]+"_"+newC.toString(), newC);
		else
			indexByName.put(items[0], newC);
		
		return;
		
	}
	
	
	/**
	 * For text tables, an unknown word scores 0.0, while a known word with an unlisted candidate
	 * gets the Possibilities sentinel -9.999999999E06.
	 */
	public final double getScore(String word, String candidate) {
		
		if(fileType == MapFileType.TEXT){
		if(!indexByName.containsKey(word)) return 0.0;
		
		int index = indexByName.get(word).intValue();
		
		return possibilitiesList.get(index).getScore(candidate);
		}
	
	else{
		BinaryMapContainer container = null;
		if(container.contains(word) == false) return 0.0;
		
		Possibilities p = (Possibilities) null;
		
		Integer idx = container.indexOf(word);
		
		return p.getScore(candidate);
		
		
	}}
	
	
	public final String[] getPossibilities(String word){
		
		if(fileType == MapFileType.TEXT){
			
		// An unknown word maps only to itself.
		if(!indexByName.containsKey(word)) return new String[]{word};
	
		return possibilitiesList.get(indexByName.get(word).intValue()).getKeys();
		
		}
		
		else{
			BinaryMapContainer container = null;
			if(container.contains(word)==false) return new String[]{word};
			
			Possibilities p = (Possibilities) null;
			
			Integer idx = container.indexOf(word);
			
			return p.getKeys();
			
	}
}
	
}
