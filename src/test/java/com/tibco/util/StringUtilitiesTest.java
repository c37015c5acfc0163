/*
 * Checks the StringUtilities helpers by group: splitting and joining, quoting and escaping,
 * sorting objects by a string taken from each, line-ending conversion, short names and prefixes,
 * and comma cleanup. Many helpers return a Vector, and v builds one so assertEquals can compare
 * element by element.
 */
package com.tibco.util;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class StringUtilitiesTest {

    private static Vector v(String... items) {
        return new Vector(Arrays.asList(items));
    }

    // split, join and extract

    @Test
    public void splitsAndJoins() {
        // A run of two spaces counts as one separator, so no empty part appears.
        String[] parts = StringUtilities.split("a  b");
        assertArrayEquals(new String[] {"a", "b"}, parts);
        assertEquals("a b", StringUtilities.join(parts));
        assertEquals("a, b", StringUtilities.join(parts, ", "));
        // A null separator falls back to a single space.
        assertEquals("a b", StringUtilities.join(parts, null));
        // ".." is a multi-character separator, and "...." counts as two of them with no empty part
        // between.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtilities.split("a..b....c", ".."));
        // Each character in ",;" separates alone, and the doubled ";" adds no empty part.
        assertArrayEquals(new String[] {"a", "b", "c"}, StringUtilities.splitOnCharacters("a,b;;c", ",;"));
        assertEquals(v("203", "0", "113", "89"), StringUtilities.vectorFromString("203.0.113.89", "."));
        // Items are trimmed, and the trailing comma yields a final empty item.
        assertEquals(v("a", "b", ""), StringUtilities.parseList(" a , b ,", ','));
        assertEquals(v("one", "two", "three"), StringUtilities.parseNames("  one two\tthree "));
        try {
            StringUtilities.join(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            StringUtilities.vectorFromString(null, ".");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void concatenates() {
        assertEquals("<a,b>", StringUtilities.concat(new String[] {"a", "b"}, "<", ",", ">"));
        assertEquals("<a,b>", StringUtilities.concat(v("a", "b").elements(), "<", ",", ">"));
        // An empty enumeration gives just the prefix and suffix.
        assertEquals("<>", StringUtilities.concat(v().elements(), "<", ",", ">"));
        // With both flags set, the space inside a b is dropped but the one inside single quotes is
        // kept; with both cleared below, parts keep their spaces and are joined by one.
        assertEquals("ab 'c d'", StringUtilities.concatWithWhitespace(new String[] {"a b", "'c d'"}, true, true));
        assertEquals("a b c", StringUtilities.concatWithWhitespace(new String[] {"a b", "c"}, false, false));
        assertEquals("[a, b]", StringUtilities.toArrayString(new String[] {"a", "b"}));
        // A null array prints as empty brackets.
        assertEquals("[]", StringUtilities.toArrayString(null));
    }

    @Test
    public void extractsBetweenCharactersAndSeparators() {
        assertEquals(v("a", "b"), StringUtilities.extract("x{a}y{b}z", '{', '}'));
        // The unclosed "{b" is dropped.
        assertEquals(v("a"), StringUtilities.extract("{a}{b", '{', '}'));
        // Splitting on "/" keeps the empty part between two adjacent separators, yet empty input
        // gives no parts at all.
        assertEquals(v("a", "b", "", "c"), StringUtilities.extract("a/b//c", "/"));
        assertEquals(v(), StringUtilities.extract("", "/"));
        // Quoted groups stay whole with their quotes, and the double space yields no empty part.
        assertArrayEquals(new String[] {"a", "'b c'", "\"d\"", "e"}, StringUtilities.extract("a 'b c'  \"d\" e"));
        // An apostrophe inside double quotes does not open a single-quoted group.
        assertArrayEquals(new String[] {"\"it's\"", "next"}, StringUtilities.extract("\"it's\" next"));
    }

    @Test
    public void extractsLinesBetweenSeparatorLines() {
        // A separator must stand alone on its line; LF and CRLF endings both count and are removed
        // from the parts.
        assertEquals(v("one", "two", "three"), StringUtilities.extractLine("one\n--\ntwo\r\n--\r\nthree", "--"));
        assertEquals(v("a", "b"), StringUtilities.extractLine("a\n--\nb", "--"));
        // A leading separator line gives an empty first part, and an empty line between two
        // separators gives an empty middle part.
        assertEquals(v("", "a"), StringUtilities.extractLine("--\na", "--"));
        assertEquals(v("a", "", "b"), StringUtilities.extractLine("a\n--\n\n--\nb", "--"));
        // A final separator with nothing after it adds no empty trailing part.
        assertEquals(v("a"), StringUtilities.extractLine("a\n--\n", "--"));
        // Here "--" shares its line with other text, so nothing splits; the same holds when it
        // only starts a longer line.
        assertEquals(v("a--b\nc"), StringUtilities.extractLine("a--b\nc", "--"));
        assertEquals(v("a\n--b"), StringUtilities.extractLine("a\n--b", "--"));
        assertEquals(v(), StringUtilities.extractLine("", "--"));
    }

    @Test
    public void findsWordsAndQuotedPhrases() {
        assertEquals("hello", StringUtilities.firstWord("hello world"));
        assertEquals("word", StringUtilities.firstWord("word"));
        assertEquals("a", StringUtilities.firstWord("a,b c", ","));
        // skipWhite returns the index of the first non-white char at or after the start, or the
        // length if it reaches the end: here 2 and 3.
        assertEquals(2, StringUtilities.skipWhite(" \tx", 0));
        assertEquals(3, StringUtilities.skipWhite("ab ", 2));
        // Items from one opening with ' to one closing with ' are joined by single spaces with the
        // quotes removed; the array keeps the input length, so the two merged slots come back as
        // null at the end.
        assertArrayEquals(new String[] {"a", "b x c", "d", null, null},
                          StringUtilities.getSingleQuotedStrings(v("a", "'b", "x", "c'", "d")));
        // An opening quote with no closing one only loses its quote.
        assertArrayEquals(new String[] {"x", "y"}, StringUtilities.getSingleQuotedStrings(v("'x", "y")));
        assertEquals(0, StringUtilities.getSingleQuotedStrings(null).length);
    }

    // quote and escape

    @Test
    public void quotesAndEscapes() {
        // The five markup characters become entities, and the tab, CR and LF at the end are
        // dropped.
        assertEquals("&lt;a href=&apos;x&apos;&gt;&quot;&amp;&quot;&lt;/a&gt;", StringUtilities.htmlEncode("<a href='x'>\"&\"</a>\t\r\n"));
        // Only the chosen quote character is escaped inside the result.
        assertEquals("'it&apos;s'", StringUtilities.quoted("it's", '\''));
        assertEquals("\"say &quot;hi&quot;\"", StringUtilities.quoted("say \"hi\"", '"'));
        assertEquals("'a&apos;'", StringUtilities.singleQuoted("a'"));
        assertEquals("\"&quot;\"", StringUtilities.doubleQuoted("\""));
        assertEquals("", StringUtilities.escapeSingleQuotes(null));
        assertEquals("", StringUtilities.escapeDoubleQuotes(null));
        assertEquals("it's 'x'", StringUtilities.unescapeSingleQuotes("it&apos;s &apos;x&apos;"));
        assertEquals("a--b--c", StringUtilities.replace("aXbXc", "X", "--"));
        String unchanged = "abc";
        // With no match, the same string instance is returned.
        assertSame(unchanged, StringUtilities.replace(unchanged, "X", "--"));
    }

    @Test
    public void unescapesUrlsWithExemptions() {
        // With null or "/" as the second argument, %2F decodes to "/"; with "" it stays encoded,
        // while %20 decodes in all three.
        assertEquals("a b/c", StringUtilities.unescape("a%20b%2Fc", null));
        assertEquals("a b/c", StringUtilities.unescape("a%20b%2Fc", "/"));
        assertEquals("a b%2Fc", StringUtilities.unescape("a%20b%2Fc", ""));
        // Malformed or unfinished escapes are copied as they are.
        assertEquals("%zz 50%", StringUtilities.unescape("%zz 50%", null));
    }

    // sort

    private static final StringUtilities.StringAccessor TO_STRING = new StringUtilities.StringAccessor() {
        public String getString(Object obj) {
            return obj.toString();
        }
    };

    @Test
    public void sortsObjectsByTheirString() {
        // Sorting compares the toString values, so 10 and 100 come before 2.
        Vector vec = new Vector(Arrays.asList(new Object[] {9, 100, 10, 2, 55, 1, 7, 30, 4, 11, 0, 3, 8, 6, 5}));
        StringUtilities.sortStrings(vec, TO_STRING);
        assertEquals("[0, 1, 10, 100, 11, 2, 3, 30, 4, 5, 55, 6, 7, 8, 9]", vec.toString());
        // false sorts in descending order.
        StringUtilities.sortStrings(vec, TO_STRING, false);
        assertEquals("[9, 8, 7, 6, 55, 5, 4, 30, 3, 2, 11, 100, 10, 1, 0]", vec.toString());
        List list = new ArrayList(Arrays.asList("b", "c", "a"));
        StringUtilities.sortStrings(list, TO_STRING, true);
        assertEquals(Arrays.asList("a", "b", "c"), list);
        StringUtilities.sortStrings(list, TO_STRING, false);
        assertEquals(Arrays.asList("c", "b", "a"), list);
    }

    @Test
    public void sortsByTheDefaultLocaleCollator() {
        List list = new ArrayList(Arrays.asList("B", "a", "c"));
        StringUtilities.sortStrings(list, TO_STRING, true);
        // sortStrings compares by char value, and 'B' comes before 'a'; the default-locale
        // collator below puts "a" before "B".
        assertEquals(Arrays.asList("B", "a", "c"), list);
        StringUtilities.sortStringsWithDefaultLocale(list, TO_STRING, true);
        assertEquals(Arrays.asList("a", "B", "c"), list);
        StringUtilities.sortStringsWithDefaultLocale(list, TO_STRING, false);
        assertEquals(Arrays.asList("c", "B", "a"), list);
        // An empty, immutable list must not cause an error.
        StringUtilities.sortStringsWithDefaultLocale(Collections.EMPTY_LIST, TO_STRING, true);
    }

    // line endings

    @Test
    public void convertsLineEndings() throws Exception {
        // CRLF, lone CR and lone LF all become the target ending, and each CRLF counts as one line
        // end.
        assertEquals("a\nb\nc\nd", StringUtilities.convertLineEndings("a\r\nb\rc\nd", "\n"));
        // Consecutive line feeds stay separate line ends.
        assertEquals("a\r\n\r\nb", StringUtilities.convertLineEndings("a\n\nb", "\r\n"));
        assertNull(StringUtilities.convertLineEndings(null, "\n"));

        StringBuffer out = new StringBuffer();
        // The chunk "a\r" ends with CR; the returned last char carries that CR into the next call,
        // so the LF opening the next chunk completes the same CRLF instead of adding a second line
        // end.
        char last = StringUtilities.convertLineEndings("xa\r".toCharArray(), 1, 2, "\n", out, (char) 0);
        StringUtilities.convertLineEndings("\nb".toCharArray(), 0, 2, "\n", out, last);
        assertEquals("a\nb", out.toString());

        StringWriter sw = new StringWriter();
        // The filter writer keeps its state across writes, so a CR and LF written separately still
        // form one ending.
        Writer w = StringUtilities.getLineEndingFilterWriter(sw, "\r\n");
        w.write("a\r");
        w.write("\nb\n");
        w.close();
        assertEquals("a\r\nb\r\n", sw.toString());

        // A leading byte order mark is dropped.
        assertEquals("abc", StringUtilities.createStringFromReader(new StringReader("\uFEFFabc")));
        assertEquals("x", StringUtilities.createStringFromReader(new StringReader("x")));
        assertEquals("", StringUtilities.createStringFromReader(null));
    }

    // names

    @Test
    public void findsDuplicatesAndMakesUniqueShortNames() {
        String[] names = {"a", "b", "a"};
        // hasDuplicateName looks at every other index, while hasDuplicateNameAfter looks only past
        // the given one, so index 2 has no later match.
        assertTrue(StringUtilities.hasDuplicateName(names, 0));
        assertFalse(StringUtilities.hasDuplicateName(names, 1));
        assertTrue(StringUtilities.hasDuplicateNameAfter(names, 0));
        assertFalse(StringUtilities.hasDuplicateNameAfter(names, 2));
        assertFalse(StringUtilities.allUnique(names));
        assertTrue(StringUtilities.allUnique(new String[] {"a", "b"}));
        // Each call adds one more segment from the end; "/", "\" and ":" all separate segments,
        // and the original separator is kept.
        assertEquals("z", StringUtilities.makeLongerShortName("x/y/z", ""));
        assertEquals("y:z", StringUtilities.makeLongerShortName("x\\y:z", "z"));
        // Both c names clash, so each gains its parent segment; "%2F" counts as a separator, so
        // the third shortens to g.
        assertArrayEquals(new String[] {"b/c", "e/c", "g"}, StringUtilities.makeUniqueShortNames(new String[] {"a/b/c", "d/e/c", "f%2Fg"}));
        assertArrayEquals(new String[] {"c"}, StringUtilities.makeUniqueShortNames(new String[] {"a/b/c"}));
        // Identical full names cannot be told apart and are returned whole.
        assertArrayEquals(new String[] {"a/b", "a/b"}, StringUtilities.makeUniqueShortNames(new String[] {"a/b", "a/b"}));
    }

    @Test
    public void stripsCommonPrefixes() {
        // The common prefix "abc" is removed from the first string.
        assertEquals("def", StringUtilities.stripCommon("abcdef", "abcxyz"));
        assertEquals("", StringUtilities.stripCommon("abc", "abcd"));
        // The cut moves back to just after the last '.' in the common prefix; with no '.' in it,
        // as in the next case, the first string is kept whole.
        assertEquals("Foo", StringUtilities.stripCommonUpTo("com.x.Foo", "com.x.Bar", '.'));
        assertEquals("abc", StringUtilities.stripCommonUpTo("abc", "abd", '.'));
        // When the whole first string is common prefix, the result is empty.
        assertEquals("", StringUtilities.stripCommonUpTo("a.b", "a.bc", '.'));
        assertTrue(StringUtilities.isNullOrEmpty(null));
        assertTrue(StringUtilities.isNullOrEmpty(""));
        assertFalse(StringUtilities.isNullOrEmpty(" "));
    }

    @Test
    public void removesExtraCommas() {
        // Doubled commas collapse and a trailing comma is removed.
        assertEquals("a,b", StringUtilities.removeExtraCommas("a,,b"));
        assertEquals("a,b,c", StringUtilities.removeExtraCommas("a,,b,,c"));
        assertEquals("a,b", StringUtilities.removeExtraCommas("a,b,"));
        assertEquals("a,b", StringUtilities.removeExtraCommas("a,b"));
        assertEquals("ab", StringUtilities.removeExtraCommas("ab"));
        assertTrue(StringUtilities.hasExtraCommas(",a"));
        // A separator at the start, right after '(' or with only a space between two bars counts
        // as extra; "a|b, c" has none.
        assertTrue(StringUtilities.hasExtraCommas("(|a"));
        assertTrue(StringUtilities.hasExtraCommas("a| |b"));
        assertFalse(StringUtilities.hasExtraCommas("a|b, c"));
    }
}
