/*
 * A process-wide fan-out: one lazily created instance implements DownloadListener2 itself and
 * forwards each callback, in registration order, to every listener added through addListener.
 */
package com.fenvifen.download;

import java.util.List;

public class DownloadListeners implements DownloadListener2 {

    private static DownloadListeners instance;
    private static final byte[] lock = new byte[0];
    /**
     * Copy-on-write, so a broadcast walks a snapshot: a listener added while one runs is reached
     * only from the next event.
     */
    private List<DownloadListener2> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static DownloadListeners getInstance() {
        // Double-checked creation under the lock; a thread that loses the race finds instance
        // already set and reuses it.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DownloadListeners();
                }
            }
        }
        return instance;
    }

    private DownloadListeners() {
    }

    @Override
    public void onAdded(DownloadEntity entry) {
        for (DownloadListener2 listener : listeners) {
            listener.onAdded(entry);
        }
    }

    @Override
    public void onStarted(DownloadEntity entry) {
        for (DownloadListener2 listener : listeners) {
            listener.onStarted(entry);
        }
    }

    @Override
    public void onChanged(DownloadEntity entry) {
        for (DownloadListener2 listener : listeners) {
            listener.onChanged(entry);
        }
    }

    @Override
    public void onRemoved(DownloadEntity entry) {
        for (DownloadListener2 listener : listeners) {
            listener.onRemoved(entry);
        }
    }

    @Override
    public void onUpdated(DownloadEntity entry) {
        for (DownloadListener2 listener : listeners) {
            listener.onUpdated(entry);
        }
    }

    public void addListener(DownloadListener2 listener) {
        // Nulls are ignored, but the same listener added twice is called twice per event.
        if (listener != null) {
            listeners.add(listener);
        }
    }
}
