package com.tibco.util.hashcache.hashfunctions;

import com.tibco.util.hashcache.HashFunction;

/**
 * The default hash function, using the <code>Object.hashCode()</code> method.
 *
 */
public class DefaultHashFunction implements HashFunction {
    public int hash(final Object key) {
        return key.hashCode();
    }
}
