/*
 * Base activity for a paged list screen. It binds a RecyclerView, a swipe-refresh layout and the
 * loading, empty and no-connection views, and connects them to a BaseListViewModel whose class is
 * read from the subclass's second type argument. List data from the view model reaches the adapter
 * through onChanged. Load status goes through dispatchLoadStatus, which both chooses the visible
 * view and forwards the status to the adapter. Pull-to-refresh and taps on the no-connection view
 * go through showLoading, which asks for a REFRESH load 500 ms later. Scrolling to the last item
 * and stopping asks for a NORMAL load.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gh.base.BaseToolbarActivity;
import com.gh.common.util.FormatUtils;
import com.gh.common.view.FixLinearLayoutManager;
import com.gh.common.view.VerticalItemDecoration;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public abstract class ListActivity<T, VM extends BaseListViewModel> extends BaseToolbarActivity implements Observer<List<T>>, SwipeRefreshLayout.OnRefreshListener, DataProvider {

    /**
     * These five views are looked up as required in ListActivity_ViewBinding, so the show methods
     * use them without null checks (mListRefresh is the one exception, in showLoading).
     */
    @BindView(R.id.list_rv)
    protected RecyclerView mListRv;
    @BindView(R.id.list_refresh)
    protected SwipeRefreshLayout mListRefresh;
    @BindView(R.id.reuse_ll_loading)
    protected View mListLoading;
    @BindView(R.id.reuse_no_connection)
    protected LinearLayout mReuseNoConn;
    @BindView(R.id.reuse_none_data)
    protected LinearLayout mReuseNoData;

    public VM viewModel;
    /**
     * The same view model as viewModel (both are set in onCreate).
     */
    public VM mListViewModel;

    /**
     * Set in onCreate to a FixLinearLayoutManager and installed on mListRv.
     */
    protected LinearLayoutManager layoutManager;
    /**
     * Last visible position of each span, used only while a StaggeredGridLayoutManager is
     * installed. onScrolled allocates it on first use, with one slot per span.
     */
    public int[] spanLastPositions;
    /**
     * Derived from spanLastPositions on each scroll. The staggered-grid load-more check compares
     * it with the last item index.
     */
    public int lastVisiblePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_base;
    }

    /**
     * Reads VM from the direct superclass's type arguments, where index 1 is VM. This requires the
     * concrete class to extend ListActivity directly with concrete types, e.g. FooActivity extends
     * ListActivity<Game, FooViewModel>. If it does not, the casts throw ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private Class<VM> getViewModelClass() {
        Type type = getClass().getGenericSuperclass();
        Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
        return (Class<VM>) actualTypeArguments[1];
    }

    /**
     * Caches the adapter so the one set on the RecyclerView is the same one that later receives
     * data and status.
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
     * Returns null by default, so subclasses must override it. While it returns null, onChanged
     * and the status updates to the adapter do nothing.
     */
    protected RecyclerView.Adapter createAdapter() {
        return null;
    }

    /**
     * Takes Object because it receives the status LiveData's values unchecked; anything that is
     * not a LoadStatus is ignored.
     */
    private void dispatchLoadStatus(Object status) {
        if (!(status instanceof LoadStatus)) {
            return;
        }
        LoadStatus loadStatus = (LoadStatus) status;
        switch (loadStatus) {
            case INIT_LOADED:
                showList();
                break;
            case INIT_EMPTY:
                showEmpty();
                break;
            case INIT_FAILED:
                showNoConnection();
                break;
            // INIT_OVER shows the list and then falls through, so the adapter also receives the
            // status.
            case INIT_OVER:
                showList();
                // fall through
            case INIT:
            case LIST_LOADING:
            case LIST_LOADED:
            case LIST_FAILED:
            case LIST_OVER:
                // Only BaseListAdapter and ListAdapter are told the status; any other adapter type
                // ignores it.
                RecyclerView.Adapter adapter = getAdapter();
                if (adapter instanceof BaseListAdapter) {
                    ((BaseListAdapter) adapter).updateLoadStatus(loadStatus);
                } else if (adapter instanceof ListAdapter) {
                    ((ListAdapter) adapter).setLoadStatus(loadStatus);
                }
                break;
            default:
                break;
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(this, 8F, true);
    }

    /**
     * The activity observes the view model's list data directly. A null value is skipped, and the
     * adapter keeps its current items.
     */
    @Override
    public void onChanged(List<T> list) {
        if (list != null) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter instanceof BaseListAdapter) {
                ((BaseListAdapter) adapter).submitData(list);
            } else if (adapter instanceof ListAdapter) {
                ((ListAdapter) adapter).setListData(list);
            }
        }
    }

    /**
     * Retrying from the no-connection view works just like a pull-to-refresh.
     */
    private void onNoConnClick(View view) {
        showLoading();
    }

    public void showList() {
        mReuseNoConn.setVisibility(View.GONE);
        mReuseNoData.setVisibility(View.GONE);
        mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.VISIBLE);
        mListRefresh.setRefreshing(false);
    }

    public void showEmpty() {
        mReuseNoConn.setVisibility(View.GONE);
        mReuseNoData.setVisibility(View.VISIBLE);
        mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        mListRefresh.setRefreshing(false);
    }

    public void showNoConnection() {
        mReuseNoConn.setVisibility(View.VISIBLE);
        mReuseNoData.setVisibility(View.GONE);
        mListLoading.setVisibility(View.GONE);
        mListRv.setVisibility(View.GONE);
        mListRefresh.setRefreshing(false);
    }

    /**
     * Hides the no-connection, empty and list views and schedules the refresh load. It leaves the
     * refresh spinner as it is.
     */
    public void showLoading() {
        mReuseNoConn.setVisibility(View.GONE);
        mReuseNoData.setVisibility(View.GONE);
        // The loading view stays hidden while mListRefresh.isRefreshing() returns true. A null mListRefresh
        // counts as false.
        mListLoading.setVisibility(mListRefresh != null && mListRefresh.isRefreshing() ? View.GONE : View.VISIBLE);
        mListRv.setVisibility(View.GONE);
        // The 500 ms delay runs through mBaseHandler, which comes from BaseToolbarActivity. Two
        // quick calls schedule two refresh loads.
        mBaseHandler.postDelayed(this::loadRefreshData, 500);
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
     * In ListViewModel, REFRESH resets the load params to page 1 and sets the status to INIT, so
     * the first page is fetched again and replaces the list.
     */
    private void loadRefreshData() {
        viewModel.load(LoadType.REFRESH);
    }

    /**
     * Any other view model class comes from the default provider. DelegatingListViewModel
     * subclasses need the factory, because the factory receives this activity.
     */
    protected VM createViewModel() {
        Class<VM> vmClass = getViewModelClass();
        // Only DelegatingListViewModel (and NormalListViewModel) is built through the factory,
        // which is given this activity.
        if (!DelegatingListViewModel.class.isAssignableFrom(vmClass)) {
            return ViewModelProviders.of(this).get(vmClass);
        }
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        return ViewModelProviders.of(this, new DelegatingListViewModel.DelegatingViewModelFactory(app, this)).get(vmClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model and both observers are set up before the first load request, so its
        // results and statuses reach the activity.
        viewModel = createViewModel();
        mListViewModel = viewModel;
        // Both observers are tied to the activity's lifecycle, so nothing is delivered once it is
        // destroyed.
        viewModel.getObsListData().observe(this, this);
        viewModel.getLoadStatusLiveData().observe(this, status -> dispatchLoadStatus(status));
        // Override shouldLoadOnCreate to return false for screens that start loading later by
        // themselves.
        if (shouldLoadOnCreate()) {
            viewModel.load(LoadType.NORMAL);
        }

        RecyclerView.ItemDecoration decoration = createItemDecoration();
        if (decoration != null) {
            mListRv.addItemDecoration(decoration);
        }

        if (mListRefresh != null) {
            mListRefresh.setColorSchemeResources(R.color.theme);
            mListRefresh.setOnRefreshListener(this);
        }
        // The layout manager is a FixLinearLayoutManager. The staggered-grid branches in the
        // scroll listener apply only if a subclass installs a different manager later.
        layoutManager = new FixLinearLayoutManager(this);
        ((DefaultItemAnimator) mListRv.getItemAnimator()).setSupportsChangeAnimations(false);
        mListRv.setLayoutManager(layoutManager);
        mListRv.setAdapter(getAdapter());
        // 给RecyclerView添加滚动事件
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Does nothing when isLoadMoreEnabled returns false.
                if (!isLoadMoreEnabled()) {
                    return;
                }
                RecyclerView.LayoutManager manager = mListRv.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // With a linear layout, the next page loads only when the last visible
                    // position is the last adapter index and scrolling has stopped. For example,
                    // with 20 items the last visible position must be 19.
                    if (((LinearLayoutManager) manager).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // 处于最后一个Item的位置，并且是静止状态，那么进行加载事件
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            viewModel.load(LoadType.NORMAL);
                        }
                    }
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    // With a staggered grid, this uses lastVisiblePosition as computed in
                    // onScrolled, and childCount > 0 skips an empty layout. For example, with 30
                    // items itemCount here is 29, and the load runs once lastVisiblePosition is at
                    // least 29.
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
                    // The array is sized once from the span count. A later change to the span
                    // count keeps the old length.
                    if (spanLastPositions == null)
                        spanLastPositions = new int[((StaggeredGridLayoutManager) manager).getSpanCount()];

                    ((StaggeredGridLayoutManager) manager).findLastVisibleItemPositions(spanLastPositions);
                    lastVisiblePosition = FormatUtils.maxOf(spanLastPositions);
                }
            }
        });

        // A tap on the no-connection view goes through showLoading, like a pull-to-refresh.
        mReuseNoConn.setOnClickListener(this::onNoConnClick);
    }

    /**
     * 下拉刷新的触发回调
     */
    @Override
    public void onRefresh() {
        showLoading();
    }

    /**
     * Override to return false to skip the NORMAL load in onCreate.
     */
    protected boolean shouldLoadOnCreate() {
        return true;
    }

    /**
     * Return false to load no further page when the list is scrolled to its end.
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }
}
