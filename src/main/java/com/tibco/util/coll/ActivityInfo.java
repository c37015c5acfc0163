package com.tibco.util.coll;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one named set of concurrent maps per activity object, where the activity is chosen per
 * thread by setActivity. Threads share maps only when they set the same activity object.
 */
public class ActivityInfo {

    /**
     * A plain ThreadLocal, so a new thread starts with no activity even if its creator had one.
     */
    private static ThreadLocal currentActivity =
        new ThreadLocal();
    private static ConcurrentHashMap activityMaps = new ConcurrentHashMap();

    /**
     * Sets the current activity for this thread.
     * The current activity will be associated with the this thread.
     * It is up to the user to set the current activity for any newly created threads.
     */
    public static void setActivity(Object activity) {
        currentActivity.set(activity);
    }

    /**
     * Returns a concurrent map identified by the given name.
     * If this is the first time the map is requested in this context, it is created.
     * Activity context must be set before calling this method
     */
    public static ConcurrentHashMap getConcurrentMap(String name) {
        // The lookup and create run under one lock, so two threads in the same activity asking for
        // a new name get the same map.
        synchronized (activityMaps) {
            ConcurrentHashMap map = (ConcurrentHashMap) lookupInActivity(name);
            if (map == null) {
                map = new ConcurrentHashMap();
                putInActivity(name, map);
            }
            return map;
        }
    }

    public static Object getActivity() {
        return currentActivity.get();
    }

    private static Object lookupInActivity(String name) {
        Object activity = currentActivity.get();
        // Every lookup needs an activity on the calling thread; without one this throws.
        if (activity == null) throw new RuntimeException("no current activity");
        ConcurrentHashMap map = (ConcurrentHashMap) activityMaps.get(activity);
        if (map == null) return null;
        return map.get(name);
    }

    private static void putInActivity(String name, Object obj) {
        Object activity = currentActivity.get();
        if (activity == null) throw new RuntimeException("no current activity");
        ConcurrentHashMap map = (ConcurrentHashMap) activityMaps.get(activity);
        if (map == null) {
            map = new ConcurrentHashMap();
            activityMaps.put(activity, map);
        }
        map.put(name, obj);
    }
}
