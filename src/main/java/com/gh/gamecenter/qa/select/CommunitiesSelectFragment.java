/*
 * Shows two tabs for picking a community, a list of opened communities and a voting list. The
 * screen title is set once the activity exists.
 */
package com.gh.gamecenter.qa.select;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.ghyx.game.R;

import java.util.HashMap;
import java.util.List;

public final class CommunitiesSelectFragment extends BaseFragment_TabLayout {
    private HashMap _$_findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected void createFragments(List<Fragment> list) {
        // The order of fragments here fixes the tab order and must match the order of titles
        // below.
        list.add(new CommunitySelectListFragment());
        VotingSelectFragment votingSelectFragment = new VotingSelectFragment();
        // Only the voting tab receives this fragment's arguments; the list tab is created without
        // any.
        votingSelectFragment.setArguments(getArguments());
        list.add(votingSelectFragment);
    }

    @Override
    protected void createPageTitles(List<String> list) {
        // Two fixed tab titles: the first for the list fragment, the second for the voting
        // fragment.
        list.add("已开通");
        list.add("投票中");
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setNavigationTitle(getString(R.string.title_community_select));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache after super, so cached lookups are not kept past the view's life.
        _$_clearFindViewByIdCache();
    }
}
