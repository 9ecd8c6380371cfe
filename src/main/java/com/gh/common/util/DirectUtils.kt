/*
 * Routes in-app navigation requests to the app's screens. Most routes fill an Android Bundle with
 * a to key naming the destination activity, an entrance label and ids, then pass it to
 * EntranceUtils.startPage. A few build an Intent and call startActivity themselves, or hand off to
 * the system browser, QQ, Douyin or a full-screen web page. openLinkWithCallback dispatches
 * server-supplied LinkEntity values by their type string, in English or Chinese, and openByType
 * does the same for a plain type and id pair. openGameDigest asks the server before choosing a
 * route, and directToCommunity and directToForum bring MainActivity forward and then post an
 * EventBus message on the UI executor.
 */
package com.gh.common.util

import com.gh.common.exposure.EventType

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.gh.base.BaseActivity
import com.gh.common.AppExecutor
import com.gh.common.constant.Config
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureManager
import com.gh.common.exposure.ExposureTraceUtils
import com.gh.common.exposure.ExposureType
import com.gh.gamecenter.BlockActivity
import com.gh.gamecenter.FullScreenWebActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.ToolBoxActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.amway.AmwayActivity
import com.gh.gamecenter.category.CategoryDirectoryActivity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.Display
import com.gh.gamecenter.entity.GameDetailServer
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.MeEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailActivity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mygame.PlayedGameActivity
import com.gh.gamecenter.personalhome.UserHomeActivity
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.SimpleArticleListActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.qa.subject.CommunitySubjectActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.servers.GameServersActivity
import com.gh.gamecenter.subject.SubjectActivity
import com.gh.gamecenter.suggest.SuggestType
import com.gh.gamecenter.tag.TagsActivity
import com.gh.gamecenter.video.data.VideoDataActivity
import com.gh.gamecenter.video.detail.VideoDetailActivity
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.gh.gamecenter.video.game.GameVideoActivity
import com.gh.gamecenter.video.videomanager.VideoManagerActivity
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Util_System_ClipboardManager
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import java.net.URLEncoder
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

object DirectUtils {

    /**
     * Maps a short type string to a route, passing link as the id or URL. Any type not listed here
     * does nothing, with no dialog. For "community", extra must not be null because of the !!, and
     * it becomes the community name in CommunityEntity. For "update" and "download", extra is
     * passed as the package name.
     */
    @JvmStatic
    fun openByType(context: Context, type: String, link: String, extra: String?, entrance: String?, path: String?) {
        // Here "game" opens the detail page on target tab 0 through openGameDetailTarget, while
        // "game_download" goes through openGameDetail with autoDowload set to true, so the two
        // paths put different Bundle keys.
        when (type) {
            "article" -> openNews(context, link, entrance)
            "game" -> openGameDetailTarget(context, link, 0, entrance)
            "libao" -> openLibao(context, link, entrance)
            "column" -> openSubject(context, link, extra, entrance)
            "question" -> openQuestion(context, link, entrance, path)
            "answer" -> openAnswer(context, link, entrance, path)
            "community" -> directToCommunity(context, CommunityEntity(link, extra!!))
            "update" -> openDownloadManagerForGame(context, link, extra, entrance)
            "download" -> directToDownloadManagerAndStartDownload(context, link, extra, entrance)
            "game_download" -> openGameDetail(context, link, entrance, true)
            "web" -> openWeb(context, link, entrance)
        }
    }

    /**
     * Same as openLinkWithEvent with no exposure event. A "game" link therefore opens detail
     * without logging a click event.
     */
    @JvmStatic
    fun openLink(context: Context, linkEntity: LinkEntity, entrance: String, path: String) {
        // Passing null here makes openLinkWithCallback show the unsupported-link dialog for
        // unknown types.
        openLinkWithEvent(context, linkEntity, entrance, path, null)
    }

    /**
     * 已定义的链接类型
     */
    var linkTypes: Array<String> = arrayOf("article", "news", "game", "column", "question", "answer", "community", "community_article", "community_column", "community_special_column",
            "web", "inurl", "qq", "QQ", "qqqun", "tag", "all_community_article", "category", "block", "column_collection", "server",
            "top_game_comment", "wechat_bind", "video")
        /**
         * Only this object can assign a new array, but callers can still change its elements in
         * place.
         */
        private set

    /**
     * Keeps the unsupported-link dialog for unknown types by passing a null callback.
     */
    fun openLinkWithEvent(context: Context, linkEntity: LinkEntity, entrance: String, path: String, event: ExposureEvent?) {
        openLinkWithCallback(context, linkEntity, entrance, path, event, null)
    }

    /**
     * Central dispatcher for LinkEntity. Many branches read link, text or community with !!, so
     * for those types a null field throws instead of being skipped; branches using ?: "" instead
     * rely on the target method returning early on an empty id. The callback is called only for
     * unmatched types.
     */
    fun openLinkWithCallback(context: Context, linkEntity: LinkEntity, entrance: String, path: String, event: ExposureEvent?, callback: (() -> Unit)?) {
        // Matches on exact strings, so case matters except where both spellings are listed, for
        // example "QQ" and "qq". An empty type does nothing. For an unmatched type with a non-null
        // callback, callback?.invoke() yields Unit and the dialog in run is skipped; with a null
        // callback the elvis falls through to DialogUtils.showUnsupportedLinkDialog.
        when (linkEntity.type) {
            "文章", "news", "article" -> {
                // Records the view before the page opens, using the raw link even if it is null.
                NewsUtils.recordNewsView(context, linkEntity.link)
                // Article, game, column and web routes get entrance and path merged into one
                // entrance string; question and answer routes get them as separate arguments
                // instead.
                openNews(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path))
            }
            "礼包", "libao" -> openLibao(context, linkEntity.link ?: "", entrance)
            "游戏", "game" -> if (null != event) openGameDetail(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path), event = event) else openGameDetail(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path))
            "游戏专题", "column" -> openSubject(context, linkEntity.link ?: "", linkEntity.text, BaseActivity.mergeEntranceAndPath(entrance, path))
            "outurl" -> openUrlInBrowser(context, linkEntity.link!!)
            "开服表", "game_server", "server" -> openServers(context, entrance, path)
            "question", "社区问题" -> openQuestion(context, linkEntity.link ?: "", entrance, path)
            "answer", "社区回答" -> openAnswer(context, linkEntity.link ?: "", entrance, path)
            "" -> {}
            "game_detail_comment" -> {
                // Unlike the "game" branch, entrance is passed unmerged here. Target "comment"
                // maps to tab value 2 in openGameDetail.
                openGameDetail(context, linkEntity.link ?: "", entrance, target = "comment")
            }
            "视频", "video_stream", "video" -> {
                // Opens the video from the VIDEO_CHOICENESS location with the comment panel closed
                // and no game id or referer.
                openVideoWithReferer(context, linkEntity.link!!, VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value, false, "", entrance, path)
            }
            "安利墙", "top_game_comment", "anliwall" -> {
                // A null id opens the Amway page without a specific comment.
                openAmway(context, null, entrance, path)
            }
            "wechat_bind" -> {
                // Starts the web page's bind-WeChat intent directly instead of going through a
                // Bundle.
                context.startActivity(WebActivity.getBindWechatIntent(context))
            }
            "分类", "category" -> {
                // Both link and text must be present; the category title comes from text.
                openCategory(context, linkEntity.link!!, linkEntity.text!!)
            }
            "Q&A", "qa" -> {
                openQa(context, linkEntity.text ?: "", linkEntity.link ?: "")
            }
            "Q&A合集", "qa_collection" -> {
                openQaCollection(context, linkEntity.text ?: "", linkEntity.link ?: "")
            }
            "community", "问答社区" -> {
                // Unlike most branches, an empty or null link returns from the whole method
                // quietly, so neither the callback nor the dialog runs.
                val spliceLink = linkEntity.link
                if (spliceLink.isNullOrEmpty())
                    return
                // text must be non-null here even though link was checked.
                directToCommunity(context, CommunityEntity(spliceLink, linkEntity.text!!))
            }
            "community_column", "社区专题" -> {
                // community may be null here; only link is forced.
                openCommunitySubject(context, linkEntity.community, linkEntity.link!!, entrance, path)
            }
            "社区文章", "community_article" -> {
                // Both community and link must be non-null, yet an empty link still returns early
                // inside openCommunityArticleWithEntity.
                openCommunityArticleWithEntity(context, linkEntity.community!!, linkEntity.link!!, entrance, path)
            }
            "community_special_column" -> {
                // Any null community throws here; an empty link is dropped by openAskColumnById.
                openAskColumnById(context, linkEntity.link ?: "", linkEntity.community!!, entrance, path)
            }
            "QQ群", "qqqun" -> {
                // openQqGroup's Boolean result is ignored, so a failed launch shows nothing extra
                // here.
                openQqGroup(context, linkEntity.link!!)
            }
            "QQ", "qq" -> {
                // A null link is allowed; openQq falls back to the support number from settings.
                openQq(context, linkEntity.link)
            }
            "tag" -> {
                // The tag name comes from text, which must be non-null; title is passed through as
                // it is.
                context.startActivity(TagsActivity.getIntent(context, linkEntity.text!!, linkEntity.title, entrance, path))
            }
            "web", "inurl", "web链接" -> {
                // Any link containing "v.douyin" goes to openDouyinUser with a fixed user id when
                // that package is installed, and is not opened in the web page; otherwise, or if
                // the package is absent, it opens in WebActivity.
                if (linkEntity.link!!.contains("v.douyin") && PackageHelper.getInstalledPackageNames().contains("com.ss.android.ugc.aweme")) {
                    openDouyinUser(context, "1000000000000000")
                } else {
                    openWeb(context, linkEntity.link!!, BaseActivity.mergeEntranceAndPath(entrance, path))
                }
            }
            "版块", "block" -> {
                // An empty or null link returns from the method, like the community branch.
                val blockLink = linkEntity.link
                if (blockLink.isNullOrEmpty())
                    return
                // display falls back to a fresh Display() so SubjectRecommendEntity never gets a
                // null display.
                val blockData = SubjectRecommendEntity(blockLink, text = linkEntity.text, name = linkEntity.name, display = linkEntity.display ?: Display())
                // entrance is passed without the path, unlike the neighbouring web branch.
                openBlock(context, blockData, entrance)
            }
            "专题合集", "column_collection" -> openColumnCollection(context, linkEntity.link!!, -1, entrance)
            "feedback" -> openSuggestion(context, linkEntity.name, linkEntity.text, entrance)
            "all_community_article" -> openSimpleArticleList(context, linkEntity.link ?: "", entrance, path)
            "game_video" -> openGameVideoWithPath(context, linkEntity.link ?: "", entrance, path)
            "bbs_detail" -> openForumDetail(context, linkEntity.link ?: "", entrance)
            "游戏投稿", "game_upload" -> openGameSubmission(context, entrance, path)
            else -> callback?.invoke() ?: run { DialogUtils.showUnsupportedLinkDialog(context) }
        }
    }

    /**
     * Opens QaActivity for a single item; an empty id returns without starting anything.
     */
    @JvmStatic
    fun openQa(context: Context, title: String?, id: String) {
        // Empty id is the only guard; a null title is stored as a null string extra.
        if (id.isEmpty()) return
        val extras = Bundle()
        extras.putString("to", QaActivity::class.java.simpleName)
        extras.putString("navigationTitle", title)
        extras.putString("qaId", id)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Same target activity as openQa but sends qaCollectionId, so QaActivity receives a collection
     * instead of a single item.
     */
    @JvmStatic
    fun openQaCollection(context: Context, text: String, id: String) {
        if (id.isEmpty()) return
        val extras = Bundle()
        // Both Q&A routes put the simple class name under to, whereas most other routes here use
        // the fully qualified name.
        extras.putString("to", QaActivity::class.java.simpleName)
        extras.putString("navigationTitle", text)
        extras.putString("qaCollectionId", id)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * position defaults to -1 and columnName to empty; an empty collection id returns early.
     */
    @JvmStatic
    fun openColumnCollection(context: Context, id: String, position: Int = -1, entrance: String, columnName: String = "") {
        if (id.isEmpty()) return
        val bundle = Bundle().apply {
            // Uses the full class name under to, like most routes in this object.
            putString("to", ColumnCollectionDetailActivity::class.java.name)
            putString("entrance", entrance)
            putString("collectionId", id)
            putString("columnName", columnName)
            // Passed on even when it is the default -1.
            putInt("position", position)
        }

        EntranceUtils.startPage(context, bundle)
    }

    /**
     * No guard on gameId; null ids and names are put into the Bundle as they are.
     */
    @JvmStatic
    fun openGameNews(context: Context, gameId: String?, gameName: String?, entrancePathWithPageName: String?) {
        val extras = Bundle()
        extras.putString("to", GameNewsActivity::class.java.name)
        extras.putString("entrance", entrancePathWithPageName)
        extras.putString("gameId", gameId)
        extras.putString("gameName", gameName)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Builds placeholder entities so the calendar page gets the three parcelables it reads, with
     * only the game id filled in.
     */
    @JvmStatic
    fun openServersCalendar(context: Context, gameId: String?) {

        val extras = Bundle().apply {
            putString("to", ServersCalendarActivity::class.java.name)
            // A null gameId becomes an empty id, not a missing entity.
            putParcelable(GameEntity::class.java.simpleName, GameEntity().apply { id = gameId ?: "" })
            // Empty server and user entities are sent instead of being left out of the Bundle.
            putParcelable(GameDetailServer::class.java.simpleName, GameDetailServer())
            putParcelable(MeEntity::class.java.simpleName, MeEntity())
        }

        EntranceUtils.startPage(context, extras)
    }

    //历史版本列表
    @JvmStatic
    fun openHistoryApkList(context: Context, gameId: String?) {
        // No empty check; a null gameId is put as a null extra.
        val extras = Bundle().apply {
            putString("to", HistoryApkListActivity::class.java.name)
            putString("gameId", gameId)
        }

        EntranceUtils.startPage(context, extras)
    }

    /**
     * Opens a news article; an empty id returns early.
     */
    @JvmStatic
    fun openNews(context: Context, id: String, entrancePathWithPageName: String?) {
        // Guarding here covers every caller, including the article branches in openByType and
        // openLinkWithCallback.
        if (id.isEmpty()) {
            return
        }
        val extras = Bundle()
        // A null entrance becomes the fixed label (浏览器), the same default used by most routes in
        // this object.
        extras.putString("entrance", entrancePathWithPageName ?: "(浏览器)")
        extras.putString("to", NewsDetailActivity::class.java.simpleName)
        extras.putString("newsId", id)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Starts UserHomeActivity directly with its own intent builder; a null userId becomes an empty
     * string.
     */
    @JvmStatic
    fun openUserHome(context: Context, userId: String?, entrance: String? = null, path: String? = null) {
        // Does not set FLAG_ACTIVITY_NEW_TASK, so the context is expected to be an Activity.
        context.startActivity(UserHomeActivity.getIntent(context, userId ?: "", entrance, path))
    }

    /**
     * Unlike openUserHome, goes through startPage and adds a tab position.
     */
    @JvmStatic
    fun openUserHomeAt(context: Context, userId: String?, position: Int, entrance: String?, path: String?) {
        val extras = Bundle()
        extras.putString("user_id", userId)
        extras.putString("to", UserHomeActivity::class.java.name)
        // The merged entrance and the raw path are both stored, so path appears twice in the
        // Bundle.
        extras.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        extras.putString("path", path)
        extras.putInt("position", position)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Builds the game detail Bundle. An empty id returns early. target picks the opening tab,
     * autoDowload turns into the auto_download flag and event, if given, is logged as a click
     * before the page opens.
     */
    @JvmStatic
    fun openGameDetail(context: Context, id: String, entrance: String? = null, autoDowload: Boolean? = null, target: String? = "", event: ExposureEvent? = null) {
        if (id.isEmpty()) {
            return
        }
        val extras = Bundle()
        // A null entrance becomes (浏览器); an empty target skips the target key.
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", GameDetailActivity::class.java.simpleName)
        extras.putString("gameId", id)
        // Maps names to tab numbers: "desc" 0, "zone" 1, "comment" 2, "forum" 3. Any other
        // non-empty value leaves target unset, so the page uses whatever default it has.
        if (!TextUtils.isEmpty(target)) {
            when (target) {
                "comment" -> extras.putInt("target", 2)
                "forum" -> extras.putInt("target", 3)
                "zone" -> extras.putInt("target", 1)
                "desc" -> extras.putInt("target", 0)
                else -> {

                }
            }
        }
        // A null event skips exposure logging entirely.
        event?.let {
            // Builds a new CLICK event for this game id, reusing the source event's source and its
            // trace from ExposureTraceUtils.buildTrace.
            ExposureEvent.createEvent(GameEntity(id), it.source, ExposureTraceUtils.buildTrace(it), EventType.CLICK).apply {
                ExposureManager.logEvent(this)
                // The same event object that was logged goes to the detail page as trace_event.
                extras.putParcelable("trace_event", this)
            }
        }
        // A null autoDowload counts as false, so the key is always present.
        extras.putBoolean("auto_download", autoDowload ?: false)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * No guard on ids; a null entrance becomes (浏览器).
     */
    @JvmStatic
    fun openRatingReply(context: Context, gameId: String?, commentId: String?, entrance: String?) {
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("gameId", gameId)
        extras.putString("commentId", commentId)
        extras.putString("to", RatingReplyActivity::class.java.name)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Always requests video streaming on tab 0; entrance is stored as given, null included.
     */
    @JvmStatic
    fun openGameVideo(context: Context, id: String, entranceToClear: String?) {
        val extras = Bundle()
        extras.putString("to", GameVideoActivity::class.java.name)
        extras.putString("entrance", entranceToClear)
        extras.putString("gameId", id)
        // These two fixed extras are what set this route apart from openGameVideoWithPath.
        extras.putBoolean("openVideoStreaming", true)
        extras.putInt("target", 0)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Unlike openGameDetail, there is no empty-id check, no (浏览器) default and no exposure event;
     * target is a raw tab number.
     */
    @JvmStatic
    fun openGameDetailTarget(context: Context, id: String, target: Int = 0, entrance: String? = null) {
        val extras = Bundle()
        extras.putString("to", GameDetailActivity::class.java.name)
        extras.putString("entrance", entrance)
        extras.putString("gameId", id)
        // The tab number is sent directly, for example 1 from openGameDigest for the zone tab.
        extras.putInt("target", target)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * @param userId 用户id
     */
    fun openPlayedGame(context: Context, userId: String, entrance: String, path: String) {
        // Starts PlayedGameActivity with its own intent; no empty check on userId.
        context.startActivity(PlayedGameActivity.getIntent(context, userId, entrance, path))
    }

    /**
     * Wraps the id and name in SubjectData with its third argument set to false; an empty id
     * returns early.
     */
    @JvmStatic
    fun openSubject(context: Context, id: String, subjectName: String?, entrancePathWithPageName: String?) {
        if (id.isEmpty()) {
            return
        }
        val extras = Bundle()
        // subjectName may be null and is passed into SubjectData unchanged.
        val data = SubjectData(id, subjectName, false)
        extras.putString("entrance", entrancePathWithPageName ?: "(浏览器)")
        extras.putString("to", SubjectActivity::class.java.name)
        extras.putParcelable("subjectData", data)
        EntranceUtils.startPage(context, extras)
    }

    @JvmStatic
    fun openSuggestionWithEntrance(context: Context, gameId: String?, entrance: String?) {
        openSuggestion(context, gameId, null, entrance)
    }

    /**
     * hint chooses suggestHintType, falling back to "plugin" when null or empty; the game id goes
     * under content.
     */
    @JvmStatic
    fun openSuggestion(context: Context, gameId: String?, hint: String?, entrance: String?) {
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", SuggestionActivity::class.java.simpleName)
        extras.putString("content", gameId)
        // TextUtils.isEmpty treats null and "" alike, so both get the "plugin" default.
        if (TextUtils.isEmpty(hint)) {
            extras.putString("suggestHintType", "plugin")
        } else {
            extras.putString("suggestHintType", hint)
        }
        // The suggestion type is always gameQuestion, whatever the hint.
        extras.putSerializable("suggestType", SuggestType.gameQuestion)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * to is the literal string "DownloadManagerActivity", not a class reference, so renaming that
     * class does not update this route.
     */
    @JvmStatic
    fun openDownloadManager(context: Context, entrance: String?) {
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", "DownloadManagerActivity")
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Asks DownloadHelper to create a new download task quietly; the download manager page opens
     * only inside the lambda passed to it.
     */
    @JvmStatic
    fun directToDownloadManagerAndStartDownload(context: Context, gameId: String?, packageName: String?, entrance: String?) {
        // The Bundle is built inside the lambda, so if createABrandNewDownloadTaskQuietly never
        // calls back, no page opens.
        DownloadHelper.createABrandNewDownloadTaskQuietly(gameId, packageName) {
            val extras = Bundle()
            extras.putString("entrance", entrance ?: "(浏览器)")
            extras.putString("to", "DownloadManagerActivity")
            extras.putString("gameId", gameId)
            extras.putString("packageName", packageName)
            extras.putBoolean("auto_download", true)
            EntranceUtils.startPage(context, extras)
        }
    }

    /**
     * Opens the download manager on PAGE_INDEX 1 for the given game and package, without starting
     * a download.
     */
    @JvmStatic
    fun openDownloadManagerForGame(context: Context, gameId: String?, packageName: String?, entrance: String?) {
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", "DownloadManagerActivity")
        extras.putString("gameId", gameId)
        extras.putString("packageName", packageName)
        // The index is fixed at 1; callers cannot choose another tab here.
        extras.putInt("PAGE_INDEX", 1)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * All arguments are non-null String types; no empty-url check.
     */
    @JvmStatic
    fun openToolBox(context: Context, gameId: String, toolboxUrl: String, entrance: String) {
        val extras = Bundle()
        extras.putString("entrance", entrance)
        extras.putString("to", ToolBoxActivity::class.java.simpleName)
        extras.putString("gameId", gameId)
        extras.putString("url", toolboxUrl)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * An empty id returns early; path is stored separately instead of being merged into entrance.
     */
    @JvmStatic
    fun openAnswer(context: Context, id: String, entrance: String? = null, path: String? = null) {
        if (id.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", SimpleAnswerDetailActivity::class.java.name)
        extras.putString("path", path)
        extras.putString("answerId", id)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Same structure as openAnswer but with questionsId and QuestionsDetailActivity.
     */
    @JvmStatic
    fun openQuestion(context: Context, id: String, entrance: String? = null, path: String? = null) {
        if (id.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", QuestionsDetailActivity::class.java.name)
        extras.putString("path", path)
        extras.putString("questionsId", id)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Opens a URL inside WebActivity; an empty URL returns early.
     */
    @JvmStatic
    fun openWeb(context: Context, url: String, entrancePathWithPageName: String?) {
        if (url.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("entrance", entrancePathWithPageName ?: "(浏览器)")
        extras.putString("to", WebActivity::class.java.simpleName)
        extras.putString("url", url)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * 直接使用系统浏览器打开链接
     */
    @JvmStatic
    fun openUrlInBrowser(context: Context, url: String) {
        // The empty check keeps Uri.parse and the browser launch from running on "".
        if (url.isEmpty()) {
            return
        }
        // ACTION_VIEW lets the system pick the browser or other handler for the URL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-Activity
        // context, so the flag is added for anything that is not an AppCompatActivity.
        if (context !is AppCompatActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Opens a QQ chat if QQ is installed; otherwise copies the number to the clipboard and shows a
     * toast with it.
     */
    @JvmStatic
    fun openQq(context: Context, qq: String?) {
        var referId = qq
        // A null or empty qq falls back to the support QQ from settings, then to a fixed number
        // when settings or that field is null.
        if (TextUtils.isEmpty(referId)) {
            referId = Config.getSettings()?.support?.qq ?: "123456789"
        }
        if (ShareUtils.isQqInstalled(context)) {
            // chat_type is "crm" for numbers starting with 400 or 800 and "wpa" otherwise; for
            // example "4001234" gives crm and "123456" gives wpa.
            val qqUrl = "mqqwpa://im/chat?chat_type=${if (referId!!.startsWith("400") || referId.startsWith("800")) "crm" else "wpa"}&uin=$referId&version=1&src_type=web"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl))
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            // Without QQ the number is copied so the user can paste it manually.
            Util_System_ClipboardManager.copyText(context, referId)
            Utils.toast(context, "已复制 QQ $referId")
        }
    }

    /**
     * Returns true only when the group intent was started; empty key, QQ not installed or a launch
     * exception all return false.
     */
    @JvmStatic
    fun openQqGroup(context: Context, key: String?): Boolean {
        // null and "" are both rejected before QQ is checked.
        if (key.isNullOrEmpty()) {
            return false
        }
        // When QQ is absent a toast asks the user to install it, and the method falls through to
        // return false.
        if (ShareUtils.isQqInstalled(context)) {
            val intent = Intent()
            intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
            // Wrapped in try because startActivity throws when no app handles the URI.
            return try {
                if (context !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }

        } else {
            Utils.toast(context, "请安装QQ客户端")
        }
        // Reached only in the QQ-absent path, since the try block returns either way.
        return false
    }

    /**
     * Opens a gift detail page; an empty giftId returns early.
     */
    @JvmStatic
    fun openLibao(context: Context, giftId: String, entrance: String?) {
        if (giftId.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", LibaoDetailActivity::class.java.simpleName)
        extras.putString("id", giftId)
        // Stores null under the LibaoEntity key in HaloApp before the page starts.
        HaloApp.put("LibaoEntity", null)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Shows the community tab for the given entity: brings MainActivity to the front if needed,
     * stores the entity in UserManager and posts an EBReuse("community") event.
     */
    @JvmStatic
    fun directToCommunity(context: Context, entity: CommunityEntity?) {
        // MainActivity is restarted only when it is not already the top activity.
        if (MainActivity::class.java.name != RunningUtils.getTopActivityName(context)) {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP drops activities above an existing MainActivity instead of stacking a new
            // one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
        // Set before the event is posted, so receivers of EBReuse can read the new community.
        UserManager.getInstance().setCommunity(entity)
        // The post goes through the UI executor, so it runs after this call returns and after
        // startActivity has been issued.
        AppExecutor.uiExecutor.execute {
            EventBus.getDefault().post(EBReuse("community"))
        }
    }

    /**
     * Builds a CommunityEntity from the id alone; communityId must be non-null because of the !!.
     */
    @JvmStatic
    fun openCommunityArticle(context: Context, articleId: String?, communityId: String?, entrance: String?, path: String?) {

        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        extras.putString("to", ArticleDetailActivity::class.java.name)
        extras.putString("communityArticleId", articleId)
        // There is no empty check on articleId here, unlike openCommunityArticleWithEntity.
        extras.putParcelable("communityData", CommunityEntity(communityId!!))
        EntranceUtils.startPage(context, extras)

    }

    /**
     * Takes a full community entity, which may be null, instead of an id.
     */
    @JvmStatic
    fun openCommunityArticleWithEntity(context: Context, entity: CommunityEntity?, articleId: String?, entrance: String?, path: String?) {
        // null or empty article ids return early.
        if (articleId.isNullOrEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        extras.putString("to", ArticleDetailActivity::class.java.name)
        extras.putString("communityArticleId", articleId)
        extras.putParcelable("communityData", entity)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * An empty subjectId returns early; community may be null and is still put into the Bundle.
     */
    @JvmStatic
    fun openCommunitySubject(context: Context, community: CommunityEntity?, subjectId: String, entrance: String?, path: String?) {
        if (subjectId.isEmpty()) {
            return
        }

        val extras = Bundle()
        extras.putString("path", path)
        extras.putString("to", CommunitySubjectActivity::class.java.name)
        // Stores the merged entrance while also keeping path under its own key.
        extras.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        extras.putString("column_id", subjectId)
        extras.putParcelable("communityData", community)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * 视频播放器
     *
     * @param videoId         播放视频的id
     * @param fromLocation      视频来源，点入视频播放器的地点
     * @param showComment      是否打开评论面板
     */
    @JvmStatic
    fun openVideo(context: Context, videoId: String, fromLocation: String, showComment: Boolean = false, gameId: String = "",
                  entrance: String? = null, path: String? = "", referer: String = "", type: String = "", act: String = "",
                  paginationType: String = "", fieldId: String = "", sectionName: String = "") {
        // Below KitKat the player is not opened; a dialog tells the user the system version is too
        // low.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            DialogUtils.showLowSystemVersionDialog(context)
            return
        }
        // Every optional argument is written, with defaults of "" or false, so the player always
        // finds these keys.
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", VideoDetailActivity::class.java.name)
        extras.putString("path", path)
        extras.putString("id", videoId)
        extras.putString("gameId", gameId)
        extras.putString("location", fromLocation)
        extras.putBoolean("showComment", showComment)
        extras.putString("referer", referer)
        extras.putString("type", type)
        extras.putString("activityName", act)
        extras.putString("paginationType", paginationType)
        extras.putString("field_id", fieldId)
        extras.putString("section_name", sectionName)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Same as openVideo with type and act set to empty, leaving pagination and field defaults.
     */
    @JvmStatic
    fun openVideoWithReferer(context: Context, videoId: String, fromLocation: String, showComment: Boolean = false,
                             gameId: String = "", entrance: String? = null, path: String? = "", referer: String = "") {
        // Only the first ten parameters are passed positionally; paginationType, fieldId and
        // sectionName keep their defaults.
        openVideo(context, videoId, fromLocation, showComment, gameId, entrance, path, referer, "", "")
    }

    /**
     * 全屏webview打开
     */
    @JvmStatic
    fun openFullScreenWeb(context: Context, url: String, isFixTitle: Boolean) {
        // Uses FullScreenWebActivity's launcher intent; isFixTitle is forwarded unchanged.
        context.startActivity(FullScreenWebActivity.launcher.createIntent(context, url, isFixTitle))
    }

    @JvmStatic
    fun openEtiquette(context: Context) {
        // dev 页面只用于 internal 渠道
        val gameHost = if ("internal" == "publish") "https://static-web.example/etiquette-dev/index.html#/"
        else "https://static-web.example/etiquette/index.html#/"
        // Opens the chosen host in full screen with a fixed title.
        openFullScreenWeb(context, gameHost, true)
    }

    /**
     * id null opens the general Amway page; path defaults to "".
     */
    @JvmStatic
    fun openAmway(context: Context, id: String? = null, entrance: String? = null, path: String? = "") {
        val extras = Bundle()
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("to", AmwayActivity::class.java.name)
        extras.putString("id", id)
        extras.putString("path", path)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Builds the badge page URL from user id, name, URL-encoded icon and a coarse timestamp, then
     * opens it in full screen.
     */
    @JvmStatic
    fun openBadge(context: Context, id: String?, name: String?, iconUrl: String?) {
        // dev 页面只用于 internal 渠道
        val host = if ("internal" == "publish") "https://static-web.example/badge-dev/index.html#/"
        else "https://static-web.example/badge/index.html#/"
        // Timestamp is milliseconds divided by 1000 as a Long, then by 1000f and rounded, so it
        // changes about every 1000 seconds; for 5,432,100 ms it gives 5432 then 5.432, rounded to
        // 5. id and name are not URL-encoded.
        val url = String.format(Locale.CHINA, "%s?user_id=%s&name=%s&icon=%s&timestamp=%d",
                host, id, name, URLEncoder.encode(iconUrl), (Date().time / 1000 / 1000f).roundToInt())
        openFullScreenWeb(context, url, true)
    }

    /**
     * Builds the badge detail URL and opens it in full screen with a fixed title.
     */
    @JvmStatic
    fun openBadgeDetail(context: Context, id: String?, name: String?) {
        // dev 页面只用于 internal 渠道
        val host = if ("internal" == "publish") "https://static-web.example/badge-dev/index.html#/badgedetail"
        else "https://static-web.example/badge/index.html#/badgedetail"
        // Uses the same coarse timestamp as openBadge; the name argument is placed in the badge_id
        // field.
        val url = String.format(Locale.CHINA, "%s?user_id=%s&badge_id=%s&timestamp=%d",
                host, id, name, (Date().time / 1000 / 1000f).roundToInt())
        openFullScreenWeb(context, url, true)
    }

    /**
     * Forwards both entities as parcelables keyed by their simple class names, which is where the
     * video manager looks for them.
     */
    @JvmStatic
    fun openVideoManager(context: Context, linkEntity: VideoLinkEntity, simpleGameEntity: SimpleGameEntity, entrance: String?, path: String?) {
        val extras = Bundle()
        extras.putString("path", path)
        extras.putParcelable(VideoLinkEntity::class.java.simpleName, linkEntity)
        extras.putParcelable(SimpleGameEntity::class.java.simpleName, simpleGameEntity)
        extras.putString("to", VideoManagerActivity::class.java.name)
        // Entrance gets the path merged in, and path is also stored on its own.
        extras.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        EntranceUtils.startPage(context, extras)
    }

    /**
     * An empty gameId returns early; unlike openGameVideo, no streaming flag or target is set.
     */
    @JvmStatic
    fun openGameVideoWithPath(context: Context, gameId: String, entrance: String?, path: String?) {
        if (gameId.isEmpty()) {
            return
        }

        val extras = Bundle()
        extras.putString("path", path)
        extras.putString("to", GameVideoActivity::class.java.name)
        extras.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        extras.putString("gameId", gameId)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Does nothing if the Douyin package is not installed; there is no fallback page.
     */
    @JvmStatic
    fun openDouyinUser(context: Context, userId: String) {
        // Checked again here because callers other than the web branch can reach this method.
        if (PackageHelper.getInstalledPackageNames().contains("com.ss.android.ugc.aweme")) {
            val url = "snssdk1128://user/profile/$userId"
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            // NEW_TASK is added for every context, unlike the QQ and browser routes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * An empty id returns early; the title is stored as given and path defaults to "".
     */
    @JvmStatic
    fun openCategory(context: Context, categoryId: String, categoryTitle: String, entrance: String? = null, path: String?= "") {
        if (categoryId.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("to", CategoryDirectoryActivity::class.java.name)
        extras.putString("category_id", categoryId)
        extras.putString("category_title", categoryTitle)
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Opens a column by tag instead of by id; no empty check on tag.
     */
    @JvmStatic
    fun openAskColumn(context: Context, tag: String, community: CommunityEntity, entrance: String?, path: String?) {
        val extras = Bundle()
        extras.putString("to", AskColumnDetailActivity::class.java.name)
        extras.putString("askTag", tag)
        extras.putParcelable("communityData", community)
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Same page as openAskColumn but keyed by column_id; an empty id returns early.
     */
    @JvmStatic
    fun openAskColumnById(context: Context, columnId: String, community: CommunityEntity, entrance: String?, path: String?) {
        if (columnId.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString("to", AskColumnDetailActivity::class.java.name)
        extras.putString("column_id", columnId)
        extras.putParcelable("communityData", community)
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * No guard; the caller must build blockData, as the block branch of openLinkWithCallback does.
     */
    @JvmStatic
    fun openBlock(context: Context, blockData: SubjectRecommendEntity, entrance: String) {

        val extras = Bundle()
        extras.putString("to", BlockActivity::class.java.name)
        extras.putParcelable("blockData", blockData)
        extras.putString("entrance", entrance)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Both arguments are non-null strings, so callers must pass values even when a path is not
     * meaningful.
     */
    @JvmStatic
    fun openServers(context: Context, entrance: String, path: String) {
        val extras = Bundle()
        extras.putString("to", GameServersActivity::class.java.name)
        // Uses the BaseActivity merge helper for the entrance; path is not stored separately.
        extras.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        EntranceUtils.startPage(context, extras)
    }

    /**
     * null entrance becomes (浏览器); path is stored as it is.
     */
    @JvmStatic
    fun openGameSubmission(context: Context, entrance: String?, path: String?) {
        val extras = Bundle()
        extras.putString("to", GameSubmissionActivity::class.java.name)
        extras.putString("entrance", entrance ?: "(浏览器)")
        extras.putString("path", path)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * sortType is sent as the list type; an empty value returns early.
     */
    @JvmStatic
    fun openSimpleArticleList(context: Context, sortType: String, entrance: String?, path: String?) {
        if (sortType.isEmpty()) return
        val bundle = Bundle().apply {
            putString("to", SimpleArticleListActivity::class.java.name)
            putString("type", sortType)
            putString("entrance", entrance ?: "(浏览器)")
            putString("path", path)
        }
        EntranceUtils.startPage(context, bundle)
    }

    /**
     * Fetches the game's digest on an IO thread and, back on the main thread, opens the game's
     * zone tab when the zone is on with style "link", and otherwise opens url in WebActivity.
     */
    @JvmStatic
    fun openGameDigest(context: Context, gameId: String, url: String, entrance: String?) {
        // The request uses the application context, not the passed context, which is used only
        // when the response arrives.
        RetrofitManager.getInstance(HaloApp.getInstance().application)
                .sensitiveApi
                .getGameDigestById(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<GameEntity?>() {
                    override fun onResponse(gameDigestResult: GameEntity?) {
                        // A null result opens nothing.
                        if (gameDigestResult == null) return
                        // Zone off falls through to the web page, so both off and non-link styles
                        // show url.
                        if (gameDigestResult.zone.status == "on") {
                            // Tab 1 is the zone tab in openGameDetail's mapping.
                            if (gameDigestResult.zone.style == "link") {
                                openGameDetailTarget(context, gameId, 1, entrance)
                            } else {
                                openWeb(context, url, entrance)
                            }
                        } else {
                            openWeb(context, url, entrance)
                        }
                    }

                    // HTTP failures open nothing and show no message.
                    override fun onFailure(e: HttpException?) {
                        // do nothing
                    }
                })
    }

    /**
     * No guard; entrance is stored as given, null included.
     */
    @JvmStatic
    fun openVideoData(context: Context, entrance: String?) {
        val extras = Bundle()
        extras.putString("to", VideoDataActivity::class.java.name)
        extras.putString("entrance", entrance)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * bbsId may be null and is stored as it is.
     */
    @JvmStatic
    fun openForumDetail(context: Context, bbsId: String?, entrance: String?) {
        val extras = Bundle()
        extras.putString("to", ForumDetailActivity::class.java.name)
        extras.putString("bbs_id", bbsId)
        extras.putString("entrance", entrance)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Switches MainActivity to position 3, either through an EventBus skip event or through a
     * startPage Bundle with no to key.
     */
    @JvmStatic
    fun directToForum(context: Context) {
        // Takes the event path only when the app is running and MainActivity is at the base of the
        // task; otherwise the Bundle path starts things over.
        if (RunningUtils.isApplicationRunning(context) && MainActivity::class.java.name == RunningUtils.getBaseActivityName(context)) {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP returns to the existing MainActivity instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            // Posted on the UI executor so the skip runs after the activity switch has been
            // requested.
            AppExecutor.uiExecutor.execute {
                EventBus.getDefault().post(EBSkip("MainActivity", 3))
            }
        } else {
            // Without a to key, startPage receives only the position.
            val extras = Bundle()
            extras.putInt("position", 3)
            EntranceUtils.startPage(context, extras)
        }
    }

    /**
     * position goes under PAGE_INDEX and is not range-checked.
     */
    @JvmStatic
    fun openHelpAndFeedback(context: Context, position: Int) {
        val extras = Bundle()
        extras.putString("to", HelpAndFeedbackActivity::class.java.name)
        extras.putInt("PAGE_INDEX", position)
        EntranceUtils.startPage(context, extras)
    }

    // Names other callers use for the routes above.

    @JvmStatic
    fun directToAmwayComment(context: Context, id: String?, entrance: String?, path: String?) = openAmway(context, id, entrance, path)

    /**
     * directToAnswer and directToAnswerDetail both forward to openAnswer with the same arguments,
     * so they behave identically.
     */
    @JvmStatic
    fun directToAnswer(context: Context, id: String, entrance: String?, path: String?) = openAnswer(context, id, entrance, path)

    @JvmStatic
    fun directToAnswerDetail(context: Context, id: String, entrance: String?, path: String?) = openAnswer(context, id, entrance, path)

    @JvmStatic
    fun directToQuestion(context: Context, id: String, entrance: String?, path: String?) = openQuestion(context, id, entrance, path)

    @JvmStatic
    fun directToArticle(context: Context, articleId: String, entrance: String?) = openNews(context, articleId, entrance)

    @JvmStatic
    fun directToColumn(context: Context, id: String, name: String?, entrance: String?) = openSubject(context, id, name, entrance)

    @JvmStatic
    fun directToSubject(context: Context, id: String, name: String?, entrance: String?) = openSubject(context, id, name, entrance)

    /**
     * Forwards to openCommunityArticle, which requires a non-null communityId and does not check
     * articleId.
     */
    @JvmStatic
    fun directToCommunityArticle(context: Context, articleId: String?, communityId: String?, entrance: String?, path: String?) =
            openCommunityArticle(context, articleId, communityId, entrance, path)

    @JvmStatic
    fun directToCommunityColumn(context: Context, community: CommunityEntity?, subjectId: String, entrance: String?, path: String?) =
            openCommunitySubject(context, community, subjectId, entrance, path)

    /** Opens the main page (no "to" in the bundle), the page shown when a push has no target. */
    @JvmStatic
    fun directToDefaultPage(context: Context, entrance: String?) {
        val extras = Bundle()
        extras.putString("entrance", entrance)
        EntranceUtils.startPage(context, extras)
    }

    /**
     * Forwards with defaults: no auto download, empty target and no exposure event.
     */
    @JvmStatic
    fun directToGameDetail(context: Context, id: String, entrance: String?) = openGameDetail(context, id, entrance)

    @JvmStatic
    fun directToHome(context: Context, userId: String?, entrance: String?, path: String?) = openUserHome(context, userId, entrance, path)

    @JvmStatic
    fun directToHomeActivity(context: Context, userId: String?, entrance: String?, path: String?) = openUserHome(context, userId, entrance, path)

    @JvmStatic
    fun directToKefuPage(context: Context, url: String, entrance: String?) = openWeb(context, url, entrance)

    @JvmStatic
    fun directToWeb(context: Context, url: String, entrance: String?) = openWeb(context, url, entrance)

    @JvmStatic
    fun directToWebView(context: Context, url: String, entrance: String?) = openWeb(context, url, entrance)

    /**
     * Like directToLinkComponent, goes through openLink, so unknown link types show the
     * unsupported-link dialog.
     */
    @JvmStatic
    fun directToLinkPage(context: Context, linkEntity: LinkEntity, entrance: String, path: String) = openLink(context, linkEntity, entrance, path)

    @JvmStatic
    fun directToLinkComponent(context: Context, linkEntity: LinkEntity, entrance: String, path: String) = openLink(context, linkEntity, entrance, path)

    @JvmStatic
    fun directToQqConversation(context: Context, qq: String?) = openQq(context, qq)

    /**
     * Returns openQqGroup's result: true only if QQ's group page was started.
     */
    @JvmStatic
    fun directToQqGroup(context: Context, key: String?): Boolean = openQqGroup(context, key)

    /**
     * Passes every openVideo argument up to referer; type, act and the list fields keep their
     * empty defaults.
     */
    @JvmStatic
    fun directToVideoDetail(context: Context, videoId: String, fromLocation: String, showComment: Boolean, gameId: String,
                            entrance: String?, path: String?, referer: String) =
            openVideo(context, videoId, fromLocation, showComment, gameId, entrance, path, referer)

    /**
     * Same behaviour as directToCommunity, including the MainActivity check and the EBReuse post.
     */
    @JvmStatic
    fun openCommunity(context: Context, entity: CommunityEntity?) = directToCommunity(context, entity)

    /**
     * Same as directToForum; no context-type check is made here.
     */
    @JvmStatic
    fun openForum(context: Context) = directToForum(context)

}
