package com.tibco.util.exceptions;

import com.tibco.util.localization.LocaleIndependentMessage;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.Format;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Checked exception whose message is looked up in a resource bundle
 * and formatted for the requested locale.
 */
public abstract class LocaleIndependentException extends Exception 
  implements LocaleIndependentMessage
{
	/** The Throwable that caused this Throwable to get thrown, or null if this Throwable was not caused by another Throwable, or if the causative Throwable is unknown. */
	protected final Throwable m_cause;
	
	protected LocaleIndependentException() {
		m_cause = null;
	}
	
	protected LocaleIndependentException(Throwable cause) {
		m_cause = cause;
	}
	
  public Format[] getFormat(final ResourceBundle bundle)
  {
    return null;
  }
  
  public String getMessage() {
     return getLocalizedMessage();
  }
  
  public String getLocalizedMessage()
  {
    return MessageRenderer.render(this, Locale.getDefault(), 
    		this.getResourceBundleBaseName());
  }
  
  public String getLocalizedMessage(final Locale locale)
  {
  	return MessageRenderer.render(this, locale, 
  			this.getResourceBundleBaseName());
  }
  
  /**
   * If there is a cause, prints the localized message and then the cause's stack trace;
   * otherwise prints this exception's own stack trace.
   */
  public void printStackTrace(final PrintWriter writer)
	{
		if (m_cause != null) {
			final String message = getLocalizedMessage();
			if(message != null){
				writer.println(message);
			}
			m_cause.printStackTrace(writer);
		} else {
			super.printStackTrace(writer);
		}
	}
	public void printStackTrace(final PrintStream stream){
		if (m_cause != null) {
			final String message = getLocalizedMessage();
			if(message != null){
				stream.println(message);
			}
			m_cause.printStackTrace(stream);
		} else {
			super.printStackTrace(stream);
		}
	}
	public void printStackTrace(){
		printStackTrace(System.err);
	}

}
