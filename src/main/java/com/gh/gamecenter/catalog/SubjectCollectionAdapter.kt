/*
 * Shows a horizontal row of subject-collection thumbnails, opens an item's link when it is tapped
 * and reports the tap to SpecialCatalogViewModel. The adapter keeps a signature of the current
 * list: its size plus all item ids joined into one string. updateList compares the new list with
 * this signature to choose a full refresh, a range change or no notification at all. Binding reads
 * mList by position, so the list that updateList stores is what every later bind and getItemCount
 * sees.
 */
package com.gh.gamecenter.catalog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gh.base.BaseViewHolder
import com.gh.common.util.AppRouter
import com.gh.common.util.ImageUtils
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.databinding.CatalogSubjectCollectionListItemBinding
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.LinkEntity
import com.ghyx.game.R
import com.fenvifen.adapter.BaseRecyclerAdapter

class SubjectCollectionAdapter(context: Context, private val mCatalogViewModel: SpecialCatalogViewModel, private var mList: List<GameEntity>) : BaseRecyclerAdapter<SubjectCollectionAdapter.CatalogViewHolder>(context) {

    /**
     * Passed unchanged to trackTargetClick as the selected position; it stays -1 until a caller
     * sets it.
     */
    var selectedPosition = -1

    /**
     * Null means there is no signature yet, and the next updateList then calls
     * notifyDataSetChanged.
     */
    private var listSignature: Pair<Int, String>? = null

    init {
        var ids = ""
        for (entity in mList) {
            ids += entity.id
        }
        // An empty starting list leaves the signature null, so the first update after it does a
        // full refresh.
        if (ids.isNotEmpty()) {
            listSignature = Pair(mList.size, ids)
        }
    }

    fun updateList(update: List<GameEntity>) {
        var ids = ""
        for (entity in update) {
            ids += entity.id
        }
        // mList is replaced before any notification because itemCount, which the range change
        // below uses, reads it.
        mList = update
        val lastSignature = listSignature
        // Example: with a stored signature of (3, "abc"), an update with ids a, b, d changes the
        // range 0 to 2. The same three ids cause no notification, and four items cause a full
        // refresh.
        when {
            lastSignature == null || lastSignature.first != update.size -> notifyDataSetChanged()
            lastSignature.first == update.size && lastSignature.second != ids -> {
                // 数量相同但内容不同
                notifyItemRangeChanged(0, itemCount)
                listSignature = Pair(update.size, ids)
                return
            }
        }

        listSignature = Pair(update.size, ids)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        val binding: ViewDataBinding = DataBindingUtil.inflate(mLayoutInflater,
                R.layout.catalog_subject_collection_list_item, parent, false)
        return CatalogViewHolder(binding as CatalogSubjectCollectionListItemBinding)
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        // Only position 0 gets a 17dp left margin. Every other position is set back to 0 because
        // holders are reused.
        val params = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = when (position) {
                0 -> dpToPxFromApp(17f)
                else -> 0
            }
        }
        holder.binding.root.apply {
            layoutParams = params
        }

        val entity = mList[position]

        ImageUtils.loadImage(holder.binding.thumbnailImage, entity.image)

        holder.binding.root.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                val linkEntity = LinkEntity().apply {
                    link = entity.link
                    type = entity.type
                }
                AppRouter.openLinkEntity(mContext, linkEntity, "精选分类", "专题合集")

                mCatalogViewModel.trackTargetClick("专题合集", entity.subjectName?: "", entity.name?: "",
                    selectedPosition, position)
            }
        })
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class CatalogViewHolder(val binding: CatalogSubjectCollectionListItemBinding) : BaseViewHolder<Any>(binding.root)
}
