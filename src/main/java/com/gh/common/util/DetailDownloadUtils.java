/*
 * Drives the download button on a game detail page. updateDownloadButton picks the bar's text and
 * DownloadType from the game entity alone: hidden, reservation, link or download-off, single
 * package, or several packages. When asked, and the game has exactly one package, it looks up that
 * package's download and calls updateDownloadProgress, which overrides text, type and progress
 * from the download state. Cancelled, hijacked and not-found downloads send control back to
 * updateDownloadButton with progress lookup switched off, so the two methods cannot recurse.
 */
package com.gh.common.util;

import android.text.TextUtils;
import android.view.View;

import com.gh.common.constant.Config;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.viewholder.DetailViewHolder;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;

public class DetailDownloadUtils {

    public static void updateDownloadButton(DetailViewHolder holder, boolean isUpdateDownloadProgress) {

        // 判断是否展示下载游戏信息
        if (holder.gameEntity == null || !Config.isGameDownloadFixed(holder.gameEntity.getId()) || "光环助手".equals(holder.gameEntity.getName())) {
            holder.bottomLayout.setVisibility(View.GONE);
            return;
        } else {
            holder.bottomLayout.setVisibility(View.VISIBLE);
        }

        String addWord = holder.gameEntity.getDownloadAddWord();

        // Reservation takes precedence over packages and returns before any progress lookup. For
        // name "X" and addWord "Y" the text is 预约《X》Y.
        if (holder.gameEntity.isReservable()) {
            if (!ReservationRepository.isReserved(holder.gameEntity.getId())) {
                if (TextUtils.isEmpty(addWord)) {
                    holder.progressBar.setText(String.format("预约《%s》", holder.gameEntity.getName()));
                } else {
                    holder.progressBar.setText(String.format("预约《%s》%s", holder.gameEntity.getName(), addWord));
                }
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
            } else {
                holder.progressBar.setText("已预约《" + holder.gameEntity.getName() + "》");
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
            }
            return;
        } else if (holder.gameEntity.getApk().isEmpty() || holder.gameEntity.getDownloadOffStatus() != null) {
            LinkEntity linkEntity = holder.gameEntity.getH5Link();
            if (linkEntity != null) {
                if ("play".equals(linkEntity.getType())) {
                    String text = String.format("开始玩《%s》", holder.gameEntity.getName());
                    holder.progressBar.setText(TextUtils.isEmpty(linkEntity.getText()) ? text : linkEntity.getText());
                } else {
                    holder.progressBar.setText(TextUtils.isEmpty(linkEntity.getText()) ? "查看" : linkEntity.getText());
                }
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.H5_GAME);
            } else if ("dialog".equals(holder.gameEntity.getDownloadOffStatus())) {
                holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "查看详情" : holder.gameEntity.getDownloadOffText());
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE_WITH_HINT);
            } else if ("updating".equals(holder.gameEntity.getDownloadOffStatus())) {
                holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "更新中" : holder.gameEntity.getDownloadOffText());
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.UPDATING);
            } else {
                holder.progressBar.setText(TextUtils.isEmpty(holder.gameEntity.getDownloadOffText()) ? "暂无下载" : holder.gameEntity.getDownloadOffText());
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE);
            }
        } else if (holder.gameEntity.getApk().size() == 1) {
            // The type is chosen by comparing the raw status text with string resources, before
            // the text is decorated below.
            String text = GameUtils.getDownloadStatusText(holder.context, holder.gameEntity, PluginLocation.only_game);
            if (holder.context.getString(R.string.pluggable).equals(text)) {
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.PLUGIN);
            } else if (holder.context.getString(R.string.launch).equals(text)) {
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
            } else {
                holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
            }
            // With skipDialog set the raw status text is shown. Otherwise, with addWord "2.0" and
            // size "50MB", a pluggable game shows 升级至2.0（50MB）, launch gets "-2.0" with no size,
            // attempt gets the size only, and any other text gets addWord plus size.
            if (!holder.skipDialog) {
                if (holder.context.getString(R.string.pluggable).equals(text)) {
                    text = "升级" + (!TextUtils.isEmpty(addWord) ? ("至" + addWord) : "") + formatApkSize(holder);
                } else if (holder.context.getString(R.string.launch).equals(text)) {
                    text += (!TextUtils.isEmpty(addWord) ? ("-" + addWord) : "");
                } else if (holder.context.getString(R.string.attempt).equals(text)) {
                    text += formatApkSize(holder);
                } else {
                    text += ((TextUtils.isEmpty(addWord) ? "" : addWord) + formatApkSize(holder));
                }
            }

            holder.progressBar.setText(text);

        } else {
            // 2个或者2个以上安装包分离

            holder.progressBar.setText("选择下载你的版本" + (!TextUtils.isEmpty(addWord) ? ("-" + addWord) : "") + "  >");
            // With several packages there is no progress lookup, because the step below requires
            // exactly one package.
            holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
        }

        // Downloads are keyed by the single package's URL. With no record the static text chosen
        // above stays.
        if (isUpdateDownloadProgress && holder.gameEntity.getApk().size() == 1) {
            String key = holder.gameEntity.getApk().get(0).getUrl();
            DownloadEntity entity = DownloadManager.getInstance(holder.context).getDownload(key);
            if (entity != null) {
                holder.downloadEntity = entity;
                updateDownloadProgress(holder);
            }
        }
    }

    private static String formatApkSize(DetailViewHolder holder) {
        // Reads the first package; it is called only from the single-package branch.
        return String.format("（%s）", holder.gameEntity.getApk().get(0).getSize());
    }

    /**
     * holder.downloadEntity must be set. holder.gameEntity is also read when the download is done.
     */
    public static void updateDownloadProgress(DetailViewHolder holder) {
        DownloadEntity entity = holder.downloadEntity;
        String unzipStatus = entity.getMeta().get("unzip_status");
        // An XAPK being unzipped overrides the download status. unzip_percent must be present and
        // numeric, e.g. "45.5" gives progress 455, the same ×10 scale as download percent.
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            // 显示解压缩(xx%)
            String percent = entity.getMeta().get("unzip_percent");
            holder.progressBar.setText("解压中（" + percent + "%）");
            holder.progressBar.setProgress((int)(Float.valueOf(percent) * 10));
            holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.XAPK_UNZIPPING);
            return;
        }

        // Progress is set for every status before the switch, e.g. 37.25% becomes 372.
        holder.progressBar.setProgress((int) (holder.downloadEntity.getPercent() * 10));
        switch (entity.getStatus()) {
            // Paused and overflowed downloads show the same downloading text. The plugin style is
            // used only when the entity is pluggable and its package is already installed.
            case downloading:
            case overflow:
            case pause:
                holder.progressBar.setText(R.string.downloading);
                if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                    holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                } else {
                    holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                }
                break;
            // Same plugin-or-normal choice as the downloading group, with the waiting text.
            case waiting:
            case timeout:
            case subscribe:
            case neterror:
                holder.progressBar.setText(R.string.waiting);
                if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                    holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                } else {
                    holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                }
                break;
            case done:
                // For simulator games, installed state is judged by the simulator's own package,
                // not the downloaded entity's.
                if (SimulatorGameManager.isSimulatorGame(holder.gameEntity)) {
                    if (PackageUtils.isInstalled(holder.context, holder.gameEntity.getSimulator().getApk().getPackageName())) {
                        holder.progressBar.setText(R.string.launch);
                        holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
                    } else {
                        holder.progressBar.setText(R.string.install);
                        holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_NORMAL);
                    }
                } else {
                    holder.progressBar.setText(R.string.install);
                    if (entity.isPluggable() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                        holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_PLUGIN);
                    } else {
                        holder.progressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_NORMAL);
                    }
                }
                break;
            case cancel:
            case hijack:
            case notfound:
                // Passing false stops updateDownloadButton from calling back into this method.
                updateDownloadButton(holder, false);
                break;
            // Other statuses keep the previous text and type; only the progress changed.
            default:
                break;
        }
    }
}
