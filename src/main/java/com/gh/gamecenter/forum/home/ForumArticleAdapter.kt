/*
 * Feeds a RecyclerView of forum home entries (articles, questions, videos and answers) and adds
 * one footer row after them. The item count includes one extra slot after the list, and
 * getItemViewType marks that last slot as footer type 101, with every other row as type 100.
 * Binding a content row first rewrites the entity in place: it sets its community from its bbs and
 * maps the bbs_* types to the types used by the layout and the click router. It then adjusts
 * margins and counters, and sets a click handler that logs tracking and opens the detail screen
 * for that type. The footer row binds to the view model using the base adapter's loading,
 * loadFailed and listOver flags.
 */
package com.gh.gamecenter.forum.home

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseActivity
import com.gh.base.BaseViewHolder
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.BbsTracker
import com.gh.common.util.TrackUtils2
import com.gh.common.util.dpToPxFromApp
import com.gh.common.util.setGoneIf
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity
import com.ghyx.game.R

class ForumArticleAdapter(context: Context, val mEntrance: String, val path: String, private val viewModel: ForumArticleViewModel) : BaseListAdapter<ArticleEntity>(context), SyncPage {

    /**
     * The footer slot is at position == mEntityList.size, so it has no entity and yields null;
     * content rows are keyed by their id.
     */
    override fun getItemPair(position: Int): Pair<String, Any>? {
        if (position >= mEntityList.size) return null
        val data = mEntityList[position]
        return Pair(data.id, data)
    }

    override fun getItemCount(): Int {
        // An empty list gives 0 rows, so no lone footer appears. With 5 entities there are 6 rows,
        // and position 5 is the footer.
        return if (mEntityList.isNotEmpty()) mEntityList.size + 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position is the footer; this depends on getItemCount adding exactly one
        // slot.
        return if (position == itemCount - 1) {
            101
        } else {
            100
        }
    }

    /**
     * Rows count as the same item when their ids match; two null entities also compare equal.
     */
    override fun areItemsTheSame(oldEntity: ArticleEntity?, newEntity: ArticleEntity?): Boolean {
        return oldEntity?.id == newEntity?.id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseViewHolder
        when (viewType) {
            101 -> {
                val v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
                holder = FooterViewHolder(v)
            }
            else -> {
                val v = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false)
                holder = ForumHomeViewHolder(CommunityAnswerItemBinding.bind(v))
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            100 -> {
                holder as ForumHomeViewHolder
                val entity = mEntityList[position]
                // The community is rebuilt from bbs on every bind because the article and video
                // click branches read entity.community.
                entity.community = CommunityEntity(entity.bbs.id, entity.bbs.name)
                // The type is mutated on the shared entity. A later bind sees the already mapped
                // value, which matches no case here, so the mapping runs once. Types outside these
                // three cases are left unchanged.
                when (entity.type) {
                    "bbs_article" -> entity.type = "community_article"
                    "bbs_question" -> entity.type = "question"
                    "bbs_video" -> entity.type = "video"
                }
                val view = holder.binding

                // Rows after the first show a top divider; row 0 hides it.
                view.topLine.setGoneIf(position == 0)
                // These backgrounds are set to transparent on every bind, whatever the holder
                // showed before.
                view.rootLayout.setBackgroundColor(Color.TRANSPARENT)
                view.contentLayout.setBackgroundColor(Color.TRANSPARENT)
                view.includeVoteAndComment.contentLayout.setBackgroundColor(Color.TRANSPARENT)
                view.includeVoteAndComment.nameView.setBackgroundColor(Color.TRANSPARENT)

                // Answer rows use tighter spacing: the icon top margin is 7dp instead of 11dp, and
                // the content top margin is 3dp instead of 12dp.
                val isAnswer = entity.type == "answer"
                run {
                    val topMargin = if (isAnswer) 7f.dpToPxFromApp() else 11f.dpToPxFromApp()
                    view.userIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.topMargin = topMargin
                    }
                }
                run {
                    val topMargin = if (isAnswer) 3f.dpToPxFromApp() else 12f.dpToPxFromApp()
                    view.content.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        this.topMargin = topMargin
                    }
                }

                // This runs after type normalisation, so the holder binds with the mapped type.
                holder.bindArticle(entity, mEntrance, path, position)

                // Both branches set the vote container's visibility and the strip width. A
                // recycled holder therefore never keeps the other type's layout.
                if (entity.type == "question") {
                    if (entity.count.answer > 0) {
                        holder.commentCount.text = "${entity.count.answer}"
                    } else {
                        // With zero answers the counter shows a text label instead of "0".
                        holder.commentCount.text = "回答"
                    }
                    holder.commentCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.drawable.community_comment_count), null, null, null)
                    holder.voteCountContainer.visibility = View.GONE
                    view.includeVoteAndComment.root.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = 80f.dpToPxFromApp()
                    }
                } else {
                    holder.voteCountContainer.visibility = View.VISIBLE
                    view.includeVoteAndComment.root.updateLayoutParams<LinearLayout.LayoutParams> {
                        width = 160f.dpToPxFromApp()
                    }
                }

                // The listener captures this bind's entity and position.
                holder.itemView.setOnClickListener {
                    // 社区 - 论坛 首页内容点击
                    val contentType = when (entity.type) {
                        "answer" -> "提问帖评论"
                        "community_article" -> "帖子"
                        "question" -> "提问帖"
                        "video" -> "视频帖"
                        else -> "提问帖评论"
                    }

                    // Only "official_bbs" counts as the general forum; any other bbs type,
                    // including null, is logged as a game forum.
                    val bbsType = if (entity.bbs.type == "official_bbs") "综合论坛" else "游戏论坛"
                    // The rank is logged 1-based (position 0 becomes 1). A null user id is sent as
                    // an empty string.
                    BbsTracker.logContentAction("click_for_you_content", contentType, entity.id, position + 1, entity.bbs.id, bbsType, entity.user.id ?: "")

                    // A type outside these four cases is still logged above, but it skips the
                    // TrackUtils2 event and opens no screen.
                    when (entity.type) {
                        "answer" -> {
                            TrackUtils2.addBbsHomeTrackToZhuGe("论坛首页", holder.getEntranceTab(BaseActivity.mergeEntranceAndPath(mEntrance, path)), entity.title + "（${entity.id}）")
                            mContext.startActivity(NewQuestionDetailActivity.getAnswerCommentIntent(mContext, entity.questions.id, entity.id, mEntrance, path))
                        }
                        "question" -> {
                            TrackUtils2.addBbsHomeTrackToZhuGe("论坛首页", holder.getEntranceTab(BaseActivity.mergeEntranceAndPath(mEntrance, path)), entity.title + "（${entity.id}）")
                            mContext.startActivity(NewQuestionDetailActivity.getQuestionDetailIntent(mContext, entity.id, mEntrance, path))
                        }
                        "community_article" -> {
                            TrackUtils2.addBbsHomeTrackToZhuGe("论坛首页", holder.getEntranceTab(BaseActivity.mergeEntranceAndPath(mEntrance, path)), entity.title + "（${entity.id}）")
                            mContext.startActivity(ArticleDetailActivity.launcher.createIntent(mContext, entity.community, entity.id, "", path))
                        }
                        "video" -> {
                            TrackUtils2.addBbsHomeTrackToZhuGe("论坛首页", holder.getEntranceTab(BaseActivity.mergeEntranceAndPath(mEntrance, path)), entity.title + "（${entity.id}）")
                            // A null id is passed as an empty string; the community id comes from
                            // the community set during bind.
                            mContext.startActivity(ForumVideoDetailActivity.launcher.createIntent(mContext, entity.id ?: "", entity.community.id))
                        }
                    }
                }
            }

            101 -> {
                holder as FooterViewHolder
                // The footer is reset before binding so it does not keep state from earlier loads.
                // The hint style (12sp, gray) is then applied on every bind.
                holder.reset()
                holder.bind(viewModel, loading, loadFailed, listOver)
                holder.hint.textSize = 12f
                holder.hint.setTextColor(ContextCompat.getColor(mContext, R.color.aaaaaa))
            }
        }
    }
}
