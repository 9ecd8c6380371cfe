package com.gh.common.util

import android.content.Context
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.filter.Filter
import com.zhihu.matisse.internal.entity.IncapableCause
import com.zhihu.matisse.internal.entity.Item

class GhMatisseFilter : Filter() {

    override fun constraintTypes(): Set<MimeType> {
        return MimeType.ofVideo()
    }

    /**
     * Any item for which needFiltering reports true is refused with the fixed message. All other items pass.
     */
    override fun filter(context: Context?, item: Item?): IncapableCause? {
        return if (!needFiltering(context, item))
            return null
        else
            IncapableCause(0,"暂不支持视频")
    }
}
