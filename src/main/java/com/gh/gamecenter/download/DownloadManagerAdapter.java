/*
 * Feeds a RecyclerView of download tasks split into a finished section and an unfinished section,
 * each under a head row, and handles the clicks on those rows. loadTasks pulls the visible
 * downloads from DownloadManager, fills the two lists plus the status and package maps, sorts each
 * list newest first and rebuilds positionMap; onBindViewHolder then maps adapter positions onto
 * the two lists. The start/pause button is dispatched on its current label: a handler redraws the
 * row at once, records the intended status in statusMap and sends a delayed message to
 * DownloadManager. removeTask cancels a download, drops the entity from its list and issues the
 * matching RecyclerView notification. loadTasks must run before the lists hold anything, and
 * positionMap must be rebuilt after every list change.
 */
package com.gh.gamecenter.download;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DialogHelper;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FormatUtils2;
import com.gh.common.util.FileNameUtils;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.common.xapk.XapkInstaller;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.adapter.viewholder.DownloadHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameDownloadViewHolder;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;

import androidx.collection.ArrayMap;

import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 下载管理列表的适配器<br/>
 * 点击事件都放在适配器里面完成
 */
class DownloadManagerAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Url of the task to highlight; onBindViewHolder compares each entity's url with this value.
     */
    private String keyword;
    /**
     * 数据为空的布局
     */
    private LinearLayout emptyView;
    /**
     * key为游戏的url，value为游戏的状态
     */
    private ArrayMap<String, String> statusMap;
    /**
     * 等待中的任务<br/>
     * 按照加入下载队列的先后进行排序
     */
    private List<DownloadEntity> waitingTasks;
    /**
     * 下载完成的任务<br/>
     * 按照下载完成的先后进行排序
     */
    private List<DownloadEntity> doneTasks;
    /**
     * 用于记录item被删除时所在的位置
     */
    private ArrayMap<String, Integer> positionMap;

    /**
     * Filled only for finished tasks that are not simulator games: the key is the package name
     * read from the apk at the task's path, and the value is the task url.
     */
    private ArrayMap<String, String> packageIdMap;

    /**
     * Urls of tasks removed through removeTask, kept for the adapter's lifetime; getRemovedIds
     * hands out this list itself.
     */
    private ArrayList<String> removedIds;

    /**
     * All collections start empty, so getItemCount returns 0 until loadTasks has run.
     */
    DownloadManagerAdapter(Context context, LinearLayout emptyView, String keyword) {
        super(context);
        this.keyword = keyword;
        this.emptyView = emptyView;
        statusMap = new ArrayMap<>();
        waitingTasks = new ArrayList<>();
        positionMap = new ArrayMap<>();
        packageIdMap = new ArrayMap<>();
        removedIds = new ArrayList<>();
        doneTasks = new ArrayList<>();
    }

    /**
     * Rebuilds all adapter state from DownloadManager's visible downloads but sends no
     * notification itself, so the caller has to refresh the RecyclerView.
     */
    void loadTasks() {
        // Clearing first keeps a repeated call from duplicating entries.
        waitingTasks.clear();
        doneTasks.clear();
        statusMap.clear();
        packageIdMap.clear();
        List<DownloadEntity> tasks = DownloadManager.getInstance(mContext).getVisibleDownloads();
        for (DownloadEntity entity : tasks) {
            // Every visible task gets a status entry, including finished simulator games that end
            // up in neither list.
            statusMap.put(entity.getUrl(), entity.getStatus().name());
            if (DownloadStatus.done.equals(entity.getStatus())) {
                // Finished simulator games are skipped: they are in no list and not in
                // positionMap, so removeTask returns early for them.
                if (!CommonUtilsKt.isSimulatorGame(entity)) {
                    packageIdMap.put(PackageUtils.getPackageNameFromApk(mContext, entity.getPath()),
                            entity.getUrl());
                    doneTasks.add(entity);
                }
            } else {
                waitingTasks.add(entity);
            }
        }
        // Orders by start time descending, so the most recently started task comes first; start
        // times 100 and 200 give the order [200, 100].
        Comparator<DownloadEntity> waitingComparator = new Comparator<DownloadEntity>() {

            @Override
            public int compare(DownloadEntity downloadEntity1, DownloadEntity downloadEntity2) {
                if (downloadEntity2.getStart() > downloadEntity1.getStart()) {
                    return 1;
                } else if (downloadEntity2.getStart() < downloadEntity1.getStart()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        Collections.sort(waitingTasks, waitingComparator);

        // Same ordering on end time: the task that finished last is listed first.
        Comparator<DownloadEntity> doneComparator = new Comparator<DownloadEntity>() {

            @Override
            public int compare(DownloadEntity downloadEntity1, DownloadEntity downloadEntity2) {
                if (downloadEntity2.getEnd() > downloadEntity1.getEnd()) {
                    return 1;
                } else if (downloadEntity2.getEnd() < downloadEntity1.getEnd()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        };

        Collections.sort(doneTasks, doneComparator);

        // Must come after the sorts, because positionMap stores indexes into the sorted lists.
        rebuildPositionMap();
    }

    /**
     * Rebinding every row lets onBindViewHolder recompute which row gets the highlight background.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns the live list, not a copy, so changes made by a caller change what the adapter
     * shows.
     */
    List<DownloadEntity> getDoneTasks() {
        return doneTasks;
    }

    List<DownloadEntity> getWaitingTasks() {
        return waitingTasks;
    }

    /**
     * Gives the task's index within its own list, finished or unfinished, not its adapter
     * position; null for a url in neither list.
     */
    Integer getPosition(String gameUrl) {
        return positionMap.get(gameUrl);
    }

    public ArrayMap<String, Integer> getPositionMap() {
        return positionMap;
    }

    ArrayMap<String, String> getStatusMap() {
        return statusMap;
    }

    public String getPackageId(String url) {
        return packageIdMap.get(url);
    }

    ArrayMap<String, String> getPackageIdMap() {
        return packageIdMap;
    }

    /**
     * 重新构建map
     */
    public void rebuildPositionMap() {
        // Values are indexes within doneTasks or waitingTasks; a finished task at index i is shown
        // at adapter position i + 1.
        positionMap.clear();
        for (int i = 0; i < doneTasks.size(); i++) {
            DownloadEntity entity = doneTasks.get(i);
            positionMap.put(entity.getUrl(), i);
        }
        for (int i = 0; i < waitingTasks.size(); i++) {
            DownloadEntity entity = waitingTasks.get(i);
            positionMap.put(entity.getUrl(), i);
        }
    }

    /**
     * Type 0 is a head row, type 1 a task row. Heads sit at 0 and, when there are finished tasks,
     * at doneTasks.size() + 1; with 2 finished tasks the second head is at 3.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || (doneTasks.size() > 0 && position == doneTasks.size() + 1)) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Each non-empty section adds one head plus its tasks: 2 finished and 3 unfinished give 1 + 2
     * + 1 + 3 = 7; with both empty nothing is shown, not even a head.
     */
    @Override
    public int getItemCount() {
        int count = 0;
        if (doneTasks.isEmpty() && waitingTasks.isEmpty()) {
            count = 0;
        } else if (doneTasks.isEmpty()) {
            count = 1 + waitingTasks.size();
        } else if (waitingTasks.isEmpty()) {
            count = 1 + doneTasks.size();
        } else {
            count = 1 + doneTasks.size() + 1 + waitingTasks.size();
        }
        return count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = mLayoutInflater.inflate(R.layout.downloadmanager_item_head, parent, false);
            return new DownloadHeadViewHolder(view);
        } else {
            View view = mLayoutInflater.inflate(R.layout.fm_downloadmanager_item, parent, false);
            return new GameDownloadViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameDownloadViewHolder) {
            GameDownloadViewHolder gameDownloadViewHolder = (GameDownloadViewHolder) holder;

            DownloadEntity entity;
            // With 2 finished tasks, positions 1 and 2 are doneTasks[0] and [1], position 3 is the
            // head, and position 4 is waitingTasks[4 - 2 - 2] = waitingTasks[0]; without finished
            // tasks the only head is at 0, so position p is waitingTasks[p - 1].
            if (doneTasks.size() != 0 && position > 0 && position <= doneTasks.size()) {//位置在已完成之间
                entity = doneTasks.get(position - 1);
            } else if (doneTasks.isEmpty()) {//已完成没有任务
                entity = waitingTasks.get(position - 1);
            } else {//位置在未完成之间
                entity = waitingTasks.get(position - doneTasks.size() - 2);
            }
            String iconUrl = entity.getIcon();
            // A non-empty raw icon replaces the icon only when the entity has an icon at all;
            // otherwise the app logo is shown and the decorator hidden.
            String rawIconUrl = CommonUtilsKt.getMetaExtra(entity, "raw_game_icon");
            if (!TextUtils.isEmpty(iconUrl)) {
                if (!TextUtils.isEmpty(rawIconUrl)) {
                    iconUrl = rawIconUrl;
                }
                gameDownloadViewHolder.dmIcon.displayGameIcon(iconUrl, CommonUtilsKt.getMetaExtra(entity, "game_icon_subscript"));
            } else {
                ImageUtils.setResourceImage(gameDownloadViewHolder.dmIcon.getIconIv(), R.mipmap.logo);
                gameDownloadViewHolder.dmIcon.getIconDecoratorIv().setVisibility(View.GONE);
            }

            String name;
            // Plugin tasks get their platform's display name appended unless the name contains
            // this fixed text or no display name is found; a version is appended whenever present,
            // so name "A", platform "B" and version "1.0" give "A - B - V1.0".
            if (entity.getName().contains("星辰盒子") || !entity.isPlugin()) {
                name = entity.getName();
            } else {
                String platformDisplayName = PlatformManager.getInstance(mContext).getPlatformDisplayName(entity.getPlatform());
                if (platformDisplayName == null) {
                    name = entity.getName();
                } else {
                    name = entity.getName() + " - " + platformDisplayName;
                }
            }
            if (!TextUtils.isEmpty(entity.getVersionName())) {
                name = name + " - V" + entity.getVersionName();
            }
            // Setting the text only when it differs avoids a needless relayout on repeated binds
            // of the same row.
            if (!gameDownloadViewHolder.dmTitle.getText().equals(name)) {
                gameDownloadViewHolder.dmTitle.setText(name);
            }

            // Selection is deferred by 2 s and applied only while the title is unselected; a
            // TextView must be selected for marquee ellipsizing to scroll.
            if (!gameDownloadViewHolder.dmTitle.isSelected()) {
                gameDownloadViewHolder.dmTitle.postDelayed(() -> gameDownloadViewHolder.dmTitle.setSelected(true), 2000);
            }

            DownloadStatus status = entity.getStatus();

            // Each status branch rewrites the downloads text, its layout params and color, the
            // delete visibility and the button, because a recycled holder keeps whatever an
            // earlier task left there.
            if (status.equals(DownloadStatus.done)) {
                //已完成
                LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("下载完成");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setTextColor(Color.WHITE);
                // Both pluggable branches show "安装"; only the button background depends on whether
                // the package is already installed.
                if (entity.isPluggable()) {
                    boolean installed = PackagesManager.isPackageInstalled(entity.getPackageName());
                    if (installed) {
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
            } else if (status.equals(DownloadStatus.downloading)) {
                //下载中
                if (!"pause".equals(statusMap.get(entity.getUrl()))) {


                    // Reached only when statusMap does not hold "pause" for this url; otherwise
                    // the row stays as the pause click drew it, since the entity can still report
                    // downloading until DownloadManager handles the delayed message.
                    LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                            0,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Zero width with weight 4 makes the text share the row's width with its
                    // siblings instead of wrapping its content.
                    downloadsParams.weight = 4.f;
                    gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                    gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    // Speed followed by remaining time, which is computed from size and progress
                    // with the speed scaled by 1024 as a long.
                    gameDownloadViewHolder.dmDownloads.setText(String.format("%s(剩%s)",
                            FormatUtils2.formatSize(entity.getSpeed()),
                            FormatUtils2.formatRemaining(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
                    gameDownloadViewHolder.dmDelete.setVisibility(View.GONE);
                    gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_downloading_bg);
                    gameDownloadViewHolder.dmStartorpause.setText("暂停");
                    gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                    gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
                }
            } else if (status.equals(DownloadStatus.waiting)) {
                //等待中
                LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("等待中");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                // Waiting tasks get a grey "等待" button, which onStartButtonClick answers with a
                // toast only.
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.news_detail_comment);
                gameDownloadViewHolder.dmStartorpause.setText("等待");
                gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray));
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
            } else if (status.equals(DownloadStatus.pause) ||
                    status.equals(DownloadStatus.timeout) ||
                    status.equals(DownloadStatus.neterror) ||
                    status.equals(DownloadStatus.subscribe)) {
                //暂停、断网暂停或等待WiFi自动下载
                LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                gameDownloadViewHolder.dmStartorpause.setText("继续");
                gameDownloadViewHolder.dmStartorpause.setTextColor(Color.WHITE);
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");

                gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                // Timeout, network error and subscribe all say the task resumes on WiFi; only a
                // plain pause shows just "已暂停".
                if (status.equals(DownloadStatus.timeout) || status.equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe)) {
                    gameDownloadViewHolder.dmDownloads.setText("已暂停，连接WiFi自动下载");
                } else {
                    gameDownloadViewHolder.dmDownloads.setText("已暂停");
                }
            } else if (status.equals(DownloadStatus.overflow)) {
                // The "失败" label routes a click to the error dialog in onStartButtonClick.
                LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(mContext.getResources().getColor(R.color.red));
                gameDownloadViewHolder.dmDownloads.setText("数据异常，请重新下载");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_pause_style);
                gameDownloadViewHolder.dmStartorpause.setText("失败");
                gameDownloadViewHolder.dmStartorpause.setTextColor(Color.WHITE);
                gameDownloadViewHolder.dmSpeed.setText(entity.getPercent() + "%");
            }

            // The unzip state stored in the entity's meta overrides parts of the status rendering
            // above; while unzipping the button reads "取消", which onStartButtonClick turns into
            // cancelling the unzip.
            String unzipStatus = entity.getMeta().get("unzip_status");
            if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                gameDownloadViewHolder.dmStartorpause.setText("取消");
                String percentStr = entity.getMeta().get("unzip_percent");
                // Progress is the percent times 10, so "37.5" becomes 375; a missing value counts
                // as 0.
                int percent = (int) (Float.parseFloat(percentStr == null ? "0" : percentStr) * 10);
                gameDownloadViewHolder.dmProgressbar.setProgress(percent);
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_xapk_style));
                gameDownloadViewHolder.dmSpeed.setText(percentStr + "%");
                gameDownloadViewHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.theme_font));
                gameDownloadViewHolder.dmDownloads.setText("解压中");

                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.GONE);
            } else if (XapkUnzipStatus.FAILURE.name().equals(unzipStatus)) {
                // Download progress uses the same scale, so 45.6 percent gives 456.
                gameDownloadViewHolder.dmProgressbar.setProgress((int) (entity.getPercent() * 10.0));
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_style));
                gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.text_F10000));
                // This hint's visibility is what onDownloadsClick checks to open the unzip failure
                // dialog instead of offering deletion.
                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.VISIBLE);
                gameDownloadViewHolder.dmDownloads.setText("解压失败");
            } else {
                gameDownloadViewHolder.dmProgressbar.setProgress((int) (entity.getPercent() * 10.0));
                gameDownloadViewHolder.dmProgressbar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progressbar_bg_style));
                gameDownloadViewHolder.unzipFailureHint.setVisibility(View.GONE);
                // Resets the speed color, since an unzipping bind may have left the theme color on
                // a recycled holder.
                gameDownloadViewHolder.dmSpeed.setTextColor(mContext.getResources().getColor(R.color.text_9a9a9a));
            }

            // Listeners are set anew on every bind so a recycled holder always acts on the entity
            // it currently shows.
            DownloadEntity finalEntity = entity;
            gameDownloadViewHolder.dmStartorpause.setOnClickListener(v -> onStartButtonClick(finalEntity, gameDownloadViewHolder, v));
            gameDownloadViewHolder.dmDownloads.setOnClickListener(v -> onDownloadsClick(gameDownloadViewHolder, finalEntity, v));
            gameDownloadViewHolder.dmDelete.setOnClickListener(v -> onDeleteClick(gameDownloadViewHolder, finalEntity, v));
            // 选中的任务高亮显示
            if (entity.getUrl().equals(keyword)) {
                gameDownloadViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.select));
            } else {
                gameDownloadViewHolder.itemView.setBackgroundResource(R.drawable.reuse_listview_item_style);
            }

            // Returns true only when the delete dialog was opened, so otherwise the long press is
            // not consumed.
            gameDownloadViewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(gameDownloadViewHolder, finalEntity, v));
        } else if (holder instanceof DownloadHeadViewHolder) {
            DownloadHeadViewHolder headViewHolder = (DownloadHeadViewHolder) holder;
            // At position 0 with finished tasks this is the finished head and the all-start button
            // is hidden; every other head belongs to the unfinished section, including position 0
            // when nothing is finished.
            if (position == 0 && doneTasks.size() != 0) {
                //已完成
                headViewHolder.dm_item_head_tv_task.setText("已完成");
                headViewHolder.dm_item_head_tv_allstart.setVisibility(View.GONE);
            } else {
                //下载中
                headViewHolder.dm_item_head_tv_task.setText(R.string.downloading);
                headViewHolder.dm_item_head_tv_allstart.setVisibility(View.VISIBLE);
                showAllStart(headViewHolder.dm_item_head_tv_allstart);
                headViewHolder.dm_item_head_tv_allstart.setOnClickListener(v -> onAllStartClick(headViewHolder, v));
            }
        }
    }

    /**
     * Words the start/pause-all button of the downloading head, this list's and the one
     * GameDownloadFragment pins over it.
     */
    void showAllStart(TextView allStart) {
        // Counts unfinished tasks that are downloading or waiting; if every one is, the button
        // offers pausing all, otherwise starting all. An empty list also counts as all active,
        // since 0 equals 0.
        int downloadSize = 0;
        int waitingSize = 0;
        for (DownloadEntity waitingTask : waitingTasks) {
            if (DownloadStatus.downloading.equals(waitingTask.getStatus())) {
                downloadSize++;
            } else if (DownloadStatus.waiting.equals(waitingTask.getStatus())) {
                waitingSize++;
            }
        }
        if (downloadSize + waitingSize == waitingTasks.size()) {
            allStart.setText(R.string.download_all_push);
            allStart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
        } else {
            allStart.setText(R.string.download_all_start);
            allStart.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
        }
    }

    /**
     * Dispatches on the label currently shown, so the labels set in onBindViewHolder and in the
     * click handlers must match these cases exactly.
     */
    private void onStartButtonClick(DownloadEntity entity, GameDownloadViewHolder gameDownloadViewHolder, View v) {
        String buttonText = ((TextView) v).getText().toString();
        String url = entity.getUrl();
        // The click time is recorded before the switch, even for labels whose case does nothing
        // with the download.
        DownloadManager.getInstance(mContext).setLastClickTime(url, System.currentTimeMillis());
        switch (buttonText) {
            case "继续":
            case "下载": {
                // Starting waits for storage permission and then asks, through confirmStart,
                // whether to download now or wait for WiFi.
                PermissionUtils.ensureStoragePermission(mContext, () -> confirmStart(entity, url, gameDownloadViewHolder));
                break;
            }
            case "暂停": {
                // 暂停
                gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.download_button_normal_style);
                gameDownloadViewHolder.dmStartorpause.setText("继续");
                gameDownloadViewHolder.dmStartorpause.setTextColor(Color.WHITE);
                LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
                gameDownloadViewHolder.dmDownloads.setTextColor(0xFF9A9A9A);
                gameDownloadViewHolder.dmDownloads.setText("已暂停");
                gameDownloadViewHolder.dmDelete.setVisibility(View.VISIBLE);

                // Keeping "pause" in statusMap stops later binds from redrawing the row as
                // downloading before the delayed message is handled.
                statusMap.put(url, DownloadStatus.pause.getStatus());
                // Refreshes the unfinished section's head so showAllStart rewords its button:
                // position 0 without finished tasks, else doneTasks.size() + 1, e.g. 3 with 2
                // finished.
                notifyItemChanged(doneTasks.isEmpty() ? 0 : doneTasks.size() + 1);
                Message pauseMsg = Message.obtain();
                pauseMsg.what = 292;
                pauseMsg.obj = url;
                DownloadManager.getInstance(mContext).sendDelayedMessage(pauseMsg, 1000);
                break;
            }
            case "安装": {
                PermissionUtils.ensureStoragePermission(mContext, () -> installTask(entity));
                break;
            }
            case "等待": {
                // Only a toast; no task state changes.
                Utils.showToast(mContext, "最多只能同时启动3个下载任务");
                break;
            }
            case "启动": {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("版本", entity.getPlatform());
                AnalyticsUtils.recordGameEvent(mContext, "游戏启动", entity.getName(), jsonObject);
                PackageUtils.launchApp(mContext, entity.getPackageName());
                break;
            }
            case "取消": {
                XapkInstaller.cancel(entity);
                break;
            }
            case "失败": {
                // Shows an error dialog suggesting deleting the task and downloading it again; the
                // task itself is left as is.
                DialogUtils.showErrorDialog(mContext, "下载失败", "安装包数据校验失败，无法完成下载，建议删除任务重新下载", "知道了", null, null, null);
                break;
            }
        }
    }

    /**
     * Float.toString(100) passes the text "100.0" to the dialog; its choice is handled in
     * onSpeedChoiceResult.
     */
    private void confirmStart(final DownloadEntity entity, final String downloadUrl, final GameDownloadViewHolder gameDownloadViewHolder) {
        DialogUtils.showSpeedChoiceDialog(mContext, Float.toString(100), isPauseForMobile -> onSpeedChoiceResult(entity, downloadUrl, gameDownloadViewHolder, isPauseForMobile));
    }

    /**
     * A true choice subscribes the task and marks it subscribe, leaving the row to be redrawn on
     * its next bind; false draws the downloading state at once and sends the delayed start
     * message.
     */
    private void onSpeedChoiceResult(final DownloadEntity entity, final String downloadUrl, final GameDownloadViewHolder gameDownloadViewHolder, boolean isPauseForMobile) {
        if (isPauseForMobile) {
            DownloadManager.getInstance(mContext).subscribeDownload(entity);
            statusMap.put(downloadUrl, DownloadStatus.subscribe.getStatus());
            notifyItemChanged(doneTasks.isEmpty() ? 0 : doneTasks.size() + 1);
        } else {
            LinearLayout.LayoutParams downloadsParams = new LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            downloadsParams.weight = 4.f;
            gameDownloadViewHolder.dmDownloads.setLayoutParams(downloadsParams);
            gameDownloadViewHolder.dmDownloads.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
            gameDownloadViewHolder.dmDownloads.setText(String.format("%s(剩%s)",
                    FormatUtils2.formatSize(entity.getSpeed()),
                    FormatUtils2.formatRemaining(entity.getSize(), entity.getProgress(), entity.getSpeed() * 1024L)));
            gameDownloadViewHolder.dmDelete.setVisibility(View.GONE);
            gameDownloadViewHolder.dmStartorpause.setBackgroundResource(R.drawable.game_item_btn_downloading_bg);
            gameDownloadViewHolder.dmStartorpause.setText("暂停");
            gameDownloadViewHolder.dmStartorpause.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));

            // With downloading recorded, the head refresh lets showAllStart recompute the
            // all-start wording.
            statusMap.put(downloadUrl, DownloadStatus.downloading.getStatus());
            notifyItemChanged(doneTasks.isEmpty() ? 0 : doneTasks.size() + 1);
            Message downloadingMsg = Message.obtain();
            downloadingMsg.what = 291;
            downloadingMsg.obj = downloadUrl;
            DownloadManager.getInstance(mContext).sendDelayedMessage(downloadingMsg, 1000);
        }
    }

    /**
     * The status text doubles as a button: with the unzip failure hint showing it opens the
     * failure dialog, otherwise it offers deletion when the delete button is visible.
     */
    private void onDownloadsClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.unzipFailureHint.getVisibility() == View.VISIBLE) {
            DialogUtils.showUnzipFailureDialog(mContext, entity);
        } else if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            //删除按钮可见时才可以删除
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
        }
    }

    /**
     * A pluggable task whose package is already installed goes to the plugin install dialog
     * instead of the normal install path.
     */
    private void installTask(DownloadEntity entity) {
        String filePath = entity.getPath();
        if (entity.isPluggable()) {
            if (PackagesManager.isPackageInstalled(entity.getPackageName())) {
                checkPluginInstall(entity.getPath());
                return;
            }
        }
        // A missing or empty file can't be installed, so after the toast the task is removed from
        // the list.
        if (FileUtils.isFileMissingOrEmpty(filePath)) {
            Utils.showToast(mContext, R.string.install_failure_hint);
            removeTask(entity);
        } else {
            FileNameUtils.installDownloadedFile(mContext, entity);
        }
    }

    void checkPluginInstall(final String downloadEntityPath) {
        DialogHelper.showPluginInstallDialog(mContext, () -> installPlugin(downloadEntityPath));
    }

    /**
     * Returns Unit as null so it can serve as the result of the Kotlin dialog callback. Analytics
     * is recorded at most once, for the first pluggable visible download with this path; the file
     * is opened whether or not one matched.
     */
    private Unit installPlugin(String downloadEntityPath) {
        List<DownloadEntity> visibleDownloads = DownloadManager.getInstance(mContext).getVisibleDownloads();
        for (DownloadEntity downloadEntity : visibleDownloads) {
            if (downloadEntity.isPluggable() && downloadEntity.getPath().equals(downloadEntityPath)) {
                Map<String, Object> jsonObject = new HashMap<>();
                jsonObject.put("操作", "点击插件化安装完成");
                AnalyticsUtils.recordGameEvent(mContext, "插件化", downloadEntity.getName(), jsonObject);
                break;
            }
        }
        if (FileUtils.isFileMissingOrEmpty(downloadEntityPath)) {
            Utils.showToast(mContext, R.string.install_failure_hint);
        } else {
            FileNameUtils.openFile(mContext, downloadEntityPath);
        }
        return null;
    }

    private boolean onItemLongClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            //删除按钮可见时才可以删除
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
            return true;
        }
        return false;
    }

    private void onDeleteClick(GameDownloadViewHolder gameDownloadViewHolder, DownloadEntity entity, View v) {
        if (gameDownloadViewHolder.dmDelete.getVisibility() == View.VISIBLE) {
            //删除按钮可见时才可以删除
            confirmDelete(entity, gameDownloadViewHolder.getPosition());
        }
    }

    /**
     * Picks the dialog text: unzipping wins; otherwise positions 1 to doneTasks.size() are
     * finished rows, e.g. position 2 with 2 finished tasks, and any later position is unfinished.
     */
    private void confirmDelete(final DownloadEntity entity, final int position) {
        final String unzipStatus = entity.getMeta().get("unzip_status");
        String message;
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            message = "游戏正在解压安装哦，确定删除？";
        } else if (doneTasks.size() != 0 && position <= doneTasks.size()) {
            message = "游戏还没安装哦，确定删除？";
        } else {
            message = "游戏还没下载完，确定删除？";
        }
        DialogUtils.showDeleteConfirmDialog(mContext, "删除下载", message, () -> afterDeleteConfirmed(entity, unzipStatus));
    }

    /**
     * Removal runs before the unzip is cancelled; unzipStatus is the value read when the dialog
     * opened, not at confirmation.
     */
    private void afterDeleteConfirmed(DownloadEntity entity, String unzipStatus) {
        removeTask(entity);
        if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
            XapkInstaller.cancel(entity);
        }
    }

    /**
     * The download is cancelled before the positionMap lookup, so it is cancelled even for a url
     * in neither list; that early return leaves removedIds and statusMap unchanged.
     */
    private void removeTask(DownloadEntity entity) {
        DownloadManager.getInstance(mContext).cancelDownload(entity.getUrl());
        Integer position = positionMap.get(entity.getUrl());
        if (position == null) {
            return;
        }
        // The section is found by scanning doneTasks for the url, because positionMap indexes
        // alone can't tell the two lists apart.
        boolean isDone = false;
        for (DownloadEntity downloadEntity : doneTasks) {
            if (entity.getUrl().equals(downloadEntity.getUrl())) {
                isDone = true;
                break;
            }
        }
        //delete entity
        if (isDone) {
            // Taken unless this was the only task in the whole list.
            if (!waitingTasks.isEmpty() || doneTasks.size() != 1) {
                if (doneTasks.size() == 1) {
                    // intValue selects List.remove(int); passing the Integer itself would pick
                    // remove(Object) and remove nothing.
                    doneTasks.remove(position.intValue());
                    rebuildPositionMap();
                    // Removing the only finished task drops its head too, positions 0 and 1, and
                    // the unfinished head moves up to 0.
                    notifyItemRangeRemoved(0, 2);//删除已经下载完成标题和唯一item
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, waitingTasks.size()));
                } else {
                    doneTasks.remove(position.intValue());
                    rebuildPositionMap();
                    // A finished task at index i sits at adapter position i + 1, so index 1 is
                    // removed at position 2.
                    notifyItemRemoved(position + 1);
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, waitingTasks.size()));
                }
            } else {
                // Last task overall: the list empties, getItemCount becomes 0, listeners get GONE
                // with a count of 0, and the empty view is shown.
                doneTasks.remove(position.intValue());
                positionMap.clear();
                notifyDataSetChanged();
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (!doneTasks.isEmpty() || waitingTasks.size() != 1) {
                if (waitingTasks.size() == 1) {
                    waitingTasks.remove(position.intValue());
                    rebuildPositionMap();
                    // Here doneTasks is non-empty, so getWaitingSectionStart is doneTasks.size() +
                    // 1; with 2 finished tasks positions 3 and 4 are removed.
                    notifyItemRangeRemoved(getWaitingSectionStart(), 2);//删除正在下载标题和唯一item
                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, waitingTasks.size()));
                } else {
                    waitingTasks.remove(position.intValue());
                    rebuildPositionMap();
                    // A full refresh instead of an item removal, so every row rebinds with the
                    // shifted unfinished indexes.
                    notifyDataSetChanged();//移除

                    EventBus.getDefault().post(new EBDownloadChanged("download", View.VISIBLE, waitingTasks.size()));
                }
            } else {
                // Same as the finished case: the last task overall empties the adapter and shows
                // the empty view.
                waitingTasks.remove(position.intValue());
                positionMap.clear();
                notifyDataSetChanged();//移除
                EventBus.getDefault().post(new EBDownloadChanged("download", View.GONE, 0));
                if (emptyView.getVisibility() == View.GONE) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs in every branch once the url was found in positionMap.
        removedIds.add(entity.getUrl());
        statusMap.remove(entity.getUrl());
        notifyItemChanged(doneTasks.isEmpty() ? 0 : doneTasks.size() + 1);
    }

    /**
     * Adapter position of the unfinished head: 0 without finished tasks, else doneTasks.size() +
     * 1.
     */
    public int getWaitingSectionStart() {
        return doneTasks.isEmpty() ? 0 : doneTasks.size() + 1;
    }

    ArrayList<String> getRemovedIds() {
        return removedIds;
    }

    /**
     * Compares the label with the start-all string; any other label means pause all.
     */
    private void onAllStartClick(final DownloadHeadViewHolder headViewHolder, View v) {
        //全部开始
        String buttonText = ((TextView) v).getText().toString();
        if (mContext.getString(R.string.download_all_start).equals(buttonText)) {
            //全部开始
            if (!NetworkUtils2.isMobileConnected(mContext)) {
                startAll(headViewHolder);
            } else {
                DialogUtils.showMobileNetworkDialog(mContext, () -> startAllFromHead(headViewHolder));
            }

        } else {
            //全部暂停
            pauseAll(headViewHolder);
        }
    }

    private void startAllFromHead(DownloadHeadViewHolder headViewHolder) {
        startAll(headViewHolder);
    }


    //全部开始
    public void startAll(DownloadHeadViewHolder headViewHolder) {
        // Every unfinished task, whatever its status, gets a click time, a delayed start message
        // and downloading in statusMap; no rows are notified, only the head button is reworded.
        for (DownloadEntity entity : waitingTasks) {
            DownloadManager.getInstance(mContext).setLastClickTime(entity.getUrl(), System.currentTimeMillis());
            Message downloadingMsg = Message.obtain();
            downloadingMsg.what = 291;
            downloadingMsg.obj = entity.getUrl();
            DownloadManager.getInstance(mContext).sendDelayedMessage(downloadingMsg, 1000);
            statusMap.put(entity.getUrl(), DownloadStatus.downloading.getStatus());
        }
        headViewHolder.dm_item_head_tv_allstart.setText(R.string.download_all_push);
        headViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.btn_gray));
    }

    //全部暂停
    public void pauseAll(DownloadHeadViewHolder headViewHolder) {
        // Sends the same kind of delayed message per task with the pause code, but leaves
        // statusMap as it is; the head button switches back to the start-all text.
        for (DownloadEntity entity : waitingTasks) {
            DownloadManager.getInstance(mContext).setLastClickTime(entity.getUrl(), System.currentTimeMillis());
            Message pauseMsg = Message.obtain();
            pauseMsg.what = 292;
            pauseMsg.obj = entity.getUrl();
            DownloadManager.getInstance(mContext).sendDelayedMessage(pauseMsg, 1000);
        }
        headViewHolder.dm_item_head_tv_allstart.setText("全部开始");
        headViewHolder.dm_item_head_tv_allstart.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
    }

}
