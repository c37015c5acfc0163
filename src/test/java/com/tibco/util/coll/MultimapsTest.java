/*
 * Tests for HashVector and ListHashMap, two multimaps that keep a Vector or List of values under
 * each key. They check adding, lookup by key, counts of keys and of all values, iteration over
 * every value, and removal that drops a key once its last value is gone.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

import org.junit.Test;

public class MultimapsTest {

    @Test
    public void hashVectorCollectsValuesPerKey() {
        HashVector map = new HashVector();
        map.put("k", "a");
        map.put("k", "b");
        map.put("j", "c");
        assertEquals(Arrays.asList("a", "b"), map.getVector("k"));
        // A missing key yields an empty Vector rather than null.
        assertTrue(map.getVector("none").isEmpty());
        assertEquals(2, map.vectorCount());
        assertEquals(3, map.subelementCount());
        assertEquals(new HashSet(Arrays.asList("a", "b", "c")), new HashSet(Collections.list(map.subelements())));
        // Removing the last value under "k" removes the key itself, and removing from an absent
        // key must not throw.
        map.removeElement("k", "a");
        map.removeElement("k", "b");
        assertFalse(map.containsKey("k"));
        map.removeElement("none", "x");
        Vector replacement = new Vector(Arrays.asList("x"));
        // Putting a Vector replaces the key's Vector with that same instance rather than adding it
        // as one element.
        map.put("j", replacement);
        assertSame(replacement, map.getVector("j"));
        // Only "j" remains after "k" was emptied, so one Vector is left.
        assertEquals(1, Collections.list(map.vectors()).size());
    }

    @Test
    public void listHashMapCollectsValuesPerKey() {
        ListHashMap map = new ListHashMap();
        // put returns null for a new key and returns the key's list once the key exists.
        assertNull(map.put("k", "a"));
        assertSame(map.getList("k"), map.put("k", "a"));
        // putUnique skips "a", which is already present, but adds "b", while the earlier put had
        // added a duplicate "a".
        map.putUnique("k", "a");
        map.putUnique("k", "b");
        map.put("j", "c");
        assertEquals(Arrays.asList("a", "a", "b"), map.getList("k"));
        assertEquals(2, map.listCount());
        // The total count of values is three under "k" plus one under "j".
        assertEquals(4, map.listElementCount());
        Set all = new HashSet();
        for (java.util.Iterator it = map.listElements(); it.hasNext();)
            all.add(it.next());
        assertEquals(new HashSet(Arrays.asList("a", "b", "c")), all);
        assertTrue(map.remove("j", "c"));
        assertFalse(map.containsKey("j"));
        assertFalse(map.remove("j", "c"));
        assertFalse(map.remove("k", "z"));
        try {
            // The list returned for an absent key rejects add, so it cannot be used to insert
            // values.
            map.getList("none").add("x");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }
}
