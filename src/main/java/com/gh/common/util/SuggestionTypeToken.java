package com.gh.common.util;

import com.gh.gamecenter.entity.SettingsEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 举报分类列表
 * */
public final class SuggestionTypeToken extends TypeToken<SettingsEntity.Suggestion> {
}
