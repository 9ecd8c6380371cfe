/*
 * Converts server HTML to plain text with HtmlCompat in legacy mode. stripHtml flattens the result
 * to one line, and the four alias methods all return it. formatText keeps the line structure.
 */
package com.gh.common.util;

import androidx.core.text.HtmlCompat;

/**
 * Plain text out of the HTML the server sends (titles, answers, articles).
 */
public final class HtmlUtils {

    private HtmlUtils() {
    }

    /** The text of the HTML with line breaks, non-breaking spaces and images made spaces, trimmed. */
    public static String stripHtml(String html) {
        if (html == null) return "";
        // Legacy mode puts line breaks between blocks and U+FFFC where an image was, and each of
        // these becomes one space. Runs of spaces are not merged, so "<p>Hi</p><p>you</p>" gives
        // "Hi  you" with two spaces.
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
                .replace('\n', ' ')
                .replace('\u00A0', ' ')
                .replace('\uFFFC', ' ')
                .trim();
    }

    public static String clearHtmlFormat(String html) {
        return stripHtml(html);
    }

    public static String stripHtmlCode(String html) {
        return stripHtml(html);
    }

    public static String toPlainText(String html) {
        return stripHtml(html);
    }

    public static String extractText(String html) {
        return stripHtml(html);
    }

    /** The text of the HTML, keeping its line breaks. */
    public static String formatText(String html) {
        if (html == null) return "";
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
