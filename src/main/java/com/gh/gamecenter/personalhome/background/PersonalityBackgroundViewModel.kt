/*
 * Holds the background picker's state: a list of recommended images fetched once at creation, and
 * a loading flag. downLoadImage turns a chosen entity into a local file by fetching its bitmap
 * through ImageUtils on an io thread and saving it in the app cache directory unless a file of
 * that name already exists. It then clears the flag on the main thread and opens
 * BackgroundPreviewActivity with request code 102. Errors only print the stack trace and clear the
 * flag.
 */
package com.gh.gamecenter.personalhome.background

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.common.util.BiCallback
import com.gh.common.util.BitmapUtils
import com.gh.common.util.ImageUtils
import com.gh.gamecenter.entity.BackgroundImageEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File

class PersonalityBackgroundViewModel(application: Application) : AndroidViewModel(application) {
    val showLoading = MutableLiveData<Boolean>()
    val backgroundImages = MutableLiveData<ArrayList<BackgroundImageEntity>>()

    init {
        // Starts the fetch as soon as the view model is created, so the grid fills without an
        // explicit call.
        loadBackgroundImages()
    }

    fun loadBackgroundImages() {
        RetrofitManager.getInstance(getApplication())
                .api
                .backgroundImages
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<ArrayList<BackgroundImageEntity>>() {
                    override fun onResponse(response: ArrayList<BackgroundImageEntity>?) {
                        super.onResponse(response)
                        // A null or empty response leaves the previous value, so observers never
                        // receive an empty list.
                        if (response.isNullOrEmpty()) return
                        backgroundImages.setValue(response)
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun downLoadImage(context: Context, entity: BackgroundImageEntity) {
        showLoading.setValue(true)
        Single.just(entity.url)
                .flatMap(Function { getBitmapFormCache(it) })
                .map(Function<Bitmap, String> {
                    // Cache file is named after the last path segment of the image url
                    val start = entity.url.lastIndexOf("/") + 1
                    // For a url ending in "/bg/a1.jpg", start points just past the last slash and
                    // name is "a1.jpg"; a url with no slash gives start 0 and uses the whole
                    // string.
                    val name = entity.url.substring(start)
                    val path = context.cacheDir.absolutePath + File.separator + name
                    // An existing file is reused without being overwritten, so two urls sharing a
                    // last segment resolve to the same file; the bitmap is still fetched either
                    // way.
                    if (!File(path).exists()) {
                        BitmapUtils.saveBitmap(it, path)
                    }
                    path
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    showLoading.setValue(false)
                    // The cast needs the context to be an AppCompatActivity.
                    val intent = BackgroundPreviewActivity.newIntent(context, it, entity)
                    (context as AppCompatActivity).startActivityForResult(intent, 102)
                }, Consumer {
                    it.printStackTrace()
                    showLoading.setValue(false)
                })
    }

    private fun getBitmapFormCache(url: String): Single<Bitmap> {
        // Wraps the callback as a Single: onFirst succeeds with the bitmap, and onSecond fails
        // whatever boolean it receives.
        return Single.create(SingleOnSubscribe { e ->
            ImageUtils.getBitmap(url, object : BiCallback<Bitmap, Boolean> {
                override fun onFirst(first: Bitmap) {
                    e.onSuccess(first)
                }

                override fun onSecond(second: Boolean) {
                    e.onError(Throwable("获取bitmap失败"))
                }
            })
        })
    }
}
