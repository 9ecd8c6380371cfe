package com.gh.common.util;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public final class GlideImageEngine extends Filter {

    @Override
    @NotNull
    protected Set<MimeType> constraintTypes() {
        Set<MimeType> ofVideo = MimeType.ofVideo();
        return ofVideo;
    }

    @Override
    @Nullable
    public IncapableCause filter(@Nullable Context context, @NotNull Item item) {
        // Items failing the inherited needFiltering check get null. All others get the same
        // code-0 result carrying the unsupported-video text.
        if (!needFiltering(context, item)) {
            return null;
        }
        return new IncapableCause(0, "暂不支持视频");
    }
}
