/*
 * Inflates the game detail "more" item and binds its only required child, an arrow image. If the
 * arrow is absent it fails with a NullPointerException naming that resource.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

public final class ItemGameDetailMoreBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowIv;

    private ItemGameDetailMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrowIv) {
        this.rootView = rootView;
        this.arrowIv = arrowIv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand, so bind receives the item root. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_game_detail_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailMoreBinding bind(@NonNull View rootView) {
        // Even with one lookup the labeled block is used, so a missing arrowIv leaves id set to
        // R.id.arrowIv for the message below.
        int id;
        missingId: {
            id = R.id.arrowIv;
            ImageView arrowIv = (ImageView) rootView.findViewById(id);
            if (arrowIv == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ItemGameDetailMoreBinding((ConstraintLayout) rootView, arrowIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
