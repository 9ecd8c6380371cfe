/*
 * Lists installation packages found by ApkCleanAdapter's scan, then either deletes the selected
 * files or, in choose mode, returns one selected package to the calling activity. The adapter owns
 * the game list and the index-to-selected map, and it reports back through onScanComplete and
 * onEmptyList. The fragment reads the delete button's label to tell which state it is in. A
 * select-all checkbox replaces the whole selection map, and each deletion refreshes the summary
 * line from the adapter's remaining games.
 */
package com.fenrovio.assistant.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gh.common.util.DialogUtils;
import com.gh.common.util.ToastUtils;
import com.gh.common.util.TrackUtils2;
import com.gh.common.view.VerticalItemDecoration;
import com.gh.download.DownloadManager;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.articlecomment.ApkCleanAdapter;
import com.gh.base.fragment.BaseFragment;
import com.gh.gamecenter.entity.InstallGameEntity;
import com.ghyx.game.R;

import androidx.collection.ArrayMap;

import com.fenvifen.utils.Utils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 清理安装包
 **/
public class ApkCleanerFragment extends BaseFragment implements ApkCleanAdapter.ScanListener {

    @BindView(R.id.clean_apk_select_all_btn)
    CheckBox mApkSelectAll;

    @BindView(R.id.clean_apk_delete_bottom)
    View mDeleteBottom;

    @BindView(R.id.clean_apk_delete_btn)
    TextView mApkDeleteBtn;

    @BindView(R.id.clean_apk_rv)
    RecyclerView mApkRv;

    @BindView(R.id.observe_apk_no_data)
    View mNodataSkipLl;

    @BindView(R.id.reuse_nodata_skip_tv_btn)
    TextView mNodataSkipBtn;

    @BindView(R.id.reuse_nodata_skip_tv)
    TextView mNodataSkipTv;

    @BindView(R.id.clean_apk_install_all_data)
    View mInstallAllData;

    @BindView(R.id.clean_apk_count)
    TextView mApkCount;

    @BindView(R.id.clean_apk_scan_pb)
    ProgressBar mScanPb;

    private ApkCleanAdapter adapter;
    /**
     * Set from the "is_choose_apk" argument in onCreate, and read by every callback to decide
     * between picking and deleting.
     */
    private boolean isChooseMode = false;

    /**
     * Adds up getGameSize over all listed games and shows the total in MB with two decimals. For
     * example, 5,242,880 bytes becomes "5.00MB".
     */
    private void updateCountText() {
        List<InstallGameEntity> games = adapter.getGames();
        long size = 0;
        for (InstallGameEntity game : games) {
            size += game.getGameSize();
        }
        String length = new DecimalFormat("0.00").format(
                (float) size / 1024 / 1024) + "MB";
        mApkCount.setText(Html.fromHtml(getString(R.string.clean_apk_count, games.size(), length)));
    }


    @Override
    public void onEmptyList() {
        // In choose mode the skip button stays hidden; the texts and visibility below apply in
        // both modes.
        if (isChooseMode) {
            mNodataSkipBtn.setVisibility(View.GONE);
        }
        mNodataSkipBtn.setText("去首页看看");
        mNodataSkipTv.setText("暂无安装包");
        mNodataSkipLl.setVisibility(View.VISIBLE);
        mInstallAllData.setVisibility(View.GONE);
        mDeleteBottom.setVisibility(View.GONE);
    }

    @Override
    public void onScanComplete() {
        // The scan can finish after the fragment has stopped, and then the views are left as they
        // are.
        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        mApkDeleteBtn.setTextColor(Color.WHITE);
        mApkDeleteBtn.setBackgroundResource(R.drawable.game_item_btn_download_style);
        mScanPb.setVisibility(View.GONE);
        // In clean mode everything is pre-selected and the total size is shown. In choose mode
        // only the scan status changes, and the button becomes a confirm action.
        if (!isChooseMode) {
            updateCountText();
            mApkDeleteBtn.setText("立即删除");
            mApkSelectAll.setVisibility(View.VISIBLE);
            mApkSelectAll.setChecked(true);
        } else {
            mApkCount.setText("扫描完成");
            mApkDeleteBtn.setText("确定");
        }
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_btn:
                // The button label doubles as state. "停止扫描" means a scan is running, so the click
                // stops the scan.
                String txt = mApkDeleteBtn.getText().toString();
                if ("停止扫描".equals(txt)) {
                    TrackUtils2.logEvent("我的光环_设置", "安装包清理", "停止扫描");
                    adapter.stopScan();
                    return;
                }
                List<InstallGameEntity> games = adapter.getGames();
                ArrayMap<Integer, Boolean> selectMap = adapter.getSelectedMap();
                // In choose mode, the first selected index in map order is returned to the caller
                // as RESULT_OK. Nothing is deleted.
                if (isChooseMode) {
                    InstallGameEntity hit = null;
                    for (int index : selectMap.keySet()) {
                        boolean isSelected = selectMap.get(index);
                        if (isSelected) {
                            hit = games.get(index);
                            break;
                        }
                    }

                    if (hit == null) {
                        ToastUtils.INSTANCE.showShortToast("请选择需要上传的安装包");
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("packageName", hit.getPackageName());
                    intent.putExtra("path", hit.getGamePath());
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();

                    return;
                }

                // This label means nothing is selected yet, so it only prompts the user.
                if ("一键删除".equals(txt)) {
                    ToastUtils.INSTANCE.showShortToast("请选择需要删除的安装包");
                    return;
                }

                TrackUtils2.logEvent("我的光环_设置", "安装包清理", "一键删除");

                // If any selected game has install status 1, a confirm dialog is shown once and
                // deletion waits for its positive button. Otherwise the selection is deleted
                // without asking.
                for (int index = 0; index < games.size(); index++) {
                    if (!selectMap.get(index)) continue;

                    InstallGameEntity game = games.get(index);
                    if (game.getInstallStatus() != 1) continue;

                    DialogUtils.showAlertDialog(getContext(),
                            "删除安装包",
                            Html.fromHtml(getString(R.string.delete_apk_hint)),
                            "取消 ",
                            "确定",
                            (DialogUtils.CancelListener) null,
                            () -> confirmAndDelete(games, selectMap));

                    return;
                }

                deleteSelected(games, selectMap);
                break;
            case R.id.reuse_nodata_skip_tv_btn:
                MainActivity.launchWithSkip(getActivity(), 0);
                break;
            default:
                break;
        }
    }

    private void confirmAndDelete(List<InstallGameEntity> games, ArrayMap<Integer, Boolean> selectMap) {
        deleteSelected(games, selectMap);
    }

    /**
     * Deletes each selected entry's file, adds its size to the total and removes the row from the
     * adapter. Entries whose path is not an existing file are skipped and stay listed, though
     * their size still counts toward the total shown.
     */
    private void deleteSelected(List<InstallGameEntity> games, ArrayMap<Integer, Boolean> selectMap) {
        long cleanedSize = 0;

        for (int index = 0; index < games.size(); index++) {
            if (selectMap.get(index)) {
                InstallGameEntity game = games.get(index);
                cleanedSize += game.getGameSize();

                File file = new File(game.getGamePath());
                if (file.isFile() && file.exists()) {
                    file.delete();
                } else {
                    continue;
                }
                adapter.removeItem(index);
                // Steps back so the slot is checked again, because a removed row lets the next one
                // take its index.
                index--;
            }
        }

        // "#.00" drops the leading zero, so 0.5 MB shows as ".50MB".
        String result = new DecimalFormat("#.00").format((float) cleanedSize / 1024 / 1024) + "MB";
        Utils.showToast(getContext(), "删除成功，已为您节省" + result + "空间");
        mApkDeleteBtn.setText("一键删除");
        adapter.notifyDataSetChanged();
        updateCountText();

        // Shows the empty view when every row has been removed.
        if (games.size() == 0) {
            mNodataSkipLl.setVisibility(View.VISIBLE);
            mInstallAllData.setVisibility(View.GONE);
            mDeleteBottom.setVisibility(View.GONE);
        }

        DownloadManager.getInstance(requireContext()).resumeCompletedFiles();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_apk_cleaner;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isChooseMode = requireArguments().getBoolean("is_choose_apk", false);

        @StringRes int titleId = isChooseMode ? R.string.title_choose_apk : R.string.title_clean_apk;
        setNavigationTitle(getString(titleId));

        mNodataSkipLl.setVisibility(View.GONE);

        // The adapter gets the delete button and the select-all checkbox, so it can update them as
        // selection and scanning change.
        adapter = new ApkCleanAdapter(getContext(), this, mApkDeleteBtn, mApkSelectAll, isChooseMode);
        mApkRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mApkRv.addItemDecoration(new VerticalItemDecoration(getContext(), 8, true));
        mApkRv.setAdapter(adapter);

        mApkSelectAll.setOnCheckedChangeListener(this::onSelectAllChangeListener);

        if (isChooseMode) {
            mApkSelectAll.setVisibility(View.GONE);
            mNodataSkipBtn.setVisibility(View.GONE);
            mNodataSkipTv.setText("暂无安装包");
        } else {
            mNodataSkipBtn.setText("去首页看看");
            mNodataSkipTv.setText("安装包已清理干净\n快去发现更多好玩的游戏吧！");
            mNodataSkipTv.setLineSpacing(0, 1.5f);
        }
    }

    /**
     * Checking the box marks every row selected. Unchecking clears every row only if all rows were
     * selected; with 3 rows and 2 selected it returns without changes, so the selection is kept
     * when the box is unchecked for a reason other than a tap on it. The new map then replaces the
     * adapter's selection, and every row is redrawn.
     */
    private void onSelectAllChangeListener(CompoundButton buttonView, boolean isChecked) {
        int totalCount = 0;
        ArrayMap<Integer, Boolean> selectAllMap = new ArrayMap<>();
        ArrayMap<Integer, Boolean> selectedMap = adapter.getSelectedMap();
        totalCount = adapter.getItemCount();

        if (isChecked) {
            TrackUtils2.logEvent("我的光环_设置", "安装包清理", "选中");
            for (int index = 0; index < totalCount; index++) {
                selectAllMap.put(index, true);
            }
        } else {
            TrackUtils2.logEvent("我的光环_设置", "安装包清理", "取消选中");
            int selectCount = 0;
            for (int index : selectedMap.keySet()) {
                boolean isSelected = (boolean) selectedMap.get(index);
                if (isSelected) {
                    selectCount++;
                }
            }

            if (selectCount != totalCount) return;

            for (int index = 0; index < totalCount; index++) {
                selectAllMap.put(index, false);
            }
        }

        adapter.setSelectedMap(selectAllMap);
        adapter.notifyItemRangeChanged(0, totalCount);
        adapter.setSelected(isChecked, 0);
    }
}
