/*
 * Captures the VideoInfo type that VideoInfoConverter passes to Gson.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.VideoInfo;
import com.google.gson.reflect.TypeToken;

public final class VideoInfoToken extends TypeToken<VideoInfo> {
}
