package com.gh.gamecenter.personalhome.background

import android.graphics.Bitmap
import com.gh.common.util.ImageUtils
import h.a.q
import h.a.s

class BitmapSingleSource<T>(private val url: String) : s<Bitmap> {
    override fun subscribe(it: q<Bitmap>) {
        // Exactly one of success or error is delivered, through the callback.
        ImageUtils.decodeBitmap(url, BitmapLoadCallback(it))
    }
}
