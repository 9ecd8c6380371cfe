/*
 * View-binding holder for the quick-login permission dialog layout. inflate creates the layout and
 * hands it to bind, which looks up each required child by id and fails on the first one absent.
 * The holder then exposes the root FrameLayout and the cancel and confirm buttons.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ghyx.game.R;

public final class QuickLoginPermissionDialogBinding {

    private final FrameLayout rootView;

    public final TextView cancelBtn;

    public final TextView confirmBtn;

    private QuickLoginPermissionDialogBinding(FrameLayout rootView,
            TextView cancelBtn, TextView confirmBtn, View contentBg,
            ImageView phoneIv, TextView phonePermission,
            TextView subTitle, TextView title) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.confirmBtn = confirmBtn;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so layout parameters on the layout's root are not resolved
     * against any container.
     */
    public static QuickLoginPermissionDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickLoginPermissionDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the holder's root the
        // inflated layout, not the parent. A true attachToParent requires a non-null parent, since
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.dialog_quick_login_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickLoginPermissionDialogBinding bind(View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the missing view's id. Lookups run in a fixed order, so only the first
        // missing view is reported.
        missingId: {
            id = R.id.cancelBtn;
            TextView cancelBtn = rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.confirmBtn;
            TextView confirmBtn = rootView.findViewById(id);
            if (confirmBtn == null) {
                break missingId;
            }

            id = R.id.contentBg;
            View contentBg = rootView.findViewById(id);
            if (contentBg == null) {
                break missingId;
            }

            id = R.id.phoneIv;
            ImageView phoneIv = rootView.findViewById(id);
            if (phoneIv == null) {
                break missingId;
            }

            id = R.id.phonePermission;
            TextView phonePermission = rootView.findViewById(id);
            if (phonePermission == null) {
                break missingId;
            }

            id = R.id.subTitle;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // All seven lookups must succeed before the holder is built. The root must be a
            // FrameLayout, or the cast throws ClassCastException.
            return new QuickLoginPermissionDialogBinding((FrameLayout) rootView, cancelBtn,
                    confirmBtn, contentBg, phoneIv, phonePermission, subTitle, title);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, a layout without confirmBtn fails with that entry's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
