/*
 * Holds the state of one forum video's detail screen: it fetches the detail as soon as it is built
 * and exposes results through LiveData that the UI observes. Each network action (the deleteVideo,
 * choiceness, activity tag and share requests) posts its outcome into its own LiveData from the
 * response callbacks, so observers see results only after the request finishes. Mute and auto-play
 * are plain flags kept here; mute starts from the stored video_play_mute preference. saveToHistory
 * converts a loaded entity into a MyVideoEntity and hands an InsertHistoryTask to
 * MainThreadRunner.runAsync.
 */
package com.gh.gamecenter.qa.video.detail;

import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.common.MainThreadRunner;
import com.gh.common.json.RequestBodyBuilder;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.User;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fenrovio.assistant.HaloApp;

import java.io.IOException;

import kotlin.jvm.functions.Function0;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import tv.danmaku.ijk.media.exo2.ExoSourceManager;

import retrofit2.HttpException;

// 视频详情模型
public final class VideoDetailViewModel extends AndroidViewModel {
    /**
     * Id of the video this model serves, fixed for its lifetime and used by loadVideo,
     * updateActivityTag and getVideoId.
     */
    private final String videoId;
    private final GameCenterApi api;
    private boolean autoPlayEnabled;
    /**
     * Wraps the fetched detail in a Resource so observers can tell a success from an error; only
     * loadVideo posts here.
     */
    private final MediatorLiveData<Resource<ForumVideoEntity>> videoLiveData;
    /**
     * Receives the same entity object that updateActivityTag rewrote, after its tag fields were
     * changed.
     */
    private final MediatorLiveData<ForumVideoEntity> videoEntityLiveData;
    /**
     * Carries the share count after a successful share, already incremented.
     */
    private MutableLiveData<Integer> shareCountLiveData;
    private MutableLiveData<Boolean> followLiveData;
    private final MutableLiveData<Boolean> favoriteLiveData;
    private final MutableLiveData<Boolean> likeLiveData;
    private boolean muteEnabled;

    public static final class Factory extends ViewModelProvider.NewInstanceFactory {
        private final String videoId;

        public Factory(String videoId) {
            super();
            this.videoId = videoId;
        }

        /**
         * modelClass is ignored: every call builds a new VideoDetailViewModel for the stored id,
         * so the unchecked cast only holds when this factory is asked for that class.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            return (T) new VideoDetailViewModel(app, videoId);
        }
    }

    /**
     * Sends deleteVideo for the id passed in, not the videoId field; success posts true to
     * followLiveData, and failure shows the server's error body as a toast.
     */
    public final void follow(String videoId) {
        api.deleteVideo(videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            public void onFailure(HttpException exception) {
                String message;
                retrofit2.Response<?> response;
                ResponseBody errorBody;
                try {
                    // If the exception, its response, the error body or the body's text is null,
                    // the message falls back to empty; an IOException while reading the body is
                    // rethrown unchecked.
                    if (exception == null || (response = exception.response()) == null
                            || (errorBody = response.errorBody()) == null || (message = errorBody.string()) == null) {
                        message = "";
                    }
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }

                Application application = VideoDetailViewModel.this.getApplication();
                ToastUtils2.showToast(application, message, false, 4, null);
            }

            public void onResponse(ResponseBody response) {
                VideoDetailViewModel.this.getFollowLiveData().postValue(true);
            }
        });
    }

    /**
     * Sends markVideoChoiceness and posts true or false to likeLiveData depending on whether the
     * request succeeded; the super calls run the base Response handling first.
     */
    public final void like(String videoId) {
        api.markVideoChoiceness(videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                VideoDetailViewModel.this.getLikeLiveData().postValue(false);
            }

            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                VideoDetailViewModel.this.getLikeLiveData().postValue(true);
            }
        });
    }

    /**
     * Same pattern as like, but against markForumVideoChoiceness with the forum id, reporting into
     * favoriteLiveData.
     */
    public final void collect(String bbsId, String videoId) {
        api.markForumVideoChoiceness(bbsId, videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                VideoDetailViewModel.this.getFavoriteLiveData().postValue(false);
            }

            public void onResponse(ResponseBody response) {
                super.onResponse(response);
                VideoDetailViewModel.this.getFavoriteLiveData().postValue(true);
            }
        });
    }

    public final MutableLiveData<Boolean> getLikeLiveData() {
        return this.likeLiveData;
    }

    public final boolean isAutoPlayEnabled() {
        return this.autoPlayEnabled;
    }

    public final MutableLiveData<Boolean> getFollowLiveData() {
        return this.followLiveData;
    }

    public final MediatorLiveData<Resource<ForumVideoEntity>> getVideoLiveData() {
        return this.videoLiveData;
    }

    public final MutableLiveData<Boolean> getFavoriteLiveData() {
        return this.favoriteLiveData;
    }

    public final MutableLiveData<Integer> getShareCountLiveData() {
        return this.shareCountLiveData;
    }

    public final MediatorLiveData<ForumVideoEntity> getVideoEntityLiveData() {
        return this.videoEntityLiveData;
    }

    /**
     * Called once from the constructor; a later call reloads, and each result replaces the
     * previous Resource.
     */
    public final void loadVideo() {
        api.getForumVideoDetail(videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ForumVideoEntity>() {

            public void onResponse(ForumVideoEntity response) {
                super.onResponse(response);
                // A null body posts nothing, so observers keep their last value; only a real
                // detail is reported to BbsTracker under the bbs_video type.
                if (response != null) {
                    VideoDetailViewModel.this.getVideoLiveData().postValue(Resource.success(response));
                    BbsTracker.INSTANCE.reportContent(VideoDetailViewModel.this.getVideoId(), "bbs_video");
                }

            }

            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                VideoDetailViewModel.this.getVideoLiveData().postValue(Resource.error(exception));
            }
        });
    }

    public final String getVideoId() {
        return this.videoId;
    }

    public final boolean isMuteEnabled() {
        return this.muteEnabled;
    }

    /**
     * Uses the shared ExoPlayer cache and treats the URL string as the cache key; the video counts
     * as cached when that key has at least one cached span, and an empty key short-circuits to
     * false before the cache is queried.
     */
    public final boolean isCached(String topVideoUrl) {
        HaloApp app = HaloApp.getInstance();
        app.getApplication();

        Cache cache = ExoSourceManager.getCacheSingleInstance(app, null);

        String key = Uri.parse(topVideoUrl).toString();

        boolean isCached = !TextUtils.isEmpty(key) && cache.getCachedSpans(key).size() != 0;
        return isCached;
    }

    public final void updateActivityTag(final ForumVideoEntity videoEntity, final ActivityLabelEntity activityLabel){
        // The JSON body carries only tag_activity_id, built by TagActivityParamsBuilder, so a null
        // label sends a null id; the forum id comes from the entity, or is null when no entity is
        // given.
        RequestBody body = CommonUtilsKt.toRequestBodyFromJsonObject(RequestBodyBuilder.buildJson(new TagActivityParamsBuilder(activityLabel)));
        api.postBbsVideoActivityTags(videoEntity != null ? videoEntity.getBbsId() : null,videoId,body).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                ToastUtils.showShortToast("修改活动标签失败");
            }

            public void onResponse(ResponseBody response) {
                super.onResponse(response);

                // Without an entity a success is silent: nothing is posted and no toast is shown.
                if(videoEntity != null){
                    String id, name;
                    // A null label, id or name becomes an empty string, so the entity holds no
                    // null tag fields after a successful update; e.g. a label with id a1 and a
                    // null name yields a1 and an empty name.
                    videoEntity.setTagActivityId(activityLabel != null ? (id = activityLabel.getId()) != null ? id : "" : "");
                    videoEntity.setTagActivityName(activityLabel != null ? (name = activityLabel.getName()) != null ? name : "" : "");

                    VideoDetailViewModel.this.getVideoEntityLiveData().postValue(videoEntity);
                    ToastUtils.showShortToast("修改活动标签成功");
                }
            }
        });
    }

    public final void setAutoPlayEnabled(boolean autoPlayEnabled) {
        this.autoPlayEnabled = autoPlayEnabled;
    }

    public final void setMuteEnabled(boolean muteEnabled) {
        this.muteEnabled = muteEnabled;
    }

    @SuppressLint("CheckResult")
    public final void share(final ForumVideoEntity videoEntity) {
        // A null entity sends nothing; the request is subscribed on the io scheduler and its
        // Disposable is not kept, hence the lint suppression.
        if (videoEntity == null) {
            return;
        }

        this.api.shareVideo(videoEntity.getId()).subscribeOn(Schedulers.io()).subscribe(new BiResponse<JsonObject>() {
            public void onSuccess(JsonObject data) {

                JsonElement msg = data.get("msg");
                // Only a reply whose msg is the string success counts: the local share count goes
                // up by one, e.g. 12 becomes 13, and that new value is posted.
                if ("success".equals(msg.getAsString())) {
                    videoEntity.setShare(videoEntity.getShare() + 1);
                    VideoDetailViewModel.this.getShareCountLiveData().postValue(videoEntity.getShare());
                }

            }
        });
    }

    public VideoDetailViewModel(Application application, String videoId) {
        super(application);
        this.videoId = videoId;
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        this.api = retrofitManager.getApi();
        // Mute is on by default when the preference has never been written.
        this.muteEnabled = PreferenceUtils.getBooleanWithDefault("video_play_mute", true);
        this.videoLiveData = new MediatorLiveData<>();
        this.videoEntityLiveData = new MediatorLiveData<>();
        this.shareCountLiveData = new MutableLiveData<>();
        this.followLiveData = new MutableLiveData<>();
        this.favoriteLiveData = new MutableLiveData<>();
        this.likeLiveData = new MutableLiveData<>();
        this.autoPlayEnabled = true;

        // Must stay last: the request's callbacks post into videoLiveData, so the api and every
        // LiveData must already be assigned before it starts.
        this.loadVideo();
    }

    public final void saveToHistory(ForumVideoEntity videoEntity) {
        // Starts from an entity with default fields and fills in only the fields set below; the
        // rest keep their defaults.
        MyVideoEntity entity = new MyVideoEntity(null, null, null, 0, 0L, null, null, 0, null, null, 0L, 0, 4095, null);
        entity.setId(videoEntity.getId());
        entity.setPoster(videoEntity.getPoster());
        entity.setUrl(videoEntity.getUrl());
        entity.setVote(videoEntity.getCount().getVote());
        entity.setLength(videoEntity.getLength());
        // The history entry is stamped with the device's current time in milliseconds, not a time
        // from the server.
        entity.setTime(System.currentTimeMillis());
        entity.setTitle(videoEntity.getTitle());

        // A fresh User holds only the author's id, name and icon; its last field is left null.
        User user = new User(videoEntity.getUser().getId(), videoEntity.getUser().getName(), videoEntity.getUser().getIcon(), null);

        entity.setUser(user);
        entity.setCommentCount(videoEntity.getCount().getComment());
        // The stream record is reset to 0 on every save.
        entity.setVideoStreamRecord(0);
        Function0 task = new InsertHistoryTask(entity);

        // The insert itself happens inside InsertHistoryTask, which catches and drops database
        // errors.
        MainThreadRunner.runAsync(false, task);
    }
}
