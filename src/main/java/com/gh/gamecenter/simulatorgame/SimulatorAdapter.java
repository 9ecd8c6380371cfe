/*
 * Drives the simulator management list. Each row shows a simulator's name, an install button
 * labelled by install and update state, and a selection icon that is visible only in edit mode.
 * selectList holds one check flag per item, at the same index as dataList. A bottom PopupWindow
 * with an uninstall button serves both modes: in normal mode, tapping an installed row toggles the
 * popup for that row; in edit mode, the popup stays open and uninstalls every checked row.
 */
package com.gh.gamecenter.simulatorgame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.ToastUtils;
import com.gh.gamecenter.adapter.viewholder.SimulatorItemViewHolder;
import com.gh.gamecenter.baselist.BaseListAdapter;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.SimulatorEntity;
import com.ghyx.game.R;

import java.util.ArrayList;
import java.util.List;

public final class SimulatorAdapter extends BaseListAdapter<SimulatorEntity> {

    /**
     * When true, row taps don't open the popup and the uninstall button acts on selectList.
     * setEditMode is what resets selection and popup state on a switch.
     */
    public boolean editMode;

    private SimulatorListFragment fragment;

    /**
     * Decides the row background on bind. showPopup sets it only when editMode is false, and
     * setEditMode clears it.
     */
    private boolean showPopupFlag;

    private PopupWindow popupWindow;

    /**
     * The row the normal-mode popup acts on, or -1 for none. It is recorded only while the popup
     * opens in normal mode and is reset by setEditMode.
     */
    private int selectedPosition = -1;

    public ArrayList<Boolean> selectList = new ArrayList<>();

    public SimulatorAdapter(Context context, SimulatorListFragment fragment) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    protected void submitData(List<SimulatorEntity> data) {
        // Rebuilt as all false before the data is passed on, so selectList matches the new list's
        // size; null data leaves it empty.
        selectList.clear();
        if (data != null) {
            for (SimulatorEntity ignored : data) {
                selectList.add(false);
            }
        }

        super.submitData(data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SimulatorItemViewHolder) {
            SimulatorEntity simulatorEntity = dataList.get(position);

            boolean installed = PackageUtils.isInstalled(mContext, simulatorEntity.getApk() != null ? simulatorEntity.getApk().getPackageName() : null);
            SimulatorItemViewHolder viewHolder = (SimulatorItemViewHolder) holder;
            TextView simulatorInstallBtn = viewHolder.getSimulatorInstallBtn2();
            viewHolder.getSimulatorName2().setText(simulatorEntity.getName());

            boolean updated = false;
            int themeColor = R.color.theme;
            if (installed) {
                String installedVersionName = PackageUtils.getInstalledVersionName(simulatorEntity.getApk() != null ? simulatorEntity.getApk().getPackageName() : null);

                // updated is the result of Version.e on the entity's APK version and the installed
                // version name; it picks the button label and the theme colour over grey text.
                updated = new com.g00fy2.versioncompare.Version(simulatorEntity.getApk() != null ? simulatorEntity.getApk().getVersion() : null)
                        .e(installedVersionName);
                simulatorInstallBtn.setText(updated ? "更新" : "已安装");
                simulatorInstallBtn.setTextColor(CommonUtilsKt.getAppColor(updated ? themeColor : R.color.text_999999));
            } else {
                simulatorInstallBtn.setText("安装");
                simulatorInstallBtn.setTextColor(CommonUtilsKt.getAppColor(R.color.theme));
            }

            simulatorInstallBtn.setOnClickListener(new ActionClickListener(simulatorInstallBtn, updated, this, holder, simulatorEntity, installed));

            ImageView selectIv = viewHolder.getSelectIv2();
            CommonUtilsKt.setGoneIf(selectIv, !editMode);

            // Uninstalled rows show the unable icon, and their selectList entry is forced to
            // false, so they never stay in the uninstall set.
            int imageRes = R.drawable.ic_simulator_unable;

            if (selectList.get(position) && installed) {
                imageRes = R.drawable.ic_simulator_selected;
            } else if (!selectList.get(position) && installed) {
                imageRes = R.drawable.ic_simulator_unselect;
            } else {
                selectList.set(position, false);
            }

            selectIv.setImageResource(imageRes);
            selectIv.setOnClickListener(new SelectToggleListener(selectIv, this, installed, position));

            // Rows bound while showPopupFlag is set get the light tint, and the others are white.
            // showPopup and dismissPopup rebind selectedPosition so that row picks up or loses the
            // tint.
            if (showPopupFlag) {
                viewHolder.getContainer2().setBackgroundResource(R.color.bg_F6FBFF);
            } else {
                viewHolder.getContainer2().setBackgroundResource(R.color.white);
            }

            // Taps on uninstalled rows, or taps made in edit mode, do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (installed && !editMode) {
                        showPopup(position);
                    }
                }
            });
        }
    }

    /**
     * When force is false, the call is ignored in edit mode, where the popup serves as the
     * uninstall bar. The flag is cleared only if the popup was showing, but the last selected row
     * is rebound either way so its background refreshes.
     */
    public final void dismissPopup(boolean force) {
        if (!force && editMode) {
            return;
        }

        if (popupWindow != null && popupWindow.isShowing()) {
            showPopupFlag = false;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public SimulatorItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = mLayoutInflater.inflate(R.layout.simulator_item, parent, false);
        return new SimulatorItemViewHolder(root);
    }

    public final void showPopup(int position) {
        // A hidden or not-yet-created popup is shown, and a showing one is dismissed. Example in
        // normal mode: tapping row 3 creates the popup, sets the flag, records selectedPosition as
        // 3 and rebinds row 3 tinted. Tapping it again dismisses the popup, clears the flag and
        // rebinds row 3 white.
        if (popupWindow == null || !popupWindow.isShowing()) {
            if (popupWindow != null) {
                if (!editMode) {
                    showPopupFlag = true;
                }
                if (popupWindow != null) {
                    Activity requireActivity = fragment.requireActivity();
                    Window window = requireActivity.getWindow();
                    popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);
                }
            } else {
                if (!editMode) {
                    showPopupFlag = true;
                }
                View contentView = View.inflate(mContext, R.layout.popup_simulator_uninstall, null);
                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
                LinearLayout unInstallBtn = (LinearLayout) contentView.findViewById(R.id.unInstallBtn);

                // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width bar
                // that is shown at the bottom of the activity window. The window is built once and
                // reused.
                popupWindow = new PopupWindow(contentView, -1, -2);

                Activity requireActivity = fragment.requireActivity();
                Window window = requireActivity.getWindow();
                popupWindow.showAtLocation(window.getDecorView(), Gravity.BOTTOM, 0, 0);

                unInstallBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // In edit mode, at least one row must be checked. Cancel runs the no-op
                        // listener, and confirm runs uninstallSelected.
                        if (editMode && !selectList.contains(true)) {
                            ToastUtils.showToast("请选择模拟器");
                        } else {
                            Dialog dialog = DialogUtils.showAlertDialog(mContext,
                                    "卸载模拟器",
                                    "即将卸载模拟器，是否确定卸载？",
                                    "取消",
                                    "确定",
                                    NoopCancelListener.INSTANCE,
                                    new DialogUtils.ConfirmCallback() {
                                        @Override
                                        public final void onConfirm() {
                                            uninstallSelected();
                                        }
                                    });

                            Window window = dialog != null ? dialog.getWindow() : null;
                            TextView content = window != null ? window.findViewById(R.id.content) : null;
                            if (content != null) {
                                content.setTextColor(CommonUtilsKt.getAppColor(R.color.text_333333));
                            }
                        }
                    }
                });
            }
        } else {
            if (!editMode) {
                showPopupFlag = false;
            }
            popupWindow.dismiss();
        }

        // Edit mode skips position tracking. setEditMode's call with -1 never becomes
        // selectedPosition, because the flag stays false.
        if (!editMode) {
            if (showPopupFlag) {
                selectedPosition = position;
            }

            if (selectedPosition != -1) {
                notifyItemChanged(selectedPosition);
            }
        }
    }

    /**
     * Order matters here. State is cleared and rows are rebound first, then the popup is
     * force-dismissed, and in edit mode it is reopened with no row so it stays up as the bulk
     * uninstall bar.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        showPopupFlag = false;
        selectedPosition = -1;
        int size = selectList.size();
        for (int i = 0; i < size; i++) {
            selectList.set(i, false);
        }
        notifyDataSetChanged();
        dismissPopup(true);
        if (editMode) {
            showPopup(-1);
        }
    }

    public final void uninstallSelected() {
        // The index i walks selectList in step with dataList, so each true entry uninstalls the
        // simulator at that position. A missing package name is passed as an empty string.
        if (editMode) {
            int i = 0;
            for (Boolean item : selectList) {
                if (item) {
                    SimulatorEntity simulatorEntity = dataList.get(i);
                    ApkEntity apk = simulatorEntity.getApk();
                    FileNameUtils.uninstallApp(mContext, apk != null && apk.getPackageName() != null ?
                            apk.getPackageName() : "");
                }
                i++;
            }
        } else {
            // Normal mode acts on selectedPosition, which a normal-mode row tap records when it
            // opens the popup.
            SimulatorEntity simulatorEntity = dataList.get(selectedPosition);
            ApkEntity apk = simulatorEntity.getApk();
            FileNameUtils.uninstallApp(mContext, apk != null && apk.getPackageName() != null ?
                    apk.getPackageName() : "");
            dismissPopup(false);
        }
    }

}
