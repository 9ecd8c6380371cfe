/*
 * A horizontal row of main filter tags plus a text label that opens a drop-down of sub filters.
 * setupFilter must be called first: it stores both lists, wires the label's click to
 * showSelectionPopupWindow and installs a FilterAdapter for the main row. Tag clicks and popup
 * choices are reported through the callbacks given to setupFilter. updateSelectedMainFilter and
 * updateSelectedSubFilter let callers move the highlight and label text from outside.
 */
package com.gh.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.gamecenter.databinding.FilterLayoutBinding
import com.gh.gamecenter.databinding.ItemFilterBinding
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout
import java.util.ArrayList

class FilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mMainFilterList = arrayListOf<String>()
    private var mSubFilterList = arrayListOf<String>()
    private var mSelectedMainFilter = ""
    /**
     * Passed to each popup as the current choice, so its item is shown highlighted; changed by
     * updateSelectedSubFilter.
     */
    var mSelectedSubFilter = ""
    private var mBinding: FilterLayoutBinding? = null

    init {
        mBinding = FilterLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setupFilter(
        mainFilterList: ArrayList<String>,
        defaultSelectedMainFilter: String? = null,
        subFilterList: ArrayList<String>,
        subFilterText: String,
        mainFilterSelectedCallback: (String) -> Unit,
        subFilterSelectedCallback: (String) -> Unit
    ) {
        // The lists are kept by reference, not copied, and the adapter shares the same main list
        // instance.
        mMainFilterList = mainFilterList
        mSubFilterList = subFilterList
        mBinding?.subFilterTv?.text = subFilterText
        mBinding?.subFilterTv?.setOnClickListener {
            // The FilterView itself is the anchor, so the popup drops below the whole view, not
            // just the label.
            showSelectionPopupWindow(this, it as TextView, mSelectedSubFilter) { selectedText ->
                subFilterSelectedCallback.invoke(selectedText)
            }
        }

        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // With no default, the first main filter is preselected, so the main list must not be
        // empty in that case.
        mBinding?.recyclerView?.adapter = FilterAdapter(context, mMainFilterList, defaultSelectedMainFilter ?: mainFilterList.first()) { selectedText ->
            mainFilterSelectedCallback.invoke(selectedText)
        }
    }

    fun showSelectionPopupWindow(anchor: View, tv: TextView, selectedFilter: String?, l: (String) -> Unit) {
        val resUp = ContextCompat.getDrawable(tv.context, R.drawable.ic_filter_arrow_up)
        val resDown = ContextCompat.getDrawable(tv.context, R.drawable.ic_filter_arrow_down)
        // setCompoundDrawables uses the drawable's own bounds, so bounds must be set or the arrows
        // would have zero size.
        resUp?.setBounds(0, 0, resUp.minimumWidth, resUp.minimumHeight)
        resDown?.setBounds(0, 0, resDown.minimumWidth, resDown.minimumHeight)
        // Update text styles etc
        tv.setTextColor(R.color.theme_font.getAppColor())
        tv.setCompoundDrawables(null, null, resUp, null)

        val inflater = LayoutInflater.from(tv.context)
        // Every call builds a fresh popup and item set from the current sub filter list, so list
        // changes appear on the next open.
        val sizeLayout = inflater.inflate(R.layout.layout_filter_size, null)

        val window = PopupWindow(sizeLayout, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val sizeFlexboxLayout = sizeLayout.findViewById<FlexboxLayout>(R.id.flexbox)
        val view = sizeLayout.findViewById<View>(R.id.background)
        sizeFlexboxLayout.setPadding(16F.dpToPxFromApp(), 0, 0, 8F.dpToPxFromApp())
        view.setOnClickListener {
            window.dismiss()
        }
        mSubFilterList.forEach { filterItem ->
            val itemView = inflater.inflate(R.layout.item_filter_size, sizeFlexboxLayout, false)
            // Keeps the inflated height but forces wrap-content width, so each tag is only as wide
            // as its text in the flexbox.
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemView.layoutParams.height)
            sizeFlexboxLayout.addView(itemView)
            val filterTextView = itemView.findViewById<TextView>(R.id.size_tv)
            filterTextView.text = filterItem
            // A null selectedFilter matches no item, so nothing is highlighted.
            if (selectedFilter == filterItem) {
                toggleHighlightedTextView(filterTextView, true)
            } else {
                toggleHighlightedTextView(filterTextView, false)
            }
            filterTextView.tag = filterItem
            itemView.setOnClickListener {
                toggleHighlightedTextView(filterTextView, true)
                // Dismissing here runs the dismiss listener first, which restores the label's
                // colour and arrow before its text changes.
                window.dismiss()
                tv.text = filterItem
                // The sub selection is updated before the callback runs, so the callback already
                // sees the new mSelectedSubFilter.
                updateSelectedSubFilter(filterItem)
                l.invoke(filterItem)
            }
        }

        // Update text styles etc
        window.setOnDismissListener {
            // Runs on every dismissal (background tap, item tap or outside touch), resetting the
            // label to its closed style.
            tv.setTextColor(R.color.text_757575.getAppColor())
            tv.setCompoundDrawables(null, null, resDown, null)
        }

        // Show size popup
        window.isTouchable = true
        // A focusable popup takes key events such as back, which also dismiss it.
        window.isFocusable = true
        window.animationStyle = 0
        // The vertical offset is in raw pixels, so the popup overlaps the anchor by 6 px.
        window.showAsDropDown(anchor, 0, -6)
    }

    fun toggleHighlightedTextView(tv: TextView, front: Boolean) {
        if (front) {
            tv.background = ContextCompat.getDrawable(tv.context, R.drawable.bg_tag_text)
            tv.setTextColor(Color.WHITE)
        } else {
            tv.background = null
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.text_757575))
        }
    }

    fun updateSelectedMainFilter(filter: String) {
        mSelectedMainFilter = filter
        // The safe cast yields null when setupFilter has not installed the adapter yet, so the
        // update is skipped.
        val adapter = mBinding?.recyclerView?.adapter as? FilterAdapter
        adapter?.updateSelectedFilter(mSelectedMainFilter)
        // indexOf returns -1 when the filter is not in the list.
        mBinding?.recyclerView?.smoothScrollToPosition(mMainFilterList.indexOf(filter))
    }

    fun updateSelectedSubFilter(filter: String) {
        mSelectedSubFilter = filter
        mBinding?.subFilterTv?.text = mSelectedSubFilter
    }

    class FilterAdapter(val context: Context, val mFilterList: ArrayList<String>, private val mDefaultSelectedFilter: String, val mClickCallback: (String) -> Unit) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

        private var mSelectedFilter = mDefaultSelectedFilter

        class FilterViewHolder(var binding: ItemFilterBinding) : RecyclerView.ViewHolder(binding.root)

        fun updateSelectedFilter(incomingSelectedFilter: String) {
            /**
             * Rebinds only on a real change; notifyDataSetChanged redraws every item, so the old
             * highlight is cleared too.
             */
            if (mSelectedFilter != incomingSelectedFilter) {
                mSelectedFilter = incomingSelectedFilter
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int {
            return mFilterList.size
        }

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            // An empty selection falls back to the first item at bind time, e.g. when setupFilter
            // was given "" as its default.
            if (mSelectedFilter == "") {
                mSelectedFilter = mFilterList.first()
            }
            if (mSelectedFilter == mFilterList[position]) {
                holder.binding.titleTv.setBackgroundResource(R.drawable.bg_tag_text)
                holder.binding.titleTv.setTextColor(R.color.white.getAppColor())
            } else {
                // Unselected tags get an explicit white background, so a recycled holder never
                // keeps the selected background.
                holder.binding.titleTv.setBackgroundColor(Color.WHITE)
                holder.binding.titleTv.setTextColor(R.color.text_777777.getAppColor())
            }

            holder.binding.titleTv.text = mFilterList[position]
            holder.binding.root.setOnClickListener {
                // The callback runs before the highlight moves.
                mClickCallback.invoke(mFilterList[position])
                updateSelectedFilter(mFilterList[position])
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            // Inflated without a parent, so layout attributes on the item root are not applied
            // against the RecyclerView.
            val binding = ItemFilterBinding.inflate(LayoutInflater.from(context))
            return FilterViewHolder(binding)
        }
    }
}
