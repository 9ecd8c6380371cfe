@file:JvmName("AnimatorKt")

package com.gh.common.util

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * An extension helper to simplify creating animator listeners, e.g.
 *
 *     animator.createAnimatorListener(onEnd = {
 *         // handle onAnimationEnd
 *     })
 */
fun Animator.createAnimatorListener(
        onEnd: ((Animator) -> Unit)? = null,
        onStart: ((Animator) -> Unit)? = null,
        onCancel: ((Animator) -> Unit)? = null,
        onRepeat: ((Animator) -> Unit)? = null
): Animator.AnimatorListener {
    // Every callback is optional, and a null one is skipped. onAnimationEnd also runs after a
    // cancel, right after onAnimationCancel.
    val listener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animator: Animator) {
            onRepeat?.invoke(animator)
        }

        override fun onAnimationEnd(animator: Animator) {
            onEnd?.invoke(animator)
        }

        override fun onAnimationCancel(animator: Animator) {
            onCancel?.invoke(animator)
        }

        override fun onAnimationStart(animator: Animator) {
            onStart?.invoke(animator)
        }

    }
    // The listener is already attached. It is returned so the caller can detach it later with
    // removeListener.
    addListener(listener)
    return listener
}

/**
 * Sets an action to perform in the end of animation.
 */
fun Animator.doOnEnd(action: (animator: Animator) -> Unit) =
        createAnimatorListener(onEnd = { action(it) })

/**
 * Sets an action to perform at the start of the animation.
 */
fun Animator.doOnStart(action: (animator: Animator) -> Unit) =
        createAnimatorListener(onStart = { action(it) })

/**
 * Assigns an action to be invoked in the end of the animation.
 * A corresponding listener is created by delegating its [Animator.AnimatorListener.onAnimationEnd]
 * to your action.
 */
fun ViewPropertyAnimator.doOnEnd(action: ((animator: Animator) -> Unit)?): ViewPropertyAnimator {
    // setListener replaces any listener already set on this ViewPropertyAnimator, so only the last
    // doOnEnd or setListener call takes effect.
    return this.setListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {

        }

        override fun onAnimationEnd(animation: Animator?) {
            // Nothing runs when either the animation or the action is null.
            animation?.let {
                action?.invoke(it)
            }
        }
        override fun onAnimationCancel(animation: Animator?) {
        }
        override fun onAnimationStart(animation: Animator?) {
        }
    })
}
