/*
 * Tests for the Iterators utility and the iterator base classes: conversion between Enumeration
 * and Iterator, collecting into lists and sets, concatenating iterators, collections and map
 * views, sorting, single-element and read-only wrappers, and the shared EMPTY iterator. The last
 * test subclasses BasicIterator and BasicEnumerator, which fetch elements through the subclass's
 * getNext and treat a null result as the end. It also uses ProxyIterator, whose target can be
 * swapped mid-iteration.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IteratorsTest {

    /**
     * Builds a fresh iterator over the given items; with no arguments it is already exhausted.
     */
    private static Iterator it(Object... items) {
        return Arrays.asList(items).iterator();
    }

    @Test
    public void convertsAndCombines() {
        assertEquals(Arrays.asList("a", "b"), Iterators.getList(Iterators.iterator(Collections.enumeration(Arrays.asList("a", "b")))));
        assertEquals(Arrays.asList("a"), Collections.list(Iterators.enumeration(it("a"))));
        assertEquals(new HashSet(Arrays.asList("a", "b")), Iterators.getSet(it("a", "b", "a")));
        // A null List yields the shared EMPTY iterator instead of throwing.
        assertSame(Iterators.EMPTY, Iterators.iterator((List) null));
        assertEquals(Arrays.asList("a", "b", "c"),
                     Iterators.getList(Iterators.combine(new Iterator[] {it(), it("a"), it(), it("b", "c"), it()})));
        Iterator only = it("a");
        // When the second iterator is empty, combine returns the first iterator itself rather than
        // a wrapper.
        assertSame(only, Iterators.combine(only, it()));
        assertEquals(Arrays.asList("a", "b"), Iterators.getList(Iterators.combine(Arrays.asList("a"), Arrays.asList("b"))));
        // A null entry in the collection array is skipped.
        assertEquals(Arrays.asList("a"), Iterators.getList(Iterators.combine(new java.util.Collection[] {null, Arrays.asList("a")})));
        Map m1 = new HashMap();
        m1.put("k1", "v1");
        Map m2 = new HashMap();
        m2.put("k2", "v2");
        // Null and empty maps in the array are skipped, and the values are compared as a set
        // because HashMap order is not fixed.
        assertEquals(new HashSet(Arrays.asList("v1", "v2")), Iterators.getSet(Iterators.combineMapValues(new Map[] {m1, null, new HashMap(), m2})));
        assertEquals(Arrays.asList("k1"), Iterators.getList(Iterators.combineMapKeys(new Map[] {m1})));
        // An empty array of maps gives EMPTY.
        assertSame(Iterators.EMPTY, Iterators.combineMapKeys(new Map[0]));
    }

    @Test
    public void sortsAndWrapsSingleAndReadOnlyIterators() {
        // A null comparator sorts by natural order.
        assertEquals(Arrays.asList("a", "b", "c"), Iterators.getList(Iterators.sortedIterator(it("c", "a", "b"), null)));
        assertEquals(Arrays.asList("c", "b", "a"), Iterators.getList(Iterators.sortedIterator(it("c", "a", "b"), Collections.reverseOrder())));
        assertSame(Iterators.EMPTY, Iterators.sortedIterator(it(), null));
        Iterator one = Iterators.oneIterator("x");
        // Calling remove before next throws IllegalStateException, as the Iterator contract
        // requires.
        try {
            one.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        assertEquals("x", one.next());
        assertFalse(one.hasNext());
        try {
            one.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
        Iterator ro = Iterators.roIterator(new ArrayList(Arrays.asList("a")).iterator());
        assertEquals("a", ro.next());
        try {
            ro.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // For a source with no elements, roIterator returns EMPTY itself.
        assertSame(Iterators.EMPTY, Iterators.roIterator(it()));
        try {
            Iterators.EMPTY.next();
            fail();
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void baseClassesPrimeFromGetNext() {
        final List source = new ArrayList(Arrays.asList("a", "b"));
        Iterator basic = new BasicIterator() {
            int index = 0;

            protected Object getNext() {
                // Returns null past the end, which tells BasicIterator there are no more elements.
                return index < source.size() ? source.get(index++) : null;
            }

            protected void removeItem(Object item) {
                source.remove(item);
            }
        };
        // remove before any next must throw IllegalStateException.
        try {
            basic.remove();
            fail();
        } catch (IllegalStateException expected) {
        }
        // hasNext primes the next element through getNext, and the following next returns it.
        assertTrue(basic.hasNext());
        assertEquals("a", basic.next());
        // remove hands the last returned item, "a", to removeItem, which deletes it from source.
        basic.remove();
        assertEquals(Arrays.asList("b"), source);
        Iterator plain = new BasicIterator() {
            protected Object getNext() {
                return "p";
            }
        };
        plain.next();
        try {
            // Without a removeItem override, remove throws UnsupportedOperationException.
            plain.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        final Iterator letters = it("x", "y");
        BasicEnumerator enumerator = new BasicEnumerator() {
            protected Object getNext() {
                return letters.hasNext() ? letters.next() : null;
            }
        };
        assertEquals(Arrays.asList("x", "y"), Collections.list(enumerator));
        // A BasicEnumerator without a getNext override has no elements.
        assertFalse(new BasicEnumerator().hasMoreElements());
        List target = new ArrayList(Arrays.asList("q", "r"));
        ProxyIterator proxy = new ProxyIterator(it("p"));
        assertEquals("p", proxy.next());
        // After the target is swapped, later next and remove calls go to the new iterator, so
        // remove deletes "q" from target.
        proxy.setTargetIterator(target.iterator());
        assertEquals("q", proxy.next());
        proxy.remove();
        assertEquals(Arrays.asList("r"), target);
    }
}
