/*
 * Lists help categories, each row showing the category name above a two-column grid of its
 * questions, which HelpQaAdapter handles. Data arrives only through replaceData, which swaps the
 * whole list and redraws every row. Tapping a name opens QaActivity for that category and reports
 * an event. collectionId is passed down unchanged, and as in HelpQaAdapter it picks which event is
 * sent.
 */
package com.gh.gamecenter.help

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.util.MtaHelper
import com.gh.common.view.GridSpacingItemColorDecoration
import com.gh.gamecenter.QaActivity
import com.gh.gamecenter.databinding.HelpQaCategoryItemBinding
import com.gh.gamecenter.entity.HelpCategoryEntity
import com.ghyx.game.R

class HelpQaCategoryAdapter(val context: Context, val collectionId: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    /**
     * The adapter keeps its own list, so later changes to the caller's list are not seen until the
     * next replaceData.
     */
    private val mEntityList = arrayListOf<HelpCategoryEntity>()

    class HelpQaCategoryViewHolder(val binding: HelpQaCategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This is a full reset with no diffing, and an empty list clears all rows.
     */
    fun replaceData(updateData: List<HelpCategoryEntity>) {
        mEntityList.clear()
        mEntityList.addAll(updateData)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.help_qa_category_item, parent, false)
        val binding = HelpQaCategoryItemBinding.bind(view)
        return HelpQaCategoryViewHolder(binding)
    }

    override fun getItemCount(): Int = mEntityList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter creates only this holder type, so the check guards the cast without
        // filtering any rows in practice.
        if (holder is HelpQaCategoryViewHolder) {
            val helpCategoryEntity = mEntityList[position]
            holder.binding.apply {
                // The category is assigned to the binding variable for the layout's expressions to
                // read.
                category = helpCategoryEntity
                qaList.apply {
                    // A new layout manager and inner adapter are built on every bind. A recycled
                    // row therefore drops the previous category's questions instead of showing
                    // stale ones.
                    layoutManager = GridLayoutManager(context, 2)
                    // This runs on every bind, so the spacing decoration is added only when the row
                    // has none yet.
                    if (itemDecorationCount == 0) {
                        addItemDecoration(GridSpacingItemColorDecoration(context, 28, 0, R.color.transparent))
                    }
                    adapter = HelpQaAdapter(context, helpCategoryEntity, collectionId)
                }

                nameView.setOnClickListener {
                    // The category name and id are passed, with an empty string as the last
                    // argument.
                    context.startActivity(QaActivity.navigator.newIntent(context, helpCategoryEntity.name, helpCategoryEntity.id, ""))
                    if (!collectionId.isNullOrEmpty()) {
                        MtaHelper.reportEvent("QA", "QA合集点击", "点击更多+${helpCategoryEntity.name}")
                    } else {
                        MtaHelper.reportEvent("意见反馈", "使用帮助点击", "点击更多+${helpCategoryEntity.name}")
                    }
                }
            }
        }
    }
}
