package com.gh.gamecenter.personalhome.background

import android.app.Activity
import com.gh.common.util.GlideImageEngine
import com.gh.common.util.SimpleCallback

class PickImageCallback(private val activity: Activity) : SimpleCallback {
    /**
     * Only one image can be picked, and the result is delivered with request code 101.
     */
    override fun onCallback() {
        // 打开图片选择器，结果以请求码 101 返回
        g.s.a.a.c(activity)
            .a(g.s.a.b.ofImage())
            .h(true)
            .c(true)
            .b(GlideImageEngine())
            .f(1)
            .g(1)
            .j(0.85f)
            .e(g.s.a.d.b.a()).d(101)
    }
}
