/*
 * Holds the filter RecyclerView and the sub-filter text view of layout_filter, both found by id
 * under the root. inflate creates the layout, optionally adds it to the parent, and then delegates
 * to bind, which requires both views and a ConstraintLayout root.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ghyx.game.R;

public final class FilterLayoutBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView subFilterTv;

    private FilterLayoutBinding(@NonNull ConstraintLayout rootView,
                                @NonNull RecyclerView recyclerView,
                                @NonNull TextView subFilterTv) {
        this.recyclerView = recyclerView;
        this.subFilterTv = subFilterTv;
    }

    @NonNull
    public static FilterLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The recyclerView field comes from the view with id filterRecyclerView, not from an id of
        // the same name.
        id = R.id.filterRecyclerView;
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
        if (recyclerView != null) {
            id = R.id.subFilterTv;
            TextView subFilterTv = (TextView) rootView.findViewById(id);
            if (subFilterTv != null) {
                return new FilterLayoutBinding((ConstraintLayout) rootView, recyclerView, subFilterTv);
            }
        }
        // id names whichever lookup failed. For example, a missing sub-filter view reports
        // R.id.subFilterTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false, so the parent only supplies layout params; the view
        // is added to the parent separately when requested.
        View root = inflater.inflate(R.layout.layout_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws after the root has already been
        // attached to the parent.
        return bind(root);
    }
}
