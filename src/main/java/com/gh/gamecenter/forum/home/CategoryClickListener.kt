/*
 * Handles a tap on one category chip: it logs the category id, then tells the owning fragment
 * which index and entity were picked.
 */
package com.gh.gamecenter.forum.home

import android.view.View
import com.gh.common.util.BbsTracker
import com.gh.gamecenter.entity.ForumActivityCategoryEntity

internal class CategoryClickListener(
    private val entity: ForumActivityCategoryEntity,
    private val position: Int,
    private val fragment: ForumActivityFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        BbsTracker.logCategory(entity.id)
        fragment.onCategorySelected(position, entity)
    }
}
