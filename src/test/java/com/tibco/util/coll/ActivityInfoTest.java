/*
 * Checks that ActivityInfo keeps a current activity for each thread and hands out concurrent maps
 * by activity and name, shared across threads.
 */
package com.tibco.util.coll;

import static org.junit.Assert.*;

import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class ActivityInfoTest {

    @After
    public void noActivity() {
        // Resets the test thread's activity so the next test starts with none.
        ActivityInfo.setActivity(null);
    }

    @Test
    public void eachActivityHasItsOwnNamedMaps() throws Exception {
        ActivityInfo.setActivity("A");
        Map a = ActivityInfo.getConcurrentMap("m");
        assertSame(a, ActivityInfo.getConcurrentMap("m"));
        assertNotSame(a, ActivityInfo.getConcurrentMap("other"));
        ActivityInfo.setActivity("B");
        assertNotSame(a, ActivityInfo.getConcurrentMap("m"));
        final Object[] seen = new Object[1];
        Thread t = new Thread() {
            public void run() {
                ActivityInfo.setActivity("A");
                seen[0] = ActivityInfo.getConcurrentMap("m");
            }
        };
        t.start();
        t.join();
        // Another thread naming the same activity gets the same map instance, while this thread's
        // activity stays "B".
        assertSame(a, seen[0]);
        assertEquals("B", ActivityInfo.getActivity());
    }

    @Test
    public void needsACurrentActivity() {
        try {
            // Asking for a map with no activity set throws.
            ActivityInfo.getConcurrentMap("m");
            fail();
        } catch (RuntimeException e) {
            assertEquals("no current activity", e.getMessage());
        }
    }
}
