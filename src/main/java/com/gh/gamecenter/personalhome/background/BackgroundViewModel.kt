package com.gh.gamecenter.personalhome.background

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.v
import com.gh.gamecenter.entity.BackgroundImageEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import h.a.p_2
import h.a.t
import h.a.x.f_2
import h.a.x.h_2

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {

    val loadingState = v<Boolean>()
    val backgroundList = v<ArrayList<BackgroundImageEntity>>()

    init {
        // The list is requested as soon as the view model is created, with no explicit call from
        // the screen.
        loadBackgroundList()
    }

    /**
     * 下载图片并缓存到本地（文件已存在则不重复保存），最后跳转到预览
     */
    @SuppressLint("CheckResult")
    fun downloadAndPreview(context: Context, entity: BackgroundImageEntity) {
        // Loading stays on until either the success or the error callback clears it.
        loadingState.l(true)
        p_2.k(entity.url)
            .i(object : h_2<String, t<out Bitmap>> {
                override fun apply(it: String): t<out Bitmap> {
                    return loadBitmap(it)
                }
            })
            .l(CacheBitmapFunction<Bitmap, String>(entity, context))
            .s(h.a.b0.a.c())
            .o(h.a.v.c.a.a())
            .q(object : f_2<String> {
                override fun accept(it: String) {
                    loadingState.l(false)
                    // The preview receives the local cache path, not the remote URL; its result
                    // comes back with request code 102.
                    val intent = BackgroundPreviewActivity.newIntent(context, it, entity)
                    (context as AppCompatActivity).startActivityForResult(intent,
                        102)
                }
            }, object : f_2<Throwable> {
                override fun accept(e: Throwable) {
                    // Errors, including a rejected file name or a failed decode, only end the
                    // loading state.
                    loadingState.l(false)
                }
            })
    }

    /**
     * 拉取背景图数据
     */
    fun loadBackgroundList() {
        RetrofitManager.getInstance(getApplication()).api.backgroundImages
            .N(h.a.b0.a.c())
            .F(h.a.v.c.a.a())
            .a(object : Response<ArrayList<BackgroundImageEntity>>() {
                override fun onResponse(list: ArrayList<BackgroundImageEntity>?) {
                    super.onResponse(list)
                    // An empty or null response leaves the previous list unchanged, so observers
                    // see no update.
                    if (list.isNullOrEmpty().not()) {
                        backgroundList.l(list)
                    }
                }
            })
    }

    fun loadBitmap(url: String): p_2<Bitmap> {
        // Each subscription starts a new decode of the URL.
        return p_2.h(BitmapSingleSource<Bitmap>(url))
    }
}
