/*
 * Converts a CommunityVideoEntity list to JSON and back using the shared Gson.
 * CommunityVideoListToken keeps the element type at runtime.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class CommunityVideoListConverter {
    public final List<CommunityVideoEntity> fromJson(String json) {
        List<CommunityVideoEntity> list = null;

        // Null input skips parsing, and any exception is logged and also leaves list null.
        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                CommunityVideoListToken token = new CommunityVideoListToken();
                list = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Unlike the array-based converters, the parsed list is returned as is, and null is
        // replaced by a new empty ArrayList.
        return list != null ? list : new ArrayList<>();
    }

    /**
     * A null list is written as "", which fromJson reads back as an empty list.
     */
    public final String toJson(List<CommunityVideoEntity> videoList) {
        String json = (videoList != null) ? GsonUtils.toJson(videoList) : null;
        return json != null ? json : "";
    }
}
