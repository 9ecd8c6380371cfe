/*
 * Shows a list of activity records (PersonalHistoryEntity) from followed users, with one extra
 * footer row at the end that loads more pages through AskFollowViewModel. Each row is first filled
 * by data binding and holder.bindFollowItem, and then its header text, badge and click targets are
 * set from bean.type. Vote records with folded users show a "等N人" label that opens
 * AskFollowMoreDialog with those users. Taps on a row open article, question or answer detail, the
 * user's home or the badge wall. getSyncItem gives ISyncAdapterHandler each record keyed by its
 * id.
 */
package com.gh.gamecenter.qa.follow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.ImageUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.NumberUtils
import com.gh.common.util.debounceActionWithId
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder
import com.gh.gamecenter.baselist.ListAdapter
import com.gh.gamecenter.databinding.CommunityFollowItemBinding
import com.gh.gamecenter.entity.PersonalHistoryEntity
import com.gh.gamecenter.personalhome.home.UserHistoryAdapter
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R

class AskFollowAdapter(val context: Context, private val viewModel: AskFollowViewModel) : ListAdapter<PersonalHistoryEntity>(context), ISyncAdapterHandler {

    private val path = ""

    /**
     * getItemCount adds one row past the data, so the last position is the footer (101) and every
     * other position is a normal row (100). For example, 5 records give itemCount 6, so position 5
     * is the footer.
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) 101 else 100

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            101 -> {
                FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false))
            }
            else -> {
                val binding = CommunityFollowItemBinding.bind(mLayoutInflater.inflate(R.layout.community_follow_item, parent, false))
                CommunityFollowItemViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CommunityFollowItemViewHolder) {
            // Only the footer takes the extra slot, so position is always a valid index into list
            // here.
            val bean = list[position]
            holder.bindFollowItem(bean, path)
            val binding = holder.itemBinding
            binding.personalHistory = bean
            binding.executePendingBindings()

            // Folded vote records keep the first user's name and add a tappable count, with the
            // action text saying whether a post or an answer was upvoted.
            if (bean.foldUsers != null && (bean.type == "answer_vote" || bean.type == "community_article_vote")) {
                // For example, 3 folded users give " 等" + NumberUtils.formatNumber(3) + "人".
                val countText = " 等${NumberUtils.formatNumber(bean.foldUsers!!.size)}人"
                val typeText = if (bean.type == "community_article_vote") "帖子" else "回答"
                binding.userName.text = bean.user?.name
                binding.userDesc.text = countText
                binding.userDesc.visibility = View.VISIBLE
                binding.userDesc.setOnClickListener {
                    // Taps are debounced per view id for 1000 ms, so a quick double tap does not
                    // stack two dialogs.
                    debounceActionWithId(it.id, 1000L) {
                        // 查看更多
                        AskFollowMoreDialog().apply {
                            // The dialog's users field is an ArrayList, so the folded list is
                            // copied into a new one.
                            users = ArrayList(bean.foldUsers!!)
                            title = "赞同$typeText"
                            path = "问答首页-关注折叠"
                        }.show((context as AppCompatActivity).supportFragmentManager, "more")
                    }
                }
                binding.userCommand.text = "赞同了$typeText"
            } else {
                binding.userName.text = bean.user?.name
                // A tap on the name is forwarded to the avatar's listener, so it also opens the
                // user's home.
                binding.userName.setOnClickListener {
                    binding.avatarDecorView.performClick()
                }
                // Rows are recycled, so the count label shown by the vote branch has to be hidden
                // again here.
                binding.userDesc.visibility = View.GONE
                binding.userCommand.text = UserHistoryAdapter.getTypeTitle(bean.type)
            }

            // The badge view is set in both branches so a recycled row does not keep an earlier
            // user's badge.
            if (bean.user?.badge != null) {
                binding.sdvUserBadge.visibility = View.VISIBLE
                ImageUtils.display(binding.sdvUserBadge, bean.user?.badge?.icon)
            } else {
                binding.sdvUserBadge.visibility = View.GONE
            }

            binding.sdvUserBadge.setOnClickListener {
                // Both analytics events are reported only when the user confirms the badge dialog,
                // and then the badge wall opens.
                DialogUtils.showBadgeConfirm(context, bean.user?.badge) {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", "问答-关注", "${bean.user?.name}（${bean.user?.id}）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", "问答-关注")
                    DirectUtils.openBadge(context, bean.user?.id, bean.user?.name, bean.user?.icon)
                }
            }

            // The count text always opens a question, never an answer. Types containing "question"
            // use bean.id itself, and others use the id of bean.question, which may be null.
            binding.countText.setOnClickListener {
                if (bean.type == "community_article" || bean.type == "community_article_vote") {
                    mContext.startActivity(ArticleDetailActivity.newIntent(mContext, bean.community, bean.id, path, "问答-关注"))
                } else {
                    val questionId = if (bean.type.contains("question")) bean.id else bean.question?.id
                    mContext.startActivity(QuestionsDetailActivity.newIntent(mContext, questionId, path, "问答-关注"))
                }
            }

            binding.avatarDecorView.setOnClickListener {
                DirectUtils.openUserHome(mContext, bean.user?.id, path, "问答-关注")
            }

            binding.userCommand.setTextColor(mContext.resources.getColor(R.color.title))
            // A tap on the whole row opens article detail for the two article types, question
            // detail for types containing "question", and answer detail with bean.id otherwise.
            holder.itemView.setOnClickListener {
                if (bean.type == "community_article" || bean.type == "community_article_vote") {
                    mContext.startActivity(ArticleDetailActivity.newIntent(mContext, bean.community, bean.id, path, "问答-关注"))
                } else {
                    // 判断打开的是问题详情还是回答详情
                    if (bean.type.contains("question")) {
                        mContext.startActivity(QuestionsDetailActivity.newIntent(mContext, bean.id, path, "问答-关注"))
                    } else {
                        mContext.startActivity(AnswerDetailActivity.newIntent(mContext, bean.id, path, "问答-关注"))
                    }
                }
            }
        } else if (holder is FooterViewHolder) {
            holder.bind()
            holder.bind(viewModel, entrance, pageTitle, pageFrom)
        }
    }

    override fun getItemCount(): Int {
        // With a null or empty list no footer is shown either. Otherwise one extra row is counted
        // for the footer.
        return if (list == null || list.isEmpty()) 0 else list.size + 1
    }

    override fun getSyncItem(position: Int): Pair<String, PersonalHistoryEntity>? {
        // The footer position has no record behind it, so null is returned for it.
        if (position >= list.size) return null
        return Pair(list[position].id, list[position])
    }
}
