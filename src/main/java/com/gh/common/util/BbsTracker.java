package com.gh.common.util;

import android.annotation.SuppressLint;

import com.gh.common.json.EventParams;
import com.gh.common.json.JsonUtils;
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
import kotlin.o.x;

import m.b0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * Singleton that turns community (bbs) UI events into JSON through JsonUtils.buildJson and a
 * params-filling Function1, then hands them to LogUploader. Every method here queues with
 * immediately set to false. Most use the "bbs_community" log store; logGameTag and logLinkEvent
 * write to "event" instead.
 */
public final class BbsTracker {
    public static final BbsTracker INSTANCE = new BbsTracker();

    private BbsTracker() {
    }

    /**
     * The one path to LogUploader. The store name picks the destination log, and immediately=false
     * lets the uploader hold the record instead of sending it now.
     */
    private final void track(JSONObject json, String logStore, boolean immediately) {
        LogUploader.logJson(json, logStore, immediately);
    }

    /**
     * Static helper for calls that leave out trailing arguments. Each set bit in mask swaps the
     * matching parameter for "", counting bit 1 as event, 2 as bbsId, 4 as bbsType, 8 as userId
     * and 16 as filterTag. With mask 10 (2|8), bbsId and userId become "" and bbsType and
     * filterTag are kept. Bit 1 is never checked, so event is always passed on as given.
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

        tracker.logBbsFilter(event, actualBbsId, actualBbsType, actualUserId, actualFilterTag);
    }

    /**
     * Only bit 128 is checked here, and it selects commentType, the eighth value after the
     * receiver. A set bit replaces commentType with "". Every other argument is passed through
     * whatever the mask holds.
     */
    public static void logCommentActionDefault(BbsTracker tracker, String event, String contentType, String contentId, int number, String bbsId, String bbsType, String userId, String commentType, int mask) {
        String actualCommentType = commentType;
        if ((mask & 128) != 0) {
            actualCommentType = "";
        }

        tracker.logCommentAction(event, contentType, contentId, number, bbsId, bbsType, userId, actualCommentType);
    }

    /**
     * Only bit 256 is checked, and it selects commentType, the ninth value after the receiver.
     * Passing mask 256 logs commentType as "", and all other arguments go through unchanged.
     */
    public static void logContentActionDefault(BbsTracker tracker, String event, String userId, String contentId, String contentType, int number, String bbsId, String bbsType, String tabInfo, String commentType, int mask) {
        String actualCommentType = commentType;
        if ((mask & 256) != 0) {
            actualCommentType = "";
        }

        tracker.logContentAction(event, userId, contentId, contentType, number, bbsId, bbsType, tabInfo, actualCommentType);
    }

    /**
     * Static, so callers need no instance. The event name is fixed to "share_result" and the
     * location to a fixed panel label. The boolean outcome travels in share_success.
     */
    public static final void logShareResult(final boolean success) {
        // Local Function1 that captures success. JsonUtils calls invoke with an EventParams to
        // fill, and the cast in invoke assumes only EventParams is ever passed in.
        final class ShareResultLambda extends Lambda implements Function1 {
            ShareResultLambda() {
                super(1);
            }

            public final void track(@NotNull EventParams params) {
                params.put("location", "\u5206\u4eab\u9762\u677f");
                params.put("event", "share_result");
                params.put("meta", TrackerUtils.getMeta());
                params.put("share_success", success);
                AppTracker appTracker = AppTracker.INSTANCE;
                params.put("launch_id", appTracker.getLaunchId());
                params.put("session_id", appTracker.getSessionId());
                // Seconds since the epoch, not milliseconds. A clock reading of 1700000000123 ms
                // is stored as 1700000000.
                params.put("timestamp", System.currentTimeMillis() / 1000L);
            }

            @Override
            public Object invoke(Object params) {
                this.track((EventParams) params);
                return Unit.INSTANCE;
            }
        }

        JSONObject json = JsonUtils.buildJson(new ShareResultLambda());
        INSTANCE.track(json, "bbs_community", false);
    }

    /**
     * With bit 2 set, userId is replaced by "" and event is always kept. For example, mask 2 logs
     * only the event with an empty user id.
     */
    public static void logUserEventDefault(BbsTracker tracker, String event, String userId, int mask) {
        String actualUserId = userId;
        if ((mask & 2) != 0) {
            actualUserId = "";
        }

        tracker.logUserEvent(event, actualUserId);
    }

    /**
     * Bits 32 and 64 blank contentId and videoId to "". Bit 128 sets number to -1 rather than 0,
     * so a left-out number cannot be mistaken for a real zero. Mask 224 blanks all three. userId,
     * contentType, bbsId and bbsType have no bits and are always passed on unchanged.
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

    public final void logActivityClick(@NotNull String categoryId, @NotNull String activityId) {
        JSONObject json = JsonUtils.buildJson(new CommunityActivityClick(categoryId, activityId));
        this.track(json, "bbs_community", false);
    }

    public final void logActivitySortClick(@NotNull String categoryId) {
        JSONObject json = JsonUtils.buildJson(new CommunityActivitySortClick(categoryId));
        this.track(json, "bbs_community", false);
    }

    public final void logBadge(@NotNull String badgeId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new BadgeLambda(badgeId, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logBadgeView(@NotNull String badgeId) {
        JSONObject json = JsonUtils.buildJson(new BadgeViewLambda(badgeId));
        this.track(json, "bbs_community", false);
    }

    public final void logBbs(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new BbsLambda(bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logBbsClick(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewLayoutDescriptionEvent(bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logBbsFilter(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId, @NotNull String filterTag) {
        JSONObject json = JsonUtils.buildJson(new BbsFilterLambda(event, bbsId, bbsType, userId, filterTag));
        this.track(json, "bbs_community", false);
    }

    public final void logBbsOpen(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new BbsOpenLambda(bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logBbsVisit(@NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewForumMemberEvent(bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logCommentAction(@NotNull String event, @NotNull String contentType, @NotNull String contentId, int number, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId, @NotNull String commentType) {
        JSONObject json = JsonUtils.buildJson(new CommentActionLambda(event, contentType, contentId, number, bbsId, bbsType, userId, commentType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentAction(@NotNull String event, @NotNull String userId, @NotNull String contentId, @NotNull String contentType, int number, @NotNull String bbsId, @NotNull String bbsType, @NotNull String tabInfo, @NotNull String commentType) {
        JSONObject json = JsonUtils.buildJson(new ContentActionLambda(event, userId, contentId, contentType, number, bbsId, bbsType, tabInfo, commentType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentBbs(@NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ContentBbsLambda(contentType, contentId, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentEvent(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new QuestionDetailBbsEvent(event, userId, contentType, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentId(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new CommentEvent(event, userId, contentType, contentId, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentState(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String contentId, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ContentStateLambda(event, userId, contentType, contentId, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logContentTypeOnly(@NotNull String contentType) {
        JSONObject json = JsonUtils.buildJson(new CommentAreaView(contentType));
        this.track(json, "bbs_community", false);
    }

    public final void logCount(int count) {
        JSONObject json = JsonUtils.buildJson(new CountLambda(count));
        this.track(json, "bbs_community", false);
    }

    public final void logDownload(@NotNull String event, @NotNull String gameId, @NotNull String gameCategory, @NotNull String downloadState) {
        JSONObject json = JsonUtils.buildJson(new VideoPostDetailEvent(event, gameId, gameCategory, downloadState));
        this.track(json, "bbs_community", false);
    }

    public final void logEmpty() {
        JSONObject json = JsonUtils.buildJson(EmptyLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logEmptyEvent() {
        JSONObject json = JsonUtils.buildJson(EmptyEventLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logEntrance(@NotNull String entrance) {
        JSONObject json = JsonUtils.buildJson(new EntranceLambda(entrance));
        this.track(json, "bbs_community", false);
    }

    public final void logEntranceBbs(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewPostVideo(entrance, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logEntranceBbsSimple(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewPostPanelEvent(entrance, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logEntranceOnly(@NotNull String entrance) {
        JSONObject json = JsonUtils.buildJson(new EntranceOnlyLambda(entrance));
        this.track(json, "bbs_community", false);
    }

    public final void logEntranceTrack(@NotNull String entrance) {
        JSONObject json = JsonUtils.buildJson(new ViewSearchEvent(entrance));
        this.track(json, "bbs_community", false);
    }

    public final void logEntranceType(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewPostArticleEvent(entrance, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logEntryBbs(@NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new ViewPostQuestion(entrance, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logEvent(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new ForumPageEvent(event));
        this.track(json, "bbs_community", false);
    }

    public final void logEventAlt(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new EventAltLambda(event));
        this.track(json, "bbs_community", false);
    }

    public final void logEventName(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new EventNameLambda(event));
        this.track(json, "bbs_community", false);
    }

    public final void logEventSimple(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new VideoDetailEvent(event));
        this.track(json, "bbs_community", false);
    }

    public final void logEventSimpleAlt(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new CommunityEvent(event));
        this.track(json, "bbs_community", false);
    }

    public final void logFollow(@NotNull String followType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String userId) {
        JSONObject json = JsonUtils.buildJson(new ClickFollowEvent(followType, bbsId, bbsType, userId));
        this.track(json, "bbs_community", false);
    }

    /**
     * Writes to the "event" store, not "bbs_community".
     */
    public final void logGameTag(@NotNull String gameId, @NotNull String gameName, @NotNull String tagId, @NotNull String tagName) {
        JSONObject json = JsonUtils.buildJson(new GameTypeTagClick(gameId, gameName, tagId, tagName));
        this.track(json, "event", false);
    }

    public final void logIndex(int index) {
        JSONObject json = JsonUtils.buildJson(new SlideDetailTabEvent(index));
        this.track(json, "bbs_community", false);
    }

    public final void logIntState(int state) {
        JSONObject json = JsonUtils.buildJson(new IntStateLambda(state));
        this.track(json, "bbs_community", false);
    }

    public final void logKey(@NotNull String key) {
        JSONObject json = JsonUtils.buildJson(new ClickSearchEvent(key));
        this.track(json, "bbs_community", false);
    }

    public final void logLinkEvent(String firstText, String secondText, LinkEntity entity) {
        JSONObject json = JsonUtils.buildJson(new ColumnListClickEvent(firstText, secondText, entity));
        this.track(json, "event", false);
    }

    public final void logLocation(@NotNull String event, @NotNull String location) {
        JSONObject json = JsonUtils.buildJson(new GenericLocationEvent(event, location));
        this.track(json, "bbs_community", false);
    }

    public final void logLocationBbs(@NotNull String location, @NotNull String event, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new LocationBbsEvent(location, event, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logLocationBbsEvent(@NotNull String event, @NotNull String location, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new LocationBbsEventLambda(event, location, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logLocationEvent(@NotNull String event, @NotNull String location, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new LocationEventLambda(event, location, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logMethodEvent(@NotNull String event, @NotNull String entrance, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new SelectForumPanelEvent(event, entrance, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logNoArg() {
        JSONObject json = JsonUtils.buildJson(NoArgLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logNoArgAlt() {
        JSONObject json = JsonUtils.buildJson(NoArgAltLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logOnly(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new CommentAreaEvent(event));
        this.track(json, "bbs_community", false);
    }

    public final void logOpen() {
        JSONObject json = JsonUtils.buildJson(OpenLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logPostVideoEdit(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, int number, @NotNull String originalType) {
        JSONObject json = JsonUtils.buildJson(new PostVideoEdit(event, bbsId, bbsType, activityTag, number, originalType));
        this.track(json, "bbs_community", false);
    }

    public final void logPublish(@NotNull String publishContentType) {
        JSONObject json = JsonUtils.buildJson(new ViewSelectForumPanelEvent(publishContentType));
        this.track(json, "bbs_community", false);
    }

    public final void logPublishMedia(@NotNull String event, @NotNull String publishContentType, @NotNull String publishMediaType) {
        JSONObject json = JsonUtils.buildJson(new MediaPageEvent(event, publishContentType, publishMediaType));
        this.track(json, "bbs_community", false);
    }

    public final void logQuestionDetail(@NotNull String event) {
        JSONObject json = JsonUtils.buildJson(new QuestionDetailEvent(event));
        this.track(json, "bbs_community", false);
    }

    public final void logQuote(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, @NotNull QuoteCountEntity quote) {
        JSONObject json = JsonUtils.buildJson(new PostQuestionEdit(event, bbsId, bbsType, activityTag, quote));
        this.track(json, "bbs_community", false);
    }

    public final void logQuoteEvent(@NotNull String event, @NotNull String bbsId, @NotNull String bbsType, @NotNull String activityTag, boolean flag, @NotNull QuoteCountEntity quote) {
        JSONObject json = JsonUtils.buildJson(new PublishPostPageEvent(event, bbsId, bbsType, activityTag, flag, quote));
        this.track(json, "bbs_community", false);
    }

    /**
     * The Single returned by the call is not kept, which is why CheckResult is suppressed.
     */
    @SuppressLint({"CheckResult"})
    public final void reportContent(@NotNull String contentId, @NotNull String contentType) {
        // Body is a two-entry map, content_id and content_type, turned into a request body by
        // DimensUtils.createRequestBody.
        b0 body = DimensUtils.createRequestBody(x.e(new Pair[]{new Pair("content_id", contentId), new Pair("content_type", contentType)}));
        // Subscribes on the RxJava io scheduler so the network call runs off the calling thread.
        // EmptyResponse takes the result, so callers are never told whether it succeeded.
        RetrofitManager.getInstance(HaloApp.getInstance()).getApi().postContent(body).s(io.reactivex.schedulers.Schedulers.io()).p(new EmptyResponse());
    }

    public final void logShare(@NotNull String shareType) {
        JSONObject json = JsonUtils.buildJson(new ShareTypeEvent(shareType));
        this.track(json, "bbs_community", false);
    }

    public final void logSlideToBottom(@NotNull String location, @NotNull String event, boolean flag) {
        JSONObject json = JsonUtils.buildJson(new SlideToBottomEvent(location, event, flag));
        this.track(json, "bbs_community", false);
    }

    public final void logStayTime(@NotNull String location, @NotNull String event, long stayTime, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentType, @NotNull String contentId) {
        JSONObject json = JsonUtils.buildJson(new LocationStayEvent(location, event, stayTime, bbsId, bbsType, contentType, contentId));
        this.track(json, "bbs_community", false);
    }

    public final void logTabContent(@NotNull String tabType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentId, @NotNull String contentType, @NotNull String userId, int number) {
        // Argument order differs from this method's own signature. tabType comes first, then
        // contentType, contentId and number, and only then bbsId, bbsType and userId. Keep that
        // order if the SearchListClick constructor changes.
        JSONObject json = JsonUtils.buildJson(new SearchListClick(tabType, contentType, contentId, number, bbsId, bbsType, userId));
        this.track(json, "bbs_community", false);
    }

    public final void logTabView(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String tabInfo, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new TabViewLambda(event, userId, contentType, tabInfo, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logTask(@NotNull String taskId, @NotNull String taskState) {
        JSONObject json = JsonUtils.buildJson(new TaskLambda(taskId, taskState));
        this.track(json, "bbs_community", false);
    }

    public final void logUserAction(@NotNull String event, @NotNull String userId) {
        JSONObject json = JsonUtils.buildJson(new UserActionLambda(event, userId));
        this.track(json, "bbs_community", false);
    }

    public final void logUserContent(@NotNull String event, @NotNull String userId, @NotNull String contentType) {
        JSONObject json = JsonUtils.buildJson(new UserContentLambda(event, userId, contentType));
        this.track(json, "bbs_community", false);
    }

    public final void logUserContentBbs(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType) {
        JSONObject json = JsonUtils.buildJson(new UserContentBbsLambda(event, userId, contentType, bbsId, bbsType));
        this.track(json, "bbs_community", false);
    }

    public final void logUserEvent(@NotNull String event, @NotNull String userId) {
        JSONObject json = JsonUtils.buildJson(new UserEventLambda(event, userId));
        this.track(json, "bbs_community", false);
    }

    public final void logVideo(@NotNull String event, @NotNull String userId, @NotNull String contentType, @NotNull String bbsId, @NotNull String bbsType, @NotNull String contentId, @NotNull String videoId, int number) {
        JSONObject json = JsonUtils.buildJson(new VideoPlayEvent(event, userId, contentType, bbsId, bbsType, contentId, videoId, number));
        this.track(json, "bbs_community", false);
    }

    public final void logVoid() {
        JSONObject json = JsonUtils.buildJson(VoidLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logVoidAlt() {
        JSONObject json = JsonUtils.buildJson(VoidAltLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }

    public final void logBlankEvent() {
        JSONObject json = JsonUtils.buildJson(BlankEventLambda.INSTANCE);
        this.track(json, "bbs_community", false);
    }
}
