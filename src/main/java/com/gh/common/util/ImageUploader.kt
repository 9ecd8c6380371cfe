/*
 * Uploads local images as multipart "Filedata" parts through the app's upload API and reports the
 * returned URLs to listener callbacks. Single uploads build the request inside a Single on a
 * computation thread, then read the response on the main thread and treat a blank "url" field as a
 * failure. Batch uploads loop over the files inside an Observable. The stream's Disposable is
 * captured in onSubscribe so that the loop and each response handler can stop once the caller
 * disposes it. Every part is named by getUploadFileName and tagged with the UploadType constant's
 * name.
 */
package com.gh.common.util

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import com.gh.gamecenter.retrofit.BiResponse
import com.gh.gamecenter.retrofit.FileRequestBody
import com.gh.gamecenter.retrofit.RetrofitCallback
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

object ImageUploader {

    /**
     * Compresses the image if asked, uploads it and forwards the request body's progress to the
     * listener unchanged. Disposing the returned Disposable cancels the whole chain.
     */
    fun uploadImage(type: UploadType, imgPath: String, compress: Boolean, listener: UploadListener): Disposable {
        return Single.just(imgPath)
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    // The first subscribeOn is the one that takes effect, so compression runs on
                    // the computation scheduler and the later subscribeOn(io) does not move it.
                    val file = compressFile(it, compress)
                    val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody?>() {
                        override fun onProgress(progress: Long, max: Long) {
                            listener.onProgress(progress, max)
                        }
                    })
                    val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(file), requestBody)
                    HaloApp.getInstance().getApplication().let { application ->
                        RetrofitManager.getInstance(application).getUploadApi().uploadFile(part, type.name)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        // Reads the whole body as a string. A body such as {"url":"a"} yields "a",
                        // while {} yields "" because optString returns an empty string for a
                        // missing key.
                        val jsonString = data.string()
                        val url = if (jsonString == null || jsonString.isEmpty()) ""
                        else JSONObject(jsonString).optString("url")

                        if (url == null || url.isEmpty()) {
                            // Calls this observer's own onFailure, so a blank URL reaches the
                            // listener through onError exactly as a network error would.
                            onFailure(IllegalAccessException("HeHe"))
                        } else {
                            listener.onSuccess(url)
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        listener.onError(exception)
                    }
                })
    }

    /**
     * The Disposable from subscribe is not kept from the call itself; it is captured in
     * onSubscribe instead.
     */
    @SuppressLint("CheckResult")
    fun uploadImages(type: UploadType, imgs: List<String>, compress: Boolean, listener: MultiUploadListener): Disposable? {
        // Shared by the upload loop, the progress callback and the response handlers as the way to
        // see cancellation.
        var disposable: Disposable? = null
        // Ordered by the arrival of results on the main thread, which is the order onFinished
        // receives them in.
        val successMap = LinkedHashMap<String, String>()
        val failedMap = hashMapOf<String, Exception>()
        Observable.create<Map<String, String>> { emitter ->
            val files = compressFiles(imgs, compress)
            val paths = files.map { it.absolutePath }.toList()
            listener.onStart(paths)

            // Progress is cumulative across the batch. For files of 100 and 50 bytes, total is
            // 150, and while the second file uploads the progress is 100 plus that file's own
            // bytes.
            val total = files.fold(0L) { acc, file -> acc + file.length() }
            var prevProgress = 0L
            for (file in files) {
                // Cancellation is checked between files. A disposed stream returns here without
                // calling onComplete.
                if (disposable?.isDisposed == true) {
                    return@create
                }
                val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody?>() {
                    override fun onProgress(fileTotal: Long, fileProgress: Long) {
                        // Progress stops reaching the listener once the batch is disposed.
                        if (disposable?.isDisposed != true) {
                            listener.onProgress(total, prevProgress + fileProgress)
                        }
                    }
                })
                val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(file), requestBody)
                HaloApp.getInstance().getApplication().let { application ->
                    RetrofitManager.getInstance(application).getUploadApi().uploadFile(part, type.name)
                        .subscribe(object : BiResponse<ResponseBody>() {
                            override fun onSuccess(data: ResponseBody) {
                                // A response that arrives after disposal is dropped without being
                                // parsed.
                                if (disposable == null || !disposable!!.isDisposed) {
                                    val jsonString = data.string()
                                    val url = if (jsonString == null || jsonString.isEmpty()) ""
                                    else JSONObject(jsonString).optString("url")

                                    if (url == null || url.isEmpty()) {
                                        onFailure(IllegalAccessException("HeHe"))
                                    } else {
                                        val resultMap = LinkedHashMap<String, String>()
                                        // Results are keyed by the path of the compressed file,
                                        // not by the caller's original path.
                                        resultMap[file.path] = url
                                        emitter.onNext(resultMap)
                                    }
                                }
                            }

                            override fun onFailure(exception: Exception) {
                                // Failures are not emitted. They show up only in the final
                                // onFinished or onAllFailed call.
                                failedMap[file.path] = exception
                            }
                        })
                }
                prevProgress += file.length()
            }

            //所有文件上传/发送请求完成
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Map<String, String>> {
                // RxJava calls onSubscribe during subscribe, so disposable is already set when
                // this method returns it.
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Map<String, String>) {
                    // Skips empty maps so that only real results reach onPartialResult and
                    // successMap.
                    if (t.isNotEmpty()) {
                        listener.onPartialResult(t)
                        successMap.putAll(t)
                    }
                }

                // A stream error ends the batch and reports the outcome gathered so far, as onComplete does.
                override fun onError(ignore: Throwable) {
                    onComplete()
                }

                override fun onComplete() {
                    // With no successes the batch counts as all failed. An empty imgs list
                    // therefore ends in onAllFailed with an empty failedMap.
                    if (successMap.size == 0) {
                        listener.onAllFailed(failedMap)
                    } else {
                        listener.onFinished(successMap, failedMap)
                    }
                }

            })

        return disposable
    }

    fun compressFile(path: String, compress: Boolean): File {
        return CompressImageUtils.compressImage(File(path), compress)
    }

    fun compressFiles(paths: List<String>, compress: Boolean): List<File> {
        return paths.map { path -> CompressImageUtils.compressImage(File(path), compress) }
    }

    /**
     * Reads only the image header to find its MIME type. If the MIME type contains "gif" and the
     * name lacks ".gif", the part is named "<current millis>.gif". Any other file gets its
     * URL-encoded name, so "my pic.gif" becomes "my+pic.gif". A file that cannot be decoded has a
     * null MIME type and also gets its encoded name.
     */
    fun getUploadFileName(file: File): String {
        // 检查下是不是GIF
        val option = BitmapFactory.Options()
        // Bounds-only decoding fills outMimeType without allocating pixel memory.
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, option)
        if (option.outMimeType != null) {
            if (option.outMimeType.contains("gif")) {
                // 是 GIF ，考虑下是否已经有了 .gif 后缀的问题
                if (!file.name.lowercase().contains(".gif".lowercase())) {
                    return "${System.currentTimeMillis()}.gif"
                }
            }
        }
        return URLEncoder.encode(file.name, "utf-8")
    }

    /**
     * Each constant's name is sent as the upload type, so renaming a constant changes what the
     * server receives.
     */
    enum class UploadType {
        community_article, question, answer, suggestion,
        icon, poster, game_upload, user_background
    }

    /**
     * Callbacks for a single upload: byte progress, then either a URL or an error.
     */
    interface UploadListener {
        fun onProgress(progress: Long, max: Long)

        fun onSuccess(url: String)

        fun onError(throwable: Throwable)
    }

    /**
     * 多图片上传监听器
     */
    interface MultiUploadListener {
        fun onStart(paths: List<String>)

        fun onProgress(total: Long, progress: Long)

        fun onPartialResult(resultMap: Map<String, String>)

        /**
         * Called only when at least one file succeeded. Both maps are keyed by file path.
         */
        fun onFinished(resultMap: LinkedHashMap<String, String>, failedMap: Map<String, Exception>)

        fun onAllFailed(failedMap: Map<String, Exception>)
    }

    /**
     * Does the same as uploadImage without compression. The path is uploaded as given.
     */
    fun uploadImageFile(type: UploadType, imgPath: String, listener: UploadListener): Disposable {

        return Single.just(imgPath)
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    val requestBody = FileRequestBody(File(imgPath), object : RetrofitCallback<ResponseBody?>() {
                        override fun onProgress(progress: Long, max: Long) {
                            listener.onProgress(progress, max)
                        }
                    })
                    val file = File(imgPath)
                    val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(file), requestBody)
                    HaloApp.getInstance().getApplication().let { application ->
                        RetrofitManager.getInstance(application).getUploadApi().uploadFile(part, type.name)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ResponseBody>() {
                    override fun onSuccess(data: ResponseBody) {
                        val jsonString = data.string()
                        val url = if (jsonString == null || jsonString.isEmpty()) ""
                        else JSONObject(jsonString).optString("url")

                        if (url == null || url.isEmpty()) {
                            onFailure(IllegalAccessException("HeHe"))
                        } else {
                            listener.onSuccess(url)
                        }
                    }

                    override fun onFailure(exception: Exception) {
                        listener.onError(exception)
                    }
                })
    }

    /**
     * Callbacks used by uploadFiles. onSuccess2 gets one path-to-URL map per successful file.
     */
    interface UploadResultListener  {
        fun onSuccess2(url: Map<String, String>)
        fun onFinish()
        fun onError2()
    }

    @SuppressLint("CheckResult")
    fun uploadFiles(type: UploadType, imgs: List<String>, compress: Boolean, listener: UploadResultListener): Disposable? {
        var disposable: Disposable? = null
        Observable.create<Map<String, String>> { emitter ->
            for (path in imgs) {
                // Checks for disposal between files. After disposal the loop returns without
                // completing the stream.
                if (disposable?.isDisposed == true) {
                    return@create
                }
                val file = File(path)
                val requestBody = FileRequestBody(file, object : RetrofitCallback<ResponseBody?>() {
                    override fun onProgress(progress: Long, max: Long) {
                    }
                })
                val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(file), requestBody)
                HaloApp.getInstance().getApplication().let { application ->
                    RetrofitManager.getInstance(application).getUploadApi().uploadFile(part, type.name)
                        .subscribe(object : BiResponse<ResponseBody>() {
                            override fun onSuccess(data: ResponseBody) {
                                if (disposable == null || !disposable!!.isDisposed) {
                                    val jsonString = data.string()
                                    val url = if (jsonString == null || jsonString.isEmpty()) ""
                                    else JSONObject(jsonString).optString("url")

                                    if (url == null || url.isEmpty()) {
                                        onFailure(IllegalAccessException("HeHe"))
                                    } else {
                                        val resultMap = LinkedHashMap<String, String>()
                                        resultMap[file.path] = url
                                        emitter.onNext(resultMap)
                                    }
                                }
                            }

                            override fun onFailure(exception: Exception) {
                                // A failure emits an empty map, which onNext discards, so failed
                                // files never reach the listener.
                                emitter.onNext(emptyMap())
                            }
                        })
                }
            }
            //所有文件上传/发送请求完成
            emitter.onComplete()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Map<String, String>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: Map<String, String>) {
                    if (t.isNotEmpty()) {
                        listener.onSuccess2(t)
                    }
                }

                // A stream error calls onError2 and skips onFinish. uploadImages handles the same
                // case differently: it treats an error as completion.
                override fun onError(e: Throwable) {
                    listener.onError2()
                }

                override fun onComplete() {
                    listener.onFinish()
                }

            })

        return disposable
    }
}
