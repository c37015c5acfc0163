package com.tibco.util.hashcache;

/**
 * A mapping from a single key to a value.
 *
 * <p>
 * Related APIs:
 * <ul>
 * <li>{@link Mapping2} maps a pair of keys to a value.</li>
 * </ul>
 *
 */
public interface Mapping {
    /**
     * Maps a key to a value.
     * @param key A map key.
     * @return The value the key maps to.
     */
    Object map(Object key);
}
