/*
 * Registers the bound configuration types with JAXB: each factory method returns a new, empty
 * instance of one type, which JAXB can use to build objects while unmarshalling. Nothing is shared
 * between calls, so each call yields a distinct object.
 */
package edu.columbia.ccls.cogent.config;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB registry for this package. Each method returns a new object with every field unset.
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB needs a public no-argument constructor to create the registry.
     */
    public ObjectFactory() {
    }

    public CogentConfiguration createCogentConfiguration() {
        return new CogentConfiguration();
    }

    public OverallParams createOverallParams() {
        return new OverallParams();
    }

    public TrainingParams createTrainingParams() {
        return new TrainingParams();
    }

    public TrainingModelGroupParams createTrainingModelGroupParams() {
        return new TrainingModelGroupParams();
    }

    public TrainingModelParams createTrainingModelParams() {
        return new TrainingModelParams();
    }

    public PredictionParams createPredictionParams() {
        return new PredictionParams();
    }

    public PredictionModelGroupParams createPredictionModelGroupParams() {
        return new PredictionModelGroupParams();
    }

    public PredictionModelParams createPredictionModelParams() {
        return new PredictionModelParams();
    }
}
