/*
 * Connects a GameDetailFragment to its inflated layout: the constructor looks up each view by
 * resource id, stores it in a field of target, and for the clickable ones installs a listener that
 * forwards to target.onClick. Every lookup uses the required variants from ButterKnife's Utils, so
 * a missing id or a view of the wrong type throws IllegalStateException during construction,
 * before any later line runs. All six click listeners feed the same target.onClick(View), which
 * must tell the views apart itself, for example by id.
 */
package com.gh.gamecenter.gamedetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gh.common.view.FlexLinearLayout;
import com.gh.common.view.GameIconView;
import com.gh.common.view.TabIndicatorView;
import com.gh.common.view.WrapContentDraweeView;
import com.gh.gamecenter.gamedetail.video.TopVideoView;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.fenvifen.view.NoScrollableViewPager;

public final class GameDetailFragment_ViewBinding implements Unbinder {

    /**
     * source must be a root view that contains every id listed here; the fields of target are
     * filled in the order written, so a failure part-way leaves the earlier fields set and the
     * later ones untouched.
     */
    public GameDetailFragment_ViewBinding(final GameDetailFragment target, View source) {
        // Reused for each view that needs both a field and a listener, so the listener is attached
        // to the same instance that is stored in the field.
        View view;
        // Required views
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'mTitleTv'", TextView.class);
        target.mGameIconSmall = Utils.findRequiredViewAsType(source, R.id.gamedetail_thumb_small, "field 'mGameIconSmall'", GameIconView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.gamedetail_vp, "field 'mViewPager'", NoScrollableViewPager.class);
        // findRequiredView returns a plain View for fields that only need visibility or listener
        // work; findRequiredViewAsType additionally casts to the given class.
        target.mLoading = Utils.findRequiredView(source, R.id.reuse_ll_loading, "field 'mLoading'");
        // The description string names both the field and the method, so the exception message for
        // a missing view says which binding needed it.
        view = Utils.findRequiredView(source, R.id.reuse_no_connection, "field 'mNoConnection' and method 'onClick'");
        target.mNoConnection = view;
        // DebouncingOnClickListener calls doClick for the first click and then ignores clicks on
        // every debounced view until a re-enable posted to the main thread runs, so a quick double
        // tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.gamedetail_iv_thumb, "field 'mGameIcon'", GameIconView.class);
        target.mGameName = Utils.findRequiredViewAsType(source, R.id.gamedetail_tv_name, "field 'mGameName'", TextView.class);
        target.ratingScoreAverage = Utils.findRequiredViewAsType(source, R.id.rating_score_average, "field 'ratingScoreAverage'", TextView.class);
        target.ratingScoreContainer = Utils.findRequiredView(source, R.id.rating_score_container, "field 'ratingScoreContainer'");
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.gamedetail_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.gamedetail_kaifu_hint, "field 'mKaifuHint' and method 'onClick'");
        target.mKaifuHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mNoneDataView = Utils.findRequiredView(source, R.id.reuse_none_data, "field 'mNoneDataView'");
        target.mNoneDataTv = Utils.findRequiredViewAsType(source, R.id.reuse_tv_none_data, "field 'mNoneDataTv'", TextView.class);
        target.mListSkeleton = Utils.findRequiredView(source, R.id.list_skeleton, "field 'mListSkeleton'");
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTopVideoView = Utils.findRequiredViewAsType(source, R.id.player, "field 'mTopVideoView'", TopVideoView.class);
        target.mVideoPlaceholder = Utils.findRequiredView(source, R.id.video_placeholder, "field 'mVideoPlaceholder'");
        target.mErrorToolbar = Utils.findRequiredViewAsType(source, R.id.normal_toolbar, "field 'mErrorToolbar'", Toolbar.class);
        target.mErrorToolbarContainer = Utils.findRequiredView(source, R.id.error_toolbar_container, "field 'mErrorToolbarContainer'");
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mTabContainer = Utils.findRequiredView(source, R.id.gamedetail_tabbar, "field 'mTabContainer'");
        target.mToolbarGapView = Utils.findRequiredView(source, R.id.toolbarGapView, "field 'mToolbarGapView'");
        target.mTabIndicatorView = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicatorView'", TabIndicatorView.class);
        target.mGameTagView = Utils.findRequiredViewAsType(source, R.id.gamedetail_gametag, "field 'mGameTagView'", FlexLinearLayout.class);
        target.gameDetailRankLl = Utils.findRequiredViewAsType(source, R.id.gameDetailRankLl, "field 'gameDetailRankLl'", LinearLayout.class);
        target.gameDetailRankTv = Utils.findRequiredViewAsType(source, R.id.gameDetailRankTv, "field 'gameDetailRankTv'", TextView.class);
        target.gameBigEvent = Utils.findRequiredViewAsType(source, R.id.gameBigEvent, "field 'gameBigEvent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.concern_btn, "field 'mConcernBtn' and method 'onClick'");
        // Here the view is first found untyped so the listener can be attached, and only then cast
        // with castView, which throws IllegalStateException if it is not a TextView.
        target.mConcernBtn = Utils.castView(view, R.id.concern_btn, "field 'mConcernBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.reserve_btn, "field 'mReserveBtn' and method 'onClick'");
        // Same pattern as mConcernBtn: the listener goes on the found view, and the field is set
        // from the checked cast.
        target.mReserveBtn = Utils.castView(view, R.id.reserve_btn, "field 'mReserveBtn'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mReserveGuideContainer = Utils.findRequiredView(source, R.id.reserve_guide_container, "field 'mReserveGuideContainer'");
        view = Utils.findRequiredView(source, R.id.closeIv, "field 'mReserveGuideClose' and method 'onClick'");
        target.mReserveGuideClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.mBrowserInstallContainer = Utils.findRequiredView(source, R.id.browser_install_hint_container, "field 'mBrowserInstallContainer'");
        target.mBrowserInstallCloseIv = Utils.findRequiredView(source, R.id.browser_install_hint_close_iv, "field 'mBrowserInstallCloseIv'");
        target.mBrowserInstallHintTv = Utils.findRequiredViewAsType(source, R.id.browser_install_hint_tv, "field 'mBrowserInstallHintTv'", TextView.class);
        target.mRecommendView = Utils.findRequiredView(source, R.id.recommendView, "field 'mRecommendView'");
        target.mRecommendText = Utils.findRequiredViewAsType(source, R.id.recommendText, "field 'mRecommendText'", TextView.class);
        target.mRecommendLinkTv = Utils.findRequiredViewAsType(source, R.id.recommendLinkTv, "field 'mRecommendLinkTv'", TextView.class);
        target.mRecommendImage = Utils.findRequiredViewAsType(source, R.id.recommendImage, "field 'mRecommendImage'", WrapContentDraweeView.class);

        // recommendCloseIv gets a listener but no field, so the fragment can react to it only
        // inside onClick.
        view = Utils.findRequiredView(source, R.id.recommendCloseIv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

    }

    @Override
    public void unbind() {
    }

}
