package edu.columbia.ccls.madamira;

import edu.columbia.ccls.madamira.configuration.MadamiraConfiguration;
import edu.columbia.ccls.madamira.configuration.OverallVars;
import edu.columbia.ccls.madamira.configuration.Preprocessing;
import edu.columbia.ccls.madamira.configuration.RequestedOutput;
import edu.columbia.ccls.madamira.configuration.Tokenization;

/**
 * Helper for merging together two {@link MadamiraConfiguration}
 * objects. Utility class, no objects should be created from this class.
 */
public final class ConfigurationMerger {
	
	/**
	 * Merges together two configuration objects. Produces a new
	 * (deep copy) of the
	 * original object and replaces
	 * the sections of that object with the corresponding sections
	 * (if any) found in <code>overrideConfig</code>.
	 * @param orig the original object
	 * @param overrideConfig any config options found in these objects will override
	 * 			those found in <code>orig</code>.  May be null.
	 * @return a new deep copy of <code>orig</code> with options from
	 * 				<code>overrideConfig</code> copied in.
	 */
	public static MadamiraConfiguration merge(MadamiraConfiguration orig, MadamiraConfiguration overrideConfig) {
		// Every setter below is called on this clone, never on orig, so orig must be non-null and
		// is left as it was.
		MadamiraConfiguration toUse = (MadamiraConfiguration) orig.clone();
		// With no override the clone is returned as it is, so its sections may still be null.
		if (overrideConfig == null) {
			return toUse;
		}
		// Only when an override is given are missing sections filled with empty objects, so this
		// result always has all four sections set.
		if (toUse.getPreprocessing() == null) {
			toUse.setPreprocessing(new Preprocessing());
		}
		if (toUse.getOverallVars() == null) {
			toUse.setOverallVars(new OverallVars());
		}
		if (toUse.getRequestedOutput() == null) {
			toUse.setRequestedOutput(new RequestedOutput());
		}
		if (toUse.getTokenization() == null) {
			toUse.setTokenization(new Tokenization());
		}
		// A section present in the override replaces the whole section from orig; values are not
		// merged field by field.
		if (overrideConfig.getPreprocessing() != null) {
			//configuration has preprocessing -- replace corresponding
			//	section in current options with section in config
			toUse.setPreprocessing(
					(Preprocessing) overrideConfig.getPreprocessing().clone());
		}
		if (overrideConfig.getOverallVars() != null) {
			//configuration has overallVars -- replace corresponding
			//	section in current options with section in config
			toUse.setOverallVars(
					(OverallVars) overrideConfig.getOverallVars().clone());
		}
		if (overrideConfig.getRequestedOutput() != null) {
			//configuration has requestedOutput -- replace corresponding
			//	section in current options with section in config
			toUse.setRequestedOutput(
					(RequestedOutput) overrideConfig.getRequestedOutput().clone());
		}
		if (overrideConfig.getTokenization() != null) {
			//configuration has tokenization -- replace corresponding
			//	section in current options with section in config
			toUse.setTokenization(
					(Tokenization) overrideConfig.getTokenization().clone());
		}
		return toUse;
	}

}
