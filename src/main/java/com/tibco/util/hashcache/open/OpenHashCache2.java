/*
 * Stores (key1, key2, value) triples in a fixed array of linked-list buckets created on first use,
 * picking the bucket from a caller-supplied hash. lookup scans one bucket for an entry whose two
 * keys both match; add appends without checking for an existing match, so after repeated adds
 * lookup returns the earliest entry. Both methods update counters that lookup prints on every
 * 1000th call.
 */
package com.tibco.util.hashcache.open;

import com.tibco.util.hashcache.HashCache2;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class OpenHashCache2 implements HashCache2 {

    private class TripleEntry {
        public TripleEntry(final Object key1, final Object key2, final Object value) {
            this.key1 = key1;
            this.key2 = key2;
            this.value = value;
        }

        public Object getKey1() {
            return this.key1;
        }

        public Object getKey2() {
            return this.key2;
        }

        public Object getValue() {
            return this.value;
        }

        private Object key1;
        private Object key2;
        private Object value;
    }
    
    public OpenHashCache2(final int bucketCount) {
        this.bucketCount = bucketCount;
        this.buckets = new List[bucketCount];
        for (int i = 0; i < bucketCount; i++)
            buckets[i] = null;
    }

    public Object lookup(final int hash, final Object key1, final Object key2) {
        lookupCount++;
        // Hits are derived as lookups minus adds, which matches callers such as CachedMapping2
        // that add only after a failed lookup.
        if ((lookupCount % 1000) == 0)
            System.out.println( "Cache at " + hashCode() +
                                ": " + (lookupCount-missCount) + " hits " +
                                missCount + " misses, max size " +
                                maxBucketSize);
        final List bucket = buckets[bucketIndex(hash)];
        if (bucket == null)
            return null;
        final Iterator it = bucket.iterator();
        while (it.hasNext())  {
            final TripleEntry next = (TripleEntry)it.next();
            // equals is called on the stored keys, so they must not be null.
            if (next.getKey1().equals(key1) && next.getKey2().equals(key2))
                return next.getValue();
        }
        return null;
    }

    public void add(final int hash, final Object key1, final Object key2, final Object value) {
        missCount++;
        final int index = bucketIndex(hash);
        List bucket = buckets[index];
        if (bucket == null) {
            bucket =  new LinkedList();
            buckets[index] = bucket;
        }

        final TripleEntry entry = new TripleEntry(key1, key2, value);
        bucket.add(entry);
        if (bucket.size() > maxBucketSize)
            maxBucketSize = bucket.size();
    }

    private int bucketIndex(final int hash) {
        // Math.abs folds negative remainders into range: hash -7 with 4 buckets gives -3, then
        // index 3. bucketCount must be positive, or the remainder throws.
        return Math.abs(hash % bucketCount);
    }

    private int bucketCount = 0;
    private List[] buckets;
    private int lookupCount = 0, missCount = 0;
    private int maxBucketSize = 0;

}
