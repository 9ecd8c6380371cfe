/*
 * Converts a VideoInfo to JSON and back through the shared Gson and VideoInfoToken, returning a
 * default instance instead of null.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.VideoInfo;
import com.google.gson.Gson;

public final class VideoInfoConverter {

    public final VideoInfo fromJson(String json) {
        VideoInfo videoInfo = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                VideoInfoToken token = new VideoInfoToken();
                videoInfo = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null, "" or unparsable text give a new VideoInfo, because parse errors are logged above
        // rather than thrown.
        return videoInfo != null ? videoInfo : new VideoInfo();
    }

    public final String toJson(VideoInfo videoInfo) {
        String json = (videoInfo != null) ? GsonUtils.toJson(videoInfo) : null;
        return json != null ? json : "";
    }
}
