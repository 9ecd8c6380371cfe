/*
 * Maps a MeEntity column through Gson: toMe parses text with a default-object fallback, and fromMe
 * serializes an entity to text.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.MeEntity;

/**
 * Converts MeEntity to and from the JSON text of a Room column; reading never returns null.
 */
public final class MeConverter {

    public final MeEntity toMe(String json) {
        MeEntity me = null;
        if (json != null) {
            try {
                me = GsonUtils.getGson().fromJson(json, MeEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Null input, JSON that fails to parse, and a null parse result all end here with a fresh
        // default MeEntity, so toMe(null) gives new MeEntity().
        return me != null ? me : new MeEntity();
    }

    public final String fromMe(MeEntity me) {
        String json = (me != null) ? GsonUtils.toJson(me) : null;
        // A null entity is stored as an empty string rather than SQL null, and reading "" back
        // through toMe still gives a MeEntity because of the fallback.
        return json != null ? json : "";
    }
}
