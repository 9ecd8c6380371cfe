/*
 * Loads one user's paged activity history, filtered by scene and, outside the comment scene, by
 * content type, and lets the screen like or unlike a game review. The base list class calls
 * provideDataObservable for each page. That request sends the user id, the app channel and a
 * filter string that getFilter builds from mScene and type. Setting type to a new value starts a
 * refresh, so the shown list follows the filter, and mergeResultLiveData passes each list emission
 * on unchanged. The vote calls run on the IO scheduler and report back on the main thread through
 * a toast and the caller's callback.
 */
package com.gh.gamecenter.personalhome.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class UserHistoryViewModel(application: Application, private val userId: String, private val mScene: SCENE) : ListViewModel2<PersonalHistoryEntity, PersonalHistoryEntity>(application) {

    private val mApi: ApiService = RetrofitManager.getInstance(getApplication()).api
    /**
     * Only a real change starts load(LoadType.REFRESH); assigning the current value again does
     * nothing, so picking the same type twice does not reload.
     */
    var type = TYPE.ALL
        set(value) {
            if (field != value) {
                field = value
                load(LoadType.REFRESH)
            }
        }

    init {
        setOverLimitSize(1)
    }

    override fun provideDataObservable(page: Int): Observable<List<PersonalHistoryEntity>> {
        // The filter is rebuilt on every page request, so each page uses the type that is current
        // at that moment.
        return mApi.getPersonalHistory(userId, page, HaloApp.getInstance().channel, getFilter())
    }

    override fun mergeResultLiveData() {
        // No transformation happens here: each list emitted by mListLiveData becomes the result as
        // is.
        mResultLiveData.addSource(mListLiveData) {
            mResultLiveData.setValue(it)
        }
    }

    /**
     * 为游戏测评点赞
     */
    fun voteComment(gameId: String, commentId: String, callback: () -> Unit) {
        // On success it shows a toast and then runs callback on the main thread; on any other
        // failure callback is not run.
        mApi.voteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    Utils.toast(getApplication(), "点赞成功")
                    callback.invoke()
                }

                override fun onFailure(exception: HttpException?) {
                    // A null exception, response or error body leaves both values null, and the
                    // code falls to the else branch.
                    val responseString = exception?.response()?.errorBody()?.string()
                    val entity: ErrorEntity? = responseString?. let {
                        try {
                            GsonUtils.getGson().fromJson<ErrorEntity>(it, object : TypeToken<ErrorEntity>() {}.type)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                    // A body whose code is 403008 is handled exactly like success, with the same
                    // toast and callback; a missing or unparsable body gives a null code and goes
                    // to ErrorHelper.
                    when (entity?.code) {
                        403008 -> { // 视为点赞成功
                            Utils.toast(getApplication(), "点赞成功")
                            callback.invoke()
                        }
                        else -> {
                            ErrorHelper.showError(getApplication(), responseString)
                        }
                    }
                }
            })
    }

    /**
     * 取消游戏测评的点赞
     */
    fun unvoteComment(gameId: String, commentId: String, callback: () -> Unit) {
        // Unlike voteComment, every failure here goes to ErrorHelper, and no error code counts as
        // success.
        mApi.unvoteGameComment(gameId, commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(response: ResponseBody?) {
                    super.onResponse(response)
                    Utils.toast(getApplication(), "取消点赞")
                    callback.invoke()
                }

                override fun onFailure(exception: HttpException?) {
                    val responseString = exception?.response()?.errorBody()?.string()
                    ErrorHelper.showError(getApplication(), responseString)
                }
            })
    }

    enum class TYPE(val value: String) {
        ALL("all"), COMMUNITY_ARTICLE("community_article"), QUESTION("question"), ANSWER("answer");

        companion object {
            /**
             * This list is filled once, in enum order, so it reads 全部, 帖子, 提问, 回答. getTypeList
             * returns this same instance, so a change made by one caller shows up for every later
             * caller.
             */
            private val TYPE_LIST = arrayListOf<String>()

            init {
                values().forEach {
                    TYPE_LIST.add(it.getDisplayText())
                }
            }

            fun fromDisplayText(displayText: String): TYPE {
                // Text that matches no type falls back to ALL; for example "提问" gives QUESTION,
                // while any other unknown text gives ALL.
                return values().find { it.getDisplayText() == displayText } ?: ALL
            }

            fun getTypeList(): ArrayList<String> {
                return TYPE_LIST
            }
        }

        fun getDisplayText(): String {
            return when(this) {
                ALL -> "全部"
                QUESTION -> "提问"
                ANSWER -> "回答"
                COMMUNITY_ARTICLE -> "帖子"
            }
        }
    }

    enum class SCENE(val value: String) {
        COMMENT("comment"), QUESTION_ANSWER("question_answer");
    }

    private fun getFilter(): String {
        // Type is sent only outside COMMENT. For example, QUESTION_ANSWER with ANSWER passes
        // scene/question_answer and type/answer, while COMMENT passes only scene/comment, so
        // changing type there refreshes with the same filter.
        return if (mScene != SCENE.COMMENT) {
            UrlFilterUtils.getFilterQuery("scene", mScene.value, "type", type.value)
        } else {
            UrlFilterUtils.getFilterQuery("scene", mScene.value)
        }
    }

    class Factory(private val mApplication: Application, private val mUserId: String, private val mScene: SCENE) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return UserHistoryViewModel(mApplication, mUserId, mScene) as T
        }
    }
}
