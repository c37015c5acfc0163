package com.tibco.util.hashcache;

/**
 * A HashFunction provide an integer hash value based on a single key.
 *
 * <p>
 * Related APIs:
 * <ul>
 * <li>{@link HashFunction2} provides a hash function based on two
 * keys.</li>
 * </ul>
 */
public interface HashFunction {
    /**
     * Calculate a hash value for a key.
     * @param key A hash key.
     * @return A hash value for a key.
     */
    public int hash(Object key);
}
