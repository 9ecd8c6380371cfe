package com.gh.gamecenter.game.upload

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Vertical scrolling is turned off so the grid never scrolls on its own; the fragment argument is
 * unused.
 */
class GameUploadFragmentOnViewCreatedInlinedApplyLambda1 internal constructor(context: Context?, spanCount: Int, fragment: GameUploadFragment) : GridLayoutManager(context, spanCount) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}
