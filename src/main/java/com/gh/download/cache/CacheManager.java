/*
 * Keeps one shared instance that holds a cache directory from StorageUtils, an MD5 file name
 * generator and an OkHttpClient, and uses that client to ask a remote URL for the length of its
 * content with a blocking request.
 */
package com.gh.download.cache;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.Md5FileNameGenerator;
import com.fenrovio.assistant.HaloApp;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CacheManager {

    /**
     * Starts as null and is filled exactly once, by the compareAndSet in getInstance.
     */
    private static final AtomicReference<CacheManager> instance = new AtomicReference<>();

    private OkHttpClient httpClient; // okhttp-client

    private File cacheDir;

    private FileNameGenerator fileNameGenerator;

    private final String downloadSuffix = ".download";

    private volatile ConcurrentHashMap<String, Call> ongoingCalls = new ConcurrentHashMap<>();

    /**
     * Private so that instances come only from getInstance.
     */
    private CacheManager() {
        this.cacheDir = StorageUtils.getIndividualCacheDirectory(HaloApp.getInstance().getApplication());
        this.fileNameGenerator = new Md5FileNameGenerator();
        this.httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * return single instance
     * @return instance
     */
    public static CacheManager getInstance() {
        CacheManager instance;
        // Lock-free lazy creation: if two threads race, both may build an instance, but only the
        // one whose compareAndSet(null, ...) wins is stored; the loser loops, reads the stored one
        // and returns it, so every caller gets the same object.
        while (true) {
            if ((instance = CacheManager.instance.get()) != null) {
                break;
            }
            instance = new CacheManager();
            if (CacheManager.instance.compareAndSet(null, instance)) {
                break;
            }
        }
        return instance;
    }

    /**
     * fetch remote content's length
     * @return file's length
     */
    public long fetchContentLength(String url) {
        // -1 means unknown and is returned on an exception, a non-2xx reply, a missing body or a
        // reported length of zero; for example, a 200 reply with Content-Length 0 gives -1.
        long contentLength = -1;
        final Request request = new Request.Builder().url(url).build();
        Response response = null;
        try {
            // execute() blocks the calling thread until the reply headers arrive.
            response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    contentLength = response.body().contentLength();
                    if (contentLength == 0) {
                        contentLength = -1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                // Closing the response in finally releases its connection on every path, including
                // after an exception.
                response.close();
            }
        }
        return contentLength;
    }
}
