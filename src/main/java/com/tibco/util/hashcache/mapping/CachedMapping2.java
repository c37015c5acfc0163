package com.tibco.util.hashcache.mapping;

import com.tibco.util.hashcache.HashCache2;
import com.tibco.util.hashcache.HashFunction2;
import com.tibco.util.hashcache.Mapping2;

/**
 * A caching decorator for a delegate mapping object.
 *
 * <p>
 * This implementation wraps another mapping implementation in a
 * caching decorator.
 *
 * @see CachedMapping
 */
public class CachedMapping2 implements Mapping2 {

    /**
     * Creates a cached mapping.
     * @param delegate The mapping decorated Mapping instance.
     * @param hash A hash function for the hash cache.
     * @param cache A hash cache instance.
     */
    public CachedMapping2(final Mapping2 delegate,
                          final HashFunction2 hash,
                          final HashCache2 cache)
    {
        this.delegate = delegate;
        this.hashFunction = hash;
        this.cache = cache;
    }

    /**
     * Maps a pair of keys, using the cached value if one is present.
     * @param token1 An map key.
     * @param token2 Another map key.
     * @return The value the <code>token1</code> and
     * <code>token2</code>  map to.
     */
    public Object map(final Object token1, final Object token2)
    {
        // One hash covers both keys and is reused for lookup and add, so the entry lands in the
        // bucket a later lookup searches.
        final int hash = hashFunction.hash(token1, token2);
        final Object result = cache.lookup(hash, token1, token2);
        // Null means no cached entry for this exact pair of keys.
        if (result != null) {
            return result;
        } else {
            final Object mappedValue = delegate.map(token1, token2);
            // A null delegate result is not cached, so that pair of keys reaches the delegate
            // again on every call.
            if (mappedValue != null)
                cache.add(hash, token1, token2, mappedValue);
            return mappedValue;
        }
    }

    private Mapping2 delegate;
    private HashFunction2 hashFunction;
    private HashCache2 cache;
    
}
