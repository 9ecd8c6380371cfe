/*
 * Lets a view be swiped sideways to dismiss it, moving the view itself from the touch stream.
 * ACTION_DOWN records the start point and opens a VelocityTracker when canSwipe() allows it.
 * ACTION_MOVE decides whether a horizontal swipe has begun, then moves and fades the view with the
 * finger. ACTION_UP either slides the view off, after which collapseView() shrinks it and calls
 * onDismiss, or slides it back. The tracker, offsets and swiping flag are shared across these
 * events and are cleared on UP and CANCEL.
 */
package com.gh.common.notifier

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration

/**
 * 滑动删除监听器
 */
class SwipeDismissTouchListener
/**
 * 滑动删除监听器构造函数
 * @param mView
 * @param mCallbacks
 */(
    private val mView: View,
    //滑动消失执行的回调
    private val mCallbacks: DismissCallbacks
) : View.OnTouchListener {

    //移动距离的阈值，大于阈值时滑动生效
    private val touchSlop: Int
    // 表示划入屏幕的最小手指滑动速度
    private val minFlingVelocity: Int

    //消失/恢复动画时长
    private val animationDuration: Long

    // Filled from mView.width on the first touch, because the view may not be measured yet when
    // the listener is built.
    private var viewWidth = 1 // 1 and not 0 to prevent dividing by zero

    //作为点击事件监听而记录的手指按下时的x,y坐标
    private var downX = 0f
    private var downY = 0f
    private var swiping = false//正在滑动
    private var velocityTracker: VelocityTracker? = null//速度追踪器

    //按住移动过程中记录的手指x坐标变化，用于控制view的translationX
    private var translationOffset = 0f
    // Set to +touchSlop or -touchSlop by the direction the swipe started in; for example, with
    // touchSlop 24 and deltaX 30 the view is translated by only 6.
    private var swipeOffset = 0//此次滑动的偏差

    /**
     * 左右滑动删除的回调
     */
    interface DismissCallbacks {
        /**
         * 消失后的回调
         * @param view
         */
        fun onDismiss(view: View)

        /**
         * 滑动状态变化时回调，包括滑动开始和结束
         * @param view
         * @param swiping
         */
        fun onSwipeStateChanged(view: View, swiping: Boolean)

        /**
         * 返回true代表view可被滑动，即View滑动开始时回调
         * @return
         */
        fun canSwipe(): Boolean
    }

    /**
     * View消失并最终恢复原状
     */
    fun collapseView() {
        // Shrinks the layout height from its current value to 1. After onDismiss runs, the alpha,
        // translation and original height are restored on the same layoutParams object, so the
        // view can be shown again.
        val layoutParams = mView.layoutParams
        val view = mView
        val originalHeight = view.height

        // ValueAnimator.ofInt(int... values)过程是：
        // 初始化一个animtor，并且设置动画结束的值，view属性的变化也会在动画中完成，最后消失的效果是由高度变化来实现的
        val animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(animationDuration)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                mCallbacks.onDismiss(view)
                // 重新设置属性
                view.alpha = 1f
                view.translationX = 0f
                layoutParams.height = originalHeight
                view.layoutParams = layoutParams
            }
        })

        animator.addUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            view.layoutParams = layoutParams
        }
        animator.start()
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // offsetLocation让触摸事件在x方向上有translationOffset像素的偏差
        motionEvent.offsetLocation(translationOffset, 0f)

        // Retries on each event while the stored width is under 2, which covers both the initial 1
        // and a view that still measures 0 or 1.
        if (viewWidth < 2) {
            viewWidth = mView.width
        }

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                // Without canSwipe() the tracker stays null, so MOVE, UP and CANCEL all return
                // false early and the view is never dragged; the swipe-start callback still fires
                // either way.
                if (mCallbacks.canSwipe()) {
                    velocityTracker = VelocityTracker.obtain()
                    velocityTracker!!.addMovement(motionEvent)
                }
                this.mCallbacks.onSwipeStateChanged(view, true)
                return false
            }

            MotionEvent.ACTION_UP -> {
                if (velocityTracker == null) {
                    return false
                }

                // 获取x方向移动的距离（有矫正，由translationOffset补偿了）
                val midX = motionEvent.rawX - downX
                velocityTracker!!.addMovement(motionEvent)
                velocityTracker!!.computeCurrentVelocity(1000)// 计算1000ms内移动的像素数为单位
                val velocityX = velocityTracker!!.xVelocity
                val velocityY = velocityTracker!!.yVelocity
                val absVelocityX = Math.abs(velocityX)
                val absVelocityY = Math.abs(velocityY)// 单位为：像素/秒
                // triggerDismiss为true代表会触发View消失
                // triggerDismissRight代表View消失的方向
                var triggerDismiss = false
                var triggerDismissRight = false

                // 两种触发消失的情况（均要求正在滑动）：
                // 1.滑动距离超过View宽度的一半
                // 2.手指快速滑动，且记录的滑动速度超过阈值
                // 且第2种情况要求Y轴方向速度小于X轴方向速度
                if (Math.abs(midX) > viewWidth / 2 && swiping) {// 条件1
                    triggerDismiss = true
                    triggerDismissRight = midX > 0
                } else if (minFlingVelocity <= absVelocityX// 条件2
                    && absVelocityY < absVelocityX && swiping
                ) {
                    // 手指滑动速度的方向和移动距离的方向是否一致
                    val dismiss = velocityX < 0 == midX < 0
                    triggerDismiss = dismiss
                    triggerDismissRight = velocityTracker!!.xVelocity > 0
                }

                if (triggerDismiss) {
                    // 使用属性动画设置translationX
                    mView.animate()
                        .translationX((if (triggerDismissRight) viewWidth else -viewWidth).toFloat())// 往左或者往右消失
                        .alpha(0f)
                        .setDuration(animationDuration)
                        .setListener(object : AnimatorListenerAdapter() {
                            // 当动画结束后，再执行View收起
                            override fun onAnimationEnd(animation: Animator) {
                                collapseView()
                            }
                        })
                } else if (swiping) {// 滑动了，但是没有达到消失条件，所以使用属性动画重新让View以动画形式复位
                    mView.animate().translationX(0f)
                        .alpha(1f)
                        .setDuration(animationDuration)
                        .setListener(null)
                    mCallbacks.onSwipeStateChanged(view, false)
                }
                // Reached after either outcome, so the tracker is recycled once and all gesture
                // state is reset before the next DOWN.
                velocityTracker!!.recycle()
                velocityTracker = null
                translationOffset = 0f
                downX = 0f
                downY = 0f
                swiping = false
            }

            // A cancelled gesture never dismisses: the view animates back to rest and the gesture
            // state is cleared as on UP.
            MotionEvent.ACTION_CANCEL -> {
                if (velocityTracker == null) {
                    return false
                }

                // 使用属性动画设置translationX
                mView.animate().translationX(0f)
                    .alpha(1f)
                    .setDuration(animationDuration)
                    .setListener(null)
                velocityTracker!!.recycle()
                velocityTracker = null
                translationOffset = 0f
                downX = 0f
                downY = 0f
                swiping = false
            }

            // 在ACTION_MOVE中动态的调用setTranslationX方法完成View位移动画的效果
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    return false
                }

                velocityTracker!!.addMovement(motionEvent)
                val deltaX = motionEvent.rawX - downX
                val deltaY = motionEvent.rawY - downY
                // deltaX大于touchSlop才会触发滑动，同时deltaY要小于deltaX的一半
                if (Math.abs(deltaX) > touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    swiping = true
                    swipeOffset = if (deltaX > 0) touchSlop else -touchSlop
                    // Stops the parent from intercepting the rest of this gesture, for example a
                    // scrolling container claiming it as a vertical scroll.
                    mView.parent.requestDisallowInterceptTouchEvent(true)

                    // 向View分发cancel事件，取消其自身对本次触摸的处理
                    val cancelEvent = MotionEvent.obtain(motionEvent)
                    // Keeps the original pointer index bits while changing the action to CANCEL,
                    // so the view ends its own handling of this touch.
                    cancelEvent.action = MotionEvent.ACTION_CANCEL or (motionEvent.actionIndex shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
                    mView.onTouchEvent(cancelEvent)
                    cancelEvent.recycle()
                }

                if (swiping) {
                    // 记录偏差，后续事件通过offsetLocation进行矫正
                    translationOffset = deltaX
                    // 让View跟着手指移动，减去swipeOffset避免View跳动
                    mView.translationX = deltaX - swipeOffset
                    // 透明度随deltaX变化，当deltaX达到view宽度的一半时完全透明
                    mView.alpha = Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / viewWidth))
                    // Returning true consumes the move, so the view's own touch handling does not
                    // receive it while swiping.
                    return true
                }
            }

            else -> {
                // Any other masked action, such as ACTION_POINTER_DOWN, triggers performClick on
                // the touched view and is not consumed.
                view.performClick()
                return false
            }
        }
        return false
    }

    /**
     * 滑动删除监听器构造函数
     * @param mView
     * @param mCallbacks
     */
    init {
        val vc = ViewConfiguration.get(mView.context)
        touchSlop = vc.scaledTouchSlop
        // The fling threshold is 16 times the system minimum, so only fast flicks count; slower
        // releases dismiss only by passing half the width.
        minFlingVelocity = vc.scaledMinimumFlingVelocity * 16
        animationDuration =
            mView.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }
}
