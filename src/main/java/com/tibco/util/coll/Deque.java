package com.tibco.util.coll;

import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A non-synchronized double-ended
 * queue implemented as a ring buffer using an array directly.
 * <p>
 *
 * A Deque reallocates itself to fit when the initial size is exceeded.
 * <p>
 *
 * As it is not synchronized, this class is not thread safe unless used
 * under single-threaded conditions.  In a multithreaded context it should
 * be wrapped in some way of enforcing thread safety.
 * <p>
 *
 * In addition to implementing Collection it also allows adding and removing
 * at both the head and the tail.
 *
 */
public final class Deque extends AbstractCollection {

    private final static int DEFAULT_CAPACITY = 32;

    /**
     * Ring buffer: the count elements sit in slots head, head+1, ... tail, wrapping past the array
     * end to index 0. Slots outside that range are kept null.
     */
    private Object[] elements;

    private int head;

    /**
     * When empty, tail is the slot just before head, so the first add at either end fills one slot
     * that becomes both head and tail.
     */
    private int tail;

    private int count;

    // A count of how many times this collection's structure has been modified
    private transient int modCount = 0;

    /**
     * The default constructor.
     */
    public Deque() {
         this(DEFAULT_CAPACITY);
    }

    /**
     * The counstructor with a preset capacity.
     *
     * @param capacity
     *            The initial intended capacity.
     */
    public Deque(int capacity) {
        // A minimum of 2 lets grow enlarge the array: 2 * 3 / 2 = 3, whereas 1 * 3 / 2 = 1 would
        // never grow.
        if (capacity < 2) {
            capacity = 2;
        }
        elements = new Object[capacity];
        resetIndices(capacity);
    }

    private void resetIndices(int capacity)
    {
        // Start in the middle so both ends have room before wrapping. A capacity of 32 gives head
        // 16 and tail 15.
        head = capacity / 2;
        tail = head-1;
        count = 0;
    }

    /**
     * Get the current number of elements in the Deque.
     * This method does not affect the Deque.
     *
     * @return The number of elements in the Deque as an int.
     */
    public int size() {
        return count;
    }

    /**
     * Add an element to the head of the Deque.
     *
     * @param  element
     *            The element to be added to the head.
     */
    public void addHead(Object element)
    {
        // Grow before moving head. When full, the slot before head is the tail, and writing there
        // would overwrite it.
        modCount++;
        if (count == elements.length) {
            grow();
        }

        head = previousIndex(head);
        elements[head] = element;
        count++;
    }

    /**
     * Add an element to the tail of the Deque.
     *
     * @param  element
     *            The element to be added to the tail.
     */
    public void addTail(Object element) {
        modCount++;
        if (count == elements.length) {
            grow();
        }

        tail = nextIndex(tail);
        elements[tail] = element;
        count++;
    }

    /**
     * Remove the element from the head of the Deque.
     *
     * @return The element now removed.
     */
    public Object removeHead() throws NoSuchElementException {
        if (count == 0)
            throw new NoSuchElementException();

        // modCount changes only after the empty check, so a failed removal leaves open iterators
        // valid.
        modCount++;
        Object element = elements[head];
        // Null the slot so the deque keeps no reference to the removed element.
        elements[head] = null;
        head = nextIndex(head);
        count--;
        return element;
    }

    /**
     * Remove the element from the tail of the Deque.
     *
     * @return The element now removed.
     */
    public Object removeTail() throws NoSuchElementException {
        if (count == 0)
            throw new NoSuchElementException();

        modCount++;
        Object element = elements[tail];
        elements[tail] = null;
        tail = previousIndex(tail);
        count--;
        return element;
    }

    /**
     * Peek at the element at the head of the Deque.
     * This method does not affect the Deque.
     *
     * @return The element that is currently first in the Deque.
     */
    public Object peekHead() {
        if (count == 0)
            throw new NoSuchElementException();

        return elements[head];
    }

    /**
     * Peek at the element at the tail of the Deque.
     * This method does not affect the Deque.
     *
     * @return The element that is currently the last in the Deque.
     */
    public Object peekTail() {
        if (count == 0)
            throw new NoSuchElementException();
        return elements[tail];
    }

    private int nextIndex(int index)
    {
        return (index + 1) % elements.length;
    }

    private int previousIndex(int index)
    {
        // Adding the length first keeps the result non-negative, since Java's % keeps the sign of
        // the dividend. previousIndex(0) is length-1.
        return (index - 1 + elements.length) % elements.length;
    }

    /**
     * Grow the array.  As arrays are not dynamic by default, we need to grow
     * it ourselves so that an unbounded number of insertions can be performed.
     */
    private void grow()
    {
        // This is only called when full, so tail is the slot just before head. The array grows by
        // half, for example from 32 to 48.
        Object[] newElements = new Object[elements.length * 3 / 2];
        // Unwrap into the new array: head..end goes first, then 0..tail. With length 4, head 2 and
        // tail 1, slots 2,3 go to 0,1 and slots 0,1 go to 2,3; afterwards head is 0 and tail is 3.
        System.arraycopy(elements, head, newElements, 0, elements.length - head);
        if (tail < head)
            System.arraycopy(elements, 0, newElements, elements.length - head, tail + 1);
        head = 0;
        tail = count - 1;
        elements = newElements;
    }

    /**
     * Dereference all elements held by the collection and start again.
     */
    public void clear() {
        modCount++;
        resetIndices(elements.length);
        // Null every slot so former elements can be collected. The capacity is kept.
        for (int i = elements.length-1; i>= 0; i--) {
            elements[i] = null;
        }
    }

    /**
     * Check if there are no elements in this Deque.
     * @return true if there are no elements, false otherwise.
     */
    public boolean isEmpty() {
        if(count == 0)
            return true;
        return false;
    }

    /**
     * Create an array containing all of the elements in this collection.
     *
     * @return A new array with all the elements.
     */
    public Object[] toArray() {
        // The array has exactly count slots, so no null marker is written.
        return toArray(new Object[count]);
    }

    /**
     * Add a new element to this Deque.
     *
     * @param element
     *            The element to be added to this Deque.
     *
     * @return true, if the element was added successfully, false otherwise.
     */
    public boolean add(Object element) {
        addTail(element);
        return true;
    }

    /**
     *  Check if the collection contains a certain element.
     *
     *  @param element
     *           The element being searched for.
     *
     *  @return true if it exists, false otherwise.
     */
    public boolean contains(Object element) {
        // This check is needed because an empty deque can still have head at or below the array
        // end, and the null search below would then match an unused slot.
        if (count == 0)
            return false;

        if (element == null) {
            // The first loop runs from head to tail, or to the array end if the contents wrap. The
            // second loop covers 0..tail only in the wrapped case.
            for (int i = head, end = head <= tail ? tail : elements.length-1; i <= end; i++)
                if (elements[i] == null)
                    return true;

            if (head > tail) {
                for (int i=0, end=tail; i<=end; i++)
                    if (elements[i] == null)
                        return true;
            }

            return false;
        }

        for (int i = head, end = head <= tail ? tail : elements.length-1; i <= end; i++)
            if (element.equals(elements[i]))
                return true;

        if (head > tail) {
            for (int i=0, end=tail; i<=end; i++)
                if (element.equals(elements[i]))
                    return true;
        }

        return false;
    }

    /**
     * Get an iterator over the collection.
     *
     * @return An Iterator to loop over the elements in this collection.
     */
    public Iterator iterator() {
        return new Iterator() {

            private int cursor;
            private int lastReturned;
            private int expectedModCount;
            private boolean hasMore;

            {
                cursor = head;
                lastReturned = -1;
                expectedModCount = modCount;
                // Iteration ends after the slot at tail is returned. When full, the slot after
                // tail is head, so the cursor position alone cannot tell the start from the end.
                hasMore = count>0;
            }

            public void remove() {
                if (lastReturned < 0)
                    throw new IllegalStateException();

                checkForComodification();
                // Only the current first or last element can be removed. After removing the head
                // just returned, the cursor already points at the new head.
                if (lastReturned == head) {
                    removeHead();
                    // removeHead bumped modCount, so resync to keep this iterator usable.
                    expectedModCount = modCount;
                }
                else if (lastReturned == tail) {
                    removeTail();
                    expectedModCount = modCount;
                }
                else
                    // Currently can only remove from the ends of a Deque.
                    throw new UnsupportedOperationException();
            }

            public boolean hasNext() {
                return hasMore;
            }

            public Object next() {
                if (!hasMore)
                    throw new NoSuchElementException();

                checkForComodification();
                Object element = elements[cursor];
                if (cursor == tail)
                    hasMore = false;
                lastReturned = cursor;
                cursor = nextIndex(cursor);
                return element;
            }

            private void checkForComodification() {
                if (modCount != expectedModCount)
                    throw new ConcurrentModificationException();
            }
        };

    }

    /**
     * Create an array containing all of the elements in this collection.
     *
     * @return A new array with all the elements.
     */
    public Object[] toArray(Object[] array) {
        boolean containsNull = false;
        // If the array is too small, allocate a new one of the same component type sized exactly
        // to count.
        if (array.length < count)
            array = (Object[])Array.newInstance(array.getClass().getComponentType(), count);
        else if (array.length > count)
            containsNull = true;
        if (count > 0) {
            int firstPartLength;
            // Wrapped case: head..end is copied to the front and 0..tail after it. With length 8,
            // head 6 and tail 1, slots 6,7 land at 0,1 and slots 0,1 at 2,3.
            if (tail < head) {
                firstPartLength = elements.length - head;
                System.arraycopy(elements, 0, array, firstPartLength, tail + 1);
            }
            else
                firstPartLength = tail - head + 1;
            System.arraycopy(elements, head, array, 0, firstPartLength);
        }
        // When the given array is larger, the slot right after the last element is set to null.
        if (containsNull)
            array[count] = null;
        return array;
    }


}
