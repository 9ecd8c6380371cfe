package com.gh.common.util;

import android.annotation.SuppressLint;

@SuppressLint("CheckResult")
fun track(action: String, id: String? = null, packageName: String? = null, url: String? = null) {
    // No-op.
}

@SuppressLint("CheckResult")
fun trackWithCallback(code: String, from: String, callback: (() -> Unit)?) {
    // No-op.
}

fun trackAction(action: String) {
    track(action, null, null, null)
}

fun trackActionWithId(action: String, id: String) {
    track(action, id, null, null)
}

fun trackActionWithPackage(action: String, id: String, packageName: String) {
    track(action, id, packageName, null)
}

fun trackActionWithUrl(action: String, url: String) {
    track(action, null, null, url)
}

/**
 * Unlisted types are ignored. Only "web链接" sends the url; the others send the id.
 */
fun trackShare(type: String, id: String, url: String) {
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
