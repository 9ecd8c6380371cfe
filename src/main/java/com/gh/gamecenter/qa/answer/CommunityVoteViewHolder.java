/*
 * Draws the like and comment controls of one community feed row (answer, article, video or
 * question) and sends the vote and cancel-vote requests behind them. Each bindCommendAndVote
 * overload first calls bindAnswer, which runs updateVoteState and sets the two count labels, and
 * then installs click listeners that capture the bound entity. A like click passes checkNotDeleted
 * and the login check, then calls vote or cancelVote depending on whether the vote icon is
 * checked, so the icon's checked state stands for whether the user has voted. Both vote paths
 * change the entity's vote count and the label at once, and the request callbacks undo that change
 * on failure. toBbsEntrance and getEntranceTab turn the entrance string into the names passed to
 * the trackers.
 */
package com.gh.gamecenter.qa.answer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gh.base.BaseViewHolder;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.SimpleGame;
import com.gh.gamecenter.entity.VoteEntity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.ArticleEntity;
import com.gh.gamecenter.qa.entity.Count;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;
import com.fenvifen.view.CheckableImageView;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.ErrorHelper;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.gh.gamecenter.qa.questions.invite.QuestionsInviteActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * A bind overload must run before any click, because every listener reads the entity it was given
 * at bind time, not the row's current data.
 */
public class CommunityVoteViewHolder extends BaseViewHolder<Object> {
    /**
     * Views are looked up once in the constructor; forumIcon and forumNameContainer are
     * null-checked before use, so a layout without them still binds.
     */
    private final CheckableImageView voteIcon;
    private final TextView voteCount;
    private final TextView commentCount;
    private final LottieAnimationView voteAnimation;
    private final View commentCountContainer;
    private final View voteCountContainer;
    private final View forumName;
    private final View forumNameContainer;
    private final GameIconView forumIcon;

    public CommunityVoteViewHolder(View itemView) {
        super(itemView);
        voteIcon = itemView.findViewById(R.id.vote_icon);
        voteCount = itemView.findViewById(R.id.vote_count);
        commentCount = itemView.findViewById(R.id.comment_count);
        voteAnimation = itemView.findViewById(R.id.vote_animation);
        commentCountContainer = itemView.findViewById(R.id.comment_count_container);
        voteCountContainer = itemView.findViewById(R.id.vote_count_container);
        forumName = itemView.findViewById(R.id.forumNameTv);
        itemView.findViewById(R.id.forumNameLl);
        forumNameContainer = itemView.findViewById(R.id.forumNameContainer);
        forumIcon = itemView.findViewById(R.id.forumIcon);
    }

    public final TextView getCommentCount() {
        return this.commentCount;
    }

    public final View getCommentCountContainer() {
        return this.commentCountContainer;
    }

    public final GameIconView getForumIcon() {
        return this.forumIcon;
    }

    public final View getForumNameContainer() {
        return this.forumNameContainer;
    }

    public final View getForumName() {
        return this.forumName;
    }

    public final LottieAnimationView getVoteAnimation() {
        return this.voteAnimation;
    }

    public final TextView getVoteCount() {
        return this.voteCount;
    }

    public final View getVoteCountContainer() {
        return this.voteCountContainer;
    }

    public final CheckableImageView getVoteIcon() {
        return this.voteIcon;
    }

    /**
     * Each call replaces the comment and like listeners, so a recycled row acts only on the entity
     * from its latest bind.
     */
    public void bindCommendAndVote(AnswerEntity answerEntity, String entrance, String extra, Integer position) {
        // 绑定评论数和投票状态
        bindAnswer(answerEntity);

        // 点击评论图标，就是直接进入回答详情的评论页
        commentCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // checkEntityAvailable returns true when the item cannot be commented on, and it
                // has already shown the toast, so the click stops here.
                if (checkEntityAvailable(answerEntity.getCommentable(), answerEntity.getActive())) {
                    return;
                }

                // A switch on a String throws NullPointerException when the value is null, so the
                // entity's type must be set; any type not listed falls to the question comment
                // screen.
                switch (answerEntity.getType()) {
                    case "answer": {
                        // A missing id is passed as an empty string rather than null.
                        Intent intent = CommentActivity.Companion.answerIntent(itemView.getContext(), answerEntity.getId() != null ? answerEntity.getId() : "", answerEntity.getCount().getComment(), false);
                        itemView.getContext().startActivity(intent);
                        break;
                    }
                    case "community_article": {
                        // 点击帖子的回复图标，直接进到帖子详情
                        Intent intent = ArticleDetailActivity.newIntent(itemView.getContext(), new CommunityEntity((answerEntity.getCommunityId() == null || answerEntity.getCommunityId().length() == 0 ? answerEntity.getBbs().getId() : answerEntity.getCommunityId()), answerEntity.getCommunityName() != null ? answerEntity.getCommunityName() : ""), answerEntity.getId() != null ? answerEntity.getId() : "", entrance, "");
                        itemView.getContext().startActivity(intent);
                        break;
                    }
                    case "video": {
                        Context targetContext = itemView.getContext();
                        ForumVideoDetailActivity.Companion videoDetailLauncher = ForumVideoDetailActivity.Companion;
                        Context context = itemView.getContext();
                        String id = answerEntity.getId();
                        // Uses the same community-id fallback as the article case, and the id
                        // becomes "" when missing.
                        targetContext.startActivity(videoDetailLauncher.createIntentWithPage(context, id != null ? id : "", answerEntity.getCommunityId() == null || answerEntity.getCommunityId().length() == 0 ? answerEntity.getBbs().getId() : answerEntity.getCommunityId(), true));
                        break;
                    }
                    default: {
                        // 其他类型直接进入问答详情
                        Intent intent = NewQuestionDetailActivity.Companion.createCommentIntent(
                                itemView.getContext(), answerEntity.getId() != null ? answerEntity.getId() : "", entrance, "");
                        itemView.getContext().startActivity(intent);
                    }
                }
            }
        });

        // 点击赞同图标
        voteCountContainer.setOnClickListener(new AnswerLikeClickListener(this, answerEntity, entrance));

    }

    /**
     * Fills in omitted arguments from the bit mask: bit 4 clears extra and bit 8 clears position,
     * so mask 12 clears both, while entrance is always passed through. A non-null marker throws
     * instead of binding.
     */
    public static void bindCommendAndVoteDefault(CommunityVoteViewHolder communityVoteViewHolder, AnswerEntity answerEntity, String entrance, String extra, Integer position, int mask, Object marker) {

        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindCommendAndVote");
        }
        if ((mask & 4) != 0) {
            extra = null;
        }
        if ((mask & 8) != 0) {
            position = null;
        }
        communityVoteViewHolder.bindCommendAndVote(answerEntity, entrance, extra, position);
    }

    /**
     * Besides the shared counts and listeners, this overload sets the forum icon and a forum-name
     * click, and it adds recommend-feed tracking that needs the item's position.
     */
    public void bindCommendAndVote(ArticleEntity articleEntity, String entrance, Integer position) {
        bindAnswer(articleEntity.transformAnswerEntity());
        String iconSubscript = null;
        // An official forum shows its own icon with no subscript; any other forum shows its game's
        // icon and subscript, and both are null when the forum has no game.
        if ("official_bbs".equals(articleEntity.getBbs().getType())) {
            if (forumIcon != null) {
                forumIcon.displayGameIcon(articleEntity.getBbs().getIcon(), null);
            }
        } else if (forumIcon != null) {
            SimpleGame game = articleEntity.getBbs().getGame();
            String icon = game != null ? game.getIcon() : null;
            SimpleGame subscriptGame = articleEntity.getBbs().getGame();
            if (subscriptGame != null) {
                iconSubscript = subscriptGame.getIconSubscript();
            }
            forumIcon.displayGameIcon(icon, iconSubscript);
        }
        String type = articleEntity.getType();
        String postType = "提问帖评论";
        // Each case checks equals again, so only an exact type string changes the label; any other
        // type, including "answer", keeps the default "提问帖评论".
        switch (type.hashCode()) {
            case -1165870106:
                if (type.equals("question")) {
                    postType = "提问帖";
                    break;
                }
                break;
            case -162026848:
                if (type.equals("community_article")) {
                    postType = "帖子";
                    break;
                }
                break;
            case 112202875:
                if (type.equals("video")) {
                    postType = "视频帖";
                    break;
                }
                break;
        }
        // Forums whose type is not "official_bbs" are all labelled "游戏论坛".
        String bbsType = "official_bbs".equals(articleEntity.getBbs().getType()) ? "综合论坛" : "游戏论坛";
        // Final copies let the anonymous listeners and ArticleLikeClickListener capture the labels
        // chosen above.
        final String headerPostType = postType;
        final String headerBbsType = bbsType;
        forumName.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // The content tracker logs only for the "社区+(推荐)" entrance, while the TrackUtils2
                // event below is logged for every entrance.
                if ("社区+(推荐)".equals(entrance)) {
                    BbsTracker.INSTANCE.logContentBbs(headerPostType, articleEntity.getId(), articleEntity.getBbs().getId(), headerBbsType);
                }
                // When the bbs name is empty, the community's name is logged instead.
                TrackUtils2.logEvent(toBbsEntrance(entrance), getEntranceTab(entrance), (articleEntity.getBbs().getName().length() == 0 ? articleEntity.getCommunity() : articleEntity.getBbs()).getName());
                // The forum page always opens with the community id, even when the logged name
                // came from the bbs.
                itemView.getContext().startActivity(ForumDetailActivity.Companion.createIntent(itemView.getContext(), articleEntity.getCommunity().getId(), entrance));
                TrackUtils.logForumClick(articleEntity.getCommunity().getId(), "文章外所属论坛");
            }
        });
        if (forumNameContainer != null) {
            forumNameContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View it) {
                    // Delegates to forumName so that both views share one click path and its
                    // tracking.
                    getForumName().performClick();
                }
            });
        }
        // 点击评论图标，就是直接进入回答详情的评论页
        commentCountContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Commenting stops here with a toast when comments are closed or the item is
                // inactive, checked in that order.
                if (checkEntityAvailable(articleEntity.getCommentable(), articleEntity.getActive())) {
                    return;
                }
                // Position logging needs both the recommend entrance and a non-null position.
                if ("社区+(推荐)".equals(entrance) && position != null) {
                    String type = articleEntity.getType();
                    String commentType = "提问帖评论";
                    // Only article and video types get their own comment label; a question or
                    // answer keeps "提问帖评论".
                    switch (type.hashCode()) {
                        case -162026848:
                            if (type.equals("community_article")) {
                                commentType = "帖子评论";
                                break;
                            }
                            break;
                        case 112202875:
                            if (type.equals("video")) {
                                commentType = "视频帖评论";
                                break;
                            }
                            break;
                    }
                    // The tracker gets a 1-based position, so adapter position 0 is logged as 1.
                    BbsTracker.INSTANCE.logCommentAction("click_for_you_comment",
                            headerPostType,
                            articleEntity.getId(), position + 1,
                            articleEntity.getBbs().getId(),
                            headerBbsType,
                            articleEntity.getUser().getId() != null ? articleEntity.getUser().getId() : "", commentType);
                }
                // The switch throws NullPointerException when the type is null; any type not
                // listed opens the article detail screen.
                switch (articleEntity.getType()) {
                    case "video":
                        itemView.getContext().startActivity(ForumVideoDetailActivity.Companion.createIntentWithPage(
                                itemView.getContext(), articleEntity.getId(), articleEntity.getCommunity().getId(), true));
                        break;

                    case "question":
                        Intent commentIntent = NewQuestionDetailActivity.Companion.createCommentIntent(
                                it.getContext(), articleEntity.getId(), entrance, "");
                        itemView.getContext().startActivity(commentIntent);
                        break;

                    case "answer":
                        Intent answerCommentIntent = NewQuestionDetailActivity.Companion.createAnswerCommentIntent(
                                it.getContext(), articleEntity.getQuestions().getId(), articleEntity.getId(), entrance, "");
                        itemView.getContext().startActivity(answerCommentIntent);
                        break;

                    default:
                        String communityId;
                        // An empty community id falls back to the community of the current user
                        // from UserManager; the community name is still taken from the article.
                        if (articleEntity.getCommunity().getId().length() > 0) {
                            communityId = articleEntity.getCommunity().getId();
                        } else {
                            UserManager userManager = UserManager.getInstance();
                            communityId = userManager.getCommunity().getId();
                        }
                        Intent articleIntent = ArticleDetailActivity.newIntent(itemView.getContext(), new CommunityEntity(communityId, articleEntity.getCommunity().getName()), articleEntity.getId(), entrance, "");
                        Context context = itemView.getContext();
                        context.startActivity(articleIntent);
                        // Only this default branch logs the "评论图标" event, and it does so after the
                        // screen has been started.
                        TrackUtils2.logEvent(toBbsEntrance(entrance), getEntranceTab(entrance), "评论图标");
                        break;
                }
            }
        });
        // 点击赞同图标
        voteCountContainer.setOnClickListener(new ArticleLikeClickListener(this, articleEntity, entrance, position, headerPostType, headerBbsType));

    }

    public static void bindCommendAndVoteDefault(CommunityVoteViewHolder communityVoteViewHolder, ArticleEntity articleEntity, String entrance, Integer position, int mask, Object marker) {

        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: bindCommendAndVote");
        }
        if ((mask & 4) != 0) {
            position = null;
        }
        communityVoteViewHolder.bindCommendAndVote(articleEntity, entrance, position);
    }

    /**
     * Shows the vote as done before the request returns: theme colour, icon checked, and the
     * Lottie animation in place of the icon.
     */
    private final void playVoteAnimation() {
        voteCount.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        // The icon is checked even though it is hidden, so a click during the animation goes to
        // cancelVote.
        voteIcon.setChecked(true);
        voteIcon.setVisibility(View.GONE);
        voteAnimation.setVisibility(View.VISIBLE);
        voteAnimation.setAnimation("lottie/community_vote.json");
        voteAnimation.playAnimation();
        class VoteAnimationEndListener implements Function0<Unit> {

            @Override
            public Unit invoke() {
                onAnimationEnd();
                return Unit.INSTANCE;
            }

            public final void onAnimationEnd() {
                getVoteAnimation().setVisibility(View.GONE);
                getVoteIcon().setVisibility(View.VISIBLE);
            }
        }
        // When the animation ends, the static icon comes back; until then the animation view stays
        // visible.
        CommonUtilsKt.doOnAnimationEnd(voteAnimation, new VoteAnimationEndListener());
    }

    /**
     * Sets the vote icon and the comment icon for the entity's current type, state and voted
     * flags, without changing any count text.
     */
    public final void updateVoteState(AnswerEntity answerEntity) {
        // A question shows the invite icon instead, and its checked state and text colour are left
        // as they are.
        if (answerEntity.getType().equals("question")) {
            voteIcon.setImageDrawable(CommonUtilsKt.getAppDrawable(R.drawable.community_invite_follow));
        } else if (!answerEntity.getActive()) {
            voteIcon.setImageResource(R.drawable.community_vote_unavailable);
            voteCount.setTextColor(CommonUtilsKt.getAppColor(R.color.text_cccccc));
        } else if (answerEntity.getMe().isCommunityArticleVote() || answerEntity.getMe().isAnswerVoted() || answerEntity.getMe().isVoted()) {
            // 用户已投过票
            voteIcon.setImageResource(R.drawable.community_vote_selector);
            voteIcon.setChecked(true);
            voteCount.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
        } else {
            // 用户未投票
            voteIcon.setImageResource(R.drawable.community_vote_selector);
            voteIcon.setChecked(false);
            voteCount.setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));
        }

        // Comments show as closed when either commentable or active is false; the method returns
        // early so the normal icon below is not applied.
        if (!answerEntity.getCommentable() || !answerEntity.getActive()) {
            Context context = itemView.getContext();
            Resources resources = context.getResources();
            Drawable commentCloseIcon = resources.getDrawable(R.drawable.community_comment_count_unavailable);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its minimum size first.
            commentCloseIcon.setBounds(0, 0, commentCloseIcon.getMinimumWidth(), commentCloseIcon.getMinimumHeight());
            commentCount.setCompoundDrawables(commentCloseIcon, null, null, null);
            commentCount.setTextColor(CommonUtilsKt.getAppColor(R.color.text_cccccc));
            return;
        }
        Context context = itemView.getContext();
        Resources resources = context.getResources();
        Drawable commentIcon = resources.getDrawable(R.drawable.community_comment_count);
        commentIcon.setBounds(0, 0,
                commentIcon.getMinimumWidth(), commentIcon.getMinimumHeight());
        commentCount.setCompoundDrawables(commentIcon, null, null, null);
        commentCount.setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));
    }

    /**
     * Sets the icon states first, then the counts; a count of zero or less shows a word instead of
     * a number.
     */
    public final void bindAnswer(AnswerEntity answerEntity) {
        // 显示投票&回复信息
        updateVoteState(answerEntity);
        if (answerEntity.getType().equals("question")) {
            // A question shows its answer count, for example 3 gives "3" and 0 gives "回答", and the
            // vote label always reads "邀请回答".
            commentCount.setText(answerEntity.getCount().getAnswer() > 0 ? String.valueOf(answerEntity.getCount().getAnswer()) : "回答");
            voteCount.setText("邀请回答");
        } else if (answerEntity.getType().equals("answer")) {
            // An answer counts replies for its comment label, while every other type below counts
            // comments.
            commentCount.setText(answerEntity.getCount().getReply() > 0 ? String.valueOf(answerEntity.getCount().getReply()) : "评论");
            voteCount.setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
        } else {
            commentCount.setText(answerEntity.getCount().getComment() > 0 ? String.valueOf(answerEntity.getCount().getComment()) : "评论");
            voteCount.setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
        }
    }

    // 将带 Tab 的入口归并为论坛入口名
    public final String toBbsEntrance(String entrance) {
        // For example "论坛首页+(推荐)" gives "论坛首页", and an entrance such as "社区+(推荐)" is returned
        // unchanged.
        switch (entrance) {
            case "论坛详情+(全部)":
            case "论坛详情+(精华)":
            case "论坛详情+(问答)":
                return "论坛详情";
            case "论坛首页+(关注)":
            case "论坛首页+(推荐)":
                return "论坛首页";
            default:
                return entrance;
        }
    }

    // 取入口对应的 Tab 名，其他入口原样返回
    public final String getEntranceTab(String entrance) {
        // For example "论坛详情+(精华)" gives "精华Tab"; paired with toBbsEntrance, each known entrance
        // splits into a page and a tab.
        switch (entrance) {
            case "论坛详情+(全部)":
                return "全部Tab";
            case "论坛详情+(精华)":
                return "精华Tab";
            case "论坛详情+(问答)":
                return "问答Tab";
            case "论坛首页+(关注)":
                return "关注Tab";
            case "论坛首页+(推荐)":
                return "推荐Tab";
            default:
                return entrance;
        }
    }

    /**
     * Returns true when the action should stop, after showing a toast. Closed comments are checked
     * first, so an item that is both closed and inactive shows "作者已关闭评论".
     */
    public final boolean checkEntityAvailable(boolean commentable, boolean active) {
        if (!commentable) {
            Utils.showToast(itemView.getContext(), "作者已关闭评论");
            return true;
        } else if (!active) {
            Utils.showToast(itemView.getContext(), "内容可能已被删除");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true, with a toast, only for an inactive item; unlike checkEntityAvailable it
     * ignores commentable, so likes still work when comments are closed.
     */
    public final boolean checkNotDeleted(boolean active) {
        if (!active) {
            Utils.showToast(itemView.getContext(), "内容可能已被删除");
            return true;
        }
        return false;
    }

    /**
     * Lowers the count and unchecks the icon before sending the request; the callback raises the
     * count again only if the request fails.
     */
    @SuppressLint({"CheckResult"})
    public final void cancelVote(AnswerEntity answerEntity) {
        Count count = answerEntity.getCount();
        count.setVote(answerEntity.getCount().getVote() - 1);
        voteIcon.setChecked(false);
        voteCount.setTextColor(CommonUtilsKt.getAppColor(R.color.text_999999));
        // For example a count of 1 drops to 0 and the label shows "赞同" instead of "0".
        voteCount.setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
        // Video cancels are handled separately. On failure the count goes back up and the voted
        // flag is set again. The flag is cleared before the request.
        if (answerEntity.getType().equals("video")) {
            answerEntity.getMe().setVoted(false);
            RetrofitManager instance = RetrofitManager.getInstance(itemView.getContext());
            instance.getApi().cancelVoteVideo(answerEntity.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
                @Override
                public void onFailure(Exception exception) {
                    super.onFailure(exception);
                    Count count = answerEntity.getCount();
                    count.setVote(answerEntity.getCount().getVote() + 1);
                    answerEntity.getMe().setVoted(true);
                    // The label is set here before updateVoteState, because updateVoteState
                    // changes icons and colours but not count text.
                    getVoteCount().setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
                    updateVoteState(answerEntity);
                }

                @Override
                public void onSuccess(ResponseBody data) {
                    // The video cancel success toast reads "取消点赞", while other types show "取消赞同"
                    // from VoteUpCallback.
                    Utils.showToast(itemView.getContext(), "取消点赞");
                }

            });
            // Returning here keeps a video from also sending the article or answer cancel request
            // below.
            return;
        }
        Observable<VoteEntity> voteObservable;
        // Each type clears its own voted flag before the request, and VoteUpCallback sets the same
        // flag again on failure.
        if (answerEntity.getType().equals("community_article")) {
            answerEntity.getMe().setCommunityArticleVote(false);
            // The cancel uses the same community id rule as vote: the article community id, or the
            // bbs id when that id is empty.
            String communityId = answerEntity.getArticleCommunityId().length() > 0 ? answerEntity.getArticleCommunityId() : answerEntity.getBbs().getId();
            RetrofitManager retrofitManager = RetrofitManager.getInstance(itemView.getContext());
            voteObservable = retrofitManager.getApi().cancelVoteCommunityArticle(communityId, answerEntity.getId());
        } else {
            answerEntity.getMe().setAnswerVoted(false);
            RetrofitManager retrofitManager = RetrofitManager.getInstance(itemView.getContext());
            voteObservable = retrofitManager.getApi().cancelVoteAnswer(answerEntity.getId());
        }
        // VoteUpCallback handles the result of a cancel: it shows a toast on success and restores
        // the count on failure.
        voteObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VoteUpCallback(this, answerEntity));
    }

    /**
     * Raises the count and plays the animation before any reply, and the request's failure handler
     * lowers the count again; pending items return before any change.
     */
    @SuppressLint({"CheckResult"})
    public final void vote(AnswerEntity answerEntity) {
        // Content under review can't be voted on, so nothing is sent and the count stays as it is.
        if ("pending".equals(answerEntity.getStatus())) {
            ToastUtils.showShortToast("内容审核中");
            return;
        }
        if (answerEntity.getType().equals("video")) {
            RetrofitManager instance = RetrofitManager.getInstance(itemView.getContext());
            instance.getApi().voteVideo(answerEntity.getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BiResponse<ResponseBody>() {
                @Override
                public void onFailure(Exception exception) {
                    super.onFailure(exception);
                    Count count = answerEntity.getCount();
                    count.setVote(answerEntity.getCount().getVote() - 1);
                    // The video voted flag is cleared again before the icons are redrawn unvoted.
                    answerEntity.getMe().setVoted(false);
                    getVoteCount().setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
                    updateVoteState(answerEntity);
                }

                @Override
                public void onSuccess(ResponseBody data) {
                    // The video voted flag is set only after the server accepts the vote, unlike
                    // cancelVote, which clears it before sending.
                    answerEntity.getMe().setVoted(true);
                    ActionTracker.logAction("vote_video", answerEntity.getId(), null, null, 12, null);
                }
            });
        } else {
            // Community articles vote through their community id, using the bbs id when it is
            // empty; every other type votes as a comment on its question, and AnswerVoteMapper
            // turns that reply body into a VoteEntity.
            Observable<VoteEntity> voteEntityObservable = answerEntity.getType().equals("community_article") ? RetrofitManager.getInstance(itemView.getContext()).getApi().voteCommunityArticle(answerEntity
                    .getArticleCommunityId().length() > 0 ? answerEntity.getArticleCommunityId() : answerEntity.getBbs().getId(),
                    answerEntity.getId()) : RetrofitManager.getInstance(itemView.getContext()).getApi().voteQuestionComment(
                    answerEntity.getQuestions().getId(),
                    answerEntity.getId()).map(AnswerVoteMapper.INSTANCE);
            // VoteCancelCallback handles the result of a vote: it sets the voted flag on success
            // and lowers the count on failure.
            voteEntityObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VoteCancelCallback(this, answerEntity));
        }
        // 更新投票样式
        Count count = answerEntity.getCount();
        // Results are delivered on the main thread after this click handler has finished, so the
        // increment here always runs before a failure handler lowers the count.
        count.setVote(answerEntity.getCount().getVote() + 1);
        voteCount.setText(answerEntity.getCount().getVote() > 0 ? String.valueOf(answerEntity.getCount().getVote()) : "赞同");
        // playVoteAnimation also checks the icon, so a second click before the reply takes the
        // cancel path.
        playVoteAnimation();
    }

    /**
     * Fetches the author's status and calls the callback only on a successful response; a failure
     * shows the loading-failed toast, and a null callback is allowed.
     */
    public final void requestUserStatus(AnswerEntity answerEntity, SimpleCallback callback) {
        RetrofitManager instance = RetrofitManager.getInstance(itemView.getContext());
        instance.getApi().getUserStatus(answerEntity.getUser().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {

            @Override
            public void onFailure(HttpException httpException) {
                super.onFailure(httpException);
                Utils.showToast(itemView.getContext(), R.string.loading_failed_hint);
            }

            @Override
            public void onResponse(ResponseBody responseBody) {
                super.onResponse(responseBody);
                if (callback != null) {
                    callback.onCallback();
                }
            }
        });
    }

    /**
     * Follows the author of the item; onSuccess runs only after the server accepted the follow.
     */
    @SuppressLint({"CheckResult"})
    public final void followUser(AnswerEntity answerEntity, Function0<Unit> onSuccess) {
        // A failed follow shows the loading-failed toast and never calls onSuccess.
        RetrofitManager.getInstance(itemView.getContext()).getApi().followUser(answerEntity.getUser().getId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<ResponseBody>() {
                    @Override
                    public void onResponse(ResponseBody response) {
                        super.onResponse(response);
                        onSuccess.invoke();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        Utils.showToast(itemView.getContext(), R.string.loading_failed_hint);
                    }
                });
    }

    /**
     * Maps the reply of a question-comment (answer) vote to a VoteEntity; the body carries no
     * count, so the entity keeps its defaults.
     */
    public static final class AnswerVoteMapper implements Function<ResponseBody, VoteEntity> {
        public static final AnswerVoteMapper INSTANCE = new AnswerVoteMapper();

        @Override
        public VoteEntity apply(ResponseBody responseBody) {
            // The returned values are not read, because VoteCancelCallback's success path uses
            // only the item's type.
            return new VoteEntity(0, false);
        }
    }

    /**
     * The like button of an answer-style item: after login it votes or cancels by the icon's
     * checked state; for a question it opens the invite-to-answer screen instead.
     */
    private static final class AnswerLikeClickListener implements View.OnClickListener {
        private final CommunityVoteViewHolder holder;
        private final AnswerEntity answerEntity;
        private final String entrance;

        AnswerLikeClickListener(CommunityVoteViewHolder holder, AnswerEntity answerEntity, String entrance) {
            this.holder = holder;
            this.answerEntity = answerEntity;
            this.entrance = entrance;
        }

        @Override
        public void onClick(View v) {
            // The deleted check runs before the login check, so an inactive item shows its toast
            // even to a user who is not logged in.
            if (holder.checkNotDeleted(answerEntity.getActive())) return;
            // The block below runs only once checkLogin lets the user through.
            CheckLoginUtils.checkLogin(v.getContext(), entrance, () -> {
                // A question has nothing to like, so this button opens the invite screen with the
                // question's id, title, description and images.
                if ("question".equals(answerEntity.getType())) {
                    TrackUtils2.trackEntrance(holder.toBbsEntrance(entrance), holder.getEntranceTab(entrance), "邀请回答");
                    QuestionsDetailEntity questionsDetailEntity = new QuestionsDetailEntity();
                    questionsDetailEntity.setId(answerEntity.getId());
                    questionsDetailEntity.setTitle(answerEntity.getQuestions().getTitle());
                    questionsDetailEntity.setDescription(answerEntity.getQuestions().getDescription());
                    questionsDetailEntity.setImages(answerEntity.getImages());
                    v.getContext().startActivity(QuestionsInviteActivity.createIntent(v.getContext(), questionsDetailEntity, entrance));
                    return;
                }
                TrackUtils2.trackEntrance(holder.toBbsEntrance(entrance), holder.getEntranceTab(entrance), "点赞图标");
                // The checked icon decides the action, so the icon state drawn by updateVoteState
                // or playVoteAnimation must match the voted flags.
                if (holder.getVoteIcon().isChecked()) {
                    holder.cancelVote(answerEntity);
                } else {
                    holder.vote(answerEntity);
                }
            });
        }
    }

    /**
     * The like button of an article-style item; the recommend entrance also logs the like with
     * its 1-based position.
     */
    private static final class ArticleLikeClickListener implements View.OnClickListener {
        private final CommunityVoteViewHolder holder;
        private final ArticleEntity articleEntity;
        private final String entrance;
        private final Integer position;
        private final String postType;
        private final String bbsType;

        ArticleLikeClickListener(CommunityVoteViewHolder holder, ArticleEntity articleEntity, String entrance, Integer position, String postType, String bbsType) {
            this.holder = holder;
            this.articleEntity = articleEntity;
            this.entrance = entrance;
            this.position = position;
            this.postType = postType;
            this.bbsType = bbsType;
        }

        @Override
        public void onClick(View v) {
            if (holder.checkNotDeleted(articleEntity.getActive())) return;
            CheckLoginUtils.checkLogin(v.getContext(), entrance, () -> {
                // Like tracking needs both the recommend entrance and a position, and position + 1
                // gives the 1-based rank.
                if ("社区+(推荐)".equals(entrance) && position != null) {
                    BbsTracker.INSTANCE.logContentAction("click_for_you_like",
                            articleEntity.getUser().getId() != null ? articleEntity.getUser().getId() : "",
                            articleEntity.getId(), postType, position + 1,
                            articleEntity.getBbs().getId(), bbsType, "", "");
                }
                // The vote and cancel calls run on the entity from transformAnswerEntity, called
                // on each click.
                AnswerEntity answerEntity = articleEntity.transformAnswerEntity();
                // The invite screen here gets only the question's id and title.
                if ("question".equals(answerEntity.getType())) {
                    QuestionsDetailEntity questionsDetailEntity = new QuestionsDetailEntity();
                    questionsDetailEntity.setId(articleEntity.getId());
                    questionsDetailEntity.setTitle(articleEntity.getTitle());
                    v.getContext().startActivity(QuestionsInviteActivity.createIntent(v.getContext(), questionsDetailEntity, entrance));
                    return;
                }
                TrackUtils2.trackEntrance(holder.toBbsEntrance(entrance), holder.getEntranceTab(entrance), "点赞图标");
                if (holder.getVoteIcon().isChecked()) {
                    holder.cancelVote(answerEntity);
                } else {
                    holder.vote(answerEntity);
                }
            });
        }
    }

    /**
     * Result of a cancelled vote: on failure the count goes back up and the voted flag is set
     * again.
     */
    private static final class VoteUpCallback extends Response<VoteEntity> {
        private final CommunityVoteViewHolder holder;
        private final AnswerEntity answerEntity;

        VoteUpCallback(CommunityVoteViewHolder holder, AnswerEntity answerEntity) {
            this.holder = holder;
            this.answerEntity = answerEntity;
        }

        @Override
        public void onResponse(VoteEntity response) {
            super.onResponse(response);
            Utils.showToast(holder.itemView.getContext(), "取消赞同");
        }

        @Override
        public void onFailure(HttpException e) {
            // A failed cancel raises the count back up and sets the voted flag for the item's type
            // again.
            super.onFailure(e);
            Count count = answerEntity.getCount();
            count.setVote(count.getVote() + 1);
            if ("community_article".equals(answerEntity.getType())) {
                answerEntity.getMe().setCommunityArticleVote(true);
            } else {
                answerEntity.getMe().setAnswerVoted(true);
            }
            // bindAnswer redraws both the icons and the count text from the restored entity.
            holder.bindAnswer(answerEntity);
            String body = null;
            try {
                // Reading the error body can throw; the error is ignored, and a null body is
                // passed to ErrorHelper.
                body = e != null && e.response() != null && e.response().errorBody() != null ? e.response().errorBody().string() : null;
            } catch (Exception ignored) {
            }
            ErrorHelper.handleError(holder.itemView.getContext(), body, false);
        }
    }

    /**
     * Result of a vote: on success the voted flag is set; on failure the count goes back down and
     * the item is redrawn unvoted.
     */
    private static final class VoteCancelCallback extends Response<VoteEntity> {
        private final CommunityVoteViewHolder holder;
        private final AnswerEntity answerEntity;

        VoteCancelCallback(CommunityVoteViewHolder holder, AnswerEntity answerEntity) {
            this.holder = holder;
            this.answerEntity = answerEntity;
        }

        @Override
        public void onResponse(VoteEntity response) {
            super.onResponse(response);
            // The voted flag is set only after the server accepts the vote; the count was already
            // raised in vote.
            if ("community_article".equals(answerEntity.getType())) {
                answerEntity.getMe().setCommunityArticleVote(true);
            } else {
                answerEntity.getMe().setAnswerVoted(true);
            }
            Utils.showToast(holder.itemView.getContext(), "已赞同");
        }

        @Override
        public void onFailure(HttpException e) {
            super.onFailure(e);
            Count count = answerEntity.getCount();
            // A failed vote lowers the count and clears the flag, so bindAnswer redraws the row as
            // unvoted.
            count.setVote(count.getVote() - 1);
            if ("community_article".equals(answerEntity.getType())) {
                answerEntity.getMe().setCommunityArticleVote(false);
            } else {
                answerEntity.getMe().setAnswerVoted(false);
            }
            // The error body is read the same way as in VoteUpCallback, and a body that can't be
            // read becomes null.
            holder.bindAnswer(answerEntity);
            String body = null;
            try {
                body = e != null && e.response() != null && e.response().errorBody() != null ? e.response().errorBody().string() : null;
            } catch (Exception ignored) {
            }
            ErrorHelper.handleError(holder.itemView.getContext(), body, false);
        }
    }
}
