/*
 * Produces up to ten evenly spaced preview frames for a video and tracks the one chosen as the
 * poster. A local path is decoded into bitmaps on the disk IO executor; otherwise a VideoEntity
 * yields snapshot URLs, built at once in init. In both cases the first preview is posted as
 * current. The fragment and adapter observe and post through previews and currentPreview.
 */
package com.gh.gamecenter.video.poster.video

import android.app.Application
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.common.AppExecutor
import com.gh.common.util.ImageUtils
import com.gh.common.util.validateMessage
import com.gh.gamecenter.entity.VideoEntity
import java.io.File

class VideoPosterViewModel(application: Application, private val videoPath: String?, private val videoEntity: VideoEntity?) : AndroidViewModel(application) {

    class VideoPreview(val timeMs: Long, val frame: Bitmap? = null, val url: String? = null)

    /**
     * Needed because the ViewModel takes the path and entity as constructor arguments, which the
     * default provider factory cannot supply.
     */
    class Factory(private val mApplication: Application, private val videoPath: String?, private val videoEntity: VideoEntity?)
        : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoPosterViewModel(mApplication, videoPath, videoEntity) as T
    }

    private val previewsData = MutableLiveData<List<VideoPreview>>()

    private val currentPreviewData = MutableLiveData<VideoPreview>()

    init {
        if (videoPath != null) {
            AppExecutor.diskIO().execute(this::extractFrames)
        } else if (videoEntity != null) {
            val count = 10
            val time = 0L
            // This is integer division: a length of 50000 gives a step of 5000 and times 0, 5000 …
            // 45000. A length under 10 gives a step of 0, so all ten URLs point at time 0.
            val step = (videoEntity.length / count)
            val frames = mutableListOf<VideoPreview>()
            var index = 0
            while (index < count) {
                val videoFrameTimeMs = time + index * step

                val frameUrl = ImageUtils.instance.getVideoSnapshotUrl(videoEntity.url, videoFrameTimeMs * 1000)
                val preview = VideoPreview(videoFrameTimeMs, url = frameUrl)
                frames.add(preview)
                if (frames.size == 1) {
                    currentPreviewData.postValue(preview)
                }

                index++
            }
            previewsData.postValue(frames)
        } else {
            validateMessage("video not found")
        }
    }

    val previews: MutableLiveData<List<VideoPreview>>
        get() = previewsData

    val currentPreview: MutableLiveData<VideoPreview>
        get() = currentPreviewData

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun extractFrames() {
        validateMessage("video file not found", !File(videoPath!!).exists())
        val metaRetriever = MediaMetadataRetriever()
        metaRetriever.setDataSource(videoPath)
        val time = 0L
        val count = 10

        val duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        if (duration == null) {
            validateMessage("video duration must not be null")
            return
        }

        // The duration is in milliseconds, so "60000" gives a step of 6000 and a last frame at
        // 54000 ms. That frame is requested as 54,000,000 µs because getFrameAtTime takes
        // microseconds.
        val step = duration.toLong() / count

        var index = 0

        val frames = mutableListOf<VideoPreview>()

        while (index < count) {

            val videoFrameTimeMs = time + index * step
            val videoFrameTimeUSec = videoFrameTimeMs * 1000

            var frame: Bitmap? = null
            try {
                frame = metaRetriever.getFrameAtTime(videoFrameTimeUSec)
                if (frame == null) {
                    // A null result is retried once at the same time.
                    frame = metaRetriever.getFrameAtTime(videoFrameTimeUSec)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // Frames still missing after the retry, or lost to an exception, are skipped, so the
            // list may hold fewer than ten.
            if (frame != null) {
                val preview = VideoPreview(videoFrameTimeUSec, frame)
                frames.add(preview)
                // The same growing list is posted after each frame, so thumbnails appear one by
                // one.
                previewsData.postValue(frames)
                if (frames.size == 1) {
                    currentPreviewData.postValue(preview)
                }
            }

            index++
        }

        metaRetriever.release()
    }
}
