/*
 * Parcelable visitor record whose id is read by Gson from the "_id" key, with name and icon.
 */
package com.gh.gamecenter.entity

import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LastVisitor(@SerializedName("_id") var id: String = "", var name: String = "", var icon: String = ""): Parcelable
