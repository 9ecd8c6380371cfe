/*
 * Hosts the home page: one pager page and one tab per recommend entry in an activity-scoped view
 * model, with a search toolbar above them. On first visibility it sets up the toolbar and app bar,
 * then observes the recommend list and the load errors. Each list emission rebuilds the page
 * fragments, tab titles, pager adapter and custom tab views. Page changes come back through
 * OnPageSelectedAction into switchFragment and updateTabColors, and mLastSelectedPosition
 * remembers which page to pause next. The selected index is saved in onSaveInstanceState, read
 * back in onCreate into mSavedPosition, and injected into the ViewPager before its adapter is set.
 */
package com.gh.gamecenter.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gh.base.pager.ContainerPagerAdapter;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.gamecenter.amway.AmwayFragment;
import com.gh.gamecenter.catalog.CatalogFragment;
import com.gh.gamecenter.category.CategoryListFragment;
import com.gh.gamecenter.category2.CategoryFragment;
import com.gh.gamecenter.databinding.FragmentMainHomeWrapperBinding;
import com.gh.gamecenter.databinding.TabItemMainBinding;
import com.gh.gamecenter.entity.SubjectData;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.game.columncollection.detail.ColumnCollectionDetailFragment;
import com.gh.gamecenter.home.HomeRecommendFragment;
import com.gh.gamecenter.servers.GameServersFragment;
import com.gh.gamecenter.servers.GameServersFragment2;
import com.gh.gamecenter.subject.SubjectFragment;
import com.gh.gamecenter.subject2.SubjectGameFragment;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistant.fragment.WebFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页 -> 首页
 */
public final class SubjectRecommendFragment extends WrapperFragment {
    /**
     * Assigned in onFragmentFirstVisible and null before that. OnPageSelectedAction reads it
     * directly, so every reader checks for null.
     */
    public SubjectRecommendViewModel mViewModel;
    /**
     * Assigned in getInflatedLayout. Most methods check it for null before touching views.
     */
    public FragmentMainHomeWrapperBinding mBinding;

    /**
     * Title views of the custom tab views, in tab order. They are rebuilt by setSubjects, so list
     * index i matches tab index i in updateTabColors.
     */
    public ArrayList<TextView> mTabTextViews = new ArrayList<>();
    /**
     * updateTabColors applies this to the selected tab and mUnselectedTextColor to all others.
     * createTabView starts every tab in the unselected color.
     */
    public int mSelectedTextColor;
    public int mUnselectedTextColor;
    /**
     * A value of -1 makes the scroll listener in setSubjects do nothing. Any other value is used
     * as the starting color of its background blend.
     */
    public int mTabPosition;
    /**
     * onFragmentResume passes the negation of this flag to DensityUtils.setStatusBarLight.
     */
    public boolean mIsStatusBarLight;
    public static int sDarkTextColor = CommonUtilsKt.getAppColor(R.color.text_333333);
    public static int sMediumTextColor = CommonUtilsKt.getAppColor(R.color.text_666666);
    public static int sSearchTextColor = CommonUtilsKt.getAppColor(R.color.search_text_color_light);
    public static float sTabTextSize = 16f;
    /**
     * 280dp converted to pixels. It is the scroll distance over which the scroll listener's blend
     * goes from 0 to 1.
     */
    public static int sContentWidth = CommonUtilsKt.dpToPxFromApp(280f);


    /**
     * A value of -1 means there is no position to restore. onCreate replaces it with the saved
     * index, and the first list emission replaces a remaining -1 with the view model's default
     * index.
     */
    public int mSavedPosition = -1;
    /**
     * The page that the next switchFragment call pauses. It starts at 0.
     */
    private int mLastSelectedPosition;

    /**
     * Pauses the previous page and resumes the new one, including each page's child fragments, by
     * calling their lifecycle methods directly. The size checks skip indices outside the current
     * list. Any throwable is swallowed, and mLastSelectedPosition is updated only when no call
     * fails. Example: switching from 0 to 2 pauses page 0, resumes page 2 and stores 2.
     */
    public final void switchFragment(int currentSelectedPosition) {
        try {
            if (mFragmentList.size() > mLastSelectedPosition) {
                Fragment lastFragment = mFragmentList.get(mLastSelectedPosition);
                lastFragment.onPause();
                for (Fragment fragment : lastFragment.getChildFragmentManager().getFragments()) {
                    fragment.onPause();
                }
            }

            if (mFragmentList.size() > currentSelectedPosition) {
                Fragment currentFragment = mFragmentList.get(currentSelectedPosition);
                currentFragment.onResume();
                for (Fragment fragment : currentFragment.getChildFragmentManager().getFragments()) {
                    fragment.onResume();
                }
            }

            mLastSelectedPosition = currentSelectedPosition;
        } catch (Throwable ignored) {

        }
    }

    /**
     * Paints the app bar, status bar and tab container in the same color. The flag is passed on to
     * the search toolbar's theme, and searchToolbar must already be assigned, which
     * onFragmentFirstVisible does before its own call.
     */
    public final void updateBackground(int color, boolean canBeLeftIn) {
        if (mBinding != null && mBinding.appBar != null) {
            mBinding.appBar.setBackgroundColor(color);
        }

        if (mBinding != null && mBinding.statusBar != null) {
            mBinding.statusBar.setBackgroundColor(color);
        }

        if (mBinding != null && mBinding.tabContainer != null) {
            mBinding.tabContainer.setBackgroundColor(color);
        }

        searchToolbar.setLightTheme(canBeLeftIn);
    }

    /**
     * Text color changes on every call. The typeface changes only when positionOffset is exactly
     * 0, so calls made mid-swipe recolor the tabs without restyling them.
     */
    public final void updateTabColors(int index, float positionOffset) {
        int i = 0;
        for (TextView tab : mTabTextViews) {
            if (i == index) {
                tab.setTextColor(mSelectedTextColor);
                if (positionOffset == 0f) {
                    // Resetting to a plain typeface first makes the bold style come from the
                    // default typeface rather than from whatever the view already had.
                    tab.setTypeface(null, Typeface.NORMAL);
                    tab.setTypeface(tab.getTypeface(), Typeface.BOLD);
                }
            } else {
                tab.setTextColor(mUnselectedTextColor);
                if (positionOffset == 0f) {
                    tab.setTypeface(null, Typeface.NORMAL);
                }
            }
            i++;
        }
    }

    /**
     * Builds one fragment per entry in the same order, so page i, tab i and entry i line up. The
     * entry type picks the fragment class, and its link and text fill the arguments. A null or
     * unrecognised type gets an empty Fragment.
     */
    private ArrayList<Fragment> createFragments(ArrayList<SubjectRecommendEntity> subjects) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (SubjectRecommendEntity subject : subjects) {
            Fragment fragment;
            String type = subject.getType();
            if (type == null) {
                fragment = new Fragment();
            } else {
                switch (type) {
                    case "web": {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", subject.getLink());
                        bundle.putBoolean("open_native_page", false);
                        bundle.putBoolean("enable_horizontal_scroll_dispatch", true);
                        fragment = new WebFragment().with(bundle);
                        break;
                    }

                    case "column": {
                        Bundle bundle = new Bundle();
                        bundle.putString("entrance", "首页");
                        bundle.putParcelable("subjectData", new SubjectData(subject.getLink(), subject.getText(), Boolean.FALSE, "", "", null, "", false, false));
                        fragment = new SubjectFragment().with(bundle);
                        break;
                    }

                    case "column_test": {
                        Bundle bundle = new Bundle();
                        bundle.putString("test_column_id", subject.getLink());
                        fragment = new GameServersFragment2().with(bundle);
                        break;
                    }

                    // The forum tab gets only an empty placeholder page. Selecting it opens the
                    // forum screen through OnPageSelectedAction instead.
                    case "bbs":
                        fragment = new Fragment();
                        break;

                    case "top_game_comment":
                        fragment = new AmwayFragment().with(new Bundle());
                        break;

                    // "ranking" and "column_collection" share the same detail page.
                    case "ranking":
                    case "column_collection": {
                        Bundle bundle = new Bundle();
                        bundle.putString("entrance", "首页");
                        bundle.putString("collectionId", subject.getLink());
                        bundle.putInt("position", 0);
                        bundle.putString("columnName", subject.getText());
                        bundle.putBoolean("is_column_collection", true);
                        fragment = new ColumnCollectionDetailFragment().with(bundle);
                        break;
                    }

                    case "category": {
                        Bundle bundle = new Bundle();
                        bundle.putString("category_id", subject.getLink());
                        bundle.putString("category_title", subject.getText());
                        fragment = new CategoryListFragment().with(bundle);
                        break;
                    }

                    case "block": {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("blockData", subject);
                        fragment = new SubjectGameFragment().with(bundle);
                        break;
                    }

                    case "category_v2": {
                        Bundle bundle = new Bundle();
                        bundle.putString("category_id", subject.getLink());
                        bundle.putString("category_title", subject.getText());
                        fragment = new CategoryFragment().with(bundle);
                        break;
                    }

                    case "home":
                        fragment = new HomeRecommendFragment().with(new Bundle());
                        break;

                    case "catalog": {
                        Bundle bundle = new Bundle();
                        bundle.putString("catalogId", subject.getLink());
                        bundle.putString("catalog_title", subject.getText());
                        fragment = new CatalogFragment().with(bundle);
                        break;
                    }

                    case "server":
                        fragment = new GameServersFragment().with(new Bundle());
                        break;

                    default:
                        fragment = new Fragment();
                        break;
                }
            }

            // A bare new Fragment() has no arguments bundle. Placeholder pages therefore get none
            // of these three extras; only fragments built with a bundle receive tab_count, isHome
            // and exposure_source.
            if (fragment.getArguments() != null) {
                fragment.getArguments().putInt("tab_count", subjects.size());
            }
            if (fragment.getArguments() != null) {
                fragment.getArguments().putBoolean("isHome", true);
            }
            if (fragment.getArguments() != null) {
                // The exposure source uses the entry name, with null becoming "".
                fragment.getArguments().putParcelable("exposure_source", new ExposureSource("首页顶部Tab栏", subject.getName() == null ? "" : subject.getName()));
            }

            fragments.add(fragment);
        }

        return fragments;
    }

    /**
     * Returns the tab titles in entry order. A null name becomes "", so the list stays the same
     * length as the fragment list.
     */
    private ArrayList<String> getTabTitles(ArrayList<SubjectRecommendEntity> subjects) {
        ArrayList<String> titles = new ArrayList<>();
        for (SubjectRecommendEntity subject : subjects) {
            titles.add(subject.getName() == null ? "" : subject.getName());
        }

        return titles;
    }

    /**
     * Replaced as a whole by setSubjects and indexed by switchFragment.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Rebuilds the pager for a new entry list. The fragment list is replaced before the binding
     * check, so it changes even when there is no view to update.
     */
    public final void setSubjects(ArrayList<SubjectRecommendEntity> subjects) {
        ArrayList<Fragment> fragments = createFragments(subjects);
        mFragmentList = fragments;
        ArrayList<String> titles = getTabTitles(subjects);


        // 该监听器创建后未被注册
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mTabPosition == -1) {
                    return;
                }

                // The alpha is the absolute scroll offset divided by the content width, capped at
                // 1. Example: at 840px width and 420px offset, alpha is 0.5; the color blends from
                // mTabPosition toward -1 (opaque white), and the light flag holds only while alpha
                // is below 0.1.
                float alpha = ((float) Math.abs(recyclerView.computeVerticalScrollOffset())) / Companion.getContentWidth();
                if (alpha > 1) {
                    alpha = 1;
                }
                int color = androidx.core.graphics.ColorUtils.blendARGB(mTabPosition, -1, alpha);
                updateBackground(color, alpha < 0.1f);
            }
        };

        if (mBinding == null) {
            return;
        }

        // Keeps every page attached. switchFragment's direct pause and resume calls then mark
        // which page is active.
        mBinding.viewPager.setOffscreenPageLimit(fragments.size());
        CommonUtilsKt.doOnScroll(mBinding.viewPager, null, new TabScrollListener(mBinding, this, fragments, subjects, titles), new OnPageSelectedAction(mBinding, this, fragments, subjects, titles));


        try {
            // Writes mSavedPosition into ViewPager's private restored-item field before
            // setAdapter, which ViewPager reads as the page to start on once an adapter is
            // attached. If the reflection fails, the error is ignored and the pager keeps its own
            // starting item.
            Field field = ViewPager.class.getDeclaredField("mRestoredCurItem");
            field.setAccessible(true);
            field.set(mBinding.viewPager, mSavedPosition);
        } catch (Throwable ignored) {

        }
        FragmentManager fm = getChildFragmentManager();
        mBinding.viewPager.setAdapter(new ContainerPagerAdapter(fm, fragments, titles));

        // setupWithViewPager creates the tabs from the adapter's titles. The indicator is then
        // bound to both the tab layout and the pager.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.indicatorView.setupWithTabLayout(mBinding.tabLayout);
        mBinding.indicatorView.setupWithViewPager(mBinding.viewPager);
        mBinding.indicatorView.setIndicatorWidth(18);

        final int count = mBinding != null && mBinding.tabLayout != null ? mBinding.tabLayout.getTabCount() : 0;
        // Cleared so that repeated list emissions don't append views for tabs that no longer
        // exist.
        mTabTextViews.clear();
        for (int i = 0; i < count; i++) {
            FragmentMainHomeWrapperBinding binding = mBinding;
            // Stops building tabs if the binding is gone while the loop is running.
            if (binding == null) {
                return;
            }

            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            final String title = tab.getText() != null ? String.valueOf(tab.getText()) : "";
            TabItemMainBinding tabBinding = createTabView(title);
            mTabTextViews.add(tabBinding.tabTitle);
            // The custom view replaces the default tab text, and the tab's own padding is removed.
            tab.setCustomView(tabBinding.getRoot());

            tab.view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Inflates one tab item. The visible title gets the text, size and unselected color; the
     * invisible title gets only the same text and size.
     */
    private TabItemMainBinding createTabView(String text) {
        TabItemMainBinding binding = TabItemMainBinding.inflate(LayoutInflater.from(requireContext()));

        binding.tabTitle.setText(text);
        binding.tabTitle.setTextSize(sTabTextSize);
        binding.tabTitle.setTextColor(mUnselectedTextColor);

        binding.invisibleTabTitle.setText(text);
        binding.invisibleTabTitle.setTextSize(sTabTextSize);

        return binding;
    }

    /**
     * The only place mBinding is assigned.
     */
    @Override
    protected RelativeLayout getInflatedLayout() {
        mBinding = FragmentMainHomeWrapperBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the page index that onSaveInstanceState stored under the same key. With no saved
        // state, mSavedPosition stays -1.
        if (savedInstanceState != null) {
            mSavedPosition = savedInstanceState.getInt("last_selected_position");
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        String key = "";
        if (key.isEmpty()) {
            // The view model is scoped to the activity, so other fragments of that activity share
            // the same instance.
            mViewModel = ViewModelProviders.of(requireActivity(), null).get(SubjectRecommendViewModel.class);
        } else {
            mViewModel = ViewModelProviders.of(requireActivity(), null).get(key, SubjectRecommendViewModel.class);
        }


        SearchToolbarFragment fragment = (SearchToolbarFragment) getChildFragmentManager().findFragmentById(R.id.wrapper_toolbar);
        // Reuses a toolbar fragment already in the container, for example after recreation, or
        // else creates a new one.
        searchToolbar = fragment == null ? new SearchToolbarFragment() : fragment;
        refreshSearchDefaults();

        if (mBinding != null && mBinding.rootContainer != null) {
            Context context = requireContext();
            // Bottom padding equal to the bottom tab bar height.
            mBinding.rootContainer.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.main_bottom_tab_height));
        }
        if (mBinding != null && mBinding.appBar != null) {
            mBinding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    if (mViewModel != null) {
                        // The app bar offset is 0 or negative as it collapses. Its absolute value
                        // is stored as the view model's current position.
                        mViewModel.setCurrentPosition(Math.abs(i));
                    }
                }
            });
        }

        if (searchToolbar != null) {
            Bundle bundle = new Bundle();
            bundle.putString("location", "首页");
            searchToolbar.setArguments(bundle);
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.wrapper_toolbar, searchToolbar);

        // The toolbar fragment is installed before updateBackground is called, and
        // updateBackground themes it.
        transaction.commit();

        // Starts with an opaque white background and the flag set to false.
        updateBackground(0xffffffff, false);

        if (mViewModel != null) {
            LiveData<ArrayList<SubjectRecommendEntity>> listLiveData = mViewModel.getRecommendList();
            if (listLiveData != null) {
                listLiveData.observe(getViewLifecycleOwner(), new Observer<ArrayList<SubjectRecommendEntity>>() {
                    @Override
                    public void onChanged(ArrayList<SubjectRecommendEntity> subjects) {
                        // Only the first emission with nothing restored uses the view model's
                        // default index. Later emissions see mSavedPosition already set and keep
                        // it.
                        if (mSavedPosition == -1) {
                            mSavedPosition = mViewModel != null ? mViewModel.getDefaultIndex() : 0;
                        }
                        setSubjects(subjects);
                        // With a single entry, the tab bar is hidden and the collapsing toolbar's
                        // scroll flags are cleared, so the toolbar no longer scrolls away.
                        if (subjects.size() == 1) {
                            if (mBinding != null && mBinding.tabContainer != null) {
                                mBinding.tabContainer.setVisibility(View.GONE);
                            }


                            ViewGroup.LayoutParams params = mBinding != null && mBinding.collapsingToolbar != null ? mBinding.collapsingToolbar.getLayoutParams() : null;
                            AppBarLayout.LayoutParams toolbarReLp = params instanceof AppBarLayout.LayoutParams ? (AppBarLayout.LayoutParams) params : null;
                            if (toolbarReLp != null) {
                                toolbarReLp.setScrollFlags(0);
                            }

                        }

                        // A successful load hides both the network error view and the loading
                        // view.
                        if (mBinding != null && mBinding.noConnectionLayout != null && mBinding.noConnectionLayout.networkErrorLayout != null) {
                            mBinding.noConnectionLayout.networkErrorLayout.setVisibility(View.GONE);
                        }

                        if (mBinding != null && mBinding.loadingLayout != null && mBinding.loadingLayout.contentLayout != null) {
                            mBinding.loadingLayout.contentLayout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        if (mViewModel != null) {
            LiveData<Exception> errorLiveData = mViewModel.getError();
            if (errorLiveData != null) {
                // Each error shows the network error view and hides the loading view. Tapping the
                // error view reloads the subjects, hides the error and shows loading until the
                // next list or error emission.
                errorLiveData.observe(getViewLifecycleOwner(), new Observer<Exception>() {
                    @Override
                    public void onChanged(Exception e) {
                        if (mBinding != null && mBinding.noConnectionLayout != null && mBinding.noConnectionLayout.networkErrorLayout != null) {
                            mBinding.noConnectionLayout.networkErrorLayout.setVisibility(View.VISIBLE);
                        }

                        if (mBinding != null && mBinding.loadingLayout != null && mBinding.loadingLayout.contentLayout != null) {
                            mBinding.loadingLayout.contentLayout.setVisibility(View.GONE);
                        }

                        if (mBinding != null && mBinding.noConnectionLayout != null && mBinding.noConnectionLayout.networkErrorLayout != null) {
                            mBinding.noConnectionLayout.networkErrorLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    if (mViewModel != null) {
                                        mViewModel.loadSubjects();
                                    }
                                    if (mBinding != null && mBinding.noConnectionLayout != null && mBinding.noConnectionLayout.networkErrorLayout != null) {
                                        mBinding.noConnectionLayout.networkErrorLayout.setVisibility(View.GONE);
                                    }
                                    if (mBinding != null && mBinding.loadingLayout != null && mBinding.loadingLayout.contentLayout != null) {
                                        mBinding.loadingLayout.contentLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }


    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Passes the negation of mIsStatusBarLight on every resume.
        DensityUtils.setStatusBarLight(requireActivity(), !mIsStatusBarLight);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        FragmentMainHomeWrapperBinding binding = mBinding;
        if (binding != null) {
            ViewPager viewPager = binding.viewPager;
            if (viewPager != null) {
                // Saves the current page under the key that onCreate reads back.
                outState.putInt("last_selected_position", viewPager.getCurrentItem());
            }
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Caches views by id, and is created lazily by _$_findCachedViewById.
     */
    private HashMap viewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so that views from the destroyed hierarchy are not returned later.
        _$_clearFindViewByIdCache();
    }

    /**
     * Static accessors for the shared style values. The private constructor means this is the only
     * instance; the scroll listener reads getContentWidth through it.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final int getSearchTextColor() {
            return sSearchTextColor;
        }

        public final int getMediumTextColor() {
            return sMediumTextColor;
        }

        public final float getTabTextSize() {
            return sTabTextSize;
        }

        public final int getContentWidth() {
            return sContentWidth;
        }

        public final int getDarkTextColor() {
            return sDarkTextColor;
        }

        private Companion() {
        }
    }

}
