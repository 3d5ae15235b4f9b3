package edu.columbia.ccls.utils.arabic;

import edu.columbia.ccls.utils.ResourceLoader;
import edu.columbia.ccls.utils.TextUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Set of text utilities specific to Arabic NLP.
 */
public abstract class ArabicNormalizer extends TextUtils {

	/** A pattern for matching diacritics in a Buckwalter representation anywhere in a string */
	private static final Pattern diacritics = Pattern.compile("[uiao~FKN`eX]");
	/** A pattern for matching diacritics in a Buckwalter representation at the end of a string */
	private static final Pattern trailingDiacritics = Pattern.compile("[uiao~FKN`eX]+$");
	/** A pattern for matching strings consisting solely of diacritics in a Buckwalter representation */
	private static final Pattern diacriticsOnly = Pattern.compile("^[uiao~FKN`eX]+$");
	
	/** A pattern for matching a trailing underscore followed by numbers (suffix markers for CODA/CODANT classes) */
	private static final Pattern trailingUnderscoreNumber = Pattern.compile("_\\d+$");
	/** A pattern for matching a trailing hyphen (optionally followed by vowels) that succeeds a character other than hyphen. */
	private static final Pattern hyphenBeforeVowel = Pattern.compile("([^-])-[uia]*$");
	
	/** A pattern for matching sequences of punctuation (Buckwalter representation) and whitespace */
	private static final Pattern punctuationOnly = Pattern.compile("^\\s*[\\-\\=\\\"\\_\\:\\#\\@\\!\\?\\^\\/\\(\\)\\[\\]\\%\\;\\\\\\+\\.\\,]+\\s*$");
	/** A pattern for matching single sequences of ASCII punctuation marks */
	private static final Pattern punctuation = Pattern.compile("^\\p{Punct}+$");
	/** A pattern matching sequences of special (non-ASCII) punctuation and symbol characters, including u200C */
	private static final Pattern whitespace = Pattern.compile("^\\s*[\\u00AB\\u00BB\\u2764\\u263a\\u270b\\u270a\\u066A" +
			"\\u00bf\\u200C\\u2022\\u2013\\u201D\\u2030\\u201E\\u2021\\u2026\\u20AC\\u2014\\u00B6\\u2122\\u00A4" +
			"\\u2020\\u061B\\u00A7\\u00A6\\u00BD\\u00A9\\u2019\\u00B2\\u00A2\\u02C6\\u060C\\u00A8\\u00A3\\u2018" +
			"\\u00B7\\u00A5\\u2039\\u201C\\u00B0\\u061F\\u201A\\u00AC\\u00B4\\u00AB\\u00AE\\u00B8\\u061f\\u061b" +
			"\\u066b\\u060c]+\\s*$");
	
	/** A pattern for matching strings made of ASCII digits only */
	private static final Pattern digits = Pattern.compile("^\\d+$");
	/** A pattern for matching strings made of ASCII, Arabic-Indic or Eastern Arabic-Indic digits */
	private static final Pattern digitsAll = Pattern.compile("^[\\d\\u0660-\\u0669\\u06F0-\\u06F9]+$");
	
	/**
	 * Group 1 is the whole proclitic run up to Al, groups 2 and 3 the optional wa/fa and bi/ka,
	 * group 4 the following sun letter. normalizeClitics rewrites "wabiAl+$ams" as "wabiAl$~ams".
	 */
	private static final Pattern alefLamPattern = Pattern.compile("^((wa|fa)?(bi|ka)?Al)\\+([tvd\\*rzs\\$SDTZln])");
	/**
	 * Only three groups here, so the sun letter is group 3, not 4 as in alefLamPattern;
	 * "lil+rajul" becomes "lilr~ajul".
	 */
	private static final Pattern lamLamPattern = Pattern.compile("^((wa|fa)?lil)\\+([tvd\\*rzs\\$SDTZln])");
	/**
	 * Used with replaceFirst, so only the first A+ap or A+at in a string is joined, giving "Ap" or
	 * "At".
	 */
	private static final Pattern alefLamSuffixPattern = Pattern.compile("A\\+a([pt])");
	private static final Pattern openBrace = Pattern.compile("\\{");
	private static final Pattern plusSign = Pattern.compile("\\+");
	
	/** A pattern for matching when a token is composed entirely of underscore */
	private static final Pattern underscores = Pattern.compile("^_+$");
	
	
	/** A mapping from Arabic 'fully-specified' Unicode characters to Buckwalter */
	private static final Map<Integer,Character> unicodeToBuckwalterMap;
	/** A mapping from Buckwalter to Arabic 'fully-specified' Unicode */
	private static final Map<Character,Integer> buckwalterToUnicodeMap;
	/** A mapping from Buckwalter variants to the standard (StD/standard-buckwalter) forms */
	private static final Map<Character,Character> buckwalterVariantToStandardMap;
	/** A mapping from the standard (StD/standard-buckwalter) forms back to the Buckwalter variants */
	private static final Map<Character,Character> buckwalterStandardToVariantMap;
	/** A map from Unicode code points to their cleaned counterpart, if there's any */
	private static final Map<Integer,String> cleaningMap = loadCleaningMap();
	/** Code point bounds of the Arabic block in Unicode */
	private static final int arabicBlockStart = Integer.valueOf("0600",16);
	/** Code point bounds of the Arabic block in Unicode */
	private static final int arabicBlockEnd = Integer.valueOf("06ff",16);
	
	/* End Static Members */
    static {		
		/** Static mapping from Unicode to Buckwalter */
	    Map map = new HashMap<Integer,Character>();
	    
	    // Keys are decimal code points (1569 is 0x0621, 1711 is 0x06AF), all inside the 0600-06FF
	    // range tested by isArabicChar.
	    map.put(Integer.valueOf("1569",10), '\'');
	    map.put(Integer.valueOf("1570",10), '|');
	    map.put(Integer.valueOf("1571",10), '>');
	    map.put(Integer.valueOf("1572",10), '&');
	    map.put(Integer.valueOf("1573",10), '<');
	    map.put(Integer.valueOf("1574",10), '}');
	    map.put(Integer.valueOf("1575",10), 'A');
	    map.put(Integer.valueOf("1576",10), 'b');
	    map.put(Integer.valueOf("1577",10), 'p');
	    map.put(Integer.valueOf("1578",10), 't');
	    map.put(Integer.valueOf("1579",10), 'v');
	    map.put(Integer.valueOf("1580",10), 'j');
	    map.put(Integer.valueOf("1581",10), 'H');
	    map.put(Integer.valueOf("1582",10), 'x');
	    map.put(Integer.valueOf("1583",10), 'd');
	    map.put(Integer.valueOf("1584",10), '*');
	    map.put(Integer.valueOf("1585",10), 'r');
	    map.put(Integer.valueOf("1586",10), 'z');
	    map.put(Integer.valueOf("1587",10), 's');
	    map.put(Integer.valueOf("1588",10), '$');
	    map.put(Integer.valueOf("1589",10), 'S');
	    map.put(Integer.valueOf("1590",10), 'D');
	    map.put(Integer.valueOf("1591",10), 'T');
	    map.put(Integer.valueOf("1592",10), 'Z');
	    map.put(Integer.valueOf("1593",10), 'E');
	    map.put(Integer.valueOf("1594",10), 'g');
	    map.put(Integer.valueOf("1600",10), '_');
	    map.put(Integer.valueOf("1601",10), 'f');
	    map.put(Integer.valueOf("1602",10), 'q');
	    map.put(Integer.valueOf("1603",10), 'k');
	    map.put(Integer.valueOf("1604",10), 'l');
	    map.put(Integer.valueOf("1605",10), 'm');
	    map.put(Integer.valueOf("1606",10), 'n');
	    map.put(Integer.valueOf("1607",10), 'h');
	    map.put(Integer.valueOf("1608",10), 'w');
	    map.put(Integer.valueOf("1609",10), 'Y');
	    map.put(Integer.valueOf("1610",10), 'y');
	    map.put(Integer.valueOf("1611",10), 'F');
	    map.put(Integer.valueOf("1612",10), 'N');
	    map.put(Integer.valueOf("1613",10), 'K');
	    map.put(Integer.valueOf("1614",10), 'a');
	    map.put(Integer.valueOf("1615",10), 'u');
	    map.put(Integer.valueOf("1616",10), 'i');
	    map.put(Integer.valueOf("1617",10), '~');
	    map.put(Integer.valueOf("1618",10), 'o');
	    map.put(Integer.valueOf("1648",10), '`');
	    map.put(Integer.valueOf("1649",10), '{');
	    map.put(Integer.valueOf("1662",10), 'P');
	    map.put(Integer.valueOf("1670",10), 'J');
	    map.put(Integer.valueOf("1700",10), 'V');
	    map.put(Integer.valueOf("1711",10), 'G');
	    
	    unicodeToBuckwalterMap = Collections.unmodifiableMap(map);
	    
	    map = new HashMap<Integer,Character>();
	    	    
	    map.put(Integer.valueOf("1569",10), 'C'); // Standard (')
	    map.put(Integer.valueOf("1570",10), 'M'); // Standard (|)
	    map.put(Integer.valueOf("1571",10), 'O'); // Standard (>)
	    map.put(Integer.valueOf("1572",10), 'W'); // Standard (&)
	    map.put(Integer.valueOf("1573",10), 'I'); // Standard (<)
	    map.put(Integer.valueOf("1574",10), 'Q'); // Standard (})
	    map.put(Integer.valueOf("1575",10), 'A');
	    map.put(Integer.valueOf("1576",10), 'b');
	    map.put(Integer.valueOf("1577",10), 'p');
	    map.put(Integer.valueOf("1578",10), 't');
	    map.put(Integer.valueOf("1579",10), 'v');
	    map.put(Integer.valueOf("1580",10), 'j');
	    map.put(Integer.valueOf("1581",10), 'H');
	    map.put(Integer.valueOf("1582",10), 'x');
	    map.put(Integer.valueOf("1583",10), 'd');
	    map.put(Integer.valueOf("1584",10), 'V'); // Standard (*)
	    map.put(Integer.valueOf("1585",10), 'r');
	    map.put(Integer.valueOf("1586",10), 'z');
	    map.put(Integer.valueOf("1587",10), 's');
	    map.put(Integer.valueOf("1588",10), 'c'); // Standard ($)
	    map.put(Integer.valueOf("1589",10), 'S');
	    map.put(Integer.valueOf("1590",10), 'D');
	    map.put(Integer.valueOf("1591",10), 'T');
	    map.put(Integer.valueOf("1592",10), 'Z');
	    map.put(Integer.valueOf("1593",10), 'E');
	    map.put(Integer.valueOf("1594",10), 'g');
	    map.put(Integer.valueOf("1600",10), '_');
	    map.put(Integer.valueOf("1601",10), 'f');
	    map.put(Integer.valueOf("1602",10), 'q');
	    map.put(Integer.valueOf("1603",10), 'k');
	    map.put(Integer.valueOf("1604",10), 'l');
	    map.put(Integer.valueOf("1605",10), 'm');
	    map.put(Integer.valueOf("1606",10), 'n');
	    map.put(Integer.valueOf("1607",10), 'h');
	    map.put(Integer.valueOf("1608",10), 'w');
	    map.put(Integer.valueOf("1609",10), 'Y');
	    map.put(Integer.valueOf("1610",10), 'y');
	    map.put(Integer.valueOf("1611",10), 'F');
	    map.put(Integer.valueOf("1612",10), 'N');
	    map.put(Integer.valueOf("1613",10), 'K');
	    map.put(Integer.valueOf("1614",10), 'a');
	    map.put(Integer.valueOf("1615",10), 'u');
	    map.put(Integer.valueOf("1616",10), 'i');
	    map.put(Integer.valueOf("1617",10), 'X'); // Standard (~)
	    map.put(Integer.valueOf("1618",10), 'o');
	    map.put(Integer.valueOf("1648",10), 'e'); // Standard (`)
	    map.put(Integer.valueOf("1649",10), 'L'); // Standard ({)
	    map.put(Integer.valueOf("1662",10), 'P');
	    map.put(Integer.valueOf("1670",10), 'J');
	    map.put(Integer.valueOf("1700",10), 'B'); // Standard (V)
	    map.put(Integer.valueOf("1711",10), 'G');
	    
	    Collections.unmodifiableMap(map);
	    
	    /** Static mapping from Buckwalter to Unicode */
	    map = new HashMap<Character,Integer>();
	    
	    // This table must stay the exact inverse of unicodeToBuckwalterMap (51 pairs) so that
	    // unicodeToBuckwalter(buckwalterToUnicode(s)) returns s for every mapped character.
	    map.put('\'', Integer.valueOf("1569",10));
	    map.put('|', Integer.valueOf("1570",10));
	    map.put('>', Integer.valueOf("1571",10));
	    map.put('&', Integer.valueOf("1572",10));
	    map.put('<', Integer.valueOf("1573",10));
	    map.put('}', Integer.valueOf("1574",10));
	    map.put('A', Integer.valueOf("1575",10));
	    map.put('b', Integer.valueOf("1576",10));
	    map.put('p', Integer.valueOf("1577",10));
	    map.put('t', Integer.valueOf("1578",10));
	    map.put('v', Integer.valueOf("1579",10));
	    map.put('j', Integer.valueOf("1580",10));
	    map.put('H', Integer.valueOf("1581",10));
	    map.put('x', Integer.valueOf("1582",10));
	    map.put('d', Integer.valueOf("1583",10));
	    map.put('*', Integer.valueOf("1584",10));
	    map.put('r', Integer.valueOf("1585",10));
	    map.put('z', Integer.valueOf("1586",10));
	    map.put('s', Integer.valueOf("1587",10));
	    map.put('$', Integer.valueOf("1588",10));
	    map.put('S', Integer.valueOf("1589",10));
	    map.put('D', Integer.valueOf("1590",10));
	    map.put('T', Integer.valueOf("1591",10));
	    map.put('Z', Integer.valueOf("1592",10));
	    map.put('E', Integer.valueOf("1593",10));
	    map.put('g', Integer.valueOf("1594",10));
	    map.put('_', Integer.valueOf("1600",10));
	    map.put('f', Integer.valueOf("1601",10));
	    map.put('q', Integer.valueOf("1602",10));
	    map.put('k', Integer.valueOf("1603",10));
	    map.put('l', Integer.valueOf("1604",10));
	    map.put('m', Integer.valueOf("1605",10));
	    map.put('n', Integer.valueOf("1606",10));
	    map.put('h', Integer.valueOf("1607",10));
	    map.put('w', Integer.valueOf("1608",10));
	    map.put('Y', Integer.valueOf("1609",10));
	    map.put('y', Integer.valueOf("1610",10));
	    map.put('F', Integer.valueOf("1611",10));
	    map.put('N', Integer.valueOf("1612",10));
	    map.put('K', Integer.valueOf("1613",10));
	    map.put('a', Integer.valueOf("1614",10));
	    map.put('u', Integer.valueOf("1615",10));
	    map.put('i', Integer.valueOf("1616",10));
	    map.put('~', Integer.valueOf("1617",10));
	    map.put('o', Integer.valueOf("1618",10));
	    map.put('`', Integer.valueOf("1648",10));
	    map.put('{', Integer.valueOf("1649",10));
	    map.put('P', Integer.valueOf("1662",10));
	    map.put('J', Integer.valueOf("1670",10));
	    map.put('V', Integer.valueOf("1700",10));
	    map.put('G', Integer.valueOf("1711",10));
	    
	    buckwalterToUnicodeMap = Collections.unmodifiableMap(map);
	    
	    map = new HashMap<Character,Integer>();
	    
	    map.put('C', Integer.valueOf("1569",10));
	    map.put('M', Integer.valueOf("1570",10));
	    map.put('O', Integer.valueOf("1571",10));
	    map.put('W', Integer.valueOf("1572",10));
	    map.put('I', Integer.valueOf("1573",10));
	    map.put('Q', Integer.valueOf("1574",10));
	    map.put('A', Integer.valueOf("1575",10));
	    map.put('b', Integer.valueOf("1576",10));
	    map.put('p', Integer.valueOf("1577",10));
	    map.put('t', Integer.valueOf("1578",10));
	    map.put('v', Integer.valueOf("1579",10));
	    map.put('j', Integer.valueOf("1580",10));
	    map.put('H', Integer.valueOf("1581",10));
	    map.put('x', Integer.valueOf("1582",10));
	    map.put('d', Integer.valueOf("1583",10));
	    map.put('V', Integer.valueOf("1584",10));
	    map.put('r', Integer.valueOf("1585",10));
	    map.put('z', Integer.valueOf("1586",10));
	    map.put('s', Integer.valueOf("1587",10));
	    map.put('c', Integer.valueOf("1588",10));
	    map.put('S', Integer.valueOf("1589",10));
	    map.put('D', Integer.valueOf("1590",10));
	    map.put('T', Integer.valueOf("1591",10));
	    map.put('Z', Integer.valueOf("1592",10));
	    map.put('E', Integer.valueOf("1593",10));
	    map.put('g', Integer.valueOf("1594",10));
	    map.put('_', Integer.valueOf("1600",10));
	    map.put('f', Integer.valueOf("1601",10));
	    map.put('q', Integer.valueOf("1602",10));
	    map.put('k', Integer.valueOf("1603",10));
	    map.put('l', Integer.valueOf("1604",10));
	    map.put('m', Integer.valueOf("1605",10));
	    map.put('n', Integer.valueOf("1606",10));
	    map.put('h', Integer.valueOf("1607",10));
	    map.put('w', Integer.valueOf("1608",10));
	    map.put('Y', Integer.valueOf("1609",10));
	    map.put('y', Integer.valueOf("1610",10));
	    map.put('F', Integer.valueOf("1611",10));
	    map.put('N', Integer.valueOf("1612",10));
	    map.put('K', Integer.valueOf("1613",10));
	    map.put('a', Integer.valueOf("1614",10));
	    map.put('u', Integer.valueOf("1615",10));
	    map.put('i', Integer.valueOf("1616",10));
	    map.put('X', Integer.valueOf("1617",10));
	    map.put('o', Integer.valueOf("1618",10));
	    map.put('e', Integer.valueOf("1648",10));
	    map.put('L', Integer.valueOf("1649",10));
	    map.put('P', Integer.valueOf("1662",10));
	    map.put('J', Integer.valueOf("1670",10));
	    map.put('B', Integer.valueOf("1700",10));
	    map.put('G', Integer.valueOf("1711",10));
	    
	    Collections.unmodifiableMap(map);
	    
	    /* Static (fast) mapping from Buckwalter variants to their standard */
	    map = new HashMap<Character,Character>();
	    
	    // No value in this table is also a key, so one left-to-right pass in toStandardBuckwalter
	    // is enough and entries can be listed in any order.
	    map.put('\'', 'C');
	    map.put('|', 'M');
	    map.put('}', 'Q');
	    map.put('*', 'V');
	    map.put('$', 'c');
	    map.put('{', 'L');
	    map.put('`', 'e');
	    map.put('~', 'X');
	    map.put('>', 'O');
	    map.put('&', 'W');
	    map.put('<', 'I');
	    
	    // toStandardBuckwalter turns '*' into 'V', but buckwalterToUnicodeMap reads 'V' as code
	    // point 1700, so standard-form text must go through toVariantBuckwalter before
	    // buckwalterToUnicode.
	    buckwalterVariantToStandardMap = Collections.unmodifiableMap(map);
	    
	    // Every standard letter present is mapped back, so text that already held C, M, V and the
	    // like before standardizing (e.g. a V for code point 1700) comes back as a variant. The
	    // round trip is exact only when the input had none of these letters.
	    map = new HashMap<Character,Character>();
		
	    map.put('C', '\'');
	    map.put('M', '|');
	    map.put('Q', '}');
	    map.put('V', '*');
	    map.put('c', '$');
	    map.put('L', '{');
	    map.put('e', '`');
	    map.put('X', '~');
	    map.put('O', '>');
	    map.put('W', '&');
	    map.put('I', '<');
	    
	    buckwalterStandardToVariantMap = Collections.unmodifiableMap(map);
	    
	    /* Mapping from Latin punctuation to Arabic punctuation (not kept) */
	    Map<String,String> punctMap = new HashMap<String,String>();
	    
	    punctMap.put(",", String.valueOf(Character.toChars(Integer.valueOf("060c",16).intValue())));
	    punctMap.put("?", String.valueOf(Character.toChars(Integer.valueOf("061f",16).intValue())));
	    punctMap.put(";", String.valueOf(Character.toChars(Integer.valueOf("061b",16).intValue())));
	    punctMap.put(",", String.valueOf(Character.toChars(Integer.valueOf("066B",16).intValue())));
    } // End static(s)
    
    
    /**
     * This method returns a Buckwalter string in which any possible
     * variants from given buckwalter standard have been transformed.
     * For example, ~ (shadda) will be transformed to X.
     */
    public static String toStandardBuckwalter(String enc) {
    	StringBuilder buffer = new StringBuilder();
    	Character currBW;    	    	
    	Character stdBW;
    	int len = enc.length();
    	
    	// Every key is a single BMP char, so scanning char by char is enough; anything unmapped,
    	// surrogate halves included, is copied in order.
    	for(int i=0; i<len; i++) {
    		currBW = enc.charAt(i);
    	    stdBW = buckwalterVariantToStandardMap.get(currBW);
    		
			if ( stdBW == null ) {
				buffer.append(currBW);
			} else {
				buffer.append(stdBW);
			}
    	} // End for
	    
	    return buffer.toString();
    	
    } // End toStandardBuckwalter()
    
    /**
     * This method returns a Buckwalter string in which any possible
     * variants from given buckwalter standard have been transformed
     * back to its variant form (e.g., X ==> ~).
     */
    public static String toVariantBuckwalter(String stdBW) {
    	StringBuilder buffer = new StringBuilder();
    	Character currBW;    	    	
    	Character variBW;
    	int len = stdBW.length();
    	
    	for(int i=0; i<len; i++) {
    		currBW = stdBW.charAt(i);
    	    variBW = buckwalterStandardToVariantMap.get(currBW);
    		
			if ( variBW == null ) {
				buffer.append(currBW);
			} else {
				buffer.append(variBW);
			}
    	} // End for
	    
	    return buffer.toString();
    	
    } // End toVariantBuckwalter()
    
    /**
     * Transform a Buckwalter string into an UTF-8 Arabic string (FS) 
     */
    public static String buckwalterToUnicode(String enc) {
    	StringBuilder buffer = new StringBuilder();
    	Character currBW;
    	Integer arUni;
    	int len = enc.length();
    	
    	// Unmapped chars such as digits, spaces and standard-only letters (X, e, c) are copied
    	// unchanged.
    	for(int i=0; i<len; i++) {
    		currBW = enc.charAt(i);
    	    arUni = buckwalterToUnicodeMap.get(currBW);
    		
			if ( arUni != null ) {
				buffer.appendCodePoint(arUni);
			} else {
				buffer.append(currBW);
			}
    	} // End for
    	
	    return (buffer.toString());
    } // End buckwalterToUnicode()


	/**
     * Transform an Arabic Unicode string into Buckwalter; unmapped characters are copied as they are.
     */
    public static String unicodeToBuckwalter(String enc) {
    	StringBuilder buffer = new StringBuilder();
    	Character enBW;
    	int param;

    	// Advancing by Character.charCount keeps a surrogate pair together, so characters outside
    	// the BMP are copied whole.
    	for (int i = 0, len = enc.length(); i < len; i += Character.charCount(param)) {
    		param = enc.codePointAt(i);
    		enBW = unicodeToBuckwalterMap.get(param);
    		
			if ( enBW != null ) {
				buffer.append(enBW);
			} else {
				buffer.appendCodePoint(param);
			}
    	} // End for
    	
	    return buffer.toString();
    } // End unicodeToBuckwalter()

    /**
     * This method allows the programmer to specify the normalization type (or a set)
     * in front of which the current input text to be normalized
     */
    public static String applyNormTypes(String enc, EnumSet<NormTypes> normSet) {
    	String modText = enc;

    	// EnumSet iterates in the declaration order of NormTypes, not in the order the set was
    	// built, so each type sees the output of the ones declared before it.
    	for ( NormTypes type : normSet ) {
    		modText = type.getNormThese().matcher(modText).replaceAll(type.getToThis());
    	} // End for

    	return modText;
    } // End applyNormTypes()


    /**
     * This function will normalize the different Arab numerical scripts to the western one.
     */
	public static String normalizeDigits(String enc) {
		return (NormTypes.DIGIT.getNormThese().matcher(enc).replaceAll(NormTypes.DIGIT.getToThis()));
	}

    /**
     * Removes diacritics and normalizes Alefs, Yaas and digits.
     */
	public static String normalizeCommon(String enc) {
		String modText = enc;

		/** Remove diacritics unless the string consists of diacritics only */
		if ( !diacriticsOnly.matcher(modText).matches() ) {
			// Without this guard a token made only of marks, such as "~", would be reduced to the
			// empty string.
			modText = removeDiacritics(modText);
		}

		/** Normalize Alefs */
		modText = NormTypes.ALEF.getNormThese().matcher(modText).replaceAll(NormTypes.ALEF.getToThis());
		/** Normalize Yaas */
		modText = NormTypes.YAA.getNormThese().matcher(modText).replaceAll(NormTypes.YAA.getToThis());
		/** Normalize Digits */
		modText = NormTypes.DIGIT.getNormThese().matcher(modText).replaceAll(NormTypes.DIGIT.getToThis());

		return (modText);
	}
	
	/**
     * This method removes diacritics and normalizes Yaa only
     */
	public static String normalizeYaa(String enc) {
		String modText = enc;
		
		/** Remove diacritics unless the string consists of diacritics only */
		if ( !diacriticsOnly.matcher(modText).matches() ) {
			// Same guard as in normalizeCommon, keeping a diacritics-only token intact.
			modText = removeDiacritics(modText);
		}

		/** Normalize Yaas */
		modText = NormTypes.YAA.getNormThese().matcher(modText).replaceAll(NormTypes.YAA.getToThis());

		return (modText);
	}

	/**
     * Remove diacritic marks.
     * @param enc An Arabic string in the buckwalter standard (fully specified or not)
     */
	public static String removeDiacritics(String enc) {
	    String modEnc;

	    // The class covers both the variant marks (~, `) and their standard forms (X, e), so this
	    // works before or after toStandardBuckwalter. Latin u, i, a, o, e, X, F, K and N in mixed
	    // text are deleted as well.
	    modEnc = diacritics.matcher(enc).replaceAll("");

	    return(modEnc);
	}
	
	/**
	 * Remove underscore markers, unless the token consists of underscores only.
	 */
	public static String removeUnderscores(String enc) {
		String modText = enc;	
		
		// '_' is also the Buckwalter tatweel (1600), so elongation is deleted too. "a_b" becomes
		// "ab", while "___" is returned as is.
		if ( underscores.matcher(enc).matches() ) {
			modText = enc;
		} else {
			modText = enc.replaceAll("_", "");
		}
		
		return modText;
	}

    /**
     * This method removes special marks like _ (and digits) and a trailing hyphen
     * with its vowels from the end of a specific token (coda/code_nt classes repsectively).
     */
	public static String stripSuffixMarkers(String alreadyExRes) {
		String modText = alreadyExRes;

		// The numeric marker goes first because hyphenBeforeVowel is anchored at the end:
		// "ktb-a_12" becomes "ktb-a" and then "ktb". A lone "-" or "--" is left alone since the
		// hyphen needs a non-hyphen before it.
		modText = trailingUnderscoreNumber.matcher(modText).replaceAll("");
		modText = hyphenBeforeVowel.matcher(modText).replaceAll("$1");

		return modText;
	}

	/**
	 * Test whether the entire input string is made up of punct. marks only.
	 * In buckwalter standard if you would like to be more accurate.
	 */
	public static boolean isPunctuation(String enc) {
		return punctuationOnly.matcher(enc).matches();
	}
	
	/**
	 * This method offers specific normalization for words: it removes diacritics, splits
	 * word-medial Taa Marbuta / Alef Maksura and collapses elongated letters.
	 */
	public static String normalizeWords(String enc) {
		
		// An empty or blank string yields "".
		if ( enc == null ) throw new IllegalArgumentException("Cannot pass a null string...");
		
		enc = enc.trim();
		
		StringBuilder normalized = new StringBuilder();
		StringTokenizer st = new StringTokenizer(enc, " ");
		String currTok;
		
		while( st.hasMoreTokens() ) {
			currTok = st.nextToken();
			
			// One-character tokens skip every rule below, so a lone diacritic or letter is kept as
			// typed.
			if ( currTok.length() == 1 ) {
				normalized.append(currTok + " ");
				continue;
			}
			
			String rawWord = removeDiacritics(currTok);
			
			/** Replace any different buckwalter representation of {-ALEF-} */
			rawWord = rawWord.replaceAll("\\{", "A");
			
			/** Collapse repeated Taa Marbuta, Alef Maksura and hamza letters */
			rawWord = rawWord.replaceAll("([pY<'&}|])(\\1)*", "$1");
			
			// Only interior characters get a space after p or Y, and the first and last are copied
			// apart. So "mdrspkbyrp" becomes "mdrsp kbyrp" and a final p is never split.
			char[] ca = rawWord.toCharArray();
			StringBuilder tmpWord = new StringBuilder();
			
			/* Copy the first character - for special handling */
			if ( ca.length > 0 ) tmpWord.append(ca[0]);
			
			/** Split after a word-medial Taa Marbuta (p) or Alef Maksura (Y), unless the Y is followed by a hamza (') */
			for ( int i=1; i < ca.length-1; i++ ) {
				
				if ( ca[i] == 'p' ) {
					tmpWord.append("p ");				
				} else if ( ca[i] == 'Y' && ca[i+1] != '\'' ) {
					tmpWord.append("Y ");					
				} else {
					tmpWord.append(ca[i]);
				}
				
			} // End for
			
			// Diacritic removal can leave fewer than two characters. The guard keeps a
			// one-character word from being appended twice, and a word left empty contributes only
			// its trailing space.
			if ( ca.length > 1 ) tmpWord.append(ca[ca.length-1]);

			/** ---   Insert here more corner cases for recognized special mistakes in the different dataset   --- */

			rawWord = tmpWord.toString();
			// These fixes rely on the double A and must run before "AA+" is collapsed below, after
			// which they can no longer match.
			rawWord = rawWord.replaceAll("yAAmA", "yAmA");
			rawWord = rawWord.replaceAll("yAArb", "yA rb");
			rawWord = rawWord.replaceAll("yAAqmr", "yA qmr");
			rawWord = rawWord.replaceAll("lAAlh", "lA Alh");
			rawWord = rawWord.replaceAll("AlAAllh", "AlA Allh");
			rawWord = rawWord.replaceAll("wlAAyh", "wlA Ayh");

			/** Some special care for the special word "yAA" */
			rawWord = rawWord.replaceAll("(^yAA)(\\S+)", "yA A$2");

			// The p/Y split may already have put spaces into rawWord, so the "^yAA" rule above
			// matches only at the start of its first part, and the \b rules below apply to each
			// part.
			rawWord = rawWord.replaceAll("AA+", "A");
			rawWord = rawWord.replaceAll("\\bAlll+h\\b", "Allh");
			rawWord = rawWord.replaceAll("\\bAlll+y\\b", "Ally");
			rawWord = rawWord.replaceAll("\\bAltqyyy+m\\b", "Altqyym");
			rawWord = rawWord.replaceAll("\\btqyyy+m\\b", "tqyym");
			rawWord = rawWord.replaceAll("\\bwAlll+h\\b", "wAllh");
			rawWord = rawWord.replaceAll("\\bmmm+tAz\\b", "mmtAz");
			rawWord = rawWord.replaceAll("\\bmmm+kn\\b", "mmkn");
			rawWord = rawWord.replaceAll("\\bmkrrr+\\b", "mkrr");
			rawWord = rawWord.replaceAll("\\bAAA+rb\\b", "rb");

			/** ---   Insert here more general cases for different scripts   --- */				

			rawWord = rawWord.replaceAll("hhh+p", "hh");
			rawWord = rawWord.replaceAll("hAAA+", "hA");
			rawWord = rawWord.replaceAll("Ammm+", "Ammm");
			rawWord = rawWord.replaceAll("wAAA+", "wAA");
			// Rules in this block that leave a double letter (yyh, hww, wwk, Aww) survive the
			// general collapse at the end, which only touches runs of three or more non-digits.
			// Digit runs such as "2000" are never collapsed.
			rawWord = rawWord.replaceAll("yyy+h", "yyh");
			rawWord = rawWord.replaceAll("EAAA+", "EA");
			rawWord = rawWord.replaceAll("hwww+", "hww");
			rawWord = rawWord.replaceAll("www+k", "wwk");
			rawWord = rawWord.replaceAll("AAA+z", "AAAz");
			rawWord = rawWord.replaceAll("AAA+m", "AAAm");
			rawWord = rawWord.replaceAll("Awww+", "Aww");
			/** Collapse any other character repeated three or more times (except digits) */
			rawWord = rawWord.replaceAll("([^\\d])\\1\\1+", "$1");
			

			/** Finally insert normalized token */
			normalized.append(rawWord+" ");			
		} // End while		
		
		return normalized.toString().trim();
	} // End normalizeWords()
	
	/** A generic routine to split the text into words according to punctuation. Punctuation marks and
	 * numbers are put on tokens of their own; a '.' or ',' followed by a digit stays attached to the
	 * number (e.g., 16,000).
	 * 
	 * @param punctOnBW If true, punctuation is recognized with the Buckwalter punctuation pattern;
	 * otherwise any character of the \p{Punct} class counts as punctuation.
	 */
	public static List<String> splitWords(String text, boolean punctOnBW) {
		/* Initialize */
		List<String> words = new ArrayList<String>();
		// \p{Punct} is ASCII only, so with punctOnBW false the Arabic comma and question mark stay
		// inside words. digits is ASCII too, so Arabic-Indic digits are treated as letters.
		Pattern toUse = ( punctOnBW ) ? punctuationOnly : punctuation;
		
		StringBuilder buff = new StringBuilder();
		Matcher currMatcher;
		Character prev = null;
		Character curr;
		boolean currNumber = false;
		boolean prevNumber = false;
		boolean prevPunct = false;

		StringTokenizer st = new StringTokenizer(text);
		String currString;

		while( st.hasMoreTokens() ) {
			currString = st.nextToken();

			for (int i=0; i < currString.length(); i++) {
				curr = currString.charAt(i);
				currMatcher = toUse.matcher(curr.toString());

				if ( currMatcher.matches() ) {
					
					/** Special treatment for numbers with a decimal comma/dot */					
					boolean breakPunct = ( (curr.equals('.') || curr.equals(',')) ) ? true : false;						
					
					// Only '.' and ',' may join a number: "16,000" stays one token, "abc.5" splits
					// into "abc" and ".5", and "16." gives "16" and ".".
					if ( breakPunct ) {
						
						/* Only flush the buffer if it does not hold a number the separator may belong to */
						if ( !prevNumber && prev != null && buff.length() > 0 ) {
							// Flushes the letters before the separator, e.g. "abc" in "abc.5".
							words.add(buff.toString());
							buff = new StringBuilder();
						}

						/* If this is not the last character... */
						if( i < currString.length()-1 ) {
							
							Character next = currString.charAt(i+1);
							Matcher nextMatcher = digits.matcher(next.toString());							

							if ( nextMatcher.matches() ) {
								buff.append(curr);
							} else {
								if ( buff.length() > 0 ){
									words.add(buff.toString());
									buff = new StringBuilder();
									words.add(curr.toString());
								} else {
									words.add(curr.toString());
								}
							}

						} else {
							if ( buff.length() > 0 ){
								words.add(buff.toString());
								buff = new StringBuilder();
								words.add(curr.toString());
							} else {
								words.add(curr.toString());
							}
						}

					} else {
						if ( buff.length() > 0 ){
							words.add(buff.toString());
							buff = new StringBuilder();
							words.add(curr.toString());
						} else {
							words.add(curr.toString());
						}							
					}

					prevPunct = true;
					prevNumber = false;
					/* Remember whether this was a decimal separator */
					currNumber = breakPunct;
				} else {

					/* Add numbers word together. If numbers are in contact to characters split */
					currMatcher = digits.matcher(curr.toString());

					// A digit after letters starts a new token ("abc12" gives "abc" and "12").
					// After a digit or a decimal separator it extends the same buffer.
					if ( currMatcher.matches() ) {

						/* If the last one was neither a number nor a decimal separator, start a new token */
						if ( !prevNumber && !currNumber ) {

							/* If there's something to dump in the buffer, then we dump... */
							if ( buff.length() > 0 ) {
								words.add(buff.toString());
								buff = new StringBuilder();
								buff.append(curr);
							} else {
								buff.append(curr);
							}

						} else {
							buff.append(curr);
						}

						prevNumber = true;
						currNumber = false;
						prevPunct = false;

					} else {
						/* First check whether to clear buffer. This is the case when the current char is
						 * neither punct. nor number and the previous was punct. or number */
						if ( ( prevNumber || prevPunct ) && buff.length() > 0 ) {
							// A letter after a number or a mark starts a new token: "12abc" gives
							// "12" and "abc".
							words.add(buff.toString());
							buff = new StringBuilder();
						}

						buff.append(curr);
						prevNumber = false;
						currNumber = false;
						prevPunct = false;
					}					
				} // End else

				prev = curr;
			} // End for

			// StringTokenizer splits on whitespace, so tokens never span spaces. The flags carry
			// into the next token, but the buffer is always empty there, so nothing joins across a
			// space.
			if ( buff.length() > 0 ) words.add(buff.toString());
			buff = new StringBuilder();
		} // End while

		/* Flush buff */
		if ( buff.length() > 0 ) words.add(buff.toString());

		return words;
	} // End splitWords()

    /**
     * This method normalizes a string from its clitics.
     */
	public static String normalizeClitics (String enc) {
		String modText = enc;

		/* Join the (wa|fa)?(bi|ka)?Al+ and (wa|fa)?lil+ proclitics with a following sun letter, marked with a shadda (~) */
		modText = alefLamPattern.matcher(modText).replaceFirst("$1$4~");
		modText = lamLamPattern.matcher(modText).replaceFirst("$1$3~");

		/* Join A+a followed by p or t */
		modText = alefLamSuffixPattern.matcher(modText).replaceFirst("A$1");
		/* Replace Alef Wasla '{' with A */
		modText = openBrace.matcher(modText).replaceAll("A");
		/* Delete any remaining + signs */
		modText = plusSign.matcher(modText).replaceAll("");
		
		return modText;
	} // End normalizeClitics()
	
	/**
	 * Apply the cleaning map to every code point of the text. Code points without an entry of their own
	 * get the ELSE entry. The cleaned text is then normalized.
	 * 
	 * @param text The input text to be cleaned.
	 */
	public static String applyCleaningMap(String text) {
		/* Initialize method variables */
		StringBuilder cleaned = new StringBuilder();
		String current;
		Integer codePoint;
		
		for ( int i=0; i < text.length(); i += Character.charCount(codePoint) ) {
			codePoint = text.codePointAt(i);
			current = cleaningMap.get(codePoint);

			if ( current == null ) {
				// Unlisted code points take the ELSE entry (key -1), so the map file is expected
				// to define ELSE. The INVALID entry (-2) is not consulted here.
				cleaned.append(cleaningMap.get(Integer.valueOf(-1)));
			} else {
				cleaned.append(current);
			}
		}
		
		return TextUtils.normalize(cleaned.toString());
	} // End applyCleaningMap()
	
	/** Returns true if the given char is a valid Arabic char according to unicode Arabic range */
	public static boolean isArabicChar(char X) {
		char[] charBuff = {X};
		String cp = new String(charBuff);
		int codePoint = cp.codePointAt(0);		
		
		if ( arabicBlockStart <= codePoint && codePoint <= arabicBlockEnd ) return true;
		else return false;
	}
	
	/**
	 * Loads the map that is responsible for cleaning the data from unsupported characters (as well as characters that could be mapped to
	 * some Arabic characters). Each line maps a code point, a code point range, INVALID or ELSE to an action: a sequence of code points,
	 * DEL, SPC, OK (copy) or literal text.
	 */
	private static Map<Integer, String> loadCleaningMap() {
		// Called from a static field initializer, so any exception thrown here fails class
		// initialization. It uses none of the other static maps, so its place among the
		// initializers does not matter.
		Map<Integer,String> result = new HashMap<Integer,String>();
		String clMapBasename = "clean-utf8-MAP";
		BufferedReader cleaningFileStream = null;
		DataInputStream clFInputStream = null;
		Matcher matchPattern;
		/** Patterns used while loading the cleaning map file */
		Pattern singleCodePoint = Pattern.compile("^u([\\dA-Fa-f]{4})$");
		Pattern codePointRange = Pattern.compile("^u([\\dA-Fa-f]{4})-u([\\dA-Fa-f]{4})$");
		Pattern codePointInAction = Pattern.compile("u([\\dA-Fa-f]{4})");
		
		try {
			String line; int firstCode, lastCode; String action = null;
			/* Open the file */
			clFInputStream = new DataInputStream(ResourceLoader.getInstance().loadResource(clMapBasename));
			// InputStreamReader uses the platform default charset. uXXXX actions do not depend on
			// it, but literal-text actions with non-ASCII characters do.
			cleaningFileStream = new BufferedReader(new InputStreamReader(clFInputStream));
			/* Read the file */
			while ((line = cleaningFileStream.readLine()) != null) {
				/* Remove any possible comments */
				int eolIndex = line.indexOf('#');				
				// '#' starts a comment anywhere on the line, so it cannot appear literally in a
				// key or an action.
				if ( eolIndex != -1 ) line = line.substring(0, eolIndex);
				
				/* Ignore empty lines */
				if ( line.length() <= 0 ) continue;
				
				/* Split by tabs into at most three columns; at least two are required */
				String toks[] = line.split("\\t+",3);
				// Columns are split on runs of tabs and a third column is ignored. A line left
				// with only spaces after comment removal is not skipped and counts as malformed.
				if ( toks.length < 2 ) throw new RuntimeException("Found Cleaning Map entry with no action / bad format.");
				
				/** Fill in col 1 regardless of format */
				if ( ( matchPattern = singleCodePoint.matcher(toks[0]) ).matches()) {
					// Keys need exactly four hex digits after a lowercase u, so only code points
					// up to FFFF can be listed; a range whose start exceeds its end adds nothing.
					firstCode = Integer.valueOf(matchPattern.group(1),16);
					lastCode = firstCode;
				} else if ( (matchPattern = codePointRange.matcher(toks[0])).matches() ) {
					firstCode = Integer.valueOf(matchPattern.group(1),16);
					lastCode = Integer.valueOf(matchPattern.group(2),16);
				} else if ( toks[0].equals("INVALID") ) {
					// Negative keys cannot clash with real code points; they are accepted only
					// with a non-OK action.
					firstCode = -2;
					lastCode = -2;
				} else if ( toks[0].equals("ELSE") ) {
					firstCode = -1;
					lastCode = -1;
				} else {
					throw new RuntimeException("Found Cleaning Map entry bad formatting of first column");
				}
				
				/** Parse the action column; OK keeps the previous action */
				String tmp = toks[1];
				// The test find() consumes the first match, so reset() rewinds the matcher and the
				// loop below collects every uXXXX from the start. Any text between them is
				// dropped, and literal text that happens to hold a u plus four hex digits is read
				// as code points.
				if ( (matchPattern=codePointInAction.matcher(tmp)).find() ) {
					matchPattern.reset();
					StringBuilder buff = new StringBuilder();
					String numberCP;					
					
					/* Append any number of unicode chars to the action */
					while ( matchPattern.find() ) {
						numberCP = matchPattern.group(1);															
						buff.append(Character.toChars(Integer.valueOf(numberCP,16)));
					}
					
					action = buff.toString();
				} else if ( tmp.equals("DEL") ) {
					action = "";
				} else if ( tmp.equals("SPC") ) {
					action = " ";
				} else if ( tmp.equals("OK") ) {
					/* OK means to just copy */
				} else {
					action = tmp;
				}
					
				/* Finally fill the table accordingly */
				int curr;
				// Ranges are inclusive and later lines overwrite earlier ones, so
				// "u0041-u0043<TAB>DEL" followed by "u0042<TAB>OK" deletes 65 and 67 but keeps 66.
				for(curr = firstCode; curr <= lastCode; curr++) {
					/* If the action is OK just copy the same char. This is not possible for the negative symbols */
					if ( toks[1].equals("OK") && curr >= 0 ) {
						result.put(curr, String.valueOf(Character.toChars(curr)));
					} else {
						if ( toks[1].equals("OK") && curr < 0 ) {
							throw new RuntimeException("Bad formatting for INVALID/ELSE command action");
						}						
						result.put(curr,action);
					}
				} // End for					
			} // End while
			/* Release file handles */
            cleaningFileStream.close();
            /* Finally return the whole result structure */
    		return result;
		} catch (IOException X) {
			// Thrown during class initialization, this surfaces as ExceptionInInitializerError on
			// first use of the class.
			throw new RuntimeException("Could not read the Unicode Cleaning Map file during startup");
		} finally {
			if ( clFInputStream != null ) {
				try { clFInputStream.close(); } catch (IOException e) { /* already closed or unclosable */ }
			}
		}
	} // End loadCleaningMap()

} // End Class
