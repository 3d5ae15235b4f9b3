/*
 * Reads an affix dictionary from a character stream with a one-token-lookahead recursive-descent
 * parser and fills the collections that the getters return. The parse() method goes through the
 * sections in a fixed order: feature values, tag sets, all values, stem groups, prefix, suffix and
 * stem entries, and then the three link tables. Prefix, suffix and stem strings are interned into
 * per-type integer ids through internId, so entries and links share one numbering. Tokens come
 * from a MorphTokenManager and are held in a linked list that expect and fetchKind advance. Every
 * decision point records the token count, so that generateParseException can report which token
 * kinds were acceptable where parsing stopped.
 */
package edu.columbia.ccls.common.almor;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Used by constructing it over an InputStream and calling parse(); the getters return only what
 * parse has filled in, and their collections are empty before that.
 */
public final class AffixDictionaryParser
        implements TokenConstants
{
    /* Data structures to be returned. */

    private Map<ClosedFeat, List<Byte>> featureBytes = new HashMap<>(24);
    /**
     * Maps a POS value id to the feature set of the tag-set line that carried that POS; a later
     * set with the same POS id replaces the earlier one.
     */
    private Map<Byte, FeatureSet> posEntries = new HashMap<>(50);
    /**
     * Every name from the all-values section, in file order, including names that ClosedFeat does
     * not know.
     */
    private List<String> allValues = new ArrayList<>(16);
    /**
     * Only the names from the all-values section that ClosedFeat.isKnown rejects, in file order.
     */
    private List<String> openValues = new ArrayList<>(8);
    /**
     * Maps a stem group name to the STEM ids of its members, interned through stemIds so they
     * match the ids used by stem entries and links.
     */
    private Map<String, Set<Integer>> stemGroups = new HashMap<>(4);

    /**
     * Entries in file order, one per dictionary line, each holding its interned id and its parsed
     * feature set.
     */
    private List<LexEntry> prefixEntries = new ArrayList<>(1300);
    private List<LexEntry> suffixEntries = new ArrayList<>(1000);
    private List<LexEntry> stemEntries = new ArrayList<>(80000);

    /**
     * Link tables whose values are LinkedHashSets, so each linked id is stored once and in the
     * order it was first read; the key is whichever id the matching parse section uses as the key.
     */
    private Map<Integer, Set<Integer>> prefixSuffixLinks = new HashMap<>(500);
    private Map<Integer, Set<Integer>> prefixStemLinks = new HashMap<>(500);
    private Map<Integer, Set<Integer>> suffixStemLinks = new HashMap<>(500);

    /**
     * Two-way string/id maps: a string always gets the same id, and the inverse view turns an id
     * back into its string.
     */
    private BiMap<String, Integer> prefixIds = HashBiMap.create(100);
    private BiMap<String, Integer> stemIds = HashBiMap.create(250);
    private BiMap<String, Integer> suffixIds = HashBiMap.create(200);

    /* For generating unique ids. */

    private int nextPrefixId = 1;
    /**
     * Counters start at 1 because parse reserves id 0 in each map for a seeded placeholder string.
     */
    private int nextStemId = 1;
    private int nextSuffixId = 1;

    // Getters for the id maps
    public final BiMap<String, Integer> getPrefixIds() { return prefixIds; }
    /**
     * These getters return the parser's own BiMaps rather than copies, so any change a caller
     * makes also changes the parser's state.
     */
    public final BiMap<String, Integer> getStemIds() { return stemIds; }
    public final BiMap<String, Integer> getSuffixIds() { return suffixIds; }

    /**
     * Returns the id already assigned to value in the map for type, or assigns the next counter
     * value and advances that counter. For example, after parse seeds 0, the first new prefix "a"
     * gets 1, a new "b" gets 2, and "a" again returns 1. The prefix, stem and suffix id spaces are
     * separate, so the same string can have a different id in each.
     */
    private Integer internId(EntryType type, String value)
    {
        Integer r;

        switch (type)
        {
            case PREFIX:
                if (!prefixIds.containsKey(value))
                {
                    r = nextPrefixId;
                    prefixIds.put(value, r);
                    ++nextPrefixId;
                }
                else
                    r = prefixIds.get(value);
                break;

            case STEM:
                if (!stemIds.containsKey(value))
                {
                    r = nextStemId;
                    stemIds.put(value, r);
                    ++nextStemId;
                }
                else
                    r = stemIds.get(value);
                break;

            case SUFFIX:
                if (!suffixIds.containsKey(value))
                {
                    r = nextSuffixId;
                    suffixIds.put(value, r);
                    ++nextSuffixId;
                }
                else
                    r = suffixIds.get(value);
                break;

            default:
                // Any other EntryType gets -1 and changes no map.
                r = -1;
        }

        return r;
    }

    /* Methods to expose the data structures. */
    public final Map<ClosedFeat, List<Byte>> getFeatureBytes()
    {
        // Like every getter below, this returns the live field itself, so its contents depend on
        // parse having run.
        return featureBytes;
    }

    public final Map<Byte, FeatureSet> getPosEntries()
    {
        return posEntries;
    }

    public final List<String> getAllValues()
    {
        return allValues;
    }

    public final Map<String, Set<Integer>> getStemGroups()
    {
        return stemGroups;
    }

    public final List<LexEntry> getPrefixEntries()
    {
        return prefixEntries;
    }

    public final List<LexEntry> getSuffixEntries()
    {
        return suffixEntries;
    }

    public final List<LexEntry> getStemEntries()
    {
        return stemEntries;
    }

    public final Map<Integer, Set<Integer>> getPrefixSuffixLinks()
    {
        return prefixSuffixLinks;
    }

    public final Map<Integer, Set<Integer>> getPrefixStemLinks()
    {
        return prefixStemLinks;
    }

    public final Map<Integer, Set<Integer>> getSuffixStemLinks()
    {
        return suffixStemLinks;
    }

    /**
     * Parses the whole stream in one pass and throws ParseException as soon as a token does not
     * fit. The section header kinds 5 through 14 must appear in ascending order, and kind 0 must
     * close the input. Collections are filled as each section is read, so after a failure they
     * hold whatever was parsed before it.
     */
    public final void parse() throws ParseException
    {
        // forcePut reserves id 0 in each map before anything is interned, replacing any existing
        // mapping for that id, so counter-assigned ids (from 1) never collide with it.
        this.prefixIds.forcePut("Pref-0", 0);
        this.suffixIds.forcePut("Suff-0", 0);
        this.stemIds.forcePut("N0", 0);

        expect(5);

        // Features
        features:
        while (true)
        {
            // Each loop looks at the next token's kind without consuming it; the cached
            // lookaheadKind is reused until expect clears it to -1, at which point fetchKind reads
            // ahead again.
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 15:
                    expect(15);
                    String featureName;
                    ClosedFeat feat;

                    // The feature name comes from the identifier after the kind-15 token. An
                    // unknown name gives a null feat, and its values are then parsed but
                    // discarded.
                    feat = ClosedFeat.fromString((featureName = readIdentifier()));

                    List<Byte> list = new ArrayList<>(16);

                    featureValues:
                    while (true)
                    {
                        // Values are repeated pairs of a feature token (kinds 19 to 40) and a
                        // value read as an identifier (kind 41) or an alternative value (kind 42);
                        // any other kind ends this feature's list.
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            // Kinds 19 to 40 are the feature tokens
                            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                            case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                            case 35: case 36: case 37: case 38: case 39: case 40:
                                String  value;
                                Byte    valueId;

                                // Consume the feature token just seen
                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                                    case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                                    case 35: case 36: case 37: case 38: case 39: case 40:
                                        // The feature token itself is consumed and thrown away
                                        // here; the feature is the one named after the kind-15
                                        // token.
                                        expect(lookaheadKind);
                                        break;

                                    default:
                                        // Stores the token position of this decision so that the
                                        // error report can list the kinds that were acceptable at
                                        // this point.
                                        choicePoints[2] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 41:
                                        value = readIdentifier();
                                        break;

                                    case 42:
                                        value = readAltValue();
                                        break;

                                    default:
                                        choicePoints[3] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                if (feat != null)
                                {
                                    // Rewrites the value "punct" to "punc" under the "source"
                                    // feature before the lookup, so either spelling maps to the
                                    // same value id.
                                    if (featureName.equals("source") && value.equals("punct"))
                                        value = "punc";
                                    // A value that FeatureValues does not know for this feature is
                                    // skipped, so the list holds only known value ids, in file
                                    // order.
                                    if ((valueId = FeatureValues.getValueId(feat, value)) != null)
                                        list.add(valueId);
                                }
                                break;

                            default:
                                // Storing the list when the feature ends means a repeated feature
                                // name replaces its earlier list instead of adding to it.
                                choicePoints[1] = tokenCount;
                                if (feat != null)
                                    featureBytes.put(feat, list);
                                break featureValues;
                        }
                    }
                    break;

                default:
                    // Any kind other than 15 ends the feature section, and the next step requires
                    // the kind-6 header.
                    choicePoints[0] = tokenCount;
                    break features;
            }
        }

        // Tag sets
        expect(6);

        // Each tag set starts with a kind-16 token followed by feature/value pairs; its feature
        // name comes from the feature token's own image.
        sets:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 16:
                    expect(16);
                    FeatureSet fs = new FeatureSet();

                    fsTokens:
                    while (true)
                    {
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                            case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                            case 35: case 36: case 37: case 38: case 39: case 40:
                                String fValue;
                                Token fToken;
                                String featureName;

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                                    case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                                    case 35: case 36: case 37: case 38: case 39: case 40:
                                        fToken = expect(lookaheadKind);
                                        break;

                                    default:
                                        choicePoints[6] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 41:
                                        fValue = readIdentifier();
                                        break;

                                    case 42:
                                        fValue = readAltValue();
                                        break;

                                    default:
                                        choicePoints[7] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                // Drops the final character of the feature token's image, so an
                                // image of n characters gives a name of its first n-1 characters.
                                featureName = fToken.image.substring(0, fToken.image.length() - 1);
                                // An aspect value of "*" is stored as "na"; the prefix, suffix and
                                // stem sections apply the same rewrite.
                                if (featureName.equals("asp") && fValue.equals("*"))
                                    fValue = "na";
                                // A "*" POS is left out of the set, and only in this section, so
                                // the set has no POS id and is not stored in posEntries when it
                                // ends.
                                if (featureName.equals("pos") && fValue.equals("*"))
                                    break;
                                fs.putFeature(featureName, fValue);
                                break;

                            default:
                                choicePoints[5] = tokenCount;
                                Byte pos;

                                // Sets are indexed by their POS value id; a set whose POS is
                                // missing or unknown to FeatureSet yields null and is dropped.
                                if ((pos = fs.getClosedValueId(ClosedFeat.POS)) != null)
                                    posEntries.put(pos, fs);
                                break fsTokens;
                        }
                    }
                    break;

                default:
                    choicePoints[4] = tokenCount;
                    break sets;
            }
        }

        // All values
        expect(7);
        // The all-values section needs two header tokens, kind 7 and then kind 17, before its
        // identifiers.
        expect(17);

        allValues:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String name;

                    name = readIdentifier();
                    // Every name goes into allValues; only names that ClosedFeat does not
                    // recognise are also added to openValues.
                    if (!ClosedFeat.isKnown(name))
                        openValues.add(name);
                    allValues.add(name);
                    break;
                default:
                    choicePoints[8] = tokenCount;
                    break allValues;
            }
        }

        // Stem Groups
        expect(8);

        stemSet:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 18:
                    String name;
                    Set<Integer> stems = new HashSet<>(6);

                    // A group is a kind-18 token, a group name, and then zero or more stem
                    // identifiers; a group with no members is stored with an empty set.
                    expect(18);
                    name = readIdentifier();

                    stems:
                    while (true)
                    {
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            case 41:
                                String stemId;

                                stemId = readIdentifier();
                                // Members are interned as STEM ids, so a stem first seen here
                                // keeps the same id when it later appears in the stems or link
                                // sections.
                                stems.add(internId(EntryType.STEM, stemId));
                                break;

                            default:
                                choicePoints[10] = tokenCount;
                                // The set is stored when the group ends, so a repeated group name
                                // replaces the earlier group.
                                stemGroups.put(name, stems);
                                break stems;
                        }
                    }
                    break;

                default:
                    choicePoints[9] = tokenCount;
                    break stemSet;
            }
        }

        // Prefixes
        expect(9);

        prefixes:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String id, pref;
                    Integer prefixId;

                    // A prefix line holds two plain identifiers: the first becomes the entry's
                    // text, and the second is interned as the prefix id shared with the link
                    // sections.
                    id = readIdentifier();
                    pref = readIdentifier();

                    FeatureSet fs = new FeatureSet();
                    prefixId = internId(EntryType.PREFIX, pref);

                    prefixTokens:
                    while (true)
                    {
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                            case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                            case 35: case 36: case 37: case 38: case 39: case 40:
                                String fValue;
                                Token fToken;
                                String featureName;

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                                    case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                                    case 35: case 36: case 37: case 38: case 39: case 40:
                                        fToken = expect(lookaheadKind);
                                        break;

                                    default:
                                        choicePoints[13] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 41:
                                        // Unlike tag sets, entry feature values may be qualified
                                        // names, which are joined by readQualifiedName.
                                        fValue = readQualifiedName();
                                        break;

                                    case 42:
                                        fValue = readAltValue();
                                        break;

                                    default:
                                        choicePoints[14] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                featureName = fToken.image.substring(0, fToken.image.length() - 1);
                                if (featureName.equals("asp") && fValue.equals("*"))
                                    fValue = "na";
                                fs.putFeature(featureName, fValue);
                                break;

                            default:
                                choicePoints[12] = tokenCount;
                                // Map "@@@" to the empty string
                                if (id.equals("@@@"))
                                    id = "";
                                // The entry keeps the rewritten text, so "@@@" entries hold an
                                // empty string.
                                prefixEntries.add(new LexEntry(EntryType.PREFIX, id, prefixId, fs));
                                break prefixTokens;
                        }
                    }
                    break;

                default:
                    choicePoints[11] = tokenCount;
                    break prefixes;
            }
        }

        // Suffixes
        expect(10);

        suffixes:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String  id, sufx;
                    Integer suffixId;

                    id = readIdentifier();
                    // The suffix key is read as a qualified name, so its parts are joined with ":"
                    // before interning; the prefix section reads a single identifier instead.
                    sufx = readQualifiedName();

                    FeatureSet fs = new FeatureSet();
                    suffixId = internId(EntryType.SUFFIX, sufx);

                    suffixTokens:
                    while (true)
                    {
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                            case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                            case 35: case 36: case 37: case 38: case 39: case 40:
                                String fValue;
                                Token fToken;
                                String featureName;

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                                    case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                                    case 35: case 36: case 37: case 38: case 39: case 40:
                                        fToken = expect(lookaheadKind);
                                        break;

                                    default:
                                        choicePoints[17] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 41:
                                        fValue = readQualifiedName();
                                        break;

                                    case 42:
                                        fValue = readAltValue();
                                        break;

                                    default:
                                        choicePoints[18] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                featureName = fToken.image.substring(0, fToken.image.length() - 1);
                                if (featureName.equals("asp") && fValue.equals("*"))
                                    fValue = "na";
                                fs.putFeature(featureName, fValue);
                                break;

                            default:
                                choicePoints[16] = tokenCount;
                                // Map "@@@" -> "" for empty suffixes
                                if (id.equals("@@@"))
                                	id = "";

                                // Suffix entries follow the same pattern as prefixes: "@@@" text
                                // becomes empty, and the feature set is complete before the entry
                                // is created.
                                suffixEntries.add(new LexEntry(EntryType.SUFFIX, id, suffixId, fs));
                                break suffixTokens;
                        }
                    }
                    break;

                default:
                    choicePoints[15] = tokenCount;
                    break suffixes;
            }
        }

        // Stems
        expect(11);

        stems:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String id, sfx;
                    Integer stemId;

                    id = readIdentifier();
                    // The second field, held in sfx, is interned as a STEM id, not a suffix id; it
                    // is the key that stem groups and link lines refer to.
                    sfx = readQualifiedName();

                    FeatureSet fs = new FeatureSet();
                    stemId = internId(EntryType.STEM, sfx);

                    stemTokens:
                    while (true)
                    {
                        switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                        {
                            case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                            case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                            case 35: case 36: case 37: case 38: case 39: case 40:
                                String fValue;
                                Token fToken;
                                String featureName;

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26:
                                    case 27: case 28: case 29: case 30: case 31: case 32: case 33: case 34:
                                    case 35: case 36: case 37: case 38: case 39: case 40:
                                        fToken = expect(lookaheadKind);
                                        break;

                                    default:
                                        choicePoints[21] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
                                {
                                    case 41:
                                        fValue = readQualifiedName();
                                        break;

                                    case 42:
                                        fValue = readAltValue();
                                        break;

                                    default:
                                        choicePoints[22] = tokenCount;
                                        expect(-1);
                                        throw new ParseException();
                                }

                                featureName = fToken.image.substring(0, fToken.image.length() - 1);
                                if (featureName.equals("asp") && fValue.equals("*"))
                                    fValue = "na";
                                fs.putFeature(featureName, fValue);
                                break;

                            default:
                                choicePoints[20] = tokenCount;
                                // Map "@@@" -> "" for empty stems
                                if (id.equals("@@@"))
                                	id = "";

                                // Stem entries are appended in file order, so an entry's list
                                // index is unrelated to its interned stem id.
                                stemEntries.add(new LexEntry(EntryType.STEM, id, stemId, fs));
                                break stemTokens;
                        }
                    }
                    break;

                default:
                    choicePoints[19] = tokenCount;
                    break stems;
            }
        }

        // Prefix-Stem links
        expect(12);

        prefixStemLinks:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String prefix, stem;
                    Integer prefixId, stemId;

                    prefix = readIdentifier();
                    // Each line is a prefix identifier followed by a stem read as a qualified
                    // name; either one is given a new id if it was not seen before.
                    stem = readQualifiedName();

                    prefixId = internId(EntryType.PREFIX, prefix);
                    stemId = internId(EntryType.STEM, stem);
                    Set<Integer> linkedPrefixes;

                    // This table is keyed by stem id and holds the set of linked prefix ids;
                    // duplicate lines add nothing new to that set.
                    linkedPrefixes = this.prefixStemLinks.get(stemId);
                    if (linkedPrefixes == null)
                    {
                        linkedPrefixes = new LinkedHashSet<>();
                        linkedPrefixes.add(prefixId);
                        this.prefixStemLinks.put(stemId, linkedPrefixes);
                    }
                    else
                        linkedPrefixes.add(prefixId);

                    break;

                default:
                    choicePoints[23] = tokenCount;
                    break prefixStemLinks;
            }
        }

        // Suffix-Stem links
        expect(13);

        suffixStemLinks:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String stem, suffix;
                    Integer suffixId, stemId;

                    // In this section the stem comes first, as a single identifier, and the suffix
                    // second, as a qualified name.
                    stem = readIdentifier();
                    suffix = readQualifiedName();

                    suffixId = internId(EntryType.SUFFIX, suffix);
                    stemId = internId(EntryType.STEM, stem);
                    Set<Integer> linkedSuffixes;

                    // Keyed by stem id, holding the suffix ids linked to that stem in first-seen
                    // order.
                    linkedSuffixes = this.suffixStemLinks.get(stemId);
                    if (linkedSuffixes == null)
                    {
                        linkedSuffixes = new LinkedHashSet<>();
                        linkedSuffixes.add(suffixId);
                        this.suffixStemLinks.put(stemId, linkedSuffixes);
                    }
                    else
                        linkedSuffixes.add(suffixId);

                    break;

                default:
                    choicePoints[24] = tokenCount;
                    break suffixStemLinks;
            }
        }

        // Prefix-Suffix links
        expect(14);

        prefixSuffixLinks:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 41:
                    String prefix, suffix;
                    Integer prefixId, suffixId;

                    prefix = readIdentifier();
                    suffix = readQualifiedName();

                    prefixId = internId(EntryType.PREFIX, prefix);
                    suffixId = internId(EntryType.SUFFIX, suffix);

                    Set<Integer> linkedSuffixes;

                    // Keyed by prefix id, holding the linked suffix ids; a prefix with no link
                    // lines has no key at all, not an empty set.
                    linkedSuffixes = this.prefixSuffixLinks.get(prefixId);
                    if (linkedSuffixes == null)
                    {
                        linkedSuffixes = new LinkedHashSet<>();
                        linkedSuffixes.add(suffixId);
                      	this.prefixSuffixLinks.put(prefixId, linkedSuffixes);
                    }
                    else
                        linkedSuffixes.add(suffixId);
                    break;

                default:
                    choicePoints[25] = tokenCount;
                    break prefixSuffixLinks;
            }
        }

        // Parsing succeeds only if kind 0 follows the last link line; anything else makes expect
        // throw.
        expect(0);
    }

    /**
     * Consumes one kind-41 token and returns its text; expect throws if the next token is any
     * other kind.
     */
    private String readIdentifier() throws ParseException
    {
        Token id;

        id = expect(41);

        return id.image;
    }

    /**
     * Reads a kind-41 token followed by any number of kind-43 plus kind-41 pairs, joining the
     * kind-41 texts with ":" whatever the kind-43 token's own text is. For example, the tokens a,
     * sep, b, sep, c give "a:b:c".
     */
    private String readQualifiedName() throws ParseException
    {
        String part = new String();

        part += expect(41).image;

        qualified:
        while (true)
        {
            switch ((lookaheadKind == -1) ? fetchKind() : lookaheadKind)
            {
                case 43:
                    expect(43);
                    // The separator token is consumed but not copied; ":" is inserted in its
                    // place.
                    part += ":" + expect(41).image;
                    break;

                default:
                    choicePoints[26] = tokenCount;
                    break qualified;
            }
        }

        return part;
    }

    /**
     * Consumes one kind-42 token and returns its text unchanged.
     */
    private String readAltValue() throws ParseException
    {
        Token fValue;

        fValue = expect(42);

        return fValue.image;
    }

    /**
     * One slot per decision point, holding the token count at the moment that decision was last
     * taken; the constructor sets every slot to -1.
     */
    private final int[] choicePoints = new int[27];

    /**
     * Indexed by decision point. In generateParseException, bit j of the low word marks kind j and
     * bit j of the high word marks kind 32+j as acceptable at that point.
     */
    private static int[] expectedMasksLow = {
        0x8000, 0xfff80000, 0xfff80000, 0x0, 0x10000, 0xfff80000, 0xfff80000, 0x0, 0x0, 0x40000, 0x0, 0x0, 0xfff80000, 0xfff80000,
            0x0, 0x0, 0xfff80000, 0xfff80000, 0x0, 0x0, 0xfff80000, 0xfff80000, 0x0, 0x0, 0x0,
            0x0, 0x0,
    };

    private static int[] expectedMasksHigh = {
        0x0, 0x1ff, 0x1ff, 0x600, 0x0, 0x1ff, 0x1ff, 0x600, 0x200, 0x0, 0x200, 0x200, 0x1ff, 0x1ff, 0x600, 0x200, 0x1ff, 0x1ff,
            0x600, 0x200, 0x1ff, 0x1ff, 0x600, 0x200, 0x200, 0x200, 0x800,
    };

    /** Constructor with InputStream. */
    public AffixDictionaryParser(InputStream is)
    {
        // Delegates with a null encoding, which the private constructor never reads, since it
        // passes null to CharStream itself.
        this(is, null);
    }

    private AffixDictionaryParser(InputStream is, String encoding)
    {
        try
        {
            charStream = new CharStream(is, null, 1, 1);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e);
        }

        tokenSource = new MorphTokenManager(charStream);
        currentToken = new Token();
        lookaheadKind = -1;
        tokenCount = 0;

        // Resetting to -1 keeps these slots from matching the token count, which starts at 0,
        // until their decision is actually reached.
        for (int i = 0; i < 27; i++)
            choicePoints[i] = -1;
    }

    /**
     * Moves to the next token, reading one from the token manager only if fetchKind has not
     * already linked it, and clears the lookahead cache. On a match it counts the token and
     * returns it. On a mismatch it moves currentToken back, so the error is reported at the token
     * before the one that failed, records expectedKind and throws.
     */
    private Token expect(int expectedKind) throws ParseException
    {
        Token current;

        current = currentToken;
        if (currentToken.next != null)
            currentToken = currentToken.next;
        else
            currentToken = currentToken.next = tokenSource.getNextToken();
        lookaheadKind = -1;
        if (currentToken.kind == expectedKind)
        {
            ++tokenCount;
            return currentToken;
        }
        // The token that failed stays linked as currentToken.next, so it is not read twice from
        // the token manager.
        currentToken = current;
        this.expectedKind = expectedKind;
        throw generateParseException();
    }

    /**
     * Peeks one token ahead without consuming it: it reads and links a new token only when none is
     * buffered, then caches and returns that token's kind.
     */
    private int fetchKind()
    {
        peekToken = currentToken.next;
        if (peekToken == null)
        {
            currentToken.next = tokenSource.getNextToken();
            return (lookaheadKind = currentToken.next.kind);
        }
        return (lookaheadKind = peekToken.kind);
    }

    /**
     * Working storage for error reports; expectedKind holds the single kind expect was asked for
     * when it failed, and -1 means none.
     */
    private List<int[]> expectedSequences = new ArrayList<>();
    private int[] expectedCurrentSequence;
    private int expectedKind = -1;

    /**
     * Builds the set of acceptable kinds: the one expect wanted, plus the masks of every decision
     * point recorded at the current token count. For example, if the feature loop exits at token
     * count 10 and the kind-6 header then fails at that same count, the report lists kind 6
     * together with the kinds in mask 0.
     */
    private ParseException generateParseException()
    {
        this.expectedSequences.clear();

        boolean[] expected = new boolean[44];
        if (this.expectedKind >= 0)
        {
            expected[expectedKind] = true;
            this.expectedKind = -1;
        }

        // A decision point whose recorded count is older than the current count was taken before
        // the latest token was consumed, so it adds nothing to the report.
        for (int i = 0; i < 27; ++i)
        {
            if (this.choicePoints[i] == tokenCount)
            {
                for (int j = 0; j < 32; ++j)
                {
                    // The loop covers only 32 bits per word, which is enough for the 44 kinds: the
                    // low word gives kinds 0 to 31, and the high word's bits 0 to 11 give kinds 32
                    // to 43.
                    if ((AffixDictionaryParser.expectedMasksLow[i] & (1 << j)) != 0)
                        expected[j] = true;
                    if ((AffixDictionaryParser.expectedMasksHigh[i] & (1 << j)) != 0)
                        expected[32+j] = true;
                }
            }
        }

        // Each acceptable kind becomes a one-element sequence, in ascending kind order.
        for (int i = 0; i < 44; ++i)
        {
            if (expected[i])
            {
                expectedCurrentSequence = new int[1];
                expectedCurrentSequence[0] = i;
                expectedSequences.add(expectedCurrentSequence);
            }
        }

        int[][] r = new int[expectedSequences.size()][];
        for (int i = 0; i< expectedSequences.size(); ++i)
            r[i] = expectedSequences.get(i);

        // The exception receives the token before the failure point, the expected sequences and
        // the tokenImage table that TokenConstants provides, which it can use to name the kinds.
        return new ParseException(this.currentToken, r, AffixDictionaryParser.tokenImage);
    }

    /**
     * Token-stream state shared by expect and fetchKind: currentToken is the last consumed token,
     * lookaheadKind caches the kind of the token after it (or -1), and tokenCount counts
     * successful expect calls.
     */
    private CharStream charStream;
    private Token currentToken, peekToken;
    private int lookaheadKind;
    private MorphTokenManager tokenSource;
    private int tokenCount;
}
