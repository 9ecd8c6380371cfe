package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gh.common.view.GameIconView;
import com.ghyx.game.R;

/**
 * View binding for dialog_game_detail_more: the root and the views the screen looks up by id.
 */
public final class DialogGameDetailMoreBinding {
    /**
     * Kept private and exposed through getRoot; bind requires the layout root to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any view class under drag_close satisfies the lookup.
     */
    @NonNull
    public final View dragClose;

    @NonNull
    public final GameIconView gameIconView;

    @NonNull
    public final TextView gameNameTv;

    @NonNull
    public final TextView shareWechatTv;

    @NonNull
    public final TextView sharePyquanTv;

    @NonNull
    public final TextView shareQqTv;

    @NonNull
    public final TextView shareQqzoneTv;

    @NonNull
    public final TextView shareWeiboTv;

    @NonNull
    public final TextView shareSmsTv;

    @NonNull
    public final TextView copyLinkTv;

    @NonNull
    public final TextView feedbackTv;

    @NonNull
    public final TextView copyrightTv;

    @NonNull
    public final TextView cancelTv;

    /**
     * Only bind calls this, after every lookup succeeded, so all fourteen references are non-null.
     */
    private DialogGameDetailMoreBinding(@NonNull LinearLayout rootView, @NonNull View dragClose, @NonNull GameIconView gameIconView, @NonNull TextView gameNameTv, @NonNull TextView shareWechatTv, @NonNull TextView sharePyquanTv, @NonNull TextView shareQqTv, @NonNull TextView shareQqzoneTv, @NonNull TextView shareWeiboTv, @NonNull TextView shareSmsTv, @NonNull TextView copyLinkTv, @NonNull TextView feedbackTv, @NonNull TextView copyrightTv, @NonNull TextView cancelTv) {
        this.rootView = rootView;
        this.dragClose = dragClose;
        this.gameIconView = gameIconView;
        this.gameNameTv = gameNameTv;
        this.shareWechatTv = shareWechatTv;
        this.sharePyquanTv = sharePyquanTv;
        this.shareQqTv = shareQqTv;
        this.shareQqzoneTv = shareQqzoneTv;
        this.shareWeiboTv = shareWeiboTv;
        this.shareSmsTv = shareSmsTv;
        this.copyLinkTv = copyLinkTv;
        this.feedbackTv = feedbackTv;
        this.copyrightTv = copyrightTv;
        this.cancelTv = cancelTv;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, the only combination in which a null
        // parent is allowed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false so the returned View is the layout root itself;
        // because attaching happens afterwards, a null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_game_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static DialogGameDetailMoreBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id that failed.
        int id;
        missingId: {
            id = R.id.drag_close;
            // Lookups run in constructor parameter order; the first missing id ends the block, so
            // later views are never looked up.
            View dragClose = rootView.findViewById(id);
            if (dragClose == null) {
                break missingId;
            }

            id = R.id.game_icon_view;
            GameIconView gameIconView = rootView.findViewById(id);
            if (gameIconView == null) {
                break missingId;
            }

            id = R.id.game_name_tv;
            TextView gameNameTv = rootView.findViewById(id);
            if (gameNameTv == null) {
                break missingId;
            }

            id = R.id.share_wechat_tv;
            TextView shareWechatTv = rootView.findViewById(id);
            if (shareWechatTv == null) {
                break missingId;
            }

            id = R.id.share_pyquan_tv;
            TextView sharePyquanTv = rootView.findViewById(id);
            if (sharePyquanTv == null) {
                break missingId;
            }

            id = R.id.share_qq_tv;
            TextView shareQqTv = rootView.findViewById(id);
            if (shareQqTv == null) {
                break missingId;
            }

            id = R.id.share_qqzone_tv;
            TextView shareQqzoneTv = rootView.findViewById(id);
            if (shareQqzoneTv == null) {
                break missingId;
            }

            id = R.id.share_weibo_tv;
            TextView shareWeiboTv = rootView.findViewById(id);
            if (shareWeiboTv == null) {
                break missingId;
            }

            id = R.id.share_sms_tv;
            TextView shareSmsTv = rootView.findViewById(id);
            if (shareSmsTv == null) {
                break missingId;
            }

            id = R.id.copy_link_tv;
            TextView copyLinkTv = rootView.findViewById(id);
            if (copyLinkTv == null) {
                break missingId;
            }

            id = R.id.feedback_tv;
            TextView feedbackTv = rootView.findViewById(id);
            if (feedbackTv == null) {
                break missingId;
            }

            id = R.id.copyright_tv;
            TextView copyrightTv = rootView.findViewById(id);
            if (copyrightTv == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = rootView.findViewById(id);
            if (cancelTv == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups found a view; a root that is not a
            // LinearLayout throws ClassCastException here instead.
            return new DialogGameDetailMoreBinding((LinearLayout) rootView, dragClose, gameIconView, gameNameTv, shareWechatTv, sharePyquanTv, shareQqTv, shareQqzoneTv, shareWeiboTv, shareSmsTv, copyLinkTv, feedbackTv, copyrightTv, cancelTv);
        }
        // Runs only after a break. Example: if copy_link_tv were missing, id holds
        // R.id.copy_link_tv and getResourceName returns its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException with this message is the only failure this method raises for a
        // missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
