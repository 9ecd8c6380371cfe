/*
 * Shows forum categories as fixed-size text cells with a single highlighted selection, and passes
 * a newly tapped category to the caller through onSelectListener. selectedPosition is the shared
 * state: replaceData resets it to the first item, binding styles each cell from it, and a tap
 * changes it and then redraws every cell.
 */
package com.gh.gamecenter.forum.select

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MtaHelper
import com.gh.common.util.dpToPx
import com.gh.gamecenter.entity.ForumCategoryEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class ForumCategoryAdapter(context: Context, val onSelectListener: (ForumCategoryEntity) -> Unit) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Index into categoryEntities of the highlighted cell. It starts at 0, so the first category
     * is highlighted after any non-empty load.
     */
    var selectedPosition = 0

    val categoryEntities = arrayListOf<ForumCategoryEntity>()

    fun replaceData(datas: List<ForumCategoryEntity>) {
        // Empty input keeps both the old categories and the current selection.
        if (datas.isNotEmpty()) {
            selectedPosition = 0
            categoryEntities.clear()
            categoryEntities.addAll(datas)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val textView = TextView(mContext)
        // Cells are built in code instead of being inflated: 88×52 dp, 12sp centred text, and the
        // unselected colour by default.
        textView.layoutParams = RecyclerView.LayoutParams(88F.dpToPx(), 52F.dpToPx())
        textView.textSize = 12f
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
        textView.gravity = Gravity.CENTER
        return ForumCategoryItemViewHolder(textView)
    }

    override fun getItemCount(): Int {
        return categoryEntities.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val textView = holder.itemView as TextView
        val categoryEntity = categoryEntities[position]
        textView.text = categoryEntity.name
        // Both branches set the text and background colours, so a recycled cell never keeps the
        // other state's styling.
        if (selectedPosition == position) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333))
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999))
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_f5f5f5))
        }
        textView.setOnClickListener {
            // Tapping the cell that is already selected does nothing, so the callback and the
            // event report run only on a change. For example, tapping index 2 while 0 is selected
            // repaints both cells and calls back with item 2.
            if (selectedPosition != position) {
                selectedPosition = position
                // A full refresh makes both the old and the new selected cells rebind.
                notifyDataSetChanged()
                onSelectListener.invoke(categoryEntity)
                MtaHelper.reportEvent("论坛首页", "选择论坛", "分类（${categoryEntity.name}）")
            }
        }
    }

    class ForumCategoryItemViewHolder(private val view: View) : RecyclerView.ViewHolder(view)

}
