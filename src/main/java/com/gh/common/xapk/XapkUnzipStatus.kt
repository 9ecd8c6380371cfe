/*
 * XapkInstaller stores these states by name; value is only a constructor parameter.
 */
package com.gh.common.xapk

/**
 * xapk 解压状态
 */
enum class XapkUnzipStatus(value: String) {

    UNZIPPING("unzipping"),
    SUCCESS("success"),
    CANCEL("cancel"),
    FAILURE("failure")
}
