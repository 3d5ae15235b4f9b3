package edu.columbia.ccls.medusa.boosting;

import cern.colt.bitvector.QuickBitMatrix;

import edu.columbia.ccls.medusa.sequence.Feature;

import java.io.Serializable;

/**
 * A boosting rule: a motif feature and a regulator state, with the rule's
 * place in the rule tree, its losses, its prediction score and the genes and
 * experiments it hits.
 */
public class Rule implements Serializable {

	private static final long serialVersionUID = 1L;

	private int ruleId;
	// -1 means the rule has no parent
	private int parentRuleId = -1;
	private double trainingLoss;
	private double testLoss;
	private double predictionScore;
	private Feature feature;
	private double threshold;
	private String regulatorName;
	private int regulatorValue;
	// -1 until the regulator's row is known
	private int regulatorIdx = -1;
	// one row per gene; empty unless training filled it
	private QuickBitMatrix genesHit = new QuickBitMatrix(0, 1);
	// one column per experiment; empty unless training filled it
	private QuickBitMatrix experimentsHit = new QuickBitMatrix(1, 0);

	public Rule() {

	}

	public int getRuleId() {
		return ruleId;
	}

	public void setRuleId(int ruleId) {
		this.ruleId = ruleId;
	}

	public int getParentRuleId() {
		return parentRuleId;
	}

	public void setParentRuleId(int parentRuleId) {
		this.parentRuleId = parentRuleId;
	}

	public double getTrainingLoss() {
		return trainingLoss;
	}

	public void setTrainLossForIter(double trainingLoss) {
		this.trainingLoss = trainingLoss;
	}

	public double getTestLossForIter() {
		return testLoss;
	}

	public void setTestLossForIter(double testLoss) {
		this.testLoss = testLoss;
	}

	/**
	 * @return the rule's weight (alpha)
	 */
	public double getPredictionScore() {
		return predictionScore;
	}

	public void setPredictionScore(double predictionScore) {
		this.predictionScore = predictionScore;
	}

	public Feature getFeature() {
		return feature;
	}

	public void setFeature(Feature feature) {
		this.feature = feature;
	}

	/**
	 * @return the score a sequence must reach to match the feature
	 */
	public double getThreshold() {
		return threshold;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public String getRegulatorName() {
		return regulatorName;
	}

	public void setRegulatorName(String regulatorName) {
		this.regulatorName = regulatorName;
	}

	/**
	 * @return the regulator state the rule asks for (e.g. 1 up, -1 down)
	 */
	public int getRegulatorValue() {
		return regulatorValue;
	}

	public void setRegulatorValue(int regulatorValue) {
		this.regulatorValue = regulatorValue;
	}

	public int getRegulatorIdx() {
		return regulatorIdx;
	}

	/**
	 * @return the genes hit, a genes x 1 matrix
	 */
	public QuickBitMatrix getGenesHit() {
		return genesHit;
	}

	/**
	 * @return the experiments hit, a 1 x experiments matrix
	 */
	public QuickBitMatrix getExperimentsHit() {
		return experimentsHit;
	}
}
