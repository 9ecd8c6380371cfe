/*
 * Fixed set of content kinds, each paired with the lowercase or camelCase string that getValue
 * returns, for example RESERVE_GAME with "reserveGame".
 */
package com.gh.gamecenter.entity;

public enum NotificationUgc {
    LOGIN("login"),
    QUESTION("question"),
    ANSWER("answer"),
    ARTICLE("article"),
    VIDEO("video"),
    RATING("rating"),
    GIFT("gift"),
    RESERVE_GAME("reserveGame"),
    FEEDBACK("feedback");
    
    private final String value;

    NotificationUgc(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
