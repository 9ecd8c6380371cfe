/*
 * Routes a URL string to an in-app screen or an external app, and reports whether the URL was
 * consumed. handleUrl parses the URL once and dispatches custom-scheme links by host to AppRouter
 * or to activity intents. It then tries fixed prefixes by starting an ACTION_VIEW intent, and
 * finally delegates to handleWebUrl, which recognises paths on a fixed set of web hosts. Both
 * methods keep no state, and each target receives the caller's context and, in most cases, the
 * entrance string unchanged. A false result from handleUrl only ever means an http or https URL
 * that neither method claimed.
 */
package com.gh.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.gh.common.util.AppRouter
import com.gh.common.util.DialogHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.PlatformManager
import com.gh.common.util.ToastUtils
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.qa.BbsType
import com.gh.gamecenter.qa.video.publish.VideoPublishActivity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.fenvifen.utils.Utils as ToastHelper
import java.nio.charset.Charset

object DeepLinkRouter {

    /**
     * Returns true when the URL was acted on or deliberately swallowed. That includes unknown
     * custom-scheme hosts, which show the upgrade dialog, and any scheme other than http or https
     * that nothing matched. The ghzhushou branch always returns from inside, so the prefix and web
     * checks further down only see other schemes.
     */
    @JvmStatic
    fun handleUrl(context: Context, url: String, entrance: String): Boolean {
        // Parsed once; scheme, host, path and query parameters all come from this object, while
        // the raw url string is used for the prefix checks further down.
        val uri = Uri.parse(url)
        when (uri.scheme) {
            "ghzhushou" -> {
                val host = uri.host
                var id = uri.path ?: ""
                id = if (TextUtils.isEmpty(id)) "" else id.substring(1)

                // A null host skips every case and falls through to the upgrade dialog; hosts are
                // matched by exact string equality.
                if (host != null) when (host) {
                    "game" -> {
                        // auto_download counts only when it is exactly the lowercase string true;
                        // the to parameter is passed through and may be null.
                        AppRouter.openGame(context, id, entrance,
                                uri.getQueryParameter("auto_download") == "true", uri.getQueryParameter("to"))
                        return true
                    }
                    "category" -> {
                        AppRouter.openCategoryDirectory(context, id, uri.getQueryParameter("title") ?: "", entrance, "")
                        return true
                    }
                    "server" -> {
                        AppRouter.openGameServers(context, entrance, "")
                        return true
                    }
                    "block" -> {
                        val name = uri.getQueryParameter("name") ?: ""
                        // The name query parameter fills two fields of the entity; a missing name
                        // becomes an empty string in both.
                        AppRouter.openBlock(context, SubjectRecommendEntity(id, "", name, null, name), entrance)
                        return true
                    }
                    "inurl" -> {
                        val inUrl = uri.getQueryParameter("url") ?: ""
                        AppRouter.openInUrl(context, inUrl)
                        return true
                    }
                    "outurl" -> {
                        // The target is the url query parameter, not the incoming link, and it is
                        // opened by whatever app handles ACTION_VIEW.
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            data = Uri.parse(uri.getQueryParameter("url"))
                        }
                        // startActivity throws when no activity can handle the intent; that is
                        // caught, a toast is shown, and the link still counts as handled.
                        try {
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            ToastHelper.showToast(context, "请检查是否已经安装手机浏览器")
                            e.printStackTrace()
                        }
                        return true
                    }
                    "suggestion" -> {
                        val defaultTitle: String
                        // The raw platform parameter is mapped to a display name; when the mapping
                        // yields an empty result, the raw parameter is shown instead.
                        val platformDisplayName: String? = uri.getQueryParameter("platform")
                        val platform = PlatformManager.getInstance(context).getPlatformDisplayName(platformDisplayName)
                        val gameId = uri.getQueryParameter("gameId")
                        val packageId = uri.getQueryParameter("package_md5")
                        val isQaFeedback = "true" == uri.getQueryParameter("is_qa_feedback")
                        // gameId and package_md5 must both be non-empty to get the detailed
                        // multi-line title; otherwise a one-line prefix is built. For game_name=A,
                        // platform mapped to P and version=1.0, the short form is A-P-V1.0， and
                        // any missing parameter is formatted as the text null.
                        defaultTitle = if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(packageId)) {
                            String.format("%s-%s-V%s\n游戏ID：%s\n游戏包MD5：%s\n",
                                    uri.getQueryParameter("game_name"),
                                    if (!TextUtils.isEmpty(platform)) platform else platformDisplayName,
                                    uri.getQueryParameter("version"),
                                    gameId,
                                    packageId)
                        } else {
                            String.format("%s-%s-V%s，",
                                    uri.getQueryParameter("game_name"),
                                    if (!TextUtils.isEmpty(platform)) platform else platformDisplayName,
                                    uri.getQueryParameter("version"))
                        }

                        // A non-empty qa_id takes precedence: the Q&A page opens and the feedback
                        // title built above goes unused.
                        val qaId = uri.getQueryParameter("qa_id") ?: ""
                        val qaTitle = uri.getQueryParameter("qa_title")
                        if (!TextUtils.isEmpty(qaId)) {
                            AppRouter.openQa(context, qaTitle, qaId)
                            return true
                        }

                        // Opens feedback with the prebuilt title and the is_qa_feedback flag,
                        // which is true only for the exact string true.
                        AppRouter.openSuggestionActivity(context, defaultTitle, null, isQaFeedback, "(浏览器)")
                        return true
                    }
                    "column" -> {
                        AppRouter.openSubject(context, id, uri.getQueryParameter("name"), entrance)
                        return true
                    }
                    "column_collection" -> {
                        val param = uri.getQueryParameter("name")
                        AppRouter.openColumnCollection(context, id, -1, entrance, param ?: "")
                        return true
                    }
                    "help_collection" -> {
                        val param = uri.getQueryParameter("name") ?: ""
                        AppRouter.openQaCollection(context, param, id)
                        return true
                    }
                    "communities" -> {
                        // Path segments: community id, action type, article id
                        var communitiesId = ""
                        var actionType = ""
                        var articleId = ""
                        // Segments fill the three fields in order. An empty segment never fills a
                        // field, because assigning it leaves that field empty. For id 5/articles/9
                        // this gives community 5, action articles and article 9, and segments
                        // after the third are ignored.
                        for (key in id.split("/".toRegex()).dropLastWhile { it.isEmpty() }) {
                            if (TextUtils.isEmpty(communitiesId)) {
                                communitiesId = key
                            } else if (TextUtils.isEmpty(actionType)) {
                                actionType = key
                            } else if (TextUtils.isEmpty(articleId)) {
                                articleId = key
                            }
                        }
                        // Only the articles action opens anything; any other action type is still
                        // reported as handled with nothing shown.
                        if ("articles" == actionType) {
                            AppRouter.openCommunityArticleWithData(context, articleId, communitiesId, entrance, "文章链接")
                        }
                        return true
                    }
                    "community" -> {
                        // Only id and name are set on a fresh entity; every other field keeps its
                        // default.
                        val community = CommunityEntity()
                        community.id = id
                        community.name = uri.getQueryParameter("name") ?: ""
                        AppRouter.openCommunity(context, community)
                        return true
                    }
                    "community_column_detail" -> {
                        val communityCss = CommunityEntity().apply {
                            // Community id and name come from query parameters here, not from the
                            // path, and default to empty.
                            this.id = uri.getQueryParameter("community_id") ?: ""
                            this.name = uri.getQueryParameter("community_name") ?: ""
                        }
                        val articleColumnId = uri.getQueryParameter("column_id") ?: ""
                        AppRouter.openAskColumnDetail(context, articleColumnId, communityCss, entrance, "")
                        return true
                    }
                    "community_question_label_detail" ->{
                        val communityCss = CommunityEntity().apply {
                            this.id = uri.getQueryParameter("community_id") ?: ""
                            this.name = uri.getQueryParameter("community_name") ?: ""
                        }
                        val label = uri.getQueryParameter("tag") ?: ""
                        AppRouter.openAskTagDetail(context, label, communityCss, entrance, "")
                        return true
                    }
                    "community_column" -> {
                        val communityEntity = CommunityEntity().apply {
                            this.id = uri.getQueryParameter("community_id") ?: ""
                            this.name = uri.getQueryParameter("community_name") ?: ""
                        }
                        val columnId = uri.getQueryParameter("column_id") ?: ""
                        AppRouter.openCommunitySubject(context, communityEntity, columnId, entrance, "文章链接")
                        return true
                    }
                    "upload_video_new" -> {
                        val activityName = uri.getQueryParameter("activity_name") ?: ""
                        val activityId = uri.getQueryParameter("activity_id") ?: ""
                        val bbsName = uri.getQueryParameter("forum_name") ?: ""
                        val bbsId = uri.getQueryParameter("forum_id") ?: ""
                        val bbsIcon = uri.getQueryParameter("forum_icon") ?: ""
                        // forum_type defaults to the official forum type value when absent; the
                        // other parameters default to empty strings.
                        val bbsType = uri.getQueryParameter("forum_type") ?: BbsType.OFFICIAL_BBS.value
                        val activity = ActivityLabelEntity(activityId, activityName)
                        val bbs = CommunityEntity(bbsId, bbsName, icon = bbsIcon)
                        // The publish screen is started directly from its launcher intent rather
                        // than through AppRouter.
                        context.startActivity(VideoPublishActivity.launcher.getCommunityIntent(context, bbs, activity, bbsType, false, entrance, ""))
                        return true
                    }
                    "upload_video" -> {
                        val titleParam = uri.getQueryParameter("title")
                        // A non-empty title is wrapped in # on both sides, so title=abc becomes
                        // #abc#; a missing or empty title stays empty.
                        val title = if (titleParam.isNullOrEmpty()) "" else "#${titleParam}#"
                        val videoId = uri.getQueryParameter("category_id") ?: ""
                        val link = uri.getQueryParameter("link") ?: ""
                        val gameId = uri.getQueryParameter("gameId") ?: ""
                        val gameName = uri.getQueryParameter("gameName") ?: ""
                        val tagActivityId = uri.getQueryParameter("tagActivityId") ?: ""
                        val tagActivityName = uri.getQueryParameter("tagActivityName") ?: ""
                        val videoLink = VideoLinkEntity(title, videoId, link, tagActivityId, tagActivityName)
                        val game = SimpleGameEntity(gameId, gameName)
                        // Login is required first. The video manager opens only from onLogin,
                        // while true is returned at once whether or not the user logs in.
                        LoginUtils.requireLogin(context, null, true, "(浏览器)", object : LoginUtils.LoginCallback {
                            override fun onLogin() {
                                AppRouter.openVideoManager(context, videoLink, game, "(浏览器)", "")
                            }
                        })
                        return true
                    }
                    "question" -> {
                        AppRouter.openQuestion(context, id, entrance, "文章链接")
                        return true
                    }
                    "answer" -> {
                        AppRouter.openSimpleAnswerDetail(context, id, entrance, "文章链接")
                        return true
                    }
                    "game_rating_detail" -> {
                        val gameId = uri.getQueryParameter("game_id")
                        val commentId = uri.getQueryParameter("comment_id")
                        // game_id and comment_id may be null and are passed on as they are.
                        AppRouter.openRatingReply(context, gameId, commentId, "(浏览器)")
                        return true
                    }
                    "help" -> {
                        val title = uri.getQueryParameter("name") ?: ""
                        AppRouter.openQa(context, title, id)
                        return true
                    }
                    "link" -> {
                        // Any decode or parse failure is caught and printed, and the link is still
                        // reported as handled.
                        try {
                            val data = uri.getQueryParameter("data")
                            if (!TextUtils.isEmpty(data)) {
                                // data is Base64 with default flags. It is decoded to JSON using
                                // the platform default charset and parsed into a LinkEntity, which
                                // AppRouter opens; an empty or missing data parameter does
                                // nothing.
                                val linkData = Base64.decode(data, Base64.DEFAULT)
                                val json = String(linkData, Charset.defaultCharset())
                                val le = GsonUtils.gson.fromJson(json, LinkEntity::class.java)
                                AppRouter.openLinkEntity(context, le, entrance, "")
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return true
                    }
                    "article" -> {
                        context.startActivity(NewsDetailActivity.createIntent(context, id, entrance))
                        return true
                    }
                    "libao" -> {
                        context.startActivity(LibaoDetailActivity.newIntent(context, id, entrance))
                        return true
                    }
                    "video_detail" -> {
                        // Besides the id, the full path with its leading slash is passed.
                        AppRouter.openForumVideo(context, id, entrance, uri.path)
                        return true
                    }
                    "video_collection" -> {
                        AppRouter.openGameVideo(context, id, entrance, "")
                        return true
                    }
                    "userhome" -> {
                        // position is passed as an int, -1 when absent or empty; sub_type defaults
                        // to empty.
                        val userId = uri.getQueryParameter("position")
                        val userType = uri.getQueryParameter("sub_type") ?: ""
                        AppRouter.openUserHomeByType(context, id, userType, if (userId.isNullOrEmpty()) -1 else userId.toInt(), entrance, "")
                        return true
                    }
                    "forum_detail" -> {
                        AppRouter.openForumDetail(context, id, entrance)
                        return true
                    }
                    "amway" -> {
                        AppRouter.openAmwayList(context, null, entrance, "")
                        return true
                    }
                    "forum" -> {
                        val tabPositionStr = uri.getQueryParameter("position")
                        // A missing position opens tab 0.
                        AppRouter.openBbsTab(context, tabPositionStr?.toInt() ?: 0)
                        return true
                    }
                    "help_and_feedback" -> {
                        // A missing or non-numeric position becomes 0 through toIntOrNull.
                        AppRouter.openHelpAndFeedback(context, (uri.getQueryParameter("position") ?: "").toIntOrNull() ?: 0)
                        return true
                    }
                    "game_upload" -> {
                        AppRouter.openGameSubmission(context, entrance, "")
                        return true
                    }
                    "qqqun" -> {
                        // openQqGroup reports success as a boolean; a false result shows an
                        // install-check toast, but the link still counts as handled.
                        val result = AppRouter.openQqGroup(context, uri.getQueryParameter("key"))
                        if (!result) {
                            ToastHelper.showToast(context, "请检查是否已经安装手机QQ")
                        }
                        return true
                    }
                    "history_apk" -> {
                        AppRouter.openHistoryApkList(context, uri.getQueryParameter("game_id"))
                        return true
                    }
                    "qq" -> {
                        // Any Throwable from opening the chat is caught and turned into the same
                        // install-check toast; both paths return true.
                        try {
                            AppRouter.openQqChat(context, id)
                            return true
                        } catch (throwable: Throwable) {
                            ToastHelper.showToast(context, "请检查是否已经安装手机QQ")
                        }
                        return true
                    }
                    "game_calendar" -> {
                        val gameId = uri.getQueryParameter("game_id")
                        AppRouter.openServersCalendar(context, gameId)
                        return true
                    }
                    "game_news" -> {
                        val gameId = uri.getQueryParameter("game_id")
                        val gameName = uri.getQueryParameter("game_name")
                        AppRouter.openGameNews(context, gameId, gameName, entrance)
                        return true
                    }
                    "video_streaming_desc" -> {
                        AppRouter.openGameVideoStreaming(context, id, entrance)
                        return true
                    }
                    "video_streaming_home" -> {
                        // MainActivity is brought up with CLEAR_TOP, which finishes the activities
                        // above an existing instance, and the switch_to_video extra is set for it.
                        val intent = Intent(context, MainActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            putExtra("switch_to_video", true)
                        }
                        context.startActivity(intent)
                        return true
                    }
                    "game_zone" ->{
                        val url = uri.getQueryParameter("url") ?: ""
                        // The url parameter, empty when absent, is forwarded together with the
                        // path id.
                        AppRouter.openGameOrWeb(context, id, url, entrance)
                        return true
                    }

                    "video_more" -> {
                        val location = uri.getQueryParameter("referer") ?: ""
                        val subjectId = uri.getQueryParameter("type") ?: ""
                        val blockId = uri.getQueryParameter("act") ?: ""
                        val gameId = uri.getQueryParameter("gameId") ?: ""
                        val fieldId = uri.getQueryParameter("fieldId") ?: ""
                        val fieldName = uri.getQueryParameter("sectionName") ?: ""
                        // paginationType defaults to page; note that type feeds subjectId and act
                        // feeds blockId.
                        val paginationType = uri.getQueryParameter("paginationType") ?: "page"
                        val fromText = id
                        val activityTag = !TextUtils.isEmpty(blockId)
                        val gameZoneTag = !TextUtils.isEmpty(fieldId)
                        // The location is chosen in priority order: a non-empty act gives
                        // VIDEO_ACTIVITY, else a non-empty fieldId gives GAME_ZONE, else the path
                        // id itself is used. With act=7 and fieldId=3 the result is
                        // VIDEO_ACTIVITY.
                        AppRouter.openVideoDetail(context, id,
                                if (activityTag) VideoDetailContainerViewModel.Location.VIDEO_ACTIVITY.value
                                          else if (gameZoneTag) VideoDetailContainerViewModel.Location.GAME_ZONE.value
                                          else fromText,
                                false, gameId, entrance, "", location, subjectId, blockId, paginationType, fieldId, fieldName)
                        return true
                    }


                    "video_single" -> {
                        val location = uri.getQueryParameter("referer") ?: ""
                        // Always uses the SINGLE_VIDEO location value, with the referer defaulting
                        // to empty.
                        AppRouter.openForumVideoWithReferer(context, id, VideoDetailContainerViewModel.Location.SINGLE_VIDEO.value, false, "", entrance, "", if (TextUtils.isEmpty(location)) "" else location)
                        return true
                    }

                }
                // Reached for a null host or any host not listed above; the upgrade dialog is
                // shown and the link is still consumed.
                DialogHelper.showUpgradeDialog(context)
                return true
            }
            "zhiqu" -> {
                // The link is forwarded unchanged only when that package is launchable, and
                // otherwise a toast is shown. NEW_TASK lets the start work from a context that is
                // not an Activity. This branch does not return, so the URL goes on through the
                // prefix checks and handleWebUrl, and ends with true because its scheme is not
                // http or https.
                if (PackageUtils.isLaunchable(context, "com.beieryouxi.zqyxh")) {
                    val intent = Intent().apply {
                        data = Uri.parse(url)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    (context.startActivity(intent))
                } else {
                    ToastHelper.showToast(context, "请安装指趣游戏盒")
                }
            }
        }

        // Prefix checks use the raw string. Any URL beginning with alipay, which also covers
        // alipays:, is handed to the system, and a toast appears when no app can open it.
        if (url.startsWith("alipays:") || url.startsWith("alipay")) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.showShortToast("请安装支付宝客户端")
            }

            return true
        }
        if (url.startsWith("weixin")) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.showShortToast("请安装微信客户端")
            }

            return true
        }
        // Same pattern as the two checks above; each returns true even when the toast path is
        // taken.
        if (url.startsWith("mqqwpa")) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: Exception) {
                ToastUtils.showShortToast("请安装QQ客户端")
            }

            return true
        }

        // Web URLs on the recognised hosts are routed in-app here.
        if (handleWebUrl(context, url, entrance)) {
            return true
        }

        // Only an unclaimed http or https URL yields false; every other scheme, including unknown
        // ones, is treated as consumed.
        return !(uri.scheme == "http" || uri.scheme == "https")
    }

    /**
     * Matches only a fixed set of five hosts by exact string, and a URL on any other host returns
     * false. Within those hosts, path substrings are tested in order and the first match wins, so
     * a path containing game anywhere is treated as a game page even if it also contains article.
     * Returns false for unrecognised paths and for zone paths with too few segments, and true
     * otherwise, including when the path is null.
     */
    @JvmStatic
    fun handleWebUrl(context: Context, url: String, entrance: String): Boolean {
        val uri = Uri.parse(url)
        // Used only as one of the host alternatives in the test below.
        val isGhzs666Uri = uri.host == "www.ghzs666.com"
        if (isGhzs666Uri || uri.host == "www.ghzs.com" || uri.host == "ask.ghzs.com" || uri.host == "m.ghzs.com" || uri.host == "m.ghzs666.com") {
            val path = uri.path
            if (path != null) {
                if (path.contains("game")) {
                    // The gameId query parameter wins; otherwise the last path segment is the id,
                    // and a path with no segments gives an empty id.
                    val gameId = uri.getQueryParameter("gameId")
                            ?: uri.pathSegments.lastOrNull() ?: ""
                    AppRouter.openGame(context, gameId, entrance, false, null, null)
                } else if (path.contains("question")) {
                    // Takes the third element after splitting on slash: /question/42 splits into
                    // empty, question and 42, so the id is 42.
                    val id = path.split("/")[2]
                    // A non-empty answer parameter opens that answer directly instead of the
                    // question.
                    val autoAnswer = uri.getQueryParameter("answer")
                    if (!autoAnswer.isNullOrEmpty()) {
                        AppRouter.openSimpleAnswerDetail(context, autoAnswer, entrance, "")
                    } else {
                        AppRouter.openQuestion(context, id, entrance, "")
                    }
                } else if ((path.contains("bbs") && path.contains("article")) || (path.contains("communities") && path.contains("article"))) {
                    // The /communities and /bbs prefixes and the .html suffix are removed, so
                    // /communities/5/article/9.html becomes /5/article/9. The leading empty
                    // segment cannot fill a field, so the loop yields community 5, action article
                    // and article 9.
                    val link = path.replace("/communities", "").replace("/bbs", "").replace(".html", "")
                    var communitiesId = ""
                    var actionType = ""
                    var articleId = ""
                    for (key in link.split("/".toRegex()).dropLastWhile { it.isEmpty() }) {
                        if (TextUtils.isEmpty(communitiesId)) {
                            communitiesId = key
                        } else if (TextUtils.isEmpty(actionType)) {
                            actionType = key
                        } else if (TextUtils.isEmpty(articleId)) {
                            articleId = key
                        }
                    }

                    // Both the singular and plural action names are accepted here, unlike in the
                    // custom-scheme communities case.
                    if ("articles" == actionType || "article" == actionType) {
                        AppRouter.openCommunityArticleWithData(context, articleId, communitiesId, entrance, "文章链接")
                    }
                } else if (path.contains("article")) {
                    // /article/77.html splits so that element 2 is 77.html, which is trimmed to
                    // 77.
                    val id = path.split("/")[2].replace(".html", "")
                    // The privacy-policy entrance string opens the hide-info variant with true;
                    // any other entrance opens the normal news detail.
                    if (entrance == "隐私政策") {
                        AppRouter.openNewsDetailHideInfo(context, id, true, entrance)
                    } else {
                        AppRouter.openNewsDetail(context, id, entrance)
                    }
                } else if (path.contains("columns")) {
                    // The column id is the fourth element after splitting, which is the third path
                    // segment; community id and name come from query parameters and default to
                    // empty.
                    val columnId = path.split("/")[3]
                    val communityId = uri.getQueryParameter("communityId") ?: ""
                    val communityName = uri.getQueryParameter("communityName") ?: ""
                    AppRouter.openCommunitySubject(context, CommunityEntity(communityId, communityName), columnId, entrance, "")
                } else if (path.contains("zone")) {
                    // /zone/abc splits into three elements, so abc is the id and the full url is
                    // passed along; a bare /zone path returns false, leaving the URL unhandled.
                    if (path.split("/").size > 2) {
                        AppRouter.openGameOrWeb(context, path.split("/")[2], url, entrance)
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            }

            // Every routed path, and a null path, ends here with true.
            return true
        }
        return false
    }
}
