/*
 * Turns navigation requests from across the app into screen launches. Most routes fill a Bundle
 * with a "to" target and string, int, boolean or Parcelable extras, then pass it to
 * ActivityRouter.open. Some build an Intent and call startActivity directly. The shop, badge and
 * event routes build a web URL and open FullScreenWebActivity or the web screens. openLink is the
 * central dispatcher: it maps a LinkEntity type string onto one of these routes, and
 * openLinkByType does the same for a smaller set of types given as plain strings. The tab routes
 * check the activity stack and either relaunch MainActivity with CLEAR_TOP and then post EBSkip
 * events, or route a position Bundle. The one-line methods at the end are alternative names that
 * forward to the routes above.
 */
package com.gh.common.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.gh.base.BaseActivity
import com.gh.common.AppExecutors
import com.gh.common.settings.SettingsManager
import com.gh.common.exposure.EventType
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureManager
import com.gh.common.exposure.ExposureTraceUtils
import com.gh.gamecenter.BlockActivity
import com.ghyx.game.BuildConfig
import com.gh.gamecenter.FullScreenWebActivity
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.GameNewsActivity
import com.gh.gamecenter.HelpAndFeedbackActivity
import com.gh.gamecenter.LibaoDetailActivity
import com.gh.gamecenter.MainActivity
import com.gh.gamecenter.NewsDetailActivity
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.SettingActivity
import com.gh.gamecenter.SingletonWebActivity
import com.gh.gamecenter.SuggestionActivity
import com.gh.gamecenter.ToolBoxActivity
import com.gh.gamecenter.WebActivity
import com.gh.gamecenter.amway.AmwayActivity
import com.gh.gamecenter.catalog.CatalogActivity
import com.gh.gamecenter.category.CategoryDirectoryActivity
import com.gh.gamecenter.category2.CategoryV2Activity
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
import com.gh.gamecenter.eventbus.EBSkip
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailActivity
import com.gh.gamecenter.game.upload.GameSubmissionActivity
import com.gh.gamecenter.gamedetail.fuli.kaifu.ServersCalendarActivity
import com.gh.gamecenter.gamedetail.history.HistoryApkListActivity
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity
import com.gh.gamecenter.personalhome.UserHomeActivity
import com.gh.gamecenter.personalhome.history.HistoryViewModel.TabType
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.SimpleArticleListActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.subject.CommunitySubjectActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.servers.GameServerTestActivity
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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.fenvifen.utils.Utils
import java.net.URLEncoder
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

object AppRouter {

    /**
     * Link type strings exposed through getLinkTypes. Every entry has a matching branch in
     * openLink. "qq" and "QQ" are both listed because the match is case-sensitive. openLink also
     * accepts types that are not in this list, such as "outurl", "toolkit" and the Chinese
     * aliases, so this array is not the full set of routable types.
     */
    private val linkTypes = arrayOf("article", "news", "game", "column", "question", "answer", "community", "community_article", "community_column",
            "community_special_column", "web", "inurl", "qq", "QQ", "qqqun", "tag", "all_community_article", "category", "block", "column_collection",
            "server", "top_game_comment", "wechat_bind", "video", "catalog")

    /**
     * Returns the array field itself, not a copy, so a caller that writes into it changes what
     * every later caller sees.
     */
    fun getLinkTypes(): Array<String> {
        return linkTypes
    }

    /**
     * A null entity still routes to the forum detail screen, with a null bbs_id in the Bundle.
     * Only the entity's id is used; the rest of CommunityEntity is dropped.
     */
    @JvmStatic
    fun openCommunity(context: Context, entity: CommunityEntity?) {
        AppRouter.openForumDetail(context, entity?.id)
    }

    /**
     * The "to" key carries the fully qualified class name here. Some other routes use simpleName
     * or a literal string, so keep whatever form a route already sends. The bbsId and entrance
     * values are put into the Bundle as given, including null.
     */
    @JvmStatic
    fun openForumDetail(context: Context, bbsId: String? = "", entrance: String? = null) {
        val bundle = Bundle()
        bundle.putString("to", ForumDetailActivity::class.java.name)
        bundle.putString("bbs_id", bbsId)
        bundle.putString("entrance", entrance)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Chooses the dev or prod shop page from BuildConfig.FLAVOR: the dev page only when the flavor
     * equals "internal". Several routes below use isPublishEnv() instead, which picks prod when it
     * returns true, so the two kinds of route can disagree if the flavor and the publish check
     * diverge. The base URL already has "?from=app", so extra parameters are appended with "&".
     */
    @JvmStatic
    fun openShopProduct(context: Context, commodityId: String) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/shop-dev/index.html#/product?from=app" else "https://static.example/shop/index.html#/product?from=app"
        // The timestamp is not epoch seconds. For getTime() = 1_700_000_123_456, the Long division
        // by 1000 gives 1_700_000_123; dividing by 1000F gives about 1700000.12; roundToInt gives
        // 1700000. The value therefore changes only about once every thousand seconds, and every
        // shop and badge URL below uses the same formula. commodityId is inserted unencoded
        // through %s.
        var format = String.format(Locale.CHINA, "%s&shopid=%s&timestamp=%d", url, commodityId, (Date().getTime() / 1000 / 1000F).roundToInt())

        openFullScreenWeb(context, format, true)
    }

    /**
     * The base URL has no query string, so the timestamp is joined with "?" rather than "&". The
     * page is chosen with isPublishEnv(), not with the flavor check.
     */
    @JvmStatic
    fun openUserLevel(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/userhome/index.html#/level" else "https://static.example/userhome-dev/index.html#/level"
        var format = String.format(Locale.CHINA, "%s?timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * position is formatted with %s, so 3 becomes "position=3". The timestamp uses the same
     * thousand-second formula as openShopProduct.
     */
    @JvmStatic
    fun openShopRecord(context: Context, position: Int) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/shop-dev/index.html#/record?from=app" else "https://static.example/shop/index.html#/record?from=app"
        var format = String.format(Locale.CHINA, "%s&position=%s&timestamp=%d", url, position, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * Equivalent to openShopRecord with position 0; the startEnergyRecord aliases near the end
     * forward here.
     */
    @JvmStatic
    fun openShopRecords(context: Context) {
        openShopRecord(context, 0)
    }

    /**
     * Picks the prod page when isPublishEnv() is true, the reverse test of the flavor-based
     * routes. It appends the same rounded timestamp.
     */
    @JvmStatic
    fun openExchangeLog(context: Context) {
        var url = if (isPublishEnv()) "https://static.example/shop/index.html#/exchange-log?from=app" else "https://static.example/shop-dev/index.html#/exchange-log?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * Starts the activity directly from FullScreenWebActivity's launcher intent rather than
     * through ActivityRouter. No FLAG_ACTIVITY_NEW_TASK is added here, unlike openExternalUrl and
     * openQqChat.
     */
    @JvmStatic
    fun openFullScreenWeb(context: Context, url: String, showToolbar: Boolean) {
        context.startActivity(FullScreenWebActivity.launcher.createIntent(context, url, showToolbar))
    }

    /**
     * Same pattern as openExchangeLog: an isPublishEnv() choice between the prod and dev shop
     * pages, a "&timestamp=" suffix, and a full-screen web page with a toolbar.
     */
    @JvmStatic
    fun openEnergyRule(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/energy-rule?from=app" else "https://static.example/shop-dev/index.html#/energy-rule?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    @JvmStatic
    fun openExchangeRule(context: Context) {
        var url = if (isPublishEnv()) "https://static.example/shop/index.html#/exchange-rule?from=app" else "https://static.example/shop-dev/index.html#/exchange-rule?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    @JvmStatic
    fun openShopAddressList(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/address-list?from=app" else "https://static.example/shop-dev/index.html#/address-list?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * Builds the download-manager Bundle only inside the lambda given to
     * SensitiveGameJumper.jumpToGameApk; whether and when that lambda runs is decided there. A
     * null entrance becomes "(浏览器)", the default that most routes in this object use.
     */
    @JvmStatic
    fun openGameDownload(context: Context, gameId: String?, packageName: String?, entrance: String?) {
        SensitiveGameJumper.jumpToGameApk(gameId, packageName) {
            val bundle = Bundle()
            bundle.putString("entrance", entrance ?: "(浏览器)")
            bundle.putString("to", "DownloadManagerActivity")
            bundle.putString("gameId", gameId)
            bundle.putString("packageName", packageName)
            // auto_download = true is what separates this route from openDownloadUpdate, which
            // opens the same "DownloadManagerActivity" target without it.
            bundle.putBoolean("auto_download", true)
            ActivityRouter.open(context, bundle)
        }
    }

    /**
     * Routes straight to "DownloadManagerActivity", without the SensitiveGameJumper step, and sets
     * PAGE_INDEX to 1 instead of requesting auto-download. openLinkByType sends the "update" type
     * here with the link text as packageName.
     */
    @JvmStatic
    fun openDownloadUpdate(context: Context, gameId: String?, packageName: String?, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", "DownloadManagerActivity")
        bundle.putString("gameId", gameId)
        bundle.putString("packageName", packageName)
        bundle.putInt("PAGE_INDEX", 1)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Opens the same download-manager target with only an entrance: no game, package or page
     * index.
     */
    @JvmStatic
    fun openDownloadManager(context: Context, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", "DownloadManagerActivity")
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns without navigating; title may be null. SubjectData is built with false
     * as its third argument on every call from this route and is passed as a Parcelable under
     * "subjectData".
     */
    @JvmStatic
    fun openSubject(context: Context, id: String, title: String?, entrance: String?) {
        if (id.isEmpty()) return
        val bundle = Bundle()
        val data = SubjectData(id, title, false)

        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", SubjectActivity::class.java.name)
        bundle.putParcelable("subjectData", data)
        ActivityRouter.open(context, bundle)
    }

    @JvmStatic
    fun openLotteryList(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/lottery-list?from=app" else "https://static.example/shop-dev/index.html#/lottery-list?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * orderId and activityId are inserted with %s and are not URL-encoded, so any '&' or '#' in
     * them would split the query.
     */
    @JvmStatic
    fun openWinOrderDetail(context: Context, orderId: String, activityId: String) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/win-order-detail?from=app" else "https://static.example/shop-dev/index.html#/win-order-detail?from=app"
        var format = String.format(Locale.CHINA, "%s&order_id=%s&activity_id=%s&timestamp=%d", url, orderId, activityId, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    @JvmStatic
    fun openUserInfo(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/user-info?from=app" else "https://static.example/shop-dev/index.html#/user-info?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * Unlike most shop routes, it adds no timestamp and uses the base URL exactly as built.
     */
    @JvmStatic
    fun openShopOrders(context: Context) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/shop-dev/index.html#/orders?from=app" else "https://static.example/shop/index.html#/orders?from=app"
        openFullScreenWeb(context, url, true)
    }

    @JvmStatic
    fun openOrderDetail(context: Context, orderId: String) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/shop-dev/index.html#/order-detail?from=app" else "https://static.example/shop/index.html#/order-detail?from=app"
        var format = String.format(Locale.CHINA, "%s&order_id=%s&timestamp=%d", url, orderId, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * The base URL has no query string, so parameters start with "?". String.format writes a null
     * userId or badgeId as the text "null".
     */
    @JvmStatic
    fun openBadgeDetail(context: Context, userId: String?, badgeId: String?) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/badge-dev/index.html#/badgedetail" else "https://static.example/badge/index.html#/badgedetail"
        var format = String.format(Locale.CHINA, "%s?user_id=%s&badge_id=%s&timestamp=%d", url, userId, badgeId, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * Only icon goes through URLEncoder.encode (the one-argument form, which uses the platform
     * default charset); userId and name are inserted as they are. The openBadgeShare,
     * startBadgeCenter and startBadgeWallActivity aliases all forward here.
     */
    @JvmStatic
    fun openBadgeWall(context: Context, userId: String?, name: String?, icon: String?) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/badge-dev/index.html#/" else "https://static.example/badge/index.html#/"
        var format = String.format(Locale.CHINA, "%s?user_id=%s&name=%s&icon=%s&timestamp=%d", url, userId, name, URLEncoder.encode(icon), (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    /**
     * A fixed invite page chosen by flavor, with no timestamp and no user parameters.
     */
    @JvmStatic
    fun openInviteFriends(context: Context) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/activity_dev/inviteFriends.html#/invite" else "https://static.example/activity_prod/inviteFriends.html#/invite"
        openFullScreenWeb(context, url, true)
    }

    /**
     * Switches to the first main tab. When MainActivity is not on top of the stack (or no stack is
     * tracked), it routes a Bundle with position 0 and no "to" key. When MainActivity is already
     * on top, it reuses that instance and posts a tab switch instead.
     */
    @JvmStatic
    fun openIndexPage(context: Context) {
        if (!ActivityStackHelper.hasStack(context) ||
                MainActivity::class.java.name != ActivityStackHelper.getTopActivityName(context)) {
            val bundle = Bundle()
            bundle.putInt("position", 0)
            ActivityRouter.open(context, bundle)
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP finishes anything above the existing MainActivity instead of
            // stacking a new one. The tab index is then delivered separately by the event below
            // rather than as an intent extra.
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            // The EBSkip event is posted through the main executor only after startActivity has
            // been issued. The receiver keyed "MainActivity" reads the second argument as the tab
            // position, here 0.
            val executors = AppExecutors.getMainExecutor()
            executors.execute {
                EventBus.getDefault().post(EBSkip("MainActivity", 0))
            }
        }
    }

    @JvmStatic
    fun openMyWin(context: Context) {
        val url = if (isPublishEnv()) "https://static.example/shop/index.html#/mywin?from=app" else "https://static.example/shop-dev/index.html#/mywin?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    @JvmStatic
    fun openEtiquetteExam(context: Context) {
        val url = if ("internal" == BuildConfig.FLAVOR) "https://static.example/etiquette-dev/index.html#/" else "https://static.example/etiquette/index.html#/"
        openFullScreenWeb(context, url, true)
    }

    /**
     * The target uses simpleName, not the qualified name. All four arguments are non-null Strings
     * and go into the Bundle unchanged.
     */
    @JvmStatic
    fun openToolBox(context: Context, gameId: String, toolboxUrl: String, entrance: String) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance)
        bundle.putString("to", ToolBoxActivity::class.java.simpleName)
        bundle.putString("gameId", gameId)
        bundle.putString("url", toolboxUrl)
        ActivityRouter.open(context, bundle)
    }

    /**
     * On devices older than KITKAT the video screen is never opened, and a low-version dialog is
     * shown instead. A null entrance falls back to "(浏览器)"; path is stored as given.
     */
    @JvmStatic
    fun openForumVideo(context: Context, videoId: String, entrance: String?, path: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val bundle = Bundle()

            bundle.putString("entrance", entrance ?: "(浏览器)")
            bundle.putString("to", ForumVideoDetailActivity::class.java.name)
            bundle.putString("videoId", videoId)
            bundle.putString("path", path)
            ActivityRouter.open(context, bundle)

        } else {
            DialogUtils.showLowVersionDialog(context)
        }
    }

    /**
     * Forwards only videoId, entrance and path to openForumVideo. Several aliases near the end,
     * and openLink's video branch, reach the video screen through this method.
     */
    @JvmStatic
    fun openForumVideoWithReferer(context: Context, videoId: String, fromLocation: String, showComment: Boolean = false,
                                  gameId: String = "", entrance: String? = null, path: String? = "",
                                  referer: String = "") {
        openForumVideo(context, videoId, entrance, path)
    }

    /**
     * Both parcelables are keyed by their class simpleName. entrance is stored already merged with
     * path by BaseActivity.mergeEntranceAndPath, while path is also kept on its own under "path".
     */
    @JvmStatic
    fun openVideoManager(context: Context, linkEntity: VideoLinkEntity, simpleGameEntity: SimpleGameEntity, entrance: String?, path: String?) {
        val bundle = Bundle()
        bundle.putString("path", path)
        bundle.putParcelable(VideoLinkEntity::class.java.simpleName, linkEntity)
        bundle.putParcelable(SimpleGameEntity::class.java.simpleName, simpleGameEntity)
        bundle.putString("to", VideoManagerActivity::class.java.name)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))

        ActivityRouter.open(context, bundle)
    }

    /**
     * Selects tab 3 of MainActivity. The test is the positive form of the check in openIndexPage:
     * reuse MainActivity when it is the top activity, otherwise route a Bundle carrying
     * "position".
     */
    @JvmStatic
    fun openVideoTab(context: Context) {
        if (ActivityStackHelper.hasStack(context) &&
                MainActivity::class.java.name == ActivityStackHelper.getTopActivityName(context)) {

            val intent = Intent(context, MainActivity::class.java).apply {
                flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            context.startActivity(intent)

            // As in openIndexPage, the EBSkip event is posted on the main executor after the
            // CLEAR_TOP intent is started; 3 is the tab index this route uses.
            val mainExecutor = AppExecutors.getMainExecutor()
            mainExecutor.execute {
                EventBus.getDefault().post(EBSkip("MainActivity", 3))
            }
        } else {
            val bundle = Bundle()
            bundle.putInt("position", 3)
            ActivityRouter.open(context, bundle)
        }

    }

    /**
     * No empty or null check: the entrance is stored as given, including null, without the "(浏览器)"
     * fallback.
     */
    @JvmStatic
    fun openVideoData(context: Context, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("to", VideoDataActivity::class.java.name)
        bundle.putString("entrance", entrance)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Selects tab 2 of MainActivity and, inside it, the forum sub-tab subPosition (default 0).
     * Both indexes travel in the Bundle when MainActivity has to be routed to, or as two events
     * when it is already on top.
     */
    @JvmStatic
    fun openBbsTab(context: Context, subPosition: Int = 0) {
        if (!ActivityStackHelper.hasStack(context) ||
                MainActivity::class.java.name != ActivityStackHelper.getTopActivityName(context)) {
            val bundle = Bundle()
            bundle.putInt("position", 2)
            bundle.putInt("sub_position", subPosition)
            ActivityRouter.open(context, bundle)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            val executors = AppExecutors.getMainExecutor()
            // The main-tab event is posted before the "forum_tab" event, so the tab switch to 2
            // comes first and the sub-position, for example 1, follows it.
            executors.execute {
                EventBus.getDefault().post(EBSkip("MainActivity", 2))
                EventBus.getDefault().post(EBSkip("forum_tab", subPosition))
            }
        }
    }

    /**
     * Same stack check as openIndexPage, with tab index 4 both in the Bundle and in the EBSkip
     * event.
     */
    @JvmStatic
    fun openHaloTab(context: Context) {
        if (!ActivityStackHelper.hasStack(context) ||
                MainActivity::class.java.name != ActivityStackHelper.getTopActivityName(context)) {
            val bundle = Bundle()
            bundle.putInt("position", 4)
            ActivityRouter.open(context, bundle)
        } else {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
            val executors = AppExecutors.getMainExecutor()
            executors.execute {
                EventBus.getDefault().post(EBSkip("MainActivity", 4))
            }
        }
    }

    /**
     * An empty url returns inside the try without doing anything. Only ActivityNotFoundException
     * is caught, which happens when no installed app can view the URI; it prints the trace and
     * shows a toast. Any other exception from Uri.parse or startActivity propagates to the caller.
     */
    @JvmStatic
    fun openExternalUrl(context: Context, url: String) {
        try {
            if (url.isEmpty()) return

            val intent = Intent(Intent.ACTION_VIEW)
            // The url is parsed as given, so its percent-escapes reach the viewer unchanged.
            intent.data = Uri.parse(url)
            // Starting an activity from a non-activity Context needs FLAG_ACTIVITY_NEW_TASK. Any
            // Context that is not an AppCompatActivity gets the flag, including a plain Activity.
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Utils.showToast(context, "跳转地址无效")
        }
    }

    /**
     * blockData is passed whole as a Parcelable. openLink builds it from a LinkEntity, using a
     * default Display when the link carries none.
     */
    @JvmStatic
    fun openBlock(context: Context, blockData: SubjectRecommendEntity, entrance: String) {
        val bundle = Bundle()
        bundle.putString("to", BlockActivity::class.java.name)
        bundle.putParcelable("blockData", blockData)
        bundle.putString("entrance", entrance)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns without navigating. position defaults to -1 and columnName to "", so
     * callers such as openLink that pass only id and entrance send those defaults.
     */
    @JvmStatic
    fun openColumnCollection(context: Context, id: String, position: Int = -1, entrance: String, columnName: String = "") {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", ColumnCollectionDetailActivity::class.java.name)
        bundle.putString("entrance", entrance)
        bundle.putString("collectionId", id)
        bundle.putString("columnName", columnName)
        bundle.putInt("position", position)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Feedback is the non-QA form of the suggestion screen with no hint type, so
     * openSuggestionActivity stores "plugin" as the hint.
     */
    @JvmStatic
    fun openFeedback(context: Context, content: String?, entrance: String?) {
        openSuggestionActivity(context, content, null, false, entrance)
    }

    /**
     * Two exclusive Bundle layouts. QA feedback sets is_qa_feedback and SuggestType.normal and
     * ignores content and suggestHintType. Other calls store content, SuggestType.gameQuestion and
     * a hint type.
     */
    @JvmStatic
    fun openSuggestionActivity(context: Context, content: String?, suggestHintType: String?, isQaFeedback: Boolean, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", SuggestionActivity::class.java.simpleName)
        if (isQaFeedback) {
            bundle.putBoolean("is_qa_feedback", true)
            bundle.putSerializable("suggestType", SuggestType.normal)
        } else {
            bundle.putString("content", content)
            bundle.putSerializable("suggestType", SuggestType.gameQuestion)
            // TextUtils.isEmpty treats both null and "" as empty, so either one becomes "plugin";
            // any other value, for example "game", is stored unchanged.
            if (TextUtils.isEmpty(suggestHintType)) {
                bundle.putString("suggestHintType", "plugin")
            } else {
                bundle.putString("suggestHintType", suggestHintType)
            }
        }
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns early. entrance and path default to null, and entrance then becomes
     * "(浏览器)" in the Bundle.
     */
    @JvmStatic
    fun openQuestion(context: Context, id: String, entrance: String? = null, path: String? = null) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", NewQuestionDetailActivity::class.java.name)
        bundle.putString("path", path)
        bundle.putString("questionsId", id)

        ActivityRouter.open(context, bundle)
    }

    /**
     * A null or empty articleId returns early. entity may be null; it is put into the Bundle as a
     * nullable Parcelable under "communityData".
     */
    @JvmStatic
    fun openCommunityArticle(context: Context, entity: CommunityEntity?, articleId: String?, entrance: String? = null, path: String?) {
        if (articleId.isNullOrEmpty()) return
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        bundle.putString("to", ArticleDetailActivity::class.java.name)
        bundle.putString("communityArticleId", articleId)
        bundle.putParcelable("communityData", entity)
        ActivityRouter.open(context, bundle)
    }

    /**
     * No check on articleId here, so a null or empty id is still routed. The community is rebuilt
     * from communityId alone.
     */
    @JvmStatic
    fun openCommunityArticleWithData(context: Context, articleId: String?, communityId: String?, entrance: String?, path: String?) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        bundle.putString("to", ArticleDetailActivity::class.java.name)
        bundle.putString("communityArticleId", articleId)
        // communityId must be non-null: the !! throws a NullPointerException before
        // ActivityRouter.open is reached.
        bundle.putParcelable("communityData", CommunityEntity(communityId!!))
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns early. The answer id is stored under "answerId", and a null entrance
     * falls back to "(浏览器)".
     */
    @JvmStatic
    fun openSimpleAnswerDetail(context: Context, id: String, entrance: String? = null, path: String? = null) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", SimpleAnswerDetailActivity::class.java.name)
        bundle.putString("path", path)
        bundle.putString("answerId", id)
        ActivityRouter.open(context, bundle)
    }

    /**
     * No empty-id check and no entrance fallback: a null entrance is stored as null. target
     * defaults to 0; openGameZone passes 1 and openLinkByType passes the default.
     */
    @JvmStatic
    fun openGameDetail(context: Context, id: String, target: Int = 0, entrance: String? = null) {
        val bundle = Bundle()
        bundle.putString("to", GameDetailActivity::class.java.name)
        bundle.putString("entrance", entrance)
        bundle.putString("gameId", id)
        bundle.putInt("target", target)
        ActivityRouter.open(context, bundle)
    }

    /**
     * The fuller game-detail route: it skips empty ids, maps a section name to a target tab,
     * optionally logs a click exposure, and controls auto-download. Its "to" value is the
     * simpleName, while openGameDetail sends the qualified name.
     */
    @JvmStatic
    fun openGameDetailWithTrace(context: Context, id: String, entrance: String? = null, autoDownload: Boolean? = null, type: String? = "", event: ExposureEvent? = null) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", GameDetailActivity::class.java.simpleName)
        bundle.putString("gameId", id)

        // Known section names map to tabs: "desc" 0, "zone" 1, "comment" 2, "forum" 3. Any other
        // non-empty value, for example "video", and a null or empty type leave "target" out of the
        // Bundle entirely.
        if (!type.isNullOrEmpty()) {
            when (type) {
                "desc" -> bundle.putInt("target", 0)
                "zone" -> bundle.putInt("target", 1)
                "comment" -> bundle.putInt("target", 2)
                "forum" -> bundle.putInt("target", 3)
            }
        }

        // With an incoming exposure event, a new CLICK event is built for a GameEntity holding
        // only this id, reusing the source and a trace from ExposureTraceUtils.buildTrace. It is
        // logged before navigation and also handed to the screen as "trace_event".
        if (event != null) {
            val traceEvent = ExposureEvent.createEvent(GameEntity(id), event.source, ExposureTraceUtils.buildTrace(event), EventType.CLICK)
            ExposureManager.logEvent(traceEvent)
            bundle.putParcelable("trace_event", traceEvent)
        }

        // A null autoDownload is treated as false, so the key is always present in the Bundle.
        bundle.putBoolean("auto_download", autoDownload ?: false)

        ActivityRouter.open(context, bundle)
    }

    /**
     * Opens the game video screen with openVideoStreaming = true and target 0. entrance is stored
     * as given, with no null fallback.
     */
    @JvmStatic
    fun openGameVideoStreaming(context: Context, id: String, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("to", GameVideoActivity::class.java.name)
        bundle.putString("entrance", entrance)
        bundle.putString("gameId", id)
        bundle.putBoolean("openVideoStreaming", true)
        bundle.putInt("target", 0)
        ActivityRouter.open(context, bundle)
    }

    @JvmStatic
    fun openGameNews(context: Context, gameId: String?, gameName: String?, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("to", GameNewsActivity::class.java.name)
        bundle.putString("entrance", entrance)
        bundle.putString("gameId", gameId)
        bundle.putString("gameName", gameName)
        ActivityRouter.open(context, bundle)
    }

    // 专区以 link 样式开启时进入游戏详情的专区页，否则打开网页
    @JvmStatic
    fun openGameZone(context: Context, gameId: String, url: String, entrance: String?) {
        // The decision needs the game's zone settings, so it fetches the game digest on the io
        // scheduler and handles the result on the main thread. Navigation therefore happens later
        // and uses the context captured here. A null response, or an HTTP failure in onFailure,
        // opens nothing.
        RetrofitManager.getInstance(HaloApp.getInstance().application)
                .sensitiveApi
                .getGameDigestById(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<GameEntity>() {
                    override fun onResponse(response: GameEntity?) {
                        if (response != null) {
                            // Only a zone whose status is "on" and whose style is "link" goes to
                            // the detail screen with target 1, the zone tab. Every other
                            // combination, such as "on" with another style, or "off", opens url in
                            // the web screen.
                            if (response.zone.status == "on") {
                                if (response.zone.style == "link") {
                                    openGameDetail(context, gameId, 1, entrance)
                                } else {
                                    openWebPage(context, url, entrance)
                                }
                            } else {
                                openWebPage(context, url, entrance)
                            }
                        }
                    }

                    override fun onFailure(e: HttpException?) {
                    }
                })
    }

    /**
     * A null or empty qq is replaced by the support number from SettingsManager's settings, or by
     * the fixed fallback literal when the settings or that field are null.
     */
    @JvmStatic
    fun openQqChat(context: Context, qq: String?) {
        var qqId = qq
        if (qqId.isNullOrEmpty()) {
            qqId = SettingsManager.getSettings()?.support?.qq ?: "100000000"
        }
        if (ShareUtils.isQqInstalled(context)) {
            // Numbers starting with "400" or "800" use chat_type=crm; any other uses wpa. For
            // example, "4001234567" gives crm and "12345" gives wpa. The number is appended to the
            // URI unencoded.
            val url = "mqqwpa://im/chat?chat_type=" + (if (qqId!!.startsWith("400") || qqId.startsWith("800")) "crm" else "wpa") + "&uin=" + qqId + "&version=1&src_type=web"
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (context !is AppCompatActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else if (qqId != null) {
            qqId.copyTextAndToast("已复制 QQ $qqId")
        }
    }

    @JvmStatic
    fun openRatingReply(context: Context, gameId: String?, commentId: String?, entrance: String?) {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("gameId", gameId)
        bundle.putString("commentId", commentId)
        bundle.putString("to", RatingReplyActivity::class.java.name)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Only the game id is real data. A null id becomes "", and the GameDetailServer and MeEntity
     * parcels are freshly constructed empty instances. Each parcelable is keyed by its class
     * simpleName.
     */
    @JvmStatic
    fun openServersCalendar(context: Context, id: String?) {
        val data = Bundle()
        data.putString("to", ServersCalendarActivity::class.java.name)
        data.putParcelable(GameEntity::class.java.simpleName, GameEntity().apply { this.id = id ?: "" })

        data.putParcelable(GameDetailServer::class.java.simpleName, GameDetailServer())

        data.putParcelable(MeEntity::class.java.simpleName, MeEntity())

        ActivityRouter.open(context, data)
    }

    /**
     * An empty columnId returns early. community is non-null and always present in the Bundle,
     * unlike the nullable community of openCommunitySubject.
     */
    @JvmStatic
    fun openAskColumnDetail(context: Context, columnId: String, community: CommunityEntity, entrance: String?, path: String?) {
        if (columnId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", AskColumnDetailActivity::class.java.name)
        bundle.putString("column_id", columnId)
        bundle.putParcelable("communityData", community)
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Only the merged entrance-and-path string is sent; path is not stored separately here.
     */
    @JvmStatic
    fun openGameServers(context: Context, entrance: String, path: String) {
        val bundle = Bundle()
        bundle.putString("to", GameServersActivity::class.java.name)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        ActivityRouter.open(context, bundle)
    }

    /**
     * Shares AskColumnDetailActivity with openAskColumnDetail but sends "askTag" in place of
     * "column_id". There is no empty check, so an empty tag is routed as it is.
     */
    @JvmStatic
    fun openAskTagDetail(context: Context, tag: String, community: CommunityEntity, entrance: String?, path: String?) {

        val bundle = Bundle()
        bundle.putString("to", AskColumnDetailActivity::class.java.name)
        bundle.putString("askTag", tag)
        bundle.putParcelable("communityData", community)
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty gameId returns early. entrance is merged with path, and path is also stored on its
     * own.
     */
    @JvmStatic
    fun openGameVideo(context: Context, gameId: String, entrance: String?, path: String?) {
        if (gameId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("path", path)
        bundle.putString("to", GameVideoActivity::class.java.name)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        bundle.putString("gameId", gameId)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty catalogId returns early. catalogTitle is stored under "catalog_title", and entrance
     * is merged with path.
     */
    @JvmStatic
    fun openCatalog(context: Context, catalogId: String, catalogTitle: String, entrance: String?, path: String?) {
        if (catalogId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", CatalogActivity::class.java.name)
        bundle.putString("catalogId", catalogId)
        bundle.putString("catalog_title", catalogTitle)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty giftId returns early; the id goes under the plain key "id".
     */
    @JvmStatic
    fun openLibaoDetail(context: Context, giftId: String, entrance: String?) {
        if (giftId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", LibaoDetailActivity::class.java.simpleName)
        bundle.putString("id", giftId)
        // The "LibaoEntity" cache entry is reset to null before the detail screen is opened.
        HaloApp.putCache("LibaoEntity", null)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty categoryId returns early. entrance defaults to null and then becomes "(浏览器)"; path
     * defaults to "". openLink calls this with neither, so both defaults apply there.
     */
    @JvmStatic
    fun openCategoryDirectory(context: Context, categoryId: String, categoryTitle: String, entrance: String? = null, path: String? = "") {
        if (categoryId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", CategoryDirectoryActivity::class.java.name)
        bundle.putString("category_id", categoryId)
        bundle.putString("category_title", categoryTitle)
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty url returns early. The url is stored unmodified, and a null entrance becomes
     * "(浏览器)".
     */
    @JvmStatic
    fun openWebPage(context: Context, url: String, entrance: String? = null) {
        if (url.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        if (url.contains("android_page_type=singleton")) {
            bundle.putString("to", SingletonWebActivity::class.java.simpleName)
        } else {
            bundle.putString("to", WebActivity::class.java.simpleName)
        }
        bundle.putString("url", url)
        ActivityRouter.open(context, bundle)
    }

    /**
     * pageIndex is passed through as PAGE_INDEX without any range check.
     */
    @JvmStatic
    fun openHelpAndFeedback(context: Context, pageIndex: Int) {
        val bundle = Bundle()
        bundle.putString("to", HelpAndFeedbackActivity::class.java.name)
        bundle.putInt("PAGE_INDEX", pageIndex)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Same isPublishEnv() choice and rounded timestamp as the other shop routes.
     */
    @JvmStatic
    fun openCash(context: Context) {
        var url = if (isPublishEnv()) "https://static.example/shop/index.html#/cash?from=app"
        else "https://static.example/shop-dev/index.html#/cash?from=app"
        var format = String.format(Locale.CHINA, "%s&timestamp=%d", url, (Date().getTime() / 1000 / 1000F).roundToInt())
        openFullScreenWeb(context, format, true)
    }

    @JvmStatic
    fun openHistoryApkList(context: Context, gameId: String?) {
        val bundle = Bundle()
        bundle.putString("to", HistoryApkListActivity::class.java.name)
        bundle.putString("gameId", gameId)
        ActivityRouter.open(context, bundle)
    }

    @JvmStatic
    fun openCategoryV2(context: Context, categoryId: String, categoryTitle: String, entrance: String?, path: String?) {
        if (categoryId.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", CategoryV2Activity::class.java.name)
        bundle.putString("category_id", categoryId)
        bundle.putString("category_title", categoryTitle)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        ActivityRouter.open(context, bundle)
    }

    /**
     * Delegates with an empty type, so the tab comes from whatever TabType.fromType returns for
     * "".
     */
    @JvmStatic
    fun openUserHome(context: Context, userId: String?, position: Int, entrance: String?, path: String?) {
        openUserHomeByType(context, userId, "", position, entrance, path)
    }

    /**
     * The "view_homepage" analytics event is logged before the Bundle is built, so it is recorded
     * even if routing later fails.
     */
    @JvmStatic
    fun openUserHomeByType(context: Context, userId: String?, type: String, position: Int, entrance: String?, path: String?) {
        EventTracker.logEvent("view_homepage", "个人主页")
        val bundle = Bundle()
        bundle.putString("user_id", userId)
        bundle.putString("to", UserHomeActivity::class.java.name)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        bundle.putString("path", path)
        // The raw type string is normalised through TabType.fromType, and only the resulting value
        // is stored.
        bundle.putString("type", TabType.fromType(type).value)
        bundle.putInt("position", position)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Builds the intent with UserHomeActivity.getIntent and starts it directly, bypassing
     * ActivityRouter and the analytics event. A null userId becomes "". The parameter order is
     * path then entrance; the startUserHome aliases reorder their arguments to match.
     */
    @JvmStatic
    fun openUserHomePage(context: Context, userId: String?, path: String? = null, entrance: String? = null) {
        context.startActivity(UserHomeActivity.getIntent(context, userId ?: "", entrance, path))
    }

    @JvmStatic
    fun openDouyinUser(context: Context, userId: String) {
        // Returns silently when the package is not among GamePackageFilter's installed packages.
        // Otherwise the intent always gets FLAG_ACTIVITY_NEW_TASK, whatever kind of Context is
        // passed.
        if (!GamePackageFilter.getInstalledPackages().contains("com.ss.android.ugc.aweme")) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("snssdk1128://user/profile/$userId"))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * An empty sortType returns early; the sort type is stored under "type".
     */
    @JvmStatic
    fun openSimpleArticleList(context: Context, sortType: String, entrance: String?, path: String?) {
        if (sortType.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", SimpleArticleListActivity::class.java.name)
        bundle.putString("type", sortType)
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)
        ActivityRouter.open(context, bundle)
    }

    /**
     * The full video-detail route. Every optional argument is written into the Bundle, so defaults
     * arrive as empty strings or false rather than as missing keys. It needs KITKAT or later, like
     * openForumVideo.
     */
    @JvmStatic
    fun openVideoDetail(context: Context, videoId: String, fromLocation: String, showComment: Boolean = false, gameId: String = "",
                        entrance: String? = null, path: String? = "", referer: String = "", type: String = "", act: String = "",
                        paginationType: String = "", fieldId: String = "", sectionName: String = "") {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val bundle = Bundle()

            bundle.putString("entrance", entrance ?: "(浏览器)")
            bundle.putString("to", VideoDetailActivity::class.java.name)
            bundle.putString("videoId", videoId)
            bundle.putString("path", path)
            // The video id is stored twice, under "videoId" and "id".
            bundle.putString("id", videoId)
            bundle.putString("gameId", gameId)
            bundle.putString("location", fromLocation)
            bundle.putBoolean("showComment", showComment)
            bundle.putString("referer", referer)
            bundle.putString("type", type)
            bundle.putString("activityName", act)
            bundle.putString("paginationType", paginationType)
            bundle.putString("field_id", fieldId)
            bundle.putString("section_name", sectionName)

            ActivityRouter.open(context, bundle)
        } else {
            DialogUtils.showLowVersionDialog(context)
        }
    }

    /**
     * Unlike the shop routes, it opens through openWebPage, so the singleton check applies and
     * entrance is recorded. The ids are inserted unencoded, followed by the rounded timestamp.
     */
    @JvmStatic
    fun openActivityCommon(context: Context, activityId: String, categoryId: String, entrance: String) {
        val url = if (isPublishEnv()) "https://static.example/activity_prod/common.html?from=app" else "https://static.example/activity_dev/common.html?from=app"
        var format = String.format(Locale.CHINA, "%s&id=%s&category_id=%s&timestamp=%d", url, activityId, categoryId, (Date().getTime() / 1000 / 1000F).roundToInt())
        openWebPage(context, format, entrance = entrance)
    }

    /**
     * An empty id returns early; the id goes under "newsId" and the target uses simpleName.
     */
    @JvmStatic
    fun openNewsDetail(context: Context, id: String, entrance: String?) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", NewsDetailActivity::class.java.simpleName)
        bundle.putString("newsId", id)
        ActivityRouter.open(context, bundle)
    }

    @JvmStatic
    fun openGameSubmission(context: Context, entrance: String?, path: String?) {
        val bundle = Bundle()
        bundle.putString("to", GameSubmissionActivity::class.java.name)
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("path", path)

        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns early. The id is sent as "qaId"; openQaCollection opens the same
     * activity with "qaCollectionId" instead.
     */
    @JvmStatic
    fun openQa(context: Context, navigationTitle: String?, id: String) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", QaActivity::class.java.simpleName)
        bundle.putString("navigationTitle", navigationTitle)
        bundle.putString("qaId", id)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Same route as openNewsDetail with one extra boolean, "hide_useless_info".
     */
    @JvmStatic
    fun openNewsDetailHideInfo(context: Context, id: String, hideUselessInfo: Boolean, entrance: String?) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", NewsDetailActivity::class.java.simpleName)
        bundle.putString("newsId", id)
        bundle.putBoolean("hide_useless_info", hideUselessInfo)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty id returns early. The text becomes the navigation title and the id is sent as
     * "qaCollectionId".
     */
    @JvmStatic
    fun openQaCollection(context: Context, text: String, id: String) {
        if (id.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("to", QaActivity::class.java.simpleName)
        bundle.putString("navigationTitle", text)
        bundle.putString("qaCollectionId", id)
        ActivityRouter.open(context, bundle)
    }

    /**
     * An empty subjectId returns early. The subject id is stored under "column_id", and entity may
     * be null.
     */
    @JvmStatic
    fun openCommunitySubject(context: Context, entity: CommunityEntity?, subjectId: String, entrance: String?, path: String?) {
        if (subjectId.isEmpty()) return
        val bundle = Bundle()
        bundle.putString("path", path)
        bundle.putString("to", CommunitySubjectActivity::class.java.name)
        bundle.putString("entrance", BaseActivity.mergeEntranceAndPath(entrance, path))
        bundle.putString("column_id", subjectId)
        bundle.putParcelable("communityData", entity)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Returns true only when the join intent was started. A null or empty key, a failed start or a
     * missing client all return false; only the missing-client case shows a toast.
     */
    @JvmStatic
    fun openQqGroup(context: Context, key: String?): Boolean {
        if (key.isNullOrEmpty()) return false
        if (ShareUtils.isQqInstalled(context)) {
            val intent = Intent()
            // The key is appended unencoded to a query that is already percent-encoded, so it must
            // not contain characters that need escaping. The intent has no action, only data.
            intent.data = Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
            // Any exception from startActivity, not only ActivityNotFoundException, becomes a
            // false result without a toast.
            return try {
                if (context !is AppCompatActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                false
            }
        }
        Utils.showToast(context, "请安装QQ客户端")
        return false
    }

    @JvmStatic
    @JvmOverloads
    fun openAmway(context: Context, id: String? = null, entrance: String? = null, path: String? = "") {
        val bundle = Bundle()
        bundle.putString("entrance", entrance ?: "(浏览器)")
        bundle.putString("to", AmwayActivity::class.java.name)
        bundle.putString("id", id)
        bundle.putString("path", path)
        ActivityRouter.open(context, bundle)
    }

    /**
     * Types not listed here fall through and do nothing. "community" needs a non-null text, or the
     * !! throws. For "update" and "download" the text argument is used as the package name.
     * "game_download" sets autoDownload to true.
     */
    @JvmStatic
    fun openLinkByType(context: Context, type: String, link: String, text: String?, entrance: String?, path: String?) {
        when (type) {
            "community" -> openCommunity(context, CommunityEntity(link, text!!))
            "answer" -> openSimpleAnswerDetail(context, link, entrance, path)
            "column" -> openSubject(context, link, text, entrance)
            "question" -> openQuestion(context, link, entrance, path)
            "update" -> openDownloadUpdate(context, link, text, entrance)
            "article" -> openNewsDetail(context, link, entrance)
            "web" -> openWebPage(context, link, entrance)
            "game" -> openGameDetail(context, link, entrance = entrance)
            "game_download" -> openGameDetailWithTrace(context, link, entrance, true)
            "libao" -> openLibaoDetail(context, link, entrance)
            "download" -> openGameDownload(context, link, text, entrance)
        }
    }

    /**
     * Calls openLink with no exposure event and no fallback callback.
     */
    @JvmStatic
    fun openLinkEntity(context: Context, linkEntity: LinkEntity, entrance: String, path: String) {
        openLink(context, linkEntity, entrance, path, null)
    }

    /**
     * The branches are tested in order and the first match wins; several Chinese aliases share a
     * branch with their English type. An empty type returns without action. Any unknown type runs
     * callback when one is given; without a callback it shows the upgrade dialog. Many branches
     * use !! on link, text or community, so those fields must be present for their types.
     */
    @JvmOverloads
    fun openLink(context: Context, linkEntity: LinkEntity, entrance: String, path: String,
                 event: ExposureEvent? = null, callback: (() -> Unit)? = null) {
        when (linkEntity.type) {
            "web", "inurl", "web链接" -> {
                // For web links that contain "v.douyin", when the package is installed,
                // openDouyinUser is called with a fixed user id instead of the link. Otherwise the
                // link opens in the in-app web screen with entrance and path merged.
                if (linkEntity.link!!.contains("v.douyin") && GamePackageFilter.getInstalledPackages().contains("com.ss.android.ugc.aweme")) {
                    openDouyinUser(context, "1000000000000000")
                } else {
                    openWebPage(context, linkEntity.link!!, BaseActivity.mergeEntranceAndPath(entrance, path))
                }
            }
            "outurl" -> {
                openExternalUrl(context, linkEntity.link!!)
            }
            "toolkit" -> {
                context.startActivity(ToolBoxActivity.newIntent(context, entrance))
            }
            "toolkit_detail" -> {
                if (linkEntity.toolkit != null) {
                    val toolkit = linkEntity.toolkit
                    if (toolkit?.url != null) {
                        if (toolkit.url!!.contains("http://news.example/article/")) {
                            val newsId = toolkit.url!!.substring(toolkit.url!!.lastIndexOf("/") + 1, toolkit.url!!.length - 5)
                            context.startActivity(NewsDetailActivity.createIntent(context, newsId, entrance))
                        } else {
                            context.startActivity(WebActivity.createToolBoxIntent(context, linkEntity.toolkit, false))
                        }
                    } else {
                        context.startActivity(WebActivity.createToolBoxIntent(context, linkEntity.toolkit, false))
                    }
                }
            }
            "qq", "QQ" -> {
                openQqChat(context, linkEntity.link)
            }
            "QQ群", "qqqun" -> {
                // Unlike the qq branch, this one requires a non-null link (!!). The Boolean result
                // of openQqGroup is dropped.
                openQqGroup(context, linkEntity.link!!)
            }
            "wechat_bind" -> {
                context.startActivity(WebActivity.createWechatBindIntent(context))
            }
            "feedback" -> {
                openSuggestionActivity(context, linkEntity.name, linkEntity.text, false, entrance)
            }
            "authentication" -> {
                // The account-related types (authentication, user_background, badge, mobile_bind,
                // avatar_frame) all go through LoginUtils.requireLoginAndNavigate, each with its
                // own action object built from the context.
                LoginUtils.requireLoginAndNavigate(context, entrance, LoginIdCardEditAction(context))
            }
            "user_page" -> {
                openUserHomePage(context, UserManager.getInstance().getUserId(), "", entrance)
            }
            "user_background" -> {
                LoginUtils.requireLoginAndNavigate(context, entrance, LoginPersonalityBackgroundAction(context))
            }
            "badge" -> {
                LoginUtils.requireLoginAndNavigate(context, entrance, LoginShareUserInfoAction(context))
            }
            "halo_tab" -> {
                openHaloTab(context)
            }
            "bbs" -> {
                openBbsTab(context)
            }
            "bbs_detail" -> {
                openForumDetail(context, linkEntity.link ?: "", entrance)
            }
            "mobile_bind" -> {
                LoginUtils.requireLoginAndNavigate(context, entrance, LoginBindPhoneAction(context))
            }
            "avatar_frame" -> {
                LoginUtils.requireLoginAndNavigate(context, entrance, LoginAvatarBorderAction(context))
            }
            "etiquette_exam" -> {
                openEtiquetteExam(context)
            }
            "setting" -> {
                context.startActivity(SettingActivity.createIntent(context, false, entrance))
            }
            "catalog" -> {
                openCatalog(context, linkEntity.link!!, linkEntity.text!!, entrance, path)
            }
            "category_v2" -> {
                openCategoryV2(context, linkEntity.link!!, linkEntity.text!!, entrance, path)
            }
            "游戏", "game" -> {
                // Both calls route the same way. Only a non-null event makes
                // openGameDetailWithTrace log and attach a click exposure.
                if (event != null) {
                    openGameDetailWithTrace(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path), event = event)
                } else {
                    openGameDetailWithTrace(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path))
                }
            }
            "video_tab" -> {
                openVideoTab(context)
            }
            "video_upload" -> {
                context.startActivity(VideoManagerActivity.companion.newIntent(context, "", entrance))
            }
            // 文章类
            "article", "文章", "news" -> {
                // The article open is recorded with TimeUtils2 before navigation, even when the
                // link is null; in that case openNewsDetail receives "" and returns early.
                TimeUtils2.recordArticleOpen(context, linkEntity.link)
                openNewsDetail(context, linkEntity.link ?: "", BaseActivity.mergeEntranceAndPath(entrance, path))
            }
            "game_detail_comment" -> {
                openGameDetailWithTrace(context, linkEntity.link ?: "", entrance, type = "comment")
            }
            // 安利墙
            "anliwall", "安利墙", "top_game_comment" -> {
                openAmway(context, entrance = entrance, path = path)
            }
            // 开服表
            "server", "game_server", "开服表" -> {
                openGameServers(context, entrance, path)
            }
            "column_test" -> {
                context.startActivity(GameServerTestActivity.companion.newIntent(context, linkEntity.link ?: "", linkEntity.text ?: "", entrance))
            }
            "all_community_article" -> {
                openSimpleArticleList(context, linkEntity.link ?: "", entrance, path)
            }
            "tag" -> {// 标签
                context.startActivity(TagsActivity.getIntent(context, linkEntity.text!!, linkEntity.title, entrance, path))
            }
            // 专题合集
            "专题合集", "column_collection" -> {
                openColumnCollection(context, linkEntity.link!!, entrance = entrance)
            }
            "Q&A", "qa" -> {
                openQa(context, linkEntity.text ?: "", linkEntity.link ?: "")
            }
            // Q&A 合集
            "qa_collection", "Q&A合集" -> {
                openQaCollection(context, linkEntity.text ?: "", linkEntity.link ?: "")
            }
            // 社区类
            "社区文章", "community_article" -> {
                openCommunityArticle(context, linkEntity.community!!, linkEntity.link!!, entrance, path)
            }
            "社区回答", "answer" -> {
                openSimpleAnswerDetail(context, linkEntity.link ?: "", entrance, path)
            }
            "社区专题", "community_column" -> {
                openCommunitySubject(context, linkEntity.community, linkEntity.link!!, entrance, path)
            }
            "社区问题", "question" -> {
                openQuestion(context, linkEntity.link ?: "", entrance, path)
            }
            "community", "问答社区" -> {
                // Returning here leaves openLink entirely, so neither the callback nor the upgrade
                // dialog runs for an empty community link.
                if (linkEntity.link.isNullOrEmpty()) return
                openCommunity(context, CommunityEntity(linkEntity.link!!, linkEntity.text!!))
            }
            // 版块
            "block", "版块" -> {
                if (linkEntity.link.isNullOrEmpty()) return
                // A null display on the link is replaced with a default Display, so
                // SubjectRecommendEntity always gets one.
                openBlock(context,
                        SubjectRecommendEntity(linkEntity.link, text = linkEntity.text, name = linkEntity.name, display = linkEntity.display
                                ?: Display()), entrance)
            }
            // 专题
            "column", "游戏专题" -> {
                openSubject(context, linkEntity.link ?: "", linkEntity.text, BaseActivity.mergeEntranceAndPath(entrance, path))
            }
            // 社区
            "community_special_column" -> {
                openAskColumnDetail(context, linkEntity.link
                        ?: "", linkEntity!!.community!!, entrance, path)
            }
            // 分类
            "category", "分类" -> {
                // Called with no entrance or path, so the category screen gets the "(浏览器)"
                // entrance and an empty path whatever the caller passed to openLink.
                openCategoryDirectory(context, linkEntity.link!!, linkEntity.text!!)
            }
            // 视频
            "视频", "video", "video_stream" -> {
                // Video links always use the VIDEO_CHOICENESS location value.
                // openForumVideoWithReferer then passes only the id, entrance and path to the
                // video screen.
                openForumVideoWithReferer(context, linkEntity.link!!, VideoDetailContainerViewModel.Location.VIDEO_CHOICENESS.value, entrance = entrance, path = path)
            }
            // 游戏视频
            "game_video" -> {
                openGameVideo(context, linkEntity.link ?: "", entrance, path)
            }
            // 礼包
            "礼包", "libao" -> {
                openLibaoDetail(context, linkEntity.link ?: "", entrance)
            }
            // 游戏投稿
            "game_upload", "游戏投稿" -> {
                openGameSubmission(context, entrance, path)
            }
            "index_page" -> {
                openIndexPage(context)
            }
            "" -> return
            else -> {
                (callback?.invoke() ?: DialogHelper.showUpgradeDialog(context))
            }
        }
    }

    // ---- the names other screens use for the routes above ----

    @JvmStatic
    fun openBadgeShare(context: Context, userId: String?, name: String?, icon: String?) = openBadgeWall(context, userId, name, icon)

    /**
     * This and the following one-line methods add no logic of their own; each one forwards its
     * arguments, sometimes reordered or with defaults filled in, to one route above.
     */
    @JvmStatic
    fun startBadgeCenter(context: Context, userId: String?, name: String?, icon: String?) = openBadgeWall(context, userId, name, icon)

    @JvmStatic
    fun startBadgeWallActivity(context: Context, userId: String?, name: String?, icon: String?) = openBadgeWall(context, userId, name, icon)

    @JvmStatic
    fun startBadgeDetail(context: Context, userId: String?, badgeId: String?) = openBadgeDetail(context, userId, badgeId)

    /**
     * A null gameId becomes "" and the referer is "". openForumVideoWithReferer forwards only
     * videoId, entrance and path.
     */
    @JvmStatic
    fun directToVideoDetail(context: Context, videoId: String, fromLocation: String, showComment: Boolean, gameId: String?,
                            entrance: String?, path: String?) =
            openForumVideoWithReferer(context, videoId, fromLocation, showComment, gameId ?: "", entrance, path, "")

    @JvmStatic
    fun startVideoDetailActivity(context: Context, videoId: String, fromLocation: String, showComment: Boolean, gameId: String?,
                                 entrance: String?, path: String?, referer: String?) =
            openForumVideoWithReferer(context, videoId, fromLocation, showComment, gameId ?: "", entrance, path, referer ?: "")

    /**
     * isSubjectBlock is accepted but not forwarded; path and referer are sent as "".
     */
    @JvmStatic
    fun openVideoDetailByLocation(context: Context, videoId: String, fromLocation: String, isSubjectBlock: Boolean = false,
                                  entrance: String? = null) =
            openForumVideoWithReferer(context, videoId, fromLocation, false, "", entrance, "", "")

    @JvmStatic
    fun startVideoDetail(context: Context, videoId: String, fromLocation: String, path: String? = null) =
            openForumVideoWithReferer(context, videoId, fromLocation, false, "", null, path, "")

    /**
     * Forwards with no event and no callback, so an unknown link type shows the upgrade dialog.
     */
    @JvmStatic
    fun goWebView(context: Context, linkEntity: LinkEntity, entrance: String, path: String) = openLink(context, linkEntity, entrance, path)

    @JvmStatic
    fun jumpByLink(context: Context, linkEntity: LinkEntity, entrance: String, path: String) = openLink(context, linkEntity, entrance, path)

    @JvmStatic
    fun jumpByLinkEntity(context: Context, linkEntity: LinkEntity, entrance: String, path: String) = openLink(context, linkEntity, entrance, path)

    @JvmStatic
    fun jumpByType(context: Context, type: String, link: String, text: String?, entrance: String?, path: String?) =
            openLinkByType(context, type, link, text, entrance, path)

    /**
     * joinQQGroup and joinQqGroup differ only in letter case and return openQqGroup's success
     * flag.
     */
    @JvmStatic
    fun joinQQGroup(context: Context, key: String?) = openQqGroup(context, key)

    @JvmStatic
    fun joinQqGroup(context: Context, key: String?) = openQqGroup(context, key)

    @JvmStatic
    fun openQq(context: Context, qq: String?) = openQqChat(context, qq)

    @JvmStatic
    fun startQQChat(context: Context, qq: String?) = openQqChat(context, qq)

    @JvmStatic
    fun openAmwayList(context: Context, id: String?, entrance: String?, path: String?) = openAmway(context, id, entrance, path)

    @JvmStatic
    fun startAmwayCommentDetailActivity(context: Context, id: String?, entrance: String?, path: String?) = openAmway(context, id, entrance, path)

    @JvmStatic
    fun startAnswerDetailActivity(context: Context, id: String, entrance: String?, path: String?) = openSimpleAnswerDetail(context, id, entrance, path)

    @JvmStatic
    fun openFullWebPage(context: Context, url: String, showToolbar: Boolean) = openFullScreenWeb(context, url, showToolbar)

    /**
     * Passes a null event, so no exposure is logged; the overload below forwards the event.
     */
    @JvmStatic
    fun openGame(context: Context, id: String, entrance: String?, autoDownload: Boolean?, type: String?) =
            openGameDetailWithTrace(context, id, entrance, autoDownload, type, null)

    @JvmStatic
    fun openGame(context: Context, id: String, entrance: String?, autoDownload: Boolean?, type: String?, event: ExposureEvent?) =
            openGameDetailWithTrace(context, id, entrance, autoDownload, type, event)

    @JvmStatic
    fun openGameOrWeb(context: Context, gameId: String, url: String, entrance: String?) = openGameZone(context, gameId, url, entrance)

    @JvmStatic
    fun openInUrl(context: Context, url: String) = openWebPage(context, url)

    @JvmStatic
    fun openUrl(context: Context, url: String) = openWebPage(context, url)

    @JvmStatic
    fun openWebInternal(context: Context, url: String, entrance: String?) = openWebPage(context, url, entrance)

    @JvmStatic
    fun startWebActivity(context: Context, url: String, entrance: String?) = openWebPage(context, url, entrance)

    @JvmStatic
    fun openWebExternal(context: Context, url: String) = openExternalUrl(context, url)

    @JvmStatic
    fun startCommodityExchangeActivity(context: Context) = openExchangeLog(context)

    @JvmStatic
    fun startEnergyRecord(context: Context) = openShopRecords(context)

    @JvmStatic
    fun startEnergyRecordActivity(context: Context) = openShopRecords(context)

    /**
     * Overloads the one-argument form, which is the same as passing position 0.
     */
    @JvmStatic
    fun startEnergyRecordActivity(context: Context, position: Int) = openShopRecord(context, position)

    @JvmStatic
    fun startLotteryCenterActivity(context: Context) = openLotteryList(context)

    @JvmStatic
    fun startMyPrizeActivity(context: Context) = openMyWin(context)

    @JvmStatic
    fun startOrderCenterActivity(context: Context) = openShopOrders(context)

    @JvmStatic
    fun startOrderDetailActivity(context: Context, orderId: String) = openOrderDetail(context, orderId)

    @JvmStatic
    fun startWinOrderDetailActivity(context: Context, orderId: String, activityId: String) = openWinOrderDetail(context, orderId, activityId)

    /**
     * communityId goes through the !! in openCommunityArticleWithData, so a null one throws there.
     */
    @JvmStatic
    fun startCommunityArticleDetailActivity(context: Context, articleId: String?, communityId: String?, entrance: String?, path: String?) =
            openCommunityArticleWithData(context, articleId, communityId, entrance, path)

    @JvmStatic
    fun startCommunitySubjectActivity(context: Context, entity: CommunityEntity?, subjectId: String, entrance: String?, path: String?) =
            openCommunitySubject(context, entity, subjectId, entrance, path)

    /**
     * Reorders the arguments to match openUserHomePage's (userId, path, entrance) parameter order.
     */
    @JvmStatic
    fun startUserHome(context: Context, userId: String?, entrance: String?, path: String?) = openUserHomePage(context, userId, path, entrance)

    @JvmStatic
    fun startUserHomeActivity(context: Context, userId: String?, entrance: String?, path: String?) = openUserHomePage(context, userId, path, entrance)
}
