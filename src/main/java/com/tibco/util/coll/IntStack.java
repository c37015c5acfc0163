package com.tibco.util.coll;

/**
 * The <code>IntStack</code> class represents a stack (first-in, last-out) holding <code>int</code>s.
 */
public final class IntStack {
  private final IntList list;
  private int count = 0;

  /**
   * A Copy Constructor.
   * 
   * @param other the source stack to duplicate
   */
  public IntStack(final IntStack other) {
    list = new IntList(other.count);
    list.addAll(other.list);
    count = list.size();
  }

  /**
   * Creates an initially empty stack.
   */
  public IntStack() {
    list = new IntList();
  }

  /**
   * Creates an empty stack with the given initial capacity.
   * 
   * @param capacity the number of values for which to allocate space initially
   */
  public IntStack(int capacity) {
    list = new IntList(capacity);
  }

  /**
   * Resets the stack to the empty state.
   */
  public void clear() {
    list.clear();
    count = 0;
  }

  /**
   * Pushes a <code>int</code> on the top of this stack.
   * 
   * @param item The <code>int</code> to push.
   */
  public void push(int item) {
    list.add(item);
    ++count;
  }

  /**
   * Removes and returns the <code>int</code> at the top of this Stack.
   * 
   * @return the <code>int</code> at this Stack's top, removing it
   * @throws IndexOutOfBoundsException if the Stack is empty
   */
  public int pop() {
    if (count > 0)
      return list.removeIndex(--count);
    else
      throw new IndexOutOfBoundsException("It's empty");
  }

  public int peek() {
    return list.get(count - 1);
  }

  public boolean empty() {
    return count == 0;
  }

  /**
   * Sets the top value on the stack to the given value. Similar to calling my_stack.pop();
   * my_stack.push(new_value), but more efficient.
   * 
   * @param value the value to set on the top of the stack
   * @throws IndexOutOfBoundsException if the stack is empty
   */
  public void setTop(int value) {
    list.set(count - 1, value);
  }

  public int size() {
    return count;
  }

  /**
   * Returns a string representation of the stack, with the <code>int</code> on top last.
   * 
   * @return a string representation of this stack context.
   */
  public String toString() {
    return list.toString();
  }

}
