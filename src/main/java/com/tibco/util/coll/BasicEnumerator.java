package com.tibco.util.coll;

import java.util.Enumeration;

/**
 *  An convenience class to implement basic Enumerator functionality.
 */
public class BasicEnumerator implements Enumeration {
	Object next;
	boolean primed;

	/**
	 * Do initialization to advance to the first item. This will set next to
	 * null if there are no items in this collection.
	 */
	private void prime() {
		primed = true;
		next = getNext();
	}

	/**
	 * Tests if this enumeration contains more elements.
	 * 
	 * @return <code>true</code> if this enumeration object contains more
	 *         elements; <code>false</code> otherwise.
	 */
	public boolean hasMoreElements() {
		if (!primed) {
			prime();
		}
		if (next == null) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns the next element of this enumeration if this enumeration object
	 * has at least one more element to provide.
	 * 
	 * @return the next element of this enumeration.
	 */
	public Object nextElement() {
		if (!primed) {
			prime();
		}
		Object hold = next;
		next = getNext();
		return hold;
	}

	/**
	 * Will return null when the last element of the iterator has been reached.
	 */
	protected Object getNext() {
		return null;
	}

}
