package edu.columbia.ccls.medusa.io;

import cern.colt.list.IntArrayList;

import java.util.Arrays;

import edu.columbia.ccls.medusa.boosting.Rule;

/**
 * A java class that represents a Medusa rule.
 * @see Rule
 */
public class SerializedRule {
    
    protected int id;
    
    /**
     * -1 means this rule has no parent; see hasParent.
     */
    protected int parentId;
    
    protected double trainingLoss;
    
    protected double testLoss;
    
    //alpha
    protected double alpha;
    
    //pssm-feature
    protected double[][] pssm;
    
    //threshold-feature
    protected double pssmThreshold;
    
    //motifs
    protected int[] agglomeratedMotifs;
    
    //regulator name
    protected String regulatorName;
    
    //regulator idx
    protected int regulatorIdx;
    
    //regulator state
    protected int regulatorExpression;
    
    // experiments
    protected int[] experiments;
    
    //restricted experiments
    protected int[] restrictedExperiments;
    
    //genes
    protected int[] genes;
    
    //restricted genes
    protected int[] restrictedGenes;
    
    /**
     * Default constructor.
     */
    public SerializedRule() {}
    
    /**
     * Create a SerializedRule object from a Rule
     */
    public SerializedRule(Rule rule) {
        this.id = rule.getRuleId();
        this.parentId = rule.getParentRuleId();
        this.trainingLoss = rule.getTrainingLoss();
        
        //Set alpha
        this.alpha = rule.getPredictionScore();
        
        //Set pssm
        this.pssm = rule.getFeature().getPssm();
        
        //Set threshold
        this.pssmThreshold = rule.getThreshold();
        
        //Set motifs
        this.agglomeratedMotifs = new int[0];
        
        //Set regulator
        this.regulatorName = rule.getRegulatorName();
        // The Rule's regulator value is stored here as the regulator expression state.
        this.regulatorExpression = rule.getRegulatorValue();
        this.regulatorIdx = rule.getRegulatorIdx();
        
        // Both hit queries reuse these two lists. getNonZeros fills rows with the row and columns
        // with the column of each set bit.
        IntArrayList rows = new IntArrayList();
        IntArrayList columns = new IntArrayList();
        
        // Only the test loss for the current iteration is kept, not a history.
        this.testLoss = rule.getTestLossForIter();
        this.trainingLoss = rule.getTrainingLoss();
        
        //Set genes hit
        rule.getGenesHit().getNonZeros(rows,columns);
        this.genes = Arrays.copyOf(rows.elements(), rows.size());
        
        //Set experiments hit
        rule.getExperimentsHit().getNonZeros(rows,columns);
        // The experiments hit form a single row, so they are taken from the columns list.
        this.experiments = Arrays.copyOf(columns.elements(), columns.size());
    }
    
    /**
     * Check to see if the Rule has a parent rule
     */
    public boolean hasParent() {
        // A parent id of -1 marks a rule with no parent. An object made by the default constructor
        // starts with parentId 0, so it reports a parent until setParentId(-1) is called.
        return this.parentId != -1;
    }

    /**
     * @return the agglomeratedMotifs
     */
    public int[] getAgglomeratedMotifs() {
        return agglomeratedMotifs;
    }

    /**
     * @param agglomeratedMotifs the agglomeratedMotifs to set
     */
    public void setAgglomeratedMotifs(int[] agglomeratedMotifs) {
        this.agglomeratedMotifs = agglomeratedMotifs;
    }

    /**
     * @return the alpha
     */
    public double getAlpha() {
        return alpha;
    }

    /**
     * @param alpha the alpha to set
     */
    public void setAlpha(double alpha) {
        this.alpha = alpha;
    }

    /**
     * @return the experiments
     */
    public int[] getExperiments() {
        return experiments;
    }

    /**
     * @param experiments the experiments to set
     */
    public void setExperiments(int[] experiments) {
        this.experiments = experiments;
    }

    /**
     * @return the genes
     */
    public int[] getGenes() {
        // The stored array itself is returned, so a caller's changes to it show up in this object.
        return genes;
    }

    /**
     * @param genes the genes to set
     */
    public void setGenes(int[] genes) {
        this.genes = genes;
    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the parentId
     */
    public int getParentId() {
        return parentId;
    }

    /**
     * @param parentId the parentId to set
     */
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * @return the pssm
     */
    public double[][] getPssm() {
        return pssm;
    }

    /**
     * @param pssm the pssm to set
     */
    public void setPssm(double[][] pssm) {
        this.pssm = pssm;
    }

    /**
     * @return the pssmThreshold
     */
    public double getPssmThreshold() {
        return pssmThreshold;
    }

    /**
     * @param pssmThreshold the pssmThreshold to set
     */
    public void setPssmThreshold(double pssmThreshold) {
        this.pssmThreshold = pssmThreshold;
    }

    /**
     * @return the regulatorExpression
     */
    public int getRegulatorExpression() {
        return regulatorExpression;
    }

    /**
     * @param regulatorExpression the regulatorExpression to set
     */
    public void setRegulatorExpression(int regulatorExpression) {
        this.regulatorExpression = regulatorExpression;
    }

    /**
     * @return the regulatorIdx
     */
    public int getRegulatorIdx() {
        return regulatorIdx;
    }
    
     /**
     * @param regulatorIdx the regulatorIdx to set
     */
    public void setRegulatorIdx(int regulatorIdx) {
        this.regulatorIdx = regulatorIdx;
    }
    /**
     * @return the regulatorName
     */
    public String getRegulatorName() {
        return regulatorName;
    }

    /**
     * @param regulatorName the regulatorName to set
     */
    public void setRegulatorName(String regulatorName) {
        this.regulatorName = regulatorName;
    }

    /**
     * @return the restrictedExperiments
     */
    public int[] getRestrictedExperiments() {
        // This stays null unless the setter is called, because neither constructor fills it.
        return restrictedExperiments;
    }

    /**
     * @param restrictedExperiments the restrictedExperiments to set
     */
    public void setRestrictedExperiments(int[] restrictedExperiments) {
        this.restrictedExperiments = restrictedExperiments;
    }

    /**
     * @return the restrictedGenes
     */
    public int[] getRestrictedGenes() {
        // This stays null unless the setter is called, because neither constructor fills it.
        return restrictedGenes;
    }

    /**
     * @param restrictedGenes the restrictedGenes to set
     */
    public void setRestrictedGenes(int[] restrictedGenes) {
        this.restrictedGenes = restrictedGenes;
    }
    
    /**
     * @return the test loss
     */
    public double getTestLoss() {
        return this.testLoss;
    }

    /**
     * @param testLoss the testLoss to set
     */
    public void setTestLoss(double testLoss) {
        this.testLoss = testLoss;
    }
    
    /**
     * @return the trainingLoss
     */
    public double getTrainingLoss() {
        return this.trainingLoss;
    }

    /**
     * @param trainingLoss the trainingLoss to set
     */
    public void setTrainingLoss(double trainingLoss) {
        this.trainingLoss = trainingLoss;
    }
    
}
