package com.tibco.util;

/**
 * Takes a whitespace string as input and modifies it in some way according
 * to processing instructions given at initialization.
 *
 */
public interface WhitespaceProcessor {

    /**
     * Return a modified version of the given whitepace.
     * Exact transformations depend on implementation.
     *
     * @param whiteSpace the whitespace input
     * @return modified whitespace
     */
    public String process(String whiteSpace);
}
