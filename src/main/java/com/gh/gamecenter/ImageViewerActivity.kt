/*
 * Shows a full-screen, swipeable gallery of images passed in through Intent extras, with optional
 * zoom-from-thumbnail enter and exit animations. The companion builders pack the URLs, start
 * index, thumbnail screen bounds and an optional answer into the Intent. onCreate reads these
 * extras and sets up the pager, and setupEnterAnimation waits for the first layout to work out the
 * scale and offset that the enter, exit and release animations share. ImagePagerAdapter loads each
 * page, often as a resized variant. When that variant succeeds, loadImageInfo fetches the full
 * image's metadata so onPageScrolled can offer a tap-to-load-original hint showing the file size.
 * The indices of viewed pages are gathered and returned as the activity result.
 */
package com.gh.gamecenter

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.gh.base.BaseActivity
import com.gh.common.DataCache
import com.gh.common.settings.SettingsManager
import com.gh.common.runOnIoThread
import com.gh.common.util.AnimatorUtils
import com.gh.common.util.DensityUtils
import com.gh.common.util.EmptyCacheListener
import com.gh.common.util.ImageUtils
import com.gh.common.util.NetworkUtils2
import com.gh.common.util.checkStoragePermissionForActivity
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.common.view.DraggableBigImageView
import com.gh.common.view.Gh_RelativeLayout
import com.gh.common.view.Gh_ViewPager
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.ImageInfoEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.ghyx.game.R
import com.github.piasy.biv.view.BigImageView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequest
import com.github.piasy.biv.view.FrescoImageViewFactory

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Implements the page change listener itself, so scrolling drives the original-image hint and the
 * viewed-page set, and selection drives the "n/total" indicator.
 */
class ImageViewerActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    @BindView(R.id.initial_rl_background)
    lateinit var mBackgroundView: View

    @BindView(R.id.initial_vp_photos)
    lateinit var mViewPager: Gh_ViewPager
    @BindView(R.id.progress_hint)
    lateinit var mProgressHint: TextView
    @BindView(R.id.indicator_mask)
    lateinit var mIndicatorMask: View
    @BindView(R.id.indicator_tv)
    lateinit var mIndicatorTv: TextView
    @BindView(R.id.save_pic_btn)
    lateinit var mSavePicBtn: View
    @BindView(R.id.article_detail_btn)
    lateinit var mArticleDetailBtn: View

    private var pagerAdapter: ImagePagerAdapter? = null
    /**
     * Indices of pages reported by onPageScrolled, sent back to the caller as the "viewed_image"
     * result extra.
     */
    private var viewedPages: HashSet<Int>? = null
    var imageCache: ImagePipeline? = null

    var imageUrls: ArrayList<String>? = null
    /**
     * Keyed by the original URL; an entry is stored only when the server reports a width larger
     * than the bitmap that was downloaded.
     */
    var imageInfos: MutableMap<String, ImageInfoEntity>? = null
    /**
     * Set once, to the first page view the adapter creates; the enter, exit and release geometry
     * is all measured against this view.
     */
    var currentImageView: BigImageView? = null

    /**
     * Start index. Comparing it with the pager's current item tells the exit paths whether the
     * user swiped away, in which case they fade instead of shrinking back to the thumbnail.
     */
    var currentItem = 0
    /**
     * Target width passed to ImageUtils.buildResizedUrl; doubled on pads.
     */
    var screenWidth = 0

    /**
     * Thumbnail bounds in screen pixels, read from the Intent in setupEnterAnimation; all stay 0
     * when no thumbnail view was given to buildIntent.
     */
    var thumbnailLeft = 0
    var thumbnailTop = 0
    var thumbnailHeight = 0
    var thumbnailWidth = 0
    var thumbnailCenterX = 0
    var thumbnailCenterY = 0
    var thumbnailAspectRatio = 0f

    var imageHeight = 0f
    var imageWidth = 0f

    /**
     * Computed once after the first layout; scaleY copies scaleX so the image shrinks uniformly by
     * the width ratio.
     */
    var scaleX = 0f
    var scaleY = 0f
    var translateX = 0f
    var translateY = 0f

    /**
     * When true, the single image comes from DataCache.base64Data instead of URL extras, and
     * onDestroy clears that cache.
     */
    var isBase64 = false
    var useEnterExitAnimation = false

    private var showSave: Boolean = false
    var answer: AnswerEntity? = null
    /**
     * Overwritten by every page the adapter creates, so it holds the URL of the most recently
     * created page, which may not be the visible one.
     */
    var currentImagePath: String = ""

    override fun getLayoutId(): Int = R.layout.activity_viewimage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewedPages = HashSet()
        imageInfos = HashMap()

        imageCache = Fresco.getImagePipeline()

        // A restored index is kept in base64 mode; otherwise the Intent's "current" value read
        // below replaces it.
        savedInstanceState?.let {
            currentItem = savedInstanceState.getInt("currentItem", 0)
        }

        intent.extras?.let { it ->
            if (it.getBoolean("base64")) {
                isBase64 = true
                imageUrls = ArrayList<String>().apply { add(DataCache.base64Data) }
            } else {
                imageUrls = it.getStringArrayList("urls")
                currentItem = it.getInt("current", 0)
            }

            showSave = it.getBoolean("showSave")
            useEnterExitAnimation = it.getBoolean("use_enter_and_exit_animation")

            answer = it.getParcelable(AnswerEntity::class.java.name)
        }
        mSavePicBtn.setVisibleIf(showSave)
        mArticleDetailBtn.setVisibleIf(answer != null)
        // The indicator is hidden for a single image; with two or more, 0-based index 2 of 5 reads
        // "3/5".
        mIndicatorMask.setGoneIf(imageUrls?.size == 1)
        mIndicatorTv.text = String.format("%d/%d", currentItem + 1, imageUrls!!.size)

        with(DisplayMetrics()) {
            windowManager?.defaultDisplay?.getMetrics(this)
            val width = widthPixels
            // Pads get twice the reported pixel width as the resize target.
            screenWidth = if (NetworkUtils2.isPad(this@ImageViewerActivity)) {
                width * 2
            } else {
                width
            }
        }

        pagerAdapter = ImagePagerAdapter()
        mViewPager.adapter = pagerAdapter
        mViewPager.currentItem = currentItem
        mViewPager.addOnPageChangeListener(this)
        mProgressHint.setOnClickListener {
            // Load the original image of the current page
            val position = mViewPager.currentItem
            // Pages are tagged with their position in instantiateItem, so this finds the visible
            // page, or null if it is not attached.
            val itemView = mViewPager.findViewWithTag<View>(position)
            val imageView = itemView?.findViewById<BigImageView>(R.id.viewimage_iv_show)
            if (imageView != null) {
                val url = imageUrls!![position]
                // Passing the original URL as both thumbnail and full image bypasses the resized
                // variant chosen in instantiateItem.
                loadImage(url, url, imageView)
            }
            mProgressHint.visibility = View.GONE
        }
        mSavePicBtn.setOnClickListener {
            checkStoragePermissionForActivity {
                val position = mViewPager.currentItem
                // Saves whatever file the image view has already cached; nothing happens if no
                // file is available yet.
                val imageView = mViewPager.findViewWithTag<View>(position)?.findViewById<BigImageView>(R.id.viewimage_iv_show)
                imageView?.currentImageFile?.let {
                    ImageUtils.saveImageToGallery(it, imageUrls!![position])
                }
            }
        }

        mArticleDetailBtn.setOnClickListener {
            // The community id falls back to articleCommunityId when communityId is null or empty;
            // the viewer then finishes so it is not left on the back stack.
            val intent = ArticleDetailActivity.newIntent(
                    this@ImageViewerActivity,
                    CommunityEntity(
                            if (answer?.communityId.isNullOrEmpty()) answer?.articleCommunityId
                                    ?: "" else answer?.communityId ?: "",
                            answer?.communityName ?: ""
                    ),
                    answer?.id ?: ""
                    , mEntrance, ""
            )
            startActivity(intent)

            finish()
        }

        // The views must exist before this runs, because the layout listener reads
        // currentImageView, which the adapter set when the pager got its adapter.
        setupEnterAnimation()

        DensityUtils.setStatusBarTranslucent(this)
    }

    private fun setupEnterAnimation() {
        // The global layout callback fires once views are measured, so currentImageView has a real
        // size and screen position; the listener removes itself so this runs only once.
        mViewPager.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mViewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
                thumbnailLeft = intent.getIntExtra("left", 0)
                thumbnailTop = intent.getIntExtra("top", 0)
                thumbnailHeight = intent.getIntExtra("height", 0)
                thumbnailWidth = intent.getIntExtra("width", 0)

                thumbnailCenterX = thumbnailLeft + thumbnailWidth / 2
                thumbnailCenterY = thumbnailTop + thumbnailHeight / 2
                thumbnailAspectRatio = thumbnailHeight.toFloat() / thumbnailWidth.toFloat()

                val location = IntArray(2)
                currentImageView?.getLocationOnScreen(location)
                imageHeight = currentImageView?.height?.toFloat() ?: 0f
                imageWidth = currentImageView?.width?.toFloat() ?: 0f

                // Example: a 270 px wide thumbnail and a 1080 px wide image view give a scale of
                // 0.25 on both axes.
                scaleX = thumbnailWidth.toFloat() / imageWidth.toFloat()
                scaleY = scaleX

                val viewCenterX = location[0] + imageWidth / 2
                val viewCenterY = location[1] + imageHeight / 2
                // Offset from the view's centre to the thumbnail's centre. A thumbnail centred at
                // (300, 500) and a view centred at (540, 960) give (-240, -460).
                translateX = thumbnailCenterX - viewCenterX
                translateY = thumbnailCenterY - viewCenterY

                // Only with the animation enabled is the image first placed over the thumbnail;
                // otherwise enterAnimation just fades in the background.
                if (useEnterExitAnimation) {
                    currentImageView?.translationX = translateX
                    currentImageView?.translationY = translateY
                    currentImageView?.scaleX = scaleX
                    currentImageView?.scaleY = scaleY
                }

                enterAnimation()
            }

        })
    }

    override fun onBackPressed() {
        // Back uses the same exit as tapping the image: it shrinks to the thumbnail when still on
        // the start page, or fades when the user has swiped.
        exitAnimation(currentItem != mViewPager.currentItem)
    }

    /**
     * Empty URLs are ignored. Inline PNG data is decoded on the IO thread into a timestamped file
     * in cacheDir and shown on the UI thread, and a failure is only printed, leaving the view
     * blank. Any other URL loads url as the thumbnail and originalUrl as the full image.
     */
    fun loadImage(url: String, originalUrl: String?, imageView: BigImageView) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        if (url.startsWith("data:image/png;base64")) {
            // Decode the inline image into a cache file off the main thread
            runOnIoThread {

                val base64Img = url.replace("data:image/png;base64", "")
                try {
                    val cacheDir = cacheDir
                    val filepath = cacheDir.absolutePath + File.separator + System.currentTimeMillis() + ".png"
                    val imageFile = File(filepath)
                    val base64 = Base64.decode(base64Img, Base64.DEFAULT)

                    val fos = FileOutputStream(imageFile)
                    val bos = BufferedOutputStream(fos)
                    bos.write(base64)
                    bos.flush()
                    bos.close()
                    runOnUiThread {
                        imageView.setImageViewFactory(FrescoImageViewFactory())
                        imageView.showImage(Uri.fromFile(imageFile))
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        } else {
            imageView.setImageViewFactory(FrescoImageViewFactory())
            imageView.setThumbnailScaleType(ImageView.ScaleType.FIT_CENTER)
            imageView.showImage(Uri.parse(url), Uri.parse(originalUrl))
        }
    }

    /**
     * Creates one view per URL and uses the view itself as the page key, so isViewFromObject
     * compares identity.
     */
    inner class ImagePagerAdapter : PagerAdapter() {

        @SuppressLint("MissingPermission")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val originalUrl = imageUrls!![position]
            // url starts as a decorated variant (the raw string in base64 mode), while imageUrl
            // starts as the original and, for URLs containing "ghzs", gets the image.oss.gif
            // setting appended.
            var url = if (isBase64) originalUrl else ImageUtils.instance.findDecoratedUrl(originalUrl)
            var imageUrl: String? = originalUrl

            if (!isBase64 && originalUrl.contains("ghzs")) {
                imageUrl += SettingsManager.getSettings()?.image?.oss?.gif
            }

            // A hit in either Fresco cache means this URL has been fetched before, so no smaller
            // variant is requested below.
            val loadedOrAnimatedUri = ImageRequest.fromUri(url)
            val alreadyLoaded = imageCache!!.isInBitmapMemoryCache(loadedOrAnimatedUri)
            val alreadyAnimated = loadedOrAnimatedUri != null && imageCache!!.isInDiskCacheSync(loadedOrAnimatedUri)

            val itemView = View.inflate(container.context, R.layout.viewimage_normal_item, null) as Gh_RelativeLayout
            val imageView = itemView.findViewById<DraggableBigImageView>(R.id.viewimage_iv_show)!!
            // Only the first created page becomes the animation target; later pages leave it
            // unchanged.
            if (currentImageView == null) {
                currentImageView = imageView
            }
            // Dragging fades the background in proportion to the drag, and release runs
            // releaseAnimation, which finishes the activity. Restore resets the background and
            // shows the indicator again, except for a lone image with no answer.
            imageView.setDragListener(object : DraggableBigImageView.DragListener {
                override fun onDrag(imageView: DraggableBigImageView, alpha: Float) {
                    mBackgroundView.alpha = 1 - alpha
                    mIndicatorMask.visibility = View.GONE
                }

                override fun onRelease(imageView: DraggableBigImageView, alpha: Float) {
                    val changePage = mViewPager.currentItem != currentItem
                    releaseAnimation(imageView, alpha, changePage)
                }

                override fun onRestore(imageView: DraggableBigImageView, alpha: Float) {
                    mBackgroundView.alpha = 1f

                    if (imageUrls?.size != 1 || answer != null) {
                        mIndicatorMask.visibility = View.VISIBLE
                    }
                }
            })

            // A resized URL is used only when the image is in neither cache, the device is not a
            // pad, and the URL is not a GIF. It then replaces both url and imageUrl, so the
            // thumbnail and full-image URIs are the same resized link.
            if (!alreadyLoaded
                    && !alreadyAnimated
                    && !NetworkUtils2.isPad(this@ImageViewerActivity)
                    && !url.contains(".gif")) {
                imageUrl = ImageUtils.buildResizedUrl(url, screenWidth, this@ImageViewerActivity.applicationContext)
                url = imageUrl ?: ""
            }

            currentImagePath = imageUrl ?: ""
            val finalUrl = imageUrl
            imageView.setImageLoaderCallback(object : EmptyCacheListener() {
                // When the loaded URL differs from the original, only the bounds of the downloaded
                // file are decoded, to get its pixel width cheaply. loadImageInfo then compares
                // that width with the server's figure.
                override fun onSuccess(image: File) {
                    if (finalUrl != imageUrls!![position]) {
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(File(image.path).absolutePath, options)
                        val width = options.outWidth
                        loadImageInfo(position, width)
                    }

                    // Allows zoom up to 10x, and a tap on the zoomable view runs the exit
                    // animation.
                    imageView.ssiv?.let { ssiv ->
                        ssiv.setMaxScale(10.0f)
                        ssiv.setOnClickListener {
                            exitAnimation(currentItem != mViewPager.currentItem)
                        }
                    }
                }
            })
            loadImage(url, finalUrl, imageView)

            // A long press saves the cached file after the storage permission check, naming it
            // from finalUrl; returning true consumes the event.
            imageView.setOnLongClickListener {
                checkStoragePermissionForActivity {
                    imageView.currentImageFile?.let {
                        ImageUtils.saveImageToGallery(it, finalUrl ?: "")
                    }
                }
                true
            }
            // This tag is how the hint and save handlers in onCreate find the page for a position.
            itemView.setTag(position)
            container.addView(itemView)
            return itemView
        }


        override fun getCount(): Int {
            return imageUrls?.size ?: 0
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    /**
     * Requests metadata for the original URL with an image-info query appended and handles it on
     * the main thread. A null response, a missing width or a width no larger than the decoded one
     * is ignored. For example, a 1080 px bitmap with a reported width of 4000 is stored, since a
     * larger original exists.
     */
    fun loadImageInfo(position: Int, bitmapWidth: Int) {
        val url = imageUrls!![position]
        RetrofitManager.getInstance(this)
                .api
                .getImageInfo("$url?x-oss-process=image/info")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Response<ImageInfoEntity>() {
                    override fun onResponse(response: ImageInfoEntity?) {
                        if (response == null || response.imageWidth == null || response.imageWidth.value.toInt() <= bitmapWidth) {
                            return
                        }

                        imageInfos!![url] = response
                        // Rerunning the settled-page logic right away shows the hint if the user
                        // is already on this page.
                        if (position == mViewPager.currentItem) {
                            onPageScrolled(position, 0f, 0)
                        }
                    }
                })
    }

    @SuppressLint("SetTextI18n")
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset != 0f) {
            mProgressHint.visibility = View.GONE
        } else {
            val url = imageUrls!![position]
            val imageInfoEntity = imageInfos!![url]

            val isFileSizeValid = imageInfoEntity != null && imageInfoEntity.fileSize != null
            if (!isFileSizeValid) {
                // wait for image info load completed.

            } else {
                if (!imageCache!!.isInBitmapMemoryCache(ImageRequest.fromUri(url))) {
                    if (!imageCache!!.isInDiskCacheSync(ImageRequest.fromUri(url))) {
                        // Bytes are converted to megabytes with one decimal: 3,145,728 bytes shows
                        // as "3.0M". The fixed locale keeps the decimal separator stable.
                        val size = String.format(Locale.CHINA, "%.1fM", imageInfoEntity!!.fileSize.value.toInt() / 1024f / 1024f)

                        mProgressHint.visibility = View.VISIBLE
                        mProgressHint.text = "查看原图($size)"

                        val params = mProgressHint.layoutParams
                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                        mProgressHint.layoutParams = params
                    }
                }
            }
        }

        // Runs for every scroll callback, including mid-swipe, where position is the page on the
        // left. The result is updated each time, so the caller receives the latest set whenever
        // the activity finishes.
        viewedPages?.add(position)

        setResult(Activity.RESULT_OK, Intent().putExtra("viewed_image", viewedPages))
    }

    override fun onPageSelected(position: Int) {
        mIndicatorTv.text = String.format("%d/%d", position + 1, imageUrls!!.size)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared base64 data is cleared only when the activity is really finishing; a
        // configuration change keeps it so the recreated activity can read it again.
        if (isBase64 && !isChangingConfigurations) {
            imageUrls?.clear()
            DataCache.base64Data = ""
        }
        mViewPager.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate so the pager reopens on the same page.
        outState.putInt("currentItem", mViewPager.currentItem)
    }

    /**
     * Over 350 ms, moves the target view's x and y to 0 and its scale to 1 while fading the
     * background in, or only fades the background when the animation is off. The indicator stays
     * hidden while it runs and reappears at the end, except for a lone image with no answer.
     */
    fun enterAnimation() {
        val animatorSet = AnimatorSet()
        val translateXAnimator = ValueAnimator.ofFloat(currentImageView!!.x, 0f)
        translateXAnimator.addUpdateListener { animation -> currentImageView?.x = animation.animatedValue as Float }
        val translateYAnimator = ValueAnimator.ofFloat(currentImageView!!.y, 0f)
        translateYAnimator.addUpdateListener { animation -> currentImageView?.y = animation.animatedValue as Float }
        val scaleYAnimator = ValueAnimator.ofFloat(scaleY, 1f)
        scaleYAnimator.addUpdateListener { animation -> currentImageView?.scaleY = animation.animatedValue as Float }
        val scaleXAnimator = ValueAnimator.ofFloat(scaleX, 1f)
        scaleXAnimator.addUpdateListener { animation -> currentImageView?.scaleX = animation.animatedValue as Float }
        val backgroundAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        backgroundAlphaAnimator.addUpdateListener { animation -> mBackgroundView.alpha = animation.animatedValue as Float }
        if (useEnterExitAnimation) {
            animatorSet.playTogether(translateXAnimator, translateYAnimator, scaleXAnimator, scaleYAnimator, backgroundAlphaAnimator)
        } else {
            animatorSet.playTogether(backgroundAlphaAnimator)
        }
        animatorSet.duration = 350
        AnimatorUtils.doOnStart(animatorSet) {
            mIndicatorMask.visibility = View.GONE
        }
        AnimatorUtils.doOnEnd(animatorSet) {
            if (imageUrls?.size != 1 || answer != null) {
                mIndicatorMask.visibility = View.VISIBLE
            }
        }
        animatorSet.start()
    }

    /**
     * Reverses the enter motion toward the stored offset and scale. When the animation is off or
     * the page changed, it fades the pager and background instead. At the end it removes listeners
     * and finishes with no window transition.
     */
    fun exitAnimation(isChangePage: Boolean) {
        val animatorSet = AnimatorSet()
        val translateXAnimator = ValueAnimator.ofFloat(0f, translateX)
        translateXAnimator.addUpdateListener { animation -> currentImageView?.x = animation.animatedValue as Float }
        val translateYAnimator = ValueAnimator.ofFloat(0f, translateY)
        translateYAnimator.addUpdateListener { animation -> currentImageView?.y = animation.animatedValue as Float }
        val scaleYAnimator = ValueAnimator.ofFloat(1f, scaleY)
        scaleYAnimator.addUpdateListener { animation -> currentImageView?.scaleY = animation.animatedValue as Float }
        val scaleXAnimator = ValueAnimator.ofFloat(1f, scaleX)
        scaleXAnimator.addUpdateListener { animation -> currentImageView?.scaleX = animation.animatedValue as Float }
        val backgroundAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        backgroundAlphaAnimator.addUpdateListener { animation -> mBackgroundView.alpha = animation.animatedValue as Float }
        val viewPagerAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        viewPagerAlphaAnimator.addUpdateListener { animation -> mViewPager.alpha = animation.animatedValue as Float }
        if (useEnterExitAnimation && !isChangePage) {
            animatorSet.playTogether(translateXAnimator, translateYAnimator, scaleXAnimator, scaleYAnimator, backgroundAlphaAnimator)
        } else {
            animatorSet.playTogether(viewPagerAlphaAnimator, backgroundAlphaAnimator)
        }
        animatorSet.duration = 350
        AnimatorUtils.doOnStart(animatorSet) { mIndicatorMask.visibility = View.GONE }
        AnimatorUtils.doOnEnd(animatorSet) {
            it.removeAllListeners()
            finish()
            overridePendingTransition(0, 0)
        }
        animatorSet.start()
    }

    /**
     * Sends a dragged page back to the thumbnail and then finishes. The horizontal target puts the
     * scaled left edge on thumbnailLeft: a 1080 px wide view, thumbnail left 100 and width 270
     * give scale 0.25 and x = 100 - 405 = -305. The vertical target centres the scaled view on the
     * thumbnail's centre: for a 1920 px tall view, thumbnail top 500 and height 270, y = 500 - 825
     * = -325.
     */
    fun releaseAnimation(imageView: DraggableBigImageView, fromAlpha: Float, isChangePage: Boolean) {
        val toScale = thumbnailWidth.toFloat() / imageWidth.toFloat()
        val translateX = thumbnailLeft - imageWidth * (1 - toScale) / 2
        val translateY = thumbnailTop - (imageHeight * toScale - thumbnailHeight + imageHeight * (1 - toScale)) / 2
        val animatorSet = AnimatorSet()
        val scaleYAnimator = ValueAnimator.ofFloat(fromAlpha, toScale)
        scaleYAnimator.addUpdateListener { animation ->
            val scale = animation.animatedValue as Float
            imageView.scaleX = scale
            imageView.scaleY = scale
        }
        val translateXAnimator = ValueAnimator.ofFloat(imageView.x, translateX)
        translateXAnimator.addUpdateListener { animation -> imageView.x = animation.animatedValue as Float }
        val translateYAnimator = ValueAnimator.ofFloat(imageView.y, translateY)
        translateYAnimator.addUpdateListener { animation -> imageView.y = animation.animatedValue as Float }
        val backgroundAlphaAnimator = ValueAnimator.ofFloat(mBackgroundView.alpha, 0f)
        backgroundAlphaAnimator.addUpdateListener { animation -> mBackgroundView.alpha = animation.animatedValue as Float }
        val alphaAnimatorTo0 = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimatorTo0.addUpdateListener { animation -> imageView.alpha = animation.animatedValue as Float }
        // Without the animation, or after a swipe, the image and background simply fade out.
        if (useEnterExitAnimation && !isChangePage) {
            animatorSet.playTogether(scaleYAnimator, translateXAnimator, translateYAnimator, backgroundAlphaAnimator)
        } else {
            animatorSet.playTogether(backgroundAlphaAnimator, alphaAnimatorTo0)
        }
        AnimatorUtils.doOnEnd(animatorSet) {
            it.removeAllListeners()
            finish()
            overridePendingTransition(0, 0)
        }
        // Deceleration makes the image settle into the thumbnail slot instead of stopping
        // abruptly.
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.duration = 350
        animatorSet.start()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context, images: ArrayList<String>, current: Int, entrance: String?): Intent {
            return buildIntent(context, images, current, null, entrance, false)
        }

        fun createFromView(context: Context, images: ArrayList<String>, current: Int, view: View?, entrance: String?): Intent {
            return buildIntent(context, images, current, view, entrance, false)
        }

        fun createWithAnswer(context: Context, images: ArrayList<String>, current: Int, view: View?, answer: AnswerEntity?, entrance: String?): Intent {
            return buildIntent(context, images, current, view, entrance, false, answer)
        }

        /**
         * Only the flag is stored; onCreate reads the image from DataCache.base64Data, so that
         * field must be filled before the activity starts.
         */
        fun createBase64Intent(context: Context, isBase64: Boolean): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("base64", isBase64)
            return intent
        }

        /**
         * Thumbnail bounds are stored only when a view is given, and that alone turns on the enter
         * and exit animation. When the context is an activity, its pending transition is set to
         * none.
         */
        fun buildIntent(context: Context, images: ArrayList<String>, current: Int = 0,
                        thumbnailView: View? = null, entrance: String?, showSave: Boolean, answer: AnswerEntity? = null): Intent {
            val intent = Intent(context, ImageViewerActivity::class.java)
            intent.putExtra("urls", images)
            intent.putExtra("current", current)
            intent.putExtra("showSave", showSave)
            intent.putExtra(AnswerEntity::class.java.name, answer)
            intent.putExtra("entrance", entrance)

            val location = IntArray(2)
            thumbnailView?.let { view ->
                view.getLocationOnScreen(location)
                intent.putExtra("left", location[0])
                intent.putExtra("top", location[1])
                intent.putExtra("height", view.height)
                intent.putExtra("width", view.width)

                intent.putExtra("use_enter_and_exit_animation", true)
            }

            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }

            return intent
        }
    }
}
