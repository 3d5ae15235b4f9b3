package edu.columbia.ccls.cogent;

import java.io.Serializable;

/**
 * A Java enum type containing a list of constants,
 * each representing a built-in Cogent feature value type.  These
 * types are used to enable generic indication of the possible
 * value types instantiated from parameterized feature generators
 * in a FeatureSet.
 */
public enum BuiltInValueType implements Serializable 
{
    /**
     * FVPair checks a value against these as a String, Boolean, Integer, or Set of Strings.
     */
    BOOL,
    STR,
    INT,
    STRSET;
}
