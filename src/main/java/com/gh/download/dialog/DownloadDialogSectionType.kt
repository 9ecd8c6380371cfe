/*
 * Names the two section kinds: installed items and all others.
 */
package com.gh.download.dialog

enum class DownloadDialogSectionType {
    INSTALLED, OTHER
}
