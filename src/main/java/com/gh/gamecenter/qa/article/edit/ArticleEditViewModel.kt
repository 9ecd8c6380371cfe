/*
 * Holds the state of a community article being written or edited and sends it to the article and
 * draft endpoints. The screen fills the mutable fields (title, content, tags, community, game,
 * activity label). canSubmit and validateInput check those fields against the companion limits.
 * publish and saveDraft then build one JSON body through buildPostJson and report their results
 * through LiveData. Whether articleDetail and articleDraft are set decides between update and
 * create calls, and loadDraft pulls a stored draft's HTML into draftContent; network calls run on
 * the io scheduler and call back on the main thread.
 */
package com.gh.gamecenter.qa.article.edit

import okhttp3.MediaType

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

import android.app.Application
import android.text.TextUtils
import android.view.Gravity

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.gh.base.BasePostViewModel
import com.gh.base.ContentType
import com.gh.base.fragment.LoadingDialogFragment
import com.gh.common.util.ActionTracker
import com.gh.common.util.HtmlUtils
import com.gh.common.util.ToastUtils
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.entity.ActivityLabelEntity
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.ArticleDraftEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

import com.fenvifen.utils.Utils

import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

import retrofit2.HttpException

class ArticleEditViewModel(application: Application) : BasePostViewModel(application) {

    override fun getPublishType(): ContentType = ContentType.ARTICLE

    /**
     * When non-null, publish updates this article instead of creating one, and on success its
     * title, content, tags and edit time are overwritten locally.
     */
    var articleDetail: ArticleDetailEntity? = null
    /**
     * Its id, when set, is sent by publish as draft_id and makes saveDraft update that draft
     * rather than create a new one.
     */
    var articleDraft: ArticleDraftEntity? = null

    var title: String? = null
    var content: String? = null
    var original = false

    var activityLabel: ActivityLabelEntity? = null
    var game: GameEntity? = null

    var community: CommunityEntity? = null


    val publishResult = MediatorLiveData<String>()

    val saveResult = MediatorLiveData<Pair<ArticleEditActivity.SaveAction, Boolean>>()

    val draftContent = MediatorLiveData<String>()

    val failureReason = MutableLiveData<String>()

    val communityMissing = MutableLiveData<Boolean>()

    val tagListLiveData = MediatorLiveData<List<String>>()

    val selectedTags = MediatorLiveData<List<String>>()

    /**
     * Working tag list, capped at five by toggleTag and sent in every request body.
     */
    val tags = mutableListOf<String>()

    /**
     * Posts true on every add or remove so observers can re-read tags.
     */
    val tagChanged = MediatorLiveData<Boolean>()

    /**
     * 返回true：若添加了Tag； 返回false：移除或失败
     */
    fun toggleTag(tag: String): Boolean {
        var isAdded = false
        // Removal is checked first, so a present tag can always be removed even at the cap. With
        // five tags, toggling a new sixth shows the limit toast and returns false, while toggling
        // one of the five removes it and also returns false.
        when {
            tags.contains(tag) -> {
                tags.remove(tag)
                tagChanged.postValue(true)
            }
            tags.size < 5 -> {
                tags.add(tag)
                tagChanged.postValue(true)
                isAdded = true
            }
            else -> {
                Utils.toast(getApplication<Application>(), R.string.questionsdetail_max_tag_hint)
            }
        }
        return isAdded
    }

    /**
     * Shared by publish and saveDraft; each optional part is added only when its source is
     * non-null or non-empty.
     */
    private fun buildPostJson(): JSONObject {
        val json = JSONObject()
        json.put("title", title)
        json.put("content", content)
        articleDetail?.run {
            json.put("article_id", id)
        }
        activityLabel?.run {
            json.put("tag_activity_id", id)
            json.put("tag_activity_name", name)
        }
        if (type.isNotEmpty()) {
            json.put("type", type)
        }
        game?.run {
            json.put("game_id", id)
        }
        // Tags are always sent, as an empty array when none are chosen.
        val jsonArray = JSONArray()
        tags.forEach { jsonArray.put(it) }
        json.put("tags", jsonArray)
        return json
    }

    /**
     * Runs the same checks as validateInput but shows no toasts, and it also stores the title back
     * with newlines removed. Example: "Hello\n" becomes "Hello", whose 5 characters are below 6,
     * so the result is false.
     */
    fun canSubmit(): Boolean {
        if (community == null) return false
        if (TextUtils.isEmpty(title)) return false
        title = title!!.replace("\n", "")
        if (title!!.length < PUBLISH_CONTENT_MIN) return false

        // Limits count the text left after HTML is stripped, so "<p>abc</p>" counts as 3.
        val innerLength = HtmlUtils.stripHtml(content).length
        if (innerLength < PUBLISH_INNER_MIN) return false
        if (innerLength > PUBLISH_CONTENT_MAX) return false

        // Rejects resubmitting an existing article whose title and content are both unchanged.
        if (articleDetail != null && articleDetail?.title == title && articleDetail?.content == content) return false
        return true
    }

    /**
     * Checks run in order and only the first failure is toasted; centered passes Gravity.CENTER to
     * ToastUtils, otherwise -1.
     */
    fun validateInput(centered: Boolean): Boolean {
        val gravity = if (centered) Gravity.CENTER else -1

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("标题不能为空", gravity)
            return false
        }

        // The trimmed, newline-free title is stored back, so publish sends the cleaned title.
        title = title?.trim()
        title = title?.replace("\n", "")
        if (title?.length!! < PUBLISH_CONTENT_MIN) {
            ToastUtils.showToast("标题至少" + PUBLISH_CONTENT_MIN + "个字", gravity)
            return false
        }

        val len = HtmlUtils.stripHtml(content).length
        if (len < PUBLISH_INNER_MIN) {
            ToastUtils.showToast("正文至少" + PUBLISH_INNER_MIN + "个字", gravity)
            return false
        }

        if (len > PUBLISH_CONTENT_MAX) {
            ToastUtils.showToast("帖子最多输入" + PUBLISH_CONTENT_MAX + "个字", gravity)
            return false
        }

        // An unchanged edit fails without a toast.
        if (articleDetail != null && articleDetail?.title == title &&
                articleDetail?.content == content) {
            return false
        }

        // Community is checked last and additionally raises communityMissing so the screen can
        // react.
        if (community == null) {
            ToastUtils.showToast("请选择论坛", gravity)
            communityMissing.postValue(true)
            return false
        }
        return true
    }

    /**
     * Loads a draft of the current user; the response's content field goes to draftContent, and
     * the loading state is cleared after either success or HTTP failure.
     */
    fun loadDraft(draftId: String) {
        uploadStatus.postValue(LoadingDialogFragment.LoadingState("加载中...", true))
        api
                .getCommunityArticleDraft(UserManager.getInstance().userId, draftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        val string = response?.string()
                        string?.run {
                            val json = JSONObject(this)
                            val draftContentStr = json.getString("content")
                            draftContent.postValue(draftContentStr)
                        }
                        uploadStatus.postValue(LoadingDialogFragment.LoadingState("加载中...", false))
                    }

                    override fun onFailure(e: HttpException?) {
                        uploadStatus.postValue(LoadingDialogFragment.LoadingState("加载中...", false))
                    }
                }
                )
    }

    fun publish(isOriginal: Boolean) {
        uploadStatus.postValue(LoadingDialogFragment.LoadingState("提交中...", true))
        // The publish body adds original as "yes" or "no" and, for a draft being published, its id
        // as draft_id.
        val json = buildPostJson().apply {
            put("original", if (isOriginal) "yes" else "no")
            articleDraft?.run {
                put("draft_id", id)
            }
        }
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        // No articleDetail means a new post in the community; otherwise the update call carries
        // both the community id and the article id.
        val observable = if (articleDetail == null) {
            api
                    .postCommunityArticle(community?.id, body)

        } else {
            api
                    .updateCommunityArticle(community?.id, articleDetail?.id, body)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        if (articleDetail != null) {
                            articleDetail!!.content = content!!
                            articleDetail!!.title = title!!
                            articleDetail!!.tags = tags
                            articleDetail!!.time?.edit = Utils.getTime(getApplication<Application>())
                        }
                        uploadStatus.postValue(LoadingDialogFragment.LoadingState("上传中...", false))
                        TrackUtils2.trackEvent("发表文章", "发布成功", UserManager.getInstance().community.name)
                        // The body is read once into a string and reused, since an OkHttp
                        // ResponseBody can be consumed only once.
                        val body = responseBody?.string()
                        publishResult.postValue(body)
                        // Tells other screens through EventBus that an article was posted; the
                        // draft-change event is sent only when a draft was published.
                        org.greenrobot.eventbus.EventBus.getDefault().post(EBReuse("ARTICLE_POSTED_TAG"))
                        if (articleDraft?.id != null) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(EBReuse("ANSWER_DRAFT_CHANGE_TAG"))
                        }
                        if (articleDetail == null) {
                            // Only new articles are tracked by their returned _id; runCatching
                            // keeps a null or malformed body from breaking the success path.
                            runCatching {
                                val id = JSONObject(body!!).optString("_id")
                                ActionTracker.trackActionWithId("publish_community_article", id)
                            }
                        }
                    }

                    override fun onFailure(e: HttpException?) {
                        uploadStatus.postValue(LoadingDialogFragment.LoadingState("上传中...", false))
                        // Reading the error body can throw, in which case failureReason receives
                        // null.
                        val requestBody = try {
                            e?.response()?.errorBody()?.string()
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            null
                        }
                        failureReason.postValue(requestBody)
                        TrackUtils2.trackEvent("发表文章", "发布失败", UserManager.getInstance().community.name)
                    }
                })
    }

    fun saveDraft(saveType: ArticleEditActivity.SaveAction) {
        // Drafts also carry community_id, added only when the chosen community has a non-empty id.
        val json = buildPostJson().apply {
            community?.run {
                if (id.isNotEmpty()) {
                    put("community_id", id)
                }
            }
        }
        val body = RequestBody.create(MediaType.parse("application/json"), json.toString())
        val observable = if (articleDraft?.id != null) {
            api
                    .updateCommunityArticleDraft(UserManager.getInstance().userId, articleDraft?.id, body)
        } else {
            api
                    .createCommunityArticleDraft(UserManager.getInstance().userId, body)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(responseBody: ResponseBody?) {
                        val body = responseBody?.string()
                        body?.run {
                            if (isNotEmpty()) {
                                // After the first successful create, the returned _id is kept,
                                // creating the draft entity if needed, so the next save updates
                                // the same draft.
                                if (articleDraft?.id == null) {
                                    if (articleDraft == null) {
                                        articleDraft = ArticleDraftEntity()
                                    }
                                    articleDraft?.id = JSONObject(this).getString("_id")
                                }
                            }
                        }
                        // The pair tells the screen which save action finished and whether it
                        // succeeded.
                        saveResult.postValue(Pair(saveType, true))
                    }

                    override fun onFailure(e: HttpException?) {
                        saveResult.postValue(Pair(saveType, false))
                    }
                })
    }

    /**
     * These limits are shared by canSubmit and validateInput and are quoted in the validation
     * toasts.
     */
    companion object {
        /** Fewest characters of a title. */
        const val PUBLISH_CONTENT_MIN = 6

        /** Fewest characters of the body text (HTML stripped). */
        const val PUBLISH_INNER_MIN = 10

        /** Most characters of the body text (HTML stripped). */
        const val PUBLISH_CONTENT_MAX = 10000
    }
}
