/*
 * Gson type token for ErrorEntity, letting fromJson build error objects.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.gamecenter.entity.ErrorEntity;
import com.google.gson.reflect.TypeToken;

public final class ErrorEntityTypeToken extends TypeToken<ErrorEntity> {
}
