package edu.columbia.ccls.cogent;

/**
 * Describes the input token stream.
 */
public class Token {

	/** The kind of this token, an index into the token manager's kinds. */
	public int kind;

	/** The line and column of the first character of this token. */
	public int beginLine, beginColumn;

	/** The line and column of the last character of this token. */
	public int endLine, endColumn;

	/** The text of this token. */
	public String image;

	/** The token after this one, once the parser has looked ahead to it; null before. */
	public Token next;

	public Token() {
	}

	/**
	 * Returns a new token of the given kind and image.
	 */
	public static Token newToken(int ofKind, String image) {
		Token t = new Token();
		t.kind = ofKind;
		t.image = image;
		return t;
	}

	public String toString() {
		return image;
	}
}
