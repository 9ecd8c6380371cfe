/*
 * Samples ten evenly spaced preview frames of a video and publishes them through LiveData. When a
 * local path is given, frames are decoded from the file on the IO executor with
 * MediaMetadataRetriever. Otherwise a VideoEntity's snapshot URLs are built immediately, and with
 * neither only a log message is written. frames carries the growing or complete list, and
 * firstFrame carries the earliest frame for the crop view. ViewModelFactory is how these
 * constructor arguments reach the instance.
 */
package com.gh.gamecenter.video.poster.cover;

import android.app.Application;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.gh.common.AppExecutors;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.ImageUtils;
import com.gh.gamecenter.entity.VideoEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class VideoPosterViewModel extends AndroidViewModel {
    private final String videoPath;
    private final VideoEntity videoEntity;

    /**
     * Both values are set with postValue, so they reach observers later on the main thread;
     * observers must not expect a value right after construction.
     */
    private final MutableLiveData<List<VideoFrame>> frames;
    private final MutableLiveData<VideoFrame> firstFrame;

    public static final class VideoFrame {
        private final Bitmap bitmap;
        private final String url;

        /**
         * The timestamp is accepted but not stored; only the bitmap and the URL can be read back.
         */
        public VideoFrame(long timestamp, Bitmap bitmap, String url) {
            this.bitmap = bitmap;
            this.url = url;
        }

        public final Bitmap getBitmap() {
            return bitmap;
        }

        public final String getUrl() {
            return url;
        }
    }

    /**
     * Forwards the application, path and entity to the constructor. It returns a
     * VideoPosterViewModel whatever class is requested.
     */
    public static final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        private final Application application;
        private final String videoPath;
        private final VideoEntity videoEntity;

        public ViewModelFactory(Application application, String videoPath, VideoEntity videoEntity) {
            Intrinsics.checkNotNullParameter(application, "mApplication");
            this.application = application;
            this.videoPath = videoPath;
            this.videoEntity = videoEntity;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            return (T) new VideoPosterViewModel(application, videoPath, videoEntity);
        }
    }

    public VideoPosterViewModel(Application application, String videoPath, VideoEntity videoEntity) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        this.videoPath = videoPath;
        this.videoEntity = videoEntity;
        this.frames = new MutableLiveData<>();
        this.firstFrame = new MutableLiveData<>();


        // A local path takes priority over the entity, and decoding runs off the main thread
        // because reading frames is slow.
        if (videoPath != null) {
            AppExecutors.getIoExecutor().execute(VideoPosterViewModel.this::extractFrames);
        } else if (videoEntity != null) {
            // The entity's length is split into ten steps, with a step of 2 when the length is
            // zero. For example, a length of 50 gives timestamps 0, 5, …, 45, which are passed as
            // 0, 5000, …, 45000 to the snapshot URL. A length of 0 gives 0, 2, …, 18.
            float interval = videoEntity.getLength() == 0 ? 2f : ((float)videoEntity.getLength() / 10);
            List<VideoFrame> frames = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                long timestamp = MathKt.roundToLong(0 + interval * i);
                String snapshotUrl = ImageUtils
                        .getVideoSnapshotUrl(videoEntity.getUrl(), 1000 * timestamp);
                VideoFrame frame = new VideoFrame(timestamp, null, snapshotUrl);

                frames.add(frame);
                // Only the first frame is posted to firstFrame, which is the one at timestamp 0.
                if (frames.size() == 1) {
                    this.firstFrame.postValue(frame);
                }
            }
            this.frames.postValue(frames);
        } else {
            CommonUtilsKt.logMessage("video not found", true);
        }
    }

    /**
     * Runs on the IO executor. Each decoded frame is added to the list as it becomes available, so
     * the preview list fills in step by step.
     */
    public final void extractFrames() {
        // load local frames
        File localCacheFile = new File(videoPath);
        boolean exists = localCacheFile.exists();
        // A missing file is only logged; the retriever below is still asked to read the path.
        CommonUtilsKt.logMessage("video file not found", !exists);

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);

        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (durationText == null) {
            CommonUtilsKt.logMessage("video duration must not be null", true);
            return;
        }
        // The duration metadata is in milliseconds. For example, 25000 ms gives an interval of
        // 2500 ms.
        long durationMs = Long.parseLong(durationText);
        long interval = durationMs / 10;

        List<VideoFrame> frames = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Bitmap frame = null;
            // getFrameAtTime expects microseconds, so milliseconds are scaled by 1000. With a 2500
            // ms interval, frame 3 is requested at 7,500,000 µs.
            long timestamp = (0 + interval * i) * 1000;

            try {
                frame = retriever.getFrameAtTime(timestamp);
                if (frame == null) {
                    // A null result is retried once at the same time before the frame is skipped.
                    frame = retriever.getFrameAtTime(timestamp);
                }
            } catch (Throwable throwable) {
                // a frame that cannot be read is skipped
            }

            if (frame != null) {
                VideoFrame videoFrame = new VideoFrame(timestamp, frame, null);
                frames.add(videoFrame);

                // The same list object is posted each time it grows, so observers always receive
                // the list as it currently stands. Skipped frames mean it can end with fewer than
                // ten entries.
                this.frames.postValue(frames);
                if (frames.size() == 1) {
                    this.firstFrame.postValue(videoFrame);
                }
            }
        }

        try {
            // Any exception from release is rethrown unchanged through rethrow, without being
            // wrapped.
            retriever.release();
        } catch (Throwable throwable) {
            // release() may declare a checked exception; rethrow it unchanged
            throw rethrow(throwable);
        }
    }

    public final MutableLiveData<VideoFrame> getFirstFrame() {
        return firstFrame;
    }

    public final MutableLiveData<List<VideoFrame>> getFrames() {
        return frames;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
