/*
 * Routes Java and Kotlin callers to screens by forwarding each call to AppRouter. Most methods
 * pass their arguments in the same order. A few map to a differently named route, fix an argument
 * or swap two. openLink is reached through the instance field, while every other method is static
 * for Java.
 */
package com.gh.common.util

import android.content.Context
import com.gh.common.exposure.ExposureEvent
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.LinkEntity
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.gh.gamecenter.entity.VideoLinkEntity

/**
 * The name the browser entry (SkipActivity) and several lists use for the screen routes; each
 * route opens the same screen as the AppRouter route it names.
 */
object BrowserLauncher {

    @JvmField
    val instance: BrowserLauncher = this

    fun openLink(context: Context, linkEntity: LinkEntity, entrance: String, path: String, event: ExposureEvent?) {
        // Carries the exposure event along; directToLinkPageWithExposure makes the same call.
        AppRouter.openLink(context, linkEntity, entrance, path, event)
    }

    @JvmStatic
    fun directToColumnCollection(context: Context, id: String, position: Int, entrance: String) {
        // Passes no column name and reaches the four-argument openColumnCollection;
        // openColumnCollection below passes a column name as well.
        AppRouter.openColumnCollection(context, id, position, entrance)
    }

    @JvmStatic
    fun directToCommunity(context: Context, entity: CommunityEntity?) {
        // entity may be null and is passed on as is.
        AppRouter.openCommunity(context, entity)
    }

    @JvmStatic
    fun directToGalleryDetail(context: Context, id: String, title: String?, entrance: String?) {
        // Opens the same subject route as openSubject, with the id, title and entrance in that
        // order.
        AppRouter.openSubject(context, id, title, entrance)
    }

    @JvmStatic
    fun directToLinkPage(context: Context, linkEntity: LinkEntity, entrance: String, path: String) {
        // Goes to openLinkEntity without an exposure event, whereas the WithExposure form below
        // goes to openLink and carries one.
        AppRouter.openLinkEntity(context, linkEntity, entrance, path)
    }

    @JvmStatic
    fun directToLinkPageWithExposure(context: Context, linkEntity: LinkEntity, entrance: String, path: String, event: ExposureEvent?) {
        AppRouter.openLink(context, linkEntity, entrance, path, event)
    }

    @JvmStatic
    fun directToTopGameComment(context: Context, id: String?, entrance: String?, path: String?) {
        // directToTopGameComment and openAmway make the identical call.
        AppRouter.openAmway(context, id, entrance, path)
    }

    @JvmStatic
    fun openAmway(context: Context, id: String?, entrance: String?, path: String?) {
        AppRouter.openAmway(context, id, entrance, path)
    }

    @JvmStatic
    fun openAskColumnDetail(context: Context, columnId: String, community: CommunityEntity, entrance: String?, path: String?) {
        // community is non-null here and in openAskTagDetail, unlike the nullable entity of
        // openCommunitySubject.
        AppRouter.openAskColumnDetail(context, columnId, community, entrance, path)
    }

    @JvmStatic
    fun openAskTagDetail(context: Context, tag: String, community: CommunityEntity, entrance: String?, path: String?) {
        AppRouter.openAskTagDetail(context, tag, community, entrance, path)
    }

    @JvmStatic
    fun openBadgeShare(context: Context, userId: String?, name: String?, icon: String?) {
        // openBadgeShare and startBadgeWall both open the badge wall with the same arguments.
        AppRouter.openBadgeWall(context, userId, name, icon)
    }

    @JvmStatic
    fun startBadgeWall(context: Context, userId: String?, name: String?, icon: String?) {
        AppRouter.openBadgeWall(context, userId, name, icon)
    }

    @JvmStatic
    fun openBbsTab(context: Context, subPosition: Int) {
        AppRouter.openBbsTab(context, subPosition)
    }

    @JvmStatic
    fun openBlock(context: Context, blockData: SubjectRecommendEntity, entrance: String) {
        AppRouter.openBlock(context, blockData, entrance)
    }

    @JvmStatic
    fun openCategoryDirectory(context: Context, categoryId: String, categoryTitle: String, entrance: String?, path: String?) {
        // categoryId and categoryTitle are required; entrance and path may be null.
        AppRouter.openCategoryDirectory(context, categoryId, categoryTitle, entrance, path)
    }

    @JvmStatic
    fun openColumnCollection(context: Context, id: String, position: Int, entrance: String, columnName: String) {
        AppRouter.openColumnCollection(context, id, position, entrance, columnName)
    }

    @JvmStatic
    fun openCommunityArticleWithData(context: Context, articleId: String?, communityId: String?, entrance: String?, path: String?) {
        AppRouter.openCommunityArticleWithData(context, articleId, communityId, entrance, path)
    }

    @JvmStatic
    fun openCommunitySubject(context: Context, entity: CommunityEntity?, subjectId: String, entrance: String?, path: String?) {
        AppRouter.openCommunitySubject(context, entity, subjectId, entrance, path)
    }

    @JvmStatic
    fun openDownloadManager(context: Context, entrance: String?) {
        // entrance may be null and is the only argument besides the context.
        AppRouter.openDownloadManager(context, entrance)
    }

    @JvmStatic
    fun openDownloadUpdate(context: Context, gameId: String?, packageName: String?, entrance: String?) {
        AppRouter.openDownloadUpdate(context, gameId, packageName, entrance)
    }

    @JvmStatic
    fun openFeedback(context: Context, content: String?, entrance: String?) {
        // content and entrance may both be null; both go on as given.
        AppRouter.openFeedback(context, content, entrance)
    }

    @JvmStatic
    fun openForumDetail(context: Context, bbsId: String?, entrance: String?) {
        AppRouter.openForumDetail(context, bbsId, entrance)
    }

    @JvmStatic
    fun openForumVideo(context: Context, videoId: String, entrance: String?, path: String?) {
        // Takes only the video id and the trace values; the WithReferer form below adds the
        // source, the comment flag, the game id and the referer.
        AppRouter.openForumVideo(context, videoId, entrance, path)
    }

    @JvmStatic
    fun openForumVideoWithReferer(context: Context, videoId: String, fromLocation: String, showComment: Boolean,
                                  gameId: String, entrance: String?, path: String?, referer: String) {
        // Every argument goes on in the same order; startVideoDetailWithDefaults below reaches the
        // same route after filling in defaults.
        AppRouter.openForumVideoWithReferer(context, videoId, fromLocation, showComment, gameId, entrance, path, referer)
    }

    /**
     * openForumVideoWithReferer with the arguments whose bit is set in mask left at their
     * defaults (bit 3 showComment, 4 gameId, 5 entrance, 6 path, 7 referer).
     */
    @JvmStatic
    fun startVideoDetailWithDefaults(context: Context, videoId: String, fromLocation: String, showComment: Boolean,
                                     gameId: String?, entrance: String?, path: String?, referer: String?,
                                     mask: Int, marker: Any?) {
        // Each default applies when its bit is set. A null gameId or referer also becomes an empty
        // string even with its bit clear, while a set bit 32 sends entrance as null, not empty.
        // For mask 72 (8 + 64), showComment becomes false and path empty, and the rest go as
        // given. Bits below 8 are not tested.
        AppRouter.openForumVideoWithReferer(context, videoId, fromLocation,
                if (mask and 8 != 0) false else showComment,
                if (mask and 16 != 0 || gameId == null) "" else gameId,
                if (mask and 32 != 0) null else entrance,
                if (mask and 64 != 0) "" else path,
                if (mask and 128 != 0 || referer == null) "" else referer)
    }

    @JvmStatic
    fun openGame(context: Context, id: String, entrance: String?) {
        // Always passes 0 as the argument of openGameDetail that sits between id and entrance.
        AppRouter.openGameDetail(context, id, 0, entrance)
    }

    @JvmStatic
    fun openGameDetailWithTrace(context: Context, id: String, entrance: String?, autoDownload: Boolean?, type: String?, event: ExposureEvent?) {
        // autoDownload, type and event may be null and go on as given.
        AppRouter.openGameDetailWithTrace(context, id, entrance, autoDownload, type, event)
    }

    @JvmStatic
    fun openGameNews(context: Context, gameId: String?, gameName: String?, entrance: String?) {
        AppRouter.openGameNews(context, gameId, gameName, entrance)
    }

    @JvmStatic
    fun openGameOrWeb(context: Context, gameId: String, url: String, entrance: String?) {
        // Goes to the openGameZone route with the game id and URL.
        AppRouter.openGameZone(context, gameId, url, entrance)
    }

    @JvmStatic
    fun openGameServers(context: Context, entrance: String, path: String) {
        // Unlike most routes here, entrance and path must be non-null for the game servers list.
        AppRouter.openGameServers(context, entrance, path)
    }

    @JvmStatic
    fun openGameSubmission(context: Context, entrance: String?, path: String?) {
        AppRouter.openGameSubmission(context, entrance, path)
    }

    @JvmStatic
    fun openGameVideo(context: Context, gameId: String, entrance: String?, path: String?) {
        // gameId is required; entrance and path may be null.
        AppRouter.openGameVideo(context, gameId, entrance, path)
    }

    @JvmStatic
    fun openGameVideoStreaming(context: Context, id: String, entrance: String?) {
        AppRouter.openGameVideoStreaming(context, id, entrance)
    }

    @JvmStatic
    fun openHelpAndFeedback(context: Context, pageIndex: Int) {
        AppRouter.openHelpAndFeedback(context, pageIndex)
    }

    @JvmStatic
    fun openHistoryApkList(context: Context, gameId: String?) {
        AppRouter.openHistoryApkList(context, gameId)
    }

    @JvmStatic
    fun openLibaoDetail(context: Context, giftId: String, entrance: String?) {
        AppRouter.openLibaoDetail(context, giftId, entrance)
    }

    @JvmStatic
    fun openLinkEntity(context: Context, linkEntity: LinkEntity, entrance: String, path: String) {
        // Makes the same call as directToLinkPage.
        AppRouter.openLinkEntity(context, linkEntity, entrance, path)
    }

    @JvmStatic
    fun openNewsDetail(context: Context, id: String, entrance: String?) {
        AppRouter.openNewsDetail(context, id, entrance)
    }

    @JvmStatic
    fun openQa(context: Context, navigationTitle: String?, id: String) {
        AppRouter.openQa(context, navigationTitle, id)
    }

    @JvmStatic
    fun openQaCollection(context: Context, text: String, id: String) {
        // text and id are both non-null here, unlike the nullable navigationTitle of openQa.
        AppRouter.openQaCollection(context, text, id)
    }

    @JvmStatic
    fun openQqChat(context: Context, qq: String?) {
        AppRouter.openQqChat(context, qq)
    }

    @JvmStatic
    fun openQuestion(context: Context, id: String, entrance: String?, path: String?) {
        AppRouter.openQuestion(context, id, entrance, path)
    }

    @JvmStatic
    fun openRatingReply(context: Context, gameId: String?, commentId: String?, entrance: String?) {
        // gameId and commentId may be null and go on as given.
        AppRouter.openRatingReply(context, gameId, commentId, entrance)
    }

    @JvmStatic
    fun openServersCalendar(context: Context, id: String?) {
        AppRouter.openServersCalendar(context, id)
    }

    @JvmStatic
    fun openSimpleAnswerDetail(context: Context, id: String, entrance: String?, path: String?) {
        AppRouter.openSimpleAnswerDetail(context, id, entrance, path)
    }

    @JvmStatic
    fun openSubject(context: Context, id: String, title: String?, entrance: String?) {
        AppRouter.openSubject(context, id, title, entrance)
    }

    @JvmStatic
    fun openToolBox(context: Context, gameId: String, toolboxUrl: String, entrance: String) {
        // All four arguments are non-null, so a Kotlin caller cannot pass a missing toolbox URL.
        AppRouter.openToolBox(context, gameId, toolboxUrl, entrance)
    }

    @JvmStatic
    fun openUserHome(context: Context, userId: String?, position: Int, entrance: String?, path: String?) {
        // position sits between userId and entrance, as in openUserHomeByType, where type comes
        // before it.
        AppRouter.openUserHome(context, userId, position, entrance, path)
    }

    @JvmStatic
    fun openUserHomeByType(context: Context, userId: String?, type: String, position: Int, entrance: String?, path: String?) {
        AppRouter.openUserHomeByType(context, userId, type, position, entrance, path)
    }

    @JvmStatic
    fun openUserHomePage(context: Context, userId: String?, path: String?, entrance: String?) {
        // AppRouter takes path before entrance, the order this method also uses.
        AppRouter.openUserHomePage(context, userId, path, entrance)
    }

    @JvmStatic
    fun startUserHome(context: Context, userId: String?, entrance: String?, path: String?) {
        // Takes entrance before path but passes them to openUserHomePage in its path-then-entrance
        // order, so swapping them in a call sends each value to the wrong slot.
        AppRouter.openUserHomePage(context, userId, path, entrance)
    }

    @JvmStatic
    fun openVideoData(context: Context, entrance: String?) {
        AppRouter.openVideoData(context, entrance)
    }

    @JvmStatic
    fun openVideoDetail(context: Context, videoId: String, fromLocation: String, showComment: Boolean, gameId: String,
                        entrance: String?, path: String?, referer: String, type: String, act: String,
                        paginationType: String, fieldId: String, sectionName: String) {
        // All thirteen arguments go on in declaration order; only entrance and path may be null.
        AppRouter.openVideoDetail(context, videoId, fromLocation, showComment, gameId, entrance, path, referer,
                type, act, paginationType, fieldId, sectionName)
    }

    @JvmStatic
    fun openVideoManager(context: Context, linkEntity: VideoLinkEntity, simpleGameEntity: SimpleGameEntity, entrance: String?, path: String?) {
        // The video link and the game entity must be non-null; entrance and path may be null.
        AppRouter.openVideoManager(context, linkEntity, simpleGameEntity, entrance, path)
    }

    @JvmStatic
    fun openWebPage(context: Context, url: String, entrance: String?) {
        // url must be non-null; entrance may be null.
        AppRouter.openWebPage(context, url, entrance)
    }
}
