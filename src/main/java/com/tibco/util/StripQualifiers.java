package com.tibco.util;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;

public class StripQualifiers {
    
    public StripQualifiers(String sig) {
        tok = new StreamTokenizer(new StringReader(sig));
        // Spaces come back as their own tokens, so they survive in the stripped result.
        tok.ordinaryChar(' ');
        // '_' and '$' join words, so names like Outer$Inner or my_pkg stay one token. Dots already
        // join words through the default number parsing, so java.lang.String arrives whole.
        tok.wordChars('_', '_');
        tok.wordChars('$', '$');
    }
    
    private StreamTokenizer tok;
    public String getNext() {
        String ret = null;
        try {
            // End of input returns null, which ends the loop in strip(). Single characters such as
            // '(' or ',' come back as one-character strings.
            if(tok.nextToken() != StreamTokenizer.TT_EOF) {
                switch(tok.ttype) {
                case StreamTokenizer.TT_NUMBER:
                    ret = Double.toString(tok.nval);
                    break;
                case StreamTokenizer.TT_WORD:
                    ret = new String(tok.sval);
                    break;
                case StreamTokenizer.TT_EOL:
                    ret = null;
                    break;
                default:
                    ret = String.valueOf((char)tok.ttype);
                }
            }
        } catch(IOException x) {
            throw new RuntimeException();
        }
        return ret;
    }
    
    // Given a string of the format received from Method.toString()
    // this routine strips off the fully qualified names from any class names
    // and returns the result
    public static String strip(String sig){
        // Example: "public java.lang.String pkg.Type.run(int,java.lang.Object)" becomes "public
        // String run(int,Object)".
        StripQualifiers strip = new StripQualifiers(sig);
        StringBuffer buf = new StringBuffer();
        String work;
        
        while((work = strip.getNext()) != null){
            int lastDot = work.lastIndexOf('.');
            if(lastDot != -1) {
                work = work.substring(lastDot+1);
            }
            buf.append(work);
        }
        return buf.toString();
    }
    
    // Given a class, strip the simple name off its fully qualified name
    // and return the package name
    public static String getPackageName(Class theClass){
        // Arrays are unwrapped to their element class, so String[][] gives java.lang. A name
        // without a dot, as for a primitive or the default package, gives the empty string.
        while(theClass.isArray())
            theClass = theClass.getComponentType();
        String name = theClass.getName();
        int lastDot = name.lastIndexOf('.');
        if(lastDot <= 0){
            return "";// The top level package
        }
        return name.substring(0, lastDot);
    }
}
