/*
 * Sets a game name on a TextView and then, after layout, replaces it with text that has explicit
 * line breaks. wrapText measures each character with the view's paint and inserts a newline before
 * the character that would overflow the usable width. The result fills each line to the edge at
 * character boundaries instead of leaving line breaking to the TextView.
 */
package com.gh.gamecenter.game.horizontal

import android.text.TextUtils
import android.view.ViewTreeObserver
import android.widget.TextView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.entity.GameEntity

class GameHorizontalSimpleItemViewHolder(val binding: GameHorizontalSimpleItemBinding) : BaseRecyclerViewHolder<GameEntity>(binding.root) {
    companion object {
        @JvmStatic
        fun setHorizontalNameAndGravity(nameView: TextView, gameName: String?) {
            nameView.text = gameName
            // Width is known only after layout, so wrapping runs in a layout listener. The
            // listener removes itself to run once.
            nameView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    nameView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val wrapTextStr = wrapText(nameView)
                    // A null result (width 0) or an empty one (an exception) leaves the original
                    // text in place.
                    if (!TextUtils.isEmpty(wrapTextStr)) {
                        nameView.text = wrapTextStr
                    }
                }
            })
        }

        private fun wrapText(mTextView: TextView): String? {
            try {
                val mString = mTextView.text.toString() // 原文本的字符串形式
                val mPaint = mTextView.paint // 获取画笔
                val mWidth = mTextView.width // 获取原文本的宽度
                if (mWidth == 0) return null
                val mViewWidth = (mWidth - mTextView.paddingLeft - mTextView.paddingRight).toFloat() // 文本视图显示的宽度（去除左右的内边距）
                val sb = StringBuilder() // 用于存放换行后的字符串
                // 去掉\r后按换行符切割成字符段，并去掉末尾的空字符段
                val paragraphs = mString.replace("\r", "").split("\n").dropLastWhile { it.isEmpty() }
                for (paragraph in paragraphs) { // 遍历按换行符切割后的字符段
                    if (mPaint.measureText(paragraph) <= mViewWidth) { // 判断字符段的宽度是否小于视图宽度
                        sb.append(paragraph) // 如果该字符段的宽度小于规定的宽度，就把该字符段添加至sb中
                    } else { // 如果字符段的宽度大于规定的宽度，在对该字符段逐字遍历
                        var mWidthSum = 0f // 累加的宽度
                        var i = 0
                        while (i != paragraph.length) {
                            val chs = paragraph[i] //单个文本
                            val mCw = mPaint.measureText(chs.toString()) // 获取文本的宽度
                            mWidthSum += mCw // 累加宽度
                            // The mWidthSum == mCw test always places a line's first character,
                            // even one wider than the view, so the loop cannot stall.
                            if (mWidthSum <= mViewWidth || mWidthSum == mCw) { // 如果累加宽度小于预设的宽度，或该文本位于行首
                                sb.append(chs) // 把文本添加至sb中
                            } else { // 如果一行的文本宽度已经超过了视图的宽度
                                sb.append("\n") // 换行
                                // Stepping back and then forward again retries the same character
                                // on the new line. With a width of 100 and characters 40 wide, the
                                // sums are 40, 80, then 120, which breaks the line, and the third
                                // character restarts the sum at 40.
                                i--
                                mWidthSum = 0f // 换完行之后，从0开始累加下一行的宽度
                            }
                            i++
                        }
                    }
                    sb.append("\n") // 因为经过字符段，所以必须换行，否则将与下一个字符段连在一起
                }
                // 原文本不含换行符时，删除末尾多加的\n
                if (!mString.contains("\n")) sb.deleteCharAt(sb.length - 1)
                return sb.toString()
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
