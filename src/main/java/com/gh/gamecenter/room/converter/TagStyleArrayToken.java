/*
 * Captures TagStyleEntity[] so Gson builds TagStyleEntity elements from a JSON array.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.TagStyleEntity;
import com.google.gson.reflect.TypeToken;

public final class TagStyleArrayToken extends TypeToken<TagStyleEntity[]> {
}
