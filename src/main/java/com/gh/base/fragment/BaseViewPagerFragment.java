/*
 * Pager screen that, once its view exists, finds the ViewPager by the id the subclass gives. It
 * reuses child fragments restored under pager tags, or else asks populateFragments for new ones,
 * and shows them through BaseFragmentPagerAdapter. The starting page is read from the index
 * argument, and currentPage is written back there on save. Double taps and activity results are
 * passed on to child fragments. The adapter is detached when the view goes, and the list is
 * cleared on destroy.
 */
package com.gh.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fenvifen.adapter.BaseFragmentPagerAdapter;
import com.fenvifen.view.DoubleTapTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewPagerFragment extends BaseFragment implements
        DoubleTapTextView.OnDoubleTapListener {

    /**
     * Page shown when the view is set up; also stored in the arguments under index.
     */
    protected int currentPage = 0;

    protected ViewPager viewPager;
    protected androidx.viewpager.widget.PagerAdapter pagerAdapter;
    protected List<Fragment> fragments;

    protected abstract void populateFragments(List<Fragment> fragments);

    protected abstract int getViewPagerId();

    public abstract int getPageCount();

    @Override
    public boolean handleDoubleTap() {
        // Sends the double tap to the current page's fragment, which relies on fragments being in
        // the pager's page order.
        Fragment fragment = fragments.get(viewPager.getCurrentItem());
        if (fragment instanceof DoubleTapTextView.OnDoubleTapListener) {
            return ((DoubleTapTextView.OnDoubleTapListener) fragment).handleDoubleTap();
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (getArguments() != null) {
            // Writing into the arguments rather than outState brings the value back through
            // getArguments when the fragment is recreated; without arguments it is not kept.
            getArguments().putInt("index", currentPage);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(getViewPagerId());
        // viewPager must be set first, because collectChildFragments builds its tags from the
        // pager's id.
        fragments = collectChildFragments();

        // populateFragments runs only when no restored fragment was found.
        if (fragments.size() == 0) {
            populateFragments(fragments);
        }

        pagerAdapter = BaseFragmentPagerAdapter.createAdapter(getChildFragmentManager(), fragments);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when index is absent.
            currentPage = bundle.getInt("index");
        }

        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // An out-of-range page is ignored, leaving the pager on its first page; the jump is not
        // animated.
        if (currentPage < fragments.size()) {
            viewPager.setCurrentItem(currentPage, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragments != null) {
            fragments.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (viewPager != null) {
            // Detaches the adapter from the pager when the view is destroyed.
            viewPager.setAdapter(null);
        }
    }

    public ArrayList<Fragment> collectChildFragments() {
        // Tag of page i as androidx FragmentPagerAdapter names it when item ids equal positions.
        // getPageCount() tags are checked, and absent ones are skipped.
        final String prefix = "android:switcher:" + viewPager.getId() + ":";
        ArrayList<Fragment> fragments = new ArrayList<>();
        final int count = getPageCount();
        for (int i = 0; i < count; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag(prefix + i);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }
        return fragments;
    }
}
