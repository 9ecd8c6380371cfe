/*
 * Tab screen that builds a ViewPager of child fragments with a TabLayout and a tab indicator,
 * bound from fragment_tablayout_viewpager. The pager is set up in onFragmentFirstVisible, not in
 * onCreate. Subclasses supply titles and fragments through fillTitles and fillFragments, and pages
 * the child manager restored are reused when they match. Each tab gets a custom view, the first
 * page comes from the PAGE_INDEX argument, and activity results are passed on to every child
 * fragment.
 */
package com.gh.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLazyTabFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener {

    @BindView(R.id.fragment_tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.fragment_view_pager)
    public NoScrollableViewPager mViewPager;
    @BindView(R.id.fragment_tab_indicator)
    public TabIndicatorView mTabIndicatorView;
    /**
     * Initial page, read from PAGE_INDEX in onCreate; 0 when it is missing.
     */
    private int pageIndex;

    /**
     * getFragments and getTitles return these lists themselves, so callers see and can change the
     * live contents.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public abstract void fillFragments(List<Fragment> fragments);

    public abstract void fillTitles(List<String> titles);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageIndex = requireArguments().getInt("PAGE_INDEX", 0);
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Titles must be filled before findPagerFragments runs, since it looks up one tag per
        // title.
        titles.clear();
        fragments.clear();
        fillTitles(titles);
        fragments.addAll(findPagerFragments());
        // Restored pages are kept only if there is one per title. Example: 3 titles but 2 restored
        // pages is a mismatch, so the list is cleared and fillFragments makes all 3 anew.
        if (fragments.isEmpty() || fragments.size() != titles.size()) {
            fragments.clear();
            fillFragments(fragments);
        }
        // Allowing as many offscreen pages as there are fragments keeps every page alive once it
        // has been created.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        androidx.viewpager.widget.PagerAdapter adapter = createPagerAdapter();
        mViewPager.setAdapter(adapter == null ? new ContainerPagerAdapter(getChildFragmentManager(), fragments, titles) : adapter);
        // The current item is set before setupWithViewPager, so the tabs start on the same page.
        mViewPager.setCurrentItem(pageIndex);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabIndicatorView.setupWithTabLayout(mTabLayout);
        mTabIndicatorView.setupWithViewPager(mViewPager);
        mTabIndicatorView.setIndicatorWidth(getIndicatorWidth());
        int count = mTabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            String title = "";
            if (tab.getText() != null) {
                title = String.valueOf(tab.getText());
            }

            // provideTabView may return null. Then the default view from BaseFragment_TabLayout is
            // used, showing the tab's text or an empty string.
            View tabView = provideTabView(i, title);

            if (tabView == null) {
                tabView = BaseFragment_TabLayout.createTabView(title);
            }
            tab.setCustomView(tabView);
        }

        BaseFragment_TabLayout.setupTabSelectionStyles(mTabLayout, pageIndex);
    }

    protected View provideTabView(int position, String title) {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tablayout_viewpager;
    }

    private ArrayList<Fragment> findPagerFragments() {
        // Builds the tag androidx FragmentPagerAdapter gives page i when item ids equal positions,
        // so fragments kept by the child manager across recreation are found. Missing tags are
        // skipped, so the result can be shorter than titles.
        final String prefix = "android:switcher:" + mViewPager.getId() + ':';
        ArrayList<Fragment> cachedFragments = new ArrayList<>();
        final int count = titles.size();
        for (int i = 0; i < count; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(prefix + i);
            if (fragment != null) {
                cachedFragments.add(fragment);
            }
        }

        return cachedFragments;
    }

    /**
     * Null means the default ContainerPagerAdapter over fragments and titles.
     */
    public androidx.viewpager.widget.PagerAdapter createPagerAdapter() {
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to all child fragments, whichever one started the request.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public final NoScrollableViewPager getViewPager() {
        return mViewPager;
    }

    public final TabIndicatorView getTabIndicatorView() {
        return mTabIndicatorView;
    }

    protected int getIndicatorWidth() {
        return 20;
    }

    public final TabLayout getTabLayout() {
        return mTabLayout;
    }

    public final List<String> getTitles() {
        return titles;
    }

    public final List<Fragment> getFragments() {
        return fragments;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
