package com.gh.common.util;

import android.text.Html;
import android.text.TextUtils;

public class StringUtils {

    /**
     * Null items still append as "null"; only the capacity estimate counts them as zero length.
     */
    public static String concat(String... strings) {
        int len = 0;
        for ( int i = 0; i < strings.length; i++) {
            len += strings[i] == null ? 0 : strings[i].length();
        }

        StringBuilder sb = new StringBuilder(len);
        for ( int i = 0; i < strings.length; i++) {
            sb.append(strings[i]);
        }

        return sb.toString();
    }


    /**
     * @param rawHtml 富文本内容
     * @param tag     标签内容
     * @return 带标签的摘要
     */
    public static String formatHtmlSummary(String rawHtml, String tag) {
        if (TextUtils.isEmpty(rawHtml) || TextUtils.isEmpty(tag))
            return "";
        else {
            // Line breaks are removed, and text over 30 characters is cut to 30 plus "...", before
            // the tag is added in brackets.
            String title = Html.fromHtml(rawHtml).toString().replace("\n", "");
            if (title.length() > 30)
                title = title.substring(0, 30) + "...";
            title = title + "(" + tag + ")";
            return title;
        }
    }

    /**
     * @param rawString 原串
     * @param maxLen    最大长度
     * @return 有可能截断加 “...” 的串
     */
    public static String truncate(String rawString, int maxLen) {
        // maxLen must not be negative; the "..." is added beyond maxLen, so the result can be
        // maxLen + 3 long.
        if (TextUtils.isEmpty(rawString)) {
            return "";
        } else {
            String r = rawString;
            if (rawString.length() > maxLen) {
                r = rawString.substring(0, maxLen) + "...";
            }
            return r;
        }
    }

    // ---- the names other screens use ----

    /** The items' texts one after another (null items as "null"). */
    public static String buildString(Object... items) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            sb.append(item);
        }
        return sb.toString();
    }

    public static String combine(Object... items) {
        return buildString(items);
    }

    public static String combineString(Object... items) {
        return buildString(items);
    }

    public static String join(Object... items) {
        return buildString(items);
    }

    public static String format(Object... items) {
        return buildString(items);
    }

    public static String a(Object... items) {
        return buildString(items);
    }

    /** A text followed by its id in full-width brackets: "标题（123）". */
    public static String combineTwoString(String text, String id) {
        return text + "\uff08" + id + "\uff09";
    }

    public static String combineTwoStrings(String text, String id) {
        return combineTwoString(text, id);
    }

    public static String joinTitleAndId(String title, String id) {
        return combineTwoString(title, id);
    }

    public static String buildTrackValue(String name, String id) {
        return combineTwoString(name, id);
    }

    /** The plain text of an HTML content (at most 30 characters) with its id in brackets. */
    public static String formatTitleWithSource(String html, String id) {
        String text = TextUtils.isEmpty(html) ? "" : Html.fromHtml(html).toString().replace("\n", "");
        return combineTwoString(truncate(text, 30), id);
    }

    public static String shortenString(String text, int maxLen) {
        return truncate(text, maxLen);
    }

    /** The URL-decoded (UTF-8) text; the text itself when it cannot be decoded. */
    public static String decode(String text) {
        if (text == null) return "";
        try {
            return java.net.URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
