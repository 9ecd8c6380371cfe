/*
 * Looks up the views of a dialog layout by id and holds them in final fields, without the data
 * binding library. inflate creates the view tree, attaches it if asked, and hands it to bind. bind
 * finds each required view in turn and fails with a NullPointerException naming the first id it
 * cannot find. Instances are built only after every lookup succeeds, so no field is ever null.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class DialogAlertDefaultBinding {
    /**
     * The inflated root. It is private and exposed through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final RelativeLayout closeContainer;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final TextView contentTv;

    @NonNull
    public final TextView hintTv;

    @NonNull
    public final TextView titleTv;

    private DialogAlertDefaultBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelTv,
        @NonNull View centerDivider, @NonNull RelativeLayout closeContainer,
        @NonNull TextView confirmTv, @NonNull TextView contentTv, @NonNull TextView hintTv,
        @NonNull View lineView, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.centerDivider = centerDivider;
        this.closeContainer = closeContainer;
        this.confirmTv = confirmTv;
        this.contentTv = contentTv;
        this.hintTv = hintTv;
        this.titleTv = titleTv;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAlertDefaultBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attaching, so the root is inflated detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAlertDefaultBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is given. The parent still supplies
        // layout params, and the explicit addView below does the attaching.
        final View root
            = inflater.inflate(R.layout.dialog_alert_default, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths finish here, so an inflated tree that lacks a required view fails in
        // bind.
        return bind(root);
    }

    @NonNull
    public static DialogAlertDefaultBinding bind(@NonNull final View rootView) {
        // id is reused for every lookup so the shared failure code can report whichever id is
        // current.
        int id
            = R.id.cancelTv;
        final TextView cancelTv
            = rootView.findViewById(id);
        if (cancelTv == null) {
            // getResourceName turns the numeric id into its package:type/entry name for the
            // message, and it runs only on failure.
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // Lookups run in a fixed order, so when several views are missing the exception names the
        // first one checked, for example cancelTv before centerDivider.
        id=R.id.centerDivider;
        final View centerDivider
            = rootView.findViewById(id);
        if (centerDivider == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.closeContainer;
        final RelativeLayout closeContainer
            = rootView.findViewById(id);
        if (closeContainer == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.confirmTv;
        final TextView confirmTv
            = rootView.findViewById(id);
        if (confirmTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.contentTv;
        final TextView contentTv
            = rootView.findViewById(id);
        if (contentTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.hintTv;
        final TextView hintTv
            = rootView.findViewById(id);
        if (hintTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // lineView is required here just like the stored views, so a layout without it fails to
        // bind.
        id=R.id.lineView;
        final View lineView
            = rootView.findViewById(id);
        if (lineView == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.titleTv;
        final TextView titleTv
            = rootView.findViewById(id);
        if (titleTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // The cast needs the layout's root to be a FrameLayout. Any other root type throws
        // ClassCastException.
        return new DialogAlertDefaultBinding((FrameLayout)rootView
            , cancelTv, centerDivider, closeContainer, confirmTv, contentTv, hintTv, lineView
                    , titleTv);
    }

}
