/*
 * Checks the BigDecimalUtilities helpers: two ways to drop trailing fraction zeros, building a
 * decimal from an unscaled long and a scale, adding such a pair to a decimal, and powers of ten
 * from a table and beyond it.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.junit.Test;

public class BigDecimalUtilitiesTest {

    @Test(timeout = 5000)
    public void trimsTrailingZerosBothWays() {
        assertEquals("1.23", BigDecimalUtilities.trimTrailingZeros(new BigDecimal("1.2300")).toString());
        assertEquals("1.23", BigDecimalUtilities.new_trimTrailingZeros(new BigDecimal("1.2300")).toString());
        // Trimming stops at scale zero, so 100.00 prints as 100 and not in exponent form.
        assertEquals("100", BigDecimalUtilities.trimTrailingZeros(new BigDecimal("100.00")).toString());
        assertEquals("100", BigDecimalUtilities.new_trimTrailingZeros(new BigDecimal("100.00")).toString());
        assertEquals("0", BigDecimalUtilities.trimTrailingZeros(new BigDecimal("0.000")).toString());
        // A zero with scale -2 would print as 0E+2; the trimmed result prints as plain 0.
        assertEquals("0", BigDecimalUtilities.new_trimTrailingZeros(new BigDecimal(BigInteger.ZERO, -2)).toString());
        BigDecimal none = new BigDecimal("1.23");
        // When there is nothing to trim, the same instance comes back.
        assertSame(none, BigDecimalUtilities.new_trimTrailingZeros(none));
    }

    @Test
    public void makesAndAddsScaledIntegers() {
        // 12300 at scale 4 is 1.2300, and the result comes back already trimmed to 1.23.
        assertEquals("1.23", BigDecimalUtilities.makeDecimalFromScaledInteger(12300, 4).toString());
        assertEquals(0, BigDecimalUtilities.makeDecimalFromScaledInteger(0, 5).signum());
        // 25 at scale 1 is 2.5, and 1 + 2.5 gives 3.5.
        assertEquals("3.5", BigDecimalUtilities.addScaledInteger(BigDecimal.ONE, 25, 1).toString());
        BigDecimal left = new BigDecimal("7.1");
        // Adding a zero scaled integer returns the left operand itself.
        assertSame(left, BigDecimalUtilities.addScaledInteger(left, 0, 3));
    }

    @Test
    public void powersOfTenInAndBeyondTheTable() {
        assertEquals(1000, BigDecimalUtilities.POW_10[3]);
        assertEquals(BigInteger.valueOf(1000), BigDecimalUtilities.pow10(3));
        // 10^20 is beyond the range of a long, yet pow10 must still agree with
        // BigInteger.TEN.pow(20).
        assertEquals(BigInteger.TEN.pow(20), BigDecimalUtilities.pow10(20));
        try {
            // A negative exponent is rejected with IllegalArgumentException.
            BigDecimalUtilities.pow10(-1);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
