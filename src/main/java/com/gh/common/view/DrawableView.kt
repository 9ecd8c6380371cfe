/*
 * Builds drawables and color lists for views in code instead of in XML resources. Methods that
 * take a color resource id resolve it against the application context from HaloApp; the others
 * take a ready ARGB int. Radii and stroke widths given in dp are converted to pixels before use.
 * The selector helpers key getOvalDrawable results or resolved colors on the checked state.
 * setTextDrawable places a resource drawable to the left of a TextView's text.
 */
package com.gh.common.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gh.common.util.dpToPx
import com.gh.common.util.dpToPxFromApp
import com.fenrovio.assistant.HaloApp

object DrawableView {

    @JvmStatic
    fun getStrokeDrawable(color: Int, strokeWidth: Float = 1F, radius: Float = 999F): Drawable {
        val drawable = GradientDrawable()
        drawable.setStroke(strokeWidth.dpToPxFromApp(), ContextCompat.getColor(HaloApp.getInstance().application, color))
        drawable.cornerRadius = radius
        return drawable
    }

    @JvmStatic
    fun getServerDrawableBySource(colorSource: Int): Drawable {
        return getServerDrawable(ContextCompat.getColor(HaloApp.getInstance().application, colorSource))
    }

    @JvmStatic
    fun getServerDrawable(colorCode: String): Drawable {
        // Color.parseColor throws IllegalArgumentException on a string it does not recognize.
        return getServerDrawable(Color.parseColor(colorCode))
    }

    @JvmStatic
    fun getServerDrawable(color: Int): Drawable {
        return GradientDrawable().apply {
            setColor(color)
            cornerRadius = 2F.dpToPx().toFloat()
        }
    }

    @JvmStatic
    fun getCornerDrawable(color: Int, leftTopCorner: Float, rightTopCorner: Float, rightBottomCorner: Float, leftBottomCorner: Float): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setColor(color)
        // Each corner takes two entries, an x and a y radius, in the order top-left, top-right,
        // bottom-right, bottom-left; equal pairs give circular corners.
        drawable.cornerRadii = floatArrayOf(
                leftTopCorner.dpToPxFromApp().toFloat(), leftTopCorner.dpToPxFromApp().toFloat(),
                rightTopCorner.dpToPxFromApp().toFloat(), rightTopCorner.dpToPxFromApp().toFloat(),
                rightBottomCorner.dpToPxFromApp().toFloat(), rightBottomCorner.dpToPxFromApp().toFloat(),
                leftBottomCorner.dpToPxFromApp().toFloat(), leftBottomCorner.dpToPxFromApp().toFloat()
                )
        return drawable
    }

    /**
     * Turns an opacity percentage into a two-digit hex alpha. Example: 50 gives 50*255/100 = 127
     * by integer division, which is hex 7f. 2 gives 5, padded to 05, and 100 gives ff.
     */
    fun convertAlphaKey(alpha: Int): String {
        val alphaHex = Integer.toHexString(Math.round((alpha * 255 / 100).toFloat()))
        return "${if (alphaHex.length < 2) "0" else ""}" + "$alphaHex"
    }

    @JvmStatic
    fun getOvalDrawable(color: Int, cornerRadius: Float = 999F): Drawable {
        return GradientDrawable().apply {
            this.setColor(ContextCompat.getColor(HaloApp.getInstance().application, color))
            // Unlike in getStrokeDrawable, the radius here is converted from dp.
            this.cornerRadius = cornerRadius.dpToPx().toFloat()
        }
    }

    @JvmStatic
    fun getCornerGradientDrawable(
        startColor: Int,
        endColor: Int,
        cornerRadius: Float = 999F
    ): Drawable {
        return GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor)).apply {
            this.cornerRadius = cornerRadius.dpToPx().toFloat()
        }
    }

    @JvmStatic
    fun getGradientDrawable(width: Int, startColor: Int, endColor: Int): Drawable {
        val drawble = ShapeDrawable(RectShape())
        // The gradient runs from x = 0 to width; REPEAT tiles it again beyond that width.
        val shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.REPEAT)
        val p = drawble.getPaint()
        p.setShader(shader)
        return drawble
    }

    @JvmStatic
    fun getOvalSelectorStyle(normalColor: Int, selectColor: Int): StateListDrawable {
        val background = StateListDrawable()
        val selectDrawable = getOvalDrawable(selectColor)
        // The checked state must be added first. StateListDrawable uses the first matching entry,
        // and the empty state set added next matches every state.
        background.addState(intArrayOf(android.R.attr.state_checked), selectDrawable)
        val normalDrawable = getOvalDrawable(normalColor)
        background.addState(intArrayOf(), normalDrawable)

        return background
    }

    @JvmStatic
    fun getSelectorColorStyle(normalColor: Int, selectColor: Int): ColorStateList {
        // Colors pair with states by position: unchecked maps to normalColor and checked to
        // selectColor.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(
                ContextCompat.getColor(HaloApp.getInstance().application, normalColor),
                ContextCompat.getColor(HaloApp.getInstance().application, selectColor))

        return ColorStateList(states, colors)
    }

    @JvmStatic
    fun setTextDrawable(textView: TextView, drawableId: Int?, text: String? = null) {
        var drawable: Drawable? = null
        if (drawableId != null) {
            drawable = ContextCompat.getDrawable(HaloApp.getInstance().application, drawableId)
        }
        if (drawable != null) {
            // setCompoundDrawables draws a drawable only when its bounds are set, so it is sized
            // to its minimum width and height. A null drawableId clears the left drawable.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        }
        textView.setCompoundDrawables(drawable, null, null, null)

        // A null text leaves the current text unchanged.
        if (text != null) {
            textView.text = text
        }
    }
}
