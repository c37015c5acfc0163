/*
 * Normalizes a string by trimming it and turning every inner run of characters at or below space
 * into one space. A singleton instance is shared through getInstance.
 */
package com.tibco.util;

public class CollapseWhitespaceProcessor implements WhitespaceProcessor {
  private CollapseWhitespaceProcessor () {
  }

  private static final WhitespaceProcessor INSTANCE = new CollapseWhitespaceProcessor ();

  public static WhitespaceProcessor getInstance () {
    return INSTANCE;
  }

  public String process (String value) {
    final String valueToCompress = value.trim ();
    int cValue = valueToCompress.length ();
    if (cValue > 0) {
      if (cValue < 3) {
        return valueToCompress; // fast
      }
    }
    else {
      return ""; // fast
    }
    // After trim the first and last characters are visible, so both passes scan only the inner
    // characters; the first pass counts the output length and detects whether the input is already
    // normal.
    boolean visibleOutputSequencesOnly = true;
    boolean inWhitespace = false;
    int idx = cValue - 1;
    int cResult = cValue;
    for (int j = 1; j < idx; j++) {
      final char c = valueToCompress.charAt (j);
      if (c <= ' ') {
        if (inWhitespace) {
          visibleOutputSequencesOnly = false;
          cResult -= 1;
        }
        else {
          // A single plain space needs no change, but a lone tab or newline must become a space.
          if (c < ' ') {
            visibleOutputSequencesOnly = false;
          }
          inWhitespace = true;
        }
      }
      else {
        inWhitespace = false;
      }
    }
    if (visibleOutputSequencesOnly) {
      return valueToCompress; // fast
    }
    // Example: "a \t b" has length 5, the tab and second space each drop one, so cResult is 3 and
    // the output is "a b".
    final char [] result = new char [cResult];
    result [0] = valueToCompress.charAt (0);
    inWhitespace = false;
    int outIdx = 1;
    for (int i = 1; i < idx; i++) {
      final char c = valueToCompress.charAt (i);
      if (c <= ' ') {
        if (!inWhitespace) {
          result [outIdx ++] = ' ';
          inWhitespace = true;
        }
      }
      else {
        inWhitespace = false;
        result [outIdx ++] = c;
      }
    }
    result [outIdx ++] = valueToCompress.charAt (idx);
    return new String (result, 0, outIdx);
  }
}
