/*
 * Keeps a region setting from the server in memory: a set of game ids to filter, a set of mirror
 * game ids and a channel control. loadRegionSetting fetches the setting, applies it and caches it
 * as JSON under "region_setting"; if the request fails, it applies the cached copy instead. The
 * query methods read whatever fields the last applySetting stored. Before any setting is applied,
 * both sets are empty and channelControl is null, so nothing is filtered or mirrored and
 * isChannelCategory returns false.
 */
package com.gh.common.filter

import android.annotation.SuppressLint
import com.gh.common.AppExecutor
import com.gh.common.util.GsonUtils
import com.gh.common.util.SPUtils
import com.gh.common.util.debounceActionWithId
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.google.gson.reflect.TypeToken
import com.fenrovio.assistant.HaloApp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function

object RegionSettingHelper {

    /**
     * 过滤掉一些游戏。
     */
    @JvmField
    val filterGameFunction: Function<List<GameEntity>, List<GameEntity>> = Function { list -> RegionSettingHelper.filterGames(list); list }

    /**
     * 游戏分类过滤
     */
    private var channelControl: RegionSetting.ChannelControl? = null

    /**
     * 镜像游戏Id集合
     */
    private var mirrorGameIdSet: HashSet<String>? = hashSetOf()

    /**
     * 过滤掉游戏的id集合
     */
    private var filterGameIdSet: HashSet<String>? = hashSetOf()


    fun isMirrorGame(gameId: String): Boolean {
        // The setting may supply a null set, and then every id counts as not mirrored.
        return mirrorGameIdSet?.contains(gameId) ?: false
    }

    @JvmStatic
    fun isFilterGame(gameId: String?): Boolean {
        return filterGameIdSet?.contains(gameId) ?: false
    }


    /**
     * 过滤掉指定Id的游戏，在任何地方可以只调用该方法直接过滤掉列表中的游戏
     */
    @JvmStatic
    fun filterGames(list: List<GameEntity>?): ArrayList<GameEntity> {
        if (list == null) {
            return arrayListOf()
        }


        // Shortcut: with an empty filter set and an ArrayList input, the same instance is returned
        // with no copy. A null set skips this shortcut, but the removal below then removes
        // nothing.
        if (filterGameIdSet?.isEmpty() == true && list is ArrayList) {
            // 没有过滤的游戏，直接返回
            return list
        }

        // An ArrayList input is filtered in place, so the caller's list loses entries. Any other
        // list type is copied first, which leaves the original untouched.
        val result = (list as? ArrayList)
                ?: ArrayList(list)


        // For example, with filter set {"a"} and list ids [a, b, a], the result holds only [b].
        result.removeAll { filterGameIdSet?.contains(it.id) ?: false }
        return result
    }

    /**
     * 是否为该游戏分类
     */
    fun isChannelCategory(category: String): Boolean {
        // Both conditions must hold: the control's effect flag is true and the first use was less
        // than a day ago. Otherwise the category never matches.
        return if (channelControl?.effect == true && isWithinInitialUsagePeriod()) {
            channelControl?.gameCategory == category
        } else {
            false
        }
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun loadRegionSetting() {

        // The request runs inside debounceActionWithId, keyed by the R.string.app_name resource id
        // with a 3000 ms interval.
        debounceActionWithId(R.string.app_name, 3000L) {
            // The request runs on AppExecutor.cachedScheduler and results come back on the main
            // thread, so applySetting writes the fields on the main thread.
            RetrofitManager.getInstance(HaloApp.getInstance().application)
                    .sensitiveApi
                    .getRegionSetting(HaloApp.getInstance().channel)
                    .subscribeOn(AppExecutor.cachedScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BiResponse<RegionSetting>() {

                        override fun onSuccess(data: RegionSetting) {
                            applySetting(data)
                            // The setting is stored only after a success, and the stored JSON is
                            // what onFailure falls back to.
                            SPUtils.setString("region_setting", GsonUtils.toJson(data))
                        }

                        override fun onFailure(exception: Exception) {
                            // If nothing was ever stored, or parsing throws, nothing is applied
                            // and the fields from the last successful apply remain.
                            val data = SPUtils.getString("region_setting")
                            val setting = try {
                                GsonUtils.getGson().fromJson<RegionSetting>(data,
                                        object : TypeToken<RegionSetting>() {}.type)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                null
                            }
                            if (setting != null) {
                                applySetting(setting)
                            }
                        }
                    })
        }
    }

    /**
     * 将设置应用到app上
     */
    private fun applySetting(setting: RegionSetting) {


        // 过滤的游戏 id 集合
        RegionSettingHelper.filterGameIdSet = setting.filterGameIdSet

        // 应用镜像游戏Id集合
        mirrorGameIdSet = setting.mirrorGameIdSet

        // Each field is replaced as a whole. A null set from the setting makes the matching
        // lookups return false.
        channelControl = setting.channelControl
    }


    /**
     * 判断用户首次安装应用是否在一天内
     */
    private fun isWithinInitialUsagePeriod(): Boolean {
        // A default of 0 means no first-use time was recorded, and then the check is false.
        val initialUsageTime = SPUtils.getLong("initial_usage_time", 0L)
        // The window is 86,400,000 ms: a first use 10 hours ago gives true, and one 25 hours ago
        // gives false.
        return initialUsageTime != 0L && System.currentTimeMillis() - initialUsageTime <= 24 * 60 * 60 * 1000
    }

}
