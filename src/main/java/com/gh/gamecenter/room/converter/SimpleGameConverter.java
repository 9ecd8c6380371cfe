/*
 * Converts a SimpleGame to JSON and back through the shared GsonUtils Gson and SimpleGameToken.
 */
package com.gh.gamecenter.room.converter;

import com.gh.common.util.GsonUtils;
import com.gh.gamecenter.entity.SimpleGame;
import com.google.gson.Gson;

public final class SimpleGameConverter {

    public final SimpleGame fromJson(String json) {
        SimpleGame game = null;

        // Null input, a JSON null literal or a parse error all leave game null, and errors are
        // only logged, not rethrown.
        if (json != null) {
            try {
                Gson gson = GsonUtils.getGson();
                SimpleGameToken token = new SimpleGameToken();
                game = gson.fromJson(json, token.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A default instance replaces null, so callers need no null check.
        return game != null ? game : new SimpleGame();
    }

    public final String toJson(SimpleGame simpleGame) {
        // Null is stored as "", which fromJson turns into a default SimpleGame rather than null.
        String json = (simpleGame != null) ? GsonUtils.toJson(simpleGame) : null;
        return json != null ? json : "";
    }
}
