/*
 * Captures the SimpleGame type that SimpleGameConverter passes to Gson.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.SimpleGame;
import com.google.gson.reflect.TypeToken;

public final class SimpleGameToken extends TypeToken<SimpleGame> {
}
