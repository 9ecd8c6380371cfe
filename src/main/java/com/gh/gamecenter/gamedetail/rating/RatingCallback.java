/*
 * Binds one rating comment to a list item and builds the text and click handling around it. bind
 * fills the body, avatar, timestamp line, user badge, an optional reply block, the version label,
 * a status badge and, for inactive comments, an audit notice. It then attaches click listeners
 * that all receive the same comment, game, path, entrance and position. When the reply author has
 * a badge, its icon loads off the main thread and ReplyBadgeImageConsumer adds it to the reply
 * text later, so the load's disposable lives on the holder and is dropped on each rebind;
 * getTrackPath turns a source path into a tracking label, and showPopupMenu returns the chosen
 * option through a callback.
 */
package com.gh.gamecenter.gamedetail.rating;



import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.method.LinkMovementMethod;
import android.text.style.LeadingMarginSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.base.BaseViewHolder;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.HighlightTextUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.TimeUtils2;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.common.view.DrawableView;
import com.gh.common.view.ExpandTextView;
import com.gh.gamecenter.databinding.RatingCommentItemBinding;
import com.gh.gamecenter.entity.Auth;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;
import com.gh.gamecenter.entity.UserEntity;
import com.ghyx.game.R;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class RatingCallback extends BaseViewHolder<Object> {

    /**
     * View binding of the item layout; every view bind touches comes from it, and it is handed on
     * to listeners and the badge consumer.
     */
    private final RatingCommentItemBinding binding;

    /**
     * Subscription of the pending reply-badge image load, or null if none has started. bind
     * disposes it first so that a late bitmap for the comment this recycled holder showed before
     * cannot overwrite the new reply text.
     */
    private Disposable replyBadgeDisposable;

    public RatingCallback(RatingCommentItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Styles the reply author's name at the start of replyText in dark grey, bold and 13dp, runs
     * the text through HighlightTextUtils.buildClickableText and sets a leading margin over the
     * whole result. The name range assumes replyText begins with the reply user's name, which both
     * callers in bind ensure. Service replies get a 34dp first-line indent and others none; the
     * same isService flag makes contentBadge visible in bind.
     */
    private final SpannableStringBuilder buildReplyText(final Context context, String replyText, RatingComment commentData) {
        SpanTextBuilder builder = new SpanTextBuilder(replyText);
        RatingComment.Reply replyData = commentData.getReplyData();
        String name = null;
        UserEntity user;
        String userName = (replyData != null && (user = replyData.getUser()) != null) ? user.getName() : null;
        builder.color(context, 0, userName.length(), R.color.text_333333);
        RatingComment.Reply replyData2 = commentData.getReplyData();
        UserEntity user1;
        String userName1 = (replyData2 != null && (user1 = replyData2.getUser()) != null) ? user1.getName() : null;
        builder.setBold(0, userName1.length());
        RatingComment.Reply replyData3 = commentData.getReplyData();
        UserEntity user2;
        if (replyData3 != null && (user2 = replyData3.getUser()) != null) {
            name = user2.getName();
        }
        // SpanTextBuilder has no size span: it is set on the builder's text (13dp).
        builder.build().setSpan(new AbsoluteSizeSpan(13, true), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = HighlightTextUtils.buildClickableText(context, builder.build(), null, 0, null);
        RatingComment.Reply replyData4 = commentData.getReplyData();
        if (replyData4.isService()) {
            // LeadingMarginSpan.Standard(first, rest) indents only the first line, so wrapped
            // lines of a service reply start at the left edge.
            spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(CommonUtilsKt.dpToPxFromApp(34f), 0), 0, spannableStringBuilder.length(), 0);
        } else {
            spannableStringBuilder.setSpan(new LeadingMarginSpan.Standard(0, 0), 0, spannableStringBuilder.length(), 0);
        }
        return spannableStringBuilder;
    }

    public final RatingCommentItemBinding getBinding() {
        return binding;
    }

    /**
     * Maps the source path that bind receives to the label used for tracking; any path not listed
     * gives an empty string.
     */
    public final String getTrackPath(String path) {
        switch (path) {
            case "游戏详情：介绍":
                return "游戏详情-玩家评论";
            case "游戏详情：评分":
                return "游戏详情-评论列表";
            case "评论详情":
                return "游戏评论详情";
            case "折叠评论":
                return "折叠评论";
            default:
                return "";
        }
    }

    /**
     * Fills every view of the item for commentData. path, entrance and position are only passed on
     * to the listeners and the badge consumer; gameEntity is passed on too and also decides the
     * version label, and it may be null.
     */
    public final void bind(final RatingComment commentData, final GameEntity gameEntity, final int position, final String entrance, final String path) {
        final RatingCommentItemBinding binding = this.binding;
        if (replyBadgeDisposable != null) replyBadgeDisposable.dispose();
        View itemView = this.itemView;
        final Context context = itemView.getContext();
        // find looks for a <tag>…</tag> pair followed by at least one more character anywhere in
        // the content; if present, highlightTags colours the tags with theme_font, otherwise the
        // plain content is shown, both through setExpandableText with the same arguments.
        if (Pattern.compile("<tag>(\\S+)</tag>([\\S\\s\n]+)").matcher(commentData.getContent()).find()) {
            SpannableStringBuilder builder = HighlightTextUtils.INSTANCE.highlightTags(commentData.getContent(), R.color.theme_font);
            ExpandTextView content = binding.content;
            CommonUtilsKt.setExpandableText(content, builder, null, 0, true, null);
        } else {
            ExpandTextView content2 = binding.content;
            CommonUtilsKt.setExpandableText(content2, commentData.getContent(), null, 0, true, null);
        }
        // Hands the comment to the layout's data binding, which fills whatever views the layout
        // binds to the entity.
        binding.setEntity(commentData);
        AvatarBorderView avatarBorderView = binding.userIcon;
        String border = commentData.getUser().getBorder();
        String icon = commentData.getUser().getIcon();
        Auth auth = commentData.getUser().getAuth();
        avatarBorderView.display(border, icon, auth != null ? auth.getIcon() : null);

        // isEditContent is a nullable Boolean with three outcomes: null means not edited and the
        // time is grey; true and false both turn it orange and add an edited note, and only true
        // adds the trailing ' >'.
        if (commentData.isEditContent() == null) {
            binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_999999));
            TextView time = binding.time;
            boolean ignore = commentData.getIgnore();
            String commentTime;
            // ignore marks a comment from the protection period. The appended text is four spaces
            // plus a ten-character notice, so for a 20-character time the string has 34
            // characters: the image replaces index 22, the third space, and indexes 24 to 33 hold
            // the notice coloured text_666666.
            if (ignore) {
                String time2 = TimeUtils2.formatRelativeTime(commentData.getTime());
                commentTime = time2 + "    保护期评论不计入总分";
                SpanTextBuilder builder = new SpanTextBuilder(commentTime);
                builder.image(commentTime.length() - 12, commentTime.length() - 11, R.drawable.ic_ignore_rating_tips);
                builder.color(context, commentTime.length() - 10, commentTime.length(), R.color.text_666666);
                time.setText(builder.build());
            } else {
                time.setText(TimeUtils2.formatRelativeTime(commentData.getTime()));
            }

        } else {
            Boolean editContent = commentData.isEditContent();
            // The null case was handled above, so unboxing here always meets a non-null value.
            if (editContent) {
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614));
                TextView time = binding.time;
                CharSequence commentTime = commentData.getIgnore() ? TimeUtils2.formatRelativeTime(commentData.getTime()) + " 保护期间修改评论 >" : TimeUtils2.formatRelativeTime(commentData.getTime()) + " 已修改 >";
                time.setText(commentTime);
            } else {
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.text_F56614));
                TextView time = binding.time;
                CharSequence commentTime = commentData.getIgnore() ? TimeUtils2.formatRelativeTime(commentData.getTime()) + " 保护期间修改评论" : TimeUtils2.formatRelativeTime(commentData.getTime()) + " 已修改";
                time.setText(commentTime);
            }
        }

        // Both branches set the visibility of the badge icon and name, so a recycled item never
        // keeps the previous comment's badge.
        if (commentData.getUser().getBadge() != null) {
            ImageView sdvUserBadge = binding.sdvUserBadge;
            sdvUserBadge.setVisibility(View.VISIBLE);
            TextView tvBadgeName = binding.tvBadgeName;
            tvBadgeName.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(binding.sdvUserBadge, commentData.getUser().getBadge().getIcon());
            TextView tvBadgeName2 = binding.tvBadgeName;
            tvBadgeName2.setText(commentData.getUser().getBadge().getName());
        } else {
            ImageView sdvUserBadge2 = binding.sdvUserBadge;
            sdvUserBadge2.setVisibility(View.GONE);
            TextView tvBadgeName3 = binding.tvBadgeName;
            tvBadgeName3.setVisibility(View.GONE);
        }

        if (commentData.getReplyData() != null) {
            StringBuilder replyText = new StringBuilder();
            RatingComment.Reply replyData = commentData.getReplyData();
            UserEntity user;
            // The separator after the name is four spaces and a colon; the badge consumer places
            // its image on the third space, at name length plus 2. For a name 'Ann' the text is
            // 'Ann    ：hi' and the image covers index 5.
            replyText.append(replyData != null && (user = replyData.getUser()) != null ? user.getName() : null).append("    ：");
            RatingComment.Reply replyData3 = commentData.getReplyData();
            replyText.append(replyData3 != null ? replyData3.getContent() : null);
            // Holds the reply text so the badge consumer can add its spans later
            final Ref.ObjectRef contentRef = new Ref.ObjectRef();
            // Only the badge branch shows this version; the other branch rebuilds the text without
            // the spaces.
            contentRef.element = buildReplyText(context, replyText.toString(), commentData);
            TextView contentBadge = binding.contentBadge;
            RatingComment.Reply replyData4 = commentData.getReplyData();
            CommonUtilsKt.visibleIf(contentBadge, replyData4.isService());
            TextView contentBadge2 = binding.contentBadge;
            contentBadge2.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f));

            TextView replyContent = binding.replyContent;
            // The movement method lets clickable spans in the reply receive taps, and the
            // transparent highlight colour keeps a tapped span from being tinted.
            replyContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            binding.replyContent.setHighlightColor(Color.TRANSPARENT);

            RatingComment.Reply replyData5 = commentData.getReplyData();
            if (replyData5.getUser().getBadge() != null) {
                RatingComment.Reply replyData6 = commentData.getReplyData();
                Badge badge = replyData6.getUser().getBadge();
                // In this branch replyContent first shows the text without the badge, and
                // ReplyBadgeImageConsumer.accept sets it again once the badge bitmap arrives.
                binding.replyContent.setText((SpannableStringBuilder) contentRef.element);
                // RatingAvatarBitmapLoader maps the icon value to a Bitmap on an io thread, the
                // consumer runs on the main thread and adds the image and its click span, and
                // errors go to ErrorIgnoreConsumer.IGNORE_ERROR, leaving the text set above in
                // place. The disposable is kept so the next bind can cancel it.
                replyBadgeDisposable = Single.just(badge != null ? badge.getIcon() : null)
                        .map(new RatingAvatarBitmapLoader<>(context))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ReplyBadgeImageConsumer<>(binding, context, contentRef, this, commentData, path, gameEntity, entrance, position), ErrorIgnoreConsumer.IGNORE_ERROR);
            } else {
                StringBuilder replyText2 = new StringBuilder();

                RatingComment.Reply replyData7 = commentData.getReplyData();
                UserEntity user2;
                String replyUserName;
                if (replyData7 == null || (user2 = replyData7.getUser()) == null) {
                    replyUserName = null;
                } else {
                    replyUserName = user2.getName();
                }

                // Without a badge no image needs room, so the name is followed only by the
                // separator character and then the reply content.
                replyText2.append(replyUserName).append((char) 65306);
                RatingComment.Reply replyData8 = commentData.getReplyData();
                replyText2.append(replyData8 != null ? replyData8.getContent() : null);
                contentRef.element = buildReplyText(context, replyText2.toString(), commentData);
                TextView replyContent2 = binding.replyContent;
                replyContent2.setText((SpannableStringBuilder) contentRef.element);
            }
        }
        // The label is "当前版本" only when the comment's version equals the first apk's version.
        // areEqual tolerates nulls. With no apk, the comment's version is shown.
        // usernameBottom is the version label of this binding (its visibility follows the game version); animTv below is the audit notice (shown only for inactive comments).
        if (gameEntity != null && gameEntity.getApk().size() > 0 && Intrinsics.areEqual(gameEntity.getApk().get(0).getVersion(), commentData.getGameVersion())) {
            TextView version = binding.usernameBottom;
            version.setText("当前版本");
        } else {
            TextView version2 = binding.usernameBottom;
            version2.setText("版本：" + commentData.getGameVersion());
        }

        // The status badge follows a fixed priority: the user's own comment first, then a
        // wonderful comment with a positive order, then a service comment; otherwise it is hidden.
        // A comment the user wrote that is also wonderful shows 我的评论.
        if (commentData.getMe().isCommented()) {
            TextView badge = binding.badge;
            badge.setVisibility(View.VISIBLE);
            TextView badge2 = binding.badge;
            badge2.setText("我的评论");
            TextView badge3 = binding.badge;
            badge3.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f));
        } else if (commentData.getOrder() > 0 && commentData.isWonderful()) {
            TextView badge4 = binding.badge;
            badge4.setVisibility(View.VISIBLE);
            TextView badge5 = binding.badge;
            badge5.setText("精彩评论");
            TextView badge6 = binding.badge;
            badge6.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_FFB749), ContextCompat.getColor(context, R.color.text_FF6D3C), 5f));
        } else if (commentData.isServiceComment()) {
            TextView badge7 = binding.badge;
            badge7.setVisibility(View.VISIBLE);
            TextView badge8 = binding.badge;
            badge8.setText("客服");
            TextView badge9 = binding.badge;
            badge9.setBackground(DrawableView.getCornerGradientDrawable(ContextCompat.getColor(context, R.color.text_4BC7FF), ContextCompat.getColor(context, R.color.theme), 5f));
        } else {
            TextView badge10 = binding.badge;
            badge10.setVisibility(View.GONE);
        }

        // Each listener gets the same comment, path, game, entrance and position, so taps on the
        // avatar, name, badge icon, more icon and time all work with this bind's data.
        binding.userIcon.setOnClickListener(new RatingAvatarClickListener(context, this, commentData, path, gameEntity, entrance, position));
        binding.subTextView.setOnClickListener(new RatingNameClickListener(binding, this, commentData, path, gameEntity, entrance, position));
        binding.sdvUserBadge.setOnClickListener(new RatingBadgeClickListener(context, this, commentData, path, gameEntity, entrance, position));
        binding.tvBadgeName.setOnClickListener(new RatingClickForwarder(binding));
        binding.moreIcon.setOnClickListener(new RatingMoreClickListener(context, this, commentData, path, gameEntity, entrance, position));
        binding.time.setOnClickListener(new RatingTimeClickListener(context, this, commentData, path, gameEntity, entrance, position));

        // Only inactive comments change animTv: one under audit shows the submitted notice, and
        // any other gets the hidden-comment message with two tappable ranges.
        if (!commentData.getActive()) if (commentData.getAudit()) {
            TextView audit = binding.animTv;
            audit.setText("您修改后的评论已提交，小助手将尽快审核~");
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder("您的评论因违反了《示例应用评论规则》暂时被隐藏~ 去修改");
            // 8–18 covers 《示例应用评论规则》 with its brackets, and the last three characters are 去修改.
            // Rewording the message means moving these ranges.
            spannableString.setSpan(new RatingWebSpan(context), 8, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RatingEditSpan(context, this, commentData, path, gameEntity, entrance, position), spannableString.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView audit = binding.animTv;
            audit.setText(spannableString);
            TextView audit2 = binding.animTv;
            // LinkMovementMethod routes taps on the text to its clickable spans; without it the
            // ranges set above would not respond.
            audit2.setMovementMethod(new LinkMovementMethod());
        }
    }

    /**
     * Shows a popup anchored at view with one row per option; tapping a row hands its label to
     * callback through PopupItemClickListener, which also receives the window. When reportable is
     * true the options are 修改 and 复制, otherwise 投诉 and 复制.
     */
    public final void showPopupMenu(View view, boolean reportable, Function1<? super String, Unit> callback) {
        // 菜单项
        final ArrayList<String> menus = reportable ? CollectionsKt.arrayListOf("修改", "复制") : CollectionsKt.arrayListOf("投诉", "复制");

        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        View popupContainerView = inflater.inflate(R.layout.layout_popup_container, null);
        final PopupWindow popupWindow = new PopupWindow(popupContainerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a tap outside or the back key close the
        // popup; the transparent background keeps the container's own look.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        LinearLayout containerLayout = popupContainerView.findViewById(R.id.container);
        for (final String menuName : menus) {
            // Inflated against containerLayout without attaching so the row keeps its layout
            // parameters, then added explicitly.
            View popupItemView = inflater.inflate(R.layout.layout_popup_option_item, containerLayout, false);
            containerLayout.addView(popupItemView);
            TextView hitText = popupItemView.findViewById(R.id.hint_text);
            hitText.setText(menuName);
            popupItemView.setOnClickListener(new PopupItemClickListener(callback, menuName, popupWindow));
        }

        CommonUtilsKt.showPopupWindowAt(popupWindow, view, 0, 0);
    }
}
