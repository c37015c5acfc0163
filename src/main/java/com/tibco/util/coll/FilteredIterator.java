/*
 * Wraps an iterator and yields only the elements the evaluator accepts, holding one match ahead in
 * onDeck so that hasNext and next share the same pending element. next returns null once the
 * source is exhausted instead of throwing. With the one-argument constructor, setEval must be
 * called before iterating.
 */
package com.tibco.util.coll;

import java.util.Collection;
import java.util.Iterator;

public class FilteredIterator implements Iterator {
  protected Evaluator eval;
  protected Iterator everything;
  protected Object onDeck;
  private boolean removable;

  public FilteredIterator(Iterator everything, Evaluator eval) {
    this.eval = eval;
    this.everything = everything;
  }

  public FilteredIterator(Collection elements, Evaluator eval) {
    this.eval = eval;
    this.everything = elements.iterator();
  }

  public FilteredIterator(Iterator iterator, Class matchClass) {
    this.eval = new ClassEvaluator(matchClass);
    this.everything = iterator;
  }

  public FilteredIterator(Iterator everything) {
    this.everything = everything;
  }

  /**
   * Sets the evaluator.
   * 
   * @param eval The evaluator to set
   */
  public void setEval(Evaluator eval) {
    this.eval = eval;
  }

  private void advance() {
    while (onDeck == null && everything.hasNext()) {
      // Pulling a new candidate moves the source past the last returned element, so remove would
      // delete the wrong one; removal stays blocked until next succeeds.
      removable = false;
      Object cand = everything.next();
      if (eval.isMatch(cand))
        onDeck = cand;
    }
  }

  public Object next() {
    advance();
    Object ret = onDeck;
    onDeck = null;
    // remove is allowed only right after next returned an element and before any further advance.
    removable = ret != null;
    return ret;
  }

  public boolean hasNext() {
    advance();
    return onDeck != null;
  }

  public void remove() {
    if (!removable)
      throw new IllegalStateException();
    everything.remove();
  }

}
