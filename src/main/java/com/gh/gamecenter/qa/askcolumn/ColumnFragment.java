/*
 * Shows the question-column tag groups in a two-column grid. onCreate gets the view model and
 * observes its tag list, handing each non-null list to the adapter. onViewCreated builds a new
 * adapter, fills it with any list already held, and attaches it with a grid layout and a divider.
 * scrollToTop can be called to jump to the first item or scroll smoothly to it.
 */
package com.gh.gamecenter.qa.askcolumn;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotterknife.KotterKnifeKt;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.view.GridDivider;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ColumnFragment extends BaseFragment<Object> {
    /**
     * Holds a single entry, the property reference for mColumnList, which is passed to the view
     * delegate each time the list is read.
     */
    static final KProperty[] propertyDelegates;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl columnListProperty = new PropertyReference1Impl(ColumnFragment.class, "mColumnList", "getMColumnList()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(columnListProperty);
        properties[0] = columnListProperty;
        propertyDelegates = properties;
    }

    // Resolves the RecyclerView with id ask_column_list on access
    private final ReadOnlyProperty columnListDelegate = KotterKnifeKt.bindView(this, R.id.ask_column_list);
    private AskTagViewModel viewModel;
    private HashMap _$_findViewCache;
    /**
     * Null until onViewCreated; before that, scrollToTop only stops scrolling and moves nothing.
     */
    private GridLayoutManager layoutManager;

    /**
     * A new adapter is created in each onViewCreated, so after the view is rebuilt the observer
     * feeds the new one.
     */
    public AskColumnTagAdapter adapter;

    public final void scrollToTop(boolean smooth) {
        // Stops any fling first so that it does not carry on past the requested position.
        this.getColumnList().stopScroll();
        if (smooth) {
            LinearLayoutManager manager = this.layoutManager;
            if (manager != null) {
                manager.smoothScrollToPosition(this.getColumnList(), null, 0);
            }
        } else {
            LinearLayoutManager manager = this.layoutManager;
            if (manager != null) {
                manager.scrollToPosition(0);
            }
        }
    }

    private final RecyclerView getColumnList() {
        return (RecyclerView) this.columnListDelegate.getValue(this, ColumnFragment.propertyDelegates[0]);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = ViewModelProviders.of(this, new AskTagViewModel.ViewModelFactory(HaloApp.getInstance().getApplication()))
                .get(AskTagViewModel.class);
        AskTagViewModel vm = viewModel;
        if (vm != null) {
            LiveData<List<AskTagGroupsEntity>> tagGroups = vm.getTagGroups();
            if (tagGroups != null) {
                // Tied to the fragment's lifecycle, not the view's; the adapter null check covers
                // any delivery before onViewCreated has made one.
                tagGroups.observe(this, new Observer<List<AskTagGroupsEntity>>() {
                    @Override
                    public void onChanged(List<AskTagGroupsEntity> t) {
                        // Null, which is published when the tag request fails, is skipped, so the
                        // current items stay.
                        if (t != null) {
                            AskColumnTagAdapter tagAdapter = adapter;
                            if (tagAdapter != null) {
                                tagAdapter.setData(t);
                            }
                        }
                    }
                });
            }
        }
    }

    protected int getLayoutId() {
        return R.layout.fragment_ask_column;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        adapter = new AskColumnTagAdapter(context);
        LiveData<List<AskTagGroupsEntity>> currentGroups = viewModel != null ? viewModel.getTagGroups() : null;
        // Fills the new adapter at once with any list already held, without waiting for the
        // observer.
        if (currentGroups != null && currentGroups.getValue() != null) {
            adapter.setData(currentGroups.getValue());
        }
        Context layoutContext = this.getContext();
        // Two columns; the divider on the next lines is given the same span count of 2.
        this.layoutManager = new GridLayoutManager(layoutContext, 2);
        RecyclerView columnList = this.getColumnList();
        Context dividerContext = this.getContext();
        int dividerColor = ContextCompat.getColor(this.requireContext(), R.color.cutting_line);
        columnList.addItemDecoration(new GridDivider(dividerContext, 2, 2, dividerColor));
        this.getColumnList().setLayoutManager((RecyclerView.LayoutManager)this.layoutManager);
        this.getColumnList().setAdapter((RecyclerView.Adapter)this.adapter);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cached view lookups so that none of them points at the destroyed view.
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }
}
