/*
 * Maps search type strings to SearchType values and gives each type a Chinese label; unmatched
 * strings fall back to DEFAULT.
 */
package com.gh.gamecenter

enum class SearchType(var value: String) {
    AUTO("auto"),           //自动搜索
    DEFAULT("default"),     //默认搜索
    HISTORY("history"),     //历史搜索
    MANUAL("initiative"), //主动搜索
    HOT("remen");           //热门搜索

    companion object {
        @JvmStatic
        fun fromString(typeString: String): SearchType {
            // Matching is exact and case-sensitive, so "Auto" returns DEFAULT.
            return values().firstOrNull { typeString == it.value } ?: DEFAULT
        }
    }

    fun toChinese(): String {
        return when(this) {
            SearchType.AUTO -> "自动搜索"
            SearchType.DEFAULT -> "默认搜索"
            SearchType.HISTORY -> "历史搜索"
            SearchType.MANUAL -> "主动搜索"
            SearchType.HOT -> "热门搜索"
        }
    }
}
