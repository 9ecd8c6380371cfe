package com.gh.common.structure

import java.util.LinkedHashSet

/**
 * Holds at most maxSize elements; adding a new element to a full set first drops the element that
 * was inserted earliest.
 */
class FixedSizeLinkedHashSet<T>(private val maxSize: Int) : LinkedHashSet<T>() {

    fun rawSize() = super.size

    override val size: Int
        get() = rawSize()

    override fun add(element: T): Boolean {
        if (size == maxSize && !contains(element)) evictOldest()
        return super.add(element)
    }

    private fun evictOldest() {
        if (size > 0) {
            remove(iterator().next())
        }
    }
}
