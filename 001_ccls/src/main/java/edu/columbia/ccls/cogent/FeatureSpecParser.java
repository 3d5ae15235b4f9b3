package edu.columbia.ccls.cogent;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A recursive descent parser implementation for CoGent feature specifications.
 **/
public final class FeatureSpecParser implements ParserConstants {

	/** The NGrams specified in the Feature specification. */
	private Set<NgramDef> ngramDefs;

	/** The built in features set (SLEN, SPUNC) as specified in the Feature specification. */
	private Set<BuiltInFeatureType> builtInFeatures;

	/** The set of tag NGrams specified in the Feature Spec.*/
	private Set<NgramDef> tagNgrams;

	/** Constructor. */
	public FeatureSpecParser(final InputStream stream){
	   this(stream, null);
	}
	/**
	 * Sets up the lexer over the stream with an empty start token. No token is consumed and no
	 * lookahead is cached yet.
	 */
	private FeatureSpecParser(final InputStream stream, String encoding){
	  try {
		 inputStream = new CharStreamReader(stream, null, 1, 1);
		 } catch(final UnsupportedEncodingException e){
		  // An unsupported encoding becomes an unchecked exception, so the constructors declare
		  // none.
		  throw new RuntimeException(e); } lexer = new FeatureLexer(inputStream);
				  currentToken = new Token();
	                  lookaheadKind = -1;
	                  consumedCount = 0;
	                                // -1 marks every choice point as never failed. Since
	                                // consumedCount starts at 0, no choice point's mask leaks into
	                                // the first error report.
	                                for(int i = 0; i < 6; i++) {
	                                                             choiceGen[i] = -1; }
	}

	/** The lexer. */
	private FeatureLexer lexer;

	/** The input stream. */
	private CharStreamReader inputStream;

	/**
	 * Returns the NGram definitions.
	 */
	public final Set<NgramDef> getNgramDefs() { return ngramDefs; }

	/**
	 * Returns the set of built in feature types.
	 */
	public final Set<BuiltInFeatureType> getBuiltInFeatures() { return builtInFeatures; }

  	/**
	 * Returns the set of Tag NGram Defns.
	 */
	public final Set<NgramDef> getTagNgrams() { return tagNgrams; }

  /** The current token. */
  private Token currentToken;

  /** The next token. */
  private Token nextToken;

  /**
   * Next token kind
   */
  private int lookaheadKind;

  /**
   * Number of consumed tokens.
   */
  private int consumedCount;

  /**
   * Main method to parse the FeatureSpec.
   */
  public final void parseFeatureSpec() throws ParseException {
    // Fresh sets on each call, so parsing again replaces earlier results rather than adding to
    // them. LinkedHashSet keeps features in spec order. Until this runs, the getters return null.
    this.ngramDefs = new LinkedHashSet<NgramDef>();
    this.builtInFeatures = new LinkedHashSet<BuiltInFeatureType>();
    this.tagNgrams = new LinkedHashSet<NgramDef>();
    // Holds the first value of haschar, pref, suff and user. Each of those branches clears it
    // after use.
    String ngramSize = null;
    Token nameToken;
    String location;

    // The main loop, parses one or more Features.
    while(true){
      // decide on the kind of Feature encountered based on the Token presented.
      switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
        // Kinds 5–20 and 23 are the n-gram names in tokenImages. slen (21) and spunc (22) take no
        // arguments and are handled below.
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 23:{
        // the Feature is an NGram type - in which case the name of the Ngram type will be a Token.
          // check what Token it is.
          switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
            // Each branch consumes the kind it just peeked, so it cannot fail. It only captures
            // the token whose image selects the definition below.
            case 5:{
              nameToken = consumeToken(5);
              break;
            }
            case 6:{
              nameToken = consumeToken(6);
              break;
            }
            case 7:{
              nameToken = consumeToken(7);
              break;
            }
            case 8:{
              nameToken = consumeToken(8);
              break;
            }
            case 9:{
              nameToken = consumeToken(9);
              break;
            }
            case 10:{
              nameToken = consumeToken(10);
              break;
            }
            case 11:{
              nameToken = consumeToken(11);
              break;
            }
            case 12:{
              nameToken = consumeToken(12);
              break;
            }
            case 13:{
              nameToken = consumeToken(13);
              break;
            }
            case 14:{
              nameToken = consumeToken(14);
              break;
            }
            case 15:{
              nameToken = consumeToken(15);
              break;
            }
            case 16:{
              nameToken = consumeToken(16);
              break;
            }
            case 17:{
              nameToken = consumeToken(17);
              break;
            }
            case 18:{
              nameToken = consumeToken(18);
              break;
            }
            case 19:{
              nameToken = consumeToken(19);
              break;
            }
            case 20:{
              nameToken = consumeToken(20);
              break;
            }
            case 23:{
              nameToken = consumeToken(23);
              break;
            }
            default:{
              // Recording the position makes generateParseException add expectedKindMasks[0].
              // consumeToken(-1) always throws, because the lexer never yields kind -1.
              choiceGen[0] = consumedCount;
              consumeToken(-1);
              throw new ParseException();
            }
          }
          // If it is a NGram type, need to have a valid value for the NGram specified within brackets.
          consumeToken(27);
          switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
            // The first value may be a number of either sign or an ID (26).
            case 25:
            case 24:{
              location = this.parseNumberText();
              break;
            }
            case 26:{
              location = consumeToken(26).image;
              break;
            }
            default:{
              choiceGen[1] = consumedCount;
              consumeToken(-1);
              throw new ParseException();
            }
          }
          // word(-1,0,1) gives floc [-1, 0, 1], and pref(3,0) gives ngramSize "3" and floc [0].
          // For names other than the four below, an ID as first value makes Integer.parseInt throw
          // NumberFormatException rather than ParseException.
          List<Integer> floc = new ArrayList<Integer>();
          // For haschar, pref, suff and user the first value is kept as the NGram's argument, otherwise it is a location.
          if(!nameToken.image.equals("haschar") && !nameToken.image.equals("pref") && !nameToken.image.equals("suff") && !nameToken.image.equals("user"))
            floc.add(Integer.parseInt(location));
          else ngramSize = location;
          // Loop, if we see more than one extent.
          while(true){
            // After each comma (28) only a number is accepted. Recording choice point 2 makes an
            // error at the missing closing bracket list the comma too.
            switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
              case 28:{
                consumeToken(28);
                String lc = this.parseNumberText();
                floc.add(Integer.parseInt(lc));
                continue;
              }
              default:{
                choiceGen[2] = consumedCount;
                break;
              }
            }
            break;
          }
          // Kind 29 is the closing bracket.
          consumeToken(29);

          // The parsed values are created into NGramFeatureDefn objects for each of the parsed NGram.
          // The creation call varies based on the parsed NGram's type so different branch statements are used.
          if(nameToken.image.equals("word"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.WORD, floc));
          else if(nameToken.image.equals("tag")){
            // One instance goes into both sets, so tagNgrams is always a subset of ngramDefs.
            final NgramDef tagNgram = new NgramDef(BuiltInFeatureType.TAG, floc);

            ngramDefs.add(tagNgram);
            tagNgrams.add(tagNgram);
          } else if(nameToken.image.equals("pref")){
            // The size must be a positive integer. An ID here makes parseInt throw
            // NumberFormatException, and zero or negative throws IllegalArgumentException.
            if((ngramSize != null) && (Integer.parseInt(ngramSize) > 0)){
              ngramDefs.add(new AffixNgramDef(BuiltInFeatureType.PREF, Integer.valueOf(ngramSize), floc));
              ngramSize = null; }
            else
              throw new java.lang.IllegalArgumentException("found invalid size value for a PREF NGram; size= " + ngramSize);

          } else if(nameToken.image.equals("suff")){
            if((ngramSize != null) && (Integer.parseInt(ngramSize) > 0)){
              ngramDefs.add(new AffixNgramDef(BuiltInFeatureType.SUFF, Integer.valueOf(ngramSize), floc));
              ngramSize = null; }
            else
              throw new java.lang.IllegalArgumentException("found invalid size value for a SUFF NGram; size= " + ngramSize);

          } else if(nameToken.image.equals("pt"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.PT, floc));
          else if(nameToken.image.equals("mt")){
            // mt takes exactly one index: mt(0) passes, mt(0,1) throws.
            if(floc.size() != 1)
              throw new java.lang.IllegalArgumentException("found MaybeTag with #indices= " + floc.size() + ". mt must have only one index.");
            final MaybeTagNgramDef mtNgram = new MaybeTagNgramDef(null,  floc);

            ngramDefs.add(mtNgram);
          } else if(nameToken.image.equals("mft"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.MFT, floc));
          else if(nameToken.image.equals("wlen"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.WLEN, floc));
          else if(nameToken.image.equals("cap"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.CAP, floc));
          else if(nameToken.image.equals("allup"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.ALLUP, floc));
          else if(nameToken.image.equals("alllow"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.ALLLOW, floc));
          else if(nameToken.image.equals("haschar")){
            // An ID image keeps its two delimiter characters, so a single character gives length 3
            // and sits at index 1.
            if(ngramSize.length() != 3)
              throw new java.lang.IllegalArgumentException("found HasChar with more than one character= " + ngramSize + ". HasChar must have only one character.");
            final char[] cha = ngramSize.toCharArray();
            final HasCharNgramDef hasCharNgram = new HasCharNgramDef(cha[1], floc);
            ngramDefs.add(hasCharNgram);
            ngramSize = null; }
          else if(nameToken.image.equals("hascap"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.HASCAP, floc));
          else if(nameToken.image.equals("hasnum"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.HASNUM, floc));
          else if(nameToken.image.equals("bnum"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.BNUM, floc));
          else if(nameToken.image.equals("haspunc"))
            ngramDefs.add(new NgramDef(BuiltInFeatureType.HASPUNC, floc));
          else if(nameToken.image.equals("user")){ // For a user defined NGram; the name must start with a letter.
            // Index 1 is the first character inside the delimiters, and substring strips both, so
            // an image of length 6 yields a 4-character name. A one-character image makes
            // codePointAt throw StringIndexOutOfBoundsException.
            if(!java.lang.Character.isLetter(ngramSize.codePointAt(1)))
              throw new java.lang.IllegalArgumentException("found UserDefinedNGram with feature name= " + ngramSize + ". Must be a valid string.");
            final String fn = ngramSize.substring(1, ngramSize.length()-1);
            ngramDefs.add(new UserDefinedNgramDef(fn, floc));
            ngramSize = null;
          }
          break;
        }
        case 21:{
        // It is a SLEN feature.
          consumeToken(21);
          // The set ignores repeats, so slen given twice is kept once.
          builtInFeatures.add(BuiltInFeatureType.SLEN);
          break;
        }
        case 22:{
        // It is a SPUNC feature.
          consumeToken(22);
          builtInFeatures.add(BuiltInFeatureType.SPUNC);
          break;
        }
        default:{
          // Reached only on the first pass, since the loop tail checks the same kinds. An empty
          // specification fails here, so at least one feature is required.
          choiceGen[3] = consumedCount;
          consumeToken(-1);
          throw new ParseException();
        }
      }
      // look ahead to decide whether to terminate.
      switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
        // Same kinds as a feature start. Any other token must be end of input.
        case 5:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:{
          // Continue if we've got more features to parse.
          break;
        }
        default:{
          // If this token is not EOF, consumeToken(0) throws. The error then lists EOF plus every
          // feature kind from mask 4, recorded just now at this position.
          choiceGen[4] = consumedCount;
          // Done parsing the FeatureSpec. Leave.
          consumeToken(0);
          return;
        }
      }
    }
  }
  /**
   * Gets the text of a positive or negative number token.
   **/
  private String parseNumberText() throws ParseException {
    final Token txtToken;
    switch((lookaheadKind==-1)?peekTokenKind():lookaheadKind){
      case 24:{
        txtToken = consumeToken(24);
        break;
      }
      case 25:{
        txtToken = consumeToken(25);
        break;
      }
      default:{
        choiceGen[5] = consumedCount;
        consumeToken(-1);
        throw new ParseException();
      }
    }
    // The raw image is returned, so a negative number keeps its minus sign for parseInt.
    String ret = txtToken.image;

	  return ret;
	}

	/** Value of consumedCount when each choice point last failed to match. */
	private final int[] choiceGen = new int[6];
	/** Token kinds expected at each choice point, as bit masks. */
	private static int[] expectedKindMasks = {0x9fffe0, 0x7000000, 0x10000000, 0xffffe0, 0xffffe0, 0x3000000};

  /**
   * Advances to the next token, reusing one fetched by peekTokenKind, and returns it if the kind
   * matches. On mismatch currentToken is restored, so the token stays unconsumed. The exception
   * lists kind plus every choice point recorded at the current consumedCount.
   */
  private Token consumeToken(int kind) throws ParseException {
    Token oldToken;
    if ((oldToken = currentToken).next != null) currentToken = currentToken.next;
    else currentToken = currentToken.next = lexer.nextToken();
    // Drops the cached lookahead so the next switch peeks past the new current token.
    lookaheadKind = -1;
    if (currentToken.kind == kind) {
      // choiceGen entries are compared against this count, which grows only on a match.
      consumedCount++;
      return currentToken;
    }
    currentToken = oldToken;
    expectedKindPending = kind;
    throw generateParseException();
  }

  /**
   * Fetches at most one token ahead and links it into the chain, so the next consumeToken reuses
   * it instead of reading the lexer again.
   */
  private int peekTokenKind() {
    if ((nextToken = currentToken.next) == null) {
      currentToken.next = lexer.nextToken();
      lookaheadKind = currentToken.next.kind;
    } else {
      lookaheadKind = nextToken.kind;
    }
    return lookaheadKind;
  }

  private List<int[]> expectedSequences = new ArrayList<>();
  private int[] expectedSequence;
  private int expectedKindPending = -1;

  /**
   * Each mask in expectedKindMasks has bit k set for every case label k of its choice point. For
   * example, 0x3000000 is bits 24 and 25, the two number kinds.
   */
  private ParseException generateParseException() {
    expectedSequences.clear();
    // One flag per token kind 0–29, matching tokenImages.
    final boolean[] expectedKinds = new boolean[30];
    if(expectedKindPending>= 0) {
      expectedKinds[expectedKindPending] = true;
      expectedKindPending = -1;
    }
    for(int i = 0; i < 6; i++) {
      // Only choice points that failed with no token consumed since then contribute. Older
      // failures are stale.
      if(choiceGen[i] != consumedCount) continue;
      for (int j = 0; j < 32; j++) {
				if ((expectedKindMasks[i] & (1<<j)) != 0) expectedKinds[j] = true;
			}

    }
    // One single-kind sequence per expected kind, in kind order.
    for (int i = 0; i < 30; i++) {
      if (expectedKinds[i]) {
        expectedSequence = new int[1];
        expectedSequence[0] = i;
        expectedSequences.add(expectedSequence);
      }
    }
    int[][] expectedSequencesArray = new int[expectedSequences.size()][];
    for(int i = 0; i < expectedSequences.size(); i++)
       expectedSequencesArray[i] = expectedSequences.get(i);
    return new ParseException(currentToken, expectedSequencesArray, tokenImages);
  }
}
