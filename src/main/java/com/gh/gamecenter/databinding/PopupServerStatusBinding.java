/*
 * Resolves the views of a server status popup by id. It keeps four of the popup's TextViews in
 * public fields and exposes the root LinearLayout through getRoot. inflate builds the view tree
 * and always ends in bind. bind checks six ids in order, throws a NullPointerException naming the
 * first missing one, and only then builds the instance. Field names differ from the ids they come
 * from, so the mapping lives in bind: for example, all goes to allTv and delete_server to
 * deleteServerTv.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class PopupServerStatusBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView allTv;

    @NonNull
    public final TextView deleteServerTv;

    @NonNull
    public final TextView notDeleteServerTv;

    @NonNull
    public final TextView publishServerTv;

    private PopupServerStatusBinding(@NonNull LinearLayout rootView, @NonNull TextView allTv,
        @NonNull LinearLayout contentContainer, @NonNull TextView deleteServerTv, @NonNull View fillBackground,
        @NonNull TextView notDeleteServerTv, @NonNull TextView publishServerTv) {
        this.rootView = rootView;
        this.allTv = allTv;
        this.deleteServerTv = deleteServerTv;
        this.notDeleteServerTv = notDeleteServerTv;
        this.publishServerTv = publishServerTv;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupServerStatusBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates detached, with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupServerStatusBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. The addView below
        // does the attaching.
        final View root
            = inflater.inflate(R.layout.popup_server_status, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupServerStatusBinding bind(@NonNull final View rootView) {
        // id holds whichever lookup is current so the shared failure code can name it.
        int id
            = R.id.all;
        final TextView allTv
            = rootView.findViewById(id);
        if (allTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // content_container is checked like the other views, so a layout without it fails here.
        id=R.id.content_container;
        final LinearLayout contentContainer
            = rootView.findViewById(id);
        if (contentContainer == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.delete_server;
        final TextView deleteServerTv
            = rootView.findViewById(id);
        if (deleteServerTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // fill_background is also required. If it is absent, bind throws before the remaining ids
        // are checked.
        id=R.id.fill_background;
        final View fillBackground
            = rootView.findViewById(id);
        if (fillBackground == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.not_delete_server;
        final TextView notDeleteServerTv
            = rootView.findViewById(id);
        if (notDeleteServerTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        id=R.id.publish_server;
        final TextView publishServerTv
            = rootView.findViewById(id);
        if (publishServerTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // Reached only when all six lookups succeed. The root must be a LinearLayout or the cast
        // throws.
        return new PopupServerStatusBinding((LinearLayout)rootView
            , allTv, contentContainer, deleteServerTv, fillBackground
                    , notDeleteServerTv, publishServerTv);
    }

}
