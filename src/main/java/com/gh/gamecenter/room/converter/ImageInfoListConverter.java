/*
 * Converts an ImageInfo list to and from JSON with a new default Gson on each call. The anonymous
 * TypeToken subclass keeps List<ImageInfo> at runtime so the elements parse as ImageInfo.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.qa.entity.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ImageInfoListConverter {

    public static List<ImageInfo> fromJson(String value) {
        Type listType = new TypeToken<List<ImageInfo>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String toJson(List<ImageInfo> imageInfo) {
        return new Gson().toJson(imageInfo);
    }
}
