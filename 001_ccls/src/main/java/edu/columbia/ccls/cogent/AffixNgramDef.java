package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.List;

/**
 * An extension of the NgramDef class, representing N-gram 
 * Feature generators that need an exact affix length and
 * optionally a set of relative-token indices as parameters.
 * This class contains specific (sub)type info as well as
 * the specific affix size corresponding to the N-gram
 * generator and instance.
 */
public class AffixNgramDef extends NgramDef implements Serializable
{
    private static final long serialVersionUID = -7784798629513534441L;
    
    // how long the affix is for this feature generator
    private int affixSize;
    
    /**
     * Creates an instance of an AffixNgramDef for the
     * given BuiltInFeatureType, affixSize param, and 
     * list of indices.
     * 
     * @param type a feature generator/ngramDef BuiltInFeatureType
     * @param len the size of the affix this feature generates
     * @param indices a list of relative token indices
     */
    public AffixNgramDef(BuiltInFeatureType type, int len, List<Integer> indices)
    {
        // Java requires the superclass call first, so the type check runs only after NgramDef has
        // stored the type and indices. A wrong type still throws before the object can be used.
        super(type, indices);
        if (type == BuiltInFeatureType.PREF
                || type == BuiltInFeatureType.SUFF) {
            // The length is kept as given; zero or negative values are not rejected here.
            affixSize = len;
        }
        else {
            throw new IllegalArgumentException("AffixNgramDefs " +
                    "must be of PREF or SUFF BuiltInFeatureTypes.");
        }
    }

    
    /**
     * Returns the configured affix length of this 
     * AffixNgramDef.
     * 
     * @return the affixSize of this NgramDef
     */
    public final int getAffixSize() {
        return affixSize;
    }

    
    /**
     * Indicates whether some other object is "equal to"
     * this one.  Equality of AffixNgramDef objects is 
     * determined by the equality of their fields: they 
     * are equal if their respective FeatureTypes, Affix
     * sizes, and indices are all equal.
     * 
     * @return true if the given object is equal to this one
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        }
        else if (o == null || getClass() != o.getClass()) {
            result = false;
        }
        else {
            // Only reached for exactly the same class, so a plain NgramDef with the same type and
            // indices never equals an AffixNgramDef.
            if (!super.equals(o)) {
                result = false;
            }
            else {
                AffixNgramDef ang = (AffixNgramDef)o;
                if (affixSize != ang.affixSize) {
                   result = false;
                }
                else {
                    result = true;
                }
            }
        }
        return result;
    }


    /**
     * Returns a hash code value for the current object.
     * This is a combined hash code from the current object's
     * NgramDef super-class, combined with the hash contribution
     * of the specific Affix configuration size.
     * 
     * @return a hash code for the current AffixNgramDef object
     */
    @Override
    public int hashCode() {
        int result = 0;
        result = super.hashCode();
        // Mixes the affix length into the NgramDef hash, so PREF(2,...) and PREF(3,...) over the
        // same indices usually hash apart. Keep in step with equals.
        result = (31 * result) + affixSize;
        return result;
    }

    
    /**
     * Returns a human-readable formatted string representing
     * the values of this AffixNgramDef object's fields.  The
     * format is as follows:  <code>PREF(3,-2,-1,1)</code>.
     * Here we see the PREF feature ID has a param of size 3
     * and an index list (-2,-1,1).
     * 
     * @return String containing object's fields' values
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        
        result.append(getFeatureType().toString());
        result.append("(");
        result.append(Integer.toString(affixSize));
        result.append(",");
        for (Integer in : getIndices()) {
            result.append(in);
            result.append(",");
        }
        // Drops the trailing comma. With no indices it drops the comma after the size, giving
        // PREF(3).
        result.deleteCharAt(result.length() - 1);
        result.append(")");

        return result.toString();
    }

}
