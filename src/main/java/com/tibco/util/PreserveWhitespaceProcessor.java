package com.tibco.util;

/**
 * A straightforward processor that preserves all whitespace in the
 * input text, whether significant or insignificant.
 *
 */
public class PreserveWhitespaceProcessor implements WhitespaceProcessor {

    private static final WhitespaceProcessor INSTANCE =
                new PreserveWhitespaceProcessor();
    
    private PreserveWhitespaceProcessor(){
    }
    
    public static WhitespaceProcessor getInstance()
    {
        return INSTANCE;
    }
    
    public String process(String whiteSpace) {
        return whiteSpace;
    }

}
