/*
 * Checks Base64 encoding against fixed strings, decoding back to the same bytes, and the CRLF line
 * breaks the encoder inserts. Each input is built by b from ASCII bytes, so the expected values do
 * not depend on the platform charset.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.StringReader;

import org.junit.Test;

public class Base64Test {

    private static byte[] b(String s) throws Exception {
        return s.getBytes("US-ASCII");
    }

    @Test
    public void encodesAndDecodesIgnoringWhiteSpace() throws Exception {
        assertEquals("aGVsbG8gd29ybGQ=", Base64.encode(b("hello world")));
        // The decoder skips spaces, tabs and CR LF anywhere in the text, even inside a
        // four-character group.
        assertArrayEquals(b("hello world"), Base64.decode(" aGVs bG8g\r\nd29y\tbGQ= "));
    }

    @Test
    public void padsOneAndTwoTrailingBytes() throws Exception {
        assertEquals("YQ==", Base64.encode(b("a")));
        assertEquals("YWI=", Base64.encode(b("ab")));
        assertArrayEquals(b("a"), Base64.decode("YQ=="));
        assertArrayEquals(b("ab"), Base64.decode("YWI="));
        // Bytes at or above 0x80 must come back unchanged from a round trip.
        assertArrayEquals(new byte[] {(byte) 0xff, 0, (byte) 0x80}, Base64.decode(Base64.encode(new byte[] {(byte) 0xff, 0, (byte) 0x80})));
    }

    @Test
    public void breaksLinesWithCrlfOnlyAboveThreeCharacters() throws Exception {
        assertEquals("YWJjZGVm\r\nZ2hp", Base64.encode(b("abcdefghi"), 8));
        // Asked for lines of 10, the encoder still breaks after 8 characters, a whole number of
        // four-character groups.
        assertEquals("YWJjZGVm\r\nZ2g=", Base64.encode(b("abcdefgh"), 10));
        // A line length of 3 gives no break at all.
        assertEquals("YWJjZGVmZ2hp", Base64.encode(b("abcdefghi"), 3));
        String encoded = Base64.encode(new byte[60]);
        // 60 bytes encode to 80 characters, and with no length argument the first break falls at
        // index 76.
        assertEquals(76, encoded.indexOf("\r\n"));
    }

    @Test
    public void decodesEachLineOfAReader() throws Exception {
        BufferedReader in = new BufferedReader(new StringReader("YWJjZGVm\r\nZ2hp\r\n"));
        assertArrayEquals(b("abcdefghi"), Base64.decode(in));
    }
}
