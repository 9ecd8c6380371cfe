/*
 * Lists two message kinds: a new version found and an unread message found.
 */
package com.gh.gamecenter.entity;

public enum FunctionalMessageType {
    /**
     * 检测到新版本
     */
    NEW_VERSION,
    /**
     * 检测到未读消息
     */
    NEW_MESSAGE
}
