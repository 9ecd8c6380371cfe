/*
 * Builds horizontal slide animations for a floating window. Each animator moves
 * WindowManager.LayoutParams.x between the window's current x and an off-screen x, and calls
 * updateViewLayout on every frame. Both public methods get the off-screen target from the private
 * helper, so the window slides out toward the nearer side edge and comes back in from that same
 * edge.
 */
package com.lzf.easyfloat.a

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator

/**
 * 默认的动画效果
 */
open class c : OnAppFloatAnimator {

    override fun exitAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator {
        // No duration is set here, so ValueAnimator's default applies.
        val endX = c(view, params, windowManager)
        val animator = ValueAnimator.ofInt(params.x, endX)
        animator.addUpdateListener {
            // Writing into the shared params before updateViewLayout is what moves the window;
            // params.x keeps the last animated value.
            params.x = it.animatedValue as Int
            windowManager.updateViewLayout(view, params)
        }
        return animator
    }

    override fun enterAnim(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator {
        val endX = c(view, params, windowManager)
        // Captured first because the update listener overwrites params.x while running.
        val startX = params.x
        // Runs from off-screen back to the current x, the reverse of exitAnim, over 500 ms.
        val animator = ValueAnimator.ofInt(endX, startX)
        animator.addUpdateListener {
            params.x = it.animatedValue as Int
            windowManager.updateViewLayout(view, params)
        }
        animator.duration = 500
        return animator
    }

    // Off-screen x position past whichever horizontal edge is nearer
    private fun c(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager
    ): Int {
        val size = Rect()
        val display = windowManager.defaultDisplay
        display.getRectSize(size)
        // getRectSize fills a rect that starts at 0, so right is the width.
        val screenWidth = size.right
        val currentX = params.x
        val currentRight = currentX + view.right
        val rightDistance = screenWidth - currentRight
        // Example: width 1080, x 100, view.right 200 gives a right edge of 300 and rightDistance
        // 780; since 100 < 780 the result is -200, fully past the left edge.
        return if (currentX < rightDistance) {
            0 - view.right
        } else {
            screenWidth
        }
    }
}
