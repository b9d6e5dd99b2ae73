/*
 * Two string helpers for showing JSON text. formatJson reindents a JSON string with newlines and
 * tabs, and decodeUnicode turns Java-style backslash escapes back into characters. Neither parses
 * JSON. Both walk the input one character at a time, so they accept any text and copy characters
 * they do not handle unchanged, including existing whitespace.
 */
package com.normeto.app.utils;

public class JsonUtil {
    /**
     * 格式化json字符串
     *
     * @param jsonStr json字符串
     * @return 格式化后的json字符串
     */
    public static String formatJson(String jsonStr) {

        // Null and empty input both give an empty string instead of an exception.
        if (null == jsonStr || "".equals(jsonStr)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        char last = '\0';
        char current = '\0';
        int indent = 0;
        // Trace for {"a":1,"b":[2]}: '{' adds a newline and indent 1; the comma after 1 breaks the
        // line at one tab; '[' raises the indent to 2 before the 2; ']' drops back to one tab, and
        // '}' to none.
        for (int i = 0; i < jsonStr.length(); i++) {
            last = current;
            current = jsonStr.charAt(i);
            // Quoted strings are not tracked, so a brace, bracket or comma inside a string value
            // is broken onto new lines like structural ones.
            switch (current) {
                case '{':
                case '[':
                    sb.append(current);
                    sb.append('\n');
                    indent++;
                    addIndentBlank(sb, indent);
                    break;
                case '}':
                case ']':
                    sb.append('\n');
                    // The indent is decremented before the tabs are written so that the closer
                    // lines up with its opener. An unmatched closer drives indent below zero, and
                    // addIndentBlank then writes no tabs.
                    indent--;
                    addIndentBlank(sb, indent);
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current);
                    // A comma straight after a backslash is treated as escaped and stays on the
                    // same line.
                    if (last != '\\') {
                        sb.append('\n');
                        addIndentBlank(sb, indent);
                    }
                    break;
                default:
                    sb.append(current);
            }
        }

        return sb.toString();
    }

    private static void addIndentBlank(StringBuilder sb, int indent) {
        for (int i = 0; i < indent; i++) {
            sb.append('\t');
        }
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    // Only t, r, n and f are mapped. Any other escaped character, such as a
                    // backslash or a quote, is appended without its leading backslash.
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

}
