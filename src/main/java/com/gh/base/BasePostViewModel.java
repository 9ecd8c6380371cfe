/*
 * Uploads media for a post editor and reports progress through LiveData and an optional
 * AnalyticsTracker. Images picked with Matisse are size-checked and sent in one batch: md5-keyed
 * placeholder maps are posted first, then failures and results. Videos go one at a time.
 * uploadNextVideo moves the head of videoList into currentVideo, a finished file upload leads to
 * uploadVideoCover, that uploads a thumbnail and calls submitVideo, and onVideoSaved or
 * onVideoUploadError clears currentVideo and starts the next one. A separate cover path runs
 * uploadPoster, then submitPoster, then resetPosterUpload.
 */
package com.gh.base;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.ThreadUtils;
import com.gh.common.util.DimensUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.HashUtils;
import com.gh.common.util.ImageUploader;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.ToastUtils2;
import com.gh.gamecenter.entity.ErrorEntity;
import com.gh.gamecenter.entity.LocalVideoEntity;
import com.gh.gamecenter.entity.QuoteCountEntity;
import com.gh.gamecenter.qa.BbsType;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.video.upload.UploadListener;
import com.gh.gamecenter.video.upload.UploadManager;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.fenvifen.utils.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.utils.PathUtils;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class BasePostViewModel extends AndroidViewModel {

    /**
     * Loading-dialog state: uploadPoster posts a visible state, and resetPosterUpload,
     * onVideoSaved and onVideoUploadError post the hidden one.
     */
    private final MediatorLiveData<LoadingDialogFragment.LoadingState> uploadStatus;

    /**
     * Holds one placeholder map per image batch. onStart adds it, and onFinished removes the map
     * holding the md5 key of the first uploaded path.
     */
    private final ArrayList<LinkedHashMap<String,String>> imageHistory;

    /**
     * Receives each batch's placeholder map as it starts; keys are md5 of local paths and values
     * are empty.
     */
    private final MutableLiveData<LinkedHashMap<String,String>> imageUrlsLiveData;

    /**
     * Receives md5-keyed maps of a batch's failed images with empty values, and from
     * onPartialResult the local file URLs of images that got a result.
     */
    private final MutableLiveData<LinkedHashMap<String,String>> errorImagesLiveData;

    /**
     * Maps the html-encoded raw path of each uploaded image to its remote URL, or to "" when the
     * result had none.
     */
    private final HashMap<String,String> imageUrlMap;

    /**
     * Queue of videos to upload; the head is the one in progress and stays here until it is saved
     * or fails.
     */
    private final ArrayList<LocalVideoEntity> videoList;

    /**
     * Videos whose upload chain failed; they stay until removeVideo drops them, and while any
     * remain isAllVideosUploaded returns false.
     */
    private final ArrayList<LocalVideoEntity> uploadedVideos;

    /**
     * Handle of the latest image or cover upload; each new upload overwrites it.
     */
    private Disposable uploadTask;

    private final GameCenterApi api;

    private final QuoteCountEntity quoteCount;

    /**
     * Video being processed; while it is non-null uploadNextVideo returns at once, which keeps
     * uploads one at a time.
     */
    private LocalVideoEntity currentVideo;

    private String type;
    private final int maxPictureCount;
    private final int maxVideoCount;
    private final int pollInterval;
    private final String localFilePrefix;
    private String posterUrl;
    private String posterUploadId;
    /**
     * Optional receiver for progress, save, cover and removal events; every use checks it for null
     * first.
     */
    public AnalyticsTracker uploadVideoListener;

    public final void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public final void setUploadVideoListener(AnalyticsTracker uploadVideoListener) {
        this.uploadVideoListener = uploadVideoListener;
    }

    public final String getPosterUploadId() {
        return this.posterUploadId;
    }

    public final void setPosterUploadId(String posterUploadId) {
        this.posterUploadId = posterUploadId;
    }

    /**
     * Resolves each picked Uri to a file path, skips paths that can't be resolved, rejects files
     * over ImageUtils.getUploadLimitSize() with a toast, and uploads the rest as one batch.
     */
    public final void uploadImages(Intent data) {
        List<Uri> selectedUris = Matisse.obtainResult(data);
        final ArrayList<String> filePaths = new ArrayList<>();
        for (Uri uri : selectedUris) {
            String realFilePath = PathUtils.getPath(getApplication(), uri);
            if (realFilePath != null) {
                if (new File(realFilePath).length() > ImageUtils.getUploadLimitSize()) {
                    long uploadLimitSize = ImageUtils.getUploadLimitSize();
                    // Integer division truncates: a limit of 10485760 bytes shows 10, and 1572864
                    // bytes would show 1.
                    long limitInMb = uploadLimitSize / 1024 / 1024;
                    Utils.showToast(getApplication(), getApplication().getString(com.ghyx.game.R.string.pic_max_hint, new Object[]{Long.valueOf(limitInMb)}));
                } else {
                    filePaths.add(realFilePath);
                }
            }
        }
        // No usable file remains, so no placeholders are posted and no task is created.
        if (filePaths.size() == 0) {
            return;
        }
        ImageUploader.UploadType type;
        // Ordinal 0 maps to community_article, 1 to question, and any other publish type to
        // poster.
        switch (getPublishType().ordinal()) {
            case 0:
                type = ImageUploader.UploadType.community_article;
                break;
            case 1:
                type = ImageUploader.UploadType.question;
                break;
            default:
                type = ImageUploader.UploadType.poster;
                break;
        }

        // The returned Disposable is kept in uploadTask so getUploadTask can reach the running
        // batch.
        this.uploadTask = ImageUploader.INSTANCE.uploadImages(type, filePaths, false, new ImageUploader.MultiUploadListener() {
            @Override
            public void onStart(List<String> paths) {
                // The md5 of the path is the key shared by the placeholder, result and error maps,
                // so one image can be matched across them.
                LinkedHashMap<String,String> placeholders = new LinkedHashMap<>();
                for (String path : paths) {
                    placeholders.put(HashUtils.md5Text(path), "");
                }
                // The same map object is kept in history and posted, so onFinished can find it by
                // key later.
                BasePostViewModel.this.getImageHistory().add(placeholders);
                BasePostViewModel.this.getImageUrlsLiveData().postValue(placeholders);
            }

            @Override
            public void onPartialResult(Map<String, String> resultMap) {
                LinkedHashMap<String,String> localUrls = new LinkedHashMap<>();
                for (String path : resultMap.keySet()) {
                    localUrls.put(HashUtils.md5Text(path), BasePostViewModel.this.getLocalFilePrefix() + DimensUtils.getRawPath2(path));
                    HashMap<String,String> urlMap = BasePostViewModel.this.getImageUrlMap();
                    // The remote URL is keyed by the html-encoded path passed through getRawPath2,
                    // not by the md5 key used for LiveData.
                    String htmlEncode = TextUtils.htmlEncode(path);
                    String rawPath = DimensUtils.getRawPath2(htmlEncode);
                    String remoteUrl = resultMap.get(path);
                    if (remoteUrl == null) {
                        remoteUrl = "";
                    }
                    urlMap.put(rawPath, remoteUrl);
                }
                BasePostViewModel.this.getErrorImagesLiveData().postValue(localUrls);
            }

            @Override
            public void onAllFailed(Map<String, ? extends Exception> errorMap) {
                // Counts every file in the batch, not the errorMap entries, for the toast numbers
                // below.
                int size = filePaths.size();
                if (size > 0) {
                    LinkedHashMap<String,String> failedImages = new LinkedHashMap<>();
                    for (String path : errorMap.keySet()) {
                        failedImages.put(HashUtils.md5Text(path), "");
                    }
                    BasePostViewModel.this.getErrorImagesLiveData().postValue(failedImages);
                }
                // The first 403 found decides the message and ends the method; other errors fall
                // through to the count toast.
                for (Exception exception : errorMap.values()) {
                    if (exception instanceof HttpException) {
                        HttpException httpException = (HttpException) exception;
                        if (httpException.code() == 403) {
                            ErrorEntity errorEntity = null;
                            try {
                                // Reading the body may throw. That is caught below and leaves
                                // errorEntity null, which gives the rejected-images toast.
                                String errorBody = (httpException.response() == null || httpException.response().errorBody() == null) ? null : httpException.response().errorBody().string();
                                if (errorBody != null) {
                                    errorEntity = GsonUtils.getGson().fromJson(errorBody, new TypeToken<ErrorEntity>() {
                                    }.getType());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only error code 403017 picks the width-or-height toast; a missing
                            // body or any other code shows the rejected-images toast.
                            if (!(errorEntity == null || errorEntity.getCode() == null || errorEntity.getCode().intValue() != 403017)) {
                                Utils.showToast(BasePostViewModel.this.getApplication(), size + "张图片的宽或高超过限制，请裁剪后上传");
                                return;
                            }
                            Utils.showToast(BasePostViewModel.this.getApplication(), size + "张违规图片上传失败");
                            return;
                        }
                    }
                }
                // One file gives a message with no count; 3 files give a toast that starts with 3.
                if (size == 1) {
                    Utils.showToast(BasePostViewModel.this.getApplication(), "图片上传失败");
                } else {
                    Utils.showToast(BasePostViewModel.this.getApplication(), size + "张图片上传失败");
                }
            }

            @Override
            public void onProgress(long total, long progress) {
            }

            // Runs after the batch ends: removes its placeholder map, then reports the images that
            // got no result.
            @Override
            public void onFinished(LinkedHashMap<String, String> resultMap, Map<String, ? extends Exception> errorMap) {
                // Drop the placeholder batch that contains the first uploaded image
                Iterator<LinkedHashMap<String, String>> it = BasePostViewModel.this.getImageHistory().iterator();
                while (it.hasNext()) {
                    LinkedHashMap<String,String> history = it.next();
                    // This throws if resultMap is empty, because next() is called on an empty
                    // iterator. Removing from the list and then breaking right away avoids a
                    // ConcurrentModificationException.
                    if (history.containsKey(HashUtils.md5Text(resultMap.entrySet().iterator().next().getKey()))) {
                        BasePostViewModel.this.getImageHistory().remove(history);
                        break;
                    }
                }
                // Example: 5 files with 3 results give failedCount 2, so the errorMap keys go out
                // on the error LiveData and the toast shows 2.
                int totalCount = filePaths.size();
                int failedCount = totalCount - resultMap.size();
                if (failedCount > 0) {
                    LinkedHashMap<String,String> failedMap = new LinkedHashMap<>();
                    for (String path : errorMap.keySet()) {
                        failedMap.put(HashUtils.md5Text(path), "");
                    }
                    BasePostViewModel.this.getErrorImagesLiveData().postValue(failedMap);
                    for (Exception exception : errorMap.values()) {
                        // Any 403 switches to the rejected-images message; unlike onAllFailed, the
                        // error body is not read here.
                        if ((exception instanceof HttpException) && ((HttpException) exception).code() == 403) {
                            Utils.showToast(BasePostViewModel.this.getApplication(), failedCount + "张违规图片上传失败");
                            return;
                        }
                    }
                    Utils.showToast(BasePostViewModel.this.getApplication(), failedCount + "张图片上传失败");
                }
            }
        });
    }

    /**
     * Shows the loading state and uploads the picture as a poster image. Success hands the URL to
     * submitPoster, and an error resets the cover fields with a toast.
     */
    public final void uploadPoster(String picturePath) {
        this.uploadStatus.postValue(new LoadingDialogFragment.LoadingState("封面上传中...", true));
        this.uploadTask = ImageUploader.INSTANCE.uploadImage(ImageUploader.UploadType.poster, picturePath, false, new ImageUploader.UploadListener() {
            @Override
            public void onProgress(long done, long total) {
            }

            @Override
            public void onSuccess(String imageUrl) {
                BasePostViewModel.this.submitPoster(imageUrl);
            }

            @Override
            public void onError(Throwable e) {
                BasePostViewModel.this.resetPosterUpload(true);
            }
        });
    }

    /**
     * Starts the head of videoList unless a video is already in progress or the queue is empty.
     * Each finishing path clears currentVideo and calls back here, which chains through the queue.
     */
    public final void uploadNextVideo() {
        if (this.currentVideo != null) {
            return;
        }
        if (this.videoList.isEmpty()) {
            return;
        }
        LocalVideoEntity localVideoEntity = this.videoList.get(0);
        this.currentVideo = localVideoEntity;
        String filePath;
        // A null entry or path becomes "", which is still passed to startUpload.
        if (localVideoEntity == null || (filePath = localVideoEntity.getFilePath()) == null) {
            filePath = "";
        }
        UploadManager.instance.startUpload(filePath, new UploadListener() {

            @Override
            public void onProgress(String uploadFilePath, final long uploadedSize, final long totalSize, long speed) {
                // Reporting is posted to the main thread through ThreadUtils.
                ThreadUtils.runOnMainThread(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        reportProgress();
                        return Unit.INSTANCE;
                    }

                    public final void reportProgress() {
                        String id;
                        // uploadedSize*100 is computed as a long before the float division, so 512
                        // of 2048 bytes gives 25.0, which is then passed to roundToDecimals with
                        // 1.
                        float percent = DimensUtils.roundToDecimals((float) (uploadedSize * 100) / totalSize, 1);
                        LocalVideoEntity video = BasePostViewModel.this.getCurrentVideo();
                        // Nothing is logged when there is no current video, it has no id, or no
                        // listener is set.
                        if (!(video == null || (id = video.getId()) == null)) {
                            AnalyticsTracker analyticsTracker = BasePostViewModel.this.uploadVideoListener;
                            if (analyticsTracker != null) {
                                analyticsTracker.logClick(id, String.valueOf(percent));
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String uploadFilePath, String url) {
                // If currentVideo was cleared in the meantime, the result is dropped and no cover
                // or record is made.
                if (BasePostViewModel.this.getCurrentVideo() != null) {
                    BasePostViewModel.this.uploadVideoCover(uploadFilePath, url);
                }
            }

            @Override
            public void onFailure(String uploadFilePath, String errorMsg) {
                BasePostViewModel.this.onVideoUploadError();
            }
        });
    }

    /**
     * Any failure in the video chain ends here. The video leaves the queue and is recorded in
     * uploadedVideos, its transfer is cancelled and its record deleted, and the next video starts.
     */
    public final void onVideoUploadError() {
        LocalVideoEntity video = this.currentVideo;
        this.uploadStatus.postValue(new LoadingDialogFragment.LoadingState("封面上传中...", false));
        if (video != null) {
            // RemoveVideoAction delivers the removal event on the main thread.
            ThreadUtils.runOnMainThread(new RemoveVideoAction(video, this));
            this.uploadedVideos.add(video);
            this.videoList.remove(video);
            discardUpload(video.getFilePath());
        }
        // Must be cleared before uploadNextVideo, whose guard would otherwise return at once.
        this.currentVideo = null;
        uploadNextVideo();
    }

    /**
     * Handles the insert response for the current video: it logs the cover and the saved record,
     * drops the upload record and queue entry, then starts the next video.
     */
    public final void onVideoSaved(String poster, String url, JsonObject jsonObject) {
        LocalVideoEntity localVideoEntity = this.currentVideo;
        this.uploadStatus.postValue(new LoadingDialogFragment.LoadingState("封面上传中...", false));
        if (localVideoEntity != null) {
            AnalyticsTracker analyticsTracker = this.uploadVideoListener;
            if (analyticsTracker != null) {
                analyticsTracker.logAction(localVideoEntity.getId(), poster);
            }
            AnalyticsTracker listener = this.uploadVideoListener;
            if (listener != null) {
                listener.logEvent(localVideoEntity.getId(), url, jsonObject);
            }
            discardUpload(localVideoEntity.getFilePath());
            this.videoList.remove(localVideoEntity);
        }
        this.currentVideo = null;
        uploadNextVideo();
    }

    /**
     * Stops a running upload of the file (its listener is dropped first, so no more callbacks
     * arrive) and forgets its upload record.
     */
    private static void discardUpload(String filePath) {
        if (filePath == null) {
            return;
        }
        UploadManager.instance.cancelUpload(filePath);
        UploadManager.instance.deleteUploadRecord(filePath);
    }

    /**
     * True only when nothing is queued or in progress and no failed video remains; otherwise it
     * shows a toast and returns false.
     */
    public final boolean isAllVideosUploaded() {
        if (this.videoList.isEmpty() && this.uploadedVideos.isEmpty()) {
            return true;
        }
        ToastUtils2.showShortToast("视频未上传完成，视频内容保存失败");
        return false;
    }

    /**
     * Removes the video with this id from the queue and from the failed list. Its transfer is
     * cancelled only if UploadManager reports it as uploading.
     */
    public final void removeVideo(String id) {
        if (!this.videoList.isEmpty()) {
            Iterator<LocalVideoEntity> it = this.videoList.iterator();
            while (it.hasNext()) {
                LocalVideoEntity localVideoEntity = it.next();
                if (Intrinsics.areEqual(localVideoEntity.getId(), id)) {
                    if (UploadManager.instance.isUploading(localVideoEntity.getFilePath())) {
                        discardUpload(localVideoEntity.getFilePath());
                    }
                    // Removing through the list rather than the iterator works only because the
                    // loop breaks straight after.
                    this.videoList.remove(localVideoEntity);
                    break;
                }
            }
        }
        if (!this.uploadedVideos.isEmpty()) {
            Iterator<LocalVideoEntity> uploadedIterator = this.uploadedVideos.iterator();
            while (uploadedIterator.hasNext()) {
                LocalVideoEntity uploadedVideo = uploadedIterator.next();
                if (Intrinsics.areEqual(uploadedVideo.getId(), id)) {
                    this.uploadedVideos.remove(uploadedVideo);
                    break;
                }
            }
        }
        LocalVideoEntity current = this.currentVideo;
        // When the removed id belongs to the video in progress, currentVideo is cleared and the
        // next queued video starts; a null currentVideo also matches a null id.
        if (Intrinsics.areEqual(current != null ? current.getId() : null, id)) {
            this.currentVideo = null;
            uploadNextVideo();
        }
    }

    public final MutableLiveData<LinkedHashMap<String,String>> getImageUrlsLiveData() {
        return this.imageUrlsLiveData;
    }

    public final MutableLiveData<LinkedHashMap<String,String>> getErrorImagesLiveData() {
        return this.errorImagesLiveData;
    }

    public final LocalVideoEntity getCurrentVideo() {
        return this.currentVideo;
    }

    public final String getType() {
        return this.type;
    }

    public final String getLocalFilePrefix() {
        return this.localFilePrefix;
    }

    public final String getPosterUrl() {
        return this.posterUrl;
    }

    public final ArrayList<LocalVideoEntity> getVideoList() {
        return this.videoList;
    }

    public final int getPollInterval() {
        return this.pollInterval;
    }

    public final GameCenterApi getApi() {
        return this.api;
    }

    public final int getMaxVideoCount() {
        return this.maxVideoCount;
    }

    public final HashMap<String,String> getImageUrlMap() {
        return this.imageUrlMap;
    }

    public final MediatorLiveData<LoadingDialogFragment.LoadingState> getUploadStatus() {
        return this.uploadStatus;
    }

    public final QuoteCountEntity getQuoteCount() {
        return this.quoteCount;
    }

    public final int getMaxPictureCount() {
        return this.maxPictureCount;
    }

    public final Disposable getUploadTask() {
        return this.uploadTask;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final ArrayList<LocalVideoEntity> getUploadedVideos() {
        return this.uploadedVideos;
    }

    public final ArrayList<LinkedHashMap<String,String>> getImageHistory() {
        return this.imageHistory;
    }

    /**
     * Hides the loading state, optionally toasts the failure, and empties posterUrl and
     * posterUploadId. Later submitPoster calls then do nothing until both fields are set again.
     */
    public final void resetPosterUpload(boolean showError) {
        this.uploadStatus.postValue(new LoadingDialogFragment.LoadingState("封面上传中...", false));
        if (showError) {
            ToastUtils2.showShortToast("封面更改失败");
        }
        this.posterUrl = "";
        this.posterUploadId = "";
    }

    /**
     * Takes the api from RetrofitManager and fixes the limits read through getters: 6 pictures, 6
     * videos and a pollInterval of 10000.
     */
    public BasePostViewModel(Application application) {
        super(application);

        this.api = RetrofitManager.getInstance(application).getApi();
        this.uploadStatus = new MediatorLiveData<>();
        this.imageHistory = new ArrayList<>();
        this.imageUrlsLiveData = new MutableLiveData<>();
        this.errorImagesLiveData = new MutableLiveData<>();
        this.imageUrlMap = new HashMap<>();
        this.videoList = new ArrayList<>();
        this.uploadedVideos = new ArrayList<>();
        this.type = "";
        this.maxPictureCount = 6;
        this.maxVideoCount = 6;
        this.pollInterval = 10000;
        // Prepended to raw image paths in onPartialResult.
        this.localFilePrefix = "file:///";
        this.posterUrl = "";
        this.posterUploadId = "";
        // All counts start at zero (the no-argument constructor Kotlin makes from the defaults).
        this.quoteCount = new QuoteCountEntity();
    }

    // Request type for the current forum and publish type, or "" when none applies
    private final String resolveType() {
        String requestType;
        // Example: a type equal to the GAME_BBS value with publish ordinal 0 gives the GAME_BBS
        // article-insert value, ordinal 1 gives the question-insert value, and any other ordinal
        // gives "".
        if (Intrinsics.areEqual(this.type, BbsType.GAME_BBS.getValue())) {
            int ordinal = getPublishType().ordinal();
            if (ordinal == 0) {
                requestType = BbsType.GAME_BBS_ARTICLE_INSERT.getValue();
            } else if (ordinal != 1) {
                return "";
            } else {
                requestType = BbsType.GAME_BBS_QUESTION_INSERT.getValue();
            }
        } else if (!Intrinsics.areEqual(this.type, BbsType.OFFICIAL_BBS.getValue())) {
            // Any type other than the game or official forum values has no request type.
            return "";
        } else {
            int publishOrdinal = getPublishType().ordinal();
            if (publishOrdinal == 0) {
                requestType = BbsType.OFFICIAL_BBS_ARTICLE_INSERT.getValue();
            } else if (publishOrdinal != 1) {
                return "";
            } else {
                requestType = BbsType.OFFICIAL_BBS_QUESTION_INSERT.getValue();
            }
        }
        return requestType;
    }

    /**
     * Sends the new cover for the video identified by posterUploadId, only when both posterUrl and
     * posterUploadId are non-empty; otherwise the call does nothing.
     */
    public final void submitPoster(final String poster) {
        if (!this.posterUrl.isEmpty() && !this.posterUploadId.isEmpty()) {
            HashMap<String, String> map = MapsKt.hashMapOf(TuplesKt.to("poster", poster), TuplesKt.to("type", resolveType()));
            // The body holds poster and resolveType(). Success logs posterUrl with the cover, and
            // both outcomes reset the cover fields.
            this.api.updateInsertedVideo(this.posterUploadId, DimensUtils.toRequestBodyFromAny(map)).compose(DimensUtils.getPassThroughMapper()).subscribe(new Response<ResponseBody>() {
                @Override
                public void onFailure(HttpException exception) {
                    super.onFailure(exception);
                    BasePostViewModel.this.resetPosterUpload(true);
                }

                @Override
                public void onResponse(ResponseBody responseBody) {
                    super.onResponse(responseBody);
                    BasePostViewModel basePostViewModel = BasePostViewModel.this;
                    AnalyticsTracker analyticsTracker = basePostViewModel.uploadVideoListener;
                    if (analyticsTracker != null) {
                        analyticsTracker.logAction(basePostViewModel.getPosterUrl(), poster);
                    }
                    BasePostViewModel.this.resetPosterUpload(false);
                }
            });
        }
    }

    /**
     * Registers the uploaded video with its cover URL, format, size and length, then sends the
     * response to onVideoSaved or onVideoUploadError.
     */
    public final void submitVideo(final String url, final String poster) {
        String format;
        HashMap params = new HashMap();
        params.put("poster", poster);
        params.put("url", url);
        LocalVideoEntity localVideoEntity = this.currentVideo;
        if (localVideoEntity == null || (format = localVideoEntity.getFormat()) == null) {
            format = "";
        }
        params.put("format", format);
        LocalVideoEntity sizeVideo = this.currentVideo;
        params.put("size", sizeVideo != null ? sizeVideo.getSize() : 0L);
        LocalVideoEntity lengthVideo = this.currentVideo;
        // Duration is divided by 1000 in long arithmetic, so 65400 becomes 65; with no current
        // video, size and length are 0.
        params.put("length", (lengthVideo != null ? lengthVideo.getDuration() : 0L) / 1000);
        params.put("type", resolveType());
        this.api.insertBbsVideos(DimensUtils.toRequestBodyFromAny(params)).compose(DimensUtils.getPassThroughMapper()).subscribe(new Response<JsonObject>() {
            @Override
            public void onResponse(JsonObject jsonObject) {
                super.onResponse(jsonObject);
                // A null body calls neither onVideoSaved nor onVideoUploadError, so currentVideo
                // stays set.
                if (jsonObject != null) {
                    BasePostViewModel.this.onVideoSaved(poster, url, jsonObject);
                }
            }

            @Override
            public void onFailure(HttpException exception) {
                super.onFailure(exception);
                BasePostViewModel.this.onVideoUploadError();
            }
        });
    }

    /**
     * Writes a thumbnail of the uploaded video to the cache dir, uploads it as a poster image,
     * then passes the video URL and cover URL to submitVideo.
     */
    public final void uploadVideoCover(String videoPath, final String url) {
        Application application = getApplication();
        StringBuilder sb = new StringBuilder();
        File cacheDir = application.getCacheDir();
        sb.append(cacheDir.getAbsolutePath());
        sb.append(File.separator);
        // Names come from the current time, so covers made in different milliseconds never share a
        // file.
        sb.append(System.currentTimeMillis());
        sb.append(".jpg");
        final String posterPath = sb.toString();
        try {
            Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
            FileOutputStream fileOutputStream = new FileOutputStream(posterPath);
            // A null thumbnail still leaves an empty file, and that file is uploaded.
            if (thumbnail != null) {
                try {
                    // Written in PNG format; PNG ignores the quality argument.
                    thumbnail.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Throwable th) {
                    // closeFinally closes the stream and keeps th as the primary exception before
                    // it is rethrown to the catch below.
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToast("视频封面操作失败");
            onVideoUploadError();
            return;
        }
        this.uploadTask = ImageUploader.INSTANCE.uploadImage(ImageUploader.UploadType.poster, posterPath, false, new ImageUploader.UploadListener() {
            @Override
            public void onProgress(long done, long total) {
            }

            @Override
            public void onSuccess(String imageUrl) {
                BasePostViewModel.this.submitVideo(url, imageUrl);
            }

            @Override
            public void onError(Throwable e) {
                BasePostViewModel.this.onVideoUploadError();
            }
        });
    }

    /**
     * The ordinal picks the upload type in uploadImages and the request type in resolveType; only
     * 0 and 1 get their own types.
     */
    public abstract ContentType getPublishType();
}
