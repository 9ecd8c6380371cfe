package com.gh.gamecenter.personal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.fragment.BaseFragment2;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.notifier.Notifier;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.TimeUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.EventTracker;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.ActivityJumpUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.ThirdPartyLogin;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.AppRouter;
import com.gh.common.util.StringUtils;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.SpacingItemDecoration;
import com.gh.gamecenter.MessageActivity;
import com.gh.gamecenter.energy.EnergyCenterActivity;
import com.gh.gamecenter.energy.EnergyHouseActivity;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.FunctionalLinkEntity;
import com.gh.gamecenter.entity.FunctionalMessageType;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.SignStatusEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.message.MessageRedPointManager;
import com.gh.gamecenter.message.UnreadViewModel;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.gh.gamecenter.personalhome.PersonalViewModel;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.fenrovio.assistant.HaloApp;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewPersonalFragment extends BaseFragment2 {

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.personal_user_small_icon)
    SimpleDraweeView mUserIconSmall;
    @BindView(R.id.personal_user_name_small)
    TextView mPersonalUserNameSmall;
    @BindView(R.id.personal_msg)
    ImageView mPersonalMsg;
    @BindView(R.id.personal_user_icon)
    AvatarBorderView mUserIcon;
    @BindView(R.id.personal_user_name)
    TextView mPersonalUserName;
    @BindView(R.id.personal_badge)
    RelativeLayout mPersonalBadge;
    @BindView(R.id.personal_badge_icon)
    SimpleDraweeView mPersonalBadgeIcon;
    @BindView(R.id.personal_badge_tv)
    ImageView mPersonalBadgeTv;
    @BindView(R.id.personal_badge_count_tv)
    TextView mPersonalBadgeCountTv;
    @BindView(R.id.personal_my_badge_icon)
    ImageView mPersonalMyBadgeIcon;
    @BindView(R.id.personal_badge_tips)
    View mPersonalBadgeTips;
    @BindView(R.id.personal_energy)
    View mPersonalEnergy;
    @BindView(R.id.personal_energy_tv)
    TextView mPersonalEnergyTv;
    @BindView(R.id.personal_receive_energy)
    View mPersonalReceiveEnergy;
    @BindView(R.id.personal_login)
    View mPersonalLogin;
    @BindView(R.id.login_message_hint)
    TextView mLoginMessageHint;
    @BindView(R.id.personal_new_fans_tips)
    View personalNewFansTips;
    @BindView(R.id.personal_home)
    TextView mPersonalHome;
    @BindView(R.id.list_refresh)
    SwipeRefreshLayout mListRefresh;
    @BindView(R.id.func_recycler_view)
    RecyclerView mFuncRecyclerView;

    public UserInfoEntity userInfo;
    private UserInfoViewModel userInfoViewModel;
    private UnreadViewModel messageViewModel;
    private com.gh.gamecenter.personal.PersonalViewModel badgeViewModel;
    private FunctionalGroupAdapter functionalAdapter;

    private boolean isLoginPending = false;
    private PersonalViewModel personalViewModel;
    private long energyCount = 0L;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppDatabase.getInstance(getContext());
        Application application = getActivity().getApplication();
        userInfoViewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(application)).get(UserInfoViewModel.class);
        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        personalViewModel = ViewModelProviders.of(this, new PersonalViewModel.PersonalViewModelFactory(app, UserManager.getInstance().getUserId())).get(PersonalViewModel.class);
        HaloApp unreadApp = HaloApp.getInstance();
        unreadApp.asApplication();
        messageViewModel = ViewModelProviders.of(this, new UnreadViewModel.Factory(unreadApp)).get(UnreadViewModel.class);
        badgeViewModel = ViewModelProviders.of(this).get(com.gh.gamecenter.personal.PersonalViewModel.class);

        observeUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_personal_stub;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        setupViews();
        observeMessages();
    }

    private void setupViews() {
        try {
            mCachedView = ((ViewStub) mCachedView.findViewById(R.id.stub)).inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }

        ButterKnife.bind(this, mCachedView);

        functionalAdapter = new FunctionalGroupAdapter(requireContext());
        mFuncRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mFuncRecyclerView.setAdapter(functionalAdapter);
        mFuncRecyclerView.addItemDecoration(new SpacingItemDecoration(true, false, false, false, 0, DensityUtils.dip2px(32.0F), 0, 0));

        int offset = Build.VERSION.SDK_INT <= 19 ? 0 : DensityUtils.getStatusBarHeight(getResources());
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = DensityUtils.dip2px(50.0F) + offset;
        toolbar.setLayoutParams(params);

        // Show the compact header once the large one has scrolled away
        appbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            verticalOffset = Math.abs(verticalOffset);
            int offset1 = DensityUtils.dip2px(54.0F) - DensityUtils.getStatusBarHeight(getResources());
            if (verticalOffset <= offset1) {
                mUserIconSmall.setVisibility(View.GONE);
                mPersonalUserNameSmall.setVisibility(View.GONE);
                toolbar.setBackground(null);
            } else {
                mUserIconSmall.setVisibility(View.VISIBLE);
                mPersonalUserNameSmall.setVisibility(View.VISIBLE);
                toolbar.setBackgroundResource(R.drawable.bg_personal_top);
            }
            mListRefresh.setEnabled(verticalOffset <= 2);
        });

        mListRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme));
        mListRefresh.setProgressViewOffset(false, 0, DensityUtils.dip2px(80.0F) + DensityUtils.getStatusBarHeight(requireContext().getResources()));
        mListRefresh.setOnRefreshListener(this::refreshData);

        MessageRedPointManager.INSTANCE.refreshRedPoints(true);
    }

    private void refreshData() {
        badgeViewModel.refresh();
        if (LoginUtils.isLoggedIn()) {
            messageViewModel.resetUnread();
            MessageRedPointManager.INSTANCE.refreshRedPoints(false);
            personalViewModel.loadBadgeList();
            personalViewModel.loadBadges();
        }
        mBaseHandler.postDelayed(this::stopRefresh, 2000L);
        TrackUtils2.trackEvent("我的光环_新", "下拉刷新", "下拉刷新");
    }

    private void stopRefresh() {
        mListRefresh.setRefreshing(false);
    }

    public void updateFunctionalMessage(String type, FunctionalMessageType message) {
        List<FunctionalGroupEntity> groupEntityList = functionalAdapter.getEntityList();
        for (FunctionalGroupEntity groupEntity : groupEntityList) {
            List<FunctionalLinkEntity> addons = groupEntity.getAddons();
            for (FunctionalLinkEntity addon : addons) {
                if (TextUtils.equals(addon.getType(), type)) {
                    addon.setMessage(message);
                    break;
                }
            }
        }
        functionalAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.collapsingToolbar, R.id.personal_info, R.id.toolbar, R.id.iv_arrow, R.id.personal_home,
            R.id.personal_badge, R.id.personal_energy, R.id.personal_energy_center, R.id.personal_energy_house,
            R.id.personal_energy_record, R.id.personal_login, R.id.personal_msg, R.id.personal_receive_energy,
            R.id.personal_user_icon, R.id.personal_user_small_icon, R.id.personal_user_name,
            R.id.personal_user_name_small})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_home:
            case R.id.iv_arrow:
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环", "个人主页");
                    TrackUtils2.trackEvent("我的光环_新", "个人主页", "进入个人主页");
                    AppRouter.startUserHome(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");
                } else {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-个人主页", null);
                }
                break;
            case R.id.personal_login:
                TrackUtils2.trackEvent("我的光环_新", "立即登录", "点击登录");
                LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-立即登录", null);
                break;
            case R.id.personal_receive_energy:
                EventTracker.INSTANCE.logEvent("click_energy", "我的光环");
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环_新", "领光能", "点击领光能");
                    startActivity(EnergyCenterActivity.launcher.intentFor(requireContext()));
                } else {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-领光能", null);
                }
                break;
            case R.id.personal_user_icon:
            case R.id.personal_user_small_icon:
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环", "个人中心");
                    TrackUtils2.trackEvent("我的光环_新", "头像", "点击头像");
                    AppRouter.startUserHome(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");
                } else {
                    TrackUtils2.trackEvent("我的光环", "手机登录");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }
                break;
            case R.id.personal_user_name:
            case R.id.personal_user_name_small:
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环", "个人中心");
                    TrackUtils2.trackEvent("我的光环_新", "昵称", "点击昵称");
                    AppRouter.startUserHome(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");
                } else {
                    TrackUtils2.trackEvent("我的光环", "手机登录");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }
                break;
            case R.id.personal_msg:
                if (LoginUtils.isLoggedIn()) {
                    TrackUtils2.trackEvent("我的光环", "消息");
                    TrackUtils2.trackEvent("我的光环_新", "消息中心", "点击消息中心");
                    startActivityForResult(MessageActivity.getIntent(getContext(), "(我的光环)+(消息中心)"), 199);
                } else {
                    TrackUtils2.trackEvent("我的光环_新", "功能入口-跳转登录", "消息中心");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-消息", () -> {
                    });
                }
                break;
            case R.id.personal_badge:
                TrackUtils2.trackEvent("我的光环_新", "徽章中心", "进入徽章中心");
                AppRouter.startBadgeCenter(requireContext(), userInfo.getUserId(), userInfo.getName(), userInfo.getIcon());
                break;
            case R.id.personal_energy:
                EventTracker.INSTANCE.logEvent("click_sign", "我的光环");
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环_新", "光能值", "点击光能值");
                    DialogUtils.showEnergyDialog(requireContext(), userInfo.getName(), energyCount);
                } else {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-光能值", null);
                }
                break;
            case R.id.personal_energy_center:
                TrackUtils2.trackEvent("我的光环_新", "光能中心", "进入光能中心");
                EventTracker.INSTANCE.logEventWithEntrance("click_energy_center", "我的光环", "我的光环-光能中心");
                EventTracker.INSTANCE.logEvent("view_energy_center", "光能中心");
                requireContext().startActivity(EnergyCenterActivity.launcher.intentFor(requireContext()));
                break;
            case R.id.personal_energy_house:
                TrackUtils2.trackEvent("我的光环_新", "光能屋", "进入光能屋");
                EventTracker.INSTANCE.logEventWithEntrance("click_energy_store", "我的光环", "我的光环-光能屋");
                EventTracker.INSTANCE.logEvent("view_energy_store", "光能屋");
                requireContext().startActivity(EnergyHouseActivity.launcher.intentFor(requireContext()));
                break;
            case R.id.collapsingToolbar:
            case R.id.toolbar:
            case R.id.personal_info:
                if (userInfo == null) {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }
                break;
            case R.id.personal_energy_record:
                EventTracker.INSTANCE.logEventWithEntrance("click_energy_record", "我的光环", "我的光环-光能明细");
                EventTracker.INSTANCE.logEvent("view_energy_record", "光能明细");
                if (userInfo != null) {
                    TrackUtils2.trackEvent("我的光环_新", "光能记录", "进入光能记录");
                    AppRouter.startEnergyRecord(requireContext());
                } else {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-光能记录", null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11101) {
            ThirdPartyLogin.onQQActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            ThirdPartyLogin.onWeiboActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 199) {
            if (messageViewModel != null)
                messageViewModel.resetUnread();
        }
    }

    private void checkAppVersion() {
        String channel = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(getContext()).getApi().getUpdate(PackageUtils.getVersionName(), PackageUtils.getVersionCode(), channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AppEntity>() {
                    @Override
                    public void onResponse(AppEntity response) {
                        super.onResponse(response);
                        if (response.getVersionCode() > PackageUtils.getVersionCode()) {
                            updateFunctionalMessage("设置", FunctionalMessageType.NEW_VERSION);
                        } else {
                            updateFunctionalMessage("设置", null);
                        }
                    }
                });
    }

    private void observeUserInfo() {
        badgeViewModel.refresh();
        userInfoViewModel.getUserInfo().observe(this, this::onUserInfoChanged);
        badgeViewModel.getGroups().observe(this, functionalGroupEntities -> {
            if (!functionalGroupEntities.isEmpty()) {
                MessageRedPointManager.INSTANCE.refreshRedPoints(false);
            }
        });
        messageViewModel.getUnreadLiveData().observe(this, this::onMessageUnread);
    }

    @SuppressLint("CheckResult")
    private void observeMessages() {
        userInfoViewModel.getUserInfo().observe(this, this::onUserInfoLoaded);
        personalViewModel.getBadgesLiveData().observe(this, this::updateBadgeList);
        personalViewModel.getBadgeCountLiveData().observe(this, this::setBadgeTipsVisibility);
        personalViewModel.getFirstBadgeLiveData().observe(this, this::checkBadgeReminder);
        personalViewModel.getEnergyLiveData().observe(this, this::setEnergyCount);
        personalViewModel.getSignStatusLiveData().observe(this, this::updateSignStatus);

        badgeViewModel.getGroups().observe(this, this::updateFunctionalGroups);
        messageViewModel.getUnreadLiveData().observe(this, this::updateFansHint);
        messageViewModel.getGameDynamicLiveData().observe(this, this::onGameDynamicUnread);
        messageViewModel.getAddonsUnreadLiveData().observe(this, this::onFavoriteUnread);
    }

    private void onFavoriteUnread(AddonsUnreadEntity unreadEntity) {
        updateFunctionalMessage("我的收藏", unreadEntity.getFavorite() > 0 ? FunctionalMessageType.NEW_MESSAGE : null);
    }

    private void onGameDynamicUnread(Boolean hasNew) {
        updateFunctionalMessage("游戏动态", hasNew ? FunctionalMessageType.NEW_MESSAGE : null);
    }

    private void updateFunctionalGroups(ArrayList<FunctionalGroupEntity> groupEntities) {
        if (!groupEntities.isEmpty()) {
            functionalAdapter.updateEntities(groupEntities);
            checkAppVersion();
        }
    }

    private void updateFansHint(MessageUnreadEntity unreadEntity) {
        if (unreadEntity != null && unreadEntity.getTotal() > 0) {
            personalNewFansTips.setVisibility(unreadEntity.getFans() > 0 ? View.VISIBLE : View.GONE);
            mPersonalHome.setText(unreadEntity.getFans() > 0 ? ((unreadEntity.getFans() < 100 ? (Object) unreadEntity.getFans() : "99+") + "位新粉丝") : "个人主页");
            int count = unreadEntity.getTotal() - unreadEntity.getFans();
            mLoginMessageHint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            BindingAdapters.setUnreadCountText(mLoginMessageHint, count);
        } else {
            mLoginMessageHint.setVisibility(View.GONE);
            mPersonalHome.setText("个人主页");
            personalNewFansTips.setVisibility(View.GONE);
            EventBus.getDefault().post(new EBReuse("MESSAGE_READ_OVER"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse eventBusEvent) {
        if ("MESSAGE_READ_OVER".equals(eventBusEvent.getType())) {
            if (mLoginMessageHint != null) {
                mLoginMessageHint.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState networkState) {
        if (networkState.isNetworkConnected()
                && UserManager.getInstance().isLoggedIn()
                && (userInfo == null || TextUtils.isEmpty(UserManager.getInstance().getAccessToken()))) {
            userInfoViewModel.restoreSession();
        }

        if (networkState.isNetworkConnected()) {
            badgeViewModel.refresh();
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        if (NetworkUtils2.isNetworkConnected(requireContext())) {
            messageViewModel.resetUnread();
            personalViewModel.loadBadgeList();
            personalViewModel.loadBadges();
            if (LoginUtils.isLoggedIn()) {
                personalViewModel.loadEnergy();
                personalViewModel.loadSignStatus();
            }
        }
        DensityUtils.setStatusBarTextDark(requireActivity(), false);
    }

    private void onMessageUnread(MessageUnreadEntity unreadEntity) {
        if (unreadEntity != null && unreadEntity.getTotal() > 0) {
            showAnswerNotification(unreadEntity);
        }
    }

    private void onUserInfoChanged(Resource<UserInfoEntity> userInfoEntityResource) {
        UserInfoEntity entity = userInfoEntityResource != null ? userInfoEntityResource.getData() : null;
        if (entity != null && userInfo == null) {
            EventBus.getDefault().post(new EBConcernChanged());
            LoginTokenEntity loginToken = UserManager.getInstance().getLoginToken();
            if (isLoginPending && loginToken != null) {
                String loginType = loginToken.getLoginType();
                TrackUtils.trackLogin("success", loginType, getLoginTypeTitle(loginType));
                isLoginPending = false;
            }
        }
        userInfo = entity;
        if (userInfo == null) {
            messageViewModel.clearUnread();
            EventBus.getDefault().post(new EBConcernChanged());
        }
    }

    private void setEnergyCount(Long count) {
        energyCount = count;
        if (count > 9999L) {
            mPersonalEnergyTv.setText("9999+");
        } else {
            mPersonalEnergyTv.setText("" + count);
        }
    }

    private void updateSignStatus(SignStatusEntity signStatusEntity) {
        if (signStatusEntity.getTodaySignIn()) {
            mPersonalEnergy.setVisibility(View.VISIBLE);
            mPersonalReceiveEnergy.setVisibility(View.GONE);
        } else {
            mPersonalEnergy.setVisibility(View.GONE);
            mPersonalReceiveEnergy.setVisibility(View.VISIBLE);
        }
    }

    private void checkBadgeReminder(BadgeEntity badgeEntity) {
        if (badgeEntity != null
                && System.currentTimeMillis() >= PreferenceUtils.getLong("badgeRecordSevenDay")) {
            // Next reminder no earlier than six days from now
            PreferenceUtils.putLong("badgeRecordSevenDay", TimeUtils.getStartOfDay(System.currentTimeMillis() + 518400000L));
            DialogUtils.showReceiveBadgeDialog(requireContext(), badgeEntity, () -> requestBadge(badgeEntity));
        }
    }

    private void setBadgeTipsVisibility(Integer badgeCount) {
        mPersonalBadgeTips.setVisibility(badgeCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void updateBadgeList(List<BadgeEntity> badgeEntities) {
        mPersonalBadgeIcon.setImageURI("");
        if (!badgeEntities.isEmpty()) {
            mPersonalBadgeTv.setVisibility(View.VISIBLE);
            mPersonalBadgeCountTv.setVisibility(View.VISIBLE);
            mPersonalMyBadgeIcon.setVisibility(View.GONE);
            mPersonalBadgeCountTv.setText("" + badgeEntities.size());
            for (BadgeEntity badgeEntity : badgeEntities) {
                if (badgeEntity.getWear()) {
                    ImageUtils.display(mPersonalBadgeIcon, badgeEntity.getIcon());
                    mPersonalBadgeIcon.setOnClickListener((view) -> onBadgeClicked(badgeEntity, view));
                    break;
                }
            }
        } else {
            mPersonalBadgeTv.setVisibility(View.GONE);
            mPersonalBadgeCountTv.setVisibility(View.GONE);
            mPersonalMyBadgeIcon.setVisibility(View.VISIBLE);
        }
    }

    private void onBadgeClicked(BadgeEntity badgeEntity, View v) {
        DialogUtils.showBadgeDialog(requireContext(), new Badge(badgeEntity.getName(), badgeEntity.getIcon(), badgeEntity.getActions()), this::openUserProfile);
    }

    private void openUserProfile() {
        AppRouter.startBadgeCenter(requireContext(), userInfo.getUserId(), userInfo.getName(), userInfo.getIcon());
    }

    private void onUserInfoLoaded(Resource<UserInfoEntity> loadingEntityResource) {
        if (loadingEntityResource != null && loadingEntityResource.getData() != null) {
            setLoginState(true);
        } else {
            setLoginState(false);
        }
    }

    private void setLoginState(boolean isLogin) {
        if (isLogin) {
            if (userInfo != null) {
                mUserIcon.display(userInfo.getIconBorder() == null ? "" : userInfo.getIconBorder().getUrl(),
                        userInfo.getIcon(),
                        userInfo.getAuth() != null ? userInfo.getAuth().getIcon() : "");
                ImageUtils.displayIcon(mUserIconSmall, userInfo.getIcon());
                mPersonalUserName.setVisibility(View.VISIBLE);
                mPersonalBadge.setVisibility(View.VISIBLE);
                mPersonalHome.setVisibility(View.VISIBLE);
                mPersonalLogin.setVisibility(View.GONE);
                mPersonalUserName.setText(userInfo.getName());
                mPersonalUserNameSmall.setText(userInfo.getName());
            }

            personalViewModel.setUserId(UserManager.getInstance().getUserId());
            personalViewModel.loadBadgeList();
            personalViewModel.loadBadges();
            personalViewModel.loadEnergy();
            personalViewModel.loadSignStatus();

            MessageRedPointManager.INSTANCE.refreshRedPoints(true);

        } else {
            mPersonalReceiveEnergy.setVisibility(View.VISIBLE);
            mPersonalEnergy.setVisibility(View.GONE);
            mUserIcon.display("", "", "");
            mUserIconSmall.setImageURI("");
            mPersonalUserNameSmall.setText("立即登录");
            mPersonalUserName.setVisibility(View.GONE);
            mPersonalHome.setVisibility(View.GONE);
            mPersonalBadge.setVisibility(View.GONE);
            mPersonalLogin.setVisibility(View.VISIBLE);
            if (mLoginMessageHint.getVisibility() == View.VISIBLE) {
                mLoginMessageHint.setVisibility(View.GONE);
                EventBus.getDefault().post(new EBReuse("MESSAGE_READ_OVER"));
            }
        }
    }

    private void showAnswerNotification(MessageUnreadEntity unreadEntity) {
        if (messageViewModel.shouldShowAnswerNotice()) {
            messageViewModel.setShouldShowAnswerNotice(false);
            if (unreadEntity.getMeta() != null && unreadEntity.getMeta().getUser() != null && unreadEntity.getMeta() != null) {
                String userNameStr = StringUtils.shortenString(unreadEntity.getMeta().getUser().getName(), 8);
                String answerStr;
                if ("follow_question".equals(unreadEntity.getMeta().getType())) {
                    answerStr = "回答了你关注的问题";
                } else {
                    answerStr = "回答了你的问题";
                }
                String msg = userNameStr + answerStr;
                String hashKey = unreadEntity.getMeta().getAnswerId() + msg;
                if (Notifier.isUnviewed(hashKey)) {
                    Notifier notifier = Notifier.with(getActivity());
                    notifier.setText(msg);
                    notifier.setDuration(5000L);
                    notifier.setIcon(unreadEntity.getMeta().getUser().getIcon());
                    notifier.setOnClickListener(v -> onMessageNotificationClick(unreadEntity, answerStr, v));
                    notifier.show(true, 500L);
                    Notifier.markViewed(hashKey);
                }
            }
        }
    }

    private void onMessageNotificationClick(MessageUnreadEntity unreadEntity, String answerStr, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("answerId", unreadEntity.getMeta().getAnswerId());
        bundle.putString("entrance", "(友盟推送)");
        bundle.putString("to", SimpleAnswerDetailActivity.class.getName());
        ActivityJumpUtils.jumpWithBundle(getActivity(), bundle);

        TrackUtils2.trackEvent("消息弹窗", answerStr, "Does not contains any parameter.");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", unreadEntity.getMeta().getType());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            RetrofitManager.getInstance(requireContext()).getApi().postMessageRead(UserManager.getInstance().getUserId(), unreadEntity.getMeta().getMessageId(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody response) {
                            super.onResponse(response);
                            MessageRedPointManager.INSTANCE.refreshMessageUnread();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
        Notifier.dismiss();
    }

    private static String getLoginTypeTitle(String type) {
        switch (type) {
            case "wechat":
                return "我的光环-微信";
            case "weibo":
                return "我的光环-新浪微博";
            case "qq":
                return "我的光环-QQ";
        }
        return "";
    }

    private void requestBadge(BadgeEntity badgeEntity) {
        RetrofitManager.getInstance(requireContext())
                .getApi()
                .receiveBadge(badgeEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onFailure(Exception exception) {
                        super.onFailure(exception);
                        if ("self".equals(badgeEntity.getReceive().getType())) {
                            ToastUtils.showShortToast("领取失败");
                        } else {
                            ToastUtils.showShortToast("申请失败");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody response) {
                        if ("self".equals(badgeEntity.getReceive().getType())) {
                            ToastUtils.showShortToast("领取成功");
                        } else {
                            ToastUtils.showShortToast("申请成功");
                        }
                        AppRouter.startBadgeDetail(requireContext(), userInfo.getUserId(), badgeEntity.getId());
                    }
                });
    }
}
