/*
 * Inflates the catalog list screen and verifies that its divider, filter bar, refresh wrapper,
 * list and skeleton placeholder all exist, in that order, before building the binding. Only the
 * root, the filter container and the skeleton are exposed as fields. The divider, refresh layout
 * and list are checked but not kept. Every inflate ends in bind, so inflating and binding an
 * existing view fail the same way when the layout lacks a view.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.CatalogFilterView;
import com.ghyx.game.R;

public final class FragmentCatalogListBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CatalogFilterView filterContainer;

    @NonNull
    public final FrameLayout listSkeleton;

    /**
     * Private and called only from bind, with every view already confirmed non-null.
     */
    private FragmentCatalogListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull CatalogFilterView filterContainer, @NonNull SwipeRefreshLayout listRefresh,
            @NonNull RecyclerView listRv, @NonNull FrameLayout listSkeleton) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.listSkeleton = listSkeleton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root takes no layout parameters from a container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCatalogListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards means bind receives the
        // layout root rather than the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_catalog_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCatalogListBinding bind(@NonNull View rootView) {
        // id is set before each lookup so the error path can name the view that broke out of the
        // block. For example, if list_rv is absent, the message names list_rv even though divider,
        // filter_container and list_refresh were found.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.filter_container;
            CatalogFilterView filterContainer = (CatalogFilterView) rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = (RecyclerView) rootView.findViewById(id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.list_skeleton;
            FrameLayout listSkeleton = (FrameLayout) rootView.findViewById(id);
            if (listSkeleton == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout, or the cast throws ClassCastException.
            return new FragmentCatalogListBinding((RelativeLayout) rootView, divider, filterContainer,
                    listRefresh, listRv, listSkeleton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException whose message ends in the missing view's full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
