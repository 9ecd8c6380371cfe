package com.gh.common.util;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import g.s.a.f.a.c;
import g.s.a.f.a.d;

import java.util.Set;

public final class GlideImageEngine extends g.s.a.e.b {

    @Override
    @NotNull
    protected Set<g.s.a.b> a() {
        Set<g.s.a.b> ofVideo = g.s.a.b.ofVideo();
        return ofVideo;
    }

    @Override
    @Nullable
    public c b(@Nullable Context context, @NotNull d item) {
        // Items failing the inherited check c get null. All others get the same code-0 result
        // carrying the unsupported-video text.
        if (!c(context, item)) {
            return null;
        }
        return new c(0, "暂不支持视频");
    }
}
