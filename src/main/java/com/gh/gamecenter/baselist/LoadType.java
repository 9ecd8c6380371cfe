/*
 * The kinds of request passed to a list view model's load.
 */
package com.gh.gamecenter.baselist;

public enum LoadType {
    NORMAL,
    REFRESH,
    RETRY
}
