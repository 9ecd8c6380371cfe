/*
 * Gives a view pager one AskQuestionsNewBodyFragment per tag group, in list order.
 */
package com.gh.gamecenter.qa.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.newest.AskQuestionsNewBodyFragment;

import java.util.List;

public class AskTagPagerFragmentAdapter extends FragmentStatePagerAdapter {

    private List<AskTagGroupsEntity> tagGroups;

    public AskTagPagerFragmentAdapter(FragmentManager fm, List<AskTagGroupsEntity> tagGroups) {
        super(fm);
        this.tagGroups = tagGroups;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the group's name is passed to the fragment.
        return AskQuestionsNewBodyFragment.newInstance(tagGroups.get(position).getName());
    }

    @Override
    public int getCount() {
        // The page count follows the list given to the constructor.
        return tagGroups.size();
    }
}
