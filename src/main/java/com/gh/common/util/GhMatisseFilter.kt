package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class GhMatisseFilter : Filter() {

    override fun a(): MutableSet<MimeType> {
        return MimeType.ofVideo()
    }

    /**
     * Any item for which b reports true is refused with the fixed message. All other items pass.
     */
    override fun a(context: Context?, item: Item?): IncapableCause? {
        return if (!b(context, item))
            return null
        else
            IncapableCause(0,"暂不支持视频")
    }
}
