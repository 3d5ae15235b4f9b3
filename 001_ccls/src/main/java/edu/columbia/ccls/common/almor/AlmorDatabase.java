/*
 * Loads one dialect's text database through Settings, DatabaseTextReader and
 * AffixDictionaryParser, then builds lookup indexes over its prefix, suffix and stem entries by
 * surface form, by category index and, for stems, by lemma. All indexing happens once in the
 * constructor, and the other methods only read it, picking the prefix, suffix or stem index by
 * EntryType. Three CompatibilityTable objects record which categories may combine: stem with
 * prefix, stem with suffix, and prefix with suffix. A null argument goes through fail, which logs
 * and throws IllegalArgumentException, so code after those checks can assume its arguments are
 * set.
 */
package edu.columbia.ccls.common.almor;

import com.google.common.collect.BiMap;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import edu.columbia.ccls.utils.Settings;

import org.apache.log4j.Logger;

/**
 * 
 * @description A text database representing the ALMOR model for a single
 *              LanguageOrDialect enum. Contains lists of LexEntries representing the
 *              individual prefixes, suffixes and stems and tables of stem-prefix,
 *              stem-suffix and prefix-suffix compatibilities.
 * 
 */
public class AlmorDatabase {
	private static Logger logger = Logger.getLogger(AlmorDatabase.class
			.getSimpleName());

	/**
	 * Byte codes for each closed feature; in this class only toString reads it, for its count.
	 */
	private Map<ClosedFeat, List<Byte>> featureValues;
	/**
	 * Default feature sets keyed by byte code; getFeatureSet returns null for a byte with no
	 * entry.
	 */
	private Map<Byte, FeatureSet> defaultFeatureSets;
	private List<String> order;
	/**
	 * Maps each backoff key to the set of stem category indexes it covers; the constructor uses it
	 * to file NOAN stems into noAnalysisStemsByFeature.
	 */
	private Map<String, Set<Integer>> stemBackoffs;

	private List<LexEntry> prefixes;
	private List<LexEntry> suffixes;
	private List<LexEntry> stems;

	/**
	 * Keyed by each stem's lex feature, so all stems sharing one lemma share a list.
	 */
	private Map<String, List<LexEntry>> stemsByLemma;

	/**
	 * Category maps are keyed by LexEntry.getIndex(), the same integers the compatibility tables
	 * hold.
	 */
	private Map<Integer, List<LexEntry>> stemsByCategory;
	private Map<Integer, List<LexEntry>> prefixesByCategory;
	private Map<Integer, List<LexEntry>> suffixesByCategory;

	/**
	 * Form maps keep every entry with a given surface form in load order, so duplicates of one
	 * form share a list.
	 */
	private Map<String, List<LexEntry>> stemsByForm;
	private Map<String, List<LexEntry>> prefixesByForm;
	private Map<String, List<LexEntry>> suffixesByForm;

	/**
	 * Stems whose form is NOAN; they are also indexed in the form, lemma and category maps like
	 * any other stem.
	 */
	private List<LexEntry> noAnalysisStems;
	private Map<String, List<LexEntry>> noAnalysisStemsByFeature;

	/**
	 * Lengths in characters of the longest prefix and suffix forms; each stays 0 when its list is
	 * empty.
	 */
	private int longestPrefixLength;
	private int longestSuffixLength;

	/**
	 * Each table is keyed by the category of its first-named type: prefix for TableAC, stem for
	 * TableBA and TableBC.
	 */
	private CompatibilityTable prefixSuffixCompatibility; // TableAC
	private CompatibilityTable stemPrefixCompatibility; // TableBA
	private CompatibilityTable stemSuffixCompatibility; // TableBC

	/**
	 * Stem id strings mapped to their indexes; getEntryString uses the inverse view, which the
	 * BiMap keeps one-to-one.
	 */
	private BiMap<String, Integer> stringIds;

	/**
	 * Loads and indexes the whole text database for one dialect. Read and parse failures are
	 * logged and then rethrown as IllegalStateException.
	 */
	protected AlmorDatabase(LanguageOrDialect dialect) {
		final Settings set = Settings.getInstance();
		final String dbPath = set.getProperty("almor.properties",
				"ALMOR.text." + dialect.toString() + ".database.name");

		// A resolved path that contains the text null is treated as an unknown dialect and
		// rejected before any file is opened.
		if (dbPath.contains("null")) {
			throw new IllegalArgumentException(
					"Unknown language or dialect: " + dialect.toString());
		} else {
			logger.debug("loading database from " + dbPath);
		}

		final DatabaseTextReader reader = new DatabaseTextReader(dbPath,
				Charset.forName("UTF-8"));

		String repr = null;

		try {
			repr = reader.readText();
		} catch (IOException ioe) {
			logger.fatal("Unable to read text file at path: " + dbPath + ". ",
					ioe);
			throw new IllegalStateException("Unable to read text file at path: "
					+ dbPath, ioe);
		}

		// The parser reads the text from memory, so parsing starts only after the whole file has
		// been read and reshaped by DatabaseTextReader.
		final ByteArrayInputStream strReader = new ByteArrayInputStream(
				repr.getBytes());
		final AffixDictionaryParser parser = new AffixDictionaryParser(
				strReader);

		try {
			parser.parse();
		} catch (ParseException pe) {
			logger.fatal("Unable to parse text database. ", pe);
			throw new IllegalStateException("Unable to parse text database at path: "
					+ dbPath, pe);
		}

		// Everything from here on copies parser results, so it relies on parse() having succeeded
		// above.
		featureValues = parser.getFeatureBytes();
		defaultFeatureSets = parser.getPosEntries();
		order = parser.getAllValues();
		stemBackoffs = parser.getStemGroups();

		prefixes = parser.getPrefixEntries();
		suffixes = parser.getSuffixEntries();
		stems = parser.getStemEntries();

		prefixSuffixCompatibility = new CompatibilityTable(
				parser.getPrefixSuffixLinks());
		stemPrefixCompatibility = new CompatibilityTable(
				parser.getPrefixStemLinks());
		stemSuffixCompatibility = new CompatibilityTable(
				parser.getSuffixStemLinks());
		parser.getPrefixIds();

		stringIds = parser.getStemIds();
		parser.getSuffixIds();

		// The index maps start empty and are filled in three passes: stems, then prefixes, then
		// suffixes.
		noAnalysisStems = new ArrayList<>(32);
		noAnalysisStemsByFeature = new HashMap<>();

		stemsByLemma = new HashMap<>();
		stemsByCategory = new HashMap<>();
		prefixesByCategory = new HashMap<>();
		suffixesByCategory = new HashMap<>();

		stemsByForm = new HashMap<>();
		prefixesByForm = new HashMap<>();
		suffixesByForm = new HashMap<>();

		// store items in maps for easy access later
		for (final LexEntry raw : stems) {
			final LexEntry entry = raw;

			final String lex = entry.getFeature("lex");
			final String form = entry.getForm();

			// -- get all noan stems --
			if (form.equals("NOAN")) {
				noAnalysisStems.add(entry);

				final Integer index = entry.getIndex();

				// A NOAN stem joins the list of each backoff key whose index set holds its
				// category, but the PROP key also needs the bw feature to contain NOUN_PROP.
				// Example: a stem with index 5 and keys ALL:{5,7}, PROP:{5} always goes under ALL,
				// and under PROP only if bw contains NOUN_PROP.
				for (final String key : stemBackoffs.keySet()) {
					if (stemBackoffs.get(key).contains(index)
							&& (!key.equals("PROP") || entry.getFeature("bw")
									.contains("NOUN_PROP"))) {
						List<LexEntry> backoffSet = noAnalysisStemsByFeature
								.get(key);

						// The first entry for a key creates its list and later ones append, so
						// each list keeps the order of the stem list; the same pattern builds
						// every map below.
						if (backoffSet == null) {
							backoffSet = new ArrayList<>();
							backoffSet.add(entry);

							noAnalysisStemsByFeature.put(key, backoffSet);
						} else {
							backoffSet.add(entry);
						}
					}
				}
			}

			// -- get stems by form --
			List<LexEntry> stemList = stemsByForm.get(form);
			// Every stem goes into all three indexes whatever its form, so NOAN also appears as a
			// key of stemsByForm.
			if (stemList == null) {
				stemList = new ArrayList<>();
				stemList.add(entry);

				stemsByForm.put(form, stemList);
			} else {
				stemList.add(entry);
			}

			// -- get stems by lemma --
			stemList = stemsByLemma.get(lex);
			if (stemList == null) {
				stemList = new ArrayList<>();
				stemList.add(entry);

				stemsByLemma.put(lex, stemList);
			} else {
				stemList.add(entry);
			}

			// -- get stems by category --
			final Integer category = entry.getIndex();
			stemList = stemsByCategory.get(category);

			if (stemList == null) {
				stemList = new ArrayList<>();
				stemList.add(entry);

				stemsByCategory.put(category, stemList);
			} else {
				stemList.add(entry);
			}
		}

		// Running maximum of prefix form length: forms of length 1, 3 and 2 leave 3, and no
		// prefixes leave 0.
		longestPrefixLength = 0;

		for (final LexEntry raw : prefixes) {
			final LexEntry entry = raw;
			final String form = entry.getForm();
			List<LexEntry> prefixList = prefixesByForm.get(form);

			if (prefixList == null) {
				prefixList = new ArrayList<>();
				prefixList.add(entry);

				prefixesByForm.put(form, prefixList);
			} else {
				prefixList.add(entry);
			}

			final Integer index = entry.getIndex();
			prefixList = prefixesByCategory.get(index);

			if (prefixList == null) {
				prefixList = new ArrayList<>();
				prefixList.add(entry);

				prefixesByCategory.put(index, prefixList);
			} else {
				prefixList.add(entry);
			}

			final int length = form.length();

			if (length > longestPrefixLength) {
				longestPrefixLength = length;
			}
		}

		// Same running maximum, over suffix forms.
		longestSuffixLength = 0;

		for (final LexEntry raw : suffixes) {
			final LexEntry entry = raw;
			final String form = entry.getForm();
			List<LexEntry> suffixList = suffixesByForm.get(form);

			if (suffixList == null) {
				suffixList = new ArrayList<>();
				suffixList.add(entry);

				suffixesByForm.put(form, suffixList);
			} else {
				suffixList.add(entry);
			}

			final Integer index = entry.getIndex();
			suffixList = suffixesByCategory.get(index);

			if (suffixList == null) {
				suffixList = new ArrayList<>();
				suffixList.add(entry);

				suffixesByCategory.put(index, suffixList);
			} else {
				suffixList.add(entry);
			}

			final int length = form.length();

			if (length > longestSuffixLength) {
				longestSuffixLength = length;
			}
		}
	}

	public final String getEntryString(LexEntry entry) {
		// Looks the entry's index up in the inverse of the stem id map; an index with no id string
		// gives UNK instead of null.
		String feature = stringIds.inverse().get(entry.getIndex());
		if (feature == null) {
			feature = "UNK";
		}
		return feature;
	}

	public final FeatureSet getFeatureSet(Byte featureByte) {
		// Returns null for a byte with no default feature set.
		return defaultFeatureSets.get(featureByte);
	}

	public final List<LexEntry> getStemsByLemma(String lemma) {
		// Unlike the category and form getters, an unknown lemma returns null rather than an empty
		// list, and a found list is the stored index list itself.
		if (lemma == null) {
			fail("null is not a valid lemma value");
		}
		return stemsByLemma.get(lemma);
	}

	public final List<LexEntry> getEntriesByCategory(Integer category,
			EntryType type) {
		List<LexEntry> items = null;

		// fail always throws, so the switch below runs only with non-null arguments.
		if (category == null) {
			fail("null is not a valid category");
		}
		if (type == null) {
			fail("null is not a valid Entry type");
		} else {
			// A known category returns the stored index list itself; an unknown one gets a new
			// empty list that is not stored. CIRCUMFIX has no index and is rejected.
			switch (type) {
			case PREFIX:
				items = prefixesByCategory.get(category);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			case SUFFIX:
				items = suffixesByCategory.get(category);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			case STEM:
				items = stemsByCategory.get(category);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			default:
				throw new IllegalArgumentException(
						"Invalid output entry type " + type);
			}
		}

		return items;
	}

	public final Set<Integer> getCategories(EntryType typeA, Integer aCategory,
			EntryType typeB) {
		if (typeA == null || typeB == null) {
			fail("null is not a valid Entry type");
		}
		if (aCategory == null) {
			fail("null is not a valid category");
		}

		Set<Integer> compatibilities = null;

		// Only three directed pairs are served, each looked up by typeA's category; the reversed
		// order, such as PREFIX then STEM, throws UnsupportedOperationException instead of being
		// swapped.
		if (typeA == EntryType.STEM && typeB == EntryType.PREFIX) {
			compatibilities = stemPrefixCompatibility
					.getCompatibleCategories(aCategory);
		} else if (typeA == EntryType.STEM && typeB == EntryType.SUFFIX) {
			compatibilities = stemSuffixCompatibility
					.getCompatibleCategories(aCategory);
		} else if (typeA == EntryType.PREFIX && typeB == EntryType.SUFFIX) {
			compatibilities = prefixSuffixCompatibility
					.getCompatibleCategories(aCategory);
		} else {
			throw new UnsupportedOperationException(
					"the method getCategories for input type=" + typeA
							+ " and output type=" + typeB + " has not been implemented.");
		}

		// return an empty set when the table has no entry for the category
		if (compatibilities == null) {
			compatibilities = new HashSet<>();
		} 

		// A non-empty result is the table's own set, not a copy made here.
		return compatibilities;
	}

	public final boolean isCompatible(EntryType typeA, Integer aCategory,
			EntryType typeB, Integer bCategory) {
		if (aCategory == null || bCategory == null) {
			fail("null is not a valid category");
		}

		// Unlike getCategories, either order is accepted: the categories are swapped to fit each
		// table's key side. Example: (SUFFIX, 3, STEM, 9) checks stemSuffixCompatibility with stem
		// 9 and suffix 3. Same-type pairs and CIRCUMFIX give false.
		switch (typeA) {
		case PREFIX:
			switch (typeB) {
			case SUFFIX:
				return prefixSuffixCompatibility.hasCompatibility(
						aCategory, bCategory);
			case STEM:
				return stemPrefixCompatibility.hasCompatibility(
						bCategory, aCategory);
			default:
				return false;
			}
		case SUFFIX:
			switch (typeB) {
			case PREFIX:
				return prefixSuffixCompatibility.hasCompatibility(
						bCategory, aCategory);
			case STEM:
				return stemSuffixCompatibility.hasCompatibility(
						bCategory, aCategory);
			default:
				return false;
			}
		case STEM:
			switch (typeB) {
			case PREFIX:
				return stemPrefixCompatibility.hasCompatibility(
						aCategory, bCategory);
			case SUFFIX:
				return stemSuffixCompatibility.hasCompatibility(
						aCategory, bCategory);
			default:
				return false;
			}
		default:
			return false;
		}
	}

	public final boolean containsWordForm(EntryType type, String form) {

		boolean result = false;

		if (form == null) {
			fail("null is not a valid word form");
		}
		if (type == null) {
			fail("null is not a valid Entry type");
		} else {
			// True when at least one entry of the type has exactly this form; because NOAN stems
			// are indexed, NOAN counts as a stem form.
			switch (type) {
			case PREFIX:
				result = prefixesByForm.containsKey(form);
				break;
			case SUFFIX:
				result = suffixesByForm.containsKey(form);
				break;
			case STEM:
				result = stemsByForm.containsKey(form);
				break;
			default:
				throw new IllegalArgumentException("Invalid input entry type "
						+ type);
			}
		}

		return result;
	}

	public final List<LexEntry> getEntriesByForm(String form, EntryType type) {
		List<LexEntry> items = null;

		if (form == null) {
			fail("null is not a valid word form");
		}
		if (type == null) {
			fail("null is not a valid Entry type");
		} else {
			// Works like getEntriesByCategory but keyed by surface form: a stored list when the
			// form is known, otherwise a new empty list that is not stored.
			switch (type) {
			case PREFIX:
				items = prefixesByForm.get(form);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			case SUFFIX:
				items = suffixesByForm.get(form);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			case STEM:
				items = stemsByForm.get(form);
				if (items == null) {
					items = new ArrayList<>();
				}
				break;
			default:
				throw new IllegalArgumentException("Invalid output entry type "
						+ type);
			}
		}

		return items;
	}

	public final List<LexEntry> getNoAnalysisStems() {
		// Returns the internal list, so a caller's changes show in later calls.
		return noAnalysisStems;
	}

	public final List<LexEntry> getNoAnalysisStemsFor(String key) {
		// Null when no NOAN stem was filed under the key.
		return noAnalysisStemsByFeature.get(key);
	}

	public final int getLongestPrefixLength() {
		return longestPrefixLength;
	}

	public final int getLongestSuffixLength() {
		return longestSuffixLength;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();

		builder.append("ALMOR Database:\n");
		builder.append("num feature value enumerations:")
				.append(featureValues.size()).append("\n");
		builder.append("num default feature sets:")
				.append(defaultFeatureSets.size()).append("\n");
		builder.append("order:").append(order).append("\n");
		builder.append("num stem backoffs:").append(stemBackoffs.size())
				.append("\n");

		builder.append("num prefixes:").append(prefixes.size()).append("\n");
		builder.append("num suffixes:").append(suffixes.size()).append("\n");
		builder.append("num stems:").append(stems.size()).append("\n");

		builder.append("num no analysis stems:")
				.append(noAnalysisStems.size()).append("\n");

		builder.append("longest prefix length:").append(longestPrefixLength)
				.append("\n");
		builder.append("longest suffix length:").append(longestSuffixLength)
				.append("\n");

		// CompatibilityTable.size() counts key-side categories that have an entry, not single
		// compatible pairs.
		builder.append("num compatibilities in TableAC:")
				.append(prefixSuffixCompatibility.size()).append("\n");
		builder.append("num compatibilities in TableBA:")
				.append(stemPrefixCompatibility.size()).append("\n");
		builder.append("num compatibilities in TableBC:")
				.append(stemSuffixCompatibility.size()).append("\n");

		return builder.toString();
	}

	private static void fail(String msg) throws IllegalArgumentException {
		// Logs at error level before throwing, so each rejected argument leaves a log line.
		logger.error(msg);
		throw new IllegalArgumentException(msg);
	}
}
