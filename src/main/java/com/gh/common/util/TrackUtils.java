/*
 * Gives screens many method names for analytics calls. Each one forwards its arguments to a
 * TrackerUtils builder, to TrackUtils2.trackEvent or to LogUtils.loginLog, and several names reach
 * the same target, so changing a target changes every alias that calls it. Most calls keep the
 * argument order they receive, but a few reorder arguments or fill fixed values, as noted where
 * they occur. Overloads share names with different parameter lists, so Java picks the target by
 * argument count and types; nothing here keeps state or checks arguments.
 */
package com.gh.common.util;

import com.gh.common.exposure.ExposureEvent;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.entity.StartupAdEntity;
import com.gh.gamecenter.qa.entity.Questions;

import org.json.JSONObject;

/**
 * The screens' names for the analytics records; each builds the record of {@link TrackerUtils}
 * that it names and hands it to the log uploader.
 */
public final class TrackUtils {

    private TrackUtils() {
    }

    /**
     * buildMeta and getMeta both return the object from TrackerUtils.buildMeta() as it is.
     */
    public static JSONObject buildMeta() {
        return TrackerUtils.buildMeta();
    }

    public static JSONObject getMeta() {
        return TrackerUtils.buildMeta();
    }

    // ---- generic events ----

    /** An event id followed by its values, e.g. logEvent("开服表", "开服Tab", "今日开服"). */
    public static void logEvent(String eventId, String... kv) {
        // The varargs String array goes on unchanged; with no values, kv is an empty array, not
        // null.
        TrackUtils2.trackEvent(eventId, kv);
    }

    public static void trackEvent(String eventId, String... kv) {
        TrackUtils2.trackEvent(eventId, kv);
    }

    /**
     * track(eventId, ...) with any number of Strings lands here; track() with no arguments and the
     * seven-argument track resolve to other overloads.
     */
    public static void track(String eventId, String... kv) {
        TrackUtils2.trackEvent(eventId, kv);
    }

    /** A search result click: event, location, keyword, search type and the game. */
    public static void logEvent(String action, String location, String keyword, String searchType,
                                String gameId, String gameName, Boolean isMirrorData) {
        // Java tries fixed-arity overloads before varargs, so six Strings followed by a Boolean,
        // or by null, come here rather than to logEvent(String, String...); seven Strings go to
        // the varargs form instead.
        TrackerUtils.trackSearchEvent(action, location, keyword, searchType, gameId, gameName, isMirrorData);
    }

    public static void logSearchResultClick(String action, String location, String keyword, String searchType,
                                            String gameId, String gameName, Boolean isMirrorData) {
        // Builds the same record as the seven-argument logEvent.
        TrackerUtils.trackSearchEvent(action, location, keyword, searchType, gameId, gameName, isMirrorData);
    }

    public static void logSearchEvent(String action, String location, String keyword, String searchType) {
        // The three names here all build the short search record, which takes no game id or game
        // name.
        TrackerUtils.trackSearchSimple(action, location, keyword, searchType);
    }

    public static void logSearchFeedbackClick(String action, String location, String keyword, String searchType) {
        TrackerUtils.trackSearchSimple(action, location, keyword, searchType);
    }

    public static void trackSearch(String action, String location, String keyword, String searchType) {
        TrackerUtils.trackSearchSimple(action, location, keyword, searchType);
    }

    public static void recordSearchKey(String keyword) {
        // Only the keyword goes on, without location or type.
        TrackerUtils.trackSearchKeyword(keyword);
    }

    // ---- package check dialog ----

    public static void track(String action, String entrance, GameEntity gameEntity, String type, String title,
                             String downloadGameId, String downloadGameName) {
        // The seven-argument track and trackEvent overloads both log the package-check dialog; a
        // GameEntity in third place rules out the String varargs forms.
        TrackerUtils.trackPackageDialog(action, entrance, gameEntity, type, title, downloadGameId, downloadGameName);
    }

    public static void trackEvent(String action, String entrance, GameEntity gameEntity, String type, String title,
                                  String downloadGameId, String downloadGameName) {
        TrackerUtils.trackPackageDialog(action, entrance, gameEntity, type, title, downloadGameId, downloadGameName);
    }

    // ---- community ----

    public static void logAnswerView(String entrance, int position, String answerId, Questions questions,
                                     String communityId, String communityName, SpecialColumn specialColumn) {
        // The community read methods pass their entity objects (Questions, CommunityEntity,
        // SpecialColumn) to TrackerUtils as received; no null check is made here.
        TrackerUtils.trackQuestionAnswer(entrance, position, answerId, questions, communityId, communityName, specialColumn);
    }

    public static void logArticleRead(String entrance, String articleId, String articleName, int read,
                                      CommunityEntity communityEntity, SpecialColumn specialColumn) {
        TrackerUtils.trackCommunityArticle(entrance, articleId, articleName, read, communityEntity, specialColumn);
    }

    public static void logQuestionRead(String entrance, int readTime, Questions questions, String communityId,
                                       String communityName, SpecialColumn specialColumn) {
        TrackerUtils.trackQuestion(entrance, readTime, questions, communityId, communityName, specialColumn);
    }

    public static void logEnterCommunity(String id, CommunityEntity communityEntity) {
        // logEnterCommunity and trackQaAccess build the same record.
        TrackerUtils.trackQaAccess(id, communityEntity);
    }

    public static void trackQaAccess(String id, CommunityEntity communityEntity) {
        TrackerUtils.trackQaAccess(id, communityEntity);
    }

    public static void logForumClick(String bbsId, String information) {
        // logForumClick, logForumEntrance and trackForum all pass bbsId and information to
        // trackAccessToBbs.
        TrackerUtils.trackAccessToBbs(bbsId, information);
    }

    public static void logForumEntrance(String bbsId, String information) {
        TrackerUtils.trackAccessToBbs(bbsId, information);
    }

    public static void trackForum(String bbsId, String information) {
        TrackerUtils.trackAccessToBbs(bbsId, information);
    }

    public static void logRefreshResult(int dataCount, boolean isManual) {
        TrackerUtils.trackCommunityRefresh(dataCount, isManual);
    }

    // ---- welcome dialog ----

    public static void logLaunchDialogComment() {
        // Three names lead to one record, the welcome-dialog comment.
        TrackerUtils.trackWelcomeDialogComment();
    }

    public static void trackWelcomeDialogComment() {
        TrackerUtils.trackWelcomeDialogComment();
    }

    public static void trackCommentFromPopup() {
        TrackerUtils.trackWelcomeDialogComment();
    }

    public static void logLaunchDialogVote() {
        // logLaunchDialogVote, trackWelcomeVote, sendCommunityEvent and the no-argument track()
        // all log the welcome-dialog like record.
        TrackerUtils.trackWelcomeDialogLike();
    }

    public static void trackWelcomeVote() {
        TrackerUtils.trackWelcomeDialogLike();
    }

    public static void sendCommunityEvent() {
        TrackerUtils.trackWelcomeDialogLike();
    }

    public static void track() {
        // Java resolves a call to track() with no arguments here, never to the varargs track,
        // which needs an event id.
        TrackerUtils.trackWelcomeDialogLike();
    }

    // ---- launch, login, ads ----

    public static void logLaunch(LoadPhase type) {
        // The LoadPhase value goes to trackHaloLaunch unchanged.
        TrackerUtils.trackHaloLaunch(type);
    }

    public static void logLoginEntrance(String access, String loginType, String entrance) {
        // The parameter order is reversed on the way out: loginLog receives entrance, loginType,
        // access.
        LogUtils.loginLog(entrance, loginType, access);
    }

    public static void logLoginStep(String step, String loginType, String entrance) {
        // logLoginStep, trackLoginEvent and trackLogin share one target, trackLoginStep.
        TrackerUtils.trackLoginStep(step, loginType, entrance);
    }

    public static void trackLoginEvent(String step, String loginType, String entrance) {
        TrackerUtils.trackLoginStep(step, loginType, entrance);
    }

    public static void trackLogin(String step, String loginType, String loginTypeTitle) {
        // The third value is named loginTypeTitle here but fills the same position that entrance
        // fills in the two methods above.
        TrackerUtils.trackLoginStep(step, loginType, loginTypeTitle);
    }

    public static void logStartupAd(String action, StartupAdEntity ad) {
        // The action and the ad entity go to trackStartupAd unchanged, with no check made here.
        TrackerUtils.trackStartupAd(action, ad);
    }

    // ---- games ----

    public static void logReserveEvent(GameEntity gameEntity, ExposureEvent exposureEvent) {
        // Records the same game exposure as trackGameExposure below.
        TrackerUtils.trackGameExposure(gameEntity, exposureEvent);
    }

    public static void trackGameExposure(GameEntity gameEntity, ExposureEvent exposureEvent) {
        TrackerUtils.trackGameExposure(gameEntity, exposureEvent);
    }

    public static void trackClick(String gameId, String gameName, String text) {
        TrackerUtils.trackGameStrategyButton(gameId, gameName, text);
    }

    public static void trackFixedTopClick(String gameId, String gameName, String topStrategy) {
        TrackerUtils.trackGameTopStrategy(gameId, gameName, topStrategy);
    }

    public static void trackRecommendPop(String action, String popId, String gameId, String gameName, String linkType,
                                         String linkTitle, String downloadGameId, String downloadGameName) {
        TrackerUtils.trackRecommendPop(action, popId, gameId, gameName, linkType, linkTitle, downloadGameId, downloadGameName);
    }

    public static void trackHomeItemClick(String entrance, String name, String linkType, String linkText, int sequence) {
        // Reorders the arguments on the way out: trackRecommendClick receives entrance, linkText,
        // name, linkType, sequence, so linkText moves ahead of name.
        TrackerUtils.trackRecommendClick(entrance, linkText, name, linkType, sequence);
    }

    public static void trackRecommendTab(String tabName, String linkType, String linkTitle, int sequence) {
        TrackerUtils.trackTopTabClick(tabName, linkType, linkTitle, sequence);
    }

    public static void trackServerTestClickAll(String title, String content) {
        // Both server-test clicks pass their strings in order; the second one adds a redirect type
        // and link.
        TrackerUtils.trackServerTestClickAll(title, content);
    }

    public static void trackServerTestClickMore(String name, String note, String redirectType, String redirectLink) {
        TrackerUtils.trackServerTestClickMore(name, note, redirectType, redirectLink);
    }

    public static void logSimulatorDownloadEvent(String action, String fileName, String simulatorId, String simulatorName,
                                                 String gameId, String location, String downloadType, String downloadTimeStamp) {
        // downloadTimeStamp stays a String; no conversion is done here.
        TrackerUtils.trackSimulatorDownload(action, fileName, simulatorId, simulatorName, gameId, location, downloadType, downloadTimeStamp);
    }

    // ---- share ----

    public static void logShare(String shareType, String contentType, String result, String url, String title,
                                String summary, String docId) {
        // The share result passes seven strings in the order received, with docId last.
        TrackerUtils.trackShareResult(shareType, contentType, result, url, title, summary, docId);
    }

    // ---- video ----

    public static void logUploadVideoEvent(String action, String entrance, String entranceDetail, String videoId) {
        // The upload and entering records carry entrance and entranceDetail before the ids.
        TrackerUtils.trackUploadVideoStreaming(action, entrance, entranceDetail, videoId);
    }

    public static void logVideoStreamingEnter(String entrance, String entranceDetail, String videoId, String streamingId) {
        TrackerUtils.trackEnteringVideoStreaming(entrance, entranceDetail, videoId, streamingId);
    }

    public static void logVideoEvent(String action, String msg, String entrance, String entranceDetail, String videoId,
                                     String streamingId, double videoSize, int videoTotalTime, int progress, String status) {
        // logVideoEvent, logVideoStreamingPlay and trackVideoPlaying forward the same ten values
        // in the same order; videoSize is a double, while the total time and progress are ints.
        TrackerUtils.trackVideoPlaying(action, msg, entrance, entranceDetail, videoId, streamingId, videoSize, videoTotalTime, progress, status);
    }

    public static void logVideoStreamingPlay(String action, String msg, String entrance, String entranceDetail, String videoId,
                                             String streamingId, double videoSize, int videoTotalTime, int progress, String status) {
        TrackerUtils.trackVideoPlaying(action, msg, entrance, entranceDetail, videoId, streamingId, videoSize, videoTotalTime, progress, status);
    }

    public static void trackVideoPlaying(String action, String msg, String entrance, String entranceDetail, String videoId,
                                         String streamingId, double videoSize, int videoTotalTime, int progress, String status) {
        TrackerUtils.trackVideoPlaying(action, msg, entrance, entranceDetail, videoId, streamingId, videoSize, videoTotalTime, progress, status);
    }

    public static void trackVideoPlay(String action, String videoId, String videoTitle, String gameId, String gameName,
                                      String videoMode, String status, double videoSize, int totalTime, int playTs, int progress) {
        // A different record from trackVideoPlaying: trackTopVideoPlaying takes title, game and
        // mode fields plus playTs.
        TrackerUtils.trackTopVideoPlaying(action, videoId, videoTitle, gameId, gameName, videoMode, status, videoSize, totalTime, playTs, progress);
    }

    // ---- catalog and category ----

    public static void trackCatalogBannerClick(String key, int sequence) {
        // Only the key and sequence are passed; this banner record gets no entrance.
        TrackerUtils.trackCategoryLunbo(key, sequence);
    }

    public static void trackCatalogContentExposure(String entrance, String key, int seq1st, int seqContent) {
        TrackerUtils.trackClickContent(entrance, key, seq1st, seqContent);
    }

    public static void trackCatalogTargetClick(String entrance, String key, int seq1st, int seqContent, int seqContentList) {
        // Adds seqContentList, in last position, to the arguments of the exposure record.
        TrackerUtils.trackClickContentList(entrance, key, seq1st, seqContent, seqContentList);
    }

    public static void trackCategoryV2BannerClick(String entrance, String key, String location, int seq) {
        // The V2 category methods pass entrance, key and location before the sequence numbers.
        TrackerUtils.trackCategoryLunboV2(entrance, key, location, seq);
    }

    public static void trackCategoryV2ContentExposure(String entrance, String key, String location, int seq) {
        TrackerUtils.trackClickContentV2(entrance, key, location, seq);
    }

    public static void trackCategoryV2TargetClick(String entrance, String key, String location, int seq, int seqContentList) {
        TrackerUtils.trackClickContentListV2(entrance, key, location, seq, seqContentList);
    }

    public static void trackCategoryPageShow(String entrance, String key) {
        // Only entrance and key reach trackAccessToClassificationV2.
        TrackerUtils.trackAccessToClassificationV2(entrance, key);
    }

    public static void trackCategoryAdded(String entrance, String key, String side, String classification1st,
                                          String classification2nd, int seq1st, int seq2nd) {
        // The first- and second-level names come before their int sequence numbers.
        TrackerUtils.trackClassificationClick(entrance, key, side, classification1st, classification2nd, seq1st, seq2nd);
    }

    public static void trackCategoryRemoved(String entrance, String key, String sideKey, String detail, String location) {
        TrackerUtils.trackClassificationDelete(entrance, key, sideKey, detail, location);
    }

    public static void trackCategorySortChanged(String entrance, String key, String side, int sortType) {
        // sortType is an int code passed as it is.
        TrackerUtils.trackSideClick(entrance, key, side, sortType);
    }

    public static void trackCategoryConfirm(String entrance, String key, String detail) {
        // trackCategoryConfirm uses trackDetermineClick, while the location variant below calls
        // sendEvent directly.
        TrackerUtils.trackDetermineClick(entrance, key, detail);
    }

    public static void trackCategoryConfirmWithLocation(String entrance, String key, String detail, String location) {
        // Builds the confirm record by hand: event name "click_determine", then entrance and key,
        // three empty strings, detail and location, and -1 in all four trailing numeric positions.
        TrackerUtils.sendEvent("click_determine", entrance, key, "", "", "", detail, location, -1, -1, -1, -1);
    }
}
