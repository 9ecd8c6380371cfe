/*
 * Log record for a Loghub log store that can be sent through Android Parcels, with an id that
 * defaults to a random UUID and a companion creator that rebuilds it from the four written
 * strings.
 */
package com.gh.common.loghub

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.UUID

@Keep
data class LoghubEvent(

    val id: String = UUID.randomUUID().toString(),
    var time: String,
    var content: String,
    var logStore: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(time)
        parcel.writeString(content)
        parcel.writeString(logStore)
    }

    companion object CREATOR : Parcelable.Creator<LoghubEvent> {
        override fun createFromParcel(parcel: Parcel): LoghubEvent {
            // Reads the strings in the order writeToParcel wrote them (id, time, content,
            // logStore), and the !! makes a missing string throw instead of building a partial
            // event.
            return LoghubEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,

                )
        }

        override fun newArray(size: Int): Array<LoghubEvent?> {
            return arrayOfNulls(size)
        }
    }
}
