package com.fenvifen.listeners;

/**
 * 系统返回按钮回调接口
 */
public interface OnBackPressedListener {
    /**
     * 处理返回按钮事件
     * @return true已处理，false未处理继续传递
     */
    boolean handleBackPressed();
}
