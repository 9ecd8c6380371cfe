/*
 * Builds a plain view holder for a forum record screen. It looks up seven views under a
 * RelativeLayout root by id and keeps five of them in public fields. bind checks the views in a
 * fixed order and returns as soon as the last one is found. The first view it fails to find ends
 * the lookup with an exception that names that view's id.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ForumRecordBinding {

    public final AppBarLayout appBar;
    public final SwipeRefreshLayout listRefresh;
    public final ConstraintLayout recordForumsContainer;
    public final TextView recordForumsMore;
    public final RecyclerView recordForumsRv;

    /**
     * The root, list RecyclerView and title are accepted here but not kept in fields.
     */
    private ForumRecordBinding(RelativeLayout root, AppBarLayout appBar,
            SwipeRefreshLayout listRefresh, RecyclerView listRv,
            ConstraintLayout recordForumsContainer, TextView recordForumsMore,
            RecyclerView recordForumsRv, TextView title) {
        this.appBar = appBar;
        this.listRefresh = listRefresh;
        this.recordForumsContainer = recordForumsContainer;
        this.recordForumsMore = recordForumsMore;
        this.recordForumsRv = recordForumsRv;
    }

    public static ForumRecordBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be reported
        int id;
        // The labelled block exists so that a failed lookup at any depth can fall through to the
        // single error path below it.
        missingId: {
            id = R.id.appbar;
            AppBarLayout appBar = rootView.findViewById(R.id.appbar);
            // Each lookup runs only if the one before it succeeded, so id always holds the first
            // id that was not found.
            if (appBar != null) {
                id = R.id.list_refresh;
                SwipeRefreshLayout listRefresh = rootView.findViewById(R.id.list_refresh);
                if (listRefresh != null) {
                    id = R.id.list_rv;
                    RecyclerView listRv = rootView.findViewById(R.id.list_rv);
                    if (listRv != null) {
                        id = R.id.recordForumsContainer;
                        ConstraintLayout recordForumsContainer = rootView.findViewById(R.id.recordForumsContainer);
                        if (recordForumsContainer != null) {
                            id = R.id.recordForumsMore;
                            TextView recordForumsMore = rootView.findViewById(R.id.recordForumsMore);
                            if (recordForumsMore != null) {
                                id = R.id.recordForumsRv;
                                RecyclerView recordForumsRv = rootView.findViewById(R.id.recordForumsRv);
                                if (recordForumsRv != null) {
                                    id = R.id.title;
                                    TextView title = rootView.findViewById(R.id.title);
                                    if (title != null) {

                                        // Every view has been found at this point. The root must
                                        // be a RelativeLayout, or this cast throws
                                        // ClassCastException.
                                        return new ForumRecordBinding((RelativeLayout) rootView, appBar,
                                                listRefresh, listRv, recordForumsContainer,
                                                recordForumsMore, recordForumsRv, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only when some findViewById returned null.
            break missingId;
        }
        // Turns the numeric id into its resource name so the message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
