/*
 * Opens the Matisse picker from the given activity, allowing a single image, with a Glide filter
 * and Picasso thumbnails at 0.85 scale. The choice returns to that activity's onActivityResult.
 */
package com.gh.gamecenter.personalhome.background

import android.app.Activity
import com.gh.common.util.GlideImageEngine
import com.gh.common.util.SimpleCallback

class PickImageCallback(private val activity: Activity) : SimpleCallback {
    override fun onCallback() {
        // 打开图片选择器，结果以请求码 101 返回
        com.zhihu.matisse.Matisse.from(activity)
            .choose(com.zhihu.matisse.MimeType.ofImage())
            .showSingleMediaType(true)
            .countable(true)
            .addFilter(GlideImageEngine())
            .maxSelectable(1)
            .restrictOrientation(1)
            .thumbnailScale(0.85f)
            .imageEngine(com.zhihu.matisse.engine.impl.PicassoEngine()).forResult(101)
    }
}
