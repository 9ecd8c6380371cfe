/*
 * Builds a tabbed page screen. onCreate finds the tab bar, pager and indicator views in the shared
 * layout, asks the subclass for titles and then fragments (reusing any the fragment manager
 * restored), and hands both to a ContainerPagerAdapter. It then links the tab bar and indicator to
 * the pager and gives every tab a custom view and the selection style. Titles must be filled
 * before fragments are looked up, since the lookup runs over the title count.
 */
package com.gh.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.fragment.BaseFragment_TabLayout;
import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.view.TabIndicatorView;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Toolbar activity whose content is a tab bar over a pager of fragments: subclasses give the
 * titles and the fragments (same order), the "PAGE_INDEX" extra picks the first page. Same tab
 * style as BaseFragment_TabLayout (selected tab bold).
 */
public abstract class BaseActivity_TabLayout extends BaseToolbarActivity implements ViewPager.OnPageChangeListener {

    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    protected TabIndicatorView mTabIndicatorView;

    /**
     * Filled in onCreate; it must keep the same length and order as titles, because the adapter
     * pairs them by index.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tablayout_viewpager;
    }

    /**
     * After a restore, FragmentPagerAdapter's pages are still in the manager under
     * "android:switcher:<pagerId>:<position>" tags, and are reused instead of duplicated.
     */
    private List<Fragment> getFragmentsFromManager() {
        // This is the tag prefix FragmentPagerAdapter uses for its pages; they match only if the
        // pager id is the same as when they were saved.
        String tag = "android:switcher:" + mViewPager.getId() + ":";
        List<Fragment> restored = new ArrayList<>();
        // Missing positions are skipped, so the list can come back shorter than titles; onCreate
        // then rebuilds all of the fragments.
        for (int i = 0; i < titles.size(); i++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag + i);
            if (fragment != null) {
                restored.add(fragment);
            }
        }
        return restored;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTabLayout = findViewById(R.id.activity_tab_layout);
        mViewPager = findViewById(R.id.activity_view_pager);
        mTabIndicatorView = findViewById(R.id.activity_tab_indicator);

        // Without the extra, the first page is shown.
        int pageIndex = getIntent().getIntExtra("PAGE_INDEX", 0);

        titles.clear();
        populateTitles(titles);
        fragments.clear();
        fragments.addAll(getFragmentsFromManager());
        // A partial restore is thrown away, so fragments always line up one to one with titles.
        if (fragments.isEmpty() || fragments.size() != titles.size()) {
            fragments.clear();
            populateFragments(fragments);
        }

        // A limit equal to the page count keeps every fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new ContainerPagerAdapter(getSupportFragmentManager(), fragments, titles));
        mViewPager.setCurrentItem(pageIndex);

        if (mTabLayout != null) {
            // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views
            // are set only after it runs.
            mTabLayout.setupWithViewPager(mViewPager);
            if (mTabIndicatorView != null) {
                mTabIndicatorView.setupWithTabLayout(mTabLayout);
                mTabIndicatorView.setupWithViewPager(mViewPager);
                mTabIndicatorView.setIndicatorWidth(getIndicatorWidth());
            }
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    // A tab with no text gets an empty title.
                    String title = tab.getText() != null ? tab.getText().toString() : "";
                    View customView = createCustomTabView(i, title);
                    if (customView == null) {
                        customView = BaseFragment_TabLayout.createTabView(title);
                    }
                    tab.setCustomView(customView);
                }
            }
            // Styles are applied with the starting page as the selected one, matching
            // setCurrentItem above.
            BaseFragment_TabLayout.setupTabSelectionStyles(mTabLayout, pageIndex);
        }
    }

    /**
     * Tab titles, in the same order as populateFragments.
     */
    protected abstract void populateTitles(List<String> titles);

    /**
     * Page fragments, in the same order as populateTitles.
     */
    protected abstract void populateFragments(List<Fragment> fragments);

    /**
     * Returning null uses the default tab_item view.
     */
    protected View createCustomTabView(int position, String tabTitle) {
        return null;
    }

    protected int getIndicatorWidth() {
        // Default indicator width passed to TabIndicatorView; subclasses override this for another
        // width.
        return 20;
    }

    /**
     * The page listeners do nothing here; the activity registers itself so that subclasses can
     * override them.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
