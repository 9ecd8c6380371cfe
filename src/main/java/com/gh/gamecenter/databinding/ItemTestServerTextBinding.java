/*
 * Wraps a layout with a single TextView. inflate creates the layout and passes its root to bind,
 * which finds contentTv by id and throws a NullPointerException naming the id if the view is
 * absent.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ghyx.game.R;

public final class ItemTestServerTextBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView contentTv;

    private ItemTestServerTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView contentTv) {
        this.rootView = rootView;
        this.contentTv = contentTv;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTestServerTextBinding inflate(@NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout params. Attaching is done
        // below.
        final View root
            = inflater.inflate(R.layout.item_test_server_text, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTestServerTextBinding bind(@NonNull final View rootView) {
        final int id
            = R.id.contentTv;
        final TextView contentTv
            = rootView.findViewById(id);
        if (contentTv == null) {
            final String missingId
                = rootView.getResources().getResourceName(id);
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(missingId)
            );
        }
        // Requires the layout's root to be a RelativeLayout, or the cast throws.
        return new ItemTestServerTextBinding((RelativeLayout)rootView
            , contentTv);
    }

}
