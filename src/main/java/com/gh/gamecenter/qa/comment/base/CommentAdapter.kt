/*
 * Shows a comment list in a RecyclerView, built on BaseListAdapter. Each CommentItem in dataList
 * has one populated field, and that field picks its view type. onCreateViewHolder builds holders
 * for normal comments, the sort filter header, empty and error rows, and the loading footer.
 * onBindViewHolder binds only the comment and footer holders. CommentViewHolder2 draws either a
 * top-level comment with up to two reply previews or a single reply line, and its companion wires
 * click handlers that read ids from the shared BaseCommentViewModel. Deleting a comment updates
 * dataList, the view model's floor count and SyncDataManager together, so other pages can pick up
 * the new counts.
 */
package com.gh.gamecenter.qa.comment.base

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.SyncDataEntity
import com.gh.common.syncpage.SyncDataManager
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.BbsTracker
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.CommentMenu
import com.gh.common.util.CommentUtils
import com.gh.common.util.FormatUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils2
import com.gh.common.util.getAppColor
import com.gh.common.util.secondOrNull
import com.gh.common.util.setDebouncedClickListener
import com.gh.common.util.setGoneIf
import com.gh.common.util.setRoundedColorBackground
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.baselist.LoadStatus
import com.gh.gamecenter.baselist.LoadType
import com.gh.gamecenter.databinding.ItemArticleDetailCommentBinding
import com.gh.gamecenter.databinding.PieceArticleDetailCommentFilterBinding
import com.gh.gamecenter.databinding.ItemArticleDetailCommentFooterBinding
import com.gh.gamecenter.entity.CommentEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailAdapter
import com.gh.gamecenter.qa.article.detail.ArticleDetailViewModel
import com.gh.gamecenter.qa.article.detail.CommentItem
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.comment.articledetail.SingleCommentViewModel
import com.gh.gamecenter.qa.entity.ArticleDetailEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.video.detail.comment.VideoCommentViewModel
import com.ghyx.game.R

/**
 * Base adapter for article, question and video comment lists. mType is handed to every comment
 * holder and fixes how it is styled and bound. mEntrance is passed into every launch and tracking
 * call. deleteSubCommentCallback reaches only reply-style holders, through their
 * CommentClickListener.
 */
abstract class CommentAdapter(
        context: Context,
        open val mViewModel: BaseCommentViewModel,
        private val mType: CommentType,
        private val mEntrance: String,
        private val deleteSubCommentCallback: ((CommentEntity) -> Unit)? = null

) : BaseListAdapter<CommentItem>(context), SyncPage {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder. Every row
     * in one list needs a distinct id, or RecyclerView would reuse a holder of the wrong class.
     */
    private companion object {
        const val VIEW_TYPE_FOOTER = 101
        const val VIEW_TYPE_ARTICLE_DETAIL_HEAD = 801
        const val VIEW_TYPE_QUESTION_DETAIL_HEAD = 802
        const val VIEW_TYPE_FILTER_HEADER = 803
        const val VIEW_TYPE_COMMENT_TOP = 804
        const val VIEW_TYPE_COMMENT = 805
        const val VIEW_TYPE_EMPTY = 806
        const val VIEW_TYPE_ERROR_CONNECTION = 807
    }

    /**
     * Holds the most recently created filter header holder. Outside code can reach the sort views
     * through it, but only onCreateViewHolder assigns it.
     */
    var filterHolder: FilterViewHolder? = null
        private set

    /**
     * Gives SyncPage a key and a value for a row: the comment's id (or "" when the id is null)
     * paired with the comment entity itself. A normal comment wins over a pinned top comment.
     * Positions past the end of the list, and rows with neither comment, give null.
     */
    override fun getSyncData(position: Int): Pair<String, Any>? {
        if (position >= dataList.size) return null

        val item = dataList[position]
        val commentId = item.commentNormal ?: item.commentTop
        return if (commentId != null) Pair(commentId.id ?: "", commentId) else null
    }

    /**
     * An empty list reports zero rows, so no footer or empty row is shown until dataList holds at
     * least one item.
     */
    override fun getItemCount(): Int {
        return if (dataList.isNotEmpty()) {
            dataList.size
        } else {
            0
        }
    }

    /**
     * The first non-null field decides the type, so the order of these checks is a priority. For
     * example, an item with both commentTop and commentNormal set is treated as a top comment, and
     * a connection error wins over an empty result. An item matching none of them becomes the
     * footer.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        return when {
            item.articleDetail != null -> VIEW_TYPE_ARTICLE_DETAIL_HEAD
            item.questionDetail != null -> VIEW_TYPE_QUESTION_DETAIL_HEAD
            item.filter != null -> VIEW_TYPE_FILTER_HEADER
            item.commentTop != null -> VIEW_TYPE_COMMENT_TOP
            item.commentNormal != null -> VIEW_TYPE_COMMENT
            item.errorConnection == true -> VIEW_TYPE_ERROR_CONNECTION
            item.errorEmpty == true -> VIEW_TYPE_EMPTY
            else -> VIEW_TYPE_FOOTER
        }
    }

    /**
     * INIT puts the footer into the loading state by clearing the failed and finished flags
     * directly, without calling the base class. Every other status is handled by BaseListAdapter.
     */
    override fun updateLoadStatus(status: LoadStatus?) {
        if (status == LoadStatus.INIT) {
            loadFailed = false
            listOver = false
            loading = true
        } else {
            super.updateLoadStatus(status)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is CommentViewHolder2 -> {
                // A COMMENT view type is chosen only when commentNormal is non-null, so the
                // non-null assertion holds for holders created here.
                val commentEntity = dataList[position].commentNormal!!
                // The trailing lambda is the delete callback. It finds the deleted row by comment
                // id rather than by the bound position, because rows above it may have shifted
                // since binding.
                holder.bind(commentEntity, mViewModel, mEntrance, deleteSubCommentCallback) {
                    val commentItem = dataList.firstOrNull { item -> item.commentNormal != null && item.commentNormal?.id == it.id }
                    val position = dataList.indexOf(commentItem)
                    dataList.remove(commentItem)
                    notifyItemRemoved(position)
                    // One comment fewer lowers the view model's floor count. Row 1 is then
                    // re-bound so a row that shows that count can redraw.
                    mViewModel.floor--
                    notifyItemChanged(1)

                    // Article detail lists publish the new total comment count under the article
                    // id. Any other list treats row 0 as the parent top comment and publishes that
                    // comment's reply count instead.
                    if (this@CommentAdapter is ArticleDetailAdapter) {

                        SyncDataManager.INSTANCE.addSyncData(
                            SyncDataEntity(
                                mViewModel.articleId,
                                "ARTICLE_COMMENT_COUNT",
                                mViewModel.floor,
                                false,
                                false,
                                true
                            )
                        )
                    } else {
                        // Lowers the parent's reply count by one, for example from 5 to 4. When
                        // row 0 has no commentTop, the safe call skips this assignment.
                        dataList[0].commentTop?.reply = (dataList[0].commentTop?.reply ?: 0) - 1
                        SyncDataManager.INSTANCE.addSyncData(
                            SyncDataEntity(
                                dataList[0].commentTop?.id ?: "",
                                "ARTICLE_COMMENT_REPLY_COUNT",
                                dataList[0].commentTop?.reply,
                                false,
                                false,
                                true
                            )
                        )
                        // Re-binds the parent row so its reply count shows the decremented value.
                        notifyItemChanged(0)
                    }

                    // The callback type is (CommentEntity) -> Unit. The explicit Unit keeps the
                    // lambda's result Unit, whatever the if/else branches return.
                    Unit
                }
            }
            is FooterViewHolder2 -> {
                // Passes the adapter's current load flags. The footer therefore reflects the state
                // as of the last bind, and changes to the flags show only after it is re-bound.
                holder.bindState(loading, loadFailed, listOver)
            }
            else -> {

            }
        }
    }

    /**
     * Creates holders for comment, footer, empty, error and filter rows only. The article head,
     * question head and top comment view types reach the throw in the else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_COMMENT -> {
                val binding = DataBindingUtil.inflate<ItemArticleDetailCommentBinding>(mLayoutInflater, R.layout.item_article_detail_comment, parent, false)
                CommentViewHolder2(binding, mType)
            }
            VIEW_TYPE_FOOTER -> {
                val binding = DataBindingUtil.inflate<ItemArticleDetailCommentFooterBinding>(mLayoutInflater, R.layout.item_article_detail_comment_footer, parent, false)
                FooterViewHolder2(binding)
            }
            // Connection error and empty result rows share the same layout and a holder that has
            // no bind logic.
            VIEW_TYPE_ERROR_CONNECTION -> {
                val view = mLayoutInflater.inflate(R.layout.item_article_detail_comment_empty, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_EMPTY -> {
                val view = mLayoutInflater.inflate(R.layout.item_article_detail_comment_empty, parent, false)
                EmptyViewHolder(view)
            }
            VIEW_TYPE_FILTER_HEADER -> {
                val binding = DataBindingUtil.inflate<PieceArticleDetailCommentFilterBinding>(mLayoutInflater, R.layout.piece_article_detail_comment_filter, parent, false)
                FilterViewHolder(binding).apply {
                    // Keeps a reference to the new filter header so it can be reached later
                    // through filterHolder.
                    filterHolder = this
                }
            }
            else -> {
                throw IllegalAccessException()
            }
        }
    }

    inner class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Footer row that shows loading progress or a status text. It also lets the user retry after a
     * failed load.
     */
    inner class FooterViewHolder2(private val binding: ItemArticleDetailCommentFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindState(loading: Boolean, loadFailed: Boolean, listOver: Boolean) {
            // Failure is checked before list end, and list end before loading. With both
            // loadFailed and loading true, for example, the retry text is shown. The else branch
            // only hides the progress bar, so the text from a previous bind stays.
            when {
                loadFailed -> {
                    binding.progressBar.visibility = View.GONE
                    binding.footerText.setText(R.string.loading_failed_retry)
                }

                listOver -> {
                    binding.progressBar.visibility = View.GONE
                    binding.footerText.setText(R.string.load_over_hint)

                }
                loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.footerText.setText(R.string.loading)
                }
                else -> {
                    binding.progressBar.visibility = View.GONE
                }
            }

            // The click reads the loadFailed value captured at this bind. A tap therefore retries
            // only if this bind saw a failure; otherwise it does nothing.
            itemView.setOnClickListener {
                when {
                    loadFailed -> mViewModel.load(LoadType.RETRY)
                }
            }
        }
    }

    /**
     * Header row that shows a label, the comment count and the two sort choices. Tapping a choice
     * writes sortType on the shared view model and recolors both choices.
     */
    inner class FilterViewHolder(private val binding: PieceArticleDetailCommentFilterBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The first non-null argument picks the label: article gives "全部评论", question gives
         * "全部回答", best comment gives "全部回复", and none gives an empty label.
         */
        fun bind(articleDetailEntity: ArticleDetailEntity? = null, questionsDetailEntity: QuestionsDetailEntity? = null, bestCommentEntity: CommentEntity? = null) {

            val text = mViewModel.floor
            binding.commentHintTv.text = when {
                articleDetailEntity != null -> "全部评论"
                questionsDetailEntity != null -> "全部回答"
                bestCommentEntity != null -> "全部回复"
                else -> ""
            }

            // The count shown is the view model's floor value run through formatCountWan, so it
            // drops whenever a deletion decrements floor.
            binding.commentHintCountTv.text = FormatUtils.formatCountWan(text)

            binding.filterLatestTv.setOnClickListener {
                mViewModel.sortType = BaseCommentViewModel.SortType.LATEST
                updateSortState()

                // The tracking label depends on whether an article entity was passed in: without
                // one the event is logged under "全部评论", with one under "评论详情-全部回复".
                when {
                    articleDetailEntity == null -> TrackUtils2.trackEvent("帖子详情", "全部评论", "正序")
                    else -> TrackUtils2.trackEvent("帖子详情", "评论详情-全部回复", "正序")
                }

            }

            binding.filterOldestTv.setOnClickListener {
                mViewModel.sortType = BaseCommentViewModel.SortType.OLDEST
                updateSortState()
                when {
                    articleDetailEntity == null -> TrackUtils2.trackEvent("帖子详情", "全部评论", "倒序")
                    else -> TrackUtils2.trackEvent("帖子详情", "评论详情-全部回复", "倒序")
                }
            }
        }

        fun getBinding(): PieceArticleDetailCommentFilterBinding {
            return binding
        }

        /**
         * Colors the choice that matches the view model's current sortType with the theme color
         * and the other one grey. It can be called after sortType changes from outside this holder
         * to keep the colors in step.
         */
        fun updateSortState() {
            val isLatestSelected = mViewModel.sortType == BaseCommentViewModel.SortType.LATEST
            val selectedTextView = if (isLatestSelected) {
                binding.filterLatestTv
            } else {
                binding.filterOldestTv
            }


            val unselectedTextView = if (!isLatestSelected) {
                binding.filterLatestTv
            } else {
                binding.filterOldestTv
            }

            selectedTextView.setTextColor(getAppColor(R.color.theme_font))
            unselectedTextView.setTextColor(getAppColor(R.color.text_999999))
        }
    }

    /**
     * Decides whether DiffUtil re-binds a row. A footer always counts as changed, so it is
     * re-bound on every diff. For comments, only the vote, voted-state, reply, floor, pinned,
     * accepted and featured fields are compared, so a change in any other field, such as content,
     * does not re-bind the row.
     */
    override fun areContentsTheSame(oldItem: CommentItem?, newItem: CommentItem?): Boolean {
        if (oldItem?.footer != null) {
            return false
        }

        if (oldItem?.commentTop?.vote != newItem?.commentTop?.vote) return false
        if (oldItem?.commentTop?.me?.isVoted != newItem?.commentTop?.me?.isVoted) return false
        if (oldItem?.commentNormal?.vote != newItem?.commentNormal?.vote) return false
        if (oldItem?.commentNormal?.reply != newItem?.commentNormal?.reply) return false
        if (oldItem?.commentNormal?.me?.isCommentVoted != newItem?.commentNormal?.me?.isCommentVoted) return false
        if (oldItem?.commentNormal?.floor != newItem?.commentNormal?.floor) return false
        if (oldItem?.commentNormal?.isTop != newItem?.commentNormal?.isTop) return false
        if (oldItem?.commentNormal?.accept != newItem?.commentNormal?.accept) return false
        if (oldItem?.commentNormal?.choiceness != newItem?.commentNormal?.choiceness) return false

        return true
    }

    /**
     * Items equal by equals() match. Otherwise two items match when their normal comment ids are
     * equal. Two rows without a normal comment, such as a filter header and a footer, both give
     * null ids and so count as the same item.
     */
    override fun areItemsTheSame(oldItem: CommentItem?, newItem: CommentItem?): Boolean {
        if (oldItem == newItem) {
            return true
        }

        val oldCommentId = oldItem?.commentNormal?.id
        val newCommentId = newItem?.commentNormal?.id
        return oldCommentId == newCommentId
    }

    /**
     * Comment row holder. It is styled once at creation from its CommentType and re-bound for each
     * comment.
     */
    class CommentViewHolder2(val binding: ItemArticleDetailCommentBinding, private val type: CommentType) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Reply-style rows use smaller text and hide the timestamp. The type is fixed for the
         * holder's lifetime, so this is applied only once.
         */
        init {
            if (type == CommentType.SUB_COMMENT) {
                binding.userNameTv.setTextSize(12f)
                binding.contentTv.setTextSize(14f)
                binding.timeTv.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(comment: CommentEntity,
                 viewModel: BaseCommentViewModel,
                 entrance: String,
                 deleteSubCommentCallback: ((CommentEntity) -> Unit)?,
                 deleteCallback: (CommentEntity) -> Unit) {
            // Shared parts (avatar, name, like, badge, more menu) are bound first, the same way
            // for both types. The branch below then binds the parts that differ.
            CommentItemBinder.bindItem(binding, viewModel, comment, entrance, deleteCallback)

            if (type == CommentType.COMMENT) {
                bindSubComments(comment, viewModel, entrance)

                // A floor of 0 shows no label. A floor of 3 shows "3楼".
                binding.floorHintTv.text = comment.floor.takeIf { it != 0 }?.let { "${it}楼" } ?: ""

                val (subjectId, hintType, tab) = CommentItemBinder.resolveForumInfo(viewModel)

                binding.root.setOnClickListener {
                    // The first non-empty id wins in the order article, video, question. Each
                    // branch starts CommentActivity for a result with request code 8123. The
                    // context is cast to AppCompatActivity, so the row must be hosted in one.
                    when {
                        viewModel.articleId.isNotEmpty() -> {
                            (binding.root.context as AppCompatActivity).startActivityForResult(
                                    CommentActivity.Launcher.articleIntent(binding.root.context, viewModel.articleId,
                                            viewModel.floor, true, viewModel.communityId, comment, true), 8123)

                            TrackUtils2.trackEvent("帖子详情", "全部评论", "评论正文")
                        }
                        viewModel.videoId.isNotEmpty() -> {
                            (binding.root.context as AppCompatActivity).startActivityForResult(
                                    CommentActivity.Launcher.videoReplyIntent(binding.root.context,
                                            viewModel.videoId, viewModel.floor, comment.me?.isContentOwner == true, true, true, comment), 8123)
                        }
                        viewModel.questionId.isNotEmpty() -> {
                            (binding.root.context as AppCompatActivity).startActivityForResult(
                                    CommentActivity.Launcher.questionReplyIntent(binding.root.context, viewModel.questionId,
                                            viewModel.communityId, viewModel.floor, true, true, comment), 8123)
                        }
                    }

                    BbsTracker.logContentId("click_comment_area_comment", comment.user.id
                            ?: "", hintType, comment.id
                            ?: "", subjectId, tab)
                }

                binding.commentCountTv.setOnClickListener {
                    // Opens the reply thread of this comment. It asserts comment.id is non-null.
                    binding.root.context.startActivity(CommentActivity.Launcher.commentIntent(
                            binding.root.context,
                            comment.id!!,
                            viewModel.communityId,
                            viewModel.articleId,
                            viewModel.videoId,
                            viewModel.questionId,
                            false,
                            comment.floor,
                            entrance,
                            "帖子详情"))

                    TrackUtils2.trackEvent("帖子详情", "全部评论", "回复")
                    BbsTracker.logContentId("click_comment_area_reply", comment.user.id
                            ?: "", hintType, comment.id
                            ?: "", subjectId, tab)
                }

                binding.contentTv.text = comment.content
                binding.commentCountTv.text = viewModel.getCountText(comment.reply, "回复")
            } else {
                // Reply rows show the time where top-level rows show the floor. The count view
                // becomes a plain "回复" action without an icon, and its click goes to
                // CommentClickListener.
                binding.floorHintTv.text = CommentUtils.formatCommentTime(comment.time)
                binding.commentCountTv.setOnClickListener(CommentClickListener(deleteSubCommentCallback, comment))
                binding.commentCountTv.setCompoundDrawables(null, null, null, null)
                binding.commentCountTv.text = "回复"
                binding.likeCountTv.text = viewModel.getLikeText(comment.vote, "")

                // A tap anywhere on the reply row acts like a tap on its reply action.
                binding.root.setOnClickListener { binding.commentCountTv.performClick() }

                // When the reply answers another user, the text becomes "回复 name [作者] ：content".
                // Tapping the bold name opens that user's home page.
                if (comment.parentUser != null) {
                    val replyUserName = " ${comment.parentUser?.name} "
                    val replyText = SpanTextBuilder("回复").apply {
                        // The colored range 0..2 covers exactly the two characters of "回复". The
                        // same range below covers the space and colon of " ：".
                        setTextColorWithContext(binding.root.context, 0, 2, R.color.text_999999)
                    }.build()
                    val replyUserNameText = SpanTextBuilder(replyUserName).apply {
                        setBold(0, replyUserName.length)
                        setClickable(0, replyUserName.length, R.color.text_666666) {
                            // Opens the home of the parent user whose name was tapped.
                            BrowserLauncher.openUserHome(binding.root.context, comment.parentUser?.id,
                                    1, entrance, "帖子评论详情")

                            TrackUtils2.trackEvent("帖子详情", "引用回复区域", "用户名字")
                        }
                    }.build()
                    val replyUserMarkText = SpanTextBuilder(" ：").apply {
                        setTextColorWithContext(binding.root.context, 0, 2, R.color.text_999999)
                    }.build()


                    val sp = SpannableStringBuilder()
                            .append(replyText)
                            .append(replyUserNameText)

                    // The author badge image is added only when parentUser.me.isCommentOwner is
                    // true. A null or false value adds nothing.
                    comment.parentUser?.me?.isCommentOwner?.let {
                        if (it) {
                            val image = SpanTextBuilder("作者").apply {
                                setImageSpan(0, 2, R.drawable.ic_hint_author)
                            }.build()
                            sp.append(image)
                        }
                    }
                    sp.append(replyUserMarkText)
                            .append(comment.content)

                    binding.contentTv.text = sp
                } else {
                    binding.contentTv.text = comment.content
                }

                // Reply rows are never truncated. A recycled holder may have had a line limit set
                // by earlier binding.
                binding.contentTv.maxLines = Int.MAX_VALUE
            }
        }


        @SuppressLint("SetTextI18n")
        fun bindSubComments(comment: CommentEntity,
                            viewModel: BaseCommentViewModel,
                            entrance: String) {

            // Draws up to two reply previews under a top-level comment, plus a link to the full
            // thread.
            val subComments = comment.subCommentList


            // Finds the author's user id so previews written by the author get a badge. It comes
            // from the article or question header, and lists with neither id resolve no author.
            val articleUserEventId = if (viewModel.articleId.isNotEmpty()) {
                viewModel.headerItem?.articleDetail?.user?.id ?: ""
            } else if (viewModel.questionId.isNotEmpty()) {
                viewModel.headerItem?.questionDetail?.user?.id ?: ""
            } else {
                ""
            }

            // The "view all" button shows only when the comment has 3 or more replies. For
            // example, reply = 5 shows "查看全部5条回复", and reply = 2 hides it.
            binding.moreSubCommentBtn.setGoneIf(comment.reply < 3)
            binding.moreSubCommentBtn.text = "查看全部${comment.reply}条回复"
            // The container hides for a null or empty list. Each preview line hides on its own, so
            // a single reply shows only the first line.
            binding.subCommentContainer.setGoneIf(subComments == null || subComments.isEmpty())
            binding.firstSubCommentTv.setGoneIf(subComments?.firstOrNull() == null)
            binding.secondSubCommentTv.setGoneIf(subComments?.secondOrNull() == null)
            binding.subCommentContainer.setRoundedColorBackground(R.color.text_F5F5F5, 5F)

            subComments?.firstOrNull()?.let {
                binding.firstSubCommentTv.text = buildNameSpan(it.user.name,
                        if (it.user.id == articleUserEventId) "作者" else "", it.content)
            }

            subComments?.secondOrNull()?.let {
                binding.secondSubCommentTv.text = buildNameSpan(it.user.name,
                        if (it.user.id == articleUserEventId) "作者" else "", it.content)
            }

            // A tap on the preview area opens the same reply thread as the reply count. It asserts
            // comment.id is non-null.
            binding.subCommentContainer.setOnClickListener {
                binding.root.context.startActivity(CommentActivity.Launcher.commentIntent(
                        binding.root.context,
                        comment.id!!,
                        viewModel.communityId,
                        viewModel.articleId,
                        viewModel.videoId,
                        viewModel.questionId,
                        false,
                        comment.floor,
                        entrance,
                        "帖子详情"))


            }
        }

        /**
         * Builds "name ", an optional author image span, " ：" and the content, in that order. A
         * null or empty mark adds no badge, only an empty string.
         */
        private fun buildNameSpan(name: String?, mark: String?, content: String?): SpannableStringBuilder {
            val innerMark = mark ?: ""

            val regTxt = "$name "
            val nameText = SpanTextBuilder(regTxt).apply {
                setTextColor(0, regTxt.length, R.color.theme_font)
            }.build()
            val markText = if (innerMark.isNotEmpty()) {
                SpanTextBuilder(innerMark).apply {
                    setImageSpan(0, innerMark.length, R.drawable.ic_hint_author)
                }.build()
            } else {
                ""
            }

            val markMarkText = SpanTextBuilder(" ：").apply {
                setTextColor(0, 2, R.color.theme_font)
            }.build()

            return SpannableStringBuilder()
                    .append(nameText)
                    .append(markText)
                    .append(markMarkText)
                    .append(content)
        }

        /**
         * Binding and menu helpers shared by rows of both comment types. They are static, so they
         * need the binding and the view model passed in.
         */
        companion object CommentItemBinder {
            fun bindItem(binding: ItemArticleDetailCommentBinding,
                         viewModel: BaseCommentViewModel,
                         comment: CommentEntity,
                         entrance: String,
                         deleteCallback: ((CommentEntity) -> Unit)?) {

                // Route label used for tracking and menus. The first non-empty id picks the
                // content kind, and SingleCommentViewModel selects the "评论详情" variant. For
                // example, an article id with a non-single view model gives "帖子详情".
                val path = when {
                    viewModel.articleId.isNotEmpty() -> if (viewModel is SingleCommentViewModel) "帖子评论详情" else "帖子详情"
                    viewModel.questionId.isNotEmpty() -> if (viewModel is SingleCommentViewModel) "问题评论详情" else "问题详情"
                    viewModel.videoId.isNotEmpty() -> if (viewModel is SingleCommentViewModel) "视频评论详情" else "视频详情"
                    else -> ""
                }
                // Section label for click tracking: "全部评论" for ArticleDetailViewModel, otherwise
                // "评论详情-全部回复".
                val commentUnFold = if (viewModel is ArticleDetailViewModel) "全部评论" else "评论详情-全部回复"


                // Gives the data-bound layout the comment, so views bound through the layout
                // expressions refresh with it.
                binding.comment = comment

                binding.userIconIv.display(comment.user.border, comment.user.icon, comment.user.auth?.icon)

                binding.adoptionTv.setGoneIf(!comment.accept)

                val (subjectId, hintType, tab) = CommentItemBinder.resolveForumInfo(viewModel)

                binding.userIconIv.setOnClickListener(AvatarClickListener(
                        commentUnFold,
                        binding,
                        comment,
                        entrance,
                        path,
                        hintType,
                        subjectId,
                        tab)
                )

                binding.userNameTv.setOnClickListener(NicknameClickListener(binding, comment, entrance, path, commentUnFold, hintType, subjectId, tab))

                binding.likeCountTv.text = viewModel.getLikeText(comment.vote, "赞同")
                // The vote icon follows comment.me.isCommentVoted. A null me shows the unselected
                // icon.
                if (comment.me?.isCommentVoted == true) {
                    binding.likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_vote_select, 0, 0, 0)
                } else {
                    binding.likeCountTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.comment_vote_unselect, 0, 0, 0)
                }
                // Debounced listener, so fast repeated taps on like do not each trigger a vote
                // action.
                binding.likeCountTv.setDebouncedClickListener(LikeClickAction(binding, comment, viewModel, hintType, subjectId, tab))

                binding.badgeIconView.setOnClickListener(BadgeClickListener(binding, comment))
                binding.badgeView.setOnClickListener(ReplyClickForwarder(binding))
                binding.moreIv.setOnClickListener(MoreClickListener(viewModel, binding, comment, path, deleteCallback))
            }

            /**
             * 显示显示评论菜单
             * */

            fun showCommentMenu(targetView: View,
                                binding: ItemArticleDetailCommentBinding,
                                comment: CommentEntity,
                                viewModel: BaseCommentViewModel,
                                routePath: String,
                                deleteCallback: ((CommentEntity) -> Unit)?) {
                // Flag 6 is true only when the route label is "帖子详情". Menu choices are handled by
                // CommentOptionHandler.
                CommentMenu.showArticleMenu(
                        targetView,
                        comment,
                        false,
                        viewModel.articleId,
                        viewModel.communityId,
                        routePath == "帖子详情",
                        true,
                        CommentOptionHandler(binding, viewModel, comment, deleteCallback))

                // Logs under "全部评论" for the article detail list and under "评论详情" for any other
                // view model.
                if (viewModel is ArticleDetailViewModel) {
                    TrackUtils2.trackEvent("帖子详情", "全部评论", "更多")
                } else {
                    TrackUtils2.trackEvent("帖子详情", "评论详情", "更多")

                }
            }

            /**
             * 展示问题评论菜单
             * */

            fun showQuestionMenu(targetView: View,
                                 binding: ItemArticleDetailCommentBinding,
                                 comment: CommentEntity,
                                 viewModel: BaseCommentViewModel,
                                 path: String,
                                 deleteCallback: ((CommentEntity) -> Unit)?) {
                // The boolean is true only when the route label is "问题详情". Menu choices go to
                // CommentOptionHandler2.
                CommentMenu.INSTANCE.showQuestionMenu(
                        targetView,
                        comment,
                        viewModel.questionId,
                        path == "问题详情",
                        CommentOptionHandler2(binding, viewModel, comment, deleteCallback))
            }

            /**
             * 展示视频評論菜單
             *
             * */
            fun showVideoMenu(targetView: View,
                              binding: ItemArticleDetailCommentBinding,
                              comment: CommentEntity,
                              viewModel: BaseCommentViewModel,
                              path: String,
                              deleteCallback: ((CommentEntity) -> Unit)?) {
                // Passes whether the current user owns the video content (a null me counts as
                // false) and whether the route is "视频详情". Menu choices go to CommentDeleteHandler.
                CommentMenu.showVideoMenu(
                        targetView,
                        comment,
                        false,
                        viewModel.videoId,
                        comment.me?.isContentOwner == true,
                        path == "视频详情",
                        CommentDeleteHandler(binding, viewModel, comment, deleteCallback)
                )
            }

            /**
             * Calls the view model's likeComment with the comment id ("" when null), true and the
             * video flag. PinResultCallback handles the result with the given context.
             */
            fun openCommentDialog(context: Context, viewModel: BaseCommentViewModel, comment: CommentEntity, isVideoDetail: Boolean) {
                viewModel.likeComment(comment.id ?: "", true, isVideoDetail, PinResultCallback(viewModel, context, comment))
            }

            /**
             * Returns (subjectId, hintType, tab) for BbsTracker. subjectId and the raw type come
             * from the article header, the question header or the video entity, checked in that
             * order.
             */
            fun resolveForumInfo(viewModel: BaseCommentViewModel): Triple<String, String, String> {
                val (subjectId, type) = if (viewModel.articleId.isNotEmpty()) {
                    val id = viewModel.headerItem?.articleDetail?.community?.id ?: ""
                    val type = viewModel.headerItem?.articleDetail?.type ?: ""

                    Pair(id, type)
                } else if (viewModel.questionId.isNotEmpty()) {
                    val id = viewModel.headerItem?.questionDetail?.community?.id ?: ""
                    val type = viewModel.headerItem?.questionDetail?.type ?: ""

                    Pair(id, type)
                } else {
                    // The video branch also covers any view model with no article or question id.
                    // It reads data only when the view model is a VideoCommentViewModel; otherwise
                    // both values are "".
                    val id = (viewModel as? VideoCommentViewModel)?.videoEntity?.bbs?.id ?: ""
                    val type = (viewModel as? VideoCommentViewModel)?.videoEntity?.type ?: ""
                    Pair(id, type)
                }

                val hintType = when {
                    viewModel.articleId.isNotEmpty() -> "帖子评论"
                    viewModel.questionId.isNotEmpty() -> "提问帖评论"
                    else -> "视频帖评论"
                }

                // Only type "game_bbs" maps to "游戏论坛"; every other type, including "", maps to
                // "综合论坛". For example, an article with type "game_bbs" gives (its community id,
                // "帖子评论", "游戏论坛").
                val tab = when (type) {
                    "game_bbs" -> "游戏论坛"
                    else -> "综合论坛"
                }

                return Triple(subjectId, hintType, tab)
            }
        }
    }

    /**
     * COMMENT rows show the floor, reply previews and a thread link. SUB_COMMENT rows show the
     * time, a reply action and an optional "回复 name" prefix.
     */
    enum class CommentType {
        COMMENT, SUB_COMMENT
    }
}
