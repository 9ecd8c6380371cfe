/*
 * Binds the vote and comment controls of a list item that shows either an answer or a community
 * article, and sends vote and unvote requests for it. bindAnswer and bindArticle both draw through
 * bindCounts, which takes an AnswerEntity, so an article is first converted with
 * transformAnswerEntity; each then attaches click handlers that open comments or a forum page, or
 * toggle the vote. The vote toggle reads mVoteIcon.isChecked to choose between voting and
 * cancelling. That makes the icon's checked state, set by updateVoteViews, playVoteAnimation and
 * the cancel methods, the shared state that decides the next request. Each vote method changes the
 * entity and the views before the request runs on the IO scheduler, then on the main thread either
 * keeps the change or rolls it back, depending on the error code.
 */
package com.gh.gamecenter.qa.answer

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.gh.base.BaseRecyclerViewHolder
import com.gh.common.util.CheckLoginUtils
import com.gh.common.util.ErrorHelper
import com.gh.common.util.LogUtils
import com.gh.common.util.MtaHelper
import com.gh.common.util.debounceActionWithId
import com.gh.common.util.doOnAnimationEnd
import com.gh.common.util.getColorById
import com.ghyx.game.R
import com.gh.gamecenter.entity.CommunityEntity
import com.gh.gamecenter.entity.VoteEntity
import com.gh.gamecenter.forum.detail.ForumDetailActivity
import com.gh.gamecenter.manager.UserManager
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity
import com.gh.gamecenter.qa.comment.CommentActivity
import com.gh.gamecenter.qa.entity.AnswerEntity
import com.gh.gamecenter.qa.entity.ArticleEntity
import com.gh.gamecenter.retrofit.Response
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenvifen.utils.Utils
import com.fenvifen.view.CheckableImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

/**
 * Open so subclasses can override bindAnswer and bindArticle; the holder is typed with Any because
 * one holder serves both answer and article items.
 */
open class BaseAnswerOrArticleItemViewHolder(itemView: View) : BaseRecyclerViewHolder<Any>(itemView) {

    /**
     * Views are looked up once in the constructor, so the item layout must provide every one of
     * these ids.
     */
    val mVoteIcon = itemView.findViewById<CheckableImageView>(R.id.vote_icon)
    val mVoteCount = itemView.findViewById<TextView>(R.id.vote_count)
    val mCommentCount = itemView.findViewById<TextView>(R.id.comment_count)
    /**
     * Shown in place of mVoteIcon only while playVoteAnimation runs, then hidden again.
     */
    val mVoteAnimation = itemView.findViewById<LottieAnimationView>(R.id.vote_animation)
    val mCommentCountContainer: View = itemView.findViewById(R.id.comment_count_container)
    val mVoteCountContainer: View = itemView.findViewById(R.id.vote_count_container)
    /**
     * Only bindArticle gives this view a click listener; bindAnswer leaves it as it is.
     */
    val mForumName: View = itemView.findViewById(R.id.forumNameTv)

    /**
     * Draws the counts first, then replaces both click listeners, so rebinding a recycled holder
     * never keeps handlers from its previous item.
     */
    open fun bindAnswer(entity: AnswerEntity, entrance: String) {
        bindCounts(entity)

        mCommentCountContainer.setOnClickListener {
            // checkCommentable has already shown its toast when it returns true, so the click just
            // ends here.
            if (checkCommentable(entity.commentable, entity.active)) return@setOnClickListener

            // An answer whose type is community_article opens the article detail page, not the
            // comment list.
            if (entity.type == "community_article") {
                // An empty articleCommunityId falls back to the logged-in user's current community
                // id.
                val communityId = if (entity.articleCommunityId.isNotEmpty()) {
                    entity.articleCommunityId
                } else UserManager.getInstance().community.id
                val communityEntity = CommunityEntity(communityId, entity.communityName ?: "")
                val intent = ArticleDetailActivity.getIntent(itemView.context, communityEntity, entity.id ?: "", entrance, "")
                itemView.context.startActivity(intent)
            } else {
                // entity.id is force-unwrapped here, whereas the article branch above passes ""
                // when the id is null; the last argument is true only when there are no comments
                // yet.
                itemView.context.startActivity(CommentActivity.getIntent(itemView.context, entity.id!!, entity.commentCount, entity.commentCount == 0))
            }
        }

        mVoteCountContainer.setOnClickListener {
            // Voting checks only that the item is active; it is still allowed when comments are
            // closed.
            if (checkActive(entity.active)) return@setOnClickListener

            // Answer and article handlers share the R.id.container_like key and the 1000 value for
            // debouncing, and the vote is sent only after the login check calls onLogin.
            debounceActionWithId(R.id.container_like, 1000) {
                CheckLoginUtils.checkLogin(itemView.context, entrance, object : CheckLoginUtils.OnLoginListener {
                    override fun onLogin() {
                        // Checked means the user has already voted, so this tap cancels the vote;
                        // otherwise it adds one.
                        if (mVoteIcon.isChecked) {
                            cancelAnswerVote(entity)
                        } else {
                            voteAnswer(entity)
                        }
                    }
                })
            }
        }
    }

    // 针对于论坛详情的 entrance 进行定制化处理
    fun toStatEntrance(entrance: String) = when (entrance) {
        "论坛详情+(问答)", "论坛详情+(精华)", "论坛详情+(全部)" -> "论坛详情"
        "论坛首页+(关注)",
        "论坛首页+(推荐)" -> "论坛首页"
        else -> entrance
    }

    // 针对于论坛详情的 entrance 进行定制化处理
    fun toTabEntrance(entrance: String) = when (entrance) {
        "论坛详情+(问答)" -> "问答Tab"
        "论坛详情+(精华)" -> "精华Tab"
        "论坛详情+(全部)" -> "全部Tab"
        "论坛首页+(关注)" -> "关注Tab"
        "论坛首页+(推荐)" -> "推荐Tab"
        else -> entrance
    }

    /**
     * Same flow as bindAnswer for an ArticleEntity, plus a forum-name click and stat events
     * reported with the entrance turned into a stat name and a tab name.
     */
    open fun bindArticle(entity: ArticleEntity, entrance: String) {
        bindCounts(entity.transformAnswerEntity())

        mForumName.setOnClickListener {
            // The event label is the bbs name, or the community name when the bbs name is empty.
            // For example, entrance "论坛详情+(精华)" reports "论坛详情" with "精华Tab".
            MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), if (entity.bbs.name.isEmpty()) entity.community.name else entity.bbs.name)
            // The forum page is always opened with community.id, even when the label above came
            // from bbs.
            itemView.context.startActivity(ForumDetailActivity.getIntent(itemView.context, entity.community.id, entrance))
            LogUtils.bbsAccessLog(entity.community.id, "文章外所属论坛")
        }

        mCommentCountContainer.setOnClickListener {
            if (checkCommentable(entity.commentable, entity.active)) return@setOnClickListener

            // Same fallback as for answers: an empty community id is replaced by the logged-in
            // user's current community id.
            val communityId = if (entity.community.id.isNotEmpty()) {
                entity.community.id
            } else UserManager.getInstance().community.id
            val communityEntity = CommunityEntity(communityId, entity.community.name)
            val intent = ArticleDetailActivity.getIntent(itemView.context, communityEntity, entity.id, entrance, "")
            itemView.context.startActivity(intent)

            // Reported only after the page is started; a blocked click returns earlier and reports
            // nothing.
            MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "评论图标")
        }

        mVoteCountContainer.setOnClickListener {
            if (checkActive(entity.active)) return@setOnClickListener

            debounceActionWithId(R.id.container_like, 1000) {
                CheckLoginUtils.checkLogin(itemView.context, entrance, object : CheckLoginUtils.OnLoginListener {
                    override fun onLogin() {
                        if (mVoteIcon.isChecked) {
                            cancelArticleVote(entity)
                        } else {
                            voteArticle(entity)
                        }
                        // Reported for both vote and cancel, right after the request is started
                        // and before its result is known.
                        MtaHelper.reportEvent(toStatEntrance(entrance), toTabEntrance(entrance), "点赞图标")
                    }
                })
            }
        }
    }

    /**
     * Zero or negative counts show placeholder words instead of numbers: commentCount 0 shows
     * "评论", 12 shows "12"; vote 0 shows "赞同".
     */
    fun bindCounts(entity: AnswerEntity) {
        updateVoteViews(entity)
        mCommentCount.text =
                if (entity.commentCount > 0) entity.commentCount.toString() else "评论"
        mVoteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
    }

    /**
     * Picks one of three vote looks (inactive, voted, not voted) and one of two comment looks, all
     * from the entity's flags.
     */
    private fun updateVoteViews(answerOrArticle: AnswerEntity) {
        // The inactive branch swaps the image and greys the count but leaves isChecked as it was.
        if (!answerOrArticle.active) {
            mVoteIcon.setImageResource(com.ghyx.game.R.drawable.community_vote_unavailable)
            mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.text_cccccc))
        } else if (answerOrArticle.me.isCommunityArticleVote || answerOrArticle.me.isAnswerVoted) {
            mVoteIcon.setImageResource(com.ghyx.game.R.drawable.community_vote_selector)
            mVoteIcon.isChecked = true
            mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.theme_font))
        } else {
            mVoteIcon.setImageResource(com.ghyx.game.R.drawable.community_vote_selector)
            mVoteIcon.isChecked = false
            mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.text_999999))
        }
        // Comments look available only when the item is both commentable and active, which matches
        // the checkCommentable gate.
        if (answerOrArticle.commentable && answerOrArticle.active) {
            val drawable = itemView.context.resources.getDrawable(com.ghyx.game.R.drawable.community_comment_count)
            // setCompoundDrawables draws nothing unless the drawable already has bounds, so they
            // are set to its minimum size.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mCommentCount.setCompoundDrawables(drawable, null, null, null)
            mCommentCount.setTextColor(getColorById(com.ghyx.game.R.color.text_999999))
        } else {
            val drawable = itemView.context.resources.getDrawable(com.ghyx.game.R.drawable.community_comment_count_unavailable)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            mCommentCount.setCompoundDrawables(drawable, null, null, null)
            mCommentCount.setTextColor(getColorById(com.ghyx.game.R.color.text_cccccc))
        }
    }

    /**
     * The count goes up and the animation plays before the request is sent. The voted flag in
     * entity.me is set only on success, while the icon is already checked by playVoteAnimation.
     */
    fun voteAnswer(entity: AnswerEntity) {
        entity.vote = entity.vote + 1
        mVoteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
        playVoteAnimation()
        // The endpoint depends on the type: community_article answers vote through the community
        // article API with a community id, and the others go through the answer API.
        val observable = if (entity.type == "community_article") {
            // Unlike the click handler in bindAnswer, this falls back to bbs.id, not to the user's
            // current community, when articleCommunityId is empty.
            val communityId = if (entity.articleCommunityId.isNotEmpty()) entity.articleCommunityId else entity.bbs.id
            RetrofitManager.getInstance(itemView.context).api.postCommunityArticleVote(communityId, entity.id)
        } else {
            RetrofitManager.getInstance(itemView.context).api.postAnswerVote(entity.id)
        }
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // they may touch the views.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity) {
                        if (entity.type == "community_article") {
                            entity.me.isCommunityArticleVote = true
                        } else {
                            entity.me.isAnswerVoted = true
                        }
                        Utils.showToast(itemView.context, "已赞同")
                    }

                    override fun onFailure(exception: HttpException?) {
                        // The error body text is handed to ErrorHelper together with a lambda that
                        // gets the parsed code as it and returns a Boolean for each case.
                        ErrorHelper.handleErrorWithCustomizedHandler(itemView.context, exception?.response()?.errorBody()?.string(), false) {
                            when (it) {
                                // For these two codes only a string-resource toast is shown; the
                                // optimistic count and checked icon set above stay as they are.
                                403008 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                403036 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_limit_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                // Marks the entity inactive and redraws the vote views greyed out;
                                // the incremented count is left in the text.
                                404001 -> {
                                    Utils.showToast(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    updateVoteViews(entity)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                else -> {
                                    entity.vote = entity.vote - 1
                                    if (entity.type == "community_article") {
                                        entity.me.isCommunityArticleVote = false
                                    } else {
                                        entity.me.isAnswerVoted = false
                                    }
                                    mVoteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
                                    updateVoteViews(entity)
                                    return@handleErrorWithCustomizedHandler false
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Mirror of voteAnswer, except that the voted flag is cleared before the request and the icon
     * is unchecked directly, with no animation. For example, vote 1 drops to 0 and the text shows
     * "赞同".
     */
    fun cancelAnswerVote(entity: AnswerEntity) {
        entity.vote = entity.vote - 1
        mVoteIcon.isChecked = false
        mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.text_999999))
        mVoteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
        val observable = if (entity.type == "community_article") {
            entity.me.isCommunityArticleVote = false
            val communityId = if (entity.articleCommunityId.isNotEmpty()) entity.articleCommunityId else entity.bbs.id
            RetrofitManager.getInstance(itemView.context).api.postCommunityArticleUnVote(communityId, entity.id)
        } else {
            entity.me.isAnswerVoted = false
            RetrofitManager.getInstance(itemView.context).api.postAnswerUnvote(entity.id)
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    // On success only a toast is shown, because the entity and views were already
                    // updated before the request.
                    override fun onResponse(response: VoteEntity) {
                        Utils.showToast(itemView.context, "取消赞同")
                    }

                    // The error codes are handled as in voteAnswer. Only the 404001 branch and the
                    // final branch change state; the two codes before them show a toast and leave
                    // the cancelled state as it is.
                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleErrorWithCustomizedHandler(itemView.context, exception?.response()?.errorBody()?.string(), false) {
                            when (it) {
                                403008 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                403036 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_limit_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                404001 -> {
                                    Utils.showToast(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    updateVoteViews(entity)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                else -> {
                                    entity.vote = entity.vote + 1
                                    if (entity.type == "community_article") {
                                        entity.me.isCommunityArticleVote = true
                                    } else {
                                        entity.me.isAnswerVoted = true
                                    }
                                    mVoteCount.text = if (entity.vote > 0) entity.vote.toString() else "赞同"
                                    updateVoteViews(entity)
                                    return@handleErrorWithCustomizedHandler false
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Article version of voteArticle's answer counterpart: the count lives in entity.count.vote
     * and the voted flag is set only on success.
     */
    fun voteArticle(entity: ArticleEntity) {
        entity.count.vote = entity.count.vote + 1
        mVoteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
        playVoteAnimation()
        // The community id comes from community.id, or from bbs.id when that is empty;
        // bindArticle's comment click falls back to the user's community instead.
        val communityId = if (entity.community.id.isEmpty()) {
            entity.bbs.id
        } else entity.community.id
        RetrofitManager.getInstance(itemView.context).api.postCommunityArticleVote(communityId, entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    override fun onResponse(response: VoteEntity) {
                        entity.me.isCommunityArticleVote = true
                        Utils.showToast(itemView.context, "已赞同")
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleErrorWithCustomizedHandler(itemView.context, exception?.response()?.errorBody()?.string(), false) {
                            when (it) {
                                403008 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                403036 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_limit_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                404001 -> {
                                    Utils.showToast(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    // updateVoteViews only takes an AnswerEntity, so the article
                                    // is converted again after active is changed.
                                    updateVoteViews(entity.transformAnswerEntity())
                                    return@handleErrorWithCustomizedHandler true
                                }
                                else -> {
                                    entity.count.vote = entity.count.vote - 1
                                    entity.me.isCommunityArticleVote = false
                                    mVoteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                                    updateVoteViews(entity.transformAnswerEntity())
                                    return@handleErrorWithCustomizedHandler false
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Clears the count, the flag and the icon before the request, the same way cancelAnswerVote
     * does. For example, count.vote 3 becomes 2 at once.
     */
    fun cancelArticleVote(entity: ArticleEntity) {
        entity.count.vote = entity.count.vote - 1
        entity.me.isCommunityArticleVote = false
        mVoteIcon.isChecked = false
        mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.text_999999))
        mVoteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
        val communityId = if (entity.community.id.isEmpty()) {
            entity.bbs.id
        } else entity.community.id
        RetrofitManager.getInstance(itemView.context).api.postCommunityArticleUnVote(communityId, entity.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Response<VoteEntity>() {
                    // Success needs only a toast; the state was already changed when the method
                    // started.
                    override fun onResponse(response: VoteEntity) {
                        Utils.showToast(itemView.context, "取消赞同")
                    }

                    override fun onFailure(exception: HttpException?) {
                        ErrorHelper.handleErrorWithCustomizedHandler(itemView.context, exception?.response()?.errorBody()?.string(), false) {
                            when (it) {
                                403008 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                403036 -> {
                                    Utils.showToast(itemView.context, com.ghyx.game.R.string.ask_vote_limit_hint)
                                    return@handleErrorWithCustomizedHandler true
                                }
                                404001 -> {
                                    Utils.showToast(itemView.context, "内容可能已被删除")
                                    entity.active = false
                                    updateVoteViews(entity.transformAnswerEntity())
                                    return@handleErrorWithCustomizedHandler true
                                }
                                else -> {
                                    entity.count.vote = entity.count.vote + 1
                                    entity.me.isCommunityArticleVote = true
                                    mVoteCount.text = if (entity.count.vote > 0) entity.count.vote.toString() else "赞同"
                                    updateVoteViews(entity.transformAnswerEntity())
                                    return@handleErrorWithCustomizedHandler false
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Marks the icon checked at once, so a tap during the animation counts as already voted and
     * cancels. The icon stays hidden until the animation-end callback shows it again and hides the
     * animation view.
     */
    private fun playVoteAnimation() {
        mVoteCount.setTextColor(getColorById(com.ghyx.game.R.color.theme_font))
        mVoteIcon.isChecked = true
        mVoteIcon.visibility = View.GONE
        mVoteAnimation.visibility = View.VISIBLE
        // The animation is loaded from an asset path, so that asset must ship with the app.
        mVoteAnimation.setAnimation("lottie/community_vote.json")
        mVoteAnimation.playAnimation()
        mVoteAnimation.doOnAnimationEnd {
            mVoteAnimation.visibility = View.GONE
            mVoteIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true when the click must be ignored, after showing why. Commentable is tested first,
     * so an item that is both closed and inactive shows the closed-comments message.
     */
    fun checkCommentable(commentable: Boolean, active: Boolean): Boolean {
        if (!commentable) {
            Utils.showToast(itemView.context, "作者已关闭评论")
            return true
        }
        if (!active) {
            Utils.showToast(itemView.context, "内容可能已被删除")
            return true
        }
        return false
    }

    /**
     * Returns true and shows the deleted-content toast when the item is inactive; callers then
     * abandon the click.
     */
    fun checkActive(active: Boolean): Boolean {
        if (!active) {
            Utils.showToast(itemView.context, "内容可能已被删除")
            return true
        }
        return false
    }
}
