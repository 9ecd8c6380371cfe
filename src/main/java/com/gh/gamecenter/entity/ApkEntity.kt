/*
 * Holds one downloadable package's data, read from JSON through the SerializedName keys, and
 * copies itself across an Android Parcel. The platform getters fill in missing values: the
 * platform falls back to a fixed label, and the name and icon fall back to a PlatformUtils lookup
 * keyed by the raw platform field. writeToParcel and CREATOR must stay in lockstep. Every field is
 * written and read in the same order, and each nullable nested object or time value is preceded by
 * an int flag, 1 for present and 0 for absent.
 */
package com.gh.gamecenter.entity

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.gh.common.util.PlatformUtils
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp

/**
 * CREATOR calls this constructor by position, so a new field needs the same slot here, in
 * writeToParcel and in createFromParcel.
 */
data class ApkEntity(
    @SerializedName("package")
    var packageName: String = "",
    var size: String? = null,
    var url: String? = null,
    private var platform: String? = null,
    var version: String? = null,
    @SerializedName("gh_version")
    var ghVersion: String? = null,
    var etag: String? = null,
    var apkCollection: GameCollectionEntity? = null,
    var order: Int = 0,
    @SerializedName("active")
    var isActive: Boolean = true,
    var force: Boolean = false,
    var apkLink: ApkLink? = null,
    var plugin: String? = "",
    var time: Long? = null,
    @SerializedName("platform_name")
    private var platformName: String = "",
    val remark: String = "",
    @SerializedName("platform_icon")
    private var platformIcon: String = "",
    @SerializedName("download_instruction")
    val downloadInstruction: String = "",
    var recommend: Recommend? = null,
    @SerializedName("update_time")
    var updateTime: Long = 0,
    @SerializedName("update_des")
    var updateDesc: String = "",

    @SerializedName("download_status")
    var downloadStatus: String = "",

    var format: String = ""
) : Parcelable {

    // Falls back to the "official version" label when no platform is set
    fun getPlatform(): String? {
        if (TextUtils.isEmpty(platform)) {
            return "官方版"
        }
        return platform
    }

    fun setPlatform(platform: String) {
        this.platform = platform
    }

    // Uses the icon configured for the platform when none was given
    fun getPlatformIcon(): String {
        if (platformIcon.isNotEmpty()) {
            return platformIcon
        }
        // The lookup passes the raw platform field, not getPlatform(), so an empty platform is not
        // replaced by the fallback label first; a null lookup result becomes an empty string.
        return PlatformUtils.getInstance(HaloApp.getInstance().application).getPlatformIconUrl(platform) ?: ""
    }

    fun setPlatformIcon(platformIcon: String) {
        this.platformIcon = platformIcon
    }

    // Uses the name configured for the platform when none was given
    fun getPlatformName(): String {
        if (platformName.isNotEmpty()) {
            return platformName
        }
        return PlatformUtils.getInstance(HaloApp.getInstance().application).getPlatformName(platform) ?: ""
    }

    fun setPlatformName(platformName: String) {
        this.platformName = platformName
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(packageName)
        dest.writeString(size)
        dest.writeString(url)
        // Writes the raw field rather than getPlatform(), so the fallback label is never stored
        // and a null platform comes back as null.
        dest.writeString(platform)
        dest.writeString(version)
        dest.writeString(ghVersion)
        dest.writeString(etag)
        // The flag tells the reader whether a nested object follows; a null collection writes only
        // 0, and createFromParcel then reads nothing more for it.
        if (apkCollection != null) {
            dest.writeInt(1)
            apkCollection?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeInt(order)
        // Booleans travel as ints; the reader treats any nonzero value as true.
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (force) 1 else 0)
        if (apkLink != null) {
            dest.writeInt(1)
            apkLink?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        dest.writeString(plugin)
        // writeLong cannot express null, so a flag comes first and the long is written only when
        // time is set.
        if (null == time) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(time!!)
        }
        // The private stored values are written, not the getters, so a PlatformUtils lookup result
        // is not fixed into the parcel.
        dest.writeString(platformName)
        dest.writeString(remark)
        dest.writeString(platformIcon)
        dest.writeString(downloadInstruction)
        if (null == recommend) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            recommend!!.writeToParcel(dest, 0)
        }
        dest.writeLong(updateTime)
        dest.writeString(updateDesc)

        dest.writeString(downloadStatus)

        dest.writeString(format)
    }

    /**
     * force_close and force_open override the plugin field. Otherwise the plugin shows when the
     * field is null or empty, equals "open", or equals the location's enum name; for example, a
     * plugin value "x" shows only at a location named x, and any other value hides it.
     */
    fun isShowPlugin(location: PluginLocation): Boolean {
        if (location == PluginLocation.force_close) {
            return false
        } else if (location == PluginLocation.force_open) {
            return true
        }
        return TextUtils.isEmpty(plugin) || "open" == plugin || plugin == location.name
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ApkEntity> = object : Parcelable.Creator<ApkEntity> {
            override fun createFromParcel(source: Parcel): ApkEntity {
                // readString can return null, so non-null properties use ?: "" to fall back to an
                // empty string; each read mirrors the write at the same position in writeToParcel.
                return ApkEntity(source.readString()?:"",
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else GameCollectionEntity.CREATOR.createFromParcel(source),
                        source.readInt(),
                        source.readInt() != 0,
                        source.readInt() != 0,
                        if (source.readInt() == 0) null else ApkLink.CREATOR.createFromParcel(source),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readLong(),
                        source.readString()?:"",
                        source.readString()?:"",
                        source.readString()?:"",
                        source.readString()?:"",
                        if (source.readInt() == 0) null else Recommend.CREATOR.createFromParcel(source),
                        source.readLong(),
                        source.readString()?:"",
                        source.readString()?:"",
                        source.readString()?:"",)
            }

            override fun newArray(size: Int): Array<ApkEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
