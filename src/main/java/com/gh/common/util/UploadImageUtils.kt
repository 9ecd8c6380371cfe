/*
 * Uploads local images through the app's Retrofit upload API, one image or a list, and can
 * compress them first with CompressImageUtils. Each upload builds a multipart part named
 * "Filedata", named by getUploadFileName. The file is wrapped in a FileRequestBody that reports
 * bytes written, and the enum constant's name is sent as the upload type. The server's JSON reply
 * is read for its "url" field, and the outcome goes to the matching listener. The list methods
 * keep their Disposable in a local variable that the upload loop checks before each image, so
 * disposing skips images not yet started.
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
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URLEncoder
import java.util.LinkedHashMap
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import org.json.JSONObject

object UploadImageUtils {
    /**
     * The constant's name is sent as the upload type string, so user_background goes out as
     * "user_background", and renaming a constant changes what the server receives.
     */
    enum class UploadType {
        question, answer, suggestion, icon, poster, game_upload, user_background
    }

    /**
     * Used by the single-image methods: onProgress gets the FileRequestBody byte counts, onSuccess
     * the server URL, and onFailure both transport errors and replies without a usable url.
     */
    interface OnUploadImageListener {
        fun onSuccess(imgPath: String)
        fun onProgress(total: Long, progress: Long)
        fun onFailure(error: Throwable)
    }

    /**
     * onUploadComplete gets both maps when at least one image uploaded. onUploadFailed gets only
     * the errors when none did. Both maps are keyed by file path.
     */
    interface OnUploadImageListListener {
        fun onUploadComplete(result: LinkedHashMap<String, String>, errorMap: Map<String, Exception>)
        fun onUploadProgress(total: Long, writeByteCount: Long)
        fun onUploadFailed(errorMap: Map<String, Exception>)
    }

    private fun compressImage(path: String, shouldCallback: Boolean): File {
        return CompressImageUtils.compressImage(File(path), shouldCallback)
    }

    /**
     * Compresses one file at a time on the calling thread, so the returned list matches paths in
     * order and length.
     */
    private fun compressImages(paths: List<String>, shouldCallback: Boolean): List<File> {
        val result: MutableList<File> = mutableListOf()

        paths.forEach {
            result.add(CompressImageUtils.compressImage(File(it), shouldCallback))
        }

        return result
    }

    fun uploadImage(type: UploadType, imgPath: String, listener: OnUploadImageListener): Disposable {
        // The subscribeOn nearest the source decides where subscription happens, so the flatMap
        // body runs on the computation scheduler and the later io subscribeOn does not move it.
        return Single.just(imgPath)
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    val imgFile = File(imgPath)
                    val body = FileRequestBody(imgFile, object : RetrofitCallback<ResponseBody>() {
                        override fun onProgress(total: Long, progress: Long) {
                            listener.onProgress(total, progress)
                        }
                    })

                    val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(imgFile), body)

                    RetrofitManager.getInstance(HaloApp.getInstance().application)
                            .uploadApi
                            .uploadImage(part, type.name)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BiResponse<ResponseBody>() {
                    override fun onSuccess(t: ResponseBody) {
                        var serverImgUrl: String? = null
                        // optString returns "" for a missing key, so an empty body, a missing url
                        // and an empty url all end in onFailure; for example {"url":""} reports an
                        // IllegalAccessException while {"url":"a.png"} calls onSuccess("a.png").
                        val data = t.string()
                        if (data.isNotEmpty()) {
                            val jsonObject = JSONObject(data)
                            serverImgUrl = jsonObject.optString("url")
                        }
                        if (serverImgUrl.isNullOrEmpty()) {
                            // Routed through this object's own onFailure, so the listener sees it
                            // like any transport error.
                            onFailure(IllegalAccessException("HeHe"))
                        } else {
                            listener.onSuccess(serverImgUrl)
                        }
                    }

                    override fun onFailure(e: Exception) {
                        listener.onFailure(e)
                    }
                })
    }

    /**
     * Same flow as uploadImage, except the compressed file is what gets sized, named and sent, so
     * progress totals and the upload file name describe the compressed file rather than imgPath.
     */
    fun compressAndUploadImage(type: UploadType, imgPath: String, shouldCallback: Boolean, listener: OnUploadImageListener): Disposable {
        return Single.just(imgPath)
                .subscribeOn(Schedulers.computation())
                .flatMap {
                    val imgFile = compressImage(it, shouldCallback)
                    val body = FileRequestBody(imgFile, object : RetrofitCallback<ResponseBody>() {
                        override fun onProgress(total: Long, progress: Long) {
                            listener.onProgress(total, progress)
                        }
                    })

                    val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(imgFile), body)

                    RetrofitManager.getInstance(HaloApp.getInstance().application)
                            .uploadApi
                            .uploadImage(part, type.name)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object: BiResponse<ResponseBody>() {
                    override fun onSuccess(t: ResponseBody) {
                        var serverImgUrl: String? = null
                        val data = t.string()
                        if (data.isNotEmpty()) {
                            val jsonObject = JSONObject(data)
                            serverImgUrl = jsonObject.optString("url")
                        }
                        if (serverImgUrl.isNullOrEmpty()) {
                            onFailure(IllegalAccessException("HeHe"))
                        } else {
                            listener.onSuccess(serverImgUrl)
                        }
                    }

                    override fun onFailure(e: Exception) {
                        listener.onFailure(e)
                    }
                })
    }

    /**
     * onSuccess is called once per uploaded image with a single-entry map, and onComplete only
     * after every image has succeeded. onFailure is called when an upload fails or answers no
     * url; the images after it are not sent.
     */
    interface OnUploadImageListCountListener {
        fun onStart()
        fun onSuccess(result: Map<String, String>)
        fun onComplete()
        fun onFailure(error: Throwable)
    }

    @SuppressLint("CheckResult")
    fun uploadImageListOneByOne(type: UploadType, imgs: List<String>, shouldCallback: Boolean, listener: OnUploadImageListCountListener): Disposable? {
        // Set by onSubscribe and read by the upload loop so that disposing stops later images.
        var disposable: Disposable? = null

        Observable.create(ObservableOnSubscribe<Map<String, String>> { emitter ->
            imgs.forEach {
                // Checked only before each image: disposing during an upload lets the current
                // blocking request finish, and later images are not sent.
                if (disposable?.isDisposed == true) return@ObservableOnSubscribe
                val imgFile = File(it)
                val requestBody = FileRequestBody(imgFile, object : RetrofitCallback<ResponseBody>() {
                    // This method reports no progress for its uploads.
                    override fun onProgress(total: Long, progress: Long) {}
                })

                val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(imgFile), requestBody)

                // Uploads run one after another on the subscribing thread
                val data = RetrofitManager.getInstance(HaloApp.getInstance().application).uploadApi
                        .uploadImage(part, type.name).blockingGet().string()
                // Each emission is a one-entry map from the input path to its URL. Any exception
                // here, such as a missing "url", ends the stream, and onError reports it: remaining
                // images are skipped and onComplete is not called.
                val result = mutableMapOf<String, String>()
                result[it] = JSONObject(data).getString("url")
                emitter.onNext(result)
            }
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, String>> {
                    // onSubscribe runs inside subscribe(), before this method returns, so the
                    // returned Disposable is already set and onStart fires on the calling thread.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                        listener.onStart()
                    }

                    override fun onNext(t: Map<String, String>) {
                        listener.onSuccess(t)
                    }

                    override fun onComplete() {
                        listener.onComplete()
                    }

                    override fun onError(e: Throwable) {
                        listener.onFailure(e)
                    }
                })

        return disposable
    }

    @SuppressLint("CheckResult")
    fun compressAndUploadImageList(type: UploadType, imgs: List<String>, shouldCallback: Boolean, listener: OnUploadImageListListener): Disposable? {
        var disposable: Disposable? = null
        // Keeps URLs in the order they were emitted. Both maps are keyed by the path of the file
        // returned by compression, not by the input path.
        val successes = LinkedHashMap<String, String>()
        val errors = hashMapOf<String, Exception>()
        Observable.create(ObservableOnSubscribe<Map<String, String>> { emitter ->
            val imgFiles = compressImages(imgs, shouldCallback)
            var totalSize: Long = 0
            var currentUploadSize: Long = 0

            imgFiles.forEach { totalSize += it.length() }

            imgFiles.forEach {
                if (disposable?.isDisposed == true) return@ObservableOnSubscribe
                val body = FileRequestBody(it, object : RetrofitCallback<ResponseBody>() {
                    override fun onProgress(total: Long, progress: Long) {
                        // Progress is the bytes already counted plus this file's bytes. With files
                        // of 300 and 200 bytes, 50 bytes into the second file reports 350 of 500,
                        // once the first file's 300 has been added to currentUploadSize.
                        if (disposable?.isDisposed != true) {
                            listener.onUploadProgress(totalSize, currentUploadSize + progress)

                        }
                    }
                })

                val part = MultipartBody.Part.createFormData("Filedata", getUploadFileName(it), body)

                RetrofitManager.getInstance(HaloApp.getInstance().application).uploadApi
                        .uploadImage(part, type.name).subscribe(object : BiResponse<ResponseBody>() {
                            override fun onSuccess(t: ResponseBody) {
                                if (disposable?.isDisposed == true) return
                                var serverImgUrl: String? = null
                                val data = t.string()
                                if (data.isNotEmpty()) {
                                    val jsonObject = JSONObject(data)
                                    serverImgUrl = jsonObject.optString("url")
                                }
                                if (!serverImgUrl.isNullOrEmpty()) {
                                    val s = mutableMapOf<String, String>()
                                    s[it.path] = serverImgUrl
                                    emitter.onNext(s)
                                } else {
                                    // A reply that is empty or has no url is recorded in errors
                                    // through onFailure instead of being emitted.
                                    onFailure(IllegalAccessException("HeHe"))
                                }
                            }

                            override fun onFailure(e: Exception) {
                                // Failures are only collected and do not end the stream, so the
                                // remaining images are still uploaded.
                                errors[it.path] = e
                            }
                        })

                // Added once the upload call returns, whatever its outcome, so files that failed
                // still count toward progress.
                currentUploadSize += it.length()
            }
            emitter.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Map<String, String>> {
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                    override fun onComplete() {
                        // Decides from successes alone: with no URL at all only the errors go to
                        // onUploadFailed, and with at least one both maps go to onUploadComplete.
                        if (successes.size == 0) {
                            listener.onUploadFailed(errors)
                        } else {
                            listener.onUploadComplete(successes, errors)
                        }
                    }

                    override fun onNext(t: Map<String, String>) {
                        // Empty maps add nothing.
                        if (t.isNotEmpty()) {
                            successes.putAll(t)
                        }
                    }

                    // Any exception thrown inside create ends as a normal completion. The listener
                    // then gets one of its two final callbacks, and the error itself is dropped.
                    override fun onError(ignore: Throwable) {
                        onComplete()
                    }
                })

        return disposable
    }

    fun getUploadFileName(file: File): String {
        // inJustDecodeBounds reads only the image header, so no bitmap is allocated. outMimeType
        // is filled when the format is recognised and stays null otherwise.
        val option = BitmapFactory.Options()
        option.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, option)
        val mimeType = option.outMimeType
        // A GIF whose name lacks ".gif" gets a timestamp name ending in .gif so the extension
        // matches the content. Any other file, including an undecodable one, keeps its own name.
        if (mimeType?.contains("gif") == true && !file.name.lowercase().contains(".gif".lowercase())) {
            return "${System.currentTimeMillis()}.gif"
        }
        // URL-encoded as UTF-8, so "my pic.png" becomes "my+pic.png".
        return URLEncoder.encode(file.name, "utf-8")
    }

    /** The name some screens use for compressAndUploadImageList. */
    fun uploadImages(type: UploadType, imgs: List<String>, shouldCallback: Boolean, listener: OnUploadImageListListener): Disposable? =
            compressAndUploadImageList(type, imgs, shouldCallback, listener)
}
