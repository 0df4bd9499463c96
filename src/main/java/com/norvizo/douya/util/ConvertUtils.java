/*
 * Parses text into an int or float, returning the caller's default for null or text that is not a
 * number, with surrounding spaces trimmed.
 */
package com.norvizo.douya.util;

/**
 * 类型转换: text to a number, the default when the text is null or no number.
 */
public class ConvertUtils {

    public static int convertToInt(String value, int defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            // Text with a fraction falls back to a double that is cut toward zero: "12.7" gives
            // 12. Too-large text saturates: "3000000000" gives Integer.MAX_VALUE. "abc" gives the
            // default.
            try {
                return (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e2) {
                return defaultValue;
            }
        }
    }

    public static float convertToFloat(String value, float defaultValue) {
        if (value == null) return defaultValue;
        try {
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
