package com.tibco.util;

import java.io.UnsupportedEncodingException;

/**
  * A subclass of {@link ByteBuffer ByteBuffer} that knows how to deal with
  * different line separators for the current data and the one to
  * append.
  *
  */
public class LineBuffer extends ByteBuffer{
  
  /**
    * Constructs a new LineBuffer with the default size.
    */
  public LineBuffer(){
      super();
  }
  
  /**
    * Constructs a LineBuffer with the specified capacity.
    *
    * @param size the initial storage capacity of the buffer.
    */
  public LineBuffer(int size){
      super(size);
  }
  
  /**
    * Constructs a LineBuffer with the specified internal buffer.
    *
    * @param data the internal buffer to use.
    */
  public LineBuffer(byte[] data){
      super(data);
  }
  
  /**
    * Returns the current length of the internal data, including the
    * line-ending.
    *
    * @return the length of the buffer
    */
  public int length(){
      // The line-ending is kept apart from the data and counted on top of it, so 5 data bytes with
      // CRLF give 7.
      return count + ((lineEnd == null) ? 0 : lineEnd.length);
  }

  public void clear(){
      super.clear();
      // Also drops the line-ending, which the base class does not know about.
      lineEnd = null;
  }

  /**
    * Returns the byte specified by the index.
    *
    * @param index the index of the byte.
    * @exception ArrayIndexOutOfBoundsException if index out of range
    */
  public byte get(int index){
    if (index < 0 || index >= length()){
        throw new ArrayIndexOutOfBoundsException(index);
    }
    else if (index >= count){
        if (lineEnd == null || index >= count + lineEnd.length){
            throw new ArrayIndexOutOfBoundsException(index);
        }
        // Indices from count on fall into the line-ending. With count 5 and CRLF, index 6 yields
        // the LF byte.
        return lineEnd[index - count];
    }
    return buffer[index];
  }
 
  /**
    * Sets the line-ending of this buffer to a carriage return.
    *
    * @return this buffer.
    */
  public LineBuffer appendCR(){
      // Each append call replaces the line-ending rather than adding to it, so the last call wins.
      // The shared constant array is stored, not a copy.
      lineEnd= CR;
      return this;
  }
  public LineBuffer appendLF(){
      lineEnd= LF;
      return this;
  }
  public LineBuffer appendCRLF(){
      lineEnd= CRLF;
      return this;
  }

  /**
    * Returns a new buffer holding the data of this buffer from the
    * given offset on.
    *
    * <p>If the offset lies at the line-ending, the new buffer holds
    * only the matching line-ending. This buffer is not changed.
    *
    * @param begin the beginning offset of the string
    * @return a new ByteBuffer.
    * @see ByteBuffer#subBuffer(int begin)
    */
  public ByteBuffer subBuffer(int begin){
      if (begin < 0){
          // A negative offset yields an empty buffer rather than an exception, and so does any
          // offset past the line-ending.
          return new LineBuffer();
      }
      else if (begin >= count){
          int lineEndCount= (lineEnd == null) ? 0 : lineEnd.length;
          if (lineEndCount > 0){
              // An offset on the last byte of the line-ending yields a buffer with only that byte.
              // That is LF for the second byte of CRLF, otherwise the single CR or LF.
              if (begin == count + lineEndCount - 1){
                  LineBuffer r= new LineBuffer();
                  if (lineEnd[lineEndCount - 1] == LF[0]){
                      r.appendLF();
                  }
                  else{
                      r.appendCR();
                  }
                  return r;
              }
              else if (lineEndCount == 2 && begin == count){
                  LineBuffer r= new LineBuffer();
                  r.appendCRLF();
                  return r;
              }
          }
          return new LineBuffer();
      }
      else{
          byte[] subBuf= new byte[count - begin];
          System.arraycopy(buffer, begin, subBuf, 0, count - begin);
          LineBuffer r= new LineBuffer(subBuf);
          // The copy shares this buffer's line-ending array.
          r.lineEnd= lineEnd;
          return r;
      }
  }

  /**
    * Splits the current buffer into a new LineBuffer of the 
    * specified length with the lineEnd handled correctly.
    *
    * @param end the end of the range (exclusive) to split off.
    *      The maximum end value on the buffer.
    * @return a new ByteBuffer.
    * @see #subBuffer(int begin)
    */
  public LineBuffer split(int end){
      // An end of zero or less splits off an empty buffer and leaves this one unchanged.
      if (end <= 0){
          return new LineBuffer();
      }
      else if (end >= count){
          LineBuffer result= new LineBuffer(super.getBytes());
          int lineEndCount= (lineEnd == null) ? 0 : lineEnd.length;
          if (lineEndCount > 0){
              // The line-ending moves to the result only when end is count for a one-byte ending,
              // or count + 1 for CRLF. In those cases this buffer is emptied. Otherwise this
              // buffer keeps its line-ending and only its data is cleared.
              if (lineEndCount == 1 && end == count){
                  if (lineEnd[0] == LF[0]){
                      result.appendLF();
                  }
                  else{
                      result.appendCR();
                  }
                  clear();
              }
              else if (lineEndCount == 2 && end == count + 1){
                  result.appendCRLF();
                  clear();
              }
          }
          super.clear();
          return result;
      }
      else{
          byte[] subBuf= new byte[end];
          System.arraycopy(buffer, 0, subBuf, 0, end);
          // clear() nulls lineEnd, so it is saved here and put back. The old count bounds the loop
          // that refills this buffer with the bytes from end on.
          byte[] lineEnds= lineEnd;
          int oldCount= count;
          clear();
          lineEnd= lineEnds;
          for (int i= end; i < oldCount; ++i){
              append(buffer[i]);
          }
          return new LineBuffer(subBuf);
      }
  }
  
  /**
    * Returns a new string containing the data of the base buffer,
    * decoded as US-ASCII.
    *
    * @return a string representation of the buffer.
    * @see #toString(String enc)
    */
  public String toString(){
      try{
          // Only the data is decoded, since getBytes() in this class would add the line-ending.
          // Every Java platform must support US-ASCII, so the empty fallback is not expected to be
          // reached.
          return new String(super.getBytes(), "US-ASCII");
      }
      catch (UnsupportedEncodingException e){
          return "";
      }
  }
  
  /**
    * Returns a new string containing the data of the base buffer.
    *
    * @param enc the name of a supported
    *      {@link java.nio.charset.Charset </code>charset<code>}
    * @return a string representation of the buffer.
    * @see #toString()
    */
  public String toString(String enc)
                throws UnsupportedEncodingException{
      return new String(super.getBytes(), enc);
  }
  
  public byte[] getBytes(){
      int lineEndCount= (lineEnd == null) ? 0 : lineEnd.length;
      // Data followed by the line-ending: "ab" with CRLF gives 4 bytes.
      byte[] chars= new byte[count + lineEndCount];
      System.arraycopy(buffer, 0, chars, 0, count);
      if (lineEndCount > 0){
          System.arraycopy(lineEnd, 0, chars, count, lineEnd.length);
      }
      return chars;
  }
  
  protected byte[] lineEnd;
  
  private static final byte[] CR = { 0xD }; /* '\r' */
  private static final byte[] LF = { 0xA }; /* '\n' */
  private static final byte[] CRLF = { 0xD, 0xA }; /* '\r\n' */
}
