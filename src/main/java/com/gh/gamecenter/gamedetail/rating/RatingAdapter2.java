/*
 * Drives the list on a single game-rating comment page. Its rows are a game header, the comment
 * itself, a reply-count section with sort buttons, the replies, and a trailing footer that shows
 * load state. Each row's kind comes from which field of its RatingListItem is set, and
 * onCreateViewHolder and onBindViewHolder both branch on that kind. User actions are passed
 * outward: replying goes through replyCallback, while likes, sort changes and retries go to the
 * RatingReplyViewModel. Likes first pass a login check and a one-second debounce. Badge icons
 * beside reply names are fetched off the main thread and spliced into the name text when they
 * arrive.
 */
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
import com.gh.common.settings.SettingsManager;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.util.ActivityResultHelper;
import com.gh.common.util.AppRouter;
import com.gh.common.util.CommentCallback;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DownloadButtonUtils;
import com.gh.common.util.GameDownloadUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TrackUtils2;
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
import com.gh.gamecenter.manager.PackagesManager;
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

import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import android.widget.CheckedTextView;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;
import com.gh.common.constant.Constants;
import com.gh.common.util.CommentReporter;
import com.gh.common.util.ReplyMenuHelper;

public final class RatingAdapter2 extends BaseListAdapter<RatingListItem> implements ExposureEventSource {

    /**
     * Path segment shown to navigation. It is merged with entrance for the game-detail link and
     * download button, and is handed to the comment binder and the user home page.
     */
    public final String pathName;
    private final String entrance;
    /**
     * Shared with the nested listeners through getViewModel(); likes, sorting, retry and the game
     * used by the comment row and report flow all come from here.
     */
    private final RatingReplyViewModel viewModel;
    /**
     * Called with a RatingReplyEntity to reply to that reply, or with null when the reply targets
     * the comment itself (score button, empty-list footer).
     */
    private final Function1<RatingReplyEntity, Unit> replyCallback;
    /**
     * These two sit beside the literal types used directly below: 100 for replies, 101 for the
     * footer and 102 for the header; all five must stay distinct, or a row would get the wrong
     * holder.
     */
    private final int commentViewType;
    private final int sectionViewType;

    public RatingAdapter2(final Context context, String entrance, RatingReplyViewModel viewModel,
                          Function1<? super RatingReplyEntity, Unit> replyCallback) {
        super(context);
        this.entrance = entrance;
        this.viewModel = viewModel;
        // The wildcard type is narrowed by a cast; every call in this class passes either a
        // RatingReplyEntity or null, so the narrower type holds.
        this.replyCallback = (Function1<RatingReplyEntity, Unit>) replyCallback;
        this.commentViewType = 211;
        this.sectionViewType = 212;

        pathName = "评论详情";
    }

    /**
     * Rebuilt every time the header row binds, then shared by the header click, the download
     * button and getEventByPosition; it is null until the header has bound at least once.
     */
    public ExposureEvent exposureEvent;

    /**
     * Every position gets the same event, because only the header row carries a game to report.
     */
    @Override
    public ExposureEvent getEventByPosition(int position) {
        return this.exposureEvent;
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    /**
     * One extra row is reserved for the footer, but only when there is data; for example three
     * items give four rows with the footer at position 3, while an empty list gives zero rows and
     * no footer.
     */
    @Override
    public int getItemCount() {
        return dataList.size() > 0 ? dataList.size() + 1 : 0;
    }

    /**
     * The footer check must come first, because the footer position has no entry in dataList.
     * After it, the order decides ties: a game wins over a comment, a comment over a reply count,
     * and anything else is treated as a reply row (type 100).
     */
    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 101;
        }
        final RatingListItem item = dataList.get(position);
        if (item.getGameEntity() != null) {
            return 102;
        } else if (item.getComment() != null) {
            return commentViewType;
        } else if (item.getReplyCount() != null) {
            return sectionViewType;
        }
        return 100;
    }

    /**
     * When the current list ends in a non-reply row (for example only header, comment and section)
     * and the new list ends in a reply, the list is swapped wholesale and fully refreshed. Every
     * other case is left to the base class's handling.
     */
    @Override
    protected void submitData(List<RatingListItem> newDataList) {
        if (dataList.size() > 0
                && dataList.get(dataList.size() - 1).getReply() == null
                && (newDataList != null && newDataList.size() > 0)
                && newDataList.get(newDataList.size() - 1).getReply() != null) {
            dataList = new ArrayList<>(newDataList);
            notifyDataSetChanged();
        } else {
            super.submitData(newDataList);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header row: builds the exposure event, wires the row click to the game detail page, then
        // overrides the download button's look according to reservation, download permission, H5
        // link or local download state.
        if (holder instanceof HeadViewHolder) {
            final GameEntity entity = dataList.get(position).getGameEntity();
            List<ExposureSource> source;
            // The exposure source tree depends on whether the entrance string mentions the "安利墙"
            // section; either way "评论详情" is the second level.
            if (entrance.contains("安利墙")) {
                source = CollectionsKt.listOf(new ExposureSource("安利墙", ""),
                        new ExposureSource("评论详情", ""));
            } else {
                source = CollectionsKt.listOf(new ExposureSource("其他", ""),
                        new ExposureSource("评论详情", ""));
            }

            // Stored in the field so the click listener below and getEventByPosition use the event
            // from this bind.
            exposureEvent = ExposureEvent.createEvent(entity, source);

            final HeadViewHolder gameViewHolder = (HeadViewHolder) holder;
            gameViewHolder.getBinding().setGameEntity(entity);
            // The click reads the exposureEvent field when it fires, not when it is bound, so a
            // later header bind changes what this listener sends.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    GameDetailActivity.startWithEntityEvent(mContext, entity, BaseActivity.mergeEntranceAndPath(getEntrance(), pathName), exposureEvent);
                }
            });

            // bindDownloadButton sets the default behaviour first; every branch below only
            // restyles the same TextView afterwards.
            TextView downloadButton = gameViewHolder.getBinding().gameDownload;
            GameDownloadUtils.bindDownloadButton(this.mContext, downloadButton, entity, 0, this, this.entrance, BaseActivity.mergeEntranceAndPath(this.entrance, pathName), exposureEvent);
            final GameEntity game = entity;
            // Reservable games show "预约" or "已预约" based on the local reservation record, and the
            // method returns here. The visibility and APK handling below are therefore skipped for
            // them.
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

            boolean subscribed = SettingsManager.isDownloadAllowedFor(game.getId());
            // The button is hidden unless the settings allow this game's download, and it is always hidden for the
            // one game name matched here.
            CommonUtilsKt.setGoneIf(downloadButton, (!subscribed || Intrinsics.areEqual("蓝鲸工具", game.getName())));

            // With no APKs, or with any download-off status, the button cannot start a download:
            // it either opens an H5 link or shows a status label.
            if (game.getApk().size() == 0 || game.getDownloadOffStatus() != null) {
                final LinkEntity h5Link = game.getH5Link();
                final String status = game.getDownloadOffStatus();

                // An H5 link of type "play" reads "开始玩" and hides the version/size text; any other
                // link type reads "查看" and keeps that text visible. In both cases the button stays
                // clickable.
                if (h5Link != null) {
                    final String text = Intrinsics.areEqual("play", h5Link.getType()) ? "开始玩" : "查看";
                    downloadButton.setText(text);
                    TextView textView = gameViewHolder.getBinding().versionSizeText;
                    CommonUtilsKt.setGoneIf(textView, Intrinsics.areEqual("play", h5Link.getType()));
                    downloadButton.setTextColor(-1);
                    downloadButton.setBackgroundResource(R.drawable.game_item_btn_download_style);
                    downloadButton.setClickable(true);
                } else {
                    // Status "dialog" shows "查看", "updating" shows "更新中", and anything else
                    // (including null) shows "暂无" in grey. The version text stays visible only for
                    // "dialog", and the button is made unclickable in all three cases.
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
                    TextView textView = gameViewHolder.getBinding().versionSizeText;
                    CommonUtilsKt.setGoneIf(textView, !Intrinsics.areEqual("dialog", status));
                    downloadButton.setClickable(false);
                }
            } else {
                // A single APK gets the default style and then, if the download manager already
                // tracks its URL, a label for that state; with several APKs only the default style
                // is applied.
                if (game.getApk().size() == 1) {
                    DownloadButtonUtils.setButtonStyle(this.mContext, game, downloadButton, PluginLocation.only_game);
                    DownloadEntity downloadEntity = DownloadManager.getInstance(this.mContext).getDownload(game.getApk().get(0).getUrl());
                    if (downloadEntity != null) {
                        if (downloadEntity.getStatus() == DownloadStatus.done) {
                            downloadButton.setText(R.string.install);
                            downloadButton.setTextColor(-1);
                            // A finished download shows "install". The plugin background is used
                            // only when the download is pluggable and its package is already
                            // installed on the device.
                            if (downloadEntity.isPluggable() && PackagesManager.isPackageInstalled(downloadEntity.getPackageName())) {
                                downloadButton.setBackgroundResource(R.drawable.game_item_btn_plugin_style);
                            } else {
                                downloadButton.setBackgroundResource(R.drawable.game_item_btn_download_style);
                            }
                        } else {
                            // Any unfinished status other than waiting is labelled as downloading,
                            // and both share the downloading background and colour list.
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
            // Comment row: the shared binder in RatingCallback fills it, and this page then
            // changes the layout and adds the copy, reply and vote handlers.
            final RatingComment comment = dataList.get(position).getComment();
            RatingCallback callback = (RatingCallback) holder;
            callback.bind(comment, viewModel.getGame(), position, entrance, pathName);

            final RatingCommentItemBinding binding = callback.getBinding();
            // 评论详情页不使用分割线
            binding.line.setVisibility(View.GONE);
            binding.getRoot().setPadding(CommonUtilsKt.dpToPxFromApp(20F), 0, 0, 0);
            // 显示全文
            binding.content.setExpandMaxLines(Integer.MAX_VALUE);

            RatingCommentItemBinding ratingCommentItemBinding = binding;
            // A long press copies the comment text with every <tag ...>...</tag> block removed,
            // and returns true so the press is consumed.
            binding.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    String content = comment.getContent();
                    // The match is non-greedy and [\s\S] spans newlines, so "a<tag
                    // x>b</tag>c<tag>d</tag>" becomes "ac" rather than losing the "c" between the
                    // tags.
                    content = (new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")).replace(content, "");
                    CommonUtilsKt.copyTextAndToast(content, "复制成功");
                    return true;
                }
            });

            // 发表回复按钮
            binding.scoreTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Null means the reply is addressed to the comment, not to any particular
                    // reply.
                    replyCallback.invoke(null);
                }
            });

            // The vote listener captures this binding and comment, so it updates the count shown
            // in this same row.
            binding.vote.setOnClickListener(new CommentCheckedClickListener(ratingCommentItemBinding, this, comment));


        } else if (holder instanceof ReplyViewHolder) {
            // This flag is set by the content long-press, so the row click that follows it does not
            // open the menu.
            final Ref.BooleanRef longPressed = new Ref.BooleanRef();
            // A new flag is created on every bind. A long press from an earlier bind therefore
            // cannot suppress a click on a recycled holder.
            longPressed.element = false;
            final RatingReplyEntity reply = dataList.get(position).getReply();
            final RatingReplyItemBinding replyViewHolder = ((ReplyViewHolder) holder).getBinding();
            replyViewHolder.setEntity(reply);
            TextView textView = replyViewHolder.content;
            RatingReplyEntity bindingEntity = replyViewHolder.getEntity();
            String content;
            // The content is read back from the binding's entity, and a null entity or null
            // content falls back to an empty string rather than failing.
            if (bindingEntity == null || (content = bindingEntity.getContent()) == null) {
                content = "";
            }
            // Text wrapped in "###" markers is shown highlighted in the theme font colour.
            CommonUtilsKt.setTextWithHighlightedTextWrappedInsideWrapper(textView, content, "###", R.color.theme_font, true, null);

            final RatingReplyEntity.Parent parent = reply.getParent();
            replyViewHolder.avatarBorder.display(reply.getUser().getBorder(), reply.getUser().getIcon(), reply.getUser().getAuth() == null ? null : reply.getUser().getAuth().getIcon());
            // With a parent, the name line becomes "<user> 回复 <parent>". Extra spaces are inserted
            // where a badge icon will sit, so the span offsets below depend on the exact spacing
            // in each string.
            if (parent != null) {
                // 回复时显示徽章
                if (reply.getUser().getBadge() != null && reply.getParent().getUser().getBadge() == null) {
                    // Example with user "Ann": "Ann    回复 Bob" puts "回复" at indices 7–8, so the
                    // grey span is 7..9. The badge span 4..5 covers the second of the four spaces.
                    String totalStr = reply.getUser().getName() + "    回复 " + parent.getUser().getName();
                    SpanTextBuilder spanTextBuilder = new SpanTextBuilder(totalStr);
                    int start = reply.getUser().getName().length() + 4;
                    int end = reply.getUser().getName().length() + 6;
                    Context mContext = this.mContext;
                    spanTextBuilder.setColorRes(mContext, start, end, R.color.text_9a9a9a);
                    SpannableStringBuilder spanableString = spanTextBuilder.build();
                    UserEntity user = reply.getUser();
                    // The plain text is not set here. setBadgeSpan writes the name line once the
                    // icon load has finished.
                    setBadgeSpan(replyViewHolder, user, spanableString, reply.getUser().getName().length() + 1, reply.getUser().getName().length() + 2);
                } else if (reply.getUser().getBadge() == null && reply.getParent().getUser().getBadge() != null) {
                    // Example with "Ann" replying to "Bob": "Ann 回复 Bob   " greys indices 4..7
                    // ("回复" plus the following space). The parent's badge goes at 3+3+5 = 11, the
                    // middle of the three trailing spaces.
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
                    // Both users have badges, so both paddings are present. With "Ann" and "Bob",
                    // the user badge sits at index 4 and the parent badge at 3+3+8 = 14.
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
                    // Both calls share one builder, so whichever icon load finishes last sets the
                    // text with every span added so far.
                    setBadgeSpan(replyViewHolder, parentUser, spanableString, reply.getUser().getName().length() + parent.getUser().getName().length() + 8, reply.getUser().getName().length() + parent.getUser().getName().length() + 9);
                } else {
                    // Without badges there is nothing to load, so the plain coloured text is set
                    // at once.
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
                // In reply-to form, badges appear inline in the name text, so the separate badge
                // image and name views are hidden.
                ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                sdvUserBadge.setVisibility(View.GONE);
                TextView tvBadgeName = replyViewHolder.tvBadgeName;
                tvBadgeName.setVisibility(View.GONE);

            } else {
                // 显示徽章
                replyViewHolder.userName.setText(reply.getUser().getName());
                // Without a parent, the badge has its own image and label views. They are shown or
                // hidden explicitly because holders are reused across rows.
                if (reply.getUser().getBadge() != null) {
                    ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                    sdvUserBadge.setVisibility(View.VISIBLE);
                    TextView tvBadgeName = replyViewHolder.tvBadgeName;
                    tvBadgeName.setVisibility(View.VISIBLE);

                    ImageUtils.loadImage(replyViewHolder.sdvUserBadge, reply.getUser().getBadge().getIcon());
                    replyViewHolder.tvBadgeName.setText(reply.getUser().getBadge().getName());
                } else {
                    ImageView sdvUserBadge = replyViewHolder.sdvUserBadge;
                    sdvUserBadge.setVisibility(View.GONE);
                    TextView tvBadgeName = replyViewHolder.tvBadgeName;
                    tvBadgeName.setVisibility(View.GONE);
                }
            }

            // Tapping the badge image logs two tracking events and opens the badge share page for
            // the reply's author.
            replyViewHolder.sdvUserBadge.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    TrackUtils2.trackEvent("进入徽章墙_用户记录", "游戏评论详情", reply.getUser().getName() + "（" + reply.getUser().getId() + "）");
                    TrackUtils2.trackEvent("徽章中心", "进入徽章中心", "游戏评论详情");
                    Context mContext = RatingAdapter2.this.mContext;
                    AppRouter.openBadgeShare(mContext, reply.getUser().getId(), reply.getUser().getName(), reply.getUser().getIcon());
                }
            });
            // Tapping the badge name behaves exactly like tapping the avatar, which opens the
            // author's home page.
            replyViewHolder.tvBadgeName.setOnClickListener(new BadgeNameClickListener(replyViewHolder));

            // The like button is debounced per view id for one second and requires login before
            // voting.
            replyViewHolder.voteButton.setOnClickListener(new ReplyLikeClickListener(replyViewHolder, this, reply, longPressed));

            replyViewHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    String replyUserId = reply.getUser().getId();
                    UserManager userManager = UserManager.getInstance();
                    // Replying to your own reply is refused with a toast; otherwise the reply is
                    // passed to replyCallback as the target.
                    if (Intrinsics.areEqual(replyUserId, userManager.getUserId())) {
                        Utils.showToast(mContext, "不能回复自己");
                    } else {
                        replyCallback.invoke(reply);
                    }
                }
            });

            // The row menu offers reply, copy and report; for the current user's own reply the
            // reply entry and the reply button are both removed.
            final ArrayList<String> menuList = CollectionsKt.arrayListOf(new String[]{"回复", "复制", "投诉"});
            String replyUserId = reply.getUser().getId();
            UserManager userManager = UserManager.getInstance();
            if (Intrinsics.areEqual(replyUserId, userManager.getUserId())) {
                menuList.remove("回复");
                TextView replyButton = replyViewHolder.replyButton;
                replyButton.setVisibility(View.GONE);
            } else {
                // Visibility is restored explicitly, because a recycled holder may have hidden the
                // button for another row.
                replyViewHolder.replyButton.setVisibility(View.VISIBLE);
            }
            // The row click shares the longPressed flag with the content long press below, which
            // lets it skip the click that ends a long press.
            replyViewHolder.rootLayout.setOnClickListener(new ReplyMenuClickListener(menuList, this, reply, longPressed));

            // Sets the shared flag before copying; the root listener clears it on the next click
            // instead of opening the menu.
            replyViewHolder.content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    longPressed.element = true;
                    String content = reply.getContent();
                    content = (new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>")).replace(content, "");
                    CommonUtilsKt.copyTextAndToast(content, "复制成功");
                    return true;
                }
            });

            // Avatar and name both open the author's home page, tagged with this adapter's
            // entrance and pathName.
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
            // The section title is "全部回复 " followed by the reply count, for example "全部回复 12".
            String originTitle = "全部回复 " + dataList.get(position).getReplyCount();

            final SortSectionViewHolder sectionViewHolder = (SortSectionViewHolder) holder;
            TextView sectionTextView = sectionViewHolder.getSectionTitle();

            SpanTextBuilder spanTextBuilder = new SpanTextBuilder(originTitle);
            // The prefix is five characters long, so the span from index 5 to the end covers just
            // the count ("12" in the example) in a semi-transparent grey.
            spanTextBuilder.setColorHex(5, originTitle.length(), "#80333333");
            sectionTextView.setText(spanTextBuilder.build());

            // Each sort button highlights itself, resets the other and sends its key to the view
            // model: "time:1" here and "time:-1" for the other button.
            sectionViewHolder.getSortPositive().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    sectionViewHolder.getSortNegative().setTextColor(ContextCompat.getColor(mContext, R.color.title));
                    sectionViewHolder.getSortPositive().setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    viewModel.setSortValue("time:1");
                }
            });
            sectionViewHolder.getSortNegative().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    sectionViewHolder.getSortNegative().setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    sectionViewHolder.getSortPositive().setTextColor(ContextCompat.getColor(mContext, R.color.title));
                    viewModel.setSortValue("time:-1");
                }
            });

        } else if (holder instanceof FooterViewHolder) {
            // The footer checks run in a fixed order: failure, then loading, then end of list with
            // or without replies, then "more available". Only the failure state is clickable, and
            // its click reloads with LoadType.RETRY.
            if (loadFailed) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                ProgressBar loading = footerViewHolder.loading;
                loading.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.loading_failed_retry);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        viewModel.load(LoadType.RETRY);
                    }
                });
            } else if (loading) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.loading.setVisibility(View.VISIBLE);
                footerViewHolder.hint.setText(R.string.loading);
                holder.itemView.setClickable(false);
            } else if (listOver && dataList.size() > 2 && dataList.get(2).getReplyCount() != null) {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.loading.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.load_over_hint);
                holder.itemView.setClickable(false);
            } else if (listOver){
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.loading.setVisibility(View.GONE);
                TextView hint = footerViewHolder.hint;
                hint.setText("这里还没有回复，说点什么吧~");
                holder.itemView.setClickable(false);
                if (viewModel.isExpanded()) {
                    replyCallback.invoke(null);
                }
            } else {
                // Otherwise more pages may follow, so only the "load more" hint is shown.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.loading.setVisibility(View.GONE);
                footerViewHolder.hint.setText(R.string.loading_more_hint);
                holder.itemView.setClickable(false);
            }
        }
    }

    /**
     * Loads a user's badge icon and places it as a centred, clickable 16dp image over [start, end)
     * of the name text. Callers pass only users whose badge is non-null, as each branch above
     * checks. The text is set only when the load finishes or fails, and only if the holder still
     * shows the same reply.
     */
    @SuppressLint("CheckResult")
    private final void setBadgeSpan(final RatingReplyItemBinding replyViewHolder, final UserEntity user, final SpannableStringBuilder builder, final int start, final int end) {
        // Captured before the async load, so the result can be dropped if the holder has since
        // been rebound to another reply.
        final RatingReplyEntity boundEntity = replyViewHolder.getEntity();
        Observable
                .just(user.getBadge() == null ? null : user.getBadge().getIcon())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public final Bitmap apply(String it) throws Exception {
                        // Picasso's get() loads synchronously, which is why this map runs on the
                        // io scheduler and results are handed back on the main thread.
                        RequestCreator requestCreator = Picasso.with(mContext).load(Uri.parse(it));
                        requestCreator.priority(Picasso.Priority.HIGH);
                        return requestCreator.get();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public final void accept(Bitmap bitmap) {
                        // The holder was recycled for a different reply while the icon loaded, so
                        // writing this builder would show the wrong names.
                        if (replyViewHolder.getEntity() != boundEntity) {
                            return;
                        }
                        Context mContext = RatingAdapter2.this.mContext;
                        Resources mResources = mContext.getResources();
                        BitmapDrawable drawable = new BitmapDrawable(mResources, bitmap);
                        // The bounds fix the drawable at 16dp square regardless of the bitmap's
                        // own size.
                        int size16 = CommonUtilsKt.dpToPxFromApp(16F);
                        drawable.setBounds(0, 0, size16, size16);
                        CenterImageSpan imageSpan = new CenterImageSpan(drawable);
                        // Exclusive bounds keep text typed at either edge from growing the span.
                        builder.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Tapping the badge opens the same badge share page as the standalone
                        // badge image, with the same tracking events, but for the badge's owner.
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
                                // Suppresses the default underline that clickable spans draw.
                                ds.setUnderlineText(false);
                            }
                        };

                        builder.setSpan(clickableSpan, start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                        TextView userName = replyViewHolder.userName;
                        // A link movement method is required, or the TextView would ignore the
                        // ClickableSpan.
                        userName.setMovementMethod(CustomLinkMovementMethod.getInstance());
                        replyViewHolder.userName.setText(builder);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable throwable) {
                        // If the icon fails to load, the coloured name text is still shown, just
                        // without the image.
                        if (replyViewHolder.getEntity() == boundEntity) {
                            replyViewHolder.userName.setText(builder);
                        }
                    }
                });


    }

    /**
     * Maps each view type from getItemViewType to its layout and holder; any other type throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 102) {
            View view = mLayoutInflater.inflate(R.layout.rating_reply_head_item, parent, false);
            RatingReplyHeadItemBinding binding = RatingReplyHeadItemBinding.bind(view);
            holder = new HeadViewHolder(binding);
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
            // The user_name_badge view gets an oval theme-coloured background once, when the
            // holder is created, rather than on every bind.
            userNameBadge.setBackground(DrawableView.getOvalDrawable(R.color.theme, 2.0F));
            RatingReplyItemBinding binding = RatingReplyItemBinding.bind(view);
            holder = new ReplyViewHolder(binding);
            return holder;
        } else if (viewType == 101) {
            View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            holder = new FooterViewHolder(view);
            return holder;
        }
        throw new IllegalStateException("item view type not found");
    }


    /**
     * Only rows with neither a comment nor a reply count are matched, by reply equality. Comment
     * and section rows never match. Two header rows both have null replies, so they count as the
     * same item.
     */
    @Override
    protected boolean areItemsTheSame(final RatingListItem oldItem, final RatingListItem newItem) {
        if ((oldItem != null ? oldItem.getComment() : null) == null && (newItem != null ? newItem.getComment() : null) == null
                && (oldItem != null ? oldItem.getReplyCount() : null) == null && (newItem != null ? newItem.getReplyCount() : null) == null) {
            final RatingReplyEntity oldItemReply = oldItem != null ? oldItem.getReply() : null;
            final RatingReplyEntity newItemReply = newItem != null ? newItem.getReply() : null;
            return Intrinsics.areEqual(oldItemReply, newItemReply);
        }
        return false;
    }

    /**
     * Compares reply ids only. Rows without a reply have a null id on both sides and so count as
     * unchanged.
     */
    @Override
    protected boolean areContentsTheSame(RatingListItem oldItem, RatingListItem newItem) {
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
     * Copies result fields from an Intent returned by another screen into the comment at each
     * reported position, then refreshes that row.
     */
    public final void syncCommentState(final int requestCode, Intent intent) {
        ActivityResultHelper.instance.syncFieldsFromIntent(intent, new CommentCallback<RatingComment>() {
            @Override
            public void onItemChanged(int position) {
                RatingAdapter2.this.notifyItemChanged(position);
            }

            @Override
            public RatingComment getComment(int position) {
                // Positions outside dataList, or rows without a comment, yield null, so nothing is
                // synced for them.
                if (position >= RatingAdapter2.this.dataList.size()) {
                    return null;
                }
                RatingComment comment = RatingAdapter2.this.dataList.get(position).getComment();
                // 请求码为 224 时同时同步忽略评论的状态
                if (requestCode == 224 && comment != null) {
                    GameEntity game = RatingAdapter2.this.getViewModel().getGame();
                    comment.setIgnore(game != null ? game.getIgnoreComment() : false);
                }
                return comment;
            }
        });
    }

    /**
     * Holder for the game header row; it only keeps its data binding.
     */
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

    /**
     * Holder for a reply row; it only keeps its data binding.
     */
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

    /**
     * Vote toggle for the comment row: a click is debounced for one second, then requires login,
     * then likes or unlikes depending on the button's checked state.
     */
    static final class CommentCheckedClickListener implements View.OnClickListener {
        final RatingCommentItemBinding $binding;
        final RatingAdapter2 adapter;
        final RatingComment $comment;

            /**
             * Runs after the debounce and starts the login check.
             */
            final class VoteClickAction extends Lambda implements Function0 {

                /**
                 * Runs once logged in; the checked state at this moment decides between liking and
                 * cancelling.
                 */
                final class VoteLoginAction extends Lambda implements Function0 {

                    /**
                     * Handed to likeComment. It adds one to the comment's vote count, marks it
                     * voted by the current user, and checks the button.
                     */
                    final class VoteUpAction extends Lambda implements Function0 {
                        VoteUpAction() {
                            super(0);
                        }

                        public final void doInvoke() {
                            CheckedTextView checkedTextView = $binding.vote;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                            // The count is shown as old + 1 before the comment is updated, so the
                            // text and the stored value agree.
                            checkedTextView.setText(String.valueOf($comment.getVote() + 1));
                            $comment.setVote($comment.getVote() + 1);
                            $comment.getMe().setVoted(true);
                            CheckedTextView checkedTextView2 = $binding.vote;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView2, "vote");
                            checkedTextView2.setChecked(true);
                        }

                        @Override
                        public Object invoke() {
                            doInvoke();
                            return Unit.INSTANCE;
                        }
                    }

                    /**
                     * Handed to cancelLike; it subtracts one vote, clears the voted mark and
                     * unchecks the button.
                     */
                    final class VoteCancelAction extends Lambda implements Function0 {
                        VoteCancelAction() {
                            super(0);
                        }

                        public final void doInvoke() {
                            int vote = $comment.getVote() - 1;
                            CheckedTextView checkedTextView = $binding.vote;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                            // A count that drops to zero shows empty text rather than "0"; for
                            // example one vote cancelled leaves the label blank.
                            checkedTextView.setText(vote == 0 ? "" : String.valueOf(vote));
                            $comment.setVote(vote);
                            $comment.getMe().setVoted(false);
                            CheckedTextView checkedTextView2 = $binding.vote;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView2, "vote");
                            checkedTextView2.setChecked(false);
                        }

                        @Override
                        public Object invoke() {
                            doInvoke();
                            return Unit.INSTANCE;
                        }
                    }

                    VoteLoginAction() {
                        super(0);
                    }

                    public final void doInvoke() {
                        CheckedTextView checkedTextView = $binding.vote;
                        Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                        // Unchecked means not yet voted, so a like is sent; checked means a vote
                        // exists to cancel.
                        if (!checkedTextView.isChecked()) {
                            RatingReplyViewModel viewModel = adapter.getViewModel();
                            viewModel.likeComment(new VoteUpAction());
                            return;
                        }
                        RatingReplyViewModel viewModel = adapter.getViewModel();
                        viewModel.cancelLike(new VoteCancelAction());
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                VoteClickAction() {
                    super(0);
                }

                public final void doInvoke() {
                    Context mContext = adapter.mContext;
                    Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                    // The login prompt, if shown, uses this adapter's entrance.
                    CommonUtilsKt.runIfLogin(mContext, adapter.getEntrance(), new VoteLoginAction());
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }
            }

            CommentCheckedClickListener(RatingCommentItemBinding binding, RatingAdapter2 adapter, RatingComment comment) {
                this.$binding = binding;
                this.adapter = adapter;
                this.$comment = comment;
            }

            @Override
            public final void onClick(View view) {
                CheckedTextView checkedTextView = $binding.vote;
                Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                // The debounce key is the vote view's id, so repeated taps within 1000 ms run the
                // action once.
                CommonUtilsKt.runIfNotDebounced(checkedTextView.getId(), 1000L, new VoteClickAction());
            }
    }
    /**
     * Forwards a tap on the badge name to the avatar, so both lead to the same place.
     */
    static final class BadgeNameClickListener implements View.OnClickListener {
        final RatingReplyItemBinding $binding;

            BadgeNameClickListener(RatingReplyItemBinding ratingReplyItemBinding) {
                this.$binding = ratingReplyItemBinding;
            }

            @Override
            public final void onClick(View view) {
                this.$binding.avatarBorder.performClick();
            }
    }
    /**
     * Like toggle for a reply row, with the same debounce, then login, then checked-state logic as
     * the comment vote.
     */
    static final class ReplyLikeClickListener implements View.OnClickListener {
        final RatingReplyItemBinding $binding;
        final RatingReplyEntity $entity;
        final RatingAdapter2 adapter;

            final class VoteClickAction extends Lambda implements Function0 {

                final class VoteLoginAction extends Lambda implements Function0 {

                    final class VoteUpAction extends Lambda implements Function0 {
                        VoteUpAction() {
                            super(0);
                        }

                        public final void doInvoke() {
                            CheckedTextView checkedTextView = $binding.voteButton;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                            // The count is taken from the entity as it stands when the callback
                            // runs; no count is adjusted here.
                            checkedTextView.setText(String.valueOf($entity.getVote()));
                            CheckedTextView checkedTextView2 = $binding.voteButton;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView2, "vote");
                            checkedTextView2.setChecked(true);
                        }

                        @Override
                        public Object invoke() {
                            doInvoke();
                            return Unit.INSTANCE;
                        }
                    }

                    final class VoteCancelAction extends Lambda implements Function0 {
                        VoteCancelAction() {
                            super(0);
                        }

                        public final void doInvoke() {
                            CheckedTextView checkedTextView = $binding.voteButton;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                            // A zero count shows empty text rather than "0", matching the comment
                            // vote.
                            checkedTextView.setText($entity.getVote() == 0 ? "" : String.valueOf($entity.getVote()));
                            CheckedTextView checkedTextView2 = $binding.voteButton;
                            Intrinsics.checkNotNullExpressionValue(checkedTextView2, "vote");
                            checkedTextView2.setChecked(false);
                        }

                        @Override
                        public Object invoke() {
                            doInvoke();
                            return Unit.INSTANCE;
                        }
                    }

                    VoteLoginAction() {
                        super(0);
                    }

                    /**
                     * Unchecked sends a vote through the defaulted overload; checked sends a
                     * cancel through voteReply.
                     */
                    public final void doInvoke() {
                        CheckedTextView checkedTextView = $binding.voteButton;
                        Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                        if (!checkedTextView.isChecked()) {
                            RatingReplyViewModel viewModel = adapter.getViewModel();
                            // Mask 2: the boolean argument takes its default value
                            RatingReplyViewModel.voteReply$default(viewModel, $entity.getId(), false, new VoteUpAction(), 2, null);
                            return;
                        }
                        RatingReplyViewModel viewModel = adapter.getViewModel();
                        viewModel.voteReply($entity.getId(), false, new VoteCancelAction());
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                VoteClickAction() {
                    super(0);
                }

                public final void doInvoke() {
                    Context mContext = adapter.mContext;
                    Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                    // Uses a fixed entrance for the login prompt rather than the adapter's
                    // entrance.
                    CommonUtilsKt.runIfLogin(mContext, "游戏详情-评分-评论详情-点赞评论", new VoteLoginAction());
                }

                @Override
                public Object invoke() {
                    doInvoke();
                    return Unit.INSTANCE;
                }
            }

            ReplyLikeClickListener(RatingReplyItemBinding binding, RatingAdapter2 adapter, RatingReplyEntity entity, BooleanRef flag) {
                this.$binding = binding;
                this.adapter = adapter;
                this.$entity = entity;
            }

            @Override
            public final void onClick(View view) {
                CheckedTextView checkedTextView = $binding.voteButton;
                Intrinsics.checkNotNullExpressionValue(checkedTextView, "vote");
                CommonUtilsKt.runIfNotDebounced(checkedTextView.getId(), 1000L, new VoteClickAction());
            }
    }
    /**
     * Opens the reply's action menu on a row click, unless that click ends a content long press.
     */
    static final class ReplyMenuClickListener implements View.OnClickListener {
        final BooleanRef $flag;
        final ArrayList $menuItems;
        final RatingReplyEntity $entity;
        final RatingAdapter2 adapter;

            final class MenuSelectAction extends Lambda implements Function1 {

                final class ReportAction extends Lambda implements Function0 {

                    /**
                     * Receives the chosen report reason and files a report on this reply.
                     */
                    final class ReportTypeAction extends Lambda implements Function1 {
                        ReportTypeAction() {
                            super(1);
                        }

                        public final void invoke(String type) {
                            Intrinsics.checkNotNullParameter(type, "reportType");
                            CommentReporter commentReporter = CommentReporter.INSTANCE;
                            // Assumes the game header is item 0 and the comment is item 1; the
                            // not-null checks throw if either row is missing.
                            GameEntity gameEntity = adapter.dataList.get(0).getGameEntity();
                            Intrinsics.checkNotNull(gameEntity);
                            String id = gameEntity.getId();
                            RatingComment comment = adapter.dataList.get(1).getComment();
                            Intrinsics.checkNotNull(comment);
                            commentReporter.reportReply(id, comment.getId(), $entity.getId(), type);
                        }

                        @Override
                        public Object invoke(Object obj) {
                            invoke((String) obj);
                            return Unit.INSTANCE;
                        }
                    }

                    ReportAction() {
                        super(0);
                    }

                    /**
                     * Shows the fixed reason list from Constants.REPORT_LIST, and the chosen
                     * reason goes to ReportTypeAction.
                     */
                    public final void doInvoke() {
                        ReplyMenuHelper replyMenuHelper = ReplyMenuHelper.INSTANCE;
                        Context mContext = adapter.mContext;
                        Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                        String[] reportList = Constants.REPORT_LIST;
                        Intrinsics.checkNotNullExpressionValue(reportList, "Constants.REPORT_LIST");
                        replyMenuHelper.showMenu(mContext, kotlin.collections.ArraysKt.toList(reportList), new ReportTypeAction());
                    }

                    @Override
                    public Object invoke() {
                        doInvoke();
                        return Unit.INSTANCE;
                    }
                }

                MenuSelectAction() {
                    super(1);
                }

                /**
                 * Dispatches on the chosen label: reply calls replyCallback with this reply, copy
                 * copies its tag-stripped content, report goes through a login check, and any
                 * other label does nothing.
                 */
                public final void invoke(String type) {
                    Intrinsics.checkNotNullParameter(type, "type");
                    // Each hash match is confirmed with equals() before acting, so a label with a
                    // colliding hash falls out through a return.
                    int hashCode = type.hashCode();
                    if (hashCode != 712175) {
                        if (hashCode != 727753) {
                            if (hashCode != 818132) {
                                return;
                            }
                            // Only "投诉" passes this check. It then falls through past the nested
                            // blocks into the login-guarded report flow below.
                            if (!type.equals("投诉")) {
                                return;
                            }
                        } else if (!type.equals("复制")) {
                            return;
                        } else {
                            // Strip <tag>…</tag> markup before copying
                            CommonUtilsKt.copyText(new Regex("<tag[^>]*?>[\\s\\S]*?<\\/tag>").replace($entity.getContent(), ""), "复制成功");
                            return;
                        }
                    } else if (!type.equals("回复")) {
                        return;
                    } else {
                        // Passes this reply as the target, the same as the reply button.
                        adapter.getReplyCallback().invoke($entity);
                        return;
                    }
                    // Reporting requires login, after which the reason menu opens.
                    Context mContext = adapter.mContext;
                    Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                    CommonUtilsKt.runIfLogin(mContext, "游戏详情-评分-评论详情- 投诉评论", new ReportAction());
                }

                @Override
                public Object invoke(Object obj) {
                    invoke((String) obj);
                    return Unit.INSTANCE;
                }
            }

            ReplyMenuClickListener(ArrayList menuItems, RatingAdapter2 adapter, RatingReplyEntity entity, BooleanRef flag) {
                this.$menuItems = menuItems;
                this.adapter = adapter;
                this.$entity = entity;
                this.$flag = flag;
            }

            @Override
            public final void onClick(View view) {
                // A content long press set this flag. The flag is cleared and this click is
                // swallowed, so the menu does not open after copying.
                if (this.$flag.element) {
                    this.$flag.element = false;
                    return;
                }
                ReplyMenuHelper replyMenuHelper = ReplyMenuHelper.INSTANCE;
                Context mContext = this.adapter.mContext;
                Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                replyMenuHelper.showMenu(mContext, this.$menuItems, new MenuSelectAction());
            }
    }

}
