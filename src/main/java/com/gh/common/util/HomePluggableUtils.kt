/*
 * Forwards home plug-in reminder calls to HomePluggableHelper under other names; init resets its
 * active filters and both list getters return the never-show list.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.GameEntity

/**
 * The home plug-in reminders under the names some screens use (see [HomePluggableHelper]).
 */
object HomePluggableUtils {

    @JvmStatic
    fun init() = HomePluggableHelper.resetActiveFilters()

    @JvmStatic
    fun isVisible(gameEntity: GameEntity): Boolean = HomePluggableHelper.isVisible(gameEntity)

    /** neverShow: stop reminding of this game's plug-in. */
    @JvmStatic
    fun saveRemindSetting(gameEntity: GameEntity, neverShow: Boolean) = HomePluggableHelper.updateFilterState(gameEntity, neverShow)

    /**
     * getFilterList and getNeverFilteredPlugins make the same call.
     */
    @JvmStatic
    fun getFilterList() = HomePluggableHelper.getNeverFilterList()

    @JvmStatic
    fun getNeverFilteredPlugins() = HomePluggableHelper.getNeverFilterList()
}
