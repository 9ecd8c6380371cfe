/*
 * Shows a paged list of strategy news in a swipe-to-refresh RecyclerView. It also lets the user
 * jump to news for one of their followed games. StrategyAdapter, built with this fragment, loads
 * pages on loadNextPage, and the load callbacks switch between the list, loading, empty and
 * no-connection views. gameList holds the followed games and feeds the select-game dialog.
 * loadGameList refills it after login, logout, follow changes, or a switch to this tab. Refresh
 * and reconnect both install a new adapter after a one-second delay.
 */
package com.gh.gamecenter.info;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.filter.RegionFilter;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.GameListHelper;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils2;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.GameNewsActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.NewsEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.manager.DataCollectionManager;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StrategyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, StrategyListView {

    @BindView(R.id.strategy_game_name)
    TextView mGameName;
    @BindView(R.id.strategy_select_game_rl)
    RelativeLayout mSelectGameRl;
    @BindView(R.id.strategy_rv)
    RecyclerView mStrategyRv;
    @BindView(R.id.reuse_none_data)
    LinearLayout mNoData;
    @BindView(R.id.reuse_no_connection)
    LinearLayout mNoConnection;
    @BindView(R.id.strategy_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.reuse_ll_loading)
    View mLoading;
    @BindView(R.id.popup_bg)
    View popupBg;

    public LinearLayoutManager layoutManager;
    /**
     * Created empty in initView and changed only by loadGameList, so it is not null once the view
     * is set up.
     */
    public List<GameEntity> gameList;
    public StrategyAdapter strategyAdapter;
    private Dialog selectGameDialog;

    /**
     * A fresh adapter is built here rather than clearing the old one, so a refresh or reconnect
     * drops everything the old adapter held.
     */
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            strategyAdapter = new StrategyAdapter(getContext(), StrategyFragment.this, StrategyFragment.this);
            mStrategyRv.setAdapter(strategyAdapter);
            strategyAdapter.loadNextPage();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_info_strategy;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        gameList = new ArrayList<>();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        strategyAdapter = new StrategyAdapter(getContext(), StrategyFragment.this, StrategyFragment.this);
        layoutManager = new LinearLayoutManager(getContext());
        mStrategyRv.setLayoutManager(layoutManager);
        mStrategyRv.setAdapter(strategyAdapter);
        mStrategyRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Loads more only when scrolling stops with the last item in view. For example,
                // with 20 items findLastVisibleItemPosition returns 19, and 19 + 1 == 20 passes
                // the check. The listener reads the strategyAdapter field, so it follows whichever
                // adapter loadRunnable last installed.
                if (lastVisible + 1 == strategyAdapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (strategyAdapter.canLoadMore()) {
                        strategyAdapter.loadNextPage();
                    }
                }
            }
        });

        // throttleFirst passes the first click and ignores further clicks for one second, so a
        // double tap cannot open two dialogs or two activities.
        com.jakewharton.rxbinding2.view.RxView.clicks(mSelectGameRl).throttleFirst(1L, TimeUnit.SECONDS).subscribe(click -> onSelectGameClick(click));
    }

    private void onSelectGameClick(Object click) {
        // a single followed game whose id is ghzs_id counts as no followed game
        if (gameList.size() > 1 || (gameList.size() == 1 && !getString(R.string.ghzs_id).equals(gameList.get(0).getId()))) {
            showSelectGameDialog();
        } else {
            LoginUtils.requireLoginAndNavigate(getContext(), "资讯(攻略-我关注的游戏)", () -> openConcernActivity());
        }
    }

    private void openConcernActivity() {
        startActivity(ConcernActivity.newIntent(getContext(), "资讯(攻略-我关注的游戏)"));
    }

    /**
     * Brings back the list and loading views before the delayed reload; the load callbacks below
     * hide the loading view again.
     */
    @OnClick
    public void reconnection() {
        mStrategyRv.setVisibility(View.VISIBLE);
        mLoading.setVisibility(View.VISIBLE);
        mNoConnection.setVisibility(View.GONE);
        // Uses the same delayed loadRunnable path as pull-to-refresh.
        postDelayedRunnable(loadRunnable, 1000);
    }

    @Override
    public void loadEmpty() {
        super.loadEmpty();
        mNoData.setVisibility(View.VISIBLE);
        mStrategyRv.setVisibility(View.GONE);
        mLoading.setVisibility(View.GONE);
    }

    @Override
    public void loadDone() {
        super.loadDone();
        // Stops the spinner that a pull-to-refresh leaves running through its one-second delay.
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        mStrategyRv.setVisibility(View.VISIBLE);
        mNoData.setVisibility(View.GONE);
    }

    @Override
    public void loadError() {
        super.loadError();
        mSwipeRefreshLayout.setRefreshing(false);
        mLoading.setVisibility(View.GONE);
        mStrategyRv.setVisibility(View.GONE);
        // The no-connection view's click calls reconnection, which restarts loading.
        mNoConnection.setVisibility(View.VISIBLE);
    }

    @Override
    public void onListClick(View v, int position, Object obj) {
        super.onListClick(v, position, obj);
        NewsEntity news = (NewsEntity) obj;
        Map<String, Object> map = new HashMap<>();
        map.put("page", "资讯-攻略");
        map.put("news", news.getTitle());
        map.put("news_id", news.getId());
        DataCollectionManager.collectEvent(getContext(), "click-item", map);
        TimeUtils2.requestNews(getContext(), news.getId());
        NewsDetailActivity.start(getContext(), news, StringUtils.concat("(资讯:攻略[" + position + "])"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        // Acts only when the wrapper switches to tab index 1 while this page still shows its
        // loading view. The followed-game list is fetched only when an access token is present.
        if ("InfoWrapperFragment".equals(event.getFrom()) && event.getPosition() == 1) {
            if (mLoading.getVisibility() == View.VISIBLE) {
                strategyAdapter.loadNextPage();
                if (!TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
                    loadGameList();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse mBus) {
        // Login and logout both refetch followed games, so the dialog reflects the current
        // account.
        if ("login_tag".equals(mBus.getType()) || "logout_tag".equals(mBus.getType())) {
            loadGameList();
        }


    }

    /**
     * Fetches followed games for the current user id on the io scheduler and passes them through
     * the region and apk filter mappers. The result is delivered on the main thread, and gameList
     * changes only inside onResponse.
     */
    private void loadGameList() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getUserFollowedGames(UserManager.getInstance().getUserId())
                .map(RegionFilter.gameListMapper)
                .map(GameListHelper.filterGameListApks)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<List<GameEntity>>() {
                    @Override
                    public void onResponse(List<GameEntity> response) {
                        super.onResponse(response);
                        // Refills in place, keeping the same list object that showSelectGameDialog
                        // passes to StrategyDialogAdapter.
                        gameList.clear();
                        gameList.addAll(response);
                    }
                });
    }

    @Override
    public void onStrategyDialogCallBack(int position, GameEntity game) {
        // Closes the dialog first so it does not stay over the news page.
        setPopupVisible(false);
        Intent intent = GameNewsActivity.newIntent(getContext(), game.getName(), game.getId(), "资讯-攻略(我关注的游戏)");
        getContext().startActivity(intent);
    }

    @Override
    public void onRefresh() {
        postDelayedRunnable(loadRunnable, 1000);
    }

    public void showSelectGameDialog() {
        setPopupVisible(true);
        View dialogView = View.inflate(getContext(), R.layout.dialog_strategy_select_game, null);
        RecyclerView rvGameList = dialogView.findViewById(R.id.dialog_strategy_select_game_rv);
        RelativeLayout rl = dialogView.findViewById(R.id.dialog_strategy_select_game_rl);
        // Caps the list at 344dp once there are 8 or more games; with fewer games, the height from
        // the layout file is kept.
        if (gameList.size() >= 8) {
            ViewGroup.LayoutParams params = rvGameList.getLayoutParams();
            params.height = DensityUtils.dip2px(getContext(), 344);
            rvGameList.setLayoutParams(params);
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The header row is 90% of the screen width and 50dp tall; on a 1080px-wide screen, for
        // example, it is 972px wide.
        LinearLayout.LayoutParams parma = new LinearLayout.LayoutParams(screenWidth * 9 / 10, DensityUtils.dip2px(getContext(), 50));
        rl.setLayoutParams(parma);

        rl.setOnClickListener(view -> onSelectGameItemClick(view));
        rvGameList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGameList.setAdapter(new StrategyDialogAdapter(this, gameList));
        // Each call creates a new Dialog and stores it so that setPopupVisible(false) can cancel
        // it.
        selectGameDialog = new Dialog(getContext());
        selectGameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        selectGameDialog.setContentView(dialogView);
        selectGameDialog.show();

        // Tapping the dialog's root view closes the dialog.
        dialogView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPopupVisible(false);
            }
        });
    }

    /**
     * Closes the dialog, then opens the page for managing followed games.
     */
    private void onSelectGameItemClick(View view) {
        setPopupVisible(false);
        startActivity(ConcernActivity.newIntent(getContext(), "资讯(攻略-我关注的游戏)"));
    }

    public void setPopupVisible(boolean flag) {
        // Only the false case acts, and the null check covers a call made before any dialog has
        // been shown.
        if (!flag && selectGameDialog != null) {
            selectGameDialog.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBConcernChanged event) {
        loadGameList();
    }
}
