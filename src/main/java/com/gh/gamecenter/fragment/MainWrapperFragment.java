/*
 * Hosts the five bottom tabs of the main screen and the view pager they drive, with indices 0 to 4
 * shared by the tab container's children, the populateFragments order and tabLottieFiles. A tab
 * click plays that tab's animation, resets the other four, recolors the bar, then lets the base
 * class switch pages, after which onPageSelected logs analytics and swaps the game tab icon. The
 * game tab's name, icons, visibility and animation come from a subject entity, first from
 * SubjectCache and then from the view model's live data, which may also select tab 1. Tab 3, the
 * video page, gets a transparent bar and is selected half a second after creation unless the
 * subject is flagged default.
 */
package com.gh.gamecenter.fragment;

import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.DoubleTapTouchListener;
import com.gh.base.fragment.ViewPagerWrapperFragment;
import com.gh.common.settings.SettingsManager;
import com.gh.common.syncpage.SyncDataManager;
import com.gh.common.tracker.EventReporter;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.EventTracker;
import com.gh.common.util.ForumNavigationHelper;
import com.gh.common.util.SubjectCache;
import com.gh.common.util.TrackerUtils;
import com.gh.common.view.ReserveDialog;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.entity.SubjectRecommendEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.forum.home.CommunityHomeFragment;
import com.gh.gamecenter.message.MessageRedPointManager;
import com.gh.gamecenter.message.UnreadViewModel;
import com.gh.gamecenter.personal.PersonalFragment;
import com.gh.gamecenter.subject2.SubjectGameFragment;
import com.gh.gamecenter.video.detail.HomeVideoFragment;
import com.ghyx.game.R;
import com.fenvifen.listeners.OnBackPressedListener;
import com.fenvifen.view.CheckableImageView;
import com.fenvifen.view.CheckableLinearLayout;
import com.fenvifen.view.NoScrollableViewPager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainWrapperFragment extends ViewPagerWrapperFragment implements OnBackPressedListener {
    /**
     * Cached child fragments; collectChildFragments re-points them after state restore, and
     * handleBackPressed reads the forum and video ones.
     */
    private CommunityHomeFragment forumFragment;
    private WrapperFragment homeFragment;
    private HomeVideoFragment videoFragment;
    @BindView(R.id.main_tab_game)
    View mGameTab;
    @BindView(R.id.view_shadow)
    View mShadowView;
    @BindView(R.id.main_tab_community)
    View mTabCommunity;
    @BindView(R.id.main_tab_game_icon)
    CheckableImageView mTabGameIcon;
    @BindView(R.id.main_tab_game_name)
    TextView mTabGameName;
    @BindView(R.id.main_tab_video)
    View mTabVideo;
    @BindView(R.id.main_iv_message_hint)
    View mMessageHintIv;
    @BindView(R.id.lottieGame)
    LottieAnimationView mLottieGame;
    @BindView(R.id.lottieCommunity)
    LottieAnimationView mLottieBBS;
    @BindView(R.id.lottieMine)
    SimpleDraweeView mLottieMine;
    @BindView(R.id.lottieVideo)
    LottieAnimationView mLottieVideo;
    @BindView(R.id.lottieHome)
    LottieAnimationView mLottieHome;
    private UnreadViewModel messageViewModel;
    /**
     * Source of the game tab subject, the reserve game list and the channel check used when the
     * video tab is built.
     */
    private SingleSubjectViewModel mainViewModel;

    /**
     * Animation asset per tab index: four Lottie JSON paths loaded from assets and one GIF that
     * Fresco plays for tab 4. Index 1 is never passed to playTabAnimation, because the game tab
     * animates from the subject's animation code instead.
     */
    private String[] tabLottieFiles = new String[]{"lottie/tab_home.json", "lottie/tab_game.json", "lottie/tab_forum.json", "lottie/tab_video.json", "tab_mine.gif"};

    // The video tab (index 3) shows a transparent bar with plain tints
    private void updateTabTheme(int currentTabIndex) {
        if (currentTabIndex == 3) {
            mShadowView.setVisibility(View.GONE);
            tabContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent));
            setTabIconTint(R.color.text_A1A5B7, PorterDuff.Mode.SRC_ATOP);
            setTabTextColor(R.color.text_A1A5B7, false);
        } else {
            mShadowView.setVisibility(View.VISIBLE);
            tabContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white));
            setTabIconTint(R.color.text_50556B, PorterDuff.Mode.DST);
            setTabTextColor(R.color.tab_selector, true);
        }
    }

    /**
     * Applies the color filter to the icon of every tab except 3. With PorterDuff.Mode.DST the
     * destination pixels are kept, so the icons look untinted, while SRC_ATOP paints the color
     * over their opaque pixels.
     */
    private void setTabIconTint(int colorId, PorterDuff.Mode mode) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (i == 3) continue;

            // Each child of the tab container is cast to CheckableLinearLayout; a tab without an
            // icon view is skipped.
            CheckableLinearLayout linearLayout = (CheckableLinearLayout) tabContainer.getChildAt(i);
            ImageView imageView = (ImageView) linearLayout.findIconView(linearLayout);

            if (imageView != null) {
                imageView.setColorFilter(ContextCompat.getColor(requireContext(), colorId), mode);
            }
        }
    }

    /**
     * Sets the label color of every tab except 3: a color state list when isSelector is true, so
     * checked and unchecked labels differ, otherwise one flat color for all states.
     */
    private void setTabTextColor(int colorId, boolean isSelector) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            if (i == 3) continue;
            CheckableLinearLayout linearLayout = (CheckableLinearLayout) tabContainer.getChildAt(i);
            CheckedTextView textView = (CheckedTextView) linearLayout.findTextView(linearLayout);
            if (textView != null) {
                if (isSelector) {
                    textView.setTextColor(ContextCompat.getColorStateList(requireContext(), colorId));
                } else {
                    textView.setTextColor(ContextCompat.getColor(requireContext(), colorId));
                }
            }
        }
    }


    @Override
    protected int getViewPagerId() {
        return R.id.fenvifen_tab_viewpager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is fetched before super.onCreate, so it already exists if the base class
        // builds fragments there and populateFragments reads isChannelInRange.
        mainViewModel = ViewModelProviders.of(this).get(SingleSubjectViewModel.class);
        super.onCreate(savedInstanceState);

        // Applies the cached subject before live data arrives: an empty link hides the game tab,
        // otherwise its name and unselected icon are shown, with a placeholder while Picasso
        // loads.
        SubjectRecommendEntity subject = SubjectCache.getCachedEntity();
        if (TextUtils.isEmpty(subject.getLink())) {
            mGameTab.setVisibility(View.GONE);
        } else {
            mTabGameName.setText(subject.getName());
            RequestCreator request = Picasso.with(getContext()).load(Uri.parse(subject.getIconUnselect()));
            request.placeholder(R.drawable.ic_game_unselect);
            request.into(mTabGameIcon);
        }

        messageViewModel = ViewModelProviders.of(this).get(UnreadViewModel.class);

        // These observers are tied to this fragment's lifecycle, so they stop delivering once it
        // is destroyed.
        mainViewModel.getSubjectData().observe(this, this::bindGameTab);
        mainViewModel.getGameListData().observe(this, this::showReserveDialog);
        messageViewModel.getOfficialUnreadFlag().observe(this, this::setMessageHintVisible);

        // After 500 ms switches to the video tab, unless the subject is flagged default, a case
        // that bindGameTab answers by selecting tab 1.
        postDelayedRunnable(this::selectVideoTab, 500);
    }

    /**
     * With no reserved games the unread count is refreshed at once; otherwise the dialog is shown
     * and the refresh waits until it is dismissed.
     */
    private void showReserveDialog(List gameList) {
        if (gameList == null || gameList.isEmpty()) {
            MessageRedPointManager.INSTANCE.refreshMessageUnread();
        } else {
            ReserveDialog dialog = ReserveDialog.getInstance(gameList);
            dialog.setOnDismissListener(() -> {
                MessageRedPointManager.INSTANCE.refreshMessageUnread();
                // The dismiss callback is a Kotlin function returning Unit, so the Java lambda
                // returns null.
                return null;
            });
            dialog.show(getChildFragmentManager(), "reserveDialog");
        }
    }

    private void setMessageHintVisible(Boolean visible) {
        mMessageHintIv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs from the delayed post in onCreate; a null subject still leads to tab 3.
     */
    private void selectVideoTab() {
        SubjectRecommendEntity subject = mainViewModel.getSubjectData().getValue();
        if (subject != null && subject.getDefault()) return;
        selectTab(3);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBSkip eventBusEntity) {
        // Only skip events whose type equals MainActivity are handled; the checked tab and bar
        // theme are updated before the pager jumps without smooth scrolling.
        if ("MainActivity".equals(eventBusEntity.getType())) {
            updateCheckedTab(eventBusEntity.getCurrentItem());
            updateTabTheme(eventBusEntity.getCurrentItem());
            viewPager.setCurrentItem(eventBusEntity.getCurrentItem(), false);
        }
    }

    public void onReset() {
    }

    /**
     * Whenever the video fragment has a current child, that child gets the back press, whichever
     * page is showing. Otherwise only page 2 forwards it to the forum fragment, and false leaves
     * the press to the caller.
     */
    @Override
    public boolean handleBackPressed() {
        if (videoFragment.getCurrentFragment() != null) {
            return videoFragment.getCurrentFragment().onHandleBackPressed();
        } else {
            if (viewPager.getCurrentItem() == 2) {
                return forumFragment.onBackPressed();
            }
            return false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SyncDataManager.pauseSync();
    }

    /**
     * End callback for the game tab animation: hides the Lottie view and shows the static icon
     * again; it returns null because the callback expects Kotlin Unit.
     */
    private Unit onGameAnimationEnd(View iconSelect) {
        mLottieGame.setVisibility(View.GONE);
        if (iconSelect != null) {
            iconSelect.setVisibility(View.VISIBLE);
        }
        return null;
    }

    // Hides the static icon while the tab's animation plays, then shows it again
    private void playTabAnimation(View lottieView, int tabIndex) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) tabContainer.getChildAt(tabIndex);
        View iconSelect = linearLayout.findIconView(linearLayout);
        if (iconSelect != null) {
            iconSelect.setVisibility(View.INVISIBLE);
        }

        lottieView.setVisibility(View.VISIBLE);

        if (lottieView instanceof LottieAnimationView) {
            LottieAnimationView mLottieAnimationView = (LottieAnimationView) lottieView;
            // A string path is loaded from the app's assets; index 0 plays lottie/tab_home.json.
            mLottieAnimationView.setAnimation(tabLottieFiles[tabIndex]);
            mLottieAnimationView.playAnimation();
            // When playback ends, the Lottie view is hidden and the static icon is made visible
            // again, undoing the INVISIBLE set above.
            CommonUtilsKt.doOnAnimationEnd(mLottieAnimationView, () -> {
                mLottieAnimationView.setVisibility(View.GONE);
                if (iconSelect != null) {
                    iconSelect.setVisibility(View.VISIBLE);
                }
                return null;
            });
        } else {
            SimpleDraweeView draweeView = (SimpleDraweeView) lottieView;
            Uri uri = Uri.parse("asset:///" + tabLottieFiles[tabIndex]);
            AbstractDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder().setUri(uri);
            // Autoplay starts the GIF once the image is set; ImageLoadListener then hides the
            // drawee view and restores iconSelect when the animation stops.
            controller.setAutoPlayAnimations(true).setControllerListener(new ImageLoadListener(this, draweeView, iconSelect));
            draweeView.setController(controller.build());
        }
    }

    /**
     * Same swap as playTabAnimation, but the Lottie JSON comes from the subject's animation code,
     * and the selected-icon URL serves as Lottie's cache key for it.
     */
    private void playGameTabAnimation(SubjectRecommendEntity gameTabEntity, int tabIndex) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) tabContainer.getChildAt(tabIndex);
        View iconSelect = linearLayout.findIconView(linearLayout);
        if (iconSelect != null) {
            iconSelect.setVisibility(View.INVISIBLE);
        }

        mLottieGame.setVisibility(View.VISIBLE);
        mLottieGame.setAnimationFromJson(gameTabEntity.getAnimationCode(), gameTabEntity.getIconSelect());
        mLottieGame.playAnimation();
        CommonUtilsKt.doOnAnimationEnd(mLottieGame, () -> onGameAnimationEnd(iconSelect));
    }

    /**
     * Resets the four other tabs to their static icons and animates the chosen one. Tab 1 does
     * either only when the subject has animation code; otherwise nothing changes. An index outside
     * 0 to 4, such as -1 for a view not in the container, matches no case.
     */
    private void animateSelectedTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                resetTabIcon(mLottieGame, 1);
                resetTabIcon(mLottieVideo, 3);
                resetTabIcon(mLottieBBS, 2);
                resetTabIcon(mLottieMine, 4);
                playTabAnimation(mLottieHome, tabIndex);
                break;
            case 1:
                SubjectRecommendEntity gameTabEntity = mainViewModel.getSubjectData().getValue();
                if (gameTabEntity != null && !TextUtils.isEmpty(gameTabEntity.getAnimationCode())) {
                    resetTabIcon(mLottieHome, 0);
                    resetTabIcon(mLottieVideo, 3);
                    resetTabIcon(mLottieBBS, 2);
                    resetTabIcon(mLottieMine, 4);
                    playGameTabAnimation(gameTabEntity, tabIndex);
                }
                break;
            case 2:
                resetTabIcon(mLottieHome, 0);
                resetTabIcon(mLottieGame, 1);
                resetTabIcon(mLottieVideo, 3);
                resetTabIcon(mLottieMine, 4);
                playTabAnimation(mLottieBBS, tabIndex);
                break;
            case 3:
                resetTabIcon(mLottieHome, 0);
                resetTabIcon(mLottieGame, 1);
                resetTabIcon(mLottieBBS, 2);
                resetTabIcon(mLottieMine, 4);
                playTabAnimation(mLottieVideo, tabIndex);
                break;
            case 4:
                resetTabIcon(mLottieHome, 0);
                resetTabIcon(mLottieGame, 1);
                resetTabIcon(mLottieVideo, 3);
                resetTabIcon(mLottieBBS, 2);
                playTabAnimation(mLottieMine, tabIndex);
                break;
        }
    }

    /**
     * Undoes playTabAnimation for one tab, whether or not it was playing: static icon visible,
     * animation view gone.
     */
    private void resetTabIcon(View lottieView, int tabIndex) {
        CheckableLinearLayout linearLayout = (CheckableLinearLayout) tabContainer.getChildAt(tabIndex);
        View iconSelect = linearLayout.findIconView(linearLayout);
        if (iconSelect != null) {
            iconSelect.setVisibility(View.VISIBLE);
        }
        lottieView.setVisibility(View.GONE);
    }

    /**
     * A null subject hides the game tab. Otherwise an empty link hides it, the name and unselected
     * icon are reloaded, and a subject flagged default switches straight to tab 1.
     */
    private void bindGameTab(SubjectRecommendEntity subject) {
        if (subject != null) {
            mGameTab.setVisibility(TextUtils.isEmpty(subject.getLink()) ? View.GONE : View.VISIBLE);
            mTabGameName.setText(subject.getName());
            RequestCreator request = Picasso.with(getContext()).load(Uri.parse(subject.getIconUnselect()));
            request.placeholder(R.drawable.ic_game_unselect);
            request.into(mTabGameIcon);

            if (subject.getDefault()) {
                selectTab(1);
            }
        } else {
            mGameTab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        // The label chosen per position feeds both analytics calls below; a position outside 0 to
        // 4 leaves it empty.
        String tabName = "";
        switch (position) {
            case 0:
                tabName = "首页";
                break;
            case 1:
                tabName = "游戏库";
                break;
            case 2:
                TrackerUtils.trackMainTabBbs();
                tabName = "论坛";
                break;
            case 3:
                DensityUtils.setStatusBarLight(requireActivity(), false);
                tabName = "视频";
                break;
            case 4:
                EventTracker.INSTANCE.logEvent("view_me", "我的光环");
                tabName = "我的光环";
                break;
        }

        AnalyticsUtils.logEvent(getContext(), "顶级页面", "BottomBar", tabName);
        EventReporter.reportHomeTabSelect(position, tabName);
        // Leaving the forum page resets ForumNavigationHelper and gives it the current activity;
        // page 2 keeps the helper's state.
        if (position != 2) {
            ForumNavigationHelper.INSTANCE.reset();
            ForumNavigationHelper.INSTANCE.setActivity(requireActivity());
        }

        // The game tab shows its selected icon only on page 1 and the unselected one elsewhere;
        // without a subject the icon is left as it is.
        SubjectRecommendEntity game = mainViewModel.getSubjectData().getValue();
        if (game != null) {
            if (position == 1) {
                RequestCreator request = Picasso.with(getContext()).load(Uri.parse(game.getIconSelect()));
                request.placeholder(R.drawable.ic_game_select);
                request.into(mTabGameIcon);
            } else {
                RequestCreator request = Picasso.with(getContext()).load(Uri.parse(game.getIconUnselect()));
                request.placeholder(R.drawable.ic_game_unselect);
                request.into(mTabGameIcon);
            }
        }
    }

    public int getCurrentTabIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public int getPageCount() {
        // This must match the number of fragments added in populateFragments and the length of
        // tabLottieFiles.
        return 5;
    }

    @Override
    protected int getTabContainerId() {
        return R.id.fenvifen_tab_container;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Jumps without smooth scrolling and recolors the bar. Unlike a click through handleOnClick,
     * it plays no tab animation.
     */
    public void selectTab(int index) {
        viewPager.setCurrentItem(index, false);
        updateTabTheme(index);
    }

    @Override
    protected boolean handleOnClick(View v) {
        // The tab index is the view's position among the container's children, the same index the
        // pages use; animation and theme run before the base class handles the click, whose result
        // is returned.
        int index = tabContainer.indexOfChild(v);
        animateSelectedTab(index);
        updateTabTheme(index);
        return super.handleOnClick(v);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the pager supports it, swiping is disabled, so pages change only through the tabs
        // and code.
        if (viewPager instanceof NoScrollableViewPager) {
            ((NoScrollableViewPager) viewPager).setScrollable(false);
        }

        // Called directly so the video page's analytics and status bar setup run for the starting
        // page; this call does not move the pager.
        onPageSelected(3);

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            // A final copy of i is captured, so each listener reports its own tab index.
            final int tabIndex = i;
            tabContainer.getChildAt(i).setOnTouchListener(new DoubleTapTouchListener(getContext()) {
                @Override
                public void onDoubleTap2() {
                    // Posts a scroll-to-top request carrying the tab index, then logs the double
                    // tap under that tab's label.
                    EventBus.getDefault().post(new EBUISwitch("main_scroll_top", tabIndex));
                    switch (tabIndex) {
                        case 0:
                            AnalyticsUtils.logEvent(MainWrapperFragment.this.getContext(), "顶级页面", "BottomBar_双击", "首页");
                            break;
                        case 1:
                            AnalyticsUtils.logEvent(MainWrapperFragment.this.getContext(), "顶级页面", "BottomBar_双击", "游戏库");
                            break;
                        case 2:
                            AnalyticsUtils.logEvent(MainWrapperFragment.this.getContext(), "顶级页面", "BottomBar_双击", "问答");
                            break;
                        case 3:
                            AnalyticsUtils.logEvent(MainWrapperFragment.this.getContext(), "顶级页面", "BottomBar_双击", "视频");
                            break;
                        case 4:
                            AnalyticsUtils.logEvent(MainWrapperFragment.this.getContext(), "顶级页面", "BottomBar_双击", "我的光环");
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void populateFragments(List<Fragment> fragments) {
        // The add order fixes the page indices: 0 recommend, 1 game wrapper, 2 forum, 3 video, 4
        // personal. The video fragment is built before the forum one but added after it.
        SubjectRecommendFragment homeTabFragment = new SubjectRecommendFragment();
        fragments.add(homeTabFragment);

        homeFragment = new WrapperFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHome", true);
        // Tells the wrapper which fragment class to host and that it sits on the home screen.
        bundle.putString("WrapperFragmentName", SubjectGameFragment.class.getName());
        homeFragment.setArguments(bundle);
        fragments.add(homeFragment);

        videoFragment = new HomeVideoFragment();
        Bundle argument = new Bundle();
        argument.putBoolean("isHomeVideo", true);
        videoFragment.setArguments(argument);

        forumFragment = new CommunityHomeFragment();
        // The forum fragment receives this fragment's own arguments.
        forumFragment.setArguments(getArguments());
        fragments.add(forumFragment);
        fragments.add(videoFragment);
        // For channels in range only the video tab button is hidden; its fragment is still added,
        // so indices 3 and 4 stay the same.
        if (mainViewModel.isChannelInRange()) {
            mTabVideo.setVisibility(View.GONE);
        }

        PersonalFragment personalFragment = new PersonalFragment();
        fragments.add(personalFragment);
    }

    @Override
    public ArrayList<Fragment> collectChildFragments() {
        // After state restore, the base class may hand back restored fragments, so the cached
        // references are re-pointed at them. SubjectRecommendFragment is excluded so it is never taken for
        // the game wrapper.
        ArrayList<Fragment> fragments = super.collectChildFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof CommunityHomeFragment) {
                forumFragment = (CommunityHomeFragment) fragment;
            } else if (fragment instanceof WrapperFragment && !(fragment instanceof SubjectRecommendFragment)) {
                homeFragment = (WrapperFragment) fragment;
            } else if (fragment instanceof HomeVideoFragment) {
                videoFragment = (HomeVideoFragment) fragment;
            }
        }
        return fragments;
    }

    /**
     * On a Refresh event, hides the community tab when settings exist and turn its entrance off.
     * Nothing here shows the tab again, and null settings leave it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEntity) {
        if ("Refresh".equals(eventBusEntity.getType())) {
            SettingsEntity settingsEntity = SettingsManager.getSettings();
            if (settingsEntity != null && !settingsEntity.showCommunityEntrance()) {
                mTabCommunity.setVisibility(View.GONE);
            }
        }
    }
}
