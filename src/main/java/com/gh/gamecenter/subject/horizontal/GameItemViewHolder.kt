/*
 * Binds one game card in a horizontal subject list and wraps text to fit a TextView's measured
 * width. bindRemark scans every game in the subject to decide whether the remark rows take up
 * space at all. It then fills this card's rows and status dot from the card's own remark.
 * setFittedText sets the raw text first. After the next layout pass, a one-shot listener runs
 * fitLines and swaps in the hard-wrapped result, because widths are only known once the view has
 * been laid out.
 */
package com.gh.gamecenter.subject.horizontal

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.gh.base.BaseViewHolder
import com.gh.common.util.setGoneIf
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.databinding.GameHorizontalItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.SubjectEntity
import com.ghyx.game.R

class GameItemViewHolder(val binding: GameHorizontalItemBinding) : BaseViewHolder<GameEntity>(binding.root) {

    /**
     * A row is VISIBLE when this game has the text. It is INVISIBLE when only other games in the
     * subject have it, so every card keeps the same height. It is GONE when no game has it.
     */
    fun bindRemark(subjectEntity: SubjectEntity, game: GameEntity) {
        if (subjectEntity.typeStyle == "remark") {
            var isFirstLine = false
            var isSecondLine = false
            // The scan stops as soon as both lines have been found somewhere in the subject; data
            // must not be null here.
            for (entity in subjectEntity.data!!) {
                if (!isFirstLine && entity.assignRemark.firstLine.isNotEmpty()) {
                    isFirstLine = true
                }

                if (!isSecondLine && entity.assignRemark.secondLine.isNotEmpty()) {
                    isSecondLine = true
                }

                if (isFirstLine && isSecondLine) {
                    break
                }
            }

            if (isFirstLine) {
                if (game.assignRemark.firstLine.isNotEmpty()) {
                    binding.firstRemark.visibility = View.VISIBLE
                    binding.lineContainer.visibility = View.VISIBLE
                    binding.firstRemarkBadge.setGoneIf(!game.assignRemark.recommend)

                    // Remark times are in seconds and are scaled to milliseconds to compare with
                    // the clock, so 1700000000 becomes 1700000000000.
                    val startTime = game.assignRemark.startTime * 1000
                    val endTime = game.assignRemark.endTime * 1000
                    val curTime = System.currentTimeMillis()
                    // The dot takes the theme color when the start has passed and either the end
                    // is still ahead or the end is earlier than the start. A start of 1000 with an
                    // end of 0 therefore counts as open-ended and active. A zero start with a
                    // future end is active too.
                    if (startTime < curTime && (endTime > curTime || startTime > endTime)) {
                        binding.remarkDot.setRoundedColorBackground(R.color.theme, 5f)
                    } else if (startTime == 0L && endTime > curTime) {
                        binding.remarkDot.setRoundedColorBackground(R.color.theme, 5f)
                    } else if (startTime == 0L && endTime == 0L) {
                        binding.remarkDot.setRoundedColorBackground(R.color.text_cccccc, 5f)
                    } else {
                        binding.remarkDot.setRoundedColorBackground(R.color.text_cccccc, 5f)
                    }
                } else {
                    binding.firstRemark.visibility = View.INVISIBLE
                    binding.firstRemarkBadge.visibility = View.INVISIBLE
                    binding.lineContainer.visibility = View.INVISIBLE
                }
            } else {
                binding.firstRemark.visibility = View.GONE
                binding.firstRemarkBadge.visibility = View.GONE
                binding.lineContainer.visibility = View.GONE
            }

            if (isSecondLine) {
                if (game.assignRemark.secondLine.isNotEmpty()) {
                    binding.secondRemark.visibility = View.VISIBLE
                } else {
                    binding.secondRemark.visibility = View.INVISIBLE
                }
            } else {
                binding.secondRemark.visibility = View.GONE
            }
        } else {
            binding.firstRemark.visibility = View.GONE
            binding.firstRemarkBadge.visibility = View.GONE
            binding.secondRemark.visibility = View.GONE
            binding.lineContainer.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Hard-wraps the text by inserting newlines wherever a line would exceed the width inside
         * the padding, measured with the view's own paint. Returns null before layout, when the
         * width is 0, and an empty string if anything throws.
         */
        fun fitLines(view: TextView): String? {
            try {
                val originalText = view.text.toString()
                val paint = view.paint
                val width = view.width
                if (width == 0) {
                    return null
                }
                val availTextWidth = width - view.paddingLeft - view.paddingRight.toFloat()

                // Carriage returns are dropped and trailing empty lines are trimmed, so "a\n\n"
                // becomes the single line "a".
                val lines = originalText.replace(Regex("\r"), "").split(Regex("\n")).let { lines1 ->
                    val lastIndex = lines1.indexOfLast { line -> line.isNotEmpty() }
                    if (lastIndex >= 0) {
                        lines1.take(lastIndex + 1)
                    } else {
                        emptyList()
                    }
                }
                val sb = StringBuilder()
                for (line in lines) {
                    if (paint.measureText(line) <= availTextWidth) {
                        sb.append(line)
                    } else {
                        var lineWidthFloat = 0f
                        var idx = 0
                        // Characters are added one at a time. When the running width passes the
                        // limit, the index steps back so that the same character starts the next
                        // line after a newline.
                        while (idx != line.length) {
                            val char = line[idx]
                            val charWidth = paint.measureText(char.toString())
                            lineWidthFloat += charWidth
                            if (lineWidthFloat <= availTextWidth) {
                                sb.append(char)
                            } else {
                                idx--
                                // new line
                                sb.append("\n")
                                lineWidthFloat = 0f
                            }
                            idx++
                        }
                    }
                    sb.append("\n")
                }
                // Every line got a trailing newline. For single-line input the last one is
                // removed, so no extra line appears.
                if (!originalText.contains("\n")) {
                    sb.deleteCharAt(sb.length - 1)
                }
                return sb.toString()
            } catch (e: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun setFittedText(view: TextView, text: String?) {
            view.text = text
            // The listener runs after layout, when fitLines can read a nonzero width.
            view.viewTreeObserver.addOnGlobalLayoutListener(TextFitListener(view))
        }

        private class TextFitListener(private val view: TextView) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first so the text change it makes does not trigger
                // another fit on the following layout pass.
                this.view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val fittedText = fitLines(this.view)
                // A null or empty result leaves the unwrapped text in place.
                if (!TextUtils.isEmpty(fittedText)) {
                    this.view.text = fittedText
                }
            }
        }
    }
}
