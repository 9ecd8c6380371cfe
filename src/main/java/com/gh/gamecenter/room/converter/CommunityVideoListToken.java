/*
 * Captures List<? extends CommunityVideoEntity> so Gson builds CommunityVideoEntity elements for
 * the list.
 */
package com.gh.gamecenter.room.converter;

import com.gh.gamecenter.qa.entity.CommunityVideoEntity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CommunityVideoListToken extends TypeToken<List<? extends CommunityVideoEntity>> {
}
