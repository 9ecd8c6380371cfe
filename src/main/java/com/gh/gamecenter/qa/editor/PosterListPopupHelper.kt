/*
 * Wraps a modal, screen-wide ListPopupWindow with a transparent background that shows a
 * cursor-backed list over a dimmed mask. Callers set the adapter, anchor and optional dismiss and
 * selection listeners, then call showWithMask with the height to cover. A tapped row first
 * dismisses the popup and is then reported to itemSelectedListener through onItemSelected, so the
 * click arrives as a selection.
 */
package com.gh.gamecenter.qa.editor

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import com.gh.common.util.dpToPxFromApp
import com.ghyx.game.R

class PosterListPopupHelper(private val context: Context) {
    lateinit var listPopup: ListPopupWindow
    var itemSelectedListener: AdapterView.OnItemSelectedListener? = null
    init {
        listPopup = DismissDelayPopup(context, R.style.PosterListPopupWindow)
        listPopup.setModal(true)
        val resources = context.getResources()
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        listPopup.setWidth(width)
        listPopup.setOnItemClickListener { parent, view, position, id ->
            listPopup.dismiss()
            itemSelectedListener?.onItemSelected(parent, view, position, id)
        }
        val colorDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.transparent))
        listPopup.setBackgroundDrawable(colorDrawable)
    }

    fun setAdapter(adapter: CursorAdapter) {
        listPopup.setAdapter(adapter)
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        listPopup.setOnDismissListener(listener)
    }

    fun setAnchorView(anchorView: View?) {
        listPopup.setAnchorView(anchorView)
    }
    fun showWithMask(parentHeight: Int) {
        // Returns early while the popup is already showing, so repeated calls add no second mask
        // view.
        if (listPopup.isShowing) return
        // A zero or negative height leaves the popup's current height setting in place.
        if (parentHeight > 0) {
            listPopup.setHeight(parentHeight)
        }
        listPopup.setInputMethodMode(ListPopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
        listPopup.show()
        // The list view is read only after show(), because ListPopupWindow creates it when first
        // shown. Its height is then fixed at 280 dp with a white background, whatever the popup
        // height is.
        val parentListView = listPopup.listView as? ViewGroup
        val lp = parentListView?.getLayoutParams() as ViewGroup.LayoutParams
        lp.height = dpToPxFromApp(280f)
        val whiteDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.white))
        parentListView!!.setBackground(whiteDrawable)
        parentListView!!.setLayoutParams(lp)
        val container = parentListView!!.getParent() as FrameLayout
        // Semi-transparent mask placed behind the list; tapping it dismisses the popup
        val filterView = View(context)
        val viewLp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, parentHeight)
        val shadeDrawable = ColorDrawable(ContextCompat.getColor(context, R.color.black_alpha_60))
        filterView.setBackground(shadeDrawable)
        filterView.setLayoutParams(viewLp)
        // Index 0 puts the mask first among the container's children, so it draws beneath the
        // list. It is as tall as parentHeight, for example 1600 px of shade behind a 280 dp list.
        container.addView(filterView, 0)
        filterView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listPopup.dismiss()
            }
        })
    }
}
