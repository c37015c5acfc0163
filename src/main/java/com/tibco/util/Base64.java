package com.tibco.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.StringTokenizer;

/**
 * Parse and emit base-64-encoded binary values represented as sequences of characters.
 * <br/><br/>This class handles base-64 encoding and decoding. This is an encoding of binary data within the
 * US-ASCII character set using 64 printable characters, with 4 characters representing 3 bytes, and with
 * end-of-sequence padding characters denoted using '='. It can handle whitespace within the parsed value.
 */
public class Base64 {
  /**
   * Convert the input string into output bytes.
   * 
   * @param inputString is the base-64 encoded String; whitespace is ignored.
   * @return the decoded bytes.
   */
  public static byte [] decode (String inputString) {
    // Whitespace splits the input into tokens that are glued back together, so line breaks and
    // spaces anywhere in the value are dropped.
    final StringTokenizer st = new StringTokenizer (inputString, " \n\r\t", false);
    final StringBuffer sb = new StringBuffer (inputString.length ());
    while (st.hasMoreElements ()) {
      sb.append (st.nextToken ());
    }
    // Missing padding is supplied, so "QQ" is decoded as "QQ==" and yields one byte.
    while (sb.length () % 4 != 0) {
      sb.append ('=');
    }
    final String input = sb.toString ();
    int padCount = 0;
    // Counts the run of trailing '=' characters; each one removes one byte from the output.
    for (int i = input.length () - 1; i > 0; i--) {
      if (input.charAt (i) == '=') {
        padCount += 1;
      }
      else {
        break;
      }
    }
    // For example, "QUI=" has 4 characters and one pad, so it gives 4 / 4 * 3 - 1 = 2 bytes.
    final int outSize = (input.length () / 4) * 3 - padCount;
    final byte [] result = new byte [outSize];
    for (int idx = 0, jdx = 0; idx < input.length (); idx += 4, jdx += 3) {
      // Each character carries 6 bits, so four of them fill 24 bits. '=' maps to 0 and adds only
      // zero bits.
      int y = (getValue (input.charAt (idx)) << 18) + (getValue (input
          .charAt (idx + 1)) << 12) + (getValue (input.charAt (idx + 2)) << 6)
          + (getValue (input.charAt (idx + 3)));
      // Bytes are written from low to high. The bounds check drops the zero bytes that padding
      // produces in the last block.
      for (int i = 2; i >= 0; i--) {
        if (jdx + i < result.length) {
          result [jdx + i] = (byte) (y & 0xff);
        }
        y >>= 8;
      }
    }
    return result;
  }

  /**
   * Encode the given bytes, breaking lines with CRLF.
   * 
   * @param inputBytes is an array of bytes.
   * @param linelen is the length of a line (output); 3 or less means no line breaks.
   * @return the base-64 encoded String.
   */
  public static String encode (byte [] inputBytes, int linelen) {
    // Four characters per three input bytes, rounded up; 5 bytes give 8 characters.
    int len = (inputBytes.length + 2) / 3 * 4;
    int max = Integer.MAX_VALUE;
    if (linelen > 3) {
      // The line length is rounded down to a multiple of 4 so no block is split across lines: 76
      // stays 76 and 10 becomes 8. Each line break reserves two characters for CRLF.
      max = linelen - linelen % 4;
      len += 2 * (len / max);
    }
    // end is the last boundary of a full 3-byte block. The 1 or 2 leftover bytes are padded by
    // encodeBlock.
    final int end = (inputBytes.length) / 3 * 3;
    final StringBuffer buffer = new StringBuffer (len);
    int lCount = 0;
    int idx = 0;
    while (idx < end) {
      // The break goes before a block that would overflow the line, so the loop never ends on a
      // CRLF.
      if (lCount + 4 > max) {
        buffer.append ("\r\n");
        lCount = 0;
      }
      buffer.append (encodeFullBlock (inputBytes, idx));
      idx += 3;
      lCount += 4;
    }
    // A full last line gets a CRLF even when no partial block follows; with 57 bytes at 76
    // characters the output ends in CRLF.
    if (lCount >= max) {
      buffer.append ("\r\n");
    }
    if (end < inputBytes.length) {
      buffer.append (encodeBlock (inputBytes, end));
    }
    return buffer.toString ();
  }

  /**
   * Base64 encodes a byte array using an implied newline separated String
   * every 76 characters.
   * 
   * @param inputBytes is the array of bytes to encode.
   * @return the String created from inputBytes
   */
  public static String encode (byte [] inputBytes) {
    return encode (inputBytes, 76);
  }

  /**
   * Emit the decoded bytes of each input line until EOF is
   * reached on the input.
   * 
   * @param inputReader is a reader (probably a file reader).
   * @return the decoded bytes.
   * @throws IOException if reading fails.
   */
  public static byte [] decode (BufferedReader inputReader) throws IOException {
    final ByteArrayOutputStream result = new ByteArrayOutputStream ();
    String line;
    // Each line is decoded on its own, so a line whose length is not a multiple of 4 gets its own
    // padding.
    while (null != (line = inputReader.readLine ())) {
      result.write (decode (line));
    }
    return result.toByteArray ();
  }

  protected static char [] encodeBlock (byte [] inputBytes, int idx) {
    // Counts the bytes after idx: 0 when one byte remains and 1 when two remain.
    int iLen = inputBytes.length - idx - 1;
    int bits = 0;
    for (int i = 0; i < 3; i++) {
      final byte b = idx + i < inputBytes.length ? inputBytes [idx + i] : (byte) 0;
      // Adding 256 turns a signed byte into 0..255.
      bits = (bits << 8) + (b < 0 ? b + 256 : b);
    }
    final char out [] = new char [4];
    for (int i = 3; i >= 0; i--) {
      out [i] = getChar (bits & 0x3f);
      bits >>= 6;
    }
    // One remaining byte gives "xx==", and two give "xxx=".
    if (iLen < 1) {
      out [2] = '=';
    }
    if (iLen < 2) {
      out [3] = '=';
    }
    return out;
  }

  protected static char [] encodeFullBlock (byte [] inputBytes, int idx) {
    // The masks stop sign extension of negative bytes.
    int bits = ((0xFF & inputBytes [idx]) << 16) + ((0xFF & inputBytes [idx + 1]) << 8) + (0xFF & inputBytes [idx + 2]);
    final char result [] = new char [4];
    for (int i = 3; i >= 0; i--) {
      result [i] = getChar (bits & 0x3f);
      bits >>= 6;
    }
    return result;
  }

  /**
   * Maps a 6-bit value to the base-64 alphabet. The shown callers pass only 0..63, so '?' is never
   * reached from them.
   */
  protected static char getChar (int i) {
    if (i >= 0 && i < 26) {
      return (char) ('A' + i);
    }
    else if (i >= 26 && i < 52) {
      return (char) ('a' + (i - 26));
    }
    else if (i >= 52 && i < 62) {
      return (char) ('0' + (i - 52));
    }
    else if (i == 62) {
      return '+';
    }
    else if (i == 63) {
      return '/';
    }
    return '?';
  }

  /**
   * The inverse of getChar. '=' maps to 0 and any other character to -1.
   */
  protected static int getValue (char c) {
    if (c >= 'A' && c <= 'Z') {
      return c - 'A';
    }
    else if (c >= 'a' && c <= 'z') {
      return c - 'a' + 26;
    }
    else if (c >= '0' && c <= '9') {
      return c - '0' + 52;
    }
    else if (c == '+') {
      return 62;
    }
    else if (c == '/') {
      return 63;
    }
    else if (c == '=') {
      return 0;
    }
    else {
      return -1;
    }
  }
}
