/*
 * Gives Gson the ErrorEntity type for parsing error response bodies.
 */
package com.gh.gamecenter.gamedetail.myrating;

import com.gh.gamecenter.entity.ErrorEntity;
import com.google.gson.reflect.TypeToken;

public final class ErrorEntityToken extends TypeToken<ErrorEntity> {
}
