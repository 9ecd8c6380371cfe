/*
 * Posts activation info to the server until one post succeeds. A flag read from SPUtils when the
 * object first loads gates each call, and only a successful response sets it, both in memory and
 * in storage.
 */
package com.gh.common.util

import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp

import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

object ActivationHelper {

    private var activatedInfoSent = SPUtils.getBoolean("has_sent_activated_info", false)

    fun setActivatedInfoSent(sent: Boolean) {
        activatedInfoSent = sent
    }

    @JvmStatic
    fun sendActivationInfo() {
        if (!activatedInfoSent) {
            RetrofitManager.getInstance(HaloApp.getInstance().application).api.postActivationInfo()
                    .subscribeOn(Schedulers.io())
                    .subscribe(object : Response<ResponseBody>() {
                        override fun onResponse(response: ResponseBody?) {
                            super.onResponse(response)
                            // Both the field and the stored value are set, so later calls in this
                            // process and after a restart skip the post; a failed post leaves both
                            // unset and is retried next call.
                            setActivatedInfoSent(true)
                            SPUtils.setBoolean("has_sent_activated_info", true)
                        }
                    })
        }
    }
}
