package com.tibco.util.hashcache.hashfunctions;

import com.tibco.util.hashcache.HashFunction2;

/**
 * A two-key hash function, combining the keys' <code>hashCode()</code> values with XOR.
 *
 */
public class XorHashFunction2
    implements HashFunction2
{

    public int hash(final Object key1, final Object key2)
    {
        return key1.hashCode() ^ key2.hashCode();
    }

}
