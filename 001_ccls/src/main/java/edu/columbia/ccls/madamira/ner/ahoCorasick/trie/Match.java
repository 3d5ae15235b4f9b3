package edu.columbia.ccls.madamira.ner.ahoCorasick.trie;

/**
 * One occurrence of a keyword in a text searched by {@link Trie#parseText(String)}.
 */
public final class Match {
	private final int startIndex;
	private final String matchedText;

	Match(final int startIndex, final String matchedText) {
		this.startIndex = startIndex;
		this.matchedText = matchedText;
	}

	/**
	 * Returns the offset in the text of the first character of the occurrence.
	 */
	public final int getStartIndex() {
		return startIndex;
	}

	/**
	 * Returns the keyword found, as it was added.
	 */
	public final String getMatchedText() {
		return matchedText;
	}
}
