/*
 * Backs an answer editor for a single question: it submits new or edited answers, keeps a
 * server-side draft in step, and uploads picked images, publishing each outcome through LiveData
 * that the screen observes. Every network call subscribes on the io scheduler and delivers on the
 * main thread, where it turns waitingDialog on before the work and off after it. answerId, draftId
 * and content are shared mutable state. loadDraft may fill in answerId and draftId from the
 * server, and submitAnswer and saveDraft later read them. Successful submissions, draft deletions
 * and manual saves are broadcast on EventBus under the same tag.
 */
package com.gh.gamecenter.qa.answer.edit

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.ImageUtils
import com.gh.common.util.UploadImageUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.qa.entity.AnswerDraftEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.internal.utils.PathUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.internal.http.RealResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * An empty or null answerId means a new answer is being written. question is mutated in place when
 * a new answer is posted.
 */
class AnswerEditViewModel(application: Application,
                          answerId: String?,
                          originalContent: String?,
                          draftId: String?,
                          val question: Questions) : AndroidViewModel(application) {


    class Factory(private val mApplication: Application,
                  private val answerId: String?,
                  private val originalContent: String?,
                  private val draftId: String?,
                  private val question: Questions) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds an AnswerEditViewModel from the captured arguments,
         * so it can only serve requests for that class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AnswerEditViewModel(mApplication, answerId, originalContent, draftId, question) as T
        }
    }

    private val api: ApiService = RetrofitManager.getInstance(application).api

    /**
     * Each operation posts its progress text with the flag set to true when it starts and false
     * when it finishes.
     */
    val waitingDialog = MediatorLiveData<WaitingDialogFragment.WaitingDialogData>()

    val submitResult = MediatorLiveData<Resource<ResponseBody>>()

    val uploadResult = MediatorLiveData<Resource<LinkedHashMap<String, String>>>()

    /**
     * Only loadDraft and successful automatic saves update this; manual saves and submissions
     * leave it unchanged.
     */
    var content: String? = null

    /**
     * When this is non-empty, submitAnswer patches the existing answer and saveDraft attaches it
     * as answer_id.
     */
    var answerId: String? = answerId

    val deleteResult = MediatorLiveData<Boolean>()

    var draftId: String? = draftId
    /**
     * submitAnswer compares the submitted text against this to skip a patch that changes nothing.
     */
    var originalContent: String? = originalContent
        private set
    /**
     * Holds the subscription of the running image upload so a caller can dispose of it; only
     * uploadPictures assigns it.
     */
    var uploadDisposable: Disposable? = null
        private set

    /**
     * Counts silent automatic saves. Starting from 0, saves one to three raise it to 3, and the
     * fourth sees 3, shows the toast and resets to 0, so every fourth automatic save shows the
     * toast.
     */
    private var saveCount = 0

    val draftContent = MediatorLiveData<String>()

    val saveDraftResult = MediatorLiveData<Boolean>()

    val draftCache = HashMap<String, String>()

    /**
     * Bumps the shared question's count before storing it, so a count of 5 is saved as 6 under
     * this question's id for other pages to pick up.
     */
    private fun syncAnswerCount() {
        val questionId = question.id
        question.answerCount += 1
        SyncPageRepository.saveSyncData(SyncDataEntity(
                questionId, "ANSWER_COUNT", question.answerCount, false, true, true))
    }

    /**
     * Chooses patch or post from answerId at the time of the call. The result arrives in
     * submitResult, and a success also announces the draft change.
     */
    fun submitAnswer(content: String) {
        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("提交中...", true)

        val data = JSONObject()
        try {
            data.put("content", content)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json"), data.toString())
        // 内容未修改时不再提交，直接返回空结果
        val observable = if (!TextUtils.isEmpty(answerId)) {
            if (content == originalContent) {
                // An empty body of length 0 goes through the same success path without touching
                // the network.
                Single.just<ResponseBody>(RealResponseBody("", 0L, null))
                        .toObservable()
            } else
                api.patchQuestionAnswer(body, answerId)
        } else
            api.postQuestionAnswer(body, question.id)
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("提交中...", false)
                        submitResult.value = Resource.success(response)
                        EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                        // answerId is read again when the response arrives, and only a newly
                        // posted answer raises the answer count.
                        if (TextUtils.isEmpty(answerId)) {
                            syncAnswerCount()
                        }
                    }

                    override fun onFailure(exception: HttpException) {
                        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("提交中...", false)
                        submitResult.value = Resource.error(exception)
                    }

                })
    }

    /**
     * Without a server draft there is nothing to delete, so it reports success at once and shows
     * no dialog.
     */
    fun deleteDraft() {
        if (draftId.isNullOrEmpty()) {
            deleteResult.value = true
            return
        }
        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("删除中...", true)
        api.deleteAnswerDrafts(UserManager.getInstance().userId, draftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("删除中...", false)
                        deleteResult.value = true
                        EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                    }

                    override fun onFailure(exception: HttpException) {
                        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("删除中...", false)
                        deleteResult.value = false
                        // A failure reports false to deleteResult and also shows a network-error
                        // toast directly.
                        Utils.toast(getApplication(), R.string.loading_network_error)
                    }
                })
    }

    /**
     * Resolves each picked Uri to a file path, drops files over the upload limit with a toast for
     * each, and uploads the rest in one batch.
     */
    fun uploadPictures(result: Intent) {
        val paths = Matisse.obtainResult(result)
        val finalPictureList = arrayListOf<String>()
        for (path in paths) {
            val picturePath = PathUtils.getPath(getApplication(), path)

            val imageFile = File(picturePath)
            // 图片不得超过上传大小限制
            if (imageFile.length() > ImageUtils.getUploadLimitSize()) {
                // Integer division turns the byte limit into whole megabytes for the hint, for
                // example 5,242,880 bytes gives 5.
                val sizeMb = ImageUtils.getUploadLimitSize() / 1024 / 1024
                val maxHint = getApplication<Application>().getString(R.string.pic_max_hint, sizeMb)
                Utils.toast(getApplication(), maxHint)
                continue
            }
            Utils.log("picturePath = $picturePath")
            finalPictureList.add(picturePath)
        }

        // If every picture was rejected or none was picked, it returns before showing the dialog
        // or touching uploadResult.
        if (finalPictureList.size == 0) return


        waitingDialog.value = WaitingDialogFragment.WaitingDialogData("上传中...", true)

        uploadDisposable = UploadImageUtils.uploadImages(UploadImageUtils.UploadType.answer, finalPictureList, false, object : UploadImageUtils.OnUploadImageListListener {

            override fun onUploadProgress(total: Long, writeByteCount: Long) {
                // Progress is shown as a whole percent and held at 99 until completion, so 100
                // still reads 99%.
                val progress = (writeByteCount.toFloat() / total * 100).toInt()
                waitingDialog.value = WaitingDialogFragment.WaitingDialogData("图片上传中 ${if (progress >= 100) 99 else progress}%", true)
            }

            override fun onUploadComplete(result: LinkedHashMap<String, String>, errorMap: Map<String, Exception>) {
                waitingDialog.value = WaitingDialogFragment.WaitingDialogData("上传中...", false)

                uploadResult.value = Resource.success(result)

                // The failure count is the difference between submitted and returned images: 4
                // picked and 3 uploaded gives 1.
                val failUploadImageCount = finalPictureList.size - result.size
                if (failUploadImageCount > 0) {
                    errorMap.forEach { (_, e) ->
                        if (e is HttpException && e.code() == 403) { // 有非法图片
                            Utils.toast(getApplication(), "${failUploadImageCount}张违规图片上传失败")
                            // This is a non-local return from the inline forEach, so it leaves
                            // onUploadComplete and skips the generic failure toast below.
                            return
                        }
                    }

                    Utils.toast(getApplication(), "${failUploadImageCount}张图片上传失败")
                }
            }

            override fun onUploadFailed(errorMap: Map<String, Exception>) {
                waitingDialog.value = WaitingDialogFragment.WaitingDialogData("上传中...", false)

                // Total failure is still reported as a success carrying null, not as an error.
                uploadResult.value = Resource.success(null)

                // When the whole batch fails, every picture that was submitted is counted as
                // failed.
                val count = finalPictureList.size
                errorMap.forEach { (_, e) ->
                    if (e is HttpException && e.code() == 403) { // 有非法图片
                        Utils.toast(getApplication(), "${count}张违规图片上传失败")
                        return
                    }
                }

                if (count == 1) {
                    Utils.toast(getApplication(), "图片上传失败")
                } else {
                    Utils.toast(getApplication(), "${count}张图片上传失败")
                }
            }
        })
}

    /**
     * Asks the server for this user's draft for the question, filtered by answer_id. It only
     * overrides onResponse.
     */
    fun loadDraft() {
        val ans = answerId
        api.getUserAnswerDrafts(question.id, UrlFilterUtils.joinKeyValuePairs("answer_id", ans), Utils.signatureOrNonce(getApplication()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<AnswerDraftEntity>() {
                    override fun onResponse(response: AnswerDraftEntity?) {
                        if (response?.content != null) {
                            draftContent.value = response.content
                            content = response.content
                        }
                        // draftId is replaced even when the response has no id, while answerId
                        // below is kept unless the server returns a non-empty one.
                        draftId = response?.id
                        if (!TextUtils.isEmpty(response?.answerId)) {
                            answerId = response?.answerId
                        }
                    }

                })
    }

    /**
     * Posts the whole text as the draft. isManual separates a user-triggered save, which reports
     * to saveDraftResult, from an automatic save, which stays mostly silent.
     */
    fun saveDraft(content: String, isManual: Boolean) {
        val data = JSONObject()
        try {
            data.put("content", content)
            data.put("question_id", question.id)
            // answer_id is attached only when editing, so a draft for a new answer is keyed by the
            // question alone.
            if (!TextUtils.isEmpty(answerId))
                data.put("answer_id", answerId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json"), data.toString())
        api.postAnswerDrafts(body, UserManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        if (isManual) {
                            saveDraftResult.value = true
                            Utils.toast(getApplication(), "回答已保存到草稿箱")
                            EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                        } else {
                            if (saveCount >= 3) {
                                saveCount = 0
                                Utils.toast(getApplication(), "回答已保存到草稿箱")
                            } else {
                                ++saveCount
                            }
                            // Recording the saved text only on the automatic path lets callers
                            // compare it against the editor text to tell whether another save is
                            // needed.
                            this@AnswerEditViewModel.content = content
                        }
                    }

                    override fun onFailure(exception: HttpException?) {
                        super.onFailure(exception)
                        // A failed automatic save is not reported to any LiveData.
                        if (isManual) {
                            saveDraftResult.value = false
                        }
                    }
                })
    }
}
