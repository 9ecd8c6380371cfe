/*
 * Describes a user by id, name, icon and optional badge; Gson reads the id from "_id", and the
 * defaults let it be built empty.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class User(
        @KeepedEntity
        @SerializedName("_id")
        val id: String = "",
        @KeepedEntity
        val name: String = "",
        @KeepedEntity
        val icon: String = "",
        @KeepedEntity
        val badge: Badge? = null
) : Parcelable
