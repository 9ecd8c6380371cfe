/*
 * Hosts a HomeVideoFragment for a video detail screen and gives each activity instance a random
 * uuid. The uuid is added to the extras handed to the fragment. On destroy, players registered
 * under "detail_" plus that uuid are released twice, at once and again 500 ms later. Back presses
 * go to the fragment's current page.
 */
package com.gh.gamecenter.video.detail

import android.os.Bundle
import com.gh.base.BaseActivity
import com.gh.common.util.DensityUtils
import com.ghyx.game.R
import java.util.UUID

class VideoDetailActivity : BaseActivity() {

    var mContainerFragment: HomeVideoFragment? = null
    var uuid = UUID.randomUUID()

    override fun getLayoutId(): Int = R.layout.activity_video_detail

    override fun handleBackPressed(): Boolean {
        // Returns true only when a current page exists and its own handler returns true.
        return mContainerFragment?.getCurrentFragment() != null && mContainerFragment?.getCurrentFragment()?.onHandleBackPressed() == true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DensityUtils.setupActivity(this)

        val extras = intent.extras
        // With no extras, the fragment is created with no uuid.
        extras?.also {
            it.putString("uuid", uuid.toString())
        }

        // A fragment the manager already holds under this tag is reused instead of adding a second
        // one.
        mContainerFragment = supportFragmentManager.findFragmentByTag(HomeVideoFragment::class.java.simpleName) as? HomeVideoFragment
            ?: HomeVideoFragment().with(extras) as HomeVideoFragment

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.layout_activity_content, mContainerFragment!!,
                HomeVideoFragment::class.java.simpleName)
        }.commit()
    }

    override fun onDestroy() {
        CustomManager.releaseAllVideos("detail_$uuid")
        // The second release runs 500 ms later through mBaseHandler.
        mBaseHandler.postDelayed({
            CustomManager.releaseAllVideos("detail_$uuid")
        }, 500)
        super.onDestroy()
    }

}
