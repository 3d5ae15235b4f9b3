/*
 * Splits feature-specification text read from a CharStreamReader into Tokens whose kinds index
 * ParserConstants.tokenImages. nextToken skips blanks and then dispatches on the first char. The
 * three punctuation chars are recorded directly. A letter that can start a keyword enters the
 * chain matchFirstChar to matchSixthChar, where each step narrows a bit set (bit n means kind n is
 * still possible) and reads one more char. Any other char goes to nfaMove, which matches numbers
 * and quoted ids. All of them share currentChar, matchedKind and matchedPos and return the count
 * of chars read, which nextToken uses to back the stream up to the match end before makeToken
 * builds the Token.
 */
package edu.columbia.ccls.cogent;

import java.io.IOException;
import java.io.PrintStream;

/**
 * The lexical analyzer used by the parser.
 */
public final class FeatureLexer implements ParserConstants {

	/** String literal values. */
	private static String[] literalImages = { "", null, null, null, null, "\167\157\162\144", "\164\141\147",
			"\160\162\145\146", "\163\165\146\146", "\160\164", "\155\164", "\155\146\164", "\167\154\145\156",
			"\143\141\160", "\141\154\154\165\160", "\141\154\154\154\157\167", "\150\141\163\143\150\141\162",
			"\150\141\163\143\141\160", "\150\141\163\156\165\155", "\142\156\165\155", "\150\141\163\160\165\156\143",
			"\163\154\145\156", "\163\160\165\156\143", "\165\163\145\162", null, null, null, "\50", "\54", "\51", };

	/** The char stream. */
    private CharStreamReader charStream;

    /** The matching state. */
    private final int[] stateMarks = new int[6];
	/**
	 * Two halves of six slots: the states being processed sit in the half that starts at startsAt,
	 * and new states are written into the other half; the halves swap after each char.
	 */
	private final int[] activeStates = new int[12];
	/**
	 * The follow states pushed by state 4 for chars 64 to 127.
	 */
	private static int[] stateSeq = { 4, 5, };

	private int curLexState;
	/**
	 * Bit k set means a match of kind k is returned; otherwise nextToken skips it and looks for
	 * another token.
	 */
	private static long[] returnTokenMask;

	static {
		// lexical state names and skipped token kinds
		(new String[1])[0] = "DEFAULT";
		returnTokenMask = new long[] { 0x3fffffe1L, };
		(new long[1])[0] = 30L;
	}

	/** (Matching) Character. */
	private char currentChar;
	/**
	 * Next free slot in the half of activeStates being filled.
	 */
	private int newStateCount;
	/**
	 * Stamp compared with stateMarks so addState adds each state at most once per char.
	 */
	private int markGeneration;

	/**
	 * (Matching) Position.
	 */
    private int matchedPos;

    /**
	 * (Matching) Kind.
	 */
	private int matchedKind;

    /**
	 * Continues matching with the NFA after the literal matching stopped at pos.
	 */
	private final int startNfaAt(final int pos, final long singleStateSet) {
		// Only pos is used: state -1 matches no case, so nfaMove adds no states and returns pos +
		// 2, the number of chars read so far, leaving any match already recorded untouched.
		return nfaMove(-1, pos+1);

	}

   /**
	 * Records a match of the given kind ending at pos.
	 */
   private int recordMatch(final int pos, final int kind){

   	matchedKind = kind;
   	matchedPos = pos;

   	// Returns the count of chars read through the matched one; e.g. recordMatch(1, 9) returns 2,
   	// so nextToken needs no backup.
   	return pos + 1;

   }

   /**
    * Reads the token's second char; a failed read returns 1, the one char already read, with no
    * kind recorded.
    */
   private int matchFirstChar(final long singleStateSet){

   	try{
   		currentChar = charStream.readChar();
   	}catch(final IOException e){
   		return 1;
   	}
   	switch(currentChar){
   		case 'a':
   			// Trace for the kind 14 literal: 'a' gives 49152 (bits 14 and 15), 'l' keeps both, 'l'
   			// keeps both, 'u' leaves bit 14, and 'p' calls recordMatch(4, 14), returning 5.
   			return matchSecondChar(singleStateSet, 1515584L);
   		  case 'p':
   			return matchSecondChar(singleStateSet, 4194304L);
   		  case 's':
   			return matchSecondChar(singleStateSet, 8388608L);
   		  case 'f':
   			return matchSecondChar(singleStateSet, 2048L);
   		  case 'u':
   			return matchSecondChar(singleStateSet, 256L);
   		  case 't':
   			// Here 't' completes a two-char literal; the bits carried from the first char choose
   			// kind 9 or kind 10.
   			if((singleStateSet & 512L) != 0L)
   				return recordMatch(1, 9);
   			else if((singleStateSet & 1024L) != 0L)
   				return recordMatch(1, 10);
   			break;
   		  case 'l':
   			return matchSecondChar(singleStateSet, 2150400L);
   		  case 'n':
   			return matchSecondChar(singleStateSet, 524288L);
   		  case 'o':
   			return matchSecondChar(singleStateSet, 32L);
   		  case 'r':
   			return matchSecondChar(singleStateSet, 128L);

   		default:
   			break;
   	}

   	// No literal continues with this char, so the two chars read are reported.
   	return startNfaAt(0, singleStateSet);
   }

   private int matchSecondChar(final long tStateSet, final long mask) {
	  // ANDing with the mask keeps only candidates whose literal has this char here; when none
	  // remain, no further char is read.
	  final long singleStateSet = mask & tStateSet;

	  if(singleStateSet == 0L)
	      return startNfaAt(0, tStateSet);

	  try {
		 currentChar = charStream.readChar();
	  } catch(final IOException e){
	    // A failed read reports the two chars read before it.
	    return 2;
	  }

	  switch(currentChar){
	  	case 'g':
	  		if((singleStateSet & 64L) != 0L)
	  			return recordMatch(2, 6);

	  		break;
	  	case 'p':
	       if((singleStateSet & 8192L) != 0L)
	          return recordMatch(2, 13);

	       break;
	  	case 'l':
	  		return matchThirdChar(singleStateSet, 49152L);
	  	case 'u':
	       return matchThirdChar(singleStateSet, 4718592L);
	  	case 't':
	       if((singleStateSet & 2048L) != 0L)
	          return recordMatch(2, 11);

	       break;
	  	case 's':
	      return matchThirdChar(singleStateSet, 1507328L);
	  	case 'r':
	  	   return matchThirdChar(singleStateSet, 32L);
	  	case 'e':
	  		return matchThirdChar(singleStateSet, 10489984L);
	  	case 'f':
	  		return matchThirdChar(singleStateSet, 256L);
	  	default:
	  	   break;

	  }

	  // No literal continued with the third char, so three chars are reported read.
	  return startNfaAt(1, singleStateSet);
	}

   private int matchThirdChar(final long tStateSet, final long mask){
   	final long singleStateSet = mask & tStateSet;

   	if(singleStateSet == 0L)
   		return startNfaAt(1, tStateSet);

   	try{
   	   currentChar = charStream.readChar();
   	}catch(final IOException e){
   		return 3;
   	}
   	switch(currentChar){
   	  case 'r':
   	   if((singleStateSet & 8388608L) != 0L)
   	   	return recordMatch(3, 23);

   	   break;
   	  case 'm':
   	   if((singleStateSet & 524288L) != 0L)
   	      return recordMatch(3, 19);

   	   break;
   	  case 'n':
   	   // Here 'n' either ends a four-char literal (kind 12 or 21) or is the fourth char of a
   	   // longer one (kinds 18 and 22); the carried bits decide, e.g. the 's','l','e' path keeps
   	   // only bit 21.
   	   if((singleStateSet & 4096L) != 0L)
   	   	return recordMatch(3, 12);
   	   else if((singleStateSet & 2097152L) != 0L)
   	   	return recordMatch(3, 21);

   	   return matchFourthChar(singleStateSet, 4456448L);
   	  case 'u':
   	   return matchFourthChar(singleStateSet, 16384L);
   	  case 'd':
   	   if((singleStateSet & 32L) != 0L)
   	   	return recordMatch(3, 5);

   	   break;
   	  case 'c':
   	   return matchFourthChar(singleStateSet, 196608L);
   	  case 'l':
   	   return matchFourthChar(singleStateSet, 32768L);
   	  case 'f':
   	   if((singleStateSet & 128L) != 0L)
   	   	return recordMatch(3, 7);
   	   else if((singleStateSet & 256L) != 0L)
   	   	return recordMatch(3, 8);

   	   break;
   	  case 'p':
   	   return matchFourthChar(singleStateSet, 1048576L);
   	  default:
   	   break;
   	}

   	return startNfaAt(2, singleStateSet);
   }

   private int matchFourthChar(final long tStateSet, final long mask){
   	final long singleStateSet = mask & tStateSet;

   	if(singleStateSet == 0L)
   		return startNfaAt(2, tStateSet);

   	try{
   		currentChar = charStream.readChar();
   	}catch(final IOException e){
   		return 4;
   	}
   	switch(currentChar){
   	  case 'h':
   	   return matchFifthChar(singleStateSet, 65536L);
   	  case 'c':
   	   if((singleStateSet & 4194304L) != 0L)
   	   	return recordMatch(4, 22);

   	   break;
   	  case 'p':
   	   if((singleStateSet & 16384L) != 0L)
   	   	return recordMatch(4, 14);

   	   break;
   	  case 'o':
   	   return matchFifthChar(singleStateSet, 32768L);
   	  case 'u':
   	   return matchFifthChar(singleStateSet, 1310720L);
   	  case 'a':
   	   return matchFifthChar(singleStateSet, 131072L);
   	  default:
   	   break;
   	}

   	return startNfaAt(3, singleStateSet);
   }

   private int matchFifthChar(final long tStateSet, final long mask) {
	  final long singleStateSet = mask & tStateSet;

	  if(singleStateSet == 0L)
	      return startNfaAt(3, tStateSet);

	  try {
		 currentChar = charStream.readChar();
	  } catch(final IOException e){
	    return 5;
	  }

	  switch(currentChar){
	  	case 'a':
	  		return matchSixthChar(singleStateSet, 65536L);
	  	case 'w':
	      if((singleStateSet & 32768L) != 0L)
	         return recordMatch(5, 15);

	      break;
	  	case 'n':
	  		return matchSixthChar(singleStateSet, 1048576L);
	  	case 'p':
	  		if((singleStateSet & 131072L) != 0L)
	  			return recordMatch(5, 17);

	  		break;
	  	case 'm':
	  		if((singleStateSet & 262144L) != 0L)
	  			return recordMatch(5, 18);

	  		break;
	  	default:
	  	   break;

	  }

	  return startNfaAt(4, singleStateSet);
	}

   private int matchSixthChar(final long tStateSet, final long mask){
   	final long singleStateSet = mask & tStateSet;

   	if(singleStateSet == 0L)
   		return startNfaAt(4, tStateSet);

   	try{
   		currentChar = charStream.readChar();
   	}catch(final IOException e){
   		return 6;
   	}
   	switch(currentChar){
   	  case 'r':
   	   if((singleStateSet & 65536L) != 0L)
   	   	return recordMatch(6, 16);

   	   break;
   	  case 'c':
   	   if((singleStateSet & 1048576L) != 0L)
   	   	return recordMatch(6, 20);

   	   break;
   	  default:
   	   break;
   	}

   	return startNfaAt(5, singleStateSet);
   }

	/**
	 * Matches numbers and quoted ids with the NFA, starting in startState at curPos.
	 */
	private int nfaMove(final int startState, int curPos) {
	   // Processing starts with the single state in slot 0, and new states go to slots 6 onward.
	   int startsAt = 0;
	   newStateCount = 6;
	   int queueTail = 1;
	   activeStates[0] = startState;
	   // Holds the smallest accepting kind seen for the current char; MAX_VALUE means none.
	   int approxKind = Integer.MAX_VALUE; // Default value: Error

	   while(true) {
		  // Bumping the generation clears every mark at once; on wraparound the marks are reset
		  // explicitly so a stale mark cannot equal the new generation.
		  if(++markGeneration == Integer.MAX_VALUE) {
			 markGeneration = -2147483647;

	         for(int i = 6; i-- > 0;)
	         	stateMarks[i] = Integer.MIN_VALUE;
		  }

		  // Chars below 64 are tested as one bit of a 64-bit mask; digits occupy bits 48 to 57.
		  if(currentChar < 64) {
	         final long l1 = 1L << currentChar;
	         do {
	            switch(activeStates[--queueTail]) {
	               // State 5 accepts a closing apostrophe (39) as a quoted id, kind 26.
	               case 5:
	                  if(currentChar == 39) {
	                     if(approxKind > 26)
	                        approxKind = 26;
	                  }
	                  break;
	               // Inside a quoted id, each accepted char keeps state 4 and adds state 5, so the
	               // next apostrophe can close it; an empty quote never reaches state 5.
	               case 4:
	                  if((l1 & 0xf3ff245400000000L) != 0L)
	                  {
	                      addState(4);
	                      addState(5);
	                  }
	                  break;
	               // State 1 is the start: a digit gives kind 24 and continues in state 0, an
	               // apostrophe opens a quoted id, and '-' (45) leads to state 2, whose digits
	               // give kind 25.
	               case 1:
	                  if((l1 & 0x3ff000000000000L) != 0L) {
	                     if(approxKind > 24)
	                        approxKind = 24;
	                      addState(0);
	                  }
	                  else if(currentChar == 39)
	                      addState(4);
	                  else if(currentChar == 45)
	                      addState(2);
	                  break;
	               case 3:
	                  if(currentChar == 39)
	                      addState(4);
	                  break;
	               case 0:
	                  if((l1 & 0x3ff000000000000L) != 0L) {
	                     if(approxKind > 24)
	                        approxKind = 24;
	                      addState(0);
	                  }
	                  break;
	               case 2:
	                  if((l1 & 0x3ff000000000000L) != 0L) {
	                     if(approxKind > 25)
	                        approxKind = 25;
	                      addState(2);
	                  }
	                  break;
	               default : break;
	            }
	         } while(queueTail != startsAt);
		  }
		  else if(currentChar < 128) {
	         // Chars 64 to 127 index the mask by their low six bits; only state 4 continues on
	         // them.
	         final long l2 = 1L << (currentChar & 077);
	         do {
	            switch(activeStates[--queueTail]) {
	               case 4:
	                  if((l2 & 0x7fffffffbfffffffL) != 0L) {
	                      // adds both follow states without checking their marks
	                      int next = 0;
	                      do {
	                         activeStates[newStateCount++] = stateSeq[next];
	                      } while(next++ != 1);
	                  }
	                  break;
	               default : break;
	            }
	         } while(queueTail != startsAt);
		  }
		  else  {
	         // Chars of 128 or more pop every queued state and add none, so the scan stops after
	         // this char.
	         do {
	         } while(--queueTail != startsAt);
		  }


		  // Recording at every accepting step keeps the longest match, with matchedPos its index.
		  if(approxKind != Integer.MAX_VALUE) {
			 matchedKind = approxKind;
			 matchedPos = curPos;
			 approxKind = Integer.MAX_VALUE;
		  }

		  curPos++;
		  final int stateCount = queueTail = newStateCount;
		  newStateCount = startsAt;
		  // The scan stops when no new state was added; curPos then includes the failing char,
		  // e.g. "12," gives matchedPos 1 and returns 3.
		  if(stateCount == (startsAt = 6 - startsAt)) return curPos;
		  try {
			// read a char
			currentChar = charStream.readChar();
		   } catch(final IOException e){
		     // Input ended, so the count so far is returned and any recorded match stands.
		     return curPos;
		   }
	   }
	}


	/** Constructor. */
	public FeatureLexer(final CharStreamReader charStream) {
	   PrintStream out = System.out;
	   curLexState = 0;
	   this.charStream = charStream;
	}

	/**
	 * Creates a token of the matched kind from the current image.
	 */
	private Token makeToken() {

	   // Kinds with an entry in literalImages use that text; entries that are null (numbers and
	   // ids) take the stream's text for the current token.
	   final int kind = matchedKind;
	   Token token;

	   // Get the string literal if available.
	   final String image = ((literalImages[kind] != null) ? literalImages[kind] : charStream.getImage());

	   final int beginLine = charStream.getBeginLine();
	   final int beginColumn = charStream.getBeginColumn();
	   final int endLine = charStream.getEndLine();
	   final int endColumn = charStream.getEndColumn();

	   // Create and set locations given
	   token = Token.newToken(kind, image);
	   token.beginLine = beginLine;
	   token.endLine = endLine;
	   token.beginColumn = beginColumn;
	   token.endColumn = endColumn;

	   return token;
	}

	/**
	 * Returns the next token from the input.
	 */
	public final Token nextToken() {
	   int charsRead;

	   while(true) {
	      try {
		     // When beginToken fails, input is exhausted and an end token of kind 0 is returned.
		     currentChar = charStream.beginToken();
	      } catch(final IOException e) {
		     // Create and return the end token.
		     matchedKind = 0;
		     return makeToken();
	      }

	      try {
	         // Tab, newline, carriage return and space (bits of 0x100002600) are dropped by
	         // starting a new token at each one; if input ends while skipping, the loop restarts
	         // at beginToken.
	         charStream.backup(0);
	         // skip white space
		     while(currentChar <= ' ' && (0x100002600L & (1L << currentChar)) != 0L)
	            currentChar = charStream.beginToken();
	      } catch(final IOException e1) {
	         continue;
	      }

	      // MAX_VALUE means no kind is recorded; it is tested after the dispatch.
	      matchedKind = Integer.MAX_VALUE;
	      matchedPos = 0;

	      switch(currentChar) {
	         // The chars '(' ')' ',' are complete tokens of kinds 27, 29 and 28, recorded at
	         // position 0.
	         case 40:
	            charsRead = recordMatch(0, 27);
	            break;
	         case 41:
	            charsRead = recordMatch(0, 29);
	            break;
	         case 44:
	            charsRead = recordMatch(0, 28);
	            break;
	         // Each keyword-starting letter passes the set of kinds whose literal begins with it;
	         // e.g. 'w' gives 4128, bits 5 and 12.
	         case 97:
	            charsRead = matchFirstChar(49152L);
	            break;
	         case 115:
	            charsRead = matchFirstChar(6291712L);
	            break;
	         case 117:
	            charsRead = matchFirstChar(8388608L);
	            break;
	         case 109:
	            charsRead = matchFirstChar(3072L);
	            break;
	         case 104:
	            charsRead = matchFirstChar(1507328L);
	            break;
	         case 116:
	            charsRead = matchFirstChar(64L);
	            break;
	         case 112:
	            charsRead = matchFirstChar(640L);
	            break;
	         case 99:
	            charsRead = matchFirstChar(8192L);
	            break;
	         case 98:
	            charsRead = matchFirstChar(524288L);
	            break;
	         case 119:
	            charsRead = matchFirstChar(4128L);
	            break;
	         // Other chars, including digits, '-' and apostrophes, start the NFA in state 1.
	         default : charsRead = nfaMove(1, 0); break;
	      }

	      if(matchedKind == Integer.MAX_VALUE) break;

	      // Unused chars are pushed back: with charsRead 3 and matchedPos 1, one char is returned
	      // to the stream.
	      if(matchedPos + 1 < charsRead) charStream.backup(charsRead - matchedPos - 1);

	      // The mask has bit 0 and bits 5 to 29 set, so only kinds 1 to 4 would be skipped.
	      if ((returnTokenMask[matchedKind >> 6] & (1L << (matchedKind & 077))) != 0L) {
			 // Get the match.
	         return makeToken();
	      }
	   }

	   // We had an error.
	   int error_line = charStream.getEndLine();
	   // The error position starts at the end of the last char read.
	   int error_column = charStream.getEndColumn();
	   boolean eofSeen = false;
	   String error_after = null;

	   // read one character ahead to find out whether the input ended
	   try {charStream.readChar(); charStream.backup(1); }
	   catch (final IOException e1) {
	         // When input ended right after the failing char, the position moves past it, or to
	         // column 0 of the next line if that char was a line break.
	         eofSeen = true;
	         // The partial token text is reported only when more than one char was read.
	         error_after = charsRead <= 1 ? "" : charStream.getImage();
	         if (currentChar == '\n' || currentChar == '\r') {
	            error_line++;
	            error_column = 0;
	         }
	         else
	            error_column++;
	      }
	   if (!eofSeen) {
	         charStream.backup(1);
	         error_after = charsRead <= 1 ? "" : charStream.getImage();
	   }

	   throw new TokenMgrError(eofSeen, 0, error_line, error_column, error_after, currentChar, 0);
	}

	/**
	 * Adds a state to the half being filled unless its mark already equals markGeneration for this
	 * char, so each half never holds more than six states.
	 */
	private void addState(final int state) {
	    if (stateMarks[state] != markGeneration) {
	       activeStates[newStateCount++] = state;
	       stateMarks[state] = markGeneration;
	    }
	 }

}
