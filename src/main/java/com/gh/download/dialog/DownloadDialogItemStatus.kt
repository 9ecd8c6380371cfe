package com.gh.download.dialog

/**
 * Tag values stored under download_item_type so the click handler knows which action a row takes.
 */
enum class DownloadDialogItemStatus {

    /*
        细分不同 item 类型的 tag
     */

    DOWNLOAD, // 下载
    LAUNCH, // 启动
    DOWNLOADING, // 下载中
    INSTALL, // 安装
    PLUGGABLE, // 分身安装
    UPDATE, // 更新
    COLLECTION, // 合集
    LINK, // 外链
    INSTALLED, // 已安装（屏蔽安装）
    IGNORE // 其他状态

}
