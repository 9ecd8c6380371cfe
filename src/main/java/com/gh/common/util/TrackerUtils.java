/*
 * Builds analytics records as JSON objects and hands each one to LogUploader, along with a log
 * name ("event", "video_streaming", "community" or "appointment") and a boolean flag. Most methods
 * fill event-specific keys and then either attach a device meta object, usually with a seconds
 * timestamp, or route through sendCommunityEventWithFlag or sendAppointmentLog, which add flat
 * device and user fields to the same object. The shared writers sendEvent, sendEventLog and
 * sendSimpleEvent let thin wrappers fill fixed slots, passing empty strings and -1 for slots they
 * do not use. Three welcome-dialog methods instead fill a SimpleLogContainerEntity and send its
 * Gson string through LogUploader.logString. Nothing is kept between calls, and each call reads
 * current device, user and clock values. When a JSONException interrupts filling, the catch prints
 * it and the partly filled object is still uploaded.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.gh.common.exposure.ExposureEntity;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.meta.DeviceInfo;
import com.gh.common.loghub.LogUploader;
import com.gh.common.loghub.SimpleLogContainerEntity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.DetectionObjectEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PackageDialogEntity;
import com.gh.gamecenter.entity.ShareResultEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.entity.StartupAdEntity;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.retrofit.EmptyResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so it can be called from anywhere in any order. The only
 * shared inputs are the DeviceInfo, UserManager and HaloApp singletons, read at call time.
 */
public class TrackerUtils {

    /**
     * Records a confirm click through sendEvent. key becomes classification and detail stays
     * detail, while side, both classification levels and location are empty strings and all four
     * sequence slots are -1.
     */
    public static void trackDetermineClick(String entrance, String key, String detail) {
        sendEvent("click_determine", entrance, key, "", "", "", detail, "", -1, -1, -1, -1);
    }

    /**
     * Sends a HOME_VIDEO_PLAYING record to the video_streaming log, with action at top level and
     * the video fields nested under payload. Meta is put last, so a JSONException earlier leaves
     * both payload and meta out while the rest is still uploaded. One such case is put rejecting a
     * NaN or infinite videoSize. No timestamp is added.
     */
    public static void trackHomeVideoPlaying(String action, boolean videoShade, String videoId,
                                             String videoTitle, String gameId, String gameName,
                                             double videoSize, int videoTotalTime, int videoPlayTs,
                                             int progress) {
        JSONObject object = new JSONObject();
        JSONObject temp = new JSONObject();
        try {
            object.put("event", "HOME_VIDEO_PLAYING");
            object.put("action", action);
            temp.put("video_id", videoId);
            temp.put("video_title", videoTitle);
            temp.put("game_id", gameId);
            temp.put("game_name", gameName);
            temp.put("video_size", videoSize);
            temp.put("video_total_time", videoTotalTime);
            temp.put("progress", progress);
            temp.put("video_play_ts", videoPlayTs);
            // The flag is stored as the string "true" or "false", not as a JSON boolean.
            temp.put("video_shade", String.valueOf(videoShade));
            object.put("payload", temp);
            object.put("meta", buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "video_streaming", false);
    }

    /**
     * Logs a search keyword through sendCommunityEvent, which adds device and user fields to this
     * same object before uploading under community.
     */
    public static void trackSearchKeyword(String keyword) {
        // TextUtils.isEmpty treats null and "" alike, so neither produces a record.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // getCommunity() must return non-null. Otherwise a NullPointerException escapes,
            // because only JSONException is caught.
            object.put("community_id", UserManager.getInstance().getCommunity().getId());
            object.put("community_name", UserManager.getInstance().getCommunity().getName());
            object.put("keyword", keyword);
            object.put("subject", "search");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }

    /**
     * Sends a bare main_tab[bbs] event. sendCommunityLog adds meta and a timestamp and uploads it
     * under community with the flag false.
     */
    public static void trackMainTabBbs() {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "main_tab[bbs]");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityLog(object);
    }

    /**
     * action is used directly as the event name. The timestamp is whole seconds: a
     * currentTimeMillis of 12_345 divided by 1000L gives 12, dropping the remainder.
     */
    public static void trackStartupAd(String action, StartupAdEntity startupAdEntity) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", action);
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            object.put("meta", buildMeta());
            // A null entity still yields a record holding only event, timestamp and meta.
            if (startupAdEntity != null) {
                object.put("abs_id", startupAdEntity.getId());
                object.put("abs_text", startupAdEntity.getDesc());
                // Jump fields are read only when getButton() is true, so getJump() must be
                // non-null in that case. A NullPointerException here is not caught.
                if (startupAdEntity.getButton()) {
                    object.put("abs_type", startupAdEntity.getJump().getType());
                    object.put("abs_link", startupAdEntity.getJump().getLink());
                    object.put("abs_link_title", startupAdEntity.getJump().getText());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Records entry to the server-test screen. The four fields become the payload that
     * sendSimpleEvent wraps with event, meta and timestamp, and bannerId is stored as
     * entrance_detail.
     */
    public static void trackServerTestAccess(String entrance, String bannerId, String title, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("server_test_name", title);
            object.put("server_test_note", content);
            object.put("entrance", entrance);
            object.put("entrance_detail", bannerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendSimpleEvent("access_to_server_test", object);
    }

    /**
     * Same payload shape as trackServerTestSelectType; only the event name differs, so a change to
     * a payload key belongs in both.
     */
    public static void trackServerTestSelectTime(String buttonText, String title, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("server_test_name", title);
            object.put("server_test_note", content);
            object.put("button_text", buttonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendSimpleEvent("server_test_select_time", object);
    }

    /**
     * Twin of trackServerTestSelectTime under the event server_test_select_type.
     */
    public static void trackServerTestSelectType(String buttonText, String title, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("server_test_name", title);
            object.put("server_test_note", content);
            object.put("button_text", buttonText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendSimpleEvent("server_test_select_type", object);
    }

    /**
     * Also reached through logRightTopClick. The payload carries only the name and the note.
     */
    public static void trackServerTestClickAll(String title, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("server_test_name", title);
            object.put("server_test_note", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendSimpleEvent("server_test_click_all", object);
    }

    /**
     * Also reached through logMoreClick. JSONObject.put removes a key whose value is null, so a
     * null redirectType or redirectLink drops that key rather than writing null.
     */
    public static void trackServerTestClickMore(String serverTestName, String serverTestNote,
                                                String redirectType, String redirectLink) {
        JSONObject object = new JSONObject();
        try {
            object.put("server_test_name", serverTestName);
            object.put("server_test_note", serverTestNote);
            object.put("redirect_type", redirectType);
            object.put("redirect_link", redirectLink);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendSimpleEvent("server_test_click_more", object);
    }

    /**
     * Builds a flat carousel click record directly instead of using sendEvent, with key and
     * sequence at top level next to meta and timestamp. trackCategoryLunboV2 is the
     * sendEvent-based counterpart.
     */
    public static void trackCategoryLunbo(String key, int sequence) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "category_lunbo_click");
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            object.put("key", key);
            object.put("sequence", sequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * action becomes the event name and location stays at top level, while keyword, type, game and
     * the mirror flag go into payload. isMirrorData is a boxed Boolean, so null omits
     * is_mirror_data, because put with a null value removes the key.
     */
    public static void trackSearchEvent(String action, String location,
                                        String keyword, String searchType,
                                        String gameId, String gameName,
                                        Boolean isMirrorData) {

        JSONObject temp = new JSONObject();
        JSONObject object = new JSONObject();
        try {
            object.put("event", action);
            object.put("location", location);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            temp.put("key", keyword);
            temp.put("search_type", searchType);
            temp.put("game_id", gameId);
            temp.put("game_name", gameName);
            temp.put("is_mirror_data", isMirrorData);
            object.put("payload", temp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Shortcut for searches without a chosen game. game_id and game_name are sent as empty strings
     * and is_mirror_data as false, so those keys are present rather than missing.
     */
    public static void trackSearchSimple(String action, String location,
                                         String keyWord, String searchType) {
        trackSearchEvent(action, location, keyWord, searchType, "", "", false);
    }

    /**
     * Parameters are written by position: the second argument goes to recommend_name, the third to
     * link_type and the fourth to link_title. logRecommendEntranceClick passes recommendName,
     * linkType and linkTitle in that same order.
     */
    public static void trackRecommendClick(String entrance, String gameId, String gameName, String linkType, int sequence) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "recommend_click");
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            object.put("meta", buildMeta());
            object.put("entrance", entrance);
            object.put("recommend_name", gameId);
            object.put("link_type", gameName);
            object.put("link_title", linkType);
            object.put("sequence", sequence);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * In sendEvent's slots, sideKey goes to classification_1st and detail to classification_2nd,
     * while side and detail stay empty. location is carried, and every sequence slot is -1.
     */
    public static void trackClassificationDelete(String entrance, String key, String sideKey,
                                                 String detail, String location) {
        sendEvent("click_classification_delete", entrance, key, "", sideKey, detail,
                "", location, -1, -1, -1, -1);
    }

    /**
     * key becomes classification, and detail and location keep their own keys. The remaining text
     * slots are empty and all sequences are -1.
     */
    public static void trackResetClick(String entrance, String key, String detail, String location) {
        sendEvent("click_reset", entrance, key, "", "", "",
                detail, location, -1, -1, -1, -1);
    }

    /**
     * Puts action at top level and nests entrance, entrance_detail and video_id in payload.
     * sendVideoStreamingMeta then adds meta and timestamp and uploads the record under
     * video_streaming.
     */
    public static void trackUploadVideoStreaming(String action, String entrance, String entranceDetail,
                                                 String videoId) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("event", "UPLOAD_VIDEO_STEAMING");
            object.put("action", action);
            payload.put("entrance", entrance);
            payload.put("entrance_detail", entranceDetail);
            payload.put("video_id", videoId);
            object.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendVideoStreamingMeta(object);

    }

    /**
     * entrance_detail is added only when non-empty, so consumers find the key missing rather than
     * blank. This event carries no action field.
     */
    public static void trackEnteringVideoStreaming(String entrance, String entranceDetail, String videoId,
                                                   String streamingId) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("event", "ENTERING_VIDEO_STEAMING");
            payload.put("entrance", entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payload.put("entrance_detail", entranceDetail);
            }
            payload.put("video_id", videoId);
            payload.put("streaming_id", streamingId);
            object.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendVideoStreamingMeta(object);
    }

    /**
     * Optional values are filtered before upload: msg and entrance_detail only when non-empty,
     * video_size and video_total_time only when above 0. For example, videoSize 0.0 with
     * videoTotalTime 30 sends video_total_time 30 and no video_size. progress is always written.
     */
    public static void trackVideoPlaying(String action, String msg, String entrance, String entranceDetail,
                                         String videoId, String streamingId, double videoSize,
                                         int videoTotalTime, int progress, String videoPlayStatus) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("event", "VIDEO_PLAYING");
            object.put("action", action);
            if (!TextUtils.isEmpty(msg)) {
                object.put("msg", msg);
            }
            payload.put("entrance", entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payload.put("entrance_detail", entranceDetail);
            }
            payload.put("video_id", videoId);
            payload.put("streaming_id", streamingId);
            if (videoSize > 0) {
                payload.put("video_size", videoSize);
            }
            if (videoTotalTime > 0) {
                payload.put("video_total_time", videoTotalTime);
            }
            payload.put("progress", progress);
            payload.put("video_play_status", videoPlayStatus);
            object.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendVideoStreamingMeta(object);
    }

    /**
     * Same layout as trackHomeVideoPlaying, adding video_mode and video_play_status and dropping
     * video_shade. Meta is again put after payload, and no timestamp is added.
     */
    public static void trackTopVideoPlaying(String action, String videoId, String videoTitle,
                                            String gameId, String gameName, String videoMode,
                                            String videoPlayStatus, double videoSize, int totalTime,
                                            int videoPlayTs, int progress) {
        JSONObject object = new JSONObject();
        JSONObject temp = new JSONObject();
        try {
            object.put("event", "TOP_VIDEO_PLAYING");
            object.put("action", action);
            temp.put("video_mode", videoMode);
            temp.put("video_id", videoId);
            temp.put("video_title", videoTitle);
            temp.put("game_id", gameId);
            temp.put("game_name", gameName);
            temp.put("video_size", videoSize);
            temp.put("video_total_time", totalTime);
            temp.put("progress", progress);
            temp.put("video_play_ts", videoPlayTs);
            temp.put("video_play_status", videoPlayStatus);
            object.put("payload", temp);
            object.put("meta", buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "video_streaming", false);
    }

    /**
     * The given id is logged under the access key. communityEntity must be non-null, because its
     * getters are called without a check.
     */
    public static void trackQaAccess(String id, CommunityEntity communityEntity) {
        JSONObject object = new JSONObject();
        try {
            object.put("subject", "qa_access");
            object.put("access", id);
            object.put("community_id", communityEntity.getId());
            object.put("community_name", communityEntity.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }

    /**
     * The type argument is written as entrance. This method and trackHaloLaunch are the only
     * callers that pass true as the LogUploader flag, through sendCommunityEventWithFlag.
     */
    public static void trackLoginStep(String step, String loginType, String type) {
        JSONObject object = new JSONObject();
        try {
            object.put("entrance", type);
            object.put("subject", "login");
            object.put("step", step);
            object.put("login_type", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEventWithFlag(object, true);
    }

    /**
     * Unlike the JSON builders, this fills a SimpleLogContainerEntity with an ExposureEntity
     * payload holding the dialog id and link title. It takes meta from DeviceInfo as an object and
     * sends the serialized string through LogUploader.logString under event.
     */
    public static void trackDialogAction(String action, String welcomeDialogId, String welcomeDialogLinkTitle) {
        ExposureEntity payload = new ExposureEntity();
        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);
        SimpleLogContainerEntity container = new SimpleLogContainerEntity();
        container.setEvent("dialog");
        container.setAction(action);
        container.setMeta(DeviceInfo.instance.getMeta());
        container.setPayload(payload);
        container.setTimestamp(System.currentTimeMillis() / 1000L);
        LogUploader.logString(GsonUtils.toJsonWithNulls(container), "event", false);
    }

    /**
     * refresh_type is always recommend, and refresh_way is manual when isManual is true, otherwise
     * auto. For example, 12 items loaded automatically log data_count 12 with refresh_way auto.
     * Only the community id is included, not its name.
     */
    public static void trackCommunityRefresh(int dataCount, boolean isManual) {
        JSONObject object = new JSONObject();
        try {
            object.put("subject", "community_refresh");
            // UserManager must have a current community, since getCommunity() is dereferenced
            // directly.
            object.put("community_id", UserManager.getInstance().getCommunity().getId());
            object.put("refresh_type", "recommend");
            object.put("refresh_way", isManual ? "manual" : "auto");
            object.put("data_count", dataCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }

    /**
     * Reads the dialog id and link title from HaloApp.getCache and casts them to String. A cached
     * value of another type throws ClassCastException, while a null casts fine and is passed on as
     * null.
     */
    public static void trackWelcomeDialogLike() {
        String welcomeDialogId = (String) HaloApp.getCache("welcome_dialog_id", false);
        String welcomeDialogLinkTitle = (String) HaloApp.getCache("welcome_dialog_link_title", false);
        ExposureEntity payload = new ExposureEntity();
        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);
        SimpleLogContainerEntity container = new SimpleLogContainerEntity();
        container.setEvent("like");
        container.setMeta(DeviceInfo.instance.getMeta());
        container.setPayload(payload);
        container.setTimestamp(System.currentTimeMillis() / 1000L);
        LogUploader.logString(GsonUtils.toJsonWithNulls(container), "event", false);
    }

    /**
     * Identical to trackWelcomeDialogLike except for the event name comment, so any change to the
     * cache keys must be made in both.
     */
    public static void trackWelcomeDialogComment() {
        String welcomeDialogId = (String) HaloApp.getCache("welcome_dialog_id", false);
        String welcomeDialogLinkTitle = (String) HaloApp.getCache("welcome_dialog_link_title", false);
        ExposureEntity payload = new ExposureEntity();
        payload.setWelcomeDialogId(welcomeDialogId);
        payload.setWelcomeDialogLinkTitle(welcomeDialogLinkTitle);
        SimpleLogContainerEntity container = new SimpleLogContainerEntity();
        container.setEvent("comment");
        container.setMeta(DeviceInfo.instance.getMeta());
        container.setPayload(payload);
        container.setTimestamp(System.currentTimeMillis() / 1000L);
        LogUploader.logString(GsonUtils.toJsonWithNulls(container), "event", false);
    }

    /**
     * bbsId and information go into payload as bbs_id and location, and sendCommunityLog then adds
     * meta and timestamp. logForumClick and trackForumDetailView both forward here, so their
     * records look the same.
     */
    public static void trackAccessToBbs(String bbsId, String information) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("location", information);
            payload.put("bbs_id", bbsId);
            object.put("event", "access_to_bbs");
            object.put("payload", payload);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityLog(object);
    }

    /**
     * Flat record for a click on the top strategy link, with the URL under top_strategy_url and
     * meta and timestamp beside it.
     */
    public static void trackGameTopStrategy(String gameId, String gameName, String topStrategy) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "game_detail_click_top_strategy");
            object.put("game_id", gameId);
            object.put("game_name", gameName);
            object.put("top_strategy_url", topStrategy);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Flat strategy-button click record; the button label is logged as text.
     */
    public static void trackGameStrategyButton(String gameId, String gameName, String text) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "game_detail_click_strategy_button");
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            object.put("meta", buildMeta());
            object.put("game_id", gameId);
            object.put("game_name", gameName);
            object.put("text", text);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * action is the event name. The four link and download fields are added only when non-empty,
     * so with all four empty the payload holds just recommend_pop_id, game_id and game_name.
     */
    public static void trackRecommendPop(String action, String recommend_pop_id, String game_id,
                                         String game_name, String link_type, String link_title,
                                         String download_game_id, String download_game_name) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("event", action);
            payload.put("recommend_pop_id", recommend_pop_id);
            payload.put("game_id", game_id);
            payload.put("game_name", game_name);
            if (!TextUtils.isEmpty(link_type)) {
                payload.put("link_type", link_type);
            }
            if (!TextUtils.isEmpty(link_title)) {
                payload.put("link_title", link_title);
            }
            if (!TextUtils.isEmpty(download_game_id)) {
                payload.put("download_game_id", download_game_id);
            }
            if (!TextUtils.isEmpty(download_game_name)) {
                payload.put("download_game_name", download_game_name);
            }
            object.put("payload", payload);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * special_column is always present. It is filled from specialColumn when given, or with three
     * empty strings when null, so type, name and tab always exist. communityEntity must be
     * non-null.
     */
    public static void trackCommunityArticle(String tracers, String articleId, String articleName,
                                             int read, CommunityEntity communityEntity,
                                             SpecialColumn specialColumn) {
        JSONObject object = new JSONObject();
        try {
            object.put("subject", "community_article");
            object.put("community_id", communityEntity.getId());
            object.put("community_name", communityEntity.getName());
            object.put("article_id", articleId);
            object.put("article_name", articleName);
            object.put("tracers", tracers);
            object.put("read", read);
            JSONObject col = new JSONObject();
            if (specialColumn != null) {
                col.put("type", specialColumn.getType());
                col.put("name", specialColumn.getName());
                col.put("tab", specialColumn.getTab());
            } else {
                col.put("type", "");
                col.put("name", "");
                col.put("tab", "");
            }
            object.put("special_column", col);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }

    /**
     * Same special_column handling as trackCommunityArticle. Arguments map by position: id is
     * written as community_id, authId as community_name and the int questionId as read.
     * question_id and question_name come from questions, which must be non-null.
     */
    public static void trackQuestion(String tracers, int questionId, Questions questions,
                                     String id, String authId, SpecialColumn specialColumn) {
        JSONObject object = new JSONObject();
        try {
            object.put("subject", "question");
            object.put("community_id", id);
            object.put("community_name", authId);
            object.put("question_id", questions.getId());
            object.put("question_name", questions.getTitle());
            object.put("tracers", tracers);
            object.put("read", questionId);
            JSONObject col = new JSONObject();
            if (specialColumn != null) {
                col.put("type", specialColumn.getType());
                col.put("name", specialColumn.getName());
                col.put("tab", specialColumn.getTab());
            } else {
                col.put("type", "");
                col.put("name", "");
                col.put("tab", "");
            }
            object.put("special_column", col);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }

    /**
     * Follows trackQuestion's layout and adds answer_id. read is written as given, and questions
     * must be non-null for its id and title.
     */
    public static void trackQuestionAnswer(String tracers, int read, String answerId, Questions questions,
                                           String communityId, String communityName, SpecialColumn specialColumn) {
        JSONObject object = new JSONObject();
        try {
            object.put("subject", "answer");
            object.put("community_id", communityId);
            object.put("community_name", communityName);
            object.put("question_id", questions.getId());
            object.put("question_name", questions.getTitle());
            object.put("tracers", tracers);
            object.put("answer_id", answerId);
            object.put("read", read);
            JSONObject col = new JSONObject();
            if (specialColumn != null) {
                col.put("type", specialColumn.getType());
                col.put("name", specialColumn.getName());
                col.put("tab", specialColumn.getTab());
            } else {
                col.put("type", "");
                col.put("name", "");
                col.put("tab", "");
            }
            object.put("special_column", col);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(object);
    }


    /**
     * Builds the same meta keys as buildMeta except oaid and attaches them with a seconds
     * timestamp to the caller's object, changing it in place. It then uploads under
     * video_streaming, so callers must finish filling event and payload before calling.
     */
    private static void sendVideoStreamingMeta(JSONObject object) {
        // DeviceInfo.instance.getMeta() must return non-null, because each field is read from it
        // without a check.
        com.gh.common.exposure.meta.Meta meta = DeviceInfo.instance.getMeta();
        JSONObject metaJson = new JSONObject();
        try {
            metaJson.put("dia", DeviceInfo.getEncodedAndroidId());
            metaJson.put("android_sdk", meta.getAndroid_sdk());
            metaJson.put("android_version", meta.getAndroid_version());
            metaJson.put("appVersion", meta.getAppVersion());
            metaJson.put("channel", meta.getChannel());
            metaJson.put("gid", meta.getGid());
            metaJson.put("jnfj", DeviceInfo.getEncodedImei());
            metaJson.put("mac", meta.getMac());
            metaJson.put("manufacturer", meta.getManufacturer());
            metaJson.put("model", meta.getModel());
            metaJson.put("network", meta.getNetwork());
            metaJson.put("os", meta.getOs());
            metaJson.put("userId", meta.getUserId());
            object.put("meta", metaJson);
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "video_streaming", false);
    }

    /**
     * Logs a SHARE event with action share_result through attachShareMeta, then posts a
     * ShareResultEntity built from url, title, summary, shareType and result to the API.
     * contentType and docId appear only in the log payload, not in the posted body. CheckResult is
     * suppressed because the Disposable from subscribe is discarded and EmptyResponse receives the
     * outcome.
     */
    @SuppressLint("CheckResult")
    public static void trackShareResult(String shareType, String contentType, String result,
                                        String url, String title, String summary, String docId) {
        JSONObject obj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            obj.put("action", "share_result");
            payload.put("share_type", shareType);
            payload.put("entrance", contentType);
            payload.put("share_result", result);
            payload.put("url", url);
            payload.put("title", title);
            payload.put("summary", summary);
            payload.put("resource_id", docId);
            obj.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        attachShareMeta(obj);

        ShareResultEntity shareResultEntity = new ShareResultEntity(new ShareResultEntity.Content(url, title, summary), shareType, result);
        // The body is the Gson JSON of the entity, sent with media type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(shareResultEntity));
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        // subscribeOn(Schedulers.io()) runs the request off the calling thread, so this method
        // returns before the post finishes. Errors reach the EmptyResponse observer, not the
        // caller.
        RetrofitManager.getInstance(app).getApi().postShareResult(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new EmptyResponse<>());
    }

    /**
     * Logs which share target was picked. attachShareMeta sets event to SHARE, so the action
     * share_type is what separates this from share_result and entrance_source records.
     */
    public static void trackShareType(String type, String entranceType, String url, String title, String summary, String docId) {

        JSONObject obj = new JSONObject();

        JSONObject payload = new JSONObject();

        try {

            obj.put("action", "share_type");

            payload.put("share_type", type);

            payload.put("entrance", entranceType);

            payload.put("url", url);

            payload.put("title", title);

            payload.put("summary", summary);

            payload.put("resource_id", docId);

            obj.put("payload", payload);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        attachShareMeta(obj);

    }

    /**
     * Logs where shared content was entered from, as a SHARE event with action entrance_source.
     * entranceLabel is stored as payload entrance.
     */
    public static void trackEntranceSource(String entranceLabel, String url, String title,
                                           String summary, String docId) {

        JSONObject obj = new JSONObject();

        JSONObject payload = new JSONObject();

        try {

            obj.put("action", "entrance_source");

            payload.put("entrance", entranceLabel);

            payload.put("url", url);

            payload.put("title", title);

            payload.put("summary", summary);

            payload.put("resource_id", docId);

            obj.put("payload", payload);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        attachShareMeta(obj);

    }

    /**
     * Common tail of the three share methods. It builds meta with the buildMeta keys minus oaid
     * and sets event to SHARE, replacing any event the caller put. It then adds meta and timestamp
     * to the caller's object and uploads it under event.
     */
    private static void attachShareMeta(JSONObject object) {

        com.gh.common.exposure.meta.Meta meta = DeviceInfo.instance.getMeta();

        JSONObject metaJson = new JSONObject();

        try {

            metaJson.put("dia", DeviceInfo.getEncodedAndroidId());

            metaJson.put("android_sdk", meta.getAndroid_sdk());

            metaJson.put("android_version", meta.getAndroid_version());

            metaJson.put("appVersion", meta.getAppVersion());

            metaJson.put("channel", meta.getChannel());

            metaJson.put("gid", meta.getGid());

            metaJson.put("jnfj", DeviceInfo.getEncodedImei());

            metaJson.put("mac", meta.getMac());

            metaJson.put("manufacturer", meta.getManufacturer());

            metaJson.put("model", meta.getModel());

            metaJson.put("network", meta.getNetwork());

            metaJson.put("os", meta.getOs());

            metaJson.put("userId", meta.getUserId());

            object.put("event", "SHARE");

            object.put("meta", metaJson);

            object.put("timestamp", System.currentTimeMillis() / 1000L);

        } catch (JSONException e) {

            e.printStackTrace();

        }

        LogUploader.logJson(object, "event", false);

    }

    /**
     * Public alias that returns a new meta object from buildMeta on every call.
     */
    public static JSONObject getMeta() {
        return buildMeta();
    }

    /**
     * Assembles meta from DeviceInfo's Meta fields plus the DeviceInfo.getEncodedAndroidId() and
     * getEncodedImei() values under dia and jnfj. Each call returns a new JSONObject, so a caller
     * can add keys without affecting others. A JSONException midway returns only the keys put so
     * far.
     */
    public static JSONObject buildMeta() {

        com.gh.common.exposure.meta.Meta meta = DeviceInfo.instance.getMeta();

        JSONObject metaJson = new JSONObject();

        try {

            metaJson.put("dia", DeviceInfo.getEncodedAndroidId());

            metaJson.put("android_sdk", meta.getAndroid_sdk());

            metaJson.put("android_version", meta.getAndroid_version());

            metaJson.put("appVersion", meta.getAppVersion());

            metaJson.put("channel", meta.getChannel());

            metaJson.put("gid", meta.getGid());

            metaJson.put("jnfj", DeviceInfo.getEncodedImei());

            metaJson.put("mac", meta.getMac());

            metaJson.put("manufacturer", meta.getManufacturer());

            metaJson.put("model", meta.getModel());

            metaJson.put("network", meta.getNetwork());

            metaJson.put("os", meta.getOs());

            metaJson.put("userId", meta.getUserId());

            metaJson.put("oaid", HaloApp.getInstance().getAppChannel());

        } catch (JSONException e) {

            e.printStackTrace();

        }

        return metaJson;

    }

    /**
     * action is the event name. simulator_download_timestamp is added only when downloadTimeStamp
     * is non-empty and action equals simulator_download_complete. Because of the && order,
     * action.equals runs only for a non-empty timestamp, so action may be null only when
     * downloadTimeStamp is empty.
     */
    public static void trackSimulatorDownload(String action, String fileName, String simulatorId,
                                              String simulatorName, String gameId, String location,
                                              String downloadType, String downloadTimeStamp) {
        JSONObject object = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            object.put("event", action);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            payload.put("filename", fileName);
            payload.put("simulator_id", simulatorId);
            payload.put("simulator_name", simulatorName);
            payload.put("location", location);
            payload.put("game_id", gameId);
            payload.put("download_type", downloadType);
            if (!TextUtils.isEmpty(downloadTimeStamp) && action.equals("simulator_download_complete")) {
                payload.put("simulator_download_timestamp", downloadTimeStamp);
            }
            object.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    public static void trackPackageDialog(String action, String entrance, GameEntity gameEntity,
                                          String type, String title, String downloadGameId,
                                          String downloadGameName) {
        // Returns without logging when there is no game or no package dialog, so callers need not
        // check first.
        if (gameEntity == null) return;
        PackageDialogEntity packageDialog = gameEntity.getPackageDialog();
        if (packageDialog == null) return;

        JSONObject object = new JSONObject();
        JSONObject obj_payload = new JSONObject();
        try {
            object.put("event", action);
            object.put("action", entrance);
            obj_payload.put("game_id", gameEntity.getId());
            obj_payload.put("game_name", gameEntity.getName());
            obj_payload.put("link_title", type);
            obj_payload.put("link_desc", title);
            obj_payload.put("download_game_id", downloadGameId);
            obj_payload.put("download_game_name", downloadGameName);

            JSONArray detectionObjects = new JSONArray();
            // getDetectionObjects() must not return null, since the loop uses it without a check
            // and the resulting NullPointerException would not be caught.
            for (DetectionObjectEntity item : packageDialog.getDetectionObjects()) {
                JSONObject temp = new JSONObject();
                temp.put("text", item.getText());
                // Passes packages through a Gson string so that org.json receives a real array. If
                // that string is not a JSON array, the constructor throws JSONException. The catch
                // then skips detection_objects, meta, payload and timestamp, but event and action
                // are still uploaded.
                JSONArray packages = new JSONArray(GsonUtils.toJson(item.getPackages()));
                temp.put("packages", packages);
                detectionObjects.put(temp);
            }
            obj_payload.put("detection_objects", detectionObjects);

            object.put("meta", buildMeta());
            object.put("payload", obj_payload);
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * event and entrance are written as event and action. game_id and game_name are added together
     * only when both are non-empty, so an id without a name logs neither. Meta is attached, but no
     * timestamp.
     */
    public static void trackGameEvent(String event, String entrance, String gameId, String gameName) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", event);
            object.put("action", entrance);
            if (!TextUtils.isEmpty(gameId) && !TextUtils.isEmpty(gameName)) {
                object.put("game_id", gameId);
                object.put("game_name", gameName);
            }
            object.put("meta", buildMeta());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Gift click record with the gift and game fields nested in payload and action as the event
     * name.
     */
    public static void trackGiftClick(String action, String giftId, String giftName, String location,
                                      String gameId, String gameName) {
        JSONObject object = new JSONObject();
        JSONObject obValue = new JSONObject();
        try {
            object.put("event", action);
            obValue.put("gift_id", giftId);
            obValue.put("gift_name", giftName);
            obValue.put("location", location);
            obValue.put("game_id", gameId);
            obValue.put("game_name", gameName);
            object.put("payload", obValue);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Flat top-tab click record; sequence is logged exactly as passed.
     */
    public static void trackTopTabClick(String tabName, String linkType, String linkTitle, int sequence) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", "top_tab_click");
            object.put("tab_name", tabName);
            object.put("link_type", linkType);
            object.put("link_title", linkTitle);
            object.put("sequence", sequence);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Unlike sendEvent, this writes entrance, key and the four position ints inside payload rather
     * than at top level. Wrappers pass -1 for positions they lack. For example,
     * trackClickContent(e, k, 2, 5) sends seq_1st 2, seq_2nd -1, seq_content 5 and
     * seq_content_list -1.
     */
    private static void sendEventLog(String action, String entrance,
                                     String key, int seq1st, int seq2nd,
                                     int seqContent, int seqContentList) {

        JSONObject obj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            obj.put("event", action);
            obj.put("meta", buildMeta());
            obj.put("timestamp", System.currentTimeMillis() / 1000L);
            payload.put("entrance", entrance);
            payload.put("key", key);

            payload.put("seq_1st", seq1st);
            payload.put("seq_2nd", seq2nd);
            payload.put("seq_content", seqContent);
            payload.put("seq_content_list", seqContentList);
            obj.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(obj, "event", false);
    }

    /**
     * Entry into classification, with all four positions set to -1.
     */
    public static void trackAccessToClassification(String entrance, String key) {
        sendEventLog("access_to_classification", entrance,
                key, -1, -1, -1, -1);
    }

    /**
     * Only the first-level position is known; the other three are -1.
     */
    public static void trackClickFirstClassification(String entrance, String key, int seq1st) {
        sendEventLog("click_first_classification", entrance,
                key, seq1st, -1, -1, -1);
    }

    /**
     * Carries both the first- and second-level positions; the content positions stay -1.
     */
    public static void trackClickSecondaryClassification(String entrance, String key, int seq1st, int seq2nd) {
        sendEventLog("click_secondary_classification", entrance,
                key, seq1st, seq2nd, -1, -1);
    }

    /**
     * Content click where seq_2nd and seq_content_list stay -1.
     */
    public static void trackClickContent(String entrance, String key, int seq1st, int seqContent) {
        sendEventLog("click_content", entrance,
                key, seq1st, -1, seqContent, -1);
    }

    /**
     * Fills every position except seq_2nd, which stays -1.
     */
    public static void trackClickContentList(String entrance, String key, int seq1st, int seqContent,
                                             int seqContentList) {
        sendEventLog("click_content_list", entrance,
                key, seq1st, -1, seqContent, seqContentList);
    }
    
    /**
     * Flat event writer used by the V2 and classification wrappers. Every key is written,
     * including empty strings and -1, except that a null string drops its key. The int parameters
     * come in the order seq, seqContentList, seq_1st, seq_2nd: seq goes to sequence and
     * seqContentList to outer_sequence, while seq_1st and seq_2nd keep their names.
     */
    public static void sendEvent(String action, String entrance,
                                 String classification, String side, String classification_1st,
                                 String classification_2nd, String detail, String location,
                                 int seq, int seqContentList,
                                 int seq_1st, int seq_2nd) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("event", action);
            obj.put("meta", buildMeta());
            obj.put("timestamp", System.currentTimeMillis() / 1000L);
            obj.put("entrance", entrance);
            obj.put("classification", classification);
            obj.put("side_classification", side);
            obj.put("classification_1st", classification_1st);
            obj.put("classification_2nd", classification_2nd);
            obj.put("detail", detail);
            obj.put("location", location);
            obj.put("sequence", seq);
            obj.put("outer_sequence", seqContentList);
            obj.put("seq_1st", seq_1st);
            obj.put("seq_2nd", seq_2nd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(obj, "event", false);
    }

    /**
     * Carousel click through sendEvent: key becomes classification and seq becomes sequence, while
     * every other int slot is -1.
     */
    public static void trackCategoryLunboV2(String entrance, String key, String location, int seq) {
        sendEvent("category_lunbo_click_v2", entrance,
                key, "", "", "", "",
                location, seq, -1, -1, -1);
    }

    /**
     * Same slots as trackCategoryLunboV2, under the event click_content_v2.
     */
    public static void trackClickContentV2(String entrance, String key,
                                           String location, int seq) {
        sendEvent("click_content_v2", entrance,
                key, "", "", "", "",
                location, seq, -1, -1, -1);
    }

    /**
     * Adds seqContentList as outer_sequence. For example, seq 3 inside list 1 logs sequence 3 and
     * outer_sequence 1.
     */
    public static void trackClickContentListV2(String entrance, String key, String location,
                                               int seq, int seqContentList) {
        sendEvent("click_content_list_v2", entrance,
                key, "", "", "", "",
                location, seq, seqContentList, -1, -1);
    }

    /**
     * Passes side and both level names, with seq_1st and seq_2nd in the last two int slots.
     * detail, location, sequence and outer_sequence stay empty or -1.
     */
    public static void trackClassificationClick(String entrance, String key,
                                                String side, String classification_1st,
                                                String classification_2nd,
                                                int seq_1st, int seq_2nd) {
        sendEvent("click_classification", entrance,
                key, side, classification_1st,
                classification_2nd, "", "", -1,
                -1, seq_1st, seq_2nd);
    }

    /**
     * Only entrance and key, which becomes classification, carry values; every other slot is empty
     * or -1.
     */
    public static void trackAccessToClassificationV2(String entrance, String key) {
        sendEvent("access_to_classification_v2", entrance, key,
                "", "", "", "", "",
                -1, -1, -1, -1);
    }

    /**
     * side is logged under side_classification and seq under sequence; the remaining slots are
     * empty or -1.
     */
    public static void trackSideClick(String entrance, String key,
                                      String side, int seq) {
        sendEvent("click_side", entrance, key, side, "",
                "", "", "", seq, -1, -1, -1);
    }


    /**
     * Wraps a payload built by the caller with event, meta and a seconds timestamp, then uploads
     * it under event.
     */
    private static void sendSimpleEvent(String event, JSONObject payload) {
        JSONObject object = new JSONObject();
        try {
            object.put("event", event);
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
            object.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "event", false);
    }

    /**
     * Adds meta and timestamp to the caller's object in place and uploads it under community with
     * the flag false. It serves records that carry an event key, unlike sendCommunityEvent's
     * subject-keyed records.
     */
    private static void sendCommunityLog(JSONObject object) {
        try {
            object.put("meta", buildMeta());
            object.put("timestamp", System.currentTimeMillis() / 1000L);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(object, "community", false);
    }

    /**
     * Default community route, using the LogUploader flag false.
     */
    private static void sendCommunityEvent(JSONObject hm) {
        sendCommunityEventWithFlag(hm, false);
    }

    /**
     * Writes flat device and user fields straight into hm, changing the caller's object, then
     * uploads it under community with the given flag. No nested meta is built. time comes from
     * Utils.getServerTimeSeconds instead of the local clock, and G_ID comes from UserManager's
     * device key.
     */
    private static void sendCommunityEventWithFlag(JSONObject hm, boolean flag) {
        HaloApp mBaseContext = HaloApp.getInstance();
        mBaseContext.getApplication();
        try {
            hm.put("version", PackageUtils.getVersionName());
            hm.put("channel", HaloApp.getInstance().getChannel());
            // 获取设备dia
            hm.put("dia", DeviceInfo.getEncodedAndroidId());

            hm.put("time", Utils.getServerTimeSeconds(mBaseContext));

            hm.put("network", NetworkUtils3.getNetworkType(mBaseContext));

            hm.put("user_id", UserManager.getInstance().getUserId());

            // The OS release and model are read directly from android.os.Build, not from
            // DeviceInfo's meta.
            hm.put("device_system", android.os.Build.VERSION.RELEASE);
            hm.put("device_model", android.os.Build.MODEL);

            hm.put("jnfj", DeviceInfo.getEncodedImei());
            hm.put("G_ID", UserManager.getInstance().getDeviceKey());

            hm.put("oaid", HaloApp.getInstance().getAppChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUploader.logJson(hm, "community", flag);
    }

    /**
     * Records a launch with launch_type set to type.name() and manufacture taken from
     * Build.MANUFACTURER, so type must be non-null. Like trackLoginStep, it passes the flag true.
     */
    public static void trackHaloLaunch(LoadPhase type) {
        JSONObject temp = new JSONObject();
        HaloApp mBaseContext = HaloApp.getInstance();
        mBaseContext.getApplication();
        try {
            temp.put("subject", "halo_device");
            temp.put("launch_time", Utils.getServerTimeSeconds(mBaseContext));
            temp.put("launch_type", type.name());
            temp.put("manufacture", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEventWithFlag(temp, true);
    }

    /**
     * Logs a game exposure to the appointment log, and entity must be non-null. A null
     * exposureEvent gets a one-entry placeholder source and no sequence keys. source is stored as
     * a Gson-made JSON string, not a nested array, so readers must parse it a second time.
     */
    public static void trackGameExposure(GameEntity entity, ExposureEvent exposureEvent) {
        JSONObject temp = new JSONObject();
        List<ExposureSource> source;
        if (exposureEvent == null) {
            source = new ArrayList<>();
            // The fallback list is created on each call, so no shared list is changed.
            source.add(new ExposureSource("其它", ""));
        } else {
            source = exposureEvent.getSource();
        }

        try {
            temp.put("source", GsonUtils.toJson(source));
            temp.put("game_name", entity.getName());
            temp.put("game_id", entity.getId());
            temp.put("game_platform", entity.getPlatform());
            if (exposureEvent != null) {
                temp.put("sequence", exposureEvent.getPayload().getSequence());
                temp.put("outer_sequence", exposureEvent.getPayload().getOuterSequence());
            }

            // download_open is the string true when getDownloadOffStatus() is null, and false for
            // any non-null status.
            temp.put("download_open", entity.getDownloadOffStatus() == null ? "true" : "false");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendAppointmentLog(temp);
    }

    /**
     * Writes the same flat device and user fields as sendCommunityEventWithFlag except oaid into
     * hm in place. It uploads under appointment with the flag false.
     */
    private static void sendAppointmentLog(JSONObject hm) {
        HaloApp mBaseContext = HaloApp.getInstance();
        mBaseContext.getApplication();

        try {
            hm.put("version", PackageUtils.getVersionName());
            hm.put("channel", HaloApp.getInstance().getChannel());
            hm.put("dia", DeviceInfo.getEncodedAndroidId());

            hm.put("time", Utils.getServerTimeSeconds(mBaseContext));
            hm.put("network", NetworkUtils3.getNetworkType(mBaseContext));

            hm.put("user_id", UserManager.getInstance().getUserId());

            hm.put("device_system", android.os.Build.VERSION.RELEASE);
            hm.put("device_model", android.os.Build.MODEL);

            hm.put("jnfj", DeviceInfo.getEncodedImei());
            hm.put("G_ID", UserManager.getInstance().getDeviceKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUploader.logJson(hm, "appointment", false);
    }

    // Names other callers use.

    public static void logForumClick(String bbsId, String information) {
        // Forwards to trackAccessToBbs, so this method and trackForumDetailView emit the same
        // access_to_bbs record.
        trackAccessToBbs(bbsId, information);
    }

    public static void trackForumDetailView(String bbsId, String information) {
        // Same forwarding as logForumClick, with no extra field to tell the two apart.
        trackAccessToBbs(bbsId, information);
    }

    public static void logLogin(String step, String loginType, String type) {
        // Forwards unchanged, so type still ends up logged as entrance.
        trackLoginStep(step, loginType, type);
    }

    public static void logMoreClick(String serverTestName, String serverTestNote, String redirectType, String redirectLink) {
        // Argument order matches trackServerTestClickMore exactly, so this is a plain rename.
        trackServerTestClickMore(serverTestName, serverTestNote, redirectType, redirectLink);
    }

    public static void logRightTopClick(String title, String content) {
        // Produces a server_test_click_all event carrying only the title and content.
        trackServerTestClickAll(title, content);
    }

    public static void logRecommendEntranceClick(String entrance, String recommendName, String linkType, String linkTitle, int sequence) {
        // Passes recommendName, linkType and linkTitle into trackRecommendClick's second to fourth
        // parameters, which write recommend_name, link_type and link_title.
        trackRecommendClick(entrance, recommendName, linkType, linkTitle, sequence);
    }
}
