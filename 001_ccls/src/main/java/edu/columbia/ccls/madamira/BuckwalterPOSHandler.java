/*
 * Converts morphological tag strings, written as word/TAG segments joined by '+', into other tag
 * sets, and answers clitic lookups. All lookup tables are read once from bundled UTF-8 resource
 * files through ResourceLoader in the static initializer, when the class is first used. A read
 * error prints a stack trace and leaves that table empty or partial instead of failing.
 * convertToTagSet first reduces its input to bare tags with stripSlashSegments, maps each tag
 * through posConversionMaps, then applies '#' marker rewrites that depend on the tag set.
 * splitBwMorphs and trimEdgePlus are standalone string helpers.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.ClosedFeat;
import edu.columbia.ccls.common.almor.FeatureValues;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.utils.ResourceLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BuckwalterPOSHandler {
    /**
     * Target tag sets for convertToTagSet. BW returns the stripped input unchanged and has a null
     * conversion table; each of the other three uses one column of BWConversionMap.txt.
     */
    public static enum POSTagSet {
        PENN, CATIB, ERTS2_PER, BW;
    }

    /**
     * Clitic category given to entries of the dialect clitic maps; a '##NAME' line in the resource
     * file sets it, and it starts as ANY.
     */
    public static enum PossibleCliticType {
        PROCLITIC, ENCLITIC, PROC_OR_STEM, ENC_OR_STEM, ANY;
    }

    private final static Pattern segmentSlashPattern = Pattern
            .compile("[^\\+\\/]+\\/");

    private final static Pattern plusRunPattern = Pattern.compile("\\++");

    private final static Pattern edgePlusPattern = Pattern.compile("^\\++|\\++$");
    private final static Pattern leadingSlashPattern = Pattern.compile("^\\/+");

    private final static Pattern nounSuffixPattern = Pattern
            .compile("(NN|NNP)\\+#S");
    private final static Pattern sSuffixPattern = Pattern.compile("\\+#S");

    /**
     * Captures the first '#'-marked tag and everything after its '+', so '#A+B+C' can be rewritten
     * as 'B+C+A'.
     */
    private final static Pattern hashFeaturePattern = Pattern
            .compile("#([^\\+]+)\\+(.+)$");

    private final static Pattern hashTokenPattern = Pattern
            .compile("#([^\\+]+)\\+");
    private final static Pattern plusHashPattern = Pattern.compile("\\+#");

    /**
     * Splits one segment at its last slash: the word part is greedy, so 'a/b/C' yields word 'a/b'
     * and tag 'C'.
     */
    private final static Pattern wordTagPattern = Pattern
            .compile("^(\\S+)\\/([^\\/]+)$");

    private final static Pattern onlyPlusPattern = Pattern.compile("^\\++$");

    /**
     * A string made only of '+' is returned as is, since trimming would leave it empty; otherwise
     * leading and trailing '+' runs are removed, so '+al+' becomes 'al' and '+' stays '+'.
     */
    public static String trimEdgePlus(String tokenString) {
        if (onlyPlusPattern.matcher(tokenString).matches()) {
            return tokenString;
        }
        return edgePlusPattern.matcher(tokenString).replaceAll("");
    }

    /**
     * Reduces a word/TAG string to its tags: 'ab/X+cd/Y' loses 'ab/' and 'cd/' and gives 'X+Y'.
     * The later steps collapse '+' runs left by removals and trim edge '+'. They also drop leading
     * slashes that the first pattern cannot consume, because no word precedes them, so '/PUNC'
     * becomes 'PUNC'.
     */
    public static String stripSlashSegments(String segString) {
        segString = segmentSlashPattern.matcher(segString).replaceAll("");
        segString = plusRunPattern.matcher(segString).replaceAll("+");
        segString = edgePlusPattern.matcher(segString).replaceAll("");
        segString = leadingSlashPattern.matcher(segString).replaceAll("");
        return segString;
    }

    /**
     * Returns a two-element array holding the words at index 0 and the tags at index 1, each
     * joined by '+', so 'ab/X+cd/Y' gives {'ab+cd', 'X+Y'}. Segments without the word/TAG shape
     * are skipped, so both strings can be empty; the separator is added only once a tag exists,
     * which keeps both free of a leading '+'.
     */
    public static String[] splitBwMorphs(String morphTag) {
        String[] retVal = new String[2];
        Matcher m;
        StringBuilder segs = new StringBuilder();
        StringBuilder tags = new StringBuilder();

        morphTag = edgePlusPattern.matcher(morphTag).replaceAll("");
        String[] allSegsWithTags = morphTag.split("\\++");
        for (int i = 0; i < allSegsWithTags.length; i++) {
            if ((m = wordTagPattern.matcher(allSegsWithTags[i])).find()) {
                if (tags.length() > 0) {
                    segs.append("+");
                    tags.append("+");
                }
                segs.append(m.group(1));
                tags.append(m.group(2));
            }
        }

        retVal[0] = segs.toString();
        retVal[1] = tags.toString();

        return retVal;
    }

    /**
     * Returns the tags listed for a clitic feature and value, in file order, or null when either
     * key is absent. The list returned is the stored one, so changing it changes later lookups.
     */
    public static List<String> lookupCliticBwPos(ClosedFeat f, Byte featVal) {
        if (cliticBwPosMap.containsKey(f) && cliticBwPosMap.get(f).containsKey(featVal)) {
            return cliticBwPosMap.get(f).get(featVal);
        }
        return null;
    }

    /**
     * Maps every '+'-separated tag through the table for the requested set, and an unknown tag is
     * printed to standard output and becomes 'UNDEF*'. A trailing '*' marks a value that is
     * dropped when there are several tags and kept without its star when it is the only one.
     * 'UNDEF*' alone returns 'UNDEF'. Tags mapping to 'X*' and 'Y' give '+Y', which becomes 'Y'
     * after collapsing and trimming.
     */
    public static String convertToTagSet(String bwString,
            POSTagSet requiredTagSet) {

        String origBwString = bwString;
        bwString = stripSlashSegments(bwString);

        // BW needs only the stripping; its map entry is null, so this return must come before any
        // lookup.
        if (requiredTagSet == POSTagSet.BW) {
            return bwString;
        }

        String[] terms = bwString.split("\\++");
        String retval;
        for (int i = 0; i < terms.length; i++) {
            switch (requiredTagSet) {
            case CATIB:
                terms[i] = BuckwalterPOSHandler.posConversionMaps.get(
                        POSTagSet.CATIB).get(terms[i]);
                break;
            case ERTS2_PER:
                terms[i] = BuckwalterPOSHandler.posConversionMaps.get(
                        POSTagSet.ERTS2_PER).get(terms[i]);
                break;
            default:
                terms[i] = BuckwalterPOSHandler.posConversionMaps.get(
                        POSTagSet.PENN).get(terms[i]);
            }
            if (terms[i] == null) {
                System.out.println("Unrecognized BW POS term discovered: "
                        + bwString + " for bwString:" + origBwString
                        + " and requiredTagSet:" + requiredTagSet);
                terms[i] = "UNDEF*";
            }
            // Blanking keeps array positions; the empty strings turn into '++' runs that the join
            // step collapses.
            if (terms.length > 1 && terms[i].endsWith("*")) {
                terms[i] = "";
            }
        }

        // A single starred term returns here and skips the PENN and ERTS2_PER rewrites below.
        if (terms.length == 1 && terms[0].endsWith("*")) {
            retval = terms[0].substring(0, terms[0].length() - 1);
        } else {
            StringBuilder retvalBuilder = new StringBuilder(terms[0]);
            for (int i = 1; i < terms.length; i++) {
                retvalBuilder.append("+");
                retvalBuilder.append(terms[i]);
            }
            retval = plusRunPattern.matcher(retvalBuilder.toString()).replaceAll(
                    "+");
            // For PENN, a '#S' after NN or NNP merges into one tag: 'NN+#S' gives 'NNS' and
            // 'NNP+#S' gives 'NNPS', because the alternation backtracks from NN to NNP when a 'P'
            // follows. Any other '+#S' is then deleted, so 'VBD+#S' gives 'VBD'.
            if (requiredTagSet == POSTagSet.PENN) {
                Matcher m = nounSuffixPattern.matcher(retval);
                if (m.find()) {
                    retval = m.replaceAll("$1S");
                }
                m = sSuffixPattern.matcher(retval);
                retval = m.replaceAll("");
            } else if (requiredTagSet == POSTagSet.ERTS2_PER) {
                // The first '#'-marked tag moves to the end, so 'X+#A+B+C' becomes 'X+B+C+A'.
                retval = hashFeaturePattern.matcher(retval).replaceFirst("$2+$1");
                // A further '#' tag, if any, is cut out and appended at the end unless its text
                // already occurs in the string (a substring test). Traced: 'X+#B+C+A' loses '#B+',
                // giving 'X+C+A' and then 'X+C+A+B'.
                Matcher m = hashTokenPattern.matcher(retval);
                String hashString = null;
                if (m.find()) {
                    hashString = m.group(1);
                }
                retval = m.replaceFirst("");
                if (hashString != null && !retval.contains(hashString)) {
                    retval += "+" + hashString;
                }
                // A '#' still left after '+' is dropped, so a trailing 'X+#A', which neither
                // earlier pattern matches, becomes 'X+A'.
                retval = plusHashPattern.matcher(retval).replaceAll("+");
                retval = plusRunPattern.matcher(retval).replaceAll("+");
            }
            // Removes a '+' left at either end when the first or last term was blanked.
            retval = edgePlusPattern.matcher(retval).replaceAll("");
        }

        return retval;
    }

    /**
     * Reads lines of at least three whitespace tokens: a feature name, a value name turned into
     * its byte id, then one or more tags appended to that pair's list. Shorter lines are ignored,
     * and repeated lines keep adding, so a tag can appear twice.
     */
    private static Map<ClosedFeat, Map<Byte, List<String>>> loadCliticBwPosMap() {
        Map<ClosedFeat, Map<Byte, List<String>>> retVal = new EnumMap<>(ClosedFeat.class);
        try {
            ResourceLoader loader = ResourceLoader.getInstance();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    loader.loadResource("Clitic2BWPOSMAP.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                StringTokenizer tokenizer = new StringTokenizer(line);
                if (tokenizer.countTokens() >= 3) {
                    ClosedFeat f = ClosedFeat.fromString(tokenizer.nextToken());
                    Byte val = FeatureValues.getValueId(f, tokenizer.nextToken());
                    while (tokenizer.hasMoreTokens()) {
                        String posValue = tokenizer.nextToken(); 
                        if (!retVal.containsKey(f))
                            retVal.put(f, new HashMap<>());
                        if (!retVal.get(f).containsKey(val))
                            retVal.get(f).put(val, new ArrayList<>());
                        retVal.get(f).get(val).add(posValue);
                    }
                }
            }
            reader.close();
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }
        return retVal;
    }

    /**
     * Skips a header line; each later line holds a BW tag and its PENN, CATIB and ERTS2_PER
     * values. The split limit of 4 keeps any extra text in the ERTS2_PER value, a repeated BW tag
     * overwrites the earlier one, and 212 is only an initial capacity.
     */
    private static Map<POSTagSet, Map<String, String>> loadPosConversionMap() {
        Map<POSTagSet, Map<String, String>> retVal = new EnumMap<POSTagSet, Map<String, String>>(
                POSTagSet.class);
        retVal.put(POSTagSet.BW, null);
        retVal.put(POSTagSet.PENN, new HashMap<String, String>(212));
        retVal.put(POSTagSet.CATIB, new HashMap<String, String>(212));
        retVal.put(POSTagSet.ERTS2_PER, new HashMap<String, String>(212));

        try {
            ResourceLoader loader = ResourceLoader.getInstance();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    loader.loadResource("BWConversionMap.txt"), "UTF-8"));
            // skip the header line
            String line = reader.readLine();
            String[] elems;
            while ((line = reader.readLine()) != null) {
                elems = line.trim().split("\\s+", 4);
                retVal.get(POSTagSet.PENN).put(elems[0], elems[1]);
                retVal.get(POSTagSet.CATIB).put(elems[0], elems[2]);
                retVal.get(POSTagSet.ERTS2_PER).put(elems[0], elems[3]);
            }
            reader.close();
        } catch (IOException ex) {
            System.err.println(ex.getMessage());
            ex.printStackTrace();
        }

        return retVal;
    }

    /**
     * Reads '<dialect>.BWCliticMap.txt'. A '##NAME' line sets the type for the lines that follow,
     * and NAME must be an exact constant name; otherwise valueOf throws IllegalArgumentException,
     * which the IOException handler does not catch. Other lines are kept only if they contain '/',
     * keyed by the whole untrimmed line, and entries before any header get ANY.
     */
    private static Map<String, PossibleCliticType> loadCliticTypes(
            LanguageOrDialect dial) {
        Map<String, PossibleCliticType> retVal = new HashMap<>();
        BufferedReader reader;
        PossibleCliticType defaultPossibleCliticType = PossibleCliticType.ANY;

        String line;
        try {
            ResourceLoader loader = ResourceLoader.getInstance();
            reader = new BufferedReader(
                    new InputStreamReader(loader.loadResource(dial.toString()
                            + ".BWCliticMap.txt"), "UTF-8"));

            while ((line = reader.readLine()) != null) {
                if (line.startsWith("##")) {
                    defaultPossibleCliticType = PossibleCliticType
                            .valueOf(line.substring(2));
                } else {
                    if (line.contains("/"))
                        retVal.put(line, defaultPossibleCliticType);
                }
            }
            reader.close();
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            ioe.printStackTrace();
        }
        return retVal;
    }

    /**
     * Maps the first whitespace field of each line to its third; the second is ignored, and the
     * limit of 3 leaves the rest of the line, spaces included, in the value. Each line needs three
     * fields, since elems[2] is read without a check.
     */
    private static Map<String, String> loadErtsPerTagMap() {
        Map<String, String> retval = new HashMap<>();
        BufferedReader reader;
        String line;
        String[] elems;

        try {
            ResourceLoader loader = ResourceLoader.getInstance();
            reader = new BufferedReader(new InputStreamReader(
                    loader.loadResource("ERTSPER_V1_TagFile.txt"), "UTF-8"));
            while ((line = reader.readLine()) != null) {
                elems = line.split("\\s+", 3);
                retval.put(elems[0], elems[2]);
            }
            reader.close();
        } catch (IOException ioe) {
            System.err.println(ioe.getMessage());
            ioe.printStackTrace();
        }
        return retval;
    }

    private final static Map<ClosedFeat, Map<Byte, List<String>>> cliticBwPosMap;
    private final static Map<POSTagSet, Map<String, String>> posConversionMaps;

    public final static Map<String, PossibleCliticType> msaCliticTypes;

    public final static Map<String, PossibleCliticType> egyCliticTypes;

    public final static Map<String, String> ertsPerTagMap;

    static {
        // Each loader reads only its own file and uses no other static map, so their order here
        // does not affect the results.
        cliticBwPosMap = loadCliticBwPosMap();
        posConversionMaps = loadPosConversionMap();
        msaCliticTypes = loadCliticTypes(LanguageOrDialect.MSA);
        egyCliticTypes = loadCliticTypes(LanguageOrDialect.EGY);
        ertsPerTagMap = loadErtsPerTagMap();
    }
}
