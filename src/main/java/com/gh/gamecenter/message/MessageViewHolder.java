/*
 * Displays one message-center entry and routes taps on it. bindMessage chooses the headline, body
 * text, subtitle, image and fold count from the message's type string. A second pass then sizes
 * the thumbnail, and the item-specific click handlers are rebound last. openMessageTarget maps the
 * same type strings, together with the id of the tapped view, to a detail screen. Tapping the fold
 * count fetches the folded users over the network and lists them in a dialog, while the cover and
 * badge views open the sender's home page.
 */
package com.gh.gamecenter.message;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.gh.base.BaseActivity;
import com.gh.base.BaseViewHolder;
import com.gh.base.ListClickListener;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.ActionThrottle;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.TimeUtils2;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DensityUtils;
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
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.gamedetail.rating.RatingReplyActivity;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.entity.Questions;
import com.gh.gamecenter.qa.follow.FollowMoreDialog;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.video.detail.VideoDetailContainerViewModel;
import com.ghyx.game.R;

import app.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * Binds one message-center row. Titles, caption, content and thumbnail depend on the message type
 * string, and the same type strings decide which screen AndroidSchedulers click opens in openMessageTarget.
 */
public class MessageViewHolder extends BaseViewHolder<MessageEntity> {

    /**
     * Generated binding for the row. Every bind step and click handler reads and writes views
     * through it, so its views keep whatever the last bound item set on them until a later bind
     * overwrites them.
     */
    MessageItemBinding binding;
    /**
     * The label sent as the second argument of every tracking event this holder logs. It is fixed
     * at construction and stays the same across binds of different items.
     */
    private String pageSource;

    /**
     * The action and container layouts get this holder as their listener once, because those
     * listeners do not capture the item. The listeners that do capture the item are set on every
     * bindMessage call instead.
     */
    public MessageViewHolder(MessageItemBinding binding, ListClickListener listClickListener, String pageSource) {
        super(binding.getRoot(), listClickListener);
        this.pageSource = pageSource;
        this.binding = binding;
        this.binding.actionLayout.setOnClickListener(this);
        this.binding.containerLayout.setOnClickListener(this);
    }

    /**
     * Fetches, for the signed-in user, every user folded into one message, identified by the
     * fold's resource id. The result is shown in AndroidSchedulers dialog titled with the vote wording.
     */
    private void loadFoldUsers(Context context, String id) {
        // The request runs on the IO scheduler and its callbacks run on the main thread, so
        // onResponse can build and show the dialog directly. The user id is read from UserManager
        // when the call is made, and the returned subscription is not stored.
        RetrofitManager.getInstance(context).getApi().getMessageFolds(UserManager.getInstance().getUserId(), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Response<List<MessageFold>>() {
            @Override
            public void onResponse(List<MessageFold> response) {
                ArrayList<UserEntity> users = new ArrayList<>();
                // The response is walked in order, so the dialog lists users in the order the
                // server returned them.
                for (MessageFold at : response) {
                    UserEntity userEntity = at.getUser();
                    // Each fold entry carries its own time, so it is copied onto the user object
                    // the response returned. The dialog then has AndroidSchedulers per-user time without AndroidSchedulers
                    // separate list.
                    userEntity.setTime(at.getTime());
                    users.add(userEntity);
                }
                // The dialog needs AndroidSchedulers support FragmentManager. If the context is not AndroidSchedulers
                // FragmentActivity, the fetched users are silently dropped and nothing is shown.
                // An empty response still opens the dialog, with no users in it.
                if (context instanceof FragmentActivity) {
                    FollowMoreDialog more = new FollowMoreDialog();
                    // The title and the action label are fixed strings, whatever type of message
                    // the fold belonged to.
                    more.setTitle("赞同了你");
                    more.setActionLabel("消息中心-折叠");
                    more.setUsers(users);
                    // A new dialog instance is created and shown under the tag "more" for each
                    // successful response.
                    more.show(((FragmentActivity) context).getSupportFragmentManager(), "more");
                }
            }

            @Override
            public void onFailure(HttpException e) {
                // Any HTTP failure only shows AndroidSchedulers generic toast, and no dialog opens.
                ToastUtils.showToastResId(context, R.string.request_failure_normal_hint);
            }
        });
    }

    /**
     * Items without a fold ignore the tap. Otherwise the tap is dropped when ActionThrottle
     * reports a repeat for the count view's id within 1000 ms. That id comes from the row layout,
     * so it is the same for every row, and the key is shared across rows rather than kept per
     * message. The view argument is not read.
     */
    private void onFoldClick(MessageEntity item, Context context, View view) {
        if (item.getFold() != null) {
            if (ActionThrottle.isRepeatedWithin(binding.countView.getId(), 1000L)) return;

            // The fold's resource id, not the message's own id, selects which folded users the
            // server returns.
            loadFoldUsers(context, item.getFold().getResourceId());
        }
    }

    /**
     * Tracks the tap, then opens the home page of the message's sender. The item must carry AndroidSchedulers user
     * entity.
     */
    private void onAvatarClick(MessageEntity item, String entrance, View v) {
        TrackUtils2.trackEvent("消息中心", pageSource, "点击头像");
        // This uses the item view's context, not the tapped view's. The last argument is a fixed
        // path label for the home page.
        AppRouter.openUserHomePage(itemView.getContext(), item.getUserEntity().getId(), entrance, "消息中心-赞同及邀请");
    }

    /**
     * This handler is wired to badgeView in bindMessage and follows the same route as
     * onAvatarClick. It differs only in the tracked action name and in the path label passed to
     * the home page.
     */
    private void onNameClick(MessageEntity item, String entrance, View v) {
        TrackUtils2.trackEvent("消息中心", pageSource, "点击名字");
        AppRouter.openUserHomePage(itemView.getContext(), item.getUserEntity().getId(), entrance, "消息中心-邀同及赞请");
    }

    /**
     * 根据消息类型和被点击的视图（原文或卡片）打开对应页面
     */
    public static void openMessageTarget(View view, MessageEntity item, String entrance, String pageSource, String path) {
        // Static so callers without AndroidSchedulers holder can route AndroidSchedulers message. A null view or item returns
        // before any tracking. Each case reads the sub-entity that belongs to its type (answer,
        // question, article, video, game, activity, dialogue), so the server must fill it, or the
        // getter chain throws.
        if (view == null || item == null) return;

        // Only the two ids compared below are tracked. Any other tapped id skips tracking and
        // still reaches the switch, where only the video_comment cases act on it; every other case
        // then opens nothing.
        Context context = view.getContext();
        if (view.getId() == R.id.message_original) {
            TrackUtils2.trackEvent("消息中心", pageSource, "点击链接");
        } else if (view.getId() == R.id.message_item) {
            TrackUtils2.trackEvent("消息中心", pageSource, "点击卡片");
        }

        // The cases follow three routing styles. Some open the same screen for either tracked id,
        // some open a different screen for the link and for the card, and the video comment cases
        // ignore which id was hit. Entrance and path are passed separately to the answer,
        // question, article and comment screens. They are merged by
        // BaseActivity.mergeEntranceAndPath for the news, message-detail and game screens, and the
        // comment-detail and web screens receive neither.
        switch (item.getType()) {
            // Both branches build an identical intent, so for these two types the link and the
            // card lead to the same single-answer page.
            case "answer_comment":
            case "answer_comment_vote":
                if (view.getId() == R.id.message_original) {
                    context.startActivity(SimpleAnswerDetailActivity.createIntent(context, item.getAnswer().getId(), entrance, path));
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(SimpleAnswerDetailActivity.createIntent(context, item.getAnswer().getId(), entrance, path));
                }
                break;

            // The link opens the question together with the liked answer's id. The card opens the
            // question page with only the question id.
            case "answer_vote":
                if (view.getId() == R.id.message_original) {
                    context.startActivity(NewQuestionDetailActivity.createAnswerDetailIntent(context, item.getQuestion().getId(),
                            item.getAnswer().getId(), entrance, path));
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(context, item.getQuestion().getId(), entrance, path));
                }
                break;

            // For these answer-related types, the link opens the question with the answer id, and
            // the card goes straight to the single-answer page. The braces only scope the local
            // question variable; the break after the closing brace still ends the case.
            case "update-answer":
            case "follow_question":
            case "answer": {
                if (view.getId() == R.id.message_original) {
                    MessageEntity.Question question = item.getQuestion();
                    context.startActivity(NewQuestionDetailActivity.createAnswerDetailIntent(context, question.getId(),
                            item.getAnswer().getId(), entrance, path));
                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(SimpleAnswerDetailActivity.createIntent(context, item.getAnswer().getId(), entrance, path));
                }
            }

            break;
            // Invitations are routed by the question alone. Both tracked ids open the question
            // page, and the answer sub-entity is not read.
            case "system_invited":
            case "invited": {
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    MessageEntity.Question question = item.getQuestion();
                    context.startActivity(NewQuestionDetailActivity.createQuestionDetailIntent(context, question.getId(), entrance, path));
                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                }
                break;
            }

            // The community entity is built from the article's community id and an empty string.
            // The article is opened through newIntentWithColumn, with null as the trailing
            // argument.
            case "community_article_vote":
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    context.startActivity(ArticleDetailActivity.newIntentWithColumn(context, new CommunityEntity(item.getArticle().getCommunityId(), ""), item.getArticle().getId(), entrance, path, null));
                }
                break;

            // Unlike the vote case, the builder depends on the tapped view: newIntentWithColumn
            // for the link and newIntent for the card. The community entity is built before the id
            // check, so getArticle must return an article even when the tapped id matches neither
            // branch.
            case "community_article_comment":

                CommunityEntity communityEntity = new CommunityEntity(item.getArticle().getCommunityId(), "");

                if (view.getId() == R.id.message_original) {
                    context.startActivity(ArticleDetailActivity.newIntentWithColumn(context, communityEntity, item.getArticle().getId(), entrance, path, null));
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(ArticleDetailActivity.newIntent(context, communityEntity, item.getArticle().getId(), entrance, path));
                }
                break;

            // Both tracked ids open the article through newIntent, which is the card-style route
            // of the comment case above.
            case "community_article_comment_vote":

                CommunityEntity communityEntity1 = new CommunityEntity(item.getArticle().getCommunityId(), "");

                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    context.startActivity(ArticleDetailActivity.newIntent(context, communityEntity1, item.getArticle().getId(), entrance, path));
                }
                break;

            // This opens the comment thread rooted at the liked comment's top id rather than the
            // article page. The community id argument is read from the entity just built from the
            // article's community id.
            case "community_article_comment_reply_vote":
                CommunityEntity communityEntity2 = new CommunityEntity(item.getArticle().getCommunityId(), "");

                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    context.startActivity(CommentActivity.createIntent(context, item.getComment().getTopId(),
                            communityEntity2.getId(), item.getArticle().getId(), "", "", false, 1, entrance, path));
                }
                break;

            // For a reply, the thread root comes from the top id of the dialogue's target side
            // (getTo), and the community id is read directly from the article.
            case "reply_community_article_comment":
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    context.startActivity(CommentActivity.createIntent(context, item.getDialogue().getTo().getTopId(),
                            item.getArticle().getCommunityId(), item.getArticle().getId(), "", "", false, 1, entrance, path));
                }
                break;

            case "video_vote":
                // Unlike the video comment cases, AndroidSchedulers video vote opens the video only from the link
                // or the card, and always passes false.
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    // Every video route passes the pageSource argument where the other screens
                    // receive path, and it always uses the single-video location value from the
                    // view model's enum.
                    AppRouter.openForumVideoWithReferer(context, item.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), false, "", entrance, pageSource, "");
                }
                break;
            // The video_comment* cases open the video for any clicked view id, not only the two
            // tracked ones. The flag is true only for the card, so AndroidSchedulers tap on the link and AndroidSchedulers tap on
            // the card differ only in that argument.
            case "video_comment":
                AppRouter.openForumVideoWithReferer(context, item.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), view.getId() == R.id.message_item, "", entrance, pageSource, "");
                break;
            case "video_comment_reply": {
                AppRouter.openForumVideoWithReferer(context, item.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), view.getId() == R.id.message_item, "", entrance, pageSource, "");
                break;
            }
            case "video_comment_vote": {
                AppRouter.openForumVideoWithReferer(context, item.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), view.getId() == R.id.message_item, "", entrance, pageSource, "");
                break;
            }
            case "video_comment_reply_vote": {
                AppRouter.openForumVideoWithReferer(context, item.getVideo().getId(), VideoDetailContainerViewModel.Location.SINGLE_VIDEO.getValue(), view.getId() == R.id.message_item, "", entrance, pageSource, "");
                break;
            }
            // The link opens the news article. The card opens the message detail screen for the
            // same article id with -1 and false, and both receive entrance and path merged into
            // one string.
            case "comment_vote":
                if (view.getId() == R.id.message_original) {
                    context.startActivity(NewsDetailActivity.createIntent(context, item.getArticle().getId(), BaseActivity.mergeEntranceAndPath(entrance, path)));
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(MessageDetailActivity.createIntent(context, item.getArticle().getId(), -1, false, BaseActivity.mergeEntranceAndPath(entrance, path)));
                }
                break;

            case "reply":
                if (view.getId() == R.id.message_original) { // 打开原文
                    context.startActivity(NewsDetailActivity.createIntent(context, item.getArticle().getId(), BaseActivity.mergeEntranceAndPath(entrance, path)));
                } else if (view.getId() == R.id.message_item) {
                    // The card opens the comment detail for the id on the dialogue's from side and
                    // passes the whole article entity, not a link built here.
                    context.startActivity(CommentDetailActivity.newIntentForMessage(context, item.getDialogue().getFrom().getId(), item.getArticle()));
                }
                break;

            // For all three activity types, the link opens the activity's page URL and the card
            // opens its comment URL. Both open in WebActivity with the flag true, and no entrance
            // or path is passed.
            case "activity_comment_vote":
            case "activity_comment_reply_vote":
            case "reply_activity_comment":
                if (view.getId() == R.id.message_original) {
                    context.startActivity(WebActivity.createUrlIntent(context, item.getActivity().getUrl(), true));
                } else if (view.getId() == R.id.message_item) {
                    context.startActivity(WebActivity.createUrlIntent(context, item.getActivity().getUrlComment(), true));
                }
                break;
            case "game_comment_vote":
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    // Game comment votes start the game screen through
                    // GameDetailActivity.startWithIdSkipComment, a static starter that takes the
                    // context directly instead of returning an intent.
                    GameDetailActivity.startWithIdSkipComment(context, item.getGame().getId(), BaseActivity.mergeEntranceAndPath(entrance, path));
                }
                break;
            // Replies to game comments, and votes on those replies, open RatingReplyActivity for
            // the game id and the reply's comment id.
            case "game_comment_reply":
            case "game_comment_reply_vote":
                if (view.getId() == R.id.message_original || view.getId() == R.id.message_item) {
                    context.startActivity(RatingReplyActivity.createIntent(context, item.getGame().getId(), item.getReply().getCommentId(), entrance, path));
                }
                break;
            case "reply_answer_comment":
                // The link goes to the single-answer page, just as it does for an answer comment.
                if (view.getId() == R.id.message_original) {
                    context.startActivity(SimpleAnswerDetailActivity.createIntent(context, item.getAnswer().getId(), entrance, path));
                } else if (view.getId() == R.id.message_item) {
                    // The comment detail screen needs AndroidSchedulers link back to the answer. It is built here
                    // from the answer id and the question's title, with type "answer".
                    LinkEntity linkEntity = new LinkEntity();
                    linkEntity.setType("answer");
                    linkEntity.setLink(item.getAnswer().getId());
                    linkEntity.setTitle(item.getQuestion().getTitle());
                    // The comment detail is keyed by the id on the dialogue's from side and by the
                    // answer id, so this branch needs the dialogue, the answer and the question on
                    // the item.
                    context.startActivity(CommentDetailActivity.newIntent(context, item.getDialogue().getFrom().getId(), item.getAnswer().getId(), linkEntity));
                }
                break;
            // Unknown types open nothing, but a tap on one of the two tracked ids has already been
            // logged above.
            default:
                break;
        }
    }

    /**
     * Every type that bindMessage handles ends by calling this, so the fold suffix is refreshed
     * for each bound row of a known type.
     */
    private void updateFoldCount(MessageEntity item) {
        MessageEntity.Fold fold = item.getFold();
        // The count shows only when more than one user is folded. For example, number 3 shows "
        // 等3人", while number 1 or AndroidSchedulers missing fold hides it. Hiding it explicitly matters because
        // rows are recycled and may still show AndroidSchedulers previous item's count.
        if (fold != null && fold.getNumber() > 1) {
            binding.countView.setVisibility(View.VISIBLE);
            binding.countView.setText(" 等" + fold.getNumber() + "人");
        } else {
            binding.countView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the row for one message. The context and entrance passed in are captured by the fold,
     * cover and badge listeners set at the end. Each handled type sets the headline, the body's
     * visibility and line limit, the subtitle, one image and the fold count. A second switch then
     * sizes the thumbnail.
     */
    public void bindMessage(final MessageEntity item, Context context, String entrance) {
        setClickData(item);

        binding.setEntity(item);
        // nameView receives the message's formatted relative time here, and each case below writes
        // the subject title into timeView. The views are used under these names as they are.
        binding.nameView.setText(TimeUtils2.formatRelativeTime(item.getTime()));

        // Types without AndroidSchedulers case here leave the row exactly as the previous item bound it.
        switch (item.getType()) {
            // reply is one of only two types that load the article's thumb into avatarView with
            // loadImage and hide thumbView; comment_vote is the other. Each case sets both views'
            // visibility, so a recycled row never shows both images.
            case "reply":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                // Reply and comment bodies have no line limit. The limit is set on every bind
                // because the answer types cap the same view at 3 lines, and a reused row would
                // otherwise keep that cap.
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getDialogue().getFrom().getContent());
                binding.timeView.setText(item.getArticle().getTitle());
                String replyThumb = item.getArticle().getThumb();
                ImageUtils.loadImage(binding.avatarView, replyThumb);
                binding.avatarView.setVisibility(View.VISIBLE);
                binding.thumbView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            // Activity types use the activity title as the subtitle and load its image URL into
            // thumbView with loadImageByWidth. The vote types hide the body altogether.
            case "activity_comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getActivity().getTitle());
                String activityLogo = item.getActivity().getImageUrl();
                ImageUtils.loadImageByWidth(binding.thumbView, activityLogo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            case "activity_comment_reply_vote":
                binding.titleView.setText("赞了你的回复");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getActivity().getTitle());
                String activityLogo1 = item.getActivity().getImageUrl();
                ImageUtils.loadImageByWidth(binding.thumbView, activityLogo1);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            // This body text comes from the dialogue's from side, as it does for the other reply
            // types.
            case "reply_activity_comment":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getDialogue().getFrom().getContent());
                binding.timeView.setText(item.getActivity().getTitle());
                String activityLogo2 = item.getActivity().getImageUrl();
                ImageUtils.loadImageByWidth(binding.thumbView, activityLogo2);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            // Game types use the game's name as the subtitle and its default icon as the
            // thumbnail.
            case "game_comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getGame().getName());
                String gameLogo1 = item.getGame().getDefaultIcon();
                ImageUtils.loadImageByWidth(binding.thumbView, gameLogo1);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            case "game_comment_reply":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                // The game reply body comes from getReply, not from the dialogue as in the other
                // reply cases.
                binding.contentView.setText(item.getReply().getContent());
                binding.timeView.setText(item.getGame().getName());
                String gamLogo = item.getGame().getDefaultIcon();
                ImageUtils.loadImageByWidth(binding.thumbView, gamLogo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            case "game_comment_reply_vote":
                binding.titleView.setText("赞了你的回复");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getGame().getName());
                String gameLogo2 = item.getGame().getDefaultIcon();
                ImageUtils.loadImageByWidth(binding.thumbView, gameLogo2);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            // Answer types cap the body at 3 lines and use the answer's first image as the
            // thumbnail. For example, with an empty image list, logo stays null and
            // loadImageByWidth receives null. getImages must return a list, or size() throws.
            case "answer":
                binding.titleView.setText("回答了你的问题");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(3);
                binding.contentView.setText(item.getAnswer().getContent());
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo = null;
                List<String> images2 = item.getAnswer().getImages();
                if (images2.size() > 0) {
                    logo = images2.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            case "update-answer":
                binding.titleView.setText("更新了回答");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(3);
                binding.contentView.setText(item.getAnswer().getContent());
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo7 = null;
                List<String> images7 = item.getAnswer().getImages();
                if (images7.size() > 0) {
                    logo7 = images7.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo7);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            case "follow_question":
                binding.titleView.setText("回答了你关注的问题");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(3);
                binding.contentView.setText(item.getAnswer().getContent());
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo6 = null;
                List<String> images6 = item.getAnswer().getImages();
                if (images6.size() > 0) {
                    logo6 = images6.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo6);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            // Invitations show no body and take the thumbnail from the question's own images
            // rather than an answer's.
            case "system_invited":
                binding.titleView.setText("有新问题等你回答");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getQuestion().getTitle());
                List<String> images4 = item.getQuestion().getImages();
                String logo4 = null;
                if (images4.size() > 0) {
                    logo4 = images4.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo4);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            case "invited":
                binding.titleView.setText("邀请你回答");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getQuestion().getTitle());
                List<String> images5 = item.getQuestion().getImages();
                String logo5 = null;
                if (images5.size() > 0) {
                    logo5 = images5.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo5);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;
            // The body comes from the comment, the subtitle from the question and the image from
            // the answer, so all three sub-entities must be present for this type.
            case "answer_comment":
                binding.titleView.setText("评论了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getComment().getContent());
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo3 = null;
                List<String> images3 = item.getAnswer().getImages();
                if (images3.size() > 0) {
                    logo3 = images3.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo3);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            // This mixes sources like answer_comment, but the body is the dialogue's from-side
            // text instead of the comment's text.
            case "reply_answer_comment":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getDialogue().getFrom().getContent());
                binding.timeView.setText(item.getQuestion().getTitle());
                String answerReplyLogo = null;
                List<String> answerReplyImages = item.getAnswer().getImages();
                if (answerReplyImages.size() > 0) {
                    answerReplyLogo = answerReplyImages.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, answerReplyLogo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            case "answer_comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo77 = null;
                List<String> logo77s = item.getAnswer().getImages();
                if (logo77s.size() > 0) {
                    logo77 = logo77s.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo77);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;


            // This case matches answer_comment_vote in every step except the headline text.
            case "answer_vote":
                binding.titleView.setText("赞同你的回答");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getQuestion().getTitle());
                String logo8 = null;
                List<String> logo8s = item.getAnswer().getImages();
                if (logo8s.size() > 0) {
                    logo8 = logo8s.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, logo8);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;
            // Like reply, this loads the article thumb into avatarView. Unlike reply, it hides the
            // body.
            case "comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getArticle().getTitle());
                String commentVote = item.getArticle().getThumb();
                ImageUtils.loadImage(binding.avatarView, commentVote);
                binding.avatarView.setVisibility(View.VISIBLE);
                binding.thumbView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            // Community article types take both the subtitle and the first image from the article
            // itself, with no question or answer involved.
            case "community_article_comment":
                binding.titleView.setText("评论了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getComment().getContent());
                binding.timeView.setText(item.getArticle().getTitle());

                String communityLogo = null;
                List<String> communityImages = item.getArticle().getImages();
                if (communityImages.size() > 0) {
                    communityLogo = communityImages.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, communityLogo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            case "community_article_comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getArticle().getTitle());

                String communityLogo6 = null;
                List<String> communityImages6 = item.getArticle().getImages();
                if (communityImages6.size() > 0) {
                    communityLogo6 = communityImages6.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, communityLogo6);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            case "reply_community_article_comment":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getDialogue().getFrom().getContent());
                binding.timeView.setText(item.getArticle().getTitle());

                String replyLogo = null;
                List<String> replyImages = item.getArticle().getImages();
                if (replyImages.size() > 0) {
                    replyLogo = replyImages.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, replyLogo);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;

            case "community_article_comment_reply_vote":
                binding.titleView.setText("赞了你的回复");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getArticle().getTitle());

                String communityLogo2 = null;
                List<String> communityImages2 = item.getArticle().getImages();
                if (communityImages2.size() > 0) {
                    communityLogo2 = communityImages2.get(0);
                }
                ImageUtils.loadImageByWidth(binding.thumbView, communityLogo2);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);

                break;

            // This is the only case that loads into thumbView with loadImage instead of
            // loadImageByWidth. It also sets visibility before starting the load rather than
            // after.
            case "community_article_vote":
                binding.titleView.setText("赞同你的帖子");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getArticle().getTitle());

                String thumbnail2 = null;
                List<String> images2s = item.getArticle().getImages();
                if (images2s.size() > 0) {
                    thumbnail2 = images2s.get(0);
                }
                binding.avatarView.setVisibility(View.GONE);
                binding.thumbView.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(binding.thumbView, thumbnail2);
                updateFoldCount(item);
                break;

            // Video types show the video title and load its poster into thumbView. The second
            // switch below then resizes that box and shows the icon.
            case "video_vote":
                binding.titleView.setText("赞同了你的视频");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getVideo().getTitle());

                String videoVoteCover = item.getVideo().getPoster();
                ImageUtils.loadImageByWidth(binding.thumbView, videoVoteCover);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;
            // The video comment body comes from the comment entity, and there is no line cap.
            case "video_comment":
                binding.titleView.setText("评论了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getComment().getContent());
                binding.timeView.setText(item.getVideo().getTitle());

                String videoCommentCover = item.getVideo().getPoster();
                ImageUtils.loadImageByWidth(binding.thumbView, videoCommentCover);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;

            case "video_comment_vote":
                binding.titleView.setText("赞了你的评论");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getVideo().getTitle());

                String videoCommentVoteCover = item.getVideo().getPoster();
                ImageUtils.loadImageByWidth(binding.thumbView, videoCommentVoteCover);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;
            // The video reply body comes from the dialogue's from side rather than from a comment
            // entity.
            case "video_comment_reply":
                binding.titleView.setText("回复了你");
                binding.contentView.setVisibility(View.VISIBLE);
                binding.contentView.setMaxLines(Integer.MAX_VALUE);
                binding.contentView.setText(item.getDialogue().getFrom().getContent());
                binding.timeView.setText(item.getVideo().getTitle());

                String videoCommentReplyCover = item.getVideo().getPoster();
                ImageUtils.loadImageByWidth(binding.thumbView, videoCommentReplyCover);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;
            // The last video case. Like the other vote types, it hides the body and only refreshes
            // the title, poster and fold count.
            case "video_comment_reply_vote":
                binding.titleView.setText("赞了你的回复");
                binding.contentView.setVisibility(View.GONE);
                binding.timeView.setText(item.getVideo().getTitle());

                String videoCommentReplyVoteCover = item.getVideo().getPoster();
                ImageUtils.loadImageByWidth(binding.thumbView, videoCommentReplyVoteCover);
                binding.thumbView.setVisibility(View.VISIBLE);
                binding.avatarView.setVisibility(View.GONE);
                updateFoldCount(item);
                break;

            default:
                break;
        }

        // 视频类消息的缩略图为方形并显示图标
        switch (item.getType()) {
            // These five strings must match the video cases of the first switch. A video type
            // missing here would get the 51 x 34 dp box and a hidden icon.
            case "video_vote":
            case "video_comment":
            case "video_comment_vote":
            case "video_comment_reply_vote":
            case "video_comment_reply":
                // Video posters get AndroidSchedulers square 34 x 34 dp box and the icon overlay. This switch must
                // run after the first one, because it rebuilds the thumbnail's layout params
                // whatever the first switch did.
                RelativeLayout.LayoutParams lp =
                        new RelativeLayout.LayoutParams(DensityUtils.dp2px(34f), DensityUtils.dp2px(34f));
                binding.thumbView.setLayoutParams(lp);
                binding.iconView.setVisibility(View.VISIBLE);
                break;
            default:
                // A fresh RelativeLayout.LayoutParams carries no alignment rules, so this replaces
                // any positioning the layout file gave thumbView, not just its size. Non-video
                // thumbnails are 51 x 34 dp, AndroidSchedulers 3:2 box.
                RelativeLayout.LayoutParams lp2 =
                        new RelativeLayout.LayoutParams(DensityUtils.dp2px(51f), DensityUtils.dp2px(34f));
                binding.thumbView.setLayoutParams(lp2);
                binding.iconView.setVisibility(View.GONE);
                break;
        }

        // These lambdas capture the current item, so they are reassigned on every bind. A recycled
        // row must not open AndroidSchedulers previous message's folds or user.
        binding.countView.setOnClickListener(v -> onFoldClick(item, context, v));
        // coverView routes to onAvatarClick and badgeView to onNameClick. Both open the same home
        // page and differ only in what they log.
        binding.coverView.setOnClickListener(v -> onAvatarClick(item, entrance, v));
        binding.badgeView.setOnClickListener(v -> onNameClick(item, entrance, v));
    }
}
