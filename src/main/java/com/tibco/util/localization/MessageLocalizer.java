package com.tibco.util.localization;

import java.text.Format;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Formats {@link LocaleIndependentMessage} instances for a given locale.
 * 
 */
public class MessageLocalizer {
    /**
     * getLocalizedMessage
     * @param message LocaleIndependentMessage
     * @param locale Locale
     * @param bundleBaseName base name of the resource bundle holding the message patterns
     * @return  the formatted message
     */
    public static String getLocalizedMessage(LocaleIndependentMessage message, Locale locale, String bundleBaseName) {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleBaseName, locale, Thread.currentThread().getContextClassLoader());
        MessageFormat messageFormat = new MessageFormat("");
        // Set the locale before applyPattern, because number and date subformats take the locale
        // when the pattern is parsed.
        messageFormat.setLocale(locale);
        String key = message.getPatternKey();
        // keys starting with "##" are used directly as the pattern instead of being looked up
        if (!key.startsWith("##")) {
            try {
                messageFormat.applyPattern(bundle.getString(key));
            } catch (MissingResourceException mrex) {
                // A missing key returns this text instead of throwing, but a missing bundle still
                // throws from getBundle.
                return "##MISSING key " + key + " in bundle " + bundleBaseName + " for language " + locale.getLanguage() + ", and country " + locale.getCountry() + ".";
            }
        } else {
            messageFormat.applyPattern(key);
        }

        Format[] formats = message.getFormat(bundle);
        if (formats != null) {
            // setFormats assigns formats by order of appearance in the pattern, not by argument
            // index.
            messageFormat.setFormats(formats);
        }
        return messageFormat.format(message.getArguments());
    }
}
