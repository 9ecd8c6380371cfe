/*
 * Nullable link, type and text values, each defaulting to an empty string.
 */
package com.gh.gamecenter.entity

import androidx.annotation.Keep

@Keep
data class InnerMetaInfoEntity(
    var link: String? = "",
    var type: String? = "",
    var text: String? = ""
)
