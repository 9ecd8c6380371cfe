/*
 * Base fragment that pairs a ViewPager of child fragments with a TabLayout and an indicator.
 * onCreate takes the initial page from the "PAGE_INDEX" argument and asks the subclass for titles.
 * It reuses the child fragments the manager restored under their pager tags, or asks the subclass
 * for new ones. onViewCreated builds the adapter, selects the initial page, links the tabs and the
 * indicator, and gives each tab a custom view whose title is bold while selected. Activity results
 * sent to this fragment are forwarded to every child fragment.
 */
package com.gh.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager TabLayout 样式规范
 * 1. 选中：粗体
 * 2. 反选：常规
 */
public abstract class BaseFragment_TabLayout extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * These three views are assigned by BaseFragment_TabLayout_ViewBinding, using the same ids.
     */
    @BindView(R.id.fragment_tab_layout)
    protected TabLayout mTabLayout;
    @BindView(R.id.fragment_view_pager)
    public NoScrollableViewPager mViewPager;
    @BindView(R.id.fragment_tab_indicator)
    protected TabIndicatorView mTabIndicatorView;

    /**
     * fragments and pageTitles are matched by index; onCreate rebuilds the fragments whenever the
     * two counts differ.
     */
    protected List<Fragment> fragments; //Fragment 列表
    protected List<String> pageTitles; //Title列表
    protected int initialPageIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tablayout_viewpager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child receives every result, so each child must filter by its own request code.
        List<Fragment> fragmentsList = getChildFragmentManager().getFragments();
        if (fragmentsList != null) {
            for (Fragment fragment : fragmentsList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private ArrayList<Fragment> getChildFragmentsFromManager() {
        // Matches the tag a FragmentPagerAdapter gives page i by default, so the pages found are
        // the ones the manager restored after recreation.
        String tag = "android:switcher:" + mViewPager.getId() + ":";
        ArrayList<Fragment> fragments = new ArrayList<>();
        int pageTitleCount = pageTitles.size();
        // Missing pages are skipped, so the list can come back shorter than the titles.
        for (int i = 0; i < pageTitleCount; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(tag + i);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }

        return fragments;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            initialPageIndex = getArguments().getInt("PAGE_INDEX", 0);
        }

        pageTitles = new ArrayList<>();
        createPageTitles(pageTitles);

        fragments = new ArrayList<>(getChildFragmentsFromManager());
        // Restored pages are reused only when each title has one. With 3 titles and only 2
        // restored pages, the list is cleared and all 3 are created anew, so pages are never mixed
        // from two sources.
        if (fragments.isEmpty() || fragments.size() != pageTitles.size()) {
            fragments.clear();
            createFragments(fragments);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A limit equal to the page count keeps every page alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new ContainerPagerAdapter(getChildFragmentManager(), fragments, pageTitles));
        // The page is chosen before the tabs are linked, so the tab layout starts with this page
        // selected.
        mViewPager.setCurrentItem(initialPageIndex);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabIndicatorView.setupWithTabLayout(mTabLayout);
        mTabIndicatorView.setupWithViewPager(mViewPager);
        mTabIndicatorView.setIndicatorWidth(getIndicatorWidth());

        // setupWithViewPager created one tab per page from the adapter's titles. Each tab then
        // gets the subclass's view, or the default title view when provideTabView returns null.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                String title = tab.getText() != null ? tab.getText().toString() : "";

                View customView = provideTabView(i, title);
                if (customView == null) {
                    customView = createTabView(title);
                }
                tab.setCustomView(customView);
            }
        }
        // Runs after the custom views are set, because the bold styling acts on each tab's custom
        // view.
        setupTabSelectionStyles(mTabLayout, initialPageIndex);
    }

    /**
     * The title is either the custom view itself or its tab_title child. The call does nothing
     * when the tab has no custom view or no such title.
     */
    public static void setTabSelected(TabLayout.Tab tab, final boolean selected) {
        View tabView = tab.getCustomView();
        if (tabView == null) return;
        TextView titleView;
        if (tabView instanceof TextView) {
            titleView = (TextView) tabView;
        } else {
            titleView = (TextView) tabView.findViewById(R.id.tab_title);
        }
        if (titleView == null) return;

        titleView.setTypeface(
                selected
                        ? Typeface.DEFAULT_BOLD
                        : Typeface.DEFAULT
        );

    }

    /** Same as createTabView (the default custom tab: one checkable title). */
    public static View createDefaultTabCustomView(String title) {
        return createTabView(title);
    }

    /**
     * Inflates tab_item with the application's base context and no parent. The title is set only
     * when tab_title is a CheckedTextView.
     */
    public static View createTabView(String title) {
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        final Context context = app.getBaseContext();

        final View tabView = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        View tabTitle = tabView.findViewById(R.id.tab_title);
        if (tabTitle instanceof CheckedTextView) {
            ((CheckedTextView) tabTitle).setText(title);
        }
        return tabView;
    }

    /**
     * Bolds the starting tab at once, since the listener only fires on later changes. A position
     * with no tab leaves every tab regular. Reselecting a tab keeps it bold.
     */
    public static void setupTabSelectionStyles(TabLayout tabLayout, final int defaultSelectedPosition) {
        if (tabLayout.getTabCount() > 0) {
            TabLayout.Tab firstTab = tabLayout.getTabAt(defaultSelectedPosition);
            if (firstTab != null) {
                setTabSelected(firstTab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
                setTabSelected(tab, true);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
                setTabSelected(tab, false);
            }
        });
    }


    /**
     * TabTitle字符串描述列表
     */
    protected abstract void createPageTitles(List<String> titles);

    /**
     * Fragments界面列表
     */
    protected abstract void createFragments(List<Fragment> fragments);

    protected int getIndicatorWidth() {
        return 20;
    }

    /**
     * Returning null chooses the default view from createTabView.
     */
    protected View provideTabView(int position, String name) {
        return null;
    }

    /**
     * This fragment is registered as the pager's page-change listener in onViewCreated, so a
     * subclass can override these three methods to react to paging.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // deliberately nothing
    }

    @Override
    public void onPageSelected(int position) {
        // deliberately nothing
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // deliberately nothing
    }

}
