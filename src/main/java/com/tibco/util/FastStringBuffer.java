package com.tibco.util;

/**
 * Try to override StringBuffer such that internals buffers can be reused 
 * without copying.  There is no need for synchronization but careful will 
 * be needed if you use the internal char array or it might be altered in 
 * the middle of your own loop.
 *
 */
public final class FastStringBuffer {

  private char [] value;

  private int count;

  /**
   * Constructs a string buffer with no characters in it and an
   * initial capacity of 16 characters. 
   */
  public FastStringBuffer () {
    this (16);
  }

  /**
   * Constructs a string buffer with no characters in it and an
   * initial capacity specified by the <code>length</code> argument.
   * 
   * @param length  the initial capacity.
   * @exception NegativeArraySizeException  if the <code>length</code>
   *               argument is less than <code>0</code>.
   */
  public FastStringBuffer (int length) {
    value = new char [length];
  }

  /**
   * Constructs a string buffer so that it represents the same
   * sequence of characters as the string argument; in other
   * words, the initial contents of the string buffer is a copy
   * of the argument string. The initial capacity of the string
   * buffer is <code>16</code> plus the length of the string
   * argument.
   *
   * @param   str   the initial contents of the buffer.
   */
  public FastStringBuffer (String str) {
    this (str.length () + 16);
    append (str);
  }

  /**
   * Returns the length (character count) of this string buffer.
   * 
   * @return the length of the sequence of characters currently
   *          represented by this string buffer.
   */
  public int length () {
    return count;
  }

  /**
   * Returns the current capacity of the String buffer. The capacity
   * is the amount of storage available for newly inserted
   * characters; beyond which an allocation will occur. 
   * 
   * @return the current capacity of this string buffer.
   */
  public int capacity () {
    return value.length;
  }

  /**
   * Ensures that the capacity of the buffer is at least equal to the
   * specified minimum. 
   * If the current capacity of this string buffer is less than the 
   * argument, then a new internal array is allocated with greater 
   * capacity. The new capacity is the larger of: 
   * <ul>
   * <li>The <code>minimumCapacity</code> argument. 
   * <li>Twice the old capacity, plus <code>2</code>.
   * </ul>
   * If the <code>minimumCapacity</code> argument is nonpositive, this 
   * method takes no action and simply returns. 
   *
   * @param   minimumCapacity   the minimum desired capacity.
   */
  public void ensureCapacity (int minimumCapacity) {
    if (minimumCapacity > value.length) {
      grow (minimumCapacity);
    }
  }

  private void grow (int minimumCapacity) {
    // overflow-conscious code
    int newCapacity = (value.length + 1) << 1;
    if (newCapacity < 0) {
      newCapacity = Integer.MAX_VALUE;
    }
    else if (minimumCapacity > newCapacity) {
      newCapacity = minimumCapacity;
    }
    final char [] newValue = new char [newCapacity];
    System.arraycopy (value, 0, newValue, 0, count);
    value = newValue;
  }

  /**
   * Sets the length of the String buffer. If the <code>newLength</code> 
   * argument is less than the current length of the string buffer, the 
   * string buffer is truncated to contain exactly the number of characters
   * given by the <code>newLength</code> argument. 
   * <p>
   * If the <code>newLength</code> argument is greater than or equal 
   * to the current length, sufficient null characters 
   * (<code>&#92;u0000</code>) are appended to the String buffer so 
   * that length becomes the <code>newLength</code> argument. 
   * <p>
   * The <code>newLength</code> argument must be greater than or equal 
   * to <code>0</code>.
   *
   * @param      newLength   the new length of the buffer.
   * @exception  StringIndexOutOfBoundsException  if the 
   *               <code>newLength</code> argument is less than
   *               <code>0</code>.
   */
  public void setLength (int newLength) {
    if (newLength < 0) {
      throw new StringIndexOutOfBoundsException (newLength);
    }

    if (newLength > value.length) {
      grow (newLength);
    }

    if (count < newLength) {
      for (; count < newLength; count++) {
        value [count] = '\0';
      }
    }
    else {
      count = newLength;
    }
  }

  /** 
   * Optimization.
   */
  public void clear () {
    count = 0;
  }
  
  /**
   * The specified character of the sequence currently represented by
   * the string buffer, as indicated by the <code>index</code> argument,
   * is returned. The first character of a string buffer is at index
   * <code>0</code>, the next at index <code>1</code>, and so on, for 
   * array indexing. 
   * <p>
   * The index argument must be greater than or equal to 
   * <code>0</code>, and less than the length of this string buffer.
   *
   * @param      index   the index of the desired character.
   * @return     the character at the specified index of this string buffer.
   * @exception  StringIndexOutOfBoundsException  if <code>index</code> is
   *             invalid.
   */
  public char charAt (int index) {
    if ((index < 0) || (index >= count)) {
      throw new StringIndexOutOfBoundsException (index);
    }
    return value [index];
  }

  /**
   * Characters are copied from this string buffer into the 
   * destination character array <code>dst</code>. The first 
   * character to be copied is at index <code>srcBegin</code>;
   * the last character to be copied is at index <code>srcEnd-1</code>
   * (thus the total number of characters to be copied is 
   * <code>srcEnd-srcBegin</code>). The characters are copied into 
   * the subarray of <code>dst</code> starting at index 
   * <code>dstBegin</code> and ending at index:
   *
   * <p><blockquote><pre>
   * dstBegin + (srcEnd-srcBegin) - 1
   * </pre></blockquote>
   *
   * @param      srcBegin   start copying at this offset in the string buffer.
   * @param      srcEnd     stop copying at this offset in the string buffer.
   * @param      dst        the array to copy the data into.
   * @param      dstBegin   offset into <code>dst</code>.
   * @exception  StringIndexOutOfBoundsException  if any of the following 
   *             is true:
   *             <ul>
   *             <li><code>srcBegin</code> is negative
   *             <li>the <code>srcBegin</code> argument is greater than 
   *             the <code>srcEnd</code> argument.
   *             <li><code>srcEnd</code> is greater than 
   *             <code>this.length()</code>.
   *             </ul>
   */
  public void getChars (int srcBegin, int srcEnd, char dst [], int dstBegin) {
    if (srcBegin < 0) {
      throw new StringIndexOutOfBoundsException (srcBegin);
    }
    if ((srcEnd < 0) || (srcEnd > count)) {
      throw new StringIndexOutOfBoundsException (srcEnd);
    }
    if (srcBegin > srcEnd) {
      throw new StringIndexOutOfBoundsException ("srcBegin > srcEnd");
    }
    System.arraycopy (value, srcBegin, dst, dstBegin, srcEnd - srcBegin);
  }

  /**
   * The character at the specified index of this string buffer is set 
   * to <code>ch</code>. 
   * <p>
   * The index argument must be greater than or equal to 
   * <code>0</code>, and less than the length of this string buffer.
   *
   * @param      index   the index of the desired character.
   * @param      ch      the character to be used to replace the character 
   *             at the specified index.
   * @exception  StringIndexOutOfBoundsException  if the <code>index</code> 
   *             is invalid.
   */
  public void setCharAt (int index, char ch) {
    if ((index < 0) || (index >= count)) {
      throw new StringIndexOutOfBoundsException (index);
    }
    value [index] = ch;
  }

  /**
   * Appends the string representation of the <code>Object</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   obj  an <code>Object</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (Object obj) {
    return append (String.valueOf (obj));
  }

  /**
   * Appends the string to this string buffer. 
   * <p>
   * The characters of the <code>String</code> argument are appended to 
   * the end of this string buffer. The length of this string buffer 
   * increases by the length of the argument. 
   *
   * @param   str   a string.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (String str) {
    if (str == null) {
      str = String.valueOf (str);
    }
    final int len = str.length ();
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    str.getChars (0, len, value, count);
    count = newCount;
    return this;
  }

   /**
   * Appends the contents of the given string buffer to this string buffer. 
   * <p>
   * The characters of the argument are appended to 
   * the end of this string buffer. The length of this string buffer 
   * increases by the length of the argument. 
   *
   * @param   str   a string buffer.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (FastStringBuffer str) {
    if (str == null) {
      str = NULL_BUFFER;
    }
    final int len = str.length ();
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    str.getChars (0, len, value, count);
    count = newCount;
    return this;
  }
  private final static FastStringBuffer NULL_BUFFER = new FastStringBuffer ("null");

  /**
   * Appends the characters of the array to this string buffer.
   * <p>
   * The length of this string buffer 
   * increases by the length of the argument. 
   *
   * @param   charBuffer   an array of characters.
   * @return  a reference to this string buffer.
   */

  public FastStringBuffer append (char[] charBuffer) {
    final int len = charBuffer.length;
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (charBuffer, 0, value, count, len);
    count = newCount;
    return this;
  }

  /**
   * Appends the string representation of a subarray of the 
   * <code>char</code> array argument to this string buffer.
   * <p>
   * Characters of the character array <code>charBuffer</code>, starting at 
   * index <code>offset</code>, are appended, in order, to the contents 
   * of this string buffer. The length of this string buffer increases 
   * by the value of <code>len</code>. 
   *
   * @param   charBuffer   the characters to be appended.
   * @param   offset   the index of the first character to append.
   * @param   len      the number of characters to append.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (char[] charBuffer, int offset, int len) {
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (charBuffer, offset, value, count, len);
    count = newCount;
    return this;
  }

  /**
   * Appends the string representation of the <code>boolean</code> 
   * argument to the string buffer.   
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   b   a <code>boolean</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (boolean b) {
    return append (String.valueOf (b));
  }

  /**
   * Appends the string representation of the <code>char</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is appended to the contents of this string buffer. 
   * The length of this string buffer increases by <code>1</code>. 
   *
   * @param   c   a <code>char</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (char c) {
    final int newCount = count + 1;
    if (newCount > value.length) {
      grow (newCount);
    }
    value [count++] = c;
    return this;
  }

  /**
   * Appends the string representation of the <code>int</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   i   an <code>int</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (int i) {
    return append (String.valueOf (i));
  }

  /**
   * Appends the string representation of the <code>long</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   l   a <code>long</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (long l) {
    return append (String.valueOf (l));
  }

  /**
   * Appends the string representation of the <code>float</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   f   a <code>float</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (float f) {
    return append (String.valueOf (f));
  }

  /**
   * Appends the string representation of the <code>double</code> 
   * argument to this string buffer. 
   * <p>
   * The argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then appended to this string buffer. 
   *
   * @param   d   a <code>double</code>.
   * @return  a reference to this string buffer.
   */
  public FastStringBuffer append (double d) {
    return append (String.valueOf (d));
  }

  /**
   * Removes the characters in a substring of this string buffer. 
   * The characters at any index <code>k</code>, for 
   * <code>start</code><tt> &lt;=</tt><i>k</i><tt>&lt;</tt><code>end</code>,
   * are shifted down to position <tt>k-(</tt><code>end</code><tt>-</tt>
   * <code>start</code><tt>)</tt>. The character at index 
   * <code>start</code> remains unchanged. 
   * <p>
   * If <code>start</code> is equal to <code>end</code>, no changes are made.
   *
   * @param      start   The beginning index, inclusive.
   * @param      end     The ending index, exclusive.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if <code>start</code>
   *             is negative, greater than <code>length()</code>, or
   *             greater than <code>end</code>.
   */
  public FastStringBuffer delete (int start, int end) {
    if (start < 0) {
      throw new StringIndexOutOfBoundsException (start);
    }
    if (end > count) {
      end = count;
    }
    if (start > end) {
      throw new StringIndexOutOfBoundsException ();
    }

    final int len = end - start;
    if (len > 0) {
      System.arraycopy (value, start + len, value, start, count - end);
      count -= len;
    }
    return this;
  }
  /**
   * Removes the character at the specified position in this 
   * string buffer. The characters at positions greater than 
   * the specified position are then shifted down by one unit. 
   *
   * @param  index  int position to removed char
   * @exception  StringIndexOutOfBoundsException  if <code>index</code>
   *             is negative, or not less than <code>length()</code>.
   */
  public FastStringBuffer deleteCharAt (int index) {
    if ((index < 0) || index >= count)
      throw new StringIndexOutOfBoundsException ();
    System.arraycopy (value, index+1, value, index, count-index-1);
    count--;
    return this;
  }
  /**
   * Replaces the characters in a substring of this string buffer with 
   * characters in the specified <code>String</code>. The substring 
   * begins at the specified <code>start</code> and extends to the 
   * character at index <code>end - 1</code>. If <code>end</code> 
   * is greater than <code>length()</code>, all characters up to and 
   * including the final character are replaced. The characters from 
   * the <code>start</code> to the <code>end</code> are removed, and 
   * then the specified <code>String</code> is inserted at 
   * <code>start</code>. The <code>String</code> being inserted into 
   * this string buffer may have a different length than the substring 
   * being replaced.<br>
   * 
   * @param      start   The beginning index, inclusive.
   * @param      end     The ending index, exclusive.
   * @param      str     String that will replace previous contents.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if <code>start</code>
   *             is negative, greater than <code>length()</code>, or
   *             greater than <code>end</code>.
   */
  public FastStringBuffer replace (int start, int end, String str) {
    if (start < 0) {
      throw new StringIndexOutOfBoundsException (start);
    }
    if (end > count) {
      end = count;
    }
    if (start > end) {
      throw new StringIndexOutOfBoundsException ();
    }
    final int len = str.length ();
    final int newCount = count + len - (end - start);
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (value, end, value, start + len, count - end);
    str.getChars (0, len, value, start);
    count = newCount;
    return this;
  }

  /**
   * Returns a new <code>String</code> that contains a subsequence of 
   * characters currently contained in this string buffer. The 
   * substring begins at the specified index and extends to the end 
   * of this string buffer. 
   * <p>
   * The starting index must be greater than or equal to 
   * <code>0</code>, and not greater than the length of this string 
   * buffer.
   *
   * @param      start  The beginning index, inclusive.
   * @return     The new string.
   * @exception  StringIndexOutOfBoundsException  if <code>start</code> is
   *             less than zero, or greater than the length of this object.
   */
  public String substring (int start) {
    return substring (start, count);
  }

  /**
   * Returns a new <code>String</code> that contains a subsequence of 
   * characters currently contained in this string buffer. The 
   * substring begins at the specified <code>start</code> and 
   * extends to the character at index <code>end - 1</code>. 
   * <p>
   * The starting index must be greater than or equal to 
   * <code>0</code>, and less than or equal to <code>end</code>.
   *
   * @param      start  The beginning index, inclusive.
   * @param      end    The ending index, exclusive.
   * @return     The new string.
   * @exception  StringIndexOutOfBoundsException  if <code>start</code> is
   *             less than zero, or greater than the length of this object.
   */
  public String substring (int start, int end) {
    if (start < 0) {
      throw new StringIndexOutOfBoundsException (start);
    }
    if (end > count) {
      throw new StringIndexOutOfBoundsException (end);
    }
    if (start > end) {
      throw new StringIndexOutOfBoundsException (end - start);
    }
    return new String (value, start, end - start);
  }

  /**
   * Inserts the string representation of a subarray of the <code>str</code> 
   * array argument into this string buffer. The subarray begins at the 
   * specified <code>offset</code> and extends <code>len</code> <code>char</code>s.
   * The characters of the subarray are inserted into this string buffer at 
   * the position indicated by <code>index</code>. The length of this 
   * string buffer increases by <code>len</code> characters. 
   *
   * @param      index    position at which to insert subarray.
   * @param      str      A <code>char</code> array.
   * @param      offset   the index of the first char in the subarray.
   * @param      len      the number of chars in the subarray.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if <code>index</code> 
   *             is invalid, or <code>offset</code> or <code>len</code> are
   *             invalid.
   */
  public FastStringBuffer insert (int index, char str [], int offset, int len) {
    if ((index < 0) || (index > count)) {
      throw new StringIndexOutOfBoundsException ();
    }
    if ((offset < 0) || (offset + len < 0) || (offset + len > str.length)) {
      throw new StringIndexOutOfBoundsException (offset);
    }
    if (len < 0) {
      throw new StringIndexOutOfBoundsException (len);
    }
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (value, index, value, index + len, count - index);
    System.arraycopy (str, offset, value, index, len);
    count = newCount;
    return this;
  }

  /**
   * Inserts the string representation of the <code>Object</code> 
   * argument into this string buffer.  
   * <p>
   * The second argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then inserted into this string buffer at the indicated 
   * <code>index</code>.  
   * <p>
   * The length of this StringBuffer increases by the length of the 
   * argument. 
   *
   * @param      index    a positin in the string buffer.
   * @param      obj      an <code>Object</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int index, Object obj) {
    return insert (index, String.valueOf (obj));
  }

  /**
   * Inserts the string into this string buffer. The characters of the 
   * string are inserted, in order, into this string buffer at the 
   * indicated offset. The length of this string buffer increases by 
   * the length of the argument.
   *
   * @param      offset   The offset.
   * @param      str      A string.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, String str) {
    if ((offset < 0) || (offset > count)) {
      throw new StringIndexOutOfBoundsException ();
    }

    if (str == null) {
      str = String.valueOf (str);
    }
    final int len = str.length ();
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (value, offset, value, offset + len, count - offset);
    str.getChars (0, len, value, offset);
    count = newCount;
    return this;
  }

  /**
   * Inserts the string into this string buffer. The characters of the 
   * string will be inserted, in order, into this string buffer at the 
   * indicated offset. The length of this string buffer increases by
   * the length of the argument.
   *
   * @param      offset   The offset.
   * @param      str      A string.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, char [] str) {
    if ((offset < 0) || (offset > count)) {
      throw new StringIndexOutOfBoundsException ();
    }
    final int len = str.length;
    final int newCount = count + len;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (value, offset, value, offset + len, count - offset);
    System.arraycopy (str, 0, value, offset, len);
    count = newCount;
    return this;
  }

  /**
   * Inserts the string representation of the <code>boolean</code> argument 
   * into this string buffer. 
   * <p>
   * The characters of the string are then inserted into this string 
   * buffer at the indicated <code>offset</code>. The length of this 
   * string buffer increases by the length of the argument. 
   *
   * @param      offset   an <code>offset</code>.
   * @param      b        a <code>boolean</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, boolean b) {
    return insert (offset, String.valueOf (b));
  }

  /**
   * Inserts the string representation of the <code>char</code> 
   * argument into this string buffer. 
   * <p>
   * The second argument is inserted into the contents of this string 
   * buffer at the position indicated by <code>offset</code>. The length 
   * of this string buffer increases by 1. 
   *
   * @param      offset   an <code>offset</code>.
   * @param      c        a <code>char</code>.
   * @return     This string buffer.
   */
  public FastStringBuffer insert (int offset, char c) {
    final int newCount = count + 1;
    if (newCount > value.length) {
      grow (newCount);
    }
    System.arraycopy (value, offset, value, offset + 1, count - offset);
    value [offset] = c;
    count = newCount;
    return this;
  }

  /**
   * Inserts the string representation of the second <code>int</code> 
   * argument into this string buffer. 
   * <p>
   * The second argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then inserted into this string buffer at the indicated 
   * <code>offset</code>. The length of this string buffer increases by one 
   * for each character in the String.
   *
   * @param      offset   an <code>offset</code>.
   * @param      i        an <code>int</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, int i) {
    return insert (offset, String.valueOf (i));
  }

  /**
   * Inserts the string representation of the <code>long</code> 
   * argument into this string buffer. 
   * <p>
   * The second argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then inserted into this string buffer at the indicated 
   * <code>offset</code>. The length of this string buffer increases by 1 for 
   * each character in the String.
   *
   * @param      offset   an <code>offset</code>.
   * @param      l        a <code>long</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, long l) {
    return insert (offset, String.valueOf (l));
  }

  /**
   * Inserts the string representation of the <code>float</code> 
   * argument into this string buffer. 
   * <p>
   * The second argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then inserted into this string buffer at the indicated 
   * <code>offset</code>. The length of this string buffer increases by 1 for 
   * each character in the String.
   *
   * @param      offset   an <code>offset</code>.
   * @param      f        a <code>float</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, float f) {
    return insert (offset, String.valueOf (f));
  }

  /**
   * Inserts the string representation of the <code>double</code> 
   * argument into this string buffer. 
   * <p>
   * The second argument is converted to a string, as if by the method 
   * <code>String.valueOf</code>, and the characters of that 
   * string are then inserted into this string buffer at the indicated 
   * <code>offset</code>. The length of this string buffer increases by 1 for 
   * each character in the String.
   *
   * @param      offset   an <code>offset</code>.
   * @param      d        a <code>double</code>.
   * @return     This string buffer.
   * @exception  StringIndexOutOfBoundsException  if the offset is invalid.
   */
  public FastStringBuffer insert (int offset, double d) {
    return insert (offset, String.valueOf (d));
  }

  /**
   * The character sequence contained in this string buffer is replaced by 
   * the reverse of the sequence. Surrogate pairs are not treated specially.
   *
   * @return     This string buffer.
   */
  public FastStringBuffer reverse () {
    for (int n = count - 1, j = (n - 1) >> 1; j >= 0; --j) {
      final char temp = value [j];
      value [j] = value [n - j];
      value [n - j] = temp;
    }
    return this;
  }

  /**
   * Converts to a string representing the data in this string buffer.
   * The char data is copied, so later changes to this buffer do not
   * affect the returned String.
   *
   * @return  a string representation.
   */
  public String toString () {
    return new String (value, 0, count);
  }

  /**
   * Return the contents as a String and reset the length to zero.
   * 
   * @return the contents of this buffer.
   */
  public String emit () {
    final int len = this.count;
    this.count = 0;
    return new String (value, 0, len);
  }
  /** 
   * Return a copy of the contents as an array of chars and reset the
   * length to zero.
   * 
   * @return the contents of this buffer.
   */
  public char[] emitAsChars () {
    final int len = this.count;
    this.count = 0;
    char [] emanant = new char [len];
    System.arraycopy (value, 0, emanant, 0, len);
    return emanant;
  }

  final char [] getValue () {
    return value;
  }

}
