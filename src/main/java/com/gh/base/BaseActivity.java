/*
 * Base screen that the app's activities extend: it wires shared services into the activity
 * lifecycle and reacts to app-wide dialog events. onCreate registers EventBus and ButterKnife,
 * reads the "entrance" extra and, after recreation, resumes a pending XAPK install. onDestroy
 * unregisters EventBus and drops queued handler work. The MAIN-thread EBShowDialog subscriber
 * shows hijack, plugin, signature or duplicate-login dialogs, but only on the resumed top
 * activity. Subclasses customise behaviour through overridable hooks such as useEventBus,
 * useButterKnife, preventRecreateFragmentByFragmentManager, handleMessage, handleBackPressed and
 * onFinish.
 */
package com.gh.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.gh.base.fragment.BaseFragment;
import com.gh.common.tracker.BusinessIdProvider;
import com.gh.common.util.ActivityInfoUtils;
import com.gh.common.util.ActivityStackHelper;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.OneClickLogin;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.ShareUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.LoginActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.eventbus.EBShowDialog;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;
import com.tencent.tauth.Tencent;

import com.fenvifen.BaseAppCompatActivity;
import com.fenvifen.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends BaseAppCompatActivity implements EasyPermissions.PermissionCallbacks, BusinessIdProvider {

    /** The inflated getLayoutId() view (null when the screen sets its content itself). */
    protected View mContentView;


    /**
     * Limit for the saved-state bundle in kilobytes; onSaveInstanceState compares it as 300 * 1024
     * = 307200 bytes.
     */
    public final int MAX_BUNDLE_SIZE = 300; // kb

    /**
     * Source label from the "entrance" intent extra, or "(unknown)" when that extra is absent or
     * empty.
     */
    public String mEntrance;

    private WindowManager.LayoutParams mWmParams;
    private WindowManager mWM;
    private boolean mHasAddTaskFloat = false;
    private View mTaskBackView;
    /**
     * Set while the duplicate-login dialog is shown, so repeated loginException events within 5
     * seconds show no second dialog.
     */
    private boolean mIsExistLogoutDialog;

    /**
     * Wall-clock millis of the latest onResume.
     */
    public long startPageTime = 0;

    /**
     * Shared handler whose messages reach handleMessage; onDestroy clears its pending messages and
     * callbacks.
     */
    public final Handler mBaseHandler = new BaseHandler(this);

    /**
     * Holds the activity only weakly, so a queued message does not keep a destroyed activity
     * alive; once the activity is collected, messages are dropped.
     */
    protected static class BaseHandler extends Handler {
        private final WeakReference<BaseActivity> activityRef;

        BaseHandler(BaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BaseActivity activity = activityRef.get();

            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    /**
     * When true, onSaveInstanceState removes the saved fragment state, so fragments are not
     * restored by the FragmentManager on recreation.
     */
    protected boolean preventRecreateFragmentByFragmentManager() {
        return false;
    }

    /**
     * onCreate reads this hook, so the return value must not change over the activity's life.
     */
    protected boolean useButterKnife() {
        return true;
    }

    /**
     * Read in both onCreate and onDestroy; the return value must stay constant so register and
     * unregister pair up.
     */
    protected boolean useEventBus() {
        return true;
    }

    private void clearLogoutDialogFlag() {
        mIsExistLogoutDialog = false;
    }

    private void disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Excludes the whole window, descendants included, from autofill on API 26 and later.
            getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
        }
    }

    private Bundle discardFragmentFromSaveInstanceState(Bundle saveInstanceState) {
        if (saveInstanceState != null) {
            // Key under which the support FragmentManager stores fragment state.
            saveInstanceState.remove("android:support:fragments");
        }
        return saveInstanceState;
    }

    /**
     * Measures the bundle's marshalled size in bytes by writing it to a Parcel, which is recycled
     * even if writing throws.
     */
    private long getBundleSize(Bundle bundle) {
        final Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }

    private View getRootViewWithEnvIndicator(View rootView) {
        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(this);
        TextView textView = new TextView(this);
        textView.setBackground(ContextCompat.getDrawable(this, R.color.theme));
        textView.setText("正式环境");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.measure(0, 0);
        textView.setAlpha(0.15f);
        textView.setId(999);

        int viewHeight = textView.getMeasuredHeight();
        int viewWidth = textView.getMeasuredWidth();
        int padding = (viewWidth - viewHeight) / 2;
        textView.setPadding(DensityUtils.dip2px(20), 0, DensityUtils.dip2px(20), 0);

        linearLayout.setTranslationX(DensityUtils.dip2px(20));
        linearLayout.setRotation(45);
        linearLayout.addView(textView);
        linearLayout.setPadding(0, padding, 0, padding);

        relativeLayout.addView(rootView);
        relativeLayout.addView(linearLayout);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        rootView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }



    /**
     * Builds a combined label from pieces passed to StringUtils.combine: ("a","b") gives the
     * pieces a, "+(", b, ")"; ("","b") gives "(", b, ")"; ("a","") returns "a"; two empty inputs
     * return "".
     */
    public static String mergeEntranceAndPath(String entrance, String path) {
        if (TextUtils.isEmpty(entrance) && TextUtils.isEmpty(path)) {
            return "";
        } else if (TextUtils.isEmpty(entrance) && !TextUtils.isEmpty(path)) {
            return StringUtils.combine("(", path, ")");
        } else if (!TextUtils.isEmpty(entrance) && TextUtils.isEmpty(path)) {
            return entrance;
        } else {
            return StringUtils.combine(entrance, "+(", path, ")");
        }
    }



    private boolean onEnvIndicatorClick(View v) {
        ActivityInfoUtils.show(getClass().getName(), getIntent().getExtras());
        return true;
    }

    public String getActivityNameInChinese() {
        return this.getClass().getSimpleName();
    }

    /**
     * Receives messages posted to mBaseHandler; empty by default.
     */
    protected void handleMessage(Message message) {}

    /**
     * Back press hook of the screens: true means the press was consumed here; by default the
     * press goes on to the fragments, the back stack and finish.
     */
    @Override
    protected boolean handleBackPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A subclass that returns true stops the default back handling.
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Called from onPause when the activity is finishing, before attached BaseFragments are told.
     */
    protected void onFinish() {}

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Forces fontScale to 1 on every lookup, so the system font-size setting does not scale sp
        // text in these screens.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }
    
    private kotlin.Unit onTencentResult(int requestCode, int resultCode, Intent data) {
        // Tencent SDK share request codes
        if (requestCode == 10103 || requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, ShareUtils.getInstance(this).qqListener);
        }

        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // runSafely wraps the forwarding so that a failure in the Tencent callback does not break
        // result delivery.
        CommonUtilsKt.runSafely(() -> onTencentResult(requestCode, resultCode, data));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseAppCompatActivity inflates getLayoutId() (when not 0) and sets it as the content.
        super.onCreate(savedInstanceState);
        // contentView is inherited from BaseAppCompatActivity.
        mContentView = contentView;
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }

        if (useButterKnife()) {
            ButterKnife.bind(this);
        }

        // Subclasses read mEntrance for tracking; the fallback means it is never empty after
        // onCreate.
        mEntrance = getIntent().getStringExtra("entrance");
        if (TextUtils.isEmpty(mEntrance)) {
            mEntrance = "(unknown)";
        }
        
        disableAutofill();

        // Only on recreation: the splash screen clears any pending XAPK markers, while the screen
        // recorded in "xapk_unzip_activity" resumes installing the stored URL's download.
        if (savedInstanceState != null) {
            String xapkUnzipActivity = PreferenceUtils.getString("xapk_unzip_activity");
            String apkUrl = PreferenceUtils.getString("xapk_url");
            if (getClass().getName().equals(SplashScreenActivity.class.getName())) {
                PreferenceUtils.putString("xapk_unzip_activity", "");
                PreferenceUtils.putString("xapk_url", "");
            } else if (getClass().getName().equals(xapkUnzipActivity) && !TextUtils.isEmpty(apkUrl)) {
                DownloadEntity entity = DownloadManager.getInstance(this).getDownload(apkUrl);
                if (entity != null) {
                    FileNameUtils.installXapk(this, entity, false);

                    // Markers are cleared only after the download entry was found and the install
                    // started, so a missing entry leaves them for a later attempt.
                    PreferenceUtils.putString("xapk_unzip_activity", "");
                    PreferenceUtils.putString("xapk_url", "");
                }
            }
        }
    }

    private kotlin.Unit installPluginFromDialog(EBShowDialog event) {
        // A missing or empty plugin file shows a failure toast instead of starting the installer.
        if (FileUtils.isFileMissingOrEmpty(event.getPath())) {
            toast(R.string.install_failure_hint);
        } else {
            FileNameUtils.install(BaseActivity.this, event.getPath());
        }
        return null;
    }

    private kotlin.Unit installApkFromDialog(EBShowDialog event) {
        FileNameUtils.install(BaseActivity.this, event.getPath());
        return null;
    }

    @Override
    protected void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Also cancels the delayed clearLogoutDialogFlag posted by the loginException branch.
        mBaseHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBShowDialog ebShowDialog) {
        // Every registered activity receives the event, so only the resumed activity on top of the
        // stack shows the dialog.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED) && getClass().getName().equals(ActivityStackHelper.getTopActivityName(this))) {
            if ("hijack".equals(ebShowDialog.getType())) {
                DialogUtils.showHijackDialog(this);
            } else if ("plugin".equals(ebShowDialog.getType())) {
                DialogUtils.showPluginDialog(this, () -> installPluginFromDialog(ebShowDialog));
            } else if ("signature_conflict".equals(ebShowDialog.getType())) {
                DialogHelper.showSignatureMismatchDialog(this, () -> { installApkFromDialog(ebShowDialog); return kotlin.Unit.INSTANCE; });
            } else if ("loginException".equals(ebShowDialog.getType())) {
                try {
                    if (mIsExistLogoutDialog) {
                        return;
                    }
                    mIsExistLogoutDialog = true;

                    // For this type the path field carries JSON; the dialog text uses
                    // device.model, and a missing key throws and is caught below.
                    final JSONObject jsonObject = new JSONObject(ebShowDialog.getPath());
                    final JSONObject device = jsonObject.getJSONObject("device");


                    DialogUtils.showAlertDialog(this, "你的账号已在另外一台设备登录",
                            StringUtils.combine("（", device.getString("model"), "）"),
                            "知道了", "重新登录", (DialogUtils.CancelListener) null, this::handleDuplicateLogin);

                    // Re-allows the dialog after 5 seconds.
                    mBaseHandler.postDelayed(this::clearLogoutDialogFlag, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs only on the last pause before finishing, not on ordinary pauses.
        if (isFinishing()) {
            onFinish();

            FragmentManager fm = getSupportFragmentManager();
            List<Fragment> loaderFragments = fm.getFragments();
            for (Fragment f : loaderFragments) {
                // Only fragments that are still added and extend BaseFragment are notified.
                if (f.isAdded() && f instanceof BaseFragment) {
                    ((BaseFragment) f).onParentActivityFinish();
                }
            }
        }
    }

    private void handleDuplicateLogin() {
        // One-click login is used when phone info was fetched before or the network is up;
        // otherwise the regular login screen opens.
        if (PreferenceUtils.getBoolean("has_get_phone_info") || NetworkUtils2.isAvailable(this)) {
            OneClickLogin.startLogin(this, "你的账号已在另外一台设备登录多设备-重新登录");
        } else {
            startActivity(LoginActivity.getIntent(this, "你的账号已在另外一台设备登录多设备-重新登录"));
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions calls back onPermissionsGranted or onPermissionsDenied on this activity,
        // which do nothing by default.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public kotlin.Pair<String, String> getBusinessId() {
        // Default business id is null; screens with one override this.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startPageTime = System.currentTimeMillis();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // discardFragmentFromSaveInstanceState returns outState itself, so both branches edit the
        // same bundle.
        final Bundle bundle = preventRecreateFragmentByFragmentManager() ? discardFragmentFromSaveInstanceState(outState) : outState;
        // A bundle over 307200 bytes is cleared whole, so all of this screen's saved state is lost
        // in that case.
        if (getBundleSize(bundle) > MAX_BUNDLE_SIZE * 1024) {
            bundle.clear();
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    protected void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Drawing system bar backgrounds and dropping translucency are both needed for
            // setStatusBarColor to take effect; below API 21 nothing changes.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    public void showShare(String url, String imageUrl, String title, String content, ShareUtils.ShareEntrance entrance, String gameId) {
        ShareUtils.getInstance(this).showShare(this, getWindow().getDecorView(), url, imageUrl, title, content, entrance, gameId);
        // Game and plugin shares log url and imageUrl joined together; other entrances log only
        // the url.
        if (entrance == ShareUtils.ShareEntrance.game || entrance == ShareUtils.ShareEntrance.plugin) {
            TrackUtils2.trackEvent("内容分享", "内容分享", url + imageUrl);
        } else {
            TrackUtils2.trackEvent("内容分享", "内容分享", url);
        }
    }

    public void toast(String toast) {
        Utils.showToast(this, toast);
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
