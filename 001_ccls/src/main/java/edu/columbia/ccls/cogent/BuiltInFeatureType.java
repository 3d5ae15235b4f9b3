package edu.columbia.ccls.cogent;

import java.io.Serializable;

/**
 * A Java enum type containing a list of constants, 
 * each representing a built-in Cogent feature type or N-gram
 * generator.  This class relates specific configured
 * feature generator objects (NgramDef and its subclasses)
 * back to a generic abstract Feature type.
 */
public enum BuiltInFeatureType implements Serializable 
{
    WORD,
    TAG,
    PREF,
    SUFF,
    PT,
    MT,
    MFT,
    WLEN,
    CAP,
    ALLUP,
    ALLLOW,
    HASCHAR,
    HASCAP,
    HASNUM,
    BNUM,
    HASPUNC,
    SLEN,
    SPUNC,
    USER;
    
    
    /**
     * Returns the ValueType associated with the calling 
     * BuiltInFeatureType value.  Types not listed
     * explicitly default to ValueType BOOL; USER-defined
     * Features have ValueType STR.
     * 
     * @return the calling BuiltInFeatureValue's ValueType.
     */
    public final BuiltInValueType getValueType() {
        // Constants without a case fall to BOOL, so a constant added to the enum is boolean-valued
        // unless it is listed here. FVPair checks values against this mapping.
        BuiltInValueType result = BuiltInValueType.BOOL;
        switch (this) {
        case WORD:
        case TAG:
        case PREF:
        case SUFF:
        case MFT:
        case USER:
            result = BuiltInValueType.STR;
            break;
        case WLEN:
        case SLEN:
            result = BuiltInValueType.INT;
            break;
        case PT:
            result = BuiltInValueType.STRSET;
            break;
        default:
            result = BuiltInValueType.BOOL;
        }
        return result;
    }

    
    /**
     * Returns true if the calling BuiltInFeatureValue
     * represents a SLEN or SPUNC Ngram feature.
     * 
     * @return boolean indicating whether or not calling type is SLEN or SPUNC
     */
    public final boolean isSentenceLevel() {
        return (this == SLEN || this == SPUNC);
    }
    
}
