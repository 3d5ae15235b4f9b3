package edu.columbia.ccls.utils;

import java.util.regex.Pattern;

/**
* Hold {@link String word} and provide methods to perform 
* various string manipulation.  
*/
public class Word2 implements Describable {

   private String text;

   //--------------------------------------------------------------------------

   /**
    * Instantiate a new word with an empty string.
    */
   public Word2() {

       this("");
   }

   /**
    * Instantiate a word with the specified text.
    *
    * @param text text of the word
    */
   public Word2(String text) {
       this.text = text;
   }

   /**
    * Return the length of the word.
    *
    * @return length
    */
   public final int length() {
       return text.length();
   }

   @Override
   public String toString() {
       return text;
   }

   /**
    * Get up to <code>len</code> characters from the start of the word.
    *
    * <p>If len >= length(), then return the entire word.
    *
    * @return first <code>len</code> characters
    */
   public final String prefix(int len) {

       // When len equals the length, substring also returns the whole word. A negative len throws
       // StringIndexOutOfBoundsException.
       if(len > text.length()) {
           return text;
       } else {
           return text.substring(0, len);
       }
   }

   /**
    * Get up to <code>len</code> characters from the end of the word.
    *
    * <p>If len >= length(), then return the entire word.
    *
    * @return last <code>len</code> characters
    */
   public final String suffix(int len) {

       if(len > text.length()) {
           return text;
       } else {
           // A len of 0 yields the empty string. A negative len throws, because the start index
           // would pass the end.
           return text.substring(text.length() - len);
       }
   }


   /**
    * Determine if the word contains the specified character.
    *
    * @return true if the character occurs in the word
    */
   public final boolean contains(Character c) {
       return text.contains(c.toString());
   }

   /**
    * Determine if the first character is an upper case letter.
    *
    * @return true if the first character is upper case
    */
   public final boolean startsWithUpper() {
       // Throws StringIndexOutOfBoundsException on an empty word.
       return Character.isUpperCase(text.charAt(0));
   }

   /**
    * Determine if all characters are upper case letters.
    *
    * <p>If no letters, function returns true.
    *
    * @return true if all are upper case
    */
   public final boolean isAllUpper() {
       // Compares against the default-locale upper-case form, so digits and punctuation never make
       // this false; for example, "A1!" counts as all upper.
       return text.equals(text.toUpperCase());
   }

   /** Determine if all characters are lower case letters.
    *
    * <p>If no letters, function returns true.
    *
    * @return true if all are lower case
    */
   public final boolean isAllLower() {
       // Compares against the default-locale lower-case form, so "a1!" counts as all lower.
       return text.equals(text.toLowerCase());
   }

   /**
    * Determine if any characters are upper case letters.
    *
    * @return true if some are upper case
    */
   public final boolean hasUpper() {
       for (int i = 0; i < text.length(); i++) {
           char c = text.charAt(i);
           if (Character.isUpperCase(c)) {
               return true;
           }
       }
       return false;
   }

   /**
    * Determine if any characters are digits.
    *
    * @return true if some are digits
    */
   public final boolean hasDigit() {
       for (int i = 0; i < text.length(); i++) {
           char c = text.charAt(i);
           if (Character.isDigit(c)) {
               return true;
           }
       }
       return false;
   }

   /**
    * Determine if the first character is a digit.
    *
    * @return true if the first character is a digit
    */
   public final boolean startsWithDigit() {
	   // Throws StringIndexOutOfBoundsException on an empty word.
	   return Character.isDigit(text.charAt(0));
   }
   
   /**
    * \p{Punct} covers ASCII punctuation only, so non-ASCII marks such as « never match.
    */
   private static final Pattern PUNCT_PATTERN =
       Pattern.compile("\\p{Punct}");

   // Match on strings like "!!!" or "``" or "[[[[]]]]" or "@@@@@"
   private static final Pattern ALL_PUNCT_PATTERN =
       Pattern.compile("^\\p{Punct}+$");

   /**
    * Determines if this word is just punctuation, using the
    * <code>\p{Punct}</code> character class.
    * @return <code>true</code> if the punctuation
    */
   public final boolean isPunctuation() {
       // matches() needs the whole text to be punctuation. The empty word returns false, because +
       // needs at least one character.
       return ALL_PUNCT_PATTERN.matcher(text).matches();
   }

   /**
    * Determines if this word has punctuation in it, using the
    * <code>\p{Punct}</code> character class.
    * @return <code>true</code> if the punctuation
    */
   public final boolean containsPunctuation() {
       // find() succeeds on any single punctuation character, so "don't" returns true.
       return PUNCT_PATTERN.matcher(text).find();
   }

   @Override
   public boolean equals(Object o) {
       if (this == o) return true;

       if (o == null || getClass() != o.getClass()) return false;

       Word2 basicWord = (Word2) o;

       if (text != null ? !text.equals(basicWord.text): basicWord.text != null)
    	   return false;
       
       return true;
   }

   @Override
   public int hashCode() {
       return text != null ? text.hashCode() : 0;
   }

}
