/*
 * Stores a CommunityEntity as JSON text through the shared GsonUtils Gson and restores it, with
 * null and empty text mapping to each other.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.CommunityEntity;

public final class CommunityEntityConverter {
    /**
     * Empty text (what toJson writes for null) reads back as null.
     */
    public final CommunityEntity fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        // Unlike the list converters, this method does not catch parse errors, so they reach the
        // caller.
        return GsonUtils.getGson().fromJson(json, CommunityEntity.class);
    }

    public final String toJson(CommunityEntity communityEntity) {
        String it = (communityEntity != null) ? GsonUtils.toJson(communityEntity) : null;
        return it != null ? it : "";
    }
}
