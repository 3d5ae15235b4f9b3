/*
 * Display strings for the tokens of the lexicon file format, one per array position: end of input,
 * whitespace, section headers, keywords, feature-name prefixes, identifiers, numbers and the
 * colon.
 */
package edu.columbia.ccls.common.almor;

public interface TokenConstants
{
  /**
   * As an interface field this is implicitly public static final, though its elements can still be
   * changed.
   */
  String[] tokenImage = {
    "<EOF>", 
    "\" \"", 
    "\"\\t\"", 
    "\"\\n\"", 
    "\"\\r\"", 
    "\"###DEFINE FEATURE:VALUE###\"", 
    "\"###DEFAULTS###\"", 
    "\"###ORDER###\"", 
    "\"###STEMBACKOFF###\"", 
    "\"###PREFIXES###\"", 
    "\"###SUFFIXES###\"", 
    "\"###STEMS###\"", 
    "\"###TABLE AB###\"", 
    "\"###TABLE BC###\"", 
    "\"###TABLE AC###\"", 
    "\"DEFINE\"", 
    "\"DEFAULT\"", 
    "\"ORDER\"", 
    "\"STEMBACKOFF\"", 
    "\"source:\"", 
    "\"prc1:\"", 
    "\"vox:\"", 
    "\"num:\"", 
    "\"stt:\"", 
    "\"cas:\"", 
    "\"prc3:\"", 
    "\"gloss:\"", 
    "\"pos:\"", 
    "\"prc2:\"", 
    "\"diac:\"", 
    "\"gen:\"", 
    "\"prc0:\"", 
    "\"asp:\"", 
    "\"rat:\"", 
    "\"per:\"", 
    "\"bw:\"", 
    "\"enc1:\"", 
    "\"mod:\"", 
    "\"enc0:\"", 
    "\"lex:\"", 
    "\"enc2:\"", 
    "<ID>", 
    "<NUMBER>", 
    "\":\""
  };
}
