/*
 * Stores a TimeEntity as JSON through the shared Gson and restores it, pairing null with empty
 * text.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.qa.entity.TimeEntity;

public final class TimeEntityConverter {
    /**
     * Empty text (what toJson writes for null) reads back as null.
     */
    public final TimeEntity fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Malformed text is not caught here, so the parse exception from Gson reaches the caller.
        return GsonUtils.getGson().fromJson(json, TimeEntity.class);
    }

    public final String toJson(TimeEntity timeEntity) {
        String it = (timeEntity != null) ? GsonUtils.toJson(timeEntity) : null;
        return it != null ? it : "";
    }
}
