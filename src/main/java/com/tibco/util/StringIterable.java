package com.tibco.util;

// Something that can be iterated over as a sequence of strings
public interface StringIterable
{
    StringIterator iterator();
}
