/*
 * Stores the game-library bottom bar entry in shared preferences as JSON and loads it back,
 * falling back to a built-in entry.
 */
package com.gh.common.util

import com.gh.gamecenter.entity.Display
import com.gh.gamecenter.entity.SubjectRecommendEntity
import com.fenrovio.assistant.HaloApp

object HomeBottomBarHelper {
    private const val GAME_BAR_KEY = "game_bar_key" // Key -> 底部导航-游戏库

    @JvmStatic
    fun loadGameBar(): SubjectRecommendEntity {
        try {
            // An empty cached string, or any exception while reading or parsing, falls through to
            // the default below.
            SPUtils.getString(GAME_BAR_KEY)
                    .let {
                        if (it.length > 0)
                            return GsonUtils.fromJson(it, SubjectRecommendEntity::class.java)
                    }
        } catch (e: Exception) {
        }
        // 缓存为空或解析失败时使用默认数据
        val jsonString = HaloApp.getInstance().application.assets
                .open("lottie/tab_game.json")
                .bufferedReader()
                .use { it.readText() }
        // The default carries the full text of the bundled lottie asset as its animation code and
        // is not saved, so it is rebuilt on each call until saveGameBar stores data.
        return SubjectRecommendEntity(
                link = "5de21b5d75e6fa054f784882",
                text = "游戏库",
                name = "游戏库",
                type = "block",
                animationCode = jsonString,
                default = false,
                iconSelect = "https://static.example/image/game/library/entrance/5e183202913fbd002c75f247.png",
                iconUnselect = "https://static.example/image/game/library/entrance/5e1831fd913fbd003024641e.png",
                display = Display())
    }

    @JvmStatic
    fun saveGameBar(data: SubjectRecommendEntity) {
        SPUtils.setString(GAME_BAR_KEY, GsonUtils.toJson(data))
    }
}
