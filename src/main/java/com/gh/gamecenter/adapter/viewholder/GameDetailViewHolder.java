/*
 * Wires the download button of a game detail screen to whatever action the button's current state
 * calls for. The holder finds the bottom bar and progress bar in a layout and attaches a
 * DownloadClickListener. On each click, that listener reads the bar's download type and label,
 * logs tracking events, then runs the matching flow: download, install, launch, H5 page,
 * reservation or a closed-download notice. Downloads pass through a chain of dialog and permission
 * steps, each private method handing the next to its callee as a callback. The chain ends in
 * startDownload or the download selection dialog.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gh.common.dialog.AuthDialog;
import com.gh.common.dialog.DeviceRemindDialog;
import com.gh.common.dialog.GameOffServiceDialog;
import com.gh.common.dialog.PackageCheckDialog;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.common.util.ActionTracker;
import com.gh.common.util.AnalyticsEvents;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadButtonUtils2;
import com.gh.common.util.DownloadNoticeHelper;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.GameAuthChecker;
import com.gh.common.util.GameReservationManager;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.DownloadProgressBar;
import com.gh.download.DownloadManager;
import com.gh.download.apk.SelectDownloadDialog;
import com.gh.download.browser.BrowserInstallHelper;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.eventbus.EBScroll;
import com.gh.gamecenter.gamedetail.dialog.GamePermissionDialog;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;

import java.io.File;

import com.fenvifen.utils.Utils;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds the screen's game, its download record and the views the click listener drives; context
 * must be an AppCompatActivity because the listener casts it to show dialogs.
 */
public class GameDetailViewHolder {
    public GameEntity gameEntity;
    public DownloadEntity downloadEntity;
    public boolean autoStart;
    public DownloadProgressBar progressBar;
    public View bottomView;
    public Context context;

    /**
     * Click handler for the progress bar; category, name and position are combined into the
     * download source strings sent to analytics and the download manager, e.g. name "B" and
     * position "3" give the key "B:3".
     */
    static class DownloadClickListener implements View.OnClickListener {
        private GameDetailViewHolder holder;
        private GameEntity gameEntity;
        /**
         * Captured from the holder at construction and filled lazily by installOrOpenApk when
         * null; later changes to holder.downloadEntity are not seen here.
         */
        private DownloadEntity downloadEntity;
        private String category;
        private String name;
        private String position;
        private ExposureEvent exposureEvent;


        public DownloadClickListener(GameDetailViewHolder holder, String category, String name, String position, ExposureEvent exposureEvent) {
            this.holder = holder;
            this.gameEntity = holder.gameEntity;
            this.downloadEntity = holder.downloadEntity;
            this.category = category;
            this.name = name;
            this.position = position;
            this.exposureEvent = exposureEvent;
        }

        /**
         * showReserveDialog runs only through the callback LoginUtils.doIfLoggedIn is given, so
         * reserving is gated on login.
         */
        private void checkReserveThenShow() {
            LoginUtils.doIfLoggedIn(holder.context, category, () -> showReserveDialog());
        }

        /**
         * Callback from the reserve dialog: logs the reservation with the exposure event, then
         * refreshes the button state.
         */
        private void reserveAndClose() {
            TrackUtils.logReserveEvent(gameEntity, exposureEvent);
            DownloadButtonUtils2.updateButton(holder, false);
        }

        private void showReserveDialog() {
            ReserveDialogFragment.newInstance(gameEntity, () -> reserveAndClose())
                    .show(((AppCompatActivity) holder.context).getSupportFragmentManager(), "reserve");
        }

        private void reserveWithCallback() {
            GameReservationManager.removeReservation(gameEntity, () -> closeAfterCancel());
        }

        private void closeAfterCancel() {
            DownloadButtonUtils2.updateButton(holder, false);
        }

        private void cancelReserve() {
            GameReservationManager.addReservation(gameEntity, () -> closeAfterReserve());
        }

        private void closeAfterReserve() {
            DownloadButtonUtils2.updateButton(holder, false);
        }

        /**
         * Opens WebActivity with a back-confirm intent for the H5 link, titled with the game name
         * and passing isPlay and the link's close-button setting.
         */
        private void openH5Link(LinkEntity linkEntity, boolean isPlay) {
            Intent intent = new Intent(WebActivity.createBackConfirmIntent(holder.context, linkEntity.getLink(), gameEntity.getName(), isPlay, linkEntity.getCloseButton()));
            holder.context.startActivity(intent);
        }

        /**
         * The fragment manager comes from casting context to FragmentActivity, so a context of any
         * other kind fails here.
         */
        private void showOffServiceDialog(GameEntity.Dialog data) {
            GameOffServiceDialog dialog = GameOffServiceDialog.newInstance(data);
            dialog.show(((FragmentActivity) holder.context).getSupportFragmentManager(), "off_service_dialog");
        }

        /**
         * Opens the download selection dialog; reached from LAUNCH_OR_OPEN with several APKs after
         * the storage permission check.
         */
        private void downloadGame() {
            SelectDownloadDialog.show(holder.context, gameEntity, exposureEvent,
                    StringUtils.combine(category, "+(", name, "[", position, "])"), name + ":" + position);
        }

        private void checkStorageThenDownloadGame() {
            PermissionUtils.ensureStoragePermission(holder.context, () -> downloadGame());
        }

        private void checkPermissionThenSize(final ApkEntity apkEntity) {
            DialogUtils.checkDownloadHint(holder.context, gameEntity, () -> checkLoginThenSize(apkEntity));
        }

        private void checkLoginThenSize(final ApkEntity apkEntity) {
            DialogUtils.checkGameWarning(holder.context, gameEntity, () -> checkSizeThenDownload(apkEntity));
        }

        /**
         * The size dialog's callback hands over a confirm flag, which startDownload forwards
         * unchanged to the download manager.
         */
        private void checkSizeThenDownload(ApkEntity apkEntity) {
            DialogUtils.checkDownloadSize(holder.context, apkEntity.getSize(), confirm -> startDownload(confirm));
        }

        /**
         * Starts downloading the first APK once storage has room; the action comes from the button
         * text, checked in order, so text holding both "更新" and "插件化" yields "更新", and text with
         * neither yields the download string resource.
         */
        private void startDownload(boolean isConfirm) {
            String text = holder.progressBar.getText();
            String action;
            if (text.contains("更新")) {
                action = "更新";
            } else if (text.contains("插件化")) {
                action = "插件化";
            } else {
                action = holder.context.getString(R.string.download);
            }
            // Callers reach this only for single-APK games, so the first APK is the one the
            // earlier dialogs were shown for.
            ApkEntity apkEntity = gameEntity.getApk().get(0);
            String message = FileUtils.checkStorageForSize(holder.context, apkEntity.getSize());
            // An empty message from the storage check means there is enough space; otherwise only
            // a toast with that message is shown and no download starts.
            if (TextUtils.isEmpty(message)) {
                AnalyticsUtils.logDownload(holder.context, gameEntity.getName(), apkEntity.getPlatform(), StringUtils.combine(category, "+(", name, "[", position, "])"), "下载开始", action);
                DownloadManager.startDownload(holder.context, apkEntity, gameEntity, action, StringUtils.combine(category, "+(", name, "[", position, "])"), name + ":" + position, isConfirm, exposureEvent);
                // Resetting to zero and switching to a downloading type makes the next click fall
                // into onClick's default branch, which opens the download manager.
                holder.progressBar.setProgress(0);

                holder.progressBar.setDownloadType("插件化".equals(action) ?
                        DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN : DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                DeviceRemindDialog.show(holder.context, gameEntity);
            } else {
                // 提示存储空间不足
                Utils.showToast(holder.context, message);
            }
        }


        private void checkDialogThenPermission(final ApkEntity apkEntity) {
            AuthDialog.checkAuthThenConfirm(holder.context, gameEntity, () -> checkPermissionThenSize(apkEntity));
        }

        private void checkInstallThenDialog(final ApkEntity apkEntity) {
            DownloadNoticeHelper.showNoticeIfNeeded(holder.context, gameEntity, apkEntity, () -> checkDialogThenPermission(apkEntity));
        }

        private void showApkDialog(final ApkEntity apkEntity) {
            PackageCheckDialog.show((AppCompatActivity) holder.context, gameEntity, () -> checkInstallThenDialog(apkEntity));
        }

        /**
         * Entry of the NORMAL and PLUGIN flow after GameAuthChecker: shows the permission info
         * dialog, then asks for storage permission before startApkAction.
         */
        private void checkGameInfoThenDownload() {
            GamePermissionDialog.show((AppCompatActivity) holder.context, gameEntity, gameEntity.getInfo(), () -> checkStoragePermission());
        }

        private void showLoginThenDownload() {
            DialogUtils.checkDownloadHint(holder.context, gameEntity, () -> startGameDownload());
        }

        private void checkStoragePermission() {
            PermissionUtils.ensureStoragePermission(holder.context, () -> startApkAction());
        }

        /**
         * Single-APK order: install method dialog, package check, download notice, auth confirm,
         * download hint, game warning, size check, then startDownload, each step passing the next
         * as its callback.
         */
        private void startApkAction() {
            if (gameEntity.getApk().size() == 1) {
                final ApkEntity apkEntity = gameEntity.getApk().get(0);
                BrowserInstallHelper.showInstallMethodDialog(holder.context, () -> showApkDialog(apkEntity));

            } else {
                // Several APKs skip the install-method and package dialogs: auth confirm, download
                // hint, then the download selection dialog.
                AuthDialog.checkAuthThenConfirm(holder.context, gameEntity, () -> showLoginThenDownload());
            }
        }

        private void startGameDownload() {
            SelectDownloadDialog.show(holder.context, gameEntity, exposureEvent,
                    StringUtils.combine(category, "+(", name, "[", position, "])"), name + ":" + position);
        }


        /**
         * Handles a click in two passes over the bar's download type, the first for tracking only
         * and the second for the action, with the label also checked for open, launch and update
         * events.
         */
        @Override
        public void onClick(View v) {
            // A bar with no type ignores clicks; switching on a null enum would throw.
            if (holder.progressBar.getDownloadType() == null) return;
            switch (holder.progressBar.getDownloadType()) {
                case DOWNLOADING_PLUGIN:
                    TrackUtils2.logEvent("游戏详情_新", "插件化中", gameEntity.getName());
                    break;
                case DOWNLOADING_NORMAL:
                    TrackUtils2.logEvent("游戏详情_新", "下载中", gameEntity.getName());
                    break;
                case NONE:
                    TrackUtils2.logEvent("游戏详情_新", "关闭下载", gameEntity.getName());
                    break;
                case NORMAL:
                    TrackUtils2.logEvent("游戏详情_新", "下载", gameEntity.getName());
                    break;
                case PLUGIN:
                    TrackUtils2.logEvent("游戏详情_新", "插件化", gameEntity.getName());
                    break;
                case INSTALL_PLUGIN:
                    TrackUtils2.logEvent("游戏详情_新", "安装插件化", gameEntity.getName());
                    break;
                case INSTALL_NORMAL:
                    TrackUtils2.logEvent("游戏详情_新", "安装", gameEntity.getName());
                    break;
                case RESERVABLE:
                    TrackUtils2.logEvent("游戏详情_新", "预约", gameEntity.getName());
                    break;
                case LAUNCH_OR_OPEN:
                    // Logs a play_game action with the game id and the first APK's package name
                    // instead of a TrackUtils2 event.
                    ActionTracker.logAction("play_game", gameEntity.getId(), gameEntity.getApk().get(0).getPackageName());
                    break;
                default:
                    break;
            }

            // The checks are ordered, so a label containing both "打开" and "启动" logs only "打开".
            String text = holder.progressBar.getText();
            if (text.contains("打开")) {
                TrackUtils2.logEvent("游戏详情_新", "打开", gameEntity.getName());
            } else if (text.contains("启动")) {
                TrackUtils2.logEvent("游戏详情_新", "启动", gameEntity.getName());
            } else if (text.contains("更新")) {
                TrackUtils2.logEvent("游戏详情_新", "更新", gameEntity.getName());
            }
            v.setTag(null);
            switch (holder.progressBar.getDownloadType()) {
                // NORMAL has no break: it logs the download click, then falls through to PLUGIN's
                // auth check and download flow.
                case NORMAL:
                    AnalyticsEvents.logDownloadClick(holder.context, gameEntity.getId(), gameEntity.getName(), category);
                case PLUGIN:
                    GameAuthChecker.checkThenRun(v.getContext(), gameEntity, () -> checkGameInfoThenDownload());
                    break;
                case INSTALL_PLUGIN:
                case INSTALL_NORMAL:
                    // Looks up a finished simulator download for the first APK's URL; it matters
                    // only when the game has a simulator.
                    DownloadEntity downloadEntity = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                    if (gameEntity.getSimulator() != null) {
                        boolean isInstalled = PackageUtils.isInstalled(holder.context, gameEntity.getSimulator().getApk().getPackageName());
                        // 安装模拟器并且是相对应的模拟器游戏，并且底部按钮显示为安装
                        if (downloadEntity != null && SimulatorGameManager.isSimulatorGame(gameEntity) && !isInstalled) {
                            SimulatorDownloadManager.getInstance().confirmDownload(holder.context,
                                    gameEntity.getSimulator(),
                                    SimulatorDownloadManager.EntryLocation.LAUNCH,
                                    gameEntity.getId(),
                                    gameEntity.getName(),
                                    null);
                            // Returning here skips the storage check and the scroll event posted
                            // at the end.
                            return;
                        }
                    }
                    // Installing needs storage permission first; installOrOpenApk then installs
                    // the file or cancels a broken download.
                    PermissionUtils.ensureStoragePermission(holder.context, () -> installOrOpenApk());
                    break;

                case LAUNCH_OR_OPEN:
                    // A single APK launches directly or through its simulator; several APKs go
                    // through the permission info dialog to the download selection dialog.
                    if (gameEntity.getApk().size() == 1) {
                        if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                            DownloadEntity downloadEntityLaunch = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                            // A simulator game with no downloaded record does nothing on this
                            // click.
                            if (downloadEntityLaunch != null) {
                                if (!new File(downloadEntityLaunch.getPath()).exists()) {  //文件不存在时，重新下载启动
                                    // The record exists but its file was deleted, so the game is
                                    // downloaded again without the confirm flag.
                                    startDownload(false);
                                } else {
                                    SimulatorGameManager.launchSimulatorGame(downloadEntityLaunch, gameEntity);
                                }
                            }
                        } else {
                            AnalyticsUtils.logLaunch(holder.context, gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(), name);
                            PackageUtils.launchApp(holder.context, gameEntity.getApk().get(0).getPackageName());
                        }
                    } else {
                        GamePermissionDialog.show((AppCompatActivity) holder.context, gameEntity, gameEntity.getInfo(), () -> checkStorageThenDownloadGame());
                    }

                    break;
                case NONE:
                case NONE_WITH_HINT:
                    // 显示提示，提醒用户
                    String status = gameEntity.getDownloadOffStatus();
                    // A null status is treated like "off"; a status other than null, "off",
                    // "dialog" or "toast" shows nothing.
                    if (status == null || "off".equals(status)) {
                        // 显示Toast
                        Utils.showToast(holder.context, "该游戏已关闭下载");
                    } else if ("dialog".equals(status)) {
                        // 显示Dialog
                        showOffServiceDialog(gameEntity.getDownloadOffDialog());
                    } else if ("toast".equals(status)) {
                        // Only the "toast" status posts this event before showing its message.
                        EventBus.getDefault().post(new EBReuse("skipRatting"));
                        Utils.showToast(holder.context, "该游戏因故暂不提供下载，具体详情可在相关评论中查看，敬请谅解～");
                    }
                    break;
                case UPDATING:
                    Utils.showToast(holder.context, "正在加急更新版本，敬请后续留意");
                    break;
                case H5_GAME:
                    TrackUtils2.logEvent("H5页面", "入口", "详情页_" + gameEntity.getName());
                    final LinkEntity h5Link = gameEntity.getH5Link();
                    // A "play" link is added to history right away, before the permission dialog
                    // runs its callback to open the page.
                    final boolean isPlay = "play".equals(h5Link.getType());
                    if (isPlay) {
                        HistoryManager.insertGame(gameEntity);
                    }
                    GamePermissionDialog.show((AppCompatActivity) holder.context, gameEntity, gameEntity.getInfo(), () -> openH5Link(h5Link, isPlay));
                    break;
                // Reserving goes through the permission info dialog, then the login check, then
                // the reserve dialog.
                case RESERVABLE:
                    GamePermissionDialog.show((AppCompatActivity) holder.context, gameEntity, gameEntity.getInfo(), () -> checkReserveThenShow());
                    break;
                case RESERVED:
                    // Reserve status "download" picks the delete-reservation confirmation; any
                    // other status picks the cancel-reservation confirmation.
                    if ("download".equals(gameEntity.getReserveStatus())) {
                        GameReservationManager.confirmDeleteReservation(holder.context, () -> reserveWithCallback());
                    } else {
                        GameReservationManager.confirmCancelReservation(holder.context, () -> cancelReserve());
                    }
                    break;
                // Remaining types, including both downloading ones, open the download manager at
                // the first APK's URL; a game with no APK does nothing.
                default:
                    if (!gameEntity.getApk().isEmpty()) {
                        Intent intent = DownloadManagerActivity.newIntentWithUrl(holder.context, gameEntity.getApk().get(0).getUrl(), StringUtils.combine(category, "+(", name, "[", position, "])"));
                        holder.context.startActivity(intent);
                    }
                    break;
            }

            // Every click that reaches here posts a scroll event for this game, except install and
            // launch clicks.
            if (holder.progressBar.getDownloadType() != DownloadProgressBar.DownloadType.INSTALL_NORMAL &&
                    holder.progressBar.getDownloadType() != DownloadProgressBar.DownloadType.INSTALL_PLUGIN &&
                    holder.progressBar.getDownloadType() != DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN) {
                EventBus.getDefault().post(new EBScroll("eb_game_detail", gameEntity.getId()));
            }

        }

        /**
         * Falls back to the download manager's record for the first APK's URL when none was passed
         * in, and keeps it for later clicks; with no record at all nothing happens.
         */
        private void installOrOpenApk() {
            if (downloadEntity == null) {
                downloadEntity = DownloadManager.getInstance(holder.context).getDownload(gameEntity.getApk().get(0).getUrl());
            }
            if (downloadEntity != null) {
                // A record whose file is missing or empty gets a failure toast and has its
                // download cancelled instead of being installed.
                if (FileUtils.isFileMissingOrEmpty(downloadEntity.getPath())) {
                    Utils.showToast(holder.context, R.string.install_failure_hint);
                    DownloadManager.getInstance(holder.context).cancelDownload(downloadEntity.getUrl());
                } else {
                    FileNameUtils.install(holder.context, downloadEntity);
                }
            }
        }
    }

    /**
     * Binds detail_ll_bottom and detail_progressbar from the layout and takes the context from it,
     * so the layout must contain both views.
     */
    public GameDetailViewHolder(View layout, GameEntity gameEntity, DownloadEntity downloadEntity, boolean autoStart, String category, String name, String position, ExposureEvent exposureEvent) {
        bottomView = layout.findViewById(R.id.detail_ll_bottom);
        progressBar = layout.findViewById(R.id.detail_progressbar);
        this.gameEntity = gameEntity;
        this.downloadEntity = downloadEntity;
        this.autoStart = autoStart;
        context = layout.getContext();
        // The listener copies gameEntity and downloadEntity now, so later assignments to those
        // public fields do not reach it; progressBar and context are read through the holder on
        // each click.
        DownloadClickListener downloadClickListener = new DownloadClickListener(this, category, name, position, exposureEvent);
        progressBar.setOnClickListener(downloadClickListener);
    }
}
