/*
 * Gson TypeToken for ErrorEntity, used to parse comment-like error bodies.
 */
package com.gh.gamecenter.gamedetail.rating;

import com.gh.gamecenter.entity.ErrorEntity;
import com.google.gson.reflect.TypeToken;

public final class LikeErrorType extends TypeToken<ErrorEntity> {
}
