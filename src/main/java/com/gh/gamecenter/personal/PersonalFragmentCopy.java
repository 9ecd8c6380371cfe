package com.gh.gamecenter.personal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.fragment.BaseFragment;
import com.gh.base.fragment.WaitingDialogFragment;
import com.gh.common.databind.BindingAdapters;
import com.gh.common.notifier.Notifier;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.EntranceUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LogUtils;
import com.gh.common.util.LoginHelper;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.StringUtils;
import com.gh.gamecenter.CollectionActivity;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.HelpAndFeedbackActivity;
import com.gh.gamecenter.MessageActivity;
import com.gh.gamecenter.NewsDetailActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.SettingActivity;
import com.gh.gamecenter.ShareGhActivity;
import com.gh.gamecenter.UserInfoActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.MessageUnreadEntity;
import com.gh.gamecenter.entity.SignEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBConcernChanged;
import com.gh.gamecenter.eventbus.EBNetworkState;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.history.HistoryActivity;
import com.gh.gamecenter.manager.UserManager;
import com.gh.gamecenter.message.MessageUnreadRepository;
import com.gh.gamecenter.message.UnreadViewModel;
import com.gh.gamecenter.mygame.MyGameActivity;
import com.gh.gamecenter.qa.answer.detail.AnswerDetailActivity;
import com.gh.gamecenter.qa.draft.CommunityDraftWrapperActivity;
import com.gh.gamecenter.qa.myqa.MyAskActivity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.gh.gamecenter.room.AppDatabase;
import com.gh.gamecenter.subject.SubjectActivity;
import com.gh.gamecenter.user.ApiResponse;
import com.gh.gamecenter.user.LoginTag;
import com.gh.gamecenter.user.UserViewModel;
import com.gh.gamecenter.video.videomanager.VideoManagerActivity;
import com.fenrovio.assistant.HaloApp;
import com.jakewharton.rxbinding2.view.RxView;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.HttpException;

public class PersonalFragmentCopy extends BaseFragment implements Observer<ApiResponse<UserInfoEntity>>, LoginHelper.LoginCallback {

    @BindView(R.id.personal_user_icon)
    SimpleDraweeView mUserIcon;
    @BindView(R.id.personal_user_name)
    TextView mUserName;
    @BindView(R.id.personal_login_qq)
    View mLoginQq;
    @BindView(R.id.personal_login_wechat)
    View mLoginWechat;
    @BindView(R.id.personal_login_weibo)
    View mLoginWeibo;
    @BindView(R.id.personal_login_weibo_tv)
    TextView mLoginWeiboTv;
    @BindView(R.id.personal_login_qq_icon)
    ImageView mLoginQqIcon;
    @BindView(R.id.personal_login_qq_tv)
    TextView mLoginQqTv;
    @BindView(R.id.personal_login_wechat_icon)
    ImageView mLoginWechatIcon;
    @BindView(R.id.personal_login_wechat_tv)
    TextView mLoginWechatTv;
    @BindView(R.id.personal_login_weibo_icon)
    ImageView mLoginWeiboIcon;
    @BindView(R.id.personal_setting)
    View mPersonalSetting;
    @BindView(R.id.personal_game)
    View mPersonalGame;
    @BindView(R.id.personal_share)
    View mPersonalShare;
    @BindView(R.id.personal_suggestion)
    View mPersonalSuggestion;
    @BindView(R.id.personal_setting_update_hint)
    TextView mPersonalSettingUpdateHint;
    @BindView(R.id.personal_login_message_hint)
    TextView mLoginMessageHint;
    @BindView(R.id.personal_fans_hint)
    TextView mFansHint;
    @BindView(R.id.personal_scrollview)
    ScrollView mScrollView;
    @BindView(R.id.personal_ask)
    View mPersonalAsk;
    @BindView(R.id.user_badge)
    SimpleDraweeView mUserBadge;
    @BindView(R.id.personal_icon_message_hint)
    View mIconHint;

    private UserViewModel userViewModel;
    private UnreadViewModel messageUnreadViewModel;
    private WaitingDialogFragment waitingDialog;
    private UserInfoEntity userInfo;
    private SharedPreferences preferences;
    private AppDatabase database;
    private boolean isLoggingIn = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_copy;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        database = AppDatabase.getInstance(getContext());

        checkUpdate();

        // 用户信息
        userViewModel = ViewModelProviders.of(this, new UserViewModel.Factory(getActivity().getApplication()))
                .get(UserViewModel.class);
        userViewModel.getUserInfoLiveData().observe(this, this);

        messageUnreadViewModel = ViewModelProviders.of(this, new UnreadViewModel.Factory(HaloApp.getInstance().getApplication()))
                .get(UnreadViewModel.class);
        messageUnreadViewModel.getUnreadLiveData().observe(this, entity -> showUnreadMessages(entity));

        //设置点击事件，避免快速点击
        RxView.a(mLoginWechat).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onLoginWechatClicked(o));

    }

    private void showUnreadMessages(MessageUnreadEntity entity) {
        if (entity != null && entity.getTotal() > 0) {
            mFansHint.setVisibility(entity.getFans() > 0 ? View.VISIBLE : View.GONE);
            mFansHint.setText(entity.getFans() + "个新粉丝");

            int total = entity.getTotal() - entity.getFans();
            mLoginMessageHint.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
            BindingAdapters.setUnreadCountText(mLoginMessageHint, total);

            String name;
            String content;
            if (messageUnreadViewModel.shouldShowAnswerNotice()) {
                messageUnreadViewModel.setShouldShowAnswerNotice(false);

                if (entity.getMeta() != null
                        && entity.getMeta().getUser() != null && entity.getMeta() != null) {
                    name = StringUtils.truncate(entity.getMeta().getUser().getName(), 8);

                    if ("follow_question".equals(entity.getMeta().getType())) {
                        content = "回答了你关注的问题";
                    } else {
                        content = "回答了你的问题";
                    }
                    String message = name + content;

                    String key = entity.getMeta().getAnswerId() + message;
                    if (Notifier.shouldShow(key)) {
                        Notifier.create(getActivity()).setMessage(message).setDuration(5000L)
                                .setIcon(entity.getMeta().getUser().getIcon())
                                .setOnClickListener(anchor -> showUnreadNotification(entity, content, anchor))
                                .show(true, 500L);
                        Notifier.markShown(key);
                    }
                }
            }
            EventBus.getDefault().post(new EBReuse("message_unread_tag"));
        } else {
            mLoginMessageHint.setVisibility(View.GONE);
            mFansHint.setVisibility(View.GONE);
            EventBus.getDefault().post(new EBReuse("MESSAGE_READ_OVER"));
        }
    }

    private void showUnreadNotification(MessageUnreadEntity entity, String content, View anchor) {
        Bundle bundle = new Bundle();
        bundle.putString("answerId", entity.getMeta().getAnswerId());
        bundle.putString("entrance", "(友盟推送)");
        bundle.putString("to", AnswerDetailActivity.class.getName());
        EntranceUtils.jumpActivity(getActivity(), bundle);

        MtaHelper.onEvent("消息弹窗", new String[]{content, "Does not contains any parameter."});


        JSONObject json = new JSONObject();
        try {
            json.put("type", entity.getMeta().getType());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
            RetrofitManager.getInstance(requireContext()).getApi().postMessageRead(UserManager.getInstance().getUserId(), entity.getMeta().getMessageId(), body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Response<ResponseBody>() {
                        @Override
                        public void onResponse(ResponseBody response) {
                            handleMessageRead(response);
                        }

                        public void handleMessageRead(ResponseBody responseBody) {
                            super.onResponse(responseBody);
                            MessageUnreadRepository.instance.loadMessageUnreadData();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

        Notifier.hide();
    }

    private void onLoginWechatClicked(Object o) throws Exception {
        if (userInfo != null) {
            MtaHelper.onEvent("我的光环", new String[]{"签到"});
            requestSign();
        } else {
            MtaHelper.onEvent("我的光环", new String[]{"微信登录"});
            LoginHelper.onWechatLogin(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 登录回调
        if (requestCode == 11101) {
            LoginHelper.onQQLoginCallback(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            LoginHelper.onWeiboLoginCallback(requestCode, resultCode, data);
        } else if (requestCode == 199) {
            // 从消息页返回后需要更新未读消息数，用于更新未读消息数角标
            if (messageUnreadViewModel != null) {
                messageUnreadViewModel.resetUnread();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBNetworkState event) {
        if (event.isNetworkConnected()) {
            if (userViewModel.shouldRetryLogin()) {
                if (userInfo == null || TextUtils.isEmpty(UserManager.getInstance().getToken())) { // 检测登录状态、用户信息
                    userViewModel.retryLogin();
                }
            }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch event) {
        if ("main_scroll_top".equals(event.getFrom()) && 4 == event.getPosition()) {
            mScrollView.fullScroll(ScrollView.FOCUS_UP);
        }
    }

    @OnClick({R.id.personal_user_icon, R.id.personal_user_name,
            R.id.personal_login_qq, R.id.personal_login_weibo,
            R.id.personal_setting, R.id.personal_share, R.id.personal_suggestion,
            R.id.personal_game, R.id.personal_history,
            R.id.personal_bind_wechat, R.id.personal_ask, R.id.personal_home, R.id.personal_draft,
            R.id.personal_video_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_user_icon:
            case R.id.personal_user_name:
                if (mIconHint.getVisibility() == View.VISIBLE) {
                    LoginTokenEntity loginTokenEntity = UserManager.getInstance().getLoginTokenEntity();
                    mIconHint.setVisibility(View.GONE);
                    if (loginTokenEntity != null && loginTokenEntity.getId() != null) {
                        preferences.edit().putBoolean(loginTokenEntity.getId(), false).apply();
                    }
                }

                if (userInfo != null) {
                    MtaHelper.onEvent("我的光环", new String[]{"个人中心"});
                    startActivity(UserInfoActivity.getIntent(getContext()));
                } else {
                    MtaHelper.onEvent("我的光环", new String[]{"手机登录"});
                    CheckLoginUtils.checkLogin(getContext(), "我的光环-手机登录", null);
                }
                break;

            case R.id.personal_login_qq:
                if (userInfo != null) {
                    MtaHelper.onEvent("我的光环", new String[]{"收藏"});
                    startActivity(CollectionActivity.getIntent(getContext(), "(我的光环)"));
                } else {
                    MtaHelper.onEvent("我的光环", new String[]{"QQ登录"});
                    LoginHelper.onQQLogin(this, requireActivity());
                }
                break;

            case R.id.personal_login_weibo:
                if (userInfo != null) {
                    MtaHelper.onEvent("我的光环", new String[]{"消息"});
                    startActivityForResult(MessageActivity.getIntent(getContext(), "(我的光环)+(消息中心)"), 199);
                } else {
                    MtaHelper.onEvent("我的光环", new String[]{"微博登录"});
                    LoginHelper.onWeiboLogin(this, requireActivity());
                }
                break;

            case R.id.personal_setting:
                MtaHelper.onEvent("我的光环", new String[]{"设置图标"});
                DataCollectionUtils.uploadClick(getActivity(), new String[]{"设置图标", "我的光环"});
                startActivity(SettingActivity.getIntent(getContext(), mPersonalSettingUpdateHint.getVisibility() == View.VISIBLE, "(我的光环)"));
                break;

            case R.id.personal_game:
                if (userInfo != null) {
                    MtaHelper.onEvent("我的光环", new String[]{"我的游戏"});
                    startActivity(new Intent(getContext(), MyGameActivity.class));
                } else {
                    toast("请先登录");
                    MtaHelper.onEvent("我的光环", new String[]{"我的游戏"});
                    CheckLoginUtils.checkLogin(getContext(), "我的光环-我的游戏", null);
                }
                break;

            case R.id.personal_history:
                startActivity(HistoryActivity.getIntent(getContext(), "我的光环-浏览记录"));
                MtaHelper.onEvent("我的光环", new String[]{"浏览记录"});
                break;
            case R.id.personal_share:
                MtaHelper.onEvent("我的光环", new String[]{"分享"});
                startActivity(ShareGhActivity.getIntent(getContext()));
                break;

            case R.id.personal_suggestion:
                MtaHelper.onEvent("我的光环", new String[]{"反馈"});
                startActivity(HelpAndFeedbackActivity.getIntent(getActivity()));
                break;


            case R.id.personal_bind_wechat:
                MtaHelper.onEvent("我的光环", new String[]{"设置微信提醒"});
                startActivity(WebActivity.getBindWechatIntent(requireContext()));
                break;
            case R.id.personal_ask:
                MtaHelper.onEvent("我的光环", new String[]{"我的问答"});
                CheckLoginUtils.checkLogin(getContext(), "我的光环-我的问答", () -> openMyAsk());
                break;
            case R.id.personal_home:
                CheckLoginUtils.checkLogin(getContext(), "我的光环-个人主页", () -> openPersonalHome());
                MtaHelper.onEvent("我的光环", new String[]{"个人主页"});
                break;
            case R.id.personal_draft:
                CheckLoginUtils.checkLogin(getContext(), "我的光环-我的草稿", () -> openDraft());
                MtaHelper.onEvent("我的光环", new String[]{"我的草稿"});
                break;
            case R.id.personal_video_manager:
                CheckLoginUtils.checkLogin(getContext(), "我的光环-视频投稿", () -> openVideoManager());
                MtaHelper.onEvent("我的光环", new String[]{"视频投稿"});
                break;
        }
    }

    private void openMyAsk() {
        startActivity(MyAskActivity.getIntent(getContext()));
    }

    private void openPersonalHome() {
        DirectUtils.directToHome(getContext(), UserManager.getInstance().getUserId(), "", "我的光环");
    }

    private void openDraft() {
        startActivity(CommunityDraftWrapperActivity.getIntent(getContext()));
    }

    private void openVideoManager() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            String content = "抱歉，您当前系统版本过低，暂不支持视频功能";
            DialogUtils.showAlertDialog(getContext(), "提示", content, "我知道了", null, null, null);
            return;
        }

        startActivity(VideoManagerActivity.getIntent(getContext(), "", "我的光环-视频投稿"));
    }

    public void handleUserInfo(ApiResponse<UserInfoEntity> userInfoResponse) {
        UserInfoEntity userInfoEntity = userInfoResponse != null ? userInfoResponse.getData() : null;

        if (userInfoEntity != null && userInfo == null) {
            messageUnreadViewModel.resetUnread();
            EventBus.getDefault().post(new EBConcernChanged());
            LoginTokenEntity token = UserManager.getInstance().getLoginTokenEntity();
            if (token != null && token.getId() != null
                    && preferences.getBoolean(token.getId(), true)) {
                if (userInfoEntity.getIcon() != null && userInfoEntity.getIcon().contains("default_icon_")) {
                    mIconHint.setVisibility(View.VISIBLE);
                }
            }
            // 登录成功后，记录数据
            LoginTokenEntity loginTokenEntity = UserManager.getInstance().getLoginTokenEntity();
            if (isLoggingIn && loginTokenEntity != null) {
                String loginType = loginTokenEntity.getLoginType();
                LogUtils.logLogin("success", loginType, getLoginEntrance(loginType));
                isLoggingIn = false;
            }
        }
        userInfo = userInfoEntity;

        if (userInfoEntity == null) {
            messageUnreadViewModel.clearUnread();
            updateLoginState(false);
            EventBus.getDefault().post(new EBConcernChanged());
        } else {
            updateLoginState(true);
        }

        if (waitingDialog != null) {
            waitingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 签到时间与当前时间不在同一天（或相隔超过一天）时返回 true
     */
    private boolean isNewDay(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.CHINA);
        long sighInTimeInMillis = timestamp * 1000L;
        long sighTodayInMillis = Utils.getTime(getContext()) * 1000L;
        return Integer.parseInt(format.format(sighInTimeInMillis)) != Integer.parseInt(format.format(sighTodayInMillis))
                || sighTodayInMillis - sighInTimeInMillis > 24 * 60 * 60 * 1000;
    }

    private void requestSign() {
        RetrofitManager.getInstance(getContext())
                .getApi()
                .postSign(UserManager.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<SignEntity>() {
                    @Override
                    public void onResponse(SignEntity response) {
                        handleSignResponse(response);
                    }

                    private void handleSignResponse(SignEntity entity) {
                        mLoginWechatTv.setText("已签到");
                        if (isNewDay(entity.getLastTime())) {
                            DialogUtils.showSignDialog(getContext(), "签到成功，获得经验：1", getString(R.string.sign_dialog_content, entity.getSerialSign()), getString(R.string.sign_dialog_content2, entity.getExperience()), getTitleOrDefault(entity.getTitle()), () -> onSignAgain(entity));
                            // 记录签到时间
                            entity.setLastTime(System.currentTimeMillis() / 1000L);
                        } else {
                            DialogUtils.showSignDialog(getContext(), "今天已签到，明天再来吧~", getString(R.string.sign_dialog_content, entity.getSerialSign()), getString(R.string.sign_dialog_content2, entity.getExperience()), getTitleOrDefault(entity.getTitle()), () -> onSignLater(entity));
                        }
                        entity.setId(UserManager.getInstance().getUserId());
                        if (database.signDao().update(entity) <= 0) {
                            database.signDao().insert(entity);
                        }
                    }

                    private void onSignAgain(SignEntity entity) {
                        handleSignResult(entity);
                    }

                    private void onSignLater(SignEntity entity) {
                        handleSignResult(entity);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        if (exception == null || exception.code() != 401) {
                            toast(R.string.loading_network_error);
                        }
                    }
                });
    }

    private String getTitleOrDefault(String title) {
        if (TextUtils.isEmpty(title)) {
            return "去首页看看";
        } else {
            return title;
        }
    }

    private void handleSignResult(SignEntity entity) {
        SignEntity.Data data = entity.getData();
        if (data == null || TextUtils.isEmpty(data.getType())) {
            EventBus.getDefault().post(new EBSkip("MainActivity", 0));
            return;
        }

        switch (data.getType()) {
            case "game": {
                DataUtils.onEvent(getActivity(), "我的光环_签到跳转", new String[]{"游戏", entity.getTitle()});
                GameDetailActivity.startWithGameId(getContext(), data.getLink(), "(我的光环)+(签到)");
            }
            break;
            case "news": {
                DataUtils.onEvent(getActivity(), "我的光环_签到跳转", new String[]{"文章", entity.getTitle()});
                startActivity(NewsDetailActivity.getIntent(getContext(), data.getLink(), "(我的光环)+(签到)"));

            }
            break;
            case "column": {
                DataUtils.onEvent(getActivity(), "我的光环_签到跳转", new String[]{"专题", entity.getTitle()});
                SubjectActivity.startSubjectActivity(getContext(), data.getLink(), null, false, "(我的光环)+(签到)");
            }
            break;
        }

    }

    private void updateLoginState(boolean isLogged) {
        if (isLogged) {
            SignEntity entity = database.signDao().getSignEntity(UserManager.getInstance().getUserId());
            if (entity == null || isNewDay(entity.getLastTime())) {
                mLoginWechatTv.setText("签到");
            } else {
                mLoginWechatTv.setText("已签到");
            }
            if (userInfo != null) {
                ImageUtils.displayIcon(mUserIcon, userInfo.getIcon());
                mUserName.setText(userInfo.getName());
                if (userInfo.getAuth() != null) {
                    mUserBadge.setVisibility(View.VISIBLE);
                    ImageUtils.display(mUserBadge, userInfo.getAuth().getIcon());
                }
            }

            mLoginQqIcon.setImageResource(R.drawable.personal_collection_icon);
            mLoginQqTv.setText("收藏");
            mLoginWechatIcon.setImageResource(R.drawable.personal_sign_icon);
            mLoginWeiboIcon.setImageResource(R.drawable.personal_message_icon);
            mLoginWeiboTv.setText("消息");
        } else {
            mUserBadge.setVisibility(View.GONE);
            mIconHint.setVisibility(View.GONE);
            mLoginQqIcon.setImageResource(R.drawable.qq_login_icon);
            mLoginQqTv.setText(getString(R.string.QQ));
            mLoginWechatIcon.setImageResource(R.drawable.wechat_login_icon);
            mLoginWechatTv.setText(getString(R.string.wechat));
            mLoginWeiboIcon.setImageResource(R.drawable.weibo_login_icon);
            mLoginWeiboTv.setText(getString(R.string.sina_weibo));

            mUserIcon.setImageURI("");
            mUserName.setText("手机登录");

            if (mLoginMessageHint.getVisibility() == View.VISIBLE) {
                mLoginMessageHint.setVisibility(View.GONE);
                EventBus.getDefault().post(new EBReuse("MESSAGE_READ_OVER"));
            }
        }
    }

    private void checkUpdate() {
        String channel = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(getContext()).getApi()
                .getUpdate(PackageUtils.getVersionName(), PackageUtils.getVersionCode(), channel)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<AppEntity>() {
                    @Override
                    public void onResponse(AppEntity response) {
                        super.onResponse(response);

                        handleUpdateInfo(response);
                    }

                    public void handleUpdateInfo(AppEntity appEntity) {
                        if (appEntity.getVersionCode() > PackageUtils.getVersionCode()) {
                            mPersonalSettingUpdateHint.setVisibility(View.VISIBLE);
                        } else {
                            mPersonalSettingUpdateHint.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // 登录回调

    @Override
    public void onLoginSuccess(LoginTag tag, JSONObject jsonObject) {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            waitingDialog = WaitingDialogFragment.newInstance(getString(R.string.logging));
            waitingDialog.show(getChildFragmentManager(), null);
        }
        isLoggingIn = true;

        userViewModel.login(jsonObject, tag);
        LogUtils.logLogin("logging", tag.name(), getLoginEntrance(tag.name()));
    }

    @Override
    public void onLoginFailed(LoginTag tag, String message) {
        toast(message);
    }

    public static String getLoginEntrance(String tag) {
        switch (tag) {
            case "qq":
                return "我的光环-QQ";
            case "wechat":
                return "我的光环-微信";
            case "weibo":
                return "我的光环-新浪微博";
            default:
                return "";
        }
    }

    @Override
    public void onChanged(ApiResponse<UserInfoEntity> userInfoResponse) {
        handleUserInfo(userInfoResponse);
    }
}
