/*
 * Keeps a set of named Model objects that all share one machine learning tool type, and builds the
 * matching analyzer for that type. Models enter through addModel, which rejects a null model, a
 * model of another tool type and a duplicate name, and are read back by name. save writes the
 * whole group, models included, as one Java-serialized object to "<name>.modelgroup", and the two
 * load methods read it back from a directory and name or from any open stream.
 */
package edu.columbia.ccls.cogent;

import edu.columbia.ccls.madamira.AbstractCogentModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Advanced data structure which associates a String label (typically a decision name) with a Model which are
 * organized according to the same MLToolType. Effectively should only be created to represent a true decision-level
 * scope. Internal objects are all Serialized and Serializable.
 *
 */
public class ModelGroup implements Serializable{

	private static final long serialVersionUID = 900628205957019994L;
	
	String name;
	/**
	 * Keyed by each model's getName(), so a name identifies at most one model in the group.
	 */
	Map<String, Model> models;
	MLToolType toolType;
	
	/**
	 * Defaults to the LIBLINEAR tool type, so a group built this way accepts only models whose
	 * getToolType() is LIBLINEAR.
	 */
	public ModelGroup() {
		models = new HashMap<String, Model>();
		name = "defaultModelGroup";
		toolType = MLToolType.LIBLINEAR;
	}
	
	public ModelGroup(String name, MLToolType toolType) {
		// Runs the no-argument constructor first so the map exists before name and tool type are
		// replaced.
		this();
		this.name = name;
		this.toolType = toolType;
	}
	
	public final MLToolType getToolType() {
		return this.toolType;
	}
	
	/**
	 * Picks the analyzer class from toolType; any other enum value throws. A null modelPath makes
	 * the analyzer use its model name, and otherwise the given path is set on it.
	 */
	public final AbstractCogentModel createAnalyzer(String modelPath) {
		AbstractCogentModel acm = null;
		switch(this.toolType) {
		case LIBLINEAR:
			acm = new LibLinearTool();
			break;
		case LIBSVM:
			acm = new LibSVMTool();
			break;
		default:
			throw new RuntimeException("Machine Learning tool type not understood " + this.toolType.toString());
		}
		
		if(modelPath == null) {
			acm.useModelName();
		} else {
			acm.setModelPath(modelPath);
		}
		return acm;
	}
	
	/**
	 * Returns the HashMap's own key view, so iteration order is unspecified and removing a key
	 * here also removes that model from the group.
	 */
	public final Set<String> getModelNames() {
		return this.models.keySet();
	}
	
	/**
	 * Checks run in order: null, then tool type, then name, so the map is only changed once every
	 * check passes.
	 */
	public final void addModel(Model model) {
		if(model == null) 			throw new IllegalArgumentException("Model to add is null; cannot be added.");
		if(model.getToolType() != this.toolType) 	throw new IllegalArgumentException("Incompatible ML Types: Cannot" +
				" add a Model of this MLToolType to this ModelGroup");
		String modelName = model.getName();
		if(this.models.containsKey(modelName)) 		throw new IllegalArgumentException("Model to add has a name identical" +
				" to a Model already in the ModelGroup");
		this.models.put(modelName, model);
	}
	
	public final Model getModel(String name) {
		// Returns null for an unknown name.
		return this.models.get(name);
	}

	/**
	 * Compares only name and the model map, both by value; toolType is not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		ModelGroup that = (ModelGroup) o;

		if (models != null ? !models.equals(that.models) : that.models != null) return false;
		if (name != null ? !name.equals(that.name) : that.name != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = (name != null ? name.hashCode() : 0);
		result = 31 * result + (models != null ? models.hashCode() : 0);
		return result;
	}

	/**
	 * The file is named from the group name, e.g. name "pos" with dirPath "out" gives
	 * out/pos.modelgroup, and a null dirPath writes pos.modelgroup in the working directory. mkdir
	 * creates only the last directory level, so a missing parent directory ends in the
	 * RuntimeException.
	 */
	public final void save(String dirPath) throws IOException {
		String outFile = this.name + ".modelgroup";
		
		File outputFileOutput;
		
		if(dirPath == null) {
			outputFileOutput = new File(outFile);
		} else {
			File directory = new File(dirPath);
			if(!directory.exists()) {
				if(!directory.mkdir()) {
					throw new RuntimeException("Unable to create directory " + dirPath);
				}
			}
			outputFileOutput = new File(dirPath, outFile);
		}
		
		FileOutputStream fos = new FileOutputStream(outputFileOutput);
		ObjectOutput oos = new ObjectOutputStream(fos);
		// Writes the whole object graph, so every stored Model and its feature set, dictionary,
		// feature map and wrapped model must be Serializable.
		oos.writeObject(this);
		oos.flush();
		fos.close();
	}
	
	/**
	 * Warning: this method does not currently check model group to make sure it's fit for inference/prediction/whatever
	 */
	public static ModelGroup load(String abstractModelPath, String name) throws IOException {
		if(abstractModelPath == null || name == null) {
			throw new FileNotFoundException("Unable to load from directory=" + abstractModelPath + " and file=" + name);
		}
		
		// Joins with "/", e.g. "/models" and "pos" give "/models/pos.modelgroup", which must match
		// the name used by save.
		final String modelGroupFile = abstractModelPath + "/" + name + ".modelgroup";
		
		FileInputStream fin = new FileInputStream(modelGroupFile);
		// The finally block closes the file even when reading or casting fails.
		try {
			return ModelGroup.load(fin);
		} finally {
			fin.close();
		}
	}
	
	/**
	 * Leaves the stream open for the caller. Returns null when a class in the stream cannot be
	 * resolved, and the cast throws ClassCastException when the stream holds some other type.
	 */
	public static ModelGroup load(InputStream fin) throws IOException {
		ModelGroup mg = null;
		try {
			ObjectInputStream oin = new ObjectInputStream(fin);
			mg = (ModelGroup) oin.readObject();
		} catch (ClassNotFoundException e) {
			System.out.println("ModelGroup.load(): What!! can't find this class???");
		}
		return mg;
	}
}
