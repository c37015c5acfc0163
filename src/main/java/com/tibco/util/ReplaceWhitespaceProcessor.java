package com.tibco.util;

/**
 * A processor that replaces each tab, line feed and carriage return
 * in the input text with a space, as the XML Schema "replace" rule
 * asks. The text is not trimmed.
 *
 */
public class ReplaceWhitespaceProcessor implements WhitespaceProcessor {

    private static final WhitespaceProcessor INSTANCE =
                new ReplaceWhitespaceProcessor();
    
    private ReplaceWhitespaceProcessor(){
    }
    
    public static WhitespaceProcessor getInstance()
    {
        return INSTANCE;
    }
    
    public String process(String whiteSpace) {
        return StringUtilities.replaceWhitespaceChars(whiteSpace);
    }

}
