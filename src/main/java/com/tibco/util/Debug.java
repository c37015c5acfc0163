package com.tibco.util;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;

import org.xml.sax.SAXException;

public final class Debug {
  /**
   * Both flags are read once, when the class loads, and only the exact string "true" turns them
   * on.
   */
  public final static boolean enabled = "true".equals (System.getProperty (
      "com.tibco.util.Debug.enabled", "false"));

  /**
   * Resolved lazily by isSmException. debugClass marks "not found" so the lookup is not repeated.
   */
  private static Class smExceptionClass = null;
  private final static Class debugClass = Debug.class;
  public final static boolean strict = "true".equals (System.getProperty (
      "com.tibco.util.Debug.strict", "false"));

  private static final String lineSeparator = System.getProperty (
      "line.separator");
  static Catcher catcher;

  /**
   * 
   * @param catcher is a Catcher (null for no catching, the Java way).
   */
  public static void setCatcher (Catcher catcher) {
    Debug.catcher = catcher;
  }

  static class DebugException extends RuntimeException {
    DebugException (String s) {
      super (s);
    }
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param saxe is the wrapping exception.
   * @return the messages of the exception chain, one per line.
   */
  public static String getErrorMessage (SAXException saxe) {
    // Follows the chain of wrapped SAXExceptions and joins the non-null messages with the line
    // separator. The first wrapped exception that is not a SAXException adds its message and ends
    // the walk.
    Exception e = saxe;
    final StringBuffer sb = new StringBuffer ();
    String emessg;
    while (true) {
      emessg = e.getLocalizedMessage ();
      if (emessg != null) {
        if (sb.length () != 0) {
          sb.append (lineSeparator);
        }
        sb.append (emessg);
      }
      if (e instanceof SAXException) {
        e = ((SAXException) e).getException ();
        if (e != null) {
          continue;
        }
      }
      break;
    }
    return sb.toString ();
  }

  /**
   * Unwrap innermost SmExceptions or SAXExceptions until the initial
   * exception nests no deeper. "Get to the innermost unwrapped culprit".
   * 
   * @param innermostException is the culprit
   */
  public static Exception unwrapException (Exception innermostException) {
    // Keeps unwrapping while the current exception is a SAXException or an SmException. When
    // unwrapping yields null, the last non-null exception is returned.
    for (Exception innerException = innermostException; innerException instanceof SAXException
        || isSmException (innerException);) {
      if (innerException instanceof SAXException) {
        innerException = ((SAXException) innerException).getException ();
      }
      else {
        try {
          final Method getCulprit = smExceptionClass.getMethod (
              "getCulprit");
          innerException = (Exception) getCulprit.invoke (innerException, null);
        } catch (Exception t) {
          innerException = null;
        }
      }
      if (null != innerException) {
        innermostException = innerException;
      }
      else {
        break;
      }
    }
    return innermostException;
  }

  private static boolean isSmException (Exception exn) {
    if (smExceptionClass == null) {
      try {
        // Loaded by name through the context class loader, because the class may not be present at
        // runtime.
        smExceptionClass = Class.forName ("com.tibco.xml.schema.SmException",
            true, Thread.currentThread ().getContextClassLoader ());
      } catch (ClassNotFoundException e) {
        smExceptionClass = debugClass;
        return false;
      }
    }
    if (smExceptionClass == debugClass) {
      return false;
    }
    // Only an exact class match counts; subclasses are not recognized.
    if (exn.getClass () == smExceptionClass) {
      return true;
    }
    return false;
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param throwable is the exception or error
   */
  public static String getStackTrace (Throwable throwable) {
    final CharArrayWriter outCA = new CharArrayWriter ();
    Throwable toBePrinted = throwable;
    // Exceptions are printed as their innermost culprit; other Throwables are printed as they are.
    if (throwable instanceof Exception) {
      toBePrinted = unwrapException ((Exception) throwable);
    }
    toBePrinted.printStackTrace (new PrintWriter (outCA));
    outCA.flush ();
    outCA.close ();
    return outCA.toString ();
  }

  /**
   * Presume caller checks if debugging enabled.
   */
  public static void assertAbstract () {
    // With no catcher installed this throws, so these assertion methods return normally only when
    // a catcher handles the failure.
    handleFailure ("Must be subclassed.", null);
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param toBeTrue is the expression to be asserted.
   */
  public static void assertTrue (boolean toBeTrue) {
    if (!toBeTrue) {
      handleFailure ("Assertion failed.", null);
    }
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param toBeTrue is the expression to be asserted.
   * @param forTheFollowingReason is the user message
   */
  public static void assertTrue (boolean toBeTrue,
      String forTheFollowingReason) {
    if (!toBeTrue) {
      handleFailure (forTheFollowingReason, null);
    }

  }

  /**
   * Inject a throwable to be caught.
   * 
   * @param exception is the thrown Throwable
   */
  public static void assertException (Throwable exception) {
    handleFailure ("", exception);
  }

  /**
   * Inject an exception to be caught.
   * 
   * @param exn is the thrown Exception
   */
  public static void assertException (Exception exn) {
    handleFailure ("", exn);
  }

  /**
   * Inject an exception to be caught with a user message.
   * 
   * @param userMessage is the message to sneak into the exception
   * @param exn is the thrown Exception
   */
  public static void assertException (String userMessage, Exception exn) {
    handleFailure (userMessage, exn);
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param s is the String to display (or send).
   */
  public static void trace (String s) {
    System.out.println (s);
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param exn the exception to display the stack trace of.
   */
  public static void trace (Exception exn) {
    trace (getStackTrace (exn));
  }

  /**
   * Presume caller checks if debugging enabled.
   * 
   * @param saxe the exception to display; its wrapped exception if any.
   */
  public static void trace (SAXException saxe) {
    // Prints only the wrapped exception's string form, not its stack trace.
    if (saxe.getException () != null) {
      System.out.println (saxe.getException ());
    }
    else {
      trace (getStackTrace (saxe));
    }
  }

  /**
   * With a catcher, a null throwable is replaced by a DebugException carrying the message.
   * Exceptions are unwrapped before catchException, and other Throwables go to catchThrowable.
   * Without a catcher, the failure is always thrown as a runtime exception, and the message may be
   * empty.
   */
  static void handleFailure (String message, Throwable tToBeCaught) {
    if (null != catcher) {
      Throwable toBeCaught = tToBeCaught;
      if (null == toBeCaught) {
        toBeCaught = new DebugException (message);
      }
      if (toBeCaught instanceof Exception) {
        final Exception exn = unwrapException ((Exception) toBeCaught);
        catcher.catchException (exn);
      }
      else {
        catcher.catchThrowable (toBeCaught);
      }
    }
    else {
      if (null != tToBeCaught) {
        throw new RuntimeWrapException (message, tToBeCaught);
      }
      throw new RuntimeException (message);
    }
  }

  /**
   * Presume caller checks if debugging enabled.
   */
  public static void printStackTrace () {
    try {
      // Throwing and catching captures the caller's current stack so it can be printed to standard
      // output.
      throw new Exception ();
    } catch (Exception e) {
      e.printStackTrace (System.out);
    }
  }

}
