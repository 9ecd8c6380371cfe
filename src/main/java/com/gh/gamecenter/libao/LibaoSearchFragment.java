/*
 * Shows a paged gift-pack list through LibaoSearchAdapter, which reports back through loadDone,
 * loadEmpty, loadError and onListClick. The scroll listener asks for the next page when the list
 * settles on its last row, and scrolling at the top posts an event to open the app bar. Refresh,
 * reconnect and reloadData all run reloadTask, which swaps in a new adapter. Opening an entry
 * stores its position, and a result with request code 6 redraws that row and clears the selection.
 */
package com.gh.gamecenter.libao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.ghyx.game.R;

import org.greenrobot.eventbus.EventBus;

public class LibaoSearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.libao_search_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.reuse_ll_loading)
    View mLoading;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConnection;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoneData;

    /**
     * Shared with the scroll listener, which reads the visible positions from it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Replaced by reloadTask on every reload, so the old adapter's pages and flags are dropped.
     */
    public LibaoSearchAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao_serach;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mRecyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // The fragment is passed twice, once for each of the adapter's first two arguments, along
        // with mEntrance.
        adapter = new LibaoSearchAdapter(this, this, mEntrance);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 10 rows the last visible index 9 plus 1 equals 10, so the next page is
                // requested, but only when the adapter is not loading, has not failed and has more
                // pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1
                        == adapter.getItemCount() && !adapter.getNoMore() && !adapter.getLoading() &&
                        !adapter.getLoadFailed()) {
                    adapter.loadNextPage();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fires only when the first row is fully visible and the scroll moved more than 10
                // pixels in either direction.
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && Math.abs(dy) > 10) {
                    EventBus.getDefault().post(new EBReuse("open_libao_appbar"));
                }
            }
        });

    }

    @Override
    public void loadDone() {
        // Every load callback first ends the parent's refresh, then shows at most one of the empty
        // or no-connection layouts.
        updateParentState();
        mLoading.setVisibility(View.GONE);
        mNoneData.setVisibility(View.GONE);
        mNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void loadEmpty() {
        updateParentState();
        mLoading.setVisibility(View.GONE);
        mNoneData.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void loadError() {
        updateParentState();
        mLoading.setVisibility(View.GONE);
        mNoConnection.setVisibility(View.VISIBLE);
        mNoneData.setVisibility(View.GONE);
    }

    private void updateParentState() {
        Fragment fragment = getParentFragment();
        // Only a Libao1Fragment parent is told to stop refreshing; any other parent is left alone.
        if (fragment instanceof Libao1Fragment) {
            ((Libao1Fragment) fragment).stopRefreshing();
        }
    }

    @OnClick(R.id.reuse_no_connection)
    public void reconnection() {
        // Shows the loading view and starts the reload after 1000 ms.
        mRecyclerView.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        postDelayedRunnable(reloadTask, 1000);
    }

    /**
     * Builds a fresh adapter and attaches it, so the list starts over with new state.
     */
    Runnable reloadTask = new Runnable() {
        @Override
        public void run() {
            adapter = new LibaoSearchAdapter(LibaoSearchFragment.this, LibaoSearchFragment.this, mEntrance);
            mRecyclerView.setAdapter(adapter);
        }
    };

    @Override
    public void onRefresh() {
        postDelayedRunnable(reloadTask, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6 is the request code used when an entry is opened in onListClick.
        if (requestCode == 6) {
            // -1 means no row was opened, so there is nothing to redraw.
            if (adapter.getSelectedPosition() != -1) {
                adapter.notifyItemChanged(adapter.getSelectedPosition());
                adapter.setSelectedPosition(-1);
            }
        }
    }

    @Override
    public void onListClick(View v, int position, Object item) {
        super.onListClick(v, position, item);
        LibaoEntity libaoEntity = (LibaoEntity) item;
        adapter.setSelectedPosition(position);
        // The entry label combines mEntrance with this list's fixed name.
        startActivityForResult(LibaoDetailActivity.getIntent(getContext(), libaoEntity, mEntrance + "+(礼包中心:最新)"), 6);
    }

    /**
     * Unlike reconnection and onRefresh, this posts reloadTask with no delay.
     */
    public void reloadData() {
        if (mNoneData.getVisibility() == View.VISIBLE) {
            mNoneData.setVisibility(View.GONE);
        }
        postRunnable(reloadTask);
    }
}
