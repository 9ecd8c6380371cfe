/*
 * Handles a click on a gallery row's view-all control. It first logs an analytics event labelled
 * with the row's position. It then opens the gallery subject page, using the context of the
 * holder's root view.
 */
package com.gh.gamecenter.home

import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder

internal class LegacyHomeFragmentAdapterAssistantBindGalleryClosure2(
    private val data: LegacyHomeItemData,
    private val holder: GameGalleryViewHolder,
) : View.OnClickListener {

    override fun onClick(view: View) {
        MtaHelper.onEvent("游戏专题", "新首页专题点击", "内容" + data.position + "_全部")
        val context = holder.binding.root.context
        // A missing gallery subject yields an empty id, and the name passes through as null.
        DirectUtils.openSubject(context, data.gallerySubject?.id ?: "", data.gallerySubject?.name, "(游戏-专题)")
    }
}
