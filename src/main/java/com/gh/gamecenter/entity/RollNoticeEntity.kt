/*
 * Gson-mapped notice that pairs an id with a commodity and a user. @Parcelize generates the Parcel
 * code for it and for the nested user type, so CommodityEntity must be parcelable too.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RollNoticeEntity(
        @SerializedName("_id")
        var id: String = "",
        var commodity: CommodityEntity = CommodityEntity(),
        var user: RollNoticeUser = RollNoticeUser()
) : Parcelable {

    /**
     * Its name field is filled from the JSON key encrypt_name.
     */
    @Parcelize
    data class RollNoticeUser(
            @SerializedName("_id")
            var id: String = "",
            @SerializedName("encrypt_name")
            var name: String = ""
    ) : Parcelable
}
