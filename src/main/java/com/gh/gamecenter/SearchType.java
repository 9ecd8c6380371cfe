/*
 * Maps search-type strings to five constants, each carrying a mutable string value and a fixed
 * Chinese label. fromString delegates to the Companion singleton, which returns the first constant
 * whose current value equals the input and DEFAULT when none matches.
 */
package com.gh.gamecenter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/*
    搜索关键词页的五种搜索类型
 */
public enum SearchType {
    AUTO("auto"), // 自动搜索
    DEFAULT("default"), // 默认
    HISTORY("history"), // 历史搜索
    MANUAL("initiative"), // 主动搜索
    HOT("remen");// 热门搜索

    private String value;

    SearchType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    /**
     * Lookup compares against getValue(), so changing a constant's value here also changes which
     * string fromString accepts for it.
     */
    public final void setValue(String value) {
        this.value = value;
    }

    public static final Companion Companion = new Companion();

    public final String toChinese() {
        switch (this) {
            case AUTO:
                return "自动搜索";
            case DEFAULT:
                return "默认搜索";
            case HISTORY:
                return "历史搜索";
            case MANUAL:
                return "主动搜索";
            case HOT:
                return "热门搜索";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Auto" gives DEFAULT rather than AUTO; a null
     * argument makes checkNotNullParameter throw.
     */
    public static final SearchType fromString(String typeString) {
        return Companion.findByTypeString(typeString);
    }

    public static final class Companion {

        private Companion() {
        }

        public final SearchType findByTypeString(String typeString) {
            Intrinsics.checkNotNullParameter(typeString, "typeString");
            SearchType[] values = SearchType.values();
            SearchType searchType = null;
            for (SearchType value : values) {
                if (Intrinsics.areEqual(typeString, value.getValue())) {
                    searchType = value;
                    break;
                }
            }
            return searchType == null ? SearchType.DEFAULT : searchType;
        }

    }
}
