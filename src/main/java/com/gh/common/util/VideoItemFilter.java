/*
 * Limits picker selection of videos to MP4 files of at most 500 MiB, returning a cause with a
 * user-facing message when an item is refused.
 */
package com.gh.common.util;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public final class VideoItemFilter extends Filter {

    @Override
    protected Set<MimeType> constraintTypes() {
        Set<MimeType> set = MimeType.ofVideo();
        return set;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items that the base class says need no filtering, judged against the video types from
        // constraintTypes, pass untouched.
        if (!needFiltering(context, item)) {
            return null;
        }

        if (!MimeType.MP4.toString().equals(item.mimeType)) {
            return new IncapableCause(0, "请把视频格式转换为MP4后再上传");
        }

        // The limit is 500 × 1024 × 1024 = 524,288,000 bytes; a file of exactly that size is
        // allowed.
        if (item.size > 500 * 1024 * 1024) {
            return new IncapableCause(0, "视频大小限制为500M");
        }

        return null;
    }

}
