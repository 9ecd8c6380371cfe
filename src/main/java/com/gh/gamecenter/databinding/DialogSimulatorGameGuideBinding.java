/*
 * Inflates the simulator game guide dialog and verifies that its line view, snapshot image and
 * snapshot card exist before wrapping them. The snapshot image and its card container are exposed
 * along with the root. The line view is only checked for presence. A missing view ends in a
 * NullPointerException whose message carries that view's resource name.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ghyx.game.R;

public final class DialogSimulatorGameGuideBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView simulatorGameSnapshot;

    @NonNull
    public final CardView snapshotContainer;

    private DialogSimulatorGameGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView lineView, @NonNull ImageView simulatorGameSnapshot,
            @NonNull CardView snapshotContainer) {
        this.rootView = rootView;
        this.simulatorGameSnapshot = simulatorGameSnapshot;
        this.snapshotContainer = snapshotContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSimulatorGameGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added by hand, so bind receives the dialog's
        // own root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_simulaor_game_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSimulatorGameGuideBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path with id still
        // holding the failed view's ID. Lookups run lineView, then simulatorGameSnapshot, then
        // snapshotContainer, so only the first missing one is reported.
        missingId: {
            id = R.id.lineView;
            ImageView lineView = (ImageView) rootView.findViewById(id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.simulatorGameSnapshot;
            ImageView simulatorGameSnapshot = (ImageView) rootView.findViewById(id);
            if (simulatorGameSnapshot == null) {
                break missingId;
            }

            id = R.id.snapshotContainer;
            CardView snapshotContainer = (CardView) rootView.findViewById(id);
            if (snapshotContainer == null) {
                break missingId;
            }

            // Reached only when all three lookups succeed. The root must be a RelativeLayout, or
            // the cast throws.
            return new DialogSimulatorGameGuideBinding((RelativeLayout) rootView, lineView,
                    simulatorGameSnapshot, snapshotContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
