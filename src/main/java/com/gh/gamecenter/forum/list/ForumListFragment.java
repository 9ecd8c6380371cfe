/*
 * Shows one forum list, hot, official or followed, chosen by a "type" argument. onCreate reads
 * that argument, stores it in the view model and sets the title before the base list setup runs.
 * The adapter and the back-press tracking later read the type back from the view model.
 * createViewModel goes through the fragment's ViewModelProviders store, so the adapter's view
 * model and forumViewModel are the same instance.
 */
package com.gh.gamecenter.forum.list;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.BbsTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.baselist.ListFragment;
import com.gh.gamecenter.entity.ForumEntity;

import java.util.HashMap;

public final class ForumListFragment extends ListFragment<ForumEntity, ForumListViewModel> {
    private ForumListAdapter adapter;
    private HashMap findViewCache;
    private ForumListViewModel forumViewModel;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Only the first item gets an 8dp top spacing.
        return new SpacingItemDecoration(true, false, false, false, 0, CommonUtilsKt.dpToPx(8.0f), 0, 0);
    }

    @Override
    public ForumListAdapter getAdapter() {
        // The adapter is built once on first use and then cached. Its entrance and view model are
        // fixed at that first call.
        ForumListAdapter forumListAdapter = this.adapter;
        if (forumListAdapter != null) {
            return forumListAdapter;
        }
        ForumListAdapter newAdapter = new ForumListAdapter(requireContext(), this.mEntrance, createViewModel());
        this.adapter = newAdapter;
        return newAdapter;
    }

    @Override
    protected ForumListViewModel createViewModel() {
        return ViewModelProviders.of(this).get(ForumListViewModel.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view lookup cache after the base teardown, so no cached views from the
        // destroyed layout remain.
        _$_clearFindViewByIdCache();
    }

    @Override
    public boolean onBackPressed() {
        String type;
        ForumListViewModel forumListViewModel = this.forumViewModel;
        if (forumListViewModel != null) {
            type = forumListViewModel.getType();
        } else {
            type = null;
        }
        // Uses the same type matching as ForumClickListener, but with return events. An unknown or
        // null type logs an empty event and location, and the back press is still passed on to the
        // base class.
        String event = "";
        String location;
        if (type != null) {
            int hashCode = type.hashCode();
            if (hashCode != -1268958287) {
                if (hashCode != -765289749) {
                    if (hashCode == 103501 && type.equals("hot")) {
                        event = "click_hotforum_return";
                        location = "热门论坛页";
                    } else {
                        location = "";
                    }
                } else if (type.equals("official")) {
                    event = "click_multipleforum_return";
                    location = "综合论坛页";
                } else {
                    location = "";
                }
            } else if (type.equals("follow")) {
                event = "click_followforum_return";
                location = "关注论坛页";
            } else {
                location = "";
            }
        } else {
            location = "";
        }
        BbsTracker.INSTANCE.logLocation(event, location);
        return super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Bundle arguments = getArguments();
        String type;
        // If the arguments bundle or the "type" key is missing, the type falls back to "". That
        // matches no branch below, so no title is set and the view model's data source falls back
        // to hot forums.
        if (arguments == null || (type = arguments.getString("type")) == null) {
            type = "";
        }
        ForumListViewModel forumListViewModel = createViewModel();
        this.forumViewModel = forumListViewModel;
        if (forumListViewModel != null) {
            forumListViewModel.setType(type);
        }
        int hashCode = type.hashCode();
        if (hashCode != -1268958287) {
            if (hashCode != -765289749) {
                if (hashCode == 103501 && type.equals("hot")) {
                    setNavigationTitle("热门论坛");
                }
            } else if (type.equals("official")) {
                setNavigationTitle("综合论坛");
            }
        } else if (type.equals("follow")) {
            setNavigationTitle("关注论坛");
            ForumListViewModel listViewModel = this.forumViewModel;
            if (listViewModel != null) {
                // Only the followed list sets setOverLimitSize to 1000. The other types keep
                // whatever the base view model has.
                listViewModel.setOverLimitSize(1000);
            }
        }
        // super.onCreate comes last, so the type and limit are already in the view model when the
        // base list fragment sets itself up.
        super.onCreate(bundle);
    }
}
