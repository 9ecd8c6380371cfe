/*
 * Links a row of tab views to the view pager inherited from BaseViewPagerFragment. onViewCreated
 * finds the tab container through getTabContainerId, sets this fragment as the click listener of
 * each child, and registers it as the pager's page listener. A tab click moves the pager to that
 * child's index. The resulting onPageSelected checks the matching Checkable tab and unchecks the
 * one at currentPage. It also calls onPause on the previously selected page fragment and its child
 * fragments, and onResume on the new page and its children.
 */
package com.gh.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public abstract class ViewPagerWrapperFragment extends BaseViewPagerFragment implements ViewPager.OnPageChangeListener {

    protected ViewGroup tabContainer;
    /**
     * Index of the page that last received onResume; it starts at 0, so the first page change
     * pauses page 0.
     */
    private int selectedPosition = 0;

    protected abstract int getTabContainerId();

    /**
     * Tab 选中时回调，默认只更新 Tab 的选中状态，子类可重写。
     *
     * @param position Tab位置
     */
    protected void onTabSelected(int position) {
        updateCheckedTab(position);
    }

    /**
     * 切换Tab时是否有平滑滚动的过程，默认为没有
     * @return 是否有平滑滚动
     */
    protected boolean shouldSmoothScroll() {
        return false;
    }

    @Override
    protected boolean handleOnClick(View view) {
        // indexOfChild gives -1 for views outside the tab container, and those clicks fall through
        // to the base class.
        int i = tabContainer.indexOfChild(view);
        if (i != -1) {
            viewPager.setCurrentItem(i, shouldSmoothScroll());
            return true;
        }
        return super.handleOnClick(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Syncs the tab check state with the inherited currentPage once the activity exists,
        // before any page change.
        updateCheckedTab(currentPage);
    }

    protected void updateCheckedTab(int position) {
        int childCount = tabContainer.getChildCount();
        // An out-of-range position, or a stale currentPage, leaves every tab and currentPage
        // unchanged; with 3 tabs, position 3 returns here.
        if (position >= childCount || currentPage >= childCount)
            return;
        View checkedView = tabContainer.getChildAt(position);
        if (checkedView instanceof Checkable) {
            ((Checkable) checkedView).setChecked(true);
        }
        if (position != currentPage) {
            View unCheckedView = tabContainer.getChildAt(currentPage);
            if (unCheckedView instanceof Checkable) {
                ((Checkable) unCheckedView).setChecked(false);
            }
        }
        // Updating currentPage here lets the next call find the tab to uncheck.
        currentPage = position;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addOnPageChangeListener in onViewCreated, so a recreated view does not
        // register a second listener.
        viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        onTabSelected(position);
        // Page fragments get lifecycle calls directly; switching from 0 to 2 pauses page 0 and its
        // children, resumes page 2 and its children, then sets selectedPosition to 2. An exception
        // skips that update.
        try {
            if (fragments.size() > selectedPosition) {
                Fragment fragment = fragments.get(selectedPosition);
                fragment.onPause();

                FragmentManager fm = fragment.getChildFragmentManager();
                List<Fragment> childFragments = fm.getFragments();

                for (Fragment childFragment : childFragments) {
                    childFragment.onPause();
                }
            }

            if (fragments.size() > position) {
                Fragment fragment = fragments.get(position);
                fragment.onResume();

                FragmentManager fm = fragment.getChildFragmentManager();
                List<Fragment> childFragments = fm.getFragments();

                for (Fragment childFragment : childFragments) {
                    childFragment.onResume();
                }
            }

            selectedPosition = position;
        }  catch(Exception e) {
            // do nothing
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only direct children of the container become tabs; their order gives the page index.
        tabContainer = (ViewGroup) view.findViewById(getTabContainerId());
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View tabView = tabContainer.getChildAt(i);
            tabView.setOnClickListener(this);
        }
        viewPager.addOnPageChangeListener(this);
    }
}
