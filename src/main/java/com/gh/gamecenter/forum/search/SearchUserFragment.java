/*
 * Shows user search results in a list whose adapter is created on first request and shares the
 * fragment's SearchUserViewModel. A key given to updateSearchKey is stored and passed to the view
 * model, and onViewCreated searches again with the stored key, so a key set before the view model
 * exists is still applied once the view is ready. Follow events arriving on the EventBus are
 * matched against the adapter's rows by user id, and the matching row's follow flag is updated and
 * that row alone is redrawn.
 */
package com.gh.gamecenter.forum.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.baselist.ListViewModel;
import com.gh.gamecenter.entity.FollowersOrFansEntity;
import com.gh.gamecenter.entity.MeEntity;
import com.gh.gamecenter.eventbus.EBUserFollow;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SearchUserFragment extends ListFragment<FollowersOrFansEntity, SearchUserViewModel> {
    private UserSearchAdapter adapter;
    private HashMap viewCache;
    /**
     * Starts empty, so the search in onViewCreated runs with an empty key when updateSearchKey was
     * never called.
     */
    private String searchKey = "";

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public UserSearchAdapter getAdapter() {
        // The adapter is built once and then reused; it keeps the view model present at that
        // moment and uses it for follow requests and page checks.
        UserSearchAdapter userSearchAdapter = this.adapter;
        if (userSearchAdapter != null) {
            return userSearchAdapter;
        }
        Context requireContext = requireContext();
        String mEntrance = this.mEntrance;
        ListViewModel listViewModel = this.viewModel;
        userSearchAdapter = new UserSearchAdapter(requireContext, mEntrance, (SearchUserViewModel) listViewModel);
        this.adapter = userSearchAdapter;
        return userSearchAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    /**
     * The key is always stored, but the search runs only when the view model is already set;
     * otherwise onViewCreated applies the stored key later.
     */
    public final void updateSearchKey(String searchKey) {
        this.searchKey = searchKey;
        SearchUserViewModel searchUserViewModel = this.viewModel;
        if (searchUserViewModel != null) {
            searchUserViewModel.search(searchKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set mListRv, since it is used here without a null check.
        ViewGroup viewGroup = this.mListRv;
        // Turns off the over-scroll glow.
        viewGroup.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.mListRv.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        // The empty-result view may be absent, so each change to it and its children is guarded by
        // a null check.
        LinearLayout linearLayout = this.mReuseNoData;
        if (linearLayout != null) {
            ImageView imageView = (ImageView) linearLayout.findViewById(R.id.reuseNoneDataIv);
            if (imageView != null) {
                imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.pic_no_data));
            }
        }
        linearLayout = this.mReuseNoData;
        if (linearLayout != null) {
            TextView textView = (TextView) linearLayout.findViewById(R.id.reuse_tv_none_data);
            if (textView != null) {
                textView.setText("搜索结果为空，换个搜索词试试");
            }
        }
        linearLayout = this.mReuseNoData;
        if (linearLayout != null) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBUserFollow follow) {
        int i;
        List<FollowersOrFansEntity> data;
        UserSearchAdapter userSearchAdapter = this.adapter;
        // The labeled block finds the first row whose id equals the event's user id: break keeps
        // that index, while finishing the loop sets -1. Example: row ids [a, b, c] and an event
        // for b leave i = 1.
        findIndex:
        {
            if (userSearchAdapter == null || (data = userSearchAdapter.getDataList()) == null) {
                i = 0;
            } else {
                i = 0;
                for (FollowersOrFansEntity entity : data) {
                    if (Intrinsics.areEqual(entity.getId(), follow != null ? follow.getUserId() : null)) {
                        break findIndex;
                    }
                    i++;
                }
                i = -1;
            }
        }
        // The followed user is not in the current results
        if (i < 0) {
            return;
        }
        userSearchAdapter = this.adapter;
        if (userSearchAdapter != null) {
            data = userSearchAdapter.getDataList();
            if (data != null) {
                FollowersOrFansEntity dataList = data.get(i);
                if (dataList != null) {
                    MeEntity me = dataList.getMe();
                    if (me != null) {
                        // A null event clears the follow flag instead of setting it.
                        me.setFollower(follow != null ? follow.isFollow() : false);
                    }
                }
            }
        }
        RecyclerView.Adapter listAdapter = this.adapter;
        if (listAdapter != null) {
            // Only the matched row is redrawn, so the rest of the list keeps its state.
            listAdapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base view setup so the loaded results have a list to show in.
        SearchUserViewModel searchUserViewModel = this.viewModel;
        if (searchUserViewModel != null) {
            searchUserViewModel.search(this.searchKey);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached views once the view hierarchy is gone.
        _$_clearFindViewByIdCache();
    }
}
