/*
 * Holds one server calendar entry and its game id, and submits either a correction or a deletion
 * for that entry through ApiService. setServerEntity must run before submitPatch, because
 * submitPatch reads serverEntity with !! and would throw before any request is sent. When the
 * request succeeds, or the error code means the entry is already gone, a new ServerCalendarEntity
 * is posted to entityLiveData for observers. A toast reports each outcome.
 */
package com.gh.gamecenter.servers.patch

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.ServerCalendarEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.ghyx.game.R
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException

class PatchKaifuViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Both fields are filled only by setServerEntity, and submitPatch reads them to build the
     * request path and the result.
     */
    private var serverEntity: ServerCalendarEntity? = null
    private var gameId: String? = null
    private var apiService: ApiService = RetrofitManager.getInstance(getApplication()).api
    /**
     * Each value posted here is a fresh entity carrying the stored id: corrections also carry the
     * new note, remark and the stored time, while deletions carry only the id.
     */
    private val entityLiveData = MutableLiveData<ServerCalendarEntity>()

    fun getServerEntity(): ServerCalendarEntity? = serverEntity
    fun getEntityLiveData() = entityLiveData

    fun setServerEntity(serverEntity: ServerCalendarEntity, gameId: String) {
        this.serverEntity = serverEntity
        this.gameId = gameId
    }


    /**
     * isPatch true sends a correction with patchName as note and patchRemark as remark; false
     * deletes the entry and ignores both strings.
     */
    fun submitPatch(isPatch: Boolean, patchName: String, patchRemark: String) {
        val observable = if (isPatch) {
            // 勘误
            val jsonObject = JSONObject()
            jsonObject.put("note", patchName)
            jsonObject.put("remark", patchRemark)
            val jsonString = jsonObject.toString()
            // The body is a JSON object such as {"note":"<patchName>","remark":"<patchRemark>"}.
            val body = RequestBody.create(MediaType.parse("application/json"), jsonString)
            apiService.patchKaifu(body, gameId, serverEntity!!.id)
        } else {
            apiService.deleteKaifu(gameId, serverEntity!!.id)
        }
        // Network work runs on Schedulers.io() and results come back on the main thread, so the
        // LiveData update and toasts below happen on the UI thread.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ResponseBody>() {
                override fun onResponse(responseBody: ResponseBody?) {
                    super.onResponse(responseBody)
                    val result = ServerCalendarEntity()
                    serverEntity?.apply {
                        result.id = id
                    }
                    if (isPatch) {
                        result.note = patchName
                        result.remark = patchRemark
                        // The stored entity's time is copied over, so a correction needs the
                        // stored time to be non-null or this line throws.
                        result.time = serverEntity?.time!!
                        entityLiveData.postValue(result)
                    } else {
                        entityLiveData.postValue(result)
                    }
                    Utils.toast(getApplication(), "提交成功")
                }

                override fun onFailure(e: HttpException?) {
                    super.onFailure(e)
                    e?.apply {

                        // errorBody can only be read once, so its text is taken a single time here
                        // and then parsed for the code.
                        val body = response()?.errorBody()
                        val errorCode = try {
                            val errorString = body?.string()
                            // Expects the error body to be JSON with an integer "code"; an empty or
                            // non-JSON body leaves errorCode null and falls through to the generic hint.
                            val error = JSONObject(errorString)
                            error.getInt("code")
                        } catch (ex: Exception) {
                            null
                        }
                        // This code shows its own hint and returns, which skips the generic
                        // failure toast below.
                        if (errorCode == 403043) {
                            Utils.toast(getApplication(), "提交失败，可能由于数据没有刷新，请5-10分钟后再试")
                            return
                        }
                        if (errorCode == 400001) {
                            // 400001：按删除成功处理
                            val result = ServerCalendarEntity()
                            // The same id-only result as a normal delete is posted here, whether
                            // the request was a correction or a deletion.
                            serverEntity?.apply {
                                result.id = id
                            }
                            entityLiveData.postValue(result)
                            Utils.toast(getApplication(), "删除成功")
                            return
                        }
                    }
                    // Reached when the exception is null, when the body has no readable code, or
                    // for any other code.
                    Utils.toast(getApplication(), R.string.post_failure_hint)
                }
            })
    }
}
