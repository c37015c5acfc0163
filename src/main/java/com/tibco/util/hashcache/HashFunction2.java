package com.tibco.util.hashcache;

/**
 * A HashFunction2 provides an integer hash value based on two keys.
 *
 * <p>
 * Related APIs:
 * <ul>
 * <li>{@link HashFunction} provides a hash function based on a single key.</li>
 * </ul>
 * @see HashFunction
 */
public interface HashFunction2 {
    /**
     * Calculate a hash value for a pair of keys.
     * @param key1 An hash key.
     * @param key2 An hash key.
     * @return The hash value for <code>key1</code> and <code>key2</code>.
     */
    int hash(Object key1, Object key2);
}
