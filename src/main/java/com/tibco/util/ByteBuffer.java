/*
 * Accumulates bytes in a growable array, where buffer is the storage and count is how many leading
 * bytes are valid, so length and capacity differ. Appends grow the storage through ensureCapacity
 * and expandCapacity; get, subBuffer, getBytes and toString look only at the first count bytes;
 * clear resets count but keeps the storage.
 */
package com.tibco.util;

import java.io.UnsupportedEncodingException;

public class ByteBuffer {
  public ByteBuffer () {
    this (16);
  }

  public ByteBuffer (int capacity) {
    buffer = new byte [capacity];
  }

  public ByteBuffer (byte [] contents) {
    if (null != contents) {
      // The given array becomes the storage without a copy, so its whole length counts as content
      // and later writes to it show up here.
      buffer = contents;
      count = contents.length;
    }
    else {
      buffer = new byte [16];
    }
  }

  public int length () {
    return count;
  }

  public int capacity () {
    return buffer.length;
  }

  public void ensureCapacity (int minimumCapacity) {
    synchronized (buffer) {
      if (minimumCapacity > buffer.length) {
        expandCapacity (minimumCapacity);
      }
    }
  }

  public void clear () {
    count = 0;
  }
  
  /**
   * Positions at or past count throw even when they lie within capacity.
   */
  public byte get (int pos) {
    if (pos >= 0 && pos < count) {
      return buffer [pos];
    }

    throw new ArrayIndexOutOfBoundsException (pos);
  }

  /** 
   * @param value is the byte to append.
   * @return this buffer.
   */
  public ByteBuffer append (byte value) {
    if (count + 1 > buffer.length) {
      ensureCapacity (count + 1);
    }
    buffer [count] = value;
    ++count;
    return this;
  }

  /**
   * Only the low eight bits are kept, so 300 is stored as 44.
   */
  public ByteBuffer append (int value) {
    return append ((byte) value);
  }

  /**
   * Return a subsequence beginning at beginIndex
   * 
   * @param beginIndex is the first index copied.
   * @return a new buffer, empty if beginIndex is out of range.
   */
  public ByteBuffer subBuffer (int beginIndex) {
    if (beginIndex >= 0 && beginIndex < count) {
      byte [] result = new byte [count - beginIndex];
      System.arraycopy (buffer, beginIndex, result, 0, count - beginIndex);
      return new ByteBuffer (result);
    }
    return new ByteBuffer ();
  }

  public String toString () {
    try {
      return new String (getBytes (), "US-ASCII");
    } catch (UnsupportedEncodingException e) {
      return "";
    }
  }
  public String toString (String encoding) throws UnsupportedEncodingException{
    return new String (getBytes (), encoding);
  }
  
  public byte [] getBytes () {
    byte [] result = new byte [count];
    System.arraycopy (buffer, 0, result, 0, count);
    return result;
  }

  /**
   * Doubles the capacity, using 1 for an empty array, so 0 becomes 2 and 16 becomes 32; a larger
   * minimum wins, so a need of 40 at capacity 16 gives 40, and a doubling that overflows is capped
   * at Integer.MAX_VALUE.
   */
  protected void expandCapacity (int minimumCapacity) {
    int newCapacity = (buffer.length == 0 ? 1 : buffer.length) * 2;
    if (newCapacity < 0) { // overflow
      newCapacity = Integer.MAX_VALUE;
    } 
    else if (minimumCapacity > newCapacity) {
      newCapacity = minimumCapacity;
    }
    final byte [] result = new byte [newCapacity];
    System.arraycopy (buffer, 0, result, 0, count);
    buffer = result;
  }

  protected byte [] buffer;
  protected int count;
}
