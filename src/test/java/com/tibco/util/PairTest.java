/*
 * Checks that Pair sorts by its first member, then its second, with null before any value, and
 * that equals and hashCode use both members in order.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PairTest {

    @Test
    public void ordersByFirstThenSecondWithNullsFirst() {
        // Sorting these four gives the null first member first, then "a" with null before "a" with
        // "z", then "b".
        List pairs = new ArrayList(Arrays.asList(new Pair("b", "a"), new Pair("a", "z"), new Pair("a", null), new Pair(null, "x")));
        Collections.sort(pairs);
        assertEquals(Arrays.asList(new Pair(null, "x"), new Pair("a", null), new Pair("a", "z"), new Pair("b", "a")), pairs);
    }

    @Test
    public void equalsAndHashesByBothMembers() {
        assertEquals(new Pair("a", "b"), new Pair("a", "b"));
        assertEquals(new Pair("a", "b").hashCode(), new Pair("a", "b").hashCode());
        // Swapping the members changes the hash for this pair.
        assertNotEquals(new Pair("a", "b").hashCode(), new Pair("b", "a").hashCode());
        assertNotEquals(new Pair("a", "b"), new Pair("a", null));
        assertNotEquals(new Pair("a", "b"), "a");
        assertEquals(new Pair(null, null), new Pair(null, null));
    }

    @Test(expected = ClassCastException.class)
    public void membersMustBeComparable() {
        // Members that are not Comparable make compareTo throw ClassCastException.
        new Pair(new Object(), "a").compareTo(new Pair(new Object(), "a"));
    }
}
