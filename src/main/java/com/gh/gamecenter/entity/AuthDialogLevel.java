/*
 * Three auth dialog levels, each carrying a string value equal to its constant name and returned
 * by getValue.
 */
package com.gh.gamecenter.entity;

public enum AuthDialogLevel {
    MUST_PASS("MUST_PASS"),
    ALWAYS_HINT("ALWAYS_HINT"),
    OPTIONAL_HINT("OPTIONAL_HINT");
    
    private final String value;

    private AuthDialogLevel(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
