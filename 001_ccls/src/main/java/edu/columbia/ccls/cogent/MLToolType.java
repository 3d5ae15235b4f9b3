package edu.columbia.ccls.cogent;

/**
 * A Java enum type representing a set of constants,
 * each corresponding to one of the 
 * machine-learning (ML) toolkits supported in Cogent:
 * libsvm (MLToolType.LIBSVM) and liblinear
 * (MLToolType.LIBLINEAR).
 */
public enum MLToolType {
    /**
     * Does not declare Serializable, but every Java enum is serializable through java.lang.Enum.
     */
    LIBLINEAR,
    LIBSVM
}
