package com.gh.gamecenter.servers

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout

import com.gh.common.util.MtaHelper
import com.ghyx.game.R

/**
 * Reset listener for the category popup: clears every label's checked state but leaves the popup
 * open and does not call any callback.
 */
internal class GameServersPublishFragmentShowCategoryPopupWindowClosure4(private val contentContainer: LinearLayout) : View.OnClickListener {

    override fun onClick(view: View?) {
        val containerCount = contentContainer.childCount
        for (i in 0 until containerCount) {
            val containerChild = contentContainer.getChildAt(i)
            val labelsContainer = containerChild.findViewById<ViewGroup>(R.id.labels_container)
            val labelsCount = labelsContainer.childCount
            for (j in 0 until labelsCount) {
                val labelChild = labelsContainer.getChildAt(j)
                (labelChild as CheckedTextView).isChecked = false
            }
        }
        MtaHelper.reportEvent("开服表", "开服Tab-游戏分类", "点击重置")
    }

}
