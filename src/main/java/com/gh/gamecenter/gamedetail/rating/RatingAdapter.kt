/*
 * Feeds a RecyclerView with a game's comments in one of two modes, chosen by the view model's
 * type. The rating mode shows a header row (score, the service reply, the user's own comment, and
 * sort and filter controls), then the comments, then a footer. The other mode shows only the
 * comments and the footer. Row count, view type and the mapping from row to list index all depend
 * on that type; in rating mode a comment's list index is its adapter position minus one. One
 * routine binds both the list comments and the two header comments and wires copy, expand, reply
 * and vote actions. Edits and replies are started for a result, and handleEditResult maps the
 * positions that come back onto rows to refresh.
 */
package com.gh.gamecenter.gamedetail.rating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.SparseBooleanArray
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ghyx.game.R
import com.gh.common.util.CommentCallback
import com.gh.common.util.DialogUtils
import com.gh.common.util.ActivityResultHelper
import com.gh.common.util.TrackUtils2
import com.gh.common.util.copyText
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.runIfLogin
import com.gh.common.util.safelyGetInRelease
import com.gh.common.util.setVisibleIf
import com.gh.common.util.showRegulationTestDialogIfNeeded
import com.gh.common.view.ExpandTextView
import com.gh.gamecenter.databinding.RatingCommentItemBinding
import com.gh.gamecenter.databinding.RatingItemBinding
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.entity.Rating
import com.gh.gamecenter.entity.RatingComment
import com.gh.gamecenter.gamedetail.rating.edit.RatingEditActivity
import com.fenvifen.utils.Utils
import java.util.concurrent.atomic.AtomicReference

class RatingAdapter(
    context: Context, val mListViewModel: RatingListViewModel, private var gameInstalled: Boolean, private val mEntrance: String
) :
    BaseListAdapter<RatingComment>(context) {

    /**
     * Header data. In rating mode, getItemCount counts no rows at all until this is set, including
     * the comments and the footer.
     */
    var rating: Rating? = null

    /**
     * Passed to other screens as a label, and compared by exact string in bindCommentItem to pick
     * which tracking events fire.
     */
    val tabName: String = if (mListViewModel.type == RatingListViewModel.RatingType.RATING) "游戏详情：评分" else "折叠评论"
    /**
     * Negative positions sit outside the list index range. getComment and onItemChanged use them
     * to tell the two header comments apart from list rows and to send their refresh to row 0.
     */
    val serviceCommentPosition = -1
    val myCommentPosition = -2
    /**
     * Expanded state is keyed by adapter position, not by comment, so a view rebound at the same
     * row keeps its full text. The shown code never removes entries.
     */
    private val expandedPositions = SparseBooleanArray()

    /**
     * Example: in rating mode with rating set and 10 comments, the count is 1 + 10 + 1 footer =
     * 12. If rating is null, the count is 0, so not even the footer shows. In fold mode, 7
     * comments give 8 rows and 0 comments give 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (mListViewModel.type == RatingListViewModel.RatingType.RATING) {
            if (rating != null) {
                count = 1
            }
            dataList?.let {
                if (rating != null) {
                    count += it.size
                }
            }
        } else {
            dataList?.let {
                count += it.size
            }
        }

        if (count > 0) {
            count++
        }
        return count
    }


    /**
     * The last row is checked first, so the footer wins over the header when the count is 1. The
     * types map to holders in onCreateViewHolder: 101 is the footer, 102 the rating-mode header,
     * 100 a comment.
     */
    override fun getItemViewType(position: Int): Int {
        if (mListViewModel.type == RatingListViewModel.RatingType.RATING) {
            if (position == itemCount - 1) {
                return 101
            }

            if (position == 0) return 102
        } else if (position == itemCount - 1) {
            return 101
        }

        return 100
    }

    override fun submitData(updateData: MutableList<RatingComment>) {
        // In the rating tab the header sits at adapter position 0, so the first new row after N
        // existing comments sits at N + 1; in the fold tab there is no header and it sits at N.
        // With an empty list it is the first slot after the header, if any.
        val headerOffset = if (mListViewModel.type == RatingListViewModel.RatingType.RATING) 1 else 0
        val startPosition = when (dataList?.size ?: 0 > 0) {
            true -> (dataList?.size ?: 0) + headerOffset
            else -> headerOffset
        }
        // The list is copied, so later changes to the caller's list do not shift the adapter's
        // rows unannounced.
        this.dataList = ArrayList(updateData)
        // A whole refresh is used when the new list is not longer than the old one (a
        // reload or shrink) or when the second page is arriving, because the footer changes state
        // then. Otherwise only the appended rows are announced: with 10 old items and 15 new, rows
        // 11 to 15 are inserted.
        if (startPosition == 0 || startPosition - headerOffset >= updateData.size || mListViewModel.currentPage == 2) {
            notifyDataSetChanged()
        } else {
            // The inserted count is the new size minus the old size. In fold mode with 10 old and
            // 15 new items, this inserts 5 rows starting at position 10.
            notifyItemRangeInserted(startPosition, updateData.size + headerOffset - startPosition)
        }
    }

    /**
     * The type of the holder picks the binding. In rating mode a comment at row 3 reads
     * dataList[2], and that list index, not the row, is what bindCommentItem and the reply editor
     * receive.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FilterViewHolder) { // 游戏评分
            bindRatingHeader(holder)
        } else if (holder is RatingCallback) { // 游戏评论
            if (mListViewModel.type == RatingListViewModel.RatingType.RATING) {
                val ratingListPosition = position - 1
                bindCommentItem(holder, dataList!![ratingListPosition], ratingListPosition)
            } else {
                bindCommentItem(holder, dataList!![position], position)
            }
        } else if (holder is FooterViewHolder) {
            // The footer becomes a link to the folded comments only in rating mode, once the last
            // page has loaded and foldCount is above 0. The return skips the normal footer setup,
            // which would otherwise overwrite this styling.
            if (listOver && mListViewModel.type == RatingListViewModel.RatingType.RATING) {
                // 折叠评论 绑定
                rating?.apply {
                    if (foldCount > 0) {
                        holder.apply {
                            val params = itemView.layoutParams as RecyclerView.LayoutParams
                            params.height = 44f.dpToPxFromApp()
                            itemView.layoutParams = params
                            itemView.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
                            loading.isVisible = false
                            hint.text = "查看折叠评论>"
                            hint.textSize = 12f
                            hint.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                            itemView.setOnClickListener {
                                TrackUtils2.trackEvent("游戏详情_新", "评论Tab-查看折叠评论", mListViewModel.game.name)
                                mContext.apply { startActivity(RatingFoldActivity.createIntent(this, mListViewModel.game, mEntrance, tabName)) }
                            }
                        }
                        return
                    }
                }
            }
            // Otherwise the footer shows the loading, failed or end state from the adapter's
            // flags.
            holder.initFooterViewHolder(mListViewModel, loading, loadFailed, listOver)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            102 -> FilterViewHolder(RatingItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_item, parent, false)))
            else -> RatingCallback(RatingCommentItemBinding.bind(mLayoutInflater.inflate(R.layout.rating_comment_item, parent, false)))
        }
    }

    /**
     * The popup is anchored on the sort label. The result is compared with the current label, so
     * picking the same order again neither reloads nor tracks. A new order is applied together
     * with the current filter text.
     */
    class SortClickListener(
        private val binding: RatingItemBinding, private val adapter: RatingAdapter, private val holder: FilterViewHolder
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            holder.showFilterPopup(binding.sort, 101, binding.sort.text.toString()) {
                if (it != binding.sort.text) {
                    binding.sort.text = it
                    adapter.mListViewModel.applyFilter(it, binding.filter.text.toString())
                    TrackUtils2.trackEvent("游戏详情_新", "评论Tab-排序-$it", adapter.mListViewModel.game.name)
                }
            }
        }
    }

    /**
     * Rebinds the whole header on each bind: click handlers, the data-binding variable, and both
     * embedded comments.
     */
    private fun bindRatingHeader(holder: FilterViewHolder) {
        holder.binding.apply {
            this@RatingAdapter.rating?.apply {
                // 表明是客服
                serviceComment?.isServiceComment = true
            }
            // Sets the layout's data-binding rating variable, which is read by expressions in the
            // layout itself.
            this.rating = this@RatingAdapter.rating
            ratingEditBtn.setOnClickListener {
                // Both posting buttons first pass through the regulation dialog, then open the
                // editor with a score of 0. The amway button only adds the amway flag.
                mContext.showRegulationTestDialogIfNeeded {
                    TrackUtils2.trackEvent("游戏详情_新", "评论Tab_点击我来评论", mListViewModel.game.name)
                    TrackUtils2.trackEvent("发表评论", "进入", "游戏详情_${mListViewModel.game.name}")

                    openEditor(0f, "游戏详情-评论-[我来评论]")
                }
            }
            ratingAmwayBtn.setOnClickListener {
                mContext.showRegulationTestDialogIfNeeded {
                    TrackUtils2.trackEvent("游戏详情_新", "评论Tab_点击我要安利", mListViewModel.game.name)
                    TrackUtils2.trackEvent("发表评论", "我要安利", mListViewModel.game.name)

                    openEditor(0f, "游戏详情-评论-[我要安利]", amway = true)
                }
            }
            // RatingItemBinding has no field for this icon, so it is looked up by id on the root.
            root.findViewById<View>(com.ghyx.game.R.id.iv_icon)?.setOnClickListener {
                DialogUtils.showRatingDescription(mContext, this@RatingAdapter.rating?.commentDescription, mListViewModel.game.name)
            }

            // 客服
            if (this@RatingAdapter.rating?.serviceComment != null) {
                serviceComment.container.visibility = View.VISIBLE
                // The embedded layout is wrapped in a fresh RatingCallback and bound with position
                // -1. Because position > 0 is false, its divider stays hidden, and any refresh
                // after an edit goes to row 0.
                bindCommentItem(RatingCallback(serviceComment), this@RatingAdapter.rating?.serviceComment!!, serviceCommentPosition)
            } else {
                serviceComment.container.visibility = View.GONE
            }
            // 我的评论
            if (this@RatingAdapter.rating?.myComment != null) {
                myComment.container.visibility = View.VISIBLE
                bindCommentItem(RatingCallback(myComment), this@RatingAdapter.rating?.myComment!!, myCommentPosition)
            } else {
                myComment.container.visibility = View.GONE
            }

            // 排序
            sort.setOnClickListener(SortClickListener(this, this@RatingAdapter, holder))
            // 筛选
            filter.setOnClickListener(FilterClickListener(this, this@RatingAdapter, holder))
        }
    }

    /**
     * position is a list index or one of the negative header positions, never an adapter position.
     * The reply editor and handleEditResult rely on that scheme.
     */
    private fun bindCommentItem(holder: RatingCallback, ratingComment: RatingComment, position: Int) {
        // Shared only by this row's handlers. A long press sets it, and the click the container
        // then receives is swallowed once and the flag reset.
        val isClickIgnored = AtomicReference<Any?>(false) // 是否需要忽略点击事件, 长按后不执行onClick事件

        // Collapsed rows show 4 lines. A row recorded in expandedPositions is rebound fully open,
        // with the widget told it is already expanded.
        val maxLines =
            if (expandedPositions[holder.adapterPosition]) Integer.MAX_VALUE else 4 // 默认最大行数
        holder.binding.content.setExpandMaxLines(maxLines) // 内容最大行数
        holder.binding.content.setIsExpanded(Integer.MAX_VALUE == maxLines) // 内容当前展开状态
        holder.bind(ratingComment, mListViewModel.game, position, mEntrance, tabName)
        holder.binding.root.background = ContextCompat.getDrawable(mContext, R.drawable.background_shape_white_radius_5)
        // 是否点赞
        holder.binding.vote.isChecked = ratingComment.me.isVoted
        // 横线是否可见
        holder.binding.line.setVisibleIf(position > 0)
        holder.binding.apply {
            container.setOnClickListener {
                if (isClickIgnored.get() == true) {
                    isClickIgnored.set(false)
                    return@setOnClickListener
                }
                // 点击行为与最右侧的回复事件一致
                openReplyEditor(false, ratingComment, position)
                // 游戏详情 / 点击评论
                if (tabName == "游戏详情：评分") TrackUtils2.trackEvent("游戏详情_新", "评论Tab_点击评论", mListViewModel.game.name)
                // 折叠评论页 / 进入评论详情
                if (tabName == "折叠评论") TrackUtils2.trackEvent("折叠评论", "进入评论详情", mListViewModel.game.name)
            }

            content.setExpandCallback(object : ExpandTextView.ExpandCallback {
                override fun onExpand() {
                    expandedPositions.put(holder.adapterPosition, true)
                    // 游戏详情 / 点击全文
                    if (tabName == "游戏详情：评分") TrackUtils2.trackEvent("游戏详情_新", "评论Tab_点击全文", mListViewModel.game.name)
                    // 折叠评论页 / 查看全文
                    if (tabName == "折叠评论") TrackUtils2.trackEvent("折叠评论", "查看全文", mListViewModel.game.name)
                }
            })
            // 描述内容 长按复制
            content.setOnLongClickListener {
                // The flag is set before copying so the container click that follows the long
                // press is ignored. The regex strips whole tag spans with their inner text: "nice
                // <tag id=1>game</tag> run" copies as "nice  run".
                isClickIgnored.set(true)
                var copyContent = ratingComment.content
                val regex = Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")
                // 复制内容去除tag标签
                copyContent = copyContent.replace(regex, "")
                copyContent.copyText()
                // Returning true consumes the long press.
                true
            }

            // 回复内容 长按复制
            replyContent.setOnLongClickListener {
                isClickIgnored.set(true)
                // If there is no reply content, nothing is copied, but the press is still consumed
                // and the next container click is still swallowed.
                ratingComment.replyData?.content?.let {
                    val regex = Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")
                    val copyContent = it.replace(regex, "")
                    copyContent.copyText()
                }
                true
            }

            // 查看更多回复 文本
            replyMore.setOnClickListener {
                openReplyEditor(false, ratingComment, position)
                // 游戏详情 / 点击回复More
                if (tabName == "游戏详情：评分") TrackUtils2.trackEvent("游戏详情_新", "评论Tab_查看更多回复", mListViewModel.game.name)
                // 折叠评论页 / 查看更多回复
                if (tabName == "折叠评论") TrackUtils2.trackEvent("折叠评论", "查看更多回复", mListViewModel.game.name)
            }

            // 回复
            scoreTextView.setOnClickListener {
                // This view acts as the reply button and opens the same reply screen as tapping
                // the row.
                openReplyEditor(false, ratingComment, position)
                // 游戏详情 / 回复
                if (tabName == "游戏详情：评分") TrackUtils2.trackEvent("游戏详情_新", "评论Tab_回复", mListViewModel.game.name)
                // 折叠评论页 / 回复
                if (tabName == "折叠评论") TrackUtils2.trackEvent("折叠评论", "回复", mListViewModel.game.name)
            }

            // 点赞
            vote.setOnClickListener(VoteClickListener(this, this@RatingAdapter, isClickIgnored, ratingComment, position, holder))
        }
    }

    /**
     * Hands the result intent to ActivityResultHelper, which reads the comment through getComment
     * and reports the change through onItemChanged. Both use the list index / negative position
     * scheme.
     */
    fun handleEditResult(requestCode: Int, data: Intent?) {
        ActivityResultHelper.instance.syncFieldsFromIntent(data, object : CommentCallback<RatingComment?> {
            override fun onItemChanged(position: Int) {
                if (mListViewModel.type == RatingListViewModel.RatingType.RATING) {
                    if (position == serviceCommentPosition || position == myCommentPosition) {
                        notifyItemChanged(0)
                    } else {
                        // Converts a list index to an adapter row by skipping the header, so list
                        // index 3 refreshes row 4.
                        notifyItemChanged(position + 1)
                    }
                } else {
                    notifyItemChanged(position)
                }
            }

            override fun getComment(position: Int): RatingComment? {
                var item: RatingComment? = null
                if (position == serviceCommentPosition) {
                    item = rating?.serviceComment
                } else if (position == myCommentPosition) {
                    item = rating?.myComment
                } else {
                    // An empty list yields no item, so nothing is synced for a list position.
                    if (dataList!!.size != 0) {
                        dataList?.let {
                            // safelyGetInRelease is used for the index lookup rather than plain
                            // indexing.
                            item = it.safelyGetInRelease(position)
                        }
                    }
                }

                // Only for request code 224, the synced comment also takes the game's
                // ignoreComment value.
                if (requestCode == 224) {
                    item?.let {
                        it.ignore = mListViewModel.game.ignoreComment
                    }
                }
                return item
            }
        })
    }

    /**
     * Runs only after the login check, labelled with typeList, and only when the context is an
     * Activity, which startActivityForResult needs.
     */
    fun openEditor(score: Float, typeList: String, amway: Boolean = false, bFromFoldTip: Boolean = false) {
        mContext.runIfLogin(typeList) {
            if (mContext is Activity) {
                val packageName = mListViewModel.findInstalledPackage()

                // Editing needs either the installed flag from the constructor or a package found
                // by the view model. With the flag false and no package, only the toast shows.
                // With the flag true, packageName may still be null or empty when passed on.
                if (!gameInstalled && packageName.isNullOrEmpty()) {
                    Utils.showToast(mContext, "安装游戏后才能评论哦")
                } else {
                    // The editor is started with request code 222.
                    val intent = RatingEditActivity.createIntent(
                        mContext, mListViewModel.game, score, packageName, amway, bFromFoldTip
                    )
                    (mContext as Activity).startActivityForResult(intent, 222)
                }
            }
        }
    }

    /**
     * A true isHandleReplySubmitty opens the reply screen with the keyboard up; every call in this
     * adapter passes false.
     */
    fun openReplyEditor(isHandleReplySubmitty: Boolean, ratingComment: RatingComment, position: Int) {
        val intent = if (isHandleReplySubmitty) {
            RatingReplyActivity.getOpenKeyboardIntent(
                mContext, mListViewModel.game, ratingComment, mEntrance, tabName
            )
        } else {
            RatingReplyActivity.getIntent(
                mContext, mListViewModel.game, ratingComment, mEntrance, tabName
            )
        }
        // Starts the reply screen with request code 223 and hands the comment's list index or
        // negative position to the helper.
        ActivityResultHelper.instance.startActivityForResult2(mContext, intent, 223, position)
    }
}
