/*
 * Drives a two-step flow for binding a phone number, or replacing one, against the server. The
 * first request asks for a verification code and gets back a service id. The second request sends
 * that id together with the code the user typed. Every call builds a JSON body from the phone
 * numbers plus device info and calls the API with step 1 or 2. Results reach the UI only through
 * the three LiveData fields. The service id is kept in mServiceId between the steps, so a code
 * request must succeed before bindPhone or rebindPhone runs.
 */
package com.gh.gamecenter.security

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gh.common.util.DeviceUtils
import com.gh.common.util.LoginUtils
import com.gh.common.util.ToastUtils
import com.gh.gamecenter.entity.ConflictUserEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.gh.gamecenter.retrofit.service.ApiService
import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.HttpException

class BindPhoneViewModel(application: Application) : AndroidViewModel(application) {

    private val api: ApiService
    /**
     * Written only by successful step-1 responses and read by step-2 calls. Because it is
     * lateinit, calling bindPhone or rebindPhone before any step-1 success throws
     * UninitializedPropertyAccessException. Each new step-1 success overwrites it, so the id from
     * the latest code request is the one submitted.
     */
    private lateinit var mServiceId: String

    /**
     * Posted true only when a code request succeeds; it is never posted false, so failures must be
     * shown through the toast and hint paths.
     */
    val sendCodeSuccess = MutableLiveData<Boolean>()
    /**
     * True on step-2 success and false only for error code 403202; other failures leave it
     * unchanged.
     */
    val bindSuccess = MutableLiveData<Boolean>()
    /**
     * Posted only when step 1 fails with code 400150, carrying the error body's detail object
     * parsed by Gson.
     */
    val conflictUser = MutableLiveData<ConflictUserEntity>()

    init{
        val retrofitManager = RetrofitManager.getInstance(getApplication())
        api = retrofitManager.api
    }

    /**
     * 请求绑定手机
     */
    @SuppressLint("CheckResult")
    fun requestBindPhone(phoneNum: String, context: Context) {

        // The device info is added under the "device" key, next to the phone fields.
        val deviceId = DeviceUtils.getDeviceJson(getApplication())

        val map = HashMap<String, String>()
        map["mobile"] = phoneNum

        // 设备信息
        val jObject = JSONObject(map)
        jObject.put("device", deviceId)

        val body = RequestBody.create(MediaType.parse("application/json"), jObject.toString())

        // Step 1 of bindPhone: the same endpoint with 2 submits the code. The request runs on the
        // IO scheduler, and callbacks arrive on the main thread.
        api.bindPhone(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // The response body is read once here; its "service_id" field is kept for
                        // step 2.
                        val jsonObject = JSONObject(data.string())
                        val serviceId = jsonObject.getString("service_id")
                        mServiceId = if (serviceId == null) "" else serviceId
                        sendCodeSuccess.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        // The base handling runs first, and the code-specific handling below comes
                        // on top of it.
                        super.onFailure(e)
                        // Only HTTP errors are inspected; other exceptions get nothing beyond the
                        // base handler.
                        if (e is HttpException) {
                            try {
                                // A missing error body, non-JSON text or a missing "code" throws
                                // here and falls into the catch below, which shows the network
                                // toast.
                                val errorJson = JSONObject(e.response()!!.errorBody()!!.string())
                                when (val code = errorJson.getInt("code")) {
                                    400150 -> {
                                        // 手机号冲突
                                        conflictUser.postValue(Gson().fromJson(errorJson.getJSONObject("detail").toString(), ConflictUserEntity::class.java))
                                    }
                                    // 403202 passes the whole error JSON on for detailed handling;
                                    // any other code only gets a generic hint for that code.
                                    403202 -> {
                                        LoginUtils.handleErrorDetail(context, errorJson)
                                    }
                                    else -> LoginUtils.showErrorCodeHint(context, code)
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                com.fenvifen.utils.Utils.toast(context, "无法获取验证码，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    /**
     * 绑定手机
     */
    @SuppressLint("CheckResult")
    fun bindPhone(phoneNum: String, code: String, context: Context) {

        // Step 2 builds the same body as step 1, plus the service id from step 1 and the user's
        // code.
        val deviceId = DeviceUtils.getDeviceJson(getApplication())

        val map = HashMap<String, String>()
        map["mobile"] = phoneNum
        // Reading mServiceId here requires an earlier successful requestBindPhone or
        // requestRebindPhone.
        map["service_id"] = mServiceId
        map["code"] = code

        // 设备信息
        val jObject = JSONObject(map)
        jObject.put("device", deviceId)

        val body = RequestBody.create(MediaType.parse("application/json"), jObject.toString())

        // Step 2 of the bind endpoint; on success, the UI learns the result through bindSuccess.
        api.bindPhone(2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("手机号绑定成功")
                        bindSuccess.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorJson = JSONObject(e.response()!!.errorBody()!!.string())
                                when (val errorCode = errorJson.getInt("code")) {
                                    // Only this code posts false, so observers can react to it.
                                    // Step 2 has no 400150 branch, so that code would fall to the
                                    // generic hint.
                                    403202 -> {
                                        bindSuccess.postValue(false)
                                        LoginUtils.handleErrorDetail(context, errorJson)
                                    }
                                    else -> LoginUtils.showErrorCodeHint(context, errorCode)
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                com.fenvifen.utils.Utils.toast(context, "无法完成绑定，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    /**
     * 请求更换绑定手机
     */
    @SuppressLint("CheckResult")
    fun requestRebindPhone(oldPhoneNum: String, phoneNum: String, context: Context) {

        // Mirrors requestBindPhone, but it also sends "old_mobile" and calls the rebind endpoint;
        // its results go to the same LiveData fields.
        val deviceId = DeviceUtils.getDeviceJson(getApplication())

        val map = HashMap<String, String>()
        map["old_mobile"] = oldPhoneNum
        map["mobile"] = phoneNum

        // 设备信息
        val jObject = JSONObject(map)
        jObject.put("device", deviceId)

        val body = RequestBody.create(MediaType.parse("application/json"), jObject.toString())

        // Step 1 of the rebind endpoint; rebindPhone sends step 2.
        api.reBindPhone(1, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val jsonObject = JSONObject(data.string())
                        val serviceId = jsonObject.getString("service_id")
                        // This overwrites the same field that requestBindPhone sets, so whichever
                        // code request succeeded last supplies the id for either step-2 call.
                        mServiceId = if (serviceId == null) "" else serviceId
                        sendCodeSuccess.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorJson = JSONObject(e.response()!!.errorBody()!!.string())
                                when (val code = errorJson.getInt("code")) {
                                    400150 -> {
                                        // 手机号冲突
                                        conflictUser.postValue(Gson().fromJson(errorJson.getJSONObject("detail").toString(), ConflictUserEntity::class.java))
                                    }
                                    403202 -> {
                                        LoginUtils.handleErrorDetail(context, errorJson)
                                    }
                                    else -> LoginUtils.showErrorCodeHint(context, code)
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                com.fenvifen.utils.Utils.toast(context, "无法获取验证码，请检查你的网络状态")
                            }
                        }
                    }
                })
    }

    /**
     * 更换绑定手机
     */
    @SuppressLint("CheckResult")
    fun rebindPhone(oldPhoneNum: String, phoneNum: String, code: String, context: Context) {
        // Mirrors bindPhone, with "old_mobile" added; it needs mServiceId from a prior successful
        // code request.
        val deviceId = DeviceUtils.getDeviceJson(getApplication())

        val map = HashMap<String, String>()
        map["old_mobile"] = oldPhoneNum
        map["mobile"] = phoneNum
        map["service_id"] = mServiceId
        map["code"] = code

        // 设备信息
        val jObject = JSONObject(map)
        jObject.put("device", deviceId)

        val body = RequestBody.create(MediaType.parse("application/json"), jObject.toString())

        // Step 2 of the rebind endpoint. Success and failure are reported through bindSuccess, as
        // in bindPhone.
        api.reBindPhone(2, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        ToastUtils.showToast("手机号更换成功")
                        // Observers cannot tell a rebind from a first bind through bindSuccess;
                        // only the toast text differs.
                        bindSuccess.postValue(true)
                    }

                    override fun onFailure(e: Exception) {
                        super.onFailure(e)
                        if (e is HttpException) {
                            try {
                                val errorJson = JSONObject(e.response()!!.errorBody()!!.string())
                                when (val errorCode = errorJson.getInt("code")) {
                                    // As in bindPhone, only 403202 posts false before the error
                                    // detail is handled.
                                    403202 -> {
                                        bindSuccess.postValue(false)
                                        LoginUtils.handleErrorDetail(context, errorJson)
                                    }
                                    else -> LoginUtils.showErrorCodeHint(context, errorCode)
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                                // The same message as the bind failure is reused for parse errors
                                // in the rebind path.
                                com.fenvifen.utils.Utils.toast(context, "无法完成绑定，请检查你的网络状态")
                            }
                        }
                    }
                })
    }
}
