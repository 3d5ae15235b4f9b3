package edu.columbia.ccls.madamira;

import edu.columbia.ccls.common.almor.LanguageOrDialect;
import edu.columbia.ccls.utils.Settings;

import java.util.EnumMap;
import java.util.Map;

/**
 * Contains weights of all scoring features for MADAMIRA.
 */
public final class FeatureWeights {
	/**
	 * After construction both maps hold an entry for every enum constant, so the getters return a
	 * value, never null, for any non-null key.
	 */
	private Map<ModeledType, Double> modeledWeights;
	private Map<DeterministicFeature, Double> deterministicWeights;
	private Double totalWeight;
	private int nonZeroCount;
	
	/**
	 * Creates a new {@link FeatureWeights} object.
	 * @param language the language or dialect whose weights are read
	 * @param configurationFile the properties file the weights are read from
	 */
	public FeatureWeights(LanguageOrDialect language, final String configurationFile) {
		Settings currSettings = Settings.getInstance();
		String value = null;
		this.modeledWeights = new EnumMap<ModeledType, Double>(ModeledType.class);
		this.deterministicWeights = new EnumMap<DeterministicFeature, Double>(DeterministicFeature.class);
		this.totalWeight = 0.0;
		this.nonZeroCount = 0;
		// The key is built from lower-cased names, e.g. language "X" and type "Y" give
		// "classifier.x.y.weight".
		for (ModeledType e: ModeledType.values()) {
			value = currSettings.getProperty(configurationFile,
					"classifier." + language.toString().toLowerCase() + "." + e.toString().toLowerCase() + ".weight");
			// A missing key counts as weight 0 and adds nothing to the total.
			if (value == null) {
				this.modeledWeights.put(e, 0.0);
				continue;
			} 
			try {
				Double weight = Double.valueOf(value);
				this.modeledWeights.put(e, weight);
				// Negative weights are added too, so weights such as 0.5 and -0.5 sum to 0 and the
				// total also falls back to 1000 below.
				if (weight != 0.0) {
					this.totalWeight += this.modeledWeights.get(e);
					this.nonZeroCount++;
				}
			} catch (NumberFormatException ne) {
				System.err.println("Value of feature weight " + language.toString() + "." + e.toString() + "not understood -- ignoring");
				this.modeledWeights.put(e, 0.0);
			}
		}
		// Same rules as the loop above, with keys of the form "other.<language>.<feature>.weight".
		for (DeterministicFeature e: DeterministicFeature.values()) {
			value = currSettings.getProperty(configurationFile,
					"other." + language.toString().toLowerCase() + "." + e.toString().toLowerCase() + ".weight");
			if (value == null) {
				this.deterministicWeights.put(e, 0.0);
				continue;
			} 
			try {
				Double weight = Double.valueOf(value);
				this.deterministicWeights.put(e, weight);
				if (weight != 0.0) {
					this.totalWeight += this.deterministicWeights.get(e);
					this.nonZeroCount++;
				}
			} catch (NumberFormatException ne) {
				System.err.println("Value of feature weight " + language.toString() + "." + e.toString() + "not understood -- ignoring");
				this.deterministicWeights.put(e, 0.0);
			}
		}
		// A total of exactly 0.0 is replaced by 1000.0, so a sum of zero weights divided by it
		// gives 0 rather than NaN.
		if (this.totalWeight == 0.0) {
			//sanity check: if NO weights were specified, don't divide by zero 
			this.totalWeight = 1000.0;
		}
	}
	
	/**
	 * Returns the weight assigned to the given {@link ModeledType}.
	 * @param modelType the type to get the assigned weight for
	 * @return the assigned weight (if any) to that type
	 */
	public final Double getModeledWeight(ModeledType modelType) {
		return this.modeledWeights.get(modelType);
	}
	
	/**
	 * Returns the weight assigned to the given {@link DeterministicFeature}.
	 * @param fType the type to get the assigned weight for
	 * @return the assigned weight (if any) to that type
	 */
	public final Double getDeterministicWeight(DeterministicFeature fType) {
		return this.deterministicWeights.get(fType);
	}
	
	/**
	 * Gets the total of all non-zero weights in the map.
	 * @return sum of all non-zero weights, or 1000 if there were none
	 */
	public final Double getTotalWeight() {
		return this.totalWeight;
	}
	
}
