/*
 * Returns SubjectCache.load(), so the default is never null: it is either the saved recommendation
 * or a new empty one.
 */
package com.gh.common.util;

import com.gh.gamecenter.entity.SubjectRecommendEntity;

/**
 * The recommendation a game list starts from when it is given none: the last home recommendation
 * kept on the device (see {@link SubjectCache}).
 */
public final class SubjectRecommendUtils {

    private SubjectRecommendUtils() {
    }

    public static SubjectRecommendEntity getDefaultRecommend() {
        return SubjectCache.load();
    }
}
