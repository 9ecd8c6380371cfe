/*
 * Drives the screen for writing or editing a game rating comment. It loads suggested tags and a
 * device alias for the current model into LiveData. It submits the comment as an update when a
 * comment id is given, or as a new post otherwise. It keeps one local draft per game, stored as
 * JSON through SPUtils. During submission, waitingLiveData shows a dialog and hides it on either
 * outcome, resultLiveData carries the result, and a success also removes the draft.
 */
package com.gh.gamecenter.gamedetail.rating.edit

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.base.fragment.WaitingDialogFragment
import com.gh.common.util.GsonUtils
import com.gh.common.util.SPUtils
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.mvvm.Resource
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils

import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

class RatingEditViewModel(application: Application, private val gameEntity: GameEntity) : AndroidViewModel(application) {

    private val apiService = RetrofitManager.getInstance(application).api
    val aliasLiveData = MutableLiveData<String>()
    val tagsLiveData = MutableLiveData<List<String>>()
    val resultLiveData = MediatorLiveData<Resource<String>>()
    /**
     * Posted with true when a submission starts and with false once it succeeds or fails.
     */
    val waitingLiveData = MediatorLiveData<WaitingDialogFragment.WaitingDialogData>()

    /**
     * A null response is posted as an empty list, so observers always receive a list; failures are
     * not handled here, so tagsLiveData stays unset.
     */
    fun loadGuideTags() {
        apiService.getCommentGuideTags().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<List<String>>() {
                    override fun onResponse(response: List<String>?) {
                        super.onResponse(response)
                        if (response != null) {
                            tagsLiveData.postValue(response)
                        } else {
                            tagsLiveData.postValue(arrayListOf())
                        }
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun loadDeviceAlias() {
        apiService.updateDeviceAlias(Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val alias = data.string()
                        val json = JSONObject(alias)
                        aliasLiveData.postValue(json.getString("alias"))
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun submitRating(context: Context, gameId: String, commentId: String, body: RequestBody) {
        waitingLiveData.postValue(WaitingDialogFragment.WaitingDialogData("提交中...", true))
        val observer = if (commentId.isNotEmpty()) {
            apiService.updateGameComment(gameId, commentId, body)
        } else {
            apiService.postGameComment(gameId, body)
        }

        observer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        waitingLiveData.postValue(WaitingDialogFragment.WaitingDialogData("提交中...", false))
                        resultLiveData.postValue(Resource.success(""))
                        // The draft is removed only after a successful submission, so a failed one
                        // keeps it for another try.
                        deleteRatingDraft()
                    }

                    override fun onFailure(exception: Exception) {
                        waitingLiveData.postValue(WaitingDialogFragment.WaitingDialogData("提交中...", false))
                        // A failure that is not an HTTP error, such as a network exception, casts
                        // to null, so Resource.error receives null.
                        val e = exception as? HttpException
                        resultLiveData.postValue(Resource.error(e))
                    }
                })
    }

    /**
     * For example, id "123" gives "ratingDraftKey123"; an empty id gives null, and the draft
     * methods then show a failure toast instead of touching storage.
     */
    private fun getDraftKey(): String? =
            if (gameEntity.id.isEmpty()) null else "ratingDraftKey${gameEntity.id}"

    fun deleteRatingDraft() {
        val key = getDraftKey()
        if (key == null || key.isEmpty()) {
            Utils.toast(getApplication(), "删除草稿失败")
            return
        }
        SPUtils.removeKey(key)
    }

    /**
     * Overwrites any earlier draft saved for the same game.
     */
    fun saveRatingDraft(rating: RatingComment) {
        val key = getDraftKey()
        if (key == null || key.isEmpty()) {
            Utils.toast(getApplication(), "保存草稿失败")
            return
        }
        SPUtils.setString(key, GsonUtils.toJson(rating))
    }

    /**
     * Returns null when the game id is empty (also showing a toast), when no draft is stored, or
     * when the stored JSON fails to parse; parse errors are printed and swallowed.
     */
    fun getRatingDraft(): RatingComment? {
        val key = getDraftKey()
        if (key == null || key.isEmpty()) {
            Utils.toast(getApplication(), "获取草稿失败")
            return null
        }
        val ratingString = SPUtils.getString(key, "")
        if (ratingString == null || ratingString.isEmpty()) {
            return null
        }
        return try {
            GsonUtils.getGson().fromJson(ratingString, object : TypeToken<RatingComment>() {}.type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Passes the game into the constructor and ignores modelClass, so it always builds a
     * RatingEditViewModel.
     */
    class Factory(private val mApplication: Application, private val mGame: GameEntity) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return RatingEditViewModel(mApplication, mGame) as T
        }
    }
}
