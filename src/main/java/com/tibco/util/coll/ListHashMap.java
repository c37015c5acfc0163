package com.tibco.util.coll;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A Map of Lists. It is a hash map, but instead of mapping a key to an Object, it maps a key to
 * List of Objects. Because the List's are allocated lazily, this structure is low-memory and can be
 * used to associate many values against a given key.
 */
public class ListHashMap extends HashMap {

  public ListHashMap() {
    super();
  }

  /**
   * Associates a given list member against the given key, optionally allowing duplicates.
   * @param key the list key
   * @param val the list element
   * @param allowDups controls whether duplicate values are allowed; if false and a value is already present for the
   *        given key, the new value will not be added to the list.
   * @return the old list membership
   */
  public Object put(Object key, Object val, boolean allowDups) {
    if (val instanceof List)
      return super.put(key, val);
    List prev = (List) get(key);
    List list = prev;
    if (list == null) {
      list = new ArrayList();
      super.put(key, list);
    }
    if (allowDups || list.indexOf(val) == -1)
      list.add(val);
    return prev;
  }
  
  /**
   * Associates a given list member against the given key.
   * @param key the list key
   * @param val the list element
   * @return the old list membership
   */
  public Object put(Object key, Object val) {
    return put(key, val, true);
  }

  /**
   * Associates a given list member against the given key if it is not already in the list.
   * @param key the list key
   * @param val the list element
   * @return the old list membership
   */
  public Object putUnique(Object key, Object val) {
    return put(key, val, false);
  }

  /**
   * Gets a list of values associated with a given key. The returned List should not be modified. If
   * the key maps to nothing, an immutable empty list is returned.
   * @param key the key for which to return the mapped list
   * @return the list of values mapped for the given key
   */
  public List getList(Object key) {
    List list = (List) get(key);
    return list != null ? list : Collections.EMPTY_LIST;
  }

  public boolean remove(Object key, Object val) {
    List list = (List) get(key);
    if (list != null) {
      boolean result = list.remove(val);
      if (list.isEmpty())
        remove(key);
      return result;
    }
    return false;
  }

  /**
   * @return an Iterator over all the mapped value lists
   */
  public Iterator lists() {
    return values().iterator();
  }

  public Iterator listElements() {
    return new BasicIterator() {
      Iterator iter = ListHashMap.this.values().iterator();
      List current = null;
      int index = 0;

      public Object getNext() {
        while (current == null  || index >= current.size()) {
          if (!iter.hasNext())
            return null;
          current = (List) iter.next();
          index = 0;
        }
        return current.get(index++);
      }
    };
  }

  /** @return the number of value lists being maintained by this map */
  public int listCount() {
    return size();
  }

  public int listElementCount() {
    int count = 0;
    Iterator enumer = lists();
    while (enumer.hasNext()) {
      count += ((List) enumer.next()).size();
    }
    return count;
  }

}
