package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.List;

/**
 * An extension of the NgramDef class, representing N-gram
 * Feature generators that need a specific "has-character"
 * configuration item (Character) and optionally a set of
 * relative-token indices as parameters.  This class 
 * contains specific (sub)type info as well as the specific
 * Character corresponding to the N-gram generator and instance.
 */
public class HasCharNgramDef extends NgramDef 
        implements Serializable 
{
    private static final long serialVersionUID = 991691527405014007L;

    private Character haschar;
    
    /**
     * Create an instance of a HasCharNgramDef for the 
     * given "has character" specification, and index 
     * list.
     * 
     * @param hasChar a HASCHAR feature generator's parameter
     * @param indices a list of relative token indices
     */
    public HasCharNgramDef(Character hasChar, List<Integer> indices) {
        // The type is fixed to HASCHAR; only the character and the indices vary.
        super(BuiltInFeatureType.HASCHAR, indices);
        // May be null. equals and hashCode treat two null characters as equal, and toString prints
        // 'null'.
        haschar = hasChar;
    }


    /**
     * Returns the Character option of this NgramDef
     * 
     * @return the Character option associated with the calling NgramDef
     */
    public final Character getHasChar() {
        return haschar;
    }


    /**
     * Indicates whether some other object is "equal to"
     * this one.  Equality of HasCharNgramDef objects is
     * determined by their NgramDef super-class equality
     * and their Character options' equality.
     * 
     * @return true if the given object is equal to this one
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class check, so a plain NgramDef of type HASCHAR never equals this one.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        HasCharNgramDef hcng = (HasCharNgramDef)o;
        
        if (haschar != null ? !haschar.equals(hcng.haschar)
                : hcng.haschar != null) {
            return false;
        }

        return true;
    }


    /**
     * Returns a hash code value for the current object.
     * This is a combined hash code from the current object's
     * NgramDef super-class, combined with the hash
     * contribution of the specific Character option.
     * 
     * @return a hash code for the current HasCharNgramDef object
     */
    @Override
    public int hashCode() {
        // Computed as 31 * parent hash + character hash, from the same fields that equals
        // compares.
        int result = 31 * super.hashCode() 
            + (haschar != null ? haschar.hashCode() : 0);

        return result;
    }


    /**
     * Returns a human-readable formatted string representing
     * this HasCharNgramDef object's essential fields.
     * 
     * @return String containing object's comprising strings
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        result.append(getFeatureType().toString());
        result.append("(");
        result.append("'");
        result.append(haschar);
        result.append("',");
        for (Integer in : getIndices()) {
            result.append(in);
            result.append(",");
        }
        // Drops the trailing comma. With no indices it drops the comma after the quote, giving
        // HASCHAR('x').
        result.deleteCharAt(result.length() - 1);
        result.append(")");

        return result.toString();
    }

}
