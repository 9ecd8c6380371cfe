/*
 * Drives the question detail screen's list. One header row describes the question, followed by
 * rows built from a list of QuestionDetailItemData, plus footer and empty rows. Each item renders
 * as an answer, a similar answer, a recommended-invite block or a similar-answer hint. A row's
 * list index is its position minus a header offset, and the offset grows to two past a fold footer
 * row when answers are folded. getItemCount, getItemViewType and onBindViewHolder all read
 * mQuestionsDetail, dataList and listEmpty, so submitData and setQuestionsDetail call
 * notifyDataSetChanged after changing them, and getSyncData exposes each row's answer for
 * SyncPage.
 */
package com.gh.gamecenter.qa.questions.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.gh.base.BaseViewHolder
import com.gh.base.ListClickListener
import com.gh.base.OnListClickListener
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.DensityUtils
import com.gh.common.util.DialogHelper
import com.gh.common.util.FormatUtils
import com.gh.common.util.StringUtils
import com.gh.common.util.TimeUtils2
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.display
import com.gh.common.util.getAppColor
import com.gh.common.util.runIfLogin
import com.gh.common.util.setGoneIf
import com.gh.common.util.setVisibleIf
import com.gh.common.view.DrawableView
import com.gh.gamecenter.adapter.viewholder.ClickableViewHolder
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.answer.AnswerViewHolder2
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.column.detail.AskColumnDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.InviteEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteAdapter
import com.gh.gamecenter.videostatus.StatusViewHolder
import com.ghyx.game.R
import com.google.android.flexbox.FlexboxLayout

/**
 * mQuestionsDetail may be null until setQuestionsDetail is called, and while it is null the
 * adapter reports no rows. mListClickListener receives clicks from footer, header and empty rows,
 * and mEntrance is forwarded to the detail screens opened from answer rows, tags and the related
 * question.
 */
class QuestionsDetailAdapter(context: Context, var mListClickListener: ListClickListener,
                             var mQuestionsDetail: QuestionsDetailEntity?,
                             private val mViewModel: QuestionDetailViewModel,
                             val mEntrance: String) : BaseListAdapter<QuestionDetailItemData>(context), SyncPage {

    /**
     * Set by submitData when it receives a non-null list with no items; it switches getItemCount
     * to the header-plus-footer layout.
     */
    private var listEmpty = false

    /**
     * Adds one clickable tag chip to the header's flex box: 24dp tall with 8dp side padding, 10dp
     * top and bottom margins, and a 12dp right margin only when addRightMargin is false. The click
     * handler reads mQuestionsDetail at click time, logs a tracking event with the community name
     * and "title-tag", and opens the column detail screen for this tag within the question's
     * community.
     */
    private fun addTag(fbl: FlexboxLayout, c: String, addRightMargin: Boolean) {
        val textView = TextView(mContext)
        fbl.addView(textView)
        textView.text = c
        textView.gravity = Gravity.CENTER
        textView.textSize = 12f
        textView.background = DrawableView.getOvalDrawable(R.color.text_EEF5FB, 2f)
        textView.setTextColor(getAppColor(R.color.theme_font))
        textView.setPadding(8f.dpToPxFromApp(), 0, 8f.dpToPxFromApp(), 0)
        val params = FlexboxLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 24f.dpToPxFromApp())
        params.setMargins(0,
                DensityUtils.dip2px(mContext, 10f),
                if (addRightMargin) 0 else DensityUtils.dip2px(mContext, 12f),
                DensityUtils.dip2px(mContext, 10f))
        textView.layoutParams = params
        textView.setOnClickListener {
            TrackUtils2.onEvent("问题标签", mQuestionsDetail!!.community.name, mQuestionsDetail!!.title + "-" + c)
            mContext.startActivity(AskColumnDetailActivity.factory.createIntentByTag(mContext, c, CommunityEntity(mQuestionsDetail!!.community.id, mQuestionsDetail!!.community.name), this.mEntrance, "问题详情"))
        }
    }

    /**
     * Returns the adapter position of the fold footer row, or null when answers are not folded. If
     * any item holds an answer, the fold row is the last row; otherwise it sits at position 1 just
     * below the header. Example: folded with two similar-answer items gives itemCount 4 and the
     * fold row at 1.
     */
    private fun getFoldPosition(): Int? {
        if (mQuestionsDetail?.isAnswerFold == true) {
            for (item in dataList) {
                if (item.answer != null) {
                    return itemCount - 1
                }
            }
            return 1
        }
        return null
    }

    /**
     * 返回 Header item 的偏移量
     */
    private fun getHeaderOffset(position: Int): Int {
        val foldPosition = getFoldPosition()
        // Positions past the fold row skip both the header and the fold row, so 2 is subtracted;
        // every other position subtracts only the header. Example: with the fold at 1, position 3
        // maps to dataList[1]; with no fold, position 3 maps to dataList[2].
        return if (foldPosition != null && position > foldPosition) 2 else 1
    }

    /**
     * Fills the header from mQuestionsDetail, treating a null question as having no tags, images,
     * description or video. Only the first video is used, and it counts as one media slot ahead of
     * the images when deciding which of the three thumbnails show.
     */
    @SuppressLint("SetTextI18n")
    private fun bindQuestionHeader(holder: QuestionsDetailItemViewHolder) {
        val tags = mQuestionsDetail?.tags ?: mutableListOf()
        val images = mQuestionsDetail?.images ?: mutableListOf()
        val des = mQuestionsDetail?.description ?: ""
        val relatedQuestion = mQuestionsDetail?.relatedQuestion
        val videoList = mQuestionsDetail?.videos
        val videoEntity = if (videoList.isNullOrEmpty()) null else videoList[0]
        val videoCount = if (videoEntity == null) 0 else 1
        // Holders are recycled, so chips from an earlier bind are cleared before the tags are
        // re-added; empty tag strings are skipped.
        holder.mTagRl.removeAllViews()
        tags.forEach {
            if (!TextUtils.isEmpty(it)) {
                addTag(holder.mTagRl, it, false)
            }
        }
        // Visibility counts images plus the video. Example: 4 images and a video give 5, so pic2
        // and pic3 show and the "+N" text and mask appear because 5 is more than 3.
        holder.mImgLl.setGoneIf(images.isEmpty() && videoEntity == null)
        holder.mPic2.setVisibleIf(images.size + videoCount > 1)
        holder.mPic3.setVisibleIf(images.size + videoCount > 2)
        holder.mPic3Desc.setGoneIf(images.size + videoCount <= 3)
        holder.mPic3Mask.setGoneIf(images.size + videoCount <= 3)
        holder.mVideoPlay.setVisibleIf(videoEntity != null)
        // A video whose status is not "pass" shows a status badge in place of the duration.
        holder.mVideoStatus.setVisibleIf(videoEntity != null && videoEntity.status != "pass")
        holder.mVideoDuration.setVisibleIf(videoEntity?.status == "pass")
        if (videoEntity?.status == "pass") {
            holder.mVideoDuration.background = DrawableView.getOvalDrawable(R.color.black_alpha_80, 999f)
            holder.mVideoDuration.text = videoEntity.duration
        } else {
            // Owners and moderators see the raw status, while everyone else sees "fail" reported
            // as "pending"; a missing status becomes an empty string.
            val videoStatus = if (mQuestionsDetail?.me?.isContentOwner == true || mQuestionsDetail?.me?.isModerator == true) {
                videoEntity?.status ?: ""
            } else {
                if (videoEntity?.status == "fail") "pending" else videoEntity?.status ?: ""
            }
            StatusViewHolder.applyStatus(holder.mVideoStatus, videoStatus)
        }
        videoEntity?.let {
            // A passed video shows its poster in the first thumbnail; any other status shows the
            // default video poster.
            if (it.status == "pass") {
                holder.mPic1.display(it.poster)
            } else {
                holder.mPic1.setImageResource(R.drawable.community_video_default_poster)
            }
        }
        // 有视频时，视频占据第一个位置，图片依次后移
        for (index in images.indices) {
            // Slot i is the image index shifted by videoCount, and slots past 2 are not drawn.
            // Example: 4 images with a video put images[0] in pic2 and images[1] in pic3, and the
            // overlay reads "+2" (4 - 3 + 1), meaning five media items with three shown.
            val i = index + videoCount
            val imageIndex = i - videoCount
            if (images.size <= imageIndex) {
                continue
            }
            when (i) {
                0 -> holder.mPic1.display(images[imageIndex])
                1 -> holder.mPic2.display(images[imageIndex])
                2 -> {
                    holder.mPic3.display(images[imageIndex])
                    holder.mPic3Desc.text = "+" + (images.size - 3 + videoCount)
                }
            }
        }
        // The description is laid out for the screen width minus 40dp, collapsed to 3 lines, and
        // hidden when empty.
        holder.mDes.initWidth(mContext.resources.displayMetrics.widthPixels - 40f.dpToPxFromApp())
        holder.mDes.setMaxLines(3)
        holder.mDes.setOriginalText(des)
        holder.mDes.setGoneIf(TextUtils.isEmpty(des))
        // Branch order matters: an owner always gets the edit action, even if they also follow the
        // question. Only non-owners see the followed or follow states.
        when {
            mQuestionsDetail?.me?.isContentOwner == true -> {
                holder.concern.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666))
                DrawableView.setTextDrawable(holder.concern, R.drawable.ic_edit_question, "修改问题")
            }
            mQuestionsDetail?.me?.isQuestionFollowed == true -> {
                holder.concern.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666))
                DrawableView.setTextDrawable(holder.concern, R.drawable.ic_followed_question, "已关注")
            }
            else -> {
                holder.concern.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font))
                DrawableView.setTextDrawable(holder.concern, R.drawable.ic_follow_question, "关注问题")
            }
        }

        // 相关问题
        holder.mRelatedQuestionContainer.setGoneIf(relatedQuestion == null)
        // The related-question block is hidden when there is none. Otherwise tapping it opens that
        // question with the "关联问题" source, and the block shows its title and formatted answer
        // count.
        relatedQuestion?.let { question ->
            holder.mRelatedQuestionContainer.setOnClickListener {
                mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, question.id, mEntrance, "关联问题"))
            }
            holder.mRelatedQuestionTitle.text = question.title
            holder.mRelatedQuestionAnswerCount.text = FormatUtils.formatCount(question.answerCount!!) + "回答"
        }

        holder.mTitle.text = mQuestionsDetail?.title
        holder.concernCount.text = FormatUtils.formatCount(mQuestionsDetail?.getFollowCount() ?: 0) + "人关注"
        // The answer-count line is hidden when the count is exactly 0. Both counts go through
        // FormatUtils.formatCount.
        holder.mAnswercount.setGoneIf(mQuestionsDetail?.answersCount == 0)
        holder.mAnswercount.text = mContext.getString(R.string.ask_answer_count, FormatUtils.formatCount(mQuestionsDetail?.answersCount ?: 0))
    }

    /**
     * Maps an adapter position to the answer or similar answer bound there, keyed by its id, with
     * an empty string when the id is null. The header, footer, invite and hint rows, and any index
     * outside dataList, give null. Example: with no fold, position 1 gives dataList[0].
     */
    override fun getSyncData(position: Int): Pair<String, Any>? {
        val index = position - getHeaderOffset(position)
        if (index < 0 || index >= dataList.size) return null

        val item = dataList[index]
        val answer = item.answer ?: item.similarAnswer
        return if (answer == null) null else Pair(answer.id ?: "", answer)
    }

    /**
     * Uses three layouts. There are no rows until the question is loaded. After submitData
     * delivers an empty list, there is a header plus one or two rows. Otherwise there is a header,
     * one row per item and one trailing row.
     */
    override fun getItemCount(): Int {
        if (mQuestionsDetail == null) {
            // 没有问题相关的数据
            return 0
        } else if ((listEmpty && (dataList == null || dataList.isEmpty()))) {
            // 回答 List 为空之后，就只展示 QuestionHeader, End
            val count = 1 + 1 + if (mQuestionsDetail!!.isAnswerFold) 0 else 1
            return count
        } else {
            // The trailing 1 is the end footer when not folded, or the fold row when folded with
            // answer items present.
            val count = 1 + (if (dataList != null) dataList.size else 0) + 1
            return count
        }
    }

    /**
     * Checks run in this order: the header at 0; then the fold row, or the last row as a footer
     * when there is no fold; then the item type read from dataList. A row on an empty dataList
     * becomes the empty row.
     */
    override fun getItemViewType(i: Int): Int {
        val fold = getFoldPosition()
        // Rows after the fold row skip one extra slot, so list index is i - 1 - offset. Example:
        // fold at 1, i = 2 reads dataList[0].
        val offset = if (fold?.let { it < i } == true) 1 else 0

        return when {
            // 头部问题 item
            i == 0 && mQuestionsDetail != null -> ITEM_TYPE_QUESTION_HEADER

            // 填充 item
            (fold?.let { it == i } == true) ||
                    (i == itemCount - 1 && fold == null) -> ITEM_TYPE_FOOTER

            // 回答 item
            !dataList.isNullOrEmpty() -> {
                when {
                    // An item is classified by its first non-null field in this order, so an item
                    // with an answer is never treated as an invite block. An item with none of
                    // these fields renders as a footer.
                    dataList[i - 1 - offset].answer != null -> ITEM_TYPE_ANSWER
                    dataList[i - 1 - offset].recommendedUserToInvite != null -> ITEM_TYPE_RECOMMENDED_USER_INVITE
                    dataList[i - 1 - offset].similarAnswer != null -> ITEM_TYPE_SIMILAR_ANSWER
                    dataList[i - 1 - offset].showSimilarAnswerHint != null -> ITEM_TYPE_SIMILAR_ANSWER_HINT
                    else -> ITEM_TYPE_FOOTER
                }
            }

            // 没有回答
            else -> ITEM_TYPE_EMPTY
        }
    }

    /**
     * listEmpty is recorded before the list is copied into a fresh ArrayList, and the list must be
     * non-null. A full refresh is needed because the row count and types depend on listEmpty.
     */
    override fun submitData(list: MutableList<QuestionDetailItemData>?) {
        listEmpty = list?.isEmpty() == true
        dataList = ArrayList(list!!)
        notifyDataSetChanged()
    }

    /**
     * Dispatches on the same type getItemViewType returns, so each cast below matches the holder
     * onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (getItemViewType(i)) {
            ITEM_TYPE_ANSWER -> {
                // Stops if the index would land on the header or if the holder is not an answer
                // holder.
                if (i - getHeaderOffset(i) == -1 || holder !is AnswerViewHolder2) return
                val answer = dataList[i - getHeaderOffset(i)].answer ?: return
                val jumpDetailIntent = AnswerDetailActivity.getIntent(mContext, answer.id, this.mEntrance, "问题详情-答案列表")

                holder.bindWithStyle(answer, true, this.mEntrance, "问题详情")
                // An unedited answer shows its creation time; an edited one shows its edit time
                // followed by " 已修改".
                if (answer.time == answer.editTime) {
                    holder.binding.time.text = TimeUtils2.formatTime(answer.time
                            ?: 0L)
                } else {
                    holder.binding.time.text = TimeUtils2.formatTime(answer.editTime) + " 已修改"
                }
                // startActivityForResult is called on the context, so the context must be an
                // Activity, which gets the result under request code 110.
                holder.binding.root.setOnClickListener {
                    // 进详情页
                    (mContext as Activity).startActivityForResult(jumpDetailIntent, 110)
                }
            }

            // The footer has three states: load failed with retry text, list over with the fold
            // hint and a right-side icon, or loading with the spinner. Each branch resets padding,
            // drawables and gravity because footer holders are reused between states.
            ITEM_TYPE_FOOTER -> {
                val footerViewHolder = holder as FooterViewHolder
                footerViewHolder.itemView.setBackgroundColor(getAppColor(R.color.background))
                footerViewHolder.initItemPadding()

                val container = footerViewHolder.itemView as LinearLayout

                when {
                    loadFailed -> {
                        footerViewHolder.loading.visibility = View.GONE
                        footerViewHolder.hint.setText(R.string.loading_failed_retry)
                        footerViewHolder.hint.setCompoundDrawables(null, null, null, null)
                        footerViewHolder.hint.setPadding(0, 0, 0, 0)
                        container.gravity = Gravity.CENTER
                    }
                    listOver -> {
                        footerViewHolder.loading.visibility = View.GONE
                        footerViewHolder.hint.setText(R.string.questionsdetail_fold_hint)
                        footerViewHolder.hint.setPadding(DensityUtils.dip2px(mContext, 20f), 0, 0, 0)
                        val drawable: Drawable? = ContextCompat.getDrawable(mContext, R.drawable.questionsdetail_footer_icon)
                        container.gravity = Gravity.CENTER_VERTICAL

                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                            footerViewHolder.hint.setCompoundDrawables(null, null, drawable, null)
                            footerViewHolder.hint.compoundDrawablePadding = 20
                        }
                        // A fold row that is not the last row sits at position 1 above other
                        // items, so it gets a white background instead of the page background.
                        if (i != itemCount - 1) {
                            footerViewHolder.itemView.setBackgroundColor(Color.WHITE)
                        }
                    }
                    else -> {
                        footerViewHolder.loading.visibility = View.VISIBLE
                        footerViewHolder.hint.setText(R.string.loading)
                        footerViewHolder.hint.setCompoundDrawables(null, null, null, null)
                        footerViewHolder.hint.setPadding(0, 0, 0, 0)
                        container.gravity = Gravity.CENTER
                    }
                }
                // Once the list is over and answers are not folded, the footer collapses to zero
                // height; in every other case it wraps its content.
                if (listOver && (mQuestionsDetail == null || !mQuestionsDetail!!.isAnswerFold)) {
                    footerViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
                } else {
                    footerViewHolder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }

            ITEM_TYPE_QUESTION_HEADER -> {
                val headerHolder = holder as QuestionsDetailItemViewHolder
                bindQuestionHeader(headerHolder)
            }

            // The hint is blank for a folded question and "暂无回答" otherwise. The "我来回答" button is
            // hidden once the user has an answer id. Because the let returns Unit whenever the
            // question exists, invite is null only for a null question, and the button then shows.
            // A tap anywhere reports position 1 to mListClickListener.
            ITEM_TYPE_EMPTY -> {
                val emptyViewHolder = holder as EmptyViewHolder
                if (mQuestionsDetail != null) {
                    if (mQuestionsDetail!!.isAnswerFold) {
                        emptyViewHolder.tvHint.text = ""
                    } else {
                        emptyViewHolder.tvHint.text = "暂无回答"
                    }
                } else {
                    emptyViewHolder.tvHint.text = "暂无回答"
                }
                val invite = mQuestionsDetail?.let {
                    val addToken = it.me.myAnswerId
                    if (!TextUtils.isEmpty(addToken)) { // 就不显示我来回答了
                        emptyViewHolder.tvBtn.visibility = View.GONE
                    } else { // 显示我来回答
                        emptyViewHolder.tvBtn.visibility = View.VISIBLE
                    }
                }
                if (invite == null) {
                    emptyViewHolder.tvBtn.visibility = View.VISIBLE
                }
                emptyViewHolder.tvBtn.text = "我来回答"
                emptyViewHolder.itemView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(200f))
                emptyViewHolder.itemView.setOnClickListener { mListClickListener.onListClick(holder.itemView, 1, null) }
            }

            ITEM_TYPE_RECOMMENDED_USER_INVITE -> {
                val recommendedUserToInviteViewHolder = holder as RecommendedUserToInviteViewHolder
                // getItemViewType picks this type only when recommendedUserToInvite is non-null,
                // and rows exist only once the question is loaded.
                recommendedUserToInviteViewHolder.bindData(mViewModel, mQuestionsDetail!!, dataList[i - getHeaderOffset(i)].recommendedUserToInvite!!)
            }

            ITEM_TYPE_SIMILAR_ANSWER -> {
                // A similar answer binds with an empty entrance and the "问题推荐" source. Its tag
                // opens the answer's question, and the row opens the answer.
                if (i - getHeaderOffset(i) == -1) return
                val similarAnswerViewHolder = holder as AnswerViewHolder2
                val answer = dataList[i - getHeaderOffset(i)].similarAnswer ?: return
                similarAnswerViewHolder.bind(answer, "", "问题推荐")
                similarAnswerViewHolder.binding.tagView.setOnClickListener {
                    val question = answer.questions
                    mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, question.id, "", "问题推荐"))
                }
                similarAnswerViewHolder.itemView.setOnClickListener {
                    mContext.startActivity(AnswerDetailActivity.getIntent(mContext, answer.id, "", "问题推荐"))
                }
            }
        }
    }

    /**
     * Answers and similar answers share one layout and holder class. ITEM_TYPE_EMPTY, and any type
     * not listed, gets the empty layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            ITEM_TYPE_ANSWER, ITEM_TYPE_SIMILAR_ANSWER -> {
                val view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
                AnswerViewHolder2(CommunityAnswerItemBinding.bind(view))
            }

            ITEM_TYPE_FOOTER -> {
                val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                FooterViewHolder(view, mListClickListener)
            }

            ITEM_TYPE_QUESTION_HEADER -> {
                val view = mLayoutInflater.inflate(R.layout.questionsdetail_item, parent, false)
                QuestionsDetailItemViewHolder(view, mListClickListener)
            }

            ITEM_TYPE_RECOMMENDED_USER_INVITE -> {
                val view = mLayoutInflater.inflate(R.layout.item_question_detail_recommended_user, parent, false)
                RecommendedUserToInviteViewHolder(view)
            }

            ITEM_TYPE_SIMILAR_ANSWER_HINT -> {
                val view = mLayoutInflater.inflate(R.layout.item_question_detail_similar_answer_hint, parent, false)
                SimilarAnswerHintViewHolder(view)
            }

            else -> {
                val view = mLayoutInflater.inflate(R.layout.reuse_nodata_skip, parent, false)
                EmptyViewHolder(view)
            }
        }
    }

    fun getTitle(): String {
        return mQuestionsDetail?.title ?: ""
    }

    fun isFold(): Boolean {
        // Reports listOver, the same flag that selects the fold hint in the footer.
        return listOver
    }

    /**
     * Replaces the question and rebinds everything, because the row count, header and fold
     * position all depend on it.
     */
    fun setQuestionsDetail(questionsDetailEntity: QuestionsDetailEntity) {
        mQuestionsDetail = questionsDetailEntity
        notifyDataSetChanged()
    }

    /**
     * Shows the recommended users in a nested list, with a smart-invite button above it.
     */
    class RecommendedUserToInviteViewHolder(itemView: View) : BaseViewHolder<Any>(itemView) {

        @BindView(R.id.recyclerView)
        lateinit var recyclerView: RecyclerView

        @BindView(R.id.inviteBtn)
        lateinit var inviteBtn: View

        private var inviteAdapter: InviteListAdapter? = null

        fun bindData(viewModel: QuestionDetailViewModel, question: QuestionsDetailEntity, userList: List<InviteEntity>) {
            // The smart-invite button shows only to the question's owner who has not yet been
            // smart-invited. Confirming the dialog calls viewModel.autoInvite.
            inviteBtn.setVisibleIf(question.me.isContentOwner && !question.me.isSmartInvited)

            inviteBtn.setOnClickListener {
                TrackUtils2.onEvent("问题邀请", "智能邀请", "${question.community.name}+${StringUtils.combineTwoString(question.title, question.id)}")
                DialogHelper.showDialog(inviteBtn.context,
                        "智能邀请", "将为你智能邀请用户来回答！你还可以手动邀请喔~",
                        "确定", "取消", { viewModel.autoInvite() }, null,
                        true, "问题邀请", "智能邀请功能操作")
            }

            // The nested adapter and its click listener are built on the first bind of this holder
            // and reused after that. Each bind re-attaches the adapter, sets a new layout manager
            // and replaces the user list.
            if (inviteAdapter == null) {
                val context = recyclerView.context
                val listener = object : OnListClickListener {
                    override fun <T : Any?> onListClick(view: View?, position: Int, item: T?) {
                        when (view?.id) {
                            R.id.questionsinvite_item_invite -> {
                                val inviteEntity = item as InviteEntity
                                // Users already invited are ignored. Inviting requires login, then
                                // calls viewModel.inviteUser with the user's id and logs a
                                // tracking event.
                                if (inviteEntity.me?.isUserInvite == true) return
                                recyclerView.context.runIfLogin("问题详情-邀请回答-[邀请]") {
                                    val invitingUserId = inviteEntity.id!!
                                    viewModel.inviteUser(invitingUserId)
                                    TrackUtils2.onEvent("问题邀请", "邀请回答（列表）", "${question.community.name}+${StringUtils.combineTwoString(question.title, question.id)}")
                                }
                            }
                        }
                    }
                }
                inviteAdapter = InviteListAdapter(context, listener, "问题详情")
            }
            recyclerView.adapter = inviteAdapter
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            inviteAdapter?.updateList(userList)
        }
    }

    /**
     * Every row uses one view type, and updateList hands the new users to setListData for display.
     */
    class InviteListAdapter(context: Context, onListClickListener: OnListClickListener, entrance: String) : QuestionsInviteAdapter(context, onListClickListener, entrance, "问题详情-邀请列表") {

        override fun getItemViewType(i: Int): Int {
            return 100
        }

        override fun getItemCount(): Int {
            // dataList 可以为空，兼容操作
            if (mEntityList == null || mEntityList.size == 0) {
                return 0
            }
            return mEntityList.size
        }

        fun updateList(dataList: List<InviteEntity>) {
            setListData(dataList)
        }
    }

    /**
     * Hint row with nothing bound; all its content comes from its layout.
     */
    class SimilarAnswerHintViewHolder(itemView: View) : BaseViewHolder<Any>(itemView)

    /**
     * Both fields are filled by EmptyViewHolder_ViewBinding when the holder is bound to its view.
     */
    class EmptyViewHolder(itemView: View) : ClickableViewHolder(itemView) {
        @BindView(R.id.tvHint)
        lateinit var tvHint: TextView

        @BindView(R.id.tvBtn)
        lateinit var tvBtn: TextView
    }

    /**
     * ButterKnife binder of EmptyViewHolder (found by its name QuestionsDetailAdapter$EmptyViewHolder_ViewBinding).
     */
    class EmptyViewHolder_ViewBinding(target: EmptyViewHolder, source: View) : Unbinder {

        init {
            // Each view is looked up by id and cast to TextView; findRequiredViewAsType fails if
            // the view is missing. unbind does nothing.
            target.tvHint = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_hint, "field 'tvHint'", TextView::class.java)
            target.tvBtn = Utils.findRequiredViewAsType(source, R.id.reuse_nodata_skip_tv_btn, "field 'tvBtn'", TextView::class.java)
        }

        override fun unbind() {
        }
    }

    /**
     * ButterKnife binder of RecommendedUserToInviteViewHolder: binds the invite button and its
     * list by id when the holder is created.
     */
    class RecommendedUserToInviteViewHolder_ViewBinding(target: RecommendedUserToInviteViewHolder, source: View) : Unbinder {
        init {
            // Both views are required; findRequiredView fails when either id is absent from the
            // layout.
            target.inviteBtn = Utils.findRequiredView(source, R.id.inviteBtn, "field 'inviteBtn'")
            target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView::class.java)
        }

        override fun unbind() {
        }
    }

    companion object {
        /**
         * View type ids only need to differ from one another within this adapter. ITEM_TYPE_EMPTY
         * rows are built by the else branch of onCreateViewHolder.
         */
        private const val ITEM_TYPE_QUESTION_HEADER = 102
        private const val ITEM_TYPE_ANSWER = 100
        private const val ITEM_TYPE_RECOMMENDED_USER_INVITE = 987
        private const val ITEM_TYPE_SIMILAR_ANSWER = 988
        private const val ITEM_TYPE_SIMILAR_ANSWER_HINT = 989
        private const val ITEM_TYPE_FOOTER = 101
        private const val ITEM_TYPE_EMPTY = 20
    }
}
