package com.tibco.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A RuntimeException which can wrap another throwable.
 *
 */
public class RuntimeWrapException extends RuntimeException {
    
    /**
     * Creates a new <code>RuntimeWrapException</code> object with the specified
     * detail message and wrapped Throwable object.
     * @param msg The detailed message of the exception.
     * @param culprit The Throwable object to be wrapped.
     */
    public RuntimeWrapException(String msg, Throwable culprit) {
        super(msg);
        this.culprit = culprit;
    }

    /**
     * Creates a new <code>RuntimeWrapException</code> object with the specified
     * detailed Throwable object.
     * @param culprit The Throwable object to be wrapped as the detail message of
     * the exception thrown.
     */
    public RuntimeWrapException(Throwable culprit){
        this(null, culprit);
    }

    /**
     * Append the detail message of the wrapped Throwable object to the
     * detail message of the exception level.
     * @return The desired detailed message.
     */
    public String getMessage(){
        StringBuffer msg = new StringBuffer();
        String msg1 = super.getMessage();
        if (msg1 != null) {
            msg.append(msg1);
        }

        if (culprit != null){
                String msg2 = culprit.getMessage();
                if(msg2 != null) {
                        if(msg1 != null) {
                                msg.append(":\n");
                        }
                        msg.append(msg2);
                }
        }
        return msg.toString();
    }

    /**
     * Print the detail message of this exception followed by the stack trace
     * of the wrapped Throwable object, or this exception's own stack trace
     * if nothing is wrapped.
     * @param stream <code>PrintWriter</code> where the stack trace goes.
     */
    public void printStackTrace(PrintWriter stream){
            if (culprit != null){
        String msg = super.getMessage();
        if (msg != null) stream.println(msg);
        culprit.printStackTrace(stream);
            }
        else
                super.printStackTrace(stream);
    }

    /**
     * Print the detail message of this exception followed by the stack trace
     * of the wrapped Throwable object, or this exception's own stack trace
     * if nothing is wrapped.
     * @param stream <code>PrintStream</code> where the stack trace goes.
     */
    public void printStackTrace(PrintStream stream){
        if (culprit != null){
        String msg = super.getMessage();
        if (msg != null) stream.println(msg);
        culprit.printStackTrace(stream);
            }
        else
                super.printStackTrace(stream);
    }

    /**
     * Same as {@link #printStackTrace(PrintStream)}, but on System.err.
     */
    public void printStackTrace(){
        printStackTrace(System.err);
    }

    /**
     * Gets the wrapped Throwable object associated with this exception.
     * @return The wrapped Throwable object.
     */
    public Throwable getWrappedException(){
        return culprit;
    }
    
    protected Throwable culprit;
}
