/*
 * Drives the download button at the bottom of a game detail page. The constructor finds the bottom
 * layout and the DownloadProgressBar in the root view, stores the game and its download record,
 * and attaches an OnDetailDownloadClickListener to the bar. On each click the listener first
 * reports analytics events based on the bar's download type and text. It then branches on the same
 * type to do one of several things: show a closed-download notice, run the permission,
 * certification and confirmation chain that ends in startDownload, install or launch the package,
 * open an H5 page, or manage a reservation. Reservation callbacks pass the holder to
 * DetailDownloadUtils.updateDownloadButton to redraw the bar.
 */
package com.gh.gamecenter.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gh.common.dialog.CertificationDialog;
import com.gh.common.dialog.DeviceRemindDialog;
import com.gh.common.dialog.GameOffServiceDialogFragment;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryHelper;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DataLogUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DetailDownloadUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadDialogHelper;
import com.gh.common.util.LogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.util.StringUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Utils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * ClassName：游戏详情下方下载相关帮类类
 */
public class DetailViewHolder {
    /**
     * The bar's download type and text decide every branch of the click listener, and
     * startDownload also writes its progress and type.
     */
    public DownloadProgressBar progressBar;
    public Context context;
    /**
     * The listener copies gameEntity and downloadEntity when it is built, so reassigning these
     * fields afterwards does not change what an existing listener acts on.
     */
    public GameEntity gameEntity;
    public DownloadEntity downloadEntity;
    public View bottomLayout;
    public boolean skipDialog;

    /**
     * PAGE_GAME_DETAIL, moduleName and position are only passed on to the listener, which joins
     * them into source strings for statistics and downloads.
     */
    public DetailViewHolder(View rootView, GameEntity gameEntity, DownloadEntity downloadEntity, boolean skipDialog,
                            String PAGE_GAME_DETAIL, String moduleName, String position,
                            ExposureEvent exposureEvent) {
        bottomLayout = rootView.findViewById(R.id.detail_ll_bottom);
        progressBar = (DownloadProgressBar) rootView.findViewById(R.id.detail_progressbar);
        this.gameEntity = gameEntity;
        this.downloadEntity = downloadEntity;
        this.skipDialog = skipDialog;
        this.context = rootView.getContext();

        // Only the progress bar gets the click handler; bottomLayout is looked up but gets no
        // listener here.
        OnDetailDownloadClickListener listener = new OnDetailDownloadClickListener(this, PAGE_GAME_DETAIL, moduleName, position, exposureEvent);
        progressBar.setOnClickListener(listener);
    }

    /**
     * Every dialog chain, permission check and reservation request started from a click calls back
     * into this listener's private methods. So each step shares the game, the download record and
     * the page, module and position strings stored here.
     */
    static class OnDetailDownloadClickListener implements View.OnClickListener {

        private DetailViewHolder holder;
        private GameEntity gameEntity;
        private String PAGE_GAME_DETAIL;
        private String moduleName;
        private String position;
        private ExposureEvent exposureEvent;
        /**
         * Starts as the holder's record, and installApk may fill it in from the DownloadManager
         * when it is null; that write changes only this listener's copy.
         */
        private DownloadEntity downloadEntity;

        public OnDetailDownloadClickListener(DetailViewHolder holder, String PAGE_GAME_DETAIL, String moduleName, String position, ExposureEvent exposureEvent) {
            this.holder = holder;
            this.gameEntity = holder.gameEntity;
            this.downloadEntity = holder.downloadEntity;
            this.PAGE_GAME_DETAIL = PAGE_GAME_DETAIL;
            this.moduleName = moduleName;
            this.position = position;
            this.exposureEvent = exposureEvent;
        }

        /**
         * Reporting happens before any action, so an event is sent even when a later permission,
         * login or storage check stops the action.
         */
        @Override
        public void onClick(View v) {
            //上报
            switch (holder.progressBar.getDownloadType()) {
                case NONE:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"关闭下载", gameEntity.getName()});
                    break;
                case NORMAL:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"下载", gameEntity.getName()});
                    break;
                case PLUGIN:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"插件化", gameEntity.getName()});
                    break;
                case DOWNLOADING_NORMAL:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"下载中", gameEntity.getName()});
                    break;
                case DOWNLOADING_PLUGIN:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"插件化中", gameEntity.getName()});
                    break;
                case INSTALL_NORMAL:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"安装", gameEntity.getName()});
                    break;
                case INSTALL_PLUGIN:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"安装插件化", gameEntity.getName()});
                    break;
                case RESERVABLE:
                    MtaHelper.reportEvent("游戏详情_新", new String[]{"预约", gameEntity.getName()});
                    break;
            }
            // The text checks are separate from the type switch above, so one click can send two
            // events. For example, a NORMAL bar whose text contains "更新" reports both "下载" and
            // "更新". Only the first match among "打开", "启动" and "更新" is reported.
            String btnText = holder.progressBar.getText();
            if (btnText.contains("打开")) {
                MtaHelper.reportEvent("游戏详情_新", new String[]{"打开", gameEntity.getName()});
            } else if (btnText.contains("启动")) {
                MtaHelper.reportEvent("游戏详情_新", new String[]{"启动", gameEntity.getName()});
            } else if (btnText.contains("更新")) {
                MtaHelper.reportEvent("游戏详情_新", new String[]{"更新", gameEntity.getName()});
            }

            v.setTag(null);
            switch (holder.progressBar.getDownloadType()) {
                case NONE:
                case NONE_WITH_HINT: {
                    // A null status is handled like "off". A "toast" status posts the
                    // "skipRatting" event before showing the message, and any other status does
                    // nothing.
                    String status = gameEntity.getDownloadOffStatus();
                    if (status == null || "off".equals(status)) {
                        Utils.toast(holder.context, "该游戏已关闭下载");
                    } else if ("dialog".equals(status)) {
                        showOffServiceDialog(gameEntity.getDownloadOffDialog());
                    } else if ("toast".equals(status)) {
                        EventBus.getDefault().post(new EBReuse("skipRatting"));
                        Utils.toast(holder.context, "该游戏因故暂不提供下载，具体详情可在相关评论中查看，敬请谅解～");
                    }
                    break;
                }
                // NORMAL logs the game visit and then falls through to PLUGIN, so both types run
                // the same storage permission check before checkCertificationAndDownload.
                case NORMAL:
                    DataLogUtils.logGame(holder.context, gameEntity.getId(), gameEntity.getName(), PAGE_GAME_DETAIL);
                case PLUGIN:
                    PermissionHelper.checkStoragePermission(holder.context, this::checkCertificationAndDownload);
                    break;
                case INSTALL_NORMAL:
                case INSTALL_PLUGIN:
                    // The download record is looked up by the first APK's URL. If the game has a
                    // simulator, is a simulator game, has a record, and the simulator APK's
                    // package is not installed, the simulator download is offered and the install
                    // is skipped. In every other case the storage permission is checked and
                    // installApk runs.
                    DownloadEntity installEntity = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                    if (gameEntity.getSimulator() != null) {
                        boolean isGameInstalled = PackageUtils.isInstalled(holder.context, gameEntity.getSimulator().getApk().getPackageName());
                        if (installEntity != null && SimulatorGameManager.isSimulatorGame(gameEntity)) {
                            if (!isGameInstalled) {
                                SimulatorDownloadManager.getInstance().confirmDownload(holder.context, gameEntity.getSimulator(), SimulatorDownloadManager.EntryLocation.LAUNCH, gameEntity.getId(), gameEntity.getName(), null);
                                break;
                            }
                        }
                    }
                    PermissionHelper.checkStoragePermission(holder.context, this::installApk);
                    break;
                case LAUNCH_OR_OPEN:
                    // With exactly one APK the game is launched directly; with none or several,
                    // the download dialog opens after the storage permission check.
                    if (gameEntity.getApk().size() == 1) {
                        // For a simulator game the downloaded file is checked first. A missing
                        // file restarts the download with hint false, an existing file launches
                        // the game in the simulator, and no record at all does nothing.
                        if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                            DownloadEntity simulatorEntity = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                            if (simulatorEntity != null) {
                                File file = new File(simulatorEntity.getPath());
                                if (!file.exists()) {
                                    startDownload(false);
                                    break;
                                }
                                SimulatorGameManager.launchSimulatorGame(simulatorEntity, gameEntity);
                            }
                            break;
                        }
                        // A non-simulator game reports the start with the first APK's platform and
                        // the module name, then launches that APK's package.
                        DataUtils.reportGameStart(holder.context, gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(),
                                moduleName);
                        PackageUtils.launchApp(holder.context, gameEntity.getApk().get(0).getPackageName());
                    } else {
                        PermissionHelper.checkStoragePermission(holder.context, this::showDownloadDialogDirect);
                    }
                    break;
                case RESERVABLE:
                    // Login is checked first, then the reserve permission, then the reserve dialog
                    // opens; each step starts the next only from its callback.
                    CheckLoginUtils.checkLogin(holder.context, PAGE_GAME_DETAIL, this::requestReservePermission);
                    break;
                case UPDATING:
                    Utils.toast(holder.context, "正在加急更新版本，敬请后续留意");
                    break;
                case H5_GAME:
                    MtaHelper.reportEvent("H5页面", new String[]{"入口", "详情页_" + gameEntity.getName()});
                    LinkEntity link = gameEntity.getH5Link();
                    // Only links of type "play" are recorded in history, and the same flag tells
                    // WebActivity to treat the page as a game being played.
                    boolean isPlay = "play".equals(link.getType());
                    if (isPlay) {
                        HistoryHelper.insertGame(gameEntity);
                    }
                    Intent web = new Intent(WebActivity.createIntent(holder.context, link.getLink(), gameEntity.getName(), isPlay, link.getCloseButton()));
                    holder.context.startActivity(web);
                    break;
                case RESERVED: {
                    // A reserve status of "download" shows the download-reservation dialog, which
                    // leads to reserveGame. Any other status, including null, shows the cancel
                    // dialog, which leads to unreserveGame.
                    if ("download".equals(gameEntity.getReserveStatus())) {
                        ReservationHelper.showDownloadReservationDialog(holder.context, this::reserveGame);
                    } else {
                        ReservationHelper.showCancelReservationDialog(holder.context, this::unreserveGame);
                    }
                    break;
                }
                // Types not handled above, including DOWNLOADING_NORMAL and DOWNLOADING_PLUGIN,
                // open the download manager at the first APK's URL. The source string has the form
                // page+(module[position]); for example, page "detail", module "home" and position
                // "2" give "detail+(home[2])".
                default: {
                    Intent intent = DownloadManagerActivity.newIntentWithUrl(holder.context, gameEntity.getApk().get(0).getUrl(), StringUtils.concat(PAGE_GAME_DETAIL, "+(", moduleName, "[", position, "])"));
                    holder.context.startActivity(intent);
                    break;
                }
            }
        }

        /**
         * With one APK, the DownloadDialogHelper check, certification, download-check dialog,
         * confirm dialog and size dialog run in that order, each only from the previous one's
         * callback, ending in startDownload. With none or several APKs, certification is followed
         * by the download-check dialog and then DownloadDialog.
         */
        private void checkCertificationAndDownload() {
            if (gameEntity.getApk().size() == 1) {
                ApkEntity apkEntity = gameEntity.getApk().get(0);
                DownloadDialogHelper.checkAndShowDownloadDialog(holder.context, gameEntity, apkEntity, () -> showCertificationDialog(apkEntity));
            } else {
                CertificationDialog.showIfNeeded(holder.context, gameEntity, this::showDownloadConfirm);
            }
        }

        private void showCertificationDialog(ApkEntity apk) {
            CertificationDialog.showIfNeeded(holder.context, gameEntity, () -> showApkDialog(apk));
        }

        private void showApkDialog(ApkEntity apk) {
            DialogUtils.showDownloadCheckDialog(holder.context, gameEntity, () -> showSecondDialog(apk));
        }

        private void showSecondDialog(ApkEntity apk) {
            DialogUtils.showDownloadConfirmDialog(holder.context, gameEntity, () -> showSizeDialog(apk));
        }

        private void showSizeDialog(ApkEntity apk) {
            // The boolean returned by the size dialog is passed unchanged to startDownload and on
            // to DownloadManager.startDownload.
            DialogUtils.showDownloadSizeDialog(holder.context, apk.getSize(), hint -> startDownload(hint));
        }

        private void showDownloadConfirm() {
            DialogUtils.showDownloadCheckDialog(holder.context, gameEntity, this::showDownloadDialog);
        }

        private void showDownloadDialog() {
            // The last two arguments are the same source strings used elsewhere, for example
            // "detail+(home[2])" and "home:2".
            DownloadDialog.show(holder.context, gameEntity, exposureEvent, StringUtils.concat(PAGE_GAME_DETAIL, "+(", moduleName, "[", position, "])"), moduleName + ":" + position);
        }

        /**
         * Makes the same call as showDownloadDialog, but the launch branch reaches it without the
         * certification and check dialogs.
         */
        private void showDownloadDialogDirect() {
            DownloadDialog.show(holder.context, gameEntity, exposureEvent, StringUtils.concat(PAGE_GAME_DETAIL, "+(", moduleName, "[", position, "])"), moduleName + ":" + position);
        }

        /**
         * If no record was passed in, it is fetched by the first APK's URL and kept for later
         * clicks; if it is still null, nothing happens. A missing or empty file shows the install
         * failure hint and cancels the download by URL instead of installing.
         */
        private void installApk() {
            if (downloadEntity == null) {
                downloadEntity = DownloadManager.getInstance(holder.context).getDownload(gameEntity.getApk().get(0).getUrl());
            }

            if (downloadEntity != null) {
                if (FileUtils.isFileMissingOrEmpty(downloadEntity.getPath())) {
                    Utils.toastResource(holder.context, com.ghyx.game.R.string.install_failure_hint);
                    DownloadManager.getInstance(holder.context).cancelDownload(downloadEntity.getUrl());
                } else {
                    PackageInstaller.install(holder.context, downloadEntity);
                }
            }
        }

        private void requestReservePermission() {
            PermissionHelper.checkReservePermission(holder.context, this::showReserveDialog);
        }

        /**
         * The cast requires the holder's context to be an AppCompatActivity so that its fragment
         * manager can show the dialog under the tag "reserve".
         */
        private void showReserveDialog() {
            ReserveDialogFragment.newInstance(gameEntity, this::onReserveConfirmed)
                    .show(((AppCompatActivity) holder.context).getSupportFragmentManager(), "reserve");
        }

        /**
         * Logs the game's exposure event before redrawing the bar, so a reservation is recorded
         * together with the exposure that led to it.
         */
        private void onReserveConfirmed() {
            LogUtils.gameExposureLog(gameEntity, exposureEvent);
            DetailDownloadUtils.updateDownloadButton(holder, false);
        }

        /**
         * Like unreserveGame, this only redraws the bar once ReservationHelper calls its
         * completion callback.
         */
        private void reserveGame() {
            ReservationHelper.reserveDownload(gameEntity, this::onReserveComplete);
        }

        private void onReserveComplete() {
            DetailDownloadUtils.updateDownloadButton(holder, false);
        }

        private void unreserveGame() {
            ReservationHelper.cancelReservation(gameEntity, this::onUnreserveComplete);
        }

        private void onUnreserveComplete() {
            DetailDownloadUtils.updateDownloadButton(holder, false);
        }

        /**
         * The cast requires the holder's context to be a FragmentActivity in order to show the
         * off-service dialog.
         */
        private void showOffServiceDialog(GameEntity.Dialog content) {
            GameOffServiceDialogFragment.newInstance(content)
                    .show(((FragmentActivity) holder.context).getSupportFragmentManager(), "off_service_dialog");
        }

        /**
         * The text sent to statistics and the download comes from the bar: text containing "更新"
         * gives "更新", otherwise text containing "插件化" gives "插件化", otherwise the download string
         * resource. For example, a bar showing "插件化" gives DOWNLOADING_PLUGIN once the download
         * starts.
         */
        private void startDownload(boolean hint) {
            String btnText;
            String defaultString = holder.progressBar.getText();
            if (defaultString.contains("更新")) {
                btnText = "更新";
            } else if (defaultString.contains("插件化")) {
                btnText = "插件化";
            } else {
                btnText = holder.context.getString(com.ghyx.game.R.string.download);
            }

            // 检查是否有可用空间
            ApkEntity apkEntity = gameEntity.getApk().get(0);
            // A null or empty message means there is enough space; otherwise the message is shown
            // and nothing is recorded or started.
            String errorMessage = FileUtils.checkStorageForSize(holder.context, apkEntity.getSize());
            if (TextUtils.isEmpty(errorMessage)) {
                DataUtils.recordStat(holder.context, gameEntity.getName(), apkEntity.getPlatform(), StringUtils.concat(PAGE_GAME_DETAIL, "+(", moduleName, "[", position, "])"),
                        "下载开始", btnText);
                DownloadManager.startDownload(holder.context, apkEntity, gameEntity, btnText, StringUtils.concat(PAGE_GAME_DETAIL, "+(", moduleName, "[", position, "])"), moduleName + ":" + position, hint, exposureEvent);
                // Resetting progress to 0 and switching the bar to a downloading type sends the
                // next click to the default branch, which opens the download manager.
                holder.progressBar.setProgress(0);
                holder.progressBar.setDownloadType("插件化".equals(btnText) ? DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN : DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                DeviceRemindDialog.show(holder.context, gameEntity);
            } else {
                Utils.toast(holder.context, errorMessage);
            }
        }
    }
}
