/*
 * Builds analytics events and queues them through LoghubUtils in the log stores "community",
 * "appointment", "video_streaming" and "event". Each public method fills in an event-specific
 * body, then hands it to a private sender that stamps shared device and user fields before
 * queuing. There are two layouts. The community and appointment senders write version, channel,
 * IDs and device data as flat top-level keys. The video, share, bbs, simulator and search paths
 * instead nest a "meta" object built from MetaUtil's Meta and add a "timestamp" in epoch seconds.
 * Wherever a JSONException is caught it is only printed, so the object is still sent with the
 * fields set before the failure. shareResultLog also posts to the server API.
 */
package com.gh.common.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import com.gh.common.exposure.ExposureEntity;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.meta.Meta;
import com.gh.common.exposure.meta.MetaUtil;
import com.gh.common.loghub.LoghubUtils;
import com.gh.common.loghub.SimpleLogContainerEntity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.ShareResultEntity;
import com.gh.gamecenter.entity.SpecialColumn;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.retrofit.EmptyResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.utils.Utils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    //视频上传日志 ------S------
    public static void uploadVideoStreamingLog(String action, String entrance, String entranceDetail, String videoId) {
        // Upload-stage video event. The action sits at the top level beside the event name, while
        // the entrance, its detail and the video ID go into a nested payload.
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("event", "UPLOAD_VIDEO_STEAMING");
            event.put("action", action);
            payload.put("entrance", entrance);
            payload.put("entrance_detail", entranceDetail);
            payload.put("video_id", videoId);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendVideoStreamingLog(event);
    }
    //视频上传日志 ------E------

    /**
     * 社区文章日志 ------S------
     */
    public static void communityArticleLog(String tracers, String articleId, String articleTitle,
                                           int isRead, CommunityEntity communityEntity,
                                           SpecialColumn specialColumn) {
        // communityEntity must be non-null because its ID and name are read directly. A null
        // specialColumn is written as an object with empty type, name and tab, so special_column
        // always has the same shape.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", "community_article");
            jsonObject.put("community_id", communityEntity.getId());
            jsonObject.put("community_name", communityEntity.getName());
            jsonObject.put("article_id", articleId);
            jsonObject.put("article_name", articleTitle);
            jsonObject.put("tracers", tracers);
            jsonObject.put("read", isRead);

            JSONObject specialColumnObject = new JSONObject();
            if (specialColumn != null) {
                specialColumnObject.put("type", specialColumn.getType());
                specialColumnObject.put("name", specialColumn.getName());
                specialColumnObject.put("tab", specialColumn.getTab());
            } else {
                specialColumnObject.put("type", "");
                specialColumnObject.put("name", "");
                specialColumnObject.put("tab", "");
            }
            jsonObject.put("special_column", specialColumnObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Queued through logCommunity, which means immediately is false.
        logCommunity(jsonObject);
    }
    //社区文章日志 ------E------

    //光环助手启动数据统计 ------S------
    public static void haloLaunchLog(LunchType type) {
        // launch_type is the declared name() of the LunchType constant, not its ordinal.
        JSONObject jsonObject = new JSONObject();
        Application application = HaloApp.getInstance().getApplication();
        try {
            jsonObject.put("subject", "halo_device");
            // launch_time and the "time" field that sendCommunityEvent adds later both come from
            // Utils.getServerTimeSeconds, so they share one clock.
            jsonObject.put("launch_time", Utils.getServerTimeSeconds(application));
            jsonObject.put("launch_type", type.name());
            jsonObject.put("manufacture", Build.MANUFACTURER);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // In the whole class, only this method and loginLog pass immediately = true. The flag is
        // handed unchanged to LoghubUtils.addJsonLog.
        sendCommunityEvent(jsonObject, true);
    }
    //光环助手启动数据统计 ------E------

    //论坛回答日志 ------S------
    public static void answerLog(String tracers, int isRead, String answerId, Questions questions, String communityId, String communityName, SpecialColumn column) {
        // Has the same shape as questionLog plus answer_id. The community ID and name come from
        // the caller rather than from a CommunityEntity, and questions must be non-null because
        // its ID and title are read without a check.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("subject", "answer");
            jsonObject.put("community_id", communityId);
            jsonObject.put("community_name", communityName);
            jsonObject.put("question_id", questions.getId());
            jsonObject.put("question_name", questions.getTitle());
            jsonObject.put("tracers", tracers);
            jsonObject.put("answer_id", answerId);
            jsonObject.put("read", isRead);

            JSONObject specialColumnObject = new JSONObject();
            if (column != null) {
                specialColumnObject.put("type", column.getType());
                specialColumnObject.put("name", column.getName());
                specialColumnObject.put("tab", column.getTab());
            } else {
                specialColumnObject.put("type", "");
                specialColumnObject.put("name", "");
                specialColumnObject.put("tab", "");
            }
            jsonObject.put("special_column", specialColumnObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCommunity(jsonObject);
    }
    //论坛回答日志 ------E------

    //论坛提问日志 -----S------
    public static void questionLog(String tracers, int isRead, Questions questions, String communityId, String communityName, SpecialColumn column) {
        // Writes the same fields as answerLog except answer_id, including the same empty fallback
        // for a null column.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", "question");
            jsonObject.put("community_id", communityId);
            jsonObject.put("community_name", communityName);
            jsonObject.put("question_id", questions.getId());
            jsonObject.put("question_name", questions.getTitle());
            jsonObject.put("tracers", tracers);
            jsonObject.put("read", isRead);

            JSONObject specialColumnObject = new JSONObject();
            if (column != null) {
                specialColumnObject.put("type", column.getType());
                specialColumnObject.put("name", column.getName());
                specialColumnObject.put("tab", column.getTab());
            } else {
                specialColumnObject.put("type", "");
                specialColumnObject.put("name", "");
                specialColumnObject.put("tab", "");
            }
            jsonObject.put("special_column", specialColumnObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCommunity(jsonObject);
    }
    //论坛提问日志 -----E------

    //搜索关键字统计 ------S------
    public static void searchLog(String keyword) {
        // A null or empty keyword is dropped without logging anything.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // The community comes from UserManager's current selection, read once for the ID and
            // once for the name; getCommunity() must not return null here.
            jsonObject.put("community_id", UserManager.getInstance().getCommunity().getId());
            jsonObject.put("community_name", UserManager.getInstance().getCommunity().getName());
            jsonObject.put("keyword", keyword);
            jsonObject.put("subject", "search");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCommunity(jsonObject);
    }
    //搜索关键字统计 ------E------

    //社区广场刷新次数 ------S------
    public static void communityRefreshLog(int dataSize, boolean isActiveRefresh) {
        // refresh_type is always "recommend". isActiveRefresh true gives refresh_way "manual" and
        // false gives "auto", and dataSize is written unchanged as data_count.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", "community_refresh");
            jsonObject.put("community_id", UserManager.getInstance().getCommunity().getId());
            jsonObject.put("refresh_type", "recommend");
            jsonObject.put("refresh_way", isActiveRefresh ? "manual" : "auto");
            jsonObject.put("data_count", dataSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCommunity(jsonObject);
    }
    //社区广场刷新次数 ------E------


    //登录日志 ------S------
    public static void loginLog(String entrance, String loginType, String access) {
        // The parameter names and keys cross over: the entrance argument is written as "step" and
        // the access argument as "entrance". logLogin depends on this argument order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entrance", access);
            jsonObject.put("subject", "login");
            jsonObject.put("step", entrance);
            jsonObject.put("login_type", loginType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sendCommunityEvent(jsonObject, true);
    }
    //登录日志 ------E------

    //社区广场入口日志 ------S------
    public static void qaAccessLog(String access, CommunityEntity communityEntity) {
        // Writes the access value plus the given community's ID and name; communityEntity must be
        // non-null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject", "qa_access");
            jsonObject.put("access", access);
            jsonObject.put("community_id", communityEntity.getId());
            jsonObject.put("community_name", communityEntity.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        logCommunity(jsonObject);
    }
    //社区广场入口日志 ------E------

    //游戏预约日志 ------S------
    public static void gameExposureLog(GameEntity gameEntity, ExposureEvent exposureEvent) {
        JSONObject jsonObject = new JSONObject();

        List<ExposureSource> sourceList;
        // Without an exposure event, the source list becomes a single ExposureSource("其它", ""), so
        // the field is never an empty list from this branch.
        if (exposureEvent == null) {
            sourceList = new ArrayList<>();
            sourceList.add(new ExposureSource("其它", ""));
        } else {
            sourceList = exposureEvent.getSource();
        }

        try {
            // source holds a JSON string made by GsonUtils, not a nested array, so readers must
            // parse it a second time.
            jsonObject.put("source", GsonUtils.toJson(sourceList));
            jsonObject.put("game_name", gameEntity.getName());
            jsonObject.put("game_id", gameEntity.getId());
            jsonObject.put("game_platform", gameEntity.getPlatform());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Routed to the "appointment" store, not "community".
        sendAppointmentLog(jsonObject);
    }
    //游戏预约日志 ------E------

    private static void logCommunity(JSONObject jsonObject) {
        // Community events default to deferred sending.
        sendCommunityEvent(jsonObject, false);
    }

    /**
     * Adds the shared flat fields to the caller's object in place, then queues it in "community".
     * A caller key with one of these names would be replaced.
     */
    private static void sendCommunityEvent(JSONObject jsonObject, boolean immediately) {
        Application application = HaloApp.getInstance().getApplication();
        try {
            jsonObject.put("version", PackageUtils.getVersionName());
            jsonObject.put("channel", HaloApp.getInstance().getChannel());
            jsonObject.put("android_id", MetaUtil.getAndroidId());
            jsonObject.put("time", Utils.getServerTimeSeconds(application));
            jsonObject.put("network", DeviceUtils.getNetwork(application));
            jsonObject.put("user_id", UserManager.getInstance().getUserId());
            jsonObject.put("device_system", Build.VERSION.RELEASE);
            jsonObject.put("device_model", Build.MODEL);
            jsonObject.put("imei", MetaUtil.getImei());
            jsonObject.put("G_ID", UserManager.getInstance().getDeviceKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubUtils.addJsonLog(jsonObject, "community", immediately);
    }

    /**
     * Writes the same flat field set as sendCommunityEvent, but queues into "appointment" and
     * never asks for immediate sending.
     */
    private static void sendAppointmentLog(JSONObject jsonObject) {
        Application application = HaloApp.getInstance().getApplication();
        try {
            jsonObject.put("version", PackageUtils.getVersionName());
            jsonObject.put("channel", HaloApp.getInstance().getChannel());
            jsonObject.put("android_id", MetaUtil.getAndroidId());
            jsonObject.put("time", Utils.getServerTimeSeconds(application));
            jsonObject.put("network", DeviceUtils.getNetwork(application));
            jsonObject.put("user_id", UserManager.getInstance().getUserId());
            jsonObject.put("device_system", Build.VERSION.RELEASE);
            jsonObject.put("device_model", Build.MODEL);
            jsonObject.put("imei", MetaUtil.getImei());
            jsonObject.put("G_ID", UserManager.getInstance().getDeviceKey());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubUtils.addJsonLog(jsonObject, "appointment", false);
    }

    /**
     * 附加 meta 与时间戳后上报视频日志
     */
    private static void sendVideoStreamingLog(JSONObject jsonObject) {
        // Builds the meta block by hand with the same keys as buildMetaJson. For example,
        // "android_id" is filled from meta.getDia() and "imei" from meta.getJnfj().
        Meta meta = MetaUtil.INSTANCE.getMeta();
        JSONObject metaObject = new JSONObject();
        try {
            metaObject.put("android_id", meta.getDia());
            metaObject.put("android_sdk", meta.getAndroid_sdk());
            metaObject.put("android_version", meta.getAndroid_version());
            metaObject.put("appVersion", meta.getAppVersion());
            metaObject.put("channel", meta.getChannel());
            metaObject.put("gid", meta.getGid());
            metaObject.put("imei", meta.getJnfj());
            metaObject.put("mac", meta.getMac());
            metaObject.put("manufacturer", meta.getManufacturer());
            metaObject.put("model", meta.getModel());
            metaObject.put("network", meta.getNetwork());
            metaObject.put("os", meta.getOs());
            metaObject.put("userId", meta.getUserId());
            jsonObject.put("meta", metaObject);

            // Device clock in epoch seconds, truncated by integer division: 1999 ms gives 1. This
            // differs from the "time" field, which the flat senders take from
            // Utils.getServerTimeSeconds.
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        LoghubUtils.addJsonLog(jsonObject, "video_streaming", false);
    }

    /**
     * 点击视频收集的数据
     * event: "ENTERING_VIDEO_STEAMING"
     */
    public static void enteringVideoLog(String entrance, String entranceDetail, String vid, String sid) {
        // entrance_detail is left out, rather than sent empty, when it is null or empty. The video
        // and streaming IDs are always put; Android's JSONObject.put removes the key when the
        // value is null.
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("event", "ENTERING_VIDEO_STEAMING");
            payload.put("entrance", entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payload.put("entrance_detail", entranceDetail);
            }
            payload.put("video_id", vid);
            payload.put("streaming_id", sid);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendVideoStreamingLog(event);
    }

    /**
     * 点击视频收集的数据
     * event: "VIDEO_PLAYING"
     */
    public static void videoPlayingLog(String action, String msg, String entrance, String entranceDetail, String vid, String sid, double videoSize, int videoTotalTime, int progress, String playStatus) {
        // Optional fields are left out rather than zeroed: msg and entrance_detail when empty,
        // video_size and video_total_time when not positive. For example, videoSize 0.0 with
        // videoTotalTime 120 sends only video_total_time = 120, while progress is sent even when
        // it is 0.
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("event", "VIDEO_PLAYING");
            event.put("action", action);
            if (!TextUtils.isEmpty(msg)) {
                event.put("msg", msg);
            }

            payload.put("entrance", entrance);
            if (!TextUtils.isEmpty(entranceDetail)) {
                payload.put("entrance_detail", entranceDetail);
            }
            payload.put("video_id", vid);
            payload.put("streaming_id", sid);
            if (videoSize > 0) {
                payload.put("video_size", videoSize);
            }
            if (videoTotalTime > 0) {
                payload.put("video_total_time", videoTotalTime);
            }
            payload.put("progress", progress);
            payload.put("video_play_status", playStatus);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendVideoStreamingLog(event);
    }

    /**
     * 弹窗曝光
     */
    public static void dialogExposureLog(String action, String dialogId, String dialogLinkTitle) {
        // Uses typed entities instead of JSONObject. An ExposureEntity holding the dialog ID and
        // link title becomes the payload of a SimpleLogContainerEntity with event "dialog", the
        // given action, the Meta object and a seconds timestamp.
        ExposureEntity entity = new ExposureEntity();
        entity.setWelcomeDialogId(dialogId);
        entity.setWelcomeDialogLinkTitle(dialogLinkTitle);

        SimpleLogContainerEntity simpleEntity = new SimpleLogContainerEntity();
        simpleEntity.setEvent("dialog");
        simpleEntity.setAction(action);
        simpleEntity.setMeta(MetaUtil.INSTANCE.getMeta());
        simpleEntity.setPayload(entity);
        simpleEntity.setTimestamp(System.currentTimeMillis() / 1000);

        // Serialized with GsonUtils.toJsonIgnoringNulls and queued as a string through addLog, not
        // addJsonLog, in the "event" store.
        LoghubUtils.addLog(GsonUtils.toJsonIgnoringNulls(simpleEntity), "event", false);
    }

    /**
     * 点赞日志收集
     * event: "like"
     */
    public static void likeLog() {
        // Reads the welcome dialog ID and link title stored on HaloApp under these keys and
        // attaches them to the like. The casts need String values; null passes through.
        String dialogId =  (String) HaloApp.get("welcome_dialog_id", false);
        String dialogLinkTitle =  (String) HaloApp.get("welcome_dialog_link_title", false);
        ExposureEntity entity = new ExposureEntity();
        entity.setWelcomeDialogId(dialogId);
        entity.setWelcomeDialogLinkTitle(dialogLinkTitle);

        SimpleLogContainerEntity simpleEntity = new SimpleLogContainerEntity();
        // Unlike dialogExposureLog, no action is set.
        simpleEntity.setEvent("like");
        simpleEntity.setMeta(MetaUtil.INSTANCE.getMeta());
        simpleEntity.setPayload(entity);
        simpleEntity.setTimestamp(System.currentTimeMillis() / 1000);

        LoghubUtils.addLog(GsonUtils.toJsonIgnoringNulls(simpleEntity), "event", false);
    }

    /**
     * 评论日志收集
     * event: "comment"
     */
    public static void commentLog() {
        // Matches likeLog except for the event name "comment".
        String dialogId =  (String) HaloApp.get("welcome_dialog_id", false);
        String dialogLinkTitle =  (String) HaloApp.get("welcome_dialog_link_title", false);
        ExposureEntity entity = new ExposureEntity();
        entity.setWelcomeDialogId(dialogId);
        entity.setWelcomeDialogLinkTitle(dialogLinkTitle);

        SimpleLogContainerEntity simpleEntity = new SimpleLogContainerEntity();
        simpleEntity.setEvent("comment");
        simpleEntity.setMeta(MetaUtil.INSTANCE.getMeta());
        simpleEntity.setPayload(entity);
        simpleEntity.setTimestamp(System.currentTimeMillis() / 1000);

        LoghubUtils.addLog(GsonUtils.toJsonIgnoringNulls(simpleEntity), "event", false);
    }

    /**
     * Adds event "SHARE", a meta object with buildMetaJson's keys and a seconds timestamp to the
     * caller's object, then queues it in "event". Callers supply only the action and payload.
     */
    private static void sendShareEvent(JSONObject jsonObject) {
        Meta meta = MetaUtil.INSTANCE.getMeta();
        JSONObject metaObject = new JSONObject();

        try {
            metaObject.put("android_id", meta.getDia());
            metaObject.put("android_sdk", meta.getAndroid_sdk());
            metaObject.put("android_version", meta.getAndroid_version());
            metaObject.put("appVersion", meta.getAppVersion());
            metaObject.put("channel", meta.getChannel());
            metaObject.put("gid", meta.getGid());
            metaObject.put("imei", meta.getJnfj());
            metaObject.put("mac", meta.getMac());
            metaObject.put("manufacturer", meta.getManufacturer());
            metaObject.put("model", meta.getModel());
            metaObject.put("network", meta.getNetwork());
            metaObject.put("os", meta.getOs());
            metaObject.put("userId", meta.getUserId());

            jsonObject.put("event", "SHARE");
            jsonObject.put("meta", metaObject);
            jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubUtils.addJsonLog(jsonObject, "event", false);
    }

    /**
     * 发起分享的来源
     * action: "entrance_source"
     */
    public static void entranceSourceLog(String entrance, String url, String title, String summary, String resourceId) {
        // This is the first of three share events, told apart by action: entrance_source,
        // share_type and share_result. All three carry url, title, summary and resource_id in the
        // payload.
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("action", "entrance_source");
            payload.put("entrance", entrance);
            payload.put("url", url);
            payload.put("title", title);
            payload.put("summary", summary);
            payload.put("resource_id", resourceId);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendShareEvent(event);
    }

    /**
     * 调起分享类型
     * action: "share_type"
     */
    public static void shareTypeLog(String shareType, String entrance, String url, String title, String summary, String resourceId) {
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("action", "share_type");

            // Adds share_type to the payload shape of entranceSourceLog.
            payload.put("share_type", shareType);
            payload.put("entrance", entrance);
            payload.put("url", url);
            payload.put("title", title);
            payload.put("summary", summary);
            payload.put("resource_id", resourceId);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendShareEvent(event);
    }

    /**
     * 调起分享状态
     * action: "share_result"
     */
    @SuppressLint("CheckResult")
    public static void shareResultLog(String shareType, String entrance, String shareResult, String url, String title, String summary, String resourceId) {
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            event.put("action", "share_result");
            payload.put("share_type", shareType);
            payload.put("entrance", entrance);
            payload.put("share_result", shareResult);
            payload.put("url", url);
            payload.put("title", title);
            payload.put("summary", summary);
            payload.put("resource_id", resourceId);
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The log entry is queued before the network call, so it is recorded however the post
        // turns out.
        sendShareEvent(event);

        // The server body is a ShareResultEntity with url, title and summary as content, plus the
        // type and result. entrance and resource_id are not sent to the server.
        ShareResultEntity entity = new ShareResultEntity(new ShareResultEntity.Content(url, title, summary), shareType, shareResult);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(entity));
        // Runs on the io scheduler with EmptyResponse as subscriber. The returned subscription is
        // dropped, which is why CheckResult is suppressed.
        RetrofitManager.getInstance(HaloApp.getInstance().getApplication())
                .getApi()
                .postShareResult(requestBody)
                .subscribeOn(Schedulers.io())
                .subscribe(new EmptyResponse());
    }

    /**
     * 公共的设备与用户信息
     */
    public static JSONObject buildMetaJson() {
        // Returns a new JSONObject on each call, so a caller may add to it without affecting
        // others. The simulator and search logs nest it under "meta".
        Meta meta = MetaUtil.INSTANCE.getMeta();
        JSONObject metaObject = new JSONObject();
        try {
            metaObject.put("android_id", meta.getDia());
            metaObject.put("android_sdk", meta.getAndroid_sdk());
            metaObject.put("android_version", meta.getAndroid_version());
            metaObject.put("appVersion", meta.getAppVersion());
            metaObject.put("channel", meta.getChannel());
            metaObject.put("gid", meta.getGid());
            metaObject.put("imei", meta.getJnfj());
            metaObject.put("mac", meta.getMac());
            metaObject.put("manufacturer", meta.getManufacturer());
            metaObject.put("model", meta.getModel());
            metaObject.put("network", meta.getNetwork());
            metaObject.put("os", meta.getOs());
            metaObject.put("userId", meta.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return metaObject;
    }

    /**
     * Uses the same meta and timestamp as sendShareEvent, but queues into "community" instead of
     * "event" and sets no event name itself.
     */
    private static void sendBbsEvent(JSONObject event) {
        try {
            event.put("meta", buildMetaJson());
            event.put("timestamp", System.currentTimeMillis() / 1000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LoghubUtils.addJsonLog(event, "community", false);
    }

    /**
     * 来源
     * event: "access_to_bbs"
     */
    public static void bbsAccessLog(String bbsId, String location) {
        // Writes location and bbs_id into the payload under the event access_to_bbs.
        JSONObject event = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            payload.put("location", location);
            payload.put("bbs_id", bbsId);

            event.put("event", "access_to_bbs");
            event.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendBbsEvent(event);
    }

    /**
     * 收集点击主页面底部Tab标签日志
     * event: "main_tab[bbs]"
     */
    public static void mainTabBbsLog() {
        // Carries no payload; the event name alone records the tab tap.
        JSONObject event = new JSONObject();
        try {
            event.put("event", "main_tab[bbs]");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendBbsEvent(event);
    }

    /**
     * 收集开黑模拟器下载和复制下载链接动作 & 模拟器解压完成后时间戳
     * event: "simulator_download", "simulator_download_copy","simulator_download_complete"
     */
    public static void simulatorDownloadLog(String event, String fileName, String simulatorId, String simulatorName, String pid, String location, String downloadType, String downloadTimestamp) {
        // The caller picks the event name. Meta and timestamp are added inline rather than through
        // sendBbsEvent, and the result goes to "event".
        JSONObject eventObj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            eventObj.put("event", event);
            eventObj.put("meta", buildMetaJson());
            eventObj.put("timestamp", System.currentTimeMillis() / 1000);
            payload.put("filename", fileName);
            payload.put("simulator_id", simulatorId);
            payload.put("simulator_name", simulatorName);
            payload.put("location", location);
            // pid is written under the key game_id.
            payload.put("game_id", pid);
            payload.put("download_type", downloadType);
            // simulator_download_timestamp is added only for "simulator_download_complete" with a
            // non-empty downloadTimestamp; "simulator_download" with a timestamp still omits it.
            // event.equals runs only when downloadTimestamp is non-empty, and then event must be
            // non-null.
            if (!TextUtils.isEmpty(downloadTimestamp) && event.equals("simulator_download_complete")) {
                payload.put("simulator_download_timestamp", downloadTimestamp);
            }

            eventObj.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubUtils.addJsonLog(eventObj, "event", false);
    }

    /**
     * Passes empty strings for the game ID and name, so game_id and game_name are present but
     * empty rather than absent.
     */
    public static void searchEventLogShort(String event, String location, String key, String searchType) {
        searchEventLog(event, location, key, searchType, "", "");
    }

    /**
     * 收集搜索日志
     */
    public static void searchEventLog(String event, String location, String key, String searchType, String gid, String gName) {
        // location sits at the top level beside event, meta and timestamp. The key, search type
        // and game fields go in the payload.
        JSONObject eventObj = new JSONObject();
        JSONObject payload = new JSONObject();
        try {
            eventObj.put("event", event);
            eventObj.put("location", location);
            eventObj.put("meta", buildMetaJson());
            eventObj.put("timestamp", System.currentTimeMillis() / 1000);
            payload.put("key", key);
            payload.put("search_type", searchType);
            payload.put("game_id", gid);
            payload.put("game_name", gName);

            eventObj.put("payload", payload);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LoghubUtils.addJsonLog(eventObj, "event", false);
    }

    // Names other callers use.

    public static JSONObject getMetaObject() {
        // Same result as buildMetaJson.
        return buildMetaJson();
    }

    /** step ("logging", "success", "dialog", ...) comes first here; see loginLog. */
    public static void logLogin(String step, String loginType, String entrance) {
        // Arguments are forwarded in order. step fills loginLog's entrance parameter and is
        // written as "step", while this method's entrance ends up under the "entrance" key.
        loginLog(step, loginType, entrance);
    }

    public static void uploadAskForMore(String event, String location, String key, String searchType) {
        // Delegates to searchEventLogShort, so game_id and game_name are sent empty.
        searchEventLogShort(event, location, key, searchType);
    }

    public static void uploadSearchClick(String event, String location, String key, String searchType, String gameId, String gameName) {
        // Delegates to searchEventLog with the caller's game ID and name.
        searchEventLog(event, location, key, searchType, gameId, gameName);
    }
}
