package com.gh.gamecenter.personal;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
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
import com.gh.common.util.ToastUtils2;
import com.gh.common.util.ActivityRouter;
import com.gh.common.util.TrackerUtils;
import com.gh.common.util.ThirdPartyLogin;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.AppRouter;
import com.gh.common.util.StringUtils;
import com.gh.common.util.DensityUtils;
import com.gh.common.view.AvatarBorderView;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MessageActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.gh.gamecenter.entity.AddonsUnreadEntity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.Badge;
import com.gh.gamecenter.entity.BadgeEntity;
import com.gh.gamecenter.entity.FunctionalGroupEntity;
import com.gh.gamecenter.entity.FunctionalLinkEntity;
import com.gh.gamecenter.entity.FunctionalMessageType;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.fragment.MainWrapperFragment;
import com.gh.gamecenter.user.UserManager;
import com.gh.gamecenter.message.MessageRedPointManager;
import com.gh.gamecenter.message.UnreadViewModel;
import com.gh.gamecenter.personalhome.PersonalViewModel;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.subject.SubjectActivity;
import com.ghyx.game.R;
import com.google.android.material.appbar.AppBarLayout;
import com.fenrovio.assistant.HaloApp;

import com.fenvifen.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.jakewharton.rxbinding2.view.RxView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.HttpException;

public class PersonalFragment extends BaseFragment2 {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mListRefresh;

    @BindView(R.id.toolbar_background)
    SimpleDraweeView mPersonalBackground;
    @BindView(R.id.toolbar_background_shadow)
    View mPersonalBackgroundShadow;
    @BindView(R.id.user_icon)
    AvatarBorderView mUserIcon;
    @BindView(R.id.user_icon_small)
    SimpleDraweeView mUserIconSmall;
    @BindView(R.id.personal_user_name)
    TextView mPersonalUserName;
    @BindView(R.id.personal_user_name_small)
    TextView mPersonalUserNameSmall;
    @BindView(R.id.personal_home)
    TextView mPersonalHome;
    @BindView(R.id.personal_sign)
    ImageView mPersonalSign;
    @BindView(R.id.personal_msg)
    ImageView mPersonalMsg;
    @BindView(R.id.personal_login)
    View mPersonalLogin;

    @BindView(R.id.personal_function)
    RecyclerView mFuncRecyclerView;
    @BindView(R.id.id_personal_login_message_hint)
    TextView mLoginMessageHint;

    @BindView(R.id.id_personal_home_new_fans_tips)
    View personalNewFansTips;

    @BindView(R.id.personal_badge)
    RelativeLayout mPersonalBadge;
    @BindView(R.id.personal_tv_badge)
    ImageView mPersonalBadgeTv;
    @BindView(R.id.personal_my_badge_icon)
    ImageView mPersonalMyBadgeIcon;
    @BindView(R.id.personal_badge_icon)
    SimpleDraweeView mPersonalBadgeIcon;
    @BindView(R.id.personal_badge_count_tvc)
    TextView mPersonalBadgeCountTv;
    @BindView(R.id.personal_badge_tips)
    View mPersonalBadgeTips;

    public UserInfoEntity userInfo;
    public AppDatabase appDatabase;
    private UserInfoViewModel userInfoViewModel;
    private UnreadViewModel messageViewModel;
    private PersonalViewModel personalHomeViewModel;
    private com.gh.gamecenter.personal.PersonalViewModel badgeViewModel;

    private PersonalFunctionGroupAdapter functionAdapter;
    private boolean loginReportPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_stub;
    }

    @Override
    protected boolean useButterKnife() {
        return false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appDatabase = AppDatabase.getInstance(getContext());
        Application application = getActivity().getApplication();
        userInfoViewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(application))
                .get(UserInfoViewModel.class);
        HaloApp app = HaloApp.getInstance();
        app.getApplication();
        String userId = UserManager.getInstance().getUserId();
        personalHomeViewModel = ViewModelProviders.of(this, new PersonalViewModel.PersonalViewModelFactory(app, userId))
                .get(PersonalViewModel.class);
        HaloApp messageApp = HaloApp.getInstance();
        messageApp.getApplication();
        messageViewModel = ViewModelProviders.of(this, new UnreadViewModel.Factory(messageApp))
                .get(UnreadViewModel.class);
        badgeViewModel = ViewModelProviders.of(this).get(com.gh.gamecenter.personal.PersonalViewModel.class);
        observeUserInfo();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initView();
        observeAll();
    }

    private void initView() {
        try {
            mCachedView = ((ViewStub) mCachedView.findViewById(R.id.stub)).inflate();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ButterKnife.bind(this, mCachedView);

        functionAdapter = new PersonalFunctionGroupAdapter(requireContext());
        mFuncRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        mFuncRecyclerView.setAdapter(functionAdapter);

        mFuncRecyclerView.addItemDecoration(new VerticalItemDecoration(requireContext(), 8, false));
        int height = Build.VERSION.SDK_INT <= 19 ? 0 : DensityUtils.getStatusBarHeight(getResources());
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = DensityUtils.dip2px(50) + height;
        toolbar.setLayoutParams(params);
        appbar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
        mListRefresh.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.theme));
        mListRefresh.setProgressViewOffset(false, 0,
                DensityUtils.dip2px(80) + DensityUtils.getStatusBarHeight(requireContext().getResources()));
        mListRefresh.setOnRefreshListener(this::onRefresh);

        MessageRedPointManager.INSTANCE.refreshRedPoints(true);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int abOffset = Math.abs(verticalOffset);
        int el = DensityUtils.dip2px(54) - DensityUtils.getStatusBarHeight(getResources());
        if (abOffset <= el) {
            mUserIconSmall.setVisibility(View.GONE);
            mPersonalUserNameSmall.setVisibility(View.GONE);
            toolbar.setBackground(null);
        }  else {
            mUserIconSmall.setVisibility(View.VISIBLE);
            mPersonalUserNameSmall.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.drawable.personal_top_bg);
        }
        mListRefresh.setEnabled(abOffset <= 2);
    }

    private void onRefresh() {
        badgeViewModel.refresh();

        if (LoginUtils.isLoggedIn()) {
            messageViewModel.resetUnread();
            MessageRedPointManager.INSTANCE.refreshRedPoints(false);

            //重新加载个人页勋章
            personalHomeViewModel.loadBadgeList();
            personalHomeViewModel.loadBadges();
        }

        mBaseHandler.postDelayed(this::stopRefresh, 2000);

        TrackUtils2.onEvent("我的光环_新", "下拉刷新", "下拉刷新");
    }

    private void receiveBadge(BadgeEntity badge) {
        RetrofitManager.getInstance(requireContext()).getApi()
                .applyBadge(badge.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BiResponse<ResponseBody>() {
                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        if ("self".equals(badge.getReceive().getType())) {
                            ToastUtils2.showShortToast("领取失败");
                        } else {
                            ToastUtils2.showShortToast("申请失败");
                        }
                    }

                    @Override
                    public void onSuccess(ResponseBody data) {
                        if ("self".equals(badge.getReceive().getType())) {
                            ToastUtils2.showShortToast("领取成功");
                        } else {
                            ToastUtils2.showShortToast("申请成功");
                        }
                        AppRouter.openBadgeDetail(PersonalFragment.this.requireContext(), userInfo.getUserId(), badge.getId());
                    }
                });
    }

    private void stopRefresh() {
        mListRefresh.setRefreshing(false);
    }

    private void openUserPage() {
        AppRouter.openBadgeShare(requireContext(),
                userInfo.getUserId(), userInfo.getName(), userInfo.getIcon());
    }

    private void showBadgeDialog(BadgeEntity badge, View v) {
        DialogUtils.showWearBadgeDialog(requireContext(), new Badge(badge.getName(), badge.getIcon(), badge.getActions()), this::openUserPage);
    }

    private void observeUserInfo() {
        badgeViewModel.refresh();
        userInfoViewModel.getUserInfo().observe(this, this::onUserInfoChanged);
        badgeViewModel.getGroups().observe(this, groups -> {
            if (!groups.isEmpty()) {
                MessageRedPointManager.INSTANCE.refreshRedPoints(false);
            }
        });
        messageViewModel.getUnreadLiveData().observe(this, this::showAnswerNotice);
    }

    @SuppressLint("CheckResult")
    private void observeAll() {
        //个人用户信息
        userInfoViewModel.getUserInfo().observe(this, this::updateLoginState);
        personalHomeViewModel.getBadgesLiveData().observe(this, this::updateBadges);
        personalHomeViewModel.getBadgeCountLiveData().observe(this, this::updateBadgeTips);
        personalHomeViewModel.getFirstBadgeLiveData().observe(this, this::showBadgeReminder);
        badgeViewModel.getGroups().observe(this, this::updateFunctions);
        messageViewModel.getUnreadLiveData().observe(this, this::updateFansHint);
        messageViewModel.getGameDynamicLiveData().observe(this, this::updateGameDynamic);
        messageViewModel.getAddonsUnreadLiveData().observe(this, this::updateFavoriteHint);

        // 签到按钮点击防抖，1 秒内只响应一次
        RxView.clicks(mPersonalSign)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(o -> {
                    if (LoginUtils.isLoggedIn()) {
                        TrackUtils2.onEvent("我的光环", "签到");
                        TrackUtils2.onEvent("我的光环_新", "签到", "点击签到");
                        requestSign();
                    } else {
                        TrackUtils2.onEvent("我的光环_新", "功能入口-跳转登录", "签到");
                        LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-签到", () -> {

                        });
                    }
                });
    }

    private void updateLoginState(Resource<UserInfoEntity> data) {
        if (data != null && data.getData() != null) {
            updateUserView(true);
        } else {
            updateUserView(false);
        }
    }

    private void updateBadges(List<BadgeEntity> badges) {
        mPersonalBadgeIcon.setImageURI("");
        if (!badges.isEmpty()) {
            mPersonalBadgeTv.setVisibility(View.VISIBLE);
            mPersonalBadgeCountTv.setVisibility(View.VISIBLE);
            mPersonalMyBadgeIcon.setVisibility(View.GONE);
            mPersonalBadgeCountTv.setText(badges.size() + "");
            for (BadgeEntity badge : badges) {
                if (badge.getWear()) {
                    ImageUtils.loadImage(mPersonalBadgeIcon, badge.getIcon());
                    mPersonalBadgeIcon.setOnClickListener(v -> showBadgeDialog(badge, v));
                    break;
                }
            }
        } else {
            mPersonalBadgeTv.setVisibility(View.GONE);
            mPersonalBadgeCountTv.setVisibility(View.GONE);
            mPersonalMyBadgeIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateBadgeTips(Integer obtained) {
        mPersonalBadgeTips.setVisibility(obtained > 0 ? View.VISIBLE : View.GONE);
    }

    private void showBadgeReminder(BadgeEntity badge) {
        // 提醒后记录 6 天后的时间点，在此之前不再提醒
        if (badge != null && System.currentTimeMillis() >= PreferenceUtils.getLong2("badgeRecordSevenDay")) {
            PreferenceUtils.putLong2("badgeRecordSevenDay", TimeUtils.getDayStartTime(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 6));
            DialogUtils.showReceiveBadgeDialog(requireContext(), badge, () -> receiveBadge(badge));
        }
    }

    private void updateFunctions(ArrayList<FunctionalGroupEntity> groups) {
        if (!groups.isEmpty()) {
            functionAdapter.updateGroups(groups);
            checkAppVersion();
            // The new entries have no dots: the favorite count that came before them is shown again.
            AddonsUnreadEntity addonsUnread = messageViewModel.getAddonsUnreadLiveData().getValue();
            if (addonsUnread != null) {
                updateFavoriteHint(addonsUnread);
            }
        }
    }

    private void updateFansHint(MessageUnreadEntity unread) {
        if (unread != null && unread.getTotal() > 0) {
            personalNewFansTips.setVisibility(unread.getFans() > 0 ? View.VISIBLE : View.GONE);
            String hint = unread.getFans() > 0 ? (unread.getFans() < 100 ? unread.getFans() : "99+")
                    + "位新粉丝" : "个人主页";
            mPersonalHome.setText(hint);

            int totalNotice = unread.getTotal() - unread.getFans();
            mLoginMessageHint.setVisibility(totalNotice > 0 ? View.VISIBLE : View.GONE);
            BindingAdapters.setUnreadCountText(mLoginMessageHint, totalNotice);
        } else {
            mLoginMessageHint.setVisibility(View.GONE);
            mPersonalHome.setText("个人主页");
            personalNewFansTips.setVisibility(View.GONE);
            EventBus.getDefault().post(new EBReuse("MESSAGE_READ_OVER"));
        }
    }

    private void updateGameDynamic(Boolean message) {
        updateFunctionMessage("游戏动态", message ? FunctionalMessageType.NEW_MESSAGE : null);
    }

    private void updateFavoriteHint(AddonsUnreadEntity addonsUnread) {
        updateFunctionMessage("我的收藏", addonsUnread.getFavorite() > 0 ? FunctionalMessageType.NEW_MESSAGE : null);
    }

    private void showAnswerNotice(MessageUnreadEntity unread) {
        if (unread != null && unread.getTotal() > 0) {
            showAnswerNotifier(unread);
        }
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();

        if (NetworkUtils2.isNetworkConnected(requireContext())) {
            messageViewModel.resetUnread();
            personalHomeViewModel.loadBadgeList();
            personalHomeViewModel.loadBadges();
        }

        if (((MainWrapperFragment) getParentFragment()).getCurrentTabIndex() == 4) {
            DensityUtils.setStatusBarMode(requireActivity(), false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11101:
                ThirdPartyLogin.onQQActivityResult(requestCode, resultCode, data);
                break;
            case 32973:
                ThirdPartyLogin.onWeiboActivityResult(requestCode, resultCode, data);
                break;
            case 199:
                if (messageViewModel != null) {
                    messageViewModel.resetUnread();
                }
                break;
        }
    }

    @OnClick({R.id.collapsingToolbar, R.id.toolbar, R.id.personal_info, R.id.personal_home, R.id.personal_user_icon, R.id.personal_login,
            R.id.personal_user_name, R.id.personal_user_small_icon, R.id.personal_user_name_small, R.id.iv_arrow, R.id.personal_msg,
            R.id.personal_badge})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.collapsingToolbar:
            case R.id.personal_info:
            case R.id.toolbar:
                if (userInfo == null) {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }
                break;
            case R.id.personal_msg:
                if (LoginUtils.isLoggedIn()) {
                    TrackUtils2.onEvent("我的光环", "消息");
                    TrackUtils2.onEvent("我的光环_新", "消息中心", "点击消息中心");
                    startActivityForResult(MessageActivity.createIntent(getContext(), "(我的光环)+(消息中心)"), 199);
                } else {
                    TrackUtils2.onEvent("我的光环_新", "功能入口-跳转登录", "消息中心");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-消息", () -> {

                    });
                }
                break;
            case R.id.personal_user_name:
            case R.id.personal_user_name_small:
                if (userInfo != null) {
                    TrackUtils2.onEvent("我的光环", "个人中心");
                    TrackUtils2.onEvent("我的光环_新", "昵称", "点击昵称");
                    AppRouter.openUserHomePage(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");

                } else {
                    TrackUtils2.onEvent("我的光环", "手机登录");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }

                break;
            case R.id.personal_user_icon:
            case R.id.personal_user_small_icon:
                if (userInfo != null) {
                    TrackUtils2.onEvent("我的光环", "个人中心");
                    TrackUtils2.onEvent("我的光环_新", "头像", "点击头像");
                    AppRouter.openUserHomePage(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");
                } else {
                    TrackUtils2.onEvent("我的光环", "手机登录");
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-手机登录", null);
                }

                break;
            case R.id.personal_login:
                TrackUtils2.onEvent("我的光环_新", "立即登录", "点击登录");
                LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-立即登录", null);
                break;
            case R.id.personal_home:
            case R.id.iv_arrow:
                if (userInfo != null) {
                    TrackUtils2.onEvent("我的光环", "个人主页");
                    TrackUtils2.onEvent("我的光环_新", "个人主页", "进入个人主页");
                    AppRouter.openUserHomePage(requireContext(), UserManager.getInstance().getUserId(), "", "我的光环");
                } else {
                    LoginUtils.requireLoginAndNavigate(getContext(), "我的光环-个人主页", null);
                }
                break;
            case R.id.personal_badge:
                TrackUtils2.onEvent("我的光环_新", "徽章中心", "进入徽章中心");
                AppRouter.openBadgeShare(requireContext(),
                        userInfo.getUserId(), userInfo.getName(), userInfo.getIcon());
                break;
            default:
                break;
        }
    }

    public void updateFunctionMessage(String type, FunctionalMessageType message) {
        List<FunctionalGroupEntity> functionalGroups = functionAdapter.getFunctionalGroups();
        for (FunctionalGroupEntity group : functionalGroups) {
            List<FunctionalLinkEntity> addons = group.getAddons();
            for (FunctionalLinkEntity link : addons) {
                if (TextUtils.equals(link.getType(), type)) {
                    link.setMessage(message);
                    break;
                }
            }
        }

        functionAdapter.notifyDataSetChanged();
    }

    private void showAnswerNotifier(MessageUnreadEntity unread) {
        if (messageViewModel.shouldShowAnswerNotice()) {
            messageViewModel.setShouldShowAnswerNotice(false);

            if (unread.getMeta() == null || unread.getMeta().getUser() == null || unread.getMeta() == null) {
                return;
            }

            String userName = StringUtils.shortenString(unread.getMeta().getUser().getName(), 8);
            String answerTips;
            if ("follow_question".equals(unread.getMeta().getType())) {
                answerTips = "回答了你关注的问题";
            } else {
                answerTips = "回答了你的问题";
            }
            String questionTips = userName + answerTips;

            String identify = unread.getMeta().getAnswerId() + questionTips;
            if (Notifier.isUnviewed(identify)) {
                Notifier notifier = Notifier.with(getActivity());
                notifier.setText(questionTips);
                notifier.setDuration(5000L);
                notifier.setIcon(unread.getMeta().getUser().getIcon());
                String finalAnswerTips = answerTips;
                notifier.setOnClickListener(v -> onAnswerNoticeClicked(unread, finalAnswerTips, v));
                notifier.show(true, 500L);

                Notifier.markViewed(identify);
            }
        }
    }

    private void onAnswerNoticeClicked(MessageUnreadEntity unread, String questionTips, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("answerId", unread.getMeta().getAnswerId());
        bundle.putString("entrance", "(友盟推送)");
        bundle.putString("to", SimpleAnswerDetailActivity.class.getName());
        ActivityRouter.startActivity(getActivity(), bundle);

        TrackUtils2.onEvent("消息弹窗", questionTips, "Does not contains any parameter.");

        JSONObject object = new JSONObject();
        try {
            object.put("type", unread.getMeta().getType());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            RetrofitManager.getInstance(requireContext())
                    .getApi().postMessageRead(UserManager.getInstance().getUserId(),
                    unread.getMeta().getMessageId(), body).subscribeOn(Schedulers.io())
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

    private void requestSign() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .postSign(UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<SignEntity>() {
                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception == null || exception.code() != 401) {
                            toast(R.string.loading_network_error);
                        }
                    }

                    @Override
                    public void onResponse(SignEntity response) {
                        mPersonalSign.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.personal_sign_icon_yellow));
                        if (isNewDay(response.getLastTime())) {
                            DialogUtils.showSignDialog(getContext(), "签到成功，获得经验：1",
                                    getString(R.string.sign_dialog_content, response.getSerialSign()),
                                    getString(R.string.sign_dialog_content2, response.getExperience()),
                                    getTitleOrDefault(response.getTitle()), () -> {
                                        onRewardConfirmed(response);
                                    });
                            response.setLastTime(System.currentTimeMillis() / 1000);
                        } else {
                            DialogUtils.showSignDialog(getContext(), "今天已签到，明天再来吧~",
                                    getString(R.string.sign_dialog_content, response.getSerialSign()),
                                    getString(R.string.sign_dialog_content2, response.getExperience()),
                                    getTitleOrDefault(response.getTitle()), () -> {
                                        onAlreadySignedConfirmed(response);
                                    });
                        }
                        response.setId(UserManager.getInstance().getUserId());
                        if (appDatabase.signDao().update(response) <= 0) {
                            try {
                                appDatabase.signDao().insert(response);
                            } catch (SQLiteException sqLiteException) {
                                sqLiteException.printStackTrace();
                            }
                        }
                    }

                    private void onAlreadySignedConfirmed(SignEntity response) {
                        handleSignJump(response);
                    }

                    private void onRewardConfirmed(SignEntity response) {
                        handleSignJump(response);
                    }
                });
    }

    private void updateUserView(boolean loginSuccess) {
        if (loginSuccess) {
            if (userInfo.getBackground() != null) {
                ImageUtils.loadImage(mPersonalBackground, userInfo.getBackground().getUrl());
                if (TextUtils.isEmpty(userInfo.getBackground().getId())) {
                    mPersonalBackgroundShadow.setVisibility(View.VISIBLE);
                }
            } else {
                ImageUtils.setResourceImage(mPersonalBackground, R.drawable.bg_home_user_info);
            }
            SignEntity signEntity = appDatabase.signDao().getSign(UserManager.getInstance().getUserId());
            if (signEntity == null || isNewDay(signEntity.getLastTime())) {
                mPersonalSign.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.personal_sign_icon_white));
            } else {
                mPersonalSign.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.personal_sign_icon_yellow));
            }

            if (userInfo != null) {
                mUserIcon.display(userInfo.getIconBorder() == null ? "" : userInfo.getIconBorder().getUrl(), userInfo.getIcon(),
                        userInfo.getAuth() != null ? userInfo.getAuth().getIcon() : "");
                ImageUtils.loadImageByWidth(mUserIconSmall, userInfo.getIcon());
                mPersonalUserName.setVisibility(View.VISIBLE);
                mPersonalBadge.setVisibility(View.VISIBLE);
                mPersonalHome.setVisibility(View.VISIBLE);
                mPersonalLogin.setVisibility(View.GONE);
                mPersonalUserName.setText(userInfo.getName());//设置用户名
                mPersonalUserNameSmall.setText(userInfo.getName());//设置用户名
            }

            personalHomeViewModel.setUserId(UserManager.getInstance().getUserId());
            personalHomeViewModel.loadBadgeList();
            personalHomeViewModel.loadBadges();

            MessageRedPointManager.INSTANCE.refreshRedPoints(true);
        } else {
            ImageUtils.setResourceImage(mPersonalBackground, R.drawable.personal_top_bg);
            mPersonalBackgroundShadow.setVisibility(View.GONE);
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

    private void onUserInfoChanged(Resource<UserInfoEntity> data) {
        UserInfoEntity oldEntity = userInfo;
        UserInfoEntity newEntity = data == null ? null : data.getData();
        if (newEntity != null && oldEntity == null) {
            EventBus.getDefault().post(new EBConcernChanged());
            LoginTokenEntity entity = UserManager.getInstance().getLoginToken();
            if (loginReportPending && entity != null) {
                String loginType = entity.getLoginType();
                TrackerUtils.logLogin("success", loginType, getLoginTypeTitle(loginType));
                loginReportPending = false;
            }
        }
        this.userInfo = newEntity;
        if (newEntity == null) {
            messageViewModel.clearUnread();
            EventBus.getDefault().post(new EBConcernChanged());
        }
    }

    private void checkAppVersion() {
        String channel = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(getContext())
                .getApi()
                .getVersionUpdate(PackageUtils.getVersionName(), PackageUtils.getVersionCode(), channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AppEntity>() {
                    @Override
                    public void onResponse(AppEntity response) {
                        super.onResponse(response);
                        if (response.getVersionCode() > PackageUtils.getVersionCode()) {
                            updateFunctionMessage("设置", FunctionalMessageType.NEW_VERSION);
                        } else {
                            updateFunctionMessage("设置", null);
                        }
                    }
                });
    }

    private static String getLoginTypeTitle(String loginType) {
        switch (loginType) {
            case "wechat":
                return "我的光环-微信";
            case "qq":
                return "我的光环-QQ";
            case "weibo":
                return "我的光环-新浪微博";
            default:
                return "";
        }
    }


    public boolean isNewDay(long lastTime) {
        SimpleDateFormat dfs = new SimpleDateFormat("dd", Locale.CHINA);
        long time1 = lastTime * 1000;
        long time2 = Utils.getTime(getContext()) * 1000;//秒转换为毫秒
        int diffDay = Integer.parseInt(dfs.format(time1)) - Integer.parseInt(dfs.format(time2));
        return diffDay != 0 || time2 - time1 > 86400000;
    }

    public void handleSignJump(SignEntity response) {
        SignEntity.Data data = response.getData();
        if (data == null || TextUtils.isEmpty(data.getType())) {
            EventBus.getDefault().post(new EBSkip("MainActivity", 0));
            return;
        }
        switch (data.getType()) {
            case "game":
                AnalyticsUtils.trackEvent(getActivity(), "我的光环_签到跳转", "游戏", response.getTitle());
                GameDetailActivity.startWithGameId(getContext(), data.getLink(), "(我的光环)+(签到)");
                break;
            case "column":
                AnalyticsUtils.trackEvent(getActivity(), "我的光环_签到跳转", "专题", response.getTitle());
                SubjectActivity.startSubjectPage(getContext(), data.getLink(), null, false, "(我的光环)+(签到)");
                break;
            case "news":
                AnalyticsUtils.trackEvent(getActivity(), "我的光环_签到跳转", "文章", response.getTitle());
                startActivity(NewsDetailActivity.createIntent(getContext(), data.getLink(), "(我的光环)+(签到)"));
                break;
            default:
                LinkEntity linkEntity = new LinkEntity();
                linkEntity.setType(data.getType());
                linkEntity.setLink(data.getLink());
                linkEntity.setText(data.getText());
                linkEntity.setCommunity(data.getCommunity());
                linkEntity.setDisplay(data.getDisplay());
                AppRouter.openLinkEntity(requireContext(), linkEntity, "(我的光环)+(签到)", "");
        }
    }

    public String getTitleOrDefault(String title) {
        return TextUtils.isEmpty(title) ? "去首页看看" : title;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState event) {
        if (event.isNetworkConnected()) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (userInfo == null || TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
                    userInfoViewModel.restoreSession();
                }
            }

            badgeViewModel.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse event) {
        if ("MESSAGE_READ_OVER".equals(event.getType())) {
            if (mLoginMessageHint != null) {
                mLoginMessageHint.setVisibility(View.GONE);
            }
        }
    }
}
