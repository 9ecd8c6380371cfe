/*
 * Stores the server time beside the client clock and a device id, and classifies each app launch.
 * syncServerTime saves the pair from the time api into the default shared preferences.
 * getLaunchType decides the launch kind from traces earlier runs left behind. It then writes a
 * fresh id to the "uuid" preference and to three files under external storage. Because that save
 * overwrites those traces, the classification has to be read first.
 */
package com.gh.common.util

import android.content.Context
import android.os.Environment
import android.preference.PreferenceManager
import com.gh.common.exposure.meta.MetaUtil
import com.gh.gamecenter.entity.TimeEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import com.fenvifen.utils.Util_System_Phone_State
import com.fenvifen.utils.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object DeviceTokenUtils {

    /**
     * 架设服务器的时间
     */
    @JvmStatic
    @Synchronized
    fun syncServerTime(context: Context) {

        // @Synchronized covers only building and subscribing the request; the callback runs later
        // on the main thread, outside the lock.
        val preference = PreferenceManager.getDefaultSharedPreferences(context)

        RetrofitManager.getInstance(context)
                .api.time
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<TimeEntity>() {
                    // Only onResponse is overridden, so failures are left to the base Response.
                    // client_time is in seconds (currentTimeMillis / 1000), and both values come
                    // from the same response.
                    override fun onResponse(response: TimeEntity?) {
                        val editor = preference.edit()
                        if (response != null) {
                            editor.putLong("server_time", response.time)
                            editor.putLong("client_time", System.currentTimeMillis() / 1000)
                            editor.apply()
                        }
                    }
                })
    }


    /**
     * The first match wins. Any preference key containing "isNewFirstLaunchV" gives UPDATE;
     * otherwise a non-empty stored device id gives AGAIN; otherwise FIRST. Example: a fresh
     * install with no preferences and no uuid files returns FIRST, and a later call finds the id
     * saved below and returns AGAIN.
     */
    @JvmStatic
    fun getLaunchType(): LunchType {
        var lunchType: LunchType? = null

        val preference = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().application)
        val all = preference.all
        if (!all.isEmpty()) {
            for ((key) in all) {
                if (key.contains("isNewFirstLaunchV")) {
                    lunchType = LunchType.UPDATE
                    break
                }
            }
        }

        if (lunchType == null) {
            // Read before saveDeviceId below, which would otherwise make every launch look like
            // AGAIN.
            val deviceId = readDeviceId()
            if (!deviceId.isNullOrEmpty()) {
                lunchType = LunchType.AGAIN
            }
        }

        if (lunchType == null) {
            lunchType = LunchType.FIRST
        }

        // Falls back to Util_System_Phone_State.getDeviceId when MetaUtil.getImei gives null or empty.
        var newDeviceId = MetaUtil.getImei()
        if (newDeviceId.isNullOrEmpty()) {
            newDeviceId = Util_System_Phone_State.getDeviceId(HaloApp.getInstance().application).toString()
        }
        // Saved on every call, so the preference and files always hold the latest id.
        saveDeviceId(newDeviceId)

        return lunchType
    }

    /**
     * Fixed paths under the external storage root. readDeviceId tries them in this order, so the
     * gh-uuid copy wins when present.
     */
    private fun getUuidFiles(): List<File> {
        val storageDir = Environment.getExternalStorageDirectory()
        val files = ArrayList<File>()

        files.add(File(storageDir.path + "/gh-uuid/" + "uuid"))
        files.add(File(storageDir.path + "/system/" + "uuid"))
        files.add(File(storageDir.path + "/data/" + "uuid"))
        return files
    }

    @Synchronized
    private fun saveDeviceId(uuid: String) {
        val preference = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().application)
        val edit = preference.edit()
        edit.putString("uuid", uuid)
        edit.apply()

        Utils.log("saveDeviceId", "保存成功SP")

        val files = getUuidFiles()
        // Each file is written on its own, and writeText replaces any old content. A failure on
        // one is logged and the loop moves on, so the preference copy may be the only one saved.
        for (file in files) {
            try {
                val directory = file.parentFile
                if (!directory.exists()) {
                    directory.mkdirs()
                }
                file.writeText(uuid)

                Utils.log("saveDeviceId", "保存成功SDCard目录为：" + file.path)
            } catch (e: Exception) {
                Utils.log("保存uuuid到SDCard异常" + file.path + " " + e.toString())
                e.printStackTrace()
            }
        }
    }

    /**
     * The preference value comes first. Files are tried only when it is null or empty, and the
     * first existing file that reads without error is returned even if its text is empty. Returns
     * null when nothing is found.
     */
    private fun readDeviceId(): String? {
        val preference = PreferenceManager.getDefaultSharedPreferences(HaloApp.getInstance().application)
        var uuid: String? = preference.getString("uuid", null)
        if (uuid.isNullOrEmpty()) {
            val files = getUuidFiles()
            for (file in files) {
                if (file.exists()) {
                    try {
                        uuid = file.readText()
                        Utils.log("getDeviceId", "获取成功DataFileuuid")
                        break
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }
        return uuid
    }
}
