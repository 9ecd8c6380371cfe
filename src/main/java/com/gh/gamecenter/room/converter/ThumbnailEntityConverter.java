package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.ThumbnailEntity;

/**
 * Writes a ThumbnailEntity as JSON; null becomes "".
 */
public final class ThumbnailEntityConverter {
    public final String toJson(ThumbnailEntity thumbnailEntity) {
        String it = (thumbnailEntity != null) ? GsonUtils.toJson(thumbnailEntity) : null;
        return it != null ? it : "";
    }
}
