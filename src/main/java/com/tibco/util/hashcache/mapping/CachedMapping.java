package com.tibco.util.hashcache.mapping;

import com.tibco.util.hashcache.HashCache;
import com.tibco.util.hashcache.HashFunction;
import com.tibco.util.hashcache.Mapping;

/**
 * A cached implementation of a Mapping.
 *
 * <p>
 * This implementation wraps another mapping implementation in a
 * caching decorator.
 *
 */
public class CachedMapping implements Mapping {
    /**
     * Creates a cached mapping.
     * @param delegate The mapping decorated Mapping instance.
     * @param hasher A hash function for the hash cache.
     * @param cache A hash cache instance.
     */
    public CachedMapping(final Mapping delegate,
                         final HashFunction hasher,
                         final HashCache cache)
    {
        this.delegate = delegate;
        this.hashFunction = hasher;
        this.cache = cache;
    }

    /**
     * Maps a key, using the cached value if one is present.
     * @param token A map key.
     * @return The value the <code>token</code> maps to.
     */
    public Object map(final Object token)
    {
        // The hash is computed once and reused for both lookup and add, so the entry is stored in
        // the bucket it is later searched in.
        final int hash = hashFunction.hash(token);
        final Object result = cache.lookup(hash, token);
        // Null doubles as the "not cached" marker, so a cached value can never be null.
        if (result != null) {
            return result;
        } else {
            final Object mappedValue = delegate.map(token);
            // Null results are not cached; a key the delegate maps to null goes to the delegate on
            // every call.
            if (mappedValue != null)
                cache.add(hash, token, mappedValue);
            return mappedValue;
        }
    }

    private Mapping delegate;
    private HashFunction hashFunction;
    private HashCache cache;
}
