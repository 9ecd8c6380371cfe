/*
 * Shows the game-update list on the download manager screen: a summary header row followed by one
 * row per pending update, each with an action button. The host calls setUpdateList with the known
 * updates; it filters and sorts them, rebuilds packageIndexes, toggles the empty view, and, if a
 * target package was given but is missing, fetches its update from the network and appends it.
 * Binding a row derives the button label from the current download state, and a later click uses
 * that label to decide what to do. downloadItem turns an entry into a DownloadEntity for
 * DownloadManager and refreshes the header. When a row for mPackage is first bound, its update
 * starts on its own.
 */
package com.gh.gamecenter.download;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.databind.BindingAdapters;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureSource;
import com.gh.common.exposure.ExposureType;
import com.gh.common.exposure.ExposureUtils;
import com.gh.common.exposure.IExposable;
import com.gh.common.history.HistoryHelper;
import com.gh.common.util.ApkActiveUtils;
import com.gh.common.util.DataCollectionUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.ExtensionsKt;
import com.gh.common.util.GsonUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.NetworkUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.PlatformUtils;
import com.gh.common.util.StringUtils;
import com.gh.common.util.UrlFilterUtils;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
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
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

class GameUpdateFragmentAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> implements IExposable {

    /**
     * View type 0 is used only for adapter position 0, the summary header; every other position is
     * an update row.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * The loading and empty views belong to the host screen; this adapter only toggles their
     * visibility.
     */
    private LinearLayout loadingView;
    private LinearLayout emptyView;
    /**
     * Package that should be updated on its own. It is cleared once its row starts the update, or
     * when fetching it fails, so the action runs at most once.
     */
    private String mPackage;
    private String mFrom;
    /**
     * Maps a package name to the adapter positions of its rows; positions are offset by one for
     * the header.
     */
    private ArrayMap<String, ArrayList<Integer>> packageIndexes;
    private List<GameUpdateEntity> updateEntities;
    private ArrayList<ExposureSource> exposureSources;

    GameUpdateFragmentAdapter(Activity activity, LinearLayout loadingView, LinearLayout emptyView,
                              String mPackage, String mFrom) {
        super(activity);
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.mPackage = mPackage;
        this.mFrom = mFrom;
        packageIndexes = new ArrayMap<>();
        updateEntities = new ArrayList<>();
        exposureSources = new ArrayList<>();
        // Both sources are attached to every exposure event built in assignExposureEvent.
        exposureSources.add(new ExposureSource("下载管理", ""));
        exposureSources.add(new ExposureSource("游戏更新", ""));
    }

    /**
     * Fetches the update for one package that setUpdateList did not receive, and appends it to the
     * list.
     */
    private void fetchUpdateForPackage(String packageName) {

        loadingView.setVisibility(View.VISIBLE);

        // A package without "gh_version" metadata is treated as having no update; the loading view
        // is hidden and the empty view is shown only if nothing else is listed.
        if (PackageUtils.getMetaData(mContext, packageName, "gh_version") == null) {
            // 应用不能找到更新
            loadingView.setVisibility(View.GONE);
            if (updateEntities.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // With "gh_id" metadata the game is requested by id; without it, the request filters by
        // package name and keeps only the first game returned.
        Object ghId = PackageUtils.getMetaData(mContext, packageName, "gh_id");
        (ghId == null
                ? RetrofitManager.getInstance(mContext).getSensitiveApi().getGameUpdate(UrlFilterUtils.getFilterQuery("packages", packageName)).map(games -> games.get(0))
                : RetrofitManager.getInstance(mContext).getSensitiveApi().getGameUpdateById((String) ghId))
                .map(ApkActiveUtils.activeEntityFunction)
                .subscribeOn(Schedulers.b())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<GameEntity>() {
                    @Override
                    public void onResponse(GameEntity game) {
                        // Appended updates are not sorted, so they always follow the entries set
                        // by setUpdateList.
                        List<GameUpdateEntity> updates = PackageUtils.getUpdateData(game);
                        if (updates.size() > 0) {
                            updateEntities.addAll(updates);
                            // The event carries the new total count of updates.
                            EventBus.getDefault().c(new EBDownloadChanged("update", 0, updateEntities.size()));

                            // Indexes are rebuilt before the refresh, so the positions reported by
                            // getPackageIndexes match the new rows.
                            rebuildPackageIndexes();
                            notifyDataSetChanged();
                        }
                        // Runs even when no update came back, so an empty list still ends with the
                        // empty view shown.
                        if (updateEntities.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loadingView.setVisibility(View.GONE);
                        // Clearing the target package here means no row will try to auto-update it
                        // later. The empty view is left as it was.
                        mPackage = null;
                    }
                });
    }

    /**
     * Replaces the whole list. Only entries that pass isShowPlugin(PluginLocation.only_index) are
     * kept.
     */
    void setUpdateList(List<GameUpdateEntity> data) {
        updateEntities.clear();
        for (GameUpdateEntity it : data) {
            if (it.isShowPlugin(PluginLocation.only_index)) {
                updateEntities.add(it);
            }
        }
        // Sorting comes before rebuildPackageIndexes, because the indexes must follow final row
        // order.
        sortUpdates(updateEntities);
        rebuildPackageIndexes();
        if (updateEntities.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The count event is built only when at least one update remains.
            EventBus.getDefault().c(new EBDownloadChanged("update", 0, updateEntities.size()));
        }
        // If the target package is already in the list, its row will auto-update when bound;
        // otherwise it is fetched first.
        if (mPackage != null) {
            boolean isContain = false; // 列表中是否已有该包名
            for (GameUpdateEntity update : updateEntities) { // 根据包名查找是否有更新
                if (mPackage.equals(update.getPackageName())) {
                    isContain = true;
                    break;
                }
            }
            if (!isContain) {
                fetchUpdateForPackage(mPackage);
            }
        }
        notifyDataSetChanged();
    }

    // 更新相同包名的游戏在 packageIndexes 中的索引值
    public void rebuildPackageIndexes() {
        // Example: entries for packages [a, b, a] give a → [1, 3] and b → [2].
        packageIndexes.clear();
        int size = updateEntities.size();
        for (int i = 0; i < size; i++) {
            String packageName = updateEntities.get(i).getPackageName();
            ArrayList<Integer> indexes = packageIndexes.get(packageName);
            if (indexes == null) {
                indexes = new ArrayList<>();
                packageIndexes.put(packageName, indexes);
            }
            // Adds one because adapter position 0 is the header row.
            indexes.add(i + 1);
        }
    }

    private void sortUpdates(List<GameUpdateEntity> updates) {
        Collections.sort(updates, (lhs, rhs) -> compareEntities(lhs, rhs));
    }

    /**
     * Sort order: an entry named after the app's own self-update (the name that also triggers
     * prepareSelfUpdate in downloadItem) comes first, then non-pluggable entries before pluggable
     * ones. Otherwise entries compare equal, and the list sort keeps their previous order.
     */
    private static int compareEntities(GameUpdateEntity lhs, GameUpdateEntity rhs) {
        if ("光环助手".equals(rhs.getName())) {
            return 1;
        }
        if (lhs.getName().contains("光环助手")) {
            return -1;
        }
        if (!lhs.isPluggable() && rhs.isPluggable()) {
            return -1;
        }
        if (lhs.isPluggable() && !rhs.isPluggable()) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Chosen by getItemViewType, where only position 0 is the header.
        if (viewType == TYPE_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.downloadmanager_item_head, parent, false);
            return new DownloadHeadViewHolder(view);
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fm_update_item, parent, false);
        return new GameUpdateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header sums the sizes of entries whose size text contains "M" and counts how many of
        // them already have a download, and how many of those are done.
        if (holder instanceof DownloadHeadViewHolder) {
            DownloadHeadViewHolder holderHead = (DownloadHeadViewHolder) holder;

            float allsize = 0f;
            int complete = 0;
            int download = 0;

            // Only entries with an "M" in their size are counted. For example, "12.5M" adds 12.5,
            // while a size without "M" adds nothing to the total or to either count.
            for (int k = 0; k < updateEntities.size(); k++) {
                String size = updateEntities.get(k).getSize();
                int index = size.lastIndexOf("M");
                if (index != -1) {
                    allsize += Float.valueOf(size.substring(0, index));
                    DownloadEntity entity = DownloadManager.getInstance(mContext).getDownload(updateEntities.get(k).getUrl());
                    if (entity != null) {
                        download++;
                        if (entity.getStatus().equals(DownloadStatus.done)) {
                            complete++;
                        }
                    }
                }
            }
            holderHead.dm_item_head_tv_task.setText(updateEntities.size() + "个游戏可更新，共" + formatSize(allsize));
            // Label choice: if every entry's download is done, it reads as finished; else if every
            // entry has a download, it reads as updating; otherwise it offers to update all.
            if (complete == updateEntities.size()) {
                holderHead.dm_item_head_tv_allstart.setText("更新完成");
            } else if (download == updateEntities.size()) {
                holderHead.dm_item_head_tv_allstart.setText(R.string.updating);
            } else {
                holderHead.dm_item_head_tv_allstart.setText("全部更新");
            }

            // The button acts only while it shows the update-all label, so pressing it again once
            // downloads have started does nothing.
            holderHead.dm_item_head_tv_allstart.setOnClickListener(view -> {
                if ("全部更新".equals(holderHead.dm_item_head_tv_allstart.getText().toString())) {
                    if (NetworkUtils.isWifiConnected(mContext)) {
                        holderHead.dm_item_head_tv_allstart.setText(R.string.updating);
                        // Only entries with no existing download are started, so downloads already
                        // running are not added twice.
                        for (int k = 0; k < updateEntities.size(); k++) {
                            if (DownloadManager.getInstance(mContext).getDownload(updateEntities.get(k).getUrl()) == null) {
                                downloadItem(k, false);
                            }
                        }

                        // All rows are refreshed one second later, so their buttons show the new
                        // download states.
                        holderHead.dm_item_head_tv_allstart.postDelayed(() -> notifyItemRangeChanged(0, getItemCount()), 1000L);
                    } else {
                        // On a non-Wi-Fi network the same batch start runs only after the user
                        // confirms the dialog.
                        DialogUtils.showNonWifiDialog(mContext, () -> {
                            holderHead.dm_item_head_tv_allstart.setText(R.string.updating);
                            for (int k = 0; k < updateEntities.size(); k++) {
                                if (DownloadManager.getInstance(mContext).getDownload(updateEntities.get(k).getUrl()) == null) {
                                    downloadItem(k, false);
                                }
                            }
                            holderHead.dm_item_head_tv_allstart.postDelayed(() -> notifyItemRangeChanged(0, getItemCount()), 1000L);
                        });
                    }
                }
            });

        } else if (holder instanceof GameUpdateViewHolder) {

            GameUpdateViewHolder holderUpdate = (GameUpdateViewHolder) holder;

            // Shifted by one to skip the header row.
            GameUpdateEntity entity = updateEntities.get(position - 1);
            String baoyou = entity.getPluginDesc();
            // The plugin description is cut to at most three characters, because it is used in the
            // button label "<desc>化".
            if (baoyou.length() > 3) {
                baoyou = baoyou.substring(0, 3);
            }

            // 游戏封面
            if (entity.getName().contains("光环助手")) {
                ImageUtils.loadResource(holderUpdate.guIcon.getIconIv(), Integer.valueOf(R.mipmap.logo));
                holderUpdate.guIcon.getIconDecoratorIv().setVisibility(View.GONE);
            } else {
                BindingAdapters.setGameIcon(holderUpdate.guIcon, entity.transformGameEntity());
            }

            // 游戏名称
            String platformName = PlatformUtils.getInstance(mContext).getPlatformName(entity.getPlatform());
            String gameName;
            // The platform name is shown as a " - <name>" suffix unless it is null or the
            // official-version label.
            if (platformName == null || "官方版".equals(platformName)) {
                gameName = entity.getName();
            } else {
                platformName = " - " + platformName;
                gameName = entity.getName() + platformName;
            }

            // The text is set only when it changed, and the marquee is started two seconds later
            // by selecting the view, only if it is not selected yet. This way a rebind does not
            // restart a scrolling title.
            if (!holderUpdate.guName.getText().equals(gameName)) {
                holderUpdate.guName.setText(gameName);
            }
            if (!holderUpdate.guName.isSelected()) {
                holderUpdate.guName.postDelayed(() -> startMarquee(holderUpdate), 2000L);
            }

            String currentVersion = PackageUtils.getVersionName(entity.getPackageName());
            // An empty version name shows "none" as the current version, for example when the
            // package is not installed.
            if (TextUtils.isEmpty(currentVersion)) {
                holderUpdate.guCurrent.setText("当前：无");
            } else {
                holderUpdate.guCurrent.setText(StringUtils.buildString("当前：V", currentVersion));
            }

            holderUpdate.guNew.setText(StringUtils.buildString("新版：V", entity.getVersion(), " | ", entity.getSize()));

            // A final copy of the cut-down description, so the click lambda below can use it.
            String pluginName = baoyou;
            // The click action depends on the label that the binding code below sets, so that
            // label also chooses what the button does.
            holderUpdate.guUpdate.setOnClickListener(view -> {
                String buttonText = holderUpdate.guUpdate.getText().toString();
                // Both a plain update and a pluggable "…化" label start a download, after the
                // storage permission check and the size check in DialogUtils.checkDownload.
                if ("更新".equals(buttonText) || buttonText.contains("化")) {
                    PermissionHelper.checkStoragePermission(mContext, () ->
                            DialogUtils.checkDownload(mContext, entity.getSize(), authorizedGoingOn -> {
                                if (buttonText.contains("化")) {
                                    // A pluggable entry with a pluggable collection opens the
                                    // download dialog instead, and returns before any download
                                    // starts.
                                    if (entity.getPluggableCollection() != null) {
                                        DownloadDialog.showDownloadDialog(mContext, entity.transformGameEntity(), entity.getExposureEvent(), mFrom, pluginName + "化：" + entity.getName());
                                        return;
                                    } else {
                                        holderUpdate.guUpdate.setText(R.string.downloading);
                                        holderUpdate.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.text_plugining_style));
                                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.game_item_btn_plugining_style);
                                    }
                                } else {
                                    holderUpdate.guUpdate.setText(R.string.downloading);
                                    holderUpdate.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.text_downloading_style));
                                    holderUpdate.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                                }
                                // The position is read when the click happens, not captured at
                                // bind time, because rows can move. A row that is no longer in the
                                // adapter gives an index below zero, which downloadItem ignores.
                                downloadItem(holderUpdate.getPosition() - 1, authorizedGoingOn);
                                notifyItemChanged(0);
                            }));
                } else if (mContext.getString(R.string.launch).equals(buttonText)) {
                    // Launching records a "游戏启动" event labeled with the game name, then opens the
                    // installed package.
                    Map<String, Object> map = new HashMap<>();
                    map.put("版本", entity.getPlatform());
                    DataUtils.addLabeledProperties(mContext, "游戏启动", entity.getName(), map);
                    PackageUtils.launchApplicationByPackageName(mContext, entity.getPackageName());
                } else if (mContext.getString(R.string.downloading).equals(buttonText)) {
                    // A click on the downloading label only refreshes the header and builds an
                    // EBSkip pointing to page 0 of the download manager.
                    notifyItemChanged(0);
                    EventBus.getDefault().c(new EBSkip("DownloadManagerActivity", 0));
                } else if (mContext.getString(R.string.install).equals(buttonText)) {
                    // Installs the file from this entry's existing download record.
                    PackageInstaller.install(mContext, DownloadManager.getInstance(mContext).getDownload(entity.getUrl()));
                }
            });
            // The button state is decided by whether a download exists for this exact URL.
            DownloadEntity downloadEntity = DownloadManager.getInstance(mContext).getDownload(entity.getUrl());
            if (downloadEntity == null) {
                // With no download yet, the checks run in this order: a non-pluggable update
                // offers "update", a pluggable entry offers the plugin label, and anything else
                // offers launch.
                if (PackagesManager.instance.hasNonPluggableUpdate(entity.getId(), entity.getPackageName())) {
                    // 安装app逻辑
                    holderUpdate.guUpdate.setText(R.string.update);
                    holderUpdate.guUpdate.setTextColor(-1);
                    holderUpdate.guUpdate.setBackgroundResource(R.drawable.download_button_normal_style);
                } else if (entity.isPluggable()) {
                    // 插件化逻辑
                    holderUpdate.guUpdate.setText(baoyou + "化");
                    holderUpdate.guUpdate.setTextColor(-1);
                    DownloadEntity packageEntity = DownloadManager.getInstance(mContext).findByPackage(entity.getPackageName());
                    // If the package already has a download from a different URL, the plugin
                    // button is disabled and given the paused background, so a second download of
                    // the same package cannot start.
                    if (packageEntity != null && !packageEntity.getUrl().equals(entity.getUrl())) {
                        holderUpdate.guUpdate.setClickable(false);
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.game_item_btn_pause_up);
                    } else {
                        holderUpdate.guUpdate.setClickable(true);
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.download_button_pluggable_style);
                    }
                } else {
                    holderUpdate.guUpdate.setText(R.string.launch);
                    holderUpdate.guUpdate.setTextColor(ContextCompat.getColorStateList(mContext, R.color.theme_font));
                    holderUpdate.guUpdate.setBackgroundResource(R.drawable.detail_downloading_normal_style);
                }
            } else {
                // When a download exists, a done status offers install and any other status shows
                // downloading. Only the install background differs between pluggable and
                // non-pluggable entries.
                if (entity.isPluggable()) {
                    // 插件化逻辑
                    if (downloadEntity.getStatus() == DownloadStatus.done) {
                        holderUpdate.guUpdate.setText(R.string.install);
                        holderUpdate.guUpdate.setTextColor(-1);
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.download_button_pluggable_style);
                    } else {
                        holderUpdate.guUpdate.setText(R.string.downloading);
                        holderUpdate.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.text_downloading_style));
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                    }
                } else {
                    //安装app逻辑
                    if (downloadEntity.getStatus() == DownloadStatus.done) {
                        holderUpdate.guUpdate.setText(R.string.install);
                        holderUpdate.guUpdate.setTextColor(-1);
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.download_button_normal_style);
                    } else {
                        holderUpdate.guUpdate.setText(R.string.downloading);
                        holderUpdate.guUpdate.setTextColor(ContextCompat.getColor(mContext, R.color.text_downloading_style));
                        holderUpdate.guUpdate.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                    }
                }
            }

            // Tapping the row outside the button opens the game detail page with this entry's
            // exposure event.
            holderUpdate.itemView.setOnClickListener(view ->
                    GameDetailActivity.startGameDetailActivity(mContext, entity.getId(), mFrom, entity.getExposureEvent()));

            // 自动更新指定包名的游戏
            String packageName = mPackage;
            // Auto-update for the target package runs on the first row bound for it.
            if (packageName != null && packageName.equals(entity.getPackageName())) {
                // Posted so it runs after binding finishes, when the button already shows its
                // final label for performClick.
                holderUpdate.itemView.post(() -> {
                    // 满足直接更新
                    DownloadEntity entity1 = DownloadManager.getInstance(mContext).getDownload(entity.getUrl());
                    // A paused download is started again through downloadItem; otherwise the
                    // button is clicked, which runs the action for whatever label it shows.
                    if (entity1 != null && DownloadStatus.pause == entity1.getStatus()) {
                        downloadItem(holderUpdate.getPosition() - 1, false);
                    } else {
                        holderUpdate.guUpdate.performClick();
                    }
                });
                // Cleared right away, so rebinding this row or another row with the same package
                // does not trigger again.
                mPackage = null;
            }

            // The event is rebuilt on every bind, so the detail page and download trace use the
            // current one.
            assignExposureEvent(entity);
        }
    }

    private static void startMarquee(GameUpdateViewHolder holder) {
        holder.guName.setSelected(true);
    }

    private void assignExposureEvent(GameUpdateEntity updateEntity) {
        updateEntity.setExposureEvent(ExposureEvent.createEvent(updateEntity.transformGameEntity(), exposureSources, null, ExposureType.EXPOSURE));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows at all, not even the header; otherwise the header adds one
        // to the count.
        return updateEntities.isEmpty() ? 0 : updateEntities.size() + 1;
    }

    /**
     * Turns a total in MB into display text, switching to GB at 1000 and cutting, not rounding, to
     * two decimals.
     */
    private String formatSize(float allsize) {

        float result = allsize;
        String danwei;

        // 超过1000M 以GB显示
        if (result >= 1000.0F) {
            // Example: 1234.5678 / 1024 gives about 1.2056, which is cut to "1.20" and then shown
            // as "1.2GB". 999 stays "999.0MB".
            result /= 1024.0F;
            danwei = "GB";
        } else {
            danwei = "MB";
        }

        // 保留2位小数
        String info = String.valueOf(result);
        int index = info.lastIndexOf(".");
        // Values with fewer than two decimals are left as they are; for example, 1.5 stays 1.5.
        if (index != -1 && info.length() >= index + 3) {
            result = Float.valueOf(info.substring(0, index + 3));
        }

        return result + danwei;
    }

    private void downloadItem(int index, boolean isContinue) {
        // Out-of-range indexes are ignored, including the negative ones that come from a row no
        // longer in the adapter.
        if (index < 0 || index >= updateEntities.size()) {
            return;
        }

        GameUpdateEntity entity = updateEntities.get(index);
        Map<String, Object> droid = new HashMap<>();
        droid.put("版本", entity.getPlatform());
        droid.put("状态", "下载开始");
        DataUtils.addLabeledProperties(mContext, "游戏更新", entity.getName(), droid);
        DownloadEntity item = new DownloadEntity();
        item.setGameId(entity.getId());
        item.setUrl(entity.getUrl());
        item.setName(entity.getName());
        item.setPath(PackageInstaller.createDownloadPath(entity.getName(), entity.getFormat()));
        item.setETag(entity.getEtag());
        item.setIcon(entity.getIcon());
        item.setPlatform(entity.getPlatform());    //平台官方版、破解版等
        item.setPackageName(entity.getPackageName());
        item.setVersionName(entity.getVersion());

        ExtensionsKt.addMetaExtra(item, "raw_game_icon", entity.getRawIcon());
        ExtensionsKt.addMetaExtra(item, "game_icon_subscript", entity.getIconSubscript());

        // Any platform whose name is not the official-version label counts as cracked, including a
        // platform with no name.
        if (!"官方版".equals(PlatformUtils.getInstance(mContext).getPlatformName(entity.getPlatform()))) {
            item.setCracked(true);  // 区分是否为破解游戏
        }

        // A pluggable entry is marked as pluggable and not as an update. The two flags also decide
        // the exposure download type below.
        if (entity.isPluggable()) {
            item.setPluggable(true);
        } else {
            item.setUpdate(true);  // 区分是否为更新
        }

        ExposureUtils.DownloadType type = item.isPluggable() ? ExposureUtils.DownloadType.PLUGIN_DOWNLOAD
                : item.isPluggableUpdate() ? ExposureUtils.DownloadType.PLUGIN_UPDATE : ExposureUtils.DownloadType.UPDATE;

        GameEntity gameEntity = new GameEntity(entity.getId(), entity.getName());
        gameEntity.setGameVersion(entity.getVersion());
        // DownloadManager is initialized before the download exposure event is built and
        // serialized into the item.
        DownloadManager.ensureInitialized();
        item.setExposureTrace(GsonUtils.toJson(ExposureUtils.createDownloadEvent(gameEntity, entity.getPlatform(), entity.getExposureEvent(), type)));
        item.setEntrance(mFrom + "+(下载管理:游戏更新)");
        item.setLocation("游戏更新:列表");

        // The self-update entry gets a prepareSelfUpdate call before its download is added.
        if (entity.getName().contains("光环助手")) {
            DownloadManager.getInstance(mContext).prepareSelfUpdate();
        }

        // Resumed downloads skip the history insert; only newly added ones are recorded as game
        // updates.
        if (isContinue) {
            DownloadManager.getInstance(mContext).addAndContinue(item);
        } else {
            HistoryHelper.insertGameUpdate(entity);
            DownloadManager.getInstance(mContext).add(item);
        }
        DataCollectionUtils.reportDownload(mContext, item, "开始");

        // The header is refreshed because its counts and label depend on which entries have
        // downloads.
        notifyItemChanged(0);
        EventBus.getDefault().c(new EBSkip("DownloadManagerActivity", 0));
    }

    public ArrayMap<String, ArrayList<Integer>> getPackageIndexes() {
        // Returns the live map; it changes every time rebuildPackageIndexes runs.
        return packageIndexes;
    }

    @Override
    public ExposureEvent getExposureEvent2(int position) {
        // The position is used directly as an index into the update list.
        return updateEntities.get(position).getExposureEvent();
    }

    @Override
    public List<ExposureEvent> getExposureEvents(int index) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }
}
