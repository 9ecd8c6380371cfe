/*
 * Shows a paged list of gift-pack entries from a LibaoListAdapter. The adapter reports its outcome
 * through the loadDone, loadDone(Object), loadEmpty and loadError callbacks, which switch between
 * the list, a loading view, an empty view and a no-connection view. Each full reload runs
 * loadRunnable, which replaces the adapter and fetches the first page again. Reloads are started
 * by pull-to-refresh, a retry tap, a "login_tag" event, or a return from the page opened with
 * request code 8 after a concern change. Row taps open a detail page with request code 7, and on
 * return only that row is redrawn.
 */
package com.gh.gamecenter.libao;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.LoginUtils;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.LibaoDetailActivity;
import com.gh.gamecenter.entity.LibaoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.ghyx.game.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Libao2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.libao2_srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.libao2_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.reuse_ll_loading)
    View mLoadingLayout;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConnectionLayout;
    @BindView(R.id.reuse_none_data)
    LinearLayout mEmptyLayout;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;

    /**
     * Replaced by each run of loadRunnable, so any reference held elsewhere can go stale after a
     * reload.
     */
    public LibaoListAdapter adapter;
    /**
     * Set by any EBConcernChanged event and cleared once the request-8 return has used it to
     * trigger a reload.
     */
    private boolean concernChanged;
    public LinearLayoutManager layoutManager;

    /**
     * A new adapter rather than a cleared one makes paging start again from the first page; the
     * runnable may be posted with a delay, so it returns early if the activity has gone away in
     * the meantime.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            adapter = new LibaoListAdapter(getContext(), Libao2Fragment.this, Libao2Fragment.this, mEntrance);
            mRecyclerView.setAdapter(adapter);
            adapter.loadNextPage();
        }
    };

    public Libao2Fragment() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // Created here without loading; the first page is requested by an EBUISwitch event or a
        // later reload.
        adapter = new LibaoListAdapter(getContext(), this, this, mEntrance);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        CustomDividerItemDecoration dividerItemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        dividerItemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops with the last item visible. For
                // example, with 20 items and last visible index 19, 19 + 1 == 20, provided the
                // adapter is not at its end, already loading or in a failed state. After a
                // failure, paging waits for a retry.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.isNoMore() && !adapter.isLoading() && !adapter.isLoadFailed()) {
                    adapter.loadNextPage();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        concernChanged = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        if ("LibaoActivity".equals(event.getFrom())) {
            // Position 1 of the LibaoActivity switch selects this page; the loading view is still
            // visible only if nothing has loaded yet, so the first page is fetched lazily on the
            // first switch.
            if (event.getPosition() == 1) {
                if (mLoadingLayout.getVisibility() == View.VISIBLE) {
                    adapter.loadNextPage();
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event) {
        concernChanged = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if (event.getType().equals("login_tag")) {
            postRunnable(loadRunnable);
        }
    }

    @Override
    public void onRefresh() {
        // The one-second delay keeps the refresh spinner on screen before the adapter is rebuilt.
        postDelayedRunnable(loadRunnable, 1000);
    }

    @Override
    public void loadDone() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the login hint in the empty view; onClick relies on this exact text to treat a tap as
     * a login request.
     */
    @Override
    public void loadDone(Object obj) {
        super.loadDone(obj);

        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoDataTv.setText(R.string.login_hint);
        mNoDataTv.setTextColor(getResources().getColor(R.color.theme_font));
    }

    /**
     * The game_empty text with a grey colour marks an empty list, and tapping it does nothing.
     */
    @Override
    public void loadEmpty() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoDataTv.setText(R.string.game_empty);
        mNoDataTv.setTextColor(getResources().getColor(R.color.c7c7c7));
    }

    /**
     * Both the list and the spinner are cleared, leaving only the no-connection view, which acts
     * as the retry button.
     */
    @Override
    public void loadError() {
        mRefreshLayout.setRefreshing(false);
        mLoadingLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mNoConnectionLayout.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.reuse_tv_none_data, R.id.reuse_no_connection})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reuse_no_connection: { // 点击重试
                // The list and loading views come back before the delayed reload, so the screen
                // does not stay empty while it waits.
                mRefreshLayout.setRefreshing(true);
                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mNoConnectionLayout.setVisibility(View.GONE);;
                postDelayedRunnable(loadRunnable, 1000);
                break;
            }
            case R.id.reuse_tv_none_data: {
                // Only the login-hint text leads to login; the same view showing the empty-list
                // text ignores taps.
                if (getString(R.string.login_hint).equals(mNoDataTv.getText().toString())) {
                    LoginUtils.requireLoginAndNavigate(getContext(), "礼包中心-关注-请先登录", null);
                }
                break;
            }
        }
    }

    @Override
    public void onListClick(View view, int position, Object obj) {
        super.onListClick(view, position, obj );

        // The comment-item view opens the concern page under request 8; every other tap opens the
        // detail page under request 7.
        if (view.getId() == R.id.newsdetail_item_comment) {
            startActivityForResult(ConcernActivity.newIntent(getContext(), mEntrance + "+(礼包中心:关注)"), 8);
        } else { // 进入详情页
            LibaoEntity data = (LibaoEntity) obj;
            // isAction is 1 only when the status button itself was tapped, and the detail intent
            // receives it as a boolean.
            int isAction = view.getId() == R.id.libao_btn_status ? 1 : 0;
            // Remembered so onActivityResult can redraw just this row when the detail page
            // returns.
            adapter.setSelectedPosition(position);
            startActivityForResult(LibaoDetailActivity.getReceiveIntent(getContext(), data, isAction == 1, mEntrance + "+(礼包中心:关注)"), 7);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 7 redraws the remembered row and resets it to -1, meaning none. Code 8 reloads the
        // whole list only if a concern change arrived meanwhile; otherwise nothing happens.
        if (requestCode == 7 && adapter.getSelectedPosition() != -1) {
            adapter.notifyItemChanged(adapter.getSelectedPosition()); // 返回重置 item 状态
            adapter.setSelectedPosition(-1);
        } else if (requestCode == 8 && concernChanged) {
            mEmptyLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnabled(true);
            mRefreshLayout.setRefreshing(true);
            mRecyclerView.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
            postRunnable(loadRunnable);
            concernChanged = false;
        }
    }
}
