/*
 * Observer adapter that passes only DownloadEntity payloads to onDataChanged and ignores every
 * other argument, including null. DownloadRegistry notifies observers with the changed entity.
 */
package com.fenvifen.download;

import java.util.Observable;
import java.util.Observer;

public abstract class DownloadObserver implements Observer {
    @Override
    public void update(Observable observable, Object o) {
        //只处理DownloadEntity
        if (o instanceof DownloadEntity) {
            onDataChanged((DownloadEntity) o);
        }
    }

    /**
     * 数据发生变化时调用
     *
     * @param entity 发生变化的Entity
     */
    public abstract void onDataChanged(DownloadEntity entity);
}
