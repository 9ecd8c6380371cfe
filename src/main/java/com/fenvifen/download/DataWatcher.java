package com.fenvifen.download;

/**
 * Watches the download registry for changed entities; the same observer as DownloadObserver under
 * the name the screens use (DownloadManager.addWatcher / removeWatcher).
 */
public abstract class DataWatcher extends DownloadObserver {
}
