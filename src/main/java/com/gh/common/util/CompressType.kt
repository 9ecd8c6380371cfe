/*
 * Names the two downscaling modes: fitting the short side or the long side to the configured size.
 */
package com.gh.common.util

enum class CompressType {
    LIMIT_SHORT, LIMIT_LONG
}
