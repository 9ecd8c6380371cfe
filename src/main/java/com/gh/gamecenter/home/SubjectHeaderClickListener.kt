/*
 * On a subject header click, records a tracking event that includes the item's position, then
 * opens the subject from item.subjectFive using the holder's root view context; the id is empty
 * when subjectFive is null.
 */
package com.gh.gamecenter.home

import android.view.View
import com.gh.common.util.AppRouter
import com.gh.common.util.TrackUtils2
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder

class SubjectHeaderClickListener(private val item: HomeItemBase, private val holder: GameGalleryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        TrackUtils2.track("游戏专题", "新首页专题点击", "内容${item.position}_全部")
        AppRouter.openSubject(holder.binding.root.context, item.subjectFive?.id
                ?: "", item.subjectFive?.name, "(游戏-专题)")
    }
}
