/*
 * Backs a game's rating list. In RATING mode, refresh fetches the game's rating summary for this
 * device model and publishes it to ratingLiveData, and only then loads the first comment page,
 * whose query comes from the sort, device and star values in queryParams. FOLD_RATING mode skips
 * the summary and loads folded comments straight away. applyFilter rewrites queryParams and
 * reloads from page 1. Separately, the game's APK package names are gathered on an I/O thread so
 * findInstalledPackage can report one that is installed, and voting reports back through a toast
 * plus a caller callback.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Application
import android.os.Build
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.gh.common.AppExecutor
import com.gh.common.util.ErrorHelper
import com.gh.common.util.GsonUtils
import com.gh.common.util.PackageHelper
import com.gh.common.util.UrlFilterUtils
import com.gh.gamecenter.baselist.ListViewModel
import com.gh.gamecenter.baselist.LoadParams
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.entity.ErrorEntity
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.Rating
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.fenvifen.utils.Utils

import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

import retrofit2.HttpException

class RatingViewModel(application: Application, val game: GameEntity, val ratingType: RatingType) : ListViewModel<RatingComment, RatingComment>(application) {

    private val mApi: ApiService = RetrofitManager.getInstance(getApplication()).api
    val ratingLiveData = MutableLiveData<Rating>()
    /**
     * Keys "sort", "device" and "star" are written only by applyFilter, so a RATING query made
     * before any filter sends null for all three.
     */
    val queryParams = HashMap<String, String>()
    /**
     * Filled asynchronously by collectApkPackages and read by findInstalledPackage.
     */
    val packageNames = ArrayList<String>()

    init {
        if (ratingType == RatingType.RATING) {
            setOverLimitSize(1)
        }
        // RATING goes through refresh, so its comment list waits for the rating summary; the other
        // mode loads comments immediately.
        if (ratingType == RatingType.RATING) {
            refresh()
        } else {
            load(LoadType.NORMAL)
        }
    }

    /**
     * RATING sends the device and star pairs plus the sort value; FOLD_RATING asks only for folded
     * comments with an empty sort.
     */
    override fun provideDataObservable(page: Int): Observable<List<RatingComment>> {
        return if (ratingType == RatingType.RATING) mApi.getGameComments(game.id, page, UrlFilterUtils.joinKeyValuePairs("device", queryParams["device"], "star", queryParams["star"]), queryParams["sort"])
        else mApi.getGameComments(game.id, page, UrlFilterUtils.joinKeyValuePairs("fold", "true"), "")
    }

    override fun mergeResultLiveData() {
        mResultLiveData.addSource(mListLiveData) { mResultLiveData.a(it) }
    }

    /**
     * initLoadParams must reset paging before loadRating, because loadRating's success handler is
     * what calls load(LoadType.NORMAL).
     */
    fun refresh() {
        initLoadParams()
        loadRating()
        collectApkPackages()
    }

    /**
     * Keeps only non-empty names that appear in neither PackageHelper's filtered set nor its
     * excluded set; since this runs on ioExecutor, packageNames may still be empty right after
     * refresh returns.
     */
    private fun collectApkPackages() {
        AppExecutor.ioExecutor.execute {
            game.apk.map { apk -> apk.packageName }.forEach { packageName ->
                if (!TextUtils.isEmpty(packageName) && !PackageHelper.getFilteredPackages().contains(packageName)
                        && !PackageHelper.getExcludedPackages().contains(packageName)) {
                    packageNames.add(packageName!!)
                }
            }
        }
    }

    /**
     * Returns the first collected name, in APK order, that is currently installed, or null when
     * none is installed or collection has not finished.
     */
    fun findInstalledPackage(): String? {
        packageNames.forEach { packageName ->
            if (PackageHelper.getInstalledPackages().contains(packageName)) {
                return packageName
            }
        }
        return null
    }

    /**
     * Comments load only after the summary arrives; on failure the list is not loaded, and a 404
     * is reported with a different status code from every other error.
     */
    private fun loadRating() {
        mApi.getGameRating(game.id, Build.MODEL)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<Rating>() {
                    override fun onResponse(response: Rating) {
                        ratingLiveData.b(response)
                        load(LoadType.NORMAL)
                    }

                    override fun onFailure(e: HttpException?) {
                        if (e != null && e.code() == 404) {
                            loadStatusControl(0)
                        } else {
                            loadStatusControl(-100)
                        }
                    }
                })
    }

    /**
     * On a failure, a missing or unparsable error body leaves error null, so the raw body,
     * possibly null, goes to ErrorHelper.
     */
    fun voteComment(commentId: String, callback: () -> Unit) {
        mApi.voteGameComment(game.id, commentId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        Utils.toast(getApplication(), "点赞成功")
                        callback()
                    }

                    override fun onFailure(e: HttpException?) {
                        // The error body can be read only once, so it is read here into body and
                        // reused both for parsing and for ErrorHelper.
                        val body = e?.response()?.errorBody()?.string()
                        val error: ErrorEntity? = try {
                            if (body != null) {
                                GsonUtils.getGson().fromJson(body, object : TypeToken<ErrorEntity>() {}.b())
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                        // 403008 is handled the same way as a successful vote
                        if (error?.code == 403008) {
                            Utils.toast(getApplication(), "点赞成功")
                            callback()
                        } else {
                            ErrorHelper.handleError(getApplication(), body)
                        }
                    }
                })
    }

    /**
     * Unlike voteComment, no error code is treated as success: every failure goes to ErrorHelper.
     */
    fun unvoteComment(commentId: String, callback: () -> Unit) {
        mApi.unvoteGameComment(game.id, commentId)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ResponseBody>() {
                    override fun onResponse(response: ResponseBody?) {
                        super.onResponse(response)
                        Utils.toast(getApplication(), "取消点赞")
                        callback()
                    }

                    override fun onFailure(e: HttpException?) {
                        val body = e?.response()?.errorBody()?.string()
                        ErrorHelper.handleError(getApplication(), body)
                    }
                })
    }

    /**
     * sort "默认" maps to an empty value, "热门" to "vote:-1", and anything else, including null, to
     * "time:-1". filter "同设备" adds a device pair such as "MANUFACTURER|MODEL". A filter containing
     * "星" has it stripped, so "5星" becomes star "5". Any other filter adds nothing.
     */
    fun applyFilter(sort: String?, filter: String?) {
        // Clearing first stops an earlier device or star filter from carrying over into the new
        // query.
        queryParams.clear()
        queryParams["sort"] = when (sort) {
            "默认" -> ""
            "热门" -> "vote:-1"
            else -> "time:-1"
        }
        if (filter == "同设备") {
            queryParams["device"] = Build.MANUFACTURER + "|" + Build.MODEL
        } else if (filter != null && filter.contains("星")) {
            queryParams["star"] = filter.replace("星", "")
        }
        // Paging is reset to page 1 before loading, so a new filter never continues from the old
        // page.
        mCurLoadParams = LoadParams(1)
        mLoadStatusLiveData.b(LoadStatus.LIST_LOADED)
        load(LoadType.NORMAL)
    }

    fun getLoadPage(): Int = mCurLoadParams.page

    /**
     * RATING is the filterable list with a summary; FOLD_RATING lists folded comments only.
     */
    enum class RatingType {
        RATING,
        FOLD_RATING
    }

    /**
     * Supplies the game and rating type that the constructor needs; it ignores modelClass and
     * always builds a RatingViewModel.
     */
    class Factory(private val mApplication: Application, private val mGame: GameEntity, private val mRatingType: RatingType) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return RatingViewModel(mApplication, mGame, mRatingType) as T
        }
    }
}
