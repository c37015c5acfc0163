/*
 * Tests for exceptions whose message is built from a pattern key and arguments looked up in a
 * resource bundle: the built-in LIIllegalArgumentException and LIRuntimeException, and the
 * caller-defined Checked subclass of LocaleIndependentException. They check that each declared key
 * resolves and that a missing key or bundle gives a message starting with "##MISSING". They also
 * check that a key starting with "##" is used as the pattern itself, that formats from getFormat
 * apply, and that MessageLocalizer produces the same text as the exception.
 */
package com.tibco.util.exceptions;

import static org.junit.Assert.*;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

import com.tibco.util.localization.MessageLocalizer;

public class LocalizedExceptionsTest {

    /**
     * Base name of the bundle that holds the library's patterns; Checked reuses it.
     */
    private static final String BUNDLE = "com.tibco.util.exceptions.exceptions";

    /** A caller's own checked exception, using the library's bundle. */
    static class Checked extends LocaleIndependentException {
        /**
         * Pattern key handed out through getPatternKey, which the base class resolves in BUNDLE,
         * as the matching messages in the last test show.
         */
        private final String key;
        private final Object[] args;

        Checked(String key, Object[] args, Throwable cause) {
            // Only the cause goes to the superclass, and the key and arguments are supplied
            // through the overridden getters.
            super(cause);
            this.key = key;
            this.args = args;
        }

        public String getPatternKey() {
            return key;
        }

        public Object[] getArguments() {
            return args;
        }

        public String getResourceBundleBaseName() {
            return BUNDLE;
        }
    }

    @Test
    public void messagesComeFromTheBundle() {
        String message = new LIIllegalArgumentException("foo").getMessage();
        assertTrue(message, message.contains("foo"));
        // A message containing "##MISSING" would mean the key or the bundle was not found.
        assertFalse(message, message.contains("##MISSING"));
        LIRuntimeException e = new LIRuntimeException(LIRuntimeException.invalidChar, "q");
        assertTrue(e.getMessage(), e.getMessage().contains("q"));
        assertFalse(e.getMessage(), e.getMessage().contains("##MISSING"));
        // Given the same locale and bundle, MessageLocalizer must produce exactly the exception's
        // own message.
        assertEquals(e.getMessage(), MessageLocalizer.getLocalizedMessage(e, Locale.ENGLISH, BUNDLE));
        assertEquals(e.getMessage(), e.getLocalizedMessage(Locale.ENGLISH));
    }

    @Test
    public void everyDeclaredKeyHasAPattern() {
        String[] keys = {LIRuntimeException.invalidEmptyAtom, LIRuntimeException.invalidAtomNoClosure,
            LIRuntimeException.invalidQualifierNoClosure, LIRuntimeException.invalidRangeQualifier,
            LIRuntimeException.invalidCommaQuantifier, LIRuntimeException.invalidPatternEmptyAtom,
            LIRuntimeException.invalidPatternEmptyBranch, LIRuntimeException.invalidExprMissing,
            LIRuntimeException.invalidCharRange, LIRuntimeException.invalidCharRangeEx,
            LIRuntimeException.invalidChar, LIRuntimeException.unrecognizedEscapeChar,
            LIRuntimeException.expectedBraceAfter, LIRuntimeException.blockBeginWIs};
        for (int i = 0; i < keys.length; i++) {
            // Each pattern must embed its first argument and contain no "##" marker.
            String message = new LIRuntimeException(keys[i], "arg").getMessage();
            assertTrue(message, message.contains("arg") && !message.contains("##"));
        }
    }

    @Test
    public void missingKeysAndLiteralPatterns() {
        LIRuntimeException missing = new LIRuntimeException("noSuchKey", "x");
        // An unknown key is reported in the message, with the key and bundle name, rather than
        // thrown as an error.
        assertTrue(missing.getMessage(), missing.getMessage().startsWith("##MISSING key noSuchKey in bundle " + BUNDLE));
        assertTrue(MessageLocalizer.getLocalizedMessage(missing, Locale.ENGLISH, BUNDLE).startsWith("##MISSING key noSuchKey"));
        // A key starting with "##" is used as the pattern itself, so {0} and {1} become a and b
        // and the prefix is kept.
        LIRuntimeException literal = new LIRuntimeException("##{0} and {1}", new Object[] {"a", "b"});
        assertEquals("##a and b", literal.getMessage());
        assertEquals("##a and b", MessageLocalizer.getLocalizedMessage(literal, Locale.ENGLISH, BUNDLE));
        // Overriding the bundle name with one that cannot be loaded yields a "##MISSING bundle"
        // message.
        Checked noBundle = new Checked("k", new Object[0], null) {
            public String getResourceBundleBaseName() {
                return "no.such.bundle";
            }
        };
        assertTrue(noBundle.getMessage().startsWith("##MISSING bundle no.such.bundle"));
    }

    @Test
    public void formatsOfTheMessageApply() {
        LIRuntimeException percent = new LIRuntimeException("##{0}", new Object[] {0.5}) {
            // Supplies a percent format for argument 0, so 0.5 renders as 50%.
            public Format[] getFormat(ResourceBundle bundle) {
                return new Format[] {NumberFormat.getPercentInstance(Locale.ENGLISH)};
            }
        };
        assertEquals("##50%", percent.getLocalizedMessage(Locale.ENGLISH));
        assertEquals("##50%", MessageLocalizer.getLocalizedMessage(percent, Locale.ENGLISH, BUNDLE));
    }

    @Test
    public void checkedExceptionPrintsItsMessageThenItsCause() {
        Checked checked = new Checked(LIRuntimeException.invalidChar, new Object[] {"q"}, new IOException("cause"));
        assertEquals(new LIRuntimeException(LIRuntimeException.invalidChar, "q").getMessage(), checked.getMessage());
        StringWriter sw = new StringWriter();
        checked.printStackTrace(new PrintWriter(sw));
        // printStackTrace writes the message on the first line and the cause's toString on the
        // next.
        assertTrue(sw.toString().startsWith(checked.getMessage() + System.lineSeparator() + "java.io.IOException: cause"));
    }
}
