/*
 * Stores primitive ints in a growable array, with m_count marking how many leading slots are live;
 * slots past m_count are stale and ignored by every read. Appends and inserts first call
 * ensureCapacity, which grows the backing array to half again the needed size when it is too
 * small. Removals shift later elements left, and the bulk methods simply loop over the
 * single-element ones.
 */
package com.tibco.util.coll;

/**
 * A list of <tt>int</tt> values.
 */
public class IntList {
  protected int[] m_data;
  /**
   * Number of live elements; m_data[0..m_count) holds them in insertion order.
   */
  protected int m_count = 0;

  public IntList() {
    this(11);
  }

  public IntList(int initialCapacity) {
    m_data = new int[initialCapacity];
  }

  public int size() {
    return m_count;
  }

  public boolean isEmpty() {
    return (m_count == 0);
  }

  public boolean contains(int needle) {
    for (int i = 0; i < m_count; ++i) {
      if (needle == m_data[i])
        return true;
    }
    return false;
  }

  public int[] toArray() {
    int[] array = new int[m_count];
    System.arraycopy(m_data, 0, array, 0, m_count);
    return array;
  }

  /**
   * The given array must hold at least size() elements; it is filled in place and returned, not
   * replaced.
   */
  public int[] toArray(int[] array) {
    System.arraycopy(m_data, 0, array, 0, m_count);
    return array;
  }

  public boolean add(int value) {
    ensureCapacity(1);
    m_data[m_count] = value;
    ++m_count;
    return true;
  }

  private void ensureCapacity(int additional) {
    int extraSpace = m_data.length - m_count;
    if (extraSpace < additional) {
      // Grows to 1.5 times the needed size, e.g. a full array of 11 with one more value gives (11
      // + 1) * 3 / 2 = 18 slots.
      int[] tmp = new int[(m_count + additional) * 3 / 2];
      System.arraycopy(m_data, 0, tmp, 0, m_count);
      m_data = tmp;
    }
  }

  /**
   * Only the first occurrence is removed, as located by indexOf.
   */
  public boolean removeInt(int value) {
    int index = indexOf(value);
    if (index >= 0) {
      removeIndex(index);
      return true;
    } else {
      return false;
    }
  }

  public boolean containsAll(IntList list) {
    for (int i = 0; i < list.size(); ++i) {
      if (!contains(list.get(i)))
        return false;
    }
    return true;
  }

  public boolean addAll(IntList list) {
    int startSize = size();
    for (int i = 0; i < list.size(); ++i) {
      add(list.get(i));
    }
    return size() != startSize;
  }

  public boolean addAll(int index, IntList list) {
    int startSize = size();
    for (int i = 0; i < list.size(); ++i) {
      // index is bumped after each insert so the added values keep their order from list.
      add(index++, list.get(i));
    }
    return size() != startSize;
  }

  public boolean removeAll(IntList list) {
    int startSize = size();
    for (int i = 0; i < list.size(); ++i) {
      // Each value in list removes at most one match, so removing repeated copies needs repeated
      // values in list.
      removeInt(list.get(i));
    }
    return size() != startSize;
  }

  public void clear() {
    // Old values stay in m_data but cannot be read, since every read is bounded by m_count.
    m_count = 0;
  }

  public int get(int index) {
    // Slots between m_count and the array length hold stale data, so they are rejected here.
    if (index >= m_count)
      throw new IndexOutOfBoundsException();
    return m_data[index];
  }

  public int set(int index, int value) {
    int old = get(index);
    m_data[index] = value;
    return old;
  }

  public void add(int index, int value) {
    ensureCapacity(1);
    // index = 3, count = 5, end = 4, [3]->[4], [4]->[5]. 2 times
    System.arraycopy(m_data, index, m_data, index + 1, m_count - index);
    m_count++;
    m_data[index] = value;
  }

  public int removeIndex(int index) {
    int value = get(index);
    // When the last element is removed nothing needs shifting; decrementing the count alone
    // discards it.
    if (index + 1 < m_count) {
      System.arraycopy(m_data, index + 1, m_data, index, m_count - index - 1);
    }
    m_count--;
    return value;
  }

  public int indexOf(int needle) {
    for (int i = 0; i < m_count; ++i) {
      if (needle == m_data[i])
        return i;
    }
    return -1;
  }

  public int lastIndexOf(int needle) {
    // Scanning backwards makes the first match the highest matching index.
    for (int i = m_count - 1; i >= 0; --i) {
      if (needle == m_data[i])
        return i;
    }
    return -1;
  }

  public String toString() {
    if (m_count == 0)
      return "[]";
    StringBuffer buf = new StringBuffer();
    buf.append('[');
    buf.append(m_data[0]);
    for (int i = 1, n = m_count; i < n; ++i) {
      buf.append(", ");
      buf.append(m_data[i]);
    }
    buf.append(']');
    return buf.toString();
  }

}
