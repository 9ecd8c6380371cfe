/*
 * Lists the user actions an exposure record can stand for.
 */
package com.gh.common.exposure

enum class ExposureType {
    EXPOSURE, CLICK, DOWNLOAD, DOWNLOAD_COMPLETE
}
