/*
 * Shows the community search page's history and hot-search sections, each in a two-column grid
 * that does not scroll on its own. On view creation it opens the history DAO and builds the
 * history adapter from stored keywords, which hides the history section when none exist. It also
 * subscribes to the view model's hot-search LiveData, which fills the hot grid or hides it when
 * the list is empty. The hot-search request is made last, only after the observer is registered.
 * The clean button, wired through the view binding class, asks for confirmation and then clears
 * both the stored history and the adapter's list.
 */
package com.gh.gamecenter.qa.search.history;

import kotterknife.KotterKnifeKt;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.DialogUtils;
import com.gh.gamecenter.db.AskSearchHistoryDao;
import com.gh.gamecenter.qa.entity.CommunityHotSearch;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class HistoryFragment extends BaseFragment<Object> {
    /**
     * Lazy view lookups; each getter reads its delegate with an entry of propertyRefs, so the
     * index used in each getter must match the order set in the static initializer.
     */
    private final ReadOnlyProperty recyclerViewDelegate = KotterKnifeKt.bindView(this, R.id.search_history_list);
    private final ReadOnlyProperty hotRecyclerViewDelegate = KotterKnifeKt.bindView(this, R.id.search_hot_rv);
    private final ReadOnlyProperty historyContainerDelegate = KotterKnifeKt.bindView(this, R.id.search_history_container);
    private final ReadOnlyProperty cleanButtonDelegate = KotterKnifeKt.bindView(this, R.id.search_history_clean);
    private final ReadOnlyProperty hotContainerDelegate = KotterKnifeKt.bindView(this, R.id.search_hot_container);
    /**
     * Obtained for this fragment in onViewCreated; it holds the hot-search LiveData and performs
     * the fetch.
     */
    private HistoryViewModel viewModel;
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_search_history;
    }

    /**
     * Both fields stay null until onViewCreated runs, which is why the confirm callback in
     * onDeleteClick checks them before use.
     */
    public HistorySearchAdapter historyAdapter;
    public AskSearchHistoryDao historyDao;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The DAO is created first because both the hot-search adapter built inside the observer
        // and the history adapter below need it.
        historyDao = new AskSearchHistoryDao(getContext());
        viewModel = ViewModelProviders.of(this).get(HistoryViewModel.class);
        // The observer is tied to the fragment's lifecycle, and each new list replaces the hot
        // grid's adapter with a fresh one rather than updating the old one.
        viewModel.getHotSearchLiveData().observe(this, new Observer<List<CommunityHotSearch>>() {
            @Override
            public void onChanged(List<CommunityHotSearch> list) {
                Integer size;
                if(list != null){
                    size = list.size();
                } else {
                    size = null;
                }
                // A null list fails this check and throws; the view model posts only non-null
                // lists.
                Intrinsics.checkNotNull(size);
                // Example: an empty list hides the hot section, while a list of 12 shows it,
                // though HotSearchAdapter renders at most 8 rows.
                if(size > 0){
                    RecyclerView hotRecyclerView = getHotRecyclerView();
                    Context context = getContext();
                    Intrinsics.checkNotNull(context);
                    HistoryFragment fragment = HistoryFragment.this;
                    Intrinsics.checkNotNull(fragment.historyDao);
                    hotRecyclerView.setAdapter(new HotSearchAdapter(context, list, historyDao));
                    getHotContainer().setVisibility(View.VISIBLE);
                } else {
                    getHotContainer().setVisibility(View.GONE);
                }
            }
        });

        // Two-column grids with vertical scrolling turned off, so each list lays out all its rows
        // in place instead of scrolling within its own area.
        getRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        getHotRecyclerView().setLayoutManager(new GridLayoutManager(getActivity(), 2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        Context context = getContext();
        Intrinsics.checkNotNull(context);
        Intrinsics.checkNotNull(historyDao);
        // Zero-argument callback that the history adapter invokes when the stored history is
        // empty; it hides the whole history section.
        class HideHistoryCallback extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                hideHistoryContainer();
                return Unit.INSTANCE;
            }

            HideHistoryCallback() {
                super(0);
            }

            public final void hideHistoryContainer() {
                getHistoryContainer().setVisibility(View.GONE);
            }
        }

        HideHistoryCallback hideCallback = new HideHistoryCallback();
        // The adapter reads the stored keywords in its constructor, so the hide callback can fire
        // during this call, before the adapter is attached to the list.
        historyAdapter = new HistorySearchAdapter(context, historyDao, hideCallback);
        getRecyclerView().setAdapter(historyAdapter);

        // Hot searches are only loaded when the page is opened without a tag or column.
        Activity activity = getActivity();
        Intent intent;
        CharSequence stringExtra;
        // Example: a question_tag of "abc" skips the fetch, while a missing question_tag together
        // with an empty column_id leads to fetchHotSearches.
        if(activity != null && (intent = activity.getIntent()) != null){
            stringExtra = intent.getStringExtra("question_tag");
        }else{
            stringExtra = null;
        }
        CharSequence charSequence = stringExtra;
        if (charSequence == null || charSequence.length() == 0) {
            activity = getActivity();
            if(activity != null && (intent = activity.getIntent()) != null){
                stringExtra = intent.getStringExtra("column_id");
            }else{
                stringExtra = null;
            }
            charSequence = stringExtra;
            if (charSequence == null || charSequence.length() == 0) {
                viewModel.fetchHotSearches();
            }
        }
    }

    /**
     * Bound to the clean button through HistoryFragment_ViewBinding; on confirm it clears the
     * stored history, empties the adapter's in-memory list and hides the history section, since
     * the adapter's empty callback only runs at construction.
     */
    @OnClick({R.id.search_history_clean})
    public final void onDeleteClick() {
        DialogUtils.showConfirmDialog(getActivity(), "清空记录", "确定清空历史搜索记录？", new DialogUtils.ConfirmCallback() {
            @Override
            public final void onConfirm() {
                if (historyDao != null) {
                    historyDao.clear();
                }
                if (historyAdapter != null) {
                    historyAdapter.clear();
                }
                getHistoryContainer().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each getter resolves its view through its delegate, passing the reference at its index in
     * propertyRefs: 0 history list, 1 hot list, 2 history section, 4 hot section.
     */
    private final RecyclerView getRecyclerView() {
        return (RecyclerView) this.recyclerViewDelegate.getValue(this, propertyRefs[0]);
    }

    public final RecyclerView getHotRecyclerView() {
        return (RecyclerView) this.hotRecyclerViewDelegate.getValue(this, propertyRefs[1]);
    }

    public final View getHistoryContainer() {
        return (View) this.historyContainerDelegate.getValue(this, propertyRefs[2]);
    }

    public final View getHotContainer() {
        return (View) this.hotContainerDelegate.getValue(this, propertyRefs[4]);
    }

    /**
     * Empties the view cache if one was created; onDestroyView calls this after the view is torn
     * down.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Filled once in the static initializer; indexes 0 to 4 follow the five delegates in
     * declaration order, with the clean button at index 3.
     */
    static final KProperty[] propertyRefs;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    // Property references handed to the view delegates.
    static {
        KProperty[] properties = new KProperty[5];
        PropertyReference1Impl reference = new PropertyReference1Impl(HistoryFragment.class, "mRecyclerView", "getMRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(reference);
        properties[0] = reference;
        reference = new PropertyReference1Impl(HistoryFragment.class, "mHotRecyclerView", "getMHotRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0);
        Reflection.property1(reference);
        properties[1] = reference;
        reference = new PropertyReference1Impl(HistoryFragment.class, "mHistoryContainer", "getMHistoryContainer()Landroid/view/View;", 0);
        Reflection.property1(reference);
        properties[2] = reference;
        reference = new PropertyReference1Impl(HistoryFragment.class, "mCleanBtn", "getMCleanBtn()Landroid/view/View;", 0);
        Reflection.property1(reference);
        properties[3] = reference;
        reference = new PropertyReference1Impl(HistoryFragment.class, "mHotContainer", "getMHotContainer()Landroid/view/View;", 0);
        Reflection.property1(reference);
        properties[4] = reference;
        propertyRefs = properties;
    }
}
