/*
 * Holds a question being posted, edited or saved as a draft, and sends it to the api, reporting
 * results through LiveData. The screen fills title, content, tags and the community, game and
 * activity entities, then checks them with validateInput or canSubmit. publishQuestion posts a new
 * question, or updates the author's own one when detailEntity is set. updateQuestion sends a
 * moderator patch. Both drive uploadStatus around the request and post to postResult or
 * patchResult. saveQuestion creates a draft the first time and updates it after that, keyed by the
 * id kept in draftEntity.
 */
package com.gh.gamecenter.qa.questions.edit

import android.annotation.SuppressLint
import android.app.Application
import android.view.Gravity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gh.base.BasePostViewModel
import com.gh.base.ContentType
import com.gh.base.fragment.LoadingDialogFragment.LoadingState
import com.gh.common.util.ActionTracker
import com.gh.common.util.HtmlUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.getPassThroughFunction
import com.gh.common.util.toJson
import com.gh.common.util.toRequestBodyFromAny
import com.gh.gamecenter.resource.Resource
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.entity.QuestionDraftEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity.SaveAction
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import com.fenvifen.utils.Utils

class QuestionEditViewModel(application: Application) : BasePostViewModel(application) {

    /**
     * When set, createQuestion updates this question instead of posting. Both checks reject a
     * title and content identical to it, and saveQuestion links the draft to its id.
     */
    var detailEntity: QuestionsDetailEntity? = null

    /**
     * Its id decides whether saveQuestion creates or updates a draft, and it is sent as draft_id;
     * a non-empty id after a post also fires the draft-change event.
     */
    var draftEntity: QuestionDraftEntity? = null

    var activityLabelEntity: ActivityLabelEntity? = null

    var gameEntity: GameEntity? = null

    var communityEntity: CommunityEntity? = null

    var isEdited = false

    /**
     * postResult carries the server's reply body on success, and patchResult carries an empty
     * string. needCommunity receives true when validateInput finds no community. saveResult pairs
     * the requested save action with whether the save succeeded.
     */
    val postResult = MediatorLiveData<Resource<String>>()
    val patchResult = MediatorLiveData<Resource<String>>()
    val needCommunity = MutableLiveData<Boolean>()
    val saveResult = MediatorLiveData<Pair<SaveAction, Boolean>>()
    val draftLiveData = MutableLiveData<QuestionDraftEntity>()

    /**
     * content holds markup, so its length limits are measured on HtmlUtils.stripHtml(content).
     * title is trimmed by both checks, and validateInput may append a question mark.
     */
    var title: String? = ""
    var content: String? = ""

    /**
     * Kept at five entries or fewer by toggleTag, and sent only by updateQuestion(true).
     */
    val tags = mutableListOf<String>()

    val tagsChanged = MediatorLiveData<Boolean>()

    // Limits checked by canSubmit and validateInput: a title of 6 to 50 characters (the title
    // field stops at 50), a body of at most 10000 visible characters that may be empty.
    private val minTitleLength = 6
    private val minContentLength = 0
    private val maxContentLength = 10000

    @SuppressLint("CheckResult")
    fun loadDraft(draftId: String) {
        // Both the success and the failure path clear this loading state; a loaded draft reaches
        // the screen through draftLiveData.
        uploadStatus.postValue(LoadingState("加载中...", true))
        api.getQuestionDraft(UserManager.getInstance().userId, draftId).compose(getPassThroughFunction()).subscribe(object : BiResponse<QuestionDraftEntity>() {
            override fun onSuccess(data: QuestionDraftEntity) {
                draftLiveData.postValue(data)
                uploadStatus.postValue(LoadingState("加载中...", false))
            }

            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                uploadStatus.postValue(LoadingState("加载中...", false))
            }
        })
    }

    /**
     * Runs the same checks as validateInput without toasts and without posting needCommunity,
     * testing the community first; it does not append a question mark. Like validateInput, it
     * trims title in place. Example: "  abc  " becomes "abc", and 3 < 6 gives false.
     */
    fun canSubmit(): Boolean {
        if (communityEntity?.id.isNullOrEmpty() || communityEntity?.name.isNullOrEmpty()) {
            return false
        }
        if (title.isNullOrEmpty()) {
            return false
        }
        title = title?.trim()
        if (title!!.length < minTitleLength) {
            return false
        }
        val contentText = HtmlUtils.stripHtml(content)
        if (contentText.length < minContentLength || contentText.length > maxContentLength) {
            return false
        }
        // With no detailEntity this compares null to a non-null title and so passes; when editing,
        // identical title and raw content count as nothing to submit.
        if (detailEntity?.title == title && detailEntity?.description == content) {
            return false
        }
        return true
    }

    /**
     * Copies the loaded question's community into communityEntity; nothing changes when
     * detailEntity is null.
     */
    fun syncCommunity() {
        detailEntity?.run {
            communityEntity = community
        }
    }

    /**
     * 验证提交内容合法性，不合法时，将出错提示toast
     */
    fun validateInput(showToast: Boolean): Boolean {
        // The toast is shown either way; only the gravity differs, -1 instead of Gravity.CENTER
        // when showToast is false.
        val gravity = if (showToast) Gravity.CENTER else -1
        if (title.isNullOrEmpty()) {
            ToastUtils.showToast("标题不能为空", gravity)
            return false
        }
        title = title?.trim()
        if (title!!.length < minTitleLength) {
            ToastUtils.showToast("标题至少${minTitleLength}个字", gravity)
            return false
        }
        val contentText = HtmlUtils.stripHtml(content)
        if (contentText.length < minContentLength) {
            ToastUtils.showToast("正文至少${minContentLength}个字", gravity)
            return false
        }
        if (contentText.length > maxContentLength) {
            ToastUtils.showToast("帖子最多输入${maxContentLength}个字", gravity)
            return false
        }
        // An unchanged edit fails silently, with no toast.
        if (detailEntity?.title == title && detailEntity?.description == content) {
            return false
        }
        // The community is checked after all text checks; when it is missing, needCommunity also
        // receives true.
        if (communityEntity?.id.isNullOrEmpty() || communityEntity?.name.isNullOrEmpty()) {
            ToastUtils.showToast("论坛不能为空", gravity)
            needCommunity.postValue(true)
            return false
        }
        // 规范标题问号格式
        if (title!!.length <= 50) {
            // Example: "如何下载" becomes "如何下载？", while titles ending in ? or ？ stay as they are. A
            // 50-character title can grow to 51 here, and longer titles are never altered.
            val lastWord = title?.substring(title!!.length - 1)
            if (("?" != lastWord) && ("？" != lastWord)) {
                title = "$title？"
            }
        }
        return true
    }

    /**
     * Missing entities are sent as empty strings; the result is a mutable HashMap so that
     * createQuestion and saveQuestion can add keys.
     */
    private fun buildParams(): HashMap<String, Any?> {
        return hashMapOf(
                "title" to title.orEmpty(),
                "content" to content.orEmpty(),
                "type" to type,
                "tag_activity_id" to activityLabelEntity?.id.orEmpty(),
                "bbs_id" to communityEntity?.id.orEmpty(),
                "game_id" to gameEntity?.id.orEmpty(),
                "draft_id" to draftEntity?.id.orEmpty()
        )
    }

    /**
     * patchTags: 是否更新问题标签
     */
    private fun editQuestion(patchTags: Boolean) {
        // A tag patch sends only {"tags": [...]}; otherwise the full buildParams map is sent as
        // JSON.
        val bodyString = if (patchTags) {
            JSONObject().apply {
                put("tags", JSONArray(tags))
            }.toString()
        } else buildParams().toJson()
        uploadStatus.postValue(LoadingState("提交中...", true))
        val requestBody = RequestBody.create(MediaType.parse("application/json"), bodyString)
        val userId = UserManager.getInstance().userId
        val questionId = detailEntity?.id
        api.updateModeratorQuestion(requestBody, userId, questionId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
                    override fun onResponse(d: ResponseBody?) {
                        // detailEntity must be non-null here. The local copy takes the new title
                        // and content only after a full, non-tag patch, and only when the
                        // moderator's updateQuestion permission is above zero.
                        if (detailEntity!!.me.moderatorPermissions.updateQuestion > 0 && !patchTags) {
                            detailEntity?.title = title
                            detailEntity?.description = content
                        }
                        patchResult.postValue(Resource.success(""))
                        uploadStatus.postValue(LoadingState("提交中...", false))
                    }

                    override fun onFailure(exception: HttpException?) {
                        patchResult.postValue(Resource.error(exception))
                        uploadStatus.postValue(LoadingState("提交中...", false))
                    }

                })
    }

    /**
     * again: 是否再次提交一次内容
     */
    private fun createQuestion(again: Boolean) {
        val params = buildParams()
        // Editing an existing question ignores again, which is only added to new posts as
        // again=true.
        val observable = if (detailEntity != null) {
            val requestBody = params.toRequestBodyFromAny()
            api.updateQuestion(requestBody, detailEntity?.id)
        } else {
            if (again) {
                params["again"] = true
            }
            val requestBody: RequestBody = params.toRequestBodyFromAny()
            api.postQuestion(requestBody)
        }
        uploadStatus.postValue(LoadingState("提交中...", true))
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : com.gh.gamecenter.retrofit.Response<ResponseBody>() {
            override fun onResponse(d: ResponseBody?) {
                uploadStatus.postValue(LoadingState("提交中...", false))
                TrackUtils.track("发表问题", "提交成功", communityEntity?.name)
                // The body is read once as a string; a null body gives an empty result.
                val result = d?.string() ?: ""
                postResult.postValue(Resource.success(result))
                EventBus.getDefault().post(EBReuse("QUESTION_POSTED_TAG"))
                if (!draftEntity?.id.isNullOrEmpty()) {
                    EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                }

                // Only new posts report their id, read from the reply's _id field; a reply that is
                // not JSON is skipped without error.
                if (detailEntity == null) {
                    try {
                        val json = JSONObject(result)
                        val id = json.optString("_id")
                        ActionTracker.report("post_question", id)
                    } catch (ignore: Throwable) {

                    }
                }
            }

            override fun onFailure(exception: HttpException?) {
                uploadStatus.postValue(LoadingState("提交中...", false))
                postResult.postValue(Resource.error(exception))
                TrackUtils.track("发表问题", "提交失败", communityEntity?.name)
            }
        })
    }

    fun publishQuestion(again: Boolean) {
        createQuestion(again = again)
    }

    fun updateQuestion(patchTags: Boolean) {
        editQuestion(patchTags)
    }

    override fun getPublishType(): ContentType {
        return ContentType.QUESTION
    }

    fun setAutoSaveEnabled(enabled: Boolean) {
    }

    /**
     * Keeps the id of the draft being edited, so later saves update that draft.
     */
    fun setDraftId(draftId: String) {
        if (draftEntity == null) {
            draftEntity = QuestionDraftEntity()
        }
        draftEntity?.id = draftId
    }

    /**
     * Removes the tag if present, or otherwise adds it while there are fewer than five;
     * tagsChanged is posted only on a change. Returns true only when the tag was added. Example:
     * with five tags, a new tag shows a toast and returns false, while an existing one is removed,
     * leaving four.
     */
    fun toggleTag(tag: String): Boolean {
        var added = false
        if (tags.contains(tag)) {
            tags.remove(tag)
            tagsChanged.postValue(true)
            added = false
        } else {
            if (tags.size < 5) {
                tags.add(tag)
                tagsChanged.postValue(true)
                added = true
            } else {
                Utils.showToast(getApplication(), R.string.questionsdetail_max_tag_hint)
            }
        }
        return added
    }


    @SuppressLint("CheckResult")
    fun saveQuestion(saveType: SaveAction) {
        // When editing an existing question, question_id links the draft to it, with an empty
        // string if the id is null.
        val params = buildParams()
        detailEntity?.run {
            params["question_id"] = id ?: ""
        }
        val requestBody: RequestBody = params.toRequestBodyFromAny()
        // With no draft id yet a new draft is created; otherwise the existing draft is
        // overwritten.
        val observable = if (draftEntity?.id.isNullOrEmpty()) {
            api.createQuestionDraft(UserManager.getInstance().userId, requestBody)
        } else {
            api.updateBbsQuestionDraft(UserManager.getInstance().userId, draftEntity?.id, requestBody)
        }
        observable.compose(getPassThroughFunction()).subscribe(object : BiResponse<ResponseBody>() {
            override fun onFailure(exception: Exception) {
                super.onFailure(exception)
                saveResult.postValue(saveType to false)
            }

            override fun onSuccess(data: ResponseBody) {
                val reply = data.string()
                // Only the first successful create stores the returned _id, so later saves update
                // the same draft; getString requires that field to be present.
                if (!reply.isNullOrEmpty() && draftEntity?.id.isNullOrEmpty()) {
                    if (draftEntity == null) {
                        draftEntity = QuestionDraftEntity()
                    }
                    draftEntity?.run {
                        id = JSONObject(reply).getString("_id")
                    }
                }
                saveResult.postValue(saveType to true)
            }
        })
    }
}
