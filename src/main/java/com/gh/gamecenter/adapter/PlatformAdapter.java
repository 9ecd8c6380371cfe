/*
 * Shows one page of a game's download platforms as a grid of up to nine tiles, each bound from one
 * shared list of ApkEntity values that spans every page. bindItem gives each tile one of four
 * forms: a vote tile, an external link, a platform download tile whose look follows install and
 * download state, or a collection tile that opens a sub-list through the callback listener. Clicks
 * on a download tile are routed by the status text the bind step wrote, into download, update,
 * plugin, install, launch or download-manager paths. Adapters of all pages share the download map
 * keyed by apk URL, the collection state, and a sparse array of each other, so one page can redraw
 * tiles on another. A platform passed in at construction is acted on once, the first time a
 * matching tile is bound.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.constant.Config;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.exposure.ExposureUtils;
import com.gh.common.util.DataLogUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DeviceUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DirectUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.DownloadDialogHelper;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.PackageHelper;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformUtils;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.DownloadManagerActivity;
import com.ghyx.game.R;
import com.gh.gamecenter.VoteActivity;
import com.gh.gamecenter.adapter.viewholder.PlatformViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.ApkLink;
import com.gh.gamecenter.entity.CollectionCloseEntity;
import com.gh.gamecenter.entity.GameCollectionEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.SettingsEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Util_System_Phone_State;
import com.fenvifen.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformAdapter extends BaseRecyclerAdapter {

    /**
     * Tiles per page is gridColumns times gridRows, nine, so page p starts at list index p * 9.
     */
    private final int gridColumns = 3;
    private final int gridRows = 3;
    /**
     * Holds the entries for every page, not just this one; a tile's entry is found by adding the
     * page start to its position.
     */
    private List<ApkEntity> apkEntities;
    /**
     * Download records keyed by apk URL and shared with the caller; the install paths remove a
     * record whose file is gone, so the tile falls back to plain download.
     */
    private ArrayMap<String, DownloadEntity> downloadEntities;
    /**
     * May be null; every call on it is guarded.
     */
    private OnCollectionCallBackListener collectionListener;
    private int pageIndex;

    private String location;
    /**
     * Adapters of all pages keyed by page index, used to redraw tiles that another page marked
     * open.
     */
    private SparseArray<PlatformAdapter> pageAdapters;
    /**
     * Shared record of the open collection: getPosition holds the tile position and
     * getAdapterPosition holds the page index, both -1 when none is open; its list keeps {page,
     * position} pairs to redraw on the next open.
     */
    private CollectionCloseEntity collectionState;
    /**
     * Computed once in the constructor and returned as is by getItemCount.
     */
    private int itemCount;
    private GameEntity game;
    private String sourceTag;
    private ExposureEvent exposureEvent;
    /**
     * Platform to act on automatically when its tile, or a collection holding it, is first bound;
     * set to null once used so rebinding does not repeat it.
     */
    private String pendingPlatform;

    public PlatformAdapter(Context context, OnCollectionCallBackListener
            collectionListener, GameEntity game,
                           CollectionCloseEntity collectionState,
                           ArrayMap<String, DownloadEntity> downloadEntities, SparseArray<PlatformAdapter> pageAdapters,
                           List<ApkEntity> mockEntityList,
                           String location, String sourceTag, int pageIndex, ExposureEvent exposureEvent, String platform) {
        super(context);
        this.collectionListener = collectionListener;
        this.game = game;
        this.collectionState = collectionState;
        this.downloadEntities = downloadEntities;
        this.pageAdapters = pageAdapters;
        this.apkEntities = mockEntityList;
        this.location = location;
        this.sourceTag = sourceTag;
        this.pageIndex = pageIndex;
        this.exposureEvent = exposureEvent;
        this.pendingPlatform = platform;
        // Tiles on this page: with 7 entries any page shows 7; with 20 entries pages 0 and 1 show
        // 9 each (20 - 9 = 11 is at least 9) and page 2 shows 20 - 18 = 2.
        if (apkEntities.size() <= gridColumns * gridRows) {
            itemCount = apkEntities.size();
        } else if (apkEntities.size() - pageIndex * (gridColumns * gridRows) >= gridColumns * gridRows) {
            itemCount = gridColumns * gridRows;
        } else {
            itemCount = apkEntities.size() - pageIndex * gridColumns * gridRows;
        }
    }

    public PlatformViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.game_download_item, parent, false);
        return new PlatformViewHolder(view);
    }

    public void bindItem(PlatformViewHolder viewHolder, final int position) {
        // Page offset plus position: page 1, position 4 reads list index 9 + 4 = 13.
        final ApkEntity apkEntity = apkEntities.get(pageIndex * gridColumns * gridRows + position);
        // A fixed sentinel package name marks the vote tile, which shows only its image and opens
        // the vote screen.
        if ("求版本".equals(apkEntity.getPackageName())) {
            viewHolder.mDownloadItemIvPic.setVisibility(View.VISIBLE);
            viewHolder.mDownloadItemTvHint.setVisibility(View.GONE);
            viewHolder.mDownloadItemProgressbar.setVisibility(View.GONE);
            viewHolder.mDownloadItemTvName.setVisibility(View.GONE);
            viewHolder.mDownloadItemTvStatus.setVisibility(View.GONE);

            ImageUtils.displayResource(
                    viewHolder.mDownloadItemIvPic,
                    R.drawable.platform_vote);


            viewHolder.itemView.setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            viewHolder.itemView.setOnClickListener(v -> openVoteActivity(v));
        } else if (apkEntity.getApkCollection() == null) {
            viewHolder.itemView.setOnClickListener(v -> {
                onApkItemClick(apkEntity, viewHolder, v);
            });

            ApkLink apkLink = apkEntity.getApkLink();
            // Link tiles show only the icon; the hint text is set but stays hidden.
            if (apkLink != null) {
                viewHolder.mDownloadItemIvPic.setVisibility(View.VISIBLE);
                viewHolder.mDownloadItemTvHint.setVisibility(View.GONE);
                viewHolder.mDownloadItemTvName.setVisibility(View.GONE);
                viewHolder.mDownloadItemTvStatus.setVisibility(View.GONE);
                viewHolder.mDownloadItemProgressbar.setVisibility(View.GONE);

                viewHolder.mDownloadItemTvHint.setText(apkLink.getName());
                ImageUtils.display(viewHolder.mDownloadItemIvPic, apkLink.getIcon());

                viewHolder.itemView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } else {
                // gh_id metadata of the installed package, or null when absent; a null value still
                // counts as a match in the check below.
                Object mapGhId = PackageUtils.getMetaData(
                        mContext,
                        apkEntity.getPackageName(),
                        "gh_id");

                // 如果没安装，或者安装的版本的ghid与当前ghid不同，则显示为普通下载模式
                if (PackageHelper.INSTANCE.getInstalledPackages().contains(apkEntity.getPackageName()) && (mapGhId == null || mapGhId.equals(game.getId()))) {
                    // Installed tile: bordered in the platform colour, with a progress bar behind
                    // the platform name and status text.
                    viewHolder.mDownloadItemIvPic.setVisibility(View.GONE);
                    viewHolder.mDownloadItemTvHint.setVisibility(View.GONE);
                    viewHolder.mDownloadItemProgressbar.setVisibility(View.VISIBLE);
                    viewHolder.mDownloadItemTvName.setVisibility(View.VISIBLE);
                    viewHolder.mDownloadItemTvStatus.setVisibility(View.VISIBLE);

                    int color = Color.parseColor(PlatformUtils.getInstance(mContext).getPlatformColor(apkEntity.getPlatform()));
                    viewHolder.itemView.setBackgroundDrawable(createStrokeBackground(color));
                    viewHolder.mDownloadItemTvName.setTextColor(color);
                    viewHolder.mDownloadItemTvName.setText(PlatformUtils.getInstance(mContext).getPlatformName(apkEntity.getPlatform()));

                    viewHolder.mDownloadItemProgressbar.setProgressDrawable(
                            createProgressDrawable(color));

                    DownloadEntity apkDownloadEntity = downloadEntities.get(apkEntity.getUrl());
                    // No download record: the bar is full and the status names what a tap will do.
                    if (apkDownloadEntity == null) {
                        viewHolder.mDownloadItemProgressbar.setProgress(1000);
                        // A plugin offer needs a tagged game, a non-empty apk gh version, an
                        // installed copy that is not that gh version, and plugin display allowed
                        // for this location.
                        if (game.getTag() != null && game.getTag().size() != 0 && !TextUtils.isEmpty(apkEntity.getGhVersion())
                                && !PackageUtils.isGhVersion(mContext, apkEntity.getPackageName())
                                && apkEntity.isShowPlugin(PluginLocation.only_game)) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.pluggable);
                            DownloadEntity pluginEntity = DownloadManager.getInstance(mContext).findByPackage(apkEntity.getPackageName());
                            // Another download of the same package from a different URL is already
                            // known, so this tile is made unclickable with an empty bar.
                            if (pluginEntity != null && !pluginEntity.getUrl().equals(apkEntity.getUrl())) {
                                viewHolder.itemView.setClickable(false);
                                viewHolder.mDownloadItemProgressbar.setProgress(0);
                            } else {
                                viewHolder.itemView.setClickable(true);
                                viewHolder.mDownloadItemProgressbar.setProgress(1000);
                            }
                        } else if (PackagesManager.INSTANCE.hasNonPluggableUpdate(game.getId(),
                                apkEntity.getPackageName())) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.update);
                        } else {
                            // Blacklisted packages show an installed label instead of launch;
                            // onApkItemClick launches the app for both labels.
                            boolean isInDownloadBlackList = false;
                            SettingsEntity settings = Config.getSettings();
                            // Missing settings means no blacklist; the loop keeps scanning after a
                            // match, which changes nothing but the work done.
                            if (settings != null) {
                                List<String> downloadBlackList = settings.getGameDownloadBlackList();
                                for (String item : downloadBlackList) {
                                    if (item.equals(apkEntity.getPackageName())) {
                                        isInDownloadBlackList = true;
                                    }
                                }
                            }
                            if (isInDownloadBlackList) {
                                viewHolder.mDownloadItemTvStatus.setText("已安装");
                            } else {
                                viewHolder.mDownloadItemTvStatus.setText(R.string.launch);
                            }
                        }
                    } else {
                        // Progress is percent times ten, so 42.5 percent gives 425, against the
                        // full mark of 1000 used above.
                        viewHolder.mDownloadItemProgressbar.setProgress((int) (apkDownloadEntity.getPercent() * 10.0));

                        // Plugin and update downloads each get three labels by status: done,
                        // subscribe, or any other status.
                        if (apkDownloadEntity.isPluggable()) {
                            if (apkDownloadEntity.getStatus().equals(DownloadStatus.done)) {
                                viewHolder.mDownloadItemTvStatus.setText("安装插件");
                            } else if (apkDownloadEntity.getStatus().equals(DownloadStatus.subscribe)) {
                                viewHolder.mDownloadItemTvStatus.setText("插件化等待中");
                            } else {
                                viewHolder.mDownloadItemTvStatus.setText("插件化下载中");
                            }
                        } else if (apkDownloadEntity.isUpdate()) {
                            if (apkDownloadEntity.getStatus().equals(DownloadStatus.done)) {
                                viewHolder.mDownloadItemTvStatus.setText("安装更新");
                            } else if (apkDownloadEntity.getStatus().equals(DownloadStatus.subscribe)) {
                                viewHolder.mDownloadItemTvStatus.setText("更新等待中");
                            } else {
                                viewHolder.mDownloadItemTvStatus.setText("更新下载中");
                            }
                        }
                    }
                } else {
                    // Not installed, or installed under a different gh_id: show download progress
                    // if a live record exists.
                    DownloadEntity apkDownloadEntity = downloadEntities.get(apkEntity.getUrl());

                    // Cancelled, hijacked or not-found records count as no download, so the tile
                    // takes its plain platform look.
                    if (apkDownloadEntity != null
                            && !apkDownloadEntity.getStatus().equals(DownloadStatus.cancel)
                            && !apkDownloadEntity.getStatus().equals(DownloadStatus.hijack)
                            && !apkDownloadEntity.getStatus().equals(DownloadStatus.notfound)) {
                        viewHolder.mDownloadItemIvPic.setVisibility(View.GONE);
                        viewHolder.mDownloadItemTvHint.setVisibility(View.GONE);
                        viewHolder.mDownloadItemProgressbar.setVisibility(View.VISIBLE);
                        viewHolder.mDownloadItemTvName.setVisibility(View.VISIBLE);
                        viewHolder.mDownloadItemTvStatus.setVisibility(View.VISIBLE);

                        int color = Color.parseColor(PlatformUtils.getInstance(mContext).getPlatformColor(apkEntity.getPlatform()));
                        viewHolder.itemView.setBackgroundDrawable(createStrokeBackground(color));
                        viewHolder.mDownloadItemTvName.setTextColor(color);
                        viewHolder.mDownloadItemTvName.setText(PlatformUtils.getInstance(mContext).getPlatformName(apkEntity.getPlatform()));

                        viewHolder.mDownloadItemProgressbar.setProgressDrawable(
                                createProgressDrawable(color));

                        viewHolder.mDownloadItemProgressbar.setProgress((int) (apkDownloadEntity.getPercent() * 10.0));

                        DownloadStatus downloadStatus = apkDownloadEntity.getStatus();
                        // Paused, timed-out and network-error downloads get the same label as
                        // active ones, so both lead to the same click path.
                        if (downloadStatus.equals(DownloadStatus.pause) ||
                                downloadStatus.equals(DownloadStatus.timeout) ||
                                downloadStatus.equals(DownloadStatus.neterror)) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.downloading);
                        } else if (downloadStatus.equals(DownloadStatus.downloading) ||
                                downloadStatus.equals(DownloadStatus.waiting) ||
                                downloadStatus.equals(DownloadStatus.overflow)) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.downloading);
                        } else if (downloadStatus.equals(DownloadStatus.done)) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.install);
                        } else if (downloadStatus.equals(DownloadStatus.subscribe)) {
                            viewHolder.mDownloadItemTvStatus.setText(R.string.waiting);
                        }
                    } else {
                        // Plain download tile: platform icon and name with no status; the hidden
                        // status view is what onApkItemClick checks to choose the download dialog
                        // path.
                        final String platformIcon = PlatformUtils.getInstance(mContext).getPlatformPic(apkEntity.getPlatform());

                        viewHolder.mDownloadItemIvPic.setVisibility(View.VISIBLE);
                        viewHolder.mDownloadItemTvHint.setVisibility(View.VISIBLE);
                        viewHolder.mDownloadItemTvName.setVisibility(View.VISIBLE);
                        viewHolder.mDownloadItemTvStatus.setVisibility(View.GONE);
                        viewHolder.mDownloadItemProgressbar.setVisibility(View.GONE);

                        // 全透明的白色背景
                        viewHolder.itemView.setBackgroundColor(0x00FFFFFF);


                        viewHolder.mDownloadItemTvHint.setText((PlatformUtils.getInstance(mContext).getPlatformName(apkEntity.getPlatform())));

                        // No remote icon URL, so a bundled drawable for the platform is shown.
                        if (TextUtils.isEmpty(platformIcon)) {
                            int resId = PlatformUtils.getInstance(mContext).getPlatformPicResId(apkEntity.getPlatform());
                            ImageUtils.displayResource(
                                    viewHolder.mDownloadItemIvPic,
                                    resId);
                        } else {
                            ImageUtils.displayIcon(viewHolder.mDownloadItemIvPic, platformIcon);
                        }
                    }
                }
            }

            // 支持跳转到指定下载按钮后直接开始下载
            if (!TextUtils.isEmpty(pendingPlatform) && pendingPlatform.equals(apkEntity.getPlatform())) {
                pendingPlatform = null;
                DialogUtils.checkDownload(mContext, apkEntity.getSize(), isUseMobileNetwork -> {
                    startDownload(apkEntity, viewHolder, isUseMobileNetwork);
                });
            }
        } else {
            // Collection tile: icon and name of the group, plus open and close indicators.
            viewHolder.mDownloadItemIvPic.setVisibility(View.VISIBLE);
            viewHolder.mDownloadItemTvHint.setVisibility(View.VISIBLE);
            viewHolder.mDownloadItemTvName.setVisibility(View.VISIBLE);
            viewHolder.mDownloadItemTvStatus.setVisibility(View.GONE);
            viewHolder.mDownloadItemProgressbar.setVisibility(View.GONE);

            // 全透明的白色背景
            viewHolder.itemView.setBackgroundColor(0x00FFFFFF);

            viewHolder.mDownloadItemTvHint
                    .setText(apkEntity.getApkCollection().getName());
            ImageUtils.displayIcon(
                    viewHolder.mDownloadItemIvPic,
                    apkEntity.getApkCollection().getIcon());

            // Close indicator only on the tile whose position and page both match the shared
            // state; the -1 reset value matches no tile.
            if (collectionState.getPosition() == position && pageIndex == collectionState
                    .getAdapterPosition()) {
                viewHolder.mDownloadItemOpenCollection.setVisibility(View.GONE);
                viewHolder.mDownloadItemColseCollection.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mDownloadItemOpenCollection.setVisibility(View.VISIBLE);
                viewHolder.mDownloadItemColseCollection.setVisibility(View.GONE);
            }

            viewHolder.itemView.setOnClickListener(v -> {
                onCollectionClick(viewHolder, apkEntity, v);
            });

            // 支持跳转到指定专区
            GameCollectionEntity entity = apkEntity.getApkCollection();
            // If the pending platform is inside this collection, a simulated click runs
            // onCollectionClick, which opens it unless this tile is already marked open.
            if (!TextUtils.isEmpty(pendingPlatform) && entity != null && entity.getSaveApkEntity() != null) {
                for (ApkEntity saveApkEntity : entity.getSaveApkEntity()) {
                    if (pendingPlatform.equals(saveApkEntity.getPlatform())) {
                        viewHolder.itemView.performClick();
                        pendingPlatform = null;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Opens the vote screen for this adapter's game by name and id.
     */
    private void openVoteActivity(View v) {
        Intent intent = VoteActivity.getIntent(mContext, game.getName(), game.getId());
        mContext.startActivity(intent);
    }

    /**
     * Chooses the action from the tile's form and, for download tiles, from the status text that
     * bindItem wrote.
     */
    private void onApkItemClick(ApkEntity apkEntity, PlatformViewHolder viewHolder, View v) {
        ApkLink apkLink = apkEntity.getApkLink();
        if (apkLink != null) {
            // Source label is location followed by the link name in parentheses, e.g. location X
            // and link Y give X(Y).
            String source = location + "(" + apkLink.getName() + ")";
            DirectUtils.directToLinkPage(mContext, apkLink.getLinkEntity(), source, "下载多平台弹窗");
        } else if (viewHolder.mDownloadItemTvStatus.getVisibility() == View.GONE) {
            DownloadDialogHelper.checkAndShowDownloadDialog(mContext, game, apkEntity, () -> {
                showDownloadConfirm(apkEntity, viewHolder);
            });

            DataLogUtils.uploadGameLog(mContext, game.getId(), game.getName(), location);
        } else {
            // Cases compare visible text, so they must stay in step with both the literal labels
            // and the string resources set in bindItem; text with no case does nothing.
            String status = viewHolder.mDownloadItemTvStatus.getText().toString();
            switch (status) {
                case "下载中":
                case "插件化下载中":
                case "等待中":
                case "插件化等待中":
                case "更新下载中":
                case "更新等待中":
                    // Source passed on is location plus the part of sourceTag before its first
                    // colon, e.g. sourceTag a:b gives location(a); with no colon the whole tag is
                    // used.
                    mContext.startActivity(DownloadManagerActivity.newIntentWithUrl(mContext, apkEntity.getUrl(),
                            location + "(" + sourceTag.split(":")[0] + ")"));
                    break;

                case "安装":
                case "安装更新":
                    // Uses the holder's current adapter position so the redraw after a failed
                    // install hits the right tile.
                    installDownloadedApk(apkEntity, viewHolder.getAdapterPosition());
                    break;

                case "安装插件":
                    installPlugin(apkEntity, this, viewHolder.getAdapterPosition());
                    break;

                case "启动":
                case "已安装":
                    // Both launch labels log a launch event carrying the platform, then start the
                    // package.
                    Map<String, Object> map = new HashMap<>();
                    map.put("版本", apkEntity.getPlatform());
                    DataUtils.onEvent(mContext, "游戏启动", game.getName(), map);
                    PackageUtils.launchApp(mContext, apkEntity.getPackageName());
                    break;

                case "更新":
                    // Update first passes the apk size through the download check dialog; its
                    // callback says whether mobile data is in use.
                    DialogUtils.checkDownload(
                            mContext,
                            apkEntity.getSize(),
                            isUseMobileNetwork -> {
                                startUpdate(apkEntity, isUseMobileNetwork);
                            }
                    );
                    break;

                case "插件化":
                    // Plugin goes through the same size check before starting a download tagged as
                    // plugin.
                    DialogUtils.checkDownload(mContext, apkEntity.getSize(),
                            (isUseMobileNetwork -> startPluginAfterConfirm(apkEntity, viewHolder,
                                    isUseMobileNetwork)));
                    break;
            }
        }
    }

    /**
     * Asks for the network and size check, then starts a normal download tagged as download.
     */
    private void showDownloadConfirm(ApkEntity apkEntity, PlatformViewHolder viewHolder) {
        DialogUtils.checkDownload(mContext, apkEntity.getSize(),
                isUseMobileNetwork -> startDownloadAfterConfirm(apkEntity, viewHolder,
                        isUseMobileNetwork));
    }

    private void startDownloadAfterConfirm(ApkEntity apkEntity, PlatformViewHolder viewHolder, boolean isUseMobileNetwork) {
        startDownloadTask(apkEntity, viewHolder.mDownloadItemTvStatus,
                "下载", isUseMobileNetwork);
    }

    /**
     * Same start path as a normal download but tagged as plugin, which selects plugin logging and
     * the plugin exposure type in startDownloadTask.
     */
    private void startPluginAfterConfirm(ApkEntity apkEntity, PlatformViewHolder viewHolder, boolean isUseMobileNetwork) {
        startDownloadTask(apkEntity, viewHolder.mDownloadItemTvStatus,
                "插件化", isUseMobileNetwork);
    }

    /**
     * Thin wrapper so the update dialog callback reaches startUpdateDownload.
     */
    private void startUpdate(ApkEntity apkEntity, boolean isUseMobileNetwork) {
        startUpdateDownload(apkEntity, isUseMobileNetwork);
    }

    /**
     * Used by the one-shot pending download; same effect as startDownloadAfterConfirm.
     */
    private void startDownload(ApkEntity apkEntity, PlatformViewHolder viewHolder, boolean isUseMobileNetwork) {
        startDownloadTask(apkEntity, viewHolder.mDownloadItemTvStatus,
                "下载", isUseMobileNetwork);
    }

    /**
     * Toggles the collection panel and keeps the shared state so only one tile, across all pages,
     * shows the close indicator.
     */
    private void onCollectionClick(PlatformViewHolder viewHolder, ApkEntity apkEntity, View v) {
        if (viewHolder.mDownloadItemOpenCollection.getVisibility() == View.VISIBLE) {
            if (collectionListener != null) {
                collectionListener.showCollection(apkEntity.getApkCollection());
            }

            // Stores the holder's adapter position and the page index, matching the comparison in
            // bindItem.
            collectionState.setPosition(viewHolder.getAdapterPosition());
            collectionState.setAdapterPosition(pageIndex);

            // Redraws each previously opened tile, on whatever page, so bindItem resets it to the
            // open indicator; this runs after the state update so those tiles no longer match.
            for (int[] entries : collectionState.getList()) {
                pageAdapters.get(entries[0]).notifyItemChanged(entries[1]); // 恢复之前
            }

            // Clear then record only this tile, so the list holds one pair after an open.
            collectionState.getList().clear();
            int[] entries = new int[2];
            entries[0] = pageIndex; // 记录ViewPager位置
            entries[1] = viewHolder.getAdapterPosition(); // 记录Adapter位置
            collectionState.getList().add(entries);

            // Set directly, since this tile is not redrawn here.
            viewHolder.mDownloadItemOpenCollection.setVisibility(View.GONE);
            viewHolder.mDownloadItemColseCollection.setVisibility(View.VISIBLE);
        } else {
            if (collectionListener != null) {
                collectionListener.hideCollection();
            }

            // -1 matches no tile position, so later binds show the open indicator; the recorded
            // list is kept for the next open to redraw.
            collectionState.setPosition(-1);
            collectionState.setAdapterPosition(-1);

            viewHolder.mDownloadItemOpenCollection.setVisibility(View.VISIBLE);
            viewHolder.mDownloadItemColseCollection.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from createItemHolder, which only builds PlatformViewHolder, so the
        // cast holds.
        bindItem((PlatformViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Starts a fresh download after a storage check: checkStorageForSize returns empty when there
     * is room, otherwise a message that is shown as a toast, and nothing starts.
     */
    public void startDownloadTask(ApkEntity apkEntity, TextView statusTv,
                                  String from, boolean isUseMobileNetwork) {
        String downloadConditions = FileUtils.checkStorageForSize(mContext, apkEntity.getSize());
        if (TextUtils.isEmpty(downloadConditions)) {
            Map<String, Object> game_map = new HashMap<>();

            String platformNameStr = PlatformUtils.getInstance(
                    HaloApp.getInstance().getApplication()).getPlatformName(apkEntity.getPlatform());

            game_map.put("游戏", game.getName() + ":" + platformNameStr);
            game_map.put("用户机型", Build.MODEL);
            game_map.put("设备IMEI", Util_System_Phone_State.getDeviceId(
                    HaloApp.getInstance().getApplication()));
            game_map.put("网络状态", DeviceUtils.getNetwork(HaloApp.getInstance().getApplication()));
            game_map.put("光环助手版本", "3.7.6");
            game_map.put("位置", location);
            game_map.put("类型", from);
            game_map.put("厂商", Build.MANUFACTURER);
            game_map.put("Android版本", Build.VERSION.RELEASE);
            DataUtils.onEvent(mContext, "游戏下载", game.getName(), game_map);

            Map<String, Object> positionMap = new HashMap<>();
            positionMap.put("版本", apkEntity.getPlatform() + "-开始");
            positionMap.put("状态", "下载开始");
            positionMap.put("位置", location + "-开始");  // 仅用于统计开始下载的数量
            positionMap.put("游戏分平台", game.getName() + ":" + platformNameStr + "-开始");  // 仅用于统计开始下载的数量
            positionMap.put("光环助手版本", "3.7.6-开始");   // 仅用于统计开始下载的数量
            DataUtils.onEvent(mContext, "游戏下载位置", game.getName(), positionMap);

            Map<String, Object> map = new HashMap<>();
            map.put("下载", "下载开始");
            map.put("版本", apkEntity.getPlatform());
            ExposureUtils.DownloadType downloadType = ExposureUtils.DownloadType.DOWNLOAD;
            // Plugin starts add plugin events and switch the exposure type; any other from value
            // counts as a plain download.
            if ("插件化".equals(from)) {
                DataUtils.onEvent(mContext, "插件化", game.getName(), map);
                DataUtils.onKeyValueEvent(mContext, "插件化" + "_新",
                        new String[]{
                                "位置", location,
                                "游戏", game.getName() + "-" + platformNameStr,
                                "操作", "下载开始",
                                "网络状态", DeviceUtils.getNetwork(HaloApp.getInstance().getApplication())});
                downloadType = ExposureUtils.DownloadType.PLUGIN_DOWNLOAD;
            }

            // The exposure event ties this download to the exposure the adapter was built with.
            ExposureEvent event = ExposureUtils.createDownloadEvent(game, apkEntity.getPlatform(), exposureEvent, downloadType);
            DownloadManager.startDownload(mContext, apkEntity, game, from, location, sourceTag, isUseMobileNetwork, event);

            // Label set straight away until the next bind reads the real record: waiting when
            // isUseMobileNetwork is true, downloading otherwise.
            if (isUseMobileNetwork) {
                statusTv.setText(R.string.waiting);
            } else {
                statusTv.setText(R.string.downloading);
            }
        } else {
            Utils.toast(mContext, downloadConditions);
        }
    }

    /**
     * Installs a finished download; with no record for the URL nothing happens.
     */
    private void installDownloadedApk(ApkEntity apkEntity, int index) {
        DownloadEntity downloadEntity = downloadEntities.get(apkEntity.getUrl());
        if (downloadEntity != null) {
            if (downloadEntity.isPluggable()) {
                Map<String, Object> map = new HashMap<>();
                map.put("操作", "点击安装完成");
                DataUtils.onEvent(mContext, "插件化", downloadEntity.getName(), map);
            }

            // Logged for every install tap, plugin or not.
            DataUtils.onKeyValueEvent(mContext, "插件化" + "_新",
                    new String[]{
                            "位置", location,
                            "游戏", game.getName() + "-" + apkEntity.getPlatform(),
                            "操作", "点击安装",
                            "网络状态", DeviceUtils.getNetwork(HaloApp.getInstance().getApplication())});

            // A missing or empty file drops the record, cancels the download and redraws the tile,
            // which then binds as a plain download tile.
            if (FileUtils.isFileMissingOrEmpty(downloadEntity.getPath())) {
                Utils.showToast(mContext, R.string.install_failure_hint);
                downloadEntities.remove(apkEntity.getUrl());
                DownloadManager.getInstance(mContext).cancelDownload(apkEntity.getUrl());
                notifyItemChanged(index);
            } else {
                PackageUtils.install(mContext, downloadEntity);
            }
        }
    }

    /**
     * Runs only after the plugin dialog is confirmed; adapter and index identify the tile to
     * redraw if the file is gone.
     */
    private void installPlugin(ApkEntity apkEntity, PlatformAdapter adapter, int index) {
        DialogUtils.showPluginDialog(
                mContext,
                new DialogUtils.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("操作", "点击插件化安装完成");
                        DataUtils.onEvent(mContext, "插件化", game.getName(), map);

                        DataUtils.onKeyValueEvent(mContext, "插件化" + "_新",
                                new String[]{
                                        "位置", location,
                                        "游戏", game.getName() + "-" + apkEntity.getPlatform(),
                                        "操作", "点击插件化",
                                        "网络状态", DeviceUtils.getNetwork(HaloApp.getInstance().getApplication())});

                        // The record may have gone between bind and confirm; then only the logs
                        // above happen.
                        DownloadEntity entity = downloadEntities.get(apkEntity.getUrl());
                        if (entity == null) {
                            return;
                        }
                        String apkPath = entity.getPath();

                        // 插件化安装
                        if (FileUtils.isFileMissingOrEmpty(apkPath)) {
                            Utils.showToast(mContext, R.string.install_failure_hint);
                            downloadEntities.remove(apkEntity.getUrl());
                            DownloadManager.getInstance(mContext).cancelDownload(apkEntity.getUrl());
                            adapter.notifyItemChanged(index);
                        } else {
                            // Plugin install starts the install intent built from the file path,
                            // not PackageUtils.install.
                            mContext.startActivity(PackageUtils.getInstallIntent(mContext, apkPath));
                        }
                    }
                }
        );
    }

    /**
     * Update downloads take their exposure type from the apk and game id, and are started with the
     * update label as their from value.
     */
    private void startUpdateDownload(ApkEntity apkEntity, boolean isUseMobileNetwork) {
        Map<String, Object> map = new HashMap<>();
        map.put("版本", apkEntity.getPlatform());
        map.put("状态", "下载开始");
        DataUtils.onEvent(mContext, "游戏更新", game.getName(), map);

        ExposureUtils.DownloadType downloadType = ExposureUtils.getDownloadType(apkEntity, game.getId());
        ExposureEvent event = ExposureUtils.createDownloadEvent(game, apkEntity.getPlatform(), exposureEvent, downloadType);
        DownloadManager.startDownload(mContext, apkEntity, game, "更新", location, sourceTag, isUseMobileNetwork, event);
    }

    /**
     * White fill with a 1dp border in the platform colour, used on installed and downloading
     * tiles.
     */
    private GradientDrawable createStrokeBackground(int color) {
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#FFFFFF"));
        bgDrawable.setStroke(DisplayUtils.dip2px(mContext, 1), color);
        return bgDrawable;
    }

    /**
     * Grey track under a colour fill; the ClipDrawable shows a left-aligned share of the fill set
     * by its level, which ProgressBar drives from progress.
     */
    private LayerDrawable createProgressDrawable(int color) {
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setColor(Color.parseColor("#C7C7C7"));

        Drawable progressDrawable = new ClipDrawable(new ColorDrawable(color),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]
                {backgroundDrawable, progressDrawable});
        // These ids let ProgressBar find the track layer and the clipped progress layer.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);

        return layerDrawable;
    }

}
