package edu.columbia.ccls.cogent;

import java.io.Serializable;
import java.util.List;

/**
 * An extension of the NgramDef class, representing a special
 * MT N-gram Feature generator that is associated to a specific
 * tag and optionally a set of relative-token indices.  This class
 * contains the specific tag corresponding to the N-gram generator
 * that is dedicated to dynamic Tag features.
 */
public class MaybeTagNgramDef extends NgramDef implements Serializable
{
    private static final long serialVersionUID = -7076129873998788784L;

    private String maybeThisTag;
    
    /**
     * Creates and returns an instance of a MaybeTagNgramDef
     * for the given tag string and list of indices.
     * 
     * @param tag a String value representing a tag
     * @param indices a list of relative token indices
     */
    public MaybeTagNgramDef(String tag, List<Integer> indices) {
        // The type is fixed to MT, so instances differ only by tag and indices.
        super(BuiltInFeatureType.MT, indices);
        // The tag may be null. equals and hashCode treat two null tags as equal.
        maybeThisTag = tag;
    }

    
    /**
     * Indicates whether some other object is "equal to"
     * this one.  Equality of MaybeTagNgramDef objects is 
     * determined by the equality of their fields: they 
     * are equal if their respective FeatureTypes, tags,
     * and indices are all equal.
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
            // Only reached for exactly the same class, so a plain MT NgramDef with the same
            // indices never equals this one.
            if (!super.equals(o)) {
                result = false;
            }
            else {
                MaybeTagNgramDef mtng = (MaybeTagNgramDef)o;
                if (maybeThisTag != null ? !maybeThisTag.equals(mtng.maybeThisTag) : 
                    mtng.maybeThisTag != null) {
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
     * of the specific tag value.
     * 
     * @return a hash code for the current MaybeTagNgramDef object
     */
    @Override
    public int hashCode() {
        // Computed as 31 * parent hash + tag hash, from the same fields that equals compares.
        int result = 31 * super.hashCode() + 
        (maybeThisTag != null ? maybeThisTag.hashCode() : 0);
        return result;
    }


    /**
     * Returns a human-readable formatted string representing
     * the values of this MaybeTagNgramDef object's fields. 
     * The format is the feature type, then the quoted tag and
     * the indices in parentheses, e.g. <code>MT('tag',1)</code>.
     * 
     * @return String containing object's fields' values
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        
        result.append(getFeatureType().toString());
        result.append("('");
        result.append(maybeThisTag);
        result.append("',");
        for (Integer in : getIndices()) {
            result.append(in);
            result.append(",");
        }
        // Drops the trailing comma. With no indices it drops the comma after the quoted tag,
        // giving MT('tag').
        result.deleteCharAt(result.length() - 1);
        result.append(")");

        return result.toString();
    }
}
