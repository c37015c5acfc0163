package com.tibco.util.coll;

import java.util.Iterator;

/**
 * An convenience class to implement basic Iterator functionality.
 * To use this class, derive a new class and implement getNext() to iterate over the desired collection.
 */
public abstract class BasicIterator implements Iterator{
	private Object next;
	private Object last;
	private boolean primed;
	
	/**
	 * Do initialization to advance to the first item.
	 * This will set next to null if there are no items.
	 */
	private void prime(){
		if(!primed){
			next=getNext();
			last=null;
			primed=true;
		}
	}
	
	/**
	 * Returns <code>true</code> if the iteration has more elements.
	 * @return <code>true</code> if the iteration has more elements.
	 */
	public boolean hasNext(){
		prime();
		if(next!=null){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns the next element in the iteration.
	 * @return the next element in the iteration.
	 */
	public Object next(){
		prime();
		last=next;
		next=getNext();
		return last;
	}
	
	/**
	 * Removes the last element returned by the iterator.
	 */
	public void remove(){
		if(last==null)throw new IllegalStateException();
		removeItem(last);
		last=null;
	}	
	
	/**
	 * Called to remove an item from the iterated collection.
	 * @param item the item to be removed, as returned by getNext.
	 */
	protected void removeItem(Object item){
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Returns the next element in the iteration.
	 * If there are no more items to iterate over, must return null.
	 * @return the next element in the iteration.
	 */
	protected abstract Object getNext();


}
