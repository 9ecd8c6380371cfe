/*
 * Contract for adapters that hand their items to page sync.
 */
package com.gh.common.syncpage

interface ISyncAdapterHandler {

    fun getSyncItem(index: Int): Pair<String, Any>?
}
