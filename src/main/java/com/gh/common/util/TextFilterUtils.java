/*
 * Checks for and strips carriage returns and line feeds in single-line input, and validates phone
 * numbers against one mobile pattern. The alias methods all call needsFiltering, filter or
 * isMobileNumber.
 */
package com.gh.common.util;

import java.util.regex.Pattern;

/**
 * Single-line text inputs (search keys, titles) drop line breaks typed or pasted into them; phone
 * inputs take mainland mobile numbers.
 */
public final class TextFilterUtils {

    /**
     * Eleven ASCII digits: a 1, then 3-9, then nine more. E.g. 13812345678 matches; 12812345678,
     * +8613812345678 and numbers with spaces do not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private TextFilterUtils() {
    }

    /** True when the text holds a line break. */
    public static boolean needsFiltering(String text) {
        return text != null && (text.indexOf('\n') >= 0 || text.indexOf('\r') >= 0);
    }

    /** The text without its line breaks. */
    public static String filter(String text) {
        // Null becomes ""; only \r and \n are removed, e.g. "a\r\nb" becomes "ab".
        return text == null ? "" : text.replace("\r", "").replace("\n", "");
    }

    public static boolean hasFilteredText(String text) {
        return needsFiltering(text);
    }

    public static boolean containsFilteredChars(String text) {
        return needsFiltering(text);
    }

    public static String filterText(String text) {
        return filter(text);
    }

    public static String filterChars(String text) {
        return filter(text);
    }

    /** An 11-digit mainland mobile number starting 13-19. */
    public static boolean isMobileNumber(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }
}
