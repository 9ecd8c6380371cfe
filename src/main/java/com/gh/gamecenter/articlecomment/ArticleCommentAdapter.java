/*
 * Drives a RecyclerView that shows one article's digest, then an optional hot-comment section, a
 * new-comment section and a footer, in that order. When the article has comments, the constructor
 * starts loading: loadHotComments fetches up to 10 hot comments and, on success or failure, chains
 * into loadNewComments, which pages through the rest 10 at a time. The public fields (both lists,
 * page, loadingComments, commentsEnd, loadError) are shared by these loaders, by the position math
 * in getItemCount, getItemViewType and bindComment, and by the footer, which shows loading,
 * error-with-retry, empty or no-more. Reply requests go out through OnReplyListener, and likes
 * also patch the cached HTTP response of the comment's page.
 */
package com.gh.gamecenter.articlecomment;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageUtils;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.UrlTimestampHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.GameImageGrid;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.TimeUtils2;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.WebHelper;
import com.gh.common.util.BrowserLauncher;
import com.gh.common.util.StringUtils;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.ShareCardActivity;
import com.gh.gamecenter.ShareCardPicActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.CommentHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.CommentViewHolder;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.NewsDigestViewHolder;
import com.gh.gamecenter.entity.ArticleCommentParent;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.gh.gamecenter.user.VisitTracker;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.OkHttpCache;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Rows are laid out as digest (when article is set), hot header plus hot comments (only if any),
 * new header plus new comments (only if any), then one footer.
 */
public class ArticleCommentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    public RecyclerView recyclerView;
    public ConcernEntity article;
    private OnReplyListener replyListener;
    public List<CommentEntity> hotComments;
    public List<CommentEntity> newComments;
    /**
     * Guards loadNewComments against overlapping requests; set before the request and cleared in
     * both callbacks.
     */
    public boolean loadingComments;
    /**
     * Set once a page returns fewer than 10 comments, or at construction when the article has no
     * comments; it switches the footer from loading to empty or no-more.
     */
    public boolean commentsEnd;
    /**
     * Next page to request from the new-comment endpoint; starts at 1 and only grows after a
     * successful page.
     */
    public int page;
    /**
     * Set by a failed new-comment page; the footer then shows a network error and retries on
     * click.
     */
    public boolean loadError;

    /**
     * Together with listHeight, this makes bindFooter read the list height only on its first bind.
     */
    private boolean firstMeasure = true;
    private int listHeight;

    /**
     * Lets the digest trigger its delayed auto-scroll only once per adapter.
     */
    private boolean autoScrollPending;

    private String entrance;

    public ArticleCommentAdapter(Activity context, OnReplyListener l, RecyclerView recyclerView, ConcernEntity articleEntity, String entrance) {
        super(context);

        this.recyclerView = recyclerView;
        this.entrance = entrance;
        replyListener = l;
        commentsEnd = false;
        loadingComments = false;
        loadError = false;
        autoScrollPending = true;

        page = 1;
        hotComments = new ArrayList<>();
        newComments = new ArrayList<>();
        article = articleEntity;
        // With a known article and zero comments, nothing is fetched: the footer is marked
        // finished and the listener is called with null, the same call the digest's comment button
        // makes.
        if (article == null || article.getCommentnum() == 0) {
            if (article != null) {
                commentsEnd = true;
                notifyItemChanged(getItemCount() - 1);
                if (replyListener != null) replyListener.onReply(null);
            }
        } else {
            loadHotComments();
        }
    }

    /**
     * Adds one to the article's comment count and rebinds every row so the digest shows the new
     * count.
     */
    public void refreshCommentCount() {
        article.setCommentnum(article.getCommentnum() + 1);
        notifyDataSetChanged();
    }

    public void setArticle(ConcernEntity article) {
        this.article = article;
    }

    @Override
    public int getItemCount() {
        // A section counts one row per comment plus one header row, and only when it is non-empty;
        // e.g. 3 hot, 5 new and an article give 4 + 6 + 1 footer + 1 digest = 12.
        int hotSize = 0;
        if (hotComments.size() != 0) {
            hotSize = hotComments.size() + 1;
        }

        int newSize = 0;
        if (newComments.size() != 0) {
            newSize = newComments.size() + 1;
        }

        return hotSize + newSize + 1 + (article == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The new header sits after the digest, the hot header (if any) and the hot comments: with
        // 3 hot comments headCount is 2, so it is at position 2 + 3 = 5; with none, it is at
        // position 1.
        int headCount = hotComments.size() == 0 ? 1 : 2;
        if (position == 0 && article != null) { //头
            // Digest row, inflated as news_digest_item.
            return 100;
        } else if ((hotComments.size() != 0 && position == 1) || (newComments.size() != 0 && position == (headCount + hotComments.size()))) {
            // Section header row (hot at position 1, new at the computed position).
            return 101;
        } else if (getItemCount() == position + 1) {
            // The last position is always the footer.
            return 103;
        } else {
            // Any other position is a comment row; bindComment maps it back to a list index.
            return 102;
        }
    }

    /**
     * Requests the first page of up to 10 hot comments and always continues with the new comments
     * afterwards, so one call loads both sections.
     */
    public void loadHotComments() {
        RetrofitManager.getInstance(mContext).getApi()
                .getArticleHotComments(article.getId(), 10, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        // An empty reply keeps any existing hot list, so a retry never wipes hot
                        // comments that already loaded.
                        if (response.size() != 0) {
                            //加载热门评论
                            hotComments.clear();
                            hotComments.addAll(response);
                            notifyDataSetChanged();
                        }
                        loadNewComments();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A hot-comment failure is not shown; the new-comment load still runs and
                        // owns the error state.
                        loadNewComments(); //Ignored
                    }
                });
    }

    /**
     * Appends the next page of up to 10 comments; the current server time is sent with the
     * request. Calls made while a load is in flight are dropped.
     */
    public void loadNewComments() {
        if (loadingComments) return;//当前正在加载

        loadingComments = true;

        RetrofitManager.getInstance(mContext).getApi()
                .getArticleComments(article.getId(), 10, page, Utils.getServerTimeSeconds(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        // A short page means the server has nothing beyond it; e.g. 7 results end
                        // paging, while exactly 10 leave commentsEnd false and a later call asks
                        // for the next page.
                        if (response.size() < 10) commentsEnd = true;
                        if (response.size() != 0) {
                            newComments.addAll(response);
                        }

                        notifyDataSetChanged();
                        // The page number only advances on success, so after an error the same
                        // page is requested again.
                        page++;
                        loadingComments = false;
                    }

                    @Override
                    public void onFailure(HttpException error) {
                        //加载动态评论出错，出现重试
                        loadingComments = false;
                        loadError = true;
                        notifyDataSetChanged();
                    }
                });
    }

    /**
     * Inserts a fresh comment right after the last pinned one. It does not notify the list, so the
     * caller must refresh it, for example with refreshCommentCount.
     */
    public void addComment(CommentEntity commentEntity) {
        newComments.add(getPinnedCount(), commentEntity);
    }

    /**
     * Returns the index just past the last comment with a non-zero priority, not the number of
     * such comments: priorities [1, 0, 1, 0] give 3. Returns 0 when none is pinned or the list is
     * empty.
     */
    public int getPinnedCount() {
        int count = 0;
        for (int i = 0; i < newComments.size(); i++) {
            CommentEntity commentEntity = newComments.get(i);
            if (commentEntity.getPriority() != 0) {
                count = i + 1;
            }
        }
        return count;
    }

    public ConcernEntity getArticle() {
        return article;
    }

    public int getNewHeaderPosition() {
        // Hot comment count plus one, or 0 with no hot comments; e.g. 3 hot comments give 4.
        return hotComments.size() != 0 ? hotComments.size() + 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (holder instanceof NewsDigestViewHolder) {
            bindDigest((NewsDigestViewHolder) holder);
        } else if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, pos);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof CommentHeadViewHolder) {
            // A header at position 1 can only be the hot header when hot comments exist; every
            // other header row is the new-comment header.
            if (hotComments.size() != 0 && pos == 1) {
                ((CommentHeadViewHolder) holder).commentHeadTitleTv.setText(R.string.comment_hot);
            } else {
                ((CommentHeadViewHolder) holder).commentHeadTitleTv.setText(R.string.comment_new);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        switch (type) {
            case 100://头布局
                View head = mLayoutInflater.inflate(R.layout.news_digest_item, parent, false);
                return new NewsDigestViewHolder(head);
            case 101:
                View commentHead = mLayoutInflater.inflate(R.layout.comment_head_item, parent, false);
                return new CommentHeadViewHolder(commentHead);
            case 102:
                View comment = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
                return new CommentViewHolder(comment);
            case 103:
                View footer = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(footer);
            // getItemViewType only returns 100 to 103, so this branch is not reached through this
            // adapter's own types.
            default:
                return null;
        }
    }

    private void bindDigest(final NewsDigestViewHolder holder) {
        // A view count of zero leaves whatever text the holder already shows.
        if (article.getViews() != 0) {
            holder.readNum.setText(FormatUtils.formatCountWan(article.getViews()));
        }
        holder.commentnum.setText(FormatUtils.formatCountWan(article.getCommentnum()));

        // The brief is shown with up to 100 lines; without one, the full HTML content is cut to 5
        // lines.
        if (article.getBrief() != null) {
            holder.content.setText(Html.fromHtml(article.getBrief()));
            holder.content.setMaxLines(100);
        } else {
            holder.content.setText(Html.fromHtml(article.getContent()));
            holder.content.setMaxLines(5);
        }

        if (article.getImg().size() == 0) {
            holder.imgLayout.setVisibility(View.GONE);
            holder.imgLayout.removeAllViews();
        } else {
            holder.imgLayout.setVisibility(View.VISIBLE);
            holder.imgLayout.removeAllViews();
            // The grid width is the screen width minus 34 dp, and the entrance label gets the
            // detail-page suffix for tracking.
            GameImageGrid.addImageGrid(mContext, holder.imgLayout, article.getImg(), StringUtils.buildString(entrance, "+(消息详情)"), mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 34));
        }

        // The game's own icon and subscript are preferred; otherwise the article's plain game icon
        // is shown with no subscript.
        if (article.getGame() != null) {
            holder.thumb.displayGameIcon(article.getGame().getIcon(), article.getGame().getIconSubscript());
        } else {
            holder.thumb.displayGameIcon(article.getGameIcon(), null);
        }

        holder.title.setText(article.getGameName());
        TimeUtils2.setPublishTime(holder.time, article.getTime());

        holder.share.setOnClickListener(v -> {
            // Articles with images share through the picture card; the rest share a text card
            // using the brief, or the content when there is no brief.
            if (article.getImg() != null && article.getImg().size() > 0) {
                ShareCardPicActivity.start3(mContext, article, entrance);
            } else {
                String content;
                if (article.getBrief() != null) {
                    content = article.getBrief();
                } else {
                    content = article.getContent();
                }
                mContext.startActivity(ShareCardActivity.createIntent(mContext, article, content));
            }
        });
        // A tap logs the open, reports a view to the server, then opens the article's link in a
        // web page when it has one and the native news detail page otherwise.
        holder.itemView.setOnClickListener(v -> {
            DownloadTracker.track(mContext, "详情", "消息详情", article.getTitle());

            countArticleView(article.getId());
            if (article.getLink() != null) {
                mContext.startActivity(WebActivity.getWebIntent(mContext, article, StringUtils.buildString(entrance, "+(消息详情)")));
            } else {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", article.getId());
                intent.putExtra("entrance", StringUtils.buildString(entrance, "+(消息详情)"));
                mContext.startActivity(intent);
            }
        });
        holder.comment.setOnClickListener(v -> {
            if (replyListener != null) replyListener.onReply(null);
        });

        // 首次绑定时延时300毫秒，向下滚动头部的高度 (on the list's own thread and clock)
        holder.itemView.post(() -> {
            if (autoScrollPending) {
                recyclerView.postDelayed(() -> recyclerView.smoothScrollBy(0, holder.itemView.getHeight()), 300);
                autoScrollPending = false;
            }
        });
    }

    /**
     * Binds one comment row: it maps the adapter position to a list and index, fills the quote of
     * the parent comment, and wires the like, reply, copy, profile and badge actions.
     */
    private void bindComment(final CommentViewHolder holder, int position) {
        // Set by a long press on either text so that the next click on the row is swallowed once
        // instead of also opening a reply.
        final AtomicBoolean suppressClick = new AtomicBoolean(false);
        // Rows ahead of the first new comment besides the hot comments: digest and new header (2),
        // plus the hot header when hot comments exist (3).
        final int offset = hotComments.size() == 0 ? 2 : 3;
        CommentEntity comment = null;
        boolean hot = false;
        int pos = 0;
        // Hot comments start at position 2 (after digest and hot header); e.g. position 4 is hot
        // index 2. For hot rows pos stays 0, because likes on them always patch the first hot
        // page.
        if (hotComments.size() != 0 && hotComments.size() > position - 2) {
            hot = true;
            pos = 0;
            comment = hotComments.get(position - 2);
        } else if (newComments.size() != 0 && newComments.size() > position - hotComments.size() - offset) {
            hot = false;
            pos = position - hotComments.size() - offset;
            comment = newComments.get(pos);
        }
        // Header or footer positions that slip through match neither list and leave the row
        // unbound.
        if (comment == null) return;
        final CommentEntity finalComment = comment;
        int finalPos = pos;
        boolean finalHot = hot;
        HighlightTextUtils.setText(holder.commentContentTv, comment.getContent());
        ArticleCommentParent parent = comment.getParent();
        // The quote block is shown only when there is a parent whose author has a non-empty name.
        if (parent == null || TextUtils.isEmpty(parent.getUser().getName())) {
            holder.quoteContainer.setVisibility(View.GONE);
        } else {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorTv.setText(String.format("@%s", parent.getUser().getName()));
            if (parent.getUser().getBadge() != null) {
                holder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                ImageUtils.display(holder.quoteAuthorBadgeSdv, parent.getUser().getBadge().getIcon());
            } else {
                holder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
            }

            String content;
            // An inactive parent shows the hidden-comment hint in a lighter grey instead of its
            // text.
            if (parent.getActive()) {
                content = parent.getComment();
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                content = mContext.getString(R.string.comment_hide_hint);
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }
            HighlightTextUtils.setText(holder.quoteContentTv, content);
        }
        CommentUtils.bindCommentHolder(mContext, holder, comment);
        CommentUtils.setCommentTime(holder.commentTimeTv, comment.getTime());
        holder.commentLikeContainer.setOnClickListener(v -> {
            // Liking and replying both go through the login check first; the action runs only once
            // the user is logged in.
            LoginUtils.requireLoginAndNavigate(mContext, "资讯文章详情-评论详情-点赞", () -> {
                likeComment(finalComment, holder, finalPos, finalHot);
            });
        });
        holder.itemView.setOnClickListener(v -> {
            if (suppressClick.get()) {
                suppressClick.set(false);
                return;
            }

            // Rows whose reply control is not visible ignore taps.
            if (holder.commentReply.getVisibility() != View.VISIBLE) return;
            LoginUtils.requireLoginAndNavigate(mContext, "资讯文章详情-评论详情-回复", () -> {
                replyTo(finalComment);
            });
        });
        holder.commentContentTv.setOnLongClickListener(v -> {
            suppressClick.set(true);
            // Copies the visible text and returns true so the long press is consumed.
            CommonUtilsKt.copyText(holder.commentContentTv.getText().toString(), "复制成功");
            return true;
        });
        holder.quoteContentTv.setOnLongClickListener(v -> {
            suppressClick.set(true);
            CommonUtilsKt.copyText(holder.quoteContentTv.getText().toString(), "复制成功");
            return true;
        });
        holder.commentMore.setOnClickListener(v -> {
            CommentUtils.showCommentOptions(finalComment, mContext, true, "资讯文章详情-评论详情");
        });
        holder.commentUserNameTv.setOnClickListener(v -> {
            // 跟踪进入别人个人中心
            BrowserLauncher.startUserHome(mContext, finalComment.getUser().getId(), entrance, "文章-评论详情");
        });
        holder.commentUserIconDv.setOnClickListener(v -> {
            // 跟踪进入别人个人中心
            BrowserLauncher.startUserHome(mContext, finalComment.getUser().getId(), entrance, "文章-评论详情");
        });
        holder.userBadgeSdv.setOnClickListener(v -> {
            // The badge dialog's callback opens the comment author's badge wall.
            WebHelper.showBadgeDialog(mContext, finalComment.getUser().getBadge(), () -> openCommentUserCenter(finalComment));
        });
        holder.badgeNameTv.setOnClickListener(v -> {
            // The badge name delegates to the badge icon, so both open the same dialog.
            holder.userBadgeSdv.performClick();
        });
        holder.quoteAuthorBadgeSdv.setOnClickListener(v -> {
            onQuoteBadgeClick(parent, v);
        });
        // Pinned comments (non-zero priority) show a badge.
        if (finalComment.getPriority() != 0) {
            holder.commentBadge.setVisibility(View.VISIBLE);
        } else {
            holder.commentBadge.setVisibility(View.GONE);
        }
    }

    private void onQuoteBadgeClick(ArticleCommentParent parent, View v) {
        // Same dialog as the author's badge, but for the quoted parent's author and their badge
        // wall.
        WebHelper.showBadgeDialog(mContext, parent.getUser().getBadge(), () -> openParentUserCenter(parent));
    }

    /**
     * Sizes and fills the footer: it stretches to fill leftover space under short lists and shows
     * the state that matches the load flags.
     */
    private void bindFooter(FooterViewHolder holder) {
        // 只在第一次绑定时记录列表高度
        if (firstMeasure) {
            // Read once, so later binds compare against the list's first measured height even if
            // it changes.
            listHeight = recyclerView.getHeight();
            firstMeasure = false;
        }

        // 累加子项高度，高度不小于200的首项不计入
        int cellHeight = 0;
        LinearLayout.LayoutParams layoutParams;
        // A lone child is not summed; otherwise every attached child's height is added, except a
        // first child that is 200 px or taller.
        if (recyclerView.getChildCount() != 1) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (i != 0 || recyclerView.getChildAt(0).getHeight() < 200) {
                    cellHeight += recyclerView.getChildAt(i).getHeight();
                }
            }
        }

        // The footer fills the gap only if at least 100 px remain and the comments would fit at
        // 220 px each; e.g. list 1600, children 900, 5 comments (1100 ≤ 1600) give a 700 px
        // centred footer, otherwise it wraps its content.
        if (listHeight - cellHeight >= 100 && (newComments.size() + hotComments.size()) * 220 <= listHeight) {
            layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, listHeight - cellHeight);
            ((LinearLayout) holder.itemView).setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) holder.itemView).setGravity(Gravity.CENTER);
        }
        holder.itemView.setLayoutParams(layoutParams);

        // Checked in order: error wins over loading, and the empty message is shown only once
        // loading has ended with both lists empty.
        if (loadError) {
            //加载错误
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_error_network);
        } else if (!commentsEnd) {
            //正在加载
            holder.hint.setText(R.string.loading);
            holder.loading.setVisibility(View.VISIBLE);
        } else if (newComments.size() == 0 && hotComments.size() == 0) {
            holder.loading.setVisibility(View.GONE);
            holder.itemView.setLayoutParams(layoutParams);
            // The empty state adds 30 dp of top padding above the hint.
            holder.itemView.setPadding(0, DensityUtils.dip2px(mContext, 30), 0, 0);
            holder.hint.setText(R.string.comment_empty);
        } else {
            //加载完成
            holder.hint.setText(R.string.comment_nomore);
            holder.loading.setVisibility(View.GONE);
        }

        // Only the error state reacts to taps: it shows loading and reruns the hot load, which
        // chains into the new-comment page that failed, since page was not advanced.
        holder.itemView.setOnClickListener(v -> {
            if (loadError) {
                //重试
                loadError = false;
                holder.loading.setVisibility(View.VISIBLE);
                holder.hint.setText(R.string.loading);
                loadHotComments();
                notifyDataSetChanged();
            }
        });
    }

    private void replyTo(CommentEntity commentEntity) {
        replyListener.onReply(commentEntity);
    }

    /**
     * Reports one article visit; only a reply whose status is "success" increments the local view
     * count, rebinds the digest at position 0 and records the visit locally.
     */
    private void countArticleView(String articleId) {
        RetrofitManager.getInstance(mContext).getApi()
                .recordArticleVisit(articleId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty JSON reply is ignored without reading its status.
                        if (response.length() == 0) return;

                        try {
                            String status = response.getString("status");
                            if ("success".equals(status)) {
                                article.setViews(article.getViews() + 1);
                                notifyItemChanged(0);
                                VisitTracker.incrementViews(mContext, article.getId());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Adds one to the vote of the comment with this id inside the cached JSON array for the given
     * URL and writes the array back. Nothing happens for a null URL or when no cache exists for
     * it; JSON errors are only logged.
     */
    private void incrementVoteInCache(String id, String url) {
        if (url == null) return;

        // The timestamp is appended before lookup, so the cache key must match the form used when
        // the list was fetched.
        url = UrlTimestampHelper.appendTimestamp(url);
        byte[] data = OkHttpCache.getCache(mContext, url);
        if (data != null) {
            try {
                //找到对应id的项+1
                JSONArray arr = new JSONArray(new String(data));
                int length = arr.length();
                JSONObject obj;
                for (int i = 0; i < length; i++) {
                    obj = arr.getJSONObject(i);
                    if (obj.getString("_id").equals(id)) {
                        obj.put("vote", obj.getInt("vote") + 1);
                        break;
                    }
                }

                //更新缓存
                data = arr.toString().getBytes();
                OkHttpCache.updateCache(mContext, url, data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After voteComment succeeds, patches the cached list containing the comment so a cached
     * reload shows the new vote.
     */
    private void likeComment(CommentEntity commentEntity, CommentViewHolder holder, int pos, boolean hot) {
        CommentUtils.voteComment(mContext, commentEntity, holder.commentLikeCountTv, holder.commentLikeIv, () -> {
            // Integer division of the comment's index in the new list; e.g. index 23 gives 2 and
            // indexes 0 to 9 give 0.
            int currPage = pos / 10;
            String url;
            // Hot comments always live in the first hot page, so that URL is fixed to page 1.
            if (hot) {
                url = StringUtils.buildString("https://api.store.example/v5d0d0/", "article/", article.getId(), "/comments?filter=order:hot&page_size=10", "&page=1");
            } else {
                url = StringUtils.buildString("https://api.store.example/v5d0d0/", "article/", article.getId(), "/comments?page_size=10&page=", String.valueOf(currPage));
            }
            incrementVoteInCache(commentEntity.getId(), url);
        });
    }

    /**
     * Logs two tracking events, then opens the comment author's badge wall with their id, name and
     * icon.
     */
    private void openCommentUserCenter(CommentEntity commentEntity) {
        TrackUtils2.logEvent("进入徽章墙_用户记录", "资讯文章-评论列表", commentEntity.getUser().getName() + "（" + commentEntity.getUser().getId() + "）");
        TrackUtils2.logEvent("徽章中心", "进入徽章中心", "资讯文章-评论列表");
        BrowserLauncher.startBadgeWall(mContext, commentEntity.getUser().getId(), commentEntity.getUser().getName(), commentEntity.getUser().getIcon());
    }

    /**
     * Same as openCommentUserCenter, but for the quoted parent's author.
     */
    private void openParentUserCenter(ArticleCommentParent parent) {
        TrackUtils2.logEvent("进入徽章墙_用户记录", "资讯文章-评论列表", parent.getUser().getName() + "（" + parent.getUser().getId() + "）");
        TrackUtils2.logEvent("徽章中心", "进入徽章中心", "资讯文章-评论列表");
        BrowserLauncher.startBadgeWall(mContext, parent.getUser().getId(), parent.getUser().getName(), parent.getUser().getIcon());
    }

    public boolean isLoadingComments() {
        return loadingComments;
    }

    public boolean isCommentsEnd() {
        return commentsEnd;
    }
}
