package com.tibco.util.localization;

import java.text.Format;
import java.util.ResourceBundle;

/**localization support interface.
 * any message objects which want to be localized must implement the interface. A message
 *  carries a pattern key and its arguments; the pattern is resolved and formatted for a
 *  given locale by {@link MessageLocalizer}.
 * 
 */
public interface LocaleIndependentMessage {

    /**
     * key to the message pattern
     *
     * @return key to the message pattern
     */
    String getPatternKey();

    /**
     * arguments to be formatted into the message pattern
     *
     * @return arguments to be formatted into the message pattern
     */
    Object[] getArguments();

    /**
     * format for each argument
     * @param bundle the resource bundle the message pattern was loaded from
     * @return  format for each argument, which will be employed to format the corresponding arguments, or null to keep the pattern's formats.
     */
    Format[] getFormat(ResourceBundle bundle);
    /**
     * @return the base name of the resource bundle

     */
    String getResourceBundleBaseName();

}
