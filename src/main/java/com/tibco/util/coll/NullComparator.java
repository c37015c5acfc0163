package com.tibco.util.coll;

import java.util.Comparator;

/**
 * Comparator for arbitrary objects which implement Comparable.  null is sorted as lower than any non-null (i.e.,
 * nulls-first sorting).  
 */
public class NullComparator implements Comparator {

  private NullComparator() {}

  public static final NullComparator INSTANCE = new NullComparator();

  public int compare(Object l, Object r) {
    if (l == null)
      return r == null ? 0 : -1;
    else if (r == null)
      return 1;
    Comparable lc = (Comparable) l;
    return lc.compareTo(r);
  }

}
