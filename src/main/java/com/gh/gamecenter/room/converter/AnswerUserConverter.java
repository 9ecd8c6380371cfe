/*
 * Turns a UserEntity into JSON and back with a new Gson per call, so the DAO can keep it in a text
 * column.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.UserEntity;
import com.google.gson.Gson;

public class AnswerUserConverter {

    public static String toJson(UserEntity user) {
        return new Gson().toJson(user);
    }

    public static UserEntity fromJson(String json) {
        return new Gson().fromJson(json, UserEntity.class);
    }
}
