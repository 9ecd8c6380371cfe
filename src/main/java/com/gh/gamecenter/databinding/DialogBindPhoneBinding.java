/*
 * Inflates the bind-phone dialog layout and checks, in a fixed order, that each expected view is
 * present. If one is absent it fails at once with that view's resource name. Only the root, the
 * close icon and the positive button are kept as fields; the other looked-up views take part only
 * in the presence check. Every inflate path ends in bind, so inflating and binding an existing
 * view fail the same way.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class DialogBindPhoneBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final TextView positiveTv;

    /**
     * Private, reachable only from bind, which has already confirmed that every argument is
     * non-null.
     */
    private DialogBindPhoneBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
            @NonNull ImageView contentIv, @NonNull LinearLayout descContainer,
            @NonNull View divider, @NonNull TextView positiveTv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.positiveTv = positiveTv;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root takes no layout parameters
     * from a container.
     */
    @NonNull
    public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand keeps the inflated layout as the returned
        // root. With true, LayoutInflater would return the parent instead. When attachToParent is
        // true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBindPhoneBinding bind(@NonNull View rootView) {
        // Each step writes the ID it is about to look up before the lookup. When a break leaves
        // the block, id therefore names the first missing view. Example: if closeIv is found but
        // contentIv is not, id holds R.id.contentIv when the exception is thrown.
        int id;
        missingId: {
            id = R.id.closeIv;
            ImageView closeIv = (ImageView) rootView.findViewById(id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.contentIv;
            ImageView contentIv = (ImageView) rootView.findViewById(id);
            if (contentIv == null) {
                break missingId;
            }

            id = R.id.descContainer;
            LinearLayout descContainer = (LinearLayout) rootView.findViewById(id);
            if (descContainer == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.positiveTv;
            TextView positiveTv = (TextView) rootView.findViewById(id);
            if (positiveTv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            TextView titleTv = (TextView) rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The root must be a FrameLayout, or the
            // cast throws ClassCastException.
            return new DialogBindPhoneBinding((FrameLayout) rootView, closeIv, contentIv,
                    descContainer, divider, positiveTv, titleTv);
        }
        // getResourceName turns the numeric ID into its full resource name, so the exception
        // message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
