package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.User;
import com.google.gson.Gson;

public final class UserConverter {

    /**
     * Returns a default User rather than null when the input is missing or bad.
     */
    public final User fromJson(String str) {
        User it = null;

        if (str != null) {
            try {
                Gson gson = GsonUtils.getGson();
                UserToken token = new UserToken();
                it = (User) gson.fromJson(str, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A default User replaces null from null input, a JSON null or a failed parse.
        return it != null ? it : new User();
    }

    public final String toJson(User user) {
        String it = (user != null) ? GsonUtils.toJson(user) : null;
        return it != null ? it : "";
    }
}
