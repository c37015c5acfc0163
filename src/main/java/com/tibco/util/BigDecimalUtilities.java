package com.tibco.util;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Common utility functions for manipulating BigDecimal.
 *
 */
public class BigDecimalUtilities {
  /**
   * Powers of ten: 10^9 is the largest held as an int and 10^18 the largest held as a long.
   */
  public static final int [] POW_10 = new int [10];
  public static final long [] POW_10L = new long [19];
  public static final BigInteger [] POW_10B = new BigInteger [19];

  static {
    POW_10 [0] = 1;
    POW_10L [0] = 1L;
    POW_10B [0] = BigInteger.ONE;
    for (int p10 = 1, i = 1; i < POW_10.length; i++) {
      POW_10 [i] = p10 *= 10;
    }
    long p10L = 1;
    for (int i = 1; i < POW_10L.length; i++) {
      POW_10L [i] = p10L *= 10;
      POW_10B [i] = BigInteger.valueOf (p10L);
    }
  }
  
  /**
   * Trim trailing zeros from the given BigDecimal, without reverting to String conversion.
   * 
   * @param bd is the given decimal.
   * @return a decimal without trailing zeros.
   */
  public static BigDecimal new_trimTrailingZeros (BigDecimal bd) {
    int scale = bd.scale ();
    if (scale == 0) {
      return bd;
    }
    if (bd.signum () == 0) {
      // Zero always comes back with scale 0, whatever its input scale.
      return BigDecimal.valueOf (0);
    }

    BigInteger bigIntResult = bd.unscaledValue ();
    BigInteger powerOfTen;
    int power = 0;
    boolean dropped = false;
    // Tries 10^1, 10^2 and so on, one per unit of scale, so the scale never drops below zero. For
    // 1.2300 (unscaled 12300, scale 4), 10^2 divides and 10^3 does not, giving 123 at scale 2.
    do {
      powerOfTen = pow10 (++power);
      if (bigIntResult.mod (powerOfTen).signum () == 0) { // zero remainder == divides
        dropped = true;
        scale -= 1;
        if (scale == 0) {
          break;
        }
      }
      else {
        --power; // keep the last power that divided
        break; // no divisors
      }
    } while (true);
    if (!dropped) {
      return bd;
    }

    return new BigDecimal (bigIntResult.divide (pow10 (power)), scale);
  }
  
  public static BigInteger pow10 (int power) {
    if (power < 0) {
      throw new IllegalArgumentException ("BigInteger can't express 10^" + power);
    }
    if (power < POW_10B.length) {
      return POW_10B [power];
    }
    else {
      // Powers past the table are computed again on every call.
      return POW_10B [1].pow (power);
    }
  }
  
  
  /**
   * Trim trailing zeros from the given BigDecimal, with some reversion to String conversion.
   * 
   * @param bd is the given decimal.
   * @return a decimal without trailing zeros.
   */
  public static BigDecimal trimTrailingZeros (BigDecimal bd) {
    int scale = bd.scale ();
    if (scale == 0) {
      return bd;
    }

    // Trailing '0' digits of the unscaled value are counted, at most scale of them, so setScale
    // only removes zeros and needs no rounding. 1.500 ("1500", scale 3) becomes 1.5.
    final String valString = bd.unscaledValue ().toString ();
    if ("0".equals (valString)) {
      scale = 0;
    }
    else {
      int idx;
      for (idx = valString.length () - 1; scale > 0 && idx >= 0; idx--, scale--) {
        if (valString.charAt (idx) != '0') {
          break;
        }
      }
    }
    return bd.setScale (scale);
  }

  /**
   * Make a BigDecimal from the given scaled integer.
   * 
   * @param decVal is the scaled decimal value
   * @param decScale is the decimal scale
   * @return a BigDecimal of decVal moved decScale places left.
   */
  public static BigDecimal makeDecimalFromScaledInteger (long decVal, int decScale) {
    if (0L == decVal) {
      return BigDecimal.valueOf (0);
    }
    // This loop ends because zero returned early. 1200 at scale 4 becomes 12 at scale 2, which is
    // 0.12.
    while (0 == (decVal % 10)) {
      --decScale;
      decVal /= 10;
    }
    return BigDecimal.valueOf (decVal).movePointLeft (decScale);
  }

  /**
   * Add the given scaled integer.
   * 
   * @param left is the accumulation BigDecimal.
   * @param rightScaledUnsignedValue is the scaled decimal value
   * @param rightScale is the decimal scale
   * @return the sum of left and the scaled integer.
   */
  public static BigDecimal addScaledInteger (BigDecimal left, long rightScaledUnsignedValue, int rightScale) {
    // Adding zero returns left unchanged, keeping its scale.
    if (0 == rightScaledUnsignedValue) {
      return left;
    }
    return left.add (makeDecimalFromScaledInteger (rightScaledUnsignedValue, rightScale));
  }
}
