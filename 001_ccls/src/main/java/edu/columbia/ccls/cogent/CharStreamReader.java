package edu.columbia.ccls.cogent;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * A buffered character stream that records the line and column of every
 * character it reads.
 */
public final class CharStreamReader {
    // The field bufferPosition moves through a cyclical buffer.  When the input buffer
    // is being refilled, it may contain some characters that have been read
    // before the last call to backup.  These characters are still valid.
    // bufferLimit is the index inside the buffer array up to which
    // characters may be read from the stream.
    private int bufferLimit;
    // The tokenBegin field is used when expanding the buffer.
    // It records the index in the buffer array of  beginning of the current token.
    private int tokenBegin;
    // The buffer index of the next character to be read.
    private int bufferPosition = -1;
    // The capacity of the buffer.
    // Never decreases.
    private int bufferSize;
    // The buffer which contains the read data.
    private char[] buffer;
    // The buffers where we store for each character:
    // in which line, in which column.
    private int[] bufferLine;
    /**
     * These arrays run parallel to buffer and always have the same length. expandBuffer grows all
     * three together.
     */
    private int[] bufferColumn;
    // The previous column number, that is to say, the column at which
    // the last character was read.
    private int column = 0;
    // The previous line number, that is to say, the line at which
    // the last character was read.
    private int line = 1;
    // Flag indicating that the previous character was a carriage-return.
    private boolean prevCharCR = false;
    // Flag indicating that the previous character was a LineFeed.
    private boolean prevCharLF = false;
    // The input InputStream Reader.
    private Reader reader;
    // The index in the buffer up to which characters have been read from the stream.
    private int availableChars = 0;
    // The number of backed-up characters that are still to be re-read.
    private int inBuf = 0;
    // The number of shift of characters for the tab, by default : 8.
    private int tabSize = 8;


    /**
     * The token is copied so that it starts at index 0. Example with wrapAround, bufferSize 4096,
     * tokenBegin 4000, bufferPosition 50: 96 tail chars go to 0..95 and 50 head chars go to
     * 96..145. bufferPosition becomes 146 and the size becomes 6144.
     */
    private void expandBuffer(final boolean wrapAround) {
        char[] newbuffer = new char[this.bufferSize + 2048];
        int newbufline[] = new int[this.bufferSize + 2048];
        int newbufcolumn[] = new int[this.bufferSize + 2048];
        try {
            if (wrapAround) {
               System.arraycopy(this.buffer, this.tokenBegin, newbuffer, 0, this.bufferSize - this.tokenBegin);
               System.arraycopy(this.buffer, 0, newbuffer, this.bufferSize - this.tokenBegin, this.bufferPosition);
               this.buffer = newbuffer;
               System.arraycopy(this.bufferLine, this.tokenBegin, newbufline, 0, this.bufferSize - this.tokenBegin);
               System.arraycopy(this.bufferLine, 0, newbufline, this.bufferSize - this.tokenBegin, this.bufferPosition);
               this.bufferLine = newbufline;
               System.arraycopy(this.bufferColumn, this.tokenBegin, newbufcolumn, 0, this.bufferSize - this.tokenBegin);
               System.arraycopy(this.bufferColumn, 0, newbufcolumn, this.bufferSize - this.tokenBegin, this.bufferPosition);
               this.bufferColumn = newbufcolumn;
               // availableChars is set to the new read position, so the next read fills the new
               // space right after the copied token.
               this.availableChars = this.bufferPosition += (this.bufferSize - this.tokenBegin);
            } else {
               System.arraycopy(this.buffer, this.tokenBegin, newbuffer, 0, this.bufferSize - this.tokenBegin);
               this.buffer = newbuffer;
               System.arraycopy(this.bufferLine, this.tokenBegin, newbufline, 0, this.bufferSize - this.tokenBegin);
               this.bufferLine = newbufline;
               System.arraycopy(this.bufferColumn, this.tokenBegin, newbufcolumn, 0, this.bufferSize - this.tokenBegin);
               this.bufferColumn = newbufcolumn;
               this.availableChars = (this.bufferPosition -= this.tokenBegin);
            }
        } catch (Throwable t) {
            throw new Error(t.getMessage());
        }
        this.bufferSize += 2048;
        this.bufferLimit = this.bufferSize;
        this.tokenBegin = 0;
    }

     /**
      * Marks the start of a new token and returns its first character.
      * @return the next character in the input.
      */
    public char beginToken() throws IOException {
        // During this read, -1 tells readChar that nothing before the new token needs keeping, so
        // a full buffer can restart at 0.
        this.tokenBegin = -1;
        char c = readChar();
        this.tokenBegin = this.bufferPosition;
        return c;
    }

    /**
     * Reads the next character, refilling or expanding the buffer as needed,
     * and records its line and column.
     * @return the next character in the input.
     */
    public char readChar() throws IOException {
       // Backed-up characters are replayed from the buffer. Their line and column were recorded on
       // the first read and are not recomputed.
       if (this.inBuf > 0) {
            this.inBuf--;
            if (++bufferPosition == bufferSize) {
              bufferPosition = 0;
            }
            return buffer[bufferPosition];
      }
      char retChar;
      if (++bufferPosition >= availableChars) {
          if (availableChars == bufferLimit) {
             if (this.bufferLimit == this.bufferSize) {
                // The buffer wraps to 0 only when more than 2048 slots lie before the token.
                // Otherwise it grows.
                if (this.tokenBegin > 2048) { // buffer full
                   this.bufferPosition = 0;
                   this.bufferLimit = tokenBegin;
                   this.availableChars = bufferPosition;
                } else if (this.tokenBegin < 0) { // nothing to keep
                   this.bufferPosition = availableChars = 0;
                } else { // need to expand
                   expandBuffer(false);
                }
            } else if (bufferLimit > tokenBegin) {
                  bufferLimit = bufferSize;
            } else if ((tokenBegin - bufferLimit) < 2048) {
                  expandBuffer(true);
            } else {
                   bufferLimit = tokenBegin;
            }
         }
        try {
          int i;
          // A read result of -1 means end of input. The reader is closed and this is signalled as
          // an IOException.
          if ((i = reader.read(buffer, availableChars, this.bufferLimit - availableChars)) == -1) {
            reader.close();
            throw new IOException();
          } else {
            availableChars += i;
          }
        } catch (IOException e) {
          // The position is moved back to the last character read. backup(0) wraps -1 to
          // bufferSize - 1.
          bufferPosition--;
          backup(0);
          // An end of input inside beginToken still leaves tokenBegin valid for getImage.
          if (this.tokenBegin == -1) {
              this.tokenBegin = bufferPosition;
          }
          throw e;
        }
      }
      retChar = this.buffer[bufferPosition];
      char c = retChar;
      column++;
      // A line break is counted on the character after it, so '\n' itself reports the line it
      // ends. For CRLF, the LF takes over the pending break, so CRLF counts as one line.
      if (this.prevCharLF) {
         this.prevCharLF = false;
         // This sets column to 1 and adds 1 to line.
         line += (column = 1);
      } else if (this.prevCharCR) {
          this.prevCharCR = false;
          if (c == '\n') {
             this.prevCharLF = true;
          } else {
             line += (column = 1);
          }
      }
      switch (c) {
          case '\r':
            this.prevCharCR = true;
            break;
          case '\n':
            this.prevCharLF = true;
            break;
          case '\t':
            // The tab advances column to the next multiple of tabSize. Example: after a character
            // at column 2, the tab is recorded at column 8 and the next character at 9.
            column--;
            column += (tabSize - (column % tabSize));
            break;
          default :
            break;
     }
      this.bufferLine[bufferPosition] = line;
      this.bufferColumn[bufferPosition] = column;
      return retChar;
  }


   /**
     * Returns the column position of the character last read.
     * @see #getEndColumn
     */
    public int getBeginColumn() {
        return this.bufferColumn[bufferPosition];
    }

   /**
     * Returns the line number of the character last read.
     * @see #getEndLine
     */
    public int getBeginLine() {
        return this.bufferLine[bufferPosition];
    }

    /**
     * Returns the column number of the first character of the current token
     * (as marked by the last call to beginToken).
     * @see #getBeginColumn
     */
    public int getEndColumn() {
        return this.bufferColumn[tokenBegin];
    }

    /**
     * Returns the line number of the first character of the current token
     * (as marked by the last call to beginToken).
     * @see #getBeginLine
     */
    public int getEndLine() {
        return this.bufferLine[tokenBegin];
    }

    /**
     * Backs up the input stream by amount steps.
     */
    public void backup(final int amount) {
        // Only characters still held in the buffer can be replayed. A negative position wraps to
        // the end of the array.
        inBuf += amount;
        this.bufferPosition -= amount;
        if (bufferPosition < 0) {
            bufferPosition += this.bufferSize;
        }
    }


    /**
     * Constructor.
     */
    private CharStreamReader(final Reader imputStream, final int startline, final int startcolumn, final int bufferSize) {
        this.reader = imputStream;
        this.line = startline;
        // readChar increments column before recording it, so the first character gets startcolumn.
        this.column = startcolumn - 1;
        this.bufferSize = bufferSize;
        this.bufferLimit = this.bufferSize;
        this.buffer = new char[bufferSize];
        this.bufferLine = new int[bufferSize];
        this.bufferColumn = new int[bufferSize];
    }

   /**
    * Constructor.
    */
  private CharStreamReader(final InputStream imputStream, final String encoding, final int startline,
        final int startcolumn, final int bufferSize) throws UnsupportedEncodingException {
        // A null encoding uses the platform default charset.
        this(encoding == null ? new InputStreamReader(imputStream) : new InputStreamReader(imputStream, encoding), startline,
                 startcolumn, 4096);
  }

   /**
    * Constructor.
    */
  public CharStreamReader(final InputStream imputStream, final String encoding, final int startline,
            final int startcolumn) throws UnsupportedEncodingException {
      this(imputStream, encoding, startline, startcolumn, 4096);
 }


     /**
      * @return the text of the current token, from its first character up to the character last read.
      */
     public String getImage() {
       // A position before tokenBegin means the token wraps. Example: size 4096, tokenBegin 4090,
       // position 3 gives 6 tail chars plus 4 head chars.
       if (this.bufferPosition >= this.tokenBegin) {
          return new String(this.buffer, this.tokenBegin, bufferPosition - this.tokenBegin + 1);
        } else {
          return new String(this.buffer, this.tokenBegin, bufferSize - this.tokenBegin)
                + new String(this.buffer, 0, this.bufferPosition + 1);
       }
   }

}
