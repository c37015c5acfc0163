package com.tibco.util.coll;

import java.util.ArrayList;

/**
 * This class represents a stack (first-in, last-out) with no synchronization.
 */
public final class StackLight {
  /**
   * Kept equal to items.size() - 1, so -1 means empty. After three pushes it is 2 and size() is 3.
   */
  private int topIndex = -1;
  private ArrayList items;

  /**
   * Creates an initially empty stack.
   */
  public StackLight() {
    items = new ArrayList();
  }

  /**
   * Creates an empty stack with the given initial capacity.
   * 
   * @param capacity pre-allocated capacity.
   */
  public StackLight(int capacity) {
    items = new ArrayList(capacity);
  }

  /**
   * Creates a new stack from an existing one.
   * 
   * @param source the source stack from which to create a new stack
   */
  public StackLight(StackLight source) {
    // The copy gets its own list, so pushes and pops do not affect source. The elements themselves
    // are shared.
    items = new ArrayList(source.items);
    topIndex = items.size() - 1;
  }

  /**
   * Pushes an <code>Object</code> on the top of this stack.
   */
  public void push(Object item) {
    items.add(item);
    topIndex++;
  }

  /**
   * Returns but doesn't remove, the Object at the top of this Stack
   * 
   * @return the Object at the top of this Stack
   * @exception IndexOutOfBoundsException if the Stack is empty.
   */
  public Object peek() {
    // On an empty stack this asks for index -1, which the list rejects with
    // IndexOutOfBoundsException.
    return items.get(topIndex);
  }

  /**
   * Removes and returns the Object at the top of this Stack
   * 
   * @return the Object at this Stack's top, removing it
   * @exception IndexOutOfBoundsException if the Stack is empty.
   */
  public Object pop() {
    // The top is the last list slot, so removing it shifts nothing.
    Object item = items.remove(topIndex);
    topIndex--;
    return item;
  }

  /**
   * Sets the top value on the stack to the given value.
   * 
   * @param value the value to set on the top of the stack
   * @return the previous value at the top of the stack
   * @throws IndexOutOfBoundsException if the stack is empty
   */
  public Object setTop(Object value) {
    return items.set(topIndex, value);
  }

  /**
   * Returns true if the Stack is empty
   */
  public boolean empty() {
    return topIndex < 0;
  }

  /**
   * Returns the size of the stack.
   * 
   * @return the size of the Stack.
   */
  public int size() {
    return topIndex + 1;
  }

  /**
   * Removes all elements from the Stack.
   */
  public void clear() {
    items.clear();
    // Reset together with the list to keep the size invariant.
    topIndex = -1;
  }
}
