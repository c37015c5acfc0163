package com.tibco.util.coll;

import java.util.HashMap;

public class IndexedBigList extends BigList {

  private HashMap chunkByElement;

  /**
   * Creates a new list.
   */
  public IndexedBigList() {
    chunkByElement = new HashMap();
  }

  /**
   * Creates a new list with initial capacity to hold the given number of elements before a new
   * list chunk is created.
   * 
   * @param initialCapacity the number of elements the initial chunk can hold
   */
  public IndexedBigList(int initialCapacity) {
    super(initialCapacity);
    chunkByElement = new HashMap(initialCapacity);
  }

  /**
   * Creates a new list with the given initial capacity and capacity increment for all chunks.
   * 
   * @param initialCapacity the number of elements the initial chunk can hold
   * @param capacityInc the capacity increment for chunks
   */
  public IndexedBigList(int initialCapacity, int capacityInc) {
    super(initialCapacity, capacityInc);
    chunkByElement = new HashMap(initialCapacity);
  }

  public int indexOf(Object obj) {
    ListChunk chunk = (ListChunk) chunkByElement.get(obj);
    return chunk == null ? -1 : chunk.startListIndex + chunk.indexOf(obj);
  }

  public int lastIndexOf(Object obj) {
    return indexOf(obj);
  }

  /**
   * Looks the element up in the chunk map. This is O(1) with respect to the number of entries
   * in the list chunks.
   */
  public boolean contains(Object obj) {
    return chunkByElement.containsKey(obj);
  }

  protected void noteElementLocation(Object element, ListChunk chunk) {
    if (chunk == null)
      chunkByElement.remove(element);
    else
      chunkByElement.put(element, chunk);
  }
}
