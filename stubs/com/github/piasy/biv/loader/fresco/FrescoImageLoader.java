// Stand-in for BigImageViewer's Fresco modules (com.github.piasy:FrescoImageViewFactory / FrescoImageLoader, not served; BigImageViewer 1.8.1 itself is served).
// Gets the file of an image for BigImageView: a file:// image is used where it is; an http(s) image
// is downloaded (OkHttp) into the app's cache, once per URL, and then reused.
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;

import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FrescoImageLoader implements ImageLoader {
    private final File cacheDir;
    private final OkHttpClient client = new OkHttpClient();
    private final Map<Integer, Call> calls = new ConcurrentHashMap<>();

    private FrescoImageLoader(Context context) {
        cacheDir = new File(context.getCacheDir(), "big_image_viewer");
    }

    public static FrescoImageLoader with(Context context) {
        // Like the real loader, it sets up Fresco for the app's drawee views.
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(context.getApplicationContext());
        }
        return new FrescoImageLoader(context.getApplicationContext());
    }

    @Override
    public void loadImage(int requestId, Uri uri, Callback callback) {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            if (!file.exists()) {
                callback.onFail(new IOException("No such file: " + file));
                return;
            }
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
            callback.onSuccess(file);
            return;
        }
        File cached = cacheFile(uri);
        if (cached.exists()) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(cached), cached);
            callback.onSuccess(cached);
            return;
        }
        callback.onStart();
        Call call = client.newCall(new Request.Builder().url(uri.toString()).build());
        calls.put(requestId, call);
        new Thread(() -> {
            try {
                File file = download(call, cached, callback);
                callback.onFinish();
                callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                callback.onSuccess(file);
            } catch (IOException e) {
                callback.onFail(e);
            } finally {
                calls.remove(requestId);
            }
        }, "FrescoImageLoader").start();
    }

    @Override
    public void prefetch(Uri uri) {
        if ("file".equals(uri.getScheme()) || cacheFile(uri).exists()) {
            return;
        }
        Call call = client.newCall(new Request.Builder().url(uri.toString()).build());
        new Thread(() -> {
            try {
                download(call, cacheFile(uri), null);
            } catch (IOException ignored) {
                // a failed prefetch is loaded again when shown
            }
        }, "FrescoImageLoader").start();
    }

    @Override
    public void cancel(int requestId) {
        Call call = calls.remove(requestId);
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void cancelAll() {
        for (Integer id : calls.keySet()) {
            cancel(id);
        }
    }

    private File cacheFile(Uri uri) {
        // Cache file names are a name-based UUID of the URL, kept in this loader's own folder,
        // whereas the library loader reads and fills Fresco's disk cache, so images already cached
        // by Fresco are not hits here.
        return new File(cacheDir, UUID.nameUUIDFromBytes(uri.toString().getBytes(StandardCharsets.UTF_8)).toString());
    }

    private File download(Call call, File target, Callback callback) throws IOException {
        File partial = new File(target.getPath() + ".part");
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("Cannot create " + cacheDir);
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " for " + call.request().url());
            }
            long total = body.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (callback != null && total > 0) {
                        callback.onProgress((int) (done * 100 / total));
                    }
                }
            }
        }
        if (!partial.renameTo(target)) {
            throw new IOException("Cannot write " + target);
        }
        return target;
    }
}
