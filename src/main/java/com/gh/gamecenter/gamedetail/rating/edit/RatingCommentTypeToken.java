/*
 * Gson type token for RatingComment, used by loadDraft to parse stored drafts.
 */
package com.gh.gamecenter.gamedetail.rating.edit;

import com.gh.gamecenter.entity.RatingComment;
import com.google.gson.reflect.TypeToken;

public final class RatingCommentTypeToken extends TypeToken<RatingComment> {
}
