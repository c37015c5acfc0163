package com.tibco.util;

/**
 * General Unicode utilities.
 *
 */
public class UnicodeSupport {
    private UnicodeSupport() {}

    /**
     * Returns the length of this string in code points: the number of
     * chars minus the number of low surrogates.
     * @param aString the string whose length is to be determined.
     * @return The length of the string.
     */
    public static int stringLength(String aString) {
        // Each low surrogate is subtracted whether or not a high surrogate precedes it. "a" plus
        // one surrogate pair counts 2.
        int length = aString.length();
        int count = length;
        for (int i = 0; i < length; i++) {
            char potentialLowSurrogate = aString.charAt(i);         
 
            if (isLowSurrogate(potentialLowSurrogate)) {
                count--;
            } 
        }

        return count;
    }

    private static boolean isAscii(int c) {
        boolean ret = false;
 
        if (c <= 0x7f) { // ascii characters
            ret = true;
        } 

        return ret;
    }

    private static boolean isHighSurrogate(int c) {
        boolean ret = false;

        if ((0xd800 <= c) && (c <= 0xdbff)) {   
            ret = true;
        } 

        return ret;
    }
    
    private static boolean isLowSurrogate(int c) {
        boolean ret = false;

        if ((0xdc00 <= c) && (c <= 0xdfff)) {
            ret = true;
        } 

        return ret;
    }

    private static String MARK_CHARS = "-_.!~*'()";
    private static String RESERVED_CHARS = ";/?:@&=+$,[]";
    private static final String HEX_DIGITS = "0123456789ABCDEF";
    private static final int TWO_BIT_MASK = 0x3;
    private static final int THREE_BIT_MASK = 0x7;
    private static final int FOUR_BIT_MASK = 0xF;
    private static final int FIVE_BIT_MASK = 0x1F;
    private static final int SIX_BIT_MASK = 0x3F;
    private static final int LEAD_4BYTE = 0xF0;
    private static final int LEAD_3BYTE = 0xE0;
    private static final int LEAD_2BYTE = 0xC0;
    private static final int CONTINUATION = 0x80;

    /*
     * URI escaping along the lines of RFC2396
     * 
     * reserved    = ; / ? : @ & = + $ , [ ] 
     * unreserved  = alphanum | mark
     * mark        = - _ . ! ~ * ' ( )
     * escaped     = % hex hex
     * 
     * Alphanumerics and MARK_CHARS are never escaped; RESERVED_CHARS
     * are escaped only in strict mode.
     */
    
    /**
     * Escapes a string of characters according to some simple
     * rules and converts the result to a string of ASCII characters.
     *
     * <p>This function splits the unicode string into runes and
     * processes them individually performing escaping according
     * to the following rules:
     * <pre>
     *  1. Alphanumeric characters, "#" and "%" are not escaped.
     *
     *  2. Characters outside of the "printable" ascii character
     *     range (including the space) are always escaped.
     *
     *  3. All characters in MARK_CHARS "- _ . ! ~ * ' ( )" are not escaped.
     *
     *  4. If strict is false, characters in RESERVED_CHARS
     *     "; / ? : @ & = + $ , [ ]" are not escaped.
     *
     *  5. All other ascii printable characters are escaped.
     * </pre>
     * 
     * <p>If the runes have a UTF8 encoding larger than one, then the encoder
     * uses the next rune in the string, if it exists, to determine the
     * continuation characters; otherwise a continuation of 0x20 is
     * used.
     *
     * @param s the string to escape.
     * @param strict defines if RESERVED_CHARS should be escaped (versus transmitted).
     * @return a string of escaped ascii characters.
     */
    public static String escapeUri(String s, boolean strict) {

        // maximum of 4 encoded bytes from a UTF8 encoder
        byte[] encoding = new byte[4];
        
        int length = s.length();
        // sized for an ascii string; grows for multi byte encodings
        StringBuffer buf = new StringBuffer(length);
 
        int c;
        for (int i = 0; i < length; i++) {
            c = s.charAt(i);

            // '%' passes through, so input already holding %XX escapes is not escaped a second
            // time. '#' also passes through.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || 
                (c >='0' && c<= '9') || c == '#' || c == '%') {
                buf.append((char)c);
            } else if (c <= 0x20 || c >= 0x7F) { // always escape!
                // if no continuation character, use a space
                int continuation = (i + 1 < length) ? s.charAt(i + 1) : 0x20;
                int bytesEncoded = encodeUtf8(c, continuation, encoding);
                appendEscapes(encoding, bytesEncoded, buf);            
            } else { // 0x20 < c < 0x7F
                if (MARK_CHARS.indexOf(c) >= 0) {
                    buf.append((char)c);
                } else if (strict) { // always escape
                    int bytesEncoded = encodeUtf8(c, 0x20, encoding);
                    appendEscapes(encoding, bytesEncoded, buf);            
                } else if (RESERVED_CHARS.indexOf(c) >= 0) {
                    buf.append((char)c);
                } else {
                    // Printable characters in neither set, such as '{' or '\', are escaped even
                    // when not strict: '{' gives %7B.
                    int bytesEncoded = encodeUtf8(c, 0x20, encoding);
                    appendEscapes(encoding, bytesEncoded, buf);            
                }
            }
        }            
        return buf.toString();
    }
    
    private static void appendEscapes(byte[] encoding, int bytesEncoded, StringBuffer buf) {
        for (int i = 0; i < bytesEncoded; i++) {
            // Java bytes are signed, and this maps them to 0..255. So (byte)0xC3, which is -61,
            // prints as C3.
            int x =(encoding[i] >= 0) ? encoding[i] : 256 + encoding[i];
            buf.append('%');
            buf.append(HEX_DIGITS.charAt(x/16)); // high order value
            buf.append(HEX_DIGITS.charAt(x%16));
        }    
    }
    
    /**
     * Writes the UTF-8 bytes of thisChar into encoded and returns how many were written, from 0 to
     * 4. nextChar is read only for a high surrogate.
     */
    private static int encodeUtf8(int thisChar, int nextChar, byte[] encoded) {
        if (isAscii(thisChar)) { // ascii character
            encoded[0] = (byte) thisChar;
            return 1;
        } else if (thisChar <= (FIVE_BIT_MASK << 6) + SIX_BIT_MASK) { // two byte encoding
            int unmasked10 = ((thisChar & SIX_BIT_MASK));
            byte first = (byte) (LEAD_2BYTE |
                (((thisChar >> 6) & FIVE_BIT_MASK))
                );
            byte second = (byte) (CONTINUATION | unmasked10);
            encoded[0] = first;
            encoded[1] = second;
            return 2;
        } else if (isHighSurrogate(thisChar)) {
            // utf8[0] = 11110xxx;
            // utf8[1] = 10xxxxxx;
            // utf8[2] = 10xxxxxx;
            // utf8[3] = 10xxxxxx;
            //
            // int u = (s1 << 6) + s0 + (0x10000 - (0xD800 << 6) - 0xDC00);
            //
            // final byte0 = 0xF0 | (u >> 0x12);
            // final byte1 = 0x80 |((u >> 0x0C) & 0x3F);
            // final byte2 = 0x80 |((u >> 0x06) & 0x3F);
            // final byte3 = 0x80 |( u & 0x3F);
            //
            // where s1 is the high surrogate (thisChar), s0 the low
            // surrogate (nextChar), and the plane bits wwww of s1
            // become wwww + 1 in the encoding.

            int highSurrogateLow = (nextChar >> 6) & FOUR_BIT_MASK;
            int highSurrogateHigh2 = (thisChar & TWO_BIT_MASK) << 4;
            int highSurrogateMiddle = (thisChar >> 2) & FOUR_BIT_MASK;
            // The four plane bits of the high surrogate hold the plane minus one, so one is added
            // back. The resulting five-bit plane is split: its top three bits go into the lead
            // byte and its low two bits into the second byte.
            int wwwwPlus1 = ((thisChar >> 6) & FOUR_BIT_MASK) + 1;
        
            byte highSurrogate0 = (byte) (LEAD_4BYTE | ((wwwwPlus1 >> 2) & THREE_BIT_MASK));
            byte highSurrogate1 = (byte) (CONTINUATION |
                                          ((wwwwPlus1 & TWO_BIT_MASK)<<4) |
                                          highSurrogateMiddle);
            byte highSurrogate2 = (byte) (CONTINUATION | highSurrogateHigh2 | highSurrogateLow);
            byte highSurrogate3 = (byte) (CONTINUATION | (nextChar & SIX_BIT_MASK));
        
            encoded[0] = highSurrogate0;
            encoded[1] = highSurrogate1;
            encoded[2] = highSurrogate2;
            encoded[3] = highSurrogate3;
            return 4;
        } else if (isLowSurrogate(thisChar)) { 
            // low surrogate without a high surrogate (e.g. start of buffer)
            // discard and return no encoded bytes
            return 0;
        } else { // three byte encoding.
            // Remaining characters from 0x800 to 0xFFFF, surrogates excluded. U+20AC gives E2 82
            // AC.
            int unmasked10 = (thisChar & SIX_BIT_MASK);
            byte second = (byte) (CONTINUATION |
                (((thisChar >> 6) & SIX_BIT_MASK))
                );
            byte third = (byte) (CONTINUATION | unmasked10);
            byte first = (byte) (LEAD_3BYTE | (((thisChar >> 12) & FOUR_BIT_MASK)));
            encoded[0] = first;
            encoded[1] = second;
            encoded[2] = third;
        
            return 3;
        }
    }
}
