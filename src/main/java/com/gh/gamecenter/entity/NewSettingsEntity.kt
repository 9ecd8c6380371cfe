/*
 * Gson model of the install_model settings: a status string plus an optional package-name list,
 * both empty by default.
 */
package com.gh.gamecenter.entity

import com.google.gson.annotations.SerializedName

data class NewSettingsEntity(
        @SerializedName("install_model")
        var installModel: InstallModel
) {
        data class InstallModel(var status: String = "",
                var packages: ArrayList<String>? = arrayListOf()) {

        }
}
