/*
 * Shows a short-lived upload-video guide and inserts video placeholders into a rich editor for an
 * abstract editor activity. AutoHintRunnable reads a per-key counter from SpUtils, fades the guide
 * in, starts a one-second interval timer, and bumps the counter. TimerObserver hides the guide on
 * the third tick. CachePosterTask saves a thumbnail for each local video, updates its poster, and
 * posts an insert task to the UI thread. It calls viewModel.uploadVideos() once, after the whole
 * list has been handled.
 */
package com.gh.base

import android.view.View
import com.gh.common.util.ImageFileUtils
import com.gh.common.util.SpUtils
import com.gh.gamecenter.entity.LocalVideoEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

abstract class BaseRichEditorActivity<VM : BaseRichEditorViewModel> : BaseActivity() {

    // Shows the upload video guide a limited number of times and hides it again after a few seconds
    private inner class AutoHintRunnable : Runnable {

        override fun run() {
            // The counter is written back as seen + 1 only after the guide is shown, so it caps
            // how often the guide appears; with a max of 2, the third run returns here without
            // showing anything.
            val seen = SpUtils.getIntWithDefault(getAutoHintSpKey(), 0)
            if (seen >= maxAutoHintCount) return
            uploadVideoGuideContainer.apply {
                // Alpha starts at 0 so that the 200 ms animation fades the guide in rather than
                // popping it.
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f).setDuration(200).start()
            }
            // The observer is built before subscribe returns, so it gets this holder instead of
            // the Disposable; the holder is filled right after subscribe.
            val timer = AtomicReference<Disposable?>()
            timer.set(null)
            // interval emits 0 at once and then 1, 2, 3 each second, so a limit of 3 hides the
            // guide about three seconds after it appears.
            val disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TimerObserver(3, timer))
            timer.set(disposable)
            autoHintDisposable = disposable
            SpUtils.putInt(getAutoHintSpKey(), seen + 1)
        }

        private inner class TimerObserver(
                private val limit: Long,
                private val timer: AtomicReference<Disposable?>
        ) : Consumer<Long> {

            override fun accept(num: Long) {
                // Ticks 0 to 2 are ignored. The null check covers a tick that arrives before the
                // holder has been filled.
                if (num < limit) return
                hideUploadVideoGuide()
                if (timer.get() != null && timer.get()!!.isDisposed.not()) {
                    timer.get()?.dispose()
                }
            }
        }
    }

    private inner class InsertRemoteVideoTask(private val entity: LocalVideoEntity) : Runnable {

        override fun run() {
            richEditor.focusEditor()
            richEditor.insertPlaceholderVideo(entity.id, entity.poster)
        }
    }

    private inner class InsertLocalVideoTask(private val entity: LocalVideoEntity) : Runnable {

        override fun run() {
            richEditor.focusEditor()
            // Unlike the remote task, this task prefixes baseUrl to the poster, which
            // CachePosterTask has set to a cache file path.
            richEditor.insertPlaceholderVideo(entity.id, baseUrl + entity.poster)
        }
    }

    // Caches a poster for every local video before inserting its placeholder into the editor
    private inner class CachePosterTask(private val list: ArrayList<LocalVideoEntity>) : () -> Unit {

        override fun invoke() {
            for (video in list) {
                when {
                    // Posters starting with "http" are treated as remote and are inserted without
                    // making a thumbnail.
                    video.poster.startsWith("http") -> runOnUiThread(InsertRemoteVideoTask(video))
                    else -> {
                        val bitmap = ImageFileUtils.getVideoThumbnail(video.filePath)
                        // The thumbnail is named by video id in the cache dir; id "a1" gives
                        // <cacheDir>/a1.webp, and the poster field is then overwritten with that
                        // path.
                        val poster = cacheDir.absolutePath + File.separator + video.id + ".webp"
                        ImageFileUtils.saveBitmap(bitmap, poster)
                        video.poster = poster
                        runOnUiThread(InsertLocalVideoTask(video))
                    }
                }
            }
            // Runs once after the loop, when every local poster has been saved. Inserts posted
            // through runOnUiThread may still be queued at this point.
            viewModel.uploadVideos()
        }
    }
}
