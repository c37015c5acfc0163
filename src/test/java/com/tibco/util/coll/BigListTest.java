/*
 * Checks BigList against ArrayList: indexed reads and writes, random inserts and removals, range
 * clears through subList, and list iterators that edit the list. Most tests pass a small second
 * constructor argument, the one named chunk in the random test. IndexedBigList is checked for
 * indexOf staying right after inserts, range clears, set and remove.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Random;

import org.junit.Test;

public class BigListTest {

    private static BigList filled(BigList list, int n) {
        for (int i = 0; i < n; i++)
            list.add("e" + i);
        return list;
    }

    @Test
    public void behavesAsAList() {
        BigList list = filled(new BigList(), 120);
        assertEquals(120, list.size());
        assertEquals("e75", list.get(75));
        list.add(50, "x");
        assertEquals("x", list.get(50));
        assertEquals("e50", list.get(51));
        assertEquals("e50", list.set(51, "y"));
        assertEquals("x", list.remove(50));
        assertTrue(list.remove("y"));
        assertFalse(list.remove("y"));
        // After x is inserted at 50 and e50 is replaced by y, removing x and then y leaves 119
        // elements, with e51 at index 50 and e50 gone.
        assertEquals(119, list.size());
        assertEquals(50, list.indexOf("e51"));
        assertTrue(list.contains("e119"));
        assertFalse(list.contains("e50"));
    }

    @Test
    public void matchesArrayListAcrossChunkSplitsAndRemovals() {
        // A fixed seed makes the random run repeatable.
        Random random = new Random(7);
        for (int chunk = 1; chunk <= 4; chunk++) {
            BigList big = new BigList(0, chunk);
            List expected = new ArrayList();
            for (int step = 0; step < 600; step++) {
                int op = random.nextInt(5);
                // Three of five ops insert, and an empty list always inserts since nothing can be
                // removed.
                if (op < 3 || expected.isEmpty()) {
                    int at = random.nextInt(expected.size() + 1);
                    big.add(at, step);
                    expected.add(at, step);
                } else if (op == 3) {
                    int at = random.nextInt(expected.size());
                    assertEquals(expected.remove(at), big.remove(at));
                } else {
                    int from = random.nextInt(expected.size());
                    // The cleared range holds up to 2 * chunk + 2 elements and never runs past the
                    // end.
                    int to = from + random.nextInt(Math.min(2 * chunk + 2, expected.size() - from) + 1);
                    big.subList(from, to).clear();
                    expected.subList(from, to).clear();
                }
                // List equality compares element by element, so BigList must match the ArrayList
                // after every step.
                assertEquals(expected, big);
            }
            // Clearing must leave the list usable for new adds.
            big.clear();
            assertEquals(0, big.size());
            big.add("again");
            assertEquals(Arrays.asList("again"), big);
        }
    }

    @Test
    public void iteratesBothWaysAndEditsThroughTheIterator() {
        BigList list = filled(new BigList(0, 3), 10);
        List backwards = new ArrayList();
        for (ListIterator it = list.listIterator(list.size()); it.hasPrevious();)
            backwards.add(it.previous());
        assertEquals("[e9, e8, e7, e6, e5, e4, e3, e2, e1, e0]", backwards.toString());

        ListIterator it = list.listIterator(3);
        assertEquals("e3", it.next());
        it.set("three");
        // add inserts after "three", so the cursor moves to 5, and the following previous calls
        // return "new" and then "three".
        it.add("new");
        assertEquals(5, it.nextIndex());
        assertEquals("new", it.previous());
        assertEquals("three", it.previous());
        // remove deletes the element last returned, here "three" from the previous call.
        it.remove();
        assertEquals("[e0, e1, e2, new, e4, e5, e6, e7, e8, e9]", list.toString());

        ListIterator split = filled(new BigList(0, 3), 6).listIterator();
        split.next();
        split.next();
        // After three next calls the cursor sits after e2, where the new element goes.
        split.next();
        split.add("mid");
        assertEquals("mid", split.previous());
        assertEquals("mid", split.next());
        assertEquals("e3", split.next());

        // Removing through the iterator must let the iteration go on to the end.
        for (Iterator i = list.iterator(); i.hasNext();)
            if (!"new".equals(i.next()))
                i.remove();
        assertEquals("[new]", list.toString());
    }

    @Test
    public void removingTheLastElementLeavesItsPredecessorReachable() {
        BigList list = filled(new BigList(0, 3), 4);
        ListIterator it = list.listIterator(list.size());
        assertEquals("e3", it.previous());
        // Removing the last element through the iterator must still leave e2 reachable behind the
        // cursor.
        it.remove();
        assertTrue(it.hasPrevious());
        assertEquals("e2", it.previous());
    }

    @Test
    public void rejectsBadIndicesAndStaleIterators() {
        BigList list = filled(new BigList(0, 3), 4);
        try {
            list.get(4);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            list.add(-1, "x");
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        try {
            // An index one past the size is rejected; the size itself is allowed for a list
            // iterator.
            list.listIterator(5);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        Iterator it = list.iterator();
        try {
            // remove before any next has nothing to remove.
            it.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        it.next();
        // Adding straight to the list makes the iterator stale.
        list.add("more");
        try {
            it.next();
            fail();
        } catch (ConcurrentModificationException expected) {
        }
        try {
            new BigList().iterator().next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void indexedListFindsElementsAfterChunksSplit() {
        IndexedBigList list = new IndexedBigList(0, 3);
        // Adding each at index 0 leaves x11 first and x0 last.
        for (int i = 0; i < 12; i++)
            list.add(0, "x" + i);
        for (int i = 0; i < list.size(); i++)
            assertEquals(i, list.indexOf(list.get(i)));
        // Clearing 2 to 6 removes x9 down to x6; set then replaces x11, and removing x0 leaves
        // seven elements.
        list.subList(2, 6).clear();
        list.set(0, "first");
        list.remove("x0");
        assertEquals("[first, x10, x5, x4, x3, x2, x1]", list.toString());
        for (int i = 0; i < list.size(); i++)
            assertEquals(i, list.indexOf(list.get(i)));
        // x11 was replaced and x7 was cleared, so neither is found.
        assertFalse(list.contains("x11"));
        assertFalse(list.contains("x7"));
        assertTrue(list.contains("x5"));
        assertEquals(-1, list.lastIndexOf("x0"));
    }
}
