package edu.columbia.ccls.cogent;

/**
 * Thrown by the token manager on a character that starts no token.
 */
public class TokenMgrError extends Error {

	private static final long serialVersionUID = 1L;

	/**
	 * Builds the message from the position of the error, the text read before it and the
	 * character that could not be matched (or the end of input when eofSeen).
	 */
	public TokenMgrError(boolean eofSeen, int lexState, int errorLine, int errorColumn,
			String errorAfter, char curChar, int reason) {
		super("Lexical error at line " + errorLine + ", column " + errorColumn + ".  Encountered: "
				+ (eofSeen ? "<EOF> " : "\"" + curChar + "\" (" + (int) curChar + "), ")
				+ "after : \"" + errorAfter + "\"");
	}
}
