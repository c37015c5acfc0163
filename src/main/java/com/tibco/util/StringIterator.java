/*
 * Iterator over String values whose next returns String directly.
 */
package com.tibco.util;

public interface StringIterator
{
    boolean hasNext();
    String next();
    void remove();
 
}
