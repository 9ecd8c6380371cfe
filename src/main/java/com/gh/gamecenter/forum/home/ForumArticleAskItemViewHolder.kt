/*
 * Binds one row of the forum feed, which can show a question, an answer or a community article.
 * Articles are first turned into an AnswerEntity, so both entry points run through the same two
 * steps: bindViews fills the header, the title and the user and badge click handlers, then
 * bindEntity fills the comment and vote area and its listeners. The entity's type picks the
 * layout: "question" gets a label image before its title, "community_article" shows its counts and
 * can be liked or unliked, and any other type shows an answer count or prompt and an invite
 * action. Every listener is set again on each bind, so a recycled row only acts on the entity it
 * was last bound to.
 */
package com.gh.gamecenter.forum.home

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.gh.base.BaseActivity
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.DialogUtils
import com.gh.common.util.DirectUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.SpanBuilder
import com.gh.common.util.debounceActionWithId
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.answer.BaseAnswerOrArticleItemViewHolder
import com.gh.gamecenter.qa.answer.edit.AnswerEditActivity
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity
import com.ghyx.game.R

class ForumArticleAskItemViewHolder(val binding: CommunityAnswerItemBinding)
    : BaseAnswerOrArticleItemViewHolder(binding.root) {

    /**
     * bindViews gets entrance and path separately, while bindEntity gets them already merged and
     * uses the result as its entrance for stats, login and the pages it opens.
     */
    fun bindAnswer(entity: AnswerEntity, entrance: String, path: String) {
        bindViews(entity, entrance, path)
        val mergedPath = BaseActivity.mergeEntranceAndPath(entrance, path)
        bindEntity(entity, mergedPath)
    }

    fun bindArticle(entity: ArticleEntity, entrance: String, path: String) {
        // The converted entity is checked against "community_article" in bindEntity to choose the
        // article layout.
        bindViews(entity.transformAnswerEntity(), entrance, path)
        val mergedPath = BaseActivity.mergeEntranceAndPath(entrance, path)
        bindEntity(entity.transformAnswerEntity(), mergedPath)
    }

    private fun bindViews(entity: AnswerEntity, entrance: String, path: String){
        binding.answer = entity
        // Pending bindings are flushed before the views below are set by hand, and flushed once
        // more at the end of the method.
        binding.executePendingBindings()
        binding.userAvatar.display(entity.user.border, entity.user.icon, entity.user.auth?.icon)
        binding.forumNameTv.text = entity.bbs.name

        if (entity.type == "question") {// ask page
            binding.content.visibility = View.GONE
            // The two leading spaces make room for the label: setImageSpan(0, 1) replaces the
            // first char with the ask icon and the second stays as a gap, so a title "Why?"
            // becomes "  Why?" and renders as icon, space, "Why?".
            val haveImage = "  " + entity.questions.title
            binding.title.text = SpanBuilder(haveImage).setImageSpan(0, 1, R.drawable.ic_ask_label).spannable

        } else {
            binding.content.visibility = View.VISIBLE
            binding.title.text = entity.questions.title
        }

        // The badge name forwards its click to the icon, so both open the same dialog.
        binding.badgeNameText.setOnClickListener {
            binding.badgeIcon.performClick()
        }

        binding.badgeIcon.setOnClickListener {
            // Two events are reported and the badge page for this user opens only when the dialog
            // is confirmed.
            DialogUtils.showBadgeDialog(binding.root.context, entity.user.badge, object : DialogUtils.ConfirmListener {
                override fun onConfirm() {
                    MtaHelper.reportEvent("进入徽章墙_用户记录", path, entity.user.name + "（" + entity.user.id + "）")
                    MtaHelper.reportEvent("徽章中心", "进入徽章中心", path)
                    DirectUtils.openBadge(binding.root.context, entity.user.id, entity.user.name, entity.user.icon)
                }
            })
        }
        // The avatar and name handlers differ only in the last label of the event; both open the
        // user's home page with the raw entrance and path.
        binding.userAvatar.setOnClickListener {
            val positionPath = BaseActivity.mergeEntranceAndPath(entrance, path)
            MtaHelper.reportEvent(toStatEntrance(positionPath), toTabEntrance(BaseActivity.mergeEntranceAndPath(entrance, path)), "用户头像")
            DirectUtils.openUserHomeAt(binding.root.context, entity.user.id, 1, entrance, path)
        }
        binding.userNameText.setOnClickListener {
            val positionPath = BaseActivity.mergeEntranceAndPath(entrance, path)
            MtaHelper.reportEvent(toStatEntrance(positionPath), toTabEntrance(BaseActivity.mergeEntranceAndPath(entrance, path)), "用户名字")
            DirectUtils.openUserHomeAt(binding.root.context, entity.user.id, 1, entrance, path)
        }
        binding.executePendingBindings()
    }

    private fun bindEntity(entity: AnswerEntity, entrance: String) {
        // Articles show their own counts, while questions and answers reuse the comment slot for
        // the answer count and the vote slot for inviting answerers.
        if (entity.type == "community_article") {
            bindCounts(entity)
        } else {
            // A count of 3 shows "3" with the count icon; a count of 0 shows a prompt to answer
            // with the edit icon instead.
            if (entity.questions.answerCount > 0) {
                mCommentCount.text = entity.questions.answerCount.toString()
                mCommentCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.community_question_answer_count), null, null, null)
            } else {
                mCommentCount.text = "我来回答"
                mCommentCount.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(itemView.context, R.drawable.community_question_answer_edit), null, null, null)
            }

            mVoteCount.text = "邀请回答"
            mVoteIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, R.drawable.community_invite_follow))
        }

        mCommentCountContainer.setOnClickListener {
            // When checkCommentable returns true, the click does nothing more.
            if (checkCommentable(entity.commentable, entity.active)) {
                return@setOnClickListener
            }

            var intent: Intent
            if (entity.type == "community_article") {
                // An entity with an empty bbs id falls back to the community held by UserManager,
                // and a null communityName becomes "".
                val community = if (entity.bbs.id.isNotEmpty()) entity.bbs else UserManager.getInstance().community
                intent = ArticleDetailActivity.newIntent(itemView.context, CommunityEntity(community.id, entity.communityName ?: ""), entity.id ?: "", entrance, "")
                itemView.context.startActivity(intent)
                MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "评论图标")
            } else {
                //有回答，进入问题详情页; 没有回答，进入回答编辑页
                if (entity.questions.answerCount > 0) {
                    intent = QuestionsDetailActivity.createQuestionIntent(it.context, entity.questions.id, entrance, "")
                } else {
                    // Only the no-answer branch reports an event before opening the editor.
                    MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "我来回答")
                    intent = AnswerEditActivity.createCommunityIntent(it.context, entity.questions, entity.communityName)
                }
                itemView.context.startActivity(intent)
            }

        }

        mVoteCountContainer.setOnClickListener {
            if (checkActive(entity.active)) {
                return@setOnClickListener
            }
            // The like or invite action is passed to debounceActionWithId, keyed on the like
            // container id with 1000L, and runs only after the login check calls onLogin.
            debounceActionWithId(com.ghyx.game.R.id.container_like, 1000L) {
                CheckLoginUtils.checkLogin(itemView.context, entrance, object : CheckLoginUtils.OnLoginListener {
                    override fun onLogin() {
                        // question/article
                        if (entity.type == "community_article") {// article
                            MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "点赞图标")
                            // The checked state of the vote icon picks the action: unchecked
                            // votes, checked cancels the vote.
                            if (!mVoteIcon.isChecked) {
                                voteAnswer(entity)
                            } else {
                                cancelAnswerVote(entity)
                            }
                        } else {
                            MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "邀请回答")
                            // The invite page gets a detail entity built from this row's id, its
                            // question title and description and the row's images.
                            val questionsEntity = QuestionsDetailEntity(id = entity.id, title = entity.questions.title,
                                    images = entity.images, description = entity.questions.description)
                            it.context.startActivity(QuestionsInviteActivity.createIntent(it.context, questionsEntity, entrance))
                        }
                    }
                })
            }
        }
    }
}
