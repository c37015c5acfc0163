package com.tibco.util.coll;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A Map of Vectors. It is a hash table, but instead of mapping a key to an Object, it maps a key to
 * Vector of Objects. It handles associations of a Object to many elements.
 */
public class HashVector extends Hashtable {
  private static final Vector EMPTY_VECTOR = new Vector();

  public HashVector() {
    super();
  }

  public Object put(Object key, Object val) {
    if (val instanceof Vector)
      return super.put(key, val);
    Vector vector = (Vector) get(key);
    if (vector == null) {
      vector = new Vector();
      super.put(key, vector);
    }
    vector.addElement(val);
    return vector;
  }

  public Vector getVector(Object key) {
    Vector v = (Vector) get(key);
    return v != null ? v : EMPTY_VECTOR;
  }

  public void removeElement(Object key, Object val) {
    Vector vector = getVector(key);
    if (vector != null) {
      vector.removeElement(val);
      if (vector.isEmpty())
        remove(key);
    }
  }

  public Enumeration vectors() {
    return super.elements();
  }

  public Enumeration subelements() {
    final Enumeration enumeration = super.elements();
    return new BasicEnumerator() {
      Enumeration outer = enumeration;
      Vector current = null;
      int index = 0;

      public Object getNext() {
        while (current == null || index >= current.size()) {
          if (!outer.hasMoreElements())
            return null;
          current = (Vector) outer.nextElement();
          index = 0;
        }
        return current.elementAt(index++);
      }
    };
  }

  public int vectorCount() {
    return size();
  }

  public int subelementCount() {
    int count = 0;
    for (Enumeration enumer = vectors(); enumer.hasMoreElements();)
      count += ((Vector) enumer.nextElement()).size();
    return count;
  }

}
