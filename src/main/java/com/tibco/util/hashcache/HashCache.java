package com.tibco.util.hashcache;

/**
 * A HashCache is a data structure which stores &amp;lt;key,
 * value&amp;gt; pairs in a hashtable: first, keys are mapped to a
 * hash value using a HashFunction; second, collisions in the
 * hashtable are resolved using hash buckets (lists). This data
 * structure does not support removal, so it is effectively an
 * append-only hashcache.
 */
public interface HashCache {
    /**
     * lookup
     */
   Object lookup(int phash, Object key);
    
    /**
     * add to cache
     */
    void add(int phash, Object key, Object value);
}
