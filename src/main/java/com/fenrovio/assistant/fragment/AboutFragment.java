package com.fenrovio.assistant.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.gh.common.util.AppRouter;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TimeUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.WebActivity;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.user.AppUpdater;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * 关于我们
 **/
public class AboutFragment extends BaseFragment {
    @BindView(R.id.about_version_tv)
    TextView mAboutVersion;

    @BindView(R.id.setting_rl_update)
    RelativeLayout mAboutUpdateRl;

    @BindView(R.id.about_version_pb)
    ProgressBar mAboutPb;

    @BindView(R.id.about_tv_version)
    TextView mVersionName;

    @BindView(R.id.about_gh_icon)
    View mIcon;

    @BindView(R.id.copyright_tv)
    TextView mCopyRightTv;

    @OnLongClick(R.id.about_bottom)
    public void onLongClick(View v) {
        // Guards against a long click arriving after the fragment is detached, when requireContext
        // would throw.
        if (!isAdded()) {
            return;
        }

        if (v.getId() == R.id.about_bottom) {
            TrackUtils2.logEvent("我的光环_设置", "关于光环", "底部长按");
            startActivity(WebActivity.createSecurityCertIntent(requireContext()));
        }
    }

    @OnClick
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.about_user_protocol:
                TrackUtils2.logEvent("我的光环_设置", "关于光环", "用户协议");
                startActivity(WebActivity.createDisclaimerIntent(requireContext()));
                break;
            case R.id.about_privacy_policy:
                TrackUtils2.logEvent("我的光环_设置", "关于光环", "隐私政策");
                startActivity(WebActivity.createPrivacyPolicyIntent(requireContext()));
                break;
            case R.id.setting_rl_update:
                TrackUtils2.logEvent("我的光环_设置", "关于光环", "版本更新");
                // Passing mBaseHandler lets the result come back to handleMessage as a message.
                AppUpdater.newInstance(getContext()).checkUpdate(false, mBaseHandler);
                break;
            case R.id.about_jump_douyin:
                TrackUtils2.logEvent("我的光环_设置", "关于光环", "抖音");
                String douyinUrl = getString(R.string.gh_douyin_url);
                // The profile link is copied to the clipboard with a toast before the app is
                // opened, so the user can still paste it if the open fails.
                CommonUtilsKt.copyTextAndToast(douyinUrl, String.format(Locale.CHINA, "已成功复制%s ，打开抖音可直达", douyinUrl));
                AppRouter.openDouyinUser(requireContext(), "YOUR_DOUYIN_USER_ID");
                break;
            default:
                break;
        }
    }

    @OnLongClick()
    public boolean OnLongClick(View view) {//查看当前版本
        if (view.getId() == R.id.about_tv_version) {
            toastLong(R.string.toast_upload_latest);
        }
        // Returning false leaves the long click unconsumed after the toast.
        return false;
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages can arrive after the fragment has been detached, and then its views must not be
        // updated.
        if (!isAdded()) return;

        // what 0 carries the newer version name as a String in obj and shows the label in the
        // theme colour. what 1 means the installed version is the latest. Other values leave the
        // label unchanged.
        if (msg.what == 0) {
            String version = (String) msg.obj;
            mAboutVersion.setText(StringUtils.buildString("发现新版本 V", version));
            mAboutVersion.setTextColor(ContextCompat.getColor(requireContext(), R.color.theme_font));
        } else if (msg.what == 1) {
            mAboutVersion.setText(R.string.toast_upload_latest);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationTitle(getString(R.string.title_about));

        mVersionName.setText("V" + PackageUtils.getVersionName());

        long serverTime = PreferenceManager.getDefaultSharedPreferences(requireContext()).getLong("server_time", 1587693163L);
        String year = TimeUtils.INSTANCE.formatTime(serverTime,"yyyy");
        mCopyRightTv.setText(getString(R.string.copyright_hint,year));

        // A caller can pass versionUpdate=true to start the update check as soon as the screen
        // opens.
        if (getArguments() != null && getArguments().getBoolean("versionUpdate")) {
            AppUpdater.newInstance(getContext()).checkUpdate(false, mBaseHandler);
        }

        mIcon.setOnLongClickListener(v -> {
            TrackUtils2.logEvent("我的光环_设置", "关于光环", "图标长按");

            // The long press on the icon shows the channel, which is "" if startup has not
            // resolved it yet.
            toast(HaloApp.getInstance().getChannel());

            return false;
        });
    }
}
