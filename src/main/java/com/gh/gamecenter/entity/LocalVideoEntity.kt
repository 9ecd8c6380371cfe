/*
 * Local video picked from media, kept as a Parcelable so it can be handed between screens. It has
 * no default values of its own; the mask constructor supplies them. For example, mask 96 sets bits
 * 32 and 64, giving format null and size 0. The Parcel constructor reads the seven fields in the
 * order writeToParcel writes them.
 */
package com.gh.gamecenter.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A video picked from local media for the rich editor: duration in ms, size in bytes, format is
 * the file extension; poster is filled once a cover frame has been made or uploaded.
 */
data class LocalVideoEntity(
        var id: String,
        var filePath: String,
        var poster: String,
        var contentUri: Uri?,
        var duration: Long,
        var format: String?,
        var size: Long
) : Parcelable {

    /**
     * Default-argument form called from Java: each set bit of mask replaces the matching argument
     * with its default (poster "" for bit 4).
     */
    constructor(id: String, filePath: String, poster: String?, contentUri: Uri?, duration: Long, format: String?,
                size: Long, mask: Int, marker: DefaultConstructorMarker?) : this(
            if (mask and 1 != 0) "" else id,
            if (mask and 2 != 0) "" else filePath,
            if (mask and 4 != 0) "" else poster ?: "",
            if (mask and 8 != 0) null else contentUri,
            if (mask and 16 != 0) 0 else duration,
            if (mask and 32 != 0) null else format,
            if (mask and 64 != 0) 0 else size)

    /**
     * A null string read from the parcel becomes "", so id, filePath and poster are never null
     * afterwards, while format keeps null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readParcelable(Uri::class.java.classLoader),
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(filePath)
        parcel.writeString(poster)
        // writeParcelable stores the Uri with its class name and writes a null marker for a
        // missing one, which readParcelable with Uri's class loader turns back into null.
        parcel.writeParcelable(contentUri, flags)
        parcel.writeLong(duration)
        parcel.writeString(format)
        parcel.writeLong(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalVideoEntity> {
        override fun createFromParcel(parcel: Parcel): LocalVideoEntity {
            return LocalVideoEntity(parcel)
        }

        override fun newArray(size: Int): Array<LocalVideoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
