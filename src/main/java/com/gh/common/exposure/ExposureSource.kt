/*
 * ExposureSource is a key/value pair naming where an exposure came from, with v defaulting to "".
 * It is parceled as two strings, k then v, and ExposureSourceCreator reads them back in that
 * order.
 */
package com.gh.common.exposure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ExposureSource(
        var k: String,
        var v: String = ""
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(k)
            writeString(v)
        }
    }

    override fun describeContents(): Int = 0

    class ExposureSourceCreator : Parcelable.Creator<ExposureSource> {
        override fun createFromParcel(source: Parcel): ExposureSource {
            // The read order must match writeToParcel: k first, then v.
            return source.run { ExposureSource(readString(), readString()) }
        }

        override fun newArray(size: Int): Array<ExposureSource?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExposureSource>
                = ExposureSourceCreator()
    }
}
