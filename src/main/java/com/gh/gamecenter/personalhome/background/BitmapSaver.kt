package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.ImageFileUtils
import h.a.x.h_2

class BitmapSaver<T, R>(private val path: String) : h_2<Bitmap, String> {
    override fun apply(it: Bitmap): String {
        ImageFileUtils.saveBitmap(it, path)
        // The bitmap is always written to the given path, replacing any existing file, and the
        // path is returned.
        return path
    }
}
