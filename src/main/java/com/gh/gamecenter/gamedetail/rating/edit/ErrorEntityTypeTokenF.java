/*
 * Gson type token describing ErrorEntity, for use with fromJson.
 */
package com.gh.gamecenter.gamedetail.rating.edit;

import com.gh.gamecenter.entity.ErrorEntity;
import com.google.gson.reflect.TypeToken;

public final class ErrorEntityTypeTokenF extends TypeToken<ErrorEntity> {
}
