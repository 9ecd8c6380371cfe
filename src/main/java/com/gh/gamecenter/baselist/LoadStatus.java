package com.gh.gamecenter.baselist;

/**
 * Statuses prefixed INIT refer to the first page, LIST to later pages.
 */
public enum LoadStatus {
    INIT,  // 初始状态
    INIT_LOADING,  // 初始化后获取远端数据时的状态
    INIT_LOADED,  // 初始化后获取远端数据成功的状态
    INIT_FAILED,  // 初始化后获取远端数据失败的状态
    INIT_OVER,  // 初始化后获取远端数据且没有更多数据的状态
    INIT_EMPTY,  // 初始化后获取远端数据为空的状态

    LIST_LOADING,  // 加载下一页时的状态
    LIST_LOADED,  // 加载下一页成功的状态
    LIST_FAILED,  // 加载下一页失败的状态
    LIST_OVER  // 加载下一页且没有更多的状态
}
