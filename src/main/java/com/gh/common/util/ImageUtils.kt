/*
 * Builds image URLs and loads images into Fresco drawee views, using size and quality suffixes
 * read from the remote Config.settings2 image settings. Width-based URLs go through selectUrl,
 * which picks a base or doubled width and records HTTP results in a bounded set of remembered
 * URLs. display reads that shared set to find an already-requested variant of the same URL and
 * uses it as a low-resolution preview. Bitmap fetching, PNG encoding, resource URIs, prefetching
 * and video snapshot URLs are standalone helpers with no shared state.
 */
package com.gh.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.gh.common.constant.Config
import com.gh.common.structure.FixedSizeLinkedHashSet
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream

object ImageUtils {

    @JvmStatic
    val uploadLimitSize: Long
        get() = Config.settings2?.image?.uploadLimitSize ?: 1024 * 1024 * 10

    @JvmStatic
    val gifProcess: String
        get() = Config.settings2?.image?.oss?.gif ?: ""

    @JvmStatic
    fun getGifThumbProcess(integer: Int?) = Config.settings2?.image?.run {
        oss?.gitThumb?.let { thumb ->
            oss?.gifWaterMark?.let { watermark ->
                "$thumb,w_$integer$watermark"
            }
        } ?: ""
    } ?: ""

    @JvmStatic
    fun getJpegProcess(integer: Int?) = Config.settings2?.image?.run {
        oss?.jpeg?.let { jpeg ->
            "$jpeg,w_$integer"
        }
    } ?: ""

    @JvmStatic
    fun appendJpegProcess(s: String?, integer: Int?) =
            Config.settings2?.image?.let { image ->
                image.oss?.jpeg?.let { jpeg ->
                    "$s$jpeg,w_$integer"
                } ?: s
            } ?: s

    @JvmStatic
    fun loadImage(view: SimpleDraweeView?, url: String?, width: Int?, imageLoadListener: OnImageloadListener?) {
        // selectUrl may swap in the doubled-width URL and also records the result in the URL set.
        val requestUrl = selectUrl(url, width , view?.context)
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                imageLoadListener?.onImageLoaded(imageInfo)
            }
        }

        view?.controller = Fresco.newDraweeControllerBuilder().apply {
            setUri(requestUrl)
            setControllerListener(controllerListener)
        }.build()
    }

    @JvmStatic
    fun loadImageKeepRatio(view: SimpleDraweeView?, url: String?, width: Int) {
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                if (imageInfo == null) {
                    return
                }
                val layoutParams = view?.layoutParams
                // Multiplies width by this float ratio of the two imageInfo values, truncating to
                // Int. For example, a ratio of 0.5 with width 400 sets the height to 200.
                val ratio = imageInfo.b() / imageInfo.a().toFloat()
                layoutParams?.height = (width * ratio).toInt()
                view?.layoutParams = layoutParams
            }
        }

        view?.controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(selectUrl(url, width, view?.context)).build()
    }

    @JvmStatic
    fun loadWithPlaceholder(resources: Resources?, view: SimpleDraweeView?, width: Int, type: ScalingUtils.ScaleType?, url: String?) {
        if (view == null) return
        val context = view.context ?: return
        view.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .a(500)
                .g(ColorDrawable(ContextCompat.getColor(context, R.color.pressed_bg)))
                .a(R.drawable.occupy2, ScalingUtils.ScaleType.g)
                .e(ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg)))
                .e(type)
                .s()
        view.setImageURI(selectUrl(url, width, context))
    }

    @JvmStatic
    fun loadWithRadius(resources: Resources?, view: SimpleDraweeView?, url: String?, radius: Int) {
        if (view == null) return
        val context = view.context ?: return
        view.hierarchy = GenericDraweeHierarchyBuilder(resources)
                .a(500)
                .g(ColorDrawable(ContextCompat.getColor(context, R.color.pressed_bg)))
                .e(ColorDrawable(ContextCompat.getColor(context, R.color.placeholder_bg)))
                .b(radius)
                .s()
        display(view, url)
    }

    @SuppressLint("CheckResult")
    @JvmStatic
    fun getBitmap(url: String, callback: BiCallback<Bitmap, Boolean>) {
        // A ".gif" suffix routes to Picasso on an IO thread. All other URLs go to Fresco, so the
        // thread the callback runs on depends on the branch.
        if (url.endsWith(".gif")) {
            getBitmapWithPicasso(url, callback)
        } else {
            getBitmapWithFresco(url, callback)
        }
    }

    /**
     * Failure and a null bitmap both report onSecond(true). CallerThreadExecutor runs the callback
     * on whichever thread delivers the result, and the pipeline keeps ownership of the bitmap.
     */
    private fun getBitmapWithFresco(s: String, callback: BiCallback<Bitmap, Boolean>) {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(s)).build()
        Fresco.getImagePipeline().fetchDecodedImage(request, HaloApp.getInstance().application)
                .subscribe(object : BaseBitmapDataSubscriber() {
                    protected override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                        callback.onSecond(true)
                    }

                    protected override fun onNewResultImpl(bitmap: Bitmap?) {
                        if (bitmap != null) {
                            callback.onFirst(bitmap)

                        } else {
                            callback.onSecond(true)
                        }
                    }
                }, CallerThreadExecutor.getInstance())
    }

    @SuppressLint("CheckResult")
    private fun getBitmapWithPicasso(s: String, callback: BiCallback<Bitmap, Boolean>) {
        // Picasso's get() is synchronous, hence subscribeOn(io). Results are delivered on the main
        // thread, and errors report onSecond(true).
        Single.just(s).map(object : Function<String, Bitmap> {
            override fun apply(it: String): Bitmap {
                return Picasso.with(HaloApp.getInstance().application)
                        .load(s)
                        .priority(Picasso.Priority.HIGH)
                        .get()
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Bitmap> {
                    override fun accept(o: Bitmap) {
                        callback.onFirst(o)
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(o: Throwable) {
                        callback.onSecond(true)
                        o.printStackTrace()
                    }
                })
    }

    @JvmStatic
    fun display(draweeView: SimpleDraweeView?, url: String?) {
        // Both layout dimensions may be negative or zero before layout, for example with
        // wrap_content or match_parent.
        if (url == null) return
        val width = draweeView?.layoutParams?.width
        val height = draweeView?.layoutParams?.height

        var lowResUrl = ""
        var chosenUrl = ""
        // 是否命中图片缓存池
        for (cachedImageUrl in mImageUrlCacheSet) {
            // Matches by substring, so any remembered URL that extends url becomes the preview.
            // For example, a stored "u?x-oss-process=...,w_64" matches "u".
            if (cachedImageUrl.contains(url)) {
                lowResUrl = cachedImageUrl
                break
            }
        }

        // Reads chosenUrl when called, so each branch must assign chosenUrl before invoking it.
        // The highResImageTag then records the URL just shown.
        val showImage = { isGif: Boolean, hUrl: String, lUrl: String ->
            draweeView?.let { view ->
                val requestBuilder = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(hUrl))
                if (lUrl.isNotEmpty() && lUrl != hUrl) {
                    val highResUrl = hUrl

                    // Skips the preview when the same high-resolution URL was shown last, so
                    // reloading an image already on screen does not flash the smaller version
                    // first.
                    if (highResUrl != draweeView.getTag(R.string.highResImageTag)) {
                        requestBuilder.setLowResImageRequest(ImageRequest.fromUri(lUrl))
                    }
                }
                requestBuilder.a(isGif)
                view.controller = requestBuilder.build()
            }
            draweeView?.setTag(R.string.highResImageTag, chosenUrl)
        }

        // A missing tag_show_gif tag counts as allowed; only an explicit false disables GIF
        // handling.
        val isGif = url.endsWith(".gif") && (draweeView?.getTag(R.id.tag_show_gif) != false)

        // The view tag holds the last requested URL (set at the end of display), so the same GIF
        // is not restarted.
        if (isGif && draweeView?.tag == url) return
        if (width != null && width > 0) {
            chosenUrl = if (isGif) {
                buildResizeUrl(url, width, height ?: 0)
            } else {
                selectUrl(url, width, draweeView?.context) ?: ""
            }

            showImage(isGif, chosenUrl, lowResUrl)
        } else {
            // Defers until after layout, so the measured width replaces the unusable layout width.
            draweeView?.post {
                chosenUrl = if (isGif) {
                    buildResizeUrl(url, draweeView.width, height ?: 0)
                } else {
                    selectUrl(url, draweeView.width, draweeView.context) ?: ""
                }

                showImage(isGif, chosenUrl, lowResUrl)
            }
        }

        draweeView?.setTag(url)
    }

    private val smallSizePx = dpToPx(30f)
    private val mediumSizePx = dpToPx(80f)
    /**
     * Bucket thresholds in pixels from 30, 80 and 60 dp; getSizeBucket compares against all three.
     */
    private val largeSizePx = dpToPx(60f)

    @JvmStatic
    fun selectUrl(s: String?, integer: Int?, context: Context?): String? {
        var chosenUrl = s
        if (integer != null && integer > 0) {
            // Width 300 gives the "w_300" URL here and the "w_600" URL below.
            chosenUrl = appendJpegProcess(s, integer)
            // 高清图
            val url2 = appendJpegProcess(s, integer * 2)
            // 高像素 或 省流量
            if (NetworkUtils.isWifiConnected(context) && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && HaloApp.getInstance().screenWidth > 1024 ||
                    Fresco.getImagePipeline().a(Uri.parse(url2)) ||
                    Fresco.getImagePipeline().b(Uri.parse(url2))
            ) {
                chosenUrl = url2
            }

        }
        // Only URLs starting with "http" are kept; a null result becomes "" and is ignored.
        addToCache(chosenUrl ?: "")
        return chosenUrl
    }

    @JvmStatic
    fun loadWithDoubleWidth(draweeView: SimpleDraweeView?, url: String?) {
        val width = draweeView?.layoutParams?.width
        if (width != null && width > 0) {
            // Always doubles the width, with no Wi-Fi check and no recording in the URL set.
            draweeView?.setImageURI(appendJpegProcess(url, width * 2))
        } else {
            draweeView?.post { draweeView.setImageURI(appendJpegProcess(url, draweeView.width * 2)) }
        }
    }

    // 保存缓存url，按顺序加上图片质量
    private val mImageUrlCacheSet: FixedSizeLinkedHashSet<String> by lazy { FixedSizeLinkedHashSet<String>(200) }

    /**
     * Filled by selectUrl and buildResizeUrl and read by display, so every URL shown at some size
     * can later serve as a preview.
     */
    private fun addToCache(s: String) {
        if (s.startsWith("http")) {
            mImageUrlCacheSet.add(s)
        }
    }

    /**
     * 将Bitmap转换成png位图数据
     *
     * @param bmp
     * @return 将Bitmap转换成png位图数据
     */
    @JvmStatic
    fun toPngBytes(bmp: Bitmap, recycleBitmap: Boolean): ByteArray {
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument of 100 has no effect. Compression must finish
        // before the optional recycle.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)

        if (recycleBitmap) {
            bmp.recycle()
        }
        // The bytes are copied before close. Closing a ByteArrayOutputStream has no effect, so the
        // array stays valid either way.
        val byteArray = stream.toByteArray()

        try {
            stream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return byteArray
    }

    @JvmStatic
    fun loadResource(draweeView: SimpleDraweeView, integer: Int?) {
        draweeView.setImageURI("res:///" + integer)
    }

    @JvmStatic
    fun prefetch(url: String) {
        // Uses the application context rather than a view, so the request is not tied to any
        // screen.
        Fresco.getImagePipeline().c(ImageRequest.fromUri(url), HaloApp.getInstance().application)
    }

    /**
     * 构建图片缩放uri
     */
    private fun buildResizeUrl(url: String, width: Int, height: Int): String {
        // Both dimensions map to one square bucket. For example, bucket "128" yields
        // "url?x-oss-process=image/resize,h_128,w_128", which is then recorded.
        val sizeBuket = getSizeBucket(width, height)

        return "$url?x-oss-process=image/resize,h_$sizeBuket,w_$sizeBuket".apply {
            addToCache(this)
        }
    }

    /**
     * 根据view的尺寸分配尺寸梯度
     */
    private fun getSizeBucket(width: Int, height: Int): String {
        // Pixel sizes up to smallSizePx give "64", and below largeSizePx give "128". At or above
        // largeSizePx but within mediumSizePx gives "192", and anything larger on either side
        // gives "256".
        return when {
            width <= mediumSizePx && height <= mediumSizePx -> when {
                width < largeSizePx && height < largeSizePx -> when {
                    width <= smallSizePx && height <= smallSizePx -> "64"
                    else -> "128"
                }
                else -> "192"
            }
            else -> "256"
        }
    }

    fun getVideoSnapshotUrl(videoUrl: String, l: Long): String {
        // Appends an OSS snapshot request at time l in JPEG format to the video URL.
        return "$videoUrl?x-oss-process=video/snapshot,t_$l,f_jpg,w_0,h_0"
    }

    /**
     * Receives the final image info from loadImage, or null if Fresco supplies none.
     */
    interface OnImageloadListener {
        fun onImageLoaded(imageInfo: ImageInfo?)
    }
}
