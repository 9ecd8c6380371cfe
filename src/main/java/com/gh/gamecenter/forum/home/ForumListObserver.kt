/*
 * Updates the forum home screen's loading, no-connection and content views each time the observed
 * forum list changes. Each update first calls the fragment's stopRefresh, then branches on
 * hasFollowForum: with followed forums, a null or empty list only hides the loading view; without
 * them, null counts as a failed load and shows a tappable retry view. The retry listener shows
 * loading again and calls the fragment's onRefresh.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import androidx.lifecycle.Observer
import com.gh.gamecenter.databinding.ForumHomeBinding
import com.gh.gamecenter.entity.ForumEntity

internal class ForumListObserver(private val fragment: ForumHomeFragment) : Observer<List<ForumEntity>?> {

    override fun onChanged(t: List<ForumEntity>?) {
        fragment.stopRefresh()
        // If the fragment has no binding, no views change and only the refresh stop above takes
        // effect.
        fragment.binding?.run {
            if (fragment.hasFollowForum) {
                if (t.isNullOrEmpty()) {
                    // In this branch a null list is handled like an empty one: the retry view is
                    // not shown.
                    reuseLoading.root.visibility = View.GONE
                } else {
                    // isFirstLoad is set only when a non-empty list arrives here, never in the
                    // branch for users without followed forums.
                    fragment.isFirstLoad = true
                    fragment.showHotForums(t)
                    reuseLoading.root.visibility = View.GONE
                    fragment.binding?.contentContainer?.visibility = View.VISIBLE
                }
            } else {
                when {
                    // A null list is read as a load failure, which is why null and empty lead to
                    // different views.
                    t == null -> { // load failed
                        reuseLoading.root.visibility = View.GONE
                        reuseNoneData.root.visibility = View.GONE
                        reuseNoConnection.root.visibility = View.VISIBLE
                        // Here this is the ForumHomeBinding receiver of run, so the listener
                        // changes the same views later.
                        reuseNoConnection.root.setOnClickListener(RetryClickListener(this, t))
                    }
                    // t is known to be non-null at this point, so isEmpty is called directly.
                    t.isEmpty() -> { // empty
                        reuseNoConnection.root.visibility = View.GONE
                        reuseLoading.root.visibility = View.GONE
                    }
                    else -> { // load success
                        reuseNoConnection.root.visibility = View.GONE
                        fragment.showHotForums(t)
                        reuseLoading.root.visibility = View.GONE
                        fragment.binding?.contentContainer?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private inner class RetryClickListener(private val binding: ForumHomeBinding,
                                           private val list: List<ForumEntity>?) : View.OnClickListener {

        override fun onClick(v: View?) {
            // Loading is shown before onRefresh so the user sees progress while the reload runs.
            binding.reuseLoading.root.visibility = View.VISIBLE
            fragment.onRefresh()
        }
    }
}
