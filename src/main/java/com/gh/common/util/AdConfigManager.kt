/*
 * Hands out the ads set up for screen locations through AdHelper and fetches the startup ad,
 * keeping the last one fetched in memory until init clears it.
 */
package com.gh.common.util

import android.content.Context
import com.fenrovio.assistant.HaloApp
import com.gh.gamecenter.entity.SettingsEntity
import com.gh.gamecenter.entity.StartupAdEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The ads the settings place on screens (see [AdHelper]) and the startup ad, fetched from the
 * server for the app's channel and kept for the session.
 */
object AdConfigManager {

    /**
     * Lets Java code write AdConfigManager.instance for the object itself.
     */
    @JvmField
    val instance: AdConfigManager = this

    fun interface StartupAdCallback {
        fun onLoaded(ad: StartupAdEntity?)
    }

    private var cachedStartupAd: StartupAdEntity? = null

    /** Clears the startup ad kept from an earlier start. */
    @JvmStatic
    fun init() {
        cachedStartupAd = null
    }

    @JvmStatic
    fun getAd(location: String): SettingsEntity.AD? = AdHelper.getAdByLocation(location)

    @JvmStatic
    fun findAd(location: String): SettingsEntity.AD? = AdHelper.getFirstAdByLocation(location)

    /**
     * Null before any successful request and after init.
     */
    fun getCachedStartupAd(): StartupAdEntity? = cachedStartupAd

    /** Fetches the startup ad for the channel; the callback gets it, or null when there is none. */
    fun requestStartupAd(context: Context, callback: StartupAdCallback) {
        // The request runs on the io scheduler, and both outcomes come back on the main thread.
        // Success caches the ad before calling back; a failure calls back with null but leaves any
        // earlier cached ad in place.
        RetrofitManager.getInstance(context).api
                .getStartupAd(HaloApp.getInstance().channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ad ->
                    cachedStartupAd = ad
                    callback.onLoaded(ad)
                }, { error ->
                    error.printStackTrace()
                    callback.onLoaded(null)
                })
    }
}
