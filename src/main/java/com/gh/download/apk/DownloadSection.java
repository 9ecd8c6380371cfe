/*
 * Which group of the download dialog a row belongs to.
 */
package com.gh.download.apk;

public enum DownloadSection {
    INSTALLED, OTHER
}

/* “已安装”和“其他版本”
* */
