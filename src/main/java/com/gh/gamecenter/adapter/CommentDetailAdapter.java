/*
 * Shows a comment conversation as a paged list made of comment rows and one footer row that
 * reports loading, failure, no more items or an empty result. The constructor starts the first
 * request. Each loadComments call fetches one page on an IO thread, appends it on the main thread
 * and advances the page counter. The reachedEnd, loading and loadFailed flags are shared by the
 * request callbacks, bindFooter and the public getters. Each comment row routes its clicks to
 * helpers that check login, vote, open a menu, open a user home or show a badge dialog, and
 * replies are handed to the caller's listener.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.TextHelper;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.entity.ArticleCommentParent;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

/**
 * 资讯/文章-评论详情Adapter
 */
public class CommentDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Comments in server order; row i shows comments.get(i), so the footer always sits at index
     * comments.size().
     */
    private List<CommentEntity> comments;
    private String commentId;
    /**
     * Next page to request, starting at 1 and moved forward only after a successful response.
     */
    private int page;
    /**
     * Set when a page returns fewer than 20 items; bindFooter then shows the no-more or empty text
     * instead of the loading text.
     */
    private boolean reachedEnd;
    /**
     * True while a request is pending; loadComments returns at once while it is set, so calls
     * never overlap.
     */
    private boolean loading;
    /**
     * Set on a failure other than the 404 case so the footer shows the network error text; the
     * next successful page clears it.
     */
    private boolean loadFailed;
    private OnCommentCallBackListener callbackListener;
    /**
     * Shown, with the list hidden, when the request gets a 404 with a non-empty error body; any
     * successful page hides it again.
     */
    private View emptyView;
    private RecyclerView recyclerView;

    public CommentDetailAdapter(Context context, String id, OnCommentCallBackListener callBackListener,
                                View emptyView, RecyclerView recyclerView) {
        super(context);
        commentId = id;
        callbackListener = callBackListener;
        comments = new ArrayList<>();
        page = 1;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        // The first page is requested as soon as the adapter is built, so callers need no separate
        // start call.
        loadComments();
    }

    public void loadComments() {
        if (loading) {
            return;
        }
        // Set before the request goes out so that a second call made while it is pending is
        // dropped.
        loading = true;
        RetrofitManager.getInstance(mContext).getApi().getCommentTrace(commentId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        super.onResponse(response);
                        comments.addAll(response);
                        // A full page is taken to be 20 items; a page of 7 sets reachedEnd, and
                        // the footer rebind below then stops showing the loading text.
                        if (response.size() < 20) {
                            reachedEnd = true;
                        }
                        loadFailed = false;
                        emptyView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // The page's rows are inserted just before the footer, which is then
                        // rebound so it shows the new state.
                        notifyItemRangeInserted(getItemCount() - 1 - response.size(), response.size());
                        notifyItemChanged(getItemCount() - 1);
                        // The first page goes in above the footer, which was the only row laid out:
                        // the list keeps that row where it was and the new rows would sit above the
                        // top, out of sight, so the list is brought back to its first row.
                        if (comments.size() == response.size()) {
                            recyclerView.scrollToPosition(0);
                        }
                        // The counter moves only on success, so after a failure the same page is
                        // requested again.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        try {
                            // A 404 whose error body is non-empty is treated as the content being
                            // gone: the list is swapped for the empty view and a deletion toast is
                            // shown. Reading the body can throw IOException, which the catch below
                            // handles.
                            if (exception != null && exception.code() == 404 && exception.response().errorBody().string().length() > 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                                Utils.showToast(mContext, R.string.content_delete_toast);
                            } else {
                                // Any other failure, including a 404 with an empty body, shows a
                                // toast, marks the footer as failed and clears loading so that
                                // another load can start.
                                Utils.showToast(mContext, R.string.comment_failure_hint);
                                loadFailed = true;
                                loading = false;
                                notifyItemChanged(getItemCount() - 1);
                            }
                        } catch (IOException e1) {
                            e1.printStackTrace();
                        }

                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 14 为底部加载栏
        if (viewType == 14) {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        } else {
            View view = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
            return new CommentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            bindCommentItem((CommentViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一项为底部加载栏(14)，其余为评论(100)
        if (position == getItemCount() - 1) {
            return 14;
        }
        return 100;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so even an empty comment list has one row.
        return comments.size() + 1;
    }

    private void bindCommentItem(CommentViewHolder holder, int position) {
        // Only positions below the footer index reach this method, so they map directly onto
        // comments.
        CommentEntity comment = comments.get(position);
        CommentUtils.bindCommentViewHolder(mContext, holder, comment);
        CommentUtils.setRelativeTime(holder.commentTimeTv, comment.getTime());
        TextHelper.setCopyableText(holder.commentContentTv, comment.getContent());

        final ArticleCommentParent parent = comment.getParent();
        // The quote block appears only for a parent whose user has a non-empty name; otherwise it
        // is hidden, which also resets recycled rows.
        if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorTv.setText(String.format("@%s", parent.getUser().getName()));
            if (parent.getUser().getBadge() != null) {
                holder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                ImageUtils.display(holder.quoteAuthorBadgeSdv, parent.getUser().getBadge().getIcon());
            } else {
                holder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
            }

            String content;
            // An inactive parent shows the hidden-comment text in the lighter color in place of
            // its own content.
            if (parent.getActive()) {
                content = parent.getComment();
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                content = mContext.getString(R.string.comment_hide_hint);
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }

            TextHelper.setCopyableText(holder.quoteContentTv, content);
        } else {
            holder.quoteContainer.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind so that a recycled row acts on the comment it now
        // shows.
        holder.commentLikeContainer.setOnClickListener(view -> onLikeClick(comment, holder, view));
        holder.itemView.setOnClickListener(view -> onReplyClick(holder, comment, view));
        holder.commentMore.setOnClickListener(view -> onMoreClick(comment, view));
        holder.commentUserIconDv.setOnClickListener(view -> onUserIconClick(comment, view));
        holder.commentUserNameTv.setOnClickListener(view -> onUserNameClick(comment, view));
        holder.userBadgeSdv.setOnClickListener(view -> onBadgeClick(comment, view));
        holder.badgeNameTv.setOnClickListener(view -> clickBadgeName(holder, view));
        holder.quoteAuthorBadgeSdv.setOnClickListener(view -> onQuoteBadgeClick(parent, view));

        // A non-zero priority shows the extra badge; a zero priority hides it again on recycled
        // rows.
        if (comment.getPriority() != 0) {
            holder.commentBadge.setVisibility(View.VISIBLE);
        } else {
            holder.commentBadge.setVisibility(View.GONE);
        }
    }

    /**
     * 评论点赞事件
     */
    private void onLikeClick(CommentEntity comment, CommentViewHolder holder, View view) {
        // The vote runs only through the login check's callback; the string passed in is the
        // source label.
        CheckLoginUtils.checkLogin(mContext, "资讯文章-评论-点赞", () -> likeComment(comment, holder));
    }

    private void likeComment(CommentEntity comment, CommentViewHolder holder) {
        CommentUtils.voteComment(mContext, comment, holder.commentLikeCountTv, holder.commentLikeIv, null);
    }

    /**
     * 回复评论事件
     */
    private void onReplyClick(CommentViewHolder holder, CommentEntity comment, View view) {
        // A tap on the row starts a reply only while the row's reply control is visible.
        if (holder.commentReply.getVisibility() == View.VISIBLE) {
            CheckLoginUtils.checkLogin(mContext, "资讯文章-评论-回复", () -> replyToComment(comment));
        }
    }

    private void replyToComment(CommentEntity comment) {
        // The chosen comment goes to the screen's listener, which carries out the reply.
        callbackListener.onCommentCallBack(comment);
    }

    /**
     * 评论的更多事件
     */
    private void onMoreClick(CommentEntity comment, View view) {
        CommentUtils.showCommentMenu(comment, mContext, false, "资讯文章-评论");
    }

    /**
     * 进入用户个人中心
     */
    private void onUserIconClick(CommentEntity comment, View view) {
        DirectUtils.openUserHome(mContext, comment.getUser().getId(), "", "文章-评论详情");
    }

    private void onUserNameClick(CommentEntity comment, View view) {
        DirectUtils.openUserHome(mContext, comment.getUser().getId(), "", "文章-评论详情");
    }

    private void onBadgeClick(CommentEntity comment, View view) {
        // The dialog's callback reports two analytics events and then opens the badge page of the
        // comment's author.
        DialogUtils.showBadgeDialog(mContext, comment.getUser().getBadge(), () -> openChatWithUser(comment));
    }

    private void openChatWithUser(CommentEntity comment) {
        MtaHelper.reportEvent("进入徽章墙_用户记录", new String[]
                {"资讯文章-查看对话", comment.getUser().getName() + "（" + comment.getUser().getId() + "）"});
        MtaHelper.reportEvent("徽章中心", new String[]{"进入徽章中心", "资讯文章-查看对话"});
        DirectUtils.openBadge(mContext, comment.getUser().getId(), comment.getUser().getName(), comment.getUser().getIcon());
    }

    private static void clickBadgeName(CommentViewHolder holder, View view) {
        // A tap on the badge name behaves like a tap on the badge icon, so both open the same
        // dialog.
        holder.userBadgeSdv.performClick();
    }

    private void onQuoteBadgeClick(ArticleCommentParent parent, View view) {
        // Follows the same flow as onBadgeClick, but for the quoted parent's author. It can only
        // be reached while the quote block is shown, which requires a parent.
        DialogUtils.showBadgeDialog(mContext, parent.getUser().getBadge(), () -> openQuoteUserChat(parent));
    }

    private void openQuoteUserChat(ArticleCommentParent parent) {
        MtaHelper.reportEvent("进入徽章墙_用户记录", new String[]
                {"资讯文章-查看对话", parent.getUser().getName() + "（" + parent.getUser().getId() + "）"});
        MtaHelper.reportEvent("徽章中心", new String[]{"进入徽章中心", "资讯文章-查看对话"});
        DirectUtils.openBadge(mContext, parent.getUser().getId(), parent.getUser().getName(), parent.getUser().getIcon());
    }

    /**
     * Picks the footer text by priority: failure first, then loading while more pages may exist,
     * and once the end is reached either the empty text or the no-more text.
     */
    private void bindFooter(FooterViewHolder holder) {
        if (loadFailed) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_error_network);
        } else if (!reachedEnd) {
            holder.hint.setText(R.string.loading);
            holder.loading.setVisibility(View.VISIBLE);
        } else {
            // Reaching the end with no comments means the first page came back empty, so the empty
            // hint replaces the no-more hint.
            if (comments.size() == 0) {
                holder.loading.setVisibility(View.GONE);
                holder.hint.setText(R.string.comment_empty);
            } else {
                holder.hint.setText(R.string.comment_nomore);
                holder.loading.setVisibility(View.GONE);
            }
        }
    }

    public boolean isReachedEnd() {
        return reachedEnd;
    }

    public boolean isLoading() {
        return loading;
    }
}
