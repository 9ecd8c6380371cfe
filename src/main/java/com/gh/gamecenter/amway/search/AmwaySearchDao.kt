/*
 * Keeps the search keyword history as one string stored through SPUtils under a fixed key, with
 * entries joined by a separator and the newest first. saveKeyword reads the history back through
 * loadHistory, moves the keyword to the front and writes the joined string again. clearHistory
 * stores an empty string, which loadHistory then reports as null.
 */
package com.gh.gamecenter.amway.search

import com.gh.common.util.SPUtils

class AmwaySearchDao {

    fun saveKeyword(keyword: String) {
        if (SPUtils.getString(SAVE_KEY_AMWAY_SEARCH_HISTORY).isEmpty()) {
            SPUtils.setString(SAVE_KEY_AMWAY_SEARCH_HISTORY, keyword)
        } else {
            val historyList = loadHistory() ?: return
            // A repeated keyword is removed before being re-added, so each keyword appears once;
            // e.g. history [b, a] plus a gives [a, b].
            if (historyList.contains(keyword)) {
                historyList.remove(keyword)
            }
            historyList.add(0, keyword)
            val builder = StringBuilder()
            historyList.forEachIndexed { index, item ->
                builder.append(item)
                if (index != historyList.size - 1) {
                    builder.append(HISTORY_KEY_SEPARATOR)
                }
            }
            SPUtils.setString(SAVE_KEY_AMWAY_SEARCH_HISTORY, builder.toString())
        }
    }

    fun loadHistory(): ArrayList<String>? {
        val historyList = SPUtils.getString(SAVE_KEY_AMWAY_SEARCH_HISTORY).split(HISTORY_KEY_SEPARATOR)
        // Splitting an empty string yields one empty element, which is treated as no history.
        return if (historyList.size == 1 && historyList[0].isEmpty()) {
            null // no data
        } else {
            ArrayList(historyList)
        }
    }

    fun clearHistory() {
        SPUtils.setString(SAVE_KEY_AMWAY_SEARCH_HISTORY, "")
    }

    companion object {
        const val SAVE_KEY_AMWAY_SEARCH_HISTORY = "amway_key"
        const val HISTORY_KEY_SEPARATOR = "<-||->"
    }

}
