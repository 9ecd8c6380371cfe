/*
 * Immutable event bus message pairing a type string with a list position, both fixed at
 * construction.
 */
package com.gh.gamecenter.eventbus;

public class EBTypeChange {
    private String type;
    private int position;

    public EBTypeChange(String type, int position) {
        this.type = type;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
