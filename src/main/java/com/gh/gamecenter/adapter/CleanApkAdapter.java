/*
 * Scans external storage for .apk files on an io thread and lists each archive's icon, name,
 * version and size, and whether its package is installed, with a checkbox for choosing rows to
 * delete. The constructor starts scanApkFiles: scanDirectory walks the tree collecting paths into
 * apkPaths, then parseApkFiles reads each archive and posts the row insertion to the main thread.
 * On completion, still on the main thread, scanFinished is set, the listener is told, and all rows
 * are rebound, which enables the checkboxes and the tap-to-install action. checkedStates maps each
 * row position to its checked flag and has to stay aligned with gameEntities: setItemChecked
 * recomputes the totals shown on the delete button and the select-all box, and removeItem shifts
 * the keys down after a removal.
 */
package com.gh.gamecenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.BitmapUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.PackageInstaller;
import com.gh.gamecenter.adapter.viewholder.KcSelectGameViewHolder;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.gh.gamecenter.retrofit.Response;
import com.ghyx.game.R;
import com.fenvifen.adapter.BaseRecyclerAdapter;
import com.fenvifen.utils.RuntimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CleanApkAdapter extends BaseRecyclerAdapter
{
    // 已安装
    private static int STATUS_INSTALLED = 0;

    // 未安装
    private static int STATUS_NOT_INSTALLED = 1;

    // 游戏游戏集合
    private List<InstallGameEntity> gameEntities;

    // 选中状态集合
    private ArrayMap<Integer, Boolean> checkedStates;

    /**
     * Filled by scanDirectory and then read by parseApkFiles, both on the io thread; it is never
     * cleared.
     */
    private List<String> apkPaths;

    // 全选按钮
    private CheckBox selectAllCheckBox;

    // 删除按钮
    private TextView deleteButton;

    // 是否停止扫描
    private boolean scanStopped;

    // 扫描是否完成
    private boolean scanFinished;

    /**
     * Both callbacks arrive on the main thread; onNoApkFound is called only after onScanComplete
     * and only when no rows exist.
     */
    public interface OnScanListener {
        void onScanComplete();
        void onNoApkFound();
    }

    /**
     * Dereferenced without a null check when the scan completes, so a listener must be passed in.
     */
    private OnScanListener scanListener;

    /**
     * The cast holds because onCreateViewHolder only ever creates KcSelectGameViewHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSelectGameViewHolder((KcSelectGameViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSelectGameViewHolder(parent, viewType);
    }

    /**
     * The scan starts before the constructor returns, so the listener and both views must be
     * usable from then on.
     */
    public CleanApkAdapter(Context context, OnScanListener listener, TextView deleteButton, CheckBox selectAllCheckbox)
    {
        super(context);

        this.deleteButton = deleteButton;
        this.selectAllCheckBox = selectAllCheckbox;
        this.scanListener = listener;

        gameEntities = new ArrayList<>();
        checkedStates = new ArrayMap<>();
        apkPaths = new ArrayList<>();

        scanStopped = false;
        scanFinished = false;
        scanApkFiles();
    }

    private void scanApkFiles(){

        // The source emits no items and only completes; the subscriber reacts to completion alone.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) {
                File root = Environment.getExternalStorageDirectory();

                // The whole tree is listed before any archive is parsed, so no row appears until
                // the walk has finished.
                scanDirectory(root);
                parseApkFiles();

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Response<Object>() {
                  @Override
                  public void onComplete() {
                      super.onComplete();

                      // Set before the rebind below so that the checkboxes get enabled and row
                      // clicks start installs.
                      scanFinished = true;

                      scanListener.onScanComplete();

                      // The check reads gameEntities, which the runnables posted from
                      // parseApkFiles fill.
                      if(gameEntities.size() == 0){
                          scanListener.onNoApkFound();
                      }

                      // Rebinds every row, because rows bound during the scan had their checkboxes
                      // disabled.
                      notifyItemRangeChanged(0, getItemCount());
                  }
              });
    }

    private void parseApkFiles() {

        // Runs off the main thread, so each new row is added to the lists and announced in a post
        // to the main thread, where the rows are bound.
        for(String apkPath : apkPaths){

            InstallGameEntity apkInfo = new InstallGameEntity();

            PackageManager pm = mContext.getApplicationContext().getPackageManager();
            // Returns null for a file that cannot be parsed as a package, and such a path gets no
            // row.
            PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);

            if(info == null){
                continue;
            }

            ApplicationInfo appInfo = info.applicationInfo;

            // Pointing both source paths at the archive lets loadIcon and loadLabel read resources
            // from an apk that is not installed.
            appInfo.sourceDir = apkPath;
            appInfo.publicSourceDir = apkPath;
            Drawable icon = appInfo.loadIcon(pm);

            apkInfo.setGameBm(BitmapUtils.drawableToBitmap(icon, true));
            apkInfo.setGamePath(apkPath);
            apkInfo.setGameVersion(info.versionName);
            apkInfo.setGameName(info.applicationInfo.loadLabel(pm).toString());
            apkInfo.setGameSize(new File(apkPath).length());
            apkInfo.setInstallStatus(getInstallStatus(pm, info.packageName));

            RuntimeUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    gameEntities.add(apkInfo);
                    // The row index is the key; each new row starts unchecked.
                    checkedStates.put(gameEntities.size() - 1, false);
                    notifyItemInserted(gameEntities.size() - 1);
                }
            });
        }
    }

    public void scanDirectory(File root){

        // Checked on every recursive call, so stopScan halts the walk at the next entry visited,
        // while paths already found are still parsed.
        if(scanStopped){
            return;
        }

        if(root.isFile()){

            // Lower-casing makes ".APK" match as well.
            String filename = root.getName().toLowerCase();
            if(filename.endsWith(".apk")){

                String apkPath = root.getAbsolutePath();
                apkPaths.add(apkPath);
            }
        }else{

            // listFiles returns null for a directory that cannot be read, and such a directory is
            // skipped.
            File[] files = root.listFiles();

            if(files != null &&files.length > 0){

                for(File file : files){
                    scanDirectory(file);
                }
            }
        }
    }

    /**
     * Queries the installed packages afresh for each archive and skips system apps, so the apk of
     * a system package reports not installed. A match is any installed package name that is a
     * suffix of the target, e.g. target "com.a.b" matches installed "com.a.b".
     */
    private int getInstallStatus(PackageManager pm, String targetPackageName) {
        // 获取已安装app
        List<PackageInfo> packagesInfo = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packagesInfo) {
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)
            {
                    continue;
            }

            if (targetPackageName.endsWith(packageInfo.packageName))
            {
                return STATUS_INSTALLED;
            }
        }

        return STATUS_NOT_INSTALLED;
    }

    public KcSelectGameViewHolder createSelectGameViewHolder(ViewGroup parent, int viewType) {

        View view = mLayoutInflater.inflate(R.layout.kc_game_select_item, parent, false);

        return new KcSelectGameViewHolder(view);
    }

    public void bindSelectGameViewHolder(final KcSelectGameViewHolder holder, int position) {

        final InstallGameEntity entity = gameEntities.get(position);

        // Converts bytes to megabytes: 2,097,152 bytes gives "2.00MB". With "#.00" a size under 1
        // MB has no leading zero, so 524,288 bytes gives ".50MB".
        float size = entity.getGameSize() / 1024f / 1024f;
        DecimalFormat format = new DecimalFormat("#.00");
        String sizeStatus = format.format(size) + "MB";

        holder.checkBoxRl.setVisibility(View.VISIBLE);
        holder.selectCB.setVisibility(View.VISIBLE);

        // Unboxes the stored flag, which relies on the entry that parseApkFiles adds for each
        // position.
        if (checkedStates.get(position)) {
            holder.selectCB.setChecked(true);
        } else {
            holder.selectCB.setChecked(false);
        }

        holder.gameNameAndSize.setText(entity.getGameName());

        holder.gameDes.setText(mContext.getString(R.string.clean_apk_version, entity.getGameVersion(), sizeStatus));
        holder.gameDes.setTextColor(ContextCompat.getColorStateList(mContext, R.color.content));

        holder.gameThumb.setImageBitmap(entity.getGameBm());

        if (entity.getInstallStatus() == STATUS_INSTALLED)
        {
            holder.gameSize.setText(R.string.installed);
            holder.gameSize.setTextColor(ContextCompat.getColorStateList(mContext, R.color.theme_font));
        } else {
            holder.gameSize.setText(R.string.installed_not);
            holder.gameSize.setTextColor(ContextCompat.getColorStateList(mContext, R.color.red));
        }

        // Checkboxes stay disabled while rows are still being added.
        if(scanFinished){
            holder.selectCB.setEnabled(true);
        }else{
            holder.selectCB.setEnabled(false);
        }

        // Toggles the row the same way as the checkbox does, but records no analytics event.
        holder.checkBoxRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getAdapterPosition is used because removeItem shifts rows without rebinding
                // them, so the position bound earlier can be stale.
                if (checkedStates.get(holder.getAdapterPosition())) {

                    setItemChecked(false, holder.getAdapterPosition());
                    holder.selectCB.setChecked(false);
                } else {
                    setItemChecked(true, holder.getAdapterPosition());
                    holder.selectCB.setChecked(true);
                }
            }
        });

        holder.selectCB.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (checkedStates.get(holder.getAdapterPosition())) {

                    setItemChecked(false, holder.getAdapterPosition());
                    holder.selectCB.setChecked(false);

                    // Each toggle of the checkbox itself is recorded as an analytics event.
                    MtaHelper.onEvent("我的光环_设置",  "安装包清理", "取消选中");
                } else {
                    setItemChecked(true, holder.getAdapterPosition());
                    holder.selectCB.setChecked(true);

                    MtaHelper.onEvent("我的光环_设置", "安装包清理", "选中");
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the scan finishes, tapping a row does nothing; afterwards it opens the
                // install intent for the archive path.
                if(scanFinished){
                    Intent intent = PackageInstaller.getInstallIntent(mContext, entity.getGamePath());
                    mContext.startActivity(intent);
                }

            }
        });
    }

    /**
     * Stores the flag, then sums the size and count of all checked rows. For example, with
     * 1,048,576- and 2,097,152-byte rows checked, the button shows clean_apk_deleteall with 2 and
     * "3.00MB"; the select-all box is checked only when every row is checked.
     */
    public void setItemChecked(boolean isChecked, int position)
    {
        if (isChecked) {
            checkedStates.put(position, true);
        } else {
            checkedStates.put(position, false);
        }

        long checkedTotalSize = 0;
        int checkedTotalNum = 0;

        // With no rows the flag is still stored, but the two views keep their current text and
        // state.
        if(gameEntities.size() == 0){
            return;
        }

        for (Integer pos : checkedStates.keySet()) {
            if(checkedStates.get(pos)){
                checkedTotalSize += gameEntities.get(pos).getGameSize();
                checkedTotalNum++;
            }
        }

        if(checkedTotalNum == gameEntities.size()){
            selectAllCheckBox.setChecked(true);
        }else{
            selectAllCheckBox.setChecked(false);
        }

        // A total of zero bytes, including checked rows whose files are empty, shows the fixed
        // label.
        if(checkedTotalSize == 0){
            deleteButton.setText("一键删除");
        }else{

            float size = checkedTotalSize / 1024f / 1024f;
            DecimalFormat format = new DecimalFormat("0.00");
            String sizeStatus = format.format(size) + "MB";

            deleteButton.setText(mContext.getString(R.string.clean_apk_deleteall, checkedTotalNum, sizeStatus));
        }
    }

    @Override
    public int getItemCount()
    {
        return gameEntities.size();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<InstallGameEntity> getGameEntities()
    {
        return gameEntities;
    }

    public ArrayMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    /**
     * A replacement map needs an entry for every row index, because binding unboxes the entry for
     * each position.
     */
    public void setCheckedStates(ArrayMap<Integer, Boolean> checkedStates) {
        this.checkedStates = checkedStates;
    }

    /**
     * Affects only the directory walk; parsing of paths already collected continues.
     */
    public void stopScan() {

        scanStopped = true;
    }

    /**
     * Removes the row and then re-keys the flags. With {0:a,1:b,2:c,3:d} and position 1, removal
     * leaves {0:a,2:c,3:d}, shifting gives {0:a,1:c,2:d,3:d}, and dropping the last entry leaves
     * {0:a,1:c,2:d}.
     */
    public void removeItem(int position) {

        gameEntities.remove(position);

        Iterator<Map.Entry<Integer, Boolean>> iterator = checkedStates.entrySet().iterator();

        while(iterator.hasNext()){
            int pos = iterator.next().getKey();

            if(pos == position){
                iterator.remove();
            }
        }

        // Iterates over a copy because checkedStates is written inside the loop; each higher key
        // is read before it is overwritten.
        ArrayMap<Integer, Boolean> tmp = new ArrayMap<>(checkedStates);
        for (Integer pos : tmp.keySet()) {
            if(pos > position){
                checkedStates.put(pos -1, checkedStates.get(pos));
            }
        }

        // ArrayMap orders keys by hash, which for Integer is its value, so the last entry holds
        // the highest position.
        if(checkedStates.size() > gameEntities.size()){
            checkedStates.removeAt(checkedStates.size() -1);
        }

        // Other rows are not rebound, which is why the click listeners look up the current
        // position.
        notifyItemRemoved(position);
    }

}
