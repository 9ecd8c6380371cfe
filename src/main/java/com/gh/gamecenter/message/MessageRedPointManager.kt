package com.gh.gamecenter.message

import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.AddonsUnreadEntity

/**
 * Refreshes the red points of the message centre and of the personal-page entries; the counts
 * themselves live in [MessageUnreadRepository].
 */
object MessageRedPointManager {

    enum class MessageType(val value: String) {
        FAVORITE("favorite")
    }

    val addonsUnreadLiveData: MutableLiveData<AddonsUnreadEntity>
        get() = MessageUnreadRepository.instance.addonsUnreadLiveData

    /**
     * Re-fetches the unread message counts and publishes them.
     */
    @JvmStatic
    fun refreshMessageUnread() {
        MessageUnreadRepository.instance.loadMessageUnreadData()
    }

    /**
     * Re-fetches the message counts and the game-dynamic flag; with [refreshAddons] also the addon
     * counts of the personal page.
     */
    @JvmStatic
    fun refreshRedPoints(refreshAddons: Boolean) {
        MessageUnreadRepository.instance.loadMessageUnreadData()
        MessageUnreadRepository.instance.loadGameDynamic()
        if (refreshAddons) {
            MessageUnreadRepository.instance.loadAddonsUnreadData()
        }
    }

    /**
     * The entry of this type was opened: its count is cleared on the server and reloaded.
     */
    @JvmStatic
    fun markRead(type: MessageType) {
        MessageUnreadRepository.instance.refreshAddonsUnread(type.value)
    }
}
