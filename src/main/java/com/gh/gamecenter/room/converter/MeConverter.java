package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.MeEntity;

/**
 * Converts MeEntity to and from the JSON text of a Room column; reading never returns null.
 */
public final class MeConverter {

    public final MeEntity toMe(String str) {
        MeEntity it = null;
        if (str != null) {
            try {
                it = GsonUtils.getGson().fromJson(str, MeEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return it != null ? it : new MeEntity();
    }

    public final String fromMe(MeEntity me) {
        String it = (me != null) ? GsonUtils.toJson(me) : null;
        return it != null ? it : "";
    }
}
