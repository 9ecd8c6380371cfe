/*
 * Shows one game column collection, whose list of link entries comes from
 * ColumnCollectionDetailViewModel through the BaseListFragment machinery, while the display
 * depends on the collection's style. Auto-load is off, so the first visible call asks the view
 * model for the collection metadata. That metadata sets the title and, for any style other than
 * "top", a staggered grid sized by getSpanCount. For the "top" style, onChanged bypasses the list
 * and hands the entries to a child SubjectTabFragment in the placeholder frame. The collection id
 * travels from the fragment arguments into the view model factory.
 */
package com.gh.gamecenter.game.columncollection.detail;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.GridSpacingItemDecoration;
import com.gh.gamecenter.baselist.BaseListFragment;
import com.gh.gamecenter.databinding.PlaceholderLayoutBinding;
import com.gh.gamecenter.entity.GameColumnCollection;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.SubjectData;
import com.gh.gamecenter.subject.tab.SubjectTabFragment;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * description:游戏专栏详情
 */
public final class ColumnCollectionDetailFragment
        extends BaseListFragment<LinkEntity, ColumnCollectionDetailViewModel> {

    /**
     * Created on the first getAdapter call and reused after that.
     */
    private ColumnCollectionAdapter mAdapter;
    /**
     * Set in bindViews and read by showSubjectFragment. It is null until the view is bound.
     */
    private PlaceholderLayoutBinding mBinding;
    /**
     * Views keyed by id, filled lazily by _$_findCachedViewById and emptied when the view is
     * destroyed.
     */
    private HashMap mViewCache;

    @Override
    protected boolean isAutoLoad() {
        // Loading starts from onFragmentFirstVisible through requestCollection instead, once the
        // collection metadata is on its way.
        return false;
    }

    @Override
    protected ColumnCollectionAdapter getAdapter() {
        // Reads viewModel and mEntrance, so both must already be set, or the null checks throw.
        if (mAdapter == null) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ColumnCollectionDetailViewModel collectionViewModel = viewModel;
            Intrinsics.checkNotNullExpressionValue(collectionViewModel, "mListViewModel");
            String mEntrance = this.mEntrance;
            Intrinsics.checkNotNullExpressionValue(mEntrance, "mEntrance");
            mAdapter = new ColumnCollectionAdapter(context, collectionViewModel, mEntrance);
        }
        ColumnCollectionAdapter columnCollectionAdapter = mAdapter;
        Intrinsics.checkNotNull(columnCollectionAdapter);
        return columnCollectionAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Returns no decoration here because the spacing depends on the span count. That count is
        // known only after the metadata arrives, so onFragmentFirstVisible adds the spacing.
        return null;
    }

    @Override
    protected ColumnCollectionDetailViewModel createViewModel() {
        String collectionId;
        Bundle arguments = getArguments();

        // A missing arguments bundle or a missing "collectionId" falls back to an empty string, so
        // the factory always receives a non-null id.
        if (arguments == null || (collectionId = arguments.getString("collectionId")) == null) {
            collectionId = "";
        }
        Intrinsics.checkNotNullExpressionValue(collectionId, "arguments?.getString(Ent…ID)\n                ?: \"\"");

        ColumnCollectionDetailViewModel.CollectionViewModelFactory columnCollectionViewModelFactory =
                new ColumnCollectionDetailViewModel.CollectionViewModelFactory(collectionId);
        // Scoped to this fragment. The factory runs only when no instance exists yet, so a
        // retained instance keeps the id it was first built with.
        ViewModel model =
                ViewModelProviders.of(this, columnCollectionViewModelFactory).get(ColumnCollectionDetailViewModel.class);
        Intrinsics.checkNotNullExpressionValue(model, "ViewModelProviders.of(th…ailViewModel::class.java)");
        return (ColumnCollectionDetailViewModel) model;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_column_collection_detail;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();

        // A successful response fills getCollectionLiveData and only then triggers the list load,
        // so the style is known before list data reaches onChanged.
        viewModel.requestCollection();

        CommonUtilsKt.observeNonNull(viewModel.getCollectionLiveData(), this,
                new Function1<GameColumnCollection, Unit>() {
                    @Override
                    public Unit invoke(GameColumnCollection it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        setNavigationTitle(it.getName());

                        // The "top" style skips the grid entirely because its entries are shown by
                        // the child SubjectTabFragment instead.
                        if (!Intrinsics.areEqual(it.getStyle(), "top")) {
                            // Orientation 1 is vertical. The span is 2 for style "1-2" and 1
                            // otherwise, with gap handling turned off.
                            final StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(ColumnCollectionDetailFragment.this.viewModel.getSpanCount(), 1);
                            gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                            RecyclerView recyclerView = ColumnCollectionDetailFragment.this.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "mListRv");
                            recyclerView.setClipToPadding(false);
                            RecyclerView recyclerView1 = ColumnCollectionDetailFragment.this.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView1, "mListRv");
                            recyclerView1.setLayoutManager(gridLayoutManager);

                            // One column gets 16dp side padding and 16dp spacing. Two columns get
                            // an extra 8dp top padding and a 12dp gap.
                            if (ColumnCollectionDetailFragment.this.viewModel.getSpanCount() == 1) {
                                ColumnCollectionDetailFragment.this.recyclerView.setPadding(CommonUtilsKt.dpToPxFromApp((float) 16), 0, CommonUtilsKt.dpToPxFromApp((float) 16), 0);
                                ColumnCollectionDetailFragment.this.recyclerView.addItemDecoration(new GridSpacingItemDecoration((ColumnCollectionDetailFragment.this.viewModel).getSpanCount(), CommonUtilsKt.dpToPxFromApp((float) 16), false));
                            } else {
                                ColumnCollectionDetailFragment.this.recyclerView.setPadding(CommonUtilsKt.dpToPxFromApp((float) 16), CommonUtilsKt.dpToPxFromApp((float) 8), CommonUtilsKt.dpToPxFromApp((float) 16), 0);
                                ColumnCollectionDetailFragment.this.recyclerView.addItemDecoration(new GridSpacingItemDecoration((ColumnCollectionDetailFragment.this.viewModel).getSpanCount(), CommonUtilsKt.dpToPxFromApp((float) 12), false));
                            }
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    @Override
    protected void bindViews(View inflatedView) {
        Intrinsics.checkNotNullParameter(inflatedView, "inflatedView");
        super.bindViews(inflatedView);
        mBinding = PlaceholderLayoutBinding.bind(inflatedView);
    }

    @Override
    public void onChanged(List<LinkEntity> data) {
        // The style is checked on every delivery. With no metadata yet, the style compares as
        // null, which is not "top", so the normal list path runs.
        GameColumnCollection collection = viewModel.getCollectionLiveData().getValue();
        if (!Intrinsics.areEqual(collection != null ? collection.getStyle() : null, "top")) {
            super.onChanged(data);
            return;
        }

        // In "top" style, empty or null data does nothing, and the base list's empty state is not
        // shown.
        if (data == null || data.isEmpty()) {
            return;
        }
        showSubjectFragment(data);
    }

    /**
     * 展示专题Fragment
     */
    private final void showSubjectFragment(List<LinkEntity> data) {
        // Each entry becomes a SubjectData carrying its link and name. Every other constructor
        // value is the same fixed value for all entries.
        List info = new ArrayList();

        for (LinkEntity linkEntity : data) {
            SubjectData subjectData = new SubjectData(linkEntity.getLink(),
                    linkEntity.getName(),
                    Boolean.FALSE, "",
                    "type:全部", "",
                    "",
                    true, true);
            info.add(subjectData);
        }

        // Looks up an existing child by tag first, so repeated calls reuse that fragment instead
        // of building a new one each time.
        Fragment f = this.getChildFragmentManager().findFragmentByTag(SubjectTabFragment.class.getSimpleName());
        if (f == null) {
            f = new SubjectTabFragment();
        }
        Intrinsics.checkNotNullExpressionValue(f, "childFragmentManager.fin…  ?: SubjectTabFragment()");

        // This fragment's own arguments bundle is modified and shared, so the child sees
        // "collectionId" plus "data" and "is_column_collection". With no bundle, the child gets
        // null arguments and none of these values.
        Bundle arguments = this.getArguments();

        if (arguments != null) {
            arguments.putParcelableArrayList("data", (ArrayList) info);
        }

        if (arguments != null) {
            arguments.putBoolean("is_column_collection", true);
        }

        f.setArguments(arguments);

        PlaceholderLayoutBinding placeholderLayoutBinding = mBinding;

        // Makes the placeholder visible before the child is placed into it.
        if (placeholderLayoutBinding != null) {
            FrameLayout placeholder = placeholderLayoutBinding.placeholder;
            if (placeholder != null) {
                placeholder.setVisibility(View.VISIBLE);
            }
        }

        FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
        // Replacing under a fixed tag keeps at most one SubjectTabFragment in the placeholder. The
        // commit runs asynchronously.
        transaction.replace(R.id.placeholder, f, SubjectTabFragment.class.getSimpleName());
        transaction.commit();
    }

    @Override
    public void showEmpty() {
        // Besides the base empty state, a toast is shown. The view model reports an empty initial
        // state when the collection request gets a 404.
        super.showEmpty();
        toast(R.string.content_delete_toast);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache = mViewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A miss is looked up in the root view and stored, and null is returned when there is no
        // view yet.
        if (mViewCache == null) {
            mViewCache = new HashMap();
        }
        View view = (View) mViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            mViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so views from the destroyed hierarchy are never handed back.
        _$_clearFindViewByIdCache();
    }
}
