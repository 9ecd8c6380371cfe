package com.fenvifen.listeners;

/**
 * 返回键处理器
 */
public interface BackPressedHandler {
    /**
     * @return 是否拦截该事件，拦截后不再向上传递
     */
    boolean onHandleBackPressed();
}
