/*
 * Declares how an integer offset is read and stored for each position.
 */
package com.gh.common.iinterface

interface IOffsetable {
    fun getOffset(position: Int): Int
    fun setOffset(position: Int, offset: Int)
}
