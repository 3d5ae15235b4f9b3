package edu.columbia.ccls.madamira;

/**
 * An enumeration representing the type of a token in the context
 * of the word it came from.
 */
public enum TokenType {
	/**
	 * Indicates that a token is a proclitic (i.e., attaches to the
	 * beginning of a word).
	 */
	PROCLITIC,
	
	/**
	 * Indicates that a token is a stem.
	 */
	STEM,
	
	/**
	 * Indicates that a token is an enclitic (i.e., attaches to the
	 * end of a word).
	 */
	ENCLITIC,
	
	/**
	 * Indicates that the token has no well-defined type (i.e., just
	 * a regular token which has no relation to its neighbors).
	 */
	NA;
	
	/**
	 * Determines if this type represents a clitic -- that is, either
	 * a proclitic or an enclitic.
	 * @return true if this type represents a clitic.
	 */
	public final boolean isClitic() {
		// STEM and NA are not clitics; only the two attaching types count.
		return this == PROCLITIC || this == ENCLITIC;
	}
}
