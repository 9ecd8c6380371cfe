/*
 * Shows a paged list of gift entries for one tab, filtered by the expiresFilter string. It
 * switches the screen between the list, loading, empty and no-connection views as loads finish.
 * Every reload goes through refreshTask, which builds a new LibaoListAdapter2 from the current
 * filter and starts loading. The radio group, the swipe gesture, the retry tap and two EventBus
 * events all lead there, some after a 1000 ms delay. The adapter and layoutManager fields are
 * shared with the scroll listener, which asks whichever adapter is current for the next page.
 * loadDone(Object) puts a login hint in the empty view, and a tap on that text starts login.
 */
package com.gh.gamecenter.libao;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.LoginUtils;
import com.gh.common.view.CustomDividerItemDecoration;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.ghyx.game.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Libao3Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.libao3_srl_refresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.libao3_rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.reuse_ll_loading)
    View mLoadingLayout;
    @BindView(R.id.reuse_none_data)
    LinearLayout mEmptyLayout;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConn;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;
    @BindView(R.id.radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.line)
    View mDividerLine;
    /**
     * Read only when an adapter is built, so a new value takes effect at the next refreshTask; the
     * default matches the receivedRb branch below.
     */
    public String expiresFilter = "expires:false";

    public LibaoListAdapter2 adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Only receivedRb maps to "expires:false". Any other id, including the -1 that RadioGroup
     * reports when the check is cleared, maps to "expires:true". The reload runs at once, with no
     * delay.
     */
    private void onRadioCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.receivedRb) {
            expiresFilter = "expires:false";
        } else {
            expiresFilter = "expires:true";
        }
        postRunnable(refreshTask);
    }

    /**
     * Brings back the radio group and divider that loadDone(Object) hides, so a normal result
     * after the login hint restores the filter row.
     */
    @Override
    public void loadDone() {
        mRefreshLayout.setRefreshing(false);

        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.VISIBLE);
        mDividerLine.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
    }

    /**
     * Leaves the radio group as it is, so the filter can still be switched from an empty result.
     */
    @Override
    public void loadEmpty() {
        mRefreshLayout.setRefreshing(false);

        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoConn.setVisibility(View.GONE);
    }

    @Override
    public void loadError() {
        super.loadError();
        mRefreshLayout.setRefreshing(false);

        mLoadingLayout.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.GONE);
        mNoConn.setVisibility(View.VISIBLE);
    }

    @Override
    @OnClick({R.id.reuse_no_connection, R.id.reuse_tv_none_data})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry tap: show the spinner and the loading view, then reload after 1000 ms.
            case R.id.reuse_no_connection:
                mRefreshLayout.setRefreshing(true);

                mRecyclerView.setVisibility(View.VISIBLE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                mNoConn.setVisibility(View.GONE);

                postDelayedRunnable(refreshTask, 1000);
                break;

            case R.id.reuse_tv_none_data:
                // The empty text is a login prompt only when loadDone(Object) set it to
                // login_hint; with any other text the tap does nothing.
                if (getString(R.string.login_hint).equals(
                        mNoDataTv.getText().toString()
                )) {
                    LoginUtils.requireLoginAndNavigate(getContext(),
                            "礼包中心-存号箱-请先登录",
                            null);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRefreshLayout.setColorSchemeResources(R.color.theme);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new LibaoListAdapter2(getActivity(), this, expiresFilter, mEntrance);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration itemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        itemDecoration.setDrawable(divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(adapter);

        // Pages on demand: once scrolling stops with the final row visible, the next page is
        // requested unless the adapter is finished, busy or failed. With 20 rows, last visible
        // position 19 gives 19 + 1 == 20 and triggers loadData. The fields are read at each event,
        // so an adapter swapped in by refreshTask is the one asked.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastItemPosition + 1 == adapter.getItemCount()) {
                        if (adapter.isOver() || adapter.isLoading() || adapter.isLoadFailed()) {
                            return;
                        }

                        adapter.loadData();
                    }
                }
            }
        });

        // Registered after setup, so the check the layout starts with does not trigger a reload;
        // only later changes do.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> onRadioCheckedChanged(group, checkedId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_libao3;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch action) {
        // Position 2 is this fragment's index among the pages LibaoFragment creates. Data loads
        // only while the loading view is visible, and every load callback hides it, so once a
        // result has arrived, tab switches do nothing here.
        if ("LibaoActivity".equals(action.getFrom())
                && action.getPosition() == 2
                && mLoadingLayout.getVisibility() == View.VISIBLE) {
            adapter.loadData();
        }
    }

    @Override
    public void onRefresh() {
        postDelayedRunnable(refreshTask, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse action) {
        // libaoChanged reloads with the current filter. login_tag also turns the empty text from
        // the login hint back to game_empty in grey, so a later tap on it no longer starts login.
        if ("libaoChanged".equals(action.getType())) {
            postRunnable(refreshTask);
        } else if ("login_tag".equals(action.getType())) {
            mNoDataTv.setText(R.string.game_empty);
            mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c7c7c7));
            postRunnable(refreshTask);
        }
    }

    /**
     * Builds the adapter from expiresFilter as it is now, replacing the old adapter and its paging
     * state, then starts the first page.
     */
    Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            adapter = new LibaoListAdapter2(getActivity(), Libao3Fragment.this, expiresFilter, mEntrance);
            mRecyclerView.setAdapter(adapter);
            adapter.loadData();
        }
    };

    /**
     * Hides the filter row and shows the empty view with login_hint in theme_font colour. onClick
     * compares against that exact text, and the login_tag event replaces it.
     */
    @Override
    public void loadDone(Object object) {
        super.loadDone(object);
        mRefreshLayout.setRefreshing(false);

        mLoadingLayout.setVisibility(View.GONE);
        mRadioGroup.setVisibility(View.GONE);
        mDividerLine.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
        mNoDataTv.setText(R.string.login_hint);
        mNoDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_font));
    }

}
