/*
 * Accepts picked videos only as MP4 files within a size limit, returning the reason shown to the
 * user or null to accept.
 */
package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class GhMatisseVideoFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return MimeType.ofVideo()
    }

    override fun filter(context: Context?, item: Item?): IncapableCause? {
        if (!needFiltering(context, item)) {
            return null
        }
        return when {
            // The item's mimeType is compared with the string form of MP4. Any other value is
            // refused.
            item!!.mimeType != MimeType.MP4.toString() -> {
                IncapableCause(0,"请把视频格式转换为MP4后再上传")
            }
            // The limit is 500 * 1024 * 1024 = 524,288,000, and an item of exactly that size
            // passes; the format check runs first, so a large non-MP4 file gets the format
            // message.
            item.size > 500 * 1024 * 1024 -> {
                IncapableCause(0,"视频大小限制为500M")
            }
            else -> {
                null
            }
        }
    }
}
