/*
 * Decides what happens when a web view is asked to load a URL. A ghzhushou URL is split into its
 * host, its path without the leading slash, and its query parameters. The host picks a branch,
 * which passes these values, along with the caller's entrance string, to activity factories or
 * DirectUtils helpers. The Boolean result tells the caller whether the URL was consumed here:
 * always for ghzhushou URLs, never for http or https, and true for any other scheme.
 */
package com.gh.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenvifen.utils.Utils

object DefaultWebViewUrlHandler {

    @JvmStatic
    fun handleUrl(context: Context, url: String, entrance: String): Boolean {
        val uri = Uri.parse(url)
        if ("ghzhushou" == uri.scheme) {
            Utils.a("url = $url")
            Utils.a("url = ${uri.scheme}")
            val host = uri.host
            val path = uri.path
            val sql = if (path.isNullOrEmpty()) "" else path.substring(1)

            when (host) {
                "game" -> {
                    val position = uri.getQueryParameter("to")
                    // Only the exact query value to=libao makes the third argument true; a missing
                    // or different value gives false.
                    GameDetailActivity.a(context, sql, "libao" == position, entrance)
                    return true
                }
                "answer" -> {
                    DirectUtils.g(context, sql, entrance, "文章链接")
                    return true
                }
                "question" -> {
                    DirectUtils.h(context, sql, entrance, "文章链接")
                    return true
                }
                "libao" -> {
                    context.startActivity(LibaoDetailActivity.a(context, sql, entrance))
                    return true
                }
                "column" -> {
                    val name = uri.getQueryParameter("name")
                    SubjectActivity.d.a(context, sql, name, false, entrance)
                    return true
                }
                "community" -> {
                    val entity = CommunityEntity()
                    entity.id = sql
                    entity.name = uri.getQueryParameter("name")
                    DirectUtils.a(context, entity)
                    return true
                }
                "communities" -> {
                    // ghzhushou://communities/<communityId>/articles/<topicId>
                    val entranceList = sql.split("/").reversed().dropWhile { it.isEmpty() }.reversed()
                    // Trailing empty segments are dropped first, so a path ending in
                    // c1/articles/t9/ yields [c1, articles, t9]. The loop then fills communityId,
                    // subjectId and topicId in that order and ignores any further segments.
                    var communityId = ""
                    var subjectId = ""
                    var topicId = ""
                    entranceList.forEach {
                        if (communityId.isEmpty()) {
                            communityId = it
                        } else if (subjectId.isEmpty()) {
                            subjectId = it
                        } else if (topicId.isEmpty()) {
                            topicId = it
                        }
                    }
                    // Only the articles form is routed. Any other second segment, or fewer than
                    // two segments, launches nothing but still reports the URL as consumed.
                    if ("articles" == subjectId) {
                        DirectUtils.a(context, topicId, communityId, entrance, "文章链接")
                    }
                    return true
                }
                "userhome" -> {
                    val position = uri.getQueryParameter("position")
                    // A missing or empty position becomes -1; otherwise the text is parsed with
                    // toInt().
                    val defaultPosition = when {
                        position.isNullOrEmpty() -> -1
                        else -> position.toInt()
                    }
                    DirectUtils.a(context, sql, defaultPosition, entrance, "")
                    return true
                }
                "inurl" -> {
                    // This local url shadows the function's parameter and is null when the query
                    // lacks it; it is passed to WebActivity as is.
                    val url = uri.getQueryParameter("url")
                    val intent = Intent(context, WebActivity::class.java)
                    intent.putExtra("url", url)
                    context.startActivity(intent)
                    return true
                }
                "outurl" -> {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(uri.getQueryParameter("url"))
                    // Starting a view intent can throw, for example when no app can open the
                    // address. The exception is caught so the branch still returns true.
                    try {
                        context.startActivity(intent)
                    } catch (exception: Exception) {
                        Utils.a(context, "请检查是否已经安装手机浏览器")
                        exception.printStackTrace()
                    }
                    return true
                }
                "qqqun" -> {
                    val key = uri.getQueryParameter("key")
                    // A false result from DirectUtils.d is the only case that leads to the install
                    // notice.
                    if (!DirectUtils.d(context, key)) {
                        Utils.a(context, "请检查是否已经安装手机QQ")
                    }
                    return true
                }
                "qq" -> {
                    try {
                        DirectUtils.c(context, sql)
                    } catch (exception: Exception) {
                        Utils.a(context, "请检查是否已经安装手机QQ")
                        exception.printStackTrace()
                    }
                    return true
                }
                "upload_video" -> {
                    var tag = uri.getQueryParameter("title")
                    // A non-empty title is wrapped as a tag, so title=abc gives "#abc#"; a null or
                    // empty title gives an empty string.
                    tag = if (!tag.isNullOrEmpty()) "#$tag#" else ""
                    val categoryId = uri.getQueryParameter("category_id") ?: ""
                    val link = uri.getQueryParameter("link") ?: ""
                    val videoEntity = VideoLinkEntity(tag, categoryId, link)
                    // The entity is built before the check and captured by the onLogin callback,
                    // which is the only place DirectUtils.a receives it.
                    CheckLoginUtils.a(context, null, true, "(浏览器)", object : CheckLoginUtils.OnLoginListener {
                        override fun onLogin() {
                            DirectUtils.a(context, videoEntity, "(浏览器)", "")
                        }
                    })
                    return true
                }
                "article" -> {
                    context.startActivity(NewsDetailActivity.a(context, sql, entrance))
                    return true
                }
                "video_more" -> {
                    val referer = uri.getQueryParameter("referer") ?: ""
                    val type = uri.getQueryParameter("type") ?: ""
                    val act = uri.getQueryParameter("act") ?: ""
                    val evaluateId = if (act.isEmpty()) sql else VideoDetailContainerViewModel.Location.VIDEO_ACTIVITY.value
                    DirectUtils.a(context, sql, evaluateId, false, "", entrance, "", referer, type, act)
                    return true
                }
                else -> DialogUtils.b(context)
            }
            // Unknown hosts also reach this line after DialogUtils.b, so every ghzhushou URL
            // counts as handled.
            return true
        }
        // For other schemes, http and https return false and are left for the web view to load;
        // any other scheme, or a URL with no scheme, returns true.
        return !("http" == uri.scheme || "https" == uri.scheme)
    }
}
