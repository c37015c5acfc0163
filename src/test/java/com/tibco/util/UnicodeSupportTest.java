/*
 * Checks code-point counting and URI escaping, where each char outside the kept set becomes the
 * percent-encoded bytes of its UTF-8 form.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class UnicodeSupportTest {

    @Test
    public void countsCodePoints() {
        // The surrogate pair counts as one code point.
        assertEquals(3, UnicodeSupport.stringLength("a\uD83D\uDE00b"));
        assertEquals(0, UnicodeSupport.stringLength(""));
    }

    @Test
    public void escapesUriAsUtf8() {
        // Space becomes %20, while '#' and '%' stay as they are.
        assertEquals("a%C3%A9%E2%82%AC%F0%9F%98%80%20#%", UnicodeSupport.escapeUri("a\u00e9\u20ac\uD83D\uDE00 #%", false));
        assertEquals("%F4%8F%BF%BF", UnicodeSupport.escapeUri("\uDBFF\uDFFF", false));
        // A lone low surrogate yields nothing.
        assertEquals("", UnicodeSupport.escapeUri("\uDC00", false));
    }

    @Test
    public void escapesReservedCharactersOnlyWhenStrict() {
        assertEquals("a/b?c=d-_.!~*'()%3C%22", UnicodeSupport.escapeUri("a/b?c=d-_.!~*'()<\"", false));
        // Strict mode also escapes '/', '?' and '='; the marks -_.!~*'() are kept in both modes.
        assertEquals("a%2Fb%3Fc%3Dd-_.!~*'()%3C%22", UnicodeSupport.escapeUri("a/b?c=d-_.!~*'()<\"", true));
    }
}
