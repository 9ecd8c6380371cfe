/*
 * Holds region settings parsed by Gson: game IDs to mirror, game IDs to block, and one channel
 * control entry, with @Keep keeping the JSON key bindings.
 */
package com.gh.common.filter

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 区域屏蔽
 */
@Keep
data class RegionSetting(

        // 需要镜像的游戏 ID
        @SerializedName("game_mirror")
        var mirrorGameIdSet: HashSet<String>,

        // 需要屏蔽的游戏 ID
        @SerializedName("game_block")
        var filterGameIdSet: HashSet<String>,

        @SerializedName("channel_control")
        var channelControl: ChannelControl

) {
    /**
     * Pairs a game category with an on/off flag under channel_control.
     */
    @Keep
    data class ChannelControl(
            @SerializedName("game_category")
            var gameCategory: String,

            @SerializedName("effect")
            var effect: Boolean
    )
}
