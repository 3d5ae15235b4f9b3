package edu.columbia.ccls.madamira;

import edu.columbia.ccls.cogent.CogentWordData;
import edu.columbia.ccls.cogent.FVPair;
import edu.columbia.ccls.cogent.FeatureExtractor;
import edu.columbia.ccls.cogent.FeatureMap;
import edu.columbia.ccls.cogent.MLToolType;
import edu.columbia.ccls.cogent.NgramDef;
import edu.columbia.ccls.cogent.PrintingEventHandler;
import edu.columbia.ccls.cogent.config.CogentConfiguration;
import edu.columbia.ccls.cogent.config.TrainingModelParams;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.common.almor.ScoredAnalysis;
import edu.columbia.ccls.utils.IllegalConfigValueException;
import edu.columbia.ccls.utils.NgramModel;
import edu.columbia.ccls.utils.ResourceLoader;
import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.xml.sax.SAXException;

/**
 * Base class for Cogent models.  It holds a set of training data points,
 * each characterized by features and a tag, which may be used to train a
 * classifier model or collection of one vs many models.
 */
public abstract class AbstractCogentModel {
	
	/**
	 * featureRows and tagIds are parallel: index i of each describes the same training point, and
	 * both are appended together.
	 */
	private List<List<Integer>> featureRows = new ArrayList<List<Integer>>();
	private List<Integer> tagIds = new ArrayList<Integer>();
	private long elapsedTime = 0;
	/**
	 * This stays 0 until a non-empty feature row is added.
	 */
	private int maxFeature = 0;
	
	/**
	 * Score and re-sort analyses for a single sentence's worth of analyzed
	 * words.
	 * @param sentenceData the sentence whose analyses are scored
	 */
	public static void scoreAnalyses(SentenceData sentenceData)
	{
		// An empty sentence has nothing to score.
		if (sentenceData.getWordCount() == 0)
			return;
		
		LanguageOrDialect dialect = sentenceData.getDialect();
		
		// retrieve weights from config
		FeatureWeights weights = MadamiraResources.getDialectConfig(dialect);
		// Each analysis's summed weight is divided by this total; for example, a total of 5 with
		// matches worth 3 gives a score of 0.6.
		Double totalWeight = weights.getTotalWeight();
		
		NgramModel lmClassifier =
				MadamiraResources.getLmClassifier(dialect, LMModeledType.FEATSET);
		
		// for each word, walk through analyses & predicted features, increment score based on
		// weights and features
		for (int i = 0; i < sentenceData.getWordCount(); i++) {
			MadaWordData wordData = sentenceData.getWordAt(i);
			
			// if there's only one analysis it's trivially correct, so we will
			// just set its score to 1.
			int analysisCnt = wordData.getAnalysisCount();
			// One analysis gets score 1.0 without weighting; a word with no analyses is left
			// untouched.
			if (analysisCnt == 1)
				wordData.getAnalysis(0).setScore(1.0);
			else if (analysisCnt > 1)
			{
				for (ScoredAnalysis analysis : wordData.getAnalyses())
				{
					Double score = 0.0;
					for (LMModeledType type : MadamiraResources.getLmTypes(dialect)) {
						double weight = weights.getModeledWeight(type.toModeledType());
						// the LM feature set modeled type is scored with the language model
						if (weight != 0 && type == LMModeledType.FEATSET)
						{
							if (lmClassifier != null) {
								// Raising 10 to the log probability turns it back into a
								// probability; for example, -2 becomes 0.01, so this term adds
								// weight * 0.01.
								score += weight * Math.pow(10, lmClassifier.getWordLogProb(
										analysis.getFeatures().joinFeatures(MadamiraResources.getFeatureNames(), "-")));
							}
						}
						else
						{
							if (weight != 0)
							{
								boolean compatible = false;
								String predicted = wordData.getPrediction(type.toModeledType());
								String testPrediction = null;
								
								if (predicted == null)
									compatible = false;
								else
								{
									switch (type) {
									// lex modeled type is not set directly on analysis object
									// So we have to extract it from the bw mapping
									case LEXEME:
										testPrediction = analysis.getFeature("lex");
										if (testPrediction == null)
											compatible = false;
										else
										{
											// Suffix markers are stripped and digits normalized so
											// the lexeme compares in the same form as the
											// prediction.
											testPrediction = ArabicNormalizer.stripSuffixMarkers(testPrediction);
											testPrediction = ArabicNormalizer.normalizeDigits(testPrediction);
											compatible = predicted.equals(testPrediction);
										}
										break;
										
									case DIAC:
										testPrediction = analysis.getFeature("diac");
										if (testPrediction == null)
											compatible = false;
										else
										{
											// Digits are normalized before comparing so digit
											// forms do not cause a mismatch.
											testPrediction = ArabicNormalizer.normalizeDigits(testPrediction);
											compatible = predicted.equals(testPrediction);
										}
										break;
										
									case FEATSET:
										break;
										
									default:
										compatible = predicted.equals(testPrediction);
									}
								}
								
								if (compatible)
									score += weight;
							}
						}
					}
					
					for (CogentModeledType type : MadamiraResources.getCogentTypes(dialect)) {
						double weight = weights.getModeledWeight(type.toModeledType());
						if (weight != 0)
						{
							boolean compatible = false;
							String predicted = wordData.getPrediction(type.toModeledType());
							
							if (predicted != null)
							{
								// The analysis feature name is the type name in lower case; for
								// example, a type named GEN reads "gen".
								String testPrediction = analysis.getFeature(type.toString().toLowerCase());
								if (testPrediction != null && predicted.equals(testPrediction))
									compatible = true;
							}
							
							if (compatible)
								score += weight;
						}
					}
					
					for (DeterministicFeature feature : DeterministicFeature.values()) {
						double weight = weights.getDeterministicWeight(feature);
						// The surface form is fetched fresh for each feature because
						// DIAC_SPELL_MATCH rewrites its local copy.
						String wordForm = sentenceData.getSurfaceForm(i);
						
						if (weight != 0)
						{
							boolean match = false;
							switch (feature) {
							case DIAC_SPELL_MATCH:
								String diac = analysis.getFeature("diac");
								if (diac == null)
									match = false;
								else
								{
									// Both sides are Yaa-normalized so spellings that differ only
									// in that letter still match.
									diac = ArabicNormalizer.normalizeYaa(diac);
									wordForm = ArabicNormalizer.normalizeYaa(wordForm);
									match = wordForm.equals(diac);
								}
								
								break;
							case NON_BACKOFF_MORPH:
								String source  = analysis.getFeature("source");
								// A missing source counts as non-backoff.
								match = !"backoff".equals(source);
								break;
							case PARTIAL_ENC0:
								// Partial features only require that both sides are set or both
								// unset, not that their values agree.
								match = bothSetOrBothUnset(
										analysis.getFeature("enc0"),
										wordData.getPrediction(ModeledType.ENC0));
								break;
							case PARTIAL_PRC0:
								match = bothSetOrBothUnset(
										analysis.getFeature("prc0"),
										wordData.getPrediction(ModeledType.PRC0));
								break;
							case PARTIAL_PRC1:
								match = bothSetOrBothUnset(
										analysis.getFeature("prc1"),
										wordData.getPrediction(ModeledType.PRC1));
								break;
							case PARTIAL_PRC2:
								match = bothSetOrBothUnset(
										analysis.getFeature("prc2"),
										wordData.getPrediction(ModeledType.PRC2));
								break;
							case PARTIAL_PRC3:
								match = bothSetOrBothUnset(
										analysis.getFeature("prc3"),
										wordData.getPrediction(ModeledType.PRC3));
								break;
							case CASELESS:
								String cas = analysis.getFeature("cas");
								String bw = analysis.getFeature("bw");
								// An analysis counts as caseless when case is "na" or "u", or when
								// its bw tag carries the indefinite accusative marker.
								match = "na".equals(cas) ||
													"u".equals(cas) ||
													bw.contains("AF/CASE_INDEF_ACC");
								break;
							case MOODLESS:
								String mood = analysis.getFeature("mod");
								match = "na".equals(mood) ||
													"u".equals(mood);
								break;
							default:
								match = false;
								break;
							}
							
							if (match)
								score += weight;
						}
					}
					
					// update score
					analysis.setScore(score/totalWeight);
				}
				
				// Re-sort only after every analysis of the word has its new score.
				wordData.sortAnalyses();
			}
		}	
	}
	
	/**
	 * "0" and "na" count as unset, and null on either side never matches; for example, ("0","na")
	 * and ("w","f") give true, and ("w","na") gives false.
	 */
	private static boolean bothSetOrBothUnset(String val1, String val2)
	{
		if (val1 == null || val2 == null)
			return false;
		boolean val1Unfilled = (val1.equals("0") || val1.equals("na"));
		boolean val2Unfilled = (val2.equals("0") || val2.equals("na"));
		if ((val1Unfilled && val2Unfilled) || (!val1Unfilled && !val2Unfilled))
			return true;
		return false;
	}
	
	/**
	 * Load a Cogent configuration file from the specified path.
	 * @param filePath the path to the file.
	 * @return a CogentConfiguration instance.
	 */
	public static CogentConfiguration loadConfig(String filePath)
	{
		 CogentConfiguration configuration = null;
		 
		 try {
				// The JAXB context is built from the configuration package name, and Cogent.xsd
				// validates the file during unmarshalling.
				JAXBContext context = JAXBContext.newInstance("edu.columbia.ccls.cogent.config");
				Unmarshaller unmarshaller = context.createUnmarshaller();
				
				SchemaFactory schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
				
				try {
					// ResourceLoader must be initialized before Cogent.xsd can be loaded.
					ResourceLoader.getInstance();
					unmarshaller.setSchema(
							schemaFactory.newSchema(
									new StreamSource(ResourceLoader.loadResource("Cogent.xsd"))));
					unmarshaller.setEventHandler(new PrintingEventHandler());
				} catch (SAXException saxException) {
					System.err.println("Unable to validate due to following error:");
					saxException.printStackTrace();
					// Every failure path prints the error and returns null instead of throwing, so
					// callers must check for null.
					return null;
				}
			
				configuration = (CogentConfiguration) unmarshaller.unmarshal(
						new File(filePath));
				
				// Values are checked after unmarshalling; an invalid value also makes this method
				// return null.
				validateConfig(configuration);
		 } catch (UnmarshalException exc) {
			 	System.err.println(exc.toString());
				return null;
			} catch (JAXBException exc) {
				System.err.println(exc.toString());
				return null;
		 } catch (IllegalConfigValueException exc) {
			 System.err.println(exc.toString());
			 return null;
		 } catch (IllegalArgumentException exc) {
			 System.err.println(exc.toString());
			 exc.printStackTrace();
			 return null;
		 }

		return configuration;
	}
	
	/**
	 * Verify that the key parameters of a loaded configuration file have
	 * valid values (e.g. non-negative values, etc).
	 * @param config the configuration to check.
	 * @throws IllegalConfigValueException if any invalid values are
	 * found.
	 */
	public static void validateConfig(CogentConfiguration config) throws IllegalConfigValueException
	{
		// The ML tool name is compared case-insensitively, and only liblinear and libsvm are
		// accepted.
		if (!(config.getOverallParams().getMlTool().toLowerCase().equals("liblinear"))
				&& !(config.getOverallParams().getMlTool().toLowerCase().equals("libsvm")))
			throw new IllegalConfigValueException("Illegal value for ML_Tool: " + config.getOverallParams().getMlTool());
		
		for (TrainingModelParams params : config.getTrainingParams().getTrainingModelGroupParams().getTrainingModelParams()) {
			// Allowed ranges are dict_repair_threshold in [0, 1), max_feat_num > 0, and
			// min_feat_occur >= 0.
			if (params.getDictRepairThreshold() < 0 ||
					params.getDictRepairThreshold() >= 1)
				throw new IllegalConfigValueException("Illegal value for dict_repair_threshold: " +
							params.getDictRepairThreshold());
			if(params.getMaxFeatNum().signum() <= 0)
				throw new IllegalConfigValueException("Illegal value for max_feat_num: " + 
						params.getMaxFeatNum());
			
			if(params.getMinFeatOccur().signum() < 0)
				throw new IllegalConfigValueException("Illegal value for min_feat_occur: " + 
						params.getMinFeatOccur());
		}
	}
	
	/**
	 * Get the number of tagged data points currently contained in this set.
	 * @return the number of data points.
	 */
	public int getTagCount() {
		return tagIds.size();
	}
	
	/**
	 * Get the numeric tag associated with the datum referenced by the given index. 
	 * @param index the index of the datum who's tag is desired.
	 * @return the tag in numeric form
	 * @exception IndexOutOfBoundsException when index is invalid.
	 */
	public Integer getTag(int index) {
		return tagIds.get(index);
	}
	
	/**
	 * Get a list of all features in numeric form associated with the datum referenced
	 * by the given index.
	 * @param index the index of the datum who's feature list is desired.
	 * @return the feature's in numeric form as a list.
	 * @exception IndexOutOfBoundsException when index is invalid.
	 */
	public List<Integer> getFeatures(int index) {
		return featureRows.get(index);
	}
	
	/**
	 * Get the highest feature id found within the training set.
	 * @return the highest feature id.
	 */
	public int getMaxFeature() {
		return maxFeature;
	}
	
	
	/**
	 * Add a sentence worth of training data to this set of training points.
	 * The sentence information as well as the Dictionary are contained within
	 * the FeatureExtractor object that is passed and that feature extraction
	 * must have already taken place prior to this call.
	 * 
	 * @param extractor the FeatureExtractor from which training data should be
	 * acquired and added to this set of training points.
	 * 
	 * @exception RuntimeException if feature extraction for the
	 * FeatureExtractor is not already done.
	 * @exception NullPointerException if a tag is encountered in this sentence
	 * that isn't present in this training sets map of tags to integers.
	 */
	public void addTrainingSentence(FeatureExtractor extractor) {
		if (!extractor.isExtracted())
			throw new RuntimeException("Cannot add training data before extracting features for this sentence.");
		
		FeatureMap features = extractor.getFeatureMap();
		
		List<Integer> sentenceFeatures = new ArrayList<Integer>();
		
		for (FVPair pair : extractor.getSentenceFeatures()) {
			Integer featureId = features.getId(pair);
			// Sentence features that are not in the map are dropped.
			if (featureId != null)
				sentenceFeatures.add(featureId);
		}
		
		for (CogentWordData wordData : extractor) {
			Integer tagId = extractor.getDictionary().getTagId(wordData.getPredictedTag());
			// Words before the failing one have already been appended, so a failure leaves part of
			// the sentence in the set.
			if (tagId == null) {
				throw new NullPointerException("Found Training point Tag not present in Dictionary: " +
						wordData.getPredictedTag());
			}
			tagIds.add(tagId);
			
			List<Integer> wordFeatures = extractFeatures(wordData, features, sentenceFeatures);
			featureRows.add(wordFeatures);
			// Rows are sorted ascending, so the last element is the row's largest id; empty rows
			// leave maxFeature unchanged.
			if (wordFeatures.size() > 0)
				maxFeature = Math.max(maxFeature, wordFeatures.get(wordFeatures.size()-1));
		}
	}
	
	/**
	 * Extract a set of features in numeric form for a given word and add them to
	 * a set of sentence based features.
	 * @param word the word to extract features from.
	 * @param map the FeatureMap used to map string feature representations
	 * back to integer IDs.
	 * @param sentenceFeatures the pre-extracted sentence feature list.
	 * @return a list containing both sentence level and word-specific
	 * features in numeric form.
	 */
	public static List<Integer> extractFeatures(
			CogentWordData word,
			FeatureMap map,
			List<Integer> sentenceFeatures)
	{
		// The copy keeps the shared sentence list from growing with each word's features.
		List<Integer> features = new ArrayList<Integer>(sentenceFeatures);
			for (NgramDef feature : word.getNonTagFeatureKeys()) {
				Integer featureId = map.getId(word.getFeature(feature));
				
				if (featureId != null)
					features.add(featureId);
			}
			
			for (NgramDef tagFeature : word.getTagFeatureKeys()) {
				Integer tagFeatureId = map.getId(word.getFeature(tagFeature));
				
				if (tagFeatureId != null)
					features.add(tagFeatureId);
			}
			
			// Sorts ids ascending; an id found both sentence-level and per word appears twice.
			Collections.sort(features);
			
			return features;
	}
	
	/**
	 * Reset the elapsed time count - set it back to 0.
	 */
	public void resetElapsed() {
		elapsedTime = 0;
	}
	
	/**
	 * Return the currently recorded elapsed time, in milliseconds.
	 * @return the elapsed execution time, as currently tracked by
	 * stopwatches, in milliseconds.
	 */
	public long getElapsed() {
		return elapsedTime;
	}
	
	/**
	 * Add the given time to the currently recorded elapsed time.
	 */
	public void addElapsed(long timeToAdd) {
		elapsedTime += timeToAdd;
	}
	
	/**
	 * Indicate that the model file should be based on the model name.
	 */
	public void useModelName()
	{
		// The model path comes from whatever getModelName returns in the subclass.
		setModelPath(getModelName());
	}
	
	/**
	 * Set the path from which a model can be loaded to the given file path string.
	 * @param filePath the path of the model file to be loaded from.
	 */
	public abstract void setModelPath(String filePath);
	
	/**
	 * Return the name of the model to be loaded.
	 * @return the model name
	 */
	public abstract String getModelName();
	
	/**
	 * Returned an object of some kind that will be the result of running this
	 * model.  For instance, it may return a String[], String, or some other kind
	 * or object containing tag results that is specific to the concrete model
	 * implementation class.
	 * 
	 * @return an object representing the result of running this model.
	 */
	public abstract Object getResult();
	
	/**
	 * Generate a set of predictions and format them as strings.  Format
	 * will be different depending on concrete subclass.
	 * @param extractor a hydrated version of a FeatureExtractor used to generate
	 * the result.
	 * @param extraModes a flag which is used by some models to indicate that
	 * additional output modes provided in the I/O specs should be provided.
	 * @return the formatted results.
	 */
    public abstract List<String> formatOutput(FeatureExtractor extractor, boolean extraModes);
    
    /**
	 * Return a tool type corresponding to the one used by this model.
	 * @return the tool for this model.
	 */
	public abstract MLToolType getToolType();
	
    // ============== RELATED TO MAIN ARGS =========================
    protected static Options buildOptions() {
	    
	    // -i and -o are XML input and output; the raw options apply only in command-line raw input
	    // mode.
	    Options opt = new Options();
		opt.addOption("i",true, "input XML file");
		opt.addOption("o",true, "output XML file");
		opt.addOption("s",false,"start the HTTP server");
		opt.addOption("c",false,"start the HTTP client");
		opt.addOption("h",false,"show usage description");

		opt.addOption("v", false, "show version information");
		opt.addOption("msaonly", false, "directs MADAMIRA to load only Standard Arabic resources");
		opt.addOption("egyonly", false, "directs MADAMIRA to load only Egyptian Arabic resources");
		
		opt.addOption(
				"rawconfig",
				true,
				"config XML file. Will only be used in command-line (raw input) mode.");
		opt.addOption(
				"rawinput",
				true,
				"raw input file (just one-sentence-per-line, UTF8 Arabic). Can only be used in command-line  (raw input) mode.");
		opt.addOption(
				"rawoutdir",
				true,
				"directory to place raw output (old-style formats). Can only be used in command-line  (raw input) mode.");
		return opt;
    }
    
    protected static void printUsage() {
		HelpFormatter formatter = new HelpFormatter();
		// The usage line shows the two command-line modes and the server mode as alternatives.
		formatter.printHelp(
				"java -Xmx4096m -Xms2048m -XX:NewRatio=3 -jar MADAMIRA-release-yyyymmdd-1.0.jar", 
				"[-i <arg> -o <arg> -c(optional)] \nOR\n [-rawinput <arg> -rawoutdir <arg> -rawconfig <arg> [-msaonly | -egyonly](optional)] \nOR\n [-s]", 
				buildOptions(), 
				"\r\nRaw mode requires -rawinput and -rawoutdir");
    }
}
