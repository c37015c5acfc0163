package com.tibco.util.hashcache.open;

import com.tibco.util.hashcache.HashCache;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A simple hash cache, with each hash value mapping to an
 * (open) <code>java.util.List</code> of hash buckets.
 */
public class OpenHashCache implements HashCache {

    /** The cache entry.
     *
     *<p>
     *An <code>Entry</code> is a simple pairing of a key and a
     *value. These entries are inserted into a bucket associated with
     *the key <code>phash</code>.
     *
     */
    private static class Entry {
        public Entry(final Object key, final Object value) {
            this.key = key;
            this.value = value;
        }

        public Object getKey() {
            return this.key;
        }

        public Object getValue() {
            return this.value;
        }

        private Object key;
        private Object value;
    }


    /**
     * Constructs a new <code>HashCache</code> with a fixed number of
     * buckets.
     *
     * @param bucketCount The number of hash buckets in the cache.
     */
    public OpenHashCache(final int bucketCount) {
        // bucketCount must be positive: a negative count fails at array creation, and zero makes
        // every bucketIndex call throw ArithmeticException.
        this.bucketCount = bucketCount;
        this.buckets = new List[bucketCount];
        for (int i = 0; i < bucketCount; i++)
            buckets[i] = null;
    }

    /**
     * Lookup in the cache.
     * @param hash The hash value of the key.
     * @param key The key to lookup.
     * @return The value associated with the specified key.
     */
    public Object lookup(final int hash, final Object key) {
        // Hits are reported as lookups minus adds, which holds only when add follows a missed
        // lookup, as in CachedMapping.
        lookupCount++;
        if ((lookupCount % 1000) == 0)
            System.out.println( "Cache at " + hashCode() +
                                ": " + (lookupCount-missCount) + " hits " +
                                missCount + " misses, max size " +
                                maxBucketSize);
        // Buckets are created lazily by add; a null slot means nothing was added at that index.
        final List bucket = buckets[bucketIndex(hash)];
        if (bucket == null)
            return null;
        final Iterator it = bucket.iterator();
        while (it.hasNext())  {
            final Entry next = (Entry)it.next();
            // equals is called on the stored key, so keys given to add must be non-null. The
            // earliest matching entry wins.
            if (next.getKey().equals(key))
                return next.getValue();
        }
        return null;
    }

    /**
     * Adds to the cache.
     * @param hash The hash value of the key.
     * @param key The key to lookup.
     * @param value The  value associated with the specified key.
     * @see HashCache#add(int, Object, Object)
     */
    public void add(final int hash, final Object key, final Object value) {
        missCount++;
        final int index = bucketIndex(hash);
        List bucket = buckets[index];
        if (bucket == null) {
            bucket =  new LinkedList();
            buckets[index] = bucket;
        }

        // Duplicate keys are not checked; a repeated key appends an entry that lookup never
        // returns.
        final Entry entry = new Entry(key, value);
        bucket.add(entry);
        if (bucket.size() > maxBucketSize)
            maxBucketSize = bucket.size();
    }

    private int bucketIndex(final int hash) {
        // Java's remainder keeps the sign of the hash, so abs yields a valid index. For example,
        // hash -7 with 5 buckets gives -2, so index 2. The remainder is always smaller in
        // magnitude than bucketCount.
        return Math.abs(hash % bucketCount);
    }

    private int bucketCount = 0;
    private List[] buckets;
    private int lookupCount = 0, missCount = 0;
    private int maxBucketSize = 0;
}
