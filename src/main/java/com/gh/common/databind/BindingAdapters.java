/*
 * Static binding adapters that data-binding layouts call to push model values into Android views:
 * visibility flags, images, counts, colors, dates, tag rows, and two builders that inflate one row
 * per entity into a LinearLayout. The largest part drives a DownloadProgressBar.
 * bindDownloadButton picks a label and DownloadType from the game, its reservation record and any
 * existing download task. The click handler later dispatches on the type stored on the button,
 * chaining confirmation dialogs through callbacks until startDownloadTask starts the download and
 * switches the type to downloading. The reservation callbacks rewrite the same button through
 * updateReserveButton, so the type held by the button is the state shared between binding and
 * clicks. The methods at the end only forward to the adapters above.
 */
package com.gh.common.databind;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.OnViewClickListener;
import com.gh.common.constant.Config;
import com.gh.common.dialog.CertificationDialog;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryHelper;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.util.CheckLoginUtils;
import com.gh.common.util.DataUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DisplayUtils;
import com.gh.common.util.DownloadDialogHelper;
import com.gh.common.util.GameUtils;
import com.gh.common.util.GameViewUtils;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LogUtils;
import com.gh.common.util.MtaHelper;
import com.gh.common.util.NumberUtils;
import com.gh.common.util.PackageInstaller;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PermissionHelper;
import com.gh.common.util.PlatformUtils;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.view.DrawableView;
import com.gh.common.view.GameIconView;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.databinding.KaifuAddItemBinding;
import com.gh.gamecenter.databinding.KaifuDetailItemRowBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.entity.TestEntity;
import com.gh.gamecenter.eventbus.EBReuse;
import com.gh.gamecenter.manager.PackagesManager;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 数据绑定适配器, 供 xml 中的绑定表达式使用
 */

public class BindingAdapters {

    /**
     * Loads the URL through ImageUtils.loadWithDoubleWidth; the loadImage, loadIcon, loadAvatar,
     * loadCircleImage, setImage and setImageUrl aliases all end here, so all six share this
     * loading mode.
     */
    public static void setDraweeImage(SimpleDraweeView view, String value) {
        ImageUtils.loadWithDoubleWidth(view, value);
    }

    public static void setDraweeImageAlt(SimpleDraweeView view, String value) {
        ImageUtils.display(view, value);
    }


    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp), so a binding value of 14
     * gives 14sp text that follows the user's font scale.
     */
    public static void setTextSizePx(TextView view, int value) {
        view.setTextSize(value);
    }

    /**
     * Rebuilds the calendar table from scratch: one header row followed by one row per entity. A
     * null list leaves the existing rows in place, while an empty list still clears the layout and
     * adds the header row alone.
     */
    public static void bindServerCalendar(
            LinearLayout linearLayout,
            List<ServerCalendarEntity> items,
            final OnViewClickListener listener,
            final Boolean isUsable) {
        if (items == null) return;

        // Clearing first keeps repeated bindings of the same layout from stacking duplicate rows.
        linearLayout.removeAllViews();

        // 多一个角标空格
        for (int p = 0; p < items.size() + 1; p++) {
            // With a null parent the row root's layout_ attributes are not turned into
            // LinearLayout params, so addView gives the row the layout's default params.
            final View view = LayoutInflater.from(linearLayout.getContext()).inflate(
                    R.layout.kaifu_detail_item_row, null);
            KaifuDetailItemRowBinding itemBinding =
                    KaifuDetailItemRowBinding.bind(view);
            // Only the final data row is flagged last. With zero items, the single corner row is
            // both first and last.
            // The row binding's variables: nameFlag turns the row into the column-title row,
            // visibleFlag gives every row but the last its 1dp separator.
            itemBinding.setVisibleFlag(p != items.size());
            // Row 0 is the column-title row and gets no entity and no listeners; data rows are
            // shifted by one, so row p shows items.get(p - 1). With three items the rows are p =
            // 0..3 and item 2 lands on p = 3.
            if (p == 0) {
                itemBinding.setNameFlag(true);
            } else {
                final ServerCalendarEntity entity = items.get(p - 1);
                itemBinding.setEntity(entity);
                // Each lambda captures its own row's entity, so a click reports the entity of the
                // row that was tapped.
                itemBinding.getRoot().setOnClickListener(view1 -> onCalendarItemClick(listener, isUsable, entity, view1));
                // The whole list is passed only so the touch handler can check its size.
                itemBinding.getRoot().setOnTouchListener((view1, motionEvent) -> onCalendarTouch(items, view1, motionEvent));
            }
            linearLayout.addView(view);
        }
    }

    /**
     * The entity reaches the listener only when isUsable is true; null or false sends null
     * instead, so the listener must accept a null entity on every row click.
     */
    private static void onCalendarItemClick(final OnViewClickListener listener, final Boolean isUsable, final ServerCalendarEntity entity, final View view) {
        listener.onClick(view, isUsable == null || !isUsable ? null : entity);
    }

    /**
     * Posts CalenderDown on press and CalenderCancel on release or cancel through the default
     * EventBus, but only when the table holds more than five entities; with five or fewer nothing
     * is posted. Returning false leaves the touch unconsumed, so the row's click listener still
     * fires.
     */
    private static boolean onCalendarTouch(List<ServerCalendarEntity> items, final View view, final MotionEvent motionEvent) {
        if (items.size() > 5) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                EventBus.getDefault().post(new EBReuse("CalenderDown"));
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                    || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                EventBus.getDefault().post(new EBReuse("CalenderCancel"));
            }
        }
        return false;
    }

    /**
     * NumberUtils.formatCount decides the text; setCountText forwards here.
     */
    public static void setFormattedNumber(TextView textView, int value) {
        textView.setText(NumberUtils.formatCount(value));
    }

    /**
     * Rebuilds the add-server editor: a title row, then one editable row per entity. Every row
     * shares the one click listener and gets its own position, and flag is true only on the last
     * row, so with a single entity that row is flagged last. A null list leaves the layout
     * untouched; an empty list leaves only the title.
     */
    public static void bindKaifuAddItems(LinearLayout linearLayout,
                                         List<ServerCalendarEntity> items,
                                         OnViewClickListener clickListener) {
        if (items == null) return;

        linearLayout.removeAllViews();

        //添加title
        final View titleView = LayoutInflater.from(linearLayout.getContext()).inflate(
                R.layout.kaifu_add_item_title, null);
        // The title is added before the loop, so the entity at position p is child p + 1 of the
        // layout.
        linearLayout.addView(titleView);

        for (int p = 0; p < items.size(); p++) {
            final View view = LayoutInflater.from(linearLayout.getContext()).inflate(
                    R.layout.kaifu_add_item, null);
            KaifuAddItemBinding itemBinding =
                    KaifuAddItemBinding.bind(view);
            itemBinding.setClickListener(clickListener);
            itemBinding.setEntity(items.get(p));
            itemBinding.setPosition(p);
            itemBinding.setFlag(items.size() - 1 == p);
            linearLayout.addView(view);

            // Each row gets its own focus listeners, which only change the hints of that row's two
            // inputs.
            itemBinding.firstInput.setOnFocusChangeListener((input, hasFocus) -> applyNameFocusHint(itemBinding, input, hasFocus));
            itemBinding.secondInput.setOnFocusChangeListener((input, hasFocus) -> applyRemarkFocusHint(itemBinding, input, hasFocus));
        }
    }

    /**
     * Clearing the hint on focus hides the placeholder while typing; losing focus restores 点击填写
     * even when text was entered, since a TextView draws its hint only while the text is empty.
     */
    private static void applyNameFocusHint(KaifuAddItemBinding itemBinding, final View view, final boolean hasFocus) {
        if (hasFocus) {
            itemBinding.firstInput.setHint("");
        } else {
            itemBinding.firstInput.setHint("点击填写");
        }
    }

    /**
     * Same hint handling as applyNameFocusHint, applied to the row's second input.
     */
    private static void applyRemarkFocusHint(KaifuAddItemBinding itemBinding, final View view, final boolean hasFocus) {
        if (hasFocus) {
            itemBinding.secondInput.setHint("");
        } else {
            itemBinding.secondInput.setHint("点击填写");
        }
    }

    /**
     * The value is epoch seconds, multiplied by 1000 for SimpleDateFormat and formatted in the
     * device's default time zone. Zero means no time has been picked: the text is cleared and the
     * 点击选择 hint shows. bindType 0 adds a trailing space and '+', copied literally since '+' is not
     * a pattern letter; any other type gives the date and time alone. value is always unboxed and
     * bindType whenever value is non-zero, so neither may be null there.
     */
    public static void bindTimeText(EditText editText, Long value, Integer bindType) {
        if (value == 0) {
            editText.setHint("点击选择");
            editText.setText("");
        } else {
            String format = "";
            if (bindType == 0) {
                format = "yyy-MM-dd HH:mm +";
            } else {
                format = "yyy-MM-dd HH:mm";
            }
            editText.setText(new SimpleDateFormat(format, Locale.CHINA).format(value * 1000));
        }
    }

    /**
     * Colors one editor field from two codes. indexSpace marks the field to flag: 1 the time, 2
     * the name, 3 the remark, 4 both time and name; a matching field gets red text and hint. For
     * example indexSpace 4 turns the name field red but sends the remark field on to the later
     * checks. Otherwise newIsUsable 0 puts both text and hint in the hint color, and any other
     * value gives title-colored text with a hint-colored hint. indexSpace is always unboxed, so it
     * must not be null.
     */
    public static void applyInputTextColor(EditText v, Integer indexSpace, Integer newIsUsable) {
        if (indexSpace == 1 && v.getId() == R.id.kaifu_add_time
                || indexSpace == 2 && v.getId() == R.id.kaifu_add_name
                || indexSpace == 3 && v.getId() == R.id.kaifu_add_remark
                || indexSpace == 4 && (v.getId() == R.id.kaifu_add_time || v.getId() == R.id.kaifu_add_name)) {
            v.setTextColor(ContextCompat.getColor(v.getContext(), R.color.red));
            v.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.red));
        } else if (newIsUsable == 0) {
            v.setTextColor(ContextCompat.getColor(v.getContext(), R.color.hint));
            v.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.hint));
        } else {
            v.setTextColor(ContextCompat.getColor(v.getContext(), R.color.title));
            v.setHintTextColor(ContextCompat.getColor(v.getContext(), R.color.hint));
        }
    }

    /**
     * A null or empty string leaves the current color. A string Color.parseColor rejects, such as
     * FA8500 without its leading #, throws; the exception is printed and the color is again left
     * unchanged.
     */
    public static void setTextColorHex(TextView textView, String hex) {
        if (TextUtils.isEmpty(hex)) {
            return;
        }
        try {
            textView.setTextColor(Color.parseColor(hex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null Boolean counts as false, so a missing value hides the view and frees its space; eight
     * of the aliases below forward here.
     */
    public static void setVisibleOrGone(View view, Boolean value) {
        if (value == null || !value) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inverse of setVisibleOrGone: true hides the view, while false and null both show it. goneIf
     * and setGone forward here.
     */
    public static void setVisibleInverse(View view, Boolean value) {
        if (value == null || !value) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Converts the dp value with DisplayUtils.dpToPx and replaces only the bottom padding, keeping
     * the other three sides.
     */
    public static void setBottomPaddingDp(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                DisplayUtils.dpToPx(padding));
    }

    /**
     * Like setVisibleOrGone, but false or null keeps the view's space with INVISIBLE, so
     * neighbouring views do not shift.
     */
    public static void setVisibleOrInvisible(View view, Boolean value) {
        if (value == null || !value) {
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caps the display at two digits: 99 shows 99, and 100 or more shows 99+. Negative counts are
     * printed as they are.
     */
    public static void setCappedCount(TextView view, int count) {
        if (count < 100) {
            view.setText(String.valueOf(count));
        } else {
            view.setText("99+");
        }
    }

    /**
     * Does nothing for a null game or for a view of any other class, so the binding can sit on any
     * View.
     */
    public static void setGameIcon(View view, GameEntity game) {
        if (game != null && view instanceof GameIconView) {
            ((GameIconView) view).displayGameIcon(game);
        }
    }


    /**
     * 绑定下载按钮
     *
     * @param button         按钮
     * @param gameEntity     游戏信息
     * @param globalExposure 游戏曝光数据
     * @param listener       自定义单击事件回调
     * @param entrance       入口
     * @param path           路径
     */
    public static void bindDownloadButton(DownloadProgressBar button,
                                          GameEntity gameEntity,
                                          ExposureEvent globalExposure,
                                          View.OnClickListener listener,
                                          String entrance,
                                          String path) {
        // The button is hidden for a null game, for a game whose id Config.isGameDownloadFixed
        // rejects, and for the game whose name equals the fixed string checked here; the early
        // return skips the listener and every label below.
        if (gameEntity == null || !Config.isGameDownloadFixed(gameEntity.getId()) || "光环助手".equals(gameEntity.getName())) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        // The handler reads button.getDownloadType() at click time rather than the state computed
        // below, so later type changes from startDownloadTask or updateReserveButton change what
        // the next click does.
        button.setOnClickListener(view -> onDownloadButtonClick(listener, button, gameEntity, entrance, globalExposure, path, view));
        // Reservable games skip the APK and download-task checks entirely; only the reservation
        // record chooses between 预约 and 已预约.
        if (gameEntity.isReservable()) {
            if (!ReservationRepository.isReserved(gameEntity.getId())) { // 未预约
                button.setText("预约");
                button.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
            } else { // 已预约
                button.setText("已预约");
                button.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
            }
        } else {
            // A game with no APKs, or with any download-off status, gets a fixed label. An H5 link
            // wins over the status: a play link reads 开始玩 and any other link 查看, both as H5_GAME.
            // Without a link, dialog gives 查看, updating gives 更新中, and anything else, including an
            // empty APK list with no status, gives 暂无.
            if (gameEntity.getApk().isEmpty() || gameEntity.getDownloadOffStatus() != null) {
                LinkEntity h5Link = gameEntity.getH5Link();
                String downloadOffStatus = gameEntity.getDownloadOffStatus();
                if (h5Link != null) {
                    if ("play".equals(h5Link.getType())) {
                        button.setText("开始玩");
                    } else {
                        button.setText("查看");
                    }
                    button.setDownloadType(DownloadProgressBar.DownloadType.H5_GAME);
                } else if (downloadOffStatus != null && "dialog".equals(downloadOffStatus)) {
                    button.setText("查看");
                    button.setDownloadType(DownloadProgressBar.DownloadType.NONE);
                } else if ("updating".equals(downloadOffStatus)) {
                    button.setText("更新中");
                    button.setDownloadType(DownloadProgressBar.DownloadType.UPDATING);
                } else {
                    button.setText("暂无");
                    button.setDownloadType(DownloadProgressBar.DownloadType.NONE);
                }
            } else {
                // GameUtils computes the label; 启动 and 打开 map to LAUNCH_OR_OPEN, 插件化 to PLUGIN,
                // and every other label to NORMAL.
                String status = GameUtils.getDownloadStatusText(button.getContext(), gameEntity, PluginLocation.only_game);
                switch (status) {
                    case "启动":
                    case "打开":
                        button.setDownloadType(DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
                        break;
                    case "插件化":
                        button.setDownloadType(DownloadProgressBar.DownloadType.PLUGIN);
                        break;
                    default:
                        button.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
                }
                button.setText(status);
            }

            // This runs after either label branch above, so a single-APK game that also has a
            // download-off status still shows an existing task. Games with several APKs never show
            // task progress here, since there is no one URL to look up.
            if (gameEntity.getApk().size() == 1) {
                // No task for this URL leaves the label chosen above and does not touch the
                // progress.
                DownloadEntity download = DownloadManager.getInstance(button.getContext()).getDownload(gameEntity.getApk().get(0).getUrl());
                if (download != null) {
                    // The percent is scaled by ten before it reaches the bar, so 45.5 becomes 455;
                    // the int cast drops anything past the first decimal.
                    int progress = (int) (download.getPercent() * 10);
                    button.setProgress(progress);

                    // Downloading, paused, timed-out, network-error and waiting tasks all read as
                    // downloading, and a finished task reads as install. A plugin type is chosen
                    // only when the task is pluggable and its package is already installed. Any
                    // other task status keeps the earlier label, though the progress has already
                    // been set.
                    switch (download.getStatus()) {
                        case downloading:
                        case pause:
                        case timeout:
                        case neterror:
                        case waiting:
                            button.setText(R.string.downloading);
                            if (download.isPluggable()
                                    && PackagesManager.isPackageInstalled(download.getPackageName())) {
                                button.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                            } else {
                                button.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                            }
                            break;
                        case done:
                            button.setText(R.string.install);
                            if (download.isPluggable()
                                    && PackagesManager.isPackageInstalled(download.getPackageName())) {
                                button.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_PLUGIN);
                            } else {
                                button.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_NORMAL);
                            }
                            break;
                    }
                }
            }
        }
    }

    /**
     * Any custom listener runs first and cannot stop the built-in action. The action then follows
     * whatever DownloadType is stored on the button at click time.
     */
    private static void onDownloadButtonClick(final View.OnClickListener listener, final DownloadProgressBar button, final GameEntity gameEntity, final String entrance, final ExposureEvent globalExposure, final String path, final View view) {
        if (listener != null) {
            listener.onClick(view);
        }

        switch (button.getDownloadType()) {
            case DOWNLOADING_NORMAL:
            case DOWNLOADING_PLUGIN:
                // Uses APK 0's URL; the downloading types are set only for single-APK games in
                // bindDownloadButton or by startDownloadTask, which also downloads APK 0.
                Intent intent = DownloadManagerActivity.newIntentWithUrl(view.getContext(),
                        gameEntity.getApk().get(0).getUrl(), entrance);
                view.getContext().startActivity(intent);
                break;
            case NONE:
                Utils.showToast(view.getContext(), "该游戏已关闭下载");
                break;
            case NORMAL:
            case PLUGIN:
                // Single-APK flow. If the game carries a simulator whose package is not installed,
                // and this simulator game's file is already downloaded, the simulator download
                // prompt replaces the game download and the click ends there. Otherwise the chain
                // starts: download dialog check, certification, version number, overseas address,
                // then network and size, and finally startDownloadTask.
                if (gameEntity.getApk().size() == 1) {
                    ApkEntity apkEntity = gameEntity.getApk().get(0);
                    DownloadEntity downloadedEntity =
                            SimulatorGameManager
                                    .getDownloadedEntity(apkEntity.getUrl());
                    if (gameEntity.getSimulator() != null) {
                        boolean isInstalled =
                                PackageUtils.isInstalled(view.getContext(),
                                        gameEntity.getSimulator().getApk().getPackageName());

                        if (downloadedEntity != null
                                && SimulatorGameManager
                                .isSimulatorGame(gameEntity) && !isInstalled) {
                            SimulatorDownloadManager.getInstance()
                                    .confirmDownload(view.getContext(),
                                            gameEntity.getSimulator(),
                                            SimulatorDownloadManager.EntryLocation.LAUNCH,
                                            gameEntity.getId(), gameEntity.getName(), null);
                            return;
                        }
                    }
                    DownloadDialogHelper.checkAndShowDownloadDialog(view.getContext(), gameEntity, apkEntity,
                            () -> confirmCertificationThenDownload(view, gameEntity, apkEntity, button, globalExposure, entrance, path));
                } else {
                    // With several APKs the chain ends after the version number dialog, and
                    // DownloadDialog lets the user pick an APK.
                    CertificationDialog.showIfNeeded(view.getContext(), gameEntity,
                            () -> confirmDownloadDialog(view, gameEntity, globalExposure, entrance, path));
                }
                break;
            case LAUNCH_OR_OPEN:
                if (gameEntity.getApk().size() == 1) {
                    // Simulator games are opened through the simulator using the downloaded file.
                    // A missing file starts a fresh, non-resumed download instead, and with no
                    // downloaded entity the click does nothing.
                    if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                        DownloadEntity download = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                        if (download != null) {
                            if (!new File(download.getPath()).exists()) {
                                // 模拟器游戏文件不存在时重新下载
                                startDownloadTask(button, gameEntity,
                                        globalExposure, false, entrance, path);
                                return;
                            }

                            SimulatorGameManager.launchSimulatorGame(download, gameEntity);
                        }
                    } else {
                        // Other games record the start for stats, then launch APK 0's package.
                        DataUtils.reportGameStart(view.getContext(), gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(), path);
                        PackageUtils.launchApp(view.getContext(), gameEntity.getApk().get(0).getPackageName());
                    }
                } else {
                    // With several APKs, DownloadDialog is shown so the user chooses which one to
                    // open; ':' and the game name are appended to the path.
                    DownloadDialog.show(view.getContext(), gameEntity,
                            globalExposure, entrance, path + ":" + gameEntity.getName());
                }
                break;
            case INSTALL_NORMAL:
            case INSTALL_PLUGIN:
                // Installs from the existing task for the single APK; with several APKs, or when
                // the task is gone, the click does nothing.
                if (gameEntity.getApk().size() == 1) {
                    DownloadEntity download = DownloadManager
                            .getInstance(button.getContext())
                            .getDownload(gameEntity.getApk().get(0).getUrl());
                    if (download != null) {
                        PackageInstaller.install(view.getContext(), download);
                    }
                }
                break;
            case RESERVABLE:
                // Reserving needs login, then the permission check, then the reserve dialog; only
                // its success callback logs the exposure and redraws the button.
                CheckLoginUtils.checkLogin(button.getContext(), "", () -> checkLoginThenReserve(button, gameEntity, globalExposure));
                break;
            case RESERVED:
                // A reserve status of download shows the delete dialog, and any other status shows
                // the cancel dialog; in both cases the button is redrawn only inside the
                // completion callback.
                if ("download".equals(gameEntity.getReserveStatus())) {
                    ReservationHelper.showDeleteReservationDialog(button.getContext(),
                            () -> reserveThenRefresh(gameEntity, button));
                } else {
                    ReservationHelper.showCancelReservationDialog(button.getContext(),
                            () -> cancelReserveThenRefresh(gameEntity, button));
                }
                break;
            case H5_GAME:
                // h5Link is non-null here because bindDownloadButton sets H5_GAME only inside its
                // h5Link != null branch.
                LinkEntity h5Link = gameEntity.getH5Link();
                boolean isHistory = "play".equals(h5Link.getType());
                MtaHelper.reportEvent("H5页面", new String[]{"入口", "列表页_" + gameEntity.getName()});

                // 如果是免下载游戏并且打开，默认加到游戏历史中
                if (isHistory) {
                    HistoryHelper.insertGame(gameEntity);
                }
                // intent reuses the variable declared in the downloading case; all switch cases
                // share one scope, and this case assigns it before use.
                intent = new Intent(WebActivity.buildIntent(button.getContext(), h5Link.getLink(),
                        gameEntity.getName(), isHistory, h5Link.getCloseButton()));
                button.getContext().startActivity(intent);
                break;
            case UPDATING:
                Utils.showToast(button.getContext(), "正在加急更新版本，敬请后续留意");
                break;
        }
    }

    /**
     * Each step of the single-APK chain hands the next step to a helper as its continuation, so
     * the next step runs only when that helper calls it.
     */
    private static void confirmCertificationThenDownload(final View view, final GameEntity gameEntity, final ApkEntity apkEntity, final DownloadProgressBar button, final ExposureEvent globalExposure, final String entrance, final String path) {
        CertificationDialog.showIfNeeded(view.getContext(), gameEntity, () -> confirmDialogThenDownload(view, gameEntity, apkEntity, button, globalExposure, entrance, path));
    }

    /**
     * Version number check, then the overseas address step.
     */
    private static void confirmDialogThenDownload(final View view, final GameEntity gameEntity, final ApkEntity apkEntity, final DownloadProgressBar button, final ExposureEvent globalExposure, final String entrance, final String path) {
        DialogUtils.showVersionNumberDialog(view.getContext(), gameEntity, () -> confirmDownloadWarning(view, gameEntity, apkEntity, button, globalExposure, entrance, path));
    }

    /**
     * Overseas address check, then the network and size step.
     */
    private static void confirmDownloadWarning(final View view, final GameEntity gameEntity, final ApkEntity apkEntity, final DownloadProgressBar button, final ExposureEvent globalExposure, final String entrance, final String path) {
        DialogUtils.showOverseasAddressDialog(view.getContext(), gameEntity, () -> confirmDownloadBySize(view, apkEntity, button, gameEntity, globalExposure, entrance, path));
    }

    /**
     * checkDownloadNetwork gets the APK size and answers with a boolean, which is passed unchanged
     * to startDownloadTask as isResume.
     */
    private static void confirmDownloadBySize(final View view, final ApkEntity apkEntity, final DownloadProgressBar button, final GameEntity gameEntity, final ExposureEvent globalExposure, final String entrance, final String path) {
        DialogUtils.checkDownloadNetwork(view.getContext(), apkEntity.getSize(),
                isResume -> startDownloadFromDialog(button, gameEntity, globalExposure, entrance, path, isResume));
    }

    private static void startDownloadFromDialog(DownloadProgressBar button, GameEntity gameEntity, ExposureEvent globalExposure, String entrance, String path, boolean isResume) {
        startDownloadTask(button, gameEntity, globalExposure, isResume, entrance, path);
    }

    /**
     * Multi-APK path: after the version number dialog, the APK picker opens with ':' and the game
     * name appended to the path.
     */
    private static void confirmDownloadDialog(final View view, final GameEntity gameEntity, final ExposureEvent globalExposure, final String entrance, final String path) {
        DialogUtils.showVersionNumberDialog(view.getContext(), gameEntity, () -> showDownloadDialog(view, gameEntity, globalExposure, entrance, path));
    }

    private static void showDownloadDialog(final View view, final GameEntity gameEntity, final ExposureEvent globalExposure, final String entrance, final String path) {
        DownloadDialog.show(view.getContext(), gameEntity, globalExposure, entrance, path + ":" + gameEntity.getName());
    }

    /**
     * Reached only after the login check calls back, from the RESERVABLE case.
     */
    private static void checkLoginThenReserve(final DownloadProgressBar button, final GameEntity gameEntity, final ExposureEvent globalExposure) {
        PermissionHelper.checkPermissionBeforeAction(button.getContext(), () -> showReserveDialog(gameEntity, globalExposure, button));
    }

    /**
     * The button's context must be an AppCompatActivity, because it is cast to reach the fragment
     * manager; any other context throws ClassCastException.
     */
    private static void showReserveDialog(GameEntity gameEntity, ExposureEvent globalExposure, DownloadProgressBar button) {
        ReserveDialogFragment
                .newInstance(gameEntity, () -> onReserveSucceeded(gameEntity, globalExposure, button))
                .show(((AppCompatActivity) button.getContext()).getSupportFragmentManager(), "reserve");
    }

    /**
     * Logs the exposure, then redraws the button from the reservation repository, so it reads 已预约
     * once the reservation is recorded there.
     */
    private static void onReserveSucceeded(GameEntity gameEntity, ExposureEvent globalExposure, DownloadProgressBar button) {
        LogUtils.gameExposureLog(gameEntity, globalExposure);
        updateReserveButton(button, gameEntity);
    }

    /**
     * Deletes the reservation, used for games whose reserve status is download, then redraws the
     * button from the repository inside the callback.
     */
    private static void reserveThenRefresh(final GameEntity gameEntity, final DownloadProgressBar button) {
        ReservationHelper.deleteReservation(gameEntity, () -> refreshReserveState(button, gameEntity));
    }

    private static void refreshReserveState(final DownloadProgressBar button, final GameEntity gameEntity) {
        updateReserveButton(button, gameEntity);
    }

    /**
     * Cancels the reservation, then redraws the button from the repository inside the callback.
     */
    private static void cancelReserveThenRefresh(final GameEntity gameEntity, final DownloadProgressBar button) {
        ReservationHelper.cancelReservation(gameEntity, () -> refreshReserveButton(button, gameEntity));
    }

    private static void refreshReserveButton(final DownloadProgressBar button, final GameEntity gameEntity) {
        updateReserveButton(button, gameEntity);
    }

    /**
     * Redraws only reservable games; for any other game the button keeps its current label and
     * type.
     */
    private static void updateReserveButton(DownloadProgressBar button, GameEntity gameEntity) {
        if (gameEntity.isReservable()) { // 可预约
            if (!ReservationRepository.isReserved(gameEntity.getId())) { // 未预约
                button.setText("预约");
                button.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
            } else { // 已预约
                button.setText("已预约");
                button.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
            }
        }
    }

    /**
     * 下载按钮
     */
    private static void startDownloadTask(DownloadProgressBar button, GameEntity gameEntity, ExposureEvent globalExposure, boolean isResume, String entrance, String path) {
        // The action is taken from the current label: text containing 更新 gives an update, text
        // containing 插件化 a plugin conversion, and anything else, such as 启动 on the simulator
        // re-download path, the plain download string. 更新 is tested first, so a label with both
        // words counts as an update.
        String action;
        if (button.getText().contains("更新")) {
            action = "更新";
        } else if (button.getText().contains("插件化")) {
            action = "插件化";
        } else {
            action = button.getContext().getString(R.string.download);
        }

        // Always downloads APK 0, so every caller needs a game with at least one APK.
        ApkEntity apkEntity = gameEntity.getApk().get(0);

        // An empty message means there is room for the APK size; otherwise the message is shown as
        // a toast and neither the stat nor the download happens.
        String errorMsg = FileUtils.checkStorageForSize(button.getContext(), apkEntity.getSize());
        if (TextUtils.isEmpty(errorMsg)) {
            DataUtils.recordStat(button.getContext(), gameEntity.getName(), apkEntity.getPlatform(), entrance, "下载开始", action);

            // The game name is appended to path directly, without the ':' used for DownloadDialog.
            DownloadManager.startDownload(button.getContext(), apkEntity, gameEntity,
                    action, entrance, path + gameEntity.getName(), isResume, globalExposure);

            // Resetting progress and switching to a downloading type at once means the next click
            // opens the download manager instead of starting a second download.
            button.setProgress(0);
            button.setDownloadType("插件化".equals(action) ? DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN : DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
        } else {
            Utils.showToast(button.getContext(), errorMsg);
        }
    }

    /**
     * Delegates to GameViewUtils.addTagViews with the layout's own context.
     */
    public static void bindTagStyles(LinearLayout tagLayout, List<TagStyleEntity> tags) {
        GameViewUtils.addTagViews(tagLayout.getContext(), tagLayout, tags);
    }

    /**
     * A game with test info gets exactly two fixed-color tags, its test type (empty when unset)
     * and its formatted start time, instead of its own tag styles; any other game shows
     * getTagStyle. Exceptions are printed and swallowed, so they never reach the binding.
     */
    public static void bindGameTags(LinearLayout tagLayout, GameEntity gameEntity) {
        try {
            List<TagStyleEntity> tagStyles = new ArrayList<>();
            TestEntity test = gameEntity.getTest();

            if (test != null) {
                TagStyleEntity typeTagStyle = new TagStyleEntity();
                typeTagStyle.setName(test.getType() != null ? test.getType() : "");
                typeTagStyle.setBackground("FFF3E0");
                typeTagStyle.setColor("FA8500");
                tagStyles.add(typeTagStyle);

                TagStyleEntity timeTagStyle = new TagStyleEntity();
                timeTagStyle.setName(GameViewUtils.formatPublishTime(test.getStart()));
                timeTagStyle.setBackground("E0FFF9");
                timeTagStyle.setColor("00A887");
                tagStyles.add(timeTagStyle);
            } else {
                tagStyles = gameEntity.getTagStyle();
            }

            GameViewUtils.addTagViews(tagLayout.getContext(), tagLayout, tagStyles);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only ever turns the refresh indicator off. During an initial or list load it is left as it
     * is; every other status clears it, and this adapter never sets it to true.
     */
    public static void setRefreshingByStatus(SwipeRefreshLayout swipeRefreshLayout, LoadStatus status) {
        if (status == LoadStatus.INIT_LOADING || status == LoadStatus.LIST_LOADING) {
            return;
        }

        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * suffixOrPrefix true or null shows getName, and false shows getNameWithoutSuffix. With
     * showPlatform and at least one APK, APK 0's platform name follows ' - ', so a game named Game
     * on platform P reads Game - P.
     */
    public static void bindGameTitle(TextView textView,
                                     GameEntity gameEntity,
                                     boolean showPlatform,
                                     Boolean suffixOrPrefix) {
        if (suffixOrPrefix == null) {
            suffixOrPrefix = true;
        }
        if (showPlatform && gameEntity.getApk().size() > 0) {
            String name = String
                    .format("%s - %s",
                            suffixOrPrefix ? gameEntity.getName()
                                    : gameEntity.getNameWithoutSuffix(),
                            PlatformUtils.getInstance(textView.getContext())
                                    .getPlatformName(gameEntity.getApk().get(0)
                                            .getPlatform()));
            textView.setText(name);
        } else {
            textView.setText(suffixOrPrefix ? gameEntity.getName() : gameEntity
                    .getNameWithoutSuffix());
        }
    }

    /**
     * The first video's poster wins over the first image, and with neither the view is GONE. Both
     * lists must be non-null: videos is always read, and urls whenever videos is empty. Four
     * aliases below forward here.
     */
    public static void bindVideoPoster(SimpleDraweeView draweeView,
                                       List<String> urls,
                                       List<CommunityVideoEntity> videos) {
        if (videos.size() > 0) {
            ImageUtils.display(draweeView, videos.get(0).getPoster());
            draweeView.setVisibility(View.VISIBLE);
        } else {
            if (urls.size() > 0) {
                draweeView.setVisibility(View.VISIBLE);
                ImageUtils.display(draweeView, urls.get(0));
            } else {
                draweeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the first video's duration on an oval background; a null or empty list hides the text.
     */
    public static void bindVideoDuration(TextView textView,
                                         List<CommunityVideoEntity> videos) {
        if (videos == null || videos.size() <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        CommunityVideoEntity video = videos.get(0);
        textView.setBackground(DrawableView.getOvalDrawable(R.color.black_alpha_80, 999));
        textView.setText(video.getDuration());
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the first tagCount names with '/' and colors each name with its own hex color, stored
     * without the #. A tagCount above the list size is clamped to the size, and zero or a negative
     * count gives empty text.
     */
    public static void bindTagSpans(TextView text,
                                    List<TagStyleEntity> content,
                                    int tagCount) {
        if (content == null) {
            text.setText("");
            return;
        }
        int maxCount = content.size() > tagCount ? tagCount : content.size();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < maxCount; i++) {
            sb.append(content.get(i).getName());
            if (i != maxCount - 1) {
                sb.append("/");
            }
        }
        Spannable sp = new SpannableString(sb);

        int index = 0;
        for (int i = 0; i < maxCount; i++) {
            TagStyleEntity tag = content.get(i);
            // The separator after a name takes that name's color. For names A and BB, index
            // becomes 2 and the span covers 0..2, A/; then index becomes 4 and the span covers
            // 2..4, BB.
            index += tag.getName().length() + ((i != maxCount - 1) ? 1 : 0);
            sp.setSpan(new ForegroundColorSpan(Color.parseColor("#" + tag.getColor())),
                    index - tag.getName().length() - ((i != maxCount - 1) ? 1 : 0),
                    index,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        text.setText(sp);
    }

    /**
     * A positive count shows the number in red with the up icon; zero or a negative count shows -
     * with no icon. setYesterdayCount forwards here.
     */
    public static void setUpdateCount(TextView text, int updateCount) {
        if (updateCount > 0) {
            text.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(text.getContext(), R.drawable.ic_video_data_up), null, null, null);
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.text_EA3333));
            text.setText("" + updateCount);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            text.setTextColor(ContextCompat.getColor(text.getContext(), R.color.text_999999));
            text.setText("-");
        }
    }

    // region The names the data-binding classes call these adapters by.

    public static void bindContainerVisibility(View view, Boolean visible) {
        // Forwards to setVisibleOrGone, so null hides the view.
        setVisibleOrGone(view, visible);
    }

    public static void bindVisibility(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void bindVisible(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void setVisible(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void setVisibility(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void setVisibleElseGone(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void visibleGone(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    public static void visibleIf(View view, Boolean visible) {
        setVisibleOrGone(view, visible);
    }

    /**
     * Takes a hide flag: true hides, false or null shows.
     */
    public static void goneIf(View view, Boolean gone) {
        setVisibleInverse(view, gone);
    }

    public static void setGone(View view, Boolean gone) {
        setVisibleInverse(view, gone);
    }

    /**
     * Forwards to setVisibleOrInvisible, so null keeps the space but hides the content.
     */
    public static void visibleInvisible(View view, Boolean visible) {
        setVisibleOrInvisible(view, visible);
    }

    /**
     * A null flag counts as not selected.
     */
    public static void setIndicatorSelected(View view, Boolean selected) {
        view.setSelected(selected != null && selected);
    }

    public static void bindGameIcon(View view, GameEntity game) {
        setGameIcon(view, game);
    }

    public static void bindLoadStatus(SwipeRefreshLayout swipeRefreshLayout, LoadStatus status) {
        setRefreshingByStatus(swipeRefreshLayout, status);
    }

    /** Top padding in dp. */
    public static void bindSpacing(View view, int spacing) {
        // Left, right and bottom paddings are kept; only the top one is replaced after
        // DisplayUtils.dpToPx.
        view.setPadding(view.getPaddingLeft(), DisplayUtils.dpToPx(spacing), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void bindThumbnail(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        bindVideoPoster(view, images, videos);
    }

    public static void loadArticleCover(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        bindVideoPoster(view, images, videos);
    }

    public static void loadCoverImage(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        bindVideoPoster(view, images, videos);
    }

    public static void setContentImage(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        bindVideoPoster(view, images, videos);
    }

    public static void bindVideoInfo(TextView textView, List<CommunityVideoEntity> videos) {
        bindVideoDuration(textView, videos);
    }

    public static void setVideoInfo(TextView textView, List<CommunityVideoEntity> videos) {
        bindVideoDuration(textView, videos);
    }

    /** Shown only for content that has a video. */
    public static void setVideoLabel(View view, List<CommunityVideoEntity> videos) {
        // A null list counts as having no video.
        view.setVisibility(videos != null && !videos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void loadIcon(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void loadAvatar(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void loadCircleImage(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void setImage(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void setImageUrl(SimpleDraweeView view, String url) {
        setDraweeImage(view, url);
    }

    public static void setCount(TextView view, int count) {
        setCappedCount(view, count);
    }

    public static void setUnreadCountText(TextView view, int count) {
        setCappedCount(view, count);
    }

    /**
     * Unlike setCount and setUnreadCountText, this uses NumberUtils formatting rather than the 99+
     * cap.
     */
    public static void setCountText(TextView textView, int count) {
        setFormattedNumber(textView, count);
    }

    public static void setYesterdayCount(TextView textView, int count) {
        setUpdateCount(textView, count);
    }

    public static void setDownloadButton(DownloadProgressBar button, GameEntity gameEntity, ExposureEvent globalExposure,
                                         View.OnClickListener listener, String entrance, String path) {
        bindDownloadButton(button, gameEntity, globalExposure, listener, entrance, path);
    }

    public static void setGameName(TextView textView, GameEntity gameEntity, boolean showPlatform, Boolean suffixOrPrefix) {
        bindGameTitle(textView, gameEntity, showPlatform, suffixOrPrefix);
    }

    public static void setGameTags(LinearLayout tagLayout, GameEntity gameEntity) {
        bindGameTags(tagLayout, gameEntity);
    }

    public static void setGameTags(TextView textView, List<TagStyleEntity> tags, int tagCount) {
        // Forwards to bindTagNames in com.gh.common.binding, not to bindTagSpans in this class.
        com.gh.common.binding.BindingAdapters.bindTagNames(textView, tags, tagCount);
    }

    public static void setTags(LinearLayout tagLayout, GameEntity gameEntity) {
        bindGameTags(tagLayout, gameEntity);
    }

    /**
     * The game's score ("8.6"), or "暂无" when it has none; hidden when the score is not to be
     * shown.
     */
    public static void setRating(TextView textView, GameEntity game, boolean showRating, Boolean showIcon) {
        // A null game is hidden the same way as a score that is not to be shown.
        if (game == null || !showRating) {
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        float star = game.getStar();
        // A positive score is formatted to one decimal, so 8.56 gives 8.6; zero or below reads 暂无.
        textView.setText(star > 0 ? String.format(Locale.CHINA, "%.1f", star) : "暂无");
        // A null showIcon counts as true and puts the platform star drawable before the text;
        // false removes every compound drawable.
        if (showIcon == null || showIcon) {
            textView.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.star_on, 0, 0, 0);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public static void setServerCalendar(LinearLayout layout, List<ServerCalendarEntity> items,
                                         OnViewClickListener listener, Boolean isUsable) {
        bindServerCalendar(layout, items, listener, isUsable);
    }

    public static void setKaifuEditTextBg(EditText editText, Integer dataMark, Integer index) {
        // dataMark is passed as indexSpace, the code for the field to flag, and index as
        // newIsUsable.
        applyInputTextColor(editText, dataMark, index);
    }

    public static void setTime(EditText editText, Long time, Integer type) {
        // time is epoch seconds, and type 0 adds the trailing '+'.
        bindTimeText(editText, time, type);
    }

    public static void setTextColor(TextView textView, String hex) {
        setTextColorHex(textView, hex);
    }

    public static void setTextSize(TextView textView, int size) {
        // Passes straight through to setTextSizePx, so the number is read as sp.
        setTextSizePx(textView, size);
    }

    // endregion
}
