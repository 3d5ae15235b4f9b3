package edu.columbia.ccls.madamira;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A labelled run of consecutive tokens of a sentence, such as a base phrase chunk or a named
 * entity. A run of tokens outside any span has a null label.
 */
public final class TokenSpan {
	private final String label;
	private final List<Token> tokens = new ArrayList<Token>();
	/** The type of the word each token came from, at the token's index. */
	private final List<MADAWordType> wordTypes = new ArrayList<MADAWordType>();

	private TokenSpan(final String label) {
		this.label = label;
	}

	/**
	 * Builds the spans of a sentence from three parallel lists with one entry per token. "B-X"
	 * opens a span labelled X, "I-X" continues an open X span or opens one, and any other tag
	 * puts the token in a span with a null label. The spans cover every token, in order.
	 *
	 * @param tokens the tokens, each a {@link Token}
	 * @param wordTypes the type of the word each token came from
	 * @param tags the BIO tag of each token
	 */
	public static List<TokenSpan> buildSpans(final List<?> tokens,
			final List<MADAWordType> wordTypes, final List<String> tags) {
		final List<TokenSpan> spans = new ArrayList<TokenSpan>();
		TokenSpan current = null;
		for (int i = 0; i < tokens.size(); i++) {
			final String tag = tags.get(i);
			String label = null;
			if (tag.startsWith("B-") || tag.startsWith("I-")) {
				label = tag.substring(2);
			}
			if (current == null || tag.startsWith("B-")
					|| !Objects.equals(label, current.label)) {
				current = new TokenSpan(label);
				spans.add(current);
			}
			current.tokens.add((Token) tokens.get(i));
			current.wordTypes.add(wordTypes.get(i));
		}
		return spans;
	}

	/**
	 * Returns the label of this span, or null for tokens outside any span.
	 */
	public final String getLabel() {
		return label;
	}

	/**
	 * Returns the tokens of this span, in order.
	 */
	public final List<Token> getTokens() {
		return tokens;
	}

	/**
	 * Returns the token at the given index of this span.
	 */
	public final Token getToken(final int index) {
		return tokens.get(index);
	}

	/**
	 * Returns the type of the word that the token at the given index came from.
	 */
	public final MADAWordType getWordType(final int index) {
		return wordTypes.get(index);
	}

	public final boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof TokenSpan)) return false;
		final TokenSpan other = (TokenSpan) o;
		return Objects.equals(label, other.label) && tokens.equals(other.tokens)
				&& wordTypes.equals(other.wordTypes);
	}

	public final int hashCode() {
		return Objects.hash(label, tokens, wordTypes);
	}
}
