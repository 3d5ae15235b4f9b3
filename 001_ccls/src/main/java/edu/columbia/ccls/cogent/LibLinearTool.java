package edu.columbia.ccls.cogent;

import de.bwaldvogel.liblinear.Feature;
import de.bwaldvogel.liblinear.FeatureNode;
import de.bwaldvogel.liblinear.Linear;
import de.bwaldvogel.liblinear.Model;
import de.bwaldvogel.liblinear.Parameter;
import de.bwaldvogel.liblinear.Problem;
import de.bwaldvogel.liblinear.SolverType;

import edu.columbia.ccls.cogent.libLinear.configuration.LibLinearConfiguration;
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

import org.xml.sax.SAXException;

/**
 * Implementation of AbstractCogentModel for LibLinear-Java.
 */
public final class LibLinearTool extends AbstractCogentModel {

    /**
     * Holds solver, C, epsilon and p. Starts with the defaults set in the constructor and is then
     * overwritten by the setters or by setModelPath.
     */
    private Parameter parameter;
    private double bias;

    /**
     * LibLinearTool constructor.
     */
    public LibLinearTool() {
        super();
        // The Parameter is built as solver, C = 1, stopping tolerance 0.01 and p = 0.1.
        parameter = new Parameter(SolverType.L2R_L2LOSS_SVC_DUAL, 1, 0.01, .1);
        // This is a static setting, so it applies to every use of Linear in the JVM. Output goes
        // to standard out until a quiet configuration disables it in setModelPath.
        Linear.setDebugOutput(System.out);
        // A negative bias means no bias node is appended. buildFeatures and getResult both check
        // bias >= 0.
        bias = -1.0;
    }

    /**
     * Build the features to fit the required input format of LibLinear's API:
     * convert a List of Integers to a Feature[].
     * @param featureIds The List of Integers
     * @param bias The bias to keep track
     * @param maxFeature The highest feature id of the model; the bias node goes after it
     * @return The set of features to pass to LibLinear's API
     */
    private Feature[] buildFeatures(final List<Integer> featureIds, final double bias, final int maxFeature) {
        // The bias node is placed one index past maxFeature, so it sorts after every real
        // feature id. Each real feature gets value 1, so features are binary. Example: ids [4, 9,
        // 17], maxFeature = 500, bias 1.0 gives four nodes, the last being (501, 1.0). With
        // bias -1 you get only the three.
        Feature[] fs;
        if (bias >= 0) {
            fs = new Feature[featureIds.size() + 1];
        } else {
            fs = new Feature[featureIds.size()];
        }
        for (int i = 0; i < featureIds.size(); i++) {
            fs[i] = new FeatureNode((int) featureIds.get(i), 1);
        }
        if (bias >= 0) {
             fs[featureIds.size()] = new FeatureNode(maxFeature + 1, bias);
        }
        return fs;
    }

    /**
     * Getter for the MLToolType reinforcement.
     * @return The MLToolType
     */
    @Override
    public MLToolType getToolType() {
        return MLToolType.LIBLINEAR;
    }

    /**
     * Implementation of the training method: creation of the Problem instance, launch the training,
     * retrieve and return the Model.
     * @return The trained Model
     */
    @Override
    public Object getResult() {
        // Each row i pairs getFeatures(i) with getTag(i). prob.l and both arrays must therefore
        // use the same count, getTagCount().
        Problem prob = new Problem();
        prob.bias = bias;
        prob.l = getTagCount();
        prob.n = getMaxFeature();
        // The bias node adds a column at getMaxFeature() + 1, so n must grow by one or that index
        // would exceed n.
        if (bias >= 0) {
            prob.n = prob.n + 1;
        }
        //Create the problem's x matrix
        prob.x = new Feature[prob.l][];
        //Create the problem's y vector
        prob.y = new double[prob.l];
        for (int i = 0; i < prob.l; i++) {
            prob.x[i] = buildFeatures(getFeatures(i), prob.bias, getMaxFeature());
            prob.y[i] = getTag(i);
        }
        // Only the call to Linear.train is timed. Building the problem is not counted in
        // addElapsed.
        long start = System.currentTimeMillis();
        Model model = Linear.train(prob, parameter);
        addElapsed((System.currentTimeMillis() - start));
        return model;
    }

    /**
     * Implementation of the prediction method: computes the features associated to the sentence,
     * load the model of the dedicated FeatureExtractor, launch the prediction on every word,
     * and return the set of tags for current sentence.
     * @param f The FeatureExtractor which provides the data and the model
     * @param treatment Not used by this implementation
     * @return The set of tags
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
        Model model = (Model) f.getModel().getMlModel();
        //The bias stored in the model
        double bias = model.getBias();
        //The predicted tags to return
        List<String> result = new ArrayList<String>(f.getSentence().wordCount());
        //The features already extracted for the sentence
        List<Integer> sentenceFeaturesTmp = new ArrayList<Integer>();
        // Sentence-level features are mapped to ids once and reused for every word. Features
        // absent from the map have no id, so they are dropped.
        for (FVPair feature : f.getSentenceFeatures()) {
            Integer featId = map.getId(feature);
            if (featId != null) {
                sentenceFeaturesTmp.add(featId);
            }
        }
        //Loop on the words of the sentence
        for (int i = 0; i < f.getWordCount(); i++) {
            final String word = f.getSentence().getWord(i).toString();
            String tag;
          //If the word is ambiguous, predict its tag.
            if (dict.isAmbiguous(word)) {
                List<Integer> featureIds = extractFeatures(f.getWordData(i), map, sentenceFeaturesTmp);
                Feature[] fs = buildFeatures(featureIds, bias, model.getNrFeature());
                Integer tagId; 
                // Linear.predict returns the class label as a double. It is truncated to the
                // integer tag id that the dictionary maps back to a name.
                tagId = (int) Linear.predict(model, fs);
                tag = dict.getTagName(tagId);
            } else {
                 tag = dict.getMostFrequentTag(word);
            }
            // The tag is stored before refreshWordFeatures(i), so the refresh sees this word's
            // predicted tag.
            f.getWordData(i).setPredictedTag(tag);
            result.add(tag);
            //Now we can compute the contextual feature.
            f.refreshWordFeatures(i);
        }
        
        return result;
    }
    
    
    @Override
    public String getModelName() {
        return "defaultLibLinearConfiguration.xml";
    }
    /**
	 * method to set the C Parameter value
	 *
	 * @param cParamSet the value for the c parameter.
	 */
    public final void setCost(final Double cParamSet) {
		parameter.setC(cParamSet);
	}
    /**
     * 
     * @param epsilonSet the new epsilon
     */
    public final void setEpsilon(final Double epsilonSet) {
		parameter.setEps(epsilonSet);
	}
    
    
    public final void setBias(final Double biasSet) {
    	// Any negative value turns the bias node off. A null argument fails when it is unboxed.
    	bias = biasSet;
	}
    /**
     * 
     * @param solverTypeindex the index of the new solver type
     */
    public final void setSolverType(final int solverTypeindex) {
		// Indices follow LIBLINEAR's solver numbering, which skips 8 to 10. Those values, and any
		// index not listed, throw.
		if (solverTypeindex == 0) {
			parameter.setSolverType(SolverType.L2R_LR);
		} else if (solverTypeindex == 1) {
			parameter.setSolverType(SolverType.L2R_L2LOSS_SVC_DUAL);
		} else if (solverTypeindex == 2) {
			parameter.setSolverType(SolverType.L2R_L2LOSS_SVC);
		} else if (solverTypeindex == 3) {
			parameter.setSolverType(SolverType.L2R_L1LOSS_SVC_DUAL);
		} else if (solverTypeindex == 4) {
			parameter.setSolverType(SolverType.MCSVM_CS);
		} else if (solverTypeindex == 5) {
			parameter.setSolverType(SolverType.L1R_L2LOSS_SVC);
		} else if (solverTypeindex == 6) {
			parameter.setSolverType(SolverType.L1R_LR);
		} else if (solverTypeindex == 7) {
			parameter.setSolverType(SolverType.L2R_LR_DUAL);
		} else if (solverTypeindex == 11) {
			parameter.setSolverType(SolverType.L2R_L2LOSS_SVR);
		} else if (solverTypeindex == 12) {
			parameter.setSolverType(SolverType.L2R_L2LOSS_SVR_DUAL);
		} else if (solverTypeindex == 13) {
			parameter.setSolverType(SolverType.L2R_L1LOSS_SVR_DUAL);
		} else {
			throw new IllegalArgumentException("Solver type index " + solverTypeindex + " is not valid.");
		}
	}

    /**
     * addressing the setter for the model
     */
    @Override
    public void setModelPath(final String modelPath) {
        //Loading XML Configuration
        LibLinearConfiguration configuration = loadConfiguration(modelPath);
        // loadConfiguration reports failures by returning null, not by throwing.
        if (configuration == null) {
            throw new RuntimeException("Could not load/unmarshall libSVM Configuration file " + modelPath);
        }
        //Silently set the silent mode.
        if (configuration.getOverallParams().isQuietMode()) {
            // Debug output is disabled globally. Nothing here turns it back on, so a later
            // non-quiet configuration stays silent.
            Linear.disableDebugOutput();
        }
        //Map the configured solver type index to the solver
        String liblinearConfigSolverType = configuration.getTrainingParams().getSolverType();
        // Uses the same codes as setSolverType. An unrecognised string leaves the current solver
        // unchanged instead of throwing.
        if (liblinearConfigSolverType.equals("0")) {
            parameter.setSolverType(SolverType.L2R_LR);
        } else if (liblinearConfigSolverType.equals("1")) {
            parameter.setSolverType(SolverType.L2R_L2LOSS_SVC_DUAL);
        } else if (liblinearConfigSolverType.equals("2")) {
            parameter.setSolverType(SolverType.L2R_L2LOSS_SVC);
        } else if (liblinearConfigSolverType.equals("3")) {
            parameter.setSolverType(SolverType.L2R_L1LOSS_SVC_DUAL);
        } else if (liblinearConfigSolverType.equals("4")) {
            parameter.setSolverType(SolverType.MCSVM_CS);
        } else if (liblinearConfigSolverType.equals("5")) {
            parameter.setSolverType(SolverType.L1R_L2LOSS_SVC);
        } else if (liblinearConfigSolverType.equals("6")) {
            parameter.setSolverType(SolverType.L1R_LR);
        } else if (liblinearConfigSolverType.equals("7")) {
            parameter.setSolverType(SolverType.L2R_LR_DUAL);
        } else if (liblinearConfigSolverType.equals("11")) {
            parameter.setSolverType(SolverType.L2R_L2LOSS_SVR);
        } else if (liblinearConfigSolverType.equals("12")) {
            parameter.setSolverType(SolverType.L2R_L2LOSS_SVR_DUAL);
        } else if (liblinearConfigSolverType.equals("13")) {
            parameter.setSolverType(SolverType.L2R_L1LOSS_SVR_DUAL);
        }
        // These values overwrite any earlier setCost, setEpsilon or setBias calls.
        parameter.setC(configuration.getTrainingParams().getCParameter());
        parameter.setEps(configuration.getTrainingParams().getEps());
        parameter.setP(configuration.getTrainingParams().getPParameter());
        bias = configuration.getTrainingParams().getBias();
        configuration.getTrainingParams().getClassWeights();
        configuration.getTrainingParams().getNFoldCrossValidation();
        configuration.getPredictionParams().isPredictProbs();
    }

    /**
     * Loads the parameter's configruation by reading the values from the given XML file.
     */
    private static LibLinearConfiguration loadConfiguration(final String configurationFile) {
        // Stays null if context creation or unmarshalling fails, which callers treat as a load
        // failure.
        LibLinearConfiguration conf = null;
        try {
            //creating a JAXBContext capable of handling files generated from the schema
            final JAXBContext jaxbc = JAXBContext.newInstance("edu.columbia.ccls.cogent.libLinear.configuration");
            //creating an Unmarshaller object
            final Unmarshaller unmarshaller = jaxbc.createUnmarshaller();
            // creating a SchemaFactory capable of understanding
            //WXS schemas
            SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            try {
                ResourceLoader r = ResourceLoader.getInstance();
                // If the schema cannot be loaded, the SAXException is only printed and
                // unmarshalling goes ahead without validation.
                unmarshaller.setSchema(sf.newSchema(new StreamSource(r.loadResource("LibLinear.xsd"))));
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
            conf = (LibLinearConfiguration) unmarshaller.unmarshal(r.loadResource(configurationFile));
        } catch (UnmarshalException ue) {
            System.err.println(ue.toString());
        } catch (JAXBException jaxbe) {
            // There was a problem creating a JAXBContext
            System.err.println(jaxbe.toString());
        }
        return conf;
    }
}
