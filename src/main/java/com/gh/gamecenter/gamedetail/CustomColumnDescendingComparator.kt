/*
 * Orders items by CustomColumn.order, highest first; any element that is not a CustomColumn throws
 * ClassCastException.
 */
package com.gh.gamecenter.gamedetail

import com.gh.gamecenter.gamedetail.entity.CustomColumn

class CustomColumnDescendingComparator<T>: Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val a = (o1 as CustomColumn).order
        val b = (o2 as CustomColumn).order
        return compareValues(b, a)
    }
}
