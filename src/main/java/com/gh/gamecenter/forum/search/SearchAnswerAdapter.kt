/*
 * Shows forum search results as a RecyclerView list of answer, article, video and question cards,
 * followed by one footer row that shows loading, failure or end-of-list state. The entrance string
 * passed to the constructor picks one of two card layouts for every content row.
 * onCreateViewHolder and onBindViewHolder must agree on that choice because binding casts the
 * holder. submitData swaps the list and, when a page is appended, notifies only the new range.
 * getSyncData exposes each row's id and entity for SyncPage.
 */
package com.gh.gamecenter.forum.search

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.base.BaseViewHolder
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.BbsTracker
import com.gh.common.util.ImageUtils
import com.gh.common.util.SpanTextBuilder
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.fromHtml
import com.gh.common.view.CenterImageSpan
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.databinding.ForumSearchContentListBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.forum.home.ForumHomeViewHolder
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.ghyx.game.R

/**
 * mEntrance is compared with "论坛首页+(搜索)" in both view holder creation and binding, so it must not
 * change while the adapter is in use. mListViewModel is read only for currentPage in submitData.
 */
class SearchAnswerAdapter(context: Context, private val mListViewModel: ForumOrUserSearchViewModel, val mEntrance: String): BaseListAdapter<AnswerEntity>(context), SyncPage {

    /**
     * Holder for the search layout, which holds two alternatives: a normal container and an
     * included answer card. Binding shows exactly one of them for each row.
     */
    class ForumSearchHolder(val binding: ForumSearchContentListBinding) : BaseViewHolder<Any>(binding.root)

    /**
     * The footer row exists only when there is data, so an empty result shows no rows at all. For
     * example, 5 answers give 6 rows, with the footer at position 5.
     */
    override fun getItemCount(): Int {
        return if (dataList.isNotEmpty()) {
            dataList.size + 1
        } else {
            0
        }
    }

    // 101: footer, 100: content item
    override fun getItemViewType(position: Int): Int {
        // The last position is always the footer, so valid content positions run from 0 to
        // dataList.size - 1.
        if (position == itemCount - 1) {
            return 101
        }

        return 100
    }

    /**
     * Positions at or past dataList.size, which includes the footer position, have no sync data
     * and return null.
     */
    override fun getSyncData(position: Int): Pair<String, Any>? {
        return if (position >= dataList.size) {
            null
        } else {
            val entity = dataList[position]
            // An answer with a null id gets an empty-string key, so several such rows share the
            // same key.
            Pair(entity.id ?: "", entity)
        }
    }
    /**
     * Replaces the whole list with a copy of updateData and picks the cheapest notification that
     * stays correct.
     */
    override fun submitData(updateData: List<AnswerEntity>) {
        // Captures the old row count before dataList is swapped, since the swap would otherwise
        // make the count equal the new size.
        var start = 0
        if (!dataList.isNullOrEmpty()) {
            start += dataList.size
        }
        dataList = ArrayList(updateData)
        // Example: the list grows from 20 to 40 items with currentPage at 3, so rows 20 to 39 are
        // inserted and the footer moves to the end. If the list shrinks, was empty before, or
        // currentPage equals 2, the whole list is refreshed instead.
        if (start != 0 && start <= updateData.size && mListViewModel.currentPage != 2) {
            notifyItemRangeInserted(start, updateData.size - start)
        } else {
            notifyDataSetChanged()
        }
    }

    /**
     * Both content layouts use view type 100. The entrance, not the view type, decides which
     * holder class a content row gets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        fun getViewHolder(): BaseViewHolder<*> {
            return when (viewType) {
                101 -> {
                    FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
                }
                else -> {
                    // The same comparison is repeated in onBindViewHolder, which casts the holder.
                    // If the two checks disagree, the cast throws ClassCastException.
                    if (mEntrance == "论坛首页+(搜索)") {
                        ForumHomeViewHolder(CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)))
                    } else {
                        ForumSearchHolder(ForumSearchContentListBinding.bind(mLayoutInflater.inflate(R.layout.forum_search_content_list, parent, false)))
                    }
                }
            }
        }
        return getViewHolder()
    }

    /**
     * Content rows get their title, brief, vote and comment controls and a click handler, with the
     * forum-home card or the search card chosen by entrance. Footer rows only get their load
     * state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                val answer = dataList[position]
                // A fresh Questions object is built from the answer's own fields on every bind.
                // Later reads of answer.questions.title and answerCount therefore return the
                // article title and the answer count.
                val questions = Questions()
                questions.id = answer.id ?: ""
                questions.title = answer.articleTitle
                questions.answerCount = answer.count.answer
                answer.questions = questions
                if (mEntrance == "论坛首页+(搜索)") {
                    val forumHomeHolder = holder as ForumHomeViewHolder
                    // The card's own bindings run now, with this answer: run later (when the new
                    // row is attached) they would blank the title and brief written below.
                    forumHomeHolder.binding.answer = answer
                    forumHomeHolder.binding.executePendingBindings()
                    forumHomeHolder.bindCommendAndVote(answer, mEntrance, "", null)
                    // Question rows hide the brief and put an ask label before the title.
                    if(answer.type == "question") {
                        forumHomeHolder.binding.content.visibility = View.GONE
                        // The span covers only index 0 of the two spaces, so the second space
                        // separates the icon from the title text.
                        val spannableStringBuilder = SpannableStringBuilder("  ")
                        val title = answer.questions.title ?: ""
                        spannableStringBuilder.setSpan(
                                CenterImageSpan(mContext, R.drawable.ic_ask_label), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannableStringBuilder.append(title.fromHtml())
                        forumHomeHolder.binding.title.text = spannableStringBuilder

                    } else {
                        forumHomeHolder.binding.content.visibility = View.VISIBLE
                        // A non-question item that has videos gets a video label appended after
                        // its title. Otherwise the title is shown alone.
                        if (answer.passVideos.isNotEmpty()) {
                            val spanTextBuilder = SpanTextBuilder("  ")
                            spanTextBuilder.image(1, 2, R.drawable.ic_article_video_label)
                            val spannableStringBuilder = spanTextBuilder.build()
                            forumHomeHolder.binding.title.text = SpannableStringBuilder().append(answer.questions.title?.fromHtml()).append(spannableStringBuilder)
                        } else {
                            forumHomeHolder.binding.title.text = answer.questions.title?.fromHtml()
                        }
                    }
                    // The brief is set for every type, including questions, whose content view was
                    // hidden above.
                    forumHomeHolder.binding.content.text = answer.brief?.fromHtml()
                    // A click logs the tab content, tracks the click and opens a detail screen
                    // chosen by type. Any type other than "community_article" or "video" opens the
                    // question detail.
                    forumHomeHolder.itemView.setOnClickListener {
                        val trackEntrance = BaseActivity.mergeEntranceAndPath(mEntrance, "")
                        // Only "official_bbs" maps to "综合论坛". Every other bbs type, including an
                        // empty one, maps to "游戏论坛".
                        val bbsType = if (answer.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
                        when (answer.type) {
                            "community_article" -> {
                                // position + 1 reports a 1-based rank, so the first row logs 1.
                                // The position is captured when the row is bound.
                                BbsTracker.logTabContent("内容tab", answer.bbs.id, bbsType, answer.id ?: "", "帖子", answer.user.id
                                        ?: "", position + 1)
                                TrackUtils2.trackContentClick(forumHomeHolder.toBbsEntrance(trackEntrance), forumHomeHolder.getEntranceTab(trackEntrance), answer.articleTitle + "（${answer.id}）")
                                mContext.startActivity(ArticleDetailActivity.newIntent(mContext, CommunityEntity(answer.bbs.id), answer.id!!, mEntrance, ""))
                            }
                            "video" -> {
                                BbsTracker.logTabContent("内容tab", answer.bbs.id, bbsType, answer.id ?: "", "视频帖", answer.user.id
                                        ?: "", position + 1)
                                TrackUtils2.trackContentClick(forumHomeHolder.toBbsEntrance(trackEntrance), forumHomeHolder.getEntranceTab(trackEntrance), answer.articleTitle + "（${answer.id}）")
                                mContext.startActivity(ForumVideoDetailActivity.createIntent(mContext, answer.id
                                        ?: "", answer.bbs.id))
                            }
                            else -> {
                                BbsTracker.logTabContent("内容tab", answer.bbs.id, bbsType, answer.id ?: "", "提问帖", answer.user.id
                                        ?: "", position + 1)
                                TrackUtils2.trackContentClick(forumHomeHolder.toBbsEntrance(trackEntrance), forumHomeHolder.getEntranceTab(trackEntrance), answer.articleTitle + "（${answer.id}）")
                                mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, answer.id ?: "", mEntrance, ""))
                            }
                        }
                    }
                    // Question rows show the answer count, or "回答" when it is 0, hide the vote
                    // control and narrow the container to 80dp. Every other type restores the vote
                    // control and a 160dp width. Both branches set these values because a recycled
                    // holder may still carry the previous row's values.
                    if (answer.type == "question") {
                        if (answer.questions.answerCount > 0) {
                            forumHomeHolder.commentCount.text = answer.questions.answerCount.toString()
                        } else {
                            forumHomeHolder.commentCount.text = "回答"
                        }
                        forumHomeHolder.commentCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.community_comment_count), null, null, null)
                        forumHomeHolder.voteCountContainer.visibility = View.GONE
                        val params = forumHomeHolder.binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams
                        params.width = 80f.dpToPxFromApp()
                        forumHomeHolder.binding.includeVoteAndComment.root.layoutParams = params
                    } else {
                        forumHomeHolder.voteCountContainer.visibility = View.VISIBLE
                        val params = forumHomeHolder.binding.includeVoteAndComment.root.layoutParams as LinearLayout.LayoutParams
                        params.width = 160f.dpToPxFromApp()
                        forumHomeHolder.binding.includeVoteAndComment.root.layoutParams = params
                    }
                } else {
                    // On the search layout, video rows use the included answer card and all other
                    // types use the normal container. Both visibilities are set on each bind
                    // because holders are reused across types.
                    val forumSearchHolder = holder as ForumSearchHolder
                    if (answer.type == "video") {
                        forumSearchHolder.binding.normalContainer.visibility = View.GONE
                        forumSearchHolder.binding.includedAnswerItem.root.visibility = View.VISIBLE
                        forumSearchHolder.binding.includedAnswerItem.answer = answer
                        // Bindings are flushed at once so the card holds this answer before
                        // bindCommendAndVote changes its views.
                        forumSearchHolder.binding.includedAnswerItem.executePendingBindings()
                        // A new ForumHomeViewHolder wraps the included card on each bind, so its
                        // vote and comment binding can be reused. The click on it only opens the
                        // video detail, with no tracking call.
                        val forumTabContentHolder = ForumHomeViewHolder(forumSearchHolder.binding.includedAnswerItem)
                        forumTabContentHolder.bindCommendAndVote(answer, mEntrance, "", null)
                        forumTabContentHolder.itemView.setOnClickListener {
                            mContext.startActivity(ForumVideoDetailActivity.createIntent(mContext, answer.id
                                    ?: "", answer.bbs.id))
                        }

                    } else {
                        forumSearchHolder.binding.includedAnswerItem.root.visibility = View.GONE
                        forumSearchHolder.binding.normalContainer.visibility = View.VISIBLE
                        forumSearchHolder.binding.answer = answer
                        if(answer.type == "question") {
                            forumSearchHolder.binding.content.visibility = View.GONE
                            val spannableStringBuilder = SpannableStringBuilder("  ")
                            val title = answer.questions.title ?: ""
                            spannableStringBuilder.setSpan(
                                    CenterImageSpan(mContext, R.drawable.ic_ask_label), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            spannableStringBuilder.append(title.fromHtml())
                            forumSearchHolder.binding.title.text = spannableStringBuilder
                        } else {
                            forumSearchHolder.binding.content.visibility = View.VISIBLE
                            forumSearchHolder.binding.title.text = answer.questions.title?.fromHtml()
                        }
                        // The first video's poster takes priority over the first image. With
                        // neither, the image view is hidden. For example, an item with 2 videos
                        // and 3 images shows the poster of the first video.
                        if (answer.passVideos.isNotEmpty()) {
                            val poster = answer.passVideos[0].poster
                            ImageUtils.loadImageInternal(forumSearchHolder.binding.image, poster, false)
                            forumSearchHolder.binding.image.visibility = View.VISIBLE
                        } else if (answer.images.isNotEmpty()) {
                            forumSearchHolder.binding.image.visibility = View.VISIBLE
                            ImageUtils.loadImageInternal(forumSearchHolder.binding.image, answer.images[0], false)
                        } else {
                            forumSearchHolder.binding.image.visibility = View.GONE
                        }
                        forumSearchHolder.binding.content.text = answer.brief?.fromHtml()
                        // This handler follows the same type routing as the forum-home branch but
                        // logs an empty tab name and makes no TrackUtils2 call.
                        forumSearchHolder.itemView.setOnClickListener {
                            val bbsType = if (answer.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
                            when (answer.type) {
                                "community_article" -> {
                                    BbsTracker.logTabContent("", answer.bbs.id, bbsType, answer.id ?: "", "帖子", answer.user.id
                                            ?: "", position + 1)
                                    mContext.startActivity(ArticleDetailActivity.newIntent(mContext, CommunityEntity(answer.bbs.id), answer.id!!, mEntrance, ""))
                                }
                                "video" -> {
                                    BbsTracker.logTabContent("", answer.bbs.id, bbsType, answer.id ?: "", "视频帖", answer.user.id
                                            ?: "", position + 1)
                                    mContext.startActivity(ForumVideoDetailActivity.createIntent(mContext, answer.id
                                            ?: "", answer.bbs.id))
                                }
                                else -> {
                                    BbsTracker.logTabContent("", answer.bbs.id, bbsType, answer.id ?: "", "提问帖", answer.user.id
                                            ?: "", position + 1)
                                    mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, answer.id ?: "", mEntrance, ""))
                                }
                            }
                        }
                    }
                }
            }

            // The footer text comes from the base adapter's loading, loadFailed and listOver
            // flags. The smaller text size and grey color are reapplied on every bind.
            101 -> {
                (holder as FooterViewHolder).also {
                    it.initFooterViewHolder(loading, loadFailed, listOver)
                    it.hint.textSize = 12f
                    it.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
                }
            }
        }
    }
}
