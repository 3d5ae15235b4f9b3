/*
 * Analyzes Arabic text from the command line or through an HTTP server. It loads a base
 * configuration from bundled XML, checked against a bundled schema, merges any per-request
 * overrides into it, runs each sentence through a fixed chain of analysis stages, and writes the
 * results as XML or as output files. main picks a mode from the command-line options and builds
 * one instance. XML requests flow through process, parseInput, processInput and analyze, while raw
 * files flow through processFiles and analyze. The instance's timer fields add up per-stage
 * milliseconds over one request or file, are logged, then reset to zero. Requests for a dialect
 * not given at construction are refused.
 */
package edu.columbia.ccls.madamira;

import edu.columbia.ccls.cogent.Cogent;
import edu.columbia.ccls.cogent.CogentSentData;
import edu.columbia.ccls.cogent.MLToolType;
import edu.columbia.ccls.cogent.Model;
import edu.columbia.ccls.cogent.ModelGroup;
import edu.columbia.ccls.cogent.NerFeatureTagger;
import edu.columbia.ccls.common.almor.ClosedFeat;
import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.madamira.configuration.ErrorReport;
import edu.columbia.ccls.madamira.configuration.InDoc;
import edu.columbia.ccls.madamira.configuration.InSeg;
import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.MadamiraInput;
import edu.columbia.ccls.madamira.configuration.MadamiraOutput;
import edu.columbia.ccls.madamira.configuration.OutDoc;
import edu.columbia.ccls.madamira.configuration.OutSeg;
import edu.columbia.ccls.madamira.configuration.OverallVars;
import edu.columbia.ccls.madamira.configuration.Preprocessing;
import edu.columbia.ccls.madamira.configuration.RequestedOutput;
import edu.columbia.ccls.madamira.configuration.Tokenization;
import edu.columbia.ccls.utils.ResourceLoader;
import edu.columbia.ccls.utils.Word2;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MADAMIRA {

	/**
	 * Named by the simple class name, so log4j settings must refer to "MADAMIRA" rather than the
	 * fully qualified name; main forces this logger to INFO so the timing lines in processInput
	 * and processFiles are emitted.
	 */
	static Logger logger = Logger.getLogger(MADAMIRA.class.getSimpleName());

	/**
	 * Base configuration parsed once from the bundled madamira.xml; per-request or per-file
	 * overrides are merged over it into a separate object, and this one is only read after
	 * construction.
	 */
	private MadamiraConfiguration configuration;
	/**
	 * Set only in server mode by main, which then starts it and stops it from the console loop; it
	 * stays null in every other mode.
	 */
	private MadamiraServer httpServer;
	/**
	 * Validates against MADAMIRA.xsd and aborts on the first validation event, so both the base
	 * configuration and each request must conform to the schema to parse at all.
	 */
	private Unmarshaller unmarshaller;
	/**
	 * Writes indented XML, used for both normal output and the fallback error report in process.
	 */
	private Marshaller marshaller;

	/**
	 * Per-stage elapsed milliseconds, added to by analyze for every sentence and cleared by
	 * resetTimers after each document or file, so the logged values are totals for one run of
	 * processInput or processFiles.
	 */
	private long preprocessingTime, morphAnalysisTime, lmModelingTime, cogentModelingTime, rankingTime, 
			tokenizationTime, baseChunkingTime, nerTime;


	/**
	 * Loads the configuration and zeroes the timers, then calls MadamiraResources.getInstance()
	 * without choosing dialects, unlike the other constructor.
	 */
	public MADAMIRA() {
		this.loadConfiguration();
		this.resetTimers();
		MadamiraResources.getInstance();
	}

	/**
	 * A dialect set with no members is rejected before any loading; the given set is handed to
	 * MadamiraResources and later decides which requests processInput and processFiles accept.
	 */
	public MADAMIRA(Set<LanguageOrDialect> dialects){
		if(dialects.size()<=0){
			logger.error("Cannot initialize MADAMIRA without any dialect specified");
			throw new IllegalArgumentException("Cannot initialize MADAMIRA without any dialect specified");
		}
		this.loadConfiguration();
		this.resetTimers();
		MadamiraResources.setDialects(dialects);
	}

	/**
	 * Creates the JAXB unmarshaller for the configuration package, attaches the bundled schema and
	 * a validation handler, creates the marshaller, then parses madamira.xml into the base
	 * configuration and fills in empty sections.
	 */
	private void loadConfiguration() {
		final MADAMIRA madamira = this; 
		JAXBContext context = null;
		try {
			// One JAXB context covers every type in the configuration package, so the same
			// unmarshaller reads configuration files and MADAMIRA_Input documents alike, with the
			// root element deciding the type.
			context = JAXBContext.newInstance("edu.columbia.ccls.madamira.configuration");

			madamira.unmarshaller = context.createUnmarshaller();

		} catch (JAXBException ex) {
			logger.error("Unable to create a marshaller to parse XML: " + ex.getLocalizedMessage());

		}

		SchemaFactory factory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		
		try {
			ResourceLoader.getInstance();
			Schema schema = factory.newSchema(new StreamSource(ResourceLoader.loadResource("MADAMIRA.xsd")));
	          
			madamira.unmarshaller.setSchema(schema);

			// Returning false from the handler stops unmarshalling at the first schema violation,
			// after logging its line and column; the caller then sees a JAXBException rather than
			// a partly built object.
			madamira.unmarshaller.setEventHandler(new ValidationEventHandler() {
				@Override
				public final boolean handleEvent(ValidationEvent ve) {
	
					ValidationEventLocator locator = ve.getLocator();

					MADAMIRA.logger.error("Line:Col[" + locator.getLineNumber() + ":" +locator.getColumnNumber() + "]:" +ve.getMessage());

					return false;
				}
			});


			madamira.marshaller = context.createMarshaller();

			madamira.marshaller.setProperty(javax.xml.bind.Marshaller.JAXB_FORMATTED_OUTPUT,Boolean.TRUE);

		} catch (SAXException ex) {
			logger.error("Unable to set up validation: " + ex.getLocalizedMessage());
		} catch (JAXBException ex) {
			logger.error("Unable to set up validation: " + ex.getLocalizedMessage());
		}
		try {
			ResourceLoader.getInstance();
			// The cast fails with ClassCastException when the XML is valid but has a different
			// root element, such as an input document, which is logged separately below.
			this.configuration = (MadamiraConfiguration) madamira.unmarshaller.unmarshal(ResourceLoader.loadResource("madamira.xml"));
		} catch (JAXBException ex) {
			logger.error("unable to parse config file: " + ex.getLocalizedMessage());
		} catch (ClassCastException ex) {
			logger.error("was expecting XML root element <madamira_confguration/> in config file: " + ex.getLocalizedMessage());
		}

		//if configuration file parse fails, terminate
		if(this.configuration == null) {
			logger.fatal("Failed to load MADAMIRA configuration file possibly due to parse errors or invalid configuration");
			System.exit(1);
		}

		//set default values for some sets of params if they were not configured
		if(this.configuration.getPreprocessing() == null)
			this.configuration.setPreprocessing(new Preprocessing());
		if(this.configuration.getOverallVars() == null)
			this.configuration.setOverallVars(new OverallVars());
		if(this.configuration.getRequestedOutput() == null)
			this.configuration.setRequestedOutput(new RequestedOutput());
		if(this.configuration.getTokenization() == null)
			this.configuration.setTokenization(new Tokenization());

	}

	/**
	 * Zeroes all eight stage timers; called at construction and after each document or file so
	 * that totals do not carry over between requests.
	 */
	private void resetTimers(){
		this.preprocessingTime = 0;
		this.morphAnalysisTime = 0;
		this.lmModelingTime = 0;
		this.cogentModelingTime = 0;
		this.rankingTime = 0;
		this.tokenizationTime = 0;
		this.baseChunkingTime = 0;
		this.nerTime = 0;
	}

	/**
	 * Runs the pipeline on one sentence in a fixed order, because each stage reads what the
	 * earlier ones stored in the SentenceData. Preprocess, morphological analysis, LM features,
	 * Cogent predictions, ranking, tokenization, chunking and NER follow in that order. Stages are
	 * gated by the static TaskSet.TASK required flags; the taskSet argument only supplies the token
	 * schemes. Each stage's elapsed time is added to its own counter.
	 */
	private SentenceData analyze(MadamiraConfiguration configuration, TaskSet taskSet, String sentence, ArabicMorphAnalyzer analyzer) {
		long startTime = 0;

		startTime = System.currentTimeMillis();
		SentenceData lexForms = MadamiraPreprocessor.preprocess(configuration, sentence);
		this.preprocessingTime += System.currentTimeMillis() - startTime;

		if(TaskSet.TASK.MORPH_ANALYSIS.required) {
			startTime = System.currentTimeMillis();
			analyzer.annotate(lexForms);
			this.morphAnalysisTime += System.currentTimeMillis() - startTime;
		}

		if(TaskSet.TASK.DISAMBIG.required) {
			startTime = System.currentTimeMillis();
			LanguageModelFeatures.computeFeatures(lexForms);		
			this.lmModelingTime += System.currentTimeMillis() - startTime;
		}
		
		if(TaskSet.TASK.COGENT_MODEL.required) {
			startTime = System.currentTimeMillis();
			SentenceData lexData = lexForms;


			// An empty sentence skips Cogent prediction entirely, though the time is still
			// counted.
			if(lexForms.getWordCount() != 0) {
				/* Fetch the requested analyses based on current weights */		
				LanguageOrDialect dialect = lexData.getDialect();
				FeatureWeights config = MadamiraResources.getDialectConfig(dialect);

				// Only the Cogent feature types registered for this sentence's dialect are
				// modeled, and a type whose configured weight is exactly 0 is skipped, so it gets
				// no predictions stored.
				for(CogentModeledType featType : MadamiraResources.getCogentTypes(dialect)) {
					double weight = config.getModeledWeight(featType.toModeledType());
					if(weight == 0)
						continue;

					ModelGroup models = MadamiraResources.getModelGroup(dialect, featType);
					MLToolType tool = models.getToolType();

					// Every model in the group is run over the same sentence, and each result is
					// stored under the same modeled type through setPredictions.
					for(String key : models.getModelNames()) {
						Model model = models.getModel(key);
						/* Compute the requested feature types. */
						ClosedFeat feature = featType.toClosedFeat();
						Model m = model;
						ClosedFeat f = feature;
						SentenceData d = lexData;

						//fill the word data with the appropriate feature data
						CogentSentData data = new CogentSentData();
						for(int w=0; w < d.getWordCount(); ++w ) {
							String word = d.getDiacritizedForm(w);
							data.append(new Word2(word));
							// Only for words absent from the model's dictionary, and only when the
							// type maps to a closed feature, the candidate values of that feature
							// taken from the word's analyses are attached as an external tag set
							// for the predictor to use.
							if(f != null && !m.getDictionary().containsWord(word)) {
								Set<String> values = d.getWordAt(w).collectFeatures(f);
								data.getWordData(w).setExternalTagSet(values);
							}
						}

						/* Predict the requested feature values */
						List<String> preds = Cogent.predict(MadamiraResources.getToolResource(tool), 
								model, 
								data);
						lexData.setPredictions(featType.toModeledType(), preds);

					}
				}
			}

			this.cogentModelingTime += System.currentTimeMillis() - startTime;
		}

		if(TaskSet.TASK.RERANKER.required) {
			startTime = System.currentTimeMillis();
			AbstractCogentModel.scoreAnalyses(lexForms);
			this.rankingTime += System.currentTimeMillis() - startTime;
		}

		if(TaskSet.TASK.TOKAN.required) {
			startTime = System.currentTimeMillis();
			MorphTokenBuilder.applyTokenSchemes(lexForms, taskSet.getTokenSchemes());
			this.tokenizationTime += System.currentTimeMillis() - startTime;
		}

		if(TaskSet.TASK.BPC.required) {
			startTime = System.currentTimeMillis();
			BpcTrainer.train(lexForms);
			this.baseChunkingTime += System.currentTimeMillis() - startTime;
		}

		if(TaskSet.TASK.NER.required) {
			startTime = System.currentTimeMillis();
			NerFeatureTagger.tagSentence(lexForms);
			this.nerTime += System.currentTimeMillis() - startTime;
		}


		return lexForms;

	}


	/**
	 * The actual processing code, which doesn't know anything about the source of its input and destination of the output.
	 * @param input JAXB MadmaraInput parsed by unmarshaler
	 * @return JAXB MadmaraOutput to be marshalled back by caller
	 */
	protected final MadamiraOutput processInput(MadamiraInput input){
		// Receives the sentence built by analyze for each segment in turn.
		SentenceData sentence;

		// Null input is what parseInput returns after a parse or root-element error; returning
		// null makes process write an error report instead.
		if(input == null){
			logger.error("input XML is empty or otherwise could not be parsed");
			return null;
		}

		//if this input specified a new set of configuration parameters, process that, otherwise use the default configuration parsed
		//at first server initialization or application startup
		MadamiraConfiguration configuration; 
		// When the request carries its own configuration, it is merged over the base configuration
		// into a new object, leaving this.configuration as it was for later requests.
		MadamiraConfiguration temp = input.getMadamiraConfiguration();
		if(temp != null){
			ConfigurationMerger merger = new ConfigurationMerger();
			configuration = merger.merge(this.configuration, temp);
		}
		else
			configuration = this.configuration;

		//make sure the requested dialect has been loaded
		LanguageOrDialect dialect = ArabicMorphAnalyzer.parseDialect(configuration);
		// A dialect outside the set loaded at startup is refused with null rather than analyzed,
		// because its resources were not loaded.
		if(!MadamiraResources.getDialects().contains(dialect)){
			String msg = "MADAMIRA has not been initialized to handle input of this dialect ("+dialect.toString()+") -- reconsider your use of the -msaonly or -egyonly command line options.";
			logger.error(msg);
			return null;
		}


		// Task requirements are derived from the merged configuration; analyze and the checks
		// below read them through the static TaskSet.TASK flags.
		TaskSet taskSet = new TaskSet(configuration);

		ArabicMorphAnalyzer analyzer = new ArabicMorphAnalyzer(configuration);

		boolean outputAll;

		//determine analysis output selection mode
		if("ALL".equals(configuration.getOverallVars().getOutputAnalyses()))
			outputAll = true;
		else{
			if(TaskSet.TASK.MORPH_ANALYSIS.required && !TaskSet.TASK.RERANKER.required)
				outputAll = true;
			else
				outputAll = false;
		}

		// Output script defaults to Unicode; only the exact strings "Buckwalter" and "SafeBW"
		// switch it, so any other value, including null, keeps Unicode.
		Transliteration translitScheme = Transliteration.Unicode;
		String outputEncoding = configuration.getOverallVars().getOutputEncoding();

		if("Buckwalter".equals(outputEncoding))
			translitScheme = Transliteration.BW;
		else
			if("SafeBW".equals(outputEncoding))
				translitScheme = Transliteration.SafeBW;

		MadamiraOutput results = new MadamiraOutput();

		results.setOutDoc(new OutDoc());
		InDoc inDoc = input.getInDoc();
		String id = inDoc.getId();
		// The output document reuses the input document's id so callers can match them.
		results.getOutDoc().setId(id);

		List<OutSeg> segs = results.getOutDoc().getOutSeg();
		
		// Each OutSeg is added to the list and given the input segment's id before analysis, so
		// output segments keep input order and ids; SegmentWriter then fills the already attached
		// segment.
		for(InSeg inSegment: input.getInDoc().getInSeg()){
			OutSeg outSegment = new OutSeg();
			outSegment.setId(inSegment.getId());
			segs.add(outSegment);
			sentence = this.analyze(configuration, taskSet, inSegment.getValue(), analyzer);
			SegmentWriter.fillSegment(sentence, configuration, taskSet, outSegment, outputAll, translitScheme);
		}

		// Timers at this point hold totals for every segment of this document.
		if(logger.isInfoEnabled()) {
			logger.info("Preprocessing time (ms):            "+this.preprocessingTime);
			logger.info("Morph Analysis time (ms):           "+this.morphAnalysisTime);
			logger.info("LM modeling time (ms):              "+this.lmModelingTime);
			logger.info("Cogent modeling time (ms):          "+this.cogentModelingTime);
			logger.info("Ranking time (ms):                  "+this.rankingTime);
			logger.info("Tokenization time (ms):             "+this.tokenizationTime);
			logger.info("Base Phrase Chunking time (ms):     "+this.baseChunkingTime);
			logger.info("Named Entity Recognition time (ms): "+this.nerTime);
		}
		// Cleared so the next request's log shows only its own times.
		this.resetTimers();
		//return the MADAMIRA output, the caller is expected to handle this by marshalling it to the output stream

		return results;
	}


	/**
	 * Process a MADAMIRA_Input given as XML input into an output stream
	 * @param inputStream the input MADAMIRA XML
	 * @param outputStream the output stream requested
	 */
	protected final void process(InputStream inputStream, OutputStream outputStream){

		// Parse errors do not stop here; they yield null input, which processInput turns into a
		// null result.
		MadamiraInput input = this.parseInput(inputStream);
		MadamiraOutput results = this.processInput(input);

		// A null result covers parse failure, an unsupported dialect, or null input, and all of
		// them produce the same generic ErrorReport, with details only in the log.
		if(results != null){
			try{
				//write the results
				this.marshaller.marshal(results, outputStream);
			}catch(JAXBException ex){
				logger.error("encountered error while writing output: " +ex.getLocalizedMessage());
			}
		}
		else{
			//encountered an error
			ErrorReport report = new ErrorReport();
			report.setErrorType("Unknown");
			report.setValue("An unknown error occured. Check logs for details");
			try {
				this.marshaller.marshal(report, outputStream);//write simple error report
			} catch (JAXBException ex) {
				logger.error("encountered error while writing output: " +ex.getLocalizedMessage());
			}

		}
	}

	/**
	 * Process input sentences given as a single-sentence-per-line raw file
	 * @param inputStream optional configuration XML, or null to use the default configuration
	 * @param inputFile the raw input file
	 * @param outputDir the directory the output files are written to
	 */
	private void processFiles(InputStream inputStream, File inputFile, File outputDir){

		// A null stream means no override and yields the base configuration itself.
		MadamiraConfiguration input = this.parseConfiguration(inputStream);

		//make sure the requested dialect has been loaded
		LanguageOrDialect dialect = ArabicMorphAnalyzer.parseDialect(input);
		// Unlike processInput, an unsupported dialect ends the whole process here, since the
		// command-line run has nothing else to do.
		if(!MadamiraResources.getDialects().contains(dialect)){
			String msg = "MADAMIRA has not been initialized to handle input of this dialect ("+dialect.toString()+") -- reconsider your use of the -msaonly or -egyonly command line options.";
			logger.error(msg);
			System.out.println(msg);
			System.exit(1);
		}

		TaskSet taskSet = new TaskSet(input);

		ArabicMorphAnalyzer analyzer = new ArabicMorphAnalyzer(input);

		boolean outputAll;

		Transliteration translitScheme = Transliteration.Unicode;
		// Encoding and outputAll follow the same rules as in processInput.
		String outputEncoding = input.getOverallVars().getOutputEncoding();

		if("Buckwalter".equals(outputEncoding))
			translitScheme = Transliteration.BW;
		else
			if("SafeBW".equals(outputEncoding))
				translitScheme = Transliteration.SafeBW;

		if("ALL".equals(input.getOverallVars().getOutputAnalyses()))
			outputAll = true;
		else{
			if(TaskSet.TASK.MORPH_ANALYSIS.required && !TaskSet.TASK.RERANKER.required)
				outputAll = true;
			else
				outputAll = false;
		}

		// Read from the merged configuration's OverallVars and passed to SegmentWriter for each
		// sentence.
		boolean analyzeOnly = false;
		if(input.getOverallVars() != null){
			analyzeOnly = input.getOverallVars().isAnalyzeOnly();
		}

		try{
			FileInputStream fstream = new FileInputStream(inputFile);
			// The input file is always decoded as UTF-8, whatever the platform default.
			BufferedReader br = new BufferedReader(new InputStreamReader(fstream, "UTF-8"));
			Map<String, BufferedWriter> writers = null;
			try {
				// SegmentWriter opens the output writers, keyed by name, in outputDir, deriving
				// them from the task set and the input file name.
				writers = SegmentWriter.openOutputs(taskSet, outputDir, inputFile.getName());

				String currentline;
				// Each line, including an empty one, is analyzed as a separate sentence and
				// written at once, so output follows input line order.
				while ((currentline = br.readLine()) != null) {
					//process each line of the file as a sentence
					SentenceData sentence = this.analyze(input, taskSet, currentline, analyzer);
					SegmentWriter.writeSentence(sentence, writers, taskSet.getTokenSchemes(), translitScheme, outputAll, analyzeOnly);
				}
			} finally {
				//close open streams
				if(writers != null){
					for(String key: writers.keySet()){
						if(writers.get(key) != null){
							writers.get(key).close();
						}
					}
				}
				br.close();
			}

			// Timers here are totals over every line of the file.
			if(logger.isInfoEnabled()) {
				logger.info("Preprocessing time (ms):            "+this.preprocessingTime);
				logger.info("Morph Analysis time (ms):           "+this.morphAnalysisTime);
				logger.info("LM modeling time (ms):              "+this.lmModelingTime);
				logger.info("Cogent modeling time (ms):          "+this.cogentModelingTime);
				logger.info("Ranking time (ms):                  "+this.rankingTime);
				logger.info("Tokenization time (ms):             "+this.tokenizationTime);
				logger.info("Base Phrase Chunking time (ms):     "+this.baseChunkingTime);
				logger.info("Named Entity Recognition time (ms): "+this.nerTime);
			}

			this.resetTimers();


		}catch(IOException ex){
			logger.error("encountered error while processing input file and preparing output: " +ex.getLocalizedMessage());
			System.exit(1);
		}

	}

	/**
	 * Returns null instead of throwing when the XML is malformed, fails schema validation, or has
	 * a root other than MADAMIRA_Input; processInput treats null as an error.
	 */
	private MadamiraInput parseInput(InputStream inputStream){

		//parse the input
		MadamiraInput input = null;
		try {
			// The stream is wrapped by secureSource before unmarshalling, so schema validation
			// still applies through the unmarshaller.
			input = (MadamiraInput) this.unmarshaller.unmarshal(secureSource(inputStream));
		} catch (JAXBException ex) {
			logger.error("encountered error while parsing input: " +ex.getLocalizedMessage());
		} catch (ClassCastException ex) {
			logger.error("was expecting input with XML root element <MADAMIRA_Input/>: "+ ex.getLocalizedMessage());
		}
		return input;
	}

	//wraps the stream in a parser that does not resolve external entities
	private static SAXSource secureSource(InputStream inputStream) throws JAXBException {
		// Parser setup failures are rethrown as JAXBException so parseInput can handle them with
		// its existing catch.
		try {
			SAXParserFactory parserFactory = SAXParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			// Both general and parameter external entities are disabled, and external DTDs are not
			// loaded, so the reader never fetches outside content while parsing the request.
			parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return new SAXSource(parserFactory.newSAXParser().getXMLReader(), new InputSource(inputStream));
		} catch (ParserConfigurationException ex) {
			throw new JAXBException(ex);
		} catch (SAXException ex) {
			throw new JAXBException(ex);
		}
	}

	/**
	 * Merges an optional configuration file over the base configuration for raw-file mode; with no
	 * stream the base object itself is returned.
	 */
	private MadamiraConfiguration parseConfiguration(InputStream inputStream){

		MadamiraConfiguration overrideConfig;
		//parse the input
		if(inputStream != null){
			// If unmarshalling fails, overrideConfig stays null and that null is still passed to
			// the merger.
			overrideConfig = null;
			try {
				overrideConfig = (MadamiraConfiguration) this.unmarshaller.unmarshal(inputStream);
			} catch (JAXBException ex) {
				logger.error("encountered error while parsing input: " +ex.getLocalizedMessage());
			} catch (ClassCastException ex) {
				logger.error("was expecting input with XML root element <MADAMIRA_Configuration/>: "+ ex.getLocalizedMessage());
			}

			ConfigurationMerger merger = new ConfigurationMerger();
			return merger.merge(this.configuration, overrideConfig);
		}
		else
			return this.configuration;
	}


	/**
	 * Command line entry point: processes a raw text file, processes an XML input file,
	 * runs an HTTP server, or sends an XML input file to such a server as a client.
	 * 
	 * @param args command line arguments
	 */
	public static void main(String[] args) 
	{

		// Logging is set up from config/log4j.properties relative to the working directory, and
		// this class's logger is then forced to INFO.
		PropertyConfigurator.configure("config/log4j.properties");
		logger.setLevel(Level.INFO);

		//check expiration before we power up
		ExpirationCheck.isExpired();
		
		CommandLineParser parser = new GnuParser();
		// create the Options
		Options options = AbstractCogentModel.buildOptions();
		Set<LanguageOrDialect> dialects;

		try
		{
			// "msaonly" wins over "egyonly" if both are given; with neither, every
			// LanguageOrDialect value is loaded, which is the slowest start.
			CommandLine line = parser.parse( options, args );
			if(line.hasOption("msaonly")){
				dialects = new HashSet<LanguageOrDialect>(1);
				dialects.add(LanguageOrDialect.MSA);
			}
			else
				if(line.hasOption("egyonly")){
					dialects = new HashSet<LanguageOrDialect>(1);
					dialects.add(LanguageOrDialect.EGY);
				}
				else
					dialects = new HashSet<LanguageOrDialect>(Arrays.asList(LanguageOrDialect.values()));

			// Modes are tested in a fixed order: help, version, raw file, XML file, server, then
			// client, and the first match runs; anything else prints usage.
			if(line.hasOption("h"))
				AbstractCogentModel.printUsage();
			else
				if(line.hasOption("v")){
					System.out.println("MADAMIRA Version 2.1");
					System.out.println("Copyright (c) 2013. Example Org.");
				}
				else
					if(line.hasOption("rawinput") && line.hasOption("rawoutdir")){
						
						System.out.println("Initializing MADAMIRA in standalone mode...");
						logger.info("Initializing MADAMIRA in standalone mode... Input: "+line.getOptionValue("rawinput"));
						long start = System.currentTimeMillis();
						MADAMIRA N9 = new MADAMIRA(dialects);
						logger.info("Initialized MADMAIRA in (ms): "+(System.currentTimeMillis() - start));

						FileInputStream inputXMLStream = null;
						File outputDir;
						File rawInput;
						//check whether output directory is specified and is a directory
						outputDir = new File(line.getOptionValue("rawoutdir"));
						// Checked after the instance is built, so a bad path is reported only once
						// loading has finished.
						if(!outputDir.isDirectory()){
							logger.error("Provided output directory is not a directory or otherwise does not exist");
							System.exit(1);						
						}
						//check whether raw input file exists
						rawInput = new File(line.getOptionValue("rawinput"));
						if(!rawInput.exists()){
							logger.error("Provided raw input file does not exist");
							System.exit(1);						
						}
						if(line.hasOption("rawconfig")){
							try {
								inputXMLStream  = new FileInputStream(line.getOptionValue("rawconfig"));
							}catch (FileNotFoundException ex) {
								logger.fatal("Unable to read configuration XML file "+line.getOptionValue("rawconfig"));
								System.exit(1);
							}
						}

						System.out.println("Reading and processing input file "+rawInput.toString());
						logger.debug("Reading and processing input file "+rawInput.toString());

						N9.processFiles(inputXMLStream, rawInput, outputDir);
						
						System.out.println("Output written to "+line.getOptionValue("rawoutdir"));
						logger.debug("Output written to "+line.getOptionValue("rawoutdir") );
					}
					else
						//standalone option
						if(line.hasOption("i") && line.hasOption("o") && !line.hasOption("c")){
							System.out.println("Initializing MADAMIRA in standalone mode...");
							logger.info("Initializing MADAMIRA in standalone mode... InputXML:"+line.getOptionValue("i"));
							long start = System.currentTimeMillis();
							MADAMIRA N9 = new MADAMIRA(dialects);
							logger.info("Initialized MADMAIRA in (ms): "+(System.currentTimeMillis() - start));

							InputStream inputXMLStream = null;
							OutputStream outputXMLStream = null;
							//read standalone options from command line
							try {
								inputXMLStream  = new FileInputStream(line.getOptionValue("i"));
							}catch (FileNotFoundException ex) {
								logger.fatal("Unable to read input XML file "+line.getOptionValue("i"));
								System.exit(1);
							}

							try {
								outputXMLStream = new FileOutputStream(line.getOptionValue("o"));
							} catch (FileNotFoundException ex) {
								logger.fatal("Unable to access output XML file "+line.getOptionValue("o"));
								System.exit(1);
							}

							System.out.println("Reading and processing input...");
							logger.debug("Reading and processing input...");

							// Errors are written into the output file as an ErrorReport rather
							// than stopping the program, so a run can finish even when processing
							// fails.
							N9.process(inputXMLStream, outputXMLStream);

							System.out.println("Output written to "+line.getOptionValue("o"));
							logger.debug("Output written to "+line.getOptionValue("o") );
							//close streams
							try {
								inputXMLStream.close();
								outputXMLStream.close();
							} catch (IOException ex) {
								logger.error("Unable to close input and output streams ");
								System.exit(1);
							}


							logger.debug("Ending MADAMIRA execution...");

						}
						else
							if(line.hasOption("s")){							
								System.out.println("Initializing MADAMIRA in server mode...");
								logger.info("Initializing MADAMIRA in server mode...");
								long start = System.currentTimeMillis();
								MADAMIRA N9 = new MADAMIRA(dialects);
								logger.info("Initialized MADMAIRA in (ms): "+(System.currentTimeMillis() - start));

								logger.debug("Starting HTTP server...");
								System.out.println("Starting HTTP server...");
								N9.logger.debug("Starting HTTP server...");
								final MADAMIRA N9Parent = N9; 
								// Failing to build the server ends the process; on success it is
								// started below.
								try
								{
									MadamiraConfiguration config = N9Parent.configuration;
									//start the http-server
									N9Parent.httpServer = new MadamiraServer(N9Parent);
								} catch (IOException ex) {
									N9Parent.logger.error("Unable to initialize HTTP server. " + ex.getMessage());
									System.exit(1);
								}

								N9Parent.httpServer.start();

								System.out.println("Server started. Type \"stop\" to stop HTTP server > ");			  
								InputStreamReader consoleIn = new InputStreamReader(System.in);
								BufferedReader stdin = new BufferedReader(consoleIn);
								try {
									try {
										String line2;
										// read commands from the console until "stop" is given
										while ((line2 = stdin.readLine()) != null)
										{ 
											if(line2.contains("stop")){ 
												logger.debug("Stopping HTTP server...");
												System.out.println("Stopping HTTP server...");
												N9Parent.httpServer.stop();
												break;
											}         
											else
												System.out.println("\nType \"stop\" to stop HTTP server > ");			             
										}
									} finally {
										//close the input reader
										stdin.close();
									}
								} 

								catch (IOException e) {
									System.out.println("Error reading input from command prompt: " + e);
								}
								logger.debug("Ending MADAMIRA execution...");
							}
							else
								if(line.hasOption("i") && line.hasOption("o") && line.hasOption("c")){
									File inputXML = new File(line.getOptionValue("i"));
									File outputXML = new File(line.getOptionValue("o"));
									System.out.println("Initializing MADAMIRA in client mode...");
									logger.debug("Initializing MADAMIRA in client mode...");
									HttpRequestSender client = new HttpRequestSender(inputXML, outputXML);
									System.out.println("Sending request to server...");
									logger.debug("Sending request to server...");
									boolean taskCompleted = client.send();

									// The success message is printed only when the sender reports
									// completion.
									if(taskCompleted){
										System.out.println("Output written to "+line.getOptionValue("o"));
										logger.debug("Output written to "+line.getOptionValue("o") );
									}
									logger.debug("Ending MADAMIRA execution...");
								}
								else
									AbstractCogentModel.printUsage();
		}
		catch (ParseException exp ) {
			String msg = "Encountered a problem while parsing arguments:\n" + exp.getMessage();
			System.out.println(msg);
			logger.error(msg);
			AbstractCogentModel.printUsage();
		}

		logger.debug("Ending MADAMIRA execution...");
	}
}
