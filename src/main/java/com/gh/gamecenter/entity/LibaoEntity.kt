/*
 * Parcelable, Gson-mapped gift-package record that links to a game, with claim state (status,
 * code, available/total counts) and the user's own data in me. getIcon resolves the icon shown,
 * preferring the game's. resetLibaoEntity overwrites an existing instance from a newer one.
 * createLibaoEntity assembles an instance from a ConcernEntity plus a LibaoStatusEntity.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LibaoEntity(@SerializedName(value = "_id", alternate = ["libao_id"]) var id: String? = null,
                       var content: String? = null,
                       var game: SimpleGame? = null,
                       private var icon: String? = null, // 字段 icon 和 game 中的 icon 有重叠的地方，故把 icon 设置成 game 中 icon 的代理，得出高优先级 icon
                       var name: String? = null,
                       var des: String? = null,
                       var platform: String? = null,
                       @SerializedName("type") var status: String? = null,
                       var beforeStatus: String? = null,
                       var code: String? = null,
                       var available: Int = 0,
                       var total: Int = 0,
                       @SerializedName("package") var packageName: String? = null,
                       @SerializedName("active") var isActive: Boolean = false,
                       var time: Long = 0,
                       var repeat: Int = 0,
                       @SerializedName("me") var me: MeEntity? = null,
                       var universal: Boolean = false,
                       var expires: Int = 0,
                       @SerializedName("libao_active") var libaoActive: Boolean = false,
                       var clickReceiveBtnIn: Boolean = false): Parcelable {
    /**
     * When game is set, its icon wins, even if it is null; otherwise the own icon, or "" when that
     * is null (game null, icon null gives "").
     */
    fun getIcon(): String? {
        return if (game != null) game!!.icon else icon ?: ""
    }

    /**
     * Null whenever game is null.
     */
    val iconSubscript: String?
        get() {
            return game?.iconSubscript
        }

    /**
     * Copies fields from entity into this instance; icon, des handling aside, universal, expires,
     * libaoActive and clickReceiveBtnIn keep their current values.
     */
    fun resetLibaoEntity(entity: LibaoEntity) {
        // Inside run, bare names resolve to entity, so the this@LibaoEntity qualifier is what
        // targets the receiver being updated.
        entity.run {
            this@LibaoEntity.id = id
            this@LibaoEntity.content = content
            this@LibaoEntity.game = game
            this@LibaoEntity.name = this.name
            this@LibaoEntity.des = des
            this@LibaoEntity.platform = platform
            this@LibaoEntity.status = status
            // Takes the source's status, not its beforeStatus.
            this@LibaoEntity.beforeStatus = status
            this@LibaoEntity.code = code
            this@LibaoEntity.available = available
            this@LibaoEntity.total = total
            this@LibaoEntity.packageName = packageName
            this@LibaoEntity.isActive = isActive
            this@LibaoEntity.time = time
            this@LibaoEntity.repeat = repeat
            this@LibaoEntity.me = me
        }
    }

    companion object {
        /**
         * Identity and game fields come from concernEntity, claim state from libaoStatusEntity;
         * fields not set keep their constructor defaults.
         */
        fun createLibaoEntity(concernEntity: ConcernEntity, libaoStatusEntity: LibaoStatusEntity): LibaoEntity {
            return LibaoEntity().apply {
                this.id = concernEntity.id
                this.content = concernEntity.content
                this.game = concernEntity.game
                // getIcon only returns this when game is null.
                this.icon = concernEntity.gameIcon
                this.name = concernEntity.name
                this.platform = concernEntity.platform
                this.status = libaoStatusEntity.status
                this.code = libaoStatusEntity.code
                this.available = libaoStatusEntity.available
                this.total = libaoStatusEntity.total
                this.me = concernEntity.me
                this.beforeStatus = libaoStatusEntity.beforeStatus
            }
        }
    }

}
