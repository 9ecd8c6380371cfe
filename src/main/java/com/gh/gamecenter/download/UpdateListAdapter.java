/*
 * Shows the installed games that have updates as a list under one summary header row, and lets
 * each row's button start, launch or install its update. setData filters and sorts the entries and
 * rebuilds positionsByPackage; when targetPackage is not in the list, loadPackageInfo fetches that
 * game from the server and appends it. Row 0 is the header, and each update sits at its list index
 * plus one; binding, the package index, exposure lookup and the download starters all use this
 * offset. Each row button's text also serves as its state: bind picks the label from
 * DownloadManager and PackagesManager, and the click handler branches on that label. startDownload
 * builds and queues each download, then refreshes the header and posts an EBSkip event.
 */
package com.gh.gamecenter.download;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.binding.BindingAdapters;
import com.gh.common.exposure.DownloadExposureHelper;
import com.gh.common.exposure.EventType;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureEventSource;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.history.HistoryManager;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadTracker;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.MapUtils;
import com.gh.common.util.NetworkUtils2;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.ResponseMapper;
import com.gh.common.util.StringUtils;
import com.gh.download.DownloadManager;
import com.gh.download.apk.SelectDownloadDialog;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.adapter.viewholder.DownloadHeadViewHolder;
import com.gh.gamecenter.adapter.viewholder.GameUpdateViewHolder;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.GameUpdateEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.eventbus.EBDownloadChanged;
import com.gh.gamecenter.eventbus.EBSkip;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.retrofit.Response;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;

import androidx.collection.ArrayMap;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * Also acts as an ExposureEventSource, so exposure tracking can ask for the event behind a visible
 * adapter position.
 */
class UpdateListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements ExposureEventSource {

    /**
     * Holds the filtered, sorted entries that rows are bound from. setData and loadPackageInfo
     * change it in place, and positionsByPackage must be rebuilt after each change.
     */
    public List<GameUpdateEntity> updateList;

    public LinearLayout emptyView;
    public LinearLayout loadingView;
    /**
     * Package whose update should start by itself once its row is bound. It is cleared after that
     * first bind, or when fetching the game fails, so the auto start runs at most once.
     */
    public String targetPackage;
    private String sourcePage;
    /**
     * Maps a package name to every adapter position showing it, already shifted by one for the
     * header. It holds a list because the same package can appear in more than one entry.
     */
    private ArrayMap<String, ArrayList<Integer>> positionsByPackage;

    /**
     * Two fixed sources that createExposureEvent attaches to every row's exposure event.
     */
    private ArrayList<ExposureSource> exposureSources;

    UpdateListAdapter(Activity context, LinearLayout loadingView, LinearLayout emptyView, String targetPackage, String sourcePage) {
        super(context);
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.targetPackage = targetPackage;
        this.sourcePage = sourcePage;

        positionsByPackage = new ArrayMap<>();
        updateList = new ArrayList<>();

        exposureSources = new ArrayList<>();
        exposureSources.add(new ExposureSource("下载管理", ""));
        exposureSources.add(new ExposureSource("游戏更新", ""));
    }

    @Override
    public ExposureEvent getEventByPosition(int position) {
        // Offset by one for the header row, matching bind and the package index.
        return updateList.get(position - 1).getExposureEvent();
    }

    @Override
    public List<ExposureEvent> getEventListByPosition(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 inflates the summary header and type 1 inflates an update row, matching
        // onCreateViewHolder.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // An empty list returns 0 instead of 1, so the header is hidden too and only emptyView
        // shows.
        if (updateList.isEmpty()) return 0;
        return updateList.size() + 1;
    }

    public ArrayMap<String, ArrayList<Integer>> getPositionsByPackage() {
        return positionsByPackage;
    }

    void setData(List<GameUpdateEntity> updateList) {
        this.updateList.clear();

        // Only entries that isShowPlugin(PluginLocation.only_index) accepts are kept. Example: 5
        // incoming entries of which 3 pass give 3 rows plus the header.
        for (GameUpdateEntity entity : updateList) {
            if (entity.isShowPlugin(PluginLocation.only_index)) {
                this.updateList.add(entity);
            }
        }
        // Sorting must come before buildPackageIndex, because the index records positions in the
        // final order.
        sortUpdateList(this.updateList);

        buildPackageIndex();

        if (this.updateList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // Reports the new update count (the filtered size, not the input size) to EventBus
            // subscribers.
            EventBus.getDefault().post(new EBDownloadChanged("update", 0, this.updateList.size()));
        }

        // If the requested package has no entry yet, it is fetched and appended asynchronously.
        // Otherwise its row's bind starts it.
        if (targetPackage != null) {
            boolean present = false;
            for (GameUpdateEntity entity : this.updateList) {
                if (targetPackage.equals(entity.getPackageName())) {
                    present = true;
                }
            }
            if (!present) {
                loadPackageInfo(targetPackage);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DownloadHeadViewHolder) {
            DownloadHeadViewHolder head = (DownloadHeadViewHolder) holder;

            // Sums the sizes that end in "M" and counts downloads started and finished for those
            // entries only. An entry whose size lacks "M" adds nothing, so it also keeps the label
            // at "全部更新".
            float totalSize = 0f;
            int startDownload = 0, doneDownload = 0;
            for (int i = 0; i < updateList.size(); i++) {
                String size = updateList.get(i).getSize();
                // The text before the last "M" must parse as a float. For example, "12.5MB" gives
                // index 4, so 12.5 is added.
                int index = size.lastIndexOf("M");
                if (index != -1) {
                    totalSize += Float.valueOf(size.substring(0, index));
                    DownloadEntity d = DownloadManager.getInstance(mContext).getDownload(updateList.get(i).getUrl());
                    if (d != null) {
                        startDownload++;
                        if (d.getStatus().equals(DownloadStatus.done)) {
                            doneDownload++;
                        }

                    }
                }
            }
            head.dm_item_head_tv_task.setText(updateList.size() + "个游戏可更新，共" + formatSize(totalSize));

            // The done check comes first because a finished download also counts as started.
            // Example: 3 entries, all with done downloads, give "更新完成". If the downloads exist but
            // one is unfinished, the label is the updating string.
            if (doneDownload == updateList.size()) {
                head.dm_item_head_tv_allstart.setText("更新完成");
            } else if (startDownload == updateList.size()) {
                head.dm_item_head_tv_allstart.setText(R.string.updating);
            } else {
                head.dm_item_head_tv_allstart.setText("全部更新");
            }
            head.dm_item_head_tv_allstart.setOnClickListener(v -> onHeadClick(head, v));

        } else if (holder instanceof GameUpdateViewHolder) {
            GameUpdateViewHolder viewHolder = (GameUpdateViewHolder) holder;
            // Subtracts one for the header row, so position 1 binds updateList index 0.
            final GameUpdateEntity updateEntity = updateList.get(position - 1);

            String plugin = updateEntity.getPluginDesc();

            // The plugin text is cut to its first three characters before it is used in the "化"
            // button label and in the selection dialog title.
            if (plugin.length() > 3) {
                plugin = plugin.substring(0, 3);
            }

            if (updateEntity.getName().contains("星河盒子")) { // 名称匹配时使用应用图标，否则按游戏加载图标
                ImageUtils.setResourceImage(viewHolder.guIcon.getIconIv(), R.mipmap.logo);
                viewHolder.guIcon.getIconDecoratorIv().setVisibility(View.GONE);
            } else {
                BindingAdapters.bindGameIcon(viewHolder.guIcon, updateEntity.transformGameEntity());
            }

            PlatformManager manager = PlatformManager.getInstance(mContext);
            String platform = manager.getPlatformDisplayName(updateEntity.getPlatform());

            String gameName;
            // The platform suffix is added only when the display name exists and differs from
            // "官方版". Example: name "A" on a platform shown as "B" gives "A - B".
            if (platform == null || "官方版".equals(platform)) {
                gameName = updateEntity.getName();
            } else {
                gameName = updateEntity.getName() + " - " + platform;
            }

            // Setting the name only when it changed avoids resetting the text, and the delayed
            // selection below, when a recycled row is rebound with the same game.
            if (!viewHolder.guName.getText().equals(gameName)) {
                viewHolder.guName.setText(gameName);
            }

            // Selection is set 2000 ms after the first bind and only when the view is not already
            // selected.
            if (!viewHolder.guName.isSelected()) {
                viewHolder.guName.postDelayed(() -> viewHolder.guName.setSelected(true), 2000);
            }

            String version = PackageUtils.getInstalledVersionName(updateEntity.getPackageName());
            if (TextUtils.isEmpty(version)) {
                viewHolder.guCurrent.setText("当前：无");
            } else {
                viewHolder.guCurrent.setText(StringUtils.format("当前：V", version));
            }

            viewHolder.guNew.setText(StringUtils.format("新版：V", updateEntity.getVersion(), " | ", updateEntity.getSize()));

            final String finalPlugin = plugin;
            // The listener reads the label at click time, so it follows whatever state the code
            // below assigned at the last bind.
            viewHolder.guUpdate.setOnClickListener((v) -> {
                String currentAction = viewHolder.guUpdate.getText().toString();
                // "更新" and any label containing "化" both go through the storage permission, then
                // the size confirmation dialog, then setDownloadingState.
                if ("更新".equals(currentAction) || currentAction.contains("化")) {
                    PermissionUtils.ensureStoragePermission(mContext, () -> checkSizeAndDownload(updateEntity, currentAction, finalPlugin, viewHolder));
                } else if (mContext.getString(R.string.launch).equals(currentAction)) {
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("版本", updateEntity.getPlatform());
                    AnalyticsUtils.trackEvent(mContext, "游戏启动", updateEntity.getName(), infoMap);
                    PackageUtils.launchApp(mContext, updateEntity.getPackageName());
                } else if (mContext.getString(R.string.downloading).equals(currentAction)) {
                    // For a download already running, the click only refreshes the header row and
                    // posts an EBSkip for DownloadManagerActivity, index 0.
                    notifyItemChanged(0);
                    EventBus.getDefault().post(new EBSkip("DownloadManagerActivity", 0));
                } else if (mContext.getString(R.string.install).equals(currentAction)) {
                    FileNameUtils.installApk(mContext, DownloadManager.getInstance(mContext).getDownload(updateEntity.getUrl()));
                }
            });

            // Picks the button state. With no download for this URL, the label is update, "化", or
            // launch. With a download, it is install when the download is done and downloading
            // otherwise.
            DownloadEntity downloadingEntity = DownloadManager.getInstance(mContext).getDownload(updateEntity.getUrl());
            if (downloadingEntity == null) {
                // A non-pluggable update known to PackagesManager takes priority over the
                // pluggable path.
                if (PackagesManager.INSTANCE.hasNonPluggableUpdate(updateEntity.getId(), updateEntity.getPackageName())) {
                    viewHolder.guUpdate.setText(R.string.update);
                    viewHolder.guUpdate.setTextColor(Color.WHITE);
                    viewHolder.guUpdate.setBackgroundResource(R.drawable.download_button_normal_style);
                } else {
                    if (updateEntity.isPluggable()) {
                        viewHolder.guUpdate.setText(plugin + "化");
                        viewHolder.guUpdate.setTextColor(Color.WHITE);

                        DownloadEntity existEntity = DownloadManager.getInstance(mContext).findByPackage(updateEntity.getPackageName());
                        // Another download for the same package under a different URL makes this
                        // button unclickable and shows the paused style until that download is
                        // gone.
                        if (existEntity != null && !existEntity.getUrl().equals(updateEntity.getUrl())) {
                            viewHolder.guUpdate.setClickable(false);
                            viewHolder.guUpdate.setBackgroundResource(R.drawable.game_item_btn_pause_up);
                        } else {
                            viewHolder.guUpdate.setClickable(true);
                            viewHolder.guUpdate.setBackgroundResource(R.drawable.download_button_pluggable_style);
                        }
                    } else {
                        viewHolder.guUpdate.setText(R.string.launch);
                        viewHolder.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
                        viewHolder.guUpdate.setBackgroundResource(R.drawable.detail_downloading_normal_style);
                    }

                }
            } else {
                // The pluggable and non-pluggable branches give the same labels. They differ only
                // in the background used when the download is done.
                if (updateEntity.isPluggable()) {
                    if (downloadingEntity.getStatus() == DownloadStatus.done) {
                        viewHolder.guUpdate.setText(R.string.install);
                        viewHolder.guUpdate.setTextColor(Color.WHITE);
                        viewHolder.guUpdate.setBackgroundResource(R.drawable.download_button_pluggable_style);
                    } else {
                        viewHolder.guUpdate.setText(R.string.downloading);
                        viewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_downloading_style));
                        viewHolder.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                    }
                } else {
                    if (downloadingEntity.getStatus() == DownloadStatus.done) {
                        viewHolder.guUpdate.setText(R.string.install);
                        viewHolder.guUpdate.setTextColor(Color.WHITE);
                        viewHolder.guUpdate.setBackgroundResource(R.drawable.download_button_normal_style);
                    } else {
                        viewHolder.guUpdate.setText(R.string.downloading);
                        viewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_downloading_style));
                        viewHolder.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                    }
                }

            }

            // Opens the game detail page with this entry's exposure event. createExposureEvent at
            // the end of bind sets that event before any click can happen.
            holder.itemView.setOnClickListener(v -> onItemClick(updateEntity, v));

            if (targetPackage != null && targetPackage.equals(updateEntity.getPackageName())) {
                // resumeDownload is posted to the main thread after bind, since it may call
                // performClick and notifyItemChanged, which touch views.
                viewHolder.itemView.post(() -> resumeDownload(updateEntity, viewHolder));
                // Cleared right after scheduling, so later rebinds of the same row do not resume
                // again.
                targetPackage = null;
            }

            // A new exposure event is created on every bind. getEventByPosition reads it, so a row
            // only has an event once it has been bound.
            createExposureEvent(updateEntity);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadmanager_item_head, parent, false);
            return new DownloadHeadViewHolder(view);
        }
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_update_item, parent, false);
        return new GameUpdateViewHolder(view);
    }

    public void buildPackageIndex() {
        // Cleared and refilled from scratch, so positions always match the current updateList
        // order.
        positionsByPackage.clear();

        for (int i = 0, count = updateList.size(); i < count; i++) {
            String pkg = updateList.get(i).getPackageName();
            // The first entry for a package creates its list. Later entries with the same package
            // append their positions to it.
            ArrayList<Integer> positions = positionsByPackage.get(pkg);
            if (positions == null) {
                positions = new ArrayList<>();
                positionsByPackage.put(pkg, positions);
            }
            // 列表第 0 项是头部，所以位置要加 1
            int indexSelf = i + 1;
            positions.add(indexSelf);
        }
    }

    private void onItemClick(GameUpdateEntity updateEntity, View view) {
        GameDetailActivity.start(mContext, updateEntity.getId(), sourcePage, updateEntity.getExposureEvent());
    }

    private void onHeadClick(DownloadHeadViewHolder viewHolder, View v) {
        // Acts only while the header reads "全部更新". Clicks while it shows the updating or finished
        // label do nothing.
        if ("全部更新".equals(viewHolder.dm_item_head_tv_allstart.getText().toString())) {
            // Without a mobile connection, every entry that has no download yet starts at once,
            // with isSilentSubscribe false.
            if (!NetworkUtils2.isMobileConnected(mContext)) {
                viewHolder.dm_item_head_tv_allstart.setText(R.string.updating);
                for (int i = 0; i < updateList.size(); i++) {
                    DownloadEntity downloadingEntity = DownloadManager.getInstance(mContext).getDownload(updateList.get(i).getUrl());
                    if (downloadingEntity == null) {
                        startDownload(i, false);
                    }
                }
                // Every row is redrawn after 1000 ms, so the buttons pick up the download states
                // that were just created.
                viewHolder.dm_item_head_tv_allstart.postDelayed(() -> {
                    refreshAllItems();
                }, 1000);
            } else {
                // On mobile data the warning dialog is shown. If the user confirms, the same
                // bulk start runs through startAllUpdates.
                DialogUtils.showNetworkWarning(mContext, () -> startAllUpdates(viewHolder));
            }
        }
    }

    private void sortUpdateList(List<GameUpdateEntity> updateList) {
        // The entry whose name contains the special string sorts first. After that, non-pluggable
        // entries come before pluggable ones, and any other pair compares equal, so
        // Collections.sort, being stable, keeps their incoming order.
        Comparator<GameUpdateEntity> comparator = (gameUpdateEntity, t1) -> {
            if ("星河盒子".equals(t1.getName())) {
                return 1;
            }
            if (gameUpdateEntity.getName().contains("星河盒子")) { // 始终排在第一个
                return -1;
            }

            if (!gameUpdateEntity.isPluggable() && t1.isPluggable()) { // 非游戏化的游戏在游戏化游戏前面
                return -1;
            } else if (gameUpdateEntity.isPluggable() && !t1.isPluggable()) {
                return 1;
            } else {
                return 0;
            }
        };

        // Collections.sort can throw IllegalArgumentException when it finds the comparator
        // inconsistent. The exception is caught and logged instead of being propagated.
        try {
            Collections.sort(updateList, comparator);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            CommonUtilsKt.logContent("排序异常，在正式环境可能造成闪退，请把此设备提供给开发研究");
        }
    }

    private void createExposureEvent(GameUpdateEntity updateEntity) {
        // Builds the event from the entry converted to a GameEntity, with both fixed exposure
        // sources and the EXPOSURE type. onItemClick and startDownload reuse this event.
        updateEntity.setExposureEvent(ExposureEvent.createEvent(updateEntity.transformGameEntity(), exposureSources, null, EventType.EXPOSURE));
    }

    /**
     * Converts a total in MB to display text, cutting it to at most two decimals without rounding.
     */
    private String formatSize(float size) {
        String unit = "MB";
        // Totals of 1000 or more switch to GB by dividing by 1024. Example: 1536 gives 1.5, shown
        // as "1.5GB".
        if (size >= 1000f) {
            unit = "GB";
            size = size / 1024f;
        }

        // Cuts the decimal text after two digits. Example: 12.3456 becomes "12.3456", the dot is
        // at index 2, length 7 >= 5, so 12.34 is used. For 12.5 the text is too short and stays as
        // it is.
        String sizeText = String.valueOf(size);
        int index = sizeText.lastIndexOf(".");
        if (index != -1 && sizeText.length() >= index + 3) {
            size = Float.valueOf(sizeText.substring(0, index + 3));
        }

        return size + unit;
    }

    /**
     * Resolves an installed package to a game from the server and appends its updates to the list.
     */
    private void loadPackageInfo(String pkg) {
        loadingView.setVisibility(View.VISIBLE);
        // A package without "gh_version" meta-data is not looked up. Loading ends, and the empty
        // view shows if the list has nothing.
        if (PackageUtils.getMetaData(mContext, pkg, "gh_version") == null) {
            loadingView.setVisibility(View.GONE);
            if (updateList.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // With "gh_id" meta-data the game is fetched by that id. Without it, the games digest is
        // queried by package name and its first result is used.
        Object ghId = PackageUtils.getMetaData(mContext, pkg, "gh_id");
        (ghId == null
                ? RetrofitManager.getInstance(mContext).getSensitiveApi().getGamesDigest(MapUtils.createMap("packages", pkg)).map(games -> games.get(0))
                : RetrofitManager.getInstance(mContext).getSensitiveApi().getGameDigestByGhId((String) ghId))
                .map(ResponseMapper.gameMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity response) {
                        // Appended updates are not re-sorted. They land after the existing rows,
                        // and the package index is rebuilt to include their positions.
                        List<GameUpdateEntity> list = PackageUtils.buildUpdateList(response);
                        if (list.size() > 0) {
                            // Only appends when buildUpdateList returns something, so a game with
                            // no pending update leaves the list unchanged.
                            updateList.addAll(list);
                            EventBus.getDefault().post(new EBDownloadChanged("update", 0, updateList.size()));
                            buildPackageIndex();
                            notifyDataSetChanged();
                        }
                        if (updateList.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        loadingView.setVisibility(View.GONE);
                        // Clearing the target on failure stops any later bind from trying to auto
                        // start it.
                        targetPackage = null;
                    }
                });
    }

    private void refreshAllItems() {
        // Covers the header and every row, since getItemCount includes the header.
        notifyItemRangeChanged(0, getItemCount());
    }

    private void refreshAllItemsLater() {
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Runs after the user confirms the mobile data warning. It performs the same bulk start and
     * delayed redraw as the non-mobile path in onHeadClick.
     */
    private void startAllUpdates(DownloadHeadViewHolder viewHolder) {
        viewHolder.dm_item_head_tv_allstart.setText(R.string.updating);
        for (int i = 0; i < updateList.size(); i++) {
            DownloadEntity downloadingEntity = DownloadManager.getInstance(mContext).getDownload(updateList.get(i).getUrl());
            if (downloadingEntity == null) {
                startDownload(i, false);
            }
        }
        viewHolder.dm_item_head_tv_allstart.postDelayed(() -> {
            refreshAllItemsLater();
        }, 1000);
    }

    private void setDownloadingState(String currentAction, GameUpdateEntity updateEntity, String finalPlugin, GameUpdateViewHolder
            viewHolder, boolean isSilentSubscribe) {
        // With a "化" label and a pluggable collection, the selection dialog is shown and no
        // download starts here. Otherwise the button switches to downloading before the download
        // is queued.
        if (currentAction.contains("化")) {
            if (updateEntity.getPluggableCollection() != null) {
                SelectDownloadDialog.show(mContext, updateEntity.transformGameEntity(), updateEntity.getExposureEvent(), sourcePage, finalPlugin + "化：" + updateEntity.getName());
                return;
            } else {
                viewHolder.guUpdate.setText(R.string.downloading);
                viewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_plugining_style));
                viewHolder.guUpdate.setBackgroundResource(R.drawable.game_item_btn_plugining_style);
            }
        } else {
            viewHolder.guUpdate.setText(R.string.downloading);
            viewHolder.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.text_downloading_style));
            viewHolder.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
        }
        // The holder position minus the header gives the list index, and startDownload ignores an
        // index outside the list.
        startDownload(viewHolder.getPosition() - 1, isSilentSubscribe);
        notifyItemChanged(0);
    }

    private void checkSizeAndDownload(GameUpdateEntity updateEntity, String currentAction, String finalPlugin, GameUpdateViewHolder
            viewHolder) {
        // The dialog shows the entry's size. Its callback passes isSilentSubscribe, which decides
        // whether startDownload subscribes or adds the download.
        DialogUtils.showSizeConfirmDialog(mContext, updateEntity.getSize(), (isSilentSubscribe) ->
                setDownloadingState(currentAction, updateEntity, finalPlugin, viewHolder, isSilentSubscribe));
    }

    private void resumeDownload(GameUpdateEntity updateEntity, GameUpdateViewHolder viewHolder) {
        DownloadEntity downloadingEntity = DownloadManager.getInstance(mContext).getDownload(updateEntity.getUrl());
        // A paused download is started again directly. Any other state replays the button click,
        // so the current label decides what happens.
        if (downloadingEntity != null && DownloadStatus.pause == downloadingEntity.getStatus()) {
            startDownload(viewHolder.getPosition() - 1, false);
        } else {
            viewHolder.guUpdate.performClick();
        }
    }

    private void startDownload(int position, boolean isSilentSubscribe) {
        // Out of range indexes return without tracking or queuing anything, including -1 from a
        // holder with no position.
        if (position < 0 || position >= updateList.size())
            return;
        GameUpdateEntity updateEntity = updateList.get(position);
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("版本", updateEntity.getPlatform());
        infoMap.put("状态", "下载开始");
        AnalyticsUtils.trackEvent(mContext, "游戏更新", updateEntity.getName(), infoMap);
        String download_id = FileNameUtils.toFileBaseName(updateEntity.getName());

        DownloadEntity entity = new DownloadEntity();
        entity.setGameId(updateEntity.getId());
        entity.setUrl(updateEntity.getUrl());
        entity.setName(updateEntity.getName());
        entity.setPath(FileNameUtils.buildFileName(download_id, updateEntity.getFormat()));
        entity.setEtag(updateEntity.getEtag());
        entity.setIcon(updateEntity.getIcon());
        entity.setPlatform(updateEntity.getPlatform());
        entity.setPackageName(updateEntity.getPackageName());
        entity.setVersionName(updateEntity.getVersion());
        CommonUtilsKt.addMetaExtra(entity, "raw_game_icon", updateEntity.getRawIcon());
        CommonUtilsKt.addMetaExtra(entity, "game_icon_subscript", updateEntity.getIconSubscript());
        CommonUtilsKt.addMetaExtra(entity, "download_id", download_id);

        // Any platform whose display name is not "官方版", including a null name, marks the download
        // as a plugin.
        if (!"官方版".equals(PlatformManager.getInstance(mContext).getPlatformDisplayName(updateEntity.getPlatform()))) {    // 插件
            entity.setPlugin(true);
        }

        if (updateEntity.isPluggable()) {
            entity.setPluggable(true);
        } else {
            entity.setUpdate(true);
        }

        // Pluggable is checked first. Example: a pluggable entry on a non-official platform is
        // PLUGIN_DOWNLOAD, a non-pluggable one there is PLUGIN_UPDATE, and an official
        // non-pluggable entry is UPDATE.
        DownloadExposureHelper.DownloadType downloadType = entity.isPluggable() ? DownloadExposureHelper.DownloadType.PLUGIN_DOWNLOAD : entity.isPlugin() ? DownloadExposureHelper.DownloadType.PLUGIN_UPDATE : DownloadExposureHelper.DownloadType.UPDATE;
        com.gh.gamecenter.entity.GameEntity gameEntity = new com.gh.gamecenter.entity.GameEntity(updateEntity.getId(), updateEntity.getName());
        gameEntity.setGameVersion(updateEntity.getVersion());
        entity.setExposureTrace(GsonUtils.toJson(DownloadExposureHelper.createDownloadEvent(gameEntity, updateEntity.getPlatform(), updateEntity.getExposureEvent(), downloadType)));
        entity.setEntrance(sourcePage + "+(下载管理:游戏更新)");
        entity.setLocation("游戏更新:列表");

        /*名称匹配时，下载开始前暂停全部任务*/
        if (updateEntity.getName().contains("星河盒子")) {
            DownloadManager.getInstance(mContext).pauseAllDownloads();
        }
        // The silent path only subscribes the download and skips the history record. The normal
        // path records the update in history before adding the download.
        if (isSilentSubscribe) {
            DownloadManager.getInstance(mContext).subscribeDownload(entity);
        } else {
            HistoryManager.insertGameUpdate(updateEntity);
            DownloadManager.getInstance(mContext).addDownload(entity);
        }

        DownloadTracker.trackDownload(mContext, entity, "开始");

        // Refreshes the header so its started count and label include this download.
        notifyItemChanged(0);
        EventBus.getDefault().post(new EBSkip("DownloadManagerActivity", 0));
    }

}
