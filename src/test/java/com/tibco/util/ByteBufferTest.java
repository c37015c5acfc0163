/*
 * Checks ByteBuffer, a growable byte buffer, and LineBuffer, which holds a line's bytes followed
 * by an optional CR, LF or CRLF ending. LineBuffer counts the ending in length, get, getBytes,
 * subBuffer and split, but leaves it out of toString. The line helper fills a LineBuffer one char
 * at a time.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ByteBufferTest {

    private static LineBuffer line(String data) {
        LineBuffer lb = new LineBuffer();
        for (int i = 0; i < data.length(); i++)
            lb.append(data.charAt(i));
        return lb;
    }

    @Test
    public void byteBufferGrowsAndCopies() throws Exception {
        // Capacity 1 forces the buffer to grow on the second append.
        ByteBuffer bb = new ByteBuffer(1);
        bb.append('a').append('b').append((byte) 'c');
        assertEquals(3, bb.length());
        assertEquals('b', bb.get(1));
        assertEquals("bc", bb.subBuffer(1).toString());
        // A start equal to the length gives an empty buffer rather than an exception.
        assertEquals(0, bb.subBuffer(3).length());
        assertArrayEquals(new byte[] {'a', 'b', 'c'}, bb.getBytes());
        assertEquals("abc", bb.toString("UTF-8"));
        try {
            bb.get(3);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void lineBufferCountsItsEnding() {
        LineBuffer lb = line("hello").appendCRLF();
        // Five content bytes plus CR and LF give a length of 7.
        assertEquals(7, lb.length());
        assertEquals(13, lb.get(5));
        assertEquals(10, lb.get(6));
        assertEquals("hello", lb.toString());
        assertArrayEquals(new byte[] {'h', 'e', 'l', 'l', 'o', 13, 10}, lb.getBytes());
        assertArrayEquals(new byte[] {'l', 'l', 'o', 13, 10}, lb.subBuffer(2).getBytes());
        // A start inside the ending yields only the rest of it: 5 gives CR LF, 6 gives just LF.
        assertArrayEquals(new byte[] {13, 10}, lb.subBuffer(5).getBytes());
        assertArrayEquals(new byte[] {10}, lb.subBuffer(6).getBytes());
        assertArrayEquals(new byte[] {10}, line("ab").appendLF().subBuffer(2).getBytes());
        try {
            lb.get(7);
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void splitKeepsTheRestAndHandsOnTheEnding() {
        LineBuffer lb = line("hello").appendCRLF();
        // split(2) hands back the first two bytes and leaves the rest, ending included, in the
        // buffer.
        assertArrayEquals(new byte[] {'h', 'e'}, lb.split(2).getBytes());
        assertArrayEquals(new byte[] {'l', 'l', 'o', 13, 10}, lb.getBytes());
        // Asking for 4 bytes when only 3 content bytes remain hands over everything, ending and
        // all, and leaves the buffer empty.
        assertArrayEquals(new byte[] {'l', 'l', 'o', 13, 10}, lb.split(4).getBytes());
        assertEquals(0, lb.length());

        LineBuffer cr = line("ab").appendCR();
        // Splitting at exactly the content length also takes the ending along.
        assertArrayEquals(new byte[] {'a', 'b', 13}, cr.split(2).getBytes());
        assertEquals(0, cr.length());
        assertEquals(0, line("ab").split(0).length());

        LineBuffer plain = line("ab");
        assertArrayEquals(new byte[] {'a', 'b'}, plain.split(2).getBytes());
        assertEquals(0, plain.length());
    }
}
