/*
 * Checks Debug's static assertion, unwrapping and tracing helpers. A failed assertion either
 * throws or, once setCatcher has installed a Catcher, goes to that catcher instead; the catcher is
 * static state, so the After method clears it to keep one test from changing the next. SAX
 * exceptions are unwrapped down to the first cause that is not a SAXException before being
 * reported.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.xml.sax.SAXException;

public class DebugTest {

    /**
     * Collects whatever the catcher receives, in order, for the assertions to inspect.
     */
    private final List caught = new ArrayList();

    private final Catcher catcher = new Catcher() {
        public void catchException(Exception failure) {
            caught.add(failure);
        }

        public void catchThrowable(Throwable failure) {
            caught.add(failure);
        }
    };

    @After
    public void noCatcher() {
        Debug.setCatcher(null);
    }

    @Test
    public void failedAssertionsThrowWithoutACatcher() {
        Debug.assertTrue(true);
        try {
            Debug.assertTrue(false, "why");
            fail();
        } catch (RuntimeException e) {
            assertEquals("why", e.getMessage());
        }
        try {
            Debug.assertAbstract();
            fail();
        } catch (RuntimeException e) {
            assertEquals("Must be subclassed.", e.getMessage());
        }
        IOException io = new IOException("io");
        try {
            // With no catcher, a checked exception comes back wrapped in a RuntimeWrapException
            // that still holds the original.
            Debug.assertException("wrapped", io);
            fail();
        } catch (RuntimeWrapException e) {
            assertSame(io, e.getWrappedException());
        }
    }

    @Test
    public void aCatcherReceivesUnwrappedFailures() {
        Debug.setCatcher(catcher);
        // With a catcher set, none of these three calls throws; each failure is handed to the
        // catcher.
        Debug.assertTrue(false);
        IOException io = new IOException("io");
        // Both SAXException layers are peeled off, so the catcher gets the IOException itself.
        Debug.assertException(new SAXException(new SAXException(io)));
        Error error = new Error("e");
        Debug.assertException(error);
        assertEquals(3, caught.size());
        // A failed assertTrue with no message reports "Assertion failed.".
        assertEquals("Assertion failed.", ((Exception) caught.get(0)).getMessage());
        assertSame(io, caught.get(1));
        assertSame(error, caught.get(2));
    }

    @Test
    public void unwrapsSaxChainsAndReportsThem() {
        IOException io = new IOException("inner");
        assertSame(io, Debug.unwrapException(new SAXException("outer", new SAXException(io))));
        SAXException alone = new SAXException("alone");
        // A SAXException with no cause unwraps to itself.
        assertSame(alone, Debug.unwrapException(alone));
        String nl = System.getProperty("line.separator");
        // The message of each layer is joined with the platform line separator, outermost first.
        assertEquals("outer" + nl + "mid" + nl + "inner", Debug.getErrorMessage(new SAXException("outer", new SAXException("mid", io))));
        // The stack trace is that of the unwrapped cause, not of the SAX wrapper.
        assertTrue(Debug.getStackTrace(new SAXException(io)).startsWith("java.io.IOException: inner"));
    }

    @Test
    public void tracesToStandardOutput() {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // System.out is swapped for a buffer and restored in finally, so a failing trace call
        // still leaves standard output in place for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            Debug.trace("hello");
            Debug.trace(new SAXException(new IOException("inner")));
            Debug.trace(new IOException("plain"));
        } finally {
            System.setOut(old);
        }
        String nl = System.getProperty("line.separator");
        // The three outputs are expected on consecutive lines, so tracing an exception prints one
        // line, the unwrapped cause's class and message, with no stack frames.
        assertTrue(out.toString().startsWith("hello" + nl + "java.io.IOException: inner" + nl + "java.io.IOException: plain"));
    }
}
