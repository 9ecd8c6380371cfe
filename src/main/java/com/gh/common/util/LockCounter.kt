@file:JvmName("LockCounterKt")

package com.gh.common.util

/**
 * count different indices in 0 until bound, in random order (all of them when count >= bound).
 */
fun randomUniqueIndices(count: Int, bound: Int): List<Int> = (0 until bound).shuffled().take(count)
