/*
 * Maps each SpecialCatalogItemData to one row type by the first non-null field it carries and
 * binds a matching data binding, with a footer row after the data that shows the adapter's
 * loading, failure and end-of-list flags. Banner rows get a PagerAdapter built in place, whose
 * auto scroll depends on a flag the host toggles. Topic rows get a nested grid or horizontal list
 * of games. The view model is passed to the footer holder and nested adapters and receives banner
 * click tracking, and each row's exposure events are handed out by position.
 */
package com.gh.gamecenter.catalog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.databinding.ViewDataBinding
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.util.DirectUtils
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.AutoScrollBinding
import com.gh.gamecenter.databinding.RecyclerViewBinding3
import com.gh.gamecenter.databinding.SpecialCatalogImageBinding
import com.gh.gamecenter.databinding.SpecialLinkItemBinding
import com.gh.gamecenter.entity.SpecialCatalogEntity
import com.ghyx.game.R

/**
 * The rows of a special ("精选") catalog page (CatalogFragment3): a banner carousel, a topic
 * header, a big image, a topic's game grid or a topic collection, as SpecialCatalogViewModel lays
 * them out, and a footer row after them.
 */
class CatalogAdapter2(context: Context, private val viewModel: SpecialCatalogViewModel) :
        BaseListAdapter<SpecialCatalogItemData>(context), ExposureEventSource {

    /**
     * Read only when a banner row is bound, so a change made through setAutoScrollEnabled takes
     * effect at the next bind of that row.
     */
    private var autoScrollEnabled = true

    /** Whether the first row is a banner carousel, whose auto scroll follows the page's visibility. */
    fun hasAutoScrollBanner(): Boolean = dataList.isNotEmpty() && dataList[0].banner != null

    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScrollEnabled = enabled
    }

    /**
     * An empty list shows no footer either; otherwise one extra row follows the data, e.g. 3 items
     * give 4 rows with the footer at position 3.
     */
    override fun getItemCount(): Int = if (dataList.isEmpty()) 0 else dataList.size + 1

    override fun getItemViewType(position: Int): Int {
        // Checked first because the footer position has no entry in dataList.
        if (position == itemCount - 1) return FOOTER
        val item = dataList[position]
        // The order sets precedence: an item with both a banner and a header shows as a banner,
        // and an item with none of the first four fields falls through to a collection row.
        return when {
            item.banner != null -> BANNER
            item.header != null -> HEADER
            item.bigImage != null -> IMAGE
            item.subject != null -> SUBJECT
            else -> SUBJECT_COLLECTION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            BANNER -> BindingHolder(AutoScrollBinding.inflate(mLayoutInflater, parent, false))
            HEADER -> BindingHolder(SpecialLinkItemBinding.inflate(mLayoutInflater, parent, false))
            IMAGE -> BindingHolder(SpecialCatalogImageBinding.inflate(mLayoutInflater, parent, false))
            // Both topic kinds share one nested-list layout; onBindViewHolder tells them apart by
            // whether item.subject is set.
            SUBJECT, SUBJECT_COLLECTION -> BindingHolder(RecyclerViewBinding3.inflate(mLayoutInflater, parent, false))
            else -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            // The footer reflects only the adapter's loading, failure and end flags; no data item
            // is read for it.
            holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
            return
        }
        val item = dataList[position]
        // The non-null assertions hold because getItemViewType chose this binding because that
        // same field was non-null.
        when (val binding = (holder as BindingHolder).binding) {
            is AutoScrollBinding -> bindBanner(binding, item.banner!!)
            is SpecialLinkItemBinding -> {
                binding.setLink(item.header!!.link)
                binding.executePendingBindings()
            }
            is SpecialCatalogImageBinding -> {
                binding.setImage(item.bigImage!!.image)
                binding.executePendingBindings()
            }
            is RecyclerViewBinding3 -> {
                val recyclerView = binding.recyclerView
                if (item.subject != null) {
                    val games = item.subject!!.link.data
                    // A fresh layout manager and adapter are set on every bind, so a recycled row
                    // always shows the games of the item now bound to it.
                    recyclerView.layoutManager = GridLayoutManager(mContext, 4)
                    recyclerView.adapter = CatalogGameAdapter(mContext, viewModel, games)
                } else {
                    val games = item.subjectCollection!!.link.data
                    // Collections scroll sideways in a single row, unlike the four-column game
                    // grid above.
                    recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    recyclerView.adapter = SubjectCollectionAdapter(mContext, viewModel, games)
                }
            }
        }
    }

    private fun bindBanner(binding: AutoScrollBinding, entity: SpecialCatalogEntity) {
        val banners = entity.data
        val pager = binding.bannerPager
        // A new pager adapter on every bind, built over this item's banners.
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = banners.size

            // instantiateItem returns the page view itself as its key, so an identity check
            // matches a page to its view.
            override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val banner = banners[position]
                val imageView = SimpleDraweeView(container.context)
                imageView.setImageURI(banner.image)
                imageView.setOnClickListener {
                    // The click reports the banner's title and page position before opening its
                    // link.
                    viewModel.trackBannerClick("", banner.title, position)
                    DirectUtils.directToLinkPage(mContext, banner.link, "(精选分类-轮播图)", "")
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // A single banner never scrolls; calling stop here also halts a pager reused from an item
        // that had started scrolling.
        if (autoScrollEnabled && banners.size > 1) pager.startAutoScroll() else pager.stopAutoScroll()
    }

    /**
     * Single events are not reported; each row exposes its whole list instead.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? = null

    override fun getEventListByPosition(position: Int): List<ExposureEvent>? =
            dataList.getOrNull(position)?.exposureEventList

    private class BindingHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val BANNER = 0
        private const val HEADER = 1
        private const val IMAGE = 2
        private const val SUBJECT = 3
        private const val SUBJECT_COLLECTION = 4
        /**
         * Kept apart from the data types 0 to 4 so the footer never collides with them.
         */
        private const val FOOTER = 101
    }
}
