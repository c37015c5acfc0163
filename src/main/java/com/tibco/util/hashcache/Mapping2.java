package com.tibco.util.hashcache;

/**
 * A mapping from a pair of keys to a value.
 *
 * <p>
 * Related APIs:
 * <ul>  
 * <li>{@link Mapping} maps a single key to a value.</li>
 * </ul>
 *
 */
public interface Mapping2 {

    /**
     * Maps a pair of keys to a value.
     * @param key1 A map key.
     * @param key2 Another map key.
     * @return The value the keys map to.
     */
    public Object map(Object key1, Object key2);
}
