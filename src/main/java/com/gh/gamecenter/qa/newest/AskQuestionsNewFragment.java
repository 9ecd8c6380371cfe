/*
 * Hosts question lists split into tabs, one per tag group supplied by AskTagViewModel. The
 * LiveData observer stores each delivered list. A non-empty list shows the pager and app bar and
 * builds tabs and pages through setupTabs. A null or empty list shows the no-connection view
 * instead. Tapping that view, or a result OK for request 103, shows loading and asks the view
 * model to refresh. Selecting a page logs an analytics event with the community name and the group
 * name.
 */
package com.gh.gamecenter.qa.newest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.fragment.BaseFragment;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.view.TabIndicatorView;
import com.gh.gamecenter.qa.asktag.AskTagPagerAdapter;
import com.gh.gamecenter.qa.asktag.AskTagViewModel;
import com.gh.gamecenter.qa.entity.AskTagGroupsEntity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.view.NoScrollableViewPager;

import java.util.List;

public class AskQuestionsNewFragment extends BaseFragment {

    @BindView(R.id.ask_questions_tablayout)
    TabLayout mTablayout;
    @BindView(R.id.ask_questions_viewpager)
    NoScrollableViewPager mViewpager;
    @BindView(R.id.ask_questions_tabindicator)
    TabIndicatorView mTabIndicatorView;
    @BindView(R.id.ask_appbar)
    View mAppBar;
    @BindView(R.id.reuse_no_connection)
    View mNoConn;
    @BindView(R.id.reuse_ll_loading)
    View mLoading;

    private AskTagViewModel viewModel;

    /**
     * The list last delivered by the view model, shared by setupTabs and the page listener; it is
     * the same object, not a copy.
     */
    public List<AskTagGroupsEntity> tagGroups;

    private void observeTagGroups(final AskTagViewModel askTagViewModel) {
        askTagViewModel.getTags().observe(this, new Observer<List<AskTagGroupsEntity>>() {
            @Override
            public void onChanged(List<AskTagGroupsEntity> tagGroupsEntities) {
                tagGroups = tagGroupsEntities;
                // Either branch hides the loading view, so it disappears once any result arrives.
                if (tagGroupsEntities != null && tagGroupsEntities.size() > 0) {
                    mViewpager.setVisibility(View.VISIBLE);
                    mAppBar.setVisibility(View.VISIBLE);

                    mNoConn.setVisibility(View.GONE);
                    mLoading.setVisibility(View.GONE);

                    setupTabs();
                } else {
                    mViewpager.setVisibility(View.GONE);
                    mAppBar.setVisibility(View.GONE);

                    mNoConn.setVisibility(View.VISIBLE);
                    mLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            if (tagGroups != null) {
                // Clears the list held by the view model as well, since both refer to the same
                // object.
                tagGroups.clear();
            }
            mAppBar.setVisibility(View.GONE);
            mNoConn.setVisibility(View.GONE);
            mViewpager.setVisibility(View.GONE);
            mLoading.setVisibility(View.VISIBLE);
            // The observer restores the pager and tabs once new groups arrive.
            viewModel.refresh();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {
        if (v.getId() == R.id.reuse_no_connection) {
            mNoConn.setVisibility(View.GONE);
            mLoading.setVisibility(View.VISIBLE);
            viewModel.refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HaloApp haloApp = HaloApp.getInstance();
        haloApp.asApplication();

        viewModel = ViewModelProviders.of(this, new AskTagViewModel.Factory(haloApp))
                .get(AskTagViewModel.class);
        observeTagGroups(viewModel);

        // When restored from saved state, a refresh is requested in addition to observing the
        // current value.
        if (savedInstanceState != null) {
            viewModel.refresh();
        }
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The size check skips logging when the list is shorter than the page index, for
                // example just after it was cleared.
                if (tagGroups != null && tagGroups.size() > position) {
                    AnalyticsUtils.logEvent(getContext(), "问答页面", UserManager.getInstance().getCommunity().getName(),
                            "问题-" + tagGroups.get(position).getName());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ask_questions;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public View createTabView(AskTagGroupsEntity askTag) {
        // Inflated without a parent because TabLayout attaches it as a tab's custom view.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.ask_tab_item, null);
        SimpleDraweeView iconIv = root.findViewById(R.id.tab_item_icon);
        ImageUtils.loadImage(iconIv, askTag.getIcon());

        TextView titleTv = root.findViewById(R.id.tab_item_type);
        titleTv.setText(askTag.getName());
        return root;
    }

    public void setupTabs() {
        // A new pager adapter is built on every non-empty delivery, replacing the old pages with
        // the current groups.
        AskTagPagerAdapter mAdapter = new AskTagPagerAdapter(getChildFragmentManager(), tagGroups);
        mViewpager.setAdapter(mAdapter);
        mTablayout.setupWithViewPager(mViewpager);
        mTabIndicatorView.setupWithTabLayout(mTablayout);
        mTabIndicatorView.setupWithViewPager(mViewpager);

        // a lone "latest" group needs no tab bar
        if (tagGroups.size() == 1 && "最新".equals(tagGroups.get(0).getName())) {
            mAppBar.setVisibility(View.GONE);
        }

        // Tab i gets the view for group i, so tab order must match the order of tagGroups.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTablayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(createTabView(tagGroups.get(i)));
            }
        }
    }
}
