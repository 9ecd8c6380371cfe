/*
 * Turns calls from community screens into analytics records: most public methods wrap their
 * arguments in a Function1 that fills an EventParams, turn it into a JSONObject with
 * RequestBodyBuilder.buildJson, and pass it to the private track method. track forwards to
 * LogUploader.logJson, almost always with log store "bbs_community" (logGameTag and logLinkEvent
 * use "event") and immediately set to false. Most payloads come from FieldsLambda, which adds
 * meta, launch_id, session_id and a timestamp in seconds to whatever key/value pairs it is given.
 * The methods ending in Default take a bit mask, blank the flagged arguments and call the matching
 * log method. reportContent is the only method here that sends a Retrofit request instead of
 * writing a log record.
 */
package com.gh.common.util;

import okhttp3.RequestBody;
import android.annotation.SuppressLint;

import com.gh.common.json.EventParams;
import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.loghub.LogUploader;
import com.gh.common.tracker.AppTracker;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.QuoteCountEntity;
import com.gh.gamecenter.retrofit.EmptyResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;


import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Holds no state of its own, so the logging methods can be called in any order and from any
 * caller.
 */
public final class BbsTracker {
    /**
     * Instance that logShareResult uses to reach track, and that callers can pass as the tracker
     * argument of the Default helpers.
     */
    public static final BbsTracker INSTANCE = new BbsTracker();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private BbsTracker() {
    }

    /**
     * Every path in this class that writes a log record goes through here, and every call passes
     * immediately as false, so what happens to a record after this call is up to LogUploader.
     */
    private static void track(JSONObject json, String logStore, boolean immediately) {
        LogUploader.logJson(json, logStore, immediately);
    }

    /**
     * Each set bit in mask replaces one argument with an empty string before delegating: 2 blanks
     * bbsId, 4 bbsType, 8 userId and 16 filterTag. For example, mask 6 (2 | 4) sends bbs_id and
     * bbs_type as "" but keeps userId and filterTag. Bit 1 is not checked, so event is always
     * passed through unchanged.
     */
    public static void logBbsFilterDefault(BbsTracker tracker, String event, String bbsId, String bbsType, String userId, String filterTag, int mask) {
        String actualBbsId = bbsId;
        if ((mask & 2) != 0) {
            actualBbsId = "";
        }

        String actualBbsType = bbsType;
        if ((mask & 4) != 0) {
            actualBbsType = "";
        }

        String actualUserId = userId;
        if ((mask & 8) != 0) {
            actualUserId = "";
        }

        String actualFilterTag = filterTag;
        if ((mask & 16) != 0) {
            actualFilterTag = "";
        }

        // Always records through logBbsFilter, so the event keeps the same keys whatever the mask;
        // blanked fields are sent as empty strings, not left out.
        tracker.logBbsFilter(event, actualBbsId, actualBbsType, actualUserId, actualFilterTag);
    }

    /**
     * Only bit 128 is tested here: it blanks commentType. All other arguments, including number,
     * reach logCommentAction as given, so mask 128 sends comment_type "" and mask 0 keeps it.
     */
    public static void logCommentActionDefault(BbsTracker tracker, String event, String contentType, String contentId, int number, String bbsId, String bbsType, String userId, String commentType, int mask) {
        String actualCommentType = commentType;
        if ((mask & 128) != 0) {
            actualCommentType = "";
        }

        tracker.logCommentAction(event, contentType, contentId, number, bbsId, bbsType, userId, actualCommentType);
    }

    /**
     * Only bit 256 is tested: it blanks commentType before logContentAction. Other bits of mask
     * have no effect, so mask 384 (256 | 128) acts the same as 256.
     */
    public static void logContentActionDefault(BbsTracker tracker, String event, String userId, String contentId, String contentType, int number, String bbsId, String bbsType, String tabInfo, String commentType, int mask) {
        String actualCommentType = commentType;
        if ((mask & 256) != 0) {
            actualCommentType = "";
        }

        tracker.logContentAction(event, userId, contentId, contentType, number, bbsId, bbsType, tabInfo, actualCommentType);
    }

    /**
     * Records the share-panel result with the shared fields written inline rather than through
     * FieldsLambda, and sends it through INSTANCE.track to "bbs_community".
     */
    public static final void logShareResult(final boolean success) {
        // Local class so it can capture success; FieldsLambda is not used here because the
        // location key must sit next to the fixed event name.
        final class ShareResultLambda extends Lambda implements Function1 {
            ShareResultLambda() {
                super(1);
            }

            public final void track(@NotNull EventParams params) {
                // location is a fixed string literal, so every share_result record carries the
                // same location value.
                params.put("location", "\u5206\u4eab\u9762\u677f");
                params.put("event", "share_result");
                params.put("meta", TrackerUtils.getMeta());
                params.put("share_success", success);
                AppTracker appTracker = AppTracker.INSTANCE;
                params.put("launch_id", appTracker.getLaunchId());
                params.put("session_id", appTracker.getSessionId());
                // Integer division truncates milliseconds to whole seconds, e.g. 12345 ms becomes
                // 12.
                params.put("timestamp", System.currentTimeMillis() / 1000L);
            }

            /**
             * Unlike the other lambdas here, it casts its argument to EventParams, so buildJson
             * has to call it with one or the cast throws ClassCastException.
             */
            @Override
            public Object invoke(Object params) {
                track((EventParams) params);
                return Unit.INSTANCE;
            }
        }

        // A new lambda per call, since each one holds its own captured success value.
        JSONObject json = RequestBodyBuilder.buildJson(new ShareResultLambda());
        INSTANCE.track(json, "bbs_community", false);
    }

    /**
     * Bit 2 blanks userId; no other bit is checked, so mask 2 sends user_id "" while event is
     * always kept.
     */
    public static void logUserEventDefault(BbsTracker tracker, String event, String userId, int mask) {
        String actualUserId = userId;
        if ((mask & 2) != 0) {
            actualUserId = "";
        }

        tracker.logUserEvent(event, actualUserId);
    }

    /**
     * Bit 32 blanks contentId, 64 blanks videoId, and 128 sets number to -1 rather than an empty
     * value, because number is an int. For example, mask 224 (32 | 64 | 128) sends content_id "",
     * video_id "" and number -1, and userId, contentType, bbsId and bbsType always go through
     * unchanged.
     */
    public static void logVideoDefault(BbsTracker tracker, String event, String userId, String contentType, String bbsId, String bbsType, String contentId, String videoId, int number, int mask) {
        String actualContentId = contentId;
        if ((mask & 32) != 0) {
            actualContentId = "";
        }

        String actualVideoId = videoId;
        if ((mask & 64) != 0) {
            actualVideoId = "";
        }

        int actualNumber = number;
        if ((mask & 128) != 0) {
            actualNumber = -1;
        }

        tracker.logVideo(event, userId, contentType, bbsId, bbsType, actualContentId, actualVideoId, actualNumber);
    }

    public static void logActivityClick(@NotNull String categoryId, @NotNull String activityId) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommunityActivityClick(categoryId, activityId));
        track(json, "bbs_community", false);
    }

    public static void logActivitySortClick(@NotNull String categoryId) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommunityActivitySortClick(categoryId));
        track(json, "bbs_community", false);
    }

    public static void logBadge(@NotNull String badgeId, @NotNull String bbsId, @NotNull String bbsType) {
        // FieldsLambda takes the event name first, then alternating keys and values; here that
        // gives event "badge" with badge_id, bbs_id and bbs_type.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("badge", "badge_id", badgeId, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logBadgeView(@NotNull String badgeId) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("badge_view", "badge_id", badgeId));
        track(json, "bbs_community", false);
    }

    public static void logBbs(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("bbs", "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logBbsClick(@NotNull String bbsId, @NotNull String bbsType) {
        // Uses its own lambda class rather than FieldsLambda, so the event name and keys written
        // are the ones that class sets, not ones chosen here.
        JSONObject json = RequestBodyBuilder.buildJson(new ViewLayoutDescriptionEvent(bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logBbsFilter(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId, @NotNull String filterTag) {
        // The event name comes from the caller, so one method serves several filter events that
        // share these four keys.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "bbs_id", bbsId, "bbs_type", bbsType, "user_id", userId, "filter_tag", filterTag));
        track(json, "bbs_community", false);
    }

    public static void logBbsOpen(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("bbs_open", "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logBbsVisit(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewForumMemberEvent(bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logCommentAction(@NotNull String event, @NotNull String contentType, @NotNull String contentId, int number, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId, @NotNull String commentType) {
        // number is an int and is written as a number, not a string; the Default helper never
        // changes it, so callers must supply it themselves.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "content_type", contentType, "content_id", contentId, "number", number, "bbs_id", bbsId, "bbs_type", bbsType, "user_id", userId, "comment_type", commentType));
        track(json, "bbs_community", false);
    }

    public static void logContentAction(@NotNull String event, @NotNull String userId, @NotNull String contentId, @NotNull String contentType, int number, @NotNull String bbsId, @NotNull String bbsType, @NotNull String tabInfo, @NotNull String commentType) {
        // Same keys as logCommentAction plus tab_info, but with user_id first and the event name
        // taken from the caller.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_id", contentId, "content_type", contentType, "number", number, "bbs_id", bbsId, "bbs_type", bbsType, "tab_info", tabInfo, "comment_type", commentType));
        track(json, "bbs_community", false);
    }

    public static void logContentBbs(@NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("content_bbs", "content_type", contentType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logContentEvent(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType) {
        // Like logUserContentBbs in its arguments, but goes through a separate lambda class, so
        // the keys it writes are defined there.
        JSONObject json = RequestBodyBuilder.buildJson(new QuestionDetailBbsEvent(event, userId, contentType, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logContentId(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommentEvent(event, userId, contentType, contentId, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logContentState(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_type", contentType, "content_id", contentId, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logContentTypeOnly(@NotNull String contentType) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommentAreaView(contentType));
        track(json, "bbs_community", false);
    }

    public static void logCount(int count) {
        // The event name and its only extra field are both "count".
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("count", "count", count));
        track(json, "bbs_community", false);
    }

    public static void logDownload(@NotNull String event, @NotNull String gameId, @NotNull String gameCategory, @NotNull String downloadState) {
        JSONObject json = RequestBodyBuilder.buildJson(new VideoPostDetailEvent(event, gameId, gameCategory, downloadState));
        track(json, "bbs_community", false);
    }

    public static void logEmpty() {
        // Lambdas without arguments are used through their single INSTANCE, so no object is
        // created for each call.
        JSONObject json = RequestBodyBuilder.buildJson(CommunitySearchBoxClick.INSTANCE);
        track(json, "bbs_community", false);
    }

    public static void logEmptyEvent() {
        JSONObject json = RequestBodyBuilder.buildJson(QuestionDraftClick.INSTANCE);
        track(json, "bbs_community", false);
    }

    public static void logEntrance(@NotNull String entrance) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("entrance", "entrance", entrance));
        track(json, "bbs_community", false);
    }

    public static void logEntranceBbs(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewPostVideo(entrance, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logEntranceBbsSimple(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewPostPanelEvent(entrance, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logEntranceOnly(@NotNull String entrance) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("entrance_only", "entrance", entrance));
        track(json, "bbs_community", false);
    }

    public static void logEntranceTrack(@NotNull String entrance) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewSearchEvent(entrance));
        track(json, "bbs_community", false);
    }

    public static void logEntranceType(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewPostArticleEvent(entrance, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logEntryBbs(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewPostQuestion(entrance, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logEvent(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new ForumPageEvent(event));
        track(json, "bbs_community", false);
    }

    public static void logEventAlt(@NotNull String event) {
        // Same payload as logEventName and logClickEvent(String): only the event name plus the
        // shared fields.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event));
        track(json, "bbs_community", false);
    }

    public static void logEventName(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event));
        track(json, "bbs_community", false);
    }

    public static void logEventSimple(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new VideoDetailEvent(event));
        track(json, "bbs_community", false);
    }

    public static void logEventSimpleAlt(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommunityEvent(event));
        track(json, "bbs_community", false);
    }

    public static void logFollow(@NotNull String followType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId) {
        JSONObject json = RequestBodyBuilder.buildJson(new ClickFollowEvent(followType, bbsId, bbsType, userId));
        track(json, "bbs_community", false);
    }

    public static void logGameTag(@NotNull String gameId, @NotNull String gameName, @NotNull String tagId, @NotNull String tagName) {
        JSONObject json = RequestBodyBuilder.buildJson(new GameTypeTagClick(gameId, gameName, tagId, tagName));
        // One of only two methods that write to the "event" log store instead of "bbs_community".
        track(json, "event", false);
    }

    public static void logIndex(int index) {
        JSONObject json = RequestBodyBuilder.buildJson(new SlideDetailTabEvent(index));
        track(json, "bbs_community", false);
    }

    public static void logIntState(int state) {
        // The int goes under key "state", and the event name is the fixed "int_state".
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("int_state", "state", state));
        track(json, "bbs_community", false);
    }

    public static void logKey(@NotNull String key) {
        JSONObject json = RequestBodyBuilder.buildJson(new ClickSearchEvent(key));
        track(json, "bbs_community", false);
    }

    public static void logLinkEvent(String firstText, String secondText, LinkEntity entity) {
        JSONObject json = RequestBodyBuilder.buildJson(new ColumnListClickEvent(firstText, secondText, entity));
        // Also writes to the "event" store; the LinkEntity is handed to the lambda as an object,
        // and how its fields are read is up to that class.
        track(json, "event", false);
    }

    public static void logLocation(@NotNull String event, @NotNull String location) {
        JSONObject json = RequestBodyBuilder.buildJson(new GenericLocationEvent(event, location));
        track(json, "bbs_community", false);
    }

    public static void logLocationBbs(@NotNull String location, @NotNull String event, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new LocationBbsEvent(location, event, bbsId, bbsType));
        track(json, "bbs_community", false);
    }

    public static void logLocationBbsEvent(@NotNull String event, @NotNull String location, @NotNull String bbsId, @NotNull String bbsType) {
        // Builds the same record as logLocationEvent below; the two differ only in name.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "location", location, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logLocationEvent(@NotNull String event, @NotNull String location, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "location", location, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logMethodEvent(@NotNull String event, @NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new SelectForumPanelEvent(event, entrance, bbsId, bbsType));
        track(json, "bbs_community", false);
    }


    public static void logNoArgAlt() {
        JSONObject json = RequestBodyBuilder.buildJson(ClickForYouPostEvent.INSTANCE);
        track(json, "bbs_community", false);
    }

    public static void logOnly(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new CommentAreaEvent(event));
        track(json, "bbs_community", false);
    }

    public static void logOpen() {
        JSONObject json = RequestBodyBuilder.buildJson(ClickCloseEvent.INSTANCE);
        track(json, "bbs_community", false);
    }

    public static void logPostVideoEdit(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, int number, @NotNull String originalType) {
        JSONObject json = RequestBodyBuilder.buildJson(new PostVideoEdit(event, bbsId, bbsType, activityTag, number, originalType));
        track(json, "bbs_community", false);
    }

    public static void logPublish(@NotNull String publishContentType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ViewSelectForumPanelEvent(publishContentType));
        track(json, "bbs_community", false);
    }

    public static void logPublishMedia(@NotNull String event, @NotNull String publishContentType, @NotNull String publishMediaType) {
        JSONObject json = RequestBodyBuilder.buildJson(new MediaPageEvent(event, publishContentType, publishMediaType));
        track(json, "bbs_community", false);
    }

    public static void logQuestionDetail(@NotNull String event) {
        JSONObject json = RequestBodyBuilder.buildJson(new QuestionDetailEvent(event));
        track(json, "bbs_community", false);
    }

    /**
     * quote is passed as an object, and the lambda class decides which of its counts go into the
     * record.
     */
    public static void logQuote(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, @NotNull QuoteCountEntity quote) {
        JSONObject json = RequestBodyBuilder.buildJson(new PostQuestionEdit(event, bbsId, bbsType, activityTag, quote));
        track(json, "bbs_community", false);
    }

    /**
     * Same arguments as logQuote plus flag, but a different lambda class, so the two may record
     * different keys.
     */
    public static void logQuoteEvent(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, boolean flag, @NotNull QuoteCountEntity quote) {
        JSONObject json = RequestBodyBuilder.buildJson(new PublishPostPageEvent(event, bbsId, bbsType, activityTag, flag, quote));
        track(json, "bbs_community", false);
    }

    /**
     * subscribe returns a Disposable that is not kept; the lint check for that is turned off for
     * this method.
     */
    @SuppressLint({"CheckResult"})
    public static void reportContent(@NotNull String contentId, @NotNull String contentType) {
        // The body carries only content_id and content_type, with no meta, session or timestamp
        // fields, because it goes straight to the API rather than through FieldsLambda.
        RequestBody body = DimensUtils.createRequestBody(MapsKt.mapOf(new Pair[]{new Pair("content_id", contentId), new Pair("content_type", contentType)}));
        // subscribeOn moves the request off the calling thread onto the io scheduler;
        // EmptyResponse takes the result, so the caller gets no success or failure value back.
        RetrofitManager.getInstance(HaloApp.getInstance()).getApi().postContent(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new EmptyResponse());
    }

    public static void logShare(@NotNull String shareType) {
        JSONObject json = RequestBodyBuilder.buildJson(new ShareTypeEvent(shareType));
        track(json, "bbs_community", false);
    }

    public static void logSlideToBottom(@NotNull String location, @NotNull String event, boolean flag) {
        JSONObject json = RequestBodyBuilder.buildJson(new SlideToBottomEvent(location, event, flag));
        track(json, "bbs_community", false);
    }

    public static void logStayTime(@NotNull String location, @NotNull String event, long stayTime, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentType, @NotNull String contentId) {
        JSONObject json = RequestBodyBuilder.buildJson(new LocationStayEvent(location, event, stayTime, bbsId, bbsType, contentType, contentId));
        track(json, "bbs_community", false);
    }

    public static void logTabContent(@NotNull String tabType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentId, @NotNull String contentType, @NotNull String userId, int number) {
        // SearchListClick takes its arguments in a different order from this method (content type
        // and id first, userId last), so a change to either signature must keep the mapping
        // aligned.
        JSONObject json = RequestBodyBuilder.buildJson(new SearchListClick(tabType, contentType, contentId, number, bbsId, bbsType, userId));
        track(json, "bbs_community", false);
    }

    public static void logTabView(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String tabInfo, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_type", contentType, "tab_info", tabInfo, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logTask(@NotNull String taskId, @NotNull String taskState) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda("task", "task_id", taskId, "task_state", taskState));
        track(json, "bbs_community", false);
    }

    public static void logUserAction(@NotNull String event, @NotNull String userId) {
        // Identical to logUserEvent: event name plus user_id.
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId));
        track(json, "bbs_community", false);
    }

    public static void logUserContent(@NotNull String event, @NotNull String userId, @NotNull String contentType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_type", contentType));
        track(json, "bbs_community", false);
    }

    public static void logUserContentBbs(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_type", contentType, "bbs_id", bbsId, "bbs_type", bbsType));
        track(json, "bbs_community", false);
    }

    public static void logUserEvent(@NotNull String event, @NotNull String userId) {
        JSONObject json = RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId));
        track(json, "bbs_community", false);
    }

    public static void logVideo(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentId, @NotNull String videoId, int number) {
        JSONObject json = RequestBodyBuilder.buildJson(new VideoPlayEvent(event, userId, contentType, bbsId, bbsType, contentId, videoId, number));
        track(json, "bbs_community", false);
    }

    public static void logVoid() {
        // Like logVoidAlt, sends a single argument-free lambda instance; only the lambda class
        // differs.
        JSONObject json = RequestBodyBuilder.buildJson(ClickArticleDraftEvent.INSTANCE);
        track(json, "bbs_community", false);
    }

    public static void logVoidAlt() {
        JSONObject json = RequestBodyBuilder.buildJson(VideoDraftClick.INSTANCE);
        track(json, "bbs_community", false);
    }


    // Names other callers use; each records the same kind of event as the member it calls.

    public static void logActivity(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, int number, @NotNull String originalType) {
        // Callers reach the same video-edit record under another name; all arguments pass through
        // in order.
        logPostVideoEdit(event, bbsId, bbsType, activityTag, number, originalType);
    }

    public static void logCategory(@NotNull String activityCategoryId) {
        logActivitySortClick(activityCategoryId);
    }

    public static void logCategoryActivity(@NotNull String activityCategoryId, @NotNull String activityId) {
        logActivityClick(activityCategoryId, activityId);
    }

    public static void logForumActivityShown() {
        // Calls track directly because no other method here sends CommunityActivityView.
        track(RequestBodyBuilder.buildJson(CommunityActivityView.INSTANCE), "bbs_community", false);
    }

    public static void logBadgeClick(@NotNull String badgeName) {
        // Differs from logBadge: a fixed event "click_badge" with the badge name rather than its
        // id and forum.
        track(RequestBodyBuilder.buildJson(new FieldsLambda("click_badge", "badge_name", badgeName)), "bbs_community", false);
    }

    public static void logBoolEvent(@NotNull String location, @NotNull String event, boolean flag) {
        // Same as trackSlide below; both only forward to logSlideToBottom.
        logSlideToBottom(location, event, flag);
    }

    public static void trackSlide(@NotNull String location, @NotNull String event, boolean flag) {
        logSlideToBottom(location, event, flag);
    }

    public static void logChooseForum(@NotNull String location) {
        // The event name is fixed and only the location varies.
        track(RequestBodyBuilder.buildJson(new FieldsLambda("click_choose_forum", "location", location)), "bbs_community", false);
    }

    public static void logSearchButton(@NotNull String location) {
        track(RequestBodyBuilder.buildJson(new FieldsLambda("click_search", "location", location)), "bbs_community", false);
    }

    public static void logSearchClick(@NotNull String location) {
        // Records the same "click_search" event as logSearchButton.
        logSearchButton(location);
    }

    public static void logClickEvent(@NotNull String event) {
        // The logClickEvent overloads each add one more field in a fixed order: bbs_id, then
        // bbs_type, then user_id.
        track(RequestBodyBuilder.buildJson(new FieldsLambda(event)), "bbs_community", false);
    }

    public static void logClickEvent(@NotNull String event, @NotNull String bbsId) {
        track(RequestBodyBuilder.buildJson(new FieldsLambda(event, "bbs_id", bbsId)), "bbs_community", false);
    }

    public static void logClickEvent(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType) {
        track(RequestBodyBuilder.buildJson(new FieldsLambda(event, "bbs_id", bbsId, "bbs_type", bbsType)), "bbs_community", false);
    }

    public static void logClickEvent(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, String userId) {
        // Unlike the other overloads, userId is not marked @NotNull.
        track(RequestBodyBuilder.buildJson(new FieldsLambda(event, "bbs_id", bbsId, "bbs_type", bbsType, "user_id", userId)), "bbs_community", false);
    }

    /** The "more" button of a detail page (location e.g. 帖子详情页). */
    public static void trackMoreClick(@NotNull String location) {
        track(RequestBodyBuilder.buildJson(new FieldsLambda("click_more", "location", location)), "bbs_community", false);
    }

    public static void logForumEvent(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType) {
        // Goes through the three-argument logClickEvent, so the record has bbs_id and bbs_type but
        // no user_id.
        logClickEvent(event, bbsId, bbsType);
    }

    public static void logTopContentClick(@NotNull String bbsId, @NotNull String bbsType) {
        // Fixed event name "click_top_content" with the given forum id and type.
        logClickEvent("click_top_content", bbsId, bbsType);
    }

    public static void logSimpleEvent(@NotNull String event) {
        logEvent(event);
    }

    public static void trackEvent(@NotNull String event) {
        logEvent(event);
    }

    public static void logContentUser(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType) {
        logContentEvent(event, userId, contentType, bbsId, bbsType);
    }

    public static void logForumContentEvent(@NotNull String event, @NotNull String userId, @NotNull String contentId, @NotNull String contentType, int position, @NotNull String bbsId, @NotNull String bbsType, @NotNull String entrance) {
        // Keys like logContentAction, but the position goes under "sequence" instead of "number",
        // and entrance replaces tab_info and comment_type.
        track(RequestBodyBuilder.buildJson(new FieldsLambda(event, "user_id", userId, "content_id", contentId, "content_type", contentType,
                "sequence", position, "bbs_id", bbsId, "bbs_type", bbsType, "entrance", entrance)), "bbs_community", false);
    }

    /** A like on a forum home item: the item's author, id and type, its place in the list, its forum and the page tab. */
    public static void logLike(@NotNull String trackPage, @NotNull String otherUserId, @NotNull String otherBbsId, @NotNull String otherBbsType,
                               int bbsLocation, @NotNull String zoneId, @NotNull String zoneName, @NotNull String pageTab) {
        // trackPage becomes the event name, and the other arguments go under generic keys:
        // otherBbsId as content_id, otherBbsType as content_type, bbsLocation as sequence, zoneId
        // as bbs_id, zoneName as bbs_type and pageTab as tab_info.
        track(RequestBodyBuilder.buildJson(new FieldsLambda(trackPage, "user_id", otherUserId, "content_id", otherBbsId, "content_type", otherBbsType,
                "sequence", bbsLocation, "bbs_id", zoneId, "bbs_type", zoneName, "tab_info", pageTab)), "bbs_community", false);
    }

    public static void trackCommentAreaClick(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        // trackMenuClick below sends the identical record; only the event name given by the caller
        // tells them apart.
        logContentState(event, userId, contentType, contentId, bbsId, bbsType);
    }

    public static void trackMenuClick(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        logContentState(event, userId, contentType, contentId, bbsId, bbsType);
    }

    public static void trackCommentAreaView(@NotNull String contentType) {
        // Forwards to logContentTypeOnly, so the record holds only the content type plus whatever
        // its lambda adds.
        logContentTypeOnly(contentType);
    }

    public static void trackStayTime(@NotNull String location, @NotNull String event, long stayTime, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentType, @NotNull String contentId) {
        // Empty contentType or contentId are left out of the record by LocationStayEvent, not sent
        // as "".
        logStayTime(location, event, stayTime, bbsId, bbsType, contentType, contentId);
    }

    /**
     * Fills the event's parameters: the event name, the given key/value pairs, then meta,
     * launch and session ids and the time in seconds.
     */
    static final class FieldsLambda extends Lambda implements Function1 {
        /**
         * Written as the "event" key before any pair, so the fixed name always comes first.
         */
        private final String event;
        /**
         * Flat array of alternating keys and values: even indexes must hold String keys and odd
         * indexes the values.
         */
        private final Object[] keyValues;

        /**
         * Varargs, so a call with only the event name gets an empty array and records no extra
         * pairs.
         */
        FieldsLambda(String event, Object... keyValues) {
            super(1);
            this.event = event;
            this.keyValues = keyValues;
        }

        @Override
        public Object invoke(Object p) {
            EventParams params = (EventParams) p;
            params.put("event", event);
            // Walks the array two at a time and stops while a full pair remains, e.g. five entries
            // give pairs (0,1) and (2,3), and the fifth entry is dropped. A key that is not a
            // String throws ClassCastException from the cast.
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                params.put((String) keyValues[i], keyValues[i + 1]);
            }
            // These shared fields are put after the caller's pairs, the same four that
            // logShareResult writes by hand.
            params.put("meta", TrackerUtils.getMeta());
            params.put("launch_id", AppTracker.INSTANCE.getLaunchId());
            params.put("session_id", AppTracker.INSTANCE.getSessionId());
            params.put("timestamp", System.currentTimeMillis() / 1000L);
            return Unit.INSTANCE;
        }
    }
}
