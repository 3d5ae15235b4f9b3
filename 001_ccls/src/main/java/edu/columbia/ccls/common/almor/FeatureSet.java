/*
 * Holds the features of an entry or analysis in two stores. Features named by a ClosedFeat are
 * kept as byte value IDs from FeatureValues; every other key is kept as a free string. The
 * string-keyed methods route through ClosedFeat.fromString, so callers use one name space, and
 * closed values are translated between name and ID on the way in and out. Equality and hashing
 * cover both stores.
 */
package edu.columbia.ccls.common.almor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FeatureSet {
    private Map<String, String> stringFeatures;
    /**
     * An EnumMap, so iteration follows the enum's declaration order; toString relies on this
     * order.
     */
    private Map<ClosedFeat, Byte> closedFeatures;

    public FeatureSet() {
        this.stringFeatures = 
            new HashMap<String, String>(6);
        this.closedFeatures = 
            new EnumMap<ClosedFeat, Byte>(ClosedFeat.class);
    }

    /**
     * Copies both maps, so later puts or removals on either set do not affect the other; keys and
     * values are immutable.
     */
    public FeatureSet(final FeatureSet f) {
        this.stringFeatures = new HashMap<String, String>(f.stringFeatures);
        this.closedFeatures = new EnumMap<ClosedFeat, Byte>(f.closedFeatures);
    }

    /**
     * Returns the previous value as a name, or null. An unknown value for a closed key throws
     * before anything is stored, so the old value survives.
     */
    public final String putFeature(final String key, final String value) 
        throws IllegalArgumentException {
        final ClosedFeat closedKey = ClosedFeat.fromString(key);
        String previous;
        if(closedKey != null) {
            final Byte valueId = FeatureValues.getValueId(closedKey, value);
            if(valueId == null) {
                throw new IllegalArgumentException(value + " is not a valid " +
                                                   "value for feature " + key);
            }

            final Byte previousId = this.closedFeatures.put(closedKey, valueId);
            if(previousId == null) {
                previous = null;
            } else {
                previous = FeatureValues.getValueName(closedKey, previousId);
            }

        } else {
            previous = this.stringFeatures.put(key, value);
        }

        return previous;
    }

    /**
     * Unlike putFeature, this takes an ID directly. A null ID fails on unboxing to byte rather
     * than with IllegalArgumentException.
     */
    public final Byte putClosedFeature(final ClosedFeat feature, 
                                       final Byte valueId) 
        throws IllegalArgumentException {
        if(FeatureValues.isValidValueId(feature, valueId)) {
            return this.closedFeatures.put(feature, valueId);
        } else {
            throw new IllegalArgumentException(valueId + " is not a valid " +
                                               "value ID for feature " +
                                               feature.toString());
        }
    }

    /**
     * Returns null when the feature is absent.
     */
    public final String getFeature(final String s) {
        final ClosedFeat closed = ClosedFeat.fromString(s);
        if(closed != null) {
            return this.getClosedFeature(closed);
        } else {
            return this.stringFeatures.get(s);
        }
    }

    public final String getClosedFeature(final ClosedFeat feature) {
        final Byte index = this.closedFeatures.get(feature);
        if(index == null) {
            return null;
        } else {
            return FeatureValues.getValueName(feature, index);
        }
    }

    public final Byte getClosedValueId(final ClosedFeat feature) {
        return this.closedFeatures.get(feature);
    }

    /**
     * For a closed key that is absent, remove yields null and getValueName maps it back to null.
     */
    public final String removeFeature(final String s) {
        final ClosedFeat closed = ClosedFeat.fromString(s);
        if(closed == null) {
            return this.stringFeatures.remove(s);
        } else {
            return FeatureValues.getValueName(closed, this.closedFeatures.remove(closed));
        }
    }

    public final int size() {
        return this.closedFeatures.size() + this.stringFeatures.size();
    }

    public final boolean isEmpty() {
        return this.closedFeatures.isEmpty() && this.stringFeatures.isEmpty();
    }

    /**
     * Both key methods return live key-set views, not copies.
     */
    public final Set<String> getStringFeatureKeys() {
        return this.stringFeatures.keySet();
    }

    public final Set<ClosedFeat> getClosedFeatureKeys() {
        return this.closedFeatures.keySet();
    }

    /**
     * Closed features come first, in enum order with lowercase names; string features follow in
     * sorted key order. The result looks like "pos:noun gloss:book lex:x_1", with the leading
     * space trimmed.
     */
    @Override
    public final String toString() {
        final StringBuilder output = new StringBuilder();
        final Set<ClosedFeat> closedKeys = this.getClosedFeatureKeys();
        for(final ClosedFeat feature : closedKeys) {
            output.append(" ");
            output.append(feature.toString().toLowerCase());
            output.append(":");
            output.append(FeatureValues.getValueName(feature, 
                                                     this.getClosedValueId(feature)));
        }

        final List<String> stringKeys = 
            new ArrayList<String>(this.stringFeatures.keySet());
        Collections.sort(stringKeys);
        for(final String key : stringKeys) {
            output.append(" ");
            output.append(key);
            output.append(":");
            output.append(this.getFeature(key));
        }

        return output.toString().trim();
    }

    /**
     * Only present features are written, as "key:value" followed by the delimiter, and the final
     * delimiter is cut off. For example, ["pos","gloss"] with "|" and no gloss gives "pos:noun".
     * An empty list, or no present feature, gives "".
     */
    public final String joinFeatures(final List<String> features, 
                                     final String delimeter) {
        if(features.size() == 0) {
            return "";
        }

        final StringBuilder result = new StringBuilder();
        for(final String feature : features) {
            final String value = this.getFeature(feature);

            if(value != null) {
                result.append(feature);
                result.append(":");
                result.append(value);
                result.append(delimeter);
            }
        }

        if (result.length() == 0) {
            return "";
        } else {
            return result.substring(0, result.length() - delimeter.length());
        }
    }

    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        } else if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final FeatureSet that = (FeatureSet)o;
        if(this.closedFeatures != null ? !this.closedFeatures.equals(that.closedFeatures) :
           that.closedFeatures != null) {
            return false;
        }
        if(this.stringFeatures != null ? !this.stringFeatures.equals(that.stringFeatures) :
           that.stringFeatures != null) {
            return false;
        }

        return true;
    }

    /**
     * Combines the same two maps that equals compares, so equal sets hash alike.
     */
    @Override
    public final int hashCode() {
        int result = this.stringFeatures != null ? this.stringFeatures.hashCode() : 0;
        result = 31 * result + (this.closedFeatures != null ? this.closedFeatures.hashCode() : 0);
        return result;
    }
}
