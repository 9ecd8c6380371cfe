/*
 * Sets the text and display type of the download progress bar at the bottom of a game detail view,
 * using the holder's game entity and, when there is one, its download record. updateDownloadButton
 * picks a state from the game's reservation flag, APK list, H5 link and download-off status. When
 * asked to check and the game has exactly one APK, it looks up that APK's download and hands over
 * to updateDownloadStatus. updateDownloadStatus shows unzip or download progress. For a cancelled,
 * hijacked or missing download it falls back to updateDownloadButton with checking turned off, so
 * the two methods never call each other in a loop.
 */
package com.gh.common.util;

import android.text.TextUtils;
import android.view.View;

import com.gh.common.settings.SettingsManager;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.view.DownloadProgressBar.DownloadType;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.adapter.viewholder.GameDetailViewHolder;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

public class DownloadButtonUtils2 {

    /**
     * manualChecked asks for the current download record of a single-APK game to be looked up and
     * shown; reservable games never reach that check.
     */
    public static void updateDownloadButton(GameDetailViewHolder holder, boolean manualChecked) {
        // The bottom bar is hidden, and nothing else is set, when there is no game, when settings
        // forbid downloads for its id, or when the game's name equals one fixed string.
        if (holder.gameEntity == null || !SettingsManager.isDownloadAllowedFor(holder.gameEntity.getId()) ||
                "光环助手".equals(holder.gameEntity.getName())) {
            holder.bottomView.setVisibility(View.GONE);
            return;
        } else {
            holder.bottomView.setVisibility(View.VISIBLE);
        }
        String addWord = holder.gameEntity.getDownloadAddWord();
        // Any non-null download-off status, even an empty one, counts as downloads switched off
        // and sends the game to the H5 or off-status branch below, even if it has APKs.
        boolean isDownloadOffGame = holder.gameEntity.getDownloadOffStatus() != null;

        // Reservable games only ever show a reserve or reserved label; no download state is read
        // for them.
        if (holder.gameEntity.isReservable()) {
            if (!ReservationHelper.isReserved(holder.gameEntity.getId())) {
                if (TextUtils.isEmpty(addWord)) {
                    holder.progressBar.setText(String.format("预约《%s》", holder.gameEntity.getName()));
                } else {
                    // addWord is appended straight after the title, e.g. name A and word B give
                    // 预约《A》B.
                    holder.progressBar.setText(String.format("预约《%s》%s", holder.gameEntity.getName(), addWord));
                }
                holder.progressBar.setDownloadType(DownloadType.RESERVABLE);
            } else {
                holder.progressBar.setText("已预约《" + holder.gameEntity.getName() + "》");
                holder.progressBar.setDownloadType(DownloadType.RESERVED);
            }
        } else {
            // Several APKs get a version-picker label; a single APK gets a label taken from its
            // download or install state.
            if (!holder.gameEntity.getApk().isEmpty() && !isDownloadOffGame) {
                if (holder.gameEntity.getApk().size() == 1) {
                    // The bar type is chosen by matching this text against the plugin and launch
                    // resource strings; any other text gives the normal type.
                    String buttonText = DownloadButtonUtils.getButtonText(holder.context, holder.gameEntity, PluginLocation.only_game);

                    if (holder.context.getString(R.string.pluggable).equals(buttonText)) {
                        holder.progressBar.setDownloadType(DownloadType.PLUGIN);
                    } else if (holder.context.getString(R.string.launch).equals(buttonText)) {
                        holder.progressBar.setDownloadType(DownloadType.LAUNCH_OR_OPEN);
                    } else {
                        holder.progressBar.setDownloadType(DownloadType.NORMAL);
                    }

                    // When autoStart is set, the base text is shown as is. Otherwise plugin text
                    // is replaced by an upgrade label with an optional target word and the size,
                    // launch gets -addWord, attempt gets only the size, and any other text gets
                    // addWord then the size, e.g. base T, word W, size 12M gives TW（12M）.
                    if (!holder.autoStart) {
                        if (holder.context.getString(R.string.pluggable).equals(buttonText)) {
                            buttonText = "升级" + (!TextUtils.isEmpty(addWord) ? "至" + addWord : "") + getApkSizeText(holder);
                        } else if (holder.context.getString(R.string.launch).equals(buttonText)) {
                            buttonText += (!TextUtils.isEmpty(addWord) ? "-" + addWord : "");
                        } else if (holder.context.getString(R.string.attempt).equals(buttonText)) {
                            buttonText += getApkSizeText(holder);
                        } else {
                            buttonText = buttonText + (TextUtils.isEmpty(addWord) ? "" : addWord) + getApkSizeText(holder);
                        }
                    }
                    holder.progressBar.setText(buttonText);
                } else {
                    // With several APKs the label invites picking a version, the type stays
                    // normal, and no single download record is tracked.
                    holder.progressBar.setText("选择下载你的版本" + (!TextUtils.isEmpty(addWord) ? ("-" + addWord) : "") + "  >");
                    holder.progressBar.setDownloadType(DownloadType.NORMAL);
                }
            } else {
                // With no APKs, or with downloads switched off, an H5 link takes precedence over
                // the download-off status. The statuses dialog and updating get their own types,
                // and any other value shows the no-download state; each branch prefers the
                // server-supplied text over its default.
                LinkEntity h5Link = holder.gameEntity.getH5Link();
                if (h5Link != null) {
                    if ("play".equals(h5Link.getType())) {
                        String buttonText = String.format("开始玩《%s》", holder.gameEntity.getName());
                        holder.progressBar.setText(TextUtils.isEmpty(h5Link.getText()) ? buttonText : h5Link.getText());
                    } else {
                        holder.progressBar.setText(TextUtils.isEmpty(h5Link.getText()) ? "查看" : h5Link.getText());
                    }
                    holder.progressBar.setDownloadType(DownloadType.H5_GAME);
                } else if ("dialog".equals(holder.gameEntity.getDownloadOffStatus())) {
                    holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "查看详情"
                            : holder.gameEntity.getDownloadOffText());
                    holder.progressBar.setDownloadType(DownloadType.NONE_WITH_HINT);
                } else if ("updating".equals(holder.gameEntity.getDownloadOffStatus())) {
                    holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "更新中"
                            : holder.gameEntity.getDownloadOffText());
                    holder.progressBar.setDownloadType(DownloadType.UPDATING);
                } else {
                    holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "暂无下载"
                            : holder.gameEntity.getDownloadOffText());
                    holder.progressBar.setDownloadType(DownloadType.NONE);
                }
            }
            // 这里做了限制，只有游戏只有一个有效下载按钮时才去检测下载的变化
            if (manualChecked && holder.gameEntity.getApk().size() == 1) {
                String url = holder.gameEntity.getApk().get(0).getUrl();
                DownloadEntity entity = DownloadManager.getInstance(holder.context).getDownload(url);
                // If there is no record for the URL, the label set above stays. A found record is
                // stored on the holder because updateDownloadStatus reads it from there.
                if (entity != null) {
                    holder.downloadEntity = entity;
                    updateDownloadStatus(holder);
                }
            }
        }
    }

    /**
     * Requires holder.downloadEntity to be set. An unzip_status meta value of UNZIPPING takes
     * precedence over the download status; otherwise the download percent drives the bar and the
     * status picks the label.
     */
    public static void updateDownloadStatus(GameDetailViewHolder holder) {
        DownloadEntity entity = holder.downloadEntity;
        String unzipStatus = entity.getMeta().get("unzip_status");
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            String unzipPercent = entity.getMeta().get("unzip_percent");
            holder.progressBar.setText("解压中（" + unzipPercent + "%）");
            float percent = Float.valueOf(unzipPercent);
            // The bar receives the percent times ten, truncated, e.g. 42.5 gives 425.
            holder.progressBar.setProgress((int) (percent * 10.0f));

            holder.progressBar.setDownloadType(DownloadType.XAPK_UNZIPPING);
        } else {
            holder.progressBar.setProgress((int) (holder.downloadEntity.getPercent() * 10.0));
            switch (entity.getStatus()) {
                // Queued, timed-out and network-error downloads all show the waiting label. The
                // plugin type is used only when the download is pluggable and its package is
                // already installed.
                case subscribe:
                case timeout:
                case neterror:
                case waiting:
                    holder.progressBar.setText(R.string.waiting);
                    if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                        holder.progressBar.setDownloadType(DownloadType.DOWNLOADING_PLUGIN);
                    } else {
                        holder.progressBar.setDownloadType(DownloadType.DOWNLOADING_NORMAL);
                    }
                    break;
                // Paused and overflowed downloads share the downloading label and type with active
                // ones.
                case downloading:
                case overflow:
                case pause:
                    holder.progressBar.setText(R.string.downloading);
                    if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                        holder.progressBar.setDownloadType(DownloadType.DOWNLOADING_PLUGIN);
                    } else {
                        holder.progressBar.setDownloadType(DownloadType.DOWNLOADING_NORMAL);
                    }
                    break;
                case done:
                    // 处理模拟器游戏的特殊状态
                    if (SimulatorGameManager.isSimulatorGame(holder.gameEntity)) {
                        // For a simulator game, a finished download shows launch if the simulator
                        // app is installed and install otherwise.
                        if (PackageUtils.isThirdPartyInstalled(holder.context,
                                holder.gameEntity.getSimulator().getApk().getPackageName())) {
                            holder.progressBar.setText(R.string.launch);
                            holder.progressBar.setDownloadType(DownloadType.LAUNCH_OR_OPEN);
                        } else {
                            holder.progressBar.setText(R.string.install);
                            holder.progressBar.setDownloadType(DownloadType.INSTALL_NORMAL);
                        }
                    } else {
                        holder.progressBar.setText(R.string.install);
                        if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                            holder.progressBar.setDownloadType(DownloadType.INSTALL_PLUGIN);
                        } else {
                            holder.progressBar.setDownloadType(DownloadType.INSTALL_NORMAL);
                        }
                    }
                    break;
                case cancel:
                case hijack:
                case notfound:
                    // A cancelled, hijacked or missing download returns the bar to its plain
                    // state. Passing false stops updateDownloadButton from fetching the record
                    // again and calling back into this method.
                    updateDownloadButton(holder, false);
                    break;
            }
        }
    }


    private static String getApkSizeText(GameDetailViewHolder holder) {
        // Only called from the single-APK branch, so the first APK is the game's only one; the
        // size is shown as given, inside full-width brackets.
        return String.format("（%s）", holder.gameEntity.getApk().get(0).getSize());
    }

    /** The name the game-detail holder uses for updateDownloadButton. */
    public static void updateButton(GameDetailViewHolder holder, boolean manualChecked) {
        updateDownloadButton(holder, manualChecked);
    }
}
