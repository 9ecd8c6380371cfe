/*
 * Lets Java code attach one-shot start and end actions to an Animator through the Kotlin extension
 * functions, called as static methods.
 */
package com.gh.common.util

import android.animation.Animator

/**
 * Java-callable forms of the Animator listeners in AnimatorKt.kt.
 */
object AnimatorUtils {

    @JvmStatic
    fun doOnEnd(animator: Animator, action: (animator: Animator) -> Unit) = animator.doOnEnd(action)

    @JvmStatic
    fun doOnStart(animator: Animator, action: (animator: Animator) -> Unit) = animator.doOnStart(action)
}
