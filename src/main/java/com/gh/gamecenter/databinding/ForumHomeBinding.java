/*
 * Binds a forum home layout without data binding. The static bind method looks up each required
 * view under a RelativeLayout root, wraps three included layouts in their own bindings and passes
 * everything to the private constructor. The constructor keeps the section containers, lists, more
 * views, refresh layout and included bindings as public final fields. The lookups run in a fixed
 * order and stop at the first missing view; the id variable tracks which view is being looked up
 * so the failure message can name it. The object holds no state beyond these references.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

public final class ForumHomeBinding {
    /**
     * Like every field here, non-null once bind returns, because bind throws instead of
     * constructing the object when a lookup fails.
     */
    @NonNull
    public final NestedScrollView contentContainer;

    @NonNull
    public final ConstraintLayout followForumContainer;

    /**
     * This binding sets no adapter or layout manager on any of the four RecyclerViews; the caller
     * has to do that.
     */
    @NonNull
    public final RecyclerView followForumRv;

    /**
     * The more views get no click listeners here; click handling has to be attached by whoever
     * holds the binding.
     */
    @NonNull
    public final TextView followMore;

    @NonNull
    public final ConstraintLayout hotForumContainer;

    @NonNull
    public final RecyclerView hotForumRv;

    @NonNull
    public final TextView hotMore;

    @NonNull
    public final ConstraintLayout officialForumContainer;

    @NonNull
    public final RecyclerView officialForumRv;

    @NonNull
    public final TextView officialMore;

    @NonNull
    public final ConstraintLayout otherWelfareContainer;

    @NonNull
    public final RecyclerView otherWelfareRv;

    /**
     * Found by id only; bind attaches no refresh listener to it.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Binding object for the included loading layout, made by LoadingBinding.bind on the view
     * under R.id.reuse_loading rather than the raw View.
     */
    @NonNull
    public final LoadingBinding reuseLoading;

    /**
     * Built the same way, from the view under R.id.reuse_no_connection.
     */
    @NonNull
    public final NoConnectionBinding reuseNoConnection;

    /**
     * Built the same way, from the view under R.id.reuse_none_data.
     */
    @NonNull
    public final ReuseNoneDataBinding reuseNoneData;

    /**
     * Private, so bind is the only way to build an instance. bind passes each argument only after
     * its null check, and it casts the root to RelativeLayout before the call.
     */
    private ForumHomeBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollView contentContainer,
            @NonNull ConstraintLayout followForumContainer, @NonNull RecyclerView followForumRv,
            @NonNull TextView followMore, @NonNull TextView followTitle,
            @NonNull ConstraintLayout hotForumContainer, @NonNull RecyclerView hotForumRv,
            @NonNull TextView hotMore, @NonNull TextView hotTitle,
            @NonNull ConstraintLayout officialForumContainer, @NonNull RecyclerView officialForumRv,
            @NonNull TextView officialMore, @NonNull TextView officialTitle,
            @NonNull TextView otherTitle, @NonNull ConstraintLayout otherWelfareContainer,
            @NonNull RecyclerView otherWelfareRv, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull LoadingBinding reuseLoading, @NonNull NoConnectionBinding reuseNoConnection,
            @NonNull ReuseNoneDataBinding reuseNoneData) {
        this.contentContainer = contentContainer;
        this.followForumContainer = followForumContainer;
        this.followForumRv = followForumRv;
        this.followMore = followMore;
        this.hotForumContainer = hotForumContainer;
        this.hotForumRv = hotForumRv;
        this.hotMore = hotMore;
        this.officialForumContainer = officialForumContainer;
        this.officialForumRv = officialForumRv;
        this.officialMore = officialMore;
        this.otherWelfareContainer = otherWelfareContainer;
        this.otherWelfareRv = otherWelfareRv;
        this.refreshLayout = refreshLayout;
        this.reuseLoading = reuseLoading;
        this.reuseNoConnection = reuseNoConnection;
        this.reuseNoneData = reuseNoneData;
    }

    @NonNull
    public static ForumHomeBinding bind(@NonNull View view) {
        // Reassigned just before each lookup. When a lookup returns null, the value left here is
        // the id of that first missing view, which the code after the nested checks reports.
        int id;
        id = R.id.contentContainer;
        // findViewById searches the given view and all its descendants, so these views may sit at
        // any depth below the root.
        NestedScrollView contentContainer = view.findViewById(R.id.contentContainer);
        if (contentContainer != null) {
            id = R.id.followForumContainer;
            ConstraintLayout followForumContainer = view.findViewById(R.id.followForumContainer);
            if (followForumContainer != null) {
                id = R.id.followForumRv;
                RecyclerView followForumRv = view.findViewById(R.id.followForumRv);
                if (followForumRv != null) {
                    id = R.id.followMore;
                    TextView followMore = view.findViewById(R.id.followMore);
                    if (followMore != null) {
                        id = R.id.followTitle;
                        // The title views are required as well: a layout without followTitle,
                        // hotTitle, officialTitle or otherTitle makes bind throw.
                        TextView followTitle = view.findViewById(R.id.followTitle);
                        if (followTitle != null) {
                            id = R.id.hotForumContainer;
                            ConstraintLayout hotForumContainer = view.findViewById(R.id.hotForumContainer);
                            if (hotForumContainer != null) {
                                id = R.id.hotForumRv;
                                RecyclerView hotForumRv = view.findViewById(R.id.hotForumRv);
                                if (hotForumRv != null) {
                                    id = R.id.hotMore;
                                    TextView hotMore = view.findViewById(R.id.hotMore);
                                    if (hotMore != null) {
                                        id = R.id.hotTitle;
                                        TextView hotTitle = view.findViewById(R.id.hotTitle);
                                        if (hotTitle != null) {
                                            id = R.id.officialForumContainer;
                                            ConstraintLayout officialForumContainer = view.findViewById(R.id.officialForumContainer);
                                            if (officialForumContainer != null) {
                                                id = R.id.officialForumRv;
                                                RecyclerView officialForumRv = view.findViewById(R.id.officialForumRv);
                                                if (officialForumRv != null) {
                                                    id = R.id.officialMore;
                                                    TextView officialMore = view.findViewById(R.id.officialMore);
                                                    if (officialMore != null) {
                                                        id = R.id.officialTitle;
                                                        TextView officialTitle = view.findViewById(R.id.officialTitle);
                                                        if (officialTitle != null) {
                                                            id = R.id.otherTitle;
                                                            TextView otherTitle = view.findViewById(R.id.otherTitle);
                                                            if (otherTitle != null) {
                                                                id = R.id.otherWelfareContainer;
                                                                ConstraintLayout otherWelfareContainer = view.findViewById(R.id.otherWelfareContainer);
                                                                if (otherWelfareContainer != null) {
                                                                    id = R.id.otherWelfareRv;
                                                                    RecyclerView otherWelfareRv = view.findViewById(R.id.otherWelfareRv);
                                                                    if (otherWelfareRv != null) {
                                                                        id = R.id.refreshLayout;
                                                                        SwipeRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
                                                                        if (refreshLayout != null) {
                                                                            id = R.id.reuse_loading;
                                                                            // An included layout is found by its include id and
                                                                            // wrapped by its own bind method before the next
                                                                            // lookup starts.
                                                                            View reuseLoading = view.findViewById(R.id.reuse_loading);
                                                                            if (reuseLoading != null) {
                                                                                LoadingBinding binding_reuseLoading = LoadingBinding.bind(reuseLoading);
                                                                                id = R.id.reuse_no_connection;
                                                                                View reuseNoConnection = view.findViewById(R.id.reuse_no_connection);
                                                                                if (reuseNoConnection != null) {
                                                                                    NoConnectionBinding binding_reuseNoConnection = NoConnectionBinding.bind(reuseNoConnection);
                                                                                    id = R.id.reuse_none_data;
                                                                                    View reuseNoneData = view.findViewById(R.id.reuse_none_data);
                                                                                    if (reuseNoneData != null) {
                                                                                        ReuseNoneDataBinding binding_reuseNoneData = ReuseNoneDataBinding.bind(reuseNoneData);
                                                                                        // Reached only when every lookup succeeded. The cast
                                                                                        // throws ClassCastException if the view passed in is
                                                                                        // not a RelativeLayout.
                                                                                        return new ForumHomeBinding((RelativeLayout) view, contentContainer,
                                                                                                followForumContainer, followForumRv, followMore, followTitle,
                                                                                                hotForumContainer, hotForumRv, hotMore, hotTitle,
                                                                                                officialForumContainer, officialForumRv, officialMore, officialTitle,
                                                                                                otherTitle, otherWelfareContainer, otherWelfareRv, refreshLayout,
                                                                                                binding_reuseLoading, binding_reuseNoConnection, binding_reuseNoneData);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nesting, that is, after some lookup returned null.
        // getResourceName turns the id into its package:type/name form; for example, a missing
        // hotMore gives a name ending in id/hotMore.
        String missingId = view.getResources().getResourceName(id);
        // The failure surfaces here at bind time with the view's resource name, not later as a
        // null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
