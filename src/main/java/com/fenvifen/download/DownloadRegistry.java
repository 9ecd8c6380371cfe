/*
 * Process-wide store of running download controllers and known entries, each kept in a
 * synchronized map keyed by URL. It is also an Observable that forwards each changed entity to its
 * observers.
 */
package com.fenvifen.download;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * 下载任务的注册中心，保存所有可用的数据
 */
public final class DownloadRegistry extends Observable {

    //所有下载任务
    private final static Map<String, DownloadController> tasks = Collections.synchronizedMap(new HashMap<>());
    //所有注册的条目
    private final static Map<String, DownloadEntity> entries = Collections.synchronizedMap(new HashMap<>());

    public final static DownloadRegistry INSTANCE = new DownloadRegistry();

    private DownloadRegistry() {
    }

    /**
     * Returns the live shared map, not a copy, so writes through it change the registry.
     */
    public final Map<String, DownloadController> getTasks() {
        return tasks;
    }

    public final Map<String, DownloadEntity> getEntries() {
        return entries;
    }

    //下载条目状态发生变化传递信息
    public final synchronized void notifyEntryChanged(DownloadEntity entity) {
        if (entity != null) {
            // Only a URL that is already registered is replaced, so notifying never adds an entry.
            // setChanged must come first, or notifyObservers sends nothing.
            if (entries.get(entity.getUrl()) != null) {
                entries.put(entity.getUrl(), entity);
            }
            setChanged();
            notifyObservers(entity);
        }
    }

    public final synchronized void removeTask(String strUrl) {
        DownloadController task = tasks.remove(strUrl);
        if (task != null) {
            task.pause();
        }
    }

}
