package edu.columbia.ccls.cogent;

/**
 * Interface ParserConstants to contain the constants used by parser and lexer.
 */

public interface ParserConstants {

   /** Literal token values. */
   String[] tokenImages = {
      "<EOF>" ,
      "\" \"" ,
      "\"\\t\"" ,
      "\"\\n\"" ,
      "\"\\r\"" ,
      "\"word\"" ,
      "\"tag\"" ,
      "\"pref\"" ,
      "\"suff\"" ,
      "\"pt\"" ,
      "\"mt\"" ,
      "\"mft\"" ,
      "\"wlen\"" ,
      "\"cap\"" ,
      "\"allup\"" ,
      "\"alllow\"" ,
      "\"haschar\"" ,
      "\"hascap\"" ,
      "\"hasnum\"" ,
      "\"bnum\"" ,
      "\"haspunc\"" ,
      "\"slen\"" ,
      "\"spunc\"" ,
      "\"user\"" ,
      "<POSITIVE_NUMBER>" ,
      "<NEGATIVE_NUMBER>" ,
      "<ID>" ,
      "\"(\"" ,
      "\",\"" ,
      "\")\"" ,
   };

}
