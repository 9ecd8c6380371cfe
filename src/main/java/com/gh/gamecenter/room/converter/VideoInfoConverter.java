package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.VideoInfo;
import com.google.gson.Gson;

public final class VideoInfoConverter {

    /**
     * Returns a default VideoInfo rather than null when the input is missing or bad.
     */
    public final VideoInfo fromJson(String str) {
        VideoInfo it = null;

        if (str != null) {
            try {
                Gson gson = GsonUtils.getGson();
                VideoInfoToken token = new VideoInfoToken();
                it = (VideoInfo) gson.fromJson(str, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The fallback is a VideoInfo built with zeros for its first two arguments.
        return it != null ? it : new VideoInfo();
    }

    public final String toJson(VideoInfo videoInfo) {
        String it = (videoInfo != null) ? GsonUtils.toJson(videoInfo) : null;
        return it != null ? it : "";
    }
}
