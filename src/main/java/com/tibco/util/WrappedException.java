/*
 * Exception that may hold a cause (culprit), joins its own message with the cause's, and, when a
 * cause exists, prints its own message then the cause's stack trace.
 */
package com.tibco.util;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * A exception which can "wrap" another exception.
 *
 */
public class WrappedException extends Exception {

    public WrappedException(String msg, Throwable culprit){
        super(msg);
        this.culprit = culprit;
    }

    /**
     * The message is null, so getMessage yields only the cause's text.
     */
    public WrappedException(Throwable culprit){
        this(null, culprit);
    }

    public WrappedException(String msg){
        super(msg);
    }

    public WrappedException() {
        super();
    }

    /**
     * For example "load failed" with cause "no file" gives "load failed:\nno file"; if neither
     * message exists the result is an empty string, not null.
     */
    public String getMessage(){
        StringBuffer msg = new StringBuffer();
        String msg1 = super.getMessage();
        if (null != msg1) {
            msg.append(msg1);
        }

        if (null != culprit) {
            String msg2 = culprit.getMessage();
            if (null != msg2) {
                if (null != msg1) {
                    msg.append(":\n");
                }
                msg.append(msg2);
            }
        }

        return msg.toString();
    }

    public Throwable getCulprit()
    {
	return culprit;
    }

    /**
     * With a cause, this exception's own frames are not printed.
     */
    public void printStackTrace(PrintWriter stream){
        if (null != culprit) {
            String msg = super.getMessage();
            if (null != msg) {
		stream.println(msg);
	    }
            culprit.printStackTrace(stream);
        }
        else {
            super.printStackTrace(stream);
	}
    }

    public void printStackTrace(PrintStream stream){
        if (null != culprit) {
            String msg = super.getMessage();
            if (null != msg) {
		stream.println(msg);
	    }
            culprit.printStackTrace(stream);
	}
        else {
            super.printStackTrace(stream);
	}
    }

    /**
     * Goes through the PrintStream overload so the cause handling also applies to standard error.
     */
    public void printStackTrace(){
        printStackTrace(System.err);
    }

    /**
     * Null after the message-only and no-argument constructors.
     */
    protected Throwable culprit;
}
