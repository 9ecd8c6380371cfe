/*
 * Lazy initializer for the helper's record buffer; it is invoked once, on the first getRecords
 * call, and returns a new empty HashSet that every task then shares.
 */
package com.gh.common.videolog;

import java.util.HashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class VideoRecordSetProvider extends Lambda<HashSet<VideoRecordEntity>> implements Function0<HashSet<VideoRecordEntity>> {
    public static final VideoRecordSetProvider INSTANCE = new VideoRecordSetProvider();

    VideoRecordSetProvider() {
        super(0);
    }

    @Override
    public final HashSet<VideoRecordEntity> invoke() {
        return new HashSet<>();
    }
}
