package com.tibco.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class WhitespaceTest {

    @Test
    public void normalizesAndCollapsesAsXmlSchemaDoes() {
        assertEquals(" a b  c ", StringUtilities.normalizeWhitespace(" a\tb\r\nc "));
        assertEquals("a b c", StringUtilities.collapseWhitespace("  a \t\n b  c "));
        String s = " a\n ";
        assertSame(s, PreserveWhitespaceProcessor.getInstance().process(s));
    }

    @Test
    public void collapseShortcuts() {
        assertEquals("", StringUtilities.collapseWhitespace(" \t "));
        assertEquals("a b", StringUtilities.collapseWhitespace(" a b "));
        assertEquals("a b", StringUtilities.collapseWhitespace("a\tb"));
        assertEquals("ab", StringUtilities.collapseWhitespace("\nab"));
    }

    @Test
    public void normalizesRunsAndRemoves() {
        assertEquals("a b", StringUtilities.normalizeWhitespace("  a \t b  ", true));
        assertEquals("a b ", StringUtilities.normalizeWhitespace("  a \t b  ", false));
        assertEquals("", StringUtilities.normalizeWhitespace("", true));
        assertEquals("a'b c'd", StringUtilities.removeWhitespace("a 'b c' d", true));
        assertEquals("a'bc'd", StringUtilities.removeWhitespace("a 'b c' d", false));
        assertEquals("x y", StringUtilities.replaceWhitespaceChars("x\ty"));
    }

    @Test
    public void trimsAndTests() {
        assertEquals("ab", StringUtilities.trimTrailingWhitespace("ab \t\n"));
        assertEquals("", StringUtilities.trimTrailingWhitespace("   "));
        assertEquals(" a", StringUtilities.trimTrailingWhitespace(" a"));
        assertEquals("a b", StringUtilities.trimControlChars("\u0001\na b\r"));
        assertEquals("", StringUtilities.trimControlChars("\n\n"));
        assertTrue(StringUtilities.isWhitespace(" \t\r\n"));
        assertFalse(StringUtilities.isWhitespace(" a"));
        assertFalse(StringUtilities.isWhitespace((String) null));
        assertTrue(StringUtilities.isWhitespace("a  b".toCharArray(), 1, 2));
        assertFalse(StringUtilities.isWhitespace("a  b".toCharArray(), 1, 3));
        assertFalse(StringUtilities.isWhiteChar('\u00a0'));
    }
}
