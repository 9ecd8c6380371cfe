/*
 * Lists the APK files found on external storage so the user can pick some of them to delete, or
 * pick exactly one in single-choice mode. The constructor starts a background scan that walks the
 * storage tree, reads each archive's package info and posts one row per readable APK to the main
 * thread. When the scan ends, `loaded` is set and the listener is told. Selection lives in
 * `selectedMap`, keyed by row position. `setSelected`, `selectSingle` and `removeItem` keep that
 * map in step with `games`, and `setSelected` also updates the external select-all box and the
 * delete label.
 */
package com.gh.gamecenter.articlecomment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gh.common.util.FileNameUtils;
import com.gh.common.util.ImageFileUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.TimeUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.gamecenter.adapter.viewholder.KcSelectGameViewHolder;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;

import androidx.collection.ArrayMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.fenvifen.adapter.BaseRecyclerAdapter;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ApkCleanAdapter extends BaseRecyclerAdapter<KcSelectGameViewHolder> {

    /**
     * Install-status codes stored on each entity by getInstallStatus and compared in
     * onBindViewHolder: 0 means a matching non-system package is installed, 1 means none is.
     */
    private static int installedStatus = 0;
    private static int notInstalledStatus = 1;
    public List<InstallGameEntity> games;
    public ScanListener listener;
    /**
     * Keys are row indexes into `games`, not stable ids, so every insertion or removal of a row
     * has to renumber this map to match.
     */
    private ArrayMap<Integer, Boolean> selectedMap;
    private List<String> apkPaths;
    /**
     * Set by stopScan and read by scanDir on the io thread; once true, the directory walk returns
     * at its next step.
     */
    private boolean scanStopped;
    /**
     * Stays false until the scan completes; while false, checkboxes are disabled and tapping a row
     * in multi-choice mode does not launch the installer.
     */
    public boolean loaded;
    private CheckBox selectAll;
    private TextView deleteText;
    private boolean singleChoice;

    /**
     * The scan starts from the constructor, so `listener`, `selectAll` and `deleteText` must be
     * ready before this returns, since the completion callback and selection updates use them.
     */
    public ApkCleanAdapter(Context context, ScanListener listener, TextView delete, CheckBox selectAll, boolean singleChoice) {
        super(context);
        this.deleteText = delete;
        this.selectAll = selectAll;
        this.singleChoice = singleChoice;
        this.listener = listener;
        games = new ArrayList<>();
        selectedMap = new ArrayMap<>();
        apkPaths = new ArrayList<>();
        scanStopped = false;
        loaded = false;
        startScan();
    }

    /**
     * Builds one entity per collected path. Paths whose archive can't be parsed (null PackageInfo)
     * are skipped, so `games` can end up shorter than `apkPaths`.
     */
    private void loadGameInfos() {
        for (String path : apkPaths) {
            InstallGameEntity game = new InstallGameEntity();
            PackageManager manager = mContext.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageArchiveInfo(path, 0);
            if (info == null) {
                continue;
            }
            ApplicationInfo appInfo = info.applicationInfo;
            // Pointing both source dirs at the archive lets loadIcon and loadLabel read resources
            // from an APK that isn't installed.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            game.setGameBm(ImageFileUtils.drawableToBitmap(appInfo.loadIcon(manager), true));
            game.setGamePath(path);
            game.setGameVersion(info.versionName);
            game.setGameName(info.applicationInfo.loadLabel(manager).toString());
            File file = new File(path);
            game.setGameSize(file.length());
            game.setLastUpdateTime(file.lastModified());
            game.setPackageName(PackageUtils.getPackageNameFromApk(mContext, path));
            // Install status is looked up once per APK, and each lookup walks the whole
            // installed-package list.
            game.setInstallStatus(getInstallStatus(info.packageName));
            // Runs on the background scan thread, so the row is added and shown on the main
            // thread, where the list reads games and selectedMap.
            com.gh.common.AppExecutors.getMainExecutor().execute(() -> {
                games.add(game);
                // Each new row starts unselected, and its key is its index right after the add,
                // which keeps the map keys equal to `games` positions.
                selectedMap.put(games.size() - 1, false);
                refreshLastItem();
            });
        }
    }

    /**
     * Checks only non-system installed packages and matches when the APK's package name ends with
     * an installed one, e.g. "com.a.b" matches an installed "com.a.b" and also one named "a.b". It
     * returns installedStatus on the first match.
     */
    private int getInstallStatus(String packageName) {
        List<PackageInfo> packages = PackageUtils.getInstalledPackages(mContext, 0);
        for (PackageInfo packageInfo : packages) {
            //过滤掉系统应用
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                if (packageName.endsWith(packageInfo.packageName)) {
                    //已安装
                    return installedStatus;
                }
            }
        }
        //未安装
        return notInstalledStatus;
    }

    /**
     * scanStorage runs on the io scheduler and the completion callback runs on the main thread, so
     * `loaded` and the listener calls happen there.
     */
    private void startScan() {
        Observable.create(this::scanStorage)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Response<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        loaded = true;
                        listener.onScanComplete();
                        // An empty result is reported only after onScanComplete, so the listener
                        // always gets the completion callback first.
                        if (games.size() == 0) {
                            listener.onEmptyList();
                        }
                        // Rebinds every row so the checkboxes that were disabled during the scan
                        // become enabled now that `loaded` is true.
                        notifyItemRangeChanged(0, getItemCount());
                    }
                });
    }

    private void refreshLastItem() {
        notifyItemInserted(games.size() - 1);
    }

    /**
     * The file walk runs to completion first and the entities are built afterwards. If stopScan is
     * called during the walk, the paths already found are still loaded before completion is
     * emitted.
     */
    private void scanStorage(ObservableEmitter<Object> emitter) {
        File rootFile = Environment.getExternalStorageDirectory();
        scanDir(rootFile);
        loadGameInfos();
        emitter.onComplete();
    }

    /**
     * The given map replaces the adapter's own; its keys must match the current `games` positions,
     * or binding and size totals will read the wrong rows.
     */
    public void setSelectedMap(ArrayMap<Integer, Boolean> maps) {
        this.selectedMap = maps;
    }

    /**
     * Clears every existing key before setting the chosen one, so at most one entry stays true. It
     * then rebinds all rows to redraw the checkboxes.
     */
    public void selectSingle(int position) {
        for (Integer key : selectedMap.keySet()) {
            selectedMap.put(key, false);
        }
        selectedMap.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Depth-first recursive walk. The lowercase compare also catches ".APK", and directories whose
     * listFiles returns null or an empty array are skipped.
     */
    public void scanDir(File file) {
        if (scanStopped) {
            return;
        }
        if (file.isFile()) {
            String name;
            name = file.getName().toLowerCase();
            if (name.endsWith(".apk")) {
                String path;
                path = file.getAbsolutePath();
                apkPaths.add(path);
            }
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File f : files) {
                    scanDir(f);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    /**
     * Records the new state, then recomputes over the whole map. It sums the sizes of selected
     * rows, checks select-all only when every row is selected, and shows the count and total on
     * the delete label. For example, two selected files of 1048576 and 524288 bytes show as
     * "1.50MB".
     */
    public void setSelected(boolean selected, int position) {
        if (selected) {
            selectedMap.put(position, true);
        } else {
            selectedMap.put(position, false);
        }
        // With no rows there is nothing to total, so the select-all box and label are left as they
        // are.
        if (games.size() == 0) {
            return;
        }
        long totalSize = 0;
        int selectedCount = 0;
        for (Integer key : selectedMap.keySet()) {
            if (selectedMap.get(key)) {
                //遍历自动生成的选择Map
                totalSize += games.get(key).getGameSize();
                selectedCount++;
            }
        }
        if (selectedCount == games.size()) {
            selectAll.setChecked(true);
        } else {
            selectAll.setChecked(false);
        }
        // Nothing selected falls back to the plain delete label instead of showing "0.00MB".
        if (totalSize == 0) {
            deleteText.setText("一键删除");
        } else {
            DecimalFormat format = new DecimalFormat("0.00");
            String size = format.format(totalSize / 1024f / 1024f) + "MB";
            deleteText.setText(mContext.getString(R.string.clean_apk_deleteall, selectedCount, size));
        }
    }

    /**
     * Removes the row and renumbers the selection map. It drops the removed key, then copies every
     * higher key down by one. Example: keys 0–3, remove 1 → key 2's value goes to 1 and key 3's to
     * 2. The old key 3 is left over, and the size check below trims it.
     */
    public void removeItem(int location) {
        //对应Remove选择Map
        games.remove(location);
        Iterator<Map.Entry<Integer, Boolean>> iterator = selectedMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getKey() == location) {
                iterator.remove();
            }
        }
        //获得当前选择Map的副本用于遍历
        ArrayMap<Integer, Boolean> current = new ArrayMap<>(selectedMap);

        for (Integer key : current.keySet()) {
            if (key > location) {
                selectedMap.put(key - 1, selectedMap.get(key));
            }
        }
        //判断是否 remove 后 selectedMap size 比 games 大,因为前文的forecah中最后一个可能会重复
        if (selectedMap.size() > games.size()) {
            // ArrayMap orders entries by hash, and an Integer's hash is its value, so the last
            // index holds the highest key, which is the leftover duplicate.
            selectedMap.removeAt(selectedMap.size() - 1);
        }
        notifyItemRemoved(location);
    }

    public List<InstallGameEntity> getGames() {
        return games;
    }

    public ArrayMap<Integer, Boolean> getSelectedMap() {
        return selectedMap;
    }

    /**
     * Only sets the flag; the scan thread sees it on its next scanDir call.
     */
    public void stopScan() {
        scanStopped = true;
    }

    @Override
    public void onBindViewHolder(KcSelectGameViewHolder holder, int position) {
        // Sizes are shown in MB with "#.00", so 512000 bytes shows as ".49MB", without a leading
        // zero.
        InstallGameEntity game = games.get(position);
        float size = game.getGameSize() / 1024f / 1024f;
        DecimalFormat format = new DecimalFormat("#.00");
        String sizeString = format.format(size) + "MB";
        holder.checkBoxRl.setVisibility(View.VISIBLE);
        holder.selectCB.setVisibility(View.VISIBLE);
        // Reads the selection by bind position, so this needs an entry for every row index, which
        // loadGameInfos and removeItem keep.
        if (selectedMap.get(position)) {
            holder.selectCB.setChecked(true);
        } else {
            holder.selectCB.setChecked(false);
        }
        holder.gameNameAndSize.setText(game.getGameName());
        holder.gameThumb.setImageBitmap(game.getGameBm());

        // Multi-choice rows show the install status and the version with size. Single-choice rows
        // hide the status line and show the modified time and size on a description line moved to
        // the bottom.
        if (!singleChoice) {
            if (game.getInstallStatus() == installedStatus) {
                holder.gameSize.setText(R.string.installed);
                holder.gameSize.setTextColor(ContextCompat.getColor(mContext, R.color.theme_font));
            } else {
                holder.gameSize.setText(R.string.installed_not);
                holder.gameSize.setTextColor(ContextCompat.getColor(mContext, R.color.red));
            }
            holder.gameDes.setText(mContext.getString(R.string.clean_apk_version, game.getGameVersion(), sizeString));
            holder.gameDes.setTextColor(ContextCompat.getColor(mContext, R.color.content));
        } else {
            holder.gameSize.setVisibility(View.GONE);
            // The cast requires the description view's parent to be a RelativeLayout in the item
            // layout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.gameDes.getLayoutParams();
            layoutParams.bottomMargin = 0;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.gameDes.setLayoutParams(layoutParams);
            String des = TimeUtils.formatTime(game.getLastUpdateTime(), "yyyy-MM-dd HH:mm");
            des += " " + sizeString;
            holder.gameDes.setText(des);
        }

        if (loaded) {
            holder.selectCB.setEnabled(true);
        } else {
            holder.selectCB.setEnabled(false);
        }
        // Multi-choice toggles read holder.getAdapterPosition() at click time, so they stay
        // correct after removals shift rows. Single-choice uses the `position` captured at bind
        // time.
        holder.checkBoxRl.setOnClickListener(v -> onCheckBoxRlClick(holder, position, v));
        holder.selectCB.setOnClickListener(v -> onSelectCbClick(holder, position, v));
        holder.itemView.setOnClickListener(v -> onItemClick(position, game, v));
    }

    /**
     * In multi-choice mode this flips the current row's state through setSelected so the totals
     * update, then mirrors it on the checkbox.
     */
    private void onCheckBoxRlClick(KcSelectGameViewHolder holder, int position, View v) {
        if (!singleChoice) {
            if (selectedMap.get(holder.getAdapterPosition())) {
                setSelected(false, holder.getAdapterPosition());
                holder.selectCB.setChecked(false);
            } else {
                setSelected(true, holder.getAdapterPosition());
                holder.selectCB.setChecked(true);
            }
        } else {
            selectSingle(position);
        }
    }

    /**
     * Same toggle as the row's checkbox area, plus a tracking event for select or deselect.
     */
    private void onSelectCbClick(KcSelectGameViewHolder holder, int position, View v) {
        if (!singleChoice) {
            if (selectedMap.get(holder.getAdapterPosition())) {
                setSelected(false, holder.getAdapterPosition());
                holder.selectCB.setChecked(false);
                TrackUtils2.trackEvent("我的光环_设置", "安装包清理", "取消选中");
            } else {
                setSelected(true, holder.getAdapterPosition());
                holder.selectCB.setChecked(true);
                TrackUtils2.trackEvent("我的光环_设置", "安装包清理", "选中");
            }
        } else {
            selectSingle(position);
        }
    }

    /**
     * In single-choice mode a row tap selects it. Otherwise it opens the installer for that APK,
     * but only after the scan has finished.
     */
    private void onItemClick(int position, InstallGameEntity game, View v) {
        if (singleChoice) {
            selectSingle(position);
        } else {
            if (loaded) {
                mContext.startActivity(FileNameUtils.getInstallIntent(mContext, game.getGamePath()));
            }
        }
    }

    @Override
    public KcSelectGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.kc_game_select_item, parent, false);
        return new KcSelectGameViewHolder(view);
    }

    /**
     * Callbacks from the scan, both on the main thread. onEmptyList follows onScanComplete when no
     * APK was read.
     */
    public interface ScanListener {
        void onScanComplete();

        void onEmptyList();
    }

}
