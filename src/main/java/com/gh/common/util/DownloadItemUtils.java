/*
 * Binds the download or reserve button and the progress row of a game list item, and wires what a
 * tap on that button does. The bind methods read a GameEntity and its per-platform DownloadEntity
 * map to choose a button state: reserve, H5, single APK, multiple APKs or off-status. They then
 * call bindDownloadProgress and setProgressVisibility to switch between the progress row and the
 * count and tag views. refreshDownloadItem runs on download-progress events: it keeps a per-name
 * queue of platform keys in DownloadManager and stores each entity in the game's entry map, so the
 * next bind shows it. The click binders route taps through login, permission and dialog chains to
 * bindDownloadAction, which picks its action from the button's current text, so a bind must run
 * before a click for that text to be right.
 */
package com.gh.common.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.constant.Config;
import com.gh.common.dialog.CertificationDialog;
import com.gh.common.dialog.DeviceRemindDialog;
import com.gh.common.dialog.ReserveDialogFragment;
import com.gh.common.exposure.ExposureEvent;
import com.gh.common.history.HistoryHelper;
import com.gh.common.repository.ReservationRepository;
import com.gh.common.reserve.ReservationHelper;
import com.gh.common.simulator.SimulatorDownloadManager;
import com.gh.common.simulator.SimulatorGameManager;
import com.gh.common.xapk.XapkUnzipStatus;
import com.gh.download.DownloadManager;
import com.gh.download.dialog.DownloadDialog;
import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.adapter.viewholder.GameViewHolder;
import com.gh.gamecenter.entity.ApkEntity;
import com.gh.gamecenter.entity.GameEntity;
import com.gh.gamecenter.entity.LinkEntity;
import com.gh.gamecenter.entity.PluginLocation;
import com.gh.gamecenter.manager.PackagesManager;
import com.ghyx.game.R;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.DownloadStatus;
import com.fenvifen.download.FileUtils;
import com.fenvifen.utils.Utils;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Every member is static and keeps no state of its own. Shared state lives in DownloadManager's
 * per-name wait queues and in each GameEntity's entry map; refreshDownloadItem writes both and the
 * bind methods read them.
 */
public class DownloadItemUtils {
    /**
     * Handles one download-progress event for the item at position. Terminal statuses drop the
     * platform from the wait queue; other statuses update the map and refresh only when their
     * platform heads the queue. Example: platform A starts, is offered, heads the queue, and the
     * row refreshes. Then platform B is offered, the size becomes 2 and the delayed message goes
     * out, but B is not the head, so the call returns without storing B.
     */
    public static void refreshDownloadItem(Context context, GameEntity gameEntity, DownloadEntity entity, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int position) {
        // 下载项的游戏id与当前游戏不一致时只刷新该项
        if (!gameEntity.getId().equals(entity.getGameId())) {
            // The entry map is left untouched here, so the redraw uses whatever state is already
            // stored for this game.
            adapter.notifyItemChanged(position);
            return;
        }

        // The queue is keyed by the download's name, while bindMultiApkButton looks it up by the
        // game's name, so the two names must match for the queued head to be shown.
        LinkedBlockingQueue<String> waitQueue = DownloadManager.getInstance(context).getDownloadQueue(entity
                .getName());
        // The first event for a name creates and registers an empty queue, so later events and the
        // multi-APK binder all share the same instance.
        if (waitQueue == null) {
            waitQueue = new LinkedBlockingQueue<>();
            DownloadManager.getInstance(context).setDownloadQueue(entity.getName(), waitQueue);
        }

        // The platform string is the key in both the wait queue and the entry map, so one game
        // tracks one download per platform.
        String key = entity.getPlatform();
        ArrayMap<String, DownloadEntity> entityArrayMap = gameEntity.getEntryMap();
        DownloadStatus status = entity.getStatus();
        // pause, cancel and done end this platform's turn. It leaves the queue, so the next
        // platform becomes head, and its final entity is stored so the row can show the paused,
        // cancelled or finished state.
        if (status.equals(DownloadStatus.pause) || status.equals(DownloadStatus.cancel)
                || status.equals(DownloadStatus.done)) {
            waitQueue.remove(key);
            // The entry map is created lazily; the same null check is repeated below for the
            // non-terminal path.
            if (entityArrayMap == null) {
                entityArrayMap = new ArrayMap<String, DownloadEntity>();
                gameEntity.setEntryMap(entityArrayMap);
            }
            // put replaces any earlier entity for this platform, so the map holds only the latest
            // event per platform.
            entityArrayMap.put(key, entity);
            adapter.notifyItemChanged(position);
            return;
        }

        // A platform is queued only once. A null or empty key is never queued, which also means it
        // can never become head below.
        if (!waitQueue.contains(key)  // 之前没加入过下载队列
                && !TextUtils.isEmpty(key)) {
            waitQueue.offer(key);
            // This fires only when the size is exactly 2, that is, when a second platform joins. A
            // third platform sends nothing more until the queue shrinks and grows back to 2.
            if (waitQueue.size() == 2) {
                // The message carries what 293 and the download's name as obj, and DownloadManager
                // receives it 3000 ms later; how it is handled is decided there.
                Message msg = Message.obtain();
                msg.obj = entity.getName();
                msg.what = 293;
                DownloadManager.getInstance(context).sendDelayedMessage(msg, 3000);
            }
        }
        // Only the head platform goes on. Events for platforms still waiting are dropped, so
        // neither their map entry nor the row is updated.
        if (key == null || !key.equals(waitQueue.peek())) return;

        if (entityArrayMap == null) {
            entityArrayMap = new ArrayMap<String, DownloadEntity>();
            gameEntity.setEntryMap(entityArrayMap);
        }
        // The entity is stored before the pause check, so the map stays current even when the
        // redraw is skipped.
        entityArrayMap.put(key, entity);

        // The manager's live state can differ from the event's status. When it reports pause, the
        // redraw is skipped, so a late progress event does not repaint the row as downloading.
        DownloadStatus mStatus = DownloadManager.getInstance(context).getDownloadState(entity.getUrl());
        if (!DownloadStatus.pause.equals(mStatus)) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 显示“查看”按钮
     */
    public static void showViewButton(GameViewHolder holder) {
        // Only visibility, text and clickability change; colour and background stay as the last
        // bind left them.
        holder.subtitleView.setVisibility(View.VISIBLE);
        holder.subtitleView.setText("查看");
        holder.subtitleView.setClickable(false);
    }

    /**
     * Shows a fixed label for two reserve states and leaves the button untouched for any other
     * value, including null. Both states use the same white-on-paused background; only the label
     * differs.
     */
    public static void bindReserveStatusButton(GameViewHolder gameViewHolder, GameEntity gameEntity) {
        String reserveStatus = gameEntity.getReserveStatus();
        if ("download".equals(reserveStatus)) {
            gameViewHolder.subtitleView.setVisibility(View.VISIBLE);
            gameViewHolder.subtitleView.setText("已上线");
            gameViewHolder.subtitleView.setTextColor(Color.WHITE);
            gameViewHolder.subtitleView.setBackground(ContextCompat.getDrawable(gameViewHolder.tagView.getContext(), R.drawable.game_item_btn_pause_dn));

        } else if ("appointment".equals(reserveStatus)) {
            gameViewHolder.subtitleView.setVisibility(View.VISIBLE);
            gameViewHolder.subtitleView.setText("已预约");
            gameViewHolder.subtitleView.setTextColor(Color.WHITE);
            gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_pause_dn);
        }
    }

    /**
     * 用于游戏列表页面的 item 下载按钮，可集成插件化入口
     *
     * @param isMoreThanOneGame true的话则下载信息前面显示平台名称，否则不显示
     */
    public static void bindDownloadButton(Context context, GameEntity gameEntity, GameViewHolder gameViewHolder, boolean isMoreThanOneGame) {
        // Uses only_game as the plugin location, never hides the no-download button and passes no
        // tag. With no tag, setProgressVisibility shows the tag view and hides the count view.
        bindGameButton(context, gameEntity, gameViewHolder, isMoreThanOneGame, PluginLocation.only_game, false, null);
    }

    /**
     * 用于游戏列表页面的 item 下载按钮，可集成插件化入口
     *
     * @param isMoreThanOneGame true的话则下载信息前面显示平台名称，否则不显示
     * @param hideTag           暂无下载时是否隐藏按钮
     */
    public static void bindDownloadButtonWithFlag(Context context, GameEntity gameEntity, GameViewHolder gameViewHolder, boolean isMoreThanOneGame, boolean hideTag) {
        // Same as bindDownloadButton, except that hideTag can make the 暂无 state disappear.
        bindGameButton(context, gameEntity, gameViewHolder, isMoreThanOneGame, PluginLocation.only_game, hideTag, null);
    }

    /**
     * The tag steers setProgressVisibility: a tag containing "star" shows the count view, and a
     * non-empty tag without "brief" hides the tag view.
     */
    public static void bindDownloadButtonWithTag(Context context, GameEntity gameEntity, GameViewHolder gameViewHolder, boolean isMoreThanOneGame, String tag) {
        bindGameButton(context, gameEntity, gameViewHolder, isMoreThanOneGame, PluginLocation.only_game, false, tag);
    }

    /**
     * Picks one button state, checked in this order: reservable, APK game with no off-status, H5
     * link, then off-status text. Reservable wins even when APKs exist. A game with APKs but a
     * non-null download-off status falls into the H5/off branch, so the off status overrides the
     * APK list.
     */
    public static void bindGameButton(Context context, GameEntity gameEntity, GameViewHolder gameViewHolder, boolean isMoreThanOneGame, PluginLocation location, boolean hideTag, String tag) {
        // Initial visibility: shown only when Config marks the game's download as fixed and the
        // game's name differs from this app's name; otherwise hidden. The reserve branch keeps
        // this setting, and hideTag in the 暂无 case overrides it.
        if (Config.isGameDownloadFixed(gameEntity.getId())
                && !context.getString(R.string.app_name).equals(gameEntity.getName())) {
            gameViewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            gameViewHolder.subtitleView.setVisibility(View.GONE);
        }

        if (gameEntity.isReservable()) {
            // Reserve buttons never show download progress, so the progress row is hidden before
            // the label is chosen from the local reservation record.
            setProgressVisibility(gameViewHolder, false, tag);
            if (!ReservationRepository.isReserved(gameEntity.getId())) {
                gameViewHolder.subtitleView.setText("预约");
                gameViewHolder.subtitleView.setTextColor(Color.WHITE);
                gameViewHolder.subtitleView.setBackgroundResource(R.drawable.button_reserve);
            } else {
                gameViewHolder.subtitleView.setText("已预约");
                gameViewHolder.subtitleView.setTextColor(Color.WHITE);
                gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_pause_dn);
            }
            return;
        }

        if (!gameEntity.getApk().isEmpty()   // 普通游戏
                && gameEntity.getDownloadOffStatus() == null) {
            // One APK shows that platform's own progress together with its button. Several APKs
            // show the queue head's progress under a button set separately.
            if (gameEntity.getApk().size() == 1) {      // 只有一个下载链接的普通游戏
                bindSingleApkButton(context, gameViewHolder, gameEntity, isMoreThanOneGame, location, tag);
            } else {    // 有超过一个下载链接的普通游戏
                bindMultiApkButton(context, gameViewHolder, gameEntity, isMoreThanOneGame, location, tag);
            }
        } else { // 不弹窗/更新中/H5游戏
            LinkEntity h5Entity = gameEntity.getH5Link();
            String downloadOffStatus = gameEntity.getDownloadOffStatus();
            // H5 and off-status games never show a progress row.
            setProgressVisibility(gameViewHolder, false, tag);
            if (h5Entity != null) { // H5游戏
                // The type "play" gets the play label; any other type, including null, gets the
                // view label. The button stays clickable either way.
                if ("play".equals(h5Entity.getType())) {
                    gameViewHolder.subtitleView.setText("开始玩");
                } else {
                    gameViewHolder.subtitleView.setText("查看");
                }
                gameViewHolder.subtitleView.setClickable(true);
            } else {    // 不弹窗 或 更新中
                // "dialog" and "updating" keep a coloured button. Any other value, including null
                // when there are no APKs and no H5 link, gives the grey 暂无 state.
                if ("dialog".equals(downloadOffStatus)) {
                    gameViewHolder.subtitleView.setText("查看");
                    gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_download_style);
                } else if ("updating".equals(downloadOffStatus)) {
                    gameViewHolder.subtitleView.setText("更新中");
                    gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.white));
                    gameViewHolder.subtitleView.setBackgroundResource(R.drawable.download_button_updating_style);
                } else {
                    gameViewHolder.subtitleView.setText("暂无");
                    gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.button_gray));
                    gameViewHolder.subtitleView.setBackgroundResource(R.drawable.news_detail_comment);
                    // hideTag hides only this no-download state; the other states ignore it.
                    if (hideTag) {
                        gameViewHolder.subtitleView.setVisibility(View.GONE);
                    }
                }
                // All three off-status states are made non-clickable.
                gameViewHolder.subtitleView.setClickable(false);
            }
        }

    }

    /**
     * Binds a game with exactly one APK. A progress row is shown when the entry map holds an
     * entity for that APK's platform. A special download that is already done is the exception: it
     * falls through to the normal button. In the progress case, bindDownloadProgress also writes
     * the button text, because setSubTitle is true.
     */
    static void bindSingleApkButton(Context context, GameViewHolder gameViewHolder, GameEntity gameEntity, boolean isMoreThanOneGame, PluginLocation location, String cate) {
        ArrayMap<String, DownloadEntity> entityArrayMap = gameEntity.getEntryMap();
        ApkEntity apkEntity = gameEntity.getApk().get(0);
        if (entityArrayMap != null && !entityArrayMap.isEmpty()) {
            DownloadEntity downloadEntity = entityArrayMap.get(apkEntity.getPlatform());
            if (downloadEntity != null) {
                // A non-special entity shows progress in every status, including done, where the
                // button becomes the install button.
                if (!CommonUtilsKt.isSpecialDownload(downloadEntity)) {
                    bindDownloadProgress(context, gameViewHolder, downloadEntity, isMoreThanOneGame, true);
                    return;
                } else {
                    if (downloadEntity.getStatus() != DownloadStatus.done) {
                        bindDownloadProgress(context, gameViewHolder, downloadEntity, isMoreThanOneGame, true);
                        return;
                    }
                }
            }
        }
        // 没有对应的下载任务 或 已下载完成
        GameUtils.bindDownloadButton(context, gameEntity, gameViewHolder.subtitleView, location);
        // The normal button comes from GameUtils, and then the progress row is hidden so the tag
        // and count views return according to cate.
        setProgressVisibility(gameViewHolder, false, cate);
    }

    // 多个下载链接的按钮处理
    private static void bindMultiApkButton(Context context, GameViewHolder gameViewHolder, GameEntity gameEntity, boolean isMoreThanOneGame, PluginLocation location, String cate) {
        // 第一步：设置按钮状态
        GameUtils.bindDownloadButton(context, gameEntity, gameViewHolder.subtitleView, location);

        // GameUtils has already set the button, so progress below is bound with setSubTitle false
        // and the button text is not overwritten by a platform's status.
        ArrayMap<String, DownloadEntity> entityArrayMap = gameEntity.getEntryMap();
        if (entityArrayMap != null && !entityArrayMap.isEmpty()) {
            // 第二步：查看等待下载队列是否有下载内容
            DownloadEntity downloadEntity = null;
            LinkedBlockingQueue<String> waitQueue = DownloadManager.getInstance(context).getDownloadQueue(gameEntity.getName());
            // With a non-empty queue, the head platform is shown, which is the one
            // refreshDownloadItem keeps updating. With no queue, the entry at index 0 is used;
            // ArrayMap orders keys by hash, so this is not necessarily the first platform added.
            if (waitQueue != null && !waitQueue.isEmpty()) {    // 下载队列不为空，进度为下载队列头
                downloadEntity = entityArrayMap.get(waitQueue.peek());
            } else {    // 下载队列为空，取第一个
                downloadEntity = entityArrayMap.get(entityArrayMap.keyAt(0));
            }
            // A null here, meaning the head has no stored entity yet, drops through to hiding the
            // progress row.
            if (downloadEntity != null) {   // 有下载内容，设置下载进度
                bindDownloadProgress(context, gameViewHolder, downloadEntity, isMoreThanOneGame, false);
                return;
            }
        }
        // 没有下载内容
        setProgressVisibility(gameViewHolder, false, cate);
    }

    /**
     * 进度初始化
     *
     * @param isMoreThanOneGame 显示下载信息前面是否需要加上平台名称
     * @param setSubTitle       是否更新按钮的文字和样式
     */
    public static void bindDownloadProgress(Context context, GameViewHolder gameViewHolder, DownloadEntity downloadEntity, boolean isMoreThanOneGame, boolean setSubTitle) {
        // Shows the progress row first with a null tag, so the count and tag views are hidden
        // whatever tag the caller had. The bar scale is percent × 10: a percent of 45.3 sets 453,
        // and done sets 1000 for a full bar. Statuses outside the branches below leave the bar and
        // texts unchanged.
        setProgressVisibility(gameViewHolder, true, null);
        gameViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progressbar_bg_style));
        // platformName may be null; the texts then drop the platform prefix even when
        // isMoreThanOneGame is true.
        String platformName = PlatformUtils.getInstance(context).getPlatformName(downloadEntity.getPlatform());
        DownloadStatus status = downloadEntity.getStatus();
        if (status.equals(DownloadStatus.downloading)) {
            // If the manager reports this URL as paused, a stale downloading entity does not
            // update the bar, size text or percent. The button below is still set to the
            // downloading label.
            DownloadStatus mStatus = DownloadManager.getInstance(context).getDownloadState(downloadEntity.getUrl());
            if (!DownloadStatus.pause.equals(mStatus)) {
                gameViewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
                // Speed is multiplied by 1024 before it is passed as the rate for the
                // remaining-time estimate, while formatSpeed gets the raw value. With a platform
                // name the text reads "name - speed(剩time)"; otherwise it reads "speed(剩time)".
                if (isMoreThanOneGame && platformName != null) {
                    gameViewHolder.sizeView.setText(String.format("%s - %s(剩%s)", platformName, SpeedUtils
                            .formatSpeed(downloadEntity.getSpeed()), SpeedUtils.formatRemainingTime(downloadEntity.getSize(), downloadEntity.getProgress(),
                            downloadEntity.getSpeed() * 1024)));
                } else {
                    gameViewHolder.sizeView.setText(String.format("%s(剩%s)", SpeedUtils.formatSpeed(downloadEntity
                            .getSpeed()), SpeedUtils.formatRemainingTime(downloadEntity.getSize(), downloadEntity.getProgress(), downloadEntity
                            .getSpeed() * 1024)));
                }
                gameViewHolder.ratingView.setText(downloadEntity.getPercent() + "%");
            }
            if (setSubTitle) {
                gameViewHolder.subtitleView.setText(R.string.downloading);
                gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.text_downloading_style));
            }
        } else if (status.equals(DownloadStatus.waiting)) {
            // Waiting keeps the current percent on the bar and shows the waiting text, while the
            // button uses the downloading label and style.
            gameViewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
            if (isMoreThanOneGame && platformName != null) {
                gameViewHolder.sizeView.setText(String.format("%s - 等待", platformName));
            } else {
                gameViewHolder.sizeView.setText("等待");
            }
            gameViewHolder.ratingView.setText(downloadEntity.getPercent() + "%");
            if (setSubTitle) {
                gameViewHolder.subtitleView.setText(R.string.downloading);
                gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.text_downloading_style));
            }
        } else if (status.equals(DownloadStatus.pause) || status.equals(DownloadStatus.timeout) || status
                .equals(DownloadStatus.neterror) || status.equals(DownloadStatus.subscribe) || status
                .equals(DownloadStatus.overflow)) {
            // pause, timeout, neterror, subscribe and overflow all display as paused and keep the
            // last percent.
            gameViewHolder.progressBar.setProgress((int) (downloadEntity.getPercent() * 10));
            if (isMoreThanOneGame && platformName != null) {
                gameViewHolder.sizeView.setText(String.format("%s - 暂停", platformName));
            } else {
                gameViewHolder.sizeView.setText("暂停");
            }
            gameViewHolder.ratingView.setText(downloadEntity.getPercent() + "%");
            if (setSubTitle) {
                if (status.equals(DownloadStatus.waiting)) {
                    gameViewHolder.subtitleView.setText(R.string.waiting);
                } else {
                    gameViewHolder.subtitleView.setText(R.string.downloading);
                }
                gameViewHolder.subtitleView.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
                gameViewHolder.subtitleView.setTextColor(ContextCompat.getColor(context, R.color.text_downloading_style));
            }
        } else if (status.equals(DownloadStatus.done)) {
            // For a finished download, the meta map chooses between the unzip view and the
            // completed view, by comparing unzip_status with the UNZIPPING enum name.
            final String unzipStatus = downloadEntity.getMeta().get("unzip_status");
            if (XapkUnzipStatus.UNZIPPING.name().equals(unzipStatus)) {
                // unzip_percent is parsed as a float string: "37.5" sets the bar to 375 and the
                // rate text to "37.5%". The unzip label goes on the button even when setSubTitle
                // is false.
                final String unzipPercent = downloadEntity.getMeta().get("unzip_percent");
                gameViewHolder.progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable
                        .progressbar_xapk_style));
                gameViewHolder.sizeView.setText(R.string.unzipping);
                gameViewHolder.progressBar.setProgress((int) (Float.valueOf(unzipPercent) * 10));
                gameViewHolder.ratingView.setText(unzipPercent + "%");
                gameViewHolder.subtitleView.setText(R.string.unzipping);
            } else {
                // Completed downloads show a full bar, the complete text and 100%.
                gameViewHolder.progressBar.setProgress(1000);
                if (isMoreThanOneGame && platformName != null) {
                    gameViewHolder.sizeView.setText(String.format("%s - 下载完成", platformName));
                } else {
                    gameViewHolder.sizeView.setText("下载完成");
                }
                gameViewHolder.ratingView.setText(R.string.hundred_percent);
                if (setSubTitle) {
                    gameViewHolder.subtitleView.setText(R.string.install);
                    gameViewHolder.subtitleView.setTextColor(Color.WHITE);
                    // A pluggable download whose package is already installed gets the pluggable
                    // background. The label is the install label either way.
                    if (downloadEntity.isPluggable() && PackagesManager.isPackageInstalled(downloadEntity.getPackageName())) {
                        gameViewHolder.subtitleView.setBackgroundResource(R.drawable.download_button_pluggable_style);
                    } else {
                        gameViewHolder.subtitleView.setBackgroundResource(R.drawable.download_button_normal_style);
                    }
                }
            }
        }
    }

    /**
     * 根据是否有进度条显示控制相关 View 的可见性
     *
     * @param visible        true 为显示进度条、隐藏游戏属性和标签，false 为隐藏进度条显示游戏属性和标签
     * @param tag            用于区分游戏简介、标签与推荐信息的显示情况
     */
    private static void setProgressVisibility(GameViewHolder gameViewHolder, boolean visible, String tag) {
        // When visible is true, count and tag views are hidden and the bar and action layout are
        // shown; the tag is ignored. countView is null-checked throughout, while tagView,
        // progressBar and actionLayout are used without a check.
        if (visible) {
            if (gameViewHolder.countView != null) {
                gameViewHolder.countView.setVisibility(View.GONE);
            }
            gameViewHolder.tagView.setVisibility(View.GONE);
            gameViewHolder.progressBar.setVisibility(View.VISIBLE);
            gameViewHolder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            gameViewHolder.progressBar.setVisibility(View.GONE);
            gameViewHolder.actionLayout.setVisibility(View.GONE);
            // Examples: tag null or "" hides count and shows tag; "star" shows count and hides
            // tag; "brief" hides count and shows tag; "star_brief" shows both.
            if (tag != null && tag.contains("star")) {
                if (gameViewHolder.countView != null) {
                    gameViewHolder.countView.setVisibility(View.VISIBLE);
                }
            } else {
                if (gameViewHolder.countView != null) {
                    gameViewHolder.countView.setVisibility(View.GONE);
                }
            }
            if (!TextUtils.isEmpty(tag) && !tag.contains("brief")) {
                gameViewHolder.tagView.setVisibility(View.GONE);
            } else {
                gameViewHolder.tagView.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void bindClickListener(Context context, TextView bindView, GameEntity gameEntity, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin) {
        // Convenience entry point with no exposure event and no callback.
        bindClickListenerWithEvent(context, bindView, gameEntity, position, adapter, source, dataOrigin, null);
    }

    public static void bindClickListenerWithEvent(Context context, TextView bindView, GameEntity gameEntity, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Adds an exposure event, which the reserve dialog logs on success and the download paths
        // pass on; there is no callback.
        bindClickListenerWithCallback(context, bindView, gameEntity, position, adapter, source, dataOrigin, event, null);
    }

    public static void bindClickListenerWithCallback(Context context, TextView bindView, GameEntity gameEntity, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event, EmptyCallback callback) {
        // Sets the click listener for the state bindGameButton chose, testing the same conditions
        // at bind time rather than at click time, so a change such as a new reservation needs a
        // rebind. The callback runs after login succeeds for reservations, never for H5 games,
        // after permission for one APK, and before permission for several APKs.
        if (gameEntity.isReservable()) {
            if (!ReservationRepository.isReserved(gameEntity.getId())) {
                // Unreserved games go through the login check, then reserve permission, then the
                // reserve dialog. On success, the exposure is logged and the row is refreshed so
                // it rebinds as reserved. context must be an AppCompatActivity for the cast that
                // reaches the fragment manager.
                bindView.setOnClickListener(view ->
                        CheckLoginUtils.checkLogin(context, source, () -> {
                            if (callback != null) callback.onCallback();
                            PermissionHelper.checkReservePermission(context, () -> {
                                ReserveDialogFragment.newInstance(
                                        gameEntity,
                                        () -> {
                                            LogUtils.gameExposureLog(gameEntity, event);
                                            adapter.notifyItemChanged(position);
                                        })
                                        .show(((AppCompatActivity) context).getSupportFragmentManager(), "reserve");
                            });
                        }));
            } else {
                bindView.setOnClickListener(view -> {
                    if (callback != null) callback.onCallback();
                    // When the reserve status is "download", the user is offered deletion of the
                    // reservation; otherwise cancellation. Both refresh the row when done.
                    if ("download".equals(gameEntity.getReserveStatus())) {
                        ReservationHelper.showDeleteReservationDialog(context, () ->
                                ReservationHelper.deleteReservation(gameEntity, () ->
                                        adapter.notifyItemChanged(position)));
                    } else {
                        ReservationHelper.showCancelReservationDialog(context, () ->
                                ReservationHelper.cancelReservation(gameEntity, () ->
                                        adapter.notifyItemChanged(position)));
                    }
                });
            }

        } else if (gameEntity.getApk().size() == 0 && gameEntity.getH5Link() != null) { // H5游戏
            // H5 clicks report an event, add the game to history only for "play" links, and open
            // the link in WebActivity with the play flag and close-button setting.
            bindView.setOnClickListener(view -> {
                MtaHelper.reportEvent("H5页面", new String[]{"入口", "列表页_" + gameEntity.getName()});
                LinkEntity link = gameEntity.getH5Link();
                boolean isPlay = "play".equals(link.getType());
                if (isPlay) {
                    HistoryHelper.insertGame(gameEntity);
                }
                context.startActivity(WebActivity.getWebIntent(context, gameEntity.getH5Link().getLink(),
                        gameEntity.getName(), isPlay, link.getCloseButton()));
            });
        } else if (gameEntity.getApk().size() == 1) {   // 游戏详情
            bindView.setOnClickListener(view -> {
                // The callback and bindDownloadAction run together, either after permission is
                // granted or at once when the button shows the launch label.
                EmptyCallback callbackFinal = () -> {
                        if (callback != null) callback.onCallback();
                        bindDownloadAction(context, bindView, gameEntity, position, adapter, source, dataOrigin, event);
                    };
                // The text is read at click time, so it reflects the last bind rather than the
                // state when the listener was set.
                if (bindView.getText().toString().equals(context.getString(R.string.launch))) {
                    callbackFinal.onCallback();
                } else {
                    PermissionHelper.checkDownloadPermission(context, callbackFinal);
                }
            });
        } else {     // 新游戏多个下载链接时弹窗
            bindView.setOnClickListener(view -> {
                if (callback != null) callback.onCallback();
                // Several APKs go through permission, then certification if needed, then the
                // version number dialog, and only then the download dialog.
                PermissionHelper.checkDownloadPermission(context, () -> {
                    CertificationDialog.showIfNeeded(context, gameEntity, () -> {
                        DialogUtils.showVersionNumberDialog(context, gameEntity, () ->
                                DownloadDialog.show(view.getContext(), gameEntity, event,
                                        source, dataOrigin));
                    });
                });
            });
        }
    }

    public static void bindCallbackClickListener(Context context, TextView bindView, GameEntity gameEntity, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event, EmptyCallback callback) {
        // Same dispatch as bindClickListenerWithCallback, except that the callback always runs
        // first on click: before the login check for reservations, and for H5 games as well.
        if (gameEntity.isReservable()) {
            if (!ReservationRepository.isReserved(gameEntity.getId())) {
                bindView.setOnClickListener(view -> {
                    if (callback != null) callback.onCallback();
                    CheckLoginUtils.checkLogin(context, source, () -> {
                        PermissionHelper.checkReservePermission(context, () -> {
                            ReserveDialogFragment.newInstance(
                                    gameEntity,
                                    () -> {
                                        LogUtils.gameExposureLog(gameEntity, event);
                                        adapter.notifyItemChanged(position);
                                    })
                                    .show(((AppCompatActivity) context).getSupportFragmentManager(), "reserve");
                        });
                    });
                });
            } else {
                bindView.setOnClickListener(view -> {
                    if (callback != null) callback.onCallback();
                    if ("download".equals(gameEntity.getReserveStatus())) {
                        ReservationHelper.showDeleteReservationDialog(context, () ->
                                ReservationHelper.deleteReservation(gameEntity, () -> adapter.notifyItemChanged(position)));
                    } else {
                        ReservationHelper.showCancelReservationDialog(context, () ->
                                ReservationHelper.cancelReservation(gameEntity, () -> adapter.notifyItemChanged(position)));
                    }
                });
            }

        } else if (gameEntity.getApk().size() == 0 && gameEntity.getH5Link() != null) { // H5游戏
            bindView.setOnClickListener(view -> {
                if (callback != null) callback.onCallback();
                MtaHelper.reportEvent("H5页面", new String[]{"入口", "列表页_" + gameEntity.getName()});
                LinkEntity link = gameEntity.getH5Link();
                boolean isPlay = "play".equals(link.getType());
                if (isPlay) {
                    HistoryHelper.insertGame(gameEntity);
                }
                context.startActivity(WebActivity.getWebIntent(context, gameEntity.getH5Link().getLink(),
                        gameEntity.getName(), isPlay, link.getCloseButton()));
            });
        } else if (gameEntity.getApk().size() == 1) {   // 游戏详情
            bindView.setOnClickListener(view -> {
                // As in the other binder, the callback runs only once permission passes or the
                // button shows the launch label.
                EmptyCallback callbackFinal = () -> {
                		if (callback != null) {
                				callback.onCallback();
                		}
                		bindDownloadAction(context, bindView, gameEntity, position, adapter,
                				source, dataOrigin, event);
                };
                if (bindView.getText().toString().equals(context.getString(R.string.launch))) {
                    callbackFinal.onCallback();
                } else {
                    PermissionHelper.checkDownloadPermission(context, callbackFinal);
                }
            });
        } else {     // 新游戏多个下载链接时弹窗
            bindView.setOnClickListener(view -> {
                if (callback != null) callback.onCallback();
                PermissionHelper.checkDownloadPermission(context, () -> {
                    CertificationDialog.showIfNeeded(context, gameEntity, () -> {
                        DialogUtils.showVersionNumberDialog(context, gameEntity, () ->
                                DownloadDialog.show(view.getContext(), gameEntity, event,
                                        source, dataOrigin));
                    });
                });
            });
        }
    }

    /**
     * 点击下载相关的执行动作
     *
     * @param bindView   被绑定的 View
     * @param source     下载页来源
     * @param dataOrigin (页面名称):（模块名称）:（位置）例如：主页:游戏库模块:第2位
     */
    public static void bindDownloadAction(Context context, TextView bindView, GameEntity gameEntity, int position, RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Dispatches on the button's visible text, so that text must match what the bind step
        // wrote. Checks run in order: download, attempt, any text containing "化", install, launch,
        // update; anything else opens the download manager. Only the first APK is used, and the
        // click binders call this only for games with one APK.
        String buttonText = bindView.getText().toString();
        ApkEntity apkEntity = gameEntity.getApk().get(0); // 只有一个下载链接
        if (buttonText.equals(context.getString(R.string.download))) {  // 下载
            // Download chain: download dialog check, then certification, overseas address dialog
            // and network check. Only the last step starts the queue, with isContinue taken from
            // the network check.
            DownloadDialogHelper.checkAndShowDownloadDialog(context, gameEntity, apkEntity, () ->
                    CertificationDialog.showIfNeeded(context, gameEntity, () ->
                            DialogUtils.showOverseasAddressDialog(context, gameEntity, () ->
                                    DialogUtils.checkDownloadNetwork(context, apkEntity.getSize(), isContinue -> {
                                        startDownloadQueue(context, gameEntity, bindView, source, dataOrigin, isContinue, event);
                                    }))));
            // Logged at click time, before any dialog resolves, so a chain the user abandons is
            // still logged.
            DataLogUtils.logGame(context, gameEntity.getId(), gameEntity.getName(), source);
        } else if (buttonText.equals(context.getString(R.string.attempt))) {    // 试玩
            // Attempt inserts the version number dialog after certification; otherwise the chain
            // is the same as for download.
            DownloadDialogHelper.checkAndShowDownloadDialog(context, gameEntity, apkEntity, () ->
                    CertificationDialog.showIfNeeded(context, gameEntity, () ->
                            DialogUtils.showVersionNumberDialog(context, gameEntity, () ->
                                    DialogUtils.showOverseasAddressDialog(context, gameEntity, () ->
                                            DialogUtils.checkDownloadNetwork(context, apkEntity.getSize(), isContinue -> {
                                                startDownloadQueue(context, gameEntity, bindView, source, dataOrigin, isContinue, event);
                                            })))));
            DataLogUtils.logGame(context, gameEntity.getId(), gameEntity.getName(), source);

        } else if (buttonText.contains("化")) { // 插件化 试玩 或者 下载
            // Any text containing "化" counts as plugin, and this test comes before the exact
            // matches for install, launch and update.
            if (source.contains("我的游戏")) {
                MtaHelper.reportEvent("我的游戏_启动", new String[]{"插件化", gameEntity.getName()});
            }

            // With a pluggable collection, the download dialog is shown instead of starting a
            // download. Without one, the chain skips the overseas and version dialogs.
            if (gameEntity.getPluggableCollection() != null) { // 展示下载页
                DownloadDialog.show(context, gameEntity, event, source, dataOrigin);
            } else {  // 开始下载
                DownloadDialogHelper.checkAndShowDownloadDialog(context, gameEntity, apkEntity, () ->
                        CertificationDialog.showIfNeeded(context, gameEntity, () ->
                                DialogUtils.checkDownloadNetwork(context, apkEntity.getSize(), isContinue ->
                                        startPluginDownloadQueue(context, gameEntity, bindView, source, dataOrigin, isContinue, event))));
            }

        } else if (buttonText.equals(context.getString(R.string.install))) {    // 安装
            // Finished simulator download for this APK URL; only the simulator check below uses
            // it.
            DownloadEntity downloadEntity = SimulatorGameManager.getDownloadedEntity(apkEntity.getUrl());

            if (gameEntity.getSimulator() != null) {
                boolean isInstalledSimulatorApk = PackageUtils.isInstalled(context, gameEntity.getSimulator().getApk().getPackageName());

                // When the game needs a simulator that is not installed and its file is
                // downloaded, the simulator download is offered instead of installing, and the
                // method returns.
                if (downloadEntity != null && SimulatorGameManager.isSimulatorGame(gameEntity) && !isInstalledSimulatorApk) {//模拟器安装
                    SimulatorDownloadManager.getInstance().confirmDownload(context,
                            gameEntity.getSimulator(), SimulatorDownloadManager.EntryLocation.LAUNCH, gameEntity.getId(), gameEntity.getName(), null);
                    return;
                }
            }
            installGame(context, gameEntity, position, adapter);

        } else if (buttonText.equals(context.getString(R.string.launch))) { // 启动
            // 模拟器启动
            if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                // Simulator launch: a record whose file is gone is downloaded again with
                // isContinue false, an existing file is launched through the simulator, and no
                // record does nothing.
                DownloadEntity downloadEntity = SimulatorGameManager.getDownloadedEntity(gameEntity.getApk().get(0).getUrl());
                if (downloadEntity != null) {
                    File simulatorFile = new File(downloadEntity.getPath());
                    if (!simulatorFile.exists()) {
                        startDownloadQueue(context, gameEntity, bindView, source, dataOrigin, false, event);
                    } else {
                        SimulatorGameManager.launchSimulatorGame(downloadEntity, gameEntity);
                    }
                }
            } else {
                if (source.contains("我的游戏")) {
                    MtaHelper.reportEvent("我的游戏_启动", new String[]{"启动", gameEntity.getName()});
                }
                // Non-simulator games are tracked and then launched by the first APK's package
                // name.
                AnalyticsUtils.trackGameStart(context, gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(), dataOrigin);
                PackageUtils.launchApp(context, gameEntity.getApk().get(0).getPackageName());
            }
        } else if (buttonText.equals(context.getString(R.string.update))) {  // 更新
            if (source.contains("我的游戏")) {
                MtaHelper.reportEvent("我的游戏_启动", new String[]{"更新", gameEntity.getName()});
            }
            DownloadDialogHelper.checkAndShowDownloadDialog(context, gameEntity, apkEntity, () ->
                    DialogUtils.checkDownloadNetwork(context, apkEntity.getSize(), isContinue -> startUpdateDownload(context, gameEntity, source, dataOrigin, isContinue, event)));

        } else {
            // Fallback for any other label: opens the download manager at this URL. The entry
            // string is source plus the first colon-separated part of dataOrigin; source "列表" with
            // dataOrigin "主页:游戏库模块:第2位" gives "列表+(主页)". dataOrigin must be non-null.
            context.startActivity(DownloadManagerActivity.newIntentWithUrl(context, apkEntity.getUrl(), source + "+(" + dataOrigin.split(":")[0] + ")"));
        }
    }

    private static void startDownloadQueue(Context context, GameEntity gameEntity, TextView bindView, String source,
                                           String dataOrigin, boolean isContinue, ExposureEvent event) {
        // An empty result means there is room for the first APK's size; otherwise the returned
        // message is toasted and nothing starts.
        String check = FileUtils.checkStorageForSize(context, gameEntity.getApk().get(0).getSize());
        if (TextUtils.isEmpty(check)) {
            AnalyticsUtils.trackGameDownload(context, gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(), source, "下载开始", "下载");

            // The download label is passed as the method string; the plugin path passes "插件化" and
            // updates pass "更新".
            DownloadManager.startDownloadFirstApk(context, gameEntity, context.getString(R.string.download), source, dataOrigin, isContinue, event);

        	  Utils.toast(context, gameEntity.getName() + "已加入下载队列");

            // The button switches to the downloading look at once, without waiting for a progress
            // event; later binds redraw it from the entry map.
            bindView.setText(R.string.downloading);
            bindView.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
            bindView.setTextColor(ContextCompat.getColor(context, R.color.text_downloading_style));

            // Shown only after the queue starts; the plugin path never shows it.
            DeviceRemindDialog.show(context, gameEntity);
        } else {
            Utils.toast(context, check);
        }
    }

    private static void startPluginDownloadQueue(Context context, GameEntity gameEntity, TextView bindView, String source,
                                                 String dataOrigin, boolean isContinue, ExposureEvent event) {
        // Same steps as startDownloadQueue, with the plugin method label and without the device
        // reminder dialog.
        String check = FileUtils.checkStorageForSize(context, gameEntity.getApk().get(0).getSize());
        if (TextUtils.isEmpty(check)) {
            AnalyticsUtils.trackGameDownload(context, gameEntity.getName(), gameEntity.getApk().get(0).getPlatform(), source, "下载开始", "插件化");

            DownloadManager.startDownloadFirstApk(context, gameEntity, "插件化", source, dataOrigin, isContinue, event);

            Utils.toast(context, gameEntity.getName() + "已加入下载队列");

            bindView.setText(R.string.downloading);
            bindView.setBackgroundResource(R.drawable.game_item_btn_downloading_style);
            bindView.setTextColor(ContextCompat.getColor(context, R.color.text_downloading_style));
        } else {
            Utils.toast(context, check);
        }
    }

    private static void installGame(Context context, GameEntity gameEntity, int position, RecyclerView.Adapter adapter) {
        ApkEntity apkEntity = gameEntity.getApk().get(0);
        // Works from the download record for the first APK URL; with no record, nothing happens.
        DownloadEntity downloadEntity = DownloadManager.getInstance(context).getDownload(apkEntity.getUrl());
        if (downloadEntity == null) return;

        String path = downloadEntity.getPath();

        // A missing or empty file cannot be installed. The download is cancelled and the platform
        // removed from the entry map, so on refresh bindSingleApkButton finds no entity and shows
        // the normal button.
        if (FileUtils.isFileMissingOrEmpty(path)) {
            Utils.showToast(context, R.string.install_failure_hint);
            DownloadManager.getInstance(context).cancelDownload(downloadEntity.getUrl());
            if (gameEntity.getEntryMap() != null) {
                gameEntity.getEntryMap().remove(apkEntity.getPlatform());
            }
            adapter.notifyItemChanged(position);
            return;
        }

        // APKs that need a hint show a dialog first and then install from the path; the others
        // install with the whole download entity.
        if (PackageUtils.needInstallHint(apkEntity)) {
            DialogUtils.showInstallHintDialog(context, () ->
                    PackageInstaller.installFromPath(context, path));

            return;
        }
        PackageInstaller.install(context, downloadEntity);
    }

    private static void startUpdateDownload(Context context, GameEntity gameEntity, String source, String dataOrigin, boolean isContinue, ExposureEvent event) {
        // Unlike startDownloadQueue, there is no storage check, toast or button change; only the
        // tracking event and the update download start.
        ApkEntity apkEntity = gameEntity.getApk().get(0);
        AnalyticsUtils.trackGameUpdate(context, gameEntity.getName(), apkEntity.getPlatform(), "下载开始");

        DownloadManager.startDownloadFirstApk(context, gameEntity, "更新", source, dataOrigin, isContinue, event);
    }

    // ---- the names the list adapters use for the binders above ----

    public static void updateItem(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame) {
        // Alias for bindDownloadButton.
        bindDownloadButton(context, gameEntity, holder, isMoreThanOneGame);
    }

    public static void updateItem(GameViewHolder holder, GameEntity gameEntity) {
        // Takes the context from the holder's item view and never shows platform names.
        bindDownloadButton(holder.itemView.getContext(), gameEntity, holder, false);
    }

    public static void updateItem(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame, String briefStyle) {
        // briefStyle becomes the tag passed to setProgressVisibility.
        bindDownloadButtonWithTag(context, gameEntity, holder, isMoreThanOneGame, briefStyle);
    }

    public static void updateItem(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame,
                                  PluginLocation location, boolean hideTag, String tag) {
        // Full form: every parameter goes straight to bindGameButton.
        bindGameButton(context, gameEntity, holder, isMoreThanOneGame, location, hideTag, tag);
    }

    public static void updateItem(Context context, GameEntity gameEntity, DownloadEntity downloadEntity,
                                  RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, int position) {
        // Progress-event alias for refreshDownloadItem.
        refreshDownloadItem(context, gameEntity, downloadEntity, adapter, position);
    }

    public static void updateItem(Context context, TextView bindView, GameEntity gameEntity, int position,
                                  RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Alias for bindClickListenerWithEvent, with no callback.
        bindClickListenerWithEvent(context, bindView, gameEntity, position, adapter, source, dataOrigin, event);
    }

    public static void bindDownloadStatus(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame, String briefStyle) {
        // Same as setupGameHolder: binds the button with briefStyle as the tag.
        bindDownloadButtonWithTag(context, gameEntity, holder, isMoreThanOneGame, briefStyle);
    }

    public static void setupDownloadProgress(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame) {
        // Despite the name, this binds the whole button through bindDownloadButton, not just the
        // progress row.
        bindDownloadButton(context, gameEntity, holder, isMoreThanOneGame);
    }

    public static void setupGameHolder(Context context, GameEntity gameEntity, GameViewHolder holder, boolean isMoreThanOneGame, String briefStyle) {
        // Alias for bindDownloadButtonWithTag.
        bindDownloadButtonWithTag(context, gameEntity, holder, isMoreThanOneGame, briefStyle);
    }

    public static void setOnClickListener(Context context, TextView bindView, GameEntity gameEntity, int position,
                                          RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin) {
        // No exposure event or callback; it goes through bindClickListener.
        bindClickListener(context, bindView, gameEntity, position, adapter, source, dataOrigin);
    }

    public static void setOnClickListener(Context context, TextView bindView, GameEntity gameEntity, int position,
                                          RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Alias for bindClickListenerWithEvent.
        bindClickListenerWithEvent(context, bindView, gameEntity, position, adapter, source, dataOrigin, event);
    }

    public static void setOnClickListener(Context context, TextView bindView, GameEntity gameEntity, int position,
                                          RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event, EmptyCallback callback) {
        // Uses bindClickListenerWithCallback, so the callback timing follows that method, not
        // bindCallbackClickListener.
        bindClickListenerWithCallback(context, bindView, gameEntity, position, adapter, source, dataOrigin, event, callback);
    }

    public static void bindDownload(Context context, TextView bindView, GameEntity gameEntity, int position,
                                    RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Alias for bindClickListenerWithEvent.
        bindClickListenerWithEvent(context, bindView, gameEntity, position, adapter, source, dataOrigin, event);
    }

    public static void setupDownloadButton(Context context, TextView bindView, GameEntity gameEntity, int position,
                                           RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, String source, String dataOrigin, ExposureEvent event) {
        // Alias for bindClickListenerWithEvent.
        bindClickListenerWithEvent(context, bindView, gameEntity, position, adapter, source, dataOrigin, event);
    }
}
