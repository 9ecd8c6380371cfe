/*
 * Shows the newest gift list with paging, plus a second paged history list, inside a SwipeLayout
 * whose swipe is allowed only at the end of a list that has more to load. The scroll listeners and
 * loadDone(Object) share the noMoreData, hasData and footerHint fields. A finished page sets
 * hasData and finds the footer hint, an end marker sets noMoreData, and each new page request
 * clears hasData so the swipe stays off until the page arrives. Opening and closing the swipe post
 * openPage and closePage over EventBus. A skeleton placeholder bound in onViewCreated stays until
 * loadDone(), and tapping a row opens the detail screen under request code 5, redrawing that row
 * on return.
 */
package com.gh.gamecenter.libao;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.common.view.SwipeLayout;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;

import org.greenrobot.eventbus.EventBus;

public class LibaoNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.libao_ll_loading)
    View mLoadingLayout;
    @BindView(R.id.libao_ll_none_data)
    LinearLayout mEmptyLayout;
    @BindView(R.id.libao_tv_none_data)
    TextView mEmptyTv;
    @BindView(R.id.libao_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.libao_rv_history)
    RecyclerView mHistoryRv;
    @BindView(R.id.lo_no_connection)
    LinearLayout mNoConnectionLayout;
    @BindView(R.id.swipe)
    SwipeLayout swipeLayout;

    @BindView(R.id.skeletonView)
    RelativeLayout mSkeletonView;
    private ViewSkeletonScreen skeletonScreen;

    public LibaoAdapter adapter;
    public LinearLayoutManager layoutManager;
    public LibaoHistoryAdapter historyAdapter;
    public LinearLayoutManager historyLayoutManager;
    /**
     * Set once loadDone gets the "NULL" marker; initAdapterTask does not clear it.
     */
    public boolean noMoreData;
    /**
     * Set by a finished page and cleared before each page request from either list; the bottom
     * swipe is enabled only while it is true.
     */
    public boolean hasData; // 如果想继续上拉加载必须完成有下拉数据
    /**
     * The hint view inside the last row found after a load; it may stay null, so every use checks
     * it first.
     */
    public TextView footerHint;

    /**
     * Every load outcome stops the refreshing indicator of a parent Libao1Fragment; with any other
     * parent nothing happens.
     */
    private void updateParentTab() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof Libao1Fragment) {
            ((Libao1Fragment) parentFragment).stopRefreshing();
        }
    }

    @Override
    public void loadDone() {
        updateParentTab();
        mLoadingLayout.setVisibility(View.GONE);
        // Only this callback hides the skeleton, which is created in onViewCreated, so it must not
        // run before view creation.
        skeletonScreen.hide();
    }

    @Override
    public void loadEmpty() {
        updateParentTab();
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoConnectionLayout.setVisibility(View.GONE);
        mEmptyTv.setText("这里还没有东西哦");
    }

    @Override
    public void loadError() {
        updateParentTab();
        mLoadingLayout.setVisibility(View.GONE);
        // The list is hidden here and made visible again by reconnection().
        mRecyclerView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 5 matches startActivityForResult in onListClick, and the result code is not
        // checked. Position -1 means no row is pending: tapping row 3 stores 3, and on return row
        // 3 is redrawn and the position reset to -1.
        if (requestCode == 5) {
            if (adapter.getPosition() != -1) {
                adapter.notifyItemChanged(adapter.getPosition());
                adapter.setPosition(-1);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts with the bottom edge and no swipe; the scroll listener turns the swipe on once
        // its conditions hold.
        swipeLayout.setDragEdge(SwipeLayout.DragEdge.Bottom);
        swipeLayout.setSwipeEnabled(false);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LibaoAdapter(getContext(), this, this, mEntrance);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration itemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    // At the end of the list, once every page is in, the footer text says loading
                    // is complete. A new page is requested only if the adapter is not finished,
                    // busy or failed, and hasData is cleared first so the swipe cannot open until
                    // that page lands.
                    if (lastItemPosition + 1 == adapter.getItemCount()) {
                        if (noMoreData && footerHint != null) {
                            footerHint.setText(R.string.loading_complete);
                        }
                        if (!adapter.getNoMore() && !adapter.getLoading() && !adapter.getLoadFailed()) {
                            hasData = false;
                            adapter.loadLibaoPage();
                        }
                    }
                }

                // Runs on every state change, not only when idle: with row 0 on screen the drag
                // edge is Left, otherwise Bottom.
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    swipeLayout.setDragEdge(SwipeLayout.DragEdge.Left);
                } else if (swipeLayout.getDragEdge() != SwipeLayout.DragEdge.Bottom) {
                    swipeLayout.setDragEdge(SwipeLayout.DragEdge.Bottom);
                }
                // The swipe needs the last row fully on screen. With 10 rows, last completely
                // visible position 9 gives 9 + 1 == 10, and the swipe then turns on only if a page
                // has arrived and more remain; otherwise its state is left unchanged.
                if (layoutManager.findLastCompletelyVisibleItemPosition() + 1 != adapter.getItemCount()) {
                    swipeLayout.setSwipeEnabled(false);
                } else if (hasData && !noMoreData) {
                    swipeLayout.setSwipeEnabled(true);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 滑动最顶部时打开appbar
                int firstItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Posts open_libao_appbar only when row 0 is fully visible and the scroll moved
                // more than 10 pixels, so small drifts at the top do not fire it.
                if (firstItemPosition == 0) {
                    if (Math.abs(dy) > 10) {
                        EventBus.getDefault().post(new EBReuse("open_libao_appbar"));
                    }
                }
            }
        });

        swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // openPage lets LibaoFragment hide its tab row; the footer text is overwritten
                // directly on the view.
                swipeLayout.setSwipeEnabled(true);
                EventBus.getDefault().post(new EBReuse("openPage"));
                if (footerHint != null) {
                    footerHint.setText("下拉回到最新礼包");
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {
                EventBus.getDefault().post(new EBReuse("closePage"));
                swipeLayout.setSwipeEnabled(false);
                // Redraws the last row, where footerHint was found, so the adapter binds it again
                // after the text set in onOpen.
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });

        historyAdapter = new LibaoHistoryAdapter(getContext(), this);
        historyLayoutManager = new LinearLayoutManager(getActivity());
        mHistoryRv.setLayoutManager(historyLayoutManager);
        mHistoryRv.setAdapter(historyAdapter);
        Drawable divider2 = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration itemDecoration2 = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        itemDecoration2.setDrawable(divider2);
        mHistoryRv.addItemDecoration(itemDecoration2);
        // Pages the history list the same way as the newest list, and likewise clears hasData
        // before each request.
        mHistoryRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = historyLayoutManager.findLastVisibleItemPosition();
                    if (lastItemPosition + 1 == historyAdapter.getItemCount()) {
                        if (historyAdapter.isOver() || historyAdapter.isLoading() || historyAdapter.isLoadFailed()) {
                            return;
                        }

                        hasData = false;
                        historyAdapter.loadPage();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // setEnabled is the view's enabled flag, separate from setSwipeEnabled; it is on
                // only while the history list's first row is fully visible.
                swipeLayout.setEnabled(historyLayoutManager.findFirstCompletelyVisibleItemPosition() == 0);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_new;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shimmer is off; the returned screen is kept so loadDone() can hide it.
        ViewSkeletonScreen.Builder builder = Skeleton.bind(mSkeletonView);
        builder.shimmer(false);
        builder.load(R.layout.fragment_libao_skeleton);
        skeletonScreen = builder.show();
    }

    @Override
    public void onRefresh() {
        // Swipe-refresh and reconnection both wait 1000 ms and then swap in a new adapter.
        postDelayedRunnable(initAdapterTask, 1000);
    }

    @Override
    public void onListClick(View v, int position, Object object) {
        super.onListClick(v, position, object);
        LibaoEntity entity = (LibaoEntity) object;
        // Stored so onActivityResult can redraw this row. The second intent argument is true only
        // when the status button was the clicked view.
        adapter.setPosition(position);
        Intent intent = LibaoDetailActivity.getReceiveIntent(getContext(), entity,
                v.getId() == R.id.libao_btn_status, mEntrance + "+(礼包中心:" + "最新" + ")");
        startActivityForResult(intent, 5);
    }

    @OnClick(R.id.libao_ll_no_connection)
    public void reconnection() {
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.VISIBLE);
        mNoConnectionLayout.setVisibility(View.GONE);
        postDelayedRunnable(initAdapterTask, 1000);
    }

    @Override
    public void loadDone(Object object) {
        super.loadDone(object);
        // The object must be non-null. The "NULL" string marks the end of the data, and anything
        // else counts as a page. footerHint is looked up in the last attached child only when at
        // least two children are attached: with 6 children it reads child 5, and with 1 it keeps
        // its old value.
        if ("NULL".equals(object.toString())) {
            noMoreData = true;
        } else {
            hasData = true;
            int lastVisibleItem = mRecyclerView.getChildCount() - 1;
            if (lastVisibleItem > 0) {
                View lastItemView = mRecyclerView.getChildAt(lastVisibleItem);
                footerHint = lastItemView.findViewById(R.id.footerview_hint);
            }
        }
    }

    /**
     * Replaces the adapter and its paging state but leaves noMoreData, hasData and footerHint as
     * they were.
     */
    Runnable initAdapterTask = new Runnable() {
        @Override
        public void run() {
            adapter = new LibaoAdapter(getContext(), LibaoNewFragment.this, LibaoNewFragment.this, mEntrance);
            mRecyclerView.setAdapter(adapter);
        }
    };
}
