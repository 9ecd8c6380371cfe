package com.gh.common.im

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.gh.common.util.DisplayUtils
import com.ghyx.game.R
import kotlinx.android.synthetic.main.view_im_hint.view.*

class ImHintView: RelativeLayout {
    // The default arguments let this one constructor serve code-only creation, where attrs is null
    // and the style is 0.
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
            super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_im_hint, this)

        ViewCompat.setElevation(this, 2147483647f)

        // The click only acts when the view was built with an Activity context, because the chat
        // screen is started from an activity.
        ivContainer.setOnClickListener {
            if (context is Activity) {
                ImManager.startCustomerService(context)
                ImManager.cancelNotification()
            }
        }
        ((ivContainer.layoutParams) as LayoutParams).setMargins(
                0,
                0,
                dpToPx(30f),
                dpToPx(106f) + DisplayUtils.getNavigationBarHeight(context))
    }

    // GONE rather than INVISIBLE, so the hidden dot takes up no layout space.
    fun setUnreadDotVisible(visible: Boolean) {
        if (visible) {
            unreadDot.visibility = View.VISIBLE
        } else {
            unreadDot.visibility = View.GONE
        }
    }

    // Converts using the application's display metrics. For example, 30dp at density 2.0 gives
    // 60px, and the fraction is truncated by toInt.
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.applicationContext.resources.displayMetrics).toInt()
    }
}
