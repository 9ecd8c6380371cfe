/*
 * Records an event at a fixed location label. Besides the caller's event name, bbs id and bbs
 * type, activity tag and originality flag, track writes six per-kind counts taken from a
 * QuoteCountEntity, then launch id, session id and a seconds timestamp. The counts are read when
 * track runs rather than when the instance is built, so they reflect the entity's state at that
 * moment.
 */
package com.gh.common.util;

import com.gh.common.json.EventParams;
import com.gh.common.tracker.AppTracker;
import com.gh.gamecenter.entity.QuoteCountEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PublishPostPageEvent extends Lambda<Unit> implements Function1<EventParams, Unit> {

    final String $activityTag;
    final String $bbsId;
    final String $bbsType;
    final String $event;
    final boolean $postsIsOriginal;
    /**
     * Must not be null, because track calls its getters unconditionally.
     */
    final QuoteCountEntity $quoteCount;

    @Override
    public Unit invoke(EventParams params) {
        track(params);
        return Unit.INSTANCE;
    }

    public final void track(EventParams receiver) {
        receiver.put("location", "发布帖子页");
        receiver.put("event", $event);
        receiver.put("meta", TrackUtils.getMeta());
        receiver.put("bbs_id", $bbsId);
        receiver.put("bbs_type", $bbsType);
        receiver.put("activity_tag", $activityTag);
        receiver.put("posts_is_original", $postsIsOriginal);
        // Keys and getters do not share names, so a change on either side must keep this mapping
        // intact; for example, the article count goes to edit_content_ref_num.
        receiver.put("edit_text_num", $quoteCount.getTextCount());
        receiver.put("edit_img_num", $quoteCount.getImageCount());
        receiver.put("edit_video_ref_num", $quoteCount.getVideoCount());
        receiver.put("edit_answer_ref_num", $quoteCount.getAnswerCount());
        receiver.put("edit_content_ref_num", $quoteCount.getArticleCount());
        receiver.put("edit_game_ref_num", $quoteCount.getGameCount());
        receiver.put("launch_id", AppTracker.INSTANCE.getLaunchId());
        receiver.put("session_id", AppTracker.INSTANCE.getSessionId());
        receiver.put("timestamp", System.currentTimeMillis() / 1000);
    }

    PublishPostPageEvent(String event, String bbsId, String bbsType, String activityTag, boolean postsIsOriginal, QuoteCountEntity quoteCountEntity) {
        super(1);
        this.$event = event;
        this.$bbsId = bbsId;
        this.$bbsType = bbsType;
        this.$activityTag = activityTag;
        this.$postsIsOriginal = postsIsOriginal;
        this.$quoteCount = quoteCountEntity;
    }
}
