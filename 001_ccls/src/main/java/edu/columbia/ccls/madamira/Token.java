package edu.columbia.ccls.madamira;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One segment of a word's tokenization: its type and its forms, one form per
 * token form of the scheme, in scheme order.
 */
public final class Token {
	private final TokenType type;
	private final List<String> forms = new ArrayList<String>();

	/**
	 * Creates a token of the given type with no forms yet.
	 */
	public Token(final TokenType type) {
		this.type = type;
	}

	/**
	 * Appends the next form of this token; a null value is kept as given.
	 */
	public final void addValue(final String value) {
		forms.add(value);
	}

	/**
	 * Returns the number of forms of this token.
	 */
	public final int getFormCount() {
		return forms.size();
	}

	/**
	 * Returns the form at the given position of the scheme.
	 */
	public final String getForm(final int index) {
		return forms.get(index);
	}

	/**
	 * Returns the type of this token in the word it came from.
	 */
	public final TokenType getTokenType() {
		return type;
	}

	public final boolean equals(final Object o) {
		if (this == o) return true;
		if (!(o instanceof Token)) return false;
		final Token other = (Token) o;
		return type == other.type && forms.equals(other.forms);
	}

	public final int hashCode() {
		return Objects.hash(type, forms);
	}
}
