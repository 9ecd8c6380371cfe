/*
 * Lets a list supply the Parcelable item at a position for syncing, and be told when that position
 * changed.
 */
package com.gh.common.util

import android.os.Parcelable

/**
 * The list side of SyncDataBetweenPageHelper.syncDataFromIntent: the item at a position, and what
 * to do once its synchronized fields changed.
 */
interface OnSyncCallBack<T : Parcelable> {
    fun getSyncData(position: Int): T?

    fun onSyncData(position: Int)
}
