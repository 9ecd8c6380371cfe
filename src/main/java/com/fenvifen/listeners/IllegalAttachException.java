package com.fenvifen.listeners;

/**
 * 绑定到错误容器
 */
public class IllegalAttachException extends RuntimeException {
}
