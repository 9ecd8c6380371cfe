/*
 * Composes a round avatar with an optional frame image drawn around it and an optional badge
 * image, all loaded through ImageUtils. initView reads sizes and the border from XML attributes,
 * inflates the child layout and applies them in changeLayoutParams. setAvatarWidth and
 * setBadgeWidth rerun that layout pass later. The display methods only choose URLs and visibility,
 * so they can be called again at any time after construction. The frame scales with the avatar
 * width, by abvRatio when that is set or by 1.5 otherwise.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.util.ImageUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.ghyx.game.R

class AvatarBorderView : ConstraintLayout {

    private var mAvatarWidth: Float = 100f
    private var mBadgeWidth: Float = 30f
    private var mAvatarBorderColor: Int = Color.parseColor("#ffffff")
    /**
     * Default border width is 2 dp converted to pixels; an XML value, if given, replaces it,
     * already in pixels.
     */
    private var mAvatarBorderWidth: Float = 2f.dpToPxFromApp().toFloat()
    /**
     * Frame-to-avatar size factor. 0 means unset and selects the 1.5 fallback in
     * changeLayoutParams.
     */
    private var mRatio: Float = 0F

    var avatarView: SimpleDraweeView? = null
    var borderView: SimpleDraweeView? = null
    var avatarContainer: CardView? = null
    var avatarBorderView: View? = null
    var badgeView: SimpleDraweeView? = null

    /**
     * Code-only constructor: it inflates the children but never runs changeLayoutParams, so the
     * layout's own sizes stand until a setter is called.
     */
    constructor(context: Context) : super(context) {
        inflateChildren()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(attrs)
    }

    fun display(borderImg: String? = "", avatarImg: String? = "", badgeImg: String? = "") {
        // A null or empty URL resets the image through setImageURI instead of loading one, so a
        // reused view does not keep an earlier image.
        if (avatarImg.isNullOrEmpty()) {
            avatarView?.setImageURI("")
        } else {
            ImageUtils.loadImage(avatarView, avatarImg)
        }

        displayBorder(borderImg)
        displayUserBadge(badgeImg)
    }

    fun displayAvatar(avatarImg: String? = "") {
        if (avatarImg.isNullOrEmpty()) {
            avatarView?.setImageURI("")
        } else {
            ImageUtils.loadImage(avatarView, avatarImg)
        }
    }

    fun displayBorder(borderImg: String? = "") {
        if (!borderImg.isNullOrEmpty()) {
            borderView?.visibility = VISIBLE
            ImageUtils.loadImage(borderView, borderImg)
        } else {
            // INVISIBLE rather than GONE, so the frame view keeps taking its space in the layout.
            borderView?.visibility = INVISIBLE
        }
    }

    /**
     * 改变头像宽度，从而改变整个平铺宽度
     */
    fun setAvatarWidth(avatarWidth: Float) {
        mAvatarWidth = avatarWidth
        changeLayoutParams()
    }

    fun setBadgeWidth(badgeWidth: Float) {
        mBadgeWidth = badgeWidth
        changeLayoutParams()
    }

    /**
     * 修改子 View 布局
     */
    private fun changeLayoutParams() {
        avatarContainer?.apply {
            // A radius of half the width rounds the card into a circle.
            this.radius = mAvatarWidth / 2
            this.cardElevation = 0F
        }

        avatarView?.apply {
            this.layoutParams = this.layoutParams.apply {
                width = mAvatarWidth.toInt()
                height = mAvatarWidth.toInt()
            }
            // Fresco rounding draws the border color and width on the image itself, with a corner
            // radius of the whole avatar width.
            val roundingParams = RoundingParams.fromCornersRadius(mAvatarWidth)
            roundingParams.setBorderColor(mAvatarBorderColor)
            roundingParams.setBorderWidth(mAvatarBorderWidth)
            this.hierarchy?.roundingParams = roundingParams
        }

        avatarBorderView?.apply {
            this.layoutParams = this.layoutParams.apply {
                width = mAvatarWidth.toInt()
                height = mAvatarWidth.toInt()
            }
            // A separate transparent oval with the same stroke draws a ring the same size as the
            // avatar.
            val drawable = GradientDrawable()
            drawable.setColor(R.color.transparent.getAppColor())
            drawable.shape = GradientDrawable.OVAL
            drawable.setStroke(mAvatarBorderWidth.toInt(), mAvatarBorderColor)
            this.background = drawable
        }

        borderView?.apply {
            this.layoutParams = this.layoutParams.apply {
                // Example: a 100 px avatar with ratio 1.2 gives a 120 px frame; with no ratio, 100
                // * 3 / 2 gives 150 px.
                if (mRatio > 0) {
                    width = (mAvatarWidth * mRatio).toInt()
                    height = (mAvatarWidth * mRatio).toInt()
                } else {
                    width = (mAvatarWidth * 3 / 2).toInt()
                    height = (mAvatarWidth * 3 / 2).toInt()
                }
            }
        }

        badgeView?.apply {
            this.layoutParams = this.layoutParams.apply {
                width = mBadgeWidth.toInt()
                height = mBadgeWidth.toInt()
            }
        }
    }


    private fun inflateChildren() {
        // Inflating with attachToRoot set to true adds the layout's views under this
        // ConstraintLayout, so the findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_avatar_border, this, true)

        avatarView = findViewById(R.id.avatarView)
        borderView = findViewById(R.id.borderView)
        badgeView = findViewById(R.id.badgeView)
        avatarContainer = findViewById(R.id.avatarContainer)
        avatarBorderView = findViewById(R.id.avatarBorderView)
    }

    private fun initView(attrs: AttributeSet) {
        //获取属性
        val attr = context.obtainStyledAttributes(attrs, R.styleable.AvatarBorderView)
        // The hasValue checks keep the field defaults when an attribute is absent; getDimension
        // returns pixels.
        if (attr.hasValue(R.styleable.AvatarBorderView_abvAvatarWidth)) {
            mAvatarWidth = attr.getDimension(R.styleable.AvatarBorderView_abvAvatarWidth, mAvatarWidth)
        }
        if (attr.hasValue(R.styleable.AvatarBorderView_abvBadgeWidth)) {
            mBadgeWidth = attr.getDimension(R.styleable.AvatarBorderView_abvBadgeWidth, mBadgeWidth)
        }
        mAvatarBorderColor = attr.getColor(R.styleable.AvatarBorderView_abvBorderColor, mAvatarBorderColor)
        if (attr.hasValue(R.styleable.AvatarBorderView_abvBorderWidth)) {
            mAvatarBorderWidth = attr.getDimension(R.styleable.AvatarBorderView_abvBorderWidth, mAvatarBorderWidth)
        }
        if (attr.hasValue(R.styleable.AvatarBorderView_abvRatio)) {
            mRatio = attr.getFloat(R.styleable.AvatarBorderView_abvRatio, 0F)
        }
        // The TypedArray is released here because nothing reads it afterwards.
        attr.recycle()

        //设置容器参数
        inflateChildren()

        // This must follow inflateChildren: every block in changeLayoutParams works on a child
        // view and is skipped while that view is null.
        changeLayoutParams()
    }

    private fun displayUserBadge(url: String? = "") {
        if (url.isNullOrEmpty()) {
            badgeView?.setImageURI("")
            // GONE, unlike the frame's INVISIBLE, so a missing badge takes no space.
            badgeView?.visibility = GONE
        } else {
            badgeView?.visibility = VISIBLE
            ImageUtils.loadImage(badgeView, url)
        }
    }
}
