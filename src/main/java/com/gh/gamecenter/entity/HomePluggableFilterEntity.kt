/*
 * Holds a package name and tag, with a mutable active flag.
 */
package com.gh.gamecenter.entity

import androidx.annotation.Keep

@Keep
data class HomePluggableFilterEntity(
        val pkgName: String,
        val tag: String,
        var active: Boolean
)
