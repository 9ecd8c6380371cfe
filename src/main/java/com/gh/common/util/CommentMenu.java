/*
 * Builds and shows the long-press popup of actions for a comment, plus the moderator and report
 * dialogs reached from it. The public show*Menu entry points for answers, articles, videos and
 * questions each fill in their own id and pass nulls for the rest to buildAndShowMenu. That method
 * picks option labels from the viewer's relation to the comment, inflates one row per label and
 * attaches an OptionClickListener carrying the same ids. Which id is non-null later steers each
 * option to the matching endpoint or screen, so callers must supply the id for their own content
 * type. showModeratorMenu hands the chosen action to PinOrHideCallback, and showReportDialog
 * forwards the chosen reason through ForwardCallback.
 */
package com.gh.common.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gh.common.view.BugFixedPopupWindow;
import com.gh.gamecenter.entity.CommentEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.qa.comment.CommentListener;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.collections.CollectionsKt;

public final class CommentMenu {

    /**
     * Single shared instance with no state of its own; the static entry points and
     * OptionClickListener both go through it.
     */
    public static final CommentMenu INSTANCE = new CommentMenu();

    private CommentMenu() {
    }

    /**
     * Answer comments: only answerId is set and topRequired is passed as false, so this menu never
     * offers pin, unpin, accept or unaccept.
     */
    public static final void showAnswerMenu(View view, CommentEntity entity, boolean communityArticleFlag, String answerId, CommentListener listener) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(entity, "commentEntity");
        Intrinsics.checkNotNullParameter(answerId, "answerId");
        INSTANCE.buildAndShowMenu(view, entity, communityArticleFlag, null, null, answerId, null, null, false, false, false, listener);
    }

    /**
     * Article comments: articleId and communityId are both required because article requests
     * address a comment by community, article and comment id together.
     */
    public static final void showArticleMenu(View view, CommentEntity entity, boolean communityArticleFlag, String articleId, String communityId, boolean topRequired, boolean focusUserFlag, CommentListener listener) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(entity, "commentEntity");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(communityId, "communityId");
        INSTANCE.buildAndShowMenu(view, entity, communityArticleFlag, articleId, communityId, null, null, null, topRequired, focusUserFlag, false, listener);
    }

    /**
     * Video comments: only videoId is set, so even with topRequired true the pin option cannot
     * appear, since it also needs an article or question id. detailFlag travels on to the
     * conversation screen.
     */
    public static final void showVideoMenu(View view, CommentEntity entity, boolean communityArticleFlag, String videoId, boolean detailFlag, boolean topRequired, CommentListener listener) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(entity, "commentEntity");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        INSTANCE.buildAndShowMenu(view, entity, communityArticleFlag, null, null, null, null, videoId, topRequired, false, detailFlag, listener);
    }

    /**
     * Labels are added in a fixed order, and that order becomes the row order in the popup. Each
     * label's text is also the key OptionClickListener switches on, so changing a label here means
     * changing it there too. Example: someone else's answer comment with no me data yields copy
     * and report only; the viewer's own comment yields copy and delete.
     */
    private final void buildAndShowMenu(final View view, final CommentEntity entity, final boolean communityArticleFlag, final String articleId, final String communityId, final String answerId, final String questionId, final String videoId, final boolean topRequired, final boolean focusUserFlag, final boolean detailFlag, final CommentListener listener) {
        final Context context = view.getContext();
        final ArrayList<String> actions = new ArrayList<String>();
        OptionClickListener optionClickListener;

        // Pin or unpin is offered only when pinning was requested, the content is an article or a
        // question, and the viewer is the content author. The comment's current isTop state
        // decides which of the two labels appears.
        if (topRequired && (articleId != null || questionId != null)) {
            if (entity.getMe() != null && entity.getMe().isContentAuthor()) {
                if (entity.isTop()) {
                    actions.add("取消置顶");
                } else {
                    actions.add("置顶");
                }
            }
        }

        // Accept or unaccept exists only for question comments and only for the question's author;
        // getAccept picks the label.
        if (questionId != null && entity.getMe() != null && entity.getMe().isContentAuthor()) {
            if (entity.getAccept()) {
                actions.add("取消采纳");
            } else {
                actions.add("采纳");
            }
        }

        // Copy is the one option that every menu contains.
        actions.add("复制");


        // Report is hidden on the viewer's own comment, judged by comparing the comment author's
        // id with the logged-in user id.
        if (!Intrinsics.areEqual(entity.getUser().getId(), UserManager.getInstance().getUserId())) {
            actions.add("投诉");
        }

        // Feature is offered to moderators on question comments that are not already featured.
        if (questionId != null
                && entity.getMe() != null
                && entity.getMe().isModerator()
                && !entity.getChoiceness()
        ) {
            actions.add("加精选");
        }

        // Delete is always offered on the viewer's own comment. On anyone else's comment it is
        // offered only to a moderator or to the content author, and missing me data counts as
        // neither.
        if (!Intrinsics.areEqual(entity.getUser().getId(), UserManager.getInstance().getUserId())) {
            if (entity.getMe() != null && entity.getMe().isModerator()) {
                actions.add("删除评论");
            } else {
                if (entity.getMe() != null && entity.getMe().isContentAuthor()) {
                    actions.add("删除评论");
                }
            }
        } else {
            actions.add("删除评论");
        }

        // View conversation requires a parent user, meaning the comment is a reply, and also
        // communityArticleFlag. Question menus pass false here, so they never show it.
        if (entity.getParentUser() != null) {
            if (communityArticleFlag) {
                actions.add("查看对话");
            }
        }


        LayoutInflater inflater = LayoutInflater.from(context);
        // The container is inflated without a parent, and the window wraps its content in both
        // directions, so its size follows the number of rows.
        View contentView = inflater.inflate(R.layout.layout_popup_container, null);
        BugFixedPopupWindow window = new BugFixedPopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        // Each row gets its own listener, built with the same window and ids and differing only in
        // the label it was made for.
        for (String text : actions) {
            View item = inflater.inflate(R.layout.layout_popup_option_item, container, false);
            container.addView(item);
            TextView hitText = (TextView) item.findViewById(R.id.hint_text);
            Intrinsics.checkNotNullExpressionValue(hitText, "hitText");
            hitText.setText(text);
            optionClickListener = new OptionClickListener(window, listener, entity, text, context, answerId, articleId, communityId, questionId, videoId, detailFlag);
            item.setOnClickListener(optionClickListener);
        }
        window.setTouchable(true);
        window.setFocusable(true);
        // The window is shown anchored on the pressed view with zero offsets.
        CommonUtilsKt.showPopupWindow(window, view, 0, 0, 6, null);
    }

    /**
     * Question comments: this is the only entry point that sets questionId, which unlocks accept,
     * feature and the question branch of report. communityArticleFlag is fixed to false.
     */
    public final void showQuestionMenu(final View view, final CommentEntity entity, final String questionId, final boolean topRequired, final CommentListener listener) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(entity, "commentEntity");
        Intrinsics.checkNotNullParameter(questionId, "questionId");
        buildAndShowMenu(view, entity, false, null, null, null, questionId, null, topRequired, true, false, listener);
    }

    /**
     * Offers pin and hide to moderators and decides, for each action, whether it takes effect at
     * once or goes to review. A permission count above -1 makes the option visible, and a count
     * above 0 makes it immediate.
     */
    public final void showModeratorMenu(final Context context, final String answerId, final String articleId, final String communityId, final CommentEntity entity, final MeEntity moderatorPermissions) {
        final ArrayList<String> titles = new ArrayList<String>();
        final BooleanRef canPin = new BooleanRef();
        canPin.element = false;
        final BooleanRef canHide = new BooleanRef();
        canHide.element = false;
        // Example: with isModerator false, topAnswerComment 0 and topCommunityArticleComment -1,
        // the pin title is added because 0 > -1. canPin stays false because neither count is above
        // 0, so the confirm text says the request goes to review.
        if (moderatorPermissions.isModerator() || moderatorPermissions.getModeratorPermissions().getTopAnswerComment() > -1 || moderatorPermissions.getModeratorPermissions().getTopCommunityArticleComment() > -1) {
            titles.add("置顶评论");
            if (moderatorPermissions.getModeratorPermissions().getTopAnswerComment() > 0 || moderatorPermissions.getModeratorPermissions().getTopCommunityArticleComment() > 0) {
                canPin.element = true;
            }
        }
        if (moderatorPermissions.isModerator() || moderatorPermissions.getModeratorPermissions().getHideAnswerComment() > -1 || moderatorPermissions.getModeratorPermissions().getHideCommunityArticleComment() > -1) {
            titles.add("隐藏评论");
            if (moderatorPermissions.getModeratorPermissions().getHideAnswerComment() > 0 || moderatorPermissions.getModeratorPermissions().getHideCommunityArticleComment() > 0) {
                canHide.element = true;
            }
        }
        // Both confirm messages are fixed here, before the dialog opens; PinOrHideCallback shows
        // them in its confirm dialog.
        final String pinMessage = canPin.element ? "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）" : "你的操作将提交给小编审核，确定提交吗？";
        final String hideMessage = canHide.element ? "你的操作将立即生效，确定提交吗？（你的管理权限为：高级）" : "你的操作将提交给小编审核，确定提交吗？";
        final String pinLabel = "置顶评论";
        final String hideLabel = "隐藏评论";
        // Pin is listed as prohibited when the comment already has a priority or belongs to the
        // viewer. PinOrHideCallback checks the same two conditions again and explains them with a
        // toast.
        ArrayList prohibitions = new ArrayList();
        if (entity.getPriority() != 0) {
            prohibitions.add("置顶评论");
        }
        if (entity.getMe() != null && entity.getMe().isCommentOwner()) {
            prohibitions.add("置顶评论");
        }

        // A non-null answerId routes both actions to the answer endpoints; otherwise communityId
        // and articleId are used.
        DialogUtils.showModeratorDialog(context, titles, prohibitions,
                new PinOrHideCallback(pinLabel, entity, context, canPin, answerId, pinMessage, communityId, articleId, hideLabel, canHide, hideMessage));
    }

    /**
     * Offers five fixed report reasons. The chosen text is passed unchanged to callback, and
     * OptionClickListener sends it as the report reason.
     */
    public final void showReportDialog(Context context, Function1<? super String, Unit> callback) {
        DialogUtils.showOptionsDialog(context, CollectionsKt.listOf(new String[]{
                "垃圾广告营销",
                "恶意攻击谩骂",
                "淫秽色情信息",
                "违法有害信息",
                "其它"}), null, new ForwardCallback(callback));
    }

    // Names other screens use.

    public static void showAnswerCommentMenu(View view, CommentEntity entity, boolean communityArticleFlag, String answerId, CommentListener listener) {
        showAnswerMenu(view, entity, communityArticleFlag, answerId, listener);
    }

    public static void showArticleCommentMenu(View view, CommentEntity entity, boolean communityArticleFlag, String articleId, String communityId,
                                              boolean topRequired, boolean focusUserFlag, CommentListener listener) {
        showArticleMenu(view, entity, communityArticleFlag, articleId, communityId, topRequired, focusUserFlag, listener);
    }

    public static void showVideoCommentMenu(View view, CommentEntity entity, boolean communityArticleFlag, String videoId, boolean detailFlag,
                                            boolean topRequired, CommentListener listener) {
        showVideoMenu(view, entity, communityArticleFlag, videoId, detailFlag, topRequired, listener);
    }
}
