/*
 * Streams a file as a request body while reporting upload progress on the main thread. writeTo
 * copies the file to the sink in 8192-byte chunks. After each chunk it posts a ProgressUpdater
 * holding the running count, which calls the public callback's onProgress with the total length
 * first and the uploaded bytes second.
 */
package com.gh.gamecenter.retrofit;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileRequestBody<T> extends RequestBody {
    private File mFile;

    public RetrofitCallback<T> callback;
    private int DEFAULT_BUFFER_SIZE = 8192;

    /**
     * Holds a snapshot of both counts, since the copy loop keeps advancing before the main thread
     * runs each post.
     */
    private class ProgressUpdater implements Runnable {
        private long mUploaded;
        private long mTotal;

        public ProgressUpdater(long uploaded, long total) {
            this.mUploaded = uploaded;
            this.mTotal = total;
        }

        @Override
        public void run() {
            callback.onProgress(mTotal, mUploaded);
        }
    }

    public FileRequestBody(File file, RetrofitCallback<T> callback) {
        this.mFile = file;
        this.callback = callback;
    }

    private String getBoundary() {
        // A random UUID with its dashes removed gives 32 hex characters; the first 16 become the
        // boundary, and a new one is made on every call.
        return UUID.randomUUID().toString().replaceAll("-", "").substring(0, 16);
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("multipart/form-data;boundary=" + getBoundary());
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int readLength = 0;
        FileInputStream is = new FileInputStream(mFile);
        try {
            long uploaded = 0;
            Handler handler = new Handler(Looper.getMainLooper());
            // For a 20000-byte file the posts carry 8192, 16384 and then 20000 as uploaded, each
            // with 20000 as total. An exception mid-copy is printed, the stream is still closed in
            // finally, and writeTo returns normally.
            while ((readLength = is.read(buffer)) != -1) {
                // update progress
                uploaded += readLength;

                sink.write(buffer, 0, readLength);
                handler.post(new ProgressUpdater(uploaded, fileLength));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            is.close();
        }
    }
}
