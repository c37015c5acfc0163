/*
 * Tests for filtered iteration, in which FilteredIterator and FilteredEnumerator keep only
 * elements that an Evaluator accepts or that are instances of a given class, plus the nulls-first
 * ordering of NullComparator. The shared EVEN evaluator drives the predicate cases.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class FilteringTest {

    /**
     * Casts to Integer, so it only suits lists of Integers; 2 % 2 == 0 matches and 3 does not.
     */
    private static final Evaluator EVEN = new Evaluator() {
        public boolean isMatch(Object object) {
            return ((Integer) object).intValue() % 2 == 0;
        }
    };

    @Test
    public void filtersIteratorsAndEnumerations() {
        List numbers = new ArrayList(Arrays.asList(1, 2, 3, 4, 5, 6));
        // The filter is built straight from the List here, while the class-based case below passes
        // an Iterator, so both forms are exercised.
        assertEquals(Arrays.asList(2, 4, 6), Iterators.getList(new FilteredIterator(numbers, EVEN)));
        assertEquals(Arrays.asList(2, 4, 6), Collections.list(new FilteredEnumerator(Collections.enumeration(numbers), EVEN)));
        List mixed = Arrays.asList("a", 1, "b", 2.0);
        assertEquals(Arrays.asList("a", "b"), Iterators.getList(new FilteredIterator(mixed.iterator(), String.class)));
        // Number.class matches both the Integer 1 and the Double 2.0, so matching goes by
        // instanceof, not by exact class.
        assertEquals(Arrays.asList(1, 2.0), Collections.list(new FilteredEnumerator(Collections.enumeration(mixed), Number.class)));
        assertTrue(new ClassEvaluator(Number.class).isMatch(1));
        assertFalse(new ClassEvaluator(Number.class).isMatch("1"));
    }

    @Test
    public void lateEvaluatorsAndRemovalThroughTheFilter() {
        List numbers = new ArrayList(Arrays.asList(1, 2, 3, 4));
        // No evaluator is given at construction; it is supplied through setEval before any element
        // is fetched.
        FilteredIterator it = new FilteredIterator(numbers.iterator());
        it.setEval(EVEN);
        assertEquals(2, it.next());
        // remove deletes 2 from the underlying list, so the filter forwards remove to the wrapped
        // iterator.
        it.remove();
        assertEquals(Arrays.asList(1, 3, 4), numbers);
        assertEquals(4, it.next());
        assertFalse(it.hasNext());
        // Once exhausted, next returns null instead of throwing NoSuchElementException.
        assertNull(it.next());
        FilteredEnumerator en = new FilteredEnumerator(Collections.enumeration(numbers));
        en.setEval(EVEN);
        assertEquals(Arrays.asList(4), Collections.list(en));
    }

    @Test
    public void nullComparatorSortsNullsFirst() {
        List values = new ArrayList(Arrays.asList("b", null, "a", null));
        Collections.sort(values, NullComparator.INSTANCE);
        assertEquals(Arrays.asList(null, null, "a", "b"), values);
        try {
            // A non-null argument that is not Comparable must raise ClassCastException.
            NullComparator.INSTANCE.compare(new Object(), "a");
            fail();
        } catch (ClassCastException expected) {
        }
    }
}
