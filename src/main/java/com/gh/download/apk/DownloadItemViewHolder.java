/*
 * Binds one package row of the download dialog from an ApkEntity and the dialog's
 * SelectDownloadViewModel. A row shows one of three layouts: the collection and instruction
 * layout, a progress layout when DownloadManager has a record for the apk URL, or a status layout
 * chosen by PackageUtils checks. Each layout tags itemView with a DownloadItemType under
 * R.id.download_item_type. After that the shared click listener from DownloadDialogViewHolder is
 * attached, and the binding is flushed.
 */
package com.gh.download.apk;

import android.view.View;

import com.gh.base.BaseViewHolder;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.PackageUtils;
import com.gh.common.settings.SettingsManager;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.databinding.DownloadDialogInstalledItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.SettingsEntity;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.ghyx.game.R;
import com.fenrovio.assistant.HaloApp;

import java.util.List;
import java.util.Objects;

/**
 * 下载弹窗：安装包 ViewHolder
 */
public final class DownloadItemViewHolder extends BaseViewHolder<Object> {
    private final DownloadDialogInstalledItemBinding binding;

    public DownloadItemViewHolder(DownloadDialogInstalledItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * When a branch below is reached, getDownloadInstruction and getRemark must return non-null
     * strings, because their length is read without a null check.
     */
    public final void bind(final ApkEntity apkEntity, final SelectDownloadViewModel viewModel,
                           final ExposureEvent exposureEvent, final String entrance, final String path, final String location) {
        ApkEntity apk;
        final GameEntity gameEntity = viewModel.getGameEntity();
        final GameCollectionEntity apkCollection = apkEntity.getApkCollection();

        // The package name slot shows the game's plugin description, whichever apk or collection
        // this row holds.
        binding.setPackageName(gameEntity.getPluginDesc());

        // 将合集数据赋给数据绑定类
        if (apkCollection != null) {
            // A collection row is shown through a throwaway ApkEntity that carries only the
            // collection's name, remark and icon. The click listener still receives the real
            // apkEntity.
            // Kotlin checks its non-null String parameters, so those get "" rather than null.
            String name = apkCollection.getName();
            apk = new ApkEntity("", null, null, null, null,
                    null, null, null, 0, false, false, null, null, null,
                    name == null ? "" : name, apkCollection.getRemark(), apkCollection.getNewIcon(), "", null, 0L, "", "", "");
        } else {
            apk = apkEntity;
        }
        binding.setApk(apk);

        // The background is set again on every bind.
        binding.getRoot().setBackgroundResource(R.drawable.download_dialog_item_background);

        // This branch changes no views and sets no item-type tag, but the click listener and
        // executePendingBindings below still run.
        if (apkEntity.getApkLink() != null) {
            // 不应有ApkLink存在，是具体游戏数据
            CommonUtilsKt.showToast("apkLink 不应该出现在这里");
        } else if (apkCollection == null && apkEntity.getDownloadInstruction().length() == 0) {
            // 非合集且无下载说明，显示下载中、安装、启动或更新的界面
            binding.collection.setVisibility(View.GONE);
            HaloApp app = HaloApp.getInstance();
            // The download record is looked up by the apk's URL.
            DownloadEntity download = DownloadManager.getInstance(app.getApplication())
                    .getDownload(apkEntity.getUrl());

            if (download != null) {
                // 安装包正在或已下载
                binding.downloadStatusIcon.setVisibility(View.VISIBLE);
                binding.progressbar.setVisibility(View.VISIBLE);
                binding.status.setVisibility(View.VISIBLE);

                binding.remarkTv.setVisibility(View.GONE);
                binding.startTv.setVisibility(View.GONE);
                binding.versionTv.setVisibility(View.GONE);
                binding.updateTv.setVisibility(View.GONE);
                // The install view is shown only when the download status is done.
                CommonUtilsKt.setGoneIf(binding.install, DownloadStatus.done != download.getStatus());

                binding.downloadStatusIcon.setImageResource(R.drawable.download_dialog_status_pause);
                // The percent is truncated to an int, so 42.7 shows as 42.
                binding.progressbar.setProgress((int) download.getPercent());
                binding.status.setText(DownloadDialogViewHolder.Companion.getStatusText(download));
                // A finished download is tagged INSTALL and anything else DOWNLOADING, so the
                // click handler can tell the two apart.
                if (DownloadStatus.done == download.getStatus()) {
                    itemView.setTag(R.id.download_item_type, DownloadItemType.INSTALL);
                } else {
                    itemView.setTag(R.id.download_item_type, DownloadItemType.DOWNLOADING);
                }
            } else {
                // 安装包没有下载记录
                binding.downloadStatusIcon.setVisibility(View.GONE);
                binding.progressbar.setVisibility(View.GONE);
                binding.status.setVisibility(View.GONE);
                binding.install.setVisibility(View.GONE);
                CommonUtilsKt.setGoneIf(binding.remarkTv, apkEntity.getRemark().length() == 0);

                // The checks run in order and the first match wins: pluggable, then an available
                // update, then a matching installed ID. A package that passes the first two checks
                // is never compared by ID.
                if (PackageUtils.isUnofficialGhApk(apkEntity)) {
                    // 显示可插拔提示
                    binding.versionTv.setVisibility(View.VISIBLE);
                    binding.updateTv.setVisibility(View.GONE);
                    binding.startTv.setVisibility(View.GONE);
                    itemView.setTag(R.id.download_item_type, DownloadItemType.PLUGGABLE);
                } else if (PackageUtils.isGhUpdateAvailable(apkEntity, gameEntity.getId())) {
                    // 可更新，显示更新按钮
                    binding.updateTv.setVisibility(View.VISIBLE);
                    binding.versionTv.setVisibility(View.GONE);
                    binding.startTv.setVisibility(View.GONE);
                    itemView.setTag(R.id.download_item_type, DownloadItemType.UPDATE);
                } else if (Objects.equals(PackageUtils.getGhId(apkEntity.getPackageName()), gameEntity.getId())) {
                    // 版本与已安装的一致
                    binding.status.setVisibility(View.VISIBLE);
                    binding.versionTv.setVisibility(View.GONE);
                    binding.updateTv.setVisibility(View.GONE);

                    // The package counts as blacklisted only on an exact package-name match.
                    // Missing settings or a null list mean it is not blacklisted.
                    boolean isInBlackList = false;
                    SettingsEntity settings = SettingsManager.getSettings();
                    if (settings != null) {
                        List<String> blackList = settings.getGameDownloadBlackList();
                        if (blackList != null) {
                            for (String item : blackList) {
                                if (Objects.equals(item, apkEntity.getPackageName())) {
                                    isInBlackList = true;
                                }
                            }
                        }
                    }

                    if (isInBlackList) {
                        // 在下载黑名单中，只显示已安装
                        binding.status.setVisibility(View.VISIBLE);
                        binding.startTv.setVisibility(View.GONE);
                        binding.status.setText("已安装");
                        itemView.setTag(R.id.download_item_type, DownloadItemType.INSTALLED);
                    } else {
                        // 可直接启动
                        binding.startTv.setVisibility(View.VISIBLE);
                        binding.status.setVisibility(View.GONE);
                        binding.status.setText("点击启动");
                        itemView.setTag(R.id.download_item_type, DownloadItemType.LAUNCH);
                    }
                } else {
                    // This case only shows a toast and sets no item-type tag.
                    CommonUtilsKt.showToast("下载弹窗-我的版本出现未知类型");
                }
            }
        } else {
            // 合集或有下载说明
            binding.collection.setVisibility(View.VISIBLE);
            binding.collectionPluggableHint.setVisibility(View.GONE);
            binding.downloadStatusIcon.setVisibility(View.GONE);
            binding.progressbar.setVisibility(View.GONE);
            binding.versionTv.setVisibility(View.GONE);
            binding.install.setVisibility(View.GONE);
            binding.updateTv.setVisibility(View.GONE);
            binding.status.setVisibility(View.GONE);
            binding.startTv.setVisibility(View.GONE);
            if (apkCollection != null) {
                // The remark comes from the collection for collection rows and from the apk for
                // instruction rows.
                CommonUtilsKt.setGoneIf(binding.remarkTv, apkCollection.getRemark().length() == 0);
            } else {
                CommonUtilsKt.setGoneIf(binding.remarkTv, apkEntity.getRemark().length() == 0);
            }

            String collectionText;
            if (apkCollection != null) {
                if (apkCollection.getShowPluggableHint()) {
                    // 显示可插拔提示和“此版本”
                    binding.collectionPluggableHint.setVisibility(View.VISIBLE);
                    binding.collection.setTextColor(CommonUtilsKt.getAppColor(R.color.text_05CBA3));
                    // The plugin description is followed by "此版本"; for a description D the text
                    // reads D此版本.
                    collectionText = gameEntity.getPluginDesc() + "此版本";
                } else {
                    binding.collection.setTextColor(CommonUtilsKt.getAppColor(R.color.text_cccccc));
                    collectionText = "查看合集";
                }
            } else {
                collectionText = "查看详情";
            }
            binding.collection.setText(collectionText);
            // Collection rows and instruction rows share the COLLECTION tag.
            itemView.setTag(R.id.download_item_type, DownloadItemType.COLLECTION);
        }

        // The listener gets the original apkEntity, not the display copy built for collection
        // rows.
        DownloadDialogViewHolder.Companion.setItemClickListener(itemView, apkEntity, viewModel,
                exposureEvent, entrance, path, location);

        // This applies setPackageName and setApk right away instead of on the next frame, so the
        // row is measured and drawn with this bind's data.
        binding.executePendingBindings();
    }
}
