/*
 * Carries one game's exposure record as a data class. It can be turned into JSON under the
 * annotated key names, and it can be passed between Android components as a Parcelable.
 * writeToParcel writes the fields in constructor order, and the companion creator reads them back
 * in that same order, so both sides must change together. Nullable numbers and the nullable flag
 * are written as a presence int followed by the value.
 */
package com.gh.common.exposure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Fields declared with var can be reassigned after construction; the others stay fixed once built.
 */
@Keep
data class ExposureEntity(
        @SerializedName("game_id")
        val gameId: String? = "",

        val gameName: String? = "",//"名字"

        val gameVersion: String? = "",

        val sequence: Int? = 0,

        val outerSequence: Int? = 0,

        val platform: String? = "",//平台

        var isMirrorData: Boolean = false,

        @SerializedName("is_web_download")
        var isWebDownload: Boolean = false,

        val downloadType: String? = "",

        val downloadCompleteType: String? = "",//下载完成类型

        @SerializedName("display_type")
        val displayType: String? = "",

        @SerializedName("is_platform_recommend")
        val isPlatformRecommend: Boolean? = false,

        var host: String? = "",

        var path: String? = "",

        @SerializedName("dialog_id")
        var welcomeDialogId: String? = "",

        @SerializedName("link_title")
        var welcomeDialogLinkTitle: String? = "",

        ) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ExposureEntity> {
        override fun createFromParcel(parcel: Parcel): ExposureEntity {
            // Arguments are positional, so each read here must match the write at the same
            // position in writeToParcel.
            return ExposureEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExposureEntity?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(gameId)
        writeString(gameName)
        writeString(gameVersion)
        // For a sequence of 5 this writes 1 then 5; for null it writes only 0, which the reader
        // turns back into null.
        if (sequence != null) {
            writeInt(1)
            writeInt(sequence)
        } else {
            writeInt(0)
        }
        if (outerSequence != null) {
            writeInt(1)
            writeInt(outerSequence)
        } else {
            writeInt(0)
        }
        writeString(platform)
        writeInt(if (isMirrorData) 1 else 0)
        writeInt(if (isWebDownload) 1 else 0)
        writeString(downloadType)
        writeString(downloadCompleteType)
        writeString(displayType)
        // All three states survive: null writes 0, false writes 1 then 0, and true writes 1 then
        // 1.
        if (isPlatformRecommend != null) {
            writeInt(1)
            writeInt(if (isPlatformRecommend) 1 else 0)
        } else {
            writeInt(0)
        }
        writeString(host)
        writeString(path)
        writeString(welcomeDialogId)
        writeString(welcomeDialogLinkTitle)
        // with returns its last expression, so this keeps the method's result Unit, as the
        // override requires.
        Unit
    }
}
