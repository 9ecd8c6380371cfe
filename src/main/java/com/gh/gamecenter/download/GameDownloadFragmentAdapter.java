/*
 * Shows the download manager list as a RecyclerView: finished downloads under one header, then
 * unfinished downloads under a second header, each row with status text, progress and action
 * buttons. refresh() loads every entity from DownloadManager, splits and sorts the two lists and
 * rebuilds the url-to-index map that removeItem depends on, and the caller then has to notify the
 * adapter. Clicks are routed by the label that binding last put on the row button. The handlers
 * change the row at once, record the requested status in statusMap and pass delayed messages keyed
 * by url to DownloadManager. Removals post an EBDownloadChanged event with the remaining
 * unfinished count.
 */
package com.gh.gamecenter.download;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.SpeedUtils;
import com.gh.common.xapk.XapkInstaller;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.viewholder.DownloadHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDownloadViewHolder;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Adapter rows: with F finished and U unfinished entities, both non-empty, row 0 is the finished
 * header, rows 1..F are finished entities, row F+1 is the unfinished header and rows F+2..F+U+1
 * are unfinished entities. If only one list has entities, a single header sits at row 0 and that
 * list follows it.
 */
class GameDownloadFragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Made visible by removeItem when the last entity of both lists is gone; nothing in this
     * adapter hides it again.
     */
    private LinearLayout emptyLayout;
    /**
     * Keyed by download url. refresh seeds it with each status enum name, and the click handlers
     * overwrite entries with the status a user action just requested; binding reads it before
     * drawing a downloading row.
     */
    private ArrayMap<String, String> statusMap;//状态
    /**
     * Entities whose status is not done, sorted by refresh with the latest start first.
     */
    private List<DownloadEntity> unfinishedList;//未完成
    /**
     * Done entities, excluding simulator games, sorted by refresh with the latest end first.
     */
    private List<DownloadEntity> finishedList;//完成
    /**
     * Maps url to the entity's index inside its own list, not to its adapter row. Both lists write
     * into this one map, so a url present in both lists keeps its unfinished index.
     */
    private ArrayMap<String, Integer> positionMap;
    /**
     * Package name read from each finished entity's file path, mapped to its download url; only
     * refresh fills it.
     */
    private ArrayMap<String, String> packageIdMap;
    /**
     * Urls removed by removeItem. Entries are only appended, and refresh does not clear them.
     */
    private ArrayList<String> removedIds; // 已经删除的游戏
    /**
     * Url whose row gets the highlight colour during binding.
     */
    private String selectedId;

    /**
     * Every collection starts empty, so getItemCount is 0 until refresh fills the lists.
     */
    GameDownloadFragmentAdapter(Context context, LinearLayout emptyLayout, String selectedId) {
        super(context);
        this.selectedId = selectedId;
        this.emptyLayout = emptyLayout;
        statusMap = new ArrayMap<>();
        unfinishedList = new ArrayList<>();
        positionMap = new ArrayMap<>();
        packageIdMap = new ArrayMap<>();
        removedIds = new ArrayList<>();
        finishedList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 for header rows; any other type inflates a download row.
        if (viewType == 0) {
            View head = mLayoutInflater
                    .inflate(R.layout.downloadmanager_item_head, parent, false);
            return new DownloadHeadViewHolder(head);
        } else {
            View view = mLayoutInflater.inflate(R.layout.fm_downloadmanager_item, parent, false);
            return new GameDownloadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameDownloadViewHolder) {
            final GameDownloadViewHolder gameDownloadViewHolder = (GameDownloadViewHolder) holder;
            DownloadEntity entity;
            // Maps the adapter row to an entity. For example, with F=2 and U=3, rows 1 and 2 give
            // finished[0] and finished[1], and row 4 gives unfinished[4-2-2]=unfinished[0]. Row 3
            // is the header and never reaches this branch.
            if (finishedList.size() != 0 && position > 0 && position <= finishedList.size()) {
                entity = finishedList.get(position - 1);
            } else if (finishedList.isEmpty()) {
                entity = unfinishedList.get(position - 1);
            } else {
                entity = unfinishedList.get(position - finishedList.size() - 2);
            }

            final String icon = entity.getIcon();
            // A non-empty raw_game_icon meta value replaces the icon url, and game_icon_subscript
            // is drawn on top. With no icon at all, the app logo is used and the decorator view is
            // hidden so a recycled row doesn't keep an old subscript.
            final String rawIcon = ExtensionsKt.getMetaExtra(entity, "raw_game_icon");
            if (!TextUtils.isEmpty(icon)) {
                final String gameIcon = !TextUtils.isEmpty(rawIcon) ? rawIcon : icon;
                final String subscript = ExtensionsKt.getMetaExtra(entity, "game_icon_subscript");
                gameDownloadViewHolder.dmIcon.displayGameIcon(gameIcon, subscript);
            } else {
                ImageUtils.loadResource(gameDownloadViewHolder.dmIcon.getIconIv(), R.mipmap.logo);
                gameDownloadViewHolder.dmIcon.getIconDecoratorIv().setVisibility(View.GONE);
            }

            String name;
            // Pluggable entities whose name doesn't contain the marker text get the platform name
            // appended, but only if PlatformUtils knows that platform. For example, name A,
            // platform name B and version 1.2 produce "A - B - V1.2".
            if (!entity.getName().contains("光环助手") && entity.isPluggable()) {
                //判断光环是否存在或者该版本是否存在
                String pluggableVersion = entity.getPlatform();
                String pluggableName = PlatformUtils.getInstance(mContext).getPlatformName(pluggableVersion);
                if (pluggableName == null) {
                    name = entity.getName();
                } else {
                    name = entity.getName() + " - " + pluggableName;
                }
            } else {
                name = entity.getName();
            }

            final String version = entity.getVersionName();
            if (!TextUtils.isEmpty(version)) {
                name = name + " - V" + version;
            }

            // 当其内容已经匹配时，不重新设置，否则 marquee 动画会停止
            if (!gameDownloadViewHolder.dmTitle.getText().equals(name)) {
                gameDownloadViewHolder.dmTitle.setText(name);
            }
            // A TextView marquee runs only while the view is selected, so selection is switched on
            // 2 s after the first bind that finds it unselected.
            if (!gameDownloadViewHolder.dmTitle.isSelected()) {
                gameDownloadViewHolder.dmTitle.postDelayed(() -> startMarquee(gameDownloadViewHolder), 2000);
            }

            DownloadStatus downloadStatus = entity.getStatus();
            // Each status branch sets layout params, colours, texts and delete visibility
            // completely, because recycled holders carry the previous row's state.
            if (downloadStatus.equals(DownloadStatus.done)) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("下载完成");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setTextColor(0xFFFFFFFF);
                // Both branches label the button install. Only the background differs: the
                // pluggable style is used when the entity is a plugin and its package is already
                // installed.
                if (entity.isPlugin()) {
                    if (PackagesManager.isPackageInstalled(entity.getPackageName())) {
                        gameDownloadViewHolder.dmStartorpause.setText("安装");
                        gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_pluggable_style);
                    } else {
                        gameDownloadViewHolder.dmStartorpause.setText("安装");
                        gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                    }
                } else {
                    gameDownloadViewHolder.dmStartorpause.setText("安装");
                    gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                }
                gameDownloadViewHolder.dmSpeed.setText(R.string.hundred_percent);
            } else if (downloadStatus.equals(DownloadStatus.downloading)) {
                // When statusMap holds "pause" for this url, this branch is skipped. The paused
                // look set by the click handler then stays, instead of being redrawn as
                // downloading while the entity still reports downloading.
                if (!"pause".equals(statusMap.get(entity.getUrl()))) {
                    LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                            0, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mParams.weight = 4;
                    gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                    gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    // Shows the speed and the remaining time. Speed is multiplied by 1024L, so the
                    // rate passed to formatRemainingTime is computed as a long.
                    gameDownloadViewHolder.dmDownloads.setText(String.format("%s(剩%s)", SpeedUtils.formatSpeed(entity.getSpeed()), SpeedUtils.formatRemainingTime(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
                    gameDownloadViewHolder.dmDelete.setVisibility(View.GONE);
                    gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_downloading_bg);
                    gameDownloadViewHolder.dmStartorpause.setText("暂停");
                    gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
                }
            } else if (downloadStatus.equals(DownloadStatus.waiting)) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("等待中");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.news_detail_comment);
                gameDownloadViewHolder.dmStartorpause.setText("等待");
                gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray));
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
            } else if (downloadStatus.equals(DownloadStatus.pause) ||
                    downloadStatus.equals(DownloadStatus.timeout) ||
                    downloadStatus.equals(DownloadStatus.neterror) ||
                    downloadStatus.equals(DownloadStatus.subscribe)) {
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                gameDownloadViewHolder.dmStartorpause.setText("继续");
                gameDownloadViewHolder.dmStartorpause.setTextColor(0xFFFFFFFF);
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
                gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                // Timeout, network error and subscribe all show the resume button, but with a
                // message that the download continues on WiFi. A plain pause shows only the paused
                // text.
                if (downloadStatus.equals(DownloadStatus.timeout) ||
                        downloadStatus.equals(DownloadStatus.neterror) ||
                        downloadStatus.equals(DownloadStatus.subscribe)) {
                    gameDownloadViewHolder.dmDownloads.setText("已暂停，连接WiFi自动下载");
                } else {
                    gameDownloadViewHolder.dmDownloads.setText("已暂停");
                }
            } else if (downloadStatus.equals(DownloadStatus.overflow)) {
                // The button label 失败 set here makes the click handler open the checksum failure
                // dialog instead of resuming.
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(mContext.getResources().getColor(R.color.red));
                gameDownloadViewHolder.dmDownloads.setText("数据异常，请重新下载");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_pause_style);
                gameDownloadViewHolder.dmStartorpause.setText("失败");
                gameDownloadViewHolder.dmStartorpause.setTextColor(0xFFFFFFFF);
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
            }

            final Map<String, Object> extras = entity.getMeta();
            final String unzipStatus = (String) extras.get("unzip_status");
            // The unzip state in the entity meta overrides what the status branch set. While
            // unzipping, the button becomes cancel and the progress bar switches to the xapk
            // drawable.
            if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                gameDownloadViewHolder.dmStartorpause.setText("取消");
                final String unzipPercent = (String) entity.getMeta().get("unzip_percent");
                // The percent string is scaled by 10, for example "45.5" gives progress 455. A
                // missing value is parsed as "0".
                final int progress = (int) (10 * Float.parseFloat(unzipPercent != null ? unzipPercent : "0"));
                gameDownloadViewHolder.dmProgressbar.setProgress(progress);
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_xapk_style));
                gameDownloadViewHolder.dmSpeed.setText(unzipPercent + "%");
                gameDownloadViewHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.theme_font));
                gameDownloadViewHolder.dmDownloads.setText("解压中");
                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.GONE);
            } else if (XapkUnzipStatus.FAILURE.name().equals(unzipStatus)) {
                // Download progress uses the same ×10 scale, e.g. percent 37.2 gives 372,
                // truncated to int. The failure hint shown here also routes clicks on the
                // downloads text to the unzip failure dialog.
                gameDownloadViewHolder.dmProgressbar.setProgress((int) (10.0 * entity.getPercent()));
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_style));
                gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.text_F10000));
                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmDownloads.setText("解压失败");
            } else {
                gameDownloadViewHolder.dmProgressbar.setProgress((int) (10.0 * entity.getPercent()));
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_style));
                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.GONE);
                gameDownloadViewHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.text_9a9a9a));
            }

            // Listeners are set again on every bind, so they always capture the entity now bound
            // to this holder.
            gameDownloadViewHolder.dmStartorpause.setOnClickListener(v -> handleStartOrPauseClick(entity, gameDownloadViewHolder, v));
            gameDownloadViewHolder.dmDownloads.setOnClickListener(v -> onDownloadsClick(gameDownloadViewHolder, entity, v));
            gameDownloadViewHolder.dmDelete.setOnClickListener(v -> onDeleteClick(gameDownloadViewHolder, entity, v));
            // A url equal to selectedId gets a solid highlight; every other row gets the normal
            // item background back.
            if (entity.getUrl().equals(selectedId)) {
                gameDownloadViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.select));
            } else {
                gameDownloadViewHolder.itemView.setBackgroundResource(R.drawable.reuse_listview_item_style);
            }
            gameDownloadViewHolder.itemView.setOnLongClickListener(v -> onLongClick(gameDownloadViewHolder, entity, v));

        } else if (holder instanceof DownloadHeadViewHolder) {
            final DownloadHeadViewHolder downloadHeadViewHolder = (DownloadHeadViewHolder) holder;
            // Row 0 is the finished header only while the finished list is non-empty; in every
            // other case the header belongs to the unfinished list and shows the
            // start-all/pause-all toggle.
            if (position == 0 && finishedList.size() != 0) {
                downloadHeadViewHolder.dm_item_head_tv_task.setText("已完成");
                downloadHeadViewHolder.dm_item_head_tv_allstart.setVisibility(View.GONE);
            } else {
                downloadHeadViewHolder.dm_item_head_tv_task.setText(R.string.downloading);
                downloadHeadViewHolder.dm_item_head_tv_allstart.setVisibility(View.VISIBLE);
                // Waiting entities count with downloading ones here, despite the variable name, so
                // a list made only of active or queued tasks offers pause-all. For example, with 3
                // unfinished tasks, 2 downloading and 1 paused, 2 ≠ 3, so start-all is shown.
                int downloadingCount = 0;
                int pausingCount = 0;
                for (DownloadEntity downloadEntity : unfinishedList) {
                    if (DownloadStatus.downloading.equals(downloadEntity.getStatus())) {
                        downloadingCount++;
                    } else if (DownloadStatus.waiting.equals(downloadEntity.getStatus())) {
                        pausingCount++;
                    }
                }
                if (downloadingCount + pausingCount == unfinishedList.size()) {
                    downloadHeadViewHolder.dm_item_head_tv_allstart.setText(R.string.download_all_push);
                    downloadHeadViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
                } else {
                    downloadHeadViewHolder.dm_item_head_tv_allstart.setText(R.string.download_all_start);
                    downloadHeadViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                }
                downloadHeadViewHolder.dm_item_head_tv_allstart.setOnClickListener(v -> onAllStartClick(downloadHeadViewHolder, v));
            }
        }
    }

    /**
     * Setting selected is what starts the title marquee; this runs from the delayed post in
     * binding.
     */
    private static void startMarquee(GameDownloadViewHolder gameDownloadViewHolder) {
        gameDownloadViewHolder.dmTitle.setSelected(true);
    }

    /**
     * Dispatches on the button's current label, so every label set in binding or in these handlers
     * must match a case here exactly. Any other label falls through and does nothing.
     */
    private void handleStartOrPauseClick(DownloadEntity entity, GameDownloadViewHolder gameDownloadViewHolder, View v) {
        final TextView button = (TextView) v;
        final String text = button.getText().toString();
        final String id = entity.getUrl();
        // The click time is recorded for every label before dispatch, including labels that only
        // show a toast or dialog.
        DownloadManager.getInstance(mContext).setLastClickTime(id, System.currentTimeMillis());
        switch (text) {
            case "暂停":
                // The row is switched to the paused look right away. statusMap then holds "pause",
                // so later binds keep that look. After that the unfinished header is refreshed and
                // a delayed message for this url goes to DownloadManager.
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                gameDownloadViewHolder.dmStartorpause.setText("继续");
                gameDownloadViewHolder.dmStartorpause.setTextColor(0xFFFFFFFF);
                LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("已暂停");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                statusMap.put(id, DownloadStatus.pause.getStatus());
                // Row 0 when there are no finished entities, otherwise row F+1: in both cases the
                // unfinished header, whose button depends on the counts.
                notifyItemChanged(finishedList.isEmpty() ? 0 : finishedList.size() + 1);
                Message msgPauseClick = Message.obtain();
                msgPauseClick.what = 292;
                msgPauseClick.obj = id;
                DownloadManager.getInstance(mContext).sendDelayedMessage(msgPauseClick, 1000);
                break;
            case "继续":
            case "下载":
                // Checks the download with a size string of "100". The callback result picks
                // between subscribing and resuming in onDownloadConfirmed.
                DialogUtils.checkDownload(mContext, Float.toString(100), aBoolean ->
                        onDownloadConfirmed(entity, id, gameDownloadViewHolder, aBoolean));
                break;
            case "安装":
                final String filePath = entity.getPath();
                // An installed plugin package goes through the plugin confirm dialog. A missing or
                // empty file shows a toast and drops the entry through removeItem, which also
                // cancels it in DownloadManager.
                if (entity.isPlugin() && PackagesManager.isPackageInstalled(entity.getPackageName())) {
                    confirmPluggableInstall(entity.getPath());
                } else if (FileUtils.isFileMissingOrEmpty(filePath)) {
                    Utils.toast(mContext, R.string.install_failure_hint);
                    removeItem(entity);
                } else {
                    PackageInstaller.install(mContext, entity);
                }
                break;
            case "等待":
                Utils.toast(mContext, "最多只能同时启动3个下载任务");
                break;
            case "取消":
                // Shown only while the unzip meta reads UNZIPPING; binding relabels the button to
                // cancel then.
                XapkInstaller.cancelUnzip(entity);
                break;
            case "启动":
                // Records a labelled analytics event carrying the platform before launching the
                // package.
                final Map<String, Object> map = new HashMap<>();
                map.put("版本", entity.getPlatform());
                DataUtils.addLabeledProperties(mContext, "游戏启动", entity.getName(), map);
                PackageUtils.launchApplicationByPackageName(mContext, entity.getPackageName());
                break;
            case "失败":
                DialogUtils.showWarningDialog(mContext, "下载失败", "安装包数据校验失败，无法完成下载，建议删除任务重新下载", "知道了", null, null, null);
                break;
            default:
                break;
        }
    }

    /**
     * A true result subscribes the download and marks it subscribe. A false result redraws the row
     * as downloading and sends a delayed message for this url, the same code that
     * startAllDownloads sends. Both paths refresh the unfinished header.
     */
    private void onDownloadConfirmed(DownloadEntity entity, String id, GameDownloadViewHolder gameDownloadViewHolder, boolean aBoolean) {
        if (aBoolean) {
            DownloadManager.getInstance(mContext).subscribeDownload(entity);
            statusMap.put(id, DownloadStatus.subscribe.getStatus());
            notifyItemChanged(finishedList.isEmpty() ? 0 : finishedList.size() + 1);
            return;
        }

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.WRAP_CONTENT);
        mParams.weight = 4;
        gameDownloadViewHolder.dmDownloads.setLayoutParams(mParams);
        gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        gameDownloadViewHolder.dmDownloads.setText(String.format("%s(剩%s)", SpeedUtils.formatSpeed(entity.getSpeed()), SpeedUtils.formatRemainingTime(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
        gameDownloadViewHolder.dmDelete.setVisibility(View.GONE);
        gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_downloading_bg);
        gameDownloadViewHolder.dmStartorpause.setText("暂停");
        gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        statusMap.put(id, DownloadStatus.downloading.getStatus());
        notifyItemChanged(finishedList.isEmpty() ? 0 : finishedList.size() + 1);
        Message msgContinueClick = Message.obtain();
        msgContinueClick.what = 291;
        msgContinueClick.obj = id;
        DownloadManager.getInstance(mContext).sendDelayedMessage(msgContinueClick, 1000);
    }

    /**
     * The unzip failure hint takes priority. Otherwise deletion is offered only while the delete
     * button is visible, which binding hides for active downloads.
     */
    private void onDownloadsClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.unzipFailureHint.getVisibility() == View.VISIBLE) {
            DialogUtils.showUnzipFailureDialog(mContext, entity);
        } else if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
        }
    }

    /**
     * Uses the same visibility gate as the text click, so a hidden delete button can't trigger a
     * deletion.
     */
    private void onDeleteClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
        }
    }

    /**
     * Returns true only when a delete dialog was opened, so the long press is consumed only then.
     */
    private boolean onLongClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
            return true;
        }
        return false;
    }

    /**
     * The action is chosen by comparing the header text with the start-all string. Any other text,
     * including the literal set by pauseAllDownloads, leads to pause-all. Off WiFi, start-all runs
     * only after the no-WiFi dialog is confirmed.
     */
    private void onAllStartClick(DownloadHeadViewHolder downloadHeadViewHolder, View v) {
        TextView btnAllStart = (TextView) v;
        String status = btnAllStart.getText().toString();
        if (mContext.getString(R.string.download_all_start).equals(status)) {
            if (NetworkUtils.isWifiConnected(mContext)) {
                startAllDownloads(downloadHeadViewHolder);
            } else {
                DialogUtils.showNoWifiDialog(mContext, () -> startAllAfterConfirm(downloadHeadViewHolder));
            }
        } else {
            pauseAllDownloads(downloadHeadViewHolder);
        }
    }

    private void startAllAfterConfirm(DownloadHeadViewHolder downloadHeadViewHolder) {
        startAllDownloads(downloadHeadViewHolder);
    }

    /**
     * Queues a delayed message per unfinished url and marks each as downloading in statusMap. Rows
     * are not notified here; they change when later binds run.
     */
    public void startAllDownloads(DownloadHeadViewHolder downloadHeadViewHolder) {
        for (DownloadEntity downloadEntity : unfinishedList) {
            DownloadManager.getInstance(mContext).setLastClickTime(downloadEntity.getUrl(), System.currentTimeMillis());
            Message msgAllClick = Message.obtain();
            msgAllClick.what = 291;
            msgAllClick.obj = downloadEntity.getUrl();
            DownloadManager.getInstance(mContext).sendDelayedMessage(msgAllClick, 1000);
            statusMap.put(downloadEntity.getUrl(), DownloadStatus.downloading.getStatus());
        }
        downloadHeadViewHolder.dm_item_head_tv_allstart.setText(R.string.download_all_push);
        downloadHeadViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
    }

    /**
     * Sends each unfinished url the same message code as the single pause button, but statusMap is
     * left unchanged, so binding keeps drawing downloading rows until their entity status changes.
     */
    public void pauseAllDownloads(DownloadHeadViewHolder downloadHeadViewHolder) {
        for (DownloadEntity downloadEntity : unfinishedList) {
            DownloadManager.getInstance(mContext).setLastClickTime(downloadEntity.getUrl(), System.currentTimeMillis());
            Message msgAllClick = Message.obtain();
            msgAllClick.what = 292;
            msgAllClick.obj = downloadEntity.getUrl();
            DownloadManager.getInstance(mContext).sendDelayedMessage(msgAllClick, 1000);
        }
        downloadHeadViewHolder.dm_item_head_tv_allstart.setText("全部开始");
        downloadHeadViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is always a header. Row F+1 is a header only when finished entities exist,
        // matching the layout that getItemCount counts.
        if (position == 0 || (finishedList.size() > 0 && position == finishedList.size() + 1)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        if (!finishedList.isEmpty() || !unfinishedList.isEmpty()) {
            if (finishedList.isEmpty()) {
                return unfinishedList.size() + 1;
            } else if (unfinishedList.isEmpty()) {
                return finishedList.size() + 1;
            }
            // Both lists plus two headers, e.g. F=2 and U=3 give 2+1+1+3 = 7 rows. With one list
            // empty there is a single header, and with both empty there are no rows at all.
            return finishedList.size() + 1 + 1 + unfinishedList.size();
        }
        return 0;
    }

    void confirmPluggableInstall(final String path) {
        // The install runs only after the plugin dialog's confirm callback.
        DialogUtils.showPluginDialog(mContext, () -> installPluggable(path));
    }

    private void installPluggable(String path) {
        // Logs the analytics event for the first plugin download whose path matches, then checks
        // the file before installing.
        List<DownloadEntity> downloadEntityList = DownloadManager.getInstance(mContext).getAllDownloads();
        for (DownloadEntity e : downloadEntityList) {
            if (e.isPlugin() && e.getPath().equals(path)) {
                Map<String, Object> map = new HashMap<>();
                map.put("操作", "点击插件化安装完成");
                DataUtils.addLabeledProperties(mContext, "插件化", e.getName(), map);
                break;
            }
        }
        if (FileUtils.isFileMissingOrEmpty(path)) {
            Utils.toast(mContext, R.string.install_failure_hint);
        } else {
            PackageInstaller.installPluggable(mContext, path);
        }
    }

    /**
     * Cancels the download before anything else. If the url has no index in positionMap, the
     * method stops there, so the row, statusMap and removedIds stay untouched.
     */
    private void removeItem(DownloadEntity entity) {
        DownloadManager.getInstance(mContext).cancel(entity.getUrl());
        // The stored value is an index within whichever list holds the url, which is why finished
        // removals add 1 to get the adapter row.
        Integer position = positionMap.get(entity.getUrl());
        if (position == null) {
            return;
        }

        boolean isFinished = false;
        for (DownloadEntity downloadEntity : finishedList) {
            if (entity.getUrl().equals(downloadEntity.getUrl())) {
                isFinished = true;
                break;
            }
        }

        if (isFinished) {
            // Removing the only entity left empties the adapter, posts an event with GONE and 0,
            // and shows the empty layout.
            if (unfinishedList.isEmpty() && finishedList.size() == 1) {//只有一个已完成的子任务
                finishedList.remove(position.intValue());
                positionMap.clear();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (emptyLayout.getVisibility() == View.GONE) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            } else if (finishedList.size() == 1) {
                finishedList.remove(position.intValue());
                rebuildPositionMap();
                // The last finished entity goes away with its header, rows 0 and 1; the unfinished
                // header then becomes row 0.
                notifyItemRangeRemoved(0, 2);
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, unfinishedList.size()));
            } else {
                finishedList.remove(position.intValue());
                rebuildPositionMap();
                // A finished index i sits at adapter row i+1, behind the finished header.
                notifyItemRemoved(position + 1);
                EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, unfinishedList.size()));
            }
        } else if (finishedList.isEmpty() && unfinishedList.size() == 1) {//只有一个未完成的子任务
            unfinishedList.remove(position.intValue());
            positionMap.clear();
            notifyDataSetChanged();
            EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
            if (emptyLayout.getVisibility() == View.GONE) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } else if (unfinishedList.size() == 1) {
            unfinishedList.remove(position.intValue());
            rebuildPositionMap();
            // Evaluated after removal, but finishedList is unchanged, so the offset is F+1. The
            // unfinished header and its last entity are removed together.
            notifyItemRangeRemoved(getFinishedOffset(), 2);
            EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, unfinishedList.size()));
        } else {
            unfinishedList.remove(position.intValue());
            rebuildPositionMap();
            // A full refresh here, where finished removals use an exact row notification.
            notifyDataSetChanged();
            EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, unfinishedList.size()));
        }
        removedIds.add(entity.getUrl());
        statusMap.remove(entity.getUrl());
        // After the lists change, the unfinished header is rebound so its counts reflect the
        // removal.
        notifyItemChanged(finishedList.isEmpty() ? 0 : finishedList.size() + 1);
    }

    /**
     * position is the holder's adapter row. With F=2, row 4 is greater than 2, so it counts as
     * unfinished; rows 1 and 2 get the not-installed message. An unzip in progress takes priority
     * over both.
     */
    private void confirmDelete(DownloadEntity entity, int position) {
        final String error;
        final Map<String, Object> extras = entity.getMeta();
        final String unzipStatus = (String) extras.get("unzip_status");
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            error = "游戏正在解压安装哦，确定删除？";
        } else if (finishedList.size() == 0 || position > finishedList.size()) {
            error = "游戏还没下载完，确定删除？";
        } else {
            error = "游戏还没安装哦，确定删除？";
        }
        DialogUtils.showConfirmDialog(mContext, "删除下载", error, () ->
                deleteAfterConfirm(entity, unzipStatus));
    }

    /**
     * The unzip status captured when the dialog opened decides whether the unzip is also cancelled
     * after removal.
     */
    private void deleteAfterConfirm(DownloadEntity entity, String unzipStatus) {
        removeItem(entity);
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            XapkInstaller.cancelUnzip(entity);
        }
    }

    /**
     * Index numbering restarts at 0 for each list, so the same number can belong to one finished
     * and one unfinished url. It must be rebuilt after any change in list order or length, or
     * removeItem removes the wrong element.
     */
    public void rebuildPositionMap() {
        this.positionMap.clear();
        for (int i = 0; i < finishedList.size(); i++) {
            this.positionMap.put(finishedList.get(i).getUrl(), i);
        }
        for (int i = 0; i < unfinishedList.size(); i++) {
            this.positionMap.put(unfinishedList.get(i).getUrl(), i);
        }
    }

    /**
     * Adapter row of the unfinished header when finished entities exist; 0 otherwise.
     */
    public int getFinishedOffset() {
        return finishedList.isEmpty() ? 0 : finishedList.size() + 1;
    }

    /**
     * Returns the live list, so a caller that changes it must also rebuild positionMap and notify
     * the adapter.
     */
    List<DownloadEntity> getUnfinishedList() {
        return unfinishedList;
    }

    List<DownloadEntity> getFinishedList() {
        return finishedList;
    }

    public ArrayMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    Integer getPosition(String id) {
        return positionMap.get(id);
    }

    ArrayMap<String, String> getStatusMap() {
        return statusMap;
    }

    ArrayMap<String, String> getPackageIdMap() {
        return packageIdMap;
    }

    public String getIdByPackage(String packageName) {
        return packageIdMap.get(packageName);
    }

    ArrayList<String> getRemovedIds() {
        return removedIds;
    }

    /**
     * Rebuilds the lists, statusMap and packageIdMap from DownloadManager. positionMap is
     * recomputed at the end, while removedIds and selectedId are kept. No notify call is made
     * here.
     */
    void refresh() {
        unfinishedList.clear();
        finishedList.clear();
        statusMap.clear();
        packageIdMap.clear();
        for (DownloadEntity downloadEntity : DownloadManager.getInstance(mContext).getAllDownloads()) {
            statusMap.put(downloadEntity.getUrl(), downloadEntity.getStatus().name());
            if (DownloadStatus.done.equals(downloadEntity.getStatus())) {
                // Done simulator games go into neither list; they keep only their statusMap entry.
                if (!ExtensionsKt.isSimulatorGame(downloadEntity)) {
                    packageIdMap.put(PackageUtils.getPackageNameByPath(mContext, downloadEntity.getPath()), downloadEntity.getUrl());
                    finishedList.add(downloadEntity);
                }
            } else {
                unfinishedList.add(downloadEntity);
            }
        }
        // 两个列表均按时间倒序排列
        Collections.sort(unfinishedList, (v1, v2) -> {
            // Sorts in descending order by comparing the values directly, with equal start times
            // kept as ties.
            if (v2.getStart() > v1.getStart()) return 1;
            else if (v2.getStart() < v1.getStart()) return -1;
            return 0;
        });
        Collections.sort(finishedList, (v1, v2) -> {
            if (v2.getEnd() > v1.getEnd()) return 1;
            else if (v2.getEnd() < v1.getEnd()) return -1;
            return 0;
        });
        // Indices change after sorting, so the map is rebuilt last.
        rebuildPositionMap();
    }

    /**
     * Rebinds every row, so both the previously highlighted row and the new one update.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
        notifyItemRangeChanged(0, getItemCount());
    }
}
