/*
 * Pairs the shared content with the share method and the result string.
 */
package com.gh.gamecenter.entity

import androidx.annotation.Keep

@Keep
data class ShareResultEntity(var content: Content, var method: String, var result: String) {

    data class Content(var url: String, var title: String, var summary: String)
}
