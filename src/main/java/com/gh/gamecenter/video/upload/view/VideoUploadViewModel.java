/*
 * Backs the video upload screen. The constructor starts three requests at once, for categories,
 * tags and the activity switch, and each result lands in its own LiveData. Submitting runs in
 * order: uploadPosterAndSubmit uploads the poster image and writes its URL into the entity, then
 * submitVideo picks one path. A video set through setVideo is updated; a local submit saves a
 * draft, which is updated if setDraft was called and created otherwise; any other submit creates a
 * video. Every request shows and hides its state through progress and posts its outcome to
 * videoResult, urlResult or uploadUrl. Several getters return the same LiveData under a second
 * name.
 */
package com.gh.gamecenter.video.upload.view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.base.fragment.LoadingDialogFragment.LoadingState;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ImageUploader;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.entity.MyVideoEntity;
import com.gh.gamecenter.entity.SimpleGameEntity;
import com.gh.gamecenter.entity.VideoDraftEntity;
import com.gh.gamecenter.entity.VideoEntity;
import com.gh.gamecenter.entity.VideoTagEntity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;

import com.gh.common.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class VideoUploadViewModel extends AndroidViewModel {
    private final GameCenterApi api;
    private final MutableLiveData<List<VideoTagEntity>> categories;
    /**
     * When set through setDraft, a local submit updates this draft's id instead of creating a new
     * draft.
     */
    private VideoDraftEntity draft;
    private SimpleGameEntity game;
    /**
     * Holds the text of the draft-delete reply, or the error body text on HTTP failure, or an
     * empty string when neither could be read.
     */
    private final MutableLiveData<String> uploadUrl;
    private final MutableLiveData<Boolean> watermark;
    /**
     * Each request posts a visible state with its text before it starts, and a hidden state with
     * empty text when it ends or fails.
     */
    private final MediatorLiveData<LoadingState> progress;
    private final MediatorLiveData<Resource<MyVideoEntity>> videoResult;
    /**
     * Receives the result of saving a draft: a success carries an empty string, and a failure
     * carries a null error with no exception attached.
     */
    private final MediatorLiveData<Resource<String>> urlResult;
    private final MutableLiveData<List<VideoTagEntity>> tags;
    private final MutableLiveData<Boolean> activityAvailable;
    /**
     * When non-null, submitVideo sends an update for the entity's own id and skips both the draft
     * path and the create path.
     */
    private VideoEntity video;

    public VideoUploadViewModel(final Application application) {
        super(application);

        RetrofitManager instance = RetrofitManager.getInstance(getApplication());
        this.api = instance.getApi();
        this.categories = new MutableLiveData<>();
        this.tags = new MutableLiveData<>();
        this.progress = new MediatorLiveData<>();
        this.videoResult = new MediatorLiveData<>();
        this.urlResult = new MediatorLiveData<>();
        this.uploadUrl = new MutableLiveData<>();
        this.watermark = new MutableLiveData<>();
        this.activityAvailable = new MutableLiveData<>();
        // Both lists and the activity switch start loading as soon as the view model is built, so
        // observers may first see empty LiveData until the requests return.
        loadCategories();
        loadTags();
        loadActivityTagStatus();
    }

    /**
     * Whether video activities can be picked: only the status "on" counts, any other status or a
     * failure means off.
     */
    @SuppressLint("CheckResult")
    private void loadActivityTagStatus() {
        // Requests run on the io scheduler and callbacks on the main thread, which is why setValue
        // can be called directly here.
        api.getActivityTagStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        JsonElement status = data.get("status");
                        activityAvailable.setValue(status != null && "on".equals(status.getAsString()));
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        activityAvailable.setValue(false);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadTags() {
        // tags come from videos/tags, categories from videos/categories.
        api.getVideoTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<VideoTagEntity>>() {
                    @Override
                    public void onSuccess(List<VideoTagEntity> data) {
                        // On failure only the base handler runs, so tags keeps its previous value,
                        // which is null until a first success.
                        getTags().postValue(data);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void loadCategories() {
        api.getVideoCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<List<VideoTagEntity>>() {
                    @Override
                    public void onSuccess(List<VideoTagEntity> data) {
                        // Same pattern as loadTags: on failure categories stays unset.
                        getCategories().postValue(data);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                    }
                });
    }

    /**
     * Sends the whole entity JSON as an update for id. On success it builds a MyVideoEntity from
     * that id plus the poster, url and length read back from the same json, marks it pending, and
     * posts it to videoResult.
     */
    private void updateVideo(final JSONObject json, final String id) {
        progress.postValue(new LoadingState("提交中...", true));

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        api.updateVideo(requestBody, id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        try {
                            progress.postValue(new LoadingState("", false));

                            // getString and getLong throw JSONException if a key is missing; the
                            // catch rethrows it unchanged through sneakyThrow on the main thread.
                            String poster = json.getString("poster");
                            String url = json.getString("url");
                            long length = json.getLong("length"); // 时长

                            // the remaining fields keep their default values
                            videoResult.postValue(Resource.success(new MyVideoEntity(id, poster, url, 0, length, "pending", null, 0,
                                    null, null, 0L, 0, 4040, null)));
                        } catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        progress.postValue(new LoadingState("", false));

                        videoResult.postValue(Resource.error(exception));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void postVideoBody(RequestBody requestBody) {
        progress.postValue(new LoadingState("提交中...", true));

        // The request body is the same on both branches; only the call differs, updating the
        // draft's id or creating a draft for the current user, and both post identical results.
        if (draft != null) {
            UserManager userManager = UserManager.getInstance();
            api.updateVideoDraft(userManager.getUserId(), requestBody, draft != null ? draft.getId() : null)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiResponse<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody data) {
                            progress.postValue(new LoadingState("", false));
                            urlResult.postValue(Resource.success(""));
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            progress.postValue(new LoadingState("", false));
                            // The error has no exception attached, so observers learn only that
                            // the save failed.
                            urlResult.postValue(Resource.error(null));
                        }
                    });
        } else {
            UserManager userManager = UserManager.getInstance();
            api.createVideoDraft(userManager.getUserId(), requestBody)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BiResponse<ResponseBody>() {
                        @Override
                        public void onSuccess(ResponseBody data) {
                            progress.postValue(new LoadingState("", false));
                            urlResult.postValue(Resource.success(""));
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            progress.postValue(new LoadingState("", false));
                            urlResult.postValue(Resource.error(null));
                        }
                    });
        }
    }

    /**
     * Follows the same flow as updateVideo, except that the new video's id is read from the _id
     * field of the reply body, and the upload is then tracked under that id.
     */
    private void createVideo(final JSONObject json) {
        progress.postValue(new LoadingState("提交中...", true));

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), json.toString());
        api.createVideo(requestBody)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        progress.postValue(new LoadingState("", false));

                        try {
                            // A null body becomes the text "null", which fails to parse. Any error
                            // in this block is caught below, nothing reaches videoResult, and
                            // progress has already been hidden.
                            String videoId = new JSONObject(String.valueOf(response == null ? null : response.string())).getString("_id");
                            String poster = json.getString("poster");
                            String url = json.getString("url");
                            long length = json.getLong("length"); // 时长

                            // the remaining fields keep their default values
                            videoResult.postValue(Resource.success(new MyVideoEntity(videoId, poster, url, 0, length, "pending", null, 0,
                                    null, null, 0L, 0, 4040, null)));

                            // Runs only after videoResult was posted, so any read or parse failure
                            // also skips the tracking.
                            ActionTracker.trackActionWithId("upload_video", videoId);
                        } catch (Throwable ignored) {
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        progress.postValue(new LoadingState("", false));

                        videoResult.postValue(Resource.error(exception));
                    }
                });
    }

    /**
     * Calls deleteVideoDraft for the current user and this id. The reply body text goes to
     * uploadUrl, or an empty string if it can't be read.
     */
    public final void loadVideoUrl(String id) {
        UserManager userManager = UserManager.getInstance();
        api.deleteVideoDraft(userManager.getUserId(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        String body = "";
                        try {
                            body = response == null ? "" : response.string();
                        } catch (IOException ignored) {
                        }
                        uploadUrl.postValue(body);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        Application application = getApplication();
                        retrofit2.Response<?> errorResponse = exception == null ? null : exception.response();
                        ResponseBody errorBody = errorResponse == null ? null : errorResponse.errorBody();
                        // A ResponseBody can be read only once, so the text is kept for both uses.
                        String errorText = null;
                        try {
                            errorText = errorBody == null ? null : errorBody.string();
                        } catch (IOException ignored) {
                        }
                        // The error body text is shown as a toast first and then posted, as an
                        // empty string if it was missing or unreadable.
                        ToastUtils2.showErrorToast(application, errorText, false, 4, (Object) null);
                        uploadUrl.postValue(errorText == null ? "" : errorText);
                    }
                });
    }

    public final MutableLiveData<Boolean> getWatermark() {
        return watermark;
    }

    /**
     * Returns the same LiveData object as getTagList.
     */
    public final MutableLiveData<List<VideoTagEntity>> getTags() {
        return tags;
    }

    public final MutableLiveData<String> getUploadUrl() {
        return uploadUrl;
    }

    public final SimpleGameEntity getGame() {
        return game;
    }

    public final MediatorLiveData<Resource<String>> getUrlResult() {
        return urlResult;
    }

    public final MediatorLiveData<Resource<MyVideoEntity>> getVideoResult() {
        return videoResult;
    }

    public final MediatorLiveData<LoadingState> getProgress() {
        return progress;
    }

    /** The tag list the upload screen shows (videos/tags). */
    public final MutableLiveData<List<VideoTagEntity>> getTagList() {
        return tags;
    }

    /** The category list the upload screen shows (videos/categories). */
    public final MutableLiveData<List<VideoTagEntity>> getCategoryList() {
        return categories;
    }

    public final MutableLiveData<Boolean> getActivityAvailable() {
        return activityAvailable;
    }

    /** The result of saving a draft (success "" or an error). */
    public final MediatorLiveData<Resource<String>> getDraftResult() {
        return urlResult;
    }

    /** The reply of a draft delete (its body, or the error body). */
    public final MutableLiveData<String> getDeleteDraftResult() {
        return uploadUrl;
    }

    /** Deletes the user's draft with this id; the reply arrives in getDeleteDraftResult(). */
    public final void deleteDraft(String id) {
        loadVideoUrl(id);
    }

    /**
     * Returns the same LiveData object as getCategoryList.
     */
    public final MutableLiveData<List<VideoTagEntity>> getCategories() {
        return categories;
    }

    public final VideoDraftEntity getDraft() {
        return draft;
    }

    public final VideoEntity getVideo() {
        return video;
    }

    /**
     * Picks one of three paths. A video set through setVideo is updated by videoEntity's id. A
     * local submit saves the entity plus local_path as a draft. Anything else reads the file's
     * dimensions and creates a new video. Checked JSON exceptions are rethrown unwrapped.
     */
    public final void submitVideo(boolean isLocal, final VideoEntity videoEntity, String videoPath, boolean hasWatermark) {
        try {
            if (this.video != null) {
                updateVideo(new JSONObject(GsonUtils.toJson(videoEntity)), videoEntity.getId());
            } else {
                JSONObject json = null;
                if (isLocal) {
                    String jsonBody = new JSONObject(GsonUtils.toJson(videoEntity))
                            .put("local_path", videoPath)
                            .toString();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonBody);
                    postVideoBody(requestBody);
                } else {
                    // Width and height stay 0 if the file can't be opened or lacks the metadata.
                    // If width parses but height fails, the real width is sent with height 0.
                    int width = 0;
                    int height = 0;
                    try {
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(getApplication(), Uri.fromFile(new File(videoPath)));
                        width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        retriever.release();
                    } catch (final Throwable ignored) {
                    }

                    // The entity is serialised with Gson, and then watermark, height and width are
                    // added or overwritten on that JSON.
                    json = new JSONObject(GsonUtils.toJson(videoEntity));
                    json.put("watermark", hasWatermark);
                    json.put("height", height);
                    json.put("width", width);


                    createVideo(json);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Submits only after the poster upload succeeds, so the sent JSON carries the uploaded poster
     * URL instead of the local one. Upload progress is ignored, and on error nothing is submitted.
     */
    public final void uploadPosterAndSubmit(boolean isLocal, final VideoEntity content, final String videoPath, String videoPoster, boolean hasWatermark) {
        progress.postValue(new LoadingState("上传视频封面中...", true));

        final Application application = getApplication();
        ImageUploader.INSTANCE.uploadImage(ImageUploader.UploadType.poster, videoPoster, true, new ImageUploader.UploadListener() {
            @Override
            public void onSuccess(String imageUrl) {
                content.setPoster(imageUrl);
                submitVideo(isLocal, content, videoPath, hasWatermark);
            }

            @Override
            public void onError(Throwable exception) {
                progress.postValue(new LoadingState("", false));
                // A 403 from the image upload gets its own message; any other error, including a
                // non-HTTP one or null, gets the network message. progress is hidden in both
                // cases.
                if (exception != null && (exception instanceof HttpException && ((HttpException) exception).code() == 403)) {
                    ToastUtils.showToast(getApplication(), "图片违规，请重新编辑");
                } else {
                    ToastUtils.showToast(application, "保存失败，请检查网络正常后再重试");
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
    }

    public final void setGame(SimpleGameEntity game) {
        this.game = game;
    }

    /**
     * Must be called before a local submit for that submit to update this draft instead of
     * creating one.
     */
    public final void setDraft(VideoDraftEntity draft) {
        this.draft = draft;
    }

    /**
     * Must be set before submitVideo for the update path to be chosen.
     */
    public final void setVideo(VideoEntity video) {
        this.video = video;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable escapes as-is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
