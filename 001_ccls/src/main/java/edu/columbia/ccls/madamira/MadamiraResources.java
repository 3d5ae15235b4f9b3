/*
 * Loads and holds the shared analysis resources, held in static fields that each construction of
 * the singleton overwrites. `getInstance` or `setDialects` fixes the dialect set first, then the
 * constructor loads per-dialect feature weights, three NER gazetteers, n-gram and Cogent models
 * named in madamira.properties, and the form paths file. The static getters only read those
 * fields, so they need a prior `getInstance` or `setDialects` call; before that the maps are null.
 * Almor analyzers and lexicons are the exception: they are built lazily per dialect on first
 * request.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.cogent.MLToolType;
import edu.columbia.ccls.cogent.ModelGroup;
import edu.columbia.ccls.cogent.NerFeatureTagger;
import edu.columbia.ccls.common.almor.Analyzer;
import edu.columbia.ccls.common.almor.DatabaseRegistry;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.common.almor.MorphAnalyzer;
import edu.columbia.ccls.madamira.ner.ahoCorasick.trie.Trie;
import edu.columbia.ccls.utils.FileType;
import edu.columbia.ccls.utils.NgramModel;
import edu.columbia.ccls.utils.ResourceLoader;
import edu.columbia.ccls.utils.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Loads and maintains the resources needed by MADAMIRA. The resources are
 * shared through a Singleton.
 * 
 */
public class MadamiraResources {
	private static Logger logger = Logger.getLogger(MadamiraResources.class.getSimpleName());
	/**
	 * Volatile so that the double-checked locking in `getInstance` never hands out a partly built
	 * instance.
	 */
	private static volatile MadamiraResources instance = null;

	private static DatabaseRegistry almorFactory;
	private static Map<LanguageOrDialect, Analyzer> almorIndexes;
	private static Map<LanguageOrDialect, MorphAnalyzer> almorLexicons;

	private static Map<LanguageOrDialect, Map<LMModeledType, NgramModel>> lmClassifiers;
	private static Map<LanguageOrDialect, Map<CogentModeledType, ModelGroup>> cogentModelGroups;
	private static Map<MLToolType, AbstractCogentModel> toolResources;
	private static Map<LanguageOrDialect, FeatureWeights> dialectConfigs;
	/**
	 * Fixed list of 14 morphological feature names in the order added below; `getFeatureNames`
	 * returns this same list on every call.
	 */
	private static final List<String> featureNames;
	private static HashMap<GazetteerType, Trie> gazetteers;
	
	/**
	 * Must be set before the constructor runs, because `loadDialectConfigs` and the model loop
	 * both iterate it.
	 */
	private static Set<LanguageOrDialect> dialects;
	static {
		List<String> cogentFeatures = new ArrayList<String>(14);
		cogentFeatures.add("pos");
		cogentFeatures.add("prc3");
		cogentFeatures.add("prc2");
		cogentFeatures.add("prc1");
		cogentFeatures.add("prc0");
		cogentFeatures.add("per");
		cogentFeatures.add("asp");
		cogentFeatures.add("vox");
		cogentFeatures.add("mod");
		cogentFeatures.add("gen");
		cogentFeatures.add("num");
		cogentFeatures.add("stt");
		cogentFeatures.add("cas");
		cogentFeatures.add("enc0");
		featureNames = cogentFeatures;
	}
	
	private MadamiraResources() {
		// Runs first and relies on `dialects` already being assigned by the caller of the
		// constructor.
		dialectConfigs = loadDialectConfigs("madamira.properties");

		almorFactory = DatabaseRegistry.getInstance();
		
		almorIndexes = new EnumMap<LanguageOrDialect, Analyzer>(LanguageOrDialect.class);
		almorLexicons = new EnumMap<LanguageOrDialect, MorphAnalyzer>(LanguageOrDialect.class);
		lmClassifiers = new EnumMap<LanguageOrDialect, Map<LMModeledType, NgramModel>>(LanguageOrDialect.class);
		cogentModelGroups = new EnumMap<LanguageOrDialect, Map<CogentModeledType, ModelGroup>>(LanguageOrDialect.class);
		toolResources = new EnumMap<MLToolType, AbstractCogentModel>(MLToolType.class);

		// load the NE Recognition gazeteer trie objects
		gazetteers = new HashMap<GazetteerType, Trie>(3);
		gazetteers.put(GazetteerType.LOC, NerFeatureTagger.loadDictionary("loc.bw"));
		gazetteers.put(GazetteerType.ORG, NerFeatureTagger.loadDictionary("org.bw"));
		gazetteers.put(GazetteerType.PER, NerFeatureTagger.loadDictionary("per.bw"));

		// Every dialect gets an empty LM map and an empty Cogent map even if none of its models
		// load, so the per-dialect getters find a map for any dialect in the set.
		for (LanguageOrDialect dialectCode : dialects) {
			Map<LMModeledType, NgramModel> lmClassifiersForDialect = new EnumMap<LMModeledType, NgramModel>(
					LMModeledType.class);
			Map<CogentModeledType, ModelGroup> cogentModelGroupsForDialect = new EnumMap<CogentModeledType, ModelGroup>(
					CogentModeledType.class);
			lmClassifiers.put(dialectCode, lmClassifiersForDialect);
			cogentModelGroups.put(dialectCode, cogentModelGroupsForDialect);

			for (ModeledType type : ModeledType.values()) {
				if (type.isLmType()) {
					LMModeledType lmType = type.toLMModeledType();
					// A modeled type flagged as LM that cannot convert aborts construction
					// entirely rather than being skipped.
					if (lmType == null) {
						throw new RuntimeException("Unknown LMClassifier discovered " + type.toString());
					}

					String filepath = getModelPath(dialectCode, type);
					// A null path means the property was set to "false", so that model is not
					// loaded for this dialect.
					if (filepath != null) {
						ResourceLoader.getInstance();
						InputStream resourceStream = ResourceLoader.loadResource(filepath);
						NgramModel model = new NgramModel(resourceStream, FileType.TEXT);
						lmClassifiersForDialect.put(lmType, model);
					}
				} else {
					CogentModeledType cogentType = type.toCogentModeledType();
					if (cogentType == null) {
						throw new RuntimeException("Unknown CogentModeledType discovered " + type.toString());
					}

					String filepath = getModelPath(dialectCode, type);
					if (filepath != null) {
						InputStream resourceStream;
						try {
							ResourceLoader.getInstance();
							resourceStream = ResourceLoader.loadResource(filepath + ".modelgroup");
							ModelGroup modelGroup = ModelGroup.load(resourceStream);
							MLToolType modelType = modelGroup.getToolType();
							// Analyzers are kept per tool type, not per dialect; the first model
							// group seen for a tool type supplies the analyzer, and later groups
							// of that type reuse it.
							if (!toolResources.containsKey(modelType)) {
								toolResources.put(modelType, modelGroup.createAnalyzer((String) null));
							}
							cogentModelGroupsForDialect.put(cogentType, modelGroup);
						} catch (IOException e) {
							
							// A failed Cogent load is only logged, so `getModelGroup` later
							// returns null for that dialect and type.
							logger.warn("Problem loading Cogent Resources :\n\t"+ e.getLocalizedMessage());
						}
					}
				}
			}
		}
		// Load the form paths from resources/paths
		// Read relative to the working directory, not through ResourceLoader. A failure is
		// only reported, and the other resources stay loaded.
		try (BufferedReader in = Files.newBufferedReader(Paths.get("resources/paths"), StandardCharsets.UTF_8)) {
			String line;
			while ((line = in.readLine()) != null) {
				// Each non-empty line needs at least two tab-separated fields; for "A\tB@@C" the
				// key is "BC" and the value is "A".
				if (!line.equals("")) {
					String[] groups = line.split("\\t+");
					formPaths.put(groups[1].replaceAll("@@", ""), groups[0]);
				}
			}
		} catch (IOException e) {
			System.err.println("Unable to read form brown file resources/paths in resources dir. " + e.getMessage());
		}

	}

	/**
	 * Initialized during class loading, before any constructor call can use it; each rebuild adds
	 * to the same map, so a later file read overwrites matching keys but leaves older entries in
	 * place.
	 */
	private static HashMap<String, String> formPaths = new HashMap<String, String>();
	
	/**
	 * Returns the live map, not a copy, so callers see and share every change to it.
	 */
	public static HashMap<String, String> getFormPaths() {
		return formPaths;
	}

	public static Trie getGazetteer(GazetteerType type) {
		return gazetteers.get(type);
	}

	/**
	 * All dialects are enabled here; to restrict them, call `setDialects` instead.
	 */
	public static MadamiraResources getInstance() {
		if (instance == null) {
			synchronized (MadamiraResources.class) {
				if (instance == null) {
					dialects = new HashSet<LanguageOrDialect>(Arrays.asList(LanguageOrDialect.values()));
					instance = new MadamiraResources();
				}
			}
		}
		return instance;
	}

	/**
	 * Always rebuilds every resource for the given set, even when an instance already exists.
	 */
	public static void setDialects(Set<LanguageOrDialect> dialects) {
		synchronized (MadamiraResources.class) {
			MadamiraResources.dialects = dialects;
			instance = new MadamiraResources();
		}
	}

	public static Set<LanguageOrDialect> getDialects() {
		// Returns a copy, so changing it does not alter the loaded set.
		return new HashSet<LanguageOrDialect>(dialects);
	}

	public static List<String> getFeatureNames() {
		return featureNames;
	}

	private static Map<LanguageOrDialect, FeatureWeights> loadDialectConfigs(String propertyFile) {
		Map<LanguageOrDialect, FeatureWeights> dialectConfigs = new EnumMap<LanguageOrDialect, FeatureWeights>(
				LanguageOrDialect.class);
		for (LanguageOrDialect dialect : dialects) {
			dialectConfigs.put(dialect, new FeatureWeights(dialect, propertyFile));
		}
		return dialectConfigs;
	}

	public static Analyzer getAlmorIndex(LanguageOrDialect dialect) {
		// Builds the analyzer on first request for a dialect and caches it for later calls.
		if (!almorIndexes.containsKey(dialect)) {
			Analyzer analyzer = new Analyzer(almorFactory.getDatabase(dialect));
			almorIndexes.put(dialect, analyzer);
		}
		return almorIndexes.get(dialect);
	}

	public static MorphAnalyzer getAlmorLexicon(LanguageOrDialect dialect) {
		if (!almorLexicons.containsKey(dialect)) {
			MorphAnalyzer morphAnalyzer = new MorphAnalyzer(almorFactory.getDatabase(dialect));
			almorLexicons.put(dialect, morphAnalyzer);
		}
		return almorLexicons.get(dialect);
	}

	public static NgramModel getLmClassifier(LanguageOrDialect dialect, LMModeledType type) {
		// The dialect must be one that was loaded; otherwise the outer lookup is null and this
		// throws. A missing model type returns null.
		return lmClassifiers.get(dialect).get(type);
	}

	public static ModelGroup getModelGroup(LanguageOrDialect dialect, CogentModeledType type) {
		return cogentModelGroups.get(dialect).get(type);
	}

	public static Set<LMModeledType> getLmTypes(LanguageOrDialect dialect) {
		return lmClassifiers.get(dialect).keySet();
	}

	public static Set<CogentModeledType> getCogentTypes(LanguageOrDialect dialect) {
		return cogentModelGroups.get(dialect).keySet();
	}

	public static AbstractCogentModel getToolResource(MLToolType toolType) {
		return toolResources.get(toolType);
	}

	public static FeatureWeights getDialectConfig(LanguageOrDialect dialect) {
		return dialectConfigs.get(dialect);
	}

	private static String getModelPath(LanguageOrDialect dialect, ModeledType type) {
		// The key is "model." plus the lower-cased dialect and type names, so a dialect X and type
		// Y read "model.x.y".
		String filepath = Settings.getInstance().getProperty("madamira.properties", "model." + dialect.toString().toLowerCase() + "." + type.toString().toLowerCase());
		// The literal value "false" disables a model; any other value, including a missing one, is
		// returned unchanged.
		if ("false".equals(filepath)) {
			filepath = null;
		}
		return filepath;
	}
}
