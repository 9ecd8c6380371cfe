package com.gh.gamecenter.gamedetail.rating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.base.BaseActivity;
import com.gh.base.BaseViewHolder;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.manager.SettingsManager;
import com.gh.common.reservation.ReservationHelper;
import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentCallback;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DownloadButtonUtils;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.CenterImageSpan;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.common.view.DrawableView;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.FooterViewHolder;
import com.gh.gamecenter.adapter.viewholder.SortSectionViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.databinding.RatingCommentItemBinding;
import com.gh.gamecenter.databinding.RatingReplyHeadItemBinding;
import com.gh.gamecenter.databinding.RatingReplyItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.RatingReplyEntity;
import com.gh.gamecenter.entity.UserEntity;
import com.gh.gamecenter.user.GameInstallChecker;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import lib.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * List adapter for a rating comment's detail page. Rows are a game header, the comment itself, a
 * sort section title and the replies, with one footer row always added after the data. It also
 * supplies the exposure event for the header game.
 */
public final class RatingAdapter2 extends BaseListAdapter<RatingListItem> implements ExposureEventSource {

    public final String pathName;
    private final String entrance;
    private final RatingReplyViewModel viewModel;
    private final Function1<RatingReplyEntity, Unit> replyCallback;
    private final int commentViewType;
    private final int sectionViewType;

    public RatingAdapter2(final Context context, String entrance, RatingReplyViewModel viewModel,
                          Function1<? super RatingReplyEntity, Unit> replyCallback) {
        super(context);
        this.entrance = entrance;
        this.viewModel = viewModel;
        this.replyCallback = (Function1<RatingReplyEntity, Unit>) replyCallback;
        // View-type ids used here are 100 for a reply, 101 for the footer, 102 for the game
        // header, 211 for the comment and 212 for the section. They must stay distinct, because
        // onCreateViewHolder picks the layout by this value alone.
        this.commentViewType = 211;
        this.sectionViewType = 212;

        pathName = "评论详情";
    }

    /**
     * Set each time the header row is bound and returned for every position, so it stays null
     * until the header has been bound once.
     */
    public ExposureEvent exposureEvent;

    @Override
    public ExposureEvent getEventByPosition(int position) {
        return this.exposureEvent;
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer, but only when there is data. An empty list shows
        // no footer at all.
        return dataList.size() > 0 ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer and is never looked up in dataList; its index
        // equals dataList.size().
        if (position == getItemCount() - 1) {
            return 101;
        }
        final RatingListItem item = dataList.get(position);
        if (item.getGame() != null) {
            return 102;
        } else if (item.getComment() != null) {
            return commentViewType;
        } else if (item.getSectionTitle() != null) {
            return sectionViewType;
        }
        // Any row with no game, comment or section title is treated as a reply row. That includes
        // rows where every field is null.
        return 100;
    }

    @Override
    protected void submitData(List<RatingListItem> newDataList) {
        // When the current list ends in a non-reply row and the new list ends in a reply, the
        // whole list is swapped and fully redrawn instead of diffed. This happens when the first
        // replies arrive after a header, comment and section. A null or empty new list always goes
        // to the normal diff path.
        if (dataList.size() > 0
                && dataList.get(dataList.size() - 1).getReply() == null
                && (newDataList != null && newDataList.size() > 0)
                && newDataList.get(newDataList.size() - 1).getReply() != null) {
            // The list is copied, so later changes to the caller's list do not change the
            // adapter's rows.
            dataList = new ArrayList<>(newDataList);
            notifyDataSetChanged();
        } else {
            super.submitData(newDataList);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadViewHolder) {
            final GameEntity entity = dataList.get(position).getGame();
            List<ExposureSource> source;
            // The second exposure source is always this page. The first is chosen by whether the
            // entrance contains the given text. The entrance must be non-null for this check.
            if (StringsKt.contains$default(entrance, "安利墙", false, 2, null)) {
                source = CollectionsKt.listOf(new ExposureSource("安利墙", ""),
                        new ExposureSource("评论详情", ""));
            } else {
                source = CollectionsKt.listOf(new ExposureSource("其他", ""),
                        new ExposureSource("评论详情", ""));
            }

            // The event is rebuilt on every header bind, and the click listener, download button
            // and getEventByPosition all read this same field.
            exposureEvent = ExposureEvent.Companion.create$default(ExposureEvent.Companion, entity, source, null, null, 12, null);

            final HeadViewHolder gameViewHolder = (HeadViewHolder) holder;
            gameViewHolder.getBinding().setEntity(entity);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    GameDetailActivity.start(mContext, entity, BaseActivity.mergeEntranceAndPath(getEntrance(), pathName), exposureEvent);
                }
            });

            TextView downloadButton = gameViewHolder.getBinding().titleTv;
            GameDownloadUtils.bindDownloadButton(this.mContext, downloadButton, entity, 0, this, this.entrance, BaseActivity.mergeEntranceAndPath(this.entrance, pathName), exposureEvent);
            final GameEntity game = entity;
            // Reservable games show only the reserve state. The return skips all of the
            // download-button logic below.
            if (game.isReservable()) {
                boolean reserved = ReservationHelper.isReserved(game.getId());
                if (!reserved) {
                    downloadButton.setText("预约");
                    downloadButton.setTextColor(-1);
                    downloadButton.setBackgroundResource(R.drawable.button_reserve);
                } else {
                    downloadButton.setText("已预约");
                    downloadButton.setTextColor(-1);
                    downloadButton.setBackgroundResource(R.drawable.game_item_btn_pause_dn);
                }
                return;
            }

            boolean subscribed = SettingsManager.isSubscribed(game.getId());
            // The button is hidden unless the game is subscribed, and it is always hidden for the
            // one game name matched here.
            CommonUtilsKt.setGoneIf(downloadButton, (!subscribed || Intrinsics.areEqual("蓝鲸工具", game.getName())));

            // With no APKs, or with a download-off status set, the button either opens an H5 link
            // or shows a status label, and only the H5 case stays clickable.
            if (game.getApk().size() == 0 || game.getDownloadOffStatus() != null) {
                final LinkEntity h5Link = game.getH5Link();
                final String status = game.getDownloadOffStatus();

                if (h5Link != null) {
                    final String text = Intrinsics.areEqual("play", h5Link.getType()) ? "开始玩" : "查看";
                    downloadButton.setText(text);
                    TextView textView = gameViewHolder.getBinding().gameInfo;
                    CommonUtilsKt.setGoneIf(textView, Intrinsics.areEqual("play", h5Link.getType()));
                    downloadButton.setTextColor(-1);
                    downloadButton.setBackgroundResource(R.drawable.game_item_btn_download_style);
                    downloadButton.setClickable(true);
                } else {
                    if (Intrinsics.areEqual("dialog", status)) {
                        downloadButton.setText("查看");
                        downloadButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else if (Intrinsics.areEqual("updating", status)) {
                        downloadButton.setText("更新中");
                        downloadButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        downloadButton.setBackgroundResource(R.drawable.download_button_updating_style);
                    } else {
                        downloadButton.setText("暂无");
                        downloadButton.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray));
                        downloadButton.setBackgroundResource(R.drawable.news_detail_comment);

                    }
                    TextView textView = gameViewHolder.getBinding().gameInfo;
                    // The info line stays visible only when the status is "dialog".
                    CommonUtilsKt.setGoneIf(textView, !Intrinsics.areEqual("dialog", status));
                    downloadButton.setClickable(false);
                }
            } else {
                // Per-download state is read only for a single APK, keyed by that APK's URL. With
                // several APKs only the generic style is applied.
                if (game.getApk().size() == 1) {
                    DownloadButtonUtils.setButtonStyle(this.mContext, game, downloadButton, PluginLocation.only_game);
                    // When no download record exists, the style from setButtonStyle is left
                    // unchanged.
                    DownloadEntity downloadEntity = DownloadManager.getInstance(this.mContext).getDownload(game.getApk().get(0).getUrl());
                    if (downloadEntity != null) {
                        if (downloadEntity.getStatus() == DownloadStatus.done) {
                            downloadButton.setText(R.string.install);
                            downloadButton.setTextColor(-1);
                            // A finished pluggable download whose package is already installed
                            // gets the plugin background. Otherwise it gets the normal download
                            // background.
                            if (downloadEntity.isPluggable() && GameInstallChecker.isInstalled(downloadEntity.getPackageName())) {
                                downloadButton.setBackgroundResource(R.drawable.game_item_btn_plugin_style);
                            } else {
                                downloadButton.setBackgroundResource(R.drawable.game_item_btn_download_style);
                            }
                        } else {
                            if (downloadEntity.getStatus() == DownloadStatus.waiting) {
                                downloadButton.setText(R.string.waiting);
                            } else {
                                downloadButton.setText(R.string.downloading);
                            }
                            downloadButton.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                            downloadButton.setTextColor(ContextCompat.getColorStateList(downloadButton.getContext(),R.color.text_downloading_style));
                        }
                    }
                } else {
                    DownloadButtonUtils.setButtonStyle(this.mContext, game, downloadButton, PluginLocation.only_game);
                }
            }



        } else if (holder instanceof RatingCallback) {
            final RatingComment comment = dataList.get(position).getComment();
            RatingCallback callback = (RatingCallback) holder;
            callback.bind(comment, viewModel.getGame(), position, entrance, pathName);

            final RatingCommentItemBinding binding = callback.getBinding();
            // 评论详情页不使用分割线
            View line = binding.line;
            line.setVisibility(View.GONE);
            // The 20dp left padding is set on every bind so that recycled views end up with the
            // same layout.
            binding.getRoot().setPadding(CommonUtilsKt.dpToPxFromApp(20F), 0, 0, 0);
            // 显示全文
            binding.contentTextView.setExpandMaxLines(Integer.MAX_VALUE);

            RatingCommentItemBinding ratingCommentItemBinding = binding;
            binding.contentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    String content = comment.getContent();
                    // Removes <tag ...>...</tag> blocks, including their inner text, before
                    // copying. For example, "hi<tag a>x</tag>!" is copied as "hi!". The match is
                    // lazy, so each tag block is removed on its own.
                    content = (new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")).replace(content, "");
                    CommonUtilsKt.copyTextAndToast$default(content, null, 1, null);
                    return true;
                }
            });

            // 发表回复按钮
            binding.scoreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // A null argument means a reply to the comment itself rather than to a reply.
                    replyCallback.invoke(null);
                }
            });

            binding.checkedTextView.setOnClickListener(new CommentCheckedClickListener(ratingCommentItemBinding, this, comment));


        } else if (holder instanceof ReplyViewHolder) {
            // This flag is set by the content long-press. It is passed to no other listener here.
            final Ref.BooleanRef longPressed = new Ref.BooleanRef();
            longPressed.element = false;
            final RatingReplyEntity reply = dataList.get(position).getReply();
            final RatingReplyItemBinding replyViewHolder = ((ReplyViewHolder) holder).getBinding();
            replyViewHolder.setEntity(reply);
            TextView textView = replyViewHolder.content;
            RatingReplyEntity bindingEntity = replyViewHolder.getEntity();
            String content;
            // Falls back to an empty string so that the highlight helper never receives null.
            if (bindingEntity == null || (content = bindingEntity.getContent()) == null) {
                content = "";
            }
            CommonUtilsKt.setTextWithHighlightedTextWrappedInsideWrapper$default(textView, content, null, 0, true, null, 22, null);

            final RatingReplyEntity.Parent parent = reply.getParent();
            AvatarBorderView avatarBorder = replyViewHolder.avatarBorder;
            avatarBorder.display(reply.getUser().getBorder(), reply.getUser().getIcon(), reply.getUser().getAuth() == null ? null : reply.getUser().getAuth().getIcon());
            if (parent != null) {
                // 回复时显示徽章
                if (reply.getUser().getBadge() != null && reply.getParent().getUser().getBadge() == null) {
                    // The four spaces after the replier's name leave room for that user's badge.
                    // The span offsets below assume exactly this spacing.
                    String totalStr = reply.getUser().getName() + "    回复 " + parent.getUser().getName();
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(totalStr);
                    int start = reply.getUser().getName().length() + 4;
                    int end = reply.getUser().getName().length() + 6;
                    Context mContext = this.mContext;
                    spanTextBuilder.setColorRes(mContext, start, end, R.color.text_9a9a9a);
                    SpannableStringBuilder spanableString = spanTextBuilder.build();
                    UserEntity user = reply.getUser();
                    // The plain text is not set here. setBadgeSpan writes the name line only after
                    // the icon has loaded.
                    setBadgeSpan(replyViewHolder, user, spanableString, reply.getUser().getName().length() + 1, reply.getUser().getName().length() + 2);
                } else if (reply.getUser().getBadge() == null && reply.getParent().getUser().getBadge() != null) {
                    // The three trailing spaces hold the parent's badge. With "Tom" and "Jerry",
                    // the gray span is 4..7 ("回复 ") and the badge is at 3+5+5=13, inside the
                    // trailing spaces, which run from 12 to 14.
                    String totalStr = reply.getUser().getName() + " 回复 " + parent.getUser().getName() + "   ";
                    SpanTextBuilder builder = new SpanTextBuilder(totalStr);
                    int start = reply.getUser().getName().length() + 1;
                    int end = reply.getUser().getName().length() + 4;
                    Context mContext = this.mContext;
                    builder.setColorRes(mContext, start, end, R.color.text_9a9a9a);
                    SpannableStringBuilder spanableString = builder.build();
                    UserEntity parentUser = parent.getUser();
                    setBadgeSpan(replyViewHolder, parentUser, spanableString, reply.getUser().getName().length() + parent.getUser().getName().length() + 5, reply.getUser().getName().length() + parent.getUser().getName().length() + 6);
                } else if (reply.getUser().getBadge() != null && reply.getParent().getUser().getBadge() != null) {
                    // Both names carry badges. With "Tom" and "Jerry", the replier's badge is at
                    // 4..5 and the parent's is at 3+5+8=16, inside the trailing spaces, which run
                    // from 15 to 17.
                    String totalStr = reply.getUser().getName() + "    回复 " + parent.getUser().getName() + "   ";
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(totalStr);
                    int start = reply.getUser().getName().length() + 4;
                    int end = reply.getUser().getName().length() + 6;
                    Context mContext = this.mContext;
                    spanTextBuilder.setColorRes(mContext, start, end, R.color.text_9a9a9a);
                    SpannableStringBuilder spanableString = spanTextBuilder.build();
                    UserEntity user = reply.getUser();
                    setBadgeSpan(replyViewHolder, user, spanableString, reply.getUser().getName().length() + 1, reply.getUser().getName().length() + 2);

                    UserEntity parentUser = parent.getUser();
                    setBadgeSpan(replyViewHolder, parentUser, spanableString, reply.getUser().getName().length() + parent.getUser().getName().length() + 8, reply.getUser().getName().length() + parent.getUser().getName().length() + 9);
                } else {
                    String totalStr = reply.getUser().getName() + " 回复 " + parent.getUser().getName();
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(totalStr);
                    int start = reply.getUser().getName().length() + 1;
                    int end = reply.getUser().getName().length() + 4;
                    Context mContext = this.mContext;
                    spanTextBuilder.setColorRes(mContext, start, end, R.color.text_9a9a9a);
                    SpannableStringBuilder spanableString = spanTextBuilder.build();
                    TextView userName = replyViewHolder.userName;
                    userName.setText(spanableString);
                }
                // In reply-to rows the badge appears inline in the name text, so the separate
                // badge views are always hidden.
                ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                sdvUserBadge.setVisibility(View.GONE);
                TextView tvBadgeName = replyViewHolder.tvBadgeName;
                tvBadgeName.setVisibility(View.GONE);

            } else {
                // 显示徽章
                TextView userName = replyViewHolder.userName;
                userName.setText(reply.getUser().getName());
                if (reply.getUser().getBadge() != null) {
                    ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                    sdvUserBadge.setVisibility(View.VISIBLE);
                    TextView tvBadgeName = replyViewHolder.tvBadgeName;
                    tvBadgeName.setVisibility(View.VISIBLE);

                    ImageUtils.loadImage(replyViewHolder.sdvUserBadge, reply.getUser().getBadge().getIcon());
                    TextView tvBadgeName2 = replyViewHolder.tvBadgeName;
                    tvBadgeName2.setText(reply.getUser().getBadge().getName());
                } else {
                    ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                    sdvUserBadge.setVisibility(View.GONE);
                    TextView tvBadgeName = replyViewHolder.tvBadgeName;
                    tvBadgeName.setVisibility(View.GONE);
                }
            }

            replyViewHolder.sdvUserBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TrackUtils2.trackEvent("进入徽章墙_用户记录", "游戏评论详情", reply.getUser().getName() + "（" + reply.getUser().getId() + "）");
                    TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "游戏评论详情");
                    Context mContext = RatingAdapter2.this.mContext;
                    AppRouter.openBadgeShare(mContext, reply.getUser().getId(), reply.getUser().getName(), reply.getUser().getIcon());
                }
            });
            replyViewHolder.tvBadgeName.setOnClickListener(new BadgeNameClickListener(replyViewHolder));

            // The reply object is passed twice because the listener's constructor takes two reply
            // arguments.
            replyViewHolder.likeCheckView.setOnClickListener(new ReplyLikeClickListener(replyViewHolder, this, reply, reply));

            replyViewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    String replyUserId = reply.getUser().getId();
                    UserManager userManager = UserManager.getInstance();
                    if (Intrinsics.areEqual(replyUserId, userManager.getUserId())) {
                        ToastUtils.showToast(mContext, "不能回复自己");
                    } else {
                        replyCallback.invoke(reply);
                    }
                }
            });

            // The "reply" entry is removed from the menu for the user's own replies, to match the
            // hidden reply button.
            final ArrayList<String> menuList = CollectionsKt.arrayListOf(new String[]{"回复", "复制", "投诉"});
            String replyUserId = reply.getUser().getId();
            UserManager userManager = UserManager.getInstance();
            if (Intrinsics.areEqual(replyUserId, userManager.getUserId())) {
                // Removal is by value, so only the first matching entry is removed.
                menuList.remove("回复");
                TextView replyButton = replyViewHolder.replyButton;
                replyButton.setVisibility(View.GONE);
            } else {
                TextView replyButton = replyViewHolder.replyButton;
                replyButton.setVisibility(View.VISIBLE);
            }
            replyViewHolder.rootLayout.setOnClickListener(new ReplyMenuClickListener(menuList, this, reply, reply));

            replyViewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    longPressed.element = true;
                    String content = reply.getContent();
                    content = (new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")).replace(content, "");
                    CommonUtilsKt.copyTextAndToast$default(content, null, 1, null);
                    return true;
                }
            });

            replyViewHolder.avatarBorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context mContext = RatingAdapter2.this.mContext;
                    AppRouter.openUserHomePage(mContext, reply.getUser().getId(), getEntrance(), pathName);
                }
            });

            replyViewHolder.userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Context mContext = RatingAdapter2.this.mContext;
                    AppRouter.openUserHomePage(mContext, reply.getUser().getId(), getEntrance(), pathName);
                }
            });

        } else if (holder instanceof SortSectionViewHolder) {
            // The gray color starts at index 5, just after the five-character prefix "全部回复 ", so
            // only the appended title text is tinted.
            String originTitle = "全部回复 " + dataList.get(position).getSectionTitle();

            final SortSectionViewHolder sectionViewHolder = (SortSectionViewHolder) holder;
            TextView sectionTextView = sectionViewHolder.getSectionTitle2();

            SpanTextBuilder spanTextBuilder = new SpanTextBuilder(originTitle);
            spanTextBuilder.setColorHex(5, originTitle.length(), "#80333333");
            sectionTextView.setText(spanTextBuilder.build());

            sectionViewHolder.getSortPositive2().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    sectionViewHolder.getSortNegative2().setTextColor(ContextCompat.getColor(mContext, R.color.title));
                    sectionViewHolder.getSortPositive2().setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    // The two sort buttons swap highlight colors, and the view model gets "time:1"
                    // for one button or "time:-1" for the other.
                    viewModel.setSortValue("time:1");
                }
            });
            sectionViewHolder.getSortNegative2().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    sectionViewHolder.getSortNegative2().setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    sectionViewHolder.getSortPositive2().setTextColor(ContextCompat.getColor(mContext, R.color.title));
                    viewModel.setSortValue("time:-1");
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            // Footer priority is failure, then loading, then list-over, then the idle hint. Only
            // the failure state makes the footer clickable, and clicking it retries the load.
            if (loadFailed) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading = footerViewHolder.loading;
                loading.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.loading_failed_retry);
                View itemView = holder.itemView;
                itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        viewModel.load(LoadType.RETRY);
                    }
                });
            } else if (loading) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading2 = footerViewHolder.loading;
                loading2.setVisibility(View.VISIBLE);
                footerViewHolder.hint.setText(R.string.loading);
                View itemView = holder.itemView;
                itemView.setClickable(false);
            } else if (listOver && dataList.size() > 2 && dataList.get(2).getSectionTitle() != null) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading2 = footerViewHolder.loading;
                loading2.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.load_over_hint);
                View itemView = holder.itemView;
                itemView.setClickable(false);
            } else if (listOver){
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading2 = footerViewHolder.loading;
                loading2.setVisibility(View.GONE);
                TextView hint = footerViewHolder.hint;
                hint.setText("这里还没有回复，说点什么吧~");
                View itemView = holder.itemView;
                itemView.setClickable(false);
                // With an expanded view model and no replies, this bind opens the reply input
                // directly. The input opens again each time the footer is bound in this state.
                if (viewModel.isExpanded()) {
                    replyCallback.invoke(null);
                }
            } else {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading2 = footerViewHolder.loading;
                loading2.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.loading_more_hint);
                View itemView = holder.itemView;
                itemView.setClickable(false);
            }
        }
    }

    @SuppressLint("CheckResult")
    private final void setBadgeSpan(final RatingReplyItemBinding replyViewHolder, final UserEntity user, final SpannableStringBuilder builder, final int start, final int end) {
        Observable
                .just(user.getBadge() == null ? null : user.getBadge().getIcon())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public final Bitmap apply(String it) throws Exception {
                        RequestCreator requestCreator = Picasso.with(mContext).load(Uri.parse(it));
                        requestCreator.priority(Picasso.Priority.HIGH);
                        // get() is a blocking load, which is why the chain runs on the io
                        // scheduler.
                        return requestCreator.get();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public final void accept(Bitmap bitmap) {
                        Context mContext = RatingAdapter2.this.mContext;
                        Resources mResources = mContext.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(mResources, bitmap);
                        int size16 = CommonUtilsKt.dpToPxFromApp(16F);
                        drawable.setBounds(0, 0, size16, size16);
                        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                        // Both spans share the same range, so tapping the badge image triggers the
                        // click span.
                        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                TrackUtils2.trackEvent("进入徽章墙_用户记录", "游戏评论详情", user.getName() + "（" + user.getId() + "）");
                                TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "游戏评论详情");
                                Context mContext = RatingAdapter2.this.mContext;
                                AppRouter.openBadgeShare(mContext, user.getId(), user.getName(), user.getIcon());
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }
                        };

                        builder.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView userName = replyViewHolder.userName;
                        // A link movement method is needed for the ClickableSpan to receive taps.
                        userName.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        TextView userName2 = replyViewHolder.userName;
                        // With two badges, both calls mutate the same builder. Whichever load
                        // finishes second sets the text with both spans in place.
                        userName2.setText(builder);

                    }
                }, BadgeIconErrorConsumer.INSTANCE);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 102) {
            View view = mLayoutInflater.inflate(R.layout.rating_reply_head_item, parent, false);
            RatingReplyHeadItemBinding binding2 = RatingReplyHeadItemBinding.bind(view);
            holder = new HeadViewHolder(binding2);
            return holder;
        } else if (viewType == commentViewType) {
            View view = mLayoutInflater.inflate(R.layout.rating_comment_item, parent, false);
            RatingCommentItemBinding binding = RatingCommentItemBinding.bind(view);
            holder = new RatingCallback(binding);
            return holder;
        } else if (viewType == sectionViewType) {
            View view = mLayoutInflater.inflate(R.layout.list_section_item, parent, false);
            holder = new SortSectionViewHolder(view);
            return holder;
        } else if (viewType == 100) {
            View view = mLayoutInflater.inflate(R.layout.rating_reply_item, parent, false);
            View userNameBadge = view.findViewById(R.id.user_name_badge);
            // The oval badge background is set once per created view, not on each bind.
            userNameBadge.setBackground(DrawableView.getOvalDrawable(R.color.theme, 2.0F));
            RatingReplyItemBinding binding = RatingReplyItemBinding.bind(view);
            holder = new ReplyViewHolder(binding);
            return holder;
        } else if (viewType == 101) {
            View view7 = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            holder = new FooterViewHolder(view7);
            return holder;
        }
        // Reached only for a view type that getItemViewType never returns.
        throw new IllegalStateException("item view type not found");
    }


    @Override
    protected boolean areItemsTheSame(final RatingListItem oldItem, final RatingListItem newItem) {
        // Only reply rows can match, and they match by equality of the reply objects. Comment and
        // section rows are never treated as the same item, so they are always rebound.
        if ((oldItem != null ? oldItem.getComment() : null) == null && (newItem != null ? newItem.getComment() : null) == null
                && (oldItem != null ? oldItem.getSectionTitle() : null) == null && (newItem != null ? newItem.getSectionTitle() : null) == null) {
            final RatingReplyEntity oldItemReply = oldItem != null ? oldItem.getReply() : null;
            final RatingReplyEntity newItemReply = newItem != null ? newItem.getReply() : null;
            return Intrinsics.areEqual(oldItemReply, newItemReply);
        }
        return false;
    }

    @Override
    protected boolean areContentsTheSame(RatingListItem oldItem, RatingListItem newItem) {
        // Contents are compared only by reply id. Rows without a reply have a null id and so
        // always compare equal.
        final String oldId = oldItem != null && oldItem.getReply() != null ? oldItem.getReply().getId() : null;
        final String newId = newItem != null && newItem.getReply() != null ? newItem.getReply().getId() : null;
        return Intrinsics.areEqual(oldId, newId);
    }

    public final String getEntrance() {
        return entrance;
    }

    public final Function1<RatingReplyEntity, Unit> getReplyCallback() {
        return replyCallback;
    }

    public final RatingReplyViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Applies changes from a returned activity result to the comment row at the given position and
     * then redraws that row.
     */
    public final void syncCommentState(final int requestCode, Intent intent) {
        ActivityResultHelper.INSTANCE.syncFieldsFromIntent(intent, new CommentCallback<RatingComment>() {
            @Override
            public void onItemChanged(int position) {
                RatingAdapter2.this.notifyItemChanged(position);
            }

            @Override
            public RatingComment getComment(int position) {
                // Positions at or past the data size, such as the footer, give null so nothing is
                // synced.
                if (position >= RatingAdapter2.this.dataList.size()) {
                    return null;
                }
                RatingComment comment = RatingAdapter2.this.dataList.get(position).getComment();
                // 请求码为 224 时同时同步忽略评论的状态
                if (requestCode == 224 && comment != null) {
                    GameEntity game = RatingAdapter2.this.getViewModel().getGame();
                    // With no game, the ignore flag is reset to false.
                    comment.setIgnore(game != null ? game.getIgnoreComment() : false);
                }
                return comment;
            }
        });
    }

    public static final class HeadViewHolder extends BaseViewHolder<Object> {
        private final RatingReplyHeadItemBinding binding;

        public HeadViewHolder(RatingReplyHeadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RatingReplyHeadItemBinding getBinding() {
            return this.binding;
        }
    }

    public static final class ReplyViewHolder extends BaseViewHolder<Object> {
        private final RatingReplyItemBinding binding;

        public ReplyViewHolder(RatingReplyItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public final RatingReplyItemBinding getBinding() {
            return this.binding;
        }
    }

}
