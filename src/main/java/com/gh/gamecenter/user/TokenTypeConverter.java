/*
 * Converts TokenEntity values to and from JSON text with Gson, creating a new Gson on each call;
 * the login token DAO uses it for its token columns.
 */
package com.gh.gamecenter.user;

import com.gh.gamecenter.entity.TokenEntity;
import com.google.gson.Gson;

public class TokenTypeConverter {
    public static String toJson(TokenEntity tokenEntity) {
        Gson gson = new Gson();
        return gson.toJson(tokenEntity);
    }

    public static TokenEntity fromJson(String tokenEntity) {
        Gson gson = new Gson();
        return gson.fromJson(tokenEntity, TokenEntity.class);
    }
}
