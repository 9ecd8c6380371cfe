/*
 * Handles clicks on a gallery's 全部 entry by logging the click with the item's sixth subject name
 * and then opening that subject through DirectUtils, using the holder's view context.
 */
package com.gh.gamecenter.game

import android.view.View
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.gamecenter.game.data.GameItemData
import com.gh.gamecenter.game.gallery.GameGalleryViewHolder

internal class GameFragmentAdapterBindGalleryClosure2(private val data: GameItemData,
                                                      private val holder: GameGalleryViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        MtaHelper.onEvent("游戏专题", "全部", data.sixthSubjectEntity?.name)
        // If the sixth subject is missing, navigation still runs with an empty id instead of being
        // skipped, and the name may be null.
        DirectUtils.directToSubject(holder.binding.root.context, data.sixthSubjectEntity?.id
                ?: "", data.sixthSubjectEntity?.name, "(游戏-专题)")
    }
}
