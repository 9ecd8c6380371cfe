/*
 * Loads a user's ratings page by page under the chosen filter and turns each page into list rows
 * for the comment history screen. mergeResultLiveData puts the user's featured comments first,
 * fetched once and then cached, followed by a title row and then the page's comments. Changing
 * filterType triggers a refresh, and the new request picks up the filter through buildFilter.
 * voteComment and unvoteComment call the API, run the caller's callback on success and report
 * errors otherwise.
 */
package com.gh.gamecenter.personalhome.home

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel2
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.personalhome.rating.MyRating
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.google.gson.reflect.TypeToken
import com.fenvifen.utils.Utils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.HttpException

class UserCommentHistoryViewModel(application: Application, val userId: String) : ListViewModel2<MyRating, UserCommentHistoryItemData>(application) {

    private val api: ApiService = RetrofitManager.getInstance(getApplication()).api

    /**
     * Null until a featured-comments request succeeds; an empty list is cached too, so it is not
     * requested again.
     */
    private var excellentComments: List<MyRating>? = null

    var filterType = TYPE.ALL
        set(value) {
            // Assigning the current value again does nothing; only a real change triggers a
            // REFRESH load.
            if (field != value) {
                field = value
                load(LoadType.REFRESH)
            }
        }

    override fun provideDataObservable(page: Int): Observable<List<MyRating>>? {
        // Paging goes through provideDataSingle instead.
        return null
    }

    override fun provideDataSingle(page: Int): Single<List<MyRating>> {
        return api.getMyRating(userId, page, buildFilter())
    }

    override fun mergeResultLiveData() {
        // Rows come out in this order: one featured block if any featured comments exist, one
        // title row, then one row per comment. For example, 2 featured comments and 3 comments
        // give 5 rows. With the ALL filter and an empty page nothing is emitted, while other
        // filters still emit at least the title row.
        mResultLiveData.addSource(mListLiveData) { comments ->
            if (filterType != TYPE.ALL || comments.isNotEmpty()) {
                val resultList = arrayListOf<UserCommentHistoryItemData>()

                // First pass fetches the featured comments, and rows are emitted from the callback
                // once it returns. A failed fetch leaves the cache null, so the next page tries
                // again.
                if (excellentComments == null) {
                    api.getExcellentComments(userId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : BiResponse<List<MyRating>>() {
                                override fun onSuccess(data: List<MyRating>) {
                                    excellentComments = data
                                    if (data.isNotEmpty()) {
                                        resultList.add(UserCommentHistoryItemData(excellentComments = data))
                                    }

                                    resultList.add(UserCommentHistoryItemData(title = ""))

                                    comments.forEach {
                                        resultList.add(UserCommentHistoryItemData(normalComment = it))
                                    }

                                    mResultLiveData.value = resultList
                                }

                                // A failure leaves the featured comments unfetched; the page still
                                // shows its title row and comments.
                                override fun onFailure(e: Exception) {
                                    resultList.add(UserCommentHistoryItemData(title = ""))

                                    comments.forEach {
                                        resultList.add(UserCommentHistoryItemData(normalComment = it))
                                    }

                                    mResultLiveData.value = resultList
                                }
                            })

                } else {

                    // Cached path builds the rows at once, without another request.
                    excellentComments?.apply {
                        if (isNotEmpty()) {
                            resultList.add(UserCommentHistoryItemData(excellentComments = this))
                        }
                    }

                    resultList.add(UserCommentHistoryItemData(title = ""))

                    comments.forEach {
                        resultList.add(UserCommentHistoryItemData(normalComment = it))
                    }

                    mResultLiveData.value = resultList

                }


            }

        }


    }

    fun voteComment(gameId: String, commentId: String, callback: () -> Unit) {
        api.voteGameComment(gameId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        showSuccess()
                    }

                    override fun onFailure(exception: HttpException?) {
                        // The error body can be read only once, so its text is kept and used both
                        // for parsing and for the error report.
                        val message = exception?.response()?.errorBody()?.string()
                        // A body that is not valid ErrorEntity JSON yields null and falls through
                        // to the generic error handler.
                        val entity = try {
                            if (message != null) GsonUtils.getGson().fromJson<ErrorEntity>(message, object : TypeToken<ErrorEntity>() {}.type) else null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        if (entity?.code == 403008) {
                            // 403008 按点赞成功处理
                            showSuccess()
                        } else {
                            ErrorHelper.handleError(getApplication(), message)
                        }
                    }

                    // Shared by the normal response and the special error code, so both show the
                    // same toast and run the callback.
                    private fun showSuccess() {
                        Utils.toast(getApplication(), "点赞成功")
                        callback()
                    }
                })
    }

    fun unvoteComment(gameId: String, commentId: String, callback: () -> Unit) {
        api.unvoteGameComment(gameId, commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        Utils.toast(getApplication(), "取消点赞")
                        callback()
                    }

                    // Unlike voteComment, no error code counts as success here, and failures never
                    // run the callback.
                    override fun onFailure(exception: HttpException?) {
                        val message = exception?.response()?.errorBody()?.string()
                        ErrorHelper.handleError(getApplication(), message)
                    }
                })
    }

    /**
     * Passes view=halo and type=filterType.value as key/value pairs to UrlFilterUtils.
     */
    private fun buildFilter() = UrlFilterUtils.getFilter("view", "halo", "type", filterType.value)

    /**
     * value is what goes into the request filter; displayText is the label that fromDisplayText
     * matches against.
     */
    enum class TYPE(val value: String) {
        ALL(""),
        JINGXUAN("jingxuan"),
        ANLIWALL("anliwall");

        val displayText
            get() = when (this) {
                ALL -> "全部评论"
                JINGXUAN -> "精彩评论"
                ANLIWALL -> "安利墙"
            }

        companion object {
            private val TYPE_LIST = arrayListOf<String>().apply {
                TYPE.values().forEach {
                    add(it.displayText)
                }
            }

            /**
             * Maps a label back to its filter; unknown text falls back to ALL.
             */
            fun fromDisplayText(text: String): TYPE {
                for (item in TYPE.values()) {
                    if (item.displayText == text) {
                        return item
                    }
                }
                return ALL
            }
        }
    }

    class Factory constructor(
            private val application: Application,
            private val userId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is not checked; the new UserCommentHistoryViewModel is cast to whatever T was
         * requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return UserCommentHistoryViewModel(application, userId) as T
        }
    }


}
