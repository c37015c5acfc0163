/*
 * Checks how WrappedException and RuntimeWrapException build their message and print their trace
 * from an outer message and a culprit exception.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class WrappedExceptionTest {

    private static String trace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    @Test
    public void chainsMessagesAndPrintsTheCulprit() {
        IOException culprit = new IOException("inner");
        WrappedException checked = new WrappedException("outer", culprit);
        // With both parts, the message is "outer", a colon and a plain "\n", then the culprit's
        // message, whatever the platform line separator.
        assertEquals("outer:\ninner", checked.getMessage());
        assertSame(culprit, checked.getCulprit());
        // The printed trace starts with the outer message alone on a line, then the culprit's own
        // trace.
        assertTrue(trace(checked).startsWith("outer" + System.lineSeparator() + "java.io.IOException: inner"));
        RuntimeWrapException unchecked = new RuntimeWrapException("outer", culprit);
        assertEquals("outer:\ninner", unchecked.getMessage());
        assertTrue(trace(unchecked).startsWith("outer" + System.lineSeparator() + "java.io.IOException: inner"));
    }

    @Test
    public void messageOfEitherPartAlone() {
        assertEquals("inner", new WrappedException(new IOException("inner")).getMessage());
        assertEquals("outer", new WrappedException("outer").getMessage());
        // A culprit with no message leaves just the outer message, with no colon.
        assertEquals("outer", new RuntimeWrapException("outer", new IOException()).getMessage());
        // With neither part, the message is empty rather than null.
        assertEquals("", new RuntimeWrapException(null).getMessage());
        // Without a culprit, the trace prints in the usual class-name-and-message form.
        assertTrue(trace(new WrappedException("alone")).startsWith("com.tibco.util.WrappedException: alone"));
        assertTrue(trace(new RuntimeWrapException("alone", null)).startsWith("com.tibco.util.RuntimeWrapException: alone"));
    }
}
