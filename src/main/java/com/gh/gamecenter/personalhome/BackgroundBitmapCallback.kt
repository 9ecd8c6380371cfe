/*
 * When the background bitmap arrives, waits one second and then crops the bottom of the rendered
 * background view into fragment.mBitmap, which AppBarOffsetListener uses as the collapsed toolbar
 * backdrop. The Boolean result is ignored.
 */
package com.gh.gamecenter.personalhome

import android.graphics.Bitmap
import android.os.Build
import com.gh.common.util.DensityUtils
import com.gh.common.util.DualCallback
import com.gh.common.util.dip2px
import com.gh.gamecenter.databinding.PersonalBinding
import com.gh.gamecenter.entity.PersonalEntity

class BackgroundBitmapCallback(
    private val binding: PersonalBinding,
    private val fragment: UserHomeFragment,
    entity: PersonalEntity?
) : DualCallback<Bitmap, Boolean> {

    override fun onFirst(first: Bitmap) {
        // 截取背景图底部与工具栏等高的一段，留作工具栏背景
        binding.userBackground.postDelayed(object : Runnable {

            override fun run() {
                val activity = fragment.activity
                // The delayed run can fire after the screen starts closing or after state is
                // saved, so it does nothing in those cases.
                if (activity == null || activity.isFinishing || fragment.isStateSaved) {
                    return
                }

                val statusBarHeight = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) 0
                else DensityUtils.getStatusBarHeight(fragment.resources)
                val bitmap = fragment.captureView(binding.userBackground)
                if (bitmap != null) {
                    // The strip is the status bar plus 50dp, taken from the bottom; for a 900px
                    // capture with a 72px status bar and 150px for 50dp, it starts at y 678 and is
                    // 222px tall.
                    fragment.mBitmap = Bitmap.createBitmap(bitmap, 0,
                        bitmap.height - statusBarHeight - 50F.dip2px(), bitmap.width,
                        statusBarHeight + 50F.dip2px())
                }
            }
        }, 1000)
    }

    override fun onSecond(second: Boolean) {

    }
}
