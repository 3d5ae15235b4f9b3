package edu.columbia.ccls.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
* A sentence as a list of {@link Word2} objects
* 
*/
public class Sentence implements Iterable<Word2> {

   private List<Word2> words;
   
   //--------------------------------------------------------------------------
   
   /**
    * Constructs a empty sentence.
    */
   public Sentence() {

       this("");
   }
   
   /**
    * Constructs a sentence a list of strings.
    */
   public Sentence(List<String> sentence) {
       words = new ArrayList<Word2>(sentence.size());
       for(String word : sentence) {
           words.add(new Word2(word));
       }
   }

   /**
    * Constructs a sentence from a string.
    */
   public Sentence(String sentence) {
   		words = new ArrayList<Word2>();
   		parse(sentence);
   }

   /**
    * Returns a list of Strings representing the sentence.
    */
   public final List<String> toStringList() {
	   List<String> list = new ArrayList<String>(words.size());
	   for(Word2 word : words) {
	       list.add(word.toString());
	   }
	   return list;
	}
   
   /**
    * Splits the sentence string on whitespace and then appends each part to the
    * list of words.
    * @param sentence
    */
   public void parse(String sentence) {
   		// StringTokenizer splits on spaces, tabs, newlines, carriage returns and form feeds, and
   		// never yields empty tokens.
   		StringTokenizer tokenizer = new StringTokenizer(sentence);
   		while(tokenizer.hasMoreTokens()) {
   			words.add(new Word2(tokenizer.nextToken()));
   		}
   }

   /**
    * Appends a word to the sentence
    *
    * @param word word to add.
    * @throws NullPointerException if the word is null
    */
   public final void addWord(Word2 word) {

       if(word == null) {
           throw new NullPointerException(
               "Cannot append null BasicWord to BasicSentence");
       }
       words.add(word);
   }

   public final int wordCount() {

       return words.size();
   }

   /**
    * Throws IndexOutOfBoundsException for an index outside 0 to wordCount()-1.
    */
   public final Describable getWord(int index) throws IndexOutOfBoundsException {

       return words.get(index);
   }

   /**
    * An empty sentence counts as not ending in punctuation.
    */
   public final boolean endsWithPunctuation() {

       if(words.isEmpty()) return false;
       Word2 lastWord = words.get(words.size() - 1);
       return lastWord.isPunctuation();
   }
   
   @Override
	public Iterator<Word2> iterator() {
		return words.iterator();
	}

   @Override
   public String toString() {

       if(words.size() == 0) return "";
       StringBuilder builder = new StringBuilder();

       for(Word2 word : words) {
           builder.append(word.toString());
           builder.append(" ");
       }
       // Removes the space appended after the last word. The empty case returned earlier, so that
       // space always exists.
       builder.deleteCharAt(builder.length()-1);
       return builder.toString();
   }

   @Override
   public boolean equals(Object o) {
       if (this == o) return true;

       if (o == null || getClass() != o.getClass()) return false;

       Sentence sentence = (Sentence) o;

       // Equality and hashCode follow the word list, so word order matters.
       if (words != null ? !words.equals(sentence.words)
       		: sentence.words != null)
	   		return false;

       return true;
   }

   @Override
   public int hashCode() {
       return words != null ? words.hashCode() : 0;
   }
   
   //--------------------------------------------------------------------------
}
