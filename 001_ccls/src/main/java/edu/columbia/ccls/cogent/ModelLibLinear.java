/*
 * Wraps a LibLinear model inside the shared Model data and reports LIBLINEAR as its tool type,
 * which is the check ModelGroup.addModel applies before accepting it.
 */
package edu.columbia.ccls.cogent;

import java.io.Serializable;

public class ModelLibLinear extends Model implements Serializable {

	private static final long serialVersionUID = -2851690143098943620L;

	/**
	 * Stays null until setModel is called.
	 */
	private de.bwaldvogel.liblinear.Model mlModel = null;
	
	public ModelLibLinear() {
		super();
	}
	
	public ModelLibLinear(String name, CogentFeatureSet cfs, Dictionary dict, FeatureMap fmap) {
		super(name, cfs, dict, fmap);
	}

	@Override
	public final MLToolType getToolType() {
		return MLToolType.LIBLINEAR;
	}

	@Override
	public final void setModel(Object o) {
		// Throws ClassCastException for any other type; null is accepted and clears the model.
		this.mlModel = (de.bwaldvogel.liblinear.Model) o;
	}

	/**
	 * Two wrapped models count as equal when bias, class count and feature count match; the
	 * weights themselves are not compared.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ModelLibLinear that = (ModelLibLinear) o;

		de.bwaldvogel.liblinear.Model thisModel = mlModel;
		de.bwaldvogel.liblinear.Model thatModel = that.mlModel;
		
		if (mlModel != null) {
			if (thatModel == null) return false;
			if (Double.doubleToLongBits(thisModel.getBias()) != Double.doubleToLongBits(thatModel.getBias())) return false;
			if (thisModel.getNrClass() != thatModel.getNrClass()) return false;
			if (thisModel.getNrFeature() != thatModel.getNrFeature()) return false;
		} else if (thatModel != null) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		
		if(mlModel != null) {
			result = 31 * result + (mlModel.getNrClass());
			result = 31 * result + (mlModel.getNrFeature());
			// Maps both 0.0 and -0.0 to 0, then folds the 64-bit pattern into an int by XOR of its
			// high and low halves.
			long temp = mlModel.getBias() != 0.0d ? Double.doubleToLongBits(mlModel.getBias()) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
		}
		
		return result;
	}

	@Override
	public final Object getMlModel() {
		return this.mlModel;
	}
}
