/*
 * Finishes the reply text of a rating item once the reply author's badge bitmap has loaded.
 * RatingCallback.bind subscribes it on the main thread and shares with it, through contentRef, the
 * SpannableStringBuilder already shown in replyContent. accept scales the bitmap to 16dp, puts it
 * and a click span over the same single character, and shows the builder again. Tapping that
 * character opens the badge dialog, whose confirm logs two tracking events and calls
 * AppRouter.openBadgeShare for the reply user.
 */
package com.gh.gamecenter.gamedetail.rating;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.CenterImageSpan;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.gamecenter.databinding.RatingCommentItemBinding;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.RatingComment;

import kotlin.jvm.internal.Ref;

// Puts the loaded badge icon behind the reply author's name and makes it open the badge dialog
final class ReplyBadgeImageConsumer<T> implements io.reactivex.functions.Consumer<Bitmap> {

    final RatingCommentItemBinding binding;
    final Context context;
    /**
     * Shared with bind; its element is the builder shown in replyContent, and the spans below are
     * added to that same object.
     */
    final Ref.ObjectRef contentRef;
    final RatingComment comment;
    final String path;

    @Override
    public final void accept(Bitmap bitmap) {
        Context context = this.context;
        Resources resources = context.getResources();
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // An image span draws its drawable within the drawable's bounds, so they are fixed at 16dp
        // square before use.
        bitmapDrawable.setBounds(0, 0, CommonUtilsKt.dpToPxFromApp(16f), CommonUtilsKt.dpToPxFromApp(16f));
        ((SpannableStringBuilder) contentRef.element).setSpan(new CenterImageSpan(bitmapDrawable), comment.getReplyData().getUser().getName().length() + 2, comment.getReplyData().getUser().getName().length() + 3, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((SpannableStringBuilder) contentRef.element).setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                final String trackPath;
                // Same labels as RatingCallback.getTrackPath, but 折叠评论 has no case here and yields
                // an empty label.
                switch (path) {
                    case "游戏详情：介绍":
                        trackPath = "游戏详情-玩家评论";
                        break;
                    case "游戏详情：评分":
                        trackPath = "游戏详情-评论列表";
                        break;
                    case "评论详情":
                        trackPath = "游戏评论详情";
                        break;
                    default:
                        trackPath = "";
                        break;
                }

                DialogUtils.showBadgeDialog(context, comment.getReplyData().getUser().getBadge(),
                        new DialogUtils.ConfirmCallback() {
                            @Override
                            public final void onConfirm() {
                                TrackUtils2.logEvent("进入徽章墙_用户记录", trackPath, comment.getReplyData().getUser().getName() + "（" + comment.getReplyData().getUser().getId() + "）");
                                TrackUtils2.logEvent("徽章中心", "进入徽章中心", trackPath);
                                AppRouter.openBadgeShare(context, comment.getReplyData().getUser().getId(), comment.getReplyData().getUser().getName(), comment.getReplyData().getUser().getIcon());
                            }
                        });
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the badge from being underlined as links normally are.
                ds.setUnderlineText(false);
            }
        }, comment.getReplyData().getUser().getName().length() + 2, comment.getReplyData().getUser().getName().length() + 3, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView replyContent = binding.replyContent;
        // The movement method is set again so the new click span receives taps, and the builder is
        // shown again so the added spans are drawn.
        replyContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        replyContent.setText((SpannableStringBuilder) contentRef.element);
    }

    ReplyBadgeImageConsumer(RatingCommentItemBinding binding, Context context, Ref.ObjectRef contentRef, RatingCallback holder, RatingComment comment, String path, GameEntity gameEntity, String entrance, int position) {
        this.binding = binding;
        this.context = context;
        this.contentRef = contentRef;
        this.comment = comment;
        this.path = path;
    }
}
