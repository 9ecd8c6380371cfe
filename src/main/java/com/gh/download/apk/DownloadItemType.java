/*
 * Row kinds for the download dialog, stored as each row's view tag.
 */
package com.gh.download.apk;

public enum DownloadItemType {
    DOWNLOAD, LAUNCH, DOWNLOADING, INSTALL, PLUGGABLE, UPDATE, COLLECTION, LINK, INSTALLED, IGNORE
}
