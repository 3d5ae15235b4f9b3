/*
 * Holds one morphological analysis as three strings and a score: the plain joined surface form, a
 * diacritized form and a "bw" tag string. An analysis is built in one of three ways: from a
 * prefix, stem and suffix entry; from an existing analysis with a stem put in place of the NOAN
 * placeholder; or from a bare form and tag, with score -1. Equality and hashing use all four
 * fields, but ordering uses the score alone.
 */
package edu.columbia.ccls.common.almor;

import java.util.regex.Matcher;

import edu.columbia.ccls.utils.arabic.ArabicNormalizer;

public final class Analysis2 implements Comparable
{
    private String form;
    private String diacritized;
    private String buckwalter;
    private double score;
    
    public Analysis2(LexEntry prefix, LexEntry stem, LexEntry suffix, double score)
    {
        this.score = score;
        // The "diac" features of the three entries are joined and then passed through clitic
        // normalization, while the "bw" features are joined without normalization.
        diacritized = ArabicNormalizer.normalizeClitics(LexEntry.joinFeatures("diac", prefix, stem, suffix));
        buckwalter = LexEntry.joinFeatures("bw", prefix, stem, suffix);
        StringBuilder form = new StringBuilder(prefix.getForm());
        form.append(stem.getForm());
        form.append(suffix.getForm());
        this.form = form.toString();
    }

    // used to replace stemBackoff with lex
    public Analysis2(Analysis2 a, String stem)
    {
        // quoteReplacement keeps any "$" or "\" in the stem literal. Every occurrence of NOAN in
        // each of the three strings is replaced.
        this.form = a.form.replaceAll("NOAN", Matcher.quoteReplacement(stem));
        this.diacritized = a.diacritized.replaceAll("NOAN", Matcher.quoteReplacement(stem));
        this.buckwalter = a.buckwalter.replaceAll("NOAN", Matcher.quoteReplacement(stem));
        this.score = a.score;
    }

    // used when there is no analysis
    public Analysis2(String form, String tag)
    {
        this.form = form;
        this.diacritized = form;
        StringBuilder buckwalter = new StringBuilder(form);
        buckwalter.append("/");
        buckwalter.append(tag);
        this.buckwalter = buckwalter.toString();
        // A score of -1 marks an analysis built directly from a form and tag rather than scored
        // against lexicon entries.
        this.score = -1;
    }
    
    /**
     * @return the diacritized concatenation of prefix, stem and suffix features
     */
    public final String getForm() { return this.diacritized; }
    public final String getBuckwalter() { return this.buckwalter; }
    
    
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        
        final Analysis2 that = (Analysis2)o;
        
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with doubleToLongBits in hashCode, so equal objects hash alike.
        if (Double.compare(that.score, score) != 0) return false;
        if (buckwalter != null ? !buckwalter.equals(that.buckwalter) : that.buckwalter != null)
          return false;
        if (diacritized != null ? !diacritized.equals(that.diacritized) : that.diacritized != null) 
          return false;
        if (form != null ? !form.equals(that.form) : that.form != null) return false;
        
        return true;
    }

    public final int hashCode()
    {
        int result;
        
        // Fields are combined with the usual 31 multiplier, and null strings contribute 0.
        result = (form != null ? form.hashCode() : 0);
        result = 31 * result + (diacritized != null ? diacritized.hashCode() : 0);
        result = 31 * result + (buckwalter != null ? buckwalter.hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(score);
        result = 31 * result + (int)(temp ^ (temp >>> 32));
        
        return result;
    }
    
    /**
     * Analyses with equal scores compare as 0 even when their strings differ. Passing something
     * that is not an Analysis2 throws ClassCastException.
     */
    public final int compareTo(Object o)
    {
        final Analysis2 that = (Analysis2)o;
        
        if (this == that)                return 0;
        if (this.score == that.score)    return 0;
        if (this.score <  that.score)    return -1;
        
        return 1;
    }
}
