/*
 * Shows one Q&A subject as a list. onCreate hands the community and column from the arguments to
 * the view model, which loads the subject header and the answer pages. Successful subject results
 * are pushed into the adapter, the toolbar title switches between a fixed label and the subject
 * title as the header scrolls, and stay time is logged when the view is destroyed. Pull-to-refresh
 * is off, and a failed page is retried by tapping the footer.
 */
package com.gh.gamecenter.qa.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gh.common.ElapsedTimeHelper;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.entity.CommunityEntity;
import com.gh.gamecenter.resource.Resource;
import com.gh.gamecenter.resource.ResourceStatus;
import com.gh.gamecenter.qa.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.ghyx.game.R;

public class AskSubjectFragment extends ListFragment<AnswerEntity, AskSubjectViewModel> {
    private AskSubjectAdapter adapter;
    private ElapsedTimeHelper trackHelper;
    /**
     * Scroll distance in pixels past which the header counts as scrolled away.
     */
    public int titleScrollThreshold;
    @BindView(R.id.reuse_tv_none_data)
    TextView mNoDataTv;

    protected boolean isPullRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Created once so createAdapter and provideSyncAdapter hand out the same instance.
        if (adapter == null) {
            adapter = new AskSubjectAdapter(getContext(), this, mEntrance + "+(问答专题)");
        }
        return adapter;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected boolean shouldLoadOnCreate() {
        // loadSubject in onCreate starts the first load, once the community and column are known.
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setNavigationTitle("问答专题");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments loadSubject is never called, so no load starts and the list stays
        // empty.
        if (args != null) {
            viewModel.loadSubject((CommunityEntity) args.getParcelable("communityData"), args.getString("column_id"));
        }
        mNoDataTv.setText(R.string.content_delete_hint);
        if (mListRefresh != null) mListRefresh.setEnabled(isPullRefreshEnabled());
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        // Once the header has scrolled past this offset, the subject title replaces the default title
        titleScrollThreshold = (int) (widthPixels * 0.44) + DensityUtils.dip2px(getContext(), 20f);
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Returns null once the header is no longer laid out, in which case the title
                // keeps whatever it was last set to.
                View firstView = mLayoutManager.findViewByPosition(0);
                if (firstView == null) {
                    return;
                }
                // -getTop() is how far the header has moved above the top edge; the subject title
                // is used only after it is loaded.
                if (-firstView.getTop() > titleScrollThreshold && viewModel.getSubject() != null) {
                    setNavigationTitle(viewModel.getSubject().getTitle());
                } else {
                    setNavigationTitle("问答专题");
                }
            }
        });
        // Only SUCCESS results reach the adapter; loading or error results leave the current
        // header in place.
        viewModel.getResultLiveData().observe(this, this::updateSubject);
        trackHelper = new ElapsedTimeHelper(this);
    }

    private void updateSubject(Resource<AskSubjectEntity> askSubjectEntityResource) {
        if (askSubjectEntityResource != null) {
            if (askSubjectEntityResource.status == ResourceStatus.SUCCESS) {
                adapter.setSubject(askSubjectEntityResource.data);
            }
        }

    }

    @Override
    public void onDestroyView() {
        // Stay time is logged only when a subject was loaded, so the subject title is available.
        if (viewModel.getSubject() != null) {
            AnalyticsUtils.logStayTime(getContext(), "问答专题", trackHelper.getElapsed(), viewModel.getCommunity().getName(), viewModel.getSubject().getTitle());
        }
        super.onDestroyView();
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        // Footer taps reload only after a failed load; taps while loading or at list end do
        // nothing.
        if (view.getId() == R.id.footerview_item && adapter.isLoadFailed()) {
            viewModel.load(LoadType.RETRY);
        }
    }

    @Override
    public void onRefresh() {
        viewModel.load(LoadType.NORMAL);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Spaces items with an 8f value passed to VerticalItemDecoration.
        return new VerticalItemDecoration(getContext(), 8f, false);
    }
}
