/*
 * Serves files from the app's download directory to a browser on the same device through a
 * loopback NanoHTTPD server, and logs web-download exposure events for the paths it is asked for.
 * serve maps the request URI to a path and falls back to a name scan when that path is missing. It
 * streams the file only when its canonical path sits inside the download directory. Each computed
 * path goes through pathSubject, which de-duplicates and debounces it before
 * DownloadExposureReporter logs it with complete=false. CacheFileInputStream calls the same
 * reporter with complete=true while the body is read.
 */
package com.gh.download.browser;

import com.gh.common.exposure.ExposureEvent;
import com.gh.common.util.CommonUtilsKt;
import com.gh.common.util.GsonUtils;
import com.gh.download.DownloadManager;
import com.google.gson.reflect.TypeToken;
import com.fenrovio.assistant.HaloApp;
import com.fenvifen.download.DownloadEntity;
import com.fenvifen.download.FileUtils;

import fi.iki.elonen.NanoHTTPD;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ApkHttpServer extends NanoHTTPD {

    public static final DownloadExposureReporter reporter = new DownloadExposureReporter();

    private final CompositeDisposable disposables;

    /**
     * Receives the path computed by serve for every request, including favicon requests and paths
     * that do not exist, and feeds the report pipeline built in the constructor.
     */
    private final PublishSubject<String> pathSubject = PublishSubject.create();

    /**
     * Defaults to false; when set, serve sends a chunked body with a Content-Disposition header
     * instead of a fixed-length body sized to the file.
     */
    private boolean buggyDevice;

    public ApkHttpServer(int port) {
        // Loopback only: the browser on this device fetches from 127.0.0.1, no other host may.
        super("127.0.0.1", port);
        disposables = new CompositeDisposable();
        // distinctUntilChanged drops a path equal to the one just before it, and debounce emits
        // only the latest path once 500 ms pass with no new one; requests for a.apk, a.apk, b.apk
        // within 200 ms yield one report, for b.apk. Errors go to ErrorConsumer and are dropped,
        // and under RxJava rules the stream then stops.
        disposables.add(pathSubject.distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(ReportConsumer.INSTANCE, ErrorConsumer.INSTANCE));
    }

    /**
     * With download directory D and uri /game, filePath is D/game.apk; if that file is missing, D
     * is scanned for a name containing game. The report always uses filePath, not the scanned
     * match, and a file outside D or not found gets a text body instead.
     */
    @Override
    public Response serve(String uri, Method method,
                 Map<String, String> headers,
                 Map<String, String> params,
                 Map<String, String> files) {
        // Any throwable, including a checked IOException from canonical path lookup or a
        // FileNotFoundException from opening the stream, is rethrown unchanged through
        // sneakyThrow, because serve declares no checked exceptions.
        try {
            String filePath = FileUtils.getDownloadDir(HaloApp.getInstance()) + uri;
            // This uses contains rather than endsWith, so a path such as D/x.apk.tmp already holds
            // .apk and is left unchanged.
            if (!filePath.contains(".apk")) {
                // 补全 .apk 后缀
                filePath = filePath + ".apk";
            }

            Response response;
            Ref.ObjectRef<File> fileRef = new Ref.ObjectRef<>();
            fileRef.element = new File(filePath);
            // Fallback scan when the exact file is missing, except for favicon requests. Every
            // entry PrefixFileFilter accepts overwrites fileRef.element, so the last match in listing
            // order wins.
            if (!fileRef.element.exists() && uri != null && !uri.contains("favicon")) {
                // The array from listFiles is unused; the result is whatever the filter last wrote
                // into fileRef, and with no match fileRef keeps the missing file so the not-found
                // branch runs.
                new File(FileUtils.getDownloadDir(HaloApp.getInstance())).listFiles(new PrefixFileFilter(uri, fileRef));
            }

            // 上报路径，后面会根据路径查找下载记录进行上报
            pathSubject.onNext(filePath);

            // 开始响应
            if (fileRef.element.exists() && isInsideDir(new File(FileUtils.getDownloadDir(HaloApp.getInstance())), fileRef.element)) {
                // The type is looked up from filePath, the requested name, even when fileRef holds
                // a file found by the scan; a null result falls back to the APK package type.
                String mimeType = FileUtils.getMimeType(HaloApp.getInstance().getApplicationContext(), filePath);
                if (mimeType == null) {
                    mimeType = "application/vnd.android.package-archive";
                }
                // 问题设备使用分块响应并附带 Content-Disposition
                if (buggyDevice) {
                    response = NanoHTTPD.newChunkedResponse(Response.Status.OK, mimeType, new CacheFileInputStream(fileRef.element));
                    response.addHeader("Content-Disposition", "inline; filename=\"" + filePath);
                } else {
                    response = NanoHTTPD.newFixedLengthResponse(Response.Status.OK, mimeType, new CacheFileInputStream(fileRef.element), fileRef.element.length());
                }
            } else {
                // The one-argument form answers with OK status and an HTML type, so a missing file
                // is not signalled by status code.
                response = NanoHTTPD.newFixedLengthResponse("找不到文件");
            }
            return response;
        } catch (Throwable throwable) {
            // 不声明地重新抛出原异常
            throw sneakyThrow(throwable);
        }
    }

    public final boolean getBuggyDevice() {
        return this.buggyDevice;
    }

    public final void setBuggyDevice(boolean isBuggy) {
        this.buggyDevice = isBuggy;
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the prefix test, so a uri like
     * /../x.apk lands outside D and is refused; the added trailing separator keeps a sibling such
     * as D2/x.apk from passing as a child of D.
     */
    private static boolean isInsideDir(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * The cast to T is erased at runtime, so the original throwable leaves unchanged; the
     * RuntimeException return type only lets callers write throw, and nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    private static final class ReportConsumer<T> implements Consumer<String> {

        public static final ReportConsumer INSTANCE = new ReportConsumer<String>();

        @Override
        public final void accept(String it) {
            reporter.report(it, false);
        }
    }

    private static final class ErrorConsumer<T> implements Consumer<Throwable> {

        public static final ErrorConsumer INSTANCE = new ErrorConsumer<Throwable>();

        @Override
        public final void accept(Throwable it) {
        }
    }

    private static final class PrefixFileFilter implements FilenameFilter {

        final String uri;
        final Ref.ObjectRef<File> fileRef;

        @Override
        public final boolean accept(File dir, String name) {
            // Only one leading separator is stripped before the containment test, so uri /game
            // accepts game.apk and also mygame.apk.
            if (name.contains(StringsKt.removePrefix(this.uri, File.separator))) {
                StringBuilder sb = new StringBuilder();
                sb.append(dir.getPath());
                sb.append(File.separator);
                sb.append(name);
                String childPath = sb.toString();
                this.fileRef.element = new File(childPath);
                return true;
            }
            return false;
        }

        PrefixFileFilter(String uri, Ref.ObjectRef<File> fileRef) {
            this.uri = uri;
            this.fileRef = fileRef;
        }
    }

    public static final class DownloadExposureReporter {

        private DownloadExposureReporter() {
        }

        /**
         * Only the first download whose path equals path is considered. A null trace or a trace
         * that fails to parse ends the call with nothing logged. complete is passed through to
         * logWebDownload.
         */
        public final void report(String path, boolean complete) {
            DownloadManager downloadManager = DownloadManager.getInstance(HaloApp.getInstance());
            Intrinsics.checkNotNullExpressionValue(downloadManager, "DownloadManager.getInstance(HaloApp.getInstance())");
            // Each call scans every download linearly, and a download matches only when its stored
            // path is string-equal to path.
            for (DownloadEntity downloadEntity : downloadManager.getAllDownloads()) {
                Intrinsics.checkNotNullExpressionValue(downloadEntity, "download");
                if (Intrinsics.areEqual(downloadEntity.getPath(), path)) {
                    String exposureTrace = downloadEntity.getExposureTrace();
                    if (exposureTrace != null) {
                        ExposureEvent exposureEvent = null;
                        try {
                            exposureEvent = GsonUtils.getGson().fromJson(exposureTrace, new ExposureEventTypeToken().getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (exposureEvent != null) {
                            BrowserInstallHelper.INSTANCE.logWebDownload(exposureEvent, CommonUtilsKt.getMetaExtra(downloadEntity, "download_id"), complete);
                        }
                    }
                    break;
                }
            }
        }

        private static final class ExposureEventTypeToken extends TypeToken<ExposureEvent> {
        }
    }
}
