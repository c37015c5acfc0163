/*
 * Turns a locale-independent message into text. It finds the resource bundle, takes the pattern
 * stored under the message's key and fills it with the message's arguments through MessageFormat.
 * A missing bundle or key yields text starting with ##MISSING instead of an exception.
 */
package com.tibco.util.exceptions;

import com.tibco.util.localization.LocaleIndependentMessage;

import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

final class MessageRenderer 
{
 
  public static String render(final LocaleIndependentMessage message, final Locale locale, final String resourceBundleBaseName)
  {
    ResourceBundle bundle = null;
    try
    {
      // The context class loader is tried first, so bundles visible to the calling application are
      // found.
      bundle = ResourceBundle.getBundle(resourceBundleBaseName, locale, Thread.currentThread().getContextClassLoader());
    }
    catch(final MissingResourceException e)
    {
      // Not found via the context class loader: try this class's own loader.
      try {
        bundle = ResourceBundle.getBundle(resourceBundleBaseName, locale, MessageRenderer.class.getClassLoader());
      } catch (final MissingResourceException e2) {
        return "##MISSING bundle "+resourceBundleBaseName+" for language "+locale.getLanguage()+", and country "+locale.getCountry()+": key is"+message.getPatternKey()+'.';
      }
    }
  
    final MessageFormat formatter = new MessageFormat("");
    // The locale must be set before applyPattern, because MessageFormat builds number and date
    // subformats for its current locale while parsing.
    formatter.setLocale(locale);
    
    final String key = message.getPatternKey();
    // A key such as ##value {0} skips the lookup and formats directly, giving ##value 5 for
    // argument 5.
    if(!key.startsWith("##"))
    {
      try
      {
        formatter.applyPattern(bundle.getString(key));
      }
      catch(final MissingResourceException e)
      {
        return "##MISSING key "+key+" in bundle "+resourceBundleBaseName+" for language "+locale.getLanguage()+", and country "+locale.getCountry()+'.';
      }
    }
    else
      formatter.applyPattern(key);
    
    final Format[] formats = message.getFormat(bundle);
    // Non-null formats replace those parsed from the pattern, matched by the order of the format
    // elements in the pattern.
    if (formats != null) {
      formatter.setFormats(formats);
    }
    return formatter.format(message.getArguments());
  }
}
