/*
 * Pairs each search page with a fixed int; the values run 0 to 3 but are set explicitly, so
 * reordering the constants leaves saved values unchanged.
 */
package com.gh.gamecenter;

/**
 * The page SearchActivity shows in R.id.search_result: the default page (hot words and history),
 * the digest list while typing, the full results, or the forum/user results of
 * ForumOrUserSearchActivity. The value is what onSaveInstanceState keeps as "display_type".
 */
public enum SearchPageType {
    DEFAULT(0),
    GAME_DIGEST(1),
    GAME_DETAIL(2),
    FORUM_OR_USER(3);

    private final int value;

    SearchPageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
