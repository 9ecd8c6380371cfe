/*
 * Hosts the followers or followings list for one user, with the page kind and the user id read
 * from the fragment arguments. It builds the list view model through a factory and keeps one
 * adapter instance. It redraws a row when the view model reports a follow result for that
 * position. The title depends on whether the page lists fans or followings and whether the user is
 * the logged-in one. On the fans page it also marks fan notices as read each time it resumes, and
 * it logs tracking events when a badge wall is opened from the list.
 */
package com.gh.gamecenter.personalhome;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.message.UnreadViewModel;
import com.gh.gamecenter.personalhome.fans.FansActivity;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FollowersOrFansFragment extends ListFragment<FollowersOrFansEntity, FollowersOrFansViewModel> {
    /**
     * Created once in createAdapter and reused on later calls. It stays null until then, which is
     * why the other callbacks check it.
     */
    public FollowersOrFansAdapter adapter;
    /**
     * Set in onCreate, and checked for null on resume before use.
     */
    private UnreadViewModel messageViewModel;
    private HashMap findViewByIdCache;

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The fans page is recognised by a page source equal to FansActivity's class name. Only
        // that page marks FANS notices as read.
        if (Intrinsics.areEqual(this.mListViewModel.getPageSource(), FansActivity.class.getName())) {
            UnreadViewModel unreadViewModel = this.messageViewModel;
            if (unreadViewModel != null) {
                unreadViewModel.markRead(UnreadViewModel.UnreadType.FANS);
            }
        }

    }

    /**
     * Supplies the list's item decoration; the one non-zero size passed is 8 dp converted to
     * pixels.
     */
    @Override
    protected SpacingItemDecoration createItemDecoration() {
        return new SpacingItemDecoration(true, false, false, false, 0, CommonUtilsKt.dpToPxFromApp(8.0F), 0, 0, 222, null);
    }

    @Override
    protected FollowersOrFansAdapter createAdapter() {
        // Lazy creation means every call returns the same adapter, so the listener set in
        // onViewCreated and the row updates in onCreate act on the adapter in use.
        if (this.adapter == null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ListViewModel listViewModel = this.mListViewModel;
            Intrinsics.checkNotNullExpressionValue(listViewModel, "mListViewModel");
            FollowersOrFansViewModel viewModel = (FollowersOrFansViewModel) listViewModel;
            String entrance = this.mEntrance;
            Intrinsics.checkNotNullExpressionValue(entrance, "mEntrance");
            this.adapter = new FollowersOrFansAdapter(context, viewModel, entrance);
        }

        FollowersOrFansAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        return adapter;
    }

    @Override
    protected FollowersOrFansViewModel createViewModel() {
        HaloApp app = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
        app.getApplication();
        Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance().application");
        Bundle arguments = this.getArguments();
        // Both the PAGE_SOURCE and user_id arguments are required; if either is missing,
        // checkNotNull throws a NullPointerException here.
        String pageSource = arguments != null ? arguments.getString("PAGE_SOURCE") : null;
        Intrinsics.checkNotNull(pageSource);
        Intrinsics.checkNotNullExpressionValue(pageSource, "arguments?.getString(PAGE_SOURCE)!!");
        Bundle userArguments = this.getArguments();
        String userId = userArguments != null ? userArguments.getString("user_id") : null;
        Intrinsics.checkNotNull(userId);
        Intrinsics.checkNotNullExpressionValue(userId, "arguments?.getString(EntranceUtils.KEY_USER_ID)!!");
        // The factory passes the app, the page source and the user id, and scoping to this
        // fragment keeps the view model for the fragment's lifetime.
        ViewModel viewModel = ViewModelProviders.of(this, new FollowersOrFansViewModel.FollowersViewModelFactory(app, pageSource, userId)).get(FollowersOrFansViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(th…ansViewModel::class.java)");
        return (FollowersOrFansViewModel) viewModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        HaloApp app = HaloApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "HaloApp.getInstance()");
        app.getApplication();
        // Created after super.onCreate and kept in a field for onFragmentResume.
        this.messageViewModel = (UnreadViewModel) ViewModelProviders.of(this, new UnreadViewModel.Factory(app)).get(UnreadViewModel.class);
        ((FollowersOrFansViewModel) this.mListViewModel).getFollowResult().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer pair) {
                // The value is the row position sent from the adapter's follow call. Only a
                // position below the item count is redrawn: with 21 items, position 5 is redrawn
                // and position 21 is ignored.
                if (pair != null && FollowersOrFansFragment.this.adapter != null) {
                    FollowersOrFansAdapter currentAdapter = FollowersOrFansFragment.this.adapter;
                    Intrinsics.checkNotNull(currentAdapter);
                    if (currentAdapter.getItemCount() > pair.intValue()) {
                        RecyclerView.Adapter adapterToNotify = FollowersOrFansFragment.this.adapter;
                        if (adapterToNotify != null) {
                            adapterToNotify.notifyItemChanged(pair.intValue());
                        }
                    }
                }

            }
        });
        // The title is chosen from two facts: fans page or not, and whether the listed user's id
        // equals the logged-in user's id.
        boolean isFans = Intrinsics.areEqual(this.mListViewModel.getPageSource(), FansActivity.class.getName());
        if (isFans) {
            String userId = this.mListViewModel.getUserId();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            if (Intrinsics.areEqual(userId, userManager.getUserId())) {
                this.setNavigationTitle("我的粉丝");
            } else {
                this.setNavigationTitle("Ta的粉丝");
            }
        } else {
            String userId = this.mListViewModel.getUserId();
            UserManager userManager = UserManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(userManager, "UserManager.getInstance()");
            if (Intrinsics.areEqual(userId, userManager.getUserId())) {
                this.setNavigationTitle("我的关注");
            } else {
                this.setNavigationTitle("Ta的关注");
            }
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FollowersOrFansAdapter adapter = this.adapter;
        if (adapter != null) {
            // The adapter calls this just before opening the badge wall, so both tracking events
            // are logged once per confirmed badge dialog.
            adapter.setItemClickListener(new Function1<FollowersOrFansEntity, Unit>() {
                @Override
                public Unit invoke(FollowersOrFansEntity entity) {
                    handle(entity);
                    return Unit.INSTANCE;
                }

                public final void handle(FollowersOrFansEntity entity) {
                    Intrinsics.checkNotNullParameter(entity, "it");
                    String pageName;
                    // Any page source other than FansActivity's name is logged as the followings
                    // page.
                    pageName = !Intrinsics.areEqual(FollowersOrFansFragment.this.mListViewModel.getPageSource(), FansActivity.class.getName()) ? "个人主页-关注页面" : "个人主页-粉丝页面";
                    TrackUtils2.logEvent("进入徽章墙_用户记录", pageName, entity.getName() + "（" + entity.getId() + "）");
                    TrackUtils2.logEvent("徽章中心", "进入徽章中心", pageName);
                }
            });
        }

    }

    /**
     * Empties the view cache map when one has been created; if it is null, nothing happens.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.findViewByIdCache != null) {
            this.findViewByIdCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has torn down the view.
        this._$_clearFindViewByIdCache();
    }
}
