/*
 * Forwards each Iterator call to a target iterator that setTargetIterator can swap at any time, so
 * callers keep one iterator object while the underlying source changes.
 */
package com.tibco.util.coll;

import java.util.Iterator;

public class ProxyIterator implements Iterator {

  protected Iterator m_targetIterator;

  public ProxyIterator(Iterator iterator) {
    m_targetIterator = iterator;
  }

  public void setTargetIterator(Iterator iter) {
    m_targetIterator = iter;
  }

  public Iterator getTargetIterator() {
    return m_targetIterator;
  }

  public boolean hasNext() {
    return m_targetIterator.hasNext();
  }

  public Object next() {
    return m_targetIterator.next();
  }

  public void remove() {
    m_targetIterator.remove();
  }

}
