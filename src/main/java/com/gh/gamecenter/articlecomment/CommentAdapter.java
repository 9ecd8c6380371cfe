/*
 * Shows an article's comments as a paged list with one trailing footer row, and starts fetching
 * page 1 as soon as it is built. loadComments requests 20 comments per page and appends them. The
 * public flags loading, endReached and loadFailed, together with page, record where paging stands
 * and decide what bindFooter shows. bindCommentItem binds each comment row and wires its taps to
 * reply, like, menu, user and badge actions. Reply and like pass a login check first, and the
 * reply itself is handed to the OnReplyListener given at construction. Callers read isLoading and
 * isEndReached to decide when to ask for the next page.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommentUtils;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.entity.ArticleCommentParent;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;

public class CommentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    private String articleId;
    /**
     * Next page number to request; starts at 1 and only advances after a successful response.
     */
    public int page;
    public List<CommentEntity> comments;
    /**
     * Set while a request is in flight, so loadComments ignores repeat calls.
     */
    public boolean loading;
    /**
     * Becomes true once a page returns fewer than 20 comments.
     */
    public boolean endReached;
    public boolean loadFailed;
    /**
     * Receives the comment to answer when a logged-in user taps a row that can be replied to.
     */
    private OnReplyListener listener;
    public View emptyView;
    public RecyclerView recyclerView;

    public CommentAdapter(Context context, String articleId, OnReplyListener listener, View emptyView, RecyclerView recyclerView) {
        super(context);
        this.articleId = articleId;
        this.listener = listener;
        comments = new ArrayList<>();
        page = 1;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        // Loading starts inside the constructor, so the empty view and list passed in must already
        // be usable.
        loadComments();
    }

    private void replyComment(CommentEntity entity) {
        listener.onReply(entity);
    }

    private void openUser(CommentEntity entity) {
        // Logs which user's badge wall was opened from the conversation view before routing there;
        // openParentUser does the same for the quoted author.
        TrackUtils2.logEvent("进入徽章墙_用户记录", "资讯文章-查看对话", entity.getUser().getName() + "（" + entity.getUser().getId() + "）");
        TrackUtils2.logEvent("徽章中心", "进入徽章中心", "资讯文章-查看对话");
        AppRouter.openBadgeShare(mContext, entity.getUser().getId(), entity.getUser().getName(), entity.getUser().getIcon());
    }

    private void openParentUser(ArticleCommentParent parent) {
        TrackUtils2.logEvent("进入徽章墙_用户记录", "资讯文章-查看对话", parent.getUser().getName() + "（" + parent.getUser().getId() + "）");
        TrackUtils2.logEvent("徽章中心", "进入徽章中心", "资讯文章-查看对话");
        AppRouter.openBadgeShare(mContext, parent.getUser().getId(), parent.getUser().getName(), parent.getUser().getIcon());
    }

    private void bindCommentItem(final CommentViewHolder commentHolder, int position) {

        final CommentEntity entity = comments.get(position);

        CommentUtils.bindCommentViewHolder(mContext, commentHolder, entity);
        CommentUtils.showFormattedTime(commentHolder.commentTimeTv, entity.getTime());
        HighlightTextUtils.setCopyableText(commentHolder.commentContentTv, entity.getContent());

        final ArticleCommentParent parent = entity.getParent();
        // The quote block appears only when the comment has a parent whose author name is
        // non-empty. Otherwise it is hidden, which also clears a quote left over from a recycled
        // row.
        if (parent != null && !TextUtils.isEmpty(parent.getUser().getName())) {

            commentHolder.quoteContainer.setVisibility(View.VISIBLE);

            commentHolder.quoteAuthorTv.setText(String.format("@%s", parent.getUser().getName()));
            if (parent.getUser().getBadge() != null) {
                commentHolder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(commentHolder.quoteAuthorBadgeSdv, parent.getUser().getBadge().getIcon());
            } else {
                commentHolder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
            }

            String text = "";
            // An active parent shows its own text in the darker colour; an inactive one shows the
            // hide hint in the lighter colour instead.
            if (parent.getActive()) {
                text = parent.getComment();
                commentHolder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                text = mContext.getString(R.string.comment_hide_hint);
                commentHolder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }
            HighlightTextUtils.setCopyableText(commentHolder.quoteContentTv, text);
        } else {
            commentHolder.quoteContainer.setVisibility(View.GONE);
        }

        //绑定用户点击事件
        commentHolder.commentMore.setOnClickListener(view -> showMoreMenu(entity, view));
        commentHolder.commentUserIconDv.setOnClickListener(view -> openUserIcon(entity, view));
        commentHolder.commentUserNameTv.setOnClickListener(view -> openUserName(entity, view));
        commentHolder.userBadgeSdv.setOnClickListener(view -> onUserBadgeClick(entity, view));
        // Tapping the badge name forwards the tap to the badge icon, so both open the same badge
        // dialog.
        commentHolder.badgeNameTv.setOnClickListener(view -> commentHolder.userBadgeSdv.performClick());
        commentHolder.quoteAuthorBadgeSdv.setOnClickListener(view -> openParentBadge(parent, view));
        //绑定回复点击事件
        commentHolder.itemView.setOnClickListener(view -> replyClick(commentHolder, entity, view));
        commentHolder.commentLikeContainer.setOnClickListener(view -> likeComment(entity, commentHolder, view));

        // Any non-zero priority shows the comment badge; zero hides it.
        if (entity.getPriority() != 0) {
            commentHolder.commentBadge.setVisibility(View.VISIBLE);
        } else {
            commentHolder.commentBadge.setVisibility(View.GONE);
        }
    }

    private void openParentBadge(ArticleCommentParent parent, View view) {
        // The dialog gets a callback that opens the quoted author's badge wall.
        DialogUtils.showBadgeDialog(mContext, parent.getUser().getBadge(), () -> openParentUser(parent));
    }

    private void onUserBadgeClick(CommentEntity entity, View view) {
        DialogUtils.showBadgeDialog(mContext, entity.getUser().getBadge(), () -> openUser(entity));
    }

    private void replyClick(CommentViewHolder commentHolder, CommentEntity entity, View view) {
        // A tap on the row only starts a reply while the row's reply view is visible, and then
        // only after the login check passes.
        if (commentHolder.commentReply.getVisibility() == View.VISIBLE) {
            LoginUtils.requireLoginAndNavigate(mContext, "资讯文章-评论-回复", () -> replyComment(entity));
        }
    }

    private void bindFooter(final FooterViewHolder footerHolder) {
        // Order matters. A failure wins over every other state, and an unfinished list shows the
        // spinner. A finished list shows the empty text when no comment arrived at all, and the
        // no-more text otherwise.
        if (loadFailed) {
            footerHolder.loading.setVisibility(View.GONE);
            footerHolder.hint.setText(R.string.loading_error_network);
        } else if (!endReached) {
            footerHolder.hint.setText(R.string.loading);
            footerHolder.loading.setVisibility(View.VISIBLE);
        } else {
            if (comments.size() == 0) {
                footerHolder.loading.setVisibility(View.GONE);
                footerHolder.hint.setText(R.string.comment_empty);
            } else {
                footerHolder.hint.setText(R.string.comment_nomore);
                footerHolder.loading.setVisibility(View.GONE);
            }
        }
    }

    private void openUserName(CommentEntity entity, View view) {
        AppRouter.openUserHomePage(mContext, entity.getUser().getId(), "", "文章-评论详情");
    }

    private void openUserIcon(CommentEntity entity, View view) {
        AppRouter.openUserHomePage(mContext, entity.getUser().getId(), "", "文章-评论详情");
    }

    private void likeComment(CommentEntity entity, CommentViewHolder commentHolder, View view) {
        // The vote runs only once the user is logged in. The holder's like count and icon are
        // passed so CommentUtils can update them in place.
        LoginUtils.requireLoginAndNavigate(mContext, "资讯文章-评论-点赞", () -> likeCommentNow(entity, commentHolder));
    }

    private void showMoreMenu(CommentEntity entity, View view) {
        CommentUtils.showCommentMenu(entity, mContext, false, "资讯文章-评论");
    }

    private void likeCommentNow(CommentEntity entity, CommentViewHolder commentHolder) {
        CommentUtils.voteComment(mContext, entity, commentHolder.commentLikeCountTv, commentHolder.commentLikeIv, null);
    }

    public void loadComments() {
        if (loading) {
            return;
        }
        loading = true;
        // Asks for 20 comments of the current page and passes the server time in seconds. The
        // request runs on the io scheduler and the callbacks run on the main thread, where the
        // list and flags are changed.
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getArticleComments(articleId, 20, page, Utils.getServerTimeSeconds(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        super.onResponse(response);
                        // The new comments are appended before notifying, so getItemCount already
                        // counts them. With no earlier comments and 20 new ones the count is 21,
                        // and the inserted range starts at 21 - 1 - 20 = 0 and spans 20 rows.
                        comments.addAll(response);

                        // A short page marks the end. A page of 7 ends paging and the footer then
                        // reads no-more, while a full page of 20 keeps the spinner for the next
                        // request.
                        if (response.size() < 20) {
                            endReached = true;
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

                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        super.onFailure(exception);
                        try {
                            // A 404 that carries a non-empty error body counts as the article
                            // being gone. The list is then replaced by the empty view and a
                            // deleted-content toast is shown. Reading the body can throw
                            // IOException, which is caught below.
                            if (exception != null && exception.code() == 404
                                    && (exception.response().errorBody().string().length() > 0)) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                                Utils.showToast(mContext, R.string.content_delete_toast);

                            } else {
                                // Any other failure sets loadFailed and rebinds the footer, so it
                                // shows the network error text.
                                Utils.showToast(mContext, R.string.comment_failure_hint);

                                loadFailed = true;
                                loading = false;

                                notifyItemChanged(getItemCount() - 1);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, always at the last position, even when there are no
        // comments.
        return comments.size() + 1;
    }

    // 14: footer, 100: comment item
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 14 : 100;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isEndReached() {
        return endReached;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Rows are bound by holder class, and a comment's adapter position indexes straight into
        // comments.
        if (viewHolder instanceof CommentViewHolder) {
            bindCommentItem(((CommentViewHolder) viewHolder), position);
        } else if (viewHolder instanceof FooterViewHolder) {
            bindFooter(((FooterViewHolder) viewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 14 gets the footer layout; any other type gets a comment row.
        if (viewType == 14) {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
        View commentView = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
        return new CommentViewHolder(commentView);
    }


}
