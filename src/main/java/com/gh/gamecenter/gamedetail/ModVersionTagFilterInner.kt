/*
 * Same check as ModVersionTagFilter: true only when the tag name lowercases to "mod版" under the
 * default locale; null names throw.
 */
package com.gh.gamecenter.gamedetail

import com.gh.gamecenter.entity.TagStyleEntity
import java.util.Locale

internal object ModVersionTagFilterInner : (TagStyleEntity) -> Boolean {

    override fun invoke(it: TagStyleEntity): Boolean {
        return isModVersion(it)
    }

    private fun isModVersion(it: TagStyleEntity): Boolean {
        return it.name!!.lowercase(Locale.getDefault()) == "mod版"
    }
}
