/*
 * Registered with JAXB through @XmlRegistry, so a context built for this package can find the four
 * configuration classes; each method returns a new instance whose fields are all null.
 */
package edu.columbia.ccls.cogent.libLinear.configuration;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public PredictionParams createPredictionParams() {
        return new PredictionParams();
    }

    public LibLinearConfiguration createLibLinearConfiguration() {
        return new LibLinearConfiguration();
    }

    public OverallParams createOverallParams() {
        return new OverallParams();
    }

    public TrainingParams createTrainingParams() {
        return new TrainingParams();
    }
}
