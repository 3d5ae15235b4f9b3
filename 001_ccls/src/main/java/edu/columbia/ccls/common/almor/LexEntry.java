/*
 * Represents one lexicon entry of a given type (prefix, stem or suffix), with its surface form,
 * its index and a private copy of its features. The constructor and getFeatures both copy the
 * FeatureSet, so outside changes to either copy do not reach the entry. The index is what
 * AlmorDatabase.isCompatible compares, and joinFeatures builds a combined surface string from a
 * prefix, stem and suffix triple.
 */
package edu.columbia.ccls.common.almor;

import java.util.Set;

public final class LexEntry {
    private final EntryType type;
    private final String form;
    private final int index;
    private final FeatureSet features;

    public LexEntry(final EntryType type, final String form, final int index,
                    final FeatureSet features) {
        this.features = new FeatureSet(features);
        this.type = type;
        this.form = form;
        this.index = index;
    }

    public final String getForm() {
        return this.form;
    }

    /**
     * The index identifies the entry in the lexicon's compatibility checks.
     */
    public final int getIndex() {
        return this.index;
    }

    public final FeatureSet getFeatures() {
        return new FeatureSet(this.features);
    }

    public final String getFeature(final String key) {
        return this.features.getFeature(key);
    }

    public final Byte getFeatureValue(final ClosedFeat key) {
        return this.features.getClosedValueId(key);
    }

    /**
     * Unlike getFeatures, this returns the internal set's live key view rather than a copy.
     */
    public final Set<ClosedFeat> getFeatureKeys() {
        return this.features.getClosedFeatureKeys();
    }

    /**
     * A "+" follows the first value whenever it is present, and separates the second from the
     * third only when the second is present. For example, "a","b","c" gives "a+b+c"; a missing
     * stem gives "a+c"; a missing suffix gives "a+b"; only a first value gives "a+".
     */
    public static String joinFeatures(final String key, final LexEntry e1,
                                      final LexEntry e2, final LexEntry e3) {
        final FeatureSet f1 = e1.features;
        final FeatureSet f2 = e2.features;
        final FeatureSet f3 = e3.features;
        final String value1 = f1.getFeature(key);
        final String value2 = f2.getFeature(key);
        final String value3 = f3.getFeature(key);
        final StringBuilder diac = new StringBuilder();
        if(value1 != null) {
            diac.append(value1);
            diac.append("+");
        }
        if(value2 != null) {
            diac.append(value2);
        }
        if(value3 != null) {
            if(value2 != null) {
                diac.append("+");
            }
            diac.append(value3);
        }

        return diac.toString();
    }

    @Override
    public final String toString() {
        return this.type + ":" + this.form + " " + this.index + " " + 
               this.features.toString();
    }

    /**
     * Two entries are equal only when index, features, type and form all match; hashCode combines
     * the same four fields.
     */
    @Override
    public final boolean equals(final Object o) {
        if(this == o) {
            return true;
        } else if(o == null || this.getClass() != o.getClass()) {
            return false;
        }

        final LexEntry lexEntry = (LexEntry)o;
        if(this.index != lexEntry.index) {
            return false;
        } else if(this.features != null ? 
                   !this.features.equals(lexEntry.features) : 
                   lexEntry.features != null) {
            return false;
        } else if(this.type != lexEntry.type) {
            return false;
        } else if(this.form != null ? !this.form.equals(lexEntry.form) : 
                  lexEntry.form != null) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int 
            hash = 
            ((this.type != null ? this.type.hashCode() : 0) * 31 + 
             (this.form != null ? this.form.hashCode() : 0)) * 31 + this.index;
        return hash * 31 + (this.features != null ? this.features.hashCode() : 
                            0);
    }
}
