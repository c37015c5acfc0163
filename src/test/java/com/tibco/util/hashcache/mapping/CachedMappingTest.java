/*
 * Tests for CachedMapping and CachedMapping2, which wrap a one-key or two-key Mapping with a hash
 * function and an open hash cache and call the wrapped mapping once per distinct key with a
 * non-null result. The calls field counts delegate invocations, and because JUnit creates a new
 * instance for each test method it starts at zero every time.
 */
package com.tibco.util.hashcache.mapping;

import static org.junit.Assert.*;

import org.junit.Test;

import com.tibco.util.hashcache.HashFunction;
import com.tibco.util.hashcache.Mapping;
import com.tibco.util.hashcache.Mapping2;
import com.tibco.util.hashcache.hashfunctions.DefaultHashFunction;
import com.tibco.util.hashcache.hashfunctions.XorHashFunction2;
import com.tibco.util.hashcache.open.OpenHashCache;
import com.tibco.util.hashcache.open.OpenHashCache2;

public class CachedMappingTest {

    private int calls;

    /**
     * Delegate that maps a key to its string length, or to null for "none"; each call bumps calls.
     */
    private final Mapping length = new Mapping() {
        public Object map(Object key) {
            calls++;
            return "none".equals(key) ? null : Integer.valueOf(key.toString().length());
        }
    };

    @Test
    public void callsTheDelegateOncePerKey() {
        CachedMapping mapping = new CachedMapping(length, new DefaultHashFunction(), new OpenHashCache(7));
        assertEquals(3, mapping.map("abc"));
        assertEquals(3, mapping.map("abc"));
        assertEquals(1, calls);
        assertEquals(5, mapping.map("hello"));
        assertEquals(2, calls);
        // A null result is not served from the cache, so both lookups of "none" reach the delegate
        // and take calls from 2 to 4.
        assertNull(mapping.map("none"));
        assertNull(mapping.map("none"));
        assertEquals(4, calls);
    }

    @Test
    public void collidingAndNegativeHashesKeepTheirOwnValues() {
        // Every key hashes to the same negative value, so "a" and "bb" collide, yet each must keep
        // its own value and the delegate runs only twice.
        HashFunction negative = new HashFunction() {
            public int hash(Object key) {
                return -13;
            }
        };
        CachedMapping mapping = new CachedMapping(length, negative, new OpenHashCache(5));
        assertEquals(1, mapping.map("a"));
        assertEquals(2, mapping.map("bb"));
        assertEquals(1, mapping.map("a"));
        assertEquals(2, mapping.map("bb"));
        assertEquals(2, calls);
    }

    @Test
    public void twoKeyMappingKeepsKeyOrder() {
        Mapping2 concat = new Mapping2() {
            public Object map(Object key1, Object key2) {
                calls++;
                return key1 + "+" + key2;
            }
        };
        // The cache must tell ("a", "b") apart from ("b", "a"): three lookups, two distinct key
        // orders, two delegate calls.
        CachedMapping2 mapping = new CachedMapping2(concat, new XorHashFunction2(), new OpenHashCache2(3));
        assertEquals("a+b", mapping.map("a", "b"));
        assertEquals("b+a", mapping.map("b", "a"));
        assertEquals("a+b", mapping.map("a", "b"));
        assertEquals(2, calls);
    }
}
