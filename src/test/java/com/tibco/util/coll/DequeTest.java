/*
 * Unit tests that pin down how Deque behaves: adding and removing at both ends, growth from a
 * small initial capacity, array copies, null elements, and an iterator that may remove only the
 * first or last element and fails fast after outside changes. Each test builds its own Deque, so
 * the tests share no state.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class DequeTest {

    @Test
    public void addsAndRemovesAtBothEnds() {
        Deque d = new Deque();
        d.addTail("b");
        d.addHead("a");
        // add is expected to append at the tail, so the order becomes a, b, c.
        d.add("c");
        assertEquals(3, d.size());
        assertEquals("a", d.peekHead());
        assertEquals("c", d.peekTail());
        assertEquals("a", d.removeHead());
        assertEquals("c", d.removeTail());
        assertEquals("b", d.removeHead());
        assertTrue(d.isEmpty());
        // Removing from or peeking at an empty deque must throw NoSuchElementException rather than
        // return null.
        try {
            d.removeTail();
            fail();
        } catch (NoSuchElementException expected) {
        }
        try {
            d.peekHead();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void growsWhileWrappedAndKeepsOrder() {
        // With capacity 2, repeated addHead calls force growth, and the expected order -1, 0, 1,
        // 2, 3, null shows that growth keeps head-to-tail order.
        Deque d = new Deque(2);
        d.addHead(2);
        d.addHead(1);
        d.addHead(0);
        d.addTail(3);
        d.addHead(-1);
        d.addTail(null);
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3, null), Arrays.asList(d.toArray()));
        assertEquals(Arrays.asList(-1, 0, 1, 2, 3, null), Arrays.asList(d.toArray(new Integer[0])));
        // The array holds 8 slots for 6 elements, and big[6], the slot just past the last element,
        // must be null as in the Collection.toArray contract.
        Object[] big = d.toArray(new Object[8]);
        assertNull(big[6]);
        assertTrue(d.contains(null));
        assertTrue(d.contains(3));
        assertFalse(d.contains(7));
        d.clear();
        assertFalse(d.contains(3));
        assertFalse(d.iterator().hasNext());
    }

    @Test
    public void iteratorRemovesOnlyAtTheEnds() {
        Deque d = new Deque(4);
        for (int i = 0; i < 4; i++)
            d.add(i);
        Iterator it = d.iterator();
        assertEquals(0, it.next());
        it.remove();
        assertEquals(1, it.next());
        // next succeeds and returns 2, the middle element, so the remove that follows must throw
        // UnsupportedOperationException.
        try {
            it.next();
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        assertEquals(3, it.next());
        it.remove();
        assertFalse(it.hasNext());
        assertEquals(Arrays.asList(1, 2), Arrays.asList(d.toArray()));
        it = d.iterator();
        // Adding after the iterator is created makes its next call throw
        // ConcurrentModificationException.
        d.add(9);
        try {
            it.next();
            fail();
        } catch (ConcurrentModificationException expected) {
        }
    }
}
