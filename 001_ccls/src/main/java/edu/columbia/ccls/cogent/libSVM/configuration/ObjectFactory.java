package edu.columbia.ccls.cogent.libSVM.configuration;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * The JAXB context uses this registry to find the bindable classes of the package.
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Creates a new {@link PredictionParams} instance.
     */
    public PredictionParams createPredictionParams() {
        // Each call returns a new, empty instance.
        return new PredictionParams();
    }

    /**
     * Creates a new {@link TrainingParams} instance.
     */
    public TrainingParams createTrainingParams() {
        return new TrainingParams();
    }

    /**
     * Creates a new {@link OverallParams} instance.
     */
    public OverallParams createOverallParams() {
        return new OverallParams();
    }

    /**
     * Creates a new {@link LIBSVMConfiguration} instance.
     */
    public LIBSVMConfiguration createLIBSVMConfiguration() {
        return new LIBSVMConfiguration();
    }

}
