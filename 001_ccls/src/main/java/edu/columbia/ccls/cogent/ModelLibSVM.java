/*
 * Wraps a LibSVM svm_model inside the shared Model data and reports LIBSVM as its tool type, so
 * ModelGroup accepts it only in LibSVM groups. Equality and hashing compare the wrapped model by
 * value, field by field, over its counts, label and coefficient arrays, and training parameters,
 * rather than by reference.
 */
package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.Arrays;

import libsvm.svm_model;
import libsvm.svm_parameter;

public class ModelLibSVM extends Model implements Serializable {

	private static final long serialVersionUID = -4846977826416834242L;

	/**
	 * Stays null until setModel is called; both equals and hashCode handle the null case.
	 */
	private svm_model mlModel = null;
	
	public ModelLibSVM() {
		super();
	}
	
	public ModelLibSVM(String name, CogentFeatureSet cfs, Dictionary dict, FeatureMap fmap) {
		super(name, cfs, dict, fmap);
	}

	@Override
	public final MLToolType getToolType() {
		return MLToolType.LIBSVM;
	}

	@Override
	public final void setModel(Object o) {
		// Throws ClassCastException for any type other than svm_model; null is accepted.
		this.mlModel = (svm_model) o;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// The base comparison covers name, dictionary, feature map and feature set before any
		// svm_model field is looked at.
		if (!super.equals(o)) return false;

		ModelLibSVM that = (ModelLibSVM) o;

		svm_model thisModel = this.mlModel;
		svm_model thatModel = that.mlModel;
		
		
		// Exactly one side null means unequal; when both are null the method falls through to
		// true.
		if (this.mlModel != null ? thatModel == null : thatModel != null) return false;
		if (this.mlModel != null && thatModel != null) {
			if (thisModel.l != thatModel.l) return false;
			if (thisModel.nr_class != thatModel.nr_class) return false;
			// Arrays.equals treats two null arrays as equal, so a model without probability values
			// (probA and probB null) still matches another one without them.
			if (!Arrays.equals(thisModel.label, thatModel.label)) return false;
			if (!Arrays.equals(thisModel.nSV, thatModel.nSV)) return false;
			if (!Arrays.equals(thisModel.probA, thatModel.probA)) return false;
			if (!Arrays.equals(thisModel.probB, thatModel.probB)) return false;
			if (!Arrays.equals(thisModel.rho, thatModel.rho)) return false;
			if (!Arrays.equals(thisModel.sv_indices, thatModel.sv_indices)) return false;

			// Reads param on both sides without a null check, so each non-null model must carry
			// its svm_parameter.
			svm_parameter thatParam = thatModel.param;
			if (Double.compare(thatParam.C, thisModel.param.C) != 0) return false;
			if (Double.compare(thatParam.cache_size, thisModel.param.cache_size) != 0) return false;
			if (Double.compare(thatParam.coef0, thisModel.param.coef0) != 0) return false;
			if (thisModel.param.degree != thatParam.degree) return false;
			if (Double.compare(thatParam.eps, thisModel.param.eps) != 0) return false;
			if (Double.compare(thatParam.gamma, thisModel.param.gamma) != 0) return false;
			if (thisModel.param.kernel_type != thatParam.kernel_type) return false;
			if (thisModel.param.nr_weight != thatParam.nr_weight) return false;
			if (Double.compare(thatParam.nu, thisModel.param.nu) != 0) return false;
			if (Double.compare(thatParam.p, thisModel.param.p) != 0) return false;
			if (thisModel.param.probability != thatParam.probability) return false;
			if (thisModel.param.shrinking != thatParam.shrinking) return false;
			if (thisModel.param.svm_type != thatParam.svm_type) return false;
			if (!Arrays.equals(thisModel.param.weight, thatParam.weight)) return false;
			if (!Arrays.equals(thisModel.param.weight_label, thatParam.weight_label)) return false;

			// Compares only the first nr_class - 1 rows of sv_coef, e.g. nr_class 3 checks rows 0
			// and 1. The support vectors themselves (SV) are not compared.
			for(int i = 0; i < thisModel.nr_class - 1; i++) {
				if (!Arrays.equals(thisModel.sv_coef[i], thatModel.sv_coef[i])) return false;			}
		}

		return true;
	}

	@Override
	public int hashCode() {
		// Mixes in only fields that equals also compares, so models that are equal always hash
		// alike.
		int result = super.hashCode();
		
		if(this.mlModel != null) {
			result = 31 * result + (mlModel.nr_class);
			result = 31 * result + (mlModel.l);
			result = 31 * result + (mlModel.rho != null ? Arrays.hashCode(mlModel.rho) : 0);
			result = 31 * result + (mlModel.probA != null ? Arrays.hashCode(mlModel.probA) : 0);
			result = 31 * result + (mlModel.probB != null ? Arrays.hashCode(mlModel.probB) : 0);
			result = 31 * result + (mlModel.sv_indices != null ? Arrays.hashCode(mlModel.sv_indices) : 0);
			result = 31 * result + (mlModel.label != null ? Arrays.hashCode(mlModel.label) : 0);
			result = 31 * result + (mlModel.nSV != null ? Arrays.hashCode(mlModel.nSV) : 0);
			result = 31 * result + mlModel.param.svm_type;
			result = 31 * result + mlModel.param.kernel_type;
			result = 31 * result + mlModel.param.degree;
			long temp;
			// Each double maps 0.0 and -0.0 to 0, otherwise takes its bit pattern and folds it to
			// an int by XOR of the high and low 32 bits.
			temp = mlModel.param.gamma != 0.0d ? Double.doubleToLongBits(mlModel.param.gamma) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			temp = mlModel.param.coef0 != 0.0d ? Double.doubleToLongBits(mlModel.param.coef0) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			temp = mlModel.param.cache_size != 0.0d ? Double.doubleToLongBits(mlModel.param.cache_size) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			temp = mlModel.param.eps != 0.0d ? Double.doubleToLongBits(mlModel.param.eps) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			temp = mlModel.param.C != 0.0d ? Double.doubleToLongBits(mlModel.param.C) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			result = 31 * result + mlModel.param.nr_weight;
			result = 31 * result + (mlModel.param.weight_label != null ? Arrays.hashCode(mlModel.param.weight_label) : 0);
			result = 31 * result + (mlModel.param.weight != null ? Arrays.hashCode(mlModel.param.weight) : 0);
			temp = mlModel.param.nu != 0.0d ? Double.doubleToLongBits(mlModel.param.nu) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			temp = mlModel.param.p != 0.0d ? Double.doubleToLongBits(mlModel.param.p) : 0L;
			result = 31 * result + (int) (temp ^ (temp >>> 32));
			result = 31 * result + mlModel.param.shrinking;
			result = 31 * result + mlModel.param.probability;
			
			// Uses the same nr_class - 1 row bound as equals; a null row adds 0.
			for (int i = 0; i < mlModel.nr_class - 1; i++) {
				result = 31 * result + (mlModel.sv_coef[i] != null ? Arrays.hashCode(mlModel.sv_coef[i]) : 0);
			}
		}
		
		return result;
	}

	@Override
	public final Object getMlModel() {
		return this.mlModel;
	}
}
