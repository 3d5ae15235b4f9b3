package edu.columbia.ccls.cogent;

import edu.columbia.ccls.cogent.config.CogentConfiguration;
import edu.columbia.ccls.cogent.config.TrainingModelParams;
import edu.columbia.ccls.cogent.config.PredictionModelParams;
import edu.columbia.ccls.madamira.AbstractCogentModel;
import edu.columbia.ccls.utils.IllegalConfigValueException;
import edu.columbia.ccls.utils.IllegalDataFileFormatException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.apache.commons.cli.AlreadySelectedException;
import org.apache.commons.cli.BasicParser;
import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.MissingArgumentException;
import org.apache.commons.cli.MissingOptionException;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionGroup;
import org.apache.commons.cli.Options;
import org.apache.commons.io.FilenameUtils;

/**
 * The superclass collection of functions to manage the creation and use of Cogent models.
 *<br><br>
 * You can train a model group using the following command line:
 *<br><br>
 * <code> java -Xmx2g -jar cogent-0.1.jar -c &lt;config file&gt; -train </code>
 *<br><br>
 * You can either specify the file to train on using the -infile option, or using the
 * training tag within the configuration file.
 *<br><br>
 * You can predict using a model group using the following command line:
 *<br><br>
 * <code> java -Xmx2g -jar cogent-0.1.jar -c &lt;config file&gt; -predicteval </code>
 *<br><br>
 * To only predict and do no evaluation, use the <code>-predict</code> option instead.
 * To specify the data file to predict on instead of using the one in the config file,
 * use the <code>-infile</code> option.
 * 
 */

public abstract class Cogent {
	
	/**
	 * This function will generate a complete ModelGroup, creating and training each of the model instances
	 * specified in the configuration file. 
	 * 
	 * @param config			the configuration to use for training this ModelGroup
	 * @param cParam			a value &lt;= 0 if no C parameter override at the command line, otherwise it overrides the one in the config file
	 * @param solverType		-1 if no solver type override at command line (only for LIBLINEAR)
	 * @param epsilon			-1 if no epsilon tolerance parameter overridden at command line
	 * @param bias				-1 if no bias parameter overridden at command line
	 * @return					a ModelGroup
	 * @throws IllegalConfigValueException	thrown if incorrect parameters are included in the configuration file
	 * @throws IOException					thrown if there was a problem reading the input or writing the output file(s)
	 */
	private static ModelGroup createModelGroup(CogentConfiguration config, Double cParam, int solverType, Double epsilon, Double bias) throws IllegalConfigValueException, IOException {
		String groupName = config.getOverallParams().getModelGroupName();
		String mlToolName = config.getOverallParams().getMlTool();
		String modelName = config.getOverallParams().getMlToolConfigFile();
		
		//Decide which MLTool type to use
		MLToolType type;
		
		//Default means to set variable to null;
		if (modelName.toLowerCase().equals("default")) {
			modelName = null;
		}
		
		// The tool name is matched case-insensitively. Any other name is rejected before any model
		// is trained.
		if (mlToolName.toLowerCase().equals("liblinear"))
			type = MLToolType.LIBLINEAR;
		else if (mlToolName.toLowerCase().equals("libsvm"))
			type = MLToolType.LIBSVM;
		else
			throw new IllegalConfigValueException("Illegal option for ML_tool: "+mlToolName);
		
		//Create the modelGroup and MLTool objects
		ModelGroup modelGroup = new ModelGroup(groupName,type);
		
		// Models train in configuration order, each with a new analyzer carrying the command-line
		// overrides, so no model trains on the rows of another. Each model is added to the group
		// as soon as it finishes.
		for(TrainingModelParams modelInstance:config.getTrainingParams().getTrainingModelGroupParams().getTrainingModelParams()) {
			AbstractCogentModel analyzer = modelGroup.createAnalyzer(modelName);
		
			//If a parameter was overridden at the command line, change the MLTool parameters here
			if (type == MLToolType.LIBLINEAR) {
				// Each override uses a sentinel. C and epsilon count as given only when greater than
				// 0. Bias counts as given when 0 or more, so 0 is a valid bias and -1 means not given.
				if (cParam > 0.0) {
						((LibLinearTool)analyzer).setCost(cParam); 
						System.out.println("C parameter overridden on command-line. Using value "+cParam);
				}
				// Only 0 through 7, 11, 12 and 13 are accepted. Any other value, including the -1
				// sentinel from main, silently keeps the solver from the configuration.
				if ((solverType >= 0) && ((solverType < 8) || (solverType == 11) || (solverType == 12) || (solverType == 13))) {
					((LibLinearTool)analyzer).setSolverType(solverType); 
					System.out.println("Solver type overridden on command-line. Using value "+solverType);
				}
				if (epsilon > 0.0) {((LibLinearTool)analyzer).setEpsilon(epsilon); System.out.println("Epsilon parameter overridden on command-line. Using value "+epsilon); }
				if (bias >= 0.0) {((LibLinearTool)analyzer).setBias(bias); System.out.println("Bias parameter overridden on command-line. Using value "+bias);}
			} else if (type == MLToolType.LIBSVM) {
				if (cParam > 0.0) {
					((LibSVMTool)analyzer).setC(cParam); 
					System.out.println("C parameter overridden on command-line. Using value "+cParam);
				}
			}
		
			Model model = trainModel(config,analyzer,modelInstance.getName());
			modelGroup.addModel(model);
		}
		
		return modelGroup;
	}
	
	/**
	 * This function will generate a complete Model object from the parameter values read from configuration
	 * file. Training data is loaded from the training data file specified for the model. The output of
	 * this function will be a complete model; e.g. will be saveable to disk. 
	 *  
	 * @param config			the configuration instance with the parameters to use
	 * @param analyzer			the MLTool that will be used for training
	 * @param modelName			the name of the model to train
	 * @return					a Model object (model training has completed)
	 * @throws IllegalConfigValueException	if config file contains incorrect parameter values
	 * @throws IOException					if the input file specified in the configuration file cannot be read
	 */
	private static Model trainModel(CogentConfiguration config, AbstractCogentModel analyzer, String modelName) throws IllegalConfigValueException, IOException {
		String inputFile = null;
		Integer maxFeatNum = 0;
		Integer minFeatOccur = 0;
		String featSet = null;
		double dictRepairThreshold = 0;
		
		// The first training entry whose name matches supplies all per-model settings.
		for(TrainingModelParams modelInstance:config.getTrainingParams().getTrainingModelGroupParams().getTrainingModelParams())
		{
			if(modelInstance.getName().equals(modelName)) {
				inputFile = modelInstance.getInputTrainDataFile();
				maxFeatNum = modelInstance.getMaxFeatNum().intValue();
				minFeatOccur = modelInstance.getMinFeatOccur().intValue();
				featSet = modelInstance.getFeatureSet();
				dictRepairThreshold = modelInstance.getDictRepairThreshold();
				break;
			}
		}
		
		System.out.println("Training Model "+modelName+"...");
		long modelStart = System.currentTimeMillis();
		long start;
		long end;
		
		//Create FeatureSet
		CogentFeatureSet featureSet;
		try {
			featureSet = new CogentFeatureSet(modelName,featSet);
		} catch (ParseException e) {
			throw new IllegalConfigValueException("Could not parse FeatureSet Variable: "+featSet + "\r\n"+e.getMessage());
		}
		
		//Open Reader
		NerFeatureTagger reader = new NerFeatureTagger(inputFile);
		// The gold tag column is taken to be the reader's last label.
		String goldTagName = reader.getLastLabel();
		
		//Create Dictionary
		start = System.currentTimeMillis();
		Dictionary dictionary = buildDictionary(reader,modelName,dictRepairThreshold);
		// The dictionary pass consumed the whole file. Reopening makes the feature-map pass start
		// again at the first record.
		reader.open(); //Reset Reader
		end = System.currentTimeMillis();
		System.out.printf("Finished building model dictionary in %8.3f sec ...\r\n",(end - start)/1000.0);
		
		//Create Model
		Model model;
		switch(analyzer.getToolType()) {
		case LIBLINEAR:
			model = new ModelLibLinear(modelName,featureSet,dictionary,new FeatureMap());
			break;
		case LIBSVM:
			model = new ModelLibSVM(modelName,featureSet,dictionary,new FeatureMap());
			break;
		default:
			throw new IllegalArgumentException("Unrecognized ML Tool type");
		}
		
		//Create FeatureExtractor Object
		FeatureExtractor extractor = new FeatureExtractor(model,null);
		
		CogentSentData record;
		
		//Read input training data and store it in a FeatureMap
		start = System.currentTimeMillis();
		try {
			while((record = reader.readRecord()) != null){
				extractor.setSentData(record);
				// This pass only fills the model's FeatureMap. No vectors reach the analyzer until
				// the map has been pruned.
				extractor.extractFeatures(true, true, goldTagName);
			}
		} catch(IOException e) {
			throw new IOException("Problem reading input data file for training: "+inputFile,e);
		}
		end = System.currentTimeMillis();
		System.out.printf("Finished acquiring data for feature map in %8.3f sec ...\r\n",(end - start)/1000.0);
		System.out.printf("Total number of features: %d\r\n",model.getFeatureMap().size());
		
		//Prune features
		start = System.currentTimeMillis();
		// Returns the minimum occurrence value actually applied, which is printed below for
		// reference.
		int minOccurFinal = model.getFeatureMap().pruneToSize(maxFeatNum,minFeatOccur);
		end = System.currentTimeMillis();
		// Reset for the third pass over the training file. That pass may only begin after pruning,
		// so that feature vectors use only the features that survived.
		reader.open();
		System.out.printf("Total number of features after filtering: %d\r\n",model.getFeatureMap().size());
		System.out.printf("Final min. feature occurrence value after filtering: %d\r\n",minOccurFinal);
		System.out.printf("Finished feature filtering in %8.3f sec ...\r\n",(end - start)/1000.0);
		
		//If gamma == default for LIBSVM, assign default gamma (1/number of features)
		boolean gammaSet = false;
		if (analyzer.getToolType().equals(MLToolType.LIBSVM))  {
			// A gamma of 0 means no gamma was configured, so the default is derived from this
			// model's pruned feature count. Should the analyzer train another model, the value is
			// reset to 0 at the end of this method so that model derives its own default.
			if (((LibSVMTool)analyzer).getGamma2() == 0) {
				gammaSet = true;
				// Computed after pruning, so it uses the reduced feature count. For example,
				// 50,000 remaining features give a gamma of 0.00002. With zero features, the
				// double division yields Infinity rather than throwing.
				double gamma = (1/(double)model.getFeatureMap().size());
				((LibSVMTool)analyzer).setGamma(gamma);
				System.out.printf("Setting default gamma to %8.5f\r\n",gamma);
			}
		}
		
		//Add sentences to the MLTool
		start = System.currentTimeMillis();
		try {
			while ((record = reader.readRecord()) != null) {
				extractor.setSentData(record);
				extractor.extractFeatures(true, false, goldTagName);
				analyzer.addTrainingSentence(extractor);
			}
		} catch (IOException e) {
			throw new IOException("Problem reading input data file for training feature extraction.",e);
		}
		end = System.currentTimeMillis();
		System.out.printf("Finished collecting model feature vectors in %8.3f sec ...\r\n",(end - start)/1000.0);

		
		//Train model
		analyzer.resetElapsed();
		start = System.currentTimeMillis();
		// getResult is where training runs. The elapsed counter was reset just above, so
		// mlToolElapsed covers only this model and not earlier models trained with the same
		// analyzer.
		model.setModel(analyzer.getResult());
		end = System.currentTimeMillis();
		System.out.printf("Finished building model in %8.3f sec ...\r\n", (end - start) / 1000.0);
		long mlToolElapsed =  analyzer.getElapsed();
		System.out.printf("   Time Spent inside MLTool train function  %8.3f sec\r\n",(mlToolElapsed / 1000.0));
		
		long modelEnd = System.currentTimeMillis();
		double modelTime = (modelEnd - modelStart)/1000.0;
		System.out.printf("...Model training took %8.3f sec\r\n\r\n",modelTime);
		
		//If gamma has been set here, then return it to 0
		if (analyzer.getToolType().equals(MLToolType.LIBSVM) && gammaSet)  
				((LibSVMTool)analyzer).setGamma(0);
		
		return model;
	}
	
	/**
	 * Predicts tags for a single sentence without any gold tag. Null arguments and empty sentences
	 * are rejected before feature extraction.
	 */
	public static List<String> predict(AbstractCogentModel analyzer, Model model, CogentSentData sentence) {
		if ((analyzer == null) || (model == null) || (sentence == null))
			throw new NullPointerException("Input argument(s) are null.");
		if (sentence.size() == 0)
			throw new IllegalArgumentException("Sentence to predict is empty.");
		
		FeatureExtractor extractor = new FeatureExtractor(model, sentence);
		extractor.extractFeatures(false, false, null);
		
		return analyzer.formatOutput(extractor, false);
	}
	
	/**
	 * This function will read in an input data file with the input reader and will construct
	 * a dictionary from the occurrences of each tag value for each word.
	 * 
	 * @param reader				the NerFeatureTagger reader that is wrapping the file to read
	 * @param modelName				the name of the model being built
	 * @param repairThreshold		used to repair dictionary tags. If &gt; 0 repair, otherwise no repair
	 * 
	 * @return						a Dictionary built from the words of the input
	 * @throws IOException			if the input file cannot be read
	 */
	private static Dictionary buildDictionary(NerFeatureTagger reader, String modelName, double repairThreshold) throws IOException {
		Dictionary dict = new Dictionary(modelName);
		
		String goldTagName = reader.getLastLabel();
		CogentSentData record;
		try {
			while ((record = reader.readRecord()) != null) {
				for (int i = 0; i < record.size(); i++) {
					String word = record.getSentence().getWord(i).toString();
					String gold = record.getWordData(i).getUserFeature(goldTagName);
					if (gold == null)
						throw new IllegalDataFileFormatException("Could not locate gold tag "+goldTagName+" for model "+modelName+" in word "+word);
					// Every word and gold tag pair is counted once per occurrence. A word missing
					// its gold tag aborts the whole dictionary build.
					dict.addOccurrence(word, gold, 1); //Store occurrence statistic
				}
			}
		} catch(IOException e) {
			throw new IOException("Problem reading input data file when building Dictionary",e);
		}
		
		//Repair dictionary (if requested)
		if (repairThreshold > 0) {
			System.out.printf("Repairing dictionary at threshold %5.3f ...\r\n",repairThreshold);
			dict.repair(repairThreshold);
		}
		return dict;
	}

	/**
	 * This function will take a modelgroup that has been trained. It will load the modelgroup into
	 * Cogent and apply the models to the prediction files specified in the configuration for each
	 * model. Each model prediction will write its results to a file using each
	 * model's name in the file name.
	 * 
	 * @param config				the configuration to use for prediction
	 * @param outputPrefix			file prefix to use when naming the output files
	 * @param outputDir				directory where output files are to be stored
	 * @param evaluate				should true evaluation statistics be gathered and printed
	 * @throws IllegalConfigValueException	if the configuration file provided is invalid for the specified task
	 * @throws IOException					if a required file cannot be read or written during prediction
	 */
	private static void predictModelGroup(CogentConfiguration config, String outputPrefix, String outputDir, boolean evaluate) throws IllegalConfigValueException, IOException {
		//load Type of MLTool from config file
		String modelGroupDirectory = config.getOverallParams().getModelGroupName();
		String modelGroupName = config.getOverallParams().getModelDirectory();
		String mlToolType = config.getOverallParams().getMlTool();
		
		//Load the model group
		long modelGroupStartTime = System.currentTimeMillis();

		System.out.println("Loading "+mlToolType+" group: "+modelGroupName+"/"+modelGroupDirectory);
		ModelGroup modelGroup = ModelGroup.load(modelGroupName, modelGroupDirectory);
		
		long modelGroupEndTime = System.currentTimeMillis();		
		System.out.printf("...Loading Modelgroup took          %8d ms\r\n",(modelGroupEndTime - modelGroupStartTime));
		
		MLToolType type = modelGroup.getToolType();
		// The case-insensitive comparison stops a LIBSVM configuration from being used with a
		// LIBLINEAR group, and the reverse.
		if (!mlToolType.toLowerCase().equals(type.toString().toLowerCase()))
				throw new IllegalConfigValueException("ModelGroup Loaded has different type from that specified in configuration file");
		
		String modelName = config.getOverallParams().getMlToolConfigFile();
		
		//Default means to set variable to null;
		if (modelName.toLowerCase().equals("default")) {
			modelName = null;
		}
		
		AbstractCogentModel analyzer = modelGroup.createAnalyzer(modelName);
		
		// One analyzer is shared by every model in the group. Each model writes its own output
		// file.
		for(String curModelName:modelGroup.getModelNames())
		{
			Model model = modelGroup.getModel(curModelName);
			predictWithModel(config,outputPrefix,outputDir,evaluate,analyzer,model);
		}
	}

	/**
	 * Runs one model over its configured prediction file and writes one line per word, with a
	 * blank line between sentences. In evaluate mode it also prints accuracy for the model and for
	 * the most-frequent-tag baseline.
	 */
	private static void predictWithModel(CogentConfiguration config, String outputPrefix, String outputDir, boolean evaluate, AbstractCogentModel analyzer, Model model) throws IOException {
		
		if (analyzer.getToolType() != model.getToolType())
			throw new IllegalArgumentException("MLTool and Model types incompatible");
		
		String curModelName = model.getName();
		
		//Find and check prediction data file (input)
		String predFileName = "";
		
		// The first prediction entry whose name equals the model name supplies the input file.
		for(PredictionModelParams modelInstance:config.getPredictionParams().getPredictionModelGroupParams().getPredictionModelParams()) {
			if(modelInstance.getName().equals(curModelName)) {
				predFileName = modelInstance.getInputPredDataFile();
				break;
			}
		}
		
		File predFile = new File(predFileName);
		if (!predFile.exists())
			throw new IOException("Missing input prediction data file for model "+curModelName);
		
		//create and open output file to write results
		String outFileName = outputPrefix+"."+curModelName+".out";
		
		//Create output directory if it doesn't exist
		File outdir = new File(outputDir);
		// mkdir creates only the last path element, so the parent of the output directory must
		// already exist.
		if (!outdir.exists()) {
			if (!outdir.mkdir())
				throw new IOException("Unable to create directory "+outputDir);
		}
		File outFile = new File(outputDir,outFileName);
		
		// FileWriter truncates any existing file of the same name.
		BufferedWriter out = new BufferedWriter(new FileWriter(outFile));
		System.out.println("Predicting model "+model.getName()+":  writing output to "+outFile.toString());
		
		//Used for timing stats
		long startTime = System.currentTimeMillis();
		long readTime = 0L;
		long evalTime = 0L;
		long featTime = 0L;
		long mlTime = 0L; 
		long writeTime = 0L;		
		long t0, t1;
		
		//Open Reader
		NerFeatureTagger reader = new NerFeatureTagger(predFileName);
		
		CogentSentData record;
		
		//Counts used to generate evaluation statistics
		int wordCount = 0;				//total number of tokens processed
		int numCorrect = 0;				//number of correctly identified tokens
		int numKnown = 0;				//number of tokens with known tagsets
		int numUnknown = 0;				//number of tokens with unknown tagsets
		int knownCorrect = 0;			//known tokens that were correctly identified
		int knownAmbCorrect = 0;		//known ambiguous tokens that were correctly identified
		int knownUnambCorrect = 0;		//known unambiguous tokens that were corectly identified
		int unknownCorrect = 0;			//unknown tokens that were correctly identified
		int knownAmbTested = 0;			//known ambiguous tokens 
		
		//used for calculating dictionary baseline stats
		int mftCorrect = 0;				//tokens correctly predicted by always select most frequent tag overall *and* for unknown words
		int mftKnownCorrect = 0;		//known tokens that were correctly predicted by most frequent tag
		int mftKnownAmbCorrect = 0;		//known ambiguous tokens that were correctly predicted by most frequent tag
		int mftKnownUnambCorrect = 0;	//known unambiguous tokens that were correctly predicted by most frequent tag
		int mftUnknownCorrect = 0;		//unknown tokens that were correctly predicted by most frequent tag
		
		//determine the most frequent tag in the dictionary (used for unknown words in MFT test)
		Dictionary dictionary = model.getDictionary();
		Dictionary testDict = null;
		// In evaluate mode, whether a word is known and its most frequent tag come from this copy.
		// Ambiguity always comes from the model's dictionary.
		if (evaluate) testDict = new Dictionary(dictionary);
		String mftTag = dictionary.getOverallTopTag();
		
		FeatureExtractor extractor = new FeatureExtractor(model,null);
		
		// At prediction time the gold tag column is looked up by the model's name. Training
		// instead uses the reader's last label.
		String goldTagName = model.getName();
		
		try {
			while (true) {
				t0 = System.currentTimeMillis();
				record = reader.readRecord();
				t1 = System.currentTimeMillis();
				// The final null read breaks out before its time is added, so readTime counts only
				// reads that returned a record.
				if (record == null) break;
				
				readTime += (t1 - t0);
				
				//extract features
				t0 = System.currentTimeMillis();
				extractor.setSentData(record);
				extractor.extractFeatures(false, false, null);
				t1 = System.currentTimeMillis();
				featTime += (t1 - t0);

				//get analysis result from analyzer (which is the MLTool)
				t0 = System.currentTimeMillis();				
				List<String> result = analyzer.formatOutput(extractor, false);
				t1 = System.currentTimeMillis();
				mlTime += (t1 - t0);

				
				//read sentence and result together, line by line
				for (int i = 0; i < record.size(); i++) {
					String inputWord = record.getSentence().getWord(i).toString();
					String goldTag = record.getWordData(i).getUserFeature(goldTagName);
					// Predictions are matched to words by position, so formatOutput must return at
					// least one entry per word of the record.
					String predTag = result.get(i);
					
					boolean known;
					if (evaluate)
						known = testDict.containsWord(inputWord);
					else 
						known = dictionary.containsWord(inputWord);
					
					boolean amb = false;
					if (known) amb = dictionary.isAmbiguous(inputWord);
					
					// Checked before anything is written for this word, so a missing gold tag
					// aborts before a partial line appears. It also guarantees goldTag is non-null
					// for the MFT comparison below.
					if ((goldTag == null) && evaluate) {
						throw new IllegalDataFileFormatException("Could not locate gold tag value for evaluation");
					}
					
					//Write result
					t0 = System.currentTimeMillis();
					// Each output line is the word, followed in evaluate mode by its class, its
					// tag set and MATCH or ERROR, then the gold tag if present, then the predicted
					// tag. For example: "word\tKUNAMB\t[noun]\tMATCH\tnoun\tnoun".
					out.write(inputWord);
					if (evaluate) {
						out.write("\t");
						if (known && amb)
							out.write("KAMB");
						else if (known)
							out.write("KUNAMB");
						else
							out.write("UNK");
						
						if (known) {
							out.write("\t");
							out.write(dictionary.getTagsOf(inputWord).toString());
						} else {							
							out.write("\t");
							// For an unknown word the tags shown are the record's own tag value if
							// it has one. Otherwise they are the tags the extractor considered
							// possible.
							if (record.getWordData(i).hasExternalTagSet())
								out.write(record.getWordData(i).getExternalTagSet().toString());
							else
								out.write(extractor.getPossibleTags().toString());
						}
						
						if (predTag.equals(goldTag))
							out.write("\tMATCH");
						else
							out.write("\tERROR");
					}
					if (goldTag != null) {
						out.write("\t");
						out.write(goldTag);
					}
					out.write("\t");
					out.write(predTag);
					out.newLine();
					// Flushing after every word keeps the output file complete up to the last
					// processed word. The cost of this is counted in writeTime.
					out.flush();
					t1 = System.currentTimeMillis();
					writeTime += (t1 - t0);
					
					t0 = System.currentTimeMillis();
					if (evaluate) {
						//Determine most frequent tag
						String testMFT = testDict.getMostFrequentTag(inputWord);
						// Words absent from testDict fall back to the most frequent tag across the
						// whole dictionary. This fallback is the baseline for unknown words.
						if (testMFT == null) testMFT = mftTag;  //most common overall tag for unknown words
						
						//Update statistics
						wordCount++;
						if (known) {
							numKnown++;
							if (amb)  knownAmbTested++;
						} else
							numUnknown++;
						
						if (predTag.equals(goldTag)) {
							numCorrect++;
							if (known) {
								knownCorrect++;
								if (amb)
									knownAmbCorrect++;
								else
									knownUnambCorrect++;
							} else
								unknownCorrect++;
						}
						
						//Update MFT baseline stats
						if (goldTag.equals(testMFT)) {
							mftCorrect++;
							if (known) {
								mftKnownCorrect++;
								if (amb)
									mftKnownAmbCorrect++;
								else 
									mftKnownUnambCorrect++;
							} else 
								mftUnknownCorrect++;
						}
					}
					t1 = System.currentTimeMillis();
					evalTime += (t1 - t0);
				}
				
				//blank line between sentences
				out.newLine();
				out.flush();
			}
		} catch(IOException e) {
			throw new IOException("Problem reading input data file for prediction",e);
		} finally {
			//Cleanup
			out.close();
		}
		
		
		if (evaluate) {
			t0 = System.currentTimeMillis();
			
			// Every unknown word is counted as ambiguous. For example, 1000 words with 800 known
			// (300 of them ambiguous) and 200 unknown give 500 ambiguous, or 50%. The
			// known-ambiguous share is 300/800 = 37.5%.
			int totalAmbiguousTested = knownAmbTested + numUnknown;
			double ambiguousPct = 100.0 * ((double)totalAmbiguousTested/wordCount);
			double knownAmbiguousPct = 100.0 * ((double)knownAmbTested/numKnown);
			
			System.out.println("=======================================================");
			System.out.println("      EVAL STATS FOR MODEL : "+model.getName());
			System.out.println("=======================================================");
			System.out.printf("  # of words         = %10d\r\n",wordCount);
			System.out.printf("    # Ambiguous      = %10d  (%6.3f %%)\r\n",totalAmbiguousTested,ambiguousPct);
			System.out.printf("    # Unambiguous    = %10d  (%6.3f %%)\r\n",wordCount - totalAmbiguousTested,100.0 - ambiguousPct);
			System.out.printf("  # of known words   = %10d\r\n",numKnown);
			System.out.printf("    # Ambiguous      = %10d  (%6.3f %%)\r\n",knownAmbTested,knownAmbiguousPct);
			System.out.printf("    # Unambiguous    = %10d  (%6.3f %%)\r\n",numKnown - knownAmbTested,100.0 - knownAmbiguousPct);
			System.out.printf("  # of unknown words = %10d\r\n\r\n",numUnknown);
			
			// All ratios use double division. A zero count in a denominator, such as no unknown
			// words, prints NaN or Infinity instead of throwing.
			double overallAcc = ((double)numCorrect/(double)wordCount)*100;
			double knownAmbAcc = ((double)knownAmbCorrect/(double)knownAmbTested)*100;
			// The denominator is the number of known unambiguous words, meaning known minus known
			// ambiguous.
			double knownUnambAcc = ((double)knownUnambCorrect/((double)numKnown - (double)knownAmbTested))*100;
			double unknownAcc = ((double)unknownCorrect/(double)numUnknown)*100;
			double knownAcc = ((double)knownCorrect/(double)numKnown)*100;
			double ambAcc = ((double)(unknownCorrect + knownAmbCorrect)/(double)totalAmbiguousTested)*100;
			
			System.out.printf("  Overall Accuracy      = %15.4f %%  (%8d correct)\r\n",overallAcc,numCorrect);
			System.out.printf("  Known Accuracy        = %15.4f %%  (%8d correct)\r\n",knownAcc,knownCorrect);
			System.out.printf("    Known Amb. Accuracy = %15.4f %%  (%8d correct)\r\n",knownAmbAcc,knownAmbCorrect);
			System.out.printf("    Known Unamb. Acc.   = %15.4f %%  (%8d correct)\r\n",knownUnambAcc,knownUnambCorrect);
			System.out.printf("  Unknown Accuracy      = %15.4f %%  (%8d correct)\r\n",unknownAcc,unknownCorrect);
			System.out.printf("  Ambiguous Accuracy    = %15.4f %%  (%8d correct)\r\n",ambAcc,unknownCorrect+knownAmbCorrect);
			
			System.out.println("\r\n MFT BASELINE: Always chose most common tag for that word");
			System.out.println("  Most Common Tag in Dictionary (used as MFT for Unknown words):  "+mftTag);
			overallAcc = ((double)mftCorrect/(double)wordCount)*100;
			knownAmbAcc = ((double)mftKnownAmbCorrect/(double)knownAmbTested)*100;
			knownUnambAcc = ((double)mftKnownUnambCorrect/((double)numKnown - (double)knownAmbTested))*100;
			unknownAcc = ((double)mftUnknownCorrect/(double)numUnknown)*100;
			knownAcc = ((double)mftKnownCorrect/(double)numKnown)*100;
			ambAcc = ((double)(mftUnknownCorrect + mftKnownAmbCorrect)/(double)totalAmbiguousTested)*100;
			
			System.out.printf("  Overall Accuracy      = %15.4f %%  (%8d correct)\r\n",overallAcc,mftCorrect);
			System.out.printf("  Known Accuracy        = %15.4f %%  (%8d correct)\r\n",knownAcc,mftKnownCorrect);
			System.out.printf("    Known Amb. Accuracy = %15.4f %%  (%8d correct)\r\n",knownAmbAcc,mftKnownAmbCorrect);
			System.out.printf("    Known Unamb. Acc.   = %15.4f %%  (%8d correct)\r\n",knownUnambAcc,mftKnownUnambCorrect);
			System.out.printf("  Unknown Accuracy      = %15.4f %%  (%8d correct)\r\n",unknownAcc,mftUnknownCorrect);
			System.out.printf("  Ambiguous Accuracy    = %15.4f %%  (%8d correct)\r\n",ambAcc,mftUnknownCorrect+mftKnownAmbCorrect);		

			System.out.println("=======================================================\r\n");
			t1 = System.currentTimeMillis();
			evalTime += (t1 - t0);
		}
		
		//Calculate the total elapsed time
		long endTime = System.currentTimeMillis();
		long runTime = endTime - startTime;
		
		System.out.printf("...Model prediction took            %8d ms\r\n",(endTime - startTime));
		// Each share is a percentage of the total run time. Setup and output-file opening fall
		// outside all categories, so the shares need not add up to 100.
		System.out.printf("   Feature Extraction               %8d ms (%5.2f%%)\r\n",featTime,(double)featTime/runTime*100);
		System.out.printf("   ML Tool prediction               %8d ms (%5.2f%%)\r\n",mlTime,(double)mlTime/runTime*100);
		System.out.printf("   I/O                              %8d ms (%5.2f%%)\r\n",(readTime + writeTime),(double)(readTime + writeTime)/runTime*100);
		if (evaluate)
			System.out.printf("   Evaluation actions               %8d ms (%5.2f%%)\r\n",evalTime,(double)evalTime/runTime*100);
		System.out.println();
	}
	
	public static void main(String[] args) {
		CommandLineParser parser = new BasicParser();
		
		// Parse initial stage to see if we should print help/version and exit
		Options options = new Options();
		options.addOption("h","help",false,"print this message");
		options.addOption("v","version",false,"print version number");

		// Build Options list for later use by the parser
		Options cmdOptions = new Options();
		
		OptionGroup actionGroup = new OptionGroup();
		Option trainOption = new Option("train",false,"cause Cogent to create model(s)");
		Option predictOption = new Option("predict",false,"cause Cogent to generate predictions using existing model(s)");
		Option predictEvalOption = new Option("predicteval",false,"cause Cogent to generate predictions and evaluate result");
		actionGroup.addOption(trainOption);
		actionGroup.addOption(predictOption);
		actionGroup.addOption(predictEvalOption);
		actionGroup.setRequired(true);
		
		Option configFileOption = new Option("c","config",true,"configuration file to use");
		configFileOption.setRequired(true);
		cmdOptions.addOption(configFileOption);
		cmdOptions.addOption("h","help",false,"print this message");
		cmdOptions.addOption("v","version",false,"print version number");
		cmdOptions.addOption("o","outputFilePrefix",true,"file prefix used to name output files; default is \"predictionOutput\". ");
		cmdOptions.addOption("d","outputDirectory",true,"location to place output of predictions; default is current directory");
		cmdOptions.addOption("cp","C",true,"C parameter to override configuration setting (training only; must be > 0)");
		cmdOptions.addOption("s","solverType",true,"Solver type (for LibLinear training only; use one of 0,1,2,3,4,5,6,7)");
		cmdOptions.addOption("eps","epsilon",true,"epsilon termination tolerance (LibLinear training only; must be > 0)");
		cmdOptions.addOption("b","bias",true,"bias term in vectors (LibLinear training only; must be >= 0)");
		cmdOptions.addOption("dr","repair",true,"dictionary repair threshold (training only); must be between 0 and 1");
		cmdOptions.addOption("infile",true,"Input file to use (for training in -train mode, for prediction otherwise); overrides file specified in config file");
		cmdOptions.addOption("modelgroup",true,".modelgroup file to use; overrides model specified in configuration file");
		cmdOptions.addOptionGroup(actionGroup);
		
		try {
			// =====================================
			// Handle simple options (version, help)
			// =====================================
			CommandLine line = parser.parse(options,args,true);
			// The first parse knows only -h and -v and stops at the first unrecognized token
			// instead of failing. This lets help and version work without the required -c and
			// action options.
			if (line.hasOption("h")) {
				printUsage(cmdOptions);
			} else if (line.hasOption("v")) {
				System.out.println("Cogent Version 0.1");
				System.out.println("Copyright (c) 2012. Sample Research Institute.");
			} else {
				// =======================
				// Handle all other tasks
				// =======================
				line = parser.parse(cmdOptions,args);
				// The second parse enforces the required -c option and exactly one of -train,
				// -predict or -predicteval. Violations surface as the exceptions handled at the
				// end of main.
				CogentConfiguration cogentConfig;

				// Configuration File initialization
				cogentConfig = AbstractCogentModel.loadConfig(line.getOptionValue("c"));
				
				if (cogentConfig == null) {
					throw new RuntimeException("Unable to load and validate Cogent configuration file");
				}
				
				//If model group file is specified, override parameters in config file
				if (line.hasOption("modelgroup")) {
					File mgFile = new File(line.getOptionValue("modelgroup"));
					// In training mode the .modelgroup file need not exist yet. Only a
					// ".modelgroup" extension is stripped, and any other name is kept whole. If
					// the path has no parent directory, the directory becomes null and saving
					// falls back to ".".
					if (line.hasOption("train")) {
						cogentConfig.getOverallParams().setModelDirectory(mgFile.getParent());
						if (org.apache.commons.io.FilenameUtils.getExtension(mgFile.getName()).equals("modelgroup"))
							cogentConfig.getOverallParams().setModelGroupName(org.apache.commons.io.FilenameUtils.removeExtension(mgFile.getName()));
						else
							cogentConfig.getOverallParams().setModelGroupName(mgFile.getName());
					} else {
						// For prediction the file must already exist, and whatever extension it
						// has is always stripped.
						if (!mgFile.isFile())
							throw new IllegalArgumentException("File specified by -modelgroup does not exist");
						cogentConfig.getOverallParams().setModelDirectory(mgFile.getParent());
						cogentConfig.getOverallParams().setModelGroupName(org.apache.commons.io.FilenameUtils.removeExtension(mgFile.getName()));						
					}
				}
				
				// Type of operation handling. The various types are in mutually-exclusive groups,
				// so they must be handled accordingly
				if (line.hasOption("train")) {
					//train the models, i.e. generate the ModelGroup files
					Double cParam = -1.0;
					// All four tuning values start at -1, meaning not given. A malformed number
					// throws NumberFormatException, which reaches the generic catch and is printed
					// without the usage text.
					if (line.hasOption("cp")) 
						cParam = Double.valueOf(line.getOptionValue("cp"));

					int solverType = -1;
					if (line.hasOption("s")) 
						solverType = Integer.valueOf(line.getOptionValue("s"));
					
					Double epsilon = -1.0;
					if (line.hasOption("eps")) 
						epsilon = Double.valueOf(line.getOptionValue("eps"));
					
					Double bias = -1.0;
					if (line.hasOption("b")) 
						bias = Double.valueOf(line.getOptionValue("b"));

					// A threshold given on the command line replaces the configured one for every
					// model.
					if (line.hasOption("dr")) {
						double dictRepairThreshold = Double.valueOf(line.getOptionValue("dr"));
						for(TrainingModelParams modelInstance:cogentConfig.getTrainingParams().getTrainingModelGroupParams().getTrainingModelParams()) {
							modelInstance.setDictRepairThreshold(dictRepairThreshold);
						}
					}

					// A single -infile replaces the training file of every model, so all models
					// train on the same data.
					if (line.hasOption("infile")) {
						for(TrainingModelParams modelInstance:cogentConfig.getTrainingParams().getTrainingModelGroupParams().getTrainingModelParams()) {
							modelInstance.setInputTrainDataFile(line.getOptionValue("infile"));
						}
					}
					
					ModelGroup modelGroup = createModelGroup(cogentConfig,cParam,solverType,epsilon,bias);

					String saveDirectory = cogentConfig.getOverallParams().getModelDirectory();
					// With no directory configured, the group is saved in the current directory.
					if (saveDirectory == null) saveDirectory = ".";
					
					modelGroup.save(saveDirectory);
					System.out.println("ModelGroup saved to "+saveDirectory);
					
				} else if (line.hasOption("predict")) {
					// Defaults are prefix "predictionOutput" and the current directory.
					String predictionPrefix = line.getOptionValue("o","predictionOutput");
					String outputDirectory = line.getOptionValue("d",".");
					
					//Use input prediction data file from from command line rather than config file
					if (line.hasOption("infile")) {
						for(PredictionModelParams modelInstance:cogentConfig.getPredictionParams().getPredictionModelGroupParams().getPredictionModelParams()) {
							modelInstance.setInputPredDataFile(line.getOptionValue("infile"));
						}	
					}
					
					predictModelGroup(cogentConfig,predictionPrefix,outputDirectory,false);
				} else if (line.hasOption("predicteval")) {
					String predictionPrefix = line.getOptionValue("o","predictionOutput");
					String outputDirectory = line.getOptionValue("d",".");

					//Use input prediction data file from from command line rather than config file
					if (line.hasOption("infile")) {
						for(PredictionModelParams modelInstance:cogentConfig.getPredictionParams().getPredictionModelGroupParams().getPredictionModelParams()) {
							modelInstance.setInputPredDataFile(line.getOptionValue("infile"));
						}	
					}
					
					predictModelGroup(cogentConfig,predictionPrefix,outputDirectory,true);
				}
			}
		} catch (AlreadySelectedException e) {
			// Raised when more than one action option is given.
			System.err.println("Argument Error: Cogent only allows one of the following to be selected: train, predict or predicteval");
			printUsage(cmdOptions);
		} catch (MissingArgumentException e) {
			System.err.println("Missing required command-line argument for option: "+e.getOption());
			printUsage(cmdOptions);
		} catch (MissingOptionException e) {
			System.err.println("Missing required command-line options: "+e.getMissingOptions().toString());
			printUsage(cmdOptions);
		} catch (org.apache.commons.cli.ParseException e) {
			System.err.println(e.toString());
			printUsage(cmdOptions);
		} catch (Exception e) {
			System.err.println(e.toString());
		}
		System.out.println();
	}

	
	private static void printUsage(Options options) {
		 HelpFormatter formatter = new HelpFormatter();
		 formatter.printHelp("java -Xmx2g -Xms2g -XX:NewRatio=3 -jar <Cogent .jar file> -c <configfile>  [ -train | -predict | -predicteval ] [ -h | -v | -o <outputfile> | -d <prediction output directory> | -infile <input file> ] [<tuning options>]",options);
	}

}
