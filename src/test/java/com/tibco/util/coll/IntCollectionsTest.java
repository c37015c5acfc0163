/*
 * Tests for the primitive int containers IntList and IntStack and the object stack StackLight.
 * They cover insertion, lookup, bulk operations, copying, and the IndexOutOfBoundsException thrown
 * when reading from an empty container.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import org.junit.Test;

public class IntCollectionsTest {

    @Test
    public void intListAddsInsertsAndRemoves() {
        // Initial capacity 0, so the five adds must grow the backing storage.
        IntList list = new IntList(0);
        for (int i = 0; i < 5; i++)
            list.add(i * 10);
        // Inserting at index size() appends: [0, 10, 20, 30, 40] becomes [0, 5, 10, 20, 30, 40]
        // and then [0, 5, 10, 20, 30, 40, 5].
        list.add(1, 5);
        list.add(list.size(), 5);
        assertEquals("[0, 5, 10, 20, 30, 40, 5]", list.toString());
        assertEquals(1, list.indexOf(5));
        assertEquals(6, list.lastIndexOf(5));
        // set returns the old value, 20, at index 3.
        assertEquals(20, list.set(3, 25));
        // removeIndex takes a position and returns the removed value, while removeInt takes a
        // value and returns whether it was found.
        assertEquals(5, list.removeIndex(6));
        // Only one 5 is left, at index 1, so the first removeInt returns true and the second finds
        // none and returns false.
        assertTrue(list.removeInt(5));
        assertFalse(list.removeInt(5));
        assertArrayEquals(new int[] {0, 10, 25, 30, 40}, list.toArray());
        IntList other = new IntList();
        other.add(10);
        other.add(40);
        assertTrue(list.containsAll(other));
        // Both 10 and 40 are removed, leaving [0, 25, 30], and addAll(1, other) then inserts them
        // back at index 1.
        assertTrue(list.removeAll(other));
        assertFalse(list.containsAll(other));
        assertTrue(list.addAll(1, other));
        assertEquals("[0, 10, 40, 25, 30]", list.toString());
        // other still holds 10 and 40, so appending allows duplicates and the size goes from 5 to
        // 7.
        assertTrue(list.addAll(other));
        assertEquals(7, list.size());
        list.clear();
        assertEquals("[]", list.toString());
        try {
            list.get(0);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void intStackPushesAndPops() {
        // Capacity 1 forces growth on the second push.
        IntStack stack = new IntStack(1);
        stack.push(1);
        stack.push(2);
        stack.push(3);
        // setTop replaces 3 with 4 without changing the size, and the copy made next must stay
        // independent, as the later pops on each stack show.
        stack.setTop(4);
        IntStack copy = new IntStack(stack);
        assertEquals(4, stack.pop());
        assertEquals(2, stack.peek());
        assertEquals(2, stack.size());
        assertEquals("[1, 2, 4]", copy.toString());
        assertEquals(4, copy.pop());
        stack.clear();
        assertTrue(stack.empty());
        try {
            stack.pop();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void stackLightPushesAndPops() {
        StackLight stack = new StackLight();
        stack.push("a");
        stack.push("b");
        // setTop returns the element it replaced, "b".
        assertEquals("b", stack.setTop("c"));
        // After the original pops "c", the copy still has size 2 with "c" on top, so it does not
        // share the original's storage.
        StackLight copy = new StackLight(stack);
        assertEquals("c", stack.pop());
        assertEquals("a", stack.peek());
        assertEquals(1, stack.size());
        assertEquals(2, copy.size());
        assertEquals("c", copy.peek());
        stack.clear();
        assertTrue(stack.empty());
        try {
            stack.pop();
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }
}
