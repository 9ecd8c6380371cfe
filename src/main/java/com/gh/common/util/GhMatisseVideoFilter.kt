package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class GhMatisseVideoFilter : Filter() {

    override fun a(): MutableSet<MimeType> {
        return MimeType.ofVideo()
    }

    override fun a(context: Context, item: Item): IncapableCause? {
        if (!b(context, item)) {
            return null
        }
        return when {
            // The item's b field is compared with the string form of MP4. Any other value is
            // refused.
            item.b != MimeType.MP4.toString() -> {
                IncapableCause(0,"请把视频格式转换为MP4后再上传")
            }
            // The limit is 500 * 1024 * 1024 = 524,288,000.
            item.d > 500 * 1024 * 1024 -> {
                IncapableCause(0,"视频大小限制为500M")
            }
            else -> {
                null
            }
        }
    }
}
