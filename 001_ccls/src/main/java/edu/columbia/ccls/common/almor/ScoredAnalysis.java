/*
 * Pairs one analysis's FeatureSet with a numeric score, giving access to the features, text output
 * with optional transliteration, and ordering by score. equals and hashCode use both the score and
 * the features, while compareTo looks only at the score.
 */
package edu.columbia.ccls.common.almor;

import edu.columbia.ccls.utils.arabic.ArabicNormalizer;
import edu.columbia.ccls.utils.arabic.Transliteration;

import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 
 * @description An object that wraps a Feature set containing the features
 *              values returned by a single analysis of ALMOR.
 *
 */
@SuppressWarnings("rawtypes")
public final class ScoredAnalysis implements Comparable {
	private double score;
	private FeatureSet features;
	
	/**
	 * Splits a lex value into its base and a trailing underscore-and-digits part, for example
	 * kitAb_1 into kitAb and _1.
	 */
	private static final Pattern lexPattern = Pattern.compile("^([^_]+)(_\\d+)$");

	public ScoredAnalysis() {
		features = new FeatureSet();
		score = 0;
	}

	public ScoredAnalysis(ScoredAnalysis other) {
		// Wraps the other analysis's features in a new FeatureSet instead of sharing the object.
		features = new FeatureSet(other.features);
		score = other.score;
	}

	public ScoredAnalysis(LexEntry entry) {
		score = 0;

		// Keeps the object returned by entry.getFeatures() as is, unlike the other constructors,
		// which wrap theirs in a new FeatureSet.
		features = entry.getFeatures();
	}
	
	public ScoredAnalysis(FeatureSet fs, double score) {
		features = new FeatureSet(fs);
		this.score = score;
	}

	public final double getScore() {
		return score;
	}

	public final FeatureSet getFeatures() {
		return features;
	}

	public final void setScore(double score) {
		this.score = score;
	}

	public final String getFeature(String key) {
		return features.getFeature(key);
	}

	public final String getFeature(ClosedFeat feat) {
		return features.getClosedFeature(feat);
	}

	public final Set<ClosedFeat> getClosedFeatures() {
		return features.getClosedFeatureKeys();
	}

	/**
	 * This stores value under key through putFeature and returns that call's result.
	 */
	public final String putFeature(String key, String value)
			throws IllegalArgumentException {
		return features.putFeature(key, value);
	}

	public final Byte putFeature(ClosedFeat feat, Byte value)
			throws IllegalArgumentException {
		return features.putClosedFeature(feat, value);
	}

	public final String format(List<String> format, boolean printScore, Transliteration trans) {
		final StringBuilder builder = new StringBuilder();
		String value;

		// The score comes first in %8.6f form, for example 0.5 as 0.500000 followed by a space.
		if (printScore) {
			builder.append(String.format("%8.6f ", score));
		}

		// Parts are written in the given order as name:value, and a part whose feature is null is
		// left out.
		for (final String part : format) {
			if ((value = getFeature(part)) != null) {
				if ("diac".equals(part) || "stem".equals(part)) {
					if (trans == Transliteration.Unicode) {
						// convert to unicode
						value = ArabicNormalizer.buckwalterToUnicode(value);
					} else if (trans == Transliteration.SafeBW) {
						value = ArabicNormalizer.toStandardBuckwalter(value);
					}
				} else if ("lex".equals(part)) {
					// split the digit suffix off the value and convert the rest
					if (trans == Transliteration.Unicode) {
						// Only the base is transliterated so the digits stay as written: kitAb_1
						// converts kitAb and then adds _1 back. A value without that suffix fails
						// the match, gets no digits, and is converted whole, since replaceAll
						// leaves it unchanged.
						final Matcher lex = lexPattern.matcher(value);
						final String digits = lex.matches() ? lex.group(2) : "";
						final String unicode = lexPattern.matcher(value).replaceAll("$1");

						value = ArabicNormalizer.buckwalterToUnicode(unicode) + digits;
					} else if (trans == Transliteration.SafeBW) {
						value = ArabicNormalizer.toStandardBuckwalter(value);
					}
				}
				builder.append(part).append(":").append(value).append(" ");
			}
		}

		// trim removes the space after the last pair.
		return builder.toString().trim();
	}

	// score + features toString
	@Override
	public final String toString() {
		return String.format("%8.6f %s", score, features.toString());
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		ScoredAnalysis that = (ScoredAnalysis) o;

		if (Double.compare(that.score, score) != 0)
			return false;
		if (features != null ? !features.equals(that.features)
				: that.features != null)
			return false;

		return true;
	}

	@Override
	public final int hashCode() {
		int result;
		long temp;

		// Folds the score's 64 bits into an int and mixes in the features' hash, the same two
		// fields that equals compares.
		temp = Double.doubleToLongBits(score);
		result = (int) (temp ^ (temp >>> 32));
		result = 31 * result + (features != null ? features.hashCode() : 0);

		return result;
	}

	// orders analyses by score
	@Override
	public final int compareTo(Object x0) {
		final ScoredAnalysis other = (ScoredAnalysis) x0;

		if (this == other)
			return 0;

		// Ascending by score, so equal scores compare as 0 whatever the features.
		if (score == other.score)
			return 0;

		return (score < other.score ? -1 : 1);
	}
}
