/*
 * Checks a server for a newer app version, decides from its alert policy and stored preferences
 * whether to announce it, and drives the hint dialog, the APK download and the install.
 * checkUpdate sends the request, prepareUpdate runs on the IO thread to compare versions and
 * compute a hash that names the download file, and handleUpdate on the main thread either starts a
 * silent download or opens the hint dialog. One shared DataWatcher receives download progress:
 * while the download dialog is open it updates that dialog, otherwise it switches the hint dialog
 * to install mode or reopens it when a download finishes. The appEntity and md5 fields set during
 * a check are read by every later step. The last total size stored in SPUtils is what marks a file
 * on disk as complete.
 */
package com.gh.gamecenter.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;

import io.github.g00fy2.versioncompare.Version;
import com.gh.common.AppExecutor;
import com.gh.common.util.DataLogUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.MD5Utils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.SPUtils;
import com.gh.common.util.SpeedUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.entity.AppEntity;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DataWatcher;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.AppManager;
import com.fenvifen.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.HttpException;

/**
 * Each instance has its own dialogs and flags; it shares only preferences, SPUtils values and the
 * download manager instance with other instances.
 */
public class UpdateManager {

    private Context context;

    private TextView cancelButton;
    private TextView confirmButton;
    private TextView downloadedHintText;
    private SharedPreferences preferences;
    /**
     * Last total size reported by the download manager, mirrored to SPUtils under
     * last_ghzs_update_file_size so isApkDownloaded can compare it with the file length, even in a
     * new instance.
     */
    private long lastFileSize;

    /**
     * Views of the download dialog, rebound each time showDownloadDialog inflates it; the watcher
     * only touches them while that dialog is showing and downloading is true.
     */
    private View progressAnchor;
    private View progressFilling;
    private TextView sizeText;
    private TextView remainText;
    private ProgressBar progressBar;
    private TextView percentText;

    /**
     * True from showDownloadDialog until the download dialog is dismissed; it selects which branch
     * of the watcher handles an event.
     */
    private boolean downloading;
    /**
     * Guards checkUpdate against overlapping requests; it is cleared on both the success and the
     * failure path.
     */
    private boolean requesting;

    private Dialog checkDialog;
    private Dialog hintDialog;
    private Dialog downloadDialog;

    /**
     * Server response for the newer version, set in prepareUpdate only when that version is
     * higher; every dialog and path helper dereferences it.
     */
    private AppEntity appEntity;
    /**
     * 下载进度变化监听
     */
    private DataWatcher downloadWatcher = new DataWatcher() {

        @Override
        public void onDataChanged(DownloadEntity entity) {
            // Only events whose name contains the fixed marker that startDownload puts into the
            // entity name are handled; other downloads are ignored.
            if (entity.getName().contains("光环助手")) {
                if (downloadDialog != null && downloadDialog.isShowing() && downloading) {
                    // getProgress is treated as bytes, so 5,242,880 is shown as 5.00MB.
                    float size = entity.getProgress() / 1024.0F / 1024.0F;
                    DecimalFormat df = new DecimalFormat("0.00");
                    sizeText.setText(df.format(size) + "MB");

                    // Speed is multiplied by 1024, so it is taken to arrive in KB/s and converted
                    // to bytes per second for the remaining-time estimate.
                    String remain = SpeedUtils.formatRemainingSeconds(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L);
                    remainText.setText(String.format("剩余%s", remain));
                    // The bar receives tenths of a percent: 42.5 percent becomes 425.
                    progressBar.setProgress((int) (entity.getPercent() * 10.0));
                    int totalWidth = progressBar.getWidth();
                    // Pixel position of the anchor: at 25 percent on an 800px bar the left margin
                    // becomes 200. It is only applied when the anchor sits in a ConstraintLayout.
                    int offset = (int) ((entity.getPercent() / 100.0) * totalWidth);
                    ViewGroup.LayoutParams handlerParams = progressAnchor.getLayoutParams();
                    if (handlerParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) handlerParams).leftMargin = offset;
                        progressAnchor.setLayoutParams(handlerParams);
                    }

                    // The total size is persisted whenever it changes, so a later isApkDownloaded
                    // check can match it against the file length.
                    if (entity.getSize() != lastFileSize) {
                        lastFileSize = entity.getSize();
                        SPUtils.setLong("last_ghzs_update_file_size", lastFileSize);
                    }

                    // 固定左边一点，防止直接到底边
                    ViewGroup.LayoutParams fillingParams = progressFilling.getLayoutParams();
                    // The filling is 5dp wider than the offset, so at 0 percent it is still 5dp
                    // wide.
                    fillingParams.width = offset + DisplayUtils.dip2px(5.0F);
                    progressFilling.setLayoutParams(fillingParams);

                    final int progress = (int) entity.getPercent();
                    percentText.setText(progress + "%");

                    // On completion the task is dropped from the manager and the dialog is closed;
                    // a forced update then quits the app 2000 ms later through exitApp.
                    if (DownloadStatus.done.equals(entity.getStatus())) {
                        DownloadManager.getInstance(context).cancelDownloadTask(entity.getUrl(), false, true);
                        if (downloadDialog != null) {
                            downloadDialog.dismiss();
                        }

                        if (appEntity != null && appEntity.isForce()) {
                            AppExecutor.getUiExecutor().executeDelayed(this::exitApp, 2000);
                        }
                    } else if (DownloadStatus.neterror.equals(entity.getStatus())) {
                        // Failure states only show a toast; the dialog stays open and downloading
                        // stays true, so the user leaves through the cancel button.
                        Utils.toast(context, "网络错误，请稍后重试");
                    } else if (DownloadStatus.timeout.equals(entity.getStatus())) {
                        Utils.toast(context, "请求超时，请稍后重试");
                    } else if (DownloadStatus.notfound.equals(entity.getStatus())) {
                        Utils.toast(context, "下载链接异常，请稍后重试");
                    } else if (DownloadStatus.hijack.equals(entity.getStatus())) {
                        Utils.toast(context, "网络劫持，请稍后重试");
                    }
                } else {

                    // Background path, used for a silent download or when the dialog is closed:
                    // the size is still persisted so the finished file is recognised later.
                    if (entity.getSize() != lastFileSize) {
                        lastFileSize = entity.getSize();
                        SPUtils.setLong("last_ghzs_update_file_size", lastFileSize);
                    }

                    // With the hint dialog already open, a finished download switches its buttons
                    // to install mode, except for forced updates, whose labels stay unchanged.
                    if (hintDialog != null && hintDialog.isShowing()) {
                        if (DownloadStatus.done.equals(entity.getStatus())) {
                            if (!appEntity.isForce()) {
                                updateHintButtons(true);
                            }
                        }
                    } else {
                        // Otherwise the hint is reopened only if this manager was created with a
                        // MainActivity that is in front, using the md5 stored by the last
                        // handleUpdate.
                        if (context instanceof MainActivity && AppManager.getInstance().currentActivity() == context) {
                            if (DownloadStatus.done.equals(entity.getStatus())) {
                                showHintDialog(md5);
                            }
                        }
                    }
                }
            }
        }

        // Forwards to the outer exitApp so it can be passed as a method reference to the delayed
        // executor.
        private void exitApp() {
            UpdateManager.this.exitApp();
        }
    };
    /**
     * Hash of the update's url and content from the last check, or null when no prompt was due; it
     * is part of the APK file name.
     */
    private String md5;

    /**
     * Restores the last known file size so completeness checks work across instances.
     */
    private UpdateManager(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        downloading = false;
        requesting = false;
        checkDialog = null;
        lastFileSize = SPUtils.getLong("last_ghzs_update_file_size", 0L);
    }
    /**
     * Every call yields a fresh manager with its own dialogs and flags.
     */
    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    /**
     * 检查更新
     *
     * @param isToast 是否为自动检查（为 true 时不弹出提示）
     * @param handler 检查更新的回调
     */
    public void checkUpdate(final boolean isToast, final Handler handler) {
        // A second call while a request is in flight is ignored entirely, including its handler.
        if(requesting) {
            return;
        }
        requesting = true;
        if (!isToast) {
            // Manual checks show a waiting dialog; automatic ones stay silent.
            checkDialog = DialogUtils.showWaitDialog(context, "检查更新中...");
        }
        // The channel string is sent as the third request argument; this local is unrelated to the
        // md5 field.
        String md5 = HaloApp.getInstance().getChannel();
        RetrofitManager.getInstance(context).getApi()
                .getUpdate(PackageUtils.getVersionName(), PackageUtils.getVersionCode(), md5)
                .map(appEntity -> {
                    String result = prepareUpdate(isToast, appEntity);
                    return result != null ? result : "";
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<String>() {

                    @Override
                    public void onResponse(String md5) {
                        handleUpdate(md5.isEmpty() ? null : md5);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // Failure clears requesting and the waiting dialog; toasts and the handler
                        // message are only used for manual checks.
                        requesting = false;
                        if(checkDialog != null) {
                            checkDialog.dismiss();
                        }
                        if (!isToast) {
                            if(null != handler) {
                                handler.sendEmptyMessage(1);
                            }
                            // HTTP 304 or 404 from the update endpoint is reported as already
                            // being on the latest version.
                            if (e != null && (e.code() == 304 || e.code() == 404)) {
                                Utils.toast(context, "您的"+context.getString(R.string.app_name)+"已是最新版本");
                            } else {
                                Utils.toast(context, "检查更新失败");
                            }
                        }
                    }
                    
                    private void handleUpdate(String md5) {
                        requesting = false;

                        // Stored for the watcher, which reopens the hint dialog with it after a
                        // background download completes.
                        UpdateManager.this.md5 = md5;

                        if (checkDialog != null) {
                            checkDialog.dismiss();
                        }
                        if (md5 != null) {
                            // An automatic check of a non-forced update, on Wi-Fi and with no
                            // complete file, downloads silently and shows nothing; every other
                            // case opens the hint dialog.
                            if (!appEntity.isForce() && isToast && !isApkDownloaded(md5) && NetworkUtils.isWifiConnected(context)) {
                                startDownload(md5, true);
                            } else {
                                showHintDialog(md5);
                            }
                            // 有版本更新
                            if (null != handler) {
                                // what 0 with the version as obj signals a newer version; what 1
                                // with no payload is sent when none is found or a manual check
                                // fails.
                                final Message message = new Message();
                                message.what = 0;
                                message.obj = appEntity.getVersion();
                                handler.sendMessage(message);
                            }
                        } else {
                            // A null md5 covers both no newer version and a prompt suppressed by
                            // the alert policy, so automatic checks stay silent in both cases.
                            if (!isToast) {
                                Utils.toast(context, "已是最新版本");
                                if (null != handler) {
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 准备更新 将数据和规则都准备好
     * @param isPopup           是否自动弹出
     * @param appEntity         从服务器反馈回来的更新数据
     */
    private String prepareUpdate(boolean isPopup, AppEntity appEntity) throws Exception {
        // Version comparison: 4.2.0 against an installed 4.1.9 counts as higher. An equal or lower
        // server version returns null before appEntity is touched.
        boolean isChange = new Version(appEntity.getVersion()).isHigherThan(PackageUtils.getVersionName());

        boolean isShow = false;
        String md5 = null;
        if (!isChange) {
            return null;
        } else {
            // Set on the IO thread and later read on the main thread by handleUpdate and the
            // dialogs.
            this.appEntity = appEntity;
            // A manual check always prompts, whatever the alert policy.
            if (!isPopup) {
                isShow = true;
            } else {
                // Alert policies: EVERY_TIME_OPEN always shows; ONCE_ONLY shows once per installed
                // version code; ONCE_ONLY_SECOND shows on the second automatic check for that
                // version code; NEVER never shows automatically; any other value shows once per
                // calendar day.
                if (!"EVERY_TIME_OPEN".equals(appEntity.getAlert())) {
                    if (!"ONCE_ONLY".equals(appEntity.getAlert())) {
                        if (!"ONCE_ONLY_SECOND".equals(appEntity.getAlert())) {
                            if (!"NEVER".equals(appEntity.getAlert())) {
                                // 默认配置：每天提示一次
                                final String lastDate = preferences.getString("show_update_time", null);
                                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                final String nowDate = sdf.format(new Date());
                                // Compares yyyy-MM-dd strings, so a check just after local
                                // midnight counts as a new day even if the last one was minutes
                                // earlier.
                                if (!nowDate.equals(lastDate)) {
                                    isShow = true;
                                    preferences.edit().putString("show_update_time", nowDate).apply();
                                }
                            }
                        } else {
                            // Three states per version code: on first sight DEFAULT moves to OPEN
                            // without showing, OPEN shows and moves to CLOSE, and CLOSE never
                            // shows again.
                            final String status = preferences.getString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_DEFAULT");
                            if ("ONCE_ONLY_SECOND_OPEN".equals(status)) {
                                isShow = true;
                                // 再次进入修改状态
                                preferences.edit().putString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_CLOSE").apply();
                            }
                            if ("ONCE_ONLY_SECOND_DEFAULT".equals(status)) {
                                // 第一次更新默认显示设置
                                preferences.edit().putString(getOnceOnlySecondKey(), "ONCE_ONLY_SECOND_OPEN").apply();
                            }
                        }
                    } else {
                        // Defaults to true when missing, so the first automatic check for this
                        // version code shows the hint and flips the value to false.
                        final boolean isFirst = preferences.getBoolean(getOnceOnlyKey(), true);
                        if (isFirst) {
                            isShow = true;
                            preferences.edit().putBoolean(getOnceOnlyKey(), false).apply();
                        }
                    }
                } else {
                    isShow = true;
                }
            }
        }

        if(isShow) {
            // The hash is only computed when a prompt is due, which makes a null return mean
            // either no newer version or no prompt. Changing the url or the content gives a new
            // file name.
            md5 = MD5Utils.getUpdateMD5(appEntity.getUrl(), appEntity.getContent());
        }

        return md5;
    }

    /**
     * Builds a fresh hint dialog on each call and rebinds the button fields that the watcher and
     * updateHintButtons then use.
     */
    private void showHintDialog(String md5) {
        hintDialog = new Dialog(context);

        Window window = hintDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        View updateDialogView = View.inflate(context, R.layout.app_update_hint_dialog, null);

        cancelButton = updateDialogView.findViewById(com.ghyx.game.R.id.cancel);
        downloadedHintText = updateDialogView.findViewById(com.ghyx.game.R.id.downloadedHint);
        confirmButton = updateDialogView.findViewById(com.ghyx.game.R.id.confirm);
        // On Wi-Fi an incomplete file starts a silent download at once, and the watcher later
        // switches the buttons to install mode. Off Wi-Fi the buttons only reflect what is already
        // on disk.
        if (NetworkUtils.isWifiConnected(context)) {
            if (!isApkDownloaded(md5)) {
                updateHintButtons(false);
                startDownload(md5, true);
            } else {
                updateHintButtons(true);
            }
        } else {
            updateHintButtons(isApkDownloaded(md5));
        }
        TextView descText = updateDialogView.findViewById(com.ghyx.game.R.id.desc);
        descText.setText(Html.fromHtml(appEntity.getContent()));
        TextView versionText = updateDialogView.findViewById(com.ghyx.game.R.id.version);
        versionText.setText(String.format("版本%s更新日志：", appEntity.getVersion()));
        TextView sizeText = updateDialogView.findViewById(com.ghyx.game.R.id.size);
        sizeText.setText(String.format("大小 %s", appEntity.getSize()));

        // Clicks on the root view act like the cancel button, so for forced updates they exit the
        // app.
        updateDialogView.setOnClickListener(this::onHintClick);
        cancelButton.setOnClickListener(this::onHintCancel);
        confirmButton.setOnClickListener(view -> onHintConfirm(md5, view));

        if (appEntity.isForce()) {
            // 强制更新开启后，不可取消
            hintDialog.setCanceledOnTouchOutside(false);
            hintDialog.setCancelable(false);
        }

        // requestWindowFeature must run before setContentView, otherwise Android throws.
        hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hintDialog.setContentView(updateDialogView);
        hintDialog.show();

        // Logged on every display, including reopens triggered by the watcher.
        DataLogUtils.logUpgrade(context, "notice");
    }

    private void onHintClick(View v) {
        // 点击空白处关闭Dialog
        cancelButton.performClick();
    }

    /**
     * Cancelling a forced update quits the app instead of closing the dialog.
     */
    private void onHintCancel(View v) {
        if (appEntity.isForce()) {
            exitApp();
        } else {
            hintDialog.dismiss();
        }
    }

    private void onHintConfirm(String md5, View v) {
        // 检查取消和确定
        if (!isApkDownloaded(md5)) {
            // With no complete file the hint closes before the download dialog opens. With a
            // complete file it closes only for non-forced updates, so a forced hint stays up while
            // the installer starts.
            hintDialog.dismiss();
        } else if (isApkDownloaded(md5) && !appEntity.isForce()) {
            hintDialog.dismiss();
        }

        final String path = FileUtils.getFilePathInDownloadDir(context, "光环助手V" + appEntity.getVersion() + "_" + md5 + ".apk");
        // Installs when the file is complete and the confirm label is not the update label.
        // Otherwise it opens the download dialog, which starts from zero because startDownload
        // deletes the file first.
        if (isApkDownloaded(md5) && confirmButton.getText() != "立即更新") {
            DataLogUtils.logUpgrade(context, "install");
            PackageInstaller.install(context, path);
        } else {
            MtaHelper.reportEvent("软件更新", new String[]{"下载开始"});
            showDownloadDialog(md5);
        }
    }

    private void exitApp() {
        // 取消软件更新提示通知
        NotificationManagerCompat.from(HaloApp.getInstance().getApplication()).cancelAll();
        AppManager.getInstance().exitApp(context);
    }

    private void showDownloadDialog(String md5) {
        // Only a warning; the download still proceeds on mobile data.
        if (NetworkUtils.isMobileConnected(context)) {
            Utils.toast(context, "当前使用移动数据进行下载");
        }

        downloadDialog = new Dialog(context);
        Window window = downloadDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        View updateDialogView = View.inflate(context, R.layout.app_updating_dialog, null);

        progressBar = updateDialogView.findViewById(com.ghyx.game.R.id.progress);
        sizeText = updateDialogView.findViewById(com.ghyx.game.R.id.size);
        remainText = updateDialogView.findViewById(com.ghyx.game.R.id.remain);
        progressAnchor = updateDialogView.findViewById(com.ghyx.game.R.id.progress_anchor);
        percentText = updateDialogView.findViewById(com.ghyx.game.R.id.percent);
        progressFilling = updateDialogView.findViewById(com.ghyx.game.R.id.progress_filling);

        updateDialogView.findViewById(com.ghyx.game.R.id.app_tv_cancel).setOnClickListener(this::onDownloadCancel);
        downloadDialog.setOnDismissListener(this::onDownloadDismiss);

        // The dialog width is the screen width minus 60dp, converted to pixels by DisplayUtils.
        final int width = context.getResources().getDisplayMetrics().widthPixels - DisplayUtils.dip2px(60.0F);

        downloadDialog.setCanceledOnTouchOutside(false);
        // Neither back nor outside touches close it; only the cancel button does, and that pauses
        // the download.
        downloadDialog.setCancelable(false);
        downloadDialog.closeOptionsMenu();
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(updateDialogView, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set before startDownload so the first watcher events already update this dialog.
        this.downloading = true;

        startDownload(md5, false);
        downloadDialog.show();
    }

    private void onDownloadCancel(View v) {
        // The task is paused, not removed; the dismissal that follows unregisters the watcher.
        DownloadManager.getInstance(context).pauseDownload(appEntity.getUrl());
        if (appEntity.isForce()) {
            exitApp();
        } else {
            downloadDialog.dismiss();
        }
    }

    private void onDownloadDismiss(DialogInterface dialog) {
        // From here on this watcher gets no events until a later startDownload registers it again,
        // so background completions go unnoticed in between.
        DownloadManager.getInstance(context).removeObserver(downloadWatcher);
        downloading = false;
    }

    private void startDownload(String md5, boolean silent) {
        // Registers the watcher on every call; repeated calls pass the same instance.
        DownloadManager.getInstance(context).addObserver(downloadWatcher);

        // The file name combines version and md5, giving each version and content pair its own
        // path, the same one isApkDownloaded and onHintConfirm build.
        String path = FileUtils.getFilePathInDownloadDir(context, "光环助手V" + appEntity.getVersion() + "_" + md5 + ".apk");
        File file = new File(path);
        // Any existing file at that path is deleted first, so every call downloads from zero.
        if (file.exists() && file.delete()) {
            Utils.log(file.getName() + " file delete success.");
        }
        DownloadEntity entity = new DownloadEntity();
        entity.setUrl(appEntity.getUrl());
        entity.setName("光环助手V" + appEntity.getVersion());
        entity.setPath(path);
        entity.setPlatform("官方版");

        // Silent downloads are tagged with an extra download type in the entity's meta data.
        if(silent) {
            CommonUtilsKt.addMetaExtra(entity, "extra_download_type", "静默更新");
        }
        entity.setPackageName(context.getPackageName());

        // Any existing task for the same url is cancelled and the groups are rebuilt before the
        // new task is queued.
        DownloadManager.getInstance(context).cancelDownloadTask(entity.getUrl(), true, true);
        DownloadManager.getInstance(context).rebuildGroups();

        // The new task is queued 200 ms later on the UI executor, after the cancellation above has
        // been issued.
        AppExecutor.getUiExecutor().executeDelayed(() -> deleteTask(entity), 200);
    }

    private void deleteTask(DownloadEntity entity) {
        // Queues the entity as a new download with the manager.
        DownloadManager.getInstance(context).addDownload(entity);
    }

    private boolean isApkDownloaded(String md5) {
        String path = FileUtils.getFilePathInDownloadDir(context, "光环助手V" + appEntity.getVersion() + "_" + md5 + ".apk");
        File file = new File(path);
        // Complete means the file exists and its length equals the last size reported by the
        // download manager; for example, a stored size of 30,000,000 and a 12,000,000-byte file
        // counts as not downloaded.
        return file.exists() && file.length() == SPUtils.getLong("last_ghzs_update_file_size", 0L);
    }

    /**
     * Install labels are used when a complete file exists and update labels otherwise. For forced
     * updates the cancel label also mentions exiting, and the downloaded hint shows only in
     * install mode.
     */
    private void updateHintButtons(boolean canInstall) {
        if (canInstall) {
            confirmButton.setText("立即安装");
            downloadedHintText.setVisibility(View.VISIBLE);
            if (appEntity.isForce()) {
                cancelButton.setText("暂不安装，退出光环");
            } else {
                cancelButton.setText("暂不安装");
            }
        } else {
            confirmButton.setText("立即更新");
            downloadedHintText.setVisibility(View.GONE);
            if (appEntity.isForce()) {
                cancelButton.setText("暂不更新，退出光环");
            } else {
                cancelButton.setText("暂不更新");
            }
        }
    }

    /**
     * 默认值只提示一次的key
     */
    private String getOnceOnlyKey() {
        // Adding the version code as a suffix makes the once-only state start over after each app
        // upgrade.
        return "UPDATE_ONCE_ONLY_KEY" + PackageUtils.getVersionCode();
    }

    /**
     *
     * @return 第二次检查时才提示一次的key
     */
    private String getOnceOnlySecondKey() {
        // Adding the version code as a suffix gives every installed version its own second-check
        // state.
        return "UPDATE_ONCE_ONLY_SECOND_KEY" + PackageUtils.getVersionCode();
    }
}
