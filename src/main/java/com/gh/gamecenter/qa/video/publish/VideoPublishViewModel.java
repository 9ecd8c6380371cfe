/*
 * Keeps the publish screen's selections (game, community, activity label, type, draft, existing
 * video) and submits video data to the server. Results come back through three LiveData values:
 * loadingState drives a progress dialog, stringResult reports draft saves and videoResult reports
 * video create or update. The usual entry is uploadPosterAndSave, which uploads the cover image,
 * writes its URL into the entity and then calls saveVideo. saveVideo picks one of three request
 * paths, and each path posts a visible loading state first and a hidden one when the request ends.
 */
package com.gh.gamecenter.qa.video.publish;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;

import com.gh.base.fragment.LoadingDialogFragment.LoadingState;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ImageUploader;
import com.gh.gamecenter.entity.ActivityLabelEntity;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.ForumVideoEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.fenvifen.utils.Utils;


import java.io.File;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

import retrofit2.HttpException;

public final class VideoPublishViewModel extends AndroidViewModel {
    private GameEntity game;
    private CommunityEntity community;
    private ActivityLabelEntity activityLabel;
    /**
     * Starts as an empty string rather than null, and setType also rejects null.
     */
    private String type;
    private VideoDraftEntity draft;
    private ForumVideoEntity forumVideo;
    /**
     * Only the draft path writes here: success carries an empty string and failure carries no
     * exception.
     */
    private final MediatorLiveData<Resource<String>> stringResult;
    /**
     * Written by both the create path and the update path, with a ForumVideoEntity on success or
     * the HttpException on failure.
     */
    private final MediatorLiveData<Resource<ForumVideoEntity>> videoResult;
    private final MediatorLiveData<LoadingState> loadingState;
    private final GameCenterApi api;

    public VideoPublishViewModel(@NotNull Application application) {
        super(application);
        RetrofitManager retrofitManager = RetrofitManager.getInstance(this.getApplication());
        this.api = retrofitManager.getApi();
        type = "";
        stringResult = new MediatorLiveData<>();
        loadingState = new MediatorLiveData<>();
        videoResult = new MediatorLiveData<>();
    }

    public final CommunityEntity getCommunity() {
        return community;
    }

    public final GameEntity getGame() {
        return game;
    }

    public final MediatorLiveData<Resource<String>> getStringResult() {
        return stringResult;
    }

    public final MediatorLiveData<Resource<ForumVideoEntity>> getVideoResult() {
        return videoResult;
    }

    public final MediatorLiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public final String getType() {
        return type;
    }

    public final ActivityLabelEntity getActivityLabel() {
        return activityLabel;
    }

    public final VideoDraftEntity getDraft() {
        return draft;
    }

    public final ForumVideoEntity getForumVideo() {
        return forumVideo;
    }

    public final void setCommunity(final CommunityEntity value) {
        this.community = value;
    }

    public final void setGame(final GameEntity value) {
        this.game = value;
    }

    public final void setActivityLabel(final ActivityLabelEntity value) {
        this.activityLabel = value;
    }

    public final void setDraft(final VideoDraftEntity value) {
        this.draft = value;
    }

    public final void setType(@NotNull final String value) {
        this.type = value;
    }

    public final void setForumVideo(final ForumVideoEntity value) {
        this.forumVideo = value;
    }

    /**
     * Branch order matters: jumpPublish wins even when forumVideo is set. For example, jumpPublish
     * false with forumVideo null sends a create request that includes the local file's width and
     * height.
     */
    public final void saveVideo(final boolean jumpPublish, @NotNull final ForumVideoEntity videoEntity, final String localPath) {
        try {
            if (jumpPublish) { // 草稿：直接保存json

                // The draft JSON is the entity's Gson form plus local_path. If localPath is null,
                // org.json's put removes the key, so the draft is sent without it.
                String json = new JSONObject(GsonUtils.toJson(videoEntity)).put("local_path", localPath).toString();
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);
                this.postVideoBody(body);
            } else if (this.forumVideo != null) { // 已经有视频json了，直接上传json

                // forumVideo only chooses this branch; the update is addressed by the id of the
                // passed videoEntity.
                JSONObject json = new JSONObject(GsonUtils.toJson(videoEntity));
                this.uploadVideoJson(json, videoEntity.getId());
            } else { // 没有视频json，附带宽高信息上传

                JSONObject json = new JSONObject(GsonUtils.toJson(videoEntity));
                // Both dimensions stay 0 if localPath is null or the metadata cannot be read.
                int width = 0;
                int height = 0;
                if (localPath != null) {
                    try {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        Uri uri = Uri.fromFile(new File(localPath));
                        mediaMetadataRetriever.setDataSource(this.getApplication(), uri);
                        String w = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        // A missing value becomes "", which makes Integer.valueOf throw
                        // NumberFormatException; the catch below swallows it. For example, width
                        // "1920" with a null height sends width 1920 and height 0.
                        width = Integer.valueOf(w == null ? "" : w);
                        String h = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        height = Integer.valueOf(h == null ? "" : h);
                        mediaMetadataRetriever.release();
                    } catch (Throwable e) {
                        // 读取失败时，已读到的宽度保留，其余为 0
                    }
                }
                JSONObject videoInfo = new JSONObject();
                videoInfo.put("height", height);
                videoInfo.put("width", width);
                // The dimensions are nested under video_info rather than placed at the top level.
                json.put("video_info", videoInfo);
                this.postVideoInfo(json);
            }
        } catch (Throwable throwable) {
            // JSONException from the put calls is checked; rethrow propagates it unwrapped without
            // saveVideo declaring it.
            throw rethrow(throwable);
        }
    }

    @SuppressLint({"CheckResult"})
    private final void postVideoBody(RequestBody body) {
        LoadingState loadingState = new LoadingState("提交中...", true);
        this.loadingState.postValue(loadingState);

        Single<ResponseBody> responseObservable;
        // An existing draft is updated by its id; otherwise a new draft is created for the current
        // user id.
        if (this.draft != null) { // 已存在草稿
            GameCenterApi api = this.api;
            UserManager userManager = UserManager.getInstance();
            String userId = userManager.getUserId();
            VideoDraftEntity videoDraftEntity = this.draft;
            responseObservable = api.updateVideoDraft(userId, body, videoDraftEntity != null ? videoDraftEntity.getId() : null);
        } else {
            GameCenterApi api = this.api;
            UserManager userManager = UserManager.getInstance();
            responseObservable = api.createVideoDraft(userManager.getUserId(), body);
        }
        // The request is subscribed on the io scheduler and observed on the main thread.
        responseObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
            @Override
            public void onSuccess(@NotNull ResponseBody data) {
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                VideoPublishViewModel.this.getStringResult().postValue(Resource.success(""));
            }

            @Override
            public void onFailure(@NotNull Exception exception) {
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                VideoPublishViewModel.this.getStringResult().postValue(Resource.error(null));
            }
        });
    }

    private final void postVideoInfo(final JSONObject json) {
        final LoadingState loadingState = new LoadingState("提交中...", true);
        this.loadingState.postValue(loadingState);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // The raw response body is parsed with Gson into a JsonObject before the Response callback
        // receives it.
        api.postVideo(body).map(responseBody -> GsonUtils.fromJson(responseBody.string(), JsonObject.class)).compose(CommonUtilsKt.<JsonObject>getPassThroughMapper()).subscribe(new Response<JsonObject>() {

            @Override
            public void onResponse(JsonObject data) {
                super.onResponse(data);
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                // The loading state has already been cleared here. If _id, poster, url or length
                // is missing, get returns null, the next call throws, and the catch drops it, so
                // videoResult is not posted at all.
                if (data != null) {
                    String videoId;
                    try {
                        JsonElement element = data.get("_id");
                        videoId = element.getAsString();
                        element = data.get("poster");
                        String poster = element.getAsString();
                        element = data.get("url");
                        String url = element.getAsString();
                        element = data.get("length");
                        long length = element.getAsLong();
                        MediatorLiveData<Resource<ForumVideoEntity>> videoResult = VideoPublishViewModel.this.getVideoResult();
                        // The result entity has status "pending"; every other field besides id,
                        // poster, url and length is null, false or 0.
                        Resource videoResult1 = Resource.success(new ForumVideoEntity(videoId, null, null, poster, url, null, null, 0L, length, "pending", null, null, null, null, null, null, null, 0, null, null, false, null, null, null, null, null, false, null, 268434662, null));
                        videoResult.postValue(videoResult1);
                    } catch (Throwable e) {
                    }
                }
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                VideoPublishViewModel.this.getVideoResult().postValue(Resource.error(exception));
            }
        });
    }

    private final void uploadVideoJson(final JSONObject json, final String videoId) {
        LoadingState loadingState = new LoadingState("提交中...", true);
        this.loadingState.postValue(loadingState);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        // Sends the full entity JSON to the update endpoint, addressed by videoId.
        api.updateVideo(body, videoId).compose(CommonUtilsKt.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {

            @Override
            public void onResponse(ResponseBody data) {
                try {
                    super.onResponse(data);
                    LoadingState loadingState = new LoadingState("", false);
                    VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                    // On success the result entity is rebuilt from the request JSON, not from the
                    // response. A missing poster, url or length makes getString or getLong throw
                    // JSONException, which is rethrown unwrapped.
                    String poster = json.getString("poster");
                    String url = json.getString("url");
                    long length = json.getLong("length");
                    Resource videoResult = Resource.success(new ForumVideoEntity(videoId, null, null, poster, url, null, null, 0L, length, "pending", null, null, null, null, null, null, null, 0, null, null, false, null, null, null, null, null, false, null, 268434662, null));
                    VideoPublishViewModel.this.getVideoResult().postValue(videoResult);
                } catch (Throwable throwable) {
                    throw VideoPublishViewModel.rethrow(throwable);
                }
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                VideoPublishViewModel.this.getVideoResult().postValue(Resource.error(exception));
            }
        });
    }

    /**
     * This is step one of a save: the cover at videoPoster is uploaded first. On success,
     * saveVideo posts its own loading state, replacing the "uploading cover" message.
     */
    public final void uploadPosterAndSave(final boolean jumpPublish, @NotNull final ForumVideoEntity videoEntity, @NotNull String videoPoster, final String localPath) {
        LoadingState loadingState = new LoadingState("上传视频封面中...", true);
        this.loadingState.postValue(loadingState);

        ImageUploader.INSTANCE.uploadImage(ImageUploader.UploadType.poster, videoPoster, true, new ImageUploader.UploadListener() {
            @Override
            public void onProgress(long loaded, long total) {
            }

            @Override
            public void onSuccess(@NotNull String imageUrl) {
                // The local cover reference in the entity is replaced by the uploaded URL, so
                // saveVideo sends the remote URL.
                videoEntity.setPoster(imageUrl);
                saveVideo(jumpPublish, videoEntity, localPath);
            }

            @Override
            public void onError(@Nullable Throwable error) {
                LoadingState loadingState = new LoadingState("", false);
                VideoPublishViewModel.this.getLoadingState().postValue(loadingState);
                // An HTTP 403 from the upload is reported as a content violation and any other
                // error as a network problem. Neither LiveData result is posted, so observers only
                // see the loading state end.
                if (error != null && error instanceof HttpException && ((HttpException) error).code() == 403) {
                    Utils.showToast(VideoPublishViewModel.this.getApplication(), "图片违规，请重新编辑");
                } else {
                    Utils.showToast(VideoPublishViewModel.this.getApplication(), "保存失败，请检查网络正常后再重试");
                }
            }
        });
    }

    // 将受检异常原样抛出，不做包装
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because T is erased, this cast is unchecked and any Throwable, checked or not, is thrown
        // as is. The RuntimeException return type only lets callers write "throw rethrow(...)" so
        // the compiler sees the path end; the method never returns.
        throw (T) throwable;
    }
}
