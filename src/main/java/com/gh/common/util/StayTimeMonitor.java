/*
 * Counts how long the user stays on forum and Q&A content screens and reports a finished explore
 * task once a threshold is reached. start enables monitoring, registers lifecycle callbacks and
 * launches a counting loop on a single background thread. The callbacks pause counting when a
 * qualifying activity pauses and resume it when one resumes. A successful report calls stop, which
 * disables monitoring, clears the count and unregisters the callbacks. All state lives in static
 * fields shared by the main thread and the counting thread.
 */
package com.gh.common.util;

import okhttp3.ResponseBody;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.gh.base.ActivityStack;
import com.gh.base.NamedThreadFactory;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.forum.detail.ForumDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.comment.CommentActivity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;
import com.gh.gamecenter.qa.video.detail.ForumVideoDetailActivity;
import com.gh.gamecenter.retrofit.BiResponse;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


public final class StayTimeMonitor {

    private StayTimeMonitor() {

    }

    public static final StayTimeMonitor instance = new StayTimeMonitor();

    /**
     * Master switch checked by every counting entry point; start sets it and stop clears it.
     */
    private static boolean enabled;

    private static int thresholdSeconds = 30;

    /**
     * True while the loop should keep running; pauseCounting clears it so the loop exits at its
     * next check.
     */
    private static boolean counting;

    private static int stayTimeSeconds;

    /**
     * Created on first use; because it has a single thread, a runnable queued by a later resume
     * starts only after the running loop has exited.
     */
    private static final Lazy<ExecutorService> executor = LazyKt.lazy(ExecutorHolder.instance);

    /**
     * One lazily created instance, so stop unregisters the same object that start registered.
     */
    private static final Lazy<CallbacksHolder.StayTimeLifecycleCallbacks> callbacks = LazyKt.lazy(CallbacksHolder.instance);

    public final void stop() {
        enabled = false;
        stayTimeSeconds = 0;
        HaloApp.getInstance().unregisterActivityLifecycleCallbacks(getCallbacks());
    }

    /**
     * Sets enabled before resumeCounting, which otherwise returns early; start does not reset the
     * count, only stop does.
     */
    public final void start(int threshold) {
        enabled = true;
        thresholdSeconds = threshold;
        resumeCounting();
        HaloApp.getInstance().registerActivityLifecycleCallbacks(getCallbacks());
    }

    /**
     * MainActivity qualifies only when its launch intent carries a true is_bbs_content_visible
     * extra; the listed detail and comment screens always qualify.
     */
    public final boolean isStayTimeActivity(@NotNull Activity activity) {
        if (activity instanceof MainActivity) {
            Bundle extras = activity.getIntent().getExtras();
            if (extras != null && extras.getBoolean("is_bbs_content_visible")) {
                return true;
            }
        }
        return activity instanceof ForumDetailActivity ||
                activity instanceof ArticleDetailActivity ||
                activity instanceof ForumVideoDetailActivity ||
                activity instanceof CommentActivity ||
                activity instanceof NewQuestionDetailActivity;
    }

    public final void pauseCounting() {
        if (!enabled) {
            return;
        }
        counting = false;
    }

    /**
     * The result is observed on the main thread and handed to StayTimeReportCallback.
     */
    @SuppressLint("CheckResult")
    public final void reportStayTime() {
        RetrofitManager.getInstance(HaloApp.getInstance()).getApi()
                .finishExploreTask()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StayTimeReportCallback());
    }

    /**
     * Submits the shared runnable each time; if a loop from an earlier resume is still running, it
     * sees counting true again and simply keeps going.
     */
    public final void resumeCounting() {
        if (!enabled) {
            return;
        }
        counting = true;
        getExecutor().execute(StayTimeRunnable.instance);
    }

    private final ExecutorService getExecutor() {
        return executor.getValue();
    }

    private final CallbacksHolder.StayTimeLifecycleCallbacks getCallbacks() {
        return callbacks.getValue();
    }

    static final class CallbacksHolder extends Lambda<CallbacksHolder.StayTimeLifecycleCallbacks> implements Function0<CallbacksHolder.StayTimeLifecycleCallbacks> {
        public static final CallbacksHolder instance = new CallbacksHolder();

        @NotNull
        @Override
        public StayTimeLifecycleCallbacks invoke() {
            return new StayTimeLifecycleCallbacks();
        }

        private CallbacksHolder() {
            super(0);
        }

        static final class StayTimeLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
            StayTimeLifecycleCallbacks() {

            }

            /**
             * Pausing a qualifying screen stops the loop and resuming one restarts it, so time
             * spent on other screens is not counted.
             */
            @Override
            public void onActivityPaused(@NotNull Activity activity) {
                StayTimeMonitor monitor = StayTimeMonitor.instance;
                if (monitor.isStayTimeActivity(activity) && enabled) {
                    monitor.pauseCounting();
                }
            }

            @Override
            public void onActivityResumed(@NotNull Activity activity) {
                StayTimeMonitor monitor = StayTimeMonitor.instance;
                if (monitor.isStayTimeActivity(activity) && enabled) {
                    monitor.resumeCounting();
                }
            }

            @Override
            public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(@NotNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
            }

            @Override
            public void onActivityStarted(@NotNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NotNull Activity activity) {
            }

        }
    }

    static final class ExecutorHolder extends Lambda<ExecutorService> implements Function0<ExecutorService> {
        public static final ExecutorHolder instance = new ExecutorHolder();

        @NotNull
        @Override
        public ExecutorService invoke() {
            return Executors.newSingleThreadExecutor(new NamedThreadFactory("STAY_TIME_THREAD"));
        }

        private ExecutorHolder() {
            super(0);
        }

    }

    static final class StayTimeReportCallback extends BiResponse<ResponseBody> {
        StayTimeReportCallback() {

        }

        @Override
        public void onSuccess(@NotNull ResponseBody data) {
            if (!CommonUtilsKt.isPublishVersion()) {
                ToastUtils.showDefaultToast("完成了论坛停留任务（仅测试环境有这个 toast 不要慌）");
            }
            // Stopping after a successful report ends the counting loop, which checks enabled, and
            // resets the count.
            instance.stop();
        }

    }

    static final class StayTimeRunnable implements Runnable {
        public static final StayTimeRunnable instance = new StayTimeRunnable();

        @Override
        public final void run() {
            StayTimeMonitor monitor = StayTimeMonitor.instance;
            // Both flags are read on each pass, so stop or pauseCounting called from another
            // thread ends the loop at the next check.
            while (enabled && counting) {
                Activity activity = ActivityStack.getTopActivity();
                if (activity != null) {
                    if (monitor.isStayTimeActivity(activity)) {
                        // Any throwable from the increment or from starting the report is
                        // swallowed so the loop keeps running.
                        try {
                            // Each qualifying pass adds one and is followed by a one-second sleep;
                            // with a threshold of 30, the thirtieth pass calls reportStayTime, and
                            // later passes call it again each second until a success calls stop.
                            stayTimeSeconds++;
                            if (stayTimeSeconds >= thresholdSeconds) {
                                monitor.reportStayTime();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                    // The sleep runs whether or not the top activity qualifies, so every pass with
                    // a top activity takes about one second.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // Rethrow the interrupt unchanged without declaring it
                        throw StayTimeRunnable.<RuntimeException>sneakyThrow(e);
                    }
                }
            }
        }

        /**
         * Generics are erased, so the cast to T is not checked at runtime; the checked exception
         * is thrown as is while the compiler treats it as a RuntimeException.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

    }
}
