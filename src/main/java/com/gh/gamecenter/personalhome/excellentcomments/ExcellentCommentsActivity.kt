/*
 * Opens the excellent-comments screen. newIntent packs the user id and a combined entrance string
 * into a bundle and asks getTargetIntent to host ExcellentCommentsFragment inside this activity,
 * which only sets its title when created.
 */
package com.gh.gamecenter.personalhome.excellentcomments

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.gh.base.BaseActivity
import com.gh.gamecenter.NormalActivity

class ExcellentCommentsActivity : NormalActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("优秀评论")
    }

    companion object {
        fun newIntent(context: Context, userId: String, entrance: String, path: String): Intent {
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            // The entrance is merged with path through mergeEntranceAndPath before it reaches the
            // fragment.
            bundle.putString("entrance",
                BaseActivity.mergeEntranceAndPath(entrance, path)
            )

            // The fragment reads "user_id" from this bundle and falls back to the logged-in user
            // when it is absent.
            return getTargetIntent(
                context,
                ExcellentCommentsActivity::class.java,
                ExcellentCommentsFragment::class.java,
                bundle
            )
        }
    }

}
