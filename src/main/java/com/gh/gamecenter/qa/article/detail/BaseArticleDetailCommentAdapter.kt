/*
 * Renders the comments of an article, or the replies under one comment, as a RecyclerView adapter
 * over CommentItemData rows. getItemViewType maps each row to a numeric type by which of its
 * fields is set, onCreateViewHolder builds the matching holder, and onBindViewHolder fills the
 * comment and footer holders. Comment rows read counts, sort order and ids from the shared view
 * model. A delete callback removes the row, lowers commentFloor and publishes the new count
 * through SyncPageRepository. The filter holder is kept in filterViewHolder once it is created,
 * and getSyncItem exposes comment rows for page syncing.
 */
package com.gh.gamecenter.qa.article.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncPageRepository
import com.gh.common.util.CommentUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NumberUtils
import com.gh.common.util.SpanBuilder
import com.gh.common.util.getColorById
import com.gh.common.util.goneIf
import com.gh.common.util.secondOrNull
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.databinding.ItemArticleDetailCommentFooterBinding
import com.gh.gamecenter.databinding.PieceArticleDetailCommentFilterBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.article.detail.comment.ArticleDetailCommentActivity
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.ghyx.game.R

/**
 * Base for the two comment adapters. mType picks comment or reply styling for comment holders,
 * mEntrance is passed on to navigation calls, and listener is handed to reply rows.
 */
abstract class BaseArticleDetailCommentAdapter(context: Context,
                                               internal val mViewModel: BaseArticleDetailCommentViewModel,
                                               private val mType: AdapterType,
                                               private val mEntrance: String,
                                               val listener: ((CommentEntity) -> Unit)? = null) : ListAdapter<CommentItemData>(context),
    ISyncAdapterHandler {

    /**
     * COMMENT rows show floor labels and sub-comment previews, and open the comment page when
     * tapped. SUB_COMMENT rows use smaller text, hide the time and can prefix the user being
     * replied to.
     */
    enum class AdapterType { COMMENT, SUB_COMMENT }

    /**
     * Assigned in onCreateViewHolder when the filter row is inflated, so outside code can reach
     * the sort header. It stays null until then and holds the most recently created filter holder.
     */
    var filterViewHolder: ArticleDetailCommentFilterViewHolder? = null
        private set

    /**
     * Rows match when they are equal or when their normal comments share an id. Two rows without a
     * normal comment both yield a null id, so they also compare as the same item.
     */
    override fun areItemsTheSame(oldItem: CommentItemData?, newItem: CommentItemData?): Boolean {
        return oldItem == newItem || oldItem?.commentNormal?.id == newItem?.commentNormal?.id
    }

    override fun areContentsTheSame(oldItem: CommentItemData?, newItem: CommentItemData?): Boolean {
        // 如果包含 Footer，判定为不同并更新
        if (oldItem?.footer != null) {
            return false
        }
        // Only the vote count, reply count, own vote flag and floor are compared. A change in any
        // other field, such as the content, does not trigger a rebind.
        if (oldItem?.commentNormal?.vote != newItem?.commentNormal?.vote
            || oldItem?.commentNormal?.reply != newItem?.commentNormal?.reply
            || oldItem?.commentNormal?.me?.isCommentVoted != newItem?.commentNormal?.me?.isCommentVoted
            || oldItem?.commentNormal?.floor != newItem?.commentNormal?.floor
        ) {
            return false
        }
        return true
    }

    /**
     * Builds holders for the filter, comment, error and footer types. Types 805 and 806 share one
     * plain holder, and any type not listed here throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            802 -> {
                ArticleDetailCommentFilterViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.piece_article_detail_comment_filter, parent, false)).apply {
                    // Keeping the reference lets updateSortColors run on the header after the sort
                    // type changes.
                    filterViewHolder = this
                }
            }
            804 -> {
                ArticleDetailCommentViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_article_detail_comment, parent, false), mType)
            }
            805, 806 -> {
                ArticleDetailCommentErrorViewHolder(mLayoutInflater.inflate(R.layout.item_article_detail_comment_empty, parent, false))
            }

            101 -> {
                ArticleDetailCommentFooterViewHolder(DataBindingUtil.inflate(mLayoutInflater, R.layout.item_article_detail_comment_footer, parent, false))
            }
            else -> throw IllegalAccessException()
        }
    }

    // 801 帖子详情, 802 筛选, 803 置顶评论, 804 评论, 806 网络错误, 805 空数据, 101 Footer
    override fun getItemViewType(position: Int): Int {
        // The checks run in order, so a row with both articleDetail and a comment is typed 801. A
        // row with none of these fields set becomes the footer type 101.
        val data = mEntityList[position]
        return when {
            data.articleDetail != null -> 801
            data.filter != null -> 802
            data.commentTop != null -> 803
            data.commentNormal != null -> 804
            data.errorConnection == true -> 806
            data.errorEmpty == true -> 805
            else -> 101
        }
    }

    /**
     * The count is always the list size, so no extra footer slot is added here; a footer is only
     * shown if it is an entry in mEntityList.
     */
    override fun getItemCount(): Int = if (mEntityList.isEmpty()) 0 else mEntityList.size

    /**
     * Only comment and footer holders are bound here; filter and error holders are left as
     * inflated.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleDetailCommentViewHolder -> {
                // The trailing lambda runs after a comment is deleted. It finds the row by comment
                // id, removes it and notifies that position.
                holder.bindComment(mEntityList[position].commentNormal!!, mViewModel, mEntrance, listener) { deleteCommentEntity ->
                    val removeData = mEntityList.firstOrNull { it.commentNormal != null && it.commentNormal?.id == deleteCommentEntity.id }
                    val index = mEntityList.indexOf(removeData)
                    mEntityList.remove(removeData)
                    notifyItemRemoved(index)

                    // commentFloor is the count shown in the filter header, so it drops by one
                    // (for example 12 becomes 11) and position 1 is refreshed.
                    mViewModel.commentFloor--
                    notifyItemChanged(1)
                    // On the article page the new total is published as ARTICLE_COMMENT_COUNT,
                    // keyed by the article id. Otherwise row 0 holds the top comment: its reply
                    // count drops by one (5 becomes 4), is published under that comment's id, and
                    // row 0 is redrawn.
                    if (this is ArticleDetailAdapter) {
                        SyncPageRepository.saveSyncData(SyncDataEntity(id = mViewModel.articleId, type = "ARTICLE_COMMENT_COUNT", data = mViewModel.commentFloor, isUpdate = true))
                    } else {
                        mEntityList[0].commentTop?.reply = (mEntityList[0].commentTop?.reply ?: 0) - 1
                        SyncPageRepository.saveSyncData(SyncDataEntity(id = mEntityList[0].commentTop?.id
                                ?: "", type = "ARTICLE_COMMENT_REPLY_COUNT", data = mEntityList[0].commentTop?.reply, isUpdate = true))
                        notifyItemChanged(0)
                    }
                }
            }
            is ArticleDetailCommentFooterViewHolder -> {
                // The flags come from ListAdapter, so the footer reflects the most recent
                // updateLoadStatus call.
                holder.bindState(mIsLoading, mLoadFailed, mIsLoadOver)
            }
        }
    }

    /**
     * INIT is handled here rather than in super. All flags are reset and loading is switched on,
     * so a fresh load shows the spinner instead of a stale failed or finished message.
     */
    override fun updateLoadStatus(status: LoadStatus?) {
        if (status == LoadStatus.INIT) {
            mLoadFailed = false
            mIsLoadOver = false
            mIsLoading = true
        } else super.updateLoadStatus(status)
    }

    /**
     * For a normal or top comment row, returns the comment's id paired with the comment, using an
     * empty string when the id is null. Positions past the end, and rows without a comment, give
     * null.
     */
    override fun getSyncItem(position: Int): Pair<String, Any>? {
        return if (position < mEntityList.size) {
            val item = mEntityList[position]
            val comment = item.commentNormal ?: item.commentTop
            comment?.let {
                Pair(it.id ?: "", it)
            }
        } else {
            null
        }
    }

    inner class ArticleDetailCommentFooterViewHolder(private val binding: ItemArticleDetailCommentFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Failure takes priority over load-over, which takes priority over loading. For example,
         * with isFailed and isLoading both true the retry text shows and the progress bar is
         * hidden. The last branch leaves the text unchanged.
         */
        fun bindState(isLoading: Boolean, isFailed: Boolean, isLoadOver: Boolean) {
            if (isFailed) {
                binding.progressBar.visibility = View.GONE
                binding.footerText.setText(R.string.loading_failed_retry)
            } else if (isLoadOver) {
                binding.progressBar.visibility = View.GONE
                binding.footerText.setText(R.string.ask_loadover_hint)
            } else if (isLoading) {
                binding.progressBar.visibility = View.VISIBLE
                binding.footerText.setText(R.string.loading)
            } else {
                binding.progressBar.visibility = View.GONE
            }
            // The listener is replaced on every bind but acts only when that bind saw a failure,
            // in which case it asks the view model to retry.
            itemView.setOnClickListener {
                if (isFailed) {
                    mViewModel.load(LoadType.RETRY)
                }
            }
        }

    }

    inner class ArticleDetailCommentFilterViewHolder(val binding: PieceArticleDetailCommentFilterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The heading depends on whether an article is passed, while the count always comes from
         * commentFloor. Each sort tap sets sortType on the view model, recolours both options and
         * reports an analytics event.
         */
        fun bindFilter(articleDetail: ArticleDetailEntity? = null, comment: CommentEntity? = null) {
            val commentCount = mViewModel.commentFloor
            binding.commentHintTv.text = if (articleDetail != null) "全部评论" else "全部回复"
            binding.commentHintCountTv.text = NumberUtils.formatCount(commentCount)
            binding.filterLatestTv.setOnClickListener {
                mViewModel.sortType = BaseArticleDetailCommentViewModel.SortType.LATEST
                updateSortColors()
                if (articleDetail == null) {
                    MtaHelper.reportEvent("帖子详情", "全部评论", "正序")
                } else {
                    MtaHelper.reportEvent("帖子详情", "评论详情-全部回复", "正序")
                }
            }
            binding.filterOldestTv.setOnClickListener {
                mViewModel.sortType = BaseArticleDetailCommentViewModel.SortType.OLDEST
                updateSortColors()
                if (articleDetail == null) {
                    MtaHelper.reportEvent("帖子详情", "全部评论", "倒序")
                } else {
                    MtaHelper.reportEvent("帖子详情", "评论详情-全部回复", "倒序")
                }
            }
        }

        /**
         * The option matching the view model's current sortType gets the theme colour, and the
         * other option turns grey.
         */
        internal fun updateSortColors() {
            val selected = if (mViewModel.sortType == BaseArticleDetailCommentViewModel.SortType.LATEST) binding.filterLatestTv else binding.filterOldestTv
            val unselected = if (mViewModel.sortType == BaseArticleDetailCommentViewModel.SortType.LATEST) binding.filterOldestTv else binding.filterLatestTv
            selected.setTextColor(getColorById(R.color.theme_font))
            unselected.setTextColor(getColorById(R.color.text_999999))
        }
    }

    inner class ArticleDetailCommentErrorViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

    /**
     * Not an inner class, so it holds no adapter reference; everything it uses arrives through
     * bindComment's arguments.
     */
    class ArticleDetailCommentViewHolder(val binding: ItemArticleDetailCommentBinding, private val type: AdapterType) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Applied once at creation, because a holder belongs to a single adapter type.
         */
        init {
            if (type == AdapterType.SUB_COMMENT) {
                binding.userNameTv.setTextSize(12F)
                binding.contentTv.setTextSize(12F)
                binding.timeTv.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindComment(comment: CommentEntity, viewModel: BaseArticleDetailCommentViewModel, entrance: String,
                        listener: ((CommentEntity) -> Unit)?, deleteListener: ((CommentEntity) -> Unit)?) {
            // The companion binds the shared parts first (avatar, name, votes and reply button).
            // The type branch below then sets the floor slot, click targets and content.
            Companion.bindComment(binding, viewModel, comment, entrance, deleteListener)
            if (type == AdapterType.COMMENT) {
                val subCommentList = comment.subCommentList
                // The article author's id is read from the view model's top item and falls back to
                // an empty string.
                val articleOwnerUserId = viewModel.topComment?.articleDetail?.user?.id ?: ""
                bindSubComments(subCommentList, articleOwnerUserId)
                // Floor 0 shows no label, while floor 3 shows 3 followed by the floor suffix.
                binding.floorHintTv.text = if (comment.floor != 0) "${comment.floor}楼" else ""
                // Tapping the card and tapping the reply count open the same comment page. The
                // boolean argument differs: false for the card, true for the count.
                binding.root.setOnClickListener {
                    val intent = ArticleDetailCommentActivity.getIntent(binding.root.context, comment.id!!, viewModel.communityId,
                        viewModel.articleId, false, comment.floor, entrance, "帖子详情")
                    binding.root.context.startActivity(intent)
                    MtaHelper.reportEvent("帖子详情", "全部评论", "评论正文")
                }
                binding.commentCountTv.setOnClickListener {
                    val intent = ArticleDetailCommentActivity.getIntent(binding.root.context, comment.id!!, viewModel.communityId,
                        viewModel.articleId, true, comment.floor, entrance, "帖子详情")
                    binding.root.context.startActivity(intent)
                    MtaHelper.reportEvent("帖子详情", "全部评论", "回复")
                }
                binding.contentTv.text = comment.content
                binding.commentCountTv.text = viewModel.formatCountOrDefault(comment.reply, "回复")
            } else {
                // Reply rows show the time in the floor slot and send taps on the count to
                // listener. A tap on the whole row is forwarded to replyTv.
                binding.floorHintTv.text = CommentUtils.formatCommentTime(comment.time)
                binding.commentCountTv.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderBindCommentClosure3(listener, comment))
                binding.commentCountTv.setCompoundDrawables(null, null, null, null)
                binding.commentCountTv.text = "回复"
                binding.root.setOnClickListener {
                    binding.replyTv.performClick()
                }
                // With a parent user, the content is prefixed with a grey label and the parent's
                // name in bold, padded with spaces. An author image follows when that user owns
                // the comment, then a grey separator and the reply text.
                if (comment.parentUser != null) {
                    val s1 = " ${comment.parentUser?.name} "
                    val s2 = SpanBuilder("回复")
                        .setForegroundColor(binding.root.context, 0, 2, R.color.text_999999).getSpannable()
                    val s3 = SpanBuilder(s1).setBold(0, s1.length).setClickSpan(0, s1.length, R.color.text_666666) {
                        // The click on the parent's name opens the parent user's home page.
                        DirectUtils.openUserHomeAt(binding.root.context, comment.parentUser?.id ?: "", 1, entrance, "帖子评论详情")
                        MtaHelper.reportEvent("帖子详情", "引用回复区域", "用户名字")
                    }.getSpannable()
                    val s4 = SpanBuilder(" ：").setForegroundColor(binding.root.context, 0, 2, R.color.text_999999).getSpannable()
                    val authorHint = if (comment.parentUser?.me?.isCommentOwner == true) {
                        SpanBuilder("作者").setImageSpan(0, 2, R.drawable.ic_hint_author).getSpannable()
                    } else ""
                    binding.contentTv.text = SpannableStringBuilder().append(s2).append(s3).append(authorHint).append(s4).append(comment.content)
                } else binding.contentTv.text = comment.content
                // Raises the line limit so the whole reply text can show.
                binding.contentTv.maxLines = Integer.MAX_VALUE
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindSubComments(list: ArrayList<CommentEntity>?, articleOwnerUserId: String) {
            // The container hides for a null or empty list, and each line hides when its entry is
            // missing. At most the first two replies are previewed; later entries are ignored.
            binding.subCommentContainer.goneIf(list.isNullOrEmpty())
            binding.firstSubCommentTv.goneIf(list?.firstOrNull() == null)
            binding.secondSubCommentTv.goneIf(list?.secondOrNull() == null)
            binding.subCommentContainer.setRoundedColorBackground(R.color.text_F5F5F5, 5F)
            list?.firstOrNull()?.let {
                binding.firstSubCommentTv.text =
                    buildSubCommentText(it.user.name, if (it.user.id == articleOwnerUserId) "作者" else "", it.content)
            }
            list?.secondOrNull()?.let {
                binding.secondSubCommentTv.text =
                    buildSubCommentText(it.user.name, if (it.user.id == articleOwnerUserId) "作者" else "", it.content)
            }
        }

        /**
         * Joins the bold name plus a space, an author image when the hint is non-empty, a bold
         * separator, and the content. A null hint counts as empty.
         */
        private fun buildSubCommentText(name: String?, hint: String?, content: String?): SpannableStringBuilder {
            val realHint = hint ?: ""
            val nameSpan = SpanBuilder("$name ").setBold(0, "$name ".length).getSpannable()
            val hintSpan = if (realHint.isNotEmpty()) SpanBuilder(realHint).setImageSpan(0, realHint.length, R.drawable.ic_hint_author).getSpannable() else ""
            val sepSpan = SpanBuilder(" ：").setBold(0, 2).getSpannable()
            return SpannableStringBuilder().append(nameSpan).append(hintSpan).append(sepSpan).append(content)
        }

        companion object {
            /**
             * Binds the parts shared by both row types. Whether viewModel is an
             * ArticleDetailViewModel chooses the analytics key and request type given to the
             * avatar and name click handlers. The listener passed here is attached to replyTv.
             */
            fun bindComment(binding: ItemArticleDetailCommentBinding, viewModel: BaseArticleDetailCommentViewModel, comment: CommentEntity,
                            entrance: String, listener: ((CommentEntity) -> Unit)?) {
                val isArticle = viewModel is ArticleDetailViewModel
                val requestType = if (isArticle) "帖子详情" else "帖子评论详情"
                val mtaKey = if (isArticle) "全部评论" else "评论详情-全部回复"
                binding.comment = comment
                binding.avatarView.display(comment.user.border, comment.user.icon, comment.user.auth?.icon)
                binding.avatarView.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure(mtaKey, binding, comment, entrance, requestType))
                binding.userNameTv.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure2(binding, comment, entrance, requestType, mtaKey))
                binding.likeCountTv.text = viewModel.formatVoteCount(comment.vote)
                // The vote icon follows the user's own vote flag, so a rebind after voting
                // switches between the selected and unselected drawables.
                if (comment.me?.isCommentVoted == true) {
                    binding.likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_vote_select, 0, 0, 0)
                } else {
                    binding.likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_vote_unselect, 0, 0, 0)
                }
                binding.likeCountTv.setDebouncedClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure3(binding, comment, viewModel))
                binding.bodyLayout.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure4(binding, comment))
                binding.moreLayout.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure5(binding))
                binding.replyTv.setOnClickListener(BaseArticleDetailCommentAdapterArticleDetailCommentViewHolderCompanionBindCommentClosure6(comment, viewModel, binding, listener))
            }
        }
    }
}
