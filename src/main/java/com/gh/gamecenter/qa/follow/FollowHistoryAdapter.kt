/*
 * Shows a list of activity records from followed users, with one footer row after them that
 * reports the loading state. Records come from the inherited dataList. The footer reads viewModel
 * together with the inherited loading, loadFailed and listOver flags. Each record row shows the
 * user's name, badge and action text, and its clicks open the matching article, question or answer
 * page, the user's home page or a badge dialog. A vote record that carries folded users shows a
 * voter count, and tapping it opens FollowMoreDialog. getSyncData gives SyncPage an (id, record)
 * pair for each record row.
 */
package com.gh.gamecenter.qa.follow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gh.base.BaseViewHolder
import com.gh.common.syncpage.SyncPage
import com.gh.common.util.BrowserLauncher
import com.gh.common.util.DialogUtils
import com.gh.common.util.FormatUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.runIfNotDebounced
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.BaseListAdapter
import com.gh.gamecenter.databinding.CommunityFollowItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.personalhome.history.PersonalHistoryAdapter
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity
import com.ghyx.game.R

class FollowHistoryAdapter(val context: Context, private val viewModel: FollowListViewModel) : BaseListAdapter<PersonalHistoryEntity>(context), SyncPage {

    val source: String = ""

    /**
     * Returns null for any position at or past dataList.size, which includes the footer row. For
     * every other position it pairs the record's id with the record.
     */
    override fun getSyncData(position: Int): Pair<String, PersonalHistoryEntity>? {
        if (position >= dataList.size) return null
        val history = dataList[position]
        return Pair(history.id, history)
    }

    /**
     * Adds one row for the footer, so 5 records give 6 rows. A null or empty list gives 0 rows, so
     * no footer is shown either.
     */
    override fun getItemCount(): Int {
        if (dataList != null && dataList.isNotEmpty()) {
            return dataList.size + 1
        }
        return 0
    }

    /**
     * The last position is the footer (101) and every other position is a record row (100);
     * onCreateViewHolder checks for the same 101. With 5 records, position 5 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) {
            101
        } else 100
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FollowViewHolder) {
            // Safe only for positions below dataList.size, because the footer position never yields a
            // FollowViewHolder.
            val entity = dataList[position]
            holder.bind(entity, source)

            val binding = holder.binding
            binding.personalHistory = entity
            binding.executePendingBindings()
            // Folded votes show the number of voters and open the full list on click
            if (entity.foldUsers != null && (entity.type == "answer_vote" || entity.type == "community_article_vote")) {
                // The null check above makes this non-null. The count is the size of this list,
                // formatted by FormatUtils.formatCountWan.
                val foldUsers = entity.foldUsers!!
                val count = "${FormatUtils.formatCountWan(foldUsers.size)}人"
                // This noun is used in the command text here and again in the dialog title built
                // by FoldUsersClickListener.
                val actionTv: String = if ("community_article_vote" == entity.type) "帖子" else "回答"
                binding.userName.text = entity.user?.name
                binding.userDesc.text = " 等$count"
                binding.userDesc.visibility = View.VISIBLE
                // The listener keeps this adapter so it can later reach the adapter's context for
                // the dialog's fragment manager.
                binding.userDesc.setOnClickListener(FoldUsersClickListener(binding, actionTv, this, entity, "问答-关注"))
                binding.userCommand.text = "赞同了$actionTv"
            } else {
                binding.userName.text = entity.user?.name
                // A tap on the name goes through CommandClickListener to bannerIv, so it opens the
                // same user home page as the banner.
                binding.userName.setOnClickListener(CommandClickListener(binding))
                binding.userDesc.visibility = View.GONE
                binding.userCommand.text = PersonalHistoryAdapter.getActionText(entity.type)
            }

            // Visibility is set in both branches because recycled rows would otherwise keep the
            // previous record's badge state.
            if (entity.user?.badge != null) {
                binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.loadImage(binding.sdvUserBadge, entity.user?.badge?.icon)
            } else {
                binding.sdvUserBadge.visibility = View.GONE
            }
            // Confirming the badge dialog logs two tracking events and then opens the badge share
            // page for this user.
            binding.sdvUserBadge.setOnClickListener {
                DialogUtils.showBadgeDialog(context, entity.user?.badge, object : DialogUtils.ConfirmCallback {
                    override fun onConfirm() {
                        TrackUtils2.logEvent("进入徽章墙_用户记录", "问答-关注", entity.user?.name + "（" + entity.user?.id + "）")
                        TrackUtils2.logEvent("徽章中心", "进入徽章中心", "问答-关注")
                        BrowserLauncher.openBadgeShare(context, entity.user?.id, entity.user?.name, entity.user?.icon)
                    }
                })
            }
            binding.tagTv.setOnClickListener {
                if ("community_article" == entity.type || "community_article_vote" == entity.type) {
                    mContext.startActivity(ArticleDetailActivity.createArticleDetailIntent(mContext, entity.community, entity.id, source, "问答-关注"))
                } else {
                    // Question types carry the question's own id. Other types use the linked
                    // question's id, and an empty id is passed when there is no linked question.
                    val id = if (entity.type.startsWith("question")) entity.id else entity.question?.id
                    mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, id
                            ?: "", source, "问答-关注"))
                }
            }
            binding.bannerIv.setOnClickListener {
                BrowserLauncher.openUserHomePage(mContext, entity.user?.id, source, "问答-关注")
            }
            binding.userCommand.setTextColor(mContext.resources.getColor(R.color.title))

            // Article types open the article detail page and types starting with "question" open
            // the question detail page. All other types open the answer detail page. Each of these
            // uses entity.id.
            holder.itemView.setOnClickListener {
                if ("community_article" == entity.type || "community_article_vote" == entity.type) {
                    mContext.startActivity(ArticleDetailActivity.createArticleDetailIntent(mContext, entity.community, entity.id, source, "问答-关注"))
                } else if (entity.type.startsWith("question")) {
                    mContext.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(mContext, entity.id, source, "问答-关注"))
                } else {
                    mContext.startActivity(SimpleAnswerDetailActivity.createIntent(mContext, entity.id, source, "问答-关注"))
                }
            }
        } else if (holder is FooterViewHolder) {
            // The footer draws its state from viewModel and the three inherited flags each time it
            // is bound.
            holder.initItemPadding()
            holder.initFooterViewHolder(viewModel, loading, loadFailed, listOver)
        }
    }

    /**
     * viewType 101 inflates the refresh footer. Any other value inflates a data-bound record row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: BaseViewHolder<*>
        if (viewType == 101) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            holder = FooterViewHolder(view)

        } else {
            val view = mLayoutInflater.inflate(R.layout.community_follow_item, parent, false)
            val binding = CommunityFollowItemBinding.bind(view)
            holder = FollowViewHolder(binding)
        }

        return holder
    }

    /**
     * Opens FollowMoreDialog listing a record's folded users. It uses the row binding, the noun
     * chosen in onBindViewHolder and the adapter's context.
     */
    class FoldUsersClickListener(binding: CommunityFollowItemBinding, command: String, adapter: FollowHistoryAdapter, entity: PersonalHistoryEntity, source: String) : View.OnClickListener {
        private val binding: CommunityFollowItemBinding
        private val command: String
        private val adapter: FollowHistoryAdapter
        private val entity: PersonalHistoryEntity

        override fun onClick(view: View) {
            // The description view's id and a 1000 ms window go to runIfNotDebounced, so the
            // dialog is built only when that call runs the block.
            runIfNotDebounced(binding.userDesc.id, 1000L) {
                val dialog = FollowMoreDialog()
                // java.util.ArrayList copies foldUsers into a new list, so the dialog does not
                // hold the record's own list.
                dialog.setUsers(java.util.ArrayList(entity.foldUsers))
                dialog.setTitle("赞同" + command)
                dialog.setActionLabel("问答首页-关注折叠")
                // adapter.context must be an AppCompatActivity, because the dialog is shown on its
                // support fragment manager.
                dialog.show((adapter.context as AppCompatActivity).supportFragmentManager, "more")
            }
        }

        init {
            this.binding = binding
            this.command = command
            this.adapter = adapter
            this.entity = entity
        }
    }

    /**
     * Forwards clicks to the row's bannerIv, so the banner's handler does the navigation.
     */
    class CommandClickListener(binding: CommunityFollowItemBinding) : View.OnClickListener {
        private val binding: CommunityFollowItemBinding
        override fun onClick(view: View) {
            binding.bannerIv.performClick()
        }

        init {
            this.binding = binding
        }
    }

}
