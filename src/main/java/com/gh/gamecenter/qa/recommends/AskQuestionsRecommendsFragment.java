/*
 * Shows the recommended Q&A list inside a parent RecommendsWrapperFragment, borrowing that
 * parent's refresh layout, header, app bar and link data. Loads run through
 * SuggestedFollowsViewModel. Its new-item-count LiveData ends each refresh with a status message
 * and reveals the list that refreshList hid. EventBus login and logout events reload the list, and
 * follow events drop the followed user from the suggestion card. Scrolling posts events that show
 * or hide the question button. When the parent has link data, empty or failed loads appear in the
 * footer instead of replacing the page.
 */
package com.gh.gamecenter.qa.recommends;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.LoginUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.view.DumbRefreshLayout;
import com.gh.common.view.SwipeRefreshHeader;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.baselist.LoadType;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.gh.gamecenter.fragment.MainWrapperFragment;
import com.gh.gamecenter.qa.BbsType;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import android.preference.PreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AskQuestionsRecommendsFragment extends ListFragment<RecommendItemData, SuggestedFollowsViewModel> {

    private AskQuestionsRecommendsAdapter adapter;
    /**
     * Set in onRefresh and cleared in handleLoadResult; its value is passed to refresh-result
     * tracking.
     */
    private boolean isRefreshing = false;
    /**
     * True for up to 1000 ms after refreshList starts an automatic refresh, or until onStop. While
     * it is set, onRefresh loads with a null type instead of REFRESH.
     */
    private boolean isAutoRefreshing = false;

    @BindView(R.id.reuse_nodata_skip_tv_btn)
    View mSkipHint;

    private SharedPreferences preferences;
    private Fragment rootFragment;

    private LoginUtils.LoginCallback skipClickListener;

    @Override
    protected AskQuestionsRecommendsAdapter getAdapter() {
        // Created lazily and then reused, so provideSyncAdapter hands the sync observer the same
        // instance the list shows.
        if (adapter == null) {
            adapter = new AskQuestionsRecommendsAdapter(getContext(), mListViewModel, this);
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_questions_recommends;
    }

    @Override
    protected boolean addSyncPageObserver() {
        return true;
    }

    @Override
    protected RecyclerView.Adapter provideSyncAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new VerticalItemDecoration(getContext(), 8F, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());
        skipClickListener = () -> openQuestionEdit();
        rootFragment = findRootFragment();
        // Each load result, including -1 for failure, finishes the refresh through
        // handleLoadResult.
        mListViewModel.getNewItemCountLiveData().observe(this, integer -> handleLoadResult(integer));
        mListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolls of 10 px or less in either direction post nothing, so small movements
                // don't toggle the question button.
                if (dy > 10) {
                    EventBus.getDefault().post(new EBTypeChange("EB_HIDE_QUESTION_BUTTON", 1));
                } else {
                    if (dy < -10) {
                        EventBus.getDefault().post(new EBTypeChange("EB_SHOW_QUESTION_BUTTON", 1));
                    }
                }
            }
        });

    }

    private Fragment findRootFragment() {
        // Climbs to the topmost ancestor fragment, or returns null when not nested;
        // handleLoadResult checks it for the main tab host.
        Fragment fragment = getParentFragment();
        if (fragment == null) {
            return null;
        }
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    private DumbRefreshLayout getRefreshLayout() {
        Fragment parent = getParentFragment();
        if (parent instanceof RecommendsWrapperFragment) {
            return ((RecommendsWrapperFragment) parent).getRefreshLayout();
        } else {
            // Outside the wrapper, each call returns a new layout that is not attached to any
            // view, so refresh calls on it reach nothing on screen. getRefreshHeader below follows
            // the same rule.
            return new DumbRefreshLayout(getContext());
        }
    }

    private SwipeRefreshHeader getRefreshHeader() {
        Fragment parent = getParentFragment();
        if (parent instanceof RecommendsWrapperFragment) {
            return ((RecommendsWrapperFragment) parent).getRefreshHeader();
        } else {
            return new SwipeRefreshHeader(getContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse busFrom) {
        // On login or logout the list returns to the top and reloads from scratch through
        // refreshList.
        if ("login_tag".equals(busFrom.getType()) || "logout_tag".equals(busFrom.getType())) {
            scrollToTop(true);
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUserFollow event) {
        // Only follow events, not unfollows, remove that user from the suggestion card's data.
        if (event != null && event.isFollow()) {
            mListViewModel.removeFollowEntity(event.getUserId());
        }
    }

    @Override
    public void onListClick(View view, int position, Object data) {
        switch (view.getId()) {
            case R.id.ask_recommends_item_refresh:
                scrollToTop(true);
                getRefreshLayout().autoRefresh(0, 500, 1F);
                break;
            case R.id.footerview_item:
                // A footer tap retries after a failure. Otherwise, once the list is over, it
                // scrolls up and starts a new refresh. A tap while more pages remain does nothing.
                if (adapter.isLoadFailed()) {
                    mListViewModel.load(LoadType.RETRY);
                } else if (adapter.hasMore()) {
                    scrollToTop(true);
                    getRefreshLayout().autoRefresh(0, 500, 1F);
                }
                break;
        }
    }

    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.reuse_nodata_skip_tv_btn:
                // Question editing opens through skipClickListener only after the login
                // requirement is met.
                LoginUtils.requireLoginAndNavigate(getContext(), "问答-推荐-我要提问", skipClickListener);
                break;
        }
    }

    @Override
    public void onLoadEmpty() {
        // With link data in the parent the page stays visible and the footer marks the list as
        // over; without it the base empty view appears.
        if (hasListData()) {
            super.onLoadDone();
            adapter.updateLoadStatus(LoadStatus.LIST_OVER);
        } else {
            super.onLoadEmpty();
        }
    }

    @Override
    public void onLoadError() {
        // Same rule as onLoadEmpty: with link data present, failure shows in the footer rather than
        // replacing the page.
        if (hasListData()) {
            super.onLoadDone();
            adapter.updateLoadStatus(LoadStatus.LIST_FAILED);
        } else {
            super.onLoadError();
        }
    }

    private boolean hasListData() {
        Fragment parent = getParentFragment();
        if (parent instanceof RecommendsWrapperFragment) {
            RecommendLinksViewModel viewModel = ((RecommendsWrapperFragment) parent).getViewModel();
            // True only when the parent wrapper's view model holds a non-null, non-empty link
            // list; any other parent counts as having no data.
            return viewModel != null && viewModel.getLinkListData().getValue() != null && viewModel.getLinkListData().getValue().size() > 0;
        }
        return false;
    }

    private void resetAutoRefresh() {
        isAutoRefreshing = false;
    }

    public void refreshList() {
        // Resets the footer and shows only the loading view; handleLoadResult later hides it and
        // shows the list again.
        getAdapter().updateLoadStatus(LoadStatus.INIT);
        mReuseNoConn.setVisibility(View.GONE);
        mReuseNoData.setVisibility(View.GONE);
        mListLoading.setVisibility(View.VISIBLE);
        mListRv.setVisibility(View.GONE);
        // 刷新前先检查
        String key = SuggestedFollowsViewModel.getCheckCommunityKey();
        // When the community-check flag is stored in preferences, the load runs through the
        // refresh layout's animation instead of directly, and the auto flag is cleared after 1000
        // ms.
        if (preferences.getBoolean(key, false)) {
            isAutoRefreshing = true;
            getRefreshLayout().autoRefresh(0, 500, 1f);
            mBaseHandler.postDelayed(() -> resetAutoRefresh(), 1000L);
        } else {
            mListViewModel.load(null);
        }
    }

    private void openQuestionEdit() {
        Intent intent = QuestionEditActivity.Companion.createTypeIntent(requireContext(), BbsType.GAME_BBS);
        startActivity(intent);
    }

    private void handleLoadResult(Integer count) {
        if (count != null) {
            switch (count) {
                case -1:
                    // A failure shows a toast and marks the refresh failed only when the root host
                    // is on tab index 2 and the community id is non-empty. Elsewhere the message
                    // goes into the refresh header.
                    if (rootFragment instanceof MainWrapperFragment
                            && ((MainWrapperFragment) rootFragment).getCurrentTabIndex() == 2
                    && !TextUtils.isEmpty(UserManager.getInstance().getCommunity().getId())) {
                        toast("获取失败，请检查网络设置");
                        getRefreshLayout().finishRefresh(false);
                    } else {
                        getRefreshHeader().setFinishText("获取失败，请检查网络设置");
                        getRefreshLayout().finishRefresh();
                    }
                    break;
                case 0:
                    getRefreshHeader().setFinishText("已经没有新内容咯，请稍后再试");
                    TrackUtils.logRefreshResult(count, isRefreshing);
                    getRefreshLayout().finishRefresh();
                    break;
                default:
                    // For example, a count of 5 shows "成功获取5条内容".
                    getRefreshHeader().setFinishText("成功获取" + count + "条内容");
                    getRefreshLayout().finishRefresh();
                    TrackUtils.logRefreshResult(count, isRefreshing);
                    break;
            }
        }
        // Runs for every result, null included, so the loading view set by refreshList is hidden
        // after any reported load.
        isRefreshing = false;
        if (mListLoading.getVisibility() == View.VISIBLE) {
            mListLoading.setVisibility(View.GONE);
        }
        if (mListRv.getVisibility() == View.GONE) {
            mListRv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            scrollToTop(true);
            refreshList();
        } else if (requestCode == 199 && resultCode == Activity.RESULT_OK) {
            mListViewModel.deleteAnswer(data.getStringExtra("answerId"));
        }
    }

    public void scrollToTop(boolean smooth) {
        if (mLayoutManager != null && mListRv != null) {
            // Stopping the current scroll first keeps an ongoing fling from fighting the jump to
            // position 0.
            mListRv.stopScroll();
            if (smooth) {
                mLayoutManager.smoothScrollToPosition(mListRv, null, 0);
            } else {
                mLayoutManager.scrollToPosition(0);
            }
            // The parent's app bar expands with animation only when the scroll is smooth.
            if (getParentFragment() instanceof RecommendsWrapperFragment) {
                ((RecommendsWrapperFragment) getParentFragment()).setAppBarExpanded(smooth);
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        // Automatic refreshes started by refreshList load with a null type, while manual pulls
        // load with REFRESH.
        mListViewModel.load(isAutoRefreshing ? null : LoadType.REFRESH);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh immediately and drops the auto flag, so a later pull counts as
        // manual.
        getRefreshLayout().finishRefresh(0);
        isAutoRefreshing = false;
    }
}
