/*
 * Forwards to HighlightTextUtils.createLengthFilter for a filter with the given limit and hint,
 * adding no logic.
 */
package com.gh.common.util;

import android.text.InputFilter;

/**
 * Input length limits that show a hint when the limit is reached (see {@link HighlightTextUtils}).
 */
public final class InputFilterUtils {

    private InputFilterUtils() {
    }

    public static InputFilter createLengthFilter(int max, String message) {
        return HighlightTextUtils.createLengthFilter(max, message);
    }
}
