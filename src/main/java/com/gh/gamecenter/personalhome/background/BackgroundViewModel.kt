/*
 * Fetches the list of background images and prepares a chosen one for preview. Creating the view
 * model starts the fetch. downloadAndPreview decodes the image through BitmapSingleSource and
 * caches it through CacheBitmapFunction on an IO thread. It then opens the preview screen on the
 * main thread, and loadingState marks each download.
 */
package com.gh.gamecenter.personalhome.background

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.entity.BackgroundImageEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set true when downloadAndPreview starts and false on success or failure; setValue means
     * downloadAndPreview must be called on the main thread.
     */
    val loadingState = MutableLiveData<Boolean>()
    val backgroundList = MutableLiveData<ArrayList<BackgroundImageEntity>>()

    /**
     * Starting the fetch here means observers get the list without calling anything.
     */
    init {
        loadBackgroundList()
    }

    /**
     * 下载图片并缓存到本地（文件已存在则不重复保存），最后跳转到预览
     */
    @SuppressLint("CheckResult")
    fun downloadAndPreview(context: Context, entity: BackgroundImageEntity) {
        loadingState.setValue(true)
        // Decodes the url to a bitmap, then writes it to the cache and emits the file path; a
        // decode failure or a rejected file name goes to the error consumer.
        Single.just(entity.url)
            .flatMap(object : Function<String, SingleSource<out Bitmap>> {
                override fun apply(it: String): SingleSource<out Bitmap> {
                    return loadBitmap(it)
                }
            })
            .map(CacheBitmapFunction<Bitmap, String>(entity, context))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<String> {
                override fun accept(it: String) {
                    loadingState.setValue(false)
                    // Passes the cached file path and the entity to the preview, whose result
                    // returns under request code 102; context must be an AppCompatActivity or the
                    // cast throws.
                    val intent = BackgroundPreviewActivity.newIntent(context, it, entity)
                    (context as AppCompatActivity).startActivityForResult(intent,
                        102)
                }
            }, object : Consumer<Throwable> {
                // A failure only clears the loading flag; no message is shown here.
                override fun accept(e: Throwable) {
                    loadingState.setValue(false)
                }
            })
    }

    /**
     * 拉取背景图数据
     */
    fun loadBackgroundList() {
        RetrofitManager.getInstance(getApplication()).api.backgroundImages
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArrayList<BackgroundImageEntity>>() {
                override fun onResponse(list: ArrayList<BackgroundImageEntity>?) {
                    super.onResponse(list)
                    // A null or empty reply leaves backgroundList unchanged, so observers keep the
                    // previous list.
                    if (list.isNullOrEmpty().not()) {
                        backgroundList.setValue(list)
                    }
                }
            })
    }

    fun loadBitmap(url: String): Single<Bitmap> {
        return Single.create(BitmapSingleSource<Bitmap>(url))
    }
}
