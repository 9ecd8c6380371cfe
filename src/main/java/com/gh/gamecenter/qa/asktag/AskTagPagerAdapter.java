/*
 * Supplies one pager page per tag group, each a question-list fragment built from that group's
 * name. The page count follows the list's size, so the list must be non-null when the pager first
 * asks for pages.
 */
package com.gh.gamecenter.qa.asktag;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.qa.newest.AskQuestionsNewBodyFragment;

import java.util.List;

public class AskTagPagerAdapter extends FragmentStatePagerAdapter {
    private List<AskTagGroupsEntity> tags;

    public AskTagPagerAdapter(FragmentManager fm, List<AskTagGroupsEntity> tags) {
        super(fm);
        this.tags = tags;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Fragment getItem(int position) {
        return AskQuestionsNewBodyFragment.newInstance(tags.get(position).getName());
    }

}
