// Stand-in for Matisse (com.zhihu.android:matisse, jcenter only, not served).
// Refuses some items of a selection, with the reason shown to the user.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    public static final int MIN = 0;
    public static final int MAX = Integer.MAX_VALUE;
    public static final int K = 1024;

    /** The media types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** @return why the item cannot be picked, or null when it can */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of a type this filter looks at. */
    protected boolean needFiltering(Context context, Item item) {
        if (item == null) {
            return false;
        }
        for (MimeType type : constraintTypes()) {
            // This needs an exact match on the stored MIME type; Matisse checks the resolver's
            // type and the file extension.
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
