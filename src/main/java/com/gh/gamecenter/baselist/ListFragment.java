/*
 * Base fragment for a paged list screen. It mirrors ListActivity but leaves more room to override.
 * The view model's data is passed to the adapter, and its load status drives the visible views
 * through the overridable hooks onLoadDone, onLoadEmpty and onLoadError. Apart from mListRv, each
 * bound view may be absent, so the show methods check for null, and an optional skeleton
 * loadingView is shown and hidden alongside them. After the first page is shown, the fragment
 * waits getShowDelay() ms and then calls onLoadMore if the adapter holds fewer items than
 * getLoadMoreThreshold(). Refresh, retry and scroll-to-end loading work as in ListActivity.
 */
package com.gh.gamecenter.baselist;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gh.common.util.FormatUtils;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.base.fragment.BaseFragment;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import com.ethanhua.skeleton.SkeletonScreen;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ListFragment<T, VM extends BaseListViewModel> extends BaseFragment implements Observer<List<T>>, SwipeRefreshLayout.OnRefreshListener , DataProvider<T>{

    /**
     * In ListFragment_ViewBinding only mListRv is required. The other four views may be null,
     * which is why the show methods check them.
     */
    @BindView(R.id.list_rv)
    public RecyclerView mListRv;
    @BindView(R.id.list_refresh)
    public SwipeRefreshLayout mListRefresh;
    @BindView(R.id.reuse_ll_loading)
    public View mListLoading;
    @BindView(R.id.reuse_no_connection)
    public LinearLayout mReuseNoConn;
    @BindView(R.id.reuse_none_data)
    public LinearLayout mReuseNoData;

    public VM viewModel;
    /**
     * The same view model as viewModel (both are set in onCreate).
     */
    public VM mListViewModel;

    /**
     * layoutManager and mLayoutManager are set in onViewCreated to the same FixLinearLayoutManager
     * instance.
     */
    public LinearLayoutManager layoutManager;
    /**
     * The same manager as layoutManager (both are set in onViewCreated).
     */
    public LinearLayoutManager mLayoutManager;
    /**
     * Per-span last visible positions, used only with a StaggeredGridLayoutManager. onScrolled
     * allocates the array on first use.
     */
    public int[] spanLastPositions;
    public int lastVisiblePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_base;
    }

    /**
     * Requires the concrete class to extend ListFragment directly with concrete type arguments,
     * where index 1 is VM. If it does not, the casts throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<VM>) actualTypeArguments[1];
    }

    /**
     * The adapter is cached so the same instance is set on mListRv and later receives data and
     * status.
     */
    private RecyclerView.Adapter mCachedAdapter;

    /**
     * 加载更多需要的Adapter: a BaseListAdapter or a ListAdapter, made once by createAdapter.
     */
    protected RecyclerView.Adapter getAdapter() {
        if (mCachedAdapter == null) {
            mCachedAdapter = createAdapter();
        }
        return mCachedAdapter;
    }

    /**
     * Defers to provideListAdapter, so subclasses may override either method. Both return null by
     * default.
     */
    protected RecyclerView.Adapter createAdapter() {
        return provideListAdapter();
    }

    protected RecyclerView.Adapter provideListAdapter() {
        return null;
    }

    /**
     * Only BaseListAdapter and ListAdapter receive the list; any other adapter type gets nothing.
     */
    private void submitToAdapter(List<T> list) {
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

    /**
     * For the two known adapter types, this returns the size of their backing list (dataList or
     * mEntityList) rather than getItemCount. Any other adapter falls back to getItemCount, and a
     * null adapter throws NullPointerException.
     */
    private int adapterDataSize() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter instanceof BaseListAdapter) {
            return ((BaseListAdapter) adapter).dataList.size();
        } else if (adapter instanceof ListAdapter) {
            return ((ListAdapter) adapter).mEntityList.size();
        }
        return adapter.getItemCount();
    }

    /**
     * 加载数据的方法
     */
    @Override
    public Observable<List<T>> provideDataObservable(int type) {
        return null;
    }

    @Override
    public Single<List<T>> provideDataSingle(int type) {
        return null;
    }

    /**
     * Optional skeleton placeholder, left null in this class. When a subclass sets it, setLoading
     * shows or hides it.
     */
    protected SkeletonScreen loadingView;

    /**
     * 是否滑动到底时加载
     */
    protected boolean shouldLoadOnScroll() {
        return isLoadMoreEnabled();
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Statuses that are not a LoadStatus are ignored. The first-page outcomes go to the three
     * hooks, and the list-level statuses go to the adapter.
     */
    private void dispatchLoadStatus(Object status) {
        if (!(status instanceof LoadStatus)) {
            return;
        }
        LoadStatus loadStatus = (LoadStatus) status;
        switch (loadStatus) {
            case INIT_LOADED:
                onLoadDone();
                break;
            case INIT_EMPTY:
                onLoadEmpty();
                break;
            case INIT_FAILED:
                onLoadError();
                break;
            // INIT_OVER shows the list through onLoadDone and then falls through, so the adapter
            // also receives the status.
            case INIT_OVER:
                onLoadDone();
                // fall through
            case INIT:
            case LIST_LOADING:
            case LIST_LOADED:
            case LIST_FAILED:
            case LIST_OVER:
                updateAdapterStatus(loadStatus);
                break;
            default:
                break;
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return getItemDecoration();
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new VerticalItemDecoration(getContext(), 8F, true);
    }

    @Override
    public void onChanged(List<T> list) {
        if (list != null) {
            submitToAdapter(list);
        }
    }

    /**
     * Tapping the no-connection view calls the overridable retryLoad rather than showLoading
     * directly.
     */
    private void onNoConnClick(View view) {
        retryLoad();
    }

    /**
     * A tap on the no-connection view: loads again from the first page.
     */
    public void retryLoad() {
        showLoading();
    }

    /**
     * The first page arrived: shows the list.
     */
    public void onLoadDone() {
        showList();
    }

    /**
     * The first page came back empty.
     */
    public void onLoadEmpty() {
        showEmpty();
    }

    /**
     * The first page failed to load.
     */
    public void onLoadError() {
        onLoadFailed();
    }

    /**
     * onLoadError calls onLoadFailed, which calls showNoConnection, so subclasses can override at
     * either level.
     */
    public void onLoadFailed() {
        showNoConnection();
    }

    /**
     * Calls onRefresh, so an override of onRefresh also changes refreshList.
     */
    public void refreshList() {
        onRefresh();
    }

    /**
     * Order matters here: the skeleton is hidden and the list made visible before the delayed
     * onLoadMore check runs.
     */
    public void showList() {
        setLoading(false);
        if (mReuseNoConn != null) mReuseNoConn.setVisibility(View.GONE);
        if (mReuseNoData != null) mReuseNoData.setVisibility(View.GONE);
        if (mListLoading != null) mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.VISIBLE);
        stopRefreshing();
        // The check is posted on mListRv after getShowDelay() ms (500 by default), so it runs on
        // the UI thread once the list has been shown.
        mListRv.postDelayed(this::loadMoreIfNeeded, getShowDelay());
    }

    public void showEmpty() {
        setLoading(false);
        if (mReuseNoConn != null) mReuseNoConn.setVisibility(View.GONE);
        if (mReuseNoData != null) mReuseNoData.setVisibility(View.VISIBLE);
        if (mListLoading != null) mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);

        stopRefreshing();
    }

    public void showNoConnection() {
        setLoading(false);
        if (mReuseNoConn != null) mReuseNoConn.setVisibility(View.VISIBLE);
        if (mReuseNoData != null) mReuseNoData.setVisibility(View.GONE);
        if (mListLoading != null) mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        stopRefreshing();
    }

    /**
     * Shows the skeleton, hides the other views and schedules a REFRESH load 500 ms later through
     * mBaseHandler.
     */
    public void showLoading() {
        setLoading(true);
        if (mReuseNoConn != null) mReuseNoConn.setVisibility(View.GONE);
        // The loading view stays hidden while the refresh spinner is already showing, so two
        // loading indicators never appear together.
        if (mListLoading != null)
            mListLoading.setVisibility(mListRefresh != null && mListRefresh.isRefreshing() ? View.GONE : View.VISIBLE);
        if (mReuseNoData != null) mReuseNoData.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        mBaseHandler.postDelayed(this::loadRefreshData, 500);
    }

    private void loadRefreshData() {
        viewModel.load(LoadType.REFRESH);
    }

    protected VM createViewModel() {
        Class<VM> vmClass = getViewModelClass();
        // Only DelegatingListViewModel (and NormalListViewModel) is built through the factory, which is given this fragment.
        if (!DelegatingListViewModel.class.isAssignableFrom(vmClass)) {
            return ViewModelProviders.of(this).get(vmClass);
        }
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        return ViewModelProviders.of(this, new DelegatingListViewModel.DelegatingViewModelFactory(app, this)).get(vmClass);
    }

    /**
     * Does nothing when no skeleton screen has been set.
     */
    public void setLoading(boolean b) {
        if (loadingView != null) {
            if (b) {
                loadingView.show();
            } else {
                loadingView.hide();
            }

        }
    }

    /**
     * Minimum number of adapter data items expected after the first page; below this,
     * loadMoreIfNeeded calls onLoadMore.
     */
    public int getLoadMoreThreshold() {
        return 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        mListViewModel = viewModel;
        // The fragment's mEntrance is passed to the view model before any load, because
        // ListViewModel.handleSuccess reads it when preparing game entries.
        viewModel.mEntrance = mEntrance;
        viewModel.getObsListData().observe(this, this);
        viewModel.getLoadStatusLiveData().observe(this, status -> dispatchLoadStatus(status));
        // Override shouldLoadOnCreate to return false to skip this first NORMAL load.
        if (shouldLoadOnCreate()) {
            viewModel.load(LoadType.NORMAL);
        }

        // A null decoration from createItemDecoration adds none.
        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null)
            mListRv.addItemDecoration(decoration);

    }

    /**
     * 下拉刷新的触发回调
     */
    @Override
    public void onRefresh() {
        showLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The refresh layout is optional in the binding, so the listener is set only when it
        // exists.
        if (mListRefresh != null) {
            mListRefresh.setColorSchemeResources(R.color.theme);
            mListRefresh.setOnRefreshListener(this);
        }
        // A new FixLinearLayoutManager is created each time the view is created and stored in both
        // layout-manager fields.
        layoutManager = new FixLinearLayoutManager(getContext());
        mLayoutManager = layoutManager;
        ((androidx.recyclerview.widget.DefaultItemAnimator) mListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mListRv.setLayoutManager(layoutManager);
        mListRv.setAdapter(getAdapter());
        // 给RecyclerView添加滚动事件
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Does nothing when shouldLoadOnScroll returns false.
                if (!shouldLoadOnScroll()) {
                    return;
                }
                RecyclerView.LayoutManager manager = mListRv.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // With a linear layout, the next page loads only when the last visible
                    // position equals the last adapter index and scrolling has stopped. For
                    // example, with 20 items it must be 19.
                    if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // 处于最后一个Item的位置，并且是静止状态，那么进行加载事件
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.load(LoadType.NORMAL);
                        }
                    }
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    // With a staggered grid, this loads once lastVisiblePosition reaches the last
                    // index. For example, with 30 items it must reach 29, and an empty layout
                    // (childCount 0) is skipped.
                    int childCount = manager.getChildCount();
                    int itemCount = manager.getItemCount() - 1;
                    if (childCount > 0) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= itemCount) {
                            viewModel.load(LoadType.NORMAL);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = mListRv.getLayoutManager();
                if (manager instanceof StaggeredGridLayoutManager) {
                    // The array is sized from the span count on the first scroll and reused
                    // afterwards.
                    if (spanLastPositions == null)
                        spanLastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];

                    ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(spanLastPositions);
                    lastVisiblePosition = FormatUtils.maxOf(spanLastPositions);
                }
            }
        });
        // The retry click is attached only when the no-connection view is present in the layout.
        if (mReuseNoConn != null)
            mReuseNoConn.setOnClickListener(this::onNoConnClick);
    }

    protected int getShowDelay() {
        return 500;
    }

    protected boolean shouldLoadOnCreate() {
        return true;
    }

    /**
     * Empty by default. In this class only loadMoreIfNeeded calls it, and it does not call
     * viewModel.load itself.
     */
    public void onLoadMore() {
        //加载更多
    }

    protected void stopRefreshing() {
        if (mListRefresh != null) mListRefresh.setRefreshing(false);
    }

    /**
     * For example, with the default threshold of 4, an adapter holding 3 items triggers
     * onLoadMore, while 4 or more does not.
     */
    private void loadMoreIfNeeded() {
        int threshold = getLoadMoreThreshold();
        int count = adapterDataSize();
        if (count < threshold) {
            onLoadMore();
        }
    }
}
