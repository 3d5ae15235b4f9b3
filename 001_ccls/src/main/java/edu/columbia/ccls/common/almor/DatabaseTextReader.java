/*
 * Reads a database resource line by line into one newline-joined string and reshapes lines for the
 * parser. Lines led by a tab or by a space and a tab get an @@@ prefix. From the TABLE AB marker
 * onward, each line must hold at least two space-separated tokens, and only the first two are
 * kept.
 */
package edu.columbia.ccls.common.almor;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import edu.columbia.ccls.utils.ResourceLoader;

import org.apache.log4j.Logger;

/**
 * 
 * @description An object used to read in ALMOR affix text database files.
 *
 */
public class DatabaseTextReader {
	private static Logger logger = Logger.getLogger(DatabaseTextReader.class
			.getSimpleName());

	private final String path;

	private final Charset charset;

	public DatabaseTextReader(String path, Charset charset) {
		this.path = path;
		this.charset = charset;
	}

	public final String readText() throws IOException {
		String strLine;
		final StringBuilder builder = new StringBuilder();

		// open the database resource; lines are decoded with the given charset
		ResourceLoader.getInstance();

		final InputStream dbFile = ResourceLoader.loadResource(path);
		final DataInputStream in = new DataInputStream(dbFile);
		final BufferedReader reader = new BufferedReader(new InputStreamReader(
				in, charset));

		boolean inABtable = false;
		int lineNum = 0;

		try {
		while ((strLine = reader.readLine()) != null) {
			lineNum++;

			// prefix "@@@" if the line starts with a whitespace value
			if (strLine.startsWith(" \t") || strLine.startsWith("\t")) {
				strLine = "@@@" + strLine;
			}

			// The flag never resets, so the marker line and every later line are checked; the
			// marker line itself splits into two tokens and passes.
			if (inABtable == false && strLine.contains("###TABLE AB###")) {
				inABtable = true;
			}

			if (inABtable == true) {
				final String[] values = strLine.split(" ");
				// An empty line splits into one empty token, so a blank line after the marker
				// fails the whole read; a line a b c is cut to a b with a warning.
				if (values.length == 1) {
					throw new IOException(
							"Error: Found a compatible table entry with only one token on line "
									+ lineNum
									+ " Text file reader was expecting two tokens per line");
				} else if (values.length > 2) {
					strLine = values[0] + " " + values[1];

					logger.warn("Warning: Database text file reader found a compatibility table line entry with more than two tokens at line "
							+ lineNum
							+ ". The reader was expecting only two tokens. Approximating to "
							+ strLine);
				}
			}

			// append all lines, even if there's nothing there
			builder.append(strLine).append("\n");
		}
		} finally {
			// Closing the BufferedReader also closes the wrapped resource stream.
			reader.close();
		}

		return builder.toString();
	}
}
