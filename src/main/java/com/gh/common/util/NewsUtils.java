/*
 * Static aliases for the news screens, each forwarding to one TimeUtils2 method without extra
 * logic. Five names format a relative time, two filter a new page against loaded items, three send
 * the same news request, and two set up publish-time and tag views.
 */
package com.gh.common.util;

import android.content.Context;
import android.widget.TextView;

import com.gh.gamecenter.entity.NewsEntity;

import java.util.List;

/**
 * News list helpers under the names the news screens use; the work is that of {@link TimeUtils2}.
 */
public final class NewsUtils {

    private NewsUtils() {
    }

    /** A time in seconds relative to now: "刚刚", "5分钟前", "昨天 12:00", "03-01", "2019-03-01". */
    public static String formatTime(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }

    public static String getFormattedTime(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }

    public static String currentTimeText(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }

    public static String getStringTime(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }

    public static String toStrTime(long time) {
        return TimeUtils2.formatRelativeTime(time);
    }

    public static void setTime(TextView textView, long time) {
        TimeUtils2.setPublishTime(textView, time);
    }

    public static int getTypeBackground(String type) {
        return TimeUtils2.getTagBackground(type);
    }

    public static void setNewsType(TextView textView, String type, int hot, int top) {
        // hot and top pass unchanged, with the type, to TimeUtils2.setTagView.
        TimeUtils2.setTagView(textView, type, hot, top);
    }

    public static List<NewsEntity> filterDuplicate(List<NewsEntity> existingList, List<NewsEntity> newList) {
        // Both filter names pass the loaded list first and the new page second to excludeExisting.
        return TimeUtils2.excludeExisting(existingList, newList);
    }

    public static List<NewsEntity> filterDuplicates(List<NewsEntity> existingList, List<NewsEntity> newList) {
        return TimeUtils2.excludeExisting(existingList, newList);
    }

    public static void recordNewsView(Context context, String id) {
        // recordNewsView, recordRead and reportNewsClick all make the identical requestNews call
        // with the context and the news id.
        TimeUtils2.requestNews(context, id);
    }

    public static void recordRead(Context context, String id) {
        TimeUtils2.requestNews(context, id);
    }

    public static void reportNewsClick(Context context, String id) {
        TimeUtils2.requestNews(context, id);
    }
}
