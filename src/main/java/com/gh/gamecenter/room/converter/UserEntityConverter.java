/*
 * Static pair mapping a UserEntity to JSON and back, using a new default Gson rather than
 * GsonUtils.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.UserEntity;
import com.google.gson.Gson;

public class UserEntityConverter {

    public static UserEntity fromJson(String userJson) {
        return new Gson().fromJson(userJson, UserEntity.class);
    }

    public static String toJson(UserEntity user) {
        return new Gson().toJson(user);
    }
}
