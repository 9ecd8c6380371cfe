/*
 * View binding for a task row that wraps an existing view tree. bind looks up the four child views
 * by ID and, if all are present, builds the binding around the root cast to ConstraintLayout. A
 * missing child stops the lookups and raises an exception naming that ID, so no half-filled
 * binding is ever returned. getRoot gives back the same root the lookups ran on.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ghyx.game.R;

/**
 * View binding for a task row whose root must be a ConstraintLayout.
 */
public final class ItemModeratorTaskBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
     * casts the root before constructing.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView finishTv;
    @NonNull
    public final TextView taskDesTv;
    @NonNull
    public final ImageView taskIconIv;
    @NonNull
    public final TextView taskNameTv;

    private ItemModeratorTaskBinding(@NonNull ConstraintLayout rootView, @NonNull TextView finishTv,
            @NonNull TextView taskDesTv, @NonNull ImageView taskIconIv,
            @NonNull TextView taskNameTv) {
        this.rootView = rootView;
        this.finishTv = finishTv;
        this.taskDesTv = taskDesTv;
        this.taskIconIv = taskIconIv;
        this.taskNameTv = taskNameTv;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * findViewById searches the whole subtree under rootView, including rootView itself, so the
     * four views may sit at any depth.
     */
    @NonNull
    public static ItemModeratorTaskBinding bind(@NonNull View rootView) {
        // Holds the last ID tried, so on failure the exception names the first view that was
        // missing.
        int id;
        // Every lookup breaks out of this block on null, which skips the constructor and falls
        // through to the throw below.
        missingId:
        {
            id = R.id.finishTv;
            TextView finishTv = rootView.findViewById(R.id.finishTv);
            if (finishTv == null) {
                break missingId;
            }

            id = R.id.taskDesTv;
            TextView taskDesTv = rootView.findViewById(R.id.taskDesTv);
            if (taskDesTv == null) {
                break missingId;
            }

            // Example: if finishTv and taskDesTv are found but this lookup returns null, id holds
            // R.id.taskIconIv at the break and the message ends with that resource's name.
            // taskNameTv is then never looked up.
            id = R.id.taskIconIv;
            ImageView taskIconIv = rootView.findViewById(R.id.taskIconIv);
            if (taskIconIv == null) {
                break missingId;
            }

            id = R.id.taskNameTv;
            TextView taskNameTv = rootView.findViewById(R.id.taskNameTv);
            if (taskNameTv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new ItemModeratorTaskBinding((ConstraintLayout) rootView, finishTv, taskDesTv, taskIconIv,
                    taskNameTv);
        }
        // getResourceName throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
