/*
 * Carries device and app details for exposure events as a Parcelable. writeToParcel and
 * createFromParcel must handle the sixteen fields in the same order, because a Parcel is read back
 * by position with no field names. Adding, removing or reordering a property means changing both
 * together.
 */
package com.gh.common.exposure.meta

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 曝光埋点设备信息
 */
@Keep
data class Meta(
        val mac: String? = "",
        val jnfj: String? = "",
        val model: String? = "",
        val manufacturer: String? = "",
        val dia: String? = "",
        val android_sdk: Int? = -1,
        val android_version: String? = "",
        val network: String? = "",
        val os: String? = "",
        val gid: String? = "",
        val oaid: String? = "",
        val channel: String? = "",
        val appVersion: String? = "",
        val userId: String? = "",
        val exposureVersion: String? = "",
        val rom: String? = ""
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(mac)
                parcel.writeString(jnfj)
                parcel.writeString(model)
                parcel.writeString(manufacturer)
                parcel.writeString(dia)
                // The nullable Int goes out as a flag then the value: 29 becomes 1, 29, and null
                // becomes a single 0, so the reader knows whether a second int follows.
                parcel.writeInt(if (android_sdk == null) 0 else 1)
                android_sdk?.let { parcel.writeInt(it) }
                parcel.writeString(android_version)
                parcel.writeString(network)
                parcel.writeString(os)
                parcel.writeString(gid)
                parcel.writeString(oaid)
                parcel.writeString(channel)
                parcel.writeString(appVersion)
                parcel.writeString(userId)
                parcel.writeString(exposureVersion)
                parcel.writeString(rom)
        }

        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR because Android looks up that static field to rebuild Parcelables.
         */
        companion object CREATOR : Parcelable.Creator<Meta> {
                override fun createFromParcel(parcel: Parcel): Meta {
                        // Null strings come back as null, not the "" defaults, and a 0 flag gives
                        // android_sdk null rather than -1.
                        return Meta(
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                if (parcel.readInt() != 0) parcel.readInt() else null,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString())
                }

                /**
                 * Returns an empty array of the requested size for Parcel to fill.
                 */
                override fun newArray(size: Int): Array<Meta?> {
                        return arrayOfNulls(size)
                }
        }
}
