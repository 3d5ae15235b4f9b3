package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * A class for representing Feature/Value pairs: a configured
 * Feature generator (NgramDef) together with a list of
 * values, one per index of the NgramDef.  Only the first
 * value's type is checked against the Feature's value type.
 */
public class FVPair<T> implements Serializable 
{
    private static final long serialVersionUID = 7856981220739331749L;

    /**
     * valueList is stored as given, not copied, and it feeds equals and hashCode. Changing it
     * after the pair is used as a map key breaks lookups.
     */
    private NgramDef ngram;
    private List<T> valueList;
    
    /**
     * Returns a newly constructed FVPair object for 
     * the given ngram (Feature configuration) and
     * valueList.  The list size must match the number
     * of NgramDef indices, and the first value must fit
     * the Feature's value type.
     * 
     * @param ngram the configured Feature generator for the FVPair
     * @param valueList the value list for the given FVPair
     */
    public FVPair(final NgramDef ngram, List<T> valueList) {
        // A null ngram or valueList throws NullPointerException here.
        if (ngram.getIndexCount() != valueList.size()) {
            throw new IllegalArgumentException(
                "Value list size does not match number of NgramDef indices");
        }
        else {
            // Only the first value is checked. get(0) needs at least one value, and a null first
            // value skips the check.
            BuiltInValueType vtype = 
                ngram.getFeatureType().getValueType();
            switch (vtype) {
            case STR:
                // Exact class comparison. String, Boolean and Integer are final, so no subclass
                // could take their place.
                if (valueList.get(0) != null
                        && valueList.get(0).getClass() != String.class) {
                    throw new IllegalArgumentException(
                        "Specified FVPair NgramDef expects a "
                        + "List of String values.");
                }
                break;
            case BOOL:
                if (valueList.get(0) != null
                        && valueList.get(0).getClass() != Boolean.class) {
                    throw new IllegalArgumentException(
                        "Specified FVPair NgramDef expects a "
                        + "List of Boolean values.");
                }
                break;
            case INT:
                if (valueList.get(0) != null
                        && valueList.get(0).getClass() != Integer.class) {
                    throw new IllegalArgumentException(
                        "Specified FVPair NgramDef expects a "
                        + "List of Integer values.");
                }
                break;
            // The set must be non-empty, because its first element is read; an empty set throws
            // NoSuchElementException. Only that element's class is checked.
            case STRSET:
                // Any value whose class implements Set, directly or
                // through a superclass or subinterface, is accepted.
                if (valueList.get(0) != null
                    && !(valueList.get(0) instanceof Set)) {
                    throw new IllegalArgumentException(
                        "Specified FVPair NgramDef expects a "
                        + "List of Sets of String values.");
                }
                else if (valueList.get(0) != null
                        && ((Set<Object>)valueList.get(0)).
                        iterator().next().getClass() != String.class) {
                    throw new IllegalArgumentException(
                        "Specified FVPair NgramDef expects a "
                        + "List of Sets of String values.");
                }
                break;
            // Reached only if BuiltInValueType gains a constant that has no case here.
            default:
                throw new RuntimeException("Unknown Value Type for "
                    + "specified NgramDef");
            }
            // Fields are set only after validation, so a constructor that throws leaves no
            // half-built pair.
            this.ngram = ngram;
            this.valueList = valueList;
        }
    }


    /**
     * Returns the NgramDef object for this FVPair
     * 
     * @return this FVPair's NgramDef
     */
    public final NgramDef getNgram() {
        return this.ngram;
    }
    
    
    /**
     * Returns the BuiltInFeatureType of this FVPair's
     * ngram.
     * 
     * @return the FVPair BuiltInFeatureType
     */
    public final BuiltInFeatureType getFeatureType() {
        return this.ngram.getFeatureType();
    }

    
    /**
     * Returns a formatted String for this FVPair: the
     * ngram's string form, "=", and the value list's
     * string form.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(ngram.toString());

        result.append("=");
        result.append(valueList.toString());
        
        return result.toString();
    }
    
    
    /**
     * Standard equality method for FVPair objects
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (this == o) {
            result = true;
        }
        else if (o == null || getClass() != o.getClass()) {
            result = false;
        }
        else {
            // equals and hashCode both rest on ngram and valueList and must change together.
            FVPair that = (FVPair)o;
            if (ngram != null ? !ngram.equals(that.ngram)
                    : that.ngram != null) {
                result = false;
            }
            else if (valueList != null ? !valueList.equals(that.valueList)
                    : that.valueList != null) {
                result = false;
            }
            else {
                result = true;
            }
        }
        return result;
    }


    /**
     * Standard hashCode method for FVPair objects
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = (ngram != null ? ngram.hashCode() : 0);
        result = 31 * result + (valueList != null ? valueList.hashCode() : 0);
        
        return result;
    }

}
