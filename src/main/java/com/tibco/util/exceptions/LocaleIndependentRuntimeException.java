/*
 * Base for exceptions that carry a key and arguments instead of fixed text. Each message read is
 * rendered on demand through MessageRenderer, using the bundle base name the subclass supplies.
 */
package com.tibco.util.exceptions;

import com.tibco.util.RuntimeWrapException;
import com.tibco.util.localization.LocaleIndependentMessage;

import java.text.Format;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Runtime exception whose message is looked up in a resource bundle
 * and formatted for the requested locale.
 */
public abstract class LocaleIndependentRuntimeException extends RuntimeWrapException
  implements LocaleIndependentMessage
{
	
	 public LocaleIndependentRuntimeException() {
    super(null);
  }
  
  public LocaleIndependentRuntimeException(Throwable exp){
    super(exp);
  }
  
  public Format[] getFormat(final ResourceBundle bundle)
  {
    // Returning null keeps the formats that MessageFormat parses from the pattern. Subclasses may
    // override this to supply their own.
    return null;
  }
  
  public String getMessage() {
    // Delegates to the default-locale rendering, so the text depends on the JVM default locale at
    // call time.
    return getLocalizedMessage();
 }

  public String getLocalizedMessage()
  {
    return MessageRenderer.render(this, Locale.getDefault(), getResourceBundleBaseName());
  }
  
  public String getLocalizedMessage(final Locale locale)
  {
  	return MessageRenderer.render(this, locale, getResourceBundleBaseName());
  }
  

}
