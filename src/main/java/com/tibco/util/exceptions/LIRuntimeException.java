/*
 * Runtime exception whose message key is chosen by the caller. The caller can pass one of the
 * shared key constants below or a literal ##-prefixed pattern. The key and arguments go to the
 * bundle lookup inherited from the base class.
 */
package com.tibco.util.exceptions;

public class LIRuntimeException extends LocaleIndependentRuntimeException
{
  // message arguments
  //
  final private Object[] m_args;
  
  // target key
  //
  final private String m_key;
  
  // constructors
  //
  public LIRuntimeException(String thePatternKey, Object theArg0) 
  { 
    // Wraps the single argument in a one-element array, so both constructors share one path.
    this(thePatternKey, new Object[]{theArg0});
  }
   
  public LIRuntimeException(String thePatternKey, Object[] theArgs) 
  {
    m_key = thePatternKey;
    // The array is stored as given, not copied, so later changes by the caller change the rendered
    // message.
    m_args = theArgs; 
  }   
  
  // overrides    
  public String getPatternKey()
  {
    // A key beginning with ## is used as the pattern itself instead of being looked up in the
    // bundle.
    return m_key;
  }
  
  public Object[] getArguments()
  {
    return m_args;
  }
    
  public String getResourceBundleBaseName()
  {
    final String className = getClass().getName();
    final int pos = className.lastIndexOf(".");
    // getClass() gives the runtime class, so a subclass in another package reads that package's
    // exceptions bundle instead.
    return className.substring(0, pos) + ".exceptions";
  }


  // some common public constants.
  //
  public static final String invalidEmptyAtom = "invalidEmptyAtom";
  /**
   * Each constant's value equals its name and is used as a bundle key.
   */
  public static final String invalidAtomNoClosure = "invalidAtomNoClosure";
  public static final String invalidQualifierNoClosure = "invalidQualifierNoClosure";
  public static final String invalidRangeQualifier = "invalidRangeQualifier";
  public static final String invalidCommaQuantifier = "invalidCommaQuantifier";
  public static final String invalidPatternEmptyAtom = "invalidPatternEmptyAtom";
  public static final String invalidPatternEmptyBranch = "invalidPatternEmptyBranch";
  public static final String invalidExprMissing = "invalidExprMissing";
  public static final String invalidCharRange = "invalidCharRange";
  public static final String invalidCharRangeEx = "invalidCharRangeEx";
  public static final String invalidChar = "invalidChar";
  public static final String unrecognizedEscapeChar = "unrecognizedEscapeChar";
  public static final String expectedBraceAfter = "expectedBraceAfter";
  public static final String blockBeginWIs = "blockBeginWIs";

}
