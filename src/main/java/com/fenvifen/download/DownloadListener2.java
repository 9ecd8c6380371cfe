/*
 * Callbacks fired as download entries are added, started, changed, removed or updated.
 */
package com.fenvifen.download;

public interface DownloadListener2 {
    void onAdded(DownloadEntity entry);

    void onStarted(DownloadEntity entry);

    void onChanged(DownloadEntity entry);

    void onRemoved(DownloadEntity entry);

    void onUpdated(DownloadEntity entry);
}
