/*
 * Captures String[] so Gson reads a JSON array of strings.
 */
package com.gh.gamecenter.room.converter;

import com.google.gson.reflect.TypeToken;

public final class StringArrayToken extends TypeToken<String[]> {
}
