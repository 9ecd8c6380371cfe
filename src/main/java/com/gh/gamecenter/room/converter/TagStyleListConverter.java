/*
 * Converts a TagStyleEntity list to JSON and back. Text is parsed as an array through
 * TagStyleArrayToken and the result is copied into an ArrayList.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.TagStyleEntity;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class TagStyleListConverter {

    public final ArrayList<TagStyleEntity> fromJson(String json) {
        TagStyleEntity[] tagStyles = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                TagStyleArrayToken token = new TagStyleArrayToken();
                tagStyles = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null, "" and malformed input all fall back to an empty array, since parse errors are
        // only logged.
        tagStyles = tagStyles != null ? tagStyles : new TagStyleEntity[0];
        // Copying out of Arrays.asList makes the list resizable.
        return new ArrayList<>(java.util.Arrays.asList(tagStyles));
    }

    public final String toJson(ArrayList<TagStyleEntity> tagStyleEntityList) {
        String json = (tagStyleEntityList != null) ? GsonUtils.toJson(tagStyleEntityList) : null;
        return json != null ? json : "";
    }
}
