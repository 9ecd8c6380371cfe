/*
 * Backs a RecyclerView of full-page video items, creating one DetailPlayerView per position and
 * filling it from videoList on bind. Binding configures the GSY player, thumbnail, mute state and
 * a "where you left off" hint. For the start position while visible, it also preloads the next one
 * or two videos and starts playback. For game videos, setDownloadButton builds the download button
 * and stores an exposure event on the game, which getEventByPosition later returns. Download
 * events reach the button through notifyItemByDownload and notifyItemAndRemoveDownload, which find
 * the bound view by adapter position and rebuild it.
 */
package com.gh.gamecenter.video.detail

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gh.base.BaseActivity
import com.gh.common.exposure.ExposureEvent
import com.gh.common.exposure.ExposureEventSource
import com.gh.common.exposure.ExposureSource
import com.gh.common.settings.SettingsManager
import com.gh.common.reserve.ReservationHelper
import com.gh.common.simulator.SimulatorGameManager
import com.gh.common.util.DownloadButtonUtils
import com.gh.common.util.GameDownloadUtils
import com.gh.common.util.PackageUtils
import com.gh.common.util.TrackUtils
import com.gh.common.util.TrackUtils2
import com.gh.common.util.safelyGetInRelease
import com.gh.common.util.setGoneIf
import com.gh.common.videolog.VideoLogHelper
import com.gh.download.DownloadManager
import com.gh.download.cache.VideoDownloadManager
import com.gh.gamecenter.entity.GameEntity
import com.gh.gamecenter.entity.PluginLocation
import com.gh.gamecenter.entity.VideoEntity
import com.gh.gamecenter.eventbus.EBDownloadStatus
import com.gh.gamecenter.subject2.GameAndPosition
import com.gh.gamecenter.manager.PackagesManager
import com.ghyx.game.R
import com.fenrovio.assistant.HaloApp
import com.fenvifen.download.DownloadEntity
import com.fenvifen.download.DownloadStatus
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.squareup.picasso.Picasso

/**
 * The context must be an Activity and, for autoplay, an AppCompatActivity, because
 * onBindViewHolder casts it to both.
 */
class VideoAdapter(val mContext: Context,
                   val mRecyclerView: RecyclerView,
                   val refreshLayout: SwipeRefreshLayout,
                   val mViewModel: VideoDetailContainerViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ExposureEventSource {
    /**
     * Indexes here are the positions stored in mViewModel.positionAndPackageMap and
     * mViewModel.startPosition.
     */
    var videoList = ArrayList<VideoEntity>()
    /**
     * Autoplay and preloading at the start position happen only while this is true; otherwise
     * binding that position only logs the entry event.
     */
    var isVisible = false

    override fun getItemCount(): Int = videoList.size

    /**
     * The event is set on the game by setDownloadButton, so it is null for non-game videos and
     * before the item has been bound; an out-of-range position throws.
     */
    override fun getEventByPosition(position: Int): ExposureEvent? {
        val videoEntity = videoList[position]
        return videoEntity.game?.exposureEvent
    }

    /**
     * The first matching branch wins, checked in order: home flag, then entrance, then path; e.g.
     * a path containing both the game-detail and recommend-entry markers yields only the
     * game-detail source. A final video-detail source is always appended, so the list has two or
     * three entries.
     */
    private fun generateExposure(gameEntity: GameEntity): ExposureEvent {
        val exposureSource = mutableListOf<ExposureSource>()
        if (mViewModel.isHomeVideo) {
            exposureSource.add(ExposureSource("视频流"))
        } else if (mViewModel.entrance.contains("首页-游戏")) {
            exposureSource.add(ExposureSource("新首页"))
            exposureSource.add(ExposureSource("游戏"))
        } else if (mViewModel.path.contains("首页-轮播图")) {
            exposureSource.add(ExposureSource("新首页"))
            exposureSource.add(ExposureSource("轮播图"))
        } else if (mViewModel.path.contains("游戏详情")) {
            exposureSource.add(ExposureSource("游戏详情"))
        } else if (mViewModel.path.contains("推荐入口")) {
            exposureSource.add(ExposureSource("问答", "推荐入口"))
        } else {
            exposureSource.add(ExposureSource("其他"))
        }
        exposureSource.add(ExposureSource("视频详情"))
        return ExposureEvent.createEvent(gameEntity, exposureSource)
    }

    /**
     * This source reports at most one event per position, through getEventByPosition.
     */
    override fun getEventListByPosition(position: Int): List<ExposureEvent>? {
        return null
    }

    /**
     * Each holder gets a fresh DetailPlayerView sized MATCH_PARENT both ways, so one video fills
     * the whole page; the same view is passed as both arguments of the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val detailPlayerView = DetailPlayerView(mContext)
        detailPlayerView.layoutParams = layoutParams
        return VideoAdapterOnCreateViewHolderClosure(detailPlayerView, detailPlayerView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Relies on every holder coming from onCreateViewHolder.
        val detailPlayerView = (holder.itemView as DetailPlayerView)

        // 重置播放进度
        detailPlayerView.resetProgressAndTime()

        detailPlayerView.findViewById<View>(R.id.placeholderView)?.setGoneIf(!mViewModel.isHomeVideo)

        val videoEntity = videoList.safelyGetInRelease(i)

        videoEntity?.let { video ->
            val orientationUtils = OrientationUtils((mContext as Activity), detailPlayerView)
            orientationUtils.setEnable(false)

            detailPlayerView.setViewModel(mViewModel)

            // The player is configured with no touch gestures, caching while playing, release on
            // audio-focus loss and no looping, then built onto this view.
            GSYVideoOptionBuilder()
                    .setIsTouchWiget(false)
                    .setUrl(video.url)
                    .setRotateViewAuto(false)
                    .setCacheWithPlay(true)
                    .setRotateWithSystem(false)
                    .setReleaseWhenLossAudio(true)
                    .setLooping(false)
                    .setShowFullAnimation(false)
                    .setVideoAllCallBack(object : GSYSampleCallBack() {
                        // Returns to portrait before restoring the buttons, then records the exit
                        // in all three logs using the bind position i.
                        override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                            //先返回正常状态
                            orientationUtils.backToProtVideo()
                            detailPlayerView.hideAllButton(false)
                            detailPlayerView.recordMta("全屏播放-退出全屏")
                            TrackUtils2.logEvent("视频详情", "全屏播放-退出全屏", videoList[i].title + "（" + videoList[i].id + "）")
                            detailPlayerView.uploadVideoStreamingPlaying("全屏播放-退出全屏")
                        }
                    })
                    .build(detailPlayerView)

            detailPlayerView.updateViewDetail(video)
            detailPlayerView.updateThumb(video.getThumb())
            detailPlayerView.updateMuteStatus()

            // The listener captures this bind's orientationUtils and position.
            detailPlayerView.fullscreenButton.setOnClickListener(VideoAdapterOnBindViewHolderInlinedLetLambda2(orientationUtils, this, detailPlayerView, i))
            // 控制显示流量提示
            detailPlayerView.setNeedShowWifiTip(HaloApp.getCache("should_show_video_mobile_warning", false) as Boolean? ?: false)

            // 展示关注上下滑提示
            if (video.watched && !video.isFirstBind) {
                // The first item being already watched means the list has no unwatched items
                // before it.
                if (i == 0) {
                    detailPlayerView.watchedContainer.visibility = View.VISIBLE
                    detailPlayerView.watchedTv.text = "暂无关注up主动态，前往 “推荐” 查看更多视频"
                } else if (i - 1 >= 0 && !videoList[i - 1].watched) {
                    detailPlayerView.watchedContainer.visibility = View.VISIBLE
                    detailPlayerView.watchedTv.text = "上次看到这里，前往 “推荐” 查看更多视频"
                } else {
                    detailPlayerView.watchedContainer.visibility = View.GONE
                }
            } else {
                detailPlayerView.watchedContainer.visibility = View.GONE
            }
            video.isFirstBind = true
        }

        if (i == mViewModel.startPosition && isVisible) {
            // Preload window: with 5 videos and i = 2, items 3 and 4 are preloaded; with i = 3,
            // only item 4; with i = 4, none.
            if (i + 2 <= videoList.size - 1) {
                // 预加载后两个视频和封面
                VideoDownloadManager.preLoad(videoList[i + 1].url)
                VideoDownloadManager.preLoad(videoList[i + 2].url)
                Picasso.with(mContext).load(videoList[i + 1].getThumb()).fetch()
                Picasso.with(mContext).load(videoList[i + 2].getThumb()).fetch()

            } else if (i + 1 <= videoList.size - 1) {
                // 预加载下一个视频和封面
                VideoDownloadManager.preLoad(videoList[i + 1].url)
                Picasso.with(mContext).load(videoList[i + 1].getThumb()).fetch()
            }
            // This cast throws if the context is not an AppCompatActivity.
            detailPlayerView.observeVolume(mContext as AppCompatActivity)
            // Clicking the start button programmatically begins playback of the start video.
            detailPlayerView.startButton.performClick()
            mViewModel.addHistoryRecord(videoList[i])
            VideoLogHelper.INSTANCE.addRecord(videoList[i].id)
        }
        // Logged whenever the start position is bound, even when not visible, with zero progress
        // values.
        if (i == mViewModel.startPosition) {
            TrackUtils.logVideoEvent(
                    "开始播放-入口进入",
                    "",
                    mViewModel.path,
                    mViewModel.entranceDetail,
                    videoList[i].id,
                    mViewModel.uuid,
                    0.0,
                    0,
                    0,
                    "play"
            )
        }

        // The download button is rebuilt on every bind, after the player setup.
        setDownloadButton(detailPlayerView, i)
    }

    /**
     * Picks the style by comparing the returned text with fixed strings, so a text change in
     * DownloadButtonUtils changes the style chosen. The open/launch case overrides the white text
     * color set just above.
     */
    private fun setDownloadBtnStatus(context: Context, gameEntity: GameEntity, downloadBtn: TextView, pluginLocation: PluginLocation) {
        val status = DownloadButtonUtils.getDownloadBtnText(context, gameEntity, pluginLocation)
        downloadBtn.setTextColor(Color.WHITE)
        downloadBtn.text = status
        when {
            "插件化" == status -> {
                downloadBtn.setBackgroundResource(R.drawable.game_item_btn_plugin_style)
            }
            "打开" == status || "启动" == status -> {
                downloadBtn.setBackgroundResource(R.drawable.detail_download_open_style)
                downloadBtn.setTextColor(ContextCompat.getColor(context, R.color.theme_font))
            }
            else -> {
                downloadBtn.setBackgroundResource(R.drawable.video_detail_btn_download_up)
            }
        }
    }

    /**
     * 如果是游戏类型视频，展示下载按钮
     */
    private fun setDownloadButton(detailPlayerView: DetailPlayerView?, i: Int) {
        // Returns for non-game videos, and also when the view is null (item not on screen), before
        // any exposure event is created.
        val gameEntity = videoList[i].game ?: return
        val downloadBtn = detailPlayerView?.findViewById<TextView>(R.id.download_btn) ?: return
        // Storing the event on the entity is what makes getEventByPosition return it.
        val exposureEvent = generateExposure(gameEntity)
        gameEntity.exposureEvent = exposureEvent
        // Click handling is bound first; the text and style set below overwrite what this call
        // shows, so they must stay after it.
        GameDownloadUtils.bindDownloadButton(mContext, downloadBtn, gameEntity,
                0, this, mViewModel.path,
                BaseActivity.mergeEntranceAndPath(mViewModel.path, "视频详情"), exposureEvent,
                VideoAdapterSetDownloadButtonInlinedLetLambda1(
                        downloadBtn,
                        gameEntity,
                        this,
                        detailPlayerView,
                        i,
                )
        )

        // Reservable games show only the reserve state and return, skipping the visibility rule
        // and all apk states.
        if (gameEntity.isReservable) {
            if (!ReservationHelper.isReserved(gameEntity.id)) {
                downloadBtn.text = "预约"
                downloadBtn.setTextColor(Color.WHITE)
                downloadBtn.setBackgroundResource(R.drawable.button_reserve)
            } else {
                downloadBtn.text = "已预约"
                downloadBtn.setTextColor(Color.WHITE)
                downloadBtn.setBackgroundResource(R.drawable.game_item_btn_pause_dn)
            }
            return
        }

        // Hidden when settings disallow downloads for this game id or for one specific game name.
        downloadBtn.setGoneIf(!SettingsManager.isDownloadAllowedFor(gameEntity.id) || gameEntity.name == "光环助手")

        when {
            // Downloadable only with at least one apk and no off status; otherwise falls to the H5
            // and off-status branch.
            gameEntity.apk.size != 0 && gameEntity.downloadOffStatus == null -> {
                when {
                    // With exactly one apk, the local download record for its url refines the
                    // generic status; with several, only the generic status is used.
                    gameEntity.apk.size == 1 -> {
                        setDownloadBtnStatus(mContext, gameEntity, downloadBtn, PluginLocation.only_game)
                        // 从本地拉取数据
                        val mDownloadEntity = DownloadManager.getInstance(mContext)
                                .getDownload(gameEntity.apk[0].url)
                        mDownloadEntity?.let {
                            if (it.status == DownloadStatus.done) {
                                // For a finished simulator game, the label depends on whether the
                                // simulator's package is installed; a plain game always shows
                                // install, with plugin styling when the download is pluggable and
                                // its package is installed.
                                if (SimulatorGameManager.isSimulatorGame(gameEntity)) {
                                    downloadBtn.setText(if (PackageUtils.isInstalled(downloadBtn.context, gameEntity.simulator?.apk?.packageName)) R.string.launch else R.string.install)
                                    downloadBtn.setBackgroundResource(R.drawable.video_detail_btn_download_up)
                                } else {
                                    downloadBtn.setText(R.string.install)
                                    if (it.isPluggable && PackagesManager.isPackageInstalled(it.packageName)) {
                                        downloadBtn.setBackgroundResource(R.drawable.game_item_btn_plugin_style)
                                    } else {
                                        downloadBtn.setBackgroundResource(R.drawable.video_detail_btn_download_up)
                                    }
                                }
                                downloadBtn.setTextColor(Color.WHITE)
                            } else {
                                // Any unfinished status other than waiting, e.g. paused, shows the
                                // downloading label.
                                if (it.status == DownloadStatus.waiting) {
                                    downloadBtn.setText(R.string.waiting)
                                } else {
                                    downloadBtn.setText(R.string.downloading)
                                }
                                downloadBtn.setBackgroundResource(R.drawable.video_detail_btn_download_up)
                                downloadBtn.setTextColor(ContextCompat.getColor(downloadBtn.context, R.color.white))
                            }
                        }
                    }
                    else -> {
                        setDownloadBtnStatus(mContext, gameEntity, downloadBtn, PluginLocation.only_game)
                    }
                }
            }
            else -> {
                val h5Link = gameEntity.h5Link
                val downloadOffStatus = gameEntity.downloadOffStatus
                when {
                    // An H5 link takes precedence over the off status; type "play" shows the
                    // start-playing text, any other type shows the view text.
                    h5Link != null -> {
                        downloadBtn.text = if ("play" == h5Link.type) "开始玩" else "查看"
                        downloadBtn.setTextColor(Color.WHITE)
                        downloadBtn.setBackgroundResource(R.drawable.video_detail_btn_download_up)
                        downloadBtn.isClickable = true
                    }
                    "dialog" == downloadOffStatus -> {
                        downloadBtn.text = "查看"
                        downloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        downloadBtn.isClickable = false
                    }
                    "updating" == downloadOffStatus -> {
                        downloadBtn.text = "更新中"
                        downloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                        downloadBtn.setBackgroundResource(R.drawable.download_button_updating_style)
                        downloadBtn.isClickable = false
                    }
                    else -> {
                        downloadBtn.text = "暂无"
                        downloadBtn.setTextColor(ContextCompat.getColor(mContext, R.color.button_gray))
                        downloadBtn.setBackgroundResource(R.drawable.news_detail_comment)
                        downloadBtn.isClickable = false
                    }
                }
            }
        }
    }

    /**
     * 根据包名获取内容
     */
    fun getGameEntityByPackage(packageName: String): List<GameAndPosition> {
        // Collects every position whose key's contains() accepts the package name, keeping only
        // videos that have a game.
        val list = mutableListOf<GameAndPosition>()
        val positionAndPackageMap = mViewModel.positionAndPackageMap
        for (map in positionAndPackageMap.keys) {
            if (map.contains(packageName)) {
                // The key is taken from keys, so its value is expected to be present.
                val position = positionAndPackageMap[map]!!
                // One out-of-range position discards every match found so far and returns an empty
                // list.
                if (position >= videoList.size) return mutableListOf()
                val gameEntity = videoList[position].game

                if (gameEntity != null) {
                    list.add(GameAndPosition(gameEntity, position))
                }
            }
        }
        return list
    }

    /**
     * 删除下载并更新adapter
     */
    fun notifyItemAndRemoveDownload(status: EBDownloadStatus) {
        // Every matched game is refreshed. The platform entry is removed only when the name also
        // matches. An off-screen item returns early in setDownloadButton, so its change shows on
        // the next bind.
        val packageName = status.packageName
        val gameList = getGameEntityByPackage(packageName)
        for (game in gameList) {
            if (game.entity != null && game.entity.name == status.name) {
                game.entity.entryMap.remove(status.platform)
            }
            val mVideoPlayerHolder = mRecyclerView.findViewHolderForAdapterPosition(game.position)
            setDownloadButton(mVideoPlayerHolder?.itemView as? DetailPlayerView, game.position)
        }
    }

    /**
     * When fullscreen, the quit callback runs first so orientation and buttons are restored; the
     * result is true only when backFromWindowFull for this uuid handles the back press.
     */
    fun onBackPressed(detailPlayerView: DetailPlayerView?): Boolean {
        if (detailPlayerView != null && detailPlayerView.currentIsFullscreen) {
            detailPlayerView.videoAllCallBack.onQuitFullscreen("")
        }
        return if (CustomManager.backFromWindowFull(mContext, "detail_" + mViewModel.uuid)) {
            true
        } else false
    }

    /**
     * Scans all items, so several videos of the same game are all refreshed; a null game id
     * matches a download whose gameId is also null.
     */
    fun notifyItemByDownload(download: DownloadEntity) {
        for (i in 0 until videoList.size) {
            val gameId = videoList.safelyGetInRelease(i)?.game?.id

            if (gameId == download.gameId) {
                val mVideoPlayerHolder = mRecyclerView.findViewHolderForAdapterPosition(i)
                setDownloadButton(mVideoPlayerHolder?.itemView as? DetailPlayerView, i)
            }
        }
    }

    /**
     * Refreshes one position; i must be within videoList, since setDownloadButton indexes it
     * directly.
     */
    fun notifyItemByDownload(i: Int) {
        val mVideoPlayerHolder = mRecyclerView.findViewHolderForAdapterPosition(i)
        setDownloadButton(mVideoPlayerHolder?.itemView as? DetailPlayerView, i)
    }
}
