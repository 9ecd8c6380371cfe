/*
 * Shows a community picker list in a RecyclerView. Data rows hold up to two communities side by
 * side, head rows show a category name, and a last footer row reports paging state and asks the
 * view model to retry loading. Binding a pair row compares each side with the community id read
 * from UserManager when the adapter is built, colours the selected name, and lets each name view's
 * truncation callback move its status indicator through updateNameLayout. Tapping a side goes
 * through selectCommunity, which saves that community and then either closes the host activity
 * with RESULT_OK or posts an EventBus event.
 */
package com.gh.gamecenter.qa.select

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.getAppColor
import com.gh.common.view.GameIconView
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBinding
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBinding
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.gh.gamecenter.user.UserManager
import com.ghyx.game.R

import org.greenrobot.eventbus.EventBus

class CommunitySelectOpenedAdapter(context: Context, val mListViewModel: CommunitySelectViewModel) : BaseListAdapter<CommunitySelectItem>(context) {

    /**
     * Read once at construction, so the highlighted side does not follow a later selectCommunity
     * call until a new adapter is built.
     */
    private val userId = UserManager.getInstance().getCommunity().id

    override fun getItemCount(): Int {
        // A null or empty list gives zero rows, so no footer shows before data arrives; otherwise
        // one extra row is counted for the footer.
        return if (dataList.isNullOrEmpty()) {
            0
        } else {
            dataList.size + 1
        }
    }

    // 101: footer, 100: community pair row, 102: head row
    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer always takes the last position, one past the data, so dataList is never
            // indexed with itemCount - 1.
            itemCount - 1 == position -> 101
            // A row with a left community is a pair row; a row without one is bound as a category
            // head, even if rightData is set.
            dataList[position].let { it.leftData != null } -> 100
            else -> 102
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OpenedHeadViewHolder -> {
                holder.binding.title = dataList[position].categoryName
            }
            is OpenedItemViewHolder -> {
                bindOpenedHolder(holder)
            }
            is FooterViewHolder -> {
                bindFooterHolder(holder)
            }
        }
    }

    private fun bindOpenedHolder(holder: OpenedItemViewHolder) {
        // The click listeners below capture this item, so a later change of position does not
        // change which community a tap selects.
        val item = dataList[holder.adapterPosition]
        val selectedLeft = userId == item.leftData?.id
        val selectedRight = userId == item.rightData?.id
        // The item layout binds its names, right container and indicators from item, leftSelected
        // and rightSelected.
        holder.binding.item = CommunitySelectOpenItem(item.categoryName, item.leftData, item.rightData)
        holder.binding.leftSelected = selectedLeft
        holder.binding.rightSelected = selectedRight

        holder.binding.gameIconLeft.displayGameIcon(item.leftData?.game?.rawIconIfExisted, item.leftData?.game?.iconSubscript)
        holder.binding.gameIconRight.displayGameIcon(item.rightData?.game?.rawIconIfExisted, item.rightData?.game?.iconSubscript)

        if (selectedLeft) {
            holder.binding.leftNameView.setTextColor(getAppColor(R.color.theme_font))
        } else {
            holder.binding.leftNameView.setTextColor(getAppColor(R.color.text_333333))
        }

        if (selectedRight) {
            holder.binding.rightNameView.setTextColor(getAppColor(R.color.theme_font))
        } else {
            holder.binding.rightNameView.setTextColor(getAppColor(R.color.text_333333))
        }

        // enableTruncate gets the selected flag and calls back with an offset; the callback
        // repositions that side's indicator next to its name.
        holder.binding.leftNameView.enableTruncate(selectedLeft) {
            updateNameLayout(holder.binding.leftContainer, holder.binding.leftIndicatorView, holder.binding.leftNameView, holder.binding.gameIconLeft, it)
        }

        holder.binding.rightNameView.enableTruncate(selectedRight) {
            updateNameLayout(holder.binding.rightContainer, holder.binding.rightIndicatorView, holder.binding.rightNameView, holder.binding.gameIconRight, it)
        }

        // Bottom padding is 12dp only when the next index is below dataList.size - 1 and that row
        // is a pair row, otherwise 16dp. With 5 items, a holder at 2 checks index 3 (3 < 4), while
        // a holder at 3 checks index 4, which fails 4 < 4 and gets 16dp.
        val currentPosition = holder.adapterPosition + 1
        if (currentPosition < dataList.size - 1 && dataList[currentPosition].leftData != null) {
            holder.binding.root.setPadding(0, dpToPxFromApp(12f), 0, dpToPxFromApp(12f))
        } else {
            holder.binding.root.setPadding(0, dpToPxFromApp(12f), 0, dpToPxFromApp(16f))
        }

        holder.binding.leftContainer.setOnClickListener {
            // Saves this row's left community; the right container below does the same with
            // rightData.
            selectCommunity(item.leftData!!)
        }

        holder.binding.rightContainer.setOnClickListener {
            selectCommunity(item.rightData!!)
        }
    }

    private fun bindFooterHolder(holder: FooterViewHolder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background))
        val linearLayout = holder.itemView as LinearLayout

        // loadFailed takes precedence over loading; when neither is set the footer shows the
        // load-more hint.
        if (loadFailed) {
            holder.loading.visibility = View.GONE
            holder.hint.setText(R.string.loading_failed_retry)
            holder.hint.setCompoundDrawables(null, null, null, null)
            holder.hint.setPadding(0, 0, 0, 0)
            linearLayout.gravity = Gravity.CENTER
        } else {
            if (loading) {
                holder.loading.visibility = View.VISIBLE
                holder.hint.setText(R.string.loading)
                holder.hint.setCompoundDrawables(null, null, null, null)
                holder.hint.setPadding(0, 0, 0, 0)
                linearLayout.gravity = Gravity.CENTER
            } else {
                holder.loading.visibility = View.GONE
                holder.hint.setText(R.string.loading_more_hint)
                holder.hint.setCompoundDrawables(null, null, null, null)
                holder.hint.setPadding(0, 0, 0, 0)
                linearLayout.gravity = Gravity.CENTER
            }
        }
        // Once the list is over, the footer collapses to zero height instead of being removed, so
        // getItemCount still counts it.
        if (!listOver) {
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } else {
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }
        // A tap on the footer in any of its states asks the view model for a RETRY load.
        holder.itemView.setOnClickListener {
            mListViewModel.load(LoadType.RETRY)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than 101 and 102 falls through to the pair-row holder, which covers 100.
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            102 -> OpenedHeadViewHolder(CommunitySelectOpenedHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.community_select_opened_head_item, parent, false)))
            else -> OpenedItemViewHolder(CommunitySelectOpenedItemBinding.bind(mLayoutInflater.inflate(R.layout.community_select_opened_item, parent, false)))
        }
    }

    override fun areItemsTheSame(oldItem: CommunitySelectItem?, newItem: CommunitySelectItem?): Boolean {
        return when {
            // Rows are matched by their right community first, then by their left one. Two pair
            // rows with the same right community therefore count as the same item even if their
            // left sides differ. Head rows, which have neither side, fall back to plain equality.
            oldItem?.rightData != null && newItem?.rightData != null -> oldItem.rightData == newItem.rightData
            oldItem?.leftData != null && newItem?.leftData != null -> oldItem.leftData == newItem.leftData
            else -> oldItem == newItem
        }
    }

    fun selectCommunity(it: CommunitySelectEntity) {
        UserManager.getInstance().saveCommunity(CommunityEntity(it.id, it.name, it.refreshSort, it.game.rawIconIfExisted, it.game.iconSubscript))
        // The id is read back after saving. Only a CommunitiesSelectActivity host with a non-empty
        // saved id returns RESULT_OK and finishes; every other case posts EBReuse with
        // "EB_SELECT_KEY" instead.
        if (mContext is CommunitiesSelectActivity && UserManager.getInstance().getCommunity().id.isNotEmpty()) {
            (mContext as Activity).setResult(Activity.RESULT_OK)
            (mContext as Activity).finish()
        } else {
            EventBus.getDefault().post(EBReuse("EB_SELECT_KEY"))
        }
    }

    // offset == -1 with a single-line name: status goes below the name; otherwise it is placed after the name with the given margin
    fun updateNameLayout(clName: ConstraintLayout, textStatus: TextView, textName: TextView, imageIcon: GameIconView, it: Float) {
        if (it == -1f && textName.lineCount == 1) {
            // The side numbers are ConstraintSet anchors: 1 LEFT, 2 RIGHT, 3 TOP, 4 BOTTOM. Here
            // the name's bottom meets the status top and the status bottom meets the icon bottom,
            // so the status stacks under the name within the icon's height.
            val lp = ConstraintSet()
            lp.clone(clName)
            lp.clear(textStatus.id, 2)
            lp.clear(textStatus.id, 4)
            lp.connect(textName.id, 4, textStatus.id, 3)
            lp.connect(textStatus.id, 1, textName.id, 1)
            lp.connect(textStatus.id, 4, imageIcon.id, 4)
            lp.connect(textStatus.id, 3, textName.id, 4)
            lp.applyTo(clName)
        } else {
            // The status is hidden while its constraints change and shown again 100 ms later. Its
            // vertical links are replaced so its bottom lines up with the name's bottom. Its left
            // is offset from the name's left by it pixels, truncated by toInt, so 24.7f gives a 24
            // px margin.
            textStatus.visibility = View.GONE
            val layoutParams = ConstraintSet()
            layoutParams.clone(clName)
            layoutParams.clear(textStatus.id, 4)
            layoutParams.clear(textStatus.id, 3)
            layoutParams.connect(textName.id, 4, imageIcon.id, 4)
            layoutParams.connect(textStatus.id, 1, textName.id, 1, it.toInt())
            layoutParams.connect(textStatus.id, 4, textName.id, 4)
            layoutParams.applyTo(clName)
            textStatus.postDelayed({
                textStatus.visibility = View.VISIBLE
            }, 100)
        }
    }
}
