package com.tibco.util.coll;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeSet;

/**
 * Collection utilities relating to iterators.
 */
public class Iterators {

  /** A simple iterator which is always exhausted. */
  public static final Iterator EMPTY = new Iterator() {
    // Shared instance; combineIterators and sortedIterator return it for empty input.
    public boolean hasNext() {
      return false;
    }

    public Object next() {
      throw new NoSuchElementException();
    }

    public void remove() {
      throw new IllegalStateException();
    }
  };

  /**
   * Returns an iterator over <tt>coll</tt>, if it isn't <tt>null</tt>.
   */
  public static Iterator iterator(Collection coll) {
    // A null collection is treated as empty.
    return coll == null ? EMPTY : coll.iterator();
  }

  /**
   * Fills <tt>sink</tt> with all elements from the iterator <tt>iter</tt>.
   */
  public static void fillCollection(Collection sink, Iterator iter) {
    // Consumes iter completely; it is exhausted afterwards.
    while (iter.hasNext()) {
      sink.add(iter.next());
    }
  }

  /**
   * Creates a list from an iterator.
   * 
   * @param iter the source iterator
   * @return a List containing all elements from the source iterator
   */
  public static List getList(Iterator iter) {
    List list = new ArrayList();
    fillCollection(list, iter);
    return list;
  }

  /**
   * Creates a set from an iterator.
   * 
   * @param iter the source iterator
   * @return a Set containing all elements from the source iterator
   */
  public static Set getSet(Iterator iter) {
    // Elements equal by equals() collapse into one entry.
    Set set = new HashSet();
    fillCollection(set, iter);
    return set;
  }

  /**
   * Returns an Enumeration based on an Iterator.
   */
  public static Enumeration enumeration(final Iterator iter) {
    return new Enumeration() {
      public boolean hasMoreElements() {
        return iter.hasNext();
      }

      public Object nextElement() {
        return iter.next();
      }
    };
  }

  /**
   * Returns an Iterator based on an Enumeration.
   */
  public static Iterator iterator(final Enumeration enumer) {
    // Enumerations cannot delete, so remove() is never supported.
    return new Iterator() {
      public boolean hasNext() {
        return enumer.hasMoreElements();
      }

      public Object next() {
        return enumer.nextElement();
      }

      public void remove() {
        throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Returns a combined view of a set of iterators. Each iterator is consumed in order.
   * 
   * @param iterators a set of iterators
   * @return a combined view over the iterator contents
   */
  public static Iterator combine(final Iterator[] iterators) {
    return new Iterator() {
      int index = 0;
      // Records which source gave the last element. hasNext() may move index past it, but remove()
      // must still go to that source.
      int lastIndex = 0;

      public boolean hasNext() {
        // Skips exhausted sources so index rests on one with elements. An empty array always
        // reports false.
        while (index < iterators.length) {
          if (iterators[index].hasNext()) {
            return true;
          }
          ++index;
        }
        return false;
      }

      public Object next() {
        if (!hasNext())
          throw new NoSuchElementException();
        lastIndex = index;
        return iterators[index].next();
      }

      public void remove() {
        iterators[lastIndex].remove();
      }
    };
  }

  /**
   * Returns a combined view of a set of iterators. Each iterator is consumed in order.
   * 
   * @param iter1 iterator to first consume
   * @param iter2 iterator to consume after the first is exhausted
   * @return a combined view over the iterator contents
   */
  public static Iterator combine(Iterator iter1, Iterator iter2) {
    // Both sources are queried up front. When one is empty, the other is returned unwrapped
    // instead of a combined view.
    if (iter1.hasNext()) {
      if (iter2.hasNext())
        return combine(new Iterator[] { iter1, iter2 });
      else
        return iter1;
    } else {
      return iter2;
    }
  }

  /**
   * Returns a combined view of a set of Collections. Each collection is consumed in order.
   * 
   * @param iterables a set of iterables
   * @return a combined view over the iterator contents
   */
  public static Iterator combine(final Collection[] iterables) {
    final Iterator[] iterators = new Iterator[iterables.length];
    for (int i = 0; i < iterables.length; ++i) {
      iterators[i] = iterator(iterables[i]);
    }
    return combine(iterators);
  }

  /**
   * Returns a combined iterator over the set of Map[] values.
   * 
   * @param maps array of 0 or more Map objects
   * @return an iterator over some or all of the values from the maps; if and only if all maps are empty or the input
   *         array is empty, the result will be EMPTY.
   */
  public static Iterator combineMapValues(Map[] maps) {
    List iterators = new ArrayList();
    for (int i = 0; i < maps.length; ++i) {
      Map map = maps[i];
      // Null and empty maps are dropped, so an array of only such maps yields EMPTY.
      if (map != null && map.size() > 0)
        iterators.add(map.values().iterator());
    }
    return combineIterators(iterators);
  }

  /**
   * Returns a combined iterator over the set of Map[] key sets.
   * 
   * @param maps array of 0 or more Map objects
   * @return an iterator over some or all of the keys from the maps; if and only if all maps are empty or the input
   *         array is empty, the result will be EMPTY.
   */
  public static Iterator combineMapKeys(Map[] maps) {
    List iterators = new ArrayList();
    for (int i = 0; i < maps.length; ++i) {
      Map map = maps[i];
      if (map != null && map.size() > 0)
        iterators.add(map.keySet().iterator());
    }
    return combineIterators(iterators);
  }

  public static Iterator combineIterators(List iterators) {
    int size = iterators.size();
    // No sources gives EMPTY, and a single source is returned unwrapped.
    if (size == 0)
      return EMPTY;
    if (size == 1)
      return (Iterator) iterators.get(0);
    Iterator[] iteratorA = new Iterator[size];
    for (int i = 0; i < size; ++i)
      iteratorA[i] = (Iterator) iterators.get(i);
    return combine(iteratorA);
  }

  /**
   * Returns a view over two collections.
   * 
   * @param collection1 the first collection
   * @param collection2 the second collection to consume after the first is consumed
   * @return a combined view over the collections, which may contain duplicate objects
   */
  public static Iterator combine(Collection collection1, Collection collection2) {
    return combine(new Iterator[] { iterator(collection1), iterator(collection2) });
  }

  /**
   * Sorts a set of elements returned by another iterator, then returns an Iterator over the sorted elements.
   * 
   * @param iterator an arbitrary source iterator
   * @param comparator a custom comparator, or null to use natural ordering
   * @return an iterator over the given iterator's elements, sorted; may return an empty or "EMPTY" iterator instance.
   */
  public static Iterator sortedIterator(Iterator iterator, Comparator comparator) {
    // EMPTY is matched by identity so it comes back unchanged.
    if (EMPTY == iterator || !iterator.hasNext())
      return EMPTY;
    // A TreeSet drops elements that compare equal, so input 3, 1, 3 yields 1, 3. With a null
    // comparator the elements must be mutually Comparable.
    Set sortedSet = (comparator == null) ? new TreeSet() : new TreeSet(comparator);
    // The earlier hasNext() check guarantees at least one element, so do-while is safe.
    do {
      sortedSet.add(iterator.next());
    } while (iterator.hasNext());
    return sortedSet.iterator();
  }

  /**
   * Returns an Iterator which only returns one object.
   * 
   * @param obj the object to return from the iterator
   * @return a one-element iterator
   */
  public static Iterator oneIterator(final Object obj) {
    return new Iterator() {
      boolean pending = true;

      public boolean hasNext() {
        return pending;
      }

      public Object next() {
        if (pending) {
          pending = false;
          return obj;
        }
        throw new NoSuchElementException();
      }

      public void remove() {
        // Before next() there is nothing to remove. After it, removal is refused.
        if (pending)
          throw new IllegalStateException();
        else
          throw new UnsupportedOperationException();
      }
    };
  }

  /**
   * Wraps an Iterator so that the returned iterator doesn't support remove() calls. Returns the <tt>EMPTY</tt>
   * singleton if it makes sense to do so.
   * 
   * @param iter the source iterator
   */
  public static Iterator roIterator(final Iterator iter) {
    // Queries iter at wrap time and returns EMPTY if it holds nothing.
    return iter.hasNext() ? new Iterator() {
      private boolean returned = false;

      public boolean hasNext() {
        return iter.hasNext();
      }

      public Object next() {
        Object obj = iter.next();
        returned = true;
        return obj;
      }

      public void remove() {
        // Mirrors the Iterator contract: calling remove() without a fresh next() gets
        // IllegalStateException rather than UnsupportedOperationException.
        if (returned) {
          returned = false;
          throw new UnsupportedOperationException();
        } else {
          throw new IllegalStateException();
        }
      }
    } : EMPTY;
  }

}
