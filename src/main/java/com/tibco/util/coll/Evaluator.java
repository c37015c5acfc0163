package com.tibco.util.coll;

/**
 * Interface to be implemented by classes that evaluate other objects agains user defined criteria.
 */

public interface Evaluator
{
    /**
     * Check if an object is a match
     *
     * @param object The object to be tested
     *
     * @return true if it is a match, false otherwise
     */
    public boolean isMatch(Object object);
}
