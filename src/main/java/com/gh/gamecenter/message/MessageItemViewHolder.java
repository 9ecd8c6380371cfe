/*
 * Renders one entry of the message list and sends taps on it to the screen the message points at.
 * bindMessage reads the message's type string to choose the action label, the body text, the title
 * and the picture shown. It then sizes the picture differently for video and non-video types and
 * rebinds the more, avatar and name click handlers to the current entity. The more button loads
 * the users folded into one message on an IO thread and shows them in a dialog on the main thread.
 * The static openMessageTarget takes the tapped view and the message, records the tap, then starts
 * a detail screen chosen by type and by whether the view id is message_original or message_item.
 */
package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.gh.base.BaseActivity;
import com.gh.base.BaseRecyclerViewHolder;
import com.gh.base.OnListClickListener;
import com.gh.common.util.ClickUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NewsUtils;
import com.gh.gamecenter.CommentDetailActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MessageDetailActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.databinding.MessageItemBinding;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.MessageEntity;
import com.gh.gamecenter.entity.MessageFold;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.article.detail.comment.ArticleDetailCommentActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.follow.AskFollowMoreDialog;
import com.gh.gamecenter.qa.questions.detail.QuestionsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.ghyx.game.R;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * A holder is reused for many rows, so every bind must overwrite each view property that any type
 * changes. Otherwise a row keeps text, visibility, line limits or sizes left over from the
 * previous message it showed.
 */
public class MessageItemViewHolder extends BaseRecyclerViewHolder<MessageEntity> {

    /**
     * The generated view binding for the row layout; every view this class touches is reached
     * through it.
     */
    MessageItemBinding binding;
    /**
     * Label passed by the creator and sent as the first element of the event arguments for avatar
     * and name taps. It is never read when choosing where a tap leads.
     */
    private String source;

    /**
     * The two container views are registered with the holder itself as their click listener, so
     * taps on them go through the base class and the list listener rather than through handlers
     * set in bindMessage.
     */
    public MessageItemViewHolder(MessageItemBinding binding, OnListClickListener listener, String source) {
        super(binding.getRoot(), listener);
        this.source = source;
        this.binding = binding;
        this.binding.originalContainer.setOnClickListener(this);
        this.binding.rootLayout.setOnClickListener(this);
    }

    /**
     * Fills the row for one message; context is kept for the fold dialog and referer is passed on
     * to the user-home screen. Each case sets visibility and line limits explicitly because the
     * holder may have shown a different type before. A type missing from the switch matches no
     * case, so the command, content and title views keep whatever the previous bind left in them.
     */
    public void bindMessage(MessageEntity messageEntity, Context context, String referer) {
        // Gives the entity to the base class before any view is touched, so a click arriving
        // through the base listener refers to this message and not to the previously bound one.
        setClickData(messageEntity);
        // Exposes the entity to the layout's data-binding expressions; texts set explicitly below
        // take effect after this call.
        binding.setMessage(messageEntity);
        // The raw message time is turned into display text by NewsUtils, so the format rules live
        // there, not here.
        binding.timeText.setText(NewsUtils.formatTime(messageEntity.getTime()));
        // Each case follows the same pattern: action label, body shown or hidden, title from the
        // related object, then one icon view shown and the other hidden, ending with bindFoldText.
        // Article-based "reply" and "comment_vote" use articleIcon with the article thumb; every
        // other case uses askIcon.
        switch (messageEntity.getType()) {
            case "reply":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                // Reply text is shown in full; the limit is reset to Integer.MAX_VALUE so a
                // three-line cap set by an answer-type bind on this holder does not carry over.
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getDialogue().getFrom().getContent());
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                String thumb = messageEntity.getArticle().getThumb();
                ImageUtils.display(binding.articleIcon, thumb);
                binding.articleIcon.setVisibility(View.VISIBLE);
                binding.askIcon.setVisibility(View.GONE);
                // Called at the end of every case so the more button is either shown with a count
                // or hidden, regardless of what the holder showed last.
                bindFoldText(messageEntity);
                break;
            case "comment_vote":
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                String articleIconUrl = messageEntity.getArticle().getThumb();
                ImageUtils.display(binding.articleIcon, articleIconUrl);
                binding.articleIcon.setVisibility(View.VISIBLE);
                binding.askIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "answer_vote":
                binding.commandView.setText("赞同你的回答");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> images = messageEntity.getAnswer().getImages();
                // Stays null when the answer has no images, and that null is what displayIcon
                // receives in that case.
                String iconType = null;
                // Only the first image of the answer is used as the row picture; an empty list
                // leaves iconType null instead of calling get(0), which would throw.
                if (images.size() > 0) {
                    iconType = images.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, iconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "answer_comment_vote":
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> answerCommentVoteImages = messageEntity.getAnswer().getImages();
                String answerCommentIconType = null;
                if (answerCommentVoteImages.size() > 0) {
                    answerCommentIconType = answerCommentVoteImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, answerCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "invited":
                binding.commandView.setText("邀请你回答");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                // Invitations take the picture from the question's own images, not from an answer,
                // because the user has not answered yet.
                List<String> invitedImages = messageEntity.getQuestion().getImages();
                String invitedIconType = null;
                if (invitedImages.size() > 0) {
                    invitedIconType = invitedImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, invitedIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "answer":
                binding.commandView.setText("回答了你的问题");
                binding.contentText.setVisibility(View.VISIBLE);
                // Answer bodies are capped at three lines, unlike replies and comments, which are
                // shown in full.
                binding.contentText.setMaxLines(3);
                binding.contentText.setText(messageEntity.getAnswer().getContent());
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> imagesAnswer = messageEntity.getAnswer().getImages();
                String iconTypeAnswer = null;
                if (imagesAnswer.size() > 0) {
                    iconTypeAnswer = imagesAnswer.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, iconTypeAnswer);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "reply_answer_comment":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getDialogue().getFrom().getContent());
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> replyAnswerCommentImages = messageEntity.getAnswer().getImages();
                String replyAnswerCommentIconType = null;
                if (replyAnswerCommentImages.size() > 0) {
                    replyAnswerCommentIconType = replyAnswerCommentImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, replyAnswerCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "answer_comment":
                binding.commandView.setText("评论了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getComment().getContent());
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> answerCommentImages = messageEntity.getAnswer().getImages();
                String answerCommentIconTypeImages = null;
                if (answerCommentImages.size() > 0) {
                    answerCommentIconTypeImages = answerCommentImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, answerCommentIconTypeImages);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "follow_question":
                binding.commandView.setText("回答了你关注的问题");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(3);
                binding.contentText.setText(messageEntity.getAnswer().getContent());
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> followImages = messageEntity.getAnswer().getImages();
                String followIconType = null;
                if (followImages.size() > 0) {
                    followIconType = followImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, followIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "system_invited":
                binding.commandView.setText("有新问题等你回答");
                // Same layout as "invited": no body text, question title, and the first question
                // image if one exists.
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> systemInvitedImages = messageEntity.getQuestion().getImages();
                String systemInvitedIconType = null;
                if (systemInvitedImages.size() > 0) {
                    systemInvitedIconType = systemInvitedImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, systemInvitedIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "update-answer":
                String updateAnswerIconType = null;
                binding.commandView.setText("更新了回答");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(3);
                binding.contentText.setText(messageEntity.getAnswer().getContent());
                binding.originalTitle.setText(messageEntity.getQuestion().getTitle());
                List<String> updateAnswerImages = messageEntity.getAnswer().getImages();
                if (updateAnswerImages.size() > 0) {
                    updateAnswerIconType = updateAnswerImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, updateAnswerIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            // Unlike the other askIcon cases, this one hides articleIcon and shows askIcon before
            // loading the image, and it loads through ImageUtils.display rather than displayIcon.
            case "community_article_vote":
                String communityArticleVoteIconType = null;
                binding.commandView.setText("赞同你的帖子");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                binding.articleIcon.setVisibility(View.GONE);
                binding.askIcon.setVisibility(View.VISIBLE);
                List<String> communityArticleVoteImages = messageEntity.getArticle().getImages();
                if (communityArticleVoteImages.size() > 0) {
                    communityArticleVoteIconType = communityArticleVoteImages.get(0);
                }
                ImageUtils.display(binding.askIcon, communityArticleVoteIconType);
                bindFoldText(messageEntity);
                break;
            case "community_article_comment":
                binding.commandView.setText("评论了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getComment().getContent());
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                // Article comment types take the picture from the first article image rather than
                // from the article thumb used by the "reply" and "comment_vote" cases.
                List<String> communityArticleCommentImages = messageEntity.getArticle().getImages();
                String communityArticleCommentIconType = null;
                if (communityArticleCommentImages.size() > 0) {
                    communityArticleCommentIconType = communityArticleCommentImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, communityArticleCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "reply_community_article_comment":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getDialogue().getFrom().getContent());
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                String replyCommunityArticleCommentIconType = null;
                List<String> replyCommunityArticleCommentImages = messageEntity.getArticle().getImages();
                if (replyCommunityArticleCommentImages.size() > 0) {
                    replyCommunityArticleCommentIconType = replyCommunityArticleCommentImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, replyCommunityArticleCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "community_article_comment_vote":
                String communityArticleCommentVoteIconType = null;
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                List<String> communityArticleCommentVoteImages = messageEntity.getArticle().getImages();
                if (communityArticleCommentVoteImages.size() > 0) {
                    communityArticleCommentVoteIconType = communityArticleCommentVoteImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, communityArticleCommentVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "community_article_comment_reply_vote":
                String communityArticleCommentReplyIconType = null;
                binding.commandView.setText("赞了你的回复");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getArticle().getTitle());
                List<String> communityArticleCommentReplyImages = messageEntity.getArticle().getImages();
                if (communityArticleCommentReplyImages.size() > 0) {
                    communityArticleCommentReplyIconType = communityArticleCommentReplyImages.get(0);
                }
                ImageUtils.displayIcon(binding.askIcon, communityArticleCommentReplyIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            // Game comment types have no image list; the game's default icon is used directly, so
            // no empty-list check is needed.
            case "game_comment_vote":
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getGame().getName());
                String gameCommentVoteIconType = messageEntity.getGame().getDefaultIcon();
                ImageUtils.displayIcon(binding.askIcon, gameCommentVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "game_comment_reply_vote":
                binding.commandView.setText("赞了你的回复");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getGame().getName());
                String gameCommentReplyVoteIconType = messageEntity.getGame().getDefaultIcon();
                ImageUtils.displayIcon(binding.askIcon, gameCommentReplyVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "game_comment_reply":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                // For game comment replies the body comes from getReply(), while other reply types
                // read getDialogue().getFrom().
                binding.contentText.setText(messageEntity.getReply().getContent());
                binding.originalTitle.setText(messageEntity.getGame().getName());
                String gameCommentReplyIconType = messageEntity.getGame().getDefaultIcon();
                ImageUtils.displayIcon(binding.askIcon, gameCommentReplyIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            // Video types use the video poster as the picture; its size and the play overlay are
            // set by the second switch below.
            case "video_comment":
                binding.commandView.setText("评论了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getComment().getContent());
                binding.originalTitle.setText(messageEntity.getVideo().getTitle());
                String videoCommentIconType = messageEntity.getVideo().getPoster();
                ImageUtils.displayIcon(binding.askIcon, videoCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "video_comment_reply":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getDialogue().getFrom().getContent());
                binding.originalTitle.setText(messageEntity.getVideo().getTitle());
                String videoCommentReplyIconType = messageEntity.getVideo().getPoster();
                ImageUtils.displayIcon(binding.askIcon, videoCommentReplyIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "video_comment_vote":
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getVideo().getTitle());
                String videoCommentVoteIconType = messageEntity.getVideo().getPoster();
                ImageUtils.displayIcon(binding.askIcon, videoCommentVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "video_vote":
                binding.commandView.setText("赞同了你的视频");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getVideo().getTitle());
                String videoVoteIconType = messageEntity.getVideo().getPoster();
                ImageUtils.displayIcon(binding.askIcon, videoVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "video_comment_reply_vote":
                binding.commandView.setText("赞了你的回复");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getVideo().getTitle());
                String videoCommentReplyVoteIconType = messageEntity.getVideo().getPoster();
                ImageUtils.displayIcon(binding.askIcon, videoCommentReplyVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            // Activity types take their picture from the activity's image URL and their title from
            // the activity title.
            case "reply_activity_comment":
                binding.commandView.setText("回复了你");
                binding.contentText.setVisibility(View.VISIBLE);
                binding.contentText.setMaxLines(Integer.MAX_VALUE);
                binding.contentText.setText(messageEntity.getDialogue().getFrom().getContent());
                binding.originalTitle.setText(messageEntity.getActivity().getTitle());
                String replyActivityCommentIconType = messageEntity.getActivity().getImageUrl();
                ImageUtils.displayIcon(binding.askIcon, replyActivityCommentIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "activity_comment_vote":
                binding.commandView.setText("赞了你的评论");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getActivity().getTitle());
                String activityCommentVoteIconType = messageEntity.getActivity().getImageUrl();
                ImageUtils.displayIcon(binding.askIcon, activityCommentVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
            case "activity_comment_reply_vote":
                binding.commandView.setText("赞了你的回复");
                binding.contentText.setVisibility(View.GONE);
                binding.originalTitle.setText(messageEntity.getActivity().getTitle());
                String activityCommentReplyVoteIconType = messageEntity.getActivity().getImageUrl();
                ImageUtils.displayIcon(binding.askIcon, activityCommentReplyVoteIconType);
                binding.askIcon.setVisibility(View.VISIBLE);
                binding.articleIcon.setVisibility(View.GONE);
                bindFoldText(messageEntity);
                break;
        }

        // A second pass over the type sets the picture's size. It is done for every bind because
        // the layout params and overlay visibility persist on a reused holder.
        switch (messageEntity.getType()) {
            case "video_comment":
            case "video_comment_reply":
            case "video_comment_vote":
            case "video_vote":
            case "video_comment_reply_vote":
                // 视频消息
                RelativeLayout.LayoutParams askIconParams = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(34f), DisplayUtils.dpToPx(34f));

                binding.askIcon.setLayoutParams(askIconParams);
                binding.videoPlayIcon.setVisibility(View.VISIBLE);
                break;
            default:
                // 其他消息
                RelativeLayout.LayoutParams askIconParams2 = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(51f), DisplayUtils.dpToPx(34f));

                binding.askIcon.setLayoutParams(askIconParams2);
                binding.videoPlayIcon.setVisibility(View.GONE);
                break;
        }

        // These lambdas capture the messageEntity of this bind; setting them on every bind
        // replaces the ones bound to the holder's earlier message.
        binding.moreButton.setOnClickListener(view -> onFoldClick(messageEntity, context, view));

        // Avatar and name taps both open the sender's home page; they differ only in the reported
        // event label and the path string passed along.
        binding.userIcon.setOnClickListener(view -> onAvatarClick(messageEntity, referer, view));

        binding.userNameText.setOnClickListener(view -> onNameClick(messageEntity, referer, view));
    }

    /**
     * Does nothing when the message has no fold data. It also ignores a second tap on the more
     * button within 1000 ms, keyed on the button's id, so repeated taps do not start several
     * requests or dialogs.
     */
    private void onFoldClick(MessageEntity messageEntity, Context context, View view) {
        if (messageEntity.getFold() != null && !ClickUtils.isFastDoubleClick(binding.moreButton.getId(), 1000L)) {
            loadFoldList(context, messageEntity.getFold().getResourceId());
        }
    }

    /**
     * Records the tap with the holder's source label, then opens the home page of the message's
     * user with the given referer.
     */
    private void onAvatarClick(MessageEntity messageEntity, String referer, View view) {
        MtaHelper.reportEvent("消息中心", new String[]{source, "点击头像"});
        DirectUtils.openUserHome(itemView.getContext(), messageEntity.getUserEntity().getId(), referer, "消息中心-赞同及邀请");
    }

    /**
     * Same flow as onAvatarClick, reported as a name tap and with its own path string.
     */
    private void onNameClick(MessageEntity messageEntity, String referer, View view) {
        MtaHelper.reportEvent("消息中心", new String[]{source, "点击名字"});
        DirectUtils.openUserHome(itemView.getContext(), messageEntity.getUserEntity().getId(), referer, "消息中心-邀同及赞请");
    }

    /**
     * Shows the more button only for a fold of two or more users; a null fold or a count of 0 or 1
     * hides it.
     */
    private void bindFoldText(MessageEntity messageEntity) {
        MessageEntity.Fold fold = messageEntity.getFold();
        if (fold != null && fold.getNumber() > 1) {
            binding.moreButton.setVisibility(View.VISIBLE);
            // The label is built from the count, for example a fold of 5 shows " 等5人" with a
            // leading space.
            binding.moreButton.setText(" 等" + fold.getNumber() + "人");
        } else {
            binding.moreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server for the users folded under resourceId for the current user. The request runs
     * on the IO scheduler and results are delivered on the main thread, so the dialog can be shown
     * directly from the callback.
     */
    private void loadFoldList(Context context, String resourceId) {
        RetrofitManager.getInstance(context)
                .getApi()
                .getMessageFoldList(UserManager.getInstance().getUserId(), resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new com.gh.gamecenter.retrofit.Response<List<MessageFold>>() {
                    // On success the list is handed straight to showFoldUsers; nothing is cached,
                    // so each accepted tap issues a new request.
                    @Override
                    public void onResponse(List<MessageFold> response) {
                        showFoldUsers(response);
                    }

                    // Converts fold entries into users for the dialog, which takes UserEntity
                    // items rather than fold entries.
                    public void showFoldUsers(List<MessageFold> response) {
                        List<UserEntity> userList = new ArrayList<>();
                        for (MessageFold foldUser : response) {
                            UserEntity userEntity = foldUser.getUser();
                            // The time of each fold entry is copied onto its user so the dialog
                            // can show when each person acted. This changes the UserEntity object
                            // held by that fold entry.
                            userEntity.setTime(foldUser.getTime());
                            userList.add(userEntity);
                        }

                        // The dialog needs a FragmentManager. If the context is not a
                        // FragmentActivity, the loaded list is dropped and nothing is shown.
                        if (context instanceof FragmentActivity) {
                            AskFollowMoreDialog dialog = new AskFollowMoreDialog();
                            dialog.setTitle("赞同了你");
                            dialog.setPath("消息中心-折叠");
                            // The cast holds because userList is created above as an ArrayList.
                            dialog.setUsers((ArrayList<UserEntity>) userList);
                            // "more" is the fragment tag under which the dialog is added to the
                            // activity's fragment manager.
                            dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "more");
                        }
                    }

                    // Any HTTP failure only shows a generic toast; the more button stays as it was
                    // and can be tapped again.
                    @Override
                    public void onFailure(HttpException e) {
                        Utils.toast(context, R.string.request_failure_normal_hint);
                    }
                });
    }

    /**
     * Static so it can be called from the list's click listener with just the tapped view and its
     * message. The view id decides the target: message_original usually opens the related content
     * itself, while message_item usually opens the comment or reply thread. Ids other than these
     * two start nothing for most types.
     */
    public static void openMessageTarget(View view, MessageEntity messageBean, String
            referer, String refererTitle, String refererCategory) {
        // A null view or message returns before any event is reported or screen started.
        if (view == null || messageBean == null) {
            return;
        }
        Context context = view.getContext();

        // Tap reporting happens before navigation and only for the two known ids; other ids are
        // not reported.
        if (view.getId() == com.ghyx.game.R.id.message_original) {
            MtaHelper.reportEvent("消息中心", new String[]{refererTitle, "点击链接"});
        } else if (view.getId() == com.ghyx.game.R.id.message_item) {
            MtaHelper.reportEvent("消息中心", new String[]{refererTitle, "点击卡片"});
        }

        // Cases are grouped where several types share a target. Each case reads only the related
        // objects its type fills, such as the article, the question and answer, the game, the
        // video or the activity.
        switch (messageBean.getType()) {
            case "comment_vote":
            case "reply":
                // Both types open the article on message_original. On message_item, "comment_vote"
                // opens the message detail screen for the article, and "reply" opens the comment
                // thread starting at the replying comment's id.
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    // Screens opened this way receive referer and category merged into one string
                    // by BaseActivity.mergeEntranceAndPath; most other targets take them as two
                    // separate arguments.
                    context.startActivity(NewsDetailActivity.getIntentById(context, messageBean.getArticle().getId(), BaseActivity.mergeEntranceAndPath(referer, refererCategory)));
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    if (messageBean.getType().equals("comment_vote")) {
                        context.startActivity(MessageDetailActivity.getIntentById(context, messageBean.getArticle().getId(), -1, false, BaseActivity.mergeEntranceAndPath(referer, refererCategory)));
                    } else {
                        context.startActivity(CommentDetailActivity.getArticleCommentIntent(context, messageBean.getDialogue().getFrom().getId(), messageBean.getArticle()));
                    }
                }
                break;
            // For invitations both ids lead to the question, since there is no answer or comment
            // to open yet.
            case "invited":
            case "system_invited":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    MessageEntity.Question question = messageBean.getQuestion();
                    context.startActivity(QuestionsDetailActivity.getIntent(context, question.getId(), referer, refererCategory));

                    // A Questions object is built from the question's id and title after the
                    // screen has started; it is not passed to the activity.
                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                }
                break;
            // Answer-type messages open the question from message_original and the answer itself
            // from message_item.
            case "answer":
            case "update-answer":
            case "follow_question":
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    MessageEntity.Question question = messageBean.getQuestion();
                    context.startActivity(QuestionsDetailActivity.getIntent(context, question.getId(), referer, refererCategory));

                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, messageBean.getAnswer().getId(), referer, refererCategory));
                }
                break;
            // A vote on an answer opens that answer from either id.
            case "answer_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, messageBean.getAnswer().getId(), referer, refererCategory));
                }
                break;
            // A reply under an answer comment opens the answer from message_original, or the
            // comment thread from message_item. The thread gets a link of type "answer" that
            // carries the answer id and the question title.
            case "reply_answer_comment":
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, messageBean.getAnswer().getId(), referer, refererCategory));
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    LinkEntity linkEntity = new LinkEntity();
                    linkEntity.setType("answer");
                    linkEntity.setLink(messageBean.getAnswer().getId());
                    linkEntity.setTitle(messageBean.getQuestion().getTitle());
                    context.startActivity(CommentDetailActivity.getAnswerCommentIntent(context, messageBean.getDialogue().getFrom().getId(),
                            messageBean.getAnswer().getId(), linkEntity));
                }
                break;
            // Comment messages on answers open the answer plainly from message_original. From
            // message_item they open the answer's comment view, with true passed as the last
            // argument.
            case "answer_comment":
            case "answer_comment_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    context.startActivity(AnswerDetailActivity.getIntent(context, messageBean.getAnswer().getId(),
                            referer, refererCategory));
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(AnswerDetailActivity.getCommentIntent(context, messageBean.getAnswer().getId(),
                            referer, refererCategory, true));
                }
                break;
            // A vote on a community post opens the post from either id. The community is rebuilt
            // from the article's community id with an empty name.
            case "community_article_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(ArticleDetailActivity.getIntentWithExtra(context, new CommunityEntity(messageBean.getArticle().getCommunityId(), ""), messageBean.getArticle().getId(), referer, refererCategory, null));
                }
                break;
            // The community entity is built before the id check, so it exists for both branches.
            // message_original uses getIntentWithExtra with a null extra, while message_item uses
            // getIntent.
            case "community_article_comment":
                CommunityEntity communityEntity = new CommunityEntity(messageBean.getArticle().getCommunityId(), "");
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    context.startActivity(ArticleDetailActivity.getIntentWithExtra(context, communityEntity, messageBean.getArticle().getId(), referer, refererCategory, null));
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(
                            ArticleDetailActivity.getIntent(context, communityEntity, messageBean.getArticle().getId(), referer, refererCategory));
                }
                break;
            // The reply's comment thread is opened at dialogue.to.topId, the top comment of the
            // reply chain, together with the article's community and id.
            case "reply_community_article_comment":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(
                            ArticleDetailCommentActivity.Companion.getIntent(context, messageBean.getDialogue().getTo().getTopId(),
                                    messageBean.getArticle().getCommunityId(), messageBean.getArticle().getId(), false, -1, referer, refererCategory));
                }
                break;
            // A vote on a post comment opens that comment's thread using the comment's own id. The
            // community id is read back from the entity just built from the article.
            case "community_article_comment_vote":
                CommunityEntity commentVoteCommunityEntity = new CommunityEntity(messageBean.getArticle().getCommunityId(), "");
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(
                            ArticleDetailCommentActivity.Companion.getIntent(context, messageBean.getComment().getId(),
                                    commentVoteCommunityEntity.getId(), messageBean.getArticle().getId(), false, -1, referer, refererCategory));
                }
                break;
            // A vote on a reply opens the thread of the top comment (comment.topId) rather than
            // the reply's own id.
            case "community_article_comment_reply_vote":
                CommunityEntity replyVoteCommunityEntity = new CommunityEntity(messageBean.getArticle().getCommunityId(), "");
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(
                            ArticleDetailCommentActivity.Companion.getIntent(context, messageBean.getComment().getTopId(),
                                    replyVoteCommunityEntity.getId(), messageBean.getArticle().getId(), false, -1, referer, refererCategory));
                }
                break;
            // A vote on a game comment opens the game detail screen by game id, started through
            // GameDetailActivity.startWithGameId instead of an intent built here.
            case "game_comment_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    GameDetailActivity.startWithGameId(context, messageBean.getGame().getId(), BaseActivity.mergeEntranceAndPath(referer, refererCategory));
                }
                break;
            // A game comment reply or a vote on one opens the reply page for the game id and the
            // reply's comment id.
            case "game_comment_reply":
            case "game_comment_reply_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(RatingReplyActivity.getIntent(context, messageBean.getGame().getId(), messageBean.getReply().getCommentId(), referer, refererCategory));
                }
                break;
            // A vote on a video opens that single video from either id with scroll set to false.
            case "video_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original || view.getId() == com.ghyx.game.R.id.message_item) {
                    // 跳转到视频界面
                    DirectUtils.openVideoWithReferer(context, messageBean.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(),
                            false, "", referer, refererTitle, "");
                }
                break;
            // These video types open the video for any tapped view, with no id check. Only
            // message_item sets scroll to true; message_original and any other id give false.
            case "video_comment":
            case "video_comment_vote":
            case "video_comment_reply":
            case "video_comment_reply_vote":
                boolean scroll = view.getId() == com.ghyx.game.R.id.message_item;
                // 跳转到视频界面
                DirectUtils.openVideoWithReferer(context, messageBean.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(),
                        scroll, "", referer, refererTitle, "");
                break;

            // Activity messages open in a web page: the activity URL from message_original, or the
            // activity's comment URL from message_item.
            case "reply_activity_comment":
            case "activity_comment_vote":
            case "activity_comment_reply_vote":
                if (view.getId() == com.ghyx.game.R.id.message_original) {
                    context.startActivity(WebActivity.getIntentByUrl(context, messageBean.getActivity().getUrl(), true));
                } else if (view.getId() == com.ghyx.game.R.id.message_item) {
                    context.startActivity(WebActivity.getIntentByUrl(context, messageBean.getActivity().getUrlComment(), true));
                }
                break;
        }
    }
}
