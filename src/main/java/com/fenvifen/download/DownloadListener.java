/*
 * Callback for status changes, status messages, and progress given as the current size plus a
 * whole-number percent.
 */
package com.fenvifen.download;

/**
 * 下载回调接口
 */
public interface DownloadListener {

    void onStatusMessage(DownloadStatus status, String message);

    void onStatusChanged(DownloadStatus status);

    void onProgress(long currentSize,int percent);

}
