/*
 * Checks that strip removes package and class qualifiers from names in a method signature, and
 * that getPackageName gives "" for a primitive type.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class StripQualifiersTest {

    @Test
    public void stripsPackagesFromASignature() {
        assertEquals("public static void baz(String,int) throws IOException",
                     StripQualifiers.strip("public static void com.foo.Bar.baz(java.lang.String,int) throws java.io.IOException"));
        assertEquals("java.lang", StripQualifiers.getPackageName(String.class));
        assertEquals("", StripQualifiers.getPackageName(int.class));
    }
}
