/*
 * Hosts ForumMyFollowFragment inside a NormalActivity shell: getStartIntent names both classes in
 * the launch intent, and onCreate sets the title to "我的关注" ("My follows").
 */
package com.gh.gamecenter.forum.follow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gh.gamecenter.NormalActivity

class ForumMyFollowActivity : NormalActivity() {

    companion object {
        fun getStartIntent(context: Context): Intent {
            return getTargetIntent(context, ForumMyFollowActivity::class.java, ForumMyFollowFragment::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNavigationTitle("我的关注")
    }
}
