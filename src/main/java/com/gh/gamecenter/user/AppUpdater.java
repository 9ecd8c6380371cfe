/*
 * Checks a server for a newer build of the running app, uses the entry's alert policy to decide
 * whether to prompt, and then drives the prompt, download and install flow. checkUpdate fetches
 * the entry, and getUpdateContent filters it and stores it in updateEntity. The digest string it
 * returns is passed on as saltUrl and becomes part of the APK file name. Downloads start in
 * startDownload and are followed by downloadListener, which updates the progress dialog, records
 * the expected file size, and adjusts or reopens the hint dialog when a download finishes. Dialog
 * and view fields are set only once showHintDialog or showProgressDialog has inflated them, so the
 * code that uses them needs those calls first.
 */
package com.gh.gamecenter.user;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import com.gh.common.AppExecutors;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.DownloadExposureHelper;
import android.preference.PreferenceManager;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.SimpleCallback;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.Md5Utils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PreferenceUtils;
import com.gh.common.util.AnalyticsEvents;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.SpanTextBuilder;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FormatUtils2;
import com.gh.common.util.AppRouter;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.FileNameUtils;
import com.gh.common.view.CustomLinkMovementMethod;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadRegistry;
import com.fenvifen.download.DownloadObserver;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.AppManager;
import com.fenvifen.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import retrofit2.HttpException;

/**
 * Instances come only from newInstance, and each keeps its own checking flag and dialogs, so the
 * guard in checkUpdate applies per instance.
 */
public class AppUpdater {

    public Context context;

    /**
     * Created by showProgressDialog; downloadListener writes into its views only while it is
     * showing and progressShowing is also true.
     */
    public Dialog progressDialog;

    /**
     * Set to true just before the download starts in showProgressDialog and back to false when the
     * progress dialog is dismissed, so later listener events stop touching its views.
     */
    public boolean progressShowing;

    /**
     * Invoked through notifyCallback, which skips it for forced updates.
     */
    private SimpleCallback callback;

    // 检查更新一次
    public boolean checking;

    /**
     * Wait dialog, shown only when isUserBehaviorEvent is false and dismissed on both response and
     * failure.
     */
    public Dialog checkDialog;

    public TextView sizeText, remainText;

    /**
     * Assigned in getUpdateContent only when the server version is higher than the installed one;
     * most methods below dereference it and so need such a check first.
     */
    public AppEntity updateEntity;

    public ProgressBar progressBar;

    private SharedPreferences prefs;

    public Dialog hintDialog;

    /**
     * Last non-empty digest from a check, or null; the listener uses it to reopen the hint dialog
     * when a download completes with no dialog showing.
     */
    public String newVersion;

    /**
     * Expected APK length in bytes, loaded from and written back to preferences under the same
     * key; isApkDownloaded compares a file's length against the stored value.
     */
    public long lastFileSize;

    private AppUpdater(Context context) {
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        progressShowing = false;
        checking = false;
        checkDialog = null;
        lastFileSize = PreferenceUtils.getLongWithDefault("last_ghzs_update_file_size", 0L);
    }

    /**
     * The version code is part of the key, so after a new install the ONCE_ONLY and
     * ONCE_ONLY_SECOND tracking starts again.
     */
    private String getOnceOnlySecondKey() {
        return "UPDATE_ONCE_ONLY_SECOND_KEY" + PackageUtils.getVersionCode();
    }

    private String getOnceOnlyKey() {
        return "UPDATE_ONCE_ONLY_KEY" + PackageUtils.getVersionCode();
    }

    public static AppUpdater newInstance(Context context) {
        return new AppUpdater(context);
    }

    public void setCallback(SimpleCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs on the IO scheduler inside checkUpdate's map. Returns the Md5Utils digest of URL and
     * content when the prompt should appear, and an empty string otherwise, which checkUpdate then
     * turns into null. When isUserBehaviorEvent is false, every alert policy is bypassed.
     */
    private String getUpdateContent(boolean isUserBehaviorEvent, AppEntity updateEntity) {
        boolean canUpdate = false;
        io.github.g00fy2.versioncompare.Version newVersion = new io.github.g00fy2.versioncompare.Version(updateEntity.getVersion());
        if (newVersion.isHigherThan(PackageUtils.getVersionName())) {
            this.updateEntity = updateEntity;
            if (!isUserBehaviorEvent
                    || "EVERY_TIME_OPEN".equals(updateEntity.getAlert())) {
                canUpdate = true;
            } else if ("ONCE_ONLY".equals(updateEntity.getAlert())) {
                // ONCE_ONLY: the first call for this version code stores false and shows the
                // prompt; later calls never show it.
                boolean firstTimeOpen = prefs.getBoolean(getOnceOnlyKey(), true);
                if (firstTimeOpen) {
                    prefs.edit().putBoolean(getOnceOnlyKey(), false).apply();
                    canUpdate = true;
                }
            } else if ("ONCE_ONLY_SECOND".equals(updateEntity.getAlert())) {
                // ONCE_ONLY_SECOND delays the prompt by one call: DEFAULT becomes OPEN without
                // showing, OPEN shows and becomes CLOSE, and CLOSE never shows again.
                String value = prefs.getString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_DEFAULT");
                if ("ONCE_ONLY_SECOND_OPEN".equals(value)) {
                    prefs.edit().putString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_CLOSE").apply();
                    canUpdate = true;
                }
                if ("ONCE_ONLY_SECOND_DEFAULT".equals(value)) {
                    prefs.edit().putString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_OPEN").apply();
                }
            } else if (!"NEVER".equals(updateEntity.getAlert())) {
                // Any other alert except NEVER shows at most once per calendar day; a second call
                // on the same day finds the stored date string equal to today's and returns empty.
                String today = prefs.getString("show_update_time", null);
                String now = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                if (!now.equals(today)) {
                    prefs.edit().putString("show_update_time", now).apply();
                    canUpdate = true;
                }
            }
        }
        // An empty result also comes from a version that is not higher, and in that case
        // updateEntity keeps whatever value it held before.
        if (canUpdate) {
            return Md5Utils.md5OfConcat(updateEntity.getUrl(), updateEntity.getContent());
        }
        return "";
    }

    /**
     * Fetches the update entry, filters it through getUpdateContent and reports back on the main
     * thread. When isUserBehaviorEvent is false, it shows the wait dialog and toasts. The handler
     * gets what 0 with the version string when an update is offered, and what 1 when a check with
     * isUserBehaviorEvent false finds nothing or fails.
     */
    public void checkUpdate(final boolean isUserBehaviorEvent, final Handler handler) {
        //同一时刻仅能一次check
        if (checking) {
            return;
        }
        // Set before the request and cleared in both onResponse and onFailure, so overlapping
        // calls return early until the result arrives.
        checking = true;
        if (!isUserBehaviorEvent) {
            checkDialog = DialogUtils.showWaitDialog(context, "检查更新中...");
        }
        final String channel = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(context).getApi()
                .getUpdate(PackageUtils.getVersionName(), PackageUtils.getVersionCode(), channel)
                .map(it -> getUpdateContent(isUserBehaviorEvent, it))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<String>() {
                    @Override
                    public void onResponse(String saltUrl) {
                        checking = false;
                        if (TextUtils.isEmpty(saltUrl)) {
                            saltUrl = null;
                        }
                        newVersion = saltUrl;
                        if (checkDialog != null)
                            checkDialog.dismiss();
                        if (saltUrl != null) {
                            // The prompt appears for forced updates, for checks with
                            // isUserBehaviorEvent false, when the APK is already on disk, or when
                            // Wi-Fi is off. Otherwise the APK downloads silently with no dialog.
                            if (updateEntity.isForce() || !isUserBehaviorEvent || isApkDownloaded(saltUrl) || !NetworkUtils2.isWifiConnected(context)) {
                                showHintDialog(saltUrl);
                            } else {
                                startDownload(saltUrl, true);
                            }
                            if (handler != null) {
                                Message msg = new Message();
                                msg.what = 0;
                                msg.obj = updateEntity.getVersion();
                                handler.sendMessage(msg);
                            }
                        } else {
                            // When isUserBehaviorEvent is true and nothing is offered, neither the
                            // handler nor the callback is told.
                            if (!isUserBehaviorEvent) {
                                Utils.showToast(context, "已是最新版本");
                                if (handler != null) {
                                    handler.sendEmptyMessage(1);
                                }
                                notifyCallback();
                            }
                        }
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        checking = false;
                        if (checkDialog != null)
                            checkDialog.dismiss();
                        if (!isUserBehaviorEvent) {
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                            // Codes 304 and 404 are treated as already up to date; the early
                            // return skips notifyCallback on this path only.
                            if (exception != null && (exception.code() == 304 || exception.code() == 404)) {
                                Utils.showToast(context, "您的" + context.getString(R.string.app_name) + "已是最新版本");
                                return;
                            } else {
                                Utils.showToast(context, "检查更新失败");
                            }
                        }
                        notifyCallback();
                    }
                });
    }

    /**
     * Observes every download in the manager but acts only on the update APK. While the progress
     * dialog is up, it redraws progress and reports errors. Otherwise it only records the size
     * and, on completion, switches the hint dialog to install or reopens it.
     */
    private DownloadObserver downloadListener = new DownloadObserver() {
        @Override
        public void onDataChanged(DownloadEntity downloadEntity) {
            // Matches the fixed name prefix that startDownload gives the entry, so other downloads
            // pass through untouched.
            if (!downloadEntity.getName().contains("光环助手")) {
                return;
            }
            if (progressDialog != null && progressDialog.isShowing() && progressShowing) {

                if (!DownloadStatus.cancel.equals(downloadEntity.getStatus())) {
                    // Bytes become megabytes, so 3,670,016 bytes shows as 3.50MB; speed is
                    // multiplied by 1024 before the remaining time is computed.
                    float size = downloadEntity.getProgress() / 1024.0f / 1024.0f;
                    DecimalFormat df = new DecimalFormat("0.00");
                    sizeText.setText(df.format(size) + "MB");
                    remainText.setText(String.format("剩余%s", FormatUtils2.getRemainTime(downloadEntity.getSize(), downloadEntity.getProgress(), downloadEntity.getSpeed() * 1024L)));
                    // The percent is scaled by ten, so 42.5 becomes 425.
                    progressBar.setProgress((int) (downloadEntity.getPercent() * 10));

                    /*- 进度描述 -*/
                    int lastLeft = (int) (progressBar.getWidth() * (downloadEntity.getPercent() / 100d));
                    // The anchor's left margin follows the filled length, so a 600 px bar at 42.5%
                    // gives 255 px; the margin is applied only when the anchor sits in a
                    // ConstraintLayout.
                    ViewGroup.LayoutParams layoutParams = progressAnchor.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = lastLeft;
                        progressAnchor.setLayoutParams(layoutParams);
                    }

                    // 存储下载文件大小
                    long fileSize = downloadEntity.getSize();
                    // Storing each new size lets isApkDownloaded later accept a file whose length
                    // matches it.
                    if (fileSize != lastFileSize) {
                        lastFileSize = downloadEntity.getSize();
                        PreferenceUtils.putLong("last_ghzs_update_file_size", lastFileSize);
                    }

                    /*- 进度填充 -*/
                    ViewGroup.LayoutParams params = progressFilling.getLayoutParams();
                    // The filling reaches 5 dp past the anchor position, for example 255 px plus
                    // the pixel value of 5 dp.
                    params.width = lastLeft + DensityUtils.dip2px(5.0F);
                    progressFilling.setLayoutParams(params);
                    percentText.setText((int) downloadEntity.getPercent() + "%");

                }

                // On completion the task goes to cancelDownloadTask and the progress dialog
                // closes, with an IllegalArgumentException from dismiss ignored. Forced updates
                // then exit the app after one second.
                if (DownloadStatus.done.equals(downloadEntity.getStatus())) {
                    DownloadManager.getInstance(context).cancelDownloadTask(downloadEntity.getUrl(), false, true);
                    if (progressDialog != null) {
                        try {
                            progressDialog.dismiss();
                        } catch (IllegalArgumentException exception) {

                        }
                    }
                    if (updateEntity != null && updateEntity.isForce()) {
                        AppExecutors.getInstance().postDelayed(() -> exitAppDelayed(), 1000L);
                    }
                } else if (DownloadStatus.neterror.equals(downloadEntity.getStatus())) {
                    // Error states only show a toast; the progress dialog stays open and no retry
                    // starts here.
                    Utils.showToast(context, "网络错误，请稍后重试");
                } else if (DownloadStatus.timeout.equals(downloadEntity.getStatus())) {
                    Utils.showToast(context, "请求超时，请稍后重试");
                } else if (DownloadStatus.notfound.equals(downloadEntity.getStatus())) {
                    Utils.showToast(context, "下载链接异常，请稍后重试");
                } else if (DownloadStatus.hijack.equals(downloadEntity.getStatus())) {
                    Utils.showToast(context, "网络劫持，请稍后重试");
                }
            } else {
                // 存储下载文件大小
                long fileSize = downloadEntity.getSize();
                if (fileSize != lastFileSize) {
                    lastFileSize = downloadEntity.getSize();
                    PreferenceUtils.putLong("last_ghzs_update_file_size", lastFileSize);
                }
                // While the hint dialog is up, a finished download switches it to the install
                // labels, but only for non-forced updates.
                if (hintDialog != null && hintDialog.isShowing()) {
                    if (DownloadStatus.done.equals(downloadEntity.getStatus())) {
                        boolean force = updateEntity.isForce();
                        if (!force) {
                            updateHintButtons(true);
                        }
                    }
                } else {
                    // The hint dialog reopens only when the owning context is a MainActivity that
                    // is also the current activity, using the digest saved in newVersion.
                    if (context instanceof MainActivity && AppManager.getInstance().currentActivity() == context && DownloadStatus.done.equals(downloadEntity.getStatus())) {
                        showHintDialog(newVersion);
                    }
                }

            }
        }
    };

    private void exitAppDelayed() {
        exitApp();
    }

    /**
     * Builds and shows the update prompt and binds cancelButton, downloadedHint and confirmButton,
     * which updateHintButtons, onConfirmClick and the listener rely on. On Wi-Fi it also starts a
     * silent download when the APK is not yet on disk.
     */
    public void showHintDialog(String saltUrl) {
        hintDialog = new Dialog(context);
        hintDialog.setOnDismissListener(this::onHintDismissed);
        Window window = hintDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View view = View.inflate(context, R.layout.app_update_hint_dialog, null);

        cancelButton = view.findViewById(R.id.cancel);
        downloadedHint = view.findViewById(R.id.downloadedHint);
        confirmButton = view.findViewById(R.id.confirm);

        if (!TextUtils.isEmpty(updateEntity.getSpareLink())) {
            TextView externalTextTv = view.findViewById(R.id.externalTextTv);
            SpanTextBuilder spanTextBuilder = new SpanTextBuilder("部分设备若无法更新安装，请前往官网进行下载安装：" + updateEntity.getSpareLink());
            // The clickable span starts at 24, the length of the fixed prefix, and covers exactly
            // the link text; a 20-character link spans 24 to 44.
            spanTextBuilder.addClickableSpan(24, 24 + updateEntity.getSpareLink().length(), R.color.theme_font, false, this::openSpareLink);

            externalTextTv.setText(spanTextBuilder.build());
            externalTextTv.setMovementMethod(CustomLinkMovementMethod.getInstance());
            externalTextTv.setVisibility(View.VISIBLE);
        }

        // Off Wi-Fi nothing is downloaded here, and the buttons only reflect whether a complete
        // file already exists.
        if (NetworkUtils2.isWifiConnected(context)) {
            if (!isApkDownloaded(saltUrl)) {
                updateHintButtons(false);
                startDownload(saltUrl, true);
            } else {
                updateHintButtons(true);
            }
        } else {
            updateHintButtons(isApkDownloaded(saltUrl));
        }

        ((TextView) view.findViewById(R.id.desc)).setText(Html.fromHtml(updateEntity.getContent()));
        ((TextView) view.findViewById(R.id.version)).setText(String.format("版本%s更新日志：", updateEntity.getVersion()));
        ((TextView) view.findViewById(R.id.size)).setText(String.format("大小 %s", updateEntity.getSize()));

        view.setOnClickListener(this::onRootClick);
        cancelButton.setOnClickListener(this::onHintCancelClick);
        confirmButton.setOnClickListener(it -> onConfirmClick(saltUrl, it));

        // A forced prompt cannot be dismissed by back or outside touch, so the cancel button
        // becomes the only exit.
        if (updateEntity.isForce()) {
            hintDialog.setCanceledOnTouchOutside(false);
            hintDialog.setCancelable(false);
        }
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setContentView(view);
        hintDialog.show();
        AnalyticsEvents.trackUpgradeStep(context, "notice");
    }

    /**
     * Click target for the span; passes the spare link to AppRouter.openExternalUrl.
     */
    private Unit openSpareLink() {
        AppRouter.openExternalUrl(context, updateEntity.getSpareLink());
        return null;
    }

    /**
     * A tap anywhere on the dialog's root acts like pressing cancel, so for forced updates it
     * exits the app.
     */
    private void onRootClick(View view) {
        cancelButton.performClick();
    }

    private TextView cancelButton;

    private TextView downloadedHint;

    private TextView confirmButton;

    /**
     * Relabels the prompt for two states: ready to install, which also shows downloadedHint, or
     * still to update. For forced updates the cancel label also says the app will exit. Needs the
     * buttons bound by showHintDialog.
     */
    public void updateHintButtons(boolean isDone) {
        if (isDone) {
            confirmButton.setText("立即安装");
            downloadedHint.setVisibility(View.VISIBLE);
            if (updateEntity.isForce()) {
                cancelButton.setText("暂不安装，退出光环");
            } else {
                cancelButton.setText("暂不安装");
            }
        } else {
            confirmButton.setText("立即更新");
            downloadedHint.setVisibility(View.GONE);
            if (updateEntity.isForce()) {
                cancelButton.setText("暂不更新，退出光环");
            } else {
                cancelButton.setText("暂不更新");
            }
        }
    }

    /**
     * For a forced update, cancel finishes every activity; otherwise the dismiss reaches
     * onHintDismissed and so the callback.
     */
    private void onHintCancelClick(View view) {
        if (updateEntity.isForce()) {
            exitApp();
        } else {
            hintDialog.dismiss();
        }
    }

    public TextView percentText;
    public View progressFilling;

    public View progressAnchor;

    /**
     * A forced prompt stays open only when the APK is already on disk, so its exit option remains
     * after the installer starts; every other case dismisses first.
     */
    private void onConfirmClick(String saltUrl, View view) {
        // dismiss hint
        if (!isApkDownloaded(saltUrl)) {
            hintDialog.dismiss();
        } else {
            if (isApkDownloaded(saltUrl) && !updateEntity.isForce()) {
                hintDialog.dismiss();
            }
        }
        // The file name joins the fixed prefix, the version and the digest, matching the names
        // built in startDownload and isApkDownloaded.
        final String fileName = "光环助手V" + updateEntity.getVersion() + "_" + saltUrl + ".apk";
        String path = FileUtils.getFilePathInDownloadDir(context, fileName);

        // Installs when the file is complete and the button shows the install label; otherwise it
        // opens the progress dialog, which resumes or starts a non-silent download.
        if (isApkDownloaded(saltUrl) && confirmButton.getText() != "立即更新") {
            AnalyticsEvents.trackUpgradeStep(context, "install");
            FileNameUtils.install(context, false, path);
        } else {
            // 上报更新点击率
            TrackUtils2.onEvent("软件更新", "下载开始");
            showProgressDialog(saltUrl);
        }
    }

    /**
     * Warns when on mobile data, inflates the progress views that the listener writes to, and
     * starts a non-silent download before the dialog shows. The dialog cannot be cancelled by back
     * or outside touch; only its cancel view closes it.
     */
    private void showProgressDialog(String saltUrl) {
        if (NetworkUtils2.isMobileConnected(context)) {
            Utils.showToast(context, "当前使用移动数据进行下载");
        }
        progressDialog = new Dialog(context);
        progressDialog.setOnDismissListener(this::onProgressDismiss);
        Window window = progressDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View contentView = View.inflate(context, R.layout.app_updating_dialog, null);

        progressBar = contentView.findViewById(R.id.progress);
        sizeText = contentView.findViewById(R.id.size);
        remainText = contentView.findViewById(R.id.remain);
        progressAnchor = contentView.findViewById(R.id.progress_anchor);
        percentText = contentView.findViewById(R.id.percent);
        progressFilling = contentView.findViewById(R.id.progress_filling);

        contentView.findViewById(R.id.app_tv_cancel).setOnClickListener(this::onCancelDownload);
        progressDialog.setOnDismissListener(this::onProgressDismissed);

        // The dialog is the screen width minus 60 dp, so on a 1080 px screen at 3x density it is
        // 900 px wide.
        int width = context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(60.0F);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.closeOptionsMenu();
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(contentView,new ViewGroup.LayoutParams(width,ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set before startDownload so the first progress events already reach the dialog.
        progressShowing = true;
        startDownload(saltUrl, false);
        progressDialog.show();
    }

    private void onProgressDismiss(DialogInterface dialog) {
        notifyCallback();
    }

    /**
     * Unregisters the listener, so once the progress dialog closes, completions no longer reopen
     * the hint dialog until startDownload registers it again.
     */
    private void onProgressDismissed(DialogInterface dialog) {
        DownloadManager.getInstance(context).removeObserver(downloadListener);
        progressShowing = false;
    }

    /**
     * Cancels the update download; a forced update then exits instead of returning to the prompt.
     */
    private void onCancelDownload(View v) {
        DownloadManager.getInstance(context).cancelDownload(updateEntity.getUrl());
        if (updateEntity.isForce()) {
            exitApp();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Registers the listener, then either resumes an active download or starts a fresh one.
     * isSilentUpdate true is the background path. false comes from the progress dialog and turns
     * an active silent download into a visible one instead of restarting it.
     */
    public void startDownload(String saltUrl, boolean isSilentUpdate) {
        DownloadManager.getInstance(context).addObserver(downloadListener);

        boolean startNewDownload = true;

        if (!isSilentUpdate) {
            if (DownloadManager.getInstance(context).isActive(updateEntity.getUrl())) {
                try {
                    // 看一下下载项是否存在
                    DownloadEntity download = DownloadRegistry.INSTANCE.getEntries().get(updateEntity.getUrl());

                    // If the lookup or resume throws, the error is only printed and
                    // startNewDownload stays true, so a fresh download follows.
                    if (download != null) {
                        // 将下载类型改成非静默更新
                        CommonUtilsKt.addMetaExtra(download, "extra_download_type", "不再是静默更新");
                        DownloadManager.getInstance(context).updateEntry(download);

                        DownloadManager.getInstance(context).resumeDownload(download, false);
                        startNewDownload = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (startNewDownload) {
            final String fileName = "光环助手V" + updateEntity.getVersion() + "_" + saltUrl + ".apk";
            String path = FileUtils.getFilePathInDownloadDir(context, fileName);

            // A leftover file with the same name is deleted so the new download writes from
            // scratch.
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }

            // 埋点代码
            GameEntity selfGame = new GameEntity("5ae4462c2924bc7936438d07");
            selfGame.setName("光环助手V" + updateEntity.getVersion());
            // Exposure data for analytics is serialized to JSON and stored in the entry's trace
            // field.
            ExposureEvent event = DownloadExposureHelper.createDownloadEvent(selfGame, null, null, DownloadExposureHelper.DownloadType.DOWNLOAD);
            DownloadEntity downloadEntity = new DownloadEntity();
            downloadEntity.setUrl(updateEntity.getUrl());
            downloadEntity.setName("光环助手V" + updateEntity.getVersion());
            downloadEntity.setPath(path);
            downloadEntity.setPlatform("官方版");
            downloadEntity.setGameId("5ae4462c2924bc7936438d07");
            downloadEntity.setExposureTrace(GsonUtils.toJson(event));

            if (isSilentUpdate) { // 为了区分静默更新和点击立即更新的下载
                CommonUtilsKt.addMetaExtra(downloadEntity, "extra_download_type", "静默更新");
            }

            //给下载项设置PackageName
            downloadEntity.setPackageName(context.getPackageName());

            // Any existing task for the URL is cancelled and all downloads are paused before
            // enqueueTask adds the new entry 200 ms later.
            DownloadManager.getInstance(context).cancelDownloadTask(updateEntity.getUrl(), true, true);
            DownloadManager.getInstance(context).pauseAllDownloads();
            AppExecutors.getInstance().postDelayed(() -> enqueueTask(downloadEntity), 200L);
        }
    }

    /**
     * 将任务入队
     */
    private void enqueueTask(DownloadEntity downloadEntity) {
        //加入下载队列中
        DownloadManager.getInstance(context).addDownload(downloadEntity);
    }

    /**
     * Cancels all of the app's notifications and finishes all activities tracked by AppManager;
     * nothing else is torn down here.
     */
    public void exitApp() {
        HaloApp app = HaloApp.getInstance();
        NotificationManagerCompat.from(app).cancelAll();
        AppManager.getInstance().finishAllActivities();
    }

    /**
     * Forced updates never reach the callback; it runs only when no entry is stored or the stored
     * entry is optional.
     */
    public void notifyCallback() {
        if (callback != null && (updateEntity == null || !updateEntity.isForce())) {
            callback.onCallback();
        }
    }

    private void onHintDismissed(DialogInterface dialog) {
        notifyCallback();
    }

    /**
     * True only when the named file exists and its length equals the stored size. With no stored
     * size the expected length is 0, so a non-empty file does not match. Needs updateEntity to be
     * set.
     */
    public boolean isApkDownloaded(String saltUrl) {
        final String fileName = "光环助手V" + updateEntity.getVersion() + "_" + saltUrl + ".apk";
        String path = FileUtils.getFilePathInDownloadDir(context, fileName);
        File file = new File(path);
        return file.exists() && file.length() == PreferenceUtils.getLongWithDefault("last_ghzs_update_file_size", 0L);
    }
}
