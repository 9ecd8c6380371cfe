/*
 * Hosts one ForumVideoDetailFragment built from the launch extras, and provides the intent
 * builders that start it. The fragment is looked up and replaced under the same tag, its simple
 * class name, so both uses must stay identical for the lookup to find it. Back presses go to the
 * fragment first.
 */
package com.gh.gamecenter.qa.video.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gh.common.util.DensityUtils
import com.gh.gamecenter.normal.NormalFragment
import com.gh.base.BaseActivity
import com.ghyx.game.R

class ForumVideoDetailActivity : BaseActivity() {

    private var currentFragment: Fragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_amway
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DensityUtils.adaptDensity(this)
        // A fragment already restored under this tag after recreation is reused instead of being
        // rebuilt from the extras.
        var fragment = supportFragmentManager.findFragmentByTag(ForumVideoDetailFragment::class.java.simpleName)

        if (fragment == null) {
            fragment = ForumVideoDetailFragment().with(intent.extras)
        }
        currentFragment = fragment

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.placeholder, currentFragment!!, ForumVideoDetailFragment::class.java.simpleName)
        fragmentTransaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (currentFragment is NormalFragment && (currentFragment as NormalFragment).isAdded) {
            // The activity handles back only when the fragment's onBackPressed returns false.
            if (!(currentFragment as NormalFragment).onBackPressed()) {
                super.onBackPressed()
            }
        }
    }

    companion object {
        fun createIntent(context: Context, videoId: String, bbsId: String): Intent {
            return createIntentWithPage(context, videoId, bbsId, false)
        }

        /**
         * A pageIndex of true adds PAGE_INDEX set to 1; videoId and bbs_id are the same keys
         * VideoCommentFragment reads from its arguments.
         */
        fun createIntentWithPage(context: Context, videoId: String, bbsId: String, pageIndex: Boolean): Intent {
            return Intent(context, ForumVideoDetailActivity::class.java).apply {
                putExtra("videoId", videoId)
                putExtra("bbs_id", bbsId)
                if (pageIndex) {
                    putExtra("PAGE_INDEX", 1)
                }
            }
        }
    }
}
