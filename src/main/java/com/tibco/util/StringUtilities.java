package com.tibco.util;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.Collator;
import java.util.Enumeration;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Where these methods test for whitespace themselves, they use isWhiteChar: tab, LF, CR and space
 * only.
 */
public class StringUtilities
{
    /**
     * HTML encode the specified String. Encodes the 5 standard HTML entities
     * and drops tab, line feed and carriage return characters.
     * @param sIn the String to encode, may not be null (not error checked)
     * @return the entity encoded String
     */
    public static String htmlEncode(String sIn)
    {
        // Allocate room for extra entity characters
        FastStringBuffer sb = new FastStringBuffer(sIn.length()+8);
        char c;

        for (int i=0; i < sIn.length(); i++)
        {
            // Tab, LF and CR are removed, not turned into spaces, so words separated only by a
            // line break run together.
            switch (c=sIn.charAt(i))
            {
                case '\t':
                case '\n':
                case '\r':
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '&':
                    sb.append("&amp;");
                    break;
                default :
                    sb.append(c);
                    break;
            }
        }

        return sb.toString();
    }

    /**
     * Returns a string representation of the strings within an array.
     * @param sa[] the array of strings
     */
    public static String toArrayString(String sa[])
    {
        // Null prints as "[]", like an empty array.
        if (sa == null)
            sa = new String[0];

        FastStringBuffer text = new FastStringBuffer();

        text.append('[');
        int len = sa.length;
        for (int i=0; i < len; i++)
        {
            text.append(sa[i]);
            if (i+1 < len)
                text.append(", ");
        }
        text.append(']');

        return text.toString();
    }

    /**
     * This method takes an array of strings and concatenates them
     * together into one String separated by spaces.
     *
     * @param sa array of strings to concatenate
     * @return a single string of strings concatenated together
     **/
    public static String join(String sa[])
    {
        return join(sa," ");
    }

    /**
     * This method takes an array of strings and concatenates them
     * together into one String separated by the characters specified.
     *
     * @param sa array of strings to concatenate
     * @param sep Allows for strings to be separated by more than a single
     * space if necessary.
     * @return a single string of strings concatenated together
     **/
    public static String join(String sa[], String sep)
    {
        FastStringBuffer text = new FastStringBuffer();

        if (sa == null)
            throw new IllegalArgumentException();

        // Null sep falls back to a single space, the same as join(sa).
        if (sep == null)
            sep = " ";

        int len = sa.length;
        for (int i=0; i < len; i++)
        {
            text.append(sa[i]);
            if (i+1 < len)
                text.append(sep);
        }

        return text.toString();
    }

    /**
     * This method creates a vector &quot;v&quot; which is populated with a list of the words in a string &quot;s&quot;
     * using the string &quot;sep&quot; as the word seperator. Thus the string
     * &quot;203.0.113.89&quot; with the seperator string of &quot;.&quot; will produce
     * a list of the 4 numbers &quot;203&quot;, &quot;0&quot;, &quot;113&quot;, &quot;89&quot; in the
     * returned &quot;v&quot; variable.
     * @param s The input string
     * @param sep The seperator string
     * @return &quot;v&quot;
     */
    public static Vector vectorFromString(String s, String sep)
    {
        Vector v = new Vector();
        int point = 0;
        int oldpoint = 0;

        if (s == null)
            throw new IllegalArgumentException();

        int slen = s.length();
        if (sep == null)
            sep = " ";
        int seplen = sep.length();

        try
        {
            while (point != -1)
            {
                // Empty pieces are never added, so leading, trailing and repeated separators
                // vanish. "a..b." with "." gives ["a", "b"], and "" gives an empty Vector.
                point = s.indexOf(sep,oldpoint);
                if (point == -1)
                {
                    if ((slen - oldpoint) > 0)
                        v.addElement(s.substring(oldpoint,slen));
                }
                else
                {
                    if ((point - oldpoint) > 0)
                        v.addElement(s.substring(oldpoint,point));
                }
                oldpoint = point + seplen;
            }
        }
        catch (StringIndexOutOfBoundsException sioobe)
        {
            v.addElement(s.substring(oldpoint,slen));
        }

        return v;
    }

    /**
     * Splits the input string on any carachter in "chars"
     * @param s the string to split
     * @param chars a string of characters deliniating how "s" should be split.
     * @return a String array containing the split pieces of "s".
     */
    public static String[] splitOnCharacters(String s, String chars)
    {
        if (s == null)
            throw new IllegalArgumentException();

        if (chars == null)
            chars = " ";

        // Each character of chars is a separator on its own and empty tokens are skipped: "a,;b"
        // with ",;" gives ["a", "b"].
        StringTokenizer st = new StringTokenizer(s, chars);
        // countTokens is taken before any token is consumed, so it sizes the array exactly.
        int len = st.countTokens();
        String[] sa = new String[len];
        for (int i=0; i < len; i++)
            sa[i] = st.nextToken();

        return sa;
    }

    /**
     * This method creates a final string from the input pieces.
     * @param pieces a String[] array containing the strings to be concatenated
     * @param fill a string to insert before the first element
     * @param delim a string to insert between the array elements
     * @param last the string to insert after the last element
     * @return a single string made by concatenating all the elements together
     */
    public static String concat(String[] pieces, String fill, String delim,
                                String last)
    {
        // fill and last are added even for an empty array. {"a","b"} with "(", ",", ")" gives
        // "(a,b)", and an empty array gives "()".
        FastStringBuffer sb = new FastStringBuffer(fill);

        for (int i = 0, len = pieces.length; i < len; ++i)
        {
            if ( i > 0 )
                sb.append(delim);

            sb.append(pieces[i]);
        }

        sb.append(last);

        return sb.toString();
    }

    /**
     * Splits a String on Space characters.
     * @param s the String to separate
     * @return a String array with space elements removed
     */
    public static String[] split(String s)
    {
        return split(s, " ");
    }

    /**
     * Splits a String on a delimiter.
     * @param s the String to separate
     * @return a String array with space elements removed
     */
    public static String[] split(String s, String delim)
    {
        String sa[] = null;
        Vector v = StringUtilities.vectorFromString(s, delim);
        // vectorFromString never returns null, so the result is always an array, empty when s
        // holds only separators.
        if (v != null && (sa = new String[v.size()]) != null)
            for (int i = 0, n = v.size(); i < n; ++i)
                sa[i] = (String)v.elementAt(i);

        return sa;
    }

    /**
     * unescape a URL encoded string - convert %## to the chars that
     * they represent
     * @param s the String to unescape
     * @param exemptions a String containing the chars that may be
     * unescaped; other chars above space stay escaped. If null, all
     * chars are unescaped
     * @return the unescaped String
     */
    public static String unescape(String s, String exemptions)
    {
        FastStringBuffer fsb = new FastStringBuffer();
        int prevpos = 0;
        int pos = 0;

        while (true)
        {
            pos = s.indexOf("%", prevpos);
            if ( pos == -1)
            {
                fsb.append(s.substring(prevpos, s.length()));
                break;
            }
            fsb.append(s.substring(prevpos,pos));
            try
            {
                // Exactly two characters after '%' are parsed as hex. Fewer than two left, or
                // non-hex text, throws. The catch then keeps the '%' literally and resumes one
                // character later, so "100%" and "%zz" pass through unchanged.
                char replace =
                    (char)Integer.parseInt(s.substring(pos + 1,pos + 3), 16);
                // Decoded characters at or below space are always produced, even when not listed
                // in exemptions. Example: with exemptions "/", "%2F%41%20" gives "/%41 ".
                if (exemptions == null ||
                    exemptions.indexOf(replace) >= 0 || replace <= ' ')
                {
                    fsb.append(replace);
                }
                else
                    fsb.append(s.substring(pos,pos+3));

                prevpos = pos + 3;
            }
            catch (Exception e)
            {
                fsb.append("%");
                prevpos = pos + 1;
            }
        }

        return fsb.toString();
    }

    /**
     * Mostly used for quoted, white-space separated text strings this method
     * removes white space intelligently using quoting rules.
     * @param s String to remove white space from
     * @param quoted if true then keep white space in quotes
     * @return String minus the white space
     */
    public static String removeWhitespace(String s, boolean quoted)
    {
        FastStringBuffer sb = new FastStringBuffer();
        boolean inQuote = false;
        char quote = 0;
        for (int i=0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (quoted)
            {
                // Only the quote that opened a quote closes it, so the other kind inside is
                // ordinary text. Quote characters are kept and whitespace inside a quote survives:
                // "a 'b c' d" gives "a'b c'd".
                if ((c == '"' || c == '\'') && !inQuote)
                {
                    quote = c;
                    inQuote = !inQuote;
                }
                else if (inQuote && c == quote)
                    inQuote = !inQuote;
            }

            if (!isWhiteChar(c) || inQuote)
                sb.append(c);
        }

        return sb.toString();
    }

    /**
     * When given a delimited list of items in string,
     * return a Vector containing the items' strings.
     *
     * @param sourceString the String containing the
     *  delimited list of items
     * @param listDelimiter the character demarcating the list.
     * @return a Vector of the trimmed items
     */
    public static Vector parseList(String sourceString, char listDelimiter)
    {
        Vector itemVector = new Vector();
        int len = sourceString.length();
        int itemStart = 0;
        String item;

        for (int i = 0; i < len; i++)
        {
            if (sourceString.charAt(i) == listDelimiter)
            {
                item = sourceString.substring(itemStart, i).trim();
                itemVector.addElement(item);
                itemStart = i + 1;// goes one past listDelimiter, OK for exceeding EoS in substring extraction
            }
        }
        // The piece after the last delimiter is always added, so the result is never empty. ""
        // gives [""], and "a, ,b," gives ["a", "", "b", ""].
        item = sourceString.substring(itemStart).trim();
        itemVector.addElement(item);

        return itemVector;
    }

     /**
     * If the two String inputs have a common substring, this method
     * strips the common substring from the first String and returns
     * only the portion that is differs from that of the second String.
     * @param value String to strip from
     * @param removeVal String to strip with
     * @return the Striped String versiion of value
     */
    public static String stripCommon(String value, String removeVal)
    {
        int i = 0;
        while (i < value.length() && i < removeVal.length() &&
               value.charAt(i) == removeVal.charAt(i))
            i += 1;

        // Example: "abcx" against "abcy" gives "x". When value is a prefix of removeVal, or equal
        // to it, the result is empty.
        if ( i >= value.length() )
            return "";
        else
            return(value.substring(i));
    }

    /**
     * Remove a common substring.
     *
     * Compares two strings and removes the common substring up to and
     * including the LAST occurrance of the specified terminator
     * character immediately preceeding the point where the Strings
     * differ.
     *
     * @param value String to strip from
     * @param removeVal String to strip with
     * @param terminatorChar the char to search for to stop the common string
     * @return the stripped String
     */
    public static String stripCommonUpTo(String value, String removeVal,
                                         char terminatorChar)
    {
        int i = 0;
        int lastTerm = -1; // signifies terminator hasn't been found yet...
        while (i < value.length() && i < removeVal.length())
        {
            // A terminator counts only when both strings hold it at the same index.
            if (value.charAt(i) == removeVal.charAt(i))
                if ( value.charAt(i) == terminatorChar )
                    lastTerm = i;
            if (value.charAt(i) != removeVal.charAt(i))
                break;
            else
                i += 1;
        }

        // Example with '/': "a/b/cd" against "a/b/ce" gives "cd". "ab/x" against "ac/x" gives the
        // whole value, since no terminator lies in the common part.
        if ( i >= value.length() )
            // hit end of value - no unique extension
            return "";
        else
            // otherwise, strip out the part which occurs up to the last
            //  terminatorChar just previous to the start of the unique
            //  extension.
            return(value.substring(lastTerm == -1 ? 0 : lastTerm + 1));
    }

    /**
     * Concatenates an array of strings into a single string.
     *
     * @param strs array of strings to concatenate
     * @param stripWhiteSpace If true then white space is removed
     * @param useQuotes If true then quoted text is kept together
     */
    public static String concatWithWhitespace(String[] strs,
                                              boolean stripWhiteSpace,
                                              boolean useQuotes)
    {
        FastStringBuffer buf = new FastStringBuffer();
        boolean first = true;

        for (int i=0; i < strs.length; i++, first = false)
        {
            // Elements are always separated by one space, whatever stripping is chosen. An empty
            // array gives an empty string.
            if (!first)
                buf.append(' ');

            buf.append(stripWhiteSpace?
                       removeWhitespace(strs[i], useQuotes) : strs[i]);
        }

        return buf.toString();
    }

    /**
     * Convert an enumeration into a single String.
     *
     * @param enumeration  Src enumeration.
     * @param pre Prefix to put before the elements.
     * @param delim Delimiter string to use between elements.
     * @param post Postfix to put after the elements.
     * @return The string with prefix-enum-postfix if enum is non-empty and
     *         just prefix + postfix if the enum is empty.
     */
    public static String concat(Enumeration enumeration,
                                String pre, String delim, String post)
    {
        FastStringBuffer res = new FastStringBuffer(pre);
        boolean first = true;
        while ( enumeration.hasMoreElements() )
        {
            if ( !first )
                res.append(delim);
            else
                first = false;
            // Every element must be a String or the cast throws.
            String item = (String)enumeration.nextElement();
            res.append(item);
        }
        res.append(post);

        return res.toString();
    }

    /**
     * Construct a single-or-double quoted version of a string.
     * @param s Base string.
     * @param quote String quoting char to use.
     * @return quoted version of s.
     */
    public static String quoted(String s, char quote)
    {
        // Any quote character other than '\'' produces double quotes.
        if ( quote == '\'' )
            return "'" + escapeSingleQuotes(s) + "'";
        else
            return "\"" + escapeDoubleQuotes(s) + "\"";
    }

    /**
     * Construct a double quoted version of a string.
     * @param s Base string.
     * @return double quoted version of s.
     */
    public static String doubleQuoted(String s)
    {
        return "\"" + escapeDoubleQuotes(s) + "\"";
    }

    /**
     * Construct a single quoted version of a string.
     * @param s Base string.
     * @return single quoted version of s.
     */
    public static String singleQuoted(String s)
    {
        return "'" + escapeSingleQuotes(s) + "'";
    }

    /**
     * Perform String replacement on a String.
     *
     * @param html The string to replace from
     * @param tag The string to replace
     * @param replace The string to replace with
     * @return the replaced String
     */
    public static String replace(String html, String tag, String replace)
    {
        // First - we short circut return the original HTML if no
        //  substitutionShouldHappen...
        int pos = html.indexOf(tag);
        // With no match the same instance is returned.
        if ( pos < 0 )
            return html;

        // Next, we allocate a FastStringBuffer that is twice the size of the
        //  original string
        FastStringBuffer fsb = new FastStringBuffer(html.length()*2);

        // Here we do the replacement as we have to
        for (int prevpos=0; ;prevpos = pos + tag.length())
        {
            // Matches are found left to right without overlap, and inserted text is not searched
            // again: replacing "aa" with "b" in "aaa" gives "ba".
            pos = html.indexOf(tag, prevpos);
            if ( pos == -1)
            {
                fsb.append(html.substring(prevpos));
                break;
            }

            fsb.append(html.substring(prevpos,pos) + replace);
        }

        return fsb.toString();
    }

    /**
     * Escape single quotes in a string for XML processing (e.g. separate out
     * of delimited attribute lists)
     * @param s String to search
     * @return String with single quotes replaced by &apos;
     */
    public static String escapeSingleQuotes(String s)
    {
        // Null becomes an empty string, so quoted(null, ...) gives an empty quoted string.
        if ( s == null )
            return "";

        FastStringBuffer fsb = new FastStringBuffer();
        int pos;
        for (int prevpos=0; ;prevpos = pos + 1)
        {
            pos = s.indexOf('\'', prevpos);
            if ( pos == -1)
            {
                fsb.append(s.substring(prevpos));
                break;
            }

            fsb.append(s.substring(prevpos,pos) + "&apos;");
        }

        return fsb.toString();
    }

    /**
     * Escape double quotes in a string for XML processing (e.g. separate out
     * of delimited attribute lists)
     * @param s String to search
     * @return String with double quotes replaced by &quot;
     */
    public static String escapeDoubleQuotes(String s)
    {
        if ( s == null )
            return "";

        FastStringBuffer fsb = new FastStringBuffer();
        int pos;
        for (int prevpos=0; ;prevpos = pos + 1)
        {
            pos = s.indexOf('"', prevpos);
            if ( pos == -1)
            {
                fsb.append(s.substring(prevpos));
                break;
            }

            fsb.append(s.substring(prevpos,pos) + "&quot;");
        }

        return fsb.toString();
    }

    /**
     * Unescape single quotes in a string - replace &apos; with '
     * @param s String to search
     * @return String with &apos; replaced with '
     */
    public static String unescapeSingleQuotes(String s)
    {
        FastStringBuffer fsb = new FastStringBuffer();
        int pos;
        // 6 is the length of "&apos;". Unlike the escape methods, null input throws here.
        for (int prevpos=0; ;prevpos = pos + 6)
        {
            pos = s.indexOf("&apos;", prevpos);
            if ( pos == -1)
            {
                fsb.append(s.substring(prevpos));
                break;
            }

            fsb.append(s.substring(prevpos,pos) + "'");
        }

        return fsb.toString();
    }

    /**
     * Returns, as a vector, the substrings that lie between a begin
     * character and the following end character. An empty string
     * input returns an empty vector.
     *
     * @param s string to extract from
     * @param begin The escape character which starts the string
     * @param end The escape character which ends the string
     * @return Vector containing substrings
     */
    public static Vector extract(String s, char begin, char end)
    {
        Vector node = new Vector();
        int begp = s.indexOf(begin, 0);
        int endp = 0;

        // The scan stops when begin is the last character. Nesting is not tracked: "[a[b]]" with
        // '[' and ']' gives ["a[b"]. An unclosed begin is dropped, so "[a]x[b" gives ["a"].
        while (begp >= 0 && begp != s.length()-1)
        {
            endp = s.indexOf(end, begp+1);
            if (endp < 0)
                return node;
            else
                node.addElement(s.substring(begp+1, endp));
            begp = s.indexOf(begin, endp+1);
        }

        return node;
    }

    /**
     * Routine to take as input a string which is delimited by a string sep.
     * For example the string &quot;a/b/c/d/e&quot; delimited by &quot;/&quot;
     * returns a list of 5 elements a, b, c, d, e.
     *
     * @param s The source string
     * @param sep The seperator string
     * @return The vector of substrings
     */
    public static Vector extract(String s, String sep)
    {
        int point = 0; int oldpoint = 0;
        Vector node = new Vector();
        if (s.length() == 0)
            return node;

        // Unlike vectorFromString, empty pieces are kept: "a//b/" with "/" gives ["a", "", "b",
        // ""].
        do
        {
            oldpoint = point;
            point = s.indexOf(sep,point);
            if (point < 0)
                break;
            node.addElement(s.substring(oldpoint,point));
            point += sep.length();
        } while (true);
        node.addElement(s.substring(oldpoint));

        return node;
    }

    /**
     * Special extraction method that is intended to extract elements
     * from a delimited stream of lines. A separator only counts where
     * it stands on a line of its own, i.e. it is preceded and followed
     * by CR/LF characters or by the ends of the string. CR/LF
     * characters around each separator are dropped from the elements.
     *
     * @param s source string
     * @param sep EoL delimiter string
     * @return Vector of substrings
     */
    public static Vector extractLine(String s, String sep)
    {
        Vector node = new Vector();

        // An empty input gives an empty Vector, not one empty element.
        if (s.length() == 0)
            return node;

        int sepLen = sep.length();
        int end;
        int start = 0;

        int point;
        int searchFrom = 0;
        while (true)
        {
            // A separator match counts only if it stands on a line of its own. Rejected matches
            // leave start unmoved, so their text stays inside the current element.
            point = s.indexOf(sep,searchFrom);

            if (point < 0)
            {
                if ( start < s.length() )
                    node.addElement(s.substring(start));
                return node;
            }

            // Skip matches that are not preceded by a line end
            if (point > 0 &&
                s.charAt(point-1) != '\r' && s.charAt(point-1) != '\n')
            {
                searchFrom = point + sepLen;
                continue;
            }

            // Skip matches that are not followed by a line end
            if (point < s.length()-sepLen &&
                s.charAt(point+sepLen) != '\r' && s.charAt(point+sepLen) != '\n')
            {
                // A match ending exactly at the end of the string counts as followed by a line
                // end, because the test above only looks past it when point + sepLen is below the
                // length.
                searchFrom = point + sepLen;
                continue;
            }

            // Drop the CR/LF run before the separator, but never back past start. Example:
            // "a\n--\nb" with "--" gives ["a", "b"].
            end = point;
            while (end > start &&
                   (s.charAt(end-1)=='\r' || s.charAt(end-1)=='\n'))
                end--;

            node.addElement(s.substring(start,end));

            // Also skip the CR/LF run after the separator. A separator at position 0 yields a
            // leading empty element. A separator at the very end yields no trailing one, because
            // the check at the top needs start below the length.
            start = point + sepLen;
            while ( start < s.length() &&
                    (s.charAt(start)=='\r' || s.charAt(start)=='\n'))
                start++;

            searchFrom = start;
        }
    }

    /**
     * Splits a string on whitespace outside of single or double quotes.
     * The quote characters are kept in the returned tokens.
     * @param inputstr the string to split
     * @return the tokens
     */
    public static String[] extract(String inputstr)
    {
        boolean inquote = false;
        char quote = 0;
        Vector v = new Vector();
        String sn[];
        int point = -1;
        for (int i=0; i < inputstr.length();  i++)
        {
            char c = inputstr.charAt(i);
            // The character that opened a quote is the only one that closes it. Inside a quote,
            // whitespace is part of the token and the quotes stay in it. Example: a "b c" d gives
            // [a, "b c", d], and x'y z'w stays one token.
            if (c == quote)
            {
                inquote = false;
                quote = 0;
            }
            else if (!inquote && (c == '"' || c == '\''))
            {
                quote = c;
                inquote = true;
                if (point == -1)
                    point = i;
            }
            else if (!inquote)
            {
                if (!isWhiteChar(c))
                {
                    if (point == -1)
                        point = i;
                }
                else
                {
                    if (point >= 0)
                        v.addElement(inputstr.substring(point,i));

                    point = -1;
                }
            }

        }
        // A token still open at the end, including one with an unclosed quote, runs to the end of
        // the input.
        if (point != -1)
            v.addElement(inputstr.substring(point));

        sn = new String[v.size()];
        for (int i=0; i < v.size(); i++)
            sn[i] = (String)v.elementAt(i);

        return sn;
    }

    /**
     * Remove any trailing whitespace from the string.
     * @param inStr input string
     * @return string with no trailing whitespace.
     */
    public static String trimTrailingWhitespace(String inStr)
    {
        char c;
        // Only tab, LF, CR and space are trimmed, unlike String.trim, which removes every
        // character up to space. All-whitespace input gives "".
        for (int i = inStr.length() - 1; i >= 0; --i)
        {
            c = inStr.charAt(i);
            if (!isWhiteChar(c))
                return inStr.substring(0, i + 1);
        }

        return "";
    }

    /**
     * Extract the first complete word from a string
     * @param inStr input string
     * @return a string with the first complete word from the string
     */
    public static String firstWord(String inStr)
    {
        char c;
        for (int i=0; i < inStr.length(); i++)
        {
            c = inStr.charAt(i);
            // Leading whitespace gives an empty word.
            if (isWhiteChar(c))
                return inStr.substring(0, i); // NB non-inclusive
        }

        return inStr;   // ends with a word
    }

    /**
     * Extract the first complete word from a string.  Words are considered to
     * end at either whitespace or when a character from delims is encountered
     * @param inStr input string
     * @param delims a string of characters which mark the end of a word
     * @return a string with the first complete word from the string
     */
    public static String firstWord(String inStr, String delims)
    {
        char c;
        for (int i=0; i < inStr.length(); i++)
        {
            c = inStr.charAt(i);
            if (isWhiteChar(c) || delims.indexOf(c) >= 0)
                return inStr.substring(0, i); // NB non-inclusive
        }

        return inStr;   // ends with a word
    }

    /**
     * This method checks to see if the character is a white space character.
     * @param c The character to check
     * @return True if the character is a white space character
     */
    public static boolean isWhiteChar(char c)
    {
        switch (c)
        {
            case 0x0009: // Tab
            case 0x000A: // \n (LF)
            case 0x000D: // \r (CR)
            case 0x0020: // Space
                return true;

            default:
                return false;
        }
    }

    /**
     * This method checks to see if the string is all whitespace characters
     * @param s The string to check
     * @return True if the string is all white space characters
     */
    public static boolean isWhitespace(String s)
    {
        // Null is not whitespace, but an empty string is.
        if (s == null)
            return false;
        for (int i=0; i < s.length(); i++)
            if (!isWhiteChar(s.charAt(i)))
                return false;

        return true;
    }
    /**
     * This method checks to see if the segment of the ch array starting at
     * off and with length len is all whitespace characters
     * @param ch the character array
     * @param off the starting offset of the array segment
     * @param len the length of the array segment to check
     * @return True if the string is all white space characters
     */
    public static boolean isWhitespace(char[] ch, int off, int len)
    {
        // A zero or negative len returns true without touching the array. Otherwise indexes
        // outside ch throw.
        while (len-- > 0)
            if (!isWhiteChar(ch[off++]))
                return false;

        return true;
    }

    /**
     * Normalize the whitespace within the string as
     * the XML/Schema specifications expect.  First any
     * \r\n\t will be replaced by an ascii 32 space.
     * The string is not trimmed on prefix or suffix by
     * the method (if the string is not a simple list).
     *
     * @param: strInput raw string
     *
     * @return: string normalized to XML/Schema rules.
     *
     * @throws: None
     */
    public static String normalizeWhitespace(String strInput)
    {
        return ReplaceWhitespaceProcessor.getInstance().process(strInput);
    }

    /**
     * Collapse the whitespace within certain elements by removing
     * leading & trailing whitespace and replaces any sequence of
     * whitespace with a single whitespace characters within a string.
     *
     * @param strInput raw string
     *
     * @return string collapsed per XML/Schema rules
     *
     * @throws None
     */
    public static String collapseWhitespace(String strInput)
    {
        return CollapseWhitespaceProcessor.getInstance()
               .process(strInput);
    }


    /**
     * This method drops leading white space and replaces each run of "white
     * space" characters with a single space
     * @param ds The string to strip
     * @param trimTrailing If true then a trailing space is removed
     * @return The stripped string
     */
    public static String normalizeWhitespace(String ds, boolean trimTrailing)
    {
        // Starting as if after whitespace drops leading whitespace entirely. Example: "  a \t b  "
        // gives "a b ", or "a b" with trimTrailing.
        boolean lastWhite = true;
        char c;

        int n = ds.length();
        if (n == 0)
            return ds;

        FastStringBuffer dp = new FastStringBuffer();
        for (int i = 0; i < n; ++i)
        {
            c = ds.charAt(i);
            switch (c)
            {
                case 0x0009: // Tab
                case 0x000A: // \n (LF)
                case 0x000D: // \r (CR)
                case 0x0020: // Space
                    if (lastWhite == false)
                    {
                        dp.append(' ');
                        lastWhite = true;
                    }
                    break;

                default:
                    lastWhite = false;
                    dp.append(c);
            }
        }
        // Runs collapse, so at most one trailing space exists. An all-whitespace input leaves the
        // buffer empty, which the length test guards.
        if (trimTrailing && lastWhite && dp.length() > 0)
            dp.setLength(dp.length() - 1);

        return dp.toString();
    }

    /**
     * Method to trim control ascii characters off the ends of a string
     * @param s the string
     * @return the string without beginning or ending control chars
     */
    public static String trimControlChars(String s)
    {
        int startIndex = 0;
        final int endIndex = s.length();

        // Only characters below space count. DEL and characters above 0x7F are kept. Input of only
        // control characters gives an empty string.
        while(startIndex < endIndex && s.charAt(startIndex) < ' ')
            startIndex += 1;

        int stopIndex = endIndex;

        while(startIndex < stopIndex && s.charAt(stopIndex-1) < ' ')
            stopIndex -= 1;

        return s.substring(startIndex, stopIndex);
    }

    /**
     * Method to replace whitespace characters (tab, lf, cr) with spaces
     * @param s the string
     * @return the string without ws chars but with spaces instead
     */
    public static String replaceWhitespaceChars(String s)
    {
        // Each character is replaced one for one, so length and runs of spaces are kept, unlike
        // normalizeWhitespace.
        return s.replace('\t', ' ').replace('\n', ' ').replace('\r', ' ');
    }

    /**
     * Interface definition for optional StringUtilities methods to retrieve
     * the String from Objects, so that the sort methods can sort Objects
     * by a String without copying data into Strings first.
     */
    public interface StringAccessor
    {
        /**
         * Gives the sort key for obj. It is called many times per element during one sort.
         */
        public String getString(Object obj);
    }

    // Vector sort methods

    /**
     * This method takes a Vector and sorts the order of the Strings within
     * the Vector in ascending alphabetical order.
     * @param vec The vector of Strings to sort
     * @param acc The StringAccessor that returns the strings from the Objects
     */
    public static void sortStrings(Vector vec, StringAccessor acc)
    {
        sortStrings(vec, acc, true);
    }

    /**
     * This method takes a Vector and sorts the order of the Strings within
     * the Vector in the alphabetical order specified by the "ascending"
     * parameter.
     * @param vec The vector of Strings to sort
     * @param acc The StringAccessor that returns the strings from the Objects
     * @param ascending If true then return the Strings sorted in ascending
     *                  order, descending otherwise
     */
    public static void sortStrings(Vector vec, StringAccessor acc,
                                   boolean ascending)
    {
        Object o;

        int len = vec.size();

        // Shell sort gap sequence 1, 4, 13, 40, ...
        int h=1;
        // The gap grows 1, 4, 13, 40 until it exceeds len, and the first division below steps back
        // one. So len = 10 starts with gap 4, and len 0 or 1 leaves the vector untouched.
        do
        {
            h = h * 3;
            h++;
        } while(h <= len);

        if (ascending)
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.elementAt(i);
                    x = acc.getString(o);
                    j = i-h;
                    // Shell sort is not stable, so equal strings may change relative order.
                    // getString is called again for each compared element and must give a non-null
                    // string. compareTo orders by UTF-16 code unit, so "B" sorts before "a".
                    while (j >= 0 &&
                           acc.getString(vec.elementAt(j)).compareTo(x) > 0)
                    {
                        vec.setElementAt(vec.elementAt(j),j+h);
                        j-=h;
                    }
                    vec.setElementAt(o, j+h);
                }
            }
        }
        else
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.elementAt(i);
                    x = acc.getString(o);
                    j = i-h;
                    while (j >= 0 &&
                           acc.getString(vec.elementAt(j)).compareTo(x) < 0)
                    {
                        vec.setElementAt(vec.elementAt(j),j+h);
                        j-=h;
                    }
                    vec.setElementAt(o, j+h);
                }
            }
        }
    }

    /**
     * This method takes a List and sorts the order of the Strings within
     * the List in the alphabetical order specified by the "ascending"
     * parameter.
     * @param vec The list of Strings to sort
     * @param acc The StringAccessor that returns the strings from the Objects
     * @param ascending If true then return the Strings sorted in ascending
     *                  order, descending otherwise
     */
    public static void sortStrings(List vec, StringAccessor acc,
                                   boolean ascending)
    {
        Object o;

        int len = vec.size();

        // Shell sort gap sequence 1, 4, 13, 40, ...
        int h=1;
        do
        {
            h = h * 3;
            h++;
        } while(h <= len);

        if (ascending)
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.get(i);
                    x = acc.getString(o);
                    j = i-h;
                    while (j >= 0 &&
                           acc.getString(vec.get(j)).compareTo(x) > 0)
                    {
                        vec.set(j+h, vec.get(j));
                        j-=h;
                    }
                    vec.set(j+h, o);
                }
            }
        }
        else
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.get(i);
                    x = acc.getString(o);
                    j = i-h;
                    while (j >= 0 &&
                           acc.getString(vec.get(j)).compareTo(x) < 0)
                    {
                        vec.set(j+h, vec.get(j));
                        j-=h;
                    }
                    vec.set(j+h, o);
                }
            }
        }
    }

    /**
     * This method takes a List and sorts the order of the Strings within
     * the List in the order of the default locale's Collator, as specified
     * by the "ascending" parameter.
     * @param vec The list of Strings to sort
     * @param acc The StringAccessor that returns the strings from the Objects
     * @param ascending If true then return the Strings sorted in ascending
     *                  order, descending otherwise
     */
    public static void sortStringsWithDefaultLocale(List vec,
                                                    StringAccessor acc,
                                                    boolean ascending)
    {
        Object o;

        int len = vec.size();
        // The Collator uses the default locale, so this order can change with it and differs from
        // the compareTo order of the other sorts.
        Collator coll = Collator.getInstance();

        // Shell sort gap sequence 1, 4, 13, 40, ...
        int h=1;
        do
        {
            h = h * 3;
            h++;
        } while(h <= len);

        if (ascending)
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.get(i);
                    x = acc.getString(o);
                    j = i-h;
                    while (j >= 0 &&
                           coll.compare(acc.getString(vec.get(j)), x) > 0)
                    {
                        vec.set(j+h, vec.get(j));
                        j-=h;
                    }
                    vec.set(j+h, o);
                }
            }
        }
        else
        {
            while ((h /= 3) > 0)
            {
                String x;
                int i, j;
                for (i=h; i < len; i++)
                {
                    o = vec.get(i);
                    x = acc.getString(o);
                    j = i-h;
                    while (j >= 0 &&
                           coll.compare(acc.getString(vec.get(j)), x) < 0)
                    {
                        vec.set(j+h, vec.get(j));
                        j-=h;
                    }
                    vec.set(j+h, o);
                }
            }
        }
    }

    /**
     * Skip past white characters.
     * Method to return the index of the first non-whitespace character at
     * or after index in String input
     * @param input the String to search
     * @param index the character index to start
     * @return index of first non-white character
     */
    public static int skipWhite(String input, int index)
    {
        // Returns input.length() when only whitespace remains. An index already past the end is
        // returned unchanged.
        while (index < input.length() && isWhiteChar(input.charAt(index)))
            index++;

        return index;
    }

    /**
     * Method to return a Vector of words from the String
     * @param text the String to break into words
     * @return a Vector containing the words
     */
    public static Vector parseNames(String text)
    {
        Vector nameVector = new Vector();
        boolean endWSpace = true;
        int start = 0;
        for (int i=0; i < text.length(); i++)
        {
            if (isWhiteChar(text.charAt(i)))   // check for whitespace char
            {
                if (!endWSpace)                 // whitespace may not be leading
                    nameVector.addElement(text.substring(start,i));
                endWSpace = true;
            }
            else
            {
                if (endWSpace)                  // first non-white char in word
                    start = i;
                endWSpace = false;
            }
        }

        if (!endWSpace)                         // end of text forms last word
            nameVector.addElement(text.substring(start));

        return nameVector;
    }

    /**
     * Method to rejoin single-quoted phrases that have been split into
     * discrete elements of a vector.  An element starting with a single
     * quote opens a phrase and a later element ending with one closes it;
     * the joined phrase is stored without the quotes.  The elements of an
     * unclosed phrase are returned individually.  Unused trailing entries
     * of the returned array are null.
     * @param parts the Vector containing the delimited text
     * @return the cleaned String[] array
     */
    public static String[] getSingleQuotedStrings(Vector parts)
    {
        if ( parts == null || parts.size() == 0 )
            return new String[0];

        // Each element yields at most one entry, so parts.size() slots always suffice. Unused
        // slots stay null.
        String[] cons = new String[parts.size()];

        Vector vfrag = new Vector();
        int idx = 0;
        boolean inQuote = false;
        for (int i=0; i < parts.size(); i++)
        {
            String part = (String)parts.elementAt(i);
            // The opening test comes first. An element inside a phrase that starts with a quote is
            // added without its quote. An element such as "'a'" only opens a phrase and keeps its
            // closing quote.
            if ( part != null && part.startsWith("'") )
            {
                vfrag.addElement(part.substring(1));
                inQuote = true;
            }
            else if ( inQuote )
            {
                if ( part != null &&  part.endsWith("'") )
                {
                    String co = "";
                    for (int j=0; j < vfrag.size(); j++)
                    {
                        if ( j != 0 )
                            co += " ";

                        co += vfrag.elementAt(j);
                    }

                    // Fragments are joined with single spaces. Example: "x", "'a", "b", "c'", "y"
                    // gives "x", "a b c", "y", null, null.
                    cons[idx++] = co + " " +
                        part.substring(0, part.length()-1);

                    vfrag = new Vector();
                    inQuote = false;
                }
                else
                    vfrag.addElement(part);
            }
            else
                cons[idx++] = part;
        }

        // An unclosed phrase is returned as separate elements, the first without its opening
        // quote.
        if ( inQuote && vfrag.size() > 0)
        {
            for (int i=0; i < vfrag.size(); i++)
                cons[idx++] = (String)vfrag.elementAt(i);
        }

        return cons;
    }

    /**
     * Converts line endings in the specified string - note the returned string may
     * not have the same length as the original string.
     * 
     * @param str  String to convert - may be null.
     * @param lineSeparator new line ending (e.g. "\n", "\r\n", etc).
     * @return converted String.
     */
    static public String convertLineEndings (String str, String lineSeparator)
    {
        if (str == null)
            return null;
        
        StringBuffer writer = new StringBuffer();
        char[] buffer = str.toCharArray();
        // A zero previous character means a leading '\n' is always converted.
        convertLineEndings (buffer, 0, buffer.length, lineSeparator, writer, (char) 0);
        return writer.toString();
    }
    
    /**
     * Takes the specified buffer and converts existing line endings in 
     * the buffer to match the specified line ending character(s).  The
     * passed buffer receives the modified text.  Note that the
     * lastChar parameter and return value are used to handle the case
     * where groupings of characters span buffer boundaries.
     * 
     * @param buffer     - Text buffer to process - required.
     * @param offset     - Character offset for start of processing.
     * @param length     - Number of characters to process.
     * @param lineEnding - New line ending character(s).
     * @param buf      - StringBuffer to receive converted buffer.
     * @param lastChar   - Previous character examined.
     * @return Last character examined.
     */
    public static char convertLineEndings (char[] buffer, int offset, int length, String lineEnding, StringBuffer buf, char lastChar)
    {
        char nextChar;
        int copyOffset = offset;
        int limit = offset + length;
        for (int i = offset; i < limit; i++)
        {
            nextChar = buffer[i];
            // Every '\r' is converted at once, without waiting for a '\n', so a lone '\r' is
            // converted too.
            if (nextChar == '\r')
            {
                buf.append(buffer, copyOffset, (i-copyOffset));
                buf.append(lineEnding);
                copyOffset = i+1;
            }
            else if (nextChar == '\n')
            {
                // If previous character was a CR, we got a \r\n combination
                // which was converted above, so skip this character.
                if (lastChar == '\r')
                {
                    // Here copyOffset equals i. Either the '\r' sat just before it in this chunk,
                    // or i is the first index of the chunk, so moving copyOffset on drops the
                    // '\n'. Example: "a\r\nb" with "\n" gives "a\nb".
                    copyOffset++;
                }
                else
                {
                    buf.append(buffer, copyOffset, (i-copyOffset));
                    buf.append(lineEnding);
                    copyOffset = i+1;
                }
            }
                    
            // lastChar is carried across calls. A chunk ending in '\r' returns '\r', so a '\n' at
            // the start of the next chunk is treated as the second half of "\r\n" and is not
            // converted again.
            lastChar = nextChar;
        }
        
        // Copy the unconverted tail. No CR is ever held back, since each was already written as
        // lineEnding.
        if (copyOffset < limit)
        {
            buf.append(buffer, copyOffset, (limit-copyOffset));
        }
        
        return lastChar;
    }
     
  
    public static Writer getLineEndingFilterWriter (Writer writer, String lineEnding)
    {
        return new LineEndingWriter(writer, lineEnding);
    }
    
    /**
     * A whitespace-only string is neither null nor empty.
     */
    public static boolean isNullOrEmpty (String string)
    {
        return (string == null || string.length() == 0);
    }

    /**
     * Determine if a String[] array contains a duplicate of the string
     * at the specified offset.
     * 
     * @param strings  String[] to process - required.
     * @param offset   Index of entry to compare.
     * @return true if a duplicate was found, false if not.
     */
    public static boolean hasDuplicateName (String[] strings, int offset)
    {
        boolean hasDup = false;
        for (int i=0; i < strings.length; i++)
        {
            // A null entry other than offset throws. A null at offset simply matches nothing.
            if (i != offset && strings[i].equals (strings[offset]))
            {
                hasDup = true;
                break;
            }
        }
        
        return hasDup;
    }
    
    /**
     * Determine if a String[] array contains a duplicate string after
     * the specified offset.  Used to find duplicates by iterating 
     * through all elements.
     * 
     * @param strings  String[] to process - required.
     * @param offset   Index of entry to compare.
     * @return true if a duplicate was found after the offset, false if not.
     */
    public static boolean hasDuplicateNameAfter (String[] strings, int offset)
    {
        boolean hasDup = false;
        for (int i=offset+1; i < strings.length; i++)
        {
            if (strings[i].equals (strings[offset]))
            {
                hasDup = true;
                break;
            }
        }
        
        return hasDup;
    }
    
    /**
     * Determine if a String[] contains only unique strings.
     * 
     * @param strings  String[] to process - required.
     * @return true if all strings are unique. 
     */
    public static boolean allUnique (String[] strings)
    {
        int max = strings.length;
        boolean allUnique = true;
        // Compares each entry with all later ones, O(n²). Empty and single-entry arrays count as
        // unique.
        for (int i=0; i < max-1; i++)
        {
            if (hasDuplicateNameAfter (strings, i))
            {
                allUnique = false;
                break;
            }
        }
        
        return allUnique;
    }
    
    /**
     * Test whether the character is considered a name token separator:
     * { ':', '/', '\\' }
     * 
     * @param c Character to test.
     * @return  True if character is a name token separator, false otherwise.
     */
    public static boolean isNameTokenSeparator (char c)
    {
        switch (c)
        {
        case ':':
        case '/':
        case '\\':
            return true;
            
        default:
            return false;
        }
    }
    
    /**
     * Given a full name and a short name, return a longer short name
     * by chopping off some part of the full name.
     * 
     * @param fullName  String full name for a description text - required.
     * @param shortName String current short name - required.
     * @return String derived from the full name that is longer than the
     *         current short name by one name token.
     */
    public static String makeLongerShortName (String fullName, String shortName)
    {
        // First, skip past separators which were already at the start.
        int start = fullName.length() - shortName.length();
        while (start > 0 && isNameTokenSeparator (fullName.charAt(start-1)))
        {
            start--;
        }
        
        // Now, skip all the way back to the prior separator.
        while (start > 0 && !isNameTokenSeparator (fullName.charAt(start-1)))
        {
            start--;
        }
        
        // Example: full "a/b/c" with short "c" gives "b/c", and with short "" gives "c". "a/b/"
        // with "" gives "b/". When shortName already equals fullName, fullName comes back. A
        // shortName longer than fullName leaves start negative and substring throws.
        return fullName.substring (start);
    }
    
    /**
     * Given a list of full names, make relatively short short names that 
     * are still unique.  Short names are derived from the last tokens
     * of the full names.
     * @param nameArray String[] containing full names.
     * @return String[] containing unique short names.
     */
    public static String[] makeUniqueShortNames (String[] nameArray)
    {
        int max = nameArray.length;
        
        // First, unescape all the full names.
        String[] fullNames = new String[max];
        for (int i=0; i < max; i++)
        {
            // Names are compared after decoding every %XX sequence, since null exemptions unescape
            // all characters.
            fullNames[i] = StringUtilities.unescape (nameArray[i], null);
        }
        
        // Next, start with all short names being the empty string, and 
        // spin through looking for duplicates.  As long as we find
        // duplicates, we make a new array of strings, make duplicate
        // entries grow by one extra token, and loop again.
        String[] shortNames = new String[max];
        
        // A single name needs this case: one empty short name already counts as unique, so the
        // loop below would return it empty.
        if (max == 1)
        {
            shortNames[0] = makeLongerShortName (fullNames[0], "");
            return shortNames;
        }

        // Initialize all the names to empty.
        for (int i=0; i < max; i++)
        {
            shortNames[i] = "";
        }
        
        // Each pass lengthens by one token every duplicated name still shorter than its full name.
        // The loop ends when all are unique or no duplicate can grow, e.g. two equal full names.
        // Example: "x/a", "y/a", "z/b" become "a", "a", "b", then "x/a", "y/a", "b". An empty
        // array is returned at once.
        while (!allUnique (shortNames))
        {
            String[] tmpArray = new String[max];
            boolean foundNewDup = false; 
            for (int i=0; i < max; i++)
            {
                // Fill out the current entry in the tmp array.
                if (hasDuplicateName (shortNames, i) && 
                    !shortNames[i].equals(fullNames[i]))
                {
                    // A name already equal to its full name cannot grow and keeps its value even
                    // while still duplicated.
                    tmpArray[i] = makeLongerShortName (fullNames[i], shortNames[i]);
                    foundNewDup = true;
                }
                else
                {
                    tmpArray[i] = shortNames[i];
                }
            }
            
            // Exit if no duplicate entry could grow any further.
            if (!foundNewDup)
            {
                return shortNames;
            }

            shortNames = tmpArray;
        }
        
        return shortNames;
    }

    /**
     * Method to remove any extra commas that shouldn't be there
     * @param text the tag path to clean
     * @return the cleaned-up tag path
     */
    public static String removeExtraCommas(String text)
    {
        if (text.indexOf(',') != -1)
        {
            // Only commas are ever dropped here. A leading comma or any '|' that made
            // hasExtraCommas return true stays in the text, and the result is still trimmed.
            if (hasExtraCommas(text))
            {
                char temp[] = new char[text.length()];
                boolean remove[] = new boolean[text.length()];

                for (int h = 0; h < text.length(); h++)
                    remove[h] = false;

                int j = 0;
                text.getChars(0, text.length(), temp, 0);

                for (int i = 0; i < text.length(); i++)
                {
                    if (temp[i] == ',')
                    {
                        // A comma in the last position is dropped: "a," gives "a".
                        if (i == text.length() - 1)
                        {
                            temp[i] = ' ';
                            remove[i] = true;
                            break;
                        }

                        for (j=i+1; j < text.length(); j++)
                        {
                            if (isWhiteChar(temp[j]) || temp[j] == ',')
                            {
                                // The second comma of a pair, with only whitespace between, is the
                                // one dropped. Blanking it here stops the outer loop from treating
                                // it as a new comma. Example: "a, ,b" becomes "a, b".
                                if (temp[j] == ',')
                                {
                                    temp[j] = ' ';
                                    remove[j] = true;
                                    break;
                                }

                                // A comma followed by nothing but whitespace to the end is itself
                                // dropped, e.g. "a, " gives "a".
                                if (j == text.length() - 1)
                                {
                                    temp[i] = ' ';
                                    remove[i] = true;
                                }

                            }
                            else
                                break;
                        }
                    }
                }

                // Flags are handled from the last index down, so each left shift moves only
                // characters above k and the flags still to be handled keep pointing at their
                // characters. Each shift pads the end with a space, which the trim below removes.
                for (int k = text.length() - 1; k >= 0; k--)
                {
                    if (remove[k])
                    {
                        for (int l = k; l < text.length()-1; l++)
                        {
                            temp[l]   = temp[l+1];
                        }
                        temp[text.length() - 1] = ' ';
                    }
                }

                text = String.valueOf(temp);
                text = text.trim();
            }
        }

        return text;
    }

    /**
     * Method to determine the presence of any extra commas (or equivalent
     * delimiters) in the tag path,
     * @param text the target tag path
     * @return true if (on evidence of "extra" commas) we need to preprocess
     * the path.
     */
    public static boolean hasExtraCommas(String text)
    {
        char temp[] = new char[text.length()];
        text.getChars(0, text.length(), temp, 0);

        for (int i = 0; i < text.length();i++)
        {
            // detect empty leading field
            if (i == 0 && (temp[i] == ',' || temp[i] == '|'))
                    return true;

            // detect empty leading field in string literal
            if (i == 1 && temp[0] == '(' && (temp[i] == ',' || temp[i] == '|'))
                    return true;

            // A comma is reported when it is last, when only whitespace follows it to the end, or
            // when whitespace and then another comma follow it.
            if (temp[i] == ',')
            {
                if (i == text.length()-1)
                    return true;

                for (int j = i+1; j < text.length(); j++)
                {
                    if (isWhiteChar(temp[j]) || temp[j] == ',')
                    {
                        if (temp[j] == ',')
                            return true;

                        if (j == text.length() - 1)
                            return true;
                    }
                    else
                        break;
                }
            }
        }

        // Second pass: a ',' or '|' followed, after optional whitespace, by another ',' or '|'
        // marks an empty field, e.g. "a,|b". The inner bound stops short of the last character, so
        // a trailing '|' alone is never reported.
        for (int i = 0; i < text.length()-1; i++)
        {
            // detect adjacent field delimiters (empty field).
            if (temp[i] == ',' || temp[i] == '|')
            {
                for (int j = i+1; j < text.length() - 1; j++)
                    { if (isWhiteChar(temp[j]))
                        continue;

                    if (temp[j] == ',' || temp[j] == '|')
                        return true;
                    else
                        break;
                }
            }
        }

        return false;
    }

    public static String createStringFromReader(Reader reader)
        throws IOException
    {
        FastStringBuffer sb = new FastStringBuffer();
        // A null reader gives an empty string. The reader is read to its end but not closed here,
        // so the caller keeps ownership.
        if (reader != null)
        {
            char buffer[] = new char[10*1024];
            int read;
            while (true)
            {
                read = reader.read(buffer, 0, buffer.length);
                if (read == -1)
                    break;
                sb.append(buffer, 0, read);
            }
        }
        // Drop a leading byte order mark
        if (sb.length() >= 2)
            if ((sb.charAt(0) == (char)0xFEFF) ||
                (sb.charAt(0) == (char)0xFFFE))
                return sb.toString().substring(1);
        // A lone mark with nothing after it is kept, since the test above needs at least two
        // characters. 0xFFFE is the mark as it appears after decoding in the wrong byte order.
        return sb.toString();
    }
}
