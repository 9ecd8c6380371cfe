package com.gh.common.util;

import android.content.Context;

import g.s.a.f.a.c;
import g.s.a.f.a.d;

import java.util.Set;

/**
 * Accepts only MP4 videos up to 500 MB; returning null means the item passes.
 */
public final class VideoItemFilter extends g.s.a.e.b {

    @Override
    protected Set<g.s.a.b> a() {
        Set<g.s.a.b> set = g.s.a.b.ofVideo();
        return set;
    }

    @Override
    public c b(Context context, d item) {
        // Items this filter does not handle pass without checks.
        if (!c(context, item)) {
            return null;
        }

        if (!g.s.a.b.MP4.toString().equals(item.c)) {
            return new c(0, "请把视频格式转换为MP4后再上传");
        }

        // The limit is 500 × 1024 × 1024 = 524,288,000 bytes.
        if (item.e > 500 * 1024 * 1024) {
            return new c(0, "视频大小限制为500M");
        }

        return null;
    }

}
