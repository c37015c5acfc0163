/*
 * Wraps another Writer and passes each written chunk through StringUtilities.convertLineEndings to
 * use the given separator; flush and close go straight to the wrapped writer.
 */
package com.tibco.util;

import java.io.IOException;
import java.io.Writer;

/**
  * A {@link Writer} that converts line endings to a specifed
  * separator.
  *
  */
class LineEndingWriter extends Writer{
  
  LineEndingWriter(Writer out, String separator){
      this.out= out;
      lineSeparator= separator;
      lastChar= 0;
  }
  
  public void write(char[] chars, int pos, int count) throws IOException{
      StringBuffer data= new StringBuffer();
      // The returned character is kept and fed into the next call, so conversion can depend on how
      // the previous chunk ended.
      lastChar = StringUtilities.convertLineEndings(chars, pos, count,
                lineSeparator, data, lastChar);
      out.write(data.toString());
  }
  
  public void flush() throws IOException{
      out.flush();
  }
  
  public void close() throws IOException{
      out.close();
  }
  
  protected Writer out;
  protected String lineSeparator;
  protected char lastChar;
}
