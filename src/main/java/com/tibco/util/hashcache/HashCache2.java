package com.tibco.util.hashcache;

/**
 * A HashCache2 is a cache table which stores
 * &amp;lt;key1, key2, value&amp;gt; triples which are hashed using a
 * HashFunction2.
 *
 * @see HashCache
 */
public interface HashCache2 {
    /**
     * lookup.
     */
    Object lookup(int phash, Object key1, Object key2);
    
    /**
     * add to cache
     */
    void add(int phash, Object key1, Object key2, Object value);
    
}
