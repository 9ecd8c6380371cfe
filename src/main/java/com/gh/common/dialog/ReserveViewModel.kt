/*
 * Creates game reservations and fetches the user's stored appointment mobile number, publishing
 * results through two LiveData fields. Building the view model starts the mobile lookup from init.
 * createReservation posts the game id and an optional mobile number. On success it emits a
 * Reservation and records the game id in ReservationRepository. Requests run on the io scheduler
 * and results arrive on the main thread, which is why the LiveData values are set directly.
 */
package com.gh.common.dialog

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.common.repository.ReservationRepository
import com.gh.common.util.createRequestBody
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject

class ReserveViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only on success; a failed request shows a toast instead, so observers receive nothing.
     */
    val reservationResult: MutableLiveData<Reservation> = MutableLiveData()
    /**
     * Holds the first array element, or null when the array is empty, the body fails to parse or
     * the request fails.
     */
    val mobileResult: MutableLiveData<String?> = MutableLiveData()

    @SuppressLint("CheckResult")
    fun createReservation(gameId: String, gameName: String, mobile: String = "") {
        val params = hashMapOf<String, String>()
        params["game_id"] = gameId
        // An empty mobile omits the key, so createReservation("1", "x") sends only game_id.
        if (mobile.isNotEmpty()) {
            params["mobile"] = mobile
        }

        RetrofitManager.getInstance(getApplication()).api
                .createNewGameReservation(params.createRequestBody())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        var wechatBound = false
                        try {
                            // If the body is not JSON or lacks wechat_bind, the exception is
                            // caught and wechatBound stays false, while the reservation is still
                            // reported as successful.
                            wechatBound = JSONObject(data.string() ?: "").getBoolean("wechat_bind")
                        } catch (ignore: Throwable) {
                            ignore.printStackTrace()
                        }
                        // hasMobile reflects whether the caller passed a number, not anything the
                        // server returned.
                        reservationResult.value = Reservation(true, mobile.isNotEmpty(), wechatBound)
                        ReservationRepository.addReservation(gameId)
                    }

                    override fun onFailure(exception: Exception) {
                        Utils.showToast(getApplication(), exception.message)
                    }
                })
    }

    class Reservation(val reserved: Boolean = false, val hasMobile: Boolean = false, val wechatBound: Boolean = false)

    @SuppressLint("CheckResult")
    private fun loadAppointmentMobile() {
        RetrofitManager
                .getInstance(getApplication()).api
                .getAppointmentMobile(UserManager.getInstance().userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        var mobile: String? = null
                        try {
                            // The body must be a JSON array, and its first element is stringified,
                            // so a numeric element 123 becomes "123".
                            val array = JSONArray(data.string())
                            if (array.length() > 0) {
                                mobile = array.get(0).toString()
                            }
                        } catch (ignore: Throwable) {
                            ignore.printStackTrace()
                        }
                        mobileResult.value = mobile
                    }

                    override fun onFailure(exception: Exception) {
                        mobileResult.value = null
                    }
                })
    }

    /**
     * Initializers run in source order, so both LiveData fields already exist when this lookup
     * starts.
     */
    init {
        loadAppointmentMobile()
    }
}
