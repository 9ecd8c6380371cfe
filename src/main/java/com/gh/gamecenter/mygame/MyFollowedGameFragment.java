/*
 * Followed-games list with a strip of recommended games. The main list comes from
 * MyFollowedGameViewModel through the base ListFragment. The recommendation strip uses a
 * MyConcernAdapter that is created once, 100 ms after the list is first shown, and is fed the
 * current followed list. The number of followed games drives the layout: more than three hides the
 * strip and shows the manage row, while three or fewer does the reverse. EventBus follow, unfollow
 * and login events update both lists, and views come from the generated ViewBinding class.
 * getAdapter must run before onViewCreated, since it creates the exposure listener that
 * onViewCreated attaches.
 */
package com.gh.gamecenter.mygame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.LoadCallback;
import com.gh.common.exposure.ExposureScrollListener;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.Concern_LinearLayout;
import com.gh.gamecenter.ConcernActivity;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.fragment.myconcern.MyConcernAdapter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MyFollowedGameFragment extends ListFragment<GameEntity, MyFollowedGameViewModel> {
    @BindView(R.id.concernLl)
    public Concern_LinearLayout concernLl;

    @BindView(R.id.concern_rv_recommend)
    public RecyclerView recommendRecyclerView;

    @BindView(R.id.concernManageRl)
    public RelativeLayout concernManageRl;

    @BindView(R.id.concern_rl_title)
    public View recommendTitleView;

    @BindView(R.id.reuse_tv_none_data)
    public TextView noDataTv;
    /**
     * Created once in getAdapter and returned by every later call.
     */
    public FollowedGameAdapter adapter;

    /**
     * Built together with adapter in getAdapter and null before that call; onViewCreated requires
     * it to be set.
     */
    private ExposureScrollListener exposureListener;
    /**
     * Null until the delayed runnable in showList creates it. The event handler and showEmpty
     * check it before use.
     */
    public MyConcernAdapter recommendAdapter;
    /**
     * Cleared in _$_clearFindViewByIdCache when the view is destroyed.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_followed_game;
    }

    @Override
    protected MyFollowedGameViewModel createViewModel() {
        // A null factory makes ViewModelProviders use its default factory, which needs
        // MyFollowedGameViewModel to have a public constructor that takes no arguments.
        ViewModel provider = ViewModelProviders.of(this, null).get(MyFollowedGameViewModel.class);
        Intrinsics.checkNotNullExpressionValue(provider, "ViewModelProviders.of(th\u2026ider).get(VM::class.java)");
        MyFollowedGameViewModel viewModel = (MyFollowedGameViewModel) provider;
        // The instance is stored in the base class's viewModel field before it is returned,
        // because getAdapter and the event handlers read that field.
        this.viewModel = viewModel;
        return viewModel;
    }

    @Override
    public void onStart() {
        super.onStart();
        UserManager userManager = UserManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
        // The empty-state text also acts as state. Logged-in users see game_empty in grey, others
        // see login_hint in the theme color, and onClick opens login only when the text equals
        // login_hint.
        if (userManager.isLoggedIn()) {
            TextView textView = this.noDataTv;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
                throw null;
            }
            textView.setText(getString(R.string.game_empty));
            TextView textView2 = this.noDataTv;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
                throw null;
            }
            textView2.setTextColor(ContextCompat.getColor(requireContext(), R.color.c7c7c7));
            return;
        }
        TextView textView3 = this.noDataTv;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
            throw null;
        }
        textView3.setText(getString(R.string.login_hint));
        TextView textView4 = this.noDataTv;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
            throw null;
        }
        textView4.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Removes every scroll listener already on the list, so the exposure listener is the only
        // one left.
        this.mListRv.clearOnScrollListeners();
        RecyclerView recyclerView = this.mListRv;
        ExposureScrollListener exposureScrollListener = this.exposureListener;
        // exposureListener is created in getAdapter, so the base class must build the
        // adapter before this point.
        Intrinsics.checkNotNull(exposureScrollListener);
        recyclerView.addOnScrollListener(exposureScrollListener);
        RecyclerView recyclerView2 = this.recommendRecyclerView;
        if (recyclerView2 != null) {
            recyclerView2.setHasFixedSize(true);
            RecyclerView recyclerView3 = this.recommendRecyclerView;
            if (recyclerView3 != null) {
                // The default is four columns. showEmpty and loadDone later narrow this to the
                // number of recommendations when there are fewer.
                recyclerView3.setLayoutManager(new GridLayoutManager(getContext(), 4));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
            throw null;
        }
    }

    @Override
    public BaseListAdapter<GameEntity> getAdapter() {
        FollowedGameAdapter gameAdapter = this.adapter;
        if (gameAdapter != null) {
            Intrinsics.checkNotNull(gameAdapter);
            return gameAdapter;
        }
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        MyFollowedGameViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            this.adapter = new FollowedGameAdapter(requireContext, viewModel);
            // The exposure listener wraps the same adapter instance, and this is the only place it
            // is created.
            this.exposureListener = new ExposureScrollListener(this, this.adapter);
            FollowedGameAdapter followedGameAdapter = this.adapter;
            Intrinsics.checkNotNull(followedGameAdapter);
            return followedGameAdapter;
        }
        // Reached only if createViewModel has not stored the view model yet.
        Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        throw null;
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        MyConcernAdapter recommendAdapter2 = this.recommendAdapter;
        // When the followed list is empty but recommendations are already loaded and non-empty,
        // the strip stays visible; for example, 2 recommendations give a 2-column grid.
        if ((recommendAdapter2 != null ? recommendAdapter2.getGames() : null) != null) {
            MyConcernAdapter myConcernAdapter = this.recommendAdapter;
            Intrinsics.checkNotNull(myConcernAdapter);
            if (!myConcernAdapter.getGames().isEmpty()) {
                // fewer than four recommendations get one column each
                if (myConcernAdapter.getGames().size() < 4) {
                    RecyclerView recyclerView2 = this.recommendRecyclerView;
                    if (recyclerView2 != null) {
                        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), this.recommendAdapter.getGames().size()));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                        throw null;
                    }
                }
                // Returning here keeps the strip visible and skips showList.
                return;
            }
        }
        // If no recommendations are loaded, the title and strip are hidden, and showList then
        // schedules the recommendation load if none exists yet.
        View view = this.recommendTitleView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
            throw null;
        }
        view.setVisibility(View.GONE);
        RecyclerView recyclerView = this.recommendRecyclerView;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
            throw null;
        }
        recyclerView.setVisibility(View.GONE);
        showList();
    }

    @Override
    public void showList() {
        super.showList();
        // Runs 100 ms later. The null check on recommendAdapter makes sure it is created only
        // once, and the getContext check skips the work if the fragment has been detached by then.
        postDelayedRunnable(new Runnable() {
            @Override
            public final void run() {
                if (recommendAdapter == null && getContext() != null) {
                    recommendAdapter = new MyConcernAdapter(getContext(), new LoadCallback<Object>() {
                        @Override
                        public void loadEmpty() {
                        }

                        @Override
                        public void loadError() {
                        }

                        @Override
                        public void loadDone() {
                            // Once recommendations load, the title and strip are hidden when more
                            // than three games are followed.
                            CommonUtilsKt.setGoneIf(getRecommendTitleView(), viewModel.getCurrentList().size() > 3);
                            CommonUtilsKt.setGoneIf(getRecommendRecyclerView(), viewModel.getCurrentList().size() > 3);
                            Intrinsics.checkNotNull(recommendAdapter);
                            int size = recommendAdapter.getGames().size();
                            // The column count is the number of recommendations capped at four:
                            // for example, 6 games give 4 columns and 3 games give 3 columns.
                            getRecommendRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), size > 4 ? 4 : size));
                            RecyclerView.Adapter adapter = getRecommendRecyclerView().getAdapter();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            FollowedGameAdapter followedGameAdapter = MyFollowedGameFragment.this.adapter;
                            if (followedGameAdapter != null) {
                                Intrinsics.checkNotNull(followedGameAdapter);
                                // If the followed list already has items, the concern layout
                                // collapses the strip without animation.
                                if (followedGameAdapter.getItemCount() > 0) {
                                    getConcernLl().hideRecyclerViewNoAnimation();
                                }
                            }
                        }

                        @Override
                        public void loadDone(Object arg) {
                        }
                    }, viewModel.getCurrentList(), mEntrance);
                    getRecommendRecyclerView().setAdapter(recommendAdapter);
                }
            }
        }, 100);
    }

    /**
     * These getters throw if the binding has not yet set the field, for example when a callback
     * runs before the view is bound.
     */
    public final Concern_LinearLayout getConcernLl() {
        Concern_LinearLayout linearLayout = this.concernLl;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("concernLl");
        throw null;
    }

    public final RecyclerView getRecommendRecyclerView() {
        RecyclerView recyclerView = this.recommendRecyclerView;
        if (recyclerView != null) {
            return recyclerView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
        throw null;
    }

    public final View getRecommendTitleView() {
        View view = this.recommendTitleView;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
        throw null;
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(EBConcernChanged changed) {
        Intrinsics.checkNotNullParameter(changed, "changed");
        // Only single-game change events are handled; any other change event is ignored.
        if (changed.isSingle()) {
            // Following a game: if recommendations exist, the main list is refreshed and the newly
            // followed game is removed from the recommendations.
            if (changed.isConcern()) {
                if (this.recommendAdapter != null) {
                    onRefresh();
                    MyConcernAdapter myConcernAdapter = this.recommendAdapter;
                    List<GameEntity> games;
                    int count = myConcernAdapter != null && (games = myConcernAdapter.getGames()) != null ? games.size() : 0;
                    // The count is taken once before the loop, which holds because the loop
                    // returns right after removing the first match.
                    for (int i = 0; i < count; i++) {
                        String gameId = changed.getGameId();
                        MyConcernAdapter myConcernAdapter2 = this.recommendAdapter;
                        List<GameEntity> gameList;
                        GameEntity gameEntity;
                        String id = myConcernAdapter2 != null && (gameList = myConcernAdapter2.getGames()) != null
                                && (gameEntity = gameList.get(i)) != null ? gameEntity.getId() : null;
                        if (Intrinsics.areEqual(gameId, id)) {
                            MyConcernAdapter myConcernAdapter3 = this.recommendAdapter;
                            if (myConcernAdapter3 != null) {
                                List<GameEntity> removeList = myConcernAdapter3.getGames();
                                if (removeList != null) {
                                    removeList.remove(i);
                                }
                            }
                            RecyclerView.Adapter concernAdapter = this.recommendAdapter;
                            if (concernAdapter != null) {
                                concernAdapter.notifyItemRemoved(i);
                            }

                            RecyclerView.Adapter recommendAdapter2 = this.recommendAdapter;
                            if (recommendAdapter2 != null) {
                                recommendAdapter2.notifyDataSetChanged();
                            }

                            MyConcernAdapter myConcernAdapter4 = this.recommendAdapter;
                            Collection<GameEntity> remainingGames = myConcernAdapter4 != null ? myConcernAdapter4.getGames() : null;
                            // If no recommendations are left after the removal, the title and
                            // strip are hidden.
                            if (remainingGames == null || remainingGames.isEmpty()) {
                                View recommendTitleView2 = this.recommendTitleView;
                                if (recommendTitleView2 != null) {
                                    recommendTitleView2.setVisibility(View.GONE);
                                    RecyclerView recommendRecyclerView2 = this.recommendRecyclerView;
                                    if (recommendRecyclerView2 != null) {
                                        recommendRecyclerView2.setVisibility(View.GONE);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
                                throw null;
                            }
                            return;
                        }
                    }
                }
            } else {
                // Unfollowing a game: the game is removed from the view model by id. Strip
                // visibility then depends only on whether any recommendations exist, not on how
                // many games are followed.
                MyFollowedGameViewModel myGameViewModel = this.viewModel;
                if (myGameViewModel != null) {
                    String gameId2 = changed.getGameId();
                    Intrinsics.checkNotNullExpressionValue(gameId2, "changed.gameId");
                    myGameViewModel.removeGameById(gameId2);
                    MyConcernAdapter myConcernAdapter5 = this.recommendAdapter;
                    Collection<GameEntity> recommendGames = myConcernAdapter5 != null ? myConcernAdapter5.getGames() : null;
                    if (recommendGames == null || recommendGames.isEmpty()) {
                        View recommendTitleView3 = this.recommendTitleView;
                        if (recommendTitleView3 != null) {
                            recommendTitleView3.setVisibility(View.GONE);
                            RecyclerView recommendRecyclerView3 = this.recommendRecyclerView;
                            if (recommendRecyclerView3 != null) {
                                recommendRecyclerView3.setVisibility(View.GONE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
                        throw null;
                    } else {
                        View recommendTitleView4 = this.recommendTitleView;
                        if (recommendTitleView4 != null) {
                            recommendTitleView4.setVisibility(View.VISIBLE);
                            RecyclerView recommendRecyclerView4 = this.recommendRecyclerView;
                            if (recommendRecyclerView4 != null) {
                                recommendRecyclerView4.setVisibility(View.VISIBLE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
            }
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onEventMainThread(EBReuse changed) {
        Intrinsics.checkNotNullParameter(changed, "changed");
        // Only EBReuse events with type "login_tag" refresh the list; every other type is ignored.
        if (Intrinsics.areEqual("login_tag", changed.getType())) {
            onRefresh();
        }
    }

    @Override
    @OnClick({R.id.concernManageRl, R.id.concern_rl_title, R.id.reuse_tv_none_data})
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int id = v.getId();
        // The manage row opens ConcernActivity, the recommendation title toggles the strip, and
        // the empty-data text starts login only while it shows login_hint.
        if (id != R.id.concernManageRl) {
            if (id != R.id.concern_rl_title) {
                if (id != R.id.reuse_tv_none_data) {
                    return;
                }
                String string = getString(R.string.login_hint);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.login_hint)");
                TextView textView = this.noDataTv;
                if (textView != null) {
                    if (Intrinsics.areEqual(string, textView.getText().toString())) {
                        // Passes the entrance label shown here and null as the action to run after
                        // login.
                        CommonUtilsKt.runIfLoginInFragment(this, "(我的关注)", null);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("noDataTv");
                    throw null;
                }
            } else {
                RecyclerView recyclerView = this.recommendRecyclerView;
                if (recyclerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                    throw null;
                }
                // The strip's current visibility decides the direction: visible means collapse it,
                // otherwise expand it.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    Concern_LinearLayout fOllowLayout2 = this.concernLl;
                    if (fOllowLayout2 != null) {
                        fOllowLayout2.hideRecyclerView();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("concernLl");
                        throw null;
                    }
                } else {
                    Concern_LinearLayout fOllowLayout = this.concernLl;
                    if (fOllowLayout != null) {
                        fOllowLayout.showRecyclerView();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("concernLl");
                        throw null;
                    }
                }
            }
        } else {
            // The activity is started with the entrance label "我的游戏-关注".
            Intent concernIntent = ConcernActivity.newIntent(requireContext(), "我的游戏-关注");
            Intrinsics.checkNotNullExpressionValue(concernIntent, "ConcernActivity.getInten\u2026uireContext(), \"我的游戏-关注\")");
            requireContext().startActivity(concernIntent);
        }
    }

    @Override
    public void onChanged(List<GameEntity> data) {
        super.onChanged(data);
        // After the base class handles the new data, followed games above three (for example 4)
        // hide the title and strip and show the manage row. Three or fewer show the title and
        // strip and hide the manage row.
        View view = this.recommendTitleView;
        if (view != null) {
            MyFollowedGameViewModel myGameViewModel = this.viewModel;
            if (myGameViewModel != null) {
                CommonUtilsKt.setGoneIf(view, myGameViewModel.getCurrentList().size() > 3);
                RecyclerView recyclerView = this.recommendRecyclerView;
                if (recyclerView != null) {
                    MyFollowedGameViewModel myGameViewModel2 = this.viewModel;
                    if (myGameViewModel2 != null) {
                        CommonUtilsKt.setGoneIf(recyclerView, myGameViewModel2.getCurrentList().size() > 3);
                        RelativeLayout relativeLayout = this.concernManageRl;
                        if (relativeLayout != null) {
                            MyFollowedGameViewModel myGameViewModel3 = this.viewModel;
                            if (myGameViewModel3 != null) {
                                CommonUtilsKt.setGoneIf(relativeLayout, myGameViewModel3.getCurrentList().size() <= 3);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("concernManageRl");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("recommendRecyclerView");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recommendTitleView");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class tears down the view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
