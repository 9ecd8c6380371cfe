/*
 * Captures the array type ApkEntity[] for Gson to read JSON arrays.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.ApkEntity;
import com.google.gson.reflect.TypeToken;

public final class ApkEntityArrayToken extends TypeToken<ApkEntity[]> {
}
