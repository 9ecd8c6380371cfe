/*
 * Converts a User to JSON and back through the shared Gson and UserToken, and fromJson never
 * returns null.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.User;
import com.google.gson.Gson;

public final class UserConverter {

    public final User fromJson(String json) {
        User user = null;

        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                UserToken token = new UserToken();
                user = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null text, "" or a logged parse error all give a default User, so a stored "" from
        // toJson(null) reads back as a new User.
        return user != null ? user : new User();
    }

    public final String toJson(User user) {
        String json = (user != null) ? GsonUtils.toJson(user) : null;
        return json != null ? json : "";
    }
}
