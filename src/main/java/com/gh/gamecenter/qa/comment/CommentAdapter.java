/*
 * Binds a paged list of comments to a RecyclerView, with one footer row after the comments that
 * shows loading, error or end-of-list state. bindCommentItem fills each comment row with its text
 * and optional reply prefix. It reads ids and the comment type from the shared view model, and
 * routes taps to user pages, badge dialogs, likes, the reply callback and type-specific menus.
 * getItemViewType marks the last position as the footer, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder dispatches on the holder class. The footer state comes from the
 * base adapter's loadFailed and listOver flags.
 */
package com.gh.gamecenter.qa.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentMenu;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.adapter.viewholder.AnswerCommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.articlecomment.OnReplyListener;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.CommentParentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.ghyx.game.R;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class CommentAdapter extends BaseListAdapter<CommentEntity> {
    /**
     * Supplies the answer, article, community, video and question ids and the comment type, read
     * at bind and click time; only assigned in the constructor.
     */
    private CommentViewModel viewModel;
    /**
     * Passed to every comment menu to say whether replying is allowed.
     */
    private boolean canReply;
    /**
     * Receives the tapped comment when a row is clicked while its reply control is visible.
     */
    private OnReplyListener commentCallBackListener;
    private CommentListener pageTrace;
    /**
     * Forwarded to user-home navigation and mapped to a tracking page name in bindCommentItem; it
     * must be non-null because it is switched on as a String.
     */
    private String entrance;

    public CommentAdapter(final Context context, CommentViewModel mViewModel, boolean canReply, OnReplyListener commentCallBackListener, CommentListener pageTrace, final String entrance) {
        super(context);
        this.viewModel = mViewModel;
        this.canReply = canReply;
        this.commentCallBackListener = commentCallBackListener;
        this.pageTrace = pageTrace;
        this.entrance = entrance;
    }

    public OnReplyListener getCommentCallBackListener() {
        return commentCallBackListener;
    }

    public CommentListener getPageTrace() {
        return pageTrace;
    }

    public String getEntrance() {
        return entrance;
    }

    public boolean getCanReply() {
        return canReply;
    }

    public CommentViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Position indexes dataList directly, so it must be below dataList.size(); only comment
     * holders reach here, and the footer always takes the last position.
     */
    private void bindCommentItem(final AnswerCommentViewHolder holder, int position) {
        String trackPageName;
        // Page name for user-home taps; the two video types keep this initial value because the
        // type switch below leaves it unchanged.
        String contentTextPageName = "视频详情-评论管理";
        // Shared by the long-click and row-click listeners so that a long press can suppress the
        // click that follows it.
        final Ref.BooleanRef isLongPress = new Ref.BooleanRef();
        isLongPress.element = false;
        final CommentEntity comment = dataList.get(position);
        CommentUtils.bindCommentViewHolder(mContext, holder, comment);
        CommentUtils.showFormattedTime(holder.commentTimeTv, comment.getTime());
        // A reply shows the gray reply label, the clickable parent name, an optional author badge,
        // a gray colon and then the content, all in one spannable.
        if (comment.getParentUser() != null) {
            // The name is padded with a space on each side, so a parent named Tom gives six
            // characters minus one, five in all, and the clickable span below covers all of them.
            final String parentUserName = " " + (comment.getParentUser() != null ? comment.getParentUser().getName() : null) + ' ';
            SpanTextBuilder replyBuilder = new SpanTextBuilder("回复");
            View itemView = holder.itemView;
            Context context = itemView.getContext();
            // Range 0 to 2 covers both characters of the two-character reply label.
            replyBuilder.color(context, 0, 2, R.color.text_999999);
            SpannableStringBuilder replyText = replyBuilder.build();
            SpanTextBuilder nameBuilder = new SpanTextBuilder(parentUserName);
            SpanTextBuilder.click(nameBuilder, 0, parentUserName.length(), R.color.text_666666, false, new Function0<Unit>() {
                public final void invoke2() {
                    View itemView = holder.itemView;
                    Context itemContext = itemView.getContext();
                    // The tap on the replied-to name opens the home of the parent user.
                    AppRouter.openUserHome(itemContext, comment.getParentUser().getId(), 1, getEntrance(), "");
                }

                // Bridges to the Kotlin Function0 contract by running the action and returning
                // Unit.
                @Override
                public Unit invoke() {
                    invoke2();
                    return Unit.INSTANCE;
                }
            });
            SpannableStringBuilder nameText = nameBuilder.build();
            // The string is a space plus a full-width colon, so range 0 to 2 colors all of it.
            SpanTextBuilder colonBuilder = new SpanTextBuilder(" ：");
            View itemView1 = holder.itemView;
            Context context3 = itemView1.getContext();
            colonBuilder.color(context3, 0, 2, R.color.text_999999);
            SpannableStringBuilder colonText = colonBuilder.build();
            // Stays empty unless the parent user's MeEntity reports isCommentOwner, so the author
            // label is appended only in that case.
            CharSequence charSequence = "";
            CommentParentEntity parentUser = comment.getParentUser();
            MeEntity me;
            if (parentUser != null && (me = parentUser.getMe()) != null && me.isCommentOwner()) {
                SpanTextBuilder authorBuilder = new SpanTextBuilder("作者");
                // Attaches the author drawable across the whole two-character label.
                authorBuilder.image(0, 2, R.drawable.ic_hint_author);
                charSequence = authorBuilder.build();
            }
            TextView textView = holder.commentContentTv;
            textView.setText(new SpannableStringBuilder()
                    .append(replyText)
                    .append(nameText)
                    .append(charSequence)
                    .append(colonText)
                    .append(comment.getContent()));
        } else {
            TextView textView = holder.commentContentTv;
            textView.setText(comment.getContent());
        }
        // The long press copies the comment text and sets isLongPress, which the row click handler
        // checks.
        holder.commentContentTv.setOnLongClickListener(new CommentLongClickListener(isLongPress, comment));
        String entranceName = entrance;
        // Maps the entrance label to the page name used in badge tracking; any entrance not listed
        // yields an empty page name.
        switch (entranceName) {
            case "(答案-评论详情-查看对话)":
                trackPageName = "回答详情-评论管理-查看对话";
                break;
            case "(视频-评论详情-查看对话)":
                trackPageName = "视频详情-评论管理-查看对话";
                break;
            case "(文章-评论详情-查看对话)":
                trackPageName = "社区文章详情-评论管理-查看对话";
                break;
            case "(答案详情-评论列表)":
                trackPageName = "回答详情-评论管理";
                break;
            case "(视频详情-评论列表)":
                trackPageName = "视频详情-评论管理";
                break;
            case "(文章详情-评论列表)":
                trackPageName = "社区文章详情-评论管理";
                break;
            default:
                trackPageName = "";
        }
        // Captured by the anonymous badge listeners below, which need an effectively final
        // variable.
        final String finalPageName = trackPageName;
        // Tapping the author's badge icon shows the badge dialog; confirming it logs two tracking
        // events with the page name and opens the badge share page for the comment author.
        holder.userBadgeSdv.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                DialogUtils.showBadgeDialog(mContext, comment.getUser().getBadge(), new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        TrackUtils2.logEvent("进入徽章墙_用户记录", finalPageName, comment.getUser().getName() + "（" + comment.getUser().getId() + "）");
                        TrackUtils2.logEvent("徽章中心", "进入徽章中心", finalPageName);
                        Context context = mContext;
                        AppRouter.openBadgeShare(context, comment.getUser().getId(), comment.getUser().getName(), comment.getUser().getIcon());
                    }
                });
            }
        });

        // The badge name reuses the icon's listener by forwarding the click.
        holder.badgeNameTv.setOnClickListener(new BadgeNameClickListener(holder));
        // Uses the same dialog and tracking as the author badge, but with the quoted parent user's
        // badge, name, id and icon.
        holder.quoteAuthorBadgeSdv.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                DialogUtils.showBadgeDialog(mContext, comment.getParentUser().getBadge(), new DialogUtils.ConfirmCallback() {
                    @Override
                    public final void onConfirm() {
                        TrackUtils2.logEvent("进入徽章墙_用户记录", finalPageName, comment.getParentUser().getName() + "（" + comment.getParentUser().getId() + "）");
                        TrackUtils2.logEvent("徽章中心", "进入徽章中心", finalPageName);
                        Context context = mContext;
                        AppRouter.openBadgeShare(context, comment.getParentUser().getId(), comment.getParentUser().getName(), comment.getParentUser().getIcon());
                    }
                });
            }
        });
        // Passes all five ids from the view model, plus this row's count and icon views, to
        // CommentUtils.likeComment, with null as the last argument.
        holder.commentLikeContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                CommentUtils.likeComment(mContext, getViewModel().getAnswerId(), getViewModel().getArticleId(), getViewModel().getCommunityId(), getViewModel().getVideoId(), getViewModel().getQuestionId(), comment, holder.commentLikeCountTv, holder.commentLikeIv, null);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // A long press sets this flag first; the click that follows is swallowed once and
                // the flag is cleared, so copying text does not also trigger a reply.
                if (isLongPress.element) {
                    isLongPress.element = false;
                    return;
                }
                View commentReply = holder.commentReply;
                // Reply is offered only when the reply control is shown, and only after login.
                if (commentReply.getVisibility() == View.VISIBLE) {
                    Context context = mContext;
                    // ifLogin runs the callback only for a logged-in user, and the callback hands
                    // this row's comment to the reply listener.
                    CommonUtilsKt.ifLogin(context, "回答详情-评论-回复", new Function0<Unit>() {
                        public final void invoke2() {
                            getCommentCallBackListener().onReply(comment);
                        }

                        @Override
                        public Unit invoke() {
                            invoke2();
                            return Unit.INSTANCE;
                        }
                    });
                }
            }
        });
        holder.commentMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                // Chooses the menu by comment type. Each base kind and its conversation kind share
                // a menu, and the question kinds fall to the default and show none.
                switch (getViewModel().getCommentType()) {
                    case ANSWER:
                    case ANSWER_CONVERSATION:
                        CommentMenu.showAnswerCommentMenu(it, comment, getCanReply(), getViewModel().getAnswerId(), getPageTrace());
                        return;
                    case COMMUNITY_ARTICLE:
                    case COMMUNITY_ARTICLE_CONVERSATION:
                        CommentMenu.showArticleCommentMenu(it, comment, getCanReply(), getViewModel().getArticleId(), getViewModel().getCommunityId(), false, false, getPageTrace());
                        return;
                    case VIDEO:
                    case VIDEO_CONVERSATION:
                        CommentMenu.showVideoCommentMenu(it, comment, getCanReply(), getViewModel().getVideoId(), getViewModel().isConversation(), false, getPageTrace());
                        return;
                    default:
                        return;
                }
            }
        });
        // Picks the page name for user-home taps. All eight constants are listed, so the default
        // throw is reached only by a constant not named here.
        switch (this.viewModel.getCommentType()) {
            case ANSWER:
            case ANSWER_CONVERSATION:
                contentTextPageName = "回答详情-评论管理";
                break;
            case COMMUNITY_ARTICLE:
            case COMMUNITY_ARTICLE_CONVERSATION:
                contentTextPageName = "社区文章详情-评论管理";
                break;
            case VIDEO:
            case VIDEO_CONVERSATION:
                break;
            case COMMUNITY_QUESTION:
            case COMMUNITY_QUESTION_CONVERSATION:
                contentTextPageName = "问题详情-评论管理";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // User-home source code is 2 for the video and video conversation types, and 1 for every
        // other type.
        int userSource = 1;
        if (this.viewModel.getCommentType().isVideo()) {
            userSource = 2;
        }
        final int finalSource = userSource;
        final String finalTrackPageName = contentTextPageName;
        // Icon and name taps both open the comment author's home with the same source and page
        // name.
        holder.commentUserIconDv.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                Context context = mContext;
                AppRouter.openUserHome(context, comment.getUser().getId(), finalSource, getEntrance(), finalTrackPageName);
            }
        });
        holder.commentUserNameTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                Context context = mContext;
                AppRouter.openUserHome(context, comment.getUser().getId(), finalSource, getEntrance(), finalTrackPageName);
            }
        });
        // A non-zero priority marks the comment as pinned.
        if (comment.getPriority() != 0) {
            View commentBadge = holder.commentBadge;
            commentBadge.setVisibility(View.VISIBLE);
            return;
        }
        // Hidden explicitly, since a recycled holder may still show the badge from a pinned row.
        View commentBadge = holder.commentBadge;
        commentBadge.setVisibility(View.GONE);
    }

    /**
     * Styles the hint at 12sp in light gray, then picks one state in priority order: a load
     * failure wins over loading, and loading wins over the end-of-list messages.
     */
    private void bindFooterHolder(FooterViewHolder holder) {
        TextView hint = holder.hint;
        hint.setTextSize(12.0f);
        TextView hint2 = holder.hint;
        View itemView = holder.itemView;
        hint2.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_B3B3B3));
        if (loadFailed) {
            ProgressBar loading = holder.loading;
            loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_error_network);
        } else if (!listOver) {
            holder.hint.setText(R.string.loading);
            ProgressBar loading = holder.loading;
            loading.setVisibility(View.VISIBLE);
        } else if (dataList.size() == 0) {
            ProgressBar loading = holder.loading;
            loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.comment_empty);
        } else {
            holder.hint.setText(R.string.load_over_hint);
            ProgressBar loading = holder.loading;
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one footer row after the comments, so three comments give a count of 4; a null or empty
     * list reports 0, so no footer shows either.
     */
    @Override
    public int getItemCount() {
        List<CommentEntity> list = this.dataList;
        if (list != null && !list.isEmpty()) {
            return this.dataList.size() + 1;
        }
        return 0;
    }

    /**
     * The last position is the footer (type 14) and all others are comment rows (type 100); with 3
     * comments, position 3 is the footer and 0 to 2 are comments.
     */
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 14 : 100;
    }

    /**
     * Dispatches by holder class, which onCreateViewHolder chose from the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AnswerCommentViewHolder) {
            bindCommentItem((AnswerCommentViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooterHolder((FooterViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder footerViewHolder;
        // Type 14 is the footer; any other type gets a comment row holder.
        if (viewType == 14) {
            View inflate = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            footerViewHolder = new FooterViewHolder(inflate);
        } else {
            // Rows take the theme of their list (light text in the dark sheet's list).
            View inflate = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.new_comment_item, parent, false);
            footerViewHolder = new AnswerCommentViewHolder(inflate);
        }
        return footerViewHolder;
    }
}
