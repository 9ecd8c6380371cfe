/*
 * Names the four kinds of event an exposure record can carry.
 */
package com.gh.common.exposure;

public enum EventType {
    EXPOSURE,
    CLICK,
    DOWNLOAD,
    DOWNLOAD_COMPLETE
}
