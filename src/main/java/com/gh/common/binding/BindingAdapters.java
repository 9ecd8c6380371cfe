/*
 * Static data-binding helpers that turn entity values (games, tags, videos, counts, dates, load
 * states) into view state: padding, images, text, colours, visibility and, most involved, the game
 * download button. bindDownloadButton first installs a click listener that reads the button's
 * DownloadType only at click time. It then derives that type and label from reservation state, the
 * apk list and the download-off status, and lets an existing download record override them. The
 * click handlers and the two private refresh helpers change the type again later, so each click
 * acts on the latest state. The trailing region holds thin aliases that forward to these methods
 * under other names.
 */
package com.gh.common.binding;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gh.base.ItemClickListener;
import com.gh.common.dialog.AuthDialog;
import com.gh.common.dialog.PackageCheckDialog;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryManager;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.settings.SettingsManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.common.util.AnalyticsUtils;
import com.gh.common.util.DensityUtils;
import com.gh.common.util.DialogUtils;
import com.gh.common.util.DownloadButtonUtils;
import com.gh.common.util.DownloadNoticeHelper;
import com.gh.common.util.EventLogUtils;
import com.gh.common.util.FileNameUtils;
import com.gh.common.util.FormatUtils;
import com.gh.common.util.GameAuthChecker;
import com.gh.common.util.GameReservationManager;
import com.gh.common.util.ImageUtils;
import com.gh.common.util.LoginUtils;
import com.gh.common.util.PackageUtils;
import com.gh.common.util.PlatformManager;
import com.gh.common.util.TagViewUtils;
import com.gh.common.util.TrackUtils;
import com.gh.common.view.DownloadProgressBar;
import com.gh.common.view.DrawableView;
import com.gh.common.view.GameIconView;
import com.gh.download.DownloadManager;
import com.gh.download.apk.SelectDownloadDialog;
import com.gh.download.browser.BrowserInstallHelper;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.baselist.LoadStatus;
import com.gh.gamecenter.databinding.KaifuAddItemBinding;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.entity.ServerCalendarEntity;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.gh.gamecenter.entity.TestEntity;
import com.gh.gamecenter.gamedetail.dialog.GamePermissionDialog;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;

import com.fenvifen.utils.Utils;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Has no fields; every method is static and works only on the arguments passed in and the shared
 * managers it calls.
 */
public class BindingAdapters {
    /**
     * Converts the dp value to pixels and replaces only the bottom padding; the other three sides
     * are read back from the view so they survive.
     */
    public static void setPaddingBottomDp(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), DensityUtils.dp2px(padding));
    }


    /**
     * Same as the bottom variant, but only the left padding changes.
     */
    public static void setPaddingLeftDp(View view, int padding) {
        view.setPadding(DensityUtils.dp2px(padding), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Only the top padding changes; the bindSpacing and setDimension aliases also end here.
     */
    public static void setPaddingTopDp(View view, int padding) {
        view.setPadding(view.getPaddingLeft(), DensityUtils.dp2px(padding), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Delegates to ImageUtils.loadImageByWidth rather than the plain loadImage used below.
     */
    public static void loadDraweeImageWithLoader(SimpleDraweeView simpleDraweeView, String url) {
        ImageUtils.loadImageByWidth(simpleDraweeView, url);
    }

    public static void loadDraweeImage(SimpleDraweeView simpleDraweeView, String url) {
        ImageUtils.loadImage(simpleDraweeView, url);
    }

    /**
     * Neither list is null-checked, so both must be non-null. A video poster wins over an image.
     * For example, one video and three images show the video's poster; no videos and two images
     * show the first image; two empty lists hide the view.
     */
    public static void bindVideoPosterOrImage(SimpleDraweeView simpleDraweeView, List<String> imageList, List<CommunityVideoEntity> videoList) {
        if (videoList.size() > 0) {
            ImageUtils.loadImage(simpleDraweeView, videoList.get(0).getPoster());
            simpleDraweeView.setVisibility(View.VISIBLE);
        } else if (imageList.size() > 0) {
            simpleDraweeView.setVisibility(View.VISIBLE);
            ImageUtils.loadImage(simpleDraweeView, imageList.get(0));
        } else {
            simpleDraweeView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the poster binder, this accepts a null list and treats it like an empty one by hiding
     * the label.
     */
    public static void bindVideoDuration(TextView textView, List<CommunityVideoEntity> videoList) {
        if (videoList != null && videoList.size() > 0) {
            CommunityVideoEntity video = videoList.get(0);
            // The background is rebuilt on every bind, so a recycled view always gets the same
            // dark rounded backdrop.
            textView.setBackground(DrawableView.getOvalDrawable(R.color.black_alpha_80, 999F));
            textView.setText(video.getDuration());
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Binding runs in three ordered stages: the click listener, the base type and label, then an
     * override from any existing download of a single-apk game. clickListener is an extra hook run
     * before the button's own handling on every click. entrance and location are passed through to
     * tracking, the download manager and dialogs.
     */
    public static void bindDownloadButton(DownloadProgressBar progressBar, GameEntity entity, ExposureEvent event,
                                          View.OnClickListener clickListener, String entrance, String location) {
        // Hides the button for a null entity, for an id that SettingsManager does not allow
        // downloads for, and for a game whose name is exactly "示例应用". Returning here leaves any
        // earlier click listener in place, but the button is gone.
        if (entity == null || !SettingsManager.isDownloadAllowedFor(entity.getId()) || "示例应用".equals(entity.getName())) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        // The lambda captures entity and event from this bind but reads getDownloadType on each
        // click. Later setDownloadType calls therefore change what a click does without rebinding.
        progressBar.setOnClickListener(view -> {
            // The caller's listener runs first and cannot cancel the built-in handling that
            // follows.
            if (clickListener != null) clickListener.onClick(view);
            switch (progressBar.getDownloadType()) {
                case DOWNLOADING_PLUGIN:
                case DOWNLOADING_NORMAL:
                    // Opens the download manager focused on the first apk's URL, even when the
                    // game has several apks.
                    Intent intent = DownloadManagerActivity.newIntentWithUrl(view.getContext(), entity.getApk().get(0).getUrl(), entrance);
                    view.getContext().startActivity(intent);
                    break;
                case NONE:
                    Utils.showToast(view.getContext(), "该游戏已关闭下载");
                    break;
                case INSTALL_PLUGIN:
                case INSTALL_NORMAL:
                    // Only a single-apk game is installed directly; with several apks, an install
                    // click does nothing here.
                    if (entity.getApk().size() == 1) {
                        DownloadEntity download = DownloadManager.getInstance(progressBar.getContext()).getDownload(entity.getApk().get(0).getUrl());
                        if (download != null) {
                            FileNameUtils.installDownloadedApk(view.getContext(), download);
                        }
                    }
                    break;
                case PLUGIN:
                case NORMAL:

                    // Single-apk path: first the simulator check, then a chain of dialogs, each
                    // continuing only by calling the next lambda. If any step never calls back, no
                    // download starts.
                    if (entity.getApk().size() == 1) {
                        ApkEntity apk = entity.getApk().get(0);
                        // A non-null result means the game's package was already downloaded
                        // through the simulator manager.
                        DownloadEntity download = SimulatorGameManager.getDownloadedEntity(apk.getUrl());

                        if (entity.getSimulator() != null) {
                            boolean simulatorInstalled = PackageUtils.isThirdPartyInstalled(view.getContext(), entity.getSimulator().getApk().getPackageName());

                            // A simulator game that is already downloaded but whose simulator app
                            // is missing gets the simulator download prompt instead of a second
                            // game download. The return skips the whole dialog chain.
                            if (download != null && SimulatorGameManager.isSimulatorGame(entity) && !simulatorInstalled) {
                                SimulatorDownloadManager.getInstance().confirmDownload(view.getContext(), entity.getSimulator(), SimulatorDownloadManager.EntryLocation.LAUNCH, entity.getId(), entity.getName(), null);
                                return;
                            }
                        }


                        // The order of checks is auth, permissions, browser install method,
                        // package check, download notice, auth confirmation, Wi-Fi reminder,
                        // storage reminder, then mobile data size. Only the last step passes
                        // dataCanStart on to refreshAfterDownload. Each dialog casts the view's
                        // context to AppCompatActivity, so the button must live in one.
                        GameAuthChecker.checkGameAuth(view.getContext(), entity,
                                () -> GamePermissionDialog.show((AppCompatActivity) view.getContext(), entity, entity.getInfo(),
                                        () -> BrowserInstallHelper.showInstallMethodDialog(view.getContext(),
                                                () -> PackageCheckDialog.show((AppCompatActivity) view.getContext(), entity,
                                                        () -> DownloadNoticeHelper.showDownloadDialog(view.getContext(), entity, apk,
                                                                () -> AuthDialog.checkAuthThenConfirm(view.getContext(), entity,
                                                                        () -> DialogUtils.showWifiReminderDialog(view.getContext(), entity,
                                                                                () -> DialogUtils.showStorageReminderDialog(view.getContext(), entity,
                                                                                        () -> DialogUtils.checkMobileDataSize(view.getContext(), apk.getSize(), dataCanStart -> {
                                                                                                    // dataCanStart comes from the mobile-data size check
                                                                                                    // and reaches DownloadManager.startDownload
                                                                                                    // unchanged.
                                                                                                    refreshAfterDownload(progressBar, entity, event, dataCanStart, entrance, location);
                                                                                                }
                                                                                        )))))))));
                    } else {
                        // With several apks, the browser, package, notice and storage steps are
                        // skipped. The chain ends in SelectDownloadDialog, where the user picks an
                        // apk, with location suffixed by ":" and the game name.
                        GameAuthChecker.checkGameAuth(view.getContext(), entity,
                                () -> GamePermissionDialog.show((AppCompatActivity) view.getContext(), entity, entity.getInfo(),
                                        () -> AuthDialog.checkAuthThenConfirm(view.getContext(), entity,
                                                () -> DialogUtils.showWifiReminderDialog(view.getContext(), entity,
                                                        () -> SelectDownloadDialog.show(view.getContext(), entity, event, entrance, location + ":" + entity.getName())))));
                    }
                    break;
                case LAUNCH_OR_OPEN:
                    // Several apks always reopen the selection dialog instead of launching
                    // anything.
                    if (entity.getApk().size() == 1) {
                        if (SimulatorGameManager.isSimulatorGame(entity)) {
                            // If no download record exists for a simulator game, the click
                            // silently does nothing.
                            DownloadEntity download = SimulatorGameManager.getDownloadedEntity(entity.getApk().get(0).getUrl());
                            if (download != null) {
                                // A record whose file was deleted restarts the download, with
                                // dataCanStart set to false.
                                if (!new File(download.getPath()).exists()) {
                                    // 游戏文件不存在，重新下载
                                    refreshAfterDownload(progressBar, entity, event, false, entrance, location);
                                } else {
                                    SimulatorGameManager.launchSimulatorGame(download, entity);
                                }
                            }
                        } else {
                            // A native game is tracked as a start before its package is launched
                            // by name.
                            AnalyticsUtils.trackGameStart(view.getContext(), entity.getName(), entity.getApk().get(0).getPlatform(), location);
                            PackageUtils.launchApp(view.getContext(), entity.getApk().get(0).getPackageName());
                        }
                    } else {
                        SelectDownloadDialog.show(view.getContext(), entity, event, entrance, location + ":" + entity.getName());
                    }
                    break;
                case RESERVABLE:
                    // Auth, then permissions, then login, then the reserve dialog. Only a
                    // successful reservation triggers the exposure tracking and the button refresh
                    // in the dialog's callback.
                    GameAuthChecker.checkGameAuth(view.getContext(), entity, () -> {
                        GamePermissionDialog.show((AppCompatActivity) view.getContext(), entity, entity.getInfo(),
                                () -> LoginUtils.requireLoginAndNavigate(progressBar.getContext(), "", () -> {
                                    ReserveDialogFragment.newInstance(entity,
                                            () -> {
                                                TrackUtils.trackGameExposure(entity, event);
                                                // Re-reads ReservationHelper, so a completed
                                                // reservation flips the label to "已预约" and the type
                                                // to RESERVED.
                                                refreshReservableButton(progressBar, entity);
                                            }).show(((AppCompatActivity) progressBar.getContext()).getSupportFragmentManager(), "reserve");
                                }));
                    });
                    break;
                case RESERVED:
                    // The reserve status decides which confirmation is shown. In both branches the
                    // button is re-derived from ReservationHelper once the manager's callback
                    // runs.
                    if ("download".equals(entity.getReserveStatus())) {
                        GameReservationManager.confirmDeleteReservation(progressBar.getContext(), () -> {
                            GameReservationManager.removeReservation(entity, () -> refreshReservableButton(progressBar, entity));
                        });
                    } else {
                        GameReservationManager.confirmCancelReservation(progressBar.getContext(), () -> {
                            GameReservationManager.addReservation(entity, () -> refreshReservableButton(progressBar, entity));
                        });
                    }
                    break;
                case H5_GAME:
                    // H5_GAME is only set in the bind when getH5Link() is non-null, so linkEntity
                    // is non-null here.
                    LinkEntity linkEntity = entity.getH5Link();
                    // A "play" link is treated as minimisable: the game is recorded in history and
                    // the flag is passed to the web page intent.
                    boolean hasMinimized = "play".equals(linkEntity.getType());

                    EventLogUtils.logEvent("H5页面", "入口", "列表页_" + entity.getName());

                    // History is written before the permission dialog, so the game is recorded
                    // even if the user backs out.
                    if (hasMinimized) HistoryManager.insertGame(entity);
                    GamePermissionDialog.show((AppCompatActivity) view.getContext(), entity, entity.getInfo(), () -> {
                        progressBar.getContext().startActivity(new Intent(WebActivity.createBackConfirmIntent(progressBar.getContext(), linkEntity.getLink(), entity.getName(), hasMinimized, linkEntity.getCloseButton())));
                    });

                    break;
                case UPDATING:
                    Utils.showToast(progressBar.getContext(), "正在加急更新版本，敬请后续留意");
                    break;

                default:
                    break;
            }
        });

        // Reservation state takes priority: a reservable game gets only the reserve label and
        // type. The early return skips both the apk mapping and the download-progress override
        // below.
        if (entity.isReservable()) {
            if (!ReservationHelper.containsGameId(entity.getId())) {
                progressBar.setText("预约");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
            } else {
                progressBar.setText("已预约");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
            }
            return;
        }

        // The apk list drives the label only when there is at least one apk and no download-off
        // status. Otherwise the H5 link and the off status decide.
        if (!entity.getApk().isEmpty() && entity.getDownloadOffStatus() == null) {
            String text = DownloadButtonUtils.getButtonText(progressBar.getContext(), entity, PluginLocation.only_game);

            // The label text returned by DownloadButtonUtils selects the type. "插件化" maps to
            // PLUGIN, "打开" or "启动" to LAUNCH_OR_OPEN, and any other text, an update label for
            // example, to NORMAL.
            switch (text) {
                case "插件化":
                    progressBar.setDownloadType(DownloadProgressBar.DownloadType.PLUGIN);
                    break;
                case "打开":
                case "启动":
                    progressBar.setDownloadType(DownloadProgressBar.DownloadType.LAUNCH_OR_OPEN);
                    break;
                default:
                    progressBar.setDownloadType(DownloadProgressBar.DownloadType.NORMAL);
                    break;
            }

            progressBar.setText(text);
        } else {
            LinkEntity linkEntity = entity.getH5Link();
            String downloadOff = entity.getDownloadOffStatus();

            // An H5 link wins over any download-off status.
            if (linkEntity != null) {
                if ("play".equals(linkEntity.getType())) progressBar.setText("开始玩");
                else progressBar.setText("查看");

                progressBar.setDownloadType(DownloadProgressBar.DownloadType.H5_GAME);
            } else if (downloadOff != null && "dialog".equals(downloadOff)) {
                progressBar.setText("查看");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE);
            } else if ("updating".equals(downloadOff)) { // 更新中
                progressBar.setText("更新中");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.UPDATING);
            } else {
                // Any other status, including null with an empty apk list, falls through to the
                // "暂无" label with type NONE.
                progressBar.setText("暂无");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.NONE);
            }
        }

        // A stored download of the only apk overrides the label and type chosen above, even for H5
        // or off-status games that still have one apk.
        if (entity.getApk().size() == 1) {
            DownloadEntity download = DownloadManager.getInstance(progressBar.getContext()).getDownload(entity.getApk().get(0).getUrl());
            if (download == null) {
                return;
            }

            // The percent is multiplied by ten and truncated; for example 45.67 becomes 456.
            progressBar.setProgress((int) (download.getPercent() * 10.0));
            // Any status not listed keeps the label and type from the earlier stage, though the
            // progress value is still applied.
            switch (download.getStatus()) {
                case downloading:
                case pause:
                case timeout:
                case neterror:
                case waiting:
                    progressBar.setText(R.string.downloading);
                    // The plugin variant is chosen only when the download is pluggable and its
                    // package is already installed; otherwise the normal variant is used.
                    boolean isPlugin = download.isPluggable() && PackagesManager.isPackageInstalled(download.getPackageName());
                    if (isPlugin) {
                        progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
                    } else {
                        progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
                    }
                    break;
                case done:
                    progressBar.setText(R.string.install);
                    isPlugin = download.isPluggable() && PackagesManager.isPackageInstalled(download.getPackageName());
                    if (isPlugin) {
                        progressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_PLUGIN);
                    } else {
                        progressBar.setDownloadType(DownloadProgressBar.DownloadType.INSTALL_NORMAL);
                    }
                    break;
            }
        }
    }

    /**
     * A null game leaves the view untouched, and so does any view that is not a GameIconView.
     */
    public static void bindGameIcon(View view, GameEntity gameEntity) {
        if (gameEntity == null) {
            return;
        } else if (view instanceof GameIconView) {
            ((GameIconView) view).displayGameIcon(gameEntity);
        }
    }

    public static void bindTagStyles(LinearLayout layout, List<TagStyleEntity> tagStyleList) {
        TagViewUtils.fillTagsDefaultMargin(layout.getContext(), layout, tagStyleList);
    }

    /**
     * A null forSearch counts as true, so the full name is used. Passing false uses the name
     * without its suffix.
     */
    public static void bindGameName(TextView textView, GameEntity gameEntity, boolean showPlatform, Boolean forSearch) {
        if (forSearch == null) {
            forSearch = true;
        }

        // With showPlatform and at least one apk, the text becomes "name - platform", with the
        // platform display name taken from the first apk. With an empty apk list, the name is
        // shown alone.
        if (showPlatform && gameEntity.getApk().size() > 0) {
            textView.setText(String.format("%s - %s", forSearch ? gameEntity.getName() : gameEntity.getNameWithoutSuffix(),
                    PlatformManager.getInstance(textView.getContext())
                            .getPlatformDisplayName(gameEntity.getApk().get(0).getPlatform())));
        } else {
            textView.setText(forSearch ? gameEntity.getName() : gameEntity.getNameWithoutSuffix());
        }
    }

    /**
     * Any exception while building or filling the tags is caught and printed, and the layout keeps
     * whatever it already held.
     */
    public static void bindTestTags(LinearLayout layout, GameEntity gameEntity) {
        try {
            ArrayList<TagStyleEntity> tagStylePairs = new ArrayList<>();
            TestEntity test = gameEntity.getTest();

            // 测试信息不为 type_tag 时显示类型和开测时间两个标签
            if (test == null || "type_tag".equals(test.getGameTag())) {
                // This takes the game's own tag-style list as is; the fixed-colour pair below is
                // built only for a non-null test whose game tag differs from "type_tag".
                tagStylePairs = gameEntity.getTagStyle();
            } else {
                TagStyleEntity tagStyle = new TagStyleEntity();
                // A null test type becomes an empty tag name rather than failing.
                tagStyle.setName(test.getType() != null ? test.getType() : "");
                tagStyle.setBackground("FFF3E0");
                tagStyle.setColor("FA8500");
                tagStylePairs.add(tagStyle);

                tagStyle = new TagStyleEntity();
                tagStyle.setName(TagViewUtils.formatTime(test.getStart()));
                tagStyle.setBackground("E0FFF9");
                tagStyle.setColor("00A887");
                tagStylePairs.add(tagStyle);
            }

            TagViewUtils.fillTagsDefaultMargin(layout.getContext(), layout, tagStylePairs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null list clears the text. Otherwise tagCount is capped at the list size, so asking for 3
     * of 2 tags shows both.
     */
    public static void bindTagNames(TextView textView, List<TagStyleEntity> tagStyleList, int tagCount) {
        if (tagStyleList == null) {
            textView.setText("");
        } else {
            if (tagStyleList.size() <= tagCount) {
                tagCount = tagStyleList.size();
            }

            StringBuilder tagText = new StringBuilder();
            // Names are joined with "/", and no separator follows the last one.
            for (int i = 0; i < tagCount; i++) {
                tagText.append(tagStyleList.get(i).getName());
                if (i != tagCount - 1) {
                    tagText.append("/");
                }
            }

            SpannableString spannable = new SpannableString(tagText);
            int index = 0;
            // Each colour span covers a name plus its trailing slash. For tags "RPG" and "Card",
            // the first span runs over 0 to 4 ("RPG/") and the second over 4 to 8 ("Card"), so the
            // running index always matches the joined text.
            for (int i = 0; i < tagCount; i++) {
                TagStyleEntity item = tagStyleList.get(i);

                int from = index;
                index += item.getName().length();

                if (i != tagCount - 1) {
                    index ++;
                }

                int to = index;
                // Each tag colour must be a hex code without "#", because the prefix is added here
                // before parsing.
                int tagColor = Color.parseColor("#" + item.getColor());
                spannable.setSpan(new ForegroundColorSpan(tagColor), from, to, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(spannable);


        }
    }

    /**
     * Counts up to 99 are shown as is, and 100 or more collapse to "99+"; for example 99 shows
     * "99" and 100 shows "99+".
     */
    public static void bindBadgeCount(TextView textView, int badge) {
        if (badge < 100) {
            textView.setText(String.valueOf(badge));
        } else {
            textView.setText("99+");
        }
    }

    public static void setTextSizeSp(TextView textView, int textSize) {
        // TextView.setTextSize(float) interprets the value as sp, which is what the method name
        // refers to.
        textView.setTextSize(textSize);
    }

    /**
     * A positive count gets the upward icon, the red colour and the number; zero or a negative
     * count clears the icon, uses grey and shows "-".
     */
    public static void bindVideoDataCount(TextView textView, int count) {
        if (count > 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(textView.getContext(), R.drawable.ic_video_data_up), null, null, null);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_EA3333));
            textView.setText(count + "");
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.text_999999));
            textView.setText("-");
        }
    }

    /**
     * Same tag selection as bindTestTags; the only difference is the fill call, which passes a
     * margin of 4.
     */
    public static void bindTestTagsCompact(LinearLayout layout, GameEntity gameEntity) {
        try {
            ArrayList<TagStyleEntity> tagStylePairs = new ArrayList<>();
            TestEntity test = gameEntity.getTest();

            // 测试信息不为 type_tag 时显示类型和开测时间两个标签
            if (test == null || "type_tag".equals(test.getGameTag())) {
                tagStylePairs = gameEntity.getTagStyle();
            } else {
                TagStyleEntity tagStyle = new TagStyleEntity();
                tagStyle.setName(test.getType() != null ? test.getType() : "");
                tagStyle.setBackground("FFF3E0");
                tagStyle.setColor("FA8500");
                tagStylePairs.add(tagStyle);

                tagStyle = new TagStyleEntity();
                tagStyle.setName(TagViewUtils.formatTime(test.getStart()));
                tagStyle.setBackground("E0FFF9");
                tagStyle.setColor("00A887");
                tagStylePairs.add(tagStyle);
            }

            TagViewUtils.fillTagsWithMargin(layout.getContext(), layout, tagStylePairs, 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null flag hides the view with GONE, the same as false.
     */
    public static void bindVisibility(View view, Boolean visible) {
        if (visible == null) {
            view.setVisibility(View.GONE);
        } else if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty code leaves the current colour. Color.parseColor needs a "#" prefix or a
     * known colour name, and any parse failure is caught so the colour stays unchanged.
     */
    public static void bindTextColor(TextView textView, String colorCode) {
        if (TextUtils.isEmpty(colorCode)) {
            return;
        }

        try {
            textView.setTextColor(Color.parseColor(colorCode));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void bindFormattedNumber(TextView textView, int number) {
        textView.setText(FormatUtils.formatCountWan(number));
    }

    /**
     * Applies the same label and type mapping as the reservable block in bindDownloadButton. A
     * game that is no longer reservable is left untouched.
     */
    private static void refreshReservableButton(DownloadProgressBar progressBar, GameEntity entity) {
        if (entity.isReservable()) {
            if (!ReservationHelper.containsGameId(entity.getId())) {
                progressBar.setText("预约");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVABLE);
            } else {
                progressBar.setText("已预约");
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.RESERVED);
            }
        }
    }

    /**
     * date is in seconds and is multiplied by 1000 into milliseconds for formatting. Zero means
     * unset and shows the hint with empty text.
     */
    public static void bindDateText(EditText editText, Long date, Integer type) {
        if (date == 0) {
            editText.setHint("点击选择");
            editText.setText("");
        } else {
            String pattern = "yyy-MM-dd HH:mm";
            // Type 0 adds a trailing " +" to the formatted text.
            if (type == 0) {
                pattern = "yyy-MM-dd HH:mm +";
            }
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            editText.setText(format.format(date * 1000));
        }
    }

    /**
     * Like bindVisibility, but it uses INVISIBLE, so the view keeps its layout space while hidden.
     */
    public static void bindVisibilityInvisible(View view, Boolean visible) {
        if (visible == null) {
            view.setVisibility(View.INVISIBLE);
        } else if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null list leaves the current rows untouched. Otherwise all rows are rebuilt, so repeated
     * binds do not pile up duplicates.
     */
    public static void bindKaifuAddItems(LinearLayout linearLayout, List<ServerCalendarEntity> items, ItemClickListener handler) {
        if (items == null) {
            return;
        }

        linearLayout.removeAllViews();
        // The title row always comes first, even when the list is empty.
        linearLayout.addView(LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.kaifu_add_item_title, null));
        for (int i = 0; i < items.size(); i++) {
            View view = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.kaifu_add_item, null);

            KaifuAddItemBinding binding = KaifuAddItemBinding.bind(view);
            // Each row's click is forwarded to the shared handler with the row's own view and
            // data.
            binding.setClickListener((v, data) -> handler.onItemClick(v, data));
            binding.setEntity(items.get(i));
            binding.setPosition(i);
            // The flag is true only for the last row.
            binding.setFlag(items.size() - 1 == i);
            linearLayout.addView(view);
            // The "点击填写" hint is cleared while the field has focus and restored when focus leaves.
            // The hint is not set here at bind time, only on focus changes.
            binding.firstInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.firstInput.setHint("");
                } else {
                    binding.firstInput.setHint("点击填写");
                }
            });
            binding.secondInput.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    binding.secondInput.setHint("");
                } else {
                    binding.secondInput.setHint("点击填写");
                }
            });
        }

    }

    /**
     * The inverse of bindVisibility: true hides the view with GONE, and false or null shows it.
     */
    public static void bindVisibilityInverse(View view, Boolean visible) {
        if (visible == null) {
            view.setVisibility(View.VISIBLE);
        } else if (visible) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ends a refresh animation. It never starts one, and while either loading state is active
     * the current state is left as is.
     */
    public static void bindRefreshing(SwipeRefreshLayout layout, LoadStatus loadStatus) {
        if (loadStatus != LoadStatus.INIT_LOADING && loadStatus != LoadStatus.LIST_LOADING) {
            layout.setRefreshing(false);
        }
    }

    /**
     * The download label is derived from the button's current text. Text containing "更新" becomes
     * "更新". Otherwise text containing "插件化" becomes "插件化", and anything else becomes the download
     * string resource. For example, "插件化" yields a plugin download.
     */
    private static void refreshAfterDownload(DownloadProgressBar progressBar, GameEntity entity, ExposureEvent event,
                               boolean dataCanStart, String entrance, String location) {
        String downloadText = progressBar.getText();
        if (!downloadText.contains("更新") && downloadText.contains("插件化")) {
            downloadText = "插件化";
        } else if (!downloadText.contains("更新")) {
            downloadText = progressBar.getContext().getString(R.string.download);
        } else {
            downloadText = "更新";
        }

        ApkEntity apk = entity.getApk().get(0);
        // An empty message means enough storage for the apk size. Otherwise the message is shown
        // as a toast, and the button and download state stay unchanged.
        String toast = FileUtils.checkStorageForSize(progressBar.getContext(), apk.getSize());
        if (TextUtils.isEmpty(toast)) {
            //开始下载
            AnalyticsUtils.trackGameDownload(progressBar.getContext(), entity.getName(), apk.getPlatform(),
                    entrance, "下载开始", downloadText);

            // Only the first apk is started. The location passed on is the location joined
            // directly with the game name.
            DownloadManager.startDownload(progressBar.getContext(), apk,
                    entity, downloadText, entrance, location + entity.getName(), dataCanStart, event);
            // Progress is reset and the type switched to downloading at once, so a second click
            // opens the download manager instead of starting again.
            progressBar.setProgress(0);
            if ("插件化".equals(downloadText)) {
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_PLUGIN);
            } else {
                progressBar.setDownloadType(DownloadProgressBar.DownloadType.DOWNLOADING_NORMAL);
            }
        } else {
            Utils.showToast(progressBar.getContext(), toast);
        }
    }

    /**
     * colorId selects the fields drawn red: 1 the time field, 2 the name field, 3 the remark
     * field, 4 both time and name. Every other field falls back to colorState, where 0 draws the
     * text in the hint colour and any other value in the title colour.
     */
    public static void bindInputErrorColor(EditText editText, Integer colorId, Integer colorState) {
        if (colorId == 1 && editText.getId() == R.id.kaifu_add_time ||
                colorId == 2 && editText.getId() == R.id.kaifu_add_name ||
                colorId == 3 && editText.getId() == R.id.kaifu_add_remark ||
                colorId == 4 && (editText.getId() == R.id.kaifu_add_time || editText.getId() == R.id.kaifu_add_name)) {
            editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.red));
            editText.setHintTextColor(ContextCompat.getColor(editText.getContext(), R.color.red));
        } else {
            if (colorState == 0) {
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.hint));
                editText.setHintTextColor(ContextCompat.getColor(editText.getContext(), R.color.hint));
            } else {
                editText.setTextColor(ContextCompat.getColor(editText.getContext(), R.color.title));
                editText.setHintTextColor(ContextCompat.getColor(editText.getContext(), R.color.hint));
            }

        }
    }

    // region The names the data-binding classes call these adapters by.

    public static void bindCount(TextView textView, int count) {
        // Shares the 99+ cap with setUnreadCount.
        bindBadgeCount(textView, count);
    }

    public static void setUnreadCount(TextView textView, int count) {
        bindBadgeCount(textView, count);
    }

    public static void setCountText(TextView textView, int count) {
        // Forwards to the formatted number display rather than the 99+ cap.
        bindFormattedNumber(textView, count);
    }

    public static void setNewCount(TextView textView, int count) {
        // Uses the up-arrow style, so zero shows "-".
        bindVideoDataCount(textView, count);
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void loadIcon(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void bindImage(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void loadUserIconDecorate(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void setIcon(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void setIconUri(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void setImageUri(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void setImageUrl(SimpleDraweeView view, String url) {
        loadDraweeImage(view, url);
    }

    public static void setImages(SimpleDraweeView view, List<String> images, List<CommunityVideoEntity> videos) {
        // Same precedence as bindVideoPosterOrImage, with the images passed before the videos.
        bindVideoPosterOrImage(view, images, videos);
    }

    public static void setVideos(TextView textView, List<CommunityVideoEntity> videos) {
        bindVideoDuration(textView, videos);
    }

    public static void bindServerCalendarList(LinearLayout layout, List<ServerCalendarEntity> items, ItemClickListener handler) {
        // Rebuilds the rows with the same null and title rules as bindKaifuAddItems.
        bindKaifuAddItems(layout, items, handler);
    }

    public static void setDataMark(EditText editText, Integer dataMark, Integer index) {
        // dataMark acts as the error selector and index as the colour state.
        bindInputErrorColor(editText, dataMark, index);
    }

    public static void setTime(EditText editText, Long time, Integer type) {
        // time is taken in seconds, as in bindDateText.
        bindDateText(editText, time, type);
    }

    /** Top padding in dp. */
    public static void bindSpacing(View view, int spacing) {
        setPaddingTopDp(view, spacing);
    }

    /** Top padding in dp. */
    public static void setDimension(View view, int dimension) {
        setPaddingTopDp(view, dimension);
    }

    /**
     * Does nothing unless the view's layout params support margins. Calling setLayoutParams again
     * makes the new margin take effect on the next layout.
     */
    public static void setMarginTopDp(View view, int margin) {
        if (view.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams params = (android.view.ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.topMargin = DensityUtils.dp2px(margin);
            view.setLayoutParams(params);
        }
    }

    public static void displayGameIcon(View view, GameEntity gameEntity) {
        bindGameIcon(view, gameEntity);
    }

    public static void loadGameIcon(View view, GameEntity gameEntity) {
        bindGameIcon(view, gameEntity);
    }

    public static void setGame(View view, GameEntity gameEntity) {
        // Forwards to bindGameIcon, like the other game-icon aliases here.
        bindGameIcon(view, gameEntity);
    }

    public static void setGameIcon(View view, GameEntity gameEntity) {
        bindGameIcon(view, gameEntity);
    }

    public static void setGameTags(LinearLayout layout, GameEntity gameEntity) {
        // Takes the game and builds tag views. The overload below takes a tag list and builds
        // coloured text.
        bindTestTags(layout, gameEntity);
    }

    public static void setGameTags(TextView textView, List<TagStyleEntity> tags, int tagCount) {
        bindTagNames(textView, tags, tagCount);
    }

    /** A highly rated game's subtitle is drawn in the highlight colour. */
    public static void setHighRatingStyle(TextView textView, boolean highRating) {
        // false uses the same grey as a non-positive count in bindVideoDataCount.
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), highRating ? R.color.text_FF6D3C : R.color.text_999999));
    }

    public static void setProgress(DownloadProgressBar progressBar, GameEntity entity, ExposureEvent event,
                                   View.OnClickListener clickListener, String entrance, String location) {
        // Forwards to the full download-button binding with all arguments unchanged.
        bindDownloadButton(progressBar, entity, event, clickListener, entrance, location);
    }

    public static void setRefreshStatus(SwipeRefreshLayout layout, LoadStatus loadStatus) {
        bindRefreshing(layout, loadStatus);
    }

    public static void setSelected(View view, boolean selected) {
        // Sets the selected state directly, with no null handling.
        view.setSelected(selected);
    }

    public static void setTextColor(TextView textView, String colorCode) {
        bindTextColor(textView, colorCode);
    }

    public static void setTextSize(TextView textView, int textSize) {
        setTextSizeSp(textView, textSize);
    }

    public static void setVisibility(View view, int visibility) {
        // Passes a raw View visibility constant straight through, unlike the boolean overload.
        view.setVisibility(visibility);
    }

    public static void setVisibility(View view, boolean visible) {
        // A primitive boolean is boxed on the way in, so the null branch in bindVisibility is
        // never reached from these aliases.
        bindVisibility(view, visible);
    }

    public static void setVisible(View view, boolean visible) {
        bindVisibility(view, visible);
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        bindVisibility(view, visible);
    }

    public static void setShow(View view, boolean visible) {
        bindVisibility(view, visible);
    }

    public static void visibleGone(View view, boolean visible) {
        bindVisibility(view, visible);
    }

    public static void visibleIf(View view, boolean visible) {
        bindVisibility(view, visible);
    }

    public static void goneIf(View view, boolean gone) {
        // Negates the flag, so true hides the view with GONE.
        bindVisibility(view, !gone);
    }

    public static void visibleInvisible(View view, boolean visible) {
        // Hides with INVISIBLE, keeping layout space, unlike the GONE-based aliases above.
        bindVisibilityInvisible(view, visible);
    }

    // endregion
}
