/*
 * Finds the views of a comment list layout that has a latest/oldest filter bar and keeps three of
 * them as fields. bind looks up eight required views in a fixed order and builds the holder only
 * when all of them are found. Otherwise it throws with the resource name of the first view that is
 * missing. bind also casts the root to a RelativeLayout.
 */
package com.gh.gamecenter.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ghyx.game.R;

public final class CommentFilterBinding {

    @NonNull
    public final TextView allCommentCountTv;

    @NonNull
    public final TextView filterLatestTv;

    @NonNull
    public final TextView filterOldestTv;

    /**
     * Receives every view that was looked up, but stores only the comment count text and the two
     * filter text views.
     */
    private CommentFilterBinding(@NonNull RelativeLayout rootView,
                                 @NonNull TextView allCommentCountTv,
                                 @NonNull TextView allCommentTv,
                                 @NonNull RelativeLayout filterContainer,
                                 @NonNull TextView filterLatestTv,
                                 @NonNull TextView filterOldestTv,
                                 @NonNull View line,
                                 @NonNull SwipeRefreshLayout listRefresh,
                                 @NonNull RecyclerView listRv) {
        this.allCommentCountTv = allCommentCountTv;
        this.filterLatestTv = filterLatestTv;
        this.filterOldestTv = filterOldestTv;
    }

    @NonNull
    public static CommentFilterBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when a lookup returns null, that id
        // names the missing view in the exception.
        int id;
        id = R.id.allCommentCountTv;
        // Each lookup runs only after the previous one succeeded, so the first absent view ends
        // the search.
        TextView allCommentCountTv = (TextView) rootView.findViewById(id);
        if (allCommentCountTv != null) {
            id = R.id.allCommentTv;
            TextView allCommentTv = (TextView) rootView.findViewById(id);
            if (allCommentTv != null) {
                id = R.id.filterContainer;
                RelativeLayout filterContainer = (RelativeLayout) rootView.findViewById(id);
                if (filterContainer != null) {
                    id = R.id.filterLatestTv;
                    TextView filterLatestTv = (TextView) rootView.findViewById(id);
                    if (filterLatestTv != null) {
                        id = R.id.filterOldestTv;
                        TextView filterOldestTv = (TextView) rootView.findViewById(id);
                        if (filterOldestTv != null) {
                            id = R.id.line;
                            View line = rootView.findViewById(id);
                            if (line != null) {
                                id = R.id.list_refresh;
                                SwipeRefreshLayout listRefresh = (SwipeRefreshLayout) rootView.findViewById(id);
                                if (listRefresh != null) {
                                    id = R.id.list_rv;
                                    RecyclerView listRv = (RecyclerView) rootView.findViewById(id);
                                    if (listRv != null) {
                                        // All eight views were found. The root cast throws
                                        // ClassCastException if the layout's root is not a
                                        // RelativeLayout.
                                        return new CommentFilterBinding((RelativeLayout) rootView, allCommentCountTv,
                                                allCommentTv, filterContainer, filterLatestTv, filterOldestTv, line,
                                                listRefresh, listRv);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if filterContainer is absent, id
        // is R.id.filterContainer and its full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
