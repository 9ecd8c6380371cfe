/*
 * Process-wide registry of download tasks and entities keyed by URL, which also broadcasts entity
 * updates to its observers.
 */
package com.fenvifen.download

import java.util.Collections
import java.util.HashMap
import java.util.Observable

object DataChanger : Observable() {
    val tasks: MutableMap<String, DownloadTask> = Collections.synchronizedMap(HashMap())
    val entities: MutableMap<String, DownloadEntity> = Collections.synchronizedMap(HashMap())

    @Synchronized
    fun updateEntity(entity: DownloadEntity?) {
        if (entity == null) return
        // Replaces only an entity already registered under its URL; observers are notified in
        // either case.
        if (entities[entity.url] != null) {
            entities[entity.url] = entity
        }
        setChanged()
        notifyObservers(entity)
    }

    /**
     * 停止下载
     */
    @Synchronized
    fun removeTask(url: String) {
        // An unknown URL does nothing; a found task is removed from the map before it is stopped.
        tasks.remove(url)?.let {
            it.stop()
        }
    }
}
