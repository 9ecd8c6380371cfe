/*
 * Names two length limits, short and long, with no values attached.
 */
package com.gh.common.util;

public enum LimitLength {
    LIMIT_SHORT,
    LIMIT_LONG
}
