/*
 * Loads video tags, categories and the activity-tag status when created, and turns an edited
 * VideoEntity into one of three network submissions. The usual path is uploadPosterAndPublish,
 * which uploads the cover, stores its URL in the entity and then calls publishVideo. publishVideo
 * picks patchVideo when `video` is set, saveDraft when isDraft is true, and postVideo otherwise.
 * Each submission shows waitingDialog and hides it again in both its success and failure
 * callbacks, then reports through videoResult or draftResult. The caller must set `video` and
 * `draft` before publishing, because they decide which endpoint is used.
 */
package com.gh.gamecenter.video.upload.view

import android.annotation.SuppressLint
import android.app.Application
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gh.base.fragment.WaitingDialogFragment.WaitingDialogData
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.UploadImageUtils
import com.gh.common.util.toRequestBody
import com.gh.gamecenter.entity.SimpleGameEntity
import com.gh.gamecenter.entity.VideoDraftEntity
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.entity.VideoTagEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.google.gson.JsonObject
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import java.io.File

class UploadVideoViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Fetched once with the application context, so every request in this class shares the same
     * API instance.
     */
    private val mApi = RetrofitManager.getInstance(getApplication()).api

    val tags = MutableLiveData<List<VideoTagEntity>>()
    val categories = MutableLiveData<List<VideoTagEntity>>()

    /**
     * Each submit path sets this to a visible dialog with text, and each callback hides it again
     * with empty text.
     */
    val waitingDialog = MediatorLiveData<WaitingDialogData>()
    /**
     * For a new post, success carries the server-assigned id, which may be an empty string; for an
     * edit, success always carries an empty string.
     */
    val videoResult = MediatorLiveData<Resource<String>>()
    val draftResult = MediatorLiveData<Resource<String>>()
    /**
     * Receives the raw response text on success or the raw error text on failure, so observers
     * must read the content to tell the outcomes apart.
     */
    val deleteDraftResult = MutableLiveData<String>()
    val onlineStatus = MutableLiveData<Boolean>()

    var video: VideoEntity? = null // 待编辑的视频
    var game: SimpleGameEntity? = null // 将要关联的游戏
    var draft: VideoDraftEntity? = null // 当前关联草稿

    /**
     * The three requests run independently, so their LiveData fields can fill in any order. Until
     * each one answers, the field stays null.
     */
    init {
        loadVideoTags()
        loadVideoCategories()
        loadActivityTagStatus()
    }

    /**
     * 保存视频草稿
     */
    @SuppressLint("CheckResult")
    private fun saveDraft(body: RequestBody) {
        waitingDialog.value = WaitingDialogData("提交中...", true)
        // A non-null draft means the existing draft is updated by its id; otherwise a new draft is
        // created for the current user.
        val single = if (draft != null) {
            mApi.updateVideoDraft(UserManager.getInstance().userId, body, draft?.id)
        } else {
            mApi.postVideoDraft(UserManager.getInstance().userId, body)
        }
        single
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        waitingDialog.value = WaitingDialogData("", false)
                        // The response body is ignored, so observers only learn that the draft was
                        // saved.
                        draftResult.value = Resource.success("")
                    }

                    override fun onFailure(exception: Exception) {
                        waitingDialog.value = WaitingDialogData("", false)
                        // No exception is attached, so observers cannot tell why the save failed.
                        draftResult.value = Resource.error(null)
                    }
                })
    }

    /**
     * 编辑视频
     */
    private fun patchVideo(body: RequestBody, id: String?) {
        waitingDialog.value = WaitingDialogData("提交中...", true)
        mApi.updateVideo(body, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(data: ResponseBody?) {
                        waitingDialog.value = WaitingDialogData("", false)
                        videoResult.value = Resource.success("")
                    }

                    override fun onFailure(e: HttpException) {
                        waitingDialog.value = WaitingDialogData("", false)
                        videoResult.value = Resource.error(e)
                    }
                })
    }

    /**
     * 发布视频
     */
    private fun postVideo(body: RequestBody) {
        waitingDialog.value = WaitingDialogData("提交中...", true)
        mApi.postVideo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(data: ResponseBody?) {
                        waitingDialog.value = WaitingDialogData("", false)
                        val videoId = try {
                            // If the body is null, toString() gives the text "null", which makes
                            // JSONObject throw. A missing "_id" also throws. In both cases the id
                            // falls back to "", but the result is still reported as success.
                            JSONObject(data?.string().toString()).getString("_id")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            ""
                        }
                        videoResult.value = Resource.success(videoId)
                    }

                    override fun onFailure(e: HttpException) {
                        waitingDialog.value = WaitingDialogData("", false)
                        videoResult.value = Resource.error(e)
                    }
                })
    }

    fun deleteDraft(id: String) {
        mApi.deleteVideoDraft(UserManager.getInstance().userId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(data: ResponseBody?) {
                        // A null body becomes an empty string, so observers always receive a
                        // non-null value.
                        val result = data?.string() ?: ""
                        deleteDraftResult.value = result
                    }

                    override fun onFailure(e: HttpException?) {
                        // The error body is read once, so the handler and observers get the same
                        // text.
                        val errorBody = e?.response()?.errorBody()?.string()
                        ErrorHelper.handleError(getApplication(), errorBody)
                        // With no error body, observers get "" here, which is the same value as a
                        // successful call with an empty body.
                        val result = errorBody ?: ""
                        deleteDraftResult.value = result
                    }
                })
    }

    /**
     * 上传封面并发布视频
     */
    fun uploadPosterAndPublish(isDraft: Boolean, content: VideoEntity, videoPath: String?, videoPoster:
    String, watermark: Boolean) {
        // On success this dialog is not hidden here. The chosen submit method replaces it with its
        // own "submitting" dialog and hides it later.
        waitingDialog.value = WaitingDialogData("上传视频封面中...", true)
        val context = getApplication<Application>()
        UploadImageUtils.uploadImage(UploadImageUtils.UploadType.poster, videoPoster, true, object : UploadImageUtils.OnUploadImageListener {
            override fun onUploadSuccess(imageUrl: String) {
                // The content entity passed in is changed in place, so the caller's object now
                // holds the uploaded poster URL.
                content.poster = imageUrl
                publishVideo(isDraft, content, videoPath, watermark)
            }

            override fun onUploadFailure(throwable: Throwable?) {
                waitingDialog.value = WaitingDialogData("", false)
                // Only an HTTP 403 is treated as a rejected image. Every other failure, including
                // a null throwable, shows the network-error message.
                if (throwable != null && throwable is HttpException && throwable.code() == 403) { // 图片违规
                    Utils.toast(getApplication(), "图片违规，请重新编辑")
                } else {
                    Utils.toast(context, "保存失败，请检查网络正常后再重试")
                }
            }

            override fun onUploadProgress(current: Long, total: Long) {

            }
        })
    }

    /**
     * 准备发布视频
     */
    fun publishVideo(isDraft: Boolean, videoEntity: VideoEntity, videoPath: String?, watermark: Boolean) {
        // In edit mode, isDraft, videoPath and watermark are all ignored. Only the entity's JSON
        // form and its id are sent.
        if (video != null) { // 编辑
            patchVideo(videoEntity.toRequestBody(), videoEntity.id)
        } else {
            if (isDraft) { // 草稿
                val gson = GsonUtils.toJson(videoEntity)
                // org.json removes the key when put is given a null value, so a null videoPath
                // leaves local_path out of the draft.
                val json = JSONObject(gson).put("local_path", videoPath).toString()
                val body = RequestBody.create(MediaType.parse("application/json"), json)
                saveDraft(body)
            } else { // 上传
                // These stay 0 if the file cannot be read or the metadata is missing. For example,
                // a null videoPath makes File throw, and the video is then posted as 0 x 0.
                var width = 0
                var height = 0
                try {
                    val retriever = MediaMetadataRetriever()
                    retriever.setDataSource(getApplication(), Uri.fromFile(File(videoPath)))
                    // Integer.valueOf throws on a null metadata string. The catch below then keeps
                    // the default of 0 for this dimension and for any dimension not yet read.
                    width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                    height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
                    retriever.release()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The serialized entity is extended with watermark and the measured size. Any
                // fields the entity already has under these names are overwritten.
                val json = JSONObject(GsonUtils.toJson(videoEntity))
                        .put("watermark", watermark)
                        .put("height", height)
                        .put("width", width)
                val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
                postVideo(body)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadActivityTagStatus() {
        mApi.activityTagStatus
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<JsonObject>() {
                    override fun onSuccess(data: JsonObject) {
                        // Only the exact string "on" counts as online; any other value sets false.
                        val status = data["status"].asString
                        onlineStatus.value = status == "on"
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                        // A failed request is treated the same as an "off" status, so observers
                        // always get a value.
                        onlineStatus.value = false
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun loadVideoTags() {
        mApi.videoTags
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<VideoTagEntity>>() {
                    override fun onSuccess(data: List<VideoTagEntity>) {
                        // The whole list is replaced. On failure, the previous value stays, which
                        // is null before the first success.
                        tags.value = data
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                    }
                })
    }

    @SuppressLint("CheckResult")
    private fun loadVideoCategories() {
        mApi.videoCategories
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<List<VideoTagEntity>>() {
                    override fun onSuccess(data: List<VideoTagEntity>) {
                        categories.value = data
                    }

                    override fun onFailure(exception: Exception) {
                        super.onFailure(exception)
                    }
                })
    }
}
