/*
 * Static pair that maps SignEntity.Data to JSON text and back, with a new default Gson on each
 * call.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.SignEntity;
import com.google.gson.Gson;

public class SignDataConverter {

    public static SignEntity.Data fromJson(String data) {
        return new Gson().fromJson(data, SignEntity.Data.class);
    }

    public static String toJson(SignEntity.Data data) {
        return new Gson().toJson(data);
    }
}
