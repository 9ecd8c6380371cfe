/*
 * Writes a Count as JSON through GsonUtils, giving an empty string for null.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.qa.entity.Count;

public final class CountConverter {
    public final String toJson(Count count) {
        String it = (count != null) ? GsonUtils.toJson(count) : null;
        return it != null ? it : "";
    }
}
