/*
 * Wraps a ListPopupWindow that lists albums. It is built once, when the class is created, with the
 * screen width as its default width, and it forwards item clicks to itemSelectedListener. Callers
 * attach an adapter and an anchor view, then call showWithWidth to display it.
 */
package com.gh.gamecenter.video.poster.photo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.PopupWindow
import androidx.appcompat.widget.ListPopupWindow
import com.ghyx.game.R

class PhotoAlbumsSpanner(private val context: Context) {

    @SuppressLint("ResourceType")
    private val popupWindow: ListPopupWindow = run {
        val listPopupWindow = ListPopupWindow(context, null, R.style.PosterListPopupWindow)
        listPopupWindow.a(true)
        val displayMetrics = context.resources.displayMetrics
        listPopupWindow.h(displayMetrics.widthPixels)
        // itemSelectedListener is read at click time, so a listener set after construction is
        // still reached. popupWindow.c() runs before that listener is notified.
        listPopupWindow.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                popupWindow.c()
                itemSelectedListener?.onItemSelected(parent, view, position, id)
            }

        })
        listPopupWindow.a(ColorDrawable(context.resources.getColor(R.color.text_28282E)))
        listPopupWindow
    }

    private var adapter: CursorAdapter? = null
    var itemSelectedListener: AdapterView.OnItemSelectedListener? = null

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(listener)
    }

    fun setAdapter(adapter: CursorAdapter) {
        popupWindow.setAdapter(adapter)
        this.adapter = adapter
    }

    fun setAnchorView(view: View?) {
        popupWindow.b(view)
    }

    fun showWithWidth(width: Int) {
        // A width of zero or less keeps the screen-width default set at construction.
        if (width > 0) {
            popupWindow.i(width)
        }
        popupWindow.b_()
    }
}
