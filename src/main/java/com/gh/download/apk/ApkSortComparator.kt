/*
 * Sorts download items by normal order, highest first, treating missing entries as 0.
 */
package com.gh.download.apk

object ApkSortComparator : Comparator<DownloadDialogItemData> {
    override fun compare(o1: DownloadDialogItemData, o2: DownloadDialogItemData): Int {
        return (o2.normal?.order ?: 0) - (o1.normal?.order ?: 0)
    }
}
