/*
 * Captures the User type that UserConverter passes to Gson.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.entity.User;
import com.google.gson.reflect.TypeToken;

public final class UserToken extends TypeToken<User> {
}
