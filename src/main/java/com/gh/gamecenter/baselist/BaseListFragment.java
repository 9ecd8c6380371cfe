/*
 * Shows a paged list in a RecyclerView with pull-to-refresh, a loading view, an empty view and a
 * no-connection view, fed by a view model whose class is the second type argument. setupViews
 * finds the views and attaches the adapter and an end-of-list scroll listener.
 * onFragmentFirstVisible then creates the view model, observes its lists and its LoadStatus, and
 * starts the first load. Each list goes to the adapter, and each status either switches which view
 * is shown or is passed to the adapter. Refresh and retry show the loading view and reload with
 * REFRESH half a second later.
 */
package com.gh.gamecenter.baselist;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.base.fragment.BaseFragment3;
import com.gh.common.util.FormatUtils;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.VerticalItemDecoration;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public abstract class BaseListFragment<T, VM extends BaseListViewModel> extends BaseFragment3 implements
        Observer<List<T>>, SwipeRefreshLayout.OnRefreshListener, DataProvider<T> {

    public RecyclerView recyclerView;
    /**
     * The same list as recyclerView (both are set in setupViews).
     */
    public RecyclerView mListRv;
    /**
     * refreshLayout, loadingView, noConnectionView and noDataView may be absent from the layout;
     * each use checks them for null.
     */
    public SwipeRefreshLayout refreshLayout;
    public View loadingView;
    protected LinearLayout noConnectionView;
    protected LinearLayout noDataView;

    public VM viewModel;
    /**
     * The same view model as viewModel (both are set in onFragmentFirstVisible).
     */
    public VM mListViewModel;

    public LinearLayoutManager layoutManager;

    /**
     * Null unless a subclass sets it, in which case setLoadingIndicator does nothing.
     */
    protected SkeletonScreen loadingHelper;

    /* ------------------------- for StaggeredGridLayoutManager ------------------------- */
    public int[] scrollPositions;
    /**
     * The highest last-visible position across all spans, updated on each scroll; the scroll-state
     * listener compares it with the item count to decide whether to load more.
     */
    public int lastPosition;


    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        // Reads the second type argument of the direct superclass, so the concrete fragment must
        // name real types in its extends clause: BaseListFragment<Item, ItemViewModel> gives
        // ItemViewModel, while a type variable there makes the cast fail.
        return (Class<VM>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    /**
     * Tapping the no-connection view reloads the same way a pull-to-refresh does.
     */
    private void onRetryClick(View view) {
        showLoading();
    }

    /**
     * Objects that are not a LoadStatus are ignored, and so is INIT_LOADING.
     */
    private void onLoadStatusChanged(Object object) {
        if (object instanceof LoadStatus) {
            LoadStatus status = (LoadStatus) object;
            switch (status) {
                case INIT_EMPTY:
                    showEmpty();
                    break;
                case INIT_FAILED:
                    showNoConnection();
                    break;
                case INIT_LOADED:
                    showListContent();
                    break;
                // INIT_OVER shows the content and then falls through, so the adapter also sets its
                // list-over flag.
                case INIT_OVER:
                    showListContent();
                case LIST_LOADING:
                case LIST_OVER:
                case LIST_LOADED:
                case LIST_FAILED:
                case INIT:
                    updateAdapterStatus(status);
                    break;
                default:
                    break;
            }
        }
    }

    private void checkListSize() {
        // With the default minimum of 4, a first page of 3 items calls onFillRequired, which does
        // nothing unless it is overridden.
        if (adapterDataSize() < getMinListSize()) {
            onFillRequired();
        }
    }

    private void reloadData() {
        viewModel.load(LoadType.REFRESH);
    }


    /**
     * An override that returns null adds no decoration, because onFragmentFirstVisible checks for
     * null.
     */
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(getContext(), 8f, true);
    }

    protected void hideRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onChanged(List<T> list) {
        // A null list is ignored rather than clearing the adapter.
        if (list != null) {
            submitToAdapter(list);
        }
    }

    @CallSuper
    public void showListContent() {
        setLoadingIndicator(false);
        if (noConnectionView != null) {
            noConnectionView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        recyclerView.setVisibility(View.VISIBLE);

        hideRefreshing();
        // After getLoadDelay (500 ms by default), checks whether the list is too short and asks
        // for more.
        recyclerView.postDelayed(this::checkListSize, getLoadDelay());

    }

    @CallSuper
    public void showEmpty() {
        setLoadingIndicator(false);
        if (noConnectionView != null) {
            noConnectionView.setVisibility(View.GONE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        recyclerView.setVisibility(View.GONE);
        hideRefreshing();
    }

    @CallSuper
    public void showNoConnection() {
        setLoadingIndicator(false);
        if (noConnectionView != null) {
            noConnectionView.setVisibility(View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        recyclerView.setVisibility(View.GONE);
        hideRefreshing();
    }

    public void showLoading() {
        setLoadingIndicator(true);
        if (noConnectionView != null) {
            noConnectionView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            // When the swipe spinner is already showing, the loading view stays hidden so that
            // only one indicator is on screen.
            loadingView.setVisibility(refreshLayout != null && refreshLayout.isRefreshing() ? View.GONE : View.VISIBLE);
        }
        if (noDataView != null) {
            noDataView.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

        // The reload is posted 500 ms later, so retry and pull-to-refresh both reload with REFRESH
        // once the loading state is on screen.
        mBaseHandler.postDelayed(this::reloadData, 500);

    }

    protected VM createViewModel() {
        Class<VM> vmClazz = getViewModelClass();
        // Other view models come from the default factory. A DelegatingListViewModel class is
        // built by the delegating factory with this fragment as its DataProvider, so this
        // fragment's provideDataSingle and provideDataObservable supply the pages.
        if (!DelegatingListViewModel.class.isAssignableFrom(vmClazz)) {
            return ViewModelProviders.of(this).get(vmClazz);
        } else {
            HaloApp app = HaloApp.getInstance();
            app.getApplication();
            return ViewModelProviders.of(this, new DelegatingListViewModel
                    .DelegatingViewModelFactory(app, this)).get(vmClazz);
        }
    }

    protected void setLoadingIndicator(boolean show) {
        if (loadingHelper != null) {
            if (show) {
                loadingHelper.show();
            } else {
                loadingHelper.hide();
            }
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ViewStub viewStub = mCachedView.findViewById(R.id.stub);
    }

    @Override
    public void onFragmentFirstVisible() {
        // The view model exists and carries mEntrance before the superclass step runs, and both
        // observers are attached before the first load is started.
        viewModel = createViewModel();
        mListViewModel = viewModel;
        viewModel.mEntrance = mEntrance;
        super.onFragmentFirstVisible();

        // Both observers are tied to this fragment's lifecycle; lists arrive in onChanged and
        // statuses in onLoadStatusChanged.
        viewModel.getObsListData().observe(this, this);
        viewModel.getLoadStatusLiveData().observe(this, this::onLoadStatusChanged);
        if (isAutoLoad()) {
            viewModel.load(LoadType.NORMAL);
        }

        RecyclerView.ItemDecoration itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_base_stub;
    }

    @Override
    public void onRefresh() {
        showLoading();
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        recyclerView = mCachedView.findViewById(R.id.list_rv);
        mListRv = recyclerView;
        refreshLayout = mCachedView.findViewById(R.id.list_refresh);
        loadingView = mCachedView.findViewById(R.id.reuse_ll_loading);
        noConnectionView = mCachedView.findViewById(R.id.reuse_no_connection);
        noDataView = mCachedView.findViewById(R.id.reuse_none_data);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeResources(R.color.theme);
            refreshLayout.setOnRefreshListener(this);
        }

        // The list uses a linear layout manager by default, so the StaggeredGridLayoutManager
        // branches below apply only if a subclass replaces it. Change animations are switched off
        // so that notifyItemChanged rebinds without a cross-fade; the cast expects RecyclerView's
        // default animator.
        layoutManager = new FixLinearLayoutManager(getContext());
        ((androidx.recyclerview.widget.DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(getAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This is checked on every scroll-state change, so an override can switch paging
                // off at any time.
                if (!isLoadMoreEnabled()) {
                    return;
                }
                RecyclerView.LayoutManager lm = BaseListFragment.this.recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    // Loads the next page when scrolling stops with the very last item visible;
                    // with 20 items, the last visible position must be 19.
                    if (((LinearLayoutManager) lm).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.load(LoadType.NORMAL);
                        }
                    }
                } else if (lm instanceof StaggeredGridLayoutManager) {
                    // lastPosition, kept current by onScrolled, serves as the last visible item.
                    // With 30 items totalItemCount is 29, so reaching position 29 in any span
                    // triggers a load. A grid with no children never loads here.
                    int visibleItemCount = lm.getChildCount();
                    int totalItemCount = lm.getItemCount() - 1;
                    if (visibleItemCount > 0) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition >= totalItemCount) {
                            viewModel.load(LoadType.NORMAL);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager lm = BaseListFragment.this.recyclerView.getLayoutManager();
                if (lm instanceof StaggeredGridLayoutManager) {
                    // The array is sized only once, from the span count at the first scroll.
                    if (scrollPositions == null) {
                        scrollPositions = new int[((StaggeredGridLayoutManager) lm).getSpanCount()];
                    }
                    ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(scrollPositions);
                    lastPosition = FormatUtils.maxOf(scrollPositions);
                }

            }

        });

        if (noConnectionView != null) {
            noConnectionView.setOnClickListener(this::onRetryClick);
        }
    }

    /**
     * A hook that runs when the shown list has fewer than getMinListSize items; it does nothing by
     * default.
     */
    public void onFillRequired() {
    }

    /**
     * The number of milliseconds showListContent waits before checking the list size.
     */
    protected int getLoadDelay() {
        return 500;
    }

    /**
     * 列表是否自动加载， 默认加载
     */
    protected boolean isAutoLoad() {
        return true;
    }

    private RecyclerView.Adapter mCachedAdapter;

    /**
     * The list's adapter: a BaseListAdapter or a ListAdapter, made once by createAdapter.
     */
    protected RecyclerView.Adapter getAdapter() {
        // Created on the first request and then reused, so setupViews and every later lookup share
        // one adapter; createAdapter returns null by default, so subclasses must supply one.
        if (mCachedAdapter == null) {
            mCachedAdapter = createAdapter();
        }
        return mCachedAdapter;
    }

    protected RecyclerView.Adapter createAdapter() {
        return null;
    }

    private void submitToAdapter(List<T> list) {
        // Adapters of any other type receive neither lists nor statuses.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter) adapter).submitData(list);
        } else if (adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).setListData(list);
        }
    }

    private void updateAdapterStatus(LoadStatus status) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BaseListAdapter) {
            ((BaseListAdapter) adapter).updateLoadStatus(status);
        } else if (adapter instanceof ListAdapter) {
            ((ListAdapter) adapter).setLoadStatus(status);
        }
    }

    private int adapterDataSize() {
        RecyclerView.Adapter adapter = getAdapter();
        // Counts data entries rather than rows for the two known adapter types; any other adapter
        // falls back to getItemCount.
        if (adapter instanceof BaseListAdapter) {
            return ((BaseListAdapter) adapter).dataList.size();
        } else if (adapter instanceof ListAdapter) {
            return ((ListAdapter) adapter).mEntityList.size();
        }
        return adapter.getItemCount();
    }

    /**
     * Return false to load no further page when the list is scrolled to its end.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * A content layout that also holds the list's skeleton; 0 (the default) means none, and the
     * content is getLayoutId()'s.
     */
    protected int getSkeletonLayoutId() {
        return 0;
    }

    @Override
    protected int getStubLayoutId() {
        int skeletonLayoutId = getSkeletonLayoutId();
        return skeletonLayoutId != 0 ? skeletonLayoutId : super.getStubLayoutId();
    }

    public int getMinListSize() {
        return 4;
    }

    @Override
    public Single<List<T>> provideDataSingle(int page) {
        // A DelegatingListViewModel forwards its provideDataSingle and provideDataObservable here;
        // both return null unless they are overridden.
        return null;
    }

    @Override
    public Observable<List<T>> provideDataObservable(int page) {
        return null;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }
}
