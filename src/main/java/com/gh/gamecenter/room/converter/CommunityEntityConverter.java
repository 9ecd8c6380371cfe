package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.CommunityEntity;

/**
 * Writes a CommunityEntity as JSON; null becomes "".
 */
public final class CommunityEntityConverter {
    public final String toJson(CommunityEntity communityEntity) {
        String it = (communityEntity != null) ? GsonUtils.toJson(communityEntity) : null;
        return it != null ? it : "";
    }
}
