/*
 * Routes app deep links and the site's web links to the matching in-app screens. handleUrl parses
 * the URL. For the ghzhushou scheme it treats the host as the action and the path, without its
 * leading slash, as the main id. It reads extra query parameters and passes everything to
 * DirectUtils, AppRouter or an explicit Intent. For some other app schemes and prefixes it fires a
 * VIEW intent and shows a toast when nothing can open it. handleWebUrl matches a fixed set of site
 * hosts and maps keywords in the path to the same screens. Both are stateless and need only a
 * Context that can start activities.
 */
package com.gh.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.AppRouter
import com.gh.common.util.DirectUtils
import com.gh.common.util.GsonUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.PlatformUtils
import com.gh.common.util.ToastUtils
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenvifen.utils.Utils
import java.nio.charset.Charset

object DefaultUrlHandler {
    /**
     * Returns true for every ghzhushou link, for every URL matching the prefix checks below and
     * for any URL whose scheme is not http or https, including a URL with no scheme. It returns
     * false only for http and https URLs. entrance is passed unchanged to most targets as the
     * source label.
     */
    @JvmStatic
    fun handleUrl(context: Context, url: String, entrance: String): Boolean {
        val uri = Uri.parse(url)
        if ("ghzhushou" == uri.scheme) {
            Utils.log("url = $url")
            Utils.log("url = " + uri.scheme)
            val host = uri.host
            val path = uri.path
            // path without its leading slash
            val id: String = if (TextUtils.isEmpty(path)) "" else path!!.substring(1)

            // Each matched host dispatches and then returns true. A host that matches no branch,
            // or a branch that ends without returning, falls through to the unknown-link dialog
            // below.
            when (host) {
                "game_rating_detail" -> {
                    // This branch takes both ids from query parameters rather than from the path,
                    // and it passes a fixed label instead of entrance.
                    DirectUtils.openRatingReply(context, uri.getQueryParameter("game_id"),
                            uri.getQueryParameter("comment_id"), "(浏览器)")
                    return true
                }
                "video_more" -> {
                    val referer = uri.getQueryParameter("referer") ?: ""
                    val videoCategory = uri.getQueryParameter("type") ?: ""
                    val actName = uri.getQueryParameter("act") ?: ""
                    val gameId = uri.getQueryParameter("gameId") ?: ""
                    val fieldId = uri.getQueryParameter("fieldId") ?: ""
                    val sectionName = uri.getQueryParameter("sectionName") ?: ""
                    // A link without paginationType is treated as "page".
                    val paginationType = uri.getQueryParameter("paginationType") ?: "page"
                    // The location argument is chosen in order: a non-empty act gives
                    // VIDEO_ACTIVITY, otherwise a non-empty fieldId gives GAME_ZONE, otherwise the
                    // id itself is passed as the location. For example, act=x&fieldId=y still
                    // yields VIDEO_ACTIVITY.
                    DirectUtils.openVideo(context, id, if (actName.isNotEmpty()) VideoDetailContainerViewModel.Location.VIDEO_ACTIVITY.value else
                        if (fieldId.isNotEmpty()) VideoDetailContainerViewModel.Location.GAME_ZONE.value else id, false,
                            gameId, entrance, "", referer, videoCategory, actName, paginationType, fieldId, sectionName)
                    return true
                }
                "game_calendar" -> {
                    DirectUtils.openServersCalendar(context, uri.getQueryParameter("game_id"))
                    return true
                }
                "community" -> {
                    val community = CommunityEntity()
                    community.id = id
                    community.name = uri.getQueryParameter("name") ?: ""
                    DirectUtils.openCommunity(context, community)
                    return true
                }
                "column" -> {
                    if (host == "column") {
                        AppRouter.openSubject(context, id, uri.getQueryParameter("name"), entrance)
                        return true
                    } else if (host == "column") {
                        DirectUtils.openSubject(context, id, uri.getQueryParameter("name"), entrance)
                        return true
                    }
                }
                "upload_video" -> {
                    var tag = uri.getQueryParameter("title")
                    // A title of "abc" becomes the tag "#abc#". A missing or empty title gives an
                    // empty tag.
                    tag = if (tag == null || tag.isEmpty()) "" else "#$tag#"
                    val categoryId = uri.getQueryParameter("category_id") ?: ""
                    val link = uri.getQueryParameter("link") ?: ""
                    val gameId = uri.getQueryParameter("gameId") ?: ""
                    val gameName = uri.getQueryParameter("gameName") ?: ""
                    val tagActivityId = uri.getQueryParameter("tagActivityId") ?: ""
                    val tagActivityName = uri.getQueryParameter("tagActivityName") ?: ""
                    val videoLinkEntity = VideoLinkEntity(tag, categoryId, link, tagActivityId, tagActivityName)
                    val simpleGameEntity = SimpleGameEntity(gameId, gameName)
                    // Opening the video manager is not called here directly; it is passed as the
                    // block to CheckLoginUtils.checkLogin, which decides when it runs. The
                    // entities are built beforehand so the block only captures finished values.
                    CheckLoginUtils.checkLogin(context, null, true, "(浏览器)") {
                        DirectUtils.openVideoManager(context, videoLinkEntity, simpleGameEntity, "(浏览器)", "")
                    }
                    return true
                }
                "forum_detail" -> {
                    DirectUtils.openForumDetail(context, id, entrance)
                    return true
                }
                "question" -> {
                    DirectUtils.openQuestion(context, id, entrance, "文章链接")
                    return true
                }
                "outurl" -> {
                    // The target comes from the url query parameter, not from the path. A failure
                    // to start the activity, for example when no app handles the URL, is caught
                    // and turned into a toast, and the method still returns true.
                    val intent = Intent()
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse(uri.getQueryParameter("url"))
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        Utils.showToast(context, "请检查是否已经安装手机浏览器")
                        e.printStackTrace()
                    }
                    return true
                }
                "server" -> {
                    DirectUtils.openServers(context, entrance, "")
                    return true
                }
                "communities" -> {
                    // For id "123/articles/456" the loop below gives communityId "123", categoryId
                    // "articles" and articleId "456". Dropping trailing empty pieces means a
                    // trailing slash adds nothing.
                    val parts = id.split("/".toRegex())
                        .dropLastWhile { it.isEmpty() }
                    var communityId = ""
                    var categoryId = ""
                    var articleId = ""
                    // Each segment fills the first id that is still empty. An empty segment leaves
                    // that id empty, so the next segment fills it instead; in effect, empty
                    // segments are skipped. Segments after the third are ignored.
                    for (part in parts) {
                        if (TextUtils.isEmpty(communityId)) {
                            communityId = part
                        } else if (TextUtils.isEmpty(categoryId)) {
                            categoryId = part
                        } else if (TextUtils.isEmpty(articleId)) {
                            articleId = part
                        }
                    }
                    // Only the "articles" category opens anything. Any other second segment
                    // returns true without navigating.
                    if ("articles" == categoryId) {
                        DirectUtils.openCommunityArticle(context, articleId, communityId, entrance, "文章链接")
                    }
                    return true
                }
                "article" -> {
                    context.startActivity(NewsDetailActivity.createIntent(context, id, entrance))
                    return true
                }
                "column_collection" -> {
                    val collectionName = uri.getQueryParameter("name") ?: ""
                    DirectUtils.openColumnCollection(context, id, -1, entrance,
                            collectionName)
                    return true
                }
                "answer" -> {
                    DirectUtils.openAnswer(context, id, entrance, "文章链接")
                    return true
                }
                "userhome" -> {
                    val position = uri.getQueryParameter("position")
                    // A missing or empty position is passed as -1. Any other value is converted
                    // with toInt.
                    DirectUtils.openUserHomeAt(context, id, if (position.isNullOrEmpty()) -1 else position.toInt(), entrance, "")
                    return true
                }
                "video_single" -> {
                    val referer = uri.getQueryParameter("referer") ?: ""
                    // The referer is passed on as read, with an absent referer turned into an
                    // empty string. The location is always SINGLE_VIDEO.
                    DirectUtils.openVideoWithReferer(context, id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value,
                            false, "", entrance, "",
                            if (TextUtils.isEmpty(referer)) "" else referer)
                    return true
                }
                "qq" -> {
                    // This catches Throwable, not only Exception. Any failure in opening the chat,
                    // including an error, becomes the install-QQ toast.
                    try {
                        DirectUtils.openQq(context, id)
                    } catch (e: Throwable) {
                        Utils.showToast(context, "请检查是否已经安装手机QQ")
                        e.printStackTrace()
                    }
                    return true
                }
                "help" -> {
                    DirectUtils.openQa(context, uri.getQueryParameter("name") ?: "", id)
                    return true
                }
                "link" -> {
                    try {
                        // The data parameter holds Base64 text. It is decoded with the platform's
                        // default charset and parsed as JSON into a LinkEntity. An empty or
                        // missing value does nothing.
                        val data = uri.getQueryParameter("data")
                        if (!TextUtils.isEmpty(data)) {
                            val bytes = Base64.decode(data, Base64.DEFAULT)
                            val jsonLink = String(bytes, Charset.defaultCharset())
                            // Any decoding, parsing or opening exception is only printed, and the
                            // link still counts as handled.
                            val link = GsonUtils.getGson().fromJson(jsonLink, LinkEntity::class.java)
                            DirectUtils.openLink(context, link, entrance, "")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                "category" -> {
                    DirectUtils.openCategory(context, id, uri.getQueryParameter("title") ?: "", entrance, "")
                    return true
                }
                "game_upload" -> {
                    DirectUtils.openGameSubmission(context, entrance, "")
                    return true
                }
                "game" -> {
                    // Auto-download is enabled only when the parameter is exactly "true". The to
                    // parameter is forwarded as is and may be null.
                    DirectUtils.openGameDetail(context, id, entrance, "true" ==
                            uri.getQueryParameter("auto_download"), uri.getQueryParameter("to"))
                    return true
                }
                "amway" -> {
                    DirectUtils.openAmway(context, null, entrance, "")
                    return true
                }
                "block" -> {
                    val title = uri.getQueryParameter("name") ?: ""
                    // The name parameter is used for both the text and the name of the entity.
                    DirectUtils.openBlock(context, SubjectRecommendEntity(id, text = title, name = title), entrance)
                    return true
                }
                "forum" -> {
                    DirectUtils.openForum(context)
                    return true
                }
                "inurl" -> {
                    // Unlike outurl, this opens the URL inside the app's own WebActivity under the
                    // "url" extra.
                    val webIntent = Intent(context, WebActivity::class.java)
                    webIntent.putExtra("url", uri.getQueryParameter("url"))
                    context.startActivity(webIntent)
                    return true
                }
                "libao" -> {
                    context.startActivity(LibaoDetailActivity.newIntent(context, id, entrance))
                    return true
                }
                "qqqun" -> {
                    // When openQqGroup returns false, the user sees the install-QQ toast.
                    if (!DirectUtils.openQqGroup(context, uri.getQueryParameter("key"))) {
                        Utils.showToast(context, "请检查是否已经安装手机QQ")
                    }
                    return true
                }
                "history_apk" -> {
                    DirectUtils.openHistoryApkList(context, uri.getQueryParameter("game_id"))
                    return true
                }
                "help_collection" -> {
                    DirectUtils.openQaCollection(context, uri.getQueryParameter("name")
                            ?: "", id)
                    return true
                }
                "community_question_label_detail" -> {
                    val community = CommunityEntity()
                    community.id = uri.getQueryParameter("community_id") ?: ""
                    community.name = uri.getQueryParameter("community_name") ?: ""
                    val tag = uri.getQueryParameter("tag") ?: ""
                    DirectUtils.openAskColumn(context, tag, community, entrance, "")
                    return true
                }
                "community_column_detail" -> {
                    val community = CommunityEntity()
                    community.id = uri.getQueryParameter("community_id") ?: ""
                    community.name = uri.getQueryParameter("community_name") ?: ""
                    DirectUtils.openAskColumnById(context, uri.getQueryParameter("column_id")
                            ?: "", community, entrance, "")
                    return true
                }
                "community_column" -> {
                    val community = CommunityEntity()
                    community.id = uri.getQueryParameter("community_id") ?: ""
                    community.name = uri.getQueryParameter("community_name") ?: ""
                    DirectUtils.openCommunitySubject(context, community, uri.getQueryParameter("column_id")
                            ?: "", entrance, "文章链接")
                    return true
                }
                "game_news"->{
                    DirectUtils.openGameNews(context,uri.getQueryParameter("game_id"),uri.getQueryParameter("game_name"),entrance)
                    return true
                }
                "game_zone" -> {
                    val videoGameZone = uri.getQueryParameter("url") ?: ""
                    DirectUtils.openGameDigest(context, id, videoGameZone, entrance)
                    return true
                }
                "suggestion" -> {
                    // The platform lookup's display name is used when it is not empty. Otherwise
                    // the raw platform parameter is used. For example, an unknown platform "abc"
                    // appears as "abc".
                    val platform = uri.getQueryParameter("platform")
                    val platformName = PlatformUtils.getInstance(context).getPlatformName(platform)
                    val gameId = uri.getQueryParameter("gameId")
                    val apkMd5 = uri.getQueryParameter("package_md5")
                    // When both gameId and package_md5 are present, the text spans several lines
                    // and includes the game ID and package MD5. Otherwise it is a single line
                    // ending in a comma. Missing parameters are formatted as "null".
                    val content = if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(apkMd5)) {
                        String.format("%s-%s-V%s\n游戏ID：%s\n游戏包MD5：%s\n", uri.getQueryParameter("game_name"),
                                if (!TextUtils.isEmpty(platformName)) platformName else platform,
                                uri.getQueryParameter("version"),
                                gameId,
                                apkMd5)
                    } else {
                        String.format("%s-%s-V%s，", uri.getQueryParameter("game_name"),
                                if (!TextUtils.isEmpty(platformName)) platformName else platform,
                                uri.getQueryParameter("version"))
                    }
                    val qaId = uri.getQueryParameter("qa_id") ?: ""
                    val qaTitle = uri.getQueryParameter("qa_title")
                    // A non-empty qa_id opens that Q&A entry instead, and the feedback text built
                    // above is not used.
                    if (!TextUtils.isEmpty(qaId)) {
                        DirectUtils.openQa(context, qaTitle, qaId)
                    } else {
                        DirectUtils.openSuggestionWithEntrance(context, content, "(浏览器)")
                    }
                    return true
                }
                "help_and_feedback" -> {
                    val tabPosition = uri.getQueryParameter("position") ?: ""
                    // A missing or non-numeric position falls back to tab 0.
                    DirectUtils.openHelpAndFeedback(context, tabPosition.toIntOrNull() ?: 0)
                    return true
                }
                "video_streaming_desc" -> {
                    DirectUtils.openGameVideo(context, id, entrance)
                    return true
                }
                "video_streaming_home" -> {
                    val intent = Intent(context, MainActivity::class.java)
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity
                    // and brings it to the top. The extra asks it to switch to the video section.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    intent.putExtra("switch_to_video", true)
                    context.startActivity(intent)
                    return true
                }
                "video_collection" -> {
                    //视频合辑
                    DirectUtils.openGameVideoWithPath(context, id, entrance, "")
                    return true
                }
            }

            // Unrecognised ghzhushou hosts are still consumed: the user sees a dialog, and the
            // method returns true.
            DialogUtils.showUnknownLinkDialog(context)
            return true
        } else if ("zhiqu" == uri.scheme) {
            // The link is forwarded only when the package is installed; otherwise a toast is
            // shown. The intent has no action and no explicit target, only the data URL.
            if (PackageUtils.isPackageInstalled(context, "com.beieryouxi.zqyxh")) {
                val intent = Intent()
                intent.data = Uri.parse(url)
                // FLAG_ACTIVITY_NEW_TASK is set because the Context may not be an Activity, and
                // starting an activity from a non-Activity Context requires a new task.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                Utils.showToast(context, "请安装指趣游戏盒")
            }
        }

        // The zhiqu branch does not return, so zhiqu URLs also reach these prefix checks and the
        // final scheme test, which returns true for them.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.show("请安装支付宝客户端")
            }
            return true
        }

        // This is a plain prefix test on the raw string, not a scheme comparison. Any URL
        // beginning with "weixin" is sent to a VIEW intent.
        if (url.startsWith("weixin")) {
            try {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.show("请安装微信客户端")
            }
            return true
        }

        // As above, a URL starting with "mqqwpa" is opened externally. A failure to start it is
        // shown as a toast, and the URL still counts as handled.
        if (url.startsWith("mqqwpa")) {
            try {
                context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.show("请安装QQ客户端")
            }
            return true
        }

        // Ordinary web pages return false so the caller can load them itself. Every other scheme
        // returns true and is not loaded, even though nothing was opened for it.
        return (uri.scheme != "http" && uri.scheme != "https")
    }

    /**
     * Returns true for any URL whose host is one of the listed site hosts, whether or not a path
     * rule matched, and false for every other host. entrance is forwarded to the opened screen.
     */
    @JvmStatic
    fun handleWebUrl(context: Context, url: String, entrance: String): Boolean {
        val uri = Uri.parse(url)
        // The host must match one of these names exactly. Other subdomains of the same sites
        // return false.
        if (uri.host == "www.ghzs666.com" || uri.host == "www.ghzs.com" || uri.host == "ask.ghzs.com" || uri.host == "m.ghzs.com" || uri.host == "m.ghzs666.com") {
            Utils.log(uri.path)
            val pathData = uri.path
            if (pathData != null) {
                // The checks are substring tests taken in order. Any path containing "game" goes
                // to game details first, and the community-article test must come before the plain
                // "article" test.
                if (pathData.contains("game")) {
                    val gameId = uri.getQueryParameter("gameId") ?: ""
                    // The game id comes from the gameId query parameter, not from the path. A
                    // missing parameter gives an empty id.
                    DirectUtils.openGameDetail(context, gameId, entrance, false, null, null)
                } else if (pathData.contains("question")) {
                    // For "/question/77" the split gives ["", "question", "77"], so the id is
                    // "77". An answer parameter opens that answer instead of the question.
                    val questionId = pathData.split("/")[2]
                    val answerId = uri.getQueryParameter("answer")
                    if (answerId.isNullOrEmpty()) {
                        DirectUtils.openQuestion(context, questionId, entrance, "")
                    } else {
                        DirectUtils.openAnswer(context, answerId, entrance, "")
                    }
                } else if (pathData.contains("communities") && pathData.contains("article")) {
                    // For "/communities/c1/articles/a9.html" the replacements give
                    // "/c1/articles/a9". The split starts with an empty piece, which the loop
                    // below skips, giving community "c1", category "articles" and article "a9".
                    val parts = pathData.replace("/communities", "").replace(".html", "").split("/".toRegex()).dropLastWhile { it.isEmpty() }
                    var communityId = ""
                    var categoryId = ""
                    var articleId = ""
                    for (part in parts) {
                        if (TextUtils.isEmpty(communityId)) {
                            communityId = part
                        } else if (TextUtils.isEmpty(categoryId)) {
                            categoryId = part
                        } else if (TextUtils.isEmpty(articleId)) {
                            articleId = part
                        }
                    }
                    if ("articles" == categoryId) {
                        DirectUtils.openCommunityArticle(context, articleId, communityId, entrance, "文章链接")
                    }
                } else if (pathData.contains("article")) {
                    // For "/article/42.html" the second segment is "42.html", so the news id
                    // becomes "42".
                    val newsId = pathData.split("/")[2].replace(".html", "")
                    DirectUtils.openNews(context, newsId, entrance)
                } else if (pathData.contains("columns")) {
                    // Index 3 is the third path segment, because index 0 is the empty piece before
                    // the leading slash. For example, "/a/b/c" gives "c". Community id and name
                    // come from query parameters and default to empty strings.
                    val pathColumnsId = pathData.split("/")[3]
                    val communityId = uri.getQueryParameter("communityId") ?: ""
                    val communityName = uri.getQueryParameter("communityName")?:""
                    DirectUtils.openCommunitySubject(context, CommunityEntity(communityId, communityName), pathColumnsId, entrance, "")
                } else if (pathData.contains("zone")) {
                    // The second path segment is the zone id, and the full original URL is passed
                    // along with it.
                    val pathZone = pathData.split("/")[2]
                    DirectUtils.openGameDigest(context, pathZone, url, entrance)
                }
            }
            // A matching host counts as handled even when the path is null or no keyword matched,
            // so such URLs open nothing.
            return true
        }
        return false
    }
}
