package com.tibco.util.coll;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
* BigList implements an ordered collection (also known as
* a <i>sequence</i>).  The user of this interface has precise control over
* where in the list each element is inserted.  The user can access
* elements by their integer <i>position</i> (index), and search for
* elements in the list.<p>BigList is an <tt>ArrayList</tt>-like class designed for large lists.
* A BigList is divided into subgroups called chunks.
* Elements can be efficiently inserted into and removed from the interior of the BigList.
* <p>
* The default chunk size is 50.
*/
public class BigList extends AbstractList {
	protected static final int DEFAULT_MAX_CHUNK_SIZE=50;
    /**
     * Invariants: chunks sit in list order, each chunkIndex equals its slot in chunkArray, each
     * startListIndex equals the total size of earlier chunks, and size equals the sum of all chunk
     * sizes.
     */
    protected int maxChunkSize;
	protected ArrayList chunkArray;
	protected int size=0;
	
	/**
	* Constructs an empty list with a default maxChunkSize.
	*/
	public BigList(){
        this.maxChunkSize=DEFAULT_MAX_CHUNK_SIZE;
		this.chunkArray=new ArrayList();
	}
	/**
	* Constructs an empty list sized for the specified
	* initial capacity.  Additional objects can
	* be added and removed as desired to/from the list.
	*
	* @param initialCapacity the initial capacity of the list.
	*/
	public BigList(int initialCapacity){
        this.maxChunkSize=DEFAULT_MAX_CHUNK_SIZE;
		// Reserves one chunk slot per full chunk, plus one; capacity 120 with chunks of 50 gives
		// 120/50+1 = 3 slots.
		this.chunkArray=new ArrayList((initialCapacity/ maxChunkSize)+1);
	}
	
	/**
	* Constructs an empty list sized for the specified
	* initial capacity, using the given chunk size.  Additional objects can
	* be added and removed as desired to/from the list.
	*
	* @param initialCapacity the initial capacity of the list.
	* @param chunkSize the maximum number of elements in a chunk.
	*/
	public BigList(int initialCapacity, int chunkSize){
        this.maxChunkSize=chunkSize;
		// A chunkSize of 0 makes this division throw ArithmeticException.
		this.chunkArray=new ArrayList((initialCapacity/ maxChunkSize)+1);
	}

	/**
	* Returns the number of elements in this list.
	*
	* @return  the number of elements in this list.
	*/
	public int size() {
		return size;
	}

	/**
	* Returns <tt>true</tt> if this list contains the specified
	* element. More formally, returns <tt>true</tt> if and only if
	* this list contains at least one element e such that
	* <tt>element.equals(e)</tt>.
	*
	* @param element - element whose presence in this list is to be tested.
	* @return	true if this list contains the specified element.
	*/
	public boolean contains(Object element)	{
		// Linear scan through indexOf, comparing with equals.
		if(indexOf(element)>=0)return true;
		return false;
	}
	
	/**
	* Appends the specified element to the end of this list.
	*
	* @param element - element to be appended to this list.
	* @return <tt>true</tt> (as per the general contract of Collection.add).
	*/
	public boolean add(Object element) {
		this.add(size(),element);
		return true;
	}

	/**
	* Returns the element at the specified position in this list.
	*
	* @param	index index of element to return.
	* @return the element at the specified position in this list.
	* @throws IndexOutOfBoundsException if index is out of range <tt>(index
	*		   &lt; 0 || index &gt;= size())</tt>.
	*/
	public Object get(int index) {
		checkIndex(index);
		ListChunk chunk=findChunk(index);
		return chunk.get(index-chunk.startListIndex);
	}

	/**
	* Replaces the element at the specified position in this list with the
	* specified element.
	*
	* @param element element to be stored at the specified position.
	* @param index index of element to replace.
	* @return the element previously at the specified position.
	* @throws IndexOutOfBoundsException if index out of range
	*		  <tt>(index &lt; 0 || index &gt;= size())</tt>.
	*/
	public Object set(int index, Object element) {
		checkIndex(index);
		ListChunk chunk=findChunk(index);
		Object oldVal= chunk.get(index-chunk.startListIndex);
		// The old element is reported as leaving (null chunk) before the new one is reported at
		// this chunk. Replacing is not structural, so modCount is left alone.
		noteElementLocation(oldVal, null);
		chunk.set(index-chunk.startListIndex,element);
		noteElementLocation(element, chunk);
		return oldVal;
	}

	/**
	 * Inserts the specified element at the specified position in this list.
	 * Shifts the element currently at that position (if any) and any
	 * subsequent elements to the right (adds one to their indices).
	 *
	 * @param element element to be inserted.
	 * @param index index at which the specified element is to be inserted.
	 * @throws IndexOutOfBoundsException if index is out of range
	 *		  <tt>(index &lt; 0 || index &gt; size())</tt>.
	 */
	public void add(int index, Object element) {
		if(index<0 || index>size)throw new IndexOutOfBoundsException();
		modCount++;
		
		// Look for non-full chunk at index.
		// May be one with empty slot, or may be non-full last chunk.
		ListChunk chunk=findChunkForInsertion(index);
		// A full chunk is split at the insertion point. Example: a full 50-element chunk starting
		// at 100, inserting at 120: splitPoint 20, elements 20..49 move to a new chunk starting at
		// 120, and the element is appended to the old chunk.
		if(chunk.size()==maxChunkSize){	// must split chunk
			int splitPoint=index-chunk.startListIndex;
			ListChunk newChunk=new ListChunk(index,maxChunkSize);
			splitListChunk(chunk, newChunk, splitPoint);
			insertListChunk(newChunk, chunk.chunkIndex+1);
			// When splitPoint equals maxChunkSize the new chunk is empty, for example when
			// appending after a full chunk, so the element goes there.
			if(splitPoint==maxChunkSize)chunk=newChunk; //split chunk full, add to new chunk instead
		}
		chunk.add(index-chunk.startListIndex, element);	//1st arg MUST be relative to start of chunk
		// Shifts every later chunk, including a just-split new chunk, by one and also raises size.
		adjustStartIndices(chunk.chunkIndex+1, 1);

		noteElementLocation(element, chunk);
	}
	
	/**
	 * Removes the element at the specified position in this list. Shifts any
	 * subsequent elements to the left (subtracts one from their indices).
	 * Returns the element that was removed from the list.
	 *
	 * @param index index of element to remove.
	 * @return the element previously at the specified position.
	 *
	 * @throws IndexOutOfBoundsException if index out of range (<tt>index
	 * 		  &lt;0 || index &gt;= size()</tt>).
	 */
	public Object remove(int index) {
		checkIndex(index);
		modCount++;
		
		ListChunk chunk=findChunk(index);
		Object oldVal= chunk.get(index-chunk.startListIndex);
		
		noteElementLocation(oldVal, null);
		chunk.remove(index-chunk.startListIndex);	//1st arg MUST be relative to start of chunk
		
		adjustStartIndices(chunk.chunkIndex+1, -1);
		
		// Empty chunks are dropped at once, so findChunk, insertion and the iterators never meet
		// an empty chunk.
		if(chunk.size()==0)removeEmptyListChunk(chunk);
		
		return oldVal;
	}
	
	/**
	 * Return true if the object was in the collection. 
	 */
	public boolean remove(Object element) {
	    // Removes only the first occurrence.
	    int index = indexOf(element);
	    if (index >= 0) {
	        remove(index);
	    }
	    if (index >= 0) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	// Caches the index of the last chunk returned by findChunk() 
	// so that sequential get() calls can get a quick cache hit.
	protected int lastResult=0;
	
	/**
	 * Binary search over startListIndex, which relies on the ordering invariant. lastResult is
	 * checked first because sequential access usually stays in the same chunk.
	 */
	protected ListChunk findChunk(int listIndex){
		//return the chunk containing the specified listIndex.
		//throw error if chunk not found
		int hi = chunkArray.size(), lo = 0, mid;
		ListChunk chunk=null;
		// lastResult can be stale after chunks are removed, so both its slot and its range are
		// checked before use.
		if(lastResult<chunkArray.size()){
			chunk=(ListChunk)chunkArray.get(lastResult);
			if((listIndex>=chunk.startListIndex)
				&& listIndex < (chunk.startListIndex+chunk.size()))
			{
				return chunk; // consecutive get() calls will cache-hit here
			}
		}
		while(lo < hi){
			mid = (lo+hi)/2;
			chunk=(ListChunk)chunkArray.get(mid);
			if(listIndex < chunk.startListIndex){
				hi = mid;
			}else if(listIndex < (chunk.startListIndex+chunk.size())){
				lastResult=mid;
				return chunk;
			}else{
				lo = mid+1;
			}
		}
		// Reached only for an index that no chunk covers; public callers range-check first.
		throw new RuntimeException("findChunk failed.");
	}
	
	protected ListChunk findChunkForInsertion(int index){
		//return chunk containing index (or last chunk if index==size)
		ListChunk chunk;
		if(index==size){
			if(size==0){
				// An empty list holds no chunks, so the first insertion creates one starting at 0.
				chunkArray.add(new ListChunk(index, maxChunkSize));
			}
			// get last for possible insertion
			chunk=(ListChunk)chunkArray.get(chunkArray.size()-1);
		}else{
			chunk=findChunk(index);
			// At the start of a chunk, the previous chunk is used instead so the element is
			// appended to its end. Example: chunks start at 0 (size 30) and 30; inserting at 30
			// goes to position 30 of chunk 0, which may have room and avoid a split.
			if((index==chunk.startListIndex)&& (chunk.chunkIndex!=0)){
				// get previous for possible insertion
				chunk=(ListChunk)chunkArray.get(chunk.chunkIndex-1);
			}
		}
		return chunk;
	}
	
	protected void splitListChunk(ListChunk chunk, ListChunk newChunk, int splitPoint){
		int size=chunk.size();
		for(int i=splitPoint;i<size;i++){
			Object obj=chunk.get(i);
			noteElementLocation(obj, newChunk);
			newChunk.add(obj);
		}
		// Removal goes from the end backwards so the remaining indices do not shift during the
		// loop.
		for(int i=size-1;i>=splitPoint;i--){
			chunk.remove(i);
		}
	}
	
	protected void insertListChunk(ListChunk newChunk, int insertIndex){
		chunkArray.add(insertIndex, newChunk);
		newChunk.chunkIndex=insertIndex;
		int size=chunkArray.size();
		// Chunks after the inserted one move up one slot, so their chunkIndex is renumbered to
		// keep the invariant.
		for(int i=insertIndex+1;i<size;i++){
			ListChunk ith= (ListChunk)chunkArray.get(i);
			ith.chunkIndex++;
		}
	}
	
	protected void adjustStartIndices(int firstChunk, int delta){
		int size=chunkArray.size();
		for(int i=firstChunk; i<size; i++){
			ListChunk ith= (ListChunk)chunkArray.get(i);
			ith.startListIndex+=delta;
		}
		// This is the only place size changes, so every structural change must pass through here.
		this.size+=delta;
	}
	
	protected void removeEmptyListChunk(ListChunk oldChunk){
		chunkArray.remove(oldChunk.chunkIndex);
		int size=chunkArray.size();
		// Renumbering starts at the removed slot, because the next chunk now sits there.
		for(int i=oldChunk.chunkIndex; i<size; i++){
			ListChunk ith= (ListChunk)chunkArray.get(i);
			ith.chunkIndex--;
		}
	}
	
	/**
	* Removes from this List all of the elements whose index is between
	* fromIndex, inclusive and toIndex, exclusive.	Shifts any succeeding
	* elements to the left (reduces their index).
	* This call shortens the list by (toIndex - fromIndex) elements.  (If
	* toIndex==fromIndex, this operation has no effect.)
	*
	* @param fromIndex index of first element to be removed.
	* @param toIndex index after last element to be removed.
	*/
	protected void removeRange(int fromIndex, int toIndex) {
		if(fromIndex<toIndex)modCount++;
		while (fromIndex<toIndex) {
			// Works backwards one chunk at a time, starting from the chunk holding the last index
			// to remove. Example with chunks 0..49 and 50..99, removing 40..60: first 59..50 leave
			// chunk 2 and later chunks shift by -10, then 49..40 leave chunk 1.
			ListChunk chunk=findChunk(toIndex-1);
			int startIndex=Math.max(chunk.startListIndex, fromIndex);
			for(int i = toIndex-1; i >= startIndex; i--){
				noteElementLocation(chunk.get(i-chunk.startListIndex), null);
				chunk.remove(i-chunk.startListIndex);
			}
			// startIndex-toIndex is minus the number of elements removed in this pass.
			adjustStartIndices(chunk.chunkIndex+1, startIndex-toIndex);
			if(chunk.size()==0)removeEmptyListChunk(chunk);
			toIndex=startIndex;
		}
	}
	
	/**
	* Check if the given index is in range.	If not, throw an appropriate
	* runtime exception.
	*/
	private void checkIndex(int index){
		if(index >= size || index < 0)
			throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
	}

	/**
	 * Subclasses may provide notification of location changes for particular element objects  
	 * when their position (chunk) changes within the list. 
	 */
	protected void noteElementLocation(Object obj, ListChunk ch){
		// override this to implement object location tracking 
		return;
	}


	//------------User friendly iterator---
	
	/**
	* Returns an Iterator over the elements in this list.
	*
	* @return an Iterator over the elements in this list.
	*/
	public Iterator iterator() {
		return new Itr();
	}
	
	/**
	* Returns a ListIterator over the elements in this list.
	*
	* @return a ListIterator over the elements in this list.
	*/
	public ListIterator listIterator(){
		return listIterator(0);
	}
	/**
	* Returns a ListIterator over the elements in the list.
	*
	* @param  index index of first element to be returned from the
	*		  ListIterator (by a call to next).
	* @return a ListIterator over the elements in this list starting at the
	*		  specified position in the list.
	*/
	public ListIterator listIterator(int index){
		if(index < 0 || index > size())
			throw new IndexOutOfBoundsException("Index: "+index);
		return new ListItr(index);
	}

	private int getModCount(){
		return modCount;
	}

	/**
	* Iterator for BigList.
	*/
	private class Itr implements Iterator {
		/**
		* Index of element to be returned by subsequent call to next().
		*/
		int cursor=0;
		/**
		 * Tracks the chunk holding the cursor so stepping avoids a search. Stepping moves by only
		 * one chunk, which works because no chunk is empty.
		 */
		int chunkIndex=0; //cache this to track chunk change

		/**
		* Index of element to be used by subsequent call to remove()
		* and set().	A value of <tt>-1</tt> indicates that the
		* element of <tt>remove()</tt> and <tt>set()</tt> is inderterminate.
		*/
		int lastReturned=-1;

		/**
		* The modCount value that the BigList expects.	If the actual
		* modCount differs from this value, then a concurrent modification
		* has occurred.
		*/
		int expectedModCount=getModCount();

		/**
		* Returns true if the iteration has more elements. (In other words,
		* returns true if next would return an element rather than
		* throwing an exception.)
		* @return true if the iterator has more elements.
		*/
		public boolean hasNext(){
			return cursor!=size();
		}

		/**
		* Returns the next element in the iteration.
		* @return the next element in the iteration.
		* @throws  NoSuchElementException  if the iteration has no more elements.
		*/
		public Object next() {
			try {
				// assume same chunk, else move to the next one
				ListChunk chunk=(ListChunk)chunkArray.get(chunkIndex);
				if(cursor>=chunk.startListIndex+chunk.size())
					chunk=(ListChunk)chunkArray.get(++chunkIndex);
				Object next = chunk.get(cursor-chunk.startListIndex);
				checkForComodification();
				lastReturned = cursor++;
				return next;
			} catch(IndexOutOfBoundsException e) {
				checkForComodification();
				throw new NoSuchElementException();
			}
		}

		/**
		* Removes from the underlying collection the last element returned by the
		* iterator.	This method can be called only once per
		* call to next.
		*
		* @throws IllegalStateException neither next has yet been called
		*	   or remove has already been called after the last call to next.
		*/
		public void remove() {
			if(lastReturned==-1)throw new IllegalStateException();
			try {
				// lastReturned cached, expectedModCount used
				BigList.this.remove(lastReturned);
				// After next() the cursor moves back one. After previous() lastReturned equals
				// cursor, so it stays.
				if (lastReturned<cursor)cursor--;
				lastReturned=-1;
				// The cursor's chunk is looked up again because the removal may have deleted it.
				// At the end, the last element's chunk is used.
				if(cursor!=size()){
					chunkIndex=findChunk(cursor).chunkIndex;
			}
				else if(cursor>0)chunkIndex=findChunk(cursor-1).chunkIndex;
				int currentModCount=getModCount();
				// This iterator's own removal raises modCount by exactly one; any larger gap means
				// some other change happened.
				if(currentModCount-expectedModCount>1)
					throw new ConcurrentModificationException();
				else expectedModCount=currentModCount;
			} catch(IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			}
		}
		final void checkForComodification() {
			if (getModCount()!= expectedModCount)throw new ConcurrentModificationException();
		}
	}

	private class ListItr extends Itr implements ListIterator {
		ListItr(int startIndex){
			super();
			this.cursor=startIndex;
			if(size()==0)return; // empty list: no chunk to locate
			ListChunk chunk;
			// At the end the cursor points past the last element, so the last element's chunk is
			// located for previous().
			if(cursor==size()){
				chunk=findChunk(cursor-1);
			}else{
				chunk=findChunk(cursor);
			}
			chunkIndex=chunk.chunkIndex;
		}

		/**
		* Returns <tt>true</tt> if this ListIterator has more elements when
		* traversing the list in the reverse direction.  (In other words,
		* returns <tt>true</tt> if <tt>previous</tt> would return an element
		* rather than throwing an exception.)
		*
		* @return <tt>true</tt> if the ListIterator has more elements when
		*		 traversing the list in the reverse direction.
		*/
		public boolean hasPrevious() {
			return cursor!=0;
		}

		/**
		* Returns the previous element in the list and moves the cursor
		* position backwards.
		*
		* @return the previous element in the list.
		* @throws  NoSuchElementException  if the iteration has no previous
		*		   element.
		*/
		public Object previous() {
			try {
				// assume same chunk, else move to the previous one
				ListChunk chunk=(ListChunk)chunkArray.get(chunkIndex);
				--cursor;
				if(cursor<chunk.startListIndex)
					chunk=(ListChunk)chunkArray.get(--chunkIndex);
				Object previous = chunk.get(cursor-chunk.startListIndex);
				checkForComodification();
				lastReturned = cursor;
				return previous;
			} catch(IndexOutOfBoundsException e) {
				checkForComodification();
				throw new NoSuchElementException();
			}
		}

		/**
		* Returns the index of the element that would be returned by a
		* subsequent call to next.
		*
		* @return the index of the element that would be returned by a
		*		  subsequent call to next, or list size if ListIterator is at end
		*			of list.
		*/
		public int nextIndex() {
			return cursor;
		}

		/**
		* Returns the index of the element that would be returned by a
		* subsequent call to previous.A value of -1 means the beginning of
		* the list has been reached.
		*
		* @return the index of the element that would be returned by a
		*		  subsequent call to previous.
		*/
		public int previousIndex() {
			return cursor-1;
		}

		/**
		* Replaces the last element returned by next or previous with
		* the specified element.
		*
		* @param o		  the element with which to replace the last element returned by
		*				  next or previous.
		*
		* @throws IllegalStateException neither next nor previous have been
		*					   called, or remove or add have been called after the last
		*					   call to next or previous.
		*
		* @throws ConcurrentModificationException
		*		  if the BigList has been structurally modified behind the back of this ListIterator.
		*/
		public void set(Object o) {
			if(lastReturned==-1)throw new IllegalStateException();
			try {
				// set is not structural, so any modCount change before it must come from
				// elsewhere.
				checkForComodification();
				BigList.this.set(lastReturned, o);
				int currentModCount=getModCount();
				if(currentModCount-expectedModCount>1)
					throw new ConcurrentModificationException();
				else expectedModCount=currentModCount;
			} catch(IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			}
		}

		/**
		* Inserts the specified element into the list, immediately before
		* the element that would be returned by a subsequent call to next.
		*
		* @param o the element to insert.
		* @throws ConcurrentModificationException if the BigList has been
		*		  structurally modified behind the back of this ListIterator.
		*/
		public void add(Object o) {
			try {
				BigList.this.add(cursor++, o);
				// Follows the inserted element's chunk. Setting lastReturned to -1 blocks set and
				// remove until the next move.
				chunkIndex=findChunk(cursor-1).chunkIndex;
				lastReturned=-1;
				int currentModCount=getModCount();
				if(currentModCount-expectedModCount>1)
					throw new ConcurrentModificationException();
				else expectedModCount=currentModCount;
			 } catch(IndexOutOfBoundsException e) {
				throw new ConcurrentModificationException();
			 }
		}
	}
	
	/**
	 * An ArrayList presized to the maximum chunk size. Its methods take indices relative to
	 * startListIndex.
	 */
	protected static class ListChunk extends ArrayList{
		// all access to ArrayList methods should use index local to the start of THIS chunk
		
		int chunkIndex=0;
		int startListIndex;
		
		ListChunk(int startIndex, int size){
			super(size);
			this.startListIndex=startIndex;
		}
	}

}
