package edu.columbia.ccls.cogent;

import edu.columbia.ccls.cogent.libSVM.configuration.LIBSVMConfiguration;
import edu.columbia.ccls.madamira.AbstractCogentModel;
import edu.columbia.ccls.utils.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationEventLocator;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;

import libsvm.svm;
import libsvm.svm_model;
import libsvm.svm_node;
import libsvm.svm_parameter;
import libsvm.svm_print_interface;
import libsvm.svm_problem;

import org.xml.sax.SAXException;

/**
 * Implementation of AbstractCogentModel for LIBSVM.
 */
public final class LibSVMTool extends AbstractCogentModel {

    private svm_parameter parameter;
    // Prints LIBSVM output to standard out
    private svm_print_interface printer = new svm_print_interface() {
        @Override
        public void print(final String s) {
            System.out.print(s);
        }
    };

    /**
     * LibSVMTool constructor.
     */
    public LibSVMTool() {
        super();
        parameter = new svm_parameter();
        // The print function is static in libsvm. Each new instance re-registers it for all svm
        // calls in the JVM.
        svm.svm_set_print_string_function(printer);
    }

    /**
     * Getter for the MLToolType reinforcement.
     * @return The MLToolType
     */
    @Override
    public MLToolType getToolType() {
        return MLToolType.LIBSVM;
    }

    /**
     * method to set gamma
     * @param value the new value for gamma
     */
    public void setGamma(final double value) {
        parameter.gamma = value;
    }

    /**
     * method to get gamma
     * @return the current value of gamma
     */
    public double getGamma2() {
        return parameter.gamma;
    }


    /**
     * Implementation of the training method: creation of the Problem instance, launch the training,
     * retrieve and return the Model.
     * @return The trained Model
     */
    @Override
    public Object getResult() {
        // Row i of x pairs with getTag(i) in y. Both are sized by getTagCount().
        svm_problem prob = new svm_problem();
        prob.l = getTagCount();
        prob.x = new svm_node[prob.l][];

        for (int i = 0; i < prob.l; i++) {
            //Create feature vector
            prob.x[i] = toSvmNodes(getFeatures(i));

          }
          //Create the target (class) values.
          prob.y = new double[prob.l];
          for (int i = 0; i < prob.l; i++) {
              // Labels are whole-number tag ids stored as doubles. svm_predict returns one of
              // them, and formatOutput casts it back to int.
              prob.y[i] = getTag(i).intValue();
          }
          // svm_check_parameter returns null when prob and parameter are consistent. A non-null
          // message aborts training before svm_train is called.
          String error_msg = svm.svm_check_parameter(prob, parameter);
          if (error_msg != null) {
              throw new IllegalArgumentException("Configuration error prior to training: " + error_msg);
          }
          // Only svm_train is timed. Building nodes and checking parameters are excluded from
          // addElapsed. The model keeps the parameter object it trains on, so it gets its own copy.
          long start = System.currentTimeMillis();
          svm_model model = svm.svm_train(prob, (svm_parameter) parameter.clone());
          addElapsed((System.currentTimeMillis() - start));
          return model;
    }

    /**
     * Implementation of the prediction method: computes the features associated to the sentence,
     * load the model of the dedicated FeatureExtractor, launch the prediction on every word,
     * and return the set of tags for current sentence.
     */
    @Override
    public List<String> formatOutput(final FeatureExtractor f, final boolean treatment) {
        // Prediction depends on the sentence features and on word data that extraction fills in.
        if (! f.isExtracted()) {
           throw new RuntimeException("Cannot predict tags before extracting features for this sentence.");
        }
        Dictionary dict = f.getDictionary();
        FeatureMap map = f.getFeatureMap();
        //The model is the one previously loaded from the training phase.
        svm_model model = (svm_model) f.getModel().getMlModel();
        // Starts empty. Each word's tag is then appended in word order.
        List<String> result = new ArrayList<String>(f.getSentence().wordCount());
        //The features already extracted for the sentence
        List<Integer> sentenceFeaturesTmp = new ArrayList<Integer>();
        // Sentence-level features are mapped to ids once. Those without an id in the map are
        // dropped.
        for (FVPair feature : f.getSentenceFeatures()) {
            Integer featId = map.getId(feature);
            if (featId != null) {
                sentenceFeaturesTmp.add(featId);
            }
        }
        for (int i = 0; i < f.getWordCount(); i++) {
            final String word = f.getSentence().getWord(i).toString();
            String tag;
            // Only ambiguous words are classified. Others take the dictionary's most frequent tag.
            if (dict.isAmbiguous(word)) {
                List<Integer> featureIds = extractFeatures(f.getWordData(i), map, sentenceFeaturesTmp);
                Integer tagId = (int) svm.svm_predict(model, toSvmNodes(featureIds));
                tag = dict.getTagName(tagId);
            } else {
                 tag = dict.getMostFrequentTag(word);
            }
            // The tag is stored before refreshWordFeatures(i), so the refresh sees this word's
            // prediction.
            f.getWordData(i).setPredictedTag(tag);
            result.add(tag);
            //Now we can compute the contextual feature.
            f.refreshWordFeatures(i);
        }
        return result;
    }
    /**
     * method to convert a list of attibutes to svm_node array
     *
     * @param attributes the list of attribute indexes.
     */
    private static svm_node[] toSvmNodes(final List<Integer> attributes) {
          // The array has one node per id, in list order, each with value 1.0. An empty list gives
          // an empty array. A null id fails on unboxing.
          svm_node[] s = new svm_node[attributes.size()];
          for (int i = 0; i < s.length; i++) {
              Integer index = attributes.get(i);
              s[i] = new svm_node();
              //by default the index and value are zero
              s[i].index = index;
              s[i].value = 1.0; // binary features
         }
         return s;
    }


    @Override
    public String getModelName() {
        return "defaultLibSVMConfiguration.xml";
    }

    /**
	 * method to set the C Parameter value in C-svc, epsilon-SVR, and nu-SVR
	 *
	 * @param cParamSet the value for the c parameter.
	 */
    public void setC(final Double cParamSet) {
		// C is assigned before it is checked, so a rejected value remains in parameter after the
		// exception. The check uses the svm_type currently set.
		parameter.C = cParamSet;
		if ((parameter.svm_type == svm_parameter.C_SVC) || (parameter.svm_type == svm_parameter.EPSILON_SVR)
				|| (parameter.svm_type == svm_parameter.NU_SVR)) {
			if (parameter.C <= 0) {
				throw new IllegalArgumentException("In C must be >0 for this svm_type");
			}
		}
	}

    /**
     * addressing the setter for the model
     * @param modelPath the path to the svm configuration file.
     */
    @Override
    public void setModelPath(final String modelPath) {
        //Loading XML Configuration
        LIBSVMConfiguration configuration = loadConfiguration(modelPath);
        if (configuration == null) {
            throw new RuntimeException("Could not load/unmarshall libSVM Configuration file " + modelPath);
        }
        //Overall parameters
        String str1 = configuration.getOverallParams().getSvmType().toUpperCase();
        if (str1.equals("NU_SVC")) {
            parameter.svm_type = svm_parameter.NU_SVC;
        } else if (str1.equals("ONE_CLASS")) {
            parameter.svm_type = svm_parameter.ONE_CLASS;
        } else if (str1.equals("EPSILON_SVR")) {
            parameter.svm_type = svm_parameter.EPSILON_SVR;
        } else if (str1.equals("NU_SVR")) {
            parameter.svm_type = svm_parameter.NU_SVR;
        } else {
            parameter.svm_type = svm_parameter.C_SVC;
        }
        // Any kernel name other than LINEAR, POLY or SIGMOID selects RBF.
        final String str2 = configuration.getOverallParams().getKernelType().toUpperCase();
        if (str2.equals("LINEAR")) {
            parameter.kernel_type = svm_parameter.LINEAR;
        } else if (str2.equals("POLY")) {
            parameter.kernel_type = svm_parameter.POLY;
        } else if (str2.equals("SIGMOID")) {
            parameter.kernel_type = svm_parameter.SIGMOID;
        } else {
            parameter.kernel_type = svm_parameter.RBF;
        }
        //Set parameters from the XML
        parameter.degree = configuration.getOverallParams().getDegree().intValue();
        if (parameter.degree < 0) {
            throw new IllegalArgumentException("In LibSVM Configuration: degree must be >= 0");
        }
        parameter.gamma = configuration.getOverallParams().getGamma();
        if (parameter.gamma < 0) {
            throw new IllegalArgumentException("In LibSVM Configuration: gamma must be >= 0");
        }
        parameter.coef0 = configuration.getOverallParams().getCoeff0();
        parameter.cache_size = configuration.getTrainingParams().getCacheSize();
        if (parameter.cache_size <= 0) {
            throw new IllegalArgumentException("In LibSVM Configuration: cache size must be > 0");
        }
        //Consistency of parameters
        parameter.C = configuration.getTrainingParams().getCParameter();
        // C is only checked for svm types that use it. For NU_SVC and ONE_CLASS any value is
        // accepted.
        if ((parameter.svm_type == svm_parameter.C_SVC) || (parameter.svm_type == svm_parameter.EPSILON_SVR)
                || (parameter.svm_type == svm_parameter.NU_SVR)) {
            if (parameter.C <= 0) {
                throw new IllegalArgumentException("In LibSVM Configuration: C must be >0 for this svm_type");
            }
        }
        parameter.eps = configuration.getTrainingParams().getEps();
        if (parameter.eps <= 0) {
            throw new IllegalArgumentException("In LibSVM Configuration: eps must be > 0");
        }
        parameter.nu = configuration.getTrainingParams().getNuParameter();
        // nu must be in (0, 1], but only for the nu-based types and ONE_CLASS. Example: 0.5
        // passes, while 0 and 1.5 throw.
        if ((parameter.svm_type == svm_parameter.NU_SVC) || (parameter.svm_type == svm_parameter.ONE_CLASS)
                || (parameter.svm_type == svm_parameter.NU_SVR)) {
            if (parameter.nu <= 0 || parameter.nu > 1) {
                throw new IllegalArgumentException("In LibSVM Configuration: 0 < nu <=1 required for this svm_type");
            }
        }
        parameter.p = configuration.getTrainingParams().getPParameter();
        // p is only checked when it is used, for EPSILON_SVR.
        if (parameter.svm_type == svm_parameter.EPSILON_SVR) {
            if (parameter.p < 0) {
                throw new IllegalArgumentException("In LibSVM Configuration: p must be >=0 for this svm_type");
            }
        }
        // libsvm takes these flags as ints, 0 or 1, rather than booleans.
        parameter.probability = 0;
        if (configuration.getTrainingParams().isProbability()) {
            parameter.probability = 1;
        }
        parameter.shrinking = 0;
        if (configuration.getTrainingParams().isShrinking()) {
            parameter.shrinking = 1;
        }
        // No per-class weights are used. The empty arrays keep nr_weight consistent with their
        // lengths.
        parameter.weight_label = new int[0];
        parameter.weight = new double[0];
        parameter.nr_weight = 0;
    }

    /**
     * Loads the parameter's configruation by reading the values from the given XML file.
     */
    private static LIBSVMConfiguration loadConfiguration(final String configurationFile) {
        // Stays null if context creation or unmarshalling fails, which setModelPath turns into an
        // exception.
        LIBSVMConfiguration conf = null;
        try {
            //creating a JAXBContext capable of handling files generated from the schema
            final JAXBContext jaxbc = JAXBContext.newInstance("edu.columbia.ccls.cogent.libSVM.configuration");

            //creating an Unmarshaller object
            final Unmarshaller unmarshaller = jaxbc.createUnmarshaller();

            // creating a SchemaFactory capable of understanding
            //WXS schemas
            SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            try {
                ResourceLoader r = ResourceLoader.getInstance();
                // If the schema cannot be loaded, the SAXException is only printed and
                // unmarshalling goes ahead without validation.
                unmarshaller.setSchema(sf.newSchema(new StreamSource(r.loadResource("LIBSVM.xsd"))));

                //settnig up the event handler if something bad occurs
                unmarshaller.setEventHandler(new ValidationEventHandler() {
                    public boolean handleEvent(final ValidationEvent ve) {
                        //Holding the location of where the event is happening in the XML
                        final ValidationEventLocator vel = ve.getLocator();
                        //Print out some information stating what went wrong during the validation
                        System.out.println("Line:Col[" + vel.getLineNumber() + ":"
                                    + vel.getColumnNumber() + "]:" + ve.getMessage());
                        // Only warnings let unmarshalling continue. Errors stop it, so an invalid
                        // document yields no configuration.
                        return ve.getSeverity() == ValidationEvent.WARNING;
                    }
                });
            } catch (SAXException saxe) {
                //There was a problem setting the schema for the unmarshaller
                System.out.println("Unable to validate due to following error.");
                saxe.printStackTrace();
            }
            //Using the unmarshaller to convert the XML to a java object.
            ResourceLoader r = ResourceLoader.getInstance();
            conf = (LIBSVMConfiguration) unmarshaller.unmarshal(r.loadResource(configurationFile));
        } catch (UnmarshalException ue) {
            System.err.println(ue.toString());
        } catch (JAXBException jaxbe) {
            // There was a problem creating a JAXBContext
            System.err.println(jaxbe.toString());
        }
        return conf;
    }
}
