package edu.columbia.ccls.cogent;

import java.io.Serializable;

/**
 * Advanced plain-old-data style class that stores the serialize-able CogentFeatureSet, Dictionary and FeatureMap,
 * and machine learning model of a certain type typically associated with a decision/label.
 * Generally used in tandem with a ModelGroup object to create a hierarchy of actual decisions
 * for a classification task.
 *
 */
public abstract class Model<T> implements Serializable{

	private static final long serialVersionUID = 3152534447565615194L;
		
	private FeatureMap featMap;
	
	private Dictionary dict;
	
	private CogentFeatureSet featSet;
	
	private String name;
	
	public Model() {
		this("defaultModel", null, null, null);
	}
	
	public Model(String modelName, CogentFeatureSet cfs, Dictionary dict, FeatureMap fmap) {
		if(fmap == null) {
			this.featMap = new FeatureMap();
		} else {
			this.featMap = fmap;
		}
		
		if(dict == null) {
			this.dict = new Dictionary();
		} else {
			this.dict = dict;
		}
		
		if(cfs == null) {
			this.featSet = new CogentFeatureSet();
		} else {
			this.featSet = cfs;
		}
		
		this.name = modelName;
	}
	
	public final Dictionary getDictionary() {
		return this.dict;
	}
	
	public final FeatureMap getFeatureMap() {
		return this.featMap;
	}
	
	public final CogentFeatureSet getFeatureSet() {
		return this.featSet;
	}
	
	public final String getName() {
		return this.name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Model)) return false;

		Model model = (Model) o;

		if (dict != null ? !dict.equals(model.dict) : model.dict != null) return false;
		if (featMap != null ? !featMap.equals(model.featMap) : model.featMap != null) return false;
		if (featSet != null ? !featSet.equals(model.featSet) : model.featSet != null) return false;
		if (name != null ? !name.equals(model.name) : model.name != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result;
		result = (featMap != null ? featMap.hashCode() : 0);
		result = 31 * result + (dict != null ? dict.hashCode() : 0);
		result = 31 * result + (featSet != null ? featSet.hashCode() : 0);
		result = 31 * result + (name != null ? name.hashCode() : 0);
		return result;
	}
	
	/**
	 * Walks an externally created machine learning model into this Model object. The object passed in should
	 * match the MLToolType (i.e. LibLinear Model, LibSVM svm_model).
	 */
	public abstract void setModel(Object model);
	
	public abstract MLToolType getToolType();
	
	public abstract T getMlModel();
}
