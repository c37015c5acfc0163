/*
 * Checks FastStringBuffer against StringBuffer-style editing, growth from zero capacity, reversal,
 * emit and index checks.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class FastStringBufferTest {

    @Test
    public void editsLikeAStringBuffer() {
        FastStringBuffer sb = new FastStringBuffer("hello");
        sb.append(' ').append("world").append(1).append(true);
        assertEquals("hello world1true", sb.toString());
        // Each chained call runs before the next argument is evaluated, so sb.length() here is 17,
        // the length after "[" was inserted, and the bracket lands at the end.
        sb.insert(0, "[").insert(sb.length(), ']').insert(1, new char[] {'>', ' '});
        assertEquals("[> hello world1true]", sb.toString());
        // delete(1, 3) drops "> ", replace puts "<<" where "[" was, and deleteCharAt then removes
        // the closing bracket at the new last index.
        sb.delete(1, 3).replace(0, 1, "<<").deleteCharAt(sb.length() - 1);
        assertEquals("<<hello world1true", sb.toString());
        assertEquals("world", sb.substring(8, 13));
        assertEquals("eurt1dlrow olleh<<", sb.reverse().toString());
        // emit returns the contents and leaves the buffer empty.
        assertEquals("eurt1dlrow olleh<<", sb.emit());
        assertEquals(0, sb.length());
    }

    @Test
    public void growsFromZeroAndReversesOddAndEvenLengths() {
        FastStringBuffer sb = new FastStringBuffer(0);
        for (int i = 0; i < 100; i++)
            sb.append((char) ('a' + i % 26));
        assertEquals(100, sb.length());
        // Index 99 holds 'a' + 99 % 26, which is 'a' + 21, or 'v'.
        assertEquals('v', sb.charAt(99));
        // Odd and even lengths are both reversed, so the case of a middle char that stays in place
        // is covered.
        assertEquals("cba", new FastStringBuffer("abc").reverse().toString());
        assertEquals("dcba", new FastStringBuffer("abcd").reverse().toString());
        sb.setLength(2);
        assertEquals("ab", sb.toString());
        // An end past the length is cut to the length, so everything after index 1 is replaced.
        sb.replace(1, 50, "xyz");
        assertEquals("axyz", sb.toString());
    }

    @Test
    public void rejectsIndicesOutOfRange() {
        FastStringBuffer sb = new FastStringBuffer("abc");
        try {
            sb.charAt(3);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        try {
            // A start after the end is an error, as is an insert point past the length below.
            sb.substring(2, 1);
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
        try {
            sb.insert(4, "x");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
