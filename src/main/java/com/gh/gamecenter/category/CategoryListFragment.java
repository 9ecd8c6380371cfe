/*
 * Shows a paged list of category entries for the category id passed in the arguments, on a white
 * list with pull-to-refresh turned off and a skeleton placeholder. On first visibility it gets a
 * CategoryViewModel, gives it the id, and builds a CategoryDirectoryAdapter with the category
 * title. It does this before passing control to the base class, because getAdapter and
 * createViewModel only return those fields. setupViews then applies the navigation title, the
 * optional home padding and the skeleton. A lazily filled id-to-view cache backs
 * _$_findCachedViewById and is emptied when the view is destroyed.
 */
package com.gh.gamecenter.category;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.baselist.BaseListFragment;
import com.gh.gamecenter.entity.CategoryEntity;
import com.ghyx.game.R;

import java.util.HashMap;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class CategoryListFragment extends BaseListFragment<CategoryEntity, CategoryViewModel> {
    /**
     * Resolves the list_skeleton view through the delegate when it is first read;
     * skeletonProperties[0] is the property passed to its getValue.
     */
    private final ReadOnlyProperty listSkeleton$delegate = kotterknife.ButterKnifeKt.bindView(this, R.id.list_skeleton);
    static final KProperty[] skeletonProperties;
    /**
     * Keyed by boxed view id; created on first lookup and cleared in onDestroyView so cached views
     * do not outlive the view hierarchy.
     */
    private HashMap viewCache;
    private CategoryDirectoryAdapter adapter;
    private CategoryViewModel viewModel;

    // Metadata of the delegated skeleton view property
    static {
        KProperty[] properties = new KProperty[1];
        // The name and getter signature given here describe mListSkeleton, and this object is what
        // the skeleton delegate receives as its KProperty.
        PropertyReference1Impl skeletonProperty = new PropertyReference1Impl(CategoryListFragment.class, "mListSkeleton", "getMListSkeleton()Landroid/view/View;", 0);
        Reflection.property1(skeletonProperty);
        properties[0] = skeletonProperty;
        skeletonProperties = properties;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null counts as a miss, so an id absent from the layout is searched again on
        // every call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // With no view yet, or after it is destroyed, there is nothing to search, so null is
            // returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stub;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    protected int getSkeletonLayoutId() {
        return R.layout.fragment_list_base_skeleton;
    }

    private final View getSkeletonView() {
        return (View) this.listSkeleton$delegate.getValue(this, skeletonProperties[0]);
    }

    @Override
    protected VerticalItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(getContext(), 0.0f, false);
    }

    @Override
    protected CategoryDirectoryAdapter getAdapter() {
        // Null until onFragmentFirstVisible has run.
        return this.adapter;
    }

    @Override
    protected CategoryViewModel createViewModel() {
        return this.viewModel;
    }

    @Override
    public void onFragmentFirstVisible() {
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        CategoryViewModel categoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        this.viewModel = categoryViewModel;
        String title = "";
        Bundle arguments = getArguments();
        String categoryId;
        // Missing arguments and a missing key both give an empty id, which the view model then
        // uses unchanged in its page requests.
        if (arguments == null || (categoryId = arguments.getString("category_id")) == null) {
            categoryId = "";
        }
        categoryViewModel.setCategoryId(categoryId);
        Context context = requireContext();
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            String categoryTitle = arguments2.getString("category_title");
            if (categoryTitle != null) {
                title = categoryTitle;
            }
        }
        // The title defaults to an empty string when the arguments or the category_title key are
        // absent.
        this.adapter = new CategoryDirectoryAdapter(context, title);
        // Called last, so that the view model and the adapter above are already assigned when the
        // base class runs.
        super.onFragmentFirstVisible();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        Bundle arguments = getArguments();
        // A null title is passed through unchanged when there are no arguments.
        setNavigationTitle(arguments != null ? arguments.getString("category_title") : null);
        Bundle arguments2 = getArguments();
        // With isHome set, top padding from home_recyclerview_padding_top is added and
        // clipToPadding is turned off so that items can scroll through the padded area; with no
        // context the padding is 0.
        if (arguments2 != null && arguments2.getBoolean("isHome")) {
            ViewGroup listView = this.recyclerView;
            Context context = getContext();
            Resources resources;
            int paddingTop;
            if (context != null && (resources = context.getResources()) != null) {
                paddingTop = (int) resources.getDimension(R.dimen.home_recyclerview_padding_top);
            } else {
                paddingTop = 0;
            }
            listView.setPadding(0, paddingTop, 0, 0);
            RecyclerView mListRv = this.recyclerView;
            mListRv.setClipToPadding(false);
        }
        this.recyclerView.setBackgroundColor(Color.WHITE);
        CategoryDirectoryAdapter categoryListAdapter = this.adapter;
        // Requires onFragmentFirstVisible to have run first, since the adapter is only assigned
        // there.
        categoryListAdapter.setRecyclerView(this.recyclerView);
        SwipeRefreshLayout refreshLayout = this.refreshLayout;
        // Pull-to-refresh is disabled for this list when the layout provides a refresh view.
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
        // Binds a non-shimmering fragment_category_skeleton placeholder over the list_skeleton
        // view and stores the shown screen in loadingHelper.
        ViewSkeletonScreen.Builder skeletonBuilder = Skeleton.bind(getSkeletonView());
        skeletonBuilder.shimmer(false);
        skeletonBuilder.load(R.layout.fragment_category_skeleton);
        this.loadingHelper = skeletonBuilder.show();
    }
}
