/*
 * Binds community answers and articles for the game-detail page into CommunityAnswerItemViewHolder
 * and opens the matching detail screen on tap. Each bind restyles the shared item layout, hides
 * the divider on the first row and then delegates display to bindAnswer. Both click listeners set
 * an app flag and report events with the community and game names from the shared FuLiViewModel
 * before navigating. getSyncItem exposes each item keyed by its id for the sync-page handler.
 */
package com.gh.gamecenter.gamedetail.fuli.answer

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.gh.common.syncpage.ISyncAdapterHandler
import com.gh.common.util.DisplayUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.StringUtils
import com.gh.common.util.visibleIf
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.gamedetail.fuli.FuLiViewModel
import com.gh.gamecenter.qa.answer.CommunityAnswerItemViewHolder
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.Questions
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.adapter.BaseRecyclerAdapter

class GameDetailAnswerAdapter(context: Context,
                              var mViewModel: FuLiViewModel,
                              private val mAnswerList: List<AnswerEntity>,
                              private val mEntrance: String)
    : BaseRecyclerAdapter<CommunityAnswerItemViewHolder>(context), ISyncAdapterHandler {

    override fun getItemCount(): Int {
        return mAnswerList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommunityAnswerItemViewHolder {
        val binding = CommunityAnswerItemBinding.bind(mLayoutInflater.inflate(R.layout.community_answer_item, parent, false))
        return CommunityAnswerItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CommunityAnswerItemViewHolder, position: Int) {
        // Backgrounds are cleared and the horizontal padding is set to 12dp on every bind, so
        // recycled holders never keep styling from another screen.
        holder.binding.contentContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        holder.binding.forumNameTv.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))
        holder.binding.imageContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent))

        holder.binding.contentContainer.setPadding(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0)
        // The top divider is shown above every row except the first.
        holder.binding.topLine.visibleIf(position > 0)

        val answer = mAnswerList[position]
        // Articles have no question; wrap the article title so the holder can show it as one
        if ("community_article" == answer.type) {
            val questions = Questions()
            questions.title = answer.articleTitle
            // This changes the AnswerEntity inside the list, so later binds and the click handlers
            // read the article title through answer.questions.title.
            answer.questions = questions
        }
        holder.bindAnswer(answer, mEntrance, "游戏详情-动态")

        // Tapping the title opens the article for article items and the question for answers.
        // Tapping elsewhere on the row opens the article or the answer itself.
        holder.binding.questionTitleText.setOnClickListener {
            HaloApp.recordFlag("game_detail_come_in", true)
            MtaHelper.reportEvent("进入问答", *arrayOf("游戏详情", "${mViewModel.community?.name}+${mViewModel.game?.name}"))
            if ("community_article" == answer.type) {
                MtaHelper.reportEvent("游戏详情_新", *arrayOf("点击社区文章", "${mViewModel.game?.name}+${answer.questions.title}"))
                // The !! on answer.id throws a NullPointerException if an article item has no id.
                // The community is passed with only its id and an empty name.
                mContext.startActivity(ArticleDetailActivity.getIntent(mContext, CommunityEntity(answer.articleCommunityId, ""), answer.id!!, mEntrance, "游戏详情-动态"))
            } else {
                MtaHelper.reportEvent("游戏详情_新", *arrayOf("点击问题", "${mViewModel.game?.name}+${answer.questions.title}"))
                mContext.startActivity(QuestionsDetailActivity.getIntent(mContext, answer.questions.id, mEntrance, "游戏详情-动态"))
            }
        }

        holder.itemView.setOnClickListener {
            HaloApp.recordFlag("game_detail_come_in", true)
            MtaHelper.reportEvent("进入问答", *arrayOf("游戏详情", "${mViewModel.community?.name}+${mViewModel.game?.name}"))
            if ("community_article" == answer.type) {
                MtaHelper.reportEvent("游戏详情_新", *arrayOf("点击社区文章", "${mViewModel.game?.name}+${answer.questions.title}"))
                mContext.startActivity(ArticleDetailActivity.getIntent(mContext, CommunityEntity(answer.articleCommunityId, ""), answer.id!!, mEntrance, "游戏详情-动态"))
            } else {
                // Answers have no title of their own, so the report uses their brief cut by
                // StringUtils.truncate with a limit of 10.
                MtaHelper.reportEvent("游戏详情_新", *arrayOf("点击回答", "${mViewModel.game?.name}+${StringUtils.truncate(answer.brief, 10)}"))
                mContext.startActivity(AnswerDetailActivity.getIntent(mContext, answer.id, mEntrance, "游戏详情-动态"))
            }
        }
    }

    /**
     * Returns null for positions past the end of the list. An item with a null id is keyed by an
     * empty string.
     */
    override fun getSyncItem(position: Int): Pair<String, AnswerEntity>? {
        if (position >= mAnswerList.size) return null

        val item = mAnswerList[position]
        return (item.id ?: "") to item
    }
}
