package com.m7.imkfsdk.utils

import android.content.res.Resources
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView

/**
 * @ClassName ImageDisplayHelper
 * @Description 显示图片帮助类
 */
object ImageDisplayHelper {
    @JvmStatic
    fun loadImage(resources: Resources?, avatarIv: SimpleDraweeView?, url: String?, defaultDrawable: Int) {
        // A null view is ignored, so callers need not check first; without resources the
        // view's own are used.
        if (avatarIv != null) {
            val hierarchy = GenericDraweeHierarchyBuilder(resources ?: avatarIv.resources)
                    .setFadeDuration(500)
                    .setPlaceholderImage(defaultDrawable)
                    .build()
            avatarIv.hierarchy = hierarchy
            // A null url leaves just the placeholder from the hierarchy built above.
            avatarIv.setImageURI(url)
        }
    }
}
