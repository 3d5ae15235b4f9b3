/*
 * Reads characters from a Reader into a circular buffer and records each one's line and column, so
 * a tokenizer can mark where a token starts, read ahead, push characters back, and then fetch the
 * token text and its start and end positions. The begin getters and getImage index by tokenBegin,
 * so beginToken must have been called first. readChar refills the buffer on demand: it wraps to
 * index 0 while the current token is not overwritten, and otherwise grows the buffer by 2048. End
 * of input reaches the caller as an IOException.
 */
package edu.columbia.ccls.common.almor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * A buffered character stream that tracks the line and column of each character read.
 */
public final class CharStream
{
  private int bufferSize;
  /**
   * The limit up to which new input may be read. After a wrap it is set to tokenBegin so that
   * refilling cannot overwrite the token being built.
   */
  private int availableBufferEnd;
  private int tokenBegin;
  /**
   * Index of the last character returned; -1 makes the first readChar land on slot 0.
   */
  private int bufferPosition = -1;

  private int[] bufferLines;
  private int[] bufferColumns;
  private int column = 0;
  private int line = 1;
  
  private boolean prevCharIsCR = false;
  private boolean prevCharIsLF = false;
  
  private Reader inputReader;
  private char[] buffer;
  /**
   * One past the last slot filled from the reader.
   */
  private int maxNextCharInd = 0;
  /**
   * Count of backed-up characters that readChar will replay before reading new input.
   */
  private int inBuf = 0;
  private int tabSize = 8;
  
  /**
   * Moves the current token, from tokenBegin on, to the start of a buffer 2048 slots larger, so
   * tokenBegin becomes 0. With wrapAround the token spans the end of the buffer: with bufferSize
   * 4096, tokenBegin 4000 and bufferPosition 50, the 96 tail characters come first, then 50 head
   * characters, and bufferPosition becomes 146.
   */
  private void expandBuffer(boolean wrapAround)
  {
    char[] newBuffer = new char[bufferSize + 2048];
    int[] newLines = new int[bufferSize + 2048];
    int[] newColumns = new int[bufferSize + 2048];
    try 
    {
      if (wrapAround)
      {
        System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
        System.arraycopy(buffer, 0, newBuffer, bufferSize - tokenBegin, bufferPosition);
        buffer = newBuffer;
        System.arraycopy(bufferLines, tokenBegin, newLines, 0, bufferSize - tokenBegin);
        System.arraycopy(bufferLines, 0, newLines, bufferSize - tokenBegin, bufferPosition);
        bufferLines = newLines;
        System.arraycopy(bufferColumns, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
        System.arraycopy(bufferColumns, 0, newColumns, bufferSize - tokenBegin, bufferPosition);
        bufferColumns = newColumns;
        maxNextCharInd = (bufferPosition += (bufferSize - tokenBegin));
      }
      else
      {
        System.arraycopy(buffer, tokenBegin, newBuffer, 0, bufferSize - tokenBegin);
        buffer = newBuffer;
        System.arraycopy(bufferLines, tokenBegin, newLines, 0, bufferSize - tokenBegin);
        bufferLines = newLines;
        System.arraycopy(bufferColumns, tokenBegin, newColumns, 0, bufferSize - tokenBegin);
        bufferColumns = newColumns;
        maxNextCharInd = (bufferPosition -= tokenBegin);
      }
    }
    catch (Throwable t)
    {
      // Any copy failure is rethrown as an Error carrying only the original message.
      throw new Error(t.getMessage());
    }

    bufferSize += 2048;
    availableBufferEnd = bufferSize;
    tokenBegin = 0;
  }
  
  public final char beginToken() throws IOException
  {
    // While tokenBegin is -1, readChar treats no token as held and may wrap freely. Afterwards
    // tokenBegin is set to the slot of the character just read.
    tokenBegin = -1;
    char c = readChar();
    tokenBegin = bufferPosition;

    return c;
  }
  
  public final char readChar()
          throws IOException
  {
    // Replayed characters already have their line and column stored, so only the index moves,
    // wrapping at bufferSize.
    if (inBuf > 0) {
      --inBuf;
      
      if (++bufferPosition == bufferSize) bufferPosition = 0;
      
      return buffer[bufferPosition];
    }
    
    if (++bufferPosition >= maxNextCharInd)
    {
      if (maxNextCharInd == availableBufferEnd)
      {
        if (availableBufferEnd == bufferSize)
        {
          // With the buffer full to its end, reading wraps to 0 if the token starts past slot 2048
          // (reading then stops at tokenBegin), also wraps when there is no token, and otherwise
          // grows the buffer.
          if (tokenBegin > 2048)
          {
            bufferPosition = maxNextCharInd = 0;
            availableBufferEnd = tokenBegin;
          }
          else if (tokenBegin < 0)
          {
            bufferPosition = maxNextCharInd = 0;
          }
          else
          {
            expandBuffer(false);
          }
          
        }
        else if (availableBufferEnd > tokenBegin)
        {
          // The token now starts before the read limit, so the slots up to the buffer's end hold
          // only consumed characters and can be refilled.
          availableBufferEnd = bufferSize;
        }
        else if (tokenBegin - availableBufferEnd < 2048)
        {
          // Fewer than 2048 free slots remain before the token start, so the buffer grows and the
          // wrapped token is unrolled.
          expandBuffer(true);
        }
        else
        {
          availableBufferEnd = tokenBegin;
        }
      }
      try
      {
        int i;
        // A read result of -1 closes the reader and ends input with an IOException.
        if ((i = inputReader.read(buffer, maxNextCharInd, availableBufferEnd - maxNextCharInd)) == -1)
        {
          inputReader.close();
          throw new IOException();
        }
        else
        {
          maxNextCharInd += i;
        }
      }
      catch (IOException e)
      {
        // Undoes the index increment, and backup(0) wraps a negative index. If beginToken was in
        // progress, tokenBegin is also set so the position getters stay usable.
        --bufferPosition;
        backup(0);
        if (tokenBegin == -1) tokenBegin = bufferPosition;
        throw e;
      }
    }
    
    char c = buffer[bufferPosition];
    
    // A line break takes effect on the character after it, and CR followed by LF counts once. For
    // "a\r\nb", a is column 1, \r column 2, \n column 3 on the same line, and b is column 1 of the
    // next line.
    column++;
    int i;
    
    if (prevCharIsLF)
    {
      prevCharIsLF = false;
      i = line;
      column = 1;
      line = i + 1;
    }
    else if (prevCharIsCR)
    {
      prevCharIsCR = false;
      if (c == '\n') prevCharIsLF = true;
      else
      {
        i = line;
        column = 1;
        line = i + 1;
      }
    }
    
    switch (c)
    {
      case '\r': 
        prevCharIsCR = true;
        break;
      case '\n': 
        prevCharIsLF = true;
        break;
      case '\t': 
        // A tab moves to the next multiple of tabSize. With tabSize 8, a tab read at column 3
        // becomes 2, then 2 + 8 - 2 = 8, so the tab is recorded at column 8.
        column -= 1;
        column += tabSize - column % tabSize;
    }
    
    bufferLines[bufferPosition] = line;
    bufferColumns[bufferPosition] = column;
    
    return c;
  }
  
  public final int getEndColumn()
  {
    return bufferColumns[bufferPosition];
  }
  
  public final int getEndLine() {
    return bufferLines[bufferPosition];
  }
  
  public final int getBeginColumn()
  {
    return bufferColumns[tokenBegin];
  }
  
  public final int getBeginLine()
  {
    return bufferLines[tokenBegin];
  }
  
  public final void backup(int amount)
  {
    inBuf += amount;
    // A negative index wraps around to the end of the buffer.
    if ((bufferPosition -= amount) < 0) bufferPosition += bufferSize;
  }
  
  private CharStream(Reader dstream, int startline, int startcolumn, int buffersize)
  {
    inputReader = dstream;
    line = startline;
    // Stored one less because readChar increments the column before recording it.
    column = (startcolumn - 1);
    
    bufferSize = buffersize;
    availableBufferEnd = buffersize;
    buffer = new char[buffersize];
    bufferLines = new int[buffersize];
    bufferColumns = new int[buffersize];
  }
  
  private CharStream(InputStream dstream, String encoding, int startline, int startcolumn, int buffersize)
          throws UnsupportedEncodingException
  {
    // A null encoding uses the platform default charset.
    this(encoding == null ? new InputStreamReader(dstream) : new InputStreamReader(dstream, encoding), 
            startline, startcolumn, 4096);
  }
  
  public CharStream(InputStream dstream, String encoding, int startline, int startcolumn)
          throws UnsupportedEncodingException
  {
    this(dstream, encoding, startline, startcolumn, 4096);
  }

  public final String getImage()
  {
    // If the token has not wrapped, one slice is returned; otherwise the tail from tokenBegin to
    // the end is joined with the head up to bufferPosition.
    if (bufferPosition >= tokenBegin)
    {
      return new String(buffer, tokenBegin, bufferPosition - tokenBegin + 1);
    }
    return new String(buffer, tokenBegin, bufferSize - tokenBegin) +
            new String(buffer, 0, bufferPosition + 1);
  }
}
