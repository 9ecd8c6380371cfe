/*
 * Binds one home carousel slide: it sets the slide on the binding, makes the title and subtitle
 * white, and loads the background image at a fixed width. The bottom gradient is hidden until that
 * image reports loaded, and the placeholder color comes from the slide's own color string, with a
 * fallback if that string fails to parse. The linked game entity is then edited in place, so its
 * name, suffix and tag colors stay changed on that object after this bind.
 */
package com.gh.gamecenter.home.slide

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.facebook.imagepipeline.image.ImageInfo
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.ImageUtils
import com.gh.common.util.RandomUtils
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.gamecenter.databinding.HomeSlideListItemBinding
import com.gh.gamecenter.entity.HomeSlide
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp

class HomeSlideListItemViewHolder(val binding: HomeSlideListItemBinding)
    : BaseRecyclerViewHolder<Any>(binding.root) {

    /**
     * Computed once per holder as screen width minus 40dp; for example, a 1080px screen at density
     * 3 gives 1080 - 120 = 960px.
     */
    private val itemWidth = HaloApp.getInstance().application.resources.displayMetrics.widthPixels - 40f.dpToPx()

    fun bindSlide(homeSlide: HomeSlide) {
        binding.slide = homeSlide

        // 通用设置
        binding.gameAttachItem.titleText.setTextColor(getColorById(R.color.white))
        binding.gameAttachItem.subtitleText.setTextColor(getColorById(R.color.white))

        // 图片设置
        binding.bottomGradient.visibility = View.GONE
        ImageUtils.loadImage(binding.slideBackground, homeSlide.image, itemWidth, object : ImageUtils.OnImageloadListener {
            override fun onImageLoaded(info: ImageInfo) {
                binding.bottomGradient.visibility = View.VISIBLE
            }
        })
        val hierarchy = binding.slideBackground.hierarchy
        // Color.parseColor throws on a string it cannot parse, and catching Throwable sends any
        // such failure to the fallback call instead of breaking the bind.
        try {
            val colorDrawable = ColorDrawable(Color.parseColor(homeSlide.placeholderColor))
            hierarchy.b(colorDrawable)
        } catch (e: Throwable) {
            hierarchy.b(RandomUtils.randomPlaceholderColor())
        }

        // 游戏组件设置
        homeSlide.linkGame?.let {
            it.nameSuffix = ""
            // The game name is replaced only when the slide has non-empty text; otherwise the game
            // keeps its own name.
            if (homeSlide.text.isNotEmpty()) {
                it.name = homeSlide.text
            }
            it.tagStyle?.let { style ->
                if (style.isNotEmpty()) {
                    // Every tag style of the linked game gets the same color string, whatever
                    // color it had before.
                    style.forEach { item ->
                        item.color = "cccccc"
                    }
                }
            }
        }
    }
}
