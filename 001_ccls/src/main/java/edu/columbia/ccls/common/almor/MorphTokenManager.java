/*
 * Splits a character stream into tokens: fixed literals such as "###STEMS###", "DEFINE" or
 * "gloss:", a lone ":", and two open-ended kinds, 41 and 42, recognised by a small state machine.
 * getNextToken skips blank characters and dispatches on the first character to a chain of
 * moveStringLiteralDfaN methods. Each of these reads one more character and narrows a bit set of
 * literal kinds that can still match. When no literal can continue, control passes through
 * startNfa to moveNfa. All of them share curChar, jjmatchedKind and jjmatchedPos, which hold the
 * longest match so far; getNextToken rewinds the stream to the end of that match and builds the
 * Token with fillToken, or throws TokenMgrError when nothing matched.
 */
package edu.columbia.ccls.common.almor;

import java.io.PrintStream;

/** Token Manager. */
public final class MorphTokenManager implements TokenConstants
{
/**
 * Called when literal matching stops with the last accepted character at position paramInt and
 * paramLong holding the literal kinds still alive. If any of those literals is still possible, the
 * text read so far is recorded as a kind 41 token ending at paramInt and NFA state 1 is returned,
 * so moveNfa can extend it. Otherwise it returns -1, which gives moveNfa no state to run.
 */
private final int stopStringLiteralDfa(int paramInt, long paramLong)
{
   switch (paramInt)
   {
      case 0:
         // The mask covers bits 15 to 40, the word literals, but not bits 5 to 14 of the "###"
         // headers. An unfinished "DEF" can therefore become a kind 41 token, while an unfinished
         // "###DEF" cannot.
         if ((paramLong & 0x1ffffff8000L) != 0L)
         {
            jjmatchedKind = 41;
            return 1;
         }
         return -1;
      case 1:
         if ((paramLong & 0x1ffffff8000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 1;
            return 1;
         }
         return -1;
      case 2:
         if ((paramLong & 0x1f7ffff8000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 2;
            return 1;
         }
         return -1;
      case 3:
         if ((paramLong & 0x150b61f8000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 3;
            return 1;
         }
         return -1;
      case 4:
         if ((paramLong & 0x40d8000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 4;
            return 1;
         }
         // For these bits state 1 is returned, but the match already in jjmatchedKind and
         // jjmatchedPos is left as it is.
         if ((paramLong & 0x20000L) != 0L)
            return 1;
         return -1;
      case 5:
         if ((paramLong & 0xd0000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 5;
            return 1;
         }
         if ((paramLong & 0x8000L) != 0L)
            return 1;
         return -1;
      case 6:
         if ((paramLong & 0x40000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 6;
            return 1;
         }
         if ((paramLong & 0x10000L) != 0L)
            return 1;
         return -1;
      case 7:
         if ((paramLong & 0x40000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 7;
            return 1;
         }
         return -1;
      case 8:
         if ((paramLong & 0x40000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 8;
            return 1;
         }
         return -1;
      case 9:
         if ((paramLong & 0x40000L) != 0L)
         {
            jjmatchedKind = 41;
            jjmatchedPos = 9;
            return 1;
         }
         return -1;
      case 10:
         if ((paramLong & 0x40000L) != 0L)
            return 1;
         return -1;
      default :
         return -1;
   }
}
/**
 * First records a kind 41 prefix if a literal was still possible, then runs the NFA on curChar,
 * the character that broke the literal, at position paramInt + 1. Example: for "DEX ", the 'X' at
 * position 2 ends the DEFINE/DEFAULT chain, "DE" is recorded, and moveNfa from state 1 extends the
 * match to "DEX".
 */
private final int startNfa(int paramInt, long paramLong)
{
   int i = stopStringLiteralDfa(paramInt, paramLong);
   return moveNfa(i, paramInt + 1);
}
/**
 * Records a completed literal of kind paramInt2 ending at position paramInt1 and returns the count
 * of characters consumed. For a lone ':' that is kind 43, position 0, result 1.
 */
private int stopAtPosition(int paramInt1, int paramInt2)
{
   jjmatchedKind = paramInt2;
   jjmatchedPos = paramInt1;
   return paramInt1 + 1;
}
/**
 * Second step of literal matching: reads the character at position 1 and keeps, through the mask
 * handed to moveStringLiteralDfa1, only the literal kinds whose second character it is.
 */
private int startLiteralDfa(long paramLong)
{
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      // At end of input after one character, a word literal prefix such as a lone "D" is recorded
      // as a one-character kind 41 token, and curPos 1 is returned.
      stopStringLiteralDfa(0, paramLong);
      return 1;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa1(paramLong, 32736L);
      case 69:
         return moveStringLiteralDfa1(paramLong, 98304L);
      case 82:
         return moveStringLiteralDfa1(paramLong, 131072L);
      case 84:
         return moveStringLiteralDfa1(paramLong, 262144L);
      case 97:
         return moveStringLiteralDfa1(paramLong, 8606711808L);
      case 101:
         return moveStringLiteralDfa1(paramLong, 568009424896L);
      case 105:
         return moveStringLiteralDfa1(paramLong, 536870912L);
      case 108:
         return moveStringLiteralDfa1(paramLong, 67108864L);
      case 110:
         return moveStringLiteralDfa1(paramLong, 1443109011456L);
      case 111:
         return moveStringLiteralDfa1(paramLong, 137575792640L);
      case 114:
         return moveStringLiteralDfa1(paramLong, 2450522112L);
      case 115:
         return moveStringLiteralDfa1(paramLong, 4294967296L);
      case 116:
         return moveStringLiteralDfa1(paramLong, 8388608L);
      case 117:
         return moveStringLiteralDfa1(paramLong, 4194304L);
      case 119:
         return moveStringLiteralDfa1(paramLong, 34359738368L);
      default :
         return startNfa(0, paramLong);
   }
}
/**
 * Each moveStringLiteralDfaN follows one pattern. It intersects the kinds still alive with those
 * allowed by the character just read, reads the character at position N + 1, and either completes
 * a literal, passes a narrower mask to the next step, or falls back to startNfa. The N in startNfa
 * calls is the position of the last character known to belong to a live literal.
 */
private int moveStringLiteralDfa1(long old0, long active0)
{
   // An empty intersection means the character read by the previous step fits no literal, so the
   // prefix up to position 0 is handed to the NFA together with the old mask.
   if (((active0 &= old0)) == 0L)
      return startNfa(0, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(1, active0);
      return 2;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa2(active0, 32736L);
      case 58:
         // Completes "bw:" (kind 35). 'b' selects bit 35 in getNextToken, 'w' keeps it, and ':' at
         // position 2 ends the literal.
         if ((active0 & 0x800000000L) != 0L)
            return stopAtPosition(2, 35);
         break;
      case 68:
         return moveStringLiteralDfa2(active0, 131072L);
      case 69:
         return moveStringLiteralDfa2(active0, 262144L);
      case 70:
         return moveStringLiteralDfa2(active0, 98304L);
      case 97:
         return moveStringLiteralDfa2(active0, 536870912L);
      case 99:
         return moveStringLiteralDfa2(active0, 1445559533568L);
      case 100:
         return moveStringLiteralDfa2(active0, 137438953472L);
      case 109:
         return moveStringLiteralDfa2(active0, 4194304L);
      case 110:
         return moveStringLiteralDfa2(active0, 1073741824L);
      case 111:
         return moveStringLiteralDfa2(active0, 67108864L);
      case 112:
         return moveStringLiteralDfa2(active0, 4294967296L);
      case 114:
         return moveStringLiteralDfa2(active0, 17179869184L);
      case 115:
         return moveStringLiteralDfa2(active0, 150994944L);
      case 116:
         return moveStringLiteralDfa2(active0, 8598323200L);
      case 117:
         return moveStringLiteralDfa2(active0, 524288L);
      case 120:
         return moveStringLiteralDfa2(active0, 549757911040L);
      default :
         break;
   }
   // Characters with no case, or a ':' that ends no live literal, break out here, so the literal
   // prefix read so far is handed to the NFA.
   return startNfa(1, active0);
}
private int moveStringLiteralDfa2(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(1, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(2, active0);
      return 3;
   }
   switch (curChar)
   {
      case 48:
         return moveStringLiteralDfa3(active0, 277025390592L);
      case 49:
         return moveStringLiteralDfa3(active0, 68720525312L);
      case 50:
         return moveStringLiteralDfa3(active0, 1099780063232L);
      case 51:
         return moveStringLiteralDfa3(active0, 33554432L);
      case 58:
         // At most one bit can be set here, since the characters read so far identify a single
         // colon literal. Worked example "vox:": 'v' selects bit 21, 'o' and 'x' keep it, and this
         // ':' at position 3 returns curPos 4 with kind 21.
         if ((active0 & 0x200000L) != 0L)
            return stopAtPosition(3, 21);
         else if ((active0 & 0x400000L) != 0L)
            return stopAtPosition(3, 22);
         else if ((active0 & 0x800000L) != 0L)
            return stopAtPosition(3, 23);
         else if ((active0 & 0x1000000L) != 0L)
            return stopAtPosition(3, 24);
         else if ((active0 & 0x8000000L) != 0L)
            return stopAtPosition(3, 27);
         else if ((active0 & 0x40000000L) != 0L)
            return stopAtPosition(3, 30);
         else if ((active0 & 0x100000000L) != 0L)
            return stopAtPosition(3, 32);
         else if ((active0 & 0x200000000L) != 0L)
            return stopAtPosition(3, 33);
         else if ((active0 & 0x400000000L) != 0L)
            return stopAtPosition(3, 34);
         else if ((active0 & 0x2000000000L) != 0L)
            return stopAtPosition(3, 37);
         else if ((active0 & 0x8000000000L) != 0L)
            return stopAtPosition(3, 39);
         break;
      case 65:
         return moveStringLiteralDfa3(active0, 65536L);
      case 68:
         return moveStringLiteralDfa3(active0, 96L);
      case 69:
         return moveStringLiteralDfa3(active0, 131072L);
      case 73:
         return moveStringLiteralDfa3(active0, 32768L);
      case 77:
         return moveStringLiteralDfa3(active0, 262144L);
      case 79:
         return moveStringLiteralDfa3(active0, 128L);
      case 80:
         return moveStringLiteralDfa3(active0, 512L);
      case 83:
         return moveStringLiteralDfa3(active0, 3328L);
      case 84:
         return moveStringLiteralDfa3(active0, 28672L);
      case 99:
         return moveStringLiteralDfa3(active0, 536870912L);
      case 114:
         return moveStringLiteralDfa3(active0, 524288L);
      case 115:
         return moveStringLiteralDfa3(active0, 67108864L);
      default :
         break;
   }
   return startNfa(2, active0);
}
private int moveStringLiteralDfa3(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(2, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(3, active0);
      return 4;
   }
   switch (curChar)
   {
      case 58:
         if ((active0 & 0x100000L) != 0L)
            return stopAtPosition(4, 20);
         else if ((active0 & 0x2000000L) != 0L)
            return stopAtPosition(4, 25);
         else if ((active0 & 0x10000000L) != 0L)
            return stopAtPosition(4, 28);
         else if ((active0 & 0x20000000L) != 0L)
            return stopAtPosition(4, 29);
         else if ((active0 & 0x80000000L) != 0L)
            return stopAtPosition(4, 31);
         else if ((active0 & 0x1000000000L) != 0L)
            return stopAtPosition(4, 36);
         else if ((active0 & 0x4000000000L) != 0L)
            return stopAtPosition(4, 38);
         else if ((active0 & 0x10000000000L) != 0L)
            return stopAtPosition(4, 40);
         break;
      case 65:
         return moveStringLiteralDfa4(active0, 28672L);
      case 66:
         return moveStringLiteralDfa4(active0, 262144L);
      case 69:
         return moveStringLiteralDfa4(active0, 96L);
      case 78:
         return moveStringLiteralDfa4(active0, 32768L);
      case 82:
         // "ORDER" (kind 17) ends here at position 4. It goes through stopAtPositionLookahead so
         // that a longer word such as "ORDERX" can still win as kind 41.
         if ((active0 & 0x20000L) != 0L)
            return stopAtPositionLookahead(4, 17,1);
         // Worked example "prc1:": 'p' keeps bits 20, 25, 27, 28, 31 and 34, 'r' narrows them to
         // 20, 25, 28 and 31, 'c' keeps these, '1' leaves bits 20 and 36, and ':' at position 4 in
         // the next step ends "prc1:" as kind 20.
         return moveStringLiteralDfa4(active0, 640L);
      case 84:
         return moveStringLiteralDfa4(active0, 2304L);
      case 85:
         return moveStringLiteralDfa4(active0, 66560L);
      case 99:
         return moveStringLiteralDfa4(active0, 524288L);
      case 115:
         return moveStringLiteralDfa4(active0, 67108864L);
      default :
         break;
   }
   return startNfa(3, active0);
}
private int moveStringLiteralDfa4(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(3, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(4, active0);
      return 5;
   }
   switch (curChar)
   {
      case 58:
         if ((active0 & 0x4000000L) != 0L)
            return stopAtPosition(5, 26);
         break;
      case 65:
         return moveStringLiteralDfa5(active0, 262144L);
      case 66:
         return moveStringLiteralDfa5(active0, 28672L);
      case 68:
         return moveStringLiteralDfa5(active0, 128L);
      case 69:
         // "DEFINE" (kind 15) is complete at position 5, but it is matched with lookahead like the
         // other bare keywords, so a longer word still wins.
         if ((active0 & 0x8000L) != 0L)
            return stopAtPositionLookahead(5, 15,1);
         return moveStringLiteralDfa5(active0, 2816L);
      case 70:
         return moveStringLiteralDfa5(active0, 1120L);
      case 76:
         return moveStringLiteralDfa5(active0, 65536L);
      case 101:
         return moveStringLiteralDfa5(active0, 524288L);
      default :
         break;
   }
   return startNfa(4, active0);
}
private int moveStringLiteralDfa5(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(4, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(5, active0);
      return 6;
   }
   switch (curChar)
   {
      case 58:
         if ((active0 & 0x80000L) != 0L)
            return stopAtPosition(6, 19);
         break;
      case 65:
         return moveStringLiteralDfa6(active0, 64L);
      case 67:
         return moveStringLiteralDfa6(active0, 262144L);
      case 69:
         return moveStringLiteralDfa6(active0, 128L);
      case 70:
         return moveStringLiteralDfa6(active0, 1536L);
      case 73:
         return moveStringLiteralDfa6(active0, 32L);
      case 76:
         return moveStringLiteralDfa6(active0, 28672L);
      case 77:
         return moveStringLiteralDfa6(active0, 2304L);
      case 84:
         // "DEFAULT" (kind 16) ends at position 6; its lookahead decides between it and a longer
         // kind 41 word.
         if ((active0 & 0x10000L) != 0L)
            return stopAtPositionLookahead(6, 16,1);
         break;
      default :
         break;
   }
   return startNfa(5, active0);
}
private int moveStringLiteralDfa6(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(5, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(6, active0);
      return 7;
   }
   switch (curChar)
   {
      case 66:
         return moveStringLiteralDfa7(active0, 256L);
      case 69:
         return moveStringLiteralDfa7(active0, 28672L);
      case 73:
         return moveStringLiteralDfa7(active0, 1536L);
      case 75:
         return moveStringLiteralDfa7(active0, 262144L);
      case 78:
         return moveStringLiteralDfa7(active0, 32L);
      case 82:
         return moveStringLiteralDfa7(active0, 128L);
      case 83:
         return moveStringLiteralDfa7(active0, 2048L);
      case 85:
         return moveStringLiteralDfa7(active0, 64L);
      default :
         break;
   }
   return startNfa(6, active0);
}
private int moveStringLiteralDfa7(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(6, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(7, active0);
      return 8;
   }
   switch (curChar)
   {
      // Blanks are skipped only before a token starts, so a space inside "###TABLE AB###" and its
      // siblings is matched here as part of the literal at position 8.
      case 32:
         return moveStringLiteralDfa8(active0, 28672L);
      case 35:
         return moveStringLiteralDfa8(active0, 2176L);
      case 65:
         return moveStringLiteralDfa8(active0, 256L);
      case 69:
         return moveStringLiteralDfa8(active0, 32L);
      case 76:
         return moveStringLiteralDfa8(active0, 64L);
      case 79:
         return moveStringLiteralDfa8(active0, 262144L);
      case 88:
         return moveStringLiteralDfa8(active0, 1536L);
      default :
         break;
   }
   return startNfa(7, active0);
}
private int moveStringLiteralDfa8(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(7, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(8, active0);
      return 9;
   }
   switch (curChar)
   {
      case 32:
         return moveStringLiteralDfa9(active0, 32L);
      case 35:
         return moveStringLiteralDfa9(active0, 2176L);
      case 65:
         return moveStringLiteralDfa9(active0, 20480L);
      case 66:
         return moveStringLiteralDfa9(active0, 8192L);
      case 67:
         return moveStringLiteralDfa9(active0, 256L);
      case 69:
         return moveStringLiteralDfa9(active0, 1536L);
      case 70:
         return moveStringLiteralDfa9(active0, 262144L);
      case 84:
         return moveStringLiteralDfa9(active0, 64L);
      default :
         break;
   }
   return startNfa(8, active0);
}
private int moveStringLiteralDfa9(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(8, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(9, active0);
      return 10;
   }
   switch (curChar)
   {
      case 35:
         if ((active0 & 0x80L) != 0L)
            return stopAtPosition(10, 7);
         else if ((active0 & 0x800L) != 0L)
            return stopAtPosition(10, 11);
         break;
      case 66:
         return moveStringLiteralDfa10(active0, 4096L);
      case 67:
         return moveStringLiteralDfa10(active0, 24576L);
      case 70:
         // "STEMBACKOFF" (kind 18) ends at position 10; any other live literal goes on to its 'F'
         // at position 10.
         if ((active0 & 0x40000L) != 0L)
            return stopAtPositionLookahead(10, 18,1);
         return moveStringLiteralDfa10(active0, 32L);
      case 75:
         return moveStringLiteralDfa10(active0, 256L);
      case 83:
         return moveStringLiteralDfa10(active0, 1600L);
      default :
         break;
   }
   return startNfa(9, active0);
}
private int moveStringLiteralDfa10(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(9, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(10, active0);
      return 11;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa11(active0, 30272L);
      case 69:
         return moveStringLiteralDfa11(active0, 32L);
      case 79:
         return moveStringLiteralDfa11(active0, 256L);
      default :
         break;
   }
   return startNfa(10, active0);
}
private int moveStringLiteralDfa11(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(10, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(11, active0);
      return 12;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa12(active0, 30272L);
      case 65:
         return moveStringLiteralDfa12(active0, 32L);
      case 70:
         return moveStringLiteralDfa12(active0, 256L);
      default :
         break;
   }
   return startNfa(11, active0);
}
private int moveStringLiteralDfa12(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(11, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(12, active0);
      return 13;
   }
   switch (curChar)
   {
      case 35:
         // The fourteen-character headers such as "###DEFAULTS###" end at position 13. The bit
         // checks pick whichever one the earlier characters left alive.
         if ((active0 & 0x40L) != 0L)
            return stopAtPosition(13, 6);
         else if ((active0 & 0x200L) != 0L)
            return stopAtPosition(13, 9);
         else if ((active0 & 0x400L) != 0L)
            return stopAtPosition(13, 10);
         else if ((active0 & 0x1000L) != 0L)
            return stopAtPosition(13, 12);
         else if ((active0 & 0x2000L) != 0L)
            return stopAtPosition(13, 13);
         else if ((active0 & 0x4000L) != 0L)
            return stopAtPosition(13, 14);
         break;
      case 70:
         return moveStringLiteralDfa13(active0, 256L);
      case 84:
         return moveStringLiteralDfa13(active0, 32L);
      default :
         break;
   }
   return startNfa(12, active0);
}
private int moveStringLiteralDfa13(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(12, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(13, active0);
      return 14;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa14(active0, 256L);
      case 85:
         return moveStringLiteralDfa14(active0, 32L);
      default :
         break;
   }
   return startNfa(13, active0);
}
private int moveStringLiteralDfa14(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(13, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(14, active0);
      return 15;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa15(active0, 256L);
      case 82:
         return moveStringLiteralDfa15(active0, 32L);
      default :
         break;
   }
   return startNfa(14, active0);
}
private int moveStringLiteralDfa15(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(14, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(15, active0);
      return 16;
   }
   switch (curChar)
   {
      case 35:
         if ((active0 & 0x100L) != 0L)
            return stopAtPosition(16, 8);
         break;
      case 69:
         return moveStringLiteralDfa16(active0, 32L);
      default :
         break;
   }
   return startNfa(15, active0);
}
private int moveStringLiteralDfa16(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(15, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(16, active0);
      return 17;
   }
   switch (curChar)
   {
      case 58:
         return moveStringLiteralDfa17(active0, 32L);
      default :
         break;
   }
   return startNfa(16, active0);
}
private int moveStringLiteralDfa17(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(16, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(17, active0);
      return 18;
   }
   switch (curChar)
   {
      case 86:
         return moveStringLiteralDfa18(active0, 32L);
      default :
         break;
   }
   return startNfa(17, active0);
}
private int moveStringLiteralDfa18(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(17, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(18, active0);
      return 19;
   }
   switch (curChar)
   {
      case 65:
         return moveStringLiteralDfa19(active0, 32L);
      default :
         break;
   }
   return startNfa(18, active0);
}
private int moveStringLiteralDfa19(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(18, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(19, active0);
      return 20;
   }
   switch (curChar)
   {
      case 76:
         return moveStringLiteralDfa20(active0, 32L);
      default :
         break;
   }
   return startNfa(19, active0);
}
private int moveStringLiteralDfa20(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(19, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(20, active0);
      return 21;
   }
   switch (curChar)
   {
      case 85:
         return moveStringLiteralDfa21(active0, 32L);
      default :
         break;
   }
   return startNfa(20, active0);
}
private int moveStringLiteralDfa21(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(20, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(21, active0);
      return 22;
   }
   switch (curChar)
   {
      case 69:
         return moveStringLiteralDfa22(active0, 32L);
      default :
         break;
   }
   return startNfa(21, active0);
}
private int moveStringLiteralDfa22(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(21, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(22, active0);
      return 23;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa23(active0, 32L);
      default :
         break;
   }
   return startNfa(22, active0);
}
private int moveStringLiteralDfa23(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(22, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(23, active0);
      return 24;
   }
   switch (curChar)
   {
      case 35:
         return moveStringLiteralDfa24(active0, 32L);
      default :
         break;
   }
   return startNfa(23, active0);
}
private int moveStringLiteralDfa24(long old0, long active0)
{
   if (((active0 &= old0)) == 0L)
      return startNfa(23, old0);
   try { curChar = input_stream.readChar(); }
   catch(java.io.IOException e) {
      stopStringLiteralDfa(24, active0);
      return 25;
   }
   switch (curChar)
   {
      case 35:
         // Completes the 26-character "###DEFINE FEATURE:VALUE###" (kind 5) at position 25. Its
         // ':' at position 17 was consumed by moveStringLiteralDfa16 as an ordinary character.
         if ((active0 & 0x20L) != 0L)
            return stopAtPosition(25, 5);
         break;
      default :
         break;
   }
   return startNfa(24, active0);
}
// records the match, then keeps scanning from NFA state 1
private int stopAtPositionLookahead(int pos, int kindToPrint, int kindLookAhead)
{
   // The literal is stored first, so it stands if the NFA cannot extend the token.
   jjmatchedKind = kindToPrint;
   jjmatchedPos = pos;
   try {
      curChar = input_stream.readChar();
   }
   catch(java.io.IOException e) {
      // At end of input the keyword is the whole token; pos + 1 is the number of characters
      // consumed.
      return pos + 1;
   }
   // The NFA overwrites jjmatchedKind only when state 1 accepts more characters, which gives the
   // longest match. For "ORDER:" the ':' is rejected, because bit 58 is clear in the state 1 mask,
   // so kind 17 at position 4 survives. moveNfa returns 6 and getNextToken backs up the ':'.
   return moveNfa(1, pos + 1);
}
/**
 * Runs the three-state NFA from startState, reading characters until no state survives, and
 * returns the number of characters consumed. jjstateSet is used as two halves, indices 0 to 2 and
 * 3 to 5. One half holds the states being stepped while the next states are written into the other
 * half. Each character that leaves a state accepting stores its kind and position in jjmatchedKind
 * and jjmatchedPos.
 */
private int moveNfa(int startState, int curPos)
{
   int startsAt = 0;
   // The first round steps the state at index 0 and writes new states from index 3.
   jjnewStateCnt = 3;
   int i = 1;
   jjstateSet[0] = startState;
   // Integer.MAX_VALUE means no accepting state in the current round.
   int kind = 0x7fffffff;
   for (;;)
   {
      // jjrounds stamps which states were added in the current round. Before the counter would hit
      // Integer.MAX_VALUE it restarts at a value above the reset stamps, so an old stamp can never
      // equal the current round.
      if (++jjround == 0x7fffffff)
      {
         jjround = 0x80000001;
         for (int r = 3; r-- > 0;)
            jjrounds[r] = 0x80000000;
      }
      if (curChar < 64)
      {
         // For codes 0 to 63 the character is a direct bit index into each 64-bit state mask.
         long l = 1L << curChar;
         do
         {
            switch(jjstateSet[--i])
            {
               case 0:
                  if ((0xf3ff055400000000L & l) != 0L)
                  {
                     // When both state 0 branches accept the same character, kind 41 is set first
                     // and the "kind > 42" test then fails, so the lower kind number wins.
                     if (kind > 41)
                        kind = 41;
                     jjCheckNAdd(1);
                  }
                  if ((0x3ff400000000000L & l) != 0L)
                  {
                     if (kind > 42)
                        kind = 42;
                     jjCheckNAdd(2);
                  }
                  break;
               case 1:
                  if ((0xfbffffd600000000L & l) != 0L)
                  {
                     if (kind > 41)
                        kind = 41;
                     jjCheckNAdd(1);
                  }
                  break;
               case 2:
                  if ((0x3ff400000000000L & l) != 0L)
                  {
                     if (kind > 42)
                        kind = 42;
                     jjCheckNAdd(2);
                  }
                  break;
               default : break;
            }
          } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         // Codes 64 to 127 use their low six bits as the index into a second set of masks; state 2
         // has no entry here, so it dies on these characters.
         long l = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               case 0:
                  if ((0x7fffffff9fffffffL & l) != 0L)
                  {
                     if (kind > 41)
                        kind = 41;
                     jjCheckNAdd(1);
                  }
                  break;
               case 1:
                  if ((0x7fffffffbfffffffL & l) != 0L)
                  {
                     if (kind > 41)
                        kind = 41;
                     jjCheckNAdd(1);
                  }
                  break;
               default : break;
            }
          } while(i != startsAt);
      }
      else
      {
         // No state accepts a code of 128 or more, so such a character always ends the NFA run.
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         do
         {
            switch(jjstateSet[--i])
            {
               default : break;
            }
          } while(i != startsAt);
      }
      // The kind is reset after it is stored, so the next character starts with no match.
      if (kind != 0x7fffffff)
      {
         jjmatchedKind = kind;
         jjmatchedPos = curPos;
         kind = 0x7fffffff;
      }
      ++curPos;
      // Swaps the halves: jjnewStateCnt goes back to where the old half began and startsAt moves
      // to the half just written. If nothing was written, i equals that new start and the run
      // ends. Example: with startsAt 0, one added state gives i 4 against startsAt 3, so the loop
      // continues.
      if ((i = jjnewStateCnt) == (startsAt = 3 - (jjnewStateCnt = startsAt)))
         return curPos;
      // End of input ends the run without error; the last recorded match stands.
      try { curChar = input_stream.readChar(); }
      catch(java.io.IOException e) { return curPos; }
   }
}
/**
 * Fixed text for each token kind, indexed by kind number. Null entries (kinds 1 to 4, 41 and 42)
 * make fillToken take the matched text from the stream instead.
 */
private static String[] jjstrLiteralImages = {
"", null, null, null, null, "###DEFINE FEATURE:VALUE###", "###DEFAULTS###", 
"###ORDER###", "###STEMBACKOFF###", "###PREFIXES###", "###SUFFIXES###", 
"###STEMS###", "###TABLE AB###", "###TABLE BC###", "###TABLE AC###", "DEFINE", 
"DEFAULT", "ORDER", "STEMBACKOFF", "source:", "prc1:", "vox:", "num:", "stt:", 
"cas:", "prc3:", "gloss:", "pos:", "prc2:", "diac:", "gen:", "prc0:", "asp:", 
"rat:", "per:", "bw:", "enc1:", "mod:", "enc0:", "lex:", "enc2:", null, null, 
":", };
private static long[] jjtoToken;
static
{
   // lexical state names and skip mask are built but not kept
   (new String[1])[0] = "DEFAULT";
   // Bits 0 and 5 through 43 are set, so the end-of-input token and every kind this class can
   // match are returned to the caller.
   jjtoToken = new long[] { 17592186044385L };
   (new long[1])[0] = 30L;
}
private CharStream input_stream;
/**
 * Per-state round stamps used by jjCheckNAdd to avoid adding a state twice in one round.
 */
private final int[] jjrounds = new int[3];
/**
 * Twice the NFA's three states, so the current and next state sets fit side by side.
 */
private final int[] jjstateSet = new int[6];
private char curChar;
/**
 * Only stores the stream; nothing is read until getNextToken is called.
 */
public MorphTokenManager(CharStream stream)
{
   // debug stream is fetched but never used
   PrintStream debugStream = System.out;
   curLexState = 0;
   input_stream = stream;
}
/**
 * Appends state to the half being filled unless it was already added in this round, then stamps it
 * with jjround.
 */
private void jjCheckNAdd(int state)
{
   if (jjrounds[state] != jjround)
   {
      jjstateSet[jjnewStateCnt++] = state;
      jjrounds[state] = jjround;
   }
}
private Token fillToken()
{
   final Token t;
   final String curTokenImage;
   final int beginLine;
   final int endLine;
   final int beginColumn;
   final int endColumn;
   // jjmatchedKind must already hold a valid index here, which getNextToken ensures before
   // calling.
   String im = jjstrLiteralImages[jjmatchedKind];
   // getImage comes from the stream after backup, so it spans exactly the matched characters.
   curTokenImage = (im == null) ? input_stream.getImage() : im;
   beginLine = input_stream.getBeginLine();
   beginColumn = input_stream.getBeginColumn();
   endLine = input_stream.getEndLine();
   endColumn = input_stream.getEndColumn();
   t = Token.newToken(jjmatchedKind, curTokenImage);
   t.beginLine = beginLine;
   t.endLine = endLine;
   t.beginColumn = beginColumn;
   t.endColumn = endColumn;
   return t;
}
private int curLexState;
/**
 * Write index into jjstateSet for states reached by the current character.
 */
private int jjnewStateCnt;
/**
 * Current NFA round number, compared against jjrounds.
 */
private int jjround;
/**
 * Position of the last character of the best match so far, counted from 0 at the token's first
 * character.
 */
private int jjmatchedPos;
/**
 * Kind of the best match so far; Integer.MAX_VALUE means none.
 */
private int jjmatchedKind;
/**
 * Returns the next token, or a kind 0 token with empty image at end of input. It may throw
 * TokenMgrError when the text at the current position starts no token. The loop only repeats after
 * a skipped match or an end of input hit while skipping blanks.
 */
public final Token getNextToken() 
{
  Token matchedToken;
  int curPos = 0;
  for (;;)
  {
   try
   {
      curChar = input_stream.beginToken();
   }
   catch(java.io.IOException e)
   {
      // Kind 0 with literal image "" marks end of input.
      jjmatchedKind = 0;
      matchedToken = fillToken();
      return matchedToken;
   }
   // Skips characters whose codes are set in the mask (tab, line feed, carriage return, space).
   // The <= 32 test keeps the shift within the mask's range. If input ends while skipping, the
   // loop restarts and beginToken then yields the end-of-input token.
   try { input_stream.backup(0);
      while (curChar <= 32 && (0x100002600L & (1L << curChar)) != 0L)
         curChar = input_stream.beginToken();
   }
   catch (java.io.IOException e1) { continue; }
   // Cleared before each attempt so the check after the switch can tell whether anything matched.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   // dispatch on the first character of the token
   switch (curChar)
   {
      // Each first character selects a mask of the literal kinds that start with it. '#' keeps
      // bits 5 to 14, the "###" headers; 'p' keeps bits 20, 25, 27, 28, 31 and 34.
      case 35:
         curPos = startLiteralDfa(32736L);
         break;
      case 58:
         curPos = stopAtPosition(0, 43);
         break;
      case 68:
         curPos = startLiteralDfa(98304L);
         break;
      case 79:
         curPos = startLiteralDfa(131072L);
         break;
      case 83:
         curPos = startLiteralDfa(262144L);
         break;
      case 97:
         curPos = startLiteralDfa(4294967296L);
         break;
      case 98:
         curPos = startLiteralDfa(34359738368L);
         break;
      case 99:
         curPos = startLiteralDfa(16777216L);
         break;
      case 100:
         curPos = startLiteralDfa(536870912L);
         break;
      case 101:
         curPos = startLiteralDfa(1443109011456L);
         break;
      case 103:
         curPos = startLiteralDfa(1140850688L);
         break;
      case 108:
         curPos = startLiteralDfa(549755813888L);
         break;
      case 109:
         curPos = startLiteralDfa(137438953472L);
         break;
      case 110:
         curPos = startLiteralDfa(4194304L);
         break;
      case 112:
         curPos = startLiteralDfa(19764609024L);
         break;
      case 114:
         curPos = startLiteralDfa(8589934592L);
         break;
      case 115:
         curPos = startLiteralDfa(8912896L);
         break;
      case 118:
         curPos = startLiteralDfa(2097152L);
         break;
      default :
         // Characters that begin no literal start the NFA in state 0, the only state from which
         // kind 42 can be reached.
         curPos = moveNfa(0, 0);
         break;
   }
   if (jjmatchedKind != 0x7fffffff)
   {
      // The scanners may read past the best match; the extra characters are returned to the stream
      // so the next token starts right after it. Example: curPos 4 with match position 2 backs up
      // one character.
      if (jjmatchedPos + 1 < curPos)
         input_stream.backup(curPos - jjmatchedPos - 1);
      // Kind >> 6 selects the word and the low six bits the bit; a kind whose bit is clear is
      // dropped and scanning starts again.
      if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         matchedToken = fillToken();
             return matchedToken;
      }
      else
      {
         continue;
      }
   }
   // No match: the error reports where the failing text ends and what it contained.
   int error_line = input_stream.getEndLine();
   int error_column = input_stream.getEndColumn();
   String error_after = null;
   boolean EOFSeen = false;
   // Reads one character and puts it back, only to find out whether input has ended.
   try { input_stream.readChar(); input_stream.backup(1); }
   catch (java.io.IOException e1) {
      EOFSeen = true;
      // With at most one character read, the reported preceding text is empty.
      error_after = curPos <= 1 ? "" : input_stream.getImage();
      // At end of input the position is moved past curChar, to the next line when it ends a line.
      if (curChar == '\n' || curChar == '\r') {
         error_line++;
         error_column = 0;
      }
      else
         error_column++;
   }
   // Steps back one more character before taking the image for the message.
   if (!EOFSeen) {
      input_stream.backup(1);
      error_after = curPos <= 1 ? "" : input_stream.getImage();
   }
   throw new TokenMgrError(EOFSeen, 0, error_line, error_column, error_after, curChar, 0);
  }
}
}
