/*
 * Captures the ErrorEntity type so Gson can parse error bodies into it.
 */
package com.gh.gamecenter.personalhome.history;

import com.gh.gamecenter.entity.ErrorEntity;
import com.google.gson.reflect.TypeToken;

public final class ErrorEntityTypeToken extends TypeToken<ErrorEntity> {
}
