package com.fenvifen.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager over a fixed fragment list. When titles are given, they must have at least as many entries
 * as there are fragments.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;
    private List<String> titles;

    private BaseFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }

    public static BaseFragmentPagerAdapter createAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        return createAdapterWithTitles(fragmentManager, fragments, null);
    }

    public static BaseFragmentPagerAdapter createAdapterWithTitles(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        return new BaseFragmentPagerAdapter(fragmentManager, fragments, titles);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles the default page title is used.
        return titles != null ? titles.get(position) : super.getPageTitle(position);
    }
}
