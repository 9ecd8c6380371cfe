/*
 * Contract returning a key and value pair for an index.
 */
package com.gh.common.syncpage;

import kotlin.Pair;

public interface SyncPage {
    Pair<String, Object> getSyncData(int idx);
}
