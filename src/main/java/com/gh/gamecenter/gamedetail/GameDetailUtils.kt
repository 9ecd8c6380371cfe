/*
 * Holds a comparator that sorts custom columns by descending order, plus two predicates that match
 * a tag named "mod版" ignoring case under the default locale.
 */
package com.gh.gamecenter.gamedetail

import com.gh.gamecenter.entity.TagStyleEntity
import com.gh.gamecenter.gamedetail.entity.CustomColumn
import java.util.Locale

// 排序
class CustomColumnComparator : Comparator<CustomColumn> {
    override fun compare(o1: CustomColumn, o2: CustomColumn): Int {
        // Arguments are swapped so orders 1, 5, 3 sort as 5, 3, 1.
        return compareValues(o2.order, o1.order)
    }
}

private object ModTagPredicate : (TagStyleEntity) -> Boolean {
    override fun invoke(tagStyleEntity: TagStyleEntity) = tagStyleEntity.name.lowercase(Locale.getDefault()) == "mod版"
}

private object ModTagFilter : (TagStyleEntity) -> Boolean {
    override fun invoke(tagStyleEntity: TagStyleEntity) = tagStyleEntity.name.lowercase(Locale.getDefault()) == "mod版"
}
