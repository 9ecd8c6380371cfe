/*
 * Search fragment for users in the Q&A community that builds a FollowersViewModel, a
 * FollowersSearchAdapter, and the paged data source for the search. The search can be narrowed by
 * a question tag, a column id, or neither. The same order of checks, tag first and then column,
 * chooses both the adapter's tracking path and the query filters. Follow toggles started in the
 * adapter come back as a position from the view model's follow status, and the fragment redraws
 * that row.
 */
package com.gh.gamecenter.qa.search.followers;

import io.reactivex.Observable;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gh.common.util.MapUtils;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.qa.search.base.SearchListFragment;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.retrofit.api.GameCenterApi;
import com.gh.gamecenter.user.UserManager;
import com.fenrovio.assistant.HaloApp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FollowersSearchFragment extends SearchListFragment<FollowersOrFansEntity, FollowersViewModel> {

    private HashMap viewIdCache;
    public FollowersSearchAdapter adapter;

    @NotNull
    @Override
    protected FollowersViewModel createViewModel() {
        HaloApp application = HaloApp.getInstance();
        application.getApplication();
        // The factory gets the application and this fragment, and ViewModelProviders.of(this, …)
        // scopes the view model to this fragment.
        FollowersViewModel mViewModel = ViewModelProviders.of(this, new FollowersViewModel.Factory(application, this)).get(FollowersViewModel.class);
        return mViewModel;
    }

    @Override
    protected boolean addSyncPageObserver() {
        // Returns false, so the base class does not add its sync page observer for this list.
        return false;
    }

    @NotNull
    @Override
    protected FollowersSearchAdapter provideSearchAdapter() {

        // The adapter is built once and reused on later calls, so the path chosen here is fixed at
        // first use.
        if (this.adapter == null) {
            String path;
            // The tag is checked before the column. For example, with the tag "a" and the column
            // "b" both set, the tag path is used.
            if (!(getQuestionTag() == null || getQuestionTag().length() == 0)) {
                path = "标签专栏搜索-用户";
            } else if (!(getColumnId() == null || getColumnId().length() == 0)) {
                path = "专栏搜索-用户";
            } else {
                path = "问答-搜索-用户";
            }
            Context context = requireContext();
            String mEntrance = this.mEntrance;
            ListViewModel viewModel = this.mListViewModel;
            // The base list view model is cast to FollowersViewModel. It is the same instance that
            // createViewModel returned.
            this.adapter = new FollowersSearchAdapter(context, mEntrance, path, ((FollowersViewModel) viewModel));
        }

        FollowersSearchAdapter adapter = this.adapter;
        Intrinsics.checkNotNull(adapter);
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered in onCreate with the fragment as lifecycle owner, so it is in
        // place before any follow toggle can emit.
        this.mListViewModel.getFollowStatus().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer t) {
                if (t != null) {
                    if (adapter != null) {
                        Intrinsics.checkNotNull(adapter);
                        // A position is redrawn only if it is still in range. For example, with 5
                        // items, an emitted position of 7 is ignored, while 3 refreshes the fourth
                        // row.
                        if (adapter.getItemCount() > t) {
                            FollowersSearchAdapter adapter = FollowersSearchFragment.this.adapter;
                            if (adapter != null) {
                                adapter.notifyItemChanged(t);
                            }
                        }
                    }
                }
            }
        });
    }

    @Nullable
    @Override
    public Observable<List<FollowersOrFansEntity>> provideDataObservable(int page) {
        RetrofitManager instance = RetrofitManager.getInstance(getContext());
        GameCenterApi api = instance.getApi();
        Observable<List<FollowersOrFansEntity>> followers;
        // With an empty search key no request is made and null is returned.
        if (!TextUtils.isEmpty(getSearchKey())) {

            if (!(getQuestionTag() == null || getQuestionTag().length() == 0)) {
                UserManager userManager = UserManager.getInstance();
                // All three branches call the same search endpoint with the current community's
                // id, the key and the page. Only the filter map differs: the question tag, the
                // column id, or just the user type.
                String id = userManager.getCommunity().getId();
                String searchKey = getSearchKey();
                followers = api.searchCommunityFollowers(id, searchKey, MapUtils.createTypeMap("question_tag", getQuestionTag(), "type", "user"), page);
            } else if (!(getColumnId() == null || getColumnId().length() == 0)) {
                UserManager userManager = UserManager.getInstance();
                String id = userManager.getCommunity().getId();
                String searchKey = getSearchKey();
                followers = api.searchCommunityFollowers(id, searchKey, MapUtils.createTypeMap("column_id", getColumnId(), "type", "user"), page);
            } else {
                UserManager userManager = UserManager.getInstance();
                String id = userManager.getCommunity().getId();
                String searchKey = getSearchKey();
                followers = api.searchCommunityFollowers(id, searchKey, MapUtils.createTypeMap("type", "user"), page);
            }
        } else {
            followers = null;
        }
        return followers;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (viewIdCache != null) {
            viewIdCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view id cache is cleared after the base teardown so cached view references do not
        // outlive the destroyed view.
        _$_clearFindViewByIdCache();
    }
}
