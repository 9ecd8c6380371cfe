package com.gh.gamecenter.servers

import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.gh.common.util.MtaHelper
import com.ghyx.game.R

/**
 * Confirm listener for the category popup: joins the checked label texts and passes them to the
 * callback, then closes the popup.
 */
internal class GameServersPublishFragmentShowCategoryPopupWindowClosure5(private val contentContainer: LinearLayout,
                                                                         private val callback: (String?) -> Unit,
                                                                         private val window: PopupWindow) : View.OnClickListener {

    override fun onClick(view: View?) {
        var categoryId = ""
        val containerCount = contentContainer.childCount
        for (i in 0 until containerCount) {
            val containerChild = contentContainer.getChildAt(i)
            val labelsContainer = containerChild.findViewById<ViewGroup>(R.id.labels_container)
            val labelsCount = labelsContainer.childCount
            for (j in 0 until labelsCount) {
                val labelChild = labelsContainer.getChildAt(j)
                if ((labelChild as CheckedTextView).isChecked) {
                    // Each checked label adds "-" plus its text, so labels A and B give "-A-B".
                    categoryId += "-" + labelChild.text
                }
            }
        }
        if (categoryId.isNotEmpty()) {
            // drop the leading "-" separator
            categoryId = categoryId.removeRange(0, 1)
            // After the leading "-" is removed, "-A-B" becomes "A-B".
            callback(categoryId)
        } else {
            // Null, not an empty string, means no category is selected.
            callback(null)
        }
        window.dismiss()
        MtaHelper.reportEvent("开服表", "开服Tab-游戏分类", "点击确定")
    }

}
