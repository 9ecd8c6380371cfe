/*
 * Keeps an in-memory set of reserved game ids, synced from the server for the logged-in user.
 * Adding or removing an id changes the set at once, so isReserved reflects it immediately. Each
 * change then requests the full list again. A successful response replaces the set on the main
 * thread. Clearing affects only the local set.
 */
package com.gh.common.repository

import android.annotation.SuppressLint
import com.gh.common.util.CheckLoginUtils
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ReservationRepository {

    /**
     * Replaced with a new set on each successful refresh rather than modified in place.
     */
    private var gameIds = hashSetOf<String>()

    /**
     * Requests all reservations only when none are cached yet.
     */
    @JvmStatic
    fun refreshReservationsIfNeeded() {
        if (gameIds.isEmpty()) {
            refreshReservations()
        }
    }

    fun addReservation(gameId: String) {
        gameIds.add(gameId)
        refreshReservations()
    }

    @JvmStatic
    fun removeReservation(gamedId: String) {
        gameIds.remove(gamedId)
        refreshReservations()
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun refreshReservations() {
        // Does nothing when logged out, so the local set keeps whatever it held.
        if (CheckLoginUtils.isLoggedIn()) {
            RetrofitManager.getInstance(HaloApp.getInstance().application)
                    .api
                    .getAppointmentGameIds(UserManager.getInstance().userId, Utils.getServerTimeSeconds(HaloApp.getInstance().application))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BiResponse<MutableList<String>>() {
                        // Only success is handled here, so a failed request leaves the local set
                        // unchanged.
                        override fun onSuccess(data: MutableList<String>) {
                            gameIds = HashSet(data)
                        }
                    })
        }
    }

    @JvmStatic
    fun clearReservations() {
        // Local only, with no network call. A later refreshReservationsIfNeeded sees the empty set
        // and refetches.
        gameIds.clear()
    }

    @JvmStatic
    fun isReserved(gameId: String) = CheckLoginUtils.isLoggedIn() && gameIds.isNotEmpty() && gameIds.contains(gameId)
}
