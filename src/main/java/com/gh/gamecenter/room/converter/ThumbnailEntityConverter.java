package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.ThumbnailEntity;

/**
 * Writes a ThumbnailEntity as JSON (null becomes "") and reads it back (empty text gives null).
 */
public final class ThumbnailEntityConverter {
    public final ThumbnailEntity fromJson(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        return GsonUtils.getGson().fromJson(json, ThumbnailEntity.class);
    }

    public final String toJson(ThumbnailEntity thumbnailEntity) {
        String it = (thumbnailEntity != null) ? GsonUtils.toJson(thumbnailEntity) : null;
        return it != null ? it : "";
    }
}
