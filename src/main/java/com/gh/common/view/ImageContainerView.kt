/*
 * Lays out up to three media thumbnails for an answer or community article in a horizontal row,
 * sized from the screen width. bindData clears the row and decides from the viewer and the
 * entity's video and image lists whether the row shows at all. It then adds children in order
 * through bindVideo and bindImage; each inflates one item and passes it to displayImage for sizing
 * and badges. The shared index counter gives each child's position, which displayImage uses for
 * margins and the "+N" badge, and which bindImage stores as a tag for opening the viewer at the
 * right image. Widths are computed at construction and again by setOffset, so they must be set
 * before binding.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.gh.common.util.AppRouter
import com.gh.common.util.AspectRatioProcessor
import com.gh.common.util.DensityUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppString
import com.gh.common.util.runIfNotDebounced
import com.gh.gamecenter.ImageViewerActivity
import com.gh.gamecenter.databinding.ItemCommunityImageBinding
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.CommunityVideoEntity
import com.gh.gamecenter.user.UserManager
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel
import com.ghyx.game.R
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy

class ImageContainerView : LinearLayout {
    /**
     * Horizontal pixels, from the icvOffset attribute or setOffset, taken off the screen width
     * before the thumbnail widths are split.
     */
    private var mOffset = 0
    /**
     * Side of a square thumbnail: a third of the row width left after the offset and two item
     * gaps.
     */
    private var mDefaultWidth = 0f
    /**
     * Width of a lone full-width image: two thirds of that same row width.
     */
    private var mFixdWidth = 0f
    private var mMinRatio = 0.75f //宽/高
    private var mMaxRatio = 1.5f
    /**
     * Width/height ratio at or below which a still image gets the long-picture label.
     */
    private var mLongPictureRatio = 0.5f
    /**
     * Position of the next child added; reset in bindData and advanced once per bound image or
     * video, so a leading video takes position 0.
     */
    private var index = 0
    private val mItemSpace = dpToPxFromApp(4f)
    private var mAnswerEntity: AnswerEntity? = null
    private var mEntrance = ""
    private var mPath = ""

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    /**
     * Converts the dp offset to pixels and recomputes both widths; only children bound afterwards
     * pick up the new sizes.
     */
    fun setOffset(offset: Float) {
        mOffset = dpToPxFromApp(offset)
        calculateWidth()
    }

    private fun initView(attrs: AttributeSet?) {
        orientation = HORIZONTAL
        val array = context.obtainStyledAttributes(attrs, R.styleable.ImageContainerView)
        mOffset = array.getDimensionPixelSize(R.styleable.ImageContainerView_icvOffset, 0)
        calculateWidth()
        array.recycle()
    }

    /**
     * Example: a 1080 px screen, a 96 px offset and 12 px gaps leave 960 px, giving 320 px squares
     * and a 640 px single image.
     */
    private fun calculateWidth() {
        mDefaultWidth = (DensityUtils.getScreenWidth().toFloat() - mOffset - mItemSpace * 2) / 3

        mFixdWidth = (DensityUtils.getScreenWidth().toFloat() - mOffset - mItemSpace * 2) * 2 / 3
    }

    fun bindData(entity: AnswerEntity, entrance: String = "", path: String = "") {
        mAnswerEntity = entity
        mEntrance = entrance
        mPath = path
        index = 0
        removeAllViews()
        // Since && binds tighter than ||, the row is hidden when the current user owns the entity
        // and it has videos, when someone else's entity has passed videos, or when there are no
        // images.
        if (entity.user.id == UserManager.getInstance().userId
            && entity.videos.isNotEmpty() ||
            entity.user.id != UserManager.getInstance().userId
            && entity.passVideos.isNotEmpty()
            || entity.images.isNullOrEmpty()
        ) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        if (mAnswerEntity?.type == "community_article") {
            if (entity.images.isNotEmpty()) {
                val imageInfo = entity.imagesInfo
                // Only the first three images are shown, and a single image is drawn full width.
                // Missing size info for a position yields 0, which displayImage treats as unknown
                // and draws square.
                entity.images.take(3).forEachIndexed { position, communityItemImages ->
                    bindImage(
                        communityItemImages,
                        if (position <= entity.imagesInfo.size - 1) imageInfo[position].width else 0,
                        if (position <= entity.imagesInfo.size - 1) imageInfo[position].height else 0,
                        entity.images.take(3).size == 1
                    )
                }
            } else if (entity.passVideos.isNotEmpty()) {
                val video = entity.passVideos[0]
                bindVideo(
                    video,
                    video.width,
                    video.height,
                    true
                )
            }
        } else {
            // The video poster comes first and is drawn full width only when there are no images.
            if (entity.passVideos.isNotEmpty()) {
                val video = entity.passVideos[0]
                bindVideo(
                    video,
                    video.width,
                    video.height,
                    mAnswerEntity?.images.isNullOrEmpty()
                )
            }
            if (entity.images.isNotEmpty()) {
                if (entity.passVideos.isNotEmpty()) {
                    val imageInfo = entity.imagesInfo
                    // With a video in front only two images follow, always as squares.
                    entity.images.take(2).forEachIndexed { position, communityItemImages ->
                        bindImage(
                            communityItemImages,
                            if (position <= entity.imagesInfo.size - 1) imageInfo[position].width else 0,
                            if (position <= entity.imagesInfo.size - 1) imageInfo[position].height else 0,
                            false
                        )
                    }
                } else {
                    val imageInfo = entity.imagesInfo
                    val imageList = entity.images.take(3)
                    entity.images.take(3).forEachIndexed { position, communityItemImages ->
                        bindImage(
                            communityItemImages,
                            if (position <= entity.imagesInfo.size - 1) imageInfo[position].width else 0,
                            if (position <= entity.imagesInfo.size - 1) imageInfo[position].height else 0,
                            imageList.size == 1
                        )
                    }
                }
            }
        }
    }

    private fun bindImage(imageUrl: String, width: Int, height: Int, fullWidth: Boolean) {
        val bind = ItemCommunityImageBinding.inflate(LayoutInflater.from(context), null, false)
        // The tag holds this child's position in the row and is read on click to pick the viewer's
        // starting image.
        bind.root.tag = index
        addView(bind.root)
        bind.durationOrNumTv.visibility = View.GONE
        bind.videoPlay.visibility = View.GONE
        displayImage(bind, imageUrl, width.toFloat(), height.toFloat(), fullWidth)

        bind.root.setOnClickListener {
            // Pending or failed entities are not opened, and clicks within 1000 ms on the same
            // view id are dropped.
            if (mAnswerEntity?.status != "pending") {
                if (mAnswerEntity?.status != "fail") {
                    runIfNotDebounced(it.id, 1000L) {
                        if (mAnswerEntity == null) return@runIfNotDebounced
                        // Articles and entities without passed videos use the tag as is; otherwise
                        // the leading video occupies position 0, so one is subtracted.
                        val realPosition = if (mAnswerEntity?.type == "community_article") {
                            bind.root.tag as Int
                        } else {
                            if (mAnswerEntity?.passVideos.isNullOrEmpty()) {
                                bind.root.tag as Int
                            } else {
                                (bind.root.tag as Int) - 1
                            }
                        }
                        // Falls back to the bbs id when no community id is set, before the entity
                        // is handed to the viewer.
                        if (mAnswerEntity?.communityId.isNullOrEmpty()) {
                            mAnswerEntity?.communityId = mAnswerEntity?.bbs?.id
                        }
                        val list = mAnswerEntity!!.images as ArrayList<String>
                        // The entity itself is passed to the viewer only for community articles.
                        context.startActivity(ImageViewerActivity.createWithAnswer(context, list, realPosition, bind.root, if (mAnswerEntity?.type == "community_article") mAnswerEntity else null, mEntrance))
                    }
                }
            }
        }
        // Advanced after displayImage so that call sees this child's own position.
        index++
    }

    private fun bindVideo(entity: CommunityVideoEntity, width: Int, height: Int, fullWidth: Boolean) {
        val bind = ItemCommunityImageBinding.inflate(LayoutInflater.from(context), null, false)
        addView(bind.root)
        bind.durationOrNumTv.visibility = View.VISIBLE
        bind.videoPlay.visibility = View.VISIBLE
        bind.labelIcon.visibility = View.GONE
        // Shows the duration text; the isVideo flag passed below keeps the long-picture and +N
        // badges off the poster.
        bind.durationOrNumTv.text = entity.duration

        displayImage(bind, entity.poster, width.toFloat(), height.toFloat(), fullWidth, true)

        bind.root.setOnClickListener {
            runIfNotDebounced(it.id, 1000L) {
                // Opens the first passed video, read at click time from the current entity.
                val videoEntity = mAnswerEntity?.passVideos?.get(0) ?: return@runIfNotDebounced
                AppRouter.openVideoDetail(
                    context,
                    videoEntity.id,
                    VideoDetailContainerViewModel.Location.VIDEO_HOT.value,
                    false,
                    entrance = mEntrance,
                    path = mPath
                )
            }
        }
        index++
    }

    private fun displayImage(
        bind: ItemCommunityImageBinding,
        imageUrl: String, width: Float, height: Float, fullWidth: Boolean,
        isVideo: Boolean = false,
    ) {
        // Relies on the inflated root already carrying LinearLayout params, which are edited here
        // and reassigned at the end.
        val params = bind.root.layoutParams as LayoutParams
        val hierarchy = bind.image.hierarchy as GenericDraweeHierarchy
        var ratio = 1f
        bind.labelIcon.visibility = View.GONE
        // A zero width or height means the size is unknown, so the image falls back to a square
        // thumbnail.
        if (width != 0f && height != 0f) {
            ratio = width / height
            if (fullWidth) {
                // Height follows the ratio clamped to 0.75..1.5 with the width fixed. At a 640 px
                // width, a 0.5 image gets 853 px, a 2.0 image 426 px and a 1.2 image 533 px.
                if (ratio <= mMinRatio) {
                    //修改图片容器高度
                    params.height = (mFixdWidth / mMinRatio).toInt()
                    // Only the tall case passes an AspectRatioProcessor with the minimum ratio to
                    // the loader.
                    ImageUtils.loadImageInternal(bind.image, imageUrl, false, AspectRatioProcessor(mMinRatio))
                } else if (ratio >= mMaxRatio) {
                    params.height = (mFixdWidth / mMaxRatio).toInt()
                    ImageUtils.loadImageInternal(bind.image, imageUrl, false, null)
                } else {
                    params.height = (mFixdWidth / ratio).toInt()
                    ImageUtils.loadImageInternal(bind.image, imageUrl, false, null)
                }
                params.width = mFixdWidth.toInt()
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            } else {
                params.width = mDefaultWidth.toInt()
                params.height = mDefaultWidth.toInt()
                ImageUtils.loadImageInternal(bind.image, imageUrl, false, null)
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
            }

            if (!isVideo && ratio <= mLongPictureRatio) {
                bind.labelIcon.visibility = View.VISIBLE
                bind.labelIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_long_pic_label))
            }

        } else {
            params.width = mDefaultWidth.toInt()
            params.height = mDefaultWidth.toInt()
            ImageUtils.loadImageInternal(bind.image, imageUrl, false, null)
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
        }

        // The gif label is applied after the long-picture one, so it replaces it.
        if (imageUrl.endsWith(".gif")) {
            bind.gifBorder.visibility = View.VISIBLE
            bind.labelIcon.visibility = View.VISIBLE
            bind.labelIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_gif_label))
        }

        val pendingView = bind.pendingView
        // The status text overlays every child, whether video or image.
        when (mAnswerEntity?.status) {
            "pending" -> {
                pendingView.visibility = View.VISIBLE
                pendingView.text = getAppString(R.string.pending_status)
            }
            "fail" -> {
                pendingView.visibility = View.VISIBLE
                pendingView.text = getAppString(R.string.fail_status)
            }
            else -> pendingView.visibility = View.GONE
        }

        // The third slot shows how many images are hidden: with 5 images it reads +2 and drops any
        // label.
        if (!isVideo && index == 2 && (mAnswerEntity?.images?.size ?: 0) > 3) {
            bind.labelIcon.visibility = View.GONE
            bind.durationOrNumTv.visibility = View.VISIBLE
            bind.durationOrNumTv.text = "+${(mAnswerEntity?.images?.size ?: 0) - 3}"
        }

        // Every child but the first gets a gap on its left.
        if (index != 0) {
            params.leftMargin = mItemSpace
        }
        bind.root.layoutParams = params
    }
}
