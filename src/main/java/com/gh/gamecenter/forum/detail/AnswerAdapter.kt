/*
 * Lists forum posts with a trailing footer row that shows load state, using BaseListAdapter's
 * dataList and its loading, loadFailed and listOver flags. Before binding, each entity is changed
 * in place. Items that are not answers get a Questions built from their own fields, the type is
 * overridden by the current tab path, and an empty forum id is filled with bbsId.
 * ForumHomeViewHolder then draws the row. A click logs two tracking events and opens the detail
 * screen chosen by the final type.
 */
package com.gh.gamecenter.forum.detail

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.BbsTracker
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.forum.home.ForumHomeViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.ghyx.game.R

class AnswerAdapter(
    context: Context,
    val bbsId: String,
    val mEntrance: String,
    val path: String
) : BaseListAdapter<AnswerEntity>(context), SyncPage {

    /**
     * Returns the item at pos keyed by its id, or by an empty string when the id is null.
     * Positions at or past dataList.size, including the footer index, return null.
     */
    override fun getSyncData(pos: Int): Pair<String, Any>? {
        if (pos >= dataList.size) return null
        val entity = dataList[pos]
        return Pair(entity.id ?: "", entity)
    }

    override fun getItemCount(): Int {
        // Adds one slot for the footer, but only when there is data: 5 items give 6 rows, while an
        // empty list gives 0, so no footer is shown.
        return if (dataList.isNotEmpty()) dataList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer (type 101) and every earlier one is a content row
        // (type 100); with 5 items, position 5 is the footer.
        if (position == itemCount - 1) {
            return 101
        }
        return 100
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 101) {
            val v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            holder = FooterViewHolder(v)
        } else {
            val binding = CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false))
            holder = ForumHomeViewHolder(binding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                // Only positions below dataList.size reach here, because the footer takes the
                // last index.
                val entity = dataList[position]

                val isAnswer = entity.type == "answer"

                // A non-answer item has its own id, title, description and answer count copied
                // into a new Questions, which is assigned to entity.questions. Answers keep the
                // questions object they already carry.
                if (!isAnswer) {
                    val question = Questions()
                    question.id = entity.id ?: ""
                    question.title = entity.articleTitle
                    question.description = entity.description
                    question.answerCount = entity.count.answer
                    entity.questions = question
                }

                // 根据当前标签页修正内容类型
                if (path == "精华" && entity.type != "answer") entity.type = "community_article"
                // Each check writes the type back into the entity in dataList, so the change lasts
                // across rebinds. On the "问答" and "视频" paths every item is relabelled, answers
                // included, so no "answer" branch is taken there.
                if (path == "问答") entity.type = "question"
                if (path == "视频") entity.type = "video"

                // 论坛 id 为空时使用当前论坛 id
                if (entity.bbs.id.isEmpty()) entity.bbs.id = bbsId

                val vh = holder as ForumHomeViewHolder
                val binding: CommunityAnswerItemBinding = vh.binding
                // The forum name row is always hidden in this list, because every item belongs to
                // the forum being shown.
                binding.forumNameLl.visibility = View.GONE
                // 设置内容的 topMargin
                val timeMargin = (if (entity.type == "answer") 3f else 12f).dpToPxFromApp()
                (binding.content.layoutParams as ViewGroup.MarginLayoutParams).let {
                    // Answers sit 3dp below the header and every other type sits 12dp below it,
                    // converted to pixels. Reassigning layoutParams makes the view lay itself out
                    // again.
                    it.topMargin = timeMargin
                    binding.content.layoutParams = it
                }
                // 投票评论栏铺满宽度，去掉左右边距
                (binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams).let {
                    it.width = ViewGroup.LayoutParams.MATCH_PARENT
                    it.leftMargin = 0
                    it.rightMargin = 0
                    binding.includeVoteAndComment.root.layoutParams = it
                }

                // The tab path with "tab" appended serves as the entrance value for the BbsTracker
                // calls only.
                val entrance = path + "tab"

                // The holder is bound after the entity has been patched, so it sees the overridden
                // type and the filled-in bbs id.
                vh.bindAnswer(entity,mEntrance,path,position)

                vh.itemView.setOnClickListener {

                    // This is computed at click time and merges the adapter's entrance with its
                    // tab path for the TrackUtils2 calls.
                    val entranceAndPath = BaseActivity.mergeEntranceAndPath(mEntrance,this.path)
                    val userId = entity.user.id ?: ""
                    val articleId = entity.id ?: ""
                    // This shadows the bound position with a 1-based index for tracking, so the
                    // first row reports 1.
                    val position = position + 1
                    // "official_bbs" maps to one label, and any other bbs type maps to the other.
                    val bbsType = if (entity.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
                    // Each branch logs the same click event with a different content label and
                    // then opens its own screen. A type that matches no branch logs nothing and
                    // opens nothing.
                    when (entity.type) {
                        "community_article" -> {
                            BbsTracker.logForumContentEvent("click_forum_detail_content", userId, articleId, "帖子", position, bbsId, bbsType, entrance)
                            TrackUtils2.logEvent(vh.toBbsEntrance(entranceAndPath), vh.getEntranceTab(entranceAndPath),entity.articleTitle + "（" + entity.id + "）")
                            mContext.startActivity(ArticleDetailActivity.getIntent(
                                    mContext, CommunityEntity(bbsId), entity.id!!,
                                    mEntrance, this.path))
                        }
                        "question" -> {
                            BbsTracker.logForumContentEvent("click_forum_detail_content", userId, articleId, "提问帖", position, bbsId, bbsType, entrance)
                            TrackUtils2.logEvent(vh.toBbsEntrance(entranceAndPath),vh.getEntranceTab(entranceAndPath), entity.articleTitle + "（" + entity.id + "）")
                            mContext.startActivity(
                                    NewQuestionDetailActivity.createQuestionDetailIntent(
                                            mContext, entity.id ?: "", mEntrance, this.path))
                        }
                        "video" -> {
                            BbsTracker.logForumContentEvent("click_forum_detail_content", userId, articleId, "视频帖", position, bbsId, bbsType, entrance)
                            TrackUtils2.logEvent(vh.toBbsEntrance(entranceAndPath),vh.getEntranceTab(entranceAndPath), entity.articleTitle + "（" + entity.id + "）")
                            // The video detail screen receives bbsId instead of the entrance and
                            // path that the other screens get.
                            mContext.startActivity(ForumVideoDetailActivity.createIntent(mContext, entity.id ?: "", bbsId))
                        }
                        "answer" -> {
                            BbsTracker.logForumContentEvent("click_forum_detail_content", userId, articleId, "提问帖评论", position, bbsId, bbsType, entrance)
                            TrackUtils2.logEvent(vh.toBbsEntrance(entranceAndPath),vh.getEntranceTab(entranceAndPath), entity.articleTitle + "（" + entity.id + "）")
                            // An answer opens the comment view of its parent question, so
                            // entity.questions.id must be the question's id here.
                            mContext.startActivity(
                                NewQuestionDetailActivity.createAnswerCommentIntent(
                                    mContext,
                                    entity.questions.id,
                                    entity.id ?: "",
                                    mEntrance,
                                    path
                                )
                            )
                        }
                    }
                }
            }
            101 -> {
                val vh = holder as FooterViewHolder
                vh.initItemPadding()
                // The footer text follows the base adapter's loading, loadFailed and listOver
                // flags. Its text size and colour are reapplied after init on every bind.
                vh.initFooterViewHolder(loading, loadFailed, listOver)
                vh.hint.textSize = 12f
                vh.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
            }
        }
    }

    override fun areContentsTheSame(oldItem: AnswerEntity?, newItem: AnswerEntity?): Boolean {
        // Two items count as having the same contents whenever their ids are equal, and two null
        // ids also match; no other field is compared.
        return oldItem?.id == newItem?.id
    }
}
