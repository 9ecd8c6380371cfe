package com.gh.gamecenter.info;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.entity.ConcernEntity;
import com.ghyx.game.R;

/**
 * News of the games the user follows (ConcernAdapter), with pull to refresh and paging. The title
 * row opens the list of followed games.
 */
public class ConcernFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.news1_srl_refresh)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.news1_rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.reuse_ll_loading)
    View loadingLayout;
    @BindView(R.id.reuse_no_connection)
    LinearLayout noConnectionLayout;
    @BindView(R.id.news1_ll_empty)
    LinearLayout emptyLayout;
    @BindView(R.id.news1_empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.concern_rv_recommend)
    RecyclerView mRecommendRv;
    @BindView(R.id.concern_rl_title)
    RelativeLayout mConcernTitleRl;

    private ConcernAdapter adapter;
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_concern;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        refreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ConcernAdapter(getContext(), this, this);
        recyclerView.setAdapter(adapter);
        // The next page is asked for once scrolling stops on the footer row.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && !adapter.isNoMore() && !adapter.isLoadFailed()) {
                    adapter.loadNextPage();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        adapter = new ConcernAdapter(getContext(), this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadDone() {
        super.loadDone();
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadEmpty() {
        super.loadEmpty();
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadError() {
        super.loadError();
        refreshLayout.setRefreshing(false);
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound in ConcernFragment_ViewBinding to the no-connection layout.
     */
    @OnClick(R.id.reuse_no_connection)
    public void reconnection() {
        noConnectionLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.concern_rl_title) {
            startActivity(ConcernActivity.newIntent(getContext(), "资讯(关注)"));
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void onListClick(View v, int position, Object data) {
        if (data instanceof ConcernEntity) {
            ConcernEntity concern = (ConcernEntity) data;
            adapter.recordView(concern, position);
            startActivity(NewsDetailActivity.createIntent(getContext(), concern.getId(), StringUtils.concat("(资讯:关注[" + position + "])")));
        }
    }
}
