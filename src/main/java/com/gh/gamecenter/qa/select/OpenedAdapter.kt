/*
 * Shows the opened-communities picker as a RecyclerView of category headings and two-column body
 * rows, followed by one loading footer. getItemViewType picks the row kind from each
 * CommunitySelectOpenItem, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * fills it. Body rows highlight whichever side matches the community id stored in UserManager.
 * Tapping a side stores that community back into UserManager, then either ends the selection
 * activity with RESULT_OK or hands an event to EventBus. The footer mirrors the base ListAdapter's
 * error and loading flags and asks the OpenedViewModel to retry when clicked.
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
import com.gh.common.util.dpToPx
import com.gh.common.util.getColorById
import com.gh.common.view.GameIconView
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.CommunitySelectOpenedHeadItemBinding
import com.gh.gamecenter.databinding.CommunitySelectOpenedItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.eventbus.EBReuse
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.entity.CommunitySelectEntity
import com.ghyx.game.R
import org.greenrobot.eventbus.EventBus

class OpenedAdapter(context: Context, val mListViewModel: OpenedViewModel) : ListAdapter<CommunitySelectOpenItem>(context) {
    /**
     * Read once when the adapter is built, so later changes to UserManager's community do not
     * re-highlight rows until a new adapter reads it again.
     */
    private val currentUserId = UserManager.getInstance().community.id

    /**
     * Identity checks rightData first when both items have it, then leftData, and only then falls
     * back to full data-class equality, which is what heading rows with both sides null use. For
     * example, two rows with the same right community but different left ones count as the same
     * item.
     */
    override fun isSameItem(oldItem: CommunitySelectOpenItem?,  newItem: CommunitySelectOpenItem?): Boolean {
        return if (oldItem?.rightData != null && newItem?.rightData != null) {
            oldItem.rightData == newItem.rightData

        } else if (oldItem?.leftData != null && newItem?.leftData != null) {
            oldItem.leftData == newItem.leftData

        } else {
            oldItem == newItem
        }
    }

    /**
     * View type 100 (body) has no case of its own and reaches the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // footer
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))

            // category head
            102 -> OpenedHeadViewHolder(CommunitySelectOpenedHeadItemBinding.bind(mLayoutInflater.inflate(R.layout.community_select_opened_head_item, parent, false)))

            else -> OpenedViewHolder(CommunitySelectOpenedItemBinding.bind(mLayoutInflater.inflate(R.layout.community_select_opened_item, parent, false)))
        }
    }

    /**
     * Body rows read their own adapter position inside bindBodyItem instead of using the position
     * passed here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is OpenedViewHolder -> bindBodyItem(holder)

            is FooterViewHolder -> bindFooter(holder)

            is OpenedHeadViewHolder -> holder.binding.title = mEntityList[position].categoryName
        }
    }

    /**
     * The last position is always the footer, so that check must come before indexing mEntityList,
     * which has one entry fewer. With 3 entries, positions 0 to 2 come from data and position 3 is
     * the footer. Any row without leftData is treated as a heading.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // footer
            itemCount - 1 == position -> 101

            // body item
            mEntityList[position].leftData != null -> 100

            // category head
            else -> 102
        }
    }

    override fun getItemCount(): Int {
        // Adds one slot for the footer, but only when there is data. A null or empty list yields
        // 0, so no footer or retry row is shown.
        return if (mEntityList != null && mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.background))

        // This cast requires the root of refresh_footerview to be a LinearLayout.
        val footer = holder.itemView as LinearLayout

        holder.lineLeft.visibility = View.GONE

        holder.lineRight.visibility = View.GONE


        // Error takes priority over loading. Each branch clears drawables and padding, so a
        // rebound footer keeps no earlier styling.
        if (mIsError) {
            holder.loading.visibility = View.GONE

            holder.hint.setText(R.string.loading_failed_retry)

            holder.hint.setCompoundDrawables(null, null, null, null)

            holder.hint.setPadding(0, 0, 0, 0)

            footer.gravity = Gravity.CENTER

        } else if (mIsLoading) {
            holder.loading.visibility = View.VISIBLE

            holder.hint.setText(R.string.loading)

            holder.hint.setCompoundDrawables(null, null, null, null)

            holder.hint.setPadding(0, 0, 0, 0)

            footer.gravity = Gravity.CENTER

        } else {
            holder.loading.visibility = View.GONE

            holder.hint.setText(R.string.loading_more_hint)

            holder.hint.setCompoundDrawables(null, null, null, null)

            holder.hint.setPadding(0, 0, 0, 0)

            footer.gravity = Gravity.CENTER
        }


        // Hiding keeps the footer in the item count but gives it zero height.
        if (!mHideFooter) {
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        } else {
            (holder.itemView as LinearLayout).layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        }

        // A click starts a RETRY load in every state, not only after an error.
        holder.itemView.setOnClickListener { mListViewModel.load(LoadType.RETRY) }

    }

    private fun bindBodyItem(holder: OpenedViewHolder) {
        // The holder's current position is used both to read this row and to look ahead at the
        // next one for padding.
        val position = holder.adapterPosition

        val data = mEntityList[position]

        // The two sides are checked independently, and the name colours and status layout below
        // follow these flags.
        val isLeftSelected = currentUserId == data.leftData?.id

        val isRightSelected = currentUserId == data.rightData?.id

        holder.binding.item = data

        holder.binding.isLeftSelected = isLeftSelected

        holder.binding.isRightSelected = isRightSelected

        holder.binding.gameIconLeft.displayGameIcon(data.leftData?.game?.rawIconIfExisted, data.leftData?.game?.iconSubscript)

        holder.binding.gameIconRight.displayGameIcon(data.rightData?.game?.rawIconIfExisted, data.rightData?.game?.iconSubscript)

        if (isLeftSelected) {
            holder.binding.communityNameLeft.setTextColor(getColorById(R.color.theme_font))
        } else {
            holder.binding.communityNameLeft.setTextColor(getColorById(R.color.text_333333))
        }

        if (isRightSelected) {
            holder.binding.communityNameRight.setTextColor(getColorById(R.color.theme_font))
        } else {
            holder.binding.communityNameRight.setTextColor(getColorById(R.color.text_333333))
        }

        // The callback receives a Float that resetSelectStatus treats as an offset; a value of -1
        // is what can lead to its small mode.
        holder.binding.communityNameLeft.setSelectedStatus(isLeftSelected) {
            resetSelectStatus(holder.binding.leftContainer, holder.binding.communityStatusLeft, holder.binding.communityNameLeft, holder.binding.gameIconLeft, it)
        }

        holder.binding.communityNameRight.setSelectedStatus(isRightSelected) {
            resetSelectStatus(holder.binding.rightContainer, holder.binding.communityStatusRight, holder.binding.communityNameRight, holder.binding.gameIconRight, it)
        }

        // Compares against mEntityList.size - 1, so the last data row always gets the larger bottom
        // padding. A row followed by another body row gets 12dp; one before a heading or at the
        // end gets 16dp.
        if (position + 1 < mEntityList.size - 1 && mEntityList[position + 1].leftData != null) {
            holder.binding.root.setPadding(0, dpToPx(12f), 0, dpToPx(12f))
        } else {
            holder.binding.root.setPadding(0, dpToPx(12f), 0, dpToPx(16f))
        }

        // These listeners capture this row's data, so a click acts on the entities bound here even
        // if the list changes before the row is rebound.
        holder.binding.leftContainer.setOnClickListener { selectCommunity(data.leftData!!) }

        holder.binding.rightContainer.setOnClickListener { selectCommunity(data.rightData!!) }
    }

    private fun resetSelectStatus(layout: ConstraintLayout,
                                  statusView: TextView,
                                  nameView: TextView,
                                  iconView: GameIconView,
                                  offset: Float) {
        // Small mode needs both an offset of -1 and a name that fits on one line. An offset of -1
        // with a two-line name, for example, takes the other branch.
        val isSmallMode = offset == -1f && nameView.lineCount == 1

        if (isSmallMode) {
            val set = ConstraintSet()
            set.a(layout)
            set.a(statusView.id, ConstraintSet.RIGHT)
            set.a(statusView.id, ConstraintSet.BOTTOM)

            set.a(nameView.id, ConstraintSet.BOTTOM, statusView.id, ConstraintSet.TOP)

            set.a(statusView.id, ConstraintSet.LEFT, nameView.id, ConstraintSet.LEFT)

            set.a(statusView.id, ConstraintSet.BOTTOM, iconView.id, ConstraintSet.BOTTOM)

            set.a(statusView.id, ConstraintSet.TOP, nameView.id, ConstraintSet.BOTTOM)

            set.b(layout)
        } else {

            // The status view stays hidden while the ConstraintSet steps below run, then reappears
            // 100 ms later through postDelayed on the view itself.
            statusView.visibility = View.GONE


            val set = ConstraintSet()
            set.a(layout)
            set.a(statusView.id, ConstraintSet.BOTTOM)

            set.a(statusView.id, ConstraintSet.TOP)

            set.a(nameView.id, ConstraintSet.BOTTOM, iconView.id, ConstraintSet.BOTTOM)

            // Only this branch passes the offset, truncated to an Int.
            set.a(statusView.id, ConstraintSet.LEFT, nameView.id, ConstraintSet.LEFT, offset.toInt())

            set.a(statusView.id, ConstraintSet.BOTTOM, nameView.id, ConstraintSet.BOTTOM)

            set.b(layout)

            statusView.postDelayed({ statusView.visibility = View.VISIBLE }, 100)
        }
    }

    private fun selectCommunity(data: CommunitySelectEntity) {
        // The chosen entity is copied into a CommunityEntity and stored as the current community
        // before either exit path runs.
        UserManager.getInstance().community = CommunityEntity(data.id, data.name, data.refreshSort, data.game.rawIconIfExisted, data.game.iconSubscript)

        // Finishing with RESULT_OK needs both a CommunitiesSelectActivity host and a non-empty
        // stored id. Every other case, including an empty id inside that activity, falls to the
        // EventBus branch.
        if (mContext is CommunitiesSelectActivity && UserManager.getInstance().community.id.isNotEmpty()) {

            val activity = mContext as Activity

            activity.setResult(Activity.RESULT_OK)

            activity.finish()

        } else {

            // The EBReuse object carries only the key string; the new community itself is already
            // in UserManager.
            EventBus.getDefault().c(EBReuse("EB_SELECT_KEY"))
        }
    }


}
