/*
 * Hosts the question-and-answer area as a tabbed pager whose pages are built from a changeable
 * title list, and switches between that tab content and an embedded community-selection screen. A
 * CommunityViewModel supplies community status, the unread-follow flag and the latest answer for
 * the search box. An AskTagViewModel's tag groups decide whether the 专栏 page exists, and both sets
 * of observers are attached in onFragmentFirstVisible. Picking a community comes back through
 * onActivityResult with request code 103, which reloads status and tags; the status observer then
 * shows the content or the selector and passes the result on to child fragments. EventBus events
 * and tab callbacks route refresh, scroll-to-top and publish-button visibility to the page
 * fragments held in the public fields.
 */
package com.gh.gamecenter.qa;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.s;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.PagerAdapter;

import binding.ViewBinder;

import butterknife.OnClick;

import com.gh.base.fragment.BaseLazyTabFragment;
import com.gh.common.dialog.EventDialog;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.ReuseKt;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.GameIconView;
import com.gh.gamecenter.entity.ResultEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.qa.article.edit.ArticleEditActivity;
import com.gh.gamecenter.qa.askall.AskAllFragment;
import com.gh.gamecenter.qa.column.AskTagViewModel;
import com.gh.gamecenter.qa.column.ColumnFragment;
import com.gh.gamecenter.qa.follow.AskFollowFragment;
import com.gh.gamecenter.qa.questions.edit.QuestionEditActivity;
import com.gh.gamecenter.qa.recommends.RecommendsWrapperFragment;
import com.gh.gamecenter.qa.search.AskSearchActivity;
import com.gh.gamecenter.qa.select.CommunitiesSelectActivity;
import com.gh.gamecenter.qa.select.CommunitiesSelectFragment;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.google.android.material.tabs.TabLayout;
import com.fenrovio.assistant.HaloApp;

import common.data.preference.util.PreferenceHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 问答界面的最外层Fragment
 * 这个Fragment主要承担的功能有：
 * 1. 切换社区
 * 3. 显示社区列表
 */
public final class CommunityFragment extends BaseLazyTabFragment {
    /**
     * Supplies tag groups; an empty list removes the 专栏 page and a non-empty one restores it.
     */
    private AskTagViewModel mColumnViewModel;
    /**
     * Source of community status, the unread-follow flag and the latest answer; its polling starts
     * only for a logged-in user or on an EB_HIDE_FOLLOW_HINT event.
     */
    private CommunityViewModel mViewModel;
    /**
     * Unread dot on the first tab, assigned in provideTabView; it stays null until tab 0 has been
     * built, and the event handlers and tab callbacks read it.
     */
    public View mFollowHint;
    /**
     * Default preferences, opened in onCreate, so nothing may read them before that; they hold
     * has_clicked_select_game and isShowCommunityHint.
     */
    private SharedPreferences sp;
    /**
     * In-memory copy of has_clicked_select_game; once it is true the community-switch hint stays
     * hidden.
     */
    private boolean hasClickedSelectGame;
    /**
     * Id-to-view cache, created on first lookup by _$_findCachedViewById and emptied in
     * onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Each binding is tied to a view id, and its getter below reads it with the
     * DELEGATED_PROPERTIES entry at the same position, so a new binding needs a new entry at the
     * matching index.
     */
    private final ReadOnlyProperty askSelectCommunity = ViewBinder.bindView(this, R.id.community_icon);
    private final ReadOnlyProperty noConn = ViewBinder.bindView(this, R.id.reuse_no_connection);
    private final ReadOnlyProperty tabBarContainer = ViewBinder.bindView(this, R.id.fragment_tab_container);
    private final ReadOnlyProperty loading = ViewBinder.bindView(this, R.id.reuse_ll_loading);
    private final ReadOnlyProperty selectGameHint = ViewBinder.bindView(this, R.id.community_select_hint);
    private final ReadOnlyProperty communitiesSelectContainer = ViewBinder.bindView(this, R.id.communities_select_container);
    private final ReadOnlyProperty editButton = ViewBinder.bindView(this, R.id.community_edit);
    private final ReadOnlyProperty searchInput = ViewBinder.bindView(this, R.id.actionbar_search_input);

    /**
     * These four are reassigned each time the adapter creates a page, so they point at the most
     * recent instance and stay null until that page is built; the callers here check for null
     * first.
     */
    public AskFollowFragment followFragment;
    public RecommendsWrapperFragment recommendFragment;
    public ColumnFragment columnFragment;
    public AskAllFragment allFragment;
    // 社区列表Fragment
    public CommunitiesSelectFragment communitiesSelectFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community;
    }

    /**
     * Reads index 0 of DELEGATED_PROPERTIES; the status observer uses it to show the selected
     * community's icon and subscript.
     */
    public final GameIconView getAskSelectCommunity() {
        return (GameIconView) askSelectCommunity.getValue(this, DELEGATED_PROPERTIES[0]);
    }

    private View getNoConnView() {
        return (View) noConn.getValue(this, DELEGATED_PROPERTIES[1]);
    }

    private View getTabBarContainer() {
        return (View) tabBarContainer.getValue(this, DELEGATED_PROPERTIES[2]);
    }

    private View getLoadingView() {
        return (View) loading.getValue(this, DELEGATED_PROPERTIES[3]);
    }

    private View getSelectGameHint() {
        return (View) selectGameHint.getValue(this, DELEGATED_PROPERTIES[4]);
    }

    private View getCommunitiesSelectContainer() {
        return (View) communitiesSelectContainer.getValue(this, DELEGATED_PROPERTIES[5]);
    }

    private View getEditButton() {
        return (View) editButton.getValue(this, DELEGATED_PROPERTIES[6]);
    }

    /**
     * Filled with the latest answer text by the observer set up in onFragmentFirstVisible.
     */
    public final TextView getSearchInput() {
        return (TextView) searchInput.getValue(this, DELEGATED_PROPERTIES[7]);
    }

    /**
     * Left empty because the adapter creates pages on demand from the titles rather than from a
     * prebuilt list.
     */
    @Override
    public void fillFragments(List<Fragment> fragmentList) {

    }

    @Override
    public void fillTitles(List<String> titles) {
        // The order sets page positions: 关注 0, 推荐 1, 专栏 2, 全部 3; the status observer selects 1,
        // and the tag observer and tab callback use 2 and 3 as fixed positions.
        titles.add("关注");
        titles.add("推荐");
        titles.add("专栏");
        titles.add("全部");
    }

    @Override
    public PagerAdapter createPagerAdapter() {
        // The anonymous adapter is driven entirely by getTitles(), so editing that list and then
        // calling notifyDataSetChanged changes the pages.
        return new s(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return getTitles().size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTitles().get(position);
            }

            // Maps the title at the position to a new page fragment and records it in the matching
            // field; 专栏 and any unlisted title fall to default and yield a ColumnFragment.
            // Example: titles [关注, 推荐, 全部] at position 2 give an AskAllFragment.
            @Override
            public Fragment v(int position) {
                Fragment fragment = null;
                String title = getTitles().get(position);
                switch (title) {
                    case "关注":
                        followFragment = new AskFollowFragment();
                        fragment = followFragment;
                        break;
                    case "推荐":
                        recommendFragment = new RecommendsWrapperFragment();
                        fragment = recommendFragment;
                        break;
                    case "专栏":
                    default:
                        columnFragment = new ColumnFragment();
                        fragment = columnFragment;
                        break;
                    case "全部":
                        allFragment = new AskAllFragment();
                        fragment = allFragment;
                        break;
                }
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object any) {
                // Tears down only a page whose container the tag-group observer has tagged
                // READY_DESTROY_FRAGMENT_TAG; any other destroy request is ignored, so the page is
                // kept, and an exception from the real destroy is swallowed.
                if (Objects.equals(container.getTag(), "READY_DESTROY_FRAGMENT_TAG")) {
                    try {
                        super.destroyItem(container, position, any);
                    } catch (Throwable ignore) {
                    }
                }
            }


            @Override
            public int getItemPosition(Object any) {
                // Reporting every item as gone makes the pager rebuild all pages after
                // notifyDataSetChanged, because page indexes shift when 专栏 is added or removed.
                return POSITION_NONE;
            }
        };
    }

    /**
     * Supplies the container passed to destroyItem: the fragment's root view if it is a ViewGroup,
     * otherwise a new detached FrameLayout, which can still carry the tag that destroyItem checks.
     */
    public ViewGroup getFragmentGroup(Fragment fragment) {
        View fragmentView = fragment.getView();
        ViewGroup viewGroup;
        if (fragmentView instanceof ViewGroup) {
            viewGroup = (ViewGroup) fragmentView;
        } else {
            viewGroup = new FrameLayout(requireContext());
        }
        return viewGroup;
    }


    /**
     * communitiesSelectFragment must be non-null on entry; after removal the first-use hint is
     * offered with isSelect true, and the field is cleared so the status observer does not try to
     * remove it again.
     */
    public void removeCommunitiesSelectFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.i();
        transaction.remove(communitiesSelectFragment);
        // Committed at once and allowing state loss, so the removal is done before the hint dialog
        // opens, even after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        showCommunityHint(true);
        communitiesSelectFragment = null;
    }


    /**
     * 显示标签栏和内容页面，隐藏社区选择和加载视图
     */
    public void showContentView() {
        getTabBarContainer().setVisibility(View.VISIBLE);
        getViewPager().setVisibility(View.VISIBLE);
        getCommunitiesSelectContainer().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.GONE);
    }


    /**
     * Hides the tabs, the loading view and the publish button, and shows the selection container;
     * each call creates a fresh CommunitiesSelectFragment that replaces whatever sits in
     * communities_select_layout.
     */
    public void showSelectGameView() {
        getEditButton().setVisibility(View.GONE);
        getTabBarContainer().setVisibility(View.GONE);
        getLoadingView().setVisibility(View.GONE);
        getCommunitiesSelectContainer().setVisibility(View.VISIBLE);
        communitiesSelectFragment = new CommunitiesSelectFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.i();
        transaction.replace(R.id.communities_select_layout, communitiesSelectFragment);
        transaction.commitNowAllowingStateLoss();
    }


    /**
     * 显示提示用户首次使用需要选择或切换的提示
     */
    public void showCommunityHint(boolean isSelect) {

        // isShowCommunityHint = true 表示用来控制是否展示首次使用的提示
        if (sp.getBoolean("isShowCommunityHint", true)) {
            // Only the second, bottom hint clears the flag; the first, top hint leaves it set so
            // its cancel button can chain to the second. Sequence: showCommunityHint(true) shows
            // the select hint, its cancel calls showCommunityHint(false), which writes false and
            // shows the edit hint, and later calls show nothing.
            if (!isSelect)
                sp.edit().putBoolean("isShowCommunityHint", false).apply();

            final Context context = requireContext();
            final Dialog dialog = new Dialog(context, R.style.DialogWindowTransparent);
            // Not cancelable, so only the cancel button in the inflated layout closes it.
            dialog.setCancelable(false);
            final Window window = dialog.getWindow();
            if (isSelect) {
                if (window != null) window.setGravity(Gravity.TOP);
            } else {
                if (window != null) window.setGravity(Gravity.BOTTOM);
            }
            // Shown before setContentView; the content and its full width are set right after.
            dialog.show();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogView;
            if (isSelect) {
                dialogView = inflater.inflate(R.layout.dialog_communities_select_hint, null);
            } else {
                dialogView = inflater.inflate(R.layout.dialog_communities_edit_hint, null);
            }
            dialogView.findViewById(R.id.communities_hint_cancel).setOnClickListener(view -> {
                dialog.dismiss();
                if (isSelect) showCommunityHint(false);


            });
            // Width is the full display width in pixels, and the height wraps the content.
            int width = getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.setContentView(dialogView, params);
        }
    }


    /**
     * 页面控件的点击处理
     */
    @OnClick
    public final void onViewClicked(View view) {
        // Dispatches by view id; any other id is ignored.
        switch (view.getId()) {
            case R.id.reuse_no_connection:
                // Retry only swaps the error view for the loading view; this branch starts no
                // reload.
                getNoConnView().setVisibility(View.GONE);
                getLoadingView().setVisibility(View.VISIBLE);
                break;
            case R.id.community_icon:
                // 点击社区切换提示消失
                if (!hasClickedSelectGame) {
                    // Saved so the switch hint stays hidden across restarts; onResume and the
                    // EB_SELECT_KEY handler read the field.
                    hasClickedSelectGame = true;
                    sp.edit().putBoolean("has_clicked_select_game", hasClickedSelectGame).apply();
                }
                TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), "选择游戏");
                // Request code 103 is the one that onActivityResult and the EB_SELECT_KEY and
                // EB_RETRY_PAGE handlers use to reload community status.
                startActivityForResult(CommunitiesSelectActivity.createIntent(getContext()), 103);
                break;
            case R.id.community_edit:
                // Page 0 is tracked as 关注-发布, and every other page, 专栏 and 全部 included, as 推荐-发布.
                String editTrackMsg = getViewPager().getCurrentItem() == 0 ? "关注-发布" : "推荐-发布";
                TrackUtils2.trackEvent("问答页面", "问答页面", editTrackMsg);
                TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), editTrackMsg);
                showEditDialog();
                break;
            case R.id.community_search_container:
                TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), "搜索");
                startActivity(AskSearchActivity.createEntranceIntent(getContext(), "(首页-问答)"));
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences and the saved click flag are loaded here, before any view exists, so
        // onResume and the click handler can rely on them.
        sp = PreferenceHelper.getDefaultSharedPreferences(getContext());
        hasClickedSelectGame = sp.getBoolean("has_clicked_select_game", false);
        Application app = HaloApp.getInstance().getApplication();
        // The tag view model needs the Application, passed through its factory; both view models
        // are scoped to this fragment.
        mColumnViewModel = ViewModelProviders.of(this, new AskTagViewModel.ViewModelFactory(app)).get(AskTagViewModel.class);
        mViewModel = ViewModelProviders.of(this).get(CommunityViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The switch hint applies only once a community id is set; with none, its visibility is
        // left unchanged.
        if(!TextUtils.isEmpty(UserManager.getInstance().getCommunity().getId())){
            getSelectGameHint().setVisibility(!hasClickedSelectGame ? View.VISIBLE : View.GONE);
        }
        DensityUtils.setStatusBarDarkMode(requireActivity(), true);
    }

    @Override
    protected View provideTabView(int index, String title) {
        // The first tab gets a custom layout with an unread dot, kept in mFollowHint for the
        // observers and handlers; other tabs use the base implementation.
        if (index == 0) {
            View containerView = LayoutInflater.from(getContext()).inflate(R.layout.community_follow_tab_item, null);
            TextView titleView = containerView.findViewById(R.id.tab_title);
            titleView.setText(title);
            mFollowHint = containerView.findViewById(R.id.hint);
            return containerView;
        }
        return super.provideTabView(index, title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBReuse reuse) {
        String type = reuse.getType();
        // Events without a type are ignored.
        if (type == null) return;
        switch (type) {
            case "EB_SELECT_KEY":
                // Replays the community-picker result with an empty Intent, so status and tags
                // reload just as after a real pick.
                onActivityResult(103, Activity.RESULT_OK, new Intent());
                getSelectGameHint().setVisibility(!hasClickedSelectGame ? View.VISIBLE : View.GONE);
                break;
            case "EB_RETRY_PAGE":
                // Same reload as EB_SELECT_KEY, without touching the switch hint.
                onActivityResult(103, Activity.RESULT_OK, new Intent());
                break;
            case "login_tag":
                // On login or logout the follow page reloads; logout also hides the unread dot.
                if (followFragment != null)
                    followFragment.onRefresh();
                break;
            case "logout_tag":
                if (followFragment != null)
                    followFragment.onRefresh();
                mFollowHint.setVisibility(View.GONE);
                break;
            case "EB_HIDE_FOLLOW_HINT":
                // Polling is restarted only while the unread dot is still shown.
                if (mFollowHint.getVisibility() != View.GONE) {
                    mViewModel.startPolling();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and cancelled results do nothing here; the status observer later
        // passes the wrapped ResultEntity on to the child fragments.
        if (requestCode == 103 && resultCode == Activity.RESULT_OK) {
            // The request data is wrapped so it can travel through the view model's status
            // LiveData to the observer.
            mViewModel.loadCommunityStatus(new ResultEntity(requestCode, resultCode, data));
            mColumnViewModel.refresh();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Polling for unread follow content begins here only for a logged-in user; otherwise it
        // waits for an EB_HIDE_FOLLOW_HINT event.
        if (UserManager.getInstance().isLoggedIn()) {
            mViewModel.startPolling();
        }

        // Null values are skipped; true shows the dot on the first tab and false hides it.
        mViewModel.getUnreadFollow().observe(this, it -> {
            if (it == null) return;

            if (it) {
                mFollowHint.setVisibility(View.VISIBLE);
            } else {
                mFollowHint.setVisibility(View.GONE);
            }
        });

        mViewModel.getCommunityStatus().observe(this, it -> {
            if (it == null) return;

            String channel = HaloApp.getInstance().getChannel();
            // Content is shown when a community id is set and either the status is active or the
            // check of the app channel against TEST passes; otherwise the selection screen is
            // built.
            if (!TextUtils.isEmpty(UserManager.getInstance().getCommunity().getId())
                    && (it.isActive() || kotlin.a0.i.p(channel, "TEST", false, 2, null))) {
                getAskSelectCommunity().displayGameIcon(UserManager.getInstance().getCommunity().getIcon(),
                        UserManager.getInstance().getCommunity().getIconSubscript());
                showContentView();
                // 默认选中推荐
                getViewPager().setCurrentItem(1);
                // 移除社区选择页面
                if (communitiesSelectFragment != null) {
                    removeCommunitiesSelectFragment();
                }

                // 分发结果给Fragment。start
                ResultEntity resultEntity = it.getData();
                if (resultEntity != null) {
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    // The result is replayed on each fragment in the child manager's list, so the
                    // pages can react to the same request code.
                    List<Fragment> fragments = childFragmentManager.h0();
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(resultEntity.getRequestCode(), resultEntity.getResultCode(), resultEntity.getData());
                    }
                }
                // 分发结果给Fragment。end
            } else {
                showSelectGameView();
            }
        });

        // Keeps the search box text in step with the latest answer value.
        mViewModel.getLatestAnswer().observe(this, it -> getSearchInput().setText(it));

        mColumnViewModel.getTagGroups().observe(this, it -> {
            // The title-count guards make each branch run only once: removal needs four titles and
            // restoring needs three. Example: with no tag groups, [关注, 推荐, 专栏, 全部] becomes [关注,
            // 推荐, 全部], and 全部 moves from index 3 to 2.
            if ((it == null || it.isEmpty()) && getTitles().size() == 4) {
                //无专栏数据时移除专栏标签
                if (null != columnFragment) {
                    ViewGroup viewParent = getFragmentGroup(columnFragment);
                    // The tag lets the adapter's destroyItem really destroy this page; without it
                    // the call does nothing.
                    viewParent.setTag("READY_DESTROY_FRAGMENT_TAG");
                    PagerAdapter adapter = getViewPager().getAdapter();
                    if (null != adapter) {
                        adapter.destroyItem(viewParent, 2, columnFragment);
                    }
                }
                // 全部 is destroyed too because its index changes from 3 to 2, and the pager must
                // recreate it at the new position.
                if (null != allFragment) {
                    ViewGroup viewParent = getFragmentGroup(allFragment);
                    viewParent.setTag("READY_DESTROY_FRAGMENT_TAG");
                    PagerAdapter adapter = getViewPager().getAdapter();
                    if (null != adapter) {
                        adapter.destroyItem(viewParent, 3, allFragment);
                    }
                }
                getTitles().remove("专栏");
                //去掉标签后数据源没有发生变化故需要手动刷新
                PagerAdapter adapter = getViewPager().getAdapter();
                Objects.requireNonNull(adapter).notifyDataSetChanged();
            } else if (it != null && !it.isEmpty() && getTitles().size() == 3) {
                if (null != allFragment) {
                    ViewGroup viewParent = getFragmentGroup(allFragment);
                    viewParent.setTag("READY_DESTROY_FRAGMENT_TAG");
                    PagerAdapter adapter = getViewPager().getAdapter();
                    if (null != adapter) {
                        adapter.destroyItem(viewParent, 2, allFragment);
                    }
                }
                getTitles().add(2, "专栏");
                //加回标签后需要手动刷新
                PagerAdapter adapter = getViewPager().getAdapter();
                Objects.requireNonNull(adapter).notifyDataSetChanged();
            }
            // Runs on the handler 10 ms later, after the current message, and rebuilds the
            // indicator path for the current page once the titles may have changed.
            mBaseHandler.postDelayed(() -> getTabIndicatorView().generatePath(getViewPager().getCurrentItem(), 0), 10);
        });

        // Both callbacks map a tab to its page by comparing the tab's value with the page titles.
        getTabLayout().addOnTabSelectedListener(new TabLayout.d() {
            @Override
            public void a(TabLayout.Tab tab) {
                // In this callback each page scrolls to top, re-sorts or sets child editing with
                // true, while the EBUISwitch handler calls the same methods with false.
                CharSequence text = tab.e();
                if (Objects.equals(text, "关注")) {
                    if (null != followFragment) {
                        followFragment.scrollToTop(true);
                    }
                } else if (Objects.equals(text, "推荐")) {
                    if (null != recommendFragment) {
                        recommendFragment.updateFragmentsSort(true);
                    }
                } else if (Objects.equals(text, "专栏")) {
                    if (null != columnFragment) {
                        columnFragment.scrollToTop(true);
                    }
                } else if (Objects.equals(text, "全部")) {
                    if (allFragment != null) {
                        allFragment.setChildEditable(true);
                    }
                }
            }

            @Override
            public void b(TabLayout.Tab tab) {
                // When tab.c() is 0, the follow page is refreshed only if it is visible, the
                // unread dot is shown and checkUserChanged returns false.
                if (tab.c() == 0) {
                    if (followFragment != null && followFragment.isVisible()) {
                        boolean userChanged = followFragment != null ? followFragment.checkUserChanged() : false;
                        if (mFollowHint.getVisibility() == View.VISIBLE && !userChanged) {
                            if (followFragment != null)
                                followFragment.onRefresh();
                        }
                    }
                }
                // A 全部 tab forces the pager to position 3; every tab is then tracked with its
                // value plus Tab.
                if (Objects.equals(tab.e(), "全部")) {
                    getViewPager().setCurrentItem(3);
                }
                TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), tab.e() + "Tab");
            }

            @Override
            public void c(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onPageSelected(int position) {
        // 专栏页面隐藏发布按钮
        getEditButton().setVisibility(getTitles().get(position).equals("专栏") ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a full-width EventDialog at the bottom with the publication animation; the article
     * and question buttons each need login and then storage permission before they track, open the
     * editor and dismiss.
     */
    private void showEditDialog() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.community_edit_window, null);
        int width = getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        Context context = requireContext();

        String currentCommunityName = UserManager.getInstance().getCommunity().getName();
        EventDialog dialog = new EventDialog(context, R.style.DialogWindowTransparent,
                "问答页面", currentCommunityName, null, "发布-空白", "发布-返回", false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        if (window != null) {
            window.setWindowAnimations(R.style.community_publication_animation);
        }
        // Content and size are set before show, unlike the hint dialog, which is shown first.
        dialog.setContentView(view, params);
        dialog.show();
        view.findViewById(R.id.community_edit_article).setOnClickListener(v -> {
            Context context1 = getContext();
            if (context1 != null) {
                // Each nested callback returns Unit.INSTANCE, the Kotlin unit value; the editor
                // opens only after both the login and the permission callbacks run.
                ReuseKt.runIfLogin(context1, "(首页-问答)", () -> {
                    ReuseKt.checkStoragePermissionForFragment(this, () -> {
                        TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), "发布-发文章");
                        ArticleEditActivity.IntentBuilder intentBuilder = ArticleEditActivity.Companion;
                        // Uses the editor's default-argument creator with the current community.
                        startActivity(ArticleEditActivity.IntentBuilder.createIntent$default(intentBuilder, requireContext(), UserManager.getInstance().getCommunity(), null, 4, null));
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        });
        // Same login-then-permission chain as the article button, but it opens the question editor
        // with defaults for the other arguments.
        view.findViewById(R.id.community_edit_question).setOnClickListener(v -> {
            Context context1 = getContext();
            if (context1 != null) {
                ReuseKt.runIfLogin(context1, "(首页-问答)", () -> {
                    ReuseKt.checkStoragePermissionForFragment(this, () -> {
                        TrackUtils2.trackEvent("问答页面", UserManager.getInstance().getCommunity().getName(), "发布-提问题");
                        QuestionEditActivity.Companion companion = QuestionEditActivity.Companion;
                        startActivity(QuestionEditActivity.Companion.createTypeIntent$default(companion, requireContext(), null, 2, null));
                        dialog.dismiss();
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        });
        view.findViewById(R.id.community_edit_close).setOnClickListener(v -> dialog.dismiss());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBTypeChange status) {
        // Events for a page other than the current one are ignored, so a page in the background
        // cannot toggle the publish button.
        if (status.getPosition() == getViewPager().getCurrentItem()) {
            if(Objects.equals(status.getType(), "EB_SHOW_QUESTION_BUTTON")) {
                setEditButtonVisibility(View.VISIBLE);
            } else if(Objects.equals(status.getType(), "EB_HIDE_QUESTION_BUTTON")) {
                setEditButtonVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(EBUISwitch busNine) {
        // Acts only on main_scroll_top with position 2, applying the current tab's scroll, sort or
        // edit action with false.
        if ("main_scroll_top".equals(busNine.getFrom())) {
            int position = busNine.getPosition();
            if (2 == position) {
                // The tab is looked up by the pager's current position; a missing tab gives null
                // and nothing happens.
                TabLayout.Tab tab = getTabLayout().getTabAt(getViewPager().getCurrentItem());
                CharSequence text = tab != null ? tab.e() : null;
                if (Objects.equals(text, "关注")) {
                    if (null != followFragment) {
                        followFragment.scrollToTop(false);
                    }
                } else if (Objects.equals(text, "推荐")) {
                    if (null != recommendFragment) {
                        recommendFragment.updateFragmentsSort(false);
                    }
                } else if (Objects.equals(text, "专栏")) {
                    if (null != columnFragment) {
                        columnFragment.scrollToTop(false);
                    }
                } else if (Objects.equals(text, "全部")) {
                    if (allFragment != null) {
                        allFragment.setChildEditable(false);
                    }
                }
            }
        }
    }

    private void setEditButtonVisibility(int visibility) {
        // Returning early when the state already matches keeps the enter or exit animation from
        // replaying.
        if (getEditButton().getVisibility() == visibility) {
            return;
        }
        if (visibility == View.GONE) {
            Animation exitAnim = AnimationUtils.loadAnimation(getContext(), R.anim.button_anim_exit);
            getEditButton().startAnimation(exitAnim);
        } else {
            Animation enterAnim = AnimationUtils.loadAnimation(getContext(), R.anim.button_anim_enter);
            getEditButton().startAnimation(enterAnim);
        }
        // The new visibility is applied at once, not when the animation ends.
        getEditButton().setVisibility(visibility);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // The map is created on first lookup; with no root view, null is returned and nothing is
        // cached.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        // A miss, including a cached null, triggers a fresh findViewById whose result is stored.
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache when the view is destroyed keeps lookups from returning views of the
        // old hierarchy.
        _$_clearFindViewByIdCache();
    }

    // 视图绑定属性对应的属性引用，顺序与上面的绑定字段一致
    static final KProperty[] DELEGATED_PROPERTIES = {Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mAskSelectCommunity", "getMAskSelectCommunity()Lcom/gh/common/view/GameIconView;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mNoConn", "getMNoConn()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mTabBarContainer", "getMTabBarContainer()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mLoading", "getMLoading()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mSelectGameHint", "getMSelectGameHint()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mCommunitiesSelectContainer", "getMCommunitiesSelectContainer()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mEditButton", "getMEditButton()Landroid/view/View;", 0)),
            Reflection.property1(new PropertyReference1Impl(CommunityFragment.class, "mSearchInput", "getMSearchInput()Landroid/widget/TextView;", 0))};
}
