/*
 * Runs a login screen with phone-plus-SMS-code login, three third-party logins and an optional
 * quick-login link, all sent to UserInfoViewModel.login through loginWithParams. Phone login needs
 * a service id first. The captcha click calls VerifyCodeHelper, onServiceIdReceived stores the id
 * and starts a countdown that handleMessage drives, and submitPhoneLogin then sends mobile, code
 * and service id. Third-party results come back through onLoginSuccess. The view model's user-info
 * LiveData calls onChanged, which closes the loading dialog, logs the outcome, may open phone
 * binding and finishes the activity once logged in. Each login action except the quick-login link
 * needs the agreement checkbox ticked.
 */
package com.gh.gamecenter.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.base.fragment.LoadingDialogFragment;
import com.gh.common.util.ActionThrottle;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.OneClickLogin;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.TextFilterUtils;
import com.gh.common.util.ThirdPartyLogin;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.VerifyCodeHelper;
import com.gh.gamecenter.WebActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.LoginTokenEntity;
import com.gh.gamecenter.entity.UserInfoEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.login.LoginType;
import com.gh.gamecenter.login.Resource;
import com.gh.gamecenter.login.UserInfoViewModel;
import com.gh.gamecenter.security.BindPhoneActivity;
import com.gh.gamecenter.user.UserManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.view.CheckableImageView;

import com.fenvifen.utils.AppManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment implements VerifyCodeHelper.ServiceIdCallback,
        ThirdPartyLogin.LoginCallback, View.OnClickListener, Observer<Resource<UserInfoEntity>> {

    /**
     * Fragment-scoped view model created in onCreate; its user-info LiveData feeds onChanged, and
     * loginWithParams makes its login call.
     */
    private UserInfoViewModel mViewModel;
    /**
     * Set only by onServiceIdReceived with a non-empty id; submitPhoneLogin refuses to send
     * without it, so a captcha must be requested first.
     */
    private String mServiceId;

    @BindView(R.id.login_captcha)
    TextView mLoginCaptcha;
    @BindView(R.id.login_phone_btn)
    TextView mLoginBtn;
    @BindView(R.id.login_phone_et)
    EditText mLoginPhoneEt;
    @BindView(R.id.quickLoginTv)
    TextView mQuickLoginTv;
    /**
     * Read from the show_quick_login argument: 0 hides the quick-login text, 1 makes a click close
     * the activity, 2 starts one-key login; any other value shows the text but a click does
     * nothing.
     */
    private int mQuickLoginType = 0;

    @BindView(R.id.login_pass_et)
    EditText mLoginPassEt;
    @BindView(R.id.login_invite_et)
    EditText mLoginInviteEt;

    @BindView(R.id.login_privacy_policy)
    TextView mPrivacyPolicy;

    @BindView(R.id.login_invite_container)
    View mLoginInviteContainer;
    @BindView(R.id.login_phone_container)
    RelativeLayout mLoginPhoneContainer;
    @BindView(R.id.policyContainer)
    LinearLayout mPolicyContainer;
    @BindView(R.id.checkIv)
    CheckableImageView mCheckIv;
    /**
     * Full display height in pixels, measured in onCreate only to place the phone container.
     */
    private int mScreenHeight;

    /**
     * Loaded on the first attempt with the agreement unticked and reused after that.
     */
    private Animation mShakeAnimation;

    /**
     * Non-null only after loginWithParams could show the dialog and before onChanged dismisses and
     * clears it.
     */
    private LoadingDialogFragment mLoadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    /**
     * Shared by phone and third-party logins; phone logins are tracked under the step name mobile,
     * others under the enum name.
     */
    private void loginWithParams(JSONObject json, LoginType loginType) {
        if (loginType.equals(LoginType.phone)) {
            TrackUtils.logLoginStep("logging", "mobile", mEntrance);
        } else {
            TrackUtils.logLoginStep("logging", loginType.name(), mEntrance);
        }
        // The dialog is shown only when the fragment is at least STARTED, since committing a
        // dialog fragment after state is saved can throw; the request is made either way, which is
        // why onChanged checks the dialog for null.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            mLoadingDialog = LoadingDialogFragment.newInstance(getString(R.string.logging));
            mLoadingDialog.show(getChildFragmentManager(), null);
        }
        mViewModel.login(json, loginType);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty phone, then the agreement
     * (which shakes the policy row), then empty code, then a missing service id. Spaces from the
     * phone formatter are stripped, so 138 1234 5678 is sent as 13812345678.
     */
    private void submitPhoneLogin() {
        String code = mLoginPassEt.getText().toString().trim();
        String phone = mLoginPhoneEt.getText().toString().trim().replaceAll(" ","");
        if (TextUtils.isEmpty(phone)) {
            toast("手机号码不能为空");
            return;
        }

        if (!checkAgreementChecked())
            return;

        if (TextUtils.isEmpty(code)) {
            toast("验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(mServiceId)) {
            toast("验证码错误，请重新获取");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("service_id", mServiceId);
        // The invite code is added only when it is non-empty after trimming and removing spaces.
        String inviteCode = mLoginInviteEt.getText().toString().trim().replaceAll(" ","");
        if (!TextUtils.isEmpty(inviteCode)) {
            map.put("invite_code", inviteCode);
        }
        loginWithParams(new JSONObject(map), LoginType.phone);
    }


    /**
     * With READ_PHONE_STATE already granted, one-key login starts at once; otherwise a dialog runs
     * requestPhonePermission on confirm and does nothing on cancel.
     */
    private void checkOneKeyLogin() {
        if (requireContext().checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            finishOneKeyLogin();
        } else {
            DialogUtils.showPhoneStatePermissionDialog(requireContext(), this::requestPhonePermission, ()->{});
        }
    }

    /**
     * Finishes the login activity before asking AppManager for the current activity, and starts
     * one-key login from that one; when AppManager reports none, nothing starts.
     */
    private void finishOneKeyLogin() {
        requireActivity().finish();
        Activity activity = AppManager.getInstance().currentActivity();
        if (activity != null) {
            OneClickLogin.startLogin(activity, "一键登录权限弹窗");
        }
    }
    /**
     * Flips the checkbox and recolours the captcha text: theme colour when ticked, grey when not.
     */
    private void toggleAgreement() { // 同意协议
        mCheckIv.setChecked(!mCheckIv.isChecked());

        if (mCheckIv.isChecked()) {
            mLoginCaptcha.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
        } else {
            mLoginCaptcha.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_999999));
        }
    }

    /**
     * Returns true when ticked; otherwise it toasts, shakes the policy row and returns false, so
     * callers only need to return.
     */
    private boolean checkAgreementChecked() {
        if (mCheckIv.isChecked())
            return true;

        toast("请先勾选同意《用户协议》《隐私政策》");
        if (mShakeAnimation == null)
            mShakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.login_policy_shake);
        mPolicyContainer.startAnimation(mShakeAnimation);
        return false;
    }

    /**
     * Requests the permission and continues to finishOneKeyLogin through the callback.
     */
    private void requestPhonePermission() {
        PermissionUtils.requestPhoneStatePermission(requireContext(), this::finishOneKeyLogin);
    }

    /**
     * Called for each user-info update, success or not; the loading dialog is closed first so a
     * failed login does not leave it on screen. The rest runs only when the resource carries data.
     */
    @Override
    public void onChanged(Resource<UserInfoEntity> resource) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismissAllowingStateLoss();
            mLoadingDialog = null;
        }
        if (resource != null && resource.getData() != null) {
            LoginTokenEntity tokenEntity = UserManager.getInstance().getLoginToken();

            // With a stored login token, a non-empty invite code is recorded as completed and
            // tracked, and the success step is logged under the provider name for the five
            // third-party types, or as mobile for anything else.
            if (tokenEntity != null) {
                String inviteCode = mLoginInviteEt.getText().toString().trim().replaceAll(" ","");
                if (!TextUtils.isEmpty(inviteCode)) {
                    PreferenceUtils.putBoolean2("has_complete_invite_code", true);
                    ActionTracker.trackWithCallback(inviteCode, "mobile_login", null);
                }
                String loginType = tokenEntity.getLoginType();
                if (LoginType.qq.name().equals(loginType)
                        || LoginType.wechat.name().equals(loginType)
                        || LoginType.weibo.name().equals(loginType)
                        || LoginType.douyin.name().equals(loginType)
                        || LoginType.oauth.name().equals(loginType)) {
                    TrackUtils.logLoginStep("success", loginType, mEntrance);
                } else {
                    TrackUtils.logLoginStep("success", "mobile", mEntrance);
                }


                // QQ, WeChat, Weibo and Douyin logins (not oauth) open the bind-phone screen when
                // the returned user has no login mobile.
                boolean needBindPhone = LoginType.qq.name().equals(loginType)
                        || LoginType.wechat.name().equals(loginType)
                        || LoginType.weibo.name().equals(loginType)
                        || LoginType.douyin.name().equals(loginType);
                if (needBindPhone && TextUtils.isEmpty(resource.getData().getLoginMobile())) {
                    //转到手机绑定界面
                    startActivity(BindPhoneActivity.getLoginIntent(requireContext()));
                }
            }
            //如果token空，去获取
            if (TextUtils.isEmpty(UserManager.getInstance().getAccessToken())) {
                mViewModel.restoreSession();
            }
            // The activity closes only once LoginUtils reports a logged-in user; otherwise the
            // screen stays open for another try.
            if (getActivity() != null && LoginUtils.isLoggedIn()) {
                getActivity().finish();
            }
        }

    }

    @Override
    public void onLoginError(LoginType type, String message) {
        // Shows the failure message from ThirdPartyLogin without changing any state.
        toast(message);

    }

    /**
     * 获取ServiceId结果
     *
     * @param serviceId serviceId
     */
    @Override
    public void onServiceIdReceived(String serviceId) {
        // An empty id re-enables the captcha button that the click disabled; a valid id is stored
        // and starts the countdown with arg1 = 60 while the button stays disabled and greyed.
        if (!TextUtils.isEmpty(serviceId)) {
            mServiceId = serviceId;
            Message msg = new Message();
            msg.what = 0;
            msg.arg1 = 60;
            mBaseHandler.sendMessage(msg);
            mLoginCaptcha.setTextColor(CommonUtilsKt.getAppColor(R.color.hint));
            mLoginCaptcha.setEnabled(false);
        } else {
            mLoginCaptcha.setEnabled(true);
        }

    }

    /**
     * Each countdown message shows arg1 - 1 and posts the next one a second later. Starting from
     * 60, the label reads 59s at once and counts down to 0s; the message carrying 0 gives -1,
     * which restores the button text, colour and enabled state.
     */
    @Override
    protected void handleMessage(Message msg) {
        if (msg.what == 0) {
            int time = msg.arg1 - 1;
            if (time >= 0) {
                Message newMsg = new Message();
                newMsg.what = 0;
                newMsg.arg1 = time;
                mBaseHandler.sendMessageDelayed(newMsg, 1000);
                mLoginCaptcha.setText(time + "s");
            } else {
                mLoginCaptcha.setText("重新获取");
                mLoginCaptcha.setTextColor(CommonUtilsKt.getAppColor(R.color.theme_font));
                mLoginCaptcha.setEnabled(true);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with these two request codes go to the QQ and Weibo handlers; any other code is
        // ignored here.
        if (requestCode == 11101) {
            ThirdPartyLogin.onQQActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 32973) {
            ThirdPartyLogin.onWeiboActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * All bound views route here, and the view id selects the action. Only QQ login is guarded
     * against repeated taps by ActionThrottle.
     */
    @OnClick({R.id.login_captcha, R.id.login_phone_btn, R.id.checkIv, R.id.quickLoginTv, R.id.login_qq_btn, R.id.login_weibo_btn, R.id.login_wechat_btn, R.id.login_close_btn, R.id.checkClickView1, R.id.checkClickView2})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_captcha:
                TrackUtils2.onEvent( "我的光环_新", "登录页面", "获取验证码");
                String phone = mLoginPhoneEt.getText().toString().trim().replaceAll(" ","");
                // The phone must pass isMobileNumber and have exactly 11 characters after spaces
                // are removed; the agreement is checked only once the number is valid.
                if (TextFilterUtils.isMobileNumber(phone) && phone.length()==11) {
                    if (checkAgreementChecked()) {
                        // Disabled before the request so it cannot be sent twice;
                        // onServiceIdReceived re-enables it on an empty id, otherwise the
                        // countdown's end does.
                        mLoginCaptcha.setEnabled(false);
                        CommonUtilsKt.showKeyboard(mLoginPassEt);
                        VerifyCodeHelper.sendVerifyCode(getContext(), phone, this);
                    }
                } else {
                    toast("请输入正确的手机号");
                }
                break;
            case R.id.login_qq_btn:
                if (ActionThrottle.isRepeatedAction())
                    return;

                if (checkAgreementChecked()) {
                    TrackUtils2.onEvent( "我的光环_新", "登录页面", "QQ登录");
                    ThirdPartyLogin.loginWithQQ(this, requireActivity());
                }
                break;
            case R.id.login_weibo_btn:
                if (checkAgreementChecked()) {
                    TrackUtils2.onEvent( "我的光环_新", "登录页面", "微博登录");
                    ThirdPartyLogin.loginWithWeibo(this, requireActivity());
                }
                break;
            case R.id.login_wechat_btn:
                if (checkAgreementChecked()) {
                    TrackUtils2.onEvent( "我的光环_新", "登录页面", "微信登录");
                    ThirdPartyLogin.loginWithWeChat(this);
                }
                break;
            case R.id.login_phone_btn:
                TrackUtils2.onEvent( "我的光环_新", "登录页面", "点击登录");
                submitPhoneLogin();
                break;
            case R.id.quickLoginTv:
                // Type 1 just closes the screen; type 2 goes through the phone-state permission
                // flow.
                if (mQuickLoginType == 1) {
                    requireActivity().finish();
                } else if (mQuickLoginType == 2) {
                    checkOneKeyLogin();
                }
                break;
            // The checkbox and two extra hit areas all toggle the same agreement state.
            case R.id.checkIv:
            case R.id.checkClickView1:
            case R.id.checkClickView2:
                toggleAgreement();
                break;
            case R.id.login_close_btn:
                requireActivity().finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up what the other methods rely on: the quick-login mode (0 without arguments), the
        // view model and its observer, the phone container's position, the input watchers and the
        // clickable agreement text.
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mQuickLoginType = getArguments().getInt("show_quick_login", 0);
        } else {
            mQuickLoginType = 0;
        }

        HaloApp app = HaloApp.getInstance();
        app.asApplication();
        mViewModel = ViewModelProviders.of(this, new UserInfoViewModel.UserInfoViewModelFactory(app)).get(UserInfoViewModel.class);
        // With this fragment as owner, updates arrive only while it is active, and the observer is
        // removed when it is destroyed.
        mViewModel.getUserInfo().observe(this, this);

        // Hidden on creation; submitPhoneLogin and onChanged still read the invite field and act
        // only when it has text.
        mLoginInviteContainer.setVisibility(View.GONE);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mLoginPhoneContainer.getLayoutParams();
        // Below API 17 only the app-area height from the resources is used; API 30 and later read
        // real metrics from the activity's display, and versions in between read them from the
        // window manager's default display.
        if (Build.VERSION.SDK_INT < 17) {
            mScreenHeight = getResources().getDisplayMetrics().heightPixels;
        } else if (Build.VERSION.SDK_INT >= 30) {
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getDisplay().getRealMetrics(metrics);
            mScreenHeight = metrics.heightPixels;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            mScreenHeight = metrics.heightPixels;
        }
        // The margin is 80/640 of the height, one eighth; for a 1920-pixel screen that is 1920 *
        // 80 / 640 = 240 pixels, and multiplying before dividing keeps integer precision.
        layoutParams.topMargin = mScreenHeight * 80 / 640;
        mLoginPhoneContainer.setLayoutParams(layoutParams);

        if (mQuickLoginType == 0) {
            mQuickLoginTv.setVisibility(View.GONE);
        } else {
            mQuickLoginTv.setVisibility(View.VISIBLE);
        }

        // Both fields share one watcher class that branches on which field it wraps.
        mLoginPassEt.addTextChangedListener(new InputTextWatcher(mLoginPassEt));
        mLoginPhoneEt.addTextChangedListener(new InputTextWatcher(mLoginPhoneEt));

        // Span offsets are counted from the end of this 18-character text: length - 6 to length
        // covers the last six characters (the privacy-policy title with its brackets), and length
        // - 13 to length - 7, that is 5 to 11, covers the user-agreement title. Changing the text
        // means recounting both ranges.
        SpannableStringBuilder builder = new SpannableStringBuilder("阅读并同意《用户协议》和《隐私政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrackUtils2.onEvent( "我的光环_新", "登录页面", "隐私政策");
                Intent intent = WebActivity.createPrivacyPolicyIntent(getContext());
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_font)); // 设置颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, builder.length() - 6, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                TrackUtils2.onEvent( "我的光环_新", "登录页面", "用户协议");
                startActivity(WebActivity.createDisclaimerIntent(getContext()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.theme_font)); // 设置颜色
                ds.setUnderlineText(false); // 不显示下划线
            }
        }, builder.length() - 13, builder.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPrivacyPolicy.setText(builder);
        // Without a LinkMovementMethod the clickable spans would not receive taps.
        mPrivacyPolicy.setMovementMethod(new LinkMovementMethod());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued countdown messages so handleMessage does not update views that are gone.
        mBaseHandler.removeCallbacksAndMessages(null);
        // Leaving without a logged-in user posts quit_login on the default EventBus.
        if (!UserManager.getInstance().isLoggedIn()) {
            EventBus.getDefault().post(new EBReuse("quit_login"));
        }
    }

    //第三方登录成功后进行服务器登录
    @Override
    public void onLoginSuccess(LoginType loginType, JSONObject json) {
        // The provider's JSON goes to the server login unchanged, along the same path as phone
        // login, with the same tracking and loading dialog.
        loginWithParams(json, loginType);
    }

    /**
     * Formats the phone field into 3-4-4 groups and enables the login button based on code length;
     * only onTextChanged does any work.
     */
    private class InputTextWatcher implements TextWatcher {

        /**
         * Compared by reference with the two fields to choose the behaviour.
         */
        private EditText editText;

        public InputTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            int length = s.length();
            // Rebuilds the text, keeping spaces only at positions 3 and 8 and inserting one before
            // the 4th and 9th kept character. With 13812345678, the text reads 138 1 after four
            // digits and 138 1234 5 after nine, and ends as 138 1234 5678.
            if (editText == mLoginPhoneEt) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // 分隔位(第4、9位)以外的空格跳过
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        builder.append(s.charAt(i));
                        if ((builder.length() == 4 || builder.length() == 9) &&
                                builder.charAt(builder.length() - 1) != ' ') {
                            builder.insert(builder.length() - 1, ' ');
                        }
                    }
                }

                // setText calls this watcher again; writing only when the text differs ends that
                // loop, because already formatted text formats to itself. The cursor is then moved
                // to the end.
                if (!builder.toString().equals(s.toString())) {
                    mLoginPhoneEt.setText(builder.toString());
                    mLoginPhoneEt.setSelection(mLoginPhoneEt.getText().toString().length());
                }
            }

            if (editText == mLoginPassEt) {
                // The login button is enabled from six code characters upward and dimmed to 40%
                // below that.
                if (length > 5) {
                    mLoginBtn.setEnabled(true);
                    mLoginBtn.setAlpha(1.0f);
                } else {
                    mLoginBtn.setEnabled(false);
                    mLoginBtn.setAlpha(0.4f);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
