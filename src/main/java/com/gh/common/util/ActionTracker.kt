/*
 * Funnels user actions into track as an action name plus an optional content id, package name or
 * url, which each wrapper either fills or leaves null. trackShare maps a share-type label to an
 * action name, and logAction, logEvent and report are aliases for these calls.
 */
package com.gh.common.util;

import android.annotation.SuppressLint

/**
 * Reports user actions (with a content id, package or url) to the server.
 */
object ActionTracker {

    /**
     * Every wrapper in this object except trackWithCallback ends here, with the four fields in
     * this order.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    @JvmOverloads
    fun track(action: String, id: String? = null, packageName: String? = null, url: String? = null) {
        // No-op.
    }

    /**
     * Takes a code and a source rather than the action fields, and does not route through track.
     */
    @SuppressLint("CheckResult")
    @JvmStatic
    fun trackWithCallback(code: String, from: String, callback: (() -> Unit)?) {
        // No-op.
    }

    @JvmStatic
    fun trackAction(action: String) {
        track(action, null, null, null)
    }

    @JvmStatic
    fun trackActionWithId(action: String, id: String) {
        track(action, id, null, null)
    }

    @JvmStatic
    fun trackActionWithPackage(action: String, id: String, packageName: String) {
        track(action, id, packageName, null)
    }

    @JvmStatic
    fun trackActionWithUrl(action: String, url: String) {
        track(action, null, null, url)
    }

    @JvmStatic
    fun trackShare(type: String, id: String, url: String) {
        // Eight labels are matched: seven send the id, the web-link one sends the url, and any
        // other label sends nothing.
        when (type) {
            "资讯文章" -> trackActionWithId("share_article", id)
            "工具箱" -> trackActionWithId("share_toolkit", id)
            "视频" -> trackActionWithId("share_video", id)
            "问题详情" -> trackActionWithId("share_question", id)
            "回答详情" -> trackActionWithId("share_answer", id)
            "游戏详情" -> trackActionWithId("share_game_detail", id)
            "文章详情" -> trackActionWithId("share_community_article", id)
            "web链接" -> trackActionWithUrl("share_web", url)
        }
    }

    /**
     * In the mask overload that follows, mask 6 (bits 2 and 4) nulls id and package name but keeps
     * url, and mask 0 passes all three through.
     */
    @JvmStatic
    @JvmOverloads
    fun logAction(action: String, id: String? = null, packageName: String? = null, url: String? = null) =
            track(action, id, packageName, url)

    /** Java form of logAction with Kotlin default arguments: mask bits 2, 4, 8 leave id, package, url null. */
    @JvmStatic
    fun logAction(action: String, id: String?, packageName: String?, url: String?, mask: Int, marker: Any?) =
            track(action, if (mask and 2 != 0) null else id, if (mask and 4 != 0) null else packageName,
                    if (mask and 8 != 0) null else url)

    /**
     * Same as trackAction: only the action is sent and the other fields are null.
     */
    @JvmStatic
    fun logEvent(action: String) = trackAction(action)

    @JvmStatic
    fun report(action: String, id: String) = trackActionWithId(action, id)
}
