/*
 * Holds one installed game's record: identity and display fields come from a GameEntity, while
 * signature, first install time and version are read for the package installed on the device.
 */
package com.gh.gamecenter.entity

import com.gh.common.util.PackageUtils
import com.google.gson.annotations.SerializedName
import com.fenrovio.assistant.HaloApp

data class GameInstall(
        @SerializedName("_id")
        var id: String? = "",
        var packageName: String = "",
        var name: String? = "",
        var icon: String? = "",
        var iconSubScript: String? = "",
        var isSignature: Boolean = false,
        var installTime: Long = 0,
        var version: String = "",
        var tag: Any? = null
) {

    companion object {
        /**
         * The package is passed separately because the installed package name is looked up on the
         * device instead of taken from the game entity.
         */
        fun transformGameInstall(game: GameEntity, installedPkgName: String): GameInstall {
            return GameInstall().apply {
                val context = HaloApp.getInstance()
                context.asApplication()
                this.isSignature = PackageUtils.isOfficialSignature(context, installedPkgName)
                this.installTime = PackageUtils.getFirstInstallTime(context, installedPkgName)
                this.id = game.id
                this.name = game.name
                // Uses rawIcon when it is not null, otherwise falls back to icon.
                this.icon = game.rawIcon ?: game.icon
                this.iconSubScript = game.iconSubscript
                this.version = PackageUtils.getVersionByPackage(installedPkgName)
                this.packageName = installedPkgName
            }
        }
    }
}
