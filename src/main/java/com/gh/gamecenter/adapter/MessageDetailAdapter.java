/*
 * Shows one article's digest, then its hot comments and its newest comments, in a RecyclerView,
 * with a footer row that shows the loading state. When the article has comments, construction
 * starts loadHotComments; whether that request succeeds or fails, it then starts the paged
 * loadComments, and each step refreshes the adapter. getItemViewType, getItemCount and bindComment
 * all assume the same row order: digest at position 0, optional hot header and hot rows, optional
 * new header and new rows, footer last. The shared flags isLoading, noMore and loadError decide
 * the footer text and its tap-to-retry. Comment rows handle likes, replies through
 * OnCommentCallBackListener, copying on long press and badge dialogs, and a like also raises the
 * vote count inside the cached list response.
 */
package com.gh.gamecenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.CommentUtils;
import com.gh.common.util.ConcernContentUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NewsUtils;
import com.gh.common.util.NumberUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TextHelper;
import com.gh.common.util.TimestampUtils;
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
import com.gh.gamecenter.manager.VisitManager;
import com.gh.gamecenter.retrofit.JSONObjectResponse;
import com.gh.gamecenter.retrofit.OkHttpCache;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class MessageDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Source of the digest row and of the article id used by every request; a non-null article
     * adds one row at position 0.
     */
    private ConcernEntity article;
    /**
     * Guards loadComments so only one new-comment page request runs at a time; it is cleared on
     * both success and failure.
     */
    private boolean isLoading;
    /**
     * Entrance path passed on to other screens, with "+(消息详情)" appended where this screen opens
     * them.
     */
    private String entrance;
    /**
     * noMore is set once a page returns fewer than 10 comments, and loadError once a page request
     * fails; the footer reads both to pick its hint, and a footer tap retries only while loadError
     * is set.
     */
    private boolean noMore, loadError;
    private RecyclerView recyclerView;
    private List<CommentEntity> newComments, hotComments;
    private OnCommentCallBackListener callBackListener;
    /**
     * One-shot flag, so the automatic scroll past the digest runs only on the first digest bind.
     */
    private boolean shouldScroll;
    /**
     * Next page of new comments to request, starting at 1; it only advances after a successful
     * response, so a retry asks for the same page again.
     */
    private int page;

    /**
     * Height of the RecyclerView captured on the first footer bind; together with firstLayout it
     * makes every later footer bind use that first measurement.
     */
    private int listHeight;
    private boolean firstLayout = true;

    public MessageDetailAdapter(Activity context, OnCommentCallBackListener callBackListener,
                                RecyclerView recyclerView, ConcernEntity article, String entrance) {
        super(context);
        this.recyclerView = recyclerView;
        this.entrance = entrance;
        this.callBackListener = callBackListener;
        this.noMore = false;
        this.isLoading = false;
        this.loadError = false;
        this.shouldScroll = true;
        this.page = 1;
        hotComments = new ArrayList<>();
        newComments = new ArrayList<>();

        this.article = article;

        // An article with zero comments triggers no requests: the footer is marked as having no
        // more data, and the listener is called with null, the same call the digest's comment
        // button makes.
        if (this.article != null && this.article.getCommentnum() != 0) {
            loadHotComments();
        } else {
            if (this.article != null) {
                noMore = true;
                notifyItemChanged(getItemCount() - 1);
                if (callBackListener != null) {
                    callBackListener.onCommentCallBack(null);
                }
            }
        }
    }

    /**
     * 热评加载完后加载最新评论
     */
    public void loadHotComments() {
        // Requests the first page of 10 hot comments. Both callbacks end in loadComments, so new
        // comments always load after the hot request finishes, whatever its result.
        RetrofitManager.getInstance(mContext)
                .getApi()
                .getHotComment(article.getId(), 10, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        handleHotComments(response);
                    }

                    private void handleHotComments(List<CommentEntity> response) {
                        // An empty response leaves any earlier hot list untouched. A non-empty one
                        // replaces it, which keeps a reload from the footer retry from duplicating
                        // hot rows.
                        if (response.size() != 0) {
                            hotComments.clear();
                            hotComments.addAll(response);
                            notifyDataSetChanged();
                        }

                        loadComments();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadComments();
                    }

                });
    }

    public void loadComments() {
        // A request that is already running makes this call a no-op, for example a scroll listener
        // and a retry firing together.
        if (isLoading) {
            return;
        }
        isLoading = true;

        // 获取新评论
        RetrofitManager.getInstance(mContext).getApi().getComment(article.getId(), 10, page,
                Utils.getServerTimeSeconds(mContext)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<CommentEntity>>() {
                    @Override
                    public void onResponse(List<CommentEntity> response) {
                        handleComments(response);
                    }

                    private void handleComments(List<CommentEntity> response) {
                        // A short page, such as 7 results when 10 were asked for, is taken as the
                        // last page. An exactly full last page needs one more request that returns
                        // empty before noMore becomes true.
                        if (response.size() < 10) {
                            noMore = true;
                        }

                        if (response.size() != 0) {
                            newComments.addAll(response);
                        }

                        notifyDataSetChanged();
                        page++;
                        isLoading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // page is not incremented here, so the footer retry requests the same page
                        // again.
                        isLoading = false;
                        loadError = true;

                        notifyDataSetChanged();
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        // The view type codes 100 to 103 must match those returned by getItemViewType; any other
        // code leaves viewHolder null.
        switch (viewType) {
            case 100: {
                view = mLayoutInflater.inflate(R.layout.news_digest_item, parent, false);
                viewHolder = new NewsDigestViewHolder(view);
            }
            break;

            case 101: {
                view = mLayoutInflater.inflate(R.layout.comment_head_item, parent, false);
                viewHolder = new CommentHeadViewHolder(view);
            }
            break;

            case 102: { // REGION: 评论
                view = mLayoutInflater.inflate(R.layout.comment_item, parent, false);
                viewHolder = new CommentViewHolder(view);
            }
            break;

            case 103: { // REGION: 脚布局
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                viewHolder = new FooterViewHolder(view);
            }
            break;

        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsDigestViewHolder) {// 资讯摘要
            bindNewsDigest((NewsDigestViewHolder) holder);
        } else if (holder instanceof CommentViewHolder) {// 评论内容
            bindComment((CommentViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {// 脚布局
            bindFooter((FooterViewHolder) holder);
        } else if (holder instanceof CommentHeadViewHolder) {
            // Both section headers share one view type, so the title is chosen by position.
            // Position 1 is the hot header only when hot comments exist; otherwise position 1 is
            // the new header.
            if (hotComments.size() != 0 && position == 1) {
                ((CommentHeadViewHolder) holder).commentHeadTitleTv.setText(R.string.comment_hot);
            } else {
                ((CommentHeadViewHolder) holder).commentHeadTitleTv.setText(R.string.comment_new);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // temp is the number of rows before the new header when there are no hot comments (the
        // digest only). With hot comments it adds the hot header. For example, with 3 hot comments
        // the new header sits at 3 + 2 = 5, and with none it sits at 0 + 1 = 1.
        int temp = hotComments.size() == 0 ? 1 : 2;
        if (position == 0 && article != null) {
            return 100;
        } else if ((hotComments.size() != 0 && position == 1) ||
                (newComments.size() != 0 && hotComments.size() + temp == position)) {
            return 101;
        } else if (getItemCount() == position + 1) {
            return 103;
        } else {
            return 102;
        }
    }

    @Override
    public int getItemCount() {
        // Each non-empty section adds its comments plus one header, the article adds the digest,
        // and the final +1 is the footer. For example, 3 hot, 5 new and an article give 4 + 6 + 1
        // + 1 = 12.
        int result = 0;

        if (hotComments.size() != 0) {
            result = hotComments.size() + 1 + result;
        }

        if (newComments.size() != 0) {
            result = newComments.size() + 1 + result;
        }

        if (article != null) {
            result++;
        }

        return result + 1;
    }

    /**
     * 绑定资讯摘要
     */
    private void bindNewsDigest(NewsDigestViewHolder holder) {
        // A zero view count leaves readNum with whatever text it already holds, and NumberUtils
        // formats it otherwise.
        if (article.getViews() != 0) {
            holder.readNum.setText(NumberUtils.formatNumber(article.getViews()));
        }
        holder.commentnum.setText(NumberUtils.formatNumber(article.getCommentnum()));

        // A brief is shown in full (up to 100 lines). Without one, the HTML body is cut to 5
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
            // Images are laid out across the screen width minus 34dp of horizontal margin.
            int width = mContext.getResources().getDisplayMetrics().widthPixels -
                    DisplayUtils.dpToPx(mContext, 34F);

            ConcernContentUtils.addImagesToLayout(mContext, holder.imgLayout, article.getImg(),
                    StringUtils.concat(entrance, "+(消息详情)"), width);
        }

        if (article.getGame() != null) {
            holder.thumb.displayGameIcon(article.getGame().getIcon(), article.getGame().getIconSubscript());
        } else {
            holder.thumb.displayGameIcon(article.getGameIcon(), null);
        }

        holder.title.setText(article.getGameName());
        NewsUtils.setTime(holder.time, article.getTime());

        // Sharing uses the picture card when the article has images, otherwise the text card with
        // the brief, or the content when there is no brief.
        holder.share.setOnClickListener(v -> {
            if (article.getImg() != null && article.getImg().size() > 0) {
                ShareCardPicActivity.start3(mContext, article, entrance);
            } else {
                String shareContent = article.getBrief() != null ? article.getBrief() : article.getContent();
                mContext.startActivity(ShareCardActivity.createIntent(mContext, article, shareContent));
            }
        });
        holder.itemView.setOnClickListener(v -> {
            DataCollectionUtils.reportClickItem(mContext, "详情", "消息详情", article.getTitle());
            // 访问量+1
            recordVisit(article.getId());
            // Articles that carry a link open in WebActivity; the rest open NewsDetailActivity by
            // id.
            if (article.getLink() != null) {
                mContext.startActivity(WebActivity.getIntent(mContext, article,
                        StringUtils.concat(entrance, "+(消息详情)")));
            } else {
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("newsId", article.getId());
                intent.putExtra("entrance", StringUtils.concat(entrance, "+(消息详情)"));
                mContext.startActivity(intent);
            }
        });

        holder.comment.setOnClickListener(v -> {
            if (callBackListener != null) {
                callBackListener.onCommentCallBack(null);
            }
        });

        // Posted so the scroll runs after the digest has been laid out and its height is known.
        holder.itemView.post(() -> scrollPastDigest(holder));
    }

    /**
     * 初始加载时，自动滑动到资讯摘要末端
     */
    private void scrollPastDigest(NewsDigestViewHolder holder) {
        if (shouldScroll) {
            // The TimerTask runs on the Timer's own thread after 300 ms, so recyclerView.post
            // moves the scroll back to the main thread. Scrolling by the digest's height brings
            // the comment rows to the top.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    recyclerView.post(() -> recyclerView.smoothScrollBy(0, holder.itemView.getHeight()));
                }
            }, 300);

            shouldScroll = false;
        }
    }

    /**
     * 绑定评论内容
     */
    private void bindComment(final CommentViewHolder holder, final int position) {
        // 长按后忽略紧接着的点击
        AtomicBoolean isClicked = new AtomicBoolean(false);
        CommentEntity commentEntity = null;
        // temp counts the rows before the first new comment when there are no hot rows (digest and
        // new header), plus the hot header otherwise. For example, with 2 hot comments position 5
        // gives new index 5 - 2 - 3 = 0, and without hot comments position 2 gives 2 - 0 - 2 = 0.
        int temp = hotComments.size() == 0 ? 2 : 3;
        boolean isHotComment = false;
        // Index within newComments; it stays 0 for hot rows and is only used to work out the
        // cached page when a new comment is liked.
        int index = 0;

        // Positions 2 up to hot size + 1 are hot rows. For example, with 3 hot comments, positions
        // 2, 3 and 4 map to indexes 0 to 2.
        if (hotComments.size() != 0 && hotComments.size() > position - 2) {
            isHotComment = true;
            commentEntity = hotComments.get(position - 2);
        } else {
            if (newComments.size() != 0 &&
                    newComments.size() > position - hotComments.size() - temp) {
                index = position - hotComments.size() - temp;
                commentEntity = newComments.get(position - hotComments.size() - temp);
            }
        }

        // Positions that map to no comment leave the holder's previous content as it was.
        if (commentEntity == null) {
            return;
        }

        // 回复内容
        TextHelper.setCopyableText(holder.commentContentTv, commentEntity.getContent());

        // 引用
        ArticleCommentParent quoteComment = commentEntity.getParent();
        // The quote block is shown only when the parent comment has a non-empty author name. A
        // parent that is not active shows a hide hint in a lighter colour instead of its text.
        if (quoteComment != null && !TextUtils.isEmpty(quoteComment.getUser().getName())) {
            holder.quoteContainer.setVisibility(View.VISIBLE);
            holder.quoteAuthorTv.setText(String.format("@%s", quoteComment.getUser().getName()));

            if (quoteComment.getUser().getBadge() != null) {
                holder.quoteAuthorBadgeSdv.setVisibility(View.VISIBLE);
                ImageUtils.display(holder.quoteAuthorBadgeSdv, quoteComment.getUser().getBadge().getIcon());
            } else {
                holder.quoteAuthorBadgeSdv.setVisibility(View.GONE);
            }

            String quoteComments;
            if (quoteComment.getActive()) {
                quoteComments = quoteComment.getComment();
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_5d5d5d));
            } else {
                quoteComments = mContext.getString(R.string.comment_hide_hint);
                holder.quoteContentTv.setTextColor(mContext.getResources().getColor(R.color.text_d5d5d5));
            }

            TextHelper.setCopyableText(holder.quoteContentTv, quoteComments);
        } else {
            holder.quoteContainer.setVisibility(View.GONE);
        }

        // 设置页面显示内容
        CommentUtils.bindCommentViewHolder(mContext, holder, commentEntity);
        CommentUtils.setRelativeTime(holder.commentTimeTv, commentEntity.getTime());

        // Effectively final copies so the click lambdas below can capture values that were
        // assigned in branches.
        CommentEntity finalCommentEntity = commentEntity;
        int finalIndex = index;
        boolean finalIsHotComment = isHotComment;
        holder.commentLikeContainer.setOnClickListener(v -> onLikeClick(finalCommentEntity, holder, finalIndex, finalIsHotComment, v));
        holder.itemView
                .setOnClickListener(v -> {
                    // isClicked is shared with the two long-click handlers: a long press sets it,
                    // so the click that follows is swallowed once and resets it.
                    if (isClicked.get()) {
                        isClicked.set(false);
                    } else if (holder.commentReply.getVisibility() == View.VISIBLE) {
                        CheckLoginUtils.checkLogin(mContext, "资讯文章详情-评论详情-回复", () -> {
                            callBackListener.onCommentCallBack(finalCommentEntity);
                        });
                    }
                });


        holder.commentContentTv.setOnLongClickListener(v -> onCommentLongClick(isClicked, holder, v));
        holder.quoteContentTv.setOnLongClickListener(v -> onQuoteLongClick(isClicked, holder, v));

        // region 折叠更多
        holder.commentMore.setOnClickListener(v -> {
            CommentUtils.showCommentMenu(finalCommentEntity, mContext, true, "资讯文章详情-评论详情");
        });
        // endregion

        // region 点击用户
        holder.commentUserNameTv.setOnClickListener(v ->
                DirectUtils.openUserHome(mContext, finalCommentEntity.getUser().getId(), entrance, "文章-评论详情"));
        holder.commentUserIconDv.setOnClickListener(v ->
                DirectUtils.openUserHome(mContext, finalCommentEntity.getUser().getId(), entrance, "文章-评论详情"));
        // endregion

        // 点击徽章
        holder.userBadgeSdv.setOnClickListener(view -> DialogUtils.showBadgeDialog(mContext,
                finalCommentEntity.getUser().getBadge(), () -> {
                    MtaHelper.reportEvent("进入徽章墙_用户记录",
                            "资讯文章-评论列表", finalCommentEntity.getUser().getName() + "（" + finalCommentEntity.getUser().getId() + "）");
                    MtaHelper.reportEvent("徽章中心",
                            "进入徽章中心", "资讯文章-评论列表");
                    DirectUtils.openBadge(mContext, finalCommentEntity.getUser().getId(),
                            finalCommentEntity.getUser().getName(), finalCommentEntity.getUser().getIcon());
                }));

        // Tapping the badge name behaves like tapping the badge icon.
        holder.badgeNameTv.setOnClickListener(view -> holder.userBadgeSdv.performClick());

        holder.quoteAuthorBadgeSdv.setOnClickListener(v -> DialogUtils.showBadgeDialog(mContext,
                quoteComment.getUser().getBadge(), () -> {
                    MtaHelper.reportEvent("进入徽章墙_用户记录",
                            "资讯文章-评论列表", quoteComment.getUser().getName() + "（" + quoteComment.getUser().getId() + "）");
                    MtaHelper.reportEvent("徽章中心",
                            "进入徽章中心", "资讯文章-评论列表");
                    DirectUtils.openBadge(mContext, quoteComment.getUser().getId(),
                            quoteComment.getUser().getName(), quoteComment.getUser().getIcon());
                }));

        // 置顶标识
        if (commentEntity.getPriority() != 0) {
            holder.commentBadge.setVisibility(View.VISIBLE);
        } else {
            holder.commentBadge.setVisibility(View.GONE);
        }
    }

    private void onLikeClick(CommentEntity finalCommentEntity, CommentViewHolder holder, int finalIndex, boolean finalIsHotComment, View v) {
        CheckLoginUtils.checkLogin(mContext, "资讯文章详情-评论详情-点赞", () -> {
            likeComment(finalCommentEntity, holder, finalIndex, finalIsHotComment);
        });
    }

    private void likeComment(CommentEntity finalCommentEntity, CommentViewHolder holder, int finalIndex, boolean finalIsHotComment) {
        // After the vote goes through CommentUtils, the callback rebuilds the URL of the list page
        // that holds this comment, so the cached copy of that page gets the new count too.
        CommentUtils.voteComment(mContext, finalCommentEntity, holder.commentLikeCountTv,
                holder.commentLikeIv, () -> {
            String url;

            if (finalIsHotComment) {
                // Hot comments only ever come from page 1 of the hot filter, so their cache URL is
                // fixed.
                url = StringUtils.concat("https://api.example/v4d4d0/",
                        "article/", article.getId(), "/comments?filter=order:hot&page_size=10",
                        "&page=1");
            } else {
                // The page is taken from the index by integer division; for example, finalIndex 15
                // gives 15 / 10 = 1.
                int page = finalIndex / 10;
                url = StringUtils.concat("https://api.example/v4d4d0/",
                        "article/", article.getId(), "/comments?page_size=10&page=",
                        String.valueOf(page));
            }

            increaseCachedVote(finalCommentEntity.getId(), url);
        });
    }

    private boolean onCommentLongClick(AtomicBoolean isClicked, CommentViewHolder holder, View v) {
        // Marks the long press so the row's click listener ignores the click that follows it;
        // returning true consumes the long press.
        isClicked.set(true);
        CommonUtilsKt.copyTextAndToast(holder.commentContentTv.getText()
                .toString(), "复制成功");
        return true;
    }

    private boolean onQuoteLongClick(AtomicBoolean isClicked, CommentViewHolder holder, View v) {
        isClicked.set(true);
        CommonUtilsKt.copyTextAndToast(holder.quoteContentTv.getText()
                .toString(), "复制成功");
        return true;
    }

    /**
     * 绑定脚布局
     */
    private void bindFooter(final FooterViewHolder holder) {

        // 获取列表高度
        if (firstLayout) {
            // Measured only once, on the first footer bind, so later binds compare against the
            // empty list's full height.
            listHeight = recyclerView.getHeight();
            firstLayout = false;
        }

        // 累计已显示 item 的高度，首个 item 高度不小于 200 时不计入
        int actualHeight = 0;
        // With a single child, actualHeight stays 0, so that lone child's height is not
        // subtracted.
        if (recyclerView.getChildCount() != 1) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                if (i == 0 && recyclerView.getChildAt(0).getHeight() >= 200) {
                    continue;
                }
                actualHeight += recyclerView.getChildAt(i).getHeight();
            }
        }

        LinearLayout.LayoutParams params;
        // 适配矮屏
        if (listHeight - actualHeight < 100
                || (newComments.size() + hotComments.size()) * 220 > listHeight) {
            params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout) holder.itemView).setGravity(Gravity.CENTER);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    listHeight - actualHeight);
            ((LinearLayout) holder.itemView).setGravity(Gravity.CENTER_HORIZONTAL);

        }

        // 设置 holder 的高度
        holder.itemView.setLayoutParams(params);


        // loadError wins over the other states; then more pages to load; then, once noMore is set,
        // either the empty-comments hint (with 30dp top padding) or the end-of-list hint.
        if (loadError) {
            holder.loading.setVisibility(View.GONE);
            holder.hint.setText(R.string.loading_error_network);
        } else if (!noMore) {
            holder.hint.setText(R.string.loading);
            holder.loading.setVisibility(View.VISIBLE);
        } else {
            if (newComments.size() == 0 && hotComments.size() == 0) {
                holder.loading.setVisibility(View.GONE);

                holder.itemView.setLayoutParams(params);
                holder.itemView.setPadding(0, DisplayUtils.dpToPx(mContext, 30F), 0, 0);
                holder.hint.setText(R.string.comment_empty);
            } else {
                holder.hint.setText(R.string.comment_nomore);
                holder.loading.setVisibility(View.GONE);
            }
        }

        // The footer only acts as a retry after an error. It reloads from the hot comments, whose
        // callbacks then fetch the failed new-comment page again.
        holder.itemView.setOnClickListener(view -> {
            if (loadError) {
                loadError = false;
                holder.loading.setVisibility(View.VISIBLE);
                holder.hint.setText(R.string.loading);

                loadHotComments();
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 访问量+1
     *
     * @param id 文章ID
     */
    private void recordVisit(String id) {
        RetrofitManager.getInstance(mContext)
                .getApi()
                .postArticleVisit(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Only an explicit "success" status counts the visit. The local count goes
                        // up by one, the digest at position 0 is refreshed, and VisitManager
                        // records the view. An empty body or a JSON error changes nothing.
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    article.setViews(article.getViews() + 1);
                                    notifyItemChanged(0);

                                    VisitManager.incrementViews(mContext, article.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    private void increaseCachedVote(String voteId, String url) {
        if (url == null) return;

        // The cache key is the URL with a timestamp appended, through the same TimestampUtils
        // helper, so the lookup finds the entry stored for that request.
        url = TimestampUtils.appendTimestamp(url);

        // A page that is not cached is left alone. Otherwise the body is read as a JSON array, the
        // first object whose "_id" matches has its "vote" raised by one, and the whole array is
        // written back, even when no id matched.
        byte[] cache = OkHttpCache.getCache(mContext, url);

        if (cache != null) {
            try {
                JSONArray array = new JSONArray(new String(cache));

                int length = array.length();

                for (int i = 0; i < length; i++) {
                    JSONObject obj = array.getJSONObject(i);

                    String id = obj.getString("_id");
                    if (id.equals(voteId)) {
                        int vote = obj.getInt("vote");
                        vote++;
                        obj.put("vote", vote);
                        break;
                    }
                }

                OkHttpCache.updateCache(mContext, url, array.toString()
                        .getBytes());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public ConcernEntity getArticle() {
        return article;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void addNewComment(CommentEntity entity) {
        // The comment goes just after the pinned comments. No notify call is made here;
        // refreshCommentCount calls notifyDataSetChanged.
        newComments.add(findLastPriorityIndex(), entity);
    }

    public void refreshCommentCount() {
        // Raises the article's comment count by one and redraws every row, including the digest
        // that shows the count.
        article.setCommentnum(article.getCommentnum() + 1);
        notifyDataSetChanged();
    }

    public int findLastPriorityIndex() {
        // Gives the position just past the last pinned comment anywhere in the list. For example,
        // priorities [1, 0, 1, 0] give 3, and an empty list gives 0.
        int index = 0;

        for (int i = 0; i < newComments.size(); i++) {
            if (newComments.get(i).getPriority() != 0) {
                index = i + 1;
            }
        }

        return index;
    }

    // 获取热评所占大小
    public int getHotSectionSize() {
        // Counts the hot rows plus their header. For example, 4 hot comments give 5, and none
        // gives 0.
        return hotComments.size() != 0 ? hotComments.size() + 1 : 0;
    }

    public void setArticle(ConcernEntity article) {
        // Only the field is replaced; no notify call is made here.
        this.article = article;
    }

    public boolean isNoMore() {
        return noMore;
    }

}
