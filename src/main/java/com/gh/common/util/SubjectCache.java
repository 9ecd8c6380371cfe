/*
 * Saves the home recommendation as a Gson JSON string under one preference key and reads it back,
 * always returning a usable object. Every getter ends in load(), which gives a fresh empty entity
 * when nothing valid is stored.
 */
package com.gh.common.util;

import android.text.TextUtils;

import com.gh.gamecenter.entity.SubjectRecommendEntity;

/**
 * The last home recommendation (tab icons, colours) kept in the preferences, so the next start can
 * draw it before the server answers.
 */
public final class SubjectCache {

    private static final String KEY = "subject_recommend_cache";

    private SubjectCache() {
    }

    public static void save(SubjectRecommendEntity entity) {
        // Saving null stores an empty string, which load() treats as nothing saved.
        PreferenceUtils.putString2(KEY, entity == null ? "" : GsonUtils.toJson(entity));
    }

    /** The saved recommendation, or an empty one when none is saved or it cannot be read. */
    public static SubjectRecommendEntity load() {
        String json = PreferenceUtils.getString2(KEY);
        if (!TextUtils.isEmpty(json)) {
            try {
                SubjectRecommendEntity entity = GsonUtils.fromJson(json, SubjectRecommendEntity.class);
                if (entity != null) return entity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for empty JSON, unparsable JSON, or JSON that parses to null; a new object is
        // made each time.
        return new SubjectRecommendEntity();
    }

    public static SubjectRecommendEntity getCachedEntity() {
        return load();
    }

    public static SubjectRecommendEntity getRecommendEntity() {
        return load();
    }
}
