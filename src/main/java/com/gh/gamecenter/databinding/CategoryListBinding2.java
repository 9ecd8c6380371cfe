/*
 * Looks up the views of the fragment_category_list layout by id and keeps typed references to
 * them, so callers use fields instead of repeated lookups. A caller either inflates through
 * inflate, which ends in bind, or passes an already inflated root straight to bind. bind checks
 * nine ids in a fixed order and throws on the first one it cannot find, naming that id. The holder
 * is built only when all nine are present, and it keeps the root, which must be a RelativeLayout,
 * plus four of those views as fields.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.common.view.CategoryFilterView;
import com.ghyx.game.R;
import com.google.android.flexbox.FlexboxLayout;

public final class CategoryListBinding2 {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CategoryFilterView filterContainer;

    @NonNull
    public final FrameLayout listSkeleton;

    @NonNull
    public final TextView resetTextView;

    @NonNull
    public final FlexboxLayout selectedCategoryContainer;

    /**
     * Receives every view that bind found but keeps only the root and four views; the other five
     * parameters matter only because bind requires their views to exist.
     */
    private CategoryListBinding2(@NonNull RelativeLayout rootView,
            @NonNull CategoryFilterView filterContainer, @NonNull SwipeRefreshLayout listRefresh,
            @NonNull RecyclerView listRv, @NonNull FrameLayout listSkeleton,
            @NonNull TextView resetTextView, @NonNull LinearLayout reuseNoneData,
            @NonNull ImageView reuseNoneDataIv, @NonNull TextView reuseTvNoneData,
            @NonNull FlexboxLayout selectedCategoryContainer) {
        this.rootView = rootView;
        this.filterContainer = filterContainer;
        this.listSkeleton = listSkeleton;
        this.resetTextView = resetTextView;
        this.selectedCategoryContainer = selectedCategoryContainer;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the returned root has no parent, and the caller must
     * add it to a hierarchy.
     */
    @NonNull
    public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryListBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching is requested, then adds the root
        // by hand; passing parent still lets the inflater build layout params for that parent.
        View root = inflater.inflate(R.layout.fragment_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryListBinding2 bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it names exactly the view that was
        // missing.
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and falling through
        // to the exception; when several views are missing, the first one in this order is the one
        // reported.
        missingId:
        {
            id = R.id.filterContainer;
            CategoryFilterView filterContainer = rootView.findViewById(id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.list_refresh;
            SwipeRefreshLayout listRefresh = rootView.findViewById(id);
            if (listRefresh == null) {
                break missingId;
            }

            id = R.id.list_rv;
            RecyclerView listRv = rootView.findViewById(id);
            if (listRv == null) {
                break missingId;
            }

            id = R.id.list_skeleton;
            FrameLayout listSkeleton = rootView.findViewById(id);
            if (listSkeleton == null) {
                break missingId;
            }

            id = R.id.resetTv;
            TextView resetTextView = rootView.findViewById(id);
            if (resetTextView == null) {
                break missingId;
            }

            id = R.id.reuse_none_data;
            LinearLayout reuseNoneData = rootView.findViewById(id);
            if (reuseNoneData == null) {
                break missingId;
            }

            id = R.id.reuseNoneDataIv;
            ImageView reuseNoneDataIv = rootView.findViewById(id);
            if (reuseNoneDataIv == null) {
                break missingId;
            }

            id = R.id.reuse_tv_none_data;
            TextView reuseTvNoneData = rootView.findViewById(id);
            if (reuseTvNoneData == null) {
                break missingId;
            }

            id = R.id.selectedCategoryContainer;
            FlexboxLayout selectedCategoryContainer = rootView.findViewById(id);
            if (selectedCategoryContainer == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; any other root type fails
            // here with ClassCastException instead of a missing-id error.
            return new CategoryListBinding2((RelativeLayout) rootView, filterContainer, listRefresh,
                    listRv, listSkeleton, resetTextView, reuseNoneData, reuseNoneDataIv,
                    reuseTvNoneData, selectedCategoryContainer);
        }
        // Reports the full resource name rather than the raw integer, so a missing resetTv appears
        // by name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
